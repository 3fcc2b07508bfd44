package zaltevo.v1036api01.sam.configuration.interfaces;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.Objects;

/**
 * Holds the IP configuration data for a single IP interface.
 */

public class NetConfigurationDataModel {

	protected String m_MacAddress;

    private String	m_ControllerName;
    private String	m_PortName;

	protected boolean m_EnabledIpv4 = true;		// always true on init
	protected boolean m_IsAutomaticIpv4 = true;	// always true on init
    protected Inet4Address m_Ipv4Address;
    protected Inet4Address m_Ipv4Subnet;
    protected Inet4Address m_Ipv4Router;

    protected boolean m_EnabledIpv6 = true;		// always true on init
    protected boolean m_IsAutomaticIpv6 = true;	// always true on init
    protected Inet6Address m_Ipv6Address;
    protected Inet6Address m_Ipv6Routable;
    protected Inet6Address m_Ipv6Router;

	protected NetConfigurationDataModel(String controllerName, String portName) {
		m_ControllerName = controllerName;
		m_PortName		 = portName;
	}

	protected NetConfigurationDataModel() {
	}

	/**
	 * Returns the MAC address of this interface.
	 * @return The MAC address.
	 */

	public String getMacAddress() {
		return m_MacAddress;
	}

	/**
	 * Returns controller name
	 * @return the controller name
	 */

	public String getControllerName() {
		return m_ControllerName;
	}

	/**
	 * Returns port name
	 * @return the port name
	 */

	public String getPortName() {
		return m_PortName;
	}

	/**
	 * Returns the enabled state of IPv4 operation.
	 * @return true if IPv4 has been enabled.
	 */

	public boolean isIpv4Enabled() {
		return m_EnabledIpv4;
	}

	/**
	 * Changes the enabled state of IPv4 operation.
	 * @param enabledIpv4 true to enable IPv4.
	 */

	public void setIpv4Enabled(boolean enabledIpv4) {
		m_EnabledIpv4 = enabledIpv4;
	}

	/**
	 * Returns whether IPv4 is in automatic mode.
	 * @return true if the IPv4 stack is set up for automatic address acquisition.
	 */

	public boolean isAutomaticIpv4() {
		return m_IsAutomaticIpv4;
	}

	/**
	 * Changes the IPv4 configuration mode.
	 * @param isAutomaticIpv4 If true, an address will be automatically acquired.
	 */

	public void setAutomaticIpv4(boolean isAutomaticIpv4) {
		m_IsAutomaticIpv4 = isAutomaticIpv4;
	}

	/**
	 * Returns the IPv4 address of the network interface.
	 */

	public Inet4Address getIpv4Address() {
		return m_Ipv4Address;
	}

	/**
	 * Changes the IP Address to the given value.
	 * @param address An IP Address, or null if unknown.
	 */

	public void setIpv4Address(Inet4Address address) {
		m_Ipv4Address = address;
	}

	/**
	 * Returns the IPv4 subnet mask.
	 */

	public Inet4Address getIpv4Subnet() {
		return m_Ipv4Subnet;
	}

	/**
	 * Changes the IP Subnet to the given value.
	 * @param subnet An IP Subnet, or null if unknown.
	 */

	public void setIpv4Subnet(Inet4Address subnet) {
		m_Ipv4Subnet = subnet;
	}

	/**
	 * Returns the IPv4 Router address.
	 */

	public Inet4Address getIpv4Router() {
		return m_Ipv4Router;
	}

	/**
	 * Changes the IP Router to the given value.
	 * @param router An IP Router, or null if unknown.
	 */

	public void setIpv4Router(Inet4Address router) {
		m_Ipv4Router = router;
	}

	/**
	 * Returns the enabled state of IPv6 operation.
	 * @return true if IPv6 has been enabled.
	 */

	public boolean isIpv6Enabled() {
		return m_EnabledIpv6;
	}

	/**
	 * Changes the enabled state of IPv6 operation.
	 * @param enabledIpv6 true to enable IPv6.
	 */

	public void setIpv6Enabled(boolean enabledIpv6) {
		m_EnabledIpv6 = enabledIpv6;
	}

	/**
	 * Returns whether IPv6 is in automatic mode.
	 * @return true if the IPv6 stack is set up for automatic address acquisition.
	 */

	public boolean isAutomaticIpv6() {
		return m_IsAutomaticIpv6;
	}

	/**
	 * Changes the IPv6 configuration mode.
	 * @param isAutomaticIpv6 If true, an address will be automatically acquired.
	 */

	public void setAutomaticIpv6(boolean isAutomaticIpv6) {
		m_IsAutomaticIpv6 = isAutomaticIpv6;
	}

	/**
	 * Returns the IPv6 address.
	 */

	public Inet6Address getIpv6Address() {
		return m_Ipv6Address;
	}

	/**
	 * Changes the IP Address to the given value.
	 * @param address An IPv6 Address, or null if unknown.
	 */

	public void setIpv6Address(Inet6Address address) {
		m_Ipv6Address = address;
	}

	/**
	 * Returns the routable IPv6 address.
	 */

	public Inet6Address getIpv6Routable() {
		return m_Ipv6Routable;
	}

	/**
	 * Changes the routable IP Address to the given value.
	 * @param routable An IPv6 Address, or null if unknown.
	 */

	public void setIpv6Routable(Inet6Address routable) {
		m_Ipv6Routable = routable;
	}

	/**
	 * Returns the IPv6 Gateway address.
	 */

	public Inet6Address getIpv6Router() {
		return m_Ipv6Router;
	}

	/**
	 * Changes the IP Router to the given value.
	 * @param router An IP Router, or null if unknown.
	 */

	public void setIpv6Router(Inet6Address router) {
		m_Ipv6Router = router;
	}

	/**
	 * Simple equality test to see if configurations are the same.
	 * Routers and the MAC address are not compared.
	 * @param other The comparable configuration data.
	 * @return false if any compared field differs.
	 */

	public boolean equals(NetConfigurationDataModel other) {
		if (   m_EnabledIpv4 == other.isIpv4Enabled()
			&& m_EnabledIpv6 == other.isIpv6Enabled()
			&& m_IsAutomaticIpv4 == other.isAutomaticIpv4()
			&& m_IsAutomaticIpv6 == other.isAutomaticIpv6()

			&& Objects.equals(m_Ipv4Address, other.getIpv4Address())
			&& Objects.equals(m_Ipv4Subnet, other.getIpv4Subnet())
			&& Objects.equals(m_Ipv6Address, other.getIpv6Address())
			&& Objects.equals(m_Ipv6Routable, other.getIpv6Routable()))
			return true;
		return false;
	}
}
