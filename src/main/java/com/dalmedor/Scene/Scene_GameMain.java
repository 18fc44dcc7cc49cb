/*
 * Runs one round of the card game between the user (player 1) and the computer (player 0), from
 * deal to result popup, and restarts rounds on request. Start either restores a saved game or
 * deals a new one. A new round then runs a chain of effect and popup listeners: bonus cards, the
 * two ChongTong checks, then the mission popup, then GameTurnStart. Each turn then alternates
 * through GameTurnSwitch, and CheckGameOver decides after each turn whether to stop, go, call a
 * draw or switch. The scene's managers are published on S.G() in onInit so other code reaches
 * them, and onDestroy clears them again.
 */
package com.dalmedor.Scene;

import com.ace.Framework.Effect;
import com.ace.Framework.Listener;
import com.ace.Framework.Popup;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Framework.Scene_Base;
import com.ace.Framework.Sound;
import com.ace.Framework.ToastMessage;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;
import com.dalmedor.Assist.Save;
import com.dalmedor.Effect.Effect_BadakClosedCardTurn;
import com.dalmedor.Effect.Effect_ButtonBling;
import com.dalmedor.Effect.Effect_CardToUserOpened;
import com.dalmedor.Effect.Effect_ChongTong;
import com.dalmedor.Effect.Effect_GameReady;
import com.dalmedor.Effect.Effect_Go;
import com.dalmedor.Effect.Effect_Nagari;
import com.dalmedor.Effect.Effect_SelectCardPutDown;
import com.dalmedor.Effect.Effect_Stop;
import com.dalmedor.Game.Card;
import com.dalmedor.Game.CardSlotManager;
import com.dalmedor.Game.GameBackground;
import com.dalmedor.Game.GameManager;
import com.dalmedor.Game.MissionManager;
import com.dalmedor.Manager.PreLoadManager;
import com.dalmedor.Manager.SoundPlayManager;
import com.dalmedor.Popup.Popup_ChongTong;
import com.dalmedor.Popup.Popup_ChongTongYesNo;
import com.dalmedor.Popup.Popup_GoAndStop;
import com.dalmedor.Popup.Popup_Mission;
import com.dalmedor.Popup.Popup_SkillItem;
import com.dalmedor.Popup.Popup_UserVsComResult;

import java.math.BigInteger;

import kr.dalmedor.gostop_hong.R;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Scene_GameMain extends Scene_Base {
	/**
	 * The card managers, the two per-player game managers and the item button are built once here
	 * and reused across rounds; Start re-inits them instead of recreating them.
	 */
	GameBackground m_Background;
	MissionManager m_MissionManager;
	CardSlotManager m_CardManager;
	GameManager m_UserGameManager;
	GameManager m_ComGameManager;
	CCSprite m_spriteItem;
	public Effect_ButtonBling m_effectButton;
	/**
	 * Set by onPause and cleared by onResume; while true, onUpdate skips the background update and
	 * the card visibility sync.
	 */
	boolean m_bPause;
	
	public Scene_GameMain() {
		m_Background = new GameBackground();
		m_MissionManager = new MissionManager();
		m_CardManager = new CardSlotManager();
		m_UserGameManager = new GameManager(this, 1);
		m_ComGameManager = new GameManager(this, 0);
		m_spriteItem = CCSprite.sprite("badak/btn1.png");
		m_effectButton = new Effect_ButtonBling(null);
	}
	
	/**
	 * Touch starts disabled. The managers are stored on S.G() before GameValueInit runs, so
	 * anything reached during that call already sees this scene's objects.
	 */
	public void onInit() {
		S.G().m_bTouchEnable = false;
		PreLoadManager.LoadGameSprite();
		S.G().m_CardManager = m_CardManager;
		S.G().m_UserGameManager = m_UserGameManager;
		S.G().m_ComGameManager = m_ComGameManager;
		S.G().m_MissionManager = m_MissionManager;
		Cocos2dManager.AddChild(this, m_Background, 0, 0);
		Cocos2dManager.AddChild(this, m_spriteItem, 193, 429);
		Cocos2dManager.AddChild(this, m_CardManager, 0, 0);
		// The bling effect is a child of the item sprite, so it sits at the sprite's local origin
		// and moves with it.
		Cocos2dManager.AddChild(m_spriteItem, m_effectButton, 0, 0);
		S.G().GameValueInit();
	}
	
	public void onEnter() {
		super.onEnter();
		Start();
		m_effectButton.onStart();
	}
	
	/**
	 * Undoes onInit: unloads the game sprites and nulls the four manager references on S.G(). The
	 * scene's own fields are left as they are.
	 */
	public void onDestroy() { 
		PreLoadManager.UnloadGameSprite();
		S.G().m_CardManager = null;
		S.G().m_UserGameManager = null;
		S.G().m_ComGameManager = null;
		S.G().m_MissionManager = null;
	} 
	
	public void onPause() {
		if (!m_bPause) { 
			m_bPause = true;
		}
	}
	
	/**
	 * Popup pause and resume act only on S.G().m_EffectManager; they do not touch m_bPause, which
	 * belongs to the scene-level onPause and onResume.
	 */
	public void onPausePopup() {
		S.G().m_EffectManager.Pause();
	}
	
	public void onResume() {
		if (m_bPause) {
			m_bPause = false;
		}
	}
	
	public void onResumePopup() {
		S.G().m_EffectManager.Reset();
	}
	
	/**
	 * Copies S.G().m_bVisibleUserCard onto the user's closed hand every frame, so other code only
	 * has to flip that flag to hide or show the hand.
	 */
	public void onUpdate(float dt) {
		super.onUpdate(dt);
		if (!m_bPause) {
			m_Background.Update();
			if (S.G().m_bVisibleUserCard) {
				m_CardManager.m_UserClosedSlot.setVisible(true);
			} else {
				m_CardManager.m_UserClosedSlot.setVisible(false);
			}
		}
	}
	
	/**
	 * The back key is ignored while touch is disabled, for example during effects, and otherwise
	 * leaves for scene 3.
	 */
	public void onKeyBack() {
		if (S.G().m_bTouchEnable) {
			S.SceneManager().CallScene(3);
		}
	}
	
	/**
	 * On the user's turn (m_iTurn == 1), a hit on a card in the user's hand takes priority over
	 * the item button. Only the press is recorded here; the card is chosen on touch up.
	 */
	public void onTouchDown(float x, float y) {
		super.onTouchDown(x, y);
		if (S.G().m_iTurn == 1) {
			int index = m_CardManager.m_UserClosedSlot.TouchCheck(x, y);
			if (index > -1) {
				Card card = m_CardManager.m_UserClosedSlot.GetCardReference(index);
				ButtonDownEffect(card, false);
				return;
			}
		}
			
		if (TouchDownCheck(m_spriteItem, x, y)) {
			ButtonDownEffect(m_spriteItem, true);
			return;
		}
	}
	
	public void onTouchUp(float x, float y) {
		super.onTouchUp(x, y);
		if (S.G().m_iTurn == 1) {
			int index = m_CardManager.m_UserClosedSlot.TouchCheck(x, y);
			if (index > -1) {
				Card card = m_CardManager.m_UserClosedSlot.GetCardReference(index);
				// A card is selected only if the card under the finger on release is the same node
				// that was pressed. Pressing one card and releasing over another selects nothing
				// and falls through to the item button check.
				if (card.equals(m_pressNode)) {
					m_UserGameManager.UserCardSelect(index);
					return;
				}
			}
		}
		
		if (TouchUpCheck(m_spriteItem, x, y)) {
			StartItemSelectPopup();
			return;
		}
	}
	
	/**
	 * The three managers are reset before the branch, so both a restored game and a fresh deal
	 * start from cleared slots.
	 */
	public void Start() {
		m_CardManager.Init();
		m_UserGameManager.Init();
		m_ComGameManager.Init();

		// 게임데이터 로드
		if (S.G().m_bGameEnter && Save.GetInstance().m_bDataSave) {
			Save.GetInstance().DataLoad();
			m_CardManager.m_BadakClosedSlot.ShowMissionInfo();
			m_Background.ComInfoLoad();
			ToastMessage.Show("끝나지 않은 이전 게임 다시 시작");
			// The saved m_bTurnSwitch picks the resume point. GameTurnSwitch saves with true and
			// GameTurnStart saves with false, so a game saved mid-round resumes by switching
			// turns. One saved at the first turn restarts that turn.
			if (Save.GetInstance().m_bTurnSwitch) {
				GameTurnSwitch();
			} else {
				GameTurnStart();
			}
		} else {
			Save.Init();
			
			// 사운드효과 [라운드 스타트]
			SoundPlayManager.PlayGameOpening();
			
			// Round-wide flags are reset in full here because the same scene object is reused for
			// every round. m_iWinUser 9 marks no winner, which StartGameResult treats as a draw.
			m_bPause = false;
			S.G().m_bGameEnter = true;
			S.G().m_bTouchEnable = false;
			S.G().m_bVisibleUserCard = true;
			S.G().m_bChongTong = false;
			S.G().m_bThreeBBuk = false;
			S.G().m_bItemHongDan = false;
			S.G().m_bItemChungDan = false;
			S.G().m_bItemChoDan = false;
			S.G().m_bItemGodori = false;
			S.G().m_bItemContinueWin = false;
			S.G().m_iWinUser = 9;
			S.G().AddTodayGameCount();
			if (S.G().m_bMissionEnable) {
				m_MissionManager.SetMission();
			}

			// 아이템 홍단,청단,초단,고도리,연승 사용가능 체크
			CheckItemUse();
			
			// Item use is re-enabled for each new round. S.G().SaveDataFile() runs before the
			// shuffle.
			S.G().m_bItemEnable = true;
			S.G().m_iPeeProtect = 0;
			S.G().SaveRecoveryMoney();
			S.G().SaveDataFile();
			m_CardManager.CardShuffle();
			// Arranging the field, sorting the hand and the bonus card check must wait for the
			// ready effect to finish, so they run from its listener.
			Effect.Start(new Effect_GameReady(new Listener() {
				public void onComplete() {
					m_CardManager.m_BadakOpenedSlot.InitSlotCardArrange();
					m_CardManager.m_UserClosedSlot.SortCard();
					CheckBadakOpenedBonusCard();
				}
			}));
		}
	}
	
	/**
	 * Each pattern item's scale is redrawn every round from S.U().GetRandom(2, 6), even when that
	 * item does not turn out usable. For each item, the S.G() Check call decides usability, and a
	 * usable item is consumed through its Set call and flagged for this round.
	 */
	public void CheckItemUse() { 
		S.G().m_iItemHongDanScale = S.U().GetRandom(2, 6);
		S.G().m_iItemChungDanScale = S.U().GetRandom(2, 6);
		S.G().m_iItemChoDanScale = S.U().GetRandom(2, 6);
		S.G().m_iItemGodoriScale = S.U().GetRandom(2, 6);
		if (S.G().CheckItemHongDan()) {
			S.G().SetItemHongDanUse();
			S.G().m_bItemHongDan = true;
		}
		if (S.G().CheckItemChungDan()) {
			S.G().SetItemChungDanUse();
			S.G().m_bItemChungDan = true;
		}
		if (S.G().CheckItemChoDan()) {
			S.G().SetItemChoDanUse();
			S.G().m_bItemChoDan = true;
		}
		if (S.G().CheckItemGodori()) {
			S.G().SetItemGodoriUse();
			S.G().m_bItemGodori = true;
		}
		if (S.G().CheckItemContinueWin()) {
			S.G().SetItemContinueWinUse();
			S.G().m_bItemContinueWin = true;
		}
	}
	
	/**
	 * Moves one bonus card at a time from the opened field to the starter's opened pile, draws a
	 * replacement from the closed pile, animates it onto the field, then calls itself again. The
	 * loop ends only when SearchBonusCard returns null; the ChongTong checks start after that.
	 */
	public void CheckBadakOpenedBonusCard() {
		final Card card = m_CardManager.m_BadakOpenedSlot.SearchBonusCard();
		if (card != null) {
			if (S.G().m_iStarter == 1) {
				CGPoint point = S.G().m_CardManager.m_UserOpenedSlot.GetAddCardPoint(card);
				Effect.Start(new Effect_CardToUserOpened(card, point, new Listener() {
					public void onComplete() {
						m_CardManager.m_UserOpenedSlot.AddCard(card);
						final Card newCard = m_CardManager.m_BadakClosedSlot.GetCard();
						Effect.Start(new Effect_BadakClosedCardTurn(newCard, new Listener() {
							public void onComplete() {
								int slot = m_CardManager.m_BadakOpenedSlot.FindSlot(newCard);
								Effect.Start(new Effect_SelectCardPutDown(newCard, slot, new Listener() { 
									public void onComplete() {
										m_CardManager.m_BadakOpenedSlot.AddCard(newCard);
										CheckBadakOpenedBonusCard();
									}
								}));
							}
						}));
					}
				}));
			} else {
				CGPoint point = S.G().m_CardManager.m_ComOpenedSlot.GetAddCardPoint(card);
				Effect.Start(new Effect_CardToUserOpened(card, point, new Listener() {
					public void onComplete() {
						m_CardManager.m_ComOpenedSlot.AddCard(card);
						final Card newCard = m_CardManager.m_BadakClosedSlot.GetCard();
						Effect.Start(new Effect_BadakClosedCardTurn(newCard, new Listener() {
							public void onComplete() {
								int slot = m_CardManager.m_BadakOpenedSlot.FindSlot(newCard);
								Effect.Start(new Effect_SelectCardPutDown(newCard, slot, new Listener() {
									public void onComplete() {
										m_CardManager.m_BadakOpenedSlot.AddCard(newCard);
										CheckBadakOpenedBonusCard();
									}
								}));
							}
						}));
					}
				}));
			}
		} else {
			CheckGameStartChongTong();
		}
	}
	
	/**
	 * A ChongTong on the field gives the win to the starter and skips both hand checks.
	 */
	public void CheckGameStartChongTong() {
		// CheckBadakOpenedChongTong gets its answer through a side effect: the slot's
		// CheckChongTong sets S.G().m_bChongTong, and that flag is what it returns.
		if (CheckBadakOpenedChongTong()) {
			S.G().m_iWinUser = S.G().m_iStarter;
			ShowChongTongDlg(0);
		} else {
			CheckChongTong1();
		}
	}
	
	/**
	 * Checks the starter's hand first, and CheckChongTong2 checks the other player's. If the
	 * starter is the user, the user's hand is checked; otherwise the computer's hand is.
	 */
	public void CheckChongTong1() {
		if (S.G().m_iStarter == 1) {
			if (CheckUserClosedChongTong()) {
				Effect.Start(new Effect_ChongTong(S.G().m_iStarter, new Listener() {
					public void onComplete() {
						// The user may pass on a ChongTong. YES marks it passed, clears the
						// ChongTong flag and card id, and play continues; any other button makes
						// the user the winner and ends the round.
						Popup.Show(new Popup_ChongTongYesNo(new PopupListener() {
							public void onComplete(Popup_Base popup, int iButton) {
								if (iButton == Popup.BUTTON_YES) {
									m_UserGameManager.m_bChongTongPass = true;
									S.G().m_bChongTong = false;
									S.G().m_iChongTongCardID = 0;
									CheckChongTong2();
								} else {
									S.G().m_iWinUser = 1;
									CheckGameOver();
								}
							}
						}));
					}
				}));
				return;
			}
		} else {
			// The computer never passes: a ChongTong in its hand immediately makes it the winner.
			if (CheckComClosedChongTong()) {
				S.G().m_iWinUser = 0;
				ShowChongTongDlg(2);
				return;
			}
		}
		CheckChongTong2();
	}
	
	/**
	 * Mirrors CheckChongTong1 for the player who is not the starter, so each hand is checked once.
	 * A user pass here continues to the mission popup.
	 */
	public void CheckChongTong2() {
		if (S.G().m_iStarter == 0) {
			if (CheckUserClosedChongTong()) {
				Effect.Start(new Effect_ChongTong(1, new Listener() {
					public void onComplete() {
						Popup.Show(new Popup_ChongTongYesNo(new PopupListener() {
							public void onComplete(Popup_Base popup, int iButton) {
								if (iButton == Popup.BUTTON_YES) {
									m_UserGameManager.m_bChongTongPass = true;
									S.G().m_bChongTong = false;
									S.G().m_iChongTongCardID = 0;
									StartMissionEffect();
								} else {
									S.G().m_iWinUser = 1;
									CheckGameOver();
								}
							}
						}));
					}
				}));
				return;
			}
		} else {
			if (CheckComClosedChongTong()) {
				S.G().m_iWinUser = 0;
				ShowChongTongDlg(2);
				return;
			}
		}
		StartMissionEffect();
	}
			
	public boolean CheckBadakOpenedChongTong() {
		S.G().m_CardManager.m_BadakOpenedSlot.CheckChongTong();
		return S.G().m_bChongTong;
	}
	
	public boolean CheckUserClosedChongTong() {
		return S.G().m_CardManager.m_UserClosedSlot.CheckChongTong();
	}
	
	public boolean CheckComClosedChongTong() {
		return S.G().m_CardManager.m_ComClosedSlot.CheckChongTong();
	}
	
	/**
	 * type picks who the effect is shown for: 1 is the user, 2 is the computer, and any other
	 * value (0 from the field check) uses the starter. The popup receives the same type, and
	 * whichever button is pressed leads to CheckGameOver.
	 */
	public void ShowChongTongDlg(final int type) {
		int user = S.G().m_iStarter;
		if (type == 1) {
			user = 1;
		} else if (type == 2) {
			user = 0;
		}
		Effect.Start(new Effect_ChongTong(user, new Listener() {
			public void onComplete() {
				Popup.Show(new Popup_ChongTong(type, new PopupListener() {
					public void onComplete(Popup_Base popup, int iButton) {
						CheckGameOver();
					}
				}));
			}
		}));
	}

	public void StartMissionEffect() {
		if (S.G().m_bMissionEnable) {
			Popup.Show(new Popup_Mission(new PopupListener() { 
				public void onComplete(Popup_Base popup, int iButton) {
					GameTurnStart();
				}
			})); 
		} else {
			GameTurnStart();
		}
	}
	
	/**
	 * Saves with false so a restored game restarts this turn, then hands the first turn to the
	 * starter.
	 */
	public void GameTurnStart() {
		// 데이터 저장
		Save.GetInstance().DataSave(false);

		if (S.G().m_iStarter == 1) {
			S.G().m_iTurn = 1;
			m_UserGameManager.UserTurnStart();
		} else {
			S.G().m_iTurn = 0;
			m_ComGameManager.UserTurnStart();
		}
	}
	
	/**
	 * The bak checks run only for a player who has at least 7 points or has already gone. They
	 * must run before CheckGameOver so the scale is current when the result is shown.
	 */
	public void GameTurnEnd() {
		if (m_UserGameManager.m_iScore >= 7 || m_UserGameManager.m_iGo > 0) {
			CheckUserBak();
		}
		if (m_ComGameManager.m_iScore >= 7 || m_ComGameManager.m_iGo > 0) {
			CheckComBak();
		}
		CheckGameOver();
	}
	
	/**
	 * Tests run in this order: an active ChongTong ends the round at once, then three BBuk by the
	 * player who just moved, then empty hands, then reaching the goal score. If none applies, the
	 * turn passes.
	 */
	public void CheckGameOver() {
		if (S.G().m_bChongTong) {
			StartGameResult();
		} else if (S.G().m_iTurn == 1 && m_UserGameManager.m_iBBuk >= 3) {
			S.G().m_bThreeBBuk = true;
			StartGameStopEffect(1);
		} else if (S.G().m_iTurn == 0 && m_ComGameManager.m_iBBuk >= 3) {
			S.G().m_bThreeBBuk = true;
			StartGameStopEffect(0);
		} else {
			int iUserCardCount = m_CardManager.m_UserClosedSlot.GetCardCount();
			int iComCardCount = m_CardManager.m_ComClosedSlot.GetCardCount();
			// The starter plays first, so when the starter's hand is empty on the starter's own
			// turn, the other player still holds one card. The round ends only if the starter has
			// reached the goal; otherwise it switches so the last card can be played.
			if (S.G().m_iTurn == 1 && iUserCardCount == 0 && S.G().m_iStarter == 1) {
				if (m_UserGameManager.m_iScore >= m_UserGameManager.m_iGoalScore) { 
					StartGameStopEffect(1);
				} else {
					GameTurnSwitch();
				}
			} else if (S.G().m_iTurn == 0 && iComCardCount == 0 && S.G().m_iStarter == 0) {
				if (m_ComGameManager.m_iScore >= m_ComGameManager.m_iGoalScore) {
					StartGameStopEffect(0);
				} else {
					GameTurnSwitch();
				}
			} else if (iUserCardCount == 0 && iComCardCount == 0) {
				if (S.G().m_iStarter == 1) {
					if (m_UserGameManager.m_iScore >= m_UserGameManager.m_iGoalScore) {
						StartGameStopEffect(1);
						return;
					}
				} else {
					if (m_ComGameManager.m_iScore >= m_ComGameManager.m_iGoalScore) {
						StartGameStopEffect(0);
						return;
					}
				}
				if (S.G().m_iStarter == 1) {
					if (m_ComGameManager.m_iScore >= m_ComGameManager.m_iGoalScore) {
						StartGameStopEffect(0);
						return;
					}
				} else {
					if (m_UserGameManager.m_iScore >= m_UserGameManager.m_iGoalScore) {
						StartGameStopEffect(1);
						return;
					}
				}
				Effect.Start(new Effect_Nagari(new Listener() {
					public void onComplete() {
						S.G().m_iWinUser = 9;
						StartGameResult();
					}
				}));
			} else if (S.G().m_iTurn == 1 && m_UserGameManager.m_iScore >= m_UserGameManager.m_iGoalScore) {
				// In all-in mode, reaching the goal stops the round at once, with no go choice.
				if (S.G().m_bAllinMode) {
					StartGameStopEffect(1);
				} else {
					ShowGoAndStopDlg();
				}
			} else if (S.G().m_iTurn == 0 && m_ComGameManager.m_iScore >= m_ComGameManager.m_iGoalScore) {
				if (S.G().m_bAllinMode) {
					StartGameStopEffect(0);
				} else {
					// The computer's choice depends on the user's score. At 3 or less it always
					// goes; at exactly 4 it goes when GetRandom(0,1) returns 1; at 5 or more it
					// stops.
					boolean bGo = false;
					if (m_UserGameManager.m_iScore <= 3) {
						bGo = true;
					} else if (m_UserGameManager.m_iScore == 4) {
						if (S.U().GetRandom(0,1) == 1) {
							bGo = true;
						}
					}
					if (bGo) {
						m_ComGameManager.m_iGo++;
						// Each go raises the goal to current score + 2. For example, a score of 8
						// makes the next stop possible at 10.
						m_ComGameManager.m_iGoalScore = m_ComGameManager.m_iScore + 2;
						Effect.Start(new Effect_Go(0, m_ComGameManager.m_iGo, new Listener() {
							public void onComplete() {
								GameTurnSwitch();
							}
						}));
					} else {
						StartGameStopEffect(0);
					}
				}
			} else {
				GameTurnSwitch();
			}
		}
	}
	
	/**
	 * Gwang bak needs 3 or more gwang for the user and none for the computer. Pee bak needs 10 or
	 * more pee for the user while the computer has 1 to 5; a computer with 0 pee gives no pee bak.
	 * Go bak applies whenever the computer has gone. Each flag is recomputed every time, so an
	 * earlier true can turn false.
	 */
	public void CheckUserBak() {
		if (m_CardManager.m_UserOpenedSlot.GetGwangCount() >= 3 && m_CardManager.m_ComOpenedSlot.GetGwangCount() == 0) {
			m_UserGameManager.m_bGwangBak = true;
		} else {
			m_UserGameManager.m_bGwangBak = false;
		}
		if (m_CardManager.m_UserOpenedSlot.GetPeeCount() >= 10 && m_CardManager.m_ComOpenedSlot.GetPeeCount() < 6 && m_CardManager.m_ComOpenedSlot.GetPeeCount() > 0) {
			m_UserGameManager.m_bPeeBak = true;
		} else {
			m_UserGameManager.m_bPeeBak = false;
		}
		if (m_ComGameManager.m_iGo > 0) {
			m_UserGameManager.m_bGoBak = true;
		} else {
			m_UserGameManager.m_bGoBak = false;
		}
		m_UserGameManager.CalcScale();
	} 
	
	/**
	 * Same rules as CheckUserBak with the roles swapped, then the computer's scale is
	 * recalculated.
	 */
	public void CheckComBak() {
		if (m_CardManager.m_ComOpenedSlot.GetGwangCount() >= 3 && m_CardManager.m_UserOpenedSlot.GetGwangCount() == 0) {
			m_ComGameManager.m_bGwangBak = true;
		} else {
			m_ComGameManager.m_bGwangBak = false;
		}
		if (m_CardManager.m_ComOpenedSlot.GetPeeCount() >= 10 && m_CardManager.m_UserOpenedSlot.GetPeeCount() < 6 && m_CardManager.m_UserOpenedSlot.GetPeeCount() > 0) {
			m_ComGameManager.m_bPeeBak = true;
		} else {
			m_ComGameManager.m_bPeeBak = false;
		}
		if (m_UserGameManager.m_iGo > 0) {
			m_ComGameManager.m_bGoBak = true;
		} else {
			m_ComGameManager.m_bGoBak = false;
		}
		m_ComGameManager.CalcScale();
	}
	
	/**
	 * BigInteger keeps the product from overflowing. For example, table money 100, score 7 and
	 * scale 2 give 1400 to offer. The label shows 7 × 2 = 14 points times the formatted table
	 * money.
	 */
	public void ShowGoAndStopDlg() {

		BigInteger get_money = BigInteger.ZERO;
		get_money = get_money.add(BigInteger.valueOf(S.G().m_iPanMoney));
		get_money = get_money.multiply(BigInteger.valueOf(m_UserGameManager.m_iScore));
		get_money = get_money.multiply(BigInteger.valueOf(m_UserGameManager.m_lScale));
		
		BigInteger get_score = new BigInteger("1");
		get_score = get_score.multiply(BigInteger.valueOf(m_UserGameManager.m_iScore));
		get_score = get_score.multiply(BigInteger.valueOf(m_UserGameManager.m_lScale));
		
		String sScore = get_score.toString() + "점x" + S.G().MoneyString(BigInteger.valueOf(S.G().m_iPanMoney));
		// The popup receives m_iGo + 1, the number this go would become if chosen.
		Popup.Show(new Popup_GoAndStop(m_UserGameManager.m_iGo + 1, get_money, sScore, new PopupListener() {
			public void onComplete(Popup_Base popup, int iButton) {
				if (iButton == Popup.BUTTON_YES) {
					m_UserGameManager.m_iGo++ ;
					m_UserGameManager.m_iGoalScore = m_UserGameManager.m_iScore + 2;
					Effect.Start(new Effect_Go(1, m_UserGameManager.m_iGo, new Listener() {
						public void onComplete() {
							GameTurnSwitch();
						}
					}));
				} else {
					StartGameStopEffect(1);
				}
			}
		}));
	}
	
	/**
	 * Records the winner before the stop effect, so StartGameResult reads it when the effect
	 * completes.
	 */
	public void StartGameStopEffect(int iUser) {
		S.G().m_iWinUser = iUser;
		Effect.Start(new Effect_Stop(iUser, new Listener() {
			public void onComplete() {
				StartGameResult();
			}
		}));
	}
	
	/**
	 * Saves with true first so a restored game resumes by switching, then flips m_iTurn and starts
	 * the other player's turn.
	 */
	public void GameTurnSwitch() {
		// 데이터 저장
		Save.GetInstance().DataSave(true);

		if (S.G().m_iTurn == 1) {
			S.G().m_iTurn = 0;
			m_ComGameManager.UserTurnStart();
		} else {
			S.G().m_iTurn = 1;
			m_UserGameManager.UserTurnStart();
		}
	}
	
	/**
	 * The winner starts the next round. After a draw (9), the previous starter keeps the lead. YES
	 * deals a new round on this same scene.
	 */
	public void StartGameResult() {
		if (S.G().m_iWinUser != 9) {
			S.G().m_iStarter = S.G().m_iWinUser;
		}

		Popup.Show(new Popup_UserVsComResult(new PopupListener() { 
			public void onComplete(Popup_Base popup, int iButton) {
				if (iButton == Popup.BUTTON_YES) {
					Start();
				} else {
					S.SceneManager().CallScene(3);
				}
			}
		}));
	}
	
	/**
	 * m_iItemSelect is preset before the popup opens: 0 when an item may still be used this round,
	 * 5 once one has been used. After YES, values 1 to 4 choose the steal; any other value does
	 * nothing.
	 */
	public void StartItemSelectPopup() {
		if (S.G().m_bItemEnable) {
			S.G().m_iItemSelect = 0;
		} else {
			S.G().m_iItemSelect = 5;
		}
		Popup.Show(new Popup_SkillItem(new PopupListener() {
			public void onComplete(Popup_Base popup, int iButton) {
				if (iButton == Popup.BUTTON_YES) {
					// 사운드효과 [좋음] ("hong_good01")
					Sound.PlayEffect(R.raw.hong_good01);

					if (S.G().m_iItemSelect == 1) {
						UseItemGwangSteal();
					} else if (S.G().m_iItemSelect == 2) {
						UseItemTenFiveSteal();
					} else if (S.G().m_iItemSelect == 3) {
						UseItemPeeSteal();
					} else if (S.G().m_iItemSelect == 4) {
						UseItemAllSteal();
					}
				}
			}
		}));
	}
	
	/**
	 * The item is marked used and further use is blocked only from the listener, after the stolen
	 * card has arrived. The popup then reopens.
	 */
	public void UseItemGwangSteal() {
		GwangSteal(new Listener() {
			public void onComplete() {
				S.G().SetItemGwangSteal();
				S.G().m_bItemEnable = false;
				StartItemSelectPopup();
			}
		});
	}
	
	public void UseItemTenFiveSteal() {
		// Counts are read before any card moves. The item is spent only if there is at least one
		// ten or five card to take, and each steal moves a single card.
		final int ten = S.G().m_CardManager.m_ComOpenedSlot.GetTenCount();
		final int five = S.G().m_CardManager.m_ComOpenedSlot.GetFiveCount();
		if (ten > 0 || five > 0) {
			S.G().SetItemTenFiveSteal();
			S.G().m_bItemEnable = false;
		}
		// Runs the ten steal and then the five steal one after the other through listeners,
		// skipping any kind with a zero count. The popup reopens after the last animation.
		if (ten > 0) {
			TenSteal(new Listener() {
				public void onComplete() {
					if (five > 0) {
						FiveSteal(new Listener() {
							public void onComplete() {
								StartItemSelectPopup();
							}
						});
					} else {
						StartItemSelectPopup();
					}
				}
			});
		} else {
			if (five > 0) {
				FiveSteal(new Listener() {
					public void onComplete() {
						StartItemSelectPopup();
					}
				});
			}
		}
	}
	
	public void UseItemPeeSteal() {
		PeeSteal(new Listener() {
			public void onComplete() {
				S.G().SetItemPeeSteal();
				S.G().m_bItemEnable = false;
				StartItemSelectPopup();
			}
		});
	}
	
	/**
	 * All four counts are captured up front, and the item is spent if any of them is non-zero.
	 */
	public void UseItemAllSteal() {
		final int gwang = S.G().m_CardManager.m_ComOpenedSlot.GetGwangCount();
		final int ten = S.G().m_CardManager.m_ComOpenedSlot.GetTenCount();
		final int five = S.G().m_CardManager.m_ComOpenedSlot.GetFiveCount();
		final int pee = S.G().m_CardManager.m_ComOpenedSlot.GetPeeCount();
		if (gwang > 0 || ten > 0 || five > 0 || pee > 0) {
			S.G().SetItemAllSteal();
			S.G().m_bItemEnable = false;
		}
		// Chains gwang, ten, five and pee steals in that order. Each step starts from the previous
		// step's listener, and any kind whose captured count is zero is skipped. For example,
		// counts 0, 1, 0, 2 run TenSteal then PeeSteal, which moves one card of each, and then
		// reopen the popup.
		if (gwang > 0) {
			GwangSteal(new Listener() {
				public void onComplete() {
					if (ten > 0) {
						TenSteal(new Listener() {
							public void onComplete() {
								if (five > 0) {
									FiveSteal(new Listener() {
										public void onComplete() {
											if (pee > 0) {
												PeeSteal(new Listener() {
													public void onComplete() {
														StartItemSelectPopup();
													}
												});
											} else {
												StartItemSelectPopup();
											}
										}
									});
								} else {
									if (pee > 0) {
										PeeSteal(new Listener() {
											public void onComplete() {
												StartItemSelectPopup();
											}
										});
									} else {
										StartItemSelectPopup();
									}
								}
							}
						});
					} else {
						if (five > 0) {
							FiveSteal(new Listener() {
								public void onComplete() {
									if (pee > 0) {
										PeeSteal(new Listener() {
											public void onComplete() {
												StartItemSelectPopup();
											}
										});
									} else {
										StartItemSelectPopup();
									}
								}
							});
						} else {
							if (pee > 0) {
								PeeSteal(new Listener() {
									public void onComplete() {
										StartItemSelectPopup();
									}
								});
							} else {
								StartItemSelectPopup();
							}
						}
					}
				}
			});
		} else {
			if (ten > 0) {
				TenSteal(new Listener() {
					public void onComplete() {
						if (five > 0) {
							FiveSteal(new Listener() {
								public void onComplete() {
									if (pee > 0) {
										PeeSteal(new Listener() {
											public void onComplete() {
												StartItemSelectPopup();
											}
										});
									} else {
										StartItemSelectPopup();
									}
								}
							});
						} else {
							if (pee > 0) {
								PeeSteal(new Listener() {
									public void onComplete() {
										StartItemSelectPopup();
									}
								});
							} else {
								StartItemSelectPopup();
							}
						}
					}
				});
			} else {
				if (five > 0) {
					FiveSteal(new Listener() {
						public void onComplete() {
							if (pee > 0) {
								PeeSteal(new Listener() {
									public void onComplete() {
										StartItemSelectPopup();
									}
								});
							} else {
								StartItemSelectPopup();
							}
						}
					});
				} else {
					if (pee > 0) {
						PeeSteal(new Listener() {
							public void onComplete() {
								StartItemSelectPopup();
							}
						});
					} else {
						StartItemSelectPopup();
					}
				}
			}
		}
	}

	/**
	 * Each steal helper takes the last card of its kind from the computer's opened pile and passes
	 * it, with a fixed number, to StealEffect.
	 */
	public void GwangSteal(Listener listener) {
		Card card = S.G().m_CardManager.m_ComOpenedSlot.GetLastGwangCard();
		StealEffect(card, 27, listener);
	}
	
	public void TenSteal(Listener listener) {
		Card card = S.G().m_CardManager.m_ComOpenedSlot.GetLastTenCard();
		StealEffect(card, 115, listener);
	}
	
	public void FiveSteal(Listener listener) {
		Card card = S.G().m_CardManager.m_ComOpenedSlot.GetLastFiveCard();
		StealEffect(card, 231, listener);
	}
	
	public void PeeSteal(Listener listener) {
		Card card = S.G().m_CardManager.m_ComOpenedSlot.GetLastPeeCard();
		StealEffect(card, 347, listener);
	}

	/**
	 * Flies the card into the user's opened pile and adds it there once the animation ends, then
	 * calls the listener. When card is null, nothing is animated and the listener is not called.
	 */
	public void StealEffect(final Card card, int x, final Listener listener) { 
		if (card != null) {
			CGPoint point = S.G().m_CardManager.m_UserOpenedSlot.GetAddCardPoint(card);
			Effect.Start(new Effect_CardToUserOpened(card, point, new Listener() {
				public void onComplete() {
					S.G().m_CardManager.m_UserOpenedSlot.AddCard(card);
					if (listener != null) {
						listener.onComplete();
					}
				}
			}));
		}
	}

}
