package zaltevo.v1010api33.sam.configuration.interfaces;

import zaltevo.v1010api33.sam.util.SamUtilities;
import zaltevo.v1010api33.symbol.EthernetInterface;

/**
 *	Holds the network configuration of a controller port, keeping both the
 *  current values and the values originally read from the controller.
 */

public class NetConfigurationDataModel
{

    private	int m_OrigIpAddress;
    private	String m_ControllerName;
    private	String m_DNSNetworkHostName;
    private	int m_Gateway;
    private	String m_GatewayString;
    private	boolean	m_BootpEnabledFlag;
    private	boolean m_OrigBootpEnabledFlag;
    private	String m_InterfaceName;
    private	int	m_IpAddress;
    private	String m_IpAddressString;
    private	String m_MacAddress;
    private	int	m_OrigGateway;
    private	String m_PortName;
    private	boolean	m_RloginEnabledFlag;
    private	int	m_OrigSubnetMask;
    private	int	m_SubnetMask;
    private	String m_SubnetMaskString;
    private	boolean m_OrigRloginEnabledFlag;


    // Constructor without network info
    protected NetConfigurationDataModel( String controllerName, String portName )
    {
        m_ControllerName = controllerName;
        m_PortName = portName;
    }

/**
	Constructor method.  This takes in the ethernet interface information
	and populates fields to keep track of current IP Address info and local
	network info. These fields are used by other methods in both this class and
	classes calling this class.
*/
    protected NetConfigurationDataModel( String controllerName, String portName, EthernetInterface interfaceInfo )
    {
	this( controllerName, portName );

        //Read network Information and remember the original values.
        m_DNSNetworkHostName = interfaceInfo.getAlias();
        m_MacAddress = SamUtilities.macAddressToString(interfaceInfo.getMacAddr());

        m_IpAddress = interfaceInfo.getIp();
        m_OrigIpAddress = m_IpAddress;
        m_IpAddressString = SamUtilities.ipAddressToString( m_OrigIpAddress );

        m_SubnetMask = interfaceInfo.getSubnetMask();
        m_OrigSubnetMask = m_SubnetMask;
        m_SubnetMaskString = SamUtilities.ipAddressToString( m_OrigSubnetMask );

        m_Gateway = interfaceInfo.getGatewayIp();
        m_OrigGateway = m_Gateway;
        m_GatewayString = SamUtilities.ipAddressToString( m_OrigGateway );

        m_BootpEnabledFlag = interfaceInfo.getBootpUsed();
        m_OrigBootpEnabledFlag = m_BootpEnabledFlag;

        m_InterfaceName = interfaceInfo.getInterfaceName();
        m_RloginEnabledFlag = interfaceInfo.getRloginEnabled();
        m_OrigRloginEnabledFlag = m_RloginEnabledFlag;
    }

/**
	Returns the current gateway address as a 4 byte <b>int</b>.
*/
    protected int getGateway()
    {
        return m_Gateway;
    }


    protected void setGateway( int gateway )
    {
        m_Gateway = gateway;
    }

/**
	Returns a <b>String</b> that represents the current gateway address.
	@return The current gateway address represented as a String.
*/
    protected String getGatewayString()
    {
      return m_GatewayString;
    }


/**
	Sets m_GatewayString to a String.
	@param gStr This specifies the gateway address in a String.
*/
    protected void setGatewayString( String gStr )
    {
      m_GatewayString = gStr;
    }


/**
	Returns the current IP address as an <b>int</b>.
	@return The current IP address represented as a four byte <b>int</b>.
*/
    protected int getIpAddress()
    {
        return m_IpAddress;
    }


/**
	Set the IP address.
	@param ipAddr The int value of the IP address.
*/
    protected void setIpAddress( int ipAddr )
    {
        m_IpAddress = ipAddr;
    }


/**
	Returns a <b>String</b> that represents the current IP address.
	@return The current IP address represented as a String.
*/
    protected String getIpAddressString()
    {
        return m_IpAddressString;
    }


/**
	Sets the IP address in the <b>String</b> representation.
	@param ipStr The string value of the IP address. 
*/
    protected void setIpAddressString( String ipStr )
    {
        m_IpAddressString = ipStr;
    }


/**
	Returns a 4 byte <b>int</b> that represents the current Subnet Mask.
*/
    protected int getSubnetMask()
    {
        return m_SubnetMask;
    }


/**
	Set the Subnet Mask.
	@param subMask The 4 byte int value of the Subnet Mask.
*/
    protected void setSubnetMask( int subMask )
    {
        m_SubnetMask = subMask ;
    }

/**
	Returns a <b>String</b> that represents the current Subnet Mask.
	@return The current Subnet Mask as a String.
*/
    protected String getSubnetMaskString()
    {
        return m_SubnetMaskString;
    }


/**
	This method sets the current Subnet Mask <b>String</b>.
	@param subStr The current Subnet Mask as a String.
*/
    protected void setSubnetMaskString( String subStr )
    {
        m_SubnetMaskString = subStr;
    }


/**
 * Returns the name of the current controller.
 */
    protected String getControllerName()
    {
        return m_ControllerName;
    }

/**
 * Returns the DNS/Network hostname.
 */
    protected String getDNSNetworkHostName()
    {
        return m_DNSNetworkHostName;
    }

/**
 * Returns the MAC Address associated with the current controller.
 */
    protected String getMacAddress()
    {
        return m_MacAddress;
    }

/**
 * Returns the originating gateway address.
 */
    protected int getOrigGateway()
    {
        return m_OrigGateway;
    }

/**
 * Returns the IP address from the controller before any changes were made to it.
 */
    protected int getOrigIpAddress()
    {
        return m_OrigIpAddress;
    }

/**
 * Returns the subnet mask from the controller before any changes were made to it.
 */
    protected int getOrigSubnetMask()
    {
        return m_OrigSubnetMask;
    }

/**
 * Returns the name of the current port.
 */
    protected String getPortName()
    {
        return m_PortName;
    }


/**
 * Returns whether Boot Protocol (BootP) is enabled.
 */
    protected boolean isBootpEnabledFlag()
    {
	    return m_BootpEnabledFlag;
    }

/**
 * Sets whether Boot Protocol (BootP) is enabled.
 */
    protected void setBootpEnabledFlag(boolean flag)
    {
	    m_BootpEnabledFlag = flag;
    }

/**
 * Returns whether Boot Protocol (BootP) is enabled in the controller before any changes were made to it.
 */
    protected boolean isOrigBootpEnabledFlag()
    {
        return m_OrigBootpEnabledFlag;
    }

/**
 * Returns whether controller Rlogin is enabled.
 */
    protected boolean isRloginEnabledFlag()
    {
	    return m_RloginEnabledFlag;
    }

/**
 * Sets whether controller Rlogin is enabled.
 */
    protected void setRloginEnabledFlag(boolean flag)
    {
	    m_RloginEnabledFlag = flag;
    }
/**
 * Returns the Network Interface name.
 */
    protected String getInterfaceName()
    {
        return m_InterfaceName;
    }

/**
 * Returns Whether Rlogin was enabled in the controller before any changes were made to it.
 */
    protected boolean isOrigRloginEnabledFlag()
    {
        return m_OrigRloginEnabledFlag;
    }

    protected void setMacAddress(byte [] macAddress)
    {
        m_MacAddress = SamUtilities.macAddressToString(macAddress);
    }

}
