/*
 * Wraps a single CardImageSet child, tagged with CHILD_CARD, and turns touch input and frame steps
 * into card events. Most methods look the child up by that tag and pass calls to it; if the child
 * is absent they do nothing or return null or false. Touch turns a down, move and up sequence into
 * a tap, reported through CardListener as 1 for a front face or 2 for a back face. Step runs a
 * flip animation started by setTurn and reports 3 when it ends. Draw is skipped while the card
 * lies outside its parent's screen area.
 */
package card;

import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWHi;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.wipi.WipiTools;

import data.card.CardData;

import tools.ListUnit;

public class Card extends ListUnit{
	private final String LOG_TAG = "Card";

	// 유저 데이터를 이용하할때 필요한...

	private final int CHILD_CARD =1001; 

	/**
	 * Sets the flip timeline in Step: the shrink starts at frame 0, the face swaps at frame 4
	 * (TURN_FRAME+1) and the flip ends at frame 8 (TURN_FRAME*2+2).
	 */
	private final int TURN_FRAME=3;

	private boolean bTurnEffect;
	/**
	 * Kept even while a flip runs, so Step can restart the select pulse once the card lands face
	 * up.
	 */
	private boolean bSelectEffect;
	private int nTrunFrame;
	private CardListener mListener;
	private boolean bPressed;
	private float TouchX;
	private float TouchY;
	/**
	 * Drag distance summed since the last down event; it is tested against 50 on move and on up.
	 */
	private float TouchMoveX;
	private float TouchMoveY;

	/**
	 * When false, touches are ignored and the image is drawn at alpha 80 rather than 255.
	 */
	private boolean bState = true;

	public Card(CardData cd) {
		super();
		if(GetChild(CHILD_CARD)!=null)
			GetChild(CHILD_CARD).Release();

		CardImageSet mCardImage = new CardImageSet(cd);
		AddChild(mCardImage);
		// GetChild(CHILD_CARD) depends on this tag, so it must be set for every image that is
		// added.
		mCardImage.SetUserData(CHILD_CARD);
	}

	@Override
	public void Release() {
		mListener=null;
		super.Release();
	}

	@Override
	public void SetUnit(int nx, int ny, int nw, int nh) {
		// The unit takes the given screen box, and the image fills it from local (0,0) at the same
		// size.
		super.Set(nx, ny, nw, nh);

		if(GetChild(CHILD_CARD)!=null){
			((CardImageSet)GetChild(CHILD_CARD)).Set(0.0f, 0.0f, nw, nh);
		}
	}

	/**
	 * Releases any current image before a new one is built from cd, so only one tagged image is
	 * active.
	 */
	public void setCardData(CardData cd) {
		if(GetChild(CHILD_CARD)!=null)
			GetChild(CHILD_CARD).Release();

		CardImageSet mCardImage = new CardImageSet(cd);
		AddChild(mCardImage);
		mCardImage.SetUserData(CHILD_CARD);
	}

	public CardData getCardData(){
		return GetChild(CHILD_CARD)!=null? ((CardImageSet)GetChild(CHILD_CARD)).getCardData() : null;
	}

	public void SetListener(CardListener listener){
		mListener = listener;
	}

	public void setSelectMark(boolean bselect){
		if(GetChild(CHILD_CARD)!=null){
			((CardImageSet)GetChild(CHILD_CARD)).setSelectMark(bselect);
		}
	}

	public void setState(boolean bState){
		this.bState = bState;
		if(GetChild(CHILD_CARD)!=null){
			((CardImageSet)GetChild(CHILD_CARD)).setAlpha(this.bState? 255 : 80);
		}
	}

	public boolean getState(){
		return bState;
	}

	@Override
	public int Touch(TouchEvent te) {
		// Only acts when super.Touch returns -1, and it always returns -1 in that case.
		int Ret = super.Touch(te);
		if(Ret==-1){
			if(!bState) return Ret;
			// 0: down, 2: move, 1: up
			if(te.mAction==0){
				// A press only starts if the down event lands on the card.
				if(TouchCheck(te)){
					bPressed = true;
					TouchX = te.mX;
					TouchY = te.mY;
					TouchMoveX =0;
					TouchMoveY =0;
				}
			}else if(te.mAction==2){
				// Each move adds the step from the last point. Two moves totalling (30,40) give a
				// length of exactly 50, which keeps the press but blocks the tap on release,
				// because release needs a length under 50.
				TouchMoveX += TouchX - te.mX;
				TouchMoveY += TouchY - te.mY;
				
				TouchX = te.mX;
				TouchY = te.mY;
				
				if(!TouchCheck(te) || getLen(TouchMoveX, TouchMoveY)>50){
					bPressed = false;
				}
			}else if(te.mAction==1){
				if(TouchCheck(te) && bPressed){
					if(getLen(TouchMoveX, TouchMoveY)<50){
						touchCard();
					}
				}
				// Cleared on every up event, so each tap needs a fresh down inside the card.
				bPressed = false;
			}
			Ret = -1;
		}
		return Ret;
	}
	
	private int getLen(float x, float y){
		// The length is cut to an int, so 49.9 counts as 49 and passes the tap check.
		return (int)Math.sqrt(x*x+y*y);
	}

	/**
	 * Can be called directly to act as a tap; the event code follows the face shown at the moment
	 * of the call.
	 */
	public void touchCard(){
		if(mListener!=null){
			mListener.onCardEvent(this, isFront()? 1 : 2);
		}
	}

	@Override
	public synchronized int Step() {
		if(GetChild(CHILD_CARD)!=null){
			if(bTurnEffect){
				if(nTrunFrame==0){
					setCardTurnEffect(true);
				}else if(nTrunFrame==TURN_FRAME+1){
					setCardTurnEffect(false);
					((CardImageSet)GetChild(CHILD_CARD)).setReverse();
				}else if(nTrunFrame==TURN_FRAME*2+2){
					bTurnEffect = false;
					if(isFront() && bSelectEffect)
						setCardSelectEffect(true);
					if(mListener!=null)
						mListener.onCardEvent(this, 3);
				}
				nTrunFrame++;
			}
		}
		return super.Step();
	}


	/**
	 * Starts again from frame 0 even when a flip is already running.
	 */
	public void setTurn() {
		bTurnEffect = true;
		nTrunFrame = 0;
	}

	public boolean isFront() {
		return GetChild(CHILD_CARD)!=null? ((CardImageSet)GetChild(CHILD_CARD)).isFront() : false;
	}

	public void setFront(boolean bfront){
		if(GetChild(CHILD_CARD)!=null)
			((CardImageSet)GetChild(CHILD_CARD)).setFront(bfront);
	}

	public void setCardTouchEffect(boolean bstart){

	}

	public void setSelect(boolean bselect){
		if(GetChild(CHILD_CARD)!=null)
			((CardImageSet)GetChild(CHILD_CARD)).setSelect(bselect);
	}

	public boolean getSelect(){
		return GetChild(CHILD_CARD)!=null? ((CardImageSet)GetChild(CHILD_CARD)).getSelect() : false;
	}

	/**
	 * The start and end calls differ in their first argument and swap the 1.0f and 0.1f scale
	 * values, each running over 3 steps.
	 */
	public void setCardTurnEffect(boolean bstart){
		final int TURN_TOTAL_STEP = 3;
		if(GetChild(CHILD_CARD)!=null){
			if(bstart){
				((CardImageSet)GetChild(CHILD_CARD)).SetDynamicScale(0, TURN_TOTAL_STEP
						, 0,0,0, 1.0f,1.0f,0.1f,1.0f);
			}else{
				((CardImageSet)GetChild(CHILD_CARD)).SetDynamicScale(1, TURN_TOTAL_STEP
						, 0,0,0, 0.1f,1.0f,1.0f,1.0f);
			}
		}
	}

	public void setCardSelectEffect(boolean bstart){
		// The flag is stored before the child check, so Step can reapply the pulse later even if
		// no image exists now.
		bSelectEffect = bstart;

		if(GetChild(CHILD_CARD)!=null){
			if(bSelectEffect){
				((CardImageSet)GetChild(CHILD_CARD)).SetDynamicScale(0, 25
						, 0,1,-1, 1.0f,1.0f,0.95f,0.95f);
			}else{
				((CardImageSet)GetChild(CHILD_CARD)).SetDynamicScale(0, 1
						, 0,0,0, 1.0f,1.0f,1.0f,1.0f);
			}
		}
	}

	public void refreshCardBackText(){
		if(GetChild(CHILD_CARD)!=null)
			((CardImageSet)GetChild(CHILD_CARD)).refreshCardBackText();
	}

	@Override
	public synchronized void Draw(Gl2dDraw Gl) {

		// Needs a parent, which is read here without a null check.
		XYWHi xywh = GetParent().GetScreenXYWHi();
		XYWHi mxywh  = GetScreenXYWHi();

		// Only draw when the card overlaps its parent's area
		if (!WipiTools.HitCheck(xywh.X, xywh.Y, 0, xywh.W, xywh.H, 1,
				mxywh.X, mxywh.Y, 0, mxywh.W, mxywh.H, 1))
		{
			return;
		}	

		super.Draw(Gl);
	}
}
