package zaltevo.v1084api04.sam.configuration.interfaces;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.Objects;

/**
 * This is a wrapper class for the data gathered through the Net Configuration
 * Wizard. It allows gathering of the data sets from each panel and comparing
 * previous or future data sets to determine if any changes occurred between
 * the configuration of two dialogs.
 *   
 */
public class NetConfigurationDataModel
{
  /* Even though some values may be rereived with get methods, keep consistent
   * model class fields */

  /** The Controller MAC Address of the Port. */
  protected String m_MacAddress;
  
  /** Is IPv4 enabled for the given port? */
  protected boolean m_EnabledIpv4 = true;

  /** Is configuration set to automatic (dhcp/bootp) for IPv4 */
  protected boolean m_IsAutomaticIpv4 = true;

  /** The IPv4 Address of the Port. */
  protected Inet4Address m_Ipv4Address;

  /** The IPV4 Subnet. */
  protected Inet4Address m_Ipv4Subnet;

  /** The IPv4 Router Address. */
  protected Inet4Address m_Ipv4Router;
  
  /** Is IPv6 enabled for the given port? */
  protected boolean m_EnabledIpv6 = true;

  /** Is configuration set to automatic (dhcp) for IPv6 */
  protected boolean m_IsAutomaticIpv6 = true;

  /** The IPV6 Local address of the port. */
  protected Inet6Address m_Ipv6Address;

  /** The IPV6 Routable address of the port. */
  protected Inet6Address m_Ipv6Routable;

  /** The IPV6 Router address of the port. */
  protected Inet6Address m_Ipv6Router;

  /** The controller name of the given port. */
  private String m_ControllerName;

  /** The port ID of the given port. */
  private String m_PortName;

  
  /**
   * Constructor.
   * 
   * @param controller The given controller of the port.
   * @param port The port number of the given port.
   */
  protected NetConfigurationDataModel(String controller, String port)
  {
    super();
    m_ControllerName = controller;
    m_PortName = port;

  }

  /**
   * Constructor; leaves all fields at their defaults.
   * 
   */
  protected NetConfigurationDataModel()
  {
    super();
  }

  /**
   * Obtain this port's MAC Address.
   * 
   * @return The value of the mac address of the port.
   */
  public String getMacAddress()
  {
    return m_MacAddress;
  }

  /**
   * Obtain this port's controller name.
   * 
   * @return The value of the controller of the port.
   */
  public String getControllerName()
  {
    return m_ControllerName;
  }

  /**
   * Obtain this port's port ID.
   * 
   * @return The value of the port ID of the port.
   */
  public String getPortName()
  {
    return m_PortName;
  }

  /**
   * Is the port value enabled for IPV4?
   * 
   * @return True if enabled for ipv4; False otherwise.
   */
  public boolean isIpv4Enabled()
  {
      return m_EnabledIpv4;
  }

  /**
   * Set the enabling for ipv4 configuration.
   * @param enabled True to enable ipv4 configuration; False otherwise.
   */
  public void setIpv4Enabled(boolean enabled)
  {
    m_EnabledIpv4 = enabled;
  }

  /**
   * Return whether or not the port is automatically configured by default.
   * 
   * @return that value of the port, enabled for automatic configuration or disabled
   *         for automatic configuration.
   */
  public boolean isAutomaticIpv4()
  {
    return m_IsAutomaticIpv4;
  }

  /**
   * Set the automatic configuration for ipv4.
   * @param auto True to set automatic; False to set manual configuration.
   */
  public void setAutomaticIpv4(boolean auto)
  {
    m_IsAutomaticIpv4 = auto;
  }

  /**
   * Obtain the IPv4 address value for the given port.
   * 
   * @return The value of the IPv4 address of the port.
   */
  public Inet4Address getIpv4Address()
  {
      return m_Ipv4Address;
  }

  /**
   * Set the ipv4 address of the given port.
   * @param ipv4Address The new Address of the port.
   */
  public void setIpv4Address(Inet4Address ipv4Address)
  {
    m_Ipv4Address = ipv4Address;
  }

  /**
   * Obtain this port's IPv4 subnet address mask.
   * 
   * @return The value of the IPv4 subnet mask address of the port.
   */
  public Inet4Address getIpv4Subnet()
  {
      return m_Ipv4Subnet;
  }

  /**
   * Set the ipv4 subnet address of the given port.
   * @param subnet The new subnet address of the port.
   */
  public void setIpv4Subnet(Inet4Address subnet)
  {
    m_Ipv4Subnet = subnet;
  }

  /**
   * Obtain this port's IPv4 Router address.
   * 
   * @return The value of the IPv4 Router address of the port.
   */
  public Inet4Address getIpv4Router()
  {
      return m_Ipv4Router;
  }

  /**
   * Set the ipv4 router address of the given port.
   * @param router The new router address of the port.
   */
  public void setIpv4Router(Inet4Address router)
  {
    m_Ipv4Router = router;
  }
  
  /**
   * Is the port value enabled for IPV6?
   * 
   * @return True if enabled for ipv6; False otherwise.
   */
  public boolean isIpv6Enabled()
  {
      return m_EnabledIpv6;
  }

  /**
   * Set the enabling for ipv6 configuration.
   * @param enabled True to enable ipv6 configuration; False otherwise.
   */
  public void setIpv6Enabled(boolean enabled)
  {
    m_EnabledIpv6 = enabled;
  }

  /**
   * Return whether or not the interface is automatically configured by default.
   * 
   * @return that value of the interface--enabled for automatic configuration or disabled
   *         for automatic configuration.
   */
  public boolean isAutomaticIpv6()
  {
    return m_IsAutomaticIpv6;
  }

  /**
   * Set the automatic configuration for ipv6.
   * @param auto True to set automatic; False to set manual configuration.
   */
  public void setAutomaticIpv6(boolean auto)
  {
    m_IsAutomaticIpv6 = auto;
  }

  /**
   * Obtain the Address of this port.
   * 
   * @return The value of the Ipv6 address of this port.
   */
  public Inet6Address getIpv6Address()
  {
    return m_Ipv6Address;
  }

  /**
   * Set the IPV6 local address.
   * @param address The new Address of the port.
   */
  public void setIpv6Address(Inet6Address address)
  {
    m_Ipv6Address = address;
  }

  /**
   * Obtain this port's IPv6 Routable address.
   * 
   * @return The value of the IPv6 routable address of this port.
   */
  public Inet6Address getIpv6Routable()
  {
    return m_Ipv6Routable;
  }

  /**
   * Set the IPV6 Routable address.
   * @param subnet The new Address of the port.
   */
  public void setIpv6Routable(Inet6Address subnet)
  {
    m_Ipv6Routable = subnet;
  }

  /**
   * IPv6 Router Address - The router of this controller's IPv6 settings
   * 
   * @return The value of the IPv6 Router address of this port.
   */
  public Inet6Address getIpv6Router()
  {
    return m_Ipv6Router;
  }

  /**
   * Set the IPV6 Router Address.
   * @param router The new Address of the port.
   */
  public void setIpv6Router(Inet6Address router)
  {
    this.m_Ipv6Router = router;
  }
  
  /**
   * Compare the data of this object with the data of another model object
   * to determine if they are the same.
   * 
   * @param oldData The model object of the old data to compare changes with.
   * @return True if the tab data has never changed; False otherwise.
   */
  public boolean equals(NetConfigurationDataModel oldData)
  {
    boolean noChanges;

    if ((this.m_EnabledIpv4 == oldData.isIpv4Enabled())
     && (this.m_EnabledIpv6 == oldData.isIpv6Enabled())
     && (this.m_IsAutomaticIpv4 == oldData.isAutomaticIpv4())
     && (this.m_IsAutomaticIpv6 == oldData.isAutomaticIpv6())
     && (Objects.equals(this.m_Ipv4Address, oldData.getIpv4Address()))
     && (Objects.equals(this.m_Ipv4Subnet, oldData.getIpv4Subnet()))
     && (Objects.equals(this.m_Ipv6Address, oldData.getIpv6Address()))
     && (Objects.equals(this.m_Ipv6Routable, oldData.getIpv6Routable())))
    {
      noChanges = true;
    }
    else
    {
      noChanges = false;
    }

    return noChanges;
  }
}
