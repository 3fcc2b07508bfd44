package zaltevo.fwutility;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A thread that checks whether a storage array is fit for a controller firmware upgrade.
 * A version's device coupler supplies the checks; each finding is reported to the listeners
 * as a property change named after it ("ArrayIsUnresponsive", "DriveFailed", ...).
 */
public abstract class AbstractCheckConditionsThread extends Thread
{
    /** PREFLIGHT checks before a download, UPGRADE checks for a given new firmware version. */
    public enum CheckType { PREFLIGHT, UPGRADE }

    protected PropertyChangeSupport m_PropertyChangeSupport = new PropertyChangeSupport(this);

    /** Which checks to run. */
    protected Configuration m_Configuration;

    protected AbstractCheckConditionsThread(Configuration configuration)
    {
        m_Configuration = configuration;
    }

    public Configuration getConfiguration()
    {
        return m_Configuration;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        m_PropertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        m_PropertyChangeSupport.removePropertyChangeListener(listener);
    }
}
