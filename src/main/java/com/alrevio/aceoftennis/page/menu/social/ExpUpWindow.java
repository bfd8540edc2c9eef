/*
 * Shows a fixed-size message window whose images depend on the given type: a back image, an icon,
 * an optional title image and a text line loaded from the text table. The window registers itself
 * as its own window listener, so any window event closes it. The superclass handles back presses
 * first, and the window closes only when nothing else did. A sound plays once when the window is
 * built, and another plays each time it closes.
 */
package com.alrevio.aceoftennis.page.menu.social;

import com.solmerex.base.BaseObject;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.LocalMainMessageWindow;

import global.GlobalLoadText;
import global.GlobalMessageBoard;
import global.GlobalWindowListener;

import tools.BaseImage;
import tools.BaseString;
import tools.BaseStringArea;

public class ExpUpWindow extends LocalMainMessageWindow implements GlobalWindowListener {
    /**
     * Screen bounds passed to the superclass constructor.
     */
    public static final int X 			= 428;
    public static final int Y 			= 119;
    public static final int W 			= 424;
    public static final int H 			= 562;

    private static final float MAG		= 1.2f;

    /**
     * User-data tags attached to the back and icon images so the children can be identified later.
     */
    private final int CHILD_IMAGE_BACK	= 1001;
    private final int CHILD_IMAGE_ICON	= 1002;

    public ExpUpWindow(int type) {
        super(ExpUpWindow.X, ExpUpWindow.Y, ExpUpWindow.W, ExpUpWindow.H, 2);

        GlobalMessageBoard board = new GlobalMessageBoard(17, 17, 390, 428, true);
        this.AddChild(board);

        this.SetGlobalWindowListener(this);

        BaseImage mImg = new BaseImage(GlobalImageMenu.ImgLotteryWindow[32], 212, 231, 393, 381, 48);
        this.AddChild(mImg);
        mImg.SetUserData(CHILD_IMAGE_BACK);

        // Types 10 to 15 share one main-menu icon with a fixed 332x166 size, and every other type
        // takes a lottery-window image computed from the type.
        if(type == 10 || type == 11 || type == 12 || type == 13 || type == 14 || type == 15) {
            int icon_w = 332;
            int icon_h = 166;
            int icon_x = 212;
            int icon_y = 231;
            BaseImage mIconImg = new BaseImage(GlobalImageMenu.ImgMainMenu[20], icon_x, icon_y, icon_w, icon_h, 48);
            this.AddChild(mIconImg);
            mIconImg.SetUserData(CHILD_IMAGE_ICON);
            // Both icon branches use the same dynamic-scale arguments, so the icon animates the
            // same way whichever image was chosen.
            mIconImg.SetDynamicScale(0, 25, 0, 1, -1, 1.0f, 1.0f, 0.95f, 0.95f);
        } else {
            // The image index counts down as the type goes up: type 16 gives 38 and type 21 gives
            // 33, and the size for that index comes from LotteryUnit.
            int img_text_index = 38 - (type - 16);
            BaseImage mIconImg = new BaseImage(GlobalImageMenu.ImgLotteryWindow[img_text_index], 212, 231, LotteryUnit.getPortionIconWidth(img_text_index), LotteryUnit.getPortionIconHeight(img_text_index), 48);
            this.AddChild(mIconImg);
            mIconImg.SetUserData(CHILD_IMAGE_ICON);
            mIconImg.SetDynamicScale(0, 25, 0, 1, -1, 1.0f, 1.0f, 0.95f, 0.95f);
        }

        // An index of 0 means no title, so types outside 10 to 21 fall through to the default case
        // and get no title image.
        int img_index = 0;
        int img_w = 0;
        int img_h = 0;
        switch(type) {
            case 10:
                img_index = 45; img_w = 296; img_h = 34;
                break;
            case 11:
                img_index = 44; img_w = 278; img_h = 34;
                break;
            case 12:
                img_index = 43; img_w = 278; img_h = 34;
                break;
            case 13:
                img_index = 42; img_w = 278; img_h = 34;
                break;
            case 14:
                img_index = 41; img_w = 259; img_h = 34;
                break;
            case 15:
                img_index = 40; img_w = 259; img_h = 34;
                break;
            case 16:
                img_index = 31; img_w = 201; img_h = 37;
                break;
            case 17:
                img_index = 30; img_w = 201; img_h = 37;
                break;
            case 18:
                img_index = 29; img_w = 180; img_h = 37;
                break;
            case 19:
                img_index = 28; img_w = 220; img_h = 36;
                break;
            case 20:
                img_index = 27; img_w = 220; img_h = 36;
                break;
            case 21:
                img_index = 26; img_w = 202; img_h = 36;
                break;
            default:
                break;
        }

        if(img_index != 0) {
            BaseImage mTitleImg = new BaseImage(GlobalImageMenu.ImgLotteryWindow[img_index], 212, 40, img_w, img_h, 17);
            this.AddChild(mTitleImg);
        }

        BaseString str = new BaseString(GlobalLoadText.LoadText(2, 8));
        BaseStringArea str_area = new BaseStringArea(0, 390, 424, 50, str, 17, 30, 0);
        this.AddChild(str_area);

        // The sound plays once per construction, when the window opens, and not on later redraws.
        GlobalSoundMenu.playSound(R.raw.lottery_get);
    }

    /**
     * Plays the select sound before closing, so every close path gives the same feedback.
     */
    private void close() {
        GlobalSoundMenu.playSound(R.raw.menu_select);
        closeWindow();
    }

    @Override
    public void onWindowEvent(BaseObject object, int event) {
        // The event source and code are ignored, so any event reported to this listener closes the
        // window.
        close();
    }

    @Override
    public int BackPress() {
        // The window closes only when the superclass returns -1, meaning no child handled the back
        // press. The result is then turned into 0, so the press counts as handled here.
        int touchret = super.BackPress();

        if(touchret == -1) {
            this.close();
            touchret = 0;
        }

        return touchret;
    }
}
