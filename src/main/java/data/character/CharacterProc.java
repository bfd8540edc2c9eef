/*
 * Computes a character's final stats and its pet's stats from the cards in a CharacterData's
 * socket set. Character stats sum socket ids 2, 3, 5, 6 and 4 in that order, while the pet methods
 * read only socket id 1. Each total combines card stat values with their upgrade bonus and token
 * values for stat types 1 to 4. When the socket set is a full set, a percent buff is added for the
 * one stat type that the full-set effect maps to. The no-argument calCharacter, calPet and log
 * only write intermediate and final values through Debug.Log.
 */
package data.character;

import card.CardDataProc;

import data.card.CardData;
import data.card.CardSocketSet;
import data.skill.SkillDefine;
import data.token.TokenDefine;

import tools.BaseString;
import tools.Debug;
import tools.StaticTools;

/**
 * CharacterData에서 필요한 정보를 추출
 */
public class CharacterProc {
	private final String LOG_TAG = "CharacterProc";

	/**
	 * Shared with the caller; release() only drops this reference and does not release the data.
	 */
	private CharacterData mCharacter;

	// 생성자
	public CharacterProc(CharacterData ptr){
		mCharacter = ptr;
	}
	// 소멸자
	public void release(){
		mCharacter=null;
	}

	// getter
	public CardSocketSet getCardSocketSet(){ return mCharacter.getCardSocketSet(); }

	// 표준 능력치
	public void calCharacter(){
		Debug.Log(LOG_TAG, "[캐릭터]");
		float pow = sumStat((byte)1);
		float skill = sumStat((byte)2);
		float spd = sumStat((byte)3);
		float sta = sumStat((byte)4);
		float luck = sumStat((byte)5);
		Debug.Log(LOG_TAG, "스탯의 합");
		Debug.Log(LOG_TAG, "power = "+pow);
		Debug.Log(LOG_TAG, "skill = "+skill);
		Debug.Log(LOG_TAG, "speed = "+spd);
		Debug.Log(LOG_TAG, "stamina = "+sta);
		Debug.Log(LOG_TAG, "luck = "+luck);
		// Tokens are added before the buff here, so the full-set percent below also scales the
		// token part.
		pow+=(float)sumToken((byte)1);
		skill+=(float)sumToken((byte)2);
		spd+=(float)sumToken((byte)3);
		sta+=(float)sumToken((byte)4);
		Debug.Log(LOG_TAG, "스탯과 증표의 합");
		Debug.Log(LOG_TAG, "power = "+pow);
		Debug.Log(LOG_TAG, "skill = "+skill);
		Debug.Log(LOG_TAG, "speed = "+spd);
		Debug.Log(LOG_TAG, "stamina = "+sta);
		Debug.Log(LOG_TAG, "luck = "+luck);
		// 버프 적용
		if(mCharacter.getCardSocketSet().isFullSet()){
			float per;
			per = (float)getBuffPercent((byte)1);
			pow += StaticTools.calPercent(pow, per);
			per = (float)getBuffPercent((byte)2);
			skill += StaticTools.calPercent(skill, per);
			per = (float)getBuffPercent((byte)3);
			spd += StaticTools.calPercent(spd, per);
			per = (float)getBuffPercent((byte)4);
			sta += StaticTools.calPercent(sta, per);
			per = (float)getBuffPercent((byte)5);
			luck += StaticTools.calPercent(luck, per);
			Debug.Log(LOG_TAG, "버프의 퍼센트률 적용");
			Debug.Log(LOG_TAG, "power = "+pow);
			Debug.Log(LOG_TAG, "skill = "+skill);
			Debug.Log(LOG_TAG, "speed = "+spd);
			Debug.Log(LOG_TAG, "stamina = "+sta);
		}
	}
	/**
	 * Sums card stats, adds the buff percent of that sum, then adds tokens for types 1 to 4.
	 * Unlike calCharacter(), the tokens here are added after the buff and are not scaled by it,
	 * and type 5 gets no tokens.
	 */
	public float calCharacter(byte type){
		float res = sumStat(type);
		res += StaticTools.calPercent(res, getBuffPercent(type));
		if(type>=1 && type<=4) res += (float)sumToken(type);
		return res;		
	}
	
	// 코스튬 전용이다. 장착 카드중 해당 스탯을 가진 첫 카드의 종류로 스탯데이터를 출력(증표 없음)
	public float calCharacter(byte type, byte starLV, byte costumeLV, int strength, int perfection){
		// 현재 장착하고 있는 중에서 골라오자
		byte kind = 0;
		// Walks the sockets in the same 2, 3, 5, 6, 4 order as sumStat and takes the kind of the
		// first card that has a stat entry for type. The kind stays 0 when no card has one, and
		// that 0 is still passed to getCostumeStat.
		if(mCharacter.getCardSocketSet()!=null){
			for(int i=0; i<5; ++i){
				byte id=0;
				switch(i){
				case 0: id = (byte)2; break;
				case 1: id = (byte)3; break;
				case 2: id = (byte)5; break;
				case 3: id = (byte)6; break;
				case 4: id = (byte)4; break;
				}
				CardData c = mCharacter.getCardSocketSet().getCardData(id);
				if(c!=null && c.getStat().getStat(type)!=null){
					kind = c.getKind();
					break;
				}
			}
		}
		return CardDataProc.getCostumeStat(kind, type, starLV, costumeLV, strength, perfection);
	}
	
	// 펫 능력치
	public void calPet(){
		Debug.Log(LOG_TAG, "[펫]");
		float pow = getPetStat((byte)1);
		float skill = getPetStat((byte)2);
		float spd = getPetStat((byte)3);
		float sta = getPetStat((byte)4);
		Debug.Log(LOG_TAG, "스탯의 합");
		Debug.Log(LOG_TAG, "power = "+pow);
		Debug.Log(LOG_TAG, "skill = "+skill);
		Debug.Log(LOG_TAG, "speed = "+spd);
		Debug.Log(LOG_TAG, "stamina = "+sta);
		pow+=(float)getPetToken((byte)1);
		skill+=(float)getPetToken((byte)2);
		spd+=(float)getPetToken((byte)3);
		sta+=(float)getPetToken((byte)4);
		Debug.Log(LOG_TAG, "스탯과 증표의 합");
		Debug.Log(LOG_TAG, "power = "+pow);
		Debug.Log(LOG_TAG, "skill = "+skill);
		Debug.Log(LOG_TAG, "speed = "+spd);
		Debug.Log(LOG_TAG, "stamina = "+sta);
		// 스킬 체크
		int count = getSkillCount();
		Debug.Log(LOG_TAG, "스킬갯수 : "+count);
		for(int i=0; i<count; ++i){	Debug.Log(LOG_TAG, SkillDefine.getString(getSkillID(i))); }
	}
	public float calPet(byte type){
		float res = getPetStat(type);
		res += getPetToken(type);
		return res;		
	}
 
	
	// 스탯 숫자
	public float sumStat(byte type){
		float res = 0;
		if(mCharacter.getCardSocketSet()!=null){
			byte id = 0;
			// Socket ids are visited in the order 2, 3, 5, 6, 4; id 1 is left to the pet methods.
			for(int i=0; i<5; ++i){
				switch(i){
				case 0: id=(byte)2; break;
				case 1: id=(byte)3; break;
				case 2: id=(byte)5; break;
				case 3: id=(byte)6; break;
				case 4: id=(byte)4; break;
				}
				CardData c = mCharacter.getCardSocketSet().getCardData(id);
				if(c!=null && c.getStat()!=null){
					float value = c.getStatValue(type);
					// Only positive values count, and each one adds its own upgrade bonus derived
					// from that value; for example, a card value of 10 adds 10 plus
					// getUpgradeLevelValue(10). A value of 0 or below adds nothing, not even an
					// upgrade bonus.
					if(value>0){
						res+=value;
						res+=(float)c.getUpgradeLevelValue(value);
					}
				}
			} 
			return res;
		}
		return res;
	}
 
	public int sumToken(byte statid){
		int res = 0;
		// Stat ids that TokenDefine does not accept as tokens give 0 without looking at any card.
		if(TokenDefine.isToken(statid) && mCharacter.getCardSocketSet()!=null){
			byte id = 0;
			for(int i=0; i<5; ++i){
				switch(i){
				case 0: id=(byte)2; break;
				case 1: id=(byte)3; break;
				case 2: id=(byte)5; break;
				case 3: id=(byte)6; break;
				case 4: id=(byte)4; break;
				}
				CardData c = mCharacter.getCardSocketSet().getCardData(id);
				// Token values -1 and -2 are skipped, so they never lower the sum; any other
				// value, including other negatives, is added.
				if(c!=null && c.getTokenValueByID(statid)!=-2 && c.getTokenValueByID(statid)!=-1) res+=c.getTokenValueByID(statid);
			} 
			return res;
		}
		return res;
	}
	
	// 버프
	public boolean isBuff(){ return (mCharacter!=null && mCharacter.getCardSocketSet()!=null)?(mCharacter.getCardSocketSet().isFullSet()):(false); }
	/**
	 * Returns -1 when there is no character or socket set; otherwise it returns the set's effect
	 * id without checking isFullSet.
	 */
	public byte getBuffID(){ return (mCharacter!=null && mCharacter.getCardSocketSet()!=null)?(mCharacter.getCardSocketSet().getFullSetEffectID()):((byte)-1); }
	/**
	 * The percent comes from CardDataProc for the effect id and is returned only for the one stat
	 * type that effect maps to; every other type gets 0.
	 */
	public int getBuffPercent(byte statid){ return (mCharacter!=null && mCharacter.getCardSocketSet()!=null && isBuffByStatID(statid))?(CardDataProc.getBuffPercent(mCharacter.getCardSocketSet().getFullSetEffectID())):(0); }
	/**
	 * Maps effect ids to the stat they buff: 6 to type 1, 7 to type 3, 8 to type 2 and 9 to type
	 * 4. Any other id, including -1, buffs nothing, so type 5 is never buffed.
	 */
	public boolean isBuffByStatID(byte type){
		switch(getBuffID()){
		case 6: if(type==1) return true; break;
		case 7: if(type==3) return true; break;
		case 8: if(type==2) return true; break;
		case 9: if(type==4) return true; break;
		}
		return false;
	}
	
	// 펫
	public float getPetStat(byte type){
		float res = 0;
		// The pet is the card in socket id 1. Unlike in sumStat, its stat value gets the upgrade
		// bonus even when that value is 0 or negative.
		CardData c = mCharacter.getCardSocketSet().getCardData((byte)1);
		if(c!=null && c.getStat()!=null){
			res = c.getStatValue(type);
			res += (float)c.getUpgradeLevelValue(res);
			return res;
		}
		return res;
	}
	/**
	 * Reads the token of socket 1's card; a missing card, or a value of -1 or -2, gives 0.
	 */
	public int getPetToken(byte type){ int v = (mCharacter!=null && mCharacter.getCardSocketSet()!=null && mCharacter.getCardSocketSet().getCardData((byte)1)!=null)?(mCharacter.getCardSocketSet().getCardData((byte)1).getTokenValueByID(type)):(0); return (v!=-2 && v!=-1)?(v):(0); }
	/**
	 * Every link from the character to the skill list is checked, and any null gives 0 skills, so
	 * the loops in calPet and log run zero times.
	 */
	public int getSkillCount(){ return (mCharacter!=null && mCharacter.getCardSocketSet()!=null && mCharacter.getCardSocketSet().getCardData((byte)1)!=null && mCharacter.getCardSocketSet().getCardData((byte)1).getSkill()!=null)?(mCharacter.getCardSocketSet().getCardData((byte)1).getSkill().getCount()):(0); }
	/**
	 * Returns -1 when any link is null or when key has no skill entry.
	 */
	public byte getSkillID(int key){ return (mCharacter!=null && mCharacter.getCardSocketSet()!=null && mCharacter.getCardSocketSet().getCardData((byte)1)!=null && mCharacter.getCardSocketSet().getCardData((byte)1).getSkill()!=null && mCharacter.getCardSocketSet().getCardData((byte)1).getSkill().get(key)!=null)?(mCharacter.getCardSocketSet().getCardData((byte)1).getSkill().get(key).getID()):((byte)-1); }
	/**
	 * The cooldown depends only on the pet card's star level; with no pet card it falls back to
	 * 800.
	 */
	public long getSkillCoolTime(){ return (mCharacter!=null && mCharacter.getCardSocketSet()!=null && mCharacter.getCardSocketSet().getCardData((byte)1)!=null)?(CardDataProc.getSkillCoolTime(mCharacter.getCardSocketSet().getCardData((byte)1).getStarLevel())):(800L); }
	/**
	 * Returns null when there is no pet card or skill list; otherwise it returns whatever the pet
	 * card's makeSkillString gives for buf.
	 */
	public BaseString getSkillString(BaseString buf){ return (mCharacter!=null && mCharacter.getCardSocketSet()!=null && mCharacter.getCardSocketSet().getCardData((byte)1)!=null && mCharacter.getCardSocketSet().getCardData((byte)1).getSkill()!=null)?(mCharacter.getCardSocketSet().getCardData((byte)1).makeSkillString(buf, mCharacter.getCardSocketSet().getCardData((byte)1).getSkill())):(null); }

	// 부가적인것
	public int sumUpgrade(byte type, int percent){ return CardDataProc.calUpgradeValue(mCharacter.getUpgradeLevel(type), percent); }
	/**
	 * Returns 0 when the socket named by type holds no card.
	 */
	public byte getStarLevel(byte type){ return (mCharacter!=null && mCharacter.getCardSocketSet()!=null && mCharacter.getCardSocketSet().getCardData(type)!=null)?(mCharacter.getCardSocketSet().getCardData(type).getStarLevel()):((byte)0); }

	// 로그
	public void log(){
		float pow;
		float skill;
		float spd;
		float sta;
		float luck;
		// Uses the per-type calCharacter, so the logged values follow its buff-then-token order
		// and differ from those of calCharacter().
		pow = calCharacter((byte)1);
		skill = calCharacter((byte)2);
		spd = calCharacter((byte)3);
		sta = calCharacter((byte)4);
		luck = calCharacter((byte)5);
		Debug.Log(LOG_TAG, "[캐랙터]");
		Debug.Log(LOG_TAG, "power = "+pow);
		Debug.Log(LOG_TAG, "skill = "+skill);
		Debug.Log(LOG_TAG, "speed = "+spd);
		Debug.Log(LOG_TAG, "stamina = "+sta);
		Debug.Log(LOG_TAG, "luck = "+luck);
		Debug.Log(LOG_TAG, "[펫]");
		// Pet values go through calPet(byte), which adds tokens but no buff.
		pow = calPet((byte)1);
		skill = calPet((byte)2);
		spd = calPet((byte)3);
		sta = calPet((byte)4);
		Debug.Log(LOG_TAG, "[펫]");
		Debug.Log(LOG_TAG, "power = "+pow);
		Debug.Log(LOG_TAG, "skill = "+skill);
		Debug.Log(LOG_TAG, "speed = "+spd);
		Debug.Log(LOG_TAG, "stamina = "+sta);
		// 스킬 체크
		int count = getSkillCount();
		Debug.Log(LOG_TAG, "스킬갯수 : "+count);
		for(int i=0; i<count; ++i){	Debug.Log(LOG_TAG, SkillDefine.getString(getSkillID(i))); }
	}
}
