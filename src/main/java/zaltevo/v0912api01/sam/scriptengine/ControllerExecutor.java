/*
 * Runs controller script commands against a storage array through a StorageArrayFacade. It can
 * change a controller's availability, mode, NVSRAM bytes, battery age, rlogin, network settings
 * and service mode, reset, unquiesce or diagnose it, load firmware or NVSRAM, and print controller
 * data. Most commands first refresh through ExecutorUtils, then resolve the controller and call
 * the facade. A failure becomes a localized message, built with the parser's current line, that
 * goes to ExecutorUtils.handleError. Output goes to a PrintWriter that setWriter can replace.
 * Firmware download and staged activation throw ScriptException code 1 when the facade asks for a
 * restart.
 */
package zaltevo.v0912api01.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.BatteryInfo;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.JALReturnCode;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.profile.Profile;
import zaltevo.v0912api01.sam.toolsbroker.gathersupportdata.GatherSupportData;
import zaltevo.v0912api01.sam.util.CompatibilityChecker;
import zaltevo.v0912api01.sam.util.DownloadablePackageWrapper;
import zaltevo.v0912api01.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v0912api01.symbol.Controller;
import zaltevo.v0912api01.symbol.ControllerRef;
import zaltevo.v0912api01.symbol.EthernetInterface;
import zaltevo.v0912api01.symbol.FibreInterface;
import zaltevo.v0912api01.symbol.IOInterfaceTypeData;
import zaltevo.v0912api01.symbol.NVSRAMRegion;
import zaltevo.v0912api01.symbol.NetInterfaceTypeData;
import zaltevo.v0912api01.symbol.RuntimeDiagResults;
import zaltevo.v0912api01.symbol.RuntimeDiagTestID;
import zaltevo.v0912api01.symbol.RuntimeDiagTestResults;
import zaltevo.v0912api01.symbol.UserAssignedLabel;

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
 * This class contains all of the functionality to execute script commands that deal with controllers.
 */
public class ControllerExecutor
{
    /**
     * Facade through which every controller, NVSRAM, firmware, diagnostic, battery and volume
     * operation in this class is issued; the constructor also reads its first array snapshot from
     * it, so it must be usable before the executor is built.
     */
    StorageArrayFacade              m_Facade                         = null;
    /**
     * Storage array snapshot used by resetBatteryAgeCont, activateStagedFirmware,
     * volumeDistribution and the host-port labels in showControllerOperation; most commands
     * replace it with ExecutorUtils.getSArrayInfo() right after a refresh, so readers see the data
     * from the most recent refresh rather than from construction.
     */
    StorageArrayInfo                m_SArrayInfo                     = null;
    /**
     * Helper supplied by the caller that refreshes facade data, maps controller identifiers to
     * ControllerInfo objects and reports errors; every failure path in this class ends in its
     * handleError with a code and the formatted message.
     */
    private ExecutorUtils           m_ExecutorUtils                  = null;
    /**
     * Destination for command output; it is built with auto-flush on, so each println is pushed to
     * the underlying writer at once.
     */
    private PrintWriter             m_Out                            = null;
    /**
     * Controller list read once in the constructor and never refreshed; only
     * enableCtlrDataTransfer searches it, so slot names there reflect the array as it was when the
     * executor was created.
     */
    private ControllerInfo          m_ControllerInfos[]              = null;
    /**
     * Holds the most recently formatted error text; each failure path sets it immediately before
     * passing it to handleError, so its value between commands carries no meaning.
     */
    private String                  m_ErrorString                    = null;
    /**
     * Used only for getLine(), whose value goes into error messages and into the line of restart
     * exceptions.
     */
    private ScriptParser            m_Parser                         = null;

    // Reused argument arrays for formatted messages
    private Object                  m_OneArgument[]                  = new Object[1];
    /**
     * Each failure path writes the entries it needs right before calling MessageFormat.format, so
     * a message must be formatted before the same array is reused; entries left over from earlier
     * calls are ignored when the pattern does not reference them.
     */
    private Object                  m_TwoArguments[]                 = new Object[2];
    private Object                  m_ThreeArguments[]               = new Object[3];
    private Object                  m_FourArguments[]                = new Object[4];
    
    /**
     * Loaded from "main/MainStrings" by diagnoseController before it calls printResults, which
     * takes every diagnostic label from it; being static, it is shared by all instances and holds
     * whatever bundle was loaded last.
     */
    private static ResourceBundle  m_MainResource                    = null;

    // Used for BootP configuration.
    private static final String BOOTP_ENABLE_IP = "0.0.0.0";
    
    /**
     * Stores the collaborators and immediately reads the array snapshot and controller list from
     * the facade; the output writer is wrapped with auto-flush so results appear without an
     * explicit flush.
     */
    ControllerExecutor(StorageArrayFacade _Facade, ScriptParser _Parser, Writer _Writer, ExecutorUtils _ExecutorUtils)
    {
        m_Facade = _Facade;
        m_Out = new PrintWriter(_Writer, true);
        m_Parser = _Parser;
        m_ExecutorUtils = _ExecutorUtils;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        m_ControllerInfos = m_SArrayInfo.getControllerInfos();
    }

    /**
     * Method to set a new PrintWriter to print results to.
     * @param _Writer          writer response should be written to.
     */
    void setWriter(Writer _Writer)
    {
        // Later commands print to the new writer; anything printed earlier already reached the
        // previous writer because println flushes automatically.
        m_Out = null;
        m_Out = new PrintWriter(_Writer, true);
    }

    /**
     * Handles "set controller" in two passes. First it reads every attribute into local flags and
     * values, and an unknown attribute type stops the command before anything is sent. Then it
     * applies the requests in a fixed order: availability, active mode, NVSRAM byte, battery age,
     * rlogin, network parameters, service mode. The first facade failure is reported and ends the
     * method, so steps already applied stay applied and later ones are skipped. When an attribute
     * appears twice, the later value overwrites the earlier one, so only the last NVSRAM attribute
     * is written.
     */
    void setController(String _ControllerID, Vector _Params) throws ScriptException
    {
        Attribute                             _Attribute   = null;
        NVSRAMAttribute                      _NVSRAMattr   = null;
        ControllerInfo                        _ControllerInfo  = null;
        NVSRAMRegion                          _NVSRAMregions[] = null;
        NetInterfaceTypeData                  _NetInterfaceTypeData[] = null;
        String                                _IPAddress       = null;
        String                                _SubnetMask      = null;
        String                                _Gateway         = null;
        int                                   _ipAddress       = 0,
                                              _Mask            = 0,
                                              _GatewayAddress  = 0,
                                              _Offset          = 0;
        boolean                               _ResetBatteryAge = false,
                                              _RloginEnable    = false,
                                              _SetOnlineFromServiceMode = false;
        boolean                               _SetAvailability = false,
                                              _SetNVSRAM       = false,
                                              _SetMode         = false,
                                              _SetRlogin       = false,
                                              _SetIPAddress    = false,
                                              _SetSubnetMask   = false,
                                              _SetGateway      = false;
        // The facade NVSRAM setters take a byte array, so the single byte to write is kept in
        // element 0 of this one-element buffer.
        byte                                  _NVSRAMvalue[]   = new byte[1];
        Enumeration                           _Enum            = null;
        int                                   _Channel = 0;
        String                                _StatusVal       = null;
        String                                _UtilStatusVal   = null;
        String                                _ServiceModeValue= null;
        String                                _InterfaceName = null;
        EthernetInterface _EthernetInterface = null;
        boolean _BootpEnable = false;
        boolean _SetServiceMode = false;
        Trace.printf(15, "Set controller command called for controller %s.", _ControllerID);

        // Get the new status before doing anything on the controller
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        _ControllerInfo = m_ExecutorUtils.getControllerInfo(_ControllerID);
        // A null result means the identifier matched no controller; the message carries the
        // identifier and the script line, and no attribute has been examined yet.
        if (_ControllerInfo == null)
        {
            m_TwoArguments[0] =  _ControllerID;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_CONT_SET_CONT"), m_TwoArguments) +
                            Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        // Collect the requested parameters first.
        for (_Enum = _Params.elements(); _Enum.hasMoreElements();)
        {
            // This pass only records what was asked for; nothing reaches the controller until the
            // whole attribute list has been read and found valid.
            _Attribute = (Attribute)_Enum.nextElement();
            switch (_Attribute.getAttributeType())
            {
                case 0 : // availability
                    _SetAvailability = true;
                    _UtilStatusVal = ((StringAttributeValuePair)_Attribute).getValue();
                    break;
                case 1 : // battery age reset
                    // Unlike the other attributes, this stores the boolean itself, so a false
                    // value leaves the battery alone instead of merely marking the attribute as
                    // present.
                    _ResetBatteryAge = ((BooleanAttributeValuePair)_Attribute).getValue();
                    break;
                case 6 :  // controller NVSRAM
                case 33 : // host specific NVSRAM
                case 34 : // global NVSRAM
                    _SetNVSRAM = true;
                    // All three NVSRAM kinds share one attribute variable; the attribute type is
                    // checked again when applying, to choose the region number and the facade
                    // setter.
                    _NVSRAMattr = (NVSRAMAttribute)_Attribute;
                    break;
                case 7 : // controller mode
                    _SetMode = true;
                    _StatusVal = ((StringAttributeValuePair)_Attribute).getValue();
                    break;
                case 61 : // rlogin
                    _SetRlogin = true;
                    _RloginEnable = ((BooleanAttributeValuePair)_Attribute).getValue();
                    break;
                case 62 : // IP address
                    _SetIPAddress = true;
                    _IPAddress = ((StringAttributeValuePair)_Attribute).getValue();
                    break;
                case 63 : // subnet mask
                    _SetSubnetMask = true;
                    _SubnetMask = ((StringAttributeValuePair)_Attribute).getValue();
                    break;
                case 64 : // gateway
                    _SetGateway = true;
                    _Gateway = ((StringAttributeValuePair)_Attribute).getValue();
                    break;
                case 80 : // BootP
                    // BootP carries no value; its presence alone later forces the address to the
                    // BOOTP_ENABLE_IP value and rules out any other explicit IP.
                    _BootpEnable = true;
                    break;
                case 112 : // service mode
                    _SetServiceMode = true;
                    _ServiceModeValue = ((StringAttributeValuePair)_Attribute).getValue();
                    break;
                default :
                    // Because this rejection happens while collecting, an invalid attribute
                    // anywhere in the list stops the command before any earlier, valid attribute
                    // has been applied.
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_CONTROLLER"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }
        // Apply changes.
        if (_SetAvailability)
        {
            // The value is compared case-insensitively with localized keywords: the offline
            // keyword fails the controller, the service-mode keyword puts it in service mode, and
            // any other value is taken as a request to bring it back online.
            if (_UtilStatusVal.equalsIgnoreCase(Resource.getString("SE_AVAILABILITY_OFFLINE")))
            {
                Trace.println(15, "Attempting to place controller offline.");
                try
                {
                    m_Facade.setControllerToFailed(_ControllerInfo);
                }
                catch (ManagementOperationFailedException mofe)
                {
                    m_TwoArguments[0] =  _ControllerID;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FAILING_CONTROLLER"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
                    return;
                }
            }
            else if (_UtilStatusVal.equalsIgnoreCase(Resource.getString("SE_AVAILABILITY_SERVICE_MODE")))
            {
                Trace.println(15, "Attempting to place controller in service mode.");
                try
                {
                    m_Facade.setControllerToServiceMode(_ControllerInfo);
                }
                catch (ManagementOperationFailedException mofe)
                {
                    m_TwoArguments[0] =  _ControllerID;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SERVICEMODE"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
                    return;
                }
            }
            else
            {
                Trace.println(15, "Attempting to place controller online.");
                // 5 is the service mode status
                if (_ControllerInfo.getStatus().getValue() == 5)
                    _SetOnlineFromServiceMode = true;
                try
                {
                    if (_SetOnlineFromServiceMode)
                    {
                        m_Facade.setControllerToOptimal(_ControllerInfo, true);
                        Trace.println(15, "Attempting to redistribute volume when placing controller online from service mode.");
                        // Redistribution runs only after setControllerToOptimal returned normally;
                        // volumeDistribution refreshes the data itself and reports its own
                        // failures rather than throwing into this catch.
                        volumeDistribution();
                    }
                    else
                    {
                        m_Facade.setControllerToOptimal(_ControllerInfo, false);
                    }
                }
                catch (ManagementOperationFailedException mofe)
                {
                    m_TwoArguments[0] =  _ControllerID;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_UNFAILING_CONTROLLER"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
                    return;
                }
            }
        }
        try
        {
            // Only the active keyword leads to a facade call; any other mode value was accepted
            // during collection and is simply not acted on here.
            if (_SetMode
                && _StatusVal.equalsIgnoreCase(Resource.getString("SE_CONT_MODE_ACTIVE")))
            {
                Trace.println(15, "Attempting to set controller to active mode.");
                m_Facade.setControllerToActive(_ControllerInfo);
            }
        }
        catch (ManagementOperationFailedException mofe)
        {

            m_TwoArguments[0] =  _ControllerID;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_MODE"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
            return;
        }
        if (_SetNVSRAM)
        {
            // The offset, value and mask come from the attribute; a mask of -1 is all bits set in
            // a byte, so the value replaces the whole byte without reading the controller first.
            _Offset = _NVSRAMattr.getOffset();
            _NVSRAMvalue[0] = _NVSRAMattr.getValue();
            byte _tempMask = _NVSRAMattr.getMask();
            try
            {
                // A mask of -1 replaces the whole byte; otherwise merge with the current value.
                if (_tempMask != -1)
                {
                    Trace.printf(15, "Applying mask of %x.", new Integer(_tempMask));
                    // For a partial mask the current contents are read from the same region the
                    // write below targets: region 242 with the host type index for type 33, region
                    // 241 for type 34, region 238 otherwise.
                    switch (_NVSRAMattr.getAttributeType())
                    {
                        case 33 :
                            _NVSRAMregions = m_Facade.getHostSpecificControllerNVSRAM(_ControllerInfo,
                                                                                        ((HostNVSRAMAttribute)_NVSRAMattr).getHostTypeIndex(),
                                                                                        242);
                            break;
                        case 34 :
                            _NVSRAMregions = m_Facade.getControllerNVSRAM(_ControllerInfo, 241);
                            break;
                        default :
                            _NVSRAMregions = m_Facade.getControllerNVSRAM(_ControllerInfo, 238);
                            break;
                    }

                    // Only the first returned region is used and the offset indexes its data
                    // directly. Mask bits that are set take the new value, cleared bits keep the
                    // controller's byte: with mask 0x0F, value 0x35 and current byte 0xA2, 0x35 &
                    // 0x0F = 0x05, 0xA2 & 0xF0 = 0xA0, giving 0xA5.
                    byte[] _Temp = _NVSRAMregions[0].getRegionData();
                    _NVSRAMvalue[0] = (byte)(_NVSRAMvalue[0] & _tempMask);
                    // The bytes are sign-extended to int before the bitwise operations, but the
                    // cast back to byte keeps only the low eight bits, so the result equals the
                    // byte-wide merge; with the example above, 0xFFFFFFA0 | 0x05 casts to 0xA5.
                    _NVSRAMvalue[0] = (byte)((_Temp[_Offset] & ~_tempMask) | _NVSRAMvalue[0]);
                }
                // The write goes to the same region number used for the read above, so a masked
                // merge and its write always concern the same bytes; only the single byte at the
                // offset is sent.
                switch (_NVSRAMattr.getAttributeType())
                {
                    case 33 :
                        Trace.printf(15,
                                     "Setting host specific (hostTypeIndex = %x) controller NVSRAM offset %x to %x.",
                                     new Integer(((HostNVSRAMAttribute)_NVSRAMattr).getHostTypeIndex()),
                                     new Integer(_Offset),
                                     new Integer(_NVSRAMvalue[0]));
                        m_Facade.setHostSpecificControllerNVSRAM(_ControllerInfo,
                                                                    ((HostNVSRAMAttribute)_NVSRAMattr).getHostTypeIndex(),
                                                                    242,
                                                                    _Offset,
                                                                    _NVSRAMvalue);
                        break;
                    case 34 :
                        Trace.printf(15, "Setting global controller NVSRAM offset %x to %x.", new Integer(_Offset), new Integer(_NVSRAMvalue[0]));
                        m_Facade.setControllerNVSRAM(_ControllerInfo, 241, _Offset, _NVSRAMvalue);
                        break;
                    default :
                        Trace.printf(15, "Setting controller NVSRAM offset %x to %x.", new Integer(_Offset), new Integer(_NVSRAMvalue[0]));
                        m_Facade.setControllerNVSRAM(_ControllerInfo, 238, _Offset, _NVSRAMvalue);
                        break;
                }
            }
            catch (ManagementOperationFailedException mofe)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_NVSRAM"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
                return;
            }
        }
        // resetBatteryAgeCont reports its own facade failure and returns normally, so if
        // handleError returns, the rlogin, network and service-mode steps still run after a
        // battery error.
        if (_ResetBatteryAge == true)
        {
            resetBatteryAgeCont(_ControllerInfo);
        }
        if (_SetRlogin)
        {
         
            // The rlogin setting is addressed by the name and channel of the first interface whose
            // type value is 1; later ethernet interfaces are not considered.
            _NetInterfaceTypeData = _ControllerInfo.getNetInterfaces();
            for (int i=0; i<_NetInterfaceTypeData.length; i++) 
            {
                // 1 is the ethernet interface type
                if (_NetInterfaceTypeData[i].getInterfaceType().getValue() == 1)
                {
                    _EthernetInterface = _NetInterfaceTypeData[i].getEthernet();
                    _InterfaceName = _EthernetInterface.getInterfaceName();
                    _Channel = _EthernetInterface.getChannel();
                    // use the first ethernet interface only.
                    break;
                }
            }

            try
            {
                Trace.println(15, "Attempting to set controller rlogin capability.");
                m_Facade.setRloginCapability(_ControllerInfo, _InterfaceName, _Channel, _RloginEnable);
            }
            catch (ManagementOperationFailedException mofe)
            {
                m_TwoArguments[0] =  _ControllerID;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_RLOGIN"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
                return;
            }
        }
        if ((_SetIPAddress)
            || (_SetSubnetMask)
            || (_SetGateway)
            || (_BootpEnable))
        {
            // The current IP, mask and gateway of the first ethernet interface are read as
            // defaults, so only the supplied values change; for example, supplying just a gateway
            // resends the existing IP and mask along with the new gateway.
            _NetInterfaceTypeData = _ControllerInfo.getNetInterfaces();
            for (int i=0; i<_NetInterfaceTypeData.length; i++) 
            {
                // 1 is the ethernet interface type
                if (_NetInterfaceTypeData[i].getInterfaceType().getValue() == 1)
                {
                    _EthernetInterface = _NetInterfaceTypeData[i].getEthernet();
                    _ipAddress = _EthernetInterface.getIp();
                    _Mask = _EthernetInterface.getSubnetMask();
                    _GatewayAddress = _EthernetInterface.getGatewayIp();
                    _InterfaceName = _EthernetInterface.getInterfaceName();
                    _Channel = _EthernetInterface.getChannel();
                    // use the first ethernet interface only.
                    break;
                }
            }
            
            // A conversion failure is reported with the controller identifier only, without a line
            // number, and returns before the facade call, so none of the network values is
            // changed.
            if (_IPAddress != null)
            {
                try
                {
                    _ipAddress = SamUtilities.ipAddressToInt(_IPAddress);
                }
                catch (NumberFormatException nfe)
                {
                    m_OneArgument[0] = _ControllerID;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_IP_ADDRESS"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
                
                if ((_BootpEnable) && (_ipAddress != SamUtilities.ipAddressToInt(BOOTP_ENABLE_IP)))
                {
                    m_TwoArguments[0] = _IPAddress;
                    m_TwoArguments[1] = _ControllerID;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_IP_CONFLICT"), m_TwoArguments);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
            }
            // BootP replaces whatever address was read from the interface or supplied explicitly;
            // the subnet mask and gateway still follow their own rules below.
            if (_BootpEnable)
            {
                try
                {
                    _ipAddress = SamUtilities.ipAddressToInt(BOOTP_ENABLE_IP);
                }
                catch (NumberFormatException nfe)
                {
                    m_OneArgument[0] = _ControllerID;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_IP_ADDRESS"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
            }
            // A supplied mask or gateway overrides the interface value; when it is absent, the
            // value read from the interface is sent back unchanged.
            if (_SubnetMask != null)
            {
                try
                {
                    _Mask = SamUtilities.ipAddressToInt(_SubnetMask);
                }
                catch (NumberFormatException nfe)
                {
                    m_OneArgument[0] = _ControllerID;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_SUBNET_MASK"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
            }
            if (_Gateway != null)
            {
                try
                {
                    _GatewayAddress = SamUtilities.ipAddressToInt(_Gateway);
                }
                catch (NumberFormatException nfe)
                {
                    m_OneArgument[0] = _ControllerID;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_GATEWAY"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
            }
            try
            {
                Trace.println(15, "Attempting to set controller network parameters.");
                // All three values are sent together in one call with the interface name and
                // channel found above, even when only one of them was asked for.
                m_Facade.setNetworkParameters(_ControllerInfo, _InterfaceName, _Channel, _ipAddress, _GatewayAddress, _Mask);
            }
            catch (ManagementOperationFailedException mofe)
            {
                m_TwoArguments[0] =  _ControllerID;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_NETWORK_PARAMS"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
                return;
            }
        }
        if (_SetServiceMode)
        {
            // The service-mode attribute is compared with two localized keywords: the true keyword
            // puts the controller in service mode, the false keyword brings it online and
            // redistributes volumes, and any other value does nothing.
            if (_ServiceModeValue.equalsIgnoreCase(Resource.getString("SE_SERVICE_MODE_TRUE")))
            {
                // Set this controller to service mode
                Trace.println(15, "Attempting to place controller in service mode.");
                try
                {    
                    m_Facade.setControllerToServiceMode(_ControllerInfo);
                }
                catch (ManagementOperationFailedException mofe)
                {
                    m_TwoArguments[0] =  _ControllerID;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SERVICEMODE"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
                    return;
                }
            } // end if
            else if (_ServiceModeValue.equalsIgnoreCase(Resource.getString("SE_SERVICE_MODE_FALSE")))
            {
                // Set this controller Out of service mode
                Trace.println(15, "volumeDistribution() for the StorageArray called for controller serviceMode=false");
                try
                {
                    // The flag is always true on this path, whatever the controller's current
                    // status, unlike the availability path, which sets it true only for a
                    // controller in status 5.
                    m_Facade.setControllerToOptimal(_ControllerInfo, true);
                }
                catch (ManagementOperationFailedException mofe)
                {
                    m_TwoArguments[0] =  _ControllerID;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_UNFAILING_CONTROLLER"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
                    return;
                }
                // Reached only when bringing the controller online succeeded, because the catch
                // above returns first.
                volumeDistribution();
            }
        }

    }

    /**
     * Refreshes, resolves the controller and resets it only when its status value is 1 (optimal);
     * a missing controller or any other status is reported and nothing is sent to the facade. A
     * ManagementOperationFailedException from the reset is passed to handleError together with the
     * exception; any other exception has its stack trace written to the trace, its message placed
     * in the text, and null passed as the exception.
     */
    void resetController (String _ControllerID) throws ScriptException
    {
        ControllerInfo _ControllerInfo  = null;
        Trace.println(15, "CommandExecutor received controller reset request for contrller: " + _ControllerID);
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        _ControllerInfo = m_ExecutorUtils.getControllerInfo(_ControllerID);
        if (_ControllerInfo == null) 
        {
            m_ErrorString = Resource.getString("ERROR_CONTROLLER_ID_MESSAGE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }
        else 
        {
            // 1 is the optimal status
            if (_ControllerInfo.getStatus().getValue() != 1)
            {
                m_ErrorString = Resource.getString("ERROR_RESET_CONTROLLER_NOT_ONLINE");
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return;
            }
            else 
            {
                try
                {
                    m_Facade.resetController(_ControllerInfo, null);
                }
                 catch(Exception _Exception)
                {
                    if (_Exception instanceof ManagementOperationFailedException)
                    {
                        ManagementOperationFailedException _Ex = (ManagementOperationFailedException)_Exception;
                        m_OneArgument[0] = _ControllerID;
                        m_ErrorString = MessageFormat.format(Resource.getString("RESET_FAILED_MSG"),m_OneArgument);                             
                        m_ExecutorUtils.handleError(2, m_ErrorString, _Ex);
                        return;
                    }
                    else 
                    {
                        m_TwoArguments[0] = _ControllerID;
                        m_TwoArguments[1] = _Exception.getMessage();
                        m_ErrorString = MessageFormat.format(Resource.getString("RESET_UNKNOWN_EXCEPTION_MSG"),m_TwoArguments);
                        Trace.printStackTrace(79, _Exception);
                        m_ExecutorUtils.handleError(6, m_ErrorString, null);
                        return;
    
                    }
                }                
            }
        }
    }
    
    void enableCtlrDataTransfer (String _ControllerSlotName) throws ScriptException
    {
        // Looks up the controller by slot name, case-insensitively, in the list read in the
        // constructor without refreshing it, then asks the facade to unquiesce it by its
        // ControllerRef. Failures are split as in resetController, and the non-management case
        // reuses the RESET_UNKNOWN_EXCEPTION_MSG text with the slot name and exception message.
        Controller _Controller = null; 
        Trace.println(15, "CommandExecutor received enable controller data transfer for contrller: " 
                                  + _ControllerSlotName);
        
        for (int i = 0; i < m_ControllerInfos.length; i++)
        {
            if (m_ControllerInfos[i].getControllerSlotName().equalsIgnoreCase(_ControllerSlotName))
            {
                // A ControllerInfo is stored in a Controller variable here, which gives access to
                // getControllerRef() for the unquiesce call.
                _Controller = m_ControllerInfos[i];
                break;
            }
        }
        if (_Controller == null) 
        {
            m_ErrorString = Resource.getString("ERROR_CONTROLLER_ID_MESSAGE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            
            return;
        }
        try
        {
            m_Facade.unQuiesceController(_Controller.getControllerRef()); 
        }
        catch(Exception _Exception)
        {
            if (_Exception instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException _Ex = (ManagementOperationFailedException)_Exception;
                m_OneArgument[0] = _ControllerSlotName;
                m_ErrorString = MessageFormat.format(Resource.getString("ENABLE_CTLR_DATATRANSFER_FAILED_MSG"),m_OneArgument);                             
                m_ExecutorUtils.handleError(2, m_ErrorString, _Ex);
                return;
            }
            else 
            {
                m_TwoArguments[0] = _ControllerSlotName;
                m_TwoArguments[1] = _Exception.getMessage(); 
                m_ErrorString = MessageFormat.format(Resource.getString("RESET_UNKNOWN_EXCEPTION_MSG"),m_TwoArguments);
                Trace.printStackTrace(79, _Exception);
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return;
            }
        }
    }
    
    private boolean compatibilityCheckingPassed(String _FilePath, int _CodeType, boolean _Downgrade)
            throws ScriptException
    {
       // Returns true only when the path names an existing regular file, the checker returns 0 and
       // the downgrade test does not reject the file; every false return has already been reported
       // through handleError, so callers just stop.
       File _File = new File(_FilePath);
       int _CompatibilityValue;
       
       // Make sure the file exists and can be converted.
       if (_File.exists() && _File.isFile())
       {
           CompatibilityChecker _Checker = new CompatibilityChecker(m_Facade);
           // The returned value drives both tests below: 0 means compatible and any other value
           // selects an error message.
           _CompatibilityValue = _Checker.checkCompatibility(_File, _CodeType);
           
           // The downgrade test runs for every value except 2, compatible files included, and a
           // rejection there is reported instead of the compatibility message. Value 4 with a
           // rejected downgrade reports SE_DOWNLOAD_DOWNGRADE_REJECT; value 4 without one reports
           // SE_FW_VERSION_ERROR.
           if((_CompatibilityValue != 2)
              && _Checker.isNotLegalFirmwareDowngrade(_File, _CodeType, _Downgrade))
           {
               m_TwoArguments[0] = _FilePath;
               m_TwoArguments[1] = new Integer(m_Parser.getLine());
               m_ErrorString = MessageFormat.format(
                                Resource.getString("SE_DOWNLOAD_DOWNGRADE_REJECT"),m_TwoArguments);
               m_ExecutorUtils.handleError(4, m_ErrorString, null);
               return false;
           }
           
           // Check the compatibility; 0 means compatible.
           if (_CompatibilityValue != 0)
           {
               // The three message arguments are the path, the script line and a file-kind label:
               // code type 1 is labelled as firmware and any other code type as NVSRAM.
               m_ThreeArguments[0] = _FilePath;
               m_ThreeArguments[1] = new Integer(m_Parser.getLine());
               
               // Find out what type of file this is.
               if (_CodeType == 1)
               {
                   m_ThreeArguments[2] = SamResource.getString("FIRMWARE");
               }
               else
               {
                   m_ThreeArguments[2] = SamResource.getString("NVSRAM");
               }

               // Figure out what kind of error message we want to display.
               String _MessageStr = "";
               // Values 1 to 7 each have their own message key; any other nonzero value formats
               // the empty pattern, so handleError receives an empty message while the trace still
               // records the checker's status string.
               switch (_CompatibilityValue)
               {
                   case 1:
                	   _MessageStr =  Resource.getString("SE_FW_UNKNOWN_INCOMP_MESSAGE");
                	   break;
                   case 2:
                	   _MessageStr = Resource.getString("SE_FW_SIGNATURE_ERROR");
                	   break;
                   case 3:
                	   _MessageStr = Resource.getString("SE_FW_BOARD_ERROR");
                	   break;
                   case 4:
                	   _MessageStr = Resource.getString("SE_FW_VERSION_ERROR");
                	   break;
                   case 5:
                	   _MessageStr = Resource.getString("SE_FW_MGMT_ERROR");
                	   break;
                   case 6:
                	   _MessageStr = Resource.getString("SE_DSTORELIMIT_COMPATIBLITY_UNAVAILABLE");
                	   break;
                   case 7:
                	   _MessageStr = Resource.getString("SE_FW_DACSTORE_INCOMPATIBLE_ERROR");
                	   break;
                   default:
                	   _MessageStr = "";
               }
               m_ErrorString = MessageFormat.format(_MessageStr,m_ThreeArguments);
               Trace.println(15, "Incompatible file: " + _FilePath + ", compatibility: " + 
                       CompatibilityChecker.getCompatibilityStatusString(_CompatibilityValue));
               m_ExecutorUtils.handleError(4, m_ErrorString, null);
               return false;
           }
           return true;
       }
       else
       {
           // not a valid file or can not be opened
           m_TwoArguments[0] = _FilePath;
           // Reached when the path does not exist or names something other than a regular file,
           // such as a directory; the checker is not created in that case.
           m_TwoArguments[1] = new Integer(m_Parser.getLine());
           m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_ERROR_OPENING_FILE"), m_TwoArguments);
           m_ExecutorUtils.handleError(4, m_ErrorString, null);
           return false;
       }
    }
    
    /**
     * Validates, then downloads. The order is: refresh; reject a downgrade combined with staging;
     * check the main file; check that the NVSRAM flag and file name agree; check the NVSRAM file
     * with code type 0; download. Code type 1 sends firmware through the staged download call,
     * with NVSRAM when asked; any other code type loads _FileName as NVSRAM. A true return from
     * the staged call becomes a restart ScriptException.
     */
    void downloadControllerFirmware(String _FileName, String _NVSRAMFileName, int _CodeType, boolean _Downgrade, 
            boolean _WithNVSRAM, boolean _ActivateImmediately) throws ScriptException
    {
        File _File = new File(_FileName);
        DownloadablePackageWrapper _DownloadablePackageWrapper = null;
        boolean _RestartRequired = false;
        ManagementOperationFailedException _Mofe = null;
        boolean _AllowStaging = false;
        
        Trace.printf(15, "Download firmware command called with file %s.", _FileName);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
         
        // Not activating immediately means staging is allowed; for example, _ActivateImmediately
        // false with _Downgrade true is rejected just below, before any file is checked.
        _AllowStaging = !_ActivateImmediately;
        
        if (_Downgrade && _AllowStaging)
        {
        	 // A staged download can not be a downgrade; return a message to indicate this is not a valid download.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_STAGED_WITH_DOWNGRADE"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        /* do simple validation checking for staged download. */
        if (!compatibilityCheckingPassed(_FileName, _CodeType, _Downgrade))
            return;
        
        /* check to see if this is a download with NVSRAM and that
         * the file location exists
         */
    	if (_WithNVSRAM)
       {
    	   // Quick check to make sure the parameters match - if _WithNVSRAM is set to true, you MUST have a valid
    	   //    path passed for the NVSRAM file
    	   if ((_NVSRAMFileName == null) || (_NVSRAMFileName.length() == 0))
           {
               // Return a message to indicate this is not a valid download.
    		   m_OneArgument[0] = new Integer(m_Parser.getLine());
    		   // With the NVSRAM flag set, a null or empty NVSRAM path is rejected before anything
    		   // is sent to the controller.
    		   m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_NVSRAM_WITH_FW_NO_FILE"), m_OneArgument);
    		   m_ExecutorUtils.handleError(4, m_ErrorString, null);
               return;
           }

    	   // A downgrade with NVSRAM is rejected here, so the NVSRAM compatibility check further
    	   // down is only reached with _Downgrade false.
    	   if (_Downgrade)
    	   {
               // Return a message to indicate this is not a valid download.
               m_OneArgument[0] = new Integer(m_Parser.getLine());
               m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_NVSRAM_WITH_FW_DOWNGRADE"), m_OneArgument);
               m_ExecutorUtils.handleError(4, m_ErrorString, null);
               return;
       		}
       	}
       	else if (_NVSRAMFileName != null)
       	{
       	   // Quick check to make sure the parameters match - if _WithNVSRAM is set to false, you can NOT have a
           //    path passed for the NVSRAM file
           m_TwoArguments[0] = _NVSRAMFileName;
           // Without the NVSRAM flag, any non-null name, even an empty string, is rejected; only
           // null passes this test.
           m_TwoArguments[1] = new Integer(m_Parser.getLine());
           m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_NVSRAM_PARA_NOT_MATCH"), m_TwoArguments);
           m_ExecutorUtils.handleError(4, m_ErrorString, null);
           return;
       	}

    	   // check compatibility of the NVSRAM file
       if (_WithNVSRAM && !compatibilityCheckingPassed(_NVSRAMFileName, 0, 
                                                       _Downgrade))
           return;


       // By this point the main file and, when requested, the NVSRAM file have passed every check.
       Trace.println(15, "Compatibility passed, attempting download.");
       try
       {
           // The main file's wrapper feeds both the firmware paths and the NVSRAM-only path.
           _DownloadablePackageWrapper = new DownloadablePackageWrapper(_File);
           if (_CodeType == 1)
           {
               if (!_WithNVSRAM)
               {
                   // Firmware alone passes null, 0 and an empty version string in the three NVSRAM
                   // slots of the staged download call.
                   Trace.println(15, "Downloading firmware only.");
                /* do firmware download here */
                   _RestartRequired = 
                       m_Facade.stagedControllerFirmwareDownload(_DownloadablePackageWrapper.getDownloadableStream(),
                               _DownloadablePackageWrapper.getDownloadableStreamLength(),
                               _DownloadablePackageWrapper.getFirmwareVersionAsBytes(),
                               null, 0,
                               "",
                               _AllowStaging, 
                               null);
               }
               else
               {
                   Trace.println(15, "Downloading firmware with NVSRAM.");
                   DownloadablePackageWrapper _NVSRAMDownloadablePackageWrapper;
                   _NVSRAMDownloadablePackageWrapper = new DownloadablePackageWrapper(new File(_NVSRAMFileName));
                   // The firmware wrapper supplies the firmware stream, its length and its version
                   // bytes; the NVSRAM wrapper supplies its stream, length and version string.
                   _RestartRequired =
                       m_Facade.stagedControllerFirmwareDownload(_DownloadablePackageWrapper.getDownloadableStream(),
                               _DownloadablePackageWrapper.getDownloadableStreamLength(),
                               _DownloadablePackageWrapper.getFirmwareVersionAsBytes(),
                               _NVSRAMDownloadablePackageWrapper.getDownloadableStream(),
                               _NVSRAMDownloadablePackageWrapper.getDownloadableStreamLength(),
                               _NVSRAMDownloadablePackageWrapper.getVersionAsString(),
                               _AllowStaging,
                               null);
               }
           }
    	   else
           {
        	   Trace.println(15, "Downloading NVSRAM.");
        	   // The NVSRAM-only path returns no value, so it never leads to a restart exception.
        	   m_Facade.loadControllerNVSRAM(_DownloadablePackageWrapper.getDownloadableStream(),
                       _DownloadablePackageWrapper.getDownloadableStreamLength(),
                       _DownloadablePackageWrapper.getVersionAsString(),
                       null);
           }
       }
       catch (Exception _Exception)
       {
           // type check the exception - we need _Mofe handling to check the return codes.
           if (_Exception instanceof ManagementOperationFailedException)
           {
               // Only a management exception provides a return code for the trace and an exception
               // for handleError; any other exception is traced as text and handleError receives
               // null.
               _Mofe = (ManagementOperationFailedException)_Exception;
               if (Trace.isTracing(79))
               {
                   Trace.printf(79, "MOF exception during download, return code %d",
                                new Integer(_Mofe.getJALReturnCode().getValue()));
               }
           }
           else if (Trace.isTracing(79))
           {
               Trace.println(79, "Non-MOF exception during download - " + _Exception);
           }
           m_OneArgument[0] = new Integer(m_Parser.getLine());
           m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_ERROR_DOWNLOADING"), m_OneArgument);
           m_ExecutorUtils.handleError(2, m_ErrorString, _Mofe);
        }
       // _RestartRequired stays false when the download threw, so the restart is signalled only
       // after a download call that returned true; the exception has code 1 and the current script
       // line.
       if (_RestartRequired)
       {
           Trace.println(15, "New management class required, throwing restart script exception.");
           ScriptException _RestartScriptException = new ScriptException(1);
           _RestartScriptException.setLine(m_Parser.getLine());
           throw _RestartScriptException;
       }
    }

    void activateStagedFirmware() throws ScriptException
    {
        // Refreshes first so the staged-area test and the staged firmware version come from
        // current data. It activates only when the staged area is valid, passing the staged
        // firmware's app version, and handles errors and restarts the same way as
        // downloadControllerFirmware.
        boolean _RestartRequired = false;
        ManagementOperationFailedException _Mofe = null;
        
        Trace.println(15, "activate staged firmware command called.");

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
        // An invalid staged area means there is nothing to activate; it is reported and the facade
        // is not called.
        if (!m_SArrayInfo.isStagedAreaValid())
        {
            // Return a message that there is no staged firmware installed.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_FW_NOT_STAGED_MESSAGE"), m_OneArgument);
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }
        
        /* process activation. */
        Trace.println(15, "Activating staged firmware.");
        try
        {
            _RestartRequired  = m_Facade.activateStagedFirmware(m_SArrayInfo.getStagedFirmware().getAppVersion(),
                                                                null);
        }
        catch (Exception _Exception)
        {
            // type check the exception - we need _Mofe handling to check the return codes.
            if (_Exception instanceof ManagementOperationFailedException)
            {
                _Mofe = (ManagementOperationFailedException)_Exception;
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "MOF exception during activating, return code " +
                                              _Mofe.getJALReturnCode().getValue());
                }
            }
            else if (Trace.isTracing(79))
            {
                Trace.println(79, "Non-MOF exception during activating: " + _Exception);
            }
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ACTIVATE_ERROR_ACTIVATING"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, _Mofe);
        }
        if (_RestartRequired)
        {
            Trace.println(15, "New management class needed, throwing restart script exception.");
            ScriptException _RestartScriptException = new ScriptException(1);
            _RestartScriptException.setLine(m_Parser.getLine());
            throw _RestartScriptException;
        }
    }

    void showController(String _ControllerID, Vector _Params, boolean _ShowState) throws ScriptException
    {
        // Refreshes, resolves the one named controller, reports an unknown identifier with the
        // script line, and leaves all output to showControllerOperation.
        ControllerInfo _ControllerInfo  = null;
        Trace.printf(15, "Show controller command called for controller %s.", _ControllerID);

        // Get the new status before doing anything on the controller
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        _ControllerInfo = m_ExecutorUtils.getControllerInfo(_ControllerID);
        if (_ControllerInfo == null)
        {
            m_TwoArguments[0] =  _ControllerID;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CONT_SHOW_CONTROLLER"), m_TwoArguments) +
                            Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        showControllerOperation(_ControllerID, _ControllerInfo, _Params, _ShowState);
    }

    private void showControllerOperation(String _ControllerID, 
                                         ControllerInfo _ControllerInfo, 
                                         Vector _Params,
                                         boolean _ShowState) throws ScriptException
    {
        // Shared by showController and showAllControllers and needs an already resolved
        // ControllerInfo. With no attributes it prints a profile; otherwise it handles the
        // attributes in list order. An unknown attribute, or a failure reading NVSRAM, ends the
        // method after earlier attributes have already been printed.
        Attribute                                   _Attribute = null;
        NVSRAMAttribute                             _NVSRAMattr   = null;
        NVSRAMRegion                                _NVSRAMregions[] = null;
        Enumeration                                 _Enum = null;
        int                                         _Offset = 0;
        UserAssignedLabel[]                         _HostPortTypeLabels = null;
        

        /* if no attributes were given, show the summary,
         * otherwise parse the attribute list and
         * show the mode or the nvsrams.
         */
        if (_Params.isEmpty())
        {
            // getHostInterfaces is called on the profile before either profile text is requested;
            // its return value is not kept here.
            Profile _Profile = new Profile(m_Facade);
            _Profile.getHostInterfaces();

            // 3 is the unresponsive status
            if (_ControllerInfo.getStatus().getValue() != 3)
            {
                String _ControllerProfile = null;
                // _ShowState true prints the short summary, false prints the full controller
                // profile.
                if (_ShowState)
                {
                    // Display a very abbreviated version.
                    _ControllerProfile = _Profile.getControllerSummary(_ControllerInfo);
                }
                else
                {
                    // Display the full-up version of the profile.
                    _ControllerProfile = _Profile.getControllerProfileFor(_ControllerInfo);
                }
                
                m_Out.println(_ControllerProfile);
            }
        
        }
        else
        {
            // start to show nvsrams or the mode depending on the attribute
            for(_Enum = _Params.elements(); _Enum.hasMoreElements();)
            {
                // Reset for each attribute, so a whole-region request never inherits the
                // single-byte flag or offset from an earlier attribute in the list.
                boolean _RegionWasAsked = false;
                _Attribute = (Attribute)_Enum.nextElement();
                switch (_Attribute.getAttributeType())
                {
                    case 7 : // controller mode
                        // send active mode feedback to the output stream
                        m_TwoArguments[0] = _ControllerID;
                        m_TwoArguments[1] = Resource.getString("SE_CONT_MODE_ACTIVE");
                        m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_MODE"), m_TwoArguments));
                        break;
                    case 33 : // host specific NVSRAM
                    case 34 : // global NVSRAM
                    case 6 :  // controller NVSRAM
                        // These three cases have no break, so after recording the offset they
                        // continue into the fetch code shared with the whole-region cases 96 and
                        // 95.
                        _RegionWasAsked = true;
                        _NVSRAMattr = (NVSRAMAttribute)_Attribute;
                        _Offset = _NVSRAMattr.getOffset();
                    case 96 : // all NVSRAM
                    case 95 : // all host specific NVSRAM
                        /* first we must get the nvsram contents for display. */
                        try
                        {
                            // The region numbers match setController: types 33 and 95 read region
                            // 242 for the attribute's host type index, 34 reads 241, 6 reads 238,
                            // and 96 (all NVSRAM) passes -1.
                            switch (_Attribute.getAttributeType())
                            {
                                case 33 :
                                case 95 :
                                    _NVSRAMregions = m_Facade.getHostSpecificControllerNVSRAM(_ControllerInfo,
                                                                          ((HostNVSRAMAttribute)_Attribute).getHostTypeIndex(),
                                                                          242);
                                    break;
                                case 34 :
                                    _NVSRAMregions = m_Facade.getControllerNVSRAM(_ControllerInfo,
                                                                          241);
                                    break;
                                case 6 :
                                    _NVSRAMregions = m_Facade.getControllerNVSRAM(_ControllerInfo,
                                                                          238);
                                    break;
                                case 96 :
                                    _NVSRAMregions = m_Facade.getControllerNVSRAM(_ControllerInfo,
                                                                          -1);
                                    break;
                                default:
                                    // should never be here
                            }

                            // A null or empty result is turned into a
                            // ManagementOperationFailedException with return code 4, so it takes
                            // the same error path as a facade failure and ends the method.
                            if (_NVSRAMregions == null ||
                                _NVSRAMregions.length == 0)
                            {
                                // Need to throw an exception since there is no data here.
                                throw new ManagementOperationFailedException(
                                        new JALReturnCode(4));
                            }
                        }
                        catch (ManagementOperationFailedException mofe)
                        {
                            m_OneArgument[0] = new Integer(m_Parser.getLine());                        
                            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_NVSRAM"), m_OneArgument);
                            m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
                            return;
                        }
                        // now handle the output.
                        if (_RegionWasAsked == true)
                        {
                            // need to output one particular value in the region
                            int _Value = ((int)_NVSRAMregions[0].getRegionData()[_Offset]) & 0xff;
                            // The byte is masked with 0xff so (byte)0xA5 prints as "a5" rather
                            // than the sign-extended "ffffffa5"; offset and value are printed in
                            // lowercase hex without leading zeros, and host-specific output adds
                            // the host type index. Only the first region is read.
                            if (_Attribute.getAttributeType() == 33)
                            {
                                m_FourArguments[0] = _ControllerID;
                                m_FourArguments[1] = Integer.toHexString(_Offset);
                                m_FourArguments[2] = Integer.toHexString(_Value);
                                m_FourArguments[3] = Integer.toString(((HostNVSRAMAttribute)_NVSRAMattr).getHostTypeIndex());
                                m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_HOSTSPECIFIC_NVSRAM"), m_FourArguments));
                            }
                            else
                            {
                                m_ThreeArguments[0] = _ControllerID;
                                m_ThreeArguments[1] = Integer.toHexString(_Offset);
                                m_ThreeArguments[2] = Integer.toHexString(_Value);
                                m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_NVSRAM"), m_ThreeArguments));
                            }    
                        
                        }
                        else
                        {
                            // Output all the regions found.
                            m_OneArgument[0] = _ControllerID;
                            m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_NVSRAM_HEADER"), m_OneArgument));
                            // For type 95 every returned region is printed under the same host
                            // type index, with the label taken from the host port type table at
                            // that index, followed by a hex dump of the region data.
                            if (_Attribute.getAttributeType() == 95)
                            {
                                // The table is indexed directly by the host type index, so the
                                // index must fall inside the array from the last refresh.
                                _HostPortTypeLabels = m_SArrayInfo.getHostPortType();
                                for (int i = 0; i < _NVSRAMregions.length; i++)
                                {
                                    byte[] _Temp = _NVSRAMregions[i].getRegionData();
                                    m_TwoArguments[0] = Integer.toString(((HostNVSRAMAttribute)_Attribute).getHostTypeIndex());
                                    m_TwoArguments[1] = HostTypeLabelTranslator.getTranslatedLabel(
                                            _HostPortTypeLabels[((HostNVSRAMAttribute)_Attribute).getHostTypeIndex()].getValue());
                                    m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_HOST_NVSRAM"), 
                                                                       m_TwoArguments));
                                    m_Out.println(Convert.toHexDumpFormat(_Temp));
                                }

                            }
                            else
                            {
                                // For the other whole-region requests each region is introduced by
                                // its own numeric region ID and then hex-dumped.
                                for (int i = 0; i < _NVSRAMregions.length; i++)
                                {
                                    // Need to print the region's ID
                                    m_OneArgument[0] = new Integer(_NVSRAMregions[i].getRegionId().getValue());
                                    m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_NVSRAM_REGION_HEADER"), 
                                                                       m_OneArgument));
                                    byte[] _Temp = _NVSRAMregions[i].getRegionData();
                                    m_Out.println(Convert.toHexDumpFormat(_Temp));
                                }
                            }
                        }
                        break;
                    default :
                        // syntax error
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        // An unrecognized attribute is reported with the script line; attributes
                        // before it in the list have already produced output.
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_CONT"), m_OneArgument);
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                        return;
                }
           }
        }
    }

    void showAllControllers(Vector _Params, boolean _ShowState) throws ScriptException
    {
        // Refreshes once, then runs showControllerOperation for each controller in snapshot order.
        // A controller in slot 1 is named with the SE_CONTROLLER_A label and any other slot with
        // the SE_CONTROLLER_B label. If handleError returns after an error for one controller, the
        // loop moves on to the next.
        ControllerInfo _ControllerInfos[] = null;
        String _ControllerID = null;
        
        // Get the new status before doing anything on the controller
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

        _ControllerInfos = m_SArrayInfo.getControllerInfos();
        for (int _Index = 0; _Index < _ControllerInfos.length; _Index++)
        {
            // Figure out which controller we have
            if (_ControllerInfos[_Index].getPhysicalLocation().getSlot() == 1)
                _ControllerID = Resource.getString("SE_CONTROLLER_A");
            else
                _ControllerID = Resource.getString("SE_CONTROLLER_B");

            showControllerOperation(_ControllerID,
                                    _ControllerInfos[_Index],
                                    _Params,
                                    _ShowState);
        }
    }
    
    void startDriveChannelLocate(int _ChannelNumber) throws ScriptException
    {
        // The channel number is passed to the facade unchanged, with no refresh or range check
        // here; a failure is reported with the channel and the script line.
        try
        {
            m_Facade.startChannelIdentification(_ChannelNumber);
        }
        catch (ManagementOperationFailedException mofe)
        {
            m_TwoArguments[0] = new Integer(_ChannelNumber);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_LOCATE_DRIVE_CHANNEL"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
            return;
        }
    }


    
    /**
     * Method to set Host Channel
     */
    void sethostChannel (String _ChannelNumber, int _ChannelParams) throws ScriptException
    {
        // The channel string is a controller letter followed by a port number. A first character
        // of "A" in either case selects controller A and any other character selects B; the rest
        // is parsed as the port. For example, "a2" gives controller A, port 2, and "B10" gives
        // controller B, port 10. No refresh is done before the lookup.
        ControllerInfo _ControllerInfo  = null;
        String _ControllerID = "";
        IOInterfaceTypeData[] _IOWrapper = null;
        byte[] _PortName = null;
        FibreInterface _FibreInterface = null;
        int _PortID = 0;
        
        
        // substring(0, 1) needs at least one character; an empty string makes it throw
        // StringIndexOutOfBoundsException before any lookup.
        if (_ChannelNumber.substring(0, 1).equalsIgnoreCase("A"))
        {
            _ControllerID = "A";
        }
        else
            _ControllerID = "B";
        
        _ControllerInfo  = m_ExecutorUtils.getControllerInfo(_ControllerID);
        if (_ControllerInfo == null)
        {
            m_TwoArguments[0] =  _ControllerID;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CONT_SET_HOST_CHANNEL"), m_TwoArguments) +
                            Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        //Get the Port ID here
        _PortID = Integer.parseInt(_ChannelNumber.substring(1));
        
        // Integer.parseInt above throws NumberFormatException, not caught here, when the text
        // after the letter is not a number. The host interfaces are scanned in order, and the
        // first whose fibre channel equals the port supplies the port name; with no match the name
        // stays null and is passed as it is.
        _IOWrapper = _ControllerInfo.getHostInterfaces();
        for (int i=0; i < _IOWrapper.length; i++)
        {
            _FibreInterface = _IOWrapper[i].getFibre();
            if (_FibreInterface.getChannel() == _PortID)
            {
                _PortName = _FibreInterface.getPortName();
                break;
            }
        }
        
        //Set the Channel Parameters now.
        try
        {
            // The facade receives the controller, the port name found above and the channel
            // parameters exactly as the caller supplied them.
            m_Facade.setHostInterfaceParams(_ControllerInfo, _PortName, _ChannelParams);
        }
        catch (ManagementOperationFailedException mofe)
        {
            m_TwoArguments[0] =  _ChannelNumber;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_HOST_CHANNEL"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
            return;
        }
        
    }
    
    private void resetBatteryAgeCont(ControllerInfo _ControllerInfo)
    throws ScriptException
    {
        // Uses the snapshot from the caller's refresh. It resets the first battery in list order
        // that is either type 2 with a parent controller equal to this controller, or any type 1
        // battery, then stops after that one battery whether the call succeeded or failed. For
        // example, with a list of [type 1, type 2 of this controller], only the type 1 battery is
        // reset. If no battery matches, it returns without an error.
        Trace.println(15, "Attempting to reset the battery's age in resetBatteryAgeCont().");
        // Reset either this controller's battery (type 2) or a UPS battery (type 1).
        BatteryInfo[] _BatteryInfos = m_SArrayInfo.getBatteryInfos();
        for (int i = 0; i < _BatteryInfos.length; i ++)
        {
            // The parent controller's token is wrapped in a ManagementObjectReference so it can be
            // compared with the controller's reference through equals.
            if (((_BatteryInfos[i].getBatteryTypeData().getBatteryType().getValue() == 2)
                    && (_ControllerInfo.getReference().equals(new ManagementObjectReference(
                            _BatteryInfos[i].getBatteryTypeData().getParentController().getRefToken()))))
                || _BatteryInfos[i].getBatteryTypeData().getBatteryType().getValue() == 1)
            {
                // We found the battery to reset.
                BatteryParamsUpdateDescriptor _Descriptor = new BatteryParamsUpdateDescriptor();
                // The descriptor names only the battery and asks only for its age to be reset; no
                // other battery parameter is set.
                _Descriptor.setComponent(_BatteryInfos[i].getBatteryRef());
                _Descriptor.setResetBatteryAge(true);
                try
                {
                    m_Facade.setBatteryParams(_Descriptor);
                }
                catch (ManagementOperationFailedException mofe)
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());                        
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_CONT_BATTERY"), m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
                    return;            
                }
                return;
            }
        }
        // If we haven't found a battery to reset, that's still ok
        return;
    }
    
    /**
     * Invoke controller diagnostics
     */
    void diagnoseController(String _Controller, 
                            int _PortID,
                            int _TestID,
                            String _PatternPathname) throws ScriptException
                            {
        // Runs runtime diagnostics. It loads the main string bundle that printResults needs,
        // resolves the controller without a refresh and reads an optional pattern file. It then
        // quiesces the controller, runs the test, prints the results and unquiesces in a finally
        // block, so unquiesce is attempted even when the run or the printing throws. A management
        // failure from quiesce, run or unquiesce is reported once through handleError.
        Controller _ControllerInfo = null;
        ControllerRef      _ControllerRef =null;
        // With no pattern file, a zero-filled 64-byte array is sent with the included flag false;
        // with a file, getPattern supplies the bytes and the flag becomes true.
        byte _Pattern[] = new byte[64];
        boolean _PatternIncluded = false;
        
        // Get controller to run diags on
        m_MainResource = SamResource.getResourceBundle("main/MainStrings");
        _ControllerInfo = m_ExecutorUtils.getControllerInfo(_Controller);
        if (_ControllerInfo == null)
        {
            m_TwoArguments[0] = _Controller;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CONT_DIAGNOSE_CONTROLLER"), m_TwoArguments) +
                            Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        } 
                            
        _ControllerRef = _ControllerInfo.getControllerRef();
        // Was a pattern file specified?
        if (_PatternPathname != null)
        {
            _Pattern = getPattern(_PatternPathname);
            _PatternIncluded = true;
        }
       
        // Was a port specified? -1 means no, and is passed on as all channels
        if (_PortID == -1) 
        {
           _PortID = -1;
        }
        
        // Do the diagnostics
        try
        {
            // Quiescing must come before the run, and the inner try ties the unquiesce to every
            // exit once quiescing has succeeded.
            m_Facade.quiesceController(_ControllerRef);
            try
            {
            printResults(m_Facade.runRunTimeDiagnostics(_ControllerRef,
                                                    new RuntimeDiagTestID(_TestID),
                                                    _PortID,
                                                    _PatternIncluded,
                                                    _Pattern
                                                    ));
            }
            finally
            {
                // If quiescing itself throws, the inner try is never entered and no unquiesce is
                // attempted.
                m_Facade.unQuiesceController(_ControllerRef);
            }
        }
        
        catch (ManagementOperationFailedException mofe)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DIAGNOSE_CONTROLLER"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
            return;
        }
   }
        
        private void printResults (RuntimeDiagResults _Results)
        {
            // Prints the overall status line first. When the status is one of the six codes it
            // knows, it then prints one block per test with the test name, port or channel, level
            // and result. Tests are put in read, write, loopback order and cut off at the first
            // skipped test. Every label comes from m_MainResource, so diagnoseController must load
            // it first.
            RuntimeDiagTestResults _TestResults[] = null;
            
            RuntimeDiagTestResults _SortedResults[] = null;

            String _Temp = null;
            int _Status = 0, _NumTests = 0, _SortedIndex = 0,  _TestIDOrder[] = new int[3];
            Object[] _Arguments = new Object [1];

            // Set up the test order: read, write, loop back
            _TestIDOrder[0] = 1;
            // The IDs 1, 3 and 2 correspond to the read, write and loopback labels chosen in the
            // per-test switch below.
            _TestIDOrder[1] = 3;
            _TestIDOrder[2] = 2;

            // The overall code picks the summary line, and later it decides whether per-test
            // details are printed at all.
            _Status = _Results.getStatusCode().getValue();

            // Append the status of the Diagnostics as a whole.
            switch (_Status)
            {
                case 1:
                    Trace.println(15, "All Diagnostics Tests Passed.");
                    m_Out.println(m_MainResource.getString("RUNTIME_ALL_TESTS_PASSED"));
                   break;
               case 112:
                    Trace.println(15, "LoopBack Error during diagnostics.");
                    m_Out.println(m_MainResource.getString("RUNTIME_LOOP_BACK_ERROR"));
                   break;
               case 109:
                    Trace.println(15, "Read Error during diagnostics.");
                    m_Out.println(m_MainResource.getString("RUNTIME_READ_TEST_ERROR"));
                   break;
               case 111:
                   Trace.println(15, "Write Error during diagnostics.");
                   m_Out.println(m_MainResource.getString("RUNTIME_WRITE_TEST_ERROR"));
                  break;
               case 110:
                   Trace.println(15, "Source Link Down during diagnostics.");
                   m_Out.println(m_MainResource.getString("RUNTIME_SOURCE_LINK_DOWN_ERROR"));
                   break;
               case 113:
                   Trace.println(15, "Timeout during diagnostics.");
                   m_Out.println(m_MainResource.getString("RUNTIME_TIMEOUT_ERROR"));
                  break;
                  
               // An unknown code is printed with its number; since it is not among the six codes
               // tested later, no per-test details follow.
               default:
                    Trace.println(79, "Unknown status code from Diagnostics: " + _Status);
                    _Arguments[0] = Integer.toString(_Status);
                    m_Out.println(MessageFormat.format(m_MainResource.getString("RUNTIME_DIAG_STATUS_UNKNOWN"),
                                                                             _Arguments));
                   break;
 
            }

            // Append the status of each test performed.
            _TestResults = _Results.getTestResults();

            // The count is cut at the first result with status -1, and every result after it is
            // dropped even if it was not skipped; for example, [write, read, skipped, loopback]
            // gives a count of 2.
            _NumTests = _TestResults.length;
            // Determine if any tests were skipped (status -1)
            for( int _Index = 0; _Index < _TestResults.length; _Index++)
            {
                    int _TempStatus;
                    
                    _TempStatus = _TestResults[_Index].getTestStatus().getValue();
                    if( _TempStatus == -1)
                    {
                        _NumTests = _Index;     // Number of tests we ran is the index of the first Skipped test
                        break;
                    }
            }
            // Create a new results array, with the results in the correct order and without tests skipped

            _SortedResults = new RuntimeDiagTestResults[_NumTests];
            
            
            // Results are copied into the new array in ID order 1, 3, 2 from within the counted
            // range. [write, read, loopback] becomes [read, write, loopback], and [write, read,
            // skipped, loopback] becomes [read, write].
            for (int _Index = 0; _Index < _TestIDOrder.length; _Index++ )
            {
                for(int _SubIndex = 0; _SubIndex < _NumTests; _SubIndex++ )
                {
                    if ((_TestResults[_SubIndex].getTestID().getValue() == _TestIDOrder[_Index]) 
                        && (_TestResults[_SubIndex].getTestStatus().getValue() != -1))
                    {
                        // Add the test result to the SortedResults array.
                        _SortedResults[_SortedIndex] = _TestResults[_SubIndex];
                        ++_SortedIndex;
                       
                    }
                }
            }
            
            // Use the sorted results from here on
            _TestResults = _SortedResults;
            
            // Now add in all the information for each test, if necessary (i.e. if there could
            // be failures...)
            if (_Status == 1 
                || _Status == 109
                || _Status == 111
                || _Status == 112
                || _Status == 110
                || _Status == 113
                )
            {
    

                // Only the codes 1, 109, 110, 111, 112 and 113 lead to per-test output; any other
                // status prints just the unknown-status line above.
                for( int _Index = 0; _Index < _TestResults.length; _Index++ )
                {
                    if (_TestResults[_Index].getTestStatus().getValue() == -1)
                            continue;
                   // Append the test ID
                    switch(_TestResults[_Index].getTestID().getValue())
                    {
                        case 1:
                            _Temp = m_MainResource.getString("RUNTIME_TEST_READ");
                            break;
                        case 3:
                            _Temp = m_MainResource.getString("RUNTIME_TEST_WRITE");
                            break;
                        case 2:
                            _Temp = m_MainResource.getString("RUNTIME_TEST_LOOPBACK");
                            break;
                        default:
                            Trace.println(79, "Unknown Runtime Diagnostics Test ID in RunTimeDiagJDialog.runDiagnostics().");
                           break;
                    }
                    _Arguments[0] = _Temp;
                    m_Out.println(MessageFormat.format(m_MainResource.getString("RUNTIME_TEST_ID_TEXT"), _Arguments));
                    
                    // Loopback results (ID 2) show this number as a channel and the other tests
                    // show it as a port; both use getChannel().
                    _Arguments[0] = new Integer(_TestResults[_Index].getChannel());
                    if (_TestResults[_Index].getTestID().getValue() == 2)
                    {
                        m_Out.println(MessageFormat.format(m_MainResource.getString("RUNTIME_TEST_CHANNEL_TEXT"), _Arguments));
                    }
                    else
                    {
                        m_Out.println(MessageFormat.format(m_MainResource.getString("RUNTIME_TEST_PORT_TEXT"), _Arguments));
                        
                    }
                    
                    // Append the test Level (internal vs external)
                    switch(_TestResults[_Index].getTestLevel().getValue())
                    {
                        // Level 0 prints the internal label and 1 the external label; any other
                        // level is only traced.
                        case 0:
                            _Temp = m_MainResource.getString("RUNTIME_TEST_INTERNAL");
                            break;
                        case 1:
                            _Temp = m_MainResource.getString("RUNTIME_TEST_EXTERNAL");
                            break;
                        default:
                            Trace.println(79, "Unknown Runtime Diagnostics Test Level in RunTimeDiagJDialog.runDiagnostics().");
                           break;
                    }
                    _Arguments[0] = _Temp;
                    m_Out.println(MessageFormat.format(m_MainResource.getString("RUNTIME_TEST_LEVEL_TEXT"), _Arguments));
                  
                    // Append the test Status
                    switch(_TestResults[_Index].getTestStatus().getValue())
                    {
                        // A test status of 0 prints the success label and 1 the failure label; any
                        // other status is only traced.
                        case 0:
                            _Temp = m_MainResource.getString("RUNTIME_TEST_STATUS_SUCCESS");
                            break;
                        case 1:
                            _Temp = m_MainResource.getString("RUNTIME_TEST_STATUS_FAILURE");
                            break;
                        default:
                            Trace.println(79, "Unknown Runtime Diagnostics Test Status in RunTimeDiagJDialog.runDiagnostics().");
                           break;
                    }
                    _Arguments[0] = _Temp;
                    m_Out.println(MessageFormat.format(m_MainResource.getString("RUNTIME_TEST_STATUS_TEXT"), _Arguments));
                } // end for
            } // Any failure - display results.
         } // printResults
 
         private byte[] getPattern (String _Pathname)
             throws ScriptException
        {
            // Reads a text file of hex digit pairs separated by single spaces, such as "12 34 AB",
            // joins its lines and checks the layout. It then repeats the digits to exactly 128 hex
            // digits and converts them for a 64-byte pattern. Format errors are reported through
            // handleError and return null; a read error is only traced before returning null.
            BufferedReader _Stream = null;
            StringBuffer _Buffer = new StringBuffer();
            String _Str = new String();
            final char _Space = ' ';
            String _Temp2;
            byte[] _Pattern;
            boolean _LongPattern = false;
            
            // Open the pattern file, if possible
            File _PatternFile = new File(_Pathname);
            // A missing path, a directory or an unreadable file is reported with the path and the
            // script line before any reading starts.
            if (!_PatternFile.exists() || !_PatternFile.isFile() || !_PatternFile.canRead())
            {
                // Error - can not read pattern file
                m_TwoArguments[0] = _Pathname;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                
                m_ErrorString = MessageFormat.format(Resource.getString("SE_DIAGNOSE_ERROR_OPEN_FILE"), m_TwoArguments);
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return null;
            }

            // Read in the contents and put it all in a single string
            try
            {
                _Stream = new BufferedReader(new FileReader(_Pathname));
                // Each line is trimmed and followed by one space, so line breaks act as pair
                // separators: the lines "12 34" and "56" become "12 34 56 " before the final trim.
                while((_Str = _Stream.readLine()) != null)
                {
                    _Buffer.append(_Str.trim());
                    _Buffer.append(_Space);
                }
            }
            catch (IOException _IOE)
            {
                Trace.println(79, "Exception reading pattern file.");
                Trace.printStackTrace(79, _IOE);
                
                // Close the stream
                if (_Stream != null)
                {
                    try 
                    {
                        _Stream.close();
                    }
                    catch(IOException _X) 
                    {
                        Trace.printStackTrace(79, _X);
                    }
                }

                // Clean up and return
                return null;
            }
            // Close the stream
            try 
            {
                // Closing on the success path; a failure while closing is only traced and the
                // pattern is still built.
                _Stream.close();
            }
            catch(IOException _X) {
                Trace.printStackTrace(79, _X);
            }

            // Convert the pattern to binary.
            _Temp2 = _Buffer.toString().trim();
            try 
            {
                // An empty or all-blank file is treated as a format error and reported with the
                // illegal-hex message.
                if (_Temp2.length() == 0)
                    throw new NumberFormatException();
                Trace.println(15, "custom pattern:" + _Temp2);
                
                char[] _PatternChars = _Temp2.toCharArray();
                // Valid text has a space wherever i % 3 == 2, so a string of n characters holds n
                // / 3 spaces rounded down; "12 34 56" has 8 characters, 2 spaces and 6 digits, and
                // the stripped array gets exactly 6 slots.
                char[] _StripedPatternChars = new char[_PatternChars.length - _PatternChars.length / 3];
                /*validate the pattern's format and strip the space
                  e.g. from 12 34 to 1234
                */
                for (int j = 0, i = 0; i < _PatternChars.length; i++)
                {
                    // A non-space at a separator position rejects the file; "1234" fails at i = 2,
                    // where '3' stands in place of a space.
                    if (i%3 == 2)
                    {
                        // This entry is a space, skip it.
                        if (_PatternChars[i] != _Space)
                        {
                            Trace.println(15, "the " + i + "th char is " + _PatternChars[i]);
                            throw new NumberFormatException();
                        }
                        continue;
                    }
                    _StripedPatternChars[j++] = _PatternChars[i];
                }
                _Temp2 = new String(_StripedPatternChars);
                Trace.println(15, _Temp2 + "length=" + _Temp2.length());
                // An odd digit count means the last pair is incomplete, as with "12 3", which
                // strips to "123".
                if (_Temp2.length() % 2 !=0)
                {
                    Trace.println(15, "odd # of chars, last entry has only one char?");
                    throw new NumberFormatException();
                }
                
                // More than 128 digits is rejected; _LongPattern is set before the throw so the
                // catch chooses the too-long message instead of the illegal-hex one.
                if (_Temp2.length() >128)
                {
                    // 128 hex characters make up the 64 byte pattern
                    _LongPattern = true;
                    Trace.println(15, "custom pattern is too long.");
                    throw new NumberFormatException();
                }
                StringBuffer _PatternBuff = new StringBuffer(_Temp2);
                // The buffer starts with one copy and receives 128 / length more, so there are
                // always at least 128 digits before the cut. Four digits give 32 more copies, 132
                // digits, cut to 128; "123456" gives 21 more, 132 digits, cut to 21 copies plus
                // "12"; 128 digits give one more copy, cut back to the original.
                int _RepeatTimes = 128 / _Temp2.length();
                Trace.println(15, "repeat times=" + _RepeatTimes);
                for (int i = 0; i < _RepeatTimes; i++)
                {
                    _PatternBuff.append(_Temp2);    
                }
                _Temp2 = _PatternBuff.toString().substring(0, 128);
                Trace.println(15, "before convert:" + _Temp2);
                // Exactly 128 digits are passed with a length of 64; any NumberFormatException
                // raised during the conversion is handled by the same catch and reported as
                // illegal hex.
                _Pattern = Convert.toBin(_Temp2, 64);
            } 
            catch (NumberFormatException nfe)
            {
                Trace.printStackTrace(79, nfe);
            
                m_TwoArguments[0] = _Pathname;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                
                // _LongPattern is set only by the length check, so every other format problem,
                // including an empty file or a bad separator, gets the illegal-hex message.
                if (_LongPattern == false)
                {
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_DIAGNOSE_ERROR_ILLEGAL_HEX"), m_TwoArguments);
                }
                else
                {
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_DIAGNOSE_ERROR_LONG_HEX"), m_TwoArguments);
                }
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return null;
            }
            
            return _Pattern;
    }    
   void volumeDistribution() throws ScriptException
   {
       /* process the VolumeInfos and move
        * volumes to their preferred
        * controllers.
        */
       VolumeInfo[] _VolumeInfos         = null;
       // Refreshes, then moves each volume whose current owning controller differs from its
       // preferred one to the preferred controller, in snapshot order. The first failed move is
       // reported and stops the loop, and moves already made stay in place. setController calls it
       // after bringing a controller back from service mode.
       ControllerInfo _PreferredContInfo = null;
       ControllerInfo _CurrentContInfo   = null;

       Trace.println(15, "ControllerExecutor.volumeDistribution() for the StorageArray");

       // Get updated volume information.
       m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
       m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();
       _VolumeInfos = m_SArrayInfo.getVolumeInfos();
       for (int i = 0; i < _VolumeInfos.length; i++)
       {
           _CurrentContInfo = _VolumeInfos[i].getCurrentManagerInfo();
           _PreferredContInfo = _VolumeInfos[i].getPreferredManagerInfo();
           // A volume already on its preferred controller is skipped, so running this again on a
           // balanced array sends no ownership changes.
           if(!_CurrentContInfo.equals(_PreferredContInfo))
           {
               try
               {
                   Trace.printf(15, "Volume %s moving to its preferred controller in slot %s",
                           _VolumeInfos[i].getUserAssignedLabel(), _PreferredContInfo.getControllerSlotName());
        
                   // Ownership is assigned using the VolumeInfo and the preferred ControllerInfo
                   // from the refreshed snapshot, not the controller named in the script command.
                   m_Facade.assignVolumeOwnership(_VolumeInfos[i], _PreferredContInfo);
               }
               catch (ManagementOperationFailedException mofe)
               {
                   m_OneArgument[0] = new Integer(m_Parser.getLine());  
                   m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESETTING_VOLUME_DISTRIBUTION_SERVICE_MODE"),
                		                                                                   m_OneArgument);
                   m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
                   return;
               }
           }
       }
   }
   
   /**
    * Command which lets user save NV-SRAM values to file
    * @param _ControllerID
    * @param _FileName
    * @throws ScriptException
    */
   void saveControllerNVSRAM(String _ControllerID, String _FileName) throws ScriptException
   {
       // Refreshes, resolves the controller and reports an unknown identifier with the same
       // message key as set controller. It then hands the file and controller to GatherSupportData
       // to write the NVSRAM data; the file path is not checked here before it is passed on.
       ControllerInfo _ControllerInfo = null;
       File _NVSRAMFile = new File(_FileName);
       Trace.printf(15, "Save controller NVSRAM command called for controller %s.", _ControllerID);
       
       // Since controller attribute can change, re-check controller needed
       m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
       m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

       _ControllerInfo = m_ExecutorUtils.getControllerInfo(_ControllerID);
       if (_ControllerInfo == null)
       {
           m_TwoArguments[0] =  _ControllerID;
           m_TwoArguments[1] = new Integer(m_Parser.getLine());
           m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_CONT_SET_CONT"), m_TwoArguments) +
                           Resource.getString("SE_PROB_CAUSE_INVALID_CONTROLLER");
           m_ExecutorUtils.handleError(4, m_ErrorString, null);
           return;
       }
       
       // Gather the NVSRAM data from the controller to the filename provided.
       GatherSupportData _Gatherer = new GatherSupportData(null, m_Facade, null);
       _Gatherer.gatherNVSRAMdata(_NVSRAMFile, _ControllerInfo);
   }
}
