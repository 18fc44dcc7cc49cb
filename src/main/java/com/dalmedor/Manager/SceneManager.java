/*
 * Runs the game's scene flow as one shared instance. It builds a scene from a numeric id, pushes
 * or pops it on the cocos2d director, and forwards pause, resume, back-key and touch events to the
 * live scene. These events are forwarded only when m_iSceneState is 2, so a scene that is still
 * being built or replaced gets none. Popups held in S.G() take back-key and touch input ahead of
 * the scene.
 */
package com.dalmedor.Manager;

import android.content.DialogInterface;
import android.view.MotionEvent;

import com.ace.Assist.AceHelper;
import com.ace.Framework.Dialog;
import com.ace.Framework.Res;
import com.ace.Framework.Scene_Base;
import com.ace.Framework.Sound;
import com.ace.Interface.SceneManager_Interface;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;
import com.dalmedor.Scene.Scene_GameMain;
import com.dalmedor.Scene.Scene_Loading;
import com.dalmedor.Scene.Scene_Logo;
import com.dalmedor.Scene.Scene_Optin;
import com.dalmedor.Scene.Scene_Stage;

import kr.dalmedor.gostop_hong.R;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4B;

public class SceneManager implements SceneManager_Interface
{
	private static SceneManager m_instance = null;

	private Scene_Loading m_SceneLoading;
	private Scene_Base m_Scene;
	/**
	 * It is 0 while a new scene is built and pushed.
	 */
	public int m_iSceneState = 0; // 1 = switching scenes, 2 = scene ready
	
	public static SceneManager GetInstance()
	{
		if(m_instance == null)
		{
			m_instance = new SceneManager();
		}
		
		return m_instance;
	}
	
	/**
	 * Only the shared reference is dropped, so the next GetInstance builds a fresh manager with no
	 * scene.
	 */
	public void Destroy()
	{
		m_instance = null;
	}
	
	public Scene_Base GetScene() {
		return m_Scene;
	}
	
	/**
	 * Returns the id that NewScene stored as the scene's tag, and needs a current scene.
	 */
	public int GetSceneID()
	{
		return m_Scene.getTag();
	}
	
	private CCScene NewScene(int sceneid)
	{
		// Each new scene starts with scene touches enabled, whatever the previous scene left.
		S.G().m_bTouchEnable = true;
			
		CCScene scene = CCScene.node();
		m_Scene = null;
			
		switch(sceneid)
		{
		case 0:
			m_Scene = new Scene_Loading();	
			break;
		case 1:
			m_Scene = new Scene_Optin();
			break;
		case 2:
			m_Scene = new Scene_Logo();
			break;
		case 3:
			m_Scene = new Scene_Stage();
			break;
		case 4:
			m_Scene = new Scene_GameMain();
			break;
		}
		
		if(m_Scene != null)
		{
			m_Scene.setTag(sceneid);
			m_Scene.scheduleUpdate();
			m_Scene.setIsTouchEnabled(true);
			m_Scene.onInit();
		}
				
		scene.addChild(m_Scene);
		
		return scene;
	}
	
	public void SoundBgmPlay(int sceneid)
	{
		if(sceneid == 3) // stage
		{
			SoundPlayManager.PlayBGM();
		}
	}
	
	public void StartLoadingScene()
	{
		CCScene scene = NewScene(0);
    	// runWithScene starts the director with this as its first scene, and later scenes are
    	// pushed on top of it.
    	CCDirector.sharedDirector().runWithScene(scene);
    	m_SceneLoading = (Scene_Loading)m_Scene;
	}
	
	public void StartFirstScene()
	{
		m_iSceneState = 0;
	
		// opt-in until consent is given, then logo
		PushScene(AceHelper.m_bOptin ? 2 : 1);

		m_iSceneState = 2;
	}
	
	public void CallScene(final int sceneid)
	{
		// The pop, cache clear and push run in that order on the main activity's UI thread.
		S.MainActivity.runOnUiThread(new Runnable() 
		{			
			public void run() 
			{
				m_iSceneState = 1;
				
				PopScene();
				
				CacheClear();
				
				m_iSceneState = 0;
				
				PushScene(sceneid);
				
				m_iSceneState = 2;
			}
		});
	}
	
	private void PopScene()
	{		
		// The outgoing scene and the shared popup, action and effect managers are cleared before
		// the director pops it, so nothing from the old scene carries into the next.
		m_Scene.stopAllActions();
		m_Scene.removeAllChildren(true);
		S.G().m_PopupManager.Reset();
		S.G().m_ActionManager.Reset();
		S.G().m_EffectManager.Reset();
		CCDirector.sharedDirector().popScene();
	}
	
	private void PushScene(int sceneid)
	{
		CCScene scene = NewScene(sceneid);
		CCDirector.sharedDirector().pushScene(scene);
		
		// stage bgm
		SoundBgmPlay(sceneid);		
	}
	
	public void CacheClear()
	{
	}
	
	public CCColorLayer GetLoadingLayer()
	{
		// This is a 480 by 800 black layer with the loading image added at 0, 355. It starts
		// hidden, and the caller makes it visible.
		CCColorLayer layer = CCColorLayer.node(ccColor4B.ccBLACK, 480, 800);		
		CCSprite sprite = CCSprite.sprite("logo/loading.png");
		Cocos2dManager.AddChild(layer, sprite, 0, 355);
		
		layer.setVisible(false);
		return layer;
	}
	
	public void onPause()
	{
		// Background music and the shared managers pause before the scene's own handler runs.
		if(m_Scene != null && m_iSceneState == 2)
		{
			Sound.PauseBgm();
			
			S.G().m_PopupManager.Pause();
			S.G().m_ActionManager.Pause();
			S.G().m_EffectManager.Pause();
			
			m_Scene.onPause();
		}
	}
	
	public void onPausePopup()
	{			
		if(m_Scene != null && m_iSceneState == 2)
		{
			m_Scene.onPausePopup();
		}
	}
	
	public void onResume()
	{
		if(m_Scene != null && m_iSceneState == 2)
		{
			Sound.ResumeBgm();
			
			S.G().m_PopupManager.Resume();
			S.G().m_ActionManager.Resume();
			S.G().m_EffectManager.Resume();
			
			m_Scene.onResume();
		}
	}
	
	public void onResumePopup()
	{
		if(m_Scene != null && m_iSceneState == 2)
		{
			m_Scene.onResumePopup();
		}
	}
	
	public void onKeyBack()
	{
		if(S.G().m_bKeyDownEnable)
		{
			if(m_Scene != null && m_iSceneState == 2)
			{			
				// An open popup takes the back key, and the scene sees it only when no popup is
				// showing.
				if(S.G().m_PopupManager.IsPopup())
				{
					S.G().m_PopupManager.KeyBack();
				}
				else
				{
					m_Scene.onKeyBack();
				}
			}
		}
	}
	
	public void onTouchEvent(MotionEvent event)
	{
		if(m_Scene != null && m_iSceneState == 2)
		{
			int action = event.getAction();	
			
			// Android gives y downward from the top, and convertToGL turns it into cocos2d
			// coordinates with y upward from the bottom.
			CGPoint point = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
			
			if(S.G().m_PopupManager.IsPopup())
			{
				if(action == MotionEvent.ACTION_DOWN)
				{
					S.G().m_PopupManager.TouchDownCheck(point.x, point.y);
				}
				else if(action == MotionEvent.ACTION_UP)
				{				
					S.G().m_PopupManager.TouchUpCheck(point.x, point.y);
				}	
				else if(action == MotionEvent.ACTION_MOVE)
				{				
					S.G().m_PopupManager.TouchMoveCheck(point.x, point.y);
				}
			}
			else if(S.G().m_bTouchEnable)
			{
				if(action == MotionEvent.ACTION_DOWN)
				{
					m_Scene.onTouchDown(point.x, point.y);
				}
				else if(action == MotionEvent.ACTION_UP)
				{				
					m_Scene.onTouchUp(point.x, point.y);
				}
				else if(action == MotionEvent.ACTION_MOVE)
				{				
					m_Scene.onTouchMove(point.x, point.y);
				}
			}
		}
	}
	
	public boolean CheckHacking()
	{
		// On a positive check the flag is set and a dialog whose button ends the app is shown.
		// True is returned at once, without waiting for the dialog.
		if(S.U().CheckGameCIH() == true)
		{
			AceHelper.m_bGameCih = true;
			
			Dialog.Show(Res.GetString(R.string.rooting), new android.content.DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which)
				{
					S.MainActivity.AppFinish();
				}									
			});
			
			return true;
		}
		
		return false;
	}
}
