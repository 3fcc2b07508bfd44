/*
 * Runs the controller-level commands of the script engine against one storage array. Each
 * package-private method receives values already parsed from a script line, finds its target
 * through the shared ExecutorUtils, checks the input, calls the StorageArrayFacade, and reports
 * problems through ExecutorUtils.handleError with the current script line from the ScriptParser.
 * The commands cover controller availability, NVSRAM bytes, Ethernet and iSCSI port settings,
 * reset, firmware and NVSRAM download and activation, NVSRAM display, locate and refresh requests,
 * runtime diagnostics, and the polled FRU diagnostics for cache memory, base controller, host card
 * and cache backup device. Output goes to a PrintWriter around the current Writer, which setWriter
 * can swap. The MessageFormat argument arrays, m_ErrorString and the condition-check message
 * vector are scratch state shared by all methods and overwritten by each report.
 */
package zaltevo.v1153api1.sam.scriptengine;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.FruDiagStatus;
import zaltevo.v1153api1.symbol.NVSRAMRegion;
import zaltevo.v1153api1.symbol.PhysicalInterfaceType;
import zaltevo.v1153api1.symbol.RTRObject;
import zaltevo.v1153api1.symbol.RTRType;
import java.beans.PropertyChangeListener;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;
import zaltevo.v1153api1.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.IPV6AddressComponent;
import zaltevo.v1153api1.symbol.InterfaceSpeed;
import zaltevo.v1153api1.symbol.IpConfigState;
import zaltevo.v1153api1.symbol.IpV4Address;
import zaltevo.v1153api1.symbol.IpV4ConfigMethod;
import zaltevo.v1153api1.symbol.IpV6Address;
import zaltevo.v1153api1.symbol.IpV6AddressData;
import zaltevo.v1153api1.symbol.IpV6AddressDataBundle;
import zaltevo.v1153api1.symbol.IpV6AddressState;
import zaltevo.v1153api1.symbol.IpV6AddressType;
import zaltevo.v1153api1.symbol.IpV6ConfigMethod;
import zaltevo.v1153api1.symbol.IscsiInterfaceChangeableProperties;
import zaltevo.v1153api1.symbol.RuntimeDiagTestLevel;
import zaltevo.v1153api1.symbol.RuntimeDiagTestStatus;
import zaltevo.v1153api1.symbol.SettingControl;
import java.util.ArrayList;
import zaltevo.fwutility.AbstractCheckConditionsThread;
import zaltevo.fwutility.Configuration;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1153api1.fwutility.ArrayDataCapture;
import zaltevo.v1153api1.fwutility.CheckConditionsThread;
import zaltevo.v1153api1.sam.controllerdownload.CompatibilityChecker;
import zaltevo.v1153api1.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.symbol.Convert;
import java.io.File;
import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.FibreInterface;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.RuntimeDiagResults;
import zaltevo.v1153api1.symbol.RuntimeDiagTestID;
import zaltevo.v1153api1.symbol.RuntimeDiagTestResults;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import zaltevo.v1153api1.symbol.FruDiagReturn;
import zaltevo.v1153api1.symbol.FruDiagReturnData;
import zaltevo.v1153api1.symbol.FruDiagTestIdentifier;
import zaltevo.v1153api1.symbol.FruDiagTestType;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.logging.Level;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.GatherSupportData;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.symbol.HostBoard;
import zaltevo.v1153api1.symbol.HostBoardType;
import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.Iterator;
import java.io.OutputStream;

/**
 * Implements PropertyChangeListener so that the condition-check threads built in
 * validateArrayForDownloads can hand each finding to propertyChange, which turns it into a message
 * in m_ConditionsCheckErrorMessageVector. Instances are created within the package with the
 * facade, parser, writer and helper they use for every command.
 */
public class ControllerExecutor implements PropertyChangeListener
{
    public static final String    IPV4_SPLIT_REGEX            = "\\.";
    public static final String    IPV6_SPLIT_REGEX            = "\\:";

    /**
     * Configuration method names. setControllerIscsiPort compares its IPv4 method text against
     * "static" and "dhcp" and its IPv6 method text against "auto" and "static", ignoring case,
     * using the same literals.
     */
    public static final String    CONFIGMETHOD_STATIC         = "static";
    public static final String    CONFIGMETHOD_DHCP           = "dhcp";
    public static final String    CONFIGMETHOD_AUTO           = "auto";

    /**
     * Inclusive bounds for IPv6 and MTU values. The range checks in setControllerIscsiPort apply
     * the same numbers as literals: 0 to 255 for hop limit and duplicate-detection attempts, 0 to
     * 65535 for the neighbour-discovery timers, and at least 1 for the payload size.
     */
    private static final int      IPV6_DUPLICATE_DETECTION_MIN = 0;
    private static final int      IPV6_DUPLICATE_DETECTION_MAX = 255;
    private static final int      IPV6_ND_TIMEOUT_MIN         = 0;
    private static final int      IPV6_ND_TIMEOUT_MAX         = 65535;
    private static final int      IPV6_ND_RETRANSMIT_TIME_MIN = 0;
    private static final int      IPV6_ND_RETRANSMIT_TIME_MAX = 65535;
    private static final int      IPV6_ND_REACHABLE_TIME_MIN  = 0;
    private static final int      IPV6_ND_REACHABLE_TIME_MAX  = 65535;
    private static final int      IPV6_MAX_HOP_LIMIT          = 255;
    private static final int      IPV6_MIN_HOP_LIMIT          = 0;
    private static final int      MIN_MTU_SIZE                = 1;

    /**
     * Timing values in milliseconds. The basic diagnostic sequences sleep 3000 ms between status
     * reads and isExtendedDiagnosticComplete sleeps 4000 ms, the same figures as the two interval
     * values.
     */
    private static final int      BASIC_TESTS_MAX_DELAY       = 60000;
    private static final int      BASIC_TESTS_DELAY_INTERVAL  = 3000;
    private static final int      EXTENDED_TESTS_DELAY_INTERVAL = 4000;

    /**
     * Speed numbers recognised by getInterfaceSpeed (1 and 10) and the keyword the iSCSI speed
     * checks compare against, which they spell out as a literal with the same case.
     */
    private static final int      ONE_GBPS                    = 1;
    private static final int      TEN_GBPS                    = 10;
    private static final String   SPEED_AUTO_NEGOTIATE        = "autoNegotiate";

    /**
     * Facade for every array read and write; set once in the constructor, and most commands
     * refresh it in place through m_ExecutorUtils.refreshFacadeAndInfos before looking anything
     * up.
     */
    private StorageArrayFacade    m_Facade                    = null;
    /**
     * Shared helper that refreshes the facade, finds controllers and iSCSI interfaces by name or
     * index, offers commands for interception and reports errors and warnings.
     */
    private ExecutorUtils         m_ExecutorUtils             = null;

    /**
     * Destination of all command output; wrapped with auto-flush so every println reaches the
     * underlying Writer at once.
     */
    private PrintWriter           m_Out                       = null;

    /**
     * Last formatted message; every error and warning path overwrites it just before passing it
     * on, so its value only matters between the format call and the report that follows.
     */
    private String                m_ErrorString               = null;

    /**
     * Source of the script line number quoted in almost every message and attached to the restart
     * ScriptException after a download or activation.
     */
    private ScriptParser          m_Parser                    = null;

    /**
     * Reusable argument arrays for MessageFormat, sized for one to four placeholders. Values from
     * an earlier message stay in the slots, so each reporting path fills every slot its pattern
     * uses immediately before formatting.
     */
    private Object[]              m_OneArgument               = new Object[1];
    private Object[]              m_TwoArguments              = new Object[2];
    private Object[]              m_ThreeArguments            = new Object[3];
    private Object[]              m_FourArguments             = new Object[4];

    /**
     * Messages collected from the condition-check threads. validateArrayForDownloads creates it
     * anew on each call, so addToErrorVector and outputValidationErrorVector depend on that method
     * having run first.
     */
    private Vector<String>        m_ConditionsCheckErrorMessageVector;

    /**
     * Stores the collaborators as given and wraps the writer in an auto-flushing PrintWriter;
     * nothing is read from the array until a command runs.
     */
    ControllerExecutor(StorageArrayFacade facade, ScriptParser parser, Writer writer, ExecutorUtils utils)
    {
        m_Facade = facade;

        m_Out = new PrintWriter(writer, true);

        m_Parser = parser;

        m_ExecutorUtils = utils;
    }

    /**
     * Replaces the output destination; every later command prints to the new writer, again with
     * auto-flush.
     */
    void setWriter(Writer writer)
    {
        m_Out = null;
        m_Out = new PrintWriter(writer, true);
    }

    /*---------------------------------------------
     *
     * Controller Methods
     *
     *---------------------------------------------*/
    void setController(String controllerSlot, Vector<Attribute> attributes) throws ScriptException
    {
        // Values captured while the attribute list is scanned. They are applied only after the
        // whole list has been read, so an unknown attribute ends the command before any change
        // reaches the array.
        String availabilityString = null;
        String serviceModeString = null;
        String indicatorString = null;

        // One-byte payload for the NVSRAM write; it holds the new value and, when a mask is given,
        // the merged byte that setControllerNVSRAM receives together with the offset.
        byte[] buffer = new byte[1];
        NVSRAMAttribute nvsramAttribute = null;

        boolean setAvailability = false;
        boolean setNVSRAM = false;
        boolean setServiceMode = false;
        boolean setIndicator = false;

        // Becomes true only when a battery-age attribute carries true; a later attribute of the
        // same type overwrites an earlier one, so the last occurrence decides.
        boolean resetBatteryAgeCont = false;

        Trace.printf(15, "Set controller command called for controller %s.", controllerSlot);

        // Refresh first so that the controller lookup and the status test in the online path see
        // current data rather than what an earlier command read.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Lookup by slot name; when it fails, the message lists the names produced for slots 1 and
        // 2 as the valid choices.
        ControllerInfo cInfo = m_ExecutorUtils.getControllerInfo(controllerSlot);
        if (cInfo == null)
        {
            m_FourArguments[0] = controllerSlot;
            m_FourArguments[1] = new Integer(m_Parser.getLine());
            m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
            m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);

            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_CONT_SET_CONT"), m_FourArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }


        // Collects every Ethernet management-port change made by the loop below; nothing is sent
        // until props.update runs, after the availability, NVSRAM and battery steps.
        EthernetInterfaceProperties props = new EthernetInterfaceProperties(m_Facade, m_Parser, m_ExecutorUtils, cInfo);

        // Each attribute is handled as it comes. For value-holding types a repeated attribute
        // replaces the earlier value, and for the NVSRAM types only the last NVSRAM attribute is
        // kept and written.
        for (Enumeration setAttributes = attributes.elements(); setAttributes.hasMoreElements(); ) {
            Attribute setAttribute = (Attribute) setAttributes.nextElement();


            // loop through all of the attributes passed to the set command
            switch (setAttribute.getAttributeType())
            {
                // An attribute type not listed below ends the command here, before any collected
                // setting is applied, and reports the script line.
                default:
                    // Invalid parameter
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_CONTROLLER"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                // Types 6, 33 and 34 all carry an NVSRAMAttribute. The type is examined again when
                // writing to choose the region, and type 33 is also cast to HostNVSRAMAttribute to
                // obtain its host type index.
                case 6:
                case 33:
                case 34:
                    // Start saving this for later
                    setNVSRAM = true;
                    nvsramAttribute = (NVSRAMAttribute) setAttribute;
                    break;
                // Battery age reset flag, acted on after the NVSRAM write through
                // resetBatteryAgeCont.
                case 1:
                    resetBatteryAgeCont = ((BooleanAttributeValuePair) setAttribute).getValue();
                    break;

                // The availability text is later compared with the offline and service-mode
                // resource strings, ignoring case; any other text is treated as a request to bring
                // the controller online.
                case 0:
                    setAvailability = true;
                    StringAttributeValuePair avAttrValuePair = (StringAttributeValuePair) setAttribute;
                    availabilityString = avAttrValuePair.getValue();
                    break;

                // Separate service-mode switch, applied after props.update. Only the true and
                // false resource strings act on it; any other text leaves the controller alone.
                case 112:
                    setServiceMode = true;
                    StringAttributeValuePair serviceModeAttrValuePair = (StringAttributeValuePair) setAttribute;
                    serviceModeString = serviceModeAttrValuePair.getValue();
                    break;

                // Indicator request, applied last, and only after the controller's ready-to-remove
                // attributes show that it has an LED.
                case 125:
                    setIndicator = true;
                    StringAttributeValuePair indicatorAttrValuePair = (StringAttributeValuePair) setAttribute;
                    indicatorString = indicatorAttrValuePair.getValue();
                    break;
                    
                // Remote access switch for the management ports, forwarded to the properties
                // collector.
                case 61:
                    props.setRemoteAccessEnabled(((BooleanAttributeValuePair) setAttribute).getValue());
                    break;

                // Port-specific values carry a port number and a text value; interpreting the text
                // is left to the properties collector.
                case 62:
                    {
                        NetInterfaceAttributeValuePair netifValuePair = (NetInterfaceAttributeValuePair)setAttribute;
                        props.setIpv4Address(netifValuePair.getPort(), netifValuePair.getData());
                        break;
                    }

                case 63:
                    {
                        NetInterfaceAttributeValuePair netifValuePair = (NetInterfaceAttributeValuePair)setAttribute;
                        props.setIpv4SubnetMask(netifValuePair.getPort(), netifValuePair.getData());
                        break;
                    }

                // The gateway setter takes no port, unlike the per-port IPv4 values around it.
                case 64:
                    {
                        StringAttributeValuePair ipv4Gateway = (StringAttributeValuePair)setAttribute;
                        props.setIpv4RouterAddress(ipv4Gateway.getValue());
                        break;
                    }

                case 153:
                    {
                        NetInterfaceAttributeValuePair netifValuePair = (NetInterfaceAttributeValuePair)setAttribute;
                        props.setIpv4AddressConfigMethod(netifValuePair.getPort(), netifValuePair.getData());
                        break;
                    }
                // The enabled flag is true only for the text "true" in any letter case; any other
                // text, such as "yes", gives false.
                case 147: {
                    NetInterfaceAttributeValuePair netifValuePair = (NetInterfaceAttributeValuePair)setAttribute;
                    props.setIpv4Enabled(netifValuePair.getPort(), netifValuePair.getData().equalsIgnoreCase("true"));
                    break;
                }

                // Port speed text passed on unchanged together with its port.
                case 200:
                {
                    NetInterfaceAttributeValuePair netifValuePair = (NetInterfaceAttributeValuePair)setAttribute;
                    props.setPortSpeed(netifValuePair.getPort(), netifValuePair.getData());
                    break;

                }

                case 172:{
                    NetInterfaceAttributeValuePair netifValuePair = (NetInterfaceAttributeValuePair)setAttribute;
                    props.setIpv6Routable(netifValuePair.getPort(), netifValuePair.getData());
                    break;

                }
                case 148: {
                    NetInterfaceAttributeValuePair netifValuePair = (NetInterfaceAttributeValuePair)setAttribute;
                    props.setIpv6Enabled(netifValuePair.getPort(), netifValuePair.getData().equalsIgnoreCase("true"));
                    break;
                }
                // Like the IPv4 gateway, the IPv6 router address is set without a port.
                case 173:{
                    StringAttributeValuePair ipv6Gateway = (StringAttributeValuePair)setAttribute;
                    props.setIpv6RouterAddress(ipv6Gateway.getValue());
                    break;
                }
                case 199:{
                    NetInterfaceAttributeValuePair netifValuePair = (NetInterfaceAttributeValuePair)setAttribute;
                    props.setFullDuplex(netifValuePair.getPort(), netifValuePair.getData().equalsIgnoreCase("true"));
                    break;
                }
                case 171:{
                    NetInterfaceAttributeValuePair netifValuePair = (NetInterfaceAttributeValuePair)setAttribute;
                    props.setIpv6Address(netifValuePair.getPort(), netifValuePair.getData());
                    break;
                }
                // Last case of the switch, so leaving out break ends the switch in the same way.
                case 154:{
                    NetInterfaceAttributeValuePair netifValuePair = (NetInterfaceAttributeValuePair)setAttribute;
                    props.setIpv6AddressConfigMethod(netifValuePair.getPort(), netifValuePair.getData());
                }
            }
        }

        // Availability is applied first. A failure here returns before the NVSRAM, battery, port,
        // service-mode and indicator changes, so those stay as they were.
        if(setAvailability){
            if (availabilityString.equalsIgnoreCase(Resource.getString("SE_AVAILABILITY_OFFLINE"))){ 
                Trace.println(15, "Attempting to place controller offline.");
                // When interceptCommand returns true the method returns at once, skipping the
                // facade call and every later step of the command, including any NVSRAM or port
                // changes in the same script line.
                if (m_ExecutorUtils.interceptCommand(ScriptEngineCommandService.Command.SET_CONTROLLER_OFFLINE,
                        "controllerSlot", controllerSlot.toLowerCase(), "controllerRef", hexRef(cInfo)))
                    return;
                try{
                    m_Facade.setControllerToFailed(cInfo);
                }
                catch (ManagementOperationFailedException ex) {
                    m_TwoArguments[0] = controllerSlot;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());

                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FAILING_CONTROLLER"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, ex);
                    return;
                }
            }
            else{
                // Service mode requested through the availability attribute goes straight to the
                // facade, without the interception offered to the offline and online paths.
                if(availabilityString.equalsIgnoreCase(Resource.getString("SE_AVAILABILITY_SERVICE_MODE"))) {
                    Trace.println(15, "Attempting to place controller in service mode.");
                    try{
                        m_Facade.setControllerToServiceMode(cInfo);
                    }
                    catch (ManagementOperationFailedException ex) {
                        m_TwoArguments[0] = controllerSlot;
                        m_TwoArguments[1] = new Integer(m_Parser.getLine());

                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SERVICEMODE"), m_TwoArguments);
                        m_ExecutorUtils.handleError(2, m_ErrorString, ex);
                        return; 
                    }

                }
                else
                {
                    // A controller leaving service mode also gets its volumes moved back to their
                    // preferred owners, so that case is flagged from the cached status.
                    boolean mayRedistributeVolumes = false;
                    Trace.println(15, "Attempting to place controller online.");
                    // status 5: controller is currently in service mode
                    if(cInfo.getStatus().getValue() == ControllerStatus.CONT_STAT_SERVICE_MODE){
                        mayRedistributeVolumes = true;
                    }

                    // Attempt to unfail the controller 
                    if (mayRedistributeVolumes && m_ExecutorUtils.interceptCommand(
                            ScriptEngineCommandService.Command.SET_CONTROLLER_ONLINE_FROM_SERVICE_MODE,
                            "controllerSlot", controllerSlot.toLowerCase(), "controllerRef", hexRef(cInfo)))
                        return;
                    // Interception is only offered when the controller was in service mode; a
                    // controller coming online from any other state takes the else branch without
                    // it.
                    if (mayRedistributeVolumes) {
                        try{
                            boolean suppressFailover = false;
                            // This path passes true as the second argument, while the path for a
                            // controller not in service mode passes false. Volumes are
                            // redistributed only when the facade call returns without an
                            // exception.
                            m_Facade.setControllerToOptimal(cInfo, true);
                            Trace.println(15, "Attempting to redistribute volume when placing controller online from service mode.");
                            volumeDistribution();
                        }
                        catch (ManagementOperationFailedException ex) {
                            // Return code 1009 is reported as a warning instead of an error
                            if (ex.getJALReturnCode().getValue() == 1009) {
                                // The warning still returns, so later steps of the command are
                                // skipped just as after an error.
                                m_ErrorString = Resource.getString("SE_WARNING_SET_CONTROLLER_OPTIMAL");
                                m_ExecutorUtils.handleWarning(m_ErrorString);
                                
                            } else {
                                m_TwoArguments[0] = controllerSlot;
                                m_TwoArguments[1] = new Integer(m_Parser.getLine());
    
                                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_UNFAILING_CONTROLLER"), m_TwoArguments);
                                m_ExecutorUtils.handleError(2, m_ErrorString, ex);
                            }
                                
                            return;
                        }

                    } else {
                        // Controller not in service mode: a plain unfail with the second argument
                        // false and no redistribution of volumes.
                        try{
                            boolean suppressFailover = false;
                            m_Facade.setControllerToOptimal(cInfo, suppressFailover);
                        }
                        catch (ManagementOperationFailedException ex) {
                            m_TwoArguments[0] = controllerSlot;
                            m_TwoArguments[1] = new Integer(m_Parser.getLine());
                            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_UNFAILING_CONTROLLER"), m_TwoArguments);
                            m_ExecutorUtils.handleError(2, m_ErrorString, ex);
                            return;
                        }
                    }
                }
            }

        }

        // Only the last NVSRAM attribute seen in the loop is written, as a single byte at its
        // offset.
        if (setNVSRAM) {
            byte value;

            int offset = nvsramAttribute.getOffset();

            buffer[0] = nvsramAttribute.getValue();
            value = nvsramAttribute.getMask();

            // A mask of 0xFF replaces the whole byte. Any other mask causes a read-modify-write so
            // that bits outside the mask keep the value currently stored in NVSRAM.
            try {
                // Do we need to apply the mask?
                if (value != (byte) 0xFF) {
                    // Apply the mask
                    Trace.printf(15, "Applying mask of %x.", new Integer(value));

                    // The region read here must be the one written below: type 33 uses
                    // host-specific region 242 for the attribute's host type index, type 34 uses
                    // region 241, and the remaining type 6 uses region 238.
                    NVSRAMRegion[] region = null;
                    switch (nvsramAttribute.getAttributeType()) {
                    case 33:
                        region = m_Facade.getHostSpecificControllerNVSRAM(cInfo, ((HostNVSRAMAttribute) nvsramAttribute).getHostTypeIndex(), 242);
                        break;
                    case 34:
                        region = m_Facade.getControllerNVSRAM(cInfo, 241);
                        break;
                    default:
                        region = m_Facade.getControllerNVSRAM(cInfo, 238);
                        break;
                    }
                    // Only the first returned region is read, and the offset must fall inside its
                    // data for the merge to work.
                    byte[] regionData = region[0].getRegionData();

                    // Take only those bits to be updated from the buffer
                    buffer[0] &= value;
                    
                    // Clear the relevant bits in the original value read from NVSRAM
                    // and then, "or" with the new buffer to have a merged value.
                    buffer[0] = (byte) ((regionData[offset] & (~value)) | buffer[0]);
                }

                // Worked merge: stored byte 0x5A, value 0x0F and mask 0x03 give 0x0F & 0x03 =
                // 0x03, then (0x5A & 0xFC) | 0x03 = 0x58 | 0x03 = 0x5B, so only the two low bits
                // change. The write then goes to the same region chosen for the read.
                switch (nvsramAttribute.getAttributeType()) {
                case 33:
                    Trace.printf(15, "Setting host specific (hostTypeIndex = %x) controller NVSRAM offset %x to %x.",
                            new Integer(((HostNVSRAMAttribute) nvsramAttribute).getHostTypeIndex()),
                            new Integer(offset), new Integer(buffer[0]));
                    m_Facade.setHostSpecificControllerNVSRAM(cInfo, ((HostNVSRAMAttribute) nvsramAttribute).getHostTypeIndex(), 242, offset, buffer);
                    break;
                case 34:
                    Trace.printf(15, "Setting global controller NVSRAM offset %x to %x.",
                            new Integer(offset), new Integer(buffer[0]));
                    m_Facade.setControllerNVSRAM(cInfo, 241, offset, buffer);
                    break;
                default:
                    Trace.printf(15, "Setting controller NVSRAM offset %x to %x.",
                            new Integer(offset), new Integer(buffer[0]));
                    m_Facade.setControllerNVSRAM(cInfo, 238, offset, buffer);
                    break;
                }
            } catch (ManagementOperationFailedException ex) {
                // Read and write failures share one message. An availability change made earlier
                // in this command has already been applied when this runs.
                m_OneArgument[0] = new Integer(m_Parser.getLine());

                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_NVSRAM"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, ex);
                return;
            }
        }


        // Now apply the battery age reset if that was the option specified
        if (resetBatteryAgeCont) {
            // The battery reset comes before the port updates and reports its own failure through
            // handleError; if that returns normally, the steps below still run.
            resetBatteryAgeCont(cInfo);
        }
        
        // update sends the collected Ethernet changes; a false result ends the command, so the
        // service mode and indicator requests are left untouched.
        if(!props.update(controllerSlot)){
            return;
        }


        // Service mode true goes through setControllerToServiceMode. Service mode false unfails
        // the controller and then always redistributes volumes, unlike the availability path,
        // which redistributes only when the controller was in service mode.
        if(setServiceMode){
            if (serviceModeString.equalsIgnoreCase(Resource.getString("SE_SERVICE_MODE_TRUE"))) {
                Trace.println(15, "Attempting to place controller in service mode.");
                try{
                    m_Facade.setControllerToServiceMode(cInfo);
                }
                catch (ManagementOperationFailedException ex) {
                    m_TwoArguments[0] = controllerSlot;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());

                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SERVICEMODE"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, ex);
                    return; 
                }

            }
            else{
                // Text other than the true and false resource strings leaves the controller as it
                // is.
                if(serviceModeString.equalsIgnoreCase(Resource.getString("SE_SERVICE_MODE_FALSE")))
                {    
                    Trace.println(15, "volumeDistribution() for the StorageArray called for controller serviceMode=false");
                    try{
                        // Unfail with the second argument true; the catch returns, so
                        // volumeDistribution only runs after a successful unfail.
                        boolean suppressFailover = true;
                        m_Facade.setControllerToOptimal(cInfo, suppressFailover);
                    }
                    catch (ManagementOperationFailedException ex) {
                        m_TwoArguments[0] = controllerSlot;
                        m_TwoArguments[1] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_UNFAILING_CONTROLLER"), m_TwoArguments);
                        m_ExecutorUtils.handleError(2, m_ErrorString, ex);                            
                        return;
                    }
                    
                    
                    volumeDistribution();
                }
            }
        }

        if (setIndicator)
        {

            // The ready-to-remove request names its target by component type and controller
            // reference.
            RTRObject rtrObject = new RTRObject();
            rtrObject.setRtrType(new RTRType(RTRType.RTR_TYPE_CONTROLLER));
            rtrObject.setControllerRef(cInfo.getControllerRef());

            // A controller whose RTR attributes show no LED gets an error before any request is
            // sent.
            if (!JALUtil.hasRtrLED(cInfo.getRtrAttributes()))
            {
                m_ExecutorUtils.handleError(4, Resource.getString("SE_NO_COMPONENT_SAA_LED"), null);
                return;
            }

            if (indicatorString.equalsIgnoreCase(Resource.getString("SE_SERVICE_ALLOWED_INDICATOR_TURN_ON")))
            {
                Trace.println(15, "Attempting to set controller SAA indicator to ON.");

                // The turn-on branch passes 1 and the turn-off branch passes 2. Indicator text
                // that matches neither resource string sends nothing and reports nothing.
                int setTo = 1;

                try
                {
                    m_Facade.setReadyToRemoveIndicator(rtrObject, setTo);
                }
                catch (ManagementOperationFailedException ex)
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());

                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAA_SETTING"), m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, ex);

                    return;
                }

            }
            else if (indicatorString.equalsIgnoreCase(Resource.getString("SE_SERVICE_ALLOWED_INDICATOR_TURN_OFF")))
            {
                Trace.println(15, "Attempting to set controller SAA indicator to OFF.");

                int setTo = 2;

                try
                {
                    m_Facade.setReadyToRemoveIndicator(rtrObject, setTo);
                }
                catch (ManagementOperationFailedException ex)
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());

                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAA_SETTING"), m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, ex);

                    return;
                }
            }
        }
    }


	/**
	 * setControllerIscsiPort parameters:
	 *   controllerName - The name of the controller.
	 *   portIndex - The port number
	 *   attributes - The vector of attributes to set on the controller.
	 */
	void setControllerIscsiPort(String controllerName, int portIndex, Vector<Attribute> attributes) throws ScriptException
	{
		// Build the attribute settings from the input attributes vector
		Integer tcpListenPort = null;
		// Each setting starts as null, or as an empty list for addresses, meaning it was not
		// given. After the loop each missing value falls back to the interface's current value, so
		// the properties object sent to the facade also carries the current value for everything
		// the script did not name.
		Integer payloadSize = null;
		String interfaceSpeedString = null;
		String ipv4Address = null;
		String ipv4Gateway = null;
		String ipv4Subnet = null;
		String ipv4ConfigMethodName = null;
		String ipv6ConfigMethodName = null;
		String ipv6PortRouterAddress = null;
		Boolean ipv4Enabled = null;
		Boolean ipv6Enabled = null;
		Boolean ipv4VlanEnabled = null;
		Boolean ipv6VlanEnabled = null;
		Boolean ipv4OutboundPriorityEnabled = null;
		Boolean ipv6OutboundPriorityEnabled = null;
		Integer ipv4VlanId = null;
		Integer ipv6VlanId = null;
		Integer ipv4OutboundPriority = null;
		Integer ipv6OutboundPriority = null;
		// IPv6 address attributes accumulate, so one command can give several local or routable
		// addresses; every other attribute keeps only its last occurrence.
		ArrayList<String> ipv6LocalAddresses = new ArrayList<String>();
		ArrayList<String> ipv6RoutableAddresses = new ArrayList<String>();
		Integer ipv6HopLimit = null;
		Integer ipv6NdReachableTime = null;
		Integer ipv6NdRetransmitTime = null;
		Integer ipv6NdStaleTimeout = null;
		Integer ipv6DuplicateAddressDetectionAttempts = null;

		// Get facade and information
		Trace.printf(15, "Set controller iSCSI Port command called for controller %s.", controllerName);
		// Refresh before the lookups; sArrayInfo supplies the array's per-port limits on IPv6
		// local and routable addresses.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		StorageArrayInfo sArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// Get the information about the controller
		ControllerInfo controllerInfo = m_ExecutorUtils.getControllerInfo(controllerName);
		if (controllerInfo == null)
		{
			// Error: The controller name is not recognized.
			m_FourArguments[0] = controllerName;
			m_FourArguments[1] = new Integer(m_Parser.getLine());
			m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
			m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
			m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_CONT_SET_CONT"), m_FourArguments);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}

		// Get the information about the iSCSI interface
		IscsiInterfaceInfo iscsiInterfaceInfo = m_ExecutorUtils.getIscsiInterfaceInfo(controllerInfo, portIndex);
		// The port index must name an iSCSI interface on this controller; otherwise the error
		// reports the line and the index and the command ends.
		if (iscsiInterfaceInfo == null)
		{
			// Error: The iSCSI interface was not found.
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = new Integer(portIndex);
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_INVALID_ISCSI_INTERFACE"), m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			return;
		}

		// The first pass only collects values and rejects unknown attribute types; range and
		// format checks happen while the properties are built below.
		Enumeration attributeEnumeration = attributes.elements();
		while (attributeEnumeration.hasMoreElements())
		{
			Attribute attribute = (Attribute) attributeEnumeration.nextElement();

			switch (attribute.getAttributeType())
			{
			// The attribute type decides which cast applies: integer pairs for ports, sizes, VLAN
			// IDs, priorities and timers, string pairs for addresses, configuration methods and
			// speed, and boolean pairs for the enable switches.
			case 143:
				IntegerAttributeValuePair tcpListenPortIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				tcpListenPort = new Integer((tcpListenPortIntegerAttributeValuePair.getValue()));
				break;
			case 142:
				IntegerAttributeValuePair payloadSizeIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				payloadSize = new Integer((payloadSizeIntegerAttributeValuePair.getValue()));
				break;
			case 146:
				StringAttributeValuePair ipv4AddressStringAttributeValuePair = (StringAttributeValuePair) attribute;
				ipv4Address = (ipv4AddressStringAttributeValuePair.getValue());
				break;
			case 155:
				StringAttributeValuePair ipv4GatewayStringAttributeValuePair = (StringAttributeValuePair) attribute;
				ipv4Gateway = (ipv4GatewayStringAttributeValuePair.getValue());
				break;
			case 163:
				StringAttributeValuePair ipv4SubnetStringAttributeValuePair = (StringAttributeValuePair) attribute;
				ipv4Subnet = (ipv4SubnetStringAttributeValuePair.getValue());
				break;
			case 153:
				StringAttributeValuePair ipv4ConfigMethodStringAttributeValuePair = (StringAttributeValuePair) attribute;
				ipv4ConfigMethodName = (ipv4ConfigMethodStringAttributeValuePair.getValue());
				break;
			case 154:
				StringAttributeValuePair ipv6ConfigMethodStringAttributeValuePair = (StringAttributeValuePair) attribute;
				ipv6ConfigMethodName = (ipv6ConfigMethodStringAttributeValuePair.getValue());
				break;
			case 173:
				StringAttributeValuePair ipv6PortRouterAddressStringAttributeValuePair = (StringAttributeValuePair) attribute;
				ipv6PortRouterAddress = (ipv6PortRouterAddressStringAttributeValuePair.getValue());
				break;
			case 171:
				StringAttributeValuePair ipv6LocalAddressStringAttributeValuePair = (StringAttributeValuePair) attribute;
				ipv6LocalAddresses.add(ipv6LocalAddressStringAttributeValuePair.getValue());
				break;
			case 172:
				StringAttributeValuePair ipv6RoutableAddressStringAttributeValuePair = (StringAttributeValuePair) attribute;
				ipv6RoutableAddresses.add(ipv6RoutableAddressStringAttributeValuePair.getValue());
				break;
			case 156:
				IntegerAttributeValuePair ipv6HopLimitIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				ipv6HopLimit = new Integer((ipv6HopLimitIntegerAttributeValuePair.getValue()));
				break;
			case 147:
				BooleanAttributeValuePair ipv4EnabledBooleanAttributeValuePair = (BooleanAttributeValuePair) attribute;
				ipv4Enabled = new Boolean((ipv4EnabledBooleanAttributeValuePair.getValue()));
				break;
			case 148:
				BooleanAttributeValuePair ipv6EnabledBooleanAttributeValuePair = (BooleanAttributeValuePair) attribute;
				ipv6Enabled = new Boolean((ipv6EnabledBooleanAttributeValuePair.getValue()));
				break;
			case 149:
				BooleanAttributeValuePair ipv4VlanEnabledBooleanAttributeValuePair = (BooleanAttributeValuePair) attribute;
				ipv4VlanEnabled = new Boolean((ipv4VlanEnabledBooleanAttributeValuePair.getValue()));
				break;
			case 150:
				BooleanAttributeValuePair ipv6VlanEnabledBooleanAttributeValuePair = (BooleanAttributeValuePair) attribute;
				ipv6VlanEnabled = new Boolean((ipv6VlanEnabledBooleanAttributeValuePair.getValue()));
				break;
			case 151:
				BooleanAttributeValuePair ipv4OutboundPriorityEnabledBooleanAttributeValuePair = (BooleanAttributeValuePair) attribute;
				ipv4OutboundPriorityEnabled = new Boolean((ipv4OutboundPriorityEnabledBooleanAttributeValuePair.getValue()));
				break;
			case 152:
				BooleanAttributeValuePair ipv6OutboundPriorityEnabledBooleanAttributeValuePair = (BooleanAttributeValuePair) attribute;
				ipv6OutboundPriorityEnabled = new Boolean((ipv6OutboundPriorityEnabledBooleanAttributeValuePair.getValue()));
				break;
			case 164:
				IntegerAttributeValuePair ipv4VlanIdIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				ipv4VlanId = new Integer(ipv4VlanIdIntegerAttributeValuePair.getValue());
				break;
			case 165:
				IntegerAttributeValuePair ipv6VlanIdIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				ipv6VlanId = new Integer(ipv6VlanIdIntegerAttributeValuePair.getValue());
				break;
			case 161:
				IntegerAttributeValuePair ipv4OutboundPriorityIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				ipv4OutboundPriority = new Integer(ipv4OutboundPriorityIntegerAttributeValuePair.getValue());
				break;
			case 162:
				IntegerAttributeValuePair ipv6OutboundPriorityIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				ipv6OutboundPriority = new Integer(ipv6OutboundPriorityIntegerAttributeValuePair.getValue());
				break;
			case 158:
				IntegerAttributeValuePair ipv6NdReachableTimeIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				ipv6NdReachableTime = new Integer((ipv6NdReachableTimeIntegerAttributeValuePair.getValue()));
				break;
			case 159:
				IntegerAttributeValuePair ipv6NdRetransmitTimeIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				ipv6NdRetransmitTime = new Integer((ipv6NdRetransmitTimeIntegerAttributeValuePair.getValue()));
				break;
			case 160:
				IntegerAttributeValuePair ipv6NdStaleTimeoutIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				ipv6NdStaleTimeout = new Integer((ipv6NdStaleTimeoutIntegerAttributeValuePair.getValue()));
				break;
			case 157:
				IntegerAttributeValuePair ipv6DuplicateDetectAttemptsIntegerAttributeValuePair = (IntegerAttributeValuePair) attribute;
				ipv6DuplicateAddressDetectionAttempts = new Integer((ipv6DuplicateDetectAttemptsIntegerAttributeValuePair.getValue()));
				break;
			case 200:
				StringAttributeValuePair interfaceSpeedStringAttributeValuePair = (StringAttributeValuePair) attribute;
				interfaceSpeedString = (interfaceSpeedStringAttributeValuePair.getValue());
				break;
			// An unlisted attribute type ends the command before anything is built or sent.
			default:
				// Error: Set Controller only supports the above iSCSI attributes
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_CONTROLLER"), m_OneArgument);
				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}
		}
		
		//Create Ipv6 address state
		IpV6AddressState testIpv6AddressState = new IpV6AddressState();
		// Every new IPv6 address entry below shares this one state object, marked as unconfigured
		// and of interface type.
		IpV6AddressType ipv6AddressType = new IpV6AddressType();
		IpConfigState st = new IpConfigState();
		st.setValue(IpConfigState.IP_CONFIG_STATE_UNCONFIGURED);
		testIpv6AddressState.setInterfaceAddressState(st);
		ipv6AddressType.setValue(IpV6AddressType.IPV6_ADDR_TYPE_INTERFACE);
		testIpv6AddressState.setAddressType(ipv6AddressType);
		
		// Build the new interface settings
		IscsiInterfaceChangeableProperties origProps = new IscsiInterfaceChangeableProperties();

		// Set the TCP port
		if (tcpListenPort == null)
		{
			// Not given: the current listen port is kept, wrapped in a one-element array like
			// every field of the properties object.
			origProps.setTcpListenPort(new int[] { iscsiInterfaceInfo.getTcpListenPort() });
		}
		else if (tcpListenPort.intValue() == 3260 ||
				 (tcpListenPort.intValue() >= 49152 && tcpListenPort.intValue() <= 65535))
		{
			// Accepted ports are 3260 or 49152 through 65535: 50000 passes, while 3261 and 1024
			// fall to the error branch with the rejected value in the message.
			origProps.setTcpListenPort(new int[] { tcpListenPort.intValue() });
		}
		else
		{
			// Error: The TCP listen port setting is not valid.
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = tcpListenPort;
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_INVALID_PORT"), m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			return;
		}

		// Set the IPv4 address
		if (ipv4Address == null)
		{
			// No address given: the current IPv4 address is sent back unchanged.
			origProps.setIpv4Address(new IpV4Address[] {iscsiInterfaceInfo.getIpv4Data().getIpv4AddressData().getIpv4Address()});
		}
		else
		{
			// ipAddressToBytes converts the dot-separated parts to bytes; a part it cannot parse
			// raises NumberFormatException, which becomes the invalid-address message naming the
			// text given.
			IpV4Address newIpAddress = new IpV4Address();
			try
			{
				newIpAddress.setValue(SamUtilities.ipAddressToBytes(ipv4Address.split("\\.")));
			}
			catch (NumberFormatException e)
			{
				// Error: The IPv4 address setting is not valid.
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = ipv4Address;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_INVALID_INTERFACE_IP"), m_TwoArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			origProps.setIpv4Address(new IpV4Address[] { newIpAddress });
		}

		// Set the subnet mask
		if (ipv4Subnet == null)
		{
			// No subnet mask given: the current mask is kept.
			origProps.setIpv4SubnetMask(new IpV4Address[]{iscsiInterfaceInfo.getIpv4Data().getIpv4AddressData().getIpv4SubnetMask()});
		}
		else
		{
			IpV4Address newSubnetMask = new IpV4Address();
			try
			{
				newSubnetMask.setValue(SamUtilities.ipAddressToBytes(ipv4Subnet.split("\\.")));
			}
			catch (NumberFormatException e)
			{
				// Error: The subnet mask setting is not valid.
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = ipv4Subnet;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_INVALID_SUBNET_IP"),
								m_TwoArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			origProps.setIpv4SubnetMask(new IpV4Address[] {newSubnetMask});
		}

		// Set the gateway IP address
		if (ipv4Gateway == null)
		{
			// No gateway given: the current gateway is kept; a given one is parsed like the
			// address.
			origProps.setIpv4GatewayAddress(new IpV4Address[]{iscsiInterfaceInfo.getIpv4Data().getIpv4AddressData().getIpv4GatewayAddress()});
		}
		else
		{
			IpV4Address newGatewayAddress = new IpV4Address();
			try 
			{
				newGatewayAddress.setValue(SamUtilities.ipAddressToBytes(ipv4Gateway.split("\\.")));
			}
			catch (NumberFormatException e)
			{
				// Error: The gateway setting is not valid.
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = ipv4Gateway;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_INVALID_GATEWAY_IP"), m_TwoArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			origProps.setIpv4GatewayAddress(new IpV4Address[]{newGatewayAddress});
		}

		// Set the IP address configuration method
		if (ipv4ConfigMethodName == null)
		{
			origProps.setIpv4AddressConfigMethod(new IpV4ConfigMethod[] {iscsiInterfaceInfo.getIpv4Data().getIpv4AddressConfigMethod()});
		}
		else
		{
			// Only "static" and "dhcp" are matched, ignoring case; the chosen method is sent as a
			// one-element array.
			IpV4ConfigMethod newConfigMethod = new IpV4ConfigMethod();
			if (ipv4ConfigMethodName.compareToIgnoreCase("static") == 0)
			{
				newConfigMethod.setValue(IpV4ConfigMethod.IPV4_CONFIG_STATIC);
			}
			else if (ipv4ConfigMethodName.compareToIgnoreCase("dhcp") == 0)
			{
				newConfigMethod.setValue(IpV4ConfigMethod.IPV4_CONFIG_DHCP);
			}
			origProps.setIpv4AddressConfigMethod(new IpV4ConfigMethod[] {newConfigMethod});
		}

		// Check the payload size
		if (payloadSize == null)
		{
			// No payload size given: Ethernet interfaces keep their current maximum frame payload
			// size.
			if (iscsiInterfaceInfo.getInterfaceData().getType().getValue() == PhysicalInterfaceType.PHYSICAL_INTERFACE_ETHERNET)
			{
				origProps.setMaximumFramePayloadSize(new int[] {iscsiInterfaceInfo.getInterfaceData().getEthernetData().getMaximumFramePayloadSize()});
			}
			else
			{
				// Not an Ethernet interface: an empty array sets no size.
				origProps.setMaximumFramePayloadSize(new int[] {});
			}
		}
		else if (payloadSize.intValue() < 1 || payloadSize.intValue() > 9000)
		{
			// Error: The payload size is invalid.
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = payloadSize;
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_INVALID_PAYLOAD"), m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			return;
		}
		else
		{
			// Sizes from 1 to 9000 inclusive are accepted; 0 or 9001 give the payload error with
			// the rejected value.
			origProps.setMaximumFramePayloadSize(new int[] {payloadSize.intValue()});
		}

		// Check the interface speed
		if (interfaceSpeedString == null)
		{
			// No speed given: Ethernet interfaces keep their current maximum interface speed.
			if (iscsiInterfaceInfo.getInterfaceData().getType().getValue() == PhysicalInterfaceType.PHYSICAL_INTERFACE_ETHERNET)
			{
				origProps.setMaximumInterfaceSpeed(new InterfaceSpeed[] {iscsiInterfaceInfo.getInterfaceData().getEthernetData().getMaximumInterfaceSpeed()});
			}
			else
			{
				// Not an Ethernet interface: an empty array sets no speed.
				origProps.setMaximumInterfaceSpeed(new InterfaceSpeed[] {});
			}
		}
		else if (iscsiInterfaceInfo.getInterfaceData().getType().getValue() == PhysicalInterfaceType.PHYSICAL_INTERFACE_ETHERNET)
		{
			// A card without autoconfig support must receive a number: "autoNegotiate" is
			// rejected, and any other text goes through getInterfaceSpeed.
			if (!iscsiInterfaceInfo.getInterfaceData().getEthernetData().getAutoconfigSupport())
			{
				if (interfaceSpeedString.equals("autoNegotiate"))
				{
					// Error: The interface speed is set to auto negotiate on a card that does not support auto negotiation.
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_ISCSI_PORT_SPEED_AUTO_NEGOTIATE"), m_OneArgument);
					m_ExecutorUtils.handleError(2, m_ErrorString, null);
					return;
				}
				else
				{
					// getInterfaceSpeed maps "1" and "10" and marks other numbers unknown;
					// non-numeric text makes its parseInt throw NumberFormatException, which is
					// not caught in this method.
					origProps.setMaximumInterfaceSpeed(getInterfaceSpeed(interfaceSpeedString));
				}
			}
			else if (!interfaceSpeedString.equals("autoNegotiate"))
			{
				// Error: The interface speed is set to a certain speed on a card that supports auto negotiation.
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				// Reached on a card with autoconfig support when the text is anything but the
				// exact, case-sensitive "autoNegotiate"; the accepted "autoNegotiate" adds no
				// speed value to the properties.
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_ISCSI_PORT_SPEED"), m_OneArgument);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
		}
		else
		{
			// Not an Ethernet interface: an empty array sets no speed.
			origProps.setMaximumInterfaceSpeed(new InterfaceSpeed[] {});
		}

		// Check the IPv4 VLAN fields
		if ((ipv4VlanId != null) || (ipv4VlanEnabled != null))
		{
			// Determine the configuration changes for the VLAN
			SettingControl vlanSetting = new SettingControl();

			// Determine if the VLAN will be enabled or not.
			if (ipv4VlanEnabled == null)
			{
				// No change (Do not enable or disable VLAN)
				vlanSetting.setIsEnabled(iscsiInterfaceInfo.getIpv4Data().getIpv4VlanId().getIsEnabled());
			}
			else
			{
				// Given either VLAN field, the missing half is copied from the current setting, so
				// enabling the VLAN without an ID reuses the stored ID and changing the ID keeps
				// the stored enable state.
				vlanSetting.setIsEnabled(ipv4VlanEnabled);
			}

			// Determine the VLAN ID
			if (ipv4VlanId == null)
			{
				// No change
				vlanSetting.setValue(iscsiInterfaceInfo.getIpv4Data().getIpv4VlanId().getValue());
			}
			else if (ipv4VlanId.intValue() < 1 || ipv4VlanId.intValue() > 4094)
			{
				// Error: The VLAN ID is invalid.
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = ipv4VlanId;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV4_INVALID_VLANID"), m_TwoArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			else
			{
				// VLAN IDs from 1 to 4094 are accepted; 0 or 4095 give the VLAN error with the
				// rejected ID.
				vlanSetting.setValue(ipv4VlanId);
			}

			// Set the VLAN in the properties object.
			origProps.setIpv4VlanId(new SettingControl[] {vlanSetting});
		}
		else
		{
			// Determine the original VLAN settings
			origProps.setIpv4VlanId(new SettingControl[] {iscsiInterfaceInfo.getIpv4Data().getIpv4VlanId()});
		}

		// Check the IPv4 outbound priority setting.
		if ((ipv4OutboundPriority != null) || (ipv4OutboundPriorityEnabled != null))
		{
			// Determine the configuration changes for the Outbound Priority
			SettingControl priorityEnableSetting = new SettingControl();

			// Determine if the priority will be enabled or not.
			if (ipv4OutboundPriorityEnabled == null)
			{
				// No change (Do not enable or disable priority)
				priorityEnableSetting.setIsEnabled(iscsiInterfaceInfo.getIpv4Data().getIpv4OutboundPacketPriority().getIsEnabled());
			}
			else
			{
				// Same merge rule as the VLAN: a missing enable flag or priority value is taken
				// from the current outbound packet priority setting.
				priorityEnableSetting.setIsEnabled(ipv4OutboundPriorityEnabled);
			}

			// Determine the outbound priority.
			if (ipv4OutboundPriority == null)
			{
				// No change
				priorityEnableSetting.setValue(iscsiInterfaceInfo.getIpv4Data().getIpv4OutboundPacketPriority().getValue());
			}
			else if ((ipv4OutboundPriority.intValue() < 1) || (ipv4OutboundPriority.intValue() > 7))
			{
				// Error: Outbound priority is not within the valid range.
				m_ThreeArguments[0] = new Integer(m_Parser.getLine());
				m_ThreeArguments[1] = new Integer(1);
				m_ThreeArguments[2] = new Integer(7);
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV4_OUTBOUND_PRIORITY"), m_ThreeArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			else
			{
				// Priorities 1 through 7 are accepted; the error message is given the bounds 1 and
				// 7 rather than the rejected value.
				priorityEnableSetting.setValue(ipv4OutboundPriority);
			}

			// Set the priority in the properties object.
			origProps.setIpv4OutboundPacketPriority(new SettingControl[] {priorityEnableSetting});
		}
		else
		{
			// Determine the original outbound priority settings
			origProps.setIpv4OutboundPacketPriority(new SettingControl[] {iscsiInterfaceInfo.getIpv4Data().getIpv4OutboundPacketPriority()});
		}

		// Check the IPv4 Enabled field
		if (ipv4Enabled == null)
		{
			// Missing enable switches fall back to the interface's current IPv4 state.
			origProps.setIpv4Enabled(new boolean[] {iscsiInterfaceInfo.getIpv4Enabled()});
		}
		else
		{
			origProps.setIpv4Enabled(new boolean[] {ipv4Enabled.booleanValue()});
		}

		// Check the IPv6 Enabled field
		if (ipv6Enabled == null)
		{
			// Likewise for IPv6.
			origProps.setIpv6Enabled(new boolean[] {iscsiInterfaceInfo.getIpv6Enabled()});
		}
		else
		{
			origProps.setIpv6Enabled(new boolean[] {ipv6Enabled.booleanValue()});
		}

		// Check the local addresses setting
		if (ipv6LocalAddresses.size() == 0)
		{
			// No local addresses given: the current list is wrapped in a new bundle and sent back.
			IpV6AddressDataBundle bundle = new IpV6AddressDataBundle();
			bundle.setValue(iscsiInterfaceInfo.getIpv6Data().getIpv6LocalAddresses());
			origProps.setIpv6LocalAddresses(new IpV6AddressDataBundle[] {bundle});
		}
		else if (ipv6LocalAddresses.size() > sArrayInfo.getFeatureParameters().getMaxIscsiIpv6LocalAddressesPerPort())
		{
			// Error: Too many IPv6 Local Addresses provided.
			m_ThreeArguments[0] = new Integer(m_Parser.getLine());
			m_ThreeArguments[1] = new Integer(ipv6LocalAddresses.size()); 
			m_ThreeArguments[2] = new Integer(sArrayInfo.getFeatureParameters().getMaxIscsiIpv6LocalAddressesPerPort());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV6_LOCAL_TOO_MANY"), m_ThreeArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			return;
		}
		else
		{
			// The count was checked against the array's per-port limit before any address is
			// parsed; with a limit of 1, two addresses fail with both numbers in the message.
			IpV6AddressDataBundle bundle = new IpV6AddressDataBundle();
			IpV6AddressData[] addressDatas = new IpV6AddressData[ipv6LocalAddresses.size()];
			for (int addressIndex = 0; addressIndex < ipv6LocalAddresses.size(); ++addressIndex)
			{
				String localAddress = ipv6LocalAddresses.get(addressIndex);
				try
				{
					// Each address is split at colons into bytes, and its leading bytes are
					// compared one by one with IPV6AddressComponent.LINK_LOCAL_BYTES. A mismatch
					// throws NumberFormatException with the text "auto", which the catch uses to
					// choose the wrong-prefix message over the invalid-address message.
					byte[] localBytes = SamUtilities.ipAddressToBytes(localAddress.split("\\:"));
					// The address must start with the link-local prefix
					int localPrefix = 0;
					for(localPrefix = 0; localPrefix < IPV6AddressComponent.LINK_LOCAL_BYTES.length; localPrefix++)
			        {
			            if (localBytes[localPrefix]  != IPV6AddressComponent.LINK_LOCAL_BYTES[localPrefix]) {
			            	throw new NumberFormatException("auto");
			        }

			    }
					// Prefix matched: the entry receives the parsed address and the shared
					// unconfigured state.
					IpV6Address addr = new IpV6Address();
					addr.setValue(localBytes);
					addressDatas[addressIndex] = new IpV6AddressData();
					addressDatas[addressIndex].setAddressState(testIpv6AddressState);
					addressDatas[addressIndex].setAddress(addr);
				}
				catch(NumberFormatException e)
				{
					// Error: The IPv6 Local address setting is not valid.
					m_TwoArguments[0] = new Integer(m_Parser.getLine());
					m_TwoArguments[1] = localAddress;
					// The marker text separates the prefix failure from parse failures raised
					// inside ipAddressToBytes; both report the offending address and end the
					// command.
					if (e.getMessage().equals("auto"))
					{
						m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV6_LOCAL_UPPER_WRONG"), m_TwoArguments);
					}
					else
					{
						m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_INVALID_IPV6_LOCAL"), m_TwoArguments);
				      }
					m_ExecutorUtils.handleError(2, m_ErrorString, null);
					return;
			}
			}
			// The bundle is set only after every address passed, so one bad address ends the
			// command before anything is sent.
			bundle.setValue(addressDatas);
			origProps.setIpv6LocalAddresses(new IpV6AddressDataBundle[]{bundle});
		}

		// Check the IPv6 Routable Addresses Setting
		if (ipv6RoutableAddresses.size() == 0)
		{
			// No routable addresses given: the current list is sent back in a new bundle.
			IpV6AddressDataBundle bundle = new IpV6AddressDataBundle();
			bundle.setValue(iscsiInterfaceInfo.getIpv6Data().getIpv6RoutableAddresses());
			origProps.setIpv6RoutableAddresses(new IpV6AddressDataBundle[] {bundle});
		}
		else if (ipv6RoutableAddresses.size() > sArrayInfo.getFeatureParameters().getMaxIscsiIpv6RoutableAddressesPerPort())
		{
			// Error: Too many IPv6 Routable Addresses provided.
			m_ThreeArguments[0] = new Integer(m_Parser.getLine());
			m_ThreeArguments[1] = new Integer(ipv6RoutableAddresses.size()); 
			m_ThreeArguments[2] = new Integer(sArrayInfo.getFeatureParameters().getMaxIscsiIpv6RoutableAddressesPerPort());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV6_ROUTABLE_TOO_MANY"), m_ThreeArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			return;
		}
		else
		{
			IpV6AddressDataBundle bundle = new IpV6AddressDataBundle();
			IpV6AddressData[] addressDatas = new IpV6AddressData[ipv6RoutableAddresses.size()];
			for (int addressIndex = 0; addressIndex < ipv6RoutableAddresses.size(); ++addressIndex)
			{
				String localAddress = ipv6RoutableAddresses.get(addressIndex);
				try
				{
					// Routable addresses skip the prefix test. After parsing, the address is
					// converted to a Java IPv6 address and checked by isIpv6AddressValid, and a
					// rejected one is sent into the same NumberFormatException catch as a parse
					// failure.
					byte[] localBytes = SamUtilities.ipAddressToBytes(localAddress.split("\\:"));
					IpV6Address addr = new IpV6Address();
					addr.setValue(localBytes);
					if(SamUtilities.isIpv6AddressValid(JALUtil.getJavaIPv6Address(addr)))
					{
					addressDatas[addressIndex] = new IpV6AddressData();
					addressDatas[addressIndex].setAddressState(testIpv6AddressState);
					addressDatas[addressIndex].setAddress(addr);
				}
			    	else
				    {

						throw new NumberFormatException();
				}
				}
				catch(NumberFormatException e)
				{
					// Error: The IPv6 Routable address setting is not valid.
					m_TwoArguments[0] = new Integer(m_Parser.getLine());
					m_TwoArguments[1] = localAddress;
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_INVALID_IPV6_ROUTABLE"), m_TwoArguments);
					m_ExecutorUtils.handleError(2, m_ErrorString, null);
					return;
				}
			}
			bundle.setValue(addressDatas);
			origProps.setIpv6RoutableAddresses(new IpV6AddressDataBundle[]{bundle});
		}

		// Check the IPv6 portRouterAddress
		if (ipv6PortRouterAddress == null)
		{
			origProps.setIpv6PortRouterAddress(new IpV6AddressData[] {iscsiInterfaceInfo.getIpv6Data().getIpv6PortRouterAddress()});
		}
		else
		{
			IpV6AddressData addressData = null;
			try
			{
				// A given router address follows the routable path: parse, validity check, then
				// the shared unconfigured state; both failures give the router error.
				byte[] newIpAddress = SamUtilities.ipAddressToBytes(ipv6PortRouterAddress.split("\\:"));
				IpV6Address addr = new IpV6Address();
				addr.setValue(newIpAddress);
				if(SamUtilities.isIpv6AddressValid(JALUtil.getJavaIPv6Address(addr)))
				{
				addressData = new IpV6AddressData();
				addressData.setAddressState(testIpv6AddressState);
				addressData.setAddress(addr);
			}
			    else
				{
					throw new NumberFormatException();
			}
			}
			catch (NumberFormatException e)
			{
				// Error: The IPv6 address setting is not valid.
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = ipv6PortRouterAddress;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_INVALID_IPV6_ROUTER"), m_TwoArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
				origProps.setIpv6PortRouterAddress(new IpV6AddressData[] {addressData});
			}

		// Set the IPv6 address configuration method
		if (ipv6ConfigMethodName == null)
		{
			// No IPv6 method given: the current method is kept.
			origProps.setIpv6AddressConfigMethod(new IpV6ConfigMethod[] {iscsiInterfaceInfo.getIpv6Data().getIpv6AddressConfigMethod()});
		}
		else
		{
			// "auto" selects stateless configuration and "static" the static method, ignoring
			// case.
			IpV6ConfigMethod newConfigMethod = new IpV6ConfigMethod();
			if (ipv6ConfigMethodName.compareToIgnoreCase("auto") == 0)
			{
				newConfigMethod.setValue(IpV6ConfigMethod.IPV6_CONFIG_STATELESS);
			}
			else if (ipv6ConfigMethodName.compareToIgnoreCase("static") == 0)
			{
				newConfigMethod.setValue(IpV6ConfigMethod.IPV6_CONFIG_STATIC);
			}
			origProps.setIpv6AddressConfigMethod(new IpV6ConfigMethod[] {newConfigMethod});
		}

		// Check the IPv6 outbound priority setting.
		if ((ipv6OutboundPriority != null) || (ipv6OutboundPriorityEnabled != null))
		{
			// Determine the configuration changes for the Outbound Priority
			SettingControl priorityEnableSetting = new SettingControl();

			// Determine if the priority will be enabled or not.
			if (ipv6OutboundPriorityEnabled == null)
			{
				// No change (Do not enable or disable priority)
				priorityEnableSetting.setIsEnabled(iscsiInterfaceInfo.getIpv6Data().getIpv6OutboundPacketPriority().getIsEnabled());
			}
			else
			{
				// The IPv6 priority uses the same merge rule and the same 1-to-7 range as the IPv4
				// priority.
				priorityEnableSetting.setIsEnabled(ipv6OutboundPriorityEnabled);
			}

			// Determine the outbound priority.
			if (ipv6OutboundPriority == null)
			{
				// No change
				priorityEnableSetting.setValue(iscsiInterfaceInfo.getIpv6Data().getIpv6OutboundPacketPriority().getValue());
			}
			else if ((ipv6OutboundPriority.intValue() < 1) || (ipv6OutboundPriority.intValue() > 7))
			{
				// Error: IPv6 Outbound priority is not within the valid range.
				m_ThreeArguments[0] = new Integer(m_Parser.getLine());
				m_ThreeArguments[1] = new Integer(1);
				m_ThreeArguments[2] = new Integer(7);
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV6_OUTBOUND_PRIORITY"), m_ThreeArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			else
			{
				priorityEnableSetting.setValue(ipv6OutboundPriority);
			}

			// Set the priority in the properties object.
			origProps.setIpv6OutboundPacketPriority(new SettingControl[] {priorityEnableSetting});
		}
		else
		{
			// Determine the original priority settings
			origProps.setIpv6OutboundPacketPriority(new SettingControl[] {iscsiInterfaceInfo.getIpv6Data().getIpv6OutboundPacketPriority()});
		}

		// Check the IPv6 VLAN fields
		if ((ipv6VlanId != null) || (ipv6VlanEnabled != null))
		{
			// Determine the configuration changes for the VLAN
			SettingControl vlanSetting = new SettingControl();

			// Determine if the VLAN will be enabled or not.
			if (ipv6VlanEnabled == null)
			{
				// No change (Do not enable or disable VLAN)
				vlanSetting.setIsEnabled(iscsiInterfaceInfo.getIpv6Data().getIpv6VlanId().getIsEnabled());
			}
			else
			{
				// The IPv6 VLAN uses the same merge rule and the same 1-to-4094 range as the IPv4
				// VLAN.
				vlanSetting.setIsEnabled(ipv6VlanEnabled);
			}

			// Determine the VLAN ID
			if (ipv6VlanId == null)
			{
				// No change
				vlanSetting.setValue(iscsiInterfaceInfo.getIpv6Data().getIpv6VlanId().getValue());
			}
			else if (ipv6VlanId.intValue() < 1 || ipv6VlanId.intValue() > 4094)
			{
				// Error: The VLAN ID is invalid.
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = ipv6VlanId;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV6_INVALID_VLANID"), m_TwoArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			else
			{
				vlanSetting.setValue(ipv6VlanId);
			}

			// Set the VLAN in the properties object.
			origProps.setIpv6VlanId(new SettingControl[] {vlanSetting});
		}
		else
		{
			// Determine the original VLAN settings
			origProps.setIpv6VlanId(new SettingControl[] {iscsiInterfaceInfo.getIpv6Data().getIpv6VlanId()});
		}

		// Each value below keeps the current setting when absent and must otherwise lie in a fixed
		// inclusive range: hop limit and duplicate-detection attempts 0 to 255; reachable time,
		// retransmit time and stale timeout 0 to 65535. The error message gets the line and both
		// bounds.
		if (ipv6HopLimit == null)
		{
			origProps.setIpv6HopLimit(new short[] { iscsiInterfaceInfo.getIpv6Data().getIpv6HopLimit() });
		}
		else
		{
			if ((ipv6HopLimit.intValue() < 0) || (ipv6HopLimit.intValue() > 255))
			{
				// Error: Hop limit is not within the valid range.
				m_ThreeArguments[0] = new Integer(m_Parser.getLine());
				m_ThreeArguments[1] = new Integer(0);
				m_ThreeArguments[2] = new Integer(255);
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV6_INVALID_HOPLIMIT"), m_ThreeArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			// The range check above keeps the value within a short, so shortValue preserves it;
			// 255 stays 255.
			origProps.setIpv6HopLimit(new short[] { ipv6HopLimit.shortValue() });
		}

		if (ipv6NdReachableTime == null)
		{
			origProps.setIpv6NdReachableTime(new int[] { iscsiInterfaceInfo.getIpv6Data().getIpv6NdReachableTime() });
		}
		else
		{
			if ((ipv6NdReachableTime.intValue() < 0) || (ipv6NdReachableTime.intValue() > 65535))
			{
				// Error: Reachable Time is not within the valid range.
				m_ThreeArguments[0] = new Integer(m_Parser.getLine());
				m_ThreeArguments[1] = new Integer(0);
				m_ThreeArguments[2] = new Integer(65535);
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV6_INVALID_REACHABLE_TIME"), m_ThreeArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			origProps.setIpv6NdReachableTime(new int[] { ipv6NdReachableTime.intValue() });
		}

		if (ipv6NdRetransmitTime == null)
		{
			origProps.setIpv6NdRetransmitTime(new int[] { iscsiInterfaceInfo.getIpv6Data().getIpv6NdRetransmitTime() });
		}
		else
		{
			if ((ipv6NdRetransmitTime.intValue() < 0) || (ipv6NdRetransmitTime.intValue() > 65535))
			{
				// Error: Retransmit Time is not within the valid range.
				m_ThreeArguments[0] = new Integer(m_Parser.getLine());
				m_ThreeArguments[1] = new Integer(0);
				m_ThreeArguments[2] = new Integer(65535);
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV6_INVALID_RETRANSMIT_TIME"), m_ThreeArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			origProps.setIpv6NdRetransmitTime(new int[] { ipv6NdRetransmitTime.intValue() });
		}

		if (ipv6NdStaleTimeout == null)
		{
			origProps.setIpv6NdStaleTimeout(new int[] { iscsiInterfaceInfo.getIpv6Data().getIpv6NdStaleTimeout() });
		}
		else
		{
			if ((ipv6NdStaleTimeout.intValue() < 0) || (ipv6NdStaleTimeout.intValue() > 65535))
			{
				// Error: Stale Timeout is not within the valid range.
				m_ThreeArguments[0] = new Integer(m_Parser.getLine());
				m_ThreeArguments[1] = new Integer(0);
				m_ThreeArguments[2] = new Integer(65535);
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV6_INVALID_TIMEOUT"), m_ThreeArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			origProps.setIpv6NdStaleTimeout(new int[] { ipv6NdStaleTimeout.intValue() });
		}

		if (ipv6DuplicateAddressDetectionAttempts == null)
		{
			origProps.setIpv6DuplicateAddressDetectionAttempts(new short[] { iscsiInterfaceInfo.getIpv6Data().getIpv6DuplicateAddressDetectionAttempts() });
		}
		else
		{
			if ((ipv6DuplicateAddressDetectionAttempts.intValue() < 0) || (ipv6DuplicateAddressDetectionAttempts.intValue() > 255))
			{
				// Error: Duplicate Detect Attempts is not within the valid range.
				m_ThreeArguments[0] = new Integer(m_Parser.getLine());
				m_ThreeArguments[1] = new Integer(0);
				m_ThreeArguments[2] = new Integer(255);
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_IPV6_DUPLICATE_DETECT"), m_ThreeArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			origProps.setIpv6DuplicateAddressDetectionAttempts(new short[] { ipv6DuplicateAddressDetectionAttempts.shortValue() });
		}

		// Set the properties
		try
		{
			// All fields go to the array in one call; a facade failure is reported together with
			// its exception and is the last step of the command.
			m_Facade.setIscsiInterfaceProperties(iscsiInterfaceInfo, origProps);
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_ISCSI_INTERFACE_PROPERTIES"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}
	}



    /** The controller's reference as the controller's web services name it (hexadecimal). */
    private static String hexRef(ControllerInfo controllerInfo)
    {
        // Encodes the bytes of the controller reference token as hex text; the result is passed to
        // interceptCommand as the controllerRef value.
        return zaltevo.shared.BytesToHexString.getHexString(controllerInfo.getControllerRef().getRefToken());
    }

    /**
     * Reset controller command
     * @param controllerId
     * @throws ScriptException
     */
    void resetController(String controllerId)
            throws ScriptException
    {
        Object currentAttribute = null;

        Trace.println(15, "CommandExecutor received controller reset request for contrller: "+controllerId);

        // Let's do it
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Get controller from facade
        ControllerInfo controllerInfo = m_ExecutorUtils.getControllerInfo(controllerId);

        // Check that controller exists
        if (controllerInfo == null)
        {
            // Controller not found
            m_ErrorString = Resource.getString("ERROR_CONTROLLER_ID_MESSAGE");

            m_ExecutorUtils.handleError( 6,
                    m_ErrorString,
                    null );

            return;
        }

        // Check that controller is online
        if (controllerInfo.getStatus().getValue() != ControllerStatus.CONT_STAT_OPTIMAL)
        {
            // Controller not online
            m_ErrorString = Resource.getString("ERROR_RESET_CONTROLLER_NOT_ONLINE");

            // Only a controller in optimal status can be reset; any other status, service mode
            // included, is refused before interception is offered.
            m_ExecutorUtils.handleError( 6,
                    m_ErrorString,
                    null );

            return;
        }

        // Interception comes after both checks, so an intercepting handler only receives existing
        // controllers in optimal status.
        if (m_ExecutorUtils.interceptCommand(ScriptEngineCommandService.Command.RESET_CONTROLLER, "controllerSlot",
                controllerId.toLowerCase(), "controllerRef", hexRef(controllerInfo)))
            return;

        // Reset controller
        try
        {
            m_Facade.resetController(controllerInfo, null);
        }
        catch(Exception e)
        {
            // Every exception is caught. Facade failures are reported with their exception, while
            // any other exception is traced with its stack and reported only by its message.
            if (e instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException mof = (ManagementOperationFailedException)e;

                m_OneArgument[0] = controllerId;
                m_ErrorString = MessageFormat.format(Resource.getString("RESET_FAILED_MSG"),
                        m_OneArgument);

                m_ExecutorUtils.handleError(2,
                        m_ErrorString,
                        mof);
            }
            else
            {
                m_TwoArguments[0] = controllerId;
                m_TwoArguments[1] = e.getMessage();

                m_ErrorString = MessageFormat.format(Resource.getString("RESET_UNKNOWN_EXCEPTION_MSG"),
                        m_TwoArguments);

                Trace.printStackTrace(79, e);

                m_ExecutorUtils.handleError(6,
                        m_ErrorString,
                        null);

            }

            return;
        }


        return;
    }


    /**
     * Enable data transfer for a controller
     * @param controllerId
     * @throws ScriptException
     */
    void enableCtlrDataTransfer(String controllerId) throws ScriptException
    {
        ControllerInfo controllerInfo  = null;

        Trace.println(15, "CommandExecutor received enable controller data transfer for contrller: "+controllerId);


        // Unlike most commands, this one does not refresh the facade and searches the controller
        // list itself by slot name, ignoring case; the first match is used.
        ControllerInfo[] ctlrInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
        for (int i=0; i < ctlrInfos.length; i++)
        {
        	if (ctlrInfos[i].getControllerSlotName().equalsIgnoreCase(controllerId))
        	{
        		controllerInfo = ctlrInfos[i];
        		break;
        	}
        }

        // Check that controller exists
        if (controllerInfo == null)
        {
            // Controller not found
            m_ErrorString = Resource.getString("ERROR_CONTROLLER_ID_MESSAGE");

            m_ExecutorUtils.handleError( 6,
                    m_ErrorString,
                    null );

            return;
        }


        try
        {
            // unQuiesceController resumes data transfer for the controller reference;
            // diagnoseController uses the same call to end its quiesce.
            m_Facade.unQuiesceController(controllerInfo.getControllerRef());

        }
        catch(Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                ManagementOperationFailedException mof = (ManagementOperationFailedException)e;

                m_OneArgument[0] = controllerId;
                m_ErrorString = MessageFormat.format(Resource.getString("ENABLE_CTLR_DATATRANSFER_FAILED_MSG"),
                        m_OneArgument);

                m_ExecutorUtils.handleError(2,
                        m_ErrorString,
                        mof);
            }
            else
            {
                m_TwoArguments[0] = controllerId;
                m_TwoArguments[1] = e.getMessage();

                // Non-facade failures reuse the unknown-exception message of the reset command,
                // filled with the controller name and the exception text.
                m_ErrorString = MessageFormat.format(Resource.getString("RESET_UNKNOWN_EXCEPTION_MSG"),
                        m_TwoArguments);

                Trace.printStackTrace(79, e);

                m_ExecutorUtils.handleError(6,
                        m_ErrorString,
                        null);

            }

            return;
        }


        return;
    }


    /**
     * Returns true if everything checks out, false otherwise
     *
     *
     * @param imageFileName - name of firmware or nvsram image file
     * @param fileType - type of image, 1 for firmware, 0 for NVSRAM
     * @param allowDowngrade - whether a firmware downgrade is allowed
     * @throws ScriptException
     */
    private boolean compatibilityCheckingPassed(String imageFileName,
                                                int fileType,
                                                boolean allowDowngrade) throws ScriptException
    {
        // Returns false after reporting through handleError whenever a check fails, so callers
        // only need to return; true means the file exists and the checker reported it compatible.
        File imageFile = new File(imageFileName);
        Object imageFileLock = null;
        String fileTypeString = "";
        String staticCompatibilityString = "";

        // Check that the file exists
        if (!imageFile.exists() || !imageFile.isFile())
        {
            // A missing path or a directory fails before the checker is built.
            m_TwoArguments[0] = imageFileName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());

            m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_ERROR_OPENING_FILE"),
                    m_TwoArguments);

            m_ExecutorUtils.handleError(4,
                    m_ErrorString,
                    null);

            return false;
        }


        // Get compatibility result
        CompatibilityChecker compatibilityChecker = new CompatibilityChecker(m_Facade);
        // checkCompatibility returns 0 for a compatible file; any other value is an
        // incompatibility code turned into a message below.
        int compatibilityResult = compatibilityChecker.checkCompatibility(imageFile,
                                                                          fileType);

        // The downgrade test is skipped when the result is 2, which then goes to the message
        // switch. For every other result a downgrade without allowDowngrade is rejected, even when
        // the file is otherwise compatible.
        if ((compatibilityResult != 2) &&
            (compatibilityChecker.isNotLegalFirmwareDowngrade(imageFile,
                                                                fileType,
                                                                allowDowngrade)))
        {
            // Means we're trying to downgrade with no downgrade switch
            m_TwoArguments[0] = imageFileName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());

            m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_DOWNGRADE_REJECT"),
                    m_TwoArguments);

            m_ExecutorUtils.handleError(4,
                    m_ErrorString,
                    null);

            return false;
        }

        // Check compatibility
        if (compatibilityResult != 0)
        {
            m_ThreeArguments[0] = imageFileName;
            m_ThreeArguments[1] = new Integer(m_Parser.getLine());

            // The third placeholder names the kind of image: fileType 1 is firmware and any other
            // value NVSRAM.
            if (fileType == 1)
            {
                m_ThreeArguments[2] = Resource.getString("FIRMWARE");
            }
            else
            {
                m_ThreeArguments[2] = Resource.getString("NVSRAM");
            }

            // Codes 1 to 7 each pick a message pattern, which is then formatted with the file
            // name, the line and the image kind.
            switch(compatibilityResult)
            {
                case 1:
                    staticCompatibilityString = Resource.getString("SE_FW_UNKNOWN_INCOMP_MESSAGE");
                    break;

                case 2:
                    staticCompatibilityString = Resource.getString("SE_FW_SIGNATURE_ERROR");
                    break;

                case 3:
                    staticCompatibilityString = Resource.getString("SE_FW_BOARD_ERROR");
                    break;

                case 4:
                    staticCompatibilityString = Resource.getString("SE_FW_VERSION_ERROR");
                    break;

                case 5:
                    staticCompatibilityString = Resource.getString("SE_FW_MGMT_ERROR");
                    break;

                case 6:
                    staticCompatibilityString = Resource.getString("SE_DSTORELIMIT_COMPATIBLITY_UNAVAILABLE");
                    break;

                case 7:
                    staticCompatibilityString = Resource.getString("SE_FW_DACSTORE_INCOMPATIBLE_ERROR");
                    break;

            }

            m_ErrorString = MessageFormat.format(staticCompatibilityString,
                                                 m_ThreeArguments);

            // The trace records the checker's own text for the result code next to the file name.
            Trace.println(15, "Incompatible file: "+imageFileName+", compatibility: "+CompatibilityChecker.getCompatibilityTraceString(compatibilityResult));

            m_ExecutorUtils.handleError(4,
                    m_ErrorString,
                    null);

            return false;
        }

        return true;
    }







    /**
     * Download firmware command
     * @param firmwareFileName
     * @param fileType - type of file specified by firmwareFile, firmware file or NVSRAM file
     * @throws ScriptException
     */
    void downloadControllerFirmware(String firmwareFileName,
                                    String nvsramFileName,
                                    int fileType,
                                    boolean firmwareDowngradeAllowed,
                                    boolean doNVSRAM,
                                    boolean noStaging)
            throws ScriptException
    {
        // Order of work: refresh, reject invalid switch combinations, offer interception, check
        // both files, then download. Nothing is sent to the array until every check has passed.
        File firmwareFile = new File(firmwareFileName);
        Object readLock = null;
        ManagementOperationFailedException mof = null;
        boolean restartNecessary = false;
        // The staged area is used unless noStaging is set.
        boolean allowUseOfStagedArea = !noStaging;

        Trace.printf( 15,
            "Download firmware command called with file %s.",
            firmwareFileName );


        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Firmware downgrades may not be downloaded to the staged area
        if (firmwareDowngradeAllowed && allowUseOfStagedArea)
        {
            // A downgrade requires noStaging, so downgrade with staging is refused first:
            // firmwareDowngradeAllowed true with noStaging false stops here with the line number.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_STAGED_WITH_DOWNGRADE"),
                                                 m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;

        }

        // The interception payload describes the whole request, including whether the array is
        // locked down; rebootType is "both" when activating at once and "none" when staging.
        if (m_ExecutorUtils.interceptCommand(ScriptEngineCommandService.Command.DOWNLOAD_CTRL_FIRMWARE,
                "fileType", fileType == 1 ? "firmware" : "nvsram", "fileName", firmwareFileName,
                "fileNameNvsram", nvsramFileName, "withNVSRAM", doNVSRAM, "activateNow", noStaging,
                "forceDownload", firmwareDowngradeAllowed, "lockedDown", m_Facade.isLockedDown(),
                "rebootType", noStaging ? "both" : "none"))
            return;

        // The main file is checked with the caller's fileType and downgrade switch.
        if (!compatibilityCheckingPassed(firmwareFileName, fileType, firmwareDowngradeAllowed))
        {
            return;
        }

        // With NVSRAM, a non-empty NVSRAM file name is required and downgrade is not allowed;
        // without NVSRAM the name must be null, so even an empty string is refused.
        if (doNVSRAM)
        {
            // Check that the NVSRAM file is provided and that its a non-0-length string
            if ((nvsramFileName == null) || (nvsramFileName.length() == 0))
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_NVSRAM_WITH_FW_NO_FILE"),
                                                     m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            else if (firmwareDowngradeAllowed)
            {
                // The -d switch is not allowed when downloading firmware plus nvsram
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_NVSRAM_WITH_FW_DOWNGRADE"),
                                                     m_OneArgument);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }
        else
        {
            // If no-nvsram mode is selected, there must be no nvsram file provided.
            if (nvsramFileName != null)
            {
                m_TwoArguments[0] = nvsramFileName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());

                m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_NVSRAM_PARA_NOT_MATCH"),
                        m_TwoArguments);

                m_ExecutorUtils.handleError(4,
                        m_ErrorString,
                        null);

                return;
            }

        }

        // Check the NVSRAM file as well before anything is downloaded.
        if (doNVSRAM && (!compatibilityCheckingPassed(nvsramFileName, 0, firmwareDowngradeAllowed)))
        {
            return;
        }

        // Reached only when the main file and, if requested, the NVSRAM file passed; the NVSRAM
        // file is checked as type 0.
        Trace.println(15, "Compatibility passed.");

        // Download firmware
        try
        {
            // The wrapper provides the stream, its length and the version data used by the facade
            // calls below.
            DownloadablePackageWrapper dpw = new DownloadablePackageWrapper(firmwareFile);

            if (fileType == 1)
            {
                // With the health-check feature on, a firmware download first captures array data
                // and runs the condition checks. Their messages go through handleError before the
                // download, and the download proceeds only if those calls return normally.
                if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.FIRMWARE_UPGRADE_HEALTHCHECK_SUPPORT))
                {
                    Trace.println(15, "Capturing array data.");
                    captureArrayData();

                    Trace.println(15, "Validating the array for firmware download viability.");
                    validateArrayForDownloads(dpw);

                    Trace.println(15, "Outputting array validation error messages (if any).");
                    outputValidationErrorVector();

                }

                if (doNVSRAM)
                {
                    Trace.println(15, "Downloading firmware with NVSRAM.");


                    DownloadablePackageWrapper nvsramDPW = new DownloadablePackageWrapper(new File(nvsramFileName));

                    // The return value tells whether a restart is needed; it is only assigned when
                    // the call returns normally.
                    restartNecessary = m_Facade.stagedControllerFirmwareDownload(dpw.getDownloadableStream(),
                                                                                 dpw.getDownloadableStreamLength(),
                                                                                 dpw.getFirmwareVersionAsBytes(),
                                                                                 nvsramDPW.getDownloadableStream(),
                                                                                 nvsramDPW.getDownloadableStreamLength(),
                                                                                 nvsramDPW.getVersionAsString(),
                                                                                 allowUseOfStagedArea,
                                                                                 null);


                }
                else
                {
                    Trace.println(15, "Downloading firmware only.");

                    // Firmware alone passes a null NVSRAM stream, length 0 and an empty version
                    // string.
                    restartNecessary = m_Facade.stagedControllerFirmwareDownload(dpw.getDownloadableStream(),
                                                                                 dpw.getDownloadableStreamLength(),
                                                                                 dpw.getFirmwareVersionAsBytes(),
                                                                                 null,
                                                                                 0,
                                                                                 "",
                                                                                 allowUseOfStagedArea,
                                                                                 null);
                }


            }
            else if (fileType == 0)
            {
                Trace.println(15, "Downloading NVSRAM.");

                // fileType 0 loads NVSRAM directly; this path has no staging switch and never sets
                // the restart flag.
                m_Facade.loadControllerNVSRAM(dpw.getDownloadableStream(),
                                              dpw.getDownloadableStreamLength(),
                                              dpw.getVersionAsString(),
                                              null);
            }
            else
            {
                // Any other fileType is only traced: nothing is downloaded and no error is
                // reported.
                Trace.println(15, "Invalid fileType specifed for download.");
            }

        }
        catch (Exception e)
        {
            // mof stays null for non-facade exceptions, so handleError then receives no exception
            // object.
            if (e instanceof ManagementOperationFailedException)
            {
                mof = (ManagementOperationFailedException)e;

                if (Trace.isTracing(79))
                {
                    Trace.printf(79,
                        "MOF exception during download, return code %d",
                        new Integer(mof.getJALReturnCode().getValue()));
                }

            }
            else
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "Non-MOF exception during download - "+e);
                }

            }

            m_OneArgument[0] = new Integer(m_Parser.getLine());

            m_ErrorString = MessageFormat.format(Resource.getString("SE_DOWNLOAD_ERROR_DOWNLOADING"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, mof);
        }


        // Handle restarts
        if (restartNecessary)
        {
            // New management class needs to be loaded.
            Trace.println(15, "New management class required, throwing restart script exception.");
            // The restart request travels as ScriptException code 1 with the current line. A
            // download that threw never sets the flag, so a failure does not reach this.
            ScriptException se = new ScriptException(1);
            se.setLine(m_Parser.getLine());
            throw se;
        }

        return;
    }


    /**
     * Activate staged firmware command
     * @throws ScriptException
     */
    void activateStagedFirmware()
            throws ScriptException
    {
        boolean restartNecessary = false;
        ManagementOperationFailedException mof = null;

        Trace.println(15, "activate staged firmware command called.");

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Activation needs a valid staged image; otherwise the error is reported and no facade
        // call is made.
        if (!m_Facade.getStorageArrayInfo().isStagedAreaValid())

        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_FW_NOT_STAGED_MESSAGE"),
                                                 m_OneArgument);
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }

        Trace.println(15, "Activating staged firmware.");

        try
        {
            // The staged image's own application version is passed to the facade; a true result
            // leads to the same restart exception as the download path.
            restartNecessary = m_Facade.activateStagedFirmware(m_Facade.getStorageArrayInfo().getStagedFirmware().getAppVersion(), null);
        }
        catch (Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                mof = (ManagementOperationFailedException)e;
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "MOF exception during activating, return code "+mof.getJALReturnCode().getValue());
                }

            }
            else
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "Non-MOF exception during activating: "+e );
                }

            }

            m_OneArgument[0] = new Integer(m_Parser.getLine());

            m_ErrorString = MessageFormat.format(Resource.getString("SE_ACTIVATE_ERROR_ACTIVATING"),
                                                 m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, mof);

        }


        // Handle restarts
        if (restartNecessary)
        {
            // New management class needs to be loaded.
            Trace.println(15, "New management class needed, throwing restart script exception.");
            ScriptException se = new ScriptException(1);
            se.setLine(m_Parser.getLine());
            throw se;
        }

        return;
    }

    /**
     * Show controller
     * @param controllerId
     * @param showParameterList
     * @param showSummary
     * @throws ScriptException
     */
    void showController(String controllerId,
                        Vector showParameterList,
                        boolean showSummary)
            throws ScriptException
    {
        Object currentAttribute = null;
        ControllerInfo controllerInfo = null;

        Trace.printf(15, "Show controller command called for controller %s.", controllerId);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Check that controller exists.
        controllerInfo = m_ExecutorUtils.getControllerInfo(controllerId);

        // A missing controller gets the show-specific message listing the two valid slot names.
        if (controllerInfo == null)
        {
            m_FourArguments[0] = controllerId;
            m_FourArguments[1] = new Integer(m_Parser.getLine());
            m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
            m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);

            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CONT_SHOW_CONTROLLER"),
                                                 m_FourArguments);

            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        // With the controller found, output is produced by showControllerOperation, which
        // showAllControllers also uses for each controller.
        showControllerOperation(controllerId, controllerInfo, showParameterList, showSummary);

        return;
    }


    private void captureArrayData() throws ScriptException
    {
        // The device coupler is looked up through the facade's service broker by the array's world
        // wide name.
        DeviceCoupler deviceCoupler = m_Facade.getServiceBroker().getDeviceWithWWN(m_Facade.getSaData().getSaId().getWorldWideName());

    	// Instantiate the class that will capture the array data
        ArrayDataCapture adc = new ArrayDataCapture(m_Facade, deviceCoupler);

        try
        {
            // Any exception from the capture is reported with its message; the download continues
            // only if handleError returns normally.
            adc.captureArrayData(null, Configuration.getGlobalConfiguration());
        }
        catch (Exception e)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, getClass().getCanonicalName() + ": " + e);
            }

            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = e.getMessage();

            m_ErrorString = MessageFormat.format(Resource.getString("SE_CC_ERROR_ARRAY_CONFIG_CAPTURE"), m_TwoArguments);

            m_ExecutorUtils.handleError(2, m_ErrorString, null);
        }
    }


    /**
     * Validate the array and collect the return messages as string into one large vector.
     * @param dpw package that is to be downloaded
     */
    private void validateArrayForDownloads(DownloadablePackageWrapper dpw)
    {
        // Each time this function is called, the vector will be overwritten with the
        // results of the new check.
        m_ConditionsCheckErrorMessageVector = new Vector<String>();

        // The current and target firmware version strings select the preflight and upgrade check
        // configurations.
        String currentFirmwareVersionString = m_Facade.getStorageArrayInfo().getFwVersionString();
        String desiredFirmwareVersionString = Convert.toVersionString(dpw.getFirmwareVersionAsBytes());

        // Generate the two configurations
        Configuration preflightCheckConfiguration = Configuration.getPreflightCheckConfiguration(currentFirmwareVersionString);
        Configuration upgradeCheckConfiguration = Configuration.getUpgradeCheckConfiguration(currentFirmwareVersionString, desiredFirmwareVersionString);

        // Make the two calls
        AbstractCheckConditionsThread ccThreadPreflight = new CheckConditionsThread(m_Facade, preflightCheckConfiguration, null);
        AbstractCheckConditionsThread ccThreadUpgrade = new CheckConditionsThread(m_Facade, upgradeCheckConfiguration, dpw);

        // Both threads report findings as property change events to this object, which stores them
        // through propertyChange and addToErrorVector.
        ccThreadPreflight.addPropertyChangeListener(this);
        ccThreadUpgrade.addPropertyChangeListener(this);

        // Run the two calls
        ccThreadPreflight.run();

        // Only run the upgrade check if there are no errors in the preflight check
        if (m_ConditionsCheckErrorMessageVector.isEmpty())
        {
            // run is called directly rather than start, so each check finishes on the calling
            // thread before the vector is examined; the upgrade check runs only when the preflight
            // check produced no message.
            ccThreadUpgrade.run();
        }

        return;
    }




    /**
     * Shows the controller profile, or the requested NVSRAM values when parameters are given.
     * @param controllerId
     * @param controllerInfo
     * @param showParameterList
     * @param showSummary
     * @throws ScriptException
     */
    private void showControllerOperation(String controllerId, ControllerInfo controllerInfo, Vector showParameterList, boolean showSummary) throws ScriptException
    {
        // Prints either a controller profile or, for each requested attribute, NVSRAM data. An
        // unknown attribute type stops the loop after the earlier attributes have already been
        // printed.
        Profile   profile = null;

        NVSRAMAttribute parameterAttribute = null;
        NVSRAMRegion regions[] = null;
        Object currentAttribute = null;
        boolean isByteParameter = false;
        int offset = 0;
        byte[] regionData = null;
        Object regionValue = null;
        Object hexRegionString = null;
        int hostTypeIndex = 0;
        Object hostTypeIndexString = null;
        Object hostTypeString = null;


        // No parameters specified -> show the controller profile
        if (showParameterList.isEmpty())
        {
            // Get the profile for this controller
        	profile = new Profile(m_Facade);
        	// getHostInterfaces is called on the new Profile before the profile text is requested;
        	// its return value is not used here.
        	profile.getHostInterfaces();


            // showSummary selects the short summary instead of the full profile.
            String profileString = showSummary ? profile.getControllerSummary(controllerInfo) :
            	profile.getControllerProfileFor(controllerInfo);

            m_Out.println(profileString);

            return;
        }


        // Step through the parameters
        Enumeration eNeededHostType = showParameterList.elements();
        // isByteParameter is cleared for each attribute so that a region dump after a byte request
        // is not treated as a byte request.
        while(eNeededHostType.hasMoreElements())
        {
            isByteParameter = false;
            currentAttribute = eNeededHostType.nextElement();

            switch (((Attribute)currentAttribute).getAttributeType())
            {
                case 6:
                case 33:
                case 34:
                    // These are handled as byte parameters at the attribute's offset
                    isByteParameter = true;

                    parameterAttribute = (NVSRAMAttribute)currentAttribute;

                    offset = parameterAttribute.getOffset();
                    break;

                case 95:
                case 96:
                    // Full region dumps, nothing is needed here.
                    break;

                default:
                    m_OneArgument[0] = new Integer(m_Parser.getLine());

                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_CONT"), m_OneArgument);

                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }

            // Get the NVSRAM regions for the parameter
            try
            {
                // The attribute type chooses the region: 6 reads region 238, 33 and 95 the
                // host-specific region 242 for the attribute's host type index, 34 region 241, and
                // 96 passes -1.
                switch (((Attribute)currentAttribute).getAttributeType())
                {
                    case 6:
                    	regions = m_Facade.getControllerNVSRAM( controllerInfo, 238 );
                        break;

                    case 33:
                    case 95:
                    	regions = m_Facade.getHostSpecificControllerNVSRAM(controllerInfo, ((HostNVSRAMAttribute)currentAttribute).getHostTypeIndex(), 242);
                        break;

                    case 34:
                    	regions = m_Facade.getControllerNVSRAM(controllerInfo, 241);
                        break;

                    case 96:
                    	regions = m_Facade.getControllerNVSRAM(controllerInfo, -1);
                        break;

                    default:
                        break;
                }

                // A null or empty result is turned into a facade exception with JAL code 4 so that
                // it shares the read-failure message.
                if (regions == null || regions.length == 0)
                {
                    throw new ManagementOperationFailedException(new JALReturnCode(4));
                }
            }
            catch (ManagementOperationFailedException e)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());

                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_NVSRAM"), m_OneArgument);

                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }


            // Depending on whether a byte value or a region-dump was called for, process accordingly
            if (isByteParameter)
            {
                // Show single parameter, read from the first region
                regionData = regions[0].getRegionData();

                // Convert to an integer for this purpose
                regionValue = new Integer(regionData[offset] & 0xFF);

                // Convert both to hex strings for this purpose
                hexRegionString = Integer.toHexString(offset);
                // Masking with 0xFF turns the signed byte into 0 to 255 before hex conversion: a
                // stored byte of -16 prints as "f0" rather than "fffffff0", and offset 28 prints
                // as "1c".
                regionValue = Integer.toHexString(((Integer)regionValue).intValue());

                // Host-specific values add the host type index as a fourth placeholder.
                if (((Attribute)currentAttribute).getAttributeType() == 33)
                {
                    // Get hostType
                    hostTypeString = Integer.toString(((HostNVSRAMAttribute)parameterAttribute).getHostTypeIndex());

                    m_FourArguments[0] = controllerId;
                    m_FourArguments[1] = hexRegionString;
                    m_FourArguments[2] = regionValue;
                    m_FourArguments[3] = hostTypeString;
                    m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_HOSTSPECIFIC_NVSRAM"), m_FourArguments));
                }
                else
                {
                    // Already got the regionData and already got the region value, so we can just print it out
                    m_ThreeArguments[0] = controllerId;
                    m_ThreeArguments[1] = hexRegionString;
                    m_ThreeArguments[2] = regionValue;
                    m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_NVSRAM"), m_ThreeArguments));
                }

            }
            else
            {
                // Show full NVSRAM
                m_OneArgument[0] = controllerId;
                // Full dumps print one header naming the controller, then each region in hex-dump
                // form.
                m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_NVSRAM_HEADER"), m_OneArgument));

                // Show the host-type specific NVSRAM header with the host type and the region data
                if (((Attribute)currentAttribute).getAttributeType() == 95)
                {
                    // For host-specific dumps every region is labelled with the same host type
                    // index and its name, or the not-available text when the array has no host
                    // values at that index.
                    for (int j=0; j < regions.length; j ++)
                    {
                        byte[] nvSRAM = regions[j].getRegionData();

                        // Convert the host type index to the host type string
                        hostTypeIndex = ((HostNVSRAMAttribute)currentAttribute).getHostTypeIndex();

                        hostTypeIndexString = Integer.toString(hostTypeIndex);

                        if (m_Facade.getStorageArrayInfo().getHostValuesByIndex(hostTypeIndex) != null)
                        {
                            hostTypeString = m_Facade.getStorageArrayInfo().getHostValuesByIndex(hostTypeIndex).getHostTypeName();
                        }
                        else
                        {
                            hostTypeString = Resource.getString("NOT_AVAILABLE");
                        }

                        m_TwoArguments[0] = hostTypeIndexString;
                        m_TwoArguments[1] = hostTypeString;
                        m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_HOST_NVSRAM"), m_TwoArguments));
                        m_Out.println(Convert.toHexDumpFormat(nvSRAM));



                    }
                }
                else
                {
                    // Show the full NVSRAM
                    // Loop through regions and print out their region data

                    for (int z=0; z < regions.length; z++)
                    {
                        // Other full dumps label each region with its numeric region id.
                        m_OneArgument[0] = new Integer(regions[z].getRegionId().getValue());

                        m_Out.println(MessageFormat.format(Resource.getString("SE_SHOW_CONT_NVSRAM_REGION_HEADER"), m_OneArgument));

                        // Show the region data
                        regionData = regions[z].getRegionData();

                        m_Out.println(Convert.toHexDumpFormat(regionData));
                    }
                }
            }
        }

        return;
    }



	// ----------------- showAllControllers ----------------------------------
	//
	// For each controller in the storage subsystem, showControllerOperation() to
	// write a line of output describing the controller.
	//
	// Postcondition:
	//    The Storage Subsystem has been scanned, and each controller
	//    has been handed to showControllerOperation().
	//
	// Arguments:
	//    Vector output: A Vector that accumulates output to be printed.
	//    boolean spOrInterposer: passed on to showControllerOperation().
	//
	// Returns:
	//    nothing, but data will have been stored in the Vector.
	// ----------------------------------------------------------------------
	void showAllControllers( Vector output, boolean spOrInterposer ) throws ScriptException {
		// Refresh the facade...
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		// Walk the controllers...
		ControllerInfo[] controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
		// The Vector given as output is passed on as the parameter list, so an empty Vector prints
		// each controller's profile, and spOrInterposer becomes the summary switch.
		for ( int i = 0; i < controllerInfos.length; i++ ) {
			showControllerOperation(
				controllerInfos[ i ].getControllerSlotName(),
				controllerInfos[ i ],
				output,
				spOrInterposer
			);
		} // for
	} // showAllControllers




	// ------------------ startDriveChannelLocate ----------------------------
	//
	// Set a drive channel to start blinking it's LEDs.  If something went wrong,
	// the error is reported through handleError().
	//
	// Precondition:
	//    A drive channel number.
	//
	// Postcondition:
	//    The drive channel's LEDs are blinking.  (If something went wrong,
	//    an exception will have been thrown.)
	//
	// Arguments:
	//    int ndrvChannel: the drive channel to locate
	//
	// Returns:
	//    nothing.  If something went wrong, an exception will have been
	//    thrown.
	// ----------------------------------------------------------------------
	void startDriveChannelLocate( int ndrvChannel ) throws ScriptException {
		// If something bad happens, complain about it...
		try {
			// No refresh or channel check happens here; the facade judges the channel number, and
			// its failure is reported with the channel and the line.
			m_Facade.startChannelIdentification( ndrvChannel );
		}
		catch ( ManagementOperationFailedException e ) {
			m_TwoArguments[ 0 ] = new Integer( ndrvChannel );
			m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_LOCATE_DRIVE_CHANNEL" ), m_TwoArguments );

			// Issue the message...
			m_ExecutorUtils.handleError( 2, m_ErrorString, e );
		} // try
	} // startDriveChannelLocate




	// ------------------------- startIscsiRefresh ---------------------------
	//
	// Refresh the DHCP settings for the specified controller
	//
	// Precondition:
	//    None.
	//
	// Postcondition:
	//    The storage subsystem has been scanned, and the refresh operation has been initated.
	//    If something went wrong, an exception will have been thrown.
	//
	// Arguments:
	//    String controllerSlot: A slot, either A or B
	//    int nport: An iSCSI interface port number
	//
	// Returns:
	//    nothing.  If something went wrong, an exception will have been thrown.
	// ----------------------------------------------------------------------
	void startIscsiRefresh( String controllerSlot, int nport ) throws ScriptException {
		// Refresh the facade...
		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

		// Find the controller...if this fails, complain...
		ControllerInfo controllerInfo = m_ExecutorUtils.getControllerInfo( controllerSlot );
		if ( controllerInfo == null ) {
			m_FourArguments[ 0 ] = controllerSlot;
			m_FourArguments[ 1 ] = new Integer( m_Parser.getLine() );
			m_FourArguments[ 2 ] = ControllerInfo.getControllerSlotName( 1 );
			m_FourArguments[ 3 ] = ControllerInfo.getControllerSlotName( 2 );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_INVALID_CONT_START_CONT" ), m_FourArguments );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );

			return;
		} // if

		// Get the iSCSI interface info...
		IscsiInterfaceInfo iscsiInterfaceInfo = m_ExecutorUtils.getIscsiInterfaceInfo(
			controllerInfo,
			nport
		);

		// If we did not get an interface, complain...
		if ( iscsiInterfaceInfo == null ) {
			m_TwoArguments[ 0 ] = new Integer( m_Parser.getLine() );
			m_TwoArguments[ 1 ] = new Integer( nport );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SET_INTERFACE_INVALID_ISCSI_INTERFACE" ), m_TwoArguments );
			m_ExecutorUtils.handleError( 2, m_ErrorString, null );

			return;
		} // if

		// Do the refresh...
		try {
			// The refresh is requested by interface reference; the port number only serves the
			// lookup and the messages.
			m_Facade.refreshIscsiDhcpParameters( iscsiInterfaceInfo.getInterfaceRef() );
		} // try
		catch ( ManagementOperationFailedException e ) {
			m_ThreeArguments[ 0 ] = new Integer( nport );
			m_ThreeArguments[ 1 ] = controllerSlot;
			m_ThreeArguments[ 2 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_START_INTERFACE_ISCSI_REFRESH" ), m_ThreeArguments );
			m_ExecutorUtils.handleError( 2, m_ErrorString, e );
		} // catch
	} // startIscsiRefresh




	// ----------------------- sethostChannel ------------------------------
	//
	// Set the speed of a host channel
	//
	// Postcondition:
	//    The speed operation has been initated.
	//    If something went wrong, an exception will have been thrown.
	//
	// Arguments:
	//    m_Arguments: controller slot for the first, host channel for the second.
	//    speedInt: the speed to set on the channel.
	//
	// Returns:
	//    nothing.  If something went wrong, an exception will have been thrown.
	// ----------------------------------------------------------------------

	void sethostChannel( String[] m_Arguments, int speedInt ) throws ScriptException {
		// Information about the arguments
		int channel;

		//Information about the controller
		ControllerInfo controllerInfo = null;
		IOInterfaceTypeData[] hostInterfaces = null;
		byte[] portName = null;
		FibreInterface fibre = null;

		// Find the controller...if this fails, complain...

		controllerInfo = m_ExecutorUtils.getControllerInfo( m_Arguments[ 0 ] );

		if ( controllerInfo == null ) {
			m_FourArguments[ 0 ] = m_Arguments[ 0 ];
			m_FourArguments[ 1 ] = new Integer( m_Parser.getLine() );
			m_FourArguments[ 2 ] = ControllerInfo.getControllerSlotName( 1 );
			m_FourArguments[ 3 ] = ControllerInfo.getControllerSlotName( 2 );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_CONT_SET_HOST_CHANNEL" ), m_FourArguments );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}
		// m_Arguments[1] must be a decimal channel number; parseInt throws NumberFormatException
		// for other text, which is not caught here. No refresh is done first, so cached controller
		// data is searched.
		channel = Integer.parseInt( m_Arguments[ 1 ] );
		hostInterfaces = controllerInfo.getHostInterfaces();
		// The first host interface whose fibre data reports this channel supplies the port name;
		// no match leaves portName null and leads to the invalid-channel error.
		for ( int ii = 0; ii < hostInterfaces.length; ii++ ) {
			fibre = hostInterfaces[ ii ].getFibre();
			if ( fibre.getChannel() == channel ) {
				portName = fibre.getPortName();
				break;
			}
		}
		if ( portName == null ) {
			m_ThreeArguments[ 0 ] = m_Arguments[ 1 ];
			m_ThreeArguments[ 1 ] = m_Arguments[ 0 ];
			m_ThreeArguments[ 2 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_INVALID_HOST_CHANNEL" ), m_ThreeArguments );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		}

		// Set host interface parameters...

		try {
			// The speed value is passed on unchanged with the controller and the port name.
			m_Facade.setHostInterfaceParams( controllerInfo, portName, speedInt );
		} // try

		catch ( ManagementOperationFailedException e ) {
			m_ThreeArguments[ 0 ] = m_Arguments[ 1 ];
			m_ThreeArguments[ 1 ] = m_Arguments[ 0 ];
			m_ThreeArguments[ 2 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SET_HOST_CHANNEL" ), m_ThreeArguments );
			m_ExecutorUtils.handleError( 2, m_ErrorString, e );
		} // try
	} // sethostChannel




	// ------------------------ resetBatteryAgeCont --------------------------
	//
	// This method will tell the controller's battery to reset it's Age counter.
	// The first battery that is either not controller specific or belongs to
	// the given controller is reset.
	//
	// Postcondition:
	//    The battery's Age counter has been reset(hopefully).
	//
	// Arguments:
	//    ControllerInfo cstatus - used for getting the reference for the controller.
	//
	// Returns:
	//    nothing.  If something went wrong, an exception will have been thrown.
	// ----------------------------------------------------------------------
	private void resetBatteryAgeCont( ControllerInfo cstatus ) throws ScriptException {
		Trace.println( 15, "Attempting to reset the battery's age in resetBatteryAgeCont()." );

		// Declare some variables...
		BatteryParamsUpdateDescriptor threshold = null;

		// Take the list of batteries from the facade...
		BatteryInfo[] batteryInfos = m_Facade.getStorageArrayInfo().getBatteryInfos();

		// Search for the one that's attached to the controller we're looking for...
		int nIndex = 0;
		// The skip test reduces to: skip batteries that are controller-specific and belong to
		// another controller. So the first battery that is either shared or owned by cstatus is
		// reset, and the method returns after that one battery; if none qualifies, nothing is sent
		// and nothing is reported.
		for ( nIndex = 0; nIndex < batteryInfos.length; nIndex++ ) {
			if ( batteryInfos[ nIndex ].isControllerSpecific() &&
				( ! batteryInfos[ nIndex ].isControllerSpecific() ||
					! cstatus.getReference().equals(
						new ManagementObjectReference( batteryInfos[ nIndex ].getParentControllerRef().getRefToken() )
					)
				)
			) {
				continue;
			} // if

			// Resolve the Reset Battery Age
			threshold = new BatteryParamsUpdateDescriptor();
			// The descriptor names the battery and asks only for the age reset.
			threshold.setComponent( batteryInfos[ nIndex ].getBatteryRef() );

			threshold.setResetBatteryAge( true );

			try {
				// Reset the Battery's Age...
				m_Facade.setBatteryParams( threshold );
			} // try
			catch ( ManagementOperationFailedException e ) {
				m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format(
					Resource.getString( "SE_ERROR_SETTING_CONT_BATTERY" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, e );
			} // catch
			return;
		} // for
	} // resetBatteryAgeCont




	// ---------------------- diagnoseController ----------------------------
	//
	// This method will execute diagnostics tests of the specified
	//  type on the specified controller.
	//
	// Precondition:
	//    There must be an active controller in the slot specified, and
	//    the slot must be 'A' or 'B'.
	//
	// Postcondition:
	//    The specified type of diagnostics test has been executed on the
	//    specified controller.  If something went wrong, an informative
	//    message has been reported and an exception has been thrown.
	//
	// Arguments:
	//    String controllerSlot: A slot, either A or B
	//    int patternNum: passed on to the diagnostics run
	//    int testID: The diagnostics test to run
	//    String patternFile: A file holding a user defined pattern, or null
	//
	// Returns:
	//    nothing.  If something went wrong, an exception will have been thrown.
	// ----------------------------------------------------------------------
	void diagnoseController( String controllerSlot, int patternNum, int testID,
		String patternFile ) throws ScriptException {
		// Declare some variables...
		byte[] pattern = new byte[ 64 ];
		// Without a pattern file the 64-byte buffer is sent as allocated and marked as not
		// user-specified.
		boolean bUserPatternSpec = false;

		ControllerInfo controllerInfo = null;
		ControllerRef controllerRef = null;

		//   1. Find the controller ref for the slot.
		//   2. Quiescence the controller.
		//   3. Run the diagnostics test.
		//   4. Release the controller from quiescence.
		//   5. Print the results

		// Get the controller info...if we could not, complain...
		controllerInfo = m_ExecutorUtils.getControllerInfo( controllerSlot );
		if ( controllerInfo == null ) {
			m_FourArguments[ 0 ] = controllerSlot;
			m_FourArguments[ 1 ] = new Integer( m_Parser.getLine() );
			m_FourArguments[ 2 ] = ControllerInfo.getControllerSlotName( 1 );
			m_FourArguments[ 3 ] = ControllerInfo.getControllerSlotName( 2 );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_CONT_DIAGNOSE_CONTROLLER" ), m_FourArguments );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		} // if

		// We've got it
		controllerRef = controllerInfo.getControllerRef();

		if ( patternFile != null ) {
			// getPattern returns the expanded 64-byte pattern, or null after reporting a file or
			// format problem.
			pattern = getPattern( patternFile );
			bUserPatternSpec = true;
		}

		if ( patternNum == -1 ) {
			patternNum = -1;
		} // if

		// Let's go...
		try {
			// Quiesce comes before the test, and the inner finally releases it whether the test
			// and printing succeed or throw; a failing quiesce skips both the test and the
			// release.
			m_Facade.quiesceController( controllerRef );
			try {
			RuntimeDiagResults results = m_Facade.runRunTimeDiagnostics(
				controllerRef,
				new RuntimeDiagTestID( testID ),
				patternNum,
				bUserPatternSpec,
				pattern
			);
			// Results are printed while the controller is still quiesced.
			printResults( results );
			} // try
			finally {
				m_Facade.unQuiesceController( controllerRef );
			} // finally
		} // try
		catch ( ManagementOperationFailedException e ) {
			m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DIAGNOSE_CONTROLLER" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, e );
		} // catch
	} // diagnoseController

	// --------------------- runDiscreteLinesTest --------------------------
	//
	// Remotely request the specified controller to run it's discrete lines diagnostics
	// test
	//
	// Precondition:
	//    There must be an active controller in the slot specified, and
	//    the slot must be 'A' or 'B'.
	//
	// Postcondition:
	//    The specified controller's discrete lines test has been executed.
	//
	// Arguments:
	//    String controllerSlot: A slot, either A or B
	//
	// Returns:
	//    nothing.  If something went wrong, an exception will have been thrown.
	// ----------------------------------------------------------------------
	void runDiscreteLinesTest( String controllerSlot ) throws ScriptException {
		ControllerInfo controllerInfo = null;

		// Get the controller info...if we could not, complain...
		controllerInfo = m_ExecutorUtils.getControllerInfo( controllerSlot );
		if ( controllerInfo == null ) {
			m_FourArguments[ 0 ] = controllerSlot;
			m_FourArguments[ 1 ] = new Integer( m_Parser.getLine() );
			m_FourArguments[ 2 ] = ControllerInfo.getControllerSlotName( 1 );
			m_FourArguments[ 3 ] = ControllerInfo.getControllerSlotName( 2 );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_CONT_DIAGNOSE_CONTROLLER_DISCRETE_LINES" ), m_FourArguments );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null );
			return;
		} // if

		// Let's go...
		ReturnCode status = null;
		try {
			// The facade returns a ReturnCode: only RETCODE_OK prints the passed text, and any
			// other code prints the failed text.
			status = m_Facade.runDiscreteLinesTest( controllerInfo );
		} // try


		catch ( ManagementOperationFailedException e ) {
			m_OneArgument[ 0 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_DIAGNOSE_CONTROLLER" ), m_OneArgument );
			m_ExecutorUtils.handleError( 2, m_ErrorString, e );
			return;
		} // catch

		if ( status.getValue() == ReturnCode.RETCODE_OK ) {
			m_Out.println( Resource.getString( "DISCRETE_LINES_TEST_OK" ) );
		} else {
			m_Out.println( Resource.getString( "DISCRETE_LINES_TEST_FAILED" ) );
		}
	} // runDiscreteLinesTest


	// ------------------------------- printResults ------------------------
	// Prints the overall diagnostics status, then the individual test
	// results in the order read, write, loopback.
	private void printResults( RuntimeDiagResults runTimeDiagResults ) {
		// Local variables...
		String testName = null;
		// Prints the overall status line, then reorders the per-test results and prints each one's
		// name, port or channel, level and status.
		RuntimeDiagTestResults[] sortedResults = null;
		int nStatus = runTimeDiagResults.getStatusCode().getValue();
		Object[] arg = new Object[ 1 ];

		// Special order for the tests: read, write, loopback
		int nTests[] = { 1, 3, 2 };

		switch ( nStatus ) {
			case 1 :
				Trace.println( 15, "All Diagnostics Tests Passed." );
				m_Out.println( Resource.getString( "RUNTIME_ALL_TESTS_PASSED" ) );
				break;
			case 109 :
				Trace.println( 15, "Read Error during diagnostics." );
				m_Out.println( Resource.getString( "RUNTIME_READ_TEST_ERROR" ) );
				break;
			case 110 :
				Trace.println( 15, "Source Link Down during diagnostics." );
				m_Out.println( Resource.getString( "RUNTIME_SOURCE_LINK_DOWN_ERROR" ) );
				break;
			case 111 :
				Trace.println( 15, "Write Error during diagnostics." );
				m_Out.println( Resource.getString( "RUNTIME_WRITE_TEST_ERROR" ) );
				break;
			case 112 :
				Trace.println( 15, "LoopBack Error during diagnostics." );
				m_Out.println( Resource.getString( "RUNTIME_LOOP_BACK_ERROR" ) );
				break;
			case 113 :
				Trace.println( 15, "Timeout during diagnostics." );
				m_Out.println( Resource.getString( "RUNTIME_TIMEOUT_ERROR" ) );
				break;
			default :
				Trace.println( 79, "Unknown status code from Diagnostics: " + nStatus );
				arg[ 0 ] = Integer.toString( nStatus );
				m_Out.println( MessageFormat.format( Resource.getString( "RUNTIME_DIAG_STATUS_UNKNOWN" ), arg ) );
				break;
		} // switch

		// Sort the results...
		int nCount = -1;
		RuntimeDiagTestResults[] JDialogDiagnosticResults = runTimeDiagResults.getTestResults();
		// A result with test status -1 marks the end of the valid entries; nLength becomes its
		// index, or the full length when there is no such entry.
		int nLength = JDialogDiagnosticResults.length;
		for ( int n = 0; n < JDialogDiagnosticResults.length; n++ ) {
			if ( JDialogDiagnosticResults[ n ].getTestStatus().getValue() == -1 ) {
				nLength = n;
				break;
			} // if
		} // for

		// Results are copied in test-ID order 1, 3, 2: entries with IDs 2, 1, 3 followed by an end
		// marker give nLength 3 and the printed order 1, 3, 2.
		sortedResults = new RuntimeDiagTestResults[ nLength ];
		nCount = 0;

		for ( int j = 0; j < nTests.length; j++ ) {
			for ( int k = 0; k < nLength; k++ ) {
				if ( JDialogDiagnosticResults[ k ].getTestID().getValue() == nTests[ j ] &&
					JDialogDiagnosticResults[ k ].getTestStatus().getValue() != -1
				) {
					// This is the one we want;
					sortedResults[ nCount ] = JDialogDiagnosticResults[ k ];
					nCount++;
				} // if
			} // for
		} // for

		JDialogDiagnosticResults = sortedResults;

		// Now, let's print them, but only for the known status codes...
		if (
			nStatus == 1 ||
			nStatus == 109 ||
			nStatus == 111 ||
			nStatus == 112 ||
			nStatus == 110 ||
			nStatus == 113
		) {
			// Per-test details are printed only for the six overall statuses recognised above; an
			// unknown status prints just its code.
			for ( int n = 0; n < JDialogDiagnosticResults.length; n++ ) {
				// Show the tests that we care about (at least, the tests we've run...)
				if ( JDialogDiagnosticResults[ n ].getTestStatus().getValue() == -1 ) {
					continue;
				} // if

				switch ( JDialogDiagnosticResults[ n ].getTestID().getValue() ) {
					case RuntimeDiagTestID.RUNTIME_DIAG_TEST_READ :
						testName = Resource.getString( "RUNTIME_TEST_READ" );
						break;
					case RuntimeDiagTestID.RUNTIME_DIAG_TEST_LOOPBACK_DATA :
						testName = Resource.getString( "RUNTIME_TEST_LOOPBACK" );
						break;
					case RuntimeDiagTestID.RUNTIME_DIAG_TEST_WRITE :
						testName = Resource.getString( "RUNTIME_TEST_WRITE" );
						break;
					default :
						Trace.println( 79,
							"Unknown Runtime Diagnostics Test ID in RunTimeDiagJDialog.runDiagnostics()." );
				} // switch

				arg[ 0 ] = testName;
				m_Out.println( MessageFormat.format( Resource.getString( "RUNTIME_TEST_ID_TEXT" ), arg ) );
				// Loopback results label the number as a channel, all others as a port.
				arg[ 0 ] = new Integer( JDialogDiagnosticResults[ n ].getChannel() );

				if ( JDialogDiagnosticResults[ n ].getTestID().getValue() == RuntimeDiagTestID.RUNTIME_DIAG_TEST_LOOPBACK_DATA ) {
					m_Out.println( MessageFormat.format( Resource.getString( "RUNTIME_TEST_CHANNEL_TEXT" ), arg ) );
				} else {
					m_Out.println( MessageFormat.format( Resource.getString( "RUNTIME_TEST_PORT_TEXT" ), arg ) );
				} // if.. else

				// testName is reused for the level and status texts; each switch assigns it before
				// it is printed.
				switch ( JDialogDiagnosticResults[ n ].getTestLevel().getValue() ) {
					case RuntimeDiagTestLevel.DIAG_LEVEL_INTERNAL :
						testName = Resource.getString( "RUNTIME_TEST_INTERNAL" );
						break;
					case RuntimeDiagTestLevel.DIAG_LEVEL_EXTERNAL :
						testName = Resource.getString( "RUNTIME_TEST_EXTERNAL" );
						break;
					default :
						Trace.println( 79,
							"Unknown Runtime Diagnostics Test Level in RunTimeDiagJDialog.runDiagnostics()." );
				} // switch

				arg[ 0 ] = testName;
				m_Out.println( MessageFormat.format( Resource.getString( "RUNTIME_TEST_LEVEL_TEXT" ), arg ) );

				switch ( JDialogDiagnosticResults[ n ].getTestStatus().getValue() ) {
					case RuntimeDiagTestStatus.DIAG_SUCCESS :
						testName = Resource.getString( "RUNTIME_TEST_STATUS_SUCCESS" );
						break;
					case RuntimeDiagTestStatus.DIAG_FAILURE :
						testName = Resource.getString( "RUNTIME_TEST_STATUS_FAILURE" );
						break;
					default :
						Trace.println( 79,
							"Unknown Runtime Diagnostics Test Status in RunTimeDiagJDialog.runDiagnostics()." );
				} // switch

				arg[ 0 ] = testName;
				m_Out.println( MessageFormat.format( Resource.getString( "RUNTIME_TEST_STATUS_TEXT" ), arg ) );
			} // for
		} // if
	} // printResults


	// Reads a hex pattern ("AB CD EF ...") from a file and expands it by
	// repetition to a 64 byte pattern.  Returns null on any error.
	private byte[] getPattern( String file ) throws ScriptException {
		BufferedReader buf = null;
		StringBuffer note = new StringBuffer();
		String line = new String();
		char space = ' ';
		boolean isPatternTooLong = false;
		byte patternData[] = null;
		File src = new File( file );

		// A missing, unreadable or non-regular path is reported and gives null.
		if ( !( ( src.exists() ) && ( src.isFile() ) && ( src.canRead() ) ) ) {
			m_TwoArguments[ 0 ] = file;
			m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_DIAGNOSE_ERROR_OPEN_FILE" ), m_TwoArguments );

			// Informative message...
			m_ExecutorUtils.handleError( 6, m_ErrorString, null );

			return null;
		}

		try {
			// Input stream stuff...
			buf = new BufferedReader( new FileReader( file ) );

			// Lines are trimmed and joined with single spaces, so a pattern spread over several
			// lines reads as one space-separated sequence.
			while ( ( line = buf.readLine() ) != null ) {
				note.append( line.trim() );
				note.append( space );
			}
		} // try
		catch ( IOException e ) {
			Trace.println( 79, "Exception reading pattern file." );
			Trace.printStackTrace( 79, e );
			if ( buf != null ) {
				try {
					buf.close();
				} // try
				catch ( IOException f ) {
					// Dump the stack trace...
					Trace.printStackTrace( 79, f );
				} // catch
			} // if

			// A read error is only traced; the null return carries the failure to the caller.
			return null;
		} // catch

		// Close the file...
		try {
			buf.close();
		}
		catch ( IOException g ) {
			// Dump the stack trace...
			Trace.printStackTrace( 79, g );
		} // catch

		String noteStr = note.toString().trim();
		try {
			if ( noteStr.length() == 0 ) {
				throw new NumberFormatException();
			}

			Trace.println( 15, "custom pattern:" + noteStr );

			// now we break the optional space
			char[] hex = noteStr.toCharArray();
			// The expected layout is pairs of hex digits separated by one space, so every third
			// character (index 2, 5, 8, ...) must be a space. The buffer size hex.length -
			// hex.length / 3 fits that layout: "AB CD EF" has 8 characters, and 8 - 2 = 6 holds
			// "ABCDEF".
			char noSpaceHex[] = new char[ hex.length - ( hex.length / 3 ) ];
			int count = 0;

			// A non-space at a separator position, as in "ABC DE", aborts with the illegal-hex
			// message.
			for ( int i = 0; i < hex.length; ) {
				if ( i % 3 == 2 ) {
					if ( hex[ i ] == space ) {
						i++;
						continue;
					} else {
						Trace.println( 15, "the " + i + "th char is " + hex[ i ] );
						throw new NumberFormatException();
					}
				}
				noSpaceHex[ count++ ] = hex[ i++ ];
			}

			noteStr = new String( noSpaceHex );
			Trace.println( 15, noteStr + "length=" + noteStr.length() );

			// An odd digit count, such as a final entry with a single digit, is rejected.
			if ( ( noteStr.length() % 2 ) != 0 ) {
				Trace.println( 15, "odd # of chars, last entry has only one char?" );
				throw new NumberFormatException();
			}

			// Two hex characters per byte, 64 bytes at most
			if ( noteStr.length() > 128 ) {
				isPatternTooLong = true;
				Trace.println( 15, "custom pattern is too long." );
				throw new NumberFormatException();
			}

			StringBuffer long_string = new StringBuffer( noteStr );

			// The pattern is repeated until it covers at least 128 digits and is then cut to
			// exactly 128: "ABCDEF" has 6 digits, repeat is 128 / 6 = 21, the buffer grows to 6 +
			// 21 * 6 = 132 and the first 128 are kept. A full 128-digit pattern is used once.
			int repeat = 128 / noteStr.length();
			Trace.println( 15, "repeat times=" + repeat );

			for ( int n = 0; n < repeat; n++ ) {
				long_string.append( noteStr );
			}

			String str = long_string.toString().substring( 0, 128 );
			Trace.println( 15, "before convert:" + str );

			// Convert.toBin turns the 128 hex digits into the 64 pattern bytes; any
			// NumberFormatException raised in this block is reported like the other format errors.
			patternData = Convert.toBin( str, 64 );
		} // try

		catch ( NumberFormatException f ) {
			Trace.printStackTrace( 79, f );

			m_TwoArguments[ 0 ] = file;
			m_TwoArguments[ 1 ] = new Integer( m_Parser.getLine() );

			// isPatternTooLong selects the too-long message; every other format failure uses the
			// illegal-hex message.
			if ( isPatternTooLong == false ) {
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_DIAGNOSE_ERROR_ILLEGAL_HEX" ), m_TwoArguments );
			} else {
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_DIAGNOSE_ERROR_LONG_HEX" ), m_TwoArguments );
			}

			// Informative message...
			m_ExecutorUtils.handleError( 6, m_ErrorString, null );

			return null;
		}

		return patternData;
	}


   void performCacheMemoryDiagnostic(String controllerId,
         int testType,
         int testIdentifier) throws ScriptException
   {
      // Runs cache memory diagnostics: feature gate, controller lookup, service-mode check, then
      // either the basic two-test sequence or one named test, each polled until it ends. This
      // command does not refresh the facade before the lookup.
      FruDiagTestType fruDiagTestType = new FruDiagTestType();
      FruDiagTestIdentifier diagTestIdentifier = new FruDiagTestIdentifier();
      ControllerInfo controller = null;
      FruDiagReturn fdr = null;

      if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.CACHE_MEMORY_DIAGNOSTICS))
      {
         m_ErrorString = Resource.getString("CACHE_MEMORY_DIAGNOSTICS_CMD_NOT_SUPPORTED");
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }

      Trace.println(15,Level.INFO,
            "startCacheMemoryDiagnostic command called for controller %s.", new Object[] { controllerId });
      controller = m_ExecutorUtils.getControllerInfo(controllerId);
      if (controller == null)
      {
         m_FourArguments[0] = controllerId;
         m_FourArguments[1] = new Integer(m_Parser.getLine());
         m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
         m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
         m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CACHE_MEMORY_DIAGNOSE"),
               m_FourArguments);
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }

      // Controller must be in "Service" mode (status 5) in order to perform CacheMemoryDiagnostic.
      if (controller.getStatus().getValue() != ControllerStatus.CONT_STAT_SERVICE_MODE)
      {
         m_OneArgument[0] = controllerId;
         m_ErrorString = MessageFormat.format(Resource.getString("SE_CONTROLLER_IS_NOT_IN_SERVICE_MODE"),
               m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, null);
         return;
      }

      try
      {
         // Test type 1 runs both cache memory tests (identifiers 1 and 2) one after the other.
         if (testType == FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC)
         {
            // Starts with the byte-enable test; currentTestIdentifier records which test was last
            // started, so a status read failure can name the right one.
            fruDiagTestType.setValue(testType);
            int currentTestIdentifier = FruDiagTestIdentifier.FRU_DIAG_ID_DIMM_BYTE_ENABLE;
            diagTestIdentifier.setValue(currentTestIdentifier);
            m_Facade.startCacheMemoryDiagnostic(controller, fruDiagTestType, diagTestIdentifier);
            while (true)
            {
               // Each poll asks for the status of whatever test is running. A bad return code ends
               // the sequence with messages chosen by the test last started, with the skipped
               // notice when that was the first test.
               fdr = m_Facade.getCacheMemoryDiagnosticStatus(controller);
               if (fdr.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
               {
                  // if the first test fails, we don't proceed to the
                  // second test
                  if (currentTestIdentifier == FruDiagTestIdentifier.FRU_DIAG_ID_DIMM_BYTE_ENABLE)
                  {
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_CACHE_MEMORY_FIRST_TEST_FAILED"));
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_CACHE_MEMORY_SECOND_TEST_SKIPPED"));
                     return;
                  }
                  else
                  {
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_CACHE_MEMORY_SECOND_TEST_FAILED"));
                     return;
                  }
               }
               // In progress sleeps 3 seconds and polls again; success on the byte-enable test
               // starts the ECC test with the same type object; success on any other test ends the
               // loop; failure prints the message for the test named in the returned data.
               FruDiagReturnData fruDiagReturnData = fdr.getFruDiagReturnData();
               // Status 1: in progress, 2: complete, 3: failed.
               if (fruDiagReturnData != null
                     && (fruDiagReturnData.getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_IN_PROGRESS))
               {
                  try
                  {
                     Thread.sleep(3000L);
                  }
                  catch (Exception e)
                  {
                  }
                  continue;
               }
               else if (fruDiagReturnData != null
                     && fruDiagReturnData.getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_SUCCESSFUL)
               {
                  if (fdr.getFruDiagReturnData().getTestIdentifier().getValue() == FruDiagTestIdentifier.FRU_DIAG_ID_DIMM_BYTE_ENABLE)
                  {
                     // Run the second test
                     m_Out
                           .println(Resource
                                 .getString("DIAGNOSTIC_BASIC_CACHE_MEMORY_FIRST_TEST_COMPLETE"));
                     currentTestIdentifier =
                           FruDiagTestIdentifier.FRU_DIAG_ID_DIMM_ECC;
                     diagTestIdentifier.setValue(currentTestIdentifier);
                     m_Facade.startCacheMemoryDiagnostic(controller, fruDiagTestType,
                           diagTestIdentifier);
                     continue;
                  }
                  else
                  {
                     // Run returned from the second test
                     if (fdr.getFruDiagReturnData().getTestIdentifier().getValue() == FruDiagTestIdentifier.FRU_DIAG_ID_DIMM_ECC)
                     {
                        m_Out
                              .println(Resource
                                    .getString("DIAGNOSTIC_BASIC_CACHE_MEMORY_SECOND_TEST_COMPLETE"));
                     }
                     return;
                  }
               }
               else if (fruDiagReturnData != null
                     && fruDiagReturnData.getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_FAILED)
               {
                  // if the first test fails, we don't proceed to the
                  // second test
                  if (fruDiagReturnData.getTestIdentifier().getValue() == FruDiagTestIdentifier.FRU_DIAG_ID_DIMM_BYTE_ENABLE)
                  {
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_CACHE_MEMORY_FIRST_TEST_FAILED"));
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_CACHE_MEMORY_SECOND_TEST_SKIPPED"));
                     return;
                  }
                  else
                  {
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_CACHE_MEMORY_SECOND_TEST_FAILED"));
                     return;
                  }
               }
               else if (fruDiagReturnData == null)
               {
                  // No return data at all is reported as a status read error.
                  m_OneArgument[0] = new Integer(m_Parser.getLine());
                  m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_ERROR_SHOW_STATUS_CACHE_MEMORY_DIAGNOSE"),
                        m_OneArgument);
                  m_ExecutorUtils.handleError(2,
                        m_ErrorString, null);
                  return;
               }
               else
               {
                  // Any other status, such as 4 or 5, which getDiagnosticStatusInString shows as
                  // stopped, prints the test name and status text and ends.
                  m_Out.println(MessageFormat.format(Resource.getString("DIAGNOSTIC_TEST_STATUS"),
                        getDiagnosticTestIdentifierInString(diagTestIdentifier.getValue()),
                        getDiagnosticStatusInString(fruDiagReturnData.getStatus().getValue())));
                  return;
               }
            }
         }
         else
         {
            // Individual test is specified.
            fruDiagTestType.setValue(testType);
            // Any other test type runs only the identifier given by the caller, announced before
            // polling.
            diagTestIdentifier.setValue(testIdentifier);
            m_Facade.startCacheMemoryDiagnostic(controller, fruDiagTestType, diagTestIdentifier);
            m_Out.println(MessageFormat.format(Resource
                  .getString("DIAGNOSTIC_STATUS_IN_EXECUTION"), new Object[] { getDiagnosticTestIdentifierInString(diagTestIdentifier
                  .getValue()) }));
            // isExtendedDiagnosticComplete sleeps 4 seconds on an in-progress status and returns
            // false, or prints the final status and returns true, so this loop ends on completion
            // or on a failed status read.
            while (true)
            {
               fdr = m_Facade.getCacheMemoryDiagnosticStatus(controller);
               if (fdr.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
               {
                  Trace.println(15,Level.WARNING,
                        "Get CacheMemoryDiagnostic Status returned with an error");
                  m_OneArgument[0] = new Integer(m_Parser.getLine());
                  m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_ERROR_SHOW_STATUS_CACHE_MEMORY_DIAGNOSE"),
                        m_OneArgument);
                  m_ExecutorUtils.handleError(2,
                        m_ErrorString, null);
                  return;
               }
               else if (isExtendedDiagnosticComplete(fdr, diagTestIdentifier))
               {
                  return;
               }
            }
         }
      }
      catch (ManagementOperationFailedException exc)
      {
         // Failures of the start or status calls in either path end up here.
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(Resource
               .getString("SE_ERROR_DIAGNOSE_CACHE_MEMORY"), m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, exc);
      }
      return;
   }

   void stopCacheMemoryDiagnostic(String controllerId) throws ScriptException
   {
      ControllerInfo controller = null;

      if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.CACHE_MEMORY_DIAGNOSTICS))
      {
         m_ErrorString = Resource.getString("CACHE_MEMORY_DIAGNOSTICS_CMD_NOT_SUPPORTED");
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }

      Trace.println(15,Level.INFO,
            "stopCacheMemoryDiagnostic command called for controller %s.", new Object[] { controllerId });
      controller = m_ExecutorUtils.getControllerInfo(controllerId);
      if (controller == null)
      {
         m_FourArguments[0] = controllerId;
         m_FourArguments[1] = new Integer(m_Parser.getLine());
         m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
         m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
         m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CACHE_MEMORY_DIAGNOSE"),
               m_FourArguments);
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }

      Trace.println(15,Level.INFO, "cancelCacheMemoryDiagnostic command called.");
      try
      {
         // The cancel is sent without a service-mode check.
         m_Facade.cancelCacheMemoryDiagnostic(controller);
      }
      catch (ManagementOperationFailedException exc)
      {
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(Resource
               .getString("SE_ERROR_STOP_DIAGNOSE_CACHE_MEMORY"), m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, exc);
      }
   }

   void showCacheMemoryStatus(String controllerId, String outputFile) throws ScriptException
   {
      ControllerInfo controller = null;
      FruDiagReturn fdr = null;
      FruDiagReturnData fruDiagReturnData = null;

      if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.CACHE_MEMORY_DIAGNOSTICS))
      {
         m_ErrorString = Resource.getString("CACHE_MEMORY_DIAGNOSTICS_CMD_NOT_SUPPORTED");
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }

      Trace.println(15,Level.INFO,
            "showCacheMemoryStatus command called for controller %s.", new Object[] { controllerId });
      controller = m_ExecutorUtils.getControllerInfo(controllerId);
      if (controller == null)
      {
         m_FourArguments[0] = controllerId;
         m_FourArguments[1] = new Integer(m_Parser.getLine());
         m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
         m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
         m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CACHE_MEMORY_DIAGNOSE"),
               m_FourArguments);
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }

      Trace.println(15,Level.INFO, "getCacheMemoryDiagnosticStatus command called.");

      try
      {
         // Reads the current status once, without waiting for the test to finish.
         fdr = m_Facade.getCacheMemoryDiagnosticStatus(controller);
      }
      catch (ManagementOperationFailedException exc)
      {
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(Resource
               .getString("SE_ERROR_SHOW_STATUS_CACHE_MEMORY_DIAGNOSE"), m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, exc);
         return;
      }

      if (fdr.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
      {
         Trace.println(15,Level.WARNING,
               "Get CacheMemoryDiagnostic Status returned with an error");
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(Resource
               .getString("SE_ERROR_SHOW_STATUS_CACHE_MEMORY_DIAGNOSE"),
               m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, null);
         return;
      }
      else
      {
         fruDiagReturnData = fdr.getFruDiagReturnData();
                  int percent = fruDiagReturnData.getPercentComplete();
                  // The percentage is capped at 100: a reported 104 prints as 100.
                  int percentComplete = percent > 100 ? 100 : percent;

                  m_ThreeArguments[0] = getDiagnosticTestIdentifierInString(fruDiagReturnData
                        .getTestIdentifier().getValue());
                  m_ThreeArguments[1] = getDiagnosticStatusInString(fruDiagReturnData
                        .getStatus().getValue());
                  m_ThreeArguments[2] = new Integer(percentComplete);

                  // Without outputFile the message goes to the command output; with one it
                  // replaces the file's contents, and a FileNotFoundException is only traced.
                  if (outputFile == null)
                  {
                     m_Out.println(MessageFormat.format(Resource
                           .getString("DIAGNOSTIC_STATUS_MESSAGE"), m_ThreeArguments));
                  }
                  else
                  {
                     try
                     {
                        File file = new File(outputFile);
                        PrintStream out = new PrintStream(new FileOutputStream(file));
                        out.println(MessageFormat.format(Resource
                              .getString("DIAGNOSTIC_STATUS_MESSAGE"), m_ThreeArguments));
                        out.close();
                     }
                     catch (FileNotFoundException e)
                     {
                        Trace.println(15,"FileNotFoundException - " + e);
                     }
                  }
      }
   }
   /**
    * Executes running of the baseController diagnostics.
    */
   void startBaseControllerDiagnostic(String controllerId, int testType, int testIdentifier)
         throws ScriptException
   {
      // Same sequence as the cache memory diagnostic, using the register-address and data-lines
      // tests, but the facade is refreshed before the feature check.
      FruDiagTestType fruDiagTestType = new FruDiagTestType();
      FruDiagTestIdentifier diagTestIdentifier = new FruDiagTestIdentifier();
      ControllerInfo controller = null;
      FruDiagReturn fdr = null;

      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.BASE_CONTROLLER_DIAGNOSTICS))
      {
         m_ErrorString = Resource.getString("BASE_CONTROLLER_DIAGNOSTICS_CMD_NOT_SUPPORTED");
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         
         return;
      }

      Trace.println(15,Level.INFO,
            "startBaseControllerDiagnostic command called for controller %s.", new Object[] { controllerId });
      controller = m_ExecutorUtils.getControllerInfo(controllerId);
      if (controller == null)
      {
         m_FourArguments[0] = controllerId;
         m_FourArguments[1] = new Integer(m_Parser.getLine());
         m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
         m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
         m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_BASE_CONTROLLER_DIAGNOSE"),
               m_FourArguments);
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }

      // Controller must be in "Service" mode (status 5) in order to perform BaseControllerDiagnostic.
      if (controller.getStatus().getValue() != ControllerStatus.CONT_STAT_SERVICE_MODE)
      {
         m_OneArgument[0] = controllerId;
         m_ErrorString = MessageFormat.format(Resource.getString("SE_CONTROLLER_IS_NOT_IN_SERVICE_MODE"),
               m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, null);
         return;
      }

      try
      {
         // Test type 1 runs both base controller tests (identifiers 19 and 20) one after the other.
         if (testType == FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC)
         {
            fruDiagTestType.setValue(testType);
            int currentTestIdentifier = FruDiagTestIdentifier.FRU_DIAG_ID_CTLR_REGISTER_ADDRESS;
            diagTestIdentifier.setValue(currentTestIdentifier);
            m_Facade.startBaseControllerDiagnostic(controller, fruDiagTestType, diagTestIdentifier);
            while (true)
            {
               // A bad return code prints the failure for the test last started, with the skipped
               // notice if that was the first.
               fdr = m_Facade.getBaseControllerDiagnosticStatus(controller);
               if (fdr.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
               {
                  // if the first test fails, we don't proceed to the
                  // second test
                  if (currentTestIdentifier == FruDiagTestIdentifier.FRU_DIAG_ID_CTLR_REGISTER_ADDRESS)
                  {
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_BASE_CONTROLLER_FIRST_TEST_FAILED"));
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_BASE_CONTROLLER_SECOND_TEST_SKIPPED"));
                     return;
                  }
                  else
                  {
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_BASE_CONTROLLER_SECOND_TEST_FAILED"));
                     return;
                  }
               }
               // In progress waits 3 seconds; success on the register-address test starts the
               // data-lines test; failure is reported by the identifier in the returned data.
               FruDiagReturnData fruDiagReturnData = fdr.getFruDiagReturnData();
               // Status 1: in progress, 2: complete, 3: failed.
               if (fruDiagReturnData.getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_IN_PROGRESS)
               {
                  try
                  {
                     Thread.sleep(3000L);
                  }
                  catch (Exception e)
                  {
                     Trace.println(15,Level.INFO, "Exception occurred while waiting"+e);
                  }
                  continue;
               }
               else if (fruDiagReturnData.getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_SUCCESSFUL)
               {
                  if (fdr.getFruDiagReturnData().getTestIdentifier().getValue() == FruDiagTestIdentifier.FRU_DIAG_ID_CTLR_REGISTER_ADDRESS)
                  {
                     // Run the second test
                     m_Out
                           .println(Resource
                           		.getString("DIAGNOSTIC_BASIC_BASE_CONTROLLER_FIRST_TEST_COMPLETE"));
                     currentTestIdentifier =
                           FruDiagTestIdentifier.FRU_DIAG_ID_CTLR_DATA_LINES;
                     diagTestIdentifier.setValue(currentTestIdentifier);
                     m_Facade.startBaseControllerDiagnostic(controller, fruDiagTestType,
                           diagTestIdentifier);
                     continue;
                  }
                  else
                  {
                     // Run returned from the second test
                     if (fdr.getFruDiagReturnData().getTestIdentifier().getValue() == FruDiagTestIdentifier.FRU_DIAG_ID_CTLR_DATA_LINES)
                     {
                        m_Out
                              .println(Resource
                                    .getString("DIAGNOSTIC_BASIC_BASE_CONTROLLER_SECOND_TEST_COMPLETE"));
                     }
                     return;
                  }
               }
               else if (fruDiagReturnData.getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_FAILED)
               {
                  // if the first test fails, we don't proceed to the
                  // second test
                  if (fruDiagReturnData.getTestIdentifier().getValue() == FruDiagTestIdentifier.FRU_DIAG_ID_CTLR_REGISTER_ADDRESS)
                  {
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_BASE_CONTROLLER_FIRST_TEST_FAILED"));
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_BASE_CONTROLLER_SECOND_TEST_SKIPPED"));
                     return;
                  }
                  else
                  {
                     m_Out
                           .println(Resource
                                 .getString("SE_ERROR_DIAGNOSE_BASE_CONTROLLER_SECOND_TEST_FAILED"));
                     return;
                  }
               }
               else
               {
                  // Any other status prints the test and status texts and stops.
                  m_Out.println(MessageFormat.format(Resource.getString("DIAGNOSTIC_TEST_STATUS"),
                        getDiagnosticTestIdentifierInString(diagTestIdentifier.getValue()),
                        getDiagnosticStatusInString(fruDiagReturnData.getStatus().getValue())));
                  return;
               }
            }
         }
         else
         {
            // Individual test is specified.
            fruDiagTestType.setValue(testType);
            diagTestIdentifier.setValue(testIdentifier);
            m_Facade.startBaseControllerDiagnostic(controller, fruDiagTestType, diagTestIdentifier);
            m_Out.println(MessageFormat.format(Resource
                  .getString("DIAGNOSTIC_STATUS_IN_EXECUTION"), new Object[] { getDiagnosticTestIdentifierInString(diagTestIdentifier
                  .getValue()) }));
            // Polled through isExtendedDiagnosticComplete, which waits 4 seconds between
            // in-progress reads.
            while (true)
            {
               fdr = m_Facade.getBaseControllerDiagnosticStatus(controller);
               if (fdr.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
               {
                  m_OneArgument[0] = new Integer(m_Parser.getLine());
                  m_ErrorString = MessageFormat.format(Resource
                        .getString("SE_ERROR_SHOW_STATUS_BASE_CONTROLLER_DIAGNOSE"),
                        m_OneArgument);
                  m_ExecutorUtils.handleError(2,
                        m_ErrorString, null);
                  return;
               }
               else if (isExtendedDiagnosticComplete(fdr, diagTestIdentifier))
               {
                  return;
               }
            }
         }
      }
      catch (ManagementOperationFailedException exc)
      {
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(Resource
               .getString("SE_ERROR_DIAGNOSE_BASE_CONTROLLER"), m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, exc);
      }
      return;
   }

   void stopBaseControllerDiagnostic(String controllerId) throws ScriptException
   {
      ControllerInfo controller = null;

      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.BASE_CONTROLLER_DIAGNOSTICS))
      {
         m_ErrorString = Resource.getString("BASE_CONTROLLER_DIAGNOSTICS_CMD_NOT_SUPPORTED");
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         
         return;
      }

      Trace.println(15,Level.INFO,
            "stopBaseControllerDiagnostic command called for controller %s.", new Object[] { controllerId });
      controller = m_ExecutorUtils.getControllerInfo(controllerId);
      if (controller == null)
      {
         m_FourArguments[0] = controllerId;
         m_FourArguments[1] = new Integer(m_Parser.getLine());
         m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
         m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
         m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_BASE_CONTROLLER_DIAGNOSE"),
               m_FourArguments);
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }

      Trace.println(15,Level.INFO, "cancelBaseControllerDiagnostic command called.");
      try
      {
         // The cancel is sent without a service-mode check.
         m_Facade.cancelBaseControllerDiagnostic(controller);
      }
      catch (ManagementOperationFailedException exc)
      {
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(Resource
               .getString("SE_ERROR_STOP_DIAGNOSE_BASE_CONTROLLER"), m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, exc);
      }
   }


    /**
     * Show Base Controller Diagnostic status.
     */
    void showBaseControllerDiagnosticStatus(String controllerString,String fileName) throws ScriptException
    {
        int percentComplete=0;
        FruDiagReturnData fruDiagReturnData=null;

        FruDiagReturn baseControllerFruDiagReturn=null;
        Object fruDiag = null;
        Object returnCode = null;
        Object status = null;
        Object testIdentifier = null;
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        if(!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.BASE_CONTROLLER_DIAGNOSTICS))
        {
          m_ErrorString  = Resource.getString("BASE_CONTROLLER_DIAGNOSTICS_CMD_NOT_SUPPORTED");
          m_ExecutorUtils.handleError(4,m_ErrorString,null);
          return;
        }

        Trace.println(15, Level.INFO,"showBaseControllerStatus command called for controller %s.", new Object[] {controllerString});

        
        ControllerInfo baseController = m_ExecutorUtils.getControllerInfo(controllerString);
        if(baseController == null)
        {
            m_FourArguments[0] = controllerString;
            m_FourArguments[1] = new Integer(m_Parser.getLine());
            m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
            m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_BASE_CONTROLLER_DIAGNOSE"), m_FourArguments);
            
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;

            
        }

        Trace.println(15, Level.INFO,"getBaseControllerDiagnosticStatus command called.");

        try
        {
            baseControllerFruDiagReturn = m_Facade.getBaseControllerDiagnosticStatus(baseController);
        }
        catch(ManagementOperationFailedException moe)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_STATUS_BASE_CONTROLLER_DIAGNOSE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
            return;
        }

        // Only a RETCODE_OK reply is formatted; any other code falls through to the status error
        // after the if.
        if((baseControllerFruDiagReturn.getReturnCode()).getValue() == ReturnCode.RETCODE_OK)
        {
            fruDiagReturnData = baseControllerFruDiagReturn.getFruDiagReturnData();

            // Capped at 100 percent: 150 prints as 100.
            if((percentComplete=fruDiagReturnData.getPercentComplete())>100)
                percentComplete=100;
            
            m_ThreeArguments[0] = getDiagnosticTestIdentifierInString((fruDiagReturnData.getTestIdentifier()).getValue());
            m_ThreeArguments[1] = getDiagnosticStatusInString((fruDiagReturnData.getStatus()).getValue());
            m_ThreeArguments[2] = new Integer(percentComplete);

            if(fileName==null)
            {
                m_Out.println(MessageFormat.format(Resource.getString("DIAGNOSTIC_STATUS_MESSAGE"), m_ThreeArguments));
            }
            else
            {
                // Writing to a file replaces its contents; file errors are only traced and the
                // command still ends normally.
                try
                {
                    File outputFile = new File(fileName);
                    PrintStream outStream = new PrintStream(new FileOutputStream(outputFile));
                    outStream.println(MessageFormat.format(Resource.getString("DIAGNOSTIC_STATUS_MESSAGE"), m_ThreeArguments));
                    outStream.close();

                } catch(FileNotFoundException e)
                {
                    Trace.println(15, "FileNotFoundException - " + e);
                }
                catch(Exception e)
                {
                    Trace.println(15, "Exception - " + e);
                }
            }
            return;
        }

        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_STATUS_BASE_CONTROLLER_DIAGNOSE"), m_OneArgument);
        m_ExecutorUtils.handleError(2, m_ErrorString, null);
    }

    void volumeDistribution() throws ScriptException
    {

        ControllerInfo  assignedInfo;
        ControllerInfo  preferredInfo;

        Trace.println(15,"ControllerExecutor.volumeDistribution() for the StorageArray");

        // Refreshes, then moves each volume whose current owner differs from its preferred owner
        // back to the preferred controller.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        VolumeInfo[] volumes = m_Facade.getStorageArrayInfo().getVolumeInfos();

        for(int vol = 0; vol < volumes.length; vol++)
        {
            assignedInfo = volumes[vol].getCurrentManagerInfo();
            preferredInfo = volumes[vol].getPreferredManagerInfo();

            // ControllerInfo.equals decides whether the volume already sits on its preferred
            // controller.
            if(!assignedInfo.equals(preferredInfo))
            {
                try
                {
                    Trace.printf(15,"Volume %s moving to its preferred controller in slot %s", volumes[vol].getUserAssignedLabel(), preferredInfo.getControllerSlotName());
                    m_Facade.assignVolumeOwnership(volumes[vol], preferredInfo);
                }
                catch(ManagementOperationFailedException moe)
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESETTING_VOLUME_DISTRIBUTION_SERVICE_MODE"), m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, moe);
                    // The first ownership failure ends the loop, leaving the remaining volumes
                    // where they are.
                    return;
                }
            }
        }
    }



    /**
     * Saves the controller NVSRAM to the given file.
     */
    void saveControllerNVSRAM(String controllerString,String fullPathName) throws ScriptException
    {
        // The path is not checked here; writing the file is left to GatherSupportData.
        File outputLocation = new File(fullPathName);
        Trace.printf(15, "Save controller NVSRAM command called for controller %s.", controllerString);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        ControllerInfo controllerInfo = m_ExecutorUtils.getControllerInfo(controllerString);
        if(controllerInfo == null)
        {
            m_FourArguments[0] = controllerString;
            m_FourArguments[1] = new Integer(m_Parser.getLine());
            m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
            m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_CONT_SET_CONT"), m_FourArguments);

            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;

        }

        // GatherSupportData is given only the facade, and gatherNVSRAMdata writes this
        // controller's NVSRAM to the file.
        GatherSupportData savecontroller = new GatherSupportData(null, m_Facade, null);
        savecontroller.gatherNVSRAMdata(outputLocation, controllerInfo);
    }


    @Override
    public void propertyChange(PropertyChangeEvent pce)
    {
        // Turns condition-check events into messages by name. Events that name a controller or an
        // array pass the event's new value as the second placeholder, ObjectGraphsInconsistent
        // uses the new value itself as the message pattern, and names not listed are ignored.
        String propertyType = pce.getPropertyName();

        if(propertyType.equals("AllConditionsOK-Optimal"))
        {
            // Nothing to do for this event.
        }
        else if(propertyType.equals("DriveFailed"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_FAILED_DRIVE"), null);
        }
        else if(propertyType.equals("ExclusiveOperationInProgress"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_EXCLUSIVE_OPERATION_IN_PROGRESS"), null);
        }
        else if(propertyType.equals("HotSpareInUse"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_HOT_SPARE_IN_USE"), null);
        }
        else if(propertyType.equals("MissingVolume"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_MISSING_VOLUME"), null);
        }
        else if(propertyType.equals("NonoptimalController"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_CONTROLLER_NEEDS_ATTENTION"), null);
        }
        else if(propertyType.equals("ControllerUnsynchronized"))
        {
            String name = (String)pce.getNewValue();
            addToErrorVector(Resource.getString("SE_CC_ERROR_CONTROLLER_UNSYNCHRONIZED"), name);
        }
        else if(propertyType.equals("VolumeGroupIncomplete"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_INCOMPLETE_VOLUME_GROUP"), null);
        }
        else if(propertyType.equals("ErrorOccurred"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_CHECK_ARRAY"), null);
        }
        else if(propertyType.equals("ObjectGraphsInconsistent"))
        {
            addToErrorVector((String)pce.getNewValue(), null);
        }
        else if(propertyType.equals("CorruptSPMDatabase"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_STORAGE_PARTITIONS_DB_CORRUPTION"), null);
        }
        else if(propertyType.equals("MELThresholdsExceeded"))
        {
            String arrayName = (String)pce.getNewValue();
            addToErrorVector(Resource.getString("SE_CC_ERROR_MEL_THRESHOLDS_EXCEEDED"), arrayName);
        }
        else if(propertyType.equals("NeedsAttentionConditionExists"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_STORAGE_ARRAY_NEEDS_ATTENTION"), null);
        }
        else if(propertyType.equals("DriveTrayCablingIsNonRedundant"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_DRIVE_TRAY_CABLING_REDUNDANCY"), null);
        }
        else if(propertyType.equals("InvalidDACstoreRegion"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_INVALID_DACSTORE_REGION"), null);
        }
        else if(propertyType.equals("ArrayIsUnresponsive"))
        {
            addToErrorVector(Resource.getString("SE_CC_ERROR_ARRAY_UNRESPONSIVE"), null);
        }
        else if(propertyType.equals("InvalidFirmwareVersion") ||
                propertyType.equals("FirmwareAlreadyUpgraded") ||
                propertyType.equals("AllConditionsOK-NeedsAttention") ||
                propertyType.equals("InvalidControllerModel"))
        {
            // These conditions are not reported.
        }
    }

    private void addToErrorVector(String errorString, String stringValue)
    {
        // A non-empty value gives the arguments {line, value}, otherwise just {line}; for a
        // controller named by the event, the pattern's {1} receives that name.
        if(stringValue != null && !stringValue.equals(""))
        {
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = stringValue;
            m_ErrorString = MessageFormat.format(errorString, m_TwoArguments);
        }
        else
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(errorString, m_OneArgument);
        }

        // Empty results are not stored, so a blank pattern leaves the vector unchanged.
        if(m_ErrorString != null && !m_ErrorString.equals(""))
            m_ConditionsCheckErrorMessageVector.add(m_ErrorString);
    }

    private void outputValidationErrorVector() throws ScriptException
    {
        // Each stored message goes to handleError in the order collected; the vector itself is
        // left as it is.
        Iterator walker = m_ConditionsCheckErrorMessageVector.iterator();
        while(walker.hasNext())
        {
            m_ExecutorUtils.handleError(2, (String)walker.next(), null);
        }
    }

    private InterfaceSpeed[] getInterfaceSpeed(String speedString)
    {
        InterfaceSpeed[] interfaceSpeedArray = new InterfaceSpeed[1];
        InterfaceSpeed interfaceSpeed = new InterfaceSpeed();
        
        // parseInt accepts only decimal text: "1" maps to the 1 Gbps value, "10" to the 10 Gbps
        // value, and any other number, such as "25", to SPEED_UNKNOWN.
        int speed = Integer.parseInt(speedString);

        if (speed == 1)
            interfaceSpeed.setValue(InterfaceSpeed.SPEED_1GIG);
        else if (speed == 10) 
            interfaceSpeed.setValue(InterfaceSpeed.SPEED_10GIG);
        else 
            interfaceSpeed.setValue(InterfaceSpeed.SPEED_UNKNOWN);

        interfaceSpeedArray[0] = interfaceSpeed;

        return interfaceSpeedArray;
    }
    /**
     * Start host diagnostics
     */
    void startHostCardDiagnostic(String controllerToDiagnose, int hostPort, int testtoRun, int iFace) throws ScriptException
    {
        // Runs host card diagnostics: refresh, feature gate, controller lookup, service-mode
        // check, then finds the card type for the requested slot and runs either the basic
        // sequence or one named test.
        FruDiagTestType fruDiagTestType = new FruDiagTestType();
        FruDiagTestIdentifier fruDiagTestIdentifier = new FruDiagTestIdentifier();
        Object fruDiag = null;

        ControllerInfo controllerInfo = null;
        Object error = null;
        int state = 0;
        int hostCardType = 0;
        ArrayList hostPorts = new ArrayList();

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // The host board list is read before the feature check, from the freshly refreshed array
        // data.
        HostBoard[] hostBoards = m_Facade.getStorageArrayInfo().getHostBoards();

        if(!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.HOST_CARD_DIAGNOSTICS))
      {
        m_ErrorString  = Resource.getString("HOST_CARD_DIAGNOSTICS_CMD_NOT_SUPPORTED");
        m_ExecutorUtils.handleError(4,m_ErrorString,null);
        return;
        }

        Trace.println(15, Level.INFO, "startHostCardDiagnostic command called for controller %s.", new Object[] {controllerToDiagnose});
        
        controllerInfo = m_ExecutorUtils.getControllerInfo(controllerToDiagnose);
        if(controllerInfo == null)
        {
            m_FourArguments[0] = controllerToDiagnose;
            m_FourArguments[1] = new Integer(m_Parser.getLine());
            m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
            m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_HOST_CARD_DIAGNOSE"), m_FourArguments);
            
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            
            return;
        }
        
        //Check the state of the controller
        state = controllerInfo.getStatus().getValue();
        // Status 5 is required; otherwise the not-in-service-mode message used by the other
        // diagnostics is reported.
        if (state != 5) {
            m_OneArgument[0] = controllerToDiagnose;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_CONTROLLER_IS_NOT_IN_SERVICE_MODE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        // A board belongs to this controller when its parent reference token bytes equal the
        // controller's, compared with Arrays.equals because arrays have no content equality of
        // their own.
        for(int i=0; i<hostBoards.length;i++)
        {
            if((null != hostBoards[i]) && 
                        (Arrays.equals(hostBoards[i].getParentController().getRefToken(), controllerInfo.getControllerRef().getRefToken())))
                hostPorts.add(hostBoards[i]);
        }
        // The first board of this controller in physical slot hostPort supplies the card type; if
        // none matches, hostCardType stays 0 and matches none of the Fibre Channel or iSCSI cases
        // below.
        for (int i=0; i<hostPorts.size();i++)
        {
             if (((HostBoard)hostPorts.get(i)).getPhysicalLocation().getSlot() == hostPort)
             {
                 hostCardType = (((HostBoard)hostPorts.get(i)).getType()).getValue();
                 break;
             }
        }
        
        try 
        {
                  // Basic type 1 starts with the read/write test and chains further tests by card
                  // type: Fibre Channel runs read/write, interrupt, then loopback, and iSCSI runs
                  // read/write, then data lines.
                  if(testtoRun ==1)
                  {
                      // Run the host card subtests one after another
                      fruDiagTestType.setValue(testtoRun);
                      int nNextTestId = FruDiagTestIdentifier.FRU_DIAG_ID_HIC_READ_WRITE;
                      fruDiagTestIdentifier.setValue(nNextTestId);
                      m_Facade.startHostCardDiagnostic(controllerInfo, fruDiagTestType, fruDiagTestIdentifier, hostPort);
                      
                      while (true)
                      {
                          FruDiagReturn currentFruDiagReturn1 = m_Facade.getHostCardDiagnosticStatus(controllerInfo);
                          FruDiagReturnData currentFruDiagReturnData1 = null;

                          // A bad return code ends the run: during the first test the messages
                          // depend on the card type, and during loopback the Fibre Channel
                          // second-failed and third-skipped texts are printed.
                          if(currentFruDiagReturn1.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
                          {
                              Trace.println(15, Level.WARNING, "Error occured while getting the Status of Host Card Diagnostics with testID="+nNextTestId);
                              if (nNextTestId == FruDiagTestIdentifier.FRU_DIAG_ID_HIC_READ_WRITE)
                              {
                                  // First test was not okay, check host card type
                                  if (hostCardType == HostBoardType.HB_TYPE_2PORT_FC || hostCardType == HostBoardType.HB_TYPE_4PORT_FC || hostCardType == HostBoardType.HB_TYPE_8PORT_FC || hostCardType == HostBoardType.HB_TYPE_20PORT_SWITCHED_FC) // Fibre Channel host card
                                  {
                                      m_Out.println(Resource.getString("HIC_FC_FIRST_TEST_FAILED"));
                                      m_Out.println(Resource.getString("HIC_FC_SECOND_TEST_SKIPPED"));    
                                      m_Out.println(Resource.getString("HIC_FC_THIRD_TEST_SKIPPED"));
                                  }
                                  else if (hostCardType == HostBoardType.HB_TYPE_2PORT_ISCSI || hostCardType == HostBoardType.HB_TYPE_4PORT_ISCSI) // iSCSI host card
                                  {
                                      m_Out.println(Resource.getString("HIC_ISCSI_FIRST_TEST_FAILED"));
                                      m_Out.println(Resource.getString("HIC_ISCSI_SECOND_TEST_SKIPPED"));
                                  }
                                  return;
                              }
                              if(nNextTestId == FruDiagTestIdentifier.FRU_DIAG_ID_HIC_LOOPBACK)
                              {
                                  m_Out.println(Resource.getString("HIC_FC_SECOND_TEST_FAILED"));    
                                  m_Out.println(Resource.getString("HIC_FC_THIRD_TEST_SKIPPED"));
                                  
                              }
                              return;
                          }
                          currentFruDiagReturnData1= (currentFruDiagReturn1.getFruDiagReturnData()) ;
                          // In progress waits 3 seconds before polling again.
                          if (currentFruDiagReturn1.getFruDiagReturnData().getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_IN_PROGRESS)
                          {
                            try
                            {
                                Thread.sleep(3*1000);
                            }
                            catch(Exception e)
                            {
                                Trace.println(15, Level.INFO,"Exception occurred while waiting"+e);
                            }
                            continue;
                          }
                          if (currentFruDiagReturnData1.getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_SUCCESSFUL)
                          {
                              if (hostCardType == HostBoardType.HB_TYPE_2PORT_FC || hostCardType == HostBoardType.HB_TYPE_4PORT_FC || hostCardType == HostBoardType.HB_TYPE_8PORT_FC || hostCardType == HostBoardType.HB_TYPE_20PORT_SWITCHED_FC)// Fibre Channel host card
                              {
                                  // Fibre Channel chaining: a finished interrupt test starts
                                  // loopback, a finished loopback ends the run, and any other
                                  // finished test starts the interrupt test; break leaves only the
                                  // switch, so polling continues.
                                  switch(currentFruDiagReturnData1.getTestIdentifier().getValue())
                                  {
                                      case FruDiagTestIdentifier.FRU_DIAG_ID_HIC_INTERRUPT:
                                          nNextTestId=FruDiagTestIdentifier.FRU_DIAG_ID_HIC_LOOPBACK;
                                          m_Out.println(Resource.getString("HIC_FC_SECOND_TEST_COMPLETE"));
                                          fruDiagTestIdentifier.setValue(nNextTestId);
                                          m_Facade.startHostCardDiagnostic(controllerInfo, fruDiagTestType, fruDiagTestIdentifier, hostPort);
                                          break;
                                      case FruDiagTestIdentifier.FRU_DIAG_ID_HIC_LOOPBACK:
                                          m_Out.println(Resource.getString("HIC_FC_THIRD_TEST_COMPLETE"));
                                          return;
                                      default:
                                          nNextTestId=FruDiagTestIdentifier.FRU_DIAG_ID_HIC_INTERRUPT;
                                          m_Out.println(Resource.getString("HIC_FC_FIRST_TEST_COMPLETE"));
                                          fruDiagTestIdentifier.setValue(nNextTestId);
                                          m_Facade.startHostCardDiagnostic(controllerInfo, fruDiagTestType, fruDiagTestIdentifier, hostPort);
                                          break;
                                  }
                              }
                              else if (hostCardType == HostBoardType.HB_TYPE_2PORT_ISCSI || hostCardType == HostBoardType.HB_TYPE_4PORT_ISCSI)// iSCSI host card
                              {
                                  // iSCSI chaining: read/write success starts data lines,
                                  // data-lines success ends the run, and any other identifier ends
                                  // it without output.
                                  switch(currentFruDiagReturnData1.getTestIdentifier().getValue())
                                  {
                                      case FruDiagTestIdentifier.FRU_DIAG_ID_HIC_READ_WRITE:
                                          nNextTestId=FruDiagTestIdentifier.FRU_DIAG_ID_HIC_DATA_LINES;
                                          m_Out.println(Resource.getString("HIC_ISCSI_FIRST_TEST_COMPLETE"));
                                          fruDiagTestIdentifier.setValue(nNextTestId);
                                          m_Facade.startHostCardDiagnostic(controllerInfo, fruDiagTestType, fruDiagTestIdentifier, hostPort);
                                          break;
                                      case FruDiagTestIdentifier.FRU_DIAG_ID_HIC_DATA_LINES:
                                          m_Out.println(Resource.getString("HIC_ISCSI_SECOND_TEST_COMPLETE"));
                                          return;
                                      default:
                                          return;
                                  }
                              }

                          }
                          else if (currentFruDiagReturnData1.getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_FAILED)
                          {
                              // A failed status is reported by the identifier in the returned
                              // data, and the run ends.
                              if(currentFruDiagReturnData1.getTestIdentifier().getValue() == FruDiagTestIdentifier.FRU_DIAG_ID_HIC_READ_WRITE)
                               {   // First test was not okay
                                   if (hostCardType == HostBoardType.HB_TYPE_2PORT_FC || hostCardType == HostBoardType.HB_TYPE_4PORT_FC || hostCardType == HostBoardType.HB_TYPE_8PORT_FC || hostCardType == HostBoardType.HB_TYPE_20PORT_SWITCHED_FC) // Fibre Channel host card
                                   {
                                       m_Out.println(Resource.getString("HIC_FC_FIRST_TEST_FAILED"));
                                       m_Out.println(Resource.getString("HIC_FC_SECOND_TEST_SKIPPED"));    
                                       m_Out.println(Resource.getString("HIC_FC_THIRD_TEST_SKIPPED"));
                                   }
                                   else if (hostCardType == HostBoardType.HB_TYPE_2PORT_ISCSI || hostCardType == HostBoardType.HB_TYPE_4PORT_ISCSI) // iSCSI host card
                                   {
                                       m_Out.println(Resource.getString("HIC_ISCSI_FIRST_TEST_FAILED"));
                                       m_Out.println(Resource.getString("HIC_ISCSI_SECOND_TEST_SKIPPED"));
                                   }
                                   return;
                               }
                              else if(currentFruDiagReturnData1.getTestIdentifier().getValue() == FruDiagTestIdentifier.FRU_DIAG_ID_HIC_INTERRUPT)
                              {
                                  m_Out.println(Resource.getString("HIC_FC_SECOND_TEST_FAILED"));    
                                  m_Out.println(Resource.getString("HIC_FC_THIRD_TEST_SKIPPED"));
                                  return;
                              }
                              else if(currentFruDiagReturn1.getFruDiagReturnData().getTestIdentifier().getValue() == FruDiagTestIdentifier.FRU_DIAG_ID_HIC_LOOPBACK)
                              {
                                  m_Out.println(Resource.getString("HIC_FC_THIRD_TEST_FAILED"));
                                  return;
                              }
                              else if(currentFruDiagReturn1.getFruDiagReturnData().getTestIdentifier().getValue() == FruDiagTestIdentifier.FRU_DIAG_ID_HIC_DATA_LINES)
                              {
                                  m_Out.println(Resource.getString("HIC_ISCSI_SECOND_TEST_FAILED"));
                                  return;
                              }
                              return;
                          }
                          else
                          {
                              // Any other status: on Fibre Channel an interrupt result prints
                              // second-failed and starts loopback before returning, otherwise
                              // first-failed is printed and the interrupt test started with
                              // polling continuing; on iSCSI first-failed is printed and data
                              // lines started before returning.
                              if (hostCardType == HostBoardType.HB_TYPE_2PORT_FC || hostCardType == HostBoardType.HB_TYPE_4PORT_FC || hostCardType == HostBoardType.HB_TYPE_8PORT_FC || hostCardType == HostBoardType.HB_TYPE_20PORT_SWITCHED_FC) // Fibre Channel host card
                              {
                                  if(currentFruDiagReturnData1.getTestIdentifier().getValue() == FruDiagTestIdentifier.FRU_DIAG_ID_HIC_INTERRUPT)
                                  {
                                      m_Out.println(Resource.getString("HIC_FC_SECOND_TEST_FAILED"));
                                      fruDiagTestIdentifier.setValue(FruDiagTestIdentifier.FRU_DIAG_ID_HIC_LOOPBACK);
                                      m_Facade.startHostCardDiagnostic(controllerInfo, fruDiagTestType, fruDiagTestIdentifier, hostPort);
                                      return;
                                  }
                                  nNextTestId=FruDiagTestIdentifier.FRU_DIAG_ID_HIC_INTERRUPT;
                                  m_Out.println(Resource.getString("HIC_FC_FIRST_TEST_FAILED"));
                                  fruDiagTestIdentifier.setValue(nNextTestId);
                                  m_Facade.startHostCardDiagnostic(controllerInfo, fruDiagTestType, fruDiagTestIdentifier, hostPort);
                              }
                              else if (hostCardType == HostBoardType.HB_TYPE_2PORT_ISCSI || hostCardType == HostBoardType.HB_TYPE_4PORT_ISCSI) // iSCSI host card
                              {
                                  m_Out.println(Resource.getString("HIC_ISCSI_FIRST_TEST_FAILED"));
                                  fruDiagTestIdentifier.setValue(FruDiagTestIdentifier.FRU_DIAG_ID_HIC_DATA_LINES);
                                  m_Facade.startHostCardDiagnostic(controllerInfo, fruDiagTestType, fruDiagTestIdentifier, hostPort);
                                  return;
                              }
                          }
                       }
                      
                    }

                  // Reached only when testtoRun is not 1, because the basic loop above exits only
                  // through return; iFace names the single test to run.
                  fruDiagTestType.setValue(testtoRun);
                  fruDiagTestIdentifier.setValue(iFace);
                  m_Facade.startHostCardDiagnostic(controllerInfo, fruDiagTestType, fruDiagTestIdentifier, hostPort);
                  m_Out.println(MessageFormat.format(Resource.getString("DIAGNOSTIC_STATUS_IN_EXECUTION"), getDiagnosticTestIdentifierInString(fruDiagTestIdentifier.getValue())));
        
                  FruDiagReturn currentFruDiagReturn = null;
                  while (true)
                  {
                      currentFruDiagReturn = m_Facade.getHostCardDiagnosticStatus(controllerInfo);
                     
                      if(currentFruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
                      {
                          Trace.println(15, Level.WARNING, "Error occured while getting the Status of Host Card Diagnostics");
                          m_OneArgument[0] = new Integer(m_Parser.getLine());
                          m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_STATUS_HOST_CARD_DIAGNOSE"), m_OneArgument);
                          m_ExecutorUtils.handleError(2, m_ErrorString, null);
                          return;
                      }

                      // Polling through isExtendedDiagnosticComplete waits 4 seconds per
                      // in-progress reading.
                      if(isExtendedDiagnosticComplete(currentFruDiagReturn, fruDiagTestIdentifier))
                         break;
                  }

        }
        catch (ManagementOperationFailedException mofe) 
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DIAGNOSE_HOST_CARD"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
            return;
        }

    }


    void showHostCardDiagnosticStatus(String controllerName, String fileName) throws ScriptException
    {
        ControllerInfo ctrl = null;

        // Re initialize the facade.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // check if the command is supported.   
        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.HOST_CARD_DIAGNOSTICS))
        {
            m_ErrorString = Resource.getString("HOST_CARD_DIAGNOSTICS_CMD_NOT_SUPPORTED");
            m_ExecutorUtils.handleError(4, m_ErrorString , null);
            return;
        }
        
        // Find the controller with the given index
        ctrl = m_ExecutorUtils.getControllerInfo(controllerName);
        if (ctrl == null)
        {
            // Something is wrong with the controller index. Report it with the
            // corresponding error message.
            m_FourArguments[0] = controllerName;
            m_FourArguments[1] = new Integer(m_Parser.getLine());
            m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
            m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
            
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_HOST_CARD_DIAGNOSE"), m_FourArguments );
            m_ExecutorUtils.handleError(4, m_ErrorString , null);
            return;
        }
        
        Trace.println(15, Level.INFO, "getHostCardDiagnosticStatus command called.");
        try
        {
            // One status read: RETCODE_OK prints the test, status and capped percentage, and any
            // other code reports an error.
            FruDiagReturn fruDiagReturn = m_Facade.getHostCardDiagnosticStatus(ctrl);

            // Diagnostic status is returned
            if (fruDiagReturn.getReturnCode().getValue() == ReturnCode.RETCODE_OK)
			{
                FruDiagReturnData diagReturnData = fruDiagReturn.getFruDiagReturnData();
                
                int percentage = diagReturnData.getPercentComplete();
                
                // Capped at 100 percent.
                if (percentage > 100)
                    percentage = 100;
                
                m_ThreeArguments[0] = getDiagnosticTestIdentifierInString(diagReturnData.getTestIdentifier().getValue());
                m_ThreeArguments[1] = getDiagnosticStatusInString(diagReturnData.getStatus().getValue());
                m_ThreeArguments[2] = new Integer(percentage);

                // If we have an output file, then create the file and write the data and exit.
                if (fileName == null)
                {
                    m_Out.println(MessageFormat.format(Resource.getString("DIAGNOSTIC_STATUS_MESSAGE"), m_ThreeArguments));
                }
                else
                {
                    try
                    {
                        File out = new File(fileName);
                        OutputStream os = new FileOutputStream(out); 
                        PrintStream outToFile = new PrintStream(os);
                        outToFile.println(MessageFormat.format(Resource.getString("DIAGNOSTIC_STATUS_MESSAGE"), m_ThreeArguments));
                        outToFile.close();
                    }
                    catch (FileNotFoundException fnfe)
                    {
                        Trace.println(15, "FileNotFoundException - " + fnfe);
                    }
                    catch (Exception e)
                    {
                        Trace.println(15, "An Exception Occurred - " + e);
                    }
                    // Only the file branch returns here; the screen branch reaches the end of the
                    // method.
                    return;
                }
			}
            else
			{
                Trace.println(15, Level.WARNING, "Error occured while getting the Status of Host Card Diagnostics");
                m_OneArgument[0] = new Integer( m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_STATUS_HOST_CARD_DIAGNOSE"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString , null);
			}
		}
        catch (ManagementOperationFailedException exception) 
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_STATUS_HOST_CARD_DIAGNOSE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString , exception);
        }
        
    }
    
	void stopHostCardDiagnostic(String controllerName) throws ScriptException
    {
        ControllerInfo ctrl = null;

        // Re initialize the facade.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // check if the command is supported.   
        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.HOST_CARD_DIAGNOSTICS))
        {
            m_ErrorString = Resource.getString("HOST_CARD_DIAGNOSTICS_CMD_NOT_SUPPORTED");
            m_ExecutorUtils.handleError(4, m_ErrorString , null);
            return;
        }
        
        Trace.println(15, Level.INFO, "stopHostCardDiagnostic command called for controller %s.", new Object[] { controllerName});

        // Find the controller with the given index
        ctrl = m_ExecutorUtils.getControllerInfo(controllerName);
        if (ctrl == null)
        {
            // Something is wrong with the controller index. Report it with the
            // corresponding error message.
            m_FourArguments[0] = controllerName;
            m_FourArguments[1] = new Integer(m_Parser.getLine());
            m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
            m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
            
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_HOST_CARD_DIAGNOSE"), m_FourArguments );
            m_ExecutorUtils.handleError(4, m_ErrorString , null);
            return;
        }
        
        Trace.println(15, Level.INFO, "cancelHostCardDiagnostic command called.");
        try
        {
            // The cancel is sent without a service-mode check.
            m_Facade.cancelHostCardDiagnostic(ctrl);
        }
        catch (ManagementOperationFailedException exception) 
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STOP_DIAGNOSE_HOST_CARD"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString , exception);
        }
	}
    
    void startCacheBackupDeviceDiagnostic(String controllerName, int diagnosticTimeout, int testType, int testId) throws ScriptException
	{
		// Runs cache backup device diagnostics without a refresh: feature gate, lookup, service
		// mode, then a start with the caller's timeout.
		ControllerInfo ctrlInfo = null;
        FruDiagTestType type = new FruDiagTestType();
        FruDiagTestIdentifier testIdentifier = new FruDiagTestIdentifier();

        // Check if the command is supported.   
        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.CACHE_BACKUP_DIAGNOSTICS))
        {
            m_ErrorString = Resource.getString("CACHE_BACKUP_DEVICE_DIAGNOSTICS_CMD_NOT_SUPPORTED");
            m_ExecutorUtils.handleError(4, m_ErrorString , null);
            return;
        }
        
        Trace.println(15, Level.INFO, "StartCacheBackupDeviceDiagnostic command called for controller %s.", new Object[] { controllerName});
        
        // Find the controller with given controllerIndex
		ctrlInfo = m_ExecutorUtils.getControllerInfo(controllerName);
        if (ctrlInfo == null)
		{
			// Something is wrong with the controller index. Report it with the
            // corresponding error message.
		    m_FourArguments[0] = controllerName;
            m_FourArguments[1] = new Integer(m_Parser.getLine());
            m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
            m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);

            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CONT_DIAGNOSE_CACHE_BACKUP_DEVICE"), m_FourArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString , null);
            return;
		}
        
		// Controller has to be in service mode to start diagnostic
		if(ctrlInfo.getStatus().getValue() != ControllerStatus.CONT_STAT_SERVICE_MODE)
		{
            m_OneArgument[0] = controllerName;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_CONTROLLER_IS_NOT_IN_SERVICE_MODE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
		}
        
         try
         {
            // Test type 1 starts test 7 and returns without polling the status
            if (testType == FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC)
            {
                type.setValue(testType);
                testIdentifier.setValue(FruDiagTestIdentifier.FRU_DIAG_ID_USBFLASH_WRITE_PROTECT);
                m_Facade.startCacheBackupDeviceDiagnostic(ctrlInfo, type, testIdentifier, diagnosticTimeout);
            }
            else
            {
                type.setValue(testType);
                testIdentifier.setValue(testId);
                // Named tests are announced and then polled until isExtendedDiagnosticComplete
                // reports a final status.
                m_Facade.startCacheBackupDeviceDiagnostic(ctrlInfo, type, testIdentifier, diagnosticTimeout);

                m_Out.println(MessageFormat.format(Resource.getString("DIAGNOSTIC_STATUS_IN_EXECUTION"), getDiagnosticTestIdentifierInString(testIdentifier.getValue())));

                while(true)
                {
                    FruDiagReturn fruDiagReturn = m_Facade.getCacheBackupDeviceDiagnosticStatus(ctrlInfo);
                    if (fruDiagReturn.getReturnCode().getValue() == ReturnCode.RETCODE_OK)
                    {
                      if (isExtendedDiagnosticComplete(fruDiagReturn, testIdentifier))
                        break;
                    }
                    else
                    {
                        Trace.println(15, Level.WARNING, "Error occured while getting the Status of Cache Backup Device");
                        m_OneArgument[0] = new Integer( m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_STATUS_CACHE_BACKUP_DEVICE_DIAGNOSE"), m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString , null);
                        return;
                    }
                }
            }
        }
        catch (ManagementOperationFailedException exception) 
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DIAGNOSE_CACHE_BACKUP_DEVICE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString , exception);
        }
	}

    void showCacheBackupDeviceDiagnosticStatus(String controllerName, String fileName) throws ScriptException
    {
        ControllerInfo ctrl = null;

        // check if the command is supported.   
        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.CACHE_BACKUP_DIAGNOSTICS))
        {
            m_ErrorString = Resource.getString("CACHE_BACKUP_DEVICE_DIAGNOSTICS_CMD_NOT_SUPPORTED");
            m_ExecutorUtils.handleError(4, m_ErrorString , null);
            return;
        }
        
        // Find the controller with the given index
        ctrl = m_ExecutorUtils.getControllerInfo(controllerName);
        if (ctrl == null)
        {
            // Something is wrong with the controller index. Report it with the
            // corresponding error message.
            m_FourArguments[0] = controllerName;
            m_FourArguments[1] = new Integer(m_Parser.getLine());
            m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
            m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
            
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CONT_DIAGNOSE_CACHE_BACKUP_DEVICE"), m_FourArguments );
            m_ExecutorUtils.handleError(4, m_ErrorString , null);
            return;
        }
        
        Trace.println(15, Level.INFO, "getCacheBackupDeviceDiagnosticStatus command called.");
        try
        {
            // One status read with the same formatting as the other show-status commands.
            FruDiagReturn fruDiagReturn = m_Facade.getCacheBackupDeviceDiagnosticStatus(ctrl);

            // Diagnostic status is returned
            if (fruDiagReturn.getReturnCode().getValue() == ReturnCode.RETCODE_OK)
			{
                FruDiagReturnData diagReturnData = fruDiagReturn.getFruDiagReturnData();
                
				int percentage = diagReturnData.getPercentComplete();

				// Capped at 100 percent.
				if (percentage > 100)
				percentage = 100;
				
				m_ThreeArguments[0] = getDiagnosticTestIdentifierInString(diagReturnData.getTestIdentifier().getValue());
				m_ThreeArguments[1] = getDiagnosticStatusInString(diagReturnData.getStatus().getValue());
				m_ThreeArguments[2] = new Integer(percentage);

				// If we have an output file, then create the file and write the data and exit.
				if (fileName == null)
				{
					m_Out.println(MessageFormat.format(Resource.getString("DIAGNOSTIC_STATUS_MESSAGE"), m_ThreeArguments));
				}
				else
				{
					try
					{
						File out = new File(fileName);
						OutputStream os = new FileOutputStream(out); 
						PrintStream outToFile = new PrintStream(os);
						outToFile.println(MessageFormat.format(Resource.getString("DIAGNOSTIC_STATUS_MESSAGE"), m_ThreeArguments));
						outToFile.close();
					}
					catch (FileNotFoundException fnfe)
					{
						Trace.println(15, "FileNotFoundException - " + fnfe);
					}
				}
            }     
			else // Error condition
			{
			
                Trace.println(15, Level.WARNING, "Error occured while getting the Status of Cache Backup Device");
                m_OneArgument[0] = new Integer( m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_STATUS_CACHE_BACKUP_DEVICE_DIAGNOSE"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString , null);
			}
        }
        catch (ManagementOperationFailedException exception) 
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_STATUS_CACHE_BACKUP_DEVICE_DIAGNOSE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString , exception);
        }
    }

	void stopCacheBackupDeviceDiagnostic( String controllerName) throws ScriptException
    {
        ControllerInfo ctrl = null;

        // check if the command is supported.   
        if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.CACHE_BACKUP_DIAGNOSTICS))
        {
            m_ErrorString = Resource.getString("CACHE_BACKUP_DEVICE_DIAGNOSTICS_CMD_NOT_SUPPORTED");
            m_ExecutorUtils.handleError(4, m_ErrorString , null);
            return;
        }
        
        // Find the controller with the given index
        ctrl = m_ExecutorUtils.getControllerInfo(controllerName);
        if (ctrl == null)
        {
            // Something is wrong with the controller index. Report it with the
            // corresponding error message.
            m_FourArguments[0] = controllerName;
            m_FourArguments[1] = new Integer(m_Parser.getLine());
            m_FourArguments[2] = ControllerInfo.getControllerSlotName(1);
            m_FourArguments[3] = ControllerInfo.getControllerSlotName(2);
            
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CONT_DIAGNOSE_CACHE_BACKUP_DEVICE"), m_FourArguments );
            m_ExecutorUtils.handleError(4, m_ErrorString , null);
            return;
        }
        
        Trace.println(15, Level.INFO, "cancelCacheBackupDeviceDiagnostic command called.");
        try
        {
            // The cancel is sent without a service-mode check.
            m_Facade.cancelCacheBackupDeviceDiagnostic(ctrl);
        }
        catch (ManagementOperationFailedException exception) 
        {
            m_OneArgument[0] = new Integer( m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STOP_CACHE_BACKUP_DEVICE_DIAGNOSE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString , exception);
        }
    }
    
    boolean isExtendedDiagnosticComplete(FruDiagReturn fruDiagReturn, FruDiagTestIdentifier testIdentifier)
	{
		boolean isComplete = false;
        // Reads the status from the return data, so callers check the return code first.
        int statusCode = fruDiagReturn.getFruDiagReturnData().getStatus().getValue();
		// Status 1 means the test is still running: wait before the next poll
		if (statusCode == 1)
		{
			try 
			{
				Thread.sleep(4000L);
			}
			catch (Exception exc)
			{
				Trace.println(15, Level.INFO, "Exception occurred while waiting" + exc);
			}
		}
		else
		{
			// Any other status is final; the test name comes from the identifier that was started,
			// not from the returned data.
			m_Out.println(MessageFormat.format(Resource.getString("DIAGNOSTIC_TEST_STATUS"), getDiagnosticTestIdentifierInString(testIdentifier.getValue()), getDiagnosticStatusInString(statusCode)));
			isComplete = true;
		}		
		return isComplete;
	}

	/**
	* Helper method to convert the fru diagnostics run status into its equivalent 
	* string in resource bundle 
	* 
	* @param curStatus : fru diag test type status read from the API
	* @return String : the localized status string
	*/
	String getDiagnosticStatusInString(int curStatus)
	{
		String strDiagnosticStatus = null;
		
        // Values outside 0 to 5 map to the generic unknown text.
        switch (curStatus)
        {
			case 0:
			                strDiagnosticStatus = Resource.getString("DIAGNOSTIC_STATUS_NONE");
						    break;
			case 1:
			                strDiagnosticStatus = Resource.getString("DIAGNOSTIC_STATUS_IN_PROGRESS");
						    break;
			case 2:
			                strDiagnosticStatus = Resource.getString("DIAGNOSTIC_STATUS_SUCCESSFUL");
						    break;
			case 3:
			                strDiagnosticStatus = Resource.getString("DIAGNOSTIC_STATUS_FAILED");
						    break;
			case 4:
			                strDiagnosticStatus = Resource.getString("DIAGNOSTIC_STATUS_STOP_BY_INITIATOR");
						    break;
			case 5:
			                strDiagnosticStatus = Resource.getString("DIAGNOSTIC_STATUS_STOP_BY_RESET");
						    break;
			default       :
			                strDiagnosticStatus = Resource.getString("SE_UNKNOWN");
						    break;
		}
		
        return strDiagnosticStatus;
	}

	/**
	* Helper method to convert the fru diagnostics test enum into its equivalent 
	* string in resource bundle 
	* 
	* @param curTestId : fru diag test identifier read from the API
	* @return String : the localized test name
	*/
	String getDiagnosticTestIdentifierInString(int curTestId)
	{
		String strTestIdentifier = null;
		
        // Each known identifier maps to its own resource key, except that the host card and
        // controller data-lines tests share FRU_DIAG_TEST_ID_DATA_LINES_TEST; unknown values give
        // the unknown text.
        switch (curTestId)
        {
			case FruDiagTestIdentifier.FRU_DIAG_ID_NONE:
			               strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_NONE");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_DIMM_BYTE_ENABLE:
			               strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DIMM_BYTE_ENABLE");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_DIMM_ECC:
			               strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DIMM_ECC");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_DIMM_MARCH_C:
			               strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DIMM_MARCH_C");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_DIMM_PATTERNS:
			               strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DIMM_PATTERNS");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_DIMM_PSEUDORANDOM:
			               strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DIMM_PSEUDORANDOM");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_DIMM_DMA_COPY:
			               strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DIMM_DMA_COPY");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_USBFLASH_WRITE_PROTECT:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_USBFLASH_WRITE_PROTECT");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_USBFLASH_WRITE_CYCLE:
			               strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_USBFLASH_WRITE_CYCLE");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_USBFLASH_WRITE_PATTERNS:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_USBFLASH_WRITE_PATTERNS");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_USBFLASH_RANDOM:
			               strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_USBFLASH_RANDOM");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_HIC_READ_WRITE:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DATA_READ_WRITE_TEST");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_HIC_DATA_LINES:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DATA_LINES_TEST");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_HIC_INTERRUPT:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DATA_INTERRUPT_TEST");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_HIC_LOOPBACK:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DATA_INTERNAL_LOOPBACK_TEST");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_HIC_T10PI:
			               strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_EDC_FUNCTIONALITY_TEST");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_HIC_DMA:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DMA_COPY_SERVICE_TEST");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_CTLR_REGISTER_ADDRESS:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_REGISTER_ADDRESS_LINES_TEST");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_CTLR_DATA_LINES:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DATA_LINES_TEST");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_CTLR_APC_SRAM:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_SRAM_TEST");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_CTLR_APC_FIFO:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_FIFO_CHANNEL_TEST");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_CTLR_DATA_COPY:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_DATA_COPY_TEST");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_CTLR_RAID_5:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_RAID_5_PARITY_TEST");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_CTLR_RAID_6:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_RAID_6_PARITY_TEST");
						   break;
			case FruDiagTestIdentifier.FRU_DIAG_ID_HIC_RAM_READ_WRITE:
						   strTestIdentifier = Resource.getString("FRU_DIAG_TEST_ID_RAM_READ_WRITE_TEST");
                           break;
            default:
                          strTestIdentifier = Resource.getString("SE_UNKNOWN");
        }
        return strTestIdentifier;
    }
}
