/*
 * Persists string keys as a UTF-8 properties file. One Properties object holds the values between
 * calls: Ready fills it from disk, the Read methods parse from it with a default for absent or
 * malformed entries, the Write methods change it, and CommitWrite saves all of it.
 */
package com.ace.Framework;

import com.ace.Assist.AceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Properties;

/**
 * Key/value text kept in the file AceHelper.DATADIR_PATH + name. Ready loads it; Read* then
 * EndReady read, or Write* then CommitWrite rewrite the whole file.
 */
public class TextPref
{
	File m_File;
	Properties m_Values = new Properties();

	public TextPref(String name)
	{
		m_File = new File(AceHelper.DATADIR_PATH + name);
	}

	/**
	 * A missing or unreadable file reads as empty.
	 */
	public void Ready()
	{
		// Cleared first so keys from an earlier load do not survive into this one.
		m_Values.clear();

		try(InputStream in = new FileInputStream(m_File))
		{
			// A Reader is passed so the file is read as UTF-8, not the ISO-8859-1 that
			// load(InputStream) assumes.
			m_Values.load(new InputStreamReader(in, "UTF-8"));
		}
		catch(IOException e)
		{
		}
	}

	public void EndReady()
	{
		m_Values.clear();
	}

	/**
	 * Writes to a temporary file first and renames it over the old one, so a failed write leaves
	 * the previous data.
	 */
	public void CommitWrite()
	{
		// Only what m_Values holds is saved, so call Ready before writing to keep the keys that
		// are not rewritten.
		File temp = new File(m_File.getPath() + ".tmp");

		try(OutputStream out = new FileOutputStream(temp))
		{
			m_Values.store(new OutputStreamWriter(out, "UTF-8"), null);
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return;
		}

		if(!temp.renameTo(m_File))
			temp.delete();
	}

	public String ReadString(String key, String def)
	{
		return m_Values.getProperty(key, def);
	}

	public boolean ReadBoolean(String key, boolean def)
	{
		String value = m_Values.getProperty(key);

		// Matches are exact, so "TRUE" or "1" read as the default.
		if("true".equals(value))
			return true;
		if("false".equals(value))
			return false;
		return def;
	}

	public int ReadInt(String key, int def)
	{
		try
		{
			// An absent key hands parseInt null, and that, non-numeric text or a value beyond int
			// range all throw NumberFormatException and give def.
			return Integer.parseInt(m_Values.getProperty(key));
		}
		catch(NumberFormatException e)
		{
			return def;
		}
	}

	public long ReadLong(String key, long def)
	{
		try
		{
			return Long.parseLong(m_Values.getProperty(key));
		}
		catch(NumberFormatException e)
		{
			return def;
		}
	}

	/**
	 * null removes the key, so it reads back as absent.
	 */
	public void WriteString(String key, String value)
	{
		// Properties rejects null values, hence the branch.
		if(value == null)
			m_Values.remove(key);
		else
			m_Values.setProperty(key, value);
	}

	public void WriteBoolean(String key, boolean value)
	{
		m_Values.setProperty(key, String.valueOf(value));
	}

	public void WriteInt(String key, int value)
	{
		m_Values.setProperty(key, String.valueOf(value));
	}

	public void WriteLong(String key, long value)
	{
		m_Values.setProperty(key, String.valueOf(value));
	}
}
