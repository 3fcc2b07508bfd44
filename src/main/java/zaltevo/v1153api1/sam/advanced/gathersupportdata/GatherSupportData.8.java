package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.dmv.phonehome.ASUPUtilities;
import zaltevo.services.sa.ASUPCSBRepositoryService;
import zaltevo.services.sa.ServiceBrokerV4;
import zaltevo.shared.SharedConstants;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.dplcoredump.GatherCoreDumpInfo;
import zaltevo.v1153api1.sam.advanced.ioperformancestatistics.RetrieveIOPerformanceStatistics;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.symbol.CoWRepositoryAnalysisAction;
import zaltevo.v1153api1.symbol.CoWRepositoryAnalysisRequest;
import zaltevo.v1153api1.symbol.CoWRepositoryAnalysisResultsReturned;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

public class GatherSupportData extends Thread
{

	private static final String FILE_SEPARATOR = System.getProperty("file.separator");

	private boolean m_IOCDumpAttempt = false;
	private CollectIOCDumpSupportData m_IOCEntitySupportData;

	private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent(79);
	private static final TraceComponent SUPPORTDATA_TRACE_COMPONENT = Trace.getComponent(66);

	private static final String FILE_WRITE_ERROR = Resource.getString("FILE_WRITE_ERROR");
	private static final String JAL_ERROR = Resource.getString("JAL_ERROR");


	private StorageArrayFacade m_Facade;
	private StorageArrayInfo m_SAInfo;
	private String m_Path = "";


	private String m_WorldWideName = "";

	private CSBSubsetItemCollectionStatus gatherDriveCommandAgingTimeout(File outFile)
	{
		String reportString = null;
		DriveCommandAgingTimeoutReport agingTimeoutReport = null;
		boolean isAnySuccessfulCollection = false;
		SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"Entering gatherDriveCommandAgingTimeout");
		try
		{
			agingTimeoutReport = new DriveCommandAgingTimeoutReport(m_SAInfo.getDriveInfos(), ProfileUtil.hasWembleyTrayInArray(m_SAInfo));
			//get the report in english
			BaseResource.lockForLocale(Locale.ENGLISH);
			reportString = agingTimeoutReport.getTextReport();
			isAnySuccessfulCollection = agingTimeoutReport.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();
			addCollectionFailureMessage(agingTimeoutReport.getCSBSubsetItemStatusGenerator().getFailureMessage());

			if(!saveGatheredDataStringIntoFile(reportString,outFile ))
				isAnySuccessfulCollection = false;
		}
		catch (Exception e)
		{
			addCollectionFailureMessage(e.toString());
			ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Failed to update drive command aging time out report "+e.toString());
			ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e) ;
		}
		finally {
			BaseResource.unlock();
		}
		SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"gatherDriveCommandAgingTimeout");
		return getItemCollectionStatus(isAnySuccessfulCollection);
	}

	private boolean isDPLCoreDumpSupported()
	{
		return (SamUtilities.isProductCapabilitySupported(61, m_Facade) &&
				(m_Facade.getStorageArrayInfo().getDplCoreDumpData().getDplCoreDumpEnabled()));
	}

	private boolean isIOCDumpSupported() {
		ControllerInfo controllerInfos[] = m_Facade.getStorageArrayInfo().getControllerInfos();
		boolean result;

		if( m_Facade.isSimplexConfiguration() ) {
			result = controllerInfos[0].getCtrlIocDumpData().getIocDumpNeedsRetrieved();
			SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Simplex array-IOCDumpNeedsRetrieved flag is " + result);
		} else {
			result = controllerInfos[0].getCtrlIocDumpData().getIocDumpNeedsRetrieved()
					|| controllerInfos[1].getCtrlIocDumpData().getIocDumpNeedsRetrieved();
			SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "IOCDumpNeedsRetrieved flag for controllers[0] is " + controllerInfos[0].getCtrlIocDumpData().getIocDumpNeedsRetrieved());
			SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "IOCDumpNeedsRetrieved flag for controllers[1] is " + controllerInfos[1].getCtrlIocDumpData().getIocDumpNeedsRetrieved());
		}

		SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "IOCDump capability is " + SamUtilities.isProductCapabilitySupported(69, m_Facade));
		SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "IOCDumpEnabled flag is " + m_Facade.getStorageArrayInfo().getIocDumpData().getIocDumpEnabled());

		return SamUtilities.isProductCapabilitySupported(69, m_Facade) &&
				(m_Facade.getStorageArrayInfo().getIocDumpData().getIocDumpEnabled() && result);
	}

	private CSBSubsetItemCollectionStatus gatherDPLCoreDumpInfo(File outFile) {
		SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"Entering gatherDPLCoreDumpInfo");
		try
		{
			GatherCoreDumpInfo coreDumpInfo = new GatherCoreDumpInfo(m_Facade);
			coreDumpInfo.readCoreDumpInfo();
			coreDumpInfo.writeCoreDumpInfo(outFile.getCanonicalPath());
		}
		catch(ManagementOperationFailedException mofException)
		{
			addCollectionFailureMessage(MessageFormat.format(JAL_ERROR,mofException.getJALReturnCode().getValue()));
			ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: DPL Core Dump Info, " + mofException.toString());
			return CSBSubsetItemCollectionStatus.EXCEPTION;
		}
		catch(Exception exception)
		{
			addCollectionFailureMessage(exception.toString());
			ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: DPL Core Dump Info, " + exception.toString());
			ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
			return CSBSubsetItemCollectionStatus.EXCEPTION;
		}
		SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"gatherDPLCoreDumpInfo completed");
		return CSBSubsetItemCollectionStatus.COMPLETE;
	}

	private CSBSubsetItemCollectionStatus gatherDPLCoreDump(File outFile) {
		Trace.getComponent(66).println(Level.INFO,"Entering gatherDPLCoreDump");
		CollectEntitySupportData entitySupportData = new CollectCoreDumpSupportData(m_Facade);
		entitySupportData.collectData(outFile);
		addCollectionFailureMessage(entitySupportData.getFailureMessage());
		return entitySupportData.getItemCollectionStatus();
	}

	private CSBSubsetItemCollectionStatus gatherIOPathStatistics(File outFile) {

		RetrieveIOPerformanceStatistics ioStatistics = null;
		boolean isAnySuccessfulCollection = false;

		Trace.getComponent(66).println(Level.INFO,"Entering gatherIOPathStatistics");
		try
		{
			ioStatistics = new RetrieveIOPerformanceStatistics(m_Facade, outFile);
			ioStatistics.run();
		}
		catch( Exception exception)
		{
			addCollectionFailureMessage(exception.toString());
			Trace.getComponent(79).println(Level.SEVERE,"Unable to collect the following support data: I/O Path Statistics, " + exception.toString());
			ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
		}
		if(ioStatistics != null){
			isAnySuccessfulCollection = ioStatistics.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();
			addCollectionFailureMessage(ioStatistics.getCSBSubsetItemStatusGenerator().getFailureMessage());
		}
		Trace.getComponent(66).println(Level.INFO,"gatherIOPathStatistics");
		return getItemCollectionStatus(isAnySuccessfulCollection);
	}


	private CSBSubsetItemCollectionStatus gatherFailedrepositoryAnalysis(File outFile)
	{
		boolean isAnySuccessfulCollection = false;
		FileOutputStream fileOutputStream = null;
		CoWRepositoryAnalysisAction action = new  CoWRepositoryAnalysisAction( 1 );
		CoWRepositoryAnalysisRequest request = new CoWRepositoryAnalysisRequest();
		request.setAction(action);
		Trace.getComponent(66).println(Level.INFO,"Entering gatherFailedrepositoryAnalysis");
		try{
			fileOutputStream = new FileOutputStream(outFile);
			CoWRepositoryAnalysisResultsReturned returnedResult = m_Facade.analyzeCopyOnWriteRepository(request);
			fileOutputStream.write(returnedResult.getResult().getAnalysisResult());
			isAnySuccessfulCollection = true;

		}
		catch(FileNotFoundException exception)
		{
			addCollectionFailureMessage(exception.toString());
			ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: Failed Repository Analysis, "+exception.getMessage());
		}
		catch(ManagementOperationFailedException mofException)
		{
			addCollectionFailureMessage(MessageFormat.format(JAL_ERROR,mofException.getJALReturnCode().getValue()));
			ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: Failed Repository Analysis, "+ mofException.toString());
		}
		catch(IOException ioException)
		{
			addCollectionFailureMessage(FILE_WRITE_ERROR);
			ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: Failed Repository Analysis, "+ ioException.toString());
		}
		catch(Exception exception)
		{
			addCollectionFailureMessage(exception.toString());
			ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: Failed Repository Analysis, "+ exception.toString());
			ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
		}
		finally{
			if(fileOutputStream != null){
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					ALLERRORS_TRACE_COMPONENT.println(Level.WARNING,"Failed to close output stream of file" + outFile.getName());
				}
			}
		}
		return getItemCollectionStatus(isAnySuccessfulCollection);

	}


	private CSBSubsetItemCollectionStatus gatherEMWConfigurationFile(File outFile){
		boolean isAnySuccessfulCollection = false;
		File sourceFile = new File((SharedConstants.DATA_DIRECTORY+ SharedConstants.FILE_SEPARATOR + outFile.getName()));
		isAnySuccessfulCollection = copyFromSourceFileToDestinationFile(sourceFile ,outFile);
		return  getItemCollectionStatus(isAnySuccessfulCollection);
	}

	private CSBSubsetItemCollectionStatus gatherPreferenceStoreConfigurationFile(File outFile)
	{
		boolean isAnySuccessfulCollection = false;
		File sourceFile = new File((SharedConstants.DATA_DIRECTORY + SharedConstants.FILE_SEPARATOR + outFile.getName()));
		isAnySuccessfulCollection = copyFromSourceFileToDestinationFile(sourceFile, outFile);
		return getItemCollectionStatus(isAnySuccessfulCollection);
	}

	private CSBSubsetItemCollectionStatus gatherTransmissionLogFile(File outFile){
		PrintWriter printWriter = null, outputFile;
		String dirPath = SamUtilities.getTransmissionLogDirectory();
		boolean isAnySuccessfulCollection = false;

		File fileDirectory = new File(dirPath);

		try {
			printWriter = new PrintWriter(outFile);
		} catch (FileNotFoundException exception) {
			ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,exception.getMessage());
			addCollectionFailureMessage(exception.toString());
			return CSBSubsetItemCollectionStatus.EXCEPTION;
		}
		try {
			if (!fileDirectory.exists())
				{
					printWriter.println("No AutoSupport log available.");
					printWriter.close();
					return CSBSubsetItemCollectionStatus.COMPLETE;
				}
			List<File> asupLogFileList = new ArrayList<File>();
			if (SamUtilities.getAllTransmissionLogFiles(dirPath) == null) {

				printWriter.println("No AutoSupport log available.");
				printWriter.close();
				return CSBSubsetItemCollectionStatus.COMPLETE;
			}

			//Getting all transmission log files
			asupLogFileList = Arrays.asList(SamUtilities.getAllTransmissionLogFiles(dirPath));

			if (asupLogFileList.size() == 0) {

				printWriter.println("No AutoSupport log available.");
				printWriter.close();
				return CSBSubsetItemCollectionStatus.COMPLETE;
			}

			// Creating a temporary directory.
			File tempLogDir = new File(m_Path);
			tempLogDir.mkdirs();

			for (File logFile : asupLogFileList) {

				StringBuilder logBuilder = SamUtilities.getTransmissionLog(logFile.getPath());
				//Writing the log content to a temporary file used for gathering support bundle.
				try {
					outputFile = new PrintWriter(new File(((m_Path + FILE_SEPARATOR + logFile.getName()))));
					outputFile.write(logBuilder.toString());
					outputFile.close();
				} catch (FileNotFoundException e) {
					addCollectionFailureMessage(e.toString());
					ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,e.getMessage());
				}

			}
			List<File> asupTempLogList = new ArrayList<File>();
			if (SamUtilities.getAllTransmissionLogFiles(m_Path) == null) {

				printWriter.println("Unable to gather transmission log data.");
				printWriter.close();
				return CSBSubsetItemCollectionStatus.EXCEPTION;
			}

			//Fetching the temporary files.
			asupTempLogList = Arrays.asList(SamUtilities.getAllTransmissionLogFiles(m_Path));
			Collections.sort(asupTempLogList);
			if (asupTempLogList.size() == 0) {

				printWriter.println("Unable to gather transmission log data.");
				printWriter.close();
				return CSBSubsetItemCollectionStatus.EXCEPTION;
			}
			isAnySuccessfulCollection = writeAsupContents(printWriter, asupTempLogList);
			deleteTempFiles(asupTempLogList, m_Path, tempLogDir);

		}
		finally{
			if(printWriter != null)
				printWriter.close();
		}
		return getItemCollectionStatus(isAnySuccessfulCollection);
	}


	private CSBSubsetItemCollectionStatus gatherAutosupportHistory(File outFile)
	{
		File aodHistoryFilePath;
		try {
			ASUPCSBRepositoryService asupCSBRepositoryService = (ASUPCSBRepositoryService) ((ServiceBrokerV4) m_Facade.getServiceBroker()).getServiceByName("ASUPCSBRepositoryService");
			aodHistoryFilePath = asupCSBRepositoryService.getAutoSupportHistoryFile(m_WorldWideName);
			ASUPUtilities.copyfile(aodHistoryFilePath, outFile.getParentFile());
		} catch (Exception e) {
			return CSBSubsetItemCollectionStatus.UNAVAILABLE;
		}
		return CSBSubsetItemCollectionStatus.COMPLETE;
	}

	private CSBSubsetItemCollectionStatus gatherAutosupportStatus(File outFile)
	{
		File autosupportStatusFilePath;
		try {
			ASUPCSBRepositoryService asupCSBRepositoryService = (ASUPCSBRepositoryService) ((ServiceBrokerV4) m_Facade.getServiceBroker()).getServiceByName("ASUPCSBRepositoryService");
			autosupportStatusFilePath = asupCSBRepositoryService.getAutoSupportStatusFile(m_WorldWideName);
			ASUPUtilities.copyfile(autosupportStatusFilePath, outFile.getParentFile());
			ASUPUtilities.deleteDirectory(autosupportStatusFilePath.getParentFile());
		} catch (Exception e) {
			return CSBSubsetItemCollectionStatus.UNAVAILABLE;
		}
		return CSBSubsetItemCollectionStatus.COMPLETE;
	}

	private CSBSubsetItemCollectionStatus gatherDEMSLogSupportData(File outFile)
	{
		CollectEntitySupportData entitySupportData = new CollectDEMSLogSupportData(m_Facade);
		entitySupportData.collectData(outFile);
		addCollectionFailureMessage(entitySupportData.getFailureMessage());
		return entitySupportData.getItemCollectionStatus();
	}

	private CSBSubsetItemCollectionStatus gatherDrivePerformanceSupportData(File outFile)
	{
		CollectEntitySupportData entitySupportData = new CollectDrivePerformanceSupportData(m_Facade);
		entitySupportData.collectData(outFile);
		addCollectionFailureMessage(entitySupportData.getFailureMessage());
		return entitySupportData.getItemCollectionStatus();
	}

	private CSBSubsetItemCollectionStatus gatherCumulativePerfStatistics(File outFile)
	{
		CollectEntitySupportData entitySupportData = new CumulativePerformanceStatistics(m_Facade);
		entitySupportData.collectData(outFile);
		addCollectionFailureMessage(entitySupportData.getFailureMessage());
		return entitySupportData.getItemCollectionStatus();
	}

	private CSBSubsetItemCollectionStatus gatherIOCDumpLogSupportData(File outFile)
	{
		m_IOCDumpAttempt = true;
		m_IOCEntitySupportData = new CollectIOCDumpSupportData(m_Facade,true);
		m_IOCEntitySupportData.collectData(outFile);
		addCollectionFailureMessage(m_IOCEntitySupportData.getFailureMessage());
		return m_IOCEntitySupportData.getItemCollectionStatus();
	}

	private CSBSubsetItemCollectionStatus gatherIOCDumpInfoSupportData(File outFile)
	{
		if(m_IOCEntitySupportData == null)
			m_IOCEntitySupportData = new CollectIOCDumpSupportData(m_Facade,false);
		else
			m_IOCEntitySupportData.setIOCDumpFlag(false);
		m_IOCEntitySupportData.collectData(outFile);
		addCollectionFailureMessage(m_IOCEntitySupportData.getFailureMessage());
		return m_IOCEntitySupportData.getItemCollectionStatus();
	}


	private CSBSubsetItemCollectionStatus gatherDriveHealthSupportData(File outFile) {
		CollectDriveHealthLogSupportData entitySupportData = new CollectDriveHealthLogSupportData(m_Facade);
		entitySupportData.collectData(outFile);
		addCollectionFailureMessage(entitySupportData.getFailureMessage());
		return entitySupportData.getItemCollectionStatus();
	}

}
