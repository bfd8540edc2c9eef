package tools;

import com.solmerex.base.DynamicObject;

/**
 * Base for an icon's child image; the type, state and alpha hooks do nothing here, and only the
 * press flag is kept.
 */
public abstract class BaseImageSet extends DynamicObject {

	protected boolean bPress;

	public void setType(int type) {

	}

	public void setState(boolean state) {

	}

	public void setAlpha(int alpah) {

	}

	public void setPress(boolean press) {
		
		bPress = press;
	}

	public abstract void init(int x, int y, int w, int h, boolean state);
}
