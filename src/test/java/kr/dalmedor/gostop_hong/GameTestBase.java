/*
 * Base class for the app's Robolectric tests. Before each test it clears the game's statics and
 * starts a local game server that the game's requests go to, and after each test it stops that
 * server. Tests start AppStartActivity through a controller, move time forward with Idle, and tap
 * in the game's 480x800 top-left coordinates, which Motion scales to the view's real size. The
 * round helpers steer play through fields reached by S.G(): Deal fixes the cards, and Step,
 * PlayUntil and PlayersTurn answer popups and play cards.
 */
package kr.dalmedor.gostop_hong;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ace.Assist.AceHelper;
import com.ace.Framework.Popup_Base;
import com.ace.Framework.Scene_Base;
import com.ace.Manager.ResourcesManager;
import com.ace.Assist.U;
import com.ace.adpopcorn.AdPopcorn;
import com.ace.googleanalytics.GoogleAnalytics;
import com.ace.googleplayservice.AdMob2;
import com.dalmedor.Assist.G;
import com.dalmedor.Assist.P;
import com.dalmedor.Assist.S;
import com.dalmedor.Assist.Save;
import com.dalmedor.Manager.SceneManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.cocos2d.nodes.CCNode;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.GameServer;

/**
 * Runs the app as Android starts it, with the game's server stand-in on 127.0.0.1, and drives it
 * as a player does: touches on the content view at game coordinates, the back key, and time.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase
{
	protected GameServer m_Server;
	protected ActivityController<AppStartActivity> m_Controller;
	protected AppStartActivity m_Activity;

	@Before
	public void StartServer() throws Exception
	{
		// Cleared before the server starts, so nothing left by an earlier test in the same JVM
		// carries over.
		NewProcess();
		m_Server = new GameServer();
		m_Server.start();
		AceHelper.SERVER_BASE = m_Server.getBaseUrl();
	}

	@After
	public void StopServer()
	{
		m_Server.stop();
		AceHelper.SERVER_BASE = null;
	}

	/** What a new process starts from: the app's statics and singletons are forgotten. */
	protected static void NewProcess() throws Exception
	{
		// Setting each singleton's m_instance to null makes its getter build a new one, as
		// ResourcesManager.GetInstance shows.
		for(Class<?> c : new Class<?>[] { G.class, P.class, U.class, Save.class, SceneManager.class, ResourcesManager.class,
				AdMob2.class, AdPopcorn.class, GoogleAnalytics.class })
			SetStatic(c, "m_instance", null);
		// The SCREEN_ sizes and the server base keep their values; every other public static field
		// goes back to false, 0 or null by its type.
		for(Field f : AceHelper.class.getFields())
			if(Modifier.isStatic(f.getModifiers()) && !f.getName().startsWith("SCREEN_") && !f.getName().equals("SERVER_BASE"))
				f.set(null, f.getType() == boolean.class ? (Object)false : f.getType() == int.class ? (Object)0 : null);
		S.MainActivity = null;
		// P installs the billing listeners only while they are null.
		com.ace.google.GoogleHelper.CancelPurchaseListener = null;
		com.ace.google.GoogleHelper.PurchaseItemSetListener = null;
	}

	static void SetStatic(Class<?> c, String name, Object value) throws Exception
	{
		try
		{
			// A class without the field is skipped, so the list above may name classes whether or
			// not they declare an m_instance.
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		}
		catch(NoSuchFieldException e)
		{
		}
	}

	/** Starts the app and lets the first frames run. */
	protected AppStartActivity Start()
	{
		// setup creates, starts and resumes the activity and makes it visible, as a real launch
		// does.
		m_Controller = Robolectric.buildActivity(AppStartActivity.class).setup();
		m_Activity = m_Controller.get();
		Idle(100);
		return m_Activity;
	}

	/** Starts the app and plays through consent, the logo and the intro to the stage. */
	protected AppStartActivity ToStage()
	{
		Start();
		Touch(116 + 10, 744 + 10);		// agree
		Idle(3200);						// the grade image fades in and out
		Touch(240, 400);				// opens the intro
		Idle(15600);
		Touch(240, 400);				// closes it
		Idle(100);
		if(SceneID() != 3)
			throw new AssertionError("not on the stage: scene " + SceneID());
		return m_Activity;
	}

	protected static void Idle(long ms)
	{
		// The main looper runs paused, so this moves its clock forward by ms and runs every task
		// due in that time; animations and delays advance only when a test calls it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Lets the game run until the condition holds (requests to the server take real time). */
	protected static void WaitFor(String what, BooleanSupplier condition) throws InterruptedException
	{
		// At most 500 tries, each with a 10 ms real sleep and 20 ms of looper time, which is about
		// 5 s of wall time and 10 s of game time before the test fails.
		for(int i = 0; i < 500; i++)
		{
			if(condition.getAsBoolean())
				return;
			Thread.sleep(10);
			Idle(20);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/** A field of the game's (or the engine's) own, read as the test observes the game. */
	protected static Object Get(Object o, String name)
	{
		// Walks up the superclasses, so private fields declared in a parent class are found too.
		for(Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
		{
			try
			{
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			}
			catch(ReflectiveOperationException e)
			{
			}
		}
		throw new AssertionError("no field " + name);
	}

	protected Scene_Base Scene()
	{
		return S.SceneManager().GetScene();
	}

	protected int SceneID()
	{
		return S.SceneManager().GetSceneID();
	}

	/** The popup on top, or null. */
	protected Popup_Base TopPopup()
	{
		Popup_Base top = null;
		// The last popup in the scene's child list wins.
		for(CCNode node : Scene().getChildren())
			if(node instanceof Popup_Base)
				top = (Popup_Base)node;
		return top;
	}

	protected void Down(float x, float y)
	{
		Motion(MotionEvent.ACTION_DOWN, x, y);
	}

	protected void Move(float x, float y)
	{
		Motion(MotionEvent.ACTION_MOVE, x, y);
	}

	protected void Up(float x, float y)
	{
		Motion(MotionEvent.ACTION_UP, x, y);
	}

	/** A tap at a point of the 480x800 game screen (top-left origin), then a frame. */
	protected void Touch(float x, float y)
	{
		Down(x, y);
		Up(x, y);
		Idle(20);
	}

	/** A tap on the centre of a node (the game lays nodes out from their top-left corner). */
	protected void Touch(CCNode node)
	{
		// World coordinates run y-up, so 800 - y turns the centre into the top-left form Touch
		// takes: world y 700 becomes 100.
		org.cocos2d.types.CGPoint p = node.convertToWorldSpace(node.getContentSize().width / 2, node.getContentSize().height / 2);
		Touch(p.x, 800 - p.y);
	}

	void Motion(int action, float x, float y)
	{
		View view = m_Activity.getWindow().getDecorView().findViewById(android.R.id.content);
		view = ((android.view.ViewGroup)view).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		// Scales game coordinates to the view's pixels, so x 240 on a 960-wide view becomes 480.
		MotionEvent event = MotionEvent.obtain(t, t, action, x * view.getWidth() / 480f, y * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void Back()
	{
		m_Activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		m_Activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Idle(20);
	}

	// ---- A round against the computer (RoundTest); for tests that play rounds ----

	/** Writes set.pref as the game saves it (key, value, key, value...), for Start() to load. */
	protected static void WritePref(String... keyValues) throws java.io.IOException
	{
		java.util.Properties pref = new java.util.Properties();
		// Arguments pair up as key, value; an odd count throws an index error on the last key.
		for(int i = 0; i < keyValues.length; i += 2)
			pref.setProperty(keyValues[i], keyValues[i + 1]);
		java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "set.pref");
		try(java.io.Writer out = new java.io.OutputStreamWriter(new java.io.FileOutputStream(file), "UTF-8"))
		{
			pref.store(out, null);
		}
	}

	/** On the stage: closes the notices it opened, touches the level's character and "start". */
	protected void StartLevel(int level)
	{
		// Taps No when the popup has one and Yes otherwise, waiting a frame after each tap, until
		// no popup is left.
		for(Popup_Base popup; (popup = TopPopup()) != null; Idle(20))
			Touch(popup.m_spriteNo != null ? popup.m_spriteNo : popup.m_spriteYes);
		int i = level - 1;
		// Levels sit in a grid 4 wide with 112-pixel cells starting at (22, 134). Level 6 gives i
		// = 5, which is column 1, row 1, so the tap lands at (174, 286).
		Touch(22 + 112 * (i % 4) + 40, 134 + 112 * (i / 4) + 40);
		Touch(254 + 20, 397 + 10);
		if(SceneID() != 4)
			throw new AssertionError("no round started: scene " + SceneID());
	}

	/**
	 * Right after a round starts (StartLevel, or "start" on the result), before the deal (0.9 s):
	 * orders the shuffled pile so that the field (8 cards), the computer's and the player's hands
	 * (10 each) and then the pile's flips come as given.
	 */
	protected static void Deal(int[] field, int[] com, int[] user, int... flips)
	{
		java.util.ArrayList<com.dalmedor.Game.Card> pile = S.G().m_CardManager.m_BadakSortSlot.m_CardList;
		// With m_iStarter 1 the computer's hand takes each batch of five before the player's.
		int[] first = S.G().m_iStarter == 1 ? com : user, second = first == com ? user : com;
		// 28 dealt cards (8 to the field and 10 to each hand) followed by the flips in the order
		// they come up.
		int[] order = new int[28 + flips.length];
		int n = 0;
		for(int round = 0; round < 2; round++)		// 4 to the field, 5 to each hand, twice
		{
			for(int i = 0; i < 4; i++) order[n++] = field[4 * round + i];
			for(int i = 0; i < 5; i++) order[n++] = first[5 * round + i];
			for(int i = 0; i < 5; i++) order[n++] = second[5 * round + i];
		}
		for(int card : flips) order[n++] = card;
		java.util.ArrayList<com.dalmedor.Game.Card> top = new java.util.ArrayList<>();
		// Walks from the last wanted card to the first, so the first wanted card ends up at the
		// end of the pile, where dealing starts; every card whose m_iCardNum matches is moved.
		for(int i = n - 1; i >= 0; i--)
			for(com.dalmedor.Game.Card card : pile)
				if(card.m_iCardNum == order[i])
					top.add(card);
		pile.removeAll(top);
		pile.addAll(top);	// dealt from the end
	}

	/** Answers a popup of the round by its buttons (go or stop at the goal); false for any other. */
	protected boolean Answer(Popup_Base popup, boolean go)
	{
		// Popups are told apart by their simple class name, and the coordinates are button
		// positions in game space.
		String name = popup.getClass().getSimpleName();
		if(name.equals("Popup_GoAndStop"))
			Touch(go ? 73 + 20 : 254 + 20, 397 + 10);
		else if(name.equals("Popup_CardSelect"))
			Touch(102 + 40, 269 + 60);		// the first card
		else if(name.equals("Popup_Card33Select"))
			Touch(254 + 20, 397 + 10);		// double pee
		else if(name.equals("Popup_GameGetMoney"))
			Touch(163 + 20, 397 + 10);
		else if(name.equals("Popup_ChongTongYesNo"))
			Touch(254 + 20, 441 + 10);		// stop: the win
		else if(name.equals("Popup_ChongTong"))
			Touch(163 + 20, 441 + 10);
		else if(name.equals("Popup_Mission"))
			Touch(240, 400);
		else
			return false;
		return true;
	}

	/** A step of play: the popup on top answered or, on the player's turn, the hand's first card played; 100 ms. */
	protected void Step(boolean go)
	{
		Popup_Base popup = TopPopup();
		// Answer runs inside this condition, so a known popup has already been answered once the
		// check passes.
		if(SceneID() != 4 || popup != null && !Answer(popup, go))
			throw new AssertionError("round stopped in scene " + SceneID() + " at " + popup);
		// m_iTurn 1 with touches enabled is taken as the player's turn, and the tap hits the first
		// card in the hand.
		if(popup == null && S.G().m_iTurn == 1 && S.G().m_bTouchEnable)
			Touch(3 + 30, 695 + 50);
		Idle(100);
	}

	/** Plays steps until a popup of the given kind is on top (the result popup if null), and returns it. */
	protected Popup_Base PlayUntil(Class<?> kind, boolean go)
	{
		kind = kind != null ? kind : com.dalmedor.Popup.Popup_UserVsComResult.class;
		// The check comes before each step, so a popup already on top is returned at once; 5000
		// steps come to at most 500 s of game time.
		for(int step = 0; step < 5000; step++, Step(go))
			if(kind.isInstance(TopPopup()))
				return TopPopup();
		throw new AssertionError("no " + kind.getSimpleName() + " came");
	}

	// ---- Shared by RoundTest and RoundPathsTest ----

	/** Idles until the player's card is awaited (or a popup Answer does not know is on top), answering the round's popups. */
	protected void PlayersTurn()
	{
		// Answer runs inside the loop condition here as well: each pass answers a known popup. The
		// loop ends on an unknown popup or on the player's turn, and fails after 600 passes of 50
		// ms (30 s of game time).
		for(int i = 0; !(TopPopup() != null ? !Answer(TopPopup(), false) : S.G().m_iTurn == 1 && S.G().m_bTouchEnable); i++, Idle(50))
			if(i == 600)
				throw new AssertionError("no player's turn");
	}
}
