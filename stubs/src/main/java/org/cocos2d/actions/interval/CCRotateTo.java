// Stand-in for the cocos2d-android engine, which draws nothing: rotates its target (clockwise degrees) to an angle, the short way round.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateTo extends CCIntervalAction
{
	private final float m_end;
	private float m_start, m_diff;

	protected CCRotateTo(float duration, float angle)
	{
		super(duration);
		m_end = angle;
	}

	public static CCRotateTo action(float duration, float angle) { return new CCRotateTo(duration, angle); }

	@Override
	public void start(CCNode target)
	{
		super.start(target);
		m_start = target.getRotation() % 360;
		m_diff = m_end - m_start;
		if (m_diff > 180)
		{
			m_diff -= 360;
		}
		if (m_diff < -180)
		{
			m_diff += 360;
		}
	}

	@Override
	public void update(float t)
	{
		m_target.setRotation(m_start + m_diff * t);
	}
}
