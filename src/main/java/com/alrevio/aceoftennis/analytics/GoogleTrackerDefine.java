/*
 * Holds the fixed strings used as screen names, event categories, actions and labels for analytics
 * calls, plus static lookups that turn the game's integer codes into readable labels. Nothing here
 * keeps state; each lookup is a pure switch over its argument. Most lookups return null for any
 * code they do not list, so callers must handle a null label. The exceptions are
 * getItemCategoriString, getTransactionID and getSnapshotStatusCode, which always return a string.
 */
package com.alrevio.aceoftennis.analytics;

public class GoogleTrackerDefine
{
	/**
	 * Screen-name keys; each value is the literal string recorded for that screen.
	 */
	public static final String SCREEN_TITLE = "title";
	public static final String SCREEN_MENU_MAIN = "menu_main";
	public static final String SCREEN_COIN = "menu_coin";
	public static final String SCREEN_FREEPRESENT = "menu_freepresent";
	public static final String SCREEN_QUEST = "menu_quest";
	public static final String SCREEN_PROFILE = "menu_profile";

	public static final String SCREEN_WORLDTOUR_COOKIE = "menu_worldtour_cookie";
	public static final String SCREEN_WORLDTOUR_ASIATOWN = "menu_worldtour_asiatown";
	public static final String SCREEN_WORLDTOUR_MUSHROOM = "menu_worldtour_mushroom";
	public static final String SCREEN_WORLDTOUR_SANTORINI = "menu_worldtour_santorini";

	public static final String SCREEN_CHAMPIONSHIP = "menu_champioship";
	public static final String SCREEN_MULTIPLAY = "menu_multiplay";

	public static final String SCREEN_FIST = "menu_fist";
	public static final String SCREEN_LIGHTNING = "menu_lightning";

	public static final String SCREEN_REWARD = "menu_reward";


	public static final String SCREEN_SHOP_TOKEN = "menu_shop_token";
	public static final String SCREEN_SHOP_COSTUME = "menu_shop_costume";
	public static final String SCREEN_SHOP_PET = "menu_shop_pet";
	public static final String SCREEN_SHOP_EXP = "menu_shop_exp";
	public static final String SCREEN_SHOP_FULLSET = "menu_shop_fullset";
	public static final String SCREEN_SHOP_FULLSET_50 = "menu_shop_fullset_50%";
	public static final String SCREEN_SHOP_FULLSET_90 = "menu_shop_fullset_90%";

	public static final String SCREEN_CHARACTER_COSTUME = "menu_character_costume";
	public static final String SCREEN_CHARACTER_COSTUME_UPGRADE = "menu_character_costume_upgrade";
	public static final String SCREEN_CHARACTER_PET = "menu_character_pet";
	public static final String SCREEN_CHARACTER_PET_UPGRADE = "menu_character_pet_upgrade";

	public static final String SCREEN_MOREGAME = "menu_moregame";

	public static final String SCREEN_GAME_WORLDTOUR = "game_worldtour";
	public static final String SCREEN_GAME_CHAMPIONSHIP = "game_championshop";
	public static final String SCREEN_GAME_MULTIPLAY = "game_multiplay";
	public static final String SCREEN_GAME_AIPLAY = "game_aiplay";
	public static final String SCREEN_GAME_GUESTPLAY = "game_guestplay";


	public static final String SCREEN_GOLDBAR = "menu_goldbar";

	/**
	 * Event category keys, one per kind of event.
	 */
	public static final String EVENT_CATEGORY_CARD = "card";
	public static final String EVENT_CATEGORY_GAME = "game";
	public static final String EVENT_CATEGORY_ITEM = "item";

	/**
	 * Category values carry a two-digit numeric prefix, and some pairs share a prefix, for example
	 * PLAYGAME and PLAYWORLDTOUR both begin "02.". Keep the exact text when adding to or renaming
	 * these, since the value itself is what gets recorded.
	 */
	public static final String EVENT_CATEGORY_PLAYER = "01.quest_count_android";
	public static final String EVENT_CATEGORY_PLAYGAME = "02.quest_playgame_android";
	public static final String EVENT_CATEGORY_PLAYWORLDTOUR = "02.quest_worldtour_android";
	public static final String EVENT_CATEGORY_NEWBUYER = "03.quest_newbuyer_item_android";
	public static final String EVENT_CATEGORY_REBUYER = "03.quest_rebuyer_item_android";
	public static final String EVENT_CATEGORY_GETCARD = "04.quest_getcard_android";
	public static final String EVENT_CATEGORY_DELETECARD = "04.quest_deletecard_android";
	public static final String EVENT_CATEGORY_FUSION = "05.quest_fusion_android";
	public static final String EVENT_CATEGORY_UPGRADE = "05.quest_upgrade_android";
	public static final String EVENT_CATEGORY_GETITEM = "06.quest_getitem_android";	
	public static final String EVENT_CATEGORY_USEITEM = "06.quest_useitem_android";	
	public static final String EVENT_CATEGORY_AD = "07.advertisement_adroid";	
	public static final String EVENT_CATEGORY_FREE = "08.free_alarm_android";
	public static final String EVENT_CATEGORY_SNAPSHOT_OPEN = "09.snapshots_open_android";
	public static final String EVENT_CATEGORY_SNAPSHOT_CONFLICT = "10.snapshots_conflict_android";
	public static final String EVENT_CATEGORY_COMPLAIN = "11.complain_data_android";
	public static final String EVENT_CATEGORY_COMPLAIN_ACTION = "12.complain_action_android";
	public static final String EVENT_CATEGORY_PLAYCOUNT = "13.playcount";
	public static final String EVENT_LOG = "14.log";
	public static final String EVENT_ERROR = "15.error";
	public static final String EVENT_CATEGORY_PROMOTION = "16.promotion_android";
	
	
	public static final String BANNER_MOREGAME = "banner_moregame";
	public static final String PAGE_MOREGAME = "page_moregame";	

	/**
	 * Action values. ACTION_SHOW and PROMOTION_SHOW hold the same string "show", as do
	 * ACTION_CLICK and PROMOTION_CLICK, so events using either constant are indistinguishable by
	 * action.
	 */
	public static final String ACTION_SHOW = "show";
	public static final String ACTION_CLICK = "click";
	public static final String ACTION_ON = "on";
	public static final String ACTION_OFF = "off";
	
	/**
	 * Labels naming where an item was gained (GETITEM_) or what it was spent on (USEITEM_).
	 */
	public static final String GETITEM_COIN_QUEST = "coin_quest";
	public static final String GETITEM_COIN_FREE = "coin_free";
	public static final String GETITEM_COIN_DAILY = "coin_daily";
	public static final String GETITEM_COIN_SELLCARD = "coin_sellcard";
	public static final String GETITEM_COIN_SELLTOKEN = "coinselltoken";
	public static final String GETITEM_COIN_WORLDTOUR = "coin_worldtour";
	public static final String GETITEM_COIN_CHALLENGE = "coin_challenge";

	public static final String GETITEM_TICKET_QUEST = "ticket_quest";
	public static final String GETITEM_TICKET_FREE = "ticket_free";
	public static final String GETITEM_TICKET_DAILY = "ticket_daily";
	public static final String GETITEM_PREMIUM_TICKET_FREE = "premium_ticket_free";

	public static final String GETITEM_GOLDBAR_QUEST = "goldbar_quest";
	public static final String GETITEM_GOLDBAR_FREE = "goldbar_free";
	public static final String GETITEM_GOLDBAR_CHAMPIONSHIPRANKING = "goldbar_championship_ranking";
	public static final String GETITEM_GOLDBAR_MULTIPLAYRANING = "goldbar_multiplay_ranking";
	
	public static final String GETITEM_CARD_WORLDTOUR = "card_worldtour";

	public static final String GETITEM_FIST_QUEST = "fist_quest";
	public static final String GETITEM_LIGHTNING_QUEST = "lightning_quest";

	public static final String USEITEM_COIN_BUYEXP = "coin_buy_exp";
	public static final String USEITEM_COIN_BUYTOKEN_NORMAL = "coin_buy_token_normal";
	public static final String USEITEM_COIN_BUYCOSTUME_NORMAL = "coin_buy_costume_normal";
	public static final String USEITEM_COIN_CARDUPGRADE = "coin_cardupgrade";
	public static final String USEITEM_COIN_BUYPET_NORMAL = "coin_buy_pet_normal";
	
	public static final String USEITEM_GOLDBAR_BUYTOKEN_NORMAL = "goldbar_buy_token_normal";
	public static final String USEITEM_GOLDBAR_BUYPET_NORMAL = "goldbar_buy_pet_normal";
	public static final String USEITEM_GOLDBAR_BUYCOIN = "goldbar_buy_coin";
	public static final String USEITEM_GOLDBAR_OPENONEMORE = "goldbar_open_onemorebox";
	public static final String USEITEM_GOLDBAR_BUYFIST = "goldbar_buy_fist";
	public static final String USEITEM_GOLDBAR_BUYLIGHTNING = "goldbar_buy_lightning";
	public static final String USEITEM_GOLDBAR_BUYCOSTUME_NORMAL = "goldbar_buy_costume_normal";

	public static final String ADMOB_BANNER_FREE = "banner_free";
	public static final String ADMOB_BANNER_QUEST = "banner_quest";
	public static final String ADMOB_BANNER_REWARD = "banner_reward";
	public static final String ADMOB_BANNER_OPTION = "banner_option";
	public static final String ADMOB_FULL_FREE = "full_free";
	public static final String ADMOB_FULL_GAME = "full_game";
	public static final String ADMOB_MEDIUM_EXIT = "medium_exit";

	/**
	 * Play-count labels: the first group names the counting period, the second the game mode.
	 */
	public static final String PLAYCOUNT_ONCE = "once";
	public static final String PLAYCOUNT_DAILY = "daily";
	public static final String PLAYCOUNT_TOTAL = "total";
	
	public static final String PLAYCOUNT_WORLDTOUR = "worldtour";
	public static final String PLAYCOUNT_CHAMPIONSHIP = "championship";
	public static final String PLAYCOUNT_MULTIPLAY = "multiplay";

	public static final String PROMOTION_SHOW = "show";
	public static final String PROMOTION_CLICK = "click";
	
	/**
	 * Maps play type codes 1 to 5 to an English mode name; any other code, including 0, returns
	 * null.
	 */
	public static String getPlayTypeString(int play_type)
	{
		String play_type_name = null;
		switch (play_type)
		{
		case 1:
			play_type_name = "WorldTour";
			break;
		case 2:
			play_type_name = "Championship";
			break;
		case 3:
			play_type_name = "MultiPlay";
			break;
		case 4:
			play_type_name = "AI_Play";
			break;
		case 5:
			play_type_name = "Guest_Play";
			break;
		}
		return play_type_name;
	}

	/**
	 * Builds a world-tour label as "<stage+1>-<game+1>. " followed by a place name chosen by
	 * stage. Stage 1, game 4 gives the prefix "2-5. ". Only stages 0 to 3 are listed; any other
	 * stage returns null. The round argument does not affect the result.
	 */
	public static String getWorldTourNameString(int stage, int game, int round)
	{
		String world_tour_name = null;
		switch (stage)
		{
		case 0:
			world_tour_name = (stage + 1) + "-" + (game + 1) + ". 산토리니";
			break;
		case 1:
			world_tour_name = (stage + 1) + "-" + (game + 1) + ". 버섯마을";
			break;
		case 2:
			world_tour_name = (stage + 1) + "-" + (game + 1) + ". 과자마을";
			break;
		case 3:
			world_tour_name = (stage + 1) + "-" + (game + 1) + ". 아시아타운";
			break;
		}
		return world_tour_name;
	}

	/**
	 * Appends item_count directly to the item word chosen by item_type, with no space. Only types
	 * 2 to 5 are listed; other types return null even when the count is valid.
	 */
	public static String getAssetNameString(int item_type, int item_count)
	{
		String asset_name = null;
		switch (item_type)
		{
		case 2:
			asset_name = "골드바" + item_count + "개";
			break;
		case 3:
			asset_name = "코인" + item_count + "개";
			break;
		case 4:
			asset_name = "번개" + item_count + "개";
			break;
		case 5:
			asset_name = "주먹" + item_count + "개";
			break;
		}
		return asset_name;
	}

	/**
	 * Uses a nested switch: lottery_type (2, 3 or 4) picks the item family, then item_type picks
	 * the pack or currency variant. Item types 6 and 7 share one label. An unlisted value at
	 * either level returns null, so lottery_type 2 with item_type 3 returns null.
	 */
	public static String getLotteryNameString(int lottery_type, int item_type)
	{
		String lottery_name = null;
		switch (lottery_type)
		{
		case 2:
			switch(item_type)
			{
			case 1:
				lottery_name = "코스튬 프리미엄 팩 뽑기권";		
				break;
			case 2:
				lottery_name = "코스튬 일반 팩 뽑기권";		
				break;
			case 6:
			case 7:
				lottery_name = "코스튬 뽑기권(현금)";
				break;
			case 8:
				lottery_name = "코스튬 뽑기권(코인)";
				break;
			case 9:
				lottery_name = "코스튬 뽑기권(골드바)";
				break;
			}
			break;
		case 3:
			switch(item_type)
			{
			case 1:
				lottery_name = "펫 프리미엄 팩 뽑기권";		
				break;
			case 2:
				lottery_name = "펫 일반 팩 뽑기권";		
				break;
			case 6:
			case 7:
				lottery_name = "펫 뽑기권(현금)";
				break;
			case 8:
				lottery_name = "펫 뽑기권(코인)";
				break;
			case 9:
				lottery_name = "펫 뽑기권(골드바)";
				break;
			}
			break;
		case 4:
			switch(item_type)
			{
			case 1:
				lottery_name = "증표 프리미엄 팩 뽑기권";		
				break;
			case 2:
				lottery_name = "증표 일반 팩 뽑기권";		
				break;
			case 6:
			case 7:
				lottery_name = "증표 뽑기권(현금)";
				break;
			case 8:
				lottery_name = "증표 뽑기권(코인)";
				break;
			case 9:
				lottery_name = "증표 뽑기권(골드바)";
				break;
			}
			break;
		}
		return lottery_name;
	}

	/**
	 * Maps experience-boost codes 16 to 21 to fixed labels; any other code returns null.
	 */
	public static String getExpUpString(int exp_type)
	{
		String exp_up_name = null;
		switch (exp_type)
		{
		case 16:
			exp_up_name = "경험치(7일)";
			break;
		case 17:
			exp_up_name = "경험치(3일)";
			break;
		case 18:
			exp_up_name = "경험치(1일)";
			break;
		case 19:
			exp_up_name = "경험치(7시간)";
			break;
		case 20:
			exp_up_name = "경험치(3시간)";
			break;
		case 21:
			exp_up_name = "경험치(1시간)";
			break;
		}
		return exp_up_name;
	}

	/**
	 * Appends star_level to the part word chosen by type, then adds a fixed suffix. For example,
	 * type 4 with star_level 3 gives that word followed by "3" and the suffix. Types outside 1 to
	 * 7 return null.
	 */
	public static String getCardStrng(int type, int star_level)
	{
		String card_name = null;
		switch (type)
		{
		case 1:
			card_name = "펫" + star_level + "성";
			break;
		case 2:
			card_name = "모자" + star_level + "성";
			break;
		case 3:
			card_name = "의상" + star_level + "성";
			break;
		case 4:
			card_name = "라켓" + star_level + "성";
			break;
		case 5:
			card_name = "장갑" + star_level + "성";
			break;
		case 6:
			card_name = "신발" + star_level + "성";
			break;
		case 7:
			card_name = "증표" + star_level + "성";
			break;
		}
		return card_name;
	}

	/**
	 * Builds an ID from the prefix "O_" and the current wall-clock milliseconds. Uniqueness
	 * depends only on the clock, so two calls within the same millisecond return equal strings.
	 */
	public static String getTransactionID()
	{
		String transaction_id = "O_";
		long cur_time = System.currentTimeMillis();
		return transaction_id + cur_time;
	}

	/**
	 * Never returns null: item_type 2 selects the second label, and every other value, including 0
	 * and negatives, keeps the default first label.
	 */
	public static String getItemCategoriString(int item_type)
	{
		String string = "뽑기권";
		if (item_type == 2)
		{
			string = "골드바";
		}
		return string;
	}

	/**
	 * Charge codes 35 to 40 map to product names; any other code returns null.
	 * getEcommerceCategori accepts exactly the same six codes, so the two methods agree on when a
	 * product is known.
	 */
	public static String getEcommerceItemName(int chargecodeID)
	{
		String product_name = null;
		switch (chargecodeID)
		{
		case 35:
			product_name = "골드바 25개";
			break;
		case 36:
			product_name = "골드바 60개";
			break;
		case 37:
			product_name = "골드바 150개";
			break;
		case 38:
			product_name = "골드바 500개";
			break;
		case 39:
			product_name = "골드바 950개";
			break;
		case 40:
			product_name = "골드바 2,000개";
			break;
		}
		return product_name;
	}

	/**
	 * Every charge code from 35 to 40 falls through to the single category "Gold New"; any other
	 * code returns null.
	 */
	public static String getEcommerceCategori(int chargecodeID)
	{
		String product_categori = null;
		switch (chargecodeID)
		{
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
			product_categori = "Gold New";
			break;
		}
		return product_categori;
	}

	/**
	 * Maps quest indexes 0 to 46 to labels whose two-digit prefix is the index plus one. Index 5
	 * gives a label starting "06.", and index 46 gives "47.". Any index outside 0 to 46 returns
	 * null.
	 */
	public static String getQuestName(int quest_num)
	{
		String quest_name = null;
		switch (quest_num)
		{
		case 0:
			quest_name = "01.월드투어우승1-3";
			break;
		case 1:
			quest_name = "02.맥스서브2";
			break;
		case 2:
			quest_name = "03.챔피언십승리1";
			break;
		case 3:
			quest_name = "04.복식승리2";
			break;
		case 4:
			quest_name = "05.월드투어우승1-6";
			break;
		case 5:
			quest_name = "06.승리5";
			break;
		case 6:
			quest_name = "07.코인700";
			break;
		case 7:
			quest_name = "08.월드투어우승1-9";
			break;
		case 8:
			quest_name = "09.멀티플레이1";
			break;
		case 9:
			quest_name = "10.스킬5";
			break;
		case 10:
			quest_name = "11.월드투어우승1-12";
			break;
		case 11:
			quest_name = "12.복식승리3";
			break;
		case 12:
			quest_name = "13.챔피언십승리2";
			break;
		case 13:
			quest_name = "14.월드투어우승2-4";
			break;
		case 14:
			quest_name = "15.승리5";
			break;
		case 15:
			quest_name = "16.코인1500";
			break;
		case 16:
			quest_name = "17.월드투어우승2-7";
			break;
		case 17:
			quest_name = "18.스킬5";
			break;
		case 18:
			quest_name = "19.월드투어도전3";
			break;
		case 19:
			quest_name = "20.복식승리3";
			break;
		case 20:
			quest_name = "21.승리5";
			break;
		case 21:
			quest_name = "22.코인2000";
			break;
		case 22:
			quest_name = "23.월드투어우승2-11";
			break;
		case 23:
			quest_name = "24.맥스서브3";
			break;
		case 24:
			quest_name = "25.월드투어도전4";
			break;
		case 25:
			quest_name = "26.복식승리4";
			break;
		case 26:
			quest_name = "27.월드투어우승2-16";
			break;
		case 27:
			quest_name = "28.승리5";
			break;
		case 28:
			quest_name = "29.코인2500";
			break;
		case 29:
			quest_name = "30.월드투어우승3-7";
			break;
		case 30:
			quest_name = "31.스킬6";
			break;
		case 31:
			quest_name = "32.멀티플레이2";
			break;
		case 32:
			quest_name = "33.복식승리4";
			break;
		case 33:
			quest_name = "34.챔피언십승리3";
			break;
		case 34:
			quest_name = "35.승리6";
			break;
		case 35:
			quest_name = "36.코인4000";
			break;
		case 36:
			quest_name = "37.월드투어우승3-13";
			break;
		case 37:
			quest_name = "38.맥스서브5";
			break;
		case 38:
			quest_name = "39.월드투어도전5";
			break;
		case 39:
			quest_name = "40.복식우승5";
			break;
		case 40:
			quest_name = "41.챔피언십승리4";
			break;
		case 41:
			quest_name = "42.승리7";
			break;
		case 42:
			quest_name = "43.월드투어우승3-20";
			break;
		case 43:
			quest_name = "44.도전과제10";
			break;
		case 44:
			quest_name = "45.도전과제20";
			break;
		case 45:
			quest_name = "46.연속출석7";
			break;
		case 46:
			quest_name = "47.퀘스트종료";
			break;
		
		}
		return quest_name;
	}
	
	/**
	 * Prefixes the raw code with "StatusCode_" without range checking, so 4 gives "StatusCode_4"
	 * and -1 gives "StatusCode_-1".
	 */
	public static final String getSnapshotStatusCode(int statusCode)
	{
		return "StatusCode_" + statusCode;
	}
}
