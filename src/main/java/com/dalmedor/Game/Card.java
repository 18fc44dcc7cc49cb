/*
 * Draws one hwatu card as a cocos2d node: a front image picked by card number, a back image,
 * status marks, a dimming layer, a shadow and a small black info box with a text label. The
 * constructor builds this child tree once and sorts the card number into a group ID and scoring
 * flags with one switch. Init resets the per-deal flags and mark visibility between rounds. The
 * Show/Hide methods only toggle visibility, and the size methods rescale the whole node, so a
 * caller can change how a card looks without rebuilding it.
 */
package com.dalmedor.Game;

import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class Card extends CCNode {
	//화투카드 가로크기
	static public final int H_WIDTH = 102;
	//화투카드 세로크기
	static public final int H_HEIGHT = 158;
	//유저 소형카드 스케일
	static public final float SMALLSCALE = 0.442f;
	//유저 중형카드 스케일
	static public final float MIDDLESCALE = 0.576f;
	//팝업 상단 카드 스케일
	static public final float POPUPSCALE = 0.94f;
	//유저 대형카드 스케일
	static public final float LARGESCALE = 0.665f;
	//바다크 카드 스케일
	static public final float XLARGESCALE = 1.0f;
	
	//on/off
	public boolean m_bEnable = true;
	//시작패 여부
	public boolean m_bBeginPae;	
	//끝판 여부
	public boolean m_bEndPae;	
	//3장패 여부
	public boolean m_bThreePae;	
	//특수폭탄패 여부
	public boolean m_bSpecialBomb;
	//주 미션 카드 여부
	public boolean m_bMainMission;
	//부 미션 카드 여부
	public boolean m_bSubMission;
	
	//이미지
	//카드 뒷면
	CCSprite m_spriteBack = CCSprite.sprite("card/back1.png");	
	//시작패 표시
	CCSprite m_spriteBeginMark = CCSprite.sprite("card/mark_enable.png");
	//끝판 표시
	CCSprite m_spriteEndMark = CCSprite.sprite("card/mark_disable.png");
	//3장패 또는 특수폭탄패 표시
	CCSprite m_spriteBombMark = CCSprite.sprite("card/mark_bomb.png");
	//주 미션카드 표시
	CCSprite m_spriteMainMissionMark = CCSprite.sprite("card/mark_mmission.png");
	//부 미션카드 표시
	CCSprite m_spriteSubMissionMark = CCSprite.sprite("card/mark_smission.png");
	//카드 disable 레이어
	CCColorLayer m_layerDisable = CCColorLayer.node(ccColor4B.ccc4(0, 0, 0, 100), H_WIDTH, H_HEIGHT);
	//카드 그림자
	CCColorLayer m_layerShadow = CCColorLayer.node(ccColor4B.ccc4(0, 0, 0, 50), H_WIDTH, H_HEIGHT);
	//카드 정보 레이어
	CCColorLayer m_layerInfo = CCColorLayer.node(ccColor4B.ccBLACK, 50, 50);
	/**
	 * Label inside m_layerInfo, sized to match that 50x50 box; SetCardScoreInfo changes its text.
	 */
	CCLabel m_label = Cocos2dManager.MakeLabel("1", CGSize.make(50, 50), CCLabel.TextAlignment.CENTER, 30, ccColor3B.ccWHITE);	
	
	/**
	 * Front image; it is created in the constructor because its file depends on the card number.
	 */
	CCSprite m_spriteCard;	
	/**
	 * Card number that the switch recognises in the range 1-54; any other value leaves every flag
	 * false and m_iCardID at 0.
	 */
	public int m_iCardNum;
	/**
	 * Group the card belongs to: numbers 4k-3..4k share ID k for k = 1..12 (e.g. card 30 gives
	 * (30+3)/4 = 8), bonus pee cards use 13 and card 52 uses 14.
	 */
	public int m_iCardID;
	//광
	public boolean m_bGwang;
	//오
	public boolean m_bFive;
	//홍단
	public boolean m_bHongdan;
	//피
	public boolean m_bPee;
	//피 점수
	public int m_iPeeScore;
	//끗
	public boolean m_bTen;
	//고도리
	public boolean m_bGodori;
	//초단
	public boolean m_bChodan;
	//청단
	public boolean m_bChungdan;
	//비광
	public boolean m_bBiGwang;
	//보너스피
	public boolean m_bBonusPee;
	//폭탄피
	public boolean m_bBombPee;
	
	
	/**
	 * Mission marks are attached only if m_bMissionEnable is set when the card is built, so cards
	 * created while it is off never show mission marks.
	 */
	public Card(int iCardNum) {
		this.m_iCardNum = iCardNum;		
		//크기 지정
		setContentSize(H_WIDTH, H_HEIGHT);
		//카드 FILENAME 생성
		m_spriteCard = CCSprite.sprite(GetFileName(m_iCardNum));
		
		// Shadow, back and info box start hidden; HideCardAttr below hides the status marks, while
		// the mission marks keep their default visibility until Init or ShowCardMission runs.
		m_layerShadow.setVisible(false);
		m_spriteBack.setVisible(false);
		m_layerInfo.setVisible(false);
		
		// The shadow is offset by (30, 40) from the card's origin rather than drawn on top of it.
		Cocos2dManager.AddChild(this, m_layerShadow, 30.0f, 40.0f);
		Cocos2dManager.AddChild(this, m_spriteCard, 0.0f, 0.0f);
		Cocos2dManager.AddChild(this, m_spriteBeginMark, 21.0f, 0.0f);
		Cocos2dManager.AddChild(this, m_spriteEndMark, 21.0f, 0.0f);
		Cocos2dManager.AddChild(this, m_spriteBombMark, 21.0f, 46.0f);
		if(S.G().m_bMissionEnable)
			Cocos2dManager.AddChild(this, m_spriteMainMissionMark, 0.0f, 121.0f);
		if(S.G().m_bMissionEnable)
			Cocos2dManager.AddChild(this, m_spriteSubMissionMark, 66.0f, 121.0f);
		Cocos2dManager.AddChild(this, m_layerDisable, 0.0f, 0.0f);
		Cocos2dManager.AddChild(this, m_spriteBack, 0.0f, 0.0f);
		// The info box sits at (52, 108) on the card, and the label fills it from the box's own
		// origin.
		Cocos2dManager.AddChild(this, m_layerInfo, 52.0f, 108.0f);
		Cocos2dManager.AddChild(m_layerInfo, m_label, 0.0f, 0.0f);
		
		HideCardAttr();
		
		// Each case sets the group ID and type flags; flags not set stay false from field
		// defaults, and m_iPeeScore stays 0 for non-pee cards.
		switch (m_iCardNum) {
		case 1:
			m_iCardID = 1;
			//광 특수
			m_bGwang = true;
			break;
		case 2:
			m_iCardID = 1;
			//오
			m_bFive = true;
			//홍단
			m_bHongdan = true;
			break;
		case 3:
			m_iCardID = 1;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;
		case 4:
			m_iCardID = 1;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;

		case 5:
			m_iCardID = 2;
			//열
			m_bTen = true;
			//고도리
			m_bGodori = true;
			break;
		case 6:
			m_iCardID = 2;
			//오
			m_bFive = true;
			//홍단
			m_bHongdan = true;
			break;
		case 7:
			m_iCardID = 2;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;
		case 8:
			m_iCardID = 2;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;

		case 9:
			m_iCardID = 3;
			//광 특수
			m_bGwang = true;
			break;
		case 10:
			m_iCardID = 3;
			//오
			m_bFive = true;
			//홍단
			m_bHongdan = true;
			break;
		case 11:
			m_iCardID = 3;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;
		case 12:
			m_iCardID = 3;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;

		case 13:
			m_iCardID = 4;
			//열
			m_bTen = true;
			//고도리
			m_bGodori = true;
			break;
		case 14:
			m_iCardID = 4;
			//오
			m_bFive = true;
			//초단
			m_bChodan = true;
			break;
		case 15:
			m_iCardID = 4;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;
		case 16:
			m_iCardID = 4;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;

		case 17:
			m_iCardID = 5;
			//열
			m_bTen = true;
			break;
		case 18:
			m_iCardID = 5;
			//오
			m_bFive = true;
			//초단
			m_bChodan = true;
			break;
		case 19:
			m_iCardID = 5;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;
		case 20:
			m_iCardID = 5;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;

		case 21:
			m_iCardID = 6;
			//열
			m_bTen = true;
			break;
		case 22:
			m_iCardID = 6;
			//오
			m_bFive = true;
			//청단
			m_bChungdan = true;
			break;
		case 23:
			m_iCardID = 6;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;
		case 24:
			m_iCardID = 6;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;

		case 25:
			m_iCardID = 7;
			//열
			m_bTen = true;
			break;
		case 26:
			m_iCardID = 7;
			//오
			m_bFive = true;
			//초단
			m_bChodan = true;
			break;
		case 27:
			m_iCardID = 7;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;
		case 28:
			m_iCardID = 7;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;

		case 29:
			m_iCardID = 8;
			//광 특수
			m_bGwang = true;
			break;
		case 30:
			m_iCardID = 8;
			//열
			m_bTen = true;
			//고도리
			m_bGodori = true;
			break;
		case 31:
			m_iCardID = 8;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;
		case 32:
			m_iCardID = 8;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;

		// Card 33 is a ten that carries a pee score of 2 but keeps m_bPee false; Init puts it back
		// in exactly this shape each deal.
		case 33:
			m_iCardID = 9;
			//열
			m_bTen = true;
			//쌍피
			m_iPeeScore = 2;
			break;
		case 34:
			m_iCardID = 9;
			//오
			m_bFive = true;
			//청단
			m_bChungdan = true;
			break;
		case 35:
			m_iCardID = 9;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;
		case 36:
			m_iCardID = 9;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;

		case 37:
			m_iCardID = 10;
			//열
			m_bTen = true;
			break;
		case 38:
			m_iCardID = 10;
			//오
			m_bFive = true;
			//청단
			m_bChungdan = true;
			break;
		case 39:
			m_iCardID = 10;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;
		case 40:
			m_iCardID = 10;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;

		case 41:
			m_iCardID = 11;
			//광 특수
			m_bGwang = true;
			break;
		// Card 42 counts as pee worth 2 (쌍피), unlike the other cards in group 11, which score 1.
		case 42:
			m_iCardID = 11;
			//쌍피
			m_bPee = true;
			m_iPeeScore = 2;
			break;
		case 43:
			m_iCardID = 11;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;
		case 44:
			m_iCardID = 11;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 1;
			break;

		case 45:
			m_iCardID = 12;
			//광 특수
			m_bGwang = true;
			//비광
			m_bBiGwang = true;
			break;
		case 46:
			m_iCardID = 12;
			//열
			m_bTen = true;
			break;
		case 47:
			m_iCardID = 12;
			//오
			m_bFive = true;
			break;
		// The only pee card in group 12; it scores 2 rather than 1.
		case 48:
			m_iCardID = 12;
			//피 특수
			m_bPee = true;
			m_iPeeScore = 2;
			break;

		// Bonus cards 49-51 and 53-54 all have m_iCardID 13 and score 2 or 3 (51 and 53 score 3);
		// card 52 sits between them with ID 14, m_bBombPee set, no m_bPee and a score of 0.
		case 49:
			m_iCardID = 13;
			//보너스 피
			m_bPee = true;
			m_bBonusPee = true;
			m_iPeeScore = 2;
			break;
		case 50:
			m_iCardID = 13;
			//보너스 피
			m_bPee = true;
			m_bBonusPee = true;
			m_iPeeScore = 2;
			break;
		case 51:
			m_iCardID = 13;
			//보너스 피
			m_bPee = true;
			m_bBonusPee = true;
			m_iPeeScore = 3;
			break;
		case 52:
			m_iCardID = 14;
			//폭탄피
			m_bBombPee = true;
			break;
			
		case 53:
			m_iCardID = 13;
			//보너스 피
			m_bPee = true;
			m_bBonusPee = true;
			m_iPeeScore = 3;
			break;
		case 54:
			m_iCardID = 13;
			//보너스 피
			m_bPee = true;
			m_bBonusPee = true;
			m_iPeeScore = 2;
			break;
		// An unknown number still loads a front image through GetFileName but gets ID 0 and no
		// flags.
		default:
			break;
		}		
	}
	
	/**
	 * Per-deal reset: it clears the status and mission flags and then redraws marks. Face/back,
	 * shadow and scale are left unchanged. The mission flags must be cleared before
	 * ShowCardMission, because that method only ever sets them to true.
	 */
	public void Init() {
		m_bEnable = true;
		m_bBeginPae = false;
		m_bEndPae = false;
		m_bThreePae = false;
		m_bSpecialBomb = false;
		
		m_bMainMission = false;
		m_bSubMission = false;
		
		// Card 33 may have been taken as pee last round; a new deal starts it as a ten again.
		if (m_iCardNum == 33) {
			m_bTen = true;
			m_bPee = false;
		}
		
		HideCardAttr();
		ShowCardMission();
		HideCardInfo();
	}
	
	/**
	 * Zero-pads to two digits, e.g. 5 gives "card/05.png" and 54 gives "card/54.png".
	 */
	public static String GetFileName(int iCardNum) {
		return String.format("card/%02d.png", iCardNum);
	}		
	
	/**
	 * Hit test is delegated to Cocos2dManager against this node.
	 */
	public boolean TouchCheck(float x, float y) {
		return Cocos2dManager.TouchCheck(this, x, y);			
	}
	
	//카드 표시용 그림자 보임
	public void ShowCardShadow() {
		m_layerShadow.setVisible(true);
	}
	
	//카드 표시용 그림자 가림
	public void HideCardShadow() {
		m_layerShadow.setVisible(false);
	}
	
	//카드 뒷면 보임
	public void ShowCardBack() {		
		// The front is hidden as well as the back being shown, so only one face draws.
		m_spriteCard.setVisible(false);
		m_spriteBack.setVisible(true);
	}
	
	//카드 앞면 보임
	public void HideCardBack() {
		m_spriteBack.setVisible(false);
		m_spriteCard.setVisible(true);
	}
	
	//카드 속성 보임
	public void ShowCardAttr() {	
		// Hides every mark first, so marks from an earlier call don't linger. The begin mark wins
		// over the end mark, so a card with both flags shows only the begin mark. The three-card
		// and special-bomb flags share one bomb sprite, and m_bEnable false adds the dimming
		// layer.
		HideCardAttr();
		
		if(m_bBeginPae)
			m_spriteBeginMark.setVisible(true);
		else if(m_bEndPae)
			m_spriteEndMark.setVisible(true);
		if(m_bThreePae)
			m_spriteBombMark.setVisible(true);
		if(m_bSpecialBomb)
			m_spriteBombMark.setVisible(true);
		if(m_bEnable == false)
			m_layerDisable.setVisible(true);
	}
	
	/**
	 * Clears only the status marks and dimming layer; mission marks and the info box are left
	 * untouched.
	 */
	public void HideCardAttr() {
		m_spriteBeginMark.setVisible(false);
		m_spriteEndMark.setVisible(false);
		m_spriteBombMark.setVisible(false);
		m_layerDisable.setVisible(false);	
	}	
		
	//카드 미션 보임
	public void ShowCardMission() {	
		// Asks the mission manager about this card number. It can set m_bMainMission and
		// m_bSubMission to true but never back to false, so repeated calls keep any earlier match
		// until Init clears them.
		HideCardMission();
		
		if(S.G().m_bMissionEnable) {
			if(S.G().m_MissionManager.CheckMainMissionCard(m_iCardNum))
				m_bMainMission = true;
			if(S.G().m_MissionManager.CheckSubMissionCard(m_iCardNum))
				m_bSubMission = true;
			if(m_bMainMission)
				m_spriteMainMissionMark.setVisible(true);
			if(m_bSubMission)
				m_spriteSubMissionMark.setVisible(true);	
		}		
	}
	
	/**
	 * Hides the mission sprites only; the mission flags keep their values.
	 */
	public void HideCardMission() {
		if(S.G().m_bMissionEnable) {
			m_spriteMainMissionMark.setVisible(false);
			m_spriteSubMissionMark.setVisible(false);	
		}		
	}	
	
	/**
	 * 카드정보 레이어 보임
	 */
	public void ShowCardInfo() {
		m_layerInfo.setVisible(true);
	}
	
	/**
	 * 카드정보 레이어 가림
	 */
	public void HideCardInfo() {
		m_layerInfo.setVisible(false);
	}
	
	/**
	 * Changes the text only; the box stays hidden until ShowCardInfo.
	 */
	public void SetCardScoreInfo(String strInfo) {
		m_label.setString(strInfo);
	}
	
	//카드 초대형 모드, 바다크의 기본 사이즈
	public void ShowCardXLarge() {
		// Scale applies to the whole node, marks included, relative to 102x158; e.g. SMALLSCALE
		// gives about 45x70.
		this.setScale(XLARGESCALE);
	}	
	
	//카드 대형 모드
	public void ShowCardLarge() {
		this.setScale(LARGESCALE);
	}
	
	//카드 중형 모드
	public void ShowCardMiddle() {
		this.setScale(MIDDLESCALE);
	}
	
	//카드 소형 모드
	public void ShowCardSmall() {
		this.setScale(SMALLSCALE);
	}		
}
