package zaltevo.v1153api1.sam.scriptengine;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.dplcoredump.ShowCoreDumpInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.profile.FirmwareInventory;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.symbol.AsyncMirrorSyncStatisticsRequestType;
import zaltevo.v1153api1.symbol.AuthenticationMethod;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.DPLCoreDumpInfo;
import zaltevo.v1153api1.symbol.DigestMethod;
import zaltevo.v1153api1.symbol.IscsiNegotiableConnectionSettings;
import zaltevo.v1153api1.symbol.IscsiNegotiableSessionSettings;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

public class SArrayExecutor
{

    private static final TraceComponent SCRIPT_TRACE = Trace.getComponent(15);
    private static final String FILE_SEPARATOR = System.getProperty("file.separator");
    private ExecutorUtils m_ExecutorUtils = null;
    private PrintWriter m_Out = null;
    private StorageArrayFacade m_Facade = null;
    private StorageArrayInfo m_StorageArrayInfo = null;
    private String m_ErrorString = null;
    private ScriptParser m_Parser = null;
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];

    /**
     * Sets up data in a Hash map for resetting synchronization statistics for the specified
     * mirror group
     * 
     * @param mirrorGroupInfo The MirrorGroupInfo object containing the name of the mirror group
     * @param attributeList
     * @throws ScriptException
     */
    private Map<String, Object> getDataToSaveAndResetSyncStatistics(AsyncMirrorGroupInfo mirrorGroupInfo, Vector<Attribute> attributeList) throws ScriptException
    {
        Map<String, Object> dataMap = new HashMap<String, Object>();

        String volumeName = null;
        int sampleType = -1;
        VolumeInfo volumeInfo = null;
        boolean isSampleTypeSet = false;
        AsyncMirrorSyncStatisticsRequestType requestType = null;
        List<AsyncMirrorGroupMemberInfo> memberList = new ArrayList<AsyncMirrorGroupMemberInfo>();
        int recordLimit = -1;

        // Get the attribute information required to collect sync statistics for the specific
        // volume (optional) and sample type (optional), with the limit on the maximum number
        // of data records or samples to be saved (optional).
        for (Attribute attribute : attributeList)
        {
            switch (attribute.getAttributeType())
            {

                case 13:
                    volumeName = ((StringAttributeValuePair) attribute).getValue();
                    break;
                case 319:
                    isSampleTypeSet = true;
                    sampleType = ((IntegerAttributeValuePair) attribute).getValue();
                    break;
                case 320:
                    recordLimit = ((IntegerAttributeValuePair) attribute).getValue();
                    break;
            }
        }

        // the requestType stays null if no sample type is given or it is 188
        if (isSampleTypeSet && sampleType != 188)
            requestType = new AsyncMirrorSyncStatisticsRequestType();
        else
            requestType = null;

        // check that the volume is a member of the async group
        if (volumeName != null)
        {
            // verify if the volume name provided is valid
            try
            {
                volumeInfo = m_ExecutorUtils.getVolumeInfo(volumeName);
            }
            catch (Exception e)
            {
                ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "getVolumeInfoFor: volumeName provided is not valid");
                m_TwoArguments[0] = volumeName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_NAME"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return null;
            }

            if (null == volumeInfo)
            {
                ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "getVolumeInfoFor: volumeName is not valid for adding volume to the mirror group - is null.");
                m_TwoArguments[0] = volumeName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_VOLUME_PARAMTER_REFERENCE_FOUND"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_PARAMETER_VOLUME_NAME");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return null;
            }

            AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo = m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor(volumeInfo);

            // the volume provided is not an async member in the mirror group
            if (null == asyncMirrorGroupMemberInfo)
            {
                ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "no mirror pair associated with the volume: " + volumeName);
                m_TwoArguments[0] = volumeName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_TO_MIRROR_ASSOCIATION"), m_TwoArguments);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return null;
            }

            // the volume provided is not an async member of the async mirror group
            if (!asyncMirrorGroupMemberInfo.getAsyncMirrorGroupInfo().getUserAssignedLabel().equals(mirrorGroupInfo.getUserAssignedLabel()))
            {
                ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "Volume : " + volumeName + "is not an async member of the async group: " + mirrorGroupInfo.getUserAssignedLabel());

                m_ThreeArguments[0] = volumeName;
                m_ThreeArguments[1] = mirrorGroupInfo.getUserAssignedLabel();
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_NOT_MEMBER_OF_SPECIFIED_ASYNC_GROUP"), m_ThreeArguments);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return null;
            }

            // add the member for this specific volume
            memberList.add(asyncMirrorGroupMemberInfo);
        }
        else
        {
            // collect the statistics for all the member pairs in this mirror group
            memberList = Arrays.asList(mirrorGroupInfo.getAssociatedMembers());
        }

        // set the record limit to the default value
        if (recordLimit == -1)
        {
            recordLimit = 0;
        }

        // set the requestType to the sample type specified
        if (isSampleTypeSet && requestType != null)
        {
            requestType.setValue(sampleType);
        }

        dataMap.put("memberList", memberList);
        dataMap.put("requestType", requestType);
        dataMap.put("recordLimit", recordLimit);

        return dataMap;
    }

    /**
     * Gets the AsyncMirrorGroupInfo for the specified asynchronous mirror group.
     * @param groupName       The asynchronous mirror group name.
     * @return The AsyncMirrorGroupInfo for the asynchronous mirror
     *         group.
     * @throws ScriptException
     */
    private AsyncMirrorGroupInfo getAsyncMirrorGroupForSyncStatistics(String groupName) throws ScriptException
    {
        AsyncMirrorGroupInfo mirrorGroupInfo = null;

        // Verify whether the provided group name is unique.
        try
        {
            mirrorGroupInfo = m_ExecutorUtils.getAsyncMirrorGroupInfo(groupName);
        }
        catch (Exception e)
        {
            ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, "Async Mirror Group does not have a unique name.");
            String warningString = e.getMessage();
            m_ExecutorUtils.handleWarning(warningString);
            return null;
        }

        if (null == mirrorGroupInfo)
        {
            ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, " Async mirror group is not valid - is null.");
            m_TwoArguments[0] = groupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_ASYNC_MIRROR_GROUP_INFO"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_GROUP");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return null;
        }

        if (mirrorGroupInfo.getAssociatedMembers() == null || mirrorGroupInfo.getAssociatedMembers().length == 0)
        {

            ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "cannot collect sync stats as the mirror group " + groupName + "is empty");
            m_TwoArguments[0] = groupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_EMPTY_ASYNC_MIRROR_GROUP_INFO_RESET_SYNC_STATS"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return null;
        }

        return mirrorGroupInfo;
    }

    private String buildIscsiNegotiationDefaultsString(IscsiNegotiableSessionSettings sessionSettings, IscsiNegotiableConnectionSettings connectionSettings)
    {
        StringBuffer outputString = new StringBuffer();
        StringBuffer temp = new StringBuffer();
        Object[] sessionParams = new Object[11];
        Object[] param = new Object[1];

        sessionParams[0] = String.valueOf(sessionSettings.getInitialR2t());
        sessionParams[1] = String.valueOf(sessionSettings.getDataPduInOrder());
        sessionParams[2] = String.valueOf(sessionSettings.getDataSequenceInOrder());
        sessionParams[3] = String.valueOf(sessionSettings.getDefaultTimeToWait());
        sessionParams[4] = String.valueOf(sessionSettings.getDefaultTimeToRetain());
        sessionParams[5] = String.valueOf(sessionSettings.getErrorRecoveryLevel());
        sessionParams[6] = String.valueOf(sessionSettings.getImmediateData());
        sessionParams[7] = String.valueOf(sessionSettings.getMaxConnectionsPerSession());
        sessionParams[8] = String.valueOf(sessionSettings.getMaxDataBurstLength());
        sessionParams[9] = String.valueOf(sessionSettings.getMaxOutstandingR2t());
        sessionParams[10] = String.valueOf(sessionSettings.getMaxUnsolicitedFirstDataBurstLength());

        outputString.append(MessageFormat.format(Resource.getString("SE_ISCSI_NEGOTIATION_SESSION_STRING"), sessionParams));
        outputString.append(Resource.getString("SE_ISCSI_NEGOTIATION_CONNECTION_STRING"));

        AuthenticationMethod[] enabledAuthMethods = connectionSettings.getAuthMethod();

        if (enabledAuthMethods.length == 0)
        {
            param[0] = Resource.getString("SE_ISCSI_UNAVAILABLE");
        }
        else
        {
            for (int i = 0; i < enabledAuthMethods.length; i++)
            {
                if (enabledAuthMethods[i].getValue() == 4)
                {
                    temp.append(Resource.getString("SE_ISCSI_CONNECTION_AUTH_CHAP"));
                    temp.append(" ");
                }
                else if (enabledAuthMethods[i].getValue() == 2)
                {
                    temp.append(Resource.getString("SE_ISCSI_CONNECTION_AUTH_NONE"));
                    temp.append(" ");
                }
            }
            param[0] = temp.toString().trim();
        }

        outputString.append(MessageFormat.format(Resource.getString("SE_ISCSI_CONNECTION_AUTH_LIST"), param));

        DigestMethod[] digestMethods = connectionSettings.getDataDigestMethod();

        if (digestMethods.length == 0)
        {
            param[0] = Resource.getString("SE_ISCSI_UNAVAILABLE");
        }
        else if (digestMethods[0].getValue() == 3)
        {
            param[0] = Resource.getString("SE_ISCSI_DIGEST_METHOD_CRC32C");
        }
        else if (digestMethods[0].getValue() == 2)
        {
            param[0] = Resource.getString("SE_ISCSI_DIGEST_METHOD_NONE");
        }

        outputString.append(MessageFormat.format(Resource.getString("SE_ISCSI_CONNECTION_PRIMARY_DIGEST_METHOD"), param));

        if (digestMethods.length < 2)
        {
            param[0] = Resource.getString("SE_ISCSI_UNAVAILABLE");
        }
        else if (digestMethods[1].getValue() == 3)
        {
            param[0] = Resource.getString("SE_ISCSI_DIGEST_METHOD_CRC32C");
        }
        else if (digestMethods[1].getValue() == 2)
        {
            param[0] = Resource.getString("SE_ISCSI_DIGEST_METHOD_NONE");
        }
        outputString.append(MessageFormat.format(Resource.getString("SE_ISCSI_CONNECTION_SECONDARY_DIGEST_METHOD"), param));

        digestMethods = connectionSettings.getHeaderDigestMethod();
        if (digestMethods.length == 0)
        {
            param[0] = Resource.getString("SE_ISCSI_UNAVAILABLE");
        }
        else if (digestMethods[0].getValue() == 3)
        {
            param[0] = Resource.getString("SE_ISCSI_DIGEST_METHOD_CRC32C");
        }
        else if (digestMethods[0].getValue() == 2)
        {
            param[0] = Resource.getString("SE_ISCSI_DIGEST_METHOD_NONE");
        }

        outputString.append(MessageFormat.format(Resource.getString("SE_ISCSI_CONNECTION_PRIMARY_HEADER_DIGEST_METHOD"), param));

        if (digestMethods.length < 2)
        {
            param[0] = Resource.getString("SE_ISCSI_UNAVAILABLE");
        }
        else if (digestMethods[1].getValue() == 3)
        {
            param[0] = Resource.getString("SE_ISCSI_DIGEST_METHOD_CRC32C");
        }
        else if (digestMethods[1].getValue() == 2)
        {
            param[0] = Resource.getString("SE_ISCSI_DIGEST_METHOD_NONE");
        }

        outputString.append(MessageFormat.format(Resource.getString("SE_ISCSI_CONNECTION_SECONDARY_HEADER_DIGEST_METHOD"), param));

        param[0] = String.valueOf(connectionSettings.getMaxReceiveDataSegmentLength());

        outputString.append(MessageFormat.format(Resource.getString("SE_ISCSI_CONNECTION_MAX_RECEIVE_DATA_SEGMENT_LENGTH"), param));

        param[0] = String.valueOf(connectionSettings.getReceivingMarkers());
        outputString.append(MessageFormat.format(Resource.getString("SE_ISCSI_CONNECTION_RECEIVING_MARKERS"), param));

        return outputString.toString();
    }

    private Object[] m_OneArgument = new Object[1];

    /**
     * This method checks to see if a storage array password is set and strong enough
     *
     * @throws ScriptException
     */
    private void checkStorageArrayPassword() throws ScriptException
    {
        try
        {
            if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK) && !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
            {
                int passwordStrengthStatus = m_Facade.checkAdminPasswordStatus();

                if (passwordStrengthStatus != 2)
                {
                    if (passwordStrengthStatus == 1)
                    {
                        m_ExecutorUtils.handleWarning(Resource.getString("SE_WARNING_PASSWORD_TOO_WEAK"));
                    }
                    else
                    {
                        m_ExecutorUtils.handleWarning(Resource.getString("SE_WARNING_PASSWORD_NOT_SET"));
                    }
                }
            }
        }
        catch (ManagementOperationFailedException mofe)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CHECK_PASSWORD_FAILURE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
        }
    }

    /** Sets the automatic data collection function. 
     * @param enable Enable the auto data collection if TRUE.
     * @param userSpecifiedPath The path where the ZIP files will be saved to.
     */
    void setAutoDataCollection(boolean enable, String userSpecifiedPath)
    {
        String monitorDir = "monitor";
        SCRIPT_TRACE.println(Level.INFO, "Setting automatic data collection");

        byte[] worldWideName = m_StorageArrayInfo.getWorldWideName();

        if (enable)
        {
            // If no other path is specified, then export data file to the monitor directory.
            // Otherwise export data file to the path specified by the user.
            if (userSpecifiedPath == null)
            {
                userSpecifiedPath = System.getProperty("zaltevo.datadir") + FILE_SEPARATOR + monitorDir + FILE_SEPARATOR;
            }
            else if (!userSpecifiedPath.trim().endsWith(FILE_SEPARATOR))
            {
                userSpecifiedPath = new String(userSpecifiedPath.trim() + FILE_SEPARATOR);
            }

            // Write the path into the table
            PreferenceStore.putArrayPreference(worldWideName, "zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_DIR", userSpecifiedPath);
        }

        // write the value into the table
        PreferenceStore.putArrayPreference(worldWideName, "zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_ENABLED", new Boolean(enable));
    }

    /**
     * This method enables or disables the Auto Support feature. 
     * 
     * @param enable  TRUE for enable or FALSE for disable
     * @throws ScriptException
     */
    void setAutoSupportStatus(boolean enable) throws ScriptException
    {
        SCRIPT_TRACE.println(Level.INFO, "Setting ASUP feature {0}", enable);

        if (!SamUtilities.isASUPEnabledAtEMWLevel())
        {
            SCRIPT_TRACE.println(Level.INFO, "ASUP not enabled at EMW level.");
            m_Out.println(Resource.getString("SE_EMW_ASUP_DISABLED"));
            return;
        }

        if (!SamUtilities.isProductCapabilitySupported(63, m_Facade))
        {
            SCRIPT_TRACE.println(Level.INFO, "ASUP capability not supported at AMW level.");
            m_Out.println(Resource.getString("SE_AMW_ASUP_DISABLED"));
            return;
        }

        try
        {
            if (enable)
            {
                m_Facade.enableASUP();
                m_Out.println(Resource.getString("SE_PM_NEED_MESSAGE"));
            }
            else
                m_Facade.disableASUP();
        }
        catch (ManagementOperationFailedException mofException)
        {
            SCRIPT_TRACE.println(Level.SEVERE, "MOF exception during updating ASUP feature state to {0} return code {1}", enable, mofException.getJALReturnCode().getValue());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MODIFY_ASUP"), Integer.valueOf(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, m_ErrorString, mofException);
        }

    }

    /** Shows the automatic data collection settings. */
    void showAutoDataCollectionSettings()
    {
        String enabled = "enabled";
        String disabled = "disabled";
        String dot = ".";

        SCRIPT_TRACE.println(Level.INFO, "Showing automatic data collection configuration");

        byte[] worldWideName = m_StorageArrayInfo.getWorldWideName();

        // Get the enabling state and the path from the PreferenceStore
        Boolean isEnabled = (Boolean) PreferenceStore.getArrayPreference(worldWideName, "zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_ENABLED");
        String path = (String) PreferenceStore.getArrayPreference(worldWideName, "zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_DIR");

        // readable wwn
        // the string below is the file name format for automatic support data collection
        // this is NOT a message
        String fileName = Resource.getString("SE_AUTOMATIC_SUPPORT_FILE_PREFIX") + dot + Convert.toHexNoSpaces(worldWideName) + dot + Resource.getString("SE_ZIP_FILE_EXTENTION");

        if (isEnabled != null && isEnabled.booleanValue())
            m_Out.println(MessageFormat.format(Resource.getString("SE_AUTOMATIC_SUPPORT_IS_ENABLED_OUTPUT"), enabled));
        else
            m_Out.println(MessageFormat.format(Resource.getString("SE_AUTOMATIC_SUPPORT_IS_ENABLED_OUTPUT"), disabled));

        if (path == null)
            path = System.getProperty("zaltevo.datadir") + FILE_SEPARATOR + Resource.getString("SE_AUTOMATIC_SUPPORT_DIRECTORY") + FILE_SEPARATOR;

        m_TwoArguments[0] = path;
        m_TwoArguments[1] = fileName;
        m_Out.println(MessageFormat.format(Resource.getString("SE_AUTOMATIC_SUPPORT_PATH_OUTPUT"), m_TwoArguments));
    }

    /**
     * This method writes the Firmware Inventory of the
     *  StorageArray to a file.
     * @param fileName     The FileName
     * @throws ScriptException.
     *
     */
    private void gatherFirmwareInventory(String fileName) throws ScriptException
    {
        String inventory = null;
        TextDocumentWrapper textDocument = new TextDocumentWrapper();
        FirmwareInventory firmwareInventory = new FirmwareInventory(m_Facade, true);

        SCRIPT_TRACE.println(Level.ALL, "Entering method to collect Firmware Inventory data");

        String outputFileName = m_ExecutorUtils.translateOutputFile(fileName, ScriptEngineFileService.OutputFileType.TEXT);

        firmwareInventory.addFirmwareInventory(textDocument);

        inventory = textDocument.getContents().toString();

        try
        {
            PrintWriter printWriter = new PrintWriter(new FileWriter(outputFileName), true);
            printWriter.print(inventory);
            printWriter.flush();
            printWriter.close();
        }
        catch (Exception exception)
        {
            Trace.println(79,
                          Level.ALL,
                          "Exception occurred while writing Firmware Inventory data");
            Trace.printStackTrace(79,
                                  Level.ALL,
                                  exception);

            m_ErrorString = Resource.getString("ERROR_OPEN_FILE_MESSAGE");
            m_ExecutorUtils.handleError(2,
                                        m_ErrorString,
                                        null);
        }

    }


    /**
     * This method prints the core dump information of the storage array.
     *
     * @throws ScriptException
     */
    public void showCoreDumpInformation() throws ScriptException
    {
        int coreDumpTag = m_Facade.getStorageArrayInfo().getDplCoreDumpData().getDplCoreDumpTag();

        if (coreDumpTag == 0)
        {
            Trace.println(79, Level.WARNING, "Show core dump information has NULL core dump tag");
            m_Out.println(Resource.getString("SE_CORE_DUMP_NOT_AVAILABLE"));
            return;
        }

        try
        {
            DPLCoreDumpInfo coreDumpInfo = m_Facade.getDPLCoreDumpInformation(coreDumpTag);
            TextDocumentWrapper document = ShowCoreDumpInfo.createTextDocument(m_Facade, coreDumpInfo);
            m_Out.println(document.getContents().toString());
        }
        catch (Exception exception)
        {
            ManagementOperationFailedException mofException = null;
            if (exception instanceof ManagementOperationFailedException)
            {
                mofException = (ManagementOperationFailedException) exception;
                Trace.println(79, Level.SEVERE, "MOF exception during getDPLCoreDumpInformation(), return code {0}", Integer.valueOf(mofException.getJALReturnCode().getValue()));
            }
            else
            {
                Trace.println(79, Level.SEVERE, "Non-MOF exception during getDPLCoreDumpInformation(): {0}", exception);
            }

            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_CORE_DUMP_INFO"), Integer.valueOf(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, m_ErrorString, mofException);
        }
    }

}
