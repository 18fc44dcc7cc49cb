package com.ace.Framework;

import org.cocos2d.nodes.CCSprite;

/**
 * Names the pictures that the released build kept encrypted. Here they are plain files, loaded as
 * CCSprite loads them.
 */
public class CCSpriteEncrypt
{
	public static CCSprite sprite(String file)
	{
		return CCSprite.sprite(file);
	}
}
