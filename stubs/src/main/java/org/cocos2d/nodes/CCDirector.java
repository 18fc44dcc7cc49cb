// Stand-in for the cocos2d-android engine, which draws nothing: the director. It keeps the scene
// stack and, from a Handler on the main looper, runs a frame every animation interval: the pending
// scene switch, then update(dt) of the scheduled nodes, then one step of every action, for the
// running, unpaused nodes of the running scene.
package org.cocos2d.nodes;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector
{
	private static final CCDirector s_director = new CCDirector();

	private final ArrayList<CCScene> m_stack = new ArrayList<CCScene>();
	private final Runnable m_frame = new Runnable()
	{
		@Override
		public void run()
		{
			frame();
		}
	};
	private View m_view;
	private Handler m_handler;
	private CCScene m_runningScene, m_nextScene;
	private boolean m_switch, m_paused;
	private double m_interval = 1.0 / 60.0;
	/**
	 * winSize stays 480 by 800 until setScreenSize; cocos2d takes it from the attached view's
	 * surface size.
	 */
	private float m_width = 480, m_height = 800;
	private long m_last;

	public static CCDirector sharedDirector() { return s_director; }

	public void attachInView(View view)
	{
		stopFrames();
		m_stack.clear();
		m_runningScene = null;
		m_nextScene = null;
		m_switch = false;
		m_paused = false;
		m_view = view;
		startFrames();
	}

	public CCGLSurfaceView getOpenGLView() { return (CCGLSurfaceView) m_view; }

	public Activity getActivity()
	{
		Context context = m_view == null ? null : m_view.getContext();
		while (context instanceof ContextWrapper && !(context instanceof Activity))
		{
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context instanceof Activity ? (Activity) context : null;
	}

	public void setScreenSize(float width, float height)
	{
		m_width = width;
		m_height = height;
	}

	public CGSize winSize()                           { return CGSize.make(m_width, m_height); }
	/**
	 * Ignored here; cocos2d turns the display to landscape and swaps winSize's width and height.
	 */
	public void setLandscape(boolean landscape)        { }
	/**
	 * Ignored here; cocos2d draws the frame rate on screen.
	 */
	public void setDisplayFPS(boolean display)         { }
	public void setAnimationInterval(double interval)  { m_interval = interval; }

	// ---- scenes: a switch takes effect at the next frame

	public void runWithScene(CCScene scene)
	{
		pushScene(scene);
		if (m_handler == null)
		{
			startFrames();
		}
	}

	public void pushScene(CCScene scene)
	{
		m_stack.add(scene);
		m_nextScene = scene;
		m_switch = true;
	}

	public void popScene()
	{
		if (m_stack.isEmpty())
		{
			return;
		}
		m_stack.remove(m_stack.size() - 1);
		// Popping the last scene here leaves no running scene after the next frame, with frames
		// still posted; cocos2d calls end() instead.
		m_nextScene = m_stack.isEmpty() ? null : m_stack.get(m_stack.size() - 1);
		m_switch = true;
	}

	public CCScene getRunningScene() { return m_runningScene; }

	// ---- frames

	public void pause()
	{
		m_paused = true;
		if (m_handler != null)
		{
			m_handler.removeCallbacks(m_frame);
		}
	}

	public void resume()
	{
		if (!m_paused)
		{
			return;
		}
		m_paused = false;
		if (m_handler != null)
		{
			m_last = SystemClock.uptimeMillis();
			m_handler.postDelayed(m_frame, frameMillis());
		}
	}

	public boolean isPaused() { return m_paused; }

	public void end()
	{
		stopFrames();
		CCScene running = m_runningScene;
		m_stack.clear();
		m_runningScene = null;
		m_nextScene = null;
		m_switch = false;
		m_paused = false;
		if (running != null)
		{
			running.onExit();
			running.cleanup();
		}
		CCTextureCache.sharedTextureCache().removeAllTextures();
	}

	private long frameMillis() { return Math.max(1, (long) (m_interval * 1000)); }

	private void startFrames()
	{
		// Frames run on the main thread here, while cocos2d runs them on the GL view's render
		// thread.
		m_handler = new Handler(Looper.getMainLooper());
		m_last = SystemClock.uptimeMillis();
		if (!m_paused)
		{
			m_handler.postDelayed(m_frame, frameMillis());
		}
	}

	private void stopFrames()
	{
		if (m_handler != null)
		{
			m_handler.removeCallbacks(m_frame);
		}
		m_handler = null;
	}

	private void frame()
	{
		m_handler.postDelayed(m_frame, frameMillis());
		long now = SystemClock.uptimeMillis();
		float dt = (now - m_last) / 1000f;
		m_last = now;

		if (m_switch)
		{
			m_switch = false;
			CCScene old = m_runningScene;
			m_runningScene = m_nextScene;
			m_nextScene = null;
			if (old != m_runningScene)
			{
				if (old != null)
				{
					old.onExit();
					if (!m_stack.contains(old))
					{
						old.cleanup();
					}
				}
				if (m_runningScene != null)
				{
					m_runningScene.onEnter();
				}
			}
		}

		// Snapshots: updates and callbacks add and remove nodes and actions while this runs.
		ArrayList<CCNode> nodes = new ArrayList<CCNode>();
		CCNode root = m_runningScene;
		if (root != null)
		{
			root.collect(nodes);
		}
		for (CCNode node : nodes)
		{
			node.tick(dt);
		}
		nodes.clear();
		root = m_runningScene;
		if (root != null)
		{
			root.collect(nodes);
		}
		for (CCNode node : nodes)
		{
			node.stepActions(dt);
		}
	}

	// ---- coordinates: the view's own pixels (y down) <-> the game screen (y up)

	public CGPoint convertToGL(CGPoint p)
	{
		float w = viewWidth(), h = viewHeight();
		return CGPoint.ccp(p.x / w * m_width, m_height - p.y / h * m_height);
	}

	public CGPoint convertToUI(CGPoint p)
	{
		float w = viewWidth(), h = viewHeight();
		return CGPoint.ccp(p.x / m_width * w, (m_height - p.y) / m_height * h);
	}

	private float viewWidth()  { return m_view == null || m_view.getWidth() <= 0 ? m_width : m_view.getWidth(); }
	private float viewHeight() { return m_view == null || m_view.getHeight() <= 0 ? m_height : m_view.getHeight(); }
}
