/*
 * Collects the network changes a script asks for on one controller, checks them, and sends them
 * through the StorageArrayFacade. The changes are per-channel ethernet port settings plus
 * controller-wide router addresses and a remote-access flag. Setter calls only record pending
 * values: per-port values go into a PortDataModel, which getPortData creates the first time a
 * channel is named, and controller-wide values go into the outer fields. update then runs four
 * stages in a fixed order: validate every port, parse the router addresses, send each port's
 * changes, then send the controller-wide values, stopping at the first stage that returns false.
 * Errors are reported through ExecutorUtils.handleError with a formatted resource message and
 * become a false return. Speeds are handled as integer setting codes, and private helpers convert
 * between a code, a speed in Mbit and a duplex flag.
 */
package zaltevo.v1084api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.IPV6AddressComponent;
import zaltevo.v1084api04.symbol.EthernetInterface;
import zaltevo.v1084api04.symbol.EthernetInterfaceChangeableProperties;
import zaltevo.v1084api04.symbol.EthernetSpeedSetting;
import zaltevo.v1084api04.symbol.IpV4Address;
import zaltevo.v1084api04.symbol.IpV4ConfigMethod;
import zaltevo.v1084api04.symbol.IpV6Address;
import zaltevo.v1084api04.symbol.IpV6AddressData;
import zaltevo.v1084api04.symbol.IpV6ConfigMethod;
import zaltevo.v1084api04.symbol.NetInterfaceTypeData;
import zaltevo.v1084api04.symbol.VarLenString;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class EthernetInterfaceProperties
{
    /********************************************************************************************************
     *
     *								Constants	                                           
     *
     ********************************************************************************************************/
    private static final String SPEED_AUTO_NEGOTIATE = "autoNegotiate";
    private static final String CONFIGMETHOD_BOOTP = "bootp";

    /********************************************************************************************************
     *
     *								Fields
     *
     ********************************************************************************************************/

	//	Facade
	//		Non-data members specific required for communicating with the Session Facade
    private StorageArrayFacade m_Facade;

	//	Parser
	//		Non-data members required for acquiring the Parser	
    private ScriptParser m_Parser;
	
	//	ExecutorUtils
	//		Non-data members required for acquiring the executor utilities object
	private ExecutorUtils m_ExecutorUtils;
									
    //	Controller
    private ControllerInfo m_Controller;
	
	//	Router Ipv4 Address String
    private String m_Ipv4RouterAddress;
	
	//	Java Ipv4 Address
	private Inet4Address m_Ipv4RouterValue;

	//	Router Ipv6 Address String
    private String m_Ipv6RouterAddress;
	
	//	Java Ipv6 Address
	private Inet6Address m_Ipv6RouterValue;

	//	RemoteAccessEnabled flag
    private Boolean m_RemoteAccessEnabled;
	
	//	Port List
    private ArrayList<PortDataModel> m_Ports;
	
	//	Controller Name
	private String m_ContName;

    /********************************************************************************************************
     *
     *								Constructor	                                           
     *
     ********************************************************************************************************/
	//	Constructor
    public EthernetInterfaceProperties(StorageArrayFacade facade, ScriptParser parser,
										ExecutorUtils execUtils, ControllerInfo contInfo)
    {
		// The router strings hold raw script text until controllerValidate parses them into the
		// matching Inet fields; a null string means the script never set that router, and its Inet
		// field then stays null as well.
		m_Ipv4RouterAddress = null;
		m_Ipv4RouterValue = null;
		m_Ipv6RouterAddress = null;
		m_Ipv6RouterValue = null;
		// Null here means remote access was not requested; controllerUpdate uses this, together
		// with the two router values, to decide whether a controller-wide call is needed at all.
		m_RemoteAccessEnabled = null;
		// Pending per-port changes, one entry per channel, in the order the channels were first
		// named; getPortData is the only place entries are added.
		m_Ports = new ArrayList<PortDataModel>();
		m_Controller = null;
		// Filled in by update before any validation runs and used only inside error messages, so
		// it is null until update is called.
		m_ContName = null;

		//	Facade
		m_Facade = facade;

		//	Parser
		m_Parser = parser;
		
		//	Executor Utilities
		m_ExecutorUtils = execUtils;
		
		//	Controller
		m_Controller = contInfo;
    }

    /********************************************************************************************************
     *
     *								Methods (Public)
     *
     ********************************************************************************************************/
	
	//	UPDATE Port - IPv4 Address
    public void setIpv4Address( int netPort, String address )
    {
        // Looking the port up also registers it, so every channel named by a setter ends up in
        // m_Ports and is checked by validate. The text is stored unparsed until then.
        PortDataModel port = getPortData( netPort );
        
        port.mi_Ipv4Address = address;
    }

	//	UPDATE Port - Subnet Mask
    public void setIpv4SubnetMask( int netPort, String  sm )
    {
        PortDataModel port = getPortData( netPort );
        port.mi_Ipv4SubnetMask = sm;
    }

	//	UPDATE Port - IPv4 Configuration Method
    public void setIpv4AddressConfigMethod( int netPort,  String method )
    {
        PortDataModel port = getPortData( netPort );
        
        //	0 = DHCP, 1 = static
        int config = (method.equalsIgnoreCase( "dhcp" )) ? 0 : 1;
        
        // The config method object is created once per port and reused, so a later call overwrites
        // an earlier one. Any text other than dhcp, compared without case, stores the static
        // value, which isIpv4Static tests for.
        if ( port.mi_Ipv4ConfigMethod == null )
        {
            port.mi_Ipv4ConfigMethod = new IpV4ConfigMethod();
        }        
        
        port.mi_Ipv4ConfigMethod.setValue( config );
    }

	//	UPDATE Port Duplex
    public void setFullDuplex( int netPort,  boolean bFullDuplex )
    {
        // When the controller has no ethernet interface on this channel the request is dropped
        // here, but the entry made by getPortData remains, and validate will report the channel as
        // an invalid port.
        PortDataModel port = getPortData( netPort );
        
        if ( port.mi_Ethernet == null )
        {
            return;
        }
        
        int currentSS = 0;
        int newSS = 0;
        
        // A pending speed setting from setPortSpeed or an earlier duplex call takes priority over
        // the controller's configured one, so speed and duplex calls build on each other in script
        // order.
        if ( port.mi_SpeedSetting == null ) 
        {
            currentSS = port.mi_Ethernet.getConfiguredSpeedSetting().getValue();
        }
        else
        {
            currentSS = port.mi_SpeedSetting.getValue();
        }
        
        
        //	Auto negotiate: pick the fastest supported setting with the requested duplex
        if (currentSS == 1 )
        {
            // speed starts at 0 and only a strictly greater speed replaces it, so auto negotiate
            // (speed 0) is never picked. Example: supported codes 1, 3, 5, 7 with bFullDuplex true
            // give speeds 0, 10, 100, 1000 and pick 7; with bFullDuplex false no half duplex code
            // has a positive speed, so newSS stays 0 and validate rejects it unless the port lists
            // code 0.
            int speed = 0;
            
            EthernetSpeedSetting[] supportedSettings = port.mi_Ethernet.getSupportedSpeedSettings();
            
            for ( int i=0; i<supportedSettings.length; i++ )
            {
                int temp = supportedSettings[i].getValue();
                
				int tempSpeed =  getSpeedSettingPortSpeed( temp );
                
				if ( isSpeedSettingFullDuplex(temp) == bFullDuplex && tempSpeed > speed )
                {
                    speed = tempSpeed;
                    newSS = temp;
                }
            }

        }
        else
        {
            // A fixed setting keeps its speed and swaps only the duplex. Example: current code 5
            // is 100 Mbit, and bFullDuplex false maps 100 to code 4. A current code of 0 has speed
            // 0, which getSpeedSetting turns into 1.
            int currentSpeed = getSpeedSettingPortSpeed( currentSS );
            
            newSS = getSpeedSetting( currentSpeed, bFullDuplex );
        }
        
        
        // The result is only stored as a pending value; nothing reaches the controller until
        // update sends the port.
        if ( port.mi_SpeedSetting == null )
        {
            port.mi_SpeedSetting = new EthernetSpeedSetting();
        }
        
        port.mi_SpeedSetting.setValue( newSS );
    }

	//	UPDATE Port Speed
    public void setPortSpeed( int netPort, String speedStr )
    {
        PortDataModel port = getPortData( netPort );
        
        // As in setFullDuplex, a channel without an ethernet interface keeps its entry, and
        // validate reports the channel later.
        if ( port.mi_Ethernet == null )
        {
            return;
        }
        
        int newSS = 0;
        int currentSS = 0;

        if ( port.mi_SpeedSetting == null ) 
        {
            currentSS = port.mi_Ethernet.getConfiguredSpeedSetting().getValue();
        }
        else
        {
            currentSS = port.mi_SpeedSetting.getValue();
        }
        
        // The keyword is matched without regard to case and selects code 1 whatever the current
        // duplex is.
        if ( speedStr.equalsIgnoreCase( SPEED_AUTO_NEGOTIATE ) )
        {
            newSS = 1;
        }
        else
        {
            // Any other text must be a decimal number; non-numeric text throws
            // NumberFormatException out of this method, and a number other than 0, 10, 100 or 1000
            // maps to code 0.
            int newSpeed = Integer.parseInt( speedStr );
            
			// Auto negotiate carries no duplex of its own, so full duplex is used; otherwise the
			// current code's duplex is kept. Example: current code 4 (100 Mbit half) and speedStr
			// 1000 give getSpeedSetting(1000, false), which is 6.
			if(currentSS == 1 )
            {
                newSS = this.getSpeedSetting( newSpeed, true );
            }
            else
            {
                newSS = getSpeedSetting( newSpeed, isSpeedSettingFullDuplex(currentSS) );
            }            
        }

        if ( port.mi_SpeedSetting == null )
        {
            port.mi_SpeedSetting = new EthernetSpeedSetting();
        }
        
        port.mi_SpeedSetting.setValue( newSS );
    }

	//	Set the Ipv4 Router Address 
    public void setIpv4RouterAddress( String address )
    {
        // Kept as text; controllerValidate parses it and reports bad input, so nothing is checked
        // here.
        m_Ipv4RouterAddress = address;
    }

    public void setRemoteAccessEnabled( boolean value )
    {
        // Boxed so that null can stand for not requested; controllerUpdate passes the value to
        // setControllerProperties as it is.
        m_RemoteAccessEnabled = new Boolean( value );
    }

    /**
     * Every port is validated before anything is sent, so a bad value on any port stops all
     * changes. Once sending starts, a failure on a later port leaves earlier ports already
     * changed. result appears in each loop condition and guard, so the first false ends every
     * later stage.
     */
    public boolean update( String contName) throws ScriptException
    {
        boolean result = true;
        int numPorts = m_Ports.size();
        // Set first because validate and controllerValidate put the controller name into their
        // error messages.
        m_ContName = contName;
        
        for ( int i=0; i<numPorts && result; i++ )
        {
            PortDataModel port = (PortDataModel)m_Ports.get( i );
            
            // Besides checking, validate builds the properties object that port.update sends
            // later.
            result = port.validate();
        }
        
        if ( result )
        {
            // Has to run before controllerUpdate, which reads the Inet values this method fills
            // in.
            result = controllerValidate();
        }
        
        for ( int i=0; i<numPorts && result; i++ )
        {
            PortDataModel port = (PortDataModel)m_Ports.get( i );
            
            result = port.update();
        }
        
        if ( result )
        {
            result = controllerUpdate();
        }
        
        return result;
    }

    /**
     * Parses the router strings into the Inet fields that controllerUpdate reads. A field whose
     * string is null is left untouched, and the first address that fails to parse is reported and
     * ends the check with false.
     */
    public boolean controllerValidate() throws ScriptException
    {
        Object [] args = new Object[1];        
        Object [] args2 = new Object[3];
		String msg;
        
        if ( m_Ipv4RouterAddress != null )
        {
            byte[] addr4 = null;
            
            try
            {
                // The dotted text is split on periods and converted to bytes; a conversion failure
                // surfaces as NumberFormatException and is handled below.
                addr4 = SamUtilities.ipAddressToBytes( m_Ipv4RouterAddress.split("\\.") );
            }
            catch( NumberFormatException e )
            {
                args[0] = m_ContName;
                msg = MessageFormat.format( Resource.getString( "SE_INVALID_IPV4_ROUTER" ), args );
                m_ExecutorUtils.handleError( 4, msg, null );
                
                return false;
            }
            
            // The parsed bytes become the Inet4Address that controllerUpdate passes to the facade.
            m_Ipv4RouterValue = JALUtil.getJavaIPv4Address( addr4 );
        }
        
        if ( m_Ipv6RouterAddress != null )
        {
            byte[] addr6 = null;
            
            try
            {
                // IPv6 text is split on single colons. The converted address must also pass
                // SamUtilities.isIpv6AddressValid, and a failure there is thrown as
                // NumberFormatException, so both kinds of failure share one error path.
                addr6 = SamUtilities.ipAddressToBytes( m_Ipv6RouterAddress.split("\\:") );
                Inet6Address temp = JALUtil.getJavaIPv6Address( addr6 );
                
                if ( !SamUtilities.isIpv6AddressValid( temp ) )
                {
                    throw new NumberFormatException();
                }
            }
            catch( NumberFormatException e )
            {
                // Unlike the IPv4 message, this one gives the script line and the rejected text as
                // well as the controller name.
                args2[0] = new Integer( m_Parser.getLine() );
                args2[1] = m_Ipv6RouterAddress;
                args2[2] = m_ContName;
                msg = MessageFormat.format( Resource.getString( "SE_INVALID_IPV6_ROUTER" ), args2 );
                m_ExecutorUtils.handleError( 4, msg, null );
                
                return false;
            }
            
            // The address is converted again from the same bytes to fill the field that
            // controllerUpdate reads.
            m_Ipv6RouterValue = JALUtil.getJavaIPv6Address( addr6 );
         }       
        
        return true;
    }

    public boolean controllerUpdate() throws ScriptException
    {
        Object [] args = new Object[2];        
		String msg;        
        
        // If the script set no controller-wide value, the facade call is skipped. Otherwise any
        // value still null is passed as null next to the ones that were set.
        if ( m_Ipv4RouterValue == null &&
             m_Ipv6RouterValue == null && 
             m_RemoteAccessEnabled == null )
        {
            return true;
        }
        
        try
        {
          Trace.println(15, "Attempting to set controller ethernet interface properties.");
          m_Facade.setControllerProperties(m_Controller, m_Ipv4RouterValue, m_Ipv6RouterValue, m_RemoteAccessEnabled );
        }
        catch ( ManagementOperationFailedException e)
        {
            args[0] = m_ContName;
            args[1] = new Integer( m_Parser.getLine() );
            msg = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_CONTROLLER_PARAMS" ), args );
            // The facade exception is handed to handleError along with the message, and the false
            // return stops update here.
            m_ExecutorUtils.handleError( 2, msg, e );
            return false;
        }
        
        return true;
    }


	//	UPDATE Port - IPv6 Address
    public void setIpv6Address( int netPort, String address )
    {
        // Kept as text; validate later requires its leading bytes to match
        // IPV6AddressComponent.LINK_LOCAL_BYTES and checks it for duplicates.
        PortDataModel port = getPortData( netPort );
        
        port.mi_Ipv6Address = address;
    }

	//	UPDATE Port - IPv6 Routable
    public void setIpv6Routable( int netPort, String routable )
    {
        // Kept as text; validate parses it and checks it with SamUtilities.isIpv6AddressValid, but
        // not for duplicates.
        PortDataModel port = getPortData( netPort );
        
        port.mi_Ipv6RoutableAddress = routable;
    }

	//	Set the Ipv6 Router
    public void setIpv6RouterAddress( String address )
    {
        // Kept as text until controllerValidate parses and checks it.
        m_Ipv6RouterAddress = address;
    }

	//	UPDATE Port - IPv6 Configuration Method
    public void setIpv6AddressConfigMethod( int netPort, String method )
    {
        PortDataModel port = getPortData( netPort );
        
        //	1 = auto configuration, 0 = static
        int config = (method.equalsIgnoreCase( "auto" )) ? 1 : 0;
        
        // Only the text auto, in any case, yields 1; every other string yields the static value.
        // The object is created once per port and reused by later calls.
        if ( port.mi_Ipv6ConfigMethod == null )
        {
            port.mi_Ipv6ConfigMethod = new IpV6ConfigMethod();
        }        
        
        port.mi_Ipv6ConfigMethod.setValue( config );

    }

	//	UPDATE Port - IPv4 Enabled
    public void setIpv4Enabled( int netPort, boolean value )
    {
        PortDataModel port = getPortData( netPort );
        
        // Boxed so that null means the script left IPv4 alone; isIpv4Enabled then falls back to
        // the interface's current flag.
        port.mi_Ipv4Enabled = new Boolean( value );
    }

	//	UPDATE Port - IPv6 Enabled
    public void setIpv6Enabled( int netPort, boolean value )
    {
        PortDataModel port = getPortData( netPort );
        
        // Null means unchanged; isIpv6Enabled then reads the interface's current flag.
        port.mi_Ipv6Enabled = new Boolean( value );
    }


    /**
     * Linear search by channel number. When nothing matches, a new PortDataModel is created, which
     * looks up the controller's ethernet interface for that channel, and is appended. Each channel
     * therefore has at most one entry, and entries stay for the life of this object.
     */
    private PortDataModel getPortData( int netPort )
    {
        PortDataModel port = null;
        
        int numPorts = m_Ports.size();
        
        for ( int i=0; i<numPorts; i++ )
        {
            PortDataModel temp = (PortDataModel)m_Ports.get( i );
            
            if ( temp.mi_NetPort == netPort )
            {
                port = temp;
                break;
            }            
        }
        
        if ( port == null )
        {
            port = new PortDataModel( netPort );
            
            m_Ports.add( port );
        }
        
        return port;
    }


    /**
     * Non-static inner class, so it reads the outer controller, facade, parser, utilities, port
     * list and controller name directly. Each instance holds one channel's pending values, with
     * null meaning unchanged, plus the interface found for that channel and the properties object
     * built by validate.
     */
    private class PortDataModel
    {

        /********************************************************************************************************
         *
         *								Fields
         *
         ********************************************************************************************************/
		
		//	Port Number
        private int mi_NetPort;
		
		//	Ethernet Object from the Controller
        private EthernetInterface mi_Ethernet;
		
		//	IPv4 Enabled Flag
        private Boolean mi_Ipv4Enabled;
		
		//	IPv4 Address String
        private String mi_Ipv4Address;
		
		//	SubnetMask String
        private String mi_Ipv4SubnetMask;
		
		//	Method Type
        private IpV4ConfigMethod mi_Ipv4ConfigMethod;
		
		//	IPv6 Enabled Flag
        private Boolean mi_Ipv6Enabled;
        
		//	IPv6 Address String
		private String mi_Ipv6Address;
        
		//	IPv6 Routable String
		private String mi_Ipv6RoutableAddress;
        
		//	Method Type
		private IpV6ConfigMethod mi_Ipv6ConfigMethod;
        
		//	Speed Method Setting
		private EthernetSpeedSetting mi_SpeedSetting;
		
		//	Channel Interface properties object
		private EthernetInterfaceChangeableProperties mi_Properties;

        /********************************************************************************************************
         *
         *								Constructor
         *
         ********************************************************************************************************/
        PortDataModel( int netPort )
        {
            mi_Ethernet = null;
            mi_Ipv4Enabled = null;
            mi_Ipv4Address = null; 
            mi_Ipv4SubnetMask = null;
            mi_Ipv4ConfigMethod = null; 
            mi_Ipv6Enabled = null;
            mi_Ipv6Address = null;
            mi_Ipv6RoutableAddress = null;
            mi_Ipv6ConfigMethod = null;
            mi_SpeedSetting = null;
			mi_Properties = null;
            
            mi_NetPort = netPort;
            
            // Requires m_Controller to be non-null. The first ethernet interface whose channel
            // equals netPort is kept; if none matches, mi_Ethernet stays null.
            NetInterfaceTypeData[] interfaces = m_Controller.getNetInterfaces();
            
            for ( int i=0; i<interfaces.length; i++ )
            {
                //	Interface type 1 is ethernet
                if ( interfaces[i].getInterfaceType().getValue() == 1 )
                {
                    EthernetInterface eth = interfaces[i].getEthernet(); 
                    
                    if ( eth.getChannel() == mi_NetPort )
                    {
                        mi_Ethernet = eth;
                        break;
                    }                    
                }
            }            
        }

        /********************************************************************************************************
         *
         *								Methods	(Public)
         *
         ********************************************************************************************************/
        public boolean validate() throws ScriptException
        {
            //	Holder for the IPv6 local and routable address data
            IpV6AddressData [] data = new IpV6AddressData[1];

            // This check must come first: isIpv4Enabled, isIpv6Enabled, isDuplicateIpAddress and
            // the speed check below all read mi_Ethernet.
            if ( mi_Ethernet == null )
            {
				Object []args = new Object[2];
                args[0] = new Integer( mi_NetPort );
                args[1] = m_ContName;
                String msg = MessageFormat.format( Resource.getString( "SE_INVALID_ETHERNET_PORT" ), args );
                m_ExecutorUtils.handleError( 4, msg, null );
                
                return false;
            }

            // At least one protocol has to remain enabled.
            if ( isIpv4Enabled() == false &&
                 isIpv6Enabled() == false )
            {
				// The check uses effective values, pending where set and current otherwise.
				// Example: turning IPv4 off on a port whose IPv6 is already off fails here.
				Object []args = new Object[1];
                args[0] = m_ContName;
                String msg = MessageFormat.format( Resource.getString( "SE_ERROR_DISABLING_PROTOCOL" ), args );
                m_ExecutorUtils.handleError( 4, msg, null );

                return false;
            }
            
            // A fresh properties object is built on each call. Each field below gets a one-element
            // array when the script set it and an empty array when it did not.
            mi_Properties = new EthernetInterfaceChangeableProperties();
            
            // Set IPv4Enabled
            if ( mi_Ipv4Enabled != null )
            {
                // The Boolean is unboxed into the one-element array.
                mi_Properties.setIpv4Enabled( new boolean[] { mi_Ipv4Enabled } );
            }
            else
            {
                mi_Properties.setIpv4Enabled( new boolean[] { } );
            }
            
			//	Set IPv4 Address
            if ( mi_Ipv4Address != null )
            {
                byte[] addr4 = null;
                
                try
                {
                    addr4 = SamUtilities.ipAddressToBytes( mi_Ipv4Address.split("\\.") );
                }
                catch( NumberFormatException e )
                {
					Object []args = new Object[1];
                    args[0] = m_ContName;
                    String msg = MessageFormat.format( Resource.getString( "SE_INVALID_IPV4_ADDRESS" ), args );
                    m_ExecutorUtils.handleError( 4, msg, null );
                    
                    return false;
                }
                
                // The duplicate check runs only after the text parses, comparing the bytes with
                // other interfaces' current addresses and other ports' pending ones.
                if ( isDuplicateIpAddress( addr4 ) )
                {
            		Object []args = new Object[2];
                    args[0] = new Integer( mi_NetPort );
                    args[1] = m_ContName;
                    String msg = MessageFormat.format( Resource.getString( "SE_ERROR_DUPLICATE_IP_ADDRESSES" ), args ); 
                    m_ExecutorUtils.handleError( 4, msg, null );

                    return false;
                }
                
                IpV4Address addr = new IpV4Address();
                addr.setValue( addr4 );
                
                mi_Properties.setIpv4Address( new IpV4Address[] { addr } );
            }
            else
            {
                mi_Properties.setIpv4Address( new IpV4Address[] { } );
            }
            
			//	Set SubnetMask
            if ( mi_Ipv4SubnetMask != null )
            {
                byte[] sm = null;
                
                try
                {
                    // The mask is parsed the same way as an address but is not checked for
                    // duplicates.
                    sm = SamUtilities.ipAddressToBytes( mi_Ipv4SubnetMask.split("\\.") );
                }
                catch( NumberFormatException e )
                {
					Object []args = new Object[1];
                    args[0] = m_ContName;
                    String msg = MessageFormat.format( Resource.getString( "SE_INVALID_SUBNET_MASK" ), args );
                    m_ExecutorUtils.handleError( 4, msg, null );
                    
                    return false;
                }
                
                IpV4Address addr = new IpV4Address();
                addr.setValue( sm );
                
                mi_Properties.setIpv4SubnetMask( new IpV4Address[] { addr } );
            }
            else
            {
                mi_Properties.setIpv4SubnetMask( new IpV4Address[] { } );
            }
            
			//	Set IPv4 Config Method
            if ( mi_Ipv4ConfigMethod != null )
            {
                mi_Properties.setIpv4AddressConfigMethod( new IpV4ConfigMethod[] { mi_Ipv4ConfigMethod } );
            }
            else
            {
                mi_Properties.setIpv4AddressConfigMethod( new IpV4ConfigMethod[] { } );
            }
            
			//	Set Ipv6 Enabled Flag
            if ( mi_Ipv6Enabled != null )
            {
                mi_Properties.setIpv6Enabled( new boolean[] { mi_Ipv6Enabled } );
            }
            else
            {
                mi_Properties.setIpv6Enabled( new boolean[] { } );
            }
            
			//	Set Ipv6 Address String
            if ( mi_Ipv6Address != null )
            {
				byte[] addr6 = null;
				
				try
				{
					// After parsing, each leading byte must equal the matching byte of
					// IPV6AddressComponent.LINK_LOCAL_BYTES. The first mismatch throws
					// NumberFormatException with the message static, so the handler can pick the
					// more specific message.
					addr6 = SamUtilities.ipAddressToBytes( mi_Ipv6Address.split("\\:") );
	      
                    //	Check for valid static address.
                    for (int i = 0; i < IPV6AddressComponent.LINK_LOCAL_BYTES.length; i++ )
                    {
                        if (addr6[i] != IPV6AddressComponent.LINK_LOCAL_BYTES[i])
                        {
                            throw new NumberFormatException("static");
                        }
                    }
				}
				catch( NumberFormatException e )
				{
                    String msg = new String("");
                    // The static marker means a prefix mismatch, reported with the script line and
                    // the rejected text; any other parse failure gets the general message with the
                    // controller name.
                    if ( e.getMessage().equalsIgnoreCase("static") )
                    {
						Object []args = new Object[2];
                        args[0] = m_Parser.getLine();
                        args[1] = mi_Ipv6Address;        
                        msg = MessageFormat.format( Resource.getString( "SE_INVALID_IPV6_ADDRESS_UPPER_BYTES" ), args );
                    }
                    else
                    {
						Object []args = new Object[1];
                        args[0] = m_ContName;
                        msg = MessageFormat.format( Resource.getString( "SE_INVALID_IPV6_ADDRESS" ), args );
                    }
					m_ExecutorUtils.handleError( 4, msg, null );
					
					return false;
				}
                
                // Same duplicate rule as for IPv4, applied to the local IPv6 bytes.
                if ( isDuplicateIpAddress( addr6 ) )
                {
					Object []args = new Object[2];
                    args[0] = new Integer( mi_NetPort );
                    args[1] = m_ContName;
                    String msg = MessageFormat.format( Resource.getString( "SE_ERROR_DUPLICATE_IP_ADDRESSES" ), args ); 
                    m_ExecutorUtils.handleError( 4, msg, null );

                    return false;
                }
                
                IpV6Address addr = new IpV6Address();
                addr.setValue( addr6 );
                
                // data was allocated at the top of validate and carries the local address here.
                data[0] = new IpV6AddressData();
                data[0].setAddress( addr );
                
                mi_Properties.setIpv6LocalAddress( data );
            }
            else
            {
                mi_Properties.setIpv6LocalAddress( new IpV6AddressData[] { } );
            }
            
			//	Set IPv6 Routable Address String
            if ( mi_Ipv6RoutableAddress != null )
            {
                byte[] addr6 = null;
                
                try
                {
                    addr6 = SamUtilities.ipAddressToBytes( mi_Ipv6RoutableAddress.split("\\:") );
                    Inet6Address temp = JALUtil.getJavaIPv6Address( addr6 );
                    
                    if ( !SamUtilities.isIpv6AddressValid( temp ) )
                    {
                        throw new NumberFormatException();
                    }
                }
                catch( NumberFormatException e )
                {
					Object []args = new Object[3];
                    args[0] = new Integer( m_Parser.getLine() );
                    args[1] = mi_Ipv6RoutableAddress;
                    args[2] = m_ContName;
                    String msg = MessageFormat.format( Resource.getString( "SE_INVALID_IPV6_ROUTABLE_ADDRESS" ), args );
                    m_ExecutorUtils.handleError( 4, msg, null );
                    
                    return false;
                }
                
                IpV6Address addr = new IpV6Address();
                addr.setValue( addr6 );
                
                // A new array is allocated so that the array already handed to setIpv6LocalAddress
                // is not changed by the next line.
                data = new IpV6AddressData[1];
                data[0] = new IpV6AddressData();
                data[0].setAddress( addr );
                
                mi_Properties.setIpv6PortStaticRoutableAddress( data );
            }
            else
            {
                mi_Properties.setIpv6PortStaticRoutableAddress( new IpV6AddressData[] { } );
            }
            
			//	Set IPv6 Config Method
            if ( mi_Ipv6ConfigMethod != null )
            {
                mi_Properties.setIpv6AddressConfigMethod( new IpV6ConfigMethod[] { mi_Ipv6ConfigMethod } );
            }
            else
            {
                mi_Properties.setIpv6AddressConfigMethod( new IpV6ConfigMethod[] { } );
            }

            //	Set speed setting, which must be one the port supports
            if ( mi_SpeedSetting != null )
            {
                // The pending code, whether from setPortSpeed or setFullDuplex, must be one of the
                // interface's supported settings. This is where a code of 0 from an unmatched
                // speed or duplex is caught if the port does not list it.
                int setting = mi_SpeedSetting.getValue();
                EthernetSpeedSetting [] allSettings = mi_Ethernet.getSupportedSpeedSettings();
                boolean found = false;
                
                for ( int i=0; i<allSettings.length; i++ )
                {
                    if ( setting == allSettings[i].getValue() )
                    {
                        found = true;
                        break;    
                    }
                }
                
                if ( found == false )
                {
					Object []args = new Object[1];
                    args[0] = m_ContName;
                    String msg = MessageFormat.format( Resource.getString( "SE_INVALID_SPEED_SETTING" ), args );
					m_ExecutorUtils.handleError( 4, msg, null );
                    
                    return false;
                }
                
                mi_Properties.setConfiguredSpeedSetting( new EthernetSpeedSetting[] { mi_SpeedSetting } );
            }
            else
            {
                mi_Properties.setConfiguredSpeedSetting( new EthernetSpeedSetting[] { } );
            }

            // not supported through scripting yet...
            mi_Properties.setInterfaceName( new VarLenString[] { } );
            
            // Reaching here means every field of mi_Properties was set, which update relies on.
            return true;
        }

        public boolean update() throws ScriptException
        {
            // A port that was never validated has no properties object, and update treats that as
            // nothing to send.
            if ( mi_Properties == null )
            {
                return true;
            }
            
            try
            {
              Trace.println(15, "Attempting to set controller ethernet port interface properties.");
              // The changes are addressed by the reference of the interface chosen in the
              // constructor.
              m_Facade.setEthernetInterfaceProperties( mi_Ethernet.getInterfaceRef(), mi_Properties );
            }
            catch ( ManagementOperationFailedException e)
            {
				Object []args = new Object[3];
                args[0] = m_ContName;
                // The channel comes from the interface, which the constructor chose because it
                // equals mi_NetPort.
                args[1] = new Integer( mi_Ethernet.getChannel() );
                args[2] = new Integer( m_Parser.getLine() );
                String msg = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_NETWORK_PARAMS" ), args );
                m_ExecutorUtils.handleError( 2, msg, e );
                return false;
            }
            
            return true;
        }
        
        /********************************************************************************************************
         *
         *								Methods	(Private)
         *
         ********************************************************************************************************/
		//	Check for Duplicate IP Addresses
        private boolean isDuplicateIpAddress(byte [] addr) 
        { 
            // Interfaces are gathered from every controller reported by
            // ExecutorUtils.getSArrayInfo, not just this one. This pass uses their current
            // addresses, not pending ones.
            ArrayList<EthernetInterface> allEthernet = new ArrayList<EthernetInterface>(); 
            ControllerInfo [] array = m_ExecutorUtils.getSArrayInfo().getControllerInfos(); 
 
            //	Collect the ethernet interfaces of controllers whose status is not 0, 2 or 3
            for ( int i = 0; i < array.length; i++ ) 
            { 
                // Null entries in the controller array are skipped before their status is read.
                if ( array[i] != null && 
                    (array[i].getStatus().getValue() != 3 && 
                    array[i].getStatus().getValue() != 2 && 
                    array[i].getStatus().getValue() != 0))
                { 
                    NetInterfaceTypeData [] intArray = array[i].getNetInterfaces(); 
                     
                    for ( int j=0; j<intArray.length; j++ ) 
                    { 
                        //	Interface type 1 is ethernet
                        if ( intArray[j].getInterfaceType().getValue() == 1 ) 
                        { 
                            allEthernet.add( intArray[j].getEthernet() ); 
                        } 
                    } 
                } 
            } 
             
            byte []tempAddr = null; 
 
            // Each branch tests only when this port's effective setting for that protocol is
            // enabled and static, so a DHCP or auto-configured port never counts as a duplicate.
            // The other interface must also have that protocol enabled. The same addr is compared
            // against both the IPv4 and the IPv6 address of each interface.
            for ( EthernetInterface eth : allEthernet ) 
            { 
				//	Make sure that we don't test the same interface
                if ( eth == mi_Ethernet ) 
                {
					continue;
                }
   
                // check if a static address is already in use by another interface
                if(isIpv4Enabled() && isIpv4Static() && eth.getIpv4Enabled() &&
					(Arrays.equals( addr, eth.getIpv4Address().getValue() ) ) )
                {
                    return true;
                }
                else if (isIpv6Enabled() && isIpv6Static() && eth.getIpv6Enabled() && 
					(Arrays.equals( addr, eth.getIpv6LocalAddress().getAddress().getValue() ) ) )
                {
                    return true;
                }
            } 

			//	If we only have one then we are finished
			if ( m_Ports.size() <= 1 )
			{
				return false;
			}
     
            // Second pass, over other ports in this script. A port's pending address text is used
            // when set; otherwise the current address of its interface is used.
            for ( PortDataModel port : m_Ports ) 
            { 
				//	Make sure we are not testing against ourself
                if ( this == port || port.mi_Ethernet == null )
				{
					// A port with no interface has no current address to fall back on, so it is
					// skipped.
					continue;			
				}
				
                boolean bFound = false; 
  
                // check if a static ipv4 address is the same as another port's address
                if ( isIpv4Enabled() && isIpv4Static() && port.isIpv4Enabled() ) 
                { 
                    try 
                    { 
                        if ( port.mi_Ipv4Address != null )
                        {
                              tempAddr = SamUtilities.ipAddressToBytes( port.mi_Ipv4Address.split("\\.") );
                        } 
                        else 
                        { 
                            tempAddr = port.mi_Ethernet.getIpv4Address().getValue(); 
                        } 
                    } 
                    catch ( NumberFormatException e )
                    { 
                        Trace.println(15, "Error testing for duplicate IPv4 addresses due to NumberFormatException.");
                    } 
                     
                    // Arrays.equals compares the length and every byte, so arrays of different
                    // lengths never match.
                    bFound = Arrays.equals( addr, tempAddr ); 
                     
                    if ( bFound ) 
                    { 
                        return true; 
                    } 
                } 
                if ( isIpv6Enabled() && isIpv6Static() && port.isIpv6Enabled() ) 
                { 
                    try 
                    { 
                        if ( port.mi_Ipv6Address != null )
                        { 
                            tempAddr = SamUtilities.ipAddressToBytes( port.mi_Ipv6Address.split("\\:") ); 
                        }
                        else 
                        { 
                            tempAddr = port.mi_Ethernet.getIpv6LocalAddress().getAddress().getValue(); 
                        } 
                    } 
                    catch ( NumberFormatException e )
                    { 
                        Trace.println(15, "Error testing for duplicate IPv6 addresses due to NumberFormatException.");
                    } 
                     
                    bFound = Arrays.equals( addr, tempAddr ); 
                     
                    if ( bFound ) 
                    { 
                        return true; 
                    } 
                } 

            } 

            return false; 
        } 
        
        /**
         * The pending flag wins when set; otherwise the interface's current flag is used, which
         * requires mi_Ethernet to be non-null.
         */
        private boolean isIpv4Enabled()
        {
            if ( ( mi_Ipv4Enabled == null && mi_Ethernet.getIpv4Enabled() ) ||
                 ( mi_Ipv4Enabled != null && mi_Ipv4Enabled ) )
            {
                return true;
            }
            
            return false;
        }
        
        //	IPv4 config method 1 is static
        private boolean isIpv4Static()
        {
            // Same rule as isIpv4Enabled: the pending method when set, else the interface's
            // configured method.
            if ( ( mi_Ipv4ConfigMethod == null && mi_Ethernet.getIpv4AddressConfigMethod().getValue() == 1 ) ||
                 ( mi_Ipv4ConfigMethod != null && mi_Ipv4ConfigMethod.getValue() == 1 ) )
            {
                return true;
            }
            
            return false;
        }
                
        private boolean isIpv6Enabled()
        {
            // Pending flag first, then the interface's current flag, as in isIpv4Enabled.
            if ( ( mi_Ipv6Enabled == null && mi_Ethernet.getIpv6Enabled() ) ||
                 ( mi_Ipv6Enabled != null && mi_Ipv6Enabled ) )
            {
                return true;
            }
            
            return false;
        }
        
        //	IPv6 config method 0 is static
        private boolean isIpv6Static()
        {
            // Pending method first, then the interface's configured method; the static value here
            // differs from the IPv4 one.
            if ( ( mi_Ipv6ConfigMethod == null && mi_Ethernet.getIpv6AddressConfigMethod().getValue() == 0 ) ||
                 ( mi_Ipv6ConfigMethod != null && mi_Ipv6ConfigMethod.getValue() == 0 ) )
            {
                return true;
            }
            
            return false;
        }
    }	

    /********************************************************************************************************
     *
     *								Methods - Helpers(Private)
     *
     ********************************************************************************************************/
    //	Settings 0, 1 (auto negotiate) and the half duplex settings 2, 4, 6 are not full duplex
    private boolean isSpeedSettingFullDuplex( int speedSetting )
    {
		// Any code not listed counts as full duplex, so 3, 5 and 7 return true, and so does any
		// code outside 0 to 7.
		if ( speedSetting == 0 ||
             speedSetting == 1 ||
             speedSetting == 2 ||
             speedSetting == 4 ||
             speedSetting == 6 )
        {
            return false;
        }
        
        return true;                		
    }
    
    private int getSpeedSettingPortSpeed( int speedSetting )
    {
        // Codes 0, 1 and any unlisted code give 0, so auto negotiate has speed 0 in
        // setFullDuplex's search and never wins it.
        int result = 0;
        
        switch ( speedSetting )
        {
            //	10 Mbit half / full duplex
            case ( 2 ):
            case ( 3 ):        
                result = 10;
                break;        

            //	100 Mbit half / full duplex
            case ( 4 ):
            case ( 5 ):        
                result = 100;
                break;        

            //	1 Gbit half / full duplex
            case ( 6 ):
            case ( 7 ):        
                result = 1000;
                break;        

			default:
        }        
        
		return result;
    }
    
    private int getSpeedSetting( int speed, boolean bFullDuplex )
    {
        // A speed that is not listed gives 0. Example: getSpeedSetting(100, true) returns 5 and
        // getSpeedSetting(50, true) returns 0.
        int result = 0;
        
        switch ( speed )
        {
            case ( 0 ):
                //	auto negotiate
                result = 1;
                break;
            case ( 10 ):
                result = ( bFullDuplex ) ? 3
                                         : 2;
                break;

            case ( 100 ):
                result = ( bFullDuplex ) ? 5
                                         : 4;
                break;

            case ( 1000 ):
                result = ( bFullDuplex ) ? 7
                                         : 6;
                break;
			default:
        }        
        
        return result;
    }        
}
