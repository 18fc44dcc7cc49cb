// Stand-in for the cocos2d-android engine, which draws nothing: sound. It plays R.raw ids, effects
// through a SoundPool (each id loaded once), music through a MediaPlayer (one at a time). Where
// MediaPlayer.create gives null (Robolectric without media info), the music is silently skipped.
package org.cocos2d.sound;

import java.util.HashMap;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class SoundEngine
{
	private static final SoundEngine s_engine = new SoundEngine();

	private final HashMap<Integer, Integer> m_effects = new HashMap<Integer, Integer>();
	private final HashMap<Integer, MediaPlayer> m_preloaded = new HashMap<Integer, MediaPlayer>();
	private SoundPool m_pool;
	private MediaPlayer m_music;
	private boolean m_musicPaused;

	public static SoundEngine sharedEngine() { return s_engine; }

	public synchronized void preloadEffect(Context context, int resId)
	{
		if (m_pool == null)
		{
			m_pool = new SoundPool.Builder().setMaxStreams(8).build();
		}
		if (!m_effects.containsKey(resId))
		{
			m_effects.put(resId, m_pool.load(context, resId, 1));
		}
	}

	public synchronized void playEffect(Context context, int resId)
	{
		preloadEffect(context, resId);
		m_pool.play(m_effects.get(resId), 1, 1, 0, 0, 1);
	}

	public synchronized void preloadSound(Context context, int resId)
	{
		if (!m_preloaded.containsKey(resId))
		{
			MediaPlayer player = MediaPlayer.create(context, resId);
			if (player != null)
			{
				m_preloaded.put(resId, player);
			}
		}
	}

	public synchronized void playSound(Context context, int resId, boolean loop)
	{
		stopSound();
		MediaPlayer player = m_preloaded.remove(resId);
		if (player == null)
		{
			player = MediaPlayer.create(context, resId);
		}
		if (player == null)
		{
			return;
		}
		player.setLooping(loop);
		player.start();
		m_music = player;
	}

	public synchronized void pauseSound()
	{
		if (m_music != null && m_music.isPlaying())
		{
			m_music.pause();
			m_musicPaused = true;
		}
	}

	public synchronized void resumeSound()
	{
		if (m_music != null && m_musicPaused)
		{
			m_music.start();
		}
		m_musicPaused = false;
	}

	public synchronized void stopSound()
	{
		if (m_music != null)
		{
			m_music.stop();
			m_music.release();
			m_music = null;
		}
		m_musicPaused = false;
	}

	public synchronized void realesAllSounds()
	{
		stopSound();
		for (MediaPlayer player : m_preloaded.values())
		{
			player.release();
		}
		m_preloaded.clear();
	}

	public synchronized void realesAllEffects()
	{
		if (m_pool != null)
		{
			m_pool.release();
			m_pool = null;
		}
		m_effects.clear();
	}
}
