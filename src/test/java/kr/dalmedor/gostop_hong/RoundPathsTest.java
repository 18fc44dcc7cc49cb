/*
 * Drives a level-1 round through its side paths: the skill-item popup with its refusals, pee
 * protection, pee steal and continue-skill; milgi replays and what they cost in items and hearts;
 * chongtong dealt in the hand or on the field; the player's bankruptcy; and leaving mid-round and
 * then resuming. Each test writes preferences before ToStage, starts level 1, and fixes the cards
 * with Deal. From there it works only through touches, idle time and the shared game state from
 * S.G(). RoundTest's static helpers read that state. The local helpers read popup labels and blind
 * sprites and consume toasts, so each Toasted call sees only the toasts shown since the previous
 * call.
 */
package kr.dalmedor.gostop_hong;

import static kr.dalmedor.gostop_hong.RoundTest.Nums;
import static kr.dalmedor.gostop_hong.RoundTest.Until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ace.Framework.Popup_Base;
import com.ace.google.GoogleActivity;
import com.dalmedor.Assist.G;
import com.dalmedor.Assist.S;
import com.dalmedor.Game.GameManager;
import com.dalmedor.Game.UserOpenedSlot;
import com.dalmedor.Popup.Popup_BankruptcyUser;
import com.dalmedor.Popup.Popup_CardSelect;
import com.dalmedor.Popup.Popup_ChongTong;
import com.dalmedor.Popup.Popup_ChongTongYesNo;
import com.dalmedor.Popup.Popup_GoAndStop;
import com.dalmedor.Popup.Popup_HeartBuy;
import com.dalmedor.Popup.Popup_ItemShop;
import com.dalmedor.Popup.Popup_Milgi;
import com.dalmedor.Popup.Popup_SkillItem;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The round's other paths: skill items, milgi, the player's bankruptcy, chongtong, leaving and resuming. */
public class RoundPathsTest extends GameTestBase
{
	@Test
	public void SkillItemsStealProtectAndContinueAndRefuseWithAToast() throws Exception
	{
		// The third count in the popup, pee steal, gets no preference here and shows 3; the other
		// five counts come from these values.
		WritePref("m_iItemGwangSteal", "0", "m_iItemTenFiveSteal", "5", "m_iItemAllSteal", "1", "m_iItemContinueSkill", "2",
				"m_iItemPeeProtect", "4");
		ToStage();
		StartLevel(1);
		// The field bonus 49 goes to the player; the player's 29 and flip 35 take nothing; every computer card
		// meets a pee on the field, and its flip 51 joins that slot: a pee owed by the player.
		Deal(new int[] { 49, 3, 7, 11, 15, 19, 23, 42 }, new int[] { 4, 5, 8, 12, 16, 20, 24, 28, 43, 44 },
				new int[] { 29, 30, 33, 34, 37, 38, 41, 45, 46, 50 }, 27, 35, 51, 39);
		PlayersTurn();
		G g = S.G();
		UserOpenedSlot user = g.m_CardManager.m_UserOpenedSlot, com = g.m_CardManager.m_ComOpenedSlot;
		Touch(193 + 20, 429 + 15);					// the item button
		Popup_Base skill = TopPopup();
		assertTrue(skill instanceof Popup_SkillItem);
		// Labels run gwang steal, ten/five steal, pee steal, all steal, continue-skill, pee
		// protect; the touch targets below follow that order.
		assertEquals("0개 5개 3개 1개 2개 4개", Counts(skill));
		assertEquals("000010", Blinds(skill));		// continue-skill waits for a used item
		Touch(322 + 20, 193 + 20);					// pee steal: the computer has taken nothing
		assertEquals(Str(R.string.stealcard_not), Toasted());
		Touch(50 + 20, 193 + 20);					// gwang steal: none left
		assertEquals(Str(R.string.item_charge), Toasted());
		Touch(186 + 20, 317 + 20);					// continue-skill: no item used yet
		assertEquals(Str(R.string.item_usenot), Toasted());
		assertEquals("0개 5개 3개 1개 2개 4개", Counts(skill));
		// None of the three refusals used up the turn's item, so items are still enabled.
		assertTrue(g.m_bItemEnable);

		Touch(322 + 20, 317 + 20);					// pee protect
		assertEquals(Str(R.string.peeprotect_msg, 1), Toasted());
		assertEquals(1, g.m_iPeeProtect);
		assertEquals("0개 5개 3개 1개 2개 3개", Counts(skill));
		// Using one item blinds every button except continue-skill's, so the pee steal touched
		// next only gets the refusal toast.
		assertEquals("111101", Blinds(skill));
		Touch(322 + 20, 193 + 20);					// pee steal: one item a turn
		assertEquals(Str(R.string.item_usenot), Toasted());
		assertSame(skill, TopPopup());
		Touch(73 + 20, 441 + 10);					// close
		assertNull(TopPopup());
		// The earlier Toasted call cleared the last toast, so null here means closing the popup
		// showed none.
		assertNull(Toasted());

		Touch(3 + 30, 695 + 50);					// 29
		Until("the computer's turn", () -> g.m_iTurn == 0);
		PlayersTurn();
		// The computer's flip 51 joined a slot it took, which owes it a pee from the player; the
		// protection keeps the player's list at 49 and is then spent back to 0.
		assertTrue(Nums(com.m_PeeCardList).contains(51));
		assertEquals(Arrays.asList(49), Nums(user.m_PeeCardList));	// defended
		assertEquals(0, g.m_iPeeProtect);

		Touch(193 + 20, 429 + 15);					// items are back on the next turn
		assertTrue(g.m_bItemEnable);
		// Nums returns a new list, so removing its last entry below leaves the computer's pee list
		// untouched.
		List<Integer> comPee = Nums(com.m_PeeCardList);
		assertTrue(comPee.size() > 1);
		Touch(322 + 20, 193 + 20);					// pee steal
		Until("the popup again", () -> TopPopup() instanceof Popup_SkillItem);
		skill = TopPopup();
		// The steal takes the computer's newest pee, the last one in its list, and puts it at the
		// end of the player's list.
		int newest = comPee.remove(comPee.size() - 1);
		assertEquals(comPee, Nums(com.m_PeeCardList));
		assertEquals(Arrays.asList(49, newest), Nums(user.m_PeeCardList));
		assertEquals("0개 5개 2개 1개 2개 3개", Counts(skill));
		// The steal disabled items for the turn; continue-skill re-enables them and costs one of
		// its two.
		assertFalse(g.m_bItemEnable);
		Touch(186 + 20, 317 + 20);					// continue-skill
		assertTrue(g.m_bItemEnable);
		assertEquals("0개 5개 2개 1개 1개 3개", Counts(skill));
		assertEquals("000010", Blinds(skill));

		Touch(254 + 20, 441 + 10);					// shop
		assertTrue(TopPopup() instanceof Popup_ItemShop);
		// The shop opens from the skill popup on page 4, and its close button returns to the same
		// skill popup.
		assertEquals(4, Get(TopPopup(), "m_iPage"));
		Touch(173, 732);							// its close
		assertSame(skill, TopPopup());
		// The continue-skill is refunded because no item followed it: its count goes back to 2 and
		// items stay off.
		Touch(73 + 20, 441 + 10);					// closing unused gives the continue-skill back
		assertEquals(Str(R.string.continueskill_cancel), Toasted());
		assertEquals(2, g.GetItemContinueSkillCount());
		assertFalse(g.m_bItemEnable);
	}

	@Test
	public void MilgiReplaysWithoutAHeartAtTheHigherMultiplierUntilItRunsOut() throws Exception
	{
		// Both purses are large enough that no stake across these rounds bankrupts either side.
		String rich = "100000000000";
		// With no combination or continue-win items, the multiplier comes only from milgi and
		// pee-bak, which is what PlayToTheResult checks.
		WritePref("m_iHeartFree", "1", "m_iHeart", "2", "m_iHeartDay", RoundTest.Today(), "m_biUserMoney", rich, "commoney0", rich,
				"m_iItemHongDan", "0", "m_iItemChungDan", "0", "m_iItemChoDan", "0", "m_iItemGodori", "0", "m_iItemContinueWin", "0");
		ToStage();
		StartLevel(1);
		G g = S.G();
		// scale accumulates the product of the milgi multipliers used so far; after the first
		// milgi it equals m_iItemMilgiScale[0], after the second that times [1].
		long scale = 1;
		for(int milgi = 0; milgi < 3; milgi++)
		{
			BigInteger user = g.GetUserMoney(), com = g.GetComMoney();
			PlayToTheResult(scale);
			assertEquals(1, g.m_iWinUser);
			Touch(73 + 20, 441 + 10);				// milgi
			Popup_Base popup = TopPopup();
			assertTrue(popup instanceof Popup_Milgi);
			assertEquals("" + g.m_iItemMilgiScale[milgi], RoundTest.Text(popup, "m_spritenumCount"));
			Touch(254 + 20, 411 + 10);				// OK
			assertNull(TopPopup());
			// Money after the milgi equals money before PlayToTheResult, so the won round moves no
			// money.
			assertEquals(user + " " + com, g.GetUserMoney() + " " + g.GetComMoney());
			assertEquals(2 - milgi, g.GetItemMilgiCount());
			assertEquals(milgi + 1, g.m_iMilgi);
			// StartLevel spent the free heart; the milgi replays spend none of the two bought
			// hearts.
			assertEquals(2, g.GetHeartCount());
			assertEquals(0, g.GetHeartFreeCount());
			scale *= g.m_iItemMilgiScale[milgi];
		}
		PlayToTheResult(scale);
		Popup_Base result = TopPopup();
		Touch(73 + 20, 441 + 10);					// milgi, a fourth time
		// With no milgi item left, notice index 6 appears; dismissing it leaves the result showing
		// start and hiding milgi.
		assertEquals(6, Get(TopPopup(), "m_iIndex"));
		Touch(163 + 20, 411 + 10);
		assertTrue(((CCNode)Get(result, "m_spriteStart")).getVisible() && !((CCNode)Get(result, "m_spriteMilgi")).getVisible());
		Touch(254 + 20, 441 + 10);					// start: a heart is spent
		// An ordinary start spends a bought heart, 2 down to 1.
		assertEquals(1, g.GetHeartCount());
		PlayToTheResult(1);
		Touch(73 + 20, 441 + 10);					// milgi without the item
		// Notice 8 offers the shop, which opens on page 3.
		assertEquals(8, Get(TopPopup(), "m_iIndex"));
		Touch(254 + 20, 411 + 10);					// shop
		assertTrue(TopPopup() instanceof Popup_ItemShop);
		assertEquals(3, Get(TopPopup(), "m_iPage"));
		Touch(173, 732);
		Touch(254 + 20, 441 + 10);					// next
		Touch(254 + 20, 441 + 10);					// start: the last heart
		PlayToTheResult(1);
		Touch(73 + 20, 441 + 10);					// milgi without a heart
		// Without a heart, milgi opens the heart shop.
		assertTrue(TopPopup() instanceof Popup_HeartBuy);
		Touch(438 + 10, 200 + 10);					// close
		Touch(254 + 20, 441 + 10);					// next
		Touch(254 + 20, 441 + 10);					// start without a heart
		// Touching start twice with no heart must not rank the hand again, so the total score has
		// to stay the same.
		long total = g.m_lTotalScore;
		Touch(438 + 10, 200 + 10);
		Touch(254 + 20, 441 + 10);					// and again: the hand is ranked once
		assertTrue(TopPopup() instanceof Popup_HeartBuy);
		assertEquals(total, g.m_lTotalScore);
	}

	@Test
	public void ChongTongInTheHandAsksGoOrStopAndOnTheFieldEndsTheRound() throws Exception
	{
		ToStage();
		StartLevel(1);
		G g = S.G();
		// The computer's hand is the same in all three rounds. In rounds 0 and 1 the player holds
		// cards 1 to 4; in round 2 those four are on the field.
		int[] com = { 7, 11, 15, 19, 23, 27, 31, 35, 38, 42 };
		int[][] fields = { { 6, 10, 14, 18, 22, 26, 30, 34 }, { 6, 10, 14, 18, 22, 26, 30, 34 }, { 1, 2, 3, 4, 6, 10, 14, 18 } };
		int[][] hands = { { 1, 2, 3, 4, 5, 9, 13, 17, 21, 25 }, { 1, 2, 3, 4, 5, 9, 13, 17, 21, 25 }, { 5, 9, 13, 17, 21, 25, 29, 33, 37, 41 } };
		for(int round = 0; round < 3; round++)		// stop, the prompt's timeout, four on the field
		{
			BigInteger money = g.GetUserMoney();
			Deal(fields[round], com, hands[round]);
			Until("the chongtong", () -> TopPopup() != null);
			Popup_Base popup = TopPopup();
			// Four cards in the hand ask yes/no; four on the field only give notice.
			assertEquals(round < 2 ? Popup_ChongTongYesNo.class : Popup_ChongTong.class, popup.getClass());
			if(round == 0)
				Touch(254 + 20, 441 + 10);			// stop
			else if(round == 1)
			{
				// The prompt is still up after 4800 ms and gone by 5200 ms, so its timeout falls
				// between the two.
				Idle(4800);
				assertSame(popup, TopPopup());
				Idle(400);
				assertFalse(popup == TopPopup());
			}
			Popup_Base result = PlayUntil(null, false);
			assertEquals(1, g.m_iWinUser);
			assertEquals(7, g.m_UserGameManager.m_iScore);
			// Each of the three endings pays the player 7 points times 1, which is 7000 at this
			// level.
			assertEquals(money.add(BigInteger.valueOf(7000)), g.GetUserMoney());
			assertEquals("총7점(7점x1배)", RoundTest.Text(result, "m_spritenumScore"));
			Touch(254 + 20, 441 + 10);				// next
			Touch(254 + 20, 441 + 10);				// start
		}
		Deal(fields[0], com, hands[0]);
		Until("the chongtong", () -> TopPopup() != null);
		Touch(73 + 20, 441 + 10);					// go
		PlayersTurn();
		// Choosing go sets m_bChongTongPass, clears m_bChongTong, and play continues; after one
		// card the hand holds 9.
		assertTrue(g.m_UserGameManager.m_bChongTongPass);
		assertFalse(g.m_bChongTong);
		Touch(3 + 30, 695 + 50);					// a card: the round goes on
		Until("the computer's turn", () -> g.m_iTurn == 0);
		assertEquals(9, g.m_CardManager.m_UserClosedSlot.GetCardCount());
	}

	@Test
	public void TheBankruptPlayerMayRechargeOrCloseAndStartAgainWithTheFirstMoney() throws Exception
	{
		// 5000 is less than the computer's 7000 win, so the loss is capped at the player's whole
		// purse.
		WritePref("m_biUserMoney", "5000");
		ToStage();
		StartLevel(1);
		G g = S.G();
		// four of January in the computer's hand: it wins 7 points, 7000 against the player's 5000
		Deal(new int[] { 6, 10, 14, 18, 22, 26, 30, 34 }, new int[] { 1, 2, 3, 4, 5, 9, 13, 17, 21, 25 },
				new int[] { 7, 11, 15, 19, 23, 27, 31, 35, 38, 42 });
		Popup_Base result = PlayUntil(null, false);
		assertEquals(0, g.m_iWinUser);
		assertEquals(7, g.m_ComGameManager.m_iScore);
		// The loss shown is the 5000 the player had, not 7000.
		assertEquals("-5천냥", RoundTest.Text(result, "m_spritenumMoney"));
		assertEquals(BigInteger.ZERO, g.GetUserMoney());
		Touch(73 + 20, 441 + 10);					// where milgi sits hidden: nothing
		assertSame(result, TopPopup());
		Touch(163 + 20, 441 + 10);					// OK, the only button
		Popup_Base bankrupt = TopPopup();
		assertTrue(bankrupt instanceof Popup_BankruptcyUser);
		assertEquals("5천냥", RoundTest.Text(bankrupt, "m_spritenumMoney"));

		Touch(254 + 20, 441 + 10);					// recharge
		// Recharging sets item type 131 and starts another activity; building that activity with
		// no payment leads to notice index 5.
		assertEquals(131, S.P().m_iItemType);
		Robolectric.buildActivity(GoogleActivity.class, shadowOf(m_Activity).getNextStartedActivity()).setup();
		assertEquals(5, Get(TopPopup(), "m_iIndex"));	// not paid
		Touch(163 + 20, 411 + 10);
		assertSame(bankrupt, TopPopup());
		assertEquals(BigInteger.ZERO, g.GetUserMoney());
		// Back leaves the bankruptcy popup in place.
		Back();
		assertSame(bankrupt, TopPopup());

		Touch(73 + 20, 441 + 10);					// close
		// Closing asks for confirmation (index 0); confirming returns to scene 3 with both purses
		// reset to their first amounts.
		assertEquals(0, Get(TopPopup(), "m_iIndex"));
		Touch(163 + 20, 411 + 10);
		Idle(100);
		assertEquals(3, SceneID());
		assertEquals(new BigInteger("100000"), g.GetUserMoney());
		assertEquals(new BigInteger("290000"), g.GetComMoney());
	}

	@Test
	public void BackOnThePlayersTurnLeavesAndTheNextStartResumesTheRound() throws Exception
	{
		WritePref("pasan2", "0");
		ToStage();
		StartLevel(1);
		G g = S.G();
		Deal(RoundTest.FIELD1, RoundTest.COM1, RoundTest.USER1, 46, 43);
		PlayUntil(Popup_CardSelect.class, false);
		Touch(102 + 40, 269 + 60);
		// Back does nothing while the computer plays; the scene stays 4.
		Back();										// the computer's turn: no leaving
		assertEquals(4, SceneID());
		PlayersTurn();
		List<Integer> cards = RoundTest.Listed();
		int hearts = g.GetHeartFreeCount();
		Back();
		// Back on the player's turn goes to scene 3 with m_bGameEnter still true, marking the
		// round as unfinished.
		assertEquals(3, SceneID());
		assertTrue(g.m_bGameEnter);

		// Clears any earlier toast so that the next Toasted reads the resume notice.
		Toasted();
		StartLevel(3);									// another level: its stake is 2000
		// Starting level 3 spends a free heart but resumes the level-1 round at its 1000 stake,
		// with level 1's thumbnail.
		assertEquals(hearts - 1, g.GetHeartFreeCount());
		assertEquals("끝나지 않은 이전 게임 다시 시작", Toasted());
		assertEquals(1, g.m_iComLevel);
		assertEquals(1000, g.m_iPanMoney);
		assertEquals("main/ch01_6.png", RoundTest.Image(Get(Get(Scene(), "m_Background"), "m_spriteComThumbnail")));
		PlayersTurn();
		// Every card is back where it was, including 1 in the gwang row from the first turn.
		assertEquals(cards, RoundTest.Listed());
		assertEquals(Arrays.asList(1), Nums(g.m_CardManager.m_UserOpenedSlot.m_GwangCardList));
		Touch(3 + 30, 695 + 50);					// play goes on
		Until("the computer's turn", () -> g.m_iTurn == 0);
		assertEquals(8, g.m_CardManager.m_UserClosedSlot.GetCardCount());
	}

	// ---- helpers ----

	/** Plays RoundTest's deal to the go/stop popup at 13 points, checks the multiplier there, and stops. */
	void PlayToTheResult(long scale)
	{
		Deal(RoundTest.FIELD, RoundTest.COM, RoundTest.USER, RoundTest.FLIPS);
		PlayUntil(Popup_GoAndStop.class, false);
		GameManager user = S.G().m_UserGameManager;
		// The multiplier at the prompt is the milgi product passed in, doubled when pee-bak holds.
		assertEquals(scale * (user.m_bPeeBak ? 2 : 1), user.m_lScale);
		Touch(254 + 20, 397 + 10);					// stop
		PlayUntil(null, false);
	}

	static String Counts(Popup_Base skill) throws Exception
	{
		StringBuilder s = new StringBuilder();
		// Joins the six labels' texts in label order, separated by single spaces.
		for(int i = 1; i <= 6; i++)
			s.append(i > 1 ? " " : "").append(((CCLabel)Get(skill, "m_label" + i)).getString());
		return s.toString();
	}

	static String Blinds(Popup_Base skill) throws Exception
	{
		StringBuilder s = new StringBuilder();
		for(int i = 1; i <= 6; i++)
			s.append(((CCNode)Get(skill, "m_spriteBlind" + i)).getVisible() ? 1 : 0);
		return s.toString();
	}

	/** The latest toast's text (null if none since the last call). */
	static String Toasted()
	{
		// The reset means the next call returns null unless another toast appears in between.
		String text = ShadowToast.shownToastCount() > 0 ? ShadowToast.getTextOfLatestToast() : null;
		ShadowToast.reset();
		return text;
	}

	static String Str(int id, Object... args)
	{
		// Formats the resource string with args, as the app does when it shows the toast.
		return RuntimeEnvironment.getApplication().getString(id, args);
	}
}
