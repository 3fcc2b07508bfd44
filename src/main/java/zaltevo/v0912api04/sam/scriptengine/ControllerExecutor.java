/*
 * Runs the controller-level script commands against one storage array through its facade. These
 * include changing availability, mode, NVSRAM, battery age, rlogin and network settings, resetting
 * and unquiescing controllers, downloading and activating firmware, showing controller data,
 * locating channels, running diagnostics and saving NVSRAM. Most commands refresh the facade data
 * through ExecutorUtils, look the controller up by name, and then call the facade. On failure a
 * command formats a resource message, usually carrying the script line from the parser, hands it
 * to ExecutorUtils.handleError, and returns. The format-argument arrays and error string are
 * shared fields that every method overwrites. diagnoseController must load the main string bundle
 * before printResults uses it.
 */
package zaltevo.v0912api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.BatteryInfo;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.JALReturnCode;
import zaltevo.v0912api04.sam.jal.ManagementObjectReference;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.profile.Profile;
import zaltevo.v0912api04.sam.toolsbroker.gathersupportdata.GatherSupportData;
import zaltevo.v0912api04.sam.util.CompatibilityChecker;
import zaltevo.v0912api04.sam.util.DownloadablePackageWrapper;
import zaltevo.v0912api04.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v0912api04.symbol.Controller;
import zaltevo.v0912api04.symbol.ControllerRef;
import zaltevo.v0912api04.symbol.EthernetInterface;
import zaltevo.v0912api04.symbol.FibreInterface;
import zaltevo.v0912api04.symbol.IOInterfaceTypeData;
import zaltevo.v0912api04.symbol.NVSRAMRegion;
import zaltevo.v0912api04.symbol.NetInterfaceTypeData;
import zaltevo.v0912api04.symbol.RuntimeDiagResults;
import zaltevo.v0912api04.symbol.RuntimeDiagTestID;
import zaltevo.v0912api04.symbol.RuntimeDiagTestResults;
import zaltevo.v0912api04.symbol.UserAssignedLabel;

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

/*
   Executor for the controller commands of the Java Command Line
   Interface (JCLI).
*/

public class ControllerExecutor{

    // The StorageArray for which this class is executing commands.
    StorageArrayFacade m_Facade = null;
    /**
     * Array snapshot. It is reassigned from ExecutorUtils.getSArrayInfo() after each refresh, so
     * battery, volume, host-port-type and staged-firmware reads see refreshed data rather than the
     * constructor's copy.
     */
    StorageArrayInfo m_SArrayInfo = null;
    
    // Common executor utility methods.
    private ExecutorUtils m_ExecutorUtils = null;
    // The console writer to which error or status output
    // should be sent.
    private PrintWriter m_Out = null;
    // Convenience variable to avoid calling into
    // the object model too much in the executor methods.
    private ControllerInfo[] m_ControllerInfos = null;
    // Any error strings created during the execution of commands.
    private String m_ErrorString = null;
    // The script parser used to pass in the script
    // and the controlling parser.
    private ScriptParser m_Parser = null;

    // Storage for format parameters.
    private Object [] m_OneArgument = new Object[1];
    /**
     * Reusable MessageFormat argument arrays, one per placeholder count. Each use in this class
     * fills every slot before formatting, so values left over from an earlier message do not
     * appear in a new one.
     */
    private Object [] m_TwoArguments = new Object[2];
    private Object [] m_ThreeArguments = new Object[3];
    private Object [] m_FourArguments = new Object[4];
    
    /**
     * Static main-string bundle read only by printResults. It is assigned in diagnoseController,
     * so printResults depends on that method having run first.
     */
    private static ResourceBundle m_MainResource = null;
    
    /**
     * Address text that requests BOOTP. setController converts it with ipAddressToInt and sends
     * the result as the IP when the enable-BOOTP attribute is present.
     */
    private static final String BOOTP_ENABLE_IP = "0.0.0.0";

    
// =======================================================================

    ControllerExecutor(StorageArrayFacade p_Facade, ScriptParser p_Parser, Writer p_Out,
                         ExecutorUtils p_ExecutorUtils)
    {
        m_Facade = p_Facade;
        // Autoflush is on, so every println reaches the console writer at once instead of waiting
        // in a buffer.
        m_Out = new PrintWriter(p_Out, true);
        m_Parser = p_Parser;
        m_ExecutorUtils = p_ExecutorUtils;

        // The controller list is captured once here. enableCtlrDataTransfer is the only reader of
        // m_ControllerInfos, so it sees the controllers as they were at construction, while other
        // commands look controllers up after a refresh.
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        m_ControllerInfos = m_SArrayInfo.getControllerInfos();
    }



// =======================================================================
    void setWriter(Writer p_Out)
    {
        // All later output from every command goes to the new writer, again with autoflush.
        m_Out = null;
        m_Out = new PrintWriter(p_Out, true);
    }


// =======================================================================
    void setController(String p_ControllerName, Vector p_Attributes)
        throws ScriptException
    {
        // Records whether the controller was in service mode (status 5) before being set online.
        // That decides whether the online call resets the controller and redistributes volumes.
        boolean fromServiceMode = false;
        ControllerInfo controllerInfo = null;
        NVSRAMAttribute nvsramAttribute = null;
        HostNVSRAMAttribute hostNVSRAMAttribute = null;
        
        boolean batteryAgeReset = false;
        // The facade NVSRAM setters take a byte array, so this one-element array carries the
        // single byte for the attribute's offset.
        byte [] nvsramValue = new byte[1];

        boolean setStatus = false, setNVSRAM = false, setMode = false;
        String status = null, mode = null, serviceMode = null;
        boolean rloginEn = false;
        boolean rloginSet = false;

        boolean netsetIP = false, netsetSubnet = false, netsetGateway = false;
        boolean ipReset = false;
        String ipString = null, subnetString = null, gatewayString = null;

        boolean setServiceMode = false;

        // These start at zero and are overwritten from the first Ethernet interface before any
        // value given in the script is applied.
        int ip = 0, subnet = 0, gateway = 0;
        String ifName = null;
        int interfaceIndex = 0;

        Trace.printf(15, "Set controller command called for controller %s.",
                     p_ControllerName);

        // Get the objects necessary to set the battery age.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        // The snapshot is reloaded after the refresh so that resetBatteryAgeCont, which reads
        // m_SArrayInfo, sees current battery data.
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        // Get the controller to which the settings need to be applied.
        controllerInfo = m_ExecutorUtils.getControllerInfo(p_ControllerName);

        // If no controller info is in the facade return the error.
        // This could happen for a bad controller name.
        if (null == controllerInfo) {
            // Unknown controller name: the message names the controller and the script line, and
            // the invalid-controller cause text is appended. Nothing on the array is changed.
            m_TwoArguments[0] = p_ControllerName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_INVALID_CONT_SET_CONT"), m_TwoArguments);
            m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
            // Throw this as a non fatal script exception.
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            // Returning here keeps the rest of the method from running with a null controllerInfo
            // whenever handleError returns normally.
            return;
        }

        // Loop through the possible controller attributes looking
        // for ones which we can set.
        Enumeration eParams = p_Attributes.elements();
        // Attributes are only recorded in this loop, and no device change happens until all are
        // read. An unsupported attribute anywhere in the list therefore rejects the whole command
        // before anything is applied. If an attribute kind repeats, the last occurrence wins.
        while (eParams.hasMoreElements()) {
            Attribute attrib = (Attribute) eParams.nextElement();
            switch (attrib.getAttributeType()) {
            case 0: // availability
                setStatus = true;
                status = ((StringAttributeValuePair)attrib).getValue();
                break;
            case 112: // service mode
                setServiceMode = true;
                serviceMode = ((StringAttributeValuePair)attrib).getValue();
                break;

            // All three NVSRAM kinds share one attribute object. Only type 33 also keeps the
            // host-specific view, whose host type index selects the page. When several NVSRAM
            // attributes are given, only the last one is applied.
            case 6:  // controller NVSRAM
            case 33: // host specific controller NVSRAM
            case 34: // global controller NVSRAM
                setNVSRAM = true;
                nvsramAttribute = (NVSRAMAttribute) attrib;
                if (nvsramAttribute.getAttributeType() == 33) {
                    hostNVSRAMAttribute = (HostNVSRAMAttribute)attrib;
                }
                break;
            case 1: // battery age reset
                // There is no separate "set" flag here: the boolean value itself decides whether
                // resetBatteryAgeCont runs, so a false value means no reset.
                batteryAgeReset = ((BooleanAttributeValuePair)attrib).getValue();
                break;
            case 7: // controller mode
                setMode = true;
                mode = ((StringAttributeValuePair)attrib).getValue();
                break;

            case 61: // rlogin enabled
                rloginSet = true;
                rloginEn = ((BooleanAttributeValuePair)attrib).getValue();
                break;
            case 62: // IP address
                netsetIP = true;
                ipString = ((StringAttributeValuePair)attrib).getValue();
                break;
            case 63: // subnet mask
                netsetSubnet = true;
                subnetString = ((StringAttributeValuePair)attrib).getValue();
                break;
            case 64: // gateway
                netsetGateway = true;
                gatewayString = ((StringAttributeValuePair)attrib).getValue();
                break;
            case 80: // enable BOOTP
                ipReset = true;
                break;
            default:
                // We received some other parameter so
                // throw an error.
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_INVALID_PARAMETER_SET_CONTROLLER"), m_OneArgument);
                // Throw this as a non fatal script exception.
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }

        // If availability was included, then change availability to be 'failed',
        // 'service mode' or 'online.'
        if (setStatus) {
            // Availability text is compared case-insensitively with resource strings: offline maps
            // to failed, the service-mode text to service mode, and any other text falls through
            // to online. Changes are applied in a fixed order: availability, mode, NVSRAM,
            // battery, rlogin, network, then service mode. A failure in any step returns before
            // the later steps run.
            if (status.equalsIgnoreCase(Resource.getString("SE_AVAILABILITY_OFFLINE"))) {
                Trace.println(15, "Attempting to place controller offline.");
                try {
                    m_Facade.setControllerToFailed(controllerInfo);
                } catch(ManagementOperationFailedException e_NotFailed) {
                    m_TwoArguments[0] = p_ControllerName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_FAILING_CONTROLLER"),
                        m_TwoArguments);
                    // The facade exception goes to handleError together with the message naming
                    // the controller and line.
                    m_ExecutorUtils.handleError(2, m_ErrorString, e_NotFailed);
                    return;
                }
            } else
            if (status.equalsIgnoreCase(Resource.getString("SE_AVAILABILITY_SERVICE_MODE"))) {
                Trace.println(15, "Attempting to place controller in service mode.");
                try {
                    // Service mode requested through the availability attribute. The separate
                    // service-mode attribute is handled at the end of the method and can also
                    // request it.
                    m_Facade.setControllerToServiceMode(controllerInfo);
                }
                catch (ManagementOperationFailedException e_ServiceMode) {
                    m_TwoArguments[0] = p_ControllerName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_SETTING_SERVICEMODE"),
                        m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e_ServiceMode);
                    return;
                }
            } else {
                Trace.println(15, "Attempting to place controller online.");
                // Find out what status that controller is in before we tell it to be
                // online (5 is service mode).
                if (controllerInfo.getStatus().getValue() == 5) {
                    // Status comes from the info looked up after the refresh at the start, so it
                    // reflects the controller before this command changed anything.
                    fromServiceMode = true;
                }
                try {
                    if (fromServiceMode) {
                        // If we came back from service mode, then reset the controller when
                        // setting it as "optimal."
                        m_Facade.setControllerToOptimal(controllerInfo, true);

                        // Redistribute the volumes.
                        Trace.println(15, 
                            "Attempting to redistribute volume when placing controller online from service mode.");
                        // Runs only after the online-with-reset call succeeds, because an
                        // exception from setControllerToOptimal jumps to the catch and skips it.
                        // It moves each volume whose current owner is not its preferred
                        // controller.
                        volumeDistribution();
                    }
                    else {
                        // An online transition from any state other than service mode passes
                        // false, so no reset is requested and volumes are left where they are.
                        m_Facade.setControllerToOptimal(controllerInfo, false);
                    }
                }
                catch (ManagementOperationFailedException e_Status) {
                    m_TwoArguments[0] = p_ControllerName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_UNFAILING_CONTROLLER"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e_Status);
                    return;
                }
            }
        }

        // If controller mode was included, then set the controller to the active state.
        try {
            // Only the active-mode text has an effect. Any other mode value passes the parsing
            // loop and then does nothing here.
            if (setMode) {
                if (mode.equalsIgnoreCase(Resource.getString("SE_CONT_MODE_ACTIVE"))) {
                    Trace.println(15, "Attempting to set controller to active mode.");
                    m_Facade.setControllerToActive(controllerInfo);
                }
            }
        }
        catch (ManagementOperationFailedException e_Mode) {
            m_TwoArguments[0] = p_ControllerName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_SETTING_MODE"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e_Mode);
            return;
        }

        // If NVSRAM was included, then apply it to the controller.
        if (setNVSRAM) {
            // Page opcodes passed to every NVSRAM read and write. The attribute type chooses among
            // them, and plain controller NVSRAM (type 6) uses the default branch with
            // PAGE_FORMAT_OPCODE.
            final int PAGE_FORMAT_OPCODE = 238;
            final int HOST_SPECIFIC_PAGE_FORMAT_OPCODE = 242;
            final int GLOBAL_PAGE_FORMAT_OPCODE = 241;
            // The same offset indexes the byte read back for masking and the byte written.
            int offset = nvsramAttribute.getOffset();

            nvsramValue[0] = nvsramAttribute.getValue();
            // If we're applying a mask to the NVSRAM register,
            // then grab the old value, keep the bits outside the mask
            // and then set the NVSRAM.
            byte mask = nvsramAttribute.getMask();

            try {

                // A mask of -1 has all eight bits set, so merging would return the new value
                // unchanged. The read-back is skipped and the value is written as given.
                if (mask != -1) {
                    Trace.printf(15, "Applying mask of %x.", new Integer(mask));
                    NVSRAMRegion [] originalRegion = null;
                    switch (nvsramAttribute.getAttributeType()) {
                    case 33:
                        originalRegion = m_Facade.getHostSpecificControllerNVSRAM(
                            controllerInfo, hostNVSRAMAttribute.getHostTypeIndex(), HOST_SPECIFIC_PAGE_FORMAT_OPCODE);
                        break;
                    case 34:
                        originalRegion = m_Facade.getControllerNVSRAM(controllerInfo, GLOBAL_PAGE_FORMAT_OPCODE);
                        break;
                    default:
                        originalRegion = m_Facade.getControllerNVSRAM(controllerInfo, PAGE_FORMAT_OPCODE);
                        break;
                    }

                    // Only the first returned region is used, indexed directly by the attribute's
                    // offset.
                    byte [] originalByte = originalRegion[0].getRegionData();
                    // First clear out all bits outside the mask.
                    nvsramValue[0] &= mask;
                    // Now get in there and change the correct bits.
                    nvsramValue[0] = (byte)((originalByte[offset] & ~mask) | nvsramValue[0]);
                }

                // The write uses the same type-to-opcode choice as the read, so a merged byte goes
                // back to the page it was read from.
                switch (nvsramAttribute.getAttributeType()) {
                case 33:
                    Trace.printf(15, "Setting host specific (hostTypeIndex = %x) controller NVSRAM offset %x to %x.",
                        new Integer(hostNVSRAMAttribute.getHostTypeIndex()), 
                        new Integer(offset), new Integer(nvsramValue[0]));
                    m_Facade.setHostSpecificControllerNVSRAM(controllerInfo,
                        hostNVSRAMAttribute.getHostTypeIndex(), HOST_SPECIFIC_PAGE_FORMAT_OPCODE,
                        offset, nvsramValue);
                    break;
                case 34:
                    Trace.printf(15, "Setting global controller NVSRAM offset %x to %x.",
                        new Integer(offset), new Integer(nvsramValue[0]));
                    m_Facade.setControllerNVSRAM(controllerInfo, GLOBAL_PAGE_FORMAT_OPCODE,
                        (int)offset, nvsramValue);
                    break;
                default:
                    Trace.printf(15, "Setting controller NVSRAM offset %x to %x.",
                        new Integer(offset), new Integer(nvsramValue[0]));
                    m_Facade.setControllerNVSRAM(controllerInfo, PAGE_FORMAT_OPCODE, 
                        (int)offset, nvsramValue);
                    break;
                }
            }
            catch (ManagementOperationFailedException e_NVSRAM) {
                // A single message with only the line number covers failures of both the read-back
                // and the write.
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_NVSRAM"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, e_NVSRAM);
                return;
            }
        }

        // If battery age reset was included, then reset the battery age.
        if (batteryAgeReset) {
            // The reset runs after the NVSRAM change and before rlogin and network changes. It
            // uses the m_SArrayInfo refreshed at the start of this method.
            resetBatteryAgeCont(controllerInfo);
        }

        // Handle All Rlogin Enabled Requests
        if(rloginSet)
        {
            // The first interface of type 1 supplies the name and channel. If there is none,
            // ifName stays null and index 0 are passed to the facade.
            NetInterfaceTypeData[] netIF = controllerInfo.getNetInterfaces();
            for(int i=0; i<netIF.length; i++)
            {
                // 1 is an ethernet interface
                if(netIF[i].getInterfaceType().getValue() == 1)
                {
                    EthernetInterface ethIF = netIF[i].getEthernet();
                    ifName = ethIF.getInterfaceName();
                    interfaceIndex = ethIF.getChannel();
                    break;
                }
            }
            try
            {
                Trace.println(15, "Attempting to set controller rlogin capability.");
                // The capability is set on that one interface only, with rloginEn taken from the
                // last rlogin attribute.
                m_Facade.setRloginCapability(controllerInfo, ifName, interfaceIndex, rloginEn);
            }
                catch (ManagementOperationFailedException e_rlogin) {
                m_TwoArguments[0] = p_ControllerName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_SETTING_RLOGIN"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, e_rlogin);
                return;
            }
        }

        // Handle Network Configuration Settings
        if (netsetIP || netsetSubnet || netsetGateway || ipReset) {
            // Start with the current network configuration
            NetInterfaceTypeData[] netIF = controllerInfo.getNetInterfaces();
            // The current Ethernet settings are copied first so that fields the script does not
            // give are re-sent unchanged. Example: with only a gateway given, the existing IP and
            // subnet go out with the new gateway.
            for(int i=0; i<netIF.length; i++) {
                if(netIF[i].getInterfaceType().getValue() == 1) {
                    EthernetInterface ethIF = netIF[i].getEthernet();
                    ip = ethIF.getIp();
                    subnet = ethIF.getSubnetMask();
                    gateway = ethIF.getGatewayIp();
                    ifName = ethIF.getInterfaceName();
                    interfaceIndex = ethIF.getChannel();
                    break;
                }
            }
            // Set IP Address
            if(ipString != null) {
                try {
                    // ipAddressToInt throws NumberFormatException for text it cannot convert. That
                    // is reported as an invalid IP for this controller, without a line number.
                    ip = SamUtilities.ipAddressToInt(ipString);
                }
                catch(NumberFormatException e_NumberFormatException)
                {
                    m_OneArgument[0] = p_ControllerName;
                    m_ErrorString = MessageFormat.format(                            
                        Resource.getString("SE_INVALID_IP_ADDRESS"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
                if (ipReset) {
                    // Logic issue: can't specify IP address & do BOOTP
                    if (ip != SamUtilities.ipAddressToInt(BOOTP_ENABLE_IP)) {
                        m_TwoArguments[0] = ipString;
                        m_TwoArguments[1] = p_ControllerName;
                        m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_SET_IP_CONFLICT"), m_TwoArguments);
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                        return;
                    }
                }
            }
            // Enable BOOTP for IP Address
            if (ipReset){
                try {
                    ip = SamUtilities.ipAddressToInt(BOOTP_ENABLE_IP);
                }
                catch(NumberFormatException e_NumberFormatException) {
                    m_OneArgument[0] = p_ControllerName;
                    m_ErrorString = MessageFormat.format(                            
                        Resource.getString("SE_INVALID_IP_ADDRESS"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
            }
            // Set Subnet Mask
            if(subnetString != null) {
                try {
                    // Subnet text goes through the same converter as addresses, and a failure gets
                    // its own subnet-mask message.
                    subnet = SamUtilities.ipAddressToInt(subnetString);
                }
                catch(NumberFormatException e_NumberFormatException) {
                    m_OneArgument[0] = p_ControllerName;
                    m_ErrorString = MessageFormat.format(                            
                        Resource.getString("SE_INVALID_SUBNET_MASK"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
            }
            // Set Gateway
            if(gatewayString != null) {
                try {
                    // Gateway text is converted the same way, and a failure gets its own gateway
                    // message.
                    gateway = SamUtilities.ipAddressToInt(gatewayString);
                }
                catch(NumberFormatException e_NumberFormatException) {
                    m_OneArgument[0] = p_ControllerName;
                    m_ErrorString = MessageFormat.format(                            
                        Resource.getString("SE_INVALID_GATEWAY"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
            }

            // Set new Network Configuration
            try {
                Trace.println(15, "Attempting to set controller network parameters.");
                // All values are sent in one call, in the order ip, gateway, subnet, using the
                // interface name and channel of the first Ethernet interface.
                m_Facade.setNetworkParameters(controllerInfo, ifName, interfaceIndex, ip, gateway, subnet);
            }
            catch(ManagementOperationFailedException e_NetworkParameters) {
                m_TwoArguments[0] = p_ControllerName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_SETTING_NETWORK_PARAMS"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, e_NetworkParameters);
                return;
            }
        }
        
        // If service mode is true, then set the controller to ServiceMode       
        // If service mode is false, then set it to optimal

        if (setServiceMode) {
            // This service-mode attribute is applied last, after every other setting. The true
            // text puts the controller into service mode.
            if (serviceMode.equalsIgnoreCase(Resource.getString("SE_SERVICE_MODE_TRUE"))) {
                Trace.println(15, "Attempting to place controller in service mode.");
                try {
                    m_Facade.setControllerToServiceMode(controllerInfo);
                }
            
                catch (ManagementOperationFailedException e_ServiceMode) {
                    m_TwoArguments[0] = p_ControllerName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_SETTING_SERVICEMODE"),
                        m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e_ServiceMode);
                    return;
                }
            }
            else if (serviceMode.equalsIgnoreCase(Resource.getString("SE_SERVICE_MODE_FALSE"))) {
                // The false text sets the controller optimal with a reset, then redistributes
                // volumes. Service-mode text matching neither resource string is ignored.
                Trace.println(15, "volumeDistribution() for the StorageArray called for controller serviceMode=false");
                try {
                    m_Facade.setControllerToOptimal(controllerInfo, true);
                }
                catch(ManagementOperationFailedException e_Status) {
                    m_TwoArguments[0] = p_ControllerName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_UNFAILING_CONTROLLER"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e_Status);
                    return;
                }
            
                // Redistribution runs only if the optimal call did not raise an exception.
                volumeDistribution();
            }
        }        
    }

// =======================================================================
    void resetController(String p_ControllerName)
        throws ScriptException
        //Reset controller ControllerName
    {
        // Unlike setController, this method refreshes the data but does not reassign m_SArrayInfo,
        // because it only needs the controller looked up by name.
        ControllerInfo controllerInfo = null;

        // Give status information.
        Trace.println(15, "CommandExecutor received controller reset request for contrller: " + p_ControllerName);

        // Get the objects necessary to reset the controller - refresh profile data
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Get the controller to reset
        controllerInfo = m_ExecutorUtils.getControllerInfo(p_ControllerName);

        // If we get back a null, then print an error message.
        if (null == controllerInfo) {
            // An unknown name gets a fixed message with no controller name or line number.
            m_ErrorString = Resource.getString("ERROR_CONTROLLER_ID_MESSAGE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }

        // If Controller is not Online (1 is optimal), then print an error message
        if (controllerInfo.getStatus().getValue() != 1)
        {
            // A reset is attempted only when the refreshed status is 1, which the code treats as
            // optimal. Any other status is refused before the facade is called.
            m_ErrorString = Resource.getString("ERROR_RESET_CONTROLLER_NOT_ONLINE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }

        // Now try to reset the controller
        try
        {
            // Any exception is caught. A ManagementOperationFailedException is passed on with a
            // message naming the controller. Any other exception has its stack traced and its
            // message text placed in the error.
            m_Facade.resetController(controllerInfo, null);
        }
        catch(Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException ee = (ManagementOperationFailedException) e;
                m_OneArgument[0] = p_ControllerName;
                m_ErrorString = MessageFormat.format(Resource.getString("RESET_FAILED_MSG"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, ee);
            }
            else
            {
                m_TwoArguments[0] = p_ControllerName;
                m_TwoArguments[1] = e.getMessage();
                m_ErrorString = MessageFormat.format(Resource.getString("RESET_UNKNOWN_EXCEPTION_MSG"), m_TwoArguments);
                Trace.printStackTrace(79, e);
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
            }
        }
    }

    // =========================================================================================

	/**
	 * This method is used to unquiesce a controller that had been previously quiesced.
	 * @param p_ControllerName name of the controller to be unquiesced.
	 */
    void enableCtlrDataTransfer(String p_ControllerName)
        throws ScriptException
    {
        // Declared as Controller because only getControllerRef is needed, and the ControllerInfo
        // entries are assignable to it.
        Controller controller = null;

        // Give status information.
        Trace.println(15, "CommandExecutor received enable controller data transfer for contrller: " + p_ControllerName);

        // The name is matched case-insensitively against slot names in the array captured at
        // construction. The first match wins.
        for(int i=0; i<m_ControllerInfos.length; i++)
        {
            if(m_ControllerInfos[i].getControllerSlotName().equalsIgnoreCase(p_ControllerName))
            {
                controller = m_ControllerInfos[i];
                break;
            }
        }

        // If we get back a null, then print an error message.
        if (null == controller) {
            m_ErrorString = Resource.getString("ERROR_CONTROLLER_ID_MESSAGE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }

        // Now try to enable data transfer on the controller
        try
        {
               // The unquiesce call works by controller reference, not by ControllerInfo.
               m_Facade.unQuiesceController(controller.getControllerRef());
        }
        catch(Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException ee = (ManagementOperationFailedException) e;
                m_OneArgument[0] = p_ControllerName;
                m_ErrorString = MessageFormat.format(Resource.getString("ENABLE_CTLR_DATATRANSFER_FAILED_MSG"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, ee);
            }
            else
            {
                m_TwoArguments[0] = p_ControllerName;
                m_TwoArguments[1] = e.getMessage();
                // Non-facade failures reuse the reset command's unknown-exception message, filled
                // with the controller name and the exception text.
                m_ErrorString = MessageFormat.format(Resource.getString("RESET_UNKNOWN_EXCEPTION_MSG"), m_TwoArguments);
                Trace.printStackTrace(79, e);
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
            }
        }
    }
    
    
    // =======================================================================
    // Check the compatibility of the downloaded file. This method will
    // return true if the compatibility passed.
    private boolean compatibilityCheckingPassed(String path, int fileType, boolean allowDowngrades)
        throws ScriptException 
    {
        // The file must exist and be a regular file. A directory or missing path takes the
        // opening-file error at the end.
        File downloadFile = new File(path);
        CompatibilityChecker compatibilityChecker = null;
        int compatibilityStatus;
        String errorParam = "";
        
        if (downloadFile.exists() && downloadFile.isFile()) {
            // Find out if the firmware or nvsram is compatible.
            compatibilityChecker = new CompatibilityChecker(m_Facade);
            // The checker returns a status code. 0 means compatible, and the switch below turns
            // codes 1 to 7 into messages.
            compatibilityStatus = compatibilityChecker.checkCompatibility(downloadFile, fileType);
            // Unless the signature check failed (status 2), reject a downgrade
            // that is not allowed.
            if ((compatibilityStatus != 2) 
                && (compatibilityChecker.isNotLegalFirmwareDowngrade(downloadFile, fileType, allowDowngrades))) {
                // The downgrade test is skipped when the status is 2 (signature error), so a bad
                // signature is reported as a signature error rather than a downgrade. With
                // allowDowngrades true the checker decides whether a downgrade is legal.
                m_TwoArguments[0] = path;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_DOWNLOAD_DOWNGRADE_REJECT"), m_TwoArguments);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return false;
            }
            
            // 0 means compatible.
            if (compatibilityStatus != 0){
                m_ThreeArguments[0] = path;
                m_ThreeArguments[1] = new Integer(m_Parser.getLine());
                // File type 1 is labelled FIRMWARE. Every other type, including the 0 used for
                // NVSRAM downloads, is labelled NVSRAM.
                if(fileType == 1) {
                    m_ThreeArguments[2] = SamResource.getString("FIRMWARE");
                }
                else {
                    m_ThreeArguments[2] = SamResource.getString("NVSRAM");
                }
                switch (compatibilityStatus) {
                    // Setup default error message based on compatibility status.
                case 1:
                    errorParam = Resource.getString("SE_FW_UNKNOWN_INCOMP_MESSAGE");
                    break;
                case 2:
                    errorParam = Resource.getString("SE_FW_SIGNATURE_ERROR");
                    break;
                case 3:
                    errorParam = Resource.getString("SE_FW_BOARD_ERROR");
                    break;
                case 4:
                    errorParam = Resource.getString("SE_FW_VERSION_ERROR");
                    break;
                case 5:
                    errorParam = Resource.getString("SE_FW_MGMT_ERROR");
                    break;
                case 6:
                    errorParam = Resource.getString("SE_DSTORELIMIT_COMPATIBLITY_UNAVAILABLE");
                    break;
                case 7:
                    errorParam = Resource.getString("SE_FW_DACSTORE_INCOMPATIBLE_ERROR");
                    break;
                }
                // Example: status 4 on a firmware file formats SE_FW_VERSION_ERROR with the path,
                // the script line and the FIRMWARE label, then reports a non-fatal error.
                m_ErrorString = MessageFormat.format(errorParam,
                    m_ThreeArguments);
                Trace.println(15, "Incompatible file: " + path + ", compatibility: "
                    + CompatibilityChecker.getCompatibilityStatusString(compatibilityStatus));
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return false;
            }
        } else {
            m_TwoArguments[0] = path;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_DOWNLOAD_ERROR_OPENING_FILE"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return false;
        }
        
        // True only when the file exists, no illegal downgrade was found, and the status is 0.
        return true;
    }
    
// =======================================================================
    void downloadControllerFirmware(String p_FirmwarePath, String p_NvsramPath, int p_FileType, boolean isDowngrade, boolean isNVSRAM, boolean noStage)
        throws ScriptException
    {
        // Despite its name, this file is also the NVSRAM file when p_FileType is not 1.
        File firmwareFile = new File(p_FirmwarePath);
        boolean needReboot = false;
        ManagementOperationFailedException mofException = null;
        // The script flag says "no stage", so staging is the default when it is absent.
        boolean isStage = !noStage;
        
        // Grab the download firmware from the system and then
        // apply it to the passed in controllers.
        Trace.printf(15, "Download firmware command called with file %s.", p_FirmwarePath);       
        // Refresh the profile data.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();  
        
        // A downgrade can't be staged.
        if(isDowngrade && isStage){
            // A downgrade cannot be staged, so the combination is rejected before any file is
            // read.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_DOWNLOAD_STAGED_WITH_DOWNGRADE"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        // The main file is checked with the caller's file type, and isDowngrade is passed as
        // allowDowngrades.
        if (!compatibilityCheckingPassed(p_FirmwarePath, p_FileType, isDowngrade)) {
            return;
        }
        
        if (isNVSRAM) {
            // Firmware with NVSRAM needs a non-empty NVSRAM path, and cannot be combined with a
            // downgrade.
            if (p_NvsramPath == null || p_NvsramPath.length() == 0) {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_DOWNLOAD_NVSRAM_WITH_FW_NO_FILE"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            if (isDowngrade) {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_DOWNLOAD_NVSRAM_WITH_FW_DOWNGRADE"), m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }
        else if (p_NvsramPath != null) {
            // An NVSRAM path given without the NVSRAM flag is treated as a parameter mismatch
            // instead of being ignored.
            m_TwoArguments[0] = p_NvsramPath;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_DOWNLOAD_NVSRAM_PARA_NOT_MATCH"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        // check nvsram downloadable file compatibility.
        if (isNVSRAM && !compatibilityCheckingPassed(p_NvsramPath, 0, isDowngrade)) {
            // The NVSRAM file is checked as file type 0, so its incompatibility messages carry the
            // NVSRAM label.
            return;
        }
        
        Trace.println(15, "Compatibility passed, attempting download.");
        
        DownloadablePackageWrapper pkg = null;
        // Now apply the firmware.
        try {
            // The wrapper supplies the stream, its length and the version that the facade download
            // calls need.
            pkg = new DownloadablePackageWrapper(firmwareFile);
            // Download based on whether we're downloading
            // firmware (type 1) or NVSRAM...
            if (p_FileType == 1) {
                if(!isNVSRAM){
                    Trace.println(15, "Downloading firmware only.");
                    // Firmware only: the NVSRAM stream is null, its length 0 and its version
                    // empty. The return value tells whether a new management class is needed.
                    needReboot = m_Facade.stagedControllerFirmwareDownload(pkg.getDownloadableStream(), pkg.getDownloadableStreamLength(),  pkg.getFirmwareVersionAsBytes(), null, 0, "", isStage, null);
                }
                else{
                    Trace.println(15, "Downloading firmware with NVSRAM.");
                    // A second wrapper reads the NVSRAM file so both images go to the array in one
                    // staged download.
                    DownloadablePackageWrapper pkg2 = new DownloadablePackageWrapper( new File(p_NvsramPath));
                    needReboot = m_Facade.stagedControllerFirmwareDownload(pkg.getDownloadableStream(), pkg.getDownloadableStreamLength(),  pkg.getFirmwareVersionAsBytes(), pkg2.getDownloadableStream(), pkg2.getDownloadableStreamLength(), pkg2.getVersionAsString(), isStage, null);
                }
            }
            else {
                Trace.println(15, "Downloading NVSRAM.");
                // Loading NVSRAM does not return a reboot flag, so needReboot stays false on this
                // path.
                m_Facade.loadControllerNVSRAM(pkg.getDownloadableStream(), pkg.getDownloadableStreamLength(), pkg.getVersionAsString(), null);
            }
        } catch (Exception e) {
            // Any exception is reported with the same download message. Only a
            // ManagementOperationFailedException is passed to handleError, and its return code is
            // traced. For other exceptions null is passed.
            if (e instanceof ManagementOperationFailedException) {
                mofException = (ManagementOperationFailedException)e;
                if (Trace.isTracing(79)) {
                    Trace.printf(79, "MOF exception during download, return code %d",
                            new Integer(mofException.getJALReturnCode().getValue()));
                }
            }
            else {
                if (Trace.isTracing(79)) {
                    Trace.println(79, 
                        "Non-MOF exception during download - " + e);
                }                
            }
            // Create a script exception for the download error.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_DOWNLOAD_ERROR_DOWNLOADING"),
                m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mofException);
        }
    
        // needReboot is true only when a staged firmware download finished and asked for it. The
        // restart ScriptException (code 1) carries the current script line.
        if (needReboot) {
            Trace.println(15, "New management class required, throwing restart script exception.");
            // Create and set the line number.
            ScriptException se = new ScriptException(1);
            se.setLine(m_Parser.getLine());
            throw se;
        }
    }

// ============================================================================

    void activateStagedFirmware() throws ScriptException {

        boolean activateNeedReboot = false;
        ManagementOperationFailedException mofException = null;
        
        Trace.println(15, "activate staged firmware command called.");
        
        // The refresh is needed because the staged-area state and staged firmware version are read
        // from the new snapshot.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
        // Proceed only if a valid staged firmware exists
        if (!m_SArrayInfo.isStagedAreaValid()){
            // Without a valid staged area the command stops before calling the facade.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_FW_NOT_STAGED_MESSAGE"), m_OneArgument);
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }
        
        Trace.println(15, "Activating staged firmware.");
        // Now apply the firmware.
        try {
            // The version of the staged firmware is read from the snapshot and passed to the
            // activation call.
            activateNeedReboot = m_Facade.activateStagedFirmware(m_SArrayInfo.getStagedFirmware().getAppVersion(), null);
            
        } catch (Exception e) {
            // Same reporting pattern as the download: the return code of a management failure is
            // traced, and null is passed for other exceptions.
            if (e instanceof ManagementOperationFailedException) {
                mofException = (ManagementOperationFailedException)e;
                if (Trace.isTracing(79)) {
                    Trace.println(79, 
                        "MOF exception during activating, return code " + 
                            mofException.getJALReturnCode().getValue());
                }
            }
            else {
                if (Trace.isTracing(79)) {
                    Trace.println(79, 
                        "Non-MOF exception during activating: " + e);
                }         
            }            
            // Create a script exception for the activation error.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ACTIVATE_ERROR_ACTIVATING"),
                m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mofException);
        }
        
        // Activation that needs a new management class is signalled by a restart ScriptException
        // carrying the script line.
        if (activateNeedReboot) {                        
            Trace.println(15, "New management class needed, throwing restart script exception.");
            // If we have a new class required because of new firmware,
            // setup and throw a restart script restart exception.
            ScriptException ae = new ScriptException(1);
            ae.setLine(m_Parser.getLine());
            throw ae;
        }
    }
    
    /**
     * Refreshes the data, resolves the named controller, and hands the work to
     * showControllerOperation, which showAllControllers also calls once per controller.
     */
    void showController(String p_ControllerName, Vector p_Attributes, boolean isSummaryOnly)
    throws ScriptException
    {
        ControllerInfo controllerInfo = null;
        Trace.printf(15, "Show controller command called for controller %s.",
        p_ControllerName);
        
        // Refresh the profile data.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
        // Proceed only if the controller info was found.
        controllerInfo = m_ExecutorUtils.getControllerInfo(p_ControllerName);
        // An unknown controller gets a non-fatal error with the name, the line and the
        // invalid-controller cause appended.
        if (null == controllerInfo) {
            m_TwoArguments[0] = p_ControllerName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
            Resource.getString("SE_NO_CONT_SHOW_CONTROLLER"),
                m_TwoArguments);
            m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
            
            // Throw this as a non fatal script exception.
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        showControllerOperation(p_ControllerName, controllerInfo, p_Attributes, isSummaryOnly);
    }
    
// =============================================================
    private void showControllerOperation(String p_ControllerName, ControllerInfo p_SelectedController, 
            Vector p_Attributes, boolean isSummaryOnly)
        throws ScriptException
    {
        NVSRAMAttribute nvsramAttribute = null;
        NVSRAMRegion[] nvsramRegions = null;
        
        int nvsramOffset = 0;
        
        // No attributes means the whole controller report: the full profile, or the summary when
        // isSummaryOnly is set. A controller with status 3 prints nothing.
        if (p_Attributes.isEmpty()) {
            Profile profile = new Profile( m_Facade );
            profile.getHostInterfaces();
            // Even if we're trying to show all controllers, eliminate the failed ones (status 3).
            String profileString = null;
            if (p_SelectedController.getStatus().getValue() != 3){
                if(isSummaryOnly)
                {
                    profileString = profile.getControllerSummary( p_SelectedController );
                }
                else
                {
                    profileString = profile.getControllerProfileFor( p_SelectedController );
                }
                m_Out.println(profileString);
            }
            
            return;
        }
        
        // Loop through all possible attributes for the show controller operation
        // looking for ones which we support.
        Enumeration eParams = p_Attributes.elements();
        // Attributes are handled and printed one at a time in list order. An invalid attribute
        // stops the loop, but output already printed for earlier attributes remains.
        while (eParams.hasMoreElements()) {
            // regionSet marks the single-byte NVSRAM forms. The two whole-region forms leave it
            // false and take the dump branch.
            boolean regionSet = false ;
            Attribute attrib = (Attribute) eParams.nextElement();
            switch (attrib.getAttributeType()) {
            case 6:  // controller NVSRAM
            case 33: // host specific controller NVSRAM
            case 34: // global controller NVSRAM
                nvsramAttribute = (NVSRAMAttribute) attrib;
                nvsramOffset = nvsramAttribute.getOffset();
                regionSet = true;
                break;
            case 7: // controller mode
            	// The mode attribute prints the active-mode label for this controller without
            	// querying the controller, then moves to the next attribute.
            	m_TwoArguments[0] = p_ControllerName;
                m_TwoArguments[1] = Resource.getString("SE_CONT_MODE_ACTIVE");
                m_Out.println(MessageFormat.format(
                        Resource.getString("SE_SHOW_CONT_MODE"), m_TwoArguments));
            	continue;
            case 95: // all host specific NVSRAM
            // Whole-region dumps need no offset and go straight to the fetch below.
            case 96: // all controller NVSRAM
                break;
            default:
                // We received some other parameter so
                // throw an error.
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_CONT"),
                    m_OneArgument);
                // Throw this as a non fatal script exception.
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            
            try {
                // Go get the controller NVSRAM.
                switch (attrib.getAttributeType()) {
                case 6:
                    // These opcodes match the ones setController uses for types 6, 33 and 34.
                    // Host-specific reads (33 and 95) need the host type index from the attribute.
                    nvsramRegions = m_Facade.getControllerNVSRAM(p_SelectedController, 238);
                    break;
                case 33:
                case 95:
                    nvsramRegions = m_Facade.getHostSpecificControllerNVSRAM(p_SelectedController,
                        ((HostNVSRAMAttribute) attrib).getHostTypeIndex(), 242);
                    break;
                case 34:
                    nvsramRegions = m_Facade.getControllerNVSRAM(p_SelectedController, 241);
                    break;
                case 96:
                    // Opcode -1 is passed for the all-controller-NVSRAM dump.
                    nvsramRegions = m_Facade.getControllerNVSRAM(p_SelectedController, -1);
                    break;
                default:
                    break;
                }
    
                if (nvsramRegions == null || nvsramRegions.length == 0) {
                    // An empty or null result is turned into a management exception with return
                    // code 4, so it is reported through the same NVSRAM-read error path as a
                    // facade failure.
                    throw new ManagementOperationFailedException(new JALReturnCode(4));
                }
            }
            catch (ManagementOperationFailedException e_NVSRAM) {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_GETTING_NVSRAM"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, e_NVSRAM);
                return;
            }
            
            // If the region was set, then show the single selected byte.
            if (regionSet) {
                // Masking with 0xff makes the signed byte unsigned. For example, byte -54 becomes
                // 202 and prints as "ca", and offset 16 prints as "10".
                int nvsramValueAsInt = ((int) ((nvsramRegions[0].getRegionData()[nvsramOffset])) & 0xff);
                // Host-specific reads add the host type index as a fourth argument. Types 6 and 34
                // use the three-argument message.
                if (attrib.getAttributeType() == 33) {
                    m_FourArguments[0] = p_ControllerName;
                    m_FourArguments[1] = Integer.toHexString(nvsramOffset);
                    m_FourArguments[2] = Integer.toHexString(nvsramValueAsInt);
                    m_FourArguments[3] = java.lang.Integer.toString(((HostNVSRAMAttribute) nvsramAttribute).getHostTypeIndex());
                    m_Out.println(MessageFormat.format(
                            Resource.getString("SE_SHOW_CONT_HOSTSPECIFIC_NVSRAM"), m_FourArguments));
                }
                else {
                    m_ThreeArguments[0] = p_ControllerName;
                    m_ThreeArguments[1] = Integer.toHexString(nvsramOffset);
                    m_ThreeArguments[2] = Integer.toHexString(nvsramValueAsInt);
                    
                    m_Out.println(MessageFormat.format(
                            Resource.getString("SE_SHOW_CONT_NVSRAM"), m_ThreeArguments));
                }
            }
            else {
                // Print a header for the current region.
                m_OneArgument[0] = p_ControllerName;
                m_Out.println(MessageFormat.format(
                        Resource.getString("SE_SHOW_CONT_NVSRAM_HEADER"),
                        m_OneArgument));

                if (attrib.getAttributeType() == 95) {
                    // Host port type labels are indexed by the attribute's host type index. Every
                    // region in this dump is headed with that same index and translated label.
                    UserAssignedLabel [] userLabels = m_SArrayInfo.getHostPortType();
                    HostNVSRAMAttribute hostNVSRAMAttribute = (HostNVSRAMAttribute) attrib;
                    for (int i = 0; i < nvsramRegions.length; i++) {
                        byte [] nvsramData = nvsramRegions[i].getRegionData();
                        m_TwoArguments[0] = java.lang.Integer.toString(hostNVSRAMAttribute.getHostTypeIndex());
                        m_TwoArguments[1] = 
                            HostTypeLabelTranslator.getTranslatedLabel(userLabels[hostNVSRAMAttribute.getHostTypeIndex()].getValue());
                        m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_HOST_NVSRAM"),
                                m_TwoArguments));
                        m_Out.println(Convert.toHexDumpFormat(nvsramData));                        
                    }
                }
                else {
                    for (int i = 0; i < nvsramRegions.length; i++) {
                        // Each region is printed with its region id heading, then a hex dump of
                        // its data.
                        m_OneArgument[0] = new Integer(nvsramRegions[i].getRegionId().getValue());
                        m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_NVSRAM_REGION_HEADER"),
                                m_OneArgument));
                        byte [] nvsramData = nvsramRegions[i].getRegionData(); 
                        m_Out.println(Convert.toHexDumpFormat(nvsramData));
                    }
                }                
            }
        }
    }


// =======================================================================
    void showAllControllers(Vector p_Attributes, boolean isSummaryOnly)
        throws ScriptException
    {
        ControllerInfo[] controllerList = null;
        String cName = null;
        
        // Refresh the profile data.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        // The refresh supplies the controller list. Each controller is then shown without a
        // further per-controller refresh.
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        // Get all the controllers from the object model.
        controllerList = m_SArrayInfo.getControllerInfos();
        
        // Refer back to the operation for a single controller:
        // show the results of each controller.
        for (int i = 0 ; i < controllerList.length ; i++) {
        
            // First get the displayable name for the controller.
            if (controllerList[i].getPhysicalLocation().getSlot() == 1) {
                // Slot 1 is displayed as controller A, and any other slot as controller B.
                cName = Resource.getString("SE_CONTROLLER_A");
            }
            else {
                cName = Resource.getString("SE_CONTROLLER_B");
            }
            // Every controller in the array goes through the same display logic as a
            // single-controller show, using its display name.
            showControllerOperation(cName, 
                    controllerList[i], p_Attributes, isSummaryOnly);
        }
    }


// =============================================================================
    void startDriveChannelLocate(int channel) throws ScriptException {
    	
    	try {
    		// The channel number is passed to the facade unchanged. A failure is reported with the
    		// channel and the script line.
    		m_Facade.startChannelIdentification(channel);    		
    	} 
    	catch (ManagementOperationFailedException moex) {
    		m_TwoArguments[0] = Integer.valueOf(channel);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_LOCATE_DRIVE_CHANNEL"), m_TwoArguments);
            
            m_ExecutorUtils.handleError(2, m_ErrorString, moex);
    	}
    }
    
// =============================================================================
    void sethostChannel(String p_ControllerName, int p_targetPortId) throws ScriptException {
    	
    	ControllerInfo selectedController = null;
    	IOInterfaceTypeData[] ioInterface = null;
    	FibreInterface fibreInterface = null;
    	String controllerName = null;
    	byte[] portToBeSet = null;
		
		//identify the controller information based on its string name
		//select appropriate local variable for controller name (used to report error)
		if (p_ControllerName.substring(0, 1).equalsIgnoreCase ("A")) {
			// The first character selects the controller and the rest is the host channel number.
			// For example, "a3" gives controller A, channel 3. Any text not starting with A or a
			// selects B, and a non-numeric remainder makes Integer.parseInt throw
			// NumberFormatException, which this method does not catch.
			controllerName = "A";
		}
		else {
			controllerName = "B";
		}
		
		// Lookup is by the single letter, so the error message names the letter, not the full text
		// given.
		selectedController = m_ExecutorUtils.getControllerInfo(controllerName);
        if (null == selectedController) {
        	m_TwoArguments[0] = controllerName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = 
            	MessageFormat.format(
            		Resource.getString("SE_NO_CONT_SET_HOST_CHANNEL"), m_TwoArguments);
        	m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
             // Throw this as a non fatal script exception.
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        //strip controller name and get the channel number
        int hostChannelNo = Integer.parseInt(p_ControllerName.substring(1));
        
        //get IO interfaces for the selected controller
        ioInterface = selectedController.getHostInterfaces();
        
        // The first host interface whose fibre channel equals the parsed number supplies the port
        // name. If none matches, portToBeSet stays null when passed to the facade.
        for (int l=0; l < ioInterface.length; l++) {
        	fibreInterface = ioInterface[l].getFibre();
        	if(fibreInterface.getChannel() == hostChannelNo){
        		portToBeSet = fibreInterface.getPortName();
        		break;
        	}
        }
        
        try {
        	// The target port id is applied to the port found above on the selected controller.
        	m_Facade.setHostInterfaceParams(selectedController, portToBeSet, p_targetPortId); 
        }
        catch(ManagementOperationFailedException moex) {
        	m_TwoArguments[0] = p_ControllerName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_SET_HOST_CHANNEL"), m_TwoArguments);
            
            m_ExecutorUtils.handleError(2, m_ErrorString, moex);
    	}
    }

//=======================================================================
    private void resetBatteryAgeCont(ControllerInfo p_SelectedController)
        throws ScriptException
    {
        Trace.println(15, "Attempting to reset the battery's age in resetBatteryAgeCont().");

        // Reads batteries from m_SArrayInfo, which setController refreshed just before calling
        // this method.
        BatteryInfo [] batteryInfo = m_SArrayInfo.getBatteryInfos();

        // Look through the battery info for the type 2 battery which belongs to this
        // controller; a type 1 battery is reset regardless of the controller.
        for (int i = 0 ; i < batteryInfo.length ; i++) {
             // A battery matches when it is type 2 and its parent controller reference equals this
             // controller's, or when it is type 1, whatever its controller.
             if (((batteryInfo[i].getBatteryTypeData().getBatteryType().getValue() == 2) &&
                 (p_SelectedController.getReference().equals(
                 new ManagementObjectReference(batteryInfo[i].
                     getBatteryTypeData().getParentController().getRefToken()))))
                 ||
                 (batteryInfo[i].getBatteryTypeData().getBatteryType().getValue() == 1)) {
                BatteryParamsUpdateDescriptor 
                        updateDescriptor = new BatteryParamsUpdateDescriptor();
                    updateDescriptor.setComponent(batteryInfo[i].getBatteryRef());
                    // The descriptor carries only the battery reference and the reset-age flag.
                    updateDescriptor.setResetBatteryAge(true);
                    try {
                        m_Facade.setBatteryParams(updateDescriptor);
                    }
                    catch (ManagementOperationFailedException e_Battery) {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_CONT_BATTERY"),
                                m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, e_Battery);
                        return;
                    }
                    
                    // Only the first matching battery is reset on each call, whether it is type 1
                    // or type 2.
                    break;
                }
        }
    }

//=======================================================================
    void diagnoseController(String p_ControllerName, int p_TestMode, int p_TestID, String p_CustomPatternFile)
        throws ScriptException
    {
        // When no pattern file is given, this zero-filled 64-byte buffer is what the facade
        // receives, with customPatternSet false.
        byte[] customPattern = new byte[64]; // the max size is 64 bytes
        boolean customPatternSet = false;

        ControllerRef selectedControllerRef = null;
        Controller selectedController = null;
        // Loading the bundle here is what makes m_MainResource usable in printResults.
        m_MainResource = SamResource.getResourceBundle( "main/MainStrings" );
        
        selectedController = m_ExecutorUtils.getControllerInfo(p_ControllerName);
        if (null == selectedController) {
        	m_TwoArguments[0] = p_ControllerName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = 
            	MessageFormat.format(
            		Resource.getString("SE_NO_CONT_DIAGNOSE_CONTROLLER"), m_TwoArguments);
            m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
             // Throw this as a non fatal script exception.
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        // The diagnostics calls take a controller reference rather than the info object.
        selectedControllerRef = selectedController.getControllerRef();
        
        if (p_CustomPatternFile != null) { //use the custom pattern
        	// getPattern returns a 64-byte buffer built from the file, or null after reporting an
        	// error.
        	customPattern = getPattern(p_CustomPatternFile);
        	customPatternSet = true;
        }
        
        if (p_TestMode == -1){
        	p_TestMode = -1;
        }
        
        try {
        	// The controller is quiesced first. The finally block unquiesces it whether the run or
        	// the printing succeeds or throws. A failure of the quiesce itself goes straight to
        	// the catch, without an unquiesce.
        	m_Facade.quiesceController(selectedControllerRef);
        	try {
        	
        	RuntimeDiagResults diagResults = 
			   	m_Facade.runRunTimeDiagnostics(selectedControllerRef, new RuntimeDiagTestID(p_TestID), p_TestMode, customPatternSet, customPattern);
		    
		    // Results are printed while the controller is still quiesced, before the finally block
		    // releases it.
		    printResults(diagResults);
		    
        	} finally {
           	m_Facade.unQuiesceController(selectedControllerRef);
        	}
        }
        catch (ManagementOperationFailedException moex) {
        	m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_DIAGNOSE_CONTROLLER"), m_OneArgument);
            
            m_ExecutorUtils.handleError(2, m_ErrorString, moex);
        }
    }
    
    private void printResults(RuntimeDiagResults p_Results)
	{
	    RuntimeDiagTestResults[] results = null;
	    RuntimeDiagTestResults[] testReport = null;
	    String tempString = null;

	    // The overall status code drives both the summary line and whether per-test details are
	    // printed.
	    int resultCode = p_Results.getStatusCode().getValue();

	    // Create an object array to be used in formatting strings.
	    Object [] objArray = new Object[1];

	    // Report order of the tests: read (1), write (3), loopback (2).
	    int[] std_order =  new int [3];
		// Tests are printed in the order read (1), write (3), loopback (2), regardless of the
		// order the array returns them.
		std_order[0] = 1;
		std_order[1] = 3;
		std_order[2] = 2;    
		    
	    // Print the overall status.
	    switch(resultCode) {
	    // Codes 1 and 109 to 113 map to fixed messages. Any other code is traced and printed
	    // through the unknown-status message with its number.
	    case 1:
	        Trace.println(15, "All Diagnostics Tests Passed.");
	        m_Out.println(m_MainResource.getString("RUNTIME_ALL_TESTS_PASSED"));
	        break;
	    case 109:
	        Trace.println(15, "Read Error during diagnostics.");
	        m_Out.println(m_MainResource.getString("RUNTIME_READ_TEST_ERROR"));
	        break;
	    case 110:
	        Trace.println(15, "Source Link Down during diagnostics.");
	        m_Out.println(m_MainResource.getString("RUNTIME_SOURCE_LINK_DOWN_ERROR"));
	        break;
	    case 111:
	        Trace.println(15, "Write Error during diagnostics.");
	        m_Out.println(m_MainResource.getString("RUNTIME_WRITE_TEST_ERROR"));
	        break;
	    case 112:
	        Trace.println(15, "LoopBack Error during diagnostics.");
	        m_Out.println(m_MainResource.getString("RUNTIME_LOOP_BACK_ERROR"));
	        break;
	    case 113:
	        Trace.println(15, "Timeout during diagnostics.");
	        m_Out.println(m_MainResource.getString("RUNTIME_TIMEOUT_ERROR"));
	        break;
	    default:
	        Trace.println(79, 
	            "Unknown status code from Diagnostics: " + resultCode);
	        objArray[0] = Integer.toString(resultCode);
	        m_Out.println(MessageFormat.format(
	            m_MainResource.getString("RUNTIME_DIAG_STATUS_UNKNOWN"), objArray));
	        break;
	    }
	    
	    // Results after the first one with status -1 are not used.
	    results = p_Results.getTestResults();
	    // Scanning stops at the first status of -1. For example, with results [ID2 pass, ID1 fail,
	    // ID3 pass, ID1 -1, ...], endPoint is 3 and only the first three entries are kept.
	    int endPoint = results.length;
	    for(int i=0; i<results.length; i++)
	    {
	    	if(results[i].getTestStatus().getValue() == -1)
	    	{
	    		endPoint = i;
	    		break;
	    	}
	    }
	    // Continuing the example, orderedList becomes ID1, ID3, ID2. Entries with test IDs other
	    // than 1, 2 or 3 are not copied into it.
	    RuntimeDiagTestResults[] orderedList = new RuntimeDiagTestResults[endPoint];
	    int cnt = 0;
	   	for(int i=0; i<std_order.length; i++)
	   	{
	   		for(int j=0; j<endPoint; j++)
	   		{
	   			if(results[j].getTestID().getValue() == std_order[i] && results[j].getTestStatus().getValue() != -1)
	   			{
	   				orderedList[cnt] = results[j];
	   				cnt++;
	   			}
	   		}
	   	}
	   	testReport = orderedList;
	    
	    // Details are printed only for the six known status codes. An unknown code prints just the
	    // summary line.
	    if ((resultCode == 1) || 
	        (resultCode == 109) ||
	        (resultCode == 111) ||
	        (resultCode == 112) ||
	        (resultCode == 110) ||
	        (resultCode == 113)) 
	    {
	      // Now print out the details.
	      for(int i=0; i<testReport.length; i++)
	      {
	        if (testReport[i].getTestStatus().getValue() == -1){
	        	continue;
	        }
	          switch (testReport[i].getTestID().getValue())
	          {
	          case 1:
	            tempString = m_MainResource.getString("RUNTIME_TEST_READ");
	            break;
	          case 2:
	            tempString = m_MainResource.getString("RUNTIME_TEST_LOOPBACK");
	            break;
	          case 3:
	            tempString = m_MainResource.getString("RUNTIME_TEST_WRITE");
	            break;
	          default:
	            Trace.println(79, "Unknown Runtime Diagnostics Test ID in RunTimeDiagJDialog.runDiagnostics().");
	            break;
	          }

	          objArray[0] = tempString;
	          m_Out.println(MessageFormat.format(
	              m_MainResource.getString("RUNTIME_TEST_ID_TEXT"), objArray));

	          objArray[0] = new Integer(testReport[i].getChannel());
	          // Loopback tests (ID 2) report a channel, and read and write tests report a port,
	          // using the same number from getChannel.
	          if (testReport[i].getTestID().getValue() == 2)
	              m_Out.println(MessageFormat.format(
	                      m_MainResource.getString("RUNTIME_TEST_CHANNEL_TEXT"), objArray));
	          else
	              m_Out.println(MessageFormat.format(
	                      m_MainResource.getString("RUNTIME_TEST_PORT_TEXT"), objArray));

	          // Level 0 prints internal and level 1 external. Each test then ends with its success
	          // or failure status line.
	          switch (testReport[i].getTestLevel().getValue())
	          {
	          case 0:
	            tempString = m_MainResource.getString("RUNTIME_TEST_INTERNAL");
	            break;
	          case 1:
	        	  tempString = m_MainResource.getString("RUNTIME_TEST_EXTERNAL");
	        	  break;
	          default:
	            Trace.println(79, "Unknown Runtime Diagnostics Test Level in RunTimeDiagJDialog.runDiagnostics().");
	            break;
	          }
	          objArray[0] = tempString;
	          m_Out.println(MessageFormat.format(
	              m_MainResource.getString("RUNTIME_TEST_LEVEL_TEXT"), objArray));

	          switch (testReport[i].getTestStatus().getValue())
	          {
	          case 0:
	            tempString = m_MainResource.getString("RUNTIME_TEST_STATUS_SUCCESS");
	            break;
	          case 1:
	            tempString = m_MainResource.getString("RUNTIME_TEST_STATUS_FAILURE");
	            break;
	          default:
	            Trace.println(79, "Unknown Runtime Diagnostics Test Status in RunTimeDiagJDialog.runDiagnostics().");
	            break;
	          }
	          objArray[0] = tempString;
	          m_Out.println(MessageFormat.format(
	              m_MainResource.getString("RUNTIME_TEST_STATUS_TEXT"), objArray));
	      }
	    }
	}
    
// =======================================================================
    private byte[] getPattern(String fileName) throws ScriptException{
    
    	BufferedReader reader = null;
    	String line = null;
    	// Every line is trimmed and joined with a single space, so a pattern spread over several
    	// lines reads like one space-separated line.
    	StringBuffer sbuf = new StringBuffer();
    	String hexStr = new String();
    	char separator = ' ';
    	boolean hasException = false;
    	byte[] hexData = null;
    	
    	File inFile = new File(fileName);
    	// The file must exist, be a regular file and be readable. Otherwise the error is reported
    	// and null is returned without opening anything.
    	if(!(inFile.exists()&&inFile.isFile()&&inFile.canRead())){    		
    		m_TwoArguments[0] = fileName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_DIAGNOSE_ERROR_OPEN_FILE"), m_TwoArguments);
		     
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
	    
	        return null;
    	}
    	try {
    		reader = new BufferedReader(new FileReader(fileName));    		
    		while((line = reader.readLine())!= null){		
    			sbuf.append(line.trim());
    			sbuf.append(separator);
    		}    		
    	} 
    	catch (IOException ioe) {
    		Trace.println(79, "Exception reading pattern file.");
            Trace.printStackTrace(79, ioe);
            
            if(reader != null) {
                try {
                    reader.close();
                } 
                catch(IOException ioe2) {
                    Trace.printStackTrace(79, ioe2);
                }
            }
            // On a read error the reader is closed if it was opened, and null is returned without
            // a user-facing error message.
            return null;
        }
        try {
            reader.close();
        } 
        catch(IOException ioe) {
            Trace.printStackTrace(79, ioe);
        }
        // The final trim removes the trailing separator appended after the last line.
        hexStr = sbuf.toString().trim();
        try {
	        // if the input is not a valid hex string, this block will throw an
	        // exception
	        // each byte must has two digit hex string bytes need to be separated by a 
	        // white space
	        if(hexStr.length() == 0) {
	        	// Empty content is sent to the illegal-hex message through the same
	        	// NumberFormatException path as malformed text.
	        	throw new NumberFormatException(); 
	        }
	        
	        //when we are here, the input string is non empty or empty buffer should not be given to the engine
	        Trace.println(15, "custom pattern:" + hexStr );
	        
	        char[] temp = hexStr.toCharArray();
	        // The expected form is two hex digits then one space, repeated. For "AB CD EF" (8
	        // chars) the buffer holds 8 - 8/3 = 6 chars, "ABCDEF".
	        char[] readyForConvert = new char[temp.length - temp.length/3];
	        int j = 0;
	        for(int i = 0; i < temp.length;) {
	            // Positions 0 and 1 of each group of three are copied, and position 2 must be a
	            // space. "ABC" fails at index 2 because it finds 'C' instead.
	            if(i%3 != 2 ) {
	                readyForConvert[j++] = temp[i++]; 
	            }
	            else if(temp[i] == separator){
	                i++;
	            }
	            else {
					Trace.println(15, "the "+i+"th char is " + temp[i]);
	                throw new NumberFormatException();
	            }
	        }
	        hexStr = new String (readyForConvert);    
	        
	        Trace.println(15, hexStr + "length=" +hexStr.length());
	        // An odd digit count means the last group has one digit. For example, "AB CD E"
	        // becomes "ABCDE" (length 5) and is rejected.
	        if(hexStr.length()%2 !=0) {
	        	Trace.println(15, "odd # of chars, last entry has only one char?");
	            throw new NumberFormatException();
	        }
        
        	// More than 128 digits, or 64 bytes, is too long. hasException selects the too-long
        	// message instead of the illegal-hex one.
        	if(hexStr.length() > 128) { 
            	hasException = true;
            	Trace.println(15, "custom pattern is too long.");
            	throw new NumberFormatException();
        	}

            // Repeat the pattern to fill the 64 byte buffer.
            int len=128/hexStr.length();
        	// Example: 6 digits gives 128/6 = 21. The buffer then holds 22 copies (132 digits),
        	// which are cut to exactly 128 so the pattern repeats to fill 64 bytes.
        	Trace.println(15, "repeat times="+len);
        	StringBuffer newHex = new StringBuffer(hexStr);    		
        	for(int i=0; i<len; i++){
        		newHex.append(hexStr);
        	}	    	
        	hexStr = newHex.toString();
        	hexStr = hexStr.substring(0,128);
        	Trace.println(15, "before convert:" + hexStr);
            // Exactly 128 hex digits are converted into a 64-byte array.
            hexData = Convert.toBin(hexStr, 64);        
            return hexData;
        }
        catch(NumberFormatException ne){
        	Trace.printStackTrace(79, ne);
        	m_TwoArguments[0] = fileName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
        	// Every parse or length failure ends here. The message names the file and line, and
        	// null is returned.
        	if(!hasException) {    		
        		m_ErrorString = MessageFormat.format(
        			Resource.getString("SE_DIAGNOSE_ERROR_ILLEGAL_HEX"), m_TwoArguments);	 	        	
        	}
        	else {    		
        		m_ErrorString = MessageFormat.format(
        			Resource.getString("SE_DIAGNOSE_ERROR_LONG_HEX"), m_TwoArguments);
        	}
        	m_ExecutorUtils.handleError(6, m_ErrorString, null);
            
        	return null;
        }
    }
 
 // =============================================================================
    void volumeDistribution() throws ScriptException {
    
	    ControllerInfo owningCont = null;
	    ControllerInfo preferredCont = null;
	    VolumeInfo[] volumeList = null;
	    
	    // Give status information.
	    Trace.println(15, "ControllerExecutor.volumeDistribution() for the StorageArray");
	    
	    // Get the objects necessary to reset the data distribution.
	    m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
	    // The snapshot is refreshed so ownership is compared against the state right after the
	    // controller came online.
	    m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
	    
	    // Get the volume info for the array so that we can change ownership of
	    // the volumes.
	    volumeList = m_SArrayInfo.getVolumeInfos();
	
	    // Move every volume that is not on its preferred controller back to it.
	    for (int i = 0 ; i < volumeList.length ; i++) {
	        // Current and preferred owners come from each volume's info. A volume is moved only
	        // when the two differ.
	        owningCont =  volumeList[i].getCurrentManagerInfo();
	        preferredCont = volumeList[i].getPreferredManagerInfo();
	        
	        if (!(owningCont.equals(preferredCont))) {
	            try {
	                Trace.printf(15, "Volume %s moving to its preferred controller in slot %s", 
	                        volumeList[i].getUserAssignedLabel(), preferredCont.getControllerSlotName());
	                // Ownership of the volume is handed to its preferred controller.
	                m_Facade.assignVolumeOwnership(volumeList[i], preferredCont);
	            } catch (ManagementOperationFailedException e_Distribution) {
	                m_OneArgument[0] = new Integer(m_Parser.getLine());
	                m_ErrorString = MessageFormat.format(
	                        Resource.getString("SE_ERROR_RESETTING_VOLUME_DISTRIBUTION_SERVICE_MODE"), m_OneArgument);
	                m_ExecutorUtils.handleError(2, m_ErrorString, e_Distribution);
	                // The first failed move stops the loop, so later volumes keep their current
	                // owners.
	                return;
	            }
	        }
	    }
	}

// =======================================================================
    void saveControllerNVSRAM(String p_ControllerName, String p_OutputPath)
    throws ScriptException
    {
    	ControllerInfo controllerInfo = null;
    	// The output file is only named here. GatherSupportData writes it.
    	File outputFile = new File(p_OutputPath);
    	Trace.printf(15, "Save controller NVSRAM command called for controller %s.",
                     p_ControllerName);
    	
    	// Refresh the profile data.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
        // Get the controller whose NVSRAM is to be saved.
        controllerInfo = m_ExecutorUtils.getControllerInfo(p_ControllerName);

        // If no controller info is in the facade return the error.
        // This could happen for a bad controller name.
        if (null == controllerInfo) {
            // An unknown controller reuses the set-controller invalid-name message, with the
            // invalid-controller cause appended.
            m_TwoArguments[0] = p_ControllerName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_INVALID_CONT_SET_CONT"), m_TwoArguments);
            m_ErrorString += Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
            // Throw this as a non fatal script exception.
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        // The helper is built with only the facade, and writes this controller's NVSRAM data to
        // the output file.
        GatherSupportData supportData = new GatherSupportData(null, m_Facade, null);
		supportData.gatherNVSRAMdata(outputFile, controllerInfo);
    }

    
}
