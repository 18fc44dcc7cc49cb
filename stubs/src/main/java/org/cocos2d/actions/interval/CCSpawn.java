// Stand-in for the cocos2d-android engine, which draws nothing: runs actions side by side; it
// lasts as long as the longest.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class CCSpawn extends CCActionGroup
{
	protected CCSpawn(CCFiniteTimeAction[] actions)
	{
		super(longest(actions), actions);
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
		return new CCSpawn(join(first, rest));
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
