/*
 * Runs the controller commands of a script against one storage array through a StorageArrayFacade:
 * it sets availability, mode, NVSRAM bytes, battery age, remote login and network parameters,
 * resets or un-quiesces controllers, downloads and activates firmware or NVSRAM, shows controller
 * details and NVSRAM, locates channels, sets host channel parameters, runs runtime diagnostics and
 * saves NVSRAM to a file. Most commands first refresh the facade and array info through
 * ExecutorUtils, resolve the controller by its script name, and only then call the facade. Each
 * failure is formatted from a resource string, usually with the parser's current line, handed to
 * ExecutorUtils.handleError, and the command then returns. Text output goes to the PrintWriter
 * made in the constructor or replaced by setWriter. A download or activation that reports a
 * management restart ends by throwing a ScriptException of type 1 carrying the current script
 * line.
 */
package zaltevo.v0912api02.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.BatteryInfo;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.JALReturnCode;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.profile.Profile;
import zaltevo.v0912api02.sam.toolsbroker.gathersupportdata.GatherSupportData;
import zaltevo.v0912api02.sam.util.CompatibilityChecker;
import zaltevo.v0912api02.sam.util.DownloadablePackageWrapper;
import zaltevo.v0912api02.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v0912api02.symbol.Controller;
import zaltevo.v0912api02.symbol.ControllerRef;
import zaltevo.v0912api02.symbol.EthernetInterface;
import zaltevo.v0912api02.symbol.FibreInterface;
import zaltevo.v0912api02.symbol.IOInterfaceTypeData;
import zaltevo.v0912api02.symbol.NVSRAMRegion;
import zaltevo.v0912api02.symbol.NetInterfaceTypeData;
import zaltevo.v0912api02.symbol.RuntimeDiagResults;
import zaltevo.v0912api02.symbol.RuntimeDiagTestID;
import zaltevo.v0912api02.symbol.RuntimeDiagTestResults;
import zaltevo.v0912api02.symbol.UserAssignedLabel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Package-private executor for controller commands; one instance keeps the facade, the parser used
 * for line numbers in messages, the writer and the shared helper, and each command method works on
 * that state.
 */
public class ControllerExecutor
{
    
    /**
     * Data members
     */
    StorageArrayFacade m_Facade = null;
    /**
     * Array-wide info that most commands overwrite with a fresh copy from ExecutorUtils after
     * refreshing, so later steps in the same command read current controller, battery and volume
     * data.
     */
    StorageArrayInfo  m_SArrayInfo = null; 
    /**
     * Shared helper that refreshes the facade, looks up controllers by name and reports errors;
     * every error path in this class goes through its handleError.
     */
    private ExecutorUtils m_ExecutorUtils = null;
    private PrintWriter m_Out = null;
    /**
     * Controller list taken once in the constructor and never refreshed; enableCtlrDataTransfer
     * searches this list rather than the refreshed array info.
     */
    private ControllerInfo[] m_ControllerInfos = null;
    /**
     * Last formatted error text, rebuilt before each handleError call.
     */
    private String m_ErrorString = null;
    private ScriptParser m_Parser = null;
    /**
     * Reusable argument arrays for MessageFormat, one per argument count; slots are overwritten
     * before each use and keep old values otherwise, so every slot a message needs must be filled
     * right before formatting.
     */
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];
    private Object[] m_FourArguments = new Object[4];
    /**
     * Diagnostic message bundle shared by all instances; diagnoseController loads it before
     * printResults reads from it, so printResults depends on that call order.
     */
    private static ResourceBundle m_MainResource = null;
    /**
     * Address used as the IP value whenever BOOTP is requested, and the only explicit IP address
     * accepted in the same command as BOOTP.
     */
    private static final String BOOTP_ENABLE_IP = "0.0.0.0";

    
    /**
     * Constructor
     * Gets the facade, writer and configuration information
     * @param facade The facade to use for executing the commands
     * @param parser The current parser
     * @param writer The current writer
     * @param executorUtils, this contains shared functions used by all three of the Command Executors.
     */
    ControllerExecutor( StorageArrayFacade facade, ScriptParser parser, 
						Writer writer, ExecutorUtils executorUtils )
    {
        // The facade must be usable here, because the array info and the controller list are read
        // from it at the end of the constructor.
        m_Facade = facade;
        // Autoflush is on, so each println reaches the underlying writer at once.
        m_Out = new PrintWriter(writer, true);
        m_Parser = parser;
        m_ExecutorUtils = executorUtils;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        m_ControllerInfos = m_SArrayInfo.getControllerInfos();
    }
    
    /**
     * Sets the writer.
     */
    void setWriter( Writer writer )
    {
        // Replaces the output stream for later commands; the old PrintWriter is dropped without
        // being closed, so the caller keeps ownership of the old writer.
        m_Out = null;
        m_Out = new PrintWriter(writer, true);
    }
    
    /**
     * Sets the controllers.
     * @param controllerName 
     * @param attributes Vector of Attribute objects
     */
    void setController( String controllerName, Vector attributes )
        throws ScriptException
    {
        ControllerInfo controllerInfo = null;
        NVSRAMRegion[] region = null;
        NVSRAMAttribute nvsramAttribute = null;
        int offset = 0;
        // Each flag records that its attribute appeared in the command; the actions below run in a
        // fixed order (availability, mode, NVSRAM, battery, rlogin, network, service mode), not in
        // the order the attributes were given.
        boolean availabilitySet = false;
        boolean nvsramSet = false;
        boolean controllerModeSet = false;
        boolean resetBatteryAge = false;
        // One-byte buffer because the facade NVSRAM write takes an array; only index 0 is ever
        // written.
        byte nvsramValue[] = new byte[1];
        boolean rloginSet = false;
        String availability = null;
        String controllerMode = null;
        String serviceModeValue = null;
        byte mask = 0;
        EthernetInterface ethernetIf = null;
        boolean rloginEnabled = false;
        boolean ipSet = false;
        boolean subnetMaskSet = false;
        boolean gatewaySet = false;
        boolean bootpEnabled = false;
        boolean serviceMode = false;
        String ipAddressString = null;
        String subnetMaskString = null;
        String gatewayString = null;
        int ipAddressInt = 0;
        int subnetMaskInt = 0;
        int gatewayInt = 0;
        String interfaceName = null;
        int channel = 0;

        Trace.printf(15,
            "Set controller command called for controller %s.",
            controllerName );
        
        //refresh the StorageArrayFacade and the StorageArrayInfo object
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        // The refreshed info is stored before the lookup so that resetBatteryAgeCont and
        // volumeDistribution later in this command see the same current data.
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
            
        //get the ControllerInfo object
        controllerInfo = m_ExecutorUtils.getControllerInfo( controllerName );
            
        //make sure the controller name is valid
        if( controllerInfo == null )
        {
            // An unknown controller name gives a message with the name and script line, followed
            // by the probable-cause text; nothing is changed on the array.
            m_TwoArguments[0] = controllerName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( 
                Resource.getString("SE_INVALID_CONT_SET_CONT"), 
                m_TwoArguments ) + Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
            m_ExecutorUtils.handleError( 4, m_ErrorString, null );
            return;
        }
    	
    	/*
    	  If the controller is in service mode before being placed online,
    	  volumeDistribution() is called after it has been placed online.
    	*/
    	boolean inServiceMode = false;
		
    	
        //process parameters
        Enumeration enumeration = attributes.elements();
        // First pass only collects values; no array change happens until every attribute is known
        // to be valid, so one bad attribute aborts the whole command before any action runs.
        while( enumeration.hasMoreElements() )
        {
            Attribute attribute = (Attribute)enumeration.nextElement();
            // Attribute types map to fields as the case comments show; a repeated attribute of the
            // same type overwrites the earlier value, so the last one wins.
            switch( attribute.getAttributeType() )
            {
                case 0:     // availability

                    availability = ((StringAttributeValuePair)attribute).getValue();
                    availabilitySet = true;
                    break;
                
                case 1:     // battery age reset
                
                    resetBatteryAge = 
                        ((BooleanAttributeValuePair)attribute).getValue();
                    break;
                
                // All three NVSRAM kinds share one holder; the concrete kind is told apart later
                // by getAttributeType, and only the last NVSRAM attribute in the command is
                // applied.
                case 6:     // controller NVSRAM
                case 33:    // host specific NVSRAM
                case 34:    // global NVSRAM
                
                    nvsramSet = true;
                    nvsramAttribute = (NVSRAMAttribute)attribute;
                    break;
                
                case 7:     // controller mode
                
                    controllerModeSet = true;
                    controllerMode = 
                        ((StringAttributeValuePair)attribute).getValue();
                    break;
                
                case 61:    // remote login
                
                    rloginSet = true;
                    rloginEnabled = ((BooleanAttributeValuePair)attribute).getValue();
                    break;
                
                case 62:    // IP address
                
                    ipSet = true;
                    ipAddressString = 
                        ((StringAttributeValuePair)attribute).getValue();
                    break;
                
                case 63:    // subnet mask
                
                    subnetMaskSet = true;
                    subnetMaskString = 
                        ((StringAttributeValuePair)attribute).getValue();
                    break;
                
                case 64:    // gateway
                
                    gatewaySet = true;
                    gatewayString = 
                        ((StringAttributeValuePair)attribute).getValue();
                    break;
                
                case 80:    // BOOTP
                    
                    // BOOTP carries no value of its own; its presence alone forces the IP address
                    // to BOOTP_ENABLE_IP below.
                    bootpEnabled = true;
                    break;                                 
                
                case 112:   // service mode
                
                    serviceMode = true;
                    serviceModeValue = 
                        ((StringAttributeValuePair)attribute).getValue();
                    break;
                
                default:
                
                    // Any other attribute type stops the command with an invalid-parameter error
                    // before any of the earlier attributes take effect.
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format(
                        Resource.getString(
                        "SE_INVALID_PARAMETER_SET_CONTROLLER"), m_OneArgument );
                    m_ExecutorUtils.handleError( 4, m_ErrorString, null );
                    return;
            }
        }   // end while statement
        
        //set availability
        if( availabilitySet )
        {
			//set offline
        	if( availability.equalsIgnoreCase( 
                Resource.getString("SE_AVAILABILITY_OFFLINE" ) ) )
			{
            	// Availability text is compared case-insensitively with localized resource
            	// strings; any value that matches neither offline nor service mode falls through
            	// to the online branch.
            	Trace.println( 15, "Attempting to place controller offline." );
				try
				{
                	m_Facade.setControllerToFailed( controllerInfo );
				}
				catch( ManagementOperationFailedException mofe )
				{
                    m_TwoArguments[0] = controllerName;
                    m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format( 
                        Resource.getString("SE_ERROR_FAILING_CONTROLLER"),
                        m_TwoArguments );
                    m_ExecutorUtils.handleError( 2, m_ErrorString, mofe );
                    return;
				}
        	}
        	else if( availability.equalsIgnoreCase(
					Resource.getString("SE_AVAILABILITY_SERVICE_MODE") ) )
			{
				Trace.println( 15, "Attempting to place controller in service mode." );
				//set the controllers to service mode
				try
				{
                	m_Facade.setControllerToServiceMode( controllerInfo );	
				}
				catch( ManagementOperationFailedException mofe )
				{
                    m_TwoArguments[0] = controllerName;
                    m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format( 
                        Resource.getString("SE_ERROR_SETTING_SERVICEMODE"),
                        m_TwoArguments );
                    m_ExecutorUtils.handleError( 2, m_ErrorString, mofe  );
                    return;
				}
				
			}
			else //availability = "online"
			{	
                Trace.println( 15, "Attempting to place controller online." );
				
				// A status value of 5 is the case the in-code comment above treats as service
				// mode; only then is the controller brought to optimal with the flag set to true
				// and volumes moved back afterwards.
				if (controllerInfo.getStatus().getValue() == 5) {
					inServiceMode = true;
				}
				
				try
				{
					//unfailing a controller
					if( inServiceMode )
					{
						int off = 0;
						m_Facade.setControllerToOptimal( controllerInfo, true );
						//Check to see if volumes should be redistributed.
						Trace.println( 15, "Attempting to redistribute volume when placing controller online from service mode.");
						// Runs only after setControllerToOptimal returns without an exception, so
						// volumes are moved back only to a controller that was brought online.
						volumeDistribution();
					}
					else
						m_Facade.setControllerToOptimal( controllerInfo, false );
				}
				catch( ManagementOperationFailedException mofe )
				{
                    m_TwoArguments[0] = controllerName;
                    m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format( 
                        Resource.getString("SE_ERROR_UNFAILING_CONTROLLER"),
                        m_TwoArguments );
                    m_ExecutorUtils.handleError( 2, m_ErrorString, mofe  );
                    return;
				}
			}
        }            
        
        //set controller mode
        try
		{
			// Only the active mode triggers a facade call; any other mode string is accepted
			// without error and changes nothing.
			if( controllerModeSet )
			{
				if( controllerMode.equalsIgnoreCase(
					Resource.getString("SE_CONT_MODE_ACTIVE") ) )
				{
					Trace.println( 15, "Attempting to set controller to active mode." );
					m_Facade.setControllerToActive( controllerInfo );
				}
			}
		}
		catch( ManagementOperationFailedException mofe )
		{
            m_TwoArguments[0] = controllerName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( 
                Resource.getString("SE_ERROR_SETTING_MODE"),
                m_TwoArguments );
            m_ExecutorUtils.handleError( 2, m_ErrorString, mofe  );
            return;
		}
        
        //set nvsram
        if( nvsramSet )
        {
            // Offset, value and mask come from the parsed NVSRAM attribute; the offset indexes the
            // region data read below, so it must lie inside that region.
            offset = nvsramAttribute.getOffset();
            nvsramValue[0] = nvsramAttribute.getValue();
            mask = nvsramAttribute.getMask();
            try //for mof error handling
            {
                // A mask of 0xff writes the whole byte directly; any other mask needs a
                // read-modify-write so bits outside the mask keep their current value.
                if( mask != (byte)0xff )
                {
                	//read the current data so that the mask can be applied
                	//to the value written to the controller
                    Trace.printf( 15, "Applying mask of %x.", 
                        new Integer( mask ) );
                    // Reads the same region number that the write switch below uses for the same
                    // attribute type, so the merge is done against the bytes that will be
                    // overwritten.
                    switch( nvsramAttribute.getAttributeType() )
                    {
                    	case 33:    // host specific NVSRAM
					region = 
						m_Facade.getHostSpecificControllerNVSRAM(
							controllerInfo, 
							((HostNVSRAMAttribute)nvsramAttribute).getHostTypeIndex(), 
							242 );
                        	break;
                    
                    	case 34:    // global NVSRAM
                        	region = 
                            	m_Facade.getControllerNVSRAM( controllerInfo, 
                                241 );
                        	break;

                    	default:    // controller NVSRAM
                        	region = 
                            	m_Facade.getControllerNVSRAM( controllerInfo, 
                                238 );
                        	
                    }
                    // Only the first returned region is used for the merge.
                    byte[] data = 
                        region[0].getRegionData();
                    nvsramValue[0] &= mask;
                    // Keeps old bits where the mask is 0 and new bits where it is 1; for example
                    // mask 0x0F, value 0x05 and current byte 0xA3 give (0xA3 & 0xF0) | 0x05 =
                    // 0xA5.
                    nvsramValue[0] = 
                        (byte)((data[offset] & ~mask) | nvsramValue[0]);
                }
                    
				//write the value to the region that matches the nvsram attribute type
                switch( nvsramAttribute.getAttributeType() )
                {
				// Host-specific writes also pass the host type index, so one controller can hold
				// different settings per host type.
				case 33:    // host specific NVSRAM
                        	Trace.printf( 15, 
                            	"Setting host specific (hostTypeIndex = %x) controller NVSRAM offset %x to %x.", 
		                        new Integer( ((HostNVSRAMAttribute)nvsramAttribute).getHostTypeIndex() ), 
                            	new Integer( offset ), new Integer( nvsramValue[0] ));
                        m_Facade.setHostSpecificControllerNVSRAM( 
                            controllerInfo, 
				((HostNVSRAMAttribute)nvsramAttribute).getHostTypeIndex(), 
				242, offset,
                            nvsramValue );
                        break;
                        
				case 34:    // global NVSRAM
                        	Trace.printf( 15, 
                            	"Setting global controller NVSRAM offset %x to %x.", 
                            	new Integer( offset ), 
                            	new Integer( nvsramValue[0] ));
                        	m_Facade.setControllerNVSRAM( 
                            	controllerInfo, 
                            	241, offset, 
                            	nvsramValue );
                        	break;
                    
					default:    // controller NVSRAM
                        	Trace.printf( 15, 
                            	"Setting controller NVSRAM offset %x to %x.", 
                            new Integer( offset ), 
                            new Integer( nvsramValue[0] ));
                        m_Facade.setControllerNVSRAM( 
                            controllerInfo, 
                            238, offset, 
                            nvsramValue );
                    }
                }
                catch( ManagementOperationFailedException mofe )
                {
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format( 
                        Resource.getString("SE_ERROR_SETTING_NVSRAM"),
                        m_OneArgument );
                    m_ExecutorUtils.handleError( 2, m_ErrorString, mofe );
                    return;
                }
        }   // end setting nvsram
        
        //reset battery age
        if( resetBatteryAge )
        {
            // Battery reset runs after the NVSRAM step; any error it reports is handled inside
            // resetBatteryAgeCont, and this method then goes on to the remaining steps.
            resetBatteryAgeCont( controllerInfo ); 
        }

        
        //set remote login capability
        if( rloginSet )
        {
			//get the first ethernet iface
			NetInterfaceTypeData[] netIfaces = 
				controllerInfo.getNetInterfaces();
			// Takes the name and channel of the first interface of type 1 (ethernet); if none
			// matches, interfaceName stays null and channel 0 and are passed on as they are.
			for( int i = 0; i < netIfaces.length; i++ )
			{
				if( netIfaces[i].getInterfaceType().getValue() == 1 )
				{
					//get the ethernet description
					ethernetIf = 
						netIfaces[i].getEthernet();
					interfaceName = 
						ethernetIf.getInterfaceName();
					channel = 
						ethernetIf.getChannel();
					break;
				}	
			}
			try
			{
                Trace.println( 15, "Attempting to set controller rlogin capability." );
				// Remote login is set on that one interface only, not on every ethernet port of
				// the controller.
				m_Facade.setRloginCapability( controllerInfo, 
					interfaceName, channel,
					rloginEnabled );
			}
			catch( ManagementOperationFailedException mofe )
			{
                m_TwoArguments[0] = controllerName;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                m_ErrorString = MessageFormat.format( 
                    Resource.getString("SE_ERROR_SETTING_RLOGIN"),
                    m_TwoArguments );
                m_ExecutorUtils.handleError( 2, m_ErrorString, mofe );
                return;
			} 
        }
        
        //set the network parameters of the first ethernet interface
		if( ipSet || subnetMaskSet || gatewaySet || bootpEnabled )
        {	
            //get the first ethernet iface
            NetInterfaceTypeData[] netIfaces = 
             controllerInfo.getNetInterfaces();
            // The first ethernet interface's current IP, mask and gateway are the defaults, so a
            // command giving only a new gateway keeps the existing IP and mask.
            for( int i = 0; i < netIfaces.length; i++ )
            {
                if( netIfaces[i].getInterfaceType().getValue() == 1 )
                {
                    //get the ethernet description
                    ethernetIf = 
                     netIfaces[i].getEthernet();
					//keep the current values as defaults
					ipAddressInt = ethernetIf.getIp();
					subnetMaskInt = ethernetIf.getSubnetMask();
					gatewayInt = ethernetIf.getGatewayIp();
					interfaceName = ethernetIf.getInterfaceName();
					channel = ethernetIf.getChannel();
					break;
                }
            }
			//convert those string addresses to integers
            if( ipAddressString != null )
			{
				try
				{
					// A string that ipAddressToInt rejects with NumberFormatException stops the
					// command with an invalid-address error naming the controller.
					ipAddressInt = SamUtilities.ipAddressToInt( ipAddressString );
				}
				catch( NumberFormatException nfe )
				{
					m_OneArgument[0] = controllerName;
					m_ErrorString = MessageFormat.format( 
						Resource.getString("SE_INVALID_IP_ADDRESS"),
						m_OneArgument );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				}	
                // An explicit IP together with BOOTP is rejected unless it equals BOOTP_ENABLE_IP,
                // because BOOTP replaces the address below anyway.
                if ( bootpEnabled && ipAddressInt != 
                    SamUtilities.ipAddressToInt(BOOTP_ENABLE_IP) ) 
                {
                    m_TwoArguments[0] = ipAddressString;
				    m_TwoArguments[0] = controllerName;
					m_ErrorString = MessageFormat.format( 
						Resource.getString("SE_ERROR_SET_IP_CONFLICT"),
						m_TwoArguments );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
                }
            }
            
            if ( bootpEnabled ) 
            {
                try
				{
					// With BOOTP set the IP becomes BOOTP_ENABLE_IP, overriding both the current
					// address and any matching explicit one.
					ipAddressInt = SamUtilities.ipAddressToInt( BOOTP_ENABLE_IP );
				}
				catch( NumberFormatException nfe )
				{
					m_OneArgument[0] = controllerName;
					m_ErrorString = MessageFormat.format( 
						Resource.getString("SE_INVALID_IP_ADDRESS"),
						m_OneArgument );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				}
            }
				
			if( subnetMaskString != null )
			{	
				try
				{
					// Mask and gateway are converted the same way as the IP and, when given,
					// replace the current values.
					subnetMaskInt = SamUtilities.ipAddressToInt( subnetMaskString );
				}	
				catch( NumberFormatException nfe )
				{
					m_OneArgument[0] = controllerName;
					m_ErrorString = MessageFormat.format( 
						Resource.getString("SE_INVALID_SUBNET_MASK"),
						m_OneArgument );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				}
			}
			if( gatewayString != null )
			{	
				try
				{
					gatewayInt = SamUtilities.ipAddressToInt( gatewayString ); 
				}	
				catch( NumberFormatException nfe )
				{
					m_OneArgument[0] = controllerName;
					m_ErrorString = MessageFormat.format( 
						Resource.getString("SE_INVALID_GATEWAY"),
						m_OneArgument );
					m_ExecutorUtils.handleError( 4, m_ErrorString, null );
					return;
				}	
			}
			try
			{
				Trace.println( 15, "Attempting to set controller network parameters." );
				// All three values go to the facade in one call, so set and unchanged fields are
				// written together.
				m_Facade.setNetworkParameters( controllerInfo, interfaceName, channel, 
					ipAddressInt, gatewayInt, subnetMaskInt );
			}
			catch( ManagementOperationFailedException mofe )
			{
                m_TwoArguments[0] = controllerName;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                m_ErrorString = MessageFormat.format( 
                    Resource.getString("SE_ERROR_SETTING_NETWORK_PARAMS"),
                    m_TwoArguments );
                m_ExecutorUtils.handleError( 2, m_ErrorString, mofe );
                return;
			}
        }

        if( serviceMode )
        {
            // Service mode is compared with localized true/false strings; a value matching neither
            // does nothing.
            if( serviceModeValue.equalsIgnoreCase(
                Resource.getString("SE_SERVICE_MODE_TRUE" ) ) )
			{
				Trace.println( 15, "Attempting to place controller in service mode." );
				//set the controllers to service mode
				try
				{
                	m_Facade.setControllerToServiceMode( controllerInfo );	
				}
				catch( ManagementOperationFailedException mofe )
				{
                    m_TwoArguments[0] = controllerName;
                    m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format( 
                        Resource.getString("SE_ERROR_SETTING_SERVICEMODE"),
                        m_TwoArguments );
                    m_ExecutorUtils.handleError( 2, m_ErrorString, mofe  );
                    return;
				}
			}
            else if( serviceModeValue.equalsIgnoreCase(
                Resource.getString("SE_SERVICE_MODE_FALSE" ) ) )
			{
				Trace.println( 15, "volumeDistribution() for the StorageArray called for controller serviceMode=false" );
				//take the controller out of service mode
				try
				{
                	// Leaving service mode passes true, as the online branch does for a controller
                	// in service mode, and volumes are redistributed only after this call
                	// succeeds.
                	m_Facade.setControllerToOptimal( controllerInfo, true );
				}	
				catch( ManagementOperationFailedException mofe )
				{
                    m_TwoArguments[0] = controllerName;
                    m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format( 
                        Resource.getString("SE_ERROR_UNFAILING_CONTROLLER"),
                        m_TwoArguments );
                    m_ExecutorUtils.handleError( 2, m_ErrorString, mofe  );
                    return;
				}
                //Now the controllers are on, check to see if volumes should be redistributed.
                volumeDistribution();
            }
	    }
    }   // end setController
        
    /**
     * Reset controller command
     * @param cntrlSlotName The controller slot identifier
     */
    void resetController(String cntrlSlotName) throws ScriptException
    {
        ControllerInfo cInfo = null;
        
        Trace.println(15, 
            "CommandExecutor received controller reset request for contrller: " + cntrlSlotName);

        // The command works on refreshed data so the status check below sees the controller's
        // current state.
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );    
        
        // resolve the string controller slot name into a ref token...
        cInfo = m_ExecutorUtils.getControllerInfo( cntrlSlotName );
        if (cInfo == null) {
            m_ErrorString = Resource.getString("ERROR_CONTROLLER_ID_MESSAGE");
            
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }
        
        // Reset is allowed only when the status value is 1; any other status stops with a
        // not-online error and no reset is sent.
        if(cInfo.getStatus().getValue() != 1)
        {
            m_ErrorString = Resource.getString("ERROR_RESET_CONTROLLER_NOT_ONLINE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }
        try 
        {
            // The second argument is passed as null.
            m_Facade.resetController(cInfo, null);
        } 
        catch (Exception ex) 
        {   
            // Facade failures get a reset-failed message with the exception passed on; any other
            // exception is traced and reported by its message text with no exception attached.
            if (ex instanceof ManagementOperationFailedException) 
            {
                ManagementOperationFailedException mofe = (ManagementOperationFailedException)ex;
                
                m_OneArgument[0] = cntrlSlotName;
                m_ErrorString = MessageFormat.format (Resource.getString("RESET_FAILED_MSG"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
                return;
            }
            
            m_TwoArguments[0] = cntrlSlotName;
            m_TwoArguments[1] = ex.getMessage();
            m_ErrorString = MessageFormat.format(Resource.getString("RESET_UNKNOWN_EXCEPTION_MSG"), m_TwoArguments);
            Trace.printStackTrace(79, ex);
            
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }
    }   //end resetController

    /**
     * Enable Controller Data Transfer command
     * @param cntrlSlotName The controller slot identifier
     */
    void enableCtlrDataTransfer(String cntrlSlotName) throws ScriptException{
     	 Controller cInfo = null;
         Controller[] cInfos = null;
         
         Trace.println(15, 
             "CommandExecutor received enable controller data transfer for contrller: " + cntrlSlotName);

         // resolve the string controller slot name into a controller...
         cInfos =m_ControllerInfos;
         
         // Case-insensitive search by slot name over the list cached at construction; the first
         // match wins.
         int index;
         for (index = 0; index < cInfos.length; index++) {        	
     		if (cInfos[index].getControllerSlotName().equalsIgnoreCase( cntrlSlotName ) ) {
     			cInfo = cInfos[index];
     			break;
     		}
         }
         
         if (cInfo == null) {
             m_ErrorString = Resource.getString("ERROR_CONTROLLER_ID_MESSAGE");
             
             m_ExecutorUtils.handleError(6, m_ErrorString, null);
             return;
         }
         try 
         {
             // Un-quiesces by controller reference; error handling mirrors resetController,
             // including the same unknown-exception message key.
             m_Facade.unQuiesceController(cInfo.getControllerRef());
         } 
         catch (Exception ex) 
         {   
             if (ex instanceof ManagementOperationFailedException) 
             {
                 ManagementOperationFailedException mofe = 
                     (ManagementOperationFailedException)ex;
                 m_OneArgument[0] = cntrlSlotName;
                 m_ErrorString = MessageFormat.format (Resource.getString("ENABLE_CTLR_DATATRANSFER_FAILED_MSG"), m_OneArgument);
                 m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
                 return;
             }
             
             m_TwoArguments[0] = cntrlSlotName;
             m_TwoArguments[1] = ex.getMessage();
             m_ErrorString = MessageFormat.format(Resource.getString("RESET_UNKNOWN_EXCEPTION_MSG"), m_TwoArguments);
             Trace.printStackTrace(79, ex);
             
             m_ExecutorUtils.handleError(6, m_ErrorString, null);
             return;
         }
    }
    

    /**
     * This method should be used for performing compatibility checking
     * on firmware or nvsram files. If any of the checks fail, the error
     * will be handled internally within this method.
     *
     * This method returns true if the check passed and false otherwise
     *
     * @param  String  fileName
     *		The file to check compatibility on
     * @param  int  type
     *		Firmware or NVSRAM
     * @param  boolean  allowDowngrade
     *		Whether a downgrade is allowed for firmware.
     * @return  boolean
     *		If the check passed or not.
     */
    private boolean compatibilityCheckingPassed (String fileName, 
	int type, boolean allowDowngrade)
	throws ScriptException
    {
	// Checks the file for firmware or NVSRAM compatibility, reports any failure through
	// handleError and returns false, or returns true when the file is acceptable.
	File file = new File(fileName);
	String errString = "";

	/* Error handle if the file does not exist */
        if( !file.exists() || !file.isFile() )
        {
            m_TwoArguments[0] = fileName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( 
                Resource.getString("SE_DOWNLOAD_ERROR_OPENING_FILE"),
                m_TwoArguments );
            m_ExecutorUtils.handleError( 4, m_ErrorString, null );
	    return false;
        }

	/* perform compatibility checks on the file */
	CompatibilityChecker checker = 
		new CompatibilityChecker (m_Facade);
	// The checker result drives both checks below: 0 means compatible, and 1 to 7 each select a
	// specific error message.
	int ret = checker.checkCompatibility (file, type);

	// The downgrade check runs for every result except 2 and rejects the file when the checker
	// finds a downgrade the allowDowngrade flag does not permit; this is tested before the general
	// compatibility result.
	if ( (ret != 2) &&
	     (checker.isNotLegalFirmwareDowngrade (file, type, 
		allowDowngrade) ) )
	{
	    m_TwoArguments[0] = fileName;
	    m_TwoArguments[1] = new Integer( m_Parser.getLine() );
	    m_ErrorString = MessageFormat.format( 
		Resource.getString("SE_DOWNLOAD_DOWNGRADE_REJECT"), 
		m_TwoArguments );
	    m_ExecutorUtils.handleError( 4, m_ErrorString, null );
	    return false;
	}

	// Any nonzero result fails; a value outside 1 to 7 leaves errString empty, so the formatted
	// message is empty while the trace still records the status string.
	if (ret != 0 )
	{
            m_ThreeArguments[0] = fileName;
            m_ThreeArguments[1] = new Integer( m_Parser.getLine() );

	    // The third message argument names the file kind: type 1 is firmware, any other type is
	    // NVSRAM.
	    if (type == 1)
	        m_ThreeArguments[2] = SamResource.getString("FIRMWARE");
	    else
	        m_ThreeArguments[2] = SamResource.getString("NVSRAM");

	    switch (ret)
	    {
		case 1 :
		    errString = Resource.getString(
			 "SE_FW_UNKNOWN_INCOMP_MESSAGE");
		    break;
		case 2 :
		    errString = Resource.getString(
			 "SE_FW_SIGNATURE_ERROR");
		    break;
		case 3 :
		    errString = Resource.getString(
			 "SE_FW_BOARD_ERROR");
		    break;
		case 4 :
		    errString = Resource.getString(
			 "SE_FW_VERSION_ERROR");
		    break;
		case 5 :
		    errString = Resource.getString(
			 "SE_FW_MGMT_ERROR");
		    break;
		case 6 :
		    errString = Resource.getString(
			 "SE_DSTORELIMIT_COMPATIBLITY_UNAVAILABLE");
	            break;
		case 7 :
		    errString = Resource.getString(
			 "SE_FW_DACSTORE_INCOMPATIBLE_ERROR");
	            break;
	    }

	    // Each message gets the file name, script line and file kind as arguments 0 to 2.
	    m_ErrorString = MessageFormat.format ( errString, m_ThreeArguments );
	    Trace.println (15,
			"Incompatible file: " + fileName + ", compatibility: " +
			CompatibilityChecker.getCompatibilityStatusString(ret));

            m_ExecutorUtils.handleError( 4, m_ErrorString, null );
	    return false;
	}

	return true;
    }



    /**
     * Downloads controller firmware or NVSRAM.
     * @param fileName The file to use
	 * @param nvsramFileName Nvsram file name
	 * @param type Download file type
	 * @param isDowngrade Whether to downgrade or not
	 * @param hasNvsram If NVSRAM is specified
	 * @param isStaged Whether the firmware is only staged
     */
    void downloadControllerFirmware( String fileName,
		String nvsramFileName, int type, boolean isDowngrade, 
		boolean hasNvsram, boolean isStaged )
        throws ScriptException
    {
        // Downloads firmware, optionally with NVSRAM, or NVSRAM alone, after validating the files
        // and the flag combination; a reported management restart ends in a restart
        // ScriptException.
        File file = new File( fileName );
        
        DownloadablePackageWrapper dPackageWrapper = null;
        boolean sawManagementRestart = false;
        ManagementOperationFailedException mofe = null;

	// From here on the variable holds the opposite of the caller's flag, and this inverted value
	// is what the downgrade check below and both firmware download calls receive.
	isStaged = !isStaged;

        Trace.printf( 15, 
            "Download firmware command called with file %s.", fileName );
        // The facade is refreshed before any file is checked, so the compatibility checker
        // compares against current array data.
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

	//a downgrade is only supported for a staged download
	if( isDowngrade && isStaged )
	{
            // Rejects a downgrade when the inverted flag is true, that is when the caller did not
            // ask for a staged download.
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( 
                Resource.getString("SE_DOWNLOAD_STAGED_WITH_DOWNGRADE"),
                m_OneArgument );
            m_ExecutorUtils.handleError( 4, m_ErrorString, null );
	    return;
	}	
        
	/*
	Error handling section
	*/
	/* Make sure the firmware file passes file checking */
	if (compatibilityCheckingPassed (fileName, type, isDowngrade) == false)
	    return;
  
	/* Make sure that, if NVSRAM is requested, an nvsram file
		is specified and no downgrade is requested.  Otherwise make
		sure that no nvsram file is specified */
	if (hasNvsram)
	{
		// With NVSRAM requested, a missing or empty NVSRAM file name is an error, and combining
		// NVSRAM with a downgrade is refused.
		if (nvsramFileName==null || nvsramFileName.length() == 0)
		{
			/* No NVSRAM file given */
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( 
                Resource.getString(
				"SE_DOWNLOAD_NVSRAM_WITH_FW_NO_FILE"), m_OneArgument );
            m_ExecutorUtils.handleError( 4, m_ErrorString, null );
	    return;
		}

		if (isDowngrade)
		{
			/* Downgrade with NVSRAM */
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format( 
                        Resource.getString(
				"SE_DOWNLOAD_NVSRAM_WITH_FW_DOWNGRADE"), m_OneArgument );
                    m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}
	}
	else
	{
		// Without the NVSRAM flag, any NVSRAM file name, even an empty one, is a parameter
		// mismatch.
		if (nvsramFileName != null )
		{
			/* Parameter not match */
			m_TwoArguments[0] = nvsramFileName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_DOWNLOAD_NVSRAM_PARA_NOT_MATCH"),
                m_TwoArguments );
            m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}
	}

	/* Make sure the NVSRAM file passes file checking */
	if (hasNvsram)
	{
		// The NVSRAM file is checked with type 0, so the file kind shown in its messages is
		// NVSRAM.
		if (compatibilityCheckingPassed (nvsramFileName, 
			0, isDowngrade) == false)
	    return;
	}


        /*
        Start the download
        */
        Trace.println( 15, "Compatibility passed, attempting download." );
        try
        {
		// The wrapper supplies the stream, its length and the version data the facade calls need.
		dPackageWrapper = 
                    new DownloadablePackageWrapper( file );
            // Type 1 downloads firmware; any other type loads the file as NVSRAM, and that path
            // never sets the restart flag.
            if( type == 1 )
            {
		if( hasNvsram == false )
		{
                	Trace.println( 15, "Downloading firmware only." );
			// Firmware-only download passes null, 0 and an empty string for the NVSRAM stream,
			// length and version.
			sawManagementRestart = m_Facade.stagedControllerFirmwareDownload( 
				dPackageWrapper.getDownloadableStream(), 
                		dPackageWrapper.getDownloadableStreamLength(), 
                		dPackageWrapper.getFirmwareVersionAsBytes(),
                		null, 0, "", isStaged, null);
		}
		else
		{
			/* Firmware with NVSRAM download */
                	Trace.println( 15, "Downloading firmware with NVSRAM.");
			DownloadablePackageWrapper 
				dNvsramPackageWrapper = 
					new DownloadablePackageWrapper( new File(nvsramFileName) );
			// The NVSRAM file goes along in the same call, with its version sent as a string while
			// the firmware version is sent as bytes.
			sawManagementRestart = 
				m_Facade.stagedControllerFirmwareDownload(
					dPackageWrapper.getDownloadableStream(), 
                			dPackageWrapper.getDownloadableStreamLength(), 
					dPackageWrapper.getFirmwareVersionAsBytes(), 
					dNvsramPackageWrapper.getDownloadableStream(), 
					dNvsramPackageWrapper.getDownloadableStreamLength(), 
                                        dNvsramPackageWrapper.getVersionAsString(), isStaged, null);
		
		}
            }
            else 
            {
                Trace.println( 15, "Downloading NVSRAM." );
                m_Facade.loadControllerNVSRAM(
                        dPackageWrapper.getDownloadableStream(),
                        dPackageWrapper.getDownloadableStreamLength(),
                        dPackageWrapper.getVersionAsString(), null );
            }
        }
        catch (Exception e)
        {
	        // Only a facade failure is passed to handleError; for any other exception mofe stays
	        // null and only the generic download message is reported.
	        if ( e instanceof ManagementOperationFailedException ) 
	        {
	            mofe = (ManagementOperationFailedException) e;
                if (Trace.isTracing(79))
                    Trace.printf( 79, "MOF exception during download, return code %d",
                        new Integer(mofe.getJALReturnCode().getValue()) );
		    } 
            else if (Trace.isTracing(79))
                Trace.println(79, "Non-MOF exception during download - "+e);
	        m_OneArgument[0] = new Integer( m_Parser.getLine() );
	        m_ErrorString = MessageFormat.format(
			Resource.getString( "SE_DOWNLOAD_ERROR_DOWNLOADING" ), 
                m_OneArgument );
	        // If the download throws, sawManagementRestart keeps its false value, so no restart
	        // exception follows the error.
	        m_ExecutorUtils.handleError( 2, m_ErrorString, mofe );
	    }
        /*
        end Start the download
        */

		if (sawManagementRestart)
        {
            Trace.println( 15, "New management class required, throwing restart script exception." );
			// Throw a restart script exception and return
			ScriptException restartEx;
			// Type 1 is the restart signal; the line lets the caller report or resume at the right
			// place in the script.
			restartEx = new ScriptException( 1 );
			restartEx.setLine( m_Parser.getLine() );
			throw restartEx;
		}
    }   //end downloadControllerFirmware


    /**
     * Activates staged controller firmware.
     */
    void activateStagedFirmware()
	throws ScriptException
    {
        boolean sawManagementRestart = false;
        ManagementOperationFailedException mofe = null;
        Trace.println( 15, "activate staged firmware command called." );

        // Activates firmware already staged on the array; refreshed info is needed because the
        // staged area's validity and version are read from it.
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Make sure that the staged firmware area is valid; if not, throw an error. If so, activate.
        if (m_SArrayInfo.isStagedAreaValid() == false)
        {
            // With no valid staged area there is nothing to activate, so an error is reported and
            // the facade is not called.
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( 
                Resource.getString("SE_FW_NOT_STAGED_MESSAGE"), 
                m_OneArgument );
            m_ExecutorUtils.handleError( 6, m_ErrorString, null );
			return;
        }

        try
        {
            Trace.println( 15, "Activating staged firmware." );
            // The version passed is the application version of the staged firmware, read from the
            // same refreshed info.
            sawManagementRestart =
                m_Facade.activateStagedFirmware(m_SArrayInfo.getStagedFirmware().getAppVersion(), null);
        }
        catch (Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                mofe = (ManagementOperationFailedException) e;
                if (Trace.isTracing(79))
                    Trace.println( 79, "MOF exception during activating, return code "+mofe.getJALReturnCode().getValue());
            }
            else if (Trace.isTracing(79))
                Trace.println(79, "Non-MOF exception during activating: "+e);
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( 
                Resource.getString("SE_ACTIVATE_ERROR_ACTIVATING"), 
                m_OneArgument );
            m_ExecutorUtils.handleError( 2, m_ErrorString, mofe );
        }

        // As with downloads, a restart reported by activation is turned into a ScriptException of
        // type 1 with the current line.
        if ( sawManagementRestart )
        {
            Trace.println( 15, "New management class needed, throwing restart script exception." );
            // Throw a restart script exception and return
            ScriptException restartEx;
            restartEx = new ScriptException( 1 );
            restartEx.setLine( m_Parser.getLine() );
            throw restartEx;
        }
    }
    
    /**
     * Shows controller.
     * @param controllerName 
     * @param attributes Vector of Attribute objects
	 * @param summary Whether to show the summary
     */
    void showController( String controllerName, Vector attributes, boolean summary )
        throws ScriptException
    {
        ControllerInfo controllerInfo = null;

        Trace.printf( 15, 
            "Show controller command called for controller %s.",
            controllerName );

        //refresh the StorageArrayFacade and the StorageArrayInfo object
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        // Refreshing before the lookup means the profile and NVSRAM shown reflect the array's
        // current state.
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
            
        //get the ControllerInfo object
        controllerInfo = m_ExecutorUtils.getControllerInfo( controllerName );

        //make sure the controller name is valid
        if( controllerInfo == null )
        {
            m_TwoArguments[0] = controllerName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( 
					Resource.getString( "SE_NO_CONT_SHOW_CONTROLLER"),
					m_TwoArguments ) + Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
            m_ExecutorUtils.handleError( 4, m_ErrorString, null );
            return;
        }
        
        // Name lookup and the actual display are split so showAllControllers can reuse the display
        // for every controller without looking each one up by name.
        showControllerOperation( controllerName, controllerInfo, attributes, summary );
        
    }   // end showController
    
    /**
     * Does the actual show controller operation
     * @param controllerName 
     * @param controllerInfo
     * @param attributes Vector of Attribute objects
     * @param summary Whether to show the summary
     */
    private void showControllerOperation( String controllerName, 
    										ControllerInfo controllerInfo, 
    										Vector attributes, 
    										boolean summary)
        throws ScriptException
    {
        // Prints either the controller profile (no attributes) or, per attribute, the controller
        // mode or NVSRAM contents for one controller.
        NVSRAMRegion[] region = null;
        int offset = 0;
        int value = 0;
        NVSRAMAttribute nvsramAttribute = null;

	        
        //if no attributes were specified, show the controller
        if( attributes.isEmpty() )
		{
			//Get the controller profile and display it
            Profile profile = new Profile( m_Facade );
			// Host interface data is fetched on the profile before the controller profile or
			// summary text is built from it.
			profile.getHostInterfaces();
			// Nothing is printed for a controller whose status value is 3; otherwise summary
			// chooses between the short summary and the full profile.
			if( controllerInfo.getStatus().getValue() != 3 )
			{

				String message = null;
				if( summary == true )
					message = profile.getControllerSummary( controllerInfo );
				else
					message = profile.getControllerProfileFor( controllerInfo );
				m_Out.println( message );
			}
		}
        else //show specified attributes
        {
	        Enumeration enumeration = attributes.elements();
            while( enumeration.hasMoreElements() )
            {
                // Reset for each attribute, so a byte-level NVSRAM attribute does not affect how a
                // later region attribute is printed.
                boolean nvsramSet = false;
                Attribute attribute = 
                    (Attribute)enumeration.nextElement();
                switch( attribute.getAttributeType() )
                {
                    // Controller mode is always reported as the active-mode string, without asking
                    // the facade, and the loop then skips the NVSRAM part.
                    case 7:     // controller mode
                    
                        m_TwoArguments[0] = controllerName;
                        m_TwoArguments[1] = 
                            Resource.getString("SE_CONT_MODE_ACTIVE");

                        m_Out.println( 
                            MessageFormat.format( 
                            Resource.getString("SE_SHOW_CONT_MODE"), 
                            m_TwoArguments ) );
                        continue;
                    
                    
                    case 6:     // controller NVSRAM
                    case 33:    // host specific NVSRAM
                    case 34:    // global NVSRAM
                    
                        nvsramSet = true;
                        nvsramAttribute = (NVSRAMAttribute)attribute;
                        offset = nvsramAttribute.getOffset();
                        break;
                    
                    // Region-level attributes need no offset; they fall through to the read below
                    // and are printed as whole hex dumps.
                    case 95:    // host NVSRAM region
                    case 96:    // all NVSRAM regions
                    
                        break;
                    
                    default:    // invalid attribute
                        
                        m_OneArgument[0] = new Integer( m_Parser.getLine() );
                        m_ErrorString = MessageFormat.format( 
                            Resource.getString(
                            "SE_INVALID_PARAMETER_SHOW_CONT"), m_OneArgument );
                        m_ExecutorUtils.handleError( 4, m_ErrorString, null );
						return;
                    
                }   // end switch attribute type
                
                // --------------------------------------------------
                // The remainder of this method handles NVSRAM show
                // --------------------------------------------------
                
                try	//for mof error handling
                {
                    // The region number chosen here depends on the attribute type; type 96 passes
                    // -1 and is printed as one block per returned region.
                    switch( attribute.getAttributeType() )
                    {
                        case 6:
                        
                            region = 
                                m_Facade.getControllerNVSRAM( 
                                controllerInfo, 
                                238 );
                            break;
                        
                        // Both the host region (95) and host-specific byte (33) attributes are
                        // read as HostNVSRAMAttribute, so they must carry a host type index.
                        case 95:
						case 33:
                        	region =
				m_Facade.getHostSpecificControllerNVSRAM(
                                controllerInfo, 
				((HostNVSRAMAttribute)attribute).getHostTypeIndex(),
				242 );
                        	break;

                        case 34:
                            region = 
                                m_Facade.getControllerNVSRAM( controllerInfo, 
                                241 );
                            break;
                        
                        case 96:
                            region = 
                                m_Facade.getControllerNVSRAM( controllerInfo, 
                                -1 );
                            break;
                        
                        default:
                            break;
                    }   // end switch
                    // A null or empty result is turned into a failed operation with return code 4,
                    // so the missing data is reported like a facade error and the loop stops.
                    if( (region == null) || (region.length == 0) )
					{
						//no region data returned, report it as a failed operation
						JALReturnCode jalreturncode = new JALReturnCode( 4 );
						ManagementOperationFailedException mofe2 = 
						new ManagementOperationFailedException( jalreturncode );
						
						throw mofe2;
					}
                }
                catch( ManagementOperationFailedException mofe )
                {
                    m_OneArgument[0] = new Integer( m_Parser.getLine() );
                    m_ErrorString = MessageFormat.format( 
                        Resource.getString("SE_ERROR_GETTING_NVSRAM"), 
                        m_OneArgument );
                    m_ExecutorUtils.handleError( 2, m_ErrorString, mofe );
                    return;
                }
		    
                //show only the byte at the offset
                if( nvsramSet )
                {
                    byte[] regionData = region[0].getRegionData();
                    // Masking with 0xff prints the byte unsigned, so a stored -1 shows as ff
                    // rather than a negative number.
                    value = regionData[offset] & 0xff;
                    switch( attribute.getAttributeType() )
                    {
		            	case 33:
                        m_FourArguments[0] = controllerName;
                        m_FourArguments[1] = Integer.toHexString( offset );
                        m_FourArguments[2] = Integer.toHexString( value );
                        m_FourArguments[3] = Integer.toString( ((HostNVSRAMAttribute)nvsramAttribute).getHostTypeIndex() );

                            
                        m_Out.println( MessageFormat.format( 
                            Resource.getString("SE_SHOW_CONT_HOSTSPECIFIC_NVSRAM"),
                            m_FourArguments ) );
                        break;

                        default:
                        m_ThreeArguments[0] = controllerName;
                        m_ThreeArguments[1] = Integer.toHexString( offset );
                        m_ThreeArguments[2] = Integer.toHexString( value );

                            
                        m_Out.println( MessageFormat.format( 
                            Resource.getString("SE_SHOW_CONT_NVSRAM"),
                            m_ThreeArguments ) );
                        break;
                    }
                }
                else
                {
                    // Region output starts with a header naming the controller before the data is
                    // dumped.
                    m_OneArgument[0] = controllerName;
                    m_Out.println( MessageFormat.format( 
                        Resource.getString("SE_SHOW_CONT_NVSRAM_HEADER"), 
                        m_OneArgument ) );
		            	if( attribute.getAttributeType() == 95 )
					{
						//get all the host port type info
						UserAssignedLabel[] hostPortTypes = m_SArrayInfo.getHostPortType();
						// For host regions each block is labeled with the host type index and the
						// translated label from the array's host port types, found by that same
						// index.
						for( int i = 0; i < region.length; i++ )
						{
							byte[] regionData = region[i].getRegionData();
							m_TwoArguments[0] = Integer.toString( ((HostNVSRAMAttribute)attribute).getHostTypeIndex() );
							m_TwoArguments[1] = HostTypeLabelTranslator.getTranslatedLabel( 
											hostPortTypes[((HostNVSRAMAttribute)attribute).getHostTypeIndex()].getValue() );
                       	 		m_Out.println( MessageFormat.format( 
						Resource.getString("SE_SHOW_CONT_HOST_NVSRAM"), m_TwoArguments ) );
                      	  	m_Out.println( Convert.toHexDumpFormat(regionData) );
						}
					}
					else
					{
                    // For the other region requests each block is labeled with its own region id
                    // and then dumped in hex.
                    for( int j = 0; j < region.length; j++ )
                    {
                        m_OneArgument[0] = 
                            new Integer( region[j].getRegionId().getValue() );
                        m_Out.println( MessageFormat.format( 
                            Resource.getString("SE_SHOW_CONT_NVSRAM_REGION_HEADER"), 
                            m_OneArgument ) );
                        byte[] regionData = region[j].getRegionData();
                        m_Out.println( Convert.toHexDumpFormat(regionData) );
                    }
                }
            }
        }
        }   // end showController with specified attributes
    }   // end showControllerOperation
    
    /**
     * Shows all controllers.
     * @param attributes Vector of Attribute objects
     * @param summary Whether to show the summary
     */
    void showAllControllers( Vector attributes, boolean summary )
        throws ScriptException
    {
        String controllerName = null;
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Shows every controller in the refreshed array info with the same attributes and summary
        // flag.
        ControllerInfo[] controllerInfos = 
            m_SArrayInfo.getControllerInfos();
        // The display name depends only on slot: slot 1 is named controller A and any other slot
        // controller B.
        for( int i = 0; i < controllerInfos.length; i++ )
        {
            // the controller name is chosen by the slot number
            if ( controllerInfos[i].getPhysicalLocation().getSlot() == 1 )
                controllerName = Resource.getString("SE_CONTROLLER_A");
            else 
                controllerName = Resource.getString("SE_CONTROLLER_B");
            
            showControllerOperation( controllerName, 
                controllerInfos[i], attributes, summary );
		} // end for each controller
    }	// end showAllControllers
    
    /**
     * Starts the locating of a particular drive channel.
     * @param channelInt The channel to locate
	 */
    void startDriveChannelLocate( int channelInt )
        throws ScriptException
    {
        try
        {
            // Starts identification on one drive channel; a facade failure is reported with the
            // channel number and script line, with no further steps.
            m_Facade.startChannelIdentification( channelInt );
		}
		catch( ManagementOperationFailedException mofe )
		{
            m_TwoArguments[0] = new Integer( channelInt );
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format(
				Resource.getString("SE_ERROR_LOCATE_DRIVE_CHANNEL"),
				m_TwoArguments );
            m_ExecutorUtils.handleError( 2, m_ErrorString, mofe );
		}
    }   // end startDriveChannelLocate
    
    
    /**
     * Sets host interface parameters on one host channel named by controller letter plus channel
     * number.
     */
    void sethostChannel( String chName, int hostIntfParams ) throws ScriptException
    {
	    ControllerInfo controllerInfo = null;
        IOInterfaceTypeData[] iFaces = null;
        FibreInterface fi = null;
        byte[] portName = null;
        String cont = null;
		 
	 // The first character picks the controller: A in either case means A, anything else means B,
	 // so the name must not be empty.
	 if(chName.substring(0,1).equalsIgnoreCase("A"))
             cont = "A";
         else
             cont = "B";
                  
        //get the ControllerInfo object
        controllerInfo = 
          m_ExecutorUtils.getControllerInfo( cont );
        if( controllerInfo == null )
        {
            m_TwoArguments[0] = cont;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( 
                Resource.getString("SE_NO_CONT_SET_HOST_CHANNEL"), 
                m_TwoArguments ) + Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
            m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
        }
 
	 // The rest of the name is the channel number, for example A2 gives controller A and channel
	 // 2; a non-numeric remainder makes parseInt throw NumberFormatException, which is not caught
	 // here.
	 int chNum = Integer.parseInt( chName.substring(1) );

         iFaces =  controllerInfo.getHostInterfaces();
	 // Takes the port name of the first fibre host interface on that channel; if none matches,
	 // portName stays null and is passed on as it is.
	 for( int i=0; i < iFaces.length; ++i )
	 {
              fi = iFaces[i].getFibre();
              if( fi.getChannel() == chNum  )
	      {
                  portName = fi.getPortName();
	      	  break;
	      }	
	 }

         try
         {
             // The port name selects the interface on the controller, and the parameter value is
             // passed through unchanged.
             m_Facade.setHostInterfaceParams( controllerInfo, portName, hostIntfParams );
         } 
         catch( ManagementOperationFailedException ex )
         {
             m_TwoArguments[0]= chName ;
             m_TwoArguments[1]= new Integer( m_Parser.getLine() );
             m_ErrorString = MessageFormat.format( 
                 Resource.getString("SE_ERROR_SET_HOST_CHANNEL"), m_TwoArguments );
             m_ExecutorUtils.handleError( 2, m_ErrorString, ex );
	     return;
         }
    }
 
    /**
    * Resets the age of the first matching battery
    * @param cInfo
    */
   private void resetBatteryAgeCont( ControllerInfo cInfo )
	   throws ScriptException
   {
	   Trace.println( 15, 
		   "Attempting to reset the battery's age in resetBatteryAgeCont()." );
		
	   // Uses the battery list from m_SArrayInfo, which the calling setController has just
	   // refreshed.
	   BatteryInfo[] batteryInfoArray = 
		   m_SArrayInfo.getBatteryInfos();
	    
	   //find the battery
	   for( int i = 0; i < batteryInfoArray.length; i++ )
	   {
		   // A battery of type 2 is reset only when its parent controller's reference equals this
		   // controller's, so batteries of other controllers are skipped.
		   if( batteryInfoArray[i].getBatteryTypeData().getBatteryType().getValue() == 2 )
		   {
			   // A new reference is built from the battery's parent token so it can be compared
			   // with equals against the controller's reference.
			   if( cInfo.getReference().equals( 
				   new ManagementObjectReference(
				   batteryInfoArray[i].
				   getBatteryTypeData().
				   getParentController().
				   getRefToken() ) ) ) 
			   {
			     	BatteryParamsUpdateDescriptor batteryUpdateDesc = 
				     	new BatteryParamsUpdateDescriptor();
			     	batteryUpdateDesc.setComponent( batteryInfoArray[i].getBatteryRef() );
			     	batteryUpdateDesc.setResetBatteryAge( true );
			     	try
			     	{
				     	m_Facade.setBatteryParams( batteryUpdateDesc );
				     	return;
			     	}
			     	catch( ManagementOperationFailedException mofe )
			     	{
                            m_OneArgument[0] = new Integer( m_Parser.getLine() );
                            m_ErrorString = MessageFormat.format( 
                                Resource.getString("SE_ERROR_SETTING_CONT_BATTERY"), 
                                m_OneArgument );
                            m_ExecutorUtils.handleError( 2, m_ErrorString, mofe );
					return;
				    } 
			    }
			}
			// A battery of type 1 is reset without a controller check; the first battery that
			// qualifies in array order is the only one reset, and the method then returns.
			if( batteryInfoArray[i].getBatteryTypeData().getBatteryType().getValue() == 1 ) 
			{
			    BatteryParamsUpdateDescriptor batteryUpdateDesc =
				new BatteryParamsUpdateDescriptor();
			    batteryUpdateDesc.setComponent( batteryInfoArray[i].getBatteryRef() );
			    batteryUpdateDesc.setResetBatteryAge( true );
			    try
			    {
		               	m_Facade.setBatteryParams( batteryUpdateDesc );
		               	return;
			    }
			    catch( ManagementOperationFailedException mofe )
			    {
    		  		m_OneArgument[0] = new Integer( m_Parser.getLine() );
    		  		m_ErrorString = MessageFormat.format( 
    		      			Resource.getString("SE_ERROR_SETTING_CONT_BATTERY"), 
    		      			m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, mofe );
			        return;
		            }
            	 }
	     }
  }// end resetBatteryAgeCont()
    
    /**
     * Diagnoses Controller
     * @param controllerId
     * @param testLevel
     * @param testId
     * @param filename
     */
    void diagnoseController( String controllerId, int testLevel, int testId, 
	    String filename ) throws ScriptException
    {
        Controller controllerInfo = null;
        ControllerRef controllerRef = null;
        boolean readWriteCompare = false;
        // Default pattern of 64 zero bytes, used when no pattern file is given; the read/write
        // compare flag stays false in that case.
        byte[] readWritePattern = new byte[ 64 ];

	// Loads the diagnostics message bundle into the shared static field before printResults uses
	// it.
	m_MainResource = SamResource.getResourceBundle( "main/MainStrings" );

        controllerInfo = m_ExecutorUtils.getControllerInfo( controllerId );
        if( controllerInfo == null )
        {
            m_TwoArguments[0] = controllerId;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( 
					Resource.getString( "SE_NO_CONT_DIAGNOSE_CONTROLLER"),
					m_TwoArguments ) + Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
            m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
        }
	// Diagnostics are addressed by controller reference.
	controllerRef = controllerInfo.getControllerRef();

	// if custom read/write compare, get text from file...
	if( filename != null )
	{
		// read text from input file, using hex dump format...
        readWritePattern = getPattern(filename);
	    readWriteCompare = true;   
	}

	if( testLevel == -1 ){
		testLevel = -1;
	}

	try
	{
               // The controller is quiesced before the test and un-quiesced in the finally block,
               // so it is released even if the diagnostics or printing throw; a facade failure
               // from any of these calls is then reported.
               m_Facade.quiesceController(controllerRef);
               try
               {
                   printResults( m_Facade.runRunTimeDiagnostics( 
			       controllerRef, new RuntimeDiagTestID(testId),
			       testLevel, readWriteCompare, readWritePattern ) );  
               }
               finally
               {
                   m_Facade.unQuiesceController(controllerRef);
               }
	}
	catch( ManagementOperationFailedException mofe )
	{
               m_OneArgument[0] = new Integer( m_Parser.getLine() );
               m_ErrorString = MessageFormat.format( 
			Resource.getString("SE_ERROR_DIAGNOSE_CONTROLLER" ),
                        m_OneArgument );
               m_ExecutorUtils.handleError( 2, m_ErrorString, mofe );
	}
	
    }//end diagnoseController()

    /**
     * Prints the overall diagnostic status and then, for recognized status codes, the details of
     * each test in read, write, loopback order.
     */
    private void printResults(RuntimeDiagResults results){
 
        int statusCode;
        RuntimeDiagTestResults[] tests =  null;
        RuntimeDiagTestResults[] orderedTests = null;
        RuntimeDiagTestResults[] realResults = null;
	 
	 String testName=null;

        //Translate int status code to text.
        statusCode = results.getStatusCode().getValue();
	// Single reusable message argument, refilled before each formatted line.
	Object argument[] = new Object[1];
	
	//Test IDs in the order in which the results are displayed: read, write, loopback.
        int[] order = { 1, 3, 2 };

        // Only codes 1, 109 to 113 have their own messages; any other code is traced and printed
        // through the unknown-status message with the numeric code.
        switch(statusCode){

        case 1:

            Trace.println(15,"All Diagnostics Tests Passed.");
	    m_Out.println(m_MainResource.getString("RUNTIME_ALL_TESTS_PASSED"));
       	    break;

        case 109:

            Trace.println(15,"Read Error during diagnostics.");
 	    m_Out.println(m_MainResource.getString("RUNTIME_READ_TEST_ERROR"));
            break;

        case 111:

            Trace.println(15,"Write Error during diagnostics.");
	    m_Out.println(m_MainResource.getString("RUNTIME_WRITE_TEST_ERROR"));
            break;
 
        case 112:

            Trace.println(15,"LoopBack Error during diagnostics.");
 	    m_Out.println(m_MainResource.getString("RUNTIME_LOOP_BACK_ERROR"));
            break;

        case 110:
	
            Trace.println(15,"Source Link Down during diagnostics.");
	    m_Out.println(m_MainResource.getString("RUNTIME_SOURCE_LINK_DOWN_ERROR"));
	    break;

	case 113:

	    Trace.println(15,"Timeout during diagnostics.");
	    m_Out.println(m_MainResource.getString("RUNTIME_TIMEOUT_ERROR"));
 	    break;	    

        default:

            Trace.println(79,"Unknown status code from Diagnostics: "+statusCode);
            argument[0] = Integer.toString(statusCode);
            m_Out.println(MessageFormat.format(m_MainResource.getString("RUNTIME_DIAG_STATUS_UNKNOWN"),argument));
            break;

        }

        tests = results.getTestResults();
		
	//Filters those tests that didn't apply to our configuration out of the original test array. 
        int j = tests.length;
        // The result list ends at the first test whose status is -1; for statuses [0, 1, -1, -1]
        // the count becomes 2.
        for(int i=0;i<tests.length;i++){
            if(tests[i].getTestStatus().getValue()==-1){
                j = i;
                break;
            }
        }
        
        // Holds only the tests before that end marker, regrouped below.
        realResults = new RuntimeDiagTestResults[j];

        int i=0;
        // Copies tests grouped by id in the order 1, 3, 2; for tests [write, read, loopback] the
        // result is [read, write, loopback].
        for(j=0;j<order.length;j++){
            for(int k=0;k<realResults.length;k++){
                if((tests[k].getTestID().getValue() == order[j]) && (tests[k].getTestStatus().getValue() != -1)){
                    realResults[i] = tests[k];
                    i++;
                }
            }
        }
        
	orderedTests = realResults;

	// Test details are printed only for full success or one of the five known error codes; an
	// unknown status prints only its one status line.
	if(!(statusCode == 1)){
       
            if(!((statusCode == 109)||
		(statusCode == 111)||
		(statusCode == 112)||
		(statusCode == 110) ||
		(statusCode == 113)))

                return;
        }

        //Distinguish each test and write their results
        for(i=0;i<orderedTests.length;i++){
	    // Each test prints its name, its port or channel, its level and its pass or fail status.
	    if(orderedTests[i].getTestStatus().getValue()!=-1){	
		switch(orderedTests[i].getTestID().getValue()){

		    case 1:
			
			 testName = m_MainResource.getString("RUNTIME_TEST_READ");
		    break;

		    case 3:
			
			testName = m_MainResource.getString("RUNTIME_TEST_WRITE");
		    break;

		    case 2:

			testName = m_MainResource.getString("RUNTIME_TEST_LOOPBACK");
		    break;

		    default:
		    Trace.println(79,"Unknown Runtime Diagnostics Test ID in RunTimeDiagJDialog.runDiagnostics().");
		    break;
		}
 	    
		argument [0] = testName;
	     	m_Out.println(MessageFormat.format(m_MainResource.getString("RUNTIME_TEST_ID_TEXT"),argument));
		argument[0] = new Integer(orderedTests[i].getChannel());

		 // Loopback tests (id 2) are labeled by channel; read and write tests label the same
		 // number as a port.
		 if(orderedTests[i].getTestID().getValue() == 2){
		       m_Out.println(MessageFormat.format(m_MainResource.getString("RUNTIME_TEST_CHANNEL_TEXT"),argument));
		 }else{
		       m_Out.println(MessageFormat.format(m_MainResource.getString("RUNTIME_TEST_PORT_TEXT"),argument));
		}
    
		// Levels 0 and 1 map to internal and external; another value only traces and leaves
		// testName from the previous step.
		switch(orderedTests[i].getTestLevel().getValue()){
			
      		    case 0:
       		
		 	testName = m_MainResource.getString( "RUNTIME_TEST_INTERNAL");
		    break;

		    case 1:
			
			 testName = m_MainResource.getString( "RUNTIME_TEST_EXTERNAL");
		    break;

		    default:
			
			Trace.println(79,"Unknown Runtime Diagnostics Test Level in RunTimeDiagJDialog.runDiagnostics().");
		    break;
		}

	      	argument[0] = testName;
	      	m_Out.println( MessageFormat.format(m_MainResource.getString( "RUNTIME_TEST_LEVEL_TEXT"), argument ) );

		// Status 0 prints success, 1 failure; other values only trace, again leaving the earlier
		// testName in place.
		switch(orderedTests[i].getTestStatus().getValue()){
		    case 0:
		    	testName  = m_MainResource.getString("RUNTIME_TEST_STATUS_SUCCESS");
		    break;

		    case 1:
			testName = m_MainResource.getString("RUNTIME_TEST_STATUS_FAILURE");
		    break;

		    default:
			Trace.println(79,"Unknown Runtime Diagnostics Test Status in RunTimeDiagJDialog.runDiagnostics().");
		    break;

	        }

		argument[0] = testName;
		m_Out.println(MessageFormat.format(m_MainResource.getString("RUNTIME_TEST_STATUS_TEXT"),argument));

	     }
	}
      return; 
    }
 
    /**
     * Reads a hex pattern file and returns it as a 64-byte pattern, or returns null after
     * reporting any problem.
     */
    private byte[] getPattern(String filename) throws ScriptException{
	
	BufferedReader in= null;
	StringBuffer hexstring = new StringBuffer();
        String line = new String();
	char temp=' ';
	boolean isTooLong=false;
	byte[] data=null;

	File file = new File(filename);
        // The file must exist, be a regular file and be readable; otherwise an error with the file
        // name and line is reported and null is returned.
        if( !file.exists() || !file.isFile() || !file.canRead() )
        {
            m_TwoArguments[0] = filename;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( 
                Resource.getString("SE_DIAGNOSE_ERROR_OPEN_FILE"),
                m_TwoArguments );
            m_ExecutorUtils.handleError( 6, m_ErrorString, null );
	    return null;
        }

	try{

		in= new BufferedReader( new FileReader(filename) );

		// Each line is trimmed and followed by one space, so lines AB CD and EF become AB CD EF
		// with a trailing space.
		while ( (line = in.readLine()) != null ){
			hexstring.append(line.trim() );
			hexstring.append(temp);
		}

	}catch( IOException e ){
		Trace.println( 79, "Exception reading pattern file." );
		Trace.printStackTrace( 79, e);
                if (in!=null){
			try{
                             in.close();
			} catch (IOException ex)
			{
                            Trace.printStackTrace(79, ex);
			}
		}

			return null;
	}

        // The reader is closed on the normal path too; a close failure is only traced.
        try{
                		
		in.close();

	}catch(IOException e){
		Trace.printStackTrace(79, e);
	}

	// Trimming drops the trailing space added after the last line; an empty result is treated as
	// illegal hex.
	String testPattern = hexstring.toString().trim();

	try{
		if(testPattern.length()==0){
			throw new NumberFormatException();
		}

		Trace.println(15, "custom pattern:" + testPattern );

		char newHexString[]=null;
		char[] oldHexString=testPattern.toCharArray(); //old hex string
		// The output keeps two of every three characters; for AB CD EF (8 chars) it gets 8 - 8/3 =
		// 6 slots.
		newHexString=new char[oldHexString.length - oldHexString.length/3];
	
		int begin=0,i=0;

		// keep the two hex digits of each entry and require a space after them
		while(begin<oldHexString.length)
		{			
			// Positions 0 and 1 of every triple are copied as hex digits; position 2 must be the
			// separator space, so entries must be exactly two characters apart with one space
			// between.
			if (begin%3 != 2 )
                       	{
				newHexString[i]=oldHexString[begin];
				i++;
				begin++;
			}	
			else
			{
                        	// Any non-space at a separator position makes the whole pattern
                        	// illegal hex.
                        	if( oldHexString[begin]!= temp )
				{
                               	 	Trace.println( 15, 
					"the " +begin+"th char is " +oldHexString[begin] );
                                	throw new NumberFormatException();
				}
				else
					begin++;
			}
                }
		
		// For the example this gives ABCDEF.
		testPattern = new String(newHexString);
                	
		Trace.println( 15, testPattern+"length=" + 
				testPattern.length() );

		// An odd digit count means an entry had only one digit and is rejected.
		if (((testPattern.length() % 2) != 0)){
			Trace.println( 15, "odd # of chars, last entry has only one char?");
			throw new NumberFormatException(); 
	       	}  

		// More than 128 digits exceeds 64 bytes; isTooLong selects the too-long message instead of
		// the illegal-hex one.
		if (testPattern.length() > 128) {
				isTooLong = true;	
				Trace.println( 15, "custom pattern is too long.");
				throw new NumberFormatException();
		}

		StringBuffer sb = new StringBuffer( testPattern );
		// The pattern is repeated to fill 128 digits; ABCDEF (6 digits) gives 128/6 = 21 extra
		// copies, 132 digits in all.
		int repeatTimes = 128/(testPattern.length());
		Trace.println( 15, "repeat times=" + repeatTimes);

		for( int j=0 ; j<repeatTimes; j++)
			sb.append(testPattern);

		// Cutting to exactly 128 digits, 64 bytes, drops the surplus; for the example the last 4
		// digits are dropped.
		testPattern = sb.toString().substring(0, 128);

		Trace.println( 15, "before convert:" + testPattern );
       		// Converts the 128 hex digits into the 64-byte array used for the read/write compare.
       		data=Convert.toBin(testPattern, 64);

	}catch( NumberFormatException nfe ){

		Trace.printStackTrace( 79, nfe );
		m_TwoArguments[0] = filename;
    		m_TwoArguments[1] = new Integer( m_Parser.getLine() );
		// Both format failures and length failures report the file name and line; the caller
		// receives null.
		if (!isTooLong) 
		{
		        m_ErrorString = MessageFormat.format( 
                	Resource.getString("SE_DIAGNOSE_ERROR_ILLEGAL_HEX"), 
                	m_TwoArguments );
                }
		else
		{
                	m_ErrorString = MessageFormat.format( 
                	Resource.getString("SE_DIAGNOSE_ERROR_LONG_HEX"), 
                	m_TwoArguments );
 		}

            	m_ExecutorUtils.handleError( 6, m_ErrorString, null );
		return null;
	  }

	return data;
    }
 
    /**
     * Moves every volume whose current owning controller differs from its preferred one back to
     * the preferred controller.
     */
    void volumeDistribution() throws ScriptException {

        VolumeInfo[] volumeInfos = null;
        ControllerInfo currentManagerInfo = null;
        ControllerInfo preferredManagerInfo = null;

        Trace.println( 15, "ControllerExecutor.volumeDistribution() for the StorageArray" );
        
        //refresh the StorageArrayFacade and the StorageArrayInfo object
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        // Refreshed volume info is needed because a controller just brought online changes which
        // volumes can move.
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
        //get the VolumeInfo objects
        volumeInfos = m_SArrayInfo.getVolumeInfos();
        
        //now perform the volume distribution
        for( int i=0; i <volumeInfos.length; i++ )
        {
			//get the volume's current controller owner
			currentManagerInfo = volumeInfos[i].getCurrentManagerInfo();
			//get the volume's preferred controller owner
			preferredManagerInfo = volumeInfos[i].getPreferredManagerInfo();
			//if they are not the same....
			if ( !currentManagerInfo.equals( preferredManagerInfo ) )
			{
				try
				{
					Trace.printf( 15, "Volume %s moving to its preferred controller in slot %s",
				  			volumeInfos[i].getUserAssignedLabel(),
							preferredManagerInfo.getControllerSlotName() );
					// Ownership is assigned one volume at a time; a volume already on its
					// preferred controller is left alone.
					m_Facade.assignVolumeOwnership( volumeInfos[i],
						preferredManagerInfo );					
		  		}
				catch( ManagementOperationFailedException mofe )
				{
                    		m_OneArgument[0] = new Integer( m_Parser.getLine() );
                    		m_ErrorString = MessageFormat.format(
					Resource.getString("SE_ERROR_RESETTING_VOLUME_DISTRIBUTION_SERVICE_MODE"), m_OneArgument );
                    		m_ExecutorUtils.handleError( 2, m_ErrorString, mofe  );
                    		// The first failed move is reported and stops the loop, so later
                    		// volumes keep their current owner.
                    		return;			
				}
        	   }
		}
   }	//end volumeDistribution()

   /**
    * Writes one controller's NVSRAM to a file after checking the controller name.
    */
   void saveControllerNVSRAM(String cntlname,String filename) throws ScriptException {
	
	// The output file is only named here; it is written by the gatherer after the controller check
	// passes.
	File outputFile = new File(filename);
	ControllerInfo controllerInfo = null;
	
	Trace.printf(15, "Save controller NVSRAM command called for controller %s.", cntlname);
	 //refresh the StorageArrayFacade and the StorageArrayInfo object
      	m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
      	m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
      	//get the ControllerInfo object
       	controllerInfo = m_ExecutorUtils.getControllerInfo( cntlname );

		//make sure the controller name is valid
       	if( controllerInfo == null )
       	{
          	m_TwoArguments[0] = cntlname;
	        m_TwoArguments[1] = new Integer( m_Parser.getLine() );
        	m_ErrorString = MessageFormat.format( 
                Resource.getString("SE_INVALID_CONT_SET_CONT"), 
                m_TwoArguments ) + Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");            
        	m_ExecutorUtils.handleError( 4, m_ErrorString, null );
            	return;	
       	}

	// The gatherer gets only the facade; its other two constructor arguments are null, and it
	// writes the NVSRAM data for this controller to the output file.
	GatherSupportData gSupportData = new GatherSupportData(null,m_Facade,null);
	gSupportData.gatherNVSRAMdata(outputFile,controllerInfo);
   	
   }

}   // end ControllerExecutor.java
