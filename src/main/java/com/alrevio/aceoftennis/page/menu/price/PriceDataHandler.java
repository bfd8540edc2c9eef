/*
 * Builds the fixed catalogue of PriceData entries for each buy type. allocPriceData chooses the
 * slot count for the requested buy type, creates a PriceSet of that size and hands it to setPrice,
 * which fills the slots by index. The two switches are kept in step: each case in setPrice fills
 * exactly slots 0 to count-1 as sized by allocPriceData. For buy types 2 and 41 the prices, and
 * for 41 the constructor used, depend on GlobalLanguage.getLanguageCode(). The class holds no
 * state between calls, so every call returns freshly built entries.
 */
package com.alrevio.aceoftennis.page.menu.price;

import global.GlobalLanguage;

public class PriceDataHandler {

    public PriceDataHandler(){

    }

    /**
     * Counts every '[' byte anywhere in buf, so "[a][b]" gives 2; an empty array gives 0, and a
     * null array throws NullPointerException at buf.length.
     */
    private int countUnit(byte[] buf){

        int count = 0;

        for(int i = 0; i < buf.length; i++){
            if(buf[i] == '['){
                count = count + 1;
            }
        }

        return count;
    }

    /**
     * Maps buy types 2 through 16 onto consecutive indices 0 through 14 (buy_type minus 2, so 9
     * gives 7); every other value, including 30 and 41, yields -1.
     */
    private int getResourceIndex(int buy_type){
        int resource_index = -1;
        switch (buy_type) {
            case 2: {
                resource_index = 0;
                break;
            }
            case 3: {
                resource_index = 1;
                break;
            }
            case 4: {
                resource_index = 2;
                break;
            }
            case 5: {
                resource_index = 3;
                break;
            }
            case 6: {
                resource_index = 4;
                break;
            }
            case 7: {
                resource_index = 5;
                break;
            }
            case 8: {
                resource_index = 6;
                break;
            }
            case 9: {
                resource_index = 7;
                break;
            }
            case 10: {
                resource_index = 8;
                break;
            }
            case 11: {
                resource_index = 9;
                break;
            }
            case 12: {
                resource_index = 10;
                break;
            }
            case 13: {
                resource_index = 11;
                break;
            }
            case 14: {
                resource_index = 12;
                break;
            }
            case 15: {
                resource_index = 13;
                break;
            }
            case 16: {
                resource_index = 14;
                break;
            }
        }
        return resource_index;
    }

    /**
     * Slot count per buy type; each value must equal the number of set calls in the matching
     * setPrice case. A buy_type not listed leaves count at 0, builds an empty PriceSet, and
     * setPrice then matches no case, so an empty set is returned rather than an error.
     */
    public PriceSet allocPriceData(int buy_type){
        int count = 0;

        switch (buy_type){
            case 2:{
                count = 6;
                break;
            }
            case 3: {
                // Twelve slots because buy type 3 holds six plain packs followed by six bonus
                // packs.
                count = 12;
                break;
            }
            case 4: {
                count = 6;
                break;
            }
            case 5: {
                count = 6;
                break;
            }
            // Types 6 to 8 hold three entries with the same Type and Count that differ only in how
            // they are paid.
            case 6:{
                count = 3;
                break;
            }
            case 7:{
                count = 3;
                break;
            }
            case 8:{
                count = 3;
                break;
            }
            // Types 9 to 14 each have five price tiers.
            case 9:{
                count = 5;
                break;
            }
            case 10:{
                count = 5;
                break;
            }
            case 11:{
                count = 5;
                break;
            }
            case 12:{
                count = 5;
                break;
            }
            case 13:{
                count = 5;
                break;
            }
            case 14:{
                count = 5;
                break;
            }
            case 15:{
                count = 6;
                break;
            }
            case 16:{
                count = 6;
                break;
            }
            // 30 and 41 fall outside getResourceIndex's range but still get six slots here.
            case 30:{
                count = 6;
                break;
            }
            case 41:{
                count = 6;
                break;
            }
        }

        // The set is allocated first so that setPrice can fill its slots by fixed index.
        PriceSet price_set = new PriceSet(count);

        setPrice(price_set, buy_type);
        return price_set;

    }

    /**
     * Fills price_set in place by slot index and returns nothing; it relies on allocPriceData
     * having sized the set for this buy_type.
     */
    private void setPrice(PriceSet price_set, int buy_type){
        switch (buy_type){
            case 2: {
                PriceData fgbean200 = null, fgbean500 = null, fgbean1100 = null,
                        fgbean3300 = null, fgbean6000 = null, fgbean12000 = null;
                // Language code 0 gets positive prices; any other code keeps the same counts and
                // charge codes but sets Price to -1.
                switch (GlobalLanguage.getLanguageCode()) {
                    case 0: {
                        // The argument order is type, count, bonus, min, max, price type, price,
                        // charge code. These packs use price type 1, which chargePrice answers
                        // with -1 without debiting, and PriceDefine turns each charge code into an
                        // ID during construction.
                        fgbean200 = new PriceData(2, 25, 0, 0, 0,
                                1, 2200, "25gb");
                        fgbean500 = new PriceData(2, 60, 0, 0, 0,
                                1, 5500, "60gb");
                        fgbean1100 = new PriceData(2, 150, 0, 0, 0,
                                1, 11000, "150gb");
                        fgbean3300 = new PriceData(2, 500, 0, 0, 0,
                                1, 33000, "500gb");
                        fgbean6000 = new PriceData(2, 950, 0, 0, 0,
                                1, 55000, "950gb");
                        fgbean12000 = new PriceData(2, 2000, 0, 0, 0,
                                1, 110000, "2000gb");
                        break;
                    }
                    default: {
                        fgbean200 = new PriceData(2, 25, 0, 0, 0,
                                1, -1, "25gb");
                        fgbean500 = new PriceData(2, 60, 0, 0, 0,
                                1, -1, "60gb");
                        fgbean1100 = new PriceData(2, 150, 0, 0, 0,
                                1, -1, "150gb");
                        fgbean3300 = new PriceData(2, 500, 0, 0, 0,
                                1, -1, "500gb");
                        fgbean6000 = new PriceData(2, 950, 0, 0, 0,
                                1, -1, "950gb");
                        fgbean12000 = new PriceData(2, 2000, 0, 0, 0,
                                1, -1, "2000gb");
                        break;
                    }
                }
                // Slots run from the smallest Count (25) to the largest (2000), whatever the
                // language.
                price_set.set(0, fgbean200);
                price_set.set(1, fgbean500);
                price_set.set(2, fgbean1100);
                price_set.set(3, fgbean3300);
                price_set.set(4, fgbean6000);
                price_set.set(5, fgbean12000);
                break;
            }
            case 3: {
                // Coins are paid with price type 2, which chargePrice checks against the gold
                // balance and debits through calAsset; 5 gold buys 5000.
                PriceData coin5000 = new PriceData(3, 5000, 0, 0, 0, 2, 5);
                PriceData coin10500 = new PriceData(3, 10500, 0, 0, 0, 2, 10);
                PriceData coin22000 = new PriceData(3, 22000, 0, 0, 0, 2, 20);
                PriceData coin57500 = new PriceData(3, 57500, 0, 0, 0, 2, 50);
                PriceData coin120000 = new PriceData(3, 120000, 0, 0, 0, 2, 100);
                PriceData coin250000 = new PriceData(3, 250000, 0, 0, 0, 2, 200);

                // The second six repeat the first six counts with a bonus of exactly a tenth, so
                // takeProduct credits 5000 + 500 = 5500 for slot 6.
                PriceData coin5500 = new PriceData(3, 5000, 500, 0, 0, 2, 5);
                PriceData coin11550 = new PriceData(3, 10500, 1050, 0, 0, 2, 10);
                PriceData coin24200 = new PriceData(3, 22000, 2200, 0, 0, 2, 20);
                PriceData coin63250 = new PriceData(3, 57500, 5750, 0, 0, 2, 50);
                PriceData coin132000 = new PriceData(3, 120000, 12000, 0, 0, 2, 100);
                PriceData coin275000 = new PriceData(3, 250000, 25000, 0, 0, 2, 200);

                // Slots 0 to 5 hold the plain packs and slots 6 to 11 their bonus twins in the
                // same order, so slot i and slot i+6 share Count and Price.
                price_set.set(0, coin5000);
                price_set.set(1, coin10500);
                price_set.set(2, coin22000);
                price_set.set(3, coin57500);
                price_set.set(4, coin120000);
                price_set.set(5, coin250000);

                price_set.set(6, coin5500);
                price_set.set(7, coin11550);
                price_set.set(8, coin24200);
                price_set.set(9, coin63250);
                price_set.set(10, coin132000);
                price_set.set(11, coin275000);

                break;
            }
            case 4: {
                // Type 4 entries are paid in price type 2; Count grows faster than Price, from 5
                // units for 10 (0.5 per unit of price) to 300 for 200 (1.5 per unit).
                PriceData lighting10 = new PriceData(4, 5, 0, 0, 0, 2, 10);
                PriceData lighting20 = new PriceData(4, 11, 0, 0, 0, 2, 20);
                PriceData lighting30 = new PriceData(4, 17, 0, 0, 0, 2, 30);
                PriceData lighting50 = new PriceData(4, 40, 0, 0, 0, 2, 50);
                PriceData lighting100 = new PriceData(4, 100, 0, 0, 0, 2, 100);
                PriceData lighting200 = new PriceData(4, 300, 0, 0, 0, 2, 200);

                price_set.set(0, lighting10);
                price_set.set(1, lighting20);
                price_set.set(2, lighting30);
                price_set.set(3, lighting50);
                price_set.set(4, lighting100);
                price_set.set(5, lighting200);
                break;
            }
            case 5: {
                // Same tiers as buy type 4 (counts 5, 11, 17, 40, 100, 300 for prices 10 to 200),
                // but with Type 5, so takeProduct credits them through calAsset with type 5.
                PriceData feetMuscle10 = new PriceData(5, 5, 0, 0, 0, 2, 10);
                PriceData feetMuscle20 = new PriceData(5, 11, 0, 0, 0, 2, 20);
                PriceData feetMuscle30 = new PriceData(5, 17, 0, 0, 0, 2, 30);
                PriceData feetMuscle50 = new PriceData(5, 40, 0, 0, 0, 2, 50);
                PriceData feetMuscle100 = new PriceData(5, 100, 0, 0, 0, 2, 100);
                PriceData feetMuscle200 = new PriceData(5, 300, 0, 0, 0, 2, 200);

                price_set.set(0, feetMuscle10);
                price_set.set(1, feetMuscle20);
                price_set.set(2, feetMuscle30);
                price_set.set(3, feetMuscle50);
                price_set.set(4, feetMuscle100);
                price_set.set(5, feetMuscle200);
                break;
            }
            case 6: {

                // Min 1 and Max 6 are set only in buy types 6 to 8. Slot 0 is paid in price type 3
                // (coin balance, 2500); slots 1 and 2 are paid in price type 2 (20 and 200).
                // takeProduct has no case for Type 6, so calling it on these entries returns -1.
                PriceData specialCard = new PriceData(6, 1, 0, 1, 6, 3, 2500);
                PriceData specialFist = new PriceData(6, 1, 0, 1, 6, 2, 20);
                PriceData specialLight = new PriceData(6, 1, 0, 1, 6, 2, 200);

                price_set.set(0, specialCard);
                price_set.set(1, specialFist);
                price_set.set(2, specialLight);

                break;
            }
            case 7: {

                // Same layout as buy type 6, with Type 7 and a slot-0 coin price of 2000.
                PriceData perfect = new PriceData(7, 1, 0, 1, 6, 3, 2000);
                PriceData specialFist = new PriceData(7, 1, 0, 1, 6, 2, 20);
                PriceData specialLight = new PriceData(7, 1, 0, 1, 6, 2, 200);

                price_set.set(0, perfect);
                price_set.set(1, specialFist);
                price_set.set(2, specialLight);

                break;
            }
            case 8: {

                // Same layout again with Type 8; slot 0 also costs 2000 in price type 3.
                PriceData sleep = new PriceData(8, 1, 0, 1, 6, 3, 2000);
                PriceData specialFist = new PriceData(8, 1, 0, 1, 6, 2, 20);
                PriceData specialLight = new PriceData(8, 1, 0, 1, 6, 2, 200);

                price_set.set(0, sleep);
                price_set.set(1, specialFist);
                price_set.set(2, specialLight);
                break;
            }
            case 9: {

                // Five tiers, each with Type 9, Count 1 and price type 3; only Price changes,
                // rising from 1000 to 1400 in steps of 100.
                PriceData feetEnergy10 = new PriceData(9, 1, 0, 0, 0, 3, 1000);
                PriceData feetEnergy30 = new PriceData(9, 1, 0, 0, 0, 3, 1100);
                PriceData feetEnergy50 = new PriceData(9, 1, 0, 0, 0, 3, 1200);
                PriceData feetEnergy100 = new PriceData(9, 1, 0, 0, 0, 3, 1300);
                PriceData feetEnergy200 = new PriceData(9, 1, 0, 0, 0, 3, 1400);

                price_set.set(0, feetEnergy10);
                price_set.set(1, feetEnergy30);
                price_set.set(2, feetEnergy50);
                price_set.set(3, feetEnergy100);
                price_set.set(4, feetEnergy200);
                break;
            }
            case 10: {

                // Buy type 10 also builds Type 9 entries; only its prices, 1100 to 1900 in steps
                // of 200, set it apart from buy type 9.
                PriceData anti10 = new PriceData(9, 1, 0, 0, 0, 3, 1100);
                PriceData anti30 = new PriceData(9, 1, 0, 0, 0, 3, 1300);
                PriceData anti50 = new PriceData(9, 1, 0, 0, 0, 3, 1500);
                PriceData anti100 = new PriceData(9, 1, 0, 0, 0, 3, 1700);
                PriceData anti200 = new PriceData(9, 1, 0, 0, 0, 3, 1900);

                price_set.set(0, anti10);
                price_set.set(1, anti30);
                price_set.set(2, anti50);
                price_set.set(3, anti100);
                price_set.set(4, anti200);
                break;
            }
            case 11: {

                // Also Type 9, with uneven steps: 1200, 1500, 1900, 2300, 3000.
                PriceData special1 = new PriceData(9, 1, 0, 0, 0, 3, 1200);
                PriceData special2 = new PriceData(9, 1, 0, 0, 0, 3, 1500);
                PriceData special3 = new PriceData(9, 1, 0, 0, 0, 3, 1900);
                PriceData special4 = new PriceData(9, 1, 0, 0, 0, 3, 2300);
                PriceData special5 = new PriceData(9, 1, 0, 0, 0, 3, 3000);


                price_set.set(0, special1);
                price_set.set(1, special2);
                price_set.set(2, special3);
                price_set.set(3, special4);
                price_set.set(4, special5);
                break;
            }
            case 12: {

                // Type 9 again; prices run from 1300 to 5000, and slot 4 is 1900 above slot 3.
                PriceData watch400 = new PriceData(9, 1, 0, 0, 0, 3, 1300);
                PriceData watch700 = new PriceData(9, 1, 0, 0, 0, 3, 1900);
                PriceData watch1000 = new PriceData(9, 1, 0, 0, 0, 3, 2500);
                PriceData watch1200 = new PriceData(9, 1, 0, 0, 0, 3, 3100);
                PriceData watch3000 = new PriceData(9, 1, 0, 0, 0, 3, 5000);

                price_set.set(0, watch400);
                price_set.set(1, watch700);
                price_set.set(2, watch1000);
                price_set.set(3, watch1200);
                price_set.set(4, watch3000);
                break;
            }
            case 13: {

                // Type 9 again, from 1400 to 7000.
                PriceData tennis50 = new PriceData(9, 1, 0, 0, 0, 3, 1400);
                PriceData tennis150 = new PriceData(9, 1, 0, 0, 0, 3, 2100);
                PriceData tennis300 = new PriceData(9, 1, 0, 0, 0, 3, 2800);
                PriceData tennis500 = new PriceData(9, 1, 0, 0, 0, 3, 4000);
                PriceData tennis800 = new PriceData(9, 1, 0, 0, 0, 3, 7000);

                price_set.set(0, tennis50);
                price_set.set(1, tennis150);
                price_set.set(2, tennis300);
                price_set.set(3, tennis500);
                price_set.set(4, tennis800);
                break;
            }
            case 14: {

                // Type 9 again and the steepest table, from 1500 up to 9000.
                PriceData of25 = new PriceData(9, 1, 0, 0, 0, 3, 1500);
                PriceData of50 = new PriceData(9, 1, 0, 0, 0, 3, 2300);
                PriceData of100 = new PriceData(9, 1, 0, 0, 0, 3, 4100);
                PriceData of150 = new PriceData(9, 1, 0, 0, 0, 3, 6000);
                PriceData of200 = new PriceData(9, 1, 0, 0, 0, 3, 9000);

                price_set.set(0, of25);
                price_set.set(1, of50);
                price_set.set(2, of100);
                price_set.set(3, of150);
                price_set.set(4, of200);
                break;
            }
            case 15: {

                // Here Type matches buy_type (15): six tiers of Count 1, paid in price type 3,
                // from 100 to 2000.
                PriceData oc100 = new PriceData(15, 1, 0, 0, 0, 3, 100);
                PriceData oc400 = new PriceData(15, 1, 0, 0, 0, 3, 400);
                PriceData oc800 = new PriceData(15, 1, 0, 0, 0, 3, 800);
                PriceData oc1200 = new PriceData(15, 1, 0, 0, 0, 3, 1200);
                PriceData oc1600 = new PriceData(15, 1, 0, 0, 0, 3, 1600);
                PriceData oc2000 = new PriceData(15, 1, 0, 0, 0, 3, 2000);

                price_set.set(0, oc100);
                price_set.set(1, oc400);
                price_set.set(2, oc800);
                price_set.set(3, oc1200);
                price_set.set(4, oc1600);
                price_set.set(5, oc2000);
                break;
            }
            case 16: {

                // Same tiers as buy type 15, under Type 16.
                PriceData fistCharge100 = new PriceData(16, 1, 0, 0, 0, 3, 100);
                PriceData fistCharge400 = new PriceData(16, 1, 0, 0, 0, 3, 400);
                PriceData fistCharge800 = new PriceData(16, 1, 0, 0, 0, 3, 800);
                PriceData fistCharge1200 = new PriceData(16, 1, 0, 0, 0, 3, 1200);
                PriceData fistCharge1600 = new PriceData(16, 1, 0, 0, 0, 3, 1600);
                PriceData fistCharge2000 = new PriceData(16, 1, 0, 0, 0, 3, 2000);

                price_set.set(0, fistCharge100);
                price_set.set(1, fistCharge400);
                price_set.set(2, fistCharge800);
                price_set.set(3, fistCharge1200);
                price_set.set(4, fistCharge1600);
                price_set.set(5, fistCharge2000);
                break;
            }
            case 30: {

                // Unlike most tables, the slots run from the highest Price (110000 in slot 0) down
                // to the lowest (2500 in slot 5), all in price type 3.
                PriceData lightPromotion_110000 = new PriceData(30, 1, 0, 0, 0, 3, 110000);
                PriceData lightPromotion_60000 = new PriceData(30, 1, 0, 0, 0, 3, 60000);
                PriceData lightPromotion_25000 = new PriceData(30, 1, 0, 0, 0, 3, 25000);
                PriceData lightPromotion_10000 = new PriceData(30, 1, 0, 0, 0, 3, 10000);
                PriceData lightPromotion_6000 = new PriceData(30, 1, 0, 0, 0, 3, 6000);
                PriceData lightPromotion_2500 = new PriceData(30, 1, 0, 0, 0, 3, 2500);

                price_set.set(0, lightPromotion_110000);
                price_set.set(1, lightPromotion_60000);
                price_set.set(2, lightPromotion_25000);
                price_set.set(3, lightPromotion_10000);
                price_set.set(4, lightPromotion_6000);
                price_set.set(5, lightPromotion_2500);
                break;
            }
            case 41: {
                PriceData diamondSale55_55 = null, diamondSale55_33 = null, diamondSale55_22 = null,
                        diamondSale55_11 = null, diamondSale55_5 = null, diamondSale55_2 = null;
                // Three price tables: language code 0, language code 2, and a default for any
                // other code. Counts and charge codes are identical in all three, with slot 0
                // holding the 1500 pack and slot 5 the 20 pack.
                switch (GlobalLanguage.getLanguageCode()) {
                    case 0: {
                        diamondSale55_55 = new PriceData(41, 1500, 0, 0, 0, 1, 110000, "1500bt");
                        diamondSale55_33 = new PriceData(41, 680, 0, 0, 0, 1, 55000, "680bt");
                        diamondSale55_22 = new PriceData(41, 360, 0, 0, 0, 1, 33000, "360bt");
                        diamondSale55_11 = new PriceData(41, 120, 0, 0, 0, 1, 11000, "120bt");
                        diamondSale55_5 = new PriceData(41, 55, 0, 0, 0, 1, 5500, "55bt");
                        diamondSale55_2 = new PriceData(41, 20, 0, 0, 0, 1, 2200, "20bt");
                        break;
                    }
                    case 2: {
                        diamondSale55_55 = new PriceData(41, 1500, 0, 0, 0, 1, 9900, "1500bt");
                        diamondSale55_33 = new PriceData(41, 680, 0, 0, 0, 1, 4900, "680bt");
                        diamondSale55_22 = new PriceData(41, 360, 0, 0, 0, 1, 2900, "360bt");
                        diamondSale55_11 = new PriceData(41, 120, 0, 0, 0, 1, 990, "120bt");
                        diamondSale55_5 = new PriceData(41, 55, 0, 0, 0, 1, 490, "55bt");
                        diamondSale55_2 = new PriceData(41, 20, 0, 0, 0, 1, 190, "20bt");
                        break;
                    }
                    default: {
                        // The default branch uses the nine-argument constructor, so only here does
                        // BelowPointPrice become -2; the branches for codes 0 and 2 leave it at 0.
                        diamondSale55_55 = new PriceData(41, 1500, 0, 0, 0, 1, 9999, -2, "1500bt");
                        diamondSale55_33 = new PriceData(41, 680, 0, 0, 0, 1, 4999, -2, "680bt");
                        diamondSale55_22 = new PriceData(41, 360, 0, 0, 0, 1, 2999, -2, "360bt");
                        diamondSale55_11 = new PriceData(41, 120, 0, 0, 0, 1, 999, -2, "120bt");
                        diamondSale55_5 = new PriceData(41, 55, 0, 0, 0, 1, 499, -2, "55bt");
                        diamondSale55_2 = new PriceData(41, 20, 0, 0, 0, 1, 199, -2, "20bt");
                        break;
                    }
                }

                // Slots follow Count from largest to smallest, which matches the Price order in
                // every language.
                price_set.set(0, diamondSale55_55);
                price_set.set(1, diamondSale55_33);
                price_set.set(2, diamondSale55_22);
                price_set.set(3, diamondSale55_11);
                price_set.set(4, diamondSale55_5);
                price_set.set(5, diamondSale55_2);

                break;

            }
        }
    }

}
