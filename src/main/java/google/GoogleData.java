/*
 * Looks up string resources by name at run time through an activity held in a static field, and
 * returns them as leaderboard and achievement identifiers. init must run before any getter, and
 * destory clears the activity again. Every getter passes a fixed resource name to one private
 * lookup, which returns placeholder text instead of throwing when the lookup fails.
 */
package google;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

public class GoogleData
{
	
	/**
	 * Shared by all getters. It is null before init and after destory, and then each lookup fails
	 * into the placeholder path.
	 */
	private static Activity mActivity;
	
	public GoogleData()
	{
		
	}
	
	public static void init(Activity activity)
	{
		mActivity = activity;
	}
	
	public static void destory()
	{
		mActivity = null;
	}
	
	/**
	 * The getters below differ only in the resource name they pass, so each identifier needs a
	 * string resource with exactly that name.
	 */
	public static String getChampionshipLeaderBoardID()
	{
		
		return GoogleData.getIDFromResource(mActivity, "LeaderBoardID_Championship");
	}
	
	public static String getMultiPlayLeaderBoardID()
	{
		
		return GoogleData.getIDFromResource(mActivity, "LeaderBoardID_MultiPlay");
	}
	
	public static String getAchieveWorldTourID()
	{
		
		return GoogleData.getIDFromResource(mActivity, "AchieveID_WorldTour");
	}
	
	public static String getAchieveChampionshipID()
	{
		
		return GoogleData.getIDFromResource(mActivity, "AchieveID_Championship");
	}
	
	public static String getAchieveMultiplayID()
	{
		
		return GoogleData.getIDFromResource(mActivity, "AchieveID_Multiplay");
	}
	
	public static String getAchieveConnectID()
	{
		
		return GoogleData.getIDFromResource(mActivity, "AchieveID_Connect");
	}
	
	public static String getAchieveUpgradeID()
	{
		
		return GoogleData.getIDFromResource(mActivity, "AchieveID_Upgrade");
	}
	
	public static String getAchieveCollectCardID()
	{
		
		return GoogleData.getIDFromResource(mActivity, "AchieveID_CollectCard");
	}
	
	public static String getAchieveSantoriniID()
	{
		
		return GoogleData.getIDFromResource(mActivity, "AchieveID_Santorini");
	}
	
	public static String getAchieveMushroomID()
	{
		
		return GoogleData.getIDFromResource(mActivity, "AchieveID_Mushroom");
	}
	
	public static String getAchieveCookieID()
	{
		
		return GoogleData.getIDFromResource(mActivity, "AchieveID_Cookie");
	}
	
	public static String getAchieveAsiatownID()
	{
		
		return GoogleData.getIDFromResource(mActivity, "AchieveID_Asiatown");
	}
	
	public static String getAchieveMaxServeID()
	{
		
		return GoogleData.getIDFromResource(mActivity, "AchieveID_MaxServe");
	}
	
	public static String getAchieveSkillID()
	{
		
		return GoogleData.getIDFromResource(mActivity, "AchieveID_Skill");
	}

	public static String getAchieveLuckyID()
	{

		return GoogleData.getIDFromResource(mActivity, "AchieveID_Lucky");
	}

	
	
	
	private static String getIDFromResource(Context ctx, String str_id)
	{
		String strAppId = "";
		
		try
		{
			Resources res = ctx.getResources();
			String strPackageName = ctx.getPackageName(); 
			// getIdentifier returns 0 when the app's package has no string resource with this
			// name, and getString then throws, which lands in the catch block.
			int resourceId = res.getIdentifier(str_id, "string", strPackageName);
			strAppId = res.getString(resourceId);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			// A null context, a missing name or any other failure yields this text, so callers get
			// a string rather than an exception.
			strAppId = "??? (failed to retrieve APP ID)";
		}

		return strAppId;
	}

}
