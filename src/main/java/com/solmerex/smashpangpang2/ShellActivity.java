/*
 * Activity that first checks whether it is already finishing after the base onCreate and stops if
 * so. Otherwise it reads the display's pixel size and passes Init a new MainGame built from 1280,
 * 800 and that width and height.
 */
package com.solmerex.smashpangpang2;

import android.os.Bundle;
import android.util.DisplayMetrics;

import com.solmerex.base.BaseActivity;

/**
 * Start of the engine's own shell: creates its MainGame and hands it to the GL view, as the game's
 * MainActivity does for the game.
 */
public class ShellActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if ( isFinishing() ) { return; }
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Init(new MainGame(1280, 800, dm.widthPixels, dm.heightPixels));
	}
}
