/*
 * Hosts one menu page at a time as the child tagged CHILD_PAGE, and picks that page from the top
 * entry of the shared PlaceStack. onMainMenuEvent pushes a place and rebuilds, BackPress pops one
 * place, and gotoMainMenu pops down to the bottom place. Each of these rebuilds through
 * setMenuPage, which releases the current page, creates the page for the top place and then
 * notifies the listener with the page id and tab. BackPress at the bottom place asks MainGame for
 * the quit window instead.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu;

import android.app.Activity;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.menu.MenuPageListener;
import com.alrevio.aceoftennis.page.menu.mainmenu.battle.BattlePage;
import com.alrevio.aceoftennis.page.menu.mainmenu.character.CharacterPage;
import com.alrevio.aceoftennis.page.menu.mainmenu.main.MainPage;
import com.alrevio.aceoftennis.page.menu.mainmenu.main.PlayBoard;
import com.alrevio.aceoftennis.page.menu.mainmenu.multiplay.NetworkPage;
import com.alrevio.aceoftennis.page.menu.mainmenu.profile.ProfilePage;
import com.alrevio.aceoftennis.page.menu.mainmenu.worldtour.WorldTourPage;
import com.alrevio.aceoftennis.page.menu.mainmenu.worldtour.WorldTourReadyPage;

import tools.Debug;
import tools.PlaceStack;

public class MainMenuHandler extends BaseObject implements MainMenuListener {

    private final String LOG_TAG    = "MainMenuHandler";
    
    private final int CHILD_PAGE    = 1001;
    
    public MainMenuHandler( int x, int y, int w, int h, Activity activity ) {
        super( x, y, w, h );
        mActivity = activity;
        mPlace = PlaceStack.getInstance();
        // mListener is still null at this point, so this first build sends no menu event.
        setMenuPage();
    }
    
    public void SetListener( MenuPageListener listener ) {
        mListener = listener;
    }
    
    public void setMenuPage() {
        XYWHi xywh = GetScreenXYWHi();
        
        releasePage();
        
        // These defaults are used when the place stack is empty: the main menu with every index at
        // 0.
        int iPage = PageDefine.MENU_MAINMENU;
        int iTab = 0;
        int iList = 0;
        int iSelect = 0;
        
        // The top place supplies the sub menu plus the tab, list and select indices that the page
        // constructors receive.
        if( mPlace != null && mPlace.peekPlace() != null ) {
        iPage = mPlace.peekPlace().getSubMenu();
        iTab = mPlace.peekPlace().getTabIndex();
        iList = mPlace.peekPlace().getListIndex();
        iSelect = mPlace.peekPlace().getSelectIndex();
        }
        
        Debug.Log(LOG_TAG, "iPrevPage = " + iPrevPage);
        Debug.Log(LOG_TAG, "page = " + iPage + ", tag = " + iTab 
                + ", list = " + iList + ", select = " + iSelect );
        
        switch( iPage ) {
        
        // Only the main page is placed at y 0 with no slide; the other pages start one screen
        // height above, at y = -H, and are set moving with setStartMoveY.
        case PageDefine.MENU_MAINMENU :
            {
                Debug.Log("GlobalSoundMenu", "SOUND_BGM_MENU : MainMenuHandler");
                GlobalSoundMenu.playSound(R.raw.menu_bgm);
                MainPage menu = new MainPage( 0, 0, xywh.W, xywh.H );
                AddChild( menu );
                menu.SetUserData( CHILD_PAGE );
                menu.SetListener( this );
            }
            break;
            
        case PageDefine.MENU_CHARACTER :
            {
                // The character page is the only page built here that gets no listener.
                CharacterPage character = new CharacterPage( 0, -xywh.H, xywh.W, xywh.H, iTab, iList );
                AddChild( character );
                character.SetUserData( CHILD_PAGE );
                character.setStartMoveY( -xywh.H, 0, 0 );
            }
            break;
            
        case PageDefine.MENU_TOURNAMENT :
            {
            	GlobalSoundMenu.playSound(R.raw.title_bgm);
                // no slide-in when staying on the world tour page
                int page_y = -xywh.H;
                // iPrevPage still holds the page id from the last build, so going from world tour
                // to world tour keeps y at 0 and skips setStartMoveY.
                if( iPrevPage == PageDefine.MENU_TOURNAMENT ) {
                page_y = 0;
                }
                Debug.Log(LOG_TAG, "page_y = " + page_y);
                WorldTourPage tournament = new WorldTourPage( 0, page_y, xywh.W, xywh.H, iTab, iList, iSelect );
                AddChild( tournament );
                tournament.SetUserData( CHILD_PAGE );
                if( page_y != 0 ) {
                tournament.setStartMoveY( page_y, 0, 0 );
                }
                tournament.SetListener( this );
            }
            break;
            
        case PageDefine.MENU_TOURNAMENT_READY :
            {
                WorldTourReadyPage tournamentready = new WorldTourReadyPage( 0, -xywh.H, xywh.W, xywh.H, iTab, iSelect );
                AddChild( tournamentready );
                tournamentready.SetUserData( CHILD_PAGE );
                tournamentready.setStartMoveY( -xywh.H, 0, 0 );
                tournamentready.SetListener( this );
            }
            break;
        case PageDefine.MENU_MULTIPLAY :
            {
            	GlobalSoundMenu.playSound(R.raw.title_bgm);
            	NetworkPage network = new NetworkPage( 0, -xywh.H, xywh.W, xywh.H, iTab, mActivity );
                AddChild( network );
                network.SetUserData( CHILD_PAGE );
                network.setStartMoveY( -xywh.H, 0, 0 );
                network.SetListener( this );
            }
            break;
            
        case PageDefine.MENU_BATTLE :
            {
            	GlobalSoundMenu.playSound(R.raw.title_bgm);
            	BattlePage battle = new BattlePage( 0, -xywh.H, xywh.W, xywh.H, 
                        iTab, iList, iSelect, mActivity );
                AddChild( battle );
                battle.SetUserData( CHILD_PAGE );
                battle.setStartMoveY( -xywh.H, 0, 0 );
                battle.SetListener( this );
            }
            break;
            
        case PageDefine.MENU_PROFILE :
            {
                ProfilePage profile = new ProfilePage( 0, -xywh.H, xywh.W, xywh.H, iTab );
                AddChild( profile );
                profile.SetUserData( CHILD_PAGE );
                profile.setStartMoveY( -xywh.H, 0, 0 );
                profile.SetListener( this );
            }
            break;
        case PageDefine.MENU_PLAY :
        {
            PlayBoard play_board = new PlayBoard( 0, -xywh.H, xywh.W, xywh.H );
            AddChild( play_board );
            play_board.SetUserData( CHILD_PAGE );
            play_board.setStartMoveY( -xywh.H, 0, 0 );
            play_board.SetListener( this );
        }
        break; 
        
        }
        // It is recorded after building so the next call can compare against it; before the first
        // build it is 0.
        iPrevPage = iPage;
        if( mListener != null ) {
        mListener.onMenuEvent( this, iPage, iTab );
        }
    }
    
    public void releasePage() {
        // Only the child found with the CHILD_PAGE id is released before the next page is built.
        if( GetChild( CHILD_PAGE ) != null ) {
            GetChild( CHILD_PAGE ).Release();
        }
    }
    
	@Override
	public int BackPress() {
		// When the base class returns -1, this pops the top place and rebuilds if more than one
		// place remains, and otherwise asks MainGame for the quit window; both paths return 0, and
		// any other result is passed through unchanged.
		int touchret = super.BackPress();
		if ( touchret == -1 ) {
			if ( mPlace.countPlace() > 1 ) {
				mPlace.popPlace();
				setMenuPage();
			} else {
				((MainGame)GetTopParent()).makeQuitWindow();
			}
			return 0;
		}
		return touchret;
	}

	public void gotoMainMenu() {
        // With 4 places the loop pops 3, leaving only the bottom one before rebuilding; with 1 or
        // 0 places nothing is popped and the current page stays.
        int count = mPlace.countPlace();
        Debug.Log(LOG_TAG, "mPlace.countPlace() = " + count);
        if( count > 1 ) {
            int i;
            for( i = 0; i < count - 1; ++i ) {
                mPlace.popPlace();
            }
            setMenuPage();
        }
    }
    
    public void onMainMenuRelease() {
        // Pops the place and releases the page without building another, unlike BackPress, which
        // rebuilds.
        mPlace.popPlace();
        releasePage();
    }
    
    /**
     * Page id from the previous setMenuPage call, used to skip the slide-in when the world tour
     * page is rebuilt over itself.
     */
    private int iPrevPage;
    private Activity mActivity;
    /**
     * Shared PlaceStack instance: its top place selects the page, and its depth drives back and
     * main-menu navigation.
     */
    private PlaceStack mPlace;
    private MenuPageListener mListener;
    
    @Override
    public void onMainMenuEvent(BaseObject object, int sub_menu, int tab, int list, int select) {
        // Each menu event pushes a new PAGE_MENU place, so BackPress can return to the previous
        // page by popping it.
        mPlace.pushPlace( PageDefine.PAGE_MENU, sub_menu, tab, list, select);
        setMenuPage();
    }
    
    public void createTagMenu (int tagmenu, int selected_item) {
    	// This casts the current page to CharacterPage, so it works only while the character page
    	// is shown.
    	if (GetChild(CHILD_PAGE)!=null) {
    		((CharacterPage)GetChild(CHILD_PAGE)).createTagMenu(tagmenu, selected_item);
    	}
    }

}
