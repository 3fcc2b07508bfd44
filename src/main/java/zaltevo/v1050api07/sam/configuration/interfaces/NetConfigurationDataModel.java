package zaltevo.v1050api07.sam.configuration.interfaces;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.Objects;

/**
 * iSCSI Network Configuration Data model.
 * 
 * This model is comprised of the settings for the iSCSI port. These settings include
 * <blockquote>IPv4/v6</blockquote>, <blockquote>Automatically/Manually</blockquote>, <blockquote>IP
 * address, subnet mask, and router</blockquote> and <blockquote>IPv6 Local and Routable
 * addresses</blockquote> <br>
 * 
 */
public class NetConfigurationDataModel
{

    /**
     * Constructor
     */
    protected NetConfigurationDataModel(String controllerName, String portName)
    {
        m_ControllerName = controllerName;
        m_PortName = portName;
    }

    /**
     * Constructor
     */
    protected NetConfigurationDataModel()
    {
        super();
    }

    /**
     * Gets the MAC address of the iSCSI port.
     */
    public String getMacAddress()
    {
        return m_MacAddress;
    }
    
    /**
     * Gets the controller name of the iSCSI port.
     */
    public String getControllerName()
    {
        return m_ControllerName;
    }
    
    /**
     * Gets the iSCSI port's name.
     */
    public String getPortName()
    {
        return m_PortName;
    }

    /**
     * Gets whether IPv4 was enabled.
     */
    public boolean isIpv4Enabled()
    {
        return m_EnabledIpv4;
    }

    /**
     * Sets whether to enabled IPv4
     */
    public void setIpv4Enabled(boolean enabled)
    {
        m_EnabledIpv4 = enabled;
    }

    /**
     * Gets whether IPv4 address and router are to be automatically configured.
     */
    public boolean isAutomaticIpv4()
    {
        return m_IsAutomaticIpv4;
    }

    /**
     * Sets whether to automatically configure IPv4 address and router.
     */
    public void setAutomaticIpv4(boolean isAutomaticIpv4)
    {
        m_IsAutomaticIpv4 = isAutomaticIpv4;
    }

    /**
     * Gets the user-specified IPv4 address.
     */
    public Inet4Address getIpv4Address()
    {
        return m_Ipv4Address;
    }

    /**
     * Sets the IPv4 address.
     */
    public void setIpv4Address(Inet4Address ipAddress)
    {
        m_Ipv4Address = ipAddress;
    }

    /**
     * Gets the user-specified IPv4 subnet mask.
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
     * Gets the user-specified IPv4 gateway.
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
     * Gets whether IPv6 was enabled.
     */
    public boolean isIpv6Enabled()
    {
        return m_EnabledIpv6;
    }

    /**
     * Sets whether to enabled IPv6
     */
    public void setIpv6Enabled(boolean enabled)
    {
        m_EnabledIpv6 = enabled;
    }

    /**
     * Gets whether the IPv6 local address is to be automatically configured.
     */
    public boolean isAutomaticIpv6()
    {
        return m_IsAutomaticIpv6;
    }

    /**
     * Sets whether to automatically configure IPv6 local address.
     */
    public void setAutomaticIpv6(boolean isAutomaticIpv6)
    {
        m_IsAutomaticIpv6 = isAutomaticIpv6;
    }

    /**
     * Gets the configured IPv6 local address.
     */
    public Inet6Address getIpv6Address()
    {
        return m_Ipv6Address;
    }

    /**
     * Sets the IPv6 local address.
     */
    public void setIpv6Address(Inet6Address ipAddress)
    {
        m_Ipv6Address = ipAddress;
    }

    /**
     * Gets the user-specified IPv6 routable.
     */
    public Inet6Address getIpv6Routable()
    {
        return m_Ipv6Routable;
    }

    /**
     * Sets the IPv6 routable.
     */
    public void setIpv6Routable(Inet6Address mask)
    {
        m_Ipv6Routable = mask;
    }

    /**
     * Gets the current IPv6 routable router.
     */
    public Inet6Address getIpv6Router()
    {
        return m_Ipv6Router;
    }

    /**
     * Sets the IPv6 routable router.
     */
    public void setIpv6Router(Inet6Address router)
    {
        m_Ipv6Router = router;
    }

    /**
     * Determines whether the current state of the data model matches that of another data model.
     * 
     * @param compareTo The data model to compare with.
     * 
     * @return True if the models match; false otherwise.
     */
    public boolean equals(NetConfigurationDataModel compareTo)
    {
        if ((m_EnabledIpv4 == compareTo.isIpv4Enabled())
                && (m_EnabledIpv6 == compareTo.isIpv6Enabled())
                && (m_IsAutomaticIpv4 == compareTo.isAutomaticIpv4())
                && (m_IsAutomaticIpv6 == compareTo.isAutomaticIpv6())
                && Objects.equals(m_Ipv4Address, compareTo.getIpv4Address())
                && Objects.equals(m_Ipv4Subnet, compareTo.getIpv4Subnet())
                && Objects.equals(m_Ipv6Address, compareTo.getIpv6Address())
                && Objects.equals(m_Ipv6Routable, compareTo.getIpv6Routable()))
            return true;
        return false;
    }

    // Member variables

    /** Controller name & port */
    private String m_ControllerName = null;
    private String m_PortName = null;
    
    /** iSCSI specific data */
    protected String m_MacAddress = null;

    /** IPv4 data */
    protected boolean m_EnabledIpv4 = true;
    protected boolean m_IsAutomaticIpv4 = true;
    protected Inet4Address m_Ipv4Address;
    protected Inet4Address m_Ipv4Subnet;
    protected Inet4Address m_Ipv4Router;

    /** IPv6 data */
    protected boolean m_EnabledIpv6 = true;
    protected boolean m_IsAutomaticIpv6 = true;
    protected Inet6Address m_Ipv6Address;
    protected Inet6Address m_Ipv6Routable;
    protected Inet6Address m_Ipv6Router;
    
}
