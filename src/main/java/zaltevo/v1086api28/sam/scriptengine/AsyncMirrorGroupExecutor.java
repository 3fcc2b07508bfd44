package zaltevo.v1086api28.sam.scriptengine;

import zaltevo.services.sa.AsyncMirrorService;
import zaltevo.services.sa.RemotePasswordService;
import zaltevo.services.sa.RemoteTargetService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.services.sa.ServiceBrokerV3;
import zaltevo.services.sa.ServiceException;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1086api28.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1086api28.sam.jal.ConcatVolumeInfo;
import zaltevo.v1086api28.sam.jal.ControllerInfo;
import zaltevo.v1086api28.sam.jal.ManagementOperationFailedException;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.jal.VolumeInfo;
import zaltevo.v1086api28.sam.profile.Profile;
import zaltevo.v1086api28.sam.util.DateTimeUtils;
import zaltevo.v1086api28.sam.util.DisplayCapacity;
import zaltevo.v1086api28.sam.util.SamUtilities;
import zaltevo.v1086api28.sam.volume.VolumeUtils;
import zaltevo.v1086api28.sam.volume.mirror.MirrorUtils;
import zaltevo.v1086api28.symbol.AsyncMirrorGroup;
import zaltevo.v1086api28.symbol.AsyncMirrorGroupConnectivityTestResultsReturned;
import zaltevo.v1086api28.symbol.AsyncMirrorGroupConnectivityTestType;
import zaltevo.v1086api28.symbol.AsyncMirrorGroupFaultIndication;
import zaltevo.v1086api28.symbol.AsyncMirrorGroupIncompleteMember;
import zaltevo.v1086api28.symbol.AsyncMirrorGroupIncompleteMemberRef;
import zaltevo.v1086api28.symbol.AsyncMirrorGroupMemberFaultIndication;
import zaltevo.v1086api28.symbol.AsyncMirrorGroupMemberSyncProgress;
import zaltevo.v1086api28.symbol.AsyncMirrorGroupRef;
import zaltevo.v1086api28.symbol.AsyncMirrorGroupRole;
import zaltevo.v1086api28.symbol.AsyncMirrorGroupSyncProgress;
import zaltevo.v1086api28.symbol.CoWRepositoryAnalysisAction;
import zaltevo.v1086api28.symbol.CoWRepositoryAnalysisRequest;
import zaltevo.v1086api28.symbol.ConcatVolumeCandidate;
import zaltevo.v1086api28.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1086api28.symbol.FailureTypeEntry;
import zaltevo.v1086api28.symbol.FibreChannelRemoteMirroringState;
import zaltevo.v1086api28.symbol.IOInterfaceType;
import zaltevo.v1086api28.symbol.RemoteArray;
import zaltevo.v1086api28.symbol.ScsiRemoteConnection;
import zaltevo.v1086api28.symbol.TargetPortal;
import zaltevo.v1086api28.symbol.UnicodeTranslator;
import zaltevo.v1086api28.symbol.UserAssignedLabel;
import zaltevo.v1086api28.symbol.VolumeMediaScanParams;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Executor class implementing the async mirror group related CLI operations.
 */
public class AsyncMirrorGroupExecutor
{
    private static final int SINGLE_CONTROLLER_COUNT = 1;

    private static final String NEW_LINE = System.getProperty("line.separator");
    private static final String SPACE = " ";
    
    private PrintWriter m_Out;
    private StorageArrayFacade m_Facade;
    private ScriptParser m_Parser;
    private String m_ErrorString;
    private ExecutorUtils m_ExecutorUtils;
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];
    private String m_WarningString = null;
    
    private boolean m_IsConnectivityTestFailedCntl1 = false;
    private boolean m_IsConnectivityTestFailedCntl2 = false;
    private String  m_PartialConnectivityFailureDescr = null;

    
    /**
     * Constructor for the executor class related to the async mirror group functionality.
     * 
     * @param facade the storage array manager facade
     * @param parser the parser of the script
     * @param writer the writer used for the script
     * @param executorUtils the class containing the utility methods used by the executor methods
     */
    public AsyncMirrorGroupExecutor(StorageArrayFacade facade, ScriptParser parser, Writer writer, ExecutorUtils executorUtils)
    {
        m_Facade = facade;
        m_Out = new PrintWriter(writer, true);
        m_Parser = parser;
        m_ExecutorUtils = executorUtils;
    }

    /**
     * Display detailed information for a specific async mirror group.
     * 
     * @param asyncMirrorGroupName user label for the specific async mirror group for which details should be displayed
     * @param showSummary tells if the summary or detailed view of the async mirror group should be presented
     * 
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void showAsyncMirrorGroup(String asyncMirrorGroupName, boolean showSummary) throws ScriptException
    {
        // Capture the current view of the configuration in a facade for the line being processed:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroupName);
        
        if (null != mirrorGroupInfo)
        {
            showAsyncMirrorGroups(new AsyncMirrorGroupInfo[] {mirrorGroupInfo}, showSummary);
        }
    }
    
    /**
     * Display detailed information for all specified async mirror groups.
     * 
     * @param listOfMirrorgroups list of strings representing the user labels of the async mirror groups for which
     *        information should be displayed
     * @param isShowSummary tells if the summary or detailed view of the async mirror group should be presented
     *         
     * @throws ScriptException if parameter problems or communication errors occur
     */
        void showAsyncMirrorGroups(List<String> listOfMirrorgroups, boolean isShowSummary) throws ScriptException 
        {
            List<AsyncMirrorGroupInfo> mirrorGroupInfoList = new ArrayList<AsyncMirrorGroupInfo>();

            // Capture the current view of the configuration in a facade:
            m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
            
            if(listOfMirrorgroups != null && listOfMirrorgroups.size() != 0 )
            {
                for(String asyncMirrorGroupName: listOfMirrorgroups)
                {
                    AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroupName);
                    
                    if (null != mirrorGroupInfo)
                    {
                        mirrorGroupInfoList.add(mirrorGroupInfo);
                    }
                }
                AsyncMirrorGroupInfo[] mirrorGroupInfos = 
                    mirrorGroupInfoList.toArray(new AsyncMirrorGroupInfo[mirrorGroupInfoList.size()]);
                showAsyncMirrorGroups(mirrorGroupInfos, isShowSummary);
            }
        }
        
    /**
     * Display detailed information for all specified async mirror groups.
     * 
     * @param mirrorGroupInfos objects of the async mirror groups that should presented
     * @param showSummary tells if the summary or detailed view of the async mirror group should be presented
     *
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void showAsyncMirrorGroups(AsyncMirrorGroupInfo[] mirrorGroupInfos, boolean showSummary) throws ScriptException
    {
        Profile profile = new Profile(m_Facade);
        StringBuffer profileStringBuffer = new StringBuffer();
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Show Async Mirror Group command is called", new Object[] { });

        // Capture the current view of the configuration in a facade:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		
        if (showSummary)
        {
            profileStringBuffer.append(Resource.getString("MIRROR_GROUP_SUMMARY_HEADER"));
            profileStringBuffer.append(profile.getAsyncMirrorGroupProfile(mirrorGroupInfos, true));
        }
        else
        {
            profileStringBuffer.append(Resource.getString("MIRROR_GROUP_DETAIL_HEADER"));
            profileStringBuffer.append(profile.getAsyncMirrorGroupProfile(mirrorGroupInfos, false));
        }
        m_Out.println(profileStringBuffer);
    }
    
    /**
     * Activate the ARVM feature on the array.
     * 
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void activateAsyncMirroring() throws ScriptException
    {
        try
        {
            m_Facade.activateAsyncRemoteVolumeMirroring();
        }
        catch (ManagementOperationFailedException mfe)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ACTIVATING_ARVM"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
        }
    }
    
    /**
     * Deactivate the ARVM feature on the array.
     * 
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void deactivateAsyncMirroring() throws ScriptException
    {
        try
        {
            m_Facade.deactivateAsyncRemoteVolumeMirroring();
        }
        catch (ManagementOperationFailedException mfe)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DEACTIVATING_ARVM"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
        }
    }
    
    /**
     * Create one async mirror group on the local array.
     * 
     * @param attributes the vector of attributes for the async mirror group creation
     * 
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void createAsyncMirrorGroup(Vector<Attribute> attributes) throws ScriptException
    {
        String errorString;

        // Capture the current view of the configuration for the line being processed:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        String interfaceChoice = "";
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        /* Default values when the mirror group settings are not provided: */
        boolean isViaSArrayName = false;
        int syncIntervalInMinutes = MirrorUtils.getDefaultSyncIntervalInMinutes(saInfo);
        int syncWarningThresholdInMinutes = MirrorUtils.getDefaultSyncCompletionTimeAlertThresholdInMinutes(saInfo);
        int recoveryWarningThresholdInMinutes = MirrorUtils.getDefaultRecoveryPointAgeAlertThresholdInMinutes(saInfo);
        int repositoryWarningThresholdPercentage = MirrorUtils.getDefaultRepositoryUtilizationWarningThreshold(saInfo);

        /* Default values in case user does not provide those parameters: */
        int ioInterfaceType = 0;
        String remoteArrayWWN = null;
        String remoteArrayName = null;
        byte[] iSCSIIQN = null;
        DeviceCoupler remoteDeviceCoupler = null;
        UserAssignedLabel asyncMirrorGroupLabel = null;
        String remoteArrayPassword = null;
        boolean autoResync = false;
        boolean invalidParamInputForManualSync = false;

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Create Async Mirror Group command is called", new Object[] { });
        
        Enumeration<Attribute> attributeElements = attributes.elements();
        while (attributeElements.hasMoreElements())
        {
            Attribute attribute = attributeElements.nextElement();

            switch (attribute.getAttributeType())
            {
                // Label of the new mirror group:
                case 303:
                    String asyncMirrorGroupName = ((StringAttributeValuePair) attribute).getValue();
                    asyncMirrorGroupLabel = new UserAssignedLabel();
                    asyncMirrorGroupLabel.setValue(UnicodeTranslator.getBytes(asyncMirrorGroupName));
                    break;

                // IO interface type:
                case 209:
                    interfaceChoice = ((StringAttributeValuePair) attribute).getValue();
                    // Check if the specified value is one of the enum strings for the io interface type from the JAL:
                    if (interfaceChoice.equalsIgnoreCase(Resource.getString("SE_INTERFACE_TYPE_ISCSI")))
                    {
                        ioInterfaceType = 5;
                    }
                    else if(interfaceChoice.equalsIgnoreCase(Resource.getString("SE_INTERFACE_TYPE_FC")))
                    {
                        ioInterfaceType = 2; 
                    }
                    
                    /* Check if the IO Interface type is supported on the specified array */
                    if (!SamUtilities.isIOInterfaceAvailable(m_Facade, new IOInterfaceType(ioInterfaceType)))
                    {
                        m_OneArgument[0] = interfaceChoice;
                        errorString = MessageFormat.format(Resource.getString("SE_UNSUPPORTED_IO_INTERFACE_TYPE"), m_OneArgument);
                        m_ExecutorUtils.handleError(6, errorString, null);
                        return;
                    }
                    break;
                // Check for the Sync Interval:
                case 304:
                	syncIntervalInMinutes = ((IntegerAttributeValuePair) attribute).getValue();
                	
                	if( syncIntervalInMinutes > 0)
                	{
                		// This flag is being set to true to check for a valid input parameter where
                		// "automaticResync" is set to false but valid synchronization parameter is set
                		invalidParamInputForManualSync = true;
                	}
                    break;
                // Check for the Sync Warning Threshold:
                case 305:
                	syncWarningThresholdInMinutes = ((IntegerAttributeValuePair) attribute).getValue();
                	
                	if(syncWarningThresholdInMinutes > 0)
                	{
                		// This flag is being set to true to check for a valid input parameter where
                		// "automaticResync" is set to false but valid synchronization parameter is set
                		invalidParamInputForManualSync = true;
                	}
                    break;
                // Check for the Recovery Warning Threshold:
                case 306:
                	recoveryWarningThresholdInMinutes = ((IntegerAttributeValuePair) attribute).getValue();
                	
                	if(recoveryWarningThresholdInMinutes > 0)
                	{
                		// This flag is being set to true to check for a valid input parameter where
                		// "automaticResync" is set to false but valid synchronization parameter is set
                		invalidParamInputForManualSync = true;
                	}
                    break;
                // Check for the Repository Warning Threshold:
                case 307:
                    repositoryWarningThresholdPercentage = ((IntegerAttributeValuePair) attribute).getValue();
                    break;
                // Remote array name:
                case 82:
                    remoteArrayName = ((StringAttributeValuePair) attribute).getValue();
                    isViaSArrayName = true;	
                    if (null == remoteArrayName || remoteArrayName.isEmpty())
                    {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_MISSING_REMOTE_SYSTEM_IDENTIFIIER"), m_OneArgument);
                        m_ExecutorUtils.handleError(5, m_ErrorString, null);
                        return;
                    }
                    break;
                // Remote array WWN:
                case 132:
                    remoteArrayWWN = ((StringAttributeValuePair) attribute).getValue();
                    
                    if (null == remoteArrayWWN || remoteArrayWWN.isEmpty())
                    {
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_MISSING_REMOTE_SYSTEM_IDENTIFIIER"), m_OneArgument);
                        m_ExecutorUtils.handleError(5, m_ErrorString, null);
                        return;
                    }
                    break;
                // Remote array password:
                case 87:
                	remoteArrayPassword = ((StringAttributeValuePair) attribute).getValue();
                	break;
                // Automatic resynchronization:
                case 100:
                	autoResync  = ((BooleanAttributeValuePair)attribute).getValue();
                    break;
            }
        }
        
        try
        {
            if (isViaSArrayName)
            {
                remoteDeviceCoupler = ((ServiceBrokerV3) m_Facade.getServiceBroker()).getDeviceCouplerForArrayName(
                        remoteArrayName);
            }
            else{
                remoteDeviceCoupler = ((ServiceBrokerV3) m_Facade.getServiceBroker()).getDeviceCouplerForArrayWwn(
                        remoteArrayWWN);
            }
        }
        catch (ServiceException se)
        {
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = se.getMessage();
            errorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_REMOTE_COUPLER"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, errorString, null);
            return;
        }
        
        /* The remote device coupler is null . */
        if (null == remoteDeviceCoupler )
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            errorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAM_MIRROR_GROUP_IN_MANUAL_SYNC"), m_OneArgument);
            m_ExecutorUtils.handleError(5, errorString, null);
            return;
        }
        
        if (invalidParamInputForManualSync && autoResync == false)
        {
        	m_OneArgument[0] = new Integer(m_Parser.getLine());
        	errorString =  MessageFormat.format(Resource.getString("SE_INVALID_PARAM_MIRROR_GROUP_IN_MANUAL_SYNC"), m_OneArgument) 
        			                       + Resource.getString("SE_PROB_CAUSE_INVALID_SYNC_SETTINGS");
        	m_ExecutorUtils.handleError(4, errorString, null);
        	return;
        }

        // Check to see the minimum sync interval is lesser when the automatic synchronization is enabled
        int minSyncInterval = MirrorUtils.getMinimumSyncIntervalInMinutes(saInfo);
        
        if(autoResync && syncIntervalInMinutes < minSyncInterval)
        {
        	m_OneArgument[0] = minSyncInterval;
        	errorString = MessageFormat.format(Resource.getString("INVALID_SYNC_INTERVAL_MSG"), m_OneArgument);
        	m_ExecutorUtils.handleError(4, errorString, null);
        	return;
        }
        
        // In case the automatic synchronization is not true, then set the default values to 0
        if(false == autoResync)
        {
        	syncIntervalInMinutes = 0;
        	syncWarningThresholdInMinutes = 0;
        	recoveryWarningThresholdInMinutes = 0;
        }
               
        // Check if the specified array supports the type of interface specified by the user:
        if (!isRemoteArrayIOInterfaceCompatible(remoteDeviceCoupler, ioInterfaceType))
        {
            m_TwoArguments[0] = interfaceChoice;
            m_TwoArguments[1] = ((ServiceBrokerSupport)remoteDeviceCoupler).getDeviceName();
            errorString = MessageFormat.format(Resource.getString("SE_INCOMPATIBLE_IO_INTERFACE_TYPE"), m_TwoArguments);
            m_ExecutorUtils.handleError(6, errorString, null);
            return;
        }
        
        //Retrieve password when it is not set explicitly
        if ( null == remoteArrayPassword )
        {
            RemotePasswordService remotePasswordService = (RemotePasswordService)m_Facade.getServiceBroker()
                    .getServiceForDevice( "PasswordService", remoteDeviceCoupler );
            remoteArrayPassword = remotePasswordService.getPasswordString();
        }

        // Next is to create the mirror group:
        if (ioInterfaceType == 2)
        {
            // Check-point based mirroring must be activated on the local and the remote array:
            if(!isFCMirroringActivated(remoteDeviceCoupler))
            {
                Trace.getComponent(122).printBuffer(Level.WARNING, 
                    "Check-point based mirroring is not activated, creation failed", null);
                return;
            }

            // Get the handle of the remote target service so that we can get the array node WWN from it:
            RemoteTargetService remoteTargetService = 
                (RemoteTargetService)m_Facade.getServiceBroker().getServiceForDevice("RemoteTargetService", remoteDeviceCoupler);
            if (remoteTargetService == null)
            {
                Trace.getComponent(122).printBuffer(Level.WARNING, 
                                                                  "RemoteTargetService is null for storage array :" 
                                                                  + (isViaSArrayName ? remoteArrayName : remoteArrayWWN), 
                                                                  null);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                errorString = MessageFormat.format(Resource.getString("SE_COMMUNICATION_ERROR"), m_OneArgument);
                m_ExecutorUtils.handleError(2, errorString, null);
                return;
            }
            
            try
            {
                m_Facade.createAsyncMirrorGroup(remoteDeviceCoupler, remoteTargetService.getArrayNodeWWN(), asyncMirrorGroupLabel,
                        syncIntervalInMinutes, syncWarningThresholdInMinutes, recoveryWarningThresholdInMinutes,
                        repositoryWarningThresholdPercentage, remoteArrayPassword, null);
            }
            catch (ManagementOperationFailedException mfe)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                errorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_MIRROR_GROUP"), m_OneArgument);
                m_ExecutorUtils.handleError(2, errorString, mfe);
                return;
            }
        }
        else if (ioInterfaceType == 5)
        {
            // Get the handle of the remote target service so that we can get the iscsi iqn from it:
            ServiceBroker serviceBroker = m_Facade.getServiceBroker();
            RemoteTargetService remoteTargetService = 
                (RemoteTargetService)serviceBroker.getServiceForDevice("RemoteTargetService", remoteDeviceCoupler);
            if (remoteTargetService == null)
            {
                Trace.getComponent(122).printBuffer(Level.WARNING, 
                                                                  "RemoteTargetService is null for storage array :" 
                                                                  + (isViaSArrayName ? remoteArrayName : remoteArrayWWN), 
                                                                  null);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                errorString = MessageFormat.format(Resource.getString("SE_COMMUNICATION_ERROR"), m_OneArgument);
                m_ExecutorUtils.handleError(2, errorString, null);
               return;
            }
            iSCSIIQN = remoteTargetService.getISCSIIQN();
            
            // Get the list of target ports details from the remote array via the service broker:
            List<TargetPortal> portalList = SamUtilities.createTargetPortalList(remoteTargetService);
            
            try
            {
                m_Facade.createAsyncMirrorGroup(
                    remoteDeviceCoupler, iSCSIIQN, portalList, asyncMirrorGroupLabel, syncIntervalInMinutes, syncWarningThresholdInMinutes,
                    recoveryWarningThresholdInMinutes, repositoryWarningThresholdPercentage, remoteArrayPassword, null);
            }
            catch (ManagementOperationFailedException mfe)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                errorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_MIRROR_GROUP"), m_OneArgument);
                m_ExecutorUtils.handleError(2, errorString, mfe);
                return;
            }
        }
        else
        {
            Trace.getComponent(122).printBuffer(Level.SEVERE, 
                    "Unsuppported connectivity type is reached, mirror group creation failed", null);
            return;
        }
        
        
    }

    /**
     * Delete one specific async mirror group.
     * 
     * @param mirrorGroupName the user label of the async mirror group that will be deleted
     * 
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void deleteAsyncMirrorGroup(String mirrorGroupName) throws ScriptException
    {
        // Capture the current view of the configuration in a facade:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(mirrorGroupName);
        
        if (null != mirrorGroupInfo)
        {
            deleteAsyncMirrorGroups(new AsyncMirrorGroupInfo[] {mirrorGroupInfo});
        }
        
    }
    
    /**
     * Delete one or more specific async mirror groups. Stops at the first group that cannot be deleted and
     * displays the error.
     * 
     * @param asyncMirrorGroups the async mirror groups that will be deleted
     * 
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void deleteAsyncMirrorGroups(AsyncMirrorGroupInfo[] asyncMirrorGroups) throws ScriptException
    {
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Delete Async Mirror Group command is called", new Object[] { });
        
        // Capture the current view of the configuration in a facade:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        for (AsyncMirrorGroupInfo asyncMirrorGroupInfo : asyncMirrorGroups)
        {
            try
            {
                m_Facade.deleteAsyncMirrorGroup(asyncMirrorGroupInfo, true);
            }
            catch (ManagementOperationFailedException mfe)
            {
                m_TwoArguments[0] = asyncMirrorGroupInfo.getUserAssignedLabel();
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_MIRROR_GROUP"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
                return;
            }
        }
    }
    
    /**
     * Delete the specified async mirror groups.
     * 
     * @param mirrorGroupNameList the list of user labels for the async mirror groups that should be deleted
     * 
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void deleteAsyncMirrorGroups(List<String> mirrorGroupNameList) throws ScriptException
    {
        List<AsyncMirrorGroupInfo> mirrorGroupInfoList = new ArrayList<AsyncMirrorGroupInfo>();

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "delete Async Mirror Group command called", new Object[] { });

        // Capture the current view of the configuration in a facade:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        if (null != mirrorGroupNameList && mirrorGroupNameList.size() != 0)
        {
            for (String asyncMirrorGroupName : mirrorGroupNameList)
            {
                AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroupName);
                
                if (null != mirrorGroupInfo)
                {
                    mirrorGroupInfoList.add(mirrorGroupInfo);
                }
            }
            
            AsyncMirrorGroupInfo[] mirrorGroupInfos =
                mirrorGroupInfoList.toArray(new AsyncMirrorGroupInfo[mirrorGroupInfoList.size()]);
            deleteAsyncMirrorGroups(mirrorGroupInfos);
        }
    }
    
    /**
     * Suspend a specific async mirror group.
     * 
     * @param mirrorGroupName the user label of the async mirror group which should be suspended
     * 
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void suspendAsyncMirrorGroup(String mirrorGroupName) throws ScriptException
    {
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Suspend Async Mirror Group command is called", new Object[] { });
        
        // Capture the current view of the configuration in a facade:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(mirrorGroupName);
        if (null == mirrorGroupInfo)
        {
            ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "No Async Mirror Group, suspend failed", new Object[] { });
            return;
        }
        
        try
        {
            m_Facade.suspendAsyncMirrorGroup(mirrorGroupInfo.getGroupRef());
        }
        catch (ManagementOperationFailedException mfe)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SUSPENDING_MIRROR_GROUP"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
            return;
        }
    }

    /**
     * Resume a specific async mirror group.
     * 
     * @param mirrorGroupName the user label of the async mirror group which should be resumed
     * @param deleteRecoveryPoint tells if the recovery point should be deleted during the resume operation
     * 
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void resumeAsyncMirrorGroup(String mirrorGroupName, boolean deleteRecoveryPoint) throws ScriptException
    {
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Resume Async Mirror Group command is called", new Object[] { });
        
        // Capture the current view of the configuration in a facade:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(mirrorGroupName);
        if (null == mirrorGroupInfo)
        {
            ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "No Async Mirror Group, resume failed", new Object[] { });
            return;
        }
        
        try
        {
            m_Facade.resumeAsyncMirrorGroup(mirrorGroupInfo.getGroupRef(), deleteRecoveryPoint);
        }
        catch (ManagementOperationFailedException mfe)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUMING_MIRROR_GROUP"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
            return;
        }
    }

    /**
     * Resynchronize a specific async mirror group.
     * 
     * @param asyncMirrorGroupName the user label of the async mirror group which should be resynchronized
     * @param deleteRecoveryPoint tells if the recovery point should be deleted during the resynch operation
     * 
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void resynchAsyncMirrorGroup(String asyncMirrorGroupName, boolean deleteRecoveryPoint) throws ScriptException
    {
        AsyncMirrorGroupInfo mirrorGroupInfo = null;

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "resync Async Mirror Group command called", new Object[] { });
        
        // Capture the current view of the configuration in a facade:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroupName);
        if (null != mirrorGroupInfo)
        {
            try
            {
                m_Facade.synchronizeAsyncMirrorGroup(mirrorGroupInfo.getGroupRef(), deleteRecoveryPoint);
            }
            catch (ManagementOperationFailedException mfe)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESYNC_MIRROR_GROUP"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
                return;
            }
        }
    }
    
    /**
     * Change parameters of a specific async mirror group.
     * 
     * @param asyncMirrorGroupName the user label of the async mirror group for which the parameters should be changed
     * @param attributeList the parameters that should be changed
     * 
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void setAsyncMirrorGroupParams(String asyncMirrorGroupName, Vector<Attribute> attributeList) throws ScriptException
    {
        AsyncMirrorGroupInfo mirrorGroupInfo = null;
        String userAssignedString = null;

        boolean autoResync = true;
        boolean invalidParamInputForManualSync = false;

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "set AsyncMirrorGroup paramters command is called", new Object[] { });

        // Capture the current view of the configuration in a facade:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroupName);
        if (null == mirrorGroupInfo)
        {
            return;
        }

        int syncIntervalInMinutes = mirrorGroupInfo.getSyncIntervalMinutes();
        int syncWarningThresholdInMinutes =mirrorGroupInfo.getSyncCompletionTimeAlertThresholdMinutes();
        int recoveryWarningThresholdInMinutes = mirrorGroupInfo.getRecoveryPointAgeAlertThresholdMinutes();
        int repositoryWarningThresholdPercentage = mirrorGroupInfo.getRepositoryUtilizationWarnThreshold();
        UserAssignedLabel newMirrorGroupLabel = mirrorGroupInfo.getLabel();
        autoResync = (mirrorGroupInfo.getSyncIntervalMinutes() == 0? false : true);

        // Get the list of parameters:
        Enumeration<Attribute> attributes = attributeList.elements();
        while (attributes.hasMoreElements())
        {
            Attribute attribute = attributes.nextElement();
            switch (attribute.getAttributeType())
            {
                // also check for the Sync Interval:
                case 304:
                	syncIntervalInMinutes = ((IntegerAttributeValuePair) attribute).getValue();
                	
                	if( syncIntervalInMinutes > 0)
                	{
                		invalidParamInputForManualSync = true;
                	}
                    break;
                // also check for the Sync Warning Threshold:
                case 305:
                	syncWarningThresholdInMinutes = ((IntegerAttributeValuePair) attribute).getValue();
                	
                	if(syncWarningThresholdInMinutes > 0)
                	{
                		invalidParamInputForManualSync = true;
                	}
                    break;
                // also check for the Recovery Warning Threshold:
                case 306:
                	recoveryWarningThresholdInMinutes = ((IntegerAttributeValuePair) attribute).getValue();
                	
                	if(recoveryWarningThresholdInMinutes > 0)
                	{
                		invalidParamInputForManualSync = true;
                	}
                    break;
                // also check for the Repository Warning Threshold:
                case 307:
                    repositoryWarningThresholdPercentage = ((IntegerAttributeValuePair) attribute).getValue();
                    break;
                // New label of the mirror group:
                case 13:
                    userAssignedString = ((StringAttributeValuePair)attribute).getValue();
                    newMirrorGroupLabel.setValue(UnicodeTranslator.getBytes(userAssignedString));
                    break;
                // Automatic resynchronization:
                case 100:
                	autoResync  = ((BooleanAttributeValuePair)attribute).getValue();
                    break;
            }
        }
        
        if ( invalidParamInputForManualSync && autoResync == false ){
        	m_OneArgument[0] = new Integer(m_Parser.getLine());
        	String errorString =  MessageFormat.format(Resource.getString("SE_INVALID_PARAM_SET_MIRROR_GROUP_IN_MANUAL_SYNC"), m_OneArgument) 
        			                       + Resource.getString("SE_PROB_CAUSE_INVALID_SYNC_SETTINGS");
        	m_ExecutorUtils.handleError(4, errorString, null);
        	return;
        }

        // Check to see the minimum sync interval is lesser when the automatic synchronization is enabled
        int minSyncInterval = MirrorUtils.getMinimumSyncIntervalInMinutes(saInfo);

        if(autoResync && syncIntervalInMinutes < minSyncInterval)
        {
        	m_OneArgument[0] = minSyncInterval;
        	String errorString = MessageFormat.format(Resource.getString("INVALID_SYNC_INTERVAL_MSG"), m_OneArgument);
        	m_ExecutorUtils.handleError(4, errorString, null);
        	return;
        }
        

        if ( false == autoResync)
        {
        	syncIntervalInMinutes = 0;
        	syncWarningThresholdInMinutes = 0;
        	recoveryWarningThresholdInMinutes = 0;
        }
        else if ( true == autoResync && mirrorGroupInfo.getSyncIntervalMinutes() == 0)
        {
        	if ( syncIntervalInMinutes == 0)
        	{
        		syncIntervalInMinutes = MirrorUtils.getDefaultSyncIntervalInMinutes(saInfo);
        	}

        	if ( syncWarningThresholdInMinutes == 0)
        	{
        		syncWarningThresholdInMinutes = MirrorUtils.getDefaultSyncCompletionTimeAlertThresholdInMinutes(saInfo);
        	}

        	if ( recoveryWarningThresholdInMinutes == 0)
        	{
        		recoveryWarningThresholdInMinutes = MirrorUtils.getDefaultRecoveryPointAgeAlertThresholdInMinutes(saInfo);
        	}
        }
        
        // Proceed to call changeSynchronizationSettings after the parameters for the mirror group have been obtained
        // and validated:
        try
        {
            m_Facade.changeSynchronizationSettings(mirrorGroupInfo, newMirrorGroupLabel, syncIntervalInMinutes,
                    syncWarningThresholdInMinutes, recoveryWarningThresholdInMinutes, repositoryWarningThresholdPercentage);
        }
        catch (ManagementOperationFailedException mfe)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_GROUP_PARAM_CHANGE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
            return;
        }
    }
    
    /**
     * Change the role of a specific async mirror group, i.e. reverse the mirror. 
     * 
     * @param asyncMirrorGroupName the user label of the async mirror group for which a new role should be assigned
     * @param attributeList the attributes that should be changed
     * 
     * @throws ScriptException if parameter problems or communication errors occur 
     */
    void setAsyncMirrorGroupRole(String asyncMirrorGroupName, Vector<Attribute> attributeList) throws ScriptException
    {
        AsyncMirrorGroupInfo mirrorGroupInfo = null;
        boolean isForced = false;
        boolean isSynNeeded = false;
        String roleString = null;
        int newRole = 0;

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "set AsyncMirrorGroup role change command is called", new Object[] { });

        // Capture the current view of the configuration in a facade:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroupName);
        if (null == mirrorGroupInfo )
        {
            return;
        }

        // Get the list of parameters and get the parameters:
        Enumeration<Attribute> attributes = attributeList.elements();
        while (attributes.hasMoreElements())
        {
            Attribute attribute = attributes.nextElement();
            switch (attribute.getAttributeType())
            {
                // New role, primary (1) or secondary (2):
                case 54:
                    roleString = ((StringAttributeValuePair)attribute).getValue();
                    if (roleString.equalsIgnoreCase(Resource.getString("SE_MIRROR_PRIMARY")))
                    {
                        newRole = 1;
                    }
                    else
                    {
                        newRole = 2;
                    }
                    break;
                // Forced role change:
                case 55:
                    isForced = ((BooleanAttributeValuePair)attribute).getValue();
                    break;
                // Synchronization before the role change:
                case 315:
                    isSynNeeded = ((BooleanAttributeValuePair)attribute).getValue();
                    break;
            }
        }
        
        if(newRole == 0)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_MIRROR_GROUP_ROLE"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        int localRole = mirrorGroupInfo.getLocalRole().getValue();
        if (localRole == newRole)
        {
            m_TwoArguments[0] =  mirrorGroupInfo.getUserAssignedLabel();
            m_TwoArguments[1] = mirrorGroupInfo.getLocalRoleString();
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_MIRROR_GROUP_ROLE_CHANGE"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        // Proceed to call changeAsyncMirrorGroupRole after the parameters for the mirror group have been obtained
        // and validated:
        try
        {
            m_Facade.changeAsyncMirrorGroupRole(mirrorGroupInfo.getGroupRef(),
                                                new AsyncMirrorGroupRole(newRole), isForced, isSynNeeded);
        }
        catch (ManagementOperationFailedException mfe)
        {
            m_OneArgument[0] = roleString;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_GROUP_ROLE_CHANGE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
            return;
        }
    }

    /**
     * Add a new member to a specific primary async mirror group.
     * 
     * @param mirrorGroupName the user label of the async mirror group that is being modified
     * @param primaryVolumeName the user label of the primary member volume that is being added
     * @param passWordStr the password of the remote array, or null to use the stored one
     * @param attributeList the attributes that must be used for repository allocation
     * 
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void addAsyncMirrorGroupMember(
    		String mirrorGroupName, String primaryVolumeName, String passWordStr,
    		Vector<Attribute> attributeList) 
    		throws ScriptException
    {
    	DeviceCoupler remoteDeviceCoupler = null;
        VolumeInfo mirrorSourceVolume = null;
        AsyncMirrorGroupInfo mirrorGroupInfo = null;

        ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor();
        String passwordString = null;
        
        ConcatVolumeCandidate concatVolumeCandidate = null;
        VolumeMediaScanParams volumeMediaScanParams = new VolumeMediaScanParams();

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "add mirror pair command is called",new Object[] { });

        // Capture the current view of the configuration in a facade:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        mirrorGroupInfo = getMirrorGroupFor(mirrorGroupName);
        if (null == mirrorGroupInfo)
        {
            return;
        }

        mirrorSourceVolume = getVolumeInfoFor(primaryVolumeName);
        if (null == mirrorSourceVolume)
        {
            return;
        }

        // Determine and save the coupler of the remote storage array:
        RemoteArray remoteArray = m_Facade.getStorageArrayInfo().getAssociatedRemoteArrayFor(mirrorGroupInfo);
        if (null == remoteArray)
        {
            m_TwoArguments[0] = mirrorGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REMOTE_SYSTEM_NOT_TRACABLE"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        try
        {
            ServiceBrokerV3 serviceBroker = (ServiceBrokerV3) m_Facade.getServiceBroker();
            String arrayId = BytesToHexString.getHexString(remoteArray.getSaId().getWorldWideName());
            remoteDeviceCoupler = serviceBroker.getDeviceCouplerForArrayWwn(arrayId);
        }
        catch (Exception e)
        {
            m_TwoArguments[0] = mirrorGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REMOTE_SYSTEM_NOT_TRACABLE"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        if (null == remoteDeviceCoupler)
        {
            m_TwoArguments[0] = mirrorGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REMOTE_SYSTEM_NOT_TRACABLE"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        passwordString = passWordStr;
        
        if(passwordString == null){
        	RemotePasswordService remoteTargetService = (RemotePasswordService) m_Facade.getServiceBroker().getServiceForDevice("PasswordService", remoteDeviceCoupler);
        	passwordString = remoteTargetService.getPasswordString();
        }
        

        try
        {
        
            concatVolumeCandidate = m_ExecutorUtils.getConcatVolumeCandidate(attributeList, mirrorSourceVolume, true, false);
            
            if (concatVolumeCandidate == null)
            {
                // an error has already been handled by the function call above
                return ;
            }
            
            concatVolumeCreationDescriptor.setCandidate(concatVolumeCandidate);

            // Inherit the media scan settings of the source volume:
            volumeMediaScanParams.setEnable(mirrorSourceVolume.getMediaScan().getEnable());
            volumeMediaScanParams.setParityValidationEnable(mirrorSourceVolume.getMediaScan().getParityValidationEnable());
            concatVolumeCreationDescriptor.setMediaScanParams(volumeMediaScanParams);
            
            m_Facade.createAsyncMirrorPrimaryMember(
                    remoteDeviceCoupler, mirrorGroupInfo.getGroupRef(), mirrorSourceVolume,
                    mirrorGroupInfo.getLabel(), concatVolumeCreationDescriptor.getCandidate(),
                    concatVolumeCreationDescriptor.getMediaScanParams().getEnable(),
                    concatVolumeCreationDescriptor.getMediaScanParams().getParityValidationEnable(), 
                    passwordString, null);
        }
        catch (ManagementOperationFailedException mfe)
        {
            Trace.getComponent(79).println(
                Level.SEVERE,"addAsyncMirrorGroupMember: ManagementOperationFailedException:" + mfe.getMessage(), 
                new Object[] { });

            m_TwoArguments[0] = primaryVolumeName;
            m_TwoArguments[1] = mirrorGroupName;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ADD_MEMBER_ASYNC_MIRROR_GROUP"), 
                                                 m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
        }
    }

    /**
     * Remove a specific member volume pair from a primary async mirror group. 
     * 
     * @param mirrorGroupName the user label of the async mirror group that is being modified
     * @param volumeName the volume whose pair should be removed from the async mirror group
     * @param deleteRepositoryMembers tells if the repository members should be deleted
     * 
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void removeAsyncMirrorGroupMember(String mirrorGroupName, String volumeName, boolean deleteRepositoryMembers)
        throws ScriptException
    {
        AsyncMirrorGroupInfo mirrorGroupInfo = null;
        AsyncMirrorGroupMemberInfo mirrorGroupMemberInfo = null;

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,"remove mirror pair command is called", new Object[] { });

        // Capture the current view of the configuration in a facade:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        mirrorGroupInfo = getMirrorGroupFor(mirrorGroupName);
        if (null == mirrorGroupInfo)
        {
            return;
        }
        
        if (null == getVolumeInfoFor(volumeName))
        {
            return;
        }
        
        // Get the mirror pair for the specified volume:
        AsyncMirrorGroupMemberInfo[] memberInfos = mirrorGroupInfo.getAssociatedMembers();
        for (AsyncMirrorGroupMemberInfo memberInfo : memberInfos)
        {
            if (volumeName.equals(memberInfo.getBaseVolumeInfo().getUserAssignedLabel()))
            {
                mirrorGroupMemberInfo = memberInfo;
                break;
            }
        }
        
        if (null == mirrorGroupMemberInfo)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_ASSOCIATED_ASYNC_PAIR_FOUND"), m_OneArgument)
                            + Resource.getString("SE_PROB_CAUSE_NOT_ASSOC_TO_MIRROR_PAIR");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        // Only allowed on the primary side:
        if (mirrorGroupInfo.getLocalRole().getValue() != 1)
        {
            m_TwoArguments[0] = mirrorGroupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_ROLE_FOUND_FOR_OPERATION"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        try
        {
            m_Facade.removeAsyncMirrorGroupMember(mirrorGroupMemberInfo, !deleteRepositoryMembers);
        }
        catch (ManagementOperationFailedException mfe)
        {
            Trace.getComponent(79).println(
                Level.SEVERE, "removeAsyncMirrorGroupMember: ManagementOperationFailedException:" + mfe.getMessage(), 
                new Object[] { });

            m_TwoArguments[0] = volumeName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REMOVE_MEMBER_ASYNC_MIRROR_GROUP"), 
                                                 m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
        }
    }
    
    /**
     * Remove a specific incomplete member from a specific primary async mirror group.
     * 
     * @param mirrorGroupName the user label of the async mirror group whose incomplete member is being removed
     * @param primaryVolumeName the user label of the primary volume that gets removed
     * 
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void removeIncompleteMember(String mirrorGroupName, String primaryVolumeName) throws ScriptException
    {
        AsyncMirrorGroupInfo mirrorGroupInfo = null;
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,"remove incomplete mirror pair command is called", new Object[] { });

        // Capture the current view of the configuration in a facade:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        mirrorGroupInfo = getMirrorGroupFor(mirrorGroupName);
        if (null == mirrorGroupInfo)
        {
            return;
        }
        
        // Check if the specified primary volume corresponds to an associated incomplete member:
        AsyncMirrorGroupIncompleteMemberRef incompleteMemberRef = getAssociatedIncompleteMember(mirrorGroupInfo, primaryVolumeName);
        if (null == incompleteMemberRef)
        {
            m_TwoArguments[0] = primaryVolumeName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_ASSOCIATED_INCOMPLETE_MEMBER_FOUND"), m_TwoArguments)
                            + Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_PARAMETER_PRIMARY_VOLUME_NAME");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        try
        {
            m_Facade.removeAsyncMirrorGroupIncompleteMember(incompleteMemberRef);
        }
        catch (ManagementOperationFailedException mfe)
        {
            Trace.getComponent(79).println(
                Level.SEVERE, "removeIncompleteMember: ManagementOperationFailedException:" + mfe.getMessage(), 
                new Object[] { });

            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REMOVE_INCOMPLETE_MEMBER_ASYNC_MIRROR_GROUP"),
                                                 m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
        }
    }
    
    /**
     * Expand an async mirror pair's repository.
     * 
     * @param mirrorGroupName the user label of the async mirror group the mirror pair belongs to
     * @param volumeName the user label of the volume corresponding to an existing mirror pair
     * @param attributeList the list of attribute type, value pairs corresponding to the member volume candidates that will be used
     *        to increase the repository size
     * 
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void expandConcatVolume(String mirrorGroupName, String volumeName, Vector<Attribute> attributeList)
        throws ScriptException
    {
        AsyncMirrorGroup mirrorGroupInfo = null;
        ConcatVolumeInfo concatVolume = null;
        VolumeInfo localVolume = null;
        ConcatVolumeCandidate concatVolumeCandidate = new ConcatVolumeCandidate();
        
        AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo;

        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "set increase repository capacity command is called", 
                                           new Object[] { });

        // Capture the current view of the configuration in a facade:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        mirrorGroupInfo = getMirrorGroupFor(mirrorGroupName);
        if (null == mirrorGroupInfo)
        {
            return;
        }
        
        localVolume = getVolumeInfoFor(volumeName);
        if (null == localVolume)
        {
            return;
        }
        
        // Find the mirror pair info corresponding to the specified volume:
        asyncMirrorGroupMemberInfo = m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor(localVolume);
        if (null == asyncMirrorGroupMemberInfo)
        {
            m_TwoArguments[0] = volumeName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_TO_MIRROR_ASSOCIATION"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        concatVolume = asyncMirrorGroupMemberInfo.getRepositoryInfo();
        
        try
        {
            concatVolumeCandidate = m_ExecutorUtils.getConcatVolumeCandidate(attributeList, localVolume, true, true);
            if (concatVolumeCandidate == null)
            {
                // error handled by the above method
                return;
            }
            
            m_Facade.expandConcatVolume(concatVolume, concatVolumeCandidate);
        }
        catch (ManagementOperationFailedException mfe)
        {
            ExecutorUtils.TRACE_ALL_ERRORS.println(
                Level.SEVERE, "expandConcatVolume: ManagementOperationFailedException:" + mfe.getMessage(), 
                new Object[] { });
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ADDING_MEMBER_VOLUMES"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
        }
    }
    
    /**
     * Establish a mirror pair between a primary member of the specified primary async mirror group and a secondary member
     * of the specified secondary async mirror group.
     * 
     * @param mirrorGroupName the user label of the async mirror group that is being modified
     * @param sourceVolumeName a single volume to be used for establishing the secondary part of the asynchronous 
     *        mirror member connection
     * @param primaryVolumeName the user label of the primary member volume that needs to be added to a secondary 
     *        async mirror group
     * @param attributeList the attributes that must be used for repository allocation
     * 
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void establishAsyncMirrorPair(String mirrorGroupName, String sourceVolumeName, String primaryVolumeName,
        Vector<Attribute> attributeList) throws ScriptException
    {
        VolumeInfo mirrorSourceVolume = null;
        AsyncMirrorGroupInfo mirrorGroupInfo = null;
        ConcatVolumeCreationDescriptor concatVolumeCreationDescriptor = new ConcatVolumeCreationDescriptor();
        ConcatVolumeCandidate concatVolumeCandidate = null;
        VolumeMediaScanParams volumeMediaScanParams = new VolumeMediaScanParams();

        // Capture the current view of the configuration in a facade:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        mirrorGroupInfo = getMirrorGroupFor(mirrorGroupName);
        if (null == mirrorGroupInfo)
        {
            return;
        }
        mirrorSourceVolume = getVolumeInfoFor(sourceVolumeName);
        if (null == mirrorSourceVolume)
        {
            return;
        }

        // Find the incomplete member associated with the primary volume:
        AsyncMirrorGroupIncompleteMemberRef memberRef = getAssociatedIncompleteMember(mirrorGroupInfo, primaryVolumeName);
        if (null == memberRef)
        {
            m_TwoArguments[0] = primaryVolumeName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_ASSOCIATED_INCOMPLETE_MEMBER_FOUND"), m_TwoArguments)
                            + Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_PARAMETER_PRIMARY_VOLUME_NAME");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        try
        {
            concatVolumeCandidate = m_ExecutorUtils.getConcatVolumeCandidate(attributeList, mirrorSourceVolume, true, false);
            if (concatVolumeCandidate == null)
            {
                // error handled by the above method
                return ;
            }
            concatVolumeCreationDescriptor.setCandidate(concatVolumeCandidate);
            
            // Inherit the media scan settings of the source volume:
            volumeMediaScanParams.setEnable(mirrorSourceVolume.getMediaScan().getEnable());
            volumeMediaScanParams.setParityValidationEnable(mirrorSourceVolume.getMediaScan().getParityValidationEnable());
            concatVolumeCreationDescriptor.setMediaScanParams(volumeMediaScanParams);

            m_Facade.createAsyncMirrorSecondaryMember(
                memberRef, mirrorSourceVolume, concatVolumeCreationDescriptor.getCandidate(), 
                concatVolumeCreationDescriptor.getMediaScanParams().getEnable(),
                concatVolumeCreationDescriptor.getMediaScanParams().getParityValidationEnable());
        }
        catch (ManagementOperationFailedException mfe)
        {
            Trace.getComponent(79).println(
                Level.SEVERE, "establishAsyncMirrorPair: ManagementOperationFailedException:" + mfe.getMessage(), 
                new Object[] { });

            m_ThreeArguments[0] = sourceVolumeName;
            m_ThreeArguments[1] = primaryVolumeName;
            m_ThreeArguments[2] = mirrorGroupName;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ESTABLISH_MEMBER_ASYNC_MIRROR_GROUP"), 
                                                 m_ThreeArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, mfe);

            return;
        }
        
    }

    /**
     * Clear faults for all async mirror groups and their members on this array.
     * 
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void clearAllAsyncMirrorFaults() throws ScriptException
    {   
        FailureTypeEntry[] recoveryFailures = null;
        AsyncMirrorGroupMemberFaultIndication asyncMirrorMemberFault = null;
        AsyncMirrorGroupFaultIndication asyncMirrorGroupFault = null;

        // Capture the current view of the configuration in a facade:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		if (!VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 50))
		{
			m_ExecutorUtils.handleError(2, 
										Resource.getString("SE_ERROR_ARVM_NOT_SUPPORTED"), 
										null);
			return;
		}

        // Retrieve failure list:
		recoveryFailures = getFailures();
        if (recoveryFailures == null)
        {
            // error already handled, return
            return;
        }
        
        // we need to have existing async mirror groups:
        AsyncMirrorGroup[] asyncMirrorGroups = m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups();
        if ((asyncMirrorGroups == null) || (asyncMirrorGroups.length == 0))
        {
        	m_Out.println(Resource.getString("SE_NO_ASYNC_MIRROR_GROUPS"));
    		return;
        }
        
        // We can now safely process the failures:
        for (FailureTypeEntry failure : recoveryFailures)
        {
            try
            {
                MirrorUtils.performClearMirrorGroupAndMemberFault(failure, m_Facade);
            }
            catch (ManagementOperationFailedException mfe)
            {
                String userLabel = null;

                // Faults of the mirror group:
                if((failure.getRecFailureType().getValue() == 414) ||
                   (failure.getRecFailureType().getValue() == 412))
                {
                	if (failure.getRecFailureType().getValue() == 414)
                	{
                		asyncMirrorGroupFault = failure.getSyncIntervalTimeExceeded();
                	}
                    else
                    {
                        asyncMirrorGroupFault = failure.getDegradedAsyncMirrorGroup();
                    }
                       
                	userLabel = m_Facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(asyncMirrorGroupFault.getMirrorGroup()).getUserAssignedLabel();
                	Trace.getComponent(79).println(
            			Level.SEVERE, 
            			"Failed to clear async mirror fault on the async mirror group:" + userLabel + 
            			" ManagementOperationFailedException:" + mfe.getMessage(), 
            			new Object[] { });

                    m_OneArgument[0] = userLabel;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CLEARING_AMG_FAULT"), m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
                }
                // Faults of a mirror member:
                else if((failure.getRecFailureType().getValue() == 415) ||
                		(failure.getRecFailureType().getValue() == 435))
                {
                	if (failure.getRecFailureType().getValue() == 415)
                	{
                		asyncMirrorMemberFault = failure.getAsyncMirrorRepositoryOverWarnThreshold();
                	}
                	else
                	{
                		asyncMirrorMemberFault = failure.getFullPrimaryRepositoryMirrorMember();
                	}
                	userLabel = m_Facade.getStorageArrayInfo().getAsyncMirrorGroupMemberInfoFor(asyncMirrorMemberFault.getMirrorMember()).getBaseVolumeInfo().getUserAssignedLabel();
                	Trace.getComponent(79).println(
            			Level.SEVERE, 
            			"Failed to clear async mirror fault on the async mirror member:" + userLabel + 
            			" ManagementOperationFailedException:" + mfe.getMessage(), 
            			new Object[] { });

                    m_OneArgument[0] = userLabel;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CLEARING_MEMBER_FAULT"), m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
                }
                
                return;
            }
        }
    }
    
    /**
     * Clear fault conditions of the specified async mirror groups.
     * 
     * @param asyncMirrorGroupNames list of user-assigned labels of async mirror groups
     * 
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void clearAsyncMirrorGroupFaults(Vector<String> asyncMirrorGroupNames) throws ScriptException
    {
        AsyncMirrorGroupInfo asyncMirrorGroup;
        FailureTypeEntry[] failures = null;

        // Capture the current view of the configuration in a facade:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Go over the list of input async mirror groups and process the failures of each:
        for (String userLabel : asyncMirrorGroupNames)
        {
            asyncMirrorGroup = getMirrorGroupFor(userLabel);
            if (asyncMirrorGroup == null)
            {
                return;
            }
            
            // retrieve the failures in the system:
            failures = getFailures();
            if (failures == null)
            {
                return;
            }
            
            // Clear the faults of the mirror group:
            for (FailureTypeEntry failure : failures)
            {
                try
                {
                	MirrorUtils.performClearAsyncMirrorGroupFault(failure, userLabel, m_Facade);
                }
                catch (ManagementOperationFailedException mfe)
                {
                	Trace.getComponent(79).println(
                			Level.SEVERE, 
                			"Failed to clear async mirror fault on the async mirror group:" + userLabel + 
                			" ManagementOperationFailedException:" + mfe.getMessage(), 
                			new Object[] { });

                    m_OneArgument[0] = userLabel;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CLEARING_AMG_FAULT"), m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
                    return;
                }
            }
        }
    }

    /**
     * Clear fault conditions of the specified member volumes.
     * 
     * @param memberNames list of user-assigned labels of either repository concat volumes, or base volumes 
     *        which are part of mirror members
     * 
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void clearAsyncMirrorMemberFaults(Vector<String> memberNames) throws ScriptException
    {
        AsyncMirrorGroupMemberInfo memberInfo;
        VolumeInfo volInfo;
        FailureTypeEntry[] failures = null;

        // Capture the current view of the configuration in a facade:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Go over the list of input volumes and process the failures of each:
        for (String userLabel : memberNames)
        {
        	memberInfo = null;
        	volInfo = getVolumeInfoFor(userLabel);
        	if (volInfo == null)
        	{
        		return;
        	}

        	// Find the member info corresponding to the specified volume:
        	memberInfo = m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor(volInfo);
        	if (memberInfo == null)
        	{
        		Trace.getComponent(122).println(
                       Level.SEVERE, 
                       "Volume specified " + userLabel + " does not have any mirror pair information", 
                       new Object[] { });

                m_TwoArguments[0] = userLabel;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_TO_MIRROR_ASSOCIATION"), m_TwoArguments);
        		m_ExecutorUtils.handleError(4, m_ErrorString, null);
        		return;
        	}
        	
        	// Make call to retrieve the failures in the system:
            failures = getFailures();
            if (failures == null)
            {
                return;
            }
            
            // Clear the faults of the mirror member:
            for (FailureTypeEntry failure : failures)
            {
                try
                {
                	MirrorUtils.performClearAsyncMirrorMemberFault(failure, userLabel, m_Facade);
                }
                catch (ManagementOperationFailedException mfe)
                {
                	Trace.getComponent(122).println(
                			Level.SEVERE, 
                			"Failed to clear async mirror fault on the async mirror member:" + userLabel + 
                			" ManagementOperationFailedException:" + mfe.getMessage(), 
                			new Object[] { });

                    m_OneArgument[0] = userLabel;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CLEARING_MEMBER_FAULT"), m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
                    return;
                }
            }
        }
    }
    

    /**
     * Perform tests on the async remote volume mirror's primary and secondary storage array controllers. This can
     * help in assessing the health of the links between the primary and secondary arrays and the quality of these
     * links, besides other infomation gathered from performance tests.
     * 
     * By default, if no parameters are provided in the form of a non-null vector, all the tests will be performed.
     * Otherwise, only the tests marked by the parameters will be run.
     * 
     * @param asyncMirrorGroup the name of the asynchronous remote volume mirror's mirror group that should be tested
     * @param attributeList the list of test types that should be executed, if the list is null/empty, perform all tests
     * 
     * @throws ScriptException in case of invalid parameters or communication errors
     */
    void performTestCommunicationLink(String asyncMirrorGroup, Vector<Attribute> attributeList)
        throws ScriptException
    {
        StringBuilder report = new StringBuilder();
        AsyncMirrorGroupConnectivityTestResultsReturned[] testResults;
        AsyncMirrorGroupConnectivityTestType testType;

        m_PartialConnectivityFailureDescr = null;

        // Capture the current view of the configuration in a facade, so we have all the latest handles:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Get the async mirror group corresponding to the user label:
        AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(asyncMirrorGroup);

        // The controller array should be sorted in natural order, since we will assume that the first element of this
        // array will be of one type such as controller A and the next as controller B. If sorted, this will map to 
        // controllers A and B which are in the slots 0 and 1 respectively:
        ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
        Arrays.sort(controllers);
        boolean allTestsToBePerformed = false;
        m_IsConnectivityTestFailedCntl1 = false;
        m_IsConnectivityTestFailedCntl2 = false;

        if (null != mirrorGroupInfo)
        {
            ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Entering the method AsyncMirrorGroupExecutor:performTestConnectivity to perform test communtication", new Object[]{});

            testType = new AsyncMirrorGroupConnectivityTestType();
        
            // If no test attributes were given, perform all the tests:
            if ((attributeList == null) || (attributeList.size() == 0) 
                || (attributeList.get(0).getAttributeType() == 57))
            {
                ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "All the tests :connectivity,latency and Bandwidth should be performed", new Object[]{});
                attributeList = new Vector<Attribute>();
                attributeList.addElement(new BooleanAttributeValuePair(316, true));
                attributeList.addElement(new BooleanAttributeValuePair(317, true));
                attributeList.addElement(new BooleanAttributeValuePair(318, true));
                attributeList.addElement(new BooleanAttributeValuePair(321, true));
                allTestsToBePerformed = true;
            }


            Enumeration<Attribute> attributes = attributeList.elements();
            while (attributes.hasMoreElements())
            {
                Attribute attribute = attributes.nextElement();

                switch (attribute.getAttributeType())
                {
                    // Connectivity test:
                    case 316:
                        testType.setValue(1);

                        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, 
                           "Issue the SYMbol call to perform connectivity test",new Object[]{});
                        
                        testResults = performTestCommunicationLinkOperation(controllers, mirrorGroupInfo, testType);
                        
                        if( testResults != null)
                        {
                            ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, 
                            "get the connectivity test results and print the output", new Object[]{});
                        
                            report = getTestResults(testType, testResults[0], testResults[1], controllers);
                    
                            m_Out.println(report.toString());
                        
                            boolean connectivityTestFailedOnCntr1 = MirrorUtils.isTestCommunicationFailed(
                                                                    testResults[0].getReturnCode().getValue());
                            boolean connectivityTestFailedOnCntr2 = (null == testResults[1]) ? connectivityTestFailedOnCntr1 :
                                                                    MirrorUtils.isTestCommunicationFailed(
                                                                    testResults[1].getReturnCode().getValue());
                        
                            if( connectivityTestFailedOnCntr1 && connectivityTestFailedOnCntr2 )
                            { 
                                if ( allTestsToBePerformed ) 
                                {
                                    report.append(NEW_LINE + Resource.getString("TEST_COMMUNICATION_LINK_NO_FURTHER_TESTS"));
                                }
                            
                                return;
                            }
                            else if(connectivityTestFailedOnCntr1 ^ connectivityTestFailedOnCntr2)
                            {
                                m_PartialConnectivityFailureDescr = 
                                    MirrorUtils.getTestReturnCodeDescription(connectivityTestFailedOnCntr1 ? 
                                                                             testResults[0].getReturnCode().getValue()
                                                                             : testResults[1].getReturnCode().getValue());
                            }
                        }
                        else
                        {
                            return; 
                        }
                        break;
                    // Latency test:
                    case 317:
                        testType.setValue(2);

                        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, 
                            "Issue the SYMbol call to perform latency test",new Object[]{});

                        testResults = performTestCommunicationLinkOperation(controllers, mirrorGroupInfo, testType);

                        if( testResults != null)
                        {
                            ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, 
                                "get the Latency test results and print the output", new Object[]{});
                        
                            report = getTestResults(testType, testResults[0], testResults[1], controllers);
                    
                            m_Out.println(report.toString());
                        }
                        
                        break;
                    // Bandwidth test:
                    case 318:
                        testType.setValue(3);
                        
                        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, 
                            "Issue the SYMbol call to perform Bandwidth test",new Object[]{});
                        
                        testResults = performTestCommunicationLinkOperation(controllers, mirrorGroupInfo, testType);
                        
                        if( testResults != null)
                        {
                            ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, 
                                "get the bandwidth test results and print the output", new Object[]{});
                        
                            report = getTestResults(testType, testResults[0], testResults[1], controllers);
                    
                            m_Out.println(report.toString());
                        }
                        break;

                    // Remote connections of the mirror group:
                    case 321:
                        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
                           "Issue the SYMbol call to get AMG remote connections",new Object[]{});
                        ScsiRemoteConnection[] remoteConnections = null;
                        try
                        {
                            remoteConnections = m_Facade.getAsyncMirrorGroupRemoteConnections(mirrorGroupInfo);
                        }
                        catch (ManagementOperationFailedException mfe)
                        {
                            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CONNECTIVITY_TEST"), 
                                Integer.valueOf(m_Parser.getLine()));
                            m_ExecutorUtils.handleError(2, m_ErrorString, null);
                            return;
                        }

                        if (remoteConnections != null)
                        {
                            DeviceCoupler remoteDeviceCoupler = null;
                            RemoteArray remoteArray = null;
                            remoteArray = m_Facade.getStorageArrayInfo().getAssociatedRemoteArrayFor(mirrorGroupInfo);
                            try
                            {
                
                                ServiceBrokerV3 serviceBroker = (ServiceBrokerV3) m_Facade.getServiceBroker();
                                String arrayId = BytesToHexString.getHexString(remoteArray.getSaId().getWorldWideName());
                                remoteDeviceCoupler = serviceBroker.getDeviceCouplerForArrayWwn(arrayId);
                            }
                            catch (Exception e)
                            {
                                // ignored, the report is then created without the remote target service
                            }
                            RemoteTargetService service = null;
                            if (remoteDeviceCoupler != null)
                            {
                                service = (RemoteTargetService) m_Facade.getServiceBroker().getServiceForDevice("RemoteTargetService", remoteDeviceCoupler);
                            }
                            m_Out.println(MirrorUtils.createRemoteConnectionsTestReport(
                                                                Arrays.asList(remoteConnections), 
                                                                m_Facade.getStorageArrayInfo(), service));
                        }
                        break;
                }
            }
        }
    }
    
    
    /**
     * Display the progress of synchronization for all the member volumes of an async mirror group, and the group, itself.
     * 
     * @param asyncMirrorGroupName the user-assigned label of the async mirror group
     * 
     * @throws ScriptException if parameter problems or communication errors occur
     */
    void showSyncProgress(String asyncMirrorGroupName) throws ScriptException
    {
        AsyncMirrorGroupSyncProgress asyncMirrorGroup[] = null;
        AsyncMirrorGroupInfo mirrGroupInfo = null;
        boolean isSyncInProgress = true;

        // Capture the current view of the configuration in a facade:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Get the async mirror group information:
        mirrGroupInfo = getMirrorGroupFor(asyncMirrorGroupName);
        if (mirrGroupInfo == null)
        {
            return;
        }

        // If the sync activity is not sync in progress (2) then notify the user
        if (mirrGroupInfo.getSyncActivity().getValue() != 2)
        {
            isSyncInProgress = false;
            m_Out.println(Resource.getString("SE_NO_SYNC_IN_PROGRESS"));
        }

        AsyncMirrorGroupRef[] groupRefs = {mirrGroupInfo.getGroupRef()};

        // We perform the sync progress query against the specified amg:
        try
        {
            asyncMirrorGroup = m_Facade.getAsyncMirrorGroupSyncProgress(groupRefs);
        }
        catch (ManagementOperationFailedException mfe)
        {
            Trace.getComponent(122).println(
                Level.SEVERE, 
                "Failed to show the async mirror sync progress for the mirror group:" + asyncMirrorGroupName + 
                " ManagementOperationFailedException:" + mfe.getMessage(), 
                new Object[] { });

            m_OneArgument[0] = asyncMirrorGroupName;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DISPLAYING_SYNC_PROGRESS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mfe);

            return;
        }

        // Process the result to display the progress of the group and its members.
        m_Out.println(Resource.getString("SE_AMG_PROGRESS_HEADER"));

        int groupSyncPercentage = asyncMirrorGroup[0].getGroupPercentComplete();
        // If no sync is in progress, display "not applicable" for the sync state as done for the time remaining
        if (!isSyncInProgress)
        {
            m_Out.println(MessageFormat.format(Resource.getString("SE_AMG_SYNC_COMPLETE"), Resource.getString("NOT_APPLICABLE")));
        }
        // If the percent complete is empty then notify the user that the sync is complete
        else if (groupSyncPercentage == -1 || groupSyncPercentage == 100)
        {
            m_Out.println(Resource.getString("SE_AMG_SYNC_COMPLETED"));
        }
        else
        {
            m_Out.println(
                MessageFormat.format(Resource.getString("SE_AMG_SYNC_COMPLETE"), 
                                     MessageFormat.format(Resource.getString("SE_PERCENTAGE"), 
                                     asyncMirrorGroup[0].getGroupPercentComplete())));
        }

        if (asyncMirrorGroup[0].getGroupPercentComplete() != 100 && asyncMirrorGroup[0].getGroupPercentComplete() != -1)
        {
            m_Out.println(MessageFormat.format(Resource.getString("SE_AMG_TIME_REMAINING"), 
                                               DateTimeUtils.getTime(asyncMirrorGroup[0].getGroupTimeToCompletion())));
        }
        else
        {
            // If the group percentage complete is 100 or -1, then time remaining 
            // should be displayed as "not applicable"
            m_Out.println(MessageFormat.format(Resource.getString("SE_AMG_TIME_REMAINING"), Resource.getString("NOT_APPLICABLE")));
        }

        long unsyncGroupDataBytes = asyncMirrorGroup[0].getGroupSyncBytes() + asyncMirrorGroup[0].getGroupTrackingBytes();
        m_Out.println(MessageFormat.format(Resource.getString("SE_AMG_UNSYNC_DATA"), 
                                           DisplayCapacity.format(unsyncGroupDataBytes, true)));

        // now print the details per each asyncGroupMemberSyncProgress object
        if (asyncMirrorGroup[0].getMemberProgress() != null)
        {
            AsyncMirrorGroupMemberSyncProgress[] membersProgress = asyncMirrorGroup[0].getMemberProgress();

            for (AsyncMirrorGroupMemberSyncProgress memberProgress : membersProgress)
            {
                // In order to provide the user-assigned labels for both the mirror member and its associated 
                // remote volumes, we need to use the reference of the members to retrieve member information 
                // who are part of the specified mirror group:
                AsyncMirrorGroupMemberInfo member = 
                    m_Facade.getStorageArrayInfo().getAsyncMirrorGroupMemberInfoFor(memberProgress.getMirrorRef());

                m_TwoArguments[0] = member.getBaseVolumeInfo().getUserAssignedLabel();
                m_TwoArguments[1] = UnicodeTranslator.getString(member.getRemoteVolumeInfo().getRemoteVolUserLabel().getValue());

                m_Out.println(MessageFormat.format(Resource.getString("SE_AMG_MIRROR_PAIR_HEADER"), m_TwoArguments));

                // If no sync is in progress, display "not applicable" for the sync state
                if (!isSyncInProgress)
                {
                    m_Out.println(SPACE + MessageFormat.format(Resource.getString("SE_AMG_SYNC_COMPLETE"), 
                                          Resource.getString("NOT_APPLICABLE")));
                }
                // If the percent complete is empty then notify the user that the sync is complete
                else if (memberProgress.getPercentComplete() == -1 || memberProgress.getPercentComplete() == 100)
                {
                    m_Out.println(SPACE + Resource.getString("SE_AMG_SYNC_COMPLETED"));
                }
                else
                {
                    m_Out.println(
                        MessageFormat.format(Resource.getString("SE_AMG_SYNC_COMPLETE"), 
                                                     MessageFormat.format(Resource.getString("SE_PERCENTAGE"), 
                                                     memberProgress.getPercentComplete())));
                }

                // If the percentage complete is 100 or -1, or no sync is in progress,
                // then time remaining should be displayed as "not applicable"
                if (memberProgress.getPercentComplete() != 100 && memberProgress.getPercentComplete() != -1 && isSyncInProgress)
                {
                    m_Out.println(SPACE + MessageFormat.format(Resource.getString("SE_AMG_TIME_REMAINING"), 
                                          DateTimeUtils.getTime(memberProgress.getTimeToCompletion())));
                }
                else
                {
                    m_Out.println(SPACE + MessageFormat.format(Resource.getString("SE_AMG_TIME_REMAINING"), 
                                          Resource.getString("NOT_APPLICABLE")));
                }

                long unsyncMemberDataBytes = memberProgress.getSyncBytes() + memberProgress.getTrackingBytes();
                m_Out.println(SPACE + MessageFormat.format(Resource.getString("SE_AMG_UNSYNC_DATA"), 
                                          DisplayCapacity.format(unsyncMemberDataBytes, true)));
            }
        }
    }
     
    /**
     * Perform a repository consistency check for the repository related to a specific async mirror's base volume.
     * 
     * @param groupName the user-provided label of the async mirror group
     * @param localVolumeName the base or repository volume for the base that needs to be checked
     * @param filename the output file name where the report should be dumped
     * 
     * @throws ScriptException in case of invalid parameters, Facade method execution problems or invalid usage of
     *         resources
     */
    void checkAsyncMirrorGroupRepository(String groupName, String localVolumeName, String filename)
        throws ScriptException
    {
        CoWRepositoryAnalysisRequest ervRequest = new CoWRepositoryAnalysisRequest();
        CoWRepositoryAnalysisAction ervAction = new CoWRepositoryAnalysisAction();
        VolumeInfo localVolume = null;

        // Capture the current view of the configuration in a facade:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(groupName);
        if (mirrorGroupInfo == null)
        {
            return;
        }

        localVolume = getVolumeInfoFor(localVolumeName);
        if (null == localVolume)
        {
            return;
        }

        // Find the mirror pair info corresponding to the specified volume:
        AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo = 
            m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor(localVolume);
        if (null == asyncMirrorGroupMemberInfo)
        {
            Trace.getComponent(122).println(
                Level.SEVERE, "no mirror pair associated with the volume: " + localVolumeName, 
                new Object[] { });

            m_TwoArguments[0] = localVolumeName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_TO_MIRROR_ASSOCIATION"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        // make sure that the volume is a base member of the async mirror group specified in the command:
        if (!asyncMirrorGroupMemberInfo.getAsyncMirrorGroupInfo().getUserAssignedLabel().equals(groupName))
        {
            Trace.getComponent(122).println(
                Level.SEVERE, "Volume : " + localVolumeName + "is not an async member of the async group: " + groupName, 
                new Object[] { });

            m_ThreeArguments[0] = localVolumeName;
            m_ThreeArguments[1] = groupName;
            m_ThreeArguments[2] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NOT_MEMBER_OF_SPECIFIED_ASYNC_GROUP"), m_ThreeArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        // We now prepare the request by specifying the action and association:
        ervAction.setValue(2);
        ervRequest.setAction(ervAction);

        ervRequest.setAssociatedVolume(asyncMirrorGroupMemberInfo.getMemberRef());
        
        // Now proceed to call the facade - we write the output in the end:
        m_ExecutorUtils.writeRepositoryConsistencyReport(ervRequest, filename);
    }

    /**Stops the pending role change of the asynchronous mirror group.
     * 
    * @param asyncMirrorGroupName The user-assigned label of the asynchronous mirror group.
    *
    * @throws ScriptException if parameter problems or communication errors occur
     */
    
	public void cancelPendingRoleChange(String asyncMirrorGroupName) throws ScriptException
    {

     // Capture the current view of the configuration in a facade, which we will require for this line of code:
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        AsyncMirrorGroupInfo asyncMirrorGroup = null;
                
        // Get handle of the asyncMirrorGroup specified in the command:
        asyncMirrorGroup = getMirrorGroupFor(asyncMirrorGroupName);        
        if (asyncMirrorGroup == null)
        {
        	//catch block already handled, just return.
        	return;
        }
        
        // The operation can only be done while the role change progress is in state 3 or 2.
        if ((asyncMirrorGroup.getRoleChangeProgress().getValue() != 3)
        	&&(asyncMirrorGroup.getRoleChangeProgress().getValue() != 2))
        {
        	Trace.getComponent(122).println(Level.INFO,
                    "Cannot perform the operation as the async mirror group has no role change in progress", new Object[] { });

            // we will give a response that indicates the absence of role change in progress:
            m_Out.println(Resource.getString("SE_NO_ROLE_CHANGE_IN_PROGRESS"));
        }
        else
        {
	        // here comes the call to the facade with the handle of the async mirror group:
	        try
            {
                Trace.getComponent(122).println(Level.INFO,
                    "perform cancel pending role change on the async mirror group", new Object[] { });
                m_Facade.cancelAsyncMirrorGroupPendingRoleChange(asyncMirrorGroup);
            }
	        catch (ManagementOperationFailedException e)
            {
                // The specified SYMbol call failed
                Trace.getComponent(122).println(Level.SEVERE,
                    "Failed to cancel the pending role change on the async mirror group: " + asyncMirrorGroupName
                    + " ManagementOperationFailedException:" + e.getMessage(), 
                    new Object[] { });
                
                m_OneArgument[0] = asyncMirrorGroupName;
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CANCEL_PENDING_ROLE_CHANGE"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                
                return;
            }           
        }
    }
    
    /**
     * Get the array of recovery failures belonging to the array being managed.
     * 
     * @return the list of failures found on the array
     * 
     * @throws ScriptException if a communication error takes place
     */
    private FailureTypeEntry[] getFailures() throws ScriptException
    {
        FailureTypeEntry[] failures = null;

        try
        {
        	Trace.getComponent(122).println(
                Level.INFO, "get failures in the array", new Object[] { });

            // method of the facade to fetch failures goes here:
            failures = m_Facade.getRecoveryFailureList();
        }
        catch (ManagementOperationFailedException mfe)
        {
            Trace.getComponent(122).println(
                Level.SEVERE, "Error in retrieveing failures in the array" + mfe.getMessage(), new Object[] { });
            m_ErrorString = Resource.getString("SE_ERROR_FETCHING_FAILURES");
            m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
            return null;
        }
        
        if ((failures == null) || (failures.length == 0))
        {
        	Trace.getComponent(122).println(
                    Level.INFO, "No failures deteced in the array", new Object[] { });

            m_Out.println(Resource.getString("SE_NO_FAILURES"));
        }
        
        return failures;
    }
    
    /**
     * Class method that gets the UI object of a specific async mirror group from its user provided string.
     * 
     * @param asyncMirrorGroupName the string in the command line corresponding to the async mirror group
     * @return the UI object for the async mirror group
     * @throws ScriptException if there is a problem obtaining the async mirror group
     */
    private AsyncMirrorGroupInfo getMirrorGroupFor(String asyncMirrorGroupName) throws ScriptException
    {
        AsyncMirrorGroupInfo mirrorGroupInfo = null;
        try
        {
            mirrorGroupInfo = m_ExecutorUtils.getAsyncMirrorGroupInfo(asyncMirrorGroupName);
        }
        catch (Exception e)
        {
            // the name of the mirror group is not unique
            ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING,
                "Async Mirror Group does not have a unique name.", new Object[] { });
            
            m_WarningString = e.getMessage();
            m_ExecutorUtils.handleWarning(m_WarningString);
            return null;
        }
        if (null == mirrorGroupInfo)
        {
            ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING,
                " Async mirror group is not valid - is null.", new Object[] { });

            m_TwoArguments[0] = asyncMirrorGroupName; 
            m_TwoArguments[1] = new Integer(m_Parser.getLine());           
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_ASYNC_MIRROR_GROUP_INFO"), m_TwoArguments)
                            + Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_GROUP");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return null;
        }
        
        return mirrorGroupInfo;
    }
    
    /**
     * Get the UI object of a specific volume from its user provided string.
     * 
     * @param volumeName the user-provided string in the command line containing the name of the volume
     * @return the VolumeInfo object corresponding to the specified volume
     * @throws ScriptException if there is a problem obtaining the desired volume
     */
    private VolumeInfo getVolumeInfoFor(String volumeName) throws ScriptException
    {
        VolumeInfo volumeInfo = null;
        try
        {
            volumeInfo = m_ExecutorUtils.getVolumeInfo(volumeName);
        }
        catch (Exception e)
        {
            // the volume name is ambiguous
            Trace.getComponent(122).println(Level.SEVERE,
                "getVolumeInfoFor: volumeName provided is not valid", new Object[] { });
            
            m_TwoArguments[0] = volumeName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_NAME"), m_TwoArguments)            	            
            	            + Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return null;
        }

        if (null == volumeInfo)
        {
            ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING,
                "getVolumeInfoFor: volumeName is not valid for adding volume to the mirror group - is null.", 
                new Object[] { });

            m_TwoArguments[0] = volumeName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_VOLUME_PARAMTER_REFERENCE_FOUND"), m_TwoArguments)
                            + Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_PARAMETER_VOLUME_NAME");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return null;
        }
        
        return volumeInfo;
    }
    
    /**
     * Check if the given IO interface type (FC or iSCSI) is part of the IOInterface of the given remote array.
     * 
     * @param coupler
     *            represents the remote device
     * @param ioInterfaceType
     *            the type of Interface which needs to be verified against the remote array
     * @return TRUE if the IOInterface of the remote array includes the given interface type
     */
    private boolean isRemoteArrayIOInterfaceCompatible(DeviceCoupler coupler, int ioInterfaceType)
    {
        AsyncMirrorService.MirrorIOInterfaceType mirrorIOInterfaceType = null;

        AsyncMirrorService asyncMirrorService =
            (AsyncMirrorService) m_Facade.getServiceBroker().getServiceForDevice("AsyncMirrorService", coupler);

        if (asyncMirrorService == null)
        {
            Trace.getComponent(122).printBuffer(Level.WARNING, "AsyncMirrorService is null", null);
            return false;
        }
        switch (ioInterfaceType)
        {
            case 2:
                mirrorIOInterfaceType = AsyncMirrorService.MirrorIOInterfaceType.INTERFACE_TYPE_FC;
                break;
            case 5:
                mirrorIOInterfaceType = AsyncMirrorService.MirrorIOInterfaceType.INTERFACE_TYPE_ISCSI;
                break;
            default:
                break;
        }

        // Check to see if incase the IOInterface of the remote array includes the interface type supplied
        if (null != mirrorIOInterfaceType && asyncMirrorService.isIOInterfaceAvailable(mirrorIOInterfaceType))
        {
            return true;
        }
        // returns false if the lookup fails
        return false;
    }
    
    /**
     * method to determine if check point based mirroring feature is activated in both local and remote arrays
     * 
     * @param coupler represents the remote device
     * @return true if FC mirroring is activated in both local and remote arrays
     * @throws ScriptException
     */
    private boolean isFCMirroringActivated(DeviceCoupler coupler) throws ScriptException 
    {
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        FibreChannelRemoteMirroringState state = m_Facade.getStorageArrayInfo().getFcRVMState();
        int mirroringState = state.getValue();
        boolean isFCMirroringActivated = true;

        // The local FC mirroring state must be 3 or 4:
        if(mirroringState != 3 &&
           mirroringState != 4 )
        {
            m_ErrorString = Resource.getString("SE_PROB_CAUSE_LOCAL_ACITVATION_STATE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            
            isFCMirroringActivated = false;
        }

        // Check if FC connectivity is enabled on the remote array
        AsyncMirrorService asyncMirrorService = (AsyncMirrorService) m_Facade.getServiceBroker().getServiceForDevice("AsyncMirrorService", coupler);
        if (asyncMirrorService == null)
        {
            Trace.getComponent(122).printBuffer(Level.WARNING, "AsyncMirrorService is null", null);
            isFCMirroringActivated = false;
        }
        if (asyncMirrorService != null && !asyncMirrorService.isFCConnectivityEnabled())
        {
            m_ErrorString = Resource.getString("SE_PROB_CAUSE_REMOTE_ACITVATION_STATE");
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            
            isFCMirroringActivated = false;
        }

        return isFCMirroringActivated;
    }
    
    
    /**
     * Get the reference of an incomplete member associated to the specified mirror group.
     * 
     * @param mirrorGroupInfo the async mirror group UI object
     * @param primaryVolume the user's specified primary volume as string
     * 
     * @return the incomplete member reference of the incomplete member associated with the primary volume
     */
    private AsyncMirrorGroupIncompleteMemberRef getAssociatedIncompleteMember(
        AsyncMirrorGroupInfo mirrorGroupInfo, String primaryVolume)
    {
        AsyncMirrorGroupIncompleteMember[] incompleteMembers = mirrorGroupInfo.getAssociatedIncompleteMembers();
        String volumeName;
        
        for(AsyncMirrorGroupIncompleteMember incompleteMember : incompleteMembers)
        {
            volumeName = UnicodeTranslator.getString(incompleteMember.getPrimaryVolUserLabel().getValue());
            if (primaryVolume.equals(volumeName))
            {
                return incompleteMember.getMemberRef();
            }
        }
        
        // for loop fails, we could not find the specified primary volume as one of the volumes related to an 
        // incomplete member.
        return null;
    }
    
        /**
         * Perform the actual run of the connectivity test.
         * 
         * @param controllers the list of controllers to be tested
         * @param mirrorGroupInfo the pair which is the specimen for the test
         * @param testType the type of the test to be performed
         * @return the array of results returned form the SYMbol call
         * 
         * @throws ScriptException
         */
        private AsyncMirrorGroupConnectivityTestResultsReturned[] performTestCommunicationLinkOperation(
                ControllerInfo[] controllers, AsyncMirrorGroupInfo mirrorGroupInfo,
                AsyncMirrorGroupConnectivityTestType testType) throws ScriptException
        {

            AsyncMirrorGroupConnectivityTestResultsReturned controller1TestResult = null;
            AsyncMirrorGroupConnectivityTestResultsReturned controller2TestResult = null;
            int numberOfIterations = 1;
            int timeOutValue = MirrorUtils.getMaximumConnectivityTestTimeout( m_Facade.getStorageArrayInfo());
            
            // Latency test:
            if(testType.getValue() == 2)
            {
                numberOfIterations = MirrorUtils.getDefaultLinkLatencyTestIterations(m_Facade.getStorageArrayInfo());
            }
            // Bandwidth test:
            else if(testType.getValue() == 3)
            {
                numberOfIterations = MirrorUtils.getDefaultLinkBandwidthTestIterations(m_Facade.getStorageArrayInfo());
            }

            // We perform the communication test on the 1st controller:
            if (null == controllers[0])
            {
                // There is no controller in this slot.
                controller1TestResult = null;
            }
            else
            {
                try
                {
                    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, 
                        "Issue the SYMbol call against the first controller to perform the test", new Object[] { });
                    if(!m_IsConnectivityTestFailedCntl1){
                    controller1TestResult = new AsyncMirrorGroupConnectivityTestResultsReturned();
                    m_Facade.testCommunicationLink(
                                                   controllers[0], mirrorGroupInfo.getGroupRef(), 
                                                   testType, numberOfIterations, timeOutValue, controller1TestResult);
                }
                }
                catch (ManagementOperationFailedException mfe)
                {
                    int returnCode = mfe.getJALReturnCode().getValue();
                    if (MirrorUtils.isTestCommunicationFailed(returnCode) ||
                        MirrorUtils.isTestCommunicationAbnormal(returnCode))
                    {
                        // a failed or abnormal test is not fatal, continue with the next controller
                    }
                    else
                    {
                        // some unexpected error happened, need to exit the command:
                        ExecutorUtils.TRACE_SCRIPT.println(
                            Level.SEVERE, 
                            "Encountered an exception while performing the test,cant proceed further", 
                            new Object[] { });
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CONNECTIVITY_TEST"), m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
                        return null;
                    }
                }
            }

            // if it is single controller system, then there can be only one controller test. If not, perform
            // tests for a subsequent controller is specified, i.e. in case there are at least two controllers.
            if ((controllers.length == SINGLE_CONTROLLER_COUNT) || (null == controllers[1]))
            {
                // There is no second controller to be tested
                controller2TestResult = null;
            }
            else
            {
                try
                {
                    ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, 
                        "Issue the SYMbol call against the second controller to perform the test", new Object[] { });
                    if(!m_IsConnectivityTestFailedCntl2){
                    controller2TestResult = new AsyncMirrorGroupConnectivityTestResultsReturned();
                    m_Facade.testCommunicationLink(
                                                   controllers[1],
                                                   mirrorGroupInfo.getGroupRef(), testType, numberOfIterations, 
                                                   timeOutValue, controller2TestResult);
                }
                }
                catch (ManagementOperationFailedException mfe)
                {
                    int returnCode = mfe.getJALReturnCode().getValue();
                    if (MirrorUtils.isTestCommunicationFailed(returnCode) || 
                        MirrorUtils.isTestCommunicationAbnormal(returnCode))
                    {
                        // a failed or abnormal test is not fatal, the result is reported by the caller
                    }
                    else
                    {
                        // some unexpected error happened, need to exit the command:
                        ExecutorUtils.TRACE_SCRIPT.println(
                            Level.SEVERE, 
                            "Encountered an exception while performing the test,cant proceed further", 
                            new Object[] { });
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CONNECTIVITY_TEST"), m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, mfe);
                        return null;
                    }
                }
            }
            
            // Remember a failed connectivity test (type 1), so that the later tests skip that controller:
            if(
               (null != controller1TestResult) && 
               MirrorUtils.isTestCommunicationFailed(controller1TestResult.getReturnCode().getValue()) && 
               (testType.getValue() == 1)){
                m_IsConnectivityTestFailedCntl1 = true;
            }
            if( 
                   (null != controller2TestResult) && 
                   MirrorUtils.isTestCommunicationFailed(controller2TestResult.getReturnCode().getValue()) && 
                   (testType.getValue() == 1)){
                m_IsConnectivityTestFailedCntl2 = true;
            }
            
            AsyncMirrorGroupConnectivityTestResultsReturned[] results = { controller1TestResult, controller2TestResult };
            return results;
        }
    
    /**
     * Method returning the results of a connectivity test operation.
     * 
     * @param testType the connectivity test type
     * @param controller1TestResult the test result of an operation performed on the controller in slot 1
     * @param controller2TestResult the test result of an operation performed on the controller in slot 2
     * @param controllers array of controlller information
     * @return the test results
     */
    private StringBuilder getTestResults(AsyncMirrorGroupConnectivityTestType testType,
                                        AsyncMirrorGroupConnectivityTestResultsReturned controller1TestResult, 
                                        AsyncMirrorGroupConnectivityTestResultsReturned controller2TestResult, 
                                        ControllerInfo[] controllers)
    {
        StringBuilder results = new StringBuilder();
        
        int returnCode1 = -1;
        int returnCode2 = -1;
        
        if(null == controller1TestResult && null == controller2TestResult)
        {
            ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, 
                   "Tests results cannot be extracted. Null reference obtained for test type: " +  testType.getValue(),
                                                    new Object[] {});
            
            return null;
        }

        
           if(null != controller1TestResult)
            {
                returnCode1 = controller1TestResult.getReturnCode().getValue();
            }           
            if(null != controller2TestResult)
            {
                returnCode2 = controller2TestResult.getReturnCode().getValue();
            }           
        
            switch (testType.getValue())
            {
                // Connectivity test:
                case 1:
                    results.append(MirrorUtils.getOverallCompletionStatusReport(returnCode1, returnCode2, 
                        Resource.getString("TEST_COMMUNICATION_LINK_TYPE_CONNECTIVITY")));           

                    // Both controllers succeeded (return code 1):
                    if(returnCode1 == 1 
                        && returnCode2 == 1)
                    {
                        return results;   
                    }

                    results.append(NEW_LINE);

                    if(returnCode1 != -1 && (null != controller1TestResult))
                    {
                        results.append(MirrorUtils.getAbnormalTestResultReport(controller1TestResult, 
                            controllers[0].getControllerSlotName()));
                    }

                    if(returnCode2 != -1 && (null != controller2TestResult))
                    {
                        results.append(MirrorUtils.getAbnormalTestResultReport(controller2TestResult, 
                            controllers[1].getControllerSlotName()));
                    }
                    break;
    
                // Latency test:
                case 2:
                    results = new StringBuilder();
                    results.append(MirrorUtils.getOverallCompletionStatusReport(returnCode1, returnCode2, 
                                                                                Resource.getString("TEST_COMMUNICATION_LINK_TYPE_LATENCY")));
                    
                    if(returnCode1 == 1)
                    {
                        results.append(
                            MirrorUtils.getLatancyTestResultDetailsTextReport(
                                                controller1TestResult.getTestResults().getLinkTestResults(), 
                                                controllers[0].getControllerSlotName(), m_Facade));
                    }
                    else if(returnCode1 != -1 && (null != controller1TestResult))
                    {
                        results.append(MirrorUtils.getAbnormalTestResultReport(controller1TestResult, 
                            controllers[0].getControllerSlotName()));
                    }
                    else if(m_PartialConnectivityFailureDescr != null)
                    {
                        results.append(MirrorUtils.formatTestResult(controllers[0].getControllerSlotName(), 
                                                                    m_PartialConnectivityFailureDescr));
                    }
                    else
                    {
                        // no result is available for this controller
                        ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "Null result is referenced.", new Object[] {});
                    }
                    

                    if(returnCode2 == 1)
                    {
                        results.append(
                            MirrorUtils.getLatancyTestResultDetailsTextReport(
                                                controller2TestResult.getTestResults().getLinkTestResults(), 
                                                controllers[1].getControllerSlotName(), m_Facade));
                    }
                    else if(returnCode2 != -1 && (null != controller2TestResult))
                    {
                        results.append(MirrorUtils.getAbnormalTestResultReport(controller2TestResult, 
                            controllers[1].getControllerSlotName()));
                    }
                    else if(m_PartialConnectivityFailureDescr !=  null )
                    {
                        results.append(MirrorUtils.formatTestResult(controllers[1].getControllerSlotName(), 
                                                                    m_PartialConnectivityFailureDescr));
                    }
                    else
                    {
                        // no result is available for this controller
                        ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "Null result is referenced.", new Object[] {});
                    }
                    
                    break;
                            
                // Bandwidth test:
                case 3:
                    results = new StringBuilder();
                    results.append(MirrorUtils.getOverallCompletionStatusReport(returnCode1, returnCode2, 
                                                                                Resource.getString("TEST_COMMUNICATION_LINK_TYPE_BANDWIDTH")));
                    
                    if(returnCode1 == 1)
                    {
                        results.append(
                            MirrorUtils.getBandwidthTestResultDetailsTextReport(
                                                controller1TestResult.getTestResults().getBandwidthTestResults(), 
                                                controllers[0].getControllerSlotName()));
                    }
                    else if(returnCode1 != -1 && (null != controller1TestResult))
                    {
                        results.append(MirrorUtils.getAbnormalTestResultReport(controller1TestResult, controllers[0].getControllerSlotName()));
                    }
                    else if(m_PartialConnectivityFailureDescr != null)
                    {
                        results.append(MirrorUtils.formatTestResult(
                                            controllers[0].getControllerSlotName(), 
                                            m_PartialConnectivityFailureDescr));
                    }
                    else
                    {
                        // no result is available for this controller
                        Trace.getComponent(122).println(Level.SEVERE, "Null result is referenced.", new Object[] {});
                    }

                    if(returnCode2 == 1)
                    {
                        results.append(
                            MirrorUtils.getBandwidthTestResultDetailsTextReport(
                                                controller2TestResult.getTestResults().getBandwidthTestResults(), 
                                                controllers[1].getControllerSlotName()));
                    }
                    else if(returnCode2 != -1 && (null != controller2TestResult))
                    {
                        results.append(MirrorUtils.getAbnormalTestResultReport(controller2TestResult, 
                            controllers[1].getControllerSlotName()));
                    }
                    else if(m_PartialConnectivityFailureDescr != null)
                    {
                        results.append(MirrorUtils.formatTestResult(
                                           controllers[1].getControllerSlotName(),
                                           m_PartialConnectivityFailureDescr));
                    }
                    else
                    {
                        // no result is available for this controller
                        ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "Null result is referenced.", new Object[] {});
                    }
                    
                    break;
            }
            
        return results;
    }
}
