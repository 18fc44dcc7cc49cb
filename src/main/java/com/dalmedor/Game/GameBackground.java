/*
 * Builds the 480x800 game backdrop with a score panel for the computer and one for the user, then
 * rewrites their text from the shared game state reached through S.G(). The constructor stacks the
 * background layers and six sprite-number labels, then calls ComInfoLoad to place the computer's
 * portrait and name image for the current level. Update reads scores, multipliers, win rate, money
 * and card-event flags and turns them into label text. It depends on ComInfoLoad having run first,
 * because it toggles m_spriteComName and shows m_sPanMoney. ComInfoLoad can run again later, and
 * it replaces the old portrait and name.
 */
package com.dalmedor.Game;

import com.ace.Framework.CCSpriteNum;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor4B;

public class GameBackground extends CCNode {
    /**
     * Computer portrait and name image, both recreated by each ComInfoLoad call; Update shows
     * either the name image or m_spritenumComGame, never both.
     */
    CCSprite m_spriteComThumbnail;
    CCSprite m_spriteComName;
    CCSpriteNum m_spritenumComScore;
    CCSpriteNum m_spritenumComMoney;
    CCSpriteNum m_spritenumComGame;

    CCSpriteNum m_spritenumUserScore;
    CCSpriteNum m_spritenumUserMoney;
    CCSpriteNum m_spritenumUserGame;

    /**
     * Set by Update from m_iPrevWinUser (1 marks the user, 0 the computer) and read when the event
     * tag lines are built.
     */
    boolean m_bUserContinuewin;
    boolean m_bComContinuewin;

    /**
     * Text built by Update, except m_sPanMoney, which ComInfoLoad makes by putting 점 before the
     * table-stake string.
     */
    String m_sUserGame;
    String m_sComGame;
    String m_sUserScore;
    String m_sComScore;
    String m_sWinrate;
    String m_sPanMoney;

    public GameBackground() {
        m_spritenumComScore = CCSpriteNum.sprite("num/num_game2.png",14,22,0);
        m_spritenumComMoney = CCSpriteNum.sprite("num/num_game1.png",16,22,1);
        m_spritenumComGame = CCSpriteNum.sprite("num/num_result4.png",14,18,0);
        m_spritenumUserScore = CCSpriteNum.sprite("num/num_game2.png",14,22,0);
        m_spritenumUserMoney = CCSpriteNum.sprite("num/num_game1.png",16,22,1);
        m_spritenumUserGame = CCSpriteNum.sprite("num/num_result4.png",14,18,0);

        setContentSize(480,800);

        // Registers the characters each label's text may contain, matching the words that Update
        // and the money strings put into these labels.
        m_spritenumComScore.AddChar(" 해경조억만천냥점x()오늘판승률.%배");
        m_spritenumComMoney.AddChar("해경조억만천냥");
        m_spritenumComGame.AddChar(" 고흔뻑광멍피박홍청초단돌연승밀기오늘판승률./%");
        m_spritenumUserScore.AddChar(" 해경조억만천냥점x()오늘판승률.%배");
        m_spritenumUserMoney.AddChar("해경조억만천냥");
        m_spritenumUserGame.AddChar(" 고흔뻑광멍피박홍청초단돌연승밀기오늘판승률./%");

        Cocos2dManager.AddChild(this, CCSprite.sprite("main/skin.jpg"), 0, 0);
        // Tint colour is RGBA 0,102,140 with alpha 120, which is less than half opaque.
        Cocos2dManager.AddChild(this, CCColorLayer.node(ccColor4B.ccc4(0, 102, 140, 120)), 0, 0);
        Cocos2dManager.AddChild(this, CCSprite.sprite("badak/userbox.png"), 0, 84);

        CCSprite thumbnail = CCSprite.sprite("main/ch17_1.png");
        // Fixed user portrait, scaled by the same 0.474 factor that ComInfoLoad uses for the
        // computer portrait.
        thumbnail.setScale(0.474f);
        Cocos2dManager.AddChild(this, thumbnail, 7, 518);

        Cocos2dManager.AddChild(this, m_spritenumComScore, 81, 96);
        Cocos2dManager.AddChild(this, m_spritenumComMoney, 472, 96);
        Cocos2dManager.AddChild(this, m_spritenumComGame, 81, 124);

        Cocos2dManager.AddChild(this, m_spritenumUserScore, 81, 532);
        Cocos2dManager.AddChild(this, m_spritenumUserMoney, 472, 532);
        Cocos2dManager.AddChild(this, m_spritenumUserGame, 81, 560);

        ComInfoLoad();
    }

    public void Update() {
        if (S.G().m_iPrevWinUser == 1) {
            // 유저 연승
            m_bUserContinuewin = true;
        }
        if (S.G().m_iPrevWinUser == 0) {
            // 컴퓨터 연승
            m_bComContinuewin = true;
        }

        // At 7 points or more the text shows the multiplied total and how it breaks down: a score
        // of 8 with m_lScale 2 gives 16점(8점x2배). Below 7 only the raw score appears, for example
        // 5점.
        if (S.G().m_ComGameManager.m_iScore >= 7) {  // 7점 이상일 경우 배수 알려줌
            m_sComScore = S.G().m_ComGameManager.m_iScore * S.G().m_ComGameManager.m_lScale +
                                    "점(" + S.G().m_ComGameManager.m_iScore +"점x" + S.G().m_ComGameManager.m_lScale + "배)";
        } else {
            m_sComScore = S.G().m_ComGameManager.m_iScore + "점";
        }
        if (S.G().m_UserGameManager.m_iScore >= 7) {  // 7점 이상일 경우 배수 알려줌
            m_sUserScore = S.G().m_UserGameManager.m_iScore * S.G().m_UserGameManager.m_lScale +
                                    "점(" + S.G().m_UserGameManager.m_iScore +"점x" + S.G().m_UserGameManager.m_lScale + "배)";
        } else {
            m_sUserScore = S.G().m_UserGameManager.m_iScore + "점";
        }
        // With 3 games today and a win rate of 66 this yields 오늘3판 승률66%.
        m_sWinrate = String.format("오늘%d판 승률", S.G().GetTodayGameCount()) + S.G().GetWinRate() + "%";

        // 카드스코어 문구 만들기
        StringBuilder sb = new StringBuilder();
        // Each tag ends in a slash and is added in a fixed order; the 광박, 멍박 and 피박 tags on the
        // computer's line are read from the user's manager.
        if (S.G().m_ComGameManager.m_iGo > 0) {
            sb.append(S.G().m_ComGameManager.m_iGo + "고/");
        }
        if (S.G().m_ComGameManager.m_iShake + S.G().m_ComGameManager.m_iBomb > 0) {
            sb.append(S.G().m_ComGameManager.m_iShake + S.G().m_ComGameManager.m_iBomb + "흔/");
        }
        if (S.G().m_ComGameManager.m_iBBuk > 0) {
            sb.append(S.G().m_ComGameManager.m_iBBuk + "뻑/");
        }
        if (S.G().m_UserGameManager.m_bGwangBak) {
            sb.append("광박/");
        }
        if (S.G().m_UserGameManager.m_bMguri) {
            sb.append("멍박/");
        }
        if (S.G().m_UserGameManager.m_bPeeBak) {
            sb.append("피박/");
        }

        if (S.G().m_ComGameManager.m_bHongDan) {
            sb.append("홍단/");
        }
        if (S.G().m_ComGameManager.m_bChungDan) {
            sb.append("청단/");
        }
        if (S.G().m_ComGameManager.m_bChoDan) {
            sb.append("초단/");
        }
        if (S.G().m_ComGameManager.m_bGodori) {
            sb.append("고돌/");
        }

        if (m_bComContinuewin) {
            sb.append("연승/");
        }

        if (S.G().m_bMilgi) {
            sb.append("밀기/");
        }
        // Drops the trailing slash, so 2고/피박/ becomes 2고/피박; an empty builder stays empty, and
        // Update later takes that to mean no event tags.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        m_sComGame = sb.toString();

        sb = new StringBuilder();
        // Mirrors the computer line, with the bak flags taken from the computer's manager; 밀기
        // appears on both lines whenever the shared flag is set.
        if (S.G().m_UserGameManager.m_iGo > 0) {
            sb.append(S.G().m_UserGameManager.m_iGo + "고/");
        }
        if (S.G().m_UserGameManager.m_iShake + S.G().m_UserGameManager.m_iBomb > 0) {
            sb.append(S.G().m_UserGameManager.m_iShake + S.G().m_UserGameManager.m_iBomb + "흔/");
        }
        if (S.G().m_UserGameManager.m_iBBuk > 0) {
            sb.append(S.G().m_UserGameManager.m_iBBuk + "뻑/");
        }
        if (S.G().m_ComGameManager.m_bGwangBak) {
            sb.append("광박/");
        }
        if (S.G().m_ComGameManager.m_bMguri) {
            sb.append("멍박/");
        }
        if (S.G().m_ComGameManager.m_bPeeBak) {
            sb.append("피박/");
        }

        if (S.G().m_UserGameManager.m_bHongDan) {
            sb.append("홍단/");
        }
        if (S.G().m_UserGameManager.m_bChungDan) {
            sb.append("청단/");
        }
        if (S.G().m_UserGameManager.m_bChoDan) {
            sb.append("초단/");
        }
        if (S.G().m_UserGameManager.m_bGodori) {
            sb.append("고돌/");
        }

        if (m_bUserContinuewin) {
            sb.append("연승/");
        }

        if (S.G().m_bMilgi) {
            sb.append("밀기/");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        m_sUserGame = sb.toString();


        // 업데이트
        if (S.G().m_ComGameManager.m_iScore == 0) {
            // When the computer has no score yet, this label shows the stake text from
            // ComInfoLoad.
            m_spritenumComScore.SetText(m_sPanMoney);
        } else {
            m_spritenumComScore.SetText(m_sComScore);
        }
        m_spritenumComMoney.SetText(S.G().GetComMoneyString());

        // With no computer tags the name image fills the slot; otherwise the tag label takes its
        // place.
        if (S.U().IsStringEmptyOrNull(m_sComGame)) {
            m_spritenumComGame.setVisible(false);
            m_spriteComName.setVisible(true);
        } else {
            m_spriteComName.setVisible(false);
            m_spritenumComGame.setVisible(true);
            m_spritenumComGame.SetText(m_sComGame);
        }

        if (S.G().m_UserGameManager.m_iScore == 0) {
            // When the user's score is zero, this label shows today's win-rate line.
            m_spritenumUserScore.SetText(m_sWinrate);
        } else {
            m_spritenumUserScore.SetText(m_sUserScore);
        }
        m_spritenumUserMoney.SetText(S.G().GetUserMoneyString());
        // Unlike the computer side, the user tag label stays visible and is given the text even
        // when it is empty.
        m_spritenumUserGame.SetText(m_sUserGame);
    }

    /**
     * Removes the previous portrait and name before creating new ones, so repeated calls leave
     * only one of each. Paths come from m_iComLevel: level 3 loads main/ch03_6.png and
     * badak/lv_name3.png.
     */
    public void ComInfoLoad() {
        if (m_spriteComThumbnail != null) {
            m_spriteComThumbnail.removeSelf();
        }
        if (m_spriteComName != null) {
            m_spriteComName.removeSelf();
        }

        m_sPanMoney = "점" + S.G().GetPanMoneyString();

        m_spriteComThumbnail = CCSprite.sprite(String.format("main/ch%02d_6.png", S.G().m_iComLevel));
        m_spriteComThumbnail.setScale(0.474f);
        Cocos2dManager.AddChild(this, m_spriteComThumbnail, 7, 84);

        m_spriteComName = CCSprite.sprite(String.format("badak/lv_name%d.png", S.G().m_iComLevel));
        Cocos2dManager.AddChild(this, m_spriteComName, 81, 118);
    }
}
