/*
 * Holds up to two CharaBoards, the left at x 28 and the right at x 765, each 351x602 and tagged by
 * UserData so that setLook and setChara can find them later. The type given to setCharaBoard is
 * kept and reused whenever one side's character changes.
 */
package com.alrevio.aceoftennis.page.menu.chara;

import com.solmerex.base.BaseObject;

import data.character.CharacterData;

public class CharaBoardHandler extends BaseObject {
	
	private final int CHILD_CHARA_1 = 1001;
	private final int CHILD_CHARA_2 = 1002;

	private int nType;
	
	public CharaBoardHandler(int x, int y, int w, int h) {
		super(x, y, w, h);
	}
	
	/**
	 * A null side gets no board, so later calls for that side do nothing. Calling this again adds
	 * further boards under the same tags.
	 */
	public void setCharaBoard(int type, CharacterData charaleft, CharacterData charaRight) {
		nType = type;
		
		if(charaleft != null) {
			CharaBoard usercharaboard = new CharaBoard(28, 36, 351, 602);
			this.AddChild(usercharaboard);
			usercharaboard.SetUserData(CHILD_CHARA_1);
			usercharaboard.setChara(nType, charaleft);
		}

		if(charaRight != null) {
			CharaBoard adcharaboard = new CharaBoard(765, 36, 351, 602);
			this.AddChild(adcharaboard);
			adcharaboard.SetUserData(CHILD_CHARA_2);
			adcharaboard.setChara(nType, charaRight);
		}
	}

	public void setLook() {
		if(this.GetChild(CHILD_CHARA_1) != null) {
			((CharaBoard)this.GetChild(CHILD_CHARA_1)).setLook();
		}
		
		if(this.GetChild(CHILD_CHARA_2) != null) {
			((CharaBoard)this.GetChild(CHILD_CHARA_2)).setLook();
		}
	}

	public void setChara(int playerindex, CharacterData character) {
		// Index 0 is the left board; any other index goes to the right board.
		if(playerindex == 0) {
			if(this.GetChild(CHILD_CHARA_1) != null) {
				((CharaBoard)this.GetChild(CHILD_CHARA_1)).setChara(nType, character);
			}
		} else {
			if(this.GetChild(CHILD_CHARA_2) != null) {
				((CharaBoard)this.GetChild(CHILD_CHARA_2)).setChara(nType, character);
			}
		}
	}
}
