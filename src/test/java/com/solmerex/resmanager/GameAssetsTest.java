/*
 * Loads generated assets through the game's own loaders: localized text by language, an image from
 * an offset inside a packed .bar file, a 3D model with its meshes and bones, and a TTF font. A
 * second test checks that InitGl2dImage fills each image slot from the localized pack or, where
 * that has nothing, from the base pack.
 */
package com.solmerex.resmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.alrevio.aceoftennis.cyvarel.IMG_TITLE;
import com.alrevio.aceoftennis.cyvarel.IMG_TITLE_EN;
import com.solmerex.gl2d.Gl2dDraw;
import com.solmerex.gl2d.Gl2dImage;
import com.solmerex.gl2d.Gl3dModel;
import com.solmerex.smashpangpang2.cyvarel.G3D_OBJECT_PIN;
import com.solmerex.smashpangpang2.globaldata.GlobalImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import global.GlobalLanguage;
import global.GlobalLoadText;

/** The generated assets read through the game's own loaders from the resource apk. */
@RunWith(RobolectricTestRunner.class)
public class GameAssetsTest {
	@Test
	public void textImageModelAndFontLoad() {
		Context context = RuntimeEnvironment.getApplication();
		RmAssetsStatic.Init(context);
		RmAssets rma = new RmAssets(context);

		// The same text id gives a different string for each language, so the language has to be
		// set before each lookup.
		GlobalLanguage.setLanguageCode(GlobalLanguage.LANGUAGE_EN);
		assertEquals("txt_menu_tip_en 3", GlobalLoadText.LoadText(GlobalLoadText.MENU_TIP, 3));
		GlobalLanguage.setLanguageCode(GlobalLanguage.LANGUAGE_KR);
		assertEquals("txt_menu_tip 3", GlobalLoadText.LoadText(GlobalLoadText.MENU_TIP, 3));

		rma.ReadyLoadRes("img_title.bar");
		// Skips to the second image in the pack, whose start is given by the generated offset
		// table.
		rma.SkipRes(IMG_TITLE.offset[1]);
		Bitmap bitmap = rma.LoadImg();
		// The stream is closed right after the single image is read; the next resource opens its
		// own.
		rma.CloseInputStream();
		assertNotNull(bitmap);
		// The pixel at (1,1) is fully opaque, so real pixel data was decoded.
		assertEquals(0xff, Color.alpha(bitmap.getPixel(1, 1)));

		Gl3dModel.Init(rma);
		Gl3dModel model = new Gl3dModel("G3d_Object_Pin.bar", G3D_OBJECT_PIN.offset[1]);
		// The "body" mesh has 12 faces as stored, and the bone mesh can be looked up by name.
		assertEquals(12, model.GetMeshOriginal("body").mFaceCount);
		assertNotNull(model.GetMesh("bone_Tack10", false));

		// Passes as long as loading the font does not throw.
		new Gl2dDraw(1280, 800).SetTTF("NanumGothic.ttf", context);
	}

	@Test
	public void localisedPackFallsBackToBaseInEmptySlots() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		int count = IMG_TITLE.offset.length;
		Gl2dImage[] image = new Gl2dImage[count];
		// Both packs are given the same slot count, so each slot can be filled from either one.
		GlobalImage.InitGl2dImage(activity, image, "img_title.bar", IMG_TITLE.offset, count,
				"img_title_en.bar", IMG_TITLE_EN.offset, count);
		// Slot 0 comes from the base pack and slot 1 from the English pack.
		assertEquals("img_title.bar", image[0].mResName);
		assertEquals("img_title_en.bar", image[1].mResName);
	}
}
