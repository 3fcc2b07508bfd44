package zaltevo.v0912api01.sam.recoveryprofile;

import zaltevo.trace.Trace;

import java.text.DateFormat;
import java.util.Date;

/**
 * Exception raised by the recovery profile operations. The message is
 * prefixed with the current date and time.
 *
 */
public class RecoveryProfileException extends Exception {

    /**
     * Sentence terminator appended to the message.
     */
    private static final String DOT            = ".";

    /**
     * End of line character
     */
    private static final String EOL            = RecoveryProfileMgr.EOL;

    /**
     * Internal error message.
     */
    private static final String INTERNAL_ERROR = "Internal Error";

    /**
     * Create an default exception object.
     */
    public RecoveryProfileException() {
        this(RecoveryProfileException.INTERNAL_ERROR);

        if (Trace.isTracing(77)) {
            Trace.printStackTrace(77, this);
        } // if
    } // RecoveryProfileException()

    /**
     * Create an exception with the passed exception message.
     * 
     * @param e the internal exception.
     */
    public RecoveryProfileException(Exception e) {
        this(RecoveryProfileException.INTERNAL_ERROR + e.getMessage());
    } // RecoveryProfileException(Exception)

    /**
     * Create an exception with the passed string.
     * 
     * @param aString suggestive message to put into the exception.
     */
    public RecoveryProfileException(String aString) {
        super(DateFormat.getDateTimeInstance().format(new Date()) + RecoveryProfileException.EOL + "   " + aString
                + RecoveryProfileException.DOT + RecoveryProfileException.EOL);
    } // RecoveryProfileException(String)

} // class RecoveryProfileException
