/*
 * Attaches an Effect_Base to the current scene above its nodes, registers it with
 * AceHelper.m_EffectManager until its onEnd, and starts it.
 */
package com.ace.Framework;

import com.ace.Assist.AceHelper;

public class Effect
{
	/**
	 * Above the scene's nodes, below popups.
	 */
	static final int Z_ORDER = 1000;

	/**
	 * Adds the effect to the current scene (first, so the actions it starts on itself run),
	 * registers it and starts it.
	 */
	public static void Start(Effect_Base effect)
	{
		AceHelper.m_SceneManager.GetScene().addChild(effect, Z_ORDER);
		AceHelper.m_EffectManager.Add(effect);
		effect.onStart();
	}
}
