/*
 * Holds the shop's price-type codes, payment-code strings with their numeric ids, and
 * charge-result codes, plus static lookups that turn a price type into its label, shortage
 * message, icon and icon size. getPriceImageWidth and getPriceImageHeight first ask getPriceImage
 * for the icon and give 0 when it returns null, so a size is only reported for a type that has an
 * icon. Text comes from GlobalLoadText tables and icons from GlobalImageMenu.ImgPriceIcon, which
 * must be loaded before these lookups run. A type with no case in a lookup gets null or 0 rather
 * than an exception.
 */
package com.alrevio.aceoftennis.page.menu.price;

import com.solmerex.gl2d.Gl2dImage;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;

import global.GlobalLoadText;

import tools.BaseString;

public class PriceDefine {
	/**
	 * Price-type codes that every switch below matches on, so they must stay distinct. No constant
	 * here takes 18 to 29, and PRICE_EXPUP (30) is declared after tickets numbered 31 to 34.
	 */
	public static final byte	PRICE_MONEY			= 1;
	public static final byte	PRICE_GOLDBAR		= 2;
	public static final byte	PRICE_COIN			= 3;
	public static final byte	PRICE_LIGHTNING		= 4;
	public static final byte	PRICE_FIST			= 5;
	
	/**
	 * Only PRICE_TICKET_PET, PRICE_TICKET_COSTUME and PRICE_TICKET_TOKEN count as tickets in
	 * isTicketType; their premium variants (32 to 34) share each one's icon and size but are not
	 * tickets there.
	 */
	public static final byte	PRICE_TICKET_PET	= 6;
	public static final byte	PRICE_TICKET_COSTUME= 7;
	public static final byte	PRICE_TICKET_TOKEN	= 8;
	public static final byte	PRICE_UPGRADE_E		= 9;
	public static final byte	PRICE_UPGRADE_D		= 10;
	public static final byte	PRICE_UPGRADE_C		= 11;
	public static final byte	PRICE_UPGRADE_B		= 12;
	public static final byte	PRICE_UPGRADE_A		= 13;
	public static final byte	PRICE_UPGRADE_S		= 14;
	public static final byte	PRICE_SELL_CARD		= 15;
    public static final byte	PRICE_SELL_TOKEN	= 16;
    public static final byte	PRICE_TICKET		= 17;
    public static final byte	PRICE_TICKET_PREMIUM= 31;
    public static final byte	PRICE_TICKET_COSTUME_PREMIUM= 32;
    public static final byte	PRICE_TICKET_PET_PREMIUM	= 33;
    public static final byte	PRICE_TICKET_TOKEN_PREMIUM	= 34;
	
	/**
	 * No type from PRICE_EXPUP through the box levels has a case in any lookup in this class, so
	 * getString, getPriceImage and the size methods give null or 0 for them.
	 */
	public static final byte	PRICE_EXPUP			= 30;
    public static final byte	PRICE_EXPUP_1HOUR	= 35;
    public static final byte	PRICE_EXPUP_3HOURS	= 36;
    public static final byte	PRICE_EXPUP_7HOURS	= 37;
    public static final byte	PRICE_EXPUP_1DAY	= 38;
    public static final byte	PRICE_EXPUP_3DAYS	= 39;
    public static final byte	PRICE_EXPUP_7DAYS	= 40;
	
	
	
	public static final byte	PRICE_BOSS_TICKET	= 41;
	
	public static final byte	PRICE_BOSS_TICKET_100	= 42;
	public static final byte	PRICE_BOSS_TICKET_50	= 43;
	public static final byte	PRICE_BOSS_TICKET_30	= 44;
	public static final byte	PRICE_BOSS_TICKET_10	= 45;
    
    public static final byte	PRICE_BOX_LEVEL1	= 46;
    public static final byte	PRICE_BOX_LEVEL2	= 47;
    public static final byte	PRICE_BOX_LEVEL3	= 48;
    public static final byte	PRICE_BOX_LEVEL4	= 49;
    public static final byte	PRICE_BOX_LEVEL5	= 50;
	
	
	//입금코드도 여기에 정의한다.
	public static final String	PRICECODE_GOLD_25	= "25gb"; 		//골드
	public static final String	PRICECODE_GOLD_60	= "60gb"; 		//골드
	public static final String	PRICECODE_GOLD_150	= "150gb"; 		//골드
	public static final String	PRICECODE_GOLD_500	= "500gb"; 		//골드
	public static final String	PRICECODE_GOLD_950	= "950gb"; 		//골드
	public static final String	PRICECODE_GOLD_2000	= "2000gb"; 	//골드
	/**
	 * Ids returned by getChargeCodeID for the gold codes above, rising with amount: 25gb maps to
	 * 35, up to 2000gb as 40.
	 */
	public static final int		ID_PRICECODE_GOLD_25	= 35;
	public static final int		ID_PRICECODE_GOLD_60	= 36;
	public static final int		ID_PRICECODE_GOLD_150	= 37;
	public static final int		ID_PRICECODE_GOLD_500	= 38;
	public static final int		ID_PRICECODE_GOLD_950	= 39;
	public static final int		ID_PRICECODE_GOLD_2000	= 40;
	
	/**
	 * getChargeCodeID has no branch for these boss-ticket codes, so each maps to 0 like any
	 * unknown string.
	 */
	public static final String	PRICECODE_BOSSTICKET_120= "120bt";
	public static final String	PRICECODE_BOSSTICKET_360= "360bt";
	public static final String	PRICECODE_BOSSTICKET_680= "680bt";
	public static final String	PRICECODE_BOSSTICKET_1500= "1500bt";
    public static final String	PRICECODE_BOSSTICKET_20	= "20bt";
    public static final String	PRICECODE_BOSSTICKET_55	= "55bt";
	/**
	 * Ids run opposite to amount: 1500bt is 29 and 20bt is 34.
	 */
	public static final int		ID_PRICECODE_BOSSTICKET_120= 32;
	public static final int		ID_PRICECODE_BOSSTICKET_360= 31;
	public static final int		ID_PRICECODE_BOSSTICKET_680= 30;
	public static final int		ID_PRICECODE_BOSSTICKET_1500= 29;
    public static final int		ID_PRICECODE_BOSSTICKET_20= 34;
    public static final int		ID_PRICECODE_BOSSTICKET_55= 33;
	
	
	//결제코드가 왔을떄 결과값
	public static final int CHARGE_MONEY				= -1;//충전이 이루어지지 않음
	/**
	 * Only CHARGE_MONEY and CHARGE_OK have a message in getChargeResult; CHARGE_FAIL and
	 * CHARGE_LACK get null.
	 */
	public static final int CHARGE_FAIL					= -3;//결과가 fail이 왔을때
	public static final int CHARGE_LACK   				= -2;//결제 처리는 잘됬으나, 실충전가 이루어지지 않았을떄
	public static final int CHARGE_OK   				= 1;//충전 성공
	
	
	
	/**
	 * These share the values -1 and 1 with CHARGE_MONEY and CHARGE_OK, so a switch on the int
	 * cannot tell a take result from a charge result.
	 */
	public static final int TAKE_FAIL					= -1;//충전이 이루어지지 않음
	public static final int TAKE_SUCCESS				= 1;//충전 성공
	
	
	/**
	 * Finds the id by exact string match (compareTo returning 0), tried in order of amount;
	 * "150gb" gives 37. Any other string, the boss-ticket codes included, gives 0, and a null code
	 * throws NullPointerException at the first compareTo.
	 */
	public static int getChargeCodeID(String charge_code){
		int charge_codeID=0;
		if(charge_code.compareTo (PriceDefine.PRICECODE_GOLD_25)==0){
			charge_codeID=PriceDefine.ID_PRICECODE_GOLD_25;
		}else if(charge_code.compareTo (PriceDefine.PRICECODE_GOLD_60)==0){
			charge_codeID=PriceDefine.ID_PRICECODE_GOLD_60;
		}else if(charge_code.compareTo (PriceDefine.PRICECODE_GOLD_150)==0){
			charge_codeID=PriceDefine.ID_PRICECODE_GOLD_150;
		}else if(charge_code.compareTo (PriceDefine.PRICECODE_GOLD_500)==0){
			charge_codeID=PriceDefine.ID_PRICECODE_GOLD_500;
		}else if(charge_code.compareTo (PriceDefine.PRICECODE_GOLD_950)==0){
			charge_codeID=PriceDefine.ID_PRICECODE_GOLD_950;
		}else if(charge_code.compareTo (PriceDefine.PRICECODE_GOLD_2000)==0){
			charge_codeID=PriceDefine.ID_PRICECODE_GOLD_2000;
		}
		return charge_codeID;
	}
	
	
	/**
	 * Reads the name from text table 12: goldbar, coin, lightning, fist and the three basic
	 * tickets take entries 0 to 6, PRICE_TICKET entry 7 and PRICE_TICKET_PREMIUM entry 9.
	 * PRICE_MONEY and every other type return null, so callers must handle a missing name.
	 */
	public static String getString(int price_id) {
		String name = null;

		switch (price_id) {
		case PRICE_GOLDBAR:
			name = GlobalLoadText.LoadText(12,
					0);
			break;

		case PRICE_COIN:
			name = GlobalLoadText.LoadText(12,
					1);
			break;
		case PRICE_LIGHTNING:
			name = GlobalLoadText.LoadText(12,
					2);
			break;
		case PRICE_FIST:
			name = GlobalLoadText.LoadText(12,
					3);
			break;
		case PRICE_TICKET_PET:
			name = GlobalLoadText.LoadText(12,
					4);
			break;
		case PRICE_TICKET_COSTUME:
			name = GlobalLoadText.LoadText(12,
					5);
			break;
		case PRICE_TICKET_TOKEN:
			name = GlobalLoadText.LoadText(12,
					6);
			break;
        case PRICE_TICKET:
            name = GlobalLoadText.LoadText(12,
                    7);
            break;
		case PRICE_TICKET_PREMIUM:
            name = GlobalLoadText.LoadText(12,
                    9);
            break;
		}

		return name;
	}

	/**
	 * Shortage message from text table 2, entries 4 to 7 in the order goldbar, coin, lightning,
	 * fist; any other type, PRICE_MONEY included, returns null.
	 */
	public static BaseString getLackText(int price_id) {
		BaseString charge_string = null;

		switch (price_id) {
		case PRICE_GOLDBAR:
			charge_string = new BaseString(GlobalLoadText.LoadText(
					2,
					4));
			break;
		case PRICE_COIN:
			charge_string = new BaseString(GlobalLoadText.LoadText(
					2,
					5));
			break;
		case PRICE_LIGHTNING:
			charge_string = new BaseString(GlobalLoadText.LoadText(
					2,
					6));
			break;
		case PRICE_FIST:
			charge_string = new BaseString(GlobalLoadText.LoadText(
					2,
					7));
			break;
		}

		return charge_string;
	}

	/**
	 * CHARGE_OK reads entry 8 of text table 2 and CHARGE_MONEY entry 9; any other result value
	 * returns null.
	 */
	public static BaseString getChargeResult(int charge_result) {
		BaseString charge_string = null;

		switch (charge_result) {
		case PriceDefine.CHARGE_MONEY:
			charge_string = new BaseString(GlobalLoadText.LoadText(
					2,
					9));
			break;
		case PriceDefine.CHARGE_OK:
			charge_string = new BaseString(GlobalLoadText.LoadText(
					2,
					8));
			break;

		}

		return charge_string;
	}

	/**
	 * Slots 0 to 4 of ImgPriceIcon follow type codes 1 to 5, and slots 5 to 7 hold the pet,
	 * costume and token tickets, each premium variant sharing its basic ticket's slot.
	 * PRICE_TICKET and PRICE_TICKET_PREMIUM have no slot and return null.
	 */
	public static Gl2dImage getPriceImage(int price_id) {
		Gl2dImage img = null;

		switch (price_id) {
		case PriceDefine.PRICE_MONEY:
			img = GlobalImageMenu.ImgPriceIcon[0];
			break;
		case PriceDefine.PRICE_GOLDBAR:
			img = GlobalImageMenu.ImgPriceIcon[1];
			break;
		case PriceDefine.PRICE_COIN:
			img = GlobalImageMenu.ImgPriceIcon[2];
			break;
		case PriceDefine.PRICE_LIGHTNING:
			img = GlobalImageMenu.ImgPriceIcon[3];
			break;
		case PriceDefine.PRICE_FIST:
			img = GlobalImageMenu.ImgPriceIcon[4];
			break;
        case PriceDefine.PRICE_TICKET_PET_PREMIUM:
		case PriceDefine.PRICE_TICKET_PET:
			img = GlobalImageMenu.ImgPriceIcon[5];
			break;
        case PriceDefine.PRICE_TICKET_COSTUME_PREMIUM:    
		case PriceDefine.PRICE_TICKET_COSTUME:
			img = GlobalImageMenu.ImgPriceIcon[6];
			break;
        case PriceDefine.PRICE_TICKET_TOKEN_PREMIUM:
		case PriceDefine.PRICE_TICKET_TOKEN:
			img = GlobalImageMenu.ImgPriceIcon[7];
			break;
		}
		return img;
	}

	/**
	 * Gives a width only when getPriceImage yields an icon: PRICE_COIN gives 79, while
	 * PRICE_BOSS_TICKET, having no icon and no case, gives 0. PriceUnit scales this value before
	 * drawing.
	 */
	public static int getPriceImageWidth(int price_id) {
		int PRICEIMAGE_WIDTH = 0;

		Gl2dImage mImg = getPriceImage(price_id);

		if (mImg != null) {
			switch (price_id) {
			case PriceDefine.PRICE_MONEY:
				PRICEIMAGE_WIDTH = 57;
				break;
			case PriceDefine.PRICE_GOLDBAR:
				PRICEIMAGE_WIDTH = 72;
				break;
			case PriceDefine.PRICE_COIN:
				PRICEIMAGE_WIDTH = 79;
				break;
			case PriceDefine.PRICE_LIGHTNING:
				PRICEIMAGE_WIDTH = 69;
				break;
			case PriceDefine.PRICE_FIST:
				PRICEIMAGE_WIDTH = 54;
				break;
            case PriceDefine.PRICE_TICKET:    
			case PriceDefine.PRICE_TICKET_PET_PREMIUM:
            case PriceDefine.PRICE_TICKET_PET:
                PRICEIMAGE_WIDTH = 65;
                break;
            case PriceDefine.PRICE_TICKET_COSTUME_PREMIUM:    
            case PriceDefine.PRICE_TICKET_COSTUME:
                PRICEIMAGE_WIDTH = 65;
                break;
            case PriceDefine.PRICE_TICKET_TOKEN_PREMIUM:
            case PriceDefine.PRICE_TICKET_TOKEN:
                PRICEIMAGE_WIDTH = 65;
                break;
            }
		}

		return PRICEIMAGE_WIDTH;
	}

	/**
	 * Same gate as getPriceImageWidth: PRICE_FIST gives 65, each ticket icon with its premium
	 * variant gives 68, and any type without an icon gives 0.
	 */
	public static int getPriceImageHeight(int price_id) {
		int PRICEIMAGE_HEIGHT = 0;

		Gl2dImage mImg = getPriceImage(price_id);

		if (mImg != null) {
			switch (price_id) {
			case PriceDefine.PRICE_MONEY:
				PRICEIMAGE_HEIGHT = 62;
				break;
			case PriceDefine.PRICE_GOLDBAR:
				PRICEIMAGE_HEIGHT = 60;
				break;
			case PriceDefine.PRICE_COIN:
				PRICEIMAGE_HEIGHT = 55;
				break;
			case PriceDefine.PRICE_LIGHTNING:
				PRICEIMAGE_HEIGHT = 66;
				break;
			case PriceDefine.PRICE_FIST:
				PRICEIMAGE_HEIGHT = 65;
				break;
            case PriceDefine.PRICE_TICKET:    
			case PriceDefine.PRICE_TICKET_PET_PREMIUM:
            case PriceDefine.PRICE_TICKET_PET:
                PRICEIMAGE_HEIGHT = 68;
                break;
            case PriceDefine.PRICE_TICKET_COSTUME_PREMIUM:    
            case PriceDefine.PRICE_TICKET_COSTUME:
                PRICEIMAGE_HEIGHT = 68;
                break;
            case PriceDefine.PRICE_TICKET_TOKEN_PREMIUM:
            case PriceDefine.PRICE_TICKET_TOKEN:
                PRICEIMAGE_HEIGHT = 68;
                break;
			}
		}

		return PRICEIMAGE_HEIGHT;
	}

	/**
	 * PRICE_TICKET and the premium tickets return false here.
	 */
	public static boolean isTicketType(int price_id) {
		if (price_id == PRICE_TICKET_PET || price_id == PRICE_TICKET_COSTUME
				|| price_id == PRICE_TICKET_TOKEN)
			return true;

		return false;
	}

	/**
	 * Maps an index 0 to 5 to ascending counts 15, 30, 60, 120, 240 and 500; any other index
	 * yields 0.
	 */
	public static int getBossContinueTicketCount(int index) {
		int ticket_count = 0;
		switch (index) {
		case 0:
			ticket_count = 15;
			break;
		case 1:
			ticket_count = 30;
			break;
		case 2:
			ticket_count = 60;
			break;
		case 3:
			ticket_count = 120;
			break;
		case 4:
			ticket_count = 240;
			break;
		case 5:
			ticket_count = 500;
			break;
		default:
			break;
		}
		return ticket_count;
	}
	/**
	 * Goldbar, lightning and coin share one table: id 6 gives 10, 7 gives 20, 2 gives 150 and 1
	 * gives 300. Any other id, or another type such as PRICE_FIST, gives 0.
	 */
	public static int getBossContinueTicketCount(int type, int id) {
		int ticket_count = 0;
		switch (type) {
		case PRICE_GOLDBAR:
			switch (id) {
			case 7:
				ticket_count = 20;
				break;
			case 2:
				ticket_count = 150;
				break;
			case 1:
				ticket_count = 300;
				break;
			case 6:
				ticket_count = 10;
				break;
			}
			break;
		case PRICE_LIGHTNING:
			switch (id) {
			case 7:
				ticket_count = 20;
				break;
			case 2:
				ticket_count = 150;
				break;
			case 1:
				ticket_count = 300;
				break;
			case 6:
				ticket_count = 10;
				break;
			}
			break;
		case PRICE_COIN:
			switch (id) {
			case 7:
				ticket_count = 20;
				break;
			case 2:
				ticket_count = 150;
				break;
			case 1:
				ticket_count = 300;
				break;
			case 6:
				ticket_count = 10;
				break;
			}
			break;
		}
		return ticket_count;
	}
	

}
