package zaltevo.v1030api12.sam.configuration.interfaces;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.Objects;

/**
 * Please note that this data model assumes that all DNS operations are automatic.  If this changes, 
 * the data model will need to be extended.
 * @see Inet4Address
 * @see Inet6Address
 */
public class NetConfigurationDataModel
{
	/** The controller name.  This is a convenience member variable. */
	private String m_ControllerName;

	/** The port name.  This is a convenience member variable. */
	private String m_PortName;

	/** Whether ipv4 is enabled */
	protected boolean m_EnabledIpv4 = true;

	/** Whether ip address configuration is automatic */
	protected boolean m_IsAutomaticIpv4 = true;

	/** The physical ethernet address */
	protected String m_MacAddress;

	/** The ip address */
	protected Inet4Address m_Ipv4Address;

	/** The subnet mask */
	protected Inet4Address m_Ipv4Subnet;

	/** The router address */
	protected Inet4Address m_Ipv4Router;

	/** Whether ipv6 is enabled */
	protected boolean m_EnabledIpv6 = true;

	/** Whether ip address configuration is automatic */
	protected boolean m_IsAutomaticIpv6 = true;

	/** The IPv6 address. */
	protected Inet6Address m_Ipv6Address;

	/** The routable IPv6 address. */
	protected Inet6Address m_Ipv6Routable;

	/** The address to the router. */
	protected Inet6Address m_Ipv6Router;

	/**
	 * Constructor with parameters.
	 * @param controllerName The name of the controller whose configuration is being displayed.
	 * @param portName The controller's port whose configuration is being displayed.
	 */
	protected NetConfigurationDataModel(String controllerName, String portName)
	{
		m_ControllerName = controllerName;
		m_PortName = portName;
	}
	
	/**
	 * Empty constructor.
	 */
	protected NetConfigurationDataModel()
	{
		super();
	}

	public String getMacAddress()
	{
		return m_MacAddress;
	}
	
	public String getControllerName()
	{
		return m_ControllerName;
	}
	
	public String getPortName()
	{
		return m_PortName;
	}
	
	//----- Ipv4 configuration ------
	
	public boolean isIpv4Enabled()
	{
		return m_EnabledIpv4;
	}

	public void setIpv4Enabled(boolean enabled)
	{
		m_EnabledIpv4 = enabled;
	}
	
	public boolean isAutomaticIpv4()
	{
		return m_IsAutomaticIpv4;
	}

	public void setAutomaticIpv4(boolean automatic)
	{
		m_IsAutomaticIpv4 = automatic;
	}
	public Inet4Address getIpv4Address()
	{
		return m_Ipv4Address;
	}

	public void setIpv4Address(Inet4Address address)
	{
		m_Ipv4Address = address;
	}
	
	public Inet4Address getIpv4Subnet()
	{
		return m_Ipv4Subnet;
	}

	public void setIpv4Subnet(Inet4Address subnet)
	{
		m_Ipv4Subnet = subnet;
	}
	public Inet4Address getIpv4Router()
	{
		return m_Ipv4Router;
	}

	public void setIpv4Router(Inet4Address router)
	{
		m_Ipv4Router = router;
	}
	
	//----- Ipv6 configuration ------
	
	public boolean isIpv6Enabled()
	{
		return m_EnabledIpv6;
	}

	public void setIpv6Enabled(boolean enabled)
	{
		m_EnabledIpv6 = enabled;
	}
	
	public boolean isAutomaticIpv6()
	{
		return m_IsAutomaticIpv6;
	}

	public void setAutomaticIpv6(boolean automatic)
	{
		m_IsAutomaticIpv6 = automatic;
	}
	public Inet6Address getIpv6Address()
	{
		return m_Ipv6Address;
	}

	public void setIpv6Address(Inet6Address address)
	{
		m_Ipv6Address = address;
	}
	
	public Inet6Address getIpv6Routable()
	{
		return m_Ipv6Routable;
	}

	public void setIpv6Routable(Inet6Address routable)
	{
		m_Ipv6Routable = routable;
	}
	
	public Inet6Address getIpv6Router()
	{
		return m_Ipv6Router;
	}

	public void setIpv6Router(Inet6Address router)
	{
		m_Ipv6Router = router;
	}

	/**
	 * Compares this data model to the one passed as a parameter.
	 * Router addresses are not compared.
	 * @param model The model to compare to.
	 * @return <code>true</code> if
	 * <br> the models have the same Ipv4, Ipv6 and auto-configuration enable/disable settings
	 * and if
	 * <br> the Ipv4 addresses and subnets and the Ipv6 addresses and routable addresses are the same.
	 */
	public boolean equals(final NetConfigurationDataModel model)
	{
		if (m_EnabledIpv4 == model.isIpv4Enabled() &&
				 m_EnabledIpv6 == model.isIpv6Enabled() &&
				 m_IsAutomaticIpv4 == model.isAutomaticIpv4() &&
				 m_IsAutomaticIpv6 == model.isAutomaticIpv6() &&
				 Objects.equals(m_Ipv4Address, model.getIpv4Address()) &&
				 Objects.equals(m_Ipv4Subnet, model.getIpv4Subnet()) &&
				 Objects.equals(m_Ipv6Address, model.getIpv6Address()) &&
				 Objects.equals(m_Ipv6Routable, model.getIpv6Routable()))
			return true;

		return false;
	}
}
