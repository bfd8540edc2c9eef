/*
 * Checks that the PlaceStack singleton returns menu places last-in first-out and that an empty
 * stack answers null instead of throwing.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlaceStackTest
{
	/** Back pops to the place shown before; clearing leaves no place to peek. */
	@Test
	public void pushAndPopMenuPlaces()
	{
		PlaceStack stack = PlaceStack.getInstance();
		// The instance is shared, so clearing it first keeps places left by other tests out of the
		// count.
		stack.removePlace();
		stack.pushPlace(100003, 300001, 0, 0, 0);
		stack.pushPlace(100003, 300004, 2, 5, 1);
		assertEquals(2, stack.countPlace());
		Place top = stack.peekPlace();
		assertEquals(300004, top.getSubMenu());
		assertEquals(2, top.getTabIndex());
		assertEquals(5, top.getListIndex());
		assertEquals(1, top.getSelectIndex());

		// Popping returns the top place and exposes the one pushed before it.
		assertEquals(300004, stack.popPlace().getSubMenu());
		assertEquals(300001, stack.peekPlace().getSubMenu());

		stack.removePlace();
		assertTrue(stack.isEmpty());
		assertNull(stack.peekPlace());
		assertNull(stack.popPlace());
	}
}
