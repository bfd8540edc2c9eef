/*
 * One list row for a card: the card image plus equip, token and sell buttons, each touch forwarded
 * to a CardUnitListener as an event code together with the card ID. SetUnit builds these children.
 * Until it runs, doState, setButtonEquipState, setSelectMark and getCard find no children, so they
 * do nothing or return null. The bState flag decides whether any event is forwarded.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.character;

import card.Card;
import card.CardListener;

import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.LocalButton;

import data.card.CardData;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.ListUnit;

public class CardUnit extends ListUnit
	implements CardListener, BaseButtonListener
{
	private final String LOG_TAG = "CardUnit";
	
	public static final int BUTTON_EQUIP = 10002;
	public static final int BUTTON_TOKEN = 10003;
	public static final int BUTTON_SELL = 10004;
	
	private final int CHILD_CARD = 1001;
	
	private CardUnitListener mListener;
	
	private CardData mCardData;
	private boolean bState;
	
	public CardUnit(CardData obj)
	{
		mCardData = obj;
		bState=true;
	}

	public void SetUnit(int x, int y, int width, int height)
	{
		Set(x, y, width, height);
		//카드 이미지 
		Card card = new Card(mCardData);
		AddChild(card);
		card.SetUserData(CHILD_CARD);
		// The card takes the top 374 pixels; the buttons sit below it at y 376 and y 465.
		card.SetUnit(0, 0, width, 374);
		card.SetListener(this);
		
		//카드 부착 버튼 
		BaseButtonImageSet equip_set = null;
		
		// The equip button starts with a null image set and gets its image only from
		// setButtonEquipState.
		LocalButton equip_button = new LocalButton(BUTTON_EQUIP, 22,376, 226, 180/2, equip_set);
		AddChild(equip_button);
		equip_button.SetListener(this);
		equip_button.SetTouchSize(110);
		
		// 토큰 버튼 
		BaseButtonImageSet token_set = new BaseButtonImageSet(GlobalImageMenu.ImgCharacterCostume[20], null, null );
		token_set.setIconImage(GlobalImageMenu.ImgCharacterCostume[21], 57, 29, 73, 33, 48);
		
		// The token and sell buttons are each 115 by 64 (231/2 with integer division) and sit side
		// by side at x 22 and x 131.
		LocalButton token_button = new LocalButton(BUTTON_TOKEN, 22,465, 231/2, 128/2, token_set);
		AddChild(token_button);
		token_button.SetListener(this);
		token_button.SetTouchSize(110);
		
		// 판매 버튼 
		BaseButtonImageSet sell_set = new BaseButtonImageSet(GlobalImageMenu.ImgCharacterCostume[20], null, null );
		sell_set.setIconImage(GlobalImageMenu.ImgCharacterCostume[22], 57, 29, 63, 33, 48);
		
		LocalButton sell_button = new LocalButton(BUTTON_SELL, 131,465, 231/2, 128/2, sell_set);
		AddChild(sell_button);
		sell_button.SetListener(this);
		sell_button.SetTouchSize(110);
	}
	
	public void SetListener(CardUnitListener obj)
	{
		mListener = obj;
	}
	
	public byte getType(){
		return mCardData.getType();
	}
	
	public int getID(){
		return mCardData.getID();
	}
	
	/**
	 * Changes only the flag that controls forwarding; doState pushes a state to the child views
	 * without touching this flag.
	 */
	public void setState(boolean state){
		bState = state;
	}
	
	public boolean getState(){
		return bState;
	}
	
	public void doState(boolean state){
		if(GetChild(CHILD_CARD) != null){
			((Card)GetChild(CHILD_CARD)).setState(state);
		}
		//장착,토큰,판매 버튼
		if(GetChild(BUTTON_EQUIP) != null){
			((BaseButton)GetChild(BUTTON_EQUIP)).setState(state);
		}
		if(GetChild(BUTTON_TOKEN) != null){
			((BaseButton)GetChild(BUTTON_TOKEN)).setState(state);
		}
		if(GetChild(BUTTON_SELL) != null){
			((BaseButton)GetChild(BUTTON_SELL)).setState(state);
		}
		
	}
	
	//이 카드를 클릭했을 때 아래 값이 넘어옴 
	public void onCardEvent(Card obj, int event){
		int cardEvent = 0;
		// Card events 1 and 2 become 1001 and 1002, and any other value is forwarded as 0. Nothing
		// is sent when bState is false or no listener is set.
		if(bState){
			if( mListener != null )
			{
				if(event == 1){
					cardEvent = 1001;
				}else if( event == 2){
					cardEvent = 1002;
				}
				mListener.onCardUnitEvent(this, cardEvent, mCardData.getID());
			}
		}
	}
	/*
	 * 부착, 토큰, 판매 
	 */
	public void OnButtonClick(BaseButton obj){
		if(bState){
			if( mListener != null )
			{
				// The buttons map to 1003, 1004 and 1005, and each event carries the card ID.
				switch (obj.GetUserData())
				{
					case BUTTON_EQUIP : mListener.onCardUnitEvent(this, 1003, mCardData.getID()); break;
					case BUTTON_TOKEN : mListener.onCardUnitEvent(this, 1004, mCardData.getID()); break;
					case BUTTON_SELL : mListener.onCardUnitEvent(this, 1005, mCardData.getID()); break;
				}
			}
		}
	}
	
	public void setButtonEquipState(boolean bEquip){
		//이미지 바꾸기 
		if(GetChild(BUTTON_EQUIP) != null){
			BaseButtonImageSet equip_button;
			// An equipped card shows image 19 and an unequipped card shows image 18.
			if(bEquip){
				equip_button = new BaseButtonImageSet(GlobalImageMenu.ImgCharacterCostume[19], null, null );
			}else{
				equip_button = new BaseButtonImageSet(GlobalImageMenu.ImgCharacterCostume[18], null, null );
			}
			((BaseButton)GetChild(BUTTON_EQUIP)).setImage(equip_button);
		}
	}
	
	public void setSelectMark(boolean select){
		if(GetChild(CHILD_CARD) != null){
			((Card)GetChild(CHILD_CARD)).setSelectMark(select);
		}
	}
	
	public Card getCard(){
		if(GetChild(CHILD_CARD) != null){
			return (Card)GetChild(CHILD_CARD);
		}else{
			return null;
		}
	}

}
