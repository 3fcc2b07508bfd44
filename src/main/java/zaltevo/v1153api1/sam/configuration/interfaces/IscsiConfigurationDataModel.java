/*
 * Holds the editable network settings of one iSCSI host port, Ethernet or InfiniBand, and turns
 * edits into a change request for the storage array. The constructor reads MTU, link state, MAC,
 * speed and auto-config support from either the IB interface or the port's Ethernet data. It then
 * fills the IPv4 and IPv6 addresses, VLAN and priority settings from the iSCSI interface, falling
 * back to automatic configuration and zero addresses when a protocol's data is missing. equals
 * compares this model with another, and createIscsiChangeProperties, given an original model,
 * builds the IscsiInterfaceChangeableProperties for the edited values. updateIPv4Addresses
 * refreshes the IPv4 values from the array, and the status and state getters turn stored enum
 * values into resource strings.
 */
package zaltevo.v1153api1.sam.configuration.interfaces;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.EthernetInterfaceData;
import zaltevo.v1153api1.symbol.IbInterface;
import zaltevo.v1153api1.symbol.IbLinkState;
import zaltevo.v1153api1.symbol.InterfaceRef;
import zaltevo.v1153api1.symbol.InterfaceSpeed;
import zaltevo.v1153api1.symbol.InternetProtocolV4Data;
import zaltevo.v1153api1.symbol.InternetProtocolV6Data;
import zaltevo.v1153api1.symbol.IpConfigState;
import zaltevo.v1153api1.symbol.IpV4Address;
import zaltevo.v1153api1.symbol.IpV4ConfigMethod;
import zaltevo.v1153api1.symbol.IpV6AddressData;
import zaltevo.v1153api1.symbol.IpV6AddressDataBundle;
import zaltevo.v1153api1.symbol.IpV6AddressState;
import zaltevo.v1153api1.symbol.IpV6AddressType;
import zaltevo.v1153api1.symbol.IpV6ConfigMethod;
import zaltevo.v1153api1.symbol.IpV6RouterAddressState;
import zaltevo.v1153api1.symbol.IscsiInterface;
import zaltevo.v1153api1.symbol.IscsiInterfaceChangeableProperties;
import zaltevo.v1153api1.symbol.LinkStatus;
import zaltevo.v1153api1.symbol.SettingControl;

import java.net.Inet6Address;

/**
 * Extends NetConfigurationDataModel, which supplies the enabled and automatic flags, the MAC
 * address and the address fields this class assigns but does not declare, such as m_Ipv4Address,
 * m_Ipv6Address and m_Ipv6Routable.
 */
public class IscsiConfigurationDataModel extends NetConfigurationDataModel
{

    // interface reference returned from storage array
    private InterfaceRef m_InterfaceRef; 

    //Flag indicating Auto Config Settings support
    private boolean m_AutoConfigSupport; 
    
    
    // iSCSI parameters
    private IscsiInterfaceInfo m_IscsiInfo;
    
    //IPv4 object
    private InternetProtocolV4Data m_Ipv4Data;
    
    //IPv6 object
    private InternetProtocolV6Data m_Ipv6Data; 
    
    //Common
    private int m_TcpListeningPort;
    /**
     * Taken from the IB MTU on InfiniBand ports and from the maximum frame payload size on
     * Ethernet ports.
     */
    private int m_MtuSize;
    
    /**
     * These four states stay null when the matching data is absent; getIpConfigurationState
     * reports null as unconfigured.
     */
    private IpConfigState m_Ipv4State = null;
    private IpConfigState m_Ipv6LocalAddressState = null;
    private IpConfigState m_Ipv6RoutableState = null;
    private IpConfigState m_Ipv6Routable2State = null;
    
    /**
     * Only one of these two is set by the constructor; getConnectionStatusString tells the port
     * type by whether m_IbLinkState is null.
     */
    private LinkStatus m_LinkStatus; // Ethernet only
    private IbLinkState m_IbLinkState; //InfiniBand only
        
    /**
     * A VLAN ID or priority value applies only when its Controlled flag is true; equals compares a
     * VLAN ID only under that flag.
     */
    private boolean m_Ipv4VlanIdControlled;
    private boolean m_Ipv4EthernetPriorityControlled;
    private int m_Ipv4EthernetPriority;
    private int m_Ipv4VlanId;
    private boolean m_Ipv6VlanIdControlled;
    private boolean m_Ipv6EthernetPriorityControlled;
    private int m_Ipv6EthernetPriority;
    private int m_Ipv6VlanId;
    /**
     * Second routable IPv6 address; the first is the inherited m_Ipv6Routable.
     */
    private Inet6Address m_Ipv6Routable2;
    /**
     * Placeholder bytes turned into zero addresses wherever the array reports no address.
     */
    private byte[] m_ZeroIpv4 = new byte [4]; // 0.0.0.0
    private byte[] m_ZeroIpv6 = new byte [16]; // [::]    

    //Max port speed setting and Supported Speed Options
    private InterfaceSpeed m_SupportedInterfaceSpeed[];
    
    /**
     * Set from the port's current speed value, then sent back as the maximum interface speed by
     * createIscsiChangeProperties.
     */
    private int m_MaxPortSpeed;
        
    /**
     * Builds the model from the iSCSI interface and, for InfiniBand ports, the IB interface.
     * 
     * @param controller
     * @param portName
     * @param iscsiInterface
     * @param ibInterface null for Ethernet ports
     * @param saInfo
     */
   public IscsiConfigurationDataModel(String controller, String portName, IscsiInterface iscsiInterface,
            IbInterface ibInterface, StorageArrayInfo saInfo)
    {
      // Stores the controller and port names in the base model before any address fields are
      // filled.
      super(controller, portName);

       //Initialize the addresses
       for (int i=0; i < 4; i++)
           m_ZeroIpv4[i] = 0;
       // Fills both placeholder arrays with zeros before any fallback branch converts them into
       // addresses.
       for (int i=0; i < 16; i++)
           m_ZeroIpv6[i] = 0;

       // Both arrays are sized from the array's feature limits, but each is replaced by the
       // interface's own arrays if IPv6 data is present.
       int maxIscsiIpv6RoutableAddresses =
               saInfo.getFeatureParameters().getMaxIscsiIpv6RoutableAddressesPerPort();
       int maxIscsiIpv6LocalAddresses =
               saInfo.getFeatureParameters().getMaxIscsiIpv6LocalAddressesPerPort();
       IpV6AddressData[] ipV6RoutableAddresses = new IpV6AddressData[maxIscsiIpv6RoutableAddresses];
       IpV6AddressData[] ipV6LocalAddresses = new IpV6AddressData[maxIscsiIpv6LocalAddresses];

       
        // The enabled flags come straight from the interface, independent of whether its IPv4 or
        // IPv6 data objects are null.
        m_EnabledIpv4 = iscsiInterface.getIpv4Enabled();
        m_EnabledIpv6 = iscsiInterface.getIpv6Enabled();
        m_TcpListeningPort = iscsiInterface.getTcpListenPort();

        if (ibInterface != null)
        {
            // An IbInterface means InfiniBand: its GUID, rendered as hex, stands in for the MAC
            // address, and auto-config support is always true.
            m_MtuSize = ibInterface.getMaximumTransmissionUnit();
            m_IbLinkState = ibInterface.getLinkState();
            m_MacAddress = SamUtilities.guidToHexadecimalString(
                    ibInterface.getGlobalIdentifier().getValue());
            m_SupportedInterfaceSpeed = ibInterface.getSupportedSpeed();
            m_MaxPortSpeed = ibInterface.getCurrentSpeed().getValue();
            m_AutoConfigSupport = true;
        }
        else
        {
            //Ethernet interface: take the settings from its ethernet data
            EthernetInterfaceData ethernetData = iscsiInterface.getInterfaceData().getEthernetData();
            // Ethernet branch: MTU, link status, MAC, speeds and auto-config support all come from
            // the interface's Ethernet data.
            m_MtuSize =  ethernetData.getMaximumFramePayloadSize();
            m_LinkStatus = ethernetData.getLinkStatus();
            m_MacAddress = SamUtilities.macAddressToString(ethernetData.getMacAddress().getValue());
            m_SupportedInterfaceSpeed = ethernetData.getSupportedInterfaceSpeeds();
            m_MaxPortSpeed = ethernetData.getCurrentInterfaceSpeed().getValue();
            m_AutoConfigSupport = ethernetData.getAutoconfigSupport();
        }

        // The interface reference is kept so that updateIPv4Addresses can look up this port's info
        // again later.
        m_InterfaceRef = iscsiInterface.getInterfaceRef();
        m_IscsiInfo = saInfo.getIscsiInterfaceInfoFor(m_InterfaceRef);

       
        //Fill the IPv4 values
        if (m_IscsiInfo.getIpv4Data() != null)
        {
            // These protocol objects come from the array's iSCSI info, not from iscsiInterface;
            // createIscsiChangeProperties reads their config methods from the original model, and
            // they stay null when the info has none.
            m_Ipv4Data = m_IscsiInfo.getIpv4Data();
        }
        if (m_IscsiInfo.getIpv6Data() != null)
        {
            m_Ipv6Data = m_IscsiInfo.getIpv6Data();
        }
        if (iscsiInterface.getIpv4Data() != null)
        {
            // IPv4 counts as automatic only for DHCP; any other config method is treated as
            // static.
            InternetProtocolV4Data localIpv4Data = iscsiInterface.getIpv4Data();
            m_IsAutomaticIpv4 = localIpv4Data.getIpv4AddressConfigMethod().getValue() == IpV4ConfigMethod.IPV4_CONFIG_DHCP;
            m_Ipv4VlanIdControlled = localIpv4Data.getIpv4VlanId().getIsEnabled();
            m_Ipv4VlanId = localIpv4Data.getIpv4VlanId().getValue();
            m_Ipv4EthernetPriority = localIpv4Data.getIpv4OutboundPacketPriority().getValue();
            m_Ipv4EthernetPriorityControlled = localIpv4Data.getIpv4OutboundPacketPriority().getIsEnabled();
            // Only this branch sets m_Ipv4State; in the fallback branch it stays null and reads as
            // unconfigured.
            m_Ipv4State = localIpv4Data.getIpv4AddressData().getConfigState();
            m_Ipv4Address = JALUtil.getJavaIPv4Address(localIpv4Data.getIpv4AddressData().getIpv4Address());
            m_Ipv4Subnet = JALUtil.getJavaIPv4Address(localIpv4Data.getIpv4AddressData().getIpv4SubnetMask());
            m_Ipv4Router = JALUtil.getJavaIPv4Address(localIpv4Data.getIpv4AddressData().getIpv4GatewayAddress());
        }
        else
        {
            // The trace message is built only when tracing is on for this level, avoiding the
            // string concatenation otherwise.
            if ( Trace.isTracing( 79 ) )
            {
                Trace.println( 79, " Received null in place of iSCSI.getIpv4Data(), controller " + controller + " port " + portName);
            }

            //no IPv4 data: fall back to automatic config with zero addresses
            m_IsAutomaticIpv4 = true;
            // Fallback defaults: VLAN and priority control off, each with value 1, and all three
            // IPv4 addresses set to zero.
            m_Ipv4VlanIdControlled = false;
            m_Ipv4VlanId = 1;
            m_Ipv4EthernetPriority = 1;
            m_Ipv4EthernetPriorityControlled = false;

            m_Ipv4Address = JALUtil.getJavaIPv4Address(m_ZeroIpv4);
            m_Ipv4Subnet = JALUtil.getJavaIPv4Address(m_ZeroIpv4);
            m_Ipv4Router = JALUtil.getJavaIPv4Address(m_ZeroIpv4);
        }
        if (iscsiInterface.getIpv6Data() != null)
        {
            InternetProtocolV6Data localIpv6Data = iscsiInterface.getIpv6Data();
            // IPv6 counts as automatic only for stateless configuration; any other method is
            // treated as static.
            m_IsAutomaticIpv6 = localIpv6Data.getIpv6AddressConfigMethod().getValue() == IpV6ConfigMethod.IPV6_CONFIG_STATELESS;
            m_Ipv6VlanIdControlled = localIpv6Data.getIpv6VlanId().getIsEnabled();
            m_Ipv6VlanId = localIpv6Data.getIpv6VlanId().getValue();
            m_Ipv6EthernetPriority = localIpv6Data.getIpv6OutboundPacketPriority().getValue();
            m_Ipv6EthernetPriorityControlled = localIpv6Data.getIpv6OutboundPacketPriority().getIsEnabled();
            ipV6LocalAddresses = localIpv6Data.getIpv6LocalAddresses();
            // Only the first local address is shown; an empty list gives a zero address marked
            // unconfigured.
            if (ipV6LocalAddresses.length != 0)
            {
                m_Ipv6Address = JALUtil.getJavaIPv6Address(ipV6LocalAddresses[0].getAddress());
                m_Ipv6LocalAddressState = ipV6LocalAddresses[0].getAddressState().getInterfaceAddressState();
            }
            else
            {
                m_Ipv6Address = JALUtil.getJavaIPv6Address(m_ZeroIpv6);
                m_Ipv6LocalAddressState = new IpConfigState(IpConfigState.IP_CONFIG_STATE_UNCONFIGURED);
            }

            ipV6RoutableAddresses = localIpv6Data.getIpv6RoutableAddresses();
            // Up to two routable addresses are kept: one entry fills slot one and zeroes slot two,
            // none zeroes both, and any entries past the second are ignored.
            if (ipV6RoutableAddresses != null &&
                ipV6RoutableAddresses.length > 0)
            {
                m_Ipv6Routable = JALUtil.getJavaIPv6Address(ipV6RoutableAddresses[0].getAddress());
                m_Ipv6RoutableState = ipV6RoutableAddresses[0].getAddressState().getInterfaceAddressState();
                if (ipV6RoutableAddresses.length > 1)
                {
                    m_Ipv6Routable2 = JALUtil.getJavaIPv6Address(ipV6RoutableAddresses[1].getAddress());
                    m_Ipv6Routable2State = ipV6RoutableAddresses[1].getAddressState().getInterfaceAddressState();
                }
                else
                {
                    m_Ipv6Routable2 = JALUtil.getJavaIPv6Address(m_ZeroIpv6);
                    m_Ipv6Routable2State = new IpConfigState(IpConfigState.IP_CONFIG_STATE_UNCONFIGURED);
                }
            }
            else
            {
                m_Ipv6Routable = JALUtil.getJavaIPv6Address(m_ZeroIpv6);
                m_Ipv6RoutableState = new IpConfigState(IpConfigState.IP_CONFIG_STATE_UNCONFIGURED);
                m_Ipv6Routable2 = JALUtil.getJavaIPv6Address(m_ZeroIpv6);
                m_Ipv6Routable2State = new IpConfigState(IpConfigState.IP_CONFIG_STATE_UNCONFIGURED);
            }

           // The router address is read from the port router entry in every case where IPv6 data
           // is present.
           m_Ipv6Router = JALUtil.getJavaIPv6Address(localIpv6Data.getIpv6PortRouterAddress().getAddress());
        }
        else
        {
            // Same guarded trace as the IPv4 fallback, for a missing IPv6 data object.
            if ( Trace.isTracing( 79 ) )
            {
                Trace.println( 79, " Received null in place of iSCSI.getIpv6Data(), controller " + controller + " port " + portName);
            }

            //no IPv6 data: fall back to automatic config with zero addresses
            m_IsAutomaticIpv6 = true;
            // Unlike the IPv4 fallback, this one leaves all three IPv6 states null, so they read
            // as unconfigured too.
            m_Ipv6VlanIdControlled = false;
            m_Ipv6VlanId = 1;
            m_Ipv6EthernetPriority = 1;
            m_Ipv6EthernetPriorityControlled = false;
                  
            m_Ipv6Address = JALUtil.getJavaIPv6Address(m_ZeroIpv6);
            m_Ipv6Routable = JALUtil.getJavaIPv6Address(m_ZeroIpv6);
            m_Ipv6Routable2 = JALUtil.getJavaIPv6Address(m_ZeroIpv6);
            m_Ipv6Router = JALUtil.getJavaIPv6Address(m_ZeroIpv6);
        }
        
        if (!m_EnabledIpv6 && !m_EnabledIpv4)
        {
            // Logged without the isTracing check used above; the model is still built with both
            // protocols disabled.
            Trace.println( 79, " From Configure iSCSI embedded, wrong IP type, both protocols are disabled" );

        }
    }
    
    /**
     * equals
     * @param originalModel
     * @return equal
     */
    public boolean equals(IscsiConfigurationDataModel originalModel)
    {
        // Compares only the fields set in this class; anything else, including IPv4 and local or
        // first routable IPv6 addresses, is left to super.equals.
        boolean lanIDChanged = false;
        
        // Any difference in port, MTU, speed, routers, second routable address or VLAN/priority
        // settings ends the check at once; the priority values are compared even when their
        // control flag is off.
        if (m_TcpListeningPort != originalModel.getTcpListeningPort() ||
            !m_Ipv4Router.equals(originalModel.getIpv4Router()) ||
            m_MtuSize != originalModel.getMtuSize() ||
            m_Ipv4VlanIdControlled != originalModel.isIpv4VlanIdControlled() ||
            m_Ipv6VlanIdControlled != originalModel.isIpv6VlanIdControlled() ||
            m_Ipv4EthernetPriorityControlled != originalModel.isIpv4EthernetPriorityControlled() ||
            m_Ipv4EthernetPriority != originalModel.getIpv4EthernetPriority() ||
            m_Ipv6EthernetPriorityControlled != originalModel.isIpv6EthernetPriorityControlled() ||
            m_Ipv6EthernetPriority != originalModel.getIpv6EthernetPriority() ||
            !m_Ipv6Routable2.equals(originalModel.getIpv6Routable2()) ||
            !m_Ipv6Router.equals(originalModel.getIpv6Router()) ||
            m_MaxPortSpeed != originalModel.getMaxPortSpeed() )
        {
            return false;
        }
                
        // A VLAN ID counts only while its control flag is on; for example, with IPv4 VLAN control
        // off, IDs 5 and 7 still compare equal, whereas with it on they return false.
        if (m_Ipv4VlanIdControlled)
        {
            if (m_Ipv4VlanId != originalModel.getIpv4VlanId())
            {
                lanIDChanged = true;
            }
        }
        if (m_Ipv6VlanIdControlled)
        {
            if (m_Ipv6VlanId != originalModel.getIpv6VlanId())
            {
                lanIDChanged = true;
            }
        }
        
        if (lanIDChanged)
        {
            return false;
        }
        // Reached only when every field compared above matches.
        return super.equals(originalModel);
    }

    /**
     * createIscsiChangeProperties
     * @param originalModel
     * @return changeableProperties
     */
    public IscsiInterfaceChangeableProperties createIscsiChangeProperties(IscsiConfigurationDataModel originalModel)
    {
        // Built from this edited model, with originalModel deciding which fields count as changed
        // and supplying the config method objects.
        IscsiInterfaceChangeableProperties iSCSIInterfaceChangeableProperties = new IscsiInterfaceChangeableProperties();

        // These holders are shared: iPv6AddressState goes into the local address and both routable
        // entries, and iPConfigState into the router entry as well.
        IpV6AddressDataBundle iPv6AddressDataBundle = new IpV6AddressDataBundle();
        IpV6AddressDataBundle iPv6RoutableAddressDataBundle = new IpV6AddressDataBundle();
        IpV6AddressType iPv6AddressType = new IpV6AddressType();
        IpV6AddressState iPv6AddressState = new IpV6AddressState();
        IpConfigState iPConfigState = new IpConfigState();
        IpV6RouterAddressState iPv6RouterAddressState = new IpV6RouterAddressState();

        // Both enabled flags are always sent, as one-element arrays, whether or not they changed.
        iSCSIInterfaceChangeableProperties.setIpv4Enabled(new boolean[]{isIpv4Enabled()});
        
        iSCSIInterfaceChangeableProperties.setIpv6Enabled(new boolean[]{isIpv6Enabled()});
        
        if (getTcpListeningPort() != originalModel.getTcpListeningPort())
        {
           // A one-element array carries a new value; an empty array, as below, leaves the field
           // out of the change; for example, ports 3260 and 3260 give new int[0].
           iSCSIInterfaceChangeableProperties.setTcpListenPort(new int[]{getTcpListeningPort()});
        }
        else
        {
            iSCSIInterfaceChangeableProperties.setTcpListenPort(new int[0]);
        }

        if (getMtuSize() != originalModel.getMtuSize())
        {
            // MTU follows the same rule: sent only if it differs from the original model.
            iSCSIInterfaceChangeableProperties.setMaximumFramePayloadSize(new int[]{getMtuSize()});
        }
        else
        {
            iSCSIInterfaceChangeableProperties.setMaximumFramePayloadSize(new int[0]);
        }

        // The speed is always sent, changed or not, wrapped in a new InterfaceSpeed holding
        // m_MaxPortSpeed.
        InterfaceSpeed speed = new InterfaceSpeed();
        speed.setValue(getMaxPortSpeed());
        iSCSIInterfaceChangeableProperties.setMaximumInterfaceSpeed( new InterfaceSpeed[]{speed});
        
        // Starts from the original model's IPv4 config method object when it has IPv4 data, or a
        // new one otherwise; setValue below then writes DHCP or static into it.
        IpV4ConfigMethod iPv4AddressConfigMethod = (originalModel.getIpv4Data() != null) ?
            originalModel.getIpv4Data().getIpv4AddressConfigMethod() : new IpV4ConfigMethod();

        //set IP settings explicitly empty if IP is disabled
        if (!isIpv4Enabled())
        {
            // With IPv4 disabled every IPv4 field goes out as an empty array, so no IPv4 setting
            // is sent.
            iSCSIInterfaceChangeableProperties.setIpv4VlanId(new SettingControl[0]);
            iSCSIInterfaceChangeableProperties.setIpv4OutboundPacketPriority(new SettingControl[0]);
            iSCSIInterfaceChangeableProperties.setIpv4AddressConfigMethod(new IpV4ConfigMethod[0]);
            iSCSIInterfaceChangeableProperties.setIpv4Address(new IpV4Address[0]);
            iSCSIInterfaceChangeableProperties.setIpv4GatewayAddress(new IpV4Address[0]);
            iSCSIInterfaceChangeableProperties.setIpv4SubnetMask(new IpV4Address[0]);
        }
        else //set IP settings only if IPv4 is enabled
        {
            // VLAN ID and priority are sent with their control flags whenever IPv4 is enabled,
            // even if unchanged.
            SettingControl settingControl = new SettingControl();
            settingControl.setValue(getIpv4VlanId());
            settingControl.setIsEnabled(isIpv4VlanIdControlled());
            iSCSIInterfaceChangeableProperties.setIpv4VlanId(new SettingControl[]{settingControl});
            
            settingControl = new SettingControl();
            settingControl.setValue(getIpv4EthernetPriority());
            settingControl.setIsEnabled(isIpv4EthernetPriorityControlled());
            iSCSIInterfaceChangeableProperties.setIpv4OutboundPacketPriority(new SettingControl[]{settingControl});
            
            if (isAutomaticIpv4())
            {
                //no information is needed for auto config
                iPv4AddressConfigMethod.setValue(IpV4ConfigMethod.IPV4_CONFIG_DHCP);
                // For DHCP only the config method is sent; address, gateway and subnet arrays are
                // empty.
                iSCSIInterfaceChangeableProperties.setIpv4AddressConfigMethod(new IpV4ConfigMethod[]{iPv4AddressConfigMethod});
                iSCSIInterfaceChangeableProperties.setIpv4Address(new IpV4Address[0]);
                iSCSIInterfaceChangeableProperties.setIpv4GatewayAddress(new IpV4Address[0]);
                iSCSIInterfaceChangeableProperties.setIpv4SubnetMask(new IpV4Address[0]);
            }
            else
            {
                // Static configuration sends the address, gateway and subnet converted back to the
                // array's IPv4 type, then the static method.
                iSCSIInterfaceChangeableProperties.setIpv4Address(new IpV4Address[]{JALUtil.getSYMbolIPv4Address(getIpv4Address())});
                iSCSIInterfaceChangeableProperties.setIpv4GatewayAddress(new IpV4Address[]{JALUtil.getSYMbolIPv4Address(getIpv4Router())});
                iSCSIInterfaceChangeableProperties.setIpv4SubnetMask(new IpV4Address[]{JALUtil.getSYMbolIPv4Address(getIpv4Subnet())});
                iPv4AddressConfigMethod.setValue(IpV4ConfigMethod.IPV4_CONFIG_STATIC);
                iSCSIInterfaceChangeableProperties.setIpv4AddressConfigMethod(new IpV4ConfigMethod[]{iPv4AddressConfigMethod});
            }
        }
        
        // Same seeding rule as IPv4: reuse the original model's IPv6 config method object if
        // present, else a new one.
        IpV6ConfigMethod iPv6AddressConfigMethod = (originalModel.getIpv6Data() != null) ?
            originalModel.getIpv6Data().getIpv6AddressConfigMethod() : new IpV6ConfigMethod();

        //set IP settings explicitly empty if IP is disabled
        if (!isIpv6Enabled())
        {
            // With IPv6 disabled every IPv6 field goes out as an empty array, so no IPv6 setting
            // is sent.
            iSCSIInterfaceChangeableProperties.setIpv6VlanId(new SettingControl[0]);
            iSCSIInterfaceChangeableProperties.setIpv6OutboundPacketPriority(new SettingControl[0]);
            iSCSIInterfaceChangeableProperties.setIpv6AddressConfigMethod(new IpV6ConfigMethod[0]);
            iSCSIInterfaceChangeableProperties.setIpv6LocalAddresses(new IpV6AddressDataBundle[0]);
            iSCSIInterfaceChangeableProperties.setIpv6RoutableAddresses(new IpV6AddressDataBundle[0]);
            iSCSIInterfaceChangeableProperties.setIpv6PortRouterAddress(new IpV6AddressData[0]);
        }
        else //set IP settings only if IPv6 is enabled
        {
            // VLAN ID and priority are sent with their control flags whenever IPv6 is enabled,
            // even if unchanged.
            SettingControl settingControl = new SettingControl();
            settingControl.setValue(getIpv6VlanId());
            settingControl.setIsEnabled(isIpv6VlanIdControlled());
            iSCSIInterfaceChangeableProperties.setIpv6VlanId(new SettingControl[]{settingControl});

            settingControl = new SettingControl();
            settingControl.setValue(getIpv6EthernetPriority());
            settingControl.setIsEnabled(isIpv6EthernetPriorityControlled());
            iSCSIInterfaceChangeableProperties.setIpv6OutboundPacketPriority(new SettingControl[]{settingControl});
            
            if (isAutomaticIpv6())
            {
                //no information is needed for auto config
                iPv6AddressConfigMethod.setValue(IpV6ConfigMethod.IPV6_CONFIG_STATELESS);
                // Stateless configuration sends only the method; local, routable and router
                // address arrays are empty.
                iSCSIInterfaceChangeableProperties.setIpv6AddressConfigMethod(new IpV6ConfigMethod[]{iPv6AddressConfigMethod});
                iSCSIInterfaceChangeableProperties.setIpv6LocalAddresses(new IpV6AddressDataBundle[0]);
                iSCSIInterfaceChangeableProperties.setIpv6RoutableAddresses(new IpV6AddressDataBundle[0]);
                iSCSIInterfaceChangeableProperties.setIpv6PortRouterAddress(new IpV6AddressData[0]);
            }
            else
            {
                // Static configuration marks each local and routable entry as an interface address
                // in the unconfigured state.
                iPv6AddressType.setValue(IpV6AddressType.IPV6_ADDR_TYPE_INTERFACE);

                iPv6AddressState.setAddressType(iPv6AddressType);

                iPConfigState.setValue(IpConfigState.IP_CONFIG_STATE_UNCONFIGURED);
                iPv6AddressState.setInterfaceAddressState(iPConfigState);

                // Exactly one local address is sent, taken from m_Ipv6Address.
                IpV6AddressData iPv6AddressData[] = new IpV6AddressData[1];
                iPv6AddressData[0] = new IpV6AddressData();

                iPv6AddressData[0].setAddressState(iPv6AddressState);
                iPv6AddressData[0].setAddress(JALUtil.getSYMbolIPv6Address(getIpv6Address()));

                iPv6AddressDataBundle.setValue(iPv6AddressData);
                
                iSCSIInterfaceChangeableProperties.setIpv6LocalAddresses(new IpV6AddressDataBundle[]{iPv6AddressDataBundle});

                // Setup the list of routable address bundles
                IpV6AddressData iPv6RoutableAddressData[] = new IpV6AddressData[2];
                // Both routable slots are always sent, so a zero second address goes out as a zero
                // address rather than being left out.
                iPv6RoutableAddressData[0] = new IpV6AddressData();
                iPv6RoutableAddressData[0].setAddressState(iPv6AddressState);
                iPv6RoutableAddressData[1] = new IpV6AddressData();
                iPv6RoutableAddressData[1].setAddressState(iPv6AddressState);
                iPv6RoutableAddressData[0].setAddress(JALUtil.getSYMbolIPv6Address(getIpv6Routable()) );
                iPv6RoutableAddressData[1].setAddress(JALUtil.getSYMbolIPv6Address(getIpv6Routable2()) );
                iPv6RoutableAddressDataBundle.setValue(iPv6RoutableAddressData);

                iSCSIInterfaceChangeableProperties.setIpv6RoutableAddresses(new IpV6AddressDataBundle[]{iPv6RoutableAddressDataBundle});

             {
                 // The router entry gets its own address state, of router type with unknown router
                 // state, but reuses the same unconfigured config state object.
                 IpV6AddressData iPv6RouterAddressData[] = new IpV6AddressData[1];
                 iPv6RouterAddressData[0] = new IpV6AddressData();

                 iPv6AddressType = new IpV6AddressType();
                 iPv6AddressType.setValue(IpV6AddressType.IPV6_ADDR_TYPE_ROUTER);
                 
                 iPv6AddressState = new IpV6AddressState();
                 iPv6AddressState.setInterfaceAddressState(iPConfigState);
                 iPv6AddressState.setAddressType(iPv6AddressType);
                 
                 iPv6RouterAddressState.setValue(IpV6RouterAddressState.IPV6_ROUTER_ADDR_STATE_UNKNOWN);
                 iPv6AddressState.setRouterAddressState(iPv6RouterAddressState);
                 
                 iPv6RouterAddressData[0].setAddressState(iPv6AddressState);
                 iPv6RouterAddressData[0].setAddress(JALUtil.getSYMbolIPv6Address(getIpv6Router()) );
                 
                 //only one router address is sent
                 iSCSIInterfaceChangeableProperties.setIpv6PortRouterAddress(new IpV6AddressData[]{iPv6RouterAddressData[0]});
                }
                
                // The static method is set last, after all three address groups are built.
                iPv6AddressConfigMethod.setValue(IpV6ConfigMethod.IPV6_CONFIG_STATIC);
                iSCSIInterfaceChangeableProperties.setIpv6AddressConfigMethod(new IpV6ConfigMethod[]{iPv6AddressConfigMethod});
            }
        }

        //The remaining IPv6 settings are left unchanged
        iSCSIInterfaceChangeableProperties.setIpv6DuplicateAddressDetectionAttempts(new short[0]);
        // These IPv6 timing and hop settings are always sent as empty arrays, whatever the
        // protocol state.
        iSCSIInterfaceChangeableProperties.setIpv6HopLimit(new short[0]);
        iSCSIInterfaceChangeableProperties.setIpv6NdReachableTime(new int[0]);
        iSCSIInterfaceChangeableProperties.setIpv6NdRetransmitTime(new int[0]);
        iSCSIInterfaceChangeableProperties.setIpv6NdStaleTimeout(new int[0]);

        return iSCSIInterfaceChangeableProperties;
    }
    
    /**
     * Updates IPv4 addresses with data from array
     */
    public void updateIPv4Addresses(StorageArrayFacade facade)
    {   
        // Looks the port up again by the reference stored in the constructor, so it sees the
        // array's latest data.
        IscsiInterfaceInfo iscsiInfo = facade.getStorageArrayInfo().getIscsiInterfaceInfoFor(m_InterfaceRef);
        InternetProtocolV4Data localIpv4Data = iscsiInfo.getIpv4Data();
        // Only the IPv4 state and the address, subnet and gateway are refreshed; VLAN, priority
        // and config method keep their current values.
        m_Ipv4State = localIpv4Data.getIpv4AddressData().getConfigState();
        m_Ipv4Address = JALUtil.getJavaIPv4Address(localIpv4Data.getIpv4AddressData().getIpv4Address());
        m_Ipv4Subnet = JALUtil.getJavaIPv4Address(localIpv4Data.getIpv4AddressData().getIpv4SubnetMask());
        m_Ipv4Router = JALUtil.getJavaIPv4Address(localIpv4Data.getIpv4AddressData().getIpv4GatewayAddress());
    }

    
    /**
     * The priority value; it applies only while isIpv4EthernetPriorityControlled is true.
     */
    public int getIpv4EthernetPriority()
    {
        return m_Ipv4EthernetPriority;
    }

    public void setIpv4EthernetPriority(int ethernetPriority)
    {
        m_Ipv4EthernetPriority = ethernetPriority;
    }

    public boolean isIpv4EthernetPriorityControlled()
    {
        return m_Ipv4EthernetPriorityControlled;
    }

    public void setIpv4EthernetPriorityControlled(boolean ethernetPriorityControlled)
    {
        m_Ipv4EthernetPriorityControlled = ethernetPriorityControlled;
    }

    public int getMtuSize()
    {
        return m_MtuSize;
    }

    public void setMtuSize(int mtuSize)
    {
        m_MtuSize = mtuSize;
    }

    public int getTcpListeningPort()
    {
        return m_TcpListeningPort;
    }

    public void setTcpListeningPort(int tcpListeningPort)
    {
        m_TcpListeningPort = tcpListeningPort;
    }

    /**
     * The VLAN ID; equals compares it only while isIpv4VlanIdControlled is true.
     */
    public int getIpv4VlanId()
    {
        return m_Ipv4VlanId;
    }

    public void setIpv4VlanId(int vlanId)
    {
        m_Ipv4VlanId = vlanId;
    }

    public boolean isIpv4VlanIdControlled()
    {
        return m_Ipv4VlanIdControlled;
    }

    public void setIpv4VlanIdControlled(boolean vlanIdControlled)
    {
        m_Ipv4VlanIdControlled = vlanIdControlled;
    }

    /**
     * The VLAN ID; equals compares it only while isIpv6VlanIdControlled is true.
     */
    public int getIpv6VlanId()
    {
        return m_Ipv6VlanId;
    }

    public void setIpv6VlanId(int vlanId)
    {
        m_Ipv6VlanId = vlanId;
    }

    public boolean isIpv6VlanIdControlled()
    {
        return m_Ipv6VlanIdControlled;
    }

    public void setIpv6VlanIdControlled(boolean vlanIdControlled)
    {
        m_Ipv6VlanIdControlled = vlanIdControlled;
    }

    /**
     * The reference the constructor took from the iSCSI interface, used to look up this port in
     * the array's data.
     */
    public InterfaceRef getInterfaceRef()
    {
        return m_InterfaceRef;
    }

    public int getIpv6EthernetPriority()
    {
        return m_Ipv6EthernetPriority;
    }

    public void setIpv6EthernetPriority(int ipv6EthernetPriority)
    {
        m_Ipv6EthernetPriority = ipv6EthernetPriority;
    }

    public boolean isIpv6EthernetPriorityControlled()
    {
        return m_Ipv6EthernetPriorityControlled;
    }

    public void setIpv6EthernetPriorityControlled(boolean ipv6EthernetPriorityControlled)
    {
        m_Ipv6EthernetPriorityControlled = ipv6EthernetPriorityControlled;
    }

    /**
     * Second routable IPv6 address; it is zero when the array reported fewer than two routable
     * addresses.
     */
    public Inet6Address getIpv6Routable2()
    {
        return m_Ipv6Routable2;
    }

    public void setIpv6Routable2(Inet6Address ipv6Routable2)
    {
        m_Ipv6Routable2 = ipv6Routable2;
    }
    
    /**
     * Picks the InfiniBand or Ethernet status text depending on which link field the constructor
     * filled.
     */
    public String getConnectionStatusString()
    {
        String connectionStatus = "";

        // A non-null IB link state means the port was built from an IbInterface; its text comes
        // from SamUtilities.
        if (m_IbLinkState != null)
        {
            //This is an infiniband interface, lets show the states
            connectionStatus = SamUtilities.getIbLinkStateString(m_IbLinkState.getValue());
        }
        else
        {
            // This is an Ethernet interface
            String statusSource;
            // Ethernet status: up and failed have their own keys, and any other value, including
            // unknown ones, reads as down.
            switch (m_LinkStatus.getValue())
            {
                case LinkStatus.LINK_STATUS_UP:
                    statusSource = "NET_ISCSI_LINK_STATUS_UP";
                    break;

                case LinkStatus.LINK_STATUS_FAILED:
                    statusSource = "NET_ISCSI_LINK_STATUS_FAILED";
                    break;

                default:
                    statusSource = "NET_ISCSI_LINK_STATUS_DOWN";
            }
            // The chosen key is resolved to display text through Resource.
            connectionStatus = Resource.getString(statusSource);
        }

        return connectionStatus;
    }

    //Read-Only IP State string
    public String getIpv4ConfigState()
    {
        // Reads as unconfigured when no IPv4 data was received, since m_Ipv4State then stays null.
        return getIpConfigurationState(m_Ipv4State);
    }

    //Read-Only IP State string
    public String getIpv6LocalConfigState()
    {
        // State of the first local IPv6 address, or unconfigured when none was reported.
        return getIpConfigurationState(m_Ipv6LocalAddressState);
    }

    //Read-Only IP State string
    public String getIpv6Routable1ConfigState()
    {
        // State of the first routable IPv6 address, or unconfigured when none was reported.
        return getIpConfigurationState(m_Ipv6RoutableState);
    }

    //Read-Only IP State string
    public String getIpv6Routable2ConfigState()
    {
        // State of the second routable IPv6 address, or unconfigured when fewer than two were
        // reported.
        return getIpConfigurationState(m_Ipv6Routable2State);
    }

    /**
     * IPv4 data from the array's iSCSI info, or null; createIscsiChangeProperties reads its config
     * method on the original model.
     */
    protected InternetProtocolV4Data getIpv4Data()
    {
        return m_Ipv4Data;
    }

    /**
     * IPv6 data from the array's iSCSI info, or null; createIscsiChangeProperties reads its config
     * method on the original model.
     */
    protected InternetProtocolV6Data getIpv6Data()
    {
        return m_Ipv6Data;
    }

    protected IscsiInterfaceInfo getIscsiInfo()
    {
        return m_IscsiInfo;
    }

    /**
     * Maps a config state to a resource key: acquiring, configured and invalid each have their own
     * key, while null and any other value give the unconfigured key.
     */
    private String getIpConfigurationState(IpConfigState ipConfigState)
    {
        String stateSource;

        if (ipConfigState != null)
        {
            switch (ipConfigState.getValue())
            {
                case IpConfigState.IP_CONFIG_STATE_ACQUIRING:
                    stateSource = "NET_ISCSI_IP_CONFIG_STATE_ACQUIRED";
                    break;
                case IpConfigState.IP_CONFIG_STATE_CONFIGURED:
                    stateSource = "NET_ISCSI_IP_CONFIG_STATE_CONFIGURED";
                    break;
                case IpConfigState.IP_CONFIG_STATE_INVALID:
                    stateSource = "NET_ISCSI_IP_CONFIG_STATE_INVALID";
                    break;
                default:
                    stateSource = "NET_ISCSI_IP_CONFIG_STATE_UNCONFIGURED";
            }
        }
        else
        {
            stateSource = "NET_ISCSI_IP_CONFIG_STATE_UNCONFIGURED";
        }

        return Resource.getString(stateSource);
    }

    /**
     * The current speed read at construction, or the value last passed to setMaxPortSpeed.
     */
    public int getMaxPortSpeed()
    {
        return m_MaxPortSpeed;
    }
    
    public void setMaxPortSpeed(int portSpeed)
    {
        m_MaxPortSpeed = portSpeed;
    }

    /**
     * Always true for InfiniBand ports; for Ethernet ports it comes from the Ethernet data.
     */
    public boolean isAutoConfigSupport()
    {
        return m_AutoConfigSupport;
    }
    /**
     * The speed options the port reported, taken from the IB interface or the Ethernet data.
     */
    public InterfaceSpeed[] getSupportedInterfaceSpeed()
    {
        return m_SupportedInterfaceSpeed;
    }
}
