package zaltevo.v1153api1.sam.recoveryprofile;

import zaltevo.trace.Trace;

import java.text.DateFormat;
import java.util.Date;

/**
 *  A class to represent a problem with the recovery profile.  The exception
 *  message should include details about the cause of the exception.
 */
public class RecoveryProfileException
        extends Exception
{
    private static final String DOT = ".";
    private static final String EOL =
    	zaltevo.v1153api1.sam.recoveryprofile.RecoveryProfileMgr.EOL;
    
    private static final String INTERNAL_ERROR = "Internal Error";

	/**
     * Format a RecoveryProfileException with a generic internal error message.
     */
    public RecoveryProfileException()
    {
        this( INTERNAL_ERROR );
        if( Trace.isTracing( 77 ))
        {
            Trace.printStackTrace( 77, this );
        }
    }
    
    /**
     * Format a RecoveryProfileException and include the given exception's error string.
     * @param e The exception that has been found during a recovery profile review.
     */
    public RecoveryProfileException( Exception e )
    {
        this( INTERNAL_ERROR + e.getMessage() );
    }
    
    /**
     * Format a RecoveryProfileException with a timestamped exception message.
     * @param errorString The major exception message string.
     */
    public RecoveryProfileException( String errorString )
    {
        super( DateFormat.getDateTimeInstance().format( new Date()) + EOL + "   " + 
        	errorString + DOT + EOL
        );
    }    
}
