/*
 * Holds an editable snapshot of one iSCSI host port's network settings and turns it back into a
 * change request for the array. The constructor copies link, MTU, TCP port, VLAN, priority and
 * IPv4/IPv6 address data from an IscsiInterface record into fields. Where the record lacks a
 * protocol block, it fills in all-zero addresses and fixed defaults. equals compares two models
 * field by field. createIscsiChangeProperties builds IscsiInterfaceChangeableProperties from this
 * model, with a second model as the comparison point and as the source of the config method
 * objects. updateIPv4Addresses re-reads only the IPv4 address fields from a fresh array snapshot,
 * and the state getters turn stored link and config codes into resource strings.
 */
package zaltevo.v1084api04.sam.configuration.interfaces;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.EthernetInterfaceData;
import zaltevo.v1084api04.symbol.InterfaceRef;
import zaltevo.v1084api04.symbol.InterfaceSpeed;
import zaltevo.v1084api04.symbol.InternetProtocolV4Data;
import zaltevo.v1084api04.symbol.InternetProtocolV6Data;
import zaltevo.v1084api04.symbol.IpConfigState;
import zaltevo.v1084api04.symbol.IpV4Address;
import zaltevo.v1084api04.symbol.IpV4ConfigMethod;
import zaltevo.v1084api04.symbol.IpV6AddressData;
import zaltevo.v1084api04.symbol.IpV6AddressDataBundle;
import zaltevo.v1084api04.symbol.IpV6AddressState;
import zaltevo.v1084api04.symbol.IpV6AddressType;
import zaltevo.v1084api04.symbol.IpV6ConfigMethod;
import zaltevo.v1084api04.symbol.IpV6RouterAddressState;
import zaltevo.v1084api04.symbol.IscsiInterface;
import zaltevo.v1084api04.symbol.IscsiInterfaceChangeableProperties;
import zaltevo.v1084api04.symbol.LinkStatus;
import zaltevo.v1084api04.symbol.SettingControl;

import java.net.Inet6Address;

public class IscsiConfigurationDataModel extends NetConfigurationDataModel
{
    /**
     * Looked up from StorageArrayInfo by m_InterfaceRef. Its IPv4 and IPv6 blocks are kept in the
     * two fields below so that another model's createIscsiChangeProperties can reuse their config
     * method objects.
     */
    private IscsiInterfaceInfo m_IscsiInfo;
    private InternetProtocolV4Data m_Ipv4Data;
    private InternetProtocolV6Data m_Ipv6Data;
    /**
     * Stays null when the record has no IPv4 block; getIpConfigurationState renders null as the
     * unconfigured key.
     */
    private IpConfigState m_Ipv4State = null;
    /**
     * Second routable IPv6 address; the first is kept in the inherited m_Ipv6Routable.
     */
    private Inet6Address m_Ipv6Routable2;
    /**
     * These three states stay null when the record has no IPv6 block, which also reads as
     * unconfigured.
     */
    private IpConfigState m_Ipv6LocalAddressState = null;
    private IpConfigState m_Ipv6RoutableState = null;
    private IpConfigState m_Ipv6Routable2State = null;
    private LinkStatus m_LinkStatus;
    private InterfaceRef m_InterfaceRef;
    private int m_TcpListeningPort;
    private int m_MtuSize;
    /**
     * Each VLAN id and priority keeps its value and its enabled bit apart, so
     * createIscsiChangeProperties can rebuild the SettingControl pair; equals compares a VLAN id
     * only when its Controlled flag is set.
     */
    private int m_Ipv4VlanId;
    private int m_Ipv4EthernetPriority;
    private boolean m_Ipv4VlanIdControlled;
    private boolean m_Ipv4EthernetPriorityControlled;
    private int m_Ipv6VlanId;
    private int m_Ipv6EthernetPriority;
    private boolean m_Ipv6VlanIdControlled;
    private boolean m_Ipv6EthernetPriorityControlled;
    /**
     * Placeholder byte buffers of 4 and 16 bytes, converted to all-zero addresses wherever the
     * record gives no address.
     */
    private byte[] m_ZeroIpv4 = new byte[4];
    private byte[] m_ZeroIpv6 = new byte[16];
    private InterfaceSpeed[] m_SupportedInterfaceSpeed;
    /**
     * Filled from the current interface speed code and sent back as the maximum interface speed in
     * the change request.
     */
    private int m_MaxPortSpeed;
    private boolean m_AutoConfigSupport;

    public IscsiConfigurationDataModel(String controllerRef, String hostIoInterfaceStatusRef, IscsiInterface iscsi, StorageArrayInfo saInfo)
    {
        super(controllerRef, hostIoInterfaceStatusRef);
        int i;

        // Zero-fills both placeholder buffers before any of them is converted to an address.
        for (i=0; i <4; i++)
            m_ZeroIpv4[i] = 0;
        for (i=0; i <16; i++)
            m_ZeroIpv6[i] = 0;


        // The feature limits size the two address arrays. When IPv6 data is present, both
        // variables are reassigned to the record's own arrays, and those lengths decide which
        // addresses are read.
        int numIpv6Routable = saInfo.getFeatureParameters().getMaxIscsiIpv6RoutableAddressesPerPort();
        int numIpv6Local    = saInfo.getFeatureParameters().getMaxIscsiIpv6LocalAddressesPerPort();

        IpV6AddressData[] routerAddrs = new IpV6AddressData[numIpv6Routable];
        IpV6AddressData[] localAddrs  = new IpV6AddressData[numIpv6Local];

        // common
        EthernetInterfaceData e = iscsi.getInterfaceData().getEthernetData();
        // Enable flags, port and link facts come straight from the record. The MAC bytes are
        // formatted as a string by SamUtilities.
        m_EnabledIpv4       = iscsi.getIpv4Enabled();
        m_EnabledIpv6       = iscsi.getIpv6Enabled();
        m_TcpListeningPort  = iscsi.getTcpListenPort();
        m_MtuSize           = e.getMaximumFramePayloadSize();
        m_LinkStatus        = e.getLinkStatus();
        m_MacAddress        = SamUtilities.macAddressToString(e.getMacAddress().getValue());
        m_SupportedInterfaceSpeed   = e.getSupportedInterfaceSpeeds();
        m_MaxPortSpeed = e.getCurrentInterfaceSpeed().getValue();
        m_AutoConfigSupport = e.getAutoconfigSupport();
        m_InterfaceRef      = iscsi.getInterfaceRef();
        // Either block may be absent in the cached info; the guards keep the matching field null
        // in that case.
        m_IscsiInfo = saInfo.getIscsiInterfaceInfoFor(m_InterfaceRef);
        if (m_IscsiInfo.getIpv4Data() != null)
            m_Ipv4Data = m_IscsiInfo.getIpv4Data();
        if (m_IscsiInfo.getIpv6Data() != null)
            m_Ipv6Data = m_IscsiInfo.getIpv6Data();

        if (iscsi.getIpv4Data() != null)
        {
            InternetProtocolV4Data ip = iscsi.getIpv4Data();
            // IPv4 config method 0 means automatic
            m_IsAutomaticIpv4 = (ip.getIpv4AddressConfigMethod().getValue() == 0) ? true : false;
            // The VLAN id and outbound priority arrive as SettingControl objects holding a value
            // and an isEnabled bit.
            m_Ipv4VlanIdControlled = ip.getIpv4VlanId().getIsEnabled();
            m_Ipv4VlanId = ip.getIpv4VlanId().getValue();
            m_Ipv4EthernetPriority = ip.getIpv4OutboundPacketPriority().getValue();
            m_Ipv4EthernetPriorityControlled = ip.getIpv4OutboundPacketPriority().getIsEnabled();
            m_Ipv4State             = ip.getIpv4AddressData().getConfigState();

            // JALUtil converts the record's address structures into Java addresses, which equals
            // and the change request work with.
            m_Ipv4Address = JALUtil.getJavaIPv4Address(ip.getIpv4AddressData().getIpv4Address());
            m_Ipv4Subnet  = JALUtil.getJavaIPv4Address(ip.getIpv4AddressData().getIpv4SubnetMask());
            m_Ipv4Router  = JALUtil.getJavaIPv4Address(ip.getIpv4AddressData().getIpv4GatewayAddress());
        }
        else
        {
            // Only the println is guarded by the trace check; the default assignments below run in
            // every case. They set automatic addressing, VLAN 1 and priority 1, both uncontrolled,
            // and zero addresses, while m_Ipv4State stays null.
            if(Trace.isTracing(79))
                Trace.println(79, " Received null in place of iSCSI.getIpv4Data(), controller "+ controllerRef +" port "+ hostIoInterfaceStatusRef);
                m_IsAutomaticIpv4 = true;
                m_Ipv4VlanIdControlled = false;
                m_Ipv4VlanId = 1;
                m_Ipv4EthernetPriority = 1;
                m_Ipv4EthernetPriorityControlled = false;
                m_Ipv4Address = JALUtil.getJavaIPv4Address(m_ZeroIpv4);
                m_Ipv4Subnet = JALUtil.getJavaIPv4Address(m_ZeroIpv4);
                m_Ipv4Router = JALUtil.getJavaIPv4Address(m_ZeroIpv4);
        }
        if (iscsi.getIpv6Data() != null)
        {
            InternetProtocolV6Data ipv6 = iscsi.getIpv6Data();
            // IPv6 config method 1 means automatic
            m_IsAutomaticIpv6 = (ipv6.getIpv6AddressConfigMethod().getValue() == 1) ? true : false;
            m_Ipv6VlanIdControlled = ipv6.getIpv6VlanId().getIsEnabled();
            m_Ipv6VlanId = ipv6.getIpv6VlanId().getValue();
            m_Ipv6EthernetPriority = ipv6.getIpv6OutboundPacketPriority().getValue();
            m_Ipv6EthernetPriorityControlled = ipv6.getIpv6OutboundPacketPriority().getIsEnabled();

            // Only the first local address is used. For an empty array, the address becomes
            // all-zero and the state becomes code 1, which getIpConfigurationState maps to
            // unconfigured because only codes 2, 3 and 4 map elsewhere.
            localAddrs = ipv6.getIpv6LocalAddresses();
            if (localAddrs.length != 0)
            {
                // address
                m_Ipv6Address = JALUtil.getJavaIPv6Address(localAddrs[0].getAddress());
                m_Ipv6LocalAddressState = localAddrs[0].getAddressState().getInterfaceAddressState();
            }
            else
            {
                m_Ipv6Address = JALUtil.getJavaIPv6Address(m_ZeroIpv6);
                m_Ipv6LocalAddressState = new IpConfigState(1);
            }

            // routable addresses
            routerAddrs = ipv6.getIpv6RoutableAddresses();
            // With one routable entry, the second slot gets a zero address and state 1. With two
            // or more, the first two are taken and any further entries are ignored. With none,
            // both slots are zero.
            if (routerAddrs != null && routerAddrs.length > 0)
            {
                m_Ipv6Routable = JALUtil.getJavaIPv6Address(routerAddrs[0].getAddress());
                m_Ipv6RoutableState = routerAddrs[0].getAddressState().getInterfaceAddressState();
                if (routerAddrs.length > 1 )
                {
                  m_Ipv6Routable2 =  JALUtil.getJavaIPv6Address(routerAddrs[1].getAddress());
                  m_Ipv6Routable2State = routerAddrs[1].getAddressState().getInterfaceAddressState();
                }
                else
                {
                    m_Ipv6Routable2 = JALUtil.getJavaIPv6Address(m_ZeroIpv6);
                    m_Ipv6Routable2State = new IpConfigState(1);
                }
            }
            else
            {
                m_Ipv6Routable = JALUtil.getJavaIPv6Address(m_ZeroIpv6);
                m_Ipv6RoutableState = new IpConfigState(1);
                m_Ipv6Routable2 = JALUtil.getJavaIPv6Address(m_ZeroIpv6);
                m_Ipv6Routable2State = new IpConfigState(1);
            }

            // router
            m_Ipv6Router = JALUtil.getJavaIPv6Address(ipv6.getIpv6PortRouterAddress().getAddress());
        }
        else
        {
            // As in the IPv4 case, only the println is guarded. All four IPv6 address fields
            // become zero, and the three IPv6 state fields stay null.
            if(Trace.isTracing(79))
                Trace.println(79, " Received null in place of iSCSI.getIpv6Data(), controller "+ controllerRef +" port "+ hostIoInterfaceStatusRef);
                m_IsAutomaticIpv6 = true;
                m_Ipv6VlanIdControlled = false;
                m_Ipv6VlanId = 1;
                m_Ipv6EthernetPriority = 1;
                m_Ipv6EthernetPriorityControlled = false;
                m_Ipv6Address = JALUtil.getJavaIPv6Address(m_ZeroIpv6);
                m_Ipv6Routable = JALUtil.getJavaIPv6Address(m_ZeroIpv6);
                m_Ipv6Routable2 = JALUtil.getJavaIPv6Address(m_ZeroIpv6);
                m_Ipv6Router = JALUtil.getJavaIPv6Address(m_ZeroIpv6);
        }

        // Both protocols disabled is only logged, without a trace-level check, and construction
        // still completes.
        if( (!m_EnabledIpv6 ) && (!m_EnabledIpv4 ))
            Trace.println(79, " From Configure iSCSI embedded, wrong IP type, both protocols are disabled");
    }

    /**
     * Takes IscsiConfigurationDataModel rather than Object, so it overloads Object.equals and is
     * chosen only when the argument's static type is this class. Port, MTU, speed, priorities,
     * control flags, the IPv4 router and the IPv6 second routable and router addresses must match
     * before the inherited fields are compared through super.equals.
     */
    public boolean equals(IscsiConfigurationDataModel other)
    {
        boolean ret = false;
        int doneIpv4VlanCheck = 0;
        if ((m_TcpListeningPort == other.getTcpListeningPort()) &&
             m_Ipv4Router.equals(other.getIpv4Router()) &&
            (m_MtuSize == other.getMtuSize()) &&
            (m_Ipv4VlanIdControlled == other.isIpv4VlanIdControlled()) &&
            (m_Ipv6VlanIdControlled == other.isIpv6VlanIdControlled()) &&
            (m_Ipv4EthernetPriorityControlled == other.isIpv4EthernetPriorityControlled()) &&
            (m_Ipv4EthernetPriority == other.getIpv4EthernetPriority()) &&
            (m_Ipv6EthernetPriorityControlled == other.isIpv6EthernetPriorityControlled()) &&
            (m_Ipv6EthernetPriority == other.getIpv6EthernetPriority()) &&
            m_Ipv6Routable2.equals(other.getIpv6Routable2()) &&
            m_Ipv6Router.equals(other.getIpv6Router()) &&
            (m_MaxPortSpeed == other.getMaxPortSpeed()))
        {
            // The Controlled flags already matched above, so a VLAN id counts only when both sides
            // control it. For example, both flags false with ids 1 and 5 still compares equal. A
            // mismatch in either the IPv4 or the IPv6 id sets the same marker.
            if (m_Ipv4VlanIdControlled)
                if (m_Ipv4VlanId != other.getIpv4VlanId())
                    doneIpv4VlanCheck = 1;

            if (m_Ipv6VlanIdControlled)
                if (m_Ipv6VlanId != other.getIpv6VlanId())
                    doneIpv4VlanCheck = 1;

            if (doneIpv4VlanCheck == 1)
                return false;
            else
                ret = super.equals(other);
        }

        return ret;
    }

    /**
     * Values are read from this model. other is used to decide whether port and MTU are sent, and
     * to supply the config method objects. Enable flags and maximum speed are always sent.
     */
    public IscsiInterfaceChangeableProperties createIscsiChangeProperties(IscsiConfigurationDataModel other)
    {
        IscsiInterfaceChangeableProperties ret = new IscsiInterfaceChangeableProperties();
        IpV6AddressDataBundle IpLocalAddr = new IpV6AddressDataBundle();
        IpV6AddressDataBundle IpRoutableAddr = new IpV6AddressDataBundle();
        IpV6AddressType ipAddrType = new IpV6AddressType();
        IpV6AddressState ipAddrState = new IpV6AddressState();
        IpConfigState ipConfigState = new IpConfigState();
        IpV6RouterAddressState ipRouterState = new IpV6RouterAddressState();

        ret.setIpv4Enabled(new boolean[]{this.isIpv4Enabled()});
        ret.setIpv6Enabled(new boolean[]{this.isIpv6Enabled()});

        // The port is sent only when it differs. For example, 3260 on both sides gives an empty
        // array, and the MTU is handled the same way.
        if (this.getTcpListeningPort() != other.getTcpListeningPort())
            ret.setTcpListenPort(new int[]{this.getTcpListeningPort()});
        else
            ret.setTcpListenPort(new int[0]);

        if (this.getMtuSize() != other.getMtuSize())
            ret.setMaximumFramePayloadSize(new int[]{this.getMtuSize()});
        else
            ret.setMaximumFramePayloadSize(new int[0]);

        InterfaceSpeed iSpeed = new InterfaceSpeed();
        iSpeed.setValue(this.getMaxPortSpeed());
        ret.setMaximumInterfaceSpeed(new InterfaceSpeed[]{iSpeed});

        // The config method object comes from other's cached IPv4 data, or is new when other has
        // none. Because setValue is applied to it below, the object held by other changes as well.
        IpV4ConfigMethod ipConfigMethodv4 = (other.getIpv4Data() != null) ? other.getIpv4Data().getIpv4AddressConfigMethod() : new IpV4ConfigMethod();

        // With IPv4 disabled, every IPv4 setting is sent as an empty array.
        if (! this.isIpv4Enabled())
        {
            ret.setIpv4VlanId(new SettingControl[]{});
            ret.setIpv4OutboundPacketPriority(new SettingControl[]{});
            ret.setIpv4AddressConfigMethod(new IpV4ConfigMethod[]{});
            ret.setIpv4Address(new IpV4Address[]{});
            ret.setIpv4GatewayAddress(new IpV4Address[]{});
            ret.setIpv4SubnetMask(new IpV4Address[]{});
        }
        else
        {
            SettingControl vlanId = new SettingControl();
            vlanId.setValue(this.getIpv4VlanId());
            vlanId.setIsEnabled(this.isIpv4VlanIdControlled());
            ret.setIpv4VlanId(new SettingControl[]{vlanId});

            SettingControl prio = new SettingControl();
            prio.setValue(this.getIpv4EthernetPriority());
            prio.setIsEnabled(this.isIpv4EthernetPriorityControlled());
            ret.setIpv4OutboundPacketPriority(new SettingControl[]{prio});

            // Automatic sends method 0 with no addresses. Manual sends address, gateway and
            // subnet, converted back by JALUtil, with method 1, matching the code the constructor
            // reads as automatic.
            if (this.isAutomaticIpv4())
            {
                ipConfigMethodv4.setValue(0);
                ret.setIpv4AddressConfigMethod(new IpV4ConfigMethod[]{ipConfigMethodv4});

                ret.setIpv4Address(new IpV4Address[]{});
                ret.setIpv4GatewayAddress(new IpV4Address[]{});
                ret.setIpv4SubnetMask(new IpV4Address[]{});
            }
            else
            {
                ret.setIpv4Address(new IpV4Address[]{JALUtil.getSYMbolIPv4Address(this.getIpv4Address())});
                ret.setIpv4GatewayAddress(new IpV4Address[]{JALUtil.getSYMbolIPv4Address(this.getIpv4Router())});
                ret.setIpv4SubnetMask(new IpV4Address[]{JALUtil.getSYMbolIPv4Address(this.getIpv4Subnet())});

                ipConfigMethodv4.setValue(1);
                ret.setIpv4AddressConfigMethod(new IpV4ConfigMethod[]{ipConfigMethodv4});
            }
        }

        // Same sourcing as for IPv4: the method object comes from other's cached IPv6 data when
        // present.
        IpV6ConfigMethod ipConfigMethodv6 = (other.getIpv6Data() != null) ? other.getIpv6Data().getIpv6AddressConfigMethod() : new IpV6ConfigMethod();

        if (!this.isIpv6Enabled())
        {
            ret.setIpv6VlanId(new SettingControl[]{});
            ret.setIpv6OutboundPacketPriority(new SettingControl[]{});
            ret.setIpv6AddressConfigMethod(new IpV6ConfigMethod[]{});
            ret.setIpv6LocalAddresses(new IpV6AddressDataBundle[]{});
            ret.setIpv6RoutableAddresses(new IpV6AddressDataBundle[]{});
            ret.setIpv6PortRouterAddress(new IpV6AddressData[]{});
        }
        else
        {
            SettingControl vlanId = new SettingControl();
            vlanId.setValue(this.getIpv6VlanId());
            vlanId.setIsEnabled(this.isIpv6VlanIdControlled());
            ret.setIpv6VlanId(new SettingControl[]{vlanId});

            SettingControl prio = new SettingControl();
            prio.setValue(this.getIpv6EthernetPriority());
            prio.setIsEnabled(this.isIpv6EthernetPriorityControlled());
            ret.setIpv6OutboundPacketPriority(new SettingControl[]{prio});

            // Automatic IPv6 is sent as method 1, the code the constructor reads as automatic,
            // with no address lists.
            if (this.isAutomaticIpv6())
            {
                ipConfigMethodv6.setValue(1);
                ret.setIpv6AddressConfigMethod(new IpV6ConfigMethod[]{ipConfigMethodv6});

                ret.setIpv6LocalAddresses(new IpV6AddressDataBundle[]{});
                ret.setIpv6RoutableAddresses(new IpV6AddressDataBundle[]{});
                ret.setIpv6PortRouterAddress(new IpV6AddressData[]{});
            }
            else
            {
                // The local entry and both routable entries share this one IpV6AddressState,
                // holding address type 0 and config state 1.
                ipAddrType.setValue(0);
                ipAddrState.setAddressType(ipAddrType);
                ipConfigState.setValue(1);
                ipAddrState.setInterfaceAddressState(ipConfigState);

                IpV6AddressData localAddresses [] = new IpV6AddressData[1];
                localAddresses[0] = new IpV6AddressData();

                localAddresses[0].setAddressState(ipAddrState);

                localAddresses[0].setAddress(JALUtil.getSYMbolIPv6Address(this.getIpv6Address()));
                IpLocalAddr.setValue(localAddresses);
                ret.setIpv6LocalAddresses(new IpV6AddressDataBundle[]{IpLocalAddr});


                // Two routable entries are always sent, even when the second is the zero
                // placeholder.
                IpV6AddressData routableAddresses [] = new IpV6AddressData[2];

                routableAddresses[0] = new IpV6AddressData();
                routableAddresses[0].setAddressState(ipAddrState);
                routableAddresses[1] = new IpV6AddressData();
                routableAddresses[1].setAddressState(ipAddrState);

                routableAddresses[0].setAddress(JALUtil.getSYMbolIPv6Address(this.getIpv6Routable()));
                routableAddresses[1].setAddress(JALUtil.getSYMbolIPv6Address(this.getIpv6Routable2()));
                IpRoutableAddr.setValue(routableAddresses);
                ret.setIpv6RoutableAddresses(new IpV6AddressDataBundle[]{IpRoutableAddr});


                IpV6AddressData portRouterAddresses [] = new IpV6AddressData[1];
                portRouterAddresses[0] = new IpV6AddressData();
                // Fresh type and state objects are made here so that setting type 1 and router
                // state 0 does not alter the state object already attached to the local and
                // routable entries; only ipConfigState is shared.
                ipAddrType = new IpV6AddressType();
                ipAddrType.setValue(1);
                ipAddrState = new IpV6AddressState();
                ipAddrState.setInterfaceAddressState(ipConfigState);
                ipAddrState.setAddressType(ipAddrType);
                ipRouterState.setValue(0);
                ipAddrState.setRouterAddressState(ipRouterState);
                portRouterAddresses[0].setAddressState(ipAddrState);
                portRouterAddresses[0].setAddress(JALUtil.getSYMbolIPv6Address(this.getIpv6Router()));
                ret.setIpv6PortRouterAddress(new IpV6AddressData[]{portRouterAddresses[0]});

                ipConfigMethodv6.setValue(0);
                ret.setIpv6AddressConfigMethod(new IpV6ConfigMethod[]{ipConfigMethodv6});
            }
        }

        // The IPv6 timing and hop settings are always sent as empty arrays.
        ret.setIpv6DuplicateAddressDetectionAttempts(new short[0]);
        ret.setIpv6HopLimit(new short[0]);
        ret.setIpv6NdReachableTime(new int[0]);
        ret.setIpv6NdRetransmitTime(new int[0]);
        ret.setIpv6NdStaleTimeout(new int[0]);

        return ret;
    }

    /**
     * Re-reads only the IPv4 state, address, subnet and gateway for m_InterfaceRef from a fresh
     * StorageArrayInfo. VLAN, priority and config method are left as they are, and the cached IPv4
     * data must be present.
     */
    public void updateIPv4Addresses(StorageArrayFacade arrayFacade)
    {
        StorageArrayInfo saInfo             = arrayFacade.getStorageArrayInfo();
        IscsiInterfaceInfo iscsiInterfaceInfo = saInfo.getIscsiInterfaceInfoFor(m_InterfaceRef);
        InternetProtocolV4Data ipv4Data       = iscsiInterfaceInfo.getIpv4Data();

        m_Ipv4State             = ipv4Data.getIpv4AddressData().getConfigState();
        m_Ipv4Address = JALUtil.getJavaIPv4Address(ipv4Data.getIpv4AddressData().getIpv4Address());
        m_Ipv4Subnet  = JALUtil.getJavaIPv4Address(ipv4Data.getIpv4AddressData().getIpv4SubnetMask());
        m_Ipv4Router  = JALUtil.getJavaIPv4Address(ipv4Data.getIpv4AddressData().getIpv4GatewayAddress());
    }

    public int getIpv4EthernetPriority()
    {
        return m_Ipv4EthernetPriority;
    }

    public void setIpv4EthernetPriority(int m_Ipv4EthernetPriority)
    {
        this.m_Ipv4EthernetPriority = m_Ipv4EthernetPriority;
    }

    public boolean isIpv4EthernetPriorityControlled()
    {
        return m_Ipv4EthernetPriorityControlled;
    }

    public void setIpv4EthernetPriorityControlled(boolean m_Ipv4EthernetPriorityControlled)
    {
        this.m_Ipv4EthernetPriorityControlled = m_Ipv4EthernetPriorityControlled;
    }

    public int getMtuSize()
    {
        return m_MtuSize;
    }

    public void setMtuSize(int m_MtuSize)
    {
        this.m_MtuSize = m_MtuSize;
    }

    public int getTcpListeningPort()
    {
        return m_TcpListeningPort;
    }

    public void setTcpListeningPort(int m_TcpListeningPort)
    {
        this.m_TcpListeningPort = m_TcpListeningPort;
    }

    public int getIpv4VlanId()
    {
        return m_Ipv4VlanId;
    }

    public void setIpv4VlanId(int m_Ipv4VlanId)
    {
        this.m_Ipv4VlanId = m_Ipv4VlanId;
    }

    public boolean isIpv4VlanIdControlled()
    {
        return m_Ipv4VlanIdControlled;
    }

    public void setIpv4VlanIdControlled(boolean m_Ipv4VlanIdControlled)
    {
        this.m_Ipv4VlanIdControlled = m_Ipv4VlanIdControlled;
    }

    public int getIpv6VlanId()
    {
        return m_Ipv6VlanId;
    }

    public void setIpv6VlanId(int m_Ipv6VlanId)
    {
        this.m_Ipv6VlanId = m_Ipv6VlanId;
    }

    public boolean isIpv6VlanIdControlled()
    {
        return m_Ipv6VlanIdControlled;
    }

    public void setIpv6VlanIdControlled(boolean m_Ipv6VlanIdControlled)
    {
        this.m_Ipv6VlanIdControlled = m_Ipv6VlanIdControlled;
    }

    public InterfaceRef getInterfaceRef()
    {
        return m_InterfaceRef;
    }

    public int getIpv6EthernetPriority()
    {
        return m_Ipv6EthernetPriority;
    }

    public void setIpv6EthernetPriority(int m_Ipv6EthernetPriority)
    {
        this.m_Ipv6EthernetPriority = m_Ipv6EthernetPriority;
    }

    public boolean isIpv6EthernetPriorityControlled()
    {
        return m_Ipv6EthernetPriorityControlled;
    }

    public void setIpv6EthernetPriorityControlled(boolean m_Ipv6EthernetPriorityControlled)
    {
        this.m_Ipv6EthernetPriorityControlled = m_Ipv6EthernetPriorityControlled;
    }

    public Inet6Address getIpv6Routable2()
    {
        return m_Ipv6Routable2;
    }

    public void setIpv6Routable2(Inet6Address m_Ipv6Routable2)
    {
        this.m_Ipv6Routable2 = m_Ipv6Routable2;
    }

    /**
     * Link code 1 maps to the up key, 3 to the failed key, and any other code to the down key. The
     * key is then resolved through Resource.
     */
    public String getConnectionStatusString()
    {
        String ret = null;
        switch (m_LinkStatus.getValue())
        {
            case 1:
                ret = "NET_ISCSI_LINK_STATUS_UP";
                break;
            case 3:
                ret = "NET_ISCSI_LINK_STATUS_FAILED";
                break;
            default:
                ret = "NET_ISCSI_LINK_STATUS_DOWN";
        }
        return Resource.getString(ret);
    }

    public String getIpv4ConfigState()
    {
        // The four state getters below share getIpConfigurationState, so a null state reads as
        // unconfigured.
        return getIpConfigurationState(m_Ipv4State);
    }

    public String getIpv6LocalConfigState()
    {
        return getIpConfigurationState(m_Ipv6LocalAddressState);
    }

    public String getIpv6Routable1ConfigState()
    {
        return getIpConfigurationState(m_Ipv6RoutableState);
    }

    public String getIpv6Routable2ConfigState()
    {
        return getIpConfigurationState(m_Ipv6Routable2State);
    }

    //getters and setters
    protected InternetProtocolV4Data getIpv4Data()
    {
        // Null when the cached interface info held no IPv4 block; createIscsiChangeProperties
        // checks for that on the other model.
        return m_Ipv4Data;
    }

    protected InternetProtocolV6Data getIpv6Data()
    {
        return m_Ipv6Data;
    }

    protected IscsiInterfaceInfo getIscsiInfo()
    {
        return m_IscsiInfo;
    }

    /**
     * Codes 2, 3 and 4 map to acquired, configured and invalid. A null state, or any other code
     * such as the placeholder 1, gives the unconfigured key.
     */
    private String getIpConfigurationState(IpConfigState state)
    {
        String ret = "NET_ISCSI_IP_CONFIG_STATE_UNCONFIGURED";
        if(state != null)
        {
            switch (state.getValue())
            {
                case 2:
                    ret = "NET_ISCSI_IP_CONFIG_STATE_ACQUIRED";
                    break;
                case 3:
                    ret = "NET_ISCSI_IP_CONFIG_STATE_CONFIGURED";
                    break;
                case 4:
                    ret = "NET_ISCSI_IP_CONFIG_STATE_INVALID";
                    break;
                default:
                    ret = "NET_ISCSI_IP_CONFIG_STATE_UNCONFIGURED";
            }
        }
        return Resource.getString(ret);
    }

    /**
     * Holds the current speed code read by the constructor, unless setMaxPortSpeed has replaced
     * it.
     */
    public int getMaxPortSpeed()
    {
      return m_MaxPortSpeed;
    }

  
    public void setMaxPortSpeed(int maxPortSpeed)
    {
      m_MaxPortSpeed = maxPortSpeed;
    }

    public boolean isAutoConfigSupport()
    {
      return m_AutoConfigSupport;
    }

    /**
     * Returns the array reference held in the field.
     */
    public InterfaceSpeed[] getSupportedInterfaceSpeed()
    {
      return m_SupportedInterfaceSpeed;
    }
}
