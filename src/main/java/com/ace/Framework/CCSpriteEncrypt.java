/*
 * A pass-through to CCSprite.sprite, so pictures named as encrypted load like any other file.
 */
package com.ace.Framework;

import org.cocos2d.nodes.CCSprite;

/**
 * Loads the pictures that the game names as encrypted. Here they are plain files, loaded as
 * CCSprite loads them.
 */
public class CCSpriteEncrypt
{
	public static CCSprite sprite(String file)
	{
		return CCSprite.sprite(file);
	}
}
