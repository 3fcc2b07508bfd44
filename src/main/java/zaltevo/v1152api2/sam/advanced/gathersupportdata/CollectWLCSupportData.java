/*
 * Streams WLC analytics data from one storage controller into a file and records how the
 * collection went. collectData opens the target file and hands a buffered stream to
 * collectWLCData. That method starts a raw-data retrieval through the StorageArrayFacade, then
 * asks for chunks by rising sequence number and appends each chunk's bytes to the stream. Failures
 * become messages on a per-instance CSBSubsetItemStatusGenerator and are logged to the trace
 * component. The three getters read that generator, so they mean something only after collectData
 * has run.
 */
package zaltevo.v1152api2.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.JALReturnCode;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.shared.BaseResource;
import zaltevo.v1152api2.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1152api2.symbol.RawDataRetrieveResult;
import zaltevo.v1152api2.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1152api2.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1152api2.symbol.RawDataRetrieveStartResult;
import zaltevo.v1152api2.symbol.RawDataTransferType;
import zaltevo.v1152api2.symbol.ReturnCode;
import zaltevo.v1152api2.symbol.WlcAnalyticsStartDetails;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.logging.Level;

/**
 * The controller is fixed at construction and has no setter, so one instance collects for exactly
 * one controller.
 */
public class CollectWLCSupportData implements
		CollectEntitySupportData {

	/**
	 * Static, so every instance writes to the same trace component.
	 */
	private static final TraceComponent SUPPORT_DATA_TRACE_COMPONENT = Trace
	.getComponent(123);
	/**
	 * Two-space indent put before each stack frame and before the error string in the failure
	 * text.
	 */
	private static final String PADDING2 = "  ";

	/*
	 * Stores the information of controller passed to this class
	 */
	private ControllerInfo m_ControllerInfo = null;

	/*
	 * Stores error msg which needs to be logged
	 */
	private StringBuilder m_ErrorMsgForController = new StringBuilder();

	/*
	 * Adapter which creates the CSB subset generation status
	 */
	private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null;
	
	/**
	 * Issues both the start call and the continue calls of the retrieval; each call is given the
	 * same ControllerInfo.
	 */
	private StorageArrayFacade m_Facade;
	
	/**
	 * Creates a fresh status generator, so no success flag or failure message is shared between
	 * instances.
	 */
	public CollectWLCSupportData(StorageArrayFacade facade,
			ControllerInfo controllerInfo) {
		m_Facade = facade;
		m_ControllerInfo = controllerInfo;
		m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
	}

	/**
	 * collectWLCData catches its own failures, so this catch mainly sees errors from locking the
	 * locale, from resolving or opening the file, or from the flush in that method's failure
	 * handler; each is recorded on the generator and traced.
	 */
	public void collectData(File supportDataCollectionFile) {

		BufferedOutputStream outputFileStream = null;
		String errorMessage = null;
		try {
			// Held until the finally block, which unlocks it in every case, including when opening
			// the file fails.
			BaseResource.lockForLocale(Locale.ENGLISH);

			// using buffered output stream to collect WLC logs.
			outputFileStream = new BufferedOutputStream(
					new FileOutputStream(supportDataCollectionFile
							.getCanonicalFile()));

			// collecting data
			collectWLCData(outputFileStream);

		} catch (Exception exception) {
			m_CSBItemStatusGenerator.addCollectionFailureMessage(exception
					.toString());
			errorMessage = exception.toString();
			SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE,
					"Unable to collect the following support data: "
							+ "WLC Logs, {0}",
							new Object[] { errorMessage });
			SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE,
					exception);
		} finally {
			// Unlocks before closing, so a close failure cannot leave the locale locked.
			BaseResource.unlock();
			if (outputFileStream != null) {
				try {
					// Closing also writes out any bytes still buffered; a failure here is only
					// traced and does not change the recorded status.
					outputFileStream.close();
				} catch (IOException exception) {
					SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE,
							"WLC Log : Exception occured while "
									+ "closing the stream : {0}",
									new Object[] { exception.toString() });
					SUPPORT_DATA_TRACE_COMPONENT.printStackTrace(Level.SEVERE,
							exception);
				}
			}
		}
	}

	/**
	 * Starts one retrieval, then requests chunks with sequence numbers counting up from 0 until a
	 * chunk is marked last or a call returns a code other than 1. Example: start returns 1 and
	 * chunks come back for 0, 1 and 2 with the last-chunk flag set on 2, so three writes are made
	 * and nothing is thrown.
	 */
	public void collectWLCData(BufferedOutputStream outputStream)
			throws IOException {

		try {
			RawDataRetrieveResult continueResult = null;
			RawDataRetrieveStartResult startResult = null;
			
			RawDataRetrieveStartDesc rawDataStartDesc = new RawDataRetrieveStartDesc();
			RawDataRetrieveStartDetails rawDataRetrieveStartDetails = new RawDataRetrieveStartDetails();
			// transfer type 17 selects the WLC analytics data
			RawDataTransferType rawDataTransferType = new RawDataTransferType(17);
			WlcAnalyticsStartDetails wlcAnalyticsStartDetails =new WlcAnalyticsStartDetails();
			wlcAnalyticsStartDetails.setClear(true);
			rawDataRetrieveStartDetails.setWlcAnalyticsStartDetails(wlcAnalyticsStartDetails);
			rawDataRetrieveStartDetails.setRawDataTransferType(rawDataTransferType);
			// The same controller reference goes with the start call and with every continue call.
			rawDataStartDesc.setControllerRef(m_ControllerInfo.getControllerRef());			
			rawDataStartDesc.setDetails(rawDataRetrieveStartDetails);
			startResult = m_Facade.startRawDataRetrieve(m_ControllerInfo, rawDataStartDesc);
			// return code value 1 means success
			if(startResult.getReturnCode().getValue() == 1) {
				int sequenceNumber=0;
				// Runs at least once, so a successful start is always followed by at least one
				// continue call.
				do {
					RawDataRetrieveContinueDesc continueDesc= new RawDataRetrieveContinueDesc();
					continueDesc.setControllerRef(m_ControllerInfo.getControllerRef());
					continueDesc.setType(rawDataTransferType);
					continueDesc.setSequenceNumber(sequenceNumber);
					continueResult=m_Facade.continueRawDataRetrieve(m_ControllerInfo, continueDesc);
					if(continueResult.getReturnCode().getValue() == 1) {
						byte[] data=continueResult.getInfo().getDetails().getWlcAnalyticsChunkDetails().getWlcAnalyticsData();
						outputStream.write(data);
						// Flushing after each chunk pushes it to the file stream before the next
						// request, so chunks already received survive a later failure.
						outputStream.flush();
						//As we have collected data succesfully setting status as true
						m_CSBItemStatusGenerator.setIsAnySuccessfullCollection(true);
						sequenceNumber++;
					} else {
						// Leaving here skips the loop test, so getInfo is never read from a failed
						// result.
						break;
					}
				}
				while(!continueResult.getInfo().getLastChunk());
			}
			
			// Picks the code to report: the start code if the start failed, otherwise the code of
			// the last continue call if it failed. Example: start returns 1 and a continue returns
			// 5, so 5 is reported.
			ReturnCode returncode = null;
			if (startResult.getReturnCode().getValue() != 1) {
				returncode = startResult.getReturnCode();
			} else if (continueResult.getReturnCode().getValue() != 1) {
				returncode = continueResult.getReturnCode();
			}
			// The || short-circuits, so when the start failed, continueResult (still null) is
			// never read.
			if(((startResult.getReturnCode().getValue() != 1) || (continueResult.getReturnCode().getValue() != 1))) {
				JALReturnCode jalReturnCode = new JALReturnCode(
						returncode.getValue());
				// Thrown inside the same try, so the handler below turns it into a message and it
				// does not leave the method.
				throw new ManagementOperationFailedException(jalReturnCode);
			}

		} catch (ManagementOperationFailedException exception) {
			// The message carries the JAL code value and the controller's slot name.
			String errorMessage = MessageFormat.format(Resource
					.getString("JAL_ERROR_WITH_CONTROLLER"), exception
					.getJALReturnCode().getValue(), m_ControllerInfo
					.getControllerSlotName());
			m_CSBItemStatusGenerator.addCollectionFailureMessage(errorMessage);

			StringBuilder stackTrace = new StringBuilder();
			for (StackTraceElement stackTraceElement : exception
					.getStackTrace()) {
				stackTrace.append(PADDING2).append(stackTraceElement).append(
						SamUtilities.NEWLINE);
			}

			// The field is appended to and never cleared, so on a reused instance the traced text
			// also holds earlier failures.
			m_ErrorMsgForController.append(PADDING2).append(exception.getErrorString());
			m_ErrorMsgForController.append(SamUtilities.NEWLINE)
			.append(stackTrace);
			

			// Writes out buffered chunk data; an IOException here leaves the method and reaches
			// collectData.
			outputStream.flush();

			SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE,
					"Unable to collect the following WLC Dump data: {0}",
					new Object[] { m_ErrorMsgForController.toString() });

		} catch (Exception exception) {
			StringBuilder stackTrace = new StringBuilder();
			for (StackTraceElement stackTraceElement : exception
					.getStackTrace()) {
				stackTrace.append(PADDING2).append(stackTraceElement).append(
						SamUtilities.NEWLINE);
			}
			SUPPORT_DATA_TRACE_COMPONENT.println(Level.SEVERE,
					"Unable to collect the following WLC Dump data: {0}",
					new Object[] { stackTrace.toString() });

		}
	}

	/**
	 * Like the two getters below, this reads the generator, so it reflects every collectData run
	 * made so far on this instance.
	 */
	public String getFailureMessage() {
		return m_CSBItemStatusGenerator.getFailureMessage();
	}

	public CSBSubsetItemCollectionStatus getItemCollectionStatus() {
		return m_CSBItemStatusGenerator.getItemCollectionStatus();
	}

	public boolean isAnySuccessfulCollection() {
		return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
	}
}
