// Stand-in for the cocos2d-android engine, which draws nothing: waits for its duration.
package org.cocos2d.actions.interval;

public class CCDelayTime extends CCIntervalAction
{
	protected CCDelayTime(float duration)
	{
		super(duration);
	}

	public static CCDelayTime action(float duration) { return new CCDelayTime(duration); }
}
