/*
 * Keeps the nodes that run helper actions so that they can be paused and resumed together; Reset
 * resumes them all before forgetting them, so none is left paused.
 */
package com.ace.Manager;

import java.util.ArrayList;

import org.cocos2d.nodes.CCNode;

/**
 * The nodes that run an Action_* helper until it ends.
 */
public class ActionManager
{
	ArrayList<CCNode> m_List = new ArrayList<CCNode>();

	public void Add(CCNode node)
	{
		m_List.add(node);
	}

	public void Remove(CCNode node)
	{
		// Removes one occurrence, so a node added twice needs two removes.
		m_List.remove(node);
	}

	public void Pause()
	{
		for(CCNode node : m_List)
			node.pauseSchedulerAndActions();
	}

	public void Resume()
	{
		for(CCNode node : m_List)
			node.resumeSchedulerAndActions();
	}

	public void Reset()
	{
		Resume();
		m_List.clear();
	}

	public void Destroy()
	{
		Reset();
	}
}
