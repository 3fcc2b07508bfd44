/*
 * Holds one controller Ethernet port's editable settings, copied at construction from the port and
 * from the controller's network settings, and turns them back into a change request. The IPv4 and
 * IPv6 addresses, the enable flags and the MAC text live in inherited NetConfigurationDataModel
 * fields. This class adds the host name, the interface name and the configured speed. equals
 * compares the speed and then the inherited data, hasControllerDataChanged compares only the
 * default routers, and createEthernetChangeableProperties builds the property set from the
 * getters.
 */
package zaltevo.v1084api04.sam.configuration.interfaces;

import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.EthernetInterface;
import zaltevo.v1084api04.symbol.EthernetInterfaceChangeableProperties;
import zaltevo.v1084api04.symbol.EthernetSpeedSetting;
import zaltevo.v1084api04.symbol.IpV4Address;
import zaltevo.v1084api04.symbol.IpV4ConfigMethod;
import zaltevo.v1084api04.symbol.IpV6AddressData;
import zaltevo.v1084api04.symbol.IpV6ConfigMethod;
import zaltevo.v1084api04.symbol.VarLenString;

public class EthernetConfigurationDataModel extends NetConfigurationDataModel
{
    private String  m_DNSNetworkHostName;
    private String m_InterfaceName;
    /**
     * Integer value of the port's configured speed setting, wrapped back into an
     * EthernetSpeedSetting when the properties are built.
     */
    private int      m_ConfiguredSpeedSetting;
    private EthernetInterface m_Ethernet;

    public EthernetConfigurationDataModel(String model,
            String slotId, EthernetInterface ethernet, ControllerInfo infoForControllerHostName)
    {
        super(model, slotId);
        m_Ethernet = ethernet;
        m_DNSNetworkHostName = ethernet.getAlias();
        m_InterfaceName = ethernet.getInterfaceName();
        // The MAC and address fields are inherited and are set here directly.
        m_MacAddress        = SamUtilities.macAddressToString(ethernet.getMacAddr());
        m_ConfiguredSpeedSetting        = ethernet.getConfiguredSpeedSetting().getValue();
        
        // IPv4 information
        m_EnabledIpv4       = ethernet.getIpv4Enabled();
        // A config method value of 0 counts as automatic IPv4, the same value
        // createEthernetChangeableProperties writes for automatic.
        m_IsAutomaticIpv4   = ethernet.getIpv4AddressConfigMethod().getValue() == 0;
        m_Ipv4Address       = JALUtil.getJavaIPv4Address(ethernet.getIpv4Address());
        m_Ipv4Subnet        = JALUtil.getJavaIPv4Address(ethernet.getIpv4SubnetMask());
        // The default routers come from the controller's network settings, not from the port, so
        // every port of one controller shares them.
        m_Ipv4Router        = JALUtil.getJavaIPv4Address(infoForControllerHostName.getNetworkSettings().getIpv4DefaultRouterAddress());
        
        // IPv6 information
        m_EnabledIpv6       = ethernet.getIpv6Enabled();
        // IPv6 uses the opposite coding: value 1 counts as automatic, matching what
        // createEthernetChangeableProperties writes.
        m_IsAutomaticIpv6   = ethernet.getIpv6AddressConfigMethod().getValue() == 1;
        m_Ipv6Address       = JALUtil.getJavaIPv6Address(ethernet.getIpv6LocalAddress().getAddress());
        m_Ipv6Router        = JALUtil.getJavaIPv6Address(infoForControllerHostName.getNetworkSettings().getIpv6DefaultRouterAddress().getAddress());
        m_Ipv6Routable =   JALUtil.getJavaIPv6Address(ethernet.getIpv6PortStaticRoutableAddress().getAddress());
    }


    public String getInterfaceName()
    {
        return m_InterfaceName;
    }

    public EthernetInterface getEthernetInterface()
    {
        return m_Ethernet;
    }

    public int getConfiguredSpeedSetting()
    {
        return m_ConfiguredSpeedSetting;
    }

    public void setConfiguredSpeedSetting(int config)
    {
        m_ConfiguredSpeedSetting = config;
    }

    /**
     * Compares only the IPv4 and IPv6 default routers, which belong to the controller rather than
     * the port, and returns true if either differs. This model's router fields must be non-null,
     * or a NullPointerException is thrown.
     */
    public boolean hasControllerDataChanged(EthernetConfigurationDataModel ethernetAfterCommit)
    {
        if (!m_Ipv4Router.equals(ethernetAfterCommit.getIpv4Router()) || !m_Ipv6Router.equals(ethernetAfterCommit.getIpv6Router()))
            return true;
        return false;
    }
    /**
     * Checks for equality against supplied data model
     * 
     * @param other
     * @return true if the speed setting and the network data are equal
     */
    public boolean equals(EthernetConfigurationDataModel other)
    {
        // The speed must match before the inherited network data is compared. This method
        // overloads rather than overrides Object.equals, so it runs only for arguments typed as
        // this class.
        if (m_ConfiguredSpeedSetting == other.getConfiguredSpeedSetting())
        {
            return super.equals(other);
        }
        return false;
    }
    
    /**
     * Creates an instance of an EthernetInterfaceChangeableProperties
     *
     * @return EthernetInterfaceChangeableProperties holding the current values
     */
    public EthernetInterfaceChangeableProperties createEthernetChangeableProperties()
    {
        // Every property is set as an array. Empty arrays are used wherever this model supplies no
        // value, and the interface name is always left empty.
        EthernetInterfaceChangeableProperties  props = new EthernetInterfaceChangeableProperties();
        // Get info for the Ethernet speed setting
        EthernetSpeedSetting[] ethernetSpeedSettings = new EthernetSpeedSetting[1];
        ethernetSpeedSettings[0] = new EthernetSpeedSetting();
        ethernetSpeedSettings[0].setValue(getConfiguredSpeedSetting());
        props.setConfiguredSpeedSetting(ethernetSpeedSettings);
        
        // Interface name
        props.setInterfaceName(new VarLenString[0]);

        // Enable/Disable IPv4
        props.setIpv4Enabled(new boolean[]{isIpv4Enabled()});
        
        // Enable/Disable IPv6
        props.setIpv6Enabled(new boolean[]{isIpv6Enabled()});
        
        // IPv4 configuration values
        IpV4ConfigMethod configMehthod = new IpV4ConfigMethod();
        // Disabled IPv4 sends empty method, address and mask arrays.
        if (!isIpv4Enabled())
        {
            props.setIpv4AddressConfigMethod(new IpV4ConfigMethod[0]);
            props.setIpv4Address(new IpV4Address[0]);
            props.setIpv4SubnetMask(new IpV4Address[0]);
        }
        else if (isAutomaticIpv4())
        {
            // Automatic IPv4 sends method 0 with no address or mask.
            configMehthod.setValue(0);
            props.setIpv4AddressConfigMethod(new IpV4ConfigMethod[]{configMehthod});
            props.setIpv4Address(new IpV4Address[0]);
            props.setIpv4SubnetMask(new IpV4Address[0]);
        }
        else
        {
            // Static IPv4 sends method 1 plus the address and subnet converted to the symbol
            // format.
            configMehthod.setValue(1);
            props.setIpv4AddressConfigMethod(new IpV4ConfigMethod[]{configMehthod});
            props.setIpv4Address(new IpV4Address[]{JALUtil.getSYMbolIPv4Address(getIpv4Address())});
            props.setIpv4SubnetMask(new IpV4Address[]{JALUtil.getSYMbolIPv4Address(getIpv4Subnet())});
        }
        
        // IPv6 configuration values
        IpV6ConfigMethod IpV6ConfigMethod = new IpV6ConfigMethod();
        // IPv6 follows the IPv4 pattern with its own codes: disabled sends empty arrays, automatic
        // sends 1 and static sends 0.
        if (!isIpv6Enabled())
        {
            props.setIpv6AddressConfigMethod(new IpV6ConfigMethod[0]);
            props.setIpv6LocalAddress(new IpV6AddressData[0]);
            props.setIpv6PortStaticRoutableAddress(new IpV6AddressData[0]);
        }
        else if (isAutomaticIpv6())
        {
            IpV6ConfigMethod.setValue(1);
            props.setIpv6AddressConfigMethod(new IpV6ConfigMethod[]{IpV6ConfigMethod});
            props.setIpv6LocalAddress(new IpV6AddressData[0]);
            props.setIpv6PortStaticRoutableAddress(new IpV6AddressData[0]);
        }
        else
        {
            IpV6ConfigMethod.setValue(0);
            // Scratch array: element 0 holds the local address and element 1 the static routable
            // address, and each is then wrapped in its own one-element array.
            IpV6AddressData[] v6LocalAddress  = new IpV6AddressData[2];
            v6LocalAddress[0] = new IpV6AddressData();
            v6LocalAddress[1] = new IpV6AddressData();
            
            v6LocalAddress[0].setAddress(JALUtil.getSYMbolIPv6Address(getIpv6Address()));
            v6LocalAddress[1].setAddress(JALUtil.getSYMbolIPv6Address(getIpv6Routable()));
            props.setIpv6AddressConfigMethod(new IpV6ConfigMethod[]{IpV6ConfigMethod});
            props.setIpv6LocalAddress(new IpV6AddressData[]{v6LocalAddress[0]});
            props.setIpv6PortStaticRoutableAddress(new IpV6AddressData[]{v6LocalAddress[1]});
        }
        return props;
    }


    public String getDNSNetworkHostName()
    {
        return m_DNSNetworkHostName;
    }
}
