// Stand-in for the cocos2d-android engine, which draws nothing: a layer, screen-sized, that can
// take touches from CCGLSurfaceView.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCLayer extends CCNode
{
	private boolean m_touchEnabled;

	public CCLayer()
	{
		CGSize size = CCDirector.sharedDirector().winSize();
		setAnchorPoint(0.5f, 0.5f);
		setRelativeAnchorPoint(false);
		setContentSize(size.width, size.height);
	}

	/**
	 * Only a flag here; cocos2d also adds or removes the layer at its touch dispatcher.
	 */
	public void setIsTouchEnabled(boolean enabled) { m_touchEnabled = enabled; }
	public boolean isTouchEnabled()                { return m_touchEnabled; }

	public boolean ccTouchesBegan(MotionEvent event)     { return false; }
	public boolean ccTouchesMoved(MotionEvent event)     { return false; }
	public boolean ccTouchesEnded(MotionEvent event)     { return false; }
	public boolean ccTouchesCancelled(MotionEvent event) { return false; }
}
