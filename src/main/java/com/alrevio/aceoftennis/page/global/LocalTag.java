/*
 * BaseTag subclass that only forwards its position and size to BaseTag.
 */
package com.alrevio.aceoftennis.page.global;

import tools.BaseTag;

public class LocalTag extends BaseTag {
	public LocalTag(int x, int y, int w, int h) {
		super(x, y, w, h);
	}
}
