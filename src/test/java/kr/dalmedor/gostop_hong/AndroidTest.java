/*
 * Robolectric tests that drive the whole app through the entry points Android uses: the activity
 * lifecycle through the inherited controller, the alarm receivers, the reminder popup activity and
 * the notice activity. The checks look mostly at what Android would see, such as saved files,
 * scheduled alarms, started intents and dialogs, and read some game state along the way. Tests
 * that need a second run call NewProcess before Start, so the statics begin empty and only files
 * carry state from one run to the next.
 */
package kr.dalmedor.gostop_hong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.ace.Framework.CCSpriteNum;
import com.dalmedor.Assist.S;
import com.dalmedor.Popup.Popup_OK;
import com.dalmedor.Receiver.AlarmFreeHeartReceiver;
import com.dalmedor.Receiver.AlarmFreeHeartReceiver2;
import com.dalmedor.Receiver.FreeHeartPopupActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWebView;

/** The parts Android starts or calls: lifecycle, saved settings, reminder alarms, free hearts, notice page. */
public class AndroidTest extends GameTestBase
{
	/**
	 * One day in milliseconds, the delay of the first reminder; the second reminder waits twice as
	 * long.
	 */
	static final long DAY = 24L * 60 * 60 * 1000;

	@Test
	public void SettingsSavedOnPauseAreReadBackByTheNextRun() throws Exception
	{
		ToStage();
		// A fresh install's starting values, before anything has been saved.
		assertEquals(new BigInteger("100000"), S.G().GetUserMoney());
		assertEquals(30, S.G().GetHeartFreeCount());
		assertEquals(0, S.G().m_arrPasan[0]);
		assertEquals(-1, S.G().m_arrPasan[1]);
		Touch(163 + 10, 411 + 10);				// the day's free-heart popup
		Touch(440, 22);							// the record: next music
		// Pausing and stopping is when set.pref gets written; with no round in play, no turn file
		// is written.
		m_Controller.pause().stop();
		assertFalse(new File(m_Activity.getFilesDir(), "turnsave.dat").exists());	// no round

		Properties saved = Pref();
		assertEquals("true", saved.getProperty("m_bOptin"));
		assertEquals("true", saved.getProperty("m_bIntro"));
		assertEquals("2", saved.getProperty("m_iBGMType"));
		assertEquals("100000", saved.getProperty("m_biUserMoney"));
		assertEquals("30", saved.getProperty("m_iHeartFree"));

		// every other value changed, so a key read under another name than written shows
		for(String key : saved.stringPropertyNames())
		{
			String value = saved.getProperty(key);
			// m_bOptin and m_bIntro stay true, so the next start skips consent and lands on the
			// logo that the scene check below expects.
			if(key.equals("m_bGameEnter") || key.equals("m_bOptin") || key.equals("m_bIntro"))
				continue;
			// Every other value changes. Booleans flip, integers grow by 7 through BigInteger so
			// long values cannot overflow ("100000" becomes "100007", "-1" becomes "6"), and other
			// text gets a "7" on the end.
			if(value.equals("true") || value.equals("false"))
				saved.setProperty(key, value.equals("true") ? "false" : "true");
			else if(value.matches("-?[0-9]+"))
				saved.setProperty(key, new BigInteger(value).add(BigInteger.valueOf(7)).toString());
			else
				saved.setProperty(key, value + "7");
		}
		WritePref(saved);

		// With the statics cleared, the new run can know the edited values only by loading the
		// file.
		NewProcess();
		Start();
		assertEquals(2, SceneID());				// consent given: the logo
		// Pausing writes the file again, and every key must come back with its edited value, so a
		// key that was never loaded would fall back to its default.
		m_Controller.pause();
		Properties read = Pref();
		for(String key : saved.stringPropertyNames())
			assertEquals(key, saved.getProperty(key), read.getProperty(key));
	}

	@Test
	public void PauseSavesAndSetsTwoRemindersResumeCancelsThem() throws Exception
	{
		// Gives every data source a 60 s length and no preparation delay, so the shadowed
		// MediaPlayer can load and play the music.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ToStage();
		Touch(163 + 10, 411 + 10);				// the day's free-heart popup
		Touch(22 + 20, 134 + 20);				// level 1
		Touch(254 + 15, 397 + 15);				// play
		Idle(100);
		assertEquals(4, SceneID());
		assertTrue(Music().isPlaying());

		// The alarms are set during pause, so each trigger time must lie between these two clock
		// readings plus its delay.
		long before = System.currentTimeMillis();
		m_Controller.pause();
		long after = System.currentTimeMillis();
		assertTrue(CCDirector.sharedDirector().isPaused());
		assertFalse(Music().isPlaying());
		// Starting the round used one of the 30 free hearts.
		assertEquals("29", Pref().getProperty("m_iHeartFree"));
		assertEquals("true", Pref().getProperty("m_bGameEnter"));
		try(java.io.ObjectInputStream in = new java.io.ObjectInputStream(m_Activity.openFileInput("turnsave.dat")))
		{
			assertTrue(in.readObject() instanceof com.dalmedor.Assist.Save);
		}

		ShadowAlarmManager alarms = shadowOf((AlarmManager)m_Activity.getSystemService(Context.ALARM_SERVICE));
		List<ShadowAlarmManager.ScheduledAlarm> list = alarms.getScheduledAlarms();
		assertEquals(2, list.size());
		for(ShadowAlarmManager.ScheduledAlarm alarm : list)
		{
			String receiver = shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
			// Each receiver maps to its delay; any other receiver gives -1 and fails the check
			// below.
			long delay = receiver.equals(AlarmFreeHeartReceiver.class.getName()) ? DAY
					: receiver.equals(AlarmFreeHeartReceiver2.class.getName()) ? 2 * DAY : -1;
			assertTrue(receiver, shadowOf(alarm.operation).isBroadcast() && delay > 0);
			assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
			assertTrue(alarm.triggerAtTime >= before + delay && alarm.triggerAtTime <= after + delay);
		}

		// Resuming cancels both alarms and starts the director and the music again.
		m_Controller.resume();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertFalse(CCDirector.sharedDirector().isPaused());
		assertTrue(Music().isPlaying());
	}

	@Test
	public void RootedDeviceGetsTheRootingDialogWhoseButtonEndsTheAppWithoutSaving() throws Exception
	{
		// Nothing on the device marks it as rooted yet, so the resume shows no dialog.
		Start();								// its resume found nothing
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// A package the app takes as a sign of rooting; the check runs again on the next resume.
		PackageInfo root = new PackageInfo();
		root.packageName = "eu.chainfire.supersu";
		shadowOf(m_Activity.getPackageManager()).installPackage(root);
		m_Controller.pause().resume();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(m_Activity.getString(R.string.rooting), shadowOf(dialog).getMessage().toString());
		assertFalse(shadowOf(dialog).isCancelable());

		// The settings file is deleted first, so if it is still missing after the button, the app
		// ended without saving.
		File pref = new File(m_Activity.getFilesDir(), "set.pref");
		assertTrue(pref.delete());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Idle(100);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertFalse(pref.exists());
	}

	@Test
	public void EachReminderOpensTheFreeHeartDialogThatStartsTheGameOrCloses()
	{
		Application app = RuntimeEnvironment.getApplication();
		// Both receivers are called directly, as the alarms would call them, and each one must
		// start the reminder activity.
		new AlarmFreeHeartReceiver().onReceive(app, new Intent(app, AlarmFreeHeartReceiver.class));
		Intent first = shadowOf(app).getNextStartedActivity();
		new AlarmFreeHeartReceiver2().onReceive(app, new Intent(app, AlarmFreeHeartReceiver2.class));
		Intent second = shadowOf(app).getNextStartedActivity();

		for(Intent intent : new Intent[] { first, second })
		{
			assertEquals(FreeHeartPopupActivity.class.getName(), intent.getComponent().getClassName());
			// A receiver has no activity task of its own, so the start needs
			// FLAG_ACTIVITY_NEW_TASK.
			assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		}

		FreeHeartPopupActivity popup = Robolectric.buildActivity(FreeHeartPopupActivity.class, first).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String name = app.getString(R.string.app_name);
		assertEquals(name, shadowOf(dialog).getTitle().toString());
		assertEquals(Today() + "\n무료 30판 충전 완료!\n오늘도 " + name + " 한판!", shadowOf(dialog).getMessage().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Idle(100);
		Intent game = shadowOf(popup).getNextStartedActivity();
		assertEquals(AppStartActivity.class.getName(), game.getComponent().getClassName());
		// The flags must match exactly: an existing game activity is brought back and any
		// activities above it are closed, instead of a second copy being started.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, game.getFlags());
		assertTrue(popup.isFinishing());

		popup = Robolectric.buildActivity(FreeHeartPopupActivity.class, second).setup().get();
		// The negative button only closes the reminder.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Idle(100);
		assertNull(shadowOf(popup).getNextStartedActivity());
		assertTrue(popup.isFinishing());
	}

	@Test
	public void FirstStageOfADayChargesFreeHeartsAndSaysSo() throws Exception
	{
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// A day of the month that is never today and always falls in 1 to 28, so every month has
		// it: today 31 gives 4, today 28 gives 1, and any other day gives today + 1.
		int otherDay = today % 28 + 1;

		// a new day with few free hearts: raised to 30, with the popup
		Properties pref = new Properties();
		pref.setProperty("m_bOptin", "true");
		pref.setProperty("m_bIntro", "true");
		pref.setProperty("m_iHeartDay", "" + otherDay);
		pref.setProperty("m_iHeartFree", "5");
		// Only these four keys are written, so every other setting starts from its default.
		WritePref(pref);
		ToStageFromLogo();
		assertEquals(30, S.G().GetHeartFreeCount());
		AssertChargedPopup();
		Touch(163 + 10, 411 + 10);
		Touch(22 + 20, 134 + 20);				// level 1
		Touch(254 + 15, 397 + 15);				// play: one free heart spent
		Idle(100);
		m_Controller.pause().stop();
		// The charge stores today's date, so the same day does not charge again.
		assertEquals("" + today, Pref().getProperty("m_iHeartDay"));

		// the same day again: neither
		NewProcess();
		ToStageFromLogo();
		// The heart used in the last run stays used, and no popup opens.
		assertEquals(29, S.G().GetHeartFreeCount());
		assertNull(TopPopup());
		m_Controller.pause().stop();

		// a new day with more than 30: kept, with the popup
		pref = Pref();
		pref.setProperty("m_iHeartDay", "" + otherDay);
		// A count above 30 is not cut down, but the day still counts as new, so the popup shows.
		pref.setProperty("m_iHeartFree", "40");
		WritePref(pref);
		NewProcess();
		ToStageFromLogo();
		assertEquals(40, S.G().GetHeartFreeCount());
		AssertChargedPopup();
	}

	@Test
	public void NoticePageLoadsTheStoresNoticeAndSendsLinksOut() throws Exception
	{
		// Only the second flag is set, and the wait below watches for it to arrive in
		// m_iGongjiPopup.
		m_Server.setPopupFlags(0, 1, 0, 0, 0);
		Start();
		WaitFor("the notice flag", () -> S.G().m_iGongjiPopup == 1);
		Touch(116 + 10, 744 + 10);				// agree
		Idle(3200);								// the title shows, and with it the notice
		Intent intent = shadowOf(m_Activity).getNextStartedActivity();
		assertEquals(ActivityNotice.class.getName(), intent.getComponent().getClassName());

		ActivityNotice notice = Robolectric.buildActivity(ActivityNotice.class, intent).setup().get();
		WebView web = notice.findViewById(R.id.webViewNotice);
		ShadowWebView shadow = shadowOf(web);
		// The exact address, query included, that the notice activity must load from the local
		// server.
		String page = m_Server.getBaseUrl() + "/notice/720/notice.asp?mid=A&adult=A&free=F";
		assertEquals(page, shadow.getLastLoadedUrl());
		assertTrue(shadow.wasClearCacheCalled() && web.getSettings().getJavaScriptEnabled());

		WebViewClient client = shadow.getWebViewClient();
		// With a page to go back to, every outside link must also step the web view back once,
		// which the count below checks.
		shadow.setCanGoBack(true);
		String[] out = { "market://details?id=a", "tstore://PRODUCT_VIEW/1", "ozstore://a", "cstore://a", "appstore://a", "rtsp://a/b" };
		for(String link : out)
		{
			assertTrue(client.shouldOverrideUrlLoading(web, link));
			Intent view = shadowOf(notice).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(link, view.getDataString());
		}
		assertEquals(out.length, shadow.getGoBackInvocations());

		// A page on the same server opens inside the web view.
		assertTrue(client.shouldOverrideUrlLoading(web, m_Server.getBaseUrl() + "/notice/720/other.asp"));
		assertEquals(m_Server.getBaseUrl() + "/notice/720/other.asp", shadow.getLastLoadedUrl());
		// A phone link opens the dialler and leaves the loaded page as it was.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:0212345678"));
		Intent dial = shadowOf(notice).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0212345678", dial.getDataString());
		assertEquals(page, shadow.getLastLoadedUrl());

		// A load error swaps in a bundled page, and with no active network even an outside link
		// shows the offline page and starts nothing.
		client.onReceivedError(web, WebViewClient.ERROR_TIMEOUT, "timeout", page);
		assertEquals("file:///android_asset/Html/timeout.html", shadow.getLastLoadedUrl());
		shadowOf((ConnectivityManager)m_Activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertTrue(client.shouldOverrideUrlLoading(web, "market://details?id=a"));
		assertEquals("file:///android_asset/Html/offline.html", shadow.getLastLoadedUrl());
		assertNull(shadowOf(notice).getNextStartedActivity());
		// Opening an asset throws if the file is missing from the build.
		for(String asset : new String[] { "Html/timeout.html", "Html/offline.html" })
			notice.getAssets().open(asset).close();

		((ImageButton)notice.findViewById(R.id.ibCloseNotice)).performClick();
		assertTrue(notice.isFinishing());
		// A new activity, because the first one is already finishing; the back key must close it
		// just as the button did.
		notice = Robolectric.buildActivity(ActivityNotice.class, intent).setup().get();
		notice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(notice.isFinishing());
	}

	/** Starts the app with consent and intro already given and touches the title. */
	void ToStageFromLogo()
	{
		// Waits as long as ToStage does, after which a touch on the title leads to the stage
		// (scene 3).
		Start();
		Idle(3200);
		Touch(240, 400);
		Idle(100);
		assertEquals(3, SceneID());
	}

	void AssertChargedPopup()
	{
		assertTrue(TopPopup() instanceof Popup_OK);
		StringBuilder shown = new StringBuilder();
		// Reads what each number sprite shows: a glyph's tag is its index into the character
		// string below, and '|' marks the end of each sprite.
		for(CCNode node : TopPopup().getChildren())
			if(node instanceof CCSpriteNum)
			{
				for(CCNode glyph : node.getChildren())
					shown.append("0123456789년월일무료판충전완료! ".charAt(glyph.getTag()));
				shown.append('|');
			}
		assertEquals(Today() + "|무료 30판 충전 완료!|", shown.toString());
	}

	static String Today()
	{
		Calendar now = Calendar.getInstance();
		// Calendar counts months from 0, hence the + 1.
		return now.get(Calendar.YEAR) + "년 " + (now.get(Calendar.MONTH) + 1) + "월 " + now.get(Calendar.DAY_OF_MONTH) + "일";
	}

	static File PrefFile()
	{
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "set.pref");
	}

	static Properties Pref() throws Exception
	{
		Properties pref = new Properties();
		try(InputStream in = new FileInputStream(PrefFile()))
		{
			// Read as UTF-8 text, because Properties.load on a bare stream would assume
			// ISO-8859-1.
			pref.load(new java.io.InputStreamReader(in, "UTF-8"));
		}
		return pref;
	}

	static void WritePref(Properties pref) throws Exception
	{
		try(OutputStream out = new FileOutputStream(PrefFile()))
		{
			// Written in the same UTF-8 that Pref reads.
			pref.store(new java.io.OutputStreamWriter(out, "UTF-8"), null);
		}
	}

	/** The music the engine plays. */
	static MediaPlayer Music() throws Exception
	{
		// Read by name through Get, which also searches superclasses.
		MediaPlayer player = (MediaPlayer)Get(SoundEngine.sharedEngine(), "m_music");
		assertNotNull("no music", player);
		return player;
	}
}
