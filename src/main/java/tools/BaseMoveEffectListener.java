/*
 * Callback interface for a move effect's numbered events, given the moved object.
 */
package tools;

import com.solmerex.base.BaseObject;

public interface BaseMoveEffectListener {
	public void OnBaseMoveEffectEvent(BaseObject object, int event);
}
