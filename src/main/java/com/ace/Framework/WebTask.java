/*
 * Runs each request on its own new thread: Load opens a connection to the rewritten address,
 * writes the form body when there is one, and returns the body only for HTTP 200. The listener
 * gets the result on that thread, so work that needs the UI thread must be posted there.
 */
package com.ace.Framework;

import android.content.Context;

import com.ace.Assist.AceHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP GET and form POST on a background thread. Every address goes through
 * AceHelper.ToServerURL. The listener, if any, gets the body on that thread, or null on any
 * failure.
 */
public class WebTask
{
	/**
	 * Applies to connecting and to each read separately.
	 */
	static final int TIMEOUT_MS = 5000;

	public interface StringListener
	{
		void onComplete(String page);
	}

	/**
	 * The arguments are not needed: results go to the listener on the background thread.
	 */
	public WebTask(Context context, Object unused)
	{
	}

	public void Get(String url, StringListener listener)
	{
		// A null form makes Load send a GET.
		Request(url, null, listener);
	}

	/**
	 * Sends the form URL-encoded (UTF-8).
	 */
	public void Post(String url, Map<String, String> form, StringListener listener)
	{
		Request(url, form, listener);
	}

	void Request(final String url, final Map<String, String> form, final StringListener listener)
	{
		new Thread(new Runnable()
		{
			public void run()
			{
				String page = Load(url, form);

				if(listener != null)
					listener.onComplete(page);
			}
		}).start();
	}

	static String Load(String url, Map<String, String> form)
	{
		HttpURLConnection conn = null;

		try
		{
			conn = (HttpURLConnection)new URL(AceHelper.ToServerURL(url)).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);

			if(form != null)
			{
				conn.setRequestMethod("POST");
				// Output must be enabled before getOutputStream, and the body is sent in UTF-8 to
				// match the declared charset.
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

				try(OutputStream out = conn.getOutputStream())
				{
					out.write(EncodeForm(form).getBytes("UTF-8"));
				}
			}

			// Any other status, 204 or a redirect that was not followed included, gives null.
			if(conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;

			try(InputStream in = conn.getInputStream())
			{
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int read;

				while((read = in.read(buffer)) != -1)
					body.write(buffer, 0, read);

				return new String(body.toByteArray(), "UTF-8");
			}
		}
		catch(Exception e)
		{
			// Every failure, from a malformed address to a timeout or a null form value, ends here
			// as null, and finally still disconnects.
			return null;
		}
		finally
		{
			if(conn != null)
				conn.disconnect();
		}
	}

	static String EncodeForm(Map<String, String> form) throws UnsupportedEncodingException
	{
		StringBuilder sb = new StringBuilder();

		for(Map.Entry<String, String> entry : form.entrySet())
		{
			if(sb.length() > 0)
				sb.append('&');

			// Example: key "a b" with value "x&y" becomes "a+b=x%26y"; pairs follow the map's
			// iteration order.
			sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
		}

		return sb.toString();
	}
}
