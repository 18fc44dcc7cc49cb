// Stand-in for the cocos2d-android engine, which draws nothing: a node of the scene tree.
// It keeps the node's geometry, children and actions; CCDirector steps the actions and the
// scheduled update of nodes that are in the running scene.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode
{
	private final ArrayList<CCNode> m_children = new ArrayList<CCNode>();
	private final ArrayList<CCAction> m_actions = new ArrayList<CCAction>();
	private CCNode m_parent;
	private float m_posX, m_posY, m_anchorX, m_anchorY, m_width, m_height, m_rotation;
	private float m_scale = 1;
	private boolean m_relativeAnchor = true, m_visible = true, m_isRunning, m_paused, m_scheduled;
	private int m_tag = -1, m_zOrder;

	public CCNode()
	{
	}

	public static CCNode node() { return new CCNode(); }

	// ---- tree

	public void addChild(CCNode child) { addChild(child, 0); }

	public void addChild(CCNode child, int z)
	{
		// A child that already has a parent is moved here; cocos2d asserts that it has none.
		if (child.m_parent != null)
		{
			child.m_parent.m_children.remove(child);
		}
		child.m_parent = this;
		child.m_zOrder = z;
		int i = m_children.size();
		while (i > 0 && m_children.get(i - 1).m_zOrder > z)
		{
			i--;
		}
		m_children.add(i, child);
		if (m_isRunning && !child.m_isRunning)
		{
			child.onEnter();
		}
		else if (!m_isRunning && child.m_isRunning)
		{
			child.onExit();
		}
	}

	public void removeChild(CCNode child, boolean cleanup)
	{
		if (child == null || child.m_parent != this)
		{
			return;
		}
		if (child.m_isRunning)
		{
			child.onExit();
		}
		if (cleanup)
		{
			child.cleanup();
		}
		if (child.m_parent == this)
		{
			m_children.remove(child);
			child.m_parent = null;
		}
	}

	public void removeAllChildren(boolean cleanup)
	{
		for (CCNode child : new ArrayList<CCNode>(m_children))
		{
			removeChild(child, cleanup);
		}
	}

	public void removeFromParentAndCleanup(boolean cleanup)
	{
		if (m_parent != null)
		{
			m_parent.removeChild(this, cleanup);
		}
	}

	public void removeSelf() { removeFromParentAndCleanup(true); }

	public CCNode getParent()           { return m_parent; }
	/**
	 * A copy is returned here, so changing it leaves the node's children as they were; cocos2d
	 * returns its own list.
	 */
	public List<CCNode> getChildren()   { return new ArrayList<CCNode>(m_children); }
	public int getZOrder()              { return m_zOrder; }

	// ---- properties

	public int getTag()                         { return m_tag; }
	public void setTag(int tag)                 { m_tag = tag; }
	public boolean getVisible()                 { return m_visible; }
	public void setVisible(boolean visible)     { m_visible = visible; }
	public CGPoint getPosition()                { return CGPoint.ccp(m_posX, m_posY); }
	public void setPosition(CGPoint p)          { setPosition(p.x, p.y); }
	public void setPosition(float x, float y)   { m_posX = x; m_posY = y; }
	public float getScale()                     { return m_scale; }
	public void setScale(float scale)           { m_scale = scale; }
	public float getRotation()                  { return m_rotation; }
	public void setRotation(float rotation)     { m_rotation = rotation; }
	public CGPoint getAnchorPoint()             { return CGPoint.ccp(m_anchorX, m_anchorY); }
	public void setAnchorPoint(float x, float y) { m_anchorX = x; m_anchorY = y; }
	public boolean getRelativeAnchorPoint()     { return m_relativeAnchor; }
	public void setRelativeAnchorPoint(boolean relative) { m_relativeAnchor = relative; }
	public CGSize getContentSize()              { return CGSize.make(m_width, m_height); }
	public void setContentSize(float w, float h) { m_width = w; m_height = h; }

	// ---- geometry: clockwise rotation and scale about the anchor, as cocos2d does

	private void toParent(float[] p)
	{
		float ax = m_anchorX * m_width, ay = m_anchorY * m_height;
		float x = (p[0] - ax) * m_scale, y = (p[1] - ay) * m_scale;
		double r = Math.toRadians(m_rotation);
		float c = (float) Math.cos(r), s = (float) Math.sin(r);
		p[0] = x * c + y * s + m_posX + (m_relativeAnchor ? 0 : ax);
		p[1] = -x * s + y * c + m_posY + (m_relativeAnchor ? 0 : ay);
	}

	private void fromParent(float[] p)
	{
		float ax = m_anchorX * m_width, ay = m_anchorY * m_height;
		float x = p[0] - m_posX - (m_relativeAnchor ? 0 : ax), y = p[1] - m_posY - (m_relativeAnchor ? 0 : ay);
		double r = Math.toRadians(m_rotation);
		float c = (float) Math.cos(r), s = (float) Math.sin(r);
		p[0] = (x * c - y * s) / m_scale + ax;
		p[1] = (x * s + y * c) / m_scale + ay;
	}

	public CGPoint convertToWorldSpace(float x, float y)
	{
		float[] p = { x, y };
		for (CCNode n = this; n != null; n = n.m_parent)
		{
			n.toParent(p);
		}
		return CGPoint.ccp(p[0], p[1]);
	}

	public CGPoint convertToNodeSpace(float x, float y)
	{
		ArrayList<CCNode> chain = new ArrayList<CCNode>();
		for (CCNode n = this; n != null; n = n.m_parent)
		{
			chain.add(n);
		}
		float[] p = { x, y };
		for (int i = chain.size() - 1; i >= 0; i--)
		{
			chain.get(i).fromParent(p);
		}
		return CGPoint.ccp(p[0], p[1]);
	}

	public CGRect getBoundingBox()
	{
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		float[][] corners = { { 0, 0 }, { m_width, 0 }, { 0, m_height }, { m_width, m_height } };
		for (float[] p : corners)
		{
			toParent(p);
			minX = Math.min(minX, p[0]);
			minY = Math.min(minY, p[1]);
			maxX = Math.max(maxX, p[0]);
			maxY = Math.max(maxY, p[1]);
		}
		return CGRect.make(minX, minY, maxX - minX, maxY - minY);
	}

	// ---- life cycle, actions, schedule

	public boolean isRunning() { return m_isRunning; }

	public void onEnter()
	{
		m_isRunning = true;
		m_paused = false;
		for (CCNode child : new ArrayList<CCNode>(m_children))
		{
			if (child.m_parent == this && !child.m_isRunning)
			{
				child.onEnter();
			}
		}
	}

	public void onExit()
	{
		m_isRunning = false;
		for (CCNode child : new ArrayList<CCNode>(m_children))
		{
			if (child.m_parent == this && child.m_isRunning)
			{
				child.onExit();
			}
		}
	}

	public CCAction runAction(CCAction action)
	{
		action.start(this);
		if (!m_actions.contains(action))
		{
			m_actions.add(action);
		}
		return action;
	}

	public void stopAction(CCAction action)
	{
		if (m_actions.remove(action))
		{
			action.stop();
		}
	}

	public void stopAllActions()
	{
		ArrayList<CCAction> actions = new ArrayList<CCAction>(m_actions);
		m_actions.clear();
		for (CCAction action : actions)
		{
			action.stop();
		}
	}

	public void cleanup()
	{
		stopAllActions();
		unscheduleUpdate();
		for (CCNode child : new ArrayList<CCNode>(m_children))
		{
			child.cleanup();
		}
	}

	public void pauseSchedulerAndActions()  { m_paused = true; }
	public void resumeSchedulerAndActions() { m_paused = false; }
	public void scheduleUpdate()            { m_scheduled = true; }
	public void unscheduleUpdate()          { m_scheduled = false; }

	public void update(float dt)
	{
	}

	// ---- called by CCDirector once per frame

	void collect(List<CCNode> out)
	{
		out.add(this);
		for (CCNode child : m_children)
		{
			child.collect(out);
		}
	}

	void tick(float dt)
	{
		if (m_scheduled && m_isRunning && !m_paused)
		{
			update(dt);
		}
	}

	void stepActions(float dt)
	{
		for (CCAction action : new ArrayList<CCAction>(m_actions))
		{
			if (!m_isRunning || m_paused)
			{
				return;
			}
			if (!m_actions.contains(action))
			{
				continue;
			}
			action.step(dt);
			if (action.isDone() && m_actions.remove(action))
			{
				action.stop();
			}
		}
	}
}
