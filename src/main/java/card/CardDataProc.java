/*
 * Static game-balance formulas for pets, costumes, skills, tokens, buffs and upgrades, built from
 * switch lookup tables. getPetStat and getCostumeStat take a base value from getPetStatValue or
 * getCostumeStatValue, add star bonuses from getStatAddValue, scale the result by level, then add
 * a bonus for remaining rounds. Skill, token and buff methods map a kind or star level to ids and
 * amounts, and setSkillKind, initToken and getTokenValue draw from WipiRand. Inputs outside a
 * table fall to defaults such as 0 or -1.
 */
package card;

import com.solmerex.wipi.WipiRand;

import data.card.CardToken;

public class CardDataProc {

	public static final String LOG_TAG = "CardDataProc";

	/**
	 * Sums the star bonuses for a base of 100. Star 3 gives 100+120+140 = 360, and star 1 or lower
	 * gives 100.
	 */
	public static int getMaxStat(byte star_level){
		int sum = 100;
		int add = 0;
		for(int i=2; i<=star_level; i++){
			add+=getStatAddValue(i, 100);
		}

		return sum+add;
	}
	
	public static int getPetStat(byte costume_kind, byte stat_id, byte star_level, 
			int level, int round, int total_round){

		// An unlisted kind or stat gives 0, and the result stays 0 because getStatAddValue has no
		// 0 key.
		int stat_value = getPetStatValue(costume_kind, stat_id, star_level);
		
		// A level 1 stat starts at a tenth of the base. Level 30 reaches base plus the star
		// bonuses, because (level-1)/29 runs from 0 to 1.
		int end_value = stat_value/10;
		int add = 0;
		for(int i=2; i<=star_level; i++){
			add+=getStatAddValue(i, stat_value);
		}
		
		// Multiplies before dividing, so integer truncation happens only once. Example for pet 1,
		// stat 1 (base 100), star 2: end is 10, add is 120, and level 30 gives 10+210 = 220.
		end_value = end_value + (stat_value+add-end_value)*(level-1)/29;
		
		stat_value = end_value;
		// Each round still left adds 10%. With total_round 3 and round 1, the pet 1 example goes
		// 220 -> 220+44 = 264.
		stat_value = (int)(stat_value + ((total_round-round)*stat_value)*0.1f);
		
		return stat_value;
	}

	public static float getCostumeStat(byte costume_kind, byte stat_id, byte star_level,
			int level, int round, int total_round){	
		int stat_value = getCostumeStatValue(costume_kind, stat_id, star_level);
		
		int end_value = stat_value/10;
		int add = 0;
		for(int i=2; i<=star_level; i++){
			add+=getStatAddValue(i, stat_value);
		}
		
		end_value = end_value + (stat_value+add-end_value)*(level-1)/29;
		
		stat_value = end_value;
		// Same curve as pets, but each remaining round adds only 1.5%. Costume 2, stat 1, star 1,
		// level 30 gives 100, and total 5 with round 1 gives 100+6 = 106. The value is cut to an
		// int before it is returned as a float.
		stat_value = (int)(stat_value + ((total_round-round)*stat_value)*0.015f);
		
		return stat_value;
	}
	
	/**
	 * Covers pet kinds 0-7 and stat ids 1-4, and every value is a key in getStatAddValue.
	 * star_level is not read.
	 */
	public static int getPetStatValue(byte pet_kind, byte stat_id, byte star_level){
		int stat_value = 0;
		
		switch(pet_kind){
		case 0:
			switch(stat_id){
			case 1:
				stat_value=55;
				break;
			case 2:
				stat_value=90;
				break;
			case 3:
				stat_value=70;
				break;
			case 4:
				stat_value=65;
				break;
			}
			break;
			
		case 1:
			switch(stat_id){
			case 1:
				stat_value=100;
				break;
			case 2:
				stat_value=60;
				break;
			case 3:
				stat_value=80;
				break;
			case 4:
				stat_value=50;
				break;
			}
			break;
		
		case 2:
			switch(stat_id){
			case 1:
				stat_value=70;
				break;
			case 2:
				stat_value=65;
				break;
			case 3:
				stat_value=55;
				break;
			case 4:
				stat_value=100;
				break;
			}
			break;
			
		case 3:
			switch(stat_id){
			case 1:
				stat_value=80;
				break;
			case 2:
				stat_value=55;
				break;
			case 3:
				stat_value=90;
				break;
			case 4:
				stat_value=60;
				break;
			}
			break;
		case 4:
			switch(stat_id){
			case 1:
				stat_value=90;
				break;
			case 2:
				stat_value=80;
				break;
			case 3:
				stat_value=60;
				break;
			case 4:
				stat_value=55;
				break;
			}
			break;
		case 5:
			switch(stat_id){
			case 1:
				stat_value=50;
				break;
			case 2:
				stat_value=100;
				break;
			case 3:
				stat_value=65;
				break;
			case 4:
				stat_value=70;
				break;
			}
			break;
		
		case 6:
			switch(stat_id){
			case 1:
				stat_value=60;
				break;
			case 2:
				stat_value=70;
				break;
			case 3:
				stat_value=100;
				break;
			case 4:
				stat_value=50;
				break;
			}
			break;
		case 7:
			switch(stat_id){
			case 1:
				stat_value=65;
				break;
			case 2:
				stat_value=50;
				break;
			case 3:
				stat_value=80;
				break;
			case 4:
				stat_value=90;
				break;
			}
			break;
			
		}
		
		return stat_value;
	}

	/**
	 * Covers costume kinds 0-8 and stat ids 1-5, and every value is also a getStatAddValue key.
	 */
	public static int getCostumeStatValue(byte costume_kind, byte stat_id, byte star_level){
		int stat_value = 0;
		
		switch(costume_kind){
		case 0:
			switch(stat_id){
			case 1:
				stat_value=50;
				break;
			case 2:
				stat_value=50;
				break;
			case 3:
				stat_value=50;
				break;
			case 4:
				stat_value=50;
				break;
			case 5:
				stat_value=50;
				break;
			}
			break;

		case 1:
			switch(stat_id){
			case 1:
				stat_value=65;
				break;
			case 2:
				stat_value=50;
				break;
			case 3:
				stat_value=80;
				break;
			case 4:
				stat_value=90;
				break;
			case 5:
				stat_value=65;
				break;
			}
			break;

		case 2:
			switch(stat_id){
			case 1:
				stat_value=100;
				break;
			case 2:
				stat_value=60;
				break;
			case 3:
				stat_value=50;
				break;
			case 4:
				stat_value=80;
				break;
			case 5:
				stat_value=50;
				break;
			}
			break;

		case 3:
			switch(stat_id){
			case 1:
				stat_value=80;
				break;
			case 2:
				stat_value=55;
				break;
			case 3:
				stat_value=90;
				break;
			case 4:
				stat_value=60;
				break;
			case 5:
				stat_value=70;
				break;
			}
			break;

		case 4:
			switch(stat_id){
			case 1:
				stat_value=90;
				break;
			case 2:
				stat_value=80;
				break;
			case 3:
				stat_value=60;
				break;
			case 4:
				stat_value=55;
				break;
			case 5:
				stat_value=60;
				break;
			}
			break;
		case 5:
			switch(stat_id){
			case 1:
				stat_value=50;
				break;
			case 2:
				stat_value=100;
				break;
			case 3:
				stat_value=65;
				break;
			case 4:
				stat_value=70;
				break;
			case 5:
				stat_value=80;
				break;
			}
			break;
		case 6:
			switch(stat_id){
			case 1:
				stat_value=55;
				break;
			case 2:
				stat_value=90;
				break;
			case 3:
				stat_value=70;
				break;
			case 4:
				stat_value=65;
				break;
			case 5:
				stat_value=100;
				break;
			}
			break;
		
		case 7:
			switch(stat_id){
			case 1:
				stat_value=70;
				break;
			case 2:
				stat_value=65;
				break;
			case 3:
				stat_value=55;
				break;
			case 4:
				stat_value=100;
				break;
			case 5:
				stat_value=55;
				break;
			}
			break;
		case 8:
			switch(stat_id){
			case 1:
				stat_value=60;
				break;
			case 2:
				stat_value=70;
				break;
			case 3:
				stat_value=100;
				break;
			case 4:
				stat_value=50;
				break;
			case 5:
				stat_value=90;
				break;
			}
			break;
			
		}
		
		return stat_value;
	}

	/**
	 * Covers star levels 2-6 and base values 50-100; any other pair gives 0. For a base of 100
	 * each star step adds 20 more: 120, 140, 160, 180, 200.
	 */
	public static int getStatAddValue(int star_level, int stat_value){
		int add= 0;
		switch(star_level){
		case 2:
			switch(stat_value){
			case 50:
				add=92;
				break;
			case 55:
				add=95;
				break;
			case 60:
				add=98;
				break;
			case 65:
				add=102;
				break;
			case 70:
				add=105;
				break;
			case 80:
				add=110;
				break;
			case 90:
				add=115;
				break;
			case 100:
				add=120;
				break;
			}
			break;
			
		case 3:
			switch(stat_value){
			case 50:
				add=113;
				break;
			case 55:
				add=116;
				break;
			case 60:
				add=119;
				break;
			case 65:
				add=122;
				break;
			case 70:
				add=125;
				break;
			case 80:
				add=130;
				break;
			case 90:
				add=135;
				break;
			case 100:
				add=140;
				break;
			}
			break;
			
		case 4:
			switch(stat_value){
			case 50:
				add=133;
				break;
			case 55:
				add=136;
				break;
			case 60:
				add=139;
				break;
			case 65:
				add=142;
				break;
			case 70:
				add=145;
				break;
			case 80:
				add=150;
				break;
			case 90:
				add=155;
				break;
			case 100:
				add=160;
				break;
			}
			break;
			
		case 5:
			switch(stat_value){
			case 50:
				add=153;
				break;
			case 55:
				add=156;
				break;
			case 60:
				add=159;
				break;
			case 65:
				add=162;
				break;
			case 70:
				add=165;
				break;
			case 80:
				add=170;
				break;
			case 90:
				add=175;
				break;
			case 100:
				add=180;
				break;
			}
			break;
		case 6:
			switch(stat_value){
			case 50:
				add=173;
				break;
			case 55:
				add=176;
				break;
			case 60:
				add=179;
				break;
			case 65:
				add=182;
				break;
			case 70:
				add=185;
				break;
			case 80:
				add=190;
				break;
			case 90:
				add=195;
				break;
			case 100:
				add=200;
				break;
			}
			break;
		}
		return add;
	}

	public static int calRacketState(int base_state, int racket_percent){
		// Integer percent scaling that truncates: 250 at 80% gives 200, and 99 at 50% gives 49.
		return (base_state*racket_percent)/100 ;
	}

	public static int getFullBuffStat(int base_stat){
		// Adds 2% and truncates, so 120 becomes 122 while 40 stays 40 (80/100 is 0).
		return base_stat+(base_stat*2)/100;
	}

	/**
	 * Gives 2 only at star 6 and 1 for every other level, including ones outside 1-6. pet_kind and
	 * oppo_kind are not read.
	 */
	public static int getSkillCount(int star_level, int pet_kind, int oppo_kind){
		int count = 1;

		switch(star_level){
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			count= 1;
			break;
		case 6:
			count= 2;
			break;
		}

		return count;
	}
	
	public static int getSkillCountTutorial(){
		return 1;
	}

	public static long getSkillCoolTime(int star_level){
		long cool_time = 0;
		
		// Values run from 13*60 at star 1 down to 10*60 at star 6; any other star gives 0.
		switch(star_level){
		case 1:
			cool_time = 13*60;
			break;
		case 2:
			cool_time = 12*60+30;
			break;
		case 3:
			cool_time = 12*60;
			break;
		case 4:
			cool_time = 11*60+30;
			break;
		case 5:
			cool_time = 11*60;
			break;
		case 6:
			cool_time = 10*60;
			break;
		}
		
		return cool_time;
	}
	
	public static byte setSkillKind(byte pet_type, int skill_count, int skill_index){

		// With a single skill slot, pick one of the two skills at random
		if(skill_count==1){
			if(WipiRand.Rand(0, 100)<50)
				skill_index=0;
			else
				skill_index=1;
		}

		// An unlisted pet_type keeps -1 and returns (byte)-1. Some skill ids are shared, such as 7
		// for types 2 and 6, and 3 for types 4 and 7.
		int skill_type = -1;
		switch(pet_type){
		case 0:

			if(skill_index == 0)
				skill_type = 2;
			else
				skill_type = 4;
			break;

		case 1:

			if(skill_index == 0)
				skill_type = 14;
			else
				skill_type = 13;
			break;

		case 2:

			if(skill_index == 0)
				skill_type = 6;
			else
				skill_type = 7;
			break;
		case 3:

			if(skill_index == 0)
				skill_type = 11;
			else
				skill_type = 9;
			
			break;
		case 4:
			if(skill_index == 0)
				skill_type = 1;
			else
				skill_type = 3;
			break;
			
		case 5:
			if(skill_index == 0)
				skill_type = 8;
			else
				skill_type = 5;
			
			break;
		case 6:
			if(skill_index == 0)
				skill_type = 12;
			else
				skill_type = 7;
			
			break;
		case 7:
			if(skill_index == 0)
				skill_type = 10;
			else
				skill_type = 3;
			break;
		}
		
		return (byte)skill_type;

	}

	/**
	 * Returns 4 at every star level.
	 */
	public static int getTokenCount(int star_level){

		return 4;
	}

	public static void initToken(int star_level, int token_count, CardToken token, int token_len){

		// Marks every slot as -2 first, so only the chosen slots end up as 0.
		for(int i=0; i<token_len; i++)
			token.setTokenValueByIndex(i, -2);

		// A count of 1-3 places tokens at random. A count of 0 or 4 and more fills slots 0 to
		// token_count-1 in order.
		if(token_count>0 && token_count<4){

			// Place tokens on random free slots
			for(int i=0; i<token_count; i++){

				int index = 0;
				while(true){
					index = WipiRand.Rand(0, token_len);
					// Rolls again on a slot that is already 0, so no slot is picked twice.
					if(token.getTokenValueByIndex(index)!=0)
						break;
				}
				token.setTokenValueByIndex(index, 0);
			}
		}else{

			for(int i=0; i<token_count; i++){
				token.setTokenValueByIndex(i, 0);
			}
		}
	}

	public static int getTokenValue(int card_kind, int pet_kind, int token_index, int star_level){

		int return_value = 0;
		// Base value is 5 per star level for stars 1-6; any other level gives 0.
		switch(star_level){

		case 1:
			return_value = 5;
			break;
			
		case 2:
			return_value = 10;
			break;
			
		case 3:
			return_value = 15;
			break;
			
		case 4:
			return_value = 20;
			break;
			
		case 5:
			return_value = 25;
			break;
			
		case 6:
			return_value = 30;
			break;

		}

		boolean bpet = false;
		// card_kind 1 reads the pet table for kinds 0-7. Any other card_kind reads a table for
		// kinds 1-8, where kind 0 has no favoured index.
		if(card_kind==1){
			switch(pet_kind){
			case 0:

				if(token_index == 3 || token_index == 4){
					bpet = true;
				}
				break;

			case 1:
				if(token_index == 1 || token_index == 4){
					bpet = true;
				}
				break;

			case 2:
				if(token_index == 3 || token_index == 4){
					bpet = true;
				}
				break;
			case 3:
				if(token_index == 2 || token_index == 4){
					bpet = true;
				}
				break;
			case 4:
				if(token_index == 1 || token_index == 2){
					bpet = true;
				}
				break;
				
			case 5:
				if(token_index == 4){
					bpet = true;
				}
				break;
				
			case 6:
				if(token_index == 1 || token_index == 3){
					bpet = true;
				}
				break;
			case 7:
				if(token_index == 2 || token_index == 4){
					bpet = true;
				}
				break;
			}
		}else{
			switch(pet_kind){
			case 1:

				if(token_index == 3 || token_index == 1){
					bpet = true;
				}
				break;

			case 2:
				if(token_index == 1 || token_index == 4){
					bpet = true;
				}
				break;

			case 3:
				if(token_index == 4){
					bpet = true;
				}
				break;
			case 4:
				if(token_index == 1 || token_index == 2){
					bpet = true;
				}
				break;
			case 5:
				if(token_index == 2 || token_index == 4){
					bpet = true;
				}
				break;
				
			case 6:
				if(token_index == 4 || token_index == 3){
					bpet = true;
				}
				break;
				
			case 7:
				if(token_index == 4 || token_index == 3){
					bpet = true;
				}
				break;
			case 8:
				if(token_index == 2 || token_index == 4){
					bpet = true;
				}
				break;
			}
		}

		// A favoured index adds a roll and any other subtracts one. At star 3, kind 1 pet, index
		// 4, the result is 15 plus WipiRand.Rand(1, 4).
		if(bpet){
			return_value+= WipiRand.Rand(1, 4);
		}else{
			return_value-= WipiRand.Rand(0, 3);
		}

		return return_value;
	}

	public static byte getBuffID(int pet_type){
		
		// -1 stays for type 0 and for any type not listed, and getBuffPercent maps it to 0.
		byte buff_id = -1;
		switch(pet_type){
		case 1:
			buff_id= 9;
			break;
		case 2:
			buff_id= 6;
			break;
		case 3:
			buff_id = 7;
			break;
		case 4:
			buff_id= 6;
			break;
		case 5:
			buff_id= 8;
			break;
		case 6:
			buff_id= 8;
			break;
		case 7:
			buff_id= 9;
			break;
		case 8:
			buff_id= 7;
			break;
		}
		
		return buff_id;
	}
	
	public static int getBuffPercent(int buff_id){
		int buff_percent = 0;

		// Ids 6-9 each give 10, and any other id gives 0.
		switch(buff_id){
		case -1:
			buff_percent=0;
			break;
		case 7:
			buff_percent=10;
			break;
		case 6:
			buff_percent=10;
			break;
		case 8:
			buff_percent=10;
			break;
		case 9:
			buff_percent=10;
			break;
		}

		return buff_percent;
	}

	public static int calUpgradeValue(byte upgrade_index, int base_value){

		int upgrade_value = 0;
		
		// Adds 10 per step, so an index of 3 gives 30 and an index of 0 or below gives 0.
		// base_value is not read.
		for(int i=0; i<upgrade_index; i++){
			upgrade_value+=10;
		}
		
		return upgrade_value;
	}

}
