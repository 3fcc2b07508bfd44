package zaltevo.v1084api04.sam.scriptengine;

import zaltevo.services.sa.AsyncMirrorService;
import zaltevo.services.sa.RemotePasswordService;
import zaltevo.services.sa.RemoteTargetService;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.services.sa.ServiceBrokerV3;
import zaltevo.services.sa.ServiceException;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.profile.Profile;
import zaltevo.v1084api04.sam.util.DateTimeUtils;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.sam.volume.mirror.MirrorUtils;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupConnectivityTestResultsReturned;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupConnectivityTestType;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupFaultIndication;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupIncompleteMember;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupIncompleteMemberRef;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupMemberFaultIndication;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupMemberSyncProgress;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupRef;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupRole;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupSyncProgress;
import zaltevo.v1084api04.symbol.CoWRepositoryAnalysisAction;
import zaltevo.v1084api04.symbol.CoWRepositoryAnalysisRequest;
import zaltevo.v1084api04.symbol.ConcatVolumeCandidate;
import zaltevo.v1084api04.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1084api04.symbol.FailureTypeEntry;
import zaltevo.v1084api04.symbol.IOInterfaceType;
import zaltevo.v1084api04.symbol.RemoteArray;
import zaltevo.v1084api04.symbol.ScsiRemoteConnection;
import zaltevo.v1084api04.symbol.UnicodeTranslator;
import zaltevo.v1084api04.symbol.UserAssignedLabel;
import zaltevo.v1084api04.symbol.VolumeMediaScanParams;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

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
	
	/**
	 * By default, it is set to false.  In case the test fails on the controller once, the boolean is set to true
	 * so as to avoid test on the same controller.
	 */
	private boolean m_IsConnectivityTestFailedCntl1 = false;
	private boolean m_IsConnectivityTestFailedCntl2 = false;
	
	/**
	 * A non-null value will be set if the async group fails connectivity test on one of the controllers.
	 * The value is cleared for every execution of the test communication link command.
	 */
	private String m_PartialConnectivityFailureDescr = null;

	
	/**
	 * @param facade
	 *            Reference to storage array facade being used.
	 * @param parser
	 *            Script parser supplying the current line number
	 * @param out
	 *            Writer receiving the command output
	 * @param executorUtils
	 *            Shared executor helper
	 */
	public AsyncMirrorGroupExecutor(
		StorageArrayFacade facade, 
		ScriptParser parser, 
		Writer out,
		ExecutorUtils executorUtils)
	{
		m_Facade = facade;
		m_Out = new PrintWriter(out, true);
		m_Parser = parser;
		m_ExecutorUtils = executorUtils;
	}
	
	

	//------------------------------------------------------------------------------------------------
	//                                         UI  methods
	//-------------------------------------------------------------------------------------------------

	/**
	 * Show the Async Mirror Group for the specified Group name or label.
	 * @param amgIdentifier
	 * 			  Specified an Async Mirror Group provided by user equal to either a group name or label identifing this group
	 * @param showSummary
	 *                true to show the summary profile, false for the detailed one
	 * @throws ScriptException
	 *                 Script Error
	 */
	void showAsyncMirrorGroup(String amgIdentifier, boolean showSummary)
			throws ScriptException
	{
		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// get array mirror group portion.
		AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(amgIdentifier);
        if (null != mirrorGroupInfo){
        	AsyncMirrorGroupInfo[] amgList = new AsyncMirrorGroupInfo[1];
        	amgList[0] = mirrorGroupInfo;
        	showAsyncMirrorGroups(amgList, showSummary);
        }
	}
	
	/**
	 * Show the Async Mirror Groups for the specified Group names or labels.
	 * @param identifiers
	 * 			  Async Mirror Groups provided by user, each equal to either a group name or label identifing the group
	 * @param showSummary
	 *                true to show the summary profile, false for the detailed one
	 * @throws ScriptException
	 *                 Script Error
	 */
	void showAsyncMirrorGroups(List<String> identifiers, boolean showSummary)
			throws ScriptException
	{
		
		// collect the resolved mirror groups
		List<AsyncMirrorGroupInfo> mirrorGroupList = new ArrayList<AsyncMirrorGroupInfo>();

		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// get array mirror group portion.

        if (identifiers == null || identifiers.size() ==0){
        	
        } else {
        	for (String currentName: identifiers){
        		AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(currentName);
        		if (null != mirrorGroupInfo){
        			mirrorGroupList.add(mirrorGroupInfo);
        		}
        	}
        	
        	// convert list into array of infos
            AsyncMirrorGroupInfo[] amgList = mirrorGroupList.toArray(new AsyncMirrorGroupInfo[mirrorGroupList.size()]);
         // now iterate through using common method
        	showAsyncMirrorGroups(amgList, showSummary);
        }
        
        

	}
	
	/**
	 * Show the Async Mirror Group list requested.
	 * @param amgList
	 * 			 list of Async Mirror Group to show
	 * @param showSummary
	 *                true to show the summary profile, false for the detailed one
	 * @throws ScriptException
	 *                 Script Error
	 */
	void showAsyncMirrorGroups(AsyncMirrorGroupInfo[] amgList, boolean showSummary)
			throws ScriptException
	{
		Profile profile = new Profile(m_Facade);

		StringBuffer profileBuffer = new StringBuffer();

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
				"Show Async Mirror Group command is called", new Object[0]);

		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// get textual profile.
		if (showSummary)
		{
			profileBuffer.append(Resource.getString("MIRROR_GROUP_SUMMARY_HEADER"));				  
			profileBuffer.append(profile.getAsyncMirrorGroupProfile(amgList, true));                       

		}
		else
		{
			profileBuffer.append(Resource.getString("MIRROR_GROUP_DETAIL_HEADER"));                                                      
			profileBuffer.append(profile.getAsyncMirrorGroupProfile(amgList, false));                      

		}
		m_Out.println(profileBuffer);

	}

	/**
	 * Activates Asynchronous Remote Mirroring on the local array.
	 * @throws ScriptException
	 *             Script Error
	 */
	void activateAsyncMirroring() throws ScriptException
	{

		try
		{            
			m_Facade.activateAsyncRemoteVolumeMirroring();

		}
		catch (ManagementOperationFailedException ex)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(
					Resource.getString("SE_ERROR_ACTIVATING_ARVM"),
					m_OneArgument);
			m_ExecutorUtils.handleError(
					2, m_ErrorString, ex);
		}

	}

	/**
	 * Deactivates Asynchronous Remote Mirroring on the local array.
	 * @throws ScriptException
	 *             Script Error
	 */
	void deactivateAsyncMirroring() throws ScriptException
	{
		try
		{
			m_Facade.deactivateAsyncRemoteVolumeMirroring();

		}
		catch (ManagementOperationFailedException ex)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(
					Resource.getString("SE_ERROR_DEACTIVATING_ARVM"),
					m_OneArgument);
			m_ExecutorUtils.handleError(
					2, m_ErrorString, ex);
		}
	}

	/**
	 * Creates an Asynchronous Mirror Group relationship between the local array
	 * and the specified remote array with optional characteristics specified by
	 * the user.
	 * @param attributeList
	 *            is the list of required and optional attributes specified by
	 *            the user.
	 * @throws ScriptException
	 *             Script Error
	 */
	void createAsyncMirrorGroup(Vector<Attribute> attributeList)
			throws ScriptException
	{
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		String ioInterfaceName = "";
		StorageArrayInfo facadeSaInfo = m_Facade.getStorageArrayInfo();

		boolean useNameToIdentifyRemoteArray = false;
		int defultSyncInterval = MirrorUtils.getDefaultSyncIntervalInMinutes(facadeSaInfo);
		int defaultSyncCompletionTimeThreshold = MirrorUtils.getDefaultSyncCompletionTimeAlertThresholdInMinutes(facadeSaInfo); 
		int defaultRPOAlertThreshold = MirrorUtils.getDefaultRecoveryPointAgeAlertThresholdInMinutes(facadeSaInfo);
		int defaultRepositoryFullSchema = MirrorUtils.getDefaultRepositoryUtilizationWarningThreshold(facadeSaInfo);
 
		int ioInterfaceType = 0;

		String remoteSaName = null;
		String remoteSaWwn = null;
		DeviceCoupler remoteArrayCoupler = null;

		UserAssignedLabel label = null;

		String password = null;

		boolean syncManual = false;
		boolean parameterSet = false;

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
				"Create Async Mirror Group command is called", new Object[0]);

		// Get the attribute types specified by the user
		Enumeration<Attribute> attrs = attributeList.elements();
		while (attrs.hasMoreElements())
		{
			Attribute attr = attrs.nextElement();
			switch (attr.getAttributeType())
			{
			case 82: // remote system name
				remoteSaName = ((StringAttributeValuePair) attr).getValue();
				useNameToIdentifyRemoteArray = true;
				if (null == remoteSaName || remoteSaName.isEmpty())
				{
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(
							Resource.getString("SE_MISSING_REMOTE_SYSTEM_IDENTIFIIER"),
							m_OneArgument);
					m_ExecutorUtils.handleError(
							5,
							m_ErrorString, null);
					return;
				}
				break;

			case 132: // remote system WWN
				remoteSaWwn = ((StringAttributeValuePair) attr).getValue();
				if (null == remoteSaWwn || remoteSaWwn.isEmpty())
				{
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(
							Resource.getString("SE_MISSING_REMOTE_SYSTEM_IDENTIFIIER"),
							m_OneArgument);
					m_ExecutorUtils.handleError(
							5,
							m_ErrorString, null);
					return;

				}
				break;
			case 209: // I/O interface
				ioInterfaceName = ((StringAttributeValuePair) attr).getValue();
				if (ioInterfaceName
						.equalsIgnoreCase(Resource
								.getString("SE_INTERFACE_TYPE_ISCSI")))
				{
					ioInterfaceType = 5;
				}

				else if (ioInterfaceName
						.equalsIgnoreCase(Resource
								.getString("SE_INTERFACE_TYPE_FC")))
				{
					ioInterfaceType = 2;
				}

				// Fail if the interface is not available on local array.
				if (!SamUtilities.isIOInterfaceAvailable(m_Facade, new IOInterfaceType(ioInterfaceType)))
				{
					m_OneArgument[0] = ioInterfaceName;
					m_ErrorString = MessageFormat.format(
							Resource.getString("SE_UNSUPPORTED_IO_INTERFACE_TYPE"),
							m_OneArgument);
					m_ExecutorUtils.handleError(
							6,
							m_ErrorString, null);
					return;
				}
				break;


			case 301: // label
				String suppliedLabel =  ((StringAttributeValuePair) attr).getValue();
				label = new UserAssignedLabel();
	            label.setValue(UnicodeTranslator.getBytes(suppliedLabel));
				break;
			case 302: // sync interval
				defultSyncInterval = ((IntegerAttributeValuePair) attr)
						.getValue();
				if (defultSyncInterval > 0)
				{
					parameterSet = true;
				}
				break;
			case 303: // sync completion time threshold
				defaultSyncCompletionTimeThreshold = ((IntegerAttributeValuePair) attr)
						.getValue();
				if (defaultSyncCompletionTimeThreshold > 0)
				{
					parameterSet = true;
				}
				break;
			case 304: // recovery point age threshold
				defaultRPOAlertThreshold = ((IntegerAttributeValuePair) attr)
						.getValue();
				if (defaultRPOAlertThreshold > 0)
				{
					parameterSet = true;
				}
				break;
			case 305: // repository warning threshold
				defaultRepositoryFullSchema = ((IntegerAttributeValuePair) attr)
						.getValue();
				break;
			case 87: // remote array password
				password = ((StringAttributeValuePair) attr).getValue();
				break;
			case 100: // synchronization enabled
				syncManual = ((BooleanAttributeValuePair) attr).getValue();
				break;
			}
		}

		// Get the device coupler for the remote array
		try
		{
			if (useNameToIdentifyRemoteArray)
			{
				remoteArrayCoupler = ((ServiceBrokerV3) m_Facade.getServiceBroker())
						.getDeviceCouplerForArrayName(remoteSaName);
			}
			else
			{            
				remoteArrayCoupler = ((ServiceBrokerV3) m_Facade.getServiceBroker())
						.getDeviceCouplerForArrayWwn(remoteSaWwn);
			}
		}
		catch (ServiceException ex)
		{
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = ex.getMessage();
			m_ErrorString = MessageFormat.format(
					Resource.getString("SE_ERROR_GET_REMOTE_COUPLER"),
					m_TwoArguments);

			m_ExecutorUtils.handleError(
					2, m_ErrorString, null);
			return;

		}

		// error out if the device coupler can not be located.
		if (null == remoteArrayCoupler)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(
					Resource.getString("SE_INVALID_PARAM_MIRROR_GROUP_IN_MANUAL_SYNC"),
					m_OneArgument);
			m_ExecutorUtils.handleError(
					5,
					m_ErrorString, null);
			return;

		}

		// error if the sync settings are entered while sync is manual.
		if (parameterSet && !syncManual)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(
					Resource.getString("SE_INVALID_PARAM_MIRROR_GROUP_IN_MANUAL_SYNC"),
					m_OneArgument)
					+ Resource.getString("SE_PROB_CAUSE_INVALID_SYNC_SETTINGS");
			m_ExecutorUtils.handleError(
					4,
					m_ErrorString, null);
			return;
		}
		
		// ensure that we have a valid sync interval if sync is enabled.
		int minimumSyncIntervalInMinutes = MirrorUtils.getMinimumSyncIntervalInMinutes(facadeSaInfo);
		if(syncManual && (defultSyncInterval < minimumSyncIntervalInMinutes)) {
			m_OneArgument[0] = minimumSyncIntervalInMinutes;
			m_ErrorString = MessageFormat.format(
					Resource.getString("INVALID_SYNC_INTERVAL_MSG"),
					m_OneArgument);
			m_ExecutorUtils.handleError(
					4,
					m_ErrorString, null);
			return;
		}
		
		if (syncManual == false)
		{
			defultSyncInterval = defaultSyncCompletionTimeThreshold = defaultRPOAlertThreshold = 0;
		}

		if (!isRemoteArrayIOInterfaceCompatible(remoteArrayCoupler,
				ioInterfaceType))
		{
			m_TwoArguments[0] = ioInterfaceName;
			m_TwoArguments[1] = ((ServiceBrokerSupport) remoteArrayCoupler).getDeviceName();
			m_ErrorString = MessageFormat.format(
					Resource.getString("SE_INCOMPATIBLE_IO_INTERFACE_TYPE"),
					m_TwoArguments);
			m_ExecutorUtils.handleError(
					6,
					m_ErrorString, null);
			return;
		}

		// derive remote device password if one is not provided
		if (null == password)
		{
			RemotePasswordService passwordService = (RemotePasswordService) m_Facade
			.getServiceBroker().getServiceForDevice(
					"PasswordService",
					remoteArrayCoupler);
			password = passwordService.getPasswordString();
		}

		// Connectivity flow specific activiation state and remote WWN derivations.
		
		if (ioInterfaceType == 2)
		{

			//activation check
			if(!isFCMirroringActivated(remoteArrayCoupler)){
				Trace.getComponent(122).printBuffer(Level.WARNING,
						"Check-point based mirroring is not activated, creation failed", null);
				return;
			}

			RemoteTargetService remoteTrgService = (RemoteTargetService) m_Facade
			.getServiceBroker().getServiceForDevice(
					"RemoteTargetService",
					remoteArrayCoupler);

			if (remoteTrgService == null){
				Trace.getComponent(122).printBuffer(Level.WARNING,
						"RemoteTargetService is null for storage array :"
						+ ((useNameToIdentifyRemoteArray) ? remoteSaName
								: remoteSaWwn), null);

				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(
						Resource.getString("SE_COMMUNICATION_ERROR"),
						m_OneArgument);
				m_ExecutorUtils.handleError(
						2,
						m_ErrorString, null);
				return;
			}

			try {
				m_Facade.createAsyncMirrorGroup(
						remoteArrayCoupler, 
						remoteTrgService.getArrayNodeWWN(), 
						label, 
						defultSyncInterval, 
						defaultSyncCompletionTimeThreshold, 
						defaultRPOAlertThreshold, 
						defaultRepositoryFullSchema, 
						password, 
						true,
						null);
			}
			catch (ManagementOperationFailedException ex){
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat
				.format(Resource.getString("SE_ERROR_CREATING_MIRROR_GROUP"),
						m_OneArgument);
				m_ExecutorUtils.handleError(
						2,
						m_ErrorString, ex);
				return;
			}


		}

		// ISCSI Connectivity check and creation

		else if (ioInterfaceType == 5)
		{

			RemoteTargetService remoteTrgService = (RemoteTargetService) m_Facade
			.getServiceBroker().getServiceForDevice(
					"RemoteTargetService",
					remoteArrayCoupler);

			if (remoteTrgService == null){
				Trace.getComponent(122).printBuffer(Level.WARNING,
						"RemoteTargetService is null for storage array :"
						+ ((useNameToIdentifyRemoteArray) ? remoteSaName
								: remoteSaWwn), null);

				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(
						Resource.getString("SE_COMMUNICATION_ERROR"),
						m_OneArgument);
				m_ExecutorUtils.handleError(
						2,
						m_ErrorString, null);
				return;
			}

			byte[] remoteIoInterfaceIdentifier = remoteTrgService
			.getISCSIIQN();
			
			List tportalList = SamUtilities.createTargetPortalList(remoteTrgService);

			try
			{
				m_Facade.createAsyncMirrorGroup(
						remoteArrayCoupler, 
						remoteIoInterfaceIdentifier, 
						tportalList, 
						label, 
						defultSyncInterval, 
						defaultSyncCompletionTimeThreshold, 
						defaultRPOAlertThreshold, 
						defaultRepositoryFullSchema, 
						password, 
						true,
						null);
			}
			catch (ManagementOperationFailedException ex)
			{
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat
				.format(Resource.getString("SE_ERROR_CREATING_MIRROR_GROUP"),
						m_OneArgument);
				m_ExecutorUtils.handleError(
						2,
						m_ErrorString, ex);
				return;
			}

		}
		else
		{
			Trace.getComponent(122).printBuffer(Level.SEVERE,
					"Unsuppported connectivity type is reached, mirror group creation failed", null);
		}

	}

	/**
	 * Deletes Asynchronous Mirror Group for the given identifier.
	 * @param mirrorGroupIdentifier
	 *            is the name or label of the mirror group to delete.
	 * @throws ScriptException
	 *             Script Error
	 */
	void deleteAsyncMirrorGroup(String mirrorGroupIdentifier)
			throws ScriptException
	{

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(mirrorGroupIdentifier);
		if (null != mirrorGroupInfo){
			AsyncMirrorGroupInfo[] amgList = new AsyncMirrorGroupInfo[1];
			amgList[0] = mirrorGroupInfo;
			deleteAsyncMirrorGroups(amgList);
		}



	}
	/**
	 * Deletes the array of Asynchronous Mirror Group.
	 * @param amgArr
	 * 			  array containing Async Mirror Group infos to delete
	 * @throws ScriptException
	 *             Script Error
	 */
	void deleteAsyncMirrorGroups(AsyncMirrorGroupInfo[] amgArr) throws ScriptException
	{
		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
				"Delete Async Mirror Group command is called", new Object[0]);

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		for (AsyncMirrorGroupInfo amgInfo : amgArr){
			try{
				m_Facade.deleteAsyncMirrorGroup(amgInfo, true);
			} catch (ManagementOperationFailedException ex) {
				m_TwoArguments[0] = amgInfo.getUserAssignedLabel();
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(
						Resource.getString("SE_ERROR_DELETING_MIRROR_GROUP"),
						m_TwoArguments);
				m_ExecutorUtils.handleError(
						2,
						m_ErrorString, ex);
				return;
			}
		}

	}

	/**
	 * Deletes the list of Asynchronous Mirror Group.
	 * @param identifiers
	 *            collection of group identifiers
	 * @throws ScriptException
	 *             Script Error
	 */
	void deleteAsyncMirrorGroups(List<String> identifiers) throws ScriptException
	{
		// collect the resolved mirror groups
		List<AsyncMirrorGroupInfo> mirrorGroupList = new ArrayList<AsyncMirrorGroupInfo>();

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
			 "delete Async Mirror Group command called", new Object[0]);
		 
		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// get array mirror group portion.
		if (identifiers == null || identifiers.size() ==0){
			
		} else {
			for (String currentName: identifiers){
				AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(currentName);
				if (null != mirrorGroupInfo){
					mirrorGroupList.add(mirrorGroupInfo);
				}
			}

			// convert to array so that we can refactor method that just takes an array
			AsyncMirrorGroupInfo[] amgList = mirrorGroupList.toArray(new AsyncMirrorGroupInfo[mirrorGroupList.size()]);

			// iterate through using common method
			deleteAsyncMirrorGroups(amgList);
		}

		
	}



	/**
	 * Suspend the Async Mirror Group for the specified Group name or label.
	 * @param amgIdentifier
	 * 			  Specified an Async Mirror Group provided by user equal to either a group name or label identifing this group
	 * @throws ScriptException
	 *                 Script Error
	 */
	void suspendAsyncMirrorGroup(String amgIdentifier)
			throws ScriptException
	{

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
				"Suspend Async Mirror Group command is called", new Object[0]);

		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// get array mirror group portion.
		AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(amgIdentifier);
		if (null == mirrorGroupInfo){
			ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
					"No Async Mirror Group, suspend failed", new Object[0]);
			return;
		}

		try
		{
			m_Facade.suspendAsyncMirrorGroup(mirrorGroupInfo.getGroupRef());
		}
		catch (ManagementOperationFailedException ex)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(
					Resource.getString("SE_ERROR_SUSPENDING_MIRROR_GROUP"),
					m_OneArgument);
			m_ExecutorUtils.handleError(
					2, m_ErrorString, ex);
		}
	}
	

	

	/**
	 * Resume the Async Mirror Group for the specified Group name or label.
	 * @param amgIdentifier
	 * 			  Specified an Async Mirror Group provided by user equal to either a group name or label identifing this group
	 * @param targetResume
	 *                flag passed on to the resume request
	 * @throws ScriptException
	 *                 Script Error
	 */
	void resumeAsyncMirrorGroup(String amgIdentifier, boolean targetResume)
			throws ScriptException
	{

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
				"Resume Async Mirror Group command is called", new Object[0]);

		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// get array mirror group portion.
		AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(amgIdentifier);
		if (null == mirrorGroupInfo){
			ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
					"No Async Mirror Group, resume failed", new Object[0]);
			return;
		}

		try
		{
			m_Facade.resumeAsyncMirrorGroup(mirrorGroupInfo.getGroupRef(),targetResume);
		}
		catch (ManagementOperationFailedException ex)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(
					Resource.getString("SE_ERROR_RESUMING_MIRROR_GROUP"),
					m_OneArgument);
			m_ExecutorUtils.handleError(
					2, m_ErrorString, ex);
		}
	}

	
	


	/**
	 * Sync the Async Mirror Group for the specified Group name or label.
	 * @param mirrorGroupIdentifier
	 * 			  Specified an Async Mirror Group provided by user equal to either a group name or label identifing this group
	 * @param fullResync
	 *                flag passed on to the synchronize request
	 * @throws ScriptException
	 *                 Script Error
	 */
	void resynchAsyncMirrorGroup(String mirrorGroupIdentifier, boolean fullResync)
			throws ScriptException
	{
		AsyncMirrorGroupInfo currentInfo = null;

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
				"resync Async Mirror Group command called", new Object[0]);

		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// get array mirror group portion.
		currentInfo = getMirrorGroupFor(mirrorGroupIdentifier);

		// if we have a valid reference to an async mirror group
		if (null != currentInfo)
		{
			try
			{
				m_Facade.synchronizeAsyncMirrorGroup(currentInfo.getGroupRef(), fullResync);
			}
			catch (ManagementOperationFailedException e)
			{
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(
						Resource.getString("SE_ERROR_RESYNC_MIRROR_GROUP"),
						m_OneArgument);
				m_ExecutorUtils.handleError(
						2,
						m_ErrorString, e);
			}
		}
	}

	/**
	 * Sets one or more parameters of the asynchronous mirror group.
	 * @param mirrorGroupIdentifier
	 *            is the Mirror Group to be operated upon.
	 * @param attributeList
	 *            is the list of required and optional attributes specified by
	 *            the user.
	 * @throws ScriptException
	 *             Script Error
	 */
	void setAsyncMirrorGroupParams(String mirrorGroupIdentifier,
			Vector<Attribute> attributeList) throws ScriptException
	{
		AsyncMirrorGroupInfo mirrorGroup = null;

		ExecutorUtils
				.TRACE_SCRIPT
				.println(Level.INFO,
						"set AsyncMirrorGroup paramters command is called",
						new Object[0]);

		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		StorageArrayInfo facadeSaInfo = m_Facade.getStorageArrayInfo();
  	
		// get array mirror group portion.
		mirrorGroup = getMirrorGroupFor(mirrorGroupIdentifier);
		if (null == mirrorGroup){
			return;
	            }
	
		int syncInterval = mirrorGroup.getSyncIntervalMinutes();
		int syncCompletionTimeAlertThreshold = mirrorGroup
				.getSyncCompletionTimeAlertThresholdMinutes();
		int rolledRecoveryPointAgeAlertThreshold = mirrorGroup
				.getRecoveryPointAgeAlertThresholdMinutes();
		int repositoryFullSchema = mirrorGroup
				.getRepositoryUtilizationWarnThreshold();

		UserAssignedLabel groupLabel = mirrorGroup.getLabel();

		// Derive user inputs
		boolean syncEnabled = false;
		// Check if the parameters are set for already manually synced
		// (interval=0) mirror group
		if (mirrorGroup.getSyncIntervalMinutes() != 0){ // Current mirror group is in automatic sync
			syncEnabled = true;
	        }

		boolean parameterSet = false;
		Enumeration<Attribute> attrs = attributeList.elements();
		while (attrs.hasMoreElements())
		{
			Attribute attr = attrs.nextElement();
			switch (attr.getAttributeType())
			{
			case 13: // label
							  
				groupLabel.setValue(UnicodeTranslator.getBytes(((StringAttributeValuePair) attr).getValue()));
				break;
			case 302: // sync interval

				syncInterval = ((IntegerAttributeValuePair) attr).getValue();
				if (syncInterval > 0)
				{
					parameterSet = true;
				}
				break;
			case 303: // sync completion time threshold
				syncCompletionTimeAlertThreshold = ((IntegerAttributeValuePair) attr)
						.getValue();
				if (syncCompletionTimeAlertThreshold > 0)
				{
					parameterSet = true;
				}
				break;
			case 304: // recovery point age threshold
				rolledRecoveryPointAgeAlertThreshold = ((IntegerAttributeValuePair) attr)
						.getValue();
				if (rolledRecoveryPointAgeAlertThreshold > 0)
				{
					parameterSet = true;
				}
				break;

			case 305: // repository warning threshold
				repositoryFullSchema = ((IntegerAttributeValuePair) attr)
						.getValue();
				break;

			case 100: // synchronization enabled
				syncEnabled = ((BooleanAttributeValuePair) attr).getValue();
				break;

			}
		}

		// Error out if any of the configurable settings are entered with the
		// "manual" specification.
		if (parameterSet && !syncEnabled)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat
					.format(
							Resource
									.getString("SE_INVALID_PARAM_SET_MIRROR_GROUP_IN_MANUAL_SYNC"),
							m_OneArgument)
					+ Resource.getString("SE_PROB_CAUSE_INVALID_SYNC_SETTINGS");
			m_ExecutorUtils.handleError(
					4, m_ErrorString,
					null);
			return;
		}

		// Set the sync settings to zero "0" if it is switched from
		// Automatic to Manual mode.
		if (!syncEnabled)
		{
			syncInterval = syncCompletionTimeAlertThreshold = rolledRecoveryPointAgeAlertThreshold = 0;
		}
		
		// ensure that we have a valid sync interval if sync is enabled.
		int minimumSyncIntervalInMinutes = MirrorUtils.getMinimumSyncIntervalInMinutes(facadeSaInfo);
		if(syncEnabled && (syncInterval < minimumSyncIntervalInMinutes)
				&& !(syncInterval == 0 && mirrorGroup.getSyncIntervalMinutes() == 0)) {
			m_OneArgument[0] = minimumSyncIntervalInMinutes;
			m_ErrorString = MessageFormat.format(
					Resource.getString("INVALID_SYNC_INTERVAL_MSG"),
					m_OneArgument);
			m_ExecutorUtils.handleError(
					4,
					m_ErrorString, null);
			return;
		}

		// Defaulting the sync settings if sync was disabled and now it is
		// enabled during SAM setAsyncMirrorGroup,
		if (syncEnabled && mirrorGroup.getSyncIntervalMinutes() == 0)
		{
			if (syncInterval == 0)
			{
				syncInterval = MirrorUtils.getDefaultSyncIntervalInMinutes(facadeSaInfo);
			}
			if (syncCompletionTimeAlertThreshold == 0)
			{
				syncCompletionTimeAlertThreshold = MirrorUtils
						.getDefaultSyncCompletionTimeAlertThresholdInMinutes(facadeSaInfo);
			}
			if (rolledRecoveryPointAgeAlertThreshold == 0)
			{
				rolledRecoveryPointAgeAlertThreshold = MirrorUtils
						.getDefaultRecoveryPointAgeAlertThresholdInMinutes(facadeSaInfo);
			}
		}
		
		try
		{
			  
			m_Facade.changeSynchronizationSettings(
							mirrorGroup, 
							groupLabel,
							syncInterval, 
							syncCompletionTimeAlertThreshold,
							rolledRecoveryPointAgeAlertThreshold,
							repositoryFullSchema);
		}
		catch (ManagementOperationFailedException ex)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_ERROR_MIRROR_GROUP_PARAM_CHANGE"),
					m_OneArgument);
			m_ExecutorUtils.handleError(
					2, m_ErrorString, ex);
			return;
		}

	}

	/**
	 * Change the Asynchronous Mirror Group role to the specified role.
	 * @param mirrorGroupIdentifier
	 *            is the Mirror Group to be operated upon.
	 * @param attributeList
	 *            is the list of required and optional attributes specified by
	 *            the user.
	 * @throws ScriptException
	 *             Script Error
	 */
	void setAsyncMirrorGroupRole(String mirrorGroupIdentifier,
			Vector<Attribute> attributeList) throws ScriptException
	{

		AsyncMirrorGroupInfo mirrorGroup = null;

		String roleName = null;
		// 0 = no role given, 1 = primary, 2 = secondary
		int role = 0;

		boolean allowDegraded = false;
		boolean forceFullSync = false;

		ExecutorUtils
				.TRACE_SCRIPT
				.println(Level.INFO,
						"set AsyncMirrorGroup role change command is called",
						new Object[0]);

		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// get array mirror group portion.
		mirrorGroup = getMirrorGroupFor(mirrorGroupIdentifier);
		if (null == mirrorGroup)
		{
			return;
		}

		Enumeration<Attribute> attrs = attributeList.elements();
		while (attrs.hasMoreElements())
		{
			Attribute attr = attrs.nextElement();
			switch (attr.getAttributeType())
			{
			case 54: // role

				roleName = ((StringAttributeValuePair) attr).getValue();
				if (roleName.equalsIgnoreCase(Resource
						.getString("SE_MIRROR_PRIMARY")))
				{
					role = 1;
				}
				else
				{
					role = 2;
				}

				break;
			case 55:

				allowDegraded = ((BooleanAttributeValuePair) attr).getValue();

				break;
			case 313:

				forceFullSync = ((BooleanAttributeValuePair) attr).getValue();

				break;

			}
		}

		if (role == 0)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_INVALID_MIRROR_GROUP_ROLE"),
					m_OneArgument);
			m_ExecutorUtils.handleError(
					4, m_ErrorString,
					null);
			return;
		}

		// If the new role is same as the old role of the mirror group
		if (mirrorGroup.getLocalRole().getValue() == role)
		{
			m_TwoArguments[0] = mirrorGroup.getUserAssignedLabel();
			m_TwoArguments[1] = mirrorGroup.getLocalRoleString();
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_INVALID_MIRROR_GROUP_ROLE_CHANGE"),
					m_TwoArguments);
			m_ExecutorUtils.handleError(
					4, m_ErrorString,
					null);
			return;
		}

		try
		{
			m_Facade.changeAsyncMirrorGroupRole(mirrorGroup.getGroupRef(), new AsyncMirrorGroupRole(
					role), allowDegraded, forceFullSync);
		}
		catch (ManagementOperationFailedException ex)
		{
			m_OneArgument[0] = roleName;
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_ERROR_MIRROR_GROUP_ROLE_CHANGE"),
					m_OneArgument);
			m_ExecutorUtils.handleError(
					2, m_ErrorString, ex);
			return;
		}
	}

	/**
	 * Adds the specified volume as a primary member of the Asynchronous Mirror Group.
	 * @param groupName
	 * 			  name of the mirror group
	 * @param volumeName
	 * 			  name of the base volume to add
	 * @param password
	 * 			  remote array password; looked up when null
	 * @param attributes
	 * 			  repository candidate attributes
	 * @throws ScriptException
	 */
	void addAsyncMirrorGroupMember(String groupName, String volumeName,
			 String password, 
			Vector<Attribute> attributes) throws ScriptException
	{
		AsyncMirrorGroupInfo mirrorGroupInfo = null;
		// Getting the remote coupler for this group
		DeviceCoupler remoteArrayCoupler = null;
		
		ConcatVolumeCreationDescriptor volDecriptor = new ConcatVolumeCreationDescriptor();

		VolumeInfo baseVolumeInfo = null;
		VolumeMediaScanParams mediaScanParams = new VolumeMediaScanParams();

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
				"add mirror pair command is called", new Object[0]);

		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// get array mirror group portion.
		mirrorGroupInfo = getMirrorGroupFor(groupName);
		if (null == mirrorGroupInfo){
			return; 
		}

		// now get the base volume and let's check that is is useable.
		baseVolumeInfo = getVolumeInfoFor(volumeName);
		if (null == baseVolumeInfo){
			return; 
		}

		// lets get the storage array info reference
		StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
		RemoteArray remoteArray = null;

		// Get the remote array associated with this group
		remoteArray = saInfo.getAssociatedRemoteArrayFor(mirrorGroupInfo);
		if (null == remoteArray)
		{
			m_TwoArguments[0] = groupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(
					Resource
							.getString("SE_ERROR_REMOTE_SYSTEM_NOT_TRACABLE"),
					m_TwoArguments);
			m_ExecutorUtils.handleError(
					4, m_ErrorString,
					null);
			return;
		}

		// Get the device coupler for the remote array
		try
		{
			remoteArrayCoupler = ((ServiceBrokerV3) m_Facade
					.getServiceBroker())
					.getDeviceCouplerForArrayWwn(BytesToHexString
							.getHexString(remoteArray.getSaId()
									.getWorldWideName()));
		}
		catch (Exception ex)
		{
			m_TwoArguments[0] = groupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(
					Resource
							.getString("SE_ERROR_REMOTE_SYSTEM_NOT_TRACABLE"),
					m_TwoArguments);
			m_ExecutorUtils.handleError(
					4, m_ErrorString,
					null);
			return;
		}

		// error out if the device coupler can not be located.
		if (null == remoteArrayCoupler)
		{
			m_TwoArguments[0] = groupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(
					Resource
							.getString("SE_ERROR_REMOTE_SYSTEM_NOT_TRACABLE"),
					m_TwoArguments);
			m_ExecutorUtils.handleError(
					4, m_ErrorString,
					null);
			return;
		}

		String passwordToUse = password;

		// now get the remote password if it has not been provided.
		if (passwordToUse == null)
		{
			RemotePasswordService passwordService = (RemotePasswordService) m_Facade
			.getServiceBroker().getServiceForDevice(
					"PasswordService",
					remoteArrayCoupler);
			passwordToUse = passwordService.getPasswordString();
		}

		try
		{
			ConcatVolumeCandidate candidate = m_ExecutorUtils
					.getConcatVolumeCandidate(attributes, baseVolumeInfo, true, false);
			if (candidate ==null) {
				return;
			}
			// set the disk pool candidate in the volume creation descriptor
			volDecriptor.setCandidate(candidate);
			
			// get the media scan parameters of the primary volume and set the same to the mirror pair
			mediaScanParams.setEnable(baseVolumeInfo.getMediaScan()
					 .getEnable());
			mediaScanParams.setParityValidationEnable(baseVolumeInfo
							.getMediaScan().getParityValidationEnable());
			volDecriptor.setMediaScanParams(mediaScanParams);

			m_Facade.createAsyncMirrorPrimaryMember(
					remoteArrayCoupler, 
					mirrorGroupInfo.getGroupRef(),
					baseVolumeInfo, 
					mirrorGroupInfo.getLabel(), 
					volDecriptor.getCandidate(),
					volDecriptor.getMediaScanParams().getEnable(), 
					volDecriptor.getMediaScanParams().getParityValidationEnable(),
					passwordToUse,
					true,
					null);
		}
		catch (ManagementOperationFailedException ex)
		{
			Trace.getComponent(79).println(Level.SEVERE,
					"addAsyncMirrorGroupMember: ManagementOperationFailedException:" + ex.getMessage(),
					new Object[0]);
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = groupName;
			m_ErrorString = MessageFormat
					.format(
							Resource
									.getString("SE_ERROR_ADD_MEMBER_ASYNC_MIRROR_GROUP"),
							m_TwoArguments);
			m_ExecutorUtils.handleError(
					2, m_ErrorString, ex);
			return;
		}

	}

	/**
	 * Remove the specified Mirror Pair from  the Asynchronous Mirror Group specified by the user.
	 * @param groupName
	 *            is the Mirror Group to be operated upon.
	 * @param volumeName
	 *            is the base volume of the mirror pair.
	 * @param RemoveSecondaryPair
	 *            when set, the remote member is removed as well.
	 * @throws ScriptException
	 *             Script Error
	 */
	void removeAsyncMirrorGroupMember(String groupName, String volumeName, boolean RemoveSecondaryPair)
			throws ScriptException
	{

		AsyncMirrorGroupInfo mirrorGroupInfo = null;
		AsyncMirrorGroupMemberInfo memberInfo = null;

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
				"remove mirror pair command is called", new Object[0]);

		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// get array mirror group portion.
		mirrorGroupInfo = getMirrorGroupFor(groupName);
		if (null == mirrorGroupInfo){
			return;}

		// now get the volume, if we have not identified it bail.
		if (getVolumeInfoFor(volumeName) == null){
			return; }

		AsyncMirrorGroupMemberInfo[] associatedMembers = mirrorGroupInfo.getAssociatedMembers();

		for (AsyncMirrorGroupMemberInfo currentMember : associatedMembers) {
			if (volumeName.equals(currentMember.getBaseVolumeInfo().getUserAssignedLabel())) {
				memberInfo =  currentMember;
				break;
			}
		}

		if (null == memberInfo)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_NO_ASSOCIATED_ASYNC_PAIR_FOUND"),
					m_OneArgument)
					+ Resource
							.getString("SE_PROB_CAUSE_NOT_ASSOC_TO_MIRROR_PAIR");
			m_ExecutorUtils
					.handleError(
							4,
							m_ErrorString, null);
			return;
		}

		// only allowed when the local role is primary
		if (mirrorGroupInfo.getLocalRole().getValue() != 1)
		{
			m_TwoArguments[0] = groupName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat
					.format(
							Resource
									.getString("SE_INVALID_ROLE_FOUND_FOR_OPERATION"),
							m_TwoArguments);
			m_ExecutorUtils
					.handleError(
							4,
							m_ErrorString, null);
			return;
		}

		try
		{
			m_Facade
					.removeAsyncMirrorGroupMember(memberInfo, !RemoveSecondaryPair);
		}
		catch (ManagementOperationFailedException ex)
		{
			Trace.getComponent(79).println(Level.SEVERE,
					"removeAsyncMirrorGroupMember: ManagementOperationFailedException:" + ex.getMessage(),
					new Object[0]);
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat
					.format(
							Resource
									.getString("SE_ERROR_REMOVE_MEMBER_ASYNC_MIRROR_GROUP"),
							m_TwoArguments);
			m_ExecutorUtils.handleError(
					2, m_ErrorString, ex);
			return;
		}

	}

	/**
	 * Remove the specified incomplete pair from the Asynchronous Mirror Group specified by the
	 * user.
	 * @param groupName
	 *            is the Mirror Group to be operated upon.
	 * @param primaryVolumeName
	 *            is the primary volume label identifying the incomplete member.
	 * @throws ScriptException
	 *             Script Error
	 */
	void removeIncompleteMember(String groupName, String primaryVolumeName)
			throws ScriptException
	{

		AsyncMirrorGroupInfo mirrorGroupInfo = null;
		AsyncMirrorGroupIncompleteMemberRef memberInfo = null;

		ExecutorUtils
				.TRACE_SCRIPT
				.println(Level.INFO,
						"remove incomplete mirror pair command is called",
						new Object[0]);

		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// get array mirror group portion.
		mirrorGroupInfo = getMirrorGroupFor(groupName);
		if (null == mirrorGroupInfo){
			return; }


		// now get the incomplete member.
		memberInfo = getAssociatedIncompleteMember(mirrorGroupInfo,
				primaryVolumeName);

		if (null == memberInfo)
		{
			m_TwoArguments[0] = primaryVolumeName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_NO_ASSOCIATED_INCOMPLETE_MEMBER_FOUND"),
					m_TwoArguments)
					+ Resource
							.getString("SE_PROB_CAUSE_INVALID_MIRROR_PARAMETER_PRIMARY_VOLUME_NAME");
			m_ExecutorUtils
					.handleError(
							4,
							m_ErrorString, null);
			return;
		}

		try
		{
			m_Facade
					.removeAsyncMirrorGroupIncompleteMember(memberInfo);
		}
		catch (ManagementOperationFailedException ex)
		{
			Trace.getComponent(79).println(Level.SEVERE,
					"removeIncompleteMember: ManagementOperationFailedException:" + ex.getMessage(),
					new Object[0]);
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat
					.format(
							Resource
									.getString("SE_ERROR_REMOVE_INCOMPLETE_MEMBER_ASYNC_MIRROR_GROUP"),
							m_TwoArguments);
			m_ExecutorUtils.handleError(
					2, m_ErrorString, ex);
			return;
		}

	}

	/**
	 * Increase the capacity of the repository volume that is associated with
	 * the specified base volume.
	 * @param groupName
	 *            is the mirror group the base volume belongs to.
	 * @param baseVolumeName
	 *            is the base volume for which the associated repository volume
	 *            should be expanded.
	 * @param attrbuteList
	 *            is the list of required and optional attributes specified by
	 *            the user.
	 * @throws ScriptException
	 *             Script Error
	 */
	void expandConcatVolume(String groupName, String baseVolumeName,
			Vector<Attribute> attrbuteList) throws ScriptException
	{
		ConcatVolumeInfo repositoryVolInfo = null;
		AsyncMirrorGroupMemberInfo amgMemberInfo = null;
		VolumeInfo baseVolumeInfo = null;
		ConcatVolumeCandidate candidate = new ConcatVolumeCandidate();

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
				"set increase repository capacity command is called",
				new Object[0]);

		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// get array mirror group portion.
		if (null == getMirrorGroupFor(groupName)){
			return; }

		// now get the base volume, if we have not identified it bail.
		baseVolumeInfo = getVolumeInfoFor(baseVolumeName); 
		if (null == baseVolumeInfo){
			return; }

		// lets get the storage array info reference
		StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

		amgMemberInfo = saInfo.getAssociatedMirrorPairFor(baseVolumeInfo);

		if (null == amgMemberInfo)
		{
			m_TwoArguments[0] = baseVolumeName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat
					.format(
							Resource
									.getString("SE_INVALID_VOLUME_TO_MIRROR_ASSOCIATION"),
							m_TwoArguments);
			m_ExecutorUtils
					.handleError(
							4,
							m_ErrorString, null);
			return;
		}

		repositoryVolInfo = amgMemberInfo.getRepositoryInfo();

		try
		{
			candidate = m_ExecutorUtils.getConcatVolumeCandidate(
					attrbuteList, baseVolumeInfo, true, true);
			if (candidate ==null) {
				return;
			}
			m_Facade.expandConcatVolume(repositoryVolInfo
					, candidate);
		}
		catch (ManagementOperationFailedException ex)
		{
			ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
					"expandConcatVolume: ManagementOperationFailedException:" + ex.getMessage(),
					new Object[0]);
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_ERROR_ADDING_MEMBER_VOLUMES"),
					m_OneArgument);
			m_ExecutorUtils.handleError(
					2, m_ErrorString, ex);
			return;
		}

	}

	/**
	 * Establish the Asynchronous Mirror pair between specified base volume as
	 * secondary member and the incomplete member for the Async Mirror Group
	 * specified by the user.
	 * @param groupName
	 *            is the mirror group.
	 * @param baseVolumeName
	 *            is the local member of the mirror pair.
	 * @param primaryVolumeName
	 *            is the name identifies the pending mirror pair in the async mirror group.
	 * @param attributes
	 *            repository candidate attributes
	 * @throws ScriptException
	 *             Script Error
	 */
	void establishAsyncMirrorPair( String groupName, String baseVolumeName,
			String primaryVolumeName, Vector<Attribute> attributes)
			throws ScriptException
	{
		AsyncMirrorGroupInfo mirrorGroupInfo = null;
		AsyncMirrorGroupIncompleteMemberRef memberRef = null;
		ConcatVolumeCreationDescriptor volDecriptor = new ConcatVolumeCreationDescriptor();

		VolumeInfo baseVolumeInfo = null;
		VolumeMediaScanParams mediaScanParams = new VolumeMediaScanParams();

		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// get array mirror group portion.
		mirrorGroupInfo = getMirrorGroupFor(groupName);
		if (null == mirrorGroupInfo){
			return; }

		// now get the base volume, if we have not identified it bail.
		baseVolumeInfo = getVolumeInfoFor(baseVolumeName);
		if (null == baseVolumeInfo){
			return;}

		// now get the incomplete member.
		memberRef = getAssociatedIncompleteMember(mirrorGroupInfo, primaryVolumeName);

		if (null == memberRef)
		{
			m_TwoArguments[0] = primaryVolumeName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_NO_ASSOCIATED_INCOMPLETE_MEMBER_FOUND"),
					m_TwoArguments)
					+ Resource
							.getString("SE_PROB_CAUSE_INVALID_MIRROR_PARAMETER_PRIMARY_VOLUME_NAME");
			m_ExecutorUtils
					.handleError(
							4,
							m_ErrorString, null);
			return;
		}

		try
		{
			ConcatVolumeCandidate candidate = m_ExecutorUtils
					.getConcatVolumeCandidate(attributes, baseVolumeInfo, true, false);
			if (candidate ==null) {
				return;
			}
			// set the disk pool candidate in the volume creation descriptor
			volDecriptor.setCandidate(candidate);
			
			// get the media scan parameters of the base volume and set the same to the mirror pair
			mediaScanParams.setEnable(baseVolumeInfo.getMediaScan()
					 .getEnable());
			mediaScanParams.setParityValidationEnable(baseVolumeInfo
							.getMediaScan().getParityValidationEnable());
			volDecriptor.setMediaScanParams(mediaScanParams);

			m_Facade.createAsyncMirrorSecondaryMember(
					memberRef, 
					baseVolumeInfo, 
					volDecriptor.getCandidate(),
					volDecriptor.getMediaScanParams().getEnable(), 
					volDecriptor.getMediaScanParams().getParityValidationEnable());

		}
		catch (ManagementOperationFailedException ex)
		{
			Trace.getComponent(79).println(Level.SEVERE,
					"establishAsyncMirrorPair: ManagementOperationFailedException:" + ex.getMessage(),
					new Object[0]);
			m_ThreeArguments[0] = baseVolumeName;
			m_ThreeArguments[1] = primaryVolumeName;
			m_ThreeArguments[2] = groupName;

			m_ErrorString = MessageFormat
					.format(
							Resource
									.getString("SE_ERROR_ESTABLISH_MEMBER_ASYNC_MIRROR_GROUP"),
							m_ThreeArguments);
			m_ExecutorUtils.handleError(
					2, m_ErrorString, ex);
			return;
		}

	}

	
	
	/**
	 * Clear all Asynchronous mirroring faults detected at the
	 * Synchronization level.
	 * @throws ScriptException
	 *             Script Error
	 */
	void clearAllAsyncMirrorFaults()
			throws ScriptException
	{
		FailureTypeEntry[] failures = null;
		AsyncMirrorGroupInfo[] amGroups = null;
		
		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		
		if(!VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(),
						50))
		{
			m_ExecutorUtils.handleError(
					2,
					Resource.getString("SE_ERROR_ARVM_NOT_SUPPORTED"), null);
			return;
		}
		
		// Show all failures
		failures = getFailures();
		if(null == failures)
			return;
		
		amGroups = m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups();
		if(null == amGroups || amGroups.length == 0)
		{
			m_Out.println(Resource.getString("SE_NO_ASYNC_MIRROR_GROUPS"));
			return;
		}
		
		for(FailureTypeEntry failure: failures) {
			try {
				MirrorUtils.performClearMirrorGroupAndMemberFault(failure, m_Facade);
			} catch (ManagementOperationFailedException ex) {
				AsyncMirrorGroupFaultIndication amgFaultIndication = null;
				AsyncMirrorGroupMemberFaultIndication member =null;
				String amgErrorLabel = "";
				
				// group level faults
				if(failure.getRecFailureType().getValue() == 414 ||
				   failure.getRecFailureType().getValue() == 412 )
				{
					
					if(failure.getRecFailureType().getValue() == 414 ) {
						// Get the details of the AMG fault
						amgFaultIndication = failure.getSyncIntervalTimeExceeded();
					} else {
						amgFaultIndication = failure.getDegradedAsyncMirrorGroup();
					}
					
					
					AsyncMirrorGroupInfo amGroup = m_Facade.getStorageArrayInfo().getAsyncMirrorGroupInfoFor(amgFaultIndication.getMirrorGroup());
					amgErrorLabel =  amGroup.getUserAssignedLabel();
					Trace.getComponent(79).println(Level.SEVERE, "Failed to clear async mirror fault on the async mirror group:" + amgErrorLabel +
							" ManagementOperationFailedException:" + ex.getMessage(), new Object[0]);

					m_OneArgument[0] = amgErrorLabel;
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CLEARING_AMG_FAULT"), m_OneArgument);
					m_ExecutorUtils.handleError(
							2,
							m_ErrorString, ex);
				// member level faults
				} else if(failure.getRecFailureType().getValue() == 415 ||
				   failure.getRecFailureType().getValue() == 435 )
				{
					
					if(failure.getRecFailureType().getValue() == 415 ) {
						// Get the details of the member fault
						member = failure.getAsyncMirrorRepositoryOverWarnThreshold();
					} else {
						member = failure.getFullPrimaryRepositoryMirrorMember();
					}
					
					AsyncMirrorGroupMemberInfo amGroupMember = m_Facade.getStorageArrayInfo().getAsyncMirrorGroupMemberInfoFor(member.getMirrorMember());
					amgErrorLabel =  amGroupMember.getBaseVolumeInfo().getUserAssignedLabel();
					Trace.getComponent(79).println(Level.SEVERE, "Failed to clear async mirror fault on the async mirror member:" + amgErrorLabel +
							" ManagementOperationFailedException:" + ex.getMessage(), new Object[0]);						
					m_OneArgument[0] = amgErrorLabel;
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CLEARING_MEMBER_FAULT"), m_OneArgument);
					m_ExecutorUtils.handleError(
							2,
							m_ErrorString, ex);
				}
				return;
			}
		}
	}
	/**
	 * Clear Asynchronous Mirror Group faults reported for each of the specified
	 * async mirror group.
	 * @param names
	 *            is the list of async mirror groups.
	 * @throws ScriptException
	 *             Script Error
	 */
	void clearAsyncMirrorGroupFaults(Vector<String> names)
			throws ScriptException
	{
		AsyncMirrorGroupInfo mirrorGroupInfo = null;
		FailureTypeEntry[] failures = null;

		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		for (String identifier : names)
		{
			// now get the mirror group.
			mirrorGroupInfo = getMirrorGroupFor(identifier);
			if (null == mirrorGroupInfo){
				return;
                }

			// Get the failures detected at the synchronization level
			failures = getFailures();
			if (null == failures)
				return;

			for (FailureTypeEntry failure : failures)
			{
				try
				{
					MirrorUtils.performClearAsyncMirrorGroupFault(failure, identifier, m_Facade);
				}
				catch (ManagementOperationFailedException ex)
				{

					Trace.getComponent(79).println(Level.SEVERE,
							"Failed to clear async mirror fault on the async mirror group:" + identifier +
							" ManagementOperationFailedException:" + ex.getMessage(), new Object[0]);

					m_OneArgument[0] = identifier;
					m_ErrorString = MessageFormat.format(Resource
							.getString("SE_ERROR_CLEARING_AMG_FAULT"),
							m_OneArgument);
					m_ExecutorUtils.handleError(
							2,
							m_ErrorString, ex);
					return;
				}
			}
		}
	}

	/**
	 * Clear Asynchronous Mirror pair faults reported for each of the specified
	 * volume names that is part of async mirror group.
	 * @param names
	 *            is the list of mirror pair names.
	 * @throws ScriptException
	 *             Script Error
	 */
	void clearAsyncMirrorMemberFaults(Vector<String> names)
			throws ScriptException
	{
		FailureTypeEntry[] failures = null;

		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		for (String identifier : names)
		{

			VolumeInfo baseVolumeInfo = null;

			// now get the volume, if we have not identified it bail.
			baseVolumeInfo = getVolumeInfoFor(identifier);
			if (null == baseVolumeInfo){
				return;
                }

			// lets get the storage array info reference
			StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

			AsyncMirrorGroupMemberInfo asyncMember = saInfo
					.getAssociatedMirrorPairFor(baseVolumeInfo);

			if (null == asyncMember)
			{

				Trace.getComponent(122).println(Level.SEVERE,
						"Volume specified " +  identifier + " does not have any mirror pair information"	, new Object[0]);
				m_TwoArguments[0] = identifier;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_TO_MIRROR_ASSOCIATION"),m_TwoArguments);
				m_ExecutorUtils.handleError(4,  m_ErrorString, null);
				return;
			}

			// Get the failures detected at the synchronization level
			failures = getFailures();
			if (null == failures)
				return;

			for (FailureTypeEntry failure : failures)
			{
				try
				{
					MirrorUtils.performClearAsyncMirrorMemberFault(failure, identifier, m_Facade);
				}
				catch (ManagementOperationFailedException ex)
				{
					Trace.getComponent(122).println(Level.SEVERE,
							"Failed to clear async mirror fault on the async mirror member:" +  identifier +
							" ManagementOperationFailedException:" + ex.getMessage(), new Object[0]);

					m_OneArgument[0] = identifier;
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CLEARING_MEMBER_FAULT"), m_OneArgument);
					m_ExecutorUtils.handleError(2, m_ErrorString, ex);

					return;
				}
			}
		}
	}
	/**
	 * Perform Test Communication Link.
	 * 
	 * @throws ScriptException
	 *             Script Error
	 */
	void performTestCommunicationLink(String identifier,
			Vector<Attribute> attributeList) throws ScriptException
	{

        m_PartialConnectivityFailureDescr = null;
        
		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// get array mirror group portion.
		AsyncMirrorGroupInfo mirrorGroupInfo = getMirrorGroupFor(identifier);
		
		ControllerInfo[] cntrlInfoList = m_Facade.getStorageArrayInfo().getControllerInfos();
		
		Arrays.sort(cntrlInfoList);
		
		boolean runAllTest = false;
			    
		// Set to default value for every testCommunication link call
	    m_IsConnectivityTestFailedCntl1 = false;
		m_IsConnectivityTestFailedCntl2 = false;

		
		if (null != mirrorGroupInfo)
		{
			ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
					"Entering the method AsyncMirrorGroupExecutor:performTestConnectivity to perform test communtication",
					new Object[0]);

			AsyncMirrorGroupConnectivityTestType testType = new AsyncMirrorGroupConnectivityTestType();
			
			// When no test type is specified, all tests are performed
			if ((attributeList == null) || (attributeList.size() == 0) 
					|| attributeList.get(0).getAttributeType() == 57) {
				
				ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
						"All the tests :connectivity,latency and Bandwidth should be performed",
						new Object[0]);
				
				attributeList = new Vector<Attribute>();
				
				attributeList.addElement(new BooleanAttributeValuePair(
						314, true));
				
				attributeList.addElement(new BooleanAttributeValuePair(
						315, true));
				
				attributeList.addElement(new BooleanAttributeValuePair(
						316, true));
				
				attributeList.addElement(new BooleanAttributeValuePair(
						319, true));
							
				runAllTest = true;		
			}
		
			Enumeration<Attribute> attrs = attributeList.elements();
			
			while (attrs.hasMoreElements())
			{

				Attribute attr = attrs.nextElement();

				switch (attr.getAttributeType())
				{
				
				case 314: // connectivity test

					AsyncMirrorGroupConnectivityTestResultsReturned[] cntrlTestResults = null;
					testType.setValue(1);
						
					ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
							 "Issue the SYMbol call to perform connectivity test",
							new Object[0]);
					
					cntrlTestResults = performTestCommunicationLinkOperation(cntrlInfoList,
							mirrorGroupInfo, testType);
					
					if (null != cntrlTestResults)
					{
						ExecutorUtils
								.TRACE_SCRIPT
								.println(
										Level.INFO,
										"get the connectivity test results and print the output",
										new Object[0]);
						StringBuilder outString = getTestResults(testType,
								cntrlTestResults[0], cntrlTestResults[1],
								cntrlInfoList);
						m_Out.println(outString.toString());
		
						// If the connectivity test fails on both controllers return. However if the test failed only
						// on one of the controllers we should continue the auto test and output latency.
						boolean isFailCntrl1 = MirrorUtils.isTestCommunicationFailed(cntrlTestResults[0]
								.getReturnCode().getValue());
						boolean isFailCntrl2 = (cntrlTestResults[1] == null) ? isFailCntrl1
								: MirrorUtils.isTestCommunicationFailed(cntrlTestResults[1]
								.getReturnCode().getValue());
							
						if (isFailCntrl1 && isFailCntrl2) {
							  if (runAllTest) { 
								  m_Out.println(NEW_LINE + Resource.
										getString("TEST_COMMUNICATION_LINK_NO_FURTHER_TESTS"));
							  }
							  return;
						} else if (isFailCntrl1 || isFailCntrl2) {
							// If partial failure of connectivity then description of only one controller should be listed. 
							m_PartialConnectivityFailureDescr =  MirrorUtils.getTestReturnCodeDescription(isFailCntrl1? 
									cntrlTestResults[0].getReturnCode().getValue():cntrlTestResults[1].getReturnCode().getValue());
						}
					} else {
						// No connectivity test results don't proceed to any more tests.
						return;
					}
					  
					break;	
						
				case 315: // latency test
						
						AsyncMirrorGroupConnectivityTestResultsReturned[] cntrlTestResults1 = null;
						testType.setValue(2);
							
						ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
								 "Issue the SYMbol call to perform latency test",
								new Object[0]);
						
						cntrlTestResults1 = performTestCommunicationLinkOperation(cntrlInfoList,
								mirrorGroupInfo, testType);
						
						if (null != cntrlTestResults1) {
							ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "get the Latency test results and print the output",
								new Object[0]);
							StringBuilder outString = getTestResults(testType,
								cntrlTestResults1[0], cntrlTestResults1[1],
								cntrlInfoList);
								m_Out.println(outString.toString());
						}
						break;
					case 316: // bandwidth test
					
						AsyncMirrorGroupConnectivityTestResultsReturned[] cntrlTestResults2 = null;
					testType.setValue(3);
						
					ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
							 "Issue the SYMbol call to perform Bandwidth test",
							new Object[0]);
					
					cntrlTestResults2 = performTestCommunicationLinkOperation(cntrlInfoList,
							mirrorGroupInfo, testType);
					
					if (null != cntrlTestResults2)
					{
						ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
								"get the bandwidth test results and print the output",
								new Object[0]);
						StringBuilder outString = getTestResults(testType,
								cntrlTestResults2[0], cntrlTestResults2[1],
								cntrlInfoList);
						m_Out.println(outString.toString());
					}
					break;	
						
				 case 319: // all remote connections
					
					ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
							"Issue the SYMbol call to get AMG remote connections",
							new Object[0]);	
	  
					ScsiRemoteConnection[] conns = null;
					try
					{
						 conns = m_Facade.getAsyncMirrorGroupRemoteConnections(mirrorGroupInfo);
					}	
					catch (ManagementOperationFailedException ex)
					{
						m_ErrorString = MessageFormat.format(Resource
								.getString("SE_ERROR_CONNECTIVITY_TEST"),
								Integer.valueOf(m_Parser.getLine()));
						m_ExecutorUtils.handleError(
								2,
								m_ErrorString, null);
						return;

					}
					
					if (null != conns) {						
						
						RemoteArray array = null;
						DeviceCoupler remoteDevice = null;
						
						// get the remote array details
						StorageArrayInfo info = m_Facade.getStorageArrayInfo();
						array = info.getAssociatedRemoteArrayFor(mirrorGroupInfo);
										
						try
						{
							remoteDevice = ((ServiceBrokerV3) m_Facade
									.getServiceBroker()).getDeviceCouplerForArrayWwn(BytesToHexString
											.getHexString(array.getSaId().getWorldWideName()));
						}
						catch (Exception ex)
						{
							remoteDevice = null;
						}
						
						RemoteTargetService remoteTrgService = null;
						
						if (null != remoteDevice) {

							remoteTrgService = (RemoteTargetService) m_Facade.getServiceBroker()
										.getServiceForDevice("RemoteTargetService",
												remoteDevice);
						}
												
						m_Out.println(MirrorUtils
								.createRemoteConnectionsTestReport(Arrays.asList(conns), m_Facade.getStorageArrayInfo(), remoteTrgService));
					}
					break;
				}
			}
		}
	}


	/**
	 * Show the Asynchronous Mirror Group synchronization progress for the
	 * specified group. The synchronization percent complete, time remaining, and
	 * amount of data remaining to synchronize is displayed for each member of
	 * the Asynchronous Mirror Group.
	 * @param groupName
	 *            is the Mirror Group to be displayed;.
	 * @throws ScriptException
	 *             Script Error
	 */
	void showSyncProgress(String groupName) throws ScriptException
	{
		boolean syncInProgress = false;
		
		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// get array mirror group portion.
		AsyncMirrorGroupInfo groupInfo = getMirrorGroupFor(groupName);
						
		if (groupInfo == null){
			return; 
                }

		
		// 2 = synchronization activity
		if (groupInfo.getSyncActivity().getValue() == 2) {
			syncInProgress = true;
	 		}else{
				// add warning in case sync activity is not in syncing state but has progress info
				syncInProgress = false;
				m_Out.println(Resource.getString("SE_NO_SYNC_IN_PROGRESS"));
	                 }
	
		AsyncMirrorGroupRef[] refArry = new AsyncMirrorGroupRef[1];
		refArry[0] = groupInfo.getGroupRef();

		AsyncMirrorGroupSyncProgress[] progressArr = null;
		try
		{
			progressArr = m_Facade
					.getAsyncMirrorGroupSyncProgress(refArry);
		}
		catch (ManagementOperationFailedException ex)
		{
			Trace.getComponent(122).println(Level.SEVERE,
					"Failed to show the async mirror sync progress for the mirror group:" + groupName
					+ " ManagementOperationFailedException:" + ex.getMessage(), new Object[0]);

			m_OneArgument[0] = groupName;

			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_ERROR_DISPLAYING_SYNC_PROGRESS"),
					m_OneArgument);
			m_ExecutorUtils.handleError(
					2, m_ErrorString, ex);

			return;
		}

		// Display the group synchronization progress
		m_Out.println(Resource.getString("SE_AMG_PROGRESS_HEADER"));

		int progressComplete = progressArr[0].getGroupPercentComplete();

		if (!syncInProgress) {
			m_Out.println(MessageFormat.format(
					Resource.getString("SE_AMG_SYNC_COMPLETE"),
					Resource.getString("NOT_APPLICABLE")));
		} else if (progressComplete == -1 || progressComplete == 100) {
			m_Out.println(Resource.getString("SE_AMG_SYNC_COMPLETED"));
		} else {
			m_Out.println(MessageFormat.format(Resource
					.getString("SE_AMG_SYNC_COMPLETE"), MessageFormat.format(
					Resource.getString("SE_PERCENTAGE"), new Object[] { new Integer(
							progressArr[0].getGroupPercentComplete()) })));
						  
		}

		if (progressArr[0].getGroupPercentComplete() == 100
				|| progressArr[0].getGroupPercentComplete() == -1) {
			m_Out.println(MessageFormat
					.format(Resource.getString("SE_AMG_TIME_REMAINING"),
							Resource.getString("NOT_APPLICABLE")));
		} else {
			m_Out.println(MessageFormat.format(Resource
					.getString("SE_AMG_TIME_REMAINING"),
					DateTimeUtils.getTime(progressArr[0]
							.getGroupTimeToCompletion())));
		}

		long dataRemaining = progressArr[0].getGroupSyncBytes()
				+ progressArr[0].getGroupTrackingBytes();

		m_Out.println(MessageFormat.format(Resource
				.getString("SE_AMG_UNSYNC_DATA"), DisplayCapacity.format(
				dataRemaining, true)));

		// Display the mirror pair synchronization progress
		if (progressArr[0].getMemberProgress() != null)
		{
			for (AsyncMirrorGroupMemberSyncProgress memberProgress : progressArr[0]
					.getMemberProgress())
			{
				AsyncMirrorGroupMemberInfo memberInfo = m_Facade
						.getStorageArrayInfo()
						.getAsyncMirrorGroupMemberInfoFor(
								memberProgress.getMirrorRef());

					m_TwoArguments[0] = memberInfo.getBaseVolumeInfo().getUserAssignedLabel();
					m_TwoArguments[1] = UnicodeTranslator.getString(memberInfo.getRemoteVolumeInfo().getRemoteVolUserLabel().getValue());
					m_Out.println(MessageFormat.format(
						Resource.getString("SE_AMG_MIRROR_PAIR_HEADER"),
						m_TwoArguments));

				if (!syncInProgress) {

					m_Out.println(
						" " + MessageFormat.format(
							Resource.getString("SE_AMG_SYNC_COMPLETE"),
								Resource.getString("NOT_APPLICABLE")));

				} else if ((memberProgress.getPercentComplete() == -1)
						|| (memberProgress.getPercentComplete() == 100)) {

					m_Out.println(" "
							+ Resource.getString("SE_AMG_SYNC_COMPLETED"));

				} else {
					m_Out.println(MessageFormat.format(Resource
							.getString("SE_AMG_SYNC_COMPLETE"),
							MessageFormat
									.format(Resource
											.getString("SE_PERCENTAGE"),
											new Object[] { new Integer(memberProgress.getPercentComplete())})));
					 
				}

				if ((memberProgress.getPercentComplete() == 100)
						|| memberProgress.getPercentComplete() == -1
						|| !syncInProgress) {

					m_Out.println(" "
							+ MessageFormat.format(Resource
									.getString("SE_AMG_TIME_REMAINING"),
									Resource.getString("NOT_APPLICABLE")));

				} else {

					m_Out.println(" "
							+ MessageFormat.format(Resource
									.getString("SE_AMG_TIME_REMAINING"),
									DateTimeUtils
											.getTime(memberProgress
													.getTimeToCompletion())));

				}

				long memberDataRemaining = memberProgress.getSyncBytes()
						+ memberProgress.getTrackingBytes();

				m_Out.println(" "
						+ MessageFormat.format(Resource
								.getString("SE_AMG_UNSYNC_DATA"),
								DisplayCapacity.format(memberDataRemaining,
										true)));
			}
		}
	}

	/**
	 * Submits a consistency check request for the repository
	 * volume associated with the specified mirror group member (mirror volume
	 * pair) and writes the report to the given file.
	 * @param groupName
	 *            is the mirror group the volume belongs to.
	 * @param volumeName
	 *            the label of the volume for which the repository should
	 *            be checked.
	 * @param fileName
	 *            the file receiving the report.
	 * @throws ScriptException
	 *             Script Error
	 */
	void checkAsyncMirrorGroupRepository(
			String groupName, 
			String volumeName,
			String fileName)throws ScriptException
	{

		CoWRepositoryAnalysisRequest request = new CoWRepositoryAnalysisRequest();
		CoWRepositoryAnalysisAction requestParameters = new CoWRepositoryAnalysisAction();
		AsyncMirrorGroupInfo mirrorGroup = null;
		VolumeInfo baseVolInfo = null;
		AsyncMirrorGroupMemberInfo asyncMirrorMember = null;
		
		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// get array mirror group portion.
		mirrorGroup = getMirrorGroupFor(groupName);
		if (null == mirrorGroup){
			return;
                }

		// now get the volume, if we have not identified it bail.
		baseVolInfo = getVolumeInfoFor(volumeName); 
		if (null == baseVolInfo){
			return;
                }

		// lets get the storage array info reference
		StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

		// let's get the mirror associated with the supplied volume.
		asyncMirrorMember = saInfo.getAssociatedMirrorPairFor(baseVolInfo);

		if (null == asyncMirrorMember)
		{

			Trace.getComponent(122).println(Level.SEVERE,
					"no mirror pair associated with the volume: " +  volumeName, new Object[0]);
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_TO_MIRROR_ASSOCIATION"),m_TwoArguments);
			m_ExecutorUtils.handleError(4,  m_ErrorString, null);
			return;
		}


		if (!asyncMirrorMember.getAsyncMirrorGroupInfo()
				.getUserAssignedLabel().equals(groupName)) {

			Trace.getComponent(122).println(Level.SEVERE,
					"Volume : " +  volumeName + "is not an async member of the async group: " +groupName,
							new Object[0]);
			m_ThreeArguments[0] = volumeName;
			m_ThreeArguments[1] =groupName;
			m_ThreeArguments[2] = new Integer(m_Parser.getLine());

			m_ErrorString = MessageFormat.format(Resource.getString("SE_NOT_MEMBER_OF_SPECIFIED_ASYNC_GROUP"),m_ThreeArguments);
			m_ExecutorUtils.handleError(4,  m_ErrorString, null);
			return;
		}

		requestParameters.setValue(2);
		request.setAction(requestParameters);
		request.setAssociatedVolume(asyncMirrorMember.getMemberRef());
		
		m_ExecutorUtils.writeRepositoryConsistencyReport(request, fileName);

	}

	public void cancelPendingRoleChange(String groupName)
			throws ScriptException
	{
		AsyncMirrorGroupInfo amg = null;

		// refresh to current array configuration.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// get array mirror group portion.
		amg =  getMirrorGroupFor(groupName);
		
		if (null == amg){
			return; 
		}

		if (amg.getRoleChangeProgress().getValue() != 3 &&
				amg.getRoleChangeProgress().getValue() != 2){

			Trace.getComponent(122).println(Level.INFO, 
					"Cannot perform the operation as the async mirror group has no role change in progress" , new Object[0]);			
			m_Out.println(Resource.getString("SE_NO_ROLE_CHANGE_IN_PROGRESS"));
		}else{

			try{
				Trace.getComponent(122).println(Level.INFO, 
						"perform cancel pending role change on the async mirror group" , new Object[0]);
				m_Facade.cancelAsyncMirrorGroupPendingRoleChange(amg);	

			}catch (ManagementOperationFailedException ex)
			{
				Trace.getComponent(122).println(Level.SEVERE,
						"Failed to cancel the pending role change on the async mirror group: " +  groupName + 
						" ManagementOperationFailedException:" + ex.getMessage(), new Object[0]);

				m_OneArgument[0] = groupName;
				m_ErrorString = MessageFormat.format(Resource
						.getString("SE_ERROR_CANCEL_PENDING_ROLE_CHANGE"),
						m_OneArgument);
				m_ExecutorUtils.handleError(
						2,
						m_ErrorString, ex);

				return;
			}
		}		

	}


	

	//----------------------------------------------------------------------------
	//                                    Private methods
	//----------------------------------------------------------------------------

	/**
	 * Gets all the failures in the array
	 * @return FailureTypeEntry Array containing the failures 
	 * @throws ScriptException
	 */
	private FailureTypeEntry[] getFailures() throws ScriptException
	{
		FailureTypeEntry[] recoveryFailureList = null;
		try{
			Trace.getComponent(122).println(Level.INFO,
					"get failures in the array", new Object[0]);

			recoveryFailureList = m_Facade.getRecoveryFailureList();

		}
		catch (ManagementOperationFailedException e)
		{
			Trace.getComponent(122).println(Level.SEVERE,
					"Error in retrieveing failures in the array" + e.getMessage(), new Object[0]);

			m_ErrorString = Resource.getString("SE_ERROR_FETCHING_FAILURES");

			m_ExecutorUtils.handleError(
					2,
					m_ErrorString, e);
			return null;

		}
		if (recoveryFailureList == null || recoveryFailureList.length == 0)
		{
			Trace.getComponent(122).println(Level.INFO,
					"No failures deteced in the array", new Object[0]);

			m_Out.println(Resource.getString("SE_NO_FAILURES"));

		}
		return recoveryFailureList;
	}
	
	/**
	 * Gets the async mirror group info; name could be the actual name or label.
	 * @param name
	 * 			  Mirror group name identifying the mirror group to be found.
	 * @return Reference to an AsyncMirrorGroupInfo object matching the specified
	 *         mirror group name; null if none match.
	 * @throws ScriptException
	 * 			   General mirror group retrieval failure.
     */
	private AsyncMirrorGroupInfo getMirrorGroupFor(String name) throws ScriptException
	{
		AsyncMirrorGroupInfo amg = null;
		try
		{
           amg = m_ExecutorUtils.getAsyncMirrorGroupInfo(name);
		}
		catch (Exception ex)
		{
			ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING,
					"Async Mirror Group does not have a unique name.", new Object[0]);
			m_WarningString = ex.getMessage();
			m_ExecutorUtils.handleWarning(m_WarningString);

			return null;
		}
		
		if (null == amg)
		{
			ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING,
					" Async mirror group is not valid - is null.", new Object[0]);
			m_TwoArguments[0] = name;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_ASYNC_MIRROR_GROUP_INFO"),m_TwoArguments)
					+ Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_GROUP");
			m_ExecutorUtils.handleError(4,  m_ErrorString, null);
			return null;
		}
		
		return amg;

	}
	
	/**
	 * Gets the volume info; name could be the actual name or label.
	 * @param name
	 * 			  Volume name identifying the volume to be found.
	 * @return Reference to an VolumeInfo object matching the specified
	 *         Volume name; null if none match.
	 * @throws ScriptException
	 * 			   General volume retrieval failure.
	 */
	private VolumeInfo getVolumeInfoFor(String name) throws ScriptException
	{
		VolumeInfo volumeInfo= null;
		try
		{
			volumeInfo = m_ExecutorUtils.getVolumeInfo(name);
		}
		catch (Exception ex)
		{
			Trace.getComponent(122).println(Level.SEVERE,
					"getVolumeInfoFor: volumeName provided is not valid", new Object[0]);
			m_TwoArguments[0] = name;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_INVALID_VOLUME_NAME"), m_TwoArguments)
					+ Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
			m_ExecutorUtils.handleError(4,
					m_ErrorString, null);
			return null;
		}
		
		if (null == volumeInfo)
		{
			ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING,
					"getVolumeInfoFor: volumeName is not valid for adding volume to the mirror group - is null.", new Object[0]);
			m_TwoArguments[0] = name;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_NO_VOLUME_PARAMTER_REFERENCE_FOUND"),
					m_TwoArguments)
					+ Resource
							.getString("SE_PROB_CAUSE_INVALID_MIRROR_PARAMETER_VOLUME_NAME");
			m_ExecutorUtils.handleError(
					4, m_ErrorString,
					null);
			return null;
		}
		
		return volumeInfo;

	}
	
	private boolean isRemoteArrayIOInterfaceCompatible(DeviceCoupler remoteArrayCoupler,
			int interfaceType)
	{

		AsyncMirrorService.MirrorIOInterfaceType ioInterface = null;

		AsyncMirrorService asyncMirrorService = (AsyncMirrorService) m_Facade
				.getServiceBroker()
				.getServiceForDevice(
						"AsyncMirrorService",
						remoteArrayCoupler);

		if (asyncMirrorService == null){
			Trace.getComponent(122).printBuffer(Level.WARNING,
					"AsyncMirrorService is null", null);
			return false;
		}

		// 2 = FC, 5 = iSCSI
		switch (interfaceType)
		{
		case 2:
			ioInterface = AsyncMirrorService.MirrorIOInterfaceType.INTERFACE_TYPE_FC;
			break;
		case 5:
			ioInterface = AsyncMirrorService.MirrorIOInterfaceType.INTERFACE_TYPE_ISCSI;
		}
		
		if (null != ioInterface && asyncMirrorService.isIOInterfaceAvailable(ioInterface)) {
			return true;
		}
		
		return false;
	}

	/**
	 * Checks that FC mirroring is activated on the local and the remote array.
	 * @param remoteArrayCoupler
	 * @return true if activated on both sides
	 */
	private boolean isFCMirroringActivated(DeviceCoupler remoteArrayCoupler)
	throws ScriptException
	{         
		boolean isFCMirroringActivated = true;
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

         
		if(m_Facade.getStorageArrayInfo().getFcRVMState().getValue() !=  3 && 
				m_Facade.getStorageArrayInfo().getFcRVMState().getValue() !=  4){
			
			m_ErrorString = Resource.getString("SE_PROB_CAUSE_LOCAL_ACITVATION_STATE");
			m_ExecutorUtils.handleError(
					6,
					m_ErrorString, null);
			isFCMirroringActivated = false;
		}

		AsyncMirrorService asyncMirrorService = (AsyncMirrorService) m_Facade
				.getServiceBroker()
				.getServiceForDevice("AsyncMirrorService",
						remoteArrayCoupler);

		if (asyncMirrorService == null){
			Trace.getComponent(122).printBuffer(Level.WARNING,
					"AsyncMirrorService is null", null);
			isFCMirroringActivated= false;
            	}

		if((asyncMirrorService != null) && !asyncMirrorService.isFCConnectivityEnabled()){
			m_ErrorString = Resource.getString("SE_PROB_CAUSE_REMOTE_ACITVATION_STATE");
			m_ExecutorUtils.handleError(
					6,
					m_ErrorString, null);
			isFCMirroringActivated = false;
		}

		return isFCMirroringActivated;
	}

	
	/**
	 * This method finds the incomplete member for the specified member name.
	 * @param mirrorGroupInfo
	 *            is the mirror group on which the operation should be
	 *            performed.
	 * @param memberName
	 *            is the user assigned name for which the incomplete member is
	 *            to be looked for.
	 * @return memberRef of AsyncMirrorGroupIncompleteMemberRef matching the
	 *         memberName.
	 */
	private AsyncMirrorGroupIncompleteMemberRef getAssociatedIncompleteMember(
			AsyncMirrorGroupInfo mirrorGroupInfo, String memberName)
	{
		AsyncMirrorGroupIncompleteMember memberInfo;

		AsyncMirrorGroupIncompleteMemberInfo[] incompleteMembers = mirrorGroupInfo
				.getAssociatedIncompleteMembers();

		for (int index = 0; index < incompleteMembers.length; index++)
		{
			memberInfo = incompleteMembers[index];
			String primaryVolumeName = UnicodeTranslator
					.getString(memberInfo.getPrimaryVolUserLabel().getValue());

			if (memberName.equals(primaryVolumeName)) {
				return memberInfo.getMemberRef();
			}
		}
		return null;
	}
	
	private AsyncMirrorGroupConnectivityTestResultsReturned[] performTestCommunicationLinkOperation(
			ControllerInfo[] controllerAttrList,
			AsyncMirrorGroupInfo groupInfo,
			AsyncMirrorGroupConnectivityTestType testType)
			throws ScriptException
	{

		AsyncMirrorGroupConnectivityTestResultsReturned cntrlATestResults = null;
		AsyncMirrorGroupConnectivityTestResultsReturned cntrlBTestResults = null;
						
		int iterations = 1;		
		int timeOut = MirrorUtils.getMaximumConnectivityTestTimeout(m_Facade.getStorageArrayInfo());
		
		// test type 2 = latency, 3 = bandwidth
		if (testType.getValue() == 2) {
			iterations = MirrorUtils.getDefaultLinkLatencyTestIterations(m_Facade.getStorageArrayInfo());
		} else if (testType.getValue() == 3) {
			iterations = MirrorUtils.getDefaultLinkBandwidthTestIterations(m_Facade.getStorageArrayInfo());
		}
	
		if (null == controllerAttrList[0]) {
			cntrlATestResults = null;
		} else
		{
			try
			{
				ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
						"Issue the SYMbol call against the first controller to perform the test",
						new Object[0]);
				
				if (!m_IsConnectivityTestFailedCntl1) {	
					cntrlATestResults = new AsyncMirrorGroupConnectivityTestResultsReturned();
					m_Facade.testCommunicationLink(
							controllerAttrList[0],
							groupInfo.getGroupRef(), testType,
							iterations, timeOut, cntrlATestResults);
			    }
			}
			catch (ManagementOperationFailedException ex)
			{
				int returnValue = ex.getJALReturnCode().getValue();
				// Test failures return exception.
				if (!((MirrorUtils.isTestCommunicationFailed(returnValue)) || MirrorUtils.isTestCommunicationAbnormal(returnValue))) {				
						ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
								"Encountered an exception while performing the test,cant proceed further",
								new Object[0]);
						m_OneArgument[0] = new Integer(m_Parser
								.getLine());
						m_ErrorString = MessageFormat.format(Resource
								.getString("SE_ERROR_CONNECTIVITY_TEST"),
								m_OneArgument);
						m_ExecutorUtils.handleError(
								2,
								m_ErrorString, ex);
						return null;
				}
			}
		}
		
		if (!(controllerAttrList.length == SINGLE_CONTROLLER_COUNT) && (null != controllerAttrList[1])) 
		{
			try
			{
				ExecutorUtils.TRACE_SCRIPT.println(Level.INFO,
						"Issue the SYMbol call against the second controller to perform the test",
						new Object[0]);
					
				if (!m_IsConnectivityTestFailedCntl2) { 
					cntrlBTestResults = new AsyncMirrorGroupConnectivityTestResultsReturned();
					m_Facade.testCommunicationLink(
							controllerAttrList[1],
							groupInfo.getGroupRef(), testType,
							iterations, timeOut, cntrlBTestResults);
				}
			}
			catch (ManagementOperationFailedException ex)
			{
				int returnValue = ex.getJALReturnCode().getValue();
				if (!((MirrorUtils.isTestCommunicationFailed(returnValue)) ||
					  (MirrorUtils.isTestCommunicationAbnormal(returnValue)))) {
					ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
							"Encountered an exception while performing the test,cant proceed further",
							new Object[0]);
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource
							.getString("SE_ERROR_CONNECTIVITY_TEST"),
							m_OneArgument);
					m_ExecutorUtils.handleError(
							2,
							m_ErrorString, ex);
					return null;
				}
			}
		} else 	{
			cntrlBTestResults = null;				
		}
				
		
		// Remember a failed connectivity test (type 1) so the controller is skipped afterwards.
		if ((cntrlATestResults != null) 
			&& MirrorUtils.isTestCommunicationFailed(cntrlATestResults.getReturnCode().getValue()) 
			&& testType.getValue() == 1) {
		  m_IsConnectivityTestFailedCntl1 = true;	
		} 	
		
		if ((cntrlBTestResults != null) 
				  && MirrorUtils.isTestCommunicationFailed(cntrlBTestResults.getReturnCode().getValue())
				  && testType.getValue() == 1) {
			  	m_IsConnectivityTestFailedCntl2 = true;
		}								 
		
		return new AsyncMirrorGroupConnectivityTestResultsReturned[] { cntrlATestResults,
				cntrlBTestResults };
	} 


	private StringBuilder getTestResults(AsyncMirrorGroupConnectivityTestType testType,
			AsyncMirrorGroupConnectivityTestResultsReturned testResultA,
			AsyncMirrorGroupConnectivityTestResultsReturned testResultB,
			ControllerInfo[] controllerList)
	{	
		StringBuilder outString = new StringBuilder();

		int cntrl1ReturnCode = -1;
		int cntrl2ReturnCode = -1;
				
		// if the test results from both of the controller is not available.
		if (testResultA == null && testResultB == null)
		{

			ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
					"Tests results cannot be extracted. Null reference obtained for test type: " + testType.getValue(),
					new Object[0]);

			return null;
		}
		else 
		{	
			if (testResultA != null)
			{
				cntrl1ReturnCode = testResultA.getReturnCode().getValue();
			} 
			if (testResultB != null)
			{
				cntrl2ReturnCode = testResultB.getReturnCode().getValue();
			}
		}

		switch (testType.getValue()) 
		{

		case 1: // connectivity

			// Overall status, followed by per-controller details unless both controllers returned 1.
			outString.append(MirrorUtils.getOverallCompletionStatusReport(cntrl1ReturnCode,cntrl2ReturnCode, 
					Resource.getString("TEST_COMMUNICATION_LINK_TYPE_CONNECTIVITY")));		
			
			if ((cntrl1ReturnCode != 1) || (cntrl2ReturnCode != 1)) {
				// Test failed for one of the controllers.
				outString.append(NEW_LINE);
				// Test results from controller 1	
				if (cntrl1ReturnCode != -1 && null != testResultA) {
					outString.append(MirrorUtils.getAbnormalTestResultReport(
							testResultA, controllerList[0].getControllerSlotName()));
				}
				// Test results from controller 2
				if (cntrl2ReturnCode != -1 && null != testResultB) {
					outString.append(MirrorUtils.getAbnormalTestResultReport(
							testResultB, controllerList[1].getControllerSlotName()));
				}
			}
			break;	

		case 2: // latency
			
			outString = new StringBuilder();
			outString.append(MirrorUtils.getOverallCompletionStatusReport(cntrl1ReturnCode,cntrl2ReturnCode, 
					Resource.getString("TEST_COMMUNICATION_LINK_TYPE_LATENCY")));			
			
			// Test results from controller 1 for individual latency test
			if (cntrl1ReturnCode == 1) { 
				
				outString.append(MirrorUtils.getLatancyTestResultDetailsTextReport(
						testResultA.getTestResults().getLinkTestResults(), 
							controllerList[0].getControllerSlotName(), m_Facade));
			
			} else if (cntrl1ReturnCode != -1 && null != testResultA) {
				// Test failed:Add failure details.
				outString.append(MirrorUtils.getAbnormalTestResultReport(testResultA, controllerList[0]
				                                           .getControllerSlotName()));
			} else if(m_PartialConnectivityFailureDescr != null) {			
				outString.append(MirrorUtils.formatTestResult(controllerList[0].getControllerSlotName(),
						 m_PartialConnectivityFailureDescr));
					
			} else {
				ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "Null result is referenced.",
						 new Object[0]);
			}
			
			// Test results from controller 2 for individual latency test		
			
			if (cntrl2ReturnCode == 1){ 

				outString.append(MirrorUtils.getLatancyTestResultDetailsTextReport(
						testResultB.getTestResults().getLinkTestResults(),
						controllerList[1].getControllerSlotName(), m_Facade));
				
			} else if (cntrl2ReturnCode != -1 && null != testResultB) {
				// Test failed:Add failure details.
				outString.append(MirrorUtils.getAbnormalTestResultReport(testResultB, controllerList[1].getControllerSlotName()));
			} else if (m_PartialConnectivityFailureDescr != null) {				
				outString.append(MirrorUtils.formatTestResult(controllerList[1].getControllerSlotName(),
						 m_PartialConnectivityFailureDescr));   

			} else {
				ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "Null result is referenced.",
						 new Object[0]);
			}
			break;	
			
		case 3: // bandwidth
			outString = new StringBuilder();
			outString.append(MirrorUtils.getOverallCompletionStatusReport(cntrl1ReturnCode,cntrl2ReturnCode, 
					Resource.getString("TEST_COMMUNICATION_LINK_TYPE_BANDWIDTH")));			
			// Test results from controller 1 for individual Bandwidth test
			if (cntrl1ReturnCode == 1) { 
				outString.append(MirrorUtils.getBandwidthTestResultDetailsTextReport(
						testResultA.getTestResults().getBandwidthTestResults(), controllerList[0].getControllerSlotName()));			   
			} else  if (cntrl1ReturnCode != -1 && null != testResultA) {
				// Test failed:Add failure details.
				outString.append(MirrorUtils.getAbnormalTestResultReport(testResultA, controllerList[0]
					                 .getControllerSlotName()));
			} else if(m_PartialConnectivityFailureDescr != null) {			
				outString.append(MirrorUtils.formatTestResult(controllerList[0].getControllerSlotName(),
						 m_PartialConnectivityFailureDescr));				
			} else {
				Trace.getComponent(122).println(Level.SEVERE, "Null result is referenced.",
						 new Object[0]);
			}
			
			// Test results from controller 2 for individual bandwidth test		
			if (cntrl2ReturnCode == 1) {				
				outString.append(MirrorUtils.getBandwidthTestResultDetailsTextReport(
						testResultB.getTestResults().getBandwidthTestResults(), controllerList[1].getControllerSlotName()));		
			}	else if (cntrl2ReturnCode != -1 && null != testResultB) {
				// Test failed:Add failure details.
				outString.append(MirrorUtils.getAbnormalTestResultReport(testResultB,controllerList[1].getControllerSlotName()));
			}	else if(m_PartialConnectivityFailureDescr != null) 	{			
				outString.append(MirrorUtils.formatTestResult(controllerList[1].getControllerSlotName(),
						 m_PartialConnectivityFailureDescr));
			} else {
				ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "Null result is referenced.",
						 new Object[0]);
			}
		break;				
		}		
		return outString;
	}

}
