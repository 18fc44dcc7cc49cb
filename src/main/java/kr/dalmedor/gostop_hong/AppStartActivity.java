/*
 * Entry activity that runs a cocos2d scene on a 480x800 portrait GL surface. It fills AceHelper's
 * static fields, loads saved data and starts ads, Play Games and the offerwall before showing the
 * loading scene and then the first scene. Lifecycle callbacks forward pause, resume, start and
 * stop to the director, the scene manager and the ad and analytics SDKs. Data is saved on pause,
 * and a notification alarm is registered on pause and cancelled on resume. Two background requests
 * fill notice text and a per-store popup value into S.G(), and key handling routes back to the
 * scene manager and volume keys to the music stream.
 */
package kr.dalmedor.gostop_hong;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.ace.Assist.AceHelper;
import com.ace.Framework.NetworkStatus;
import com.ace.Framework.Res;
import com.ace.Framework.ToastMessage;
import com.ace.Framework.WebTask;
import com.ace.Manager.AppManager;
import com.ace.System.MovieView;
import com.ace.adpopcorn.AdPopcorn;
import com.ace.googleanalytics.GoogleAnalytics;
import com.ace.googleplayservice.AdMob2;
import com.ace.googleplayservice.BaseGameActivity;
import com.ace.googleplayservice.GooglePlayGameService;
import com.dalmedor.Assist.AceLogPost;
import com.dalmedor.Assist.B;
import com.dalmedor.Assist.S;
import com.dalmedor.Assist.Save;
import com.dalmedor.Manager.NotificationAlarmManager;
import com.dalmedor.Manager.PreLoadManager;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

public class AppStartActivity extends BaseGameActivity
{
	/**
	 * Created in onCreate and attached to the shared director before it becomes the content view.
	 */
	CCGLSurfaceView m_GLSurfaceView;
	/**
	 * onDestroy destroys it only when it is non-null, then clears it.
	 */
	MovieView		m_MovieView;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);

		// Volume keys control the music stream here, matching the explicit volume handling in
		// onKeyDown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		S.MainActivity = this;
		AppManager.SetMainActivity(this);
		S.ResourcesManager().SetResources(getResources());
		AppManager.DeviceInfoSet();

		// Must run before the server log below, which reads the AceHelper.APPID set there.
		AceHelperSet(); //중요

		m_GLSurfaceView = new CCGLSurfaceView(this);

		CCDirector.sharedDirector().attachInView(m_GLSurfaceView);
		// The design size matches AceHelper.SCREEN_WIDTH and SCREEN_HEIGHT; an interval of 1/60 s,
		// about 16.7 ms, targets 60 frames per second.
		CCDirector.sharedDirector().setScreenSize(480, 800);
		CCDirector.sharedDirector().setLandscape(false);
		CCDirector.sharedDirector().setDisplayFPS(false);
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60.0f);

		setContentView(m_GLSurfaceView);

		S.G().ReadDataFile();
		Save.FileLoad();		

		// Keeps an m_sUID that is already set and asks AppManager only when it is null.
		if (AceHelper.m_sUID == null)
		{
			AceHelper.m_sUID = AppManager.GetUID();
		}

		AceLogPost.StartServerLog(1, AceHelper.APPID, B.GetStoreNumString(), B.GetAppVerNum(), AceHelper.m_sUID, null);
		
		GetGameAttribute();
		
		PreLoadManager.Load(); // 미리 로드 함

		// Google Play Service
		GooglePlayGameService.onCreate(AppStartActivity.this);
		
		// AdMob
		B.AdMobSet();
		// B.AdMobSet runs first so AdMob2 is configured before its onCreate, banner creation and
		// full-banner load.
		AdMob2.GetInstance().onCreate(AppStartActivity.this);
		
		AdMob2.GetInstance().CreateBanner(0, true);
		AdMob2.GetInstance().LoadFullBanner();

		// TextUtils.isEmpty covers both null and "", and the id must exist before
		// AdPopcorn.onCreate receives it.
		if (TextUtils.isEmpty(S.G().m_sUniqueID))
		{
			S.G().m_sUniqueID = S.U().GetUUID();
		}

		// Adpopcorn
		AdPopcorn.GetInstance().onCreate(this, S.G().m_sUniqueID, m_AdPopCornListener);

		// While this flag is false, onPause skips Save.FileSave.
		S.G().m_bGameEnter = false;

		S.SceneManager().StartLoadingScene();
		S.SceneManager().StartFirstScene();
	}

	public void AppFinish()
	{
		// Runs on the UI thread: onPause and onDestroy are called directly so that the saving and
		// cleanup in them happen, and then the process is killed.
		runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				onPause();
				onDestroy();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}

	@Override
	public void onDestroy()
	{
		// Teardown order: ads, sounds, director, preloaded data, the holder objects, AppManager,
		// the movie view, and finally the superclass.
		AdMob2.GetInstance().onDestroy();

		// sounds 모두 stop
		SoundEngine.sharedEngine().realesAllSounds();
		SoundEngine.sharedEngine().realesAllEffects();

		// directior cleanup
		CCDirector.sharedDirector().end();

		// 미리 로드 한거 삭제
		PreLoadManager.Unload();

		S.ResourcesManager().Destroy();
		S.U().Destroy();
		S.G().Destroy();

		AppManager.Destroy();

		if (m_MovieView != null)
		{
			m_MovieView.Destroy();
		}

		m_MovieView = null;

		super.onDestroy();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		GoogleAnalytics.GetInstance().onStart(this);

	}

	@Override
	protected void onStop()
	{
		super.onStop();
		GoogleAnalytics.GetInstance().onStop();
	}
	
	@Override
	public void onPause()
	{
		// SDKs and the director are paused before saving; the game save runs only when
		// m_bGameEnter is set, and the alarm registered here is cancelled again in onResume.
		AdMob2.GetInstance().onPause();
		AdPopcorn.GetInstance().onPause();

		CCDirector.sharedDirector().pause();
		S.SceneManager().onPause();

		S.G().SaveDataFile();
		if (S.G().m_bGameEnter)
		{
			Save.FileSave();			
		}

		NotificationAlarmManager.AlarmRegister(this);

		super.onPause();
	}

	@Override
	public void onResume()
	{
		// Mirrors onPause in reverse; CheckHacking runs last, after the scenes have resumed.
		super.onResume();

		AdMob2.GetInstance().onResume();

		AdPopcorn.GetInstance().onResume();
		NotificationAlarmManager.AlarmCancel(this);

		CCDirector.sharedDirector().resume();
		S.SceneManager().onResume();

		S.SceneManager().CheckHacking();
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		// Starts as true, so back and both volume keys are reported as handled; for example,
		// VOLUME_UP raises STREAM_MUSIC by one step with the system UI shown and returns true.
		// Other keys, and actions other than a key press, take the superclass result.
		boolean bReturn = true;

		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			switch (keyCode)
			{
			case KeyEvent.KEYCODE_BACK:
				S.SceneManager().onKeyBack();
				break;

			case KeyEvent.KEYCODE_VOLUME_UP:
			{
				AudioManager mgr = (AudioManager) AppManager.GetMainContext().getSystemService(Context.AUDIO_SERVICE);
				mgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			}
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
			{
				AudioManager mgr = (AudioManager) AppManager.GetMainContext().getSystemService(Context.AUDIO_SERVICE);
				mgr.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			}
				break;
			default:
				bReturn = super.onKeyDown(keyCode, event);
				break;
			}
		}
		else
		{
			bReturn = super.onKeyDown(keyCode, event);
		}

		return bReturn;
	}
	
	/**
	 * Copies the app constants, the store flags from B and the manager references from S into
	 * AceHelper's static fields, so S.G() must already be usable here.
	 */
	public void AceHelperSet()
	{
		AceHelper.APPID = "720";
		AceHelper.SCREEN_WIDTH = 480;
		AceHelper.SCREEN_HEIGHT = 800;
		// A trailing slash is added so that a file name can be appended directly.
		AceHelper.DATADIR_PATH = getFilesDir().toString() + "/";
		AceHelper.POPUP_BACKTRANSCOLOR = false;
		AceHelper.ALARM_ENABLE = true;
		
		//Store
		AceHelper.TSTORE = B.TSTORE;
		AceHelper.GOOGLE = B.GOOGLE;
		AceHelper.OLLEH = B.OLLEH;
		AceHelper.LGUPLUS = B.LGUPLUS;	
		AceHelper.NAVER = B.NAVER;
		
		//Purchase Library
		AceHelper.P = S.P();
		
		AceHelper.m_SceneManager = S.SceneManager();
		AceHelper.m_PopupManager = S.G().m_PopupManager;
		AceHelper.m_ActionManager = S.G().m_ActionManager;
		AceHelper.m_EffectManager = S.G().m_EffectManager;
	}
	
	public void GetGameAttribute()
	{
		 // Both requests are sent only when connected; otherwise the notice fields in S.G() keep
		 // their current values.
		 if(NetworkStatus.isConnected())
		{
			String url = "http://203.0.113.26:8080/gcm/gongji?appid=720";
	
			new WebTask(this, null).Get(url, new WebTask.StringListener()
			{
				@Override
				public void onComplete( String page )
				{
					// An empty or null response leaves m_sGongjiText unchanged.
					boolean bFail = S.U().IsStringEmptyOrNull(page);
	
					if(bFail)
						return;
	
					S.G().m_sGongjiText = page;
				}
			});
		
			url = "http://203.0.113.26/notice/720/game.asp";
			
			new WebTask(this, null).Get(url, new WebTask.StringListener()
			{
	
				@Override
				public void onComplete( String page )
				{
					boolean bFail = S.U().IsStringEmptyOrNull(page);
	
					if(bFail)
						return;
					
					try
					{
						// popup values per store, separated by ';'
						String[] strInfo = page.split(";");
						int k = 0;
		
						int sktpopup = Integer.parseInt(strInfo[k++]);
						int googlepopup = Integer.parseInt(strInfo[k++]);
						int ollehpopup = Integer.parseInt(strInfo[k++]);
						int lgupluspopup = Integer.parseInt(strInfo[k++]);
						int naverpopup = Integer.parseInt(strInfo[k++]);
						
						// The first true store flag wins; when none is set, m_iGongjiPopup is left
						// as it was.
						if(B.TSTORE)
						{
							S.G().m_iGongjiPopup = sktpopup;
						}				
						else if(B.GOOGLE)
						{
							S.G().m_iGongjiPopup = googlepopup;
						}
						else if(B.OLLEH)
						{
							S.G().m_iGongjiPopup = ollehpopup;
						}
						else if(B.LGUPLUS)
						{
							S.G().m_iGongjiPopup = lgupluspopup;
						}
						else if(B.NAVER)
						{
							S.G().m_iGongjiPopup = naverpopup;
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		 }
	}
	
	@Override
	public void onSignInFailed()
	{
		// A failed sign-in drops any pending leaderboard request.
		S.G().m_bShowLeaderboard = false;
	}

	@Override
	public void onSignInSucceeded()
	{
		GooglePlayGameService.SetPlayerName();

		// The leaderboard is shown only if it was requested before sign-in finished, and the
		// request is cleared in every case.
		if (S.G().m_bShowLeaderboard)
		{
			GooglePlayGameService.ShowLeaderBoard();
		}

		S.G().m_bShowLeaderboard = false;
	}

	/**
	 * Passed to AdPopcorn in onCreate; the points it receives are added through AddHeartFree and
	 * shown in a formatted toast.
	 */
	public AdPopcorn.EndListener m_AdPopCornListener = new AdPopcorn.EndListener()
	{
		@Override
		public void onComplete( int point )
		{
			// 팝업 스크린 종료시, 획득된 포인트 뿌려줌
			S.G().AddHeartFree(point);
			ToastMessage.Show(Res.GetString(R.string.item_heartfree, point));
		}
	};
}
