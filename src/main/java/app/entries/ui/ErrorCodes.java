package app.entries.ui;

/**
 * Status code of the last failed task, read by SilentFailureListener.
 */
public final class ErrorCodes {
    public static int statusCode;
}
