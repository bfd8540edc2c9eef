/*
 * Holds a list of PlayerUnit entries and looks them up by list index, by order, by social ID, or
 * as the unit whose type is 1, which these methods treat as the user. setRankByPoint sorts units
 * by point into ranks and order values. setOrderWithoutUser then derives a second order that skips
 * the user, so the orders must be set first. After release() the list is gone, and the reading
 * methods return 0, null, -1 or false.
 */
package data.player;

import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiTools;

import tools.Debug;
import tools.MyArrayList;

public class PlayerSet {

	private final String LOG_TAG = "PlayerSet";
	
	private MyArrayList mList;

	public PlayerSet() {
		mList = new MyArrayList();
	}

	/**
	 * Each held unit is released as well, so anyone else holding these units sees their strings
	 * and character data cleared.
	 */
	public void release() {
		if(mList!=null) {
			PlayerUnit _unit;
			int cnt = getCount();
			for(int i=0; i<cnt; i++) {
				_unit = (PlayerUnit)mList.get(i);
				if(_unit!=null) {
					_unit.release();
				}
			}
			mList.release();
			mList = null;
		}
	}
	
	public int getCount() {
		if(mList!=null)
			return mList.size();
		return 0;
	}

	public void clear() {
		if(mList!=null) {
			mList.clear();
		}
	}
	
	public void add(PlayerUnit pUnit) {
		if(mList!=null) {
			mList.add(pUnit);
		}
	}
	
	public boolean remove(int idx) {
		if(mList!=null) {
			return mList.remove(idx);
		}
		return false;
	}
	
	/**
	 * Checks the bounds, so an out-of-range or negative index gives null instead of reaching the
	 * list.
	 */
	public PlayerUnit getPlayerUnitByIndex(int idx) {
		if(mList!=null && idx>=0 && idx<getCount()) {
			return (PlayerUnit)mList.get(idx);
		}
		return null;
	}

	/**
	 * Linear scan that returns the first unit whose order matches, or null when none does.
	 */
	public PlayerUnit getPlayerUnitByOrder(int order) {
		if(mList!=null) {
			PlayerUnit unit;
			int cnt = getCount();
			for(int i=0; i<cnt; i++) {
				unit = (PlayerUnit)mList.get(i);
				if(unit.getOrder()==order) {
					return unit;
				}
			}
		}
		return null;
	}

	/**
	 * Units that are null or have no social ID are skipped, and a compare result of 0 counts as a
	 * match.
	 */
	public PlayerUnit getPlayerUnitBySocialID(String social_id) {
		if(mList!=null) {
			PlayerUnit unit;
			int cnt = getCount();
			for(int i=0; i<cnt; i++) {
				unit = (PlayerUnit)mList.get(i);
				if(unit!=null && unit.getSocialID()!=null && unit.getSocialID().compare(social_id)==0) {
					return unit;
				}
			}
		}
		return null;
	}
	
	public int getOrderByIndex(int p_idx) {
		if(mList!=null) {
			return ((PlayerUnit)mList.get(p_idx)).getOrder();
		}
		return -1;
	}

	// 주어진 순서에 해당하는 index 찾기 (ex. 0,1,2,..9)
	public int getIndexByOrder(int order_index) {
		if(mList!=null) {
			PlayerUnit unit;
			int cnt = getCount();
			for(int i=0; i<cnt; i++) {
				unit = (PlayerUnit)mList.get(i);
				if(unit.getOrder()==order_index) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Makes at most ten random picks from WipiRand.Rand(0, cnt). It returns the first index whose
	 * unit has not played (regen time 0) and is not type 1. If all ten picks miss, the result is
	 * -1 even when a suitable unit exists.
	 */
	public int getRandomIndex() {
		if(mList!=null) {
			PlayerUnit unit;
			int rand;
			int cnt = getCount();
			for(int i=0; i<10; i++) {
				rand = WipiRand.Rand(0, cnt);
				unit = (PlayerUnit)mList.get(rand);
				if(unit.getPlayed()==false && unit.getType()!=1) {
					return rand;
				}
			}
		}
		return -1;
	}
	
	// 사용자를 제외한 자신의 순서값으로 다시 설정
	public void setOrderWithoutUser() {
		PlayerUnit unit;
		int idx = 0;
		int order = 0;
		int cnt = getCount();
		for(int i=0; i<cnt; i++) {
			// Reset on each pass, so a value that matches no unit leaves every unit untouched.
			idx = -1;
			for(int j=0; j<cnt; j++) {
				unit = getPlayerUnitByIndex(j);
				if(unit.getType()!=1) {
					if(unit.getOrder()==order) {
						idx = j; // idx 번째 유닛의 사용자 제외 순서값을 변경한다.
						break;
					}
				}
			}
			if(idx!=-1) {
				unit = getPlayerUnitByIndex(idx);
				unit.setOrderWithoutUser(order++);
			}
		}		
	}	
	
	// 사용자의 플레이어 유닛 순서값 얻기
	public int getUserOrder() {
		int order = -1;
		if(mList!=null) {
			PlayerUnit unit;
			int cnt = getCount();
			for(int i=0; i<cnt; i++) {
				unit = (PlayerUnit)mList.get(i);
				if(unit.getType()==1) {
					order = unit.getOrder();
					break;
				}
			}
		}
		return order;
	}
	
	// 유저 플레이어 유닛 얻기
	public PlayerUnit getUser() {
		if(mList!=null) {
			PlayerUnit unit;
			int cnt = getCount();
			for(int i=0; i<cnt; i++) {
				unit = (PlayerUnit)mList.get(i);
				if(unit.getType()==1) {
					return unit;
				}
			}
		}
		return null;		
	}
	
	// 유저 플레이어 유닛 인덱스 얻기
	public int getUserIndex() {
		if(mList!=null) {
			PlayerUnit unit;
			int cnt = getCount();
			for(int i=0; i<cnt; i++) {
				unit = (PlayerUnit)mList.get(i);
				if(unit.getType()==1) {
					return i;
				}
			}
		}
		return -1;		
	}

	/**
	 * Ranks the set's units together with pUser, who is not in the list but takes the extra last
	 * slot (index getCount()). Each pass picks the highest unmarked point, and max<=tmp keeps the
	 * later index on ties, so pUser wins ties. Example: points 50, 80 and user 80 give the user
	 * rank 1 and order 0, the 80 unit rank 1 and order 1, and the 50 unit rank 3 and order 2.
	 */
	public void setRankByPoint(PlayerUnit pUser) {
		int check_cnt = getCount()+1;
		int[] pCheck = new int[check_cnt];
		WipiTools.ArrayZero(pCheck);
		
		long max = -1;
		long prev_max = -1;
		
		long tmp;
		int idx = -1;
		int rank = 1;
		int prev_rank = 1;
		prev_rank = rank;
		int orderindex = 0;
		
		for(int j=0; j<check_cnt; j++) {
			
			// 순위 구하기
			idx = -1;
			// Restarting max at -1 each pass means a point below -1 never replaces it, so such an
			// entry is never picked or ranked.
			max = -1;
			for(int i=0; i<check_cnt; i++) {
				if(pCheck[i]==0) {
					if(i==check_cnt-1)
						tmp = pUser.getPoint();
					else
						tmp = getPlayerUnitByIndex(i).getPoint();
					if(max<=tmp) {
						max = tmp;
						idx = i;
					}
				}
			}
			
			if(idx!=-1) {
				// A point equal to the previous pick shares that pick's rank. Otherwise the rank
				// is the pass number plus 1, which skips ranks already taken by ties.
				if(max==prev_max)
					rank = prev_rank;
				else
					rank = j+1;

				// Marks the chosen slot so later passes skip it.
				pCheck[idx] = 1;
				
				if(idx==check_cnt-1) {
					// The old rank is moved into the previous rank before it is overwritten.
					pUser.setPrevRank(pUser.getRank());
					pUser.setRank(rank);
					pUser.setOrder(orderindex++);
				}
				else {
					getPlayerUnitByIndex(idx).setPrevRank(getPlayerUnitByIndex(idx).getRank());
					getPlayerUnitByIndex(idx).setRank(rank);
					getPlayerUnitByIndex(idx).setOrder(orderindex++);
				}

				prev_max = max;
				prev_rank = rank;
			}
		}	
	}
	
	/**
	 * Same ranking as the other overload but without an outside user; ties go to the later list
	 * index.
	 */
	public void setRankByPoint() {
		int check_cnt = getCount();
		int[] pCheck = new int[check_cnt];
		WipiTools.ArrayZero(pCheck);
		
		long max = -1;
		long prev_max = -1;
		
		long tmp;
		int idx = -1;
		int prev_rank = 1;
		int rank = 1;
		prev_rank = rank;
		int orderindex = 0;
		
		for(int j=0; j<check_cnt; j++) {
			
			// 순위 구하기
			idx = -1;
			max = -1;
			for(int i=0; i<check_cnt; i++) {
				if(pCheck[i]==0) {
					tmp = getPlayerUnitByIndex(i).getPoint();
					if(max<=tmp) {
						max = tmp;
						idx = i;
					}
				}
			}
			
			if(idx!=-1) {
				if(max==prev_max)
					rank = prev_rank;
				else
					rank = j+1;
	
				pCheck[idx] = 1;
				getPlayerUnitByIndex(idx).setPrevRank(getPlayerUnitByIndex(idx).getRank());
				getPlayerUnitByIndex(idx).setRank(rank);
				getPlayerUnitByIndex(idx).setOrder(orderindex++);
	
				prev_max = max;
				prev_rank = rank;
			}
		}	
	}
	
	public void log() {
		log(LOG_TAG);
	}
	/**
	 * Logs a header and the count, then each unit's fields through PlayerUnit.log.
	 */
	public void log(String tag) {
		Debug.Log(tag, "[ PlayerSet Log ]");
		if(mList!=null) {
			int cnt = getCount();
			Debug.Log(LOG_TAG, "count = "+cnt);
			for(int i=0; i<cnt; i++) {
				((PlayerUnit)mList.get(i)).log(tag);
			}
		}
	}
}
