/*
 * Callback interface for a BaseProgressBar's numbered events, given the bar itself.
 */
package tools;

public interface BaseProgressBarListener {
	public void onBaseProgressBarEvent(BaseProgressBar bar, int event);
}
