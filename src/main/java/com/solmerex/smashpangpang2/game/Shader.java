package com.solmerex.smashpangpang2.game;

import android.opengl.GLES20;
import android.util.Log;

/**
 * The game's own GLES2 programs. mProgram_Image_Skinning_Simple is the skinned mesh of
 * Gl3dShader.mProgram_Image_Skinning without the colour maths (no tint, no colour add, no alpha),
 * for characters drawn untinted and opaque. onSurfaceCreated builds it again on every new GL context.
 */
public class Shader
{
	public static int mProgram_Image_Skinning_Simple;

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

	private static final String FS_IMAGE_SIMPLE =
		"precision mediump float;\n" +
		"uniform sampler2D uTexture;\n" +
		"varying vec2 vTexCoord;\n" +
		"void main() {\n" +
		"	gl_FragColor = texture2D(uTexture, vTexCoord);\n" +
		"}\n";

	public static void onSurfaceCreated()
	{
		mProgram_Image_Skinning_Simple = CreateProgram(VS_IMAGE_SKINNING_SIMPLE, FS_IMAGE_SIMPLE);
	}

	private static int LoadShader(int type, String source)
	{
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		int[] compiled = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
		if(compiled[0] == 0)
		{
			Log.e("Shader", GLES20.glGetShaderInfoLog(shader));
			GLES20.glDeleteShader(shader);
			return 0;
		}
		return shader;
	}

	private static int CreateProgram(String vertexsource, String fragmentsource)
	{
		int program = GLES20.glCreateProgram();
		int vs = LoadShader(GLES20.GL_VERTEX_SHADER, vertexsource);
		int fs = LoadShader(GLES20.GL_FRAGMENT_SHADER, fragmentsource);
		GLES20.glAttachShader(program, vs);
		GLES20.glAttachShader(program, fs);
		GLES20.glLinkProgram(program);
		GLES20.glDeleteShader(vs);
		GLES20.glDeleteShader(fs);
		return program;
	}
}
