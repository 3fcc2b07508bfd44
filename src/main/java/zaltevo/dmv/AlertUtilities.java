/*
 * Translates alert priorities to and from their English resource strings, builds a formatted alert
 * log message and maps alert priorities to system logger priorities. Each English lookup is
 * bracketed by Resource.lockForLocale and Resource.unlock around a single getString call. The
 * reverse conversion reuses the forward lookup, so both directions read the same resource keys.
 */
package zaltevo.dmv;

import zaltevo.shared.AlertInfoV4;
import zaltevo.shared.SystemLoggerV2;
import zaltevo.trace.Trace;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.logging.Level;

/**
 * Static helpers only; the private constructor stops instantiation.
 */
public class AlertUtilities
{
    private AlertUtilities()
    {
    }   // End private constructor

    public static String getAlertPriorityEnglishString(AlertInfoV4.AlertPriority priority)
    {
        Resource.lockForLocale(Locale.ENGLISH);
        // The key is ALERT_PRIORITY_ plus the enum name, so ERROR looks up ALERT_PRIORITY_ERROR; a
        // null priority throws NullPointerException from name().
        String priorityString = Resource.getString("ALERT_PRIORITY_" + priority.name());
        Resource.unlock();

        // An empty result means the key has no string; the assert fails only with assertions
        // enabled, otherwise a warning is traced and the ALERT_PRIORITY_UNKNOWN string is
        // returned.
        if(0 == priorityString.length())
        {
            assert(false);
            Trace.println(43, Level.WARNING,
                    "No string defined for alert priority {0}.", priority);
            Resource.lockForLocale(Locale.ENGLISH);
            priorityString = Resource.getString("ALERT_PRIORITY_UNKNOWN");
            Resource.unlock();
        }

        return priorityString;
    }   // End method getAlertPriorityEnglishString

    /**
     * Scans priorities in declaration order and returns the first whose English string matches
     * ignoring case, so "error" and "ERROR" match alike; returns null after a warning when none
     * match, including for null input.
     */
    public static AlertInfoV4.AlertPriority convertEnglishStringToAlertPriority(String priorityString)
    {
        AlertInfoV4.AlertPriority priority = null;
        for(AlertInfoV4.AlertPriority thisPriority : AlertInfoV4.AlertPriority.values())
        {
            String thisPriorityString = getAlertPriorityEnglishString(thisPriority);
            if(thisPriorityString.equalsIgnoreCase(priorityString))
            {
                priority = thisPriority;
                break;
            }   // End if these strings are equal
        }   // End for each priority
        if(null == priority)
        {
            Trace.println(43, Level.WARNING,
                    "Unable to convert priorityString \"{0}\" to alert priority.", priorityString);
        }

        return priority;
    }   // End method convertEnglishStringToAlertPriority

    public static String getAlertMessage(String name, String errorCode, AlertInfoV4.AlertPriority priority,
            String description)
    {
        String priorityString = getAlertPriorityEnglishString(priority);
        // The template receives name, error code, English priority and description as arguments
        // {0} to {3}; the template is fetched outside the English lock.
        return MessageFormat.format(Resource.getString("ALERT_LOG_STRING"), name, errorCode, priorityString,
                description);
    }   // End method getAlertMessage

    public static SystemLoggerV2.LogPriority getLogPriority(AlertInfoV4.AlertPriority alertPriority)
    {
        SystemLoggerV2.LogPriority logPriority;
        // Each case maps to the log priority of the same name; an unmatched value is traced and
        // becomes CRITICAL, and a null priority throws NullPointerException.
        switch(alertPriority)
        {
        case EMERGENCY:
            logPriority = SystemLoggerV2.LogPriority.EMERGENCY;
            break;
        case ALERT:
            logPriority = SystemLoggerV2.LogPriority.ALERT;
            break;
        case CRITICAL:
            logPriority = SystemLoggerV2.LogPriority.CRITICAL;
            break;
        case ERROR:
            logPriority = SystemLoggerV2.LogPriority.ERROR;
            break;
        case WARNING:
            logPriority = SystemLoggerV2.LogPriority.WARNING;
            break;
        case NOTICE:
            logPriority = SystemLoggerV2.LogPriority.NOTICE;
            break;
        case INFO:
            logPriority = SystemLoggerV2.LogPriority.INFO;
            break;
        case DEBUG:
            logPriority = SystemLoggerV2.LogPriority.DEBUG;
            break;
        default:
            Trace.println(46, Level.WARNING, "Unknown alert priority {0}.", alertPriority);
            logPriority = SystemLoggerV2.LogPriority.CRITICAL;
        }
        return logPriority;
    }
}   // End class AlertUtilities
