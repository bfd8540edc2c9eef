/*
 * Callback interface whose one method receives a shader as an int.
 */
package com.solmerex.gl2d;

public interface Gl3dShaderListener
{
	public abstract void onUseShader(int shader);
}
