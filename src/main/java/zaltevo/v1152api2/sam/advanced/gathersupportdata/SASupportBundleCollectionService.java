/*
 * Serves support-bundle and ASUP message requests by running a GatherSupportDataForService worker
 * and turning its outcome into a return code or a SupportBundleRecord. For event-subset messages
 * that are not retries, it first waits while the array's last critical MEL sequence number keeps
 * changing. This limits bundle creation during a burst of critical events. A failed sequence
 * number query counts as 0.
 */
package zaltevo.v1152api2.sam.advanced.gathersupportdata;

import zaltevo.services.sa.SupportBundleCollectionService;
import zaltevo.services.sa.SupportBundleCollectionServiceV2;
import zaltevo.services.sa.SupportBundleCollectionServiceV3;
import zaltevo.shared.ASUPMsgHeaderGenerator;
import zaltevo.shared.CSBSubset;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.symbol.ChangeState;

import java.io.File;
import java.util.logging.Level;

public class SASupportBundleCollectionService implements
			SupportBundleCollectionService, SupportBundleCollectionServiceV2,SupportBundleCollectionServiceV3 {

	private static final TraceComponent SUPPORTDATA_TRACE_COMPONENT = Trace
			.getComponent(66);

	private StorageArrayFacade m_Facade;

	public SASupportBundleCollectionService(StorageArrayFacade Facade) {
		m_Facade = Facade;
	}

	/**
	 * Any exception from the worker maps to code 4; otherwise the worker's own return code is
	 * passed through.
	 */
	public int createSupportBundle(File reportFile) {
		GatherSupportDataForService gatherSupportDataForService = new GatherSupportDataForService(
				m_Facade, reportFile);
		try {
			gatherSupportDataForService.createLegacySupportBundle();
		} catch (Exception e) {
			return 4;
		}
		return gatherSupportDataForService.getReturnCode();
	}

	@Override
	public SupportBundleRecord createSupportBundleRecord(File reportFile) {
		SupportBundleRecord bundleRecord = new SupportBundleRecord();
		GatherSupportDataForService gatherSupportDataForService = new GatherSupportDataForService(
				m_Facade, reportFile);
		// On an exception the record carries only the worker's return code, and its sequence
		// numbers and bundle file stay unset.
		try {
			gatherSupportDataForService.createLegacySupportBundle();
		} catch (Exception e) {
			bundleRecord
					.setReturnCode(gatherSupportDataForService.getReturnCode());
			return bundleRecord;
		}
		bundleRecord.setMaxSequenceNumber(gatherSupportDataForService
				.getMaxSequenceNumber());
		bundleRecord.setMinSequenceNumber(gatherSupportDataForService
				.getMinSequenceNumber());
		bundleRecord.setSupportBundle(reportFile);
		bundleRecord.setReturnCode(gatherSupportDataForService.getReturnCode());
		return bundleRecord;
	}

	@Override
	public SupportBundleRecord createASUPMsgBundle(File asupMsgFile,
			int csbSubsetID,
			ASUPMsgHeaderGenerator asupMsgHeaderGenerator,
			boolean skipContentSizeControl) {
		SupportBundleRecord bundleRecord = new SupportBundleRecord();
		GatherSupportDataForService gatherSupportDataForService = new GatherSupportDataForService(
				m_Facade, asupMsgFile, csbSubsetID, asupMsgHeaderGenerator,
				skipContentSizeControl);

		// Only non-retry EVENT-subset requests wait, and this blocks the calling thread for up to
		// the configured maximum wait time.
		if (csbSubsetID == CSBSubset.EVENT.getSubsetID()
				&& !asupMsgHeaderGenerator.isASUPRetryOperation()) {
			applyMELStormPrevention();
		}

		try {
			gatherSupportDataForService.createSubSetBasedBundle();
		} catch (Exception e) {
			bundleRecord
					.setReturnCode(gatherSupportDataForService.getReturnCode());
			return bundleRecord;
		}
		bundleRecord.setMaxSequenceNumber(gatherSupportDataForService
				.getMaxSequenceNumber());
		bundleRecord.setMinSequenceNumber(gatherSupportDataForService
				.getMinSequenceNumber());
		bundleRecord.setSupportBundle(asupMsgFile);
		bundleRecord.setReturnCode(gatherSupportDataForService.getReturnCode());
		return bundleRecord;
	}

	/*
	 * Checks whether there is an in-process critical level MEL event storm
	 * if any in process critical MELs are found, delays the ASUPMSG creation
	 */
	private void applyMELStormPrevention() {
		/*
		 * Get the wait time so as to retry
		 */
		long maxWaitTime = Integer.parseInt(Resource
				.getString("ASUP_MEL_STORM_CTRL_MAX_WAIT_TIME"));
		// Both settings come from resource strings, so a value that does not parse throws
		// NumberFormatException out of createASUPMsgBundle, and an interval of 0 makes the
		// division below throw ArithmeticException.
		long interval = Long.parseLong(Resource
				.getString("ASUP_MEL_STORM_CTRL_DELAY_PER_ITERATION"));
		/*
		 * This represents the maximum number of times
		 * ASUP MSG will check for in process MEL events
		 */
		long maxNumberOfRetries = maxWaitTime / interval;
		/*
		 * Get the latest critical level MEL sequence number
		 */
		long cLevelReferenceMELSeqNumber = getCurrentAlertableMELSeqNum();
		SUPPORTDATA_TRACE_COMPONENT.println(
				Level.INFO,
				"Applying MEL storm prevention with reference sequence number {0}.",
				new Object[] { cLevelReferenceMELSeqNumber });
		// Example: a max wait of 60000 and an interval of 5000 allow 12 checks. The loop stops
		// early once two consecutive readings match; otherwise the reference moves to the newest
		// reading. An interrupt only shortens that sleep and the loop goes on.
		for (long retryCount = 0; retryCount < maxNumberOfRetries; retryCount++) {
			/*
			 * wait for an interval and then get the current MEL sequence number
			 */
			try {
				Thread.sleep(interval);
			} catch (InterruptedException ie) {
				// ignore
			}
			long currentCLevelMELSeqNumber = getCurrentAlertableMELSeqNum();
			SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,
					"Current MEL sequence number : {0}.",
					new Object[] { currentCLevelMELSeqNumber });
			/*
			 * if there is no change in the MEL sequence number then sending MSG
			 * is fine
			 */
			if (currentCLevelMELSeqNumber == cLevelReferenceMELSeqNumber) {
				SUPPORTDATA_TRACE_COMPONENT
						.println(
								Level.INFO,
								"No MEL sequence number change. Previous MEL and Current MEL Sequence is {0}.",
								new Object[] { currentCLevelMELSeqNumber });
				break;
			}

			cLevelReferenceMELSeqNumber = currentCLevelMELSeqNumber;
		}
	}

	/*
	 * Get the latest alertable MEL sequence number
	 */
	private long getCurrentAlertableMELSeqNum() {
		long cMelSeqNumber = 0;
		try {

			// The query passes the last known config generation and a critical MEL sequence number
			// of 0, and the answer's last critical sequence number is taken.
			ChangeState changeState = new ChangeState();

			changeState.setConfigGeneration(m_Facade
					.getLastKnownConfigGeneration());
			changeState.setLastCriticalMelSeqNumber(0L);

			final ChangeState state = m_Facade.getChangeState(changeState,
					0);

			cMelSeqNumber = state.getLastCriticalMelSeqNumber();
		} catch (ManagementOperationFailedException e) {
			// a failed query leaves the sequence number at 0
		}
		// Because a failed query returns 0, two failed queries in a row compare equal and end the
		// wait.
		return cMelSeqNumber;
	}

}
