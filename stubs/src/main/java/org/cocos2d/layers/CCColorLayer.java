// Stand-in for the cocos2d-android engine, which draws nothing: a coloured layer (only its size
// and opacity are kept).
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer
{
	private int m_opacity;

	protected CCColorLayer(ccColor4B color, float w, float h)
	{
		// Only the alpha is kept here; cocos2d also keeps and draws the RGB colour.
		m_opacity = color.a;
		setContentSize(w, h);
	}

	public static CCColorLayer node(ccColor4B color)
	{
		CGSize size = CCDirector.sharedDirector().winSize();
		return new CCColorLayer(color, size.width, size.height);
	}

	public static CCColorLayer node(ccColor4B color, float w, float h) { return new CCColorLayer(color, w, h); }

	public int getOpacity()             { return m_opacity; }
	public void setOpacity(int opacity) { m_opacity = opacity; }
}
