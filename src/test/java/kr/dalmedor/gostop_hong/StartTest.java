/*
 * Robolectric tests of the launch sequence: the terms scene, the logo with the server's notices,
 * the intro, and the stage's exit popup. The server notice and the start log arrive on other
 * threads, so tests wait for them with WaitFor. Restart tears the activity down through its
 * lifecycle and starts it again, either keeping the process's state or starting a new process.
 * That choice decides which one-time steps, such as agreeing to the terms, the intro and the
 * notice page, come back. Killed checks whether the app ended its own process.
 */
package kr.dalmedor.gostop_hong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.ace.googleplayservice.AdMob2;
import com.dalmedor.Assist.S;
import com.dalmedor.Popup.Popup_ExitApp;
import com.dalmedor.Popup.Popup_Intro;
import com.dalmedor.Popup.Popup_OK;
import com.dalmedor.Popup.Popup_UserVsCom;
import com.dalmedor.Scene.Scene_Logo;
import com.dalmedor.Scene.Scene_Optin;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

public class StartTest extends GameTestBase
{
	/**
	 * Screen points of the terms scene's agree and refuse buttons.
	 */
	static final float AGREE_X = 126, AGREE_Y = 754, REFUSE_X = 278, REFUSE_Y = 754;
	/**
	 * Screen points of the exit popup's end and cancel buttons.
	 */
	static final float EXIT_END_X = 264, EXIT_CANCEL_X = 83, EXIT_Y = 407;

	@Test
	public void AppStartsOnTheLoadingSceneWithTheFirstSceneOverIt() throws Exception
	{
		m_Server.setNotice("오늘의 공지");
		// The second flag becomes m_iGongjiPopup.
		m_Server.setPopupFlags(0, 1, 0, 0, 0);

		Start();

		assertTrue(Scene() instanceof Scene_Optin);
		// The first scene is not the running scene itself but its first child.
		assertTrue(CCDirector.sharedDirector().getRunningScene().getChildren().get(0) == Scene());
		WaitFor("the notice text and popup flag", () -> "오늘의 공지".equals(S.G().m_sGongjiText) && S.G().m_iGongjiPopup == 1);
		WaitFor("the start log", () -> m_Server.getLogs().size() == 1);
	}

	@Test
	public void OptinStaysFirstUntilAgreeWhichIsKeptAndLeadsToTheLogo() throws Exception
	{
		Start();
		// Before agreeing, even a new process starts on the terms again.
		Restart(true);
		assertTrue(Scene() instanceof Scene_Optin);

		Touch(AGREE_X, AGREE_Y);
		Idle(100);
		assertTrue(Scene() instanceof Scene_Logo);

		// The agreement survives a new process.
		Restart(true);
		assertTrue(Scene() instanceof Scene_Logo);
	}

	@Test
	public void OptinTermsScrollBetweenEndsBackOpensExitAndRefuseEndsTheApp() throws Exception
	{
		Start();
		// The text starts with its top at 220. A downward drag cannot move it further down.
		assertEquals(220, TermsTop(), 0.5f);
		Drag(400, 500);						// down: already at the top end
		assertEquals(220, TermsTop(), 0.5f);
		Drag(500, 400);
		assertEquals(120, TermsTop(), 0.5f);
		Drag(700, 250);
		Drag(700, 250);						// up past the bottom end
		// Two 450 px drags up stop at 728 - 1000 = -272. A 50 px drag back down then gives -222.
		assertEquals(728 - 1000, TermsTop(), 0.5f);
		Drag(300, 350);
		assertEquals(728 - 1000 + 50, TermsTop(), 0.5f);

		Back();
		assertTrue(TopPopup() instanceof Popup_ExitApp);
		Touch(EXIT_CANCEL_X, EXIT_Y);
		assertNull(TopPopup());
		// Cancelling the exit popup leaves the process running, while refusing the terms ends it.
		assertFalse(Killed());

		Touch(REFUSE_X, REFUSE_Y);
		assertTrue(Killed());
	}

	@Test
	public void LogoFadesTheGradeThenShowsTheTitleWithTheServersNotices() throws Exception
	{
		m_Server.setNotice("오늘의 공지");
		m_Server.setPopupFlags(0, 2, 0, 0, 0);
		Start();
		WaitFor("the notice text and popup flag", () -> S.G().m_sGongjiText != null && S.G().m_iGongjiPopup == 2);
		Touch(AGREE_X, AGREE_Y);
		// At 500 ms the grade image is part-way through its fade-in and the title is hidden.
		// Touches are ignored at this point.
		Idle(500);
		CCSprite grade = (CCSprite)Scene().getChildren().get(0), title = (CCSprite)Scene().getChildren().get(1);
		assertTrue(grade.getVisible() && grade.getOpacity() > 0 && grade.getOpacity() < 255 && !title.getVisible());
		Touch(240, 400);					// before the title: nothing
		assertNull(TopPopup());
		Idle(1000);
		assertEquals(255, grade.getOpacity());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// At 3200 ms the title shows and touch is enabled. Flag 2 shows the notice text in a
		// dialog and also starts ActivityNotice.
		Idle(1700);
		assertTrue(!grade.getVisible() && title.getVisible() && S.G().m_bTouchEnable);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("오늘의 공지", shadowOf(dialog).getMessage().toString());
		assertTrue(Started().contains(ActivityNotice.class.getName()));
		assertTrue(Scene() instanceof Scene_Logo);

		// Flag 2 opens the notice page once per run: not on a second start in the same process.
		Restart(false);
		// The same process keeps the record of the notice page, so no ActivityNotice starts this
		// time.
		WaitFor("the popup flag", () -> S.G().m_iGongjiPopup == 2);
		Idle(3200);
		assertTrue(S.G().m_bTouchEnable);
		assertFalse(Started().contains(ActivityNotice.class.getName()));
	}

	@Test
	public void IntroClosesOnlyAfterItsImagesThenStageAndIsNotShownAgain() throws Exception
	{
		Start();
		Touch(AGREE_X, AGREE_Y);
		// A touch on the title opens the intro. Neither a touch nor Back closes it at 15300 ms,
		// but a touch at 15600 ms does.
		Idle(3200);
		Touch(240, 400);
		assertTrue(TopPopup() instanceof Popup_Intro);
		Idle(15300);
		Touch(240, 400);
		Back();
		assertTrue(TopPopup() instanceof Popup_Intro);

		Idle(300);
		Touch(240, 400);
		Idle(100);
		assertEquals(3, SceneID());
		// The intro is recorded as seen, so after a new process the touch leads straight to the
		// stage.
		assertTrue(S.G().m_bIntro);

		Restart(true);
		Idle(3200);
		Touch(240, 400);
		assertNull(TopPopup());
		Idle(100);
		assertEquals(3, SceneID());
	}

	@Test
	public void BackIsIgnoredOnTheLogoAndOnTheStageOpensTheExitPopup() throws Exception
	{
		Start();
		Touch(AGREE_X, AGREE_Y);
		Idle(3200);
		// Back on the logo, scene 2, does nothing.
		Back();
		assertNull(TopPopup());
		assertEquals(2, SceneID());
		Touch(240, 400);
		Idle(15600);
		Touch(240, 400);
		Idle(100);
		assertEquals(3, SceneID());
		// The daily refill popup may appear depending on the day, so it is closed if present.
		if(TopPopup() instanceof Popup_OK)	// the day's free hearts
			Touch(173, 421);
		assertNull(TopPopup());

		Back();
		assertTrue(TopPopup() instanceof Popup_ExitApp);
		assertTrue(AdMob2.GetInstance().m_bBannerShown);
		// The exit popup shows the banner with its top at y 486. Cancelling hides it again.
		assertEquals(486, AdMob2.GetInstance().m_iBannerY);
		Touch(EXIT_CANCEL_X, EXIT_Y);
		assertNull(TopPopup());
		assertFalse(AdMob2.GetInstance().m_bBannerShown);
		Touch(22 + 20, 134 + 20);			// the first opponent
		assertTrue(TopPopup() instanceof Popup_UserVsCom);
		// Back closes the opponent popup rather than opening the exit popup.
		Back();
		assertNull(TopPopup());

		Back();
		Touch(EXIT_END_X, EXIT_Y);
		assertTrue(Killed());
	}

	/** Ends the activity as Android does and starts it again, in a new process or the same one. */
	void Restart(boolean newProcess) throws Exception
	{
		// Pause, stop and destroy run in the order Android uses.
		m_Controller.pause().stop().destroy();
		if(newProcess)
			NewProcess();
		Start();
	}

	void Drag(float fromY, float toY)
	{
		Down(240, fromY);
		// A midpoint move between down and up makes the gesture a drag. The 20 ms idle lets the
		// scroll apply.
		Move(240, (fromY + toY) / 2);
		Move(240, toY);
		Up(240, toY);
		Idle(20);
	}

	/** The terms text's top edge on the 480x800 screen (y down). */
	float TermsTop()
	{
		CCNode text = Scene().getChildren().get(0);
		// The node's y counts up from the bottom, so subtracting it from the scene height gives
		// the distance from the screen's top.
		return Scene().getContentSize().height - text.getPosition().y;
	}

	List<String> Started()
	{
		List<String> names = new ArrayList<String>();
		// Drains every queued intent. Intents with no component, such as a view intent, are
		// recorded by their toString.
		for(Intent i; (i = shadowOf(m_Activity).getNextStartedActivity()) != null;)
			names.add(i.getComponent() == null ? i.toString() : i.getComponent().getClassName());
		return names;
	}

	static boolean Killed()
	{
		return ShadowProcess.wasKilled(android.os.Process.myPid());
	}
}
