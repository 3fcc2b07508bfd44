package zaltevo.v1084api04.sam.jal;

import zaltevo.v1084api04.symbol.ControllerRef;
import zaltevo.v1084api04.symbol.SAIdentifier;

import java.io.Serializable;
import java.net.InetAddress;

/** 
 * A "Discovered Controller" is a thin wrapper around the results that you get from
 * either a broadcast or directed discovery call.  The information contained
 * in this object comes directly from a controller.
 * <p>
 * Discovered Controllers hold the controller reference, the storage array identifier
 * and the list of addresses of the controller.
 */
public class DiscoveredController implements Serializable
{
    private SYMbolServerAddress[] m_ServerAddress;
    private ControllerRef m_ControllerRef;
    private SAIdentifier m_SaId;
    
    /**
     * Constructs a DiscoveredController
     *
     * @param controllerRef ControllerRef
     * @param saId SAIdentifier
     * @param ipAddresses InetAddress[]
     */
    public DiscoveredController(ControllerRef controllerRef,
            SAIdentifier saId,
            InetAddress[] ipAddresses)
    {
        m_ControllerRef = controllerRef;
        m_SaId = saId;

        SYMbolServerAddress[] serverAddresses = new SYMbolServerAddress[ipAddresses.length];
        for (int x = 0; x < ipAddresses.length; x++)
        {
            serverAddresses[x] = new SYMbolServerAddress(ipAddresses[x] );
        }

        m_ServerAddress = serverAddresses;
    }
    
    /**
     * DiscoveredController
     *
     * @param controllerRef ControllerRef
     * @param saId SAIdentifier
     * @param serverAddresses SYMbolServerAddress[]
     */
    public DiscoveredController(ControllerRef controllerRef,
            SAIdentifier saId, 
            SYMbolServerAddress serverAddresses[])
    {
        m_ControllerRef = controllerRef;
        m_SaId = saId;
        m_ServerAddress = serverAddresses;
    }

    /** Gets the DiscoveredController's controller reference.
     * @return a ControllerRef.
     */
    public ControllerRef getControllerRef()
    { return m_ControllerRef; }
    /** Gets the DiscoveredController's storage array ID reference.
     * @return a SAIdentifier.  This identifies the storage array that this controller manages.
     */
    public SAIdentifier getSaId()
    { return m_SaId; }
    /** Gets the DiscoveredController's IP Addresses.
     * This function returns all the known IP Addresses as an array.
     * @return InetAddress array of addresses
     */
    public InetAddress[] getIPAddresses()
    { 
        InetAddress[] addresses = new InetAddress[m_ServerAddress.length];
        for (int w = 0; w < m_ServerAddress.length; w++)
        {
            addresses[w] = m_ServerAddress[w].getInetAddress();
        }
        return addresses;
    }

    /** Gets the DiscoveredController's SYMbol server addresses.
     * @return SYMbolServerAddress array.
     */
    public SYMbolServerAddress[] getSYMbolServerAddresses()
    { 
        return m_ServerAddress;
    }
    
    /**
     * Whether or not the DiscoveryController is manageable (That is, can we speak to it?).
     * If device is not manageable, then it is not possible to commuicate with this controller,
     * and, at present, it is not possible to discover that which caused this condition.
     * It is possible to have a Discovered Controller with no I.P. addresses, so this method
     * should be called first.
     * <P>
     * So, if isManageable() returns false, then getSYMbolServerAddresses() and getIPAddresses() return
     * empty arrays.
     * @return true if this device is manageable by JAL.  Returns false if no IP addresses are found.
     */
    public boolean isManageable()
    {
        boolean ret = true;
        if (m_ServerAddress.length < 1)
        {
            ret = false;
        }
        return ret;
    }
}
