/*
 * Keeps an ordered list of StatUnit entries and writes it to a ByteQueue as an int count followed
 * by one byte per stat; getSize gives that same length. set shares the source's unit instances,
 * while copy builds new units from their IDs. Unlike SkillSet, load returns early once release has
 * nulled the list, so a released StatSet is not reloaded.
 */
package data.stat;

import com.solmerex.base.ByteQueue;

import tools.Debug;
import tools.MyArrayList;

public class StatSet {
	private final String LOG_TAG 		= "StatSet";
	private MyArrayList mList			= null;

	public StatSet() {
		mList = new MyArrayList();
	}

	public void release() {
		if(mList != null) {
			for(int i=0; i<getCount(); i++) {
				if(mList.get(i) != null) {
					((StatUnit)mList.get(i)).release();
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

	public int getCount() {
		return (mList != null) ? mList.size() : 0;
	}

	/**
	 * Adds the source's StatUnit objects themselves, so a change made to a unit through either set
	 * shows in both. statSet must be non-null and not released, because its list is read directly.
	 */
	public void set(StatSet statSet) {
		if(mList != null) {
			mList.clear();
			
			int nCount = statSet.getList().size();
			for(int i=0; i<nCount; i++) {
				StatUnit stat = (StatUnit)statSet.getList().get(i);
				addStat(stat);
			}
		}
	}

	public void copy(StatSet statSet) {
		if(mList == null || statSet == null) return;

		mList.clear();
		for(int i=0; i<statSet.getCount(); i++) {
			StatUnit statUnit = statSet.get(i);
			addStat(new StatUnit(statUnit.getID()));
		}
	}

	public StatUnit get(int index) {
		return (mList != null && index >= 0 && index < getCount()) ? (StatUnit)mList.get(index) : null;
	}

	public void addStat(StatUnit stat) {
		if(mList != null) {
			mList.add(stat);
		}
	}

	public void addStat(byte nID) {
		if(mList != null) {
			StatUnit stat = new StatUnit(nID);
			mList.add(stat);
		}
	}

	/**
	 * Removes only the first matching unit. The break also prevents skipping the element that
	 * shifts into index i.
	 */
	public void removeStat(byte nID) {
		if(mList != null) {
			for(int i=0; i<getCount(); i++) {
				StatUnit stat = (StatUnit)mList.get(i);
				if(stat.getID() == nID) {
					mList.remove(i);
					break;
				}
			}
		}
	}

	/**
	 * Returns the live list, so changes a caller makes to it alter this set directly.
	 */
	public MyArrayList getList() {
		return mList;
	}
	
	public StatUnit getStat(byte nID) {
		if(mList != null) {
			for(int i=0; i<getCount(); i++) {
				StatUnit stat = (StatUnit)mList.get(i);
				if(stat.getID() == nID) {
					return stat;
				}
			}
		}
		return null;
	}

	/**
	 * For example, five stats give 4 + 5 × 1 = 9 bytes. An empty set gives 4 and a released set
	 * gives 0.
	 */
	public int getSize() {
		int nSize = 0;
		if(mList != null) {
			nSize += 4;
			for(int i=0; i<getCount(); i++) {
				nSize += ((StatUnit)mList.get(i)).getSize();
			}
		}
		return nSize;
	}

	public void save(ByteQueue bQueue) {
		if(bQueue == null || mList == null) return;

		int nCount = getCount();
		bQueue.Add(nCount);
		for(int i=0; i<nCount; i++) {
			((StatUnit)mList.get(i)).save(bQueue);
		}
	}

	/**
	 * Replaces the current contents with count units read in the layout save writes.
	 */
	public void load(ByteQueue bQueue) {
		if(bQueue == null || mList == null) return;

		mList.clear();
		int nCount = bQueue.GetInt();
		for(int i=0; i<nCount; i++) {
			StatUnit stat = new StatUnit(bQueue);
			addStat(stat);
		}	
	}
	
	/**
	 * Decodes and logs serialized stats from the queue, leaving this set's list unchanged.
	 */
	public void log(String name, ByteQueue bQueue) {
		if(bQueue == null) return;
		
		int nCount = bQueue.GetInt();
		for(int i=0; i<nCount; i++) {
			StatUnit stat = new StatUnit(bQueue);
			stat.log(name);
		}
	}
	
	public void log() {
		log(LOG_TAG);
	}

	public void log(String name) {
		if(mList != null) {
			int nCount = getCount();
			Debug.Log(name, "Stat count = " + nCount);
			for(int i=0; i<nCount; i++) {
				((StatUnit)mList.get(i)).log(name);
			}
		}
	}
}
