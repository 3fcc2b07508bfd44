/*
 * Extends SYMbolClient so that each client also keeps its own PropertyChangeSupport, letting
 * callers register and remove property change listeners on it. A static factory, built on first
 * request and then reused, creates instances of this class for discovered controllers.
 * createConnection passes straight through to the superclass.
 */
package zaltevo.v1153api1.fwutility;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.sam.jal.DiscoveredController;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.SYMbolClient;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.SYMbolAPIClientV1;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.net.InetAddress;

/**
 * SYMbol client that accepts property change listeners.
 */
public class CFWSYMbolClient extends SYMbolClient
{
    /** Name of the host management class property. */
    public static final String MANAGEMENT_CLASS_PROPERTY = "ManagementClass";

    /** Factory to create a SYMbolClient. */
    private static SYMbolClient.Factory m_Factory = null;

    /** Notifies property listeners that a property has changed. */
    private PropertyChangeSupport m_PropertyChangeSupport = new PropertyChangeSupport(this);

    public CFWSYMbolClient(DiscoveredController controller)
    {
        super(controller);
    }

    public void addPropertyChangeListener(PropertyChangeListener newListener)
    {
        m_PropertyChangeSupport.addPropertyChangeListener(newListener);
    }

    public void addPropertyChangeListener(String property, PropertyChangeListener newListener)
    {
        // Listeners added with a property name, such as MANAGEMENT_CLASS_PROPERTY, are notified
        // only for that property, while the unnamed overload receives every change.
        m_PropertyChangeSupport.addPropertyChangeListener(property, newListener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        // This removes only listeners added without a property name; a listener registered under a
        // name must be removed with the named overload.
        m_PropertyChangeSupport.removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(String property, PropertyChangeListener listener)
    {
        m_PropertyChangeSupport.removePropertyChangeListener(property, listener);
    }

    public static SYMbolClient.Factory getFactory()
    {
        // The first call builds the factory and stores it in the static field, and later calls
        // return that same instance.
        if (m_Factory != null)
            return m_Factory;

        m_Factory = new SYMbolClient.Factory()
        {
            public SYMbolClient createClient(DiscoveredController controller)
            {
                // Each call yields a new client bound to the given controller.
                return new CFWSYMbolClient(controller);
            }
        };

        return m_Factory;
    }

    protected SYMbolAPIClientV1 createConnection(
        InetAddress address, SAData saData)
            throws RPCError, IOException, ManagementOperationFailedException
    {
        // Any RPCError, IOException or ManagementOperationFailedException from the superclass
        // reaches the caller unchanged.
        return super.createConnection(address, saData);
    }

}
