/*
 * Singleton helpers: random numbers, hour and date text, starting activities and sharing, the
 * value encoding the server expects, a tap-or-drag test and root detection. Methods that start
 * activities or query packages go through AppManager, so the main activity must be set first.
 */
package com.ace.Assist;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;

import com.ace.Manager.AppManager;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Random;
import java.util.UUID;

/**
 * Utilities shared by the game.
 */
public class U
{
	static U m_instance;

	/**
	 * Where an su binary lives on a rooted device.
	 */
	static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su" };

	/**
	 * Well-known root managers.
	 */
	static final String[] ROOT_PACKAGES = { "eu.chainfire.supersu", "com.noshufou.android.su", "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.kingroot.kinguser", "com.topjohnwu.magisk" };

	static final Charset UTF8 = Charset.forName("UTF-8");
	/**
	 * XORed over the text's UTF-8 bytes by StringSimpleEncrypt.
	 */
	static final byte[] ENCRYPT_KEY = "ace720".getBytes(UTF8);

	Random m_Random = new Random();

	/**
	 * Created on first call; after Destroy the next call builds a new instance with a new Random.
	 */
	public static U GetInstance()
	{
		if(m_instance == null)
			m_instance = new U();

		return m_instance;
	}

	public void Destroy()
	{
		m_instance = null;
	}

	/**
	 * Inclusive at both ends.
	 */
	public int GetRandom(int min, int max)
	{
		// Example: GetRandom(1, 6) calls nextInt(6), which gives 0 to 5, so the result is 1 to 6;
		// max below min makes the bound non-positive and nextInt throws.
		return min + m_Random.nextInt(max - min + 1);
	}

	/**
	 * Whole hours in a duration of ms milliseconds.
	 */
	public int GetHour(long ms)
	{
		// Truncates: 7,199,999 ms gives 1 and 7,200,000 ms gives 2.
		return (int)(ms / (60 * 60 * 1000));
	}

	/**
	 * Today as "2026년 12월 15일" (digits, 년, 월, 일 and spaces only).
	 */
	public String GetDayStringHan()
	{
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the + 1.
		return now.get(Calendar.YEAR) + "년 " + (now.get(Calendar.MONTH) + 1) + "월 " + now.get(Calendar.DAY_OF_MONTH) + "일";
	}

	public void CallActivity(Class<?> cls)
	{
		Activity activity = AppManager.GetMainActivity();
		activity.startActivity(new Intent(activity, cls));
	}

	public void CallWebBrowser(String url)
	{
		AppManager.GetMainActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public void Share(Activity activity, String title, String text)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, title));
	}

	/**
	 * The encoding of values sent to the game's server: the UTF-8 bytes XORed with ENCRYPT_KEY
	 * (repeated), in URL-safe Base64 without padding. null gives "".
	 */
	public String StringSimpleEncrypt(String text)
	{
		if(text == null)
			return "";

		byte[] bytes = text.getBytes(UTF8);
		// Text byte i meets key byte i % key length, so with the six-byte key, byte 6 uses key
		// byte 0 again.
		for(int i = 0; i < bytes.length; i++)
			bytes[i] ^= ENCRYPT_KEY[i % ENCRYPT_KEY.length];

		// Without padding, one input byte becomes two characters and three bytes become four;
		// URL_SAFE uses '-' and '_' in place of '+' and '/'.
		return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
	}

	public boolean IsStringEmptyOrNull(String text)
	{
		return text == null || text.length() == 0;
	}

	/**
	 * True when the finger moved more than a tap allows, i.e. the touch was a drag.
	 */
	public boolean CheckVerticalDrag(int downY, int upY)
	{
		// A move of exactly 10 still counts as a tap.
		return Math.abs(upY - downY) > 10;
	}

	public String GetUUID()
	{
		return UUID.randomUUID().toString();
	}

	/**
	 * True on a rooted device: an su binary in the usual places, or a root manager installed.
	 */
	public boolean CheckGameCIH()
	{
		// The file checks run before any package lookup, and the first hit returns.
		for(String path : SU_PATHS)
		{
			if(new File(path).exists())
				return true;
		}

		PackageManager manager = AppManager.GetMainContext().getPackageManager();

		for(String name : ROOT_PACKAGES)
		{
			try
			{
				// getPackageInfo throws NameNotFoundException for a package that is not installed,
				// so reaching the return means it was found.
				manager.getPackageInfo(name, 0);
				return true;
			}
			catch(PackageManager.NameNotFoundException e)
			{
			}
		}

		return false;
	}
}
