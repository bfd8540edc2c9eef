/*
 * Plays the card-reveal animation of a lottery draw on top of a dark background. Nothing animates
 * until the first touch or back press sets bTouch and builds the first card. After that, Step
 * advances a fractional frame counter, and Draw uses its integer part to pick the pack-opening,
 * falling-body, explosion, flash and fire frames. At frame 38 the front and back card images slide
 * apart. At frame 43 the ribbon and result buttons are rebuilt. OK shows the next card by
 * rewinding the counter, or tells the listener when none are left. The More button sends a
 * separate event, and card events flip a card only after the slide has finished.
 */
package com.alrevio.aceoftennis.page.menu.social;

import card.Card;
import card.CardImageSet;
import card.CardListener;

import com.solmerex.base.BaseObject;
import com.solmerex.base.TextArea;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.alrevio.aceoftennis.R;
import com.alrevio.aceoftennis.page.PageDefine;
import com.alrevio.aceoftennis.page.global.GlobalDarkBackground;
import com.alrevio.aceoftennis.page.global.GlobalImageMenu;
import com.alrevio.aceoftennis.page.global.GlobalSoundMenu;
import com.alrevio.aceoftennis.page.global.LocalButton;

import data.card.CardData;

import global.GlobalImageBase;
import global.GlobalLoadText;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;
import tools.BaseImage;
import tools.Debug;

public class LotteryEffect extends BaseObject implements BaseButtonListener, CardListener {
    private final String LOG_TAG				= "LotteryEffect";

    /**
     * User-data tags used with GetChild to find, release and replace children between cards.
     */
    private final int CHILD_CARD_BACK			= 1001;
    private final int CHILD_CARD_FRONT			= 1002;
    private final int CHILD_RIBBON				= 1004;
    private final int CHILD_MORE_BOARD			= 1005;
    private final int CHILD_MORE_TEXT			= 1006;
    private final int CHILD_TEXT				= 2004;
    private final int BUTTON_OK					= 2005;
    private final int BUTTON_MORE				= 2006;

    /**
     * Button layout modes: in mode TYPE_BUTOTN_2 a More button is added once the last card has
     * been shown.
     */
    private final int TYPE_BUTOTN_1				= 0;
    private final int TYPE_BUTOTN_2				= 1;

    /**
     * The frame at which the card images split. clickOK rewinds to two frames before it, so each
     * later card replays only the slide and button steps.
     */
    private final int FRAME_CARD_MOVE			= 38;
    /**
     * Vertical base of the layout; the card images sit at CARD_Y+100.
     */
    private final int CARD_Y					= 105;

    private int iButtonType;
    private int iLotteryType;
    private int iType;

    /**
     * iNowCardIndex is the next card to build and iCardCount is how many are used, so the array
     * must hold at least iCardCount entries.
     */
    private CardData mCardData[];
    private int iNowCardIndex;
    private int iCardCount;

    private LotteryWindowListener mListener;

    /**
     * Stays false until the first touch or back press, and while false Step does not advance any
     * frames.
     */
    private boolean bTouch;

    /**
     * nFloatFrame accumulates fractional progress, and nFrame holds its integer part for Draw,
     * Step and the card events.
     */
    private int nFrame;
    private float nFloatFrame;

    public LotteryEffect(int x, int y, int w, int h, int lottery_type, int type, CardData[] card, int card_count) {
        super(x, y, w, h);

        bTouch = false;
        nFrame = 0;

        iLotteryType = lottery_type;
        iType = type;

        mCardData = card;
        iCardCount = card_count;

        GlobalDarkBackground back = new GlobalDarkBackground(PageDefine.ALPHA_DARKBACKGROUND);
        this.AddChild(back);

        // Prompt text shown before the first touch; touchCard releases it.
        TextArea mText = new TextArea(0, 700, w, 50, GlobalLoadText.LoadText(10, 16), 17, 0xffffff, 30);
        this.AddChild(mText);
        mText.SetUserData(CHILD_TEXT);
    }

    public void Release() {
        mCardData = null;
        mListener = null;

        super.Release();
    }

    public void SetListener(LotteryWindowListener listener) {
        mListener = listener;
    }

    public void setButtontype(int type) {
        iButtonType = type;
    }

    /**
     * makeCard has already advanced the index, so with a count of 3 this returns false right after
     * the third card is built.
     */
    private boolean isLeftCard() {
        return (iCardCount > iNowCardIndex);
    }

    /**
     * The previous card images are released before the bounds check. When no card is left the
     * method therefore clears the cards and returns false.
     */
    private boolean makeCard() {
        boolean made = false;

        if(this.GetChild(CHILD_CARD_BACK) != null) {
            this.GetChild(CHILD_CARD_BACK).Release();
        }

        if(this.GetChild(CHILD_CARD_FRONT) != null) {
            this.GetChild(CHILD_CARD_FRONT).Release();
        }

        if(iCardCount > iNowCardIndex) {
            // Cards of type 7 get only a front image, so the back-image branches later find no
            // child.
            if(mCardData[iNowCardIndex].getType() != 7) {
                CardImageSet mBackCard = new CardImageSet(mCardData[iNowCardIndex]);
                this.AddChild(mBackCard);
                // Both images start at the same spot and are separated at FRAME_CARD_MOVE.
                mBackCard.Set(505, CARD_Y+100, 268, 368);
                mBackCard.setFront(false);
                mBackCard.SetUserData(CHILD_CARD_BACK);
            }

            CardImageSet mFrontCard = new CardImageSet(mCardData[iNowCardIndex]);
            this.AddChild(mFrontCard);
            mFrontCard.Set(505, CARD_Y+100, 268, 368);
            mFrontCard.SetUserData(CHILD_CARD_FRONT);

            // The index advances only after a card is built, so isLeftCard reflects cards still to
            // come.
            iNowCardIndex++;
            made = true;
        }

        return made;
    }

    /**
     * Synchronized with Draw because both read the frame state.
     */
    public synchronized int Step() {
        XYWHi xywh = GetScreenXYWHi();
        if(bTouch) {
            // The counter grows by 0.6, which is less than 1, so every integer frame is reached
            // exactly once and the equality checks below cannot be skipped. From 0.0 to 0.6 the
            // frame stays 0, so the method returns 0 without calling super.Step, and the children
            // do not step on that call. From 0.6 to 1.2 the frame becomes 1.
            int prevFrame = (int)nFloatFrame;
            nFloatFrame += 0.6f;
            nFrame = (int)nFloatFrame;
            if(prevFrame == nFrame) {
                return 0;
            }
            // The sound starts on the same frame as the first explosion image drawn in Draw.
            if(nFrame == 17) {
                GlobalSoundMenu.playSound(R.raw.lottery_get);
            }

            // The front image moves left from x 505 to 350 and the back image moves right to 660,
            // both relative to this object's screen position.
            if(nFrame == FRAME_CARD_MOVE) {
                if(((CardImageSet)this.GetChild(CHILD_CARD_FRONT)).getCardData().getType() != 7) {
                    if(this.GetChild(CHILD_CARD_FRONT) != null) {
                        ((CardImageSet)this.GetChild(CHILD_CARD_FRONT)).SetDynamicMove(0, 5, 0, 0, 0, xywh.X+505, xywh.Y+CARD_Y+100, xywh.X+350, xywh.Y+CARD_Y+100);
                    }
                    if(this.GetChild(CHILD_CARD_BACK) != null){
                        ((CardImageSet)this.GetChild(CHILD_CARD_BACK)).SetDynamicMove(0, 5, 0, 0, 0, xywh.X+505, xywh.Y+CARD_Y+100, xywh.X+660, xywh.Y+CARD_Y+100);
                    }
                }
            } else if(nFrame == 43) {
                // Frame 43 is reached again after every OK, so the previous ribbon, buttons and
                // More board are released before they are rebuilt.
                if(this.GetChild(CHILD_RIBBON) != null) {
                    this.GetChild(CHILD_RIBBON).Release();
                }
                if(this.GetChild(BUTTON_OK) != null) {
                    this.GetChild(BUTTON_OK).Release();
                }
                if(this.GetChild(BUTTON_MORE) != null) {
                    this.GetChild(BUTTON_MORE).Release();
                }
                if(this.GetChild(CHILD_MORE_BOARD) != null) {
                    this.GetChild(CHILD_MORE_BOARD).Release();
                }
                if(this.GetChild(CHILD_MORE_TEXT) != null) {
                    this.GetChild(CHILD_MORE_TEXT).Release();
                }

                BaseImage mImg = new BaseImage(GlobalImageMenu.ImgLotteryResult[0], xywh.X+452, xywh.Y+95, 380, 101, 0);
                this.AddChild(mImg);
                mImg.SetUserData(CHILD_RIBBON);

                int btn_x = xywh.X+537;
                int btn_y = xywh.Y+620;
                boolean bMoreButton = false;
                // The More button appears only in mode TYPE_BUTOTN_2 after the last card. In that
                // case the OK button moves from x 537 to 786 to make room.
                if(iButtonType == TYPE_BUTOTN_2 && !isLeftCard()) {
                    bMoreButton = true;
                }
                if(bMoreButton) {
                    btn_x = xywh.X+786;
                }

                BaseButtonImageSet img_set = new BaseButtonImageSet(GlobalImageMenu.ImgLotteryResult[1], GlobalImageMenu.ImgLotteryResult[2]);
                img_set.setIconImage(GlobalImageMenu.ImgLotteryResult[3], 103, 47, 103, 35, 48);
                LocalButton btn = new LocalButton(BUTTON_OK, btn_x, btn_y, 206, 94, img_set);
                this.AddChild(btn);
                btn.SetTouchSize(110);
                btn.SetListener(this);

                if(bMoreButton) {
                    int img_index = -1;
                    int img_w = 0;
                    int img_h = 0;
                    BaseButtonImageSet img_set1 = new BaseButtonImageSet(GlobalImageMenu.ImgLotteryResult[4], GlobalImageMenu.ImgLotteryResult[5]);
                    // Price type 2 uses price icon 1 at 90x63 and type 1 uses icon 0 at 57x51.
                    // Type 0, the sale case, gets no price icon.
                    int type = this.getMorePriceType();
                    if(type == 2) {
                        img_index = 1;
                        img_w = 90;
                        img_h = 63;
                    } else if(type == 1) {
                        img_index = 0;
                        img_w = 57;
                        img_h = 51;
                    }

                    if(img_index != -1) {
                        img_set1.setIconImage(GlobalImageMenu.ImgPriceIcon[img_index], 15, 47, img_w, img_h, 36);
                    }

                    img_index = getMoreButtonTextIndex();
                    img_set1.setIconImage(GlobalImageMenu.ImgLotteryResult[img_index], 476, 47, 372, 37, 40);
                    LocalButton btn1 = new LocalButton(BUTTON_MORE, xywh.X+286, xywh.Y+620, 496, 94, img_set1);
                    this.AddChild(btn1);
                    btn1.SetTouchSize(110);
                    btn1.SetListener(this);

                    // The board and its message are both set to move between their start position
                    // and 15 px to the right.
                    BaseImage img = new BaseImage(GlobalImageMenu.ImgLotteryResult[15], xywh.X+46, xywh.Y+620+7, 246, 145, 0);
                    this.AddChild(img);
                    img.SetUserData(CHILD_MORE_BOARD);
                    img.SetDynamicMove(0, 10, 0, 1, -1, xywh.X+46, xywh.Y+620+7, xywh.X+46+15, xywh.Y+620+7);

                    img_index = getMoreMessageTextIndex();
                    img_w = getMoreMessageTextWidth(img_index);
                    img_h = getMoreMessageTextHeight(img_index);
                    // The message is centred on the point 116,72 inside the board. For index 19,
                    // at 211x98, it is drawn at an offset of 11,23.
                    BaseImage img1 = new BaseImage(GlobalImageMenu.ImgLotteryResult[img_index], xywh.X+46 +116-img_w/2, xywh.Y+620+7 +72-img_h/2, img_w, img_h, 0);
                    this.AddChild(img1);
                    img1.SetUserData(CHILD_MORE_TEXT);
                    img1.SetDynamicMove(0, 10, 0, 1, -1, xywh.X+46 +116-img_w/2, xywh.Y+620+7 +72-img_h/2, xywh.X+46 +116-img_w/2+15, xywh.Y+620+7 +72-img_h/2);
                }
            }
        }
        return super.Step();
    }

    /**
     * True for every iType except 1, 2, 3, 4 and 9.
     */
    private boolean isSale50Percent() {
        return !(iType == 9 || iType == 2 || iType == 1 || iType == 4 || iType == 3);
    }

    private int getMorePriceType() {
        // Sale types give 0, iType 9 gives 2, and iTypes 1 to 4 give 1.
        return (isSale50Percent())? 0 : ((iType == 9)? 2 : 1);
    }

    /**
     * Looks up the lottery type first, then iType, and falls back to 23 for any combination not
     * listed. For example, lottery type 3 with iType 2 gives 12.
     */
    private int getMoreButtonTextIndex() {
        int index = 23;

        switch(iLotteryType) {
            case 2:
                switch(iType) {
                    case 1:index = 13; break;
                    case 2:index = 11; break;
                    case 9:index = 8; break;
                    default:index = 23; break;
                }
                break;
            case 3:
                switch(iType) {
                    case 1:index = 14; break;
                    case 2:index = 12; break;
                    case 9:index = 9; break;
                    default:index = 23; break;
                }
                break;
            case 4:
                switch(iType) {
                    case 1:index = 12; break;
                    case 2:index = 10; break;
                    case 9:index = 7; break;
                    default:index = 23; break;
                }
                break;
            default:
                break;
        }

        return index;
    }

    /**
     * Every iType not listed falls back to image 24.
     */
    private int getMoreMessageTextIndex() {
        int textIndex = 0;

        switch(iType) {
            case 1: textIndex = 17; break;
            case 2: textIndex = 16; break;
            case 3: textIndex = 21; break;
            case 4: textIndex = 20; break;
            case 9: textIndex = 19; break;
            default:textIndex = 24; break;
        }

        return textIndex;
    }

    /**
     * Only indexes 16, 17, 20 and 21 get 220x114; every other index, including 24, gets 211x98.
     */
    private int getMoreMessageTextWidth(int index) {
        int width = 220;

        switch(index) {
            case 16:
            case 17:
            case 20:
            case 21:
                width = 220; break;
            case 19:
                width = 211; break;
            default: width = 211; break;
        }

        return width;
    }

    private int getMoreMessageTextHeight(int index) {
        int height = 114;

        switch(index) {
            case 16:
            case 17:
            case 20:
            case 21:
                height = 114; break;
            case 19:
                height = 98; break;
            default: height = 98; break;
        }

        return height;
    }

    private void touchCard() {
        if(this.GetChild(CHILD_TEXT) != null) {
            this.GetChild(CHILD_TEXT).Release();
        }
        this.makeCard();
    }

    /**
     * Reacts only when no child took the touch, the touch is inside the bounds and the reveal has
     * not started. Any other unhandled touch returns -1.
     */
    public int Touch(TouchEvent te) {
        int touchret = super.Touch(te);
        if(touchret == -1) {
            if(TouchCheck(te) && !bTouch) {
                bTouch = true;
                this.touchCard();
                touchret = 0;
            } else {
                touchret = -1;
            }
        }

        return touchret;
    }

    public synchronized void Draw(Gl2dDraw g2d) {
        super.Draw(g2d);

        XYWHi xywh = GetScreenXYWHi();

        int alpha = 255;
        int pack_index = 0;
        // iTypes 1, 3 and 7 use effect pack 1, and all other iTypes use pack 0.
        if(iType == 3 || iType == 1 || iType == 7) {
            pack_index = 1;
        }

        // Before the touch, pack image 1 is drawn still. After it, frames 0 to 9 draw images 1 to
        // 10, with reduced alpha on frames 8 and 9.
        if(!bTouch) {
            g2d.DrawImageScale(GlobalImageMenu.ImgLotteryEffect[pack_index][1], xywh.X+493, xywh.Y+CARD_Y-30, 532, 131, 0, 0, 0, 9999, 9999);
        } else {
            if(nFrame < 10) {
                if(nFrame == 8) {
                    g2d.SetAlpha(150);
                } else if(nFrame == 9) {
                    g2d.SetAlpha(50);
                }
                g2d.DrawImageScale(GlobalImageMenu.ImgLotteryEffect[pack_index][nFrame+1], xywh.X+493, xywh.Y+CARD_Y-30, 532, 131, 0, 0, 0, 9999, 9999);
                g2d.ResetAlpha();
            }
        }

        // The body image falls 44 px per frame from frame 11. From frame 15 its alpha drops by 80
        // per frame: 255 at frame 15, 175 at 16 and 95 at 17.
        if(nFrame < 18) {
            int body_y = xywh.Y+CARD_Y-30 +131 -2;
            if(nFrame >= 11) {
                body_y += (nFrame-10)*44;
            }
            if(nFrame >= 15) {
                alpha -= (nFrame-15)*80;
            }
            g2d.SetAlpha(alpha);
            g2d.DrawImageScale(GlobalImageMenu.ImgLotteryEffect[pack_index][0], xywh.X+494, body_y, 292, 399, 0, 0, 0, 9999, 9999);
            g2d.ResetAlpha();
        }

        // Frames 17 to 28 map to explosion images 0 to 11, drawn at an offset of half the 268x368
        // card size.
        if(nFrame >= 17 && nFrame <= 28) { // big
            int index = nFrame-17;
            g2d.DrawImageScale(GlobalImageBase.ImgLotteryEffectBoom[index], xywh.X+505 +134, xywh.Y+CARD_Y+100 +184, 512, 512, 48, 0, 0, 9999, 9999);
        } else if(nFrame >= 29 && nFrame <= 35) { // fire
            // Frames 29 to 35 sweep image 12 diagonally across the card rectangle. Frame 29 gives
            // an offset of -90,123 and frame 35 gives 174,-243.
            int xx = 44;
            int yy = 61;
            int dx = ((nFrame-29)+1) * xx - 134;
            int dy = 184 - ((nFrame-29)+1) * yy;
            // The clip and alpha are saved and restored so the card clip does not affect later
            // drawing.
            g2d.SaveConfig();
            g2d.IntersectClip(xywh.X+505, xywh.Y+CARD_Y+100, 268, 368);
            g2d.SetAlpha(180);
            g2d.DrawImageScale(GlobalImageBase.ImgLotteryEffectBoom[12], xywh.X+505+ dx, xywh.Y+CARD_Y+100+dy, 268, 368, 0, 0, 0, 9999, 9999);
            g2d.ResetAlpha();
            g2d.RestoreConfig();
        }

        // On frame 18 a full-size white rectangle is drawn over everything already drawn in this
        // pass.
        if(nFrame == 18) {
            g2d.SetColor(0xffffff);
            g2d.FillRect(xywh.X, xywh.Y, xywh.W, xywh.H);
        }
    }

    /**
     * When another card exists, the counter is set to 36. The next steps give 36.6 (no change, so
     * Step returns 0), then 37.2, 37.8 and 38.4, which reaches the slide frame, and frame 43 later
     * rebuilds the buttons. When no card is left, the listener receives event 2.
     */
    private void clickOK() {
        if(makeCard()) {
            nFrame = FRAME_CARD_MOVE-2;
            nFloatFrame = nFrame;
        } else {
            if(mListener != null) {
                mListener.onLotteryWindowEvent(this, 2);
            }
        }
    }

    @Override
    public void OnButtonClick(BaseButton btn) {
        // The More button sends event 4 for sale types and event 3 for the others.
        switch(btn.GetUserData()) {
            case BUTTON_OK:
                this.clickOK();
                break;
            case BUTTON_MORE:
                if(mListener != null) {
                    if(isSale50Percent()) {
                        mListener.onLotteryWindowEvent(this, 4);
                    } else {
                        mListener.onLotteryWindowEvent(this, 3);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Events 1 and 2 flip the card, but only after the reveal has started and from frame 43
     * onward, once the slide is done.
     */
    public void onCardEvent(Card object, int event) {
        if(bTouch) {
            if(nFrame >= FRAME_CARD_MOVE+5) {
                switch(event) {
                    case 1:
                    case 2:
                        Debug.Log(LOG_TAG, "onCardEvent() : event = "+event);
                        if(object != null) {
                            object.setTurn();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * An unhandled back press works like the first touch before the reveal. After that it acts as
     * OK only once the OK button exists. The press is reported as handled (0) in both cases.
     */
    public int BackPress() {
        int touchret = super.BackPress();

        if(touchret == -1) {
            if(!bTouch) {
                bTouch = true;
                this.touchCard();
            } else if(this.GetChild(BUTTON_OK) != null) {
                this.clickOK();
            }
            touchret = 0;
        }

        return touchret;
    }
}
