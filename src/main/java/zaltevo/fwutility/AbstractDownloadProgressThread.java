package zaltevo.fwutility;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A thread that downloads and/or activates controller firmware on one storage array; it
 * reports its progress to the listeners as property changes ("FW_DOWNLOAD_START",
 * "FW_ACTIVATION_COMPLETE", ...).
 */
public abstract class AbstractDownloadProgressThread extends Thread
{
    protected PropertyChangeSupport m_PropertyChangeSupport = new PropertyChangeSupport(this);

    /** The world wide name of the array the thread works on. */
    public abstract byte[] getArrayWWN();

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        m_PropertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        m_PropertyChangeSupport.removePropertyChangeListener(listener);
    }
}
