package com.syvatec.wordsearch;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
