package com.brinenex.cmcapps;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
