/*
 * Shows a scrolling ranking list for the board type given at construction, beside the player's
 * character. If the ranking limit time was active when the board was built, it shows a text
 * message instead. For the championship and multiplayer types, Step waits until the player is
 * signed in, then sends one list request through the PacketHandler singleton with this board as
 * listener. onPacket stores the returned entries in MainPlayer's world list, rebuilds the list
 * child from them, and chains follow-up requests for the player's own rank and the total player
 * count. Friend scores arriving in onPacket rebuild the list from MainPlayer's friend list
 * instead. iStep, set to 1 before the first request, keeps Step from sending it again.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.battle;

import android.app.Activity;
import android.net.Uri;

import com.solmerex.base.ByteQueue;
import com.solmerex.base.TextArea;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.wipi.WipiTools;
import com.alrevio.aceoftennis.data.MainChara;
import com.alrevio.aceoftennis.data.MainPlayer;
import com.alrevio.aceoftennis.facebook.MyFacebook;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.LocalBoard;
import com.alrevio.aceoftennis.page.menu.chara.CharaBoardHandler;

import data.player.PlayerUnit;

import global.GlobalLoadText;

import google.GameHelper;

import tools.BaseButton;
import tools.BaseButtonListener;
import tools.BaseImage;
import tools.BaseString;
import tools.Debug;
import tools.ListVBoard;
import tools.PlaceStack;
import tools.StaticTools;

public class BattleRankingBoard extends LocalBoard implements BaseButtonListener, PacketHandlerListener {

	private final String LOG_TAG = "BattleRankingBoard";

	/**
	 * User-data tags for finding children with GetChild. Rebuilding the list releases the old
	 * child with CHILD_RANKINGLISTBOARD before a new one is added under the same tag.
	 */
	private final int CHILD_CHARA = 1001;
	private final int CHILD_RANKINGLISTBOARD = 1003;
	
	private final int BUTTON_FACEBOOK_LOGIN = 1010;
	private final int TEXT_FACEBOOK_LOGIN = 1011;
	
	private Activity mActivity;
	
	private PlayerUnit mAdPlayerUnit;
	private MyFacebook mMyFacebook;
	
	/**
	 * Written only by setListPos.
	 */
	private int nListIndex;
	private int nSelectIndex;
	
	private int iBoardType;
	
	private PlaceStack mPlace;
	
	private MainPlayer mMainPlayer;
	private MainChara mMainChara;
	
	private int nAdType;
	
	private PacketHandler mPacketHandler;
	
	private GameHelper mGameHelper;
	
	private boolean bGetList;
	private boolean bSetFont;
	/**
	 * 0 until the one-time request or message in Step has run, then 1. Nothing here resets it, so
	 * each board instance sends at most one list request from Step.
	 */
	private int iStep;
	
	/**
	 * Read once in the constructor, so a board built during the limit time keeps showing the
	 * message for its whole life.
	 */
	private boolean bLimitTime;
	
	public BattleRankingBoard(int x, int y, int w, int h, int board_type, Activity activity) {
		super(x, y, w, h);
		mActivity = activity;
		
		bLimitTime = PacketHandler.isRankingLimitTime();
		
		iBoardType = board_type;
		
		mPlace = PlaceStack.getInstance();
		mMainPlayer = MainPlayer.getInstance();
		mMainChara = MainChara.getInstance();
		mPacketHandler = PacketHandler.getInstance();
		mGameHelper = GameHelper.getInstance();
		
		// The character panel fills the whole board area. The ranking list and images are placed
		// at fixed coordinates to its right.
		CharaBoardHandler charaboard = new CharaBoardHandler(0, 0, w, h);
		AddChild(charaboard);
		charaboard.SetUserData(CHILD_CHARA);
		charaboard.setCharaBoard(3, mMainChara.getCharacterData(), null);
		charaboard.setLook();
		
		BaseImage mImg = new BaseImage(GlobalImageMenu.ImgTagBoard[2], 384, 23, 5, 626, 0);
		AddChild(mImg);
	
		BaseImage mImg1 = new BaseImage(GlobalImageMenu.ImgBattleRanking[5], 403, 38, 710, 595, 0);
		AddChild(mImg1);
	
		
	}

	/**
	 * Clears MainPlayer's world and friend lists before dropping the reference, so entries
	 * appended for this board do not remain for the next one.
	 */
	public void Release() {
		mActivity = null;
		mAdPlayerUnit = null;
		mMyFacebook = null;
		mMainChara = null;
		mPacketHandler = null;
		mGameHelper = null;
		
		if(mMainPlayer != null) {
			
			mMainPlayer.removeWorld();
			mMainPlayer.removeFriend();
		}
		mMainPlayer = null;
		
		super.Release();
	}

	@Override
	public synchronized int Step() {
		
		// Only one of these step methods runs per call. Each one does its work only while iStep is
		// 0.
		if (bLimitTime) {
			LimitTimeRanking();
		} else {
				
			if (iBoardType == PageDefine.BATTLE_CHAMPIONSHIP) {
				
				ChampionshipRankingStep();
				
			} else if (iBoardType == PageDefine.BATTLE_FRIEND) {
				
				FacebookStep();
			} else if (iBoardType == PageDefine.MULTIPLAY_RANKING) {
	
				MultiPlayRankingStep();
			}
		}
	
		return super.Step();
	}

	public synchronized void Draw(Gl2dDraw gl2ddraw) {
		
		super.Draw(gl2ddraw);
	}
	
	/**
	 * Puts the selected row third from the top, clamped to [0, max - 2]. Example: select 5, max 10
	 * gives 3; select 1 gives -1, clamped to 0; select 11 gives 9, clamped to 8.
	 */
	public void setListPos(int select_index, int max) {
		
		nListIndex = select_index - 2;
		
		if (nListIndex < 0) {
			
			nListIndex = 0;
		} else if (nListIndex > max - 2) {
			
			nListIndex = max - 2;
		}
	}
	
	public BaseString getRefuseStartGameString(int result) {
		
		String str = null;
		
		// Only the three result codes -3, -2 and -1 pick a text. The first placeholder is then
		// replaced with the opponent's nickname when one is known.
		switch (result) {
			case -3:
				
				str = GlobalLoadText.LoadText(1, 2);
				break;
				
			case -2:
				str = GlobalLoadText.LoadText(1, 1);
				break;
				
			case -1:
				str = GlobalLoadText.LoadText(1, 0);
				break;				
		}
		
		if (mAdPlayerUnit != null && mAdPlayerUnit.getNickName() != null) {
			
			str = WipiTools.Replace(str, 0, mAdPlayerUnit.getNickName().get());
		}
		
		return new BaseString(str);
	}
	
	public void OnButtonClick(BaseButton btn) {
		
		if (btn != null)
			btn.GetUserData();
	}
	
	public void FacebookStep() {
	}
		
	/**
	 * Rebuilds the list from MainPlayer's friend list in order. It remembers the index of the
	 * entry whose type is 1, which marks the local player's own record in the units built in
	 * onPacket and onErrorPacket. The scroll index is passed as pos - 2 without clamping. For
	 * example, a local player at index 5 scrolls to 3.
	 */
	public void addFacebookPlayer() {
		if (GetChild(CHILD_RANKINGLISTBOARD) != null)
			GetChild(CHILD_RANKINGLISTBOARD).Release();
		
		int w = 678;
		
		ListVBoard mRankingList = new ListVBoard(425, 52, w, 560);
		mRankingList.SetUserData(CHILD_RANKINGLISTBOARD);
		AddChild(mRankingList);
		mRankingList.SetDragType(true);
		int line_height = 138;
		mRankingList.SetUnit(w, line_height, 0, 0, 0,
					4);
		
		BattleRankingUnit temp;
		int pos = 0;
		
		int iCount = mMainPlayer.getFriend().getCount();
		
		for (int i = 0; i < iCount; i++) {
			
			temp = new BattleRankingUnit(iBoardType, mMainPlayer.getFriend().getPlayerUnitByOrder(i));
			
			mRankingList.AddUnit(temp);
			
			// remember where the local player sits in the list
			if (temp.getPlayerUnit().getType() == 1) {
				pos = i;
			}
		}
		
		// empty trailing unit
		mRankingList.AddUnit(new BattleRankingUnit(iBoardType));
		
		mRankingList.setScrollPosByIndex(pos - 2);
	
		MainGame.stopProgressBar();
	}


	public void errorFacebook() {
		
		MainGame.stopProgressBar();
	}

	/**
	 * Adds the limit-time message once, using the same area the ranking list would occupy.
	 */
	public void LimitTimeRanking() {
		
		if (iStep == 0) {
			
			iStep = 1;
			
			String str = GlobalLoadText.LoadText(1, 11);
			
			int font_color = 0x754516;
			
			int font_size = 35;
			
			TextArea ta = new TextArea(425, 52, 678, 560, str, 48, font_color, font_size);
			
			AddChild(ta);
		}
	}

	
	public void ChampionshipRankingStep() {
		
		
		// A null helper or a player who is not signed in sends nothing and leaves iStep at 0. The
		// request is then retried on a later Step.
		if (mGameHelper != null) {
			
			if (mGameHelper.isSignedIn()) {
				            
		        
				if (iStep == 0) {
				
					iStep = 1;
					
					// The reply appends entries to the world list, so it is emptied first.
					mMainPlayer.removeWorld();
					
					mPacketHandler.setPacket(12000);
					mPacketHandler.send(this);
				
				
					MainGame.startProgressBar(4);
				}
			}
		}
	}

	public void MultiPlayRankingStep() {
		
		if (mGameHelper != null) {
			
			if (mGameHelper.isSignedIn()) {
				            
		        
				if (iStep == 0) {
				
					iStep = 1;
					
					mMainPlayer.removeWorld();
					
					mPacketHandler.setPacket(12010);
					mPacketHandler.send(this);
				
				
					MainGame.startProgressBar(5);
				}
			}
		}
	}

	public void checkChampionshipRanking() {
		
		mPacketHandler.setPacket(12101);
		mPacketHandler.send(this);
	}

	public void checkMultiPlayRanking() {
		
		mPacketHandler.setPacket(12104);
		mPacketHandler.send(this);
	}

	/**
	 * Handles the reply chains. Championship runs 12000, then 12101, 12102 and 12112. Multiplayer
	 * runs 12010, then 12104, 12105 and 12113. Each handler sends the next request, and the last
	 * one stops the progress bar.
	 */
	public void onPacket(int packet_id, ByteQueue queue) {

		int type;
		int count;
		long rank;
		long score;
		String id;
		String nick_name;
		String temp_url;
		String img_url;
		boolean bUri;
		String strUri = null;
		long total_player_count;
		PlayerUnit pUnit;
		
		switch (packet_id) {
			
			case 12000:
			case 12010:
				
				if (queue != null) {
				
					// An empty list still shows one row: the local player's own stored rank and
					// points, with type 1.
					count = queue.GetInt();
					rank = 0;
					score = 0;
					
					if (count == 0) {
						
						// no entries: list only the local player's own record
						if (mMainPlayer != null) {
						
							pUnit = new PlayerUnit();
						
							if (packet_id == 12000) {
								
								rank = mMainPlayer.getChampionshipRank();
								score = mMainPlayer.getChampionshipPoint();
								
							} else if (packet_id == 12010) {
								
								rank = mMainPlayer.getMultiPlayRank();
								score = mMainPlayer.getMultiPlayPoint();
							}								
							
							pUnit.set(1, (int) rank, 0, score, mMainPlayer.getSocialID(),
									  mMainPlayer.getNickName(), mMainPlayer.getImgURL(), mMainPlayer.getImgUri());
							
							mMainPlayer.getWorld().add(pUnit);
						}
					}
					else {
					
						// The reads must follow the reply layout for each entry: int type, long
						// rank, long score, string id, string nickname, boolean flag and, only
						// when the flag is set, a string for the image Uri.
						for (int i = 0; i < count; i++) {
							
							pUnit = new PlayerUnit();
							
							img_url = null;
							
							type = queue.GetInt();
							
							rank = queue.GetLong();
							score = queue.GetLong();
							
							id = queue.GetString();
							nick_name = queue.GetString();
							
							bUri = queue.GetBoolean();
							
							if (bUri) {
							
								strUri = queue.GetString();
							}
							
							temp_url = "http://assets.example/profile/default2.png";
							
							if (bUri) {
							
								img_url = strUri;
							}
							
							// The image URL field always gets the fixed default. The received
							// string is used only as the Uri, and the Uri is null when the flag is
							// false.
							pUnit.set(type, (int) rank, 0, score, new BaseString(id), new BaseString(nick_name), new BaseString(temp_url), 
									  !bUri ? null : Uri.parse(img_url));
							
							if (mMainPlayer != null)
								mMainPlayer.getWorld().add(pUnit);
						}
					}
					
					// Requests the player's own rank before the list is drawn. addGooglePlayer
					// then stops the progress bar, even though the rest of the chain is still
					// running.
					if (packet_id == 12000) {
						
						checkChampionshipRanking();
					} else if (packet_id == 12010) {
						
						checkMultiPlayRanking();
					}
					
					addGooglePlayer();
				}
				
				break;
				
			case 12101:
				
				if (queue != null) {
					
					rank = queue.GetLong();
					score = queue.GetLong();
					
					// A rank of 0 or less leaves the stored values alone. Otherwise the current
					// rank and point are saved as previous values before being replaced, and
					// stamped with the current week.
					if (rank > 0 && mMainPlayer != null) {
						
						mMainPlayer.setPrevChampionshipRank();
						mMainPlayer.setPrevChampionshipPoint();
						
						mMainPlayer.setChampionshipRank(rank);
						mMainPlayer.setChampionshipPoint(score);
						mMainPlayer.setChampionshipRankWeek(MainPlayer.getPSTWeekOfYear());
					}
					
					Debug.Log("@@@", "PACKET_USER_CHAMPIONSHIP_SCORE2 : rank = " + rank + ", point = " + score);
				}	
				
				// The next request is sent even when the queue was null, so the chain always
				// reaches the final packet that stops the progress bar.
				if (mPacketHandler != null) {
				
					mPacketHandler.setPacket(12102);
					mPacketHandler.send(this);
				}
					
				break;
				
			case 12104:
				
				if (queue != null) {
					
					rank = queue.GetLong();
					score = queue.GetLong();
					
					if (rank > 0 && mMainPlayer != null) {
						
						mMainPlayer.setPrevMultiPlayRank();
						mMainPlayer.setPrevMultiPlayPoint();
						
						mMainPlayer.setMultiPlayRank(rank);
						mMainPlayer.setMultiPlayPoint(score);
						mMainPlayer.setMultiPlayRankWeek(MainPlayer.getPSTWeekOfYear());
					}
					
					Debug.Log(LOG_TAG, "PACKET_USER_MULTIPLAY_SCORE2 : rank = " + rank + ", point = " + score);
				}	
				
				if (mPacketHandler != null) {
				
					mPacketHandler.setPacket(12105);
					mPacketHandler.send(this);
				}
					
				break;

				
			case 12102:
				
				if (queue != null && mMainPlayer != null) {
					
					// Saves the old total as the previous value before storing the new one.
					total_player_count = queue.GetLong();
					
					mMainPlayer.setPrevChampionshipTotalCount();
					mMainPlayer.setChampionshipTotalCount(total_player_count);
				}	
				
				if (mPacketHandler != null) {
					
					mPacketHandler.setPacket(12112);
					mPacketHandler.send(this);
				}
				
				break;			
				
			case 12105:
				
				if (queue != null && mMainPlayer != null) {
					
					total_player_count = queue.GetLong();
					
					mMainPlayer.setPrevMultiPlayTotalCount();
					mMainPlayer.setMultiPlayTotalCount(total_player_count);
					
					Debug.Log(LOG_TAG, "PACKET_USER_MULTIPLAY_SCORE3 : total_player_count = " + total_player_count);
				}	
				
				if (mPacketHandler != null) {
					
					mPacketHandler.setPacket(12113);
					mPacketHandler.send(this);
				}
				
				break;			

			case 12112:
				
				MainGame.stopProgressBar();
				
				break;
				
			case 12113:
				
				MainGame.stopProgressBar();
				
				break;
				
			
			// Each entry is a score string followed by a social id. The matching friend's point is
			// updated, then the friends are re-ranked by point, and the list is rebuilt. A null
			// queue only stops the progress bar.
			case 12500:
				
				if (queue != null) {
					
					count = queue.GetInt();
					
					String score2 = "";
					String id2 = "";
					
					for (int n = 0; n < count; n++) {
						
						score2 = queue.GetString();
						id2 = queue.GetString();
						
						PlayerUnit playerunit = mMainPlayer.getFriend().getPlayerUnitBySocialID(id2);
						
						playerunit.setPoint(StaticTools.parseInt(score2));
					}
					
					mMainPlayer.getFriend().setRankByPoint();
					
					addFacebookPlayer();
				} else {
					
					errorFacebook();
				}
				
				break;
				
			// A non-null reply leads to a 12400 request with this board as listener. A null one
			// stops the progress bar.
			case 12700:
				
				if (queue != null) {

					mPacketHandler.setPacket(12400);
					mPacketHandler.send(this);
				} else {
					
					errorFacebook();
				}
				
				break;
		}
	}
	
	/**
	 * Works like addFacebookPlayer, but over the world list indexed by position, and without the
	 * trailing empty unit. It also sets bGetList.
	 */
	public void addGooglePlayer() {
		
		bGetList = true;
		
		if (GetChild(CHILD_RANKINGLISTBOARD) != null)
			GetChild(CHILD_RANKINGLISTBOARD).Release();
		
		int w = 678;
		
		ListVBoard mRankingList = new ListVBoard(425, 52, w, 560);
		mRankingList.SetUserData(CHILD_RANKINGLISTBOARD);
		AddChild(mRankingList);
		mRankingList.SetDragType(true);
		int line_height = 138;
		mRankingList.SetUnit(w, line_height, 0, 0, 0,
					4);
		
		BattleRankingUnit temp;
		int pos = 0;
		
		int iCount = mMainPlayer.getWorld().getCount();
		
		for (int i = 0; i < iCount; i++) {
			
			temp = new BattleRankingUnit(iBoardType, mMainPlayer.getWorld().getPlayerUnitByIndex(i));
			
			mRankingList.AddUnit(temp);
			
			// remember where the local player sits in the list
			if (temp.getPlayerUnit().getType() == 1) {
				pos = i;
			}
		}
		
		mRankingList.setScrollPosByIndex(pos - 2);
	
		MainGame.stopProgressBar();
	}
	
	/**
	 * Any failed packet stops the progress bar. A failed list request falls back to a single row
	 * with the local player's stored rank and points. That row is appended to the world list and
	 * the list is rebuilt, so the board still shows the player.
	 */
	public void onErrorPacket(int packet_id, ByteQueue queue) {
		
		MainGame.stopProgressBar();
		
		switch (packet_id) {
			case 12000:
			case 12010:
				
				long rank = 0;
				long score = 0;
				
				PlayerUnit pUnit;
				
				pUnit = new PlayerUnit();
				
				if (packet_id == 12000) {
					
					rank = mMainPlayer.getChampionshipRank();
					score = mMainPlayer.getChampionshipPoint();
					
				} else if (packet_id == 12010) {
					
					rank = mMainPlayer.getMultiPlayRank();
					score = mMainPlayer.getMultiPlayPoint();
				}								
				
				pUnit.set(1, (int) rank, 0, score, mMainPlayer.getSocialID(),
						  mMainPlayer.getNickName(), mMainPlayer.getImgURL(), mMainPlayer.getImgUri());
				
				mMainPlayer.getWorld().add(pUnit);
				
				addGooglePlayer();
				
				break;
		}
	}
}
