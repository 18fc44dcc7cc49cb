// Stand-in for the cocos2d-android engine, which draws nothing: the base of camera actions.
package org.cocos2d.actions.camera;

import org.cocos2d.actions.interval.CCIntervalAction;

public abstract class CCCameraAction extends CCIntervalAction
{
	protected CCCameraAction(float duration)
	{
		super(duration);
	}
}
