package data.mission;

import com.solmerex.base.ByteQueue;

import tools.Debug;

/**
 * A fixed-size array of missions that are saved and loaded together.
 */
public class MissionUnitSet {

	private final String LOG_TAG = "MissionUnitSet";
	private MissionUnit[] mUnit;
	private int nUnitCount;

	public MissionUnitSet(int a_unitCount) {
		nUnitCount = a_unitCount;
		mUnit = new MissionUnit[nUnitCount];
	}

	public void release() {
		if (mUnit != null) {
			for (int i = 0; i < nUnitCount; i++) {
				if (mUnit[i] != null) {
					mUnit[i].release();
					mUnit[i] = null;
				}
			}
			mUnit = null;
		}
	}

	public void set(int index, MissionUnit a_unit) {
		mUnit[index] = a_unit;
	}

	public int getUnitCount() {
		return nUnitCount;
	}

	public MissionUnit getMissionUnit(int a_index) {
		// Out-of-range indexes return null instead of throwing; an empty slot also returns null.
		if (a_index >= 0 && a_index <= nUnitCount - 1) {
			return mUnit[a_index];
		}
		return null;
	}

	public void init() {
		if (mUnit != null) {
			for (int i = 0; i < nUnitCount; i++) {
				if (mUnit[i] != null) {
					mUnit[i].init();
				}
			}
		}
	}

	/**
	 * Type 1 stores bare units; types 2, 4 and 5 prefix a 4-byte count. In type 1 null slots add
	 * nothing; in types 2, 4 and 5 they are stored as empty units, so size and save must agree.
	 */
	public int getSize(byte file_type) {
		int nDataSize = 0;
		if(mUnit != null){
			if (file_type == 1) {
				for (int i = 0; i < nUnitCount; i++) {
					if (mUnit[i] != null) {
						nDataSize += mUnit[i].getSize(file_type);
					}
				}
			} else if (file_type == 2
					|| file_type == 4
					|| file_type == 5) {
				// UnitCount + Unit
				nDataSize += 4;
				
				for (int i = 0; i < nUnitCount; i++) {
					if (mUnit[i] != null) {
						nDataSize += mUnit[i].getSize(file_type);
					} else {
						nDataSize += new MissionUnit().getSize(file_type);
					}
				}
			}
		}
		return nDataSize;
	}

	public void save(ByteQueue a_bq, byte file_type) {
		if(mUnit != null){
			if (file_type == 1) {
				for (int i = 0; i < nUnitCount; i++) {
					if (mUnit[i] != null) {
						mUnit[i].save(a_bq, file_type);
					}
				}
			} else if (file_type == 2
					|| file_type == 4
					|| file_type == 5) {
				// Writes the full slot count; null slots are written as empty units so load
				// sees one unit record per slot.
				a_bq.Add(nUnitCount);				
				
				for (int i = 0; i < nUnitCount; i++) {
					if (mUnit[i] != null) {
						mUnit[i].save(a_bq, file_type);
					} else {
						new MissionUnit().save(a_bq, file_type);
					}
				}
			}
		}
	}

	public void load(ByteQueue a_bq, byte file_type) {
		if(mUnit != null){
			if(file_type == 1) {
				for(int i = 0; i < nUnitCount; i++){
					if(mUnit[i] != null){
						mUnit[i].load(a_bq, file_type);
					}
				}
			}
			else if(file_type == 2
					|| file_type == 4
					|| file_type == 5) {
				
				// The stored count may differ from nUnitCount when the mission table has changed
				// since the file was written.
				int nDataCount = a_bq.GetInt();
				
				Debug.Log(LOG_TAG, "file_type = " + file_type + ", count = " + nDataCount);
				for(int i = 0; i < nDataCount; i++){
					// Extra stored entries, or entries for null slots, still have to be read so
					// later data in the queue stays aligned.
					if (i < nUnitCount && mUnit[i] != null) {
						mUnit[i].load(a_bq, file_type);
					} else {
						// read and discard entries that have no slot here
						MissionUnit tempMissionUnit = new MissionUnit();
						tempMissionUnit.load(a_bq, file_type);
					}
				}
			}
		}
	}

	public void log() {
		log(LOG_TAG);
	}

	public void log(String a_strTag) {
		for (int i = 0; i < nUnitCount; i++) {
			if (mUnit[i] != null) {
				mUnit[i].log(a_strTag);
			}
		}
	}
}
