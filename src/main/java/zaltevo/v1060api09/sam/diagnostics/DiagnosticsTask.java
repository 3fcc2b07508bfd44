/*
 * Background task that runs a list of diagnostic tests one at a time on a controller, for either
 * cache memory or the cache backup device. It starts each test through the facade and polls its
 * status until it ends. Each poll updates overall progress and fires a textProgress event with the
 * test name and status text, and each ended test's return is collected for getResults.
 * Cancellation is checked before each start and after each poll, ending the loop without waiting
 * for the controller.
 */
package zaltevo.v1060api09.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.ControllerInfo;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.shared.task.AbstractTask;
import zaltevo.v1060api09.symbol.FruDiagTestIdentifier;
import zaltevo.v1060api09.symbol.FruDiagTestType;
import zaltevo.versioned.symbol.FruDiagDescriptor;
import zaltevo.versioned.symbol.FruDiagReturn;

import java.util.ArrayList;

public class DiagnosticsTask extends AbstractTask {

	/**
	 * Selects which facade start and status calls doTask uses; any other value starts no test and
	 * polls nothing.
	 */
	public static final int CACHE_MEMORY_DIAGNOSTICS = 1;
	public static final int CACHEBACKUP_DEVICE_DIAGNOSTICS = 2;
	/**
	 * Poll delays in milliseconds, chosen by the test type in the latest status.
	 */
	public static final int BASIC_TESTS_DELAY_INTERVAL = 1000;
	public static final int EXTENDED_TESTS_DELAY_INTERVAL = 2000;
	private StorageArrayFacade m_StorageArrayFacade;
	private ControllerInfo m_ControllerInfo;
	/**
	 * Filled only by doTask, one entry per test that ended; the cancel path in the dialog appends
	 * to this same list.
	 */
	private ArrayList<FruDiagReturn> m_Results;
	private int m_DiagnosticsType;
	private ArrayList<FruDiagDescriptor> m_TestList;

	private int m_CurrentPercentComplete;

	public DiagnosticsTask(StorageArrayFacade in_StorageArrayFacade,
			int in_DiagnosticsType, ArrayList in_TestList,
			ControllerInfo in_ControllerInfo) {
		super(true, true);

		Trace.println(109,java.util.logging.Level.INFO,"Inside the DiagnosticsTask constructor");
		m_StorageArrayFacade = in_StorageArrayFacade;
		m_ControllerInfo = in_ControllerInfo;
		m_DiagnosticsType = in_DiagnosticsType;
		// The list is stored as given and must hold at least one descriptor, since doTask divides
		// by its size.
		m_TestList = in_TestList;
		m_Results = new ArrayList<FruDiagReturn>();
	}

	/**
	 * Starts each test of the list in turn and polls its status until it
	 * finishes or the task is cancelled.
	 */

	protected Object doTask(boolean in_Finite, boolean in_Cancelable)
			throws Exception {
		FruDiagTestIdentifier in_TestIdentifier;
		FruDiagTestType in_TestType;
		zaltevo.v1060api09.symbol.FruDiagReturn mi_FruDiagReturn = null;
		int in_Slot;
		int in_TestIndex = 0;
		int in_TestInProgress = 0; // 1 - test in progress, 0 - no test running
		int in_PercentageTestComplete = 0;
		int in_StatusTestComplete = 0;
		int in_TestCountProgessStep;
		String in_ProgressString[] = new String[2];;

		Trace.println(109,java.util.logging.Level.INFO,"Inside the DiagnosticsTask -- doTask method");
		
		// Each test gets an equal share of 100, rounded down; with three tests the step is 33.
		in_TestCountProgessStep = 100/m_TestList.size();
		for (in_TestIndex = 0; in_TestIndex < m_TestList.size(); in_TestIndex++) {
			if (m_DiagnosticsType == DiagnosticsTask.CACHE_MEMORY_DIAGNOSTICS) {

				if (isCancelled()) {
					return null;
				}
					
				in_TestIdentifier = ((zaltevo.v1060api09.symbol.FruDiagDescriptor) m_TestList.get(in_TestIndex))
								.getFruDiagTestIdentifier();
				in_TestType = ((zaltevo.v1060api09.symbol.FruDiagDescriptor) m_TestList.get(in_TestIndex))
								.getFruDiagTestType();

				m_StorageArrayFacade.startCacheMemoryDiagnostic(
						m_ControllerInfo, in_TestType, in_TestIdentifier);
				Trace.println(109,java.util.logging.Level.INFO,"Inside the DiagnosticsTask -- doTask method. The test is started.");
				in_TestInProgress = 1;
			}

			else if (m_DiagnosticsType == DiagnosticsTask.CACHEBACKUP_DEVICE_DIAGNOSTICS) {
				if (isCancelled()) {
					return null;
				}

				in_TestIdentifier = ((zaltevo.v1060api09.symbol.FruDiagDescriptor) m_TestList.get(in_TestIndex))
						.getFruDiagTestIdentifier();
				in_TestType = ((zaltevo.v1060api09.symbol.FruDiagDescriptor) m_TestList.get(in_TestIndex))
						.getFruDiagTestType();
				// Backup-device tests also pass the slot taken from the descriptor.
				in_Slot =  ((zaltevo.v1060api09.symbol.FruDiagDescriptor)m_TestList.get(in_TestIndex)).getSlot();

				m_StorageArrayFacade.startCacheBackupDeviceDiagnostic(
						m_ControllerInfo, in_TestType, in_TestIdentifier,
						in_Slot);
				Trace.println(109, java.util.logging.Level.INFO,"Inside the DiagnosticsTask -- doTask method. The test is started.");
				in_TestInProgress = 1;
			}
			
	        // Poll loop for the test just started; in_TestInProgress is cleared only by an ending
	        // status or by cancellation.
	        while (in_TestInProgress != 0) {
	        	if (m_DiagnosticsType == CACHE_MEMORY_DIAGNOSTICS) {
	                mi_FruDiagReturn = m_StorageArrayFacade.getCacheMemoryDiagnosticStatus(m_ControllerInfo);
	        	} else if (m_DiagnosticsType == CACHEBACKUP_DEVICE_DIAGNOSTICS) {
	        		mi_FruDiagReturn = m_StorageArrayFacade.getCacheBackupDeviceDiagnosticStatus(m_ControllerInfo);
	        	}

				in_PercentageTestComplete = mi_FruDiagReturn.getPercentComplete();
				// Progress example: with two tests the step is 50. At index 1 with the test at 40
				// percent, this gives 50 + 40/2 = 70.
				m_CurrentPercentComplete = in_TestCountProgessStep*in_TestIndex +in_PercentageTestComplete/m_TestList.size();
			   	setProgress(m_CurrentPercentComplete);

				in_ProgressString[0] = getDiagnosticsTestIdentifierAsString(mi_FruDiagReturn.getTestIdentifier().getValue());
				in_ProgressString[1] = getDiagnosticsStatusAsString(mi_FruDiagReturn
						.getStatus().getValue());

				// Listeners receive a two-element array: the test name, then the status text.
				// Either is empty for codes the mappers do not list.
				firePropertyChange("textProgress", "", in_ProgressString);

				// Because && binds tighter than ||, status 3 ends the test at any percent, while
				// status 2 ends it only at 100.
				if (in_PercentageTestComplete == 100
						&& mi_FruDiagReturn.getStatus().getValue() == 2
						|| mi_FruDiagReturn.getStatus().getValue() == 3) {

					Trace.println(109,java.util.logging.Level.INFO,"Inside the DiagnosticsTask -- doTask method. The test :"+in_ProgressString[1]);
					
					// Only ended tests are recorded, so a cancelled run leaves fewer results than
					// queued tests.
					m_Results.add(mi_FruDiagReturn);
					in_TestInProgress = 0;
				} 
				else if (mi_FruDiagReturn.getTestType().getValue() == 1) // basic test type
					Thread.sleep(BASIC_TESTS_DELAY_INTERVAL);
				else
					Thread.sleep(EXTENDED_TESTS_DELAY_INTERVAL);

				// After a cancel the outer loop still advances, but the check before the next
				// start returns.
				if (isCancelled()) {
					Trace.println(109,java.util.logging.Level.INFO,"Inside the DiagnosticsTask -- doTask method. The test is cancelled.");
					in_TestInProgress = 0;
				}
			}
		}
		// The task's value is null; results are read through getResults.
		return null;
	}

	public ArrayList getResults() {
		return m_Results;
	}
	
	/**
	 * Maps test identifiers 1 to 10 to localized names; any other value gives an empty string.
	 */
	public static String getDiagnosticsTestIdentifierAsString(int in_TestIdentifer) {
		String in_ReturnStringTestIdentifier = "";
		
		switch (in_TestIdentifer) {
		case 1:
			in_ReturnStringTestIdentifier = Resource.getString("BYTE_ENABLE_TEST");
			break;
		case 2:
			in_ReturnStringTestIdentifier = Resource.getString("ECC_TEST");
			break;
		case 3:
			in_ReturnStringTestIdentifier = Resource.getString("MARCH_C_TEST");
			break;
		case 4:
			in_ReturnStringTestIdentifier = Resource.getString("PATTERNS_TEST");
			break;
		case 5:
			in_ReturnStringTestIdentifier = Resource.getString("PSEUDORANDOM_PATTERNS_TEST");
			break;
		case 6:
			in_ReturnStringTestIdentifier = Resource.getString("DMA_COPY_SERVICE_TEST");
			break;			
		case 7:
			in_ReturnStringTestIdentifier = Resource.getString("USBFLASH_WRITE_PROTECT_TEST");
			break;
		case 8:
			in_ReturnStringTestIdentifier = Resource.getString("USBFLASH_WRITE_CYCLE_TEST");
			break;
		case 9:
			in_ReturnStringTestIdentifier = Resource.getString("USBFLASH_WRITE_PATTERN_TEST");
			break;
		case 10:
			in_ReturnStringTestIdentifier = Resource.getString("USBFLASH_WRITE_RANDOM_TEST");
			break;
		}
		
		return in_ReturnStringTestIdentifier;
	}

	/**
	 * Only status codes 1, 2 and 4 have text; others, including 3, which ends a test, give an
	 * empty string.
	 */
	private String getDiagnosticsStatusAsString(int in_FruDiagStatus) {
		String in_ReturnStringFruDiagStatus = "";
		
		switch (in_FruDiagStatus) {
		case 1:
			in_ReturnStringFruDiagStatus = Resource.getString("DIAGNOSTIC_PROGRESS_DIALOG_TEST_STATUS_INPROGRESS");
			break;
		case 2:
			in_ReturnStringFruDiagStatus = Resource.getString("DIAGNOSTIC_PROGRESS_DIALOG_TEST_STATUS_COMPLETED");
			break;
		case 4:
			in_ReturnStringFruDiagStatus = Resource.getString("DIAGNOSTIC_PROGRESS_DIALOG_TEST_STATUS_TERMINATED");
			break;
		}
		
		return in_ReturnStringFruDiagStatus;
	}

}
