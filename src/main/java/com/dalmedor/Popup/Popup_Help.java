/*
 * Shows a help image over a translucent layer; any touch release closes it.
 */
package com.dalmedor.Popup;

import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Manager.Cocos2dManager;

public class Popup_Help extends Popup_Base
{	
	public Popup_Help(PopupListener listener)
	{
		super(18, 160, listener);
		
		Cocos2dManager.AddChild(this, Cocos2dManager.MakeTransColorLayer());
		Cocos2dManager.AddChild(this, "setup/help.png", DLG_X, DLG_Y);
	}
	
	public void onTouchUp(float x, float y)
	{
		super.onTouchUp(x, y);
		onClose();
	}
}
