/*
 * Process-wide singleton over an ArrayList used as a stack: pushPlace appends, peekPlace and
 * popPlace use the last element, and removePlace empties it. Nothing here resets the instance, so
 * the history lasts until removePlace.
 */
package tools;

import java.util.ArrayList;

/**
 * Menu history shared by the pages: every menu event pushes a place, Back pops to the one before.
 */
public class PlaceStack {

	private static PlaceStack mInstance;
	
	private ArrayList<Place> mStack;
	
	public static PlaceStack getInstance() {
		if(mInstance == null) {
			mInstance = new PlaceStack();
		}
		return mInstance;
	}
	
	private PlaceStack() {
		mStack = new ArrayList<Place>();
	}
	
	public void pushPlace(int page, int subMenu, int tab, int list, int select) {
		mStack.add(new Place(page, subMenu, tab, list, select));
	}
	
	/**
	 * The top place, or null when the stack is empty.
	 */
	public Place peekPlace() {
		return isEmpty() ? null : mStack.get(mStack.size()-1);
	}
	
	public Place popPlace() {
		// Like peekPlace, this gives null on an empty stack instead of throwing.
		return isEmpty() ? null : mStack.remove(mStack.size()-1);
	}
	
	/**
	 * Clears the whole history.
	 */
	public void removePlace() {
		mStack.clear();
	}
	
	public int countPlace() {
		return mStack.size();
	}
	
	public boolean isEmpty() {
		return mStack.isEmpty();
	}
}
