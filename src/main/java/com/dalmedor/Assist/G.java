/*
 * Holds the game's shared state in one lazily created instance: session flags, win/loss counts,
 * item and heart counters, per-level unlock timestamps, collectibles, and money. Money is kept as
 * BigInteger for the user and for each computer level, clamped between zero and a 24-digit cap. It
 * moves between the two sides through WinUserMoney and WinComMoney, and MoneyString renders it
 * with Korean number units. ReadSetData and SaveSetData copy these values to and from "set.pref"
 * under matching keys. Most money and level methods index arrays by m_iComLevel-1, so m_iComLevel
 * must stay within 1..MAX_LEVEL, and the per-level balances must be filled before any money method
 * runs.
 */
package com.dalmedor.Assist;

import com.ace.Assist.AceHelper;
import com.ace.Framework.TextPref;
import com.ace.Manager.ActionManager;
import com.ace.Manager.AppManager;
import com.ace.Manager.EffectManager;
import com.ace.Manager.PopupManager;
import com.ace.googleplayservice.GooglePlayGameService;
import com.dalmedor.Game.CardSlotManager;
import com.dalmedor.Game.GameManager;
import com.dalmedor.Game.MissionManager;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;

import org.cocos2d.nodes.CCSprite;

/**
 * The constructor is private, so GetInstance is the only way to reach the shared state.
 */
public final class G {
	/**
	 * Sizes m_arrComMoney and m_arrPasan, and so also the number of "commoney" and "pasan" keys in
	 * the pref file; level numbers run 1..MAX_LEVEL and index those arrays as level-1.
	 */
	public static int MAX_LEVEL = 16;
	/**
	 * Both the starting free-heart count and the floor that ChargeHeartFree restores on a new day.
	 */
	public static int FREE_HEART = 30;
	/**
	 * Sizes m_arrBomul and the number of "bomul" keys written to the pref file.
	 */
	public static int MAX_BOMUL = 48;
	
	// 유니크 key값
	public String m_sUniqueID;
	
	// 공지 텍스트
	public String m_sGongjiText = null;
	public int m_iGongjiPopup = 0;
	
	//유저, com 카드 슬롯
	public CardSlotManager m_CardManager;
	
	//PopManager
	public PopupManager m_PopupManager = new PopupManager();
	public ActionManager m_ActionManager = new ActionManager();
	public EffectManager m_EffectManager = new EffectManager();
	
	//mission 매니저
	public MissionManager m_MissionManager;
	
	//유저, com 게임 매니저
	public GameManager m_UserGameManager ;
	public GameManager m_ComGameManager;
	
	public int m_iChongTongCardID;
	
	public boolean m_bTouchEnable = true;
	public boolean m_bKeyDownEnable = true;
	public boolean m_bVisibleUserCard = true;
	public boolean m_bComItemUse = false;
	public boolean m_bMissionEnable = false;
	public boolean m_bComMan = true;
	
	public int m_iComLevel = 1;
	public int m_iComSkill = 0;
	
	public int m_iStarter = 1;
	public int m_iTurn = 1; //현재 턴인 유저 확인
	public int m_iWinUser = 9; //판 승자 확인
	public int m_iPrevWinUser = 9;
	public boolean m_bGameEnter = false;
	public boolean m_bChongTong = false;
	public boolean m_bThreeBBuk = false;
	public boolean m_bMilgi = false;
	public int m_iMilgi = 0;
	public int m_iNagari = 0;
	
	public int m_iPanMoney = 1000;
	
	public int m_iWin = 0;
	public int m_iLose = 0;
	
	private int m_iTodayDay = 0;
	private int m_iTodayGame = 0;
	
	/**
	 * Twenty-four digits is beyond the range of long, which is why balances are BigInteger and are
	 * stored as strings; MoneyString covers up to 24 digits with its 해 branch.
	 */
	public final String MAX_MONEY="999999999999999999999999";
	public final String INIT_MONEY="100000";
	private BigInteger m_biMaxMoney = new BigInteger(MAX_MONEY);
	private BigInteger m_biUserMoney = new BigInteger(INIT_MONEY);
	/**
	 * One balance per computer level, indexed by m_iComLevel-1. Entries stay null until
	 * ReadSetData or InitComMoney sets them, so every money method needs one of those to have run
	 * first.
	 */
	private BigInteger m_arrComMoney[] = new BigInteger[MAX_LEVEL];
	
	/**
	 * Snapshot slots written by SaveRecoveryMoney and copied back by RunRecoveryMoney; both are
	 * persisted, so a snapshot survives a restart.
	 */
	private BigInteger m_biUserRecoveryMoney = BigInteger.ZERO;
	private BigInteger m_biComRecoveryMoney = BigInteger.ZERO;
	
	private int m_iItemAllIn = 0;
	private int m_iItemBonusPee = 0;
	
	private int m_iItemHongDan = 3;
	private int m_iItemChungDan = 3;
	private int m_iItemChoDan = 3;
	private int m_iItemGodori = 3;
	private int m_iItemContinueWin = 3;
	private int m_iItemMilgi = 3;
	
	private int m_iItemPeeSteal = 3;
	private int m_iItemPeeProtect = 3;
	
	private int m_iItemTenFiveSteal = 3;
	private int m_iItemGwangSteal = 3;
	private int m_iItemContinueSkill = 3;
	private int m_iItemAllSteal = 3;
	
	/**
	 * HeartUse spends m_iHeartFree first and falls back to this counter only when no free hearts
	 * remain.
	 */
	private int m_iHeart = 0;
	private int m_iHeartFree = FREE_HEART;
	/**
	 * Day of month of the last free-heart refill, compared by ChargeHeartFree.
	 */
	private int m_iHeartDay = 0;
	
	public boolean m_bItemHongDan = false;
	public boolean m_bItemChungDan = false;
	public boolean m_bItemChoDan = false;
	public boolean m_bItemGodori = false;
	public boolean m_bItemContinueWin = false;
	
	/**
	 * Three values redrawn by InitMilgiData, and so redrawn on every GameValueInit.
	 */
	public int m_iItemMilgiScale[] = new int[3];
	public int m_iItemHongDanScale = 1;
	public int m_iItemChungDanScale = 1;
	public int m_iItemChoDanScale = 1;
	public int m_iItemGodoriScale = 1;
	
	public int m_iContinueWin = 0;
	
	public boolean m_bAllinMode = false;
	
	public boolean m_bItemEnable = true;
	public int m_iItemSelect = 0; //선택된 아이템 번호
	public int m_iPeeProtect = 0; //피뺏김 방어
	
	public boolean m_bRankNotice = false;
	public boolean m_bKakaoPopup = false;
	public boolean m_bBomulGet = false;
	public int m_iBomulID = 0;
	/**
	 * Per-level state. -1 means SetNextLevelOpen has not yet reached the level, 0 means the level
	 * is open, and a positive value is the currentTimeMillis stored when SetNextLevelOpen ran on
	 * that level.
	 */
	public long m_arrPasan[] = new long[MAX_LEVEL];
	/**
	 * 0 marks an entry not yet collected and 1 a collected one; SetNewBomul fills the entries in
	 * index order.
	 */
	public int m_arrBomul[] = new int[MAX_BOMUL];
	public int m_iHeartBuyClose = 0;
	
	public long m_lTotalScore = 0;
	public long m_lBestMoney = 0;
	
	public boolean m_bShowLeaderboard = false;
	
	public boolean m_bIntro = false;
	public int m_iBGMType = 1;
	
	private static G m_instance = null;
	/**
	 * Created on first use. After Destroy, the next call builds a new object with the field
	 * initial values, so ReadDataFile has to run again to restore the saved state.
	 */
	public static G GetInstance()
	{
		if(m_instance==null)
			m_instance = new G();
		
		return m_instance;
	}
	
	private G()
	{

	}
	
	/**
	 * The instance is dropped too, so the next start in the same process builds a fresh one.
	 */
	public void Destroy()
	{
		// The static reference is cleared before the managers are torn down. This object's manager
		// fields end up null, so any caller still holding the old instance must not use them.
		m_instance = null;
		
		m_PopupManager.Destroy();
		m_PopupManager = null;
		
		m_ActionManager.Destroy();
		m_ActionManager = null;
		
		m_EffectManager.Destroy();
		m_EffectManager = null;
	}
	
	/**
	 * Per-game reset: clears the milgi flag and count, redraws the three milgi scales, and zeroes
	 * the nagari and win-streak counters.
	 */
	public void GameValueInit()
	{
		InitMilgiData();
		m_iNagari = 0;
		m_iContinueWin = 0;
	}
	
	public void ReadDataFile()
	{
		ReadSetData();
	}
	
	/**
	 * Writing is skipped whenever AceHelper.m_bGameCih is set.
	 */
	public void SaveDataFile()
	{
		if(!AceHelper.m_bGameCih)
			SaveSetData();
	}
	
	public void ReadSetData()
	{
		// The loaded flag is set before reading, so a later SaveSetData does not trigger a second
		// read.
		AceHelper.m_bLoadSaveFile = true;
		TextPref pref  = new TextPref("set.pref");
		if(pref!=null)
		{
			pref.Ready();
			// A missing UID is replaced by AppManager.GetUID(); the new value reaches the file on
			// the next save.
			AceHelper.m_sUID = pref.ReadString("m_sUID", null);
			if(AceHelper.m_sUID==null)
			{
				AceHelper.m_sUID = AppManager.GetUID();
			}
			AceHelper.m_bOptin = pref.ReadBoolean("m_bOptin", false);
			AceHelper.m_bShortCut = pref.ReadBoolean("m_bShortCut", false);
			AceHelper.m_bSound = pref.ReadBoolean("m_bSound", true);
			AceHelper.m_bBGM =  pref.ReadBoolean("m_bBGM", true);
			AceHelper.m_bReview =  pref.ReadBoolean("m_bReview", false);
			AceHelper.m_iGCMIndex =  pref.ReadInt("m_iGCMIndex", 0);
			
			m_iStarter =  pref.ReadInt("m_iStarter", 1);
			m_iWin =  pref.ReadInt("m_iWin", 0);
			m_iLose= pref.ReadInt("m_iLose", 0);
			
			m_iTodayDay = pref.ReadInt("m_iTodayDay", 0);
			m_iTodayGame = pref.ReadInt("m_iTodayGame", 0);
			
			m_bGameEnter = pref.ReadBoolean("m_bGameEnter", false);
			
			// Balances are decimal strings. A missing key falls back to INIT_MONEY or "0", and a
			// stored string that is not a number makes the BigInteger constructor throw
			// NumberFormatException.
			m_biUserMoney = new BigInteger(pref.ReadString("m_biUserMoney", INIT_MONEY));
			m_biUserRecoveryMoney = new BigInteger(pref.ReadString("m_biUserRecoveryMoney", "0"));
			m_biComRecoveryMoney = new BigInteger(pref.ReadString("m_biComRecoveryMoney", "0"));

			m_iItemMilgi = pref.ReadInt("m_iItemMilgi", 3);
			m_iItemBonusPee= pref.ReadInt("m_iItemBonusPee", 0);
			
			m_iItemHongDan= pref.ReadInt("m_iItemHongDan", 3);
			m_iItemChungDan= pref.ReadInt("m_iItemChungDan", 3);
			m_iItemChoDan= pref.ReadInt("m_iItemChoDan", 3);
			m_iItemGodori= pref.ReadInt("m_iItemGodori", 3);
			m_iItemContinueWin= pref.ReadInt("m_iItemContinueWin", 3);
			
			m_iItemAllIn= pref.ReadInt("m_iItemAllIn", 0);
			
			m_iItemPeeSteal= pref.ReadInt("m_iItemPeeSteal", 3);
			m_iItemTenFiveSteal= pref.ReadInt("m_iItemTenFiveSteal", 3);
			m_iItemGwangSteal= pref.ReadInt("m_iItemGwangSteal", 3);
			m_iItemAllSteal= pref.ReadInt("m_iItemAllSteal", 3);
			m_iItemContinueSkill= pref.ReadInt("m_iItemContinueSkill", 3);
			m_iItemPeeProtect = pref.ReadInt("m_iItemPeeProtect", 3);
			
			m_iHeart= pref.ReadInt("m_iHeart", 0);
			m_iHeartFree= pref.ReadInt("m_iHeartFree", FREE_HEART);
			m_iHeartDay= pref.ReadInt("m_iHeartDay", 0);
			m_bRankNotice = pref.ReadBoolean("m_bRankNotice", false);
			m_iHeartBuyClose= pref.ReadInt("m_iHeartBuyClose", 0);
			m_lTotalScore = pref.ReadLong("m_lTotalScore", 0);
			m_lBestMoney = pref.ReadLong("m_lBestMoney", 0);
			m_sUniqueID =  pref.ReadString("m_sUniqueID", null);
			m_bIntro =  pref.ReadBoolean("m_bIntro", false);
			m_iBGMType =  pref.ReadInt("m_iBGMType", 1);
			
			int i;
			// Array keys are a prefix plus the index, e.g. "commoney0" to "commoney15" when
			// MAX_LEVEL is 16; SaveSetData writes exactly the same keys, so renaming one side
			// breaks loading.
			for(i=0; i<m_arrComMoney.length; i++)
			{
				m_arrComMoney[i] = new BigInteger(pref.ReadString("commoney"+i, "0"));
			}
			
			for(i=0; i<m_arrPasan.length; i++)
			{
				m_arrPasan[i] = pref.ReadLong("pasan"+i, -1);
			}
			for(i=0; i<m_arrBomul.length; i++)
			{
				m_arrBomul[i] = pref.ReadInt("bomul"+i, 0);
			}	
		
			// A fresh file leaves every pasan entry at -1, and only index 0 is lifted to 0, so
			// level 1 is open from the start.
			if(m_arrPasan[0]==-1)
				m_arrPasan[0]=0;

			// Ends the read session; SaveSetData closes its session with CommitWrite instead.
			pref.EndReady();
		}
	}
	
	public void SaveSetData()
	{
		// Loads the stored values first if no load has happened yet, so the write starts from the
		// saved state rather than from the field initial values.
		if(!AceHelper.m_bLoadSaveFile)
			ReadDataFile();
		
		TextPref pref  = new TextPref("set.pref");
		if(pref!=null)
		{
			pref.Ready();
			pref.WriteString("m_sUID", AceHelper.m_sUID);
			pref.WriteBoolean("m_bOptin", AceHelper.m_bOptin);
			pref.WriteBoolean("m_bShortCut", AceHelper.m_bShortCut);
			pref.WriteBoolean("m_bSound", AceHelper.m_bSound);
			pref.WriteBoolean("m_bBGM", AceHelper.m_bBGM);
			pref.WriteBoolean("m_bReview", AceHelper.m_bReview);
			pref.WriteInt("m_iGCMIndex", AceHelper.m_iGCMIndex);
			pref.WriteInt("m_iStarter", m_iStarter);
			pref.WriteInt("m_iWin", m_iWin);
			pref.WriteInt("m_iLose", m_iLose);
			
			pref.WriteInt("m_iTodayDay", m_iTodayDay);
			pref.WriteInt("m_iTodayGame", m_iTodayGame);
			
			pref.WriteBoolean("m_bGameEnter", m_bGameEnter);
			// Written through toString, which is the decimal form that ReadSetData parses back
			// with the BigInteger constructor.
			pref.WriteString("m_biUserMoney", m_biUserMoney.toString());
			pref.WriteString("m_biUserRecoveryMoney", m_biUserRecoveryMoney.toString());
			pref.WriteString("m_biComRecoveryMoney", m_biComRecoveryMoney.toString());
			pref.WriteInt("m_iItemMilgi", m_iItemMilgi);
			pref.WriteInt("m_iItemBonusPee", m_iItemBonusPee);
			
			pref.WriteInt("m_iItemHongDan", m_iItemHongDan);
			pref.WriteInt("m_iItemChungDan", m_iItemChungDan);
			pref.WriteInt("m_iItemChoDan", m_iItemChoDan);
			pref.WriteInt("m_iItemGodori", m_iItemGodori);
			pref.WriteInt("m_iItemContinueWin", m_iItemContinueWin);
			
			pref.WriteInt("m_iItemAllIn", m_iItemAllIn);
			
			pref.WriteInt("m_iItemPeeSteal", m_iItemPeeSteal);
			pref.WriteInt("m_iItemTenFiveSteal", m_iItemTenFiveSteal);
			pref.WriteInt("m_iItemGwangSteal", m_iItemGwangSteal);
			pref.WriteInt("m_iItemAllSteal", m_iItemAllSteal);
			pref.WriteInt("m_iItemContinueSkill", m_iItemContinueSkill);
			pref.WriteInt("m_iItemPeeProtect", m_iItemPeeProtect);
			
			pref.WriteInt("m_iHeart", m_iHeart);
			pref.WriteInt("m_iHeartFree", m_iHeartFree);
			pref.WriteInt("m_iHeartDay", m_iHeartDay);

			pref.WriteBoolean("m_bRankNotice", m_bRankNotice);
			pref.WriteInt("m_iHeartBuyClose", m_iHeartBuyClose);
			pref.WriteLong("m_lTotalScore", m_lTotalScore);
			pref.WriteLong("m_lBestMoney", m_lBestMoney);
			pref.WriteString("m_sUniqueID", m_sUniqueID);
			
			pref.WriteBoolean("m_bIntro", m_bIntro);
			pref.WriteInt("m_iBGMType", m_iBGMType);
			
			int i;
			for(i=0; i<m_arrComMoney.length; i++)
			{
				// Every slot must be non-null here; ReadSetData ensures this by defaulting missing
				// keys to "0".
				pref.WriteString("commoney"+i, m_arrComMoney[i].toString());
			}
			
			for(i=0; i<m_arrPasan.length; i++)
			{
				pref.WriteLong("pasan"+i, m_arrPasan[i]);
			}
			for(i=0; i<m_arrBomul.length; i++)
			{
				pref.WriteInt("bomul"+i, m_arrBomul[i]);
			}
			// Nothing written above takes effect in the file until this commit.
			pref.CommitWrite();
		}
	}

	public void InitUserMoney()
	{
		// Resets the user to INIT_MONEY, but resets only the current level's computer balance; the
		// other levels keep theirs.
		m_biUserMoney = new BigInteger(INIT_MONEY);
		InitComMoney();
	}
	
	public void InitComMoney()
	{
		m_arrComMoney[m_iComLevel-1] = GetComInitMoney();
	}
	/**
	 * Starting balance per computer level. From level 3 on, the values alternate ×3 and ×10/3
	 * (1,000,000 → 3,000,000 → 10,000,000 …). For a level outside 1..16 no case matches and null
	 * is returned.
	 */
	public BigInteger GetComInitMoney()
	{
		BigInteger money = null;
		
		switch(m_iComLevel)
		{
		case 1:
			money = new BigInteger("290000");
			break;
		case 2:
			money = new BigInteger("500000");
			break;
		case 3:
			money = new BigInteger("1000000");
			break;
		case 4:
			money = new BigInteger("3000000");
			break;
		case 5:
			money = new BigInteger("10000000");
			break;
		case 6:
			money = new BigInteger("30000000");
			break;
		case 7:
			money = new BigInteger("100000000");
			break;
		case 8:
			money = new BigInteger("300000000");
			break;
		case 9:
			money = new BigInteger("1000000000");
			break;
		case 10:
			money = new BigInteger("3000000000");
			break;
		case 11:
			money = new BigInteger("10000000000");
			break;
		case 12:
			money = new BigInteger("30000000000");
			break;
		case 13:
			money = new BigInteger("100000000000");
			break;
		case 14:
			money = new BigInteger("300000000000");
			break;
		case 15:
			money = new BigInteger("1000000000000");
			break;
		case 16:
			money = new BigInteger("3000000000000");
			break;
		}

		return money;
	}

	public BigInteger GetUserMoney()
	{
		return new BigInteger( m_biUserMoney.toString());
	}
	/**
	 * Adds only while the balance is below the cap, then clamps the result. For example, a balance
	 * of cap-1 plus 5 becomes exactly MAX_MONEY, and once the balance is at the cap, further adds
	 * are ignored.
	 */
	public void AddUserMoney(BigInteger biMoney)
	{
		if(m_biUserMoney.compareTo(m_biMaxMoney) < 0)
		{
			m_biUserMoney = m_biUserMoney.add(biMoney);
			
			if(m_biUserMoney.compareTo(m_biMaxMoney)==1)
				m_biUserMoney = new BigInteger(MAX_MONEY);
		}
	}
	/**
	 * Subtracts only while the balance is positive, and floors the result at zero; e.g. 3000 minus
	 * 5000 leaves 0.
	 */
	public void DelUserMoney(BigInteger biMoney)
	{
		if(m_biUserMoney.compareTo(BigInteger.ZERO) > 0)
		{
			m_biUserMoney = m_biUserMoney.subtract(biMoney);
			
			if(m_biUserMoney.compareTo(BigInteger.ZERO)==-1)
				m_biUserMoney= BigInteger.ZERO;
		}
	}
	//승자의 돈 
	public BigInteger WinUserMoney(BigInteger biMoney)
	{
		// The transfer is capped at the computer's current balance, so the user gains exactly what
		// the computer loses. For example, a 500000 win against a level-1 computer holding 290000
		// moves 290000, and that capped amount is what the method returns.
		if(biMoney.compareTo(m_arrComMoney[m_iComLevel-1])==1)
		{
			biMoney = m_arrComMoney[m_iComLevel-1];
		}
		AddUserMoney(biMoney);
		DelComMoney(biMoney);
		
		return biMoney;
	}
	/**
	 * A zero balance counts as bankrupt, not only a negative one.
	 */
	public boolean CheckUserBankruptcy()
	{
		if(m_biUserMoney.compareTo(BigInteger.ZERO)<=0)
			return true;
		else
			return false;
	}
	
	public BigInteger GetComMoney()
	{
		return new BigInteger( m_arrComMoney[m_iComLevel-1].toString());
	}
	public void AddComMoney(BigInteger biMoney)
	{
		if(m_arrComMoney[m_iComLevel-1].compareTo(m_biMaxMoney) < 0)
		{
			m_arrComMoney[m_iComLevel-1] = m_arrComMoney[m_iComLevel-1].add(biMoney);
			
			if(m_arrComMoney[m_iComLevel-1].compareTo(m_biMaxMoney)==1)
				m_arrComMoney[m_iComLevel-1]  = new BigInteger(MAX_MONEY);
		}
	}
	public void DelComMoney(BigInteger biMoney)
	{
		if(m_arrComMoney[m_iComLevel-1].compareTo(BigInteger.ZERO) > 0)
		{
			m_arrComMoney[m_iComLevel-1] = m_arrComMoney[m_iComLevel-1].subtract(biMoney);
			
			if(m_arrComMoney[m_iComLevel-1].compareTo(BigInteger.ZERO)==-1)
				m_arrComMoney[m_iComLevel-1] = BigInteger.ZERO;
		}
	}
	
	//승자의 돈 
	public BigInteger WinComMoney(BigInteger biMoney)
	{
		// Mirror of WinUserMoney: the computer can take at most the user's current balance, and
		// the capped amount is returned.
		if(biMoney.compareTo(m_biUserMoney)==1)
		{
			biMoney = m_biUserMoney;
		}
		AddComMoney(biMoney);
		DelUserMoney(biMoney);
		
		return biMoney;
	}
	
	public boolean CheckComBankruptcy()
	{
		if(m_arrComMoney[m_iComLevel-1].compareTo(BigInteger.ZERO)<=0)
			return true;
		else
			return false;
	}
	
	/**
	 * Groups digits in fours from the left and names the leading group with its unit, 만, 억, 조, 경
	 * or 해, adding the next four digits as the lower unit. Trace for 123456: length 6, mod 2, num1
	 * 12, num2 3456, which gives "12만3천냥". In the 만 range only the thousands digit of num2 shows,
	 * so 120500 yields num2 500 and prints "12만냥".
	 */
	public String MoneyString(BigInteger biMoney)
	{
		String strMoney = "";
		
		String strBiMoney = biMoney.toString();
		
		int length = strBiMoney.length();

		int num1 = 0;
		int num2 = 0;

		// mod is the digit count of the leading group; a remainder of 0 means the leading group is
		// a full four digits.
		int mod = length % 4;
		
		if(length > 4)
		{
			if(mod==0)
				mod = 4;
			num1 = Integer.parseInt(strBiMoney.substring(0, mod));
			// Lengths up to 4 skip this block and leave num1 and num2 at 0; for longer values,
			// num2 is the four digits right after the leading group.
			num2 = Integer.parseInt(strBiMoney.substring(mod, mod+4));
		}

		// Branches by digit count: 1–3 digits print as is, 4 digits print only the leading digit
		// as 천 (5999 gives "5천냥"), and each later band of four digits adds one unit. For example,
		// 1234567890 has length 10, num1 12 and num2 3456, giving "12억3456만냥"; all digits below
		// num2 are dropped.
		if(length<4)
			strMoney =strBiMoney + "냥";
		else if(length<5)
			strMoney = String.format("%d천냥", Integer.parseInt(strBiMoney.substring(0, 1)));
		else if(length<9)
		{
			if(num2 >= 1000)
				strMoney = String.format("%d만%d천냥", num1, num2/1000);
			else
				strMoney = String.format("%d만냥", num1);
		}
		else if(length<13)
		{
			if(num2 > 0)
				strMoney = String.format("%d억%d만냥", num1, num2);
			else
				strMoney = String.format("%d억냥", num1);
		}
		else if(length<17)
		{
			if(num2 > 0)
				strMoney = String.format("%d조%d억냥", num1, num2);
			else
				strMoney = String.format("%d조냥", num1);
		}
		else if(length<21)
		{
			if(num2 > 0)
				strMoney = String.format("%d경%d조냥", num1, num2);
			else
				strMoney = String.format("%d경냥", num1);
		}
		else if(length<25)
		{
			if(num2 > 0)
				strMoney = String.format("%d해%d경냥", num1, num2);
			else
				strMoney = String.format("%d해냥", num1);
		}
		else{
			// Reached only by values of 25 or more digits, which the clamped balances never reach.
			strMoney = "9999해9999경냥";
		}
		
		
		return strMoney;
	}
	
	public String GetUserMoneyString()
	{
		return MoneyString(m_biUserMoney);
	}
	
	public String GetComMoneyString()
	{
		return MoneyString(m_arrComMoney[m_iComLevel-1]);
	}
	
	public String GetPanMoneyString()
	{
		return MoneyString(BigInteger.valueOf(m_iPanMoney));
	}
	
	public String GetRecoveryMoneyString()
	{
		return MoneyString(m_biUserRecoveryMoney);
	}
	
	/**
	 * SaveRecoveryMoney and RunRecoveryMoney act on the slot of the current m_iComLevel, so the
	 * level must be the same at both calls, or the restore writes into another level's balance.
	 */
	public void SaveRecoveryMoney()
	{
		m_biUserRecoveryMoney = new BigInteger(m_biUserMoney.toString());
		m_biComRecoveryMoney = new BigInteger(m_arrComMoney[m_iComLevel-1].toString());
	}
	
	public void RunRecoveryMoney()
	{
		m_biUserMoney = new BigInteger(m_biUserRecoveryMoney.toString());
		m_arrComMoney[m_iComLevel-1] = new BigInteger(m_biComRecoveryMoney.toString());
	}
	
	/**
	 * One tenth of the user's money, rounded down to a multiple of 1000: 123456 gives 12345, minus
	 * 345, which is 12000. Balances under 10000 give 0.
	 */
	public BigInteger GetPenaltyMoney()
	{
		BigInteger penalty = m_biUserMoney.divide(new BigInteger("10"));
		BigInteger cutting = penalty.mod(new BigInteger("1000"));
		return penalty.subtract(cutting);
	}
	
	/**
	 * With no games played, iGame equals m_iWin (both 0), so the result is "100"; a record of all
	 * wins also gives "100". Otherwise the rate shows one decimal, e.g. 2 wins and 1 loss gives
	 * "66.7".
	 */
	public String GetWinRate()
	{
		String szWin = "0.0";
		
		int iGame = m_iWin + m_iLose;
		if(iGame == m_iWin)
		{
			szWin = "100";
		}
		else
		{
			float fWin = (float)(m_iWin*100)/iGame;
			szWin = String.format("%.1f", fWin);
		}
		//소수점 한자리까지만 보임
		return szWin;
	}
	
	/**
	 * Each item uses the same pattern: Check is true for a positive count, Get returns the count,
	 * Add adds any int with no bound, and the use method removes one only when the count is
	 * positive, so use never drives a count below zero.
	 */
	public boolean CheckItemMilgi()
	{
		return m_iItemMilgi>0?true:false;
	}
	public int GetItemMilgiCount()
	{
		return m_iItemMilgi;
	}
	public void AddItemMilgi(int num)
	{
		m_iItemMilgi += num;
	}
	public void SetItemMilgiUse()
	{
		if(m_iItemMilgi>0)
			m_iItemMilgi--;
	}
	/**
	 * Clears the milgi flag and count, and draws all three entries of m_iItemMilgiScale anew from
	 * S.U().GetRandom(2, 8).
	 */
	public void InitMilgiData()
	{
		m_bMilgi = false;
		m_iMilgi = 0;
		for(int i=0;i<3;i++)
		{
			m_iItemMilgiScale[i] = S.U().GetRandom(2, 8);
		}
	}
	
	public boolean CheckItemBonusPee()
	{
		return m_iItemBonusPee>0?true:false;
	}
	public int GetItemBonusPeeCount()
	{
		return m_iItemBonusPee;
	}
	public void AddItemBonusPee(int num)
	{
		m_iItemBonusPee += num;
	}
	public void SetItemBonusPeeUse()
	{
		if(m_iItemBonusPee>0)
			m_iItemBonusPee--;
	}
	
	
	public boolean CheckItemHongDan()
	{
		return m_iItemHongDan>0?true:false;
	}
	public int GetItemHongDanCount()
	{
		return m_iItemHongDan;
	}
	public void AddItemHongDan(int num)
	{
		m_iItemHongDan += num;
	}
	public void SetItemHongDanUse()
	{
		if(m_iItemHongDan>0)
			m_iItemHongDan--;
	}
	
	public boolean CheckItemChungDan()
	{
		return m_iItemChungDan>0?true:false;
	}
	public int GetItemChungDanCount()
	{
		return m_iItemChungDan;
	}
	public void AddItemChungDan(int num)
	{
		m_iItemChungDan += num;
	}
	public void SetItemChungDanUse()
	{
		if(m_iItemChungDan>0)
			m_iItemChungDan--;
	}
	
	public boolean CheckItemChoDan()
	{
		return m_iItemChoDan>0?true:false;
	}
	public int GetItemChoDanCount()
	{
		return m_iItemChoDan;
	}
	public void AddItemChoDan(int num)
	{
		m_iItemChoDan += num;
	}
	public void SetItemChoDanUse()
	{
		if(m_iItemChoDan>0)
			m_iItemChoDan--;
	}
	
	public boolean CheckItemGodori()
	{
		return m_iItemGodori>0?true:false;
	}
	public int GetItemGodoriCount()
	{
		return m_iItemGodori;
	}
	
	public void AddItemGodori(int num)
	{
		m_iItemGodori += num;
	}
	
	public void SetItemGodoriUse()
	{
		if(m_iItemGodori>0)
			m_iItemGodori--;
	}
	
	public boolean CheckItemContinueWin()
	{
		return m_iItemContinueWin>0?true:false;
	}
	public int GetItemContinueWinCount()
	{
		return m_iItemContinueWin;
	}
	public void AddItemContinueWin(int num)
	{
		m_iItemContinueWin += num;
	}
	public void SetItemContinueWinUse()
	{
		if(m_iItemContinueWin>0)
			m_iItemContinueWin--;
	}
	
	/**
	 * These counters have no Check method: only Get, Add, and a Set method that removes one when
	 * the count is positive.
	 */
	public int GetItemPeeStealCount()
	{
		return m_iItemPeeSteal;
	}
	public void AddItemPeeSteal(int num)
	{
		m_iItemPeeSteal += num;
	}
	public void SetItemPeeSteal()
	{
		if(m_iItemPeeSteal>0)
			m_iItemPeeSteal--;
	}
	
	public int GetItemTenFiveStealCount()
	{
		return m_iItemTenFiveSteal;
	}
	public void AddItemTenFiveSteal(int num)
	{
		m_iItemTenFiveSteal += num;
	}
	public void SetItemTenFiveSteal()
	{
		if(m_iItemTenFiveSteal>0)
			m_iItemTenFiveSteal--;
	}
	
	public int GetItemGwangStealCount()
	{
		return m_iItemGwangSteal;
	}
	public void AddItemGwangSteal(int num)
	{
		m_iItemGwangSteal += num;
	}
	public void SetItemGwangSteal()
	{
		if(m_iItemGwangSteal>0)
			m_iItemGwangSteal--;
	}
	
	public int GetItemAllStealCount()
	{
		return m_iItemAllSteal;
	}
	public void AddItemAllSteal(int num)
	{
		m_iItemAllSteal += num;
	}
	public void SetItemAllSteal()
	{
		if(m_iItemAllSteal>0)
			m_iItemAllSteal--;
	}
	
	
	public int GetItemContinueSkillCount()
	{
		return m_iItemContinueSkill;
	}
	public void AddItemContinueSkill(int num)
	{
		m_iItemContinueSkill += num;
	}
	public void SetItemContinueSkill()
	{
		if(m_iItemContinueSkill>0)
			m_iItemContinueSkill--;
	}
	
	public int GetItemPeeProtectCount()
	{
		return m_iItemPeeProtect;
	}
	public void AddItemPeeProtect(int num)
	{
		m_iItemPeeProtect += num;
	}
	public void SetItemPeeProtect()
	{
		if(m_iItemPeeProtect>0)
			m_iItemPeeProtect--;
	}
	
	public int GetHeartCount()
	{
		return m_iHeart;
	}
	
	public void AddHeart(int num)
	{
		m_iHeart += num;
	}
	
	public int GetHeartFreeCount()
	{
		return m_iHeartFree;
	}
	
	public void AddHeartFree(int num)
	{
		m_iHeartFree += num;
	}
	
	/**
	 * Compares only the day of the month with the stored day. On a change it records the new day,
	 * raises free hearts to FREE_HEART if they are below it (a higher count is kept), and returns
	 * true; on the same day it changes nothing and returns false.
	 */
	public boolean ChargeHeartFree()
	{
		boolean result = false;
		Calendar now = Calendar.getInstance();
		int day = now.get(Calendar.DAY_OF_MONTH);
		if(m_iHeartDay != day)
		{
			m_iHeartDay = day;
			if(m_iHeartFree < FREE_HEART)
				m_iHeartFree = FREE_HEART;
			
			result = true;
		}
		
		return result;
	}
	
	/**
	 * Returns false, and changes nothing, only when both counters are zero; otherwise one heart is
	 * spent, free ones first. HeartUseEnable gives the same yes/no without spending.
	 */
	public boolean HeartUse()
	{
		boolean result = true;
		if(m_iHeartFree>0)
			m_iHeartFree--;
		else if(m_iHeart>0)
			m_iHeart--;
		else
			result= false;
		
		return result;
	}
	
	public boolean HeartUseEnable()
	{
		boolean result = false;
		if(m_iHeartFree>0 || m_iHeart>0)
			result = true;
		
		return result;
	}
	
	/**
	 * Resets the daily game count whenever the day of the month differs from the stored one. The
	 * getter and the incrementer both call it first, so the count is never read or raised against
	 * a stale day.
	 */
	private void CheckTodayGameDay()
	{
		Calendar now = Calendar.getInstance();
		int day = now.get(Calendar.DAY_OF_MONTH);
		if(m_iTodayDay != day)
		{
			m_iTodayDay = day;
			m_iTodayGame = 0;
		}
	}
	
	public int GetTodayGameCount()
	{
		CheckTodayGameDay();
		return m_iTodayGame;
	}
	
	public void AddTodayGameCount()
	{
		CheckTodayGameDay();
		++m_iTodayGame;
	}
	
	public void SetComSkill()
	{
		// Each level has two thresholds on rnd: skill 2 when rnd > 100-2×level, skill 1 when rnd >
		// 100-4×level, else 0. Level 1 gives skill 2 for 99–100 and skill 1 for 97–98; level 16
		// compares against 68 and 36. Levels outside 1..16 leave the skill at 0.
		int rnd = S.U().GetRandom(1, 100);
		m_iComSkill = 0;
		
		switch(m_iComLevel)
		{
			case 1:
			{
				if(rnd > 98)
				{
					m_iComSkill = 2;
				}
				else if(rnd > 96)
				{
					m_iComSkill = 1;
				}
			}
			break;
			
			case 2:
			{
				if(rnd > 96)
				{
					m_iComSkill = 2;
				}
				else if(rnd > 92)
				{
					m_iComSkill = 1;
				}
			}
			break;
			
			case 3:
			{
				if(rnd > 94)
				{
					m_iComSkill = 2;
				}
				else if(rnd > 88)
				{
					m_iComSkill = 1;
				}
			}
			break;
			
			case 4:
			{				
				if(rnd > 92)
				{
					m_iComSkill = 2;
				}
				else if(rnd > 84)
				{
					m_iComSkill = 1;
				}
			}
			break;
			
			case 5:
			{
				if(rnd > 90)
				{
					m_iComSkill = 2;
				}
				else if(rnd > 80)
				{
					m_iComSkill = 1;
				}
			}
			break;
			
			case 6:
			{
				if(rnd > 88)
				{
					m_iComSkill = 2;
				}
				else if(rnd > 76)
				{
					m_iComSkill = 1;
				}
			}
			break;
			
			case 7:
			{
				if(rnd > 86)
				{
					m_iComSkill = 2;
				}
				else if(rnd > 72)
				{
					m_iComSkill = 1;
				}
			}
			break;
			
			case 8:
			{
				if(rnd > 84)
				{
					m_iComSkill = 2;
				}
				else if(rnd > 68)
				{
					m_iComSkill = 1;
				}
			}
			break;
			
			case 9:
			{
				if(rnd > 82)
				{
					m_iComSkill = 2;
				}
				else if(rnd > 64)
				{
					m_iComSkill = 1;
				}
			}
			break;
			
			case 10:
			{
				if(rnd > 80)
				{
					m_iComSkill = 2;
				}
				else if(rnd > 60)
				{
					m_iComSkill = 1;
				}
			}
			break;
			
			case 11:
			{
				if(rnd > 78)
				{
					m_iComSkill = 2;
				}
				else if(rnd > 56)
				{
					m_iComSkill = 1;
				}
			}
			break;
			
			case 12:
			{
				if(rnd > 76)
				{
					m_iComSkill = 2;
				}
				else if(rnd > 52)
				{
					m_iComSkill = 1;
				}
			}
			break;
			
			case 13:
			{
				if(rnd > 74)
				{
					m_iComSkill = 2;
				}
				else if(rnd > 48)
				{
					m_iComSkill = 1;
				}
			}
			break;
			
			case 14:
			{
				if(rnd > 72)
				{
					m_iComSkill = 2;
				}
				else if(rnd > 44)
				{
					m_iComSkill = 1;
				}
			}
			break;
			
			case 15:
			{
				if(rnd > 70)
				{
					m_iComSkill = 2;
				}
				else if(rnd > 40)
				{
					m_iComSkill = 1;
				}
			}
			break;
			
			case 16:
			{
				if(rnd > 68)
				{
					m_iComSkill = 2;
				}
				else if(rnd > 36)
				{
					m_iComSkill = 1;
				}
			}
			break;
		}
	}
	
	/**
	 * Stake per round by level. From level 2 it steps ×2, ×2.5, ×2 (1000, 2000, 5000, 10000 …). A
	 * level outside 1..16 matches no case and leaves m_iPanMoney as it was.
	 */
	public void SetPanMoney()
	{
		switch(m_iComLevel)
		{
		case 1:
			m_iPanMoney = 1000;
			break;
		case 2:
			m_iPanMoney = 1000;
			break;
		case 3:
			m_iPanMoney = 2000;
			break;
		case 4:
			m_iPanMoney = 5000;
			break;
		case 5:
			m_iPanMoney = 10000;
			break;
		case 6:
			m_iPanMoney = 20000;
			break;
		case 7:
			m_iPanMoney = 50000;
			break;
		case 8:
			m_iPanMoney = 100000;
			break;
		case 9:
			m_iPanMoney = 200000;
			break;
		case 10:
			m_iPanMoney = 500000;
			break;
		case 11:
			m_iPanMoney = 1000000;
			break;
		case 12:
			m_iPanMoney = 2000000;
			break;
		case 13:
			m_iPanMoney = 5000000;
			break;
		case 14:
			m_iPanMoney = 10000000;
			break;
		case 15:
			m_iPanMoney = 20000000;
			break;
		case 16:
			m_iPanMoney = 50000000;
			break;
		}
	}
	
	public void SetNextLevelOpen()
	{
		// Stores the current time in the finished level's entry; CheckLevelReOpen later measures
		// elapsed time from this timestamp.
		m_arrPasan[m_iComLevel-1] = System.currentTimeMillis();
		
		// At the top level there is no next slot, and m_arrPasan[m_iComLevel] would be out of
		// bounds.
		if(m_iComLevel == MAX_LEVEL)
			return;
		
		// Opens the next level only if it is still at -1; an open or timestamped entry is left as
		// it is.
		if(m_arrPasan[m_iComLevel]==-1)
			m_arrPasan[m_iComLevel]=0;
	}
	
	/**
	 * Collects every level whose positive timestamp gives an hour count of at least 24 from
	 * S.U().GetHour. If there are none, it returns -1. If there is one, that index is returned; if
	 * there are several, one is picked through S.U().GetRandom. The returned 0-based index is
	 * reset to 0.
	 */
	public int CheckLevelReOpen()
	{
		int iResult = -1;
		
		ArrayList<Integer> arrList = new ArrayList<Integer>();
		
		long time = System.currentTimeMillis();
		
		for(int i=0; i<m_arrPasan.length; i++)
		{
			if(m_arrPasan[i]>0)
			{
				long dur = time - m_arrPasan[i];
				int hour = S.U().GetHour(dur);
				if(hour>=24)
				{
					arrList.add(i);
				}
			}
		}
		
		if(arrList.size() == 1)
		{
			iResult = arrList.get(0);
		}
		else if(arrList.size() > 1)
		{
			int rnd = S.U().GetRandom(0, arrList.size()-1);
			iResult = arrList.get(rnd);
		}
		
		// Resetting the chosen entry to 0 removes it from later scans, because only positive
		// entries are checked.
		if(iResult>-1)
			m_arrPasan[iResult] = 0;
		
		arrList.clear();
		
		return iResult;
	}
	
	/**
	 * Marks the first uncollected entry as collected and sets m_iBomulID to its 1-based number,
	 * e.g. index 0 gives ID 1. When every entry is already 1, m_bBomulGet stays false and the ID
	 * stays 0.
	 */
	public void SetNewBomul()
	{
		m_iBomulID = 0;
		m_bBomulGet=false;
		for(int i=0; i<m_arrBomul.length; i++)
		{
			if(m_arrBomul[i]==0)
			{
				m_bBomulGet=true;
				m_iBomulID = (i+1);
				m_arrBomul[i] = 1;
				break;
			}
		}
	}
	
	public CCSprite GetComBlindSprite()
	{
		// The file name embeds the level as two digits, e.g. level 3 loads "main/ch03_5.png"; the
		// user sprite below uses the same 0.474 scale.
		CCSprite sprite = CCSprite.sprite(String.format("main/ch%02d_5.png", m_iComLevel));
		sprite.setScale(0.474f);
		return sprite;
	}
	
	public CCSprite GetUserBlindSprite()
	{
		CCSprite sprite = CCSprite.sprite("main/ch17_3.png");
		sprite.setScale(0.474f);
		return sprite;
	}
	
	public void SetComSex()
	{
		
		// A level outside 1..16 leaves m_bComMan as it was.
		switch(m_iComLevel)
		{
			case 1:
				m_bComMan = true;
				break;
			case 2:
				m_bComMan = false;
				break;
			case 3:
				m_bComMan = true;
				break;
			case 4:
				m_bComMan = true;
				break;
			case 5:
				m_bComMan = true;
				break;
			case 6:
				m_bComMan = false;
				break;
			case 7:
				m_bComMan = false;
				break;
			case 8:
				m_bComMan = true;
				break;
			case 9:
				m_bComMan = false;
				break;
			case 10:
				m_bComMan = true;
				break;
			case 11:
				m_bComMan = false;
				break;
			case 12:
				m_bComMan = false;
				break;
			case 13:
				m_bComMan = true;
				break;
			case 14:
				m_bComMan = false;
				break;
			case 15:
				m_bComMan = false;
				break;
			case 16:
				m_bComMan = true;
				break;
		}
		
	}
	
	public void RegisterLeaderBoard(int index, long score)
	{
		String sID = null;
		// Only indexes 1 and 2 map to an ID; any other index passes a null ID to
		// RegisterLeaderBoardScore.
		switch(index)
		{
		case 1:
			sID = "YOUR_LEADERBOARD_ID_1";
			break;
		case 2:
			sID = "YOUR_LEADERBOARD_ID_2";
			break;
		}
		
		GooglePlayGameService.RegisterLeaderBoardScore(sID, score);
	}
}
