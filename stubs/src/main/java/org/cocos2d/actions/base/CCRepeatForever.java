// Stand-in for the cocos2d-android engine, which draws nothing: repeats an action, restarting it
// each time it ends, until stopped.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction
{
	private final CCIntervalAction m_inner;
	private float m_elapsed;

	protected CCRepeatForever(CCIntervalAction action)
	{
		m_inner = action;
	}

	public static CCRepeatForever action(CCIntervalAction action) { return new CCRepeatForever(action); }

	@Override
	public void start(CCNode target)
	{
		super.start(target);
		m_elapsed = 0;
		m_inner.start(target);
	}

	@Override
	public void stop()
	{
		m_inner.stop();
		super.stop();
	}

	@Override
	public void step(float dt)
	{
		int run = m_run;
		float d = m_inner.getDuration();
		m_elapsed += dt;
		while (true)
		{
			m_inner.update(d <= 0 ? 1 : Math.min(1, m_elapsed / d));
			if (run != m_run || m_elapsed < d)
			{
				return;
			}
			m_elapsed = d <= 0 ? 0 : m_elapsed - d;
			m_inner.stop();
			m_inner.start(m_target);
			if (d <= 0)
			{
				return;
			}
		}
	}

	@Override
	public boolean isDone() { return false; }
}
