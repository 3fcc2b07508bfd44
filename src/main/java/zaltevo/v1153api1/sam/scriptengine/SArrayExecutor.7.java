package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.symbol.Battery;
import zaltevo.v1153api1.symbol.Capability;
import zaltevo.v1153api1.symbol.Controller;
import zaltevo.v1153api1.symbol.DdcTag;
import zaltevo.v1153api1.symbol.FeatureState;
import zaltevo.v1153api1.symbol.FunctionAction;
import zaltevo.v1153api1.symbol.FunctionID;
import zaltevo.v1153api1.symbol.FunctionStateDescriptor;
import zaltevo.v1153api1.symbol.FunctionStateReturned;
import zaltevo.v1153api1.symbol.IpV4ConfigMethod;
import zaltevo.v1153api1.symbol.IscsiEntityData;
import zaltevo.v1153api1.symbol.ScsiToAtaTranslatorData;
import java.io.PrintWriter;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

public class SArrayExecutor
{
    /**
     * For tracing
     */
    private static final TraceComponent SCRIPT_TRACE = Trace.getComponent(15);

    /**
     * The bytes representing a BOOTP-enable address for IPv4
     */
    private static final byte[] BOOTP_ENABLE_BYTES = SamUtilities.ipAddressToBytes("0.0.0.0".split("\\."));
    
    /**
     * Executor utilities
     */
    private ExecutorUtils m_ExecutorUtils = null;

    /**
     * The output stream
     */
    private PrintWriter m_Out = null;

    /**
     * To commit facade changes
     */
    private StorageArrayFacade   m_Facade  = null;

    /**
     * The storage array information
     */
    private StorageArrayInfo m_StorageArrayInfo     = null;

    /**
     * Error string
     */
    private String m_ErrorString = null;

    /**
     * The parser for this context
     */
    private ScriptParser m_Parser = null;

    /**
     * To construct error strings
     */
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];

    /**
     * Whether model contains NSATA drive or not
     */
    private boolean isContainNSATADrive()
    {
                
        DriveInfo[] drives = m_Facade.getStorageArrayInfo().getDriveInfos();
        
        for (int x=0; x<drives.length; x++)
        {
            // Drive type 3 with translator type 0 is an NSATA drive
            if (drives[x].getPhyDriveTypeData().getPhyDriveType().getValue() == 3)
            {
                ScsiToAtaTranslatorData sataDrive = drives[x].getPhyDriveTypeData().getSataDriveAttributes().getTranslatorData();
                
                if (sataDrive.getSatType().getValue() == 0)
                {
                    return true;
                }
            }
        }

        return false;      
    }
    
    /**
     * Set ISNS server settings of the storage array to the given values based on the SAL
     * statement
     * @param attributeList the list of attributes defining the interface settings
     * @throws ScriptException if an error occurs while setting the ISNS settings
     */
    void setIsnsServerSettings(Vector attributeList) throws ScriptException
    {
        IntegerAttributeValuePair integerPair             = null;
        StringAttributeValuePair   stringPair             = null;
        BooleanAttributeValuePair  booleanPair            = null;
        Enumeration                attributes             = null;
        Attribute                  attribute              = null;

        String                     isnsIPv4Address        = null;
        String                     isnsIPv6Address        = null;
        Integer                    isnsTcpPort            = null;
        String                     isnsIPv4ConfigMethod   = null;
        Boolean                    unnamedDiscovery       = null;
        Boolean                    icmpPingResponse       = null;
        Boolean                    isnsRegistration        = null;
        IpV4ConfigMethod           ipv4ConfigMethod       = null;
        Inet4Address               inet4Address           = null;
        Inet6Address               inet6Address           = null;
        
        byte[]                     addressBytes           = null;

        SCRIPT_TRACE.println(Level.INFO, "Set storage array ISNS settings command called.");  //$NON-NLS-1$
        
        // Refresh the facade object and infos
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        // Extract the storage array information
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Get the iSCSI entity information
        IscsiEntityData iscsiEntityData = m_Facade.getStorageArrayInfo().getIscsiEntityData();

        // Parse the attributes
        attributes = attributeList.elements();
        while (attributes.hasMoreElements())
        {
            attribute = (Attribute)attributes.nextElement();

            switch(attribute.getAttributeType())
            {
                case 138: // ICMP ping response
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    icmpPingResponse = new Boolean(booleanPair.getValue());
                    break;
                case 140: // unnamed discovery sessions
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    unnamedDiscovery = new Boolean(booleanPair.getValue());
                    break;
                case 141: // ISNS registration
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    isnsRegistration = new Boolean(booleanPair.getValue());
                    break;
                case 167: // ISNS IPv4 config method
                    stringPair = (StringAttributeValuePair)attribute;
                    isnsIPv4ConfigMethod = stringPair.getValue();
                    break;
                case 168: // ISNS TCP port
                    integerPair = (IntegerAttributeValuePair)attribute;
                    isnsTcpPort = new Integer(integerPair.getValue());
                    break;
                case 169: // ISNS IPv4 address
                    stringPair = (StringAttributeValuePair)attribute;
                    isnsIPv4Address = stringPair.getValue();
                    break;
                case 170: // ISNS IPv6 address
                    stringPair = (StringAttributeValuePair)attribute;
                    isnsIPv6Address = stringPair.getValue();
                    break;
                default:
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_SARRAY"), m_OneArgument); //$NON-NLS-1$
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }

        // Fill in the missing parameters with the current values
        if (icmpPingResponse == null)
        {
            icmpPingResponse = new Boolean(iscsiEntityData.getIcmpPingResponseEnabled());
        }
        if (isnsIPv4ConfigMethod == null && isnsIPv4Address == null)
        {
            inet4Address = JALUtil.getJavaIPv4Address(iscsiEntityData.getIpv4IsnsServerAddress());
            ipv4ConfigMethod = iscsiEntityData.getIpv4IsnsServerAddressConfigMethod();
        }
        else
        {
            
            try
            {
                addressBytes = SamUtilities.ipAddressToBytes(isnsIPv4Address.split("\\."));
                inet4Address = JALUtil.getJavaIPv4Address(addressBytes);
            }
            catch (NumberFormatException e)
            {
                m_TwoArguments[0] = new Integer(m_Parser.getLine());
                m_TwoArguments[1] = isnsIPv4Address;
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_ISNS_IPV4_INVALID_IP"), //$NON-NLS-1$
                                                     m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }
                        
            ipv4ConfigMethod = new IpV4ConfigMethod();
            
            // 0 is DHCP, 1 is static
            if (isnsIPv4ConfigMethod.equalsIgnoreCase("dhcp")) //$NON-NLS-1$
            {
                ipv4ConfigMethod.setValue(0);
            }
            else if (isnsIPv4ConfigMethod.equalsIgnoreCase("static")) //$NON-NLS-1$
            {
                ipv4ConfigMethod.setValue(1);
            }
     
            if  (ipv4ConfigMethod.getValue() == 0 &&
                !Arrays.equals(addressBytes, BOOTP_ENABLE_BYTES))
            {                           
                String[] formattedIP = 
                    SamUtilities.bytesToStrings(addressBytes);
                
                m_TwoArguments[0] = formattedIP[0] + "." + formattedIP[1] + "." + 
                formattedIP[2] + "." + formattedIP[3];
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_ISNS_IP_CONFLICT"),
                        m_TwoArguments); //$NON-NLS-1$
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;                           
            }      
        }
        if (isnsIPv6Address == null)
        {
            inet6Address = JALUtil.getJavaIPv6Address(iscsiEntityData.getIpv6IsnsServerAddress());
        }
        else
        {            
            try
            {
                addressBytes = SamUtilities.ipAddressToBytes(isnsIPv6Address.split("\\:"));
                inet6Address = JALUtil.getJavaIPv6Address(addressBytes);
            }
            catch (NumberFormatException e)
            {
                m_TwoArguments[0] = new Integer(m_Parser.getLine());

                m_TwoArguments[1] = isnsIPv6Address;
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_ISNS_IPV6_INVALID_IP"), //$NON-NLS-1$
                                                     m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }
        }
        if (isnsTcpPort == null)
        {
            isnsTcpPort = new Integer(iscsiEntityData.getIsnsServerTcpListenPort());
        }
        else if (isnsTcpPort.intValue() != 3205)
        {
            if ((isnsTcpPort.intValue() < 49152) ||
                (isnsTcpPort.intValue() > 65535))
            {
                m_TwoArguments[0] = new Integer(m_Parser.getLine());
                m_TwoArguments[1] = isnsTcpPort;
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_INVALID_ISNS_PORT"), m_TwoArguments); //$NON-NLS-1$
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }
        }
        
        if (unnamedDiscovery == null)
        {
            unnamedDiscovery = new Boolean(iscsiEntityData.getUnnamedDiscoverySessionsEnabled());
        }
        if (isnsRegistration == null)
        {
            isnsRegistration = new Boolean(iscsiEntityData.getIsnsServerRegistrationEnabled());
        }
        

        // Set the entity properties of the storage array
        try
        {
            m_Facade.setIscsiEntityProperties(
                    icmpPingResponse,
                    ipv4ConfigMethod,
                    inet4Address,
                    inet6Address,
                    isnsTcpPort,
                    unnamedDiscovery,
                    isnsRegistration);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_ISCSI_ENTITY_PROPS"),
                                                 m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }


    /**
     * Turn on or off windows ODX features in controller firmware
     * @param feature the feature to turn on or off
     * @throws ScriptException  if an error occurs while setting windows ODX
     */
    void setWindowsODX(Attribute feature) throws ScriptException
    {
        
        // Get the descriptor
        FunctionStateDescriptor descriptor = new FunctionStateDescriptor();
        
        //Get the feature ID and setting
        BooleanAttributeValuePair booleanPair = null;
        switch(feature.getAttributeType())
        {
        case 331: // ODX
            booleanPair = (BooleanAttributeValuePair)feature;
            descriptor.setFunctionID(new FunctionID(2));
            break;
        case 332: // VAAI
            booleanPair = (BooleanAttributeValuePair)feature;
            descriptor.setFunctionID(new FunctionID(1));
            break;     
        default:
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_SARRAY"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        //Determine ODX/VAAI state 
        if(booleanPair.getValue())
        {
            //Enable ODX/VAAI
            descriptor.setFunctionAction(new FunctionAction(2));
        }
        else
        {
            //Disable ODX/VAAI
            descriptor.setFunctionAction(new FunctionAction(3));
        }
                    
        //Set the descriptor
        try
        {
            FunctionStateReturned retVal = m_Facade.setFunctionState(descriptor);
            if(retVal.getReturnCode().getValue() != 1)
            {
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ODX_SETTING"), Integer.valueOf(retVal.getReturnCode().getValue())); //$NON-NLS-1$
                Trace.getComponent(15).println(Level.SEVERE, m_ErrorString);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
            }
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ODX_GET_SETTING"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

    /**
     * Shows the OdxSetting of storage array
     * @throws ScriptException if an error occurs while showing ODX Setting
     */
    void showOdxSetting() throws ScriptException
    {
        // Build the status table
        int indentation = 2;
        TextTablePrinter printer =
            new TextTablePrinter(new String[]{Resource.getString("SE_ODX_SETTING"), //$NON-NLS-1$
                                              Resource.getString("SE_STATUS")}); //$NON-NLS-1$

        // Prepare the table row
        String[] row = new String[2];
        
        //Array that hold all VAAI and ODX information
        Object[][] status = {{new FunctionID(2), Resource.getString("SE_ODX_ENABLED")}, //$NON-NLS-1$
                             {new FunctionID(1),Resource.getString("SE_VAAI_ENABLED")}}; //$NON-NLS-1$
               
        
        //Return Codes
        int returnCode = 0;

        //Determine ODX/VAAI state 
        FunctionStateDescriptor descriptor;

        //Determine the feature state
        try
        {
            descriptor = new FunctionStateDescriptor();
            descriptor.setFunctionAction(new FunctionAction(1));

            for(int i = 0; i < status.length; i++)
            {
                descriptor.setFunctionID((FunctionID)status[i][0]);
                FunctionStateReturned retVal = m_Facade.setFunctionState(descriptor);
                returnCode = retVal.getReturnCode().getValue();

                switch(returnCode)
                {
                case 1: // successful
                    row[0] = (String)status[i][1];
                switch (retVal.getFunctionState().getValue())
                    {
                    case 1 : // inconsistent
                        row[1] = Resource.getString("SE_ODX_INCONSISTENT"); //$NON-NLS-1$
                        break;                  
                    case 2 : // enabled
                        row[1] = Resource.getString("SE_TRUE"); //$NON-NLS-1$
                        break;
                    case 3 : // disabled
                        row[1] = Resource.getString("SE_FALSE"); //$NON-NLS-1$
                        break;
                    default:
                        row[1] = Resource.getString("SE_ODX_UNKNOWN"); //$NON-NLS-1$
                        break;
                    }
               
                    // Add the row
                    printer.addRowData(row);
                    break;
                }
            }
                printer.setIndentation(indentation);
    
                m_Out.println(printer.getColHeader());
                m_Out.println(printer.getTableData());
        }   
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ODX_GET_SETTING"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }
    /**
     * Sets the baseline on this storage array for Read Link Status statistics
     *
     * @throws ScriptException if an error occurs.
     *
     */
    void setReadLinkStatusBaseline() throws ScriptException
    {
        // Attempt to set the Read Link Status Baseline
        try
        {
            m_Facade.setReadLinkStatusBaseline();
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_RLS_BASELINE"),
                                                 m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }
    
    /**
     * Reset ddc data for storage array
     * @throws ScriptException
     */
    void resetDiagnosticData() throws ScriptException
    {
        // Retrieve the DDC tag from the Storage Array.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        DdcTag ddcTag = m_StorageArrayInfo.getDdcTag();
        if (Trace.isTracing(90, Level.INFO))
        {
            SCRIPT_TRACE.println(Level.INFO, "DdcTag=" + ddcTag.getValue());
        }
        
        // The DDC tag may not be set up so don't attempt to reset.
        if (ddcTag.getValue()  == 0)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_RESET_DDC_NULL_TAG"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleWarning(m_ErrorString);
            return;
        }
        
        // Attempt to reset the DDC data
        try
        {
            m_Facade.resetDiagnosticData(ddcTag);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESET_DIAGNOSTIC_DATA"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
        
    }
    
    
    
    /**
     * Start locate
     * @throws ScriptException
     */
    void startSArrayLocate() throws ScriptException
    {
        // Attempt to start storage array identification
        try
        {
            m_Facade.startSAIdentification();
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_START_SA_LOCATE"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }
    
    /**
     * Stop locate
     * @throws ScriptException
     */
    void stopSArrayLocate() throws ScriptException
    {
        // Attempt to stop identification
        try
        {
            m_Facade.stopIdentification();
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STOP_SA_LOCATE"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }
    
    /**
     * Disable storage array premium feature
     * @param attributeList the attributes describing the feature to disable
     * @throws ScriptException
     */
    void disableFeature(Vector attributeList) throws ScriptException
    {
        Enumeration attributes          = null;
        Attribute   attribute           = null;
        Capability  capability          = null;
        FeatureState featureState       = null;
        int capabilityId                = 0;

        SCRIPT_TRACE.println(Level.INFO, "disable storage array premium feature command called.");  //$NON-NLS-1$

        // Parse the attributes
        attributes = attributeList.elements();
        while (attributes.hasMoreElements())
        {
            attribute = (Attribute)attributes.nextElement();
            capabilityId = getCapabilityFromAttribute(attribute);
            
            if (capabilityId != 0)
            {
                // Retrieve the feature state for the given capability
                capability = new Capability(capabilityId);
                featureState = m_StorageArrayInfo.getFeatureState(capability);

                // Disable the desired feature
                try
                {
                    m_Facade.disableFeature(featureState);
                }
                catch (ManagementOperationFailedException e)
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DISABLE_FEATURE"), m_OneArgument); //$NON-NLS-1$
                    m_ExecutorUtils.handleError(2, m_ErrorString, e);
                }
            }
        }
    }
    
    /**
     * Return the capability ID for the given attribute.
     * @param attribute the attribute
     * @return the int representing the capability for the given attribute, 0 if unknown.
     */
    private int getCapabilityFromAttribute(Attribute attribute)
    {
        int capability;
        switch(attribute.getAttributeType())
        {
           case 77:
               capability = 114;
               break;
           case 78:
               capability = 107;
               break;
           case 79:
               capability = 14;
               break;
           case 121:
               capability = 16;
               break;
           case 122:
               capability = 17;
               break;
           case 185:
               capability = 23;
               break;
           case 186:
               capability = 22;
               break;
           case 201:
               capability = 51;
               break;
           case 217:
               capability = 38;
               break;
           case 220:
               capability = 36;
               break;
           case 260:
               capability = 37;
               break;
           case 285:
               capability = 68;
               break;
           case 297:
               capability = 96;
               break;
           case 298:
               capability = 111;
               break;
           case 299:
               capability = 110;
               break;
           case 300:
               capability = 109;
               break;
           case 312:
               capability = 105;
               break;
           default:
               SCRIPT_TRACE.println(Level.INFO, "Unknown feature."); //$NON-NLS-1$
               capability = 0;
               break;
        }
        return capability;
    }

    /**
     * recover from miswire
     * @throws ScriptException
     */
    void recoverFromMiswire() throws ScriptException
    {
        SCRIPT_TRACE.println(Level.INFO, "Attempting to enble the disabled SAS port(s)."); //$NON-NLS-1$

        // Attempt to recover from miswire
        try
        {
            m_Facade.recoverFromMiswire();
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAS_PORT_MISWIRE"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

    /**
     * reset event log
     * @throws ScriptException
     */
    void resetEventLog() throws ScriptException
    {

        SCRIPT_TRACE.println(Level.INFO, "Attempting to clear event log."); //$NON-NLS-1$

        // Attempt to reset the MEL
        try
        {
            m_Facade.resetMel();
        }
        catch (ManagementOperationFailedException moe)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESETTING_EVENT_LOG"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
        }
    }

    /**
     * set controller time
     * @throws ScriptException
     */
    void setTime() throws ScriptException
    {

        SCRIPT_TRACE.println(Level.INFO, "Attempting to set controller clocks."); //$NON-NLS-1$

        // Attempt to set the controller clocks
        try
        {
            long oldTimestamp = System.currentTimeMillis();
            long newTimestamp = m_ExecutorUtils.getHostTimestamp();

            m_Facade.setControllerTime(newTimestamp);

            m_ExecutorUtils.interceptCommand(ScriptEngineCommandService.Command.SET_CONTROLLER_TIME,
                    "oldTimestamp", oldTimestamp,  //$NON-NLS-1$
                    "newTimestamp", newTimestamp); //$NON-NLS-1$

        }
        catch (ManagementOperationFailedException moex)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_CLOCKS"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, moex);
        }
    }
    
    void setBatteryLearnCycles (String controllerSlot, int daysToNextLearnCycle,
                   String day, String time) throws ScriptException
    {
        // refresh the current facade and refresh the information
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        
        // check if storage array is capable of smart battery
        if (!m_StorageArrayInfo.getFeatureParameters().getSmartBatteryTechnology())
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NOT_A_SBD"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;       
        }

        // Log the attempt to set the learn cycle
        SCRIPT_TRACE.println(Level.INFO, "Attempting to set battery Learn Cycles."); //$NON-NLS-1$

        //Get all the batteries
        BatteryInfo[] batteries = m_Facade.getStorageArrayInfo().getBatteryInfos();
        
        
        // Get the controller that the batteries belong to
        if (controllerSlot != null)
        {
            Controller controllerInfo = m_ExecutorUtils.getControllerInfo(controllerSlot);
            for (BatteryInfo battery : batteries)
            {
                if (Arrays.equals(battery.getParentControllerRef().getRefToken(),
                        controllerInfo.getControllerRef().getRefToken()))
                {
                    setBatteryLearnCycle(battery, daysToNextLearnCycle, day, time);
                    break;
                }
            }

        }
        else
        {
            // apply the learn cycle for all batteries
            for (Battery battery : batteries)
            {
                setBatteryLearnCycle(battery, daysToNextLearnCycle, day, time);
            }
        }
    }
}
