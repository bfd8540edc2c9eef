/*
 * Shows a tutorial character model beside a speech-bubble image, with a Talk child that plays the
 * given text. The Talk calls back into this object: onTalkEnd hands the object to the listener,
 * and onTalkChara swaps the model to the character the text names. Children are tagged with user
 * data so that onTalkChara can find the model again with GetChild.
 */
package com.solmerex.smashpangpang2.tutorial;

import com.solmerex.base.BaseObject;
import com.solmerex.base.Talk;
import com.solmerex.base.TalkListener;
import com.solmerex.smashpangpang2.game.CharacterModel;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

import tools.BaseImage;

public class TutorialCharacter extends BaseObject implements TalkListener
{
	private final String LOG_TAG = "";

	/**
	 * User-data tags for the children. The pet tag must stay on the model, or onTalkChara finds
	 * nothing and returns.
	 */
	private final int CHILD_PET = 1001;
	private final int CHILD_CHAT = 1002;

	private int mPetID = 7;
	private TutorialCharacterListener mListener;

	/**
	 * The model is scaled from a 400x520 box and centred in it. For example, charascale 0.8 gives
	 * 320x416, placed at x=(400-320)/2+120=160 and y=(520-416)/2+120=172.
	 */
	public TutorialCharacter(int x, int y, int w, int h, String talkstr, float charascale, TutorialCharacterListener listener)
	{
		super(x, y, w, h);

		mListener = listener;

		int ww = (int)(400.0f * charascale);
		int hh = (int)(520.0f * charascale);
		CharacterModel model = new CharacterModel(mPetID, false, (400-ww)/2+120, (360+160-hh)/2+120, ww, hh);
		model.SetZ(1000.0f);
		this.AddChild(model);
		model.SetUserData(CHILD_PET);

		BaseImage bi = new BaseImage(GlobalImage.Interface[0][5], 465, 355, 655, 266, 0);
		this.AddChild(bi);
		bi.SetUserData(CHILD_CHAT);

		Talk talk = new Talk(535.0f, 395.0f, 555.0f, 206.0f, talkstr, 17, 0xffffff, 35, 60, null, this);
		this.AddChild(talk);	
	}

	public void onTalkEnd(Talk talk)
	{
		if (mListener != null) {
			mListener.onTutorialCharacterEnd(this);
		}	
	}

	/**
	 * A value of -1 leaves the model as it is. The model is reloaded only when the id differs from
	 * the current one.
	 */
	public void onTalkChara(int chara)
	{
		CharacterModel cm = (CharacterModel)GetChild(CHILD_PET);
		if (cm == null) {
			return;
		}

		if (chara != -1) {
			if (mPetID != chara) {
				mPetID = chara;
				cm.Set(mPetID, -1, -1, -1, -1, -1);
			}
		}
	}
}
