/*
 * Callback interface told, with the box, that a BaseAlarmBox's time is over.
 */
package tools;

public interface BaseAlarmBoxListener {
	public void OnAlarmBoxTimeOver(BaseAlarmBox box);
}
