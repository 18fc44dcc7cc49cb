/*
 * Takes a snapshot of the running game into one serializable object, writes it to an app-private
 * file, and later reads it back and pushes the values into the live game. DataSave copies the
 * global flags and counters from S.G(), both player records, the card numbers in every card zone
 * and, when missions are enabled, the mission data into this object's fields. FileSave serializes
 * the single static instance to "turnsave.dat". FileLoad replaces that instance with the
 * deserialized one, and DataLoad then copies its fields back in the same order. Cards are stored
 * as plain integers and rebuilt by GetCard from lists held by the live closed pile, so those lists
 * must be filled before DataLoad runs.
 */
package com.dalmedor.Assist;

import android.content.Context;

import com.dalmedor.Game.Card;
import com.dalmedor.Game.GameManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One static instance holds the whole snapshot. Java serialization writes its instance fields,
 * both GameData records and all the Integer lists; the static m_instance is not part of the
 * written object.
 */
public final class Save implements Serializable {
    // Instance
    private static Save m_instance;

    /**
     * Creates an empty snapshot on first use; its fields keep Java defaults, except the two
     * mission scales, which start at 1, and the lists, which start empty.
     */
    public static Save GetInstance(){
        if(m_instance == null){
            m_instance = new Save();
        }

        return m_instance;
    }

    /**
     * Unlike GetInstance, an existing instance is reset here, but only partly: the two flags are
     * cleared while every copied value and card list from the last DataSave or FileLoad stays in
     * place.
     */
    public static void Init(){
        if(m_instance == null){
            m_instance = new Save();
        }
        else{
            // m_bDataSave goes back to false so the snapshot no longer reads as freshly saved, and
            // m_bTurnSwitch drops the value that the last DataSave call passed in.
            m_instance.m_bDataSave = false;
            m_instance.m_bTurnSwitch = false;
        }
    }

    /**
     * Does nothing before any instance exists. The file is opened with MODE_PRIVATE, which
     * replaces an existing file of that name. Any exception is printed and swallowed, so the
     * caller gets no sign that the write failed.
     */
    public static void FileSave(){
        if(m_instance != null){
            String filename = "turnsave.dat";
            // try-with-resources closes the file stream even when writeObject throws; on success,
            // closing the object stream also closes the buffered and file streams beneath it.
            try(FileOutputStream fos = S.MainActivity.openFileOutput(filename, Context.MODE_PRIVATE)){
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                ObjectOutputStream out = new ObjectOutputStream(bos);
                out.writeObject(m_instance);
                // Pushes the bytes held in the BufferedOutputStream down to the file before the
                // stream is closed.
                out.flush();
                out.close();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Only replaces m_instance; nothing reaches the game until DataLoad is called on the loaded
     * object. If the file is missing or cannot be read as a Save, the exception is printed and the
     * previous instance, or null, is left as it was.
     */
    public static void FileLoad(){
        String filename = "turnsave.dat";
        try(FileInputStream fis = S.MainActivity.openFileInput(filename)){
            BufferedInputStream bis = new BufferedInputStream(fis);
            ObjectInputStream in = new ObjectInputStream(bis);

            // The cast throws ClassCastException when the stored object is not a Save; the catch
            // below handles that like any read error, and m_instance is then unchanged.
            m_instance = (Save) in.readObject();

            in.close();
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The _Save helpers append to these lists. Without this clearing, a second DataSave on the
     * same instance would list every card twice. All 17 lists are emptied: 12 opened field piles,
     * the closed pile, and the two zones of each player.
     */
    private void SlotInit(){
        m_BadakOpenedSlot01.clear();
        m_BadakOpenedSlot02.clear();
        m_BadakOpenedSlot03.clear();
        m_BadakOpenedSlot04.clear();
        m_BadakOpenedSlot05.clear();
        m_BadakOpenedSlot06.clear();
        m_BadakOpenedSlot07.clear();
        m_BadakOpenedSlot08.clear();
        m_BadakOpenedSlot09.clear();
        m_BadakOpenedSlot10.clear();
        m_BadakOpenedSlot11.clear();
        m_BadakOpenedSlot12.clear();
        m_BadakClosedSlot.clear();

        m_ComOpenedSlot.clear();
        m_ComClosedSlot.clear();

        m_UserOpenedSlot.clear();
        m_UserClosedSlot.clear();
    }

    /**
     * Records the caller's turn-switch value, marks the snapshot as saved, then empties the card
     * lists before refilling them. The game state is read from S.G() in the same order that
     * DataLoad writes it back.
     */
    public void DataSave(boolean turnswitch){
        m_bDataSave = true;
        m_bTurnSwitch = turnswitch;
        SlotInit();

        G_Save();
        ComGameManager_Save();
        UserGameManager_Save();
        BadakOpenedSlot_Save();
        BadakClosedSlot_Save();
        ComOpenedSlot_Save();
        ComClosedSlot_Save();
        UserOpenedSlot_Save();
        UserClosedSlot_Save();

        // When missions are disabled, the mission fields keep whatever an earlier save or load
        // left in them, or 0 counts and scale 1 on a new instance.
        if(S.G().m_bMissionEnable){
            MissionManager_Save();
        }
    }

    /**
     * Writes every value back into S.G(). Cards are added on top of whatever the live zones
     * already hold, because nothing here empties them first. m_bTurnSwitch and m_bDataSave stay in
     * this object and are not pushed to the game.
     */
    public void DataLoad(){
        G_Load();
        ComGameManager_Load();
        UserGameManager_Load();
        BadakOpenedSlot_Load();
        BadakClosedSlot_Load();
        ComOpenedSlot_Load();
        ComClosedSlot_Load();
        UserOpenedSlot_Load();
        UserClosedSlot_Load();

        // The mission check reads the flag as it is now in the game, because m_bMissionEnable is
        // not part of the snapshot; whether mission data is restored therefore depends on the
        // game, not on what was saved.
        if(S.G().m_bMissionEnable) {
            MissionManager_Load();
        }
    }

    /**
     * Copies 31 global values, one for one, into the matching fields. A new global that must
     * survive a reload needs a field here, a line in this method and a line in G_Load.
     */
    private void G_Save(){
        m_bTouchEnable = S.G().m_bTouchEnable;
        m_bVisibleUserCard = S.G().m_bVisibleUserCard;
        m_bComItemUse = S.G().m_bComItemUse;
        m_bComMan = S.G().m_bComMan;
        m_iComLevel = S.G().m_iComLevel;
        m_iComSkill = S.G().m_iComSkill;
        m_iStarter = S.G().m_iStarter;
        m_iTurn = S.G().m_iTurn;
        m_iWinUser = S.G().m_iWinUser;
        m_iPrevWinUser = S.G().m_iPrevWinUser;
        m_bChongTong = S.G().m_bChongTong;
        m_bThreeBBuk = S.G().m_bThreeBBuk;
        m_bMilgi = S.G().m_bMilgi;
        m_iMilgi = S.G().m_iMilgi;
        m_iNagari = S.G().m_iNagari;
        m_iChongTongCardID = S.G().m_iChongTongCardID;
        m_iPanMoney = S.G().m_iPanMoney;
        m_bItemHongDan = S.G().m_bItemHongDan;
        m_bItemChungDan = S.G().m_bItemChungDan;
        m_bItemChoDan = S.G().m_bItemChoDan;
        m_bItemGodori = S.G().m_bItemGodori;
        m_bItemContinueWin = S.G().m_bItemContinueWin;
        // m_iItemMilgiScale is an array, so this assignment shares the live array instead of
        // copying its values. The file gets the contents as they are when FileSave runs, not as
        // they were when DataSave ran.
        m_iItemMilgiScale = S.G().m_iItemMilgiScale;
        m_iItemHongDanScale = S.G().m_iItemHongDanScale;
        m_iItemChungDanScale = S.G().m_iItemChungDanScale;
        m_iItemChoDanScale = S.G().m_iItemChoDanScale;
        m_iItemGodoriScale = S.G().m_iItemGodoriScale;
        m_iContinueWin = S.G().m_iContinueWin;
        m_bItemEnable = S.G().m_bItemEnable;
        m_iItemSelect = S.G().m_iItemSelect;
        m_iPeeProtect = S.G().m_iPeeProtect;
    }

    /**
     * Exact mirror of G_Save, field for field. Because the milgi scale assignment sets a
     * reference, the game ends up using the array that came out of the file.
     */
    private void G_Load(){
        S.G().m_bTouchEnable = m_bTouchEnable;
        S.G().m_bVisibleUserCard = m_bVisibleUserCard;
        S.G().m_bComItemUse = m_bComItemUse;
        S.G().m_bComMan = m_bComMan;
        S.G().m_iComLevel = m_iComLevel;
        S.G().m_iComSkill = m_iComSkill;
        S.G().m_iStarter = m_iStarter;
        S.G().m_iTurn = m_iTurn;
        S.G().m_iWinUser = m_iWinUser;
        S.G().m_iPrevWinUser = m_iPrevWinUser;
        S.G().m_bChongTong = m_bChongTong;
        S.G().m_bThreeBBuk = m_bThreeBBuk;
        S.G().m_bMilgi = m_bMilgi;
        S.G().m_iMilgi = m_iMilgi;
        S.G().m_iNagari = m_iNagari;
        S.G().m_iChongTongCardID = m_iChongTongCardID;
        S.G().m_iPanMoney = m_iPanMoney;
        S.G().m_bItemHongDan = m_bItemHongDan;
        S.G().m_bItemChungDan = m_bItemChungDan;
        S.G().m_bItemChoDan = m_bItemChoDan;
        S.G().m_bItemGodori = m_bItemGodori;
        S.G().m_bItemContinueWin = m_bItemContinueWin;
        S.G().m_iItemMilgiScale = m_iItemMilgiScale;
        S.G().m_iItemHongDanScale = m_iItemHongDanScale;
        S.G().m_iItemChungDanScale = m_iItemChungDanScale;
        S.G().m_iItemChoDanScale = m_iItemChoDanScale;
        S.G().m_iItemGodoriScale = m_iItemGodoriScale;
        S.G().m_iContinueWin = m_iContinueWin;
        S.G().m_bItemEnable = m_bItemEnable;
        S.G().m_iItemSelect = m_iItemSelect;
        S.G().m_iPeeProtect = m_iPeeProtect;
    }

    /**
     * Fields that follow the m_i/m_b naming mirror the S.G() fields of the same name and are
     * copied by G_Save and G_Load.
     */
    public int      m_iTurn;
    public int      m_iStarter;
    public int      m_iWinUser;
    public int      m_iPrevWinUser;
    public int      m_iMilgi;
    public int      m_iNagari;
    public int      m_iChongTongCardID;
    public int      m_iComLevel;
    public int      m_iComSkill;
    public int      m_iPanMoney;
    public int      m_iItemSelect;
    public int      m_iContinueWin;
    /**
     * This three-element array is replaced by the live array on the first G_Save, so its initial
     * size only matters for a snapshot that was never filled.
     */
    public int      m_iItemMilgiScale[] = new int[3];
    public int      m_iItemHongDanScale;
    public int      m_iItemChungDanScale;
    public int      m_iItemChoDanScale;
    public int      m_iItemGodoriScale;
    public int      m_iPeeProtect;

    /**
     * Set only by the DataSave argument and cleared by Init; the restore path does not read it.
     */
    public boolean  m_bTurnSwitch;
    /**
     * True after DataSave, and false after construction or Init.
     */
    public boolean  m_bDataSave;
    public boolean  m_bTouchEnable;
    public boolean  m_bVisibleUserCard;
    public boolean  m_bComItemUse;
    public boolean  m_bComMan;
    public boolean  m_bChongTong;
    public boolean  m_bThreeBBuk;
    public boolean  m_bMilgi;

    public boolean  m_bItemHongDan;
    public boolean  m_bItemChungDan;
    public boolean  m_bItemChoDan;
    public boolean  m_bItemGodori;
    public boolean  m_bItemContinueWin;
    public boolean  m_bItemEnable;

    /**
     * Holds the per-player values copied from a GameManager. As a non-static inner class, each
     * instance keeps a reference to its enclosing Save; serializing it works because Save is
     * itself Serializable.
     */
    public class GameData implements Serializable{
        public int m_iUserType;
        public int m_iSlotID1;
        public int m_iSlotID2;
        public int m_iTurnCount;
        public int m_iBBuk;
        public int m_iShake;
        public int m_iBomb;
        public int m_iGo;
        public int m_iScore;
        public int m_iGoalScore;
        public int m_iReceivePee;
        public int m_iGetCardNum;

        public boolean m_b2Gwang;
        public boolean m_b3Gwang;
        public boolean m_b4Gwang;
        public boolean m_b5Gwang;
        public boolean m_bGodori;
        public boolean m_bHongDan;
        public boolean m_bChungDan;
        public boolean m_bChoDan;
        public boolean m_bMainMission;
        public boolean m_bSubMission;
        public boolean m_bGodoriBisang;
        public boolean m_bHongDanBisang;
        public boolean m_bChungDanBisang;
        public boolean m_bChoDanBisang;
        public boolean m_bMguri;
        public boolean m_bGoBak;
        public boolean m_bGwangBak;
        public boolean m_bPeeBak;
        public boolean m_bChongTongPass;
        /**
         * The only long in the record; GameManagerData_Save and GameManagerData_Load copy it
         * without narrowing.
         */
        public long m_lScale;
        public int m_iScaleNagari;
        public int m_iScaleMilgi;
        public int m_iScaleShake;
        public int m_iScaleBomb;
        public int m_iScaleMguri;
        public int m_iScaleGo;
        public int m_iScaleMainMission;
        public int m_iScaleSubMission;
        public int m_iScaleGwangBak;
        public int m_iScalePeeBak;
        public int m_iScaleGoBak;
        public int m_iScaleHongDan;
        public int m_iScaleChungDan;
        public int m_iScaleChoDan;
        public int m_iScaleGodori;
        public int m_iScaleContinueWin;
    }

    /**
     * One record for the computer's GameManager and one for the user's, filled by
     * ComGameManager_Save and UserGameManager_Save.
     */
    public GameData m_ComGameManager = new GameData();
    public GameData m_UserGameManager = new GameData();

    /**
     * Card numbers for opened field piles 0 to 11. List 01 holds pile index 0, and so on up to
     * list 12, which holds pile index 11.
     */
    public ArrayList<Integer> m_BadakOpenedSlot01 = new ArrayList<>();
    public ArrayList<Integer> m_BadakOpenedSlot02 = new ArrayList<>();
    public ArrayList<Integer> m_BadakOpenedSlot03 = new ArrayList<>();
    public ArrayList<Integer> m_BadakOpenedSlot04 = new ArrayList<>();
    public ArrayList<Integer> m_BadakOpenedSlot05 = new ArrayList<>();
    public ArrayList<Integer> m_BadakOpenedSlot06 = new ArrayList<>();
    public ArrayList<Integer> m_BadakOpenedSlot07 = new ArrayList<>();
    public ArrayList<Integer> m_BadakOpenedSlot08 = new ArrayList<>();
    public ArrayList<Integer> m_BadakOpenedSlot09 = new ArrayList<>();
    public ArrayList<Integer> m_BadakOpenedSlot10 = new ArrayList<>();
    public ArrayList<Integer> m_BadakOpenedSlot11 = new ArrayList<>();
    public ArrayList<Integer> m_BadakOpenedSlot12 = new ArrayList<>();
    /**
     * Card numbers of the closed pile, in the pile's own list order.
     */
    public ArrayList<Integer> m_BadakClosedSlot = new ArrayList<>();

    /**
     * The four scoring groups of each player's opened zone are flattened into one list, in the
     * order gwang, ten, five, pee. The group boundaries are not stored.
     */
    public ArrayList<Integer> m_ComOpenedSlot = new ArrayList<>();
    public ArrayList<Integer> m_ComClosedSlot = new ArrayList<>();

    public ArrayList<Integer> m_UserOpenedSlot = new ArrayList<>();
    public ArrayList<Integer> m_UserClosedSlot = new ArrayList<>();

    /**
     * Field-by-field copy from a live GameManager into a GameData record. A field added to
     * GameManager needs a matching field in GameData and lines in both this method and
     * GameManagerData_Load.
     */
    private void GameManagerData_Save(GameManager srcgamemanager, GameData destgamedata){
        destgamedata.m_iUserType = srcgamemanager.m_iUserType;
        destgamedata.m_iSlotID1 = srcgamemanager.m_iSlotID1;
        destgamedata.m_iSlotID2 = srcgamemanager.m_iSlotID2;
        destgamedata.m_iTurnCount = srcgamemanager.m_iTurnCount;
        destgamedata.m_iBBuk = srcgamemanager.m_iBBuk;
        destgamedata.m_iShake = srcgamemanager.m_iShake;
        destgamedata.m_iBomb = srcgamemanager.m_iBomb;
        destgamedata.m_iGo = srcgamemanager.m_iGo;
        destgamedata.m_iScore = srcgamemanager.m_iScore;
        destgamedata.m_iGoalScore = srcgamemanager.m_iGoalScore;
        destgamedata.m_iReceivePee = srcgamemanager.m_iReceivePee;
        destgamedata.m_iGetCardNum = srcgamemanager.m_iGetCardNum;

        destgamedata.m_b2Gwang = srcgamemanager.m_b2Gwang;
        destgamedata.m_b3Gwang = srcgamemanager.m_b3Gwang;
        destgamedata.m_b4Gwang = srcgamemanager.m_b4Gwang;
        destgamedata.m_b5Gwang = srcgamemanager.m_b5Gwang;
        destgamedata.m_bGodori = srcgamemanager.m_bGodori;
        destgamedata.m_bHongDan = srcgamemanager.m_bHongDan;
        destgamedata.m_bChungDan = srcgamemanager.m_bChungDan;
        destgamedata.m_bChoDan = srcgamemanager.m_bChoDan;
        destgamedata.m_bMainMission = srcgamemanager.m_bMainMission;
        destgamedata.m_bSubMission = srcgamemanager.m_bSubMission;
        destgamedata.m_bGodoriBisang = srcgamemanager.m_bGodoriBisang;
        destgamedata.m_bHongDanBisang = srcgamemanager.m_bHongDanBisang;
        destgamedata.m_bChungDanBisang = srcgamemanager.m_bChungDanBisang;
        destgamedata.m_bChoDanBisang = srcgamemanager.m_bChoDanBisang;
        destgamedata.m_bMguri = srcgamemanager.m_bMguri;
        destgamedata.m_bGoBak = srcgamemanager.m_bGoBak;
        destgamedata.m_bGwangBak = srcgamemanager.m_bGwangBak;
        destgamedata.m_bPeeBak = srcgamemanager.m_bPeeBak;
        destgamedata.m_bChongTongPass = srcgamemanager.m_bChongTongPass;

        destgamedata.m_lScale = srcgamemanager.m_lScale;
        destgamedata.m_iScaleNagari = srcgamemanager.m_iScaleNagari;
        destgamedata.m_iScaleMilgi = srcgamemanager.m_iScaleMilgi;
        destgamedata.m_iScaleShake = srcgamemanager.m_iScaleShake;
        destgamedata.m_iScaleBomb = srcgamemanager.m_iScaleBomb;
        destgamedata.m_iScaleMguri = srcgamemanager.m_iScaleMguri;
        destgamedata.m_iScaleGo = srcgamemanager.m_iScaleGo;
        destgamedata.m_iScaleMainMission = srcgamemanager.m_iScaleMainMission;
        destgamedata.m_iScaleSubMission = srcgamemanager.m_iScaleSubMission;
        destgamedata.m_iScaleGwangBak = srcgamemanager.m_iScaleGwangBak;
        destgamedata.m_iScalePeeBak = srcgamemanager.m_iScalePeeBak;
        destgamedata.m_iScaleGoBak = srcgamemanager.m_iScaleGoBak;
        destgamedata.m_iScaleHongDan = srcgamemanager.m_iScaleHongDan;
        destgamedata.m_iScaleChungDan = srcgamemanager.m_iScaleChungDan;
        destgamedata.m_iScaleChoDan = srcgamemanager.m_iScaleChoDan;
        destgamedata.m_iScaleGodori = srcgamemanager.m_iScaleGodori;
        destgamedata.m_iScaleContinueWin = srcgamemanager.m_iScaleContinueWin;
    }

    /**
     * Exact mirror of GameManagerData_Save, writing the record back into the live manager.
     */
    private void GameManagerData_Load(GameManager destgamemanager, GameData srcgamedata){
        destgamemanager.m_iUserType = srcgamedata.m_iUserType;
        destgamemanager.m_iSlotID1 = srcgamedata.m_iSlotID1;
        destgamemanager.m_iSlotID2 = srcgamedata.m_iSlotID2;
        destgamemanager.m_iTurnCount = srcgamedata.m_iTurnCount;
        destgamemanager.m_iBBuk = srcgamedata.m_iBBuk;
        destgamemanager.m_iShake = srcgamedata.m_iShake;
        destgamemanager.m_iBomb = srcgamedata.m_iBomb;
        destgamemanager.m_iGo = srcgamedata.m_iGo;
        destgamemanager.m_iScore = srcgamedata.m_iScore;
        destgamemanager.m_iGoalScore = srcgamedata.m_iGoalScore;
        destgamemanager.m_iReceivePee = srcgamedata.m_iReceivePee;
        destgamemanager.m_iGetCardNum = srcgamedata.m_iGetCardNum;

        destgamemanager.m_b2Gwang = srcgamedata.m_b2Gwang;
        destgamemanager.m_b3Gwang = srcgamedata.m_b3Gwang;
        destgamemanager.m_b4Gwang = srcgamedata.m_b4Gwang;
        destgamemanager.m_b5Gwang = srcgamedata.m_b5Gwang;
        destgamemanager.m_bGodori = srcgamedata.m_bGodori;
        destgamemanager.m_bHongDan = srcgamedata.m_bHongDan;
        destgamemanager.m_bChungDan = srcgamedata.m_bChungDan;
        destgamemanager.m_bChoDan = srcgamedata.m_bChoDan;
        destgamemanager.m_bMainMission = srcgamedata.m_bMainMission;
        destgamemanager.m_bSubMission = srcgamedata.m_bSubMission;
        destgamemanager.m_bGodoriBisang = srcgamedata.m_bGodoriBisang;
        destgamemanager.m_bHongDanBisang = srcgamedata.m_bHongDanBisang;
        destgamemanager.m_bChungDanBisang = srcgamedata.m_bChungDanBisang;
        destgamemanager.m_bChoDanBisang = srcgamedata.m_bChoDanBisang;
        destgamemanager.m_bMguri = srcgamedata.m_bMguri;
        destgamemanager.m_bGoBak = srcgamedata.m_bGoBak;
        destgamemanager.m_bGwangBak = srcgamedata.m_bGwangBak;
        destgamemanager.m_bPeeBak = srcgamedata.m_bPeeBak;
        destgamemanager.m_bChongTongPass = srcgamedata.m_bChongTongPass;

        destgamemanager.m_lScale = srcgamedata.m_lScale;
        destgamemanager.m_iScaleNagari = srcgamedata.m_iScaleNagari;
        destgamemanager.m_iScaleMilgi = srcgamedata.m_iScaleMilgi;
        destgamemanager.m_iScaleShake = srcgamedata.m_iScaleShake;
        destgamemanager.m_iScaleBomb = srcgamedata.m_iScaleBomb;
        destgamemanager.m_iScaleMguri = srcgamedata.m_iScaleMguri;
        destgamemanager.m_iScaleGo = srcgamedata.m_iScaleGo;
        destgamemanager.m_iScaleMainMission = srcgamedata.m_iScaleMainMission;
        destgamemanager.m_iScaleSubMission = srcgamedata.m_iScaleSubMission;
        destgamemanager.m_iScaleGwangBak = srcgamedata.m_iScaleGwangBak;
        destgamemanager.m_iScalePeeBak = srcgamedata.m_iScalePeeBak;
        destgamemanager.m_iScaleGoBak = srcgamedata.m_iScaleGoBak;
        destgamemanager.m_iScaleHongDan = srcgamedata.m_iScaleHongDan;
        destgamemanager.m_iScaleChungDan = srcgamedata.m_iScaleChungDan;
        destgamemanager.m_iScaleChoDan = srcgamedata.m_iScaleChoDan;
        destgamemanager.m_iScaleGodori = srcgamedata.m_iScaleGodori;
        destgamemanager.m_iScaleContinueWin = srcgamedata.m_iScaleContinueWin;
    }

    /**
     * Source is the live computer manager and destination is this snapshot's computer record; the
     * Load version swaps the roles.
     */
    private void ComGameManager_Save(){
        GameManagerData_Save(S.G().m_ComGameManager, m_ComGameManager);
    }

    private void ComGameManager_Load(){
        GameManagerData_Load(S.G().m_ComGameManager, m_ComGameManager);
    }

    /**
     * Same copy as the computer version, for the user manager and m_UserGameManager.
     */
    private void UserGameManager_Save(){
        GameManagerData_Save(S.G().m_UserGameManager, m_UserGameManager);
    }

    private void UserGameManager_Load(){
        GameManagerData_Load(S.G().m_UserGameManager, m_UserGameManager);
    }

    /**
     * Turns a stored card number back into a Card object. 52 builds a new Card on every call. 53
     * and 54 take entries 0 and 1 of the closed pile's m_CardItemList. Any other number n takes
     * m_CardLoadList entry n - 1; for example, 7 gives entry 6. A number of 0 or less, or one past
     * that list's size, makes get throw IndexOutOfBoundsException.
     */
    private Card GetCard(int cardnum){
        Card tempcard = null;

        if(cardnum == 52) {
            // Two stored 52s produce two separate Card objects rather than one shared object.
            tempcard = new Card(52);
        }
        else if(cardnum == 53){
            tempcard = S.G().m_CardManager.m_BadakClosedSlot.m_CardItemList.get(0);
        }
        else if(cardnum == 54){
            tempcard = S.G().m_CardManager.m_BadakClosedSlot.m_CardItemList.get(1);
        }
        else{
            // Every number except 52, 53 and 54 depends on m_CardLoadList already holding the
            // game's cards in number order when DataLoad runs.
            tempcard = S.G().m_CardManager.m_BadakClosedSlot.m_CardLoadList.get(cardnum - 1);
        }

        return tempcard;
    }

    /**
     * Stores each of the first 12 field piles under its own list, so the pile index survives the
     * round trip; m_SlotList must have at least 12 entries, or get throws.
     */
    private void BadakOpenedSlot_Save(){
        for(Card gamecard : S.G().m_CardManager.m_BadakOpenedSlot.m_SlotList.get(0).m_CardList) m_BadakOpenedSlot01.add(gamecard.m_iCardNum);
        for(Card gamecard : S.G().m_CardManager.m_BadakOpenedSlot.m_SlotList.get(1).m_CardList) m_BadakOpenedSlot02.add(gamecard.m_iCardNum);
        for(Card gamecard : S.G().m_CardManager.m_BadakOpenedSlot.m_SlotList.get(2).m_CardList) m_BadakOpenedSlot03.add(gamecard.m_iCardNum);
        for(Card gamecard : S.G().m_CardManager.m_BadakOpenedSlot.m_SlotList.get(3).m_CardList) m_BadakOpenedSlot04.add(gamecard.m_iCardNum);
        for(Card gamecard : S.G().m_CardManager.m_BadakOpenedSlot.m_SlotList.get(4).m_CardList) m_BadakOpenedSlot05.add(gamecard.m_iCardNum);
        for(Card gamecard : S.G().m_CardManager.m_BadakOpenedSlot.m_SlotList.get(5).m_CardList) m_BadakOpenedSlot06.add(gamecard.m_iCardNum);
        for(Card gamecard : S.G().m_CardManager.m_BadakOpenedSlot.m_SlotList.get(6).m_CardList) m_BadakOpenedSlot07.add(gamecard.m_iCardNum);
        for(Card gamecard : S.G().m_CardManager.m_BadakOpenedSlot.m_SlotList.get(7).m_CardList) m_BadakOpenedSlot08.add(gamecard.m_iCardNum);
        for(Card gamecard : S.G().m_CardManager.m_BadakOpenedSlot.m_SlotList.get(8).m_CardList) m_BadakOpenedSlot09.add(gamecard.m_iCardNum);
        for(Card gamecard : S.G().m_CardManager.m_BadakOpenedSlot.m_SlotList.get(9).m_CardList) m_BadakOpenedSlot10.add(gamecard.m_iCardNum);
        for(Card gamecard : S.G().m_CardManager.m_BadakOpenedSlot.m_SlotList.get(10).m_CardList) m_BadakOpenedSlot11.add(gamecard.m_iCardNum);
        for(Card gamecard : S.G().m_CardManager.m_BadakOpenedSlot.m_SlotList.get(11).m_CardList) m_BadakOpenedSlot12.add(gamecard.m_iCardNum);
    }

    /**
     * Puts each card back on the pile index it was saved from, in the saved order.
     */
    private void BadakOpenedSlot_Load(){
        for(Integer iCardNum : m_BadakOpenedSlot01) S.G().m_CardManager.m_BadakOpenedSlot.AddCard(GetCard(iCardNum), 0);
        for(Integer iCardNum : m_BadakOpenedSlot02) S.G().m_CardManager.m_BadakOpenedSlot.AddCard(GetCard(iCardNum), 1);
        for(Integer iCardNum : m_BadakOpenedSlot03) S.G().m_CardManager.m_BadakOpenedSlot.AddCard(GetCard(iCardNum), 2);
        for(Integer iCardNum : m_BadakOpenedSlot04) S.G().m_CardManager.m_BadakOpenedSlot.AddCard(GetCard(iCardNum), 3);
        for(Integer iCardNum : m_BadakOpenedSlot05) S.G().m_CardManager.m_BadakOpenedSlot.AddCard(GetCard(iCardNum), 4);
        for(Integer iCardNum : m_BadakOpenedSlot06) S.G().m_CardManager.m_BadakOpenedSlot.AddCard(GetCard(iCardNum), 5);
        for(Integer iCardNum : m_BadakOpenedSlot07) S.G().m_CardManager.m_BadakOpenedSlot.AddCard(GetCard(iCardNum), 6);
        for(Integer iCardNum : m_BadakOpenedSlot08) S.G().m_CardManager.m_BadakOpenedSlot.AddCard(GetCard(iCardNum), 7);
        for(Integer iCardNum : m_BadakOpenedSlot09) S.G().m_CardManager.m_BadakOpenedSlot.AddCard(GetCard(iCardNum), 8);
        for(Integer iCardNum : m_BadakOpenedSlot10) S.G().m_CardManager.m_BadakOpenedSlot.AddCard(GetCard(iCardNum), 9);
        for(Integer iCardNum : m_BadakOpenedSlot11) S.G().m_CardManager.m_BadakOpenedSlot.AddCard(GetCard(iCardNum), 10);
        for(Integer iCardNum : m_BadakOpenedSlot12) S.G().m_CardManager.m_BadakOpenedSlot.AddCard(GetCard(iCardNum), 11);
    }

    /**
     * Records the closed pile's card numbers in list order.
     */
    private void BadakClosedSlot_Save(){
        for(Card gamecard : S.G().m_CardManager.m_BadakClosedSlot.m_CardList) m_BadakClosedSlot.add(gamecard.m_iCardNum);
    }

    /**
     * Re-adds the closed-pile cards in their saved order. The pile's m_CardItemList and
     * m_CardLoadList, which GetCard reads, must not depend on the cards being added here.
     */
    private void BadakClosedSlot_Load(){
        for(Integer iCardNum : m_BadakClosedSlot) S.G().m_CardManager.m_BadakClosedSlot.AddCard(GetCard(iCardNum));
    }

    /**
     * Groups are appended gwang first, then ten, five and pee, so a card's position in the list
     * shows its group only when the group sizes are known.
     */
    private void ComOpenedSlot_Save(){
        for(Card gamecard : S.G().m_CardManager.m_ComOpenedSlot.m_GwangCardList) m_ComOpenedSlot.add(gamecard.m_iCardNum);
        for(Card gamecard : S.G().m_CardManager.m_ComOpenedSlot.m_TenCardList) m_ComOpenedSlot.add(gamecard.m_iCardNum);
        for(Card gamecard : S.G().m_CardManager.m_ComOpenedSlot.m_FiveCardList) m_ComOpenedSlot.add(gamecard.m_iCardNum);
        for(Card gamecard : S.G().m_CardManager.m_ComOpenedSlot.m_PeeCardList) m_ComOpenedSlot.add(gamecard.m_iCardNum);
    }

    /**
     * Every card goes through the single-argument AddCard, so splitting the cards back into
     * scoring groups is left to AddCard.
     */
    private void ComOpenedSlot_Load(){
        for(Integer iCardNum : m_ComOpenedSlot) S.G().m_CardManager.m_ComOpenedSlot.AddCard(GetCard(iCardNum));
    }

    /**
     * Records the computer's hand in list order.
     */
    private void ComClosedSlot_Save(){
        for(Card gamecard : S.G().m_CardManager.m_ComClosedSlot.m_CardList) m_ComClosedSlot.add(gamecard.m_iCardNum);
    }

    /**
     * Rebuilds the computer's hand in the saved order.
     */
    private void ComClosedSlot_Load(){
        for(Integer iCardNum : m_ComClosedSlot) S.G().m_CardManager.m_ComClosedSlot.AddCard(GetCard(iCardNum));
    }

    /**
     * Same flattening as ComOpenedSlot_Save, applied to the user's opened zone.
     */
    private void UserOpenedSlot_Save(){
        for(Card gamecard : S.G().m_CardManager.m_UserOpenedSlot.m_GwangCardList) m_UserOpenedSlot.add(gamecard.m_iCardNum);
        for(Card gamecard : S.G().m_CardManager.m_UserOpenedSlot.m_TenCardList) m_UserOpenedSlot.add(gamecard.m_iCardNum);
        for(Card gamecard : S.G().m_CardManager.m_UserOpenedSlot.m_FiveCardList) m_UserOpenedSlot.add(gamecard.m_iCardNum);
        for(Card gamecard : S.G().m_CardManager.m_UserOpenedSlot.m_PeeCardList) m_UserOpenedSlot.add(gamecard.m_iCardNum);
    }

    /**
     * Same as ComOpenedSlot_Load: each card is re-added through AddCard, which places it back in a
     * group.
     */
    private void UserOpenedSlot_Load(){
        for(Integer iCardNum : m_UserOpenedSlot) S.G().m_CardManager.m_UserOpenedSlot.AddCard(GetCard(iCardNum));
    }

    /**
     * Records the user's hand in list order.
     */
    private void UserClosedSlot_Save(){
        for(Card gamecard : S.G().m_CardManager.m_UserClosedSlot.m_CardList) m_UserClosedSlot.add(gamecard.m_iCardNum);
    }

    /**
     * Rebuilds the user's hand in the saved order; this is the last zone restored before the
     * mission data.
     */
    private void UserClosedSlot_Load(){
        for(Integer iCardNum : m_UserClosedSlot) S.G().m_CardManager.m_UserClosedSlot.AddCard(GetCard(iCardNum));
    }

    // Mission
    public int[]    m_aMainMission = new int[4];
    /**
     * Mission values are copied only when m_bMissionEnable is true. The scales start at 1 so that
     * a snapshot that never saved missions restores scale 1 and count 0 rather than a zero scale.
     */
    public int      m_iMainMissionCount;
    public int      m_iMainMissionScale = 1;
    public int[]    m_aSubMission = new int[4];
    public int      m_iSubMissionCount;
    public int      m_iSubMissionScale = 1;

    /**
     * The loops run over this object's four-element arrays, so the live mission arrays must have
     * at least four entries, or the copy throws ArrayIndexOutOfBoundsException.
     */
    private void MissionManager_Save(){
        for(int i = 0; i < m_aMainMission.length; i++) m_aMainMission[i] = S.G().m_MissionManager.m_aMainMission[i];
        m_iMainMissionCount = S.G().m_MissionManager.m_iMainMissionCount;
        m_iMainMissionScale = S.G().m_MissionManager.m_iMainMissionScale;
        for(int i = 0; i < m_aSubMission.length; i++) m_aSubMission[i] = S.G().m_MissionManager.m_aSubMission[i];
        m_iSubMissionCount = S.G().m_MissionManager.m_iSubMissionCount;
        m_iSubMissionScale = S.G().m_MissionManager.m_iSubMissionScale;
    }

    /**
     * Unlike G_Load's array assignment, this writes values element by element into the live arrays
     * that already exist, so other references to those arrays see the restored values.
     */
    private void MissionManager_Load(){
        for(int i = 0; i < m_aMainMission.length; i++) S.G().m_MissionManager.m_aMainMission[i] = m_aMainMission[i];
        S.G().m_MissionManager.m_iMainMissionCount = m_iMainMissionCount;
        S.G().m_MissionManager.m_iMainMissionScale = m_iMainMissionScale;
        for(int i = 0; i < m_aSubMission.length; i++) S.G().m_MissionManager.m_aSubMission[i] = m_aSubMission[i];
        S.G().m_MissionManager.m_iSubMissionCount = m_iSubMissionCount;
        S.G().m_MissionManager.m_iSubMissionScale = m_iSubMissionScale;
    }
}
