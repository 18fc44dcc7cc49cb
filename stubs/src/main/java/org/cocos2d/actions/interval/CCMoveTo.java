// Stand-in for the cocos2d-android engine, which draws nothing: moves its target to a position.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCIntervalAction
{
	protected float m_startX, m_startY, m_endX, m_endY;

	protected CCMoveTo(float duration, CGPoint position)
	{
		super(duration);
		m_endX = position.x;
		m_endY = position.y;
	}

	public static CCMoveTo action(float duration, CGPoint position) { return new CCMoveTo(duration, position); }

	@Override
	public void start(CCNode target)
	{
		super.start(target);
		CGPoint p = target.getPosition();
		m_startX = p.x;
		m_startY = p.y;
	}

	@Override
	public void update(float t)
	{
		m_target.setPosition(m_startX + (m_endX - m_startX) * t, m_startY + (m_endY - m_startY) * t);
	}
}
