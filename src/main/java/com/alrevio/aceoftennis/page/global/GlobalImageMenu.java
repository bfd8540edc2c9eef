/*
 * Holds a set of menu, lottery, item, battle, title, loading, tutorial and multiplay images as
 * shared static Gl2dImage arrays, and manages them in three phases. Init allocates each array from
 * the entry count of its offset table and creates the images, using only the base file for Korean
 * or a base file paired with a localized file for other languages. loadImage then calls Load on
 * one image group per step, for steps 0 up to getLoadMaxStep() minus one. Clear and Release undo
 * that work. The static flag bInit ties the phases together: Init runs once until Release resets
 * the flag, and loadImage and Clear do nothing before Init.
 */
package com.alrevio.aceoftennis.page.global;

import android.app.Activity;

import com.solmerex.gl2d.Gl2dImage;
import com.alrevio.aceoftennis.cyvarel.IMG_ASSETWINDOW;
import com.alrevio.aceoftennis.cyvarel.IMG_ASSETWINDOW_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_BATTLE_RANKING;
import com.alrevio.aceoftennis.cyvarel.IMG_BATTLE_RANKING_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_BATTLE_READY;
import com.alrevio.aceoftennis.cyvarel.IMG_BATTLE_READY_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_CHARABOARD;
import com.alrevio.aceoftennis.cyvarel.IMG_CHARACTER_COSTUME;
import com.alrevio.aceoftennis.cyvarel.IMG_CHARACTER_COSTUME_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_CHARACTER_TOKEN;
import com.alrevio.aceoftennis.cyvarel.IMG_CHARACTER_TOKEN_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_CHARACTER_UPGRADE;
import com.alrevio.aceoftennis.cyvarel.IMG_CHARACTER_UPGRADE_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_CHARACTER_UPGRADE_RESULT;
import com.alrevio.aceoftennis.cyvarel.IMG_CHARACTER_UPGRADE_RESULT_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_LOADING;
import com.alrevio.aceoftennis.cyvarel.IMG_LOADING_BACK;
import com.alrevio.aceoftennis.cyvarel.IMG_LOADING_KIND;
import com.alrevio.aceoftennis.cyvarel.IMG_LOADING_KIND_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_LOADING_NAME;
import com.alrevio.aceoftennis.cyvarel.IMG_LOADING_NAME_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_LOADING_PET;
import com.alrevio.aceoftennis.cyvarel.IMG_LOADING_SKILL;
import com.alrevio.aceoftennis.cyvarel.IMG_LOADING_SKILL_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_LOADING_TEXT;
import com.alrevio.aceoftennis.cyvarel.IMG_LOADING_TEXT_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_LOADING_TYPE;
import com.alrevio.aceoftennis.cyvarel.IMG_LOADING_TYPE_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_LOGO;
import com.alrevio.aceoftennis.cyvarel.IMG_LOTTERY_EFFECT_NORMAL;
import com.alrevio.aceoftennis.cyvarel.IMG_LOTTERY_EFFECT_NORMAL_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_LOTTERY_EFFECT_PREMIUM;
import com.alrevio.aceoftennis.cyvarel.IMG_LOTTERY_EFFECT_PREMIUM_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_LOTTERY_RESULT;
import com.alrevio.aceoftennis.cyvarel.IMG_LOTTERY_RESULT_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_LOTTERY_RESULT_JP;
import com.alrevio.aceoftennis.cyvarel.IMG_LOTTERY_WINDOW;
import com.alrevio.aceoftennis.cyvarel.IMG_LOTTERY_WINDOW_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_MAIL;
import com.alrevio.aceoftennis.cyvarel.IMG_MAIL_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_MAINMENU;
import com.alrevio.aceoftennis.cyvarel.IMG_MAINMENU_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_MENUBACKBUTTON;
import com.alrevio.aceoftennis.cyvarel.IMG_MENUTAG;
import com.alrevio.aceoftennis.cyvarel.IMG_MENUTAGBOARD;
import com.alrevio.aceoftennis.cyvarel.IMG_MENUTOP;
import com.alrevio.aceoftennis.cyvarel.IMG_MENU_GOOGLE;
import com.alrevio.aceoftennis.cyvarel.IMG_MENU_MULTIPLAY;
import com.alrevio.aceoftennis.cyvarel.IMG_MENU_MULTIPLAY_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_MENU_QUEST;
import com.alrevio.aceoftennis.cyvarel.IMG_MENU_QUEST_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_MOREGAMES;
import com.alrevio.aceoftennis.cyvarel.IMG_MOREGAMES_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_OPTION;
import com.alrevio.aceoftennis.cyvarel.IMG_OPTION_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_PRESENTBOX;
import com.alrevio.aceoftennis.cyvarel.IMG_PRESENTBOX_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_PRICEICON;
import com.alrevio.aceoftennis.cyvarel.IMG_PRICEICON_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_PRICEICON_JP;
import com.alrevio.aceoftennis.cyvarel.IMG_PROFILE_TRYLIST;
import com.alrevio.aceoftennis.cyvarel.IMG_SOCIALICON;
import com.alrevio.aceoftennis.cyvarel.IMG_SOCIALICON_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_TITLE;
import com.alrevio.aceoftennis.cyvarel.IMG_TITLE_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_TITLE_JP;
import com.alrevio.aceoftennis.cyvarel.IMG_TOURNAMENT_READY;
import com.alrevio.aceoftennis.cyvarel.IMG_TOURNAMENT_READY_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_TOURNAMENT_STADIUM1;
import com.alrevio.aceoftennis.cyvarel.IMG_TOURNAMENT_STADIUM2;
import com.alrevio.aceoftennis.cyvarel.IMG_TOURNAMENT_STADIUM3;
import com.alrevio.aceoftennis.cyvarel.IMG_TOURNAMENT_STADIUM4;
import com.alrevio.aceoftennis.cyvarel.IMG_TOURNAMENT_STADIUM_UNIT;
import com.alrevio.aceoftennis.cyvarel.IMG_TOURNAMENT_STADIUM_UNIT_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_TOURNAMENT_TAB;
import com.alrevio.aceoftennis.cyvarel.IMG_TOURNAMENT_TAB_EN;
import com.alrevio.aceoftennis.cyvarel.IMG_TUTORIAL;

import global.GlobalLanguage;

import tools.LoadImage;

/**
 * Has only static members, so one set of these images exists per process and every caller shares
 * the arrays that Init fills and Release nulls. Both InitGl2dImage overloads called below are
 * inherited from LoadImage.
 */
public class GlobalImageMenu extends LoadImage{

	private static final String LOG_TAG = "GlobalImageMenu";

	/**
	 * Set true at the start of Init and set back to false only by Release. Clear leaves it
	 * untouched, so after Clear a further Init call still returns at once and does not rebuild the
	 * arrays.
	 */
	private static boolean bInit = false;
	
	/* Image Resources */
	/* Main Menu */	
	public static Gl2dImage[] ImgMainMenu;	
	/**
	 * Filled from img_menutop.bar with IMG_MENUTOP offsets. It has no localized file, and
	 * loadImage loads it first, at step 0.
	 */
	public static Gl2dImage[] ImgAsset;	
	public static Gl2dImage[] ImgAssetWindow;	
	public static Gl2dImage[] ImgBackButton;
	public static Gl2dImage[] ImgTag;
	public static Gl2dImage[] ImgTagBoard;	
	public static Gl2dImage[] ImgPriceIcon;
	public static Gl2dImage[] ImgSocialIcon;
	public static Gl2dImage[] ImgMail;
	
	//Lottery
	public static Gl2dImage[] ImgLotteryWindow;
	/**
	 * Holds two rows: row 0 comes from the normal effect file and row 1 from the premium file.
	 * Both rows take their length from IMG_LOTTERY_EFFECT_NORMAL.offset.
	 */
	public static Gl2dImage[][] ImgLotteryEffect;
	public static Gl2dImage[] ImgLotteryResult;
	
	//Option
	public static Gl2dImage ImgOption[];	
	
	//Profile
	public static Gl2dImage[] ImgCharaBoard;
	public static Gl2dImage[] ImgProfileTryList;
	//Item
	public static Gl2dImage[] ImgCharacterCostume;
	public static Gl2dImage[] ImgCharacterUpgrade;
	public static Gl2dImage[] ImgCharacterUpgradeResult;
	public static Gl2dImage[] ImgCharacterToken;
	//Battle
	public static Gl2dImage[] ImgBattleRanking;
	public static Gl2dImage[] ImgBattleReady;
	public static Gl2dImage[] ImgTournamentStadiumUnit;
	/**
	 * Holds four rows, one per file img_tournament_stadium1 to img_tournament_stadium4. Each row
	 * is sized from IMG_TOURNAMENT_STADIUM1.offset.length.
	 */
	public static Gl2dImage[][] ImgTournamentStadium;
	public static Gl2dImage[] ImgTournamentReady;
	public static Gl2dImage[] ImgTournamentTab;
	
	//Title
	public static Gl2dImage ImgTitle[];
	//Loading
	public static Gl2dImage[] ImgLoadingBack;
	public static Gl2dImage[] ImgLoadingPet;
	public static Gl2dImage[] ImgLoadingText;
	public static Gl2dImage[] ImgLoadingName;
	public static Gl2dImage[] ImgLoadingKind;
	public static Gl2dImage[] ImgLoadingType;
	/**
	 * Filled from img_loading.bar with no language variant, and loaded at step 36.
	 */
	public static Gl2dImage[] ImgLoading;
	public static Gl2dImage[] ImgLoadingSkill;

	//Tutorial
	public static Gl2dImage[] ImgTutorial;
	
	//MultiPlay
	public static Gl2dImage[] ImgMultiPlay;
	/**
	 * Built from a single file for every language, with no localized pair.
	 */
	public static Gl2dImage[] ImgGoogle;
	public static Gl2dImage[] ImgQuest;
	public static Gl2dImage[] ImgLogo;
	public static Gl2dImage[] ImgMoreGames;
	public static Gl2dImage[] ImgPresentBox;
	
	
	// 이미지 로딩
	public static void Init(Activity activity){
		// Repeated calls return here without touching the arrays, so images created earlier are
		// kept. Only Release, which resets the flag, lets Init run again.
		if(bInit){
			return;
		}
		// The flag is raised before any allocation, so it already reads true while the arrays
		// below are still being built.
		bInit = true;
		
		// Each array's length equals the entry count of its offset table, giving one Gl2dImage
		// slot per offset. The slots hold null until the fill code below runs.
		ImgMainMenu = new Gl2dImage[IMG_MAINMENU.offset.length];
		ImgAsset = new Gl2dImage[IMG_MENUTOP.offset.length];
		ImgAssetWindow = new Gl2dImage[IMG_ASSETWINDOW.offset.length];
		ImgBackButton = new Gl2dImage[IMG_MENUBACKBUTTON.offset.length];
		ImgTag = new Gl2dImage[IMG_MENUTAG.offset.length];
		ImgTagBoard = new Gl2dImage[IMG_MENUTAGBOARD.offset.length];
		ImgPriceIcon = new Gl2dImage[IMG_PRICEICON.offset.length];
		ImgSocialIcon = new Gl2dImage[IMG_SOCIALICON.offset.length];
		ImgMail = new Gl2dImage[IMG_MAIL.offset.length];
		//Lottery
		ImgLotteryWindow = new Gl2dImage[IMG_LOTTERY_WINDOW.offset.length];
		// Both rows are sized from the normal table, so the premium row has the same number of
		// slots as the normal row.
		ImgLotteryEffect = new Gl2dImage[2][IMG_LOTTERY_EFFECT_NORMAL.offset.length];
		ImgLotteryResult = new Gl2dImage[IMG_LOTTERY_RESULT.offset.length];
		//Option
		ImgOption = new Gl2dImage[IMG_OPTION.offset.length];
		//Profile
		ImgCharaBoard = new Gl2dImage[IMG_CHARABOARD.offset.length];
		ImgProfileTryList = new Gl2dImage[IMG_PROFILE_TRYLIST.offset.length];
		//Item
		ImgCharacterCostume = new Gl2dImage[IMG_CHARACTER_COSTUME.offset.length];
		ImgCharacterUpgrade = new Gl2dImage[IMG_CHARACTER_UPGRADE.offset.length];
		ImgCharacterUpgradeResult = new Gl2dImage[IMG_CHARACTER_UPGRADE_RESULT.offset.length];
		ImgCharacterToken = new Gl2dImage[IMG_CHARACTER_TOKEN.offset.length];
		//Battle
		ImgBattleRanking = new Gl2dImage[IMG_BATTLE_RANKING.offset.length];
		ImgBattleReady = new Gl2dImage[IMG_BATTLE_READY.offset.length];
		ImgTournamentStadiumUnit = new Gl2dImage[IMG_TOURNAMENT_STADIUM_UNIT.offset.length];
		// All four stadium rows get the STADIUM1 entry count. Each row's fill loop then runs over
		// that row's length and indexes its own stadium's offset table with the same index.
		ImgTournamentStadium = new Gl2dImage[4][IMG_TOURNAMENT_STADIUM1.offset.length];
		ImgTournamentReady = new Gl2dImage[IMG_TOURNAMENT_READY.offset.length];
		ImgTournamentTab = new Gl2dImage[IMG_TOURNAMENT_TAB.offset.length];
		//Title
		ImgTitle = new Gl2dImage[IMG_TITLE.offset.length];
		//Loading
		ImgLoadingBack = new Gl2dImage[IMG_LOADING_BACK.offset.length];
		ImgLoadingPet = new Gl2dImage[IMG_LOADING_PET.offset.length];
		ImgLoadingText = new Gl2dImage[IMG_LOADING_TEXT.offset.length];
		ImgLoadingName = new Gl2dImage[IMG_LOADING_NAME.offset.length];
		ImgLoadingKind = new Gl2dImage[IMG_LOADING_KIND.offset.length];
		ImgLoadingType = new Gl2dImage[IMG_LOADING_TYPE.offset.length];
		ImgLoading = new Gl2dImage[IMG_LOADING.offset.length];
		ImgLoadingSkill = new Gl2dImage[IMG_LOADING_SKILL.offset.length];
		
		//Tutorial
		ImgTutorial = new Gl2dImage[IMG_TUTORIAL.offset.length];
		//MultiPlay
		ImgMultiPlay = new Gl2dImage[IMG_MENU_MULTIPLAY.offset.length];
		ImgGoogle = new Gl2dImage[IMG_MENU_GOOGLE.offset.length];
		ImgQuest = new Gl2dImage[IMG_MENU_QUEST.offset.length];
		ImgLogo = new Gl2dImage[IMG_LOGO.offset.length];
		ImgMoreGames = new Gl2dImage[IMG_MOREGAMES.offset.length];
		ImgPresentBox = new Gl2dImage[IMG_PRESENTBOX.offset.length];
		
		
		//메인메뉴 번역본 (영문)
		if (GlobalLanguage.isKorean() ) {
			// For Korean, each image is built from the base file alone, with the base offsets and
			// one image per slot.
			InitGl2dImage(ImgMainMenu , "img_mainmenu.bar" , IMG_MAINMENU.offset, ImgMainMenu.length);
		}
		else {
			// Any other language also passes the activity and a second file with its own offset
			// table, here the English one. Both counts passed are the length of the array sized
			// from the base table. How the two files are combined is decided by the superclass
			// overload.
			InitGl2dImage(activity, ImgMainMenu ,"img_mainmenu.bar" , IMG_MAINMENU.offset, ImgMainMenu.length , "img_mainmenu_en.bar" , IMG_MAINMENU_EN.offset, ImgMainMenu.length);
		}
		
		// The top-menu asset images use one file for all languages, so they are built directly:
		// slot i gets a Gl2dImage for offset i of IMG_MENUTOP.
		String strFileName = "img_menutop.bar";
		// j advances together with i and always equals it; for example, slot 3 is made from
		// IMG_MENUTOP.offset[3].
		for(int i = 0, j = 0 ; i < ImgAsset.length ; i++,j++){
			ImgAsset[i] = new Gl2dImage(strFileName, IMG_MENUTOP.offset[j]);
		}
		
		//Asset Window 번역본 (영문)
		if(GlobalLanguage.isKorean()){
			InitGl2dImage(ImgAssetWindow , "img_assetwindow.bar" , IMG_ASSETWINDOW.offset, ImgAssetWindow.length);
		}
		else {
			InitGl2dImage(activity, ImgAssetWindow ,"img_assetwindow.bar" , IMG_ASSETWINDOW.offset, ImgAssetWindow.length , "img_assetwindow_en.bar" , IMG_ASSETWINDOW_EN.offset, ImgAssetWindow.length);
		}
		
		// This uses the same direct pattern as the asset loop, with no language branch and one
		// image per offset.
		strFileName = "img_menubackbutton.bar";
		for(int i = 0, j = 0 ; i < ImgBackButton.length ; i++,j++){
			ImgBackButton[i] = new Gl2dImage(strFileName, IMG_MENUBACKBUTTON.offset[j]);
		}
		
		// Tag images are shared by all languages and are built straight from their offset table.
		strFileName = "img_menutag.bar";
		for(int i = 0, j = 0 ; i < ImgTag.length ; i++,j++){
			ImgTag[i] = new Gl2dImage(strFileName, IMG_MENUTAG.offset[j]);
		}
				
		// Tag board images are also language-independent, so slot i simply takes
		// IMG_MENUTAGBOARD.offset[i].
		strFileName = "img_menutagboard.bar";
		for(int i = 0, j = 0 ; i < ImgTagBoard.length ; i++,j++){
			ImgTagBoard[i] = new Gl2dImage(strFileName, IMG_MENUTAGBOARD.offset[j]);
		}
		
		// 가격
		switch(GlobalLanguage.getLanguageCode()){
		// The price icons branch on the language code rather than on isKorean, because they have
		// three variants. Korean uses the base price file alone.
		case GlobalLanguage.LANGUAGE_KR:
			InitGl2dImage(ImgPriceIcon , "img_priceicon.bar" , IMG_PRICEICON.offset, ImgPriceIcon.length);
			break;
		// Japanese pairs the base file with the _jp file and the IMG_PRICEICON_JP offsets.
		case GlobalLanguage.LANGUAGE_JP:
			InitGl2dImage(activity, ImgPriceIcon ,"img_priceicon.bar" , IMG_PRICEICON.offset, ImgPriceIcon.length , "img_priceicon_jp.bar" , IMG_PRICEICON_JP.offset, ImgPriceIcon.length);
			break;
		// Any code other than Korean or Japanese lands here and gets the _en file and offsets.
		default:
			InitGl2dImage(activity, ImgPriceIcon ,"img_priceicon.bar" , IMG_PRICEICON.offset, ImgPriceIcon.length , "img_priceicon_en.bar" , IMG_PRICEICON_EN.offset, ImgPriceIcon.length);
            break;
		}
		//Social 아이콘
		if(GlobalLanguage.isKorean()){
			// Social icons have only a Korean and an English form, so the two-way isKorean test is
			// enough.
			InitGl2dImage(ImgSocialIcon , "img_socialicon.bar" , IMG_SOCIALICON.offset, ImgSocialIcon.length);
		}else{
			InitGl2dImage(activity, ImgSocialIcon ,"img_socialicon.bar" , IMG_SOCIALICON.offset, ImgSocialIcon.length , "img_socialicon_en.bar" , IMG_SOCIALICON_EN.offset, ImgSocialIcon.length);
		}
		
		// Mail 번역본 (영문, 일문)
		if(GlobalLanguage.isKorean()){
			// Korean mail images come from the base file only.
			InitGl2dImage(ImgMail , "img_mail.bar" , IMG_MAIL.offset, ImgMail.length);
			
		}else{
			InitGl2dImage(activity, ImgMail ,"img_mail.bar" , IMG_MAIL.offset, ImgMail.length , "img_mail_en.bar" , IMG_MAIL_EN.offset, ImgMail.length);
			
		}
		
		//Lottery Window 번역본(영문, 일문)
		switch(GlobalLanguage.getLanguageCode()){
		// This switch has no Japanese case, so a Japanese code takes the default branch and gets
		// the _en lottery window pair.
		case GlobalLanguage.LANGUAGE_KR:
			InitGl2dImage(ImgLotteryWindow , "img_lottery_window.bar" , IMG_LOTTERY_WINDOW.offset, ImgLotteryWindow.length);
			break;
		default:
			InitGl2dImage(activity, ImgLotteryWindow ,"img_lottery_window.bar" , IMG_LOTTERY_WINDOW.offset, ImgLotteryWindow.length , "img_lottery_window_en.bar" , IMG_LOTTERY_WINDOW_EN.offset, ImgLotteryWindow.length);
			break;
		}

		//Lottery Effect 번역본(영문, 일문)
		if(GlobalLanguage.isKorean()){
			// Row 0 holds the normal effects. Each row is filled separately, with its own offset
			// table but with the row length fixed at allocation.
			InitGl2dImage(ImgLotteryEffect[0] , "img_lottery_effect_normal.bar" , IMG_LOTTERY_EFFECT_NORMAL.offset, ImgLotteryEffect[0].length);
		}else{
			InitGl2dImage(activity, ImgLotteryEffect[0] ,"img_lottery_effect_normal.bar" , IMG_LOTTERY_EFFECT_NORMAL.offset, ImgLotteryEffect[0].length , "img_lottery_effect_normal_en.bar" , IMG_LOTTERY_EFFECT_NORMAL_EN.offset, ImgLotteryEffect[0].length);
		}
		if(GlobalLanguage.isKorean()){
			// Row 1 holds the premium effects and is filled from the premium file and offsets.
			InitGl2dImage(ImgLotteryEffect[1] , "img_lottery_effect_premium.bar" , IMG_LOTTERY_EFFECT_PREMIUM.offset, ImgLotteryEffect[1].length);
		}else{
			InitGl2dImage(activity, ImgLotteryEffect[1] ,"img_lottery_effect_premium.bar" , IMG_LOTTERY_EFFECT_PREMIUM.offset, ImgLotteryEffect[1].length , "img_lottery_effect_premium_en.bar" , IMG_LOTTERY_EFFECT_PREMIUM_EN.offset, ImgLotteryEffect[1].length);
		}
		
		//Lottery Result Window 번역본(영문, 일문)
		switch(GlobalLanguage.getLanguageCode()){
		case GlobalLanguage.LANGUAGE_KR:
			InitGl2dImage(ImgLotteryResult , "img_lottery_result.bar" , IMG_LOTTERY_RESULT.offset, ImgLotteryResult.length);
			break;
		// Like the price icons, the lottery result has a separate Japanese file with its own
		// offset table.
		case GlobalLanguage.LANGUAGE_JP:
			InitGl2dImage(activity, ImgLotteryResult ,"img_lottery_result.bar" , IMG_LOTTERY_RESULT.offset, ImgLotteryResult.length , "img_lottery_result_jp.bar" , IMG_LOTTERY_RESULT_JP.offset, ImgLotteryResult.length);
			break;
		// Every remaining code falls to the English result file.
		default:
			InitGl2dImage(activity, ImgLotteryResult ,"img_lottery_result.bar" , IMG_LOTTERY_RESULT.offset, ImgLotteryResult.length , "img_lottery_result_en.bar" , IMG_LOTTERY_RESULT_EN.offset, ImgLotteryResult.length);
			break;
		}
		//Option 번역본(영문, 일문)
		if(GlobalLanguage.isKorean()){
			// Option images follow the Korean or base-plus-English pattern.
			InitGl2dImage(ImgOption , "img_option.bar" , IMG_OPTION.offset, ImgOption.length);
		}else{
			InitGl2dImage(activity, ImgOption ,"img_option.bar" , IMG_OPTION.offset, ImgOption.length , "img_option_en.bar" , IMG_OPTION_EN.offset, ImgOption.length);
		}

		// Character board and try list images have no localized file and are built directly from
		// their offset tables.
		strFileName = "img_charaboard.bar";
		for(int i = 0, j = 0 ; i < ImgCharaBoard.length ; i++,j++){
			ImgCharaBoard[i] = new Gl2dImage(strFileName, IMG_CHARABOARD.offset[j]);
		}

		strFileName = "img_profile_trylist.bar";
		for(int i = 0, j = 0 ; i < ImgProfileTryList.length ; i++,j++){
			ImgProfileTryList[i] = new Gl2dImage(strFileName, IMG_PROFILE_TRYLIST.offset[j]);
		}
		//Item Costume 번역본(영문, 일문)
		if(GlobalLanguage.isKorean()){
			// The four item groups (costume, upgrade, upgrade result and token) each repeat the
			// Korean or base-plus-English choice with their own file pair.
			InitGl2dImage(ImgCharacterCostume , "img_character_costume.bar" , IMG_CHARACTER_COSTUME.offset, ImgCharacterCostume.length);
		}else{
			InitGl2dImage(activity, ImgCharacterCostume ,"img_character_costume.bar" , IMG_CHARACTER_COSTUME.offset, ImgCharacterCostume.length , "img_character_costume_en.bar" , IMG_CHARACTER_COSTUME_EN.offset, ImgCharacterCostume.length);
		}
		//Item Upgrade 번역본(영문, 일문)
		if(GlobalLanguage.isKorean()){
			InitGl2dImage(ImgCharacterUpgrade , "img_character_upgrade.bar" , IMG_CHARACTER_UPGRADE.offset, ImgCharacterUpgrade.length);
		}else{
			InitGl2dImage(activity, ImgCharacterUpgrade ,"img_character_upgrade.bar" , IMG_CHARACTER_UPGRADE.offset, ImgCharacterUpgrade.length , "img_character_upgrade_en.bar" , IMG_CHARACTER_UPGRADE_EN.offset, ImgCharacterUpgrade.length);
		}
		//Item Upgrade Result 번역본(영문, 일문)
		if(GlobalLanguage.isKorean()){
			InitGl2dImage(ImgCharacterUpgradeResult , "img_character_upgrade_result.bar" , IMG_CHARACTER_UPGRADE_RESULT.offset, ImgCharacterUpgradeResult.length);
		}else{
			InitGl2dImage(activity, ImgCharacterUpgradeResult ,"img_character_upgrade_result.bar" , IMG_CHARACTER_UPGRADE_RESULT.offset, ImgCharacterUpgradeResult.length , "img_character_upgrade_result_en.bar" , IMG_CHARACTER_UPGRADE_RESULT_EN.offset, ImgCharacterUpgradeResult.length);
		}
		//Item Token 번역본(영문, 일문)
		if(GlobalLanguage.isKorean()){
			InitGl2dImage(ImgCharacterToken , "img_character_token.bar" , IMG_CHARACTER_TOKEN.offset, ImgCharacterToken.length);
		}else{
			InitGl2dImage(activity, ImgCharacterToken ,"img_character_token.bar" , IMG_CHARACTER_TOKEN.offset, ImgCharacterToken.length , "img_character_token_en.bar" , IMG_CHARACTER_TOKEN_EN.offset, ImgCharacterToken.length);
		}
		//Battle Ranking 번역본(영문, 일문)
		if(GlobalLanguage.isKorean()){
			// Battle ranking and battle ready images use the same two-way language choice.
			InitGl2dImage(ImgBattleRanking , "img_battle_ranking.bar" , IMG_BATTLE_RANKING.offset, ImgBattleRanking.length);
		}else{
			InitGl2dImage(activity, ImgBattleRanking ,"img_battle_ranking.bar" , IMG_BATTLE_RANKING.offset, ImgBattleRanking.length , "img_battle_ranking_en.bar" , IMG_BATTLE_RANKING_EN.offset, ImgBattleRanking.length);
		}
		//Battle Mode 번역본(영문, 일문)
		if(GlobalLanguage.isKorean()){
			InitGl2dImage(ImgBattleReady , "img_battle_ready.bar" , IMG_BATTLE_READY.offset, ImgBattleReady.length);
		}else{
			InitGl2dImage(activity, ImgBattleReady ,"img_battle_ready.bar" , IMG_BATTLE_READY.offset, ImgBattleReady.length , "img_battle_ready_en.bar" , IMG_BATTLE_READY_EN.offset, ImgBattleReady.length);
		}
		//Tournament Stadium Unit 번역본(영문, 일문)
		if(GlobalLanguage.isKorean()){
			// The stadium unit images are localized, while the four stadium images below are not.
			InitGl2dImage(ImgTournamentStadiumUnit , "img_tournament_stadium_unit.bar" , IMG_TOURNAMENT_STADIUM_UNIT.offset, ImgTournamentStadiumUnit.length);
		}else{
			InitGl2dImage(activity, ImgTournamentStadiumUnit ,"img_tournament_stadium_unit.bar" , IMG_TOURNAMENT_STADIUM_UNIT.offset, ImgTournamentStadiumUnit.length , "img_tournament_stadium_unit_en.bar" , IMG_TOURNAMENT_STADIUM_UNIT_EN.offset, ImgTournamentStadiumUnit.length);
		}
		//Tournament Stadium
		strFileName = "img_tournament_stadium1.bar";
		// Each stadium has its own file and offset table. The index i selects both the slot in the
		// row and the offset, so row 0 slot 2 uses IMG_TOURNAMENT_STADIUM1.offset[2].
		for(int i = 0, j = 0 ; i < ImgTournamentStadium[0].length ; i++,j++){
			ImgTournamentStadium[0][i] = new Gl2dImage(strFileName, IMG_TOURNAMENT_STADIUM1.offset[j]);
		}
		strFileName = "img_tournament_stadium2.bar";
		// Row 1 is built from the second stadium file with the same index scheme.
		for(int i = 0, j = 0 ; i < ImgTournamentStadium[1].length ; i++,j++){
			ImgTournamentStadium[1][i] = new Gl2dImage(strFileName, IMG_TOURNAMENT_STADIUM2.offset[j]);
		}
		strFileName = "img_tournament_stadium3.bar";
		// Row 2 is built from the third stadium file.
		for(int i = 0, j = 0 ; i < ImgTournamentStadium[2].length ; i++,j++){
			ImgTournamentStadium[2][i] = new Gl2dImage(strFileName, IMG_TOURNAMENT_STADIUM3.offset[j]);
		}
		strFileName = "img_tournament_stadium4.bar";
		// Row 3 is built from the fourth stadium file, which completes all four rows allocated in
		// Init.
		for(int i = 0, j = 0 ; i < ImgTournamentStadium[3].length ; i++,j++){
			ImgTournamentStadium[3][i] = new Gl2dImage(strFileName, IMG_TOURNAMENT_STADIUM4.offset[j]);
		}
		//Tournament Ready 번역본(영문, 일문)
		if(GlobalLanguage.isKorean()){
			// Tournament ready and tab images use the Korean or base-plus-English choice.
			InitGl2dImage(ImgTournamentReady , "img_tournament_ready.bar" , IMG_TOURNAMENT_READY.offset, ImgTournamentReady.length);
		}else{
			InitGl2dImage(activity, ImgTournamentReady ,"img_tournament_ready.bar" , IMG_TOURNAMENT_READY.offset, ImgTournamentReady.length , "img_tournament_ready_en.bar" , IMG_TOURNAMENT_READY_EN.offset, ImgTournamentReady.length);
		}
		//Tournament Tab 번역본(영문, 일문)
		if(GlobalLanguage.isKorean()){
			InitGl2dImage(ImgTournamentTab , "img_tournament_tab.bar" , IMG_TOURNAMENT_TAB.offset, ImgTournamentTab.length);
		}else{
			InitGl2dImage(activity, ImgTournamentTab ,"img_tournament_tab.bar" , IMG_TOURNAMENT_TAB.offset, ImgTournamentTab.length , "img_tournament_tab_en.bar" , IMG_TOURNAMENT_TAB_EN.offset, ImgTournamentTab.length);
		}
		// TITLE 번역본(영문, 일문)
		switch(GlobalLanguage.getLanguageCode()){
		// The title has three variants: the base file alone for Korean, a _jp pair for Japanese,
		// and an _en pair for every other code.
		case GlobalLanguage.LANGUAGE_KR:
			InitGl2dImage(ImgTitle , "img_title.bar" , IMG_TITLE.offset, ImgTitle.length);
			break;
		case GlobalLanguage.LANGUAGE_JP:
			InitGl2dImage(activity, ImgTitle ,"img_title.bar" , IMG_TITLE.offset, ImgTitle.length , "img_title_jp.bar" , IMG_TITLE_JP.offset, ImgTitle.length);
			break;
		default:
			InitGl2dImage(activity, ImgTitle ,"img_title.bar" , IMG_TITLE.offset, ImgTitle.length , "img_title_en.bar" , IMG_TITLE_EN.offset, ImgTitle.length);
         	break;
		}
		// Loading 번역본(영문, 일문)
		strFileName = "img_loading_back.bar";
		// Background and pet loading images are shared across languages and are built directly.
		for(int i = 0, j = 0 ; i < ImgLoadingBack.length ; i++,j++){
			ImgLoadingBack[i] = new Gl2dImage(strFileName, IMG_LOADING_BACK.offset[j]);
		}
		strFileName = "img_loading_pet.bar";
		for(int i = 0, j = 0 ; i < ImgLoadingPet.length ; i++,j++){
			ImgLoadingPet[i] = new Gl2dImage(strFileName, IMG_LOADING_PET.offset[j]);
		}
		// Outside Korean, the loading text, name, kind, type and skill images each pair the base
		// file with an _en file. These groups have no Japanese case, unlike the title and price
		// icons.
		if(GlobalLanguage.isKorean()){
			InitGl2dImage(ImgLoadingText , "img_loading_text.bar" , IMG_LOADING_TEXT.offset, ImgLoadingText.length);
		}else{
			InitGl2dImage(activity, ImgLoadingText ,"img_loading_text.bar" , IMG_LOADING_TEXT.offset, ImgLoadingText.length , "img_loading_text_en.bar" , IMG_LOADING_TEXT_EN.offset, ImgLoadingText.length);
		}
		if(GlobalLanguage.isKorean()){
			InitGl2dImage(ImgLoadingName , "img_loading_name.bar" , IMG_LOADING_NAME.offset, ImgLoadingName.length);
		}else{
			InitGl2dImage(activity, ImgLoadingName ,"img_loading_name.bar" , IMG_LOADING_NAME.offset, ImgLoadingName.length , "img_loading_name_en.bar" , IMG_LOADING_NAME_EN.offset, ImgLoadingName.length);
		}
		if(GlobalLanguage.isKorean()){
			InitGl2dImage(ImgLoadingKind , "img_loading_kind.bar" , IMG_LOADING_KIND.offset, ImgLoadingKind.length);
		}else{
			InitGl2dImage(activity, ImgLoadingKind ,"img_loading_kind.bar" , IMG_LOADING_KIND.offset, ImgLoadingKind.length , "img_loading_kind_en.bar" , IMG_LOADING_KIND_EN.offset, ImgLoadingKind.length);
		}
		if(GlobalLanguage.isKorean()){
			InitGl2dImage(ImgLoadingType , "img_loading_type.bar" , IMG_LOADING_TYPE.offset, ImgLoadingType.length);
		}else{
			InitGl2dImage(activity, ImgLoadingType ,"img_loading_type.bar" , IMG_LOADING_TYPE.offset, ImgLoadingType.length , "img_loading_type_en.bar" , IMG_LOADING_TYPE_EN.offset, ImgLoadingType.length);
		}
		strFileName = "img_loading.bar";
		// The main loading images are language-independent, so slot i takes IMG_LOADING.offset[i].
		for(int i = 0, j = 0 ; i < ImgLoading.length ; i++,j++){
			ImgLoading[i] = new Gl2dImage(strFileName, IMG_LOADING.offset[j]);
		}		
		if(GlobalLanguage.isKorean()){
			InitGl2dImage(ImgLoadingSkill , "img_loading_skill.bar" , IMG_LOADING_SKILL.offset, ImgLoadingSkill.length);
		}else{
			InitGl2dImage(activity, ImgLoadingSkill ,"img_loading_skill.bar" , IMG_LOADING_SKILL.offset, ImgLoadingSkill.length , "img_loading_skill_en.bar" , IMG_LOADING_SKILL_EN.offset, ImgLoadingSkill.length);
		}
		
		
		//Tutorial
		strFileName = "img_tutorial.bar";
		// Tutorial images are built directly from one file for all languages.
		for(int i = 0, j = 0 ; i < ImgTutorial.length ; i++,j++){
			ImgTutorial[i] = new Gl2dImage(strFileName, IMG_TUTORIAL.offset[j]);
		}

		//MultiPlay 번역본(영문, 일문)
		if(GlobalLanguage.isKorean()){
			// The multiplay menu images are localized, and the Google images below are not.
			InitGl2dImage(ImgMultiPlay , "img_menu_multiplay.bar" , IMG_MENU_MULTIPLAY.offset, ImgMultiPlay.length);
		}else{
			InitGl2dImage(activity, ImgMultiPlay ,"img_menu_multiplay.bar" , IMG_MENU_MULTIPLAY.offset, ImgMultiPlay.length , "img_menu_multiplay_en.bar" , IMG_MENU_MULTIPLAY_EN.offset, ImgMultiPlay.length);
		}
		strFileName = "img_menu_google.bar";
		// This builds one image per IMG_MENU_GOOGLE offset, the same for every language.
		for(int i = 0, j = 0 ; i < ImgGoogle.length ; i++,j++){
			ImgGoogle[i] = new Gl2dImage(strFileName, IMG_MENU_GOOGLE.offset[j]);
		}
		if(GlobalLanguage.isKorean()){
			// Quest menu images use the Korean or base-plus-English choice.
			InitGl2dImage(ImgQuest , "img_menu_quest.bar" , IMG_MENU_QUEST.offset, ImgQuest.length);
		}else{
			InitGl2dImage(activity, ImgQuest ,"img_menu_quest.bar" , IMG_MENU_QUEST.offset, ImgQuest.length , "img_menu_quest_en.bar" , IMG_MENU_QUEST_EN.offset, ImgQuest.length);
		}
		strFileName = "img_logo.bar";
		// Logo images are shared by all languages.
		for(int i = 0, j = 0 ; i < ImgLogo.length ; i++,j++){
			ImgLogo[i] = new Gl2dImage(strFileName, IMG_LOGO.offset[j]);
		}
		//MoreGames 번역본(영문, 일문)
		if(GlobalLanguage.isKorean()){
			// More-games images are localized by the two-way choice.
			InitGl2dImage(ImgMoreGames , "img_moregames.bar" , IMG_MOREGAMES.offset, ImgMoreGames.length);
		}else{
			InitGl2dImage(activity, ImgMoreGames ,"img_moregames.bar" , IMG_MOREGAMES.offset, ImgMoreGames.length , "img_moregames_en.bar" , IMG_MOREGAMES_EN.offset, ImgMoreGames.length);
		}
		//PresentBox 번역본(영문, 일문)
		if(GlobalLanguage.isKorean()){
			// Present box images come last in Init, but loadImage loads them at step 39.
			InitGl2dImage(ImgPresentBox , "img_presentbox.bar" , IMG_PRESENTBOX.offset, ImgPresentBox.length);
		}else{
			InitGl2dImage(activity, ImgPresentBox ,"img_presentbox.bar" , IMG_PRESENTBOX.offset, ImgPresentBox.length , "img_presentbox_en.bar" , IMG_PRESENTBOX_EN.offset, ImgPresentBox.length);
		}
				
	}

	/**
	 * Calls ImageArrayClear on every array the class holds, in the same grouping Init uses. bInit
	 * stays true and the arrays stay allocated, so the same Gl2dImage objects remain in place and
	 * loadImage can still run over them afterwards. What clearing does to each image is decided by
	 * Gl2dImage.
	 */
	public static void Clear(){
		// Before Init the fields may still be null, so this guard returns before any of them is
		// passed on.
		if(!bInit){
			return;
		}
		
		Gl2dImage.ImageArrayClear(ImgMainMenu);
		Gl2dImage.ImageArrayClear(ImgAsset);
		Gl2dImage.ImageArrayClear(ImgAssetWindow);
		Gl2dImage.ImageArrayClear(ImgBackButton);
		Gl2dImage.ImageArrayClear(ImgTag);
		Gl2dImage.ImageArrayClear(ImgTagBoard);
		Gl2dImage.ImageArrayClear(ImgPriceIcon);
		Gl2dImage.ImageArrayClear(ImgSocialIcon);
		Gl2dImage.ImageArrayClear(ImgMail);
		//Lottery
		Gl2dImage.ImageArrayClear(ImgLotteryWindow);
		// The two-dimensional arrays are passed to an ImageArrayClear overload that takes
		// Gl2dImage[][].
		Gl2dImage.ImageArrayClear(ImgLotteryEffect);
		Gl2dImage.ImageArrayClear(ImgLotteryResult);
		//Option
		Gl2dImage.ImageArrayClear(ImgOption);
		//Profile
		Gl2dImage.ImageArrayClear(ImgCharaBoard);
		Gl2dImage.ImageArrayClear(ImgProfileTryList);
		//Item
		Gl2dImage.ImageArrayClear(ImgCharacterCostume);
		Gl2dImage.ImageArrayClear(ImgCharacterUpgrade);
		Gl2dImage.ImageArrayClear(ImgCharacterUpgradeResult);
		Gl2dImage.ImageArrayClear(ImgCharacterToken);
		//Battle
		Gl2dImage.ImageArrayClear(ImgBattleRanking);
		Gl2dImage.ImageArrayClear(ImgBattleReady);
		Gl2dImage.ImageArrayClear(ImgTournamentStadiumUnit);
		// The four stadium rows are cleared through the same two-dimensional overload.
		Gl2dImage.ImageArrayClear(ImgTournamentStadium);
		Gl2dImage.ImageArrayClear(ImgTournamentReady);
		Gl2dImage.ImageArrayClear(ImgTournamentTab);
		//Title
		Gl2dImage.ImageArrayClear(ImgTitle);
		//Loading
		Gl2dImage.ImageArrayClear(ImgLoadingBack);
		Gl2dImage.ImageArrayClear(ImgLoadingPet);
		Gl2dImage.ImageArrayClear(ImgLoadingText);
		Gl2dImage.ImageArrayClear(ImgLoadingName);
		Gl2dImage.ImageArrayClear(ImgLoadingKind);
		Gl2dImage.ImageArrayClear(ImgLoadingType);
		Gl2dImage.ImageArrayClear(ImgLoading);
		Gl2dImage.ImageArrayClear(ImgLoadingSkill);
		//Tutorial
		Gl2dImage.ImageArrayClear(ImgTutorial);
		//MultiPlay
		Gl2dImage.ImageArrayClear(ImgMultiPlay);
		Gl2dImage.ImageArrayClear(ImgGoogle);
		Gl2dImage.ImageArrayClear(ImgQuest);
		Gl2dImage.ImageArrayClear(ImgLogo);
		Gl2dImage.ImageArrayClear(ImgMoreGames);
		Gl2dImage.ImageArrayClear(ImgPresentBox);
		// Asks the runtime to collect garbage once every group has been cleared. The request is
		// only a hint to the JVM.
		System.gc();
	}

	// 이미지 릴리즈
	public static void Release()
	{
		// Unlike the reset that follows, the per-array release calls run only when initialised.
		// After Release, the next Init allocates fresh arrays and recreates every image.
		if(bInit){
			Gl2dImage.ImageArrayRelease(ImgMainMenu);
			Gl2dImage.ImageArrayRelease(ImgAsset);
			Gl2dImage.ImageArrayRelease(ImgAssetWindow);
			Gl2dImage.ImageArrayRelease(ImgBackButton);
			Gl2dImage.ImageArrayRelease(ImgTag);
			Gl2dImage.ImageArrayRelease(ImgTagBoard);
			Gl2dImage.ImageArrayRelease(ImgPriceIcon);
			Gl2dImage.ImageArrayRelease(ImgSocialIcon);
			Gl2dImage.ImageArrayRelease(ImgMail);
			//Lottery
			Gl2dImage.ImageArrayRelease(ImgLotteryWindow);
			// The lottery effect rows go to the two-dimensional ImageArrayRelease overload.
			Gl2dImage.ImageArrayRelease(ImgLotteryEffect);
			Gl2dImage.ImageArrayRelease(ImgLotteryResult);
			//Option
			Gl2dImage.ImageArrayRelease(ImgOption);
			//Profile
			Gl2dImage.ImageArrayRelease(ImgCharaBoard);
			Gl2dImage.ImageArrayRelease(ImgProfileTryList);
			//Item
			Gl2dImage.ImageArrayRelease(ImgCharacterCostume);
			Gl2dImage.ImageArrayRelease(ImgCharacterUpgrade);
			Gl2dImage.ImageArrayRelease(ImgCharacterUpgradeResult);
			Gl2dImage.ImageArrayRelease(ImgCharacterToken);
			//Battle
			Gl2dImage.ImageArrayRelease(ImgBattleRanking);
			Gl2dImage.ImageArrayRelease(ImgBattleReady);
			Gl2dImage.ImageArrayRelease(ImgTournamentStadiumUnit);
			// The stadium rows are released through the same two-dimensional overload.
			Gl2dImage.ImageArrayRelease(ImgTournamentStadium);
			Gl2dImage.ImageArrayRelease(ImgTournamentReady);
			Gl2dImage.ImageArrayRelease(ImgTournamentTab);
			//Title
			Gl2dImage.ImageArrayRelease(ImgTitle);
			//Loading
			Gl2dImage.ImageArrayRelease(ImgLoadingBack);
			Gl2dImage.ImageArrayRelease(ImgLoadingPet);
			Gl2dImage.ImageArrayRelease(ImgLoadingText);
			Gl2dImage.ImageArrayRelease(ImgLoadingName);
			Gl2dImage.ImageArrayRelease(ImgLoadingKind);
			Gl2dImage.ImageArrayRelease(ImgLoadingType);
			Gl2dImage.ImageArrayRelease(ImgLoading);
			Gl2dImage.ImageArrayRelease(ImgLoadingSkill);
			//Tutorial
			Gl2dImage.ImageArrayRelease(ImgTutorial);
			//MultiPlay
			Gl2dImage.ImageArrayRelease(ImgMultiPlay);
			Gl2dImage.ImageArrayRelease(ImgGoogle);
			Gl2dImage.ImageArrayRelease(ImgQuest);
			Gl2dImage.ImageArrayRelease(ImgLogo);
			Gl2dImage.ImageArrayRelease(ImgMoreGames);
			Gl2dImage.ImageArrayRelease(ImgPresentBox);
		}
		
		// This line sits outside the if, so Release also acts as a reset when called before Init.
		// From here on, loadImage and Clear return at once until Init runs again.
		bInit = false;
		// Dropping these references lets the arrays and their images be collected. Any code that
		// indexes these fields after Release will find them null.
		ImgMainMenu = null;
		ImgAsset = null;
		ImgAssetWindow = null;
		ImgBackButton = null;
		ImgTag = null;
		ImgTagBoard = null;
		ImgPriceIcon = null;
		ImgSocialIcon = null;
		ImgMail = null;
		//Lottery
		ImgLotteryWindow = null;
		ImgLotteryEffect = null;
		ImgLotteryResult = null;
		//Option
		ImgOption = null;
		//Profile
		ImgCharaBoard = null;
		ImgProfileTryList = null;
		//Item
		ImgCharacterCostume = null;
		ImgCharacterUpgrade = null;
		ImgCharacterUpgradeResult = null;
		ImgCharacterToken = null;
		//Battle
		ImgBattleRanking = null;
		ImgBattleReady = null;
		ImgTournamentStadiumUnit = null;
		ImgTournamentStadium = null;
		ImgTournamentReady = null;
		ImgTournamentTab = null;
		//Title
		ImgTitle = null;
		//Loading
		ImgLoadingBack = null;
		ImgLoadingPet = null;
		ImgLoadingText = null;
		ImgLoadingName = null;
		ImgLoadingKind = null;
		ImgLoadingType = null;
		ImgLoading = null;
		ImgLoadingSkill = null;
		//Tutorial
		ImgTutorial = null;
		//MultiPlay
		ImgMultiPlay = null;
		ImgGoogle = null;
		ImgQuest = null;
		ImgLogo = null;
		ImgMoreGames = null;
		ImgPresentBox = null;
		
		// Requests a collection after all references are dropped, so the released images can be
		// reclaimed.
		System.gc();
	}

	/**
	 * Returns the number of steps loadImage understands: cases 0 through 39 make 40. A step of 40
	 * or more lands in the default branch and loads nothing. Calling loadImage once for each of 0
	 * to 39 covers every case; a progress bar could show step k as k out of 40, so step 20 is
	 * halfway.
	 */
	public static int getLoadMaxStep(){
		return 40;
	}
	
	/**
	 * Loads one image group per call, chosen by step, by calling Load on each non-null Gl2dImage
	 * in that group. Init must have run first, because it creates the objects being loaded. Step
	 * order differs from Init's fill order: step 0 is the top-menu assets, step 2 the main menu,
	 * and steps 30 to 37 the loading-screen groups.
	 */
	public static void loadImage(int step){
		// Before Init, or after Release, the arrays are null, so this return keeps the loops below
		// from dereferencing them.
		if(!bInit){
			return;
		}
		
		switch(step){
		case 0:
			for(int i = 0 ; i < ImgAsset.length ; i++){
				// The null check skips any slot left empty by the fill step. Calling the same step
				// twice calls Load twice on each of its images.
				if(ImgAsset[i] != null){
					ImgAsset[i].Load();
				}
			}
			break;
		case 1:
			for(int i = 0 ; i < ImgAssetWindow.length ; i++){
				if(ImgAssetWindow[i] != null){
					ImgAssetWindow[i].Load();
				}
			}
			break;
		case 2:
			for(int i = 0 ; i < ImgMainMenu.length ; i++){
				if(ImgMainMenu[i] != null){
					ImgMainMenu[i].Load();
				}
			}
			break;
		case 3://Back Button
			for(int i = 0 ; i < ImgBackButton.length ; i++){
				if(ImgBackButton[i] != null){
					ImgBackButton[i].Load();
				}
			}
			break;
		case 4://Tag
			for(int i = 0 ; i < ImgTag.length ; i++){
				if(ImgTag[i] != null){
					ImgTag[i].Load();
				}
			}
			break;
		case 5://TagBoard
			for(int i = 0 ; i < ImgTagBoard.length ; i++){
				if(ImgTagBoard[i] != null){
					ImgTagBoard[i].Load();
				}
			}
			break;
		case 6://Price Icon
			for(int i = 0 ; i < ImgPriceIcon.length ; i++){
				if(ImgPriceIcon[i] != null){
					ImgPriceIcon[i].Load();
				}
			}
			break;
		case 7://Social Icon
			for(int i = 0 ; i < ImgSocialIcon.length ; i++){
				if(ImgSocialIcon[i] != null){
					ImgSocialIcon[i].Load();
				}
			}
			break;
		case 8:
			for(int i = 0 ; i < ImgMail.length ; i++){
				if(ImgMail[i] != null){
					ImgMail[i].Load();
				}
			}
			break;
		case 9://Lottery Window
			for(int i = 0 ; i < ImgLotteryWindow.length ; i++){
				if(ImgLotteryWindow[i] != null){
					ImgLotteryWindow[i].Load();
				}
			}
			break;
		case 10://Lottery Effect
			// Row 0 (normal) is loaded before row 1 (premium), both in this single step.
			for(int i = 0 ; i < ImgLotteryEffect.length ; i++){
				// Both the row and each entry are checked for null before Load is called.
				if(ImgLotteryEffect[i] != null){
					for(int j = 0 ; j < ImgLotteryEffect[i].length ; j++){
						if(ImgLotteryEffect[i][j] != null){
							ImgLotteryEffect[i][j].Load();
						}
					}
				}
			}
			break;
		case 11://Lottery Result
			for(int i = 0 ; i < ImgLotteryResult.length ; i++){
				if(ImgLotteryResult[i] != null){
					ImgLotteryResult[i].Load();
				}
			}
			break;
		case 12://Option
			for(int i = 0 ; i < ImgOption.length ; i++){
				if(ImgOption[i] != null){
					ImgOption[i].Load();
				}
			}
			break;
		case 13://Profile CharaBoard
			for(int i = 0 ; i < ImgCharaBoard.length ; i++){
				if(ImgCharaBoard[i] != null){
					ImgCharaBoard[i].Load();
				}
			}
			break;
		case 14://Profile ProfileTryList
			for(int i = 0 ; i < ImgProfileTryList.length ; i++){
				if(ImgProfileTryList[i] != null){
					ImgProfileTryList[i].Load();
				}
			}
			break;
		case 15://Item Costume
			for(int i = 0 ; i < ImgCharacterCostume.length ; i++){
				if(ImgCharacterCostume[i] != null){
					ImgCharacterCostume[i].Load();
				}
			}
			break;
		case 16://Item Upgrade Setting
			for(int i = 0 ; i < ImgCharacterUpgrade.length ; i++){
				if(ImgCharacterUpgrade[i] != null){
					ImgCharacterUpgrade[i].Load();
				}
			}
			break;
		case 17://Item Upgrade Result
			for(int i = 0 ; i < ImgCharacterUpgradeResult.length ; i++){
				if(ImgCharacterUpgradeResult[i] != null){
					ImgCharacterUpgradeResult[i].Load();
				}
			}
			break;
		case 18://Item Token
			for(int i = 0 ; i < ImgCharacterToken.length ; i++){
				if(ImgCharacterToken[i] != null){
					ImgCharacterToken[i].Load();
				}
			}
			break;
		case 19://Battle Ranking
			for(int i = 0 ; i < ImgBattleRanking.length ; i++){
				if(ImgBattleRanking[i] != null){
					ImgBattleRanking[i].Load();
				}
			}
			break;
		case 20://Battle ReadyMode
			for(int i = 0 ; i < ImgBattleReady.length ; i++){
				if(ImgBattleReady[i] != null){
					ImgBattleReady[i].Load();
				}
			}
			break;
		case 21://Battle Tournament
			for(int i = 0 ; i < ImgTournamentStadiumUnit.length ; i++){
				if(ImgTournamentStadiumUnit[i] != null){
					ImgTournamentStadiumUnit[i].Load();
				}
			}
			break;
		case 22://Battle TournamentStadium
			// Rows are not null-checked here, since Init always creates all four. Stadium 1 is
			// fully loaded before any of stadium 2.
			for(int i = 0 ; i < ImgTournamentStadium.length ; i++){
				for(int j = 0 ; j < ImgTournamentStadium[i].length ; j++){
					if(ImgTournamentStadium[i][j] != null){
						ImgTournamentStadium[i][j].Load();
					}
				}
			}			
			break;
		case 23://Battle Tournament Ready
			for(int i = 0 ; i < ImgTournamentReady.length ; i++){
				if(ImgTournamentReady[i] != null){
					ImgTournamentReady[i].Load();
				}
			}
			break;
		case 24://Battle Tournament Tab
			for(int i = 0 ; i < ImgTournamentTab.length ; i++){
				if(ImgTournamentTab[i] != null){
					ImgTournamentTab[i].Load();
				}
			}
			break;
		case 25://Tutorial
			for(int i = 0 ; i < ImgTutorial.length ; i++){
				if(ImgTutorial[i] != null){
					ImgTutorial[i].Load();
				}
			}
			break;
		case 26://MultiPlay
			for(int i = 0 ; i < ImgMultiPlay.length ; i++){
				if(ImgMultiPlay[i] != null){
					ImgMultiPlay[i].Load();
				}
			}
			break;
		case 27://Google
			for(int i = 0 ; i < ImgGoogle.length ; i++){
				if(ImgGoogle[i] != null){
					ImgGoogle[i].Load();
				}
			}
			break;
		case 28://Quest
			for(int i = 0 ; i < ImgQuest.length ; i++){
				if(ImgQuest[i] != null){
					ImgQuest[i].Load();
				}
			}
			break;
		case 29://Logo
			for(int i = 0 ; i < ImgLogo.length ; i++){
				if(ImgLogo[i] != null){
					ImgLogo[i].Load();
				}
			}
			break;
		case 30:
			// Steps 30 through 37 cover the loading-screen groups in the order back, pet, text,
			// name, kind, type, loading and skill.
			for(int i = 0 ; i < ImgLoadingBack.length ; i++){
				if(ImgLoadingBack[i] != null){
					ImgLoadingBack[i].Load();
				}
			}
			break;
		case 31:
			for(int i = 0 ; i < ImgLoadingPet.length ; i++){
				if(ImgLoadingPet[i] != null){
					ImgLoadingPet[i].Load();
				}
			}
			break;
		case 32:
			for(int i = 0 ; i < ImgLoadingText.length ; i++){
				if(ImgLoadingText[i] != null){
					ImgLoadingText[i].Load();
				}
			}
			break;
		case 33:
			for(int i = 0 ; i < ImgLoadingName.length ; i++){
				if(ImgLoadingName[i] != null){
					ImgLoadingName[i].Load();
				}
			}
			break;
		case 34:
			for(int i = 0 ; i < ImgLoadingKind.length ; i++){
				if(ImgLoadingKind[i] != null){
					ImgLoadingKind[i].Load();
				}
			}
			break;
		case 35:
			for(int i = 0 ; i < ImgLoadingType.length ; i++){
				if(ImgLoadingType[i] != null){
					ImgLoadingType[i].Load();
				}
			}
			break;
		case 36:
			for(int i = 0 ; i < ImgLoading.length ; i++){
				if(ImgLoading[i] != null){
					ImgLoading[i].Load();
				}
			}
			break;
		case 37:
			for(int i = 0 ; i < ImgLoadingSkill.length ; i++){
				if(ImgLoadingSkill[i] != null){
					ImgLoadingSkill[i].Load();
				}
			}
			break;
		case 38:
			// Step 38 loads the more-games images, which Init fills near the end.
			for(int i = 0 ; i < ImgMoreGames.length ; i++){
				if(ImgMoreGames[i] != null){
					ImgMoreGames[i].Load();
				}
			}
			break;
		case 39:
			// Step 39 is the last valid step, one below getLoadMaxStep().
			for(int i = 0 ; i < ImgPresentBox.length ; i++){
				if(ImgPresentBox[i] != null){
					ImgPresentBox[i].Load();
				}
			}
			break;
		// A negative step, or a step of 40 or more, matches no case and does nothing.
		default :
			break;
		}

	}	
}
