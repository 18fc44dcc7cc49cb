/*
 * Holds one player's hand cards and lays them out on a fixed ten-slot grid: face up at the listed
 * X/Y for type 1, face down and 800 units lower otherwise. Cards enter through AddCard and leave
 * through GetCard or GetCardByCardID, which re-lay the remaining cards. SetEnableCard marks
 * whether each card can be played by checking the floor and both players' opened slots in
 * S.G().m_CardManager. TouchCheck maps a touch to a hand index, and CheckChongTong writes its
 * result into the shared game state.
 */
package com.dalmedor.Game;

import com.ace.Manager.Cocos2dManager;
import com.dalmedor.Assist.S;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class UserClosedSlot extends CCNode {
    public ArrayList<Card> m_CardList = new ArrayList<>();
    private int m_iType;

    /**
     * Slot coordinates indexed by hand position, seven in the first row and three in the second;
     * only positions 0 to 9 exist, so an eleventh card throws ArrayIndexOutOfBoundsException.
     */
    public final int[] X = new int[]{3, 71, 139, 207, 275, 343, 411, 3, 71, 139};
    public final int[] Y = new int[]{695, 695, 695, 695, 695, 695, 695, 590, 590, 590};

    public UserClosedSlot(int type) {
        setContentSize(480,800);

        m_iType = type;
    }

    public void Init() {
        m_CardList.clear();
        // Passes true for cleanup, whereas the removal paths below pass false.
        removeAllChildren(true);
    }

    public void AddCard(Card card) {
        m_CardList.add(card);
        // The new card's index picks its slot, so it goes to the first position after the current
        // last card.
        int pos = m_CardList.size() - 1;
        card.setRotation(0);
        card.ShowCardLarge();
        card.HideCardShadow();

        if (m_iType == 1) {
            card.HideCardBack();
            Cocos2dManager.AddChild(this, card, X[pos], Y[pos]);
        } else {
            card.ShowCardBack();
            // A hand that is not type 1 sits 800 units lower, so slot 0 lands at y = -105.
            Cocos2dManager.AddChild(this, card, X[pos], Y[pos] - 800);
        }
    }

    /**
     * Gives the point where the next AddCard will place a card, read before the card is added; the
     * overload takes an explicit slot.
     */
    public CGPoint GetAddCardPoint() {
        int pos = m_CardList.size();
        if (m_iType == 1) {
            return CGPoint.ccp(X[pos], Y[pos]);
        } else {
            return CGPoint.ccp(X[pos], Y[pos] - 800);
        }
    }

    public CGPoint GetAddCardPoint(int i) {
        if (m_iType == 1) {
            return CGPoint.ccp(X[i], Y[i]);
        } else {
            return CGPoint.ccp(X[i], Y[i] - 800);
        }
    }

    public Card GetCard(int index) {
        // Detaches the card at the index and moves the rest into slots 0 to n-1; for type 0
        // UpdatePosition does nothing, so face-down cards keep their old slots.
        Card card = m_CardList.get(index);
        card.ShowCardShadow();
        m_CardList.remove(index);
        removeChild(card, false);

        card.HideCardAttr();

        UpdatePosition();

        return card;
    }

    public Card GetCardReference(int index) {
        return m_CardList.get(index);
    }

    public Card GetCardByCardID(int iCardID) {
        for (Card card : m_CardList) {
            if (card.m_iCardID == iCardID) {
                card.ShowCardShadow();
                // Returning right after remove keeps the for-each loop from moving its iterator
                // over the changed list; null comes back when no card has the id.
                m_CardList.remove(card);
                removeChild(card, false);

                card.HideCardAttr();

                UpdatePosition();  // 위치갱신
                return card;
            }
        }
        return null;
    }
    public void UpdatePosition() {
        // Face-down hands are never re-laid out here.
        if (m_iType == 0) return;

        for(int i = 0; i < m_CardList.size(); i++) {
            Card card = m_CardList.get(i);
            Cocos2dManager.SetPosition(this, card, X[i], Y[i]);
        }
    }

    public void SortCard() {
        // Orders by m_iCardNum ascending; Collections.sort is stable, so cards with equal numbers
        // keep their current order.
        Collections.sort(m_CardList, new SortComp());
        UpdatePosition();  // 위치갱신
    }

    private class SortComp implements Comparator<Card> {
        @Override
        public int compare(Card lhs, Card rhs) {
            if (lhs.m_iCardNum < rhs.m_iCardNum) return -1;
            if (lhs.m_iCardNum > rhs.m_iCardNum) return 1;
            else return 0;
        }
    }

    public int GetCardCount() {
        return m_CardList.size();
    }

    public int GetCountCompare(int iCardID) {
        // Counts every hand card with that id, bonus and bomb pee included.
        int count = 0;
        for (Card card : m_CardList) {
            if (card.m_iCardID == iCardID) {
                count++;
            }
        }
        return count;
    }

    public int GetCardNumCompare(int iCardID) {
        // Gives the card number of the first card with that id, or 52 when none matches; the
        // overload skips cards whose number equals iCardNum, so it finds a different card with the
        // same id.
        for (Card card : m_CardList) {
            if (card.m_iCardID == iCardID) {
                return card.m_iCardNum;
            }
        }
        return 52;
    }

    public int GetCardNumCompare(int iCardID, int iCardNum) {
        for (Card card : m_CardList) {
            if (card.m_iCardID == iCardID) {
                if (card.m_iCardNum != iCardNum) {
                    return card.m_iCardNum;
                }
            }
        }
        return 52;
    }

    public boolean CheckChongTong() {
        // 가지고 있는 4장 카드를 전역 변수에 세팅
        for (Card card : m_CardList) {
            // Only a card that is neither bonus nor bomb pee can start a match, though the count
            // includes every card with its id; on failure the shared state is left as it was.
            if (card.m_bBonusPee) continue;
            if (card.m_bBombPee) continue;

            if (GetCountCompare(card.m_iCardID) == 4) {   // 카드 4장이고 보너스피, 폭탄피가 아닌 카드
                S.G().m_bChongTong = true;
                S.G().m_iChongTongCardID = card.m_iCardID;

                return true;
            }
        }

        return false;
    }

    public void SetAllCardDisable() {
        for (Card card : m_CardList) {
            card.m_bEnable = false;
        }
    }

    public void SetEnableCard() {
        for (Card card : m_CardList) {
            // Bonus and bomb pee cards are always playable with all pairing flags cleared; other
            // cards are enabled only when the floor's opened slot holds their id.
            if (card.m_bBonusPee||card.m_bBombPee) {
                card.m_bEnable = true;
                card.m_bBeginPae = false;
                card.m_bEndPae = false;
                card.m_bThreePae = false;
                continue;
            }

            int count = GetCountCompare(card.m_iCardID);     // 손에 든 같은 월 카드 수

            if (S.G().m_CardManager.m_BadakOpenedSlot.FindSlotID(card.m_iCardID) > -1) {
                card.m_bEnable = true;
            } else {
                card.m_bEnable = false;
            }
            if (count == 3) {
                card.m_bThreePae = true;
            } else {
                card.m_bThreePae = false;
            }
            if (count == 2) {      // 쪽뻑을 쌓았다가 폭탄.. 시간차 폭탄또는 연결폭탄 체크
                // 2장을 가져가는데 카드가 오픈되어 있는 경우 특수연결폭탄과 동일하게 행동
                int badakCount = S.G().m_CardManager.m_BadakOpenedSlot.GetCardIDCount(card.m_iCardID);
                // Example: two cards of an id in hand and two of that id open on the floor sets
                // m_bSpecialBomb.
                if (badakCount == 2) {
                    card.m_bSpecialBomb = true;
                } else {
                    card.m_bSpecialBomb = false;
                }
            } else {
                card.m_bSpecialBomb = false;
            }

            if (card.m_bEnable) {
                // An enabled card becomes an end card if its id already lies in either player's
                // opened slot, and a begin card otherwise.
                if (FindCardOpenedSlot(card.m_iCardID)) {
                    card.m_bBeginPae = false;
                    card.m_bEndPae = true;
                } else {
                    card.m_bBeginPae = true;
                    card.m_bEndPae = false;
                }
            } else {
                // 개인카드에는 같은 카드가 있지만 2장만 깔린경우 나머지 열린1개의 패를 같이 털어오는 것이므로
                // 진행가능한 짝패로 취급
                if (count == 2 && FindCardOpenedSlot(card.m_iCardID)) {
                    // Example: two cards of an id in hand, none on the floor and one in the
                    // opponent's opened slot leaves the card disabled but marked as an end card.
                    card.m_bBeginPae = false;
                    card.m_bEndPae = true;
                } else {
                    // 해당 card를 play할 수 없음
                    card.m_bBeginPae = false;
                    card.m_bEndPae = false;
                }
            }
            // Reached for every card that is not bonus or bomb pee, so the attributes shown match
            // the flags just set.
            card.ShowCardAttr();
        }
    }

    public boolean FindCardOpenedSlot(int iCardID) {
        // 나와 상대방의 오픈 슬롯에 해당 카드가 있는지 확인
        if (S.G().m_CardManager.m_UserOpenedSlot.FindCard(iCardID) ||
                S.G().m_CardManager.m_ComOpenedSlot.FindCard(iCardID)) return true;
        return false;
    }

    public int TouchCheck(float x, float y) {
        // Returns the first list index whose card reports a hit, or -1 for none; where cards
        // overlap, the lower index wins.
        for (int i = 0; i < m_CardList.size(); i++) {
            Card card = m_CardList.get(i);
            if (card.TouchCheck(x,y)) {
                return i;
            }
        }
        return -1;
    }
}
