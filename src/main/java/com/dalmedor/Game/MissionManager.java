/*
 * Picks a random set of mission card ids for a game and answers whether a given id belongs to the
 * main or the sub set. SetMission fills both arrays together with their card counts and
 * multipliers. The two Check methods only read the arrays, so they reflect the latest SetMission
 * call, or all zeros before the first one.
 */
package com.dalmedor.Game;

import com.dalmedor.Assist.S;

public class MissionManager {
    /**
     * Main mission: SetMission always fills all four ids here and draws a multiplier for them.
     */
    public int[] m_aMainMission = new int[4];
    public int m_iMainMissionCount;
    public int m_iMainMissionScale = 1;

    /**
     * Sub mission ids; a three-card pick leaves slot 3 at 0, and m_iSubMissionCount records 3 or
     * 4.
     */
    public int[] m_aSubMission = new int[4];     // 3 or 4 카드
    public int m_iSubMissionCount;
    public int m_iSubMissionScale = 1;

    public void SetMission() {
        int rand = S.U().GetRandom(1,12);

        switch (rand) {
            // Each of the twelve cases fills four consecutive ids; for example, case 2 gives 5, 6,
            // 7 and 8.
            case 1 : m_aMainMission[0] = 1; m_aMainMission[1] = 2; m_aMainMission[2] = 3; m_aMainMission[3] = 4; break;
            case 2 : m_aMainMission[0] = 5; m_aMainMission[1] = 6; m_aMainMission[2] = 7; m_aMainMission[3] = 8; break;
            case 3 : m_aMainMission[0] = 9; m_aMainMission[1] = 10; m_aMainMission[2] = 11; m_aMainMission[3] = 12; break;
            case 4 : m_aMainMission[0] = 13; m_aMainMission[1] = 14; m_aMainMission[2] = 15; m_aMainMission[3] = 16; break;
            case 5 : m_aMainMission[0] = 17; m_aMainMission[1] = 18; m_aMainMission[2] = 19; m_aMainMission[3] = 20; break;
            case 6 : m_aMainMission[0] = 21; m_aMainMission[1] = 22; m_aMainMission[2] = 23; m_aMainMission[3] = 24; break;
            case 7 : m_aMainMission[0] = 25; m_aMainMission[1] = 26; m_aMainMission[2] = 27; m_aMainMission[3] = 28; break;
            case 8 : m_aMainMission[0] = 29; m_aMainMission[1] = 30; m_aMainMission[2] = 31; m_aMainMission[3] = 32; break;
            case 9 : m_aMainMission[0] = 33; m_aMainMission[1] = 34; m_aMainMission[2] = 35; m_aMainMission[3] = 36; break;
            case 10 : m_aMainMission[0] = 37; m_aMainMission[1] = 38; m_aMainMission[2] = 39; m_aMainMission[3] = 40; break;
            case 11 : m_aMainMission[0] = 41; m_aMainMission[1] = 42; m_aMainMission[2] = 43; m_aMainMission[3] = 44; break;
            case 12 : m_aMainMission[0] = 45; m_aMainMission[1] = 46; m_aMainMission[2] = 47; m_aMainMission[3] = 48; break;
        }
        m_iMainMissionCount = 4;
        m_iMainMissionScale = S.U().GetRandom(3, 5);



        rand = S.U().GetRandom(13, 20);
        switch (rand) {
            // Cases 13 to 15 list four ids and cases 16 to 20 list three; the split at 16 below
            // must stay in step with this table.
            case 13 : m_aSubMission[0] = 1; m_aSubMission[1] = 9; m_aSubMission[2] = 29; m_aSubMission[3] = 41; break;
            case 14 : m_aSubMission[0] = 5; m_aSubMission[1] = 13; m_aSubMission[2] = 30; m_aSubMission[3] = 46; break;
            case 15 : m_aSubMission[0] = 17; m_aSubMission[1] = 21; m_aSubMission[2] = 25; m_aSubMission[3] = 37; break;
            case 16 : m_aSubMission[0] = 5; m_aSubMission[1] = 13; m_aSubMission[2] = 30; break;
            case 17 : m_aSubMission[0] = 2; m_aSubMission[1] = 6; m_aSubMission[2] = 10; break;
            case 18 : m_aSubMission[0] = 22; m_aSubMission[1] = 34; m_aSubMission[2] = 38; break;
            case 19 : m_aSubMission[0] = 14; m_aSubMission[1] = 18; m_aSubMission[2] = 26; break;
            case 20 : m_aSubMission[0] = 33; m_aSubMission[1] = 42; m_aSubMission[2] = 48; break;
        }
        // Example: case 17 stores 2, 6 and 10 with a count of 3, and slot 3 is zeroed so an id
        // from an earlier four-card pick does not stay behind.
        if (rand < 16) {
            m_iSubMissionCount = 4;
        } else {
            m_iSubMissionCount = 3;
            m_aSubMission[3] = 0;
        }
        m_iSubMissionScale = S.U().GetRandom(2, 3);
    }

    public boolean CheckMainMissionCard(int iCardNum) {
        // Scans all four slots without regard to the count and returns true at the first equal id.
        for (int cardID : m_aMainMission) {
            if (iCardNum == cardID) {
                return true;
            }
        }
        return false;
    }

    public boolean CheckSubMissionCard(int iCardNum) {
        for (int cardID : m_aSubMission) {
            if (iCardNum == cardID) {
                return true;
            }
        }
        return false;
    }
}
