/*
 * Builds new CardData cards and rolls star levels from fixed random tables. Each public make
 * method works out a skill count through CardDataProc and hands everything to set. set fills in a
 * random kind or level wherever -1 was given, creates the CardData, adds type-specific stats,
 * gives skills to type 1 only, and sets up tokens for every type except 7. The star-level methods
 * stand alone: each draws one WipiRand value and walks descending thresholds to pick a level.
 */
package card;

import com.solmerex.wipi.WipiRand;

import data.card.CardData;

public class NewCardProc
{
	/**
	 * These values go both to getSkillCount and into set's owncount argument, so AD_CARD's value 1
	 * acts there exactly like an owncount of 1.
	 */
	private final static int PLAYER_CARD=0, AD_CARD=1;
	
	@SuppressWarnings("unused")
	private static final String LOG_TAG="NewCardProc";
	
	public static CardData make(byte cardtype, byte cardkind, byte alllevel)
	{
		int count=CardDataProc.getSkillCount(alllevel, 0, PLAYER_CARD);
		return set(cardtype, cardkind, alllevel, count, (byte)-1, (byte)-1, PLAYER_CARD);
	}
	
	public static CardData make(byte cardtype, byte cardkind, byte alllevel, int skillcount)
	{
		// A skillcount of -1 means "not given"; any other value, zero included, is used as is, and
		// zero leaves the card without skills.
		if (skillcount==-1) skillcount=CardDataProc.getSkillCount(alllevel, 0, PLAYER_CARD);
		return set(cardtype, cardkind, alllevel, skillcount, (byte)-1, (byte)-1, PLAYER_CARD);
	}
	
	public static CardData makeAdCard(byte cardtype, byte cardkind, byte alllevel)
	{
		int count=CardDataProc.getSkillCount(alllevel, 0, AD_CARD);
		return set(cardtype, cardkind, alllevel, count, (byte)-1, (byte)-1, AD_CARD);
	}
	
	public static CardData makeLottery(byte cardtype, byte alllevel, int owncount)
	{
		int count=CardDataProc.getSkillCount(alllevel, owncount, PLAYER_CARD);
		// Passing owncount itself instead of PLAYER_CARD means an owncount of exactly 1 adds one
		// extra kind to set's random kind draw.
		return set(cardtype, (byte)-1, alllevel, count, (byte)-1, (byte)-1, owncount);
	}
	
	public static CardData makeTutorial(byte cardtype)
	{
		byte alllevel=1;
		
		if (cardtype==2) alllevel=3;
		else if (cardtype==3) alllevel=2;
		
		byte cardkind=-1;
		int count=0;
		byte skillkind=0;
		
		// Only type 1 gets a fixed kind (1), the tutorial skill count and first skill 14; other
		// types keep kind -1 and count 0, so set picks their kind at random and gives them no
		// skills.
		if (cardtype==1)
		{
			cardkind=1;
			count=CardDataProc.getSkillCountTutorial();
			skillkind=14;
		}
		
		return set(cardtype, cardkind, alllevel, count, skillkind, (byte)-1, PLAYER_CARD);
	}
	
	public static byte makeStarLevel2_6ByCash()
	{
		byte starlevel=2;
		// The percentage notes read the draw as one of 1000 values: below 5 gives level 6, 5 to
		// 104 gives 5, 105 to 304 gives 4, 305 to 604 gives 3, and the rest give 2.
		int random=WipiRand.Rand(0, 1000);
		
		//2,3*,4**,5***,6****
		
		if (random<5) starlevel=6; //0.5%
		else if (random<105) starlevel=5; //10%
		else if (random<305) starlevel=4; //20%
		else if (random<605) starlevel=3; //30%
		else starlevel=2; //39.5%
		
		return starlevel;
	}
	
	public static byte makeStarLevel2_6By90Percent()
	{
		byte starlevel=2;
		int random=WipiRand.Rand(0, 1000);
		
		//2,3*,4**,5***,6****
		
		if (random<5) starlevel=6; //0.5%
		else if (random<105) starlevel=5; //10%
		else if (random<305) starlevel=4; //20%
		else if (random<605) starlevel=3; //30%
		else starlevel=2; //39.5%
		
		return starlevel;
	}
	
	public static byte makeStarLevel2_6ByCash2()
	{
		byte starlevel=2;
		// Compared with makeStarLevel2_6ByCash, the level-4 band grows to 105 to 404 and level 3
		// moves to 405 to 704, so the extra share comes out of level 2.
		int random=WipiRand.Rand(0, 1000);
		
		//2,3*,4**,5***,6****
		
		if (random<5) starlevel=6; //0.5%
		else if (random<105) starlevel=5; //10%
		else if (random<405) starlevel=4; //30%
		else if (random<705) starlevel=3; //30%
		else starlevel=2; //29.5%
		
		return starlevel;
	}
	
	public static byte makeStarLevel2_6ByGoldBar()
	{
		byte starlevel=2;
		int random=WipiRand.Rand(0, 1000);
		
		//2,3*,4**,5***,6****
		
		if (random<5) starlevel=6; //0.5%
		else if (random<15) starlevel=5; //1%
		
		else if (random<35) starlevel=4; //2%
		else if (random<135) starlevel=3; //10%
		else starlevel=2; //86.5%
		
		return starlevel;
	}
	
	public static byte makeStarLevel1_4ByCoin()
	{
		byte starlevel=1;
		// Level 4 below 10, 3 for 10 to 59, 2 for 60 to 359 and 1 otherwise, i.e. 1%, 5%, 30% and
		// 64% of 1000 values.
		int random=WipiRand.Rand(0, 1000);
		
		if (random<10) starlevel=4;
		else if (random<60) starlevel=3;
		else if (random<360) starlevel=2;
		else starlevel=1;
		
		return starlevel;
	}
	
	public static byte makeStarLevel3_6ByCash()
	{
		byte starlevel=3;
		int random=WipiRand.Rand(0, 1000);
		
		//3*,4**,5***,6****
		
		if (random<10) starlevel=6; //1%
		else if (random<110) starlevel=5; //10%
		else if (random<410) starlevel=4; //30%
		else starlevel=3; //59%
		
		return starlevel;
	}
	
	public static byte makeStarLevel3_6ByCash2()
	{
		byte starlevel=3;
		int random=WipiRand.Rand(0, 1000);
		
		//3*,4**,5***,6****
		
		if (random<10) starlevel=6; //1%
		else if (random<110) starlevel=5; //10%
		else if (random<410) starlevel=4; //30%
		else starlevel=3; //59%
		
		return starlevel;
	}
	
	public static byte makeStarLevel4_6ByCash()
	{
		byte starlevel=4;
		int random=WipiRand.Rand(0, 1000);
		
		//4,5,6
		
		if (random<10) starlevel=6;
		else if (random<110) starlevel=5;
		else starlevel=4;
		
		return starlevel;
	}
	
	public static byte makeStarLevelByTicket(int mintocache, int maxtocache)
	{
		byte starlevel=1;
		int random=WipiRand.Rand(0, 1000);
		
		// Only the ranges (1,3), (1,4) and (3,6) are recognised; any other pair keeps the initial
		// level 1.
		if (mintocache==1&&maxtocache==3)
		{
			//3*,2*,1*
			if (random<10) starlevel=3; //1%
			else if (random<60) starlevel=2; //5%
			else starlevel=1; //94%
		}
		else if (mintocache==1&&maxtocache==4)
		{
			//4*,3*,2*,1*
			if (random<5) starlevel=4; //0.5%
			else if (random<25) starlevel=3; //2%
			else if (random<175) starlevel=2; //15%
			else starlevel=1; //82.5%
		}
		else if (mintocache==3&&maxtocache==6)
		{
			//6*,5*,4*,3*
			if (random<5) starlevel=6; //0.5%
			else if (random<25) starlevel=5; //2%
			else if (random<175) starlevel=4; //15%
			else starlevel=3; //82.5%
		}
		
		return starlevel;
	}
	
	private static CardData set(byte cardtype, byte cardkind, byte level, int skillcount, byte skillkind_1, byte skillkind_2, int owncount)
	{
		// A kind of -1 means pick one at random; the draw is mapped through a type-specific switch
		// rather than used as the kind directly.
		if (cardkind==-1)
		{
			int count=7;
			
			if (cardtype==1)
			{
				// count 7 covers draws 0 to 6 (kinds 1 to 6, then 0); owncount 1 raises it to 8 so
				// draw 7, kind 7, becomes reachable, e.g. for a lottery card with owncount 1.
				if (owncount==1) count++;
				
				switch (WipiRand.Rand(0, count))
				{
				case 0: cardkind=1; break;
				case 1: cardkind=2; break;
				case 2: cardkind=3; break;
				case 3: cardkind=4; break;
				case 4: cardkind=5; break;
				case 5: cardkind=6; break;
				case 6: cardkind=0; break;
				case 7: cardkind=7; break;
				}
			}
			else if (cardtype==7)
			{
				cardkind=(byte)(WipiRand.Rand(1, 5));
			}
			else
			{
				// Here draw 6 gives kind 8 and the extra draw 7 gives kind 2, so a random kind 2
				// is only possible when owncount is 1.
				if (owncount==1) count++;
				
				switch (WipiRand.Rand(0, count))
				{
				case 0: cardkind=1; break;
				case 1: cardkind=3; break;
				case 2: cardkind=4; break;
				case 3: cardkind=5; break;
				case 4: cardkind=6; break;
				case 5: cardkind=7; break;
				case 6: cardkind=8; break;
				case 7: cardkind=2; break;
				}
			}
		}
		
		if (level==-1) level=(byte)WipiRand.Rand(1, 7); //랜덤(1*~6*)
		
		CardData mCard=new CardData();
		mCard.set(cardtype, cardkind, level);
		mCard.setLevel(1, 0);
		
		// Type 1 gets stats 1 to 4, types 2 to 6 one stat each, and type 7 or any other type none.
		if (cardtype==1)
		{
			mCard.addStat((byte)1);
			mCard.addStat((byte)2);
			mCard.addStat((byte)3);
			mCard.addStat((byte)4);
		}
		else if (cardtype==4)
		{
			mCard.addStat((byte)1);
		}
		else if (cardtype==2)
		{
			mCard.addStat((byte)5);
		}
		else if (cardtype==3)
		{
			mCard.addStat((byte)4);
		}
		else if (cardtype==5)
		{
			mCard.addStat((byte)2);
		}
		else if (cardtype==6)
		{
			mCard.addStat((byte)3);
		}
		
		//스킬만 부여함
		if (cardtype==1&&skillcount>0)
		{
			byte[] mSkill=new byte[skillcount];
			
			for (int i=0;i<skillcount;i++) mSkill[i]=-1;
			
			for (int i=0;i<skillcount;i++)
			{
				// Explicit skill kinds override only slots 0 and 1, and only when not -1; every
				// other slot is chosen by setSkillKind from the kind, total count and slot index.
				if (i==0&&skillkind_1!=-1) mSkill[i]=skillkind_1;
				else if (i==1&&skillkind_2!=-1) mSkill[i]=skillkind_2;
				else mSkill[i]=CardDataProc.setSkillKind(cardkind, skillcount, i);
				
				mCard.addSkill(mSkill[i]);
			}
		}
		
		if (cardtype!=7) //TYPE7은 토큰이 없음
		{
			// Token count depends only on the final level, so a randomly drawn level is already in
			// place here.
			int tokencount=CardDataProc.getTokenCount(level);
			CardDataProc.initToken(level, tokencount, mCard.getToken(), 4);
		}
		
		return mCard;
	}
}
