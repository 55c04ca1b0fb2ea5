package com.evderel.dvr.dvrcompanionapp;

/** What the Android build would generate; no Gradle here. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.evderel.dvr.dvrcompanionapp";
    public static final String VERSION_NAME = "1.0.3.0";
}
