// Stand-in for the cocos2d-android engine, which draws nothing: a sprite. Its content size is its
// texture's (its image's) size.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

public class CCSprite extends CCNode
{
	private CCTexture2D m_texture;
	private int m_opacity = 255;

	public CCSprite(CCTexture2D texture)
	{
		setAnchorPoint(0.5f, 0.5f);
		if (texture != null)
		{
			setTexture(texture);
		}
	}

	public static CCSprite sprite(String path)         { return new CCSprite(CCTextureCache.sharedTextureCache().addImage(path)); }
	public static CCSprite sprite(CCTexture2D texture) { return new CCSprite(texture); }

	public CCTexture2D getTexture() { return m_texture; }

	public void setTexture(CCTexture2D texture)
	{
		m_texture = texture;
		setContentSize(texture.getWidth(), texture.getHeight());
	}

	public int getOpacity()            { return m_opacity; }
	public void setOpacity(int opacity) { m_opacity = opacity; }
}
