// Stand-in for the cocos2d-android engine, which draws nothing: what a sequence and a spawn share,
// their actions and the state of each in the current run.
package org.cocos2d.actions.interval;

import java.util.Arrays;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

abstract class CCActionGroup extends CCIntervalAction
{
	protected static final byte IDLE = 0, RUNNING = 1, DONE = 2;

	protected final CCFiniteTimeAction[] m_actions;
	protected final byte[] m_state;

	protected CCActionGroup(float duration, CCFiniteTimeAction[] actions)
	{
		super(duration);
		m_actions = actions;
		m_state = new byte[actions.length];
	}

	protected static CCFiniteTimeAction[] join(CCFiniteTimeAction first, CCFiniteTimeAction[] rest)
	{
		CCFiniteTimeAction[] all = new CCFiniteTimeAction[rest.length + 1];
		all[0] = first;
		System.arraycopy(rest, 0, all, 1, rest.length);
		return all;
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
}
