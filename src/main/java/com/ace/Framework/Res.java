/*
 * Reads string resources through ResourcesManager; the second form formats args into the string as
 * Resources.getString(int, Object...) does.
 */
package com.ace.Framework;

import com.ace.Manager.ResourcesManager;

public class Res
{
	public static String GetString(int id)
	{
		return ResourcesManager.GetInstance().GetResources().getString(id);
	}

	public static String GetString(int id, Object... args)
	{
		return ResourcesManager.GetInstance().GetResources().getString(id, args);
	}
}
