/*
 * Draws a string as a row of glyph sprites cut from one strip texture. SetText first counts the
 * drawable characters to find the starting x for the alignment, then adds one child per character
 * at successive cell widths, rebuilding all children only when the text changes.
 */
package com.ace.Framework;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;

/**
 * Text drawn from a bitmap font: a horizontal strip of w x h cells holding '0'-'9' and then every
 * character given to AddChar, in order. The node is h high; SetText lays the known characters
 * side by side from the node's origin (align 0), ending at it (align 1), or centred in the width
 * given to sprite (align 2).
 */
public class CCSpriteNum extends CCNode
{
	static final int ALIGN_RIGHT = 1;
	static final int ALIGN_CENTER = 2;

	CCTexture2D m_Texture;
	int m_iCellW;
	int m_iCellH;
	int m_iAlign;
	int m_iWidth;
	/**
	 * A character's index here is its cell, so a character added twice always maps to its first
	 * cell.
	 */
	String m_sChars = "0123456789";
	String m_sText;

	CCSpriteNum(String file, int w, int h, int align, int width)
	{
		m_Texture = CCTextureCache.sharedTextureCache().addImage(file);
		m_iCellW = w;
		m_iCellH = h;
		m_iAlign = align;
		m_iWidth = width;
		// With the factory that takes no width the width is 0, so centring puts the text's middle
		// on the node's origin.
		setContentSize(width, h);
	}

	public static CCSpriteNum sprite(String file, int w, int h, int align)
	{
		return new CCSpriteNum(file, w, h, align, 0);
	}

	public static CCSpriteNum sprite(String file, int w, int h, int align, int width)
	{
		return new CCSpriteNum(file, w, h, align, width);
	}

	public void AddChar(String chars)
	{
		// Added characters show only at the next SetText whose text differs from the current one.
		m_sChars += chars;
	}

	public void AddChar(char c)
	{
		m_sChars += c;
	}

	/**
	 * Characters not in the strip are skipped. Called every frame by some screens, so an unchanged
	 * text costs nothing.
	 */
	public void SetText(String text)
	{
		if(text.equals(m_sText))
			return;

		m_sText = text;
		removeAllChildren(true);

		int count = 0;
		for(int i = 0; i < text.length(); i++)
		{
			if(m_sChars.indexOf(text.charAt(i)) >= 0)
				count++;
		}

		float x = 0;
		// Example with 20-wide cells and three drawable characters: right alignment starts at -60
		// and ends at 0; centring in a width of 100 starts at 20, and the float division keeps
		// half units.
		if(m_iAlign == ALIGN_RIGHT)
			x = -count * m_iCellW;
		else if(m_iAlign == ALIGN_CENTER)
			x = (m_iWidth - count * m_iCellW) / 2.0f;

		for(int i = 0; i < text.length(); i++)
		{
			int cell = m_sChars.indexOf(text.charAt(i));
			if(cell < 0)
				continue;

			addChild(MakeGlyph(cell, x));
			x += m_iCellW;
		}
	}

	/**
	 * One cell of the strip, its bottom-left at (x, 0). The engine has no texture rectangle, so the
	 * glyph is cell-sized and its tag names the cell it shows.
	 */
	CCSprite MakeGlyph(int cell, float x)
	{
		CCSprite glyph = CCSprite.sprite(m_Texture);
		glyph.setContentSize(m_iCellW, m_iCellH);
		glyph.setTag(cell);
		glyph.setAnchorPoint(0, 0);
		glyph.setPosition(x, 0);
		return glyph;
	}
}
