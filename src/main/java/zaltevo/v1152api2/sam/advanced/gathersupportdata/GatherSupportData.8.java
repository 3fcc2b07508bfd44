/*
 * Gathers single items of storage-array support data, each private method writing one item into
 * the output file it is given and returning a collection status. Most methods build a report or
 * collector from the array facade (m_Facade) or its info snapshot (m_SAInfo), or copy a file. They
 * then pass any failure text to addCollectionFailureMessage and turn a success flag into a status
 * through getItemCollectionStatus. Errors are mostly caught and logged to the error trace
 * component rather than thrown. m_IOCEntitySupportData is shared by the two IOC dump methods, so
 * gathering the dump log before the dump info lets the info step reuse that collector.
 */
package zaltevo.v1152api2.sam.advanced.gathersupportdata;

import zaltevo.dmv.phonehome.ASUPUtilities;
import zaltevo.services.sa.ASUPCSBRepositoryService;
import zaltevo.services.sa.ServiceBrokerV4;
import zaltevo.shared.SharedConstants;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.advanced.dplcoredump.GatherCoreDumpInfo;
import zaltevo.v1152api2.sam.advanced.ioperformancestatistics.RetrieveIOPerformanceStatistics;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.profile.ProfileUtil;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.shared.BaseResource;
import zaltevo.v1152api2.symbol.CoWRepositoryAnalysisAction;
import zaltevo.v1152api2.symbol.CoWRepositoryAnalysisRequest;
import zaltevo.v1152api2.symbol.CoWRepositoryAnalysisResultsReturned;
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

public class GatherSupportData extends Thread {
	/**
	 * Null until an IOC dump method runs; the log method replaces it with a fresh collector, while
	 * the info method reuses whatever is already here.
	 */
	private CollectIOCDumpSupportData m_IOCEntitySupportData;

	/**
	 * Used only to join m_Path with each log file name when copying transmission logs.
	 */
	private static final String FILE_SEPARATOR = System
			.getProperty("file.separator");
	private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace
			.getComponent(79);
	private static final TraceComponent SUPPORTDATA_TRACE_COMPONENT = Trace
			.getComponent(66);
	/**
	 * Localized message added as the failure text when writing the repository analysis bytes
	 * throws an IOException.
	 */
	private static final String FILE_WRITE_ERROR = Resource
			.getString("FILE_WRITE_ERROR");
	/**
	 * Message pattern formatted with the JAL return code of a ManagementOperationFailedException
	 * as its one argument.
	 */
	private static final String JAL_ERROR = Resource.getString("JAL_ERROR");
	private StorageArrayFacade m_Facade;
	private StorageArrayInfo m_SAInfo;
	/**
	 * Scratch directory for per-log copies in gatherTransmissionLogFile, created there with mkdirs
	 * and handed to deleteTempFiles afterwards.
	 */
	private String m_Path = "";
	/**
	 * Key passed to the AutoSupport repository service to locate this array's history and status
	 * files.
	 */
	private String m_WorldWideName = "";
	/**
	 * Set to true as soon as an IOC dump log collection is attempted.
	 */
	private boolean m_IOCDumpAttempt = false;

	/**
	 * Success needs both the report generator reporting at least one successful item and the text
	 * being saved; either one failing gives a failure status.
	 */
	private CSBSubsetItemCollectionStatus gatherDriveCommandAgingTimeout(
			File outFile) {
		String sDCATOReport = null;
		boolean isAnySuccessfulCollection = false;
		SUPPORTDATA_TRACE_COMPONENT
				.println(Level.INFO,
						"Entering gatherDriveCommandAgingTimeout", new Object[0]);
		try {
			DriveCommandAgingTimeoutReport dcatoReport = new DriveCommandAgingTimeoutReport(
					m_SAInfo.getDriveInfos(),
					ProfileUtil.hasWembleyTrayInArray(m_SAInfo));
			// Report text is produced under an English locale lock, and the finally block unlocks
			// even when generation throws, so a failure cannot leave the lock held.
			BaseResource.lockForLocale(Locale.ENGLISH);
			sDCATOReport = dcatoReport.getTextReport();
			isAnySuccessfulCollection = dcatoReport
					.getCSBSubsetItemStatusGenerator()
					.getIsAnySuccessfullCollection();
			addCollectionFailureMessage(dcatoReport
					.getCSBSubsetItemStatusGenerator().getFailureMessage());
			// A failed save overrides the generator's success, e.g. generator true but save false
			// gives false.
			if (!saveGatheredDataStringIntoFile(sDCATOReport, outFile)) {
				isAnySuccessfulCollection = false;
			}
		} catch (Exception e) {
			addCollectionFailureMessage(e.toString());
			ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
					"Failed to update drive command aging time out report "
							+ e.toString(), new Object[0]);
			ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		} finally {
			BaseResource.unlock();
		}
		SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,
				"gatherDriveCommandAgingTimeout", new Object[0]);
		return getItemCollectionStatus(isAnySuccessfulCollection);
	}

	/**
	 * Both the capability check and the enabled flag must hold; && skips reading core dump data
	 * when the capability is absent.
	 */
	private boolean isDPLCoreDumpSupported() {
		return (SamUtilities.isProductCapabilitySupported(61, m_Facade))
				&& (this.m_Facade.getStorageArrayInfo().getDplCoreDumpData()
						.getDplCoreDumpEnabled());
	}

	/**
	 * Simplex arrays read only controller 0; otherwise controllers 0 and 1 are ORed, so the array
	 * must hold two entries. Example: capability true, enabled true, controller 0 false,
	 * controller 1 true gives true.
	 */
	private boolean isIOCDumpSupported() {
		ControllerInfo[] ctrlInfo = this.m_Facade.getStorageArrayInfo()
				.getControllerInfos();
		boolean iocDumpNeedsRetrieved;
		if (this.m_Facade.isSimplexConfiguration()) {
			iocDumpNeedsRetrieved = ctrlInfo[0].getCtrlIocDumpData()
					.getIocDumpNeedsRetrieved();
			SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,
					"Simplex array-IOCDumpNeedsRetrieved flag is "
							+ iocDumpNeedsRetrieved, new Object[0]);
		} else {
			iocDumpNeedsRetrieved = (ctrlInfo[0].getCtrlIocDumpData()
					.getIocDumpNeedsRetrieved())
					|| (ctrlInfo[1].getCtrlIocDumpData()
							.getIocDumpNeedsRetrieved());
			SUPPORTDATA_TRACE_COMPONENT.println(
					Level.INFO,
					"IOCDumpNeedsRetrieved flag for controllers[0] is "
							+ ctrlInfo[0].getCtrlIocDumpData()
									.getIocDumpNeedsRetrieved(),
					new Object[0]);
			SUPPORTDATA_TRACE_COMPONENT.println(
					Level.INFO,
					"IOCDumpNeedsRetrieved flag for controllers[1] is "
							+ ctrlInfo[1].getCtrlIocDumpData()
									.getIocDumpNeedsRetrieved(),
					new Object[0]);
		}
		// The trace calls evaluate the capability and enabled flag separately from the return
		// expression, so each is queried twice.
		SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "IOCDump capability is "
				+ SamUtilities.isProductCapabilitySupported(69, m_Facade),
				new Object[0]);
		SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "IOCDumpEnabled flag is "
				+ m_Facade.getStorageArrayInfo().getIocDumpData().getIocDumpEnabled(),
				new Object[0]);
		// All three conditions must hold: capability, array-level enabled flag, and at least one
		// controller needing retrieval.
		return (SamUtilities.isProductCapabilitySupported(69, m_Facade))
				&& (this.m_Facade.getStorageArrayInfo().getIocDumpData()
						.getIocDumpEnabled()) && iocDumpNeedsRetrieved;
	}

	private CSBSubsetItemCollectionStatus gatherDPLCoreDumpInfo(File outFile) {
		SUPPORTDATA_TRACE_COMPONENT.println(
				Level.INFO,
				"Entering gatherDPLCoreDumpInfo", new Object[0]);
		try {
			GatherCoreDumpInfo gInfoCD = new GatherCoreDumpInfo(this.m_Facade);
			// Info must be read from the array before it can be written; the write goes to the
			// file's canonical path, whose lookup can itself throw and is caught by the general
			// handler.
			gInfoCD.readCoreDumpInfo();
			gInfoCD.writeCoreDumpInfo(outFile.getCanonicalPath());
		} catch (ManagementOperationFailedException mofException) {
			addCollectionFailureMessage(MessageFormat.format(JAL_ERROR,
					Integer.valueOf(mofException.getJALReturnCode().getValue())));
			ALLERRORS_TRACE_COMPONENT.println(
					Level.SEVERE,
					"Unable to collect the following support data: DPL Core Dump Info, "
							+ mofException.toString(), new Object[0]);
			return CSBSubsetItemCollectionStatus.EXCEPTION;
		} catch (Exception exception) {
			addCollectionFailureMessage(exception.toString());
			ALLERRORS_TRACE_COMPONENT.println(
					Level.SEVERE,
					"Unable to collect the following support data: DPL Core Dump Info, "
							+ exception.toString(), new Object[0]);
			ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
			return CSBSubsetItemCollectionStatus.EXCEPTION;
		}
		SUPPORTDATA_TRACE_COMPONENT.println(
				Level.INFO,
				"gatherDPLCoreDumpInfo completed", new Object[0]);
		return CSBSubsetItemCollectionStatus.COMPLETE;
	}

	/**
	 * Status and failure text come entirely from the core dump collector after collectData has
	 * run.
	 */
	private CSBSubsetItemCollectionStatus gatherDPLCoreDump(File outFile) {
		Trace.getComponent(66).println(Level.INFO,
				"Entering gatherDPLCoreDump", new Object[0]);
		CollectEntitySupportData entitySupportData = new CollectCoreDumpSupportData(
				this.m_Facade);
		entitySupportData.collectData(outFile);
		addCollectionFailureMessage(entitySupportData.getFailureMessage());
		return entitySupportData.getItemCollectionStatus();
	}

	private CSBSubsetItemCollectionStatus gatherIOPathStatistics(File outFile) {
		RetrieveIOPerformanceStatistics pThread = null;
		boolean isAnySuccessfulCollection = false;
		Trace.getComponent(66).println(Level.INFO,
				"Entering gatherIOPathStatistics", new Object[0]);
		try {
			pThread = new RetrieveIOPerformanceStatistics(this.m_Facade, outFile);
			// run() is called directly, so retrieval finishes on this thread before its status
			// generator is read below.
			pThread.run();
		} catch (Exception exception) {
			addCollectionFailureMessage(exception.toString());
			Trace.getComponent(79).println(
					Level.SEVERE,
					"Unable to collect the following support data: I/O Path Statistics, "
							+ exception.toString(), new Object[0]);
			ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
		}
		// If the constructor threw, pThread stays null and the flag stays false; if only run()
		// threw, the generator is still consulted and may report partial success.
		if (pThread != null) {
			isAnySuccessfulCollection = pThread.getCSBSubsetItemStatusGenerator()
					.getIsAnySuccessfullCollection();
			addCollectionFailureMessage(pThread.getCSBSubsetItemStatusGenerator()
					.getFailureMessage());
		}
		Trace.getComponent(66).println(Level.INFO,
				"gatherIOPathStatistics", new Object[0]);

		return getItemCollectionStatus(isAnySuccessfulCollection);
	}

	private CSBSubsetItemCollectionStatus gatherFailedrepositoryAnalysis(
			File outFile) {
		boolean isAnySuccessfulCollection = false;

		FileOutputStream fileOutputStream = null;

		// The request carries action code 1; the array's analysis result bytes are written to
		// outFile unchanged.
		CoWRepositoryAnalysisAction analysisAction = new CoWRepositoryAnalysisAction(
				1);
		CoWRepositoryAnalysisRequest coWRepostoryAnalysisRequest = new CoWRepositoryAnalysisRequest();
		coWRepostoryAnalysisRequest.setAction(analysisAction);
		Trace.getComponent(66).println(Level.INFO,
				"Entering gatherFailedrepositoryAnalysis", new Object[0]);
		try {
			// The file is opened before the array is queried, so an unwritable path fails without
			// contacting the array, and a later failure can leave an empty file behind.
			fileOutputStream = new FileOutputStream(outFile);

			CoWRepositoryAnalysisResultsReturned returnedResult = this.m_Facade
					.analyzeCopyOnWriteRepository(coWRepostoryAnalysisRequest);
			fileOutputStream.write(returnedResult.getResult()
					.getAnalysisResult());

			// Set only after the bytes are written, so any exception above yields a failure
			// status.
			isAnySuccessfulCollection = true;
		} catch (FileNotFoundException exception) {
			addCollectionFailureMessage(exception.toString());
			ALLERRORS_TRACE_COMPONENT
					.println(
							Level.SEVERE,
							"Unable to collect the following support data: Failed Repository Analysis, "
									+ exception.getMessage(), new Object[0]);
		} catch (ManagementOperationFailedException mofException) {
			addCollectionFailureMessage(MessageFormat.format(JAL_ERROR,
					Integer.valueOf(mofException.getJALReturnCode().getValue())));
			ALLERRORS_TRACE_COMPONENT.println(
					Level.SEVERE,
					"Unable to collect the following support data: Failed Repository Analysis, "
							+ mofException.toString(), new Object[0]);
		} catch (IOException ioException) {
			addCollectionFailureMessage(FILE_WRITE_ERROR);
			ALLERRORS_TRACE_COMPONENT.println(
					Level.SEVERE,
					"Unable to collect the following support data: Failed Repository Analysis, "
							+ ioException.toString(), new Object[0]);
		} catch (Exception exception) {
			addCollectionFailureMessage(exception.toString());
			ALLERRORS_TRACE_COMPONENT.println(
					Level.SEVERE,
					"Unable to collect the following support data: Failed Repository Analysis, "
							+ exception.toString(), new Object[0]);
			ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
		} finally {
			// A close failure is only logged as a warning and does not change the status already
			// decided.
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException ioException) {
					ALLERRORS_TRACE_COMPONENT.println(Level.WARNING,
							"Failed to close output stream of file"
									+ outFile.getName(), new Object[0]);
				}

			}

		}

		return getItemCollectionStatus(isAnySuccessfulCollection);
	}

	/**
	 * The source is the same-named file in the shared data directory, so outFile's name selects
	 * what is copied.
	 */
	private CSBSubsetItemCollectionStatus gatherEMWConfigurationFile(File outFile) {
		boolean isAnySuccessfulCollection = false;
		File sourceFile = new File(SharedConstants.DATA_DIRECTORY
				+ SharedConstants.FILE_SEPARATOR + outFile.getName());
		isAnySuccessfulCollection = copyFromSourceFileToDestinationFile(
				sourceFile, outFile);
		return getItemCollectionStatus(isAnySuccessfulCollection);
	}

	/**
	 * Same lookup as the EMW file: a same-named file in the data directory is copied to outFile.
	 */
	private CSBSubsetItemCollectionStatus gatherPreferenceStoreConfigurationFile(
			File outFile) {
		boolean isAnySuccessfulCollection = false;
		File sourceFile = new File(SharedConstants.DATA_DIRECTORY
				+ SharedConstants.FILE_SEPARATOR + outFile.getName());
		isAnySuccessfulCollection = copyFromSourceFileToDestinationFile(
				sourceFile, outFile);
		return getItemCollectionStatus(isAnySuccessfulCollection);
	}

	private CSBSubsetItemCollectionStatus gatherTransmissionLogFile(
			File outFile) {
		PrintWriter printWriter = null;
		String dirPath = SamUtilities.getTransmissionLogDirectory();
		boolean isAnySuccessfulCollection = false;

		File fileDirectory = new File(dirPath);

		// If outFile cannot be opened, nothing else is attempted and EXCEPTION is returned.
		try {
			printWriter = new PrintWriter(outFile);
		} catch (FileNotFoundException exception) {
			ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
					exception.getMessage(), new Object[0]);
			addCollectionFailureMessage(exception.toString());
			return CSBSubsetItemCollectionStatus.EXCEPTION;
		}

		try {
			// A missing directory, a null listing or an empty listing each write a note and return
			// COMPLETE, treating "no logs" as a successful collection.
			if (!(fileDirectory.exists())) {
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

			asupLogFileList = Arrays.asList(SamUtilities
					.getAllTransmissionLogFiles(dirPath));
			if (asupLogFileList.size() == 0) {
				printWriter.println("No AutoSupport log available.");
				printWriter.close();
				return CSBSubsetItemCollectionStatus.COMPLETE;
			}
			File tempLogDir = new File(m_Path);
			tempLogDir.mkdirs();

			// Each log is copied into m_Path; a file that cannot be opened adds a failure message
			// but the loop carries on with the rest.
			for (File logFile : asupLogFileList) {
				StringBuilder logBuilder = SamUtilities
						.getTransmissionLog(logFile.getPath());

				try {
					PrintWriter outputFile = new PrintWriter(new File(
							m_Path + FILE_SEPARATOR + logFile.getName()));
					outputFile.write(logBuilder.toString());
					outputFile.close();
				} catch (FileNotFoundException e) {
					addCollectionFailureMessage(e.toString());
					ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
							e.getMessage(), new Object[0]);
				}
			}

			List<File> asupTempLogList = new ArrayList<File>();

			// Files are listed again from m_Path, so only what is present there after copying is
			// merged; none present means the copy step failed and EXCEPTION is returned.
			if (SamUtilities.getAllTransmissionLogFiles(m_Path) == null) {
				printWriter.println("Unable to gather transmission log data.");
				printWriter.close();
				return CSBSubsetItemCollectionStatus.EXCEPTION;
			}

			asupTempLogList = Arrays.asList(SamUtilities
					.getAllTransmissionLogFiles(m_Path));
			// Sorting by File ordering writes the logs into outFile in path-name order.
			Collections.sort(asupTempLogList);

			if (asupTempLogList.size() == 0) {
				printWriter.println("Unable to gather transmission log data.");
				printWriter.close();
				return CSBSubsetItemCollectionStatus.EXCEPTION;
			}

			// The merge result becomes the success flag; temp copies and the scratch directory are
			// then passed to deleteTempFiles.
			isAnySuccessfulCollection = writeAsupContents(printWriter,
					asupTempLogList);
			deleteTempFiles(asupTempLogList, m_Path, tempLogDir);
		} finally {
			// Early returns already closed the writer; closing a PrintWriter again has no effect,
			// so this also covers exceptions thrown mid-way.
			if (printWriter != null) {
				printWriter.close();
			}
		}

		return getItemCollectionStatus(isAnySuccessfulCollection);
	}

	/**
	 * Any exception, including a failed service lookup or cast, gives UNAVAILABLE without adding a
	 * failure message; the file is copied into outFile's parent directory rather than to outFile
	 * itself.
	 */
	private CSBSubsetItemCollectionStatus gatherAutosupportHistory(File outFile) {
		try {
			ASUPCSBRepositoryService asupCSBRepositoryService = (ASUPCSBRepositoryService) ((ServiceBrokerV4) this.m_Facade
					.getServiceBroker()).getServiceByName("ASUPCSBRepositoryService");
			File aodHistoryFilePath = asupCSBRepositoryService
					.getAutoSupportHistoryFile(m_WorldWideName);

			ASUPUtilities.copyfile(aodHistoryFilePath, outFile.getParentFile());
		} catch (Exception e) {
			return CSBSubsetItemCollectionStatus.UNAVAILABLE;
		}
		return CSBSubsetItemCollectionStatus.COMPLETE;
	}

	private CSBSubsetItemCollectionStatus gatherAutosupportStatus(File outFile) {
		try {
			ASUPCSBRepositoryService asupCSBRepositoryService = (ASUPCSBRepositoryService) ((ServiceBrokerV4) this.m_Facade
					.getServiceBroker()).getServiceByName("ASUPCSBRepositoryService");
			File autosupportStatusFilePath = asupCSBRepositoryService
					.getAutoSupportStatusFile(m_WorldWideName);

			ASUPUtilities.copyfile(autosupportStatusFilePath,
					outFile.getParentFile());
			// After copying, the directory holding the source status file is deleted; if the copy
			// throws, deletion is skipped.
			ASUPUtilities.deleteDirectory(autosupportStatusFilePath
					.getParentFile());
		} catch (Exception e) {
			return CSBSubsetItemCollectionStatus.UNAVAILABLE;
		}
		return CSBSubsetItemCollectionStatus.COMPLETE;
	}

	/**
	 * Delegates to a collector: it writes outFile, and its failure text and status are passed
	 * through unchanged.
	 */
	private CSBSubsetItemCollectionStatus gatherDEMSLogSupportData(File outFile) {
		CollectEntitySupportData entitySupportData = new CollectDEMSLogSupportData(
				this.m_Facade);
		entitySupportData.collectData(outFile);
		addCollectionFailureMessage(entitySupportData.getFailureMessage());
		return entitySupportData.getItemCollectionStatus();
	}

	private CSBSubsetItemCollectionStatus gatherDrivePerformanceSupportData(
			File outFile) {
		CollectEntitySupportData entitySupportData = new CollectDrivePerformanceSupportData(
				this.m_Facade);
		entitySupportData.collectData(outFile);
		addCollectionFailureMessage(entitySupportData.getFailureMessage());
		return entitySupportData.getItemCollectionStatus();
	}

	private CSBSubsetItemCollectionStatus gatherCumulativePerfStatistics(
			File outFile) {
		CollectEntitySupportData entitySupportData = new CumulativePerformanceStatistics(
				this.m_Facade);
		entitySupportData.collectData(outFile);
		addCollectionFailureMessage(entitySupportData.getFailureMessage());
		return entitySupportData.getItemCollectionStatus();
	}

	/**
	 * Always builds a new collector with the dump flag on, replacing any earlier one, and marks
	 * that an IOC dump attempt was made.
	 */
	private CSBSubsetItemCollectionStatus gatherIOCDumpLogSupportData(File outFile) {
		this.m_IOCDumpAttempt = true;
		this.m_IOCEntitySupportData = new CollectIOCDumpSupportData(
				this.m_Facade, true);
		this.m_IOCEntitySupportData.collectData(outFile);
		addCollectionFailureMessage(this.m_IOCEntitySupportData
				.getFailureMessage());
		return this.m_IOCEntitySupportData.getItemCollectionStatus();
	}

	private CSBSubsetItemCollectionStatus gatherIOCDumpInfoSupportData(
			File outFile) {
		// Without a prior log step a new collector is made with the flag off; otherwise the
		// existing one is switched off so the same collector performs the info pass.
		if (this.m_IOCEntitySupportData == null) {
			this.m_IOCEntitySupportData = new CollectIOCDumpSupportData(
					this.m_Facade, false);
		} else {
			this.m_IOCEntitySupportData.setIOCDumpFlag(false);
		}
		this.m_IOCEntitySupportData.collectData(outFile);
		addCollectionFailureMessage(this.m_IOCEntitySupportData
				.getFailureMessage());
		return this.m_IOCEntitySupportData.getItemCollectionStatus();
	}

	/**
	 * Same delegate pattern as the other collectors, using the drive health log collector.
	 */
	private CSBSubsetItemCollectionStatus gatherDriveHealthSupportData(
			File outFile) {
		CollectDriveHealthLogSupportData entitySupportData = new CollectDriveHealthLogSupportData(
				this.m_Facade);
		entitySupportData.collectData(outFile);
		addCollectionFailureMessage(entitySupportData.getFailureMessage());
		return entitySupportData.getItemCollectionStatus();
	}

}
