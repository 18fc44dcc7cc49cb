// Stand-in for the cocos2d-android engine, which draws nothing: a texture is an image's path and size.
package org.cocos2d.opengl;

public class CCTexture2D
{
	private final String m_path;
	private final float m_width, m_height;

	public CCTexture2D(String path, float width, float height)
	{
		m_path = path;
		m_width = width;
		m_height = height;
	}

	public String getPath()  { return m_path; }
	public float getWidth()  { return m_width; }
	public float getHeight() { return m_height; }
}
