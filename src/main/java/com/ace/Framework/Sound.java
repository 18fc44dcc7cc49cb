/*
 * Wraps cocos2d's SoundEngine and tracks whether music plays or is paused, so that pause and
 * resume pair up. Effects and music check their setting at each play.
 */
package com.ace.Framework;

import com.ace.Assist.AceHelper;
import com.ace.Manager.AppManager;

import org.cocos2d.sound.SoundEngine;

/**
 * Effects and background music by R.raw id. The settings are honoured here: effects play only
 * with AceHelper.m_bSound, music only with AceHelper.m_bBGM.
 */
public class Sound
{
	static boolean m_bBgmPlaying;
	static boolean m_bBgmPaused;

	public static void PlayEffect(int id)
	{
		if(AceHelper.m_bSound)
			SoundEngine.sharedEngine().playEffect(AppManager.GetMainContext(), id);
	}

	public static void PreloadEffect(int id)
	{
		// Preloads whatever m_bSound says, so the effect is loaded if sound is turned on later.
		SoundEngine.sharedEngine().preloadEffect(AppManager.GetMainContext(), id);
	}

	/**
	 * Stops the current track and loops the new one.
	 */
	public static void PlayBgm(int id)
	{
		// Stops even when music is off, so disabling BGM also silences the old track.
		StopBgm();

		if(AceHelper.m_bBGM)
		{
			SoundEngine.sharedEngine().playSound(AppManager.GetMainContext(), id, true);
			m_bBgmPlaying = true;
		}
	}

	public static void StopBgm()
	{
		SoundEngine.sharedEngine().stopSound();
		m_bBgmPlaying = false;
		// Clearing the pause flag keeps a later ResumeBgm from restarting a stopped track.
		m_bBgmPaused = false;
	}

	public static void PauseBgm()
	{
		if(m_bBgmPlaying && !m_bBgmPaused)
		{
			SoundEngine.sharedEngine().pauseSound();
			m_bBgmPaused = true;
		}
	}

	/**
	 * Resumes only a track that PauseBgm paused.
	 */
	public static void ResumeBgm()
	{
		if(m_bBgmPaused)
		{
			SoundEngine.sharedEngine().resumeSound();
			m_bBgmPaused = false;
		}
	}
}
