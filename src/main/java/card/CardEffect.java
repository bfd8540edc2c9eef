/*
 * Plays a card-reveal animation. A burst is drawn over the card area, then a sweep clipped to the
 * card. At frame 21 the card children slide apart horizontally. Non-token cards get a back and a
 * front child stacked at one spot, while token cards (type 7) get a single front child. Step
 * advances a fractional counter and steps the children only when the whole-frame value changes,
 * and Draw chooses what to paint from the frame Step last stored.
 */
package card;

import com.solmerex.base.BaseObject;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;

import data.card.CardData;

import global.GlobalImageBase;

public class CardEffect extends BaseObject {
	private final String LOG_TAG = "LotteryEffect";

	// CHILD
	private final int CHILD_CARD_FRONT = 1001;
	/**
	 * The user-data tags let Step find the front and back children with GetChild. The token
	 * child's tag is never looked up, so a token card does not slide.
	 */
	private final int CHILD_CARD_BACK = 1002;
	private final int CHILD_CARD_TOKEN = 1003;

	private final int CARD_Y = 105;
	
	/**
	 * This accumulator gains 0.6 per Step, so the integer frame changes about three times in every
	 * five calls. For example, 0.6 stays at frame 0 and 1.2 becomes frame 1.
	 */
	private float nFloatFrame;
	private int nFrame;

	public CardEffect(int x, int y, int w, int h, CardData carddata) {
		super(x, y, w, h);
		
		nFrame = 0;

		// token cards show only the front
		if (carddata.getType() == 7) {
			CardImageSet mFrontCard = new CardImageSet(carddata);
			AddChild(mFrontCard);
			mFrontCard.Set(505, 205, 268, 368);
			mFrontCard.SetUserData(CHILD_CARD_TOKEN);
		} else {
			// BACK
			CardImageSet mBackCard = new CardImageSet(carddata);
			AddChild(mBackCard);
			mBackCard.Set(505, 205, 268, 368);
			mBackCard.setFront(false);
			mBackCard.SetUserData(CHILD_CARD_BACK);

			// FRONT
			CardImageSet mFrontCard = new CardImageSet(carddata);
			AddChild(mFrontCard);
			mFrontCard.Set(505, 205, 268, 368);
			mFrontCard.SetUserData(CHILD_CARD_FRONT);
		}
	}

	@Override
	public synchronized int Step() {
		XYWHi xywh = GetScreenXYWHi();
		
		int prevFrame = (int) nFloatFrame;
		nFloatFrame += 0.6f;
		nFrame = (int) nFloatFrame;

		int result = 0;
		// Children are stepped and the slide is triggered only on a whole-frame change. Calls that
		// stay on the same frame return 0 without stepping the children.
		if (prevFrame != nFrame) {
			// At frame 21 both children start from x+505 at the same height. The front child moves
			// toward x+350 and the back child toward x+660. The null checks cover token cards,
			// which have neither tag.
			if (nFrame == 21) {
				if (GetChild(CHILD_CARD_FRONT) != null)
					((CardImageSet) GetChild(CHILD_CARD_FRONT))
							.SetDynamicMove(0, 5, 0, 0, 0, xywh.X + 505,
									xywh.Y + CARD_Y + 100, xywh.X + 350,
									xywh.Y + CARD_Y + 100);
				
				if (GetChild(CHILD_CARD_BACK) != null)
					((CardImageSet) GetChild(CHILD_CARD_BACK))
							.SetDynamicMove(0, 5, 0, 0, 0, xywh.X + 505,
									xywh.Y + CARD_Y + 100, xywh.X + 660,
									xywh.Y + CARD_Y + 100);
			}

			// Super Object Step
			result = super.Step();
		}

		return result;
	}

	@Override
	public synchronized void Draw(Gl2dDraw gl2ddraw) {
		super.Draw(gl2ddraw);

		XYWHi xywh = GetScreenXYWHi();

		// For frames 0 to 11, the burst image index equals the frame. It is drawn with anchor 48
		// at the card's middle: 505+134 across and 205+184 down, which is half of 268×368.
		if (nFrame >= 0 && nFrame <= 11) {
			int index = (nFrame + 0);
			gl2ddraw.DrawImage(GlobalImageBase.ImgLotteryEffectBoom[index],
					xywh.X + 505 + 134, xywh.Y + CARD_Y + 100 + 184,
					48);
		} else if (nFrame >= 12 && nFrame <= 18) {
			int xx = 44;
			int yy = 61;

			// The sweep moves right and up one step per frame. At frame 12 the offset is dx =
			// 44-134 = -90 and dy = 184-61 = 123. At frame 18 it is dx = 174 and dy = -243.
			int dx = (nFrame - 12 + 1) * xx - 134;
			int dy = 184 - (nFrame - 12 + 1) * yy;

			// Saving and restoring the config keeps the clip and alpha from reaching later draws,
			// including the flash below.
			gl2ddraw.SaveConfig();
			gl2ddraw.IntersectClip(xywh.X + 505, xywh.Y + CARD_Y + 100, 268, 368);
			gl2ddraw.SetAlpha(180);
			gl2ddraw.DrawImageScale(GlobalImageBase.ImgLotteryEffectBoom[12], xywh.X + 505 + dx, xywh.Y
					+ CARD_Y + 100 + dy, 268, 368, 0, 0, 0, 9999, 9999);
			gl2ddraw.ResetAlpha();
			gl2ddraw.RestoreConfig();
		}
		
		// white flash on the first frame
		if (nFrame == 1) {
			gl2ddraw.SetColor(0x00ffffff);
			gl2ddraw.FillRect(xywh.X, xywh.Y, xywh.W, xywh.H);
		}
	}
}
