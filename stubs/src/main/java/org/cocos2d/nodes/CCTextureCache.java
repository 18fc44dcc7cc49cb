// Stand-in for the cocos2d-android engine, which draws nothing: the texture cache. A texture is
// only an image's path and size, read (bounds only) from the app's assets.
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import android.app.Activity;
import android.graphics.BitmapFactory;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache
{
	private static final CCTextureCache s_cache = new CCTextureCache();

	private final HashMap<String, CCTexture2D> m_textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() { return s_cache; }

	public synchronized CCTexture2D addImage(String path)
	{
		CCTexture2D texture = m_textures.get(path);
		if (texture != null)
		{
			return texture;
		}
		Activity activity = CCDirector.sharedDirector().getActivity();
		if (activity == null)
		{
			throw new IllegalStateException("CCDirector has no view attached; cannot load image " + path);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the image's bounds are decoded, and the texture keeps just its path and size; the
		// cocos2d-android cache decodes the whole bitmap and loads it as an OpenGL texture.
		options.inJustDecodeBounds = true;
		try (InputStream in = activity.getAssets().open(path))
		{
			BitmapFactory.decodeStream(in, null, options);
		}
		catch (IOException e)
		{
			throw new RuntimeException("image not found in assets: " + path, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0)
		{
			throw new RuntimeException("not a readable image in assets: " + path);
		}
		texture = new CCTexture2D(path, options.outWidth, options.outHeight);
		m_textures.put(path, texture);
		return texture;
	}

	public synchronized void removeAllTextures()
	{
		m_textures.clear();
	}
}
