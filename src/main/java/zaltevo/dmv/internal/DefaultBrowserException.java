package zaltevo.dmv.internal;

/** Thrown when the browser that shows a storage array's web management cannot be started. */
public class DefaultBrowserException extends Exception
{
    private static final long serialVersionUID = 1L;

    public DefaultBrowserException(Throwable cause)
    {
        super(cause);
    }
}
