/*
 * A lazily created single instance; GetResources returns null before SetResources and after
 * Destroy.
 */
package com.ace.Manager;

import android.content.res.Resources;

/**
 * Holds the app's Resources for Res.
 */
public class ResourcesManager
{
	static ResourcesManager m_instance;

	Resources m_Resources;

	public static ResourcesManager GetInstance()
	{
		if(m_instance == null)
			m_instance = new ResourcesManager();

		return m_instance;
	}

	public void SetResources(Resources resources)
	{
		m_Resources = resources;
	}

	public Resources GetResources()
	{
		return m_Resources;
	}

	public void Destroy()
	{
		m_Resources = null;
	}
}
