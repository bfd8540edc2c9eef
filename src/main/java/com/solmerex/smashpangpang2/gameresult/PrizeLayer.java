/*
 * Runs an end-of-game prize pick in which three boxes and three prizes (cards or coin amounts) are
 * created, each prize is hidden in a box, the boxes are shuffled, and the player touches one box.
 * The constructor rolls the prizes and links them to boxes with ShufflePrize. Step plays a
 * frame-timed script for the current step, and onPrizeBoxTouch picks the prize and moves to the
 * reveal. OnButtonClick hands the OK or retry choice to the listener. Children are found again by
 * their user-data tag through GetChild: 30002 for Prize and 30003 for PrizeBox.
 */
package com.solmerex.smashpangpang2.gameresult;

import card.CardImageSet;
import card.NewCardProc;

import com.solmerex.base.BaseObject;
import com.solmerex.base.Image;
import com.solmerex.base.TextLine;
import com.solmerex.base.TouchEvent;
import com.solmerex.base.XYWH;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.smashpangpang2.game.GameStage;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;
import com.solmerex.wipi.WipiRand;
import com.solmerex.wipi.WipiTools;

import tools.BaseButton;
import tools.BaseButtonImageSet;
import tools.BaseButtonListener;

/**
 * The layer covers the whole W by H screen, and mStep together with mFrame form a small state
 * machine that Step, Touch and the button and box callbacks all read.
 */
public class PrizeLayer extends BaseObject implements PrizeBoxListener, BaseButtonListener
{
	/**
	 * Steps run in this order: shuffle animation, waiting for a box touch, revealing the prize,
	 * then waiting for a button.
	 */
	private static final int STEP_SHUFFLE		= 0x01;
	private static final int STEP_SELECTBOX		= 0x02;
	private static final int STEP_SHOWPRIZE		= 0x03;
	private static final int STEP_END			= 0x04;
	
	/**
	 * User-data tags for children, so that DeleteDisposableObject, Close and OnButtonClick can
	 * look them up again.
	 */
	private static final int OBJECT_BUTTON_OK		= 0x01;
	private static final int OBJECT_BUTTON_RETRY	= 0x02;
	private static final int OBJECT_PRIZEEFFECT		= 0x03;
	private static final int OBJECT_DISPOSABLEOBJECT= 999;
	
	private static final int W = 1280;
	/**
	 * Wider than the screen so that the slot formula (i + 1) * W2 / 4 - 110 gives x = 265, 640 and
	 * 1015 for i = 0..2, the same positions as the three boxes.
	 */
	private static final int W2 = (W + 220);
	private static final int H = 800;
	
	/**
	 * Counts Step calls since the last SetStep, and the frame-numbered cases in Step are keyed to
	 * it.
	 */
	private int mFrame;
	private int mStep;
	/**
	 * Retry cost printed on the retry button, where zero switches to a text-only button.
	 */
	private int mRetryGoldbar;
	private int mTutorial;
	private int mWinCount;
	private float mLeagueLerp;
	private int mStage;
	
	private PrizeLayerListener mListener;

	/**
	 * The prizes are rolled here, not at touch time, and none of box, lucklerp or the win count is
	 * range-checked.
	 */
	public PrizeLayer(int box, int retrygoldbar, int tutorial, int wincount, float leaguelerp, float lucklerp, int stage, PrizeLayerListener listener)
	{
		super(0.0f, 0.0f, W, H);
		
		SetUserData(30004);
		
		mFrame = 0;
		mStep = STEP_SHUFFLE;
		mRetryGoldbar = retrygoldbar;
		mTutorial = tutorial;
		mWinCount = wincount;
		mLeagueLerp = leaguelerp;
		mStage = stage;
		mListener = listener;
		
		PrizeBox	pb;
		Prize		prize;
		
		// The boxes start open so the prizes are visible before frame 50 of the shuffle hides
		// them.
		pb = new PrizeBox(box, 265, 500, this);
		pb.Open();
		AddChild(pb);
		
		pb = new PrizeBox(box, 640, 500, this);
		pb.Open();
		AddChild(pb);
		
		pb = new PrizeBox(box, 1015, 500, this);
		pb.Open();
		AddChild(pb);
		
		WipiRand.Rand(0, 1000);
		// Counts card prizes, which is 0 to 2, and the remaining slots become coins. With fewer
		// than two wins, for example, the first card has a 70 percent chance and the second a 50
		// percent chance, so at least one slot is always coins.
		int create_goldbar = 0;
		if (mWinCount >= 5)
		{
			if (WipiRand.CheckPercent(100))
			{
				create_goldbar++;
			}
			
			if (WipiRand.CheckPercent(80))
			{
				create_goldbar++;
			}
		}
		else if (mWinCount >= 4)
		{
			if (WipiRand.CheckPercent(90))
			{
				create_goldbar++;
			}
			
			if (WipiRand.CheckPercent(70))
			{
				create_goldbar++;
			}
		}
		else if (mWinCount >= 3)
		{
			if (WipiRand.CheckPercent(80))
			{
				create_goldbar++;
			}
			
			if (WipiRand.CheckPercent(60))
			{
				create_goldbar++;
			}
		}
		else if (mWinCount >= 2)
		{
			if (WipiRand.CheckPercent(75))
			{
				create_goldbar++;
			}
			
			if (WipiRand.CheckPercent(55))
			{
				create_goldbar++;
			}
		}
		else
		{
			if (WipiRand.CheckPercent(70))
			{
				create_goldbar++;
			}
			
			if (WipiRand.CheckPercent(50))
			{
				create_goldbar++;
			}
		}
		
		// Tutorial modes replace the roll with fixed counts, 2 cards for mode 1 and 1 card for
		// mode 2.
		if (mTutorial == 1)
		{
			create_goldbar = 2;
		}
		else if (mTutorial == 2)
		{
			create_goldbar = 1;
		}
		
		for (int i = 0; i < 3; ++i)
		{
			// Slot i is a card only while i < create_goldbar, so cards always fill the lowest slot
			// indices.
			if (i < create_goldbar)
			{
				CardImageSet card = null;
				if (mTutorial == 1)
				{
					byte type = 2;
					if (i == 0)
					{
						type = 3;
					}
					
					card = new CardImageSet(NewCardProc.makeTutorial(type));
				}
				else if (mTutorial == 2)
				{
					byte type = 6;
					card = new CardImageSet(NewCardProc.makeTutorial(type));
				}
				else
				{
					byte type = -1;
					
					// 80 percent of cards take one of six types picked by Rand(0, 6), and the rest
					// take type 7.
					boolean slow_type = WipiRand.CheckPercent(80);
					if (slow_type)
					{
						switch (WipiRand.Rand(0, 6))
						{
							case 0:
								type = 1;
								break;
								
							case 1:
								type = 3;
								break;
								
							case 2:
								type = 6;
								break;
								
							case 3:
								type = 5;
								break;
								
							case 4:
								type = 2;
								break;
								
							case 5:
								type = 4;
								break;
						}
					}
					else
					{
						type = 7;
					}
					
					// Grade is chosen by cumulative thresholds on one roll. With five or more
					// wins, a roll of 10 passes < 8, fails, then passes < 22, giving grade 5.
					int rand = WipiRand.Rand(0, 100);
					byte grade = -1;
					
					if (mWinCount >= 5)
					{
						if (rand < 8)
						{
							grade = 6;
						}
						else if (rand < 22)
						{
							grade = 5;
						}
						else if (rand < 52)
						{
							grade = 4;
						}
						else if (rand < 85)
						{
							grade = 3;
						}
						else if (rand < 95)
						{
							grade = 2;
						}
						else
						{
							grade = 1;
						}
					}
					else if (mWinCount >= 4)
					{
						if (rand < 5)
						{
							grade = 6;
						}
						else if (rand < 15)
						{
							grade = 5;
						}
						else if (rand < 35)
						{
							grade = 4;
						}
						else if (rand < 60)
						{
							grade = 3;
						}
						else if (rand < 80)
						{
							grade = 2;
						}
						else
						{
							grade = 1;
						}
					}
					else if (mWinCount >= 3)
					{
						if (rand < 2)
						{
							grade = 6;
						}
						else if (rand < 8)
						{
							grade = 5;
						}
						else if (rand < 18)
						{
							grade = 4;
						}
						else if (rand < 40)
						{
							grade = 3;
						}
						else if (rand < 70)
						{
							grade = 2;
						}
						else
						{
							grade = 1;
						}
					}
					else if (mWinCount >= 2)
					{
						if (rand < 1)
						{
							grade = 6;
						}
						else if (rand < 4)
						{
							grade = 5;
						}
						else if (rand < 9)
						{
							grade = 4;
						}
						else if (rand < 19)
						{
							grade = 3;
						}
						else if (rand < 39)
						{
							grade = 2;
						}
						else
						{
							grade = 1;
						}
					}
					else
					{
						if (rand < 1)
						{
							grade = 4;
						}
						else if (rand < 6)
						{
							grade = 3;
						}
						else if (rand < 16)
						{
							grade = 2;
						}
						else
						{
							grade = 1;
						}
					}
					
					// Stages 1 to 3 raise the lowest grades. Stage 2 lifts grades 1 and 2 to 3,
					// while stage 1 lifts grade 1 to 2 only half the time.
					switch (mStage)
					{
						case 0x01:
							if (grade == 1)
							{
								if (WipiRand.CheckPercent(50))
								{
									grade = 2;
								}
							}
							break;
							
						case 0x02:
							if (grade == 1 || grade == 2)
							{
								grade = 3;
							}
							break;
							
						case 0x03:
							if (grade == 1)
							{
								grade = 2;
							}
							break;
					}
					
					// Only the first card slot, or any type 7 card, may keep grade 5 or 6; the
					// others are capped at 4.
					if (i >= 1 && type != 7)
					{
						switch (grade)
						{
							case 5: 
							case 6:
								grade = 4;
								break;
						}
					}
					
					card = new CardImageSet(NewCardProc.make(type, (byte) -1, grade));
				}
					
				prize = new Prize(card, (i + 1) * W2 / 4 - 110, 200);
			}
			else
			{
				// The stage adds a fixed bonus to the coin range before it is scaled.
				int coin_min = 75;
				int coin_max = 150;
				switch (mStage)
				{
					case 0x01:
						coin_min += 75;
						coin_max += 150;
						break;
					
					case 0x02:
						coin_min += 250;
						coin_max += 500;
						break;
						
					case 0x03:
						coin_min += 150;
						coin_max += 300;
						break;
				}
				
				// Compound assignment truncates back to int. For stage 2 with two wins and both
				// lerps at 0, the range 325..650 gains 20 percent and becomes 390..780.
				coin_min += (coin_min * (0.10f * mWinCount + 0.5f * mLeagueLerp + 1.0f * lucklerp));
				coin_max += (coin_max * (0.10f * mWinCount + 0.5f * mLeagueLerp + 1.0f * lucklerp));
				
				prize = new Prize(WipiRand.Rand(coin_min, coin_max), (i + 1) * W2 / 4 - 110, 200);
			}
			
			AddChild(prize);
		}
		
		// Links each prize to a random box and aligns it over that box; the boxes are not moved.
		ShufflePrize();
	}

	@Override
	public void Release() 
	{
		// Cleared before super.Release so no listener callback can fire from a released layer.
		mListener = null;
		
		super.Release();
	}
	
	@Override
	public synchronized int Step()
	{
		switch (mStep)
		{
			case STEP_SHUFFLE:
			{
				switch (mFrame)
				{
					// Unselected prizes fade out, drop 250 px and halve in size over 10 frames,
					// looking as if they fall into their boxes.
					case 50:
					{
						for (int i = 0; ; ++i)
						{
							Prize p = (Prize)GetChild(30002, i);
							if (p == null)
							{
								break;
							}
							
							if (!p.IsSelected())
							{
								XYWH r = p.GetXYWH();
								
								p.SetDynamicAlpha(0, 10, 0, 0, 0, 0xff, 0x00);
								p.SetDynamicMove(0, 10, 0, 0, 0, r.X, r.Y, r.X, r.Y + 250);
								p.SetDynamicScale(0, 10, 0, 0, 0, 1.0f, 1.0f, 0.5f, 0.5f);
							}
						}
						break;
					}
					
					case 65:
					{
						for (int i = 0; ; ++i)
						{
							PrizeBox pb = (PrizeBox)GetChild(30003, i);
							if (pb == null)
							{
								break;
							}
							
							if (!pb.IsSelected())
							{
								pb.Close();
							}
						}
						break;
					}
					
					// Boxes gather at x = W / 2 - 135 = 505 over 7 frames, which hides which box
					// holds which prize.
					case 75:
					{
						for (int i = 0; ; ++i)
						{
							PrizeBox pb = (PrizeBox)GetChild(30003, i);
							if (pb == null)
							{
								break;
							}
							
							if (!pb.IsSelected())
							{
								XYWH r = pb.GetXYWH();
								
								pb.SetDynamicMove(0, 7, 0, 0, 0, r.X, r.Y, W / 2 - 135, r.Y);
							}
						}
						break;
					}
					
					case 95:
					{
						// Slots spread evenly for the current prize count. With three prizes, i =
						// 0 lands at 1500 / 4 - 110 - 135 = 130.
						int count = GetPrizeCount();
						for (int i = 0; ; ++i)
						{
							PrizeBox pb = (PrizeBox)GetChild(30003, i);
							if (pb == null)
							{
								break;
							}
							
							if (!pb.IsSelected())
							{
								XYWH r = pb.GetXYWH();
								
								pb.SetDynamicMove(0, 10, 0, 0, 0, r.X, r.Y, (i + 1) * W2 / (count + 1) - 110 - 135, r.Y);
							}
						}
						break;
					}
					
					// Prompt text and image are tagged disposable so DeleteDisposableObject can
					// remove them on touch or retry.
					case 105:
					{
						BaseObject b = new TextLine(0.0f, 650.0f, W, 100.0f, GameStage.LoadText(0), 48, 0xffffff, 60);
						b.SetUserData(OBJECT_DISPOSABLEOBJECT);
						AddChild(b);
						
						if (GameStage.GetLanguage() == 0)
						{
							b = new Image(GlobalImage.Interface[0x03][21], W / 2 - 347 / 2, 100, 347, 88);
						}
						else
						{
							b = new Image(GlobalImage.Interface[0x03][21], W / 2 - 499 / 2, 100, 499, 88);
						}
						b.SetUserData(OBJECT_DISPOSABLEOBJECT);
						AddChild(b);
						
						// From here Touch forwards events, so boxes become touchable.
						SetStep(STEP_SELECTBOX);
						break;
					}
					
					default:
					{
						break;	
					}
				} // switch ;
				break;
			}
				
			case STEP_SHOWPRIZE:
			{
				switch (mFrame)
				{
					// Unpicked prizes rise from their linked box (set by ShufflePrize after the
					// pick) with the same alpha, move and scale curve used for the picked prize.
					case 15:
					{
						for (int i = 0; ; ++i)
						{
							PrizeBox pb = (PrizeBox)GetChild(30003, i);
							if (pb == null)
							{
								break;
							}
							
							if (!pb.IsSelected())
							{
								pb.Open();
							}
						}
						
						// reveal the prizes of the boxes that were not picked
						for (int i = 0; ; ++i)
						{
							Prize p = (Prize)GetChild(30002, i);
							if (p == null)
							{
								break;
							}
							
							if (!p.IsSelected())
							{
								XYWH r = p.GetLinkPrizeBox().GetXYWH();
								
								p.SetDynamicAlpha(0, 10, 2, 0, 0, 0, 0xff);
								p.SetDynamicMove(0, 10, 2, 0, 0, r.X + r.HalfW - 109, r.Y - 50, r.X + r.HalfW - 109, r.Y - 300);
								p.SetDynamicScale(0, 10, 2, 0, 0, 0.5f, 0.5f, 1.0f, 1.0f);
							}
						}
						break;
					}
					
					case 25:
					{
						// Retry is offered only while three prizes remain. Otherwise a single OK
						// button is centred, since 537 + 206 / 2 = 640 = W / 2.
						if (GetPrizeCount() == 3)
						{
							BaseButtonImageSet bbis = new BaseButtonImageSet(GlobalImage.Interface[0x03][0], GlobalImage.Interface[0x03][1]);
							bbis.setIconImage(GlobalImage.Interface[0x03][22], 62, 47, 42, 32, 48);
							bbis.setIconImage(GlobalImage.Interface[0x03][23], 120, 47, 61, 35, 48);
							
							BaseButton btn = new BaseButton(OBJECT_BUTTON_OK, 800, 650, 206, 94, bbis);
							btn.SetListener(this);
							btn.SetTouchArea(-30, -30, 60, 60);
							AddChild(btn);
							
							// A retry cost of zero shows a text-only button; otherwise a cost icon
							// is shown next to text whose placeholder at index 0 is filled with
							// the retry cost.
							if (mRetryGoldbar == 0)
							{
								bbis = new BaseButtonImageSet(GlobalImage.Interface[0x03][2], GlobalImage.Interface[0x03][3]);
								
								String text = GameStage.LoadText(20);
								bbis.setText(text, 0, 0, 496, 94, 48, 0, 35);
							}
							else
							{
								bbis = new BaseButtonImageSet(GlobalImage.Interface[0x03][2], GlobalImage.Interface[0x03][3]);
								bbis.setIconImage(GlobalImage.Interface[0x03][6], 80, 42, 70, 63, 48);
								
								String text = GameStage.LoadText(1);
								text = WipiTools.Replace(text, 0, mRetryGoldbar);
								bbis.setText(text, 90, 0, 390, 94, 48, 0, 35);
							}
							
							btn = new BaseButton(OBJECT_BUTTON_RETRY, 270, 650, 496, 94, bbis);
							btn.SetListener(this);
							btn.SetTouchArea(-30, -30, 60, 60);
							AddChild(btn);
						}
						else
						{
							BaseButtonImageSet bbis = new BaseButtonImageSet(GlobalImage.Interface[0x03][0], GlobalImage.Interface[0x03][1]);
							bbis.setIconImage(GlobalImage.Interface[0x03][22], 62, 47, 42, 32, 48);
							bbis.setIconImage(GlobalImage.Interface[0x03][23], 120, 47, 61, 35, 48);
							
							BaseButton btn = new BaseButton(OBJECT_BUTTON_OK, 537, 650, 206, 94, bbis);
							btn.SetListener(this);
							btn.SetTouchArea(-30, -30, 60, 60);
							AddChild(btn);
						}
						
						// Entering STEP_END enables OnButtonClick, whose switch ignores every
						// other step.
						SetStep(STEP_END);
						break;
					}
					
					default:
					{
						break;
					}
				} // switch ;
				break;	
			}
		} // switch ;
		
		// Incremented after the switch, so a SetStep inside a case leaves mFrame at 1 on the next
		// call.
		mFrame++;
		
		return (super.Step());
	}
	
	@Override
	public int Touch(TouchEvent event)
	{
		int touch = 0;
		
		// Input is ignored while animations run in the shuffle and reveal steps, and is forwarded
		// to children otherwise.
		switch (mStep)
		{
			case STEP_SHUFFLE:
			{
				break;
			}
				
			case STEP_SHOWPRIZE:
			{
				break;
			}
				
			default:
			{
				touch = super.Touch(event);
				break;
			}
		} // switch ;
		
		return (touch);
	}
	
	@Override
	public synchronized void Draw(Gl2dDraw g)
	{
		super.Draw(g);
	}
	
	/**
	 * Resets mFrame so the new step's frame-numbered cases start counting from zero, then notifies
	 * the listener.
	 */
	public void SetStep(int step)
	{
		mStep = step;
		mFrame = 0;
		
		if (mListener != null)
		{
			mListener.onPrizeLayerChangeStep(mStep);
		}
	}
	
	public void SetTutorial(int tutorial)
	{
		mTutorial = tutorial;
	}
	
	/**
	 * Each loop keeps fetching index 0 of a tag until none is left, so it ends only if Release
	 * removes the child from this layer.
	 */
	public void DeleteDisposableObject()
	{
		for ( ; ; )
		{
			BaseObject child = GetChild(OBJECT_DISPOSABLEOBJECT, 0);
			if (child == null)
			{
				break;
			}
			
			child.Release();
		}
		
		for ( ; ; )
		{
			BaseObject child = GetChild(OBJECT_BUTTON_OK, 0);
			if (child == null)
			{
				break;
			}
			
			child.Release();
		}
		
		for ( ; ; )
		{
			BaseObject child = GetChild(OBJECT_BUTTON_RETRY, 0);
			if (child == null)
			{
				break;
			}
			
			child.Release();
		}
	}
	
	/**
	 * Counts prize children by probing indexes until GetChild returns null.
	 */
	public int GetPrizeCount()
	{
		int count = 0;
		for (int i = 0; ; ++i, count++)
		{
			Prize p = (Prize)GetChild(30002, i);
			if (p == null)
			{
				break;
			}
		}
		
		return (count);
	}
	
	/**
	 * Weighted pick over all prizes. With weights 50, 30 and 20 and a roll of 65, the running sum
	 * reaches 50 and then 80, so the second prize is returned.
	 */
	public Prize GetRandomPrize()
	{
		// Holds up to ten entries, and the slot where GetChild returns null is what ends the scan.
		Prize[] p = new Prize[10];
		
		int total_probability = 0;
		int count = 0;
		for (int i = 0; ; ++i, ++count)
		{
			p[count] = (Prize)GetChild(30002, i);
			if (p[count] == null)
			{
				break;
			}
			
			total_probability += p[count].GetProbability();
		}
		
		int probability = 0; 
		int rand = WipiRand.Rand(0, total_probability);
		
		for (int i = 0; i < count; ++i)
		{
			probability += p[i].GetProbability();
			if (rand < probability)
			{
				return (p[i]);
			}
		}
		
		return (null);
	}
	
	/**
	 * Used for tutorials, where the constructor forced at least one card prize into the lowest
	 * slot.
	 */
	public Prize GetCardPrize()
	{
		for (int i = 0; ; ++i)
		{
			Prize p = (Prize)GetChild(30002, i);
			if (p == null)
			{
				break;
			}
			
			if (p.GetCard() != null)
			{
				return (p);
			}
		}
		
		return (null);
	}
	
	public void ShufflePrize()
	{
		// Sized by the prize count but filled with unselected boxes, so it relies on unselected
		// boxes never outnumbering prizes.
		PrizeBox[] p = new PrizeBox[GetPrizeCount()];
		
		int count = 0;
		for (int i = 0; ; ++i)
		{
			PrizeBox pb = (PrizeBox)GetChild(30003, i);
			if (pb == null)
			{
				break;
			}
			
			if (!pb.IsSelected())
			{
				p[count++] = pb;
			}
		}
		
		if (count > 0)
		{
			int[] shuffle = new int[count];
			// The values in shuffle are used as indexes into p, so each must lie within
			// 0..count-1.
			WipiRand.GetRandomNumbers(shuffle, count);
			
			count = 0;
			for (int i = 0; ; ++i)
			{
				Prize pz = (Prize)GetChild(30002, i);
				if (pz == null)
				{
					break;
				}
				
				if (!pz.IsSelected())
				{
					pz.SetLinkPrizeBox(p[shuffle[count]]);
					
					XYWH rbox = p[shuffle[count]].GetXYWH();
					count++;
					
					XYWH rpz = pz.GetXYWH();
					// Only x changes: the prize's x is set to the box centre minus 109, and its y
					// and size are kept.
					pz.Set(rbox.X + rbox.HalfW - 109, rpz.Y, rpz.W, rpz.H);
				}
			}
		}
	}
	
	public void Retry()
	{
		// Removes the prompt and both buttons before the selected prize and box are deleted.
		DeleteDisposableObject();
		
		for (int i = 0; ; ++i)
		{
			Prize p = (Prize)GetChild(30002, i);
			if (p == null)
			{
				break;
			}
			
			if (p.IsSelected())
			{
				p.Delete();
			}
		}
		
		for (int i = 0; ; ++i)
		{
			PrizeBox pb = (PrizeBox)GetChild(30003, i);
			if (pb == null)
			{
				break;
			}
			
			if (pb.IsSelected())
			{
				pb.Delete();
			}
		}
		
		SetStep(STEP_SHUFFLE);
		// Set after SetStep, which zeroes mFrame, so the shuffle restarts 5 frames before its
		// frame-50 hide instead of waiting the full 50 frames.
		mFrame = 45;
	}
	
	@Override
	public void onPrizeBoxTouch(PrizeBox box)
	{
		switch (mStep)
		{
			case STEP_SELECTBOX:
			{
				DeleteDisposableObject();
				
				// Toggles the touched box's open state as visual feedback for the pick.
				if (box.IsOpen())
				{
					box.Close();
				}
				else
				{
					box.Open();
				}
				
				box.Select();
				
				Prize prize = null;
				XYWH r = box.GetXYWH();
				
				// The prize is chosen now, not by which box was touched, and is then linked to the
				// touched box.
				if (mTutorial != 0)
				{
					prize = GetCardPrize();
				}
				else
				{
					prize = GetRandomPrize();
				}
				
				// Selected before ShufflePrize so the reshuffle relinks only the remaining prizes
				// to the remaining boxes for the frame-15 reveal.
				prize.Select();
				prize.SetLinkPrizeBox(box);
				
				prize.SetDynamicAlpha(0, 10, 2, 0, 0, 0, 0xff);
				prize.SetDynamicMove(0, 10, 2, 0, 0, r.X + r.HalfW - 109, r.Y - 50, r.X + r.HalfW - 109, r.Y - 300);
				prize.SetDynamicScale(0, 10, 2, 0, 0, 0.5f, 0.5f, 1.0f, 1.0f);
				
				// Switching here blocks further touches, because Touch ignores STEP_SHOWPRIZE.
				SetStep(STEP_SHOWPRIZE);
				
				ShufflePrize();
				
				// Card prizes get an extra popup effect, which Close closes first.
				if (prize.GetCard() != null)
				{
					PrizeEffect pe = new PrizeEffect(prize);
					pe.SetUserData(OBJECT_PRIZEEFFECT);
					AddPopupChild(pe);
				}
				
				if (mListener != null)
				{
					mListener.onGetPrize(prize);
				}
				break;
			}
		} // switch ;
	}

	/**
	 * Lets outside code dismiss the layer: it first closes an open card effect, and otherwise acts
	 * as if OK were pressed.
	 */
	public void Close()
	{
		if (GetChild(OBJECT_PRIZEEFFECT) != null)
		{
			PrizeEffect pe = (PrizeEffect)GetChild(OBJECT_PRIZEEFFECT);
			pe.Close();
		}
		else if (GetChild(OBJECT_BUTTON_OK) != null)
		{
			BaseButton btn = (BaseButton)GetChild(OBJECT_BUTTON_OK);
			OnButtonClick(btn);
		}
	}
	
	@Override
	public void OnButtonClick(BaseButton btn)
	{
		((GameStage)GetParent()).PlaySound(GameStage.SOUND_MENU_SELECT, false);
		
		switch (mStep)
		{
			case STEP_END:
			{
				switch (btn.GetUserData())
				{
					case OBJECT_BUTTON_OK:
					{
						// The listener must approve, and only then is it told the layer is going
						// away and the layer released.
						if (mListener != null && mListener.onPrizeLayerButtonTouch(OBJECT_BUTTON_OK))
						{
							mListener.onPrizeLayerDistroy();
							Release();
						}
						break;
					}
					
					case OBJECT_BUTTON_RETRY:
					{
						// Only tells the listener; resetting the layer is left to whoever handles
						// onPrizeLayerRetry.
						if (mListener != null && mListener.onPrizeLayerButtonTouch(OBJECT_BUTTON_RETRY))
						{
							mListener.onPrizeLayerRetry();
						}
						break;
					}
				}
				break;
			}
		} // switch ;
	}

}
