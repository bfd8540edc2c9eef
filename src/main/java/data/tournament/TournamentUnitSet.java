/*
 * Holds a fixed-size array of TournamentUnit slots sized at construction, filled by index through
 * set, read back through getGameUnit and logged or released one filled slot at a time.
 */
package data.tournament;

/**
 * 경기를 위한 유닛, 보조
 * 
 *
 */
public class TournamentUnitSet {
	private final String LOG_TAG			= "TournamentSet";
	
	private TournamentUnit[]		mUnit;
	private int						nUnitCount;
	
	public TournamentUnitSet(int nCount) {
		nUnitCount = nCount;
		
		mUnit = new TournamentUnit[nUnitCount];
	}
	
	public void release() {
		
		if(mUnit != null) {
			for (int i=0; i<nUnitCount; i++)
			{
				if(mUnit[i] != null) {
					mUnit[i].release();
					mUnit[i] = null;
				}
			}		
			
			mUnit = null;
		}
	}
	
	public void set(int nNumber, TournamentUnit vUnit) {
		mUnit[nNumber] = vUnit;
	}
	
	public int getUnitCount() {
		return nUnitCount;
	}
	
	public TournamentUnit getGameUnit(int nIndex) {
		// Indexes outside 0 to nUnitCount-1 return null instead of throwing; with 4 units, -1 and
		// 4 both give null.
		if (nIndex < 0 || nIndex > nUnitCount-1) {
			return null;
		}
			
		return mUnit[nIndex];
	}
	
	public void log() {
		log(LOG_TAG);
	}
	
	public void log(String strTag)
	{
		for(int i = 0; i < nUnitCount; i++)
		{
			if(mUnit[i] != null)
				mUnit[i].log(strTag);
		}
	}
	
	
}
