/*
 * Callback handed the updated main character, passed as a plain Object.
 */
package com.alrevio.aceoftennis.data;

public interface MainCharaListener {
	public void onUpdateCharacter(Object mainchara);
}
