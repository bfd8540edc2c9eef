package com.alrevio.aceoftennis;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
