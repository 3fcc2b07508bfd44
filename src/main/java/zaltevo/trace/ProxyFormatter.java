package zaltevo.trace;

import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;

/**
 * A formatter that hands each record to another formatter. The formatter it
 * stands for is named in the logging properties by the key
 * <code>zaltevo.trace.ProxyFormatter.formatter</code>; without that key (or if
 * the class named cannot be made) the trace formatter is used.
 */
public class ProxyFormatter extends Formatter
{
    private static final String FORMATTER_PROPERTY_KEY = ProxyFormatter.class.getName() + ".formatter";

    private final Formatter m_Formatter;

    public ProxyFormatter()
    {
        Formatter formatter = null;
        String className = LogManager.getLogManager().getProperty(FORMATTER_PROPERTY_KEY);
        if (className != null && !className.trim().isEmpty())
        {
            try
            {
                formatter = (Formatter) Class.forName(className.trim()).getDeclaredConstructor().newInstance();
            }
            catch (Exception e)
            {
                System.err.println("The formatter " + className + " could not be created, the trace formatter is used.");
            }
        }
        m_Formatter = (formatter != null) ? formatter : new Trace.TraceFormatter();
    }

    @Override
    public String format(LogRecord record)
    {
        return m_Formatter.format(record);
    }

    @Override
    public String getHead(Handler handler)
    {
        return m_Formatter.getHead(handler);
    }

    @Override
    public String getTail(Handler handler)
    {
        return m_Formatter.getTail(handler);
    }
}
