// Stand-in for the cocos2d-android engine, which draws nothing: runs actions one after another.
// Every item, instant ones included, runs at its own point in the timeline, even when one frame
// spans several items. One action object may appear several times: it is restarted each time.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class CCSequence extends CCActionGroup
{
	protected CCSequence(CCFiniteTimeAction[] actions)
	{
		super(total(actions), actions);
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
		return new CCSequence(join(first, rest));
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
