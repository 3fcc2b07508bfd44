/*
 * Collects script-requested network settings for one controller and applies them to the storage
 * array through the facade. Per-port values (addresses, masks, config methods, enable flags, speed
 * and duplex) go into a PortDataModel, found or created by port number. Controller-wide values
 * (router addresses, remote access, DNS and NTP sources) are stored on the outer object. Setters
 * only record values. update(contName) validates every port, then the controller values, then
 * sends each port's changeable properties, then the controller properties. Any failure is reported
 * through ExecutorUtils.handleError with a Resource message, and the method returns false.
 */
package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.IPV6AddressComponent;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.DnsAcquisitionDescriptor;
import zaltevo.v1153api1.symbol.DnsAcquisitionMethod;
import zaltevo.v1153api1.symbol.EthernetInterface;
import zaltevo.v1153api1.symbol.EthernetInterfaceChangeableProperties;
import zaltevo.v1153api1.symbol.EthernetSpeedSetting;
import zaltevo.v1153api1.symbol.IpV4Address;
import zaltevo.v1153api1.symbol.IpV4ConfigMethod;
import zaltevo.v1153api1.symbol.IpV6Address;
import zaltevo.v1153api1.symbol.IpV6AddressData;
import zaltevo.v1153api1.symbol.IpV6ConfigMethod;
import zaltevo.v1153api1.symbol.IpVxAddress;
import zaltevo.v1153api1.symbol.NetInterfaceType;
import zaltevo.v1153api1.symbol.NetInterfaceTypeData;
import zaltevo.v1153api1.symbol.NetworkAddress;
import zaltevo.v1153api1.symbol.NtpAcquisitionDescriptor;
import zaltevo.v1153api1.symbol.NtpAcquisitionMethod;
import zaltevo.v1153api1.symbol.VarLenString;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

/**
 * The properties to update on a single controller and all its ethernet ports.
 */
public class EthernetInterfaceProperties
{

    //====================================================================
    // Constants
    //
    private static final String SPEED_AUTO_NEGOTIATE = "autoNegotiate";

    //====================================================================
    // Members
    //
    private StorageArrayFacade m_Facade;
    /**
     * Used only to read the current script line for error messages.
     */
    private ScriptParser m_Parser;
    /**
     * Reports errors and supplies the array-wide controller list that the duplicate-address check
     * reads.
     */
    private ExecutorUtils m_ExecutorUtils;

    /**
     * Raw router text from the script; controllerValidate parses it into m_Ipv4RouterValue, which
     * stays null when no text was given.
     */
    private String m_Ipv4RouterAddress = null;
    private Inet4Address m_Ipv4RouterValue = null;

    /**
     * Raw IPv6 router text; controllerValidate checks and converts it into m_Ipv6RouterValue.
     */
    private String m_Ipv6RouterAddress = null;
    private Inet6Address m_Ipv6RouterValue = null;

    /**
     * Null means remote access was not requested; controllerUpdate passes it through as is.
     */
    private Boolean m_RemoteAccessEnabled = null;

    /**
     * Holds at most one entry per port number, because getPortData reuses an existing entry; list
     * order is the order ports are validated and updated.
     */
    private ArrayList<PortDataModel> m_Ports = new ArrayList<PortDataModel>();

    /**
     * PortDataModel reads this controller's interfaces, so it must be set before any port setter
     * runs.
     */
    private ControllerInfo m_Controller = null;
    /**
     * Set by update before validation, so every error message built during validate and update can
     * name the controller.
     */
    private String m_ContName = null;

    /**
     * When true, DNS comes from DHCP and m_DNSAddresses is ignored.
     */
    private boolean m_IsDNSAutoConfig = false;
    private boolean m_IsNTPAutoConfig = false;
    /**
     * Takes precedence over both m_IsNTPAutoConfig and m_NTPAddresses in
     * getNTPAcquisitionDescriptor.
     */
    private boolean m_IsNTPDisabled = false;
    /**
     * Static server lists, kept in the order added with no duplicate removal; used only when the
     * matching auto flag is off.
     */
    private List<IpVxAddress> m_DNSAddresses = new ArrayList<IpVxAddress>();
    private List<NetworkAddress> m_NTPAddresses = new ArrayList<NetworkAddress>(); 
    
    //====================================================================
    // Construction / Initialization
    //
    public EthernetInterfaceProperties( StorageArrayFacade facade, ScriptParser parser, ExecutorUtils utils, ControllerInfo contInfo )
    {
        m_Facade = facade;
        m_Parser = parser;
        m_ExecutorUtils = utils;
        // contInfo is kept by reference and queried each time a new port entry is created.
        m_Controller = contInfo;
    }

    //====================================================================
    // Port Property Setting Methods
    //
    public void setIpv4Address( int netPort, String ipv4Address )
    {
        // Stored as text; parsing and duplicate checks happen only in PortDataModel.validate.
        getPortData( netPort ).mi_Ipv4Address = ipv4Address;
    }

    public void setIpv4SubnetMask( int netPort, String ipv4SubnetMask )
    {
        // Stored as text and parsed as dotted bytes in validate.
        getPortData( netPort ).mi_Ipv4SubnetMask = ipv4SubnetMask;
    }

    public void setIpv4AddressConfigMethod( int netPort, String ipv4ConfigMethod )
    {
        PortDataModel portData = getPortData( netPort );
        // Seeds the pending properties with the interface's current subnet mask when the port
        // exists on this controller.
        if ( portData.mi_Ethernet != null )
            portData.mi_Properties.setIpv4SubnetMask( new IpV4Address[]{portData.mi_Ethernet.getIpv4SubnetMask() } );

        int value;
        // Only "dhcp", in any case, selects 0; any other text is treated as static and gives 1,
        // the value isIpv4Static compares against.
        if ( ipv4ConfigMethod.equalsIgnoreCase( "dhcp" ) )
            value = 0;
        else // "static"
            value = 1;

        // The holder is created once, so repeated calls for the same port just overwrite its
        // value.
        if ( portData.mi_Ipv4ConfigMethod == null )
        {
            portData.mi_Ipv4ConfigMethod = new IpV4ConfigMethod();
        }

        portData.mi_Ipv4ConfigMethod.setValue( value );
    }

    public void setFullDuplex( int netPort, boolean fullDuplex )
    {
        PortDataModel portData = getPortData( netPort );
        int newSetting = 0;
        // With no matching interface, the call records nothing; the port entry still exists, so
        // validate later reports it as an invalid port.
        if ( portData.mi_Ethernet == null )
            return;

        int currentSetting;
        // Starts from the pending setting if one was already made in this script, otherwise from
        // the interface's configured setting, so speed and duplex calls combine in either order.
        if ( portData.mi_SpeedSetting == null )
            currentSetting = portData.mi_Ethernet.getConfiguredSpeedSetting().getValue();
        else
            currentSetting = portData.mi_SpeedSetting.getValue();

        // Auto-negotiate has no fixed speed to keep, so the fastest supported setting with the
        // requested duplex is chosen. Example: supported {1,4,5,6,7} with fullDuplex true: 5 gives
        // 100, then 7 gives 1000, so newSetting becomes 7. If nothing matches, newSetting stays 0.
        if ( currentSetting == 1 ) // autoNegotiate
        {
            int portSpeed = 0;
            EthernetSpeedSetting[] supportedSettings = portData.mi_Ethernet.getSupportedSpeedSettings();
            for ( int i = 0; i < supportedSettings.length; i ++ )
            {
                int speedSetting = supportedSettings[ i ].getValue();
                int checkSpeed = getSpeedSettingPortSpeed( speedSetting );
                if ( ( isSpeedSettingFullDuplex( speedSetting ) == fullDuplex ) && ( checkSpeed > portSpeed ) )
                {
                    portSpeed = checkSpeed;
                    newSetting = speedSetting;
                }
            }
        }
        else
            newSetting = getSpeedSetting( getSpeedSettingPortSpeed( currentSetting ), fullDuplex );

        if ( portData.mi_SpeedSetting == null )
        {
            portData.mi_SpeedSetting = new EthernetSpeedSetting();
        }

        portData.mi_SpeedSetting.setValue( newSetting );
    }

    public void setPortSpeed( int netPort, String speed )
    {
        PortDataModel portData = getPortData( netPort );
        int newSetting = 0;
        // A port missing from this controller records nothing here and is reported later by
        // validate.
        if ( portData.mi_Ethernet == null )
            return;

        int currentSetting;
        if ( portData.mi_SpeedSetting == null )
            currentSetting = portData.mi_Ethernet.getConfiguredSpeedSetting().getValue();
        else
            currentSetting = portData.mi_SpeedSetting.getValue();

        // The keyword sets 1, the auto-negotiate value, whatever the current setting is.
        if ( speed.equalsIgnoreCase( SPEED_AUTO_NEGOTIATE ) )
            newSetting = 1;
        else
        {
            // Non-numeric text other than the keyword throws NumberFormatException out of this
            // method.
            int value = Integer.parseInt( speed );
            // Leaving auto-negotiate defaults to full duplex; otherwise the current duplex is
            // kept. Example: current 2 (10, half) with "100" gives 4. Speeds other than 0, 10, 100
            // and 1000 map to 0, which validate accepts only if the interface lists it.
            if ( currentSetting == 1 ) // autoNegotiate
                newSetting = getSpeedSetting( value, true );
            else
                newSetting = getSpeedSetting( value, isSpeedSettingFullDuplex( currentSetting ) );
        }

        if ( portData.mi_SpeedSetting == null )
        {
            portData.mi_SpeedSetting = new EthernetSpeedSetting();
        }

        portData.mi_SpeedSetting.setValue( newSetting );
    }

    //====================================================================
    // Controller Property Setting / Updating Methods
    //
    public void setIpv4RouterAddress( String ipv4RouterAddress )
    {
        // Parsed later by controllerValidate; invalid text is only reported during update.
        m_Ipv4RouterAddress = ipv4RouterAddress;
    }

    public void setRemoteAccessEnabled( boolean enabled )
    {
        // Any non-null value, true or false, makes controllerUpdate send the request.
        m_RemoteAccessEnabled = new Boolean( enabled );
    }

    /**
     * Validate and update the controller interface properties.
     * 
     * @param contName
     * The name of the controller for which the properties are to be updated.
     * 
     * @return
     * True, if the properties are successfully set.
     * 
     * @throws ScriptException
     * Propagated from the error handler.
     */
    public boolean update( String contName ) throws ScriptException
    {
        boolean isSuccessful;

        // The same port count bounds both loops; no ports are added during update.
        int numPorts = m_Ports.size();
        int i;

        isSuccessful = true;
        // Assigned first because every validation message below formats the controller name.
        m_ContName = contName;
        // The loop condition stops at the first port that fails validation.
        for ( i = 0; ( i < numPorts ) && isSuccessful; i ++ )
        {
            PortDataModel portData = m_Ports.get( i );
            isSuccessful = portData.validate();
        }

        // Controller-level values are checked only when every port passed validation.
        if ( isSuccessful )
            isSuccessful = controllerValidate();

        // No port change reaches the array unless every port and the controller values validated,
        // since a false isSuccessful skips this loop entirely.
        for ( i = 0; ( i < numPorts ) && isSuccessful; i ++ )
        {
            PortDataModel portData = m_Ports.get( i );
            isSuccessful = portData.update();
        }

        // Controller properties are sent last, only after every port update succeeded.
        if ( isSuccessful )
            isSuccessful = controllerUpdate();

        return isSuccessful;
    }

    /**
     * Turns the stored router text into address objects for controllerUpdate; returns false after
     * reporting the first bad address.
     */
    public boolean controllerValidate() throws ScriptException
    {
        String errorString;
        Object[] arg = new Object[ 1 ];
        Object[] threeArgs = new Object[ 3 ];

        if ( m_Ipv4RouterAddress != null )
        {
            byte[] addressBytes;
            try
            {
                // The text is split on dots and converted to bytes; a NumberFormatException from
                // the conversion goes to the error path below.
                addressBytes = SamUtilities.ipAddressToBytes( m_Ipv4RouterAddress.split( "\\." ) );
            }
            catch( NumberFormatException e )
            {
                // Handle error.
                arg[ 0 ] = m_ContName;
                // This message takes only the controller name, not the script line.
                errorString = MessageFormat.format( Resource.getString( "SE_INVALID_IPV4_ROUTER" ), arg );
                m_ExecutorUtils.handleError( 4, errorString, null );
                return false;
            }

            // Only reached on a successful parse, so the value stays null when no router was
            // given.
            m_Ipv4RouterValue = JALUtil.getJavaIPv4Address( addressBytes );
        }

        if ( m_Ipv6RouterAddress != null )
        {
            byte[] addressBytes;
            try
            {
                // Colon-separated groups are converted, then checked with isIpv6AddressValid. A
                // failed check throws NumberFormatException itself, so a malformed address and an
                // unacceptable one share one error path.
                addressBytes = SamUtilities.ipAddressToBytes( m_Ipv6RouterAddress.split( "\\:" ) );
                if ( !SamUtilities.isIpv6AddressValid( JALUtil.getJavaIPv6Address( addressBytes ) ) )
                    throw new NumberFormatException();
            }
            catch( NumberFormatException e )
            {
                // Handle error.
                threeArgs[ 0 ] = new Integer( m_Parser.getLine() );
                threeArgs[ 1 ] = m_Ipv6RouterAddress;
                threeArgs[ 2 ] = m_ContName;
                errorString = MessageFormat.format( Resource.getString( "SE_INVALID_IPV6_ROUTER" ), threeArgs );
                m_ExecutorUtils.handleError( 4, errorString, null );
                return false;
            }

            // Converts the already validated bytes again to store the value.
            m_Ipv6RouterValue = JALUtil.getJavaIPv6Address( addressBytes );
        }

        return true;
    }

    public boolean controllerUpdate() throws ScriptException
    {
        Object[] twoArgs = new Object[ 2 ];

        // When nothing controller-wide was requested, the facade is not called and the update
        // counts as successful. Each descriptor getter returns null unless DNS or NTP was set.
        if ( ( m_Ipv4RouterValue == null ) && ( m_Ipv6RouterValue == null ) && ( m_RemoteAccessEnabled == null ) &&
                ( getDNSAcquisitionDescriptor() == null ) && ( getNTPAcquisitionDescriptor() == null ) )
            return true;

        try
        {
            // Router values may be null one at a time. Each descriptor getter is called again here
            // and builds a fresh object.
            m_Facade.setControllerProperties( m_Controller, m_Ipv4RouterValue, m_Ipv6RouterValue, m_RemoteAccessEnabled, getDNSAcquisitionDescriptor(), getNTPAcquisitionDescriptor() );
            return true;
        }
        catch ( ManagementOperationFailedException e )
        {
            // The failure is passed on with the exception as cause, and false stops update from
            // reporting success.
            twoArgs[ 0 ] = m_ContName;
            twoArgs[ 1 ] = new Integer( m_Parser.getLine() );
            String errorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_CONTROLLER_PARAMS" ), twoArgs );
            m_ExecutorUtils.handleError( 2, errorString, e );
            return false;
        }
    }

    public void setIpv6Address( int netPort, String ipv6Address )
    {
        // Stored as text; validate requires its leading bytes to match the link-local prefix.
        getPortData( netPort ).mi_Ipv6Address = ipv6Address;
    }

    public void setIpv6Routable( int netPort, String ipv6Routable )
    {
        // Stored as text; validate checks it with isIpv6AddressValid.
        getPortData( netPort ).mi_Ipv6RoutableAddress = ipv6Routable;
    }

    public void setIpv6RouterAddress( String ipv6RouterAddress )
    {
        m_Ipv6RouterAddress = ipv6RouterAddress;
    }

    public void setIpv6AddressConfigMethod( int netPort, String ipv6ConfigMethod )
    {
        PortDataModel portData = getPortData( netPort );
        int value;
        // Only "auto" selects 1; any other text gives 0, the value isIpv6Static treats as static.
        if ( ipv6ConfigMethod.equalsIgnoreCase( "auto" ) )
            value = 1;
        else // "static"
            value = 0;

        if ( portData.mi_Ipv6ConfigMethod == null )
        {
            portData.mi_Ipv6ConfigMethod = new IpV6ConfigMethod();
        }

        portData.mi_Ipv6ConfigMethod.setValue( value );
    }

    public void setIpv4Enabled( int netPort, boolean enabled )
    {
        // Wrapped so that null means not set by the script, in which case isIpv4Enabled falls back
        // to the interface's current flag.
        getPortData( netPort ).mi_Ipv4Enabled = new Boolean( enabled );
    }

    public void setIpv6Enabled( int netPort, boolean enabled )
    {
        // Null means unchanged, so isIpv6Enabled falls back to the interface's current flag.
        getPortData( netPort ).mi_Ipv6Enabled = new Boolean( enabled );
    }
    
    /**
     * Sets DNS Server acquisition type to auto config.
     * 
     * @param isAutoConfig true iff DNS Server acquisition type = auto config. 
     */
    public void setDNSServerAutoConfig(boolean isAutoConfig)
    {
        m_IsDNSAutoConfig = isAutoConfig;
    }

    /**
     * Sets NTP Server acquisition type to disabled or not.
     * 
     * @param isDisabled true if NTP Server acquisition type = disabled. 
     */
    public void setNTPServerDisable(boolean isDisabled)
    {
        // Only a flag; the precedence between disabled, auto and static is decided in
        // getNTPAcquisitionDescriptor.
        m_IsNTPDisabled = isDisabled;
    }

    /**
     * Sets NTP Server acquisition type to auto config.
     * 
     * @param isAutoConfig true if NTP Server acquisition type = auto config.
     */
    public void setNTPServerAutoConfig(boolean isAutoConfig)
    {
        m_IsNTPAutoConfig = isAutoConfig; 
    }
    
    /**
     * Adds the DNS Server to the server list.
     * 
     * @param dnsAddress IP address of the DNS Server
     */
    public void addDNSServerAddress(IpVxAddress dnsAddress)
    {
        // Duplicates are kept, and the order of calls is the order sent to the array.
        m_DNSAddresses.add(dnsAddress);
    }
    
    /**
     * Adds the NTP Server to the server list.
     * 
     * @param ntpAddress IP address of the NTP Server
     */
    public void addNTPServerAddress(NetworkAddress ntpAddress)
    {
        m_NTPAddresses.add(ntpAddress);
    }

    
    
    /**
     * DHCP wins over any listed servers. With no auto config and an empty list the result is null,
     * meaning no DNS change. Example: auto off with two addresses gives a static descriptor
     * holding both.
     */
    private DnsAcquisitionDescriptor getDNSAcquisitionDescriptor()
    {
        DnsAcquisitionDescriptor dnsAcquisitionDescriptor = new DnsAcquisitionDescriptor();

        if (m_IsDNSAutoConfig)
        {
            dnsAcquisitionDescriptor.getDnsAcquisitionType().setValue(DnsAcquisitionMethod.DNS_ACQUISITION_METHOD_DHCP);
        }else
        {
            if (! m_DNSAddresses.isEmpty())
            {   
                dnsAcquisitionDescriptor.getDnsAcquisitionType().setValue(DnsAcquisitionMethod.DNS_ACQUISITION_METHOD_STAT);
                // Copies the list into an array sized exactly to it, so the descriptor holds a
                // snapshot of the list at that moment.
                dnsAcquisitionDescriptor.setDnsServers(m_DNSAddresses.toArray(new IpVxAddress[ m_DNSAddresses.size()]));
            }else
            {
                dnsAcquisitionDescriptor = null;
            }
        }
        
        return dnsAcquisitionDescriptor;
    }


    
    /**
     * Precedence is disabled, then DHCP, then static servers, then null when none was requested.
     * Example: disabled and auto both true gives the disabled method.
     */
    private NtpAcquisitionDescriptor getNTPAcquisitionDescriptor()
    {
        NtpAcquisitionDescriptor ntpAcquisitionDescriptor = new NtpAcquisitionDescriptor();

        if (m_IsNTPDisabled)
        {
            ntpAcquisitionDescriptor.getNtpAcquisitionType().setValue(NtpAcquisitionMethod.NTP_ACQUISITION_METHOD_DISABLED);
        }
        else if(m_IsNTPAutoConfig)
        {
            ntpAcquisitionDescriptor.getNtpAcquisitionType().setValue(NtpAcquisitionMethod.NTP_ACQUISITION_METHOD_DHCP);
        }else
        {
            if (! m_NTPAddresses.isEmpty())
            {   
                ntpAcquisitionDescriptor.getNtpAcquisitionType().setValue(NtpAcquisitionMethod.NTP_ACQUISITION_METHOD_STAT);
                // Snapshot of the NTP list as an exactly sized array.
                ntpAcquisitionDescriptor.setNtpServers(m_NTPAddresses.toArray(new NetworkAddress[ m_NTPAddresses.size()]));
            }else
            {
                ntpAcquisitionDescriptor = null;
            }
        }

        return ntpAcquisitionDescriptor;
    }


    
    /**
     * Logs the rejected address to the trace, then reports it with the script line through
     * handleError.
     */
    private void reportInvalidIpVxAddress(String serverAddress) throws ScriptException
    {
        String errorMessage;
        Object[] args;
        
        TraceComponent tracer = Trace.getComponent( 15 );
        tracer.println( Level.WARNING, "Invalid Server address {0}.", serverAddress);
        args = new Object[ 2 ];
        args[ 0 ] = serverAddress;
        // The message arguments are the address and then the script line.
        args[ 1 ] = Integer.valueOf( m_Parser.getLine() );
        errorMessage = MessageFormat.format( Resource.getString( "SE_ERROR_INVALID_SERVER_NAME" ), args );
        m_ExecutorUtils.handleError( 4, errorMessage, null);
    }

    //====================================================================
    // Helper Methods
    //
    private PortDataModel getPortData( int netPort )
    {
        // Linear search by port number, so a port set several times keeps one entry.
        int numPorts = m_Ports.size();
        for ( int i = 0; i < numPorts; i ++ )
        {
            PortDataModel portData = m_Ports.get( i );
            if ( portData.mi_NetPort == netPort )
                return portData;
        }

        // A new number always creates and appends an entry, even when the controller has no such
        // port; validate reports that case.
        PortDataModel portData = new PortDataModel( netPort );
        m_Ports.add( portData );
        return portData;
    }

    private boolean isSpeedSettingFullDuplex( int speedSetting )
    {
        // Values 0, 1, 2, 4 and 6 are not full duplex; every other value, including 3, 5, 7 and
        // unknown codes, counts as full duplex.
        if ( ( speedSetting == 0 ) || ( speedSetting == 1 ) || ( speedSetting == 2 ) || ( speedSetting == 4 ) || ( speedSetting == 6 ) )
            return false;
        else
            return true;
    }

    private int getSpeedSettingPortSpeed( int speedSetting )
    {
        // Settings come in half/full pairs per speed: 2/3 give 10, 4/5 give 100, 6/7 give 1000.
        // Anything else, including 1 (auto), gives 0.
        if ( ( speedSetting == 2 ) || ( speedSetting == 3 ) )
            return 10;
        else if ( ( speedSetting == 4 ) || ( speedSetting == 5 ) )
            return 100;
        else if ( ( speedSetting == 6 ) || ( speedSetting == 7 ) )
            return 1000;
        else
            return 0;
    }

    private int getSpeedSetting( int portSpeed, boolean fullDuplex )
    {
        // Inverse of the two helpers above. Speed 0 maps to 1 (auto), an unlisted speed leaves 0.
        // Example: (1000, false) gives 6.
        int setting = 0;
        switch( portSpeed )
        {
            case 0:
                setting = 1;
                break;
            case 10:
                setting = ( fullDuplex ? 3 : 2 );
                break;
            case 100:
                setting = ( fullDuplex ? 5 : 4 );
                break;
            case 1000:
                setting = ( fullDuplex ? 7 : 6 );
                break;
        }

        return setting;
    }


    //====================================================================
    // Subclasses
    //
    private class PortDataModel
    {
        /**
         * Pending settings for one port. Each null field below means the script left that setting
         * unchanged, and validate then sends an empty array for it.
         */
        private int mi_NetPort;

        /**
         * Stays null when no ethernet interface on this controller has this channel. validate
         * rejects such a port first, and the enable and static helpers read this field directly,
         * so they depend on that check.
         */
        private EthernetInterface mi_Ethernet = null;
        private Boolean mi_Ipv4Enabled = null;
        private String mi_Ipv4Address = null;
        private String mi_Ipv4SubnetMask = null;
        private IpV4ConfigMethod mi_Ipv4ConfigMethod = null;
        private Boolean mi_Ipv6Enabled = null;
        private String mi_Ipv6Address = null;
        private String mi_Ipv6RoutableAddress = null;
        private IpV6ConfigMethod mi_Ipv6ConfigMethod = null;
        private EthernetSpeedSetting mi_SpeedSetting = null;

        /**
         * Created empty in the constructor, filled fully by validate and sent by update.
         */
        private EthernetInterfaceChangeableProperties mi_Properties = null;

        PortDataModel( int netPort )
        {
            mi_NetPort = netPort;
            // Scans this controller's interfaces; each ethernet channel name is parsed as an
            // integer and compared with the port number, and the first match is kept.
            NetInterfaceTypeData[] netInterfaces = m_Controller.getNetInterfaces();
            EthernetInterface ethernet = null;
            for ( int i = 0; i < netInterfaces.length; i ++ )
            {
                // 1 = ethernet interface
                if ( netInterfaces[ i ].getInterfaceType().getValue() == NetInterfaceType.NET_IF_ETHERNET )
                {
                    ethernet = netInterfaces[ i ].getEthernet();
                    // A channel name that is not an integer throws NumberFormatException out of
                    // the constructor.
                    int ethernetChannel = Integer.parseInt( StorageArrayInfo.getEthernetInterfaceChannelName( ethernet ) );
                    if ( ethernetChannel == mi_NetPort )
                    {
                        mi_Ethernet = ethernet;
                        break;
                    }
                }
            }

            // Created even when no interface matched, so update never sees a null here in the
            // validate-then-update flow.
            mi_Properties = new EthernetInterfaceChangeableProperties();
        }

        /**
         * Checks this port's settings and copies them into mi_Properties, returning false after
         * reporting the first problem. On success each settable field has been given either a
         * one-element array (a requested change) or an empty array (unchanged).
         */
        public boolean validate() throws ScriptException
        {
            String errorString;
            Object[] oneArg = new Object[ 1 ];
            Object[] twoArgs = new Object[ 2 ];
            Object[] threeArgs = new Object[ 3 ];
            IpV6AddressData[] ipv6AddressData = new IpV6AddressData [ 1 ];

            // Must come first: every later step and helper dereferences mi_Ethernet.
            if ( mi_Ethernet == null )
            {
                // Handle error.
                twoArgs[ 0 ] = new Integer( mi_NetPort );
                twoArgs[ 1 ] = m_ContName;
                errorString = MessageFormat.format( Resource.getString( "SE_INVALID_ETHERNET_PORT" ), twoArgs );
                m_ExecutorUtils.handleError( 4, errorString, null );
                return false;
            }

            // Uses the pending flags, falling back to current ones. Example: disabling IPv4 on a
            // port whose IPv6 is off and not enabled by the script fails here.
            if ( !isIpv4Enabled() && !isIpv6Enabled() )
            {
                // Handle error.
                oneArg[ 0 ] = m_ContName;
                errorString = MessageFormat.format( Resource.getString( "SE_ERROR_DISABLING_PROTOCOL" ), oneArg );
                m_ExecutorUtils.handleError( 4, errorString, null );
                return false;
            }

            // Convention for every field: a one-element array carries the new value, an empty
            // array leaves it unchanged.
            if ( mi_Ipv4Enabled != null )
            {
                mi_Properties.setIpv4Enabled( new boolean[] { mi_Ipv4Enabled.booleanValue() } );
            }
            else
            {
                mi_Properties.setIpv4Enabled( new boolean[ 0 ] );
            }

            if ( mi_Ipv4Address != null )
            {
                byte[] addressBytes;
                try
                {
                    // Dotted text is converted to bytes; a bad part goes to the invalid-address
                    // message.
                    addressBytes = SamUtilities.ipAddressToBytes( mi_Ipv4Address.split( "\\." ) );
                }
                catch( NumberFormatException e )
                {
                    // Handle error.
                    oneArg[ 0 ] = m_ContName;
                    errorString = MessageFormat.format( Resource.getString( "SE_INVALID_IPV4_ADDRESS" ), oneArg );
                    m_ExecutorUtils.handleError( 4, errorString, null );
                    return false;
                }

                // Compared against live interfaces on the array's usable controllers and against
                // other pending ports.
                if ( isDuplicateIpAddress( addressBytes ) )
                {
                    twoArgs[ 0 ] = mi_NetPort;
                    twoArgs[ 1 ] = m_ContName;
                    errorString = MessageFormat.format( Resource.getString( "SE_ERROR_DUPLICATE_IP_ADDRESSES" ), twoArgs );
                    m_ExecutorUtils.handleError( 4, errorString, null );
                    return false;
                }

                IpV4Address ipv4Address = new IpV4Address();
                ipv4Address.setValue( addressBytes );
                mi_Properties.setIpv4Address( new IpV4Address[] { ipv4Address } );
            }
            else
            {
                mi_Properties.setIpv4Address( new IpV4Address[ 0 ] );
            }

            if ( mi_Ipv4SubnetMask != null )
            {
                byte[] addressBytes;
                try
                {
                    // The mask is only parsed; no further range or form check is made here.
                    addressBytes = SamUtilities.ipAddressToBytes( mi_Ipv4SubnetMask.split( "\\." ) );
                }
                catch( NumberFormatException e )
                {
                    // Handle error.
                    oneArg[ 0 ] = m_ContName;
                    errorString = MessageFormat.format( Resource.getString( "SE_INVALID_SUBNET_MASK" ), oneArg );
                    m_ExecutorUtils.handleError( 4, errorString, null );
                    return false;
                }

                IpV4Address ipv4Address = new IpV4Address();
                ipv4Address.setValue( addressBytes );
                mi_Properties.setIpv4SubnetMask( new IpV4Address[] { ipv4Address } );
            }
            else
            {
                mi_Properties.setIpv4SubnetMask( new IpV4Address[ 0 ] );
            }

            if ( mi_Ipv4ConfigMethod != null )
            {
                mi_Properties.setIpv4AddressConfigMethod( new IpV4ConfigMethod[] { mi_Ipv4ConfigMethod } );
            }
            else
            {
                mi_Properties.setIpv4AddressConfigMethod( new IpV4ConfigMethod[ 0 ] );
            }

            if ( mi_Ipv6Enabled != null )
            {
                mi_Properties.setIpv6Enabled( new boolean[] { mi_Ipv6Enabled.booleanValue() } );
            }
            else
            {
                mi_Properties.setIpv6Enabled( new boolean[ 0 ] );
            }

            if ( mi_Ipv6Address != null )
            {
                byte[] addressBytes;
                try
                {
                    addressBytes = SamUtilities.ipAddressToBytes( mi_Ipv6Address.split( "\\:" ) );
                    // The leading bytes must equal LINK_LOCAL_BYTES. A mismatch throws
                    // NumberFormatException with the message "static", which the handler uses to
                    // pick the more specific message.
                    for ( int i = 0; i < IPV6AddressComponent.LINK_LOCAL_BYTES.length; i ++ )
                    {
                        if ( addressBytes[ i ] != IPV6AddressComponent.LINK_LOCAL_BYTES[ i ] )
                            throw new NumberFormatException( "static" );
                    }
                }
                catch( NumberFormatException e )
                {
                    // Handle error.
                    if ( e.getMessage().equalsIgnoreCase( "static" ) )
                    {
                        // The specific message gets the script line and the raw text; the general
                        // one gets only the controller name.
                        twoArgs[ 0 ] = m_Parser.getLine();
                        twoArgs[ 1 ] = mi_Ipv6Address;
                        errorString = MessageFormat.format( Resource.getString( "SE_INVALID_IPV6_ADDRESS_UPPER_BYTES" ), twoArgs );
                    }
                    else
                    {
                        oneArg[ 0 ] = m_ContName;
                        errorString = MessageFormat.format( Resource.getString( "SE_INVALID_IPV6_ADDRESS" ), oneArg );
                    }
                    m_ExecutorUtils.handleError( 4, errorString, null );
                    return false;
                }

                // Same duplicate check as for IPv4, applied to the IPv6 bytes.
                if ( isDuplicateIpAddress( addressBytes ) )
                {
                    twoArgs[ 0 ] = mi_NetPort;
                    twoArgs[ 1 ] = m_ContName;
                    errorString = MessageFormat.format( Resource.getString( "SE_ERROR_DUPLICATE_IP_ADDRESSES" ), twoArgs );
                    m_ExecutorUtils.handleError( 4, errorString, null );
                    return false;
                }

                // The bytes are wrapped in IpV6Address inside IpV6AddressData; the one-slot local
                // array is reused by the routable address below.
                IpV6Address ipv6Address = new IpV6Address();
                ipv6Address.setValue( addressBytes );
                ipv6AddressData[ 0 ] = new IpV6AddressData();
                ipv6AddressData[ 0 ].setAddress( ipv6Address );

                mi_Properties.setIpv6LocalAddress( new IpV6AddressData[] { ipv6AddressData[ 0 ] } );
            }

            else
            {
                mi_Properties.setIpv6LocalAddress( new IpV6AddressData[ 0 ] );
            }

            if ( mi_Ipv6RoutableAddress != null )
            {
                byte[] addressBytes;
                try
                {
                    addressBytes = SamUtilities.ipAddressToBytes( mi_Ipv6RoutableAddress.split( "\\:" ) );
                    // Validity is decided by isIpv6AddressValid on the converted address, and a
                    // failure shares the parse-error path.
                    if ( !SamUtilities.isIpv6AddressValid( JALUtil.getJavaIPv6Address( addressBytes ) ) )
                        throw new NumberFormatException();
                }
                catch( NumberFormatException e )
                {
                    // Handle error.
                    threeArgs[ 0 ] = new Integer( m_Parser.getLine() );
                    threeArgs[ 1 ] = mi_Ipv6RoutableAddress;
                    threeArgs[ 2 ] = m_ContName;
                    errorString = MessageFormat.format( Resource.getString( "SE_INVALID_IPV6_ROUTABLE_ADDRESS" ), threeArgs );
                    m_ExecutorUtils.handleError( 4, errorString, null );
                    return false;
                }

                IpV6Address ipv6Address = new IpV6Address();
                ipv6Address.setValue( addressBytes );
                ipv6AddressData[ 0 ] = new IpV6AddressData();
                ipv6AddressData[ 0 ].setAddress( ipv6Address );

                mi_Properties.setIpv6PortStaticRoutableAddress( new IpV6AddressData[] { ipv6AddressData[ 0 ] } );
            }

            else
            {
                mi_Properties.setIpv6PortStaticRoutableAddress( new IpV6AddressData[ 0 ] );
            }

            if ( mi_Ipv6ConfigMethod != null )
            {
                mi_Properties.setIpv6AddressConfigMethod( new IpV6ConfigMethod[] { mi_Ipv6ConfigMethod } );
            }
            else
            {
                mi_Properties.setIpv6AddressConfigMethod( new IpV6ConfigMethod[ 0 ] );
            }

            // A pending speed must appear in the interface's supported list. Example: setPortSpeed
            // with "50" stores 0, which passes only if the interface lists 0.
            if ( mi_SpeedSetting != null )
            {
                int setting = mi_SpeedSetting.getValue();
                EthernetSpeedSetting[] supportedSettings = mi_Ethernet.getSupportedSpeedSettings();
                boolean settingFound = false;
                for ( int i = 0; i < supportedSettings.length; i ++ )
                {
                    if ( setting == supportedSettings[ i ].getValue() )
                    {
                        settingFound = true;
                        break;
                    }
                }

                if ( !settingFound )
                {
                    // Handle error.
                    oneArg[ 0 ] = m_ContName;
                    errorString = MessageFormat.format( Resource.getString( "SE_INVALID_SPEED_SETTING" ), oneArg );
                    m_ExecutorUtils.handleError( 4, errorString, null );
                    return false;
                }

                mi_Properties.setConfiguredSpeedSetting( new EthernetSpeedSetting[] { mi_SpeedSetting } );
            }
            else
            {
                mi_Properties.setConfiguredSpeedSetting( new EthernetSpeedSetting[ 0 ] );
            }

            // The interface name is always sent as an empty array, so this class never changes it.
            mi_Properties.setInterfaceName( new VarLenString[ 0 ] );

            return true;
        }


        /**
         * Sends the prepared properties for this port; update calls it only after every validation
         * passed, so mi_Ethernet is non-null here.
         */
        public boolean update() throws ScriptException
        {
            Object[] threeArgs = new Object[ 3 ];

            if ( mi_Properties == null )
                return true;

            try
            {
                Trace.println( 15, "Attempting to set controller ethernet port interface properties." );
                // The target interface is addressed by its reference from the controller data.
                m_Facade.setEthernetInterfaceProperties( mi_Ethernet.getInterfaceRef(), mi_Properties );
                return true;
            }
            catch( ManagementOperationFailedException e )
            {
                // The message arguments are the controller name, the interface channel and the
                // script line; the exception is passed as the cause.
                threeArgs[ 0 ] = m_ContName;
                threeArgs[ 1 ] = new Integer( mi_Ethernet.getChannel() );
                threeArgs[ 2 ] = new Integer( m_Parser.getLine() );
                String errorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_NETWORK_PARAMS" ), threeArgs );
                m_ExecutorUtils.handleError( 2, errorString, e );

                return false;
            }
        }


        /**
         * True when the given bytes equal an address on another interface. The first pass checks
         * current addresses on ethernet interfaces of every controller not removed, failed or
         * unknown. The second pass checks what the other ports in this update will end up with.
         */
        private boolean isDuplicateIpAddress( byte[] ipAddressBytes )
        {
            ArrayList<EthernetInterface> ethernetInterfaces = new ArrayList<EthernetInterface>();
            EthernetInterface tmpEthernet;
            PortDataModel tmpPortDataModel;
            Iterator interfaceIterator;
            NetInterfaceTypeData[] netInterfaces;
            byte[] tmpAddressBytes = null;
            ControllerInfo[] controllerInfos = m_ExecutorUtils.getSArrayInfo().getControllerInfos();

            // Gather all of the ethernet port interfaces of controllers whose status is not 0, 2 or 3.
            for ( int i = 0; i < controllerInfos.length; i ++ )
            {
                // Null entries and controllers in those three states are skipped, so their
                // addresses never count as duplicates.
                if ( ( controllerInfos[ i ] != null ) && ( controllerInfos[ i ].getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED ) &&
                        ( controllerInfos[ i ].getStatus().getValue() != ControllerStatus.CONT_STAT_FAILED ) &&
                        ( controllerInfos[ i ].getStatus().getValue() != ControllerStatus.CONT_STAT_UNKNOWN ) )
                {
                    netInterfaces = controllerInfos[ i ].getNetInterfaces();
                    for ( int j = 0; j < netInterfaces.length; j ++ )
                    {
                        if ( netInterfaces[ j ].getInterfaceType().getValue() == NetInterfaceType.NET_IF_ETHERNET )
                            ethernetInterfaces.add( netInterfaces[ j ].getEthernet() );
                    }
                }
            }

            // Test for duplicate addresses.
            interfaceIterator = ethernetInterfaces.iterator();
            while ( interfaceIterator.hasNext() )
            {
                tmpEthernet = (EthernetInterface)interfaceIterator.next();
                // Skips the entry that is the same object as this port's interface, so an
                // unchanged address does not match itself.
                if ( tmpEthernet == mi_Ethernet )
                    continue;

                // IPv4 is compared only when this port will be IPv4-enabled and static, and the
                // other interface currently has IPv4 enabled.
                if ( isIpv4Enabled() && isIpv4Static() && tmpEthernet.getIpv4Enabled() )
                {
                    if ( Arrays.equals( ipAddressBytes, tmpEthernet.getIpv4Address().getValue() ) )
                        return true;
                }

                // The same bytes are also compared with the IPv6 local address; Arrays.equals only
                // matches arrays of equal length and content, so only the matching address family
                // can report a duplicate.
                if ( isIpv6Enabled() && isIpv6Static() && tmpEthernet.getIpv6Enabled() )
                {
                    if ( Arrays.equals( ipAddressBytes, tmpEthernet.getIpv6LocalAddress().getAddress().getValue() ) )
                        return true;
                }
            }

            // The pending-port pass is needed only when this update covers more than one port.
            if ( m_Ports.size() > 1 )
            {
                // Test for duplicate addresses.
                interfaceIterator = m_Ports.iterator();
                while ( interfaceIterator.hasNext() )
                {
                    tmpPortDataModel = (PortDataModel)interfaceIterator.next();
                    // Skips this port and ports with no matching interface, whose data the lines
                    // below would read.
                    if ( this == tmpPortDataModel || tmpPortDataModel.mi_Ethernet == null )
                        continue;

                    if ( isIpv4Enabled() && isIpv4Static() && tmpPortDataModel.isIpv4Enabled() )
                    {
                        try
                        {
                            // Uses the other port's pending text if set, otherwise its current
                            // address, so it compares against the values the update will produce.
                            if ( tmpPortDataModel.mi_Ipv4Address != null )
                                tmpAddressBytes = SamUtilities.ipAddressToBytes( tmpPortDataModel.mi_Ipv4Address.split( "\\." ) );
                            else
                                tmpAddressBytes = tmpPortDataModel.mi_Ethernet.getIpv4Address().getValue();
                        }
                        catch( NumberFormatException nfe )
                        {
                            Trace.println( 15, "Error testing for duplicate IPv4 addresses due to NumberFormatException." );
                        }

                        // If conversion failed, tmpAddressBytes keeps its last value, which is
                        // null when no earlier comparison set it.
                        if ( Arrays.equals( ipAddressBytes, tmpAddressBytes ) )
                            return true;
                    }

                    if ( isIpv6Enabled() && isIpv6Static() && tmpPortDataModel.isIpv6Enabled() )
                    {
                        try
                        {
                            // Same choice for IPv6: pending colon-separated text first, otherwise
                            // the interface's current local address.
                            if ( tmpPortDataModel.mi_Ipv6Address != null )
                                tmpAddressBytes = SamUtilities.ipAddressToBytes( tmpPortDataModel.mi_Ipv6Address.split( "\\:" ) );
                            else
                                tmpAddressBytes = tmpPortDataModel.mi_Ethernet.getIpv6LocalAddress().getAddress().getValue();
                        }
                        catch( NumberFormatException nfe )
                        {
                            Trace.println( 15, "Error testing for duplicate IPv6 addresses due to NumberFormatException." );
                        }

                        if ( Arrays.equals( ipAddressBytes, tmpAddressBytes ) )
                            return true;
                    }
                }
            }

            return false;
        }


        private boolean isIpv4Enabled()
        {
            // A pending flag from the script wins; otherwise the interface's current IPv4 flag
            // decides.
            if ( ( ( mi_Ipv4Enabled == null ) && ( mi_Ethernet.getIpv4Enabled() == true ) ) ||
                    ( ( mi_Ipv4Enabled != null ) && ( mi_Ipv4Enabled.booleanValue() == true ) ) )
            {
                return true;
            }
            else
            {
                return false;
            }
        }


        private boolean isIpv4Static()
        {
            // IPv4 config method 1 = static
            if ( ( ( mi_Ipv4ConfigMethod == null ) && ( mi_Ethernet.getIpv4AddressConfigMethod().getValue() == IpV4ConfigMethod.IPV4_CONFIG_STATIC ) ) ||
                    ( ( mi_Ipv4ConfigMethod != null ) && ( mi_Ipv4ConfigMethod.getValue() == IpV4ConfigMethod.IPV4_CONFIG_STATIC ) ) )
            {
                return true;
            }
            else
            {
                return false;
            }
        }


        private boolean isIpv6Enabled()
        {
            // A pending flag wins; otherwise the interface's current IPv6 flag decides.
            if ( ( ( mi_Ipv6Enabled == null ) && ( mi_Ethernet.getIpv6Enabled() == true ) ) ||
                    ( ( mi_Ipv6Enabled != null ) && ( mi_Ipv6Enabled.booleanValue() == true ) ) )
            {
                return true;
            }
            else
            {
                return false;
            }
        }


        private boolean isIpv6Static()
        {
            // IPv6 config method 0 = static
            if ( ( ( mi_Ipv6ConfigMethod == null ) && ( mi_Ethernet.getIpv6AddressConfigMethod().getValue() == IpV6ConfigMethod.IPV6_CONFIG_STATIC ) ) ||
                    ( ( mi_Ipv6ConfigMethod != null ) && ( mi_Ipv6ConfigMethod.getValue() == IpV6ConfigMethod.IPV6_CONFIG_STATIC ) ) )
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }
}
