package zaltevo.v1153api1.sam.configuration.interfaces;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.Objects;

/**
 * This class contains all of the information necessary to set the configuration
 *
 */
public class NetConfigurationDataModel
{
	 // Name of the controller
    private String m_ControllerName;
 
    // Name of the the port for this controller
    private String m_PortName;
    
    // The MAC address of this port
    protected String m_MacAddress;
    
    // The flag for IPv4 support enabled
    protected boolean m_EnabledIpv4 = true;
    
    // Flag determining whether the type of configuration is automatic.
    protected boolean m_IsAutomaticIpv4 = true;
    
	// The current IPv4 Configuration parameters
    protected Inet4Address m_Ipv4Address;
    protected Inet4Address m_Ipv4Subnet;
    protected Inet4Address m_Ipv4Router;
 
    // The flag for IPv6 support enabled
    protected boolean m_EnabledIpv6 = true;
    
    // Flag determining whether the type of configuration is automatic.
     protected boolean	m_IsAutomaticIpv6 = true;
     
	// The current IPv6 Configuration parameters
    protected Inet6Address m_Ipv6Address;
    protected Inet6Address m_Ipv6Routable;
    protected Inet6Address m_Ipv6Router;
	
	/**
	 * Creates the model for the given controller and port.
	 */
	protected NetConfigurationDataModel(String controllerName, String portName)
	{
	    m_ControllerName = controllerName;
	    m_PortName       = portName;
	}
	
	/**
	 * Default creator
	 */
	protected NetConfigurationDataModel()
	{    
	}
	
	/**
	 * Gets the MAC address of the port.
	 * @return the MAC address
	 */
	public String getMacAddress()
	{
		return m_MacAddress;
	}
	
	/**
	 * Get the controller name
	 * @return String
	 */
	public String getControllerName()
	{
	    return m_ControllerName;
	}
	
	/**
	 * Get the name of the port in the controller
	 * @return String
	 */
	public String getPortName()
	{
	    return m_PortName;
	}

	
	/**
	 * The flag indicating whether the IPv4 protocol is enabled for the controller
	 * @return boolean
	 */
	public boolean isIpv4Enabled() 
	{
		return m_EnabledIpv4;
	}
	
	/**
	 * Setter for the status of the ipv4 enabled flag
	 * @param b boolean
	 */
	public void setIpv4Enabled(boolean b) 
	{
		this.m_EnabledIpv4 = b;
	}
	
	/**
	 * This method will return a boolean which will indicate if the configured method is 
	 * auto configure.
	 * @return boolean
	 */
	public boolean isAutomaticIpv4() 
	{
		return m_IsAutomaticIpv4;
	}

	/**
	 * This method allows the user to modify the auto configuration setting.
	 * @param isAutoConfigured whether the configuration is automatic
	 */
	public void setAutomaticIpv4(boolean isAutoConfigured) 
	{
		m_IsAutomaticIpv4 = isAutoConfigured;
	}

	/**
	 * This method will return the current IPv4 address
	 * @return  the IPv4 address of port
	 */
    public Inet4Address getIpv4Address() 
    {
        return m_Ipv4Address;
    }
  	
  	/**
  	 * Sets the IPv4 address of the port
  	 * @param Ipv4Address
  	 */
    public void setIpv4Address(Inet4Address Ipv4Address) 
    {
        m_Ipv4Address = Ipv4Address;
    }
  	
  	/**
  	 * Gets the IPv4 Subnet/Netmask
  	 * @return the sub-net mask address
  	 */
    public Inet4Address getIpv4Subnet() 
    {
        return m_Ipv4Subnet;
    }
  	
  	/**
  	 * Sets the IPv4 address of the subnet
  	 * @param value
  	 */
    public void setIpv4Subnet(Inet4Address value) 
    {
        m_Ipv4Subnet = value;
    }
  	
  	/**
  	 * Gets the IPv4 address of the gateway
  	 * @return the gateway address of the port
  	 */
    public Inet4Address getIpv4Router() 
    {
        return m_Ipv4Router;
    }
  	
  	/**
  	 * Sets the IPv4 address of the gateway
  	 * @param gateway
  	 */
    public void setIpv4Router(Inet4Address gateway) 
    {
        m_Ipv4Router = gateway;
    }
	
	/**
	 * This method returns a boolean which indicates the enable/disable state of ipv6 support
	 * @return boolean
	 */
	public boolean isIpv6Enabled() 
	{
		return m_EnabledIpv6;
	}
	
	/**
	 * The setter method for the enable/disable state for the ipv6 
	 * @param b
	 */
	public void setIpv6Enabled(boolean b) 
	{
		this.m_EnabledIpv6 = b;
	}

	/**
	 * This method will return a boolean which will indicate if the configured method is 
	 * auto configure.
	 * @return boolean
	 */
	public boolean isAutomaticIpv6() 
	{
		return m_IsAutomaticIpv6;
	}

	
	/**
	 * This method allows the user to modify the auto configuration setting.
	 * @param isAutoConfigured whether the configuration is automatic
	 */
	public void setAutomaticIpv6(boolean isAutoConfigured) 
	{
		m_IsAutomaticIpv6 = isAutoConfigured;
	}

	/**
	 * This method will return the current ipv6 address
	 * @return  the ipv6 address of port
	 */
    public Inet6Address getIpv6Address() 
    {
        return m_Ipv6Address;
    }

  	/**
  	 * Setter that updates the ipv6 address value
  	 * @param inet6Address
  	 */
    public void setIpv6Address(Inet6Address inet6Address) 
    {
        m_Ipv6Address = inet6Address;
    }

	/**
	 * This method will return the current ipv6 routable address
	 * @return  the ipv6 routable address of port
	 */
    public Inet6Address getIpv6Routable() 
    {
        return m_Ipv6Routable;
    }

  	/**
  	 * Setter that updates the ipv6 routable address.
  	 * @param ipv6Routable
  	 */
    public void setIpv6Routable(Inet6Address ipv6Routable) 
    {
        m_Ipv6Routable = ipv6Routable;
    }

  	/**
  	 * Gets the IPv6 address of the gateway of the port
  	 * @return the gateway address of the port
  	 */
    public Inet6Address getIpv6Router() 
    {
        return m_Ipv6Router;
    }

  	/**
  	 * Updates the IPv6 address of the gateway of the port
  	 * @param ipv6Router
  	 */
    public void setIpv6Router(Inet6Address ipv6Router) 
    {
        m_Ipv6Router = ipv6Router;
    }
    
    public boolean equals(NetConfigurationDataModel that)
    {
    		if(this.m_EnabledIpv4        == that.isIpv4Enabled()   &&
    		         this.m_EnabledIpv6        == that.isIpv6Enabled()   &&
    		         this.m_IsAutomaticIpv4  == that.isAutomaticIpv4()  &&
    		         this.m_IsAutomaticIpv6  == that.isAutomaticIpv6() &&
    			      Objects.equals(this.m_Ipv4Address, that.getIpv4Address())   &&
    			      Objects.equals(this.m_Ipv4Subnet, that.getIpv4Subnet())     &&
    			      Objects.equals(this.m_Ipv6Address, that.getIpv6Address())   &&
    			      Objects.equals(this.m_Ipv6Routable, that.getIpv6Routable()))
    		{
    			          return true;
    		}			    	
    	 return false;
    }
}
