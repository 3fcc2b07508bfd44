/*
 * Collects one kind of Dom0 or CBA support data from one controller of an array and stores it as a
 * 7-Zip archive. The constructor turns the subset item ID into a numeric data type, a file
 * extension, an optional journal start time and a controller slot, then looks up that controller.
 * The static hasContent lets callers skip items that cannot apply to the array. collectData checks
 * the controller and the data, sends a raw-data start request, then reads up to six chunks into a
 * file in a temporary directory, archives that directory and removes it. Each failure is recorded
 * in the status generator, which the three status getters read back.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.shared.CSBSubsetItemID;
import zaltevo.shared.SevenZipFile;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.shared.BlockOutputStream;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.DPLCoreDumpData;
import zaltevo.v1153api1.symbol.DPLCoreDumpInfo;
import zaltevo.v1153api1.symbol.Dom0SupportDataJournalStartDetails;
import zaltevo.v1153api1.symbol.Dom0SupportDataStartDetails;
import zaltevo.v1153api1.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveInfo;
import zaltevo.v1153api1.symbol.RawDataRetrieveResult;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1153api1.symbol.RawDataTransferCancelDesc;
import zaltevo.v1153api1.symbol.RawDataTransferType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.time.ZonedDateTime;
import java.util.Locale;
import java.util.logging.Level;

/**
 * One instance serves one subset item; all fields except m_BaseFileName are fixed by the
 * constructor, and m_BaseFileName is set again on each collectData call.
 */
public class CollectDom0SupportData implements CollectEntitySupportData {

	private static final TraceComponent SUPPORT_DATA_TRACE_COMPONENT = Trace.getComponent(123);
	/**
	 * Caps the continue requests at six, with sequence numbers 0 to 5; if none of them is flagged
	 * as the last chunk, the transfer is cancelled and the file holds only those six chunks.
	 */
	private static final int MAX_RAW_DATA_CHUNKS = 6;
	/**
	 * Used with lastIndexOf, so only the final extension is stripped.
	 */
	private static final String SUFFIX_SEPARATOR = ".";	
	private static final String TEXT_EXTENSION = ".txt";
	private static final String BINARY_EXTENSION = ".bin";	
	
	private StorageArrayFacade m_Facade;
	private CSBSubsetItemID m_CSBSubsetItemID;
	private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator;

	/**
	 * Stays 0 for an unrecognised ID; otherwise it is sent as the support data type in the start
	 * request and selects the journal and core-file branches.
	 */
	private int m_DataType; // Dom0 support data type
	/**
	 * Seconds since the epoch, or 0 for complete journals; only types set to 1 ever read it. The
	 * weekly value is computed once at construction, not when collecting.
	 */
	private long m_JournalStart;
	/**
	 * Left null for an unrecognised ID, but then m_ControllerInfo is also null and collectData
	 * returns before the extension is used.
	 */
	private String m_DataFileExtension;
	/**
	 * Null until a slot is resolved; isControllerAvailable treats null as unavailable.
	 */
	private ControllerInfo m_ControllerInfo = null;
	private String m_BaseFileName;

	/**
	 * Create an instance of CollectDom0SupportData
	 * 
	 * @param facade
	 * @param subsetItemID
	 */
	public CollectDom0SupportData(StorageArrayFacade facade, CSBSubsetItemID subsetItemID) {
		m_Facade = facade;
		m_CSBSubsetItemID = subsetItemID;
		m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
		// -1 means no slot was chosen, so the controller lookup below is skipped; A items use slot
		// 1 and B items slot 2.
		int controllerSlot = -1;

		// The A and B cases of each pair differ only in the controller slot.
		switch (m_CSBSubsetItemID) {
		case DOM0_WEEKLY_JOURNAL_A:
			m_DataType = 1;
			m_JournalStart = getWeeklyJournalStartTime();
			m_DataFileExtension = TEXT_EXTENSION;
			controllerSlot = 1;
			break;

		case DOM0_WEEKLY_JOURNAL_B:
			m_DataType = 1;
			m_JournalStart = getWeeklyJournalStartTime();
			m_DataFileExtension = TEXT_EXTENSION;
			controllerSlot = 2;
			break;

		case DOM0_COMPLETE_JOURNAL_A:
			m_DataType = 1;
			// A start time of 0 is sent as is with a stop time of 0 in startRetrieval.
			m_JournalStart = 0;
			m_DataFileExtension = TEXT_EXTENSION;
			controllerSlot = 1;
			break;

		case DOM0_COMPLETE_JOURNAL_B:
			m_DataType = 1;
			m_JournalStart = 0;
			m_DataFileExtension = TEXT_EXTENSION;
			controllerSlot = 2;
			break;

		case DOM0_MISC_LOGS_A:
			m_DataType = 2;
			m_DataFileExtension = TEXT_EXTENSION;
			controllerSlot = 1;
			break;

		case DOM0_MISC_LOGS_B:
			m_DataType = 2;
			m_DataFileExtension = TEXT_EXTENSION;
			controllerSlot = 2;
			break;

		case DOM0_DAILY_DIAGS_A:
			m_DataType = 3;
			m_DataFileExtension = TEXT_EXTENSION;
			controllerSlot = 1;
			break;

		case DOM0_DAILY_DIAGS_B:
			m_DataType = 3;
			m_DataFileExtension = TEXT_EXTENSION;
			controllerSlot = 2;
			break;

		case DOM0_WEEKLY_DIAGS_A:
			m_DataType = 4;
			m_DataFileExtension = TEXT_EXTENSION;
			controllerSlot = 1;
			break;

		case DOM0_WEEKLY_DIAGS_B:
			m_DataType = 4;
			m_DataFileExtension = TEXT_EXTENSION;
			controllerSlot = 2;
			break;

		case DOM0_CORE_FILES_A:
			m_DataType = 5;
			// Core files are the only case written with the binary extension.
			m_DataFileExtension = BINARY_EXTENSION;
			controllerSlot = 1;
			break;

		case DOM0_CORE_FILES_B:
			m_DataType = 5;
			m_DataFileExtension = BINARY_EXTENSION;
			controllerSlot = 2;
			break;

		case CBA_CONFIG_A:
			m_DataType = 7;
			m_DataFileExtension = TEXT_EXTENSION;
			controllerSlot = 1;
			break;

		case CBA_CONFIG_B:
			m_DataType = 7;
			m_DataFileExtension = TEXT_EXTENSION;
			controllerSlot = 2;
			break;

		case CBA_INFO_A:
			m_DataType = 6;
			m_DataFileExtension = TEXT_EXTENSION;
			controllerSlot = 1;
			break;

		case CBA_INFO_B:
			m_DataType = 6;
			m_DataFileExtension = TEXT_EXTENSION;
			controllerSlot = 2;
			break;

		// Only traces the problem; the fields keep their defaults, so collectData later fails with
		// the controller-not-available message.
		default:
			SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Invalid Dom0 Support Data CSB subset item ID: {0}",
					m_CSBSubsetItemID.name());
			break;
		}

		if (controllerSlot != -1) {
			m_ControllerInfo = StorageUtils.getControllerAtSlot(controllerSlot, facade.getStorageArrayInfo());
		}
	}

	/**
	 * Determine if the given subset item is available to be collected for the
	 * given array
	 *
	 * @param facade        Storage array facade
	 * @param subsetItemID  Subset item ID
	 * @return true if the item is available, false otherwise
	 */
	public static boolean hasContent(StorageArrayFacade facade, CSBSubsetItemID subsetItemID) {
		boolean available;

		// Any array that is not a VEOS array has no item available, whatever the ID.
		if (Utilities.isVeosArray(facade.getBundle().getSa().getSaData().getArrayAttributes()) == false) {
			return false;
		}

		switch (subsetItemID) {
		case DOM0_WEEKLY_JOURNAL_A:
		case DOM0_COMPLETE_JOURNAL_A:
		case DOM0_MISC_LOGS_A:
		case DOM0_DAILY_DIAGS_A:
		case DOM0_WEEKLY_DIAGS_A:
		case CBA_CONFIG_A:
		case CBA_INFO_A:
			available = true;
			break;

		case DOM0_WEEKLY_JOURNAL_B:
		case DOM0_COMPLETE_JOURNAL_B:
		case DOM0_MISC_LOGS_B:
		case DOM0_DAILY_DIAGS_B:
		case DOM0_WEEKLY_DIAGS_B:
		case CBA_CONFIG_B:
		case CBA_INFO_B:
			// B items need a second controller, so a simplex configuration makes them unavailable.
			available = !facade.isSimplexConfiguration();
			break;

		case DOM0_CORE_FILES_A:
			// Checks only the array-wide core dump tag; isDataAvailable later also asks the chosen
			// controller for its Dom0 capture time.
			available = isCoreDumpAvailable(facade);
			break;

		case DOM0_CORE_FILES_B:
			available = isCoreDumpAvailable(facade) && !facade.isSimplexConfiguration();
			break;

		default:
			// IDs not handled by this class are never available.
			available = false;
			break;
		}

		return available;
	}

	@Override
	public void collectData(File outFile) {
		// Get the file name without the extension
		String filename = outFile.getName();
		// For example "dom0.txt.7z" gives index 8 and the base name "dom0.txt"; a name without a
		// dot is kept whole.
		int index = filename.lastIndexOf(SUFFIX_SEPARATOR);
		if (index < 0) {
			m_BaseFileName = filename;
		} else {
			m_BaseFileName = filename.substring(0, index);
		}

		// Lock resources to the English locale
		BaseResource.lockForLocale(Locale.ENGLISH);
		// The locale lock is taken before these checks, so each early return has to unlock it
		// itself; only the later transfer is wrapped in a finally.
		if (!isControllerAvailable()) {
			SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE,
					"Controller not available for Dom0 Support Data CSB subset item ID: {0}",
					m_CSBSubsetItemID.name());
			m_CSBItemStatusGenerator.addCollectionFailureMessage("Dom0 support data controller not available");
			BaseResource.unlock();
			return;
		}

		// isDataAvailable has already recorded its own failure message, so none is added here.
		if (!isDataAvailable()) {
			BaseResource.unlock();
			return;
		}

		// create a temporary directory to contain the support data file
		String directoryName = m_BaseFileName.concat("_").concat(Long.toString(System.currentTimeMillis()));
		File tempDirectory = new File(outFile.getParentFile(), directoryName);
		// mkdirs also returns false when the directory already exists, which is treated as a
		// failure too.
		if (tempDirectory.mkdirs() == false) {
			String errorMessage = MessageFormat.format("Unable to create Dom0 support data temporary directory: {0}",
					tempDirectory);
			SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, errorMessage);
			m_CSBItemStatusGenerator.addCollectionFailureMessage(errorMessage);
			BaseResource.unlock();
			return;
		}
		
		String dataFileName = m_BaseFileName.concat(m_DataFileExtension);
		File dataFile = new File(tempDirectory, dataFileName);
		// The try-with-resources closes the stream before the archive step reads the file. The
		// start request must be sent before the continue requests.
		try (FileOutputStream output = new BlockOutputStream(dataFile)) {
			startRetrieval();
			dataRetrieval(output);
		} catch (ManagementOperationFailedException exception) {
			m_CSBItemStatusGenerator
					.addCollectionFailureMessage(MessageFormat.format(Resource.getString("JAL_ERROR_WITH_CONTROLLER"),
							exception.getJALReturnCode().getValue(), m_ControllerInfo.getControllerSlotName()));
			SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the Dom0 support data: {0}",
					exceptionToString(exception));
		} catch (Exception exception) {
			// The message of a generic exception may be null.
			m_CSBItemStatusGenerator.addCollectionFailureMessage(exception.getMessage());
			SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the Dom0 support data: {0}",
					exceptionToString(exception));
		} finally {
			BaseResource.unlock();
		}

		// Chunks written before a failure stay in the file, so partial data is still archived; an
		// empty or missing file produces no archive.
		if (dataFile.exists() && dataFile.length() != 0) {
			// The archive is given outFile's name and parent directory, and the whole temporary
			// directory is archived.
			SevenZipFile s7zip = new SevenZipFile(outFile.getName(), outFile.getParentFile());
        	try {
        		s7zip.archiveDirectory(tempDirectory);
			} catch (Exception exception) {
				m_CSBItemStatusGenerator.addCollectionFailureMessage(exception.getMessage());
				SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, 
						"Could not generate the Dom0 support data 7zip file: {0}",
						exceptionToString(exception));
			}	
        }

		// delete the data file and temporary directory
		if (dataFile.exists()) {
			dataFile.delete();
		}
		tempDirectory.delete();
	}

	@Override
	public String getFailureMessage() {
		// Failure messages accumulate across availability checks, the transfer and archiving,
		// because all of them use the same generator.
		return m_CSBItemStatusGenerator.getFailureMessage();
	}

	@Override
	public CSBSubsetItemCollectionStatus getItemCollectionStatus() {
		return m_CSBItemStatusGenerator.getItemCollectionStatus();
	}

	@Override
	public boolean isAnySuccessfulCollection() {
		// Becomes true as soon as one chunk has been written in dataRetrieval.
		return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
	}

	/**
	 * Determine if the Dom0 core tag is set to a non-zero value.
	 * 
	 * @param facade
	 * @return true if the core dump tag is non-zero, false otherwise
	 */
	private static boolean isCoreDumpAvailable(StorageArrayFacade facade) {
		boolean available;

		// Reads the tag from the bundle data without a request to a controller, which lets
		// hasContent stay static.
		DPLCoreDumpData data = facade.getBundle().getSa().getDplCoreDumpData();
		int tag = data.getDplCoreDumpTag();
		if (tag != 0) {
			available = true;
		} else {
			available = false;
		}

		return available;
	}

	/**
	 * Make sure data exists for this subset item
	 * 
	 * @return true if data is available to be collected, false otherwise
	 */
	private boolean isDataAvailable() {
		// Types other than 5 are always available. Core files need a non-zero tag and a non-zero
		// Dom0 capture time reported by this item's controller. Each path that returns false adds
		// a failure message.
		boolean available = false;

		// Core files (type 5) are only available when a core dump was captured
		if (m_DataType == 5) {
			DPLCoreDumpData data = m_Facade.getBundle().getSa().getDplCoreDumpData();
			int tag = data.getDplCoreDumpTag();
			if (tag != 0) {
				try {
					// The controller lookup and the tag read from the bundle select which core
					// dump to query.
					DPLCoreDumpInfo info = m_Facade.getDPLCoreDumpInformation(m_ControllerInfo, tag);
					if (info.getDom0CaptureTime() != 0) {
						available = true;
					} else {
						m_CSBItemStatusGenerator.addCollectionFailureMessage(
								"Dom0 support core files not available on controller " + m_ControllerInfo.getControllerSlotName());
					}
				} catch (ManagementOperationFailedException exception) {
					m_CSBItemStatusGenerator.addCollectionFailureMessage(MessageFormat.format(
							Resource.getString("JAL_ERROR_WITH_CONTROLLER"), exception.getJALReturnCode().getValue(),
							m_ControllerInfo.getControllerSlotName()));
					SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to get DPL core dump information: {0}",
							exceptionToString(exception));
				} catch (Exception exception) {
					m_CSBItemStatusGenerator.addCollectionFailureMessage("Unable to get DPL core dump information: " + exception.getMessage());
					SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE, "Unable to get DPL core dump information: {0}",
							exceptionToString(exception));
				}
			} else {
				m_CSBItemStatusGenerator.addCollectionFailureMessage("DPL core dump tag is zero");
			}

		} else {
			available = true;
		}

		return available;
	}

	/**
	 * Send the raw data retrieve start request
	 * 
	 * @throws Exception
	 */
	private void startRetrieval() throws Exception {
		Dom0SupportDataStartDetails dom0StartDetails = new Dom0SupportDataStartDetails();

		// Sets the numeric type chosen by the constructor for this subset item.
		dom0StartDetails.getSupportDataType().setValue(m_DataType);
		// Journals (type 1) need a start and stop time
		if (m_DataType == 1) {
			Dom0SupportDataJournalStartDetails journalDetails = new Dom0SupportDataJournalStartDetails();
			journalDetails.setStartTime(m_JournalStart);
			// A stop time of 0 is sent for both weekly and complete journals; only the start time
			// differs.
			journalDetails.setStopTime(0);
			dom0StartDetails.setDom0SupportDataJournalStartDetails(journalDetails);
		}

		RawDataRetrieveStartDetails startDetails = new RawDataRetrieveStartDetails();
		startDetails.getRawDataTransferType().setValue(RawDataTransferType.RAWDATA_DOM0_SUPPORT_DATA);
		startDetails.setDom0SupportDataStartDetails(dom0StartDetails);

		RawDataRetrieveStartDesc startDesc = new RawDataRetrieveStartDesc();
		startDesc.setDetails(startDetails);
		// The controller reference goes inside the descriptor, and the facade call also receives
		// the controller info.
		startDesc.setControllerRef(m_ControllerInfo.getControllerRef());

		m_Facade.startRawDataRetrieve(m_ControllerInfo, startDesc);
	}

	/**
	 * Retrieve the data from the device and write to output file
	 * 
	 * @param output
	 * @throws Exception
	 */
	private void dataRetrieval(OutputStream output) throws Exception {
		// The reference is read once and reused for every continue request and for a possible
		// cancel.
		final ControllerRef controllerRef = m_ControllerInfo.getControllerRef();
		boolean lastChunk = false;

		for (int sequenceNumber = 0; (sequenceNumber < MAX_RAW_DATA_CHUNKS); sequenceNumber++) {
			RawDataRetrieveContinueDesc continueDesc = new RawDataRetrieveContinueDesc();
			continueDesc.getType().setValue(RawDataTransferType.RAWDATA_DOM0_SUPPORT_DATA);
			// Sequence numbers count up from 0, one per request.
			continueDesc.setSequenceNumber(sequenceNumber);
			continueDesc.setControllerRef(controllerRef);

			RawDataRetrieveResult result = m_Facade.continueRawDataRetrieve(m_ControllerInfo, continueDesc);
			final RawDataRetrieveInfo retrieveInfo = result.getInfo();
			final byte[] data = retrieveInfo.getDetails().getDom0DataChunkDetails().getDom0DataChunk();
			// Each chunk is written before the last-chunk flag is checked, so the final chunk's
			// data is not lost.
			output.write(data);
			m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);

			// If the flag arrives on sequence 5, the loop ends normally and no cancel is sent.
			if (retrieveInfo.getLastChunk()) {
				lastChunk = true;
				break;
			}
		}

		// Cancel is sent only after six chunks without a last flag. An exception from a continue
		// request propagates to collectData with no cancel.
		if (lastChunk == false) {
			SUPPORT_DATA_TRACE_COMPONENT.println(Level.INFO,
					"Received {0} chunks of dom0 support data (type {1}), cancelling transfer", MAX_RAW_DATA_CHUNKS,
					m_DataType);
			RawDataTransferCancelDesc cancelDesc = new RawDataTransferCancelDesc();
			cancelDesc.setControllerRef(controllerRef);
			cancelDesc.getTransferType().setValue(RawDataTransferType.RAWDATA_DOM0_SUPPORT_DATA);
			m_Facade.cancelRawDataRetrieve(m_ControllerInfo, cancelDesc);
		}
	}

	/**
	 * Get the start time of the weekly journal, i.e. midnight 7 days before today
	 * 
	 * @return the start time in seconds since the epoch
	 */
	private long getWeeklyJournalStartTime() {
		ZonedDateTime currentTime = ZonedDateTime.now();
		// Uses the system default time zone; 14:30 today becomes 00:00 today, then one week
		// earlier.
		ZonedDateTime midnight = currentTime.withHour(0).withMinute(0).withSecond(0).withNano(0);
		ZonedDateTime startTime = midnight.minusWeeks(1);

		// Dividing milliseconds by 1000 drops the sub-second part, which is already zero after
		// withNano(0).
		return startTime.toInstant().toEpochMilli() / 1000L;
	}

	/**
	 * Determine if the controller that was found exists and is accessible
	 * 
	 * @return true if controller is accessible, false otherwise
	 */
	private boolean isControllerAvailable() {
		boolean available = false;

		if (m_ControllerInfo != null) {
			// Only statuses 1, 5 and 7 are accepted; any other value, and a null controller, block
			// collection.
			final int status = m_ControllerInfo.getStatus().getValue();
			// Only these controller statuses allow data collection
			available = (status == 1
					|| status == 5
					|| status == 7);
		}

		return available;
	}
	
	/**
     * Convert an exception to string
     *
     * @param exception
     * @return the exception as string
     */
    private String exceptionToString(Exception exception) {
        // The full stack trace, not just the message, is written to the trace log at each failure
        // point.
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        exception.printStackTrace(printWriter);
        return stringWriter.toString();
    }
}
