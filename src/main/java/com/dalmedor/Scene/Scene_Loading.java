/*
 * Shows a loading sprite at (0, 355). onInit calls Load, and Unload removes that sprite with
 * cleanup, so Unload needs Load first.
 */
package com.dalmedor.Scene;

import com.ace.Framework.Scene_Base;
import com.ace.Manager.Cocos2dManager;

import org.cocos2d.nodes.CCSprite;

public class Scene_Loading extends Scene_Base
{
	CCSprite m_spriteLoading;
	
	
	@Override
	public void onInit()
	{
		Load();
	}
	
	
	public void Load()
	{
		m_spriteLoading = CCSprite.sprite("logo/loading.png");
		Cocos2dManager.AddChild(this, m_spriteLoading, 0.0f, 355.0f);
	}
	
	
	public void Unload()
	{
		removeChild(m_spriteLoading, true);
	}
}
