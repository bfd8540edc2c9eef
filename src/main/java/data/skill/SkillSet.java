/*
 * Keeps an ordered list of SkillUnit entries and writes it to a ByteQueue as an int count followed
 * by one byte per skill, which load reads back. getSize reports the same length that save writes.
 * After release the list is null and most methods do nothing; load is the exception and recreates
 * the list. setSkill adds an ID only when it is absent, while both addSkill overloads allow
 * duplicates.
 */
package data.skill;

import com.solmerex.base.ByteQueue;

import tools.Debug;
import tools.MyArrayList;

public class SkillSet {
	private final String LOG_TAG 		= "SkillSet";
	/**
	 * Null after release; load is the only method that recreates it.
	 */
	private MyArrayList mList			= null;

	public SkillSet() {
		mList = new MyArrayList();
	}

	public void release() {
		if(mList != null) {
			for(int i=0; i<getCount(); i++) {
				if(mList.get(i) != null) {
					((SkillUnit)mList.get(i)).release();
				}
			}
			mList.release();
			mList = null;
		}
	}

	public void init() {
		if(mList != null) {
			mList.clear();
		}
	}

	/**
	 * Builds a new SkillUnit from each source ID instead of sharing the source's instances, so
	 * later changes to one set's units leave the other set alone.
	 */
	public void copy(SkillSet skillSet) {
		if(mList == null || skillSet == null) return;

		mList.clear();
		for(int i=0; i<skillSet.getCount(); i++) {
			SkillUnit skillUnit = skillSet.get(i);
			addSkill(new SkillUnit(skillUnit.getID()));
		}
	}

	public int getCount() {
		return (mList != null) ? mList.size() : 0;
	}

	public SkillUnit get(int index) {
		return (mList != null && index >= 0 && index < getCount()) ? (SkillUnit)mList.get(index) : null;
	}

	public void addSkill(SkillUnit skillUnit) {
		if(mList != null) {
			mList.add(skillUnit);
		}
	}
	public void addSkill(byte skillID) {
		if(mList != null) {
			SkillUnit skill = new SkillUnit(skillID);
			mList.add(skill);
		}
	}

	/**
	 * Removes only the first unit with this ID, so duplicates added through addSkill remain.
	 * Breaking right after the remove also avoids skipping the element that shifts into index i.
	 */
	public void removeStat(byte skillID) {
		if(mList != null) {
			for(int i=0; i<getCount(); i++) {
				SkillUnit skillUnit = (SkillUnit)mList.get(i);
				if(skillUnit.getID() == skillID) {
					mList.remove(i);
					break;
				}
			}
		}
	}

	/**
	 * When the list is null the scan is skipped, and the call still reaches addSkill, which then
	 * does nothing.
	 */
	public void setSkill(byte skillID) {
		if(mList != null) {
			for(int i=0; i<getCount(); i++) {
				SkillUnit skillUnit = (SkillUnit)mList.get(i);
				if(skillUnit.getID() == skillID) {
					return;
				}
			}
		}
		
		addSkill(skillID);
	}
	
	public SkillUnit getSkill(byte skillID) {
		for(int i=0; i<getCount(); i++) {
			SkillUnit skillUnit = (SkillUnit)mList.get(i);
			if(skillUnit.getID() == skillID) {
				return skillUnit;
			}
		}
		return null;
	}

	/**
	 * The size is 4 bytes for the count plus each unit's size. For example, three skills give 4 +
	 * 3 = 7, an empty set gives 4, and a released set gives 0.
	 */
	public int getSize() {
		int nSize = 0;
		if(mList != null) {
			nSize += 4;
			for(int i=0; i<getCount(); i++) {
				nSize += ((SkillUnit)mList.get(i)).getSize();
			}
		}
		return nSize;
	}

	public void save(ByteQueue bQueue) {
		if(bQueue == null || mList == null) return;

		int nCount = getCount();
		bQueue.Add(nCount);
		for(int i=0; i<nCount; i++) {
			((SkillUnit)mList.get(i)).save(bQueue);
		}
	}

	/**
	 * Expects the layout written by save. It discards the current contents and then reads exactly
	 * count units of one byte each.
	 */
	public void load(ByteQueue bQueue) {
		if(bQueue == null) return;

		if(mList == null) {
			mList = new MyArrayList();
		}
		if(mList != null) {
			mList.clear();
			int nCount = bQueue.GetInt();
			for(int i=0; i<nCount; i++) {
				SkillUnit skillUnit = new SkillUnit(bQueue);
				addSkill(skillUnit);
			}	
		}
	}
	
	/**
	 * Reads and logs a serialized set straight from the queue in the count-then-bytes layout,
	 * without touching this set's list.
	 */
	public void log(String name, ByteQueue bQueue) {
		if(bQueue == null) return;

		int nCount = bQueue.GetInt();
		for(int i=0; i<nCount; i++) {
			SkillUnit skillUnit = new SkillUnit(bQueue);
			skillUnit.log(name);
		}	
	}
	
	public void log() {
		log(LOG_TAG);
	}

	public void log(String name) {
		if(mList != null) {
			int nCount = getCount();
			Debug.Log(name, "Skill count = " + nCount);
			for(int i=0; i<nCount; i++) {
				((SkillUnit)mList.get(i)).log(name);
			}
		}
	}
}
