/*
 * Builds one gift-list row: a background, a title label, a message label and a get button, placed
 * at fixed offsets inside a WIDTH by HEIGHT node. The constructor copies the gift data into public
 * fields and fills both labels. TouchCheck then tests whether a screen touch lands on the button,
 * so the caller must position the row before testing touches.
 */
package com.dalmedor.Popup;

import com.ace.Framework.Res;
import com.ace.Manager.Cocos2dManager;

import kr.dalmedor.gostop_hong.R;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class GiftInfo extends CCNode
{
	public static final int WIDTH = 430;
	public static final int HEIGHT = 88;
	/**
	 * HEIGHT plus a 5-unit gap, so each row step is 93.
	 */
	public static final int ROW_HEIGHT = HEIGHT + 5;

	public int m_iRowID;
	public int m_iItemCode;
	public String m_sMessage;
	public String m_sTitle;
	public int m_iCount;
	
	public CCSprite m_spriteButton = CCSprite.sprite("giftbox/get_btn.png");
	
	CCLabel m_labelTitle = Cocos2dManager.MakeLabel("", CGSize.make(318.f, 42.f), CCLabel.TextAlignment.LEFT, 20, ccColor3B.ccWHITE);
	CCLabel m_labelMessage = Cocos2dManager.MakeLabel("", CGSize.make(318.f, 42.f), CCLabel.TextAlignment.LEFT, 20, ccColor3B.ccWHITE);
	
	public GiftInfo(int rowid, int itemcode, String message, String title, int count) 
	{
		setContentSize(WIDTH, HEIGHT);

		m_iRowID = rowid;
		m_iItemCode = itemcode;
		m_sMessage = message;
		// The count is appended after the given title and followed by the giftbox_count resource
		// string, so title "Gold" with count 3 starts "Gold 3"; m_iCount keeps the raw number.
		m_sTitle = title + " " + count + Res.GetString(R.string.giftbox_count); 
		m_iCount = count;
		
		m_labelTitle.setString(m_sTitle);
		m_labelMessage.setString(m_sMessage);
		
        CCSprite spriteBack = CCSprite.sprite("giftbox/item_gift.png");
        
        Cocos2dManager.AddChild(this, spriteBack, 0, 0);
        Cocos2dManager.AddChild(this, m_labelTitle, 98.f, 2.f);
        Cocos2dManager.AddChild(this, m_labelMessage, 98.f, 44.f);
        Cocos2dManager.AddChild(this, m_spriteButton, 306.f, 8.f);   

	}

	public boolean TouchCheck(float fX, float fY)
	{
		// Moves the touch into the row's local space, with y measured from the position minus the
		// row height: a row at (10, 300) with height 88 turns a touch at (50, 250) into (40, 38),
		// which is tested against the button without further conversion.
		fX -= getPosition().x;
		fY -= (getPosition().y - getBoundingBox().size.getHeight());
		
		return Cocos2dManager.TouchCheckNoConvert(m_spriteButton, fX, fY);
	}
}
