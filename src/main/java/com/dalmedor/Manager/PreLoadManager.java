/*
 * Preloads the game's sound effects and keeps two three-frame sets of hit-effect textures in
 * static lists for other code to read. Load and Unload cover the sounds, and LoadGameSprite and
 * UnloadGameSprite cover the textures.
 */
package com.dalmedor.Manager;

import com.ace.Framework.Sound;

import java.util.ArrayList;

import kr.dalmedor.gostop_hong.R;

import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;

public class PreLoadManager
{
	public static ArrayList<CCTexture2D> m_spriteEffectHit1 = new ArrayList<CCTexture2D>();
	public static ArrayList<CCTexture2D> m_spriteEffectHit2 = new ArrayList<CCTexture2D>();
	
	public static void Load()
	{
		SoundLoad();
	}
	
	public static void Unload()
	{
		SoundRelease();
	}
	
	private static void SoundLoad()
	{
		Sound.PreloadEffect(R.raw.e_button);
		Sound.PreloadEffect(R.raw.e_popup);
		Sound.PreloadEffect(R.raw.e_move);
		Sound.PreloadEffect(R.raw.e_basic);
		Sound.PreloadEffect(R.raw.e_empty);
		Sound.PreloadEffect(R.raw.e_strong);
	}
	
	private static void SoundRelease()
	{
		
	}
	
	public static void LoadGameSprite()
	{		
		// Textures come from the shared cocos2d cache, so a second load reuses the cached images,
		// but each list grows to six entries if this runs twice without UnloadGameSprite between.
		m_spriteEffectHit1.add(CCTextureCache.sharedTextureCache().addImage("effect/hit_0.png"));
		m_spriteEffectHit1.add(CCTextureCache.sharedTextureCache().addImage("effect/hit_1.png"));
		m_spriteEffectHit1.add(CCTextureCache.sharedTextureCache().addImage("effect/hit_2.png"));
		m_spriteEffectHit2.add(CCTextureCache.sharedTextureCache().addImage("effect/hit2_0.png"));
		m_spriteEffectHit2.add(CCTextureCache.sharedTextureCache().addImage("effect/hit2_1.png"));
		m_spriteEffectHit2.add(CCTextureCache.sharedTextureCache().addImage("effect/hit2_2.png"));
	}
	
	public static void UnloadGameSprite()
	{
		// Only the lists are emptied; the textures stay in the shared cache.
		m_spriteEffectHit1.clear();
		m_spriteEffectHit2.clear();
	}
}
