// Stand-in for the cocos2d-android engine, which draws nothing: rotates its target (clockwise degrees) by an angle.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateBy extends CCIntervalAction
{
	private final float m_angle;
	private float m_start;

	protected CCRotateBy(float duration, float angle)
	{
		super(duration);
		m_angle = angle;
	}

	public static CCRotateBy action(float duration, float angle) { return new CCRotateBy(duration, angle); }

	@Override
	public void start(CCNode target)
	{
		super.start(target);
		m_start = target.getRotation();
	}

	@Override
	public void update(float t)
	{
		m_target.setRotation(m_start + m_angle * t);
	}
}
