package gui;

/**
 * The trial count and the registration check.
 * The maker's registration key scheme is not part of this code and can't be had:
 * testRegistration is a stand-in that refuses every key, so no copy is ever registered.
 */
public final class Security {

    /**
     * The starts allowed before the registration dialog no longer closes
     */
    public static final int MAX_TRIALS = 20;
    /* Counted once a start, when the class is first used */
    private static final int TRIALS = Config.getTrials() + 1;

    static {
        Config.setTrials(TRIALS);
    }

    public static String getHomepage() {
        return "http://www.example.com/";
    }

    public static int getTrials() {
        return TRIALS;
    }

    public static String getVersion() {
        return "1.0";
    }

    public static boolean isOutOfTrials() {
        return getTrials() > MAX_TRIALS;
    }

    /**
     * The stand-in check accepts no key, so no registration is ever accepted
     */
    public static boolean isRegistered() {
        return false;
    }

    /**
     * Stand-in for the maker's key check: refuses every key, empty ones included
     */
    public static void testRegistration(String user, String key) throws Exception {
        throw new Exception("Registration refused: this build has no key check and accepts no key");
    }
}
