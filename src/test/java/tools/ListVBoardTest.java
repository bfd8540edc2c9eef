/*
 * Drives a ListVBoard laid out like the mail list through scripted touches and frame steps, then
 * checks where scrolling and row animations come to rest. mailList builds the board with a given
 * number of rows, and touch feeds it one TouchEvent at a time. Each test acts, calls Step enough
 * times for motion to finish, and only then asserts.
 */
package tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.solmerex.base.TouchEvent;

@RunWith(RobolectricTestRunner.class)
public class ListVBoardTest
{
	private static ListVBoard mailList(int rows)
	{
		ListVBoard board = new ListVBoard(26, 77, 814, 458);	// MailWindow's list
		board.SetDragType(true);
		board.SetUnit(814, 108, 0, 0, 0, 7);
		for (int i = 0; i < rows; i++)
			board.AddUnit(new ListUnit());
		return board;
	}

	private static void touch(ListVBoard board, int action, int prevY, int y)
	{
		TouchEvent te = new TouchEvent();
		te.mAction = action;
		// Only y changes between touches, so every touch is a vertical move at x 400.
		te.mX = te.mPrevX = 400;
		te.mPrevY = prevY;
		te.mY = y;
		board.Touch(te);
	}

	/** Dragged past its end, the list springs back so the last row's bottom meets the board's bottom. */
	@Test
	public void dragPastTheEndSettlesOnTheLastRow()
	{
		ListVBoard board = mailList(10);
		// Ten 108-pixel rows with nine 7-pixel gaps make 1143 pixels of content, and the 458-high
		// board leaves 685 as the furthest scroll.
		int end = 10 * 108 + 9 * 7 - 458;
		assertEquals(end, (int)board.GetScrollMax());

		// These three touches move the pointer from y 300 to y -1500, 1800 pixels up, far beyond
		// the 685 end, so the list must pull back.
		touch(board, 0, 300, 300);
		touch(board, 2, 300, -1500);
		touch(board, 1, -1500, -1500);
		// Sixty steps give the spring-back time to finish; fewer could catch the list still
		// moving.
		for (int i = 0; i < 60; i++)
			board.Step();
		assertEquals(end, (int)board.GetScrollPos());
		// A row plus its gap takes 115 pixels, so 685 / 115 = 5 is the row at the top.
		assertEquals(end / 115, board.GetScrollPosByIndex());

		// A negative index clamps to the top (0); index 3 lands at 3 * 115 = 345.
		board.setScrollPosByIndex(-2);
		assertEquals(0, (int)board.GetScrollPos());
		board.setScrollPosByIndex(3);
		assertEquals(345, (int)board.GetScrollPos());
	}

	/** A row added off the board slides into its slot; deleting a row moves the later rows up and renumbers them. */
	@Test
	public void rowsSlideInAndCloseTheGapOnDelete()
	{
		ListVBoard board = mailList(3);
		ListUnit row = new ListUnit();
		// The new row starts at x 1280, off the board's right side, in the slot after the third
		// row, and then slides toward that slot's x.
		board.AddUnit(row, 1280, board.getUnitY(3), board.getUnitW(), board.getUnitH());
		row.setMoveSpeed(1);
		row.setMoveToX(board.getUnitX(3));
		for (int i = 0; i < 40; i++)
			board.Step();
		// The slot's x is 0, so reaching it means the slide has finished.
		assertEquals(0, (int)row.GetXYWH().X);
		// User data is a 1-based row number, so the fourth row holds 4.
		assertEquals(4, row.GetUserData());

		// No steps follow the delete, so the later row is renumbered and moved up to slot 2's y at
		// once.
		board.delUnit(2);
		assertEquals(3, row.GetUserData());
		assertEquals(board.getUnitY(2), (int)row.GetXYWH().Y);
		// The row is GetChild(3) although it now sits in unit slot 2, so child positions and unit
		// indexes differ here.
		assertEquals(row, board.GetChild(3));
	}
}
