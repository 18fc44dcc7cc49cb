/*
 * Static shortcuts to the app's singletons, so callers such as P can write S.G() instead of
 * G.GetInstance().
 */
package com.dalmedor.Assist;

import com.ace.Assist.U;
import com.ace.Manager.ResourcesManager;
import com.ace.System.MovieView;
import com.dalmedor.Manager.SceneManager;

import kr.dalmedor.gostop_hong.AppStartActivity;

public final class S {
    /**
     * Shared references assigned outside this class; they are null until then.
     */
    public static AppStartActivity MainActivity;
    public static MovieView MovieView;

    public static G G() {
        return G.GetInstance();
    }

    public static U U() {
        return U.GetInstance();
    }

    public static P P() {
        return P.GetInstance();
    }

    public static SceneManager SceneManager() {
        return SceneManager.GetInstance();
    }

    public static ResourcesManager ResourcesManager() {
        return ResourcesManager.GetInstance();
    }
}
