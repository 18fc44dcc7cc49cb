// Stand-in for the cocos2d-android engine, which draws nothing: toggles its target's visibility; it ends as it began.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCBlink extends CCIntervalAction
{
	private final int m_blinks;
	private boolean m_visible;

	protected CCBlink(float duration, int blinks)
	{
		super(duration);
		m_blinks = blinks;
	}

	public static CCBlink action(float duration, int blinks) { return new CCBlink(duration, blinks); }

	@Override
	public void start(CCNode target)
	{
		super.start(target);
		m_visible = target.getVisible();
	}

	@Override
	public void update(float t)
	{
		float phase = (t * m_blinks) % 1;
		m_target.setVisible(t >= 1 || phase >= 0.5f ? m_visible : !m_visible);
	}
}
