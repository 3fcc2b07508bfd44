/*
 * Carries out script commands that act on one controller or on all controllers of a storage array:
 * changing availability, mode, NVSRAM bytes, network and rlogin settings, resetting, downloading
 * and activating firmware, showing settings and running runtime diagnostics. Most commands first
 * refresh the facade and array info through ExecutorUtils, resolve the controller by its id, call
 * a StorageArrayFacade operation, and on failure format a resource message with the parser's
 * current line and pass it to ExecutorUtils.handleError. Methods share the scratch argument
 * arrays, m_ErrorString and m_Out, and write their results to m_Out. Firmware download and
 * activation throw ScriptException(1) when the facade reports that a new management class is
 * needed. diagnoseController must load the static bundle m_MainResource before printResults reads
 * it.
 */
package zaltevo.v0912api03.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.BatteryInfo;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.JALReturnCode;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.profile.Profile;
import zaltevo.v0912api03.sam.toolsbroker.gathersupportdata.GatherSupportData;
import zaltevo.v0912api03.sam.util.CompatibilityChecker;
import zaltevo.v0912api03.sam.util.DownloadablePackageWrapper;
import zaltevo.v0912api03.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v0912api03.symbol.Controller;
import zaltevo.v0912api03.symbol.ControllerRef;
import zaltevo.v0912api03.symbol.EthernetInterface;
import zaltevo.v0912api03.symbol.FibreInterface;
import zaltevo.v0912api03.symbol.IOInterfaceTypeData;
import zaltevo.v0912api03.symbol.NVSRAMRegion;
import zaltevo.v0912api03.symbol.NetInterfaceTypeData;
import zaltevo.v0912api03.symbol.RuntimeDiagResults;
import zaltevo.v0912api03.symbol.RuntimeDiagTestID;
import zaltevo.v0912api03.symbol.RuntimeDiagTestResults;
import zaltevo.v0912api03.symbol.UserAssignedLabel;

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

public class ControllerExecutor {

	/**
	 * Facade for every array operation; handed to ExecutorUtils.refreshFacadeAndInfos at the start
	 * of most commands, after which this same reference performs the operation.
	 */
	StorageArrayFacade            m_Facade             = null;
    /**
     * Array snapshot, reassigned from ExecutorUtils.getSArrayInfo after each refresh;
     * resetBatteryAgeCont and showControllerOperation read it without refreshing, so they rely on
     * the calling command having refreshed it.
     */
    StorageArrayInfo              m_SArrayInfo         = null;
    private ExecutorUtils         m_ExecutorUtils      = null;
    private PrintWriter           m_Out                = null;
    /**
     * Taken once in the constructor and never refreshed; only enableCtlrDataTransfer reads it, so
     * it sees controllers as they were when this executor was built.
     */
    private ControllerInfo[]      m_ControllerInfos    = null;
    /**
     * Holds the most recently formatted error message, overwritten by each failure path just
     * before handleError.
     */
    private String                m_ErrorString        = null;
    private ScriptParser          m_Parser             = null;

    /**
     * Reused argument arrays for MessageFormat.format; each is filled just before its format call,
     * so slots can still hold values left over from an earlier message.
     */
    private Object[]              m_OneArgument        = new Object[1];
    private Object[]              m_TwoArguments       = new Object[2];
    private Object[]              m_ThreeArguments     = new Object[3];
    private Object[]              m_FourArguments      = new Object[4];
    /**
     * Static bundle loaded in diagnoseController and read only by printResults.
     */
    private static ResourceBundle m_MainResource       = null;
    /**
     * Address that requests BOOTP; setController compares a user IP against it to detect a
     * conflict and writes it as the IP when BOOTP enabling is asked for.
     */
    private static final String   BOOTP_ENABLE_IP      = "0.0.0.0";
	
	/**
	 * Reads the array info and controller list at once, so the facade must already be able to
	 * answer getStorageArrayInfo; the PrintWriter is created with autoflush so each println
	 * reaches the writer immediately.
	 */
	ControllerExecutor(StorageArrayFacade facade, ScriptParser parser, Writer out, ExecutorUtils executorUtils) {	    
	    m_Facade = facade;
	    m_Out = new PrintWriter(out, true);
	    m_Parser = parser;
	    m_ExecutorUtils = executorUtils;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        m_ControllerInfos = m_SArrayInfo.getControllerInfos();    
	}
	
	/**
	 * Redirects all later command output; the new PrintWriter also autoflushes on println.
	 */
	void setWriter(Writer newWriter) {
	    m_Out = null;
	    m_Out = new PrintWriter(newWriter, true);
	}
	
	/**
	 * Applies a set-controller command: all attributes are collected first, then applied in a
	 * fixed order (availability, active mode, NVSRAM byte, battery age, rlogin, network
	 * parameters, service mode), returning at the first failure so earlier steps stay applied.
	 */
	void setController(String controllerId, Vector attributes)
	throws ScriptException {
 	    NVSRAMAttribute nvsramAttr     = null;
 	    NVSRAMRegion[] regions         = null;
 	    ControllerInfo info            = null;
 	    boolean resetBatteryAge        = false;
	    boolean bootpEnableSet         = false;
	    // The facade NVSRAM writes take a byte array, so the single byte to write is held in a
	    // one-element array.
	    byte[] value = new byte[1];
	    int offset                     = 0;
	    String interfaceName           = null;
	    String availability            = null;
	    String mode                    = null;
        String serviceMode             = null;
	    boolean isServiceMode          = false;
    
        boolean setState               = false;
        boolean setNVSRAM              = false;
        boolean setMode                = false;
	    boolean setPlainTextSetting    = false;
	    boolean enable                 = false;
		boolean setNetworkParams       = false;
		boolean setServiceMode         = false;
 	    int     port                   = 0;

	    int ip = 0, subnet = 0, gateway = 0;
	    String ipStr                = null;
	    String subnetStr            = null;
	    String gatewayStr           = null;

		Trace.printf(15, "Set controller command called for controller %s.", controllerId);
        // The controller info must be looked up after the refresh so its status and interfaces
        // reflect the array's current state.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
        info = m_ExecutorUtils.getControllerInfo(controllerId);
        
        // An unknown controller id stops the command before any attribute is examined.
        if (info == null) {
            m_TwoArguments[0] = controllerId;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_CONT_SET_CONT"), m_TwoArguments)
                                + Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");            
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        // When the same attribute type appears more than once, the later one overwrites the
        // earlier, so only the last value takes effect.
        for (Enumeration e=attributes.elements(); e.hasMoreElements();)
        {
		    Attribute a = (Attribute)e.nextElement();
		    switch (a.getAttributeType()) {
			    case 0:
			        setState = true;
			        availability = ((StringAttributeValuePair)a).getValue();
			        break;
			    // All three NVSRAM attribute types share one path; the attribute's own type later
			    // selects the region (238, 241, or host-specific 242).
			    case 6:
			    case 33:
			    case 34:
			        setNVSRAM = true;
			        nvsramAttr = (NVSRAMAttribute)a;
			        break;
			    case 7:
			        setMode = true;
			        mode = ((StringAttributeValuePair)a).getValue();
			        break;
			    // The boolean value itself decides the reset, so an attribute carrying false
			    // leaves the battery age untouched.
			    case 1:
					resetBatteryAge = ((BooleanAttributeValuePair)a).getValue();
					break;
				case 61:
				    setPlainTextSetting = true;
				    enable = ((BooleanAttributeValuePair)a).getValue();
				    break;
				case 62:
					setNetworkParams = true;
				    ipStr = ((StringAttributeValuePair)a).getValue();
					break;
				case 63:
					setNetworkParams = true;
				    subnetStr = ((StringAttributeValuePair)a).getValue();
					break;
				case 64:
					setNetworkParams = true;
				    gatewayStr = ((StringAttributeValuePair)a).getValue();
					break;
				// Only the presence of this attribute matters; no value is read from it.
				case 80:
					bootpEnableSet = true;
					break;
				case 112:
				    setServiceMode = true;
				    serviceMode = ((StringAttributeValuePair)a).getValue();
				    break;
				// Any unrecognised attribute type aborts the whole command before any change
				// reaches the controller.
				default:
				    
				    m_OneArgument[0] = new Integer(m_Parser.getLine());
				    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_CONTROLLER"), m_OneArgument);                
				    m_ExecutorUtils.handleError(4, m_ErrorString, null);
				    return;
		    }
		}
		if (setState) {
			// Matching ignores case; the offline string fails the controller, the service-mode
			// string enters service mode, and any other availability value takes the online path.
			if (availability.equalsIgnoreCase(Resource.getString("SE_AVAILABILITY_OFFLINE"))) {
		        Trace.println(15, "Attempting to place controller offline.");
				try {
					m_Facade.setControllerToFailed(info);
				} catch (ManagementOperationFailedException mex) {
				    m_TwoArguments[0] = controllerId;
				    m_TwoArguments[1] = new Integer(m_Parser.getLine());
				    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FAILING_CONTROLLER"), m_TwoArguments);                
				    m_ExecutorUtils.handleError(2, m_ErrorString, mex);
					return;
				}
			} else if (availability.equalsIgnoreCase(Resource.getString("SE_AVAILABILITY_SERVICE_MODE"))) {
		         Trace.println(15, "Attempting to place controller in service mode.");
		         try {
		             m_Facade.setControllerToServiceMode(info);
		         } catch (ManagementOperationFailedException mex) {
		             m_TwoArguments[0] = controllerId;
		             m_TwoArguments[1] = new Integer(m_Parser.getLine());
		             m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SERVICEMODE"), m_TwoArguments);                
		             m_ExecutorUtils.handleError(2, m_ErrorString, mex);
		             return;
		         }
		    } else {
		        Trace.println(15, "Attempting to place controller online.");
		        // A status value of 5 is the case this path treats as service mode, which decides
		        // whether volumes are redistributed.
		        if (info.getStatus().getValue() == 5) {
		            isServiceMode = true;
		        }
		        
		        try {
		        	boolean redistributeVolumes = false;
		        	// Coming online from service mode passes true for redistribution and then
		        	// calls volumeDistribution to move every volume back to its preferred
		        	// controller; otherwise false is passed and no volumes are moved.
		        	if (isServiceMode) {
		                redistributeVolumes = true;
		                m_Facade.setControllerToOptimal(info, redistributeVolumes);
		                Trace.println(15, "Attempting to redistribute volume when placing controller online from service mode.");
		                volumeDistribution();
		        	} else {
		        		m_Facade.setControllerToOptimal(info, redistributeVolumes);			                
		        	}
		        } catch (ManagementOperationFailedException mex) {
		            m_TwoArguments[0] = controllerId;
		            m_TwoArguments[1] = new Integer(m_Parser.getLine());
		            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_UNFAILING_CONTROLLER"), m_TwoArguments);                
		            m_ExecutorUtils.handleError(2, m_ErrorString, mex);
		            return;	            
		        }
		    }
		}
		
		try {
		    // Only the active-mode string causes a facade call; any other mode value is accepted
		    // and silently does nothing.
		    if (setMode && mode.equalsIgnoreCase(Resource.getString("SE_CONT_MODE_ACTIVE"))) {
		        Trace.println(15, "Attempting to set controller to active mode.");
		        m_Facade.setControllerToActive(info);  
		    }
		} catch (ManagementOperationFailedException mex) {
		    m_TwoArguments[0] = controllerId;
		    m_TwoArguments[1] = new Integer(m_Parser.getLine());
		    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_MODE"), m_TwoArguments);                
		    m_ExecutorUtils.handleError(2, m_ErrorString, mex);
		    return;
		}
		
		if (setNVSRAM) {
		    offset = nvsramAttr.getOffset();
		    value[0] = nvsramAttr.getValue();
		    byte mask = nvsramAttr.getMask();
		    
			try {
				
				// With a mask of 0xFF the value is written as given and the current region is
				// never read; any other mask needs a read-modify-write so that bits outside the
				// mask keep their current values.
				if (mask != (byte)0xFF) {
					Trace.printf(15, "Applying mask of %x.", new Integer(mask));
					// The region read here must be the same one written below, so the merge uses
					// the byte that is about to be replaced.
					switch(nvsramAttr.getAttributeType()) {
					case 33:
						regions = m_Facade.getHostSpecificControllerNVSRAM(info, ((HostNVSRAMAttribute)nvsramAttr).getHostTypeIndex(), 242);
						break;
					case 34:
						regions = m_Facade.getControllerNVSRAM(info, 241);
						break;
					default:
						regions = m_Facade.getControllerNVSRAM(info, 238);
						break;
					}

					// Only the first returned region is used; an offset beyond its data throws
					// ArrayIndexOutOfBoundsException.
					byte[] currentData  = regions[0].getRegionData();
					value[0] &= (byte)mask;
					// Example: mask 0x0F, requested value 0x35, current byte 0xA2: 0x35 & 0x0F =
					// 0x05, 0xA2 & 0xF0 = 0xA0, result 0xA5.
					value[0]  = (byte) ((currentData[offset] & (byte)(~mask)) | value[0]);
				}

				// Host-specific writes carry the attribute's host type index; the default case
				// covers type 6.
				switch(nvsramAttr.getAttributeType()) {
				case 33:
				    Trace.printf(15, "Setting host specific (hostTypeIndex = %x) controller NVSRAM offset %x to %x.", new Integer(((HostNVSRAMAttribute)nvsramAttr).getHostTypeIndex()), new Integer(offset), new Integer(value[0]));
					m_Facade.setHostSpecificControllerNVSRAM(info, ((HostNVSRAMAttribute)nvsramAttr).getHostTypeIndex(), 242, offset, value);		            
					break;
				case 34:
				    Trace.printf(15, "Setting global controller NVSRAM offset %x to %x.", new Integer(offset), new Integer(value[0]));
					m_Facade.setControllerNVSRAM(info, 241, offset, value);		            
					break;
				default:
				    Trace.printf(15, "Setting controller NVSRAM offset %x to %x.", new Integer(offset), new Integer(value[0]));
					m_Facade.setControllerNVSRAM(info, 238, offset, value);
					break;
				}
			} catch (ManagementOperationFailedException mex) {
			    m_OneArgument[0] = new Integer(m_Parser.getLine());
			    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_NVSRAM"), m_OneArgument);                
			    m_ExecutorUtils.handleError(2, m_ErrorString, mex);
				return;
			}
		}
		
		if (resetBatteryAge) {
			// Runs after the NVSRAM step and reports its own failures; setController continues
			// after it whether or not a battery was reset.
			resetBatteryAgeCont(info);
		}

		if (setPlainTextSetting) {
			// Takes the name and channel of the first interface whose type value is 1; with no
			// such interface the name stays null and port 0 is passed to the facade.
			NetInterfaceTypeData[] nets = info.getNetInterfaces();
		    for (int i=0; i<nets.length; i++) {
		        if (nets[i].getInterfaceType().getValue() == 1) {
		            EthernetInterface iface = nets[i].getEthernet();
                    interfaceName = iface.getInterfaceName();
		            port = iface.getChannel();
		            break;
		        }
		    }
			try {
			    Trace.println(15, "Attempting to set controller rlogin capability.");
				m_Facade.setRloginCapability(info, interfaceName, port, enable);
			} catch (ManagementOperationFailedException mex) {
			    m_TwoArguments[0] = controllerId;
			    m_TwoArguments[1] = new Integer(m_Parser.getLine());
			    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_RLOGIN"), m_TwoArguments);                
			    m_ExecutorUtils.handleError(2, m_ErrorString, mex);
                return;
			}
		}
		if (setNetworkParams || bootpEnableSet) {
		    // Starts from the interface's current IP, subnet and gateway so that any field the
		    // script omits is written back unchanged; e.g. only a subnet given keeps the current
		    // IP and gateway.
		    NetInterfaceTypeData[] nets = info.getNetInterfaces();
		    for (int i=0; i<nets.length; i++) {
		        if (nets[i].getInterfaceType().getValue() == 1) {
		            EthernetInterface iface = nets[i].getEthernet();
		            ip = iface.getIp();
		            subnet = iface.getSubnetMask();
		            gateway = iface.getGatewayIp();
		            interfaceName = iface.getInterfaceName();
		            port = iface.getChannel();
		            break;
		        }
		    }
		    // A parse failure reports the controller id rather than the bad string; when BOOTP is
		    // also requested, any parsed IP other than BOOTP_ENABLE_IP is rejected as a conflict.
		    if (ipStr != null) {
		        try {
		            ip = SamUtilities.ipAddressToInt(ipStr);
		        } catch (NumberFormatException nfe) {
		            m_OneArgument[0] = controllerId;
		            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_IP_ADDRESS"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
		        }
		        // Make sure there's no conflict with BOOTP enable.
		        if (bootpEnableSet && ip != SamUtilities.ipAddressToInt(BOOTP_ENABLE_IP)) {
		            m_TwoArguments[0] = ipStr;
		            m_TwoArguments[0] = controllerId;
		            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_IP_CONFLICT"), m_TwoArguments);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;		            
		        }
		    }
		    // BOOTP enabling overrides the IP with BOOTP_ENABLE_IP, after the conflict check has
		    // already refused a different explicit address.
		    if (bootpEnableSet) {
		        try {
		            ip = SamUtilities.ipAddressToInt(BOOTP_ENABLE_IP);
		        } catch (NumberFormatException nfe) {
		            m_OneArgument[0] = controllerId;
		            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_IP_ADDRESS"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
		        }
		    }
		    // Subnet and gateway are parsed only after the IP checks, so a bad IP is reported
		    // before a bad subnet or gateway.
		    if (subnetStr != null) {
		        try {
		            subnet = SamUtilities.ipAddressToInt(subnetStr);
		        } catch (NumberFormatException nfe) {
		            m_OneArgument[0] = controllerId;
		            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_SUBNET_MASK"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
		        }
		    }
		    if (gatewayStr != null) {
		        try { 
                    gateway = SamUtilities.ipAddressToInt(gatewayStr);
		        } catch (NumberFormatException nfe) {
		            m_OneArgument[0] = controllerId;
		            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_GATEWAY"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
		        }
		    }
		    try {
		        Trace.println(15, "Attempting to set controller network parameters.");
		    	// IP, gateway and subnet are applied in one facade call, so either all three
		    	// values are sent or, on failure, the command stops here.
		    	m_Facade.setNetworkParameters(info, interfaceName, port, ip, gateway, subnet);
		    } catch (ManagementOperationFailedException mex) {
		        m_TwoArguments[0] = controllerId;
		        m_TwoArguments[1] = new Integer(m_Parser.getLine());
		        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_NETWORK_PARAMS"), m_TwoArguments);                
		        m_ExecutorUtils.handleError(2, m_ErrorString, mex);
		    	return;
		    }
		}
		if (setServiceMode)
		{
		    // Only the true and false strings act; any other service-mode value leaves the
		    // controller as it is.
		    if(serviceMode.equalsIgnoreCase(Resource.getString("SE_SERVICE_MODE_TRUE")))
		    {
		        Trace.println(15, "Attempting to place controller in service mode.");
	            try {
	                m_Facade.setControllerToServiceMode(info);
	            } catch (ManagementOperationFailedException mex) {
	                m_TwoArguments[0] = controllerId;
	                m_TwoArguments[1] = new Integer(m_Parser.getLine());
	                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SERVICEMODE"), m_TwoArguments);                
	                m_ExecutorUtils.handleError(2, m_ErrorString, mex);
	                return;
	            }
		    }
		    else if(serviceMode.equalsIgnoreCase(Resource.getString("SE_SERVICE_MODE_FALSE")))
		    {
		        Trace.println(15, "volumeDistribution() for the StorageArray called for controller serviceMode=false");
		        try {
		            boolean redistributeVolumes = true;
		            // Leaving service mode requests redistribution, then volumeDistribution moves
		            // volumes; if the facade call throws, no volumes are moved.
		            m_Facade.setControllerToOptimal(info, redistributeVolumes);
		        } catch (ManagementOperationFailedException mex) {
		            m_TwoArguments[0] = controllerId;
		            m_TwoArguments[1] = new Integer(m_Parser.getLine());
		            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_UNFAILING_CONTROLLER"), m_TwoArguments);                
		            m_ExecutorUtils.handleError(2, m_ErrorString, mex);
		            return;
		        }
		        volumeDistribution();
		    }
		}

		return;
	}

	/**
	 * Resets one controller after checking it exists and is online; errors go to handleError at
	 * level 6 (lookup and unexpected exceptions) or 2 (facade failures).
	 */
	void resetController(String controllerId) 
	throws ScriptException {
		
		ControllerInfo info = null;
	    
        Trace.println(15,"CommandExecutor received controller reset request for contrller: "+controllerId);
	    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

	    info = m_ExecutorUtils.getControllerInfo(controllerId);
	    
	    // A missing controller and a controller whose status value is not 1 both stop the reset
	    // before the facade is called.
	    if(info == null) 
	    {
	        m_ErrorString = Resource.getString("ERROR_CONTROLLER_ID_MESSAGE");
	        m_ExecutorUtils.handleError(6, m_ErrorString, null);
	        return;
	    }
	    
	    else if((info.getStatus()).getValue() != 1) 
	    {
	        m_ErrorString = Resource.getString("ERROR_RESET_CONTROLLER_NOT_ONLINE");
	        m_ExecutorUtils.handleError(6, m_ErrorString, null);
	        return;
	    }
	    
	    try{
	        m_Facade.resetController(info, null);
	    }catch(Exception e) {
            // Facade failures get the reset-failed message with the exception attached; any other
            // exception is traced with its stack and reported with its message text and no
            // exception.
            if(e instanceof ManagementOperationFailedException) 
            {
                ManagementOperationFailedException moe = (ManagementOperationFailedException)e;
                
	            m_OneArgument[0] = controllerId;
	            m_ErrorString = MessageFormat.format(Resource.getString("RESET_FAILED_MSG"), m_OneArgument);
	            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
	            return;
            }
	        
            m_TwoArguments[0] = controllerId;
            m_TwoArguments[1] = e.getMessage();
            m_ErrorString = MessageFormat.format(Resource.getString("RESET_UNKNOWN_EXCEPTION_MSG"), m_TwoArguments);
            Trace.printStackTrace(79,e);
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
	    }
	}

    /**
     * Resumes data transfer on a controller by un-quiescing it; the controller is found by a
     * case-insensitive slot-name match in the list captured at construction, without a refresh.
     */
    void enableCtlrDataTransfer(String controllerId) 
	throws ScriptException {
		
		Controller ctlr = null;
	    
        Trace.println(15,"CommandExecutor received enable controller data transfer for contrller: "+controllerId);
	    
	    for(int i=0; i < m_ControllerInfos.length; i++) 
	    {
	        if( (m_ControllerInfos[i]).getControllerSlotName().equalsIgnoreCase(controllerId) )
	        {
	            ctlr = m_ControllerInfos[i];
	            break;
	        }
	    }
	    
	    if(ctlr == null) 
	    {
	        m_ErrorString = Resource.getString("ERROR_CONTROLLER_ID_MESSAGE");
	        m_ExecutorUtils.handleError(6, m_ErrorString, null);
	        return;
	    }

	    try{
	        // Uses the controller's ControllerRef rather than its info object, the same reference
	        // diagnoseController quiesces and un-quiesces.
	        m_Facade.unQuiesceController(ctlr.getControllerRef());
	    }catch(Exception e) {
            if(e instanceof ManagementOperationFailedException) 
            {
                ManagementOperationFailedException moe = (ManagementOperationFailedException)e;
                
	            m_OneArgument[0] = controllerId;
	            m_ErrorString = MessageFormat.format(Resource.getString("ENABLE_CTLR_DATATRANSFER_FAILED_MSG"), m_OneArgument);
	            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
	            return;
            }
	        
            m_TwoArguments[0] = controllerId;
            m_TwoArguments[1] = e.getMessage();
            // Unexpected exceptions reuse the reset command's unknown-exception message.
            m_ErrorString = MessageFormat.format(Resource.getString("RESET_UNKNOWN_EXCEPTION_MSG"), m_TwoArguments);
            Trace.printStackTrace(79,e);
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
	    }
	}
	
	/**
	 * Returns true only when the file exists as a regular file and the checker reports
	 * compatibility 0 without an illegal downgrade; every false return has already reported the
	 * error through handleError at level 4.
	 */
	private boolean compatibilityCheckingPassed(String fileName, int firmwareType, boolean downgrade) throws ScriptException {
	    File theFile = new File(fileName);
	    if (!theFile.exists() || !theFile.isFile()) {
	        // Error.
            m_TwoArguments[0] = fileName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_ERROR_OPENING_FILE"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
	        return false;
	    }
	    
	    CompatibilityChecker checker = new CompatibilityChecker(m_Facade);
		// firmwareType selects the check; downloadControllerFirmware passes its own type for the
		// main file and 0 for a companion NVSRAM file.
		int compatibility = checker.checkCompatibility(theFile, firmwareType);
		
	    // The downgrade test runs only when compatibility is not 2, so a result of 2 is reported
	    // through the switch below rather than as a downgrade refusal.
	    if (compatibility != 2 && checker.isNotLegalFirmwareDowngrade(theFile, firmwareType, downgrade )) {
            m_TwoArguments[0] = fileName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_DOWNGRADE_REJECT"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return false;
	    }
        // Any non-zero code is a failure; the code selects the message pattern and the third
        // argument names the file kind (firmware for type 1, NVSRAM otherwise).
        if (compatibility != 0) {
	        m_ThreeArguments[0] = fileName;
            m_ThreeArguments[1] = new Integer(m_Parser.getLine());
            if(firmwareType == 1 ){
                m_ThreeArguments[2] = SamResource.getString("FIRMWARE");
            }else{
                m_ThreeArguments[2] = SamResource.getString("NVSRAM");
            }
            
	        String pattern;
            switch (compatibility) {
                case 1:
                    pattern = Resource.getString("SE_FW_UNKNOWN_INCOMP_MESSAGE");
                    break;
                case 2:
                    pattern = Resource.getString("SE_FW_SIGNATURE_ERROR");
                    break;
                case 3:
                    pattern = Resource.getString("SE_FW_BOARD_ERROR");
                    break;
                case 4:
                    pattern= Resource.getString("SE_FW_VERSION_ERROR");
                    break;
                case 5:
                    pattern = Resource.getString("SE_FW_MGMT_ERROR");
                    break;
                case 6:
                    pattern = Resource.getString("SE_DSTORELIMIT_COMPATIBLITY_UNAVAILABLE");
                    break;
                case 7:
                    pattern = Resource.getString("SE_FW_DACSTORE_INCOMPATIBLE_ERROR");
                    break;
                // A code outside 1..7 formats an empty pattern, so handleError receives an empty
                // message.
                default:
                    pattern = "";
                    break;
            }
            m_ErrorString = MessageFormat.format(pattern, m_ThreeArguments);
            Trace.println(15, "Incompatible file: " + fileName + ", compatibility: " + CompatibilityChecker.getCompatibilityStatusString(compatibility));
	        m_ExecutorUtils.handleError(4, m_ErrorString, null);
	        return false;
	    }
		
		return true;
	}
	
	/**
	 * Validates the options and files, then downloads either firmware (optionally with NVSRAM,
	 * staged or activated now) or NVSRAM alone, and throws a restart ScriptException when the
	 * facade reports a new management class.
	 */
	void downloadControllerFirmware(String firmwareFile, String NVSRAMFile,
	       int firmwareType, boolean dowgrade, boolean downloadNVSRAM, boolean stagedFirmware )  
	throws ScriptException {
	    
 	    File firmwareFileName = new File(firmwareFile);
 	    DownloadablePackageWrapper fileWrapper = null, nvsramfileWrapper = null;
 	    boolean newManagementClassAvailable = false;
 	    ManagementOperationFailedException mex = null;
        // Staged firmware is downloaded without being activated; the activateStagedFirmware
        // command activates it later.
        boolean activateNow = !stagedFirmware;
        
        Trace.printf(15, "Download firmware command called with file %s.", firmwareFile);
 	    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // A downgrade is refused unless the firmware is staged; this check runs before any file is
        // opened.
        if (dowgrade && activateNow) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_STAGED_WITH_DOWNGRADE"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        // For an NVSRAM-only download (firmwareType other than 1) firmwareFile is itself the
        // NVSRAM file and is checked with that type here.
        if (compatibilityCheckingPassed(firmwareFile, firmwareType, dowgrade) == false) {
            return;
        } 

        if(downloadNVSRAM){
            // With NVSRAM requested, a null or empty NVSRAM file name is an error, and a downgrade
            // may not carry NVSRAM.
            if (NVSRAMFile == null ||  NVSRAMFile.length() == 0 ){
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_NVSRAM_WITH_FW_NO_FILE"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            } else if( dowgrade){
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_NVSRAM_WITH_FW_DOWNGRADE"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        } else {
            // Without NVSRAM requested, only a null name passes; even an empty NVSRAM file name
            // counts as a mismatch and aborts.
            if(NVSRAMFile != null ) {
                m_TwoArguments[0] = NVSRAMFile;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_NVSRAM_PARA_NOT_MATCH"), m_TwoArguments);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }

        if(downloadNVSRAM){
            // The companion NVSRAM file gets its own compatibility check with type 0 after the
            // firmware file passed.
            if (compatibilityCheckingPassed(NVSRAMFile, 0, dowgrade) == false) {
                return;
            }        
        }

        Trace.println(15, "Compatibility passed, attempting download.");
	    try {
	        fileWrapper = new DownloadablePackageWrapper(firmwareFileName);
	        if (firmwareType == 1) {
	            
	            if(downloadNVSRAM) {
                    Trace.println(15, "Downloading firmware with NVSRAM.");
                    nvsramfileWrapper = new DownloadablePackageWrapper(new File(NVSRAMFile));
                    
	                // Firmware and NVSRAM go in one staged download call; its boolean result
	                // records whether a new management class is required.
	                newManagementClassAvailable = m_Facade.stagedControllerFirmwareDownload(fileWrapper.getDownloadableStream(),
	                        fileWrapper.getDownloadableStreamLength(), fileWrapper.getFirmwareVersionAsBytes(), 
	                        nvsramfileWrapper.getDownloadableStream(), nvsramfileWrapper.getDownloadableStreamLength(), 
	                        nvsramfileWrapper.getVersionAsString(), activateNow, null);
	            } else {
                    Trace.println(15, "Downloading firmware only.");
	                // Firmware alone passes a null NVSRAM stream, length 0 and an empty version
	                // string.
	                newManagementClassAvailable = m_Facade.stagedControllerFirmwareDownload(fileWrapper.getDownloadableStream(),
	                        fileWrapper.getDownloadableStreamLength(), fileWrapper.getFirmwareVersionAsBytes(),
	                        null, 0, "", activateNow, null);
	            }
	        } else {
                Trace.println(15, "Downloading NVSRAM.");
                // NVSRAM-only loading never sets newManagementClassAvailable, so it never triggers
                // the restart exception.
                m_Facade.loadControllerNVSRAM(fileWrapper.getDownloadableStream(),
                        fileWrapper.getDownloadableStreamLength(), fileWrapper.getVersionAsString(), null);
	        }
		} catch (Exception e) {
	        // Only a ManagementOperationFailedException is passed to handleError; for any other
	        // exception mex stays null and only the trace shows the cause.
	        if (e instanceof ManagementOperationFailedException) {
	        	mex = (ManagementOperationFailedException)e;
	            if (Trace.isTracing(79)) {
	                Trace.printf(79, "MOF exception during download, return code %d", new Integer(mex.getJALReturnCode().getValue()));
	            }
	        } else {
	            if (Trace.isTracing(79)) {
	                Trace.println(79, "Non-MOF exception during download - " + e);
	            }
	        }
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_ERROR_DOWNLOADING"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, mex);
		}
		// Runs after the try block, so it is reached only when the download returned true; a
		// thrown exception leaves the flag false.
		if (newManagementClassAvailable) {
            Trace.println(15, "New management class required, throwing restart script exception.");
			ScriptException se = new ScriptException(1);
			se.setLine(m_Parser.getLine());
			throw se;
		}
	}
	
	/**
	 * Activates previously staged firmware, refusing when the staged area is invalid, and throws a
	 * restart ScriptException when the facade reports a new management class.
	 */
	void activateStagedFirmware() 
	throws ScriptException {
	    
 	    boolean newManagementClassAvailable = false;
 	    ManagementOperationFailedException mex = null;
        
        Trace.println(15, "activate staged firmware command called.");
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
        // An invalid staged area is reported at level 6 and nothing is sent to the facade.
        if(!m_SArrayInfo.isStagedAreaValid()){
            // staged area is not valid at all.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_FW_NOT_STAGED_MESSAGE"), m_OneArgument);
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }

        Trace.println(15, "Activating staged firmware.");
	    
	    try {
            // Activation is keyed to the staged firmware's application version read from the
            // freshly refreshed array info.
            newManagementClassAvailable = m_Facade.activateStagedFirmware(
                    m_SArrayInfo.getStagedFirmware().getAppVersion(), null);
		} catch (Exception e) {
	        if (e instanceof ManagementOperationFailedException) {
	        	mex = (ManagementOperationFailedException)e;
	            if (Trace.isTracing(79)) {
	                Trace.println(79, "MOF exception during activating, return code " + mex.getJALReturnCode().getValue());
	            }
	        } else {
	            if (Trace.isTracing(79)) {
	                Trace.println(79, "Non-MOF exception during activating: " + e);
	            }
	        }
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ACTIVATE_ERROR_ACTIVATING"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, mex);
		}
		if (newManagementClassAvailable) {
            Trace.println(15, "New management class needed, throwing restart script exception.");
			ScriptException se = new ScriptException(1);
			se.setLine(m_Parser.getLine());
			throw se;
		}
	}

	/**
	 * Refreshes, resolves the controller, and delegates all output to showControllerOperation; an
	 * unknown id is reported at level 4.
	 */
	void showController(String controllerId, Vector attributes, boolean summary)
	throws ScriptException {
 	    ControllerInfo info            = null;

		Trace.printf(15, "Show controller command called for controller %s.", controllerId);
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
        info = m_ExecutorUtils.getControllerInfo(controllerId);
        
        if (info == null) {
	        m_TwoArguments[0] = controllerId;
	        m_TwoArguments[1] = new Integer(m_Parser.getLine());
	        m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CONT_SHOW_CONTROLLER"), m_TwoArguments)
	                            + Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");            
	        m_ExecutorUtils.handleError(4, m_ErrorString, null);
	        return;
        }
	    showControllerOperation(controllerId, info, attributes, summary);
	}
	
	/**
	 * Prints the requested information for one controller: a full profile or summary when no
	 * attributes are given, otherwise one block per attribute, stopping at the first invalid
	 * attribute or NVSRAM read failure.
	 */
	private void showControllerOperation(String controllerId, ControllerInfo info, Vector attributes, boolean summary)
	throws ScriptException {
 	    NVSRAMAttribute nvsramAttr     = null;
 	    NVSRAMRegion[] regions         = null;
 	    int offset                     = 0;
 	    
        if (attributes.isEmpty()) {
            // Profile.getHostInterfaces is called on the new profile before any profile text is
            // built.
            Profile profile = new Profile(m_Facade);
            profile.getHostInterfaces();
            // A controller whose status value is 3 produces no output at all in the no-attribute
            // case.
            if (info.getStatus().getValue() != 3) {
     	        String profileString;
	            if (summary) {
	                profileString = profile.getControllerSummary(info);
    	        } else {
    	    	    profileString = profile.getControllerProfileFor(info);
    	        }
    	        m_Out.println(profileString);
            }
            return;
        }
        
        for (Enumeration e=attributes.elements(); e.hasMoreElements();) {
		    // Reset for each attribute so a single-byte request and a region dump can be mixed in
		    // one command.
		    boolean setNVSRAM = false;
		    Attribute a = (Attribute)e.nextElement();
		    switch (a.getAttributeType()) {
		    case 6:
		    case 33:
		    case 34:
		        setNVSRAM = true;
		        nvsramAttr = (NVSRAMAttribute)a;
		        offset = nvsramAttr.getOffset();
		        break;
		    // The mode attribute always prints the active-mode text and skips the NVSRAM read
		    // through continue.
		    case 7:
	            m_TwoArguments[0] = controllerId;
	            m_TwoArguments[1] = Resource.getString("SE_CONT_MODE_ACTIVE");
	            m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_MODE"), m_TwoArguments));
	            continue;
		    // Types 95 and 96 leave setNVSRAM false, so their regions are dumped in full rather
		    // than read at one offset.
		    case 95:
		    case 96:
		        break;
		    default:
			    m_OneArgument[0] = new Integer(m_Parser.getLine());
			    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_CONT"), m_OneArgument);                
			    m_ExecutorUtils.handleError(4, m_ErrorString, null);
			    return;
		    }
			try {
				// 33 and 95 read the host-specific region for the attribute's host type index, 34
				// reads region 241, 6 reads 238 and 96 passes -1, which returns the list of
				// regions dumped below.
				switch(a.getAttributeType()) {
				case 6:
					regions = m_Facade.getControllerNVSRAM(info, 238);
					break;
				case 33:
				case 95:
					regions = m_Facade.getHostSpecificControllerNVSRAM(info, ((HostNVSRAMAttribute) a).getHostTypeIndex(), 242);
					break;
				case 34:
					regions = m_Facade.getControllerNVSRAM(info, 241);
					break;
				case 96:
					regions = m_Facade.getControllerNVSRAM(info, -1);
					break;
				}
				// A null or empty region list is turned into a failure with return code 4 so it
				// takes the same error path as a facade failure.
				if (regions == null || regions.length == 0) {
				    throw new ManagementOperationFailedException(new JALReturnCode(4));
				}
			} catch (ManagementOperationFailedException mex) {
			    m_OneArgument[0] = new Integer(m_Parser.getLine());
			    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_NVSRAM"), m_OneArgument);                
			    m_ExecutorUtils.handleError(2, m_ErrorString, mex);
				return;
			}
			if (setNVSRAM) {
				int value = 0;
			    // Masking with 255 turns the signed byte into 0..255 before hex formatting; e.g.
			    // byte -1 becomes 255 and prints as ff rather than ffffffff.
			    value = regions[0].getRegionData()[offset];
			    value = value & 255;
			    if (a.getAttributeType() == 33)
			    {
                    m_FourArguments[0] = controllerId;
                    m_FourArguments[1] = Integer.toHexString(offset);
                    m_FourArguments[2] = Integer.toHexString(value);
                    m_FourArguments[3] = Integer.toString(((HostNVSRAMAttribute)nvsramAttr).getHostTypeIndex());
                    m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_HOSTSPECIFIC_NVSRAM"), m_FourArguments));

			    }
			    else
		        {
                    m_ThreeArguments[0] = controllerId;
                    m_ThreeArguments[1] = Integer.toHexString(offset);
                    m_ThreeArguments[2] = Integer.toHexString(value);
                    m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_NVSRAM"), m_ThreeArguments));
			    }
			} 
			else 
			{
                m_OneArgument[0] = controllerId;
                m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_NVSRAM_HEADER"), m_OneArgument));
 			    // For 95 every returned region is labelled with the attribute's host type index
 			    // and its translated host type name, which is taken from the array's host port
 			    // type labels by that index.
 			    if( a.getAttributeType() == 95) {
 			        // display all hosts with same hostTypeIndex 
                    UserAssignedLabel[] hostTypeNames = m_SArrayInfo.getHostPortType();
	                for( int i=0; i < regions.length; i++){
                        byte[] data   = regions[i].getRegionData();
                        m_TwoArguments[0] = Integer.toString(((HostNVSRAMAttribute)a).getHostTypeIndex());
                        m_TwoArguments[1] = HostTypeLabelTranslator.getTranslatedLabel(hostTypeNames[((HostNVSRAMAttribute)a).getHostTypeIndex()].getValue()); 
                        m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_HOST_NVSRAM"), m_TwoArguments));
                        m_Out.println(Convert.toHexDumpFormat(data));
                }
    		    } else {
    		        // display all regions 
    		        for( int i=0; i < regions.length; i++){
    		            // Otherwise each region is printed under its own region id, followed by a
    		            // hex dump of its data.
    		            m_OneArgument[0] = new Integer(regions[i].getRegionId().getValue());
    		            m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_NVSRAM_REGION_HEADER"), m_OneArgument));
    		            
    		            byte[]  data = regions[i].getRegionData();
    		            m_Out.println(Convert.toHexDumpFormat(data));
    		        }
    		    }
			}
		}
	}
	
	
	/**
	 * Shows every controller in the refreshed array, labelling each from its physical slot before
	 * passing it to showControllerOperation.
	 */
	void showAllControllers(Vector attributes, boolean summary)
	throws ScriptException {
	    
	    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
	    ControllerInfo[] infos = m_SArrayInfo.getControllerInfos();
	    
	    String controllerId = null;
	    for (int i=0; i<infos.length; i++) {
	        // Slot 1 is labelled controller A and every other slot controller B.
	        if (infos[i].getPhysicalLocation().getSlot() == 1) {
	            controllerId = Resource.getString("SE_CONTROLLER_A");
	        } else {
	            controllerId = Resource.getString("SE_CONTROLLER_B");
	        }
	        showControllerOperation(controllerId, infos[i], attributes, summary);
	    }
	}

	
	/**
	 * Starts identification on a drive channel; the channel number and script line go into the
	 * error message on failure.
	 */
	void startDriveChannelLocate(int channel) throws ScriptException {
	    try {
	        m_Facade.startChannelIdentification(channel);
	    } catch (ManagementOperationFailedException mex) {
	        m_TwoArguments[0] = (new Integer(channel));
	        m_TwoArguments[1] = new Integer(m_Parser.getLine());
	        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_LOCATE_DRIVE_CHANNEL"), m_TwoArguments);                
	        m_ExecutorUtils.handleError(2, m_ErrorString, mex);
			return;
	    }
	}
	
	/**
	 * Sets a host port's parameters; the port string is a controller letter followed by a channel
	 * number, and the controller is resolved without a refresh.
	 */
	void sethostChannel(String port, int enable) throws ScriptException {
		String slot = null;
		ControllerInfo info = null;
		byte[] portName = null;
		// Only a leading A (either case) selects controller A; any other first character selects
		// B.
		if (port.substring(0, 1).equalsIgnoreCase("A")) {
			slot = "A";
		} else {
			slot = "B";
		}
		info = m_ExecutorUtils.getControllerInfo(slot);
        if (info == null) {
            m_TwoArguments[0] = slot;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CONT_SET_HOST_CHANNEL"), m_TwoArguments)
                                + Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");            
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
		
		// Example: "A2" gives slot A and channel 2; a non-numeric remainder makes Integer.parseInt
		// throw NumberFormatException out of this method.
		int channel = Integer.parseInt(port.substring(1));
		IOInterfaceTypeData[] host = info.getHostInterfaces();
		// The first fibre interface on that channel supplies the port name; when none matches,
		// portName stays null and is passed to the facade as is.
		for (int j=0; j<host.length; j++) {
			FibreInterface fi = host[j].getFibre();
			if (fi.getChannel() == channel) {
				portName = fi.getPortName();
				break;
			}
		}
		
		try{
			m_Facade.setHostInterfaceParams(info,portName, enable);
		} catch (ManagementOperationFailedException mex) {
            m_TwoArguments[0] = port;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_HOST_CHANNEL"), m_TwoArguments);                
            m_ExecutorUtils.handleError(2, m_ErrorString, mex);
            return;
		}
		return;
	}
	
	/**
	 * Resets the age of one battery; reads battery infos from m_SArrayInfo as last refreshed by
	 * the caller.
	 */
	private void resetBatteryAgeCont(ControllerInfo contInfo) throws ScriptException {
		BatteryParamsUpdateDescriptor descriptor    = null;
		Trace.println(15, "Attempting to reset the battery's age in resetBatteryAgeCont().");
		BatteryInfo[] info = m_SArrayInfo.getBatteryInfos();
		// Reset the first battery that belongs to this controller, or the first battery of type 1.
		for (int i = 0 ; i < info.length ; i++) {
			// The condition groups as (type 2 and parent is this controller) or (type 1), so any
			// type-1 battery matches regardless of its parent.
			if ((info[i].getBatteryTypeData().getBatteryType().getValue() == 2) && 
					contInfo.getReference().equals(new ManagementObjectReference(info[i].getBatteryTypeData().getParentController().getRefToken())) ||
					(info[i].getBatteryTypeData().getBatteryType().getValue() == 1)) {
				descriptor = new BatteryParamsUpdateDescriptor();
				descriptor.setComponent(info[i].getBatteryRef());
				descriptor.setResetBatteryAge(true);
				try {
					m_Facade.setBatteryParams(descriptor);		
				} catch (ManagementOperationFailedException mex) {
				    m_OneArgument[0] = new Integer(m_Parser.getLine());
				    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_CONT_BATTERY"), m_OneArgument);                
				    m_ExecutorUtils.handleError(2, m_ErrorString, mex);
					return;
				}
				// Only the first matching battery is reset; without a match nothing is sent and no
				// error is reported.
				return;
			}
		}
	}
	
	/**
	 * Runs a runtime diagnostic test on one controller, optionally with a hex pattern read from a
	 * file, and prints the results.
	 */
	void diagnoseController(String controllerId, int channel, int testId, String fileName)
	throws ScriptException {
		// Without a pattern file the diagnostics get this zero-filled 64-byte array with
		// useCustomPattern false.
		byte[] pattern = new byte[64];
		boolean useCustomPattern = false;
		
		// Must run before printResults, which reads every label from this bundle.
		m_MainResource  = SamResource.getResourceBundle("main/MainStrings");
		
		Controller cont = m_ExecutorUtils.getControllerInfo(controllerId);

		if (cont == null)
		{
	        m_TwoArguments[0] = controllerId;
	        m_TwoArguments[1] = new Integer(m_Parser.getLine());
	        m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CONT_DIAGNOSE_CONTROLLER"), m_TwoArguments)
	                            + Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");            
	        m_ExecutorUtils.handleError(4, m_ErrorString, null);
	        return;
		
		}
		ControllerRef ref = cont.getControllerRef();
		
		if (fileName != null) {
			// getPattern reports its own errors and returns null in every error path.
			pattern = getPattern(fileName);
			useCustomPattern = true;
		}
		
		if (channel == -1) {
			channel = -1;
		}
		
		try {
			
        	// The controller is quiesced first; if quiescing throws, the diagnostics and
        	// un-quiescing are both skipped.
        	m_Facade.quiesceController(ref);
        	try {
        		RuntimeDiagResults results = m_Facade.runRunTimeDiagnostics(ref, new RuntimeDiagTestID(testId), channel, useCustomPattern, pattern);
        		printResults(results);
        	} finally {
        		// Runs in finally so the controller is un-quiesced even when the diagnostics or
        		// printing throw.
        		m_Facade.unQuiesceController(ref);
        	}
		} catch (ManagementOperationFailedException mex) {
		    m_OneArgument[0] = new Integer(m_Parser.getLine());
		    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DIAGNOSE_CONTROLLER"), m_OneArgument);
		    m_ExecutorUtils.handleError(2, m_ErrorString, mex);
			return;
		}
	}
	
	/**
	 * Prints the overall status line, then, for a known status code, the details of each test in
	 * read, write, loopback order.
	 */
	private void printResults(RuntimeDiagResults results) {
		String msg = null;
		int resultCode = results.getStatusCode().getValue();
		
		Object[] arg = new Object[1];
		// read, write, loopback
		final int[] SORTED_TEST_IDS = {1, 3, 2};
		
		// Unknown codes print a generic message carrying the numeric code and get no per-test
		// details.
		switch (resultCode) {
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
			case 113:
				Trace.println(15,"Timeout during diagnostics.");
				m_Out.println(m_MainResource.getString("RUNTIME_TIMEOUT_ERROR"));
				break;
			case 110:
				Trace.println(15,"Source Link Down during diagnostics.");
				m_Out.println(m_MainResource.getString("RUNTIME_SOURCE_LINK_DOWN_ERROR"));
				break;
			default:
				Trace.println(79,"Unknown status code from Diagnostics: " + resultCode);
				arg[0] = Integer.toString(resultCode);
				m_Out.println(MessageFormat.format(m_MainResource.getString("RUNTIME_DIAG_STATUS_UNKNOWN"), arg));                                
				break;
		}
		
		RuntimeDiagTestResults[] unVerifiedResults = results.getTestResults();
		// The results array is cut at the first entry with status -1; e.g. statuses [0, 1, -1, 0]
		// keep only the first two entries.
		int notFoundResultsCount  = unVerifiedResults.length;
		
		for (int i = 0; i < unVerifiedResults.length; i++) {
	    	if (unVerifiedResults[i].getTestStatus().getValue() == -1) {
	    		notFoundResultsCount = i;
	    		break;
	    	}
		}
		
		RuntimeDiagTestResults[] resultsVector  = new RuntimeDiagTestResults[notFoundResultsCount];
		
		int resultsI = 0;
		// Copies the kept entries in the order of SORTED_TEST_IDS; e.g. kept IDs [2, 1, 3] come
		// out as 1, 3, 2.
		for (int i = 0; i < SORTED_TEST_IDS.length; i++) {
			for (int j = 0; j < notFoundResultsCount; j++) {
				if (unVerifiedResults[j].getTestID().getValue() == SORTED_TEST_IDS[i]) {
					if( unVerifiedResults[j].getTestStatus().getValue() != -1) {
						resultsVector[resultsI++] = unVerifiedResults[j];
					}
				}
			}
		}
		
		RuntimeDiagTestResults[] testResults =  resultsVector;
			
	    // Per-test details appear only for the six status codes named in the first switch.
	    if (resultCode == 1 || resultCode == 109 || 
	    		resultCode == 111 || resultCode == 112 ||
				resultCode == 110 || resultCode == 113)
		{
			for (int i = 0; i < testResults.length; i++ ) {
			   	if (testResults[i].getTestStatus().getValue() != -1) {
				   	switch (testResults[i].getTestID().getValue()) {
					   	case 1:
					   		msg = m_MainResource.getString("RUNTIME_TEST_READ");
					   		break;
					   	case 3:
					   		msg = m_MainResource.getString("RUNTIME_TEST_WRITE");
					   		break;
					   	case 2:
					   		msg = m_MainResource.getString("RUNTIME_TEST_LOOPBACK");
					   		break;
				   		default:
				   			Trace.println(79,"Unknown Runtime Diagnostics Test ID in RunTimeDiagJDialog.runDiagnostics().");
				   			break;
				   	}
				   	arg[0] = msg;
				   	m_Out.println(MessageFormat.format(m_MainResource.getString("RUNTIME_TEST_ID_TEXT"), arg));                                
				
				   	arg[0] = new Integer (testResults[i].getChannel());
				   	// Test ID 2 prints its number with the channel label; the other tests use the
				   	// port label.
				   	if (testResults[i].getTestID().getValue() == 2) {
				   		m_Out.println(MessageFormat.format(m_MainResource.getString("RUNTIME_TEST_CHANNEL_TEXT"), arg));                                
				   	} else {
				   		m_Out.println(MessageFormat.format(m_MainResource.getString("RUNTIME_TEST_PORT_TEXT"), arg));                                
				   	}
				
				   	switch (testResults[i].getTestLevel().getValue()) {
					   	case 0:
					   		msg = m_MainResource.getString("RUNTIME_TEST_INTERNAL");
					   		break;
					   	case 1:
					   		msg = m_MainResource.getString("RUNTIME_TEST_EXTERNAL");
					   		break;
					  	default:
					    	Trace.println(79,"Unknown Runtime Diagnostics Test Level in RunTimeDiagJDialog.runDiagnostics().");
					   		break;
				   	}
				   	arg[0] = msg;
				   	m_Out.println(MessageFormat.format(m_MainResource.getString("RUNTIME_TEST_LEVEL_TEXT"), arg));                                
				
				   	switch (testResults[i].getTestStatus().getValue()) {
					   	case 0:
					   		msg = m_MainResource.getString("RUNTIME_TEST_STATUS_SUCCESS");
					   		break;
					   	case 1:
					   		msg = m_MainResource.getString("RUNTIME_TEST_STATUS_FAILURE");
					   		break;
					   	default:
					   		Trace.println(79,"Unknown Runtime Diagnostics Test Status in RunTimeDiagJDialog.runDiagnostics().");
					   		break;
				   	}
				   	arg[0] = msg;
				   	m_Out.println(MessageFormat.format(m_MainResource.getString("RUNTIME_TEST_STATUS_TEXT"), arg));                                
			   	}
		   	} // end for
	   	} // end if
	}
	
	/**
	 * Reads a diagnostics pattern of two-digit hex values separated by single spaces and returns
	 * 64 bytes built by repeating it; every error is reported at level 6 and returns null.
	 */
	private byte[] getPattern(String fileName)
	throws ScriptException {
		BufferedReader br              = null;
		StringBuffer sb                = new StringBuffer();
		String line 					= new String();
		char spaceCharacter            = (char)32;
		boolean lengthCheck		       = false;
		String textPatternString       = null;

		File file = new File(fileName);		
		if (file.exists() && file.isFile() && file.canRead())
		{
		    try
		    {
		        br = new BufferedReader(new FileReader(fileName)); 
		        // Each trimmed line is followed by one space, so line ends act as the delimiter
		        // between values; e.g. lines "AA BB" and "CC" become "AA BB CC ".
		        while((line = br.readLine()) != null)
		        {
					sb.append(line.trim());
					sb.append(spaceCharacter);
		        }
		    }
		    catch(IOException ioe)
		    {
                Trace.println(79, "Exception reading pattern file.");
                Trace.printStackTrace(79, ioe);
                if (br != null)
                {
                    try { br.close(); }
                    catch(IOException ex) {
                        Trace.printStackTrace(79, ex);  
                    }
                }
                // A read failure closes the reader and returns null without calling handleError.
                return null;
		    }    
		    try
			{
	            br.close();
	        }
		    catch(IOException ioe) {
                Trace.printStackTrace(79, ioe);
		    }

	        // The final trim removes the trailing space, so a pattern of k values is exactly 3k -
	        // 1 characters.
	        textPatternString = sb.toString().trim();
			try
			{ 
				byte [] binPattern;
				if(textPatternString.length() == 0)
				{
				    throw new NumberFormatException();						
				}
			    Trace.println(15,"custom pattern:" + textPatternString);		
			    
			    // Remove the delimiter spaces between hex values.
			    char[] patternChars = textPatternString.toCharArray();
			    // n - n/3 is exactly the count of positions whose index mod 3 is not 2; for "AA BB
			    // CC", n = 8 and 8 - 2 = 6 characters are kept.
			    char[] convertedPatternChars = new char[patternChars.length - patternChars.length/3];
			    int convertedCharsLength = 0;
			    for(int i=0;i<patternChars.length;i++)
			    {
			        // Every third position (index mod 3 equal to 2) must be a space; anything else
			        // there is rejected as illegal hex.
			        if( i%3 != 2)
			        {
			            convertedPatternChars[convertedCharsLength++] = patternChars[i];
			        }
			        else
			        {
			    		if (patternChars[i] != spaceCharacter) 
			    		{
						    Trace.println(15, "the " + i + "th char is " + patternChars[i]);
			    		    throw new NumberFormatException();
			    		}			        
			        }
			    }
			    // An odd length means the last value had a single digit, e.g. "AA B" keeps "AAB"
			    // and is rejected.
			    String checkPattern = new String(convertedPatternChars);
				Trace.println(15, checkPattern + "length=" + checkPattern.length());
				
			    //In order that if a hex value is not valid there is a way to throw an exception.
				if ((checkPattern.length() & 1) != 0) {
				    Trace.println(15, "odd # of chars, last entry has only one char?");
					throw new NumberFormatException();
				}

				// More than 128 hex digits exceed the 64-byte pattern; lengthCheck switches the
				// error to the too-long message.
				if (checkPattern.length() > 128) {
				    lengthCheck = true;
					Trace.println(15, "custom pattern is too long.");
					throw new NumberFormatException();
				}
				
				StringBuffer fillPatternSb = new StringBuffer(checkPattern);
				
				// The buffer already holds one copy, so repeatTimes more copies always exceed 128
				// characters; e.g. "AABBCC" (6) gets 21 more, giving 132, cut to 128.
				int repeatTimes = 128/checkPattern.length();
				Trace.println(15, "repeat times=" + repeatTimes );  
				for (int i = 0; i < repeatTimes; i++) {
					fillPatternSb.append(checkPattern);
				}	
				String patternString = fillPatternSb.toString().substring(0, 128);
				Trace.println(15, "before convert:" + patternString );
				// 128 hex digits, two per byte, fill the 64-byte pattern.
				binPattern = Convert.toBin(patternString, 64);
				return binPattern;
			} 
			catch(NumberFormatException nfe) {
			    Trace.printStackTrace(79, nfe);
			    m_TwoArguments[0] = fileName;
	            m_TwoArguments[1] = new Integer(m_Parser.getLine());
	            if ( lengthCheck == false) {
	                m_ErrorString = MessageFormat.format(Resource.getString("SE_DIAGNOSE_ERROR_ILLEGAL_HEX"), m_TwoArguments);
	            } else {
	                m_ErrorString = MessageFormat.format(Resource.getString("SE_DIAGNOSE_ERROR_LONG_HEX"), m_TwoArguments);
	            }
	            m_ExecutorUtils.handleError(6, m_ErrorString, null);
				return null;
			}
		}
		else
		{
		    m_TwoArguments[0] = fileName;
		    m_TwoArguments[1] = new Integer(m_Parser.getLine());
		    m_ErrorString = MessageFormat.format(Resource.getString("SE_DIAGNOSE_ERROR_OPEN_FILE"), m_TwoArguments);
	        m_ExecutorUtils.handleError(6, m_ErrorString, null);
			return null;
		}

	}
	
	/**
	 * Refreshes the array and moves every volume whose current owning controller differs from its
	 * preferred controller back to the preferred one, stopping at the first failed move.
	 */
	void volumeDistribution()
    throws ScriptException
    {
        Trace.println(15, "ControllerExecutor.volumeDistribution() for the StorageArray");

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
        VolumeInfo[] volumes = m_SArrayInfo.getVolumeInfos();
        for (int i=0; i<volumes.length; i++)
        {
            ControllerInfo currentController   = volumes[i].getCurrentManagerInfo();
            ControllerInfo preferredController = volumes[i].getPreferredManagerInfo();
            
            // Volumes already on their preferred controller are skipped, so running this again
            // after success sends no further requests.
            if (!currentController.equals(preferredController))
            {
                try
                {
                    Trace.printf(15, "Volume %s moving to its preferred controller in slot %s", volumes[i].getUserAssignedLabel(), preferredController.getControllerSlotName());
                    m_Facade.assignVolumeOwnership(volumes[i], preferredController);
                }
                catch(ManagementOperationFailedException mex)
                {
        		    m_OneArgument[0] = new Integer(m_Parser.getLine());
        		    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESETTING_VOLUME_DISTRIBUTION_SERVICE_MODE"), m_OneArgument);                
        		    m_ExecutorUtils.handleError(2, m_ErrorString, mex);
                    return;
                }
            }
        }
    }
	
    /**
     * Saves a controller's NVSRAM to a file by delegating to GatherSupportData; an unknown
     * controller reuses the set-controller error message.
     */
    void saveControllerNVSRAM(String controllerId, String fileName)
    throws ScriptException {

         ControllerInfo info = null;
         File file = new File(fileName);

         Trace.printf( 15, "Save controller NVSRAM command called for controller %s.", controllerId);
         m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
         m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
 
         info = m_ExecutorUtils.getControllerInfo(controllerId);

         if (info == null) {    
             m_TwoArguments[0] = controllerId;
             m_TwoArguments[1] = new Integer(m_Parser.getLine());
             m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_CONT_SET_CONT"), m_TwoArguments)
                                 + Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");            
             m_ExecutorUtils.handleError(4, m_ErrorString, null);
             return;
         }

         // Only the facade is supplied; the other two constructor arguments are null.
         GatherSupportData dataGather = new GatherSupportData(null, m_Facade, null);

         dataGather.gatherNVSRAMdata(file, info );

     }
    
    
}
