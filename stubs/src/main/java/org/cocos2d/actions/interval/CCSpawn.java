// Stand-in for the cocos2d-android engine, which draws nothing: runs actions side by side; it
// lasts as long as the longest.
package org.cocos2d.actions.interval;

import java.util.Arrays;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSpawn extends CCIntervalAction
{
	private static final byte IDLE = 0, RUNNING = 1, DONE = 2;

	private final CCFiniteTimeAction[] m_actions;
	private final byte[] m_state;

	protected CCSpawn(CCFiniteTimeAction[] actions)
	{
		super(longest(actions));
		m_actions = actions;
		m_state = new byte[actions.length];
	}

	private static float longest(CCFiniteTimeAction[] actions)
	{
		float d = 0;
		for (CCFiniteTimeAction a : actions)
		{
			d = Math.max(d, a.getDuration());
		}
		return d;
	}

	public static CCSpawn actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest)
	{
		CCFiniteTimeAction[] all = new CCFiniteTimeAction[rest.length + 1];
		all[0] = first;
		System.arraycopy(rest, 0, all, 1, rest.length);
		return new CCSpawn(all);
	}

	@Override
	public void start(CCNode target)
	{
		super.start(target);
		Arrays.fill(m_state, IDLE);
	}

	@Override
	public void stop()
	{
		for (int i = 0; i < m_actions.length; i++)
		{
			if (m_state[i] == RUNNING)
			{
				m_state[i] = DONE;
				m_actions[i].stop();
			}
		}
		super.stop();
	}

	@Override
	public void update(float t)
	{
		int run = m_run;
		float time = t >= 1 ? Float.POSITIVE_INFINITY : t * m_duration;
		for (int i = 0; i < m_actions.length; i++)
		{
			CCFiniteTimeAction a = m_actions[i];
			if (m_state[i] == DONE)
			{
				continue;
			}
			if (m_state[i] == IDLE)
			{
				m_state[i] = RUNNING;
				a.start(m_target);
			}
			float d = a.getDuration();
			float local = d <= 0 ? 1 : Math.min(1, time / d);
			a.update(local);
			if (run != m_run)
			{
				return;
			}
			if (local >= 1)
			{
				m_state[i] = DONE;
				a.stop();
			}
		}
	}
}
