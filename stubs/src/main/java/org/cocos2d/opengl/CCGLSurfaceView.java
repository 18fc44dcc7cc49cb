// Stand-in for the cocos2d-android engine, which draws nothing: the game's view. It is a plain
// View; each MotionEvent it receives goes to the touch-enabled layers of the running scene.
package org.cocos2d.opengl;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCGLSurfaceView extends View
{
	public CCGLSurfaceView(Context context)
	{
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		if (scene == null)
		{
			return true;
		}
		List<CCLayer> layers = new ArrayList<CCLayer>();
		collectLayers(scene, layers);
		// Every running, touch-enabled layer gets each event here, in scene-tree order; no touch
		// priority orders them, unlike the engine's touch dispatcher.
		for (CCLayer layer : layers)
		{
			if (!layer.isRunning() || !layer.isTouchEnabled())
			{
				continue;
			}
			switch (event.getActionMasked())
			{
			case MotionEvent.ACTION_DOWN:   layer.ccTouchesBegan(event);     break;
			case MotionEvent.ACTION_MOVE:   layer.ccTouchesMoved(event);     break;
			case MotionEvent.ACTION_UP:     layer.ccTouchesEnded(event);     break;
			case MotionEvent.ACTION_CANCEL: layer.ccTouchesCancelled(event); break;
			}
		}
		return true;
	}

	private static void collectLayers(CCNode node, List<CCLayer> out)
	{
		if (node instanceof CCLayer)
		{
			out.add((CCLayer) node);
		}
		for (CCNode child : node.getChildren())
		{
			collectLayers(child, out);
		}
	}
}
