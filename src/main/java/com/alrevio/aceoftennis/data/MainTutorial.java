/*
 * Keeps a single shared record of how far the player has got through the tutorial, as a numeric
 * step code where 0 is the start and 9999 means finished. setTutorialNextStep moves the step along
 * a fixed chain. When the new step is one of the checkpoints in isSaveTutorialStep, it sends a
 * packet to the server with this object as listener. initTutorialStep runs after saved data is
 * read: it pulls a restored step back to the start of its section, or to 0, depending on card,
 * character and token state. save, load and getSize agree on a one-byte type plus a four-byte step
 * layout.
 */
package com.alrevio.aceoftennis.data;

import com.solmerex.base.ByteQueue;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.net.PacketHandler;
import com.alrevio.aceoftennis.net.PacketHandlerListener;

import tools.Debug;

public class MainTutorial implements PacketHandlerListener {
	private final String LOG_TAG = "MainTutorial";
	
	/**
	 * Created lazily on first getInstance with no locking; destroy clears it, so the next
	 * getInstance builds a fresh object with step 0 and both flags false.
	 */
	private static MainTutorial instatance = null;
	
	/**
	 * Cleared on every step change and by initTutorialStep, so it only holds true until the step
	 * next changes.
	 */
	private boolean bTutorialSet;
	private boolean bTutorialTouch;
	
	/**
	 * Sections are grouped by hundreds (100s, 400s, 500s and so on), and the chain skips some
	 * codes, such as 401 and 801.
	 */
	private int nTutorialStep;
	
	private MainTutorial() {
		
	}
	
	private void release(){
		
	}
	
	public static MainTutorial getInstance() {  
        if(instatance == null){   
        	instatance = new MainTutorial();  
        }  
        return instatance;  
	}
	
	public void destroy() {
		release();
		instatance = null;
	}
	
	public void setTutorialSet( boolean state ){
		bTutorialSet = state;
	}

	public boolean isTutorialSet(){
		// A finished tutorial reports as set whatever the flag holds.
		if(nTutorialStep == 9999) {
			return true;
		}
		return bTutorialSet;
	}
	
	public int getTutorialStep(){
		return nTutorialStep;
	}
	
	public boolean isTutorialStep( int step ){
		return nTutorialStep == step;
	}
	
	public boolean isFinishTutorial(){
		return nTutorialStep == 9999;
	}
	
	/**
	 * Both flags are reset here, so a caller that wants either flag on must set it after changing
	 * the step.
	 */
	public void setTutorialStep( int step ){
		nTutorialStep = step;
		
		setTutorialSet( false );
		setTutorialTouch( false );
	}
	
	public void setTutorialTouch(){
		setTutorialTouch( true );
	}
	
	public void setTutorialTouch( boolean state ){
		bTutorialTouch = state;
	}
	
	public boolean isTutorialTouch(){
		return bTutorialTouch;
	}
	
	/**
	 * Any step with no case, including 9999 or a skipped code such as 401, leaves step at 0, which
	 * restarts the tutorial. For example 1203 goes to 9999, and 9998 goes to 0.
	 */
	public void setTutorialNextStep(){
		int step = 0;
		
		switch(nTutorialStep){
		case 0:
			step = 100;
			break;
		case 100:
			step = 101;
			break;
		case 101:
			step = 102;
			break;
		case 102:
			step = 200;
			break;
		case 200:
			step = 400;
			break;
		case 400:
			step = 402;
			break;
		case 402:
			step = 403;
			break;
		case 403:
			step = 404;
			break;
		case 404:
			step = 405;
			break;
		case 405:
			step = 406;
			break;
		case 406:
			step = 500;
			break;
		case 500:
			step = 501;
			break;
		case 501:
			step = 502;
			break;
		case 502:
			step = 503;
			break;
		case 503:
			step = 504;
			break;
		case 504:
			step = 505;
			break;
		case 505:
			step = 600;
			break;
		case 600:
			step = 601;
			break;
		case 601:
			step = 602;
			break;
		case 602:
			step = 603;
			break;
		case 603:
			step = 604;
			break;
		case 604:
			step = 605;
			break;
		case 605:
			step = 606;
			break;
		case 606:
			step = 607;
			break;
		case 607:
			step = 608;
			break;
		case 608:
			step = 609;
			break;
		case 609:
			step = 610;
			break;
		case 610:
			step = 611;
			break;
		case 611:
			step = 612;
			break;
		case 612:
			step = 613;
			break;
		case 613:
			step = 614;
			break;
		case 614:
			step = 700;
			break;
		case 700:
			step = 800;
			break;
		case 800:
			step = 802;
			break;
		case 802:
			step = 803;
			break;
		case 803:
			step = 804;
			break;
		case 804:
			step = 805;
			break;
		case 805:
			step = 806;
			break;
		case 806:
			step = 807;
			break;
		case 807:
			step = 808;
			break;
		case 808:
			step = 809;
			break;
		case 809:
			step = 900;
			break;
		case 900:
			step = 901;
			break;
		case 901:
			step = 902;
			break;
		case 902:
			step = 903;
			break;
		case 903:
			step = 904;
			break;
		case 904:
			step = 1000;
			break;
		case 1000:
			step = 1001;
			break;
		case 1001:
			step = 1002;
			break;
		case 1002:
			step = 1003;
			break;
		case 1003:
			step = 1004;
			break;
		case 1004:
			step = 1005;
			break;
		case 1005:
			step = 1006;
			break;
		case 1006:
			step = 1007;
			break;
		case 1007:
			step = 1008;
			break;
		case 1008:
			step = 1009;
			break;
		case 1009:
			step = 1010;
			break;
		case 1010:
			step = 1011;
			break;
		case 1011:
			step = 1100;
			break;
		case 1100:
			step = 1101;
			break;
		case 1101:
			step = 1102;
			break;
		case 1102:
			step = 1103;
			break;
		case 1103:
			step = 1201;
			break;
		case 1201:
			step = 1202;
			break;
		case 1202:
			step = 1203;
			break;
		case 1203:
			step = 9999;
			break;
		case 9998:
			step = 0;
			break;
		}
		
		setTutorialStep(step);
		setTutorialTouch( false );
		
		// save
		if(isSaveTutorialStep() == true) {
			// 튜토리얼 정보 저장
			PacketHandler packethandler = PacketHandler.getInstance();
			// The checkpoint test runs after setTutorialStep, so it checks the new step. For
			// example 200 to 400 sends a packet, but 400 to 402 does not. The reply goes to
			// onPacket or onErrorPacket, both empty here.
			packethandler.setPacket( 11800 );
			packethandler.send( this );
		}
		
		// 튜토리얼 종료 시 구글 로그 남기기
		if(step == 9999) {
			// Only reaching 9999 is reported, passing true and the final step.
			GoogleTracker.sendTutorial(true, step);
		}
	}
	
	/**
	 * Returns true for checkpoint steps, where progress is worth sending. The list includes 0 and
	 * 9999, so a restart from an unlisted step and the finish both send.
	 */
	public boolean isSaveTutorialStep() {
		boolean bFlag = false;
		
		switch(nTutorialStep){
		case 0:
		case 400:
		case 500:
		case 600:
		case 603:
		case 610:
		case 800:
		case 901:
		case 1000:
		case 1004:
		case 1007:
		case 1100:
		case 1103:
		case 9999:
			bFlag = true;
			break;
		}
		
		return bFlag;
	}
	
	/**
	 * Both callbacks are empty, so neither a reply nor an error changes any state here.
	 */
	public void onPacket( int packet_id, ByteQueue packet ) {
		
	}
	
	public void onErrorPacket( int packet_id, ByteQueue packet ) {
		
	}
	
	/**
	 * Returns 1 when the step ends at 0, which means the tutorial restarts, and 0 otherwise. A
	 * finished step, 9999, is never touched, and codes with no case, such as 401, are kept as they
	 * are. For example a saved 405 becomes 402 only when the card and socket checks match;
	 * otherwise it becomes 0.
	 */
	public int initTutorialStep( MainCard main_card, MainChara main_chara, MainToken main_token ){
		int nRet = 0;
		
		if( nTutorialStep != 9999 ){
			switch(nTutorialStep){
			case 0:
			case 100:
			case 101:
			case 102:
			case 200:
				nTutorialStep = 0;
				break;
			case 400:
			case 402:
			case 403:
			case 404:
			case 405:
			case 406:
				// The four-argument checks are compared against fixed patterns. The pattern each
				// later section needs is a superset of the one before it, so a player who is
				// further on matches a later section.
				if(main_card.checkTutorialCard(0, 1, 1, 0)==true&&main_chara.checkTutorialSocket(0, 0, 0, 0)==true){
					nTutorialStep = 402;
				}else{
					nTutorialStep = 0;
				}
				break;
			case 500:
			case 501:
			case 502:
			case 503:
			case 504:
			case 505:
				if(main_card.checkTutorialCard(0, 1, 1, 0)==true&&main_chara.checkTutorialSocket(0, 1, 1, 0)==true){
					nTutorialStep = 500;
				}else{
					nTutorialStep = 0;
				}
				{
				// On resume in the 500s section, the tournament at (0, 1) is forced open if it is
				// not open yet, even when the step has just fallen back to 0.
				MainTournament main_tournament = MainTournament.getInstance();
				if(main_tournament.isOpenTournament( 0, 1 )==false){
					Debug.Log( LOG_TAG, "산토리니 두번째 경기장이 열려있지 않음."+main_tournament.getOpenedGame() );
					main_tournament.setOpenedGame( 1 );
				}
				}
				break;
			case 600:
			case 601:
			case 602:
				if(main_card.checkTutorialCard(0, 1, 1, 0)==true&&main_chara.checkTutorialSocket(0, 1, 1, 0)==true){
					nTutorialStep = 600;
				}else if(main_card.checkTutorialCard(1, 1, 1, 0)==true&&main_chara.checkTutorialSocket(0, 1, 1, 0)==true){
					nTutorialStep = 607;
				}else{
					nTutorialStep = 0;
				}
				break;
			case 603:
			case 604:
			case 605:
			case 606:
			case 607:
			case 608:
			case 609:
				if(main_card.checkTutorialCard(1, 1, 1, 0)==true&&main_chara.checkTutorialSocket(0, 1, 1, 0)==true){
					nTutorialStep = 607;
				}else if(main_card.checkTutorialCard(1, 1, 1, 0)==true&&main_chara.checkTutorialSocket(1, 1, 1, 0)==true){
					nTutorialStep = 611;
				}else{
					nTutorialStep = 0;
				}
				break;
			case 610:
			case 611:
			case 612:
			case 613:
			case 614:
			case 700:
				if(main_card.checkTutorialCard(1, 1, 1, 0)==true&&main_chara.checkTutorialSocket(1, 1, 1, 0)==true){
					nTutorialStep = 611;
				}else if(main_card.checkTutorialCard(1, 1, 1, 1)==true&&main_chara.checkTutorialSocket(1, 1, 1, 0)==true){
					nTutorialStep = 802;
				}else{
					nTutorialStep = 0;
				}
				break;
			case 800:
			case 802:
			case 803:
			case 804:
			case 805:
			case 806:
			case 807:
			case 808:
			case 809:
				if(main_card.checkTutorialCard(1, 1, 1, 1)==true&&main_chara.checkTutorialSocket(1, 1, 1, 0)==true){
					// A pending card upgrade is applied before going back to 802.
					if(main_card.checkTutorialUpgrade())
						main_card.setTutorialUpgrade();
					nTutorialStep = 802;
				}else if(main_card.checkTutorialCard(1, 1, 1, 1)==true&&main_chara.checkTutorialSocket(1, 1, 1, 1)==true){
					nTutorialStep = 901;
				}else{
					nTutorialStep = 0;
				}
				break;
			case 900:
			case 901:
			case 902:
			case 903:
			case 904:
			case 905:
			case 907:
			case 909:
			case 910:
				if(main_card.checkTutorialCard(1, 1, 1, 1)==true&&main_chara.checkTutorialSocket(1, 1, 1, 1)==true){
					nTutorialStep = 901;
				}else{
					nTutorialStep = 0;
				}
				break;
			case 1000:
			case 1001:
			case 1002:
			case 1003:
				// This group has no else branch, so when the state does not match, the saved step
				// 1000 to 1003 is kept unchanged instead of falling back to 0.
				if(main_card.checkTutorialCard(1, 1, 1, 1)==true&&main_chara.checkTutorialSocket(1, 1, 1, 1)==true){
					if(main_token.checkTutorialToken()==false){
						nTutorialStep = 1000;
					}else{
						nTutorialStep = 1004;
					}
				}
				break;
			case 1004:
			case 1005:
			case 1006:
				if(main_card.checkTutorialCard(1, 1, 1, 1)==true&&main_chara.checkTutorialSocket(1, 1, 1, 1)==true){
					// The card token check wins over the token check: true goes straight on to
					// 1100.
					if(main_card.checkTutorialToken()==true){
						nTutorialStep = 1100;
					}else if(main_token.checkTutorialToken()==false){
						nTutorialStep = 1000;
					}else{
						nTutorialStep = 1004;
					}
				}else{
					nTutorialStep = 0;
				}
				break;
			case 1007:
			case 1008:
			case 1009:
			case 1010:
			case 1100:
			case 1101:
			case 1102:
				// From 1007 on, the step always goes back to 1100 without checking any state.
				nTutorialStep = 1100;
				break;
			case 1103:
			case 1201:
			case 1202:
			case 1203:
				nTutorialStep = 1100;
				break;
			}
		}

		if( nTutorialStep == 0 ){
			nRet = 1;
		}
		
		setTutorialSet( false );
		
		return nRet;
	}
	
	public void init(){
		nTutorialStep = 0;
	}
	
	/**
	 * Must match save: one byte for the type, plus four for the int step only when the type is 1.
	 * Type 1 gives 5 and any other type gives 1.
	 */
	public int getSize( byte file_type ){
		int size = 0;
        size += 1; // file type
        
        if( file_type == 1 ){
        	size += 4; // nTutorialStep
        }
        
        return size;
	}
	
	/**
	 * A null queue writes nothing and is handed back as null.
	 */
	public ByteQueue save( ByteQueue byte_queue, byte file_type ){
		if( byte_queue != null ){
			byte_queue.Add(file_type);
			
	        if( file_type == 1 ){
		       	byte_queue.Add(nTutorialStep);
			}
		}
		
		return byte_queue;
	}
	
	/**
	 * Reads the same layout as save. For a type other than 1, only the type byte is consumed and
	 * the step is left unchanged.
	 */
	public void load( ByteQueue packet ){
		if( packet != null ){
			int file_type = packet.GetByte();
			
			if(file_type == 1){
				nTutorialStep = packet.GetInt();
			}
		}
	}

	/**
	 * Logs the current step under this class's tag.
	 */
	public void log(){
		log( LOG_TAG );
	}
	
	public void log( String tag ){
		Debug.Log( LOG_TAG, "nTutorialStep = " + nTutorialStep );
	}
}
