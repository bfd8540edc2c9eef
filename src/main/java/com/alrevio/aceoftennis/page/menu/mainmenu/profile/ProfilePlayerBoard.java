/*
 * Lays out the player's profile board: the character view, a large card socket with five smaller
 * ones below it, and the stat panel. Every child is built once in the constructor from the current
 * MainChara and MainCard data. Cards report touches through onCardEvent, which only flips the
 * touched card.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.profile;

import card.Card;
import card.CardFrame;
import card.CardListener;

import com.alrevio.aceoftennis.data.MainCard;
import com.alrevio.aceoftennis.data.MainChara;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.LocalBoard;
import com.alrevio.aceoftennis.page.menu.chara.CharaBoardHandler;

import tools.BaseImage;

public class ProfilePlayerBoard extends LocalBoard implements CardListener {
	private ProfilePageListener mListener;
	private final String LOG_TAG = "ProfilePlayerPage";
	private final int CHILD_CHARA = 1001;
	private final int CHILD_PET = 1002;
	private final int CHILD_HAT = 1003;
	private final int CHILD_CLOTHES = 1004;
	private final int CHILD_GLOVES = 1005;
	private final int CHILD_SHOES = 1006;
	private final int CHILD_RACKET = 1007;
	
	public ProfilePlayerBoard(int _x, int _y, int width, int height) {
		super(_x, _y, width, height);
		
		MainChara mMainChara = MainChara.getInstance();
		MainCard mMainCard = MainCard.getInstance();

		// The character board spans the whole area; the sockets and the stat panel drawn on top
		// are shifted 384 px right and 12 px down.
		CharaBoardHandler charaboard = new CharaBoardHandler(0, 0, width, height);
		AddChild(charaboard);
		charaboard.SetUserData(CHILD_CHARA);
		
		charaboard.setCharaBoard(3, mMainChara.getCharacterData(), null);

		BaseImage mImg;
		
		// A vertical and a horizontal divider line separating the large socket from the stat panel
		// and from the row of small sockets.
		mImg = new BaseImage(GlobalImageMenu.ImgTagBoard[2],0+384, 11+12, 5, 626, 0);
		AddChild(mImg);
		mImg = new BaseImage(GlobalImageMenu.ImgTagBoard[3],9+384, 414+12, 730, 5, 0);
		AddChild(mImg);

		//SocketCard
		CardFrame mFrame = new CardFrame(14+384, 26+12, 272, 374, 1);
		AddChild(mFrame);
		
		// Small frames are for sockets 2 to 6, 145 px apart: i = 4 gives x = 4 * 145 + 14 + 384 =
		// 978.
		for (int i = 0; i < 5; i++) {
			mFrame = new CardFrame(i * 145 + 14+384, 435+12, 136, 188, i + 2);
			AddChild(mFrame);
		}
		
		Card mCard;
		// The card for socket 1 is added with no empty check, unlike the small sockets.
		mCard = new Card(mMainCard.getCardData(mMainChara.getSocketCardID((byte) 1)));
		AddChild(mCard);
		mCard.SetUnit(14+384, 26+12, 272, 374);
		mCard.SetListener(this);
		// The touch effect is turned off, and touches only flip the card.
		mCard.setCardTouchEffect(false);
		
		for(int i=0;i<5;i++) {
			int cardid = mMainChara.getSocketCardID((byte) (i + 2));
			// A socket id of -1 means an empty socket, so no card is added and only its frame
			// shows.
			if(cardid!=-1) {
				mCard = new Card(mMainCard.getCardData(cardid));
				AddChild(mCard);
				mCard.SetUnit(i * 145 + 14+384, 435+12, 136, 188);
				mCard.SetListener(this);
				mCard.setCardTouchEffect(false);
			}
		}

		//Info
		ProfileCharacterInfoBoard b = new ProfileCharacterInfoBoard(670+13, 26+12, 422, 374, 255, mMainChara.getCharacterData());
		// The stat panel sits to the right of the large socket, with the same top and height (374
		// px) and full opacity.
		AddChild(b);
	}
	
	public void SetListener(ProfilePageListener listener) {
		mListener = listener;
	}

	public void onCardEvent(Card obj, int eventType) {
		if(obj==null)
			return;
		switch(eventType) {
		// Event types 1 and 2 both flip the card; other event types are ignored.
		case 1:
		case 2:
			obj.setTurn();
			break;
			
		}
	}
}
