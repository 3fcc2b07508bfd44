package zaltevo.v1153api1.sam.scriptengine;

/**
 * This class is used to correlate an address and its type with a data port.
 *
 */
public class NetworkAddressAttributeValuePair extends Attribute
{
    // This is either the IPv4, IPv6, or Device Path
    private String m_NetworkAddress;
    
    // Boolean representing network type.
    // True = ipv4 or ipv6
    // False = Device Path
    private boolean m_IsIpvxAddress;
    
    /**
     * Creates an network address object with its datatype.
     * 
     * @param attributeDatatype The attribute datatype.
     * @param networkAddress The network address.
     * @param isIpvxAddress Whether the address is an IPv4 or IPv6 address.
     */
    public NetworkAddressAttributeValuePair(int attributeDatatype, String networkAddress, 
    		boolean isIpvxAddress)
    {
        super(attributeDatatype);
        
        m_NetworkAddress = networkAddress;
        m_IsIpvxAddress = isIpvxAddress;
    }

    /**
     * Gets the network address.
     * 
     * @return network address.
     */
    public String getNetworkAddress()
    {
        return(m_NetworkAddress);
    }
    
    /**
     * Gets the network address type.
     * 
     * @return true for an IPv4 or IPv6 address, false for a device path.
     */
    public boolean isIpvxAddress()
    {
        return(m_IsIpvxAddress);
    }    
}
