/*
 * Runs the host interface card diagnostic tab. A content panel writes the user's choices into a
 * shared map, and the Run action turns them into an ordered list of FRU diagnostic descriptors for
 * one slot. That list goes to a DiagnosticsTask, which runs in the background behind a modal
 * progress dialog. State changes from the task arrive in propertyChange, and closing the dialog
 * before a normal finish triggers cancelDiagnostics. Both paths pad the results so every requested
 * test has an entry before the map is updated and the content panel refreshed. Table row selection
 * enables or disables Run.
 */
package zaltevo.v1152api2.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.BackgroundTaskAdapter;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.shared.task.Task;
import zaltevo.v1152api2.shared.task.TaskAction;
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
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
* <p>
*This is the main tab in controller diagnostics dailog panel that handles the host Interface card Diagnostic.
* </p>
*
*/
public class HostInterfaceCardDiagnosticDialogPanel extends DialogPanel implements PropertyChangeListener, ListSelectionListener
{

    /**
     * Keys into m_DataModel. The button-status values are cast to Boolean and unboxed in
     * if-conditions, so each key read in performCommitAction must hold a non-null value, or
     * unboxing throws NullPointerException.
     */
    static final String BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Basic Diagnostic Button Status value";
    static final String EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Extended Diagnostic Button Status value";
    static final String DMA_COPY_SERVICE_TEST_BUTTON_STATUS = "DMA Copy Service Test Button Status value";
    static final String EDC_FUNCTIONALITY_TEST_BUTTON_STATUS = "EDC functionality Test Button Status value";
    static final String RAM_READ_WRITE_TEST_BUTTON_STATUS = "RAM read/write Test Button Status value";
    static final String INTERNAL_LOOPBACK_TEST_BUTTON_STATUS = "Internal loopback Test Button Status value";
    /**
     * Holds the ArrayList of FruDiagReturn written after a run or a cancel. The entries are padded
     * so that index i matches test i of m_TestList.
     */
    static final String TEST_RESULTS = "Test Results value";
    /**
     * SELECTED_SLOT and DEVICE_TYPE hold Integer values that are cast and unboxed, so they must be
     * present when Run is pressed.
     */
    static final String SELECTED_SLOT = "Slot value";
    static final String DEVICE_TYPE = "Device Type";

    private StorageArrayFacade m_Facade;
    private ControllerInfo m_ControllerInfo;
    private HelpBroker m_HelpBroker;
    private JButton m_RunButton;
    /**
     * A raw map created once and handed to the content panel, so both objects read and write the
     * same entries.
     */
    private Map m_DataModel;
    private boolean m_IsEmbedded;
    /**
     * Replaced on every Run. propertyChange, the close listener and the cancel path all read
     * whichever task is current.
     */
    private DiagnosticsTask m_HostInterfaceCardDiagnosticTask;
    private TaskProgressDialogPanel m_TaskProgressDialogPanel;
    private TaskAction m_Action;
    /**
     * Replaced by init, by the task's results on completion, and in the cancel path. It is then
     * padded up to m_TestList.size().
     */
    private ArrayList<FruDiagReturn> m_TestResults;
    /**
     * Ordered list of requested tests. Padding code uses the position in this list to pick the
     * test identifier for a missing result.
     */
    private ArrayList<FruDiagDescriptor> m_TestList;
    /**
     * Set true by init, so closing the progress dialog before the task reports a normal finish or
     * an error is treated as a cancel. propertyChange sets it false before it closes the dialog
     * itself.
     */
    private boolean m_CancelBeforeClose;
    private HostInterfaceCardDiagnosticContentPanel m_ContentPanel;
    /**
     * Static, so it is shared by every instance. It is set true on failures here and is cleared
     * only through setHasErrorOccurred.
     */
    private static boolean m_HasErrorOccurred = false;
    /**
     * Used as the parent window for the busy task started in the cancel path.
     */
    private Window m_Parent = null;

    /**
     * Constructs an instance of {@code HostInterfaceCardDiagnosticDialogPanel}
     * @param parent - the parent component
     * @param facade - the interface to the storage array
     * @param controllerinfo - the controller information
     * @param helpBroker - the help broker
     * @param isEmbedded - true if the page is embedded
     */
    public HostInterfaceCardDiagnosticDialogPanel(Window parent, StorageArrayFacade facade,
        ControllerInfo controllerinfo, HelpBroker helpBroker, boolean isEmbedded)
    {
        // No default buttons are requested, so buildGUI adds Run, Cancel and Help explicitly.
        super(ButtonOption.NO_BUTTONS);
        Trace.getComponent(109).println(Level.INFO,"Inside the HostInterfaceCardDiagnosticDialogPanel constructor", new Object[0]);

    	m_Parent = parent;
    	m_Facade = facade;
        m_ControllerInfo = controllerinfo;
        m_HelpBroker = helpBroker;
        m_IsEmbedded = isEmbedded;
        // create a data model that will be used by child tabs in the dialog
        m_DataModel = new HashMap();
        // Runs after all fields are assigned, because the content panel is built from the facade,
        // the controller info and the data model.
        buildGUI();
    }

    /**
     * This method builds the GUI for the dialog panel
     */
    private void buildGUI()
    {

    	// Create the content panel
        m_ContentPanel = new HostInterfaceCardDiagnosticContentPanel(m_Facade, m_ControllerInfo,
                m_DataModel, m_IsEmbedded);

        // Set the title and the contents of the first panel
        setTitle(Resource.getString("HIC_DIAGNOSTIC_DIALOG_TITLE"));

        m_RunButton = new JButton();
        m_RunButton.setText(Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
        m_RunButton.setMnemonic(Resource.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC"));
        // APPLY_LABEL is set as the action command, although setAction below replaces the button's
        // action with HandleCommitAction.
        m_RunButton.setActionCommand(APPLY_LABEL);
        addButton(m_RunButton);
        this.setDefaultButton(m_RunButton);
        this.addCancelButton(); // Add Cancel to the dialog panel
        setHelpBroker(m_HelpBroker);
        addHelpButton(m_HelpBroker);

        setContentPanel(m_ContentPanel);

        // Registers this panel as a selection listener, so valueChanged decides whether Run is
        // enabled.
        m_ContentPanel.addHostCardTableSelctionListener(this);

        // Handle the commit action
        m_RunButton.setAction(new HandleCommitAction());

        // The disable is queued on the event thread, so Run starts out disabled once pending
        // construction events are processed. valueChanged enables it again when a table row is
        // selected.
        SwingUtilities.invokeLater(
                new Runnable()
                {
                public void run()
                {
                    setEnabledRunButton(false);
                }
                });
    }

    /**
     * This method performs the commit action when the run button is clicked.
     * It creates and executes the desired Fru diagnostic tests.
     */
    public void performCommitAction() throws Exception
    {
        FruDiagDescriptor fruDesc = null;
        // Stays 0 if the extended branch finds no test flag set, and the descriptor is then sent
        // with identifier 0.
        int testIdentifier  = 0;

        Trace.getComponent(109).println(Level.INFO,"Inside the performCommitAction ---Entered after the " + m_RunButton.getText() + " button has been clicked", new Object[0]);

        // Must come before any descriptor is added, because it swaps in empty result and test
        // lists and sets m_CancelBeforeClose to true.
        init(); //Intialize the member variables - Test Results, Test List,CancelBeforeClose.

        fruDesc = new FruDiagDescriptor();

        // Basic takes precedence over extended. If neither flag is true, m_TestList stays empty
        // and a task is still created with no tests.
        if((Boolean)m_DataModel.get(BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS)) //Basic Test for Individual card
        {
            Trace.getComponent(109).println(Level.INFO,"The Basic radio button is selected. So the basic tests needs to be executed" + "depending on the Card type. ", new Object[0]);

            // The basic tests to run depend on the type of the selected card
            int deviceType = ((Integer)m_DataModel.get(DEVICE_TYPE)).intValue();

            if(deviceType == 5 || deviceType == 2 ||
                    deviceType == 9 || deviceType == 13 ||
                    deviceType == 3 || deviceType == 19 ||
                    deviceType == 20) //FC card
            {
                Trace.getComponent(109).println(Level.INFO,"The Basic radio button is selected. FC card is selected", new Object[0]);
                // Each basic descriptor gets test type 1, a test identifier and the selected slot.
                // A new FruDiagDescriptor is created before each add because the list stores
                // references, and reusing one object would make every entry identical.
                fruDesc.getFruDiagTestType().setValue(1);
                fruDesc.getFruDiagTestIdentifier().setValue(11);
                // The slot is read from the model for each descriptor, so every test in one run
                // targets the same slot.
                fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
                m_TestList.add(fruDesc);

                fruDesc = new FruDiagDescriptor();
                fruDesc.getFruDiagTestType().setValue(1);
                fruDesc.getFruDiagTestIdentifier().setValue(13);
                fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
                m_TestList.add(fruDesc);

                fruDesc = new FruDiagDescriptor();
                fruDesc.getFruDiagTestType().setValue(1);
                fruDesc.getFruDiagTestIdentifier().setValue(14);
                fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
                m_TestList.add(fruDesc);
            }
            else if(deviceType == 6 ||
                    deviceType == 10 || deviceType == 15 ||
                    deviceType == 21 || deviceType == 22) //iSCSI card
            {
                Trace.getComponent(109).println(Level.INFO,"The Basic radio button is selected. ISCSI card is selected", new Object[0]);
                fruDesc.getFruDiagTestType().setValue(1);
                fruDesc.getFruDiagTestIdentifier().setValue(11);
                fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
                m_TestList.add(fruDesc);

                fruDesc = new FruDiagDescriptor();
                fruDesc.getFruDiagTestType().setValue(1);
                fruDesc.getFruDiagTestIdentifier().setValue(12);
                fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
                m_TestList.add(fruDesc);
            }
            else if(deviceType == 14) //Samoa split mode card
            {
                Trace.getComponent(109).println(Level.INFO,"The Basic radio button is selected. Samoa split mode card is selected", new Object[0]);
                fruDesc.getFruDiagTestType().setValue(1);
                fruDesc.getFruDiagTestIdentifier().setValue(11);
                fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
                m_TestList.add(fruDesc);

                fruDesc = new FruDiagDescriptor();
                fruDesc.getFruDiagTestType().setValue(1);
                fruDesc.getFruDiagTestIdentifier().setValue(12);
                fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
                m_TestList.add(fruDesc);

                fruDesc = new FruDiagDescriptor();
                fruDesc.getFruDiagTestType().setValue(1);
                fruDesc.getFruDiagTestIdentifier().setValue(13);
                fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
                m_TestList.add(fruDesc);

                fruDesc = new FruDiagDescriptor();
                fruDesc.getFruDiagTestType().setValue(1);
                fruDesc.getFruDiagTestIdentifier().setValue(14);
                fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
                m_TestList.add(fruDesc);
            }
            else if(deviceType == 8 || deviceType == 18) //IB card
            {
                Trace.getComponent(109).println(Level.INFO,"The Basic radio button is selected. IB card is selected", new Object[0]);
                fruDesc.getFruDiagTestType().setValue(1);
                fruDesc.getFruDiagTestIdentifier().setValue(11);
                fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
                m_TestList.add(fruDesc);

                fruDesc = new FruDiagDescriptor();
                fruDesc.getFruDiagTestType().setValue(1);
                fruDesc.getFruDiagTestIdentifier().setValue(12);
                fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
                m_TestList.add(fruDesc);

                fruDesc = new FruDiagDescriptor();
                fruDesc.getFruDiagTestType().setValue(1);
                fruDesc.getFruDiagTestIdentifier().setValue(14);
                fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
                m_TestList.add(fruDesc);
            }
        }
        else if((Boolean)m_DataModel.get(EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS)) //Extended Tests for Individual card
        {
            // Only the first true flag, checked in the order DMA, EDC, RAM, loopback, sets the
            // identifier, so an extended run always sends exactly one descriptor.
            if((Boolean)m_DataModel.get(DMA_COPY_SERVICE_TEST_BUTTON_STATUS))
            {
                Trace.getComponent(109).println(Level.INFO,"The Extended test DMA Copy Service test is selected to be executed", new Object[0]);
                testIdentifier = 16;
            }
            else if((Boolean)m_DataModel.get(EDC_FUNCTIONALITY_TEST_BUTTON_STATUS))
            {
                Trace.getComponent(109).println(Level.INFO,"The EDC generation,verification and deletion functionality of the QE4 chip test is selected to be executed", new Object[0]);
                testIdentifier = 15;
            }
            else if((Boolean)m_DataModel.get(RAM_READ_WRITE_TEST_BUTTON_STATUS))
            {
                Trace.getComponent(109).println(Level.INFO,"The RAM read/write test is selected to be executed", new Object[0]);
                testIdentifier = 26;
            }
            else if((Boolean)m_DataModel.get(INTERNAL_LOOPBACK_TEST_BUTTON_STATUS))
            {
                Trace.getComponent(109).println(Level.INFO,"The Internal loopback test is selected to be executed", new Object[0]);
                testIdentifier = 14;
            }
            // Extended descriptors use test type 2, unlike the type 1 used for basic tests.
            fruDesc.getFruDiagTestType().setValue(2);
            fruDesc.getFruDiagTestIdentifier().setValue(testIdentifier);
            fruDesc.setSlot(((Integer)m_DataModel.get(SELECTED_SLOT)).intValue());
            m_TestList.add(fruDesc);
        }

        // Create the diagnostics task
        m_HostInterfaceCardDiagnosticTask = new DiagnosticsTask(m_Facade,3,m_TestList,m_ControllerInfo);
        // Registered before the task starts, so propertyChange sees the DONE state transition.
        m_HostInterfaceCardDiagnosticTask.addPropertyChangeListener(this);

        // Create the task progress dialog panel
        m_Action = TaskFactory.createBackgroundProgressTask(m_HostInterfaceCardDiagnosticTask, getParentWindow(),
                    Resource.getString("DIAGNOSTIC_PROGRESS_TEXT_FORMAT"),
                    "", // no title
                    false); // do not include Stop button
        // The progress dialog wraps the same action whose task is the diagnostics task. The
        // constructed action has no Stop button, so closing the dialog is the only way to cancel.
        m_TaskProgressDialogPanel = new TaskProgressDialogPanel(m_Action);

        m_Action.run();

        Trace.getComponent(109).println(Level.INFO,"Start the diagnostics task", new Object[0]);

        // Disabled for the run's duration. It is re-enabled by propertyChange or by the cancel
        // path once results or errors are handled.
        m_RunButton.setEnabled(false);

        /*
         * Specify modal lock to prevent the adapters instances from responding
         * to user input
         */
        m_TaskProgressDialogPanel.showDialog(getParentWindow(), true);

        // On close, a still-true m_CancelBeforeClose means the task had not finished normally or
        // with an error, so the array is asked to cancel. Otherwise, a non-OK return code from the
        // task sets the static error flag.
        m_TaskProgressDialogPanel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent event)
            {
            	if(m_CancelBeforeClose)
            		   cancelDiagnostics();
            	else if(m_HostInterfaceCardDiagnosticTask.isRetunCodeNotOK())
                {
                    m_HasErrorOccurred = true;
                }
            }
        });


    }

    /**
     * The handler for the property change event when the controller diagnostic task is completed or an exception on the task occurs.
     * @param event - the property change event
     */
    public void propertyChange(PropertyChangeEvent event)
    {
        // Only the transition to DONE is handled. An error closes the dialog and re-enables Run
        // without writing results. Cancellation leaves the dialog open and marks
        // m_CancelBeforeClose, so closing it later sends the cancel. A normal finish stores padded
        // results.
        if(event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
        {
            if(m_HostInterfaceCardDiagnosticTask.hasErrorOccurred())
            {
                Trace.getComponent(109).println(Level.SEVERE,"In property change -- An exception has ocurred.", new Object[0]);
                // Cleared before close() so that the close listener does not treat this close as a
                // user cancel.
                m_CancelBeforeClose = false;
                m_TaskProgressDialogPanel.close();
                m_RunButton.setEnabled(true);
            }
            else if(m_HostInterfaceCardDiagnosticTask.isCancelled())
            {
                Trace.getComponent(109).println(Level.INFO,"In property change -- The test is cancelled.", new Object[0]);
                m_CancelBeforeClose = true;
            }
            else if(!m_HostInterfaceCardDiagnosticTask.hasErrorOccurred())
            {
                Trace.getComponent(109).println(Level.INFO,"In property change -- The test is completed.", new Object[0]);
                m_CancelBeforeClose = false;
                m_TaskProgressDialogPanel.close();
                // The task may return fewer results than tests were requested. The loop below
                // fills the gap.
                m_TestResults  = m_HostInterfaceCardDiagnosticTask.getResults();

                // Padding example: three tests were queued and the task returned one result. Then
                // i runs 1 to 2 and adds two entries with status 0, return code 1, and the
                // identifier of the matching queued test. If the counts already match, nothing is
                // added.
                for(int i = m_TestResults.size(); i < m_TestList.size();i++)
                {
                    FruDiagReturn fruDiagReturn = new FruDiagReturn();
                    FruDiagReturnData fruDiagReturnData = new FruDiagReturnData();
                    fruDiagReturnData.setStatus(new FruDiagStatus(0));
                    fruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
                    fruDiagReturn.setFruDiagReturnData(fruDiagReturnData);
                    fruDiagReturn.setReturnCode(new ReturnCode(1));
                    m_TestResults.add(fruDiagReturn);
                }
                // The results are stored before refresh so that the content panel redraws from the
                // new list.
                m_DataModel.put(TEST_RESULTS, m_TestResults);
                m_ContentPanel.refresh();
                m_RunButton.setEnabled(true);
            }
        }
    }

    /**
     * This method attempts to cancel the diagnostic test once the dialog panel is closed
     */
    private void cancelDiagnostics()
    {
        // Stops the local task first. The cancel request to the array is then made through the
        // adapter below.
        m_Action.getTask().cancel(false);

        new BackgroundTaskAdapter(null, null)
        {
            /*
            The fields 'mi_FruDiagReturn' & 'mi_fruDiagReturnData' are added as member variables
            of this anonymous inner class but used by both performOp() and the displayError() methods.
            They are also used to prevent
            the local variables being accessed from the inner class violation upon code compilation.
            */
            FruDiagReturn mi_FruDiagReturn = null;
            // These fields are shared by performOp, success, displayError and the nested status
            // listener. They carry the latest return object between those callbacks.
            FruDiagReturnData mi_fruDiagReturnData = null;
        	public void passwordCancel()
            {
            }

            public void performOp() throws ManagementOperationFailedException
            {
                Trace.getComponent(109).println(Level.INFO,"In canceldiagnostics -- The test is cancelled. So need to do call the cancelHostInterfaceCardDiagnostic facade call", new Object[0]);
                // Sends the cancel to the array. A return code other than 1, which this code
                // treats as OK, triggers one retry, and the retry's result is kept whatever its
                // code.
                mi_FruDiagReturn = m_Facade.cancelHostCardDiagnostic(m_ControllerInfo);

                /*If the cancelHostCardDiagnostic method returns non-OK return code then retry the operation once */
                if ( (mi_FruDiagReturn.getReturnCode().getValue() != 1))
                {
                    Trace.getComponent(109).println(Level.WARNING, "cancelHostCardDiagnostic call has returned back with non-OK returncode. Retrying once again before exiting", new Object[0]);
                    mi_FruDiagReturn = m_Facade.cancelHostCardDiagnostic(m_ControllerInfo);
                }
            }

            // Appends the cancel call's return to the task's partial results, then pads. Example:
            // four tests queued and one result so far; the cancel return makes two, and two
            // placeholders bring the total to four.
            public void success()
            {
                 Trace.getComponent(109).println(Level.INFO,"In canceldiagnostics -- success.The cancelHostInterfaceCardDiagnostic call is success. Get the results of the tests executed", new Object[0]);
                 m_TestResults  = m_HostInterfaceCardDiagnosticTask.getResults();
                 m_TestResults.add(mi_FruDiagReturn);
                 if(m_TestResults.size() < m_TestList.size())
                 {
                     for(int i = m_TestResults.size(); i < m_TestList.size();i++)
                     {
                         mi_FruDiagReturn = new FruDiagReturn();
                         mi_fruDiagReturnData = new FruDiagReturnData();
                         mi_fruDiagReturnData.setStatus(new FruDiagStatus(0));
                         mi_fruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
                         mi_FruDiagReturn.setFruDiagReturnData(mi_fruDiagReturnData);
                         mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
                         m_TestResults.add(mi_FruDiagReturn);
                     }
                 }

                 m_DataModel.put(TEST_RESULTS, m_TestResults);
                 m_ContentPanel.refresh();
                 m_RunButton.setEnabled(true);
            }

            // Starts from the task's partial results and appends the cancel call's return. It then
            // chooses between a status query and an error display, based on the exception type and
            // the return code.
            public void displayError(Exception exception)
            {
                Trace.getComponent(109).println(Level.INFO,"In canceldiagnostics -- displayError.The cancelHostInterfaceCardDiagnostic call returns a exception.", new Object[0]);

                m_TestResults  = m_HostInterfaceCardDiagnosticTask.getResults();
                /*Failure occurred after retrying also-So, a dummy entry must be added to the array that holds the test results. Test identifier is
                  retrieved from the test list. The status is set to 0 and the return code to OK.*/

                if ((null != mi_FruDiagReturn) && mi_FruDiagReturn.getReturnCode().getValue() != 1)
                {
                    Trace.getComponent(109).println(Level.WARNING, "The cancelHostCardDiagnostic method returned a non-OK return code" +
                              " even after retrying. So create a dummy FruDiagReturnData structure and put " +
                              "that in the results.", new Object[0]);
                    mi_fruDiagReturnData = new FruDiagReturnData();
                    mi_fruDiagReturnData.setStatus(new FruDiagStatus(0));
                    mi_fruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());
                    mi_FruDiagReturn.setFruDiagReturnData(mi_fruDiagReturnData);
                    mi_FruDiagReturn.setReturnCode(new ReturnCode(1));

                    // The static flag records that the cancel could not be confirmed.
                    m_HasErrorOccurred = true;
                }

                // Null when performOp threw before any facade call returned, so nothing is
                // appended in that case.
                if (mi_FruDiagReturn != null)
                    m_TestResults.add(mi_FruDiagReturn);

                if(exception instanceof ManagementOperationFailedException)
                {
                    final ManagementOperationFailedException mofException = (ManagementOperationFailedException)exception;
                    // Per the inline note, code 543 means no diagnostic is running. In that case
                    // the card's last status is fetched instead of an error being shown.
                    if(mofException.getJALReturnCode().getValue() == 543) // diagnostic not running
                    {
                        Trace.getComponent(109).println(Level.INFO,"In canceldiagnostics -- displayError.The cancelHostInterfaceCardDiagnostic call returns a mgmt operation exception RETCODE_DIAG_NOT_RUNNING.", new Object[0]);

                        final AbstractTask<FruDiagReturn> task = new AbstractTask<FruDiagReturn>()
                        {
                            // Queries the card's diagnostic status, with one retry on a non-OK
                            // code. It may return null, and the listener checks for that.
                            protected FruDiagReturn doTask(boolean canCancel, boolean stopOnFirstError) throws ManagementOperationFailedException
                            {
                                FruDiagReturn fruDiagReturn = m_Facade.getHostCardDiagnosticStatus(m_ControllerInfo);
                                /*If the getHostCardDiagnosticStatus method returns non-OK return code then retry the operation once */
                                if (fruDiagReturn != null && fruDiagReturn.getReturnCode().getValue() != 1)
                                {
                                    Trace.getComponent(109).println(Level.WARNING,"getHostCardDiagnosticStatus call has returned back with non-OK returncode. Retrying once again before exiting", new Object[0]);
                                    fruDiagReturn = m_Facade.getHostCardDiagnosticStatus(m_ControllerInfo);
                                }

                                return fruDiagReturn;
                            }
                         };
                         task.addPropertyChangeListener(
                                 new PropertyChangeListener()
                                 {
                                     public void propertyChange(PropertyChangeEvent event)
                                     {
                                         // need to add the fru diag return to the results
                                         // needs to prevent to the case of retrieving duplicate value
                                         // once refreshed by user
                                         boolean isAdded = false;
                                         // On DONE, the task's value is fetched. Interrupted or
                                         // failed executions are only logged and leave
                                         // mi_FruDiagReturn null.
                                         if(event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
                                         {
                                            mi_FruDiagReturn = null;
                                            try
                                             {
                                                 mi_FruDiagReturn = task.get();
                                             }
                                             catch(InterruptedException e)
                                             {
                                                 Trace.getComponent(109).println(Level.WARNING, "getHostCardDiagnosticStatus call has returned back with Exception", new Object[0]);
                                             }
                                             catch(ExecutionException e)
                                             {
                                                 Trace.getComponent(109).println(Level.WARNING, "getHostCardDiagnosticStatus call has returned back with Exception", new Object[0]);
                                             }
                                             
                                            if (mi_FruDiagReturn == null || mi_FruDiagReturn.getReturnCode().getValue() != 1)
                                	           
                                               Trace.getComponent(109).println(Level.WARNING,"getHostCardDiagnosticStatus call has returned back with non-OK returncode.", new Object[0]);

                                            // Guards against recording the same test twice. The
                                            // scan runs only for an OK status carrying data, and
                                            // it stops at the first existing result with the same
                                            // test identifier. Example: results already hold
                                            // identifier 11 and the status reports 11, so nothing
                                            // is appended.
                                            Iterator listIterator = m_TestResults.listIterator();
                                            while(mi_FruDiagReturn != null && mi_FruDiagReturn.getReturnCode().getValue()== 1 && mi_FruDiagReturn.getFruDiagReturnData() != null && listIterator.hasNext())
                                            {
                                                FruDiagReturn fruReturn = (FruDiagReturn)listIterator.next();
                                                if(fruReturn.getFruDiagReturnData().getTestIdentifier().getValue() ==mi_FruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue() )
                                                {
                                                       isAdded = true;
                                                       break;
                                                }
                                            }

                                            // A non-OK status skips the scan, so isAdded stays
                                            // false. The object is then turned into a placeholder
                                            // for the next missing test and the error flag is set.
                                            if(!isAdded && null != mi_FruDiagReturn)
                                            {
                                                  /*If the getHostCardDiagnosticStatus method returned a non-OK return code even after
                                                    retrying the operation then create a dummy FruDiagReturnData structure and
                                                    put that in the results */
                                                  if ( (null != mi_FruDiagReturn) && mi_FruDiagReturn.getReturnCode().getValue() != 1)
                                                  {
                                                	  Trace.getComponent(109).println(Level.WARNING, "The getHostCardDiagnosticStatus method returned a non-OK return code " +
                                                              "even after retrying. So create a dummy FruDiagReturnData structure and put " +
                                                              "that in the results.", new Object[0]);

                                                      mi_fruDiagReturnData = new FruDiagReturnData();
                                                      mi_fruDiagReturnData.setStatus(new FruDiagStatus(0));
                                                      mi_fruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());
                                                      mi_FruDiagReturn.setFruDiagReturnData(mi_fruDiagReturnData);
                                                      mi_FruDiagReturn.setReturnCode(new ReturnCode(1));

                                                      m_HasErrorOccurred = true;
                                                  }

                                                  m_TestResults.add(mi_FruDiagReturn);
                                            }

                                            // Fills every remaining slot with status 0 and return
                                            // code 1 placeholders, so the table shows one row per
                                            // queued test.
                                            for(int i = m_TestResults.size(); i < m_TestList.size();i++)
                                            {
                                                mi_FruDiagReturn = new FruDiagReturn();
                                                mi_fruDiagReturnData = new FruDiagReturnData();
                                                mi_fruDiagReturnData.setStatus(new FruDiagStatus(0));
                                                mi_fruDiagReturnData.setTestIdentifier(m_TestList.get(i).getFruDiagTestIdentifier());
                                                mi_FruDiagReturn.setFruDiagReturnData(mi_fruDiagReturnData);
                                                mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
                                                m_TestResults.add(mi_FruDiagReturn);
                                            }

                                            m_DataModel.put(TEST_RESULTS, m_TestResults);
                                            m_ContentPanel.refresh();
                                            m_RunButton.setEnabled(true);
                                     }
                                     else if((task.hasErrorOccurred() || (event.getPropertyName() == "error")) && (event.getNewValue() instanceof ManagementOperationFailedException))
                                     {
                                         Trace.getComponent(109).println(Level.SEVERE,"An exception has occured with a return code value of Hence unable to cancel the diagnostic test.", new Object[0]);
                                         m_RunButton.setEnabled(true);
                                     }
                                 }
                           });

                         // Runs the status query as a busy task owned by m_Parent.
                         TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
                     }
                     else
                     {
                         // Any other management return code is shown to the user, and Run is
                         // re-enabled so another test can be started.
                         super.displayError(mofException);
                         Trace.getComponent(109).println(Level.SEVERE,"An exception has occured with a return code value of " + mofException.getSymbolReturnCodeValue() + ". Hence unable to cancel the diagnostic test.", new Object[0]);
                         m_RunButton.setEnabled(true);
                     }
                 }
                 else
                 {
                     // Exceptions of other types are shown through the adapter's default error
                     // display.
                     super.displayError(exception);
                     Trace.getComponent(109).println(Level.SEVERE,"An exception has occured with a return code value of " + exception.getMessage() + ". Hence unable to cancel the diagnostic test.", new Object[0]);
                 }
             }
        }.start();
    }

    /**
     * This method initializes member variables
     */
    private void init()
    {
    	// Refreshes the content panel, then replaces both lists with fresh ones so that a new run
    	// never appends to a previous run's results.
    	m_ContentPanel.refresh();
        m_TestResults  = new ArrayList();   //List of test results.
        m_TestList = new ArrayList();      //List of tests performed
        // True until propertyChange sees a normal or failed finish, so an early close of the
        // progress dialog is treated as a cancel.
        m_CancelBeforeClose = true;
    }

    /**
     * @return true if an error has occured
     */
    public static boolean getHasErrorOccurred()
    {
    	// Reads the static flag shared by all instances. It stays true until a caller resets it.
    	return m_HasErrorOccurred;
    }


    /**
     * To set the m_HasErrorOccurred variable
     */
    public static void setHasErrorOccurred(boolean errorOccurred)
    {
    	// The only way to clear the flag. No code in this class sets it back to false.
    	m_HasErrorOccurred = errorOccurred;
    }


    /**
     * Action handler for "Run" button
     */
    class HandleCommitAction extends AbstractAction
    {
        /**
         * Gives the action the same name and mnemonic that buildGUI sets, because setAction copies
         * these onto the button.
         */
        public HandleCommitAction()
        {
            putValue(Action.NAME, Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
            putValue(Action.MNEMONIC_KEY, new Integer(Resource.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC")));
        }
        public void actionPerformed(ActionEvent e)
        {
            try
            {
                // Pushes the content panel's current selections into the shared map before
                // performCommitAction reads it. Any exception is only logged, and the dialog stays
                // open.
                m_ContentPanel.updateModel(true);
                performCommitAction();
            }
            catch (Exception e1)
            {
                Trace.getComponent(109).println(Level.INFO,"In HandleCommitAction -- catch block.An Exception has occurred"+ e1, new Object[0]);
            }
        }
    }
	
    /**
     * Enable/Disable the RUN button depending upon selected table row.
     * @param enable - true to enable the button.
     */
    public void setEnabledRunButton(Boolean enable)
    {
        // Unboxes the argument, so a null value throws NullPointerException.
        m_RunButton.setEnabled(enable.booleanValue());
    }
    
    /*
     * (non-Javadoc)
     * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
     */
    public void valueChanged(ListSelectionEvent e)
    {
        Object o = e.getSource();
        // The source is cast to a ListSelectionModel, so this listener must be registered on a
        // selection model, as addHostCardTableSelctionListener does.
        ListSelectionModel model = (ListSelectionModel)o;
        // Intermediate events during a drag are skipped, so the button state changes once per
        // completed selection.
        if (e.getValueIsAdjusting()) 
        {
            return;
        }
        // Run is enabled only while at least one table row is selected.
        if(!model.isSelectionEmpty())
        {
           setEnabledRunButton(true);
        }
        else
        {
            setEnabledRunButton(false);
        }
    }
}
