// Stand-in for the cocos2d-android engine, which draws nothing: moves its target by an offset from where it is when the action starts.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCMoveTo
{
	private final float m_dx, m_dy;

	protected CCMoveBy(float duration, CGPoint delta)
	{
		super(duration, delta);
		m_dx = delta.x;
		m_dy = delta.y;
	}

	public static CCMoveBy action(float duration, CGPoint delta) { return new CCMoveBy(duration, delta); }

	@Override
	public void start(CCNode target)
	{
		super.start(target);
		m_endX = m_startX + m_dx;
		m_endY = m_startY + m_dy;
	}

	@Override
	public CCMoveBy reverse() { return new CCMoveBy(m_duration, CGPoint.ccp(-m_dx, -m_dy)); }
}
