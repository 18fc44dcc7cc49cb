/*
 * Robolectric tests that drive the stage screen with touches at fixed 480x800 screen points and
 * check the popups, purchases, gifts, collection, options and share buttons it leads to. Each test
 * first writes a properties save to set.pref through Stage, so the game starts from known counts.
 * It then reads results in three ways: fields fetched by name with Get, toasts and started
 * intents, and the save file once m_Controller.pause() has written it. A purchase only sends an
 * intent toward GoogleActivity, which NextIntent takes off the queue without launching. The items
 * are granted only when a test calls GoogleHelper.PurchaseItemSetListener itself.
 */
package kr.dalmedor.gostop_hong;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;

import com.ace.Assist.AceHelper;
import com.ace.Framework.Popup_Base;
import com.ace.adpopcorn.AdPopcorn;
import com.ace.google.GoogleActivity;
import com.ace.google.GoogleHelper;
import com.dalmedor.Assist.G;
import com.dalmedor.Assist.S;
import com.dalmedor.Popup.Popup_GiftBox;
import com.dalmedor.Popup.Popup_GoldBox;
import com.dalmedor.Popup.Popup_HeartBuy;
import com.dalmedor.Popup.Popup_Help;
import com.dalmedor.Popup.Popup_ItemBuy;
import com.dalmedor.Popup.Popup_ItemShop;
import com.dalmedor.Popup.Popup_PicView;
import com.dalmedor.Popup.Popup_Setup;
import com.dalmedor.Popup.Popup_UserVsComResult;

import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class StageTest extends GameTestBase
{
	static final String MARKET = "market://details?id=kr.dalmedor.gostop_hong";

	@Test
	public void NoHeartsOpensTheHeartPopup() throws Exception
	{
		// No free hearts, so starting a level opens the heart popup. The close count starts at 3,
		// so the loop's closes are numbered 4 to 10 and the fifth and tenth of them offer the
		// sale.
		Stage("m_iHeartFree", "0", "m_iHeartBuyClose", "3");

		OpenHeartBuy();
		Touch(264, 421);								// free charge
		assertEquals(1, AdPopcorn.GetInstance().GetOfferWallCount());
		assertTrue(TopPopup() instanceof Popup_HeartBuy);
		// The shop opens on page 1, and the touch at 173,732 closes it again.
		Touch(83, 421);									// charge
		assertTrue(TopPopup() instanceof Popup_ItemShop);
		assertEquals(1, Get(TopPopup(), "m_iPage"));
		Touch(173, 732);

		// The counts 4, 6, 7, 8 and 9 leave nothing open. At 5, cancel closes both popups. At 10
		// the sale popup stays open for the purchase below.
		for(int close = 4; close <= 10; close++)
		{
			OpenHeartBuy();
			Touch(448, 210);							// close
			if(close % 5 != 0)
			{
				assertNull(TopPopup());
				continue;
			}
			assertTrue(TopPopup() instanceof Popup_ItemBuy);	// every fifth offers the sale first
			assertEquals(121, S.P().m_iSale);
			if(close == 5)
			{
				Touch(83, 421);							// cancel: the heart popup closes too
				assertNull(TopPopup());
			}
		}
		// NextIntent takes the billing intent off the queue unlaunched, so nothing is granted
		// until the listener call. The hearts go from 0 to 20000, which is item 121's grant.
		Touch(264, 421);								// buy, and the store completes it
		NextIntent();
		GoogleHelper.PurchaseItemSetListener.onComplete();
		assertEquals(20000, S.G().GetHeartCount());
		assertEquals(Str(R.string.item_heart, 20000), ShadowToast.getTextOfLatestToast());
		assertNull(TopPopup());
		// The save is read from disk, so it has to be written first. The close count ends at 10.
		m_Controller.pause();
		assertEquals("10", Pref("m_iHeartBuyClose"));
	}

	@Test
	public void ShopTurnsItsPagesAndOpensEachProduct() throws Exception
	{
		Stage();
		Touch(94, 719);
		Popup_Base shop = TopPopup();
		// The label is checked only after 50 ms of idle time.
		Idle(50);
		assertTrue(Label(shop).startsWith("현재 무료 30판 / 유료 0판 보유"));

		// Each page's product ids, in on-screen order, with each row's top y. A row is touched 10
		// below its top at x 31. For example, page 2's second row is touched at 31,300 and must
		// buy item 102.
		int[][] ids = { { 121, 122, 123, 124 }, { 101, 102, 103 }, { 112, 111, 110, 107, 108, 109 }, { 118, 117, 114, 116, 115, 113 } };
		int[][] ys = { { 219, 303, 387, 471 }, { 111, 290, 469 }, { 111, 201, 291, 381, 471, 561 }, { 111, 201, 291, 381, 471, 561 } };
		for(int page = 0; page < 4; page++)
		{
			assertEquals(page + 1, Get(shop, "m_iPage"));
			for(int i = 0; i < ids[page].length; i++)
			{
				Touch(31, ys[page][i] + 10);
				assertTrue(TopPopup() instanceof Popup_ItemBuy);
				Touch(264, 421);						// buy
				assertEquals(ids[page][i], S.P().m_iItemType);
				// Each buy only queues the intent, so the shop stays on top for the next row.
				assertEquals(GoogleActivity.class.getName(), NextIntent().getComponent().getClassName());
				assertSame(shop, TopPopup());
			}
			// After page 4, "right" wraps back to page 1, as the check after the loop shows.
			Touch(326, 666);							// right
		}
		assertEquals(1, Get(shop, "m_iPage"));
		Touch(116, 666);								// left wraps to 4
		assertEquals(4, Get(shop, "m_iPage"));
		Touch(173, 732);								// close
		assertNull(TopPopup());
	}

	@Test
	public void PurchasesGrantOnlyWhenTheStoreCompletesThem() throws Exception
	{
		Stage();
		Touch(94, 719);
		Popup_Base shop = TopPopup();
		// A snapshot of the 14 counts. Any grant must change exactly the index it touches.
		int[] before = Counts();

		Touch(31, 229);									// 20000 hearts
		Touch(264, 421);
		// Launching the billing activity for real makes it answer through CancelPurchaseListener.
		// That opens notice 5 and leaves every count and toast as it was.
		Robolectric.buildActivity(GoogleActivity.class, NextIntent()).setup();
		assertEquals(5, Get(TopPopup(), "m_iIndex"));	// the cancel notice
		assertArrayEquals(before, Counts());
		assertNull(ShadowToast.getLatestToast());
		Touch(173, 421);
		assertSame(shop, TopPopup());

		Touch(116, 666);								// page 4
		Touch(31, 121);									// all-steal
		Touch(264, 421);
		NextIntent();
		GoogleHelper.PurchaseItemSetListener.onComplete();
		// Index 11 of Counts is all-steal. The save and the shop's counter both read 13, so the
		// purchase of 10 started from 3.
		before[11] += 10;
		assertArrayEquals(before, Counts());
		assertEquals(Str(R.string.item_allsteal, 10), ShadowToast.getTextOfLatestToast());
		assertEquals("13", Pref("m_iItemAllSteal"));
		assertEquals("13", Get(Get(shop, "m_spritenumAllsteal"), "m_sText"));
		// Two logs: the one sent at start and the one for this purchase.
		WaitFor("the purchase log", () -> m_Server.getLogs().size() == 2);
		// The server gets the purchase id in its StringSimpleEncrypt form, so the expected value
		// is encrypted the same way.
		assertEquals(S.U().StringSimpleEncrypt("015"), m_Server.getLogs().get(1).get("purchaseid"));

		// 105 is in none of the shop's pages. Completing it grants nothing and shows item_err.
		S.P().StartPurchase(105, null);					// an id with no grant
		NextIntent();
		GoogleHelper.PurchaseItemSetListener.onComplete();
		assertArrayEquals(before, Counts());
		assertEquals(Str(R.string.item_err), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void TheTenthLossOffersTheSale() throws Exception
	{
		// the last level, whose purse no round empties
		Stage("m_iLose", "9", "m_bReview", "true", "pasan15", "0", "m_biUserMoney", "100000000000000000");
		// Level 15 is 0-based, so this is the 16th tile. With 9 losses saved, the next loss is the
		// tenth.
		Popup_Base result = PlayRound(15);
		for(int round = 0; round < 12; round++)
		{
			boolean lost = S.G().m_iWinUser != 1;
			assertEquals(lost ? 10 : 9, S.G().m_iLose);
			// Some results show a "next" page before the start button.
			if(((CCNode)Get(result, "m_spriteNext")).getVisible())
				Touch(264, 451);						// next
			Touch(264, 451);							// start
			if(lost)
			{
				assertTrue(TopPopup() instanceof Popup_ItemBuy);
				assertEquals(102, S.P().m_iSale);
				Touch(83, 421);							// cancel: the next round starts
				assertNull(TopPopup());
				// Cancelling the sale still starts the round: scene 4 is running.
				assertEquals(4, SceneID());
				return;
			}
			assertNull(TopPopup());
			result = PlayToResult();
		}
		throw new AssertionError("no loss in 12 rounds");
	}

	@Test
	public void OfferWallPointsBecomeFreeHearts() throws Exception
	{
		Stage();
		Touch(94, 719);
		Touch(31, 565);									// free charge
		assertEquals(1, AdPopcorn.GetInstance().GetOfferWallCount());

		// The test reports 15 points itself, so 30 free hearts become 45.
		AdPopcorn.GetInstance().GetEndListener().onComplete(15);
		assertEquals(45, S.G().GetHeartFreeCount());
		assertEquals(Str(R.string.item_heartfree, 15), ShadowToast.getTextOfLatestToast());
		Idle(50);
		assertTrue(Label(TopPopup()).startsWith("현재 무료 45판"));
	}

	@Test
	public void GiftBoxGrantsTheServersGifts() throws Exception
	{
		// Each gift is a row id, an item id, two text fields and an amount. Row 11 gives 7 free
		// hearts and row 12 gives 5 hong-dan.
		m_Server.addGift(11, 202, "gift", "free", 7);
		m_Server.addGift(12, 107, "gift", "hongdan", 5);
		Stage();
		// The gift flag is set from the server reply on another thread, so the test waits for it
		// before opening the shop.
		WaitFor("the New mark", () -> (Boolean)Get(Scene(), "m_bGiftNew"));
		Touch(94, 719);
		assertEquals(true, Get(TopPopup(), "m_bGift"));

		Touch(352, 36);									// gift box
		Popup_Base box = TopPopup();
		List<?> rows = (List<?>)Get(box, "m_GiftList");
		// The rows arrive asynchronously, so the test waits for both.
		WaitFor("the gift rows", () -> rows.size() == 2);
		Touch(342, 128);								// the first row's get
		// 30 free hearts plus 7. A taken row leaves the list at once, so the next row moves up
		// under the same point.
		assertEquals(37, S.G().GetHeartFreeCount());
		assertEquals(Str(R.string.item_heartfree, 7), ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows.size());
		Touch(342, 128);
		// 3 hong-dan plus 5.
		assertEquals(8, S.G().GetItemHongDanCount());
		assertEquals(0, rows.size());
		WaitFor("the used gifts", () -> m_Server.getUsedRowIds().size() == 2);
		assertTrue(m_Server.getUsedRowIds().containsAll(List.of(11, 12)));	// each report runs on its own thread
		assertEquals("8", Pref("m_iItemHongDan"));
		Touch(198, 750);								// close

		Touch(352, 36);									// the box is empty now
		WaitFor("the empty notice", () -> Str(R.string.giftbox_not).equals(ShadowToast.getTextOfLatestToast()));
		Touch(198, 750);

		m_Server.setNotice("Server Error//13:202:gift:free:3");	// a reply with entries that are no gifts
		// SERVER_BASE is pointed at the notice path, so the notice reply is read as a gift list.
		// Only one row survives. The base is restored afterwards.
		AceHelper.SERVER_BASE = m_Server.getBaseUrl() + "/gcm/gongji?";
		Touch(352, 36);
		List<?> rest = (List<?>)Get(TopPopup(), "m_GiftList");
		WaitFor("the one gift", () -> rest.size() == 1);
		Touch(198, 750);
		AceHelper.SERVER_BASE = m_Server.getBaseUrl();

		ConnectivityManager cm = (ConnectivityManager)RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the gift box still opens but shows err_network.
		shadowOf(cm).setActiveNetworkInfo(null);
		Touch(352, 36);
		assertEquals(Str(R.string.err_network), ShadowToast.getTextOfLatestToast());
		assertTrue(TopPopup() instanceof Popup_GiftBox);
	}

	@Test
	public void CollectionShowsTheTreasuresOwned() throws Exception
	{
		// every level open with a purse of 1, so the first win bankrupts the computer and earns a treasure
		List<String> save = new ArrayList<String>(List.of("bomul0", "1", "bomul6", "1", "m_bReview", "true", "m_biUserMoney", "100000000000000000"));
		// Every level is set to be open with a computer purse of 1.
		for(int i = 0; i < G.MAX_LEVEL; i++)
			save.addAll(List.of("pasan" + i, "0", "commoney" + i, "1"));
		Stage(save.toArray(new String[0]));
		// Levels are played in order until one is won. A lost round exits to the stage at 83,451.
		// A win is confirmed at 173,451 and then the bankruptcy notice is closed.
		for(int level = 0; S.G().m_iWinUser != 1; level++)
		{
			Popup_Base result = PlayRound(level);
			if(S.G().m_iWinUser != 1 && ((CCNode)Get(result, "m_spriteNext")).getVisible())
				Touch(264, 451);						// next
			Touch(S.G().m_iWinUser == 1 ? 173 : 83, 451);	// OK (bankrupt) or exit
			if(S.G().m_iWinUser == 1)
				Touch(173, 421);						// the bankruptcy notice
		}
		assertEquals(3, SceneID());
		CCNode mark = (CCNode)Get(Scene(), "m_spriteNewCollection");
		assertTrue(Shows(mark));						// "New" blinks on the collection button
		Touch(173, 719);
		assertFalse(Shows(mark));
		Popup_Base box = TopPopup();
		assertTrue(box instanceof Popup_GoldBox);
		Object list = Get(box, "m_List");
		List<?> tiles = (List<?>)Get(list, "m_ButtonList");
		// Treasures 0 and 6 come from the save and 1 from the win. So tiles 0, 1 and 6 show
		// treasure_01, _02 and _07, and the rest show treasure_0. Only tile 1 carries the child
		// mark.
		assertEquals(48, tiles.size());
		for(int i = 0; i < 48; i++)
		{
			CCSprite tile = (CCSprite)tiles.get(i);
			assertEquals(i < 2 || i == 6 ? String.format("treasure/treasure_%02d.png", i + 1) : "treasure/treasure_0.png", tile.getTexture().getPath());
			assertEquals(i == 1 ? 1 : 0, tile.getChildren().size());		// the newest is marked
		}

		Touch(256, 255);								// tile 2, not owned
		assertSame(box, TopPopup());
		Touch(144, 255);								// tile 1
		assertTrue(TopPopup() instanceof Popup_PicView);
		Touch(400, 100);								// any touch closes it
		assertSame(box, TopPopup());

		// A 100 px drag upward. The list must scroll and ignore the drag as a tap.
		Down(144, 600);									// a drag scrolls and opens nothing
		Move(144, 550);
		Move(144, 500);
		Up(144, 500);
		Idle(20);
		assertSame(box, TopPopup());
		assertEquals(121f, (Float)Get(list, "m_fDrawY"), 0.5f);
		Touch(256, 267);								// tile 2's place: tile 6 moved up there
		assertTrue(TopPopup() instanceof Popup_PicView);
	}

	@Test
	public void OptionsSetMusicSoundAndOpenMailHelpAndUpdate() throws Exception
	{
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every media source gets a 1000 ms duration so players can be prepared. The create
		// listener collects every player, so Music can find the one that started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Stage();
		assertEquals(R.raw.main_bgm1, Music(players));
		// A baseline count, since the stage may already have played the effect.
		int effects = Played(R.raw.e_button);
		Touch(42, 144);									// a character: the effect plays
		assertEquals(effects + 1, Played(R.raw.e_button));
		Back();

		Touch(331, 719);
		assertTrue(TopPopup() instanceof Popup_Setup);
		// Each touch moves the music on: track 1 to track 2, then off, then back to track 1.
		Touch(85, 104);
		assertEquals(R.raw.main_bgm2, Music(players));
		Touch(85, 104);
		assertEquals(0, Music(players));
		assertFalse(AceHelper.m_bBGM);
		Touch(85, 104);
		assertEquals(R.raw.main_bgm1, Music(players));

		Touch(85, 194);									// sound off
		assertFalse(AceHelper.m_bSound);
		Touch(85, 284);									// mail
		Intent mail = NextIntent();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "support@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(Str(R.string.app_name) + Str(R.string.email_txt1), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		Touch(85, 374);									// help
		assertTrue(TopPopup() instanceof Popup_Help);
		Touch(240, 400);
		assertTrue(TopPopup() instanceof Popup_Setup);
		Touch(85, 464);									// update
		assertEquals(MARKET, NextIntent().getDataString());
		Touch(198, 750);
		assertNull(TopPopup());

		Touch(42, 144);									// none with sound off
		assertEquals(effects + 1, Played(R.raw.e_button));
		Back();
		// The record button sets track 2 directly.
		Touch(440, 22);									// the record: track 2
		assertEquals(R.raw.main_bgm2, Music(players));
		// Track, music and sound settings are in the save only after the pause.
		m_Controller.pause();
		assertEquals("2", Pref("m_iBGMType"));
		assertEquals("true", Pref("m_bBGM"));
		assertEquals("false", Pref("m_bSound"));
	}

	@Test
	public void ReviewSharePromoAndRanking() throws Exception
	{
		// One saved win makes the stage open the review popup, index 10, on entry.
		Stage("m_iWin", "1");
		assertEquals(10, Get(TopPopup(), "m_iIndex"));
		Touch(264, 421);								// readily
		assertEquals(MARKET, NextIntent().getDataString());
		assertNull(TopPopup());

		Touch(252, 719);								// share
		Intent chooser = NextIntent();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Str(R.string.share) + "http://play.google.com/store/apps/details?id=kr.dalmedor.gostop_hong",
				share.getStringExtra(Intent.EXTRA_TEXT));

		Touch(410, 719);								// promo app
		assertEquals("market://details?id=com.example.mobilebus", NextIntent().getDataString());

		// The sign-in fails, so the leaderboard flag stays false.
		Touch(15, 719);									// ranking: the sign-in fails
		assertFalse(S.G().m_bShowLeaderboard);
		m_Controller.pause();
		assertEquals("true", Pref("m_bReview"));
	}

	// ---- helpers

	/** The stage, from a save of today (so no daily refill popup) with the given keys. */
	void Stage(String... keyValues) throws Exception
	{
		Properties pref = new Properties();
		// Keys given later override this day entry too.
		pref.setProperty("m_iHeartDay", String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
		// The keys and values come in pairs. An odd count throws on keyValues[i + 1].
		for(int i = 0; i < keyValues.length; i += 2)
			pref.setProperty(keyValues[i], keyValues[i + 1]);
		// The file is written before ToStage, so the game loads it as it starts.
		try(FileWriter out = new FileWriter(RuntimeEnvironment.getApplication().getFilesDir() + "/set.pref"))
		{
			pref.store(out, null);
		}
		ToStage();
	}

	String Pref(String key) throws Exception
	{
		// Returns null for a key the game has not saved. The file only changes when the game
		// writes it, as on pause.
		Properties pref = new Properties();
		try(FileReader in = new FileReader(RuntimeEnvironment.getApplication().getFilesDir() + "/set.pref"))
		{
			pref.load(in);
		}
		return pref.getProperty(key);
	}

	void OpenHeartBuy()
	{
		Touch(42, 144);									// the first level
		Touch(264, 407);								// start
		// This holds only when the save leaves no hearts to play with.
		assertTrue(TopPopup() instanceof Popup_HeartBuy);
	}

	/** Starts a round against the level (0-based) from the stage and plays it to the result. */
	Popup_Base PlayRound(int level)
	{
		// The stage grid has 4 tiles per row, 112 px apart, starting at 42,144. For example, level
		// 15 is touched at 378,480.
		Touch(42 + 112 * (level % 4), 144 + 112 * (level / 4));
		Touch(264, 407);								// start
		return PlayToResult();
	}

	/** Plays the hand's first card on each turn and answers each popup, "no" first, until the result. */
	Popup_Base PlayToResult()
	{
		// Up to 3000 steps of 200 ms each. A null popup means it is the player's turn, so the
		// touch at 33,745 plays the first card. A visible "no" is preferred over "yes", and a
		// popup with neither is closed by a touch at the centre.
		for(int i = 0; i < 3000; i++)
		{
			Popup_Base top = TopPopup();
			if(top instanceof Popup_UserVsComResult)
				return top;
			if(top == null)
				Touch(33, 745);
			else if(top.m_spriteNo != null && top.m_spriteNo.getVisible())
				Touch(top.m_spriteNo);
			else if(top.m_spriteYes != null)
				Touch(top.m_spriteYes);
			else
				Touch(240, 400);
			Idle(200);
		}
		throw new AssertionError("no result");
	}

	Intent NextIntent()
	{
		// Returns null when no activity was started. The queued intent is only read, never
		// launched.
		return shadowOf(m_Activity).getNextStartedActivity();
	}

	static String Str(int id, Object... args)
	{
		return RuntimeEnvironment.getApplication().getString(id, args);
	}

	static String Label(Object shop) throws Exception
	{
		return ((CCLabel)Get(shop, "m_labelText")).getString();
	}

	static int[] Counts()
	{
		G g = S.G();
		// The order is fixed: tests index into it, with 11 for all-steal, 12 for hearts and 13 for
		// free hearts.
		return new int[] { g.GetItemHongDanCount(), g.GetItemChungDanCount(), g.GetItemChoDanCount(), g.GetItemGodoriCount(),
				g.GetItemContinueWinCount(), g.GetItemMilgiCount(), g.GetItemPeeStealCount(), g.GetItemPeeProtectCount(),
				g.GetItemTenFiveStealCount(), g.GetItemGwangStealCount(), g.GetItemContinueSkillCount(), g.GetItemAllStealCount(),
				g.GetHeartCount(), g.GetHeartFreeCount() };
	}

	/** The R.raw id of the music playing, 0 for none. */
	static int Music(List<MediaPlayer> players)
	{
		// Returns the first player in the STARTED state, so a stopped or paused track counts as
		// none.
		for(MediaPlayer player : players)
			if(shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED)
				return shadowOf(player).getSourceResId();
		return 0;
	}

	/** Whether the node (a blinking one, say) shows within two seconds. */
	static boolean Shows(CCNode node)
	{
		// Checks 20 times with 100 ms of idle time between checks, so a blinking node is caught in
		// a visible phase.
		for(int i = 0; i < 20; i++, Idle(100))
			if(node.getVisible())
				return true;
		return false;
	}

	/** How often the engine's pool has played the effect. */
	static int Played(int id)
	{
		SoundPool pool = (SoundPool)Get(SoundEngine.sharedEngine(), "m_pool");
		// The pool is read by field name. Before the engine has created one, the count is 0.
		return pool == null ? 0 : shadowOf(pool).getResourcePlaybacks(id).size();
	}

}
