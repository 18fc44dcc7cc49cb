// Stand-in for the cocos2d-android engine, which draws nothing: an action with a duration.
package org.cocos2d.actions.base;

public abstract class CCFiniteTimeAction extends CCAction
{
	protected final float m_duration;

	protected CCFiniteTimeAction(float duration)
	{
		m_duration = duration;
	}

	public float getDuration() { return m_duration; }

	// t runs from 0 to 1 over the duration.
	public abstract void update(float t);

	public CCFiniteTimeAction reverse()
	{
		throw new UnsupportedOperationException(getClass().getSimpleName() + " has no reverse");
	}
}
