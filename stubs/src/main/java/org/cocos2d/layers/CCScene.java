// Stand-in for the cocos2d-android engine, which draws nothing: a scene, the root of a node tree.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCScene extends CCNode
{
	protected CCScene()
	{
		CGSize size = CCDirector.sharedDirector().winSize();
		setAnchorPoint(0.5f, 0.5f);
		setRelativeAnchorPoint(false);
		setContentSize(size.width, size.height);
	}

	public static CCScene node() { return new CCScene(); }
}
