package gui;

/**
 * Reports the errors that the user interface does not stop on
 */
public final class Errors {

    public static void reportError(Exception e) {
        e.printStackTrace();
    }
}
