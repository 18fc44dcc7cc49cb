// Stand-in for the cocos2d-android engine, which draws nothing: an action that runs over its
// duration, calling update(t) with t from 0 to 1.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public abstract class CCIntervalAction extends CCFiniteTimeAction
{
	protected float m_elapsed;

	protected CCIntervalAction(float duration)
	{
		super(duration);
	}

	@Override
	public void start(CCNode target)
	{
		super.start(target);
		m_elapsed = 0;
	}

	@Override
	public void step(float dt)
	{
		// The first step's dt counts here; cocos2d takes its first step as time zero.
		m_elapsed += dt;
		update(m_duration <= 0 || m_elapsed >= m_duration ? 1 : m_elapsed / m_duration);
	}

	@Override
	public boolean isDone() { return m_elapsed >= m_duration; }

	@Override
	public void update(float t)
	{
	}
}
