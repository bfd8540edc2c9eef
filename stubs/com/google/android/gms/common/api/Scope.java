// Stand-in for Google Play services' com.google.android.gms.common.api.Scope: an OAuth scope that a client asks for.
package com.google.android.gms.common.api;

public final class Scope {
	private final String mScopeUri;

	public Scope(String scopeUri) {
		mScopeUri = scopeUri;
	}

	@Override
	public String toString() {
		return mScopeUri;
	}
}
