// Stand-in for the cocos2d-android engine, which draws nothing: fades its target's opacity (a CCSprite's or a CCColorLayer's) from 255 to 0.
package org.cocos2d.actions.interval;

public class CCFadeOut extends CCIntervalAction
{
	protected CCFadeOut(float duration)
	{
		super(duration);
	}

	public static CCFadeOut action(float duration) { return new CCFadeOut(duration); }

	@Override
	public void update(float t)
	{
		CCFadeIn.setOpacity(m_target, (int) (255 * (1 - t)));
	}
}
