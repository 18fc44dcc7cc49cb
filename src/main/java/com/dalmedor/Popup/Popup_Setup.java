/*
 * Builds the settings popup: a frame, a title, a chart and a close button, then five rows for
 * music, sound, mail, help and update. Touch-down gives the touched row a pressed effect. Touch-up
 * acts on it: music cycles through three modes, sound toggles, mail starts a send intent, help
 * opens another popup and update opens a browser. BgmButtonReset and SoundButtonReset keep the
 * visuals in line with the stored settings.
 */
package com.dalmedor.Popup;

import android.content.Intent;

import com.ace.Assist.AceHelper;
import com.ace.Framework.Popup;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Framework.Res;
import com.ace.Manager.AppManager;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.B;
import com.dalmedor.Assist.S;
import com.dalmedor.Manager.SoundPlayManager;

import kr.dalmedor.gostop_hong.R;

import org.cocos2d.nodes.CCSprite;

public class Popup_Setup extends Popup_Base {
	
	/**
	 * Points at whichever of m_spriteSoundOn or m_spriteSoundOff is visible, so the touch checks
	 * hit the shown button. It stays null until SoundButtonReset runs at the end of the
	 * constructor.
	 */
	CCSprite m_spriteSound;
	CCSprite m_spriteBgm = CCSprite.sprite("setup/setup_btn1.png"); // 음악 ON/OFF
	/**
	 * The on and off buttons share one texture and the same position (75, 184). They differ only
	 * by the on or off label child added to each, and only one is visible at a time.
	 */
	CCSprite m_spriteSoundOn = CCSprite.sprite("setup/setup_btn2.png"); // 소리 ON/OFF
	CCSprite m_spriteSoundOff = CCSprite.sprite("setup/setup_btn2.png"); // 소리 ON/OFF
	CCSprite m_spriteMail = CCSprite.sprite("setup/setup_btn3.png"); // 메일
	CCSprite m_spriteUpdate = CCSprite.sprite("setup/setup_btn4.png"); // 업데이트
	CCSprite m_spriteHelp = CCSprite.sprite("setup/setup_btn5.png"); // 설명서
	CCSprite m_spriteBgmText = CCSprite.sprite("setup/bgm_1.png"); // 음악 ON/OFF
	
	public Popup_Setup(PopupListener listener) {
		super(0, 0, listener);
		
		
		// 팝업 틀 붙이기
		Cocos2dManager.AddChild(this, "main/skin.jpg", DLG_X, DLG_Y);
		Cocos2dManager.AddChild(this, "setup/title_set.png", 62, 30);
		Cocos2dManager.AddChild(this, "setup/chart.png", 70, 552);
		m_spriteNo = Cocos2dManager.AddChild(this, "common/btn_close.png", 188, 740);
		
		Cocos2dManager.AddChild(this, m_spriteBgm, 75, 94);
		Cocos2dManager.AddChild(m_spriteBgm, m_spriteBgmText, 68, 42);
		Cocos2dManager.AddChild(this, m_spriteSoundOn, 75, 184);
		Cocos2dManager.AddChild(this, m_spriteSoundOff, 75, 184);
		Cocos2dManager.AddChild(this, m_spriteMail, 75, 274);
		Cocos2dManager.AddChild(this, m_spriteHelp, 75, 364);
		Cocos2dManager.AddChild(this, m_spriteUpdate, 75, 454);

		Cocos2dManager.AddChild(m_spriteSoundOn, "setup/btn_on.png", 174, 22);
		Cocos2dManager.AddChild(m_spriteSoundOff, "setup/btn_off.png", 174, 22);

		// Both resets must run before any touch arrives, because SoundButtonReset is what assigns
		// m_spriteSound.
		BgmButtonReset();
		SoundButtonReset();
	}

	@Override
	public void onTouchDown(float fLocationX, float fLocationY) {
		super.onTouchDown(fLocationX, fLocationY);

		if (TouchDownCheck(m_spriteBgm, fLocationX, fLocationY)) {
			ButtonDownEffect(m_spriteBgm, true);
		} else if (TouchDownCheck(m_spriteSound, fLocationX, fLocationY)) {
			ButtonDownEffect(m_spriteSound, true);
		} else if (TouchDownCheck(m_spriteMail, fLocationX, fLocationY)) {
			ButtonDownEffect(m_spriteMail, true);
		} else if (TouchDownCheck(m_spriteHelp, fLocationX, fLocationY)) {
			ButtonDownEffect(m_spriteHelp, true);
		} else if (TouchDownCheck(m_spriteUpdate, fLocationX, fLocationY)) {
			ButtonDownEffect(m_spriteUpdate, true);
		}
	}

	@Override
	public void onTouchUp(float fLocationX, float fLocationY) {
		super.onTouchUp(fLocationX, fLocationY);

		if (TouchUpCheck(m_spriteBgm, fLocationX, fLocationY)) {
			// Music mode cycles 0 → 1 → 2 → 0, where 0 means off. For example, 2 plus one gives 3,
			// which wraps back to 0.
			S.G().m_iBGMType++;
			if (S.G().m_iBGMType > 2) S.G().m_iBGMType = 0;
			BgmButtonReset();
			// The track is stopped in every case. Moving between modes 1 and 2 therefore restarts
			// playback, and mode 0 leaves it stopped.
			SoundPlayManager.StopBGM();
			if (S.G().m_iBGMType == 0) AceHelper.m_bBGM = false;
			else {
				AceHelper.m_bBGM = true;
				SoundPlayManager.PlayBGM();
			}
		} else if (TouchUpCheck(m_spriteSound, fLocationX, fLocationY)) {
			AceHelper.m_bSound = AceHelper.m_bSound ? false : true;
			SoundButtonReset();
		} else if (TouchUpCheck(m_spriteMail, fLocationX, fLocationY)) {
			String[] mailto = { "support@mail.example" };
			// Builds an ACTION_SEND intent with the support address as recipient. The subject is
			// the app name followed by the email_txt1 string, and the intent is started from the
			// main activity.
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("plain/text");
			intent.putExtra(Intent.EXTRA_EMAIL, mailto);
			intent.putExtra(
					Intent.EXTRA_SUBJECT,
					AppManager.GetMainActivity().getResources().getString(R.string.app_name) + Res.GetString(R.string.email_txt1));
			AppManager.GetMainActivity().startActivity(intent);
		} else if (TouchUpCheck(m_spriteHelp, fLocationX, fLocationY)) {
			Popup.Show(new Popup_Help(null));
		} else if (TouchUpCheck(m_spriteUpdate, fLocationX, fLocationY)) {
			S.U().CallWebBrowser(B.GetMarketURL());
		}
	}

	
	/**
	 * Maps modes 0, 1 and 2 to the off, first and second music label textures. Any other value
	 * leaves the texture unchanged.
	 */
	public void BgmButtonReset() {
		if (S.G().m_iBGMType == 0) {
			Cocos2dManager.ChangeSpriteTexture(m_spriteBgmText, "setup/bgm_off.png");
		} else if (S.G().m_iBGMType == 1) {
			Cocos2dManager.ChangeSpriteTexture(m_spriteBgmText, "setup/bgm_1.png");
		} else if (S.G().m_iBGMType == 2) {
			Cocos2dManager.ChangeSpriteTexture(m_spriteBgmText, "setup/bgm_2.png");
		}
		
	}
	
	
	public void SoundButtonReset() {
		if (AceHelper.m_bSound) {
			m_spriteSoundOn.setVisible(true);
			m_spriteSoundOff.setVisible(false);
			m_spriteSound = m_spriteSoundOn;
		} else {
			m_spriteSoundOn.setVisible(false);
			m_spriteSoundOff.setVisible(true);
			m_spriteSound = m_spriteSoundOff;
		}
	}

	
}
