/*
 * Logging contract that takes a message and an integer type, with error and info type constants.
 */
package zaltevo.shared;

@SuppressWarnings({"JavaDoc"})
public interface SystemLogger
{
    public static final int LOG_ERR = 3;
    public static final int LOG_INFO = 6;

    public abstract void log(String message, int logType);
}
