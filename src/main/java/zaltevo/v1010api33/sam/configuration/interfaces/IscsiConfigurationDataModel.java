/*
 * Holds an editable copy of one iSCSI port's IPv4 and IPv6 network settings, filled from an
 * IscsiInterface record, and turns the edits back into an IscsiInterfaceChangeableProperties
 * request. The constructor copies the record into plain fields. It also builds an
 * OriginalIscsiData snapshot, looked up in the storage array info by interface ref, and every
 * getOriginal and isOrig method reads that snapshot as the baseline. Setters change only the
 * edited fields; hasDataChanged compares them field by field with the snapshot, and
 * createIscsiChangeProperties sends one-element arrays for supplied values and empty arrays
 * otherwise. updateIPv4Addresses later refreshes just the IPv4 address fields from a facade, and
 * the status methods map stored codes to resource strings.
 */
package zaltevo.v1010api33.sam.configuration.interfaces;

import zaltevo.trace.Trace;
import zaltevo.v1010api33.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1010api33.sam.jal.JALUtil;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.sam.jal.StorageArrayInfo;
import zaltevo.v1010api33.symbol.EthernetInterfaceData;
import zaltevo.v1010api33.symbol.InterfaceRef;
import zaltevo.v1010api33.symbol.InternetProtocolV4Data;
import zaltevo.v1010api33.symbol.InternetProtocolV6Data;
import zaltevo.v1010api33.symbol.IpConfigState;
import zaltevo.v1010api33.symbol.IpV4Address;
import zaltevo.v1010api33.symbol.IpV4ConfigMethod;
import zaltevo.v1010api33.symbol.IpV6AddressData;
import zaltevo.v1010api33.symbol.IpV6AddressDataBundle;
import zaltevo.v1010api33.symbol.IpV6AddressState;
import zaltevo.v1010api33.symbol.IpV6AddressType;
import zaltevo.v1010api33.symbol.IpV6ConfigMethod;
import zaltevo.v1010api33.symbol.IpV6RouterAddressState;
import zaltevo.v1010api33.symbol.IscsiInterface;
import zaltevo.v1010api33.symbol.IscsiInterfaceChangeableProperties;
import zaltevo.v1010api33.symbol.LinkStatus;
import zaltevo.v1010api33.symbol.SettingControl;

import java.net.Inet4Address;
import java.net.Inet6Address;

public class IscsiConfigurationDataModel extends zaltevo.v1010api33.sam.configuration.interfaces.NetConfigurationDataModel
{
    /**
     * Copies each setting from iscsiInterface into the edited fields, but builds the baseline
     * snapshot from storageArrayInfo, so the two sources can differ. When a protocol's data is
     * null, that protocol gets defaults instead: automatic mode, VLAN and priority not controlled,
     * VLAN id 1, priority 1, and addresses built from zeroed bytes.
     */
    public IscsiConfigurationDataModel(String controllerRef, String controllerRefHostTraySlot, IscsiInterface iscsiInterface, StorageArrayInfo storageArrayInfo)
    {
        super(controllerRef, controllerRefHostTraySlot);
        

        // Zero-filled buffers, 4 bytes for IPv4 and 16 for IPv6, that become the default addresses
        // when a protocol's data is missing.
        byte[] ipv4AddressBytes = new byte[4];
        byte[] ipv6AddressBytes = new byte[16];
        int maxRoutableAddresses = storageArrayInfo.getFeatureParameters().getMaxIscsiIpv6RoutableAddressesPerPort();
        int maxLocalAddresses = storageArrayInfo.getFeatureParameters().getMaxIscsiIpv6LocalAddressesPerPort();
        IpV6AddressData[] routableAddress = new IpV6AddressData[maxRoutableAddresses];
        IpV6AddressData[] localAddress = new IpV6AddressData[maxLocalAddresses];
        
        int i;
        for (i=0; i<4; i++)
            ipv4AddressBytes[ i ] = (byte)0;
        for (i=0; i<16; i++)
            ipv6AddressBytes[ i ] = (byte)0;
        
// Link status, MTU and MAC come from the Ethernet part of the interface data, while the enable
// flags, TCP port and interface ref come from the interface record itself.
EthernetInterfaceData ethernetData = iscsiInterface.getInterfaceData().getEthernetData();
        m_EnabledIpv4 = iscsiInterface.getIpv4Enabled();
m_EnabledIpv6 = iscsiInterface.getIpv6Enabled();
                    	
m_TcpListeningPort = iscsiInterface.getTcpListenPort();
        m_MtuSize = ethernetData.getMaximumFramePayloadSize();
        m_InterfaceRef = iscsiInterface.getInterfaceRef();
        m_LinkStatus = ethernetData.getLinkStatus();
        
// Must run after m_InterfaceRef is set, because the snapshot looks up the interface info by that
// ref; as an inner-class instance it is tied to this model.
m_OriginalIscsiData = (this.new OriginalIscsiData(m_InterfaceRef, storageArrayInfo));
        // setMacAddress is not declared here, so it is inherited from NetConfigurationDataModel.
        this.setMacAddress(ethernetData.getMacAddress().getValue());

        //Save off the ipv4 data and initializes it to a default value
      if (iscsiInterface.getIpv4Data() != null)
      {
          // A config method value of 0 is read as automatic for IPv4, while the IPv6 branch below
          // reads value 1 as automatic, so the two protocols use opposite codes.
          InternetProtocolV4Data ipv4IscsiData = iscsiInterface.getIpv4Data();

//Save off the Automatic or Manual property
          m_IsAutomaticIpv4 = (ipv4IscsiData.getIpv4AddressConfigMethod().getValue() == 0);

          // Each SettingControl carries an enabled flag and a value; both are kept separately, so
          // a VLAN id or priority is retained even while its flag is off.
          m_Ipv4VlanIdControlled = ipv4IscsiData.getIpv4VlanId().getIsEnabled();
           m_Ipv4VlanId = ipv4IscsiData.getIpv4VlanId().getValue();
m_Ipv4EthernetPriority = ipv4IscsiData.getIpv4OutboundPacketPriority().getValue();
           m_Ipv4EthernetPriorityControlled = ipv4IscsiData.getIpv4OutboundPacketPriority().getIsEnabled();

           // m_Ipv4State is set only here and in updateIPv4Addresses; in the null-data branch it
           // stays null, which getIpv4ConfigState reports as unconfigured.
           m_Ipv4State = ipv4IscsiData.getIpv4AddressData().getConfigState();
m_Inet4Address = JALUtil.getJavaIPv4Address(ipv4IscsiData.getIpv4AddressData().getIpv4Address());
          m_Subnet = JALUtil.getJavaIPv4Address(ipv4IscsiData.getIpv4AddressData().getIpv4SubnetMask());
          m_Gateway = JALUtil.getJavaIPv4Address(ipv4IscsiData.getIpv4AddressData().getIpv4GatewayAddress());
      }
      else
      {
      		// Trace level 79 is checked first so the message string is only built when that level
      		// is on.
      		if(Trace.isTracing(79))
      		{
      		    Trace.println(79," Received null in place of iSCSI.getIpv4Data(), controller "+controllerRef +" port "+controllerRefHostTraySlot);
      		}
		
    	 	// create the values
            m_IsAutomaticIpv4 = true;
            m_Ipv4VlanIdControlled =false;
            m_Ipv4VlanId =1;
            m_Ipv4EthernetPriority =1;
            m_Ipv4EthernetPriorityControlled = false;    	 
     	
            // Address, subnet mask and gateway all default from the same zeroed buffer, so they
            // compare equal to each other.
            m_Inet4Address = JALUtil.getJavaIPv4Address(ipv4AddressBytes);
            m_Subnet = JALUtil.getJavaIPv4Address(ipv4AddressBytes);
            m_Gateway = JALUtil.getJavaIPv4Address(ipv4AddressBytes);
        }

      //Save off the ipv6 data and initializes it to a default value
      if (iscsiInterface.getIpv6Data() != null)
      {
          // IPv6 config codes are the reverse of IPv4 (1 automatic, 0 static); hasDataChanged,
          // isOriginalAutomaticIpv6 and createIscsiChangeProperties use the same codes, so all of
          // them must change together.
          InternetProtocolV6Data ipv6IscsiData = iscsiInterface.getIpv6Data();

//Save off the Automatic or Manual property
          m_IsAutomaticIpv6 = (ipv6IscsiData.getIpv6AddressConfigMethod().getValue() == 1);

          m_Ipv6VlanIdControlled = ipv6IscsiData.getIpv6VlanId().getIsEnabled();
           m_Ipv6VlanId = ipv6IscsiData.getIpv6VlanId().getValue();
m_Ipv6EthernetPriority = ipv6IscsiData.getIpv6OutboundPacketPriority().getValue();
           m_Ipv6EthernetPriorityControlled = ipv6IscsiData.getIpv6OutboundPacketPriority().getIsEnabled();

          // Get the local IPv6 addresses
          IpV6AddressData[] localAddressData = ipv6IscsiData.getIpv6LocalAddresses().getValue();
           // The first local address is read with no length or null check, so this branch needs at
           // least one entry in the local address bundle.
           m_Ipv6Address = JALUtil.getJavaIPv6Address(localAddressData[0].getAddress());

	     // Store the state of the first local address
          m_Ipv6LocalAddressState = localAddressData[0].getAddressState().getInterfaceAddressState();
          
// Get the routable IPv6 addresses
          IpV6AddressData[] routableAddressData = ipv6IscsiData.getIpv6RoutableAddresses().getValue();

          // At most two routable addresses are kept. With none, both routable fields and their
          // states stay null. With one, only the second stays null: a bundle of length 1 fills
          // m_Ipv6Routable1 and its state and leaves m_Ipv6Routable2 null, which hasDataChanged
          // handles through sameAddress.
          if (routableAddressData != null && routableAddressData.length > 0)
          {
              m_Ipv6Routable1 = JALUtil.getJavaIPv6Address(routableAddressData[0].getAddress());

              // since we have at least one, off of routable 1 grab the state
              m_Ipv6Routable1State = routableAddressData[0].getAddressState().getInterfaceAddressState();

              if (routableAddressData.length > 1)
              {
                  m_Ipv6Routable2 = JALUtil.getJavaIPv6Address(routableAddressData[1].getAddress());

                  // we should set the state of routable 2 based on what was retrieved from the array
                  m_Ipv6Routable2State = routableAddressData[1].getAddressState().getInterfaceAddressState();
              }
          }

 //Get the router IPv6 address
          IpV6AddressData routerData = ipv6IscsiData.getIpv6PortRouterAddress();
          // The router entry is read unconditionally, so getIpv6PortRouterAddress must be non-null
          // whenever IPv6 data is present.
          m_Ipv6Router = JALUtil.getJavaIPv6Address(routerData.getAddress());
      }
      else
      {
      		// Same guarded trace as the IPv4 null case, with its own message.
      		if(Trace.isTracing(79))
      		{
      		    Trace.println(79," Received null in place of iSCSI.getIpv6Data(), controller "+controllerRef +" port "+controllerRefHostTraySlot);
      		}
		
    	 	// create the values
            m_IsAutomaticIpv6 = true;
            m_Ipv6VlanIdControlled =false;
            m_Ipv6VlanId =1;
            m_Ipv6EthernetPriority =1;
            m_Ipv6EthernetPriorityControlled = false;    	 
     	
            // All four IPv6 addresses default from the zeroed 16-byte buffer; the local and
            // routable states stay null and so read as unconfigured.
            m_Ipv6Address = JALUtil.getJavaIPv6Address(ipv6AddressBytes);
            m_Ipv6Routable1 = JALUtil.getJavaIPv6Address(ipv6AddressBytes);
            m_Ipv6Routable2 = JALUtil.getJavaIPv6Address(ipv6AddressBytes);
            m_Ipv6Router = JALUtil.getJavaIPv6Address(ipv6AddressBytes);
         }
    
        // Both protocols being off is only reported through Trace; construction goes on and the
        // model is still built.
        if(m_EnabledIpv6 == false && m_EnabledIpv4 == false)
    {
        Trace.println(79," From Configure iSCSI embedded, wrong IP type, both protocols are disabled");
    }
 
            
       }

    /**
     * Returns false only when every compared value equals its original; any mismatch gives true.
     * The four enable and mode flags are checked first. The rest is compared only when both
     * original IPv4 and IPv6 data exist, so a missing original for either protocol also gives
     * true. Example: if only the MTU went from 1500 to 9000, the outer test passes, the inner one
     * fails at m_MtuSize, and the method returns true.
     */
    public boolean hasDataChanged()
    {
        if ((m_EnabledIpv4 == isOrigEnabledIpv4()) 
        && (m_EnabledIpv6 == isOrigEnabledIpv6()) 
        && (m_IsAutomaticIpv4 == isOrigAutomaticIpv4()) 
       && (m_IsAutomaticIpv6 == isOriginalAutomaticIpv6()))
	  	{ 	       
            // The two null checks come first so that && stops before any getter that dereferences
            // the original data; the routable addresses go through sameAddress because either side
            // may be null.
            if ( (getOriginalIpv4Data() != null) && (getOriginalIpv6Data() != null)
            && (m_TcpListeningPort == getOriginalTcpListeningPort())
            && (m_MtuSize == getOriginalMtuSize())
            && (m_Ipv4VlanIdControlled == isOrigIpV4VlanIdControlled())
            
            && (m_Ipv6VlanIdControlled == isOrigIpV6VlanIdControlled())
            && (m_Ipv4VlanId == getOriginalIpV4VlanId())
            && (m_Ipv6VlanId == getOriginalIpV6VlanId())
            && (m_Ipv4EthernetPriorityControlled == isOrigIpV4EthernetPriorityControlled())
            && (m_Ipv4EthernetPriority == getOriginalIpV4EthernetPriority())
            && (m_Ipv6EthernetPriorityControlled == isOrigIpV6EthernetPriorityControlled())
            && (m_Ipv6EthernetPriority == getOriginalIpV6EthernetPriority())
            && (m_Inet4Address.equals(getOriginalIpv4Address()))
            && (m_Subnet.equals(getOriginalIpv4Subnet()))
            && (m_Gateway.equals(getOriginalIpv4Gateway()))
            && (m_Ipv6Address.equals(getOrigIpv6Address()))
            && (sameAddress(m_Ipv6Routable1, getOrigIpv6Routable1()))
            && (sameAddress(m_Ipv6Routable2, getOrigIpv6Routable2()))
            && (m_Ipv6Router.equals(getOrigIpv6Router())))

               { return false; }
         }
          // Reached on any mismatch, or when the inner test is skipped because an original
          // protocol block is null.
          return true;
	}

    /**
     * Equality that tolerates null: two nulls match, a null and a non-null do not, and otherwise
     * equals decides.
     */
    private static boolean sameAddress(Object current, Object original)
    {
        return (current == null) ? (original == null) : current.equals(original);
    }


    /**
     * This method creates an IscsiInterfaceChangeableProperties based on the changed GUI data.
     */
    public IscsiInterfaceChangeableProperties createIscsiChangeProperties( )
    {
        // Every property is set as an array of zero or one element: a one-element array carries a
        // value and an empty array is passed for a setting not supplied. The enable flags are
        // always sent, TCP port and MTU only when they differ from the original, and each
        // protocol's settings only while that protocol is enabled. Example: an unchanged port of
        // 3260 and an MTU changed to 9000 give an empty port array and {9000}.
        final IscsiInterfaceChangeableProperties thisChangeableProp = new IscsiInterfaceChangeableProperties();
        IpV6AddressDataBundle localAddressDataBundle = new IpV6AddressDataBundle();
        IpV6AddressDataBundle routableAddressDataBundle = new IpV6AddressDataBundle() ;
        // These state objects are filled only in the static IPv6 branch, where they become the
        // address state of newly built entries.
        IpV6AddressType ipAddressType = new IpV6AddressType();
        IpV6AddressState ipV6AddressState = new IpV6AddressState();
        IpConfigState ipConfigState = new IpConfigState();
        IpV6RouterAddressState ipV6RouterAddressState = new IpV6RouterAddressState();

        //Set the enabled state of both protocols
        thisChangeableProp.setIpv4Enabled(new boolean[] {this.isIpv4Enabled()});
        thisChangeableProp.setIpv6Enabled(new boolean[] {this.isIpv6Enabled()});
        //Set all the common changeable properties
        if (this.getTcpListeningPort()!= this.getOriginalTcpListeningPort())
        {
            thisChangeableProp.setTcpListenPort(new int[] {this.getTcpListeningPort()});
        }else {  thisChangeableProp.setTcpListenPort(new int[] {}); }

        if (this.getMtuSize() != this.getOriginalMtuSize())
        {
            thisChangeableProp.setMaximumFramePayloadSize(new int[] {this.getMtuSize()});
        }else {  thisChangeableProp.setMaximumFramePayloadSize(new int[] {}); }
 
        // Taken from the original IPv4 data when present, otherwise created fresh; either way its
        // value is set below to 0 for automatic or 1 for static before it is sent.
        IpV4ConfigMethod ipv4ConfigMethod = (this.getOriginalIpv4Data() != null) ? this.getOriginalIpv4Data().getIpv4AddressConfigMethod() : new IpV4ConfigMethod();

        // first do IPv4 if not enabled then pass empties
        if (!this.isIpv4Enabled())
        {
            // A disabled IPv4 sends empty arrays for all six IPv4 settings, so none of the stored
            // IPv4 values reach the request.
            thisChangeableProp.setIpv4VlanId(new SettingControl[] {});
            thisChangeableProp.setIpv4OutboundPacketPriority(new SettingControl[] {});
            thisChangeableProp.setIpv4AddressConfigMethod(new IpV4ConfigMethod[] {});
            thisChangeableProp.setIpv4Address(new IpV4Address[] {});
            thisChangeableProp.setIpv4GatewayAddress(new IpV4Address[] {});
            thisChangeableProp.setIpv4SubnetMask(new IpV4Address[] {});
        }
        else
        {
        //Set the IpV4 VlanID
            SettingControl controlledSettingVlanId = new SettingControl();
            // VLAN id and its flag are sent together as one SettingControl even when the flag is
            // off, so an id of 5 with the flag false is still passed as 5.
            controlledSettingVlanId.setValue(this.getIpv4VlanId());
            controlledSettingVlanId.setIsEnabled(this.isIpv4VlanIdControlled());
            thisChangeableProp.setIpv4VlanId(new SettingControl[] {controlledSettingVlanId});

            //Set the IpV4EthernetPriority
        controlledSettingVlanId = new SettingControl();
            // A fresh SettingControl was just assigned to the reused variable, so these setters do
            // not overwrite the VLAN entry already placed in the request.
            controlledSettingVlanId.setValue(this.getIpv4EthernetPriority());
            controlledSettingVlanId.setIsEnabled(this.isIpv4EthernetPriorityControlled());
            thisChangeableProp.setIpv4OutboundPacketPriority(new SettingControl[] {controlledSettingVlanId});

            //Now set IpV4 address, subnet and gateway address depending on whether DHCP or static was selected
            if (this.isAutomaticIpv4())
            {
                // Automatic mode sends only the method, value 0, with empty address, gateway and
                // mask arrays.
                ipv4ConfigMethod.setValue(0);
                thisChangeableProp.setIpv4AddressConfigMethod(new IpV4ConfigMethod[] {ipv4ConfigMethod});
                thisChangeableProp.setIpv4Address(new IpV4Address[] {});//Left empty in DHCP case
                thisChangeableProp.setIpv4GatewayAddress(new IpV4Address[] {});//Left empty in DHCP case
                thisChangeableProp.setIpv4SubnetMask(new IpV4Address[] {});//Left empty in DHCP case
            }
            else
            {
                // Static mode sends the address, gateway and mask converted back from Java
                // addresses to the SYMbol form, then sets method value 1.
                thisChangeableProp.setIpv4Address(new IpV4Address[] {JALUtil.getSYMbolIPv4Address(this.getInet4Address())});
                thisChangeableProp.setIpv4GatewayAddress(new IpV4Address[] {JALUtil.getSYMbolIPv4Address(this.getIpv4Gateway())});
                thisChangeableProp.setIpv4SubnetMask(new IpV4Address[] {JALUtil.getSYMbolIPv4Address(this.getIpv4Subnet())});
                //Set the IpV4 address config method
                ipv4ConfigMethod.setValue(1);
                thisChangeableProp.setIpv4AddressConfigMethod(new IpV4ConfigMethod[] {ipv4ConfigMethod});
            }
        }
        // Now do IPv6, if not enabled pass empties
        IpV6ConfigMethod ipv6ConfigMethod = (this.getOriginalIpv6Data() != null) ? this.getOriginalIpv6Data().getIpv6AddressConfigMethod() : new IpV6ConfigMethod();

        // As for IPv4, the config method comes from the original IPv6 data when present; a
        // disabled IPv6 sends empties for all six IPv6 settings.
        if (!this.isIpv6Enabled())
        {
            thisChangeableProp.setIpv6VlanId(new SettingControl[] {});
            
thisChangeableProp.setIpv6OutboundPacketPriority(new SettingControl[] {});
            thisChangeableProp.setIpv6AddressConfigMethod(new IpV6ConfigMethod[] {});
            thisChangeableProp.setIpv6LocalAddresses(new IpV6AddressDataBundle[] {});
            thisChangeableProp.setIpv6RoutableAddresses(new IpV6AddressDataBundle[] {});
            thisChangeableProp.setIpv6PortRouterAddress(new IpV6AddressData[] {});
        }
        else
        {
            //Set the IpV6 VlanID
            SettingControl controlledSettingVlanId = new SettingControl();
            // VLAN id and outbound priority are packed into separate SettingControl objects
            // exactly as in the IPv4 branch.
            controlledSettingVlanId.setValue(this.getIpv6VlanId());
            controlledSettingVlanId.setIsEnabled(this.isIpv6VlanIdControlled());
            thisChangeableProp.setIpv6VlanId(new SettingControl[] {controlledSettingVlanId});

            //Set the IpV6EthernetPriority
            controlledSettingVlanId = new SettingControl();
            controlledSettingVlanId.setValue(this.getIpv6EthernetPriority());
            controlledSettingVlanId.setIsEnabled(this.isIpv6EthernetPriorityControlled());
            thisChangeableProp.setIpv6OutboundPacketPriority(new SettingControl[] {controlledSettingVlanId});

           if (this.isAutomaticIpv6())
            {
                // Automatic IPv6 is value 1, the reverse of IPv4; only the method is sent, and the
                // local, routable and router entries stay empty.
                ipv6ConfigMethod.setValue(1);
                thisChangeableProp.setIpv6AddressConfigMethod(new IpV6ConfigMethod[] {ipv6ConfigMethod});
                thisChangeableProp.setIpv6LocalAddresses(new IpV6AddressDataBundle[] {});//Left empty in DHCP case
                thisChangeableProp.setIpv6RoutableAddresses(new IpV6AddressDataBundle[] {});//Left empty in DHCP case
                thisChangeableProp.setIpv6PortRouterAddress(new IpV6AddressData[] {});//Left empty in DHCP case
            }
            else
            {
// Set up for static config method
                ipAddressType.setValue(0);
                // A static entry's state is address type 0 with config state 1; this single state
                // object is attached to every new local and routable entry built below.
                ipV6AddressState.setAddressType(ipAddressType);
                ipConfigState.setValue(1);
                ipV6AddressState.setInterfaceAddressState(ipConfigState);
                // Set up for Local Address
                IpV6AddressData[] localAddress;
                // With original IPv6 data, the local-address array from that data is used and only
                // its first entry gets the edited address, so any further entries and their states
                // are passed as read; otherwise a single new entry with the static state is built.
                if (getOrigIpv6Address() != null)
                {
                	localAddress = this.getOriginalIpv6Data().getIpv6LocalAddresses().getValue(); 
                }
                else // For completeness only, should be non null
                {
                	localAddress = new IpV6AddressData[1];
            		localAddress[0] = new IpV6AddressData();
                	localAddress[0].setAddressState(ipV6AddressState);
                }
                localAddress[0].setAddress(JALUtil.getSYMbolIPv6Address(this.getIpv6Address()));
                localAddressDataBundle.setValue(localAddress);
                thisChangeableProp.setIpv6LocalAddresses(new IpV6AddressDataBundle[] {localAddressDataBundle});
                // Set up for Routable Address
                IpV6AddressData[] ipRoutableAddress;
                // The original routable array is used only when it has at least two entries;
                // otherwise a new two-entry array with the static state is built. For example, an
                // original array of length 1 is replaced by a new array of length 2. In both cases
                // slot 0 gets Routable1 and slot 1 gets Routable2.
                if (this.getOriginalIpv6Data().getIpv6RoutableAddresses() != null && this.getOriginalIpv6Data().getIpv6RoutableAddresses().getValue().length > 1)
                {
              	ipRoutableAddress = this.getOriginalIpv6Data().getIpv6RoutableAddresses().getValue();
                }
                else
                {
                ipRoutableAddress = new IpV6AddressData[2];
        		ipRoutableAddress[0] = new IpV6AddressData();
            	ipRoutableAddress[0].setAddressState(ipV6AddressState);
        		ipRoutableAddress[1] = new IpV6AddressData();
            	ipRoutableAddress[1].setAddressState(ipV6AddressState);
                }
                ipRoutableAddress[0].setAddress(JALUtil.getSYMbolIPv6Address(this.getIpv6Routable1()));
                ipRoutableAddress[1].setAddress(JALUtil.getSYMbolIPv6Address(this.getIpv6Routable2()));
                routableAddressDataBundle.setValue(ipRoutableAddress);
                thisChangeableProp.setIpv6RoutableAddresses(new IpV6AddressDataBundle[] {routableAddressDataBundle});
                // Set up for Router Address
                IpV6AddressData[] ipV6RouterAddress = new IpV6AddressData[1];
                // The original router entry is used when present; otherwise a new entry is built
                // with address type 1 and router state 0 set on the shared state object.
                if (this.getOriginalIpv6Data().getIpv6PortRouterAddress() != null)
                {
              	ipV6RouterAddress[0] = this.getOriginalIpv6Data().getIpv6PortRouterAddress(); 		
               }
                else
                {
				ipV6RouterAddress[0] = new IpV6AddressData();
              	ipAddressType.setValue(1);
              	ipV6AddressState.setAddressType(ipAddressType);
              	ipV6RouterAddressState.setValue(0);
              	ipV6AddressState.setRouterAddressState(ipV6RouterAddressState);
              	ipV6RouterAddress[0].setAddressState(ipV6AddressState);
                }
                // Either way the entry's address is replaced by the edited m_Ipv6Router, and only
                // that one entry is sent.
                ipV6RouterAddress[0].setAddress(JALUtil.getSYMbolIPv6Address(this.getIpv6Router()));
                
           thisChangeableProp.setIpv6PortRouterAddress(new IpV6AddressData[] {ipV6RouterAddress[0]});
                
        // Value 0 marks static for IPv6, set once all address entries are in place.
        ipv6ConfigMethod.setValue(0);
                thisChangeableProp.setIpv6AddressConfigMethod(new IpV6ConfigMethod[] {ipv6ConfigMethod});
            }
        }

      // Neighbor discovery, hop limit and duplicate detection are never edited by this model, so
      // they are sent empty whatever the protocol states are.
      thisChangeableProp.setIpv6DuplicateAddressDetectionAttempts(new short[] {});
      thisChangeableProp.setIpv6HopLimit(new short[] {});
      thisChangeableProp.setIpv6NdReachableTime(new int[] {});
      thisChangeableProp.setIpv6NdRetransmitTime(new int[] {});
      thisChangeableProp.setIpv6NdStaleTimeout(new int[] {});
        return thisChangeableProp;
    }

    
/**
 * Refreshes only the IPv4 config state, address, mask and gateway from the facade's current array
 * info. The other edited settings and the original snapshot are left as they were, so
 * hasDataChanged still compares against the old baseline. IPv4 data is read without a null check,
 * so the interface must report it.
 */
public void updateIPv4Addresses(StorageArrayFacade manager)
    {
    	IscsiInterfaceInfo iscsiInterfaceInfo = manager.getStorageArrayInfo().getIscsiInterfaceInfoFor(this.m_InterfaceRef);
    	InternetProtocolV4Data ipv4IscsiData = iscsiInterfaceInfo.getIpv4Data();
    	
    	m_Ipv4State = ipv4IscsiData.getIpv4AddressData().getConfigState();
		m_Inet4Address = JALUtil.getJavaIPv4Address(ipv4IscsiData.getIpv4AddressData().getIpv4Address());
		m_Subnet = JALUtil.getJavaIPv4Address(ipv4IscsiData.getIpv4AddressData().getIpv4SubnetMask());
		m_Gateway = JALUtil.getJavaIPv4Address(ipv4IscsiData.getIpv4AddressData().getIpv4GatewayAddress());
    }

    public int getIpv4EthernetPriority()
	{
		return m_Ipv4EthernetPriority;
	}

    public void setIpv4EthernetPriority(int ipv4EthernetPriority)
	{
		this.m_Ipv4EthernetPriority = ipv4EthernetPriority;
	}

    public boolean isIpv4EthernetPriorityControlled()
	{
		return m_Ipv4EthernetPriorityControlled;
	}

    public void setIpv4EthernetPriorityControlled(
			boolean ipv4EthernetPriorityControlled)
	{
		this.m_Ipv4EthernetPriorityControlled = ipv4EthernetPriorityControlled;
	}
	
	    public int getMtuSize()
    {
        return m_MtuSize;
    }

    /**
     * The stored MTU is the Ethernet maximum frame payload size; getOriginalMtuSize reads the same
     * field from the snapshot for comparison.
     */
    public void setMtuSize(int maxFramePayloadSize)
    {
        m_MtuSize = maxFramePayloadSize;
    }

    public int getTcpListeningPort()
    {
        return this.m_TcpListeningPort;
    }

    public void setTcpListeningPort(int tcpListeningPort)
    {
        this.m_TcpListeningPort = tcpListeningPort;
    }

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

    public void setIpv4VlanIdControlled( boolean vlanIdControlled)
    {
        m_Ipv4VlanIdControlled = vlanIdControlled;
    }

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

    public void setIpv6VlanIdControlled( boolean vlanIdControlled)
    {
        m_Ipv6VlanIdControlled = vlanIdControlled;
    }

    public InterfaceRef getInterfaceRef()
    {
        return m_InterfaceRef;
    }

    /**
     * Returns the interface info saved when the model was built, not a fresh lookup.
     */
    public IscsiInterfaceInfo getIscsiInterfaceInfo()
    {
        return m_OriginalIscsiData.getIscsiInfo();
    }

    /**
     * The original IPv4 getters read the snapshot's IPv4 data directly and need it non-null;
     * hasDataChanged calls them only after checking that.
     */
    public boolean isOrigIpV4EthernetPriorityControlled()
    {
        return m_OriginalIscsiData.getIpv4Data().getIpv4OutboundPacketPriority().getIsEnabled();
    }

    public int getOriginalIpV4EthernetPriority()
    {
         return m_OriginalIscsiData.getIpv4Data().getIpv4OutboundPacketPriority().getValue();
    }

/**
 * Needs original IPv6 data, like the other original IPv6 getters that have no fallback.
 */
public boolean isOrigIpV6EthernetPriorityControlled()
    {
        return m_OriginalIscsiData.getIpv6Data().getIpv6OutboundPacketPriority().getIsEnabled();
    }

    public int getOriginalIpV6EthernetPriority()
    {
         return m_OriginalIscsiData.getIpv6Data().getIpv6OutboundPacketPriority().getValue();
    }

public int getOriginalMtuSize()
    {
        // Read through the snapshot's interface info each call, so it gives the value seen when
        // the model was built.
        return m_OriginalIscsiData.getIscsiInfo().getInterfaceData()
                                  .getEthernetData()
                                  .getMaximumFramePayloadSize();
    }

    public int getOriginalTcpListeningPort()
    {
        return m_OriginalIscsiData.getIscsiInfo().getTcpListenPort();
    }

    public int getOriginalIpV4VlanId()
    {
        return m_OriginalIscsiData.getIpv4Data().getIpv4VlanId().getValue();
    }

    public boolean isOrigIpV4VlanIdControlled()
    {
        return m_OriginalIscsiData.getIpv4Data().getIpv4VlanId().getIsEnabled();
    }

    /**
     * Unlike the IPv4 VLAN getters, this falls back to 1 when no original IPv6 data exists,
     * matching the constructor's default VLAN id.
     */
    public int getOriginalIpV6VlanId()
    {
        int vlan = 1;

// Get the original VlanId the array, otherwise get default

            if (m_OriginalIscsiData.getIpv6Data() != null)
            {
                vlan = m_OriginalIscsiData.getIpv6Data().getIpv6VlanId().getValue();
            }

        return vlan;
    }

    /**
     * Falls back to false, the constructor's default, when original IPv6 data is absent.
     */
    public boolean isOrigIpV6VlanIdControlled()
    {
	boolean value = false;
	
	        if (m_OriginalIscsiData.getIpv6Data() != null)
        	{
            	     value = m_OriginalIscsiData.getIpv6Data().getIpv6VlanId().getIsEnabled();
        	}
        return value;
    }

    public Inet4Address getIpv4Gateway()
    {
        return m_Gateway;
    }

    public void setIpv4Gateway(Inet4Address gateway)
    {
        m_Gateway = gateway;
    }

    public Inet4Address getInet4Address()
    {
        return m_Inet4Address;
    }

    public void setIpv4Address(Inet4Address ipv4Address)
    {
        m_Inet4Address = ipv4Address;
    }

    public Inet4Address getIpv4Subnet()
    {
        return m_Subnet;
    }

    public void setIpv4Subnet(Inet4Address subnet)
    {
        m_Subnet = subnet;
    }

    public boolean isIpv4Enabled()
    {
        return m_EnabledIpv4;
    }

    public void setIpv4Enabled( boolean ip4Enabled)
    {
        this.m_EnabledIpv4 = ip4Enabled;
    }

public boolean isIpv6Enabled()
    {
        return m_EnabledIpv6;
    }

    public void setIpv6Enabled( boolean ip6Enabled)
    {
        this.m_EnabledIpv6 = ip6Enabled;
    }

    /**
     * May return null when the array reported no IPv4 data; hasDataChanged and
     * createIscsiChangeProperties check for that before reading it.
     */
    public InternetProtocolV4Data getOriginalIpv4Data()
    {
        return m_OriginalIscsiData.getIpv4Data();
    }

public InternetProtocolV6Data getOriginalIpv6Data()
    {
        return m_OriginalIscsiData.getIpv6Data();
    }
    
    

    public Inet6Address getIpv6Address()
    {
        return m_Ipv6Address;
    }

    public void setIpv6Address( Inet6Address ipv6Address)
    {
        this.m_Ipv6Address = ipv6Address;
    }
    public int getIpv6EthernetPriority()
	{
		return m_Ipv6EthernetPriority;
	}

    public void setIpv6EthernetPriority(int ipv6EthernetPriority)
	{
		this.m_Ipv6EthernetPriority = ipv6EthernetPriority;
	}

    public boolean isIpv6EthernetPriorityControlled()
	{
		return m_Ipv6EthernetPriorityControlled;
	}

    public void setIpv6EthernetPriorityControlled(
			boolean ipv6EthernetPriorityControlled)
	{
		this.m_Ipv6EthernetPriorityControlled = ipv6EthernetPriorityControlled;
	}

   public Inet6Address getIpv6Routable1()
    {
        return m_Ipv6Routable1;
    }

    public void setIpv6Routable1( Inet6Address ipv6Routable1)
    {
        this.m_Ipv6Routable1 = ipv6Routable1;
    }

    public Inet6Address getIpv6Routable2()
    {
        return m_Ipv6Routable2;
    }

    public void setIpv6Routable2( Inet6Address ipv6Routable2)
    {
        this.m_Ipv6Routable2 = ipv6Routable2;
    }

    public Inet6Address getIpv6Router()
    {
        return m_Ipv6Router;
    }

    public void setIpv6Router( Inet6Address ipv6Router)
    {
        this.m_Ipv6Router = ipv6Router;
    }
     
   
    public boolean isAutomaticIpv4()
    {
        return m_IsAutomaticIpv4;
    }

    public void setAutomaticIpv4( boolean isAutomaticIpv4)
    {
        this.m_IsAutomaticIpv4 = isAutomaticIpv4;
    }

    public boolean isAutomaticIpv6()
    {
        return m_IsAutomaticIpv6;
    }

    public void setAutomaticIpv6( boolean isAutomaticIpv6)
    {
        this.m_IsAutomaticIpv6 = isAutomaticIpv6;
    }


    /**
     * Null original IPv4 data counts as automatic, matching the constructor's default, so with
     * missing data this flag and m_IsAutomaticIpv4 agree until edited.
     */
    public boolean isOrigAutomaticIpv4()
    {
	if(m_OriginalIscsiData.getIpv4Data() == null) 
        { return true; }
        else
        {  return (m_OriginalIscsiData.getIpv4Data().getIpv4AddressConfigMethod().getValue() == 0); }
    }

    /**
     * These three convert from the snapshot on each call and need original IPv4 data.
     */
    public Inet4Address getOriginalIpv4Address()
    {
        return JALUtil.getJavaIPv4Address(m_OriginalIscsiData.getIpv4Data().getIpv4AddressData().getIpv4Address());
    }

    public Inet4Address getOriginalIpv4Subnet()
    {
        return JALUtil.getJavaIPv4Address(m_OriginalIscsiData.getIpv4Data().getIpv4AddressData().getIpv4SubnetMask());
    }

    public Inet4Address getOriginalIpv4Gateway()
    {
        return JALUtil.getJavaIPv4Address(m_OriginalIscsiData.getIpv4Data().getIpv4AddressData().getIpv4GatewayAddress());
    }

/**
 * Null original IPv6 data counts as automatic; otherwise value 1 means automatic, as in the
 * constructor.
 */
public boolean isOriginalAutomaticIpv6()
    {
		if(m_OriginalIscsiData.getIpv6Data() == null) 
		{ return true; }
        	else
        	{  return (m_OriginalIscsiData.getIpv6Data().getIpv6AddressConfigMethod().getValue() == 1); }
    }

public Inet6Address getOrigIpv6Address()
    {
        // Reads the first local entry with no length check; createIscsiChangeProperties uses the
        // result to decide whether to reuse the original local array.
        return JALUtil.getJavaIPv6Address(m_OriginalIscsiData.getIpv6Data().getIpv6LocalAddresses().getValue()[0].getAddress());
    }

    /**
     * Returns null when the original has no routable entries, matching the null m_Ipv6Routable1
     * the constructor leaves in that case, so sameAddress sees two nulls.
     */
    public Inet6Address getOrigIpv6Routable1()
    {
		IpV6AddressData[] routableAddressData = m_OriginalIscsiData.getIpv6Data().getIpv6RoutableAddresses().getValue();
		Inet6Address routable1 = null;
		if (routableAddressData!= null && routableAddressData.length >0)
			{ routable1 = JALUtil.getJavaIPv6Address(routableAddressData[0].getAddress()); }
		return routable1;
    }

    /**
     * Needs at least two entries, else null; a length-1 array gives null here while
     * getOrigIpv6Routable1 returns its first address.
     */
    public Inet6Address getOrigIpv6Routable2()
    {
        	IpV6AddressData[] routableAddressData = m_OriginalIscsiData.getIpv6Data().getIpv6RoutableAddresses().getValue();
		Inet6Address routable2 = null;
		if (routableAddressData!= null && routableAddressData.length >1)
			{ routable2 = JALUtil.getJavaIPv6Address(routableAddressData[1].getAddress()); }
        return routable2;
    }

    public Inet6Address getOrigIpv6Router()
    {
		// Needs original IPv6 data with a router entry, as the constructor does.
		return JALUtil.getJavaIPv6Address(m_OriginalIscsiData.getIpv6Data().getIpv6PortRouterAddress().getAddress());
    }

    /**
     * The original enable flags come from the snapshot's interface info, not from the
     * iscsiInterface passed to the constructor.
     */
    public boolean isOrigEnabledIpv4() { return m_OriginalIscsiData.isEnabledIpv4(); }
    public boolean isOrigEnabledIpv6() { return m_OriginalIscsiData.isEnabledIpv6(); }
    
    /**
     * Maps the link status code to a resource key: 1 gives up, 3 gives failed, and any other
     * value, including unlisted ones, falls through default to down; the key is looked up through
     * Resource.
     */
    public String getConnectionStatusString()
    {
		String result;
    	switch(m_LinkStatus.getValue())
    	{
    		default:
    		    result = "NET_ISCSI_LINK_STATUS_DOWN"; 
    		    break;

    		case 1:
    		    result = "NET_ISCSI_LINK_STATUS_UP"; 
    		    break;
    		    
    		case 3:
    		    result = "NET_ISCSI_LINK_STATUS_FAILED";
    		    break;
    		    
    	}
        return Resource.getString(result);
    }
    
    /**
     * Each of these gives the text for one stored state; a state the constructor left null reads
     * as unconfigured.
     */
    public String getIpv4ConfigState()
    {
    	return getIpConfigurationState(m_Ipv4State);
    }
    
    public String getIpv6LocalConfigState()
    {
    	return getIpConfigurationState(m_Ipv6LocalAddressState);
    }
    
    public String getIpv6Routable1ConfigState()
    {
    	return getIpConfigurationState(m_Ipv6Routable1State);
    }
    
    public String getIpv6Routable2ConfigState()
    {
    	return getIpConfigurationState(m_Ipv6Routable2State);    	
    }
    
    /**
     * Null returns the unconfigured text before the switch, so getValue is never called on null.
     * Codes 2, 3 and 4 give acquired, configured and invalid, and any other code gives
     * unconfigured; for example, a state value of 3 yields the configured key.
     */
    private String getIpConfigurationState(IpConfigState state)
    {
    	
    	String result = "NET_ISCSI_IP_CONFIG_STATE_UNCONFIGURED";
    	   
    		if (state == null) { return Resource.getString(result); }
    		switch(state.getValue())
    		{
    		   	default:
        		   	result = "NET_ISCSI_IP_CONFIG_STATE_UNCONFIGURED";
           		   	break;
    		    
    			case 4:
        	    	result = "NET_ISCSI_IP_CONFIG_STATE_INVALID";
        		   	break;
    		    
    			case 2:
    		    	result = "NET_ISCSI_IP_CONFIG_STATE_ACQUIRED";
    		   		break;
    		    
    			case 3:
    		    	result = "NET_ISCSI_IP_CONFIG_STATE_CONFIGURED";
    		    	break;
    		}
    	return Resource.getString(result);
    }
    
    /**
     * Snapshot of the interface as the array info reported it when the model was built. Its fields
     * are set once in its constructor and only read afterwards, and the IPv4 or IPv6 data stays
     * null when the array reported none.
     */
    private class OriginalIscsiData
    {
    	private boolean mi_EnabledIpv4 = false;
		private boolean mi_EnabledIpv6 = false;
		private InternetProtocolV4Data mi_Ipv4Data = null;
		private InternetProtocolV6Data mi_Ipv6Data = null;
		private IscsiInterfaceInfo mi_IscsiInfo;
		
		protected OriginalIscsiData(InterfaceRef interfaceRef, StorageArrayInfo storageArrayInfo)
		{
	        // The lookup result is used without a null check, so the interface ref must be known
	        // to storageArrayInfo.
	        mi_IscsiInfo = storageArrayInfo.getIscsiInterfaceInfoFor(interfaceRef);

		// Save off the enabled status of the interface
            	mi_EnabledIpv4 = mi_IscsiInfo.getIpv4Enabled();
            	mi_EnabledIpv6 = mi_IscsiInfo.getIpv6Enabled();

            	if (mi_IscsiInfo.getIpv4Data() != null)
            	{
                	mi_Ipv4Data = mi_IscsiInfo.getIpv4Data();
            	}

            	if (mi_IscsiInfo.getIpv6Data() != null)
            	{mi_Ipv6Data = mi_IscsiInfo.getIpv6Data(); }

         }
        
        protected boolean isEnabledIpv4() { return mi_EnabledIpv4; }
    
    	protected boolean isEnabledIpv6() { return mi_EnabledIpv6; }
 
    	protected InternetProtocolV4Data getIpv4Data() { return mi_Ipv4Data; }
    
    	protected InternetProtocolV6Data getIpv6Data() { return mi_Ipv6Data; }
      
    	protected IscsiInterfaceInfo getIscsiInfo()
    	{		 return mi_IscsiInfo; }

    }
	/**
	 * Baseline for every getOriginal and isOrig method; assigned once in the constructor.
	 */
	private IscsiConfigurationDataModel.OriginalIscsiData m_OriginalIscsiData;

	/**
	 * Edited values, filled by the constructor and changed through the setters; the true defaults
	 * of the automatic flags are overwritten on every constructor path.
	 */
	private boolean m_EnabledIpv4 = false;
	
	
	private boolean m_IsAutomaticIpv4 = true;
	private Inet4Address m_Inet4Address;
	private Inet4Address m_Subnet;
	private int m_Ipv4EthernetPriority;
	private boolean m_Ipv4EthernetPriorityControlled;
	private int m_MtuSize;
	private int m_TcpListeningPort;
	private int m_Ipv4VlanId;
	private boolean m_Ipv4VlanIdControlled;
	private int m_Ipv6VlanId;
	private boolean m_Ipv6VlanIdControlled;
	private Inet4Address m_Gateway;
	private LinkStatus m_LinkStatus;
	private InterfaceRef m_InterfaceRef;
	/**
	 * Null means no IPv4 state was read, which getIpv4ConfigState reports as unconfigured.
	 */
	private IpConfigState m_Ipv4State = null;
	
	private boolean m_EnabledIpv6 = false;
	private boolean m_IsAutomaticIpv6 = true;
	private Inet6Address m_Ipv6Address;
	private int m_Ipv6EthernetPriority;
	private boolean m_Ipv6EthernetPriorityControlled;
	private Inet6Address m_Ipv6Routable1;
	private Inet6Address m_Ipv6Routable2;
	private Inet6Address m_Ipv6Router;
	/**
	 * Set only when the constructor reads IPv6 data holding the matching entry; otherwise null,
	 * reported as unconfigured.
	 */
	private IpConfigState m_Ipv6LocalAddressState = null;
	private IpConfigState m_Ipv6Routable1State = null;
	private IpConfigState m_Ipv6Routable2State = null;
}
