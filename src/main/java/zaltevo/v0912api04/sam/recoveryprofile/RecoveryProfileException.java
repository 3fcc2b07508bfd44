package zaltevo.v0912api04.sam.recoveryprofile;

import zaltevo.trace.Trace;

import java.text.DateFormat;
import java.util.Date;

/**
 * This exception is the base exception of the recovery profile
 * package.
 *
 */
public class RecoveryProfileException extends Exception
{
    private static final String DOT = ".";
    private static final String EOL = RecoveryProfileMgr.EOL;  // end of line string.
    private static final String INTERNAL_ERROR = "Internal Error";

    /**
     * Ctor for when the module does not have an error message.
     *
     */
    public RecoveryProfileException() {
        this(INTERNAL_ERROR);

        if (Trace.isTracing(77))
            Trace.printStackTrace(77, this);
     }

    /**
     * Ctor for when the module is taking action on the wrapped exception
     *    instead of throwing it to the caller.
     *
     * @param e     The exception to wrap
     *
     */
    public RecoveryProfileException(Exception e) {
        this(INTERNAL_ERROR + e.getMessage());
    }

    /**
     * Ctor for when the module has decided that it needs to create an
     *     Exception and wrap in the API exception.
     *
     * @param errorString       error message, prefixed with the current date and time
     *
     */
    public RecoveryProfileException(String errorString) {
        super(
            DateFormat.getDateTimeInstance().format(new Date()) + EOL +
            "   " + errorString + DOT + EOL);
    }
}
