package zaltevo.v1110api36.sam.configuration.interfaces;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.Objects;

/**
 * This class represents a standard model for the network configuration.
 * 
 */
public class NetConfigurationDataModel 
{
    // Data Members ////////////////////////////////////////////////////////////

    protected String m_MacAddress;
    protected boolean m_EnabledIpv4 = true;
    protected boolean m_IsAutomaticIpv4 = true;
    protected Inet4Address m_Ipv4Address;
    protected Inet4Address m_Ipv4Subnet;
    protected Inet4Address m_Ipv4Router;
    protected boolean m_EnabledIpv6 = true;
    protected boolean m_IsAutomaticIpv6 = true;
    protected Inet6Address m_Ipv6Address;
    protected Inet6Address m_Ipv6Routable;
    protected Inet6Address m_Ipv6Router;
    
    private String m_ControllerName;    
    private String m_PortName;
    
    // Constructors/Destructors ////////////////////////////////////////////////
    
    /**
     * Construct a model for network configuration for the given
     * controller and port.
     * @param controller
     *      controller slot name
     * @param portName
     *      port label
     */
    protected NetConfigurationDataModel(String controller,String portName)
    {
        m_ControllerName = controller;
        m_PortName = portName;
    }

    protected NetConfigurationDataModel()
    {        
    }
    
    // Public Methods //////////////////////////////////////////////////////////
    
    /**
     * Get the mac address used by this model.
     * @return The mac address, or <code>null</code> if none was set.
     */
    public String getMacAddress()
    {
        return m_MacAddress;
    }

    /**
     * Return the controller name.
     * @return controller name
     */
    public String getControllerName()
    {
        return m_ControllerName;
    }
    /**
     * Get the port name.
     * @return port name
     */
    public String getPortName()
    {
        return m_PortName;
    }
    /**
     * Returns true if IPV4 is selected.
     * 
     * @return True is IPV4 is selected.
     */
    public boolean isIpv4Enabled()
    {
        return m_EnabledIpv4;
    }

    /**
     * Set the enable object to the input value.
     * 
     * @param enabledIpv4
     *            Boolean value indicating IPV4 should be enabled.
     */
    public void setIpv4Enabled(boolean enabledIpv4)
    {
        m_EnabledIpv4 = enabledIpv4;
    }

    /**
     * Is the configuration set to automatic.
     * 
     * @return <code>true</code> if set to automatic, <code>false</code> 
     *          otherwise.
     */
    public boolean isAutomaticIpv4()
    {
        return m_IsAutomaticIpv4;
    }

    /**
     * Set the IPV4 automatic object to the input value.
     * 
     * @param automaticIpv4
     *            Boolean to specify if IPV4 address is obtained automatically.
     */
    public void setAutomaticIpv4(boolean automaticIpv4)
    {
        m_IsAutomaticIpv4 = automaticIpv4;
    }

    /**
     * Get the IPV4 address object.
     * 
     * @return The IPV4 address.
     */
    public Inet4Address getIpv4Address()
    {
        return m_Ipv4Address;
    }

    /**
     * Set the ipv4Address to the input ipv4Address.
     * 
     * @param inet4Address
     *            The IPV4 address to set.
     */
    public void setIpv4Address(Inet4Address inet4Address)
    {
        this.m_Ipv4Address = inet4Address;
    }

    /**
     * Get the IPV4 subnet mask object.
     * 
     * @return The IPV4 subnet mask.
     */
    public Inet4Address getIpv4Subnet()
    {
        return m_Ipv4Subnet;
    }

    /**
     * Sets the IPV4 subnet mask.
     * 
     * @param subnet
     *          The new subnet mask.
     */
    public void setIpv4Subnet(Inet4Address subnet)
    {
        this.m_Ipv4Subnet = subnet;
    }

    /**
     * Get the IPV4 router object.
     * 
     * @return The IPV4 router.
     */
    public Inet4Address getIpv4Router()
    {
        return m_Ipv4Router;
    }

    /**
     * Sets the IPV4 router.
     * 
     * @param gateway
     *          The new router.
     */
    public void setIpv4Router(Inet4Address gateway)
    {
        this.m_Ipv4Router = gateway;
    }

    /**
     * Returns true if IPV6 is selected.
     * 
     * @return True is IPV6 is selected.
     */
    public boolean isIpv6Enabled()
    {
        return m_EnabledIpv6;
    }

    /**
     * Set the enable object to the input value.
     * 
     * @param enabledIpv6
     *            Boolean value indicating IPV6 should be enabled.
     */
    public void setIpv6Enabled(boolean enabledIpv6)
    {
        m_EnabledIpv6 = enabledIpv6;
    }

    /**
     * Is the configuration set to automatic.
     * 
     * @return <code>true</code> if set to automatic, <code>false</code> 
     *          otherwise.
     */
    public boolean isAutomaticIpv6()
    {
        return m_IsAutomaticIpv6;
    }

    /**
     * Set the IPV6 automatic object to the input value.
     * 
     * @param automaticIpv6
     *            Boolean to specify if IPV6 address is obtained automatically.
     */
    public void setAutomaticIpv6(boolean automaticIpv6)
    {
        m_IsAutomaticIpv6 = automaticIpv6;
    }

    /**
     * Get the IPV6 address object.
     * 
     * @return The IPV6 address.
     */
    public Inet6Address getIpv6Address()
    {
        return m_Ipv6Address;
    }

    /**
     * Sets the IPV6 address value.
     * 
     * @param ipv6Address
     *          The new IPV6 address.
     */
    public void setIpv6Address(Inet6Address ipv6Address)
    {
        m_Ipv6Address = ipv6Address;
    }

    /**
     * Get the IPV6 Routable address object.
     * 
     * @return The IPV6 routable address.
     */
    public Inet6Address getIpv6Routable()
    {
        return m_Ipv6Routable;
    }

    /**
     * Sets the IPV6 routable address.
     * 
     * @param ipv6Routable
     *          The new IPV6 routable address.
     */
    public void setIpv6Routable(Inet6Address ipv6Routable)
    {
        m_Ipv6Routable = ipv6Routable;
    }

    /**
     * Get the IPV6 Router address object.
     * 
     * @return The IPV6 router address.
     */
    public Inet6Address getIpv6Router()
    {
        return m_Ipv6Router;
    }

    /**
     * Sets the IPV6 router address.
     * 
     * @param ipv6Router
     *          The new IPV6 router address.
     */
    public void setIpv6Router(Inet6Address ipv6Router)
    {
        m_Ipv6Router = ipv6Router;
    }   
    
    /**
     * Determine if the model matches the in put model.
     * @param originalModel
     * @return gross check for modification
     */
    public boolean equals(NetConfigurationDataModel originalModel)
    {
        if (this.m_EnabledIpv4 != originalModel.isIpv4Enabled() ||
            this.m_EnabledIpv6 != originalModel.isIpv6Enabled() ||
            this.m_IsAutomaticIpv4 != originalModel.isAutomaticIpv4() ||
            this.m_IsAutomaticIpv6 != originalModel.isAutomaticIpv6() ||
            !Objects.equals(this.m_Ipv4Address, originalModel.getIpv4Address()) ||
            !Objects.equals(this.m_Ipv4Subnet, originalModel.getIpv4Subnet()) ||
            !Objects.equals(this.m_Ipv6Address, originalModel.getIpv6Address()) ||
            !Objects.equals(this.m_Ipv6Routable, originalModel.getIpv6Routable()))
        {
            return false;
        }
        return true;
    }

}
