package zaltevo.v1070api16.sam.scriptengine;
import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.ControllerInfo;
import zaltevo.v1070api16.sam.jal.JALUtil;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.symbol.NVSRAMRegion;
import zaltevo.v1070api16.symbol.RTRObject;
import zaltevo.v1070api16.symbol.RTRType;
import java.beans.PropertyChangeListener;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

public class ControllerExecutor implements PropertyChangeListener
{
    public static final String    IPV4_SPLIT_REGEX            = "\\.";
    public static final String    IPV6_SPLIT_REGEX            = "\\:";

    public static final String    CONFIGMETHOD_STATIC         = "static";
    public static final String    CONFIGMETHOD_DHCP           = "dhcp";
    public static final String    CONFIGMETHOD_AUTO           = "auto";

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

    private static final int      BASIC_TESTS_MAX_DELAY       = 60000;
    private static final int      BASIC_TESTS_DELAY_INTERVAL  = 3000;
    private static final int      EXTENDED_TESTS_DELAY_INTERVAL = 4000;

    private static final int      ONE_GBPS                    = 1;
    private static final int      TEN_GBPS                    = 10;
    private static final String   SPEED_AUTO_NEGOTIATE        = "autoNegotiate";

    private StorageArrayFacade    m_Facade                    = null;
    private ExecutorUtils         m_ExecutorUtils             = null;

    private PrintWriter           m_Out                       = null;

    private String                m_ErrorString               = null;

    private ScriptParser          m_Parser                    = null;

    private Object[]              m_OneArgument               = new Object[1];
    private Object[]              m_TwoArguments              = new Object[2];
    private Object[]              m_ThreeArguments            = new Object[3];
    private Object[]              m_FourArguments             = new Object[4];

    private Vector<String>        m_ConditionsCheckErrorMessageVector;

    ControllerExecutor(StorageArrayFacade facade, ScriptParser parser, Writer writer, ExecutorUtils utils)
    {
        m_Facade = facade;

        m_Out = new PrintWriter(writer, true);

        m_Parser = parser;

        m_ExecutorUtils = utils;
    }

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
    void setController(String controllerSlot, Vector<zaltevo.versioned.sam.scriptengine.Attribute> attributes) throws ScriptException
    {
        String availabilityString = null;
        String serviceModeString = null;
        String indicatorString = null;

        byte[] buffer = new byte[1];
        NVSRAMAttribute nvsramAttribute = null;

        boolean setAvailability = false;
        boolean setNVSRAM = false;
        boolean setServiceMode = false;
        boolean setIndicator = false;

        boolean resetBatteryAgeCont = false;

        Trace.printf(15, "Set controller command called for controller %s.", controllerSlot);

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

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


        EthernetInterfaceProperties props = new EthernetInterfaceProperties(m_Facade, m_Parser, m_ExecutorUtils, cInfo);

        for (Enumeration setAttributes = attributes.elements(); setAttributes.hasMoreElements(); ) {
            Attribute setAttribute = (Attribute) setAttributes.nextElement();


            // loop through all of the attributes passed to the set command
            switch (setAttribute.getAttributeType())
            {
                default:
                    // Invalid parameter
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_CONTROLLER"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                case 6:
                case 33:
                case 34:
                    // Start saving this for later
                    setNVSRAM = true;
                    nvsramAttribute = (NVSRAMAttribute) setAttribute;
                    break;
                case 1:
                    resetBatteryAgeCont = ((BooleanAttributeValuePair) setAttribute).getValue();
                    break;

                case 0:
                    setAvailability = true;
                    StringAttributeValuePair avAttrValuePair = (StringAttributeValuePair) setAttribute;
                    availabilityString = avAttrValuePair.getValue();
                    break;

                case 112:
                    setServiceMode = true;
                    StringAttributeValuePair serviceModeAttrValuePair = (StringAttributeValuePair) setAttribute;
                    serviceModeString = serviceModeAttrValuePair.getValue();
                    break;

                case 125:
                    setIndicator = true;
                    StringAttributeValuePair indicatorAttrValuePair = (StringAttributeValuePair) setAttribute;
                    indicatorString = indicatorAttrValuePair.getValue();
                    break;
                    
                case 61:
                    props.setRemoteAccessEnabled(((BooleanAttributeValuePair) setAttribute).getValue());
                    break;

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
                case 147: {
                    NetInterfaceAttributeValuePair netifValuePair = (NetInterfaceAttributeValuePair)setAttribute;
                    props.setIpv4Enabled(netifValuePair.getPort(), netifValuePair.getData().equalsIgnoreCase("true"));
                    break;
                }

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
                case 154:{
                    NetInterfaceAttributeValuePair netifValuePair = (NetInterfaceAttributeValuePair)setAttribute;
                    props.setIpv6AddressConfigMethod(netifValuePair.getPort(), netifValuePair.getData());
                }
            }
        }

        if(setAvailability){
            if (availabilityString.equalsIgnoreCase(Resource.getString("SE_AVAILABILITY_OFFLINE"))){ 
                Trace.println(15, "Attempting to place controller offline.");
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
                    boolean mayRedistributeVolumes = false;
                    Trace.println(15, "Attempting to place controller online.");
                    // status 5: controller is currently in service mode
                    if(cInfo.getStatus().getValue() == 5){
                        mayRedistributeVolumes = true;
                    }

                    // Attempt to unfail the controller 
                    if (mayRedistributeVolumes) {
                        try{
                            boolean suppressFailover = false;
                            m_Facade.setControllerToOptimal(cInfo, true);
                            Trace.println(15, "Attempting to redistribute volume when placing controller online from service mode.");
                            volumeDistribution();
                        }
                        catch (ManagementOperationFailedException ex) {
                            // Return code 1009 is reported as a warning instead of an error
                            if (ex.getJALReturnCode().getValue() == 1009) {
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

        if (setNVSRAM) {
            byte value;

            int offset = nvsramAttribute.getOffset();

            buffer[0] = nvsramAttribute.getValue();
            value = nvsramAttribute.getMask();

            try {
                // Do we need to apply the mask?
                if (value != (byte) 0xFF) {
                    // Apply the mask
                    Trace.printf(15, "Applying mask of %x.", new Integer(value));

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
                    byte[] regionData = region[0].getRegionData();

                    // Take only those bits to be updated from the buffer
                    buffer[0] &= value;
                    
                    // Clear the relevant bits in the original value read from NVSRAM
                    // and then, "or" with the new buffer to have a merged value.
                    buffer[0] = (byte) ((regionData[offset] & (~value)) | buffer[0]);
                }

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
                m_OneArgument[0] = new Integer(m_Parser.getLine());

                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_NVSRAM"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, ex);
                return;
            }
        }


        // Now apply the battery age reset if that was the option specified
        if (resetBatteryAgeCont) {
            resetBatteryAgeCont(cInfo);
        }
        
        if(!props.update(controllerSlot)){
            return;
        }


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
                if(serviceModeString.equalsIgnoreCase(Resource.getString("SE_SERVICE_MODE_FALSE")))
                {    
                    Trace.println(15, "volumeDistribution() for the StorageArray called for controller serviceMode=false");
                    try{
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

            RTRObject rtrObject = new RTRObject();
            rtrObject.setRtrType(new RTRType(3));
            rtrObject.setControllerRef(cInfo.getControllerRef());

            if (!JALUtil.hasRtrLED(cInfo.getRtrAttributes()))
            {
                m_ExecutorUtils.handleError(4, Resource.getString("SE_NO_COMPONENT_SAA_LED"), null);
                return;
            }

            if (indicatorString.equalsIgnoreCase(Resource.getString("SE_SERVICE_ALLOWED_INDICATOR_TURN_ON")))
            {
                Trace.println(15, "Attempting to set controller SAA indicator to ON.");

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
}
