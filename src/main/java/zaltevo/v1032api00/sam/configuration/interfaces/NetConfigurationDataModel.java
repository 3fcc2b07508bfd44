/*
 * Holds the settings of one network port: a MAC address and an IPv4 and an IPv6 block, each with
 * an enable flag, an automatic flag and three addresses, plus a controller and port name fixed at
 * construction. Callers read and change the address settings through plain getters and setters,
 * and compare two models with the equals overload, which matches addresses through the
 * null-tolerant sameAddress helper. Both constructors are protected, so instances come from
 * subclasses or from this package.
 */
package zaltevo.v1032api00.sam.configuration.interfaces;

import java.net.Inet4Address;
import java.net.Inet6Address;

public class NetConfigurationDataModel
{
    /**
     * No setter writes this field, so only subclasses or classes in this package can fill it;
     * until then getMacAddress returns null.
     */
    protected String m_MacAddress;

    /**
     * Both address families start enabled and automatic, so a fresh model means both are on and
     * configured automatically, with every address still null.
     */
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

    /**
     * Private with no setters, so these names are set only by the two-argument constructor; the
     * no-argument constructor leaves them null.
     */
    private String m_ControllerName;
    private String m_PortName;

    protected NetConfigurationDataModel(
            String controllerName,
            String portName)
    {
        m_ControllerName = controllerName;
        m_PortName = portName;
    }

    protected NetConfigurationDataModel()
    {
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

    public boolean isIpv4Enabled()
    {
        return m_EnabledIpv4;
    }

    public void setIpv4Enabled(boolean enabledIpv4)
    {
        m_EnabledIpv4 = enabledIpv4;
    }

    public boolean isAutomaticIpv4()
    {
        return m_IsAutomaticIpv4;
    }

    public void setAutomaticIpv4(boolean isAutomaticIpv4)
    {
        m_IsAutomaticIpv4 = isAutomaticIpv4;
    }

    public Inet4Address getIpv4Address()
    {
        return m_Ipv4Address;
    }

    public void setIpv4Address(Inet4Address ipv4Address)
    {
        m_Ipv4Address = ipv4Address;
    }

    public Inet4Address getIpv4Subnet()
    {
        return m_Ipv4Subnet;
    }

    public void setIpv4Subnet(Inet4Address ipv4Subnet)
    {
        m_Ipv4Subnet = ipv4Subnet;
    }

    public Inet4Address getIpv4Router()
    {
        return m_Ipv4Router;
    }

    public void setIpv4Router(Inet4Address ipv4Router)
    {
        m_Ipv4Router = ipv4Router;
    }

    public boolean isIpv6Enabled()
    {
        return m_EnabledIpv6;
    }

    public void setIpv6Enabled(boolean enabledIpv6)
    {
        m_EnabledIpv6 = enabledIpv6;
    }

    public boolean isAutomaticIpv6()
    {
        return m_IsAutomaticIpv6;
    }

    public void setAutomaticIpv6(boolean isAutomaticIpv6)
    {
        m_IsAutomaticIpv6 = isAutomaticIpv6;
    }

    public Inet6Address getIpv6Address()
    {
        return m_Ipv6Address;
    }

    public void setIpv6Address(Inet6Address ipv6Address)
    {
        m_Ipv6Address = ipv6Address;
    }

    public Inet6Address getIpv6Routable()
    {
        return m_Ipv6Routable;
    }

    public void setIpv6Routable(Inet6Address ipv6Routable)
    {
        m_Ipv6Routable = ipv6Routable;
    }

    public Inet6Address getIpv6Router()
    {
        return m_Ipv6Router;
    }

    public void setIpv6Router(Inet6Address ipv6Router)
    {
        m_Ipv6Router = ipv6Router;
    }

    /**
     * The model argument must not be null, since the first getter call on it would throw
     * NullPointerException. Controller and port names are not compared either, so two ports with
     * identical settings compare equal.
     */
    public boolean equals(NetConfigurationDataModel model)
    {
        // compares the enable flags, the automatic flags and the addresses; routers and MAC address are not compared
        if (m_EnabledIpv4 != model.isIpv4Enabled()
                || m_EnabledIpv6 != model.isIpv6Enabled()
                || m_IsAutomaticIpv4 != model.isAutomaticIpv4()
                || m_IsAutomaticIpv6 != model.isAutomaticIpv6()
                || !sameAddress(m_Ipv4Address, model.getIpv4Address())
                || !sameAddress(m_Ipv4Subnet, model.getIpv4Subnet())
                || !sameAddress(m_Ipv6Address, model.getIpv6Address())
                || !sameAddress(m_Ipv6Routable, model.getIpv6Routable()))
        {
            return false;
        }

        return true;
    }

    private static boolean sameAddress(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }
}
