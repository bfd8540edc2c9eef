/*
 * Full-screen overlay that draws the page PromotionData has selected, scaled to fit and centred on
 * black, with a close box at the image's top-right. Touches that no child handles either hit the
 * close area, which moves to the next page or releases the window when none remains, or, on
 * release elsewhere, open the store page for the page's package. A back press closes the page as
 * well, and Release() notifies the listener.
 */
package com.alrevio.aceoftennis.promotion;

import android.view.MotionEvent;

import com.solmerex.base.DynamicObject;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWH;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.alrevio.aceoftennis.analytics.GoogleTracker;
import com.alrevio.aceoftennis.main.MainActivity;
import com.alrevio.aceoftennis.main.MainGame;

import tools.Debug;

public class PromotionWindow extends DynamicObject {
    private PromotionWindowListener mPromotionWindowListener;

    public PromotionWindow(int x, int y, int w, int h) {
        super(x, y, w, h);

        SetDynamicAlpha(0, 30, 0, 0, 0, 0, 0xff);

        // If no page is selected yet, getNowPagePackage() returns null, and null is what gets
        // sent.
        GoogleTracker.sendPromotionShowCount(PromotionData.getNowPagePackage());
    }

    @Override
    public void Release() {
        if (mPromotionWindowListener != null) {
            mPromotionWindowListener.onCloseWindow(this);
        }
        super.Release();
    }

    public void SetPromotionWindowListener(PromotionWindowListener windowlistener) {
        mPromotionWindowListener = windowlistener;
    }

    public void close() {
        PromotionData.initNowPage();
        // The current page is cleared first so that check() looks only at the remaining pages. If
        // one remains, show() selects it for the following draw.
        if (PromotionData.check() == false) {
            Release();
        }
        else {
            PromotionData.show();
        }
    }

    @Override
    public synchronized void DynamicDraw(Gl2dDraw gl2ddraw) {
        if (PromotionData.isNowPageDrawable()) {
            ((MainGame) GetTopParent()).setFullSurface();
            XYWH parent_xywh = GetScreenXYWH();
            // Loading must happen before the size getters run, because they return 0 while
            // mTexture is -1.
            if (PromotionData.getNowPageImage().mTexture == -1) PromotionData.getNowPageImage().Load();

            float img_w = PromotionData.getNowPageImageWidth();
            float img_h = PromotionData.getNowPageImageHeight();

            float rate = PromotionData.getRate(parent_xywh.W, parent_xywh.H);

            float img_w2 = img_w * rate;
            float img_h2 = img_h * rate;
            float img_x2 = (parent_xywh.W - img_w2) / 2;
            // Centres the image: 640x480 on 1280x720 gives a rate of 1.5, a size of 960x720, and
            // offsets of 160 and 0.
            float img_y2 = (parent_xywh.H - img_h2) / 2;

            gl2ddraw.SetColor(0);
            gl2ddraw.FillRect(parent_xywh.X, parent_xywh.Y, parent_xywh.W, parent_xywh.H);

            ((MainGame) GetTopParent()).setRateSurface();
            gl2ddraw.DrawImageScale(PromotionData.getNowPageImage(),
                    parent_xywh.X + img_x2, parent_xywh.Y + img_y2,
                    img_w2, img_h2,
                    0, 0, 0, 9999, 9999);

            // Close Box
            float rect_size = 75 * rate;
            float gap_size = 3 * rate;
            // The box sits at the image's own right edge minus its size and gap.
            float rect_x = parent_xywh.X + img_x2 + img_w2 - rect_size - gap_size;
            // At rate 1.5 the box is 112.5 square, placed at x = X + 160 + 960 - 112.5 - 4.5 = X +
            // 1003 and y = Y + 4.5.
            float rect_y = parent_xywh.Y + img_y2 + gap_size;

            gl2ddraw.SetColor(0x713017);
            gl2ddraw.FillRect(rect_x, rect_y, rect_size, rect_size);

            float line_size = 31 * rate;    //line_size * sqrt(2) 를 사각형 크기보다 작게 할것.
            // At rate 1.5 each stroke of the cross is 46.5 long and starts 33 in from the box's
            // left and top edges.
            float line_pos = (rect_size - line_size) / 2;

            float linex1 = rect_x + line_pos;
            float liney1 = rect_y + line_pos;

            gl2ddraw.SetColor(0xffffff);
            gl2ddraw.DrawLine(linex1, liney1, linex1 + line_size, liney1 + line_size);

            liney1 = rect_y + rect_size - line_pos;
            gl2ddraw.DrawLine(linex1, liney1, linex1 + line_size, liney1 - line_size);
        }

        super.DynamicDraw(gl2ddraw);
    }

    /**
     * X + W - img_x2 is the image's right edge, since img_x2 = (W - img_w2) / 2, so the hit box is
     * a 100*rate square at the image's top-right, larger than the 75*rate box that is drawn. Only
     * the left and bottom bounds are tested. At rate 1.5 on 1280x720, any touch with mX > X + 970
     * and mY < Y + 150 counts.
     */
    private boolean touchXButton(TouchEvent te) {
        XYWHi parent_xywhi = GetScreenXYWHi();

        float rate = PromotionData.getRate(parent_xywhi.W, parent_xywhi.H);

        float img_w = PromotionData.getNowPageImageWidth();
        float img_h = PromotionData.getNowPageImageHeight();

        float img_w2 = img_w * rate;
        float img_h2 = img_h * rate;
        float img_x2 = (parent_xywhi.W - img_w2) / 2;
        float img_y2 = (parent_xywhi.H - img_h2) / 2;

        float rect_size = 100 * rate;

        float rect_x = parent_xywhi.X + parent_xywhi.W - img_x2 - rect_size;
        float rect_y = parent_xywhi.Y + img_y2;

        if (te.mX > rect_x && te.mY < rect_y + rect_size)
            return true;
        return false;
    }

    @Override
    public int Touch(TouchEvent te) {
        MainGame.setRateScreenTouch(te);
        int touchret = super.Touch(te);
        // Only events that no child handled (-1) reach the close area or the store link.
        if (touchret == -1) {
            if (touchXButton(te)) {
                // Events other than ACTION_UP inside the close area return -1 and do not fall
                // through to the store link.
                if (te.mAction == MotionEvent.ACTION_UP) {
                    close();
                    return 0;
                }
            }
            else if (PromotionData.isNowPageMoveable() && te.mAction == MotionEvent.ACTION_UP) {
                MainGame mg = (MainGame) GetTopParent();
                ((MainActivity) mg.getActivity()).showPlayStorePage(PromotionData.getNowPagePackage());

                // The click is recorded before close(), because close() clears the page and
                // getNowPagePackage() would then return null.
                GoogleTracker.sendPromotionClickCount(PromotionData.getNowPagePackage());

                close();
                return 0;
            }
            touchret = -1;
        }
        return touchret;
    }

    @Override
    public int BackPress() {
        int touchret = super.BackPress();
        // Closes only when no child handled the back press, and then reports the press as handled.
        if (touchret == -1) {
            close();
            touchret = 0;
        }
        return touchret;
    }

    @Override
    public void onResume() {
        Debug.Log("@@@", "onResume()");
        PromotionData.clearImage();
        super.onResume();
    }
}
