/*
 * Shows a notice page in a WebView with a close button, building the page address from the store
 * flags in AceHelper plus fixed query values. Its WebViewClient takes over every navigation. Store
 * and rtsp links step the page back and go to an outside activity, and tel links open the dialer
 * and then reload the notice page. Other links load in place, unless the network is down, in which
 * case a bundled offline page is shown instead. Load errors swap in a bundled timeout page. A
 * static reflective helper lets any activity call overridePendingTransition when the lookup
 * succeeded.
 */
package kr.dalmedor.gostop_hong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.ace.Assist.AceHelper;
import com.ace.Framework.NetworkStatus;

import java.lang.reflect.Method;

@SuppressLint("SetJavaScriptEnabled")
public class ActivityNotice extends Activity
{
	// //////////////////////////////////////// CONST DEFINE
	// ////////////////////////////////////////
	private final String ANDROID 		= "A";
	/**
	 * Values for the mid query parameter; onCreate picks one of these, or ANDROID when no store
	 * flag matches.
	 */
	private final String TSTORE 		= "T";
	private final String UPLUS 			= "U";
	private final String OLLEH 			= "O";
	private final String NAVER 			= "N";

	// //////////////////////////////////////// INSTANCE VAR
	// ////////////////////////////////////////
	private ImageButton btnClose;
	private WebView webView;

	// Activity.overridePendingTransition looked up by reflection, null when unavailable
	private static Method overridePendingTransition;
	/**
	 * Resolves the method once when the class loads; a null result is what the static helper
	 * checks before invoking.
	 */
	static
	{
		try
		{
			overridePendingTransition = Activity.class.getMethod("overridePendingTransition", int.class, int.class);
		}
		catch (NoSuchMethodException e)
		{
			overridePendingTransition = null;
		}
	}

	/**
	 * ADULT and FREE are assigned before URL_DEFAULT because the concatenation reads them;
	 * URL_DEFAULT always uses ANDROID as mid, and onCreate later replaces URL_AFTER_CALL with the
	 * carrier-specific address.
	 */
	public ActivityNotice()
	{
		ADULT = "A";
		FREE = "F";
		URL_DEFAULT = "http://203.0.113.26/notice/" + AceHelper.APPID + "/notice.asp?mid=" + ANDROID + "&adult=" + ADULT + "&free=" + FREE;
		URL_AFTER_CALL = URL_DEFAULT;
		TIMEOUT_PAGE = "file:///android_asset/Html/timeout.html";
		OFFLINE_PAGE = "file:///android_asset/Html/offline.html";
	}
	
	private final String ADULT;
	private final String FREE;
	private final String URL_DEFAULT;
	/**
	 * Not final because onCreate overwrites it with the address it actually loads.
	 */
	private String URL_AFTER_CALL;
	private final String TIMEOUT_PAGE;
	private final String OFFLINE_PAGE;

	// //////////////////////////////////////// OVERRIDE METHOD
	// ////////////////////////////////////////
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_portrait);
		btnClose = findViewById(R.id.ibCloseNotice);

		// //////////////////////////////////////// CARRIER SETTING
		// ////////////////////////////////////////
		String sCarr = ANDROID;

		// The first true flag wins in the order TSTORE, LGUPLUS, OLLEH, NAVER; for example, with
		// TSTORE and NAVER both true, mid becomes T, and the GOOGLE flag is not checked, so it
		// keeps ANDROID.
		if (AceHelper.TSTORE)
		{
			sCarr = TSTORE;
		}
		else if (AceHelper.LGUPLUS)
		{
			sCarr = UPLUS;
		}
		else if (AceHelper.OLLEH)
		{
			sCarr = OLLEH;
		}
		else if (AceHelper.NAVER)
		{
			sCarr = NAVER;
		}

		final String url = "http://203.0.113.26/notice/" + AceHelper.APPID + "/notice.asp?mid=" + sCarr + "&adult=" + ADULT + "&free=" + FREE;
		// Kept so that the tel branch reloads this same carrier page rather than the default one.
		URL_AFTER_CALL = url;

		// //////////////////////////////////////// BTN LISTENER
		// ////////////////////////////////////////
		btnClose.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				finish();
			}
		});

		// //////////////////////////////////////// WEBVIEW LISTENER
		// ////////////////////////////////////////
		webView = findViewById(R.id.webViewNotice);
		// attaching webviewclient
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Checked first, so while offline even store and tel links show the offline page.
				if (!NetworkStatus.isConnected())
				{
					view.loadUrl(OFFLINE_PAGE);
				}
				else if (url.startsWith("market://") || url.startsWith("tstore://") || url.startsWith("ozstore://") || url.startsWith("cstore://")
						|| url.startsWith("appstore://"))
				{
					// Steps the WebView back one history entry, then hands the link to whichever
					// activity handles ACTION_VIEW for that scheme.
					view.goBack();

					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
				else if (url.startsWith("tel:"))
				{
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
					// After the dialer opens, the notice page is reloaded through ToServerURL,
					// just as on first load.
					view.loadUrl(AceHelper.ToServerURL(URL_AFTER_CALL));
				}
				else if (url.startsWith("rtsp"))
				{
					view.goBack();
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
				else
				{
					view.loadUrl(url);
				}

				// Returns true in every branch, so the WebView never loads the URL by itself; each
				// branch has already chosen what to show.
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				super.onReceivedError(view, errorCode, description, failingUrl);
				view.loadUrl(TIMEOUT_PAGE);
			}
		});

		// The cache is cleared so that each opening fetches the notice from the server again.
		webView.clearCache(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSaveFormData(true);
		webView.loadUrl(AceHelper.ToServerURL(url));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back closes the activity like the close button; every key event is still passed to the
		// superclass.
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			switch (keyCode)
			{
			case KeyEvent.KEYCODE_BACK:
				this.finish();
				break;
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{

	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return super.onTouchEvent(event);
	}

	// //////////////////////////////////////// STATIC METHOD
	// ////////////////////////////////////////
	public static void overridePendingTransition(Activity activity, int animEnter, int animExit)
	{
		// Does nothing when the lookup failed, and ignores any exception from invoke; animEnter
		// and animExit are passed on unchanged.
		if (overridePendingTransition != null)
		{
			try
			{
				overridePendingTransition.invoke(activity, animEnter, animExit);
			}
			catch (Exception e)
			{
			}
		}
	}
}
