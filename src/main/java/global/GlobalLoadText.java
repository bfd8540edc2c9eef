/*
 * Loads one localized UI string from a text category and an entry index. getFile picks the .bar
 * asset name for that category and language, and getOffset reads the entry's position from the
 * matching per-language offset class. RmAssetsStatic.LoadText then reads the string at that
 * position, and change rewrites the in-game currency term for the language. LoadText uses the
 * language GlobalLanguage currently reports, while LoadKoreanText always uses the Korean tables.
 * The class holds no state, and both entry points pass a single language code to every step so
 * that the offset is applied to the file it belongs to.
 */
package global;

import com.solmerex.resmanager.RmAssetsStatic;
import com.solmerex.wipi.WipiTools;

import cyvarel.TXT_BATTLE;
import cyvarel.TXT_BATTLE_CN;
import cyvarel.TXT_BATTLE_EN;
import cyvarel.TXT_BATTLE_JP;
import cyvarel.TXT_BUYWINDOW;
import cyvarel.TXT_BUYWINDOW_CN;
import cyvarel.TXT_BUYWINDOW_EN;
import cyvarel.TXT_BUYWINDOW_JP;
import cyvarel.TXT_CARD;
import cyvarel.TXT_CARD_CN;
import cyvarel.TXT_CARD_EN;
import cyvarel.TXT_CARD_JP;
import cyvarel.TXT_CHARACTER;
import cyvarel.TXT_CHARACTER_CARD;
import cyvarel.TXT_CHARACTER_CARD_CN;
import cyvarel.TXT_CHARACTER_CARD_EN;
import cyvarel.TXT_CHARACTER_CARD_JP;
import cyvarel.TXT_CHARACTER_CN;
import cyvarel.TXT_CHARACTER_EN;
import cyvarel.TXT_CHARACTER_JP;
import cyvarel.TXT_CHARACTER_TOKEN;
import cyvarel.TXT_CHARACTER_TOKEN_CN;
import cyvarel.TXT_CHARACTER_TOKEN_EN;
import cyvarel.TXT_CHARACTER_TOKEN_JP;
import cyvarel.TXT_CHARACTER_UPGRADE;
import cyvarel.TXT_CHARACTER_UPGRADE_CN;
import cyvarel.TXT_CHARACTER_UPGRADE_EN;
import cyvarel.TXT_CHARACTER_UPGRADE_JP;
import cyvarel.TXT_DIALOG_ANDROID;
import cyvarel.TXT_DIALOG_ANDROID_CN;
import cyvarel.TXT_DIALOG_ANDROID_EN;
import cyvarel.TXT_DIALOG_ANDROID_JP;
import cyvarel.TXT_FACEBOOK;
import cyvarel.TXT_FACEBOOK_CN;
import cyvarel.TXT_FACEBOOK_EN;
import cyvarel.TXT_FACEBOOK_JP;
import cyvarel.TXT_FRIENDWINDOW;
import cyvarel.TXT_FRIENDWINDOW_CN;
import cyvarel.TXT_FRIENDWINDOW_EN;
import cyvarel.TXT_FRIENDWINDOW_JP;
import cyvarel.TXT_LOTTERY;
import cyvarel.TXT_LOTTERY_CN;
import cyvarel.TXT_LOTTERY_EN;
import cyvarel.TXT_LOTTERY_JP;
import cyvarel.TXT_MAIL;
import cyvarel.TXT_MAIL_CN;
import cyvarel.TXT_MAIL_EN;
import cyvarel.TXT_MAIL_JP;
import cyvarel.TXT_MENU_PRICE;
import cyvarel.TXT_MENU_PRICE_CN;
import cyvarel.TXT_MENU_PRICE_EN;
import cyvarel.TXT_MENU_PRICE_JP;
import cyvarel.TXT_MENU_QUEST;
import cyvarel.TXT_MENU_QUEST_CN;
import cyvarel.TXT_MENU_QUEST_EN;
import cyvarel.TXT_MENU_QUEST_JP;
import cyvarel.TXT_MENU_REWARD;
import cyvarel.TXT_MENU_REWARD_CN;
import cyvarel.TXT_MENU_REWARD_EN;
import cyvarel.TXT_MENU_REWARD_JP;
import cyvarel.TXT_MENU_TIP;
import cyvarel.TXT_MENU_TIP_CN;
import cyvarel.TXT_MENU_TIP_EN;
import cyvarel.TXT_MENU_TIP_JP;
import cyvarel.TXT_MISSION;
import cyvarel.TXT_MISSION_CN;
import cyvarel.TXT_MISSION_EN;
import cyvarel.TXT_MISSION_JP;
import cyvarel.TXT_NOTICE;
import cyvarel.TXT_NOTICE_EN;
import cyvarel.TXT_OPTION;
import cyvarel.TXT_OPTION_CN;
import cyvarel.TXT_OPTION_EN;
import cyvarel.TXT_OPTION_JP;
import cyvarel.TXT_PROFILE;
import cyvarel.TXT_PROFILE_CN;
import cyvarel.TXT_PROFILE_EN;
import cyvarel.TXT_PROFILE_JP;
import cyvarel.TXT_TOURNAMENT;
import cyvarel.TXT_TOURNAMENT_CN;
import cyvarel.TXT_TOURNAMENT_EN;
import cyvarel.TXT_TOURNAMENT_JP;
import cyvarel.TXT_TUTORIAL_MENU;
import cyvarel.TXT_TUTORIAL_MENU_CN;
import cyvarel.TXT_TUTORIAL_MENU_EN;
import cyvarel.TXT_TUTORIAL_MENU_JP;
import cyvarel.TXT_WORLDTOUR;
import cyvarel.TXT_WORLDTOUR_CN;
import cyvarel.TXT_WORLDTOUR_EN;
import cyvarel.TXT_WORLDTOUR_JP;

public class GlobalLoadText {
	//텍스트
	public static final int BATTLE = 1; 
	/**
	 * Category ids passed as file_id, running 1 to 23 with no gaps. Each value is a case label in
	 * both getFile and getOffset, so repeating a value would not compile. A new category needs a
	 * branch in both switches plus its asset and offset class. Without them getFile returns null
	 * and getOffset returns 0 for that id.
	 */
	public static final int BUYWINDOW = 2; 
	public static final int CHARACTER = 3; 
	public static final int CHARACTER_CARD = 4; 
	public static final int CHARACTER_TOKEN = 5; 
	public static final int CHARACTER_UPGRADE = 6; 
	public static final int DIALOG = 7;
	public static final int FACEBOOK = 8;
	public static final int FRIENDWINDOW = 9;
	public static final int LOTTERY = 10; 
	public static final int MAIL = 11; 
	public static final int MENU_PRICE = 12; 
	public static final int MENU_QUEST = 13; 
	public static final int MENU_REWARD = 14; 
	public static final int MENU_TIP = 15; 
	public static final int OPTION = 16; 
	public static final int PROFILE = 17; 
	public static final int TUTORIAL_MENU = 18; 
	public static final int WORLDTOUR = 19; 
	public static final int TOURNAMENT = 20; 
	public static final int CARD = 21; 
	public static final int MISSION = 22; 
	public static final int NOTICE = 23; 
	
	/**
	 * Returns entry index of category file_id in the currently selected language. The language
	 * code is read once into a local and handed to getFile, getOffset and change, so all three
	 * agree even if the setting changes between steps. Example: LoadText(BATTLE, 3) with Japanese
	 * selected reads txt_battle_jp.bar at TXT_BATTLE_JP.offset[3], then applies the Japanese
	 * replacements.
	 */
	public static String LoadText(int file_id, int index) {
		String file_name = "";// LoadText에 사용할 파일 이름
		int offset = 0; // LoadText에 사용할 Offset
		
		//현재 설정된 언어
		int language_code = GlobalLanguage.getLanguageCode();
		
		//해당 언어의 파일이름과 Offset을 가져옵니다.
		file_name = getFile(language_code, file_id);
		// The index is used directly as a Java array subscript. A negative index, or one at or
		// past the table length, throws ArrayIndexOutOfBoundsException here, before any asset is
		// opened.
		offset = getOffset(language_code, file_id, index);

		// The offset is passed through unchanged. A file_id that matched no case in the switches
		// arrives here with a null file name and offset 0.
		String text = RmAssetsStatic.LoadText(file_name,offset);
		
		// Replacement runs on every string loaded through this path, for every category. It uses
		// the same language code as the lookup, so the substitution rules match the language the
		// text was read in.
		text = change(text, language_code);
		
		return text;
	}
	/**
	 * Same pipeline as LoadText, but pinned to LANGUAGE_KR. It returns the Korean entry and
	 * applies the Korean replacement whichever language is currently selected.
	 */
	public static String LoadKoreanText(int file_id, int index) {
		String file_name = "";
		int offset = 0;
		
		//한국어 텍스트
		int language_code = GlobalLanguage.LANGUAGE_KR;
		
		// Both lookups receive the Korean code, which selects the file names with no language
		// suffix and the TXT_ offset classes with no suffix.
		file_name = getFile(language_code, file_id);
		offset = getOffset(language_code, file_id, index);

		String text = RmAssetsStatic.LoadText(file_name,offset);
		
		// The Korean substitution rule is applied here too, so Korean text from this method
		// carries the same currency wording as Korean text from LoadText.
		text = change(text, language_code);
		
		return text;
	}
	/**
	 * Applies a fixed list of literal substitutions chosen by language code, replacing the
	 * gold-bar currency wording with the diamond wording. Korean, Japanese and Chinese each have a
	 * branch. Every other code, including unknown ones, gets the English rules, matching the
	 * English fallback in getFile and getOffset. The method is public, so callers can also run it
	 * on text that was not loaded through this class.
	 */
	public static String change(String text, int language_code){
		//다른국가에서 용어가 이상한 곳 변경을 위해 사용
		
		if(language_code == GlobalLanguage.LANGUAGE_KR){
			 text = WipiTools.Replace(text,"골드바", "다이아");
		}else if(language_code == GlobalLanguage.LANGUAGE_JP){
			 // Two Japanese spellings are handled, one with an extra long-vowel mark in the
			 // middle. Both map to the same substitute, so either spelling in the asset text ends
			 // up identical.
			 text = WipiTools.Replace(text, "ゴールドバー", "ダイヤモンド");
			 text = WipiTools.Replace(text, "ゴールドーバー", "ダイヤモンド");
		}else if(language_code == GlobalLanguage.LANGUAGE_CN){
			text = WipiTools.Replace(text, "金条", "鑽石");
		}else{
			 // The English rules run in this order, and each works on the output of the one
			 // before, so an earlier rule can consume text a later rule would have matched.
			 // Example: "Gold bars" becomes "Diamonds" through this first rule, because the
			 // trailing s is carried along. "Gold bar(s)" becomes "Diamond(s)" the same way.
			 text = WipiTools.Replace(text, "Gold bar", "Diamond"); 
			 // Must run before the "gold bar" rule on the next line. "5 bars of gold bar" becomes
			 // "5 diamonds" here. Running "gold bar" first would leave "5 bars of diamond", which
			 // this rule would no longer match.
			 text = WipiTools.Replace(text, "bars of gold bar", "diamonds");
			 // Lowercase form with a space. Plural text such as "gold bars" is already turned into
			 // "diamonds" by this rule, since the suffix stays behind it.
			 text = WipiTools.Replace(text, "gold bar", "diamond");
			 // The parenthesised form comes before the bare "Goldbar" rule. With either order,
			 // "Goldbar(s)" ends up as "Diamond(s)", since the "(s)" suffix is carried along.
			 text = WipiTools.Replace(text, "Goldbar(s)", "Diamond(s)");
			 text = WipiTools.Replace(text, "Goldbar", "Diamond");
			 text = WipiTools.Replace(text, "Gold bar(s)", "Diamond(s)");
			 text = WipiTools.Replace(text, "Gold bars", "Diamonds");
			 // Lowercase spelling without a space, separate from the spaced "gold bar" rule above.
			 // "goldbars" becomes "diamonds" here by the same suffix carry-over.
			 text = WipiTools.Replace(text, "goldbar", "diamond");
			 text = WipiTools.Replace(text, "gold bars", "diamonds");
			 // Upper-case spelling with its own rule and an upper-case substitute, so the case of
			 // the original word is kept in the result.
			 text = WipiTools.Replace(text, "GOLDBAR", "DIAMOND");
		}

		return text;
	}
	/**
	 * Maps a category and a language to an asset file name. Korean uses the base name with no
	 * suffix, Japanese and Chinese append _jp and _cn, and every other language code falls back to
	 * the _en file. The branching must stay in step with getOffset, which picks the offset table
	 * for the same pair.
	 */
	private static String getFile(int language_code, int file_id){
		
		// Starts as null, and a file_id that matches no outer case is returned as null.
		String file_name = null;
		// The outer switch picks the category and the inner switch picks the language. Every inner
		// switch has a default, so any of the 23 known categories yields a non-null name for any
		// language code.
		switch (file_id) {
			case BATTLE:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_battle.bar";				break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_battle_jp.bar";			break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_battle_cn.bar";			break;
				// Any language code other than Korean, Japanese or Chinese lands here and gets the
				// English asset.
				default:
								file_name = "txt_battle_en.bar";
								break;
				}
				break;
			
			case BUYWINDOW:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_buywindow.bar";			break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_buywindow_jp.bar";			break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_buywindow_cn.bar";			break;
				default:
								file_name = "txt_buywindow_en.bar";
								break;
				}
				break;
				
			case CHARACTER:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_character.bar";			break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_character_jp.bar";			break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_character_cn.bar";			break;
				default:
								file_name = "txt_character_en.bar";
								break;
				}
				break;
				
			case CHARACTER_CARD:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_character_card.bar";		break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_character_card_jp.bar";	break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_character_card_cn.bar";	break;
				default:
								file_name = "txt_character_card_en.bar";
								break;
				}
				break;
				
			case CHARACTER_TOKEN:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_character_token.bar";		break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_character_token_jp.bar";	break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_character_token_cn.bar";	break;
				default:
								file_name = "txt_character_token_en.bar";
								break;
				}
				break;
				
			case CHARACTER_UPGRADE:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_character_upgrade.bar";		break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_character_upgrade_jp.bar";		break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_character_upgrade_cn.bar";		break;
				default:
								file_name = "txt_character_upgrade_en.bar";
								break;
				}
				break;
				
			// The dialog category reads assets named txt_dialog_android rather than txt_dialog, in
			// line with the TXT_DIALOG_ANDROID offset classes getOffset uses for the same id.
			case DIALOG:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_dialog_android.bar";		break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_dialog_android_jp.bar";	break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_dialog_android_cn.bar";	break;
				default:
								file_name = "txt_dialog_android_en.bar";
								break;
				}
				break;
				
			case FACEBOOK:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_facebook.bar";		break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_facebook_jp.bar";	break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_facebook_cn.bar";	break;
				default:
								file_name = "txt_facebook_en.bar";
								break;
				}
				break;
				
			case FRIENDWINDOW:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_friendwindow.bar";		break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_friendwindow_jp.bar";	break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_friendwindow_cn.bar";	break;
				default:
								file_name = "txt_friendwindow_en.bar";
								break;
				}
				break;
				
			case LOTTERY:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_lottery.bar";			break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_lottery_jp.bar";		break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_lottery_cn.bar";		break;
				default:
								file_name = "txt_lottery_en.bar";
								break;
				}
				break;
				
			case MAIL:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_mail.bar";			break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_mail_jp.bar";		break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_mail_cn.bar";		break;
				default:
								file_name = "txt_mail_en.bar";
								break;
				}
				break;
				
			case MENU_PRICE:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_menu_price.bar";		break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_menu_price_jp.bar";	break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_menu_price_cn.bar";	break;
				default:
								file_name = "txt_menu_price_en.bar";
								break;
				}
				break;
				
			case MENU_QUEST:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_menu_quest.bar";		break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_menu_quest_jp.bar";	break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_menu_quest_cn.bar";	break;
				default:
								file_name = "txt_menu_quest_en.bar";
								break;
				}
				break;
				
			case MENU_REWARD:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_menu_reward.bar";		break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_menu_reward_jp.bar";	break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_menu_reward_cn.bar";	break;
				default:
								file_name = "txt_menu_reward_en.bar";
								break;
				}
				break;
				
			case MENU_TIP:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_menu_tip.bar";		break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_menu_tip_jp.bar";	break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_menu_tip_cn.bar";	break;
				default:
								file_name = "txt_menu_tip_en.bar";
								break;
				}
				break;
				
			case OPTION:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_option.bar";			break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_option_jp.bar";		break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_option_cn.bar";		break;
				default:
								file_name = "txt_option_en.bar";
								break;
				}
				break;
				
			case PROFILE:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_profile.bar";		break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_profile_jp.bar";	break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_profile_cn.bar";	break;
				default:
								file_name = "txt_profile_en.bar";
								break;
				}
				break;
				
			case TUTORIAL_MENU:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_tutorial_menu.bar";		break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_tutorial_menu_jp.bar";		break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_tutorial_menu_cn.bar";		break;
				default:
								file_name = "txt_tutorial_menu_en.bar";
								break;
				}
				break;
				
			case WORLDTOUR:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_worldtour.bar";		break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_worldtour_jp.bar";		break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_worldtour_cn.bar";		break;
				default:
								file_name = "txt_worldtour_en.bar";
								break;
				}
				break;
				
			case TOURNAMENT:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_tournament.bar";		break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_tournament_jp.bar";		break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_tournament_cn.bar";		break;
				default:
								file_name = "txt_tournament_en.bar";
								break;
				}
				break;
			// CARD and MISSION follow the same base, _jp, _cn and _en naming as the categories
			// above.
			case CARD:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_card.bar";		break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_card_jp.bar";		break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_card_cn.bar";		break;
				default:
								file_name = "txt_card_en.bar";
								break;
				}
				break;
				
			case MISSION:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_mission.bar";		break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_mission_jp.bar";		break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_mission_cn.bar";		break;
				default:
								file_name = "txt_mission_en.bar";
								break;
				}
				break; 
			case NOTICE:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			file_name = "txt_notice.bar";		break;
				case GlobalLanguage.LANGUAGE_JP:			file_name = "txt_notice_jp.bar";		break;
				case GlobalLanguage.LANGUAGE_CN:			file_name = "txt_notice_cn.bar";		break;
				default:
								file_name = "txt_notice_en.bar";
								break;
				}
				break;
		}
		return file_name;
		
	}
	
	/**
	 * Returns where entry index starts inside the file getFile chose. It reads the offset array of
	 * the TXT_ class for the given category and language. The outer and inner switches use the
	 * same constants as getFile, so each default reads the English table just as getFile defaults
	 * to the _en asset.
	 */
	private static int getOffset(int language_code, int file_id, int index){
		// Zero is what comes back for a file_id that matches no case. In that case no offset array
		// is touched, so an out-of-range index raises no exception.
		int offset = 0;

		// Each branch indexes a different array, and the arrays can differ in length. An index
		// valid for one language's table is therefore only known to be valid for another if those
		// tables are built with matching lengths.
		switch (file_id) {
			case BATTLE:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_BATTLE.offset[index];			break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_BATTLE_JP.offset[index];		break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_BATTLE_CN.offset[index];		break;
				// Any language code other than Korean, Japanese or Chinese reads the English
				// offset table, matching the _en file chosen by getFile.
				default:
								offset = TXT_BATTLE_EN.offset[index];
								break;
				}
				break;
			
			case BUYWINDOW:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_BUYWINDOW.offset[index];		break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_BUYWINDOW_JP.offset[index];	break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_BUYWINDOW_CN.offset[index];	break;
				default:
								offset = TXT_BUYWINDOW_EN.offset[index];
								break;
				}
				break;
				
			case CHARACTER:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_CHARACTER.offset[index];		break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_CHARACTER_JP.offset[index];	break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_CHARACTER_CN.offset[index];	break;
				default:
								offset = TXT_CHARACTER_EN.offset[index];
								break;
				}
				break;
				
			case CHARACTER_CARD:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_CHARACTER_CARD.offset[index];			break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_CHARACTER_CARD_JP.offset[index];		break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_CHARACTER_CARD_CN.offset[index];		break;
				default:
								offset = TXT_CHARACTER_CARD_EN.offset[index];
								break;
				}
				break;
				
			case CHARACTER_TOKEN:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_CHARACTER_TOKEN.offset[index];			break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_CHARACTER_TOKEN_JP.offset[index];		break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_CHARACTER_TOKEN_CN.offset[index];		break;
				default:
								offset = TXT_CHARACTER_TOKEN_EN.offset[index];
								break;
				}
				break;
				
			case CHARACTER_UPGRADE:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_CHARACTER_UPGRADE.offset[index];		break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_CHARACTER_UPGRADE_JP.offset[index];	break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_CHARACTER_UPGRADE_CN.offset[index];	break;
				default:
								offset = TXT_CHARACTER_UPGRADE_EN.offset[index];
								break;
				}
				break;
				
			// The dialog offsets come from the TXT_DIALOG_ANDROID classes, paired with the
			// txt_dialog_android asset names in getFile.
			case DIALOG:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_DIALOG_ANDROID.offset[index];			break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_DIALOG_ANDROID_JP.offset[index];		break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_DIALOG_ANDROID_CN.offset[index];		break;
				default:
								offset = TXT_DIALOG_ANDROID_EN.offset[index];
								break;
				}
				break;
				
			case FACEBOOK:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_FACEBOOK.offset[index];		break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_FACEBOOK_JP.offset[index];		break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_FACEBOOK_CN.offset[index];		break;
				default:
								offset = TXT_FACEBOOK_EN.offset[index];
								break;
				}
				break;
				
			case FRIENDWINDOW:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_FRIENDWINDOW.offset[index];		break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_FRIENDWINDOW_JP.offset[index];		break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_FRIENDWINDOW_CN.offset[index];		break;
				default:
								offset = TXT_FRIENDWINDOW_EN.offset[index];
								break;
				}
				break;
				
			case LOTTERY:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_LOTTERY.offset[index];			break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_LOTTERY_JP.offset[index];		break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_LOTTERY_CN.offset[index];		break;
				default:
								offset = TXT_LOTTERY_EN.offset[index];
								break;
				}
				break;
				
			case MAIL:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_MAIL.offset[index];		break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_MAIL_JP.offset[index];		break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_MAIL_CN.offset[index];		break;
				default:
								offset = TXT_MAIL_EN.offset[index];
								break;
				}
				break;
				
			case MENU_PRICE:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_MENU_PRICE.offset[index];			break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_MENU_PRICE_JP.offset[index];		break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_MENU_PRICE_CN.offset[index];		break;
				default:
								offset = TXT_MENU_PRICE_EN.offset[index];
								break;
				}
				break;
				
			case MENU_QUEST:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_MENU_QUEST.offset[index];			break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_MENU_QUEST_JP.offset[index];		break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_MENU_QUEST_CN.offset[index];		break;
				default:
								offset = TXT_MENU_QUEST_EN.offset[index];
								break;
				}
				break;
				
			case MENU_REWARD:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_MENU_REWARD.offset[index];			break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_MENU_REWARD_JP.offset[index];		break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_MENU_REWARD_CN.offset[index];		break;
				default:
								offset = TXT_MENU_REWARD_EN.offset[index];
								break;
				}
				break;
				
			case MENU_TIP:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_MENU_TIP.offset[index];			break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_MENU_TIP_JP.offset[index];			break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_MENU_TIP_CN.offset[index];			break;
				default:
								offset = TXT_MENU_TIP_EN.offset[index];
								break;
				}
				break;
				
			case OPTION:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_OPTION.offset[index];			break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_OPTION_JP.offset[index];		break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_OPTION_CN.offset[index];		break;
				default:
								offset = TXT_OPTION_EN.offset[index];
								break;
				}
				break;
				
			case PROFILE:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_PROFILE.offset[index];			break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_PROFILE_JP.offset[index];		break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_PROFILE_CN.offset[index];		break;
				default:
								offset = TXT_PROFILE_EN.offset[index];
								break;
				}
				break;
				
			case TUTORIAL_MENU:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_TUTORIAL_MENU.offset[index];			break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_TUTORIAL_MENU_JP.offset[index];		break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_TUTORIAL_MENU_CN.offset[index];		break;
				default:
								offset = TXT_TUTORIAL_MENU_EN.offset[index];
								break;
				}
				break;
				
			case WORLDTOUR:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_WORLDTOUR.offset[index];			break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_WORLDTOUR_JP.offset[index];		break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_WORLDTOUR_CN.offset[index];		break;
				default:
								offset = TXT_WORLDTOUR_EN.offset[index];
								break;
				}
				break;
				
			case TOURNAMENT:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_TOURNAMENT.offset[index];			break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_TOURNAMENT_JP.offset[index];		break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_TOURNAMENT_CN.offset[index];		break;
				default:
								offset = TXT_TOURNAMENT_EN.offset[index];
								break;
				}
				break;
				
			// CARD and MISSION read their own TXT_CARD and TXT_MISSION classes per language, in
			// the same order as the categories above.
			case CARD:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_CARD.offset[index];			break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_CARD_JP.offset[index];		break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_CARD_CN.offset[index];		break;
				default:
								offset = TXT_CARD_EN.offset[index];
								break;
				}
				break;
				
			case MISSION:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_MISSION.offset[index];			break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_MISSION_JP.offset[index];		break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_MISSION_CN.offset[index];		break;
				default:
								offset = TXT_MISSION_EN.offset[index];
								break;
				}
				break; 
			case NOTICE:
				switch (language_code) {
				case GlobalLanguage.LANGUAGE_KR:			offset = TXT_NOTICE.offset[index];			break;
				case GlobalLanguage.LANGUAGE_JP:			offset = TXT_NOTICE_EN.offset[index];		break;
				case GlobalLanguage.LANGUAGE_CN:			offset = TXT_NOTICE_EN.offset[index];		break;
				default:
								offset = TXT_NOTICE_EN.offset[index];
								break;
				}
				break;

		}
		return offset;
	
	}
}
