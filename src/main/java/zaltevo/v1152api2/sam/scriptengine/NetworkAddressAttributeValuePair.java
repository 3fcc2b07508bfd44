package zaltevo.v1152api2.sam.scriptengine;

/**
 * A NetworkAddressAttributeValuePair object container is used by a CommandBlock object container to specify an IP address.
 */
public class NetworkAddressAttributeValuePair extends Attribute
{

    /**
     * The constructor for the NetworkAddressAttributeValuePair class.
     *  
     * @param type Defines the attribute type.
     * @param address IP address.
     * @param ipVX True if the address is an IPvx address.
     */
    public NetworkAddressAttributeValuePair(int type, String address, boolean ipVX)
    {
        super(type);
        m_NetworkAddress = address;
        m_IsIpvxAddress = ipVX;
    }

    /**
     * Gets the network address.
     * 
     * @return The IP address.
     */
    public String getNetworkAddress()
    {
        return m_NetworkAddress;
    }

    /**
     * If the address is an IPvx address.
     * 
     * @return True if IPVX
     */
    public boolean isIpvxAddress()
    {
        return m_IsIpvxAddress;
    }

    private String m_NetworkAddress;
    private boolean m_IsIpvxAddress;
}
