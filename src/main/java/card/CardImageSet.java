/*
 * Draws one card at any size by scaling positions laid out for a 268×368 card. The front face
 * shows the background, artwork chosen by type, overlays, name plates, a star row, an experience
 * gauge and an upgrade number. The back face shows a dimmed background, faint artwork, a frame, a
 * text board and four token slots. A pulsing selection overlay can cover either face. The text
 * board is built on the first back-face draw and dropped by refreshCardBackText or Release, so the
 * next back-face draw rebuilds it.
 */
package card;

import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;

import data.card.CardData;
import data.level.CardLevelHandler;

import global.GlobalImageBase;

import tools.BaseImageSet;
import tools.ListVBoard;
import tools.StaticNumber;
import tools.StaticTools;

public class CardImageSet extends BaseImageSet {
	private final String LOG_TAG = "CardIconImageSet";
	
	private CardData mCardData;
	private boolean bSelect;
	private boolean bSelectMark;
	private boolean bFront;
	
	private ListVBoard mTextBoard;
	
	/**
	 * This alpha is applied at the start of each draw. On the back face, later SetAlpha and
	 * ResetAlpha calls replace it part way through.
	 */
	private int nAlpha;

	public CardImageSet(CardData data) {
		super();
		
		mCardData = data;
		// The board does not exist yet at this point, so the visibility call inside setFront has
		// no effect.
		setFront(true);
		setAlpha(255);
	}
	
	@Override
	public void Release() {
		if (mTextBoard != null) {
			mTextBoard.Release();
			mTextBoard = null;
		}
		
		super.Release();
	}
	
	@Override
	public void init(int x, int y, int w, int h, boolean state) {
		Set(x, y, w, h);
	}
	
	public void setBackTextVisible(boolean state) {
		if (mTextBoard != null)
			mTextBoard.SetVisible(state);
	}
	
	/**
	 * The text board's visibility follows the face only if the board already exists. A board built
	 * later is not touched here.
	 */
	public void setFront(boolean bfront) {
		bFront = bfront;
		
		setBackTextVisible(!bFront);
	}
	
	public void setReverse() {
		setFront(!isFront());
	}
	
	public boolean isFront() {
		return bFront;
	}
	
	/**
	 * Returns a layout value scaled by a percentage. For example, a 134-wide card gives rate 50,
	 * so getX(44, 50) = 22.
	 */
	private float getX(int x, float rate_w) {
		return (x * rate_w / 100);
	}
	
	private float getY(int y, float rate_h) {
		return (y * rate_h / 100);
	}
	
	public void setSelect(boolean select) {
		bSelect = select;
	}
	
	public boolean getSelect() {
		return bSelect;
	}
	
	@Override
	public void setAlpha(int alpha) {
		nAlpha = alpha;
	}
	
	public int getAlpha() {
		return nAlpha;
	}
	
	public void setSelectMark(boolean select) {
		bSelectMark = select;
	}
	
	public boolean getSelectMark() {
		return bSelectMark;
	}
	
	public CardData getCardData() {
		return mCardData;
	}
	
	@Override
	public synchronized void DynamicDraw(Gl2dDraw gl2ddraw) {
		XYWHi xywhi = GetScreenXYWHi();
		draw(gl2ddraw, xywhi.X, xywhi.Y, xywhi.W, xywhi.H);
	}
	
	public void draw(Gl2dDraw gl2ddraw, int x, int y, int w, int h) {
		if (mCardData != null) {
			// ALPHA
			gl2ddraw.SetAlpha(nAlpha);
			
			// Star level 1 maps to image row 0. The star row draws card_level+1 stars, which is
			// the star level.
			int card_level = mCardData.getStarLevel() - 1;
			// The percentage is truncated to an integer. For example, w=200 gives 20000/268 = 74,
			// so the 268-unit layout spans about 198 pixels.
			float rate_w = w * 100 / 268;
			float rate_h = h * 100 / 368;
			
			int type = 0;
			
			if (bFront) {
				// BACKGROUND
				gl2ddraw.DrawImageScale(GlobalImageBase.ImgCardSet[card_level][0], x, y, w, h, 0, 0, 0, 9999, 9999);
				
				// ICON
				if (mCardData.getType() == 1) {
					// Pet cards (type 1) index their artwork by kind directly. Other types use
					// kind-1, and costume types also pick the column type-2. The name plates
					// follow the same offsets: 8+kind for pets, 4+kind-1 for tokens and 5+type for
					// costumes.
					int kind = mCardData.getKind();
					gl2ddraw.DrawImageScale(GlobalImageBase.ImgCardPet[kind], x + getX(0, rate_w), y + getY(44, rate_h), getX(268, rate_w), getY(267, rate_h), 0, 0, 0, 9999, 9999);
				}
				else if (mCardData.getType() == 7) {
					int kind = mCardData.getKind() - 1;
					gl2ddraw.DrawImageScale(GlobalImageBase.ImgCardToken[kind], x + getX(27, rate_w), y + getY(70, rate_h), getX(213, rate_w), getY(214, rate_h), 0, 0, 0, 9999, 9999);
				}
				else {
					int kind = mCardData.getKind() - 1;
					type = mCardData.getType() - 2;
					
					gl2ddraw.DrawImageScale(GlobalImageBase.ImgCardCostume[kind][type], x + getX(0, rate_w), y + getY(44, rate_h), getX(268, rate_w), getY(267, rate_h), 0, 0, 0, 9999, 9999);
				}
				
				// STAR
				gl2ddraw.DrawImageScale(GlobalImageBase.ImgCardSet[card_level][1], x, y, w, h, 0, 0, 0, 9999, 9999);
				
				// TEXT
				gl2ddraw.DrawImageScale(GlobalImageBase.ImgCardSet[card_level][3], x + getX(47, rate_w), y + getY(7, rate_h), getX(175, rate_w), getY(46, rate_h), 0, 0, 0, 9999, 9999);
				
				// TEXT RIGHT	
				if (mCardData.getType() == 7) {
					gl2ddraw.DrawImageScale(GlobalImageBase.ImgCardToken[4 + ((int) mCardData.getKind() - 1)], x + getX(134, rate_w), y + getY(30, rate_h), getX(166, rate_w), getY(25, rate_h), 48, 0, 0, 9999, 9999);
				}
				else if (mCardData.getType() == 1) {
					int kind = mCardData.getKind();
					gl2ddraw.DrawImageScale(GlobalImageBase.ImgCardPet[8 + kind], x + getX(134, rate_w), y + getY(30, rate_h), getX(92, rate_w), getY(28, rate_h), 48, 0, 0, 9999, 9999);
				}
				else {
					int kind = mCardData.getKind() - 1;
					type = mCardData.getType() - 2;
					gl2ddraw.DrawImageScale(GlobalImageBase.ImgCardCostume[kind][5 + type], x + getX(134, rate_w), y + getY(30, rate_h), getX(176, rate_w), getY(26, rate_h), 48, 0, 0, 9999, 9999);
				}
				
				// STAR FRAME
				for (int i = 0; i < (card_level + 1); i++)
					gl2ddraw.DrawImageScale(GlobalImageBase.ImgCard[3], x + getX(((268 - (card_level + 1) * 42) / 2) + (i * 42), rate_w), y + getY(268, rate_h), getX(45, rate_w), getY(45, rate_h), 0, 0, 0, 9999, 9999);
				
				// EXP GAGE
				if (mCardData.getType() != 7) {
					CardLevelHandler level = mCardData.getLevelHandler();
					if (level != null) {
						// The gauge length is a share of a 257-unit bar, computed by calPercent
						// from the level-point percent at the current star level. The level number
						// is drawn at the bar's right end.
						int level_w = StaticTools.calPercent(257, level.getLevelPointPercent(mCardData
								.getStarLevel()));
						gl2ddraw.DrawImageScale(GlobalImageBase.ImgCard[0], x + getX(6, rate_w), y + getY(316, rate_h), getX(level_w, rate_w), getY(41, rate_h), 0, 0, 0, 9999, 9999);
					
						StaticNumber.DrawNumberPre(gl2ddraw, level.getLevel(),
								GlobalImageBase.ImgNumberCardLevel,
								GlobalImageBase.ImgNumberCardLevel[10],
								(int) (x + getX(260, rate_w)),
								(int) (y + getY(320, rate_h)), 9, (int) rate_w, 0);
					}
				}
						
				// UPGRADE LEVEL
				if (mCardData.getUpgradeLevel() > 0) {
					StaticNumber.DrawNumberPre(gl2ddraw, mCardData.getUpgradeLevel(),
						GlobalImageBase.ImgNumberCardUpgrade,
						GlobalImageBase.ImgNumberCardUpgrade[10],
						(int) (x + getX(265, rate_w)),
						(int) (y + getY(13, rate_h)), 9, (int) rate_w, 0);
				}
				
				// SELECT MARK
				if (bSelectMark)
					gl2ddraw.DrawImageScale(GlobalImageBase.ImgCard[2], x, y, getX(97, rate_h), getY(97, rate_h), 0, 0, 0, 9999, 9999);
			}
			else {
				// BACK COLOR
				gl2ddraw.SetColorAdd(-0.2f, -0.2f, -0.2f);
				
				// BACKGROUND
				gl2ddraw.DrawImageScale(GlobalImageBase.ImgCardSet[card_level][0], x, y, w, h, 0, 0, 0, 9999, 9999);
				
				// BACK COLOR
				gl2ddraw.ResetColorAdd();
				
				// ALPHA
				gl2ddraw.SetAlpha(50);
				
				// ICON
				if (mCardData.getType() == 1) {
					int kind = mCardData.getKind();
					gl2ddraw.DrawImageScale(GlobalImageBase.ImgCardPet[kind], x + getX(0, rate_w), y + getY(44, rate_h), getX(268, rate_w), getY(267, rate_h), 0, 0, 0, 9999, 9999);
				}
				else {
					int kind = mCardData.getKind() - 1;
					type = mCardData.getType() - 2;
					
					gl2ddraw.DrawImageScale(GlobalImageBase.ImgCardCostume[kind][type], x + getX(0, rate_w), y + getY(44, rate_h), getX(268, rate_w), getY(267, rate_h), 0, 0, 0, 9999, 9999);
				}
				
				// ALPHA
				gl2ddraw.ResetAlpha();
				
				// BASE FRAME IMAGE
				gl2ddraw.DrawImageScale(GlobalImageBase.ImgCardSet[card_level][2], x, y, w, h, 0, 0, 0, 9999, 9999);
				
				// CARD BACK TEXT
				drawCardBackText(gl2ddraw, x, y, w, h, rate_w, rate_h);
				
				// TOKEN IMAGE
				for (int i = 0; i < 4; i++) {
					gl2ddraw.DrawImageScale(GlobalImageBase.ImgCardSet[card_level][5], x + getX(8 + (64 * i), rate_w), y + getY(294, rate_h), getX(61, rate_w), getY(61, rate_h), 0, 0, 0, 9999, 9999);
					
					// A slot value of -2 draws the empty-slot icon. A value of 0 draws the token
					// icon at alpha 50, and any other value draws it at full alpha. Slot i sits at
					// 8+64i, and its icon is centered near 38+64i.
					if (mCardData.getTokenValueByIndex(i) == -2) {
						// NULL
						gl2ddraw.DrawImageScale(GlobalImageBase.ImgCardIcon[4], x + getX(38 + (64 * i), rate_w), y + getY(324, rate_h), getX(38, rate_w), getY(51, rate_h), 48, 0, 0, 9999, 9999);
					}
					else {
						if (mCardData.getTokenValueByIndex(i) == 0) {
							// ALPHA
							gl2ddraw.SetAlpha(50);
						}
						
						// TOKEN
						drawTokenIcon(gl2ddraw, i, x + getX(38 + (64 * i), rate_w), y + getY(324, rate_h), rate_w, rate_h);
						
						// ALPHA
						gl2ddraw.ResetAlpha();
					}
				}
			}
			
			// SELECT
			if (bSelect) {
				// The pulse alpha is a multiple of 25 taken from the object's frame count through
				// getStep.
				int alpha = StaticTools.getStep(GetFrame(), 25) * 25;
				gl2ddraw.SetAlpha(alpha);
				gl2ddraw.DrawImageScale(GlobalImageBase.ImgCard[1], x, y, w, h, 0, 0, 0, 9999, 9999);
				gl2ddraw.ResetAlpha();
			}
		}
		
		// This reset runs even when mCardData is null, so the card's own alpha never carries over
		// into the next draw.
		gl2ddraw.ResetAlpha();
	}
	
	/**
	 * Token indices 0 to 3 each pick an icon and its layout size. Any other index draws nothing.
	 */
	public void drawTokenIcon(Gl2dDraw gl2ddraw, int token_index, float x, float y, float rate_w, float rate_h) {
		switch (token_index) {
		case 0:
			gl2ddraw.DrawImageScale(GlobalImageBase.ImgCardIcon[0], x, y, getX(47, rate_w), getY(46, rate_h), 48, 0, 0, 9999, 9999);
			break;
			
		case 1:
			gl2ddraw.DrawImageScale(GlobalImageBase.ImgCardIcon[1], x, y, getX(50, rate_w), getY(41, rate_h), 48, 0, 0, 9999, 9999);
			break;
			
		case 2:
			gl2ddraw.DrawImageScale(GlobalImageBase.ImgCardIcon[2], x, y, getX(50, rate_w), getY(42, rate_h), 48, 0, 0, 9999, 9999);
			break;
			
		case 3:
			gl2ddraw.DrawImageScale(GlobalImageBase.ImgCardIcon[3], x, y, getX(47, rate_w), getY(42, rate_h), 48, 0, 0, 9999, 9999);
			break;
		}
	}
	
	/**
	 * This call changes the font size of the shared draw context and needs a non-null mCardData.
	 */
	public int getTextHeight(Gl2dDraw gl2ddraw, int w, int h, int font_size) {
		gl2ddraw.SetFontSize(font_size);
		return gl2ddraw.GetTextHeight(mCardData.getString().get(), w, h);
	}
	
	public void drawCardBackText(Gl2dDraw gl2ddraw, float x, float y, float w, float h, float rate_w, float rate_h) {
		// The board is built once, using the scale of the draw that creates it. The font is 30
		// layout units, the board sits at (20, 65) and it is w minus 40 units wide and 210 units
		// tall. The unit's height comes from CardTextUnit.getHeight. If the size or data changes,
		// refreshCardBackText must be called so the board is rebuilt.
		if (mTextBoard == null) {
			int font_size = (int) getY(30, rate_h);
			
			CardTextUnit unit = new CardTextUnit(mCardData, font_size);
			int yy = 65;
	
			int ww = (int) (w - getX(40, rate_w));
			int hh = unit.getHeight();
	
			mTextBoard = new ListVBoard((int) getX(20, rate_w), (int) getY(yy, rate_h), ww, (int) getY(210, rate_h));
			AddChild(mTextBoard);
			mTextBoard.setAutoArrange(false);
			mTextBoard.SetUnit(ww, hh, 0, 0, 0, 0);
			mTextBoard.AddUnit(unit);
		}
	}
	
	/**
	 * Releasing the board makes the next back-face draw create a new one from the current data and
	 * scale.
	 */
	public void refreshCardBackText() {
		if (mTextBoard != null) {
			mTextBoard.Release();
			mTextBoard = null;
		}
	}
}
