// Stand-in for the cocos2d-android engine, which draws nothing: the base of every action.
// start() resets an action, so one action object can be run again.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction
{
	protected CCNode m_target;
	// Changes on every start and stop: a step that ran a callback can tell it was stopped or restarted.
	protected int m_run;

	public void start(CCNode target)
	{
		m_target = target;
		m_run++;
	}

	public void stop()
	{
		m_target = null;
		m_run++;
	}

	public abstract void step(float dt);
	public abstract boolean isDone();

	public CCNode getTarget() { return m_target; }
}
