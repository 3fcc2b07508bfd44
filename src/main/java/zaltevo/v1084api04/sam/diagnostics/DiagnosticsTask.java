/*
 * Runs a list of diagnostic tests one after another against one controller through
 * StorageArrayFacade, polling each test's status and reporting progress as it goes. The
 * diagnostics type given to the constructor picks the start and status calls used for every test.
 * doTask walks the test list in order: it starts a test, then polls with a one- or two-second
 * pause until the status says the test has stopped. Each stopped test's FruDiagReturn is appended
 * to a results list that getResults exposes, and a flag records whether any status poll failed
 * even after a retry. Progress goes out through setProgress and a "textProgress" property change
 * that carries the test name and status text from the two lookup methods.
 */
package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.symbol.FruDiagDescriptor;
import zaltevo.v1084api04.symbol.FruDiagReturn;
import zaltevo.v1084api04.symbol.FruDiagReturnData;
import zaltevo.v1084api04.symbol.FruDiagStatus;
import zaltevo.v1084api04.symbol.FruDiagTestIdentifier;
import zaltevo.v1084api04.symbol.FruDiagTestType;
import zaltevo.v1084api04.symbol.ReturnCode;

import java.util.ArrayList;
import java.util.logging.Level;

public class DiagnosticsTask extends AbstractTask
{
    /**
     * Values for diagnosticsType. doTask compares against them to pick the facade start and status
     * methods, and it only ever starts a test for one of these four. With any other value it walks
     * the list without starting anything and returns null.
     */
    public static final int CACHE_MEMORY_DIAGNOSTICS = 1;
    public static final int CACHEBACKUP_DEVICE_DIAGNOSTICS = 2;
    public static final int HOST_INTERFACE_CARD_DIAGNOSTICS = 3;
    public static final int BASE_CONTROLLER_CARD_DIAGNOSTICS = 4;

    /**
     * Pause in milliseconds between status polls: the basic value when the reported test type
     * value is 1, the extended value for any other type.
     */
    public static final int BASIC_TESTS_DELAY_INTERVAL = 1000;
    public static final int EXTENDED_TESTS_DELAY_INTERVAL = 2000;

    private StorageArrayFacade m_StorageArrayFacade;

    private ControllerInfo m_ControllerInfo;
    /**
     * Every test that stopped, in test-list order, including placeholder entries built after a
     * failed status poll; getResults hands out this same list.
     */
    private ArrayList<FruDiagReturn> m_Results;
    private int m_DiagnosticsType;
    private ArrayList<FruDiagDescriptor> m_TestList;
    /**
     * Overall progress last passed to setProgress, built from the finished tests' shares plus the
     * running test's share.
     */
    private int m_CurrentPercentComplete;
    /**
     * Set when a status poll fails twice in a row and never cleared, so it stays true for the rest
     * of the task.
     */
    private boolean m_IsReturnCodeNotOK = false;

    /**
     * The test list is stored as given, not copied, and it must be non-empty by the time doTask
     * runs. selectedController is passed to every start and status call.
     */
    public DiagnosticsTask(StorageArrayFacade storageArrayFacade, int diagnosticsType,
                           ArrayList<FruDiagDescriptor> testList, ControllerInfo selectedController)
    {
        super(true, true);
        Trace.println(109, Level.INFO, "Inside the DiagnosticsTask constructor");
        m_StorageArrayFacade = storageArrayFacade;
        m_ControllerInfo = selectedController;
        m_DiagnosticsType = diagnosticsType;
        m_TestList = testList;
        m_Results = new ArrayList<FruDiagReturn>();
    }

    /**
     * Always returns null; callers read the outcome from getResults and isRetunCodeNotOK.
     * Cancellation is checked before each test starts and after each status poll, and
     * Thread.sleep's InterruptedException leaves through the throws clause.
     */
    @Override
    protected Object doTask(boolean retry, boolean ignoreErrors)
        throws Exception
    {
        FruDiagReturn fruDiagReturn = null;
        /*Flag to indicate if an error occurred in the test that was run and therefore not to proceed with subsequent
          tests in the test list)*/
        boolean errorOccurredInCurrentTest = false;
        FruDiagTestIdentifier diagTestIdentifier = null;
        FruDiagTestType diagTestType = null;
        int slotNumber = 0;
        boolean testStarted = false;
        int fruDiagReturnPercentComplete = 0;
        Trace.println(109, Level.INFO, "Inside the DiagnosticsTask -- doTask method");
        // Two-element array reused for every update: index 0 holds the test name and index 1 the
        // status text, and the same array object is sent with each property change. The per-test
        // share below is 100 divided by the list size, so an empty list throws
        // ArithmeticException; with 3 tests the share is 33.
        String progressText[] = new String[2];
        //Find the % increment that each test contributes to the full test
        int percentContributionPerTest = 100 / m_TestList.size();
        //Iterate the test list
        for (int testListOffset = 0; testListOffset < m_TestList.size() && !errorOccurredInCurrentTest; testListOffset++)
        {
            // Each branch checks for cancellation before it starts a test, so a cancel that lands
            // between tests returns before another test is started on the controller. The four
            // branches differ only in the start call they make.
            if (m_DiagnosticsType == DiagnosticsTask.CACHE_MEMORY_DIAGNOSTICS)
            {
                // Check for cancellation.
                if (isCancelled())
                {
                    return null;
                }

                diagTestIdentifier = m_TestList.get(testListOffset).getFruDiagTestIdentifier();
                diagTestType = m_TestList.get(testListOffset).getFruDiagTestType();

                // Start the test for cache memory.
                m_StorageArrayFacade.startCacheMemoryDiagnostic(m_ControllerInfo, diagTestType, diagTestIdentifier);
                Trace.println(109, Level.INFO, "Inside the DiagnosticsTask -- doTask method. The test is started.");
                testStarted = true;
            }
            else if (m_DiagnosticsType == DiagnosticsTask.CACHEBACKUP_DEVICE_DIAGNOSTICS)
            {
                // Check for cancellation.
                if (isCancelled())
                {
                    return null;
                }

                diagTestIdentifier = m_TestList.get(testListOffset).getFruDiagTestIdentifier();
                diagTestType = m_TestList.get(testListOffset).getFruDiagTestType();
                // The slot is read only for the cache backup device and host card types, whose
                // start calls take it.
                slotNumber = m_TestList.get(testListOffset).getSlot();

                // Start the test for cache backup device.
                m_StorageArrayFacade.startCacheBackupDeviceDiagnostic(m_ControllerInfo, diagTestType, diagTestIdentifier, slotNumber);
                Trace.println(109, Level.INFO, "Inside the DiagnosticsTask -- doTask method. The test is started.");
                testStarted = true;
            }
            else if (m_DiagnosticsType == DiagnosticsTask.HOST_INTERFACE_CARD_DIAGNOSTICS)
            {
                // Check for cancellation.
                if (isCancelled())
                {
                    return null;
                }

                diagTestIdentifier = m_TestList.get(testListOffset).getFruDiagTestIdentifier();
                diagTestType = m_TestList.get(testListOffset).getFruDiagTestType();
                slotNumber = m_TestList.get(testListOffset).getSlot();

                // Start the test for host interface card.
                m_StorageArrayFacade.startHostCardDiagnostic(m_ControllerInfo, diagTestType, diagTestIdentifier, slotNumber);
                Trace.println(109, Level.INFO, "Inside the DiagnosticsTask -- doTask method. The test is started.");
                testStarted = true;
            }
            else if (m_DiagnosticsType == DiagnosticsTask.BASE_CONTROLLER_CARD_DIAGNOSTICS)
            {
                // Check for cancellation.
                if (isCancelled())
                {
                    return null;
                }
                diagTestIdentifier = m_TestList.get(testListOffset).getFruDiagTestIdentifier();
                diagTestType = m_TestList.get(testListOffset).getFruDiagTestType();

                // Start the test for base controller card.
                m_StorageArrayFacade.startBaseControllerDiagnostic(m_ControllerInfo, diagTestType, diagTestIdentifier);
                Trace.println(109, Level.INFO, "Inside the DiagnosticsTask -- doTask method. The test is started.");
                testStarted = true;
            }
            // Polls until the test reaches a stopping status, the task is cancelled, or the status
            // cannot be read. The outer loop condition is checked again only after this loop
            // exits.
            while (testStarted)
            {
                if (m_DiagnosticsType == DiagnosticsTask.CACHE_MEMORY_DIAGNOSTICS)
                {
                    // Each status read gets one retry; if the second return code is still not 1,
                    // control falls to the placeholder branch below.
                    fruDiagReturn = m_StorageArrayFacade.getCacheMemoryDiagnosticStatus(m_ControllerInfo);
                    // If the returnCode from the above call was not OK try get status again
                    if (fruDiagReturn.getReturnCode().getValue() != 1)
                    {
                        fruDiagReturn = m_StorageArrayFacade.getCacheMemoryDiagnosticStatus(m_ControllerInfo);
                    }
                }
                else if (m_DiagnosticsType == DiagnosticsTask.CACHEBACKUP_DEVICE_DIAGNOSTICS)
                {
                    fruDiagReturn = m_StorageArrayFacade.getCacheBackupDeviceDiagnosticStatus(m_ControllerInfo);
                    // If the returnCode from the above call was not OK try get status again
                    if (fruDiagReturn.getReturnCode().getValue() != 1)
                    {
                        fruDiagReturn = m_StorageArrayFacade.getCacheBackupDeviceDiagnosticStatus(m_ControllerInfo);
                    }
                }
                else if (m_DiagnosticsType == DiagnosticsTask.HOST_INTERFACE_CARD_DIAGNOSTICS)
                {
                    fruDiagReturn = m_StorageArrayFacade.getHostCardDiagnosticStatus(m_ControllerInfo);
                    // If the returnCode from the above call was not OK try get status again
                    if (fruDiagReturn.getReturnCode().getValue() != 1)
                    {
                        fruDiagReturn = m_StorageArrayFacade.getHostCardDiagnosticStatus(m_ControllerInfo);
                    }
                }
                else if (m_DiagnosticsType == DiagnosticsTask.BASE_CONTROLLER_CARD_DIAGNOSTICS)
                {
                    fruDiagReturn = m_StorageArrayFacade.getBaseControllerDiagnosticStatus(m_ControllerInfo);
                    // If the returnCode from the above call was not OK try get status again
                    if (fruDiagReturn.getReturnCode().getValue() != 1)
                    {
                        fruDiagReturn = m_StorageArrayFacade.getBaseControllerDiagnosticStatus(m_ControllerInfo);
                    }
                }
                // If the get status call returned OK, report progress; otherwise record a dummy result and stop polling
                if (fruDiagReturn.getReturnCode().getValue() == 1)
                {
                    // The device reports progress for the current test alone; it is scaled down to
                    // that test's share of the whole.
                    fruDiagReturnPercentComplete = fruDiagReturn.getFruDiagReturnData().getPercentComplete();
                    // Example with 3 tests, the second test (offset 1) at 50 percent: 33 * 1 + 50
                    // / 3 = 33 + 16 = 49. With integer division the last test at 100 percent gives
                    // 99, not 100, unless the list holds a single test.
                    m_CurrentPercentComplete = (percentContributionPerTest * testListOffset) + (fruDiagReturnPercentComplete / m_TestList.size());
                    setProgress(m_CurrentPercentComplete);
                    progressText[0] = getDiagnosticsTestIdentifierAsString(fruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue());
                    progressText[1] = getDiagnosticsStatusAsString(fruDiagReturn.getFruDiagReturnData().getStatus().getValue());
                    firePropertyChange("textProgress", "", progressText);
                    //Check if the test is done running by comparing the percentCompleted value  with 0X64(100) or by checking the status of the test
                    if ((fruDiagReturnPercentComplete == 100 && fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == 2) ||
                        (fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == 3) ||
                        (fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == 6))
                    {
                        // Reached when the test reports 100 percent with status 2, or status 3 or
                        // 6 at any percent. Status 2 below 100 percent, or any other status, is
                        // polled again after the pause.
                        Trace.println(109, Level.INFO, "Inside the DiagnosticsTask -- doTask method. The test :" + progressText[1]);
                        m_Results.add(fruDiagReturn);
                        testStarted = false;
                        // Statuses 3 and 6 also end the whole run. The outer loop condition fails
                        // before the next test, so later tests never start and are absent from the
                        // results.
                        if ((fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == 3) ||
                            fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == 6)
                        {
                            errorOccurredInCurrentTest = true;
                        }
                    }
                    else
                    {
                        //Basic Diagnostic test's, delay time between get status is 1 second
                        if (fruDiagReturn.getFruDiagReturnData().getTestType().getValue() == 1)
                        {
                            // The test type is taken from each status reply, not from the
                            // descriptor, so the pause follows what the device reports.
                            Thread.sleep(BASIC_TESTS_DELAY_INTERVAL);
                        }
                        //Extended Diagnostic test's, delay time between get status is 2 second
                        else
                        {
                            Thread.sleep(EXTENDED_TESTS_DELAY_INTERVAL);
                        }
                    }
                    // A cancel during polling ends only this test's loop. The outer loop's next
                    // pass then returns null at its cancellation check, or the method ends if this
                    // was the last test.
                    if (isCancelled())
                    {
                        Trace.println(109, Level.INFO, "Inside the DiagnosticsTask -- doTask method. The test is cancelled.");
                        testStarted = false;
                    }
                }
                else
                {
                    //Log error message and create a dummy fruDiagReturn structure to show to the user
                    Trace.println(109, Level.WARNING, "Inside the DiagnosticsTask -- doTask method. The get status method for the Diagnostics " +
                        m_DiagnosticsType + "returned a non-OK return code even after retrying. So create a dummy " +
                        "FruDiagReturnData structure and put that in the results ");
                    // The placeholder reuses the failed FruDiagReturn. Status 0 maps to the "none"
                    // status text, the identifier comes from the test descriptor, and return code
                    // 1 is the value the poll treats as OK.
                    FruDiagReturnData diagReturnData = new FruDiagReturnData();
                    diagReturnData.setStatus(new FruDiagStatus(0));
                    diagReturnData.setTestIdentifier(m_TestList.get(testListOffset).getFruDiagTestIdentifier());
                    fruDiagReturn.setFruDiagReturnData(diagReturnData);
                    fruDiagReturn.setReturnCode(new ReturnCode(1));
                    // Progress is set to 100 even when tests remain. errorOccurredInCurrentTest
                    // stays false, so the outer loop still moves to the next test and progress
                    // falls back to that test's share.
                    m_CurrentPercentComplete = 100;
                    setProgress(m_CurrentPercentComplete);
                    progressText[0] = getDiagnosticsTestIdentifierAsString(fruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue());
                    progressText[1] = getDiagnosticsStatusAsString(fruDiagReturn.getFruDiagReturnData().getStatus().getValue());
                    firePropertyChange("textProgress", "", progressText);
                    m_Results.add(fruDiagReturn);
                    m_IsReturnCodeNotOK = true;
                    testStarted = false;
                }
            }
        }
        // Reached after the last test, after a stopping status 3 or 6, or when the type matched no
        // branch.
        return null;
    }

    /**
     * Returns the live list the task appends to, as a raw ArrayList whose elements are
     * FruDiagReturn.
     */
    public ArrayList getResults()
    {
        return m_Results;
    }

    /**
     * True if at least one test's status could not be read after its retry; that test then has a
     * placeholder entry in the results.
     */
    public boolean isRetunCodeNotOK()
    {
        return m_IsReturnCodeNotOK;
    }

    /**
     * Convert the test identifier value to a display string.
     */
    public static String getDiagnosticsTestIdentifierAsString(int value)
    {
        // Values with no case, such as 0, 17, 18, negatives or anything above 26, return this
        // empty string. Values 6 and 16 share one resource key, and so do 12 and 20.
        String testIdentifierType = "";
        switch (value)
        {
            case 1:
                testIdentifierType = Resource.getString("BYTE_ENABLE_TEST");
                break;
            case 2:
                testIdentifierType = Resource.getString("ECC_TEST");
                break;
            case 3:
                testIdentifierType = Resource.getString("MARCH_C_TEST");
                break;
            case 4:
                testIdentifierType = Resource.getString("PATTERNS_TEST");
                break;
            case 5:
                testIdentifierType = Resource.getString("PSEUDORANDOM_PATTERNS_TEST");
                break;
            case 6:
                testIdentifierType = Resource.getString("DMA_COPY_SERVICE_TEST");
                break;
            case 7:
                testIdentifierType = Resource.getString("USBFLASH_WRITE_PROTECT_TEST");
                break;
            case 8:
                testIdentifierType = Resource.getString("USBFLASH_WRITE_CYCLE_TEST");
                break;
            case 9:
                testIdentifierType = Resource.getString("USBFLASH_WRITE_PATTERN_TEST");
                break;
            case 10:
                testIdentifierType = Resource.getString("USBFLASH_WRITE_RANDOM_TEST");
                break;
            case 11:
                testIdentifierType = Resource.getString("READ_WRITE_TEST");
                break;
            case 12:
                testIdentifierType = Resource.getString("DATA_LINES_TEST");
                break;
            case 13:
                testIdentifierType = Resource.getString("INTERRUPT_TEST");
                break;
            case 14:
                testIdentifierType = Resource.getString("INTERNAL_LOOPBACK_TEST");
                break;
            case 15:
                testIdentifierType = Resource.getString("EDC_FUNCTIONALITY_TEST");
                break;
            case 16:
                testIdentifierType = Resource.getString("DMA_COPY_SERVICE_TEST");
                break;
            case 19:
                testIdentifierType = Resource.getString("REGISTER_ADDRESS_LINES_TEST");
                break;
            case 20:
                testIdentifierType = Resource.getString("DATA_LINES_TEST");
                break;
            case 21:
                testIdentifierType = Resource.getString("SRAM_TEST");
                break;
            case 22:
                testIdentifierType = Resource.getString("FIFO_CHANNEL_TEST");
                break;
            case 23:
                testIdentifierType = Resource.getString("DATA_COPY_TEST");
                break;
            case 24:
                testIdentifierType = Resource.getString("RAID_5_PARITY_TEST");
                break;
            case 25:
                testIdentifierType = Resource.getString("RAID_6_PARITY_TEST");
                break;
            case 26:
                testIdentifierType = Resource.getString("RAM_READ_WRITE_TEST");
                break;
        }
        return testIdentifierType;
    }

    /**
     * Convert the test status value to a display string.
     */
    private String getDiagnosticsStatusAsString(int value)
    {
        // Status values with no case return this empty string. That includes 3, which doTask
        // treats as a stopping status.
        String testStatus = "";

        switch (value)
        {
            case 0:
                testStatus = Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_NONE");
                break;
            case 1:
                testStatus = Resource.getString("DIAGNOSTIC_PROGRESS_DIALOG_TEST_STATUS_INPROGRESS");
                break;
            case 2:
                testStatus = Resource.getString("DIAGNOSTIC_PROGRESS_DIALOG_TEST_STATUS_COMPLETED");
                break;
            case 4:
                testStatus = Resource.getString("DIAGNOSTIC_PROGRESS_DIALOG_TEST_STATUS_TERMINATED");
                break;
            case 6:
                testStatus = Resource.getString("DIAGNOSTIC_DIALOG_RESULTS_PANEL_TEST_STATUS_NOT_SUPPORTED");
                break;
        }
        return testStatus;
    }
}
