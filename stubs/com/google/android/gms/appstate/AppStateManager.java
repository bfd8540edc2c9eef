// Stand-in for Google Play services' com.google.android.gms.appstate.AppStateManager: only the result types the code tests for (nothing issues an app-state request).
package com.google.android.gms.appstate;

import com.google.android.gms.common.api.Result;

public final class AppStateManager {
	public interface StateListResult extends Result {
		AppStateBuffer getStateBuffer();
	}

	public interface StateConflictResult extends Result {
	}

	public interface StateLoadedResult extends Result {
	}

	public interface StateResult extends Result {
		StateConflictResult getConflictResult();
		StateLoadedResult getLoadedResult();
	}
}
