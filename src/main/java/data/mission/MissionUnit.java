/*
 * Holds one mission: its fixed definition (type, number, text indices, one or two rewards) and the
 * player's progress, which init resets and save/load move through a ByteQueue in a layout chosen
 * by file_type. Title and explanation text are built lazily from text table 22 and rebuilt when
 * the language code changes. For types 2 and 3, ranking figures from MissionDefine are substituted
 * into the text.
 */
package data.mission;

import com.solmerex.base.ByteQueue;
import com.solmerex.wipi.WipiTools;

import global.GlobalLanguage;
import global.GlobalLoadText;

import tools.Debug;
import tools.StaticTools;

public class MissionUnit {

	private final String LOG_TAG = "MissionUnit";

	private int nType;

	private int nNumber;

	private String strTitle;
	private String strExplain;

	private int iTitleIndex;
	private int iExplainIndex;

	private int iTitleLanguageCode;
	private int iExplainLanguageCode;

	private int nRewardTotal;
	private int[] nRewardType;
	private int[] nRewardCount;
	
	private int nRewardRecvCount;

	/**
	 * These are the progress fields; save stores nCheck, nCount and nAchieveCount, while nTotal is
	 * kept only in memory.
	 */
	private byte nCheck;
	private int nCount;
	private int nTotal;

	private int nAchieveCount;

	/**
	 * Leaves the reward arrays null and nRewardTotal 0, so the index-based reward accessors work
	 * only on units built by the other constructors; MissionUnitSet uses units like this to fill
	 * empty slots when saving or loading.
	 */
	public MissionUnit() {

	}

	public MissionUnit(int a_type, int a_number, int a_titleIndex,
			int a_explainIndex, int a_rewardType, int a_rewardCount) {
		nType = a_type;
		nNumber = a_number;
		iTitleIndex = a_titleIndex;
		iExplainIndex = a_explainIndex;

		nRewardTotal = 1;
		nRewardType = new int[nRewardTotal];
		nRewardCount = new int[nRewardTotal];

		nRewardType[0] = a_rewardType;
		nRewardCount[0] = a_rewardCount;
	}

	public MissionUnit(int a_type, int a_number, int a_titleIndex,
			int a_explainIndex, int a_rewardType1, int a_rewardCount1,
			int a_rewardType2, int a_rewardCount2) {
		nType = a_type;
		nNumber = a_number;
		iTitleIndex = a_titleIndex;
		iExplainIndex = a_explainIndex;

		nRewardTotal = 2;
		nRewardType = new int[nRewardTotal];
		nRewardCount = new int[nRewardTotal];

		nRewardType[0] = a_rewardType1;
		nRewardCount[0] = a_rewardCount1;
		nRewardType[1] = a_rewardType2;
		nRewardCount[1] = a_rewardCount2;
	}

	/**
	 * Clears only references; a later getTitle or getExplain rebuilds the text because the cached
	 * strings are null.
	 */
	public void release() {
		if (nRewardType != null) {
			nRewardType = null;
		}
		if (nRewardCount != null) {
			nRewardCount = null;
		}

		strTitle = null;
		strExplain = null;
	}

	public void setType(String a_str) {
		nType = StaticTools.parseInt(a_str);
	}

	public int getType() {
		return nType;
	}

	public void setNumber(String a_str) {
		nNumber = StaticTools.parseInt(a_str);
	}

	public int getNumber() {
		return nNumber;
	}

	/**
	 * The cached string is reused only while the language code matches the one recorded by
	 * setTitle, so switching language refreshes it on the next call.
	 */
	public String getTitle() {
		if (strTitle == null || iTitleLanguageCode != GlobalLanguage.getLanguageCode()) {
			strTitle = null;
			setTitle();
		}
		return strTitle;
	}

	public String getExplain() {
		if (strExplain == null || iExplainLanguageCode != GlobalLanguage.getLanguageCode()) {
			strExplain = null;
			setExplain();
		}
		return strExplain;
	}

	/**
	 * For types 2 and 3 the loaded text gets up to three substitutions through WipiTools.Replace:
	 * slot 0 gets entry 80 or 81 of the same table, slot 1 gets the level-0 ranking figure, and
	 * for numbers 0 and 1 only, slot 2 gets the level-1 figure. Number 0 gives 1 and 30, number 1
	 * gives 20 and 20, and number 3 gives only 60.
	 */
	public void setTitle() {
		strTitle = GlobalLoadText.LoadText(22, iTitleIndex);
		if (nType == 2 || nType == 3) {
			if (nType == 2) {
				strTitle = WipiTools.Replace(strTitle, 0, GlobalLoadText.LoadText(22, 80));
			} else if (nType == 3) {
				strTitle = WipiTools.Replace(strTitle, 0, GlobalLoadText.LoadText(22, 81));
			}
			strTitle = WipiTools.Replace(strTitle, 1, MissionDefine.getRewardRanking(nNumber, 0));
			if (nNumber < 2) {
				strTitle = WipiTools.Replace(strTitle, 2, MissionDefine.getRewardRanking(nNumber, 1));
			}
		}
		iTitleLanguageCode = GlobalLanguage.getLanguageCode();
		Debug.Log(LOG_TAG, "strTitle = " + strTitle);
	}

	/**
	 * Applies the same substitutions as setTitle, to the explanation text.
	 */
	public void setExplain() {
		strExplain = GlobalLoadText.LoadText(22, iExplainIndex);
		Debug.Log(LOG_TAG, nType + ", " + nNumber + ", " + iExplainIndex + ", strExplain = " + strExplain);
		if (nType == 2 || nType == 3) {
			if (nType == 2) {
				strExplain = WipiTools.Replace(strExplain, 0, GlobalLoadText.LoadText(22, 80));
			} else if (nType == 3) {
				strExplain = WipiTools.Replace(strExplain, 0, GlobalLoadText.LoadText(22, 81));
			}
			strExplain = WipiTools.Replace(strExplain, 1, MissionDefine.getRewardRanking(nNumber, 0));
			if (nNumber < 2) {
				strExplain = WipiTools.Replace(strExplain, 2, MissionDefine.getRewardRanking(nNumber, 1));
			}
		}
		iExplainLanguageCode = GlobalLanguage.getLanguageCode();
		Debug.Log(LOG_TAG, "strExplain = " + strExplain);
	}

	public int getRewardTotal() {
		return nRewardTotal;
	}

	public void setRewardRecvCount(int n) {
		nRewardRecvCount = n;
	}

	public int getRewardRecvCount() {
		return nRewardRecvCount;
	}

	public void addRewardRecvCount() {
		nRewardRecvCount++;
	}

	/**
	 * index must be below getRewardTotal(), so it is 0 or 1 depending on the constructor used.
	 */
	public void setRewardType(int index, int a_type) {
		nRewardType[index] = a_type;
	}

	public void setRewardType(int index, String a_str) {
		nRewardType[index] = StaticTools.parseInt(a_str);
	}

	public int getRewardType(int index) {
		return nRewardType[index];
	}

	public void setRewardCount(int index, int a_count) {
		nRewardCount[index] = a_count;
	}

	public void setRewardCount(int index, String a_str) {
		nRewardCount[index] = StaticTools.parseInt(a_str);
	}

	public int getRewardCount(int index) {
		return nRewardCount[index];
	}

	/**
	 * The reward grows by 500 per prior achievement: 0 achievements gives 500, and 2 gives 1500.
	 */
	public int getAchieveRewardCount() {
		Debug.Log(LOG_TAG, "nAchieveCount = " + nAchieveCount + ", "
				+ ((nAchieveCount + 1) * 500));
		return (nAchieveCount + 1) * 500;
	}

	public void setCount(int count) {
		nCount = count;
	}

	public int getCount() {
		return nCount;
	}

	public void addCount(int count) {
		nCount += count;
	}

	public void setTotal(int total) {
		nTotal = total;
	}

	public int getTotal() {
		return nTotal;
	}

	public void setAchieveCount(int count) {
		nAchieveCount = count;
	}

	public int getAchieveCount() {
		return nAchieveCount;
	}

	public void addAchieveCount(int count) {
		nAchieveCount += count;
	}

	public void setCheck(byte ckeck) {
		nCheck = ckeck;
	}

	public byte getCheck() {
		return nCheck;
	}

	/**
	 * Resets progress only; type, number, text indices and rewards are kept.
	 */
	public void init() {
		nCheck = 0;
		nCount = 0;
		nTotal = 0;

		nAchieveCount = 0;
		
		nRewardRecvCount = 0;
	}

	/**
	 * Must match the bytes save writes: 9 for file types up to 4 (a byte check plus two ints), 13
	 * for type 5, which adds the received-reward count, and 0 for any other type, for which save
	 * and load do nothing.
	 */
	public int getSize(byte file_type) {
		int nDataSize = 0;

		if (file_type <= 4) {
			nDataSize += (1 + 4 + 4); // check, count, achieve_count
		}
		else if(file_type == 5){
			nDataSize += (1 + 4 + 4 + 4); // check, count, achieve_count, reward_recv_count			
		}

		return nDataSize;
	}

	/**
	 * A null queue is ignored; the write order here must match load.
	 */
	public void save(ByteQueue a_bq, byte file_type) {
		if (a_bq != null) {
			if (file_type <= 4) {
				a_bq.Add(nCheck);

				a_bq.Add(nCount);
				a_bq.Add(nAchieveCount);
			}
			else if(file_type == 5){
				a_bq.Add(nCheck);

				a_bq.Add(nCount);
				a_bq.Add(nAchieveCount);
				a_bq.Add(nRewardRecvCount);				
			}
		}
	}

	/**
	 * Reads fields in the same order save writes them; a file_type above 5 reads nothing and
	 * leaves progress as it was.
	 */
	public void load(ByteQueue a_bq, byte file_type) {
		if (a_bq != null) {
			if (file_type <= 4) {
				nCheck = a_bq.GetByte();
				nCount = a_bq.GetInt();
				nAchieveCount = a_bq.GetInt();
			}
			else if(file_type == 5){
				nCheck = a_bq.GetByte();
				nCount = a_bq.GetInt();
				nAchieveCount = a_bq.GetInt();
				nRewardRecvCount = a_bq.GetInt();
			}
		}
	}

	public void log() {
		log(LOG_TAG);
	}

	public void log(String a_strTag) {
		Debug.Log(a_strTag, "nType = " + nType);
		Debug.Log(a_strTag, "nNumber = " + nNumber);

		Debug.Log(a_strTag, "iTitleIndex = " + iTitleIndex);
		Debug.Log(a_strTag, "iExplainExplain = " + iExplainIndex);

		for (int i = 0; i < nRewardTotal; i++) {
			Debug.Log(a_strTag, "nRewardType[" + i + "] = " + nRewardType[i]);
			Debug.Log(a_strTag, "nRewardCount[" + i + "] = " + nRewardCount[i]);
		}

		Debug.Log(a_strTag, "nCheck = " + nCheck);
		Debug.Log(a_strTag, "nCount = " + nCount);
		Debug.Log(a_strTag, "nAchieveCount = " + nAchieveCount);
		Debug.Log(a_strTag, "nRewardRecvCount = " + nRewardRecvCount);
	}
}
