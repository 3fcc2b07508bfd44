package zaltevo.v1153api1.sam.scriptengine;

/**
 * <code>FeatureKeyDecoderException</code> is a class that will wrap an exception in the 
 * feature key decoder and/or feature key file encoder.
 *
 */
public class FeatureKeyDecoderException extends Exception
{
    /**
     * Constructs a <code>FeatureKeyDecoderException</code> with the specified detail message.
     * 
     * @param message The detail message.
     */
    public FeatureKeyDecoderException(String message)
    {
    	super(message);
    }

    /**
     * Constructs a <code>FeatureKeyDecoderException</code> with the specified detail message and cause.  Note that the 
     * detail message associated with <code>cause</code> is not automatically incorporated into this exception's detail message.
     * 
     * @param message The detail message.
     * @param cause   The cause, which is saved for later retrieval by the getCause() method (a null value is permitted, 
     *                and indicates that the cause is nonexistent or unknown).
     */
    public FeatureKeyDecoderException(String message, Throwable cause)
    {
    	super(message, cause);
    }
    
    /**
     * Constructs a <code>FeatureKeyDecoderException</code> with the specified cause and a detail message of 
     * <code>(cause==null ? null : cause.toString())</code>, which typically contains the class and detail message of the 
     * <code>cause</code>.  This constructor is useful for exceptions that are little more than wrappers for other 
     * <code>throwables</code>.
     *  
     * @param cause   The cause, which is saved for later retrieval by the getCause() method (a null value is permitted, 
     *                and indicates that the cause is nonexistent or unknown).
     */
    public FeatureKeyDecoderException(Throwable cause)
    {
    	super(cause);
    }
} // class FeatureKeyDecoderException.
