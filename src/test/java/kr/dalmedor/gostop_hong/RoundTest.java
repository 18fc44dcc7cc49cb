/*
 * Plays whole rounds against the computer: choosing an opponent on the stage, the deal, turns,
 * choices, go/stop, the result and what gets saved. It also calls scoring, multiplier, mission and
 * money code directly. The fixed deals keep the card flow the same from run to run. Deal takes the
 * field, the computer's hand, the player's hand and then the flips in draw order. The static
 * helpers here (Until, Nums, Text, Image, ReadPref, Listed, Today) are shared with RoundPathsTest.
 * They read the live game through S.G(), the scene tree, and the preference file the game writes.
 */
package kr.dalmedor.gostop_hong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ace.Framework.Popup_Base;
import com.ace.Framework.TextPref;
import com.dalmedor.Assist.G;
import com.dalmedor.Assist.S;
import com.dalmedor.Game.BadakOpenedSlot;
import com.dalmedor.Game.Card;
import com.dalmedor.Game.CardSlotManager;
import com.dalmedor.Game.GameManager;
import com.dalmedor.Game.MissionManager;
import com.dalmedor.Game.UserOpenedSlot;
import com.dalmedor.Popup.Popup_CardSelect;
import com.dalmedor.Popup.Popup_GoAndStop;
import com.dalmedor.Popup.Popup_HeartBuy;
import com.dalmedor.Popup.Popup_UserVsCom;
import com.dalmedor.Popup.Popup_UserVsComResult;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

/** A round against the computer, from the stage to the result, and the rules it rests on. */
public class RoundTest extends GameTestBase
{
	/** A deal where the player takes one month a turn and stands at 13 after the 7th turn. */
	static final int[] FIELD = { 2, 6, 10, 14, 18, 22, 26, 30 };
	static final int[] COM = { 33, 34, 35, 37, 38, 39, 41, 42, 45, 46 };
	static final int[] USER = { 1, 5, 9, 13, 17, 21, 25, 27, 29, 31 };
	/**
	 * Fifteen flips in draw order, enough for the seven turns that bring the player to 13.
	 */
	static final int[] FLIPS = { 43, 3, 4, 7, 8, 11, 12, 15, 16, 19, 20, 23, 24, 44, 28 };
	/** A deal where the first card, 1, meets 2 and 3 on the field; the flips are 46, then 43. */
	static final int[] FIELD1 = { 2, 3, 6, 14, 18, 22, 26, 30 };
	/**
	 * COM1 and USER1 go with FIELD1; several tests reuse them with flips 46 and 43.
	 */
	static final int[] COM1 = { 34, 35, 38, 39, 41, 42, 45, 47, 11, 12 };
	static final int[] USER1 = { 1, 5, 9, 13, 17, 21, 25, 29, 33, 37 };

	@Test
	public void ChoosingAnOpponentShowsTheStakeAndStartSpendsAFreeHeartFirst() throws Exception
	{
		// Today keeps the heart day current. pasan1, set an hour before now, makes character 1
		// show notice 2.
		WritePref("m_iHeartFree", "1", "m_iHeart", "2", "m_iHeartDay", Today(),
				"pasan1", "" + (System.currentTimeMillis() - 3600000));
		ToStage();
		// Each pair is a character index and the notice index that touching it opens.
		int[][] notices = { { 1, 2 }, { 2, 9 }, { 16, 11 } };	// beaten, locked, empty
		for(int[] notice : notices)
		{
			TouchCharacter(notice[0]);
			assertEquals(notice[1], Get(TopPopup(), "m_iIndex"));
			Touch(163 + 20, 411 + 10);
			assertNull(TopPopup());
		}
		TouchCharacter(0);
		Popup_Base popup = TopPopup();
		assertTrue(popup instanceof Popup_UserVsCom);
		assertEquals(1000, S.G().m_iPanMoney);
		assertEquals("29만냥", Text(popup, "m_spritenumMoney"));	// an empty purse is refilled
		Touch(73 + 20, 397 + 10);		// close
		assertNull(TopPopup());
		// Closing the stake popup spends no heart; only start does, and it spends the free heart
		// before a bought one.
		assertEquals(1, S.G().GetHeartFreeCount());
		TouchCharacter(0);
		Touch(254 + 20, 397 + 10);		// start
		assertEquals(4, SceneID());
		assertEquals(0, S.G().GetHeartFreeCount());
		assertEquals(2, S.G().GetHeartCount());
	}

	@Test
	public void TheDealLaysEightCardsTenEachAndGivesAFieldBonusToTheStarter() throws Exception
	{
		ToRound();
		// The field has the bonus card 49, the player's hand comes unsorted, and 46 is the single
		// flip.
		Deal(new int[] { 49, 2, 6, 14, 18, 22, 26, 30 }, COM1, new int[] { 37, 1, 33, 5, 29, 9, 25, 13, 21, 17 }, 46);
		PlayersTurn();
		CardSlotManager cards = S.G().m_CardManager;
		// The bonus went to the player's pee and the flip 46 refilled the field to eight.
		assertEquals(Arrays.asList(2, 6, 14, 18, 22, 26, 30, 46), Field());
		assertEquals(Arrays.asList(49), Nums(cards.m_UserOpenedSlot.m_PeeCardList));
		// The closed hand is kept sorted.
		assertEquals(Arrays.asList(1, 5, 9, 13, 17, 21, 25, 29, 33, 37), Nums(cards.m_UserClosedSlot.m_CardList));
		for(int i = 0; i < 10; i++)
			assertEquals(cards.m_UserClosedSlot.X[i], cards.m_UserClosedSlot.GetCardReference(i).getPosition().x, 0.5);
		assertTrue(Nums(cards.m_ComClosedSlot.m_CardList).containsAll(Arrays.asList(11, 12, 34, 35, 38, 39, 41, 42, 45, 47)));
		// 51 cards less 8 on the field, 20 in the hands and 1 flip for the bonus leaves 22 in the
		// pile.
		assertEquals(51 - 8 - 20 - 1, cards.m_BadakClosedSlot.m_CardList.size());
		// After the deal every combination item is flagged on, and the counts and saved values
		// read as shown, including both recovery purses.
		assertTrue(S.G().m_bItemHongDan && S.G().m_bItemChungDan && S.G().m_bItemChoDan && S.G().m_bItemGodori && S.G().m_bItemContinueWin);
		assertEquals(2, S.G().GetItemHongDanCount());
		assertEquals(3, S.G().GetItemMilgiCount());
		assertEquals("2", ReadPref("m_iItemContinueWin"));
		assertEquals("100000", ReadPref("m_biUserRecoveryMoney"));
		assertEquals("290000", ReadPref("m_biComRecoveryMoney"));
	}

	@Test
	public void PlayingACardPutsItDownFlipsThePileAndTakesTheChosenMatch() throws Exception
	{
		ToRound();
		Deal(FIELD1, COM1, USER1, 46, 43);
		PlayersTurn();
		CardSlotManager cards = S.G().m_CardManager;
		// Pressing on one card and releasing on another plays nothing: the hand stays at 10 and
		// touch stays enabled.
		Down(3 + 30, 695 + 50);			// press on 1, release on 5
		Up(71 + 30, 695 + 50);
		Idle(1000);
		assertEquals(10, cards.m_UserClosedSlot.GetCardCount());
		assertEquals(8, Field().size());
		assertTrue(S.G().m_bTouchEnable);

		Touch(3 + 30, 695 + 50);
		Until("the choice", () -> TopPopup() instanceof Popup_CardSelect);
		// The played 1 and the flip 46 both lie on the field, with 2 and 3 still there, since the
		// choice is pending.
		assertEquals(Arrays.asList(1, 2, 3, 6, 14, 18, 22, 26, 30, 46), Field());
		assertEquals(9, cards.m_UserClosedSlot.GetCardCount());
		// The pile had 23 without a bonus; one flip leaves 22.
		assertEquals(22, cards.m_BadakClosedSlot.m_CardList.size());
		assertEquals("card/02.png", Image(TopPopup().m_spriteYes));
		Touch(102 + 40, 269 + 60);		// the first card, 2
		Until("the computer's turn", () -> S.G().m_iTurn == 0);
		// 1 goes to the gwang row and 2 to the five row, reparented under the opened slot; the
		// unchosen 3 stays on the field.
		assertEquals(Arrays.asList(1), Nums(cards.m_UserOpenedSlot.m_GwangCardList));
		assertEquals(Arrays.asList(2), Nums(cards.m_UserOpenedSlot.m_FiveCardList));
		assertSame(cards.m_UserOpenedSlot, cards.m_UserOpenedSlot.m_FiveCardList.get(0).getParent());
		assertTrue(Field().contains(3));
	}

	@Test
	public void TheComputerPlaysOneCardWithTheSameChainAndTheTurnComesBack() throws Exception
	{
		ToRound();
		Deal(FIELD1, COM1, USER1, 46, 43);
		PlayUntil(Popup_CardSelect.class, false);
		Answer(TopPopup(), false);
		CardSlotManager cards = S.G().m_CardManager;
		List<Integer> before = Nums(cards.m_ComClosedSlot.m_CardList);
		Until("the computer's play", () -> S.G().m_iTurn == 0);
		PlayersTurn();
		assertEquals(9, cards.m_ComClosedSlot.GetCardCount());
		// Removing the remaining hand from the earlier list leaves only the card the computer
		// played.
		before.removeAll(Nums(cards.m_ComClosedSlot.m_CardList));
		int played = before.get(0);
		UserOpenedSlot com = cards.m_ComOpenedSlot;
		List<Integer> taken = Nums(com.m_GwangCardList, com.m_TenCardList, com.m_FiveCardList, com.m_PeeCardList);
		assertTrue(taken.contains(played) || Field().contains(played));
		assertTrue(taken.contains(43) || Field().contains(43));		// its flip
		// The computer's flip takes the pile from 22 to 21, and all 51 cards are still in the
		// scene tree.
		assertEquals(21, cards.m_BadakClosedSlot.m_CardList.size());
		assertEquals(51, CardsInTree());
	}

	@Test
	public void TheSkilledComputerTakesACombinationCardBeforeAPlainPee() throws Exception
	{
		ToRound();
		Deal(new int[] { 4, 14, 19, 23, 27, 31, 35, 39 }, new int[] { 3, 13, 5, 6, 9, 10, 41, 43, 45, 46 },
				new int[] { 1, 2, 15, 16, 17, 18, 20, 21, 22, 24 });
		PlayersTurn();
		CardSlotManager cards = S.G().m_CardManager;
		cards.m_ComClosedSlot.SetEnableCard();		// only 3, a pee, and 13, a godori, meet the field
		// ComAILevel2 returns an index into the computer's closed slot, so the card is read back
		// through it.
		int index = S.G().m_ComGameManager.ComAILevel2();
		assertEquals(13, cards.m_ComClosedSlot.GetCardReference(index).m_iCardNum);
	}

	@Test
	public void ARearrangedSlotKeepsWhoMadeItsBbuk() throws Exception
	{
		ToRound();
		Deal(FIELD, COM, USER, FLIPS);
		PlayersTurn();
		BadakOpenedSlot field = S.G().m_CardManager.m_BadakOpenedSlot;
		while(field.GetSlot(0).GetCount() > 0)		// slot 0's card moves to slot 8, as a bbuk of the player's
			field.GetSlot(8).AddCard(field.GetSlot(0).GetCard(0));
		// Marks slot 8's bbuk as the player's; ReArrangeSlot must carry that mark when it moves
		// the card into slot 0.
		field.SetBBukUser(8, 1);
		field.ReArrangeSlot();
		assertEquals(1, field.GetSlot(0).GetCount());
		assertEquals(1, field.GetBBukUser(0));
	}

	@Test
	public void Card33TakenAsPeeIsATenAgainInTheNextDeal() throws Exception
	{
		String rich = "100000000000";
		WritePref("m_biUserMoney", rich, "commoney0", rich);
		ToRound();
		// 34 lies on the field so that the computer's flip 33 lands on it and is taken as pee.
		Deal(new int[] { 34, 2, 6, 10, 14, 18, 22, 26 }, new int[] { 3, 7, 11, 15, 19, 23, 27, 31, 38, 42 },
				new int[] { 1, 5, 9, 13, 17, 21, 25, 29, 37, 41 }, 46, 33);
		PlayersTurn();
		Touch(3 + 30, 695 + 50);		// 1 takes 2
		Until("the computer's turn", () -> S.G().m_iTurn == 0);
		PlayersTurn();
		assertTrue(Nums(S.G().m_CardManager.m_ComOpenedSlot.m_PeeCardList).contains(33));	// the computer takes it as pee
		PlayUntil(null, false);
		// m_iWinUser 9 means no winner, whose result has no next step, so only start is touched.
		if(S.G().m_iWinUser != 9)
			Touch(254 + 20, 441 + 10);	// next
		Touch(254 + 20, 441 + 10);		// start
		Deal(new int[] { 33, 35, 2, 6, 10, 14, 18, 22 }, new int[] { 1, 3, 5, 7, 9, 11, 13, 17, 21, 25 },
				new int[] { 36, 37, 38, 41, 42, 45, 46, 49, 50, 51 }, 44, 43);
		PlayersTurn();
		// In the new deal, 33 counts as a ten again, unlike 35, so the two field cards differ and
		// the player must choose.
		Touch(3 + 30, 695 + 50);		// 36 on 33 (a ten) and 35 (a pee)
		Until("a popup", () -> TopPopup() != null);
		assertTrue("" + TopPopup(), TopPopup() instanceof Popup_CardSelect);
	}

	@Test
	public void AtTheGoalGoRaisesItByTwoAndTheStopTimeoutEndsTheRound() throws Exception
	{
		ToRound();
		Deal(FIELD, COM, USER, FLIPS);
		Popup_Base popup = PlayUntil(Popup_GoAndStop.class, false);
		GameManager user = S.G().m_UserGameManager;
		assertEquals(13, user.m_iScore);	// hongdan 3, chodan 3, 7 fives 3, 5 tens 1, 12 pee 3
		// The multiplier at 13 is the hongdan scale times the chodan scale, doubled on pee-bak.
		assertEquals(S.G().m_iItemHongDanScale * S.G().m_iItemChoDanScale * (user.m_bPeeBak ? 2 : 1), user.m_lScale);
		int comPee = S.G().m_CardManager.m_ComOpenedSlot.GetPeeCount();
		// Pee-bak holds only when the computer has taken between 1 and 5 pee.
		assertEquals(comPee > 0 && comPee < 6, user.m_bPeeBak);
		assertEquals(S.G().MoneyString(BigInteger.valueOf(13000 * user.m_lScale)), Text(popup, "m_spritenumMoney"));
		Touch(73 + 20, 397 + 10);		// go
		assertEquals(1, user.m_iGo);
		// One go raises the goal from 13 to 15.
		assertEquals(15, user.m_iGoalScore);
		Until("the computer's turn", () -> S.G().m_iTurn == 0);

		popup = PlayUntil(Popup_GoAndStop.class, false);
		assertTrue(user.m_iScore >= 15);
		// The second prompt is still up at 4800 ms and gone by 5200 ms; the timeout stops, so the
		// player wins with one go.
		Idle(4800);
		assertSame(popup, TopPopup());
		Idle(400);
		assertFalse(popup == TopPopup());
		PlayUntil(null, false);
		assertEquals(1, S.G().m_iWinUser);
		assertEquals(1, user.m_iGo);
	}

	@Test
	public void ThreeBbukPayAsTheyComeAndEndTheRoundAtTwentyOne() throws Exception
	{
		ToRound();
		Deal(FIELD, new int[] { 34, 35, 38, 39, 41, 42, 45, 47, 15, 19 }, USER1, 3, 31, 7, 32, 11);	// 1, 5, 9 meet 2, 6, 10 and 3, 7, 11 follow
		PlayUntil(null, false);
		assertTrue(S.G().m_bThreeBBuk);
		assertEquals(1, S.G().m_iWinUser);
		assertEquals(21, S.G().m_UserGameManager.m_iScore);
		assertEquals(new BigInteger("" + (100000 + 7000 + 14000 + 21000)), S.G().GetUserMoney());	// 1st and 2nd turn bbuk, then the round
		// The computer pays the same three amounts, 7000 + 14000 + 21000 = 42000.
		assertEquals(new BigInteger("" + (290000 - 42000)), S.G().GetComMoney());
	}

	@Test
	public void TheResultMovesTheStakeCountsTheRoundSavesAndNextStartsAnother() throws Exception
	{
		String rich = "100000000000";
		// One free and one bought heart: ToRound spends the free one and the first start below
		// spends the bought one.
		WritePref("m_iHeartFree", "1", "m_iHeart", "1", "m_iHeartDay", Today(), "m_biUserMoney", rich, "commoney0", rich);
		ToRound();
		for(int round = 0; round < 2; round++)
		{
			int win = S.G().m_iWin, lose = S.G().m_iLose, streak = S.G().m_iContinueWin;
			BigInteger userMoney, comMoney;
			do
			{
				// The values saved on each step are those before the last step, which is the one
				// that opens the result.
				userMoney = S.G().GetUserMoney();	// as it stands before the result (first-turn payouts move it)
				comMoney = S.G().GetComMoney();
				Step(false);
			}
			while(!(TopPopup() instanceof Popup_UserVsComResult));
			Popup_Base result = TopPopup();
			List<Integer> listed = Listed();
			assertEquals(listed.size(), CardsInTree());		// every card in its place, none lost in an effect
			// All 51 card numbers are listed.
			assertTrue(listed.containsAll(IntStream.rangeClosed(1, 51).boxed().collect(Collectors.toList())));
			int winner = S.G().m_iWinUser;
			GameManager w = winner == 1 ? S.G().m_UserGameManager : S.G().m_ComGameManager;
			// The stake is 1000 times score times multiplier, and zero when nobody wins (9).
			BigInteger stake = winner == 9 ? BigInteger.ZERO : BigInteger.valueOf(1000L * w.m_iScore * w.m_lScale);
			assertEquals(winner == 1 ? userMoney.add(stake) : userMoney.subtract(stake), S.G().GetUserMoney());
			// With no winner the computer's money stays the same.
			assertEquals(winner == 1 ? comMoney.subtract(stake) : winner == 0 ? comMoney.add(stake) : comMoney, S.G().GetComMoney());
			assertEquals(win + (winner == 1 ? 1 : 0), S.G().m_iWin);
			assertEquals(lose + (winner == 1 ? 0 : 1), S.G().m_iLose);
			assertEquals(winner == 1 ? streak + 1 : 0, S.G().m_iContinueWin);
			// The saved money, losses and m_bGameEnter must match the live state, and the round is
			// no longer marked as entered.
			assertEquals(S.G().GetUserMoney() + " " + S.G().GetComMoney() + " " + S.G().m_iLose + " false",
					ReadPref("m_biUserMoney") + " " + ReadPref("commoney0") + " " + ReadPref("m_iLose") + " " + ReadPref("m_bGameEnter"));
			if(winner != 9)
			{
				assertEquals("총" + w.m_iScore * w.m_lScale + "점(" + w.m_iScore + "점x" + w.m_lScale + "배)", Text(result, "m_spritenumScore"));
				assertEquals((winner == 1 ? "+" : "-") + S.G().MoneyString(stake), Text(result, "m_spritenumMoney"));
				Touch(254 + 20, 441 + 10);	// next
			}
			Touch(254 + 20, 441 + 10);		// start: the bought heart, then none left
			// Round 0's start spends the bought heart; round 1 finds none and opens the heart
			// shop.
			assertEquals(round == 0 ? null : Popup_HeartBuy.class, TopPopup() == null ? null : TopPopup().getClass());
			assertEquals(0, S.G().GetHeartCount());
		}
		Touch(438 + 10, 200 + 10);		// close
		// Closing the heart shop leaves the result, whose exit returns to the stage with notice
		// 10.
		assertTrue(TopPopup() instanceof Popup_UserVsComResult);
		Touch(73 + 20, 441 + 10);		// exit
		Idle(100);
		assertEquals(3, SceneID());
		assertEquals(10, Get(TopPopup(), "m_iIndex"));	// the review request, after a first round
		Touch(73 + 20, 411 + 10);
		TouchCharacter(0);
		// The stake popup shows the computer's current money string.
		assertEquals(S.G().GetComMoneyString(), Text(TopPopup(), "m_spritenumMoney"));
	}

	@Test
	public void BankruptingTheComputerOpensTheNextLevelAndATreasure() throws Exception
	{
		WritePref("commoney0", "5000");
		ToRound();
		Deal(FIELD, COM, USER, FLIPS);
		PlayUntil(Popup_GoAndStop.class, false);
		Touch(254 + 20, 397 + 10);		// stop
		Popup_Base result = PlayUntil(null, false);
		// The win is capped at the computer's 5000, so the player ends with 105000.
		assertEquals(new BigInteger("105000"), S.G().GetUserMoney());
		assertEquals(BigInteger.ZERO, S.G().GetComMoney());
		assertEquals("+5천냥", Text(result, "m_spritenumMoney"));
		// Beating level 1 stores a time in pasan0 and sets bomul0 to 1, and level 2's entry stays
		// 0.
		assertTrue(S.G().m_arrPasan[0] > 0);
		assertEquals(0, S.G().m_arrPasan[1]);
		assertEquals(1, S.G().m_arrBomul[0]);
		assertEquals("" + S.G().m_arrPasan[0], ReadPref("pasan0"));
		assertEquals("1", ReadPref("bomul0"));
		// No next round is offered; OK opens notice 7 and then returns to the stage with new
		// images and the collection mark.
		assertFalse(((CCNode)Get(result, "m_spriteNext")).getVisible());
		Touch(163 + 20, 441 + 10);		// OK
		assertEquals(7, Get(TopPopup(), "m_iIndex"));
		Touch(163 + 20, 411 + 10);
		Idle(100);
		assertEquals(3, SceneID());
		List<?> characters = (List<?>)Get(Scene(), "m_spriteCharacter");
		assertEquals("main/ch01_3.png", Image(characters.get(0)));
		assertEquals("main/ch02_6.png", Image(characters.get(1)));
		assertTrue(((CCNode)Get(Scene(), "m_spriteNewCollection")).getVisible());
	}

	@Test
	public void ScoreFollowsTheCardsTaken() throws Exception
	{
		ToRound();
		// Each row is the expected score followed by the cards taken.
		int[][] cases = {	// score, then the cards taken
			{ 3, 1, 9, 29 }, { 2, 1, 9, 45 }, { 4, 1, 9, 29, 45 }, { 15, 1, 9, 29, 41, 45 },
			{ 5, 5, 13, 30 }, { 3, 2, 6, 10 }, { 3, 22, 34, 38 }, { 3, 14, 18, 26 }, { 6, 1, 9, 29, 2, 6, 10 },
			{ 1, 5, 13, 17, 21, 25 }, { 1, 2, 6, 14, 18, 47 }, { 0, 3, 4, 7, 8, 11, 12, 15, 16, 19 },
			{ 1, 3, 4, 7, 8, 11, 12, 15, 16, 19, 20 }, { 0, 3, 4, 42, 48, 51 }, { 2, 3, 4, 42, 48, 51, 49 },
			{ 3, 5, 13, 17, 21, 25, 37, 46 } };
		for(int[] c : cases)
		{
			assertFalse(S.G().m_UserGameManager.m_bMguri);
			// A UserOpenedSlot built with 1 scores into the user's game manager, and each row's
			// fresh slot must score its own cards alone.
			UserOpenedSlot slot = new UserOpenedSlot(1);
			for(int i = 1; i < c.length; i++)
				slot.AddCard(new Card(c[i]));
			assertEquals(Arrays.toString(c), c[0], S.G().m_UserGameManager.m_iScore);
		}
		assertTrue(S.G().m_UserGameManager.m_bMguri);		// seven tens
	}

	@Test
	public void AThreeCardSubMissionKeepsNoFourthCardOfTheLastOne()
	{
		MissionManager missions = new MissionManager();
		int fourth = 0;
		// Keeps calling SetMission until a four-card mission has been seen and the current one has
		// fewer than four cards; the 1000 bound stops an endless loop.
		for(int i = 0; fourth == 0 || missions.m_iSubMissionCount == 4; i++)	// a four-card one, then a three-card one
		{
			assertTrue(i < 1000);
			missions.SetMission();
			if(missions.m_iSubMissionCount == 4)
				fourth = missions.m_aSubMission[3];
		}
		// The fourth card left from the earlier four-card mission must not count toward the
		// current one.
		assertFalse(missions.CheckSubMissionCard(fourth));
	}

	@Test
	public void TheMultiplierIsTheProductOfEveryFactor() throws Exception
	{
		ToRound();
		GameManager user = new GameManager(null, 1);
		user.CalcScale();
		assertEquals(1, user.m_lScale);
		user.m_iShake = user.m_iBomb = 1;
		user.m_bPeeBak = true;
		user.CalcScale();
		// Shake, bomb and pee-bak each double: 2 × 2 × 2 = 8.
		assertEquals(8, user.m_lScale);
		user.m_iGo = 4;		// doubles from the third go
		user.m_bHongDan = true;		// with the hongdan item used at the deal
		user.CalcScale();
		// Four goes multiply by 4 (the third doubles, the fourth doubles again), times the hongdan
		// item's scale.
		assertEquals(8 * 4 * S.G().m_iItemHongDanScale, user.m_lScale);
		user.m_bHongDan = false;
		S.G().m_iContinueWin = 10;	// the continue-win item doubles per win, up to 999
		S.G().m_iNagari = 3;
		S.G().m_iMilgi = 3;
		S.G().m_iItemMilgiScale = new int[] { 8, 8, 8 };
		user.m_iShake = user.m_iBomb = 2;
		user.m_bGwangBak = user.m_bGoBak = user.m_bMguri = true;
		user.CalcScale();
		// Read as: continue-win 999, nagari 3 gives 8, three milgi at 8 give 512, shake 2, bomb 2
		// and go 4 give 4 each, and gwang-bak, go-bak, mguri and pee-bak give 2 each.
		assertEquals(999L * 8 * 512 * 4 * 4 * 4 * 2 * 2 * 2 * 2, user.m_lScale);
		S.G().m_iNagari = 20;
		user.m_iGo = 14;
		user.CalcScale();
		// With these larger factors the result is held at 200000000000000000.
		assertEquals(200000000000000000L, user.m_lScale);
	}

	@Test
	public void MoneyIsCappedAtTheLosersPurseAndReadsInKoreanUnits() throws Exception
	{
		ToRound();
		G g = S.G();
		// MoneyString keeps the two largest units and drops the rest: 20999 reads 2만냥, 123456789
		// reads 1억2345만냥, and anything above MAX_MONEY reads as MAX_MONEY.
		String[][] strings = { { "999", "999냥" }, { "1234", "1천냥" }, { "25000", "2만5천냥" }, { "20999", "2만냥" },
			{ "12345678", "1234만5천냥" }, { "100000000", "1억냥" }, { "123456789", "1억2345만냥" },
			{ "12345678900000000", "1경2345조냥" }, { "100000000000000000000", "1해냥" },
			{ g.MAX_MONEY, "9999해9999경냥" }, { g.MAX_MONEY + "0", "9999해9999경냥" } };
		for(String[] money : strings)
			assertEquals(money[1], g.MoneyString(new BigInteger(money[0])));

		// A million won returns 290000, the computer's whole purse, which brings the player to
		// 390000.
		assertEquals(new BigInteger("290000"), g.WinUserMoney(new BigInteger("1000000")));
		assertEquals(new BigInteger("390000"), g.GetUserMoney());
		assertTrue(g.CheckComBankruptcy());
		g.InitComMoney();
		// After the computer's purse is refilled, its win is capped at the player's 390000,
		// leaving the player bankrupt.
		assertEquals(new BigInteger("390000"), g.WinComMoney(new BigInteger("10000000")));
		assertEquals(BigInteger.ZERO, g.GetUserMoney());
		assertTrue(g.CheckUserBankruptcy() && !g.CheckComBankruptcy());
		g.AddUserMoney(new BigInteger(g.MAX_MONEY + "0"));
		// Adding past MAX_MONEY leaves the player at MAX_MONEY.
		assertEquals(new BigInteger(g.MAX_MONEY), g.GetUserMoney());
		g.m_iComLevel = 16;
		g.SetNextLevelOpen();		// the last level opens none after it
		assertTrue(g.m_arrPasan[15] > 0);
	}

	// ---- helpers ----

	void ToRound()
	{
		ToStage();
		StartLevel(1);
	}

	void TouchCharacter(int i)
	{
		// Characters sit four to a row on a 112-pixel grid, and each touch lands inside the cell.
		Touch(22 + 112 * (i % 4) + 40, 134 + 112 * (i / 4) + 40);
	}

	static String Today()
	{
		// Day of the month as text, the form in which m_iHeartDay is written to the preferences.
		return "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	static void Until(String what, BooleanSupplier condition)
	{
		// Polls every 50 ms of idle time and fails after 600 polls.
		for(int i = 0; !condition.getAsBoolean(); i++, Idle(50))
			if(i == 600)
				throw new AssertionError("no " + what);
	}

	static String Text(Object popup, String name) throws Exception
	{
		// Every number sprite keeps its text in m_sText.
		return (String)Get(Get(popup, name), "m_sText");
	}

	static String Image(Object sprite)
	{
		return ((CCSprite)sprite).getTexture().getPath();
	}

	static String ReadPref(String key)
	{
		// Opens set.pref fresh on each call, so it sees what the game last saved; an absent key
		// gives null.
		TextPref pref = new TextPref("set.pref");
		pref.Ready();
		return pref.ReadString(key, null);
	}

	@SafeVarargs
	static List<Integer> Nums(List<Card>... lists)
	{
		List<Integer> nums = new ArrayList<>();
		for(List<Card> list : lists)
			for(Card card : list)
				nums.add(card.m_iCardNum);
		return nums;
	}

	static List<Integer> Field()
	{
		List<Integer> nums = new ArrayList<>();
		for(int slot = 0; slot < 12; slot++)
			nums.addAll(Nums(S.G().m_CardManager.m_BadakOpenedSlot.GetSlot(slot).m_CardList));
		// Sorted, so comparisons do not depend on which slot holds a card.
		nums.sort(null);
		return nums;
	}

	/** The cards in the hands, the pile, the field and the rows; and in the scene's tree. */
	static List<Integer> Listed()
	{
		CardSlotManager cards = S.G().m_CardManager;
		UserOpenedSlot user = cards.m_UserOpenedSlot, com = cards.m_ComOpenedSlot;
		List<Integer> nums = Nums(cards.m_UserClosedSlot.m_CardList, cards.m_ComClosedSlot.m_CardList, cards.m_BadakClosedSlot.m_CardList,
				user.m_GwangCardList, user.m_TenCardList, user.m_FiveCardList, user.m_PeeCardList,
				com.m_GwangCardList, com.m_TenCardList, com.m_FiveCardList, com.m_PeeCardList);
		nums.addAll(Field());
		return nums;
	}

	int CardsInTree()
	{
		// Walks the tree breadth-first, adding each non-card's children to the end of the list and
		// counting Card nodes without descending into them.
		List<CCNode> nodes = new ArrayList<>(Scene().getChildren());
		int count = 0;
		for(int i = 0; i < nodes.size(); i++)
			if(nodes.get(i) instanceof Card)
				count++;
			else if(nodes.get(i).getChildren() != null)
				nodes.addAll(nodes.get(i).getChildren());
		return count;
	}
}
