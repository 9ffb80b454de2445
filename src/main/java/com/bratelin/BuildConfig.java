package com.bratelin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
