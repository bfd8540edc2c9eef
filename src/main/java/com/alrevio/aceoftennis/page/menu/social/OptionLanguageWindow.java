/*
 * Shows a modal window for choosing among four languages and reports the outcome through an
 * OptionLanguageWindowListener. The constructor adds background and label images, a close button
 * and four checkboxes as children, and tags each interactive child with an ID that the callbacks
 * switch on. Ticking a box stores that box's language code in byLanguage and sets the other three
 * boxes off. On close, the code compares the current choice with the one the window opened with:
 * if it is unchanged, the window calls onClose and closes. If it changed, a confirmation popup
 * opens, and an OK touch there calls onChangeLanguage before the window closes.
 */
package com.alrevio.aceoftennis.page.menu.social;

import com.solmerex.base.BaseObject;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalDarkBackground;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.LocalTextWindow;

import global.GlobalBaseWindow;
import global.GlobalBaseWindowListener;
import global.GlobalLoadText;
import global.GlobalTextWindowListener;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseCheckBox;
import tools.BaseCheckBoxListener;
import tools.BaseImage;
import tools.BaseString;

public class OptionLanguageWindow extends GlobalBaseWindow implements GlobalBaseWindowListener, GlobalTextWindowListener, BaseCheckBoxListener {
    public static final int X = 0;
    public static final int Y = 67;
    public static final int W = 340;
    public static final int H = 460;

    private final String LOG_TAG = "OptionLanguageWindow";

    private static final float MAG = 1.2f;

    private OptionLanguageWindowListener mListener;

    private final int CHILD_BUTTON_X = 1;

    /**
     * Checkbox IDs, set with SetUserData, matched in onCheckBoxEvent and passed to GetChild to
     * reach the other boxes; they start at 2, so they stay distinct from the close button's ID 1.
     */
    private final int CHILD_CHECKBOX_KOREAN = 2;
    private final int CHILD_CHECKBOX_ENGLISH = 3;
    private final int CHILD_CHECKBOX_CHINESE = 4;
    private final int CHILD_CHECKBOX_JAPANESE = 5;

    /**
     * ID given to the confirmation popup so onGlobalTextButtonTouch can tell its touch apart; 1001
     * lies well outside the child IDs 1 to 5.
     */
    private final int POPUP_CHANGE_LANGUAGE = 1001;

    /**
     * Fixed at construction and compared with byLanguage when the close button is pressed, to
     * decide whether a confirmation is needed.
     */
    private byte byPrevLanguage;					//이전언어
    private byte byLanguage;						//지금언어

    public OptionLanguageWindow(byte language) {
        super(X, Y, W, H, true, false, false);

        // Both fields start equal, so closing without touching a box takes the direct onClose path
        // and shows no popup.
        byPrevLanguage = language;
        byLanguage = byPrevLanguage;

        // Registers this window for its own close event, which arrives in onGlobalBaseWindowClose
        // and releases the window.
        SetListener(this);

        GlobalDarkBackground dark = new GlobalDarkBackground(PageDefine.ALPHA_DARKBACKGROUND);
        AddChild(dark);

        BaseImage base = new BaseImage(
                GlobalImage.Interface[4][6], 0, 0,
                W, H,  0);
        AddChild(base);

        BaseImage mainbg = new BaseImage(
                GlobalImage.Interface[4][8], 170, 102,
                300, 338, 17);
        AddChild(mainbg);

        BaseImage titlebg = new BaseImage(
                GlobalImage.Interface[4][9], 170, 56,
                300, 78, 48);
        AddChild(titlebg);

        BaseImage title = new BaseImage(
                GlobalImageMenu.ImgOption[12], 170, 56,
                232, 57, 48);
        AddChild(title);

        BaseImage txt_korean = new BaseImage(
                GlobalImageMenu.ImgOption[8], 126, 156,
                108, 37, 48);
        AddChild(txt_korean);

        BaseImage txt_English = new BaseImage(
                GlobalImageMenu.ImgOption[9], 126, 234,
                108, 37, 48);
        AddChild(txt_English);

        BaseImage txt_Chinese = new BaseImage(
                GlobalImageMenu.ImgOption[14], 126, 312,
                97, 38, 48);
        AddChild(txt_Chinese);

        BaseImage txt_Japanese = new BaseImage(
                GlobalImageMenu.ImgOption[10], 126, 390,
                108, 37, 48);
        AddChild(txt_Japanese);

        BaseButtonImageSet imgbtn = new BaseButtonImageSet(
                GlobalImage.Interface[4][2], // 텍스트 팝업창 X 키
                GlobalImage.Interface[4][3]
        );

        BaseButton BtnClosex = new BaseButton(
                CHILD_BUTTON_X,
                283, -6,
                63, 63, imgbtn);

        BtnClosex.SetListener(this);
        BtnClosex.SetTouchArea(-50, -50, 100, 100);
        AddChild(BtnClosex);

        BaseCheckBox check_korean = new BaseCheckBox(
                211,127,
                58, 58, 0);

        check_korean.setBoxImage(GlobalImage.Interface[4][5]);
        check_korean.setCheckImage(GlobalImage.Interface[4][4],
                0, -18,
                80, 75);

        check_korean.SetUserData(CHILD_CHECKBOX_KOREAN);
        check_korean.SetTouchSize(110);
        check_korean.SetTouchArea(-100, -5, 200, 10);
        check_korean.SetListener(this);
        // Language codes are Korean 0, English 1, Japanese 2, Chinese 3, the same codes
        // onCheckBoxEvent writes; a code outside 0 to 3 leaves every box unchecked at first. Note
        // that Chinese (3) sits in the row above Japanese (2), so the codes do not follow the
        // screen order.
        check_korean.SetCheck((language==0)? 1:0);
        AddChild(check_korean);

        BaseCheckBox check_english = new BaseCheckBox(
                211, 205,
                58, 58, 0
        );

        check_english.setBoxImage(GlobalImage.Interface[4][5]);
        check_english.setCheckImage(GlobalImage.Interface[4][4],
                0, -18,
                80, 75);

        check_english.SetUserData(CHILD_CHECKBOX_ENGLISH);
        check_english.SetTouchSize(110);
        check_english.SetTouchArea(-100, -5, 200, 10);
        check_english.SetListener(this);
        check_english.SetCheck((language==1)? 1:0);
        AddChild(check_english);

        BaseCheckBox check_chinese = new BaseCheckBox(
                211, 283,
                58, 58, 0
        );

        check_chinese.setBoxImage(GlobalImage.Interface[4][5]);
        check_chinese.setCheckImage(GlobalImage.Interface[4][4],
                0, -18,
                80, 75);

        check_chinese.SetUserData(CHILD_CHECKBOX_CHINESE);
        check_chinese.SetTouchSize(110);
        check_chinese.SetTouchArea(-100, -5, 200, 10);
        check_chinese.SetListener(this);
        check_chinese.SetCheck((language==3)? 1:0);
        AddChild(check_chinese);

        BaseCheckBox check_japanese = new BaseCheckBox(
                211, 361,
                58, 58, 0
        );

        check_japanese.setBoxImage(GlobalImage.Interface[4][5]);
        check_japanese.setCheckImage(GlobalImage.Interface[4][4],
                0, -18,
                80, 75);

        check_japanese.SetUserData(CHILD_CHECKBOX_JAPANESE);
        check_japanese.SetTouchSize(110);
        check_japanese.SetTouchArea(-100, -5, 200, 10);
        check_japanese.SetListener(this);
        check_japanese.SetCheck((language==2)? 1:0);
        AddChild(check_japanese);
    }

    /**
     * The listener is optional: every call site checks it for null, so without one the window
     * still closes but reports nothing.
     */
    public void SetOptionLanguageWindowListener(OptionLanguageWindowListener listener) {
        mListener = listener;
    }


    @Override
    public void OnButtonClick(BaseButton btn) {
        // The close button is created with CHILD_BUTTON_X, and its user data is what the switch
        // compares; any other ID is ignored.
        int user = btn.GetUserData();

        switch( user )
        {
            case CHILD_BUTTON_X:
                //사운드 재생
                GlobalSoundMenu.playSound( R.raw.menu_select);
                // Example: opened with 0 (Korean), the user ticks English, so byLanguage is 1; 0
                // != 1, so a popup is shown instead of closing.
                if(byPrevLanguage != byLanguage) {
                    // The popup text comes from the loaded text table at indices 7 and 16.
                    final BaseString base_str = new BaseString(GlobalLoadText.LoadText(7, 16));
                    LocalTextWindow infoPopup = new LocalTextWindow();
                    AddPopupChild(infoPopup);
                    // Passing this as the listener routes the popup's button touch back to
                    // onGlobalTextButtonTouch below.
                    infoPopup.setLocalTextWindow(650, 400, base_str, 1, this);// 창닫힌 이벤트처리
                    // Set after the popup is built; the user can only touch it later, so the ID is
                    // in place before onGlobalTextButtonTouch reads it.
                    infoPopup.SetUserData(POPUP_CHANGE_LANGUAGE);
                } else {
                    if (mListener != null) {
                        mListener.onClose();
                    }
                    closeWindow();
                }
                break;
            default :
                break;
        }
    }

    @Override
    public void onGlobalTextWindowClose(BaseObject object, boolean isOK) {
    }

    @Override
    public void onGlobalTextButtonTouch(BaseObject object, boolean isOK) {
        int user = object.GetUserData();

        switch( user )
        {
            case POPUP_CHANGE_LANGUAGE:
                // A non-OK touch does nothing here, so the language window stays open and keeps
                // the pending selection.
                if(isOK) {
                    if (mListener != null) {
                        // The new code is reported before closeWindow, so the listener gets it
                        // while the window still exists.
                        mListener.onChangeLanguage(byLanguage);
                    }
                    closeWindow();
                }
                break;
            default :
                break;
        }
    }

    @Override
    public void onCheckBoxEvent(BaseCheckBox object) {
        // Each case follows the same steps: play the select sound, store the language code, set
        // the touched box on and the other three off. The null checks skip any box that GetChild
        // does not return.
        switch(object.GetUserData())
        {
            case CHILD_CHECKBOX_KOREAN :
                //사운드 재생
                GlobalSoundMenu.playSound( R.raw.menu_select);

                // Korean is code 0. This must match the language==0 test in the constructor, or
                // the wrong box will be ticked when the window reopens.
                byLanguage = 0;

                if(GetChild(CHILD_CHECKBOX_KOREAN) != null)
                    ((BaseCheckBox)GetChild(CHILD_CHECKBOX_KOREAN)).SetCheck(1);

                if(GetChild(CHILD_CHECKBOX_ENGLISH) != null)
                    ((BaseCheckBox)GetChild(CHILD_CHECKBOX_ENGLISH)).SetCheck(0);

                if(GetChild(CHILD_CHECKBOX_CHINESE) != null)
                    ((BaseCheckBox)GetChild(CHILD_CHECKBOX_CHINESE)).SetCheck(0);

                if(GetChild(CHILD_CHECKBOX_JAPANESE) != null)
                    ((BaseCheckBox)GetChild(CHILD_CHECKBOX_JAPANESE)).SetCheck(0);
                break;

            case CHILD_CHECKBOX_ENGLISH :
                //사운드 재생
                GlobalSoundMenu.playSound( R.raw.menu_select);

                // English is code 1, matching the constructor's language==1 test.
                byLanguage = 1;

                if(GetChild(CHILD_CHECKBOX_ENGLISH) != null)
                    ((BaseCheckBox)GetChild(CHILD_CHECKBOX_ENGLISH)).SetCheck(1);

                if(GetChild(CHILD_CHECKBOX_KOREAN) != null)
                    ((BaseCheckBox)GetChild(CHILD_CHECKBOX_KOREAN)).SetCheck(0);

                if(GetChild(CHILD_CHECKBOX_CHINESE) != null)
                    ((BaseCheckBox)GetChild(CHILD_CHECKBOX_CHINESE)).SetCheck(0);

                if(GetChild(CHILD_CHECKBOX_JAPANESE) != null)
                    ((BaseCheckBox)GetChild(CHILD_CHECKBOX_JAPANESE)).SetCheck(0);
                break;

            case CHILD_CHECKBOX_CHINESE :
                //사운드 재생
                GlobalSoundMenu.playSound( R.raw.menu_select);

                // Chinese is code 3, not 2, matching the constructor's language==3 test.
                byLanguage = 3;

                if(GetChild(CHILD_CHECKBOX_CHINESE) != null)
                    ((BaseCheckBox)GetChild(CHILD_CHECKBOX_CHINESE)).SetCheck(1);

                if(GetChild(CHILD_CHECKBOX_KOREAN) != null)
                    ((BaseCheckBox)GetChild(CHILD_CHECKBOX_KOREAN)).SetCheck(0);

                if(GetChild(CHILD_CHECKBOX_ENGLISH) != null)
                    ((BaseCheckBox)GetChild(CHILD_CHECKBOX_ENGLISH)).SetCheck(0);

                if(GetChild(CHILD_CHECKBOX_JAPANESE) != null)
                    ((BaseCheckBox)GetChild(CHILD_CHECKBOX_JAPANESE)).SetCheck(0);
                break;

            case CHILD_CHECKBOX_JAPANESE :
                //사운드 재생
                GlobalSoundMenu.playSound( R.raw.menu_select);

                // Japanese is code 2, matching the constructor's language==2 test.
                byLanguage = 2;

                if(GetChild(CHILD_CHECKBOX_JAPANESE) != null)
                    ((BaseCheckBox)GetChild(CHILD_CHECKBOX_JAPANESE)).SetCheck(1);

                if(GetChild(CHILD_CHECKBOX_KOREAN) != null)
                    ((BaseCheckBox)GetChild(CHILD_CHECKBOX_KOREAN)).SetCheck(0);

                if(GetChild(CHILD_CHECKBOX_ENGLISH) != null)
                    ((BaseCheckBox)GetChild(CHILD_CHECKBOX_ENGLISH)).SetCheck(0);

                if(GetChild(CHILD_CHECKBOX_CHINESE) != null)
                    ((BaseCheckBox)GetChild(CHILD_CHECKBOX_CHINESE)).SetCheck(0);
                break;
            default :
                break;
        }
    }

    @Override
    public int BackPress()
    {
        // The base class goes first; a result of -1 means it did not handle the back press, so
        // this window handles it.
        int touchret = super.BackPress();

        if( touchret == -1)//뒤로가기 버튼 처리
        {
            // Unlike the close button, back always closes through onClose and never shows the
            // confirmation, so a changed but unconfirmed selection is dropped.
            if (mListener != null) {
                mListener.onClose();
            }
            closeWindow();
            // Returns 0 to show the back press was handled here; any other base result is passed
            // on unchanged.
            return 0;
        }
        else
        {
            return touchret;
        }
    }


    @Override
    public void onGlobalBaseWindowClose(GlobalBaseWindow object) {
        // Runs after the window's close event, so every close path (close button, confirmed change
        // or back) ends by releasing the window.
        Release();
    }


}
