package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.EthernetInterface;
import zaltevo.v1153api1.symbol.EthernetInterfaceChangeableProperties;
import zaltevo.v1153api1.symbol.EthernetSpeedSetting;
import zaltevo.v1153api1.symbol.IpV4Address;
import zaltevo.v1153api1.symbol.IpV4ConfigMethod;
import zaltevo.v1153api1.symbol.IpV6AddressData;
import zaltevo.v1153api1.symbol.IpV6ConfigMethod;
import zaltevo.v1153api1.symbol.VarLenString;

/**
 *  A class to hold an ethernet interface configuration
 */
public class EthernetConfigurationDataModel extends NetConfigurationDataModel
{
    private String              m_DNSNetworkHostName;
    private String              m_InterfaceName;
    private int                 m_ConfiguredSpeedSetting;

    private EthernetInterface   m_Ethernet;

    /**
     * Class constructor.
     * @param parentName - String - the name of the parent of this interface
     * @param portName - this is the name that will be displayed in the dialog
     * @param ethernet - Ethernet - the interface to model
     * @param controllerInfo - ControllerInfo - the controller that contains the port
     */
    public EthernetConfigurationDataModel(String parentName, String portName, EthernetInterface ethernet,
                                                        ControllerInfo controllerInfo)
    {
        super(parentName, portName);

        m_Ethernet              = ethernet;
        m_DNSNetworkHostName    = ethernet.getAlias();
        m_InterfaceName         = ethernet.getInterfaceName();
        m_MacAddress            = SamUtilities.macAddressToString(ethernet.getMacAddr());
        m_ConfiguredSpeedSetting= ethernet.getConfiguredSpeedSetting().getValue();
        m_EnabledIpv4           = ethernet.getIpv4Enabled();
        m_IsAutomaticIpv4       = ethernet.getIpv4AddressConfigMethod().getValue() == IpV4ConfigMethod.IPV4_CONFIG_DHCP;
        m_Ipv4Address           = JALUtil.getJavaIPv4Address(ethernet.getIpv4Address());
        m_Ipv4Subnet            = JALUtil.getJavaIPv4Address(ethernet.getIpv4SubnetMask());
        m_Ipv4Router            = JALUtil.getJavaIPv4Address(controllerInfo.getNetworkSettings().getIpv4DefaultRouterAddress());
        m_EnabledIpv6           = ethernet.getIpv6Enabled();
        m_IsAutomaticIpv6       = ethernet.getIpv6AddressConfigMethod().getValue() == IpV6ConfigMethod.IPV6_CONFIG_STATELESS;
        m_Ipv6Address           = JALUtil.getJavaIPv6Address(ethernet.getIpv6LocalAddress().getAddress());
        m_Ipv6Router            = JALUtil.getJavaIPv6Address(controllerInfo.getNetworkSettings().getIpv6DefaultRouterAddress().getAddress());
        m_Ipv6Routable          = JALUtil.getJavaIPv6Address(ethernet.getIpv6PortStaticRoutableAddress().getAddress());
    }

    /**
     * Returns - String - this interface name
     */
    public String getInterfaceName()
    {
        return m_InterfaceName;
    }

    /**
     * Returns - Ethernet - the ethernet of this interface.
     * @return Ethernet
     */
    public EthernetInterface getEthernetInterface()
    {
        return m_Ethernet;
    }

    /**
     * Returns - int - the configured speed setting of this interface
     */
    public int getConfiguredSpeedSetting()
    {
        return m_ConfiguredSpeedSetting;
    }

    //setters and getters to keep the dialog sync

    /**
     * Sets the configured speed setting.
     * @param setting - the speed setting of this interface
     */

    public void setConfiguredSpeedSetting(int setting)
    {
        m_ConfiguredSpeedSetting = setting;
    }

    /**
     * Returns whether the controller information has changed.
     * @param originalModel - the original model of this interface before the user may have changed something
     * @return boolean
     */
    public boolean hasControllerDataChanged(EthernetConfigurationDataModel originalModel)
    {
        return ((!m_Ipv4Router.equals(originalModel.getIpv4Router()))
                       || (!m_Ipv6Router.equals(originalModel.getIpv6Router())));
    }

    /**
     * Returns if the two objects are equals.
     * @param originalModel - the original model of this interface before the user may have changed something
     * @return boolean
     */
    public boolean equals(EthernetConfigurationDataModel originalModel)
    {
        if (m_ConfiguredSpeedSetting != originalModel.getConfiguredSpeedSetting())
            return false;
        else
            return super.equals(originalModel);
    }

    /**
     * A convenience method to construct an EthernetInterfaceChangeableProperties object to be used in the jal call
     * setInterfaceProperties. This object fills the appropriate properties depending on what the user has set.
     */
    public EthernetInterfaceChangeableProperties createEthernetChangeableProperties()
    {
        EthernetInterfaceChangeableProperties   ethernetInterfaceChangeableProperties   = new EthernetInterfaceChangeableProperties();

        // always set the port speed
        EthernetSpeedSetting                    speedSetting                            = new EthernetSpeedSetting();
        speedSetting.setValue(getConfiguredSpeedSetting());
        ethernetInterfaceChangeableProperties.setConfiguredSpeedSetting(new EthernetSpeedSetting[]{speedSetting});

        // always set to the null length string
        ethernetInterfaceChangeableProperties.setInterfaceName(new VarLenString[]{});

        // always set the ipv?Enabled flags
        ethernetInterfaceChangeableProperties.setIpv4Enabled(new boolean[]{isIpv4Enabled()});
        ethernetInterfaceChangeableProperties.setIpv6Enabled(new boolean[]{isIpv6Enabled()});

        // set the configuration method of ipv4
        IpV4ConfigMethod                        iPv4AddressConfigMethod                 = new IpV4ConfigMethod();

        if (!isIpv4Enabled())
        {
            // here if ipv4 config disabled - setting config method to null, and ipv4 address to nulls will affect the disablement
            // setting ipv4 properties to null arrays prevents changing any of these three values
            ethernetInterfaceChangeableProperties.setIpv4AddressConfigMethod(new IpV4ConfigMethod[]{});
            ethernetInterfaceChangeableProperties.setIpv4Address(new IpV4Address[]{});
            ethernetInterfaceChangeableProperties.setIpv4SubnetMask(new IpV4Address[]{});
        }
        else if (isAutomaticIpv4())
        {
            // automatic configuration
            iPv4AddressConfigMethod.setValue(IpV4ConfigMethod.IPV4_CONFIG_DHCP);
            ethernetInterfaceChangeableProperties.setIpv4AddressConfigMethod(new IpV4ConfigMethod[]{iPv4AddressConfigMethod});
            ethernetInterfaceChangeableProperties.setIpv4Address(new IpV4Address[]{});
            ethernetInterfaceChangeableProperties.setIpv4SubnetMask(new IpV4Address[]{});
        }
        else
        {
            // the config method
            iPv4AddressConfigMethod.setValue(IpV4ConfigMethod.IPV4_CONFIG_STATIC);
            ethernetInterfaceChangeableProperties.setIpv4AddressConfigMethod(new IpV4ConfigMethod[]{iPv4AddressConfigMethod});

            // the ipv4 address
            ethernetInterfaceChangeableProperties.setIpv4Address(new IpV4Address[]{JALUtil.getSYMbolIPv4Address(getIpv4Address())});

            // the ipv4 subnet mask
            ethernetInterfaceChangeableProperties.setIpv4SubnetMask(new IpV4Address[]{JALUtil.getSYMbolIPv4Address(getIpv4Subnet())});
        }

        // set the address configuration method for ipv6
        IpV6ConfigMethod                        iPv6AddressConfigMethod                 = new IpV6ConfigMethod();

        if (!isIpv6Enabled())
        {
            // here if ipv6 config disabled - setting config method to null, and ipv6 address to nulls will disable
            // setting ipv6 properties to null arrays prevents changing any of these three values
            ethernetInterfaceChangeableProperties.setIpv6AddressConfigMethod(new IpV6ConfigMethod[]{});
            ethernetInterfaceChangeableProperties.setIpv6LocalAddress(new IpV6AddressData[]{});
            ethernetInterfaceChangeableProperties.setIpv6PortStaticRoutableAddress(new IpV6AddressData[]{});
        }
        else if (isAutomaticIpv6())
        {
            // automatic configuration
            iPv6AddressConfigMethod.setValue(IpV6ConfigMethod.IPV6_CONFIG_STATELESS);
            ethernetInterfaceChangeableProperties.setIpv6AddressConfigMethod(new IpV6ConfigMethod[]{iPv6AddressConfigMethod});
            ethernetInterfaceChangeableProperties.setIpv6LocalAddress(new IpV6AddressData[]{});
            ethernetInterfaceChangeableProperties.setIpv6PortStaticRoutableAddress(new IpV6AddressData[]{});
        }
        else
        {
            iPv6AddressConfigMethod.setValue(IpV6ConfigMethod.IPV6_CONFIG_STATIC);

            IpV6AddressData[] ipv6AddressData = new IpV6AddressData[]{ new IpV6AddressData(), new IpV6AddressData() };

            ipv6AddressData[0].setAddress(JALUtil.getSYMbolIPv6Address(getIpv6Address()));
            ipv6AddressData[1].setAddress(JALUtil.getSYMbolIPv6Address(getIpv6Routable()));

            ethernetInterfaceChangeableProperties.setIpv6AddressConfigMethod(new IpV6ConfigMethod[]{iPv6AddressConfigMethod});
            ethernetInterfaceChangeableProperties.setIpv6LocalAddress(new IpV6AddressData[]{ipv6AddressData[0]});
            ethernetInterfaceChangeableProperties.setIpv6PortStaticRoutableAddress(new IpV6AddressData[]{ipv6AddressData[1]});
        }

        return ethernetInterfaceChangeableProperties;
    }

    /**
     * Returns the DNS hostname of this interface
     */
    public String getDNSNetworkHostName()
    {
        return m_DNSNetworkHostName;
    }
}
