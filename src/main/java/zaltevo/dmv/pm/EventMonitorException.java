package zaltevo.dmv.pm;

/** Thrown when the persistent monitor cannot be started; carries a MONITOR_* code of {@link PMConstants}. */
public class EventMonitorException extends Exception
{
    private static final long serialVersionUID = 1L;

    private int m_ErrorCode;

    public EventMonitorException(int errorCode, Throwable cause)
    {
        super("Event monitor error " + errorCode, cause);
        m_ErrorCode = errorCode;
    }

    public int getErrorCode()
    {
        return m_ErrorCode;
    }
}
