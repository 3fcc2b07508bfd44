package zaltevo.v1035api01.sam.configuration.interfaces;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.Objects;

/**
 * Interface Configuration Net Data Model
 */
public class NetConfigurationDataModel
{
    // controller to which this config applies
    private String m_ControllerName;
    
    // network port for this config
    private String m_PortName;
    
    // MAC Address
    protected String m_MacAddress;
       
    // IPv4 Enabled?
    protected boolean m_EnabledIpv4 = true;
    
    // IPv4 Automatic Configuration?
    protected boolean m_IsAutomaticIpv4 = true;
    
    // IPv4 settings
    protected Inet4Address m_Ipv4Address;
    protected Inet4Address m_Ipv4Subnet;
    protected Inet4Address m_Ipv4Router;
    
    // IPv6 Enabled?
    protected boolean m_EnabledIpv6 = true;
    
    // IPv6 Automatic Configuration?
    protected boolean m_IsAutomaticIpv6 = true;
    
    // IPv6 settings
    protected Inet6Address m_Ipv6Address;
    protected Inet6Address m_Ipv6Routable;
    protected Inet6Address m_Ipv6Router;

    /**
     * Constructor for a given controller and port
     *
     */
    protected NetConfigurationDataModel(String controller, String port)
    {
        m_ControllerName = controller;
        m_PortName = port;
    }
    
    /**
     * Minimal Constructor
     *
     */
    protected NetConfigurationDataModel()
    {
    }
 
    /**
     * Return the MAC Address
     * 
     */
    public String getMacAddress()
    {
        return m_MacAddress;
    }
    
    /**
     * Return the Controller Name
     * 
     */
    public String getControllerName()
    {
        return m_ControllerName;
    }
    
    /**
     * Return the Port Name
     * 
     */
    public String getPortName()
    {
        return m_PortName;
    }
    
    /**
     * Get IPv4 enabled status
     * 
     */
    public boolean isIpv4Enabled()
    {
        return m_EnabledIpv4;
    }
       
    /**
     * Set IPv4 enabled status
     * 
     */
    public void setIpv4Enabled(boolean status)
    {
        m_EnabledIpv4 = status;
    }
    
    /**
     * Get IPv4 automatic configuration status
     * 
     */
    public boolean isAutomaticIpv4()
    {
        return m_IsAutomaticIpv4;
    }
    
    /**
     * Set IPV4 automatic configuration status
     * 
     */
    public void setAutomaticIpv4(boolean status)
    {
        m_IsAutomaticIpv4 = status;
    }

    /**
     * Get IPv4 Address
     * 
     */
    public Inet4Address getIpv4Address()
    {
        return m_Ipv4Address;
    }
    
    /**
     * Set the IPv4 address
     * 
     */
    public void setIpv4Address(Inet4Address ipv4Address)
    {
        m_Ipv4Address = ipv4Address;
    }

    /**
     * Get IPv4 subnet
     * 
     */
    public Inet4Address getIpv4Subnet()
    {
        return m_Ipv4Subnet;
    }
    
    /**
     * Set the IPv4 subnet
     * 
     */
    public void setIpv4Subnet(Inet4Address ipv4Subnet)
    {
        m_Ipv4Subnet = ipv4Subnet;
    }

    /**
     * Get IPv4 router
     * 
     */
    public Inet4Address getIpv4Router()
    {
        return m_Ipv4Router;
    }
    
    /**
     * Set the IPv4 router
     * 
     */
    public void setIpv4Router(Inet4Address ipv4Router)
    {
        m_Ipv4Router = ipv4Router;
    }
    
    /**
     * Get IPv6 status
     * 
     */
    public boolean isIpv6Enabled()
    {
        return m_EnabledIpv6;
    }
    
    /**
     * Set IPv6 status
     * 
     */
    public void setIpv6Enabled(boolean status)
    {
        m_EnabledIpv6 = status;
    }
    
    /**
     * Get IPv6 automatic configuration status
     * 
     */
    public boolean isAutomaticIpv6()
    {
        return m_IsAutomaticIpv6;
    }
    
    /**
     * Set IPV6 automatic configuration status
     * 
     */
    public void setAutomaticIpv6(boolean status)
    {
        m_IsAutomaticIpv6 = status;
    }

    /**
     * Get IPv6 address
     * 
     */
    public Inet6Address getIpv6Address()
    {
        return m_Ipv6Address;
    }
    
    /**
     * Set the IPv6 address
     * 
     */
    public void setIpv6Address(Inet6Address ipv6Address)
    {
        m_Ipv6Address = ipv6Address;
    }
    
    /**
     * Get IPv6 routable
     * 
     */
    public Inet6Address getIpv6Routable()
    {
        return m_Ipv6Routable;
    }   
    
    /**
     * Set the IPv6 routable
     * 
     */
    public void setIpv6Routable(Inet6Address ipv6Routable)
    {
        m_Ipv6Routable = ipv6Routable;
    }
    
    /**
     * Get IPv6 router
     * 
     */
    public Inet6Address getIpv6Router()
    {
        return m_Ipv6Router;
    }
    
    /**
     * Set the IPv6 router. 
     * 
     */
    public void setIpv6Router(Inet6Address ipv6Router)
    {
        m_Ipv6Router = ipv6Router;
    }
    
    /**
     * Compare this object data to other object data.  If the enabled and automatic
     * flags and the IPv4 address, IPv4 subnet, IPv6 address and IPv6 routable
     * address are the same then return true;  otherwise return false.
     * 
     */
    public boolean equals(NetConfigurationDataModel dataApplied)
    {
        if (m_EnabledIpv4 == dataApplied.isIpv4Enabled() &&
            m_EnabledIpv6 == dataApplied.isIpv6Enabled() &&
            m_IsAutomaticIpv4 == dataApplied.isAutomaticIpv4() &&
            m_IsAutomaticIpv6 == dataApplied.isAutomaticIpv6() &&
            Objects.equals(m_Ipv4Address, dataApplied.getIpv4Address()) &&
            Objects.equals(m_Ipv4Subnet, dataApplied.getIpv4Subnet()) &&
            Objects.equals(m_Ipv6Address, dataApplied.getIpv6Address()) &&
            Objects.equals(m_Ipv6Routable, dataApplied.getIpv6Routable()))
        {
                return true;
        }

        return false;
    }
}
