/*
 * Shows one picture chosen by index, loaded through CCSpriteEncrypt, and closes on the first
 * touch.
 */
package com.dalmedor.Popup;

import com.ace.Framework.CCSpriteEncrypt;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Manager.SoundPlayManager;

import org.cocos2d.nodes.CCSprite;

public class Popup_PicView extends Popup_Base
{
	CCSprite m_spritePic;
	
	public Popup_PicView(int iIndex, PopupListener listener)
	{
		super(0, 0, listener);
		
		// The index is zero-padded to two digits, so index 7 loads pic/_pic_07.jpg.
		m_spritePic = CCSpriteEncrypt.sprite(String.format("pic/_pic_%02d.jpg", iIndex));
		Cocos2dManager.AddChild(this, m_spritePic);
	}
	
	@Override
	public void onTouchDown(float x, float y)
	{
		// Skips the base handler; it only plays the select sound and closes.
		SoundPlayManager.PlayMenuSelect();
		
		onClose();
	}

}
