package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.services.sa.RemoteTargetService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1153api1.sam.drivesecurity.FDELockKeyStore;
import zaltevo.v1153api1.sam.drivesecurity.FileNotVerifiedException;
import zaltevo.v1153api1.sam.drivesecurity.UnreadableKeyException;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.mirror.MirrorUtils;
import zaltevo.v1153api1.sam.volume.mirror.RemoteArrayWrapper;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.symbol.AsyncMirrorSyncStatisticsRequestType;
import zaltevo.v1153api1.symbol.InitiatorTargetInitialProperties;
import zaltevo.v1153api1.symbol.IscsiName;
import zaltevo.v1153api1.symbol.ScsiNodeName;
import zaltevo.v1153api1.symbol.ScsiRemoteConnection;
import zaltevo.v1153api1.symbol.TargetPortal;
import zaltevo.v1153api1.symbol.WrappedLockKey;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

public class SArrayExecutor
{
	private ExecutorUtils m_ExecutorUtils = null;

	private PrintWriter m_Out = null;
	private StorageArrayFacade m_Facade = null;
	private StorageArrayInfo m_StorageArrayInfo = null;
	private String m_ErrorString = null;
	private ScriptParser m_Parser = null;

	private Object[] m_OneArgument = new Object[1];
	private Object[] m_TwoArguments = new Object[2];

	void enableExternalKMS(String outputFilename, String passPhrase) throws ScriptException
	{
		outputFilename = m_ExecutorUtils.translateOutputFile(outputFilename,
				ScriptEngineFileService.OutputFileType.TEXT);

		checkStorageArrayPassword();

		try
		{
			WrappedLockKey wrappedLockKey = m_Facade.enableExternalKMS(m_Facade.encryptPassPhrase(passPhrase));
			FDELockKeyStore keyStore = new FDELockKeyStore(new File(outputFilename));
			keyStore.setStorageArrayInfo(m_Facade.getStorageArrayInfo());
			keyStore.saveAndVerifyWrappedLockKey(wrappedLockKey);
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ENABLE_EXTERNAL_KMS"), m_OneArgument);

			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}
		catch (IOException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVE_LOCK_KEY"), m_OneArgument);

			m_ExecutorUtils.handleError(2, m_ErrorString, null);
		}
		catch (FileNotVerifiedException e)
		{
			m_ExecutorUtils.handleError(2,
					Resource.getString("SE_ERROR_SAVE_VERIFY_SECURITY_KEY"), null);
		}
		catch (UnreadableKeyException e)
		{
			m_ExecutorUtils.handleError(2,
					Resource.getString("SE_ERROR_SAVE_VERIFY_CORRUPT_SECURITY_KEY"), null);
		}
	}

	void disableExternalKMS(String outputFilename, String passPhrase) throws ScriptException
	{
		outputFilename = m_ExecutorUtils.translateOutputFile(outputFilename,
				ScriptEngineFileService.OutputFileType.TEXT);

		checkStorageArrayPassword();

		try
		{
			WrappedLockKey wrappedLockKey = m_Facade.disableExternalKMS(m_Facade.encryptPassPhrase(passPhrase));
			FDELockKeyStore keyStore = new FDELockKeyStore(new File(outputFilename));
			keyStore.setStorageArrayInfo(m_Facade.getStorageArrayInfo());
			keyStore.saveAndVerifyWrappedLockKey(wrappedLockKey);
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DISABLE_EXTERNAL_KMS"), m_OneArgument);

			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}
		catch (IOException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVE_LOCK_KEY"), m_OneArgument);

			m_ExecutorUtils.handleError(2, m_ErrorString, null);
		}
		catch (FileNotVerifiedException e)
		{
			m_ExecutorUtils.handleError(2,
					Resource.getString("SE_ERROR_SAVE_VERIFY_SECURITY_KEY"), null);
		}
		catch (UnreadableKeyException e)
		{
			m_ExecutorUtils.handleError(2,
					Resource.getString("SE_ERROR_SAVE_VERIFY_CORRUPT_SECURITY_KEY"), null);
		}
	}

	void externalKMSRekey(String outputFilename, String passPhrase) throws ScriptException
	{
		outputFilename = m_ExecutorUtils.translateOutputFile(outputFilename,
				ScriptEngineFileService.OutputFileType.TEXT);

		checkStorageArrayPassword();

		try
		{
			WrappedLockKey wrappedLockKey = m_Facade.externalKMSReKey(m_Facade.encryptPassPhrase(passPhrase));
			FDELockKeyStore keyStore = new FDELockKeyStore(new File(outputFilename));
			keyStore.setStorageArrayInfo(m_Facade.getStorageArrayInfo());
			keyStore.saveAndVerifyWrappedLockKey(wrappedLockKey);
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_EXTERNAL_KMS_REKEY"), m_OneArgument);

			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}
		catch (IOException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVE_LOCK_KEY"), m_OneArgument);

			m_ExecutorUtils.handleError(2, m_ErrorString, null);
		}
		catch (FileNotVerifiedException e)
		{
			m_ExecutorUtils.handleError(2,
					Resource.getString("SE_ERROR_SAVE_VERIFY_SECURITY_KEY"), null);
		}
		catch (UnreadableKeyException e)
		{
			m_ExecutorUtils.handleError(2,
					Resource.getString("SE_ERROR_SAVE_VERIFY_CORRUPT_SECURITY_KEY"), null);
		}
	}

	void startIsnsServerRefresh() throws ScriptException
	{
		try
		{
			m_Facade.refreshIsnsServerLocation();
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_START_ISNS_SERVER_REFRESH"),
					m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}
	}

	void saveAsyncMirrorSyncStatistics(String groupName, String fileName, Vector<Attribute> attributes)
			throws ScriptException
	{
		int recordLimit = -1;
		AsyncMirrorSyncStatisticsRequestType requestType = null;
		List<AsyncMirrorGroupMemberInfo> memberList = new ArrayList<AsyncMirrorGroupMemberInfo>();
		String csvExtension = Resource.getString("SE_COMMA_SEPARATED_VALUE_FILE_EXTENSION");
		String outputFilename = m_ExecutorUtils.translateOutputFile(fileName,
				ScriptEngineFileService.OutputFileType.TEXT);
		File outFile = new File(outputFilename);

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Entering SArrayExecutor :saveAsyncMirrorSyncStatistics()");

		// Refresh the Facade and storage array info.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// Get the async mirror group.
		AsyncMirrorGroupInfo amgInfo = getAsyncMirrorGroupForSyncStatistics(groupName);

		if (amgInfo == null)
		{
			return;
		}

		// If the specified file already exists, flag an error
		if (outFile.exists())
		{
			ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "Error :file: " + outputFilename + "already exists");
			m_OneArgument[0] = (String) fileName;
			m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_FILE"), m_OneArgument);

			// Handle the exception and exit the method.
			m_ExecutorUtils.handleError(4, m_ErrorString, null);

			return;
		}

		String fileExtension = ExtensionFileFilter.getExtension(outFile);
		if ((fileExtension != null) && (!fileExtension.equalsIgnoreCase(csvExtension)))
		{
			m_TwoArguments[0] = csvExtension;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());

			m_ErrorString = MessageFormat.format(Resource.getString("SE_UNSUPPORTED_FILE_EXTENSION"), m_TwoArguments);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);

			return;
		}

		// Check what members user wants to save the stats for.
		Map<String, Object> resultsMap = getDataToSaveAndResetSyncStatistics(amgInfo, attributes);

		// Stop if something unexpected occurred
		if (resultsMap == null)
		{
			return;
		}

		// Get the info based on the parser results.
		memberList = (List<AsyncMirrorGroupMemberInfo>) resultsMap.get("memberList");
		requestType = (AsyncMirrorSyncStatisticsRequestType) resultsMap.get("requestType");
		recordLimit = ((Integer) resultsMap.get("recordLimit")).intValue();

		if ((memberList == null) || (memberList.size() == 0))
		{
			return;
		}

		// Save retrieved sync stats to the specified file.
		try
		{
			MirrorUtils.saveAsyncMirrorSyncStatisticsToFile(memberList, recordLimit, requestType, m_Facade,
					outputFilename);
		}
		catch (IOException e)
		{
			// generic exception indicating we couldn't open the file
			ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
					"An IOException occurred while opening/writing to the output file");
			m_ErrorString = Resource.getString("SE_VALIDATION_IO_EXCEPTION");
			m_ExecutorUtils.handleError(2, m_ErrorString, null);

			return;
		}
		catch (ManagementOperationFailedException e)
		{
			ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
					"Encountered an exception while retrieving sync statictics");
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SYNC_STATISTICS"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);

			return;
		}

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Saved sync stats sucessfully");
	}

	void resetAsyncMirrorSyncStatistics(String groupName, Vector<Attribute> attributes) throws ScriptException
	{
		ControllerInfo ctrlInfoA = null;
		ControllerInfo ctrlInfoB = null;
		List<AsyncMirrorGroupMemberInfo> memberListCtrlA = new ArrayList<AsyncMirrorGroupMemberInfo>();
		List<AsyncMirrorGroupMemberInfo> memberListCtrlB = new ArrayList<AsyncMirrorGroupMemberInfo>();

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Entering SArrayExecutor :resetAsyncMirrorSyncStatistics()");

		// Refresh the Facade and storage array info.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// Get the async mirror group.
		AsyncMirrorGroupInfo amgInfo = getAsyncMirrorGroupForSyncStatistics(groupName);

		if (amgInfo == null)
		{
			return;
		}

		// Check what members user wants to reset the stats for.
		Map<String, Object> resultsMap = getDataToSaveAndResetSyncStatistics(amgInfo, attributes);

		// Stop if something unexpected occurred
		if (resultsMap == null)
		{
			return;
		}

		// Get the info based on the parser results.
		List<AsyncMirrorGroupMemberInfo> memberList = (List<AsyncMirrorGroupMemberInfo>) resultsMap.get("memberList");
		AsyncMirrorSyncStatisticsRequestType requestType =
				(AsyncMirrorSyncStatisticsRequestType) resultsMap.get("requestType");

		if ((memberList == null) || (memberList.size() == 0))
		{
			return;
		}

		// Split the members by the controller that currently owns their base volume,
		// since each reset call is made for one controller
		for (AsyncMirrorGroupMemberInfo member : memberList)
		{
			int slot = member.getBaseVolumeInfo().getCurrentManagerInfo().getLocationInfo().getSlot();
			if (slot == 1)
			{
				memberListCtrlA.add(member);
			}
			else
			// assume slot B based on just this loop
			{
				memberListCtrlB.add(member);
			}
		}

		if (memberListCtrlA.size() > 0)
		{
			ctrlInfoA = memberListCtrlA.get(0).getBaseVolumeInfo().getCurrentManagerInfo();
		}

		if (memberListCtrlB.size() > 0)
		{
			ctrlInfoB = memberListCtrlB.get(0).getBaseVolumeInfo().getCurrentManagerInfo();
		}

		// Reset retrieved sync stats
		try
		{
			if (requestType != null)
			{
				if (memberListCtrlA.size() > 0)
				{
					m_Facade.resetAsyncMirrorSyncStatistics(memberListCtrlA, ctrlInfoA, requestType);
				}
				if (memberListCtrlB.size() > 0)
				{
					m_Facade.resetAsyncMirrorSyncStatistics(memberListCtrlB, ctrlInfoB, requestType);
				}
			}
			else
			{
				requestType = new AsyncMirrorSyncStatisticsRequestType();
				requestType.setValue(1);

				if (memberListCtrlA.size() > 0)
				{
					m_Facade.resetAsyncMirrorSyncStatistics(memberListCtrlA, ctrlInfoA, requestType);
				}
				if (memberListCtrlB.size() > 0)
				{
					m_Facade.resetAsyncMirrorSyncStatistics(memberListCtrlB, ctrlInfoB, requestType);
				}

				requestType = new AsyncMirrorSyncStatisticsRequestType();
				requestType.setValue(0);

				if (memberListCtrlA.size() > 0)
				{
					m_Facade.resetAsyncMirrorSyncStatistics(memberListCtrlA, ctrlInfoA, requestType);
				}
				if (memberListCtrlB.size() > 0)
				{
					m_Facade.resetAsyncMirrorSyncStatistics(memberListCtrlB, ctrlInfoB, requestType);
				}

				requestType = new AsyncMirrorSyncStatisticsRequestType();
				requestType.setValue(2);

				if (memberListCtrlA.size() > 0)
				{
					m_Facade.resetAsyncMirrorSyncStatistics(memberListCtrlA, ctrlInfoA, requestType);
				}
				if (memberListCtrlB.size() > 0)
				{
					m_Facade.resetAsyncMirrorSyncStatistics(memberListCtrlB, ctrlInfoB, requestType);
				}
			}
		}
		catch (ManagementOperationFailedException e)
		{
			ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
					"Encountered an exception while attempting to reset sync statictics");
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESET_SYNC_STATISTICS"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);

			return;
		}

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Reset the sync stats sucessfully");
	}

	void checkStorageArrayConnectivity(int deviceIdentifierType, String deviceIdentifierValue) throws ScriptException
	{
		assert ((deviceIdentifierType == 132) || (deviceIdentifierType == 82));

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// Reads array info after refreshing.
		m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// Use ExecutorUtils to find the appropriate storage array.
		DeviceCoupler remoteDeviceCoupler =
				m_ExecutorUtils.findDeviceCouplerForRemoteArray(deviceIdentifierType, deviceIdentifierValue);

		if (remoteDeviceCoupler == null)
		{
			return;
		}

		ServiceBroker sb = m_Facade.getServiceBroker();
		RemoteTargetService remoteTargetService =
				(RemoteTargetService) sb.getServiceForDevice("RemoteTargetService", remoteDeviceCoupler);

		if (remoteTargetService == null)
		{
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REMOTE_TARGET_NO_SERVICE"),
					new Integer(m_Parser.getLine()));

			m_ExecutorUtils.handleError(2, m_ErrorString, null);

			return;
		}

		// Get the IO interface type of remote storage array
		RemoteTargetService.TargetInterfaceType[] targetInterfaceTypes =
				SamUtilities.getRemoteArrayCompatibleIOInterfaces(m_Facade, remoteDeviceCoupler, true, false);

		if (targetInterfaceTypes.length == 0)
		{
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CHECK_CONNECTIVITY_NOT_COMPATIBLE"),
					new Integer(m_Parser.getLine()));

			m_ExecutorUtils.handleError(2, m_ErrorString, null);

			return;
		}

		// Get the remote connections for all controllers and display them.
		for (RemoteTargetService.TargetInterfaceType targetInterfaceType : targetInterfaceTypes)
		{
			if (targetInterfaceType == RemoteTargetService.TargetInterfaceType.FC)
			{
				// Creating target properties
				InitiatorTargetInitialProperties targetProperties = new InitiatorTargetInitialProperties();
				targetProperties.getSCSIInitiatorTargetBaseProperties().getIoInterfaceType()
						.setValue(2);
				ScsiNodeName nodeName = new ScsiNodeName();
				nodeName.getIoInterfaceType().setValue(2);

				nodeName.setRemoteNodeWWN(remoteTargetService.getArrayNodeWWN());

				targetProperties.setNodeName(new ScsiNodeName[] { nodeName });

				// Make call to api for both controller A and controller B
				ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();
				ScsiRemoteConnection[] scsiRemoteConnectionsA = null;
				ScsiRemoteConnection[] scsiRemoteConnectionsB = null;

				for (ControllerInfo controllerInfo : controllers)
				{
					try
					{
						if (controllerInfo.getLocationInfo().getSlot() == 1)
						{
							scsiRemoteConnectionsA = m_Facade.getRemoteConnections(controllerInfo, targetProperties);
						}
						else
						{
							scsiRemoteConnectionsB = m_Facade.getRemoteConnections(controllerInfo, targetProperties);
						}
					}
					catch (ManagementOperationFailedException e)
					{
						m_ErrorString =
								MessageFormat.format(Resource.getString("SE_MIRRORING_PORT_CONNECTIONS_MOFE"),
										controllerInfo.getControllerSlotName());
						m_ExecutorUtils.handleError(2, m_ErrorString, null);
					}
				}

				// process the output
				boolean printState = true;

				// Show the summary state only when both controllers have connections
				if ((scsiRemoteConnectionsA == null) || (scsiRemoteConnectionsA.length == 0)
						|| (scsiRemoteConnectionsB == null) || (scsiRemoteConnectionsB.length == 0))
				{
					printState = false;
				}

				m_Out.println();
				m_Out.println(Resource.getString("PORT_CONNECTIONS_RESULTS_FC"));

				if (printState)
				{
					RemoteArrayWrapper remoteArray = new RemoteArrayWrapper(remoteDeviceCoupler, m_Facade);

					MirrorUtils.FibreChannelMirroringConnectionsState arrayState =
							MirrorUtils.checkFibreChannelMirroringConnectionsState(m_StorageArrayInfo, remoteArray,
									scsiRemoteConnectionsA, scsiRemoteConnectionsB);
					String stateToPrint =
							MirrorUtils.getFibreChannelMirroringConnectionsStateText(arrayState, false);
					m_Out.println(stateToPrint);
				}

				if ((scsiRemoteConnectionsA != null) && (scsiRemoteConnectionsA.length > 0))
				{
					String report = MirrorUtils.createRemoteConnectionsReport(scsiRemoteConnectionsA,
							m_Facade.getStorageArrayInfo(), remoteTargetService);
					m_Out.println();
					m_Out.println(report);
				}
				else
				{
					m_Out.println(MessageFormat.format(
							Resource.getString("SE_MIRRORING_PORT_CONNECTIONS_ONE_FAILED"),
							ControllerInfo.getControllerSlotName(1)));
				}

				if ((scsiRemoteConnectionsB != null) && (scsiRemoteConnectionsB.length > 0))
				{
					String report = MirrorUtils.createRemoteConnectionsReport(scsiRemoteConnectionsB,
							m_Facade.getStorageArrayInfo(), remoteTargetService);
					m_Out.println();
					m_Out.println(report);
				}
				else
				{
					m_Out.println(MessageFormat.format(
							Resource.getString("SE_MIRRORING_PORT_CONNECTIONS_ONE_FAILED"),
							ControllerInfo.getControllerSlotName(2)));
				}
			}
			else if (targetInterfaceType == RemoteTargetService.TargetInterfaceType.ISCSI)
			{
				// Creating target properties
				InitiatorTargetInitialProperties targetProperties = new InitiatorTargetInitialProperties();
				targetProperties.getSCSIInitiatorTargetBaseProperties().getIoInterfaceType()
						.setValue(5);

				ScsiNodeName nodeName = new ScsiNodeName();
				nodeName.getIoInterfaceType().setValue(5);

				// Setting IQN name
				IscsiName iscsiName = new IscsiName();
				iscsiName.setValue(remoteTargetService.getISCSIIQN());
				nodeName.setIscsiNodeName(iscsiName);

				targetProperties.setNodeName(new ScsiNodeName[] { nodeName });

				// Setting target portal properties
				List<TargetPortal> portalList = SamUtilities.createTargetPortalList(remoteTargetService);
				targetProperties.getSCSIInitiatorTargetBaseProperties().getISCSIInitiatorTargetBaseParameters()
						.setPortals(portalList.toArray(new TargetPortal[portalList.size()]));

				m_Out.println();
				m_Out.println(Resource.getString("PORT_CONNECTIONS_RESULTS_ISCSI"));

				// Make call to api for each controller
				ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();

				// Sort the controllers so they are reported in order
				Arrays.sort(controllers);

				for (ControllerInfo controllerInfo : controllers)
				{
					ScsiRemoteConnection[] scsiRemoteConnections = null;
					try
					{
						scsiRemoteConnections = m_Facade.getRemoteConnections(controllerInfo, targetProperties);
					}
					catch (ManagementOperationFailedException e)
					{
						m_ErrorString =
								MessageFormat.format(Resource.getString("SE_MIRRORING_PORT_CONNECTIONS_MOFE"),
										controllerInfo.getControllerSlotName());
						m_ExecutorUtils.handleError(2, m_ErrorString, null);
					}

					// process the output
					if ((scsiRemoteConnections != null) && (scsiRemoteConnections.length > 0))
					{
						String report =
								MirrorUtils.createRemoteConnectionsReport(scsiRemoteConnections, m_StorageArrayInfo,
										remoteTargetService);
						m_Out.println(report);
					}
					else
					{
						m_Out.println(MessageFormat.format(
								Resource.getString("SE_MIRRORING_PORT_CONNECTIONS_ONE_FAILED"),
								controllerInfo.getControllerSlotName()));
					}
				}
			}
		}
	}

}
