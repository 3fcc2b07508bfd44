package zaltevo.v1152api2.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.symbol.FruDiagDescriptor;
import zaltevo.v1152api2.symbol.FruDiagReturn;
import zaltevo.v1152api2.symbol.FruDiagReturnData;
import zaltevo.v1152api2.symbol.FruDiagStatus;
import zaltevo.v1152api2.symbol.FruDiagTestIdentifier;
import zaltevo.v1152api2.symbol.FruDiagTestType;
import zaltevo.v1152api2.symbol.ReturnCode;

import java.util.ArrayList;
import java.util.logging.Level;

public class DiagnosticsTask extends AbstractTask
{
  // The different types of diagnostics.
  public static final int CACHE_MEMORY_DIAGNOSTICS = 1;

  public static final int CACHEBACKUP_DEVICE_DIAGNOSTICS = 2;

  public static final int HOST_INTERFACE_CARD_DIAGNOSTICS = 3;

  public static final int BASE_CONTROLLER_CARD_DIAGNOSTICS = 4;

  // The delay intervals between gets between basic and extended tests
  // respectively.
  public static final int BASIC_TESTS_DELAY_INTERVAL = 1000;

  public static final int EXTENDED_TESTS_DELAY_INTERVAL = 2000;

  private StorageArrayFacade m_StorageArrayFacade;

  private ControllerInfo m_ControllerInfo;

  private ArrayList<FruDiagReturn> m_Results;

  // This can be CACHE_MEMORY_DIAGNOSTICS, CACHEBACKUP_DEVICE_DIAGNOSTICS,
  // HOST_INTERFACE_CARD_DIAGNOSTICS or
  // BASE_CONTROLLER_CARD_DIAGNOSTICS.
  private int m_DiagnosticsType;

  private ArrayList<FruDiagDescriptor> m_TestList;

  private int m_CurrentPercentComplete;

  // This will be set if the diagnostic test's return code is not RC_OK, so
  // that the UI is aware of it. This can be used in the UI that invokes this.
  private boolean m_IsReturnCodeNotOK = false;

  /**
   * Constructor with Diagnostic type(Cache Memory, Cache Backup Device, Host
   * Interface or Base Controller), arraylist of tests to be run, controller to
   * run the test on.
   * 
   * @param facade the facade used to start the tests and get their status.
   * @param diagnosticsType the type of diagnostics to perform.
   * @param testList a list of Diangostics tests to be run.
   * @param controllerinfo the controller to run the diagnostic on.
   */
  public DiagnosticsTask(StorageArrayFacade facade, int diagnosticsType, ArrayList<FruDiagDescriptor> testList,
      ControllerInfo controllerinfo)
  {
    super(true, true);

    Trace.getComponent(109).println(Level.INFO, "Inside the DiagnosticsTask constructor", new Object[] {});

    m_StorageArrayFacade = facade;
    m_ControllerInfo = controllerinfo;
    m_DiagnosticsType = diagnosticsType;
    m_TestList = testList;
    m_Results = new ArrayList<FruDiagReturn>();
  }// End of constructor

  @Override
  protected Object doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
  {
    FruDiagReturn fruDiagReturn = null;
    boolean isTestFailed = false;
    FruDiagReturnData fruDiagReturnData = null;

    FruDiagTestIdentifier fruDiagTestIdentifier = null;
    FruDiagTestType fruDiagTestType = null;
    int slot = 0;
    boolean isTestRunning = false;
    int stagedPercentComplete = 0;
    int returnedPercentComplete = 0;

    // Add a debug statement saying that the doTask for DiagnosticsTask is
    // started.
    Trace.getComponent(109).println(Level.INFO, "Inside the DiagnosticsTask -- doTask method", new Object[] {});

    String[] newTextForProgessArg = new String[2];

    if (m_TestList.size() > 0)
    {
      stagedPercentComplete = 100 / m_TestList.size();
      for (int i = 0; i < m_TestList.size() && !isTestFailed; i++)
      {
        if (this.m_DiagnosticsType == CACHE_MEMORY_DIAGNOSTICS)
        {
          // Check to see if the operation was cancelled. Return from here if it
          // was cancelled.

          if (this.isCancelled()) { return null; }

          fruDiagTestIdentifier = m_TestList.get(i).getFruDiagTestIdentifier();
          fruDiagTestType = m_TestList.get(i).getFruDiagTestType();

          m_StorageArrayFacade.startCacheMemoryDiagnostic(m_ControllerInfo, fruDiagTestType, fruDiagTestIdentifier);
          Trace.getComponent(109).println(Level.INFO,
              "Inside the DiagnosticsTask -- doTask method. The test is started.", new Object[] {});

          isTestRunning = true;
        }
        else if (this.m_DiagnosticsType == CACHEBACKUP_DEVICE_DIAGNOSTICS)
        {
          // Check to see if the operation was cancelled. Return from here if it
          // was cancelled.

          if (this.isCancelled()) { return null; }

          fruDiagTestIdentifier = m_TestList.get(i).getFruDiagTestIdentifier();
          fruDiagTestType = m_TestList.get(i).getFruDiagTestType();
          slot = m_TestList.get(i).getSlot();

          m_StorageArrayFacade.startCacheBackupDeviceDiagnostic(m_ControllerInfo, fruDiagTestType,
              fruDiagTestIdentifier, slot);
          Trace.getComponent(109).println(Level.INFO,
              "Inside the DiagnosticsTask -- doTask method. The test is started.", new Object[] {});

          isTestRunning = true;
        }
        else if (this.m_DiagnosticsType == HOST_INTERFACE_CARD_DIAGNOSTICS)
        {
          // Check to see if the operation was cancelled. Return from here if it
          // was cancelled.

          if (this.isCancelled()) { return null; }

          fruDiagTestIdentifier = m_TestList.get(i).getFruDiagTestIdentifier();
          fruDiagTestType = m_TestList.get(i).getFruDiagTestType();
          slot = m_TestList.get(i).getSlot();

          m_StorageArrayFacade.startHostCardDiagnostic(m_ControllerInfo, fruDiagTestType, fruDiagTestIdentifier, slot);
          Trace.getComponent(109).println(Level.INFO,
              "Inside the DiagnosticsTask -- doTask method. The test is started.", new Object[] {});

          isTestRunning = true;
        }
        else if (this.m_DiagnosticsType == BASE_CONTROLLER_CARD_DIAGNOSTICS)
        {
          // Check to see if the operation was cancelled. Return from here if it
          // was cancelled.

          if (this.isCancelled()) { return null; }

          fruDiagTestIdentifier = m_TestList.get(i).getFruDiagTestIdentifier();
          fruDiagTestType = m_TestList.get(i).getFruDiagTestType();

          m_StorageArrayFacade.startBaseControllerDiagnostic(m_ControllerInfo, fruDiagTestType, fruDiagTestIdentifier);
          Trace.getComponent(109).println(Level.INFO,
              "Inside the DiagnosticsTask -- doTask method. The test is started.", new Object[] {});

          isTestRunning = true;
        }

        // Check status at regular intervals.
        while (isTestRunning)
        {
          if (this.m_DiagnosticsType == CACHE_MEMORY_DIAGNOSTICS)
          {
            fruDiagReturn = m_StorageArrayFacade.getCacheMemoryDiagnosticStatus(m_ControllerInfo);
            // If the return code is not RC_OK, then retrieve the
            // status again.
            if (fruDiagReturn.getReturnCode().getValue() != 1)
            {
              // Retry one time.
              fruDiagReturn = m_StorageArrayFacade.getCacheMemoryDiagnosticStatus(m_ControllerInfo);
            }
          }
          else if (this.m_DiagnosticsType == CACHEBACKUP_DEVICE_DIAGNOSTICS)
          {
            fruDiagReturn = m_StorageArrayFacade.getCacheBackupDeviceDiagnosticStatus(m_ControllerInfo);
            // If the return code is not RC_OK, then retrieve the
            // status again.
            if (fruDiagReturn.getReturnCode().getValue() != 1)
            {
              // Retry one time.
              fruDiagReturn = m_StorageArrayFacade.getCacheBackupDeviceDiagnosticStatus(m_ControllerInfo);
            }
          }
          else if (this.m_DiagnosticsType == HOST_INTERFACE_CARD_DIAGNOSTICS)
          {
            fruDiagReturn = m_StorageArrayFacade.getHostCardDiagnosticStatus(m_ControllerInfo);
            // If the return code is not RC_OK, then retrieve the
            // status again.
            if (fruDiagReturn.getReturnCode().getValue() != 1)
            {
              // Retry one time.
              fruDiagReturn = m_StorageArrayFacade.getHostCardDiagnosticStatus(m_ControllerInfo);
            }
          }
          else if (this.m_DiagnosticsType == BASE_CONTROLLER_CARD_DIAGNOSTICS)
          {
            fruDiagReturn = m_StorageArrayFacade.getBaseControllerDiagnosticStatus(m_ControllerInfo);
            // If the return code is not RC_OK, then retrieve the
            // status again.
            if (fruDiagReturn.getReturnCode().getValue() != 1)
            {
              // Retry one time.
              fruDiagReturn = m_StorageArrayFacade.getBaseControllerDiagnosticStatus(m_ControllerInfo);
            }
          }

          if (fruDiagReturn.getReturnCode().getValue() == 1)
          {
            returnedPercentComplete = fruDiagReturn.getFruDiagReturnData().getPercentComplete();
            // Overall progress: the completed tests' share plus this test's
            // share of its returned percentage.
            m_CurrentPercentComplete = (stagedPercentComplete * i) + (returnedPercentComplete / m_TestList.size());
            setProgress(m_CurrentPercentComplete);
            newTextForProgessArg[0] = getDiagnosticsTestIdentifierAsString(fruDiagReturn.getFruDiagReturnData()
                .getTestIdentifier().getValue());
            newTextForProgessArg[1] = SamUtilities.getDiagnosticsStatusAsString(fruDiagReturn.getFruDiagReturnData()
                .getStatus().getValue());
            this.firePropertyChange("textProgress", "", newTextForProgessArg);

            // If the test has reached a final status, then the status
            // check can be stopped. Increment to the next test.
            if ((returnedPercentComplete == 100) && (fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == 2)
                || (fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == 7)
                || (fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == 3)
                || (fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == 6))
            {
              Trace.getComponent(109).println(Level.INFO,
                  "Inside the DiagnosticsTask -- doTask method. The test :" + newTextForProgessArg[1],
                  new Object[] {});
              // Add the result of the test completion into the arraylist
              m_Results.add(fruDiagReturn);
              isTestRunning = false;
              // If the test failed, then stop running all the tests. Set
              // isTestFailed to true.
              if (fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == 3
                  || (fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == 6))
              {
                isTestFailed = true;
              }
            }
            else
            {
              // Time to retrieve status for the next status check needs to be
              // adaptive. If the fruDiagReturn.getFruDiagReturnData()
              // .getTestType().getValue() is basic, then use BASIC_TESTS_DELAY
              // as the interval for the status checking. otherwise use
              // EXTENDED_TESTS_DELAY as the waiting interval between consecutive
              // checks.
              if (fruDiagReturn.getFruDiagReturnData().getTestType().getValue() == 1)
              {
                Thread.sleep(BASIC_TESTS_DELAY_INTERVAL);
              }
              else
              {
                Thread.sleep(EXTENDED_TESTS_DELAY_INTERVAL);
              }
            }// end of fruDiagReturn.getFruDiagReturnData().getStatus().getValue()
            // check

            // Verify if the user has cancelled the operation. Break out of the
            // while loop and stop the current test.
            if (this.isCancelled())
            {
              Trace.getComponent(109).println(Level.INFO,
                  "Inside the DiagnosticsTask -- doTask method. The test is cancelled.", new Object[] {});

              isTestRunning = false;
            }

          } // end of return code check
          else
          {
            Trace.getComponent(109).println(
                Level.WARNING,
                "Inside the DiagnosticsTask -- doTask method. The get status method for the Diagnostics "
                    + this.m_DiagnosticsType + "returned a non-OK return code " + "even after retrying. "
                    + "So create a dummy FruDiagReturnData structure and put that in the results ", new Object[] {});

            // Populate the structure.
            fruDiagReturnData = new FruDiagReturnData();
            fruDiagReturnData.setStatus(new FruDiagStatus(0));
            fruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
            fruDiagReturn.setFruDiagReturnData(fruDiagReturnData);
            fruDiagReturn.setReturnCode(new ReturnCode(1));

            // Update the percentage.
            m_CurrentPercentComplete = 100;
            setProgress(m_CurrentPercentComplete);

            newTextForProgessArg[0] = getDiagnosticsTestIdentifierAsString(fruDiagReturn.getFruDiagReturnData()
                .getTestIdentifier().getValue());
            newTextForProgessArg[1] = SamUtilities.getDiagnosticsStatusAsString(fruDiagReturn.getFruDiagReturnData()
                .getStatus().getValue());
            this.firePropertyChange("textProgress", "", newTextForProgessArg);

            m_Results.add(fruDiagReturn);
            // Flag the non-OK return code.
            m_IsReturnCodeNotOK = true;
            isTestRunning = false;
          }

        }// end of while (isTestRunning) loop

      }// end of for loop

      return null;
    }
    return null;
  }

  /**
   * Obtain the results from the diagnostics which are stored in an arraylist.
   * 
   * @return arraylist of the FruDiagReturn objects containing the results of
   *         the diagnostic test.
   */
  public ArrayList getResults()
  {
    return m_Results;
  }

  /**
   * This is to determine if the GET DIAG STATUS <DiagType>LEVEL test's return
   * code is set to a value different from RC_OK.
   * 
   * @return boolean denoting the yes/no answer to the question -- has the GET
   *         DIAG STATUS <DiagType>LEVEL test's return code is set to a value
   *         different from RC_OK.
   */
  public boolean isRetunCodeNotOK()
  {
    return m_IsReturnCodeNotOK;
  }

  /**
   * Converts the enumeration to the corresponding text.
   * 
   * @param testIdentifier the test identifier value
   * @return the localized test name, or an empty string for an unknown value
   */
  public static String getDiagnosticsTestIdentifierAsString(int testIdentifier)
  {
    String testIdentifierString = "";
    switch (testIdentifier)
    {
      case 1:
        testIdentifierString = Resource.getString("BYTE_ENABLE_TEST");
        break;
      case 2:
        testIdentifierString = Resource.getString("ECC_TEST");
        break;
      case 3:
        testIdentifierString = Resource.getString("MARCH_C_TEST");
        break;
      case 4:
        testIdentifierString = Resource.getString("PATTERNS_TEST");
        break;
      case 5:
        testIdentifierString = Resource.getString("PSEUDORANDOM_PATTERNS_TEST");
        break;
      case 6:
        testIdentifierString = Resource.getString("DMA_COPY_SERVICE_TEST");
        break;
      case 7:
        testIdentifierString = Resource.getString("USBFLASH_WRITE_PROTECT_TEST");
        break;
      case 8:
        testIdentifierString = Resource.getString("USBFLASH_WRITE_CYCLE_TEST");
        break;
      case 9:
        testIdentifierString = Resource.getString("USBFLASH_WRITE_PATTERN_TEST");
        break;
      case 10:
        testIdentifierString = Resource.getString("USBFLASH_WRITE_RANDOM_TEST");
        break;
      case 11:
        testIdentifierString = Resource.getString("READ_WRITE_TEST");
        break;
      case 12:
        testIdentifierString = Resource.getString("DATA_LINES_TEST");
        break;
      case 13:
        testIdentifierString = Resource.getString("INTERRUPT_TEST");
        break;
      case 14:
        testIdentifierString = Resource.getString("INTERNAL_LOOPBACK_TEST");
        break;
      case 15:
        testIdentifierString = Resource.getString("EDC_FUNCTIONALITY_TEST");
        break;
      case 16:
        testIdentifierString = Resource.getString("DMA_COPY_SERVICE_TEST");
        break;
      case 19:
        testIdentifierString = Resource.getString("REGISTER_ADDRESS_LINES_TEST");
        break;
      case 20:
        testIdentifierString = Resource.getString("DATA_LINES_TEST");
        break;
      case 21:
        testIdentifierString = Resource.getString("SRAM_TEST");
        break;
      case 22:
        testIdentifierString = Resource.getString("FIFO_CHANNEL_TEST");
        break;
      case 23:
        testIdentifierString = Resource.getString("DATA_COPY_TEST");
        break;
      case 24:
        testIdentifierString = Resource.getString("RAID_5_PARITY_TEST");
        break;
      case 25:
        testIdentifierString = Resource.getString("RAID_6_PARITY_TEST");
        break;
      case 26:
        testIdentifierString = Resource.getString("RAM_READ_WRITE_TEST");
        break;
    }
    return testIdentifierString;
  }

}// end of class
