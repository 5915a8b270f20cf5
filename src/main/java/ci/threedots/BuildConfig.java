package ci.threedots;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
