// Stand-in for the cocos2d-android engine, which draws nothing: hides its target.
package org.cocos2d.actions.instant;

public class CCHide extends CCInstantAction
{
	public static CCHide action() { return new CCHide(); }

	@Override
	protected void execute() { m_target.setVisible(false); }
}
