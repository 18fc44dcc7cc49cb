// Stand-in for the cocos2d-android engine, which draws nothing: the frames of a frame animation.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.opengl.CCTexture2D;

public class CCAnimation
{
	private final ArrayList<CCTexture2D> m_frames = new ArrayList<CCTexture2D>();

	/**
	 * The name is ignored here; cocos2d keeps it on the animation.
	 */
	public static CCAnimation animation(String name) { return new CCAnimation(); }

	public void addFrame(String path)         { m_frames.add(CCTextureCache.sharedTextureCache().addImage(path)); }
	public void addFrame(CCTexture2D texture) { m_frames.add(texture); }
	public List<CCTexture2D> frames()         { return m_frames; }
}
