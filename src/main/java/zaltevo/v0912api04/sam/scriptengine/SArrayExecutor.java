package zaltevo.v0912api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.RecoveryUtil;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.eventviewer.CriticalEventCache;
import zaltevo.v0912api04.sam.eventviewer.EventCache;
import zaltevo.v0912api04.sam.eventviewer.EventDecoder;
import zaltevo.v0912api04.sam.jal.BatteryInfo;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.performancemonitor.CapturePerfStats;
import zaltevo.v0912api04.sam.profile.ControllerProfile;
import zaltevo.v0912api04.sam.profile.DriveChannelProfile;
import zaltevo.v0912api04.sam.profile.Profile;
import zaltevo.v0912api04.sam.recoveryguru.DetailedInfo;
import zaltevo.v0912api04.sam.saveconfig.SaveConfig;
import zaltevo.v0912api04.sam.saveconfig.SaveConfigException;
import zaltevo.v0912api04.sam.toolsbroker.diagnosticdatacapture.DiagnosticDataCapture;
import zaltevo.v0912api04.sam.toolsbroker.gathersupportdata.GatherSupportDataCLI;
import zaltevo.v0912api04.sam.toolsbroker.unreadablesectors.SectorTablePrinter;
import zaltevo.v0912api04.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api04.sam.util.RLSCSVWriter;
import zaltevo.v0912api04.sam.util.RLSInfo;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.shared.ExtensionFileFilter;
import zaltevo.v0912api04.symbol.AutoConfigCandidate;
import zaltevo.v0912api04.symbol.AutoConfigCandidateList;
import zaltevo.v0912api04.symbol.AutoConfigTemplate;
import zaltevo.v0912api04.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v0912api04.symbol.Capability;
import zaltevo.v0912api04.symbol.ControllerRedundancyMode;
import zaltevo.v0912api04.symbol.ControllerTime;
import zaltevo.v0912api04.symbol.DdcTag;
import zaltevo.v0912api04.symbol.DriveChannel;
import zaltevo.v0912api04.symbol.FailureTypeEntry;
import zaltevo.v0912api04.symbol.FeatureKey;
import zaltevo.v0912api04.symbol.MelEntry;
import zaltevo.v0912api04.symbol.PremiumFeature;
import zaltevo.v0912api04.symbol.RLSResults;
import zaltevo.v0912api04.symbol.SACache;
import zaltevo.v0912api04.symbol.TrayPosition;
import zaltevo.v0912api04.symbol.UnreadableSectorTableEntry;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Contains the commands that operate on an entire array.
 */

public class SArrayExecutor
{

	private  StorageArrayFacade m_Facade = null;
	private  PrintWriter m_Out = null;
	private  StorageArrayInfo m_StorageArrayInfo = null;
	private  CapturePerfStats m_CapturePerfStats = null;
	private  String m_ErrorString = null;
	private  ScriptParser m_Parser = null;
	private  String m_Password = "";
	private  Object[] m_OneArgument = new Object[1];
	private  Object[] m_TwoArguments = new Object[2];
	private  Object[] m_ThreeArguments = new Object[3];
	private  FileWriter m_SArrayFileWriter = null;
	private  String m_FilePath = null;

	// Controller board IDs for which a tray ID of -1 is accepted in setTrayPositions
	private static String BOARDID_4774 = "4774";
	private static String BOARDID_4884 = "4884";
	private static String BOARDID_5884 = "5884";
	private static String BOARDID_2882 = "2882";
	private static String BOARDID_2772 = "2772";
	private static String BOARDID_5885 = "5885";

	// Provides access to common methods in classes that create commands
	private ExecutorUtils m_ExecutorUtils = null;

	// Constructor
	SArrayExecutor(StorageArrayFacade facade, ScriptParser parser, Writer writer,
		ExecutorUtils eu) {
		m_Facade = facade;
		m_Out = new PrintWriter(writer, true);
		m_Parser = parser;
		m_ExecutorUtils = eu;
		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
	}

	// Sets a new destination for the output
	void setWriter(Writer writer) {
		m_Out = null;
		m_Out = new PrintWriter(writer, true);
	}

	// Creates the file writer used by the storage array file operations.
	// On failure the writer is left null.
	void createSArrayFileWriter(String fileName) throws ScriptException {
		File file = null;
		boolean exceptionCaught = false;

		file = new File(fileName);
		m_FilePath = file.getAbsolutePath();
		Trace.println(15, "inside createSArrayFileWriter");
		try
		{
			m_SArrayFileWriter = new FileWriter(file);
		}
		catch(IOException e)
		{
			m_TwoArguments[0] = m_FilePath;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_WRITER_MESSAGE"), m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			exceptionCaught = true;  // Need to check this below to avoid a save config if the writer can't be created
			m_SArrayFileWriter = null;
		}

		if (exceptionCaught == true)
		{
			// It might be possible that the file was created even if there was an exception.
			// Deleting it now so that another attempt to create a file with the same name
			// can be done by the user without having to manually delete the file.

			if (file.exists())
			{
				try
				{
					file.delete();
				}
				catch (Exception ex)
				{
					m_TwoArguments[0] = m_FilePath;
					m_TwoArguments[1] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_SARRAY_FILE_MESSAGE"), m_TwoArguments);
					m_ExecutorUtils.handleError(2, m_ErrorString, null);
				}
			}
		}
	}

	// The following method extracts feature keys from the input file and installs them on the selected array
	void downloadFeatureKeys(String key) throws ScriptException {

		FeatureKeyDecoder decoder = null;
		FeatureKey[] keyArray = null;

		// decode the feature keys
		decoder = new FeatureKeyDecoder(new File(key), m_Facade);
		try
		{
			keyArray = decoder.getFeatureKeys();
		}
		catch (Exception e)
		{
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = e.getMessage();
			m_ErrorString = MessageFormat.format(Resource.getString("SE_GENERIC_ERROR"),m_TwoArguments);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}

		// enable the features

		for (int i = 0; i < keyArray.length; i++)
		{
			try
			{
				m_Facade.enableFeature(keyArray[i]);
			}
			catch(ManagementOperationFailedException e)
			{
				m_TwoArguments[0] = SamUtilities.getCapabilityDisplayString(keyArray[i].getCapability().getValue());
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ENABLING_FEATURE_KEY"), m_TwoArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, e);
				return;
			}
		}
	}

	/*
	 * Passes the password to the facade and remembers it for later
	 * password changes.
	 */
	void specifyPassword(String newPassword)
	{
		// specify the password to the StorageArrayFacade
		m_Facade.specifyPassword(newPassword);
		m_Password = newPassword;
	}// end specifyPassword

	// Returns the password
	String getPassword() {
		return m_Password;
	}

	// This method resets the battery age of the storage array specified in m_StorageArrayInfo
	void resetBatteryAgeSA() throws ScriptException
	{
		BatteryInfo[] info;
		BatteryParamsUpdateDescriptor desc = new BatteryParamsUpdateDescriptor();

		// Obtain an array of battery information from the storage array facade
		info = m_StorageArrayInfo.getBatteryInfos();

		Trace.println(15, "Attempting to reset the battery's age.");
		for (int i = 0; i < info.length; i++)
		{
			// Not all batteries can be reset.  So if we discover a battery that cannot be reset then we
			// alert the user and exit.
			if (info[i].getBatteryTypeData().getBatteryType().getValue() == 2)
			{
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_WRONG_COMMAND_SA_BATTERY"), m_OneArgument);
				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}

			desc.setComponent(info[i].getBatteryRef());
			desc.setResetBatteryAge(true);
			try
			{
				m_Facade.setBatteryParams(desc);
			}
			catch (ManagementOperationFailedException e)
			{
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_BATTERY"), m_OneArgument);
				m_ExecutorUtils.handleError(2, m_ErrorString, e);
				return;
			}
		}
	}

	void showSArray(Vector params, boolean showSummaryOnly) throws ScriptException {


		Attribute attribute = null;
		Profile profile = null;
		Enumeration enumeration = null;
		FailureTypeEntry[] failureList = null;
		String infoString = null;
		BatteryInfo[] batteryList = null;
		DetailedInfo detailedInfo = null;
		boolean showHealthStatus = false;
		boolean showBatteryStatus = false;
		boolean showDefaultHostType = false;
		Vector batteryProps = null;
		StringBuffer batteryInfo = null;
		String headerLabel = null;

		Trace.println(15, "Show storage array command called.");

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

		enumeration = params.elements();

		// If only the summary is requested, print the profile summary section.
		if (showSummaryOnly == true)
		{
			profile = new Profile(m_Facade);
			m_Out.println(profile.getSummarySectionString());
		}
		// If there are no parameters, then return the entire profile string information
		else if (params.size() == 0)
		{
			profile = new Profile(m_Facade);
			infoString = profile.getProfileString();
			m_Out.println(Resource.getString("SE_SHOW_SARRAY_PROFILE"));
			m_Out.println(infoString);
			infoString = null;
		}

		while (enumeration.hasMoreElements())
		{
			attribute = (Attribute)enumeration.nextElement();

			switch (attribute.getAttributeType())
			{

				case 8 :
					profile = new Profile(m_Facade);
					infoString = profile.getProfileString();
					m_Out.println(Resource.getString("SE_SHOW_SARRAY_PROFILE"));
					m_Out.println(infoString);
					infoString = null;
				break;

				case 113 :
					ControllerProfile cp = new ControllerProfile(m_Facade);

					// Show the time of controller A and then of controller B.
					ControllerInfo ctlInfo = m_ExecutorUtils.getControllerInfo(
						Resource.getString("SE_CONTROLLER_A"));
                    m_Out.println (Resource.getString("CONTROLLER_A"));
					m_Out.println(cp.getControllerTime(ctlInfo));

					ctlInfo = m_ExecutorUtils.getControllerInfo(
						Resource.getString("SE_CONTROLLER_B"));
                    m_Out.println (Resource.getString("CONTROLLER_B"));
					m_Out.println(cp.getControllerTime(ctlInfo));
				break;

				case 9 :
					showHealthStatus = true;
				break;

				case 1 :
					showBatteryStatus = true;
				break;

				case 81 :
					displayPremiumFeatures();
				break;

				case 35:
					profile = new Profile(m_Facade);
					infoString = profile.getNVSRAMHostTypeTable();
					m_Out.println(infoString);
					infoString = null;
				break;

				case 43:
					displayVolumeDistribution();
				break;

				case 58:
					displayPreferredVolumeOwners();
				break;

				case 97:
					profile = new Profile(m_Facade);
					infoString = profile.getHotSpareCoverageSummary();
					m_Out.println(infoString);
					infoString = null;
				break;

				case 48:
					showDefaultHostType = true;
				break;

				default:
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_SARRAY"), m_OneArgument);
					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
			}
		}

		// The following are displayed at the end, to match the order in the profile string.
		if (showHealthStatus == true) {
			checkControllerClocks();

			try
			{
				failureList = m_Facade.getRecoveryFailureList();
			} catch (ManagementOperationFailedException e) {
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_HEALTH_STATUS"), m_OneArgument);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}

			// If there are failures
			if (failureList.length >= 1)
			{
				// Informs the user of subOptimal status
				m_Out.println(Resource.getString("SE_HEALTH_STATUS_SUB_OPTIMAL"));
				// Send each failure's details to the appropriate detailedInfo and print it out
				for (int i = 0; i < failureList.length; i++)
				{
					detailedInfo = new DetailedInfo();

					headerLabel = RecoveryUtil.getFailureString(failureList[i]);
					detailedInfo.buildInfo(failureList[i], m_Facade);
					m_Out.println(headerLabel);
					m_Out.println(detailedInfo.getDetailedInfoString());
				}
			}
			else {
				m_Out.println(Resource.getString("SE_HEALTH_STATUS_OPTIMAL"));
			}
		}

		if (showBatteryStatus == true)
		{
			batteryList = m_StorageArrayInfo.getBatteryInfos();

			for (int i = 0; i < batteryList.length; i++ )
			{
				// Data will get placed in these Vectors - StringBuffers
				batteryProps = Profile.getBatteryPropertiesFor(batteryList[i], m_StorageArrayInfo);

				// If there is data to display then put it out to the PrintWriter
				for (int j = 0; j < batteryProps.size() ; j++ )
				{
					batteryInfo = (StringBuffer)batteryProps.elementAt(j);
					// If this is the first line of the battery display then we want
					// no indent
					if (j == 0)
						headerLabel = batteryInfo.toString();
					else
						headerLabel = "   " + batteryInfo.toString();
					m_Out.println(headerLabel);
				}
				if (batteryList[i].getStatus().getValue() == 7) {
					m_Out.println(Resource.getString("SE_NOBATTERY_SHOW_SA_BATTERY"));
				}
			}
		}

		if (showDefaultHostType == true) {
			// The line below setups up an array of objects.
			// The first position contain the translated host type label from the facade
			// The second position contains the default host type index
			Object[] defaultHostTypeData = new Object[2];
			defaultHostTypeData[1] = new Integer(m_Facade.getStorageArrayInfo().getDefaultHostPortTypeIndex());
			defaultHostTypeData[0] = HostTypeLabelTranslator.getTranslatedLabel((m_Facade.getStorageArrayInfo().getHostPortType()[((Integer)defaultHostTypeData[1]).intValue()]).getValue());

			if (defaultHostTypeData[1].toString().length() > 0 )
				// Send the default host type and host type index to get put together with the label
				m_Out.println(MessageFormat.format(SamResource.getString("PROFILE_DEFAULT_HOST_TYPE"), defaultHostTypeData));

			else
				m_Out.println(SamResource.getString("PROFILE_DEFAULT_HOSTPORT_TYPE"));
		}

	}// End of showSArray

	// Writes the given string to the output.
	void showString(String infoBuf) {
		Trace.println(15, "Show string command called.");
		m_Out.println(infoBuf);
	}

	// Closes the FileWriter for the whole storage array operations.
	void closeSArrayFileWriter() {

		if (m_SArrayFileWriter == null)
			return;

		try
		{
			m_SArrayFileWriter.close();
		}
		catch(IOException ioe)
		{
			// Catch this exception just for tracing purposes
			Trace.println(79, " IOException thrown during writer close");
		}
		m_SArrayFileWriter = null;
	}// end closeSArrayFileWriter

	void saveConfigurationData(String file,
							   boolean includeHostTopology,
							   boolean includeNonDefHosts,
							   boolean includeDrivesAndTrays,
							   boolean includeNVSRAM)
		throws ScriptException
	{
		createSArrayFileWriter(file);

		if (m_SArrayFileWriter != null)
		{
			try
			{
				(new SaveConfig(m_Facade, m_SArrayFileWriter)).replicate(
					includeHostTopology,
					includeNonDefHosts,
					includeNVSRAM,
					includeDrivesAndTrays
				);

			}
			catch (SaveConfigException e)
			{
				m_TwoArguments[0] = m_FilePath;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVING_CONFIG_MESSAGE"), m_TwoArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
			}

			closeSArrayFileWriter();
		}
	}
	// Writes header info, if necessary, and writes event cache
	//
	void uploadMELEntries(String fileName, int filter, int lastSequenceNum) throws ScriptException {

		PrintWriter tmpWriter = null;

		// If the extension of the file is comma separated value file
		// then save the MEL log to that file format.  Otherwise, save
		// to a plain text format file.
		String fileExtension = Resource.getString("SE_COMMA_SEPARATED_VALUE_FILE_EXTENSION");
		boolean writeHeaderInfo = false;

		EventCache eventCache = null;
		CriticalEventCache cecPlus = null;
		Vector melEntries = null;

		Trace.println(15, "uploading MEL entries to file " + fileName);

		createSArrayFileWriter(fileName);
		if (m_SArrayFileWriter != null) {
			tmpWriter = new PrintWriter(new BufferedWriter(m_SArrayFileWriter), true);

			String savedMELFileExtension = ExtensionFileFilter.getExtension(new File(fileName));

			// Check to see if the extension of the file
			// matches the extension for comma delimited files.
			// if not then do not append header info.
			if ((savedMELFileExtension != null) && (savedMELFileExtension.equals(fileExtension))) {

				Trace.println(15, "saving MEL log to comma separated value format.");
				writeHeaderInfo = true;
			}

			try
			{
				Trace.println(15, "getting MEL log all entries.");
				eventCache = new EventCache(m_Facade);
				melEntries = eventCache;

				if (filter == 1)
				{
					// A sequence number of 0 means that no filter is used.
					if (lastSequenceNum == 0) {
						eventCache.update();
					} else {
						eventCache.update(lastSequenceNum);
					}
				}
				else
				{
					// Get the critical entries only
					Trace.println(15, "getting MEL log critical entries only.");
					cecPlus = new CriticalEventCache(m_Facade);
					melEntries = cecPlus;

					if (lastSequenceNum == 0 )
					{
						cecPlus.update();
					}
					else
					{
						// The critical cache needs the most recent sequence number of all events.
						EventCache newMostRecentListToFind = new EventCache(m_Facade);
						long mostRecentSeqNum = newMostRecentListToFind.getMostRecentSeqNum();

						cecPlus.setAllEventsMostRecentSeqNum( mostRecentSeqNum );
						cecPlus.update( lastSequenceNum );
					}
				}
			}
			catch (ManagementOperationFailedException mofe)
			{
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_EVENT_CACHE"), m_OneArgument);
				m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
				// Closes the file.
				closeSArrayFileWriter();
				return;
			}

			try {
				Trace.println(15, "writing MEL log entries to file " + fileName);
				// Write the header info first (if requested)
				if (writeHeaderInfo == true)
					EventDecoder.print_header(tmpWriter);

				for (int i = 0; i < melEntries.size(); i++) {
					if (writeHeaderInfo == true)
						EventDecoder.PrintCommaDelimit( (MelEntry) melEntries.elementAt(i), tmpWriter);
					else
						EventDecoder.print( (MelEntry) melEntries.elementAt(i), tmpWriter);
				}
			}
			catch (Exception e)
			{
				m_TwoArguments[0] = new String(fileName);
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_WRITING_EVENT_CACHE"), m_TwoArguments);
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
			}

			// Closes the file.
			closeSArrayFileWriter();
		}
	} // end uploadMELEntries

	void performUploadOperation(String fileName, Vector params) throws ScriptException {
		Attribute tempAttribute = null;
		Enumeration enumeration = null;
		int sequenceNumber = 0;
		Vector stateCaptureParams = null;
		Attribute subAttribute = null;

		// Specify defaults for the save configuration params.
		// Defaults are: true = include these options, false = exclude
		boolean includeHostTopology    = true;
		boolean includeNonDefHosts     = true;
		boolean includeNVSRAM          = false;
		boolean includeDrivesAndTrays  = false;

		Trace.println(15, "UploadOperation command called.");

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// Each upload operation is placed in a separate method.

		enumeration = params.elements();
		while (enumeration.hasMoreElements())
		{
			tempAttribute = (Attribute)(enumeration.nextElement());

			switch (tempAttribute.getAttributeType())
			{

				case 50:
					performStateCapture(fileName);
				break;

				case 51:
					stateCaptureParams = (Vector)( ( (ObjectAttributeValuePair) tempAttribute).getObject() );

					for (int i = 0; i < stateCaptureParams.size(); i++ )
					{
						subAttribute = (Attribute) stateCaptureParams.elementAt(i);

						switch (subAttribute.getAttributeType())
						{
							case 89:
								includeHostTopology = ((BooleanAttributeValuePair)subAttribute).getValue();
							break;

							case 90:
								includeNonDefHosts = ((BooleanAttributeValuePair)subAttribute).getValue();
							break;

							case 92:
								includeNVSRAM    = ((BooleanAttributeValuePair)subAttribute).getValue();
							break;

							case 91:
								includeDrivesAndTrays = ((BooleanAttributeValuePair)subAttribute).getValue();
							break;

							case 93:
								includeNVSRAM = includeDrivesAndTrays = true;
							break;

						}	// end switch statement inside for loop
					}		// end for loop

					saveConfigurationData(fileName, includeHostTopology, includeNonDefHosts, includeDrivesAndTrays,
										  includeNVSRAM);
				break;

				case 56:
					sequenceNumber = ((IntegerAttributeValuePair) tempAttribute).getValue();
					uploadMELEntries(fileName, 0, sequenceNumber);
				break;

				case 57:
					sequenceNumber = ((IntegerAttributeValuePair) tempAttribute).getValue();
					uploadMELEntries(fileName, 1, sequenceNumber);
				break;

				case 52:
					capturePerformanceStats(fileName);
				break;

				case 94:
					gatherSupportData(fileName);
				break;

				case 53:
					getReadLinkStatusDiagnostics(fileName);
				break;

				case 124:
					captureDiagnosticData(fileName);
				break;

				default:
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_UPLOAD_OPERATION"), m_OneArgument);
					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
			}
		}
	} // end performUploadOperation

	void capturePerformanceStats(String fileName) throws ScriptException
	{
		int interval = 0;
		int iterations = 0;
		int capPerfResult = 0;

		Trace.println(15, "inside capturePerformanceStats in CommandExecutor");

		m_CapturePerfStats = new CapturePerfStats(m_Facade, null);

		// Need to convert interval from seconds to milliseconds.
		// And if both fields are empty use default values (1 loop at a 5 second interval).
		if ((ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_INTERVAL == 0) &&
			(ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_ITERATIONS == 0) ) {

			interval = 5000;
			iterations = 1;
		}
		else {
			interval = (ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_INTERVAL * 1000);
			iterations = ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_ITERATIONS;
		}

		// Open the fileWriter
		createSArrayFileWriter(fileName);

		// Capture the statistics into the file
		if (m_SArrayFileWriter != null)
		{
			capPerfResult = m_CapturePerfStats.getLatestPerfStats(interval, iterations, m_SArrayFileWriter);

			if (capPerfResult != 0)
			{
				m_OneArgument[0] = m_StorageArrayInfo.getUserAssignedLabel();
				switch (capPerfResult)
				{
					case 1:
						m_ErrorString = MessageFormat.format(Resource.getString("SE_ACCESS_CONTROLLER_ERROR"), m_OneArgument);
						m_ExecutorUtils.handleError(6, m_ErrorString, null);
					break;

					case 2:
						m_ErrorString = Resource.getString("SE_MISMATCHED_BOOT_TIMES");
						m_ExecutorUtils.handleError(6, m_ErrorString, null);
					break;

					case 3:
						m_ErrorString = Resource.getString("SE_MISMATCHED_OWNERSHIPS");
						m_ExecutorUtils.handleError(6, m_ErrorString, null);
					break;

					default:
						m_ErrorString = MessageFormat.format(Resource.getString("UPLOAD_PERFSTATS_UNKNOWN_EXCEPTION"), m_OneArgument);
						m_ExecutorUtils.handleError(6, m_ErrorString, null);
					break;
				}
			}
		}

		// Closes the file.
		closeSArrayFileWriter();
	} // end capturePerformanceStats

	void performStateCapture(String fileName) throws ScriptException {

		Trace.println(15, "inside performStateCapture");
		SEStateCaptureRequester stateReq = new SEStateCaptureRequester(fileName, m_Out, m_Facade);
		try
		{
			stateReq.startStateCapture();
		}
		catch (ManagementOperationFailedException mofe)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STATE_CAPTURE"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
		}

		return;
	} // end performStateCapture

	// Set the performance monitoring interval and iterations.
	void setPerfMonValues(int interval, int iterations) {

		ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_INTERVAL = interval;
		ExecutorUtils.PERFORMANCE_MONITOR_SAMPLE_ITERATIONS = iterations;
	} // end setPerfMonValues

	/*
	 * The following method iterates through each volume group within the array and
	 * within each group and each volume and displays the preferred controller.
	 */
	void displayPreferredVolumeOwners() throws ScriptException {
		VolumeInfo sortedVolInfo = null;
		ControllerInfo preferredManagerInfo = null;
		Vector sortedVolGroupInfo = null;
		VolumeGroupInfo sortedVolInfoForVol = null;
		Vector volInfoInGroup = null;

		Trace.println(15, "displayPreferredOwnership) for the StorageArray");
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

		sortedVolGroupInfo = m_StorageArrayInfo.getSortedVolumeGroupInfos();
		for (int i =0; i < sortedVolGroupInfo.size(); i++) {

			sortedVolInfoForVol = (VolumeGroupInfo) sortedVolGroupInfo.elementAt(i);
			volInfoInGroup = m_StorageArrayInfo.getSortedVolumeInfosInVolGroup(sortedVolInfoForVol.getVolumeGroupRef());

			for (int j = 0; j < volInfoInGroup.size(); j++)
			{
				sortedVolInfo = (VolumeInfo)volInfoInGroup.elementAt(j);

				preferredManagerInfo = sortedVolInfo.getPreferredManagerInfo();

				m_TwoArguments[0] = sortedVolInfo.getUserAssignedLabel();
				m_TwoArguments[1] = preferredManagerInfo.getControllerSlotName();

				m_Out.println(MessageFormat.format(Resource.getString("SE_PREFERRED_VOLUME_OWNERS"), m_TwoArguments));
			}
		}
	}// end displayPreferredVolumeOwners

	/*
	 * The following method does the same thing but instead of reporting
	 * on the preferred controller of the volume it reports on the actual
	 * (or current) controller that the volume is assigned to.
	 */
	void displayVolumeDistribution() throws ScriptException {
		VolumeInfo sortedVolInfo = null;
		ControllerInfo currentManagerInfo = null;
		Vector sortedVolGroupInfo = null;
		VolumeGroupInfo sortedVolInfoForVol = null;
		Vector volInfoInGroup = null;

		Trace.println(15, "displayVolumeDistribution) for the StorageArray");
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

		sortedVolGroupInfo = m_StorageArrayInfo.getSortedVolumeGroupInfos();
		for (int i =0; i < sortedVolGroupInfo.size(); i++) {

			sortedVolInfoForVol = (VolumeGroupInfo) sortedVolGroupInfo.elementAt(i);
			volInfoInGroup = m_StorageArrayInfo.getSortedVolumeInfosInVolGroup(sortedVolInfoForVol.getVolumeGroupRef());

			for (int j = 0; j < volInfoInGroup.size(); j++)
			{
				sortedVolInfo = (VolumeInfo)volInfoInGroup.elementAt(j);

				currentManagerInfo = sortedVolInfo.getCurrentManagerInfo();

				m_TwoArguments[0] = sortedVolInfo.getUserAssignedLabel();
				m_TwoArguments[1] = currentManagerInfo.getControllerSlotName();

				m_Out.println(MessageFormat.format(Resource.getString("SE_VOLUME_DISTRIBUTION"), m_TwoArguments));
			}
		}
	}// end displayVolumeDistribution

	/**
	 * This method extracts the Features that are enabled and displays to user
	 */
	void displayPremiumFeatures() {

		PremiumFeature[] features = null;
		String preFtrName = null;

		features = m_StorageArrayInfo.getPremiumFeatures();

		for (int i = 0; i < features.length; i++) {

			if (features[i].getIsEnabled()) {

				switch (features[i].getCapability().getValue())
				{

					case 8:
						preFtrName = Resource.getString("STORAGEPARTITION2");
					break;

					case 2:
						preFtrName = Resource.getString("STORAGEPARTITION4");
					break;

					case 7:
						preFtrName = Resource.getString("STORAGEPARTITION8");
					break;

					case 11:
						preFtrName = Resource.getString("STORAGEPARTITION16");
					break;

					case 10:
						preFtrName = Resource.getString("STORAGEPARTITION64");
					break;

					case 9:
						preFtrName = Resource.getString("STORAGEPARTITIONMAX");
					break;

					case 12:
						preFtrName = Resource.getString("SNAPSHOT");
					break;

					case 13:
						preFtrName = Resource.getString("REMOTE_MIRRORING");
					break;

					case 14:
						preFtrName = Resource.getString("VOLUME_COPY");
					break;

					case 16:
						preFtrName = Resource.getString("MIXED_DRIVE_TYPES");
					break;

					case 17:
						preFtrName = Resource.getString("GOLD_KEY");
					break;

					default:
						Trace.println(15, "Unknown premium feature capability");
					break;

				}
				// Display premium feature to user.
				m_Out.println(preFtrName);
			}
		}
	}// End of displayPremiumFeatures()

	/**
	 * The following method determines if there is a controller clock in the array that is out of sync by a large
	 * amount (configurable) and reports it to console.
	 */
	private void checkControllerClocks() {

		boolean clocksInSync = true;
		String controllerATime = null;
		String controllerBTime = null;
		Date hostTime = null;
		String hostTimeStr = null;

		// On simplex systems only controller A is checked.
		boolean simplex = (m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue()
			== 2);

		// Max time diff in seconds (the resource value is in minutes)
		final long maxTimeDiff = Integer.parseInt(Resource.getString("SE_MAX_TIMEDIFF_CONTROLLER_HOST")) * 60;

		// Checking is disabled if it is set to 0
		if (maxTimeDiff == 0)
			return;

		hostTime = new Date();

		final long hostTimeSecs = hostTime.getTime() / 1000;
		long ctlATimeSecs = 0, ctlBTimeSecs = 0;
		ControllerTime ctlTime = null;
		try
		{
			ctlTime = m_Facade.getControllerTime();
		}
		catch(Exception e)
		{
			Trace.println(15, "checkControllerClocks(): caught exception:" + e);
			return;
		}
		ctlATimeSecs = ctlTime.getControllerATime();
		ctlBTimeSecs = ctlTime.getControllerBTime();

		// Check for case of ControllerTime being unavailable
		if (ctlATimeSecs == 0)
			controllerATime = Resource.getString("SE_UNKNOWN");
		else
			controllerATime = new Date( ctlATimeSecs * 1000 ).toString();

		if (ctlBTimeSecs == 0)
			controllerBTime = Resource.getString("SE_UNKNOWN");
		else
			controllerBTime = new Date( ctlBTimeSecs * 1000 ).toString();

		// A time of zero means the time is unknown and is not checked.
		if (ctlATimeSecs != 0 && Math.abs(ctlATimeSecs - hostTimeSecs) > maxTimeDiff)
			clocksInSync = false;
		// Check controller B if we have a valid time and if we're dealing with a duplex array
		else if (!simplex && ctlBTimeSecs != 0 && Math.abs(ctlBTimeSecs - hostTimeSecs) > maxTimeDiff)
			clocksInSync = false;


		hostTimeStr = hostTime.toString();

		if (clocksInSync == false  && simplex)
		{
			m_TwoArguments[0] = controllerATime;
			m_TwoArguments[1] = hostTimeStr;

			m_Out.println(MessageFormat.format(Resource.getString("SE_SIMPLEX_CLOCK_SYNC"), m_TwoArguments));
		}
		else if (!clocksInSync  && !simplex)
		{
			m_ThreeArguments[0] = controllerATime;
			m_ThreeArguments[1] = controllerBTime;
			m_ThreeArguments[2] = hostTimeStr;

			m_Out.println(MessageFormat.format(Resource.getString("SE_CLOCK_SYNC"), m_ThreeArguments));
		}
	} // end checkControllerClock

	/**
	 * The following method retrieves the read link status diagnostics for the SAM CLI and writes
	 * it to a CSV file.  The information will be relative to a baseline if it has been set.
	 * @param fileName The name of the file that will be used to post the data.
	 */
	void getReadLinkStatusDiagnostics(String fileName) throws ScriptException {

		File csvFile = new File(fileName);
		RLSResults results = null;
		RLSInfo rlsInfo = null;

		// If file exists, delete it.
		if (csvFile.exists() == true)
		{
			csvFile.delete();
		}

		try
		{
			results = m_Facade.getReadLinkStatusDiagnostics();
		}
		catch ( ManagementOperationFailedException erfse )
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FETCHING_RLS"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, erfse);
			return;
		}

		rlsInfo = new RLSInfo( results, m_StorageArrayInfo);
		RLSCSVWriter writer = new RLSCSVWriter( rlsInfo, csvFile);

		// Write the results out.
		try
		{
			writer.write();
		}
		catch (IOException ioe)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_WRITING_RLS_DATA"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			return;
		}
	}// end getReadLinkStatusDiagnostics


	// SET STORAGE ARRAY SESSION
	void setSArraySession(Vector params) throws ScriptException {

		Enumeration enumeration = null;
		Attribute tempA = null;
		int interval = 0;
		int iterations = 0;
		boolean needToSetPerfParams = false;
		String password = null;
		boolean stopOnError = false;

		Trace.println(15, "Set storage array session command called.");

		enumeration = params.elements();
		while (enumeration.hasMoreElements())
		{
			tempA = (Attribute)enumeration.nextElement();
 			switch( tempA.getAttributeType() )
 			{
				case 30:
				 	password = ((StringAttributeValuePair)tempA).getValue();
					specifyPassword(password);
				break;

				case 68:
					interval = ((IntegerAttributeValuePair)tempA).getValue();
					needToSetPerfParams = true;
				break;

				case 69:
					iterations = ((IntegerAttributeValuePair)tempA).getValue();
					needToSetPerfParams = true;
				break;

				// If set storage array session is received with a boolean value as
				//  a parm.
				case 67:
					stopOnError = ((BooleanAttributeValuePair)tempA).getValue();
					m_ExecutorUtils.setStopOnError(stopOnError);
				break;

				default:
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_SARRAY"), m_OneArgument);
					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
 			}

 			// Update the perf mon values once an interval or iteration value has been seen.
 			if (needToSetPerfParams)
 			{
 				setPerfMonValues(interval, iterations);
 			}
 		} // end while loop
	} // end setSArraySession

	/**
	 * The following method is the top level routine for setting array params
	 *	@param params - the attributes to set on the storage array
	 */
	void setSArray(Vector params) throws ScriptException {

		Enumeration enumeration = null;
		Attribute tempA = null;
		boolean needToSetCacheBlkParams = false;
		boolean needToSetMediaScanParams = false;
		boolean needToSetUserLabel = false;

		boolean needToResetConfiguration = false;
		boolean setTime = false;

		boolean needToSetPassword = false;
		boolean needToResetBatteryAge = false;
		boolean needToResetEventLog = false;
		boolean setHostPortType = false;

		final int DEFAULT_FAILOVER_MINUTES = 60;
		boolean needToSetVolFailoverAlert = false;

		int mediaScanRate = 0;
		int defaultHostTypeIndex = 0;
		int volXferAlertDelay = 0;
		int volXferAlertDelayUnit = DEFAULT_FAILOVER_MINUTES;
		String hostTypeIndexStr = null;

		String userLabel = null;
		String newPassword = null;

		boolean needToSetRedundancy = false;
		ControllerRedundancyMode mode = null;
		IntegerAttributeValuePair oneIntParm = null;

		Trace.println(15, "Set storage array command called.");

		// Set the params that allow editing for sarray
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

		m_ExecutorUtils.setNoRefreshNeeded( true );

		enumeration = params.elements();
		SACache saCache = m_StorageArrayInfo.getCache();

		// We copy the old cache and then change only the settings that are modifiable so that
		// we preserve those settings that are not receiving new values.
		SACache newParms = new SACache( saCache );

		while (enumeration.hasMoreElements())
		{
			tempA = (Attribute)enumeration.nextElement();

 			switch( tempA.getAttributeType() )
 			{
 				case 22:
					if (((IntegerAttributeValuePair)tempA).getValue() != newParms.getDemandFlushAmount())
					{
						m_ExecutorUtils.setNoRefreshNeeded( false );
						needToSetCacheBlkParams = true;
						newParms.setDemandFlushAmount( ((IntegerAttributeValuePair)tempA).getValue() );
					}
				break;

				case 24:
					if (((IntegerAttributeValuePair)tempA).getValue() != newParms.getDemandFlushThreshold())
					{
						m_ExecutorUtils.setNoRefreshNeeded( false );
						needToSetCacheBlkParams = true;
						newParms.setDemandFlushThreshold( ((IntegerAttributeValuePair)tempA).getValue() );
					}
				break;

				case 21:
					oneIntParm = (IntegerAttributeValuePair)tempA;

                    // Compare new media scan rate with the acceptable minumum/maximum media scan period
                    int minMediaScanPeriod = m_StorageArrayInfo.getFeatureParameters().getMinMediaScanPeriod();
                    int maxMediaScanPeriod = m_StorageArrayInfo.getFeatureParameters().getMaxMediaScanPeriod();
                    int newMediaScanPeriod = oneIntParm.getValue();

                    // If new media scan period is invalid then report an error.
					// A media scan rate value of zero is valid and indicates no
					// media scanning.
                    if ((newMediaScanPeriod != 0) && ((newMediaScanPeriod < minMediaScanPeriod) || (newMediaScanPeriod > maxMediaScanPeriod)))
                    {
                        m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                        m_ThreeArguments[1] = new Integer(minMediaScanPeriod);
                        m_ThreeArguments[2] = new Integer(maxMediaScanPeriod);
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_MEDIA_SCAN_RATE"),m_ThreeArguments);
                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                        return;
                    }

					if ( newMediaScanPeriod != m_StorageArrayInfo.getMediaScanPeriod() )
					{
						m_ExecutorUtils.setNoRefreshNeeded( false );
						needToSetMediaScanParams = true;
						mediaScanRate = oneIntParm.getValue();
					}
				break;

				case 3:
					IntegerAttributeValuePair value = (IntegerAttributeValuePair)tempA;
					Integer size = m_ExecutorUtils.getSupportedSize(value.getValue(),
																   3);
					if (size == null)
					{
						m_ExecutorUtils.handleError(4,
													m_ExecutorUtils.getSupportedSizeErrorString(3), null);
						return;
					}
					if (size.intValue() != newParms.getCacheBlkSize())
					{
						m_ExecutorUtils.setNoRefreshNeeded( false );
						needToSetCacheBlkParams = true;
						newParms.setCacheBlkSize( size );
					}
				break;

				case 13:
					userLabel = ((StringAttributeValuePair)tempA).getValue();
					if (!userLabel.equals(m_StorageArrayInfo.getUserAssignedLabel()))
					{
						m_ExecutorUtils.setNoRefreshNeeded( false );
						needToSetUserLabel = true;
					}
				break;

				case 10:
					setTime = ((BooleanAttributeValuePair)tempA).getValue();
				break;

				case 23:
					m_ExecutorUtils.setNoRefreshNeeded( false );
					needToResetConfiguration = ((BooleanAttributeValuePair)tempA).getValue();
				break;

				case 30:
					needToSetPassword = true;
					newPassword = ((StringAttributeValuePair)tempA).getValue();
				break;

				case 1:
					m_ExecutorUtils.setNoRefreshNeeded( false );
					needToResetBatteryAge = ((BooleanAttributeValuePair)tempA).getValue();
				break;

				case 48:

					m_ExecutorUtils.setNoRefreshNeeded( false );

					if (tempA instanceof IntegerAttributeValuePair) {

						defaultHostTypeIndex = ((IntegerAttributeValuePair)tempA).getValue();

						if ( (defaultHostTypeIndex < 0) || (defaultHostTypeIndex >= m_StorageArrayInfo.getHostPortType().length) )
						{
							m_ThreeArguments[0] = new Integer(m_Parser.getLine());
							m_ThreeArguments[1] = new Integer(0);
							m_ThreeArguments[2] = new Integer( m_StorageArrayInfo.getHostPortType().length - 1 );
							m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_DEFAULT_HOSTTYPE_INDEX"), m_ThreeArguments);
							m_ExecutorUtils.handleError(4, m_ErrorString, null);
							return;
						}
					} else {

						hostTypeIndexStr = ((StringAttributeValuePair)tempA).getValue();
						defaultHostTypeIndex = m_StorageArrayInfo.getHostTypeNumber(hostTypeIndexStr);
						if (defaultHostTypeIndex < 0) {

							m_TwoArguments[0] = hostTypeIndexStr;
							m_TwoArguments[1] = new Integer( m_Parser.getLine() );
							m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_DEFAULT_HOSTTYPE"), m_TwoArguments);
							m_ExecutorUtils.handleError(4, m_ErrorString, null);
							return;
						}
					}

					setHostPortType = true;
				break;

				case 31:
					m_ExecutorUtils.setNoRefreshNeeded( false );
					needToResetEventLog = ((BooleanAttributeValuePair)tempA).getValue();
				break;

				case 60 :
					volXferAlertDelay = ((IntegerAttributeValuePair)tempA).getValue();
					// The limits are given in seconds and converted to minutes
					final int minFailoverPeriod = 0 / volXferAlertDelayUnit;
					final int maxFailoverPeriod = 3600 / volXferAlertDelayUnit;

					if (volXferAlertDelay < minFailoverPeriod || volXferAlertDelay > maxFailoverPeriod)  {

						m_ThreeArguments[0] = new Integer(m_Parser.getLine());
						m_ThreeArguments[1] = new Integer( minFailoverPeriod );
						m_ThreeArguments[2] = new Integer( maxFailoverPeriod );
						m_ErrorString = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_FAILOVER_ALERT_DELAY"), m_ThreeArguments);
						m_ExecutorUtils.handleError(4, m_ErrorString, null);
						return;
					}

					m_ExecutorUtils.setNoRefreshNeeded( false );
					needToSetVolFailoverAlert = true;
				break;

				case 122 :

 					oneIntParm = (IntegerAttributeValuePair)tempA;
					mode = new ControllerRedundancyMode(oneIntParm.getValue());
					needToSetRedundancy = true;
				break;

				default:
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_SARRAY"), m_OneArgument);
					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
 			}

		} // end while loop

		if (needToResetEventLog)
			resetEventLog();

		if (needToSetMediaScanParams)
		{
			Trace.printf(15, "Attempting to set media scan rate to %d.",
				new Integer(mediaScanRate));
			try
			{
				m_Facade.setSAMediaScanPeriod(mediaScanRate);
			}
			catch (ManagementOperationFailedException e)
			{
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_MEDIA_SCAN"), m_OneArgument);
				m_ExecutorUtils.handleError(2, m_ErrorString, e);
				return;
			}
		}

		if (needToSetCacheBlkParams)
		{
			Trace.println(15, "Attempting to set storage array cache values.");
			try
			{
				m_Facade.setSACacheParams(newParms);
			}
			catch (ManagementOperationFailedException e)
			{
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_CACHE"), m_OneArgument);
				m_ExecutorUtils.handleError(2, m_ErrorString, e);
				return;
			}
		}

		if (setTime)
		{
			setTime();
		}

		if (needToResetConfiguration)
		{
			resetConfiguration();
		}

		if (needToSetPassword)
		{
			Trace.println(15, "Attempting to set password.");
			try
			{
				m_Facade.setSAPassword(m_Password, newPassword);
			}
			catch (ManagementOperationFailedException e )
			{
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_PASSWORD"), m_OneArgument);
				m_ExecutorUtils.handleError(2, m_ErrorString, e);
				return;
			}

			m_Password = newPassword;
		}

		if (needToSetUserLabel)
		{
			Trace.println(15, "Attempting to set storage array user label.");
			try
			{
				m_Facade.setSAUserLabel(userLabel);
			}
			catch (ManagementOperationFailedException e)
			{
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_USER_LABEL"), m_OneArgument);
				m_ExecutorUtils.handleError(2, m_ErrorString, e);
				return;
			}
		}

		if (needToResetBatteryAge)
			resetBatteryAgeSA();

		if (setHostPortType == true)
		{
			Trace.println(15, "Attempting to set storage array default host type.");
			try
			{
				// Tell the facade to set the default host port type.
				m_Facade.setHostPortType(null, defaultHostTypeIndex);
			}
			catch(ManagementOperationFailedException e)
			{
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_DEFAULT_HOST_TYPE"), m_OneArgument);
				m_ExecutorUtils.handleError(2, m_ErrorString, e);
				return;
			}
		} // end setting host port type

		if (needToSetVolFailoverAlert == true )
		{
			try
			{
				m_Facade.setVolXferAlertDelayPeriod( volXferAlertDelay );
			}
			catch ( ManagementOperationFailedException e )
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SETTING_FAILOVER_ALERT_DELAY" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, e );
				return;
			}
		} // end setting volume failover alert delay


		if (needToSetRedundancy == true )
		{
			try
			{
				m_Facade.setRedundancyMode(mode);
			}
			catch( ManagementOperationFailedException e )
			{
				m_OneArgument[0] = new Integer( m_Parser.getLine() );
				m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_SET_REDUNDANCY_MODE" ), m_OneArgument );
				m_ExecutorUtils.handleError( 2, m_ErrorString, e );
				return;
			}
		}

	}// end setSArray

	/**
	 * The following routine sets a baseline for the read link status diagnostics.
	 */
	void setReadLinkStatusBaseline() throws ScriptException {

		try
		{
			m_Facade.setReadLinkStatusBaseline();
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_RLS_BASELINE"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
			return;
		}
	}//end setReadLinkStatusBaseline

	void resetDiagnosticData() throws ScriptException
	{
		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();

		DdcTag tag = m_StorageArrayInfo.getDdcTag();

		if ( Trace.isTracing( 83 ))
		{
			Trace.println( 15, "DdcTag=" + tag.getValue() );
		}

		// A tag of 0 means that there is no diagnostic data to reset.
		if (tag.getValue() == 0)
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format(Resource.getString("SE_RESET_DDC_NULL_TAG"), m_OneArgument);
			m_ExecutorUtils.handleWarning(m_ErrorString);
			return;
		}
		try
		{
			m_Facade.resetDiagnosticData(tag);
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESET_DIAGNOSTIC_DATA"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
			return;
		}
	}//end resetDiagnosticData


	/** Starts the locate function for the storage array.
	 */
	void startSArrayLocate() throws ScriptException {
		try
		{
			m_Facade.startSAIdentification();
		}
		catch ( ManagementOperationFailedException e )
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_START_SA_LOCATE"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}
	}//end startSArrayLocate


	/** Stops the locate function for the storage array.
	 */
	void stopSArrayLocate() throws ScriptException {
		try
		{
			m_Facade.stopIdentification();
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STOP_SA_LOCATE"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}
	}//end stopSArrayLocate

	void disableFeature(Vector param) throws ScriptException {

		Attribute tmpA = null;
		Enumeration enumeration = null;
		int capability = 0;

		Trace.println(15, "disable storage array premium feature command called.");

		enumeration = param.elements();

		while (enumeration.hasMoreElements())
		{
			tmpA = (Attribute)enumeration.nextElement();

			// Map the attribute to the capability to disable
			switch (tmpA.getAttributeType())
			{
				case 71:
					capability = 8;
				break;

				case 72:
					capability = 2;
				break;

				case 73:
					capability = 7;
				break;

				case 74:
					capability = 11;
				break;

				case 75:
					capability = 10;
				break;

				case 76:
					capability = 9;
				break;

				case 77:
					capability = 12;
				break;

				case 78:
					capability = 13;
				break;

				case 79:
					capability = 14;
				break;

				case 120:
					capability = 16;
				break;

				case 121:
					capability = 17;
				break;

				default:
					Trace.println(15, "Unknown feature.");
					continue;
			}// end switch
			try
			{
				m_Facade.disableFeature(new Capability(capability));
			}
			catch (ManagementOperationFailedException mofe)
			{
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DISABLE_FEATURE"), m_OneArgument);
				m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
			} // end catching MOFE
		} // end while loop
	}// end disableFeature

	/**
	 * Resets the storage array configuration to its default state.
	 */
	void resetConfiguration() throws ScriptException {

		Trace.println(15, "Attempting to reset storage array configuration.");
		try
		{
			m_Facade.clearSAConfiguration();
		}
		catch (ManagementOperationFailedException mofe)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESETTING_CONFIG"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
		}
	}// end resetConfiguration


	/**
	 * Clears the accumulated Event Log for the storage array.
	 */
	void resetEventLog() throws ScriptException {

		Trace.println(15, "Attempting to clear event log.");

		try
		{
			m_Facade.resetMel();
		}
		catch (ManagementOperationFailedException mofe)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESETTING_EVENT_LOG"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
		}
	}// end resetEventLog

	// Sets the controller clocks.
	void setTime() throws ScriptException {

		Trace.println(15, "Attempting to set controller clocks.");
		try
		{
			m_Facade.setControllerTime();
		}
		catch (ManagementOperationFailedException mofe)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_CLOCKS"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
		}
	}// end setTime

	/**
	 * This routine sets the positions of the trays in the array.
	 * @param newPositions is a Vector of Integers that represent the tray ids in the new assignment
	 */
	void setTrayPositions(Vector newPositions) throws ScriptException
	{
		boolean match = false;

		TrayPosition[] trayPos = m_StorageArrayInfo.getTrayPositionList().getTrayPosition();
		int len = trayPos.length;

		if (len != newPositions.size())
		{
			m_ErrorString = Resource.getString("SE_SET_TRAYPOS_INVALID_ID_LIST");
			m_ExecutorUtils.handleError(6, m_ErrorString, null);
			return;
		}
		TrayPosition[] array = new TrayPosition[len];
		for (int i = 0; i < len; i++)
		{
			int id = ((Integer)newPositions.elementAt(i)).intValue();
			// A tray ID of -1 is only accepted for the listed controller board IDs.
			if (id == -1)
			{
				ControllerInfo[] ctlrInfos = m_StorageArrayInfo.getControllerInfos();
				if ( (ctlrInfos[0].getBoardID().compareTo(BOARDID_4774) != 0)
					&&
					 (ctlrInfos[0].getBoardID().compareTo(BOARDID_4884) != 0)
					&&
					 (ctlrInfos[0].getBoardID().compareTo(BOARDID_5884) != 0)
					&&
					 (ctlrInfos[0].getBoardID().compareTo(BOARDID_2772) != 0)
					&&
					 (ctlrInfos[0].getBoardID().compareTo(BOARDID_2882) != 0)
					&&
					 (ctlrInfos[0].getBoardID().compareTo(BOARDID_5885) != 0)
				   )
				{
					m_ErrorString = Resource.getString("SE_SET_TRAYPOS_INVALID_CTLR_ID");
					m_ExecutorUtils.handleError(6, m_ErrorString, null);
					return;
				}
			}

			for (int j = 0; j < len; j++)
			{
				if (trayPos[j].getTrayId() == id)
				{
					array[i] = trayPos[j];
					match = true;
				}
			}
			if (match == false)
			{
				m_OneArgument[0] = newPositions.elementAt(i);
				m_ErrorString = MessageFormat.format(Resource.getString("SE_SET_TRAYPOS_INVALID_TRAY_ID"), m_OneArgument);
				m_ExecutorUtils.handleError(6, m_ErrorString, null);
				return;
			}
			match = false;
		}

		try
		{
			m_Facade.setSATrayPositions(array);
		}
		catch (ManagementOperationFailedException mofe)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_TRAY_POSITIONS"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
		}
	} // end setTrayPositions

	void clearStagedFirmware() throws ScriptException
	{
		ManagementOperationFailedException mof = null;

		Trace.println(15, "clear staged area command called.");

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

		if (m_StorageArrayInfo.isStagedAreaValid() == false)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_FW_NOT_STAGED_MESSAGE"), m_OneArgument);
			m_ExecutorUtils.handleError(6, m_ErrorString, null);
			return;
		}

		Trace.println(15, "Starting to clear staged area.");
		try
		{
			m_Facade.invalidateStagedFirmware();
		}
		catch (Exception e)
		{
			if (e instanceof ManagementOperationFailedException)
			{
				mof = (ManagementOperationFailedException) e;

				if (Trace.isTracing(79))
					Trace.println(79, "MOF exception during clearing staged firmware, return code " + mof.getJALReturnCode().getValue());

			}
			else
			{
				if (Trace.isTracing(79))
					Trace.println(79, "Non-MOF exception during clearing staged firmware: " + e);
			}

			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_CLEAR_ERROR_CLEARRING"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, mof);
		}
	} //end clearStagedFirmware()

   /**
   * Gather Support Data operation for command-line interface app
   */
    private void gatherSupportData(String fileName)
    {
        GatherSupportDataCLI gatherSupportDataOp = null;
        
        gatherSupportDataOp = new GatherSupportDataCLI( m_Facade, fileName, m_ExecutorUtils );
        gatherSupportDataOp.run();
    }

	 /**
	  * Capture Diagnostic Data operation
	  */
	 private void captureDiagnosticData(String fileName)
	 {
		 DiagnosticDataCapture ddc = new DiagnosticDataCapture( m_Facade, fileName, m_ExecutorUtils );
		 ddc.getData();
	 }

	 /**
	  * This method reads unreadable sectors from a storage array and displays
	  * them to the text console
	  */
	 void showUnreadableSectorDatabase () throws ScriptException
	 {
		 SectorTablePrinter tablePrinter;
		 UnreadableSectorTableEntry[] tableList;

		 m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
		 m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

		 try
		 {
			 tableList = m_Facade.readUnreadableSectorDatabase().getDatabase();
		 }
		 catch( ManagementOperationFailedException erfse )
		 {
			 if (Trace.isTracing(79))
				 Trace.println(79, "MOF exception during reading unreadable sectors, return code " + erfse.getJALReturnCode().getValue());
			 m_OneArgument[0] = new Integer(m_Parser.getLine());
			 m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_READ_UNREADABLE_SECTORS"), m_OneArgument);
			 m_ExecutorUtils.handleError(2, m_ErrorString, erfse);
			 return;
		 }

		 if( tableList.length > 0 )
		 {
			 tablePrinter = new SectorTablePrinter( tableList, m_StorageArrayInfo);
			 m_Out.println( tablePrinter.getTextTablePrinter().getColHeader() );
			 m_Out.println( tablePrinter.getTextTablePrinter().getTableData() );
		 }
		 else
			 m_Out.println( Resource.getString( "SE_NO_UNREADABLE_SECTORS" ) );

	}

	void autoConfigureHotSpares() throws ScriptException
	{
		ManagementOperationFailedException mof = null;

		Trace.println(15, "auto assign hot spares command called.");
		try {
			m_Facade.autoAssignHotSpares();
		} catch (Exception e) {
			if (e instanceof ManagementOperationFailedException) {
				mof = (ManagementOperationFailedException)e;
				if (Trace.isTracing(79)) {
					Trace.println(79, "MOF exception during autoAssignHotSpares(), return code " + mof.getJALReturnCode().getValue());
				}
			} else {
				if (Trace.isTracing(79)) {
					Trace.println(79, "Non-MOF exception during autoAssignHotSpares(): " + e);
				}
			}

			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_AUTO_ASSIGN_HOT_SPARES"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, mof);
		}
	} //end autoConfigureHotSpares

	/* This method takes a Vector of auto configuration attributes as input
	 * and asks the array to create the resulting logical drive configuration
	 * based on the drives that are available for use.
	 */
	void autoConfigureArray(Vector params) throws ScriptException
	{
		ManagementOperationFailedException mof = null;

		if (Trace.isTracing(15)) {
			Trace.println(15, "autoConfigureArray command called.");
		}

		// Get the candidates from the array for the available drives.
		AutoConfigCandidateList candList = getConfigurationCandidates(new AutoConfigTemplate[]{});
		if (candList == null) {
			return;
		}
		AutoConfig tmpConfig = new AutoConfig(m_Facade, m_StorageArrayInfo, m_ExecutorUtils, m_Parser);

		if (tmpConfig.saveDriveAndRAIDTypes(candList.getAutoConfigCandidate()) == -1) {
			return;
		}

		tmpConfig.collectAutoConfigAttributes(params.elements());

		// The parameters are only checked when this is not the default configuration.
		if ((tmpConfig.m_IsThisDefaultConfiguration == false) &&
			(tmpConfig.checkParameters() == -1)) {
			return;
		}

		tmpConfig.setupAutoConfigCandidates();

		try {
			m_Facade.createAutoConfig(tmpConfig.m_AutoConfigCandidates);
			showString(Resource.getString("SE_AUTOCONFIG_REQUEST_RECEIVED"));
		} catch (Exception e) {
			if (e instanceof ManagementOperationFailedException) {
				mof = (ManagementOperationFailedException)e;
				if (Trace.isTracing(79)) {
					Trace.println(79, "SE createAutoConfig: MOF exception, return code " + mof.getJALReturnCode().getValue());
				}
			} else {
				if (Trace.isTracing(79)) {
					Trace.println(79, "SE createAutoConfig: Non-MOF exception: " + e);
				}
			}

			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_EXCEPTION"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, mof);
		}
	} // end autoConfigureArray

	/* This method takes a Vector of auto configuration attributes as input
	 * and prints a preview of the logical drive configuration
	 * for the storage array based on the drives that are available.
	 */
	void getAutoConfigPreview(Vector params) throws ScriptException
	{
		AutoConfigCandidate[] candidateList = null;
		AutoConfigCandidateList candList = null;
		AutoConfigTemplate[] templates = null;
		AutoConfig tmpConfig = null;
		BuildAutoConfigSummary summaryBuilder = null;

		if (Trace.isTracing(15)) {
			Trace.println(15, "getAutoConfigPreview command called.");
		}

		// Get the candidates from the array for the available drives.
		candList = getConfigurationCandidates(new AutoConfigTemplate[]{});
		if (candList == null) {
			return;
		}
		tmpConfig = new AutoConfig(m_Facade, m_StorageArrayInfo, m_ExecutorUtils, m_Parser);

		if (tmpConfig.saveDriveAndRAIDTypes(candList.getAutoConfigCandidate()) == -1) {
			return;
		}

		tmpConfig.collectAutoConfigAttributes(params.elements());

		if ((tmpConfig.m_IsThisDefaultConfiguration == false) &&
			(tmpConfig.checkParameters() == -1)) {
			return;
		}

		tmpConfig.setupAutoConfigCandidates();

		templates = new AutoConfigTemplate[tmpConfig.m_AutoConfigCandidates.length];

		for (int i=0; i < (tmpConfig.m_AutoConfigCandidates.length); i++) {
			templates[i] = tmpConfig.m_AutoConfigCandidates[i].getAutoConfigTemplate();
		}

		candList = getConfigurationCandidates(templates);

		// The candidate list is null if getting the candidates failed.
		if (candList == null) {
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_EXCEPTION"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
		} else {
			candidateList = candList.getAutoConfigCandidate();

			// Params to BuildAutoConfigSummary, Facade, StorageArrayInfo, AutoConfig object,
			// array of Storage Array Candidates

			summaryBuilder = new BuildAutoConfigSummary(m_Facade, m_StorageArrayInfo, tmpConfig, candidateList);

			summaryBuilder.buildSummarySection();
			m_Out.println(summaryBuilder.m_SummarySection);
		}
	}//end getAutoConfigPreview


	AutoConfigCandidateList getConfigurationCandidates(AutoConfigTemplate[] templates)
			throws ScriptException
	{
		AutoConfigCandidateList candList = null;
		ManagementOperationFailedException mof = null;

			try {
				candList = m_Facade.getAutoConfigCandidates(templates);
			} catch (Exception e) {
				if (e instanceof ManagementOperationFailedException) {
					mof = (ManagementOperationFailedException)e;
					if (Trace.isTracing(79)) {
						Trace.println(79, "SE getAutoConfigPreview: MOF exception, return code " + mof.getJALReturnCode().getValue());
					}
				} else {
					if (Trace.isTracing(79)) {
						Trace.println(79, "Non-MOF exception during getConfigurationCandidates(): " + e);
					}
				}

				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_EXCEPTION"), m_OneArgument);
				m_ExecutorUtils.handleError(2, m_ErrorString, mof);
			}

		return candList;
	}// end getConfigurationCandidates

	// Displays the status of each drive in the selected channels
	// If no channels are specified then shows all channels
	void showDriveChannelStatistics(Vector channels) throws ScriptException
	{
		StringBuffer driveStats = new StringBuffer();
		DriveChannel[] allDriveChannels = null;
		DriveChannel[] selectedDriveChannels = null;

		// refresh the array info object
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// Build up the array of selected drive channels.  If none is selected then ALL drive channels are shown.
		DriveChannelProfile profile = new DriveChannelProfile(m_Facade);

		if (channels.size() != 0 ) {

			allDriveChannels = m_StorageArrayInfo.getDriveChannels();
			// loop through the selected channels verifying that they exist
			Vector tmpVector = new Vector();
			for (int i = 0; i < channels.size(); i++) {

				int channel = ((Integer)channels.elementAt(i)).intValue();
				int tmp1 = 0;
				// Check to see that each channel specified actually exists
				for (; tmp1 < allDriveChannels.length; tmp1++) {
					if (allDriveChannels[tmp1].getChannel() == channel)
						break;
				}
				// If the drive channel is not in the list of valid drive channels then return an error to the user.
				// tmp1 equals allDriveChannels.length if the loop above found no match.
				if (tmp1 == allDriveChannels.length) {
					m_TwoArguments[0] = new Integer(channel);
					m_TwoArguments[1] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DRIVE_CHANNEL"), m_TwoArguments);
					m_ExecutorUtils.handleError(2, m_ErrorString, null);
					return;
				}
				tmpVector.add(allDriveChannels[tmp1]);
			}
			selectedDriveChannels = new DriveChannel[tmpVector.size()];
			tmpVector.copyInto(selectedDriveChannels);

			profile.buildDriveChannelSectionFor(driveStats, selectedDriveChannels);
		} else {
			// build the string for ALL drive channels
			profile.buildDriveChannelSection(driveStats);
		}

		// output to writer
		m_Out.println(driveStats.toString());

	}// end showDriveChannelStatistics

	// Clears the statistics for the diagnostics for the drive channels.
	void clearDriveChannelStatistics() throws ScriptException
	{
		ManagementOperationFailedException mof = null;
		try {
			m_Facade.clearDriveChannelStatistics();
		} catch (Exception e) {
			if (e instanceof ManagementOperationFailedException) {
				mof = (ManagementOperationFailedException)e;
				if (Trace.isTracing(79)) {
					Trace.println(79, "MOF exception during clearDriveChannelStatistics(), return code " + mof.getJALReturnCode().getValue());
				}
			} else {
				if (Trace.isTracing(79)) {
					Trace.println(79, "Non-MOF exception during clearDriveChannelStatistics(): " + e);
				}
			}

			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CLEAR_DRIVE_CHANNEL_STATS"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, mof);
		}
	}

	// Sets the state of the given drive channel.
	void setDriveChannelStatus(int channel, int newState) throws ScriptException
	{
		ManagementOperationFailedException mof = null;
		try {

			m_Facade.setDriveChannelState(channel, newState);
		} catch (Exception e) {
			if (e instanceof ManagementOperationFailedException) {
				mof = (ManagementOperationFailedException)e;
				if (Trace.isTracing(79)) {
					Trace.println(79, "MOF exception during setDriveChannelStatus(), return code " + mof.getJALReturnCode().getValue());
				}

			} else {
				if (Trace.isTracing(79)) {
					Trace.println(79, "Non-MOF exception during setDriveChannelStatus(): " + e);
				}
			}

			m_TwoArguments[0] = new Integer(channel);
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_DRIVE_CHANNEL_STATUS"), m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, mof);
		}
	} // end setDriveChannelStatus

	void stopSArrayDriveFirmwareDownload() throws ScriptException {

		try {
			m_Facade.stopDriveFirmwareDownload();
		} catch (ManagementOperationFailedException mof)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STOP_SA_DRIVE_FIRMWARE_DOWNLOAD"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, mof);
		}
	} // end stopSArrayDriveFirmwareDownload
} // End of SArrayExecutor
