package zaltevo.v1153api1.sam.scriptengine;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.profile.ControllerProfile;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.recoveryguru.DetailedInfo;
import zaltevo.v1153api1.sam.recoveryguru.RecoveryUtil;
import zaltevo.v1153api1.sam.saveconfig.SaveConfig;
import zaltevo.v1153api1.sam.saveconfig.SaveConfigException;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.ComponentRef;
import zaltevo.v1153api1.symbol.FailureTypeEntry;
import zaltevo.v1153api1.symbol.InitiatorNodeName;
import zaltevo.v1153api1.symbol.IscsiNegotiableConnectionSettings;
import zaltevo.v1153api1.symbol.IscsiNegotiableSessionSettings;
import zaltevo.v1153api1.symbol.IscsiNegotiationDefaults;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

/** the script interpreter */
public class SArrayExecutor
{
	private static final TraceComponent SCRIPT_TRACE = Trace.getComponent(15);

	/** shared executor helpers */
	private ExecutorUtils m_ExecutorUtils = null;

	/** object for write to the output stream */
	private PrintWriter m_Out = null;

	/** object for storage array contact */
	private StorageArrayFacade m_Facade = null;

	/** object holding info on the storage array data */
	private StorageArrayInfo m_StorageArrayInfo = null;

	/** holds the text of an error message */
	private String m_ErrorString = null;

	/** holds a reference to the script parser, used for the current line number */
	private ScriptParser m_Parser = null;

	/** holds the password to access the storage array */
	private String m_Password = "";

	/** used to hold one argument for the MessageFormat.format method */
	private Object[] m_OneArgument = new Object[1];

	/** used to hold two arguments for the MessageFormat.format method */
	private Object[] m_TwoArguments = new Object[2];

    /** holds a reference to the writer object for the command line file. */
    private FileWriter m_SArrayFileWriter = null;

    /** Holds the file path of the command line file. */
    private String m_FilePath = null;

    void useAdminPassword(String password)
    {
        SCRIPT_TRACE.println(Level.INFO,"useAdminPassword invoked.");

        boolean isPasswordStrong = false;
        // check whether the password is strong
        isPasswordStrong = JALUtil.validateSecret(password, "^(?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?!.*\\s)(?=.*[^a-zA-Z0-9\\d]).{8,30}$");
        if(ExecutorUtils.isWeakPasswordAndNonDataRetention()){
            if(!isPasswordStrong && !password.isEmpty()){
                m_ExecutorUtils.handleWarning(MessageFormat.format(Resource.getString("SE_WARNING_PASSWORD_NOT_STRONG_WARNING"), Resource.getString("SE_ADMIN_PASSWORD_TYPE")));
            }
            m_Facade.specifyPassword(password);
            m_Password = password;
        }else{
            m_Facade.specifyPassword(password);
            m_Password = password;
        }
    }

    String getPassword()
    {
        return m_Password;
    }

    void resetBatteryAgeSA(String controllerSlot, String batterySlot) throws ScriptException
    {
        BatteryInfo[] batteryInfos   = null;
        SCRIPT_TRACE.println(Level.INFO,"Attempting to reset the battery's age.");

        if (batterySlot != null)
            batteryInfos = m_StorageArrayInfo.getBatteryInfosAt(batterySlot, false);
        else if (controllerSlot != null)
            batteryInfos = m_StorageArrayInfo.getBatteryInfosAt(controllerSlot, true);
        else    // all batteries
            batteryInfos = m_StorageArrayInfo.getBatteryInfos();

        if (batteryInfos.length == 0)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_BATTERY_LOCATION_NOT_FOUND"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        for (int i = 0; i < batteryInfos.length; i++)
        {
            setBatteryReset(batteryInfos[i].getBatteryRef());
        }
    }

    private void setBatteryReset(ComponentRef batteryRef) throws ScriptException
    {
        BatteryParamsUpdateDescriptor batteryUpdate = new BatteryParamsUpdateDescriptor();

        batteryUpdate.setComponent(batteryRef);
        batteryUpdate.setResetBatteryAge(true);

        try // setting the batteries
        {
            m_Facade.setBatteryParams(batteryUpdate);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_BATTERY"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

    void showSArray(Vector attributeList, boolean isShowSummary) throws ScriptException
    {
        boolean                            isHealthStatusRequested   = false;
        boolean                            isBatteryInfoRequested    = false;
        boolean                            isDefaultHostTypeRequested = false;
        boolean                            isIscsiNegotiationDefaultsRequested = false;
        boolean                            isUnconfiguredInitiatorsRequested = false;
        FailureTypeEntry[]                 failureEntries            = null; // SYMBOL
        String                             failureString             = null;
        String                             profileString = null;
        boolean                            allBatteriesNotInConfig   = true;
        IscsiNegotiationDefaults         iscsiNegotiationDefaults  = null; // SYMBOL
        IscsiNegotiableSessionSettings   iscsiSessionSettings    = null; // SYMBOL
        IscsiNegotiableConnectionSettings iscsiConnectionSettings = null; // SYMBOL

        SCRIPT_TRACE.println(Level.INFO,"Show storage array command called.");

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        Enumeration attributes = attributeList.elements();

        if (isShowSummary)
        {
            Profile profile = new Profile(m_Facade);
            m_Out.println(profile.getSummarySectionString());
        }
        else
        {
            if (attributeList.size() == 0)
            {
                Profile profile = new Profile(m_Facade);
                profileString = profile.getProfileString();
                m_Out.println(Resource.getString("SE_SHOW_SARRAY_PROFILE"));
                m_Out.println(profileString);
                profile = null;
            }
        }//end if summary

        while (attributes.hasMoreElements())
        {
            Attribute attribute = (Attribute)attributes.nextElement();
            int attributeType = attribute.getAttributeType();
            switch(attributeType)
            {
                case 1: // battery
                    isBatteryInfoRequested = true;
                    break;

                case 8: // profile
                {
                    Profile profile = new Profile(m_Facade);
                    profileString = profile.getProfileString();
                    m_Out.println(Resource.getString("SE_SHOW_SARRAY_PROFILE"));
                    m_Out.println(profileString);
                    profile = null;
                    break;
                }

                case 346: // automatic load balancing
                {
                    String status = m_StorageArrayInfo.getAutoLoadBalancingEnabled() ? Resource.getString("ENABLED") : Resource.getString("DISABLED");
                    m_Out.println(MessageFormat.format(Resource.getString("SE_AUTO_LOAD_BALANCING"), status));
                    break;
                }

                case 9: // health status
                    isHealthStatusRequested = true;
                    break;

                case 136: // iSCSI negotiation defaults
                    isIscsiNegotiationDefaultsRequested  = true;
                    break;

                case 231: // long running operations
                    displayLongRunningOperations();
                    break;

                case 97: // hot spare coverage
                {
                    Profile profile = new Profile(m_Facade);
                    profileString = profile.getHotSpareCoverageSummary();
                    m_Out.println(profileString);
                    profile = null;
                    break;
                }

                case 137: // unconfigured initiators
                case 425:
                    isUnconfiguredInitiatorsRequested = true;
                    break;
                case 35: // NVSRAM host type table
                {
                    Profile profile = new Profile(m_Facade);
                    profileString = profile.getNVSRAMHostTypeTable();
                    m_Out.println(profileString);
                    profile = null;
                    break;
                }

                case 43: // volume distribution
                    displayVolumeDistribution();
                    break;

                case 58: // preferred volume owners
                    displayPreferredVolumeOwners();
                    break;

                case 48: // default host type
                    isDefaultHostTypeRequested = true;
                    break;

                case 113: // controller time
                {
                    ControllerProfile controllerProfile = new ControllerProfile(m_Facade);
                    m_OneArgument[0] = ControllerInfo.getControllerSlotName(1);
                    m_Out.println(MessageFormat.format(Resource.getString("CONTROLLER"), m_OneArgument));
                    m_Out.println(controllerProfile.getControllerTime(m_ExecutorUtils.getControllerInfo(ControllerInfo.getControllerSlotName(1)), m_ExecutorUtils.getHostTimeZone()));
                    m_OneArgument[0] = ControllerInfo.getControllerSlotName(2);
                    m_Out.println(MessageFormat.format(Resource.getString("CONTROLLER"), m_OneArgument));
                    m_Out.println(controllerProfile.getControllerTime(m_ExecutorUtils.getControllerInfo(ControllerInfo.getControllerSlotName(2)), m_ExecutorUtils.getHostTimeZone()));
                    break;
                }

                case 410: // cache mirror protection information check
                {
                    String status = m_StorageArrayInfo.getCache().getCacheMirroringProtectionInformation() ? Resource.getString("ENABLED") : Resource.getString("DISABLED");
                    m_Out.println(MessageFormat.format(Resource.getString("SE_CACHE_MIRROR_PI_CHECK"), status));
                    break;
                }

                case 431: // host connectivity reporting
                {

                    String status = m_StorageArrayInfo.getHostConnectivityReportingEnabled() ? Resource.getString("ENABLED"): Resource.getString("DISABLED");
                    m_Out.println(MessageFormat.format(Resource.getString("SE_HOST_CONNECTIVITY_REPORTING"), status));
                    break;
                }

                case 81: // premium features
                {
                    displayPremiumFeatures();
                    break;
                }

                default:
					SCRIPT_TRACE.println(Level.WARNING, "Unhandled attribute type: {0}", attributeType);
					assert false : attributeType;

                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_SARRAY"), m_Parser.getLine());
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            } //end switch attributeType
        } // while attributes has Elements

        if (isHealthStatusRequested)
        {
            // clock skew is not checked while the array is locked down
            if (!m_Facade.isLockedDown())
                checkControllerClocks();

            // failureList
            try // test health status
            {
                failureEntries  = m_Facade.getRecoveryFailureList();

                if (m_Facade.getSaData().getFixing())
                {
                    m_Out.println(Resource.getString("SE_HEALTH_STATUS_OPTIMAL_FIXING"));

                    if (failureEntries.length > 0)
                    {
                        m_Out.println(Resource.getString("SE_HEALTH_STATUS_SUB_OPTIMAL"));

                        for (int i=0; i < failureEntries.length; i++)
                        {
                            DetailedInfo detailedInfo = new DetailedInfo();

                            failureString = RecoveryUtil.getFailureString(failureEntries[i], m_StorageArrayInfo);

                            detailedInfo.buildInfo(failureEntries[i], m_Facade);

                            m_Out.println(failureString);
                            m_Out.println(detailedInfo.getDetailedInfoString());
                        }
                    }
                }
                else if (m_Facade.getSaData().getNeedsAttention())
                {
                    if (failureEntries.length > 0)
                    {
                        m_Out.println(Resource.getString("SE_HEALTH_STATUS_SUB_OPTIMAL"));

                        for (int i=0; i < failureEntries.length; i++)
                        {
                            DetailedInfo detailedInfo = new DetailedInfo();

                            failureString = RecoveryUtil.getFailureString(failureEntries[i], m_StorageArrayInfo);

                            detailedInfo.buildInfo(failureEntries[i], m_Facade);

                            m_Out.println(failureString);
                            m_Out.println(detailedInfo.getDetailedInfoString());
                        }
                    }
                }
                else
                {
                    m_Out.println(Resource.getString("SE_HEALTH_STATUS_OPTIMAL"));
                }
            }
            catch (ManagementOperationFailedException e)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString    = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_HEALTH_STATUS"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;   // kick out on a failure of series of show attributes
            }
        }

        if (isBatteryInfoRequested)
        {
            BatteryInfo[] batteryInfos = m_StorageArrayInfo.getBatteryInfos();
            int i;
            for (i = 0; i < batteryInfos.length; i++)
            {
                if (batteryInfos[i].getStatus().getValue() != 7)
                {
                    allBatteriesNotInConfig = false;
                    break;
                }
            }
            if (allBatteriesNotInConfig)
            {
                m_Out.println(Resource.getString("SE_NOBATTERY_SHOW_SA_BATTERY"));
                return;
            }
            else
            {
                for (i = 0; i < batteryInfos.length; i++)
                {
                    if (batteryInfos[i].getStatus().getValue() != 7)
                    {
                        Vector batteryData = Profile.getBatteryPropertiesFor(batteryInfos[i], m_StorageArrayInfo);
                        for (int j = 0; j < batteryData.size(); j++)
                        {
                            StringBuffer stringBuffer = (StringBuffer)batteryData.elementAt(j);
                            String outString = null;
                            if (j == 0)
                                outString = stringBuffer.toString();
                            else
                                outString = "   " + stringBuffer.toString();
                            m_Out.println(outString);
                        }
                    }
                }
            }
        }

        if (isDefaultHostTypeRequested)
        {
            // the default host value may be unavailable
            if (m_Facade.getStorageArrayInfo().getDefaultHostValue() != null)
            {
                Object[] args = new Object[2];
                args[0] = m_Facade.getStorageArrayInfo().getDefaultHostValue().getHostTypeName();
                args[1] = new Integer(m_Facade.getStorageArrayInfo().getDefaultHostTypeIndex());
                m_Out.println(MessageFormat.format(Resource.getString("PROFILE_DEFAULT_HOST_TYPE"), args));
            }
            else
            {
                m_Out.println(Resource.getString("SE_SHOW_NOT_AVAILABLE"));
            }
        }

        if (isIscsiNegotiationDefaultsRequested)
        {
            try
            {
                iscsiNegotiationDefaults = m_Facade.getIscsiNegotiationDefaults();
            }
            catch(ManagementOperationFailedException e)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString    = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_ISCSI_NEGOTIATION_DEFAULTS"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }

            iscsiSessionSettings    = iscsiNegotiationDefaults.getSessionDefaults();
            iscsiConnectionSettings = iscsiNegotiationDefaults.getConnectionDefaults();

            m_Out.println(buildIscsiNegotiationDefaultsString(iscsiSessionSettings, iscsiConnectionSettings));
        }
        if (isUnconfiguredInitiatorsRequested)
        {
            InitiatorNodeName[] initiatorNodeNames;
            try
            {
                initiatorNodeNames = m_Facade.getUnconfiguredInitiators();
            }
            catch(ManagementOperationFailedException e)
            {
                SCRIPT_TRACE.printStackTrace(Level.SEVERE, e);
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_UNCONFIGURED_INITIATORS"), m_Parser.getLine());
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;   // kick out on a failure of series of show attributes
            }

            for (InitiatorNodeName initiatorNodeName : initiatorNodeNames)
            {
                int nodeNameInterfaceType = initiatorNodeName.getNodeName().getIoInterfaceType().getValue();
                switch (nodeNameInterfaceType)
                {
                    case 5: // iSCSI
                        m_Out.println(Utilities.getStringFromUTF8EncodedBytes(initiatorNodeName.getNodeName().getIscsiNodeName().getValue()));
                        break;
                    case 8: // NVMe
                        m_Out.println(Utilities.getStringFromUTF8EncodedBytes(initiatorNodeName.getNodeName().getNvmeNodeName().getValue()));
                        break;
                    default:
                        SCRIPT_TRACE.println(Level.WARNING, "Unhandled initiatorNodeName's IoInterfaceType: {0}", nodeNameInterfaceType);
                        assert false : nodeNameInterfaceType;
                        break;
                }
            }
        }
    }//end showSArray

    void showSuperProvisioningBlockAllocationScanStatus() throws ScriptException
    {
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        displaySsdBlockAllocationScanStatus();
    }

    /**
     * Outputs the String passed in on the command line.
     *
     * @param string - the String to show command output.
     * @return Nothing.
     */
    void showString(String string)
    {
        SCRIPT_TRACE.println(Level.INFO,"Show string command called.");
        m_Out.println(string);
    }

    /**
     * Closes the writer assocaited with the sArrayCmdLineData Array
     * @param none.
     * @return nothing.
     */
    void closeSArrayFileWriter()
    {
        // close the writer
        try
        {
            m_SArrayFileWriter.close();
        }
        catch (IOException ioe)
        {
            Trace.println(79, Level.SEVERE,"IOException thrown during writer close");
        }

        m_SArrayFileWriter = null;
    }

    void saveConfigurationData(String filename, boolean isGlobalSettings, boolean isVolumeConfigAndSettings, boolean isHostTopology, boolean isLunMappings) throws ScriptException
    {
        if(isHostTopology){
            ArrayList<String> invalidOSHostList = JALUtil.getHostsWithInvalidHostTypes(m_Facade.getStorageArrayInfo());
            if(invalidOSHostList.size() > 0){
                StringBuffer hostListBuffer = new StringBuffer();
                for (String host : invalidOSHostList){
                    hostListBuffer.append(host).append(System.getProperty("line.separator"));
                }
                m_ExecutorUtils.handleWarning(MessageFormat.format(Resource.getString("SE_WARNING_UNDEFINED_HOST_TYPES"), hostListBuffer.toString()));
            }
        }
        String outputFilename = m_ExecutorUtils.translateOutputFile(filename, ScriptEngineFileService.OutputFileType.TEXT);
        createSArrayFileWriter(outputFilename);
        if (m_SArrayFileWriter != null)
        {
            try
            {
                new SaveConfig(m_Facade, m_SArrayFileWriter).replicate(isGlobalSettings, isVolumeConfigAndSettings, isLunMappings, isHostTopology);
            }
            catch(SaveConfigException ex)
            {
                m_TwoArguments[0] = m_FilePath;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString     = MessageFormat.format(Resource.getString("SE_ERROR_SAVING_CONFIG_MESSAGE"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
            }// end catch SaveConfigException

            closeSArrayFileWriter();
        }
    }

}
