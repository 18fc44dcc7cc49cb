/*
 * Full-screen gift box that downloads the user's pending gifts when shown, lays them out as rows
 * in a vertically draggable list, and redeems a row when it is tapped. onEnter sends the request.
 * The response, handled on the UI thread, parses entries into GiftInfo rows on m_ListLayer and
 * calls ListRowUpdate to place them and decide whether scrolling is needed. The touch handlers
 * share m_fDrawY, m_fPrevY and m_iTouchIndex: down records the start point and the pressed row,
 * move shifts the list, and up clamps it. Unless the gesture was a vertical drag, up then grants
 * the item, logs the use and removes the row.
 */
package com.dalmedor.Popup;

import android.graphics.Rect;

import com.ace.Framework.NetworkStatus;
import com.ace.Framework.PopupListener;
import com.ace.Framework.Popup_Base;
import com.ace.Framework.Res;
import com.ace.Framework.ToastMessage;
import com.ace.Framework.WebTask;
import com.ace.Manager.AppManager;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;

import java.util.ArrayList;

import kr.dalmedor.gostop_hong.R;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4B;

public class Popup_GiftBox extends Popup_Base
{
	public Popup_GiftBox(PopupListener listener)
	{
		super(0, 0, listener);

		m_ListLayer.setContentSize(480, 800);
		// The drag layer takes the size of RECT_DRAG (437 by 623) so that hit tests against it
		// cover the whole list area.
		m_DragLayer.setContentSize(RECT_DRAG.width(), RECT_DRAG.height());

		m_spriteNo = CCSprite.sprite("common/btn_close.png");

		Cocos2dManager.AddChild(this, CCColorLayer.node(ccColor4B.ccWHITE, 480, 800), 0, 0);
		Cocos2dManager.AddChild(this, m_ListLayer, 0, 0);
		Cocos2dManager.AddChild(this, m_DragLayer, RECT_DRAG.left, RECT_DRAG.top);
		// Added after the list layer so it draws over the rows.
		Cocos2dManager.AddChild(this, CCSprite.sprite("giftbox/gift_bg.png"), 0, 0);
		Cocos2dManager.AddChild(this, m_spriteNo, 188, 740);
	}

	@Override
	public void onEnter()
	{
		super.onEnter();
		
		GetItemPresentPage();
	}
	
	@Override
	public void onClose()
	{
		// Rows are only moved off their rest positions in scroll mode, so only then is the list
		// hidden before the base close.
		if(m_bScrollMode)
			m_ListLayer.setVisible(false);
		
		super.onClose();
	}
	
	public void onTouchDown(float x, float y)
	{
		super.onTouchDown(x, y);
		
		if(TouchDownCheck(m_DragLayer, x, y))
		{
			// All Y tracking (down, up, prev, draw) uses these converted UI coordinates, so the
			// deltas and the RECT_DRAG bounds are in one system.
			CGPoint pos = CCDirector.sharedDirector().convertToUI(CGPoint.ccp(x, y));

			m_fDownY = pos.y;
			m_bMovePos = true;
			m_fPrevY = pos.y;
			
			// Only the first row under the finger is pressed, and its index is kept to match
			// against the release.
			for(int i=0; i<m_iListNum; i++)
			{
				if(m_GiftList.get(i).TouchCheck(x, y))
				{
					m_iTouchIndex = i;
					ButtonDownEffect(m_GiftList.get(i).m_spriteButton, true);
					return;
				}
			}
		}
	}

	public void onTouchUp(float x, float y)
	{
		super.onTouchUp(x, y);
		
		if(m_bMovePos)
		{
			CGPoint pos = CCDirector.sharedDirector().convertToUI(CGPoint.ccp(x, y));
			
			m_bMovePos = false;
			m_fUpY = pos.y;
			
			// Clamps the list top between m_iListY (110) and RECT_DRAG.bottom minus the list
			// height. Example: a list 900 high may rise to 728-900 = -172, which brings its last
			// row's bottom to 728.
			if(m_fDrawY > m_iListY)
				m_fDrawY = m_iListY;
			
			if(m_fDrawY < RECT_DRAG.bottom-m_iListHeight)
				m_fDrawY = RECT_DRAG.bottom-m_iListHeight;
			
			SetListRowPosition();	
			
			// When the down and up Y values count as a vertical drag, the release ends a scroll
			// and selects nothing.
			if(S.U().CheckVerticalDrag((int)m_fDownY, (int)m_fUpY))
				return;
			
			if(TouchUpCheck(m_DragLayer, x, y))
			{
				for(int i=0; i<m_iListNum; i++)
				{
					// A gift is redeemed only if the release lands on the same row that was
					// pressed.
					if(m_GiftList.get(i).TouchCheck(x, y) && m_iTouchIndex == i)
					{
						GiftInfo info = m_GiftList.get(i);
						
						// The item is granted locally first, and the use log is then sent without
						// waiting for a reply.
						S.P().PresentItemSet(info.m_iItemCode, info.m_iCount);
						StartPresentUseLog(info.m_iRowID);
						
						// Removing the entry from both the list and the layer, then calling
						// ListRowUpdate, lays out the remaining rows again from the top.
						m_GiftList.remove(i);
						m_ListLayer.removeChild(info, true);
						ListRowUpdate();
						m_iTouchIndex = -1;
						return;
					}
				}
			}
		}
	}
	
	public void onTouchMove(float x, float y)
	{
		super.onTouchMove(x, y);
		
		if(m_bMovePos)
		{
			CGPoint pos = CCDirector.sharedDirector().convertToUI(CGPoint.ccp(x, y));

			// Adds the Y movement since the previous move event, so the list follows the finger
			// one step at a time.
			m_fDrawY += pos.y - m_fPrevY;
			m_fPrevY = pos.y;
			
			if(m_fDrawY > m_iListY)
				m_fDrawY = m_iListY;
			
			if(m_fDrawY < RECT_DRAG.bottom-m_iListHeight)
				m_fDrawY = RECT_DRAG.bottom-m_iListHeight;
			
			SetListRowPosition();	
		}
	}

	/**
	 * Resets drag and press state and sends the list back to the top. Scroll mode is enabled only
	 * when the rows are taller than the 623-pixel drag area. Row i rests at y = 110 +
	 * i*ROW_HEIGHT.
	 */
	public void ListRowUpdate()
	{
		m_bMovePos = false;
		m_iTouchIndex = -1;
		m_fDrawY = m_iListY;
		m_fPrevY = 0;
		m_iListNum = m_GiftList.size();
		m_iListHeight = m_iListNum*GiftInfo.ROW_HEIGHT;
		
		if(m_iListHeight > RECT_DRAG.bottom-RECT_DRAG.top)
			m_bScrollMode = true;
		else
			m_bScrollMode = false;
		
		for(int i=0; i<m_iListNum; i++)
		{
			GiftInfo info = m_GiftList.get(i);
			
			Cocos2dManager.SetPosition(m_ListLayer, info, m_iListX, m_iListY + i*GiftInfo.ROW_HEIGHT);
		}
	}
	
	public void SetListRowPosition()
	{
		// Without scroll mode the rows stay where ListRowUpdate placed them.
		if(m_bScrollMode)
		{
			for(int i=0; i<m_iListNum; i++)
			{
				GiftInfo info = m_GiftList.get(i);
				Cocos2dManager.SetPosition(m_ListLayer, info, m_iListX, m_fDrawY + i*GiftInfo.ROW_HEIGHT);
			}
		}
	}
	
	public void GetItemPresentPage()
	{
		if(!NetworkStatus.isConnected())
			ToastMessage.Show(Res.GetString(R.string.err_network));
		else
		{
			String url;
			// The uid is the phone number passed through StringSimpleEncrypt; the appid is fixed
			// at 720.
			url = URL_CHECK_PRESENT + "?uid=" + S.U().StringSimpleEncrypt(AppManager.PHONE_NUM) + "&appid=720";
			
			new WebTask(AppManager.GetMainActivity(), null).Get(url, new WebTask.StringListener()
			{
				public void onComplete(final String page)
				{
					// The changes to the scene graph are posted to the UI thread instead of being
					// made in the web callback.
					S.MainActivity.runOnUiThread(new Runnable()
					{
						public void run()
						{
							if(S.U().IsStringEmptyOrNull(page))
								ToastMessage.Show(Res.GetString(R.string.giftbox_not));
							else
							{
								// Entries are separated by '/', fields within an entry by ':'
								String strPackage[] = page.split("/");
								
								for(int i=0; i<strPackage.length; i++)
								{
									String strPresent[] = strPackage[i].split(":");
									
									if(m_GiftList != null)
									{
										try
										{
											// Each entry needs at least five ':'-separated fields,
											// with fields 0, 1 and 4 as integers. For example,
											// "a:b" throws and is skipped.
											GiftInfo gift = new GiftInfo(Integer.parseInt(strPresent[0]), Integer.parseInt(strPresent[1]), strPresent[2], strPresent[3], Integer.parseInt(strPresent[4]));
											
											m_GiftList.add(gift);
											// Added at the origin; the final ListRowUpdate gives
											// each row its position.
											Cocos2dManager.AddChild(m_ListLayer, gift, 0, 0);
										}
										catch(NumberFormatException | ArrayIndexOutOfBoundsException e)
										{
											// Not a gift entry (an error page, an empty segment): skipped
										}
									}
								}
								
								// This runs even when nothing was parsed, which leaves an empty
								// list with scrolling off.
								ListRowUpdate();
							}
						}
					});
				}
			});
		}
	}
	
	public void StartPresentUseLog(int _rowid)
	{
		String url = Popup_GiftBox.URL_USE_PRESENT + "?rowid=" + _rowid;
		// The web task gets no listener, so the log request's result is ignored.
		new WebTask(null, null).Get(url, null);
	}
	
	boolean m_bMovePos;
	boolean m_bScrollMode;
	float m_fDownY, m_fUpY, m_fDrawY, m_fPrevY;
	/**
	 * m_iTouchIndex of -1 means no row is pressed.
	 */
	int m_iListX = 26, m_iListY = 110, m_iTouchIndex = -1;
	int m_iListNum, m_iListHeight;
	
	CCNode m_ListLayer = CCNode.node();
	CCNode m_DragLayer = CCNode.node();
	/**
	 * The list area runs from left 22 to right 459, and from top 105 to bottom 728, in UI
	 * coordinates.
	 */
	Rect RECT_DRAG = new Rect(22, 105, 459, 728);
	
	ArrayList<GiftInfo> m_GiftList = new ArrayList<GiftInfo>();

	public static final String URL_CHECK_PRESENT = "http://203.0.113.10/present/720/check_present_dec.asp";
	public static final String URL_USE_PRESENT = "http://203.0.113.10/present/720/use_present.asp";
}
