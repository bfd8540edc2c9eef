/*
 * Holds the game's shared sprite tables as static arrays that are built once, loaded in steps, and
 * then cleared or released. Init creates one Gl2dImage per entry of the matching offset table, so
 * each array's length follows its table. Outside Korean it uses the inherited InitGl2dImage
 * overload that also takes the activity and an English resource with its own offsets. loadImage
 * then loads one group for each step number from 0 to 23, and getLoadMaxStep reports that count.
 * The bInit flag ties these together: Init sets it, loadImage and Clear return without it, and
 * Release resets it so Init can build the tables again.
 */
package global;

import android.app.Activity;

import com.solmerex.gl2d.Gl2dImage;

import cyvarel.IMG_CARD;
import cyvarel.IMG_CARD_A;
import cyvarel.IMG_CARD_B;
import cyvarel.IMG_CARD_C;
import cyvarel.IMG_CARD_COSTUME_BASEBALL;
import cyvarel.IMG_CARD_COSTUME_BASEBALL_EN;
import cyvarel.IMG_CARD_COSTUME_BEARMAN;
import cyvarel.IMG_CARD_COSTUME_BEARMAN_EN;
import cyvarel.IMG_CARD_COSTUME_FARMBOY;
import cyvarel.IMG_CARD_COSTUME_FARMBOY_EN;
import cyvarel.IMG_CARD_COSTUME_HERO;
import cyvarel.IMG_CARD_COSTUME_HERO_EN;
import cyvarel.IMG_CARD_COSTUME_PIGMAN;
import cyvarel.IMG_CARD_COSTUME_PIGMAN_EN;
import cyvarel.IMG_CARD_COSTUME_ROCKSTAR;
import cyvarel.IMG_CARD_COSTUME_ROCKSTAR_EN;
import cyvarel.IMG_CARD_COSTUME_SANTA;
import cyvarel.IMG_CARD_COSTUME_SANTA_EN;
import cyvarel.IMG_CARD_COSTUME_WATERBOY;
import cyvarel.IMG_CARD_COSTUME_WATERBOY_EN;
import cyvarel.IMG_CARD_D;
import cyvarel.IMG_CARD_E;
import cyvarel.IMG_CARD_EN;
import cyvarel.IMG_CARD_ICON;
import cyvarel.IMG_CARD_NAME;
import cyvarel.IMG_CARD_PET;
import cyvarel.IMG_CARD_PET_EN;
import cyvarel.IMG_CARD_S;
import cyvarel.IMG_CARD_TOKEN;
import cyvarel.IMG_CARD_TOKEN_EN;
import cyvarel.IMG_LOTTERY_EFFECT_BOOM;
import cyvarel.IMG_MENU_NUMBER_RANKING;
import cyvarel.IMG_MESSAGEWINDOW;
import cyvarel.IMG_MESSAGEWINDOW_EN;
import cyvarel.IMG_NUMBER_35PT;
import cyvarel.IMG_NUMBER_ASSET_BIG;
import cyvarel.IMG_NUMBER_ASSET_SMALL;
import cyvarel.IMG_NUMBER_CARD;
import cyvarel.IMG_NUMBER_CARDLEVEL;
import cyvarel.IMG_NUMBER_CARDUPGRADE;
import cyvarel.IMG_NUMBER_LOTTERY;
import cyvarel.IMG_NUMBER_QUEST;
import cyvarel.IMG_NUMBER_TIME;
import cyvarel.IMG_NUMBER_WINCOUNT;
import cyvarel.IMG_PROFILE_PLAYER;
import cyvarel.IMG_WINDOW;

import tools.LoadImage;

/**
 * All members are static, so the arrays are shared by every caller, and InitGl2dImage is inherited
 * from LoadImage rather than declared here.
 */
public class GlobalImageBase extends LoadImage
{
	private static final String		LOG_TAG		= "GlobalImageBase";

	/**
	 * One sprite per entry in IMG_CARD.offset; created in Init and loaded at step 0 of loadImage.
	 */
	public static Gl2dImage[] ImgCard;
	/**
	 * Six rows, one per rank file, all sized by IMG_CARD_A.offset.length. Each of the E, D, C, B
	 * and S offset tables must therefore have at least that many entries, or the fill loops in
	 * Init throw ArrayIndexOutOfBoundsException.
	 */
	public static Gl2dImage[][] ImgCardSet;
	public static Gl2dImage[] ImgCardPet;
	/**
	 * Eight rows in the order baseball, bearman, farmboy, hero, pigman, rockstar, santa, waterboy.
	 * Every row is sized by the baseball offset table, so each other costume table and its English
	 * table must be at least that long.
	 */
	public static Gl2dImage[][] ImgCardCostume;
	public static Gl2dImage[] ImgCardToken;
	public static Gl2dImage[] ImgCardName;
	public static Gl2dImage[] ImgCardIcon;
	public static Gl2dImage[] ImgNumberCard;
	public static Gl2dImage[] ImgNumberCardLevel;
	public static Gl2dImage[] ImgNumberCardUpgrade;
	public static Gl2dImage[] ImgNumber35pt;
	public static Gl2dImage[] ImgNumberTime;
	public static Gl2dImage[] ImgMenuNumberRanking;
	public static Gl2dImage[] ImgNumberLottery;
	public static Gl2dImage[] ImgNumberAssetBig;
	public static Gl2dImage[] ImgNumberAssetSmall;
	public static Gl2dImage[] ImgNumberQuest;
	public static Gl2dImage[] ImgNumberWinCount;
	public static Gl2dImage[] ImgLotteryEffectBoom;
	public static Gl2dImage[] ImgWindow;
	public static Gl2dImage[] ImgMessageWindow;
	public static Gl2dImage[] ImgProfilePlayer;

	/**
	 * Set by Init and cleared by Release; loadImage and Clear return early while it is false, and
	 * Release skips its release calls in that case.
	 */
	private static boolean bInit = false;

	/**
	 * The flag is set before any allocation, so a repeated call returns at once and keeps the
	 * existing arrays. To rebuild the arrays, Release must run first to reset the flag.
	 */
	public static void Init(Activity activity)
	{
		if (!bInit)
			bInit = true;
		else
			return;

		// Every array length comes from the length of an offset table, so adding an entry to a
		// table grows the array and its fill loop with no other edit here. The one exception is
		// the fixed row counts 6 and 8 of the two 2-D arrays.
		ImgCard = new Gl2dImage[IMG_CARD.offset.length];
		ImgCardSet = new Gl2dImage[6][IMG_CARD_A.offset.length];
		ImgCardPet = new Gl2dImage[IMG_CARD_PET.offset.length];
		ImgCardCostume = new Gl2dImage[8][IMG_CARD_COSTUME_BASEBALL.offset.length];
		ImgCardToken = new Gl2dImage[IMG_CARD_TOKEN.offset.length];
		ImgCardName = new Gl2dImage[IMG_CARD_NAME.offset.length];
		ImgCardIcon = new Gl2dImage[IMG_CARD_ICON.offset.length];
		ImgNumberCard = new Gl2dImage[IMG_NUMBER_CARD.offset.length];
		ImgNumberCardLevel = new Gl2dImage[IMG_NUMBER_CARDLEVEL.offset.length];
		ImgNumberCardUpgrade = new Gl2dImage[IMG_NUMBER_CARDUPGRADE.offset.length];
		ImgNumber35pt = new Gl2dImage[IMG_NUMBER_35PT.offset.length];
		ImgNumberTime = new Gl2dImage[IMG_NUMBER_TIME.offset.length];
		ImgMenuNumberRanking = new Gl2dImage[IMG_MENU_NUMBER_RANKING.offset.length];
		ImgNumberLottery = new Gl2dImage[IMG_NUMBER_LOTTERY.offset.length];
		ImgNumberAssetBig = new Gl2dImage[IMG_NUMBER_ASSET_BIG.offset.length];
		ImgNumberAssetSmall = new Gl2dImage[IMG_NUMBER_ASSET_SMALL.offset.length];
		ImgNumberQuest = new Gl2dImage[IMG_NUMBER_QUEST.offset.length];
		ImgNumberWinCount = new Gl2dImage[IMG_NUMBER_WINCOUNT.offset.length];
		ImgLotteryEffectBoom = new Gl2dImage[IMG_LOTTERY_EFFECT_BOOM.offset.length];
		ImgWindow = new Gl2dImage[IMG_WINDOW.offset.length];
		ImgMessageWindow = new Gl2dImage[IMG_MESSAGEWINDOW.offset.length];
		ImgProfilePlayer = new Gl2dImage[IMG_PROFILE_PLAYER.offset.length];

		// Korean builds take only the base resource. Other languages also pass the activity, an
		// English resource and the English offsets, with the same count for both halves, so
		// IMG_CARD_EN.offset must cover ImgCard.length entries.
		if (GlobalLanguage.isKorean())
		{
			InitGl2dImage(ImgCard, "img_card.bar", IMG_CARD.offset, ImgCard.length);
		}
		else
		{
			InitGl2dImage(activity, ImgCard, "img_card.bar", IMG_CARD.offset, ImgCard.length,
					"img_card_en.bar", IMG_CARD_EN.offset, ImgCard.length);
		}

		// card sets by rank: 0 = E, 1 = D, 2 = C, 3 = B, 4 = A, 5 = S
		{
			String resname = "img_card_e.bar";
			int index = 0;

			// index always equals i, so slot i takes offset[i]; for example, slot 3 of row 0 uses
			// IMG_CARD_E.offset[3] from img_card_e.bar.
			for (int i = 0; i < ImgCardSet[0].length; i++, index++)
				ImgCardSet[0][i] = new Gl2dImage(resname, IMG_CARD_E.offset[index]);
		}
		{
			String resname = "img_card_d.bar";
			int index = 0;

			for (int i = 0; i < ImgCardSet[1].length; i++, index++)
				ImgCardSet[1][i] = new Gl2dImage(resname, IMG_CARD_D.offset[index]);
		}
		{
			String resname = "img_card_c.bar";
			int index = 0;

			for (int i = 0; i < ImgCardSet[2].length; i++, index++)
				ImgCardSet[2][i] = new Gl2dImage(resname, IMG_CARD_C.offset[index]);
		}
		{
			String resname = "img_card_b.bar";
			int index = 0;

			for (int i = 0; i < ImgCardSet[3].length; i++, index++)
				ImgCardSet[3][i] = new Gl2dImage(resname, IMG_CARD_B.offset[index]);
		}
		{
			String resname = "img_card_a.bar";
			int index = 0;

			for (int i = 0; i < ImgCardSet[4].length; i++, index++)
				ImgCardSet[4][i] = new Gl2dImage(resname, IMG_CARD_A.offset[index]);
		}
		{
			String resname = "img_card_s.bar";
			int index = 0;

			for (int i = 0; i < ImgCardSet[5].length; i++, index++)
				ImgCardSet[5][i] = new Gl2dImage(resname, IMG_CARD_S.offset[index]);
		}

		// Pets follow the same language rule as ImgCard, with English offsets from IMG_CARD_PET_EN
		// sized by the base table.
		if (GlobalLanguage.isKorean())
		{
			InitGl2dImage(ImgCardPet, "img_card_pet.bar", IMG_CARD_PET.offset, ImgCardPet.length);
		}
		else
		{
			InitGl2dImage(activity, ImgCardPet, "img_card_pet.bar", IMG_CARD_PET.offset,
					ImgCardPet.length, "img_card_pet_en.bar", IMG_CARD_PET_EN.offset,
					ImgCardPet.length);
		}

		// The eight costume blocks below fill rows 0 to 7 in the order listed at the
		// ImgCardCostume field, each with its own language switch. A row's number is how callers
		// tell the costumes apart, so the order must stay fixed.
		if (GlobalLanguage.isKorean())
		{
			InitGl2dImage(ImgCardCostume[0],
					"img_card_costume_baseball.bar", IMG_CARD_COSTUME_BASEBALL.offset,
					ImgCardCostume[0].length);
		}
		else
		{
			InitGl2dImage(activity, ImgCardCostume[0],
					"img_card_costume_baseball.bar", IMG_CARD_COSTUME_BASEBALL.offset,
					ImgCardCostume[0].length,
					"img_card_costume_baseball_en.bar", IMG_CARD_COSTUME_BASEBALL_EN.offset,
					ImgCardCostume[0].length);
		}

		// Row 1, bearman; same pattern as row 0.
		if (GlobalLanguage.isKorean())
		{
			InitGl2dImage(ImgCardCostume[1],
					"img_card_costume_bearman.bar", IMG_CARD_COSTUME_BEARMAN.offset,
					ImgCardCostume[1].length);
		}
		else
		{
			InitGl2dImage(activity, ImgCardCostume[1],
					"img_card_costume_bearman.bar", IMG_CARD_COSTUME_BEARMAN.offset,
					ImgCardCostume[1].length,
					"img_card_costume_bearman_en.bar", IMG_CARD_COSTUME_BEARMAN_EN.offset,
					ImgCardCostume[1].length);
		}

		// Row 2, farmboy.
		if (GlobalLanguage.isKorean())
		{
			InitGl2dImage(ImgCardCostume[2],
					"img_card_costume_farmboy.bar", IMG_CARD_COSTUME_FARMBOY.offset,
					ImgCardCostume[2].length);
		}
		else
		{
			InitGl2dImage(activity, ImgCardCostume[2],
					"img_card_costume_farmboy.bar", IMG_CARD_COSTUME_FARMBOY.offset,
					ImgCardCostume[2].length,
					"img_card_costume_farmboy_en.bar", IMG_CARD_COSTUME_FARMBOY_EN.offset,
					ImgCardCostume[2].length);
		}

		// Row 3, hero.
		if (GlobalLanguage.isKorean())
		{
			InitGl2dImage(ImgCardCostume[3], "img_card_costume_hero.bar",
					IMG_CARD_COSTUME_HERO.offset, ImgCardCostume[3].length);
		}
		else
		{
			InitGl2dImage(activity, ImgCardCostume[3], "img_card_costume_hero.bar",
					IMG_CARD_COSTUME_HERO.offset, ImgCardCostume[3].length,
					"img_card_costume_hero_en.bar", IMG_CARD_COSTUME_HERO_EN.offset,
					ImgCardCostume[3].length);
		}

		// Row 4, pigman.
		if (GlobalLanguage.isKorean())
		{
			InitGl2dImage(ImgCardCostume[4],
					"img_card_costume_pigman.bar", IMG_CARD_COSTUME_PIGMAN.offset,
					ImgCardCostume[4].length);
		}
		else
		{
			InitGl2dImage(activity, ImgCardCostume[4],
					"img_card_costume_pigman.bar", IMG_CARD_COSTUME_PIGMAN.offset,
					ImgCardCostume[4].length,
					"img_card_costume_pigman_en.bar", IMG_CARD_COSTUME_PIGMAN_EN.offset,
					ImgCardCostume[4].length);
		}

		// Row 5, rockstar.
		if (GlobalLanguage.isKorean())
		{
			InitGl2dImage(ImgCardCostume[5],
					"img_card_costume_rockstar.bar", IMG_CARD_COSTUME_ROCKSTAR.offset,
					ImgCardCostume[5].length);
		}
		else
		{
			InitGl2dImage(activity, ImgCardCostume[5],
					"img_card_costume_rockstar.bar", IMG_CARD_COSTUME_ROCKSTAR.offset,
					ImgCardCostume[5].length,
					"img_card_costume_rockstar_en.bar", IMG_CARD_COSTUME_ROCKSTAR_EN.offset,
					ImgCardCostume[5].length);
		}

		// Row 6, santa.
		if (GlobalLanguage.isKorean())
		{
			InitGl2dImage(ImgCardCostume[6], "img_card_costume_santa.bar",
					IMG_CARD_COSTUME_SANTA.offset, ImgCardCostume[6].length);
		}
		else
		{
			InitGl2dImage(activity, ImgCardCostume[6],
					"img_card_costume_santa.bar", IMG_CARD_COSTUME_SANTA.offset,
					ImgCardCostume[6].length, "img_card_costume_santa_en.bar",
					IMG_CARD_COSTUME_SANTA_EN.offset,
					ImgCardCostume[6].length);
		}

		// Row 7, waterboy; the last row, matching the 8 rows allocated for ImgCardCostume.
		if (GlobalLanguage.isKorean())
		{
			InitGl2dImage(ImgCardCostume[7],
					"img_card_costume_waterboy.bar", IMG_CARD_COSTUME_WATERBOY.offset,
					ImgCardCostume[7].length);
		}
		else
		{
			InitGl2dImage(activity, ImgCardCostume[7],
					"img_card_costume_waterboy.bar", IMG_CARD_COSTUME_WATERBOY.offset,
					ImgCardCostume[7].length,
					"img_card_costume_waterboy_en.bar", IMG_CARD_COSTUME_WATERBOY_EN.offset,
					ImgCardCostume[7].length);
		}

		// Tokens also get an English variant on non-Korean builds.
		if (GlobalLanguage.isKorean())
		{
			InitGl2dImage(ImgCardToken, "img_card_token.bar", IMG_CARD_TOKEN.offset,
					ImgCardToken.length);
		}
		else
		{
			InitGl2dImage(activity, ImgCardToken, "img_card_token.bar", IMG_CARD_TOKEN.offset,
					ImgCardToken.length, "img_card_token_en.bar", IMG_CARD_TOKEN_EN.offset,
					ImgCardToken.length);
		}
		{
			// Names and icons have no language switch: the same single resource is used for every
			// language.
			String resname = "img_card_name.bar";
			int index = 0;

			for (int i = 0; i < ImgCardName.length; i++, index++)
				ImgCardName[i] = new Gl2dImage(resname, IMG_CARD_NAME.offset[index]);
		}
		{
			String resname = "img_card_icon.bar";
			int index = 0;

			for (int i = 0; i < ImgCardIcon.length; i++, index++)
				ImgCardIcon[i] = new Gl2dImage(resname, IMG_CARD_ICON.offset[index]);
		}
		{
			// The number sprite groups from here down to the lottery effect each read one resource
			// with index equal to i. Each is loaded at its own step, 7 through 18, in the same
			// order.
			String resname = "img_number_card.bar";
			int index = 0;

			for (int i = 0; i < ImgNumberCard.length; i++, index++)
				ImgNumberCard[i] = new Gl2dImage(resname, IMG_NUMBER_CARD.offset[index]);
		}
		{
			String resname = "img_number_cardlevel.bar";
			int index = 0;

			for (int i = 0; i < ImgNumberCardLevel.length; i++, index++)
				ImgNumberCardLevel[i] = new Gl2dImage(resname, IMG_NUMBER_CARDLEVEL.offset[index]);
		}
		{
			String resname = "img_number_cardupgrade.bar";
			int index = 0;

			for (int i = 0; i < ImgNumberCardUpgrade.length; i++, index++)
				ImgNumberCardUpgrade[i] = new Gl2dImage(resname,
						IMG_NUMBER_CARDUPGRADE.offset[index]);
		}
		{
			String resname = "img_number_35pt.bar";
			int index = 0;

			for (int i = 0; i < ImgNumber35pt.length; i++, index++)
				ImgNumber35pt[i] = new Gl2dImage(resname, IMG_NUMBER_35PT.offset[index]);
		}
		{
			String resname = "img_number_time.bar";
			int index = 0;

			for (int i = 0; i < ImgNumberTime.length; i++, index++)
				ImgNumberTime[i] = new Gl2dImage(resname, IMG_NUMBER_TIME.offset[index]);
		}
		{
			String resname = "img_menu_number_ranking.bar";
			int index = 0;

			for (int i = 0; i < ImgMenuNumberRanking.length; i++, index++)
				ImgMenuNumberRanking[i] = new Gl2dImage(resname,
						IMG_MENU_NUMBER_RANKING.offset[index]);
		}
		{
			String resname = "img_number_lottery.bar";
			int index = 0;

			for (int i = 0; i < ImgNumberLottery.length; i++, index++)
				ImgNumberLottery[i] = new Gl2dImage(resname, IMG_NUMBER_LOTTERY.offset[index]);
		}
		{
			String resname = "img_number_asset_big.bar";
			int index = 0;

			for (int i = 0; i < ImgNumberAssetBig.length; i++, index++)
				ImgNumberAssetBig[i] = new Gl2dImage(resname, IMG_NUMBER_ASSET_BIG.offset[index]);
		}
		{
			String resname = "img_number_asset_small.bar";
			int index = 0;

			for (int i = 0; i < ImgNumberAssetSmall.length; i++, index++)
				ImgNumberAssetSmall[i] = new Gl2dImage(resname,
						IMG_NUMBER_ASSET_SMALL.offset[index]);
		}
		{
			String resname = "img_number_quest.bar";
			int index = 0;

			for (int i = 0; i < ImgNumberQuest.length; i++, index++)
				ImgNumberQuest[i] = new Gl2dImage(resname, IMG_NUMBER_QUEST.offset[index]);
		}
		{
			String resname = "img_number_wincount.bar";
			int index = 0;

			for (int i = 0; i < ImgNumberWinCount.length; i++, index++)
				ImgNumberWinCount[i] = new Gl2dImage(resname, IMG_NUMBER_WINCOUNT.offset[index]);
		}
		{
			String resname = "img_lottery_effect_boom.bar";
			int index = 0;

			for (int i = 0; i < ImgLotteryEffectBoom.length; i++, index++)
				ImgLotteryEffectBoom[i] = new Gl2dImage(resname,
						IMG_LOTTERY_EFFECT_BOOM.offset[index]);
		}
		{
			// Window sprites are loaded at step 19 and switched to low quality at step 20.
			String resname = "img_window.bar";
			int index = 0;

			for (int i = 0; i < ImgWindow.length; i++, index++)
				ImgWindow[i] = new Gl2dImage(resname, IMG_WINDOW.offset[index]);
		}

		// The message window is the last group with an English variant; it is loaded at step 21
		// and switched to low quality at step 22.
		if (GlobalLanguage.isKorean())
		{
			InitGl2dImage(ImgMessageWindow, "img_messagewindow.bar", IMG_MESSAGEWINDOW.offset,
					ImgMessageWindow.length);
		}
		else
		{
			InitGl2dImage(activity, ImgMessageWindow, "img_messagewindow.bar",
					IMG_MESSAGEWINDOW.offset, ImgMessageWindow.length,
					"img_messagewindow_en.bar", IMG_MESSAGEWINDOW_EN.offset,
					ImgMessageWindow.length);
		}
		{
			// The last group built. It is loaded at step 23, the final step below getLoadMaxStep.
			String resname = "img_profile_player.bar";
			int index = 0;

			for (int i = 0; i < ImgProfilePlayer.length; i++, index++)
				ImgProfilePlayer[i] = new Gl2dImage(resname, IMG_PROFILE_PLAYER.offset[index]);
		}
	}

	/**
	 * Calls ImageArrayClear on every group, using the 2-D forms for the set and costume tables. It
	 * keeps both the arrays and bInit, so unlike Release it leaves the same Gl2dImage objects in
	 * place for a later loadImage pass. Before any Init it does nothing.
	 */
	public static void Clear()
	{
		if (!bInit)
			return;

		Gl2dImage.ImageArrayClear(ImgCard);
		Gl2dImage.ImageArrayClear(ImgCardSet);
		Gl2dImage.ImageArrayClear(ImgCardPet);
		Gl2dImage.ImageArrayClear(ImgCardCostume);
		Gl2dImage.ImageArrayClear(ImgCardToken);
		Gl2dImage.ImageArrayClear(ImgCardName);
		Gl2dImage.ImageArrayClear(ImgCardIcon);
		Gl2dImage.ImageArrayClear(ImgNumberCard);
		Gl2dImage.ImageArrayClear(ImgNumberCardLevel);
		Gl2dImage.ImageArrayClear(ImgNumberCardUpgrade);
		Gl2dImage.ImageArrayClear(ImgNumber35pt);
		Gl2dImage.ImageArrayClear(ImgNumberTime);
		Gl2dImage.ImageArrayClear(ImgMenuNumberRanking);
		Gl2dImage.ImageArrayClear(ImgNumberLottery);
		Gl2dImage.ImageArrayClear(ImgNumberAssetBig);
		Gl2dImage.ImageArrayClear(ImgNumberAssetSmall);
		Gl2dImage.ImageArrayClear(ImgNumberQuest);
		Gl2dImage.ImageArrayClear(ImgNumberWinCount);
		Gl2dImage.ImageArrayClear(ImgLotteryEffectBoom);
		Gl2dImage.ImageArrayClear(ImgWindow);
		Gl2dImage.ImageArrayClear(ImgMessageWindow);
		Gl2dImage.ImageArrayClear(ImgProfilePlayer);

		// Only asks the VM to collect; the call may return before any memory is reclaimed.
		System.gc();
	}

	/**
	 * Release calls are made only after a successful Init. The flag reset and nulling below run in
	 * every case, so a second call is harmless and a later Init starts over.
	 */
	public static void Release()
	{
		if (bInit)
		{
			Gl2dImage.ImageArrayRelease(ImgCard);
			Gl2dImage.ImageArrayRelease(ImgCardSet);
			Gl2dImage.ImageArrayRelease(ImgCardPet);
			Gl2dImage.ImageArrayRelease(ImgCardCostume);
			Gl2dImage.ImageArrayRelease(ImgCardToken);
			Gl2dImage.ImageArrayRelease(ImgCardName);
			Gl2dImage.ImageArrayRelease(ImgCardIcon);
			Gl2dImage.ImageArrayRelease(ImgNumberCard);
			Gl2dImage.ImageArrayRelease(ImgNumberCardLevel);
			Gl2dImage.ImageArrayRelease(ImgNumberCardUpgrade);
			Gl2dImage.ImageArrayRelease(ImgNumber35pt);
			Gl2dImage.ImageArrayRelease(ImgNumberTime);
			Gl2dImage.ImageArrayRelease(ImgMenuNumberRanking);
			Gl2dImage.ImageArrayRelease(ImgNumberLottery);
			Gl2dImage.ImageArrayRelease(ImgNumberAssetBig);
			Gl2dImage.ImageArrayRelease(ImgNumberAssetSmall);
			Gl2dImage.ImageArrayRelease(ImgNumberQuest);
			Gl2dImage.ImageArrayRelease(ImgNumberWinCount);
			Gl2dImage.ImageArrayRelease(ImgLotteryEffectBoom);
			Gl2dImage.ImageArrayRelease(ImgWindow);
			Gl2dImage.ImageArrayRelease(ImgMessageWindow);
			Gl2dImage.ImageArrayRelease(ImgProfilePlayer);
		}
		// Reset before nulling the arrays. From here on loadImage and Clear return early, so
		// neither touches the null fields.
		bInit = false;

		// Drops every reference, so the next Init allocates fresh arrays sized from the offset
		// tables.
		ImgCard = null;
		ImgCardSet = null;
		ImgCardPet = null;
		ImgCardCostume = null;
		ImgCardToken = null;
		ImgCardName = null;
		ImgCardIcon = null;
		ImgNumberCard = null;
		ImgNumberCardLevel = null;
		ImgNumberCardUpgrade = null;
		ImgNumber35pt = null;
		ImgNumberTime = null;
		ImgMenuNumberRanking = null;
		ImgNumberLottery = null;
		ImgNumberAssetBig = null;
		ImgNumberAssetSmall = null;
		ImgNumberQuest = null;
		ImgNumberWinCount = null;
		ImgLotteryEffectBoom = null;
		ImgWindow = null;
		ImgMessageWindow = null;
		ImgProfilePlayer = null;

		System.gc();
	}

	/**
	 * Equals the number of handled cases in loadImage, 0 through 23. Adding or removing a step
	 * there means changing this value too.
	 */
	public static int getLoadMaxStep()
	{
		return 24;
	}

	/**
	 * Each call does one slice of work selected by step, so work can be spread over several calls.
	 * Before Init, or after Release, it returns without touching the null arrays.
	 */
	public static void loadImage(int step)
	{
		if (!bInit)
			return;

		// Steps follow the order in which Init builds the groups. Windows and message windows take
		// two steps each, one Load pass and then one SetLowQuality pass over the same images.
		switch (step)
		{
		case 0:
		{
			// Null slots are skipped, so an unset entry does not stop the rest of the group from
			// loading.
			for (int i = 0; i < ImgCard.length; i++)
			{
				if (ImgCard[i] != null)
					ImgCard[i].Load();
			}
		}
			break;
		case 1:
		{
			// Both the row and each element are null-checked, so all six rank rows load within
			// this single step.
			for (int i = 0; i < ImgCardSet.length; i++)
			{
				if (ImgCardSet[i] != null)
				{
					for (int j = 0; j < ImgCardSet[i].length; j++)
					{
						if (ImgCardSet[i][j] != null)
							ImgCardSet[i][j].Load();
					}
				}
			}
		}
			break;
		case 2:
		{
			for (int i = 0; i < ImgCardPet.length; i++)
			{
				if (ImgCardPet[i] != null)
					ImgCardPet[i].Load();
			}
		}
			break;
		case 3:
		{
			// All eight costume rows load together here, using the same two-level null checks as
			// step 1.
			for (int i = 0; i < ImgCardCostume.length; i++)
			{
				if (ImgCardCostume[i] != null)
				{
					for (int j = 0; j < ImgCardCostume[i].length; j++)
					{
						if (ImgCardCostume[i][j] != null)
							ImgCardCostume[i][j].Load();
					}
				}
			}
		}
			break;
		case 4:
		{
			// Tokens use the base or English sprites, depending on which overload Init chose.
			for (int i = 0; i < ImgCardToken.length; i++)
			{
				if (ImgCardToken[i] != null)
					ImgCardToken[i].Load();
			}
		}
			break;

		case 5:
		{
			// Names and icons load in separate steps, 5 and 6.
			for (int i = 0; i < ImgCardName.length; i++)
			{
				if (ImgCardName[i] != null)
					ImgCardName[i].Load();
			}
		}
			break;
		case 6:
		{
			for (int i = 0; i < ImgCardIcon.length; i++)
			{
				if (ImgCardIcon[i] != null)
					ImgCardIcon[i].Load();
			}
		}
			break;
		case 7:
		{
			// Steps 7 through 18 each load one number or effect group; the order matches the order
			// in Init.
			for (int i = 0; i < ImgNumberCard.length; i++)
			{
				if (ImgNumberCard[i] != null)
					ImgNumberCard[i].Load();
			}
		}
			break;
		case 8:
		{
			for (int i = 0; i < ImgNumberCardLevel.length; i++)
			{
				if (ImgNumberCardLevel[i] != null)
					ImgNumberCardLevel[i].Load();
			}
		}
			break;
		case 9:
		{
			for (int i = 0; i < ImgNumberCardUpgrade.length; i++)
			{
				if (ImgNumberCardUpgrade[i] != null)
					ImgNumberCardUpgrade[i].Load();
			}
		}
			break;
		case 10:
		{
			for (int i = 0; i < ImgNumber35pt.length; i++)
			{
				if (ImgNumber35pt[i] != null)
					ImgNumber35pt[i].Load();
			}
		}
			break;

		case 11:
		{
			for (int i = 0; i < ImgNumberTime.length; i++)
			{
				if (ImgNumberTime[i] != null)
					ImgNumberTime[i].Load();
			}
		}
			break;
		case 12:
		{
			for (int i = 0; i < ImgMenuNumberRanking.length; i++)
			{
				if (ImgMenuNumberRanking[i] != null)
					ImgMenuNumberRanking[i].Load();
			}
		}
			break;
		case 13:
		{
			for (int i = 0; i < ImgNumberLottery.length; i++)
			{
				if (ImgNumberLottery[i] != null)
					ImgNumberLottery[i].Load();
			}
		}
			break;
		case 14:
		{
			for (int i = 0; i < ImgNumberAssetBig.length; i++)
			{
				if (ImgNumberAssetBig[i] != null)
					ImgNumberAssetBig[i].Load();
			}
		}
			break;
		case 15:
		{
			for (int i = 0; i < ImgNumberAssetSmall.length; i++)
			{
				if (ImgNumberAssetSmall[i] != null)
					ImgNumberAssetSmall[i].Load();
			}
		}
			break;
		case 16:
		{
			for (int i = 0; i < ImgNumberQuest.length; i++)
			{
				if (ImgNumberQuest[i] != null)
					ImgNumberQuest[i].Load();
			}
		}
			break;
		case 17:
		{
			for (int i = 0; i < ImgNumberWinCount.length; i++)
			{
				if (ImgNumberWinCount[i] != null)
					ImgNumberWinCount[i].Load();
			}
		}
			break;
		case 18:
		{
			for (int i = 0; i < ImgLotteryEffectBoom.length; i++)
			{
				if (ImgLotteryEffectBoom[i] != null)
					ImgLotteryEffectBoom[i].Load();
			}
		}
			break;

		case 19:
		{
			// Step 19 loads the window sprites, and step 20 applies SetLowQuality to the same
			// array.
			for (int i = 0; i < ImgWindow.length; i++)
			{
				if (ImgWindow[i] != null)
					ImgWindow[i].Load();
			}
		}
			break;
		case 20:
		{
			// Runs as its own step, one call after step 19 has loaded the same window images.
			for (int i = 0; i < ImgWindow.length; i++)
			{
				if (ImgWindow[i] != null)
					ImgWindow[i].SetLowQuality();
			}
		}
			break;
		case 21:
		{
			// The message window gets the same two-step treatment: load here, then SetLowQuality
			// at step 22.
			for (int i = 0; i < ImgMessageWindow.length; i++)
			{
				if (ImgMessageWindow[i] != null)
					ImgMessageWindow[i].Load();
			}
		}
			break;

		case 22:
		{
			// Only the window and message window groups receive SetLowQuality; every other group
			// is only loaded.
			for (int i = 0; i < ImgMessageWindow.length; i++)
			{
				if (ImgMessageWindow[i] != null)
					ImgMessageWindow[i].SetLowQuality();
			}
		}
			break;
		case 23:
		{
			// The last step handled, 23, which is one below the 24 returned by getLoadMaxStep.
			for (int i = 0; i < ImgProfilePlayer.length; i++)
			{
				if (ImgProfilePlayer[i] != null)
					ImgProfilePlayer[i].Load();
			}
		}
			break;

		// Any step outside 0 to 23, negative ones included, does nothing.
		default:
			break;
		}
	}
}
