// Stand-in for the cocos2d-android engine, which draws nothing: an action with no duration; it acts once, when first updated.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public abstract class CCInstantAction extends CCFiniteTimeAction
{
	private boolean m_done;

	protected CCInstantAction()
	{
		super(0);
	}

	@Override
	public void start(CCNode target)
	{
		super.start(target);
		m_done = false;
	}

	@Override
	public void step(float dt) { update(1); }

	@Override
	public boolean isDone() { return m_done; }

	@Override
	public void update(float t)
	{
		if (!m_done)
		{
			m_done = true;
			execute();
		}
	}

	protected abstract void execute();
}
