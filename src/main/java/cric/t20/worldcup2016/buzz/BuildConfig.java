package cric.t20.worldcup2016.buzz;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
