package zaltevo.v0912api02.sam.recoveryprofile;

import zaltevo.trace.Trace;

import java.text.DateFormat;
import java.util.Date;

/**
 * Class for reporting exceptions thrown by the Storage Array Management Recovery Profile
 */
public class RecoveryProfileException extends Exception 
{
    // Static private's
    private static final String DOT = ".";
    private static final String EOL = RecoveryProfileMgr.EOL;

	// non-localized constants
	private static final String INTERNAL_ERROR = "Internal Error";

	/**
	 * Construct with no specific error message, reports only as "Internal Error"
	 */
	public RecoveryProfileException () {
		this( INTERNAL_ERROR );

        // print stack trace if tracing enabled
	    if(Trace.isTracing(77))
            Trace.printStackTrace( 77, this );
	}

    /**
     * Construct with a previously generated Exception, using its message as a
     * suffix for the base "Internal Error" message
     * 
     * @param     theException   Exception whose message is used after base error message
     */
    public RecoveryProfileException (Exception theException) {
        this( INTERNAL_ERROR + theException.getMessage() );
    }

	/**
	 * Construct with general error message
	 * 
	 * @param     theStr   Error message to be logged
	 */
	public RecoveryProfileException (String theStr) {
		// message is prefixed with the current date and time
		super( DateFormat.getDateTimeInstance().format(new Date()) + EOL + "   " + theStr + DOT + EOL);
	}

} // end RecoveryProfileException class
