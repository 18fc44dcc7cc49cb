/*
 * The scene hooks the framework calls: popups and effects attach to GetScene, Scene_Base forwards
 * raw touches, and popups pause and resume the scene.
 */
package com.ace.Interface;

import android.view.MotionEvent;

import com.ace.Framework.Scene_Base;

/**
 * What the framework asks of the game's scene manager (AceHelper.m_SceneManager).
 */
public interface SceneManager_Interface
{
	Scene_Base GetScene();
	void onTouchEvent(MotionEvent event);
	void onPausePopup();
	void onResumePopup();
}
