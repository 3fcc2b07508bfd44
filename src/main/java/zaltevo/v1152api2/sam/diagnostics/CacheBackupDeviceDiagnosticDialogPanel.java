/*
 * Runs cache backup device diagnostics for one controller from a dialog and shows the results. The
 * Run button's action copies the content panel's choices into a shared map, builds at most one
 * test descriptor, and runs a DiagnosticsTask in the background behind a progress panel. This
 * dialog listens both to the task's state changes and to the content panel's selection events.
 * When the task finishes, results are padded with placeholder entries up to the number of
 * requested tests, stored in the map under TEST_RESULTS and shown by refreshing the content panel.
 * If the progress panel closes before the task finishes, a background cancel call is made, with a
 * status query as fallback, and the results are collected the same way.
 */
package zaltevo.v1152api2.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.BackgroundTaskAdapter;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.shared.task.Task;
import zaltevo.v1152api2.shared.task.TaskAction;
import zaltevo.v1152api2.shared.task.TaskExceptionHandler;
import zaltevo.v1152api2.shared.task.TaskFactory;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanelEvent;
import zaltevo.v1152api2.shared.wizard.DialogPanelListener;
import zaltevo.v1152api2.symbol.FruDiagDescriptor;
import zaltevo.v1152api2.symbol.FruDiagReturn;
import zaltevo.v1152api2.symbol.FruDiagReturnData;
import zaltevo.v1152api2.symbol.FruDiagStatus;
import zaltevo.v1152api2.symbol.ReturnCode;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JButton;

/**
 * Cache Backup Device Diagnostic Dialog Panel.
 *
 */
public class CacheBackupDeviceDiagnosticDialogPanel extends DialogPanel implements PropertyChangeListener
{
  /**
   * Keys into m_DataModel, the map also handed to the content panel; the four button-status keys
   * hold Boolean values and SELECTED_SLOT an Integer, as the casts in performCommitAction require,
   * while TEST_RESULTS holds the list of FruDiagReturn entries for display.
   */
  static final String BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Basic Diagnostic Button Status value";
  static final String EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Extended Diagnostic Button Status value";
  static final String RANDOM_PATTERNS_TEST_BUTTON_STATUS = "Random Patterns Test Button Status value";
  static final String WRITE_PATTERNS_TEST_BUTTON_STATUS = "Write Patterns Test Status value";
  static final String TEST_RESULTS = "Test Results value";
  static final String CANCELLED_OPERATIONS = "Cancelled Operations";
  static final String SELECTED_SLOT = "Slot value";
  private StorageArrayFacade m_Facade;
  private HelpBroker m_HelpBroker;
  private JButton m_RunButton;
  /**
   * Raw map shared with the content panel; it is read after the content panel's updateModel call
   * and written with results before each refresh.
   */
  private Map m_DataModel;
  private boolean m_IsEmbedded;
  private CacheBackupDeviceDiagnosticContentPanel m_ContentPanel;
  /**
   * Task for the current run, replaced on every Run; this dialog is registered as one of its
   * property listeners.
   */
  private DiagnosticsTask m_CacheBackupDeviceDiagnosticTask;
  private TaskProgressDialogPanel m_TaskProgressDialogPanel;
  private TaskAction m_Action;
  /**
   * After a run or a cancel, this list is taken from the task, extended with any cancel or status
   * return, and padded up to the size of m_TestList.
   */
  private ArrayList<FruDiagReturn> m_TestResults;
  /**
   * Descriptors requested by the current run; init rebuilds it empty, and its indexes supply test
   * identifiers for placeholder results.
   */
  private ArrayList<FruDiagDescriptor> m_TestList;
  /**
   * Set true by init and by a cancelled task, and false once the task finishes in another way;
   * while it is still true, the progress panel's close listener calls cancelDiagnostics.
   */
  private boolean m_CancelBeforeClose;
  /**
   * Static, so every instance shares it; set true when the closed task reports a non-OK return
   * code or a placeholder replaces a failed cancel or status result, and cleared only through
   * setHasErrorOccurred.
   */
  private static boolean m_HasErrorOccurred = false;
  private zaltevo.v1152api2.sam.jal.ControllerInfo m_ControllerInfo;
  private static final TraceComponent DIAGNOSTICS_TRACE_COMPONENT = Trace.getComponent(109);

  private Window m_Parent = null;


  /**
  * Constructor.
  *
  * @param parent          Parent window for the dialog
  * @param Facade          Storage array facade
  * @param controllerinfo  The controller info
  * @param HelpBroker      HelpBroker used with this dialog Panel
  * @param isEmbedded      Whether the panel is embedded
  */
  public CacheBackupDeviceDiagnosticDialogPanel(Window parent,StorageArrayFacade Facade,
                                        zaltevo.v1152api2.sam.jal.ControllerInfo controllerinfo,
                                        HelpBroker HelpBroker,
                                        boolean isEmbedded)
  {

    // Starts with no standard buttons; buildGUI adds Run, Cancel and Help itself.
    super(ButtonOption.NO_BUTTONS);

    DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"Inside the CacheBackupDeviceDiagnosticDialogPanel constructor");


    m_Facade = Facade;
    m_Parent = parent;
    m_HelpBroker = HelpBroker;
    m_IsEmbedded = isEmbedded;
    m_ControllerInfo = controllerinfo;
    m_RunButton = new JButton();
    m_DataModel = new HashMap();

    // The fields above must be assigned before this call, because buildGUI passes the facade,
    // controller info and data model to the content panel.
    buildGUI();

  }


  private void buildGUI()
  {
    m_ContentPanel = new CacheBackupDeviceDiagnosticContentPanel(m_Facade,m_ControllerInfo,m_DataModel, m_IsEmbedded);

    setTitle(Resource.getString("CACHE_BACKUP_DEVICE_DIAGNOSTIC_DIALOG_TITLE"));
    m_RunButton.setText(Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
    m_RunButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC"));
    m_RunButton.setActionCommand(APPLY_LABEL);

    addButton(m_RunButton);
    setDefaultButton(m_RunButton);

    addCancelButton();

    setHelpBroker(m_HelpBroker);
    addHelpButton(m_HelpBroker);

    setContentPanel(m_ContentPanel);
    // Installing the action makes clicks run HandleCommitAction, whose name and mnemonic come from
    // the same resource keys as the text set above.
    m_RunButton.setAction(new HandleCommitAction());

    // Lets selection events from the content panel enable or disable Run through propertyChange.
    m_ContentPanel.addPropertyChangeListener(this);

  }


  /**
   * Run button clicked.
   *
   * @throws Exception on any error.
   */
  public void performCommitAction() throws Exception
  {
    FruDiagDescriptor fruDesc = null;
    int testIdentifier = 0;

    // Clears the previous results and test list and re-arms the cancel-on-close flag before a new
    // descriptor is built.
    init();

     {
      fruDesc = new FruDiagDescriptor();
      // One descriptor is added when either diagnostic type is selected, and none otherwise; the
      // basic branch uses type 1 with identifier 7, and the extended branch uses type 2 with
      // identifier 10 or 9, depending on which pattern button is set.
      if ((Boolean)m_DataModel.get(BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS)){
        fruDesc.getFruDiagTestType().setValue(1);
        fruDesc.getFruDiagTestIdentifier().setValue(7);
        // The Boolean and Integer casts unbox map values, so the content panel must have stored
        // each of these keys before a run.
        fruDesc.setSlot((Integer)m_DataModel.get(SELECTED_SLOT));
        m_TestList.add(fruDesc);
       }
      else if ((Boolean)m_DataModel.get(EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS)){
        // If the extended type is chosen with neither pattern button set, testIdentifier keeps its
        // initial value of 0.
        if ((Boolean)m_DataModel.get(RANDOM_PATTERNS_TEST_BUTTON_STATUS)){
          testIdentifier = 10;
        } else if ((Boolean)m_DataModel.get(WRITE_PATTERNS_TEST_BUTTON_STATUS)){
          testIdentifier = 9;
        }
        fruDesc.getFruDiagTestType().setValue(2);
        fruDesc.getFruDiagTestIdentifier().setValue(testIdentifier);
        fruDesc.setSlot((Integer)m_DataModel.get(SELECTED_SLOT));
        m_TestList.add(fruDesc);
       }
    }


    // The task receives the same list that later drives the padding of results, so result
    // positions line up with descriptor positions.
    m_CacheBackupDeviceDiagnosticTask = new DiagnosticsTask(m_Facade,2,m_TestList,m_ControllerInfo);


    // Registered before the task runs so that its DONE state change reaches propertyChange.
    m_CacheBackupDeviceDiagnosticTask.addPropertyChangeListener(this);
    // Wraps the task in a background progress action that the progress UI cannot cancel; the panel
    // created below hosts that action.
    m_Action = (TaskAction) TaskFactory.createBackgroundProgressTask(m_CacheBackupDeviceDiagnosticTask,getParentWindow(),
                                                                     Resource.getString("DIAGNOSTIC_PROGRESS_TEXT_FORMAT"),
                                                                     "",// ProgressMessage
                                                                     false); //Cancellable

    m_TaskProgressDialogPanel  = new TaskProgressDialogPanel(m_Action);

    // close the progress dialog before the original handler reports an exception
    final TaskExceptionHandler handler = m_CacheBackupDeviceDiagnosticTask.getExceptionHandler();
     // The original handler is captured in a final local so the anonymous wrapper can delegate
     // each callback to it.
     m_CacheBackupDeviceDiagnosticTask.setExceptionHandler(
                    new TaskExceptionHandler() {
                        public void show() { handler.show(); }
                        public void finish() { handler.finish(); }
                        public void exception(Exception exception) {
                          m_TaskProgressDialogPanel.close();
                          handler.exception(exception); }
                    });



    // Starts the background task; Run stays disabled until a result, error or cancel path enables
    // it again.
    m_Action.run();


    DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"Start the diagnostics task");
    m_RunButton.setEnabled(false);
    m_TaskProgressDialogPanel.showDialog(getParentWindow(), true);


    // When the progress panel closes while m_CancelBeforeClose is still true, the task has not
    // finished normally, so the diagnostics are cancelled on the array; otherwise a non-OK return
    // code from the task sets the static error flag.
    m_TaskProgressDialogPanel.addDialogPanelListener(new DialogPanelListener()
    {
      public void panelClosed(DialogPanelEvent e)
      {
        if(m_CancelBeforeClose)
        {
          cancelDiagnostics();

        }else if(m_CacheBackupDeviceDiagnosticTask.isRetunCodeNotOK())
        {
          m_HasErrorOccurred = true;
        }

      }
    });

  }

  /**
   * Property change listener method.
   * Updates the results and the Run button when the task or the selection changes.
   * @param evt the receieved PropertyChangeEvent
   */



  public void propertyChange(PropertyChangeEvent evt)
  {
    // Handles the task reaching DONE; an error takes precedence over cancellation, and each
    // non-cancelled outcome clears m_CancelBeforeClose so that closing the progress panel does not
    // start a cancel.
    if(evt.getPropertyName() == "state" && evt.getNewValue() == Task.State.DONE)
    {
      if(m_CacheBackupDeviceDiagnosticTask.hasErrorOccurred())
      {
        // Handling for a problem situation for e.g. only basic test is completed and extended test
        // is not executed .but the results are available. This results can be given to the client from the GUI.
        DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE,"In property change -- An exception has ocurred.");
        // Partial results are shown when the task failed after producing some, without padding, so
        // only the tests that returned appear.
        if(m_CacheBackupDeviceDiagnosticTask.getResults().size() > 0)
        {
          m_CancelBeforeClose = false;
          m_DataModel.put(TEST_RESULTS,m_CacheBackupDeviceDiagnosticTask.getResults());
          m_ContentPanel.refresh();
          m_RunButton.setEnabled(true);
          DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"In property change -- one of Basic test is completed.");
        }
        else
        {
          m_CancelBeforeClose = false;
          m_RunButton.setEnabled(true);
        }
      }
      else if(m_CacheBackupDeviceDiagnosticTask.isCancelled())
      {
        DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"In property change -- The test is cancelled.");
        // Keeps the flag set so that the progress panel's close listener calls cancelDiagnostics.
        m_CancelBeforeClose = true;
      }
      else if(!m_CacheBackupDeviceDiagnosticTask.hasErrorOccurred())
      {
        DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"In property change -- The test is completed.");
        m_CancelBeforeClose = false;
        // The flag is cleared before the progress panel is closed, so its close listener does not
        // issue a cancel.
        m_TaskProgressDialogPanel.close();
         m_TestResults = m_CacheBackupDeviceDiagnosticTask.getResults();
         FruDiagReturn fruDiagReturn = null;
         FruDiagReturnData fruDiagReturnData = null;
         int resultSize = m_TestResults.size();
         int descSize = m_TestList.size();
         // Pads the results to one entry per requested test: with one descriptor and an empty
         // result list, the loop runs once with i = 0 and adds a placeholder carrying that
         // descriptor's test identifier, status 0 and return code 1.
         for(int i=resultSize; i< descSize; i++) {
           //we need to create dummy result data for the tests without a result.
           fruDiagReturn = new FruDiagReturn();
           fruDiagReturnData = new FruDiagReturnData();
           fruDiagReturnData.setStatus( new FruDiagStatus(0));
           fruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
           fruDiagReturn.setFruDiagReturnData(fruDiagReturnData);
           fruDiagReturn.setReturnCode(new ReturnCode(1));
           m_TestResults.add(fruDiagReturn);
         }
         // Publishes the padded list to the content panel through the shared map before it
         // refreshes.
         m_DataModel.put(TEST_RESULTS,m_TestResults);
         m_ContentPanel.refresh();
         m_RunButton.setEnabled(true);
         // calling the refresh would reset the contentPanel
         // for the icons shown for the different test accoring to the results
      }
      else
      {
        close();
      }


    }

    // Checked for every event, separately from the task branch above; the new value must be a
    // Boolean, which directly sets whether Run is enabled.
    if (evt.getPropertyName().equals(CacheBackupDeviceDiagnosticContentPanel.SELECT_CACHE_BACKUP_DEVICE_PROPERTY))
    {
     m_RunButton.setEnabled((Boolean)evt.getNewValue());

    }

  }


 /**
 * Cancel the running diagnostics and collect the results.
 *
 */
  private void cancelDiagnostics()
  {

    // we need to update the Task that we are cancelling
    m_Action.getTask().cancel(false);

    // Runs the cancel through BackgroundTaskAdapter: performOp makes the facade call, then success
    // or displayError updates the results, the data model and the Run button.
    class CancelDiagnosticsOp extends BackgroundTaskAdapter
    {

       /**
        * Holds the cancel call's return from performOp until the callbacks run, and is later
        * reused for placeholders and the status result.
        */
       FruDiagReturn  mi_FruDiagReturn = null;
       FruDiagReturnData mi_FruDiagReturnData = null;

       /**
       * Constructor.
       */
       public CancelDiagnosticsOp()
      {
        super(null, null); // Do not need progress bar or parent
      }

      /**
       * No password needed for this operation.
       */
      public void passwordCancel()
      {
        //This operation does not need password.
      }


      /**
       * Perform the Cancel Diagnostics operation.
       *
       * @throws ManagementOperationFailedException
       */
      public void performOp() throws ManagementOperationFailedException
      {
        DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"In canceldiagnostics -- The test is cancelled. So need to do call the cancel CacheBackupDevice Diagnostic facade call");

        // Only the return of the last attempt is kept, so a retried call replaces the first result
        // whatever its code.
        mi_FruDiagReturn  =   m_Facade.cancelCacheBackupDeviceDiagnostic(m_ControllerInfo);

        // in case the return code is not OK, try once again and see if we receive a proper results
        if ( mi_FruDiagReturn.getReturnCode().getValue() != 1)
        {
          DIAGNOSTICS_TRACE_COMPONENT.println(Level.WARNING, "cancelCacheBackupDeviceDiagnostic call has " +
                  "returned back with non-OK returncode. Retrying once again before exiting" );
          mi_FruDiagReturn  =   m_Facade.cancelCacheBackupDeviceDiagnostic(m_ControllerInfo);
        }


      }

      /**
       * Called when operation succeeds.
       */
      public void success()
      {
        DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"In canceldiagnostics -- success.The cancel CacheBackupDevice " +
                                            "Diagnostic call is success. Get the results of the tests executed");
        // Appends the cancel's return after the task's partial results, then pads; with one
        // requested test and no task results, the cancel return alone fills the list and the loop
        // adds nothing.
        m_TestResults = m_CacheBackupDeviceDiagnosticTask.getResults();
        m_TestResults.add(mi_FruDiagReturn);
        if (m_TestResults.size()< m_TestList.size())
        {
          for (int i=m_TestResults.size() ; i<m_TestList.size(); i++)
          {
            mi_FruDiagReturn = new FruDiagReturn();
            mi_FruDiagReturnData = new FruDiagReturnData();
            mi_FruDiagReturnData.setStatus( new FruDiagStatus(0));
            mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
            mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
            mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
            m_TestResults.add(mi_FruDiagReturn);
          }
        }

        m_DataModel.put(TEST_RESULTS,m_TestResults);
        m_ContentPanel.refresh();
        m_RunButton.setEnabled(true);

      }


      /**
       * Called if the operation fails. Exceptions are handled by the base
       * class.
       *
       * @param Ex the exception of the operation
       */
      public void displayError(Exception Ex)
      {
        DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"In canceldiagnostics -- displayError.The cancelCacheBackupDiagnostic " +
                                        "call returns a exception.");
        // On failure, the task's partial results are still gathered; a cancel return that exists
        // but is not OK gets placeholder data whose test identifier comes from m_TestList at the
        // index equal to the current result count, which is the first test without a result.
        m_TestResults = m_CacheBackupDeviceDiagnosticTask.getResults();
        if (null != mi_FruDiagReturn)
        {
          // in case the return code is not OK, create a dummy FruDiagReturnData structure
          if ( mi_FruDiagReturn.getReturnCode().getValue() != 1)
          {
            DIAGNOSTICS_TRACE_COMPONENT.println(Level.WARNING, "The cancelCacheBackupDeviceDiagnostic method returned a " +
                    "non-OK return code even after retrying. So create a dummy FruDiagReturnData structure and put that in" +
                    " the results.");
            mi_FruDiagReturnData = new FruDiagReturnData();
            mi_FruDiagReturnData.setStatus( new FruDiagStatus(0));
            mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());
            mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
            mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
            m_HasErrorOccurred = true;
          }
          m_TestResults.add(mi_FruDiagReturn);
        }

        // if the diagnostic is no longer running, fetch its status to get the results
        if (Ex instanceof ManagementOperationFailedException)
        {
          ManagementOperationFailedException mofException = (ManagementOperationFailedException)Ex;
          // Return code 543, which the trace text reports as the diagnostic not running, switches
          // to querying the diagnostic status instead of reporting the error.
          if (mofException.getJALReturnCode().getValue() == 543)
          {
            DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE,"In canceldiagnostics -- displayError.The cancelCacheBackupDeviceDiagnostic call" +
              " returns a mgmt operation exception RETCODE_DIAG_NOT_RUNNING.");

            // Background task that reads the diagnostic status once and, if that result is
            // non-null and not OK, reads it once more.
            AbstractTask<FruDiagReturn> task = new AbstractTask<FruDiagReturn>()
            {
              // calling does task which will fetch the results and then update the GUI
              protected FruDiagReturn doTask(boolean canCancel, boolean stopOnFirstError)
                                    throws ManagementOperationFailedException
              {
                   FruDiagReturn fruDiagReturn = m_Facade.getCacheBackupDeviceDiagnosticStatus(m_ControllerInfo);
                    // in case the return code is not OK, try once again and see if we receive a proper result
                  if ( (fruDiagReturn != null) && (fruDiagReturn.getReturnCode().getValue() != 1))
                  {
                     DIAGNOSTICS_TRACE_COMPONENT.println(Level.WARNING, "getHostCardDiagnosticStatus call has " +
                             "returned back with non-OK returncode. Retrying once again before exiting" );
                     fruDiagReturn  =  m_Facade.getCacheBackupDeviceDiagnosticStatus(m_ControllerInfo);
                  }
                return fruDiagReturn;
                  }
            };
            // we need to add a listener to the task to update the GUI becuase this task is done in the background
            task.addPropertyChangeListener(new PropertyChangeListener()
            {
              // On DONE, merges the status result into m_TestResults and publishes it; on an error
              // event, it only enables Run again when the error value is a
              // ManagementOperationFailedException.
              public void propertyChange(PropertyChangeEvent event)
              {
                 boolean isAdded = false;
                 if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
                 {
                   try
                   {
                     // If get fails, only a trace line is written, and mi_FruDiagReturn keeps the
                     // value it had from the cancel attempt.
                     mi_FruDiagReturn = task.get();
                    } catch (InterruptedException e)
                   {
                    DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "getHostCardDiagnosticStatus call has returned back with Exception" );
                   } catch (ExecutionException e)
                   {
                    DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "getHostCardDiagnosticStatus call has returned back with Exception" );
                   }
                    if ( mi_FruDiagReturn.getReturnCode().getValue() != 1)
                   {
                      DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "getHostCardDiagnosticStatus call has " +
                                       "returned back with non-OK returncode." );
                   }

                  Iterator iter = m_TestResults.listIterator();

                  // An OK status result is checked against existing entries by test identifier so
                  // the same test is not listed twice; for example, if the results already hold
                  // identifier 10 and the status also reports 10, isAdded becomes true and nothing
                  // is appended.
                  if (mi_FruDiagReturn.getReturnCode().getValue() == 1 &&
                      mi_FruDiagReturn.getFruDiagReturnData() != null )
                  {
                    FruDiagReturn fruReturn = null;
                    while (iter.hasNext())
                    {
                     fruReturn = (FruDiagReturn)iter.next();
                     if (fruReturn.getFruDiagReturnData().getTestIdentifier().getValue() == mi_FruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue())
                      {
                        // a result for this test is already present
                         isAdded = true;
                         break;
                      }

                     }
                  }
                  // A non-OK status result gets the same placeholder treatment as a failed cancel
                  // return, using the first test index without a result.
                  if(isAdded != true)
                  {
                    // in case the return code is not OK, create a dummy FruDiagReturnData structure
                     if ((null != mi_FruDiagReturn) && ( mi_FruDiagReturn.getReturnCode().getValue() != 1))
                    {
                       DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE, "The getCacheBackupDeviceDiagnosticStatus method returned " +
                                                                  "a non-OK return code even after retrying. So create a dummy FruDiagReturnData structure and put that" +
                                                                  " in the results.");
                       mi_FruDiagReturnData = new FruDiagReturnData();
                       mi_FruDiagReturnData.setStatus( new FruDiagStatus(0));
                       mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());
                      mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
                      mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
                      m_HasErrorOccurred = true;
                    }
                  m_TestResults.add(mi_FruDiagReturn);
                   }
                 // we need to add the result
                  if (m_TestResults.size()<m_TestList.size())
                 {
                   // Pads any remaining requested tests exactly as success does, before the list
                   // is published and Run is enabled again.
                   for (int i=m_TestResults.size() ; i<m_TestList.size(); i++)
                   {
                     mi_FruDiagReturn = new FruDiagReturn();
                     mi_FruDiagReturnData = new FruDiagReturnData();
                     mi_FruDiagReturnData.setStatus( new FruDiagStatus(0));
                     mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
                     mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
                     mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
                     m_TestResults.add(mi_FruDiagReturn);
                   }
                 }
                 m_DataModel.put(TEST_RESULTS,m_TestResults);
                 m_ContentPanel.refresh();
                 m_RunButton.setEnabled(true);
                 }else if((task.hasErrorOccurred())|| (event.getPropertyName() == "error"))
                 {
                      if(event.getNewValue() instanceof ManagementOperationFailedException)
                      {
                      DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE,"An exception has occured with a return code value of "
                                                      + "Hence unable to cancel the diagnostic test.");
                      m_RunButton.setEnabled(true);
                      }
                 }
              }
            });

            // Runs the status query as a busy task over m_Parent; the listener above does all of
            // the result handling.
            TaskAction Action = (TaskAction)TaskFactory.createBackgroundBusyTask(task, m_Parent);
            Action.run();

          } else {

            // Other management failures are reported through the base class, and Run is enabled
            // again so the user can retry.
            super.displayError(mofException);

            DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE,"An exception has occured with a return code value of "
                                                  + mofException.getSymbolReturnCodeValue() + ". Hence unable to cancel the "
                                                +  "diagnostic test.");
            m_RunButton.setEnabled(true);
          }

        } else {
          // Exceptions other than management failures are reported and traced only; this path
          // leaves the Run button as it was.
          super.displayError(Ex);
          DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE,"An exception has occured with a return code value of "
                                                  + Ex.getMessage() + ". Hence unable to cancel the diagnostic test.");
        }

      }
    }

    CancelDiagnosticsOp cancelDiagnosticsOp = new CancelDiagnosticsOp();
    // Starts the cancel operation with no progress bar or parent window, as set in its
    // constructor.
    cancelDiagnosticsOp.start();

  }

  /**
   * Action behind the Run button; it copies the content panel's state into the data model and then
   * runs performCommitAction.
   */
  class HandleCommitAction extends AbstractAction
    {
    public HandleCommitAction()
      {
        putValue(AbstractAction.NAME,Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
        putValue(AbstractAction.MNEMONIC_KEY,
                 new Integer(Resource.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC")));
      }

      public void actionPerformed(ActionEvent e)
      {
        try
        {
          // Called before the map is read, so performCommitAction sees the current button and slot
          // choices.
          m_ContentPanel.updateModel(true);
          performCommitAction() ;
         }

        catch (Exception e1)
        {
          // Exceptions from building or starting the run are only traced here and are not shown to
          // the user.
          DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"In HandleCommitAction -- catch block."
                                                         + "An Exception has occurred"+e1);
        }

      }
    }

  /**
   * Traces the JAL return code when the exception is a management failure, then closes this dialog
   * whatever the exception type.
   */
  protected void handleException(Exception ex)
  {
    DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,"Inside handleException ---Handling the Exception that occured during"+
    " the Create Security Key Operation");
    if(ex instanceof ManagementOperationFailedException)
    {
      ManagementOperationFailedException mofException = (ManagementOperationFailedException)ex;
      {
        DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE,"An exception has occured with a return code value of "
                                        + mofException.getJALReturnCode().getValue()+". Hence unable to create and "
                                        + "set the lockkey during create and set lock key operation");
      }
     }
    close();


  }

 /**
  * Resets per-run state: refreshes the content panel, empties the results and the test list, and
  * arms m_CancelBeforeClose so that an early close of the progress panel cancels the run.
  */
 private void init()
{

m_ContentPanel.refresh();
m_TestResults = new ArrayList();
m_TestList = new ArrayList<FruDiagDescriptor>();
m_CancelBeforeClose = true;

}

/**
 * Static accessor for the error flag that all instances share; only setHasErrorOccurred can clear
 * it.
 */
public static boolean getHasErrorOccurred()
  {
    return m_HasErrorOccurred;
  }

/**
 * Setting false lets a later check distinguish new failures from earlier ones, since nothing else
 * in this class resets the flag.
 */
public static void setHasErrorOccurred(boolean errorOccurred)
{
  m_HasErrorOccurred = errorOccurred;
}

}
