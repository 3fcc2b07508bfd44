package zaltevo.v1084api04.sam.scriptengine;

public class FeatureKeyDecoderException extends Exception
{
    /**
     * Construct a FeatureKeyDecoderException with the specified detail message.
     * 
     * @param message The detail message for this exception.
     */
    public FeatureKeyDecoderException(String message)
    {
        super(message);
    }

    /**
     * Construct a FeatureKeyDecoderException with the specified detail
     * message and root cause.
     * 
     * @param message The detail message for this exception.
     * @param cause The cause (which is saved for later retrieval by the
     * getCause() method). (A null value is permitted, and indicates that
     * the cause is nonexistent or unknown.)
     */
    public FeatureKeyDecoderException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Construct a FeatureKeyDecoderException with the specified cause.
     * 
     * @param cause The cause (which is saved for later retrieval by the
     * getCause() method). (A null value is permitted, and indicates that
     * the cause is nonexistent or unknown.)
     */
    public FeatureKeyDecoderException(Throwable cause)
    {
        super(cause);
    }
}
