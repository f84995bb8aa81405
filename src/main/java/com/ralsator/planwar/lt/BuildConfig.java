package com.ralsator.planwar.lt;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
