/*
 * Holds one iSCSI port's network settings for one controller, filled in by the constructor from an
 * IscsiInterface plus the array-wide StorageArrayInfo, with fixed defaults when the port carries
 * no IPv4 or IPv6 data. The setters edit the copy, and createIscsiChangeProperties takes a second
 * model of the same port as its starting point, compares the two and builds an
 * IscsiInterfaceChangeableProperties request, borrowing existing config-method objects and IPv6
 * address records from that starting point. updateIPv4Addresses later re-reads only the IPv4
 * address fields from a StorageArrayFacade. The state getters turn stored IpConfigState and
 * LinkStatus values into resource strings.
 */
package zaltevo.v1015api00.sam.configuration.interfaces;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.symbol.EthernetInterfaceData;
import zaltevo.v1015api00.symbol.InterfaceRef;
import zaltevo.v1015api00.symbol.InternetProtocolV4Data;
import zaltevo.v1015api00.symbol.InternetProtocolV6Data;
import zaltevo.v1015api00.symbol.IpConfigState;
import zaltevo.v1015api00.symbol.IpV4Address;
import zaltevo.v1015api00.symbol.IpV4ConfigMethod;
import zaltevo.v1015api00.symbol.IpV6AddressData;
import zaltevo.v1015api00.symbol.IpV6AddressDataBundle;
import zaltevo.v1015api00.symbol.IpV6AddressState;
import zaltevo.v1015api00.symbol.IpV6AddressType;
import zaltevo.v1015api00.symbol.IpV6ConfigMethod;
import zaltevo.v1015api00.symbol.IpV6RouterAddressState;
import zaltevo.v1015api00.symbol.IscsiInterface;
import zaltevo.v1015api00.symbol.IscsiInterfaceChangeableProperties;
import zaltevo.v1015api00.symbol.LinkStatus;
import zaltevo.v1015api00.symbol.SettingControl;

import java.net.Inet6Address;

/**
 * Fields such as m_EnabledIpv4, m_MacAddress, m_Ipv4Address, m_Ipv6Address, m_Ipv6Routable and
 * m_Ipv6Router are assigned here but declared in NetConfigurationDataModel, whose equals also
 * takes part in the comparison below.
 */
public class IscsiConfigurationDataModel extends NetConfigurationDataModel
{
	/**
	 * Protocol data taken from the array-wide interface info rather than from the IscsiInterface;
	 * it stays null when that info has none, and createIscsiChangeProperties reads it from the
	 * starting-point model.
	 */
	private InternetProtocolV4Data	m_Ipv4Data;
	private InternetProtocolV6Data	m_Ipv6Data;
	/**
	 * The address states stay null until read from the port, and getIpConfigurationState reports
	 * null as unconfigured.
	 */
	private IpConfigState			m_Ipv4State = null;
	/**
	 * Second routable IPv6 address; the first routable, the local and the router addresses live in
	 * the base class.
	 */
	private Inet6Address			m_Ipv6Routable2;
	private IpConfigState			m_Ipv6LocalAddressState = null;
	private IpConfigState			m_Ipv6RoutableState = null;
	private IpConfigState			m_Ipv6Routable2State = null;
	private IscsiInterfaceInfo		m_IscsiInfo;
	private LinkStatus				m_LinkStatus;
	private InterfaceRef			m_InterfaceRef;
	
	private int						m_TcpListeningPort;
	private int						m_MtuSize;
	
	/**
	 * Each VLAN id and priority is paired with a flag that createIscsiChangeProperties sends as
	 * the SettingControl's isEnabled value.
	 */
	private int						m_Ipv4VlanId;
	private int						m_Ipv4EthernetPriority;
	private boolean					m_Ipv4VlanIdControlled;
	private boolean					m_Ipv4EthernetPriorityControlled;
	
	private int						m_Ipv6VlanId;
	private int						m_Ipv6EthernetPriority;
	private boolean					m_Ipv6VlanIdControlled;
	private boolean					m_Ipv6EthernetPriorityControlled;
	
	/**
	 * All-zero addresses, converted with JALUtil whenever the port reports no address for a slot.
	 */
	private byte []  m_ZeroIpv4 = new byte[4];
	private byte []  m_ZeroIpv6 = new byte[16];
	
	/**
	 * Reads every setting once from _iscsi; _arrayInfo supplies the per-port IPv6 limits and the
	 * IscsiInterfaceInfo looked up by the port's InterfaceRef.
	 */
	public IscsiConfigurationDataModel( String _controller, String _identifier,
		IscsiInterface _iscsi, StorageArrayInfo _arrayInfo )
	{
		super( _controller, _identifier );
		int i;
		for( i = 0; i < 4; i++)
			m_ZeroIpv4[i] = 0;

		for( i = 0; i < 16; i++)
			m_ZeroIpv6[i] = 0;

		IpV6AddressData [] Ipv6RoutableAddresses;
		IpV6AddressData [] Ipv6LocalAddresses;
		
		int maxRoutable = _arrayInfo.getFeatureParameters().getMaxIscsiIpv6RoutableAddressesPerPort();
		int maxLocal    = _arrayInfo.getFeatureParameters().getMaxIscsiIpv6LocalAddressesPerPort();
		
		Ipv6RoutableAddresses = new IpV6AddressData[maxRoutable];
		Ipv6LocalAddresses = new IpV6AddressData[maxLocal];
		EthernetInterfaceData ethData = _iscsi.getInterfaceData().getEthernetData();
		m_EnabledIpv4 = _iscsi.getIpv4Enabled();
		m_EnabledIpv6 = _iscsi.getIpv6Enabled();
		m_TcpListeningPort = _iscsi.getTcpListenPort();
		m_MtuSize = ethData.getMaximumFramePayloadSize();
		m_LinkStatus = ethData.getLinkStatus();
		m_MacAddress = SamUtilities.macAddressToString(  ethData.getMacAddress().getValue());
		m_InterfaceRef = _iscsi.getInterfaceRef();;
		
		// The info is keyed by m_InterfaceRef, so that field must be set first; its protocol data
		// is copied only when present, leaving m_Ipv4Data or m_Ipv6Data null otherwise.
		m_IscsiInfo = _arrayInfo.getIscsiInterfaceInfoFor(m_InterfaceRef);
		
		if ( m_IscsiInfo.getIpv4Data() != null)	
			m_Ipv4Data = m_IscsiInfo.getIpv4Data();
		
		if ( m_IscsiInfo.getIpv6Data() != null)
			m_Ipv6Data = m_IscsiInfo.getIpv6Data();

		// ipv4 get data
		if (_iscsi.getIpv4Data() != null)
		{
			InternetProtocolV4Data iv4Data = _iscsi.getIpv4Data();
			// For IPv4 a config method value of 0 marks automatic, while the IPv6 branch below
			// treats 1 as automatic; createIscsiChangeProperties writes the same values back.
			m_IsAutomaticIpv4 = iv4Data.getIpv4AddressConfigMethod().getValue() == 0;
			m_Ipv4VlanIdControlled = iv4Data.getIpv4VlanId().getIsEnabled();
			m_Ipv4VlanId               = iv4Data.getIpv4VlanId().getValue();
			m_Ipv4EthernetPriority = iv4Data.getIpv4OutboundPacketPriority().getValue();
			m_Ipv4EthernetPriorityControlled = iv4Data.getIpv4OutboundPacketPriority().getIsEnabled();
			
			m_Ipv4State = iv4Data.getIpv4AddressData().getConfigState();
			m_Ipv4Address = JALUtil.getJavaIPv4Address( iv4Data.getIpv4AddressData().getIpv4Address());
			m_Ipv4Subnet = JALUtil.getJavaIPv4Address( iv4Data.getIpv4AddressData().getIpv4SubnetMask());
			m_Ipv4Router = JALUtil.getJavaIPv4Address( iv4Data.getIpv4AddressData().getIpv4GatewayAddress());
		}
		else
		{
       		// Trace level 79 carries this model's diagnostics; the message names the controller
       		// and port passed in.
       		if (( Trace.isTracing( 79 )))
       		{
        			Trace.println( 79, " Received null in place of iSCSI.getIpv4Data(), controller " + _controller + " port " + _identifier );
        		}
      			// set up the default ipv4
      			m_IsAutomaticIpv4 = true;
      			m_Ipv4VlanIdControlled = false;
      			m_Ipv4VlanId				= 1;
      			m_Ipv4EthernetPriority = 1;
      			m_Ipv4EthernetPriorityControlled = false;
      		
      			m_Ipv4Address = JALUtil.getJavaIPv4Address( m_ZeroIpv4 );
      			m_Ipv4Subnet = JALUtil.getJavaIPv4Address( m_ZeroIpv4 );
      			m_Ipv4Router = JALUtil.getJavaIPv4Address( m_ZeroIpv4 );
		}
		
		// ipv6 get data
		if (_iscsi.getIpv6Data() != null)
		{
			InternetProtocolV6Data iv6Data = _iscsi.getIpv6Data();
			m_IsAutomaticIpv6 = iv6Data.getIpv6AddressConfigMethod().getValue() == 1;
			m_Ipv6VlanIdControlled = iv6Data.getIpv6VlanId().getIsEnabled();
			m_Ipv6VlanId               = iv6Data.getIpv6VlanId().getValue();
			m_Ipv6EthernetPriority = iv6Data.getIpv6OutboundPacketPriority().getValue();
			m_Ipv6EthernetPriorityControlled = iv6Data.getIpv6OutboundPacketPriority().getIsEnabled();
			
			Ipv6LocalAddresses = iv6Data.getIpv6LocalAddresses();
			
			// Only the first local address is shown; with none, the zero address is used and state
			// 1 is stored, which getIpConfigurationState falls through to unconfigured.
			if( Ipv6LocalAddresses.length != 0 ){
				m_Ipv6Address    = JALUtil.getJavaIPv6Address( Ipv6LocalAddresses[0].getAddress() );
				m_Ipv6LocalAddressState = Ipv6LocalAddresses[0].getAddressState().getInterfaceAddressState();
			}
			else{
				m_Ipv6Address    = JALUtil.getJavaIPv6Address( m_ZeroIpv6 );
				m_Ipv6LocalAddressState = new IpConfigState ( 1 );
			}
				
			Ipv6RoutableAddresses = iv6Data.getIpv6RoutableAddresses();				
			
			// At most two routable addresses are kept: with three entries only [0] and [1] are
			// read, and with one entry the second slot gets the zero address and state 1.
			if( (Ipv6RoutableAddresses != null)&&(Ipv6RoutableAddresses.length > 0))
			{
				m_Ipv6Routable   = JALUtil.getJavaIPv6Address( Ipv6RoutableAddresses[0].getAddress() );
				m_Ipv6RoutableState = Ipv6RoutableAddresses[0].getAddressState().getInterfaceAddressState();
				
				if(Ipv6RoutableAddresses.length > 1) 
				{
					m_Ipv6Routable2 = JALUtil.getJavaIPv6Address( Ipv6RoutableAddresses[1].getAddress() );
					m_Ipv6Routable2State = Ipv6RoutableAddresses[1].getAddressState().getInterfaceAddressState();
				}
				else{
					m_Ipv6Routable2 = JALUtil.getJavaIPv6Address( m_ZeroIpv6 );
					m_Ipv6Routable2State = new IpConfigState ( 1 );
				}
			}
			else{
				m_Ipv6Routable   = JALUtil.getJavaIPv6Address( m_ZeroIpv6 );
				m_Ipv6RoutableState = new IpConfigState ( 1 );
				m_Ipv6Routable2 = JALUtil.getJavaIPv6Address( m_ZeroIpv6 );
				m_Ipv6Routable2State = new IpConfigState ( 1 );
			}
			
			// The router address comes from the port's single router record, whatever the config
			// method.
			m_Ipv6Router   = JALUtil.getJavaIPv6Address( iv6Data.getIpv6PortRouterAddress().getAddress() );
		}
		else
		{
       		if (( Trace.isTracing( 79 )))
       		{
        			Trace.println( 79, " Received null in place of iSCSI.getIpv6Data(), controller " + _controller + " port " + _identifier );
        		}
   			// Same defaults as the IPv4 branch; all four IPv6 addresses are zero and the address
   			// states stay null, so they show as unconfigured.
   			m_IsAutomaticIpv6 = true;
   			m_Ipv6VlanIdControlled = false;
      			m_Ipv6VlanId				= 1;
      			m_Ipv6EthernetPriority = 1;
      			m_Ipv6EthernetPriorityControlled = false;
      			
			m_Ipv6Address = JALUtil.getJavaIPv6Address( m_ZeroIpv6 );
      			m_Ipv6Routable = JALUtil.getJavaIPv6Address( m_ZeroIpv6 );
      			m_Ipv6Routable2 = JALUtil.getJavaIPv6Address( m_ZeroIpv6 );
			m_Ipv6Router = JALUtil.getJavaIPv6Address( m_ZeroIpv6 );      			
		}
		
		// With both protocols disabled the model is still fully built; the condition is only
		// traced.
		if( !m_EnabledIpv6 &&!m_EnabledIpv4 )
		{
       		Trace.println( 79, " From Configure iSCSI embedded, wrong IP type, both protocols are disabled");
		}
	}
	
	/**
	 * Overloads rather than overrides Object.equals, so it is picked only when the argument's
	 * static type is this class; it compares port, MTU, VLAN and priority settings, the IPv4
	 * router and second routable and router IPv6 addresses, then defers the rest to the base
	 * class.
	 */
	public boolean equals( IscsiConfigurationDataModel _otherModel )
	{
		return
		( m_TcpListeningPort                  == _otherModel.  getTcpListeningPort() ) &&
		( m_Ipv4Router.equals(_otherModel.  getIpv4Router ())) &&
		( m_MtuSize                           == _otherModel.  getMtuSize() ) &&
		( m_Ipv4VlanIdControlled  == _otherModel.  isIpv4VlanIdControlled()) &&
		( m_Ipv6VlanIdControlled   == _otherModel.  isIpv6VlanIdControlled()) &&
		( m_Ipv4VlanId               == _otherModel.  getIpv4VlanId()) &&
		( m_Ipv6VlanId               == _otherModel.  getIpv6VlanId()) &&
		( m_Ipv4EthernetPriorityControlled  == _otherModel.  isIpv4EthernetPriorityControlled()) &&
		( m_Ipv4EthernetPriority == _otherModel.  getIpv4EthernetPriority()) &&
		( m_Ipv6EthernetPriorityControlled  == _otherModel.  isIpv6EthernetPriorityControlled()) &&
		( m_Ipv6EthernetPriority == _otherModel.  getIpv6EthernetPriority()) &&
		( m_Ipv6Routable2.equals(_otherModel.  getIpv6Routable2())) &&
		( m_Ipv6Router.equals(_otherModel.  getIpv6Router())) &&
		super.equals( _otherModel );
	}
	
	/**
	 * Builds the request from this model's values; port and MTU are sent only when they differ
	 * from _startingPoint, and each protocol block is filled according to the enabled and
	 * automatic flags.
	 */
	public IscsiInterfaceChangeableProperties createIscsiChangeProperties( IscsiConfigurationDataModel _startingPoint )
	{
		IscsiInterfaceChangeableProperties iscsi = new IscsiInterfaceChangeableProperties();
		
		IpV6AddressDataBundle    ipv6LocalAddressDataBundle=new IpV6AddressDataBundle();
		IpV6AddressDataBundle    ipv6RoutableAddressDataBundle=new IpV6AddressDataBundle();
		
		IpV6AddressType ipV6AddressType =new IpV6AddressType();
		IpV6AddressState ipV6AddressState = new IpV6AddressState();
		IpConfigState ipConfigState = new IpConfigState();
		IpV6RouterAddressState routableState = new IpV6RouterAddressState();
		
		
		// The enable flags are always sent as one-element arrays, whether or not they changed.
		iscsi.setIpv4Enabled( new boolean[] { isIpv4Enabled() } );
		iscsi.setIpv6Enabled( new boolean[] { isIpv6Enabled() } );
		
		// Unchanged values go out as empty arrays: port 3260 in both models gives {}, while 3261
		// against a starting 3260 gives {3261}.
		if( getTcpListeningPort() != _startingPoint.getTcpListeningPort() )
			iscsi.setTcpListenPort( new int[] { getTcpListeningPort() } );
		else
			iscsi.setTcpListenPort( new int[] { } );
		
		if( getMtuSize() != _startingPoint.getMtuSize() )
			iscsi.setMaximumFramePayloadSize( new int[] { getMtuSize() } );
		else
			iscsi.setMaximumFramePayloadSize( new int[] {} );
		
		// ipv4
		IpV4ConfigMethod    ipv4ConfigMethod = _startingPoint.getIpv4Data() != null ?
			_startingPoint.getIpv4Data().getIpv4AddressConfigMethod() : new IpV4ConfigMethod();
		
		// A disabled protocol sends empty arrays for all its fields, so VLAN, priority and address
		// edits made on it are not sent.
		if( !isIpv4Enabled() )
		{
			iscsi.setIpv4VlanId( new SettingControl[] {} );
			iscsi.setIpv4OutboundPacketPriority( new SettingControl[] {} );
			iscsi.setIpv4AddressConfigMethod( new IpV4ConfigMethod[] {} );
			iscsi.setIpv4Address( new IpV4Address [] {} );
			iscsi.setIpv4GatewayAddress( new IpV4Address [] {} );
			iscsi.setIpv4SubnetMask( new IpV4Address [] {} );
		}
		else
		{
			SettingControl settin = new SettingControl();
			settin.setValue(getIpv4VlanId());
			settin.setIsEnabled(isIpv4VlanIdControlled());
			iscsi.setIpv4VlanId( new SettingControl[]{ settin } );			
			SettingControl ipv4priority = new SettingControl();
			ipv4priority.setValue(getIpv4EthernetPriority());
			ipv4priority.setIsEnabled(isIpv4EthernetPriorityControlled());;
			iscsi.setIpv4OutboundPacketPriority( new SettingControl[]{ ipv4priority } );	
			
			// In automatic mode only the method is sent and the address, gateway and subnet arrays
			// stay empty; the static branch sends all three from this model.
			if( isAutomaticIpv4() ){
				ipv4ConfigMethod.setValue( 0 );
				iscsi.setIpv4AddressConfigMethod( new IpV4ConfigMethod[] { ipv4ConfigMethod } );
				iscsi.setIpv4Address( new IpV4Address [] {} );
				iscsi.setIpv4GatewayAddress( new IpV4Address [] {} );
				iscsi.setIpv4SubnetMask( new IpV4Address [] {} );
			}
			else
			{
				iscsi.setIpv4Address( new IpV4Address [] { JALUtil.getSYMbolIPv4Address(getIpv4Address()) } );
				iscsi.setIpv4GatewayAddress( new IpV4Address [] { JALUtil.getSYMbolIPv4Address(getIpv4Router()) } );
				iscsi.setIpv4SubnetMask( new IpV4Address [] { JALUtil.getSYMbolIPv4Address(getIpv4Subnet()) } );
				ipv4ConfigMethod.setValue( 1 );
				iscsi.setIpv4AddressConfigMethod( new IpV4ConfigMethod[] { ipv4ConfigMethod } );
			}
		}
			
		// ipv6
		IpV6ConfigMethod ipv6ConfigMethod = _startingPoint.getIpv6Data() != null ?
			_startingPoint.getIpv6Data().getIpv6AddressConfigMethod() : new IpV6ConfigMethod();
		
		if( !isIpv6Enabled() )
		{
			iscsi.setIpv6VlanId( new SettingControl[] {} );
			iscsi.setIpv6OutboundPacketPriority( new SettingControl[] {} );
			iscsi.setIpv6AddressConfigMethod( new IpV6ConfigMethod[] {} );
			iscsi.setIpv6LocalAddresses( new IpV6AddressDataBundle [] {} );
			iscsi.setIpv6RoutableAddresses( new IpV6AddressDataBundle[] {} );
			iscsi.setIpv6PortRouterAddress( new IpV6AddressData [] {} );
		}else{
			SettingControl ipv6vlanControl = new SettingControl();
			ipv6vlanControl.setValue(getIpv6VlanId());
			ipv6vlanControl.setIsEnabled(isIpv6VlanIdControlled());
			iscsi.setIpv6VlanId( new SettingControl [] { ipv6vlanControl });			
			
			SettingControl ipv6priority = new SettingControl();
			ipv6priority.setValue(getIpv6EthernetPriority());
			ipv6priority.setIsEnabled(isIpv6EthernetPriorityControlled());;
			iscsi.setIpv6OutboundPacketPriority( new SettingControl[] { ipv6priority } );	
			
			// Automatic IPv6 sends method value 1 and leaves local, routable and router addresses
			// empty.
			if( isAutomaticIpv6() ){
				ipv6ConfigMethod.setValue( 1 );
			  	iscsi.setIpv6AddressConfigMethod( new IpV6ConfigMethod[] { ipv6ConfigMethod });
				iscsi.setIpv6LocalAddresses( new IpV6AddressDataBundle [] {} );
				iscsi.setIpv6RoutableAddresses( new IpV6AddressDataBundle[] {} );
				iscsi.setIpv6PortRouterAddress( new IpV6AddressData [] {} );
			}
			else{
				
				// State given to any address record created below: address type 0 with interface
				// config state 1.
				ipV6AddressType.setValue(0);
				ipV6AddressState.setAddressType(ipV6AddressType);
				ipConfigState.setValue(1);
				ipV6AddressState.setInterfaceAddressState(ipConfigState);
				
				IpV6AddressData [] ipv6LocalAddresses;
				
				// The starting point's local address array is reused when non-empty, otherwise a
				// one-entry array is built; either way only entry 0 gets this model's address.
				if( _startingPoint.getIpv6Data().getIpv6LocalAddresses().length > 0 )
					ipv6LocalAddresses = _startingPoint.getIpv6Data().getIpv6LocalAddresses();
				else
				{
					ipv6LocalAddresses = new IpV6AddressData[1];
					ipv6LocalAddresses[0] = new IpV6AddressData();
					ipv6LocalAddresses[0].setAddressState(ipV6AddressState);
				}
				
				ipv6LocalAddresses[0].setAddress(JALUtil.getSYMbolIPv6Address(getIpv6Address()));
				ipv6LocalAddressDataBundle.setValue(ipv6LocalAddresses);
				iscsi.setIpv6LocalAddresses(new IpV6AddressDataBundle[] {ipv6LocalAddressDataBundle});
				
				IpV6AddressData [] Ipv6RoutableAddresses;
				
				// The starting point's routable records are reused only when there are at least
				// two; with zero or one a new two-entry array is built, and entries 0 and 1 then
				// take the first and second routable addresses.
				if( _startingPoint.getIpv6Data().getIpv6RoutableAddresses()!= null
					&& _startingPoint.getIpv6Data().getIpv6RoutableAddresses().length > 1)
					Ipv6RoutableAddresses = _startingPoint.getIpv6Data().getIpv6RoutableAddresses();
				else{
					Ipv6RoutableAddresses = new IpV6AddressData[2];
					Ipv6RoutableAddresses[0] = new IpV6AddressData();
					Ipv6RoutableAddresses[0].setAddressState(ipV6AddressState);
					Ipv6RoutableAddresses[1] = new IpV6AddressData();
					Ipv6RoutableAddresses[1].setAddressState(ipV6AddressState);
				}
				
				Ipv6RoutableAddresses[0].setAddress(JALUtil.getSYMbolIPv6Address(getIpv6Routable()));
				Ipv6RoutableAddresses[1].setAddress(JALUtil.getSYMbolIPv6Address(getIpv6Routable2()));
				ipv6RoutableAddressDataBundle.setValue(Ipv6RoutableAddresses);
				iscsi.setIpv6RoutableAddresses(new IpV6AddressDataBundle[] {ipv6RoutableAddressDataBundle});			

				IpV6AddressData [] portRouterAddresses = new IpV6AddressData[1];

				// The starting point's router record is reused when present; a new record instead
				// gets address type 1 and router state 0 before this model's router address is
				// written into it.
				if( _startingPoint.getIpv6Data().getIpv6PortRouterAddress()!= null)
					portRouterAddresses[0] =  _startingPoint.getIpv6Data().getIpv6PortRouterAddress();
				else{
					portRouterAddresses[0] = new IpV6AddressData();
					ipV6AddressType.setValue( 1 );
					ipV6AddressState.setAddressType(ipV6AddressType);
					routableState.setValue( 0 );
					ipV6AddressState.setRouterAddressState( routableState);
					portRouterAddresses[0].setAddressState(ipV6AddressState);
				}
				portRouterAddresses[0].setAddress(JALUtil.getSYMbolIPv6Address(getIpv6Router()));
				iscsi.setIpv6PortRouterAddress( new IpV6AddressData[] { portRouterAddresses[0] });
				
				// Manual IPv6 is sent as method value 0, the counterpart of the automatic value 1.
				ipv6ConfigMethod.setValue( 0 );
				iscsi.setIpv6AddressConfigMethod( new IpV6ConfigMethod[] { ipv6ConfigMethod } );			
			}
		}
		// The IPv6 neighbor-discovery and hop settings are always sent as empty arrays.
		iscsi.setIpv6DuplicateAddressDetectionAttempts( new short[] {} );
		iscsi.setIpv6HopLimit(new short[] {} );
		iscsi.setIpv6NdReachableTime(new int[] {} );
		iscsi.setIpv6NdRetransmitTime(new int[] {} );
		iscsi.setIpv6NdStaleTimeout( new int[] {} );

		return iscsi;
	}
		
	/**
	 * Requires the array info to hold IPv4 data for this port's InterfaceRef; it refreshes only
	 * the IPv4 state, address, subnet and gateway, leaving VLAN, priority, config method and every
	 * IPv6 field as they were.
	 */
	public void updateIPv4Addresses( StorageArrayFacade saFacade )
	{
		InternetProtocolV4Data iv4Data = saFacade.getStorageArrayInfo().getIscsiInterfaceInfoFor(m_InterfaceRef)
			.getIpv4Data();
		
		m_Ipv4State = iv4Data.getIpv4AddressData().getConfigState();
		m_Ipv4Address = JALUtil.getJavaIPv4Address( iv4Data.getIpv4AddressData().getIpv4Address());
		m_Ipv4Subnet = JALUtil.getJavaIPv4Address( iv4Data.getIpv4AddressData().getIpv4SubnetMask());
		m_Ipv4Router = JALUtil.getJavaIPv4Address( iv4Data.getIpv4AddressData().getIpv4GatewayAddress());
	}
	
	public int getIpv4EthernetPriority()
	{
		return m_Ipv4EthernetPriority;
	}
	
	public void setIpv4EthernetPriority(int ipv4EthernetPriority)
	{
		m_Ipv4EthernetPriority = ipv4EthernetPriority;
	}
	
	public boolean isIpv4EthernetPriorityControlled()
	{
		return m_Ipv4EthernetPriorityControlled;
	}
	
	public void setIpv4EthernetPriorityControlled(boolean ipv4EthernetPriorityControlled)
	{
		m_Ipv4EthernetPriorityControlled = ipv4EthernetPriorityControlled;
	}
	
	public int getMtuSize()
	{
		return m_MtuSize;
	}
	
	public void setMtuSize(int mtuSizeBytes)
	{
		m_MtuSize = mtuSizeBytes;
	}
	
	public int getTcpListeningPort()
	{
		return m_TcpListeningPort;
	}

	public void setTcpListeningPort(int tcpListeningPort)
	{
		m_TcpListeningPort = tcpListeningPort;
	}
	
	public int getIpv4VlanId()
	{
		return m_Ipv4VlanId;
	}
	
	public void setIpv4VlanId(int ipv4VlanId)
	{
		m_Ipv4VlanId = ipv4VlanId;
	}
	
	public boolean isIpv4VlanIdControlled()
	{
		return m_Ipv4VlanIdControlled;
	}
	
	public void setIpv4VlanIdControlled(boolean ipv4VlanIdControlled)
	{
		m_Ipv4VlanIdControlled = ipv4VlanIdControlled;
	}
	
	public int getIpv6VlanId()
	{
		return m_Ipv6VlanId;
	}
	
	public void setIpv6VlanId(int ipv6VlanId)
	{
		m_Ipv6VlanId = ipv6VlanId;
	}
	
	public boolean isIpv6VlanIdControlled()
	{
		return m_Ipv6VlanIdControlled;
	}
	
	public void setIpv6VlanIdControlled(boolean ipv6VlanIdControlled)
	{
		m_Ipv6VlanIdControlled = ipv6VlanIdControlled;
	}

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
	
	public Inet6Address getIpv6Routable2()
	{
		return m_Ipv6Routable2;
	}
	
	public void setIpv6Routable2(Inet6Address ipv6Routable2)
	{
		m_Ipv6Routable2 = ipv6Routable2;
	}

	/**
	 * Link value 1 maps to up and 3 to failed; every other value, including unknown ones, shows as
	 * down, and the key is resolved through Resource.getString.
	 */
	public String getConnectionStatusString()
	{
		String linkStatusString;

		switch (m_LinkStatus.getValue())
		{
			case 1:
				linkStatusString = "NET_ISCSI_LINK_STATUS_UP";
				break;

			case 3:
				linkStatusString = "NET_ISCSI_LINK_STATUS_FAILED";
				break;

			default:
				linkStatusString = "NET_ISCSI_LINK_STATUS_DOWN";
				break;
		}

    	return Resource.getString(linkStatusString);
	}
	
	/**
	 * Each state getter passes one stored IpConfigState to getIpConfigurationState, so a state
	 * never read from the port shows as unconfigured.
	 */
	public String getIpv4ConfigState()
	{
		return( getIpConfigurationState( m_Ipv4State ) );
	}

	public String getIpv6LocalConfigState()
	{
		return( getIpConfigurationState( m_Ipv6LocalAddressState ) );
	}
	
	public String getIpv6Routable1ConfigState()
	{
		return( getIpConfigurationState( m_Ipv6RoutableState ) );
	}
	
	public String getIpv6Routable2ConfigState()
	{
		return( getIpConfigurationState( m_Ipv6Routable2State ) );
	}
	
	/**
	 * These return the array-wide data and info kept by the constructor, not the IscsiInterface
	 * values, and either protocol's data may be null.
	 */
	protected InternetProtocolV4Data getIpv4Data()
	{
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
	 * Values 2, 3 and 4 map to acquired, configured and invalid; null and every other value, such
	 * as the 1 stored for missing IPv6 addresses, map to unconfigured before the key is resolved
	 * through Resource.
	 */
	private String getIpConfigurationState( IpConfigState _config )
	{
		String state = "NET_ISCSI_IP_CONFIG_STATE_UNCONFIGURED";
		
		if( _config != null)
		{
			switch( _config.getValue() )
			{
			case 2:
				state = "NET_ISCSI_IP_CONFIG_STATE_ACQUIRED";
				break;
	
			case 3:
				state = "NET_ISCSI_IP_CONFIG_STATE_CONFIGURED";
				break;
	
			case 4:
				state = "NET_ISCSI_IP_CONFIG_STATE_INVALID";
				break;

			default:
				state = "NET_ISCSI_IP_CONFIG_STATE_UNCONFIGURED";
				break;
			}
		}
		
		return Resource.getString( state );
	}
}
