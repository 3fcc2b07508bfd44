package zaltevo.v1152api2.sam.scriptengine;

public class FeatureKeyDecoderException extends Exception
{
    /**
     * FeatureKeyDecoderException constructor
     *
     * @param message The error message.
     */
    public FeatureKeyDecoderException(String message)
    {
        super(message);
    }
    
    /**
     * FeatureKeyDecoderException constructor
     *
     * @param message The error message.
     * @param cause The underlying cause.
     */
    public FeatureKeyDecoderException(String message, Throwable cause)
    {
        super(message, cause);
    }    
    
    /**
     * FeatureKeyDecoderException constructor
     *
     * @param cause The underlying cause.
     */
    public FeatureKeyDecoderException(Throwable cause)
    {
        super(cause);
    }
}
