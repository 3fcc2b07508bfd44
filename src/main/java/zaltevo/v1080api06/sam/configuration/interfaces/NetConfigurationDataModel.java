package zaltevo.v1080api06.sam.configuration.interfaces;

import java.net.Inet4Address;
import java.net.Inet6Address;

/** Class that represents the data in the NIC configuration boxes. */
public class NetConfigurationDataModel
{
	/** The MAC address. */
	protected String m_MacAddress;
    
    /** IPv4 enabled flag. */
    protected boolean m_EnabledIpv4 = true;
	/** IPv4 automatic flag. */
	protected boolean m_IsAutomaticIpv4 = true;
	/** IPv4 address. */
	protected Inet4Address m_Ipv4Address;
	/** IPv4 subnet mask. */
	protected Inet4Address m_Ipv4Subnet;
	/** IPv4 gateway. */
	protected Inet4Address m_Ipv4Router;
	
    /** IPv6 enabled flag. */
	protected boolean m_EnabledIpv6 = true;
	/** IPv6 automatic flag. */
	protected boolean m_IsAutomaticIpv6 = true;
	/** IPv6 address. */
	protected Inet6Address m_Ipv6Address;
	/** IPv6 routable address. */
	protected Inet6Address m_Ipv6Routable;
	/** IPv6 router address. */
	protected Inet6Address m_Ipv6Router;
	
	/** The controller name of where the NIC is located. */
	private String m_ControllerName;
	/** The NIC name within the controller. */
	private String m_PortName;
	
	/**
	 * Constructor.
	 * @param controllerName  the controller name associated with the NIC
	 * @param portName  the name of the NIC
	 */
	protected NetConfigurationDataModel(String controllerName, String portName)
	{
		m_ControllerName = controllerName;
		m_PortName = portName;
	}
	
	/** Default constructor. */
	protected NetConfigurationDataModel()
	{
		// Do nothing
	}
	
	/**
	 * Returns the MAC address.
	 */  
	public String getMacAddress()
	{
		return m_MacAddress;
	}
	
	/** Returns the controller name associated with the NIC. */
	public String getControllerName()
	{
		return m_ControllerName;
	}
	
	/** Returns the NIC name. */
	public String getPortName()
	{
		return m_PortName;
	}
	
	/** Returns the IPv4 enabled flag. */
	public boolean isIpv4Enabled()
	{
	    return m_EnabledIpv4;
    }
    
    /**
     * Sets the IPv4 enabled flag.
     * @param enabled  true if IPv4 is enabled
     */
    public void setIpv4Enabled(boolean enabled)
    {
        m_EnabledIpv4 = enabled;
    }
    
	/**
	 * Returns the IPv4 Automatic flag.
	 */  
	public boolean isAutomaticIpv4()
	{
		return m_IsAutomaticIpv4;
	}
	
	/**
	 * Sets the IPv4 Automatic flag.
	 */  
	public void setAutomaticIpv4(boolean automatic)
	{
		m_IsAutomaticIpv4 = automatic;		
	}

	/**
	 * Returns the IPv4 host address as an Inet4Address.
	 */  
	public Inet4Address getIpv4Address()
	{
		return m_Ipv4Address;
	}
	
	/**
	 * Sets the IPv4 host address.
	 */  
	public void setIpv4Address(Inet4Address address)
	{
		m_Ipv4Address = address;
	}

	/**
	 * Returns the IPv4 subnet mask as an Inet4Address.
	 */  
	public Inet4Address getIpv4Subnet()
	{
		return m_Ipv4Subnet;
	}
	
	/**
	 * Sets the IPv4 subnet mask.
	 */  
	public void setIpv4Subnet(Inet4Address subnet)
	{
		m_Ipv4Subnet = subnet;
	}

	/**
	 * Returns the IPv4 gateway as an Inet4Address.
	 */  
	public Inet4Address getIpv4Router()
	{
		return m_Ipv4Router;
	}
	
	/**
	 * Sets the IPv4 gateway.
	 */  
	public void setIpv4Router(Inet4Address router)
	{
		m_Ipv4Router = router;
	}

    /** 
     * Returns the IPv6 enabled flag. 
     */
    public boolean isIpv6Enabled()
    {
        return m_EnabledIpv6;
    }
    
    /**
     * Sets the IPv6 enabled flag. 
     * @param enabled  true if IPv6 is enabled
     */
    public void setIpv6Enabled(boolean enabled)
    {
        m_EnabledIpv6 = enabled;
    }
	
	/**
	 * Returns the IPv6 Automatic flag.
	 */  
	public boolean isAutomaticIpv6()
	{
		return m_IsAutomaticIpv6;
	}
	
	/**
	 * Sets the IPv6 Automatic flag.
	 */  
	public void setAutomaticIpv6(boolean automatic)
	{
		m_IsAutomaticIpv6 = automatic;		
	}

	/**
	 * Returns the IPv6 host address as an Inet6Address.
	 */  
	public Inet6Address getIpv6Address()
	{
		return m_Ipv6Address;
	}
	
	/**
	 * Sets the IPv6 host address.
	 */  
	public void setIpv6Address(Inet6Address address)
	{
		m_Ipv6Address = address;
	}

	/**
	 * Returns the IPv6 routable address as an Inet6Address.
	 */  
	public Inet6Address getIpv6Routable()
	{
		return m_Ipv6Routable;
	}
	
	/**
	 * Sets the IPv6 routable address.
	 */  
	public void setIpv6Routable(Inet6Address routable)
	{
		m_Ipv6Routable = routable;
	}

	/**
	 * Returns the IPv6 router address as an Inet6Address.
	 */  
	public Inet6Address getIpv6Router()
	{
		return m_Ipv6Router;
	}
	
	/**
	 * Sets the IPv6 router address.
	 */  
	public void setIpv6Router(Inet6Address router)
	{
		m_Ipv6Router = router;
	}
	
	/**
	 * Compares this object value to the other.  Returns true if the enabled and
	 * automatic flags, the host addresses, the IPv4 subnet mask and the IPv6
	 * routable address are equal.  The MAC address and the routers are not compared.
	 * 
	 * @param other  the object to test equality with
	 */
	public boolean equals(NetConfigurationDataModel other)
	{
		if(m_EnabledIpv4 == other.isIpv4Enabled() && m_EnabledIpv6 == other.isIpv6Enabled()
		   && m_IsAutomaticIpv4 == other.isAutomaticIpv4() && m_IsAutomaticIpv6 == other.isAutomaticIpv6()
		   && m_Ipv4Address.equals(other.getIpv4Address()) && m_Ipv4Subnet.equals(other.getIpv4Subnet())
		   && m_Ipv6Address.equals(other.getIpv6Address()) && m_Ipv6Routable.equals(other.getIpv6Routable()))
		{
			return true;
		}
		return false;
	}
}
