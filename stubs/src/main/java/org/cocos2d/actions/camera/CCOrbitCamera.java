// Stand-in for the cocos2d-android engine, which draws nothing: an orbiting camera; with nothing to render it only takes its time.
package org.cocos2d.actions.camera;

public class CCOrbitCamera extends CCCameraAction
{
	protected CCOrbitCamera(float duration)
	{
		super(duration);
	}

	public static CCOrbitCamera action(float duration, float radius, float deltaRadius, float angleZ, float deltaAngleZ,
		float angleX, float deltaAngleX)
	{
		// Radius and angles are ignored here; cocos2d orbits the target's camera by them.
		return new CCOrbitCamera(duration);
	}
}
