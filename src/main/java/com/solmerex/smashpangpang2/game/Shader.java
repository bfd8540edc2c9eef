/*
 * Holds the handle of one extra GLES2 program, which onSurfaceCreated builds from the two source
 * strings through Gl3dShader.CreateProgram; drawing code reads the static handle.
 */
package com.solmerex.smashpangpang2.game;

import com.solmerex.gl2d.Gl3dShader;

/**
 * The game's own GLES2 programs. mProgram_Image_Skinning_Simple is the skinned mesh of
 * Gl3dShader.mProgram_Image_Skinning without the colour maths (no tint, no colour add, no alpha),
 * for characters drawn untinted and opaque. onSurfaceCreated builds it again on every new GL context.
 */
public class Shader
{
	public static int mProgram_Image_Skinning_Simple;

	/**
	 * Blends four of the 55 bone matrices by aBoneWeight, then applies uMVPMatrix. Weights that do
	 * not sum to 1 scale the vertex, and each bone index must stay within 0 to 54.
	 */
	private static final String VS_IMAGE_SKINNING_SIMPLE =
		"uniform mat4 uMVPMatrix;\n" +
		"uniform mat4 uModelView[55];\n" +
		"attribute vec4 aPosition;\n" +
		"attribute vec2 aTexCoord;\n" +
		"attribute vec4 aBoneIdx;\n" +
		"attribute vec4 aBoneWeight;\n" +
		"varying vec2 vTexCoord;\n" +
		"void main() {\n" +
		"	mat4 m = uModelView[int(aBoneIdx.x)] * aBoneWeight.x + uModelView[int(aBoneIdx.y)] * aBoneWeight.y +\n" +
		"		uModelView[int(aBoneIdx.z)] * aBoneWeight.z + uModelView[int(aBoneIdx.w)] * aBoneWeight.w;\n" +
		"	gl_Position = uMVPMatrix * (m * aPosition);\n" +
		"	vTexCoord = aTexCoord;\n" +
		"}\n";

	/**
	 * Writes the sampled texel unchanged, alpha included.
	 */
	private static final String FS_IMAGE_SIMPLE =
		"precision mediump float;\n" +
		"uniform sampler2D uTexture;\n" +
		"varying vec2 vTexCoord;\n" +
		"void main() {\n" +
		"	gl_FragColor = texture2D(uTexture, vTexCoord);\n" +
		"}\n";

	public static void onSurfaceCreated()
	{
		mProgram_Image_Skinning_Simple = Gl3dShader.CreateProgram(VS_IMAGE_SKINNING_SIMPLE, FS_IMAGE_SIMPLE);
	}
}
