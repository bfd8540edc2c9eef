/*
 * Callback interface given the BaseTag and a tag index within it.
 */
package tools;

public interface BaseTagListener {
	public void OnTag(BaseTag tag, int tagIndex);
}
