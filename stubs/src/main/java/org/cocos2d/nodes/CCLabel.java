// Stand-in for the cocos2d-android engine, which draws nothing: a text label. Its content size is
// the dimensions it is made with; the text is kept, not rendered.
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCSprite
{
	public enum TextAlignment { LEFT, CENTER, RIGHT }

	private String m_string;

	private CCLabel(String text, CGSize dimensions)
	{
		super(null);
		m_string = text;
		setContentSize(dimensions.width, dimensions.height);
	}

	public static CCLabel makeLabel(String text, CGSize dimensions, TextAlignment alignment, String fontName, float fontSize)
	{
		// Alignment and font are ignored; cocos2d renders the text with them into a texture.
		return new CCLabel(text, dimensions);
	}

	public void setString(String text) { m_string = text; }
	public String getString()          { return m_string; }

	public void setColor(ccColor3B color)
	{
		// nothing is drawn
	}
}
