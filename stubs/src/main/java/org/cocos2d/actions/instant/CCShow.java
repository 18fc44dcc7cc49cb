// Stand-in for the cocos2d-android engine, which draws nothing: makes its target visible.
package org.cocos2d.actions.instant;

public class CCShow extends CCInstantAction
{
	public static CCShow action() { return new CCShow(); }

	@Override
	protected void execute() { m_target.setVisible(true); }
}
