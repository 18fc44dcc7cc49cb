/*
 * Tracks running effects so a scene can pause, resume or drop them all at once, while Add and
 * Remove keep the list current as effects start and end.
 */
package com.ace.Manager;

import com.ace.Framework.Effect_Base;

import java.util.ArrayList;

/**
 * The effects started through Effect.Start that have not ended yet.
 */
public class EffectManager
{
	ArrayList<Effect_Base> m_List = new ArrayList<Effect_Base>();

	public void Add(Effect_Base effect)
	{
		m_List.add(effect);
	}

	public void Remove(Effect_Base effect)
	{
		m_List.remove(effect);
	}

	public void Pause()
	{
		// Loops over a copy, so an effect that calls Remove from its listener does not break the
		// loop.
		for(Effect_Base effect : new ArrayList<Effect_Base>(m_List))
			effect.onPause();
	}

	public void Resume()
	{
		for(Effect_Base effect : new ArrayList<Effect_Base>(m_List))
			effect.onResume();
	}

	/**
	 * Resumes, then forgets every effect without calling a listener. It is also the counterpart of
	 * Pause when a popup closes (Scene_GameMain), so paused effects must run on.
	 */
	public void Reset()
	{
		Resume();
		m_List.clear();
	}

	public void Destroy()
	{
		Reset();
	}
}
