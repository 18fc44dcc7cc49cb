/*
 * Static helpers that build cocos2d nodes, labels and actions and place them with a top-left,
 * y-down convention. Every placement goes through ConvertY, which turns a y measured down from the
 * parent's top into cocos2d's y measured up from its bottom, so a parent's content size must be
 * set before a child is placed in it. The touch checks go the other way and test a point against a
 * node's box.
 */
package com.ace.Manager;

import com.ace.Assist.AceHelper;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCBlink;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

/**
 * Node helpers. x and y place a child's top-left corner, measured from the top-left of the
 * parent's content box with y going down.
 */
public class Cocos2dManager
{
	static final String FONT_NAME = "DroidSans";

	public static CCNode AddChild(CCNode parent, CCNode child)
	{
		// (0, 0) puts the child's top-left on the parent's top-left corner, not on cocos2d's
		// bottom-left origin.
		return AddChild(parent, child, 0, 0);
	}

	/**
	 * A child that still has a parent (a card coming back from an effect) moves over without
	 * cleanup (addChild takes it from its parent), so its running actions go on.
	 */
	public static CCNode AddChild(CCNode parent, CCNode child, float x, float y)
	{
		SetPosition(parent, child, x, y);
		parent.addChild(child);
		return child;
	}

	public static CCSprite AddChild(CCNode parent, String file, float x, float y)
	{
		CCSprite sprite = CCSprite.sprite(file);
		AddChild(parent, sprite, x, y);
		return sprite;
	}

	/**
	 * Places the child's centre at (cx, cy).
	 */
	public static void AddChildCenter(CCNode parent, CCNode child, float cx, float cy)
	{
		child.setAnchorPoint(0.5f, 0.5f);
		// Only y is flipped, and a centred anchor needs no height correction: cy 100 in an
		// 800-high parent gives 700.
		child.setPosition(cx, ConvertY(parent, cy));
		parent.addChild(child);
	}

	/**
	 * A node whose position is its bottom-left corner whatever its anchor (relativeAnchorPoint
	 * false, e.g. a CCColorLayer) is moved down by its height so its top-left lands on (x, y).
	 */
	public static void SetPosition(CCNode parent, CCNode child, float x, float y)
	{
		// Anchor (0, 1) is the top-left corner, so for a node that honours its anchor the position
		// set below is where that corner goes.
		child.setAnchorPoint(0, 1);

		// For a node placed by its bottom-left: parent 800 high, child 200 high and y 100 give 700
		// - 200 = 500 for its bottom edge, so its top sits at 700.
		if(child.getRelativeAnchorPoint())
			child.setPosition(x, ConvertY(parent, y));
		else
			child.setPosition(x, ConvertY(parent, y) - child.getContentSize().height);
	}

	public static float ConvertY(CCNode node, float y)
	{
		// Applying it twice gives back the value: 800 - 100 = 700 and 800 - 700 = 100.
		return node.getContentSize().height - y;
	}

	/**
	 * Whether the screen (GL) point falls on the node's content box, through its position, anchor,
	 * scale, rotation and parents.
	 */
	public static boolean TouchCheck(CCNode node, float x, float y)
	{
		CGPoint p = node.convertToNodeSpace(x, y);
		CGSize size = node.getContentSize();
		// The local origin is the content box's bottom-left, and all four edges are inclusive, so
		// a point on the border counts as a hit.
		return p.x >= 0 && p.x <= size.width && p.y >= 0 && p.y <= size.height;
	}

	/**
	 * Whether the point, given in the parent's space, falls in the node's bounding box.
	 */
	public static boolean TouchCheckNoConvert(CCNode node, float x, float y)
	{
		return CGRect.containsPoint(node.getBoundingBox(), CGPoint.ccp(x, y));
	}

	public static CCLabel MakeLabel(String text, CGSize size, CCLabel.TextAlignment align, int fontSize, ccColor3B color)
	{
		CCLabel label = CCLabel.makeLabel(text, size, align, FONT_NAME, fontSize);
		label.setColor(color);
		return label;
	}

	public static CCAction MakeActionBlinkForever(float duration, int blinks)
	{
		return CCRepeatForever.action(CCBlink.action(duration, blinks));
	}

	public static CCAction MakeActionRotateForever(float duration)
	{
		// One full turn per duration, so 2 seconds gives 180 degrees a second.
		return CCRepeatForever.action(CCRotateBy.action(duration, 360));
	}

	/**
	 * A translucent black layer over the whole screen.
	 */
	public static CCColorLayer MakeTransColorLayer()
	{
		// Alpha 128 of 255 lets about half of what lies below show through.
		return CCColorLayer.node(ccColor4B.ccc4(0, 0, 0, 128), AceHelper.SCREEN_WIDTH, AceHelper.SCREEN_HEIGHT);
	}

	public static void ChangeSpriteTexture(CCSprite sprite, String file)
	{
		// The shared cache loads a file once and returns the same texture for later calls with
		// that name.
		sprite.setTexture(CCTextureCache.sharedTextureCache().addImage(file));
	}
}
