/*
 * Describes one shop entry and performs its payment and delivery. Each instance records what it
 * grants (Type, Count, Bonus), its limits (Min, Max), how it is paid (PriceType, Price,
 * BelowPointPrice) and an optional charge code, whose numeric ID is resolved through PriceDefine
 * when the object is built. chargePrice debits the cost from the AssetHandler singleton or, for
 * the mail-backed price types, from the MainMail singleton. takeProduct credits Count plus Bonus
 * through AssetHandler. Neither method calls the other, so a purchase flow invokes both and checks
 * each result.
 */
package com.alrevio.aceoftennis.page.menu.price;

import com.alrevio.aceoftennis.data.MainMail;
import com.alrevio.aceoftennis.page.menu.asset.AssetHandler;

import tools.Debug;

public class PriceData {

    private final String LOG_TAG = "PriceData";

    /**
     * BelowPointPrice is assigned only by the nine-argument constructor; every other constructor
     * leaves it at the int default of 0.
     */
    private int Type, Count, Bonus, Min, Max, PriceType, Price, BelowPointPrice;
    private String strChargeCode;
    /**
     * Derived from strChargeCode only in the two constructors that take a charge code; the others
     * keep null and 0.
     */
    private int iChargeCodeID;

    public PriceData(){
        Type = 0;
        Count = 0;
        Bonus = 0;
        Min = 0;
        Max = 0;
        PriceType = 0;
        Price = 0;
        strChargeCode = null;
        iChargeCodeID = 0;
    }

    public PriceData(int type, int count, int bonus, int min, int max, int price_type, int price){
        Type = type;
        Count = count;
        Bonus = bonus;
        Min = min;
        Max = max;
        PriceType = price_type;
        Price = price;
        strChargeCode = null;
        iChargeCodeID = 0;
    }

    public PriceData(int type, int count, int bonus, int min, int max, int price_type, int price, int below_point, String charge_code){
        Type = type;
        Count = count;
        Bonus = bonus;
        Min = min;
        Max = max;
        PriceType = price_type;
        Price = price;
        BelowPointPrice = below_point;
        strChargeCode = charge_code;
        // The ID is resolved once here, so getChargeCodeID never consults PriceDefine again.
        iChargeCodeID = PriceDefine.getChargeCodeID(strChargeCode);
    }

    public PriceData(int type, int count, int bonus, int min, int max, int price_type, int price, String charge_code){
        Type = type;
        Count = count;
        Bonus = bonus;
        Min = min;
        Max = max;
        PriceType = price_type;
        Price = price;
        strChargeCode = charge_code;
        iChargeCodeID = PriceDefine.getChargeCodeID(strChargeCode);
    }

    public int getType(){
        return Type;
    }

    public int getCount(){
        return Count;
    }

    public int getBonus(){
        return Bonus;
    }

    public int getMin(){
        return Min;
    }

    public int getMax(){
        return Max;
    }

    public int getPriceType(){
        return PriceType;
    }

    public int getPrice(){
        return Price;
    }

    public int getBelowPointPrice() { return BelowPointPrice; }

    public String getChargeCode(){
        return strChargeCode;
    }

    public int getChargeCodeID(){
        return iChargeCodeID;
    }

    /**
     * Prints the fields one per line under LOG_TAG; BelowPointPrice is not among them.
     */
    public void log(){
        Debug.Log(LOG_TAG, "Type = " + Type);
        Debug.Log(LOG_TAG, "Count = " + Count);
        Debug.Log(LOG_TAG, "Bonus = " + Bonus);
        Debug.Log(LOG_TAG, "Min = " + Min);
        Debug.Log(LOG_TAG, "Max = " + Max);
        Debug.Log(LOG_TAG, "PriceType = " + PriceType);
        Debug.Log(LOG_TAG, "Price = " + Price);
        Debug.Log(LOG_TAG, "strChargeCode = " + strChargeCode);
        Debug.Log(LOG_TAG, "iChargeCodeID = " + iChargeCodeID);
    }

    /*
    @return 	1: success.
         		-1: price type 1, not charged here.
         		-2: not enough or unknown price type.
     */
    public int chargePrice(long now_time){

        AssetHandler assetHandler = AssetHandler.getInstance();
        // Starts at -2 so that a PriceType matched by no case, such as 0 or 9, returns -2 with
        // nothing debited.
        int price_count = -2;

        switch (PriceType){
            case 1: {
                // Price type 1 is not settled by this method: it returns -1 and leaves every
                // balance unchanged.
                price_count = -1;
                break;
            }
            case 2: {

                // The balance is narrowed to int before the comparison; with gold 15 and Price 20
                // the check fails and -2 is returned.
                int ginga = (int) assetHandler.getGold().getCount();
                if(ginga >= Price){
                    // The boolean from calAsset is ignored here, so success rests on the balance
                    // check alone.
                    assetHandler.calAsset(PriceType, -Price);
                    price_count = 1;
                }

                break;
            }
            case 3: {

                int shell = (int) assetHandler.getCoin().getCount();
                if(shell >= Price){
                    assetHandler.calAsset(PriceType, -Price);
                    price_count = 1;
                }

                break;
            }
            case 4: {

                int light = (int) assetHandler.getLightning().getCount();
                if(light >= Price){
                    // Lightning and fist are debited through setGameStart with the caller's
                    // now_time instead of calAsset, so the timestamp matters only for price types
                    // 4 and 5.
                    assetHandler.getLightning().setGameStart(now_time, -Price);
                    price_count = 1;
                }

                break;
            }
            case 6:
            case 7:
            case 8:
            case 32:
            case 33:
            case 34: {

                MainMail mainMail = MainMail.getInstance();
                // PriceType is cast to byte for the mail lookup; every mail type listed here fits
                // in a byte.
                int count = mainMail.getCountByType((byte) PriceType);

                if(count >= Price){
                    // recvByType takes the first mail of this type: one ticket a draw, while Price
                    // carries the number held (LotteryUnit passes getTicketCount()).
                    mainMail.recvByType((byte) PriceType);
                    price_count = 1;
                }

                break;
            }
            case 5: {
                int fist = (int) assetHandler.getFist().getCount();
                if (fist >= Price) {
                    assetHandler.getFist().setGameStart(now_time, -Price);
                    price_count = 1;
                }

                break;
            }
        }

        return price_count;
    }

    /*
    @return 	1: success.
         		-1: take fail.
     */
    public int takeProduct(){

        AssetHandler assetHandler = AssetHandler.getInstance();

        // Only types 2 to 5 are credited, each with Count plus Bonus; a coin entry of 5000 with
        // bonus 500 adds 5500. Any other Type, including 6 to 41 as built by PriceDataHandler,
        // returns -1 with no change.
        switch (Type){
            case 2:{
                // 1 is returned only when calAsset reports true; a false result falls through to
                // the final -1.
                if (assetHandler.calAsset(Type, Count + Bonus))
                    return 1;
                break;
            }
            case 3: {
                if (assetHandler.calAsset(Type, Count + Bonus))
                    return 1;
                break;
            }
            case 4: {
                if (assetHandler.calAsset(Type, Count + Bonus))
                    return 1;
                break;
            }
            case 5: {
                if (assetHandler.calAsset(Type, Count + Bonus))
                    return 1;
                break;
            }
        }

        return -1;
    }
}
