// Stand-in for the cocos2d-android engine, which draws nothing: fades its target's opacity (a CCSprite's or a CCColorLayer's) from 0 to 255.
package org.cocos2d.actions.interval;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCFadeIn extends CCIntervalAction
{
	protected CCFadeIn(float duration)
	{
		super(duration);
	}

	public static CCFadeIn action(float duration) { return new CCFadeIn(duration); }

	@Override
	public void update(float t)
	{
		setOpacity(m_target, (int) (255 * t));
	}

	static void setOpacity(CCNode node, int opacity)
	{
		if (node instanceof CCSprite)
		{
			((CCSprite) node).setOpacity(opacity);
		}
		else if (node instanceof CCColorLayer)
		{
			((CCColorLayer) node).setOpacity(opacity);
		}
	}
}
