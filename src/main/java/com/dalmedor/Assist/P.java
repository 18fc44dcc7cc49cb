/*
 * Runs in-app purchases and gifts for the game. StartPurchase records the item code and a
 * completion listener, picks a store-specific product ID, fills the matching store helper's static
 * fields and callbacks, then launches that store's activity. The store calls back into
 * CancelPurchase or PurchaseItemSet. PurchaseItemSet grants items through S.G(), saves, posts a
 * server log and then fires and clears the listener. When no store flag is set, items are granted
 * at once with no log. PresentItemSet grants gifts on a separate path that shares no purchase
 * state.
 */
package com.dalmedor.Assist;

import com.ace.Assist.AceHelper;
import com.ace.Framework.Listener;
import com.ace.Framework.Popup;
import com.ace.Framework.Res;
import com.ace.Framework.ToastMessage;
import com.ace.Interface.P_Interface;
import com.ace.google.GoogleActivity;
import com.ace.google.GoogleHelper;
import com.ace.google.GoogleListener;
import com.ace.tstore.TStoreActivity;
import com.ace.tstore.TstoreHelper;
import com.ace.tstore.TstoreListener;
import com.dalmedor.Popup.Popup_OK;

import kr.dalmedor.gostop_hong.R;

/**
 * One shared instance, reached through GetInstance or S.P(). The store helpers' callbacks point
 * back into it, so per-purchase state lives in its fields between StartPurchase and the callback.
 */
public class P implements P_Interface {
    private static P m_instance;
    /**
     * True when the current purchase came through a store; PurchaseItemSet posts the server log
     * only then.
     */
    public boolean m_bLog;
    /**
     * Item code of the purchase in progress, one of the ITEM constants. PurchaseItemSet and the ID
     * lookups read it, so it must be set before either runs.
     */
    public int m_iItemType;
    public int m_iPrice;
    /**
     * Selects what a SALE purchase grants: SET_B, SET_C or HEART_20000. Any other value makes SALE
     * grant nothing.
     */
    public int m_iSale;
    /**
     * Store product ID for the current purchase; null until a lookup matches m_iItemType.
     */
    public String m_sPurchaseID;

    /**
     * Creates the instance on first call; later calls return the same one.
     */
    public static P GetInstance() {
        if (m_instance == null) {
            m_instance = new P();
        }
        return m_instance;
    }

 	/**
 	 * Completion callback for the purchase in progress. PurchaseItemSet clears it after calling
 	 * it, and CancelPurchase leaves it in place.
 	 */
 	Listener m_PurchaseListener = null;

    @Override
    public void StartPurchase(int iItemType, Listener listener) {
        if (m_PurchaseListener != null) {
            m_PurchaseListener = null;
        }
        // Replaces any listener left by an earlier unfinished purchase, so only the latest caller
        // is notified.
        m_PurchaseListener = listener;
        m_iItemType = iItemType;
        // Assumes a store purchase; the fallback branch below turns logging off.
        m_bLog = true;
        // Cleared so that an item code with no store ID reaches the helper as null rather than as
        // the previous purchase's ID.
        m_sPurchaseID = null;
        // B.GOOGLE is checked first, so if both store flags are set the Google path is taken.
        if (B.GOOGLE) {
            // Must run before PURCHASE_ID is copied, because this call is what fills
            // m_sPurchaseID.
            GetPurchaseID_google();
            GoogleHelper.GOOGLE_PUBLIC_KEY = "YOUR_GOOGLE_PUBLIC_KEY";
            GoogleHelper.PURCHASE_ID = m_sPurchaseID;
            GoogleHelper.ITEM_TYPE = m_iItemType;
            // Callbacks are installed only when absent and call back into this instance, so later
            // purchases reuse them and read the refreshed fields.
            if (GoogleHelper.CancelPurchaseListener == null) {
                GoogleHelper.CancelPurchaseListener = new GoogleListener() {
                    @Override
                    public void onComplete() {
                        P.this.CancelPurchase();
                    }
                };
            }
            if (GoogleHelper.PurchaseItemSetListener == null) {
                GoogleHelper.PurchaseItemSetListener = new GoogleListener() {
                    @Override
                    public void onComplete() {
                        P.this.PurchaseItemSet();
                    }
                };
            }
            // Launched last, so the activity starts with every helper field already set.
            S.U().CallActivity(GoogleActivity.class);
        } else if (B.TSTORE) {
            GetPurchaseID_tstore();
            TstoreHelper.TSTORE_APPID = "YOUR_TSTORE_APP_ID";
            TstoreHelper.TSTORE_PURCHASE_TEST = B.TSTORE_PURCHASE_TEST;
            TstoreHelper.PURCHASE_ID = m_sPurchaseID;
            // Same one-time installation as on the Google path, pointing at the same two methods.
            if (TstoreHelper.CancelPurchaseListener == null) {
                TstoreHelper.CancelPurchaseListener = new TstoreListener() {
                    @Override
                    public void onComplete() {
                        P.this.CancelPurchase();
                    }
                };
            }
            if (TstoreHelper.PurchaseItemSetListener == null) {
                TstoreHelper.PurchaseItemSetListener = new TstoreListener() {
                    @Override
                    public void onComplete() {
                        P.this.PurchaseItemSet();
                    }
                };
            }
            S.U().CallActivity(TStoreActivity.class);
        } else {
            // With no store selected, the item is granted immediately and no server log is posted.
            m_bLog = false;
            PurchaseItemSet();
        }
    }

    @Override
    public void CancelPurchase() {
        // Only shows a popup. No items are granted, and m_PurchaseListener is neither called nor
        // cleared, so the caller gets no completion signal.
        Popup.Show(new Popup_OK(5, null));
    }

    @Override
    public void PurchaseItemSet() {
        // Grants by m_iItemType, so StartPurchase must have set it. Example: SET_B adds 200 each
        // of HongDan, ChungDan and ChoDan, 140 Godori, and 130 each of ContinueWin and Milgi.
        switch (m_iItemType) {
            // SET_A gives five times every SET_B and SET_C amount (for example 200 becomes 1000
            // and 130 becomes 650), plus 10000 hearts.
            case ITEM.SET_A /*101*/:
                S.G().AddItemHongDan(1000);
                S.G().AddItemChungDan(1000);
                S.G().AddItemChoDan(1000);
                S.G().AddItemGodori(700);
                S.G().AddItemContinueWin(650);
                S.G().AddItemMilgi(650);
                S.G().AddItemPeeSteal(1000);
                S.G().AddItemPeeProtect(700);
                S.G().AddItemTenFiveSteal(1000);
                S.G().AddItemGwangSteal(1000);
                S.G().AddItemContinueSkill(650);
                S.G().AddItemAllSteal(650);
                S.G().AddHeart(10000);
                ToastMessage.Show(Res.GetString(R.string.item_set_a));
                break;
            case ITEM.SET_B /*102*/:
                S.G().AddItemHongDan(200);
                S.G().AddItemChungDan(200);
                S.G().AddItemChoDan(200);
                S.G().AddItemGodori(140);
                S.G().AddItemContinueWin(130);
                S.G().AddItemMilgi(130);
                ToastMessage.Show(Res.GetString(R.string.item_set_b));
                break;
            case ITEM.SET_C /*103*/:
                S.G().AddItemPeeSteal(200);
                S.G().AddItemPeeProtect(140);
                S.G().AddItemTenFiveSteal(200);
                S.G().AddItemGwangSteal(200);
                S.G().AddItemContinueSkill(130);
                S.G().AddItemAllSteal(130);
                ToastMessage.Show(Res.GetString(R.string.item_set_c));
                break;
            case ITEM.SALE /*104*/:
                // The sale item grants whichever product m_iSale points at
                if (m_iSale == ITEM.SET_B) {
                    S.G().AddItemHongDan(200);
                    S.G().AddItemChungDan(200);
                    S.G().AddItemChoDan(200);
                    S.G().AddItemGodori(140);
                    S.G().AddItemContinueWin(130);
                    S.G().AddItemMilgi(130);
                    ToastMessage.Show(Res.GetString(R.string.item_set_b));
                    // This break leaves the whole switch, not just the if, so the HEART_20000
                    // check below is skipped.
                    break;
                } else if (m_iSale == ITEM.SET_C) {
                    S.G().AddItemPeeSteal(200);
                    S.G().AddItemPeeProtect(140);
                    S.G().AddItemTenFiveSteal(200);
                    S.G().AddItemGwangSteal(200);
                    S.G().AddItemContinueSkill(130);
                    S.G().AddItemAllSteal(130);
                    ToastMessage.Show(Res.GetString(R.string.item_set_c));
                    break;
                }
                // Reached only when m_iSale matched neither set. A value matching none of the
                // three grants nothing and shows no toast, yet the save, log and listener steps
                // below still run.
                if (m_iSale == ITEM.HEART_20000) {
                    S.G().AddHeart(20000);
                    ToastMessage.Show(Res.GetString(R.string.item_heart, 20000));
                    break;
                }
                break;
            // Single-item purchases add 50 and pass the same count into the toast text.
            case ITEM.HONGDAN_ITEM /*107*/:
                S.G().AddItemHongDan(50);
                ToastMessage.Show(Res.GetString(R.string.item_hongdan, 50));
                break;
            case ITEM.CHUNGDAN_ITEM /*108*/:
                S.G().AddItemChungDan(50);
                ToastMessage.Show(Res.GetString(R.string.item_chungdan, 50));
                break;
            case ITEM.CHODAN_ITEM /*109*/:
                S.G().AddItemChoDan(50);
                ToastMessage.Show(Res.GetString(R.string.item_chodan, 50));
                break;
            case ITEM.GODORI_ITEM /*110*/:
                S.G().AddItemGodori(50);
                ToastMessage.Show(Res.GetString(R.string.item_godori, 50));
                break;
            case ITEM.CONTINUEWIN_ITEM /*111*/:
                S.G().AddItemContinueWin(50);
                ToastMessage.Show(Res.GetString(R.string.item_continuewin, 50));
                break;
            case ITEM.MILGI_ITEM /*112*/:
                S.G().AddItemMilgi(50);
                ToastMessage.Show(Res.GetString(R.string.item_milgi, 50));
                break;
            case ITEM.PEE_STEAL /*113*/:
                S.G().AddItemPeeSteal(50);
                ToastMessage.Show(Res.GetString(R.string.item_peesteal, 50));
                break;
            case ITEM.PEE_PROTECT /*114*/:
                S.G().AddItemPeeProtect(50);
                ToastMessage.Show(Res.GetString(R.string.item_peeprotect, 50));
                break;
            case ITEM.TENFIVE_STEAL /*115*/:
                S.G().AddItemTenFiveSteal(50);
                ToastMessage.Show(Res.GetString(R.string.item_tenfivesteal, 50));
                break;
            case ITEM.GWANG_STEAL /*116*/:
                S.G().AddItemGwangSteal(50);
                ToastMessage.Show(Res.GetString(R.string.item_gwangsteal, 50));
                break;
            case ITEM.CONTINUE_SKILL /*117*/:
                S.G().AddItemContinueSkill(50);
                ToastMessage.Show(Res.GetString(R.string.item_continueskill, 50));
                break;
            // ALL_STEAL gives only 10; the separate ALL_STEAL_50 code gives 50 of the same item.
            case ITEM.ALL_STEAL /*118*/:
                S.G().AddItemAllSteal(10);
                ToastMessage.Show(Res.GetString(R.string.item_allsteal, 10));
                break;
            case ITEM.ALL_STEAL_50 /*119*/:
                S.G().AddItemAllSteal(50);
                ToastMessage.Show(Res.GetString(R.string.item_allsteal, 50));
                break;
            // Each heart pack adds the amount in its name: 20000, 5000, 1000 or 200.
            case ITEM.HEART_20000 /*121*/:
                S.G().AddHeart(20000);
                ToastMessage.Show(Res.GetString(R.string.item_heart, 20000));
                break;
            case ITEM.HEART_5000 /*122*/:
                S.G().AddHeart(5000);
                ToastMessage.Show(Res.GetString(R.string.item_heart, 5000));
                break;
            case ITEM.HEART_1000 /*123*/:
                S.G().AddHeart(1000);
                ToastMessage.Show(Res.GetString(R.string.item_heart, 1000));
                break;
            case ITEM.HEART_200 /*124*/:
                S.G().AddHeart(200);
                ToastMessage.Show(Res.GetString(R.string.item_heart, 200));
                break;
            // Calls RunRecoveryMoney instead of adding items.
            case ITEM.RECOVERY_ITEM /*131*/:
                S.G().RunRecoveryMoney();
                ToastMessage.Show(Res.GetString(R.string.item_recovery));
                break;
            // Unknown codes, including HEART and HEART_FREE, show an error toast but still go on
            // to the save, log and listener steps below.
            default:
                ToastMessage.Show(Res.GetString(R.string.item_err));
                break;
        }
        // Runs after every branch, so grants are saved before the caller is told the purchase
        // finished.
        S.G().SaveDataFile();
        if (m_bLog) {
            // Posts the store product ID chosen in StartPurchase together with app and user
            // details.
            AceLogPost.StartServerLog(2, AceHelper.APPID, B.GetStoreNumString(), B.GetAppVerNum(), AceHelper.m_sUID, m_sPurchaseID);
        }
        if (m_PurchaseListener != null) {
            m_PurchaseListener.onComplete();
        }
        // Cleared so that a repeated callback from the store cannot notify the caller twice.
        m_PurchaseListener = null;
    }

    /**
     * Grants a gift without touching purchase state. It does not read m_iItemType, post a log or
     * call the listener. Sets always give 99 of each item and ignore iCount, and a gifted SET_A
     * has no hearts. HEART and HEART_FREE are handled only here. SALE, ALL_STEAL_50, the fixed
     * heart packs and RECOVERY_ITEM fall to the error toast.
     */
    @Override
    public void PresentItemSet(int iType, int iCount) {
        // Example: iType HONGDAN_ITEM with iCount 30 adds 30 HongDan and shows 30 in the toast.
        switch (iType) {
            case ITEM.SET_A /*101*/:
                S.G().AddItemHongDan(99);
                S.G().AddItemChungDan(99);
                S.G().AddItemChoDan(99);
                S.G().AddItemGodori(99);
                S.G().AddItemContinueWin(99);
                S.G().AddItemMilgi(99);
                S.G().AddItemPeeSteal(99);
                S.G().AddItemPeeProtect(99);
                S.G().AddItemTenFiveSteal(99);
                S.G().AddItemGwangSteal(99);
                S.G().AddItemContinueSkill(99);
                S.G().AddItemAllSteal(99);
                ToastMessage.Show(Res.GetString(R.string.item_set_a));
                break;
            case ITEM.SET_B /*102*/:
                S.G().AddItemHongDan(99);
                S.G().AddItemChungDan(99);
                S.G().AddItemChoDan(99);
                S.G().AddItemGodori(99);
                S.G().AddItemContinueWin(99);
                S.G().AddItemMilgi(99);
                ToastMessage.Show(Res.GetString(R.string.item_set_b));
                break;
            case ITEM.SET_C /*103*/:
                S.G().AddItemPeeSteal(99);
                S.G().AddItemPeeProtect(99);
                S.G().AddItemTenFiveSteal(99);
                S.G().AddItemGwangSteal(99);
                S.G().AddItemContinueSkill(99);
                S.G().AddItemAllSteal(99);
                ToastMessage.Show(Res.GetString(R.string.item_set_c));
                break;
            case ITEM.HONGDAN_ITEM /*107*/:
                S.G().AddItemHongDan(iCount);
                ToastMessage.Show(Res.GetString(R.string.item_hongdan, iCount));
                break;
            case ITEM.CHUNGDAN_ITEM /*108*/:
                S.G().AddItemChungDan(iCount);
                ToastMessage.Show(Res.GetString(R.string.item_chungdan, iCount));
                break;
            case ITEM.CHODAN_ITEM /*109*/:
                S.G().AddItemChoDan(iCount);
                ToastMessage.Show(Res.GetString(R.string.item_chodan, iCount));
                break;
            case ITEM.GODORI_ITEM /*110*/:
                S.G().AddItemGodori(iCount);
                ToastMessage.Show(Res.GetString(R.string.item_godori, iCount));
                break;
            case ITEM.CONTINUEWIN_ITEM /*111*/:
                S.G().AddItemContinueWin(iCount);
                ToastMessage.Show(Res.GetString(R.string.item_continuewin, iCount));
                break;
            case ITEM.MILGI_ITEM /*112*/:
                S.G().AddItemMilgi(iCount);
                ToastMessage.Show(Res.GetString(R.string.item_milgi, iCount));
                break;
            case ITEM.PEE_STEAL /*113*/:
                S.G().AddItemPeeSteal(iCount);
                ToastMessage.Show(Res.GetString(R.string.item_peesteal, iCount));
                break;
            case ITEM.PEE_PROTECT /*114*/:
                S.G().AddItemPeeProtect(iCount);
                ToastMessage.Show(Res.GetString(R.string.item_peeprotect, iCount));
                break;
            case ITEM.TENFIVE_STEAL /*115*/:
                S.G().AddItemTenFiveSteal(iCount);
                ToastMessage.Show(Res.GetString(R.string.item_tenfivesteal, iCount));
                break;
            case ITEM.GWANG_STEAL /*116*/:
                S.G().AddItemGwangSteal(iCount);
                ToastMessage.Show(Res.GetString(R.string.item_gwangsteal, iCount));
                break;
            case ITEM.CONTINUE_SKILL /*117*/:
                S.G().AddItemContinueSkill(iCount);
                ToastMessage.Show(Res.GetString(R.string.item_continueskill, iCount));
                break;
            case ITEM.ALL_STEAL /*118*/:
                S.G().AddItemAllSteal(iCount);
                ToastMessage.Show(Res.GetString(R.string.item_allsteal, iCount));
                break;
            // HEART adds iCount to the regular heart count, and HEART_FREE adds it to a separate
            // free count.
            case ITEM.HEART /*201*/:
                S.G().AddHeart(iCount);
                ToastMessage.Show(Res.GetString(R.string.item_heart, iCount));
                break;
            case ITEM.HEART_FREE /*202*/:
                S.G().AddHeartFree(iCount);
                ToastMessage.Show(Res.GetString(R.string.item_heartfree, iCount));
                break;
            default:
                ToastMessage.Show(Res.GetString(R.string.item_err));
                break;
        }
        // Saves even when the type was unknown and nothing was granted.
        S.G().SaveDataFile();
    }

    @Override
    public void GetPurchaseID_tstore() {
        // Maps m_iItemType to the T store product ID. Unknown codes, including HEART and
        // HEART_FREE, leave m_sPurchaseID null, as StartPurchase set it.
        switch (m_iItemType) {
            case ITEM.SET_A /*101*/:
                m_sPurchaseID = "0910025150";
                return;
            case ITEM.SET_B /*102*/:
                m_sPurchaseID = "0910025151";
                return;
            case ITEM.SET_C /*103*/:
                m_sPurchaseID = "0910025152";
                return;
            // SALE has one ID no matter which product m_iSale grants.
            case ITEM.SALE /*104*/:
                m_sPurchaseID = "0910025170";
                return;
            case ITEM.HONGDAN_ITEM /*107*/:
                m_sPurchaseID = "0910025153";
                return;
            case ITEM.CHUNGDAN_ITEM /*108*/:
                m_sPurchaseID = "0910025154";
                return;
            case ITEM.CHODAN_ITEM /*109*/:
                m_sPurchaseID = "0910025155";
                return;
            case ITEM.GODORI_ITEM /*110*/:
                m_sPurchaseID = "0910025156";
                return;
            case ITEM.CONTINUEWIN_ITEM /*111*/:
                m_sPurchaseID = "0910025157";
                return;
            case ITEM.MILGI_ITEM /*112*/:
                m_sPurchaseID = "0910025158";
                return;
            case ITEM.PEE_STEAL /*113*/:
                m_sPurchaseID = "0910025159";
                return;
            case ITEM.PEE_PROTECT /*114*/:
                m_sPurchaseID = "0910025160";
                return;
            case ITEM.TENFIVE_STEAL /*115*/:
                m_sPurchaseID = "0910025161";
                return;
            case ITEM.GWANG_STEAL /*116*/:
                m_sPurchaseID = "0910025162";
                return;
            case ITEM.CONTINUE_SKILL /*117*/:
                m_sPurchaseID = "0910025163";
                return;
            case ITEM.ALL_STEAL /*118*/:
                m_sPurchaseID = "0910025164";
                return;
            case ITEM.ALL_STEAL_50 /*119*/:
                m_sPurchaseID = "0910025169";
                return;
            case ITEM.HEART_20000 /*121*/:
                m_sPurchaseID = "0910025165";
                return;
            case ITEM.HEART_5000 /*122*/:
                m_sPurchaseID = "0910025166";
                return;
            case ITEM.HEART_1000 /*123*/:
                m_sPurchaseID = "0910025167";
                return;
            case ITEM.HEART_200 /*124*/:
                m_sPurchaseID = "0910025168";
                return;
            case ITEM.RECOVERY_ITEM /*131*/:
                m_sPurchaseID = "0910025171";
                return;
            default:
                return;
        }
    }

    /**
     * Same mapping for the Google store. The IDs are not in item-code order; for example,
     * ALL_STEAL_50 is "020" and SALE is "021". An unknown type leaves m_sPurchaseID unassigned.
     */
    @Override
    public void GetPurchaseID_google() {
        switch (m_iItemType) {
            case ITEM.SET_A /*101*/:
                m_sPurchaseID = "001";
                return;
            case ITEM.SET_B /*102*/:
                m_sPurchaseID = "002";
                return;
            case ITEM.SET_C /*103*/:
                m_sPurchaseID = "003";
                return;
            // As on the T store, SALE uses a single ID whatever m_iSale selects.
            case ITEM.SALE /*104*/:
                m_sPurchaseID = "021";
                return;
            case ITEM.HONGDAN_ITEM /*107*/:
                m_sPurchaseID = "004";
                return;
            case ITEM.CHUNGDAN_ITEM /*108*/:
                m_sPurchaseID = "005";
                return;
            case ITEM.CHODAN_ITEM /*109*/:
                m_sPurchaseID = "006";
                return;
            case ITEM.GODORI_ITEM /*110*/:
                m_sPurchaseID = "007";
                return;
            case ITEM.CONTINUEWIN_ITEM /*111*/:
                m_sPurchaseID = "008";
                return;
            case ITEM.MILGI_ITEM /*112*/:
                m_sPurchaseID = "009";
                return;
            case ITEM.PEE_STEAL /*113*/:
                m_sPurchaseID = "010";
                return;
            case ITEM.PEE_PROTECT /*114*/:
                m_sPurchaseID = "011";
                return;
            case ITEM.TENFIVE_STEAL /*115*/:
                m_sPurchaseID = "012";
                return;
            case ITEM.GWANG_STEAL /*116*/:
                m_sPurchaseID = "013";
                return;
            case ITEM.CONTINUE_SKILL /*117*/:
                m_sPurchaseID = "014";
                return;
            case ITEM.ALL_STEAL /*118*/:
                m_sPurchaseID = "015";
                return;
            case ITEM.ALL_STEAL_50 /*119*/:
                m_sPurchaseID = "020";
                return;
            case ITEM.HEART_20000 /*121*/:
                m_sPurchaseID = "016";
                return;
            case ITEM.HEART_5000 /*122*/:
                m_sPurchaseID = "017";
                return;
            case ITEM.HEART_1000 /*123*/:
                m_sPurchaseID = "018";
                return;
            case ITEM.HEART_200 /*124*/:
                m_sPurchaseID = "019";
                return;
            case ITEM.RECOVERY_ITEM /*131*/:
                m_sPurchaseID = "022";
                return;
            default:
                return;
        }
    }

    @Override
    public void GetPurchaseID_lguplus() {
        // Has only a default case, so it sets nothing; StartPurchase does not call it.
        switch (m_iItemType) {
           default:
                return;
        }
    }

    @Override
    public void GetPurchaseID_olleh() {
        // Likewise sets nothing and is not called from StartPurchase.
        switch (m_iItemType) {
            default:
                return;
        }
    }

    /**
     * Empty; no ID is assigned for this store.
     */
    @Override
    public void GetPurchaseID_naver() {
    }

    /**
     * Empty; no ID is assigned for this store.
     */
    @Override
    public void GetPurchaseID_taptopay() {
    }

    @Override
    public boolean GetLogFlag() {
        // Lets store-side code see whether PurchaseItemSet will post the server log.
        return m_bLog;
    }

    @Override
    public void SetLogFlag(boolean bLog) {
        // Changing it between StartPurchase and PurchaseItemSet decides whether the server log is
        // posted.
        m_bLog = bLog;
    }

    @Override
    public int GetItemType() {
        // The code most recently passed to StartPurchase.
        return m_iItemType;
    }

    @Override
    public String GetPurchaseID() {
        // Null when the item code had no entry in the active store's table.
        return m_sPurchaseID;
    }

    @Override
    public int GetPrice() {
        // m_iPrice is not assigned in this class, so this returns 0 unless outside code sets the
        // public field.
        return m_iPrice;
    }

    /**
     * Codes 101 to 131 each have a product ID in both store tables, while 201 and 202 appear in
     * neither table.
     */
    public static final class ITEM {
        public static final int ALL_STEAL = 118;
        public static final int ALL_STEAL_50 = 119;
        public static final int CHODAN_ITEM = 109;
        public static final int CHUNGDAN_ITEM = 108;
        public static final int CONTINUEWIN_ITEM = 111;
        public static final int CONTINUE_SKILL = 117;
        public static final int GODORI_ITEM = 110;
        public static final int GWANG_STEAL = 116;
        public static final int HEART = 201;
        public static final int HEART_1000 = 123;
        public static final int HEART_200 = 124;
        public static final int HEART_20000 = 121;
        public static final int HEART_5000 = 122;
        public static final int HEART_FREE = 202;
        public static final int HONGDAN_ITEM = 107;
        public static final int MILGI_ITEM = 112;
        public static final int PEE_PROTECT = 114;
        public static final int PEE_STEAL = 113;
        public static final int RECOVERY_ITEM = 131;
        public static final int SALE = 104;
        public static final int SET_A = 101;
        public static final int SET_B = 102;
        public static final int SET_C = 103;
        public static final int TENFIVE_STEAL = 115;
    }
}
