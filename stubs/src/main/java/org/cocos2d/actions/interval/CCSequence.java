// Stand-in for the cocos2d-android engine, which draws nothing: runs actions one after another.
// Every item, instant ones included, runs at its own point in the timeline, even when one frame
// spans several items. One action object may appear several times: it is restarted each time.
package org.cocos2d.actions.interval;

import java.util.Arrays;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCIntervalAction
{
	private static final byte IDLE = 0, RUNNING = 1, DONE = 2;

	private final CCFiniteTimeAction[] m_actions;
	private final byte[] m_state;

	protected CCSequence(CCFiniteTimeAction[] actions)
	{
		super(total(actions));
		m_actions = actions;
		m_state = new byte[actions.length];
	}

	private static float total(CCFiniteTimeAction[] actions)
	{
		float d = 0;
		for (CCFiniteTimeAction a : actions)
		{
			d += a.getDuration();
		}
		return d;
	}

	public static CCSequence actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest)
	{
		CCFiniteTimeAction[] all = new CCFiniteTimeAction[rest.length + 1];
		all[0] = first;
		System.arraycopy(rest, 0, all, 1, rest.length);
		return new CCSequence(all);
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
		float begin = 0;
		for (int i = 0; i < m_actions.length; i++)
		{
			CCFiniteTimeAction a = m_actions[i];
			float d = a.getDuration();
			if (m_state[i] != DONE)
			{
				if (time < begin)
				{
					return;
				}
				if (m_state[i] == IDLE)
				{
					m_state[i] = RUNNING;
					a.start(m_target);
				}
				float local = d <= 0 ? 1 : Math.min(1, (time - begin) / d);
				a.update(local);
				if (run != m_run || local < 1)
				{
					return;
				}
				m_state[i] = DONE;
				a.stop();
			}
			begin += d;
		}
	}
}
