/*
 * Runs the opening deal of a round as a chain of cocos2d action sequences on this node. onStart
 * shows the sort pile being shuffled three times, stacks it into the closed pile, then deals four
 * cards to the open field, five to each hand, four more to the field and five more to each hand,
 * and finishes with onEnd. S.G().m_iStarter picks the order: with 0 the user is dealt before the
 * computer in both rounds, otherwise the computer goes first. Each step names the next step by
 * method name in a CCCallFunc, so these methods must stay public and keep their exact names.
 */
package com.dalmedor.Effect;

import com.ace.Framework.Effect;
import com.ace.Framework.Effect_Base;
import com.ace.Framework.Listener;
import com.ace.Interface.NoProguard_Interface;
import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;
import com.dalmedor.Game.BadakClosedSlot;
import com.dalmedor.Game.BadakOpenedSlot;
import com.dalmedor.Game.BadakSortSlot;
import com.dalmedor.Game.Card;
import com.dalmedor.Game.UserClosedSlot;
import com.dalmedor.Manager.SoundPlayManager;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.types.CGPoint;

public class Effect_GameReady extends Effect_Base implements NoProguard_Interface
{
	
	/**
	 * Slot references are read from the shared card manager when this effect is constructed, so
	 * the manager's slots must already exist at that point.
	 */
	BadakSortSlot			m_BadakSortSlot		= S.G().m_CardManager.m_BadakSortSlot;
	BadakClosedSlot			m_BadakClosedSlot	= S.G().m_CardManager.m_BadakClosedSlot;
	BadakOpenedSlot			m_BadakOpenedSlot	= S.G().m_CardManager.m_BadakOpenedSlot;
	UserClosedSlot			m_UserClosedSlot	= S.G().m_CardManager.m_UserClosedSlot;
	UserClosedSlot			m_ComClosedSlot		= S.G().m_CardManager.m_ComClosedSlot;
	
	/**
	 * Deal counters, each post-incremented once per card: m_iBadakCard is the open-field slot
	 * index and runs 0 to 7 over a full deal, while the other two are hand position indexes that
	 * run 0 to 9.
	 */
	int						m_iBadakCard		= 0;
	int						m_iUserCard			= 0;
	int						m_iComCard			= 0;
	/**
	 * Evaluated only when the user's ninth card (index 8) is dealt, and left as it is for the
	 * tenth card.
	 */
	boolean					m_bItemBonusPee		= false;
	
	public Effect_GameReady(Listener listener)
	{
		m_Listener = listener;
	}
	
	public void onPause()
	{
		if (m_bStart == true)
			pauseSchedulerAndActions();
	}
	
	public void onResume()
	{
		if (m_bStart == true)
			resumeSchedulerAndActions();
	}
	
	public void onStart()
	{
		super.onStart();
		BadakCardSort();
	}
	
	public void BadakCardSort()
	{
		String end = "BadakClosedCardGet";
		
		CCDelayTime delay = CCDelayTime.action(0.3f);
		CCCallFunc callback = CCCallFunc.action(this, "BadakRandomPosition");
		CCCallFunc movecallback = CCCallFunc.action(this, "BadakCardMove");
		CCCallFunc endcallback = CCCallFunc.action(this, end);
		
		// Three shuffles 0.3 s apart, then the move into a stack, then after another 0.3 s the
		// cards are handed to the closed pile, which starts the deal.
		CCSequence action = CCSequence.actions(callback, delay, callback, delay, callback, delay, movecallback, delay, endcallback);
		runAction(action);
	}
	
	public void BadakRandomPosition()
	{
		SoundPlayManager.PlayMix();
		m_BadakSortSlot.SetRandomPosition();
	}
	
	public void BadakCardMove()
	{
		SoundPlayManager.PlayMix();

		int i;
		int size = m_BadakSortSlot.m_CardList.size();
		for (i = 0; i < size; i++)
		{
			final Card card = m_BadakSortSlot.m_CardList.get(i);
			// Every card goes to the same x, and y steps by CLOSED_CARD_DEPTH per card. For
			// example, card 2 targets CLOSED_CARD_Y - 2 * CLOSED_CARD_DEPTH before ConvertY, which
			// gives the pile its stacked look. m_x and m_y are the inherited position fields,
			// reused here as scratch values.
			m_x = BadakClosedSlot.CLOSED_CARD_X;
			m_y = Cocos2dManager.ConvertY(this, BadakClosedSlot.CLOSED_CARD_Y - i * BadakClosedSlot.CLOSED_CARD_DEPTH);
			
			CCMoveTo moveTo = CCMoveTo.action(0.3f, CGPoint.ccp(m_x, m_y));
			// Each card moves and turns back to 0 degrees at the same time over 0.3 s, so no card
			// is left rotated.
			CCRotateTo rotateTo = CCRotateTo.action(0.3f, 0);
			CCSpawn spawn = CCSpawn.actions(moveTo, rotateTo);
			card.runAction(spawn);
		}
	}
	
	public void BadakClosedCardGet()
	{
		int i;
		// The count is read once before the loop, so exactly that many cards are taken from the
		// sort pile and added to the closed pile.
		int size = m_BadakSortSlot.m_CardList.size();
		for (i = 0; i < size; i++)
		{
			Card card = m_BadakSortSlot.GetCard();
			m_BadakClosedSlot.AddCard(card);
		}
		
		BadakFirst();
	}
	
	public void BadakFirst()
	{
		String end = "ComFirst";
		
		// Starter 0 routes the first hand round to the user; any other value routes it to the
		// computer.
		if (S.G().m_iStarter == 0)
			end = "UserFirst";
		
		CCDelayTime delay = CCDelayTime.action(0.1f);
		CCCallFunc callback = CCCallFunc.action(this, "BadakCardGet");
		CCCallFunc endcallback = CCCallFunc.action(this, end);
		
		// Four field cards 0.1 s apart, then the first round for whichever hand was chosen.
		CCSequence action = CCSequence.actions(callback, delay, callback, delay, callback, delay, callback, delay, endcallback);
		runAction(action);
	}
	
	public void BadakSecond()
	{
		String end = "ComSecond";
		
		if (S.G().m_iStarter == 0)
			end = "UserSecond";
		
		CCDelayTime delay = CCDelayTime.action(0.1f);
		CCCallFunc callback = CCCallFunc.action(this, "BadakCardGet");
		CCCallFunc endcallback = CCCallFunc.action(this, end);
		
		CCSequence action = CCSequence.actions(callback, delay, callback, delay, callback, delay, callback, delay, endcallback);
		runAction(action);
	}
	
	public void BadakCardGet()
	{
		final Card card = m_BadakClosedSlot.GetCard();
		
		// The first batch gets slots 0 to 3 and the batch from BadakSecond gets 4 to 7.
		final int slot = m_iBadakCard++;
		
		// The card enters the open-field slot only in the completion callback, so the slot is
		// filled after the put-down animation ends, not at once.
		Effect.Start(new Effect_SelectCardPutDown(card, slot, new Listener()
		{
			public void onComplete()
			{
				m_BadakOpenedSlot.AddCard(card, slot);
			}
		}));
	}
	
	public void ComFirst()
	{
		String end = "UserFirst";
		
		// With starter 0 the user has already been dealt, so the field's second round comes next;
		// otherwise the user's first round follows.
		if (S.G().m_iStarter == 0)
			end = "BadakSecond";
		
		CCDelayTime delay = CCDelayTime.action(0.1f);
		CCCallFunc callback = CCCallFunc.action(this, "ComCardGet");
		CCCallFunc endcallback = CCCallFunc.action(this, end);
		
		// Five cards per hand per round, 0.1 s apart, then the next step.
		CCSequence action = CCSequence.actions(callback, delay, callback, delay, callback, delay, callback, delay, callback, delay, endcallback);
		runAction(action);
	}
	
	public void ComSecond()
	{
		String end = "UserSecond";
		
		// With starter 0 the computer's second round is the last one, so the deal ends; otherwise
		// the user's second round follows.
		if (S.G().m_iStarter == 0)
			end = "ReadyEnd";
		
		CCDelayTime delay = CCDelayTime.action(0.1f);
		CCCallFunc callback = CCCallFunc.action(this, "ComCardGet");
		CCCallFunc endcallback = CCCallFunc.action(this, end);
		
		CCSequence action = CCSequence.actions(callback, delay, callback, delay, callback, delay, callback, delay, callback, delay, endcallback);
		runAction(action);
	}
	
	public void ComCardGet()
	{
		final Card card = m_BadakClosedSlot.GetCard();
		// The position index is taken before the increment, so the first card uses index 0. The
		// card joins the hand's list only when its move completes.
		CGPoint point = m_ComClosedSlot.GetAddCardPoint(m_iComCard++);
		
		Effect.Start(new Effect_BadakClosedToUserClosed(card, point, new Listener()
		{
			public void onComplete()
			{
				m_ComClosedSlot.AddCard(card);
			}
		}));
	}
	
	public void UserFirst()
	{
		String end = "BadakSecond";
		
		// With starter 0 the computer's first round follows; otherwise the computer was already
		// dealt, so the field's second round comes next.
		if (S.G().m_iStarter == 0)
			end = "ComFirst";
		
		CCDelayTime delay = CCDelayTime.action(0.1f);
		CCCallFunc callback = CCCallFunc.action(this, "UserCardGet");
		CCCallFunc endcallback = CCCallFunc.action(this, end);
		
		CCSequence action = CCSequence.actions(callback, delay, callback, delay, callback, delay, callback, delay, callback, delay, endcallback);
		runAction(action);
	}
	
	public void UserSecond()
	{
		String end = "ReadyEnd";

		// With starter 0 the computer's second round follows; otherwise this is the last round, so
		// the deal ends.
		if (S.G().m_iStarter == 0)
			end = "ComSecond";
		
		CCDelayTime delay = CCDelayTime.action(0.1f);
		CCCallFunc callback = CCCallFunc.action(this, "UserCardGet");
		CCCallFunc endcallback = CCCallFunc.action(this, end);
		
		CCSequence action = CCSequence.actions(callback, delay, callback, delay, callback, delay, callback, delay, callback, delay, endcallback);
		runAction(action);
	}
	
	public void UserCardGet()
	{
		// The bonus check runs only on the user's ninth card. When it passes, the use is recorded
		// once, and the flag stays set so the tenth card is also handled as a bonus.
		if (m_iUserCard == 8)
		{
			m_bItemBonusPee = S.G().CheckItemBonusPee();
			if(m_bItemBonusPee)
				S.G().SetItemBonusPeeUse();
		}
			
		Card tempcard;
		if (m_bItemBonusPee)
		{
			if (m_iUserCard == 8)
			{
				// Item card 0 is used for the ninth card and item card 1 for the tenth. Each item
				// card is added to the closed pile before GetCard takes the card that is dealt.
				tempcard = m_BadakClosedSlot.m_CardItemList.get(0);
				m_BadakClosedSlot.AddCard(tempcard);
				
				tempcard = m_BadakClosedSlot.GetCard();
			}
			else
			{
				tempcard = m_BadakClosedSlot.m_CardItemList.get(1);
				m_BadakClosedSlot.AddCard(tempcard);
				
				tempcard = m_BadakClosedSlot.GetCard();
			}
		}
		else
			tempcard = m_BadakClosedSlot.GetCard();
		
		final Card card = tempcard;
		CGPoint point = m_UserClosedSlot.GetAddCardPoint(m_iUserCard++);
		
		Effect.Start(new Effect_BadakClosedToUserClosed(card, point, new Listener()
		{
			public void onComplete()
			{
				m_UserClosedSlot.AddCard(card);
			}
		}));
	}
	
	public void ReadyEnd()
	{
		// A 0.3 s pause after the last dealt card, then onEnd signals that the deal is complete.
		CCDelayTime delay = CCDelayTime.action(0.3f);
		CCCallFunc callback = CCCallFunc.action(this, "onEnd");
		
		CCSequence action = CCSequence.actions(delay, callback);
		runAction(action);
	}
}
