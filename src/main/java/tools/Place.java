/*
 * Immutable record of five menu indices, set once by the constructor and only read back through
 * getters. PlaceStack.pushPlace creates one per push.
 */
package tools;

/**
 * One menu place of the PlaceStack: the page and sub menu shown, with its tab, list and selection.
 */
public class Place {

	private int mPage;
	private int mSubMenu;
	private int mTabIndex;
	private int mListIndex;
	private int mSelectIndex;
	
	public Place(int page, int subMenu, int tab, int list, int select) {
		mPage = page;
		mSubMenu = subMenu;
		mTabIndex = tab;
		mListIndex = list;
		mSelectIndex = select;
	}
	
	public int getPage() {
		return mPage;
	}
	
	public int getSubMenu() {
		return mSubMenu;
	}
	
	public int getTabIndex() {
		return mTabIndex;
	}
	
	public int getListIndex() {
		return mListIndex;
	}
	
	public int getSelectIndex() {
		return mSelectIndex;
	}
}
