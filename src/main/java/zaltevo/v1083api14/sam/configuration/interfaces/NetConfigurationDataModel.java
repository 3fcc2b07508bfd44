package zaltevo.v1083api14.sam.configuration.interfaces;

import java.net.Inet4Address;
import java.net.Inet6Address;

/**
 * Parent class for Network Configuration Dialog data models.
 */
public class NetConfigurationDataModel
{
  /**
   * Save the MAC address of the target interface.
   */
  protected String m_MacAddress;

  /**
   * The controller which posessed the interface.
   */
  private String m_ControllerName;

  /**
   * The port that the data applies to.
   */
  private String m_PortName;

  /**
   * The flag indicating that ipv4 is enabled on the port.
   */
  protected boolean m_EnabledIpv4 = true;

  /**
   * The flag indicating that the ipv4 address should be set via dhcp.
   */
  protected boolean m_IsAutomaticIpv4 = true;

  /**
   * The static IPv4 address for the port.
   */
  protected Inet4Address m_Ipv4Address;

  /**
   * The subnet mask for the IPv4 port.
   */
  protected Inet4Address m_Ipv4Subnet;

  /**
   * The gateway address for the IPv4 port.
   */
  protected Inet4Address m_Ipv4Router;

  /**
   * The flag indicating that ipv6 is enabled on the port.
   */
  protected boolean m_EnabledIpv6 = true;

  /**
   * The flag indicating that the ipv6 address should be set via automatically.
   */
  protected boolean m_IsAutomaticIpv6 = true;

  /**
   * The static IPv6 address for the port.
   */
  protected Inet6Address m_Ipv6Address;

  /**
   * The primary/routable address for the IPv6 port.
   */
  protected Inet6Address m_Ipv6Routable;

  /**
   * The gateway address for the IPv6 port.
   */
  protected Inet6Address m_Ipv6Router;

  /**
   * Constructor which saves several data members.  NOTE: Do not call this constructor directly!  It is protected so
   * that it can only be accessible from child classes.
   *
   * @param controllerName The controller name of the potentially changed port.
   * @param portID         The port ID of the potentially changed port.
   */
  protected NetConfigurationDataModel(String controllerName, String portID)
  {
    m_ControllerName = controllerName;
    m_PortName = portID;
  }

  /**
   * Constructor which gives child classes a way to super() themselves.
   */
  protected NetConfigurationDataModel()
  {
    return;
  }

  /**
   * Fetch the MAC address.
   *
   * @return A string representation of the MAC address.
   */
  public String getMacAddress()
  {
    return m_MacAddress;
  }

  /**
   * Fetch the controller name.
   *
   * @return A string representation of the controller name.
   */
  public String getControllerName()
  {
    return m_ControllerName;
  }

  /**
   * Fetch the port name.
   * @return A string representation of the port name.
   */
  public String getPortName()
  {
    return m_PortName;
  }

  /**
   * Fetch the ipv4 enabled flag.
   *
   * @return true if ipv4 is enabled for the port.
   */
  public boolean isIpv4Enabled()
  {
    return m_EnabledIpv4;
  }

  /**
   * Saves the the ipv4 enabled flag.
   *
   * @param IsEnabled The new state of the flag.
   */
  public void setIpv4Enabled(boolean IsEnabled)
  {
    m_EnabledIpv4 = IsEnabled;
  }

  /**
   * Fetch the dhcp enabled flag.
   *
   * @return true if ipv4 address is set via dhcp.
   */
  public boolean isAutomaticIpv4()
  {
    return m_IsAutomaticIpv4;
  }

  /**
   * Sets the ipv4 dhcp-enabled flag.
   *
   * @param IsDefault The new value of the flag.
   */
  public void setAutomaticIpv4(boolean IsDefault)
  {
    m_IsAutomaticIpv4 = IsDefault;
  }

  /**
   * Fetch the static ip address.
   *
   * @return The current static address.
   */
  public Inet4Address getIpv4Address()
  {
    return m_Ipv4Address;
  }

  /**
   * Set the static ip address.
   *
   * @param address The new address to be used.
   */
  public void setIpv4Address(Inet4Address address)
  {
    m_Ipv4Address = address;
  }

  /**
   * Fetch the network mask.
   *
   * @return The current netmask.
   */
  public Inet4Address getIpv4Subnet()
  {
    return m_Ipv4Subnet;
  }

  /**
   * Set the network mask.
   *
   * @param subnet The new netmask to be used.
   */
  public void setIpv4Subnet(Inet4Address subnet)
  {
    m_Ipv4Subnet = subnet;
  }

  /**
   * Fetch the ipv4 router address.
   *
   * @return The router address.
   */
  public Inet4Address getIpv4Router()
  {
    return m_Ipv4Router;
  }

  /**
   * Set the ipv4 router address.
   *
   * @param router The new router address to be used.
   */
  public void setIpv4Router(Inet4Address router)
  {
    m_Ipv4Router = router;
  }

  /**
   * Fetch the ipv6 enabled flag.
   *
   * @return true if ipv6 is enabled for the port.
   */
  public boolean isIpv6Enabled()
  {
    return m_EnabledIpv6;
  }

  /**
   * Saves the the ipv6 enabled flag.
   *
   * @param IsEnabled The new state of the flag.
   */
  public void setIpv6Enabled(boolean IsEnabled)
  {
    m_EnabledIpv6 = IsEnabled;
  }

  /**
   * Fetch the automatic configuration flag.
   *
   * @return true if ipv6 address is set automatically.
   */
  public boolean isAutomaticIpv6()
  {
    return m_IsAutomaticIpv6;
  }

  /**
   * Sets the ipv6 automatic configuration flag.
   *
   * @param IsDefault The new value of the flag.
   */
  public void setAutomaticIpv6(boolean IsDefault)
  {
    m_IsAutomaticIpv6 = IsDefault;
  }

  /**
   * Fetch the static ip address.
   *
   * @return The current static address.
   */
  public Inet6Address getIpv6Address()
  {
    return m_Ipv6Address;
  }

  /**
   * Set the static ip address.
   *
   * @param address The new address to be used.
   */
  public void setIpv6Address(Inet6Address address)
  {
    m_Ipv6Address = address;
  }

  /**
   * Fetch the routable address.
   *
   * @return The current routable address.
   */
  public Inet6Address getIpv6Routable()
  {
    return m_Ipv6Routable;
  }

  /**
   * Set the routable address.
   *
   * @param routable The new routable address to be used.
   */
  public void setIpv6Routable(Inet6Address routable)
  {
    m_Ipv6Routable = routable;
  }

  /**
   * Fetch the ipv6 router address.
   *
   * @return The router address.
   */
  public Inet6Address getIpv6Router()
  {
    return m_Ipv6Router;
  }

  /**
   * Set the ipv6 router address.
   *
   * @param router The new router address to be used.
   */
  public void setIpv6Router(Inet6Address router)
  {
    m_Ipv6Router = router;
  }

  /**
   * Simple compare to data model.  Not generic and will generate a NullPointerException if this model has null addresses.
   *
   * @param model A Net settings data model with the same fields set and can potentially be different (i.e. compared with this)
   *
   * @return True if the two models are identical.
   */
  public boolean equals(NetConfigurationDataModel model)
  {
    if ( (m_EnabledIpv4 == model.isIpv4Enabled()) &&
         (m_EnabledIpv6 == model.isIpv6Enabled()) &&
         (m_IsAutomaticIpv4 == model.isAutomaticIpv4()) &&
         (m_IsAutomaticIpv6 == model.isAutomaticIpv6()) &&
         (m_Ipv4Address.equals(model.getIpv4Address())) &&
         (m_Ipv4Subnet.equals(model.getIpv4Subnet())) &&
         (m_Ipv6Address.equals(model.getIpv6Address())) &&
         (m_Ipv6Routable.equals(model.getIpv6Routable()))
       )
      return true;
    else
      return false;
  }
}
