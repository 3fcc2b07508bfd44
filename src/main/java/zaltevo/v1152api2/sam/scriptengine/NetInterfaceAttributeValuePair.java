package zaltevo.v1152api2.sam.scriptengine;

/**
 * A NetInterfaceAttributeValuePair object container is used by a CommandBlock object container to specify a network interface address to set.
 *
 */
public class NetInterfaceAttributeValuePair extends Attribute
{
    /**  
     * NetInterfaceAttributeValuePair class constructor.
     *
     */
    public NetInterfaceAttributeValuePair()
    {
        super();
    }

    /**
     * The constructor for the NetInterfaceAttributeValuePair class.
     * 
     * @param type Defines the attribute type.
     */
    public NetInterfaceAttributeValuePair(int type)
    {
        super(type);
    }
    
    /**
     * The constructor for the NetInterfaceAttributeValuePair class.
     * 
     * @param type Defines the attribute type.
     * @param port The port number.
     * @param ipAddress The IP address.
     */
    public NetInterfaceAttributeValuePair(int type, int port, String ipAddress)
    {
        this.setAttributeType(type);
        m_Port = port;
        m_Data = ipAddress;
    }
    
    /**
     * Sets the port.
     * 
     * @param port The port number.
     */    
    public void setPort(int port)
    {
        m_Port = port;
    }

    /**
     * Gets the port.
     * 
     * @return The port number.
     */    
    public int getPort()
    {
        return m_Port;
    }

    /**
     * Sets the data.
     * 
     * @param ipAddress The IP address.
     */    
    public void setData(String ipAddress)
    {
        m_Data = ipAddress;
    }

    /**
     * Gets the data.
     * 
     * @return The IP address.
     */    
    public String getData()
    {
        return m_Data;
    }    

    // Class variables
    private int m_Port = 0;
    private String m_Data = null;
}
