package com.qualatia.gunsimulator;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
