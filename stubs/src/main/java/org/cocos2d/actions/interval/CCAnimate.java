// Stand-in for the cocos2d-android engine, which draws nothing: shows an animation's frames on its target sprite, each for an equal share of the
// duration; with restoreOriginalFrame the sprite gets back the texture it had when the action started.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;

public class CCAnimate extends CCIntervalAction
{
	private final CCAnimation m_animation;
	private final boolean m_restore;
	private CCTexture2D m_original;

	protected CCAnimate(float duration, CCAnimation animation, boolean restoreOriginalFrame)
	{
		super(duration);
		m_animation = animation;
		m_restore = restoreOriginalFrame;
	}

	public static CCAnimate action(float duration, CCAnimation animation, boolean restoreOriginalFrame)
	{
		return new CCAnimate(duration, animation, restoreOriginalFrame);
	}

	@Override
	public void start(CCNode target)
	{
		super.start(target);
		m_original = ((CCSprite) target).getTexture();
	}

	@Override
	public void update(float t)
	{
		List<CCTexture2D> frames = m_animation.frames();
		if (frames.isEmpty())
		{
			return;
		}
		CCTexture2D frame = frames.get(Math.min(frames.size() - 1, (int) (t * frames.size())));
		CCSprite sprite = (CCSprite) m_target;
		if (sprite.getTexture() != frame)
		{
			sprite.setTexture(frame);
		}
	}

	@Override
	public void stop()
	{
		if (m_restore && m_target != null && m_original != null)
		{
			((CCSprite) m_target).setTexture(m_original);
		}
		super.stop();
	}
}
