/*
 * Creates the token window as a popup centred on the top-level screen and releases itself once
 * that popup is gone.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu.character;

import card.Card;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;

import tools.BaseImageSetObject;

public class CardTokenWindowFactory extends BaseObject {
	
	private final int TOKENWINDOW_WIDTH = 665;
	private final int TOKENWINDOW_HEIGHT = 663;
	
	/* Local Child User Data */
	private final int POPUP_WINDOW = 1000;
	private boolean bWindow;
	
	public CardTokenWindowFactory()
	{
		super(0.0F, 0.0F, 0.0F, 0.0F);
		
		bWindow = false;
		
	}
	
	public CardTokenWindow makeTokenWindow(Card sel_card){
		XYWHi xywh = GetTopParent().GetScreenXYWHi();
		XYWHi this_xywh = GetScreenXYWHi();
		
		//창 생성 
		CardTokenWindow sel_token_window = new CardTokenWindow( -this_xywh.X + (xywh.W-TOKENWINDOW_WIDTH)/2, -this_xywh.Y + (xywh.H-TOKENWINDOW_HEIGHT)/2, TOKENWINDOW_WIDTH, TOKENWINDOW_HEIGHT, sel_card);
		
		AddPopupChild(sel_token_window);
		sel_token_window.SetUserData(POPUP_WINDOW);
		sel_token_window.setImage(new BaseImageSetObject(GlobalImageMenu.ImgCharacterToken[0]), 170, -21, 311, 81);		//이미지 넣고 
		bWindow = true;
		return sel_token_window;
	}
	
	public synchronized int Step(){
		// bWindow keeps Step from releasing the factory before any window is made.
		if(bWindow){
			if(GetChild(POPUP_WINDOW) == null){
				Release();
			}
		}
		return super.Step();
	}
	
	
}
