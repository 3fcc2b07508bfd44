package zaltevo.dmv.phonehome;

/** Thrown when the AutoSupport proxy (given directly or by a proxy auto-config file) cannot be used. */
public class ProxyAutoConfigException extends Exception
{
    private static final long serialVersionUID = 1L;

    public ProxyAutoConfigException(String message)
    {
        super(message);
    }

    public ProxyAutoConfigException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
