/*
 * Turns game events into sound clip resources and hands them to Sound's effect and
 * background-music calls. Most event methods follow one pattern: usertype 1 selects a hong_ clip,
 * often choosing between variants by the result of S.U().GetRandom, while any other usertype
 * selects a man_ or woman_ clip according to S.G().m_bComMan. Every method is static and the class
 * holds no fields, so calls may come in any order; beyond the arguments, behaviour depends only on
 * that flag, m_iBGMType and the GetRandom results.
 */
package com.dalmedor.Manager;

import com.ace.Framework.Sound;
import com.dalmedor.Assist.S;

import kr.dalmedor.gostop_hong.R;

public final class SoundPlayManager{
	
	/**
	 * Does nothing; all members are static, so no instance is needed to play a sound.
	 */
	public SoundPlayManager(){
				
		
	}	
	
	/**
	 * go must be 1 to 9; any other value, such as 0 or 10, matches no case and plays nothing. For
	 * example, usertype 2 with m_bComMan true and go 3 plays man_3go.
	 */
	public static void PlayGo(int usertype, int go)
	{
		// Only the exact value 1 selects the hong_ set; 0, 2 and negative values all fall through
		// to the else branch.
		if(usertype == 1){
			switch(go){
			case 1:		Sound.PlayEffect(R.raw.hong_1go);		 break;
			case 2:		Sound.PlayEffect(R.raw.hong_2go);		 break;
			case 3:		Sound.PlayEffect(R.raw.hong_3go);		 break;
			case 4:		Sound.PlayEffect(R.raw.hong_4go);		 break;
			case 5:		Sound.PlayEffect(R.raw.hong_5go);		 break;
			case 6:		Sound.PlayEffect(R.raw.hong_6go);		 break;
			case 7:		Sound.PlayEffect(R.raw.hong_7go);		 break;
			case 8:		Sound.PlayEffect(R.raw.hong_8go);		 break;
			case 9:		Sound.PlayEffect(R.raw.hong_9go);		 break;			
			}
		} else {
			// The flag is read afresh on every call, so changing it between calls switches the
			// voice set from the next call on.
			if(S.G().m_bComMan){
				switch(go){
				case 1:		Sound.PlayEffect(R.raw.man_1go);		 break;
				case 2:		Sound.PlayEffect(R.raw.man_2go);		 break;
				case 3:		Sound.PlayEffect(R.raw.man_3go);		 break;
				case 4:		Sound.PlayEffect(R.raw.man_4go);		 break;
				case 5:		Sound.PlayEffect(R.raw.man_5go);		 break;
				case 6:		Sound.PlayEffect(R.raw.man_6go);		 break;
				case 7:		Sound.PlayEffect(R.raw.man_7go);		 break;
				case 8:		Sound.PlayEffect(R.raw.man_8go);		 break;
				case 9:		Sound.PlayEffect(R.raw.man_9go);		 break;			
				}				
			} else {
				switch(go){
				case 1:		Sound.PlayEffect(R.raw.woman_1go);		 break;
				case 2:		Sound.PlayEffect(R.raw.woman_2go);		 break;
				case 3:		Sound.PlayEffect(R.raw.woman_3go);		 break;
				case 4:		Sound.PlayEffect(R.raw.woman_4go);		 break;
				case 5:		Sound.PlayEffect(R.raw.woman_5go);		 break;
				case 6:		Sound.PlayEffect(R.raw.woman_6go);		 break;
				case 7:		Sound.PlayEffect(R.raw.woman_7go);		 break;
				case 8:		Sound.PlayEffect(R.raw.woman_8go);		 break;
				case 9:		Sound.PlayEffect(R.raw.woman_9go);		 break;				
				}								
			}
		}
	}
	
	/**
	 * Only the usertype 1 branch has two variants; the man_ and woman_ branches each have a single
	 * clip.
	 */
	public static void PlayGodori(int usertype)
	{
		if(usertype == 1){
			// A result of 1 plays the 01 variant and any other result, not only 2, plays 02, so
			// this two-way pattern always plays exactly one clip. The same holds wherever it
			// recurs below.
			if(S.U().GetRandom(1, 2) == 1){
				Sound.PlayEffect(R.raw.hong_godori01);
			}else{
				Sound.PlayEffect(R.raw.hong_godori02);
			}
		} else {
			if(S.G().m_bComMan){			
				Sound.PlayEffect(R.raw.man_godori);
			}else{
				Sound.PlayEffect(R.raw.woman_godori);				
			}
		}
	}
	
	/**
	 * All three voice sets have two variants here, unlike most event methods.
	 */
	public static void PlayBBuk(int usertype)
	{		
		if(usertype == 1){
			if(S.U().GetRandom(1, 2) == 1){
				Sound.PlayEffect(R.raw.hong_bbuk01);
			}else{
				Sound.PlayEffect(R.raw.hong_bbuk02);
			}
		} else {
			if(S.G().m_bComMan){						
				if(S.U().GetRandom(1, 2) == 1){
					Sound.PlayEffect(R.raw.man_bbuk01);
				}else{
					Sound.PlayEffect(R.raw.man_bbuk02);
				}						
			}else{							
				if(S.U().GetRandom(1, 2) == 1){
					Sound.PlayEffect(R.raw.woman_bbuk01);
				}else{
					Sound.PlayEffect(R.raw.woman_bbuk02);
				}												
			}
		}
		// Requested after the voice clip on every path, so one call yields both a voice and the
		// e_bbuk effect.
		Sound.PlayEffect(R.raw.e_bbuk);
	}
	
	/**
	 * Same selection as PlayGodori: two hong_ variants, one clip each for the man_ and woman_
	 * sets.
	 */
	public static void PlayBomb(int usertype)
	{
		if(usertype == 1){
			if(S.U().GetRandom(1, 2) == 1){
				Sound.PlayEffect(R.raw.hong_bomb01);
			}else{
				Sound.PlayEffect(R.raw.hong_bomb02);
			}
		} else {
			if(S.G().m_bComMan){										
				Sound.PlayEffect(R.raw.man_bomb);						
			}else{							
				Sound.PlayEffect(R.raw.woman_bomb);												
			}
		}
	}
	
	/**
	 * Follows the PlayBomb pattern with the ddadak clips.
	 */
	public static void PlayDDadak(int usertype)
	{	
		if(usertype == 1){
			if(S.U().GetRandom(1, 2) == 1){
				Sound.PlayEffect(R.raw.hong_ddadak01);
			}else{
				Sound.PlayEffect(R.raw.hong_ddadak02);
			}
		} else {
			if(S.G().m_bComMan){										
				Sound.PlayEffect(R.raw.man_ddadak);						
			}else{							
				Sound.PlayEffect(R.raw.woman_ddadak);												
			}
		}		
	}
	
	/**
	 * Follows the PlayBomb pattern with the jabbuk clips.
	 */
	public static void PlayJaBBuk(int usertype)
	{		
		if(usertype == 1){
			if(S.U().GetRandom(1, 2) == 1){
				Sound.PlayEffect(R.raw.hong_jabbuk01);
			}else{
				Sound.PlayEffect(R.raw.hong_jabbuk02);
			}
		} else {
			if(S.G().m_bComMan){										
				Sound.PlayEffect(R.raw.man_jabbuk);						
			}else{							
				Sound.PlayEffect(R.raw.woman_jabbuk);												
			}
		}
	}
	
	/**
	 * usertype 1 picks among three clips via GetRandom(1, 3); a result outside 1 to 3 would match
	 * no case and play nothing. The other two sets keep the two-way choice.
	 */
	public static void PlayBonusCardTurn(int usertype)
	{
		int rnd;
	
		if(usertype == 1){		
			rnd = S.U().GetRandom(1, 3);
			switch(rnd){
			case 1: Sound.PlayEffect(R.raw.hong_good01);	break;
			case 2: Sound.PlayEffect(R.raw.hong_good02);	break;
			case 3: Sound.PlayEffect(R.raw.hong_good03);	break;
			}
		} else {
			if(S.G().m_bComMan){						
				if(S.U().GetRandom(1, 2) == 1){
					Sound.PlayEffect(R.raw.man_good01);
				}else{
					Sound.PlayEffect(R.raw.man_good02);
				}	
			}else{	
				if(S.U().GetRandom(1, 2) == 1){
					Sound.PlayEffect(R.raw.woman_good01);
				}else{
					Sound.PlayEffect(R.raw.woman_good02);
				}				
			}
		}
	}

	/**
	 * Follows the PlayBomb pattern with the chongtong clips.
	 */
	public static void PlayChongTong(int usertype)
	{		
		if(usertype == 1){
			if(S.U().GetRandom(1, 2) == 1){
				Sound.PlayEffect(R.raw.hong_chongtong01);
			}else{
				Sound.PlayEffect(R.raw.hong_chongtong02);
			}
		} else {
			if(S.G().m_bComMan){										
				Sound.PlayEffect(R.raw.man_chongtong);						
			}else{							
				Sound.PlayEffect(R.raw.woman_chongtong);												
			}
		}
	}

	/**
	 * Follows the PlayBomb pattern with the jjok clips.
	 */
	public static void PlayJJok(int usertype)
	{		
		if(usertype == 1){
			if(S.U().GetRandom(1, 2) == 1){
				Sound.PlayEffect(R.raw.hong_jjok01);
			}else{
				Sound.PlayEffect(R.raw.hong_jjok02);
			}
		} else {
			if(S.G().m_bComMan){										
				Sound.PlayEffect(R.raw.man_jjok);						
			}else{							
				Sound.PlayEffect(R.raw.woman_jjok);												
			}
		}
	}	
	
	/**
	 * Variant counts differ by set here: three for hong_, one for man_ and two for woman_, so
	 * m_bComMan also decides whether GetRandom is called at all.
	 */
	public static void PlayBonusCardPutDown(int usertype)
	{
		int rnd;
		
		if(usertype == 1){
			rnd = S.U().GetRandom(1, 3);
			switch(rnd){
			case 1: Sound.PlayEffect(R.raw.hong_take01);	break;
			case 2: Sound.PlayEffect(R.raw.hong_take02);	break;
			case 3: Sound.PlayEffect(R.raw.hong_take03);	break;
			}
		} else {
			if(S.G().m_bComMan){						
				Sound.PlayEffect(R.raw.man_take);						
			}else{
				if(S.U().GetRandom(1, 2) == 1){
					Sound.PlayEffect(R.raw.woman_take01);
				}else{
					Sound.PlayEffect(R.raw.woman_take02);
				}				
			}
		}
	}
	
	/**
	 * Only score values 2, 3, 4 and 5 produce sound, with score 2 mapped to the b3gwang clips; any
	 * other score, such as 1 or 6, plays nothing. For example, score 4 with usertype 1 plays
	 * hong_4gwang01 or hong_4gwang02.
	 */
	public static void PlayGwang(int usertype, int score)
	{		
		if(score == 2){
			if(usertype == 1){
				if(S.U().GetRandom(1, 2) == 1){
					Sound.PlayEffect(R.raw.hong_b3gwang01);
				}else{
					Sound.PlayEffect(R.raw.hong_b3gwang02);
				}
			} else {
				if(S.G().m_bComMan){						
					Sound.PlayEffect(R.raw.man_b3gwang);						
				}else{
					Sound.PlayEffect(R.raw.woman_b3gwang);				
				}
			}
		}else if(score == 3){
			if(usertype == 1){
				if(S.U().GetRandom(1, 2) == 1){
					Sound.PlayEffect(R.raw.hong_3gwang01);
				}else{
					Sound.PlayEffect(R.raw.hong_3gwang02);
				}
			} else {		
				if(S.G().m_bComMan){						
					Sound.PlayEffect(R.raw.man_3gwang);						
				}else{
					Sound.PlayEffect(R.raw.woman_3gwang);				
				}
			}
		}else if(score == 4){
			if(usertype == 1){
				if(S.U().GetRandom(1, 2) == 1){
					Sound.PlayEffect(R.raw.hong_4gwang01);
				}else{
					Sound.PlayEffect(R.raw.hong_4gwang02);
				}
			} else {
				if(S.G().m_bComMan){						
					Sound.PlayEffect(R.raw.man_4gwang);						
				}else{
					Sound.PlayEffect(R.raw.woman_4gwang);				
				}
			}				
		}else if(score == 5){
			if(usertype == 1){
				if(S.U().GetRandom(1, 2) == 1){
					Sound.PlayEffect(R.raw.hong_5gwang01);
				}else{
					Sound.PlayEffect(R.raw.hong_5gwang02);
				}
			} else {
				if(S.G().m_bComMan){			
					Sound.PlayEffect(R.raw.man_5gwang);						
				}else{
					Sound.PlayEffect(R.raw.woman_5gwang);				
				}
			}				
		}
	}

	/**
	 * Follows the PlayBomb pattern with the hongdan clips.
	 */
	public static void PlayHongdan(int usertype)
	{	
		if(usertype == 1){
			if(S.U().GetRandom(1, 2) == 1){
				Sound.PlayEffect(R.raw.hong_hongdan01);
			}else{
				Sound.PlayEffect(R.raw.hong_hongdan02);
			}
		} else {
			if(S.G().m_bComMan){				
				Sound.PlayEffect(R.raw.man_hongdan);						
			}else{
				Sound.PlayEffect(R.raw.woman_hongdan);				
			}
		}		
	}		

	/**
	 * Follows the PlayBomb pattern with the chungdan clips.
	 */
	public static void PlayChungdan(int usertype)
	{		
		if(usertype == 1){
			if(S.U().GetRandom(1, 2) == 1){
				Sound.PlayEffect(R.raw.hong_chungdan01);
			}else{
				Sound.PlayEffect(R.raw.hong_chungdan02);
			}
		} else {
			if(S.G().m_bComMan){											
				Sound.PlayEffect(R.raw.man_chungdan);						
			}else{
				Sound.PlayEffect(R.raw.woman_chungdan);				
			}
		}		
	}
	
	/**
	 * Follows the PlayBomb pattern with the chodan clips.
	 */
	public static void PlayChodan(int usertype)
	{
		if(usertype == 1){
			if(S.U().GetRandom(1, 2) == 1){
				Sound.PlayEffect(R.raw.hong_chodan01);
			}else{
				Sound.PlayEffect(R.raw.hong_chodan02);
			}
		} else {
			if(S.G().m_bComMan){					
				Sound.PlayEffect(R.raw.man_chodan);						
			}else{
				Sound.PlayEffect(R.raw.woman_chodan);				
			}
		}		
	}
	
	/**
	 * Follows the PlayBomb pattern with the nagari clips.
	 */
	public static void PlayNagari(int usertype)
	{
		if(usertype == 1){
			if(S.U().GetRandom(1, 2) == 1){
				Sound.PlayEffect(R.raw.hong_nagari01);
			}else{
				Sound.PlayEffect(R.raw.hong_nagari02);
			}
		} else {
			if(S.G().m_bComMan){				
				Sound.PlayEffect(R.raw.man_nagari);						
			}else{
				Sound.PlayEffect(R.raw.woman_nagari);				
			}
		}		
	}
	
	public static void PlayReceivePee(int usertype, int pee){
	}
	
	/**
	 * Voice selection matches PlayBomb, but e_shake is then requested on every path, as PlayBBuk
	 * does with its effect.
	 */
	public static void PlayShake(int usertype){

		if(usertype == 1){
			if(S.U().GetRandom(1, 2) == 1){
				Sound.PlayEffect(R.raw.hong_shake01);
			}else{
				Sound.PlayEffect(R.raw.hong_shake02);
			}
		} else {
			if(S.G().m_bComMan){				
				Sound.PlayEffect(R.raw.man_shake);						
			}else{	
				Sound.PlayEffect(R.raw.woman_shake);				
			}
		}			
		Sound.PlayEffect(R.raw.e_shake);
	}
	
	/**
	 * Voice selection matches PlayBomb, and e_ssakssl follows on every path after the voice clip.
	 */
	public static void PlaySSakssl(int usertype){
		
		if(usertype == 1){
			if(S.U().GetRandom(1, 2) == 1){
				Sound.PlayEffect(R.raw.hong_ssakssl01);
			}else{
				Sound.PlayEffect(R.raw.hong_ssakssl02);
			}
		} else {
			if(S.G().m_bComMan){				
				Sound.PlayEffect(R.raw.man_ssakssl);						
			}else{
				Sound.PlayEffect(R.raw.woman_ssakssl);				
			}
		}
		Sound.PlayEffect(R.raw.e_ssakssl);
	}
	
	/**
	 * Three hong_ variants chosen by GetRandom(1, 3), as in PlayBonusCardTurn, and two variants
	 * for each of the man_ and woman_ sets.
	 */
	public static void PlayBad(int usertype){
		int rnd;
		if(usertype == 1){
			rnd = S.U().GetRandom(1, 3);
			switch(rnd){
			case 1: Sound.PlayEffect(R.raw.hong_bad01);	break;
			case 2: Sound.PlayEffect(R.raw.hong_bad02);	break;
			case 3: Sound.PlayEffect(R.raw.hong_bad03);	break;
			}			
		} else {
			if(S.G().m_bComMan){			
				if(S.U().GetRandom(1, 2) == 1){
					Sound.PlayEffect(R.raw.man_bad01);	
				}else{
					Sound.PlayEffect(R.raw.man_bad02);	
				}		
			}else{	
				if(S.U().GetRandom(1, 2) == 1){
					Sound.PlayEffect(R.raw.woman_bad01);	
				}else{
					Sound.PlayEffect(R.raw.woman_bad02);	
				}
			}
		}
	}
	
	/**
	 * Follows the PlayBomb pattern with the stop clips.
	 */
	public static void PlayStop(int usertype){
		if(usertype == 1){
			if(S.U().GetRandom(1, 2) == 1){
				Sound.PlayEffect(R.raw.hong_stop01);
			}else{
				Sound.PlayEffect(R.raw.hong_stop02);
			}
		} else {
			if(S.G().m_bComMan){		
				Sound.PlayEffect(R.raw.man_stop);						
			}else{
				Sound.PlayEffect(R.raw.woman_stop);				
			}			
		}
	}
	
	/**
	 * Event sounds from here on take no usertype and request one fixed clip, whatever m_bComMan
	 * holds.
	 */
	public static void PlayWin(){
		Sound.PlayEffect(R.raw.e_win);
	}
	
	public static void PlayLose(){
		Sound.PlayEffect(R.raw.e_lose);
	}
	
	public static void PlayBankruptcyUser(){
		 			
	}
	
	public static void PlayBankruptcyCom(){
	
	}
	
	public static void PlayGameOpening(){
	
	}
	
	public static void PlayMyTurn(){
		Sound.PlayEffect(R.raw.e_myturn);
	}
	
	public static void PlayMenuSelect(){
		Sound.PlayEffect(R.raw.e_button);
	}
	
	public static void PlayBisang(){
		Sound.PlayEffect(R.raw.e_bisang);
	}	
	
	public static void PlayTTicBasic(){
		Sound.PlayEffect(R.raw.e_basic);
	}
	
	public static void PlayTTicStrong(){
		Sound.PlayEffect(R.raw.e_strong);
	}	
	
	public static void PlayTTicEmpty(){
		Sound.PlayEffect(R.raw.e_empty);
	}	
	
	public static void PlayPopup(){
		Sound.PlayEffect(R.raw.e_popup);
	}
	
	public static void PlayPopupGostop(){
		Sound.PlayEffect(R.raw.e_popupgostop);
	}
	
	public static void PlayPiece(){
		Sound.PlayEffect(R.raw.e_move);
	}
	
	/**
	 * Requests the same e_move clip as PlayPiece, so the two calls currently sound identical.
	 */
	public static void PlayPiece2(){
		Sound.PlayEffect(R.raw.e_move);
	}
	
	public static void PlayTime(){
		Sound.PlayEffect(R.raw.e_time);
	}	
	
	public static void PlayMix(){
		Sound.PlayEffect(R.raw.e_mix);
	}

	/**
	 * Goes through PlayEffect, not PlayBgm, and always uses the hong_ clip regardless of
	 * m_bComMan.
	 */
	public static void PlayIntro(){
		Sound.PlayEffect(R.raw.hong_intro);
	}		
	
	/**
	 * m_iBGMType 1 or 2 chooses the track; any other value, such as 0, makes no Sound call at all.
	 */
	public static void PlayBGM(){
		if(S.G().m_iBGMType == 1){
			Sound.PlayBgm(R.raw.main_bgm1);				
		}
		else if(S.G().m_iBGMType == 2){
			Sound.PlayBgm(R.raw.main_bgm2);
		}
	}	
	
	/**
	 * Calls StopBgm without consulting m_iBGMType, so it is the same call whichever track PlayBGM
	 * chose.
	 */
	public static void StopBGM(){
		Sound.StopBgm();
	}
}
