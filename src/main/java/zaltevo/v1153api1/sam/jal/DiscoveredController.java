/*
 * Holds what discovery found for one controller: its ref, the storage array identifier, and the
 * server addresses it can be reached at. One constructor wraps each InetAddress into a
 * SYMbolServerAddress in the same order, and the other takes an address array as given.
 * getIPAddresses unwraps them back into a new array.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.SAIdentifier;

import java.io.Serializable;
import java.net.InetAddress;

/**
 * Class representing a discovered controller.
 */
public class DiscoveredController implements Serializable {
    private SYMbolServerAddress[] m_ServerAddress;
    private ControllerRef m_ControllerRef;
    private SAIdentifier m_SaId;
    
    public DiscoveredController(ControllerRef controllerRef, SAIdentifier storageArrayIdentifier, InetAddress[] inetAddress) {
        m_ControllerRef = controllerRef;
        m_SaId = storageArrayIdentifier;
        SYMbolServerAddress[] addresses = new SYMbolServerAddress[inetAddress.length];
        for (int i = 0; i < inetAddress.length; i++) {
            addresses[i] =  new SYMbolServerAddress(inetAddress[i]);
        }
        m_ServerAddress = addresses;
    }
    
    public DiscoveredController(ControllerRef controllerRef, SAIdentifier storageArrayIdentifier, SYMbolServerAddress[] addresses) {
        m_ControllerRef = controllerRef;
        m_SaId = storageArrayIdentifier;
        // The array is kept as passed, not copied.
        m_ServerAddress = addresses;
    }
    
    public ControllerRef getControllerRef() {
        return m_ControllerRef;
    }
    
    public SAIdentifier getSaId() {
        return m_SaId;
    }
    
    public InetAddress[] getIPAddresses() {
        InetAddress[] addresses = new InetAddress[m_ServerAddress.length];
        for (int i = 0; i < m_ServerAddress.length; i++) {
            addresses[i] = m_ServerAddress[i].getInetAddress();
        }

        return addresses;
    }

    public SYMbolServerAddress[] getSYMbolServerAddresses() {
    	return m_ServerAddress;
    }
    
    /**
     * A controller counts as manageable only when at least one server address was found; an empty
     * array gives false.
     */
    public boolean isManageable() {
        boolean result = true;
        
        if (m_ServerAddress.length < 1)
            result = false;
        
        return result;
    }
}
