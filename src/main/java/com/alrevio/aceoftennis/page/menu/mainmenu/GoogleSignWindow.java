/*
 * Shows a fixed-position window over a darkened background, with a window image, a close button
 * and a login button, and this window listens to both buttons. Every click first plays the menu
 * select sound. The login button clears the Google sign-out flag in the shared options, saves the
 * options and then asks the game's page handler for loading page 5. The close button only closes
 * the window.
 */
package com.alrevio.aceoftennis.page.menu.mainmenu;

import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.data.MainOption;
import com.alrevio.aceoftennis.main.MainGame;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.PageHandler;
import com.alrevio.aceoftennis.page.global.GlobalDarkBackground;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.LocalButton;

import global.GlobalBaseWindow;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseImage;

public class GoogleSignWindow extends GlobalBaseWindow {

    public static final int X = 446;
    public static final int Y = 228;
    public static final int W = 388;
    public static final int H = 144;
    
    private final static float MAG = 1.2f;
    
    private final int BUTTON_LOGIN = 1001;
    private final int OBJECT_BUTTON_X = 1002;
    
    public GoogleSignWindow() {
        super( GoogleSignWindow.X, GoogleSignWindow.Y,
                GoogleSignWindow.W, GoogleSignWindow.H,
                true, false, false );
        
        GlobalDarkBackground back = new GlobalDarkBackground( PageDefine.ALPHA_DARKBACKGROUND );
        AddChild( back );
        
        BaseImage img = new BaseImage( GlobalImage.Interface[4][6], 0, 0, 388, 144, 0 );
        AddChild( img );
        
        // close button
        BaseButtonImageSet bbis = new BaseButtonImageSet( 
                GlobalImage.Interface[4][2], 
                GlobalImage.Interface[4][3] );
        BaseButton bb = new BaseButton( OBJECT_BUTTON_X, 
                343 , -18, 63, 63, bbis );
        bb.SetListener( this );
        bb.SetTouchArea( -50, -50, 100, 100 );
        AddChild( bb );
        
        BaseButtonImageSet mImg = new BaseButtonImageSet(GlobalImageMenu.ImgOption[3]);
        LocalButton btn = new LocalButton( BUTTON_LOGIN, 44, 36, 300, 78, mImg );
        AddChild( btn );
        btn.SetTouchSize( 110 );
        btn.SetListener( this );
    }
    

    @Override
    public void OnButtonClick( BaseButton btn ) {
        GlobalSoundMenu.playSound(R.raw.menu_select);
        // The user data is the id passed to each button's constructor, either BUTTON_LOGIN or
        // OBJECT_BUTTON_X.
        switch( btn.GetUserData() ) {
        
        case BUTTON_LOGIN :
        {
            MainOption mMainOption = MainOption.getInstance();
            // The cleared sign-out flag is saved before the loading page is requested.
            mMainOption.setGoogleSignOut( false );
            mMainOption.save();

            PageHandler mPageHandler =
                    (PageHandler)((MainGame)GetTopParent()).GetChild( MainGame.CHILD_PAGEHANDLER );
            mPageHandler.makeLoadingPage( 5 );
        }
        break;
        case OBJECT_BUTTON_X :
        {
            closeWindow();
        }
        break; 
        }
    }
}
