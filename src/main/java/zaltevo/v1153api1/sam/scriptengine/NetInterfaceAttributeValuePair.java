package zaltevo.v1153api1.sam.scriptengine;

/**
 *  express the attribute-value pair in the command as a port and a data string,
 * and a specific attribute value.   
 *
 */
public class NetInterfaceAttributeValuePair extends Attribute
{
    private int m_Port = 0;
    // This is either the IPv6 IP address or the device name
    private String m_Data = null;

    /**
     * Creates an ethernet attribute object without having set either
     * an attribute or value.
     */
    public NetInterfaceAttributeValuePair()
    {
        super();
    }

    /**
     * Creates an ethernet attribute object that has an attribute but no value.
     * 
     * @param attribute The attribute.
     */
    public NetInterfaceAttributeValuePair(int attribute)
    {
        super(attribute);
    }    

    /**
     * Creates an ethernet attribute object that has an attribute and value.
     * 
     * @param attribute The attribute.
     * @param port The ethernet port.
     * @param ipAddress The ip address.
     */
    public NetInterfaceAttributeValuePair(int attribute, int port, String ipAddress)
    {
    	// ipAddress refers to all network address, namely: IPv6 address, device name
        setAttributeType(attribute);
        m_Port = port;
        m_Data = ipAddress;
    }

    /**
     * Sets the port.
     * 
     * @param port The ethernet port.
     */
    public void setPort(int port)
    {
        m_Port = port;
    }

    /**
     * Gets the port.
     * 
     * @return the port.
     */
    public int getPort()
    {
        return(m_Port);
    }
    
    /**
     * Sets the ip address.
     * 
     * @param ipAddress The ip address.
     */
    public void setData(String ipAddress)
    {
        m_Data = ipAddress;
    }

    /**
     * Gets the ip address.
     * 
     * @return the ip address.
     */
    public String getData()
    {
        return(m_Data);
    }
}
