package zaltevo.v1015api00.sam.configuration.interfaces;

import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.symbol.EthernetInterface;
import zaltevo.v1015api00.symbol.EthernetInterfaceChangeableProperties;
import zaltevo.v1015api00.symbol.EthernetSpeedSetting;
import zaltevo.v1015api00.symbol.IpV4Address;
import zaltevo.v1015api00.symbol.IpV4ConfigMethod;
import zaltevo.v1015api00.symbol.IpV6AddressData;
import zaltevo.v1015api00.symbol.IpV6ConfigMethod;
import zaltevo.v1015api00.symbol.VarLenString;

/**
 * This model is used to hold ethernet properties of interest for display
 * purposes on the change network configuration dialog
 */
public class EthernetConfigurationDataModel
        extends NetConfigurationDataModel
{
    //--------------------------------------------------------------------------------------
    // Private Data
    //--------------------------------------------------------------------------------------
    private String m_DNSNetworkHostName;
    private String m_InterfaceName;
    private EthernetInterface m_Ethernet;

    public EthernetConfigurationDataModel(String modelTitle,
                                          String interfaceType,
                                          EthernetInterface ethernet,
                                          ControllerInfo ctrlInfo)
    {
        super(modelTitle, interfaceType);

        m_Ethernet = ethernet;
        m_DNSNetworkHostName = ethernet.getAlias();
        m_InterfaceName = ethernet.getInterfaceName();

        // Get Mac Address
        m_MacAddress = SamUtilities.macAddressToString(ethernet.getMacAddr());

        // get IPV4 information
        m_EnabledIpv4 = ethernet.getIpv4Enabled();

        // 0 is the DHCP configuration method
        m_IsAutomaticIpv4 =
                (ethernet.getIpv4AddressConfigMethod().getValue() == 0);
        m_Ipv4Address =
                JALUtil.getJavaIPv4Address(ethernet.getIpv4Address());
        m_Ipv4Subnet =
                JALUtil.getJavaIPv4Address(ethernet.getIpv4SubnetMask());
        m_Ipv4Router =
                JALUtil.getJavaIPv4Address
                        (ctrlInfo.getNetworkSettings().getIpv4DefaultRouterAddress());

        // get IPV6 information
        m_EnabledIpv6 = ethernet.getIpv6Enabled();

        // 1 is the automatic configuration method
        m_IsAutomaticIpv6 =
                (ethernet.getIpv6AddressConfigMethod().getValue() == 1);
        m_Ipv6Address =
                JALUtil.getJavaIPv6Address(ethernet.getIpv6LocalAddress().getAddress());
        m_Ipv6Router =
                JALUtil.getJavaIPv6Address
                        (ctrlInfo.getNetworkSettings().getIpv6DefaultRouterAddress().getAddress());
        m_Ipv6Routable =
                JALUtil.getJavaIPv6Address(ethernet.getIpv6PortStaticRoutableAddress().getAddress());
    }

    public String getInterfaceName()
    {
        return m_InterfaceName;
    }

    public EthernetInterface getEthernetInterface()
    {
        return m_Ethernet;
    }

    public boolean hasControllerDataChanged( EthernetConfigurationDataModel dataModel)
    {
        boolean result = false;
        if (m_Ipv4Router.equals(dataModel.getIpv4Router())
            && m_Ipv6Router.equals(dataModel.getIpv6Router()))
        {
            result = false;
        }
        else
        {
            result = true;
        }
        return result;
    }
    
    public EthernetInterfaceChangeableProperties createEthernetChangeableProperties()
    {
        EthernetInterfaceChangeableProperties props =
                new EthernetInterfaceChangeableProperties();
        // We are not changing interface speed or name. Assign empty arrays.
        props.setConfiguredSpeedSetting(new EthernetSpeedSetting[0]);
        props.setInterfaceName(new VarLenString[0]);

        // Now the state changed properties.
        props.setIpv4Enabled(new boolean[]{isIpv4Enabled()});
        props.setIpv6Enabled(new boolean[]{isIpv6Enabled()});

        IpV4ConfigMethod[] ipv4ConfigMethod = new IpV4ConfigMethod[1];
        ipv4ConfigMethod[0] = new IpV4ConfigMethod();

        // If ipv4 parent is disabled, inner data is not set.
        if (!isIpv4Enabled())
        {
            props.setIpv4AddressConfigMethod(new IpV4ConfigMethod[0]);
            props.setIpv4Address(new IpV4Address[0]);
            props.setIpv4SubnetMask(new IpV4Address[0]);
        }
        else
        {
            // ipv4 is being enabled
            if (isAutomaticIpv4())
            {
                // Set DHCP mode for configurtion method. Not data since data is determined by DHCP server.
                ipv4ConfigMethod[0].setValue(0);
                props.setIpv4AddressConfigMethod(ipv4ConfigMethod);
                props.setIpv4Address(new IpV4Address[0]);
                props.setIpv4SubnetMask(new IpV4Address[0]);
            }
            else
            {
                // Set Manual mode for configuration method (static) and data for static addresses.
                ipv4ConfigMethod[0].setValue(1);
                props.setIpv4AddressConfigMethod(ipv4ConfigMethod);
                props.setIpv4Address(new IpV4Address[]{JALUtil.getSYMbolIPv4Address(getIpv4Address())});
                props.setIpv4SubnetMask(new IpV4Address[]{JALUtil.getSYMbolIPv4Address(getIpv4Subnet())});
            }
        }

        IpV6ConfigMethod[] ipv6ConfigMethod = new IpV6ConfigMethod[1];
        ipv6ConfigMethod[0] = new IpV6ConfigMethod();

        // If ipv6 parent is disabled, inner data is not set.
        // following the pattern established in ipv4
        if (!isIpv6Enabled())
        {
            props.setIpv6AddressConfigMethod(new IpV6ConfigMethod[0]);
            props.setIpv6LocalAddress(new IpV6AddressData[0]);
            props.setIpv6PortStaticRoutableAddress(new IpV6AddressData[0]);
        }
        else
        {
            // ipv6 is being enabled
            if (isAutomaticIpv6())
            {
                // Set AUTO mode for configurtion method.
                // Not data since data is assigned by system.
                ipv6ConfigMethod[0].setValue(1);
                props.setIpv6AddressConfigMethod(ipv6ConfigMethod);
                props.setIpv6LocalAddress(new IpV6AddressData[0]);
                props.setIpv6PortStaticRoutableAddress(new IpV6AddressData[0]);
            }
            else
            {
                // Set Manual mode for configuration method and data for static addresses.
                ipv6ConfigMethod[0].setValue(0);

                IpV6AddressData[] temp;
                temp = new IpV6AddressData[]{new IpV6AddressData(), new IpV6AddressData()};
                temp[0].setAddress(JALUtil.getSYMbolIPv6Address(getIpv6Address()));
                temp[1].setAddress(JALUtil.getSYMbolIPv6Address(getIpv6Routable()));

                props.setIpv6AddressConfigMethod(ipv6ConfigMethod);
                props.setIpv6LocalAddress(new IpV6AddressData[]{temp[0]});
                props.setIpv6PortStaticRoutableAddress(new IpV6AddressData[]{temp[1]});
            }
        }

        return props;
    }

    /**
     * @return the DNS Network Host Name
     */
    public String getDNSNetworkHostName()
    {
        return m_DNSNetworkHostName;
    }
}
