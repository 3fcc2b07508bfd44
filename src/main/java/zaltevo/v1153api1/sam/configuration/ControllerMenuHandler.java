/*
 * Turns controller menu commands into confirmation prompts, dialogs and background operations
 * against a StorageArrayFacade, mostly acting on the controller taken from the saved selection
 * event. Each public menu command first records a task number and description. The confirmation
 * box or message box it opens later calls back into actionPerformed or windowClosed, which pick
 * the matching private step by that recorded task. Long operations run through BackgroundTask
 * subclasses or closure threads, and done and handleException hide the shared busy window and
 * report the outcome for the recorded task. Redistributing volumes hands the array's volume list
 * to a VolumeOperationThread watched by a progress dialog.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.Locate;
import zaltevo.v1153api1.sam.advanced.resetcontroller.ResetCtlDialog;
import zaltevo.v1153api1.sam.controllerdownload.ActivateOrClearStagedFWDialog;
import zaltevo.v1153api1.sam.controllerdownload.DownloadMainScreenDialog;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.main.RunDiscreteLinesTestDialog;
import zaltevo.v1153api1.sam.main.RunTimeDiagJDialog;
import zaltevo.v1153api1.sam.util.AMWConfirmationBox;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.VolumeOperationProgressDialog;
import zaltevo.v1153api1.sam.volume.VolumeOperationThread;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.ControllerTime;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Date;

import javax.help.HelpBroker;
import javax.swing.JFrame;

/**
 * Serves as the ActionListener for AMWConfirmationBox buttons, as the window listener for the
 * message boxes it opens, and as the object handed to BackgroundTask. Base-class state links a
 * prompt to its later callback: the current task, its description and the saved selection event.
 */
public class ControllerMenuHandler extends AbstractActionMenuHandler implements ActionListener, BackgroundTaskComplete {

    /**
     * Command names. Several commands use these directly as their task description instead of a
     * localized resource string, so this text is what handleException passes to the error dialog
     * for those tasks.
     */
    public static final String CONTROLLER_ONLINE = "setControllerOnline";
    public static final String CONTROLLER_OFFLINE = "setControllerOffline";
    public static final String PLACE_IN_SERVICE_MODE = "setControllerServiceMode";
    public static final String UNQUIESCE_CONTROLLER = "unQuiesceController";
    public static final String CHANGE_CONTROLLER_LOOP_ID = "changeControllerLoopId";
    public static final String CHANGE_CONTROLLER_NET_CONFIG = "changeControllerNetConfig";
    public static final String CONTROLLER_DIAGNOSTICS = "controllerDiagnostics";
    public static final String CONTROLLER_PROPERTIES = "controllerProperties";
    public static final String SHOW_ASSOCIATED_COMPONENTS = "showAssociatedComponents";
    public static final String DOWNLOAD_FIRMWARE = "downloadFirmware";
    public static final String DOWNLOAD_NVSRAM = "downloadNVSRAM";
    public static final String ACTIVATE_FIRMWARE = "activateFirmware";
    public static final String CLEAR_FIRMWARE = "clearFirmware";
    public static final String RESET_CONTROLLER = "resetController";
    public static final String SET_CONTROLLER_CLOCKS = "setControllerClocks";
    public static final String RUN_DISCRETE_LINES_TEST = "runDiscreteLinesTest";
    public static final String LOCATE_CONTROLLER = "locateController";

    /**
     * Task numbers stored by setCurrentTask and matched in actionPerformed, windowClosed and done;
     * they must stay distinct because each switch picks its branch by value alone.
     */
    public static final int TASK_CONTROLLER_ONLINE = 1;
    public static final int TASK_CONTROLLER_OFFLINE = 2;
    public static final int TASK_PLACE_IN_SERVICE_MODE = 3;
    public static final int TASK_UNQUIESCE_CONTROLLER = 4;
    public static final int TASK_CHANGE_CONTROLLER_LOOP_ID = 5;
    public static final int TASK_CHANGE_CONTROLLER_NET_CONFIG = 6;
    public static final int TASK_CONTROLLER_DIAGNOSTICS = 7;
    public static final int TASK_CONTROLLER_PROPERTIES = 8;
    public static final int TASK_SHOW_ASSOCIATED_COMPONENTS = 9;
    public static final int TASK_DOWNLOAD_FIRMWARE = 10;
    public static final int TASK_DOWNLOAD_NVSRAM = 11;
    public static final int TASK_ACTIVATE_FIRMWARE = 12;
    public static final int TASK_CLEAR_FIRMWARE = 13;
    public static final int TASK_RESET_CONTROLLER = 14;
    public static final int TASK_SET_CONTROLLER_CLOCKS = 15;
    public static final int TASK_REDISTRIBUTE_VOLUMES = 16;
    public static final int TASK_RUN_DISCRETE_LINES_TEST = 17;
    public static final int TASK_LOCATE_CONTROLLER = 18;

    /**
     * Created lazily by showBusyWindow and reused for every later busy period; it stays null until
     * the first command that shows it.
     */
    private BusyWindow m_BusyWindow;
    /**
     * Volume list taken by the most recent redistributeVolumes call; the VolumeOperationThread
     * started there works on this same array.
     */
    private VolumeInfo[] m_Volumes;

    JFrame m_Parent;
    StorageArrayFacade m_StorageArrayFacade;
    /**
     * Confirmation box opened by the online, offline or service-mode command; the matching Do step
     * hands this instance to the background work, so opening a newer prompt replaces it.
     */
    AMWConfirmationBox m_CurrentConfirmationBox = null;
	HelpBroker m_HelpBroker;

    /**
     * Keeps the parent frame for every dialog, the facade for all array calls and the help broker
     * passed to the dialogs that take one.
     */
    public ControllerMenuHandler(JFrame parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker) {
        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
		m_HelpBroker = helpBroker;
    }

    /**
     * Called from done once the unquiesce task completes, so the informational box appears only
     * after the busy window is hidden.
     */
    private void unQuiesceControllerDo() {
        (new MessageBox(m_Parent,
          Resource.getString("MB_UNQUIESCE_CONTROLLER_DIALOG_TITLE"),
          Resource.getString("MB_UNQUIESCE_CONTROLLER_DIALOG_TEXT"),
          MessageBox.ICON_INFORMATION,
          MessageBox.MB_OK, MessageBox.DEF_BUTTON1))
        .setVisible(true);
    }

    /**
     * Shows the busy window before starting the task so the user sees activity while the facade
     * call runs; the task is given this handler, and done later hides the window and shows the
     * follow-up box.
     */
    public void unQuiesceController() {
        setCurrentTask(TASK_UNQUIESCE_CONTROLLER);
        setCurrentTaskDescription(Resource.getString("UNQUIESCE_CONTROLLER"));
        showBusyWindow();
        (new BackgroundTask(this) {
            public void performOp() throws ManagementOperationFailedException {
                m_StorageArrayFacade.unQuiesceController(((SelectionEvent)getSavedSelectionEvent()).getController().getControllerRef());
            }
        }).start();
    }

    /**
     * Only prompts; no work starts here. Both branches build the same title, icon and box
     * arguments, and only the text changes to a warning when the selected controller is already in
     * service mode.
     */
    public void setControllerOnline() {
        setCurrentTask(TASK_CONTROLLER_ONLINE);
        setCurrentTaskDescription(
          Resource.getString("OPERATION_SET_CONTROLLER_ONLINE"));
        if(IsControllerInService(((SelectionEvent)getSavedSelectionEvent()).getController()))
	     {
	        m_CurrentConfirmationBox =
	          new AMWConfirmationBox(m_Parent,
	          Resource.getString("MB_ONLINE_CONTROLLER_TITLE"),
	          Resource.getString("MB_ONLINE_CONTROLLER_SERVICE_TEXT"),
	          Resource.getIcon(getClass(),
	          "MB_ICON_CONTROLLER_ONLINE"),
	          8, 11,m_StorageArrayFacade);
	     }
        else
	     {
	        m_CurrentConfirmationBox =
	          new AMWConfirmationBox(m_Parent, Resource.getString("MB_ONLINE_CONTROLLER_TITLE"),
	          Resource.getString("MB_ONLINE_CONTROLLER_TEXT"),
	          Resource.getIcon(getClass(),
	          "MB_ICON_CONTROLLER_ONLINE"),
	          8, 11,m_StorageArrayFacade);
	     }

        // Registering this handler routes the box's buttons to actionPerformed, which runs
        // setControllerOnlineDo for this task; it is done before setVisible in case showing the
        // box does not return until it closes.
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    /**
     * Reads the service state again when the user confirms. A service-mode controller is set to
     * optimal and then has its volumes redistributed inside one task; any other controller is
     * handed to ControllerMenuHandlerClosure3 with the confirmation box.
     */
    private void setControllerOnlineDo() {
		if(IsControllerInService(((SelectionEvent)getSavedSelectionEvent()).getController()))
		{
			(new BackgroundTask(m_CurrentConfirmationBox) {
				public void performOp() throws ManagementOperationFailedException {
	                // Redistribution runs only after setControllerToOptimal returns; if that call
	                // throws, performOp ends before any volume operation starts.
	                m_StorageArrayFacade.setControllerToOptimal(((SelectionEvent)getSavedSelectionEvent()).getController(), true);
	    			redistributeVolumes();
					}
	        }).start();
		}
		else
		{
			new ControllerMenuHandlerClosure3(this, m_CurrentConfirmationBox).start();
		}
    }

    /**
     * Records the redistribute task before opening a yes/no box with the second button as default.
     * windowClosed runs redistributeVolumes only if the box answers yes while this task is still
     * current.
     */
    public void confirmRedistributeVolumes() {
        setCurrentTask(TASK_REDISTRIBUTE_VOLUMES);
        setCurrentTaskDescription(
          Resource.getString("OPERATION_REDISTRIBUTE_VOLUMES"));
        MessageBox mb = new MessageBox(m_Parent,
          Resource.getString("MB_REDISTRIBUTE_VOLUMES_TITLE"),
          Resource.getString("MB_REDISTRIBUTE_VOLUMES_TEXT"),
          Resource.getIcon(getClass(),
          "MB_ICON_REDISTRIBUTE_VOLUMES"),
          MessageBox.MB_YESNO, MessageBox.DEF_BUTTON2);
        mb.addWindowListener(this);
        mb.setVisible(true);
    }

    /**
     * Fetches the current volume list, sizes a progress dialog by its length, and starts a
     * VolumeOperationThread with operation code 1 over those volumes. Array capability 5 is read
     * and passed to the dialog as isFDEenabled.
     */
    final void redistributeVolumes() {
        m_Volumes =
          m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfos();

        boolean isFDEenabled = m_StorageArrayFacade.getStorageArrayInfo().isCapabilityEnabled(5);

        VolumeOperationProgressDialog progressDialog
          = new VolumeOperationProgressDialog(
          m_Parent,
          m_Volumes.length,
          1, isFDEenabled);

        VolumeOperationThread volumeOperation
          = new VolumeOperationThread(
          1,
          m_StorageArrayFacade,
          m_Volumes,
          progressDialog);

        // The dialog gets the thread before either starts, so it can refer to the running
        // operation. The thread is started before setVisible so the work is already under way if
        // showing the dialog blocks the caller.
        progressDialog.setTask(volumeOperation);
        volumeOperation.start();
        progressDialog.setVisible(true);
    }

    /**
     * Only prompts. actionPerformed, or windowClosed for a confirmed ConfirmationDialog, later
     * calls setControllerServiceModeDo while this task is recorded.
     */
    public void setControllerServiceMode() {
        setCurrentTask(TASK_PLACE_IN_SERVICE_MODE);
        setCurrentTaskDescription(
          Resource.getString("PLACE_IN_SERVICE_MODE"));
        m_CurrentConfirmationBox =
          new AMWConfirmationBox(m_Parent,
          Resource.getString("MB_SERVICE_CONTROLLER_TITLE"),
          Resource.getString("MB_SERVICE_CONTROLLER_TEXT"),
          2,
          8, 11,m_StorageArrayFacade);
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    /**
     * Starts ControllerMenuHandlerClosure4 with whatever box setControllerServiceMode last stored;
     * both actionPerformed and windowClosed lead here.
     */
    private void setControllerServiceModeDo() {
        new ControllerMenuHandlerClosure4(this, m_CurrentConfirmationBox).start();
    }

    /**
     * Returns true only when the status value equals ControllerStatus.CONT_STAT_SERVICE_MODE; a
     * null controller or status throws NullPointerException before the comparison.
     */
    private boolean IsControllerInService(ControllerInfo controller)
    {
        // status value 5 marks a controller in service mode
        if (controller.getStatus().getValue() == ControllerStatus.CONT_STAT_SERVICE_MODE)
			return true;
		return false;
    }

    /**
     * Only prompts; the offline step runs from setControllerOfflineDo after the user answers the
     * box.
     */
    public void setControllerOffline() {
        setCurrentTask(TASK_CONTROLLER_OFFLINE);
        setCurrentTaskDescription(
          Resource.getString("OPERATION_SET_CONTROLLER_OFFLINE"));
        m_CurrentConfirmationBox =
          new AMWConfirmationBox(m_Parent,
          Resource.getString("MB_OFFLINE_CONTROLLER_TITLE"),
          Resource.getString("MB_OFFLINE_CONTROLLER_TEXT"),
          Resource.getIcon(getClass(),
          "MB_ICON_CONTROLLER_OFFLINE"),
          8, 11,m_StorageArrayFacade);
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    /**
     * Hands the stored confirmation box to ControllerMenuHandlerClosure5 and starts it.
     */
    private void setControllerOfflineDo() {
        new ControllerMenuHandlerClosure5(this, m_CurrentConfirmationBox).start();
    }

    /**
     * Uses the constant command name as the task description and opens the preferred-ID dialog for
     * the selected controller; that dialog does its own work, with no callback into this handler.
     */
    public void changeControllerLoopId() {
        setCurrentTask(TASK_CHANGE_CONTROLLER_LOOP_ID);
        setCurrentTaskDescription(CHANGE_CONTROLLER_LOOP_ID);
        new ControllerChangePreferredID(m_Parent,
          m_StorageArrayFacade,
          ((SelectionEvent)getSavedSelectionEvent()).getController(),
	      	   m_HelpBroker).setVisible(true);
    }

    /**
     * Same pattern as the loop-ID command: record the task, then open the network configuration
     * dialog for the selected controller.
     */
    public void changeControllerNetConfig() {
        setCurrentTask(TASK_CHANGE_CONTROLLER_NET_CONFIG);
        setCurrentTaskDescription(CHANGE_CONTROLLER_NET_CONFIG);
        new ChangeNetworkConfigDialog(m_Parent,
          m_StorageArrayFacade,
          ((SelectionEvent)getSavedSelectionEvent()).getController(),
	     	   m_HelpBroker).setVisible(true);
    }

    public void controllerDiagnostics() {
        setCurrentTask(TASK_CONTROLLER_DIAGNOSTICS);
        setCurrentTaskDescription(CONTROLLER_DIAGNOSTICS);
        // Opens the diagnostics dialog directly; no confirmation box or busy window is involved.
        new RunTimeDiagJDialog(m_Parent,
          m_StorageArrayFacade,
          ((SelectionEvent)getSavedSelectionEvent()).getController(),
	       	   m_HelpBroker).setVisible(true);
    }

    public void showAssociatedComponents() {
        setCurrentTask(TASK_SHOW_ASSOCIATED_COMPONENTS);
        setCurrentTaskDescription(SHOW_ASSOCIATED_COMPONENTS);
        // Takes the array info snapshot from the facade rather than the facade itself, and passes
        // no help broker.
        new AssociatedComponentsDialog(m_Parent,
          m_StorageArrayFacade.getStorageArrayInfo(),
          ((SelectionEvent)getSavedSelectionEvent()).getController()).setVisible(true);
    }

    public void controllerProperties() {
        setCurrentTask(TASK_CONTROLLER_PROPERTIES);
        setCurrentTaskDescription(CONTROLLER_PROPERTIES);
        new ControllerProperties(m_Parent,
          m_StorageArrayFacade,
          ((SelectionEvent)getSavedSelectionEvent()).getController(),
	     	   m_HelpBroker).setVisible(true);
    }

    /**
     * Opens the shared download screen with mode argument 1; downloadNVSRAM opens the same dialog
     * with 0, so that integer is the only difference between the two commands.
     */
    public void downloadFirmware() {
        setCurrentTask(TASK_DOWNLOAD_FIRMWARE);
        setCurrentTaskDescription(DOWNLOAD_FIRMWARE);
        new DownloadMainScreenDialog(m_Parent,
          m_StorageArrayFacade,
          1,
	       	   m_HelpBroker, true).setVisible(true);
    }

    public void downloadNVSRAM() {
        setCurrentTask(TASK_DOWNLOAD_NVSRAM);
        setCurrentTaskDescription(DOWNLOAD_NVSRAM);
        new DownloadMainScreenDialog(m_Parent,
          m_StorageArrayFacade,
          0,
	     	   m_HelpBroker, true).setVisible(true);
    }

    /**
     * Checks the array's staged-area flag first. With no valid staged area only an error box
     * appears; otherwise the activate/clear dialog opens with mode 1, the value clearFirmware
     * replaces with 2.
     */
    public void activateFirmware() {   // Task 12
        setCurrentTask(TASK_ACTIVATE_FIRMWARE);
        setCurrentTaskDescription(ACTIVATE_FIRMWARE);

		if (!m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid())
		{
	        JFrame frame = m_Parent;
	        (new MessageBox(frame,
	          Resource.getString("ERROR"),
	          Resource.getString("ERROR_DIALOG_TEXT"),
	          MessageBox.ICON_ERROR,
	          MessageBox.MB_OK, MessageBox.DEF_BUTTON1))
	        .setVisible(true);

		}
		else
		{
	        setCurrentTask(TASK_ACTIVATE_FIRMWARE);
	        setCurrentTaskDescription(ACTIVATE_FIRMWARE);
	        ActivateOrClearStagedFWDialog ctl = new ActivateOrClearStagedFWDialog(
	          m_Parent, m_StorageArrayFacade, 1, m_HelpBroker);
	        ctl.setVisible(true);
		}
    }

    /**
     * Opens the reset dialog only when a saved selection exists, its selection type is 4, and its
     * controller is a ControllerInfo. In any other case the task is recorded but nothing is shown.
     */
    public void resetController() {
        ControllerInfo ctlr = null;

        setCurrentTask(TASK_RESET_CONTROLLER);
        setCurrentTaskDescription(RESET_CONTROLLER);

        // Open the reset dialog only when a controller is selected
        SelectionEvent event
          = (SelectionEvent)getSavedSelectionEvent();
        if ((event != null) && (event.getSelectionType() == 4)) {
            Object object = event.getController();
            // instanceof is also false for a null controller, so a selection without a controller
            // opens nothing.
            if (object instanceof ControllerInfo) {
                ctlr = (ControllerInfo)object;
                ResetCtlDialog dlg =
                  new ResetCtlDialog(m_Parent, m_StorageArrayFacade, ctlr, m_HelpBroker);
                dlg.setVisible(true);
            }
        }
    }


    /**
     * Mirrors activateFirmware: the same staged-area check and error box, but the dialog is opened
     * with mode 2.
     */
    public void clearFirmware() {   // Task 13
        setCurrentTask(TASK_CLEAR_FIRMWARE);
        setCurrentTaskDescription(CLEAR_FIRMWARE);

		if (!m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid())
		{
	        JFrame frame = m_Parent;
	        (new MessageBox(frame,
	          Resource.getString("ERROR"),
	          Resource.getString("ERROR_DIALOG_TEXT"),
	          MessageBox.ICON_ERROR,
	          MessageBox.MB_OK, MessageBox.DEF_BUTTON1))
	        .setVisible(true);

		}
		else
		{
	        ActivateOrClearStagedFWDialog ctl = new ActivateOrClearStagedFWDialog(
	          m_Parent, m_StorageArrayFacade, 2, m_HelpBroker);
	        ctl.setVisible(true);
		}
    }

    /**
     * Compares host time with each controller clock and picks a prompt. Not-synchronized text is
     * used when the times could not be read or any checked clock is outside the allowed window;
     * synchronized text is used otherwise. Arrays whose redundancy mode value is 2 get
     * single-clock wording and never check controller B.
     */
    public void setControllerClocks() {
        ControllerTime time = null;
	    boolean isSimplex = (m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2);

        setCurrentTask(TASK_SET_CONTROLLER_CLOCKS);
        setCurrentTaskDescription(SET_CONTROLLER_CLOCKS);

        // Allowed drift in seconds: the resource value is read as minutes and multiplied by 60, so
        // a value of 5 gives 300. A non-numeric resource makes Integer.parseInt throw
        // NumberFormatException before any box appears.
        int max_diff = (
          Integer.parseInt(Resource.getString("MAX_TIMEDIFF_CONTROLLER_HOST")) * 60);

        long storage_array = 0;
        long a_controller = 0;
        long b_controller = 0;
        int mb_options;
        String mb_title;
        String mb_message;
        Object[] params = new Object[1];

        // gather all of the times
        Date host_time = new Date();
        // Host time is converted from milliseconds to whole seconds so it matches the controllers'
        // seconds-since-1970 values.
        storage_array = (host_time.getTime() / 1000);
        // A failed fetch is only traced; time stays null, which the check below treats as out of
        // sync.
        try
        {
            time = m_StorageArrayFacade.getControllerTime();
        }
        catch (Exception e)
        {
            Trace.printStackTrace(79, e);
        }
        // A clock value of 0 is left out of the comparison, as is controller B on simplex arrays.
        // Example with max_diff 300 and host time 1,000,000: A at 1,000,200 differs by 200 and
        // passes, while B at 1,000,400 differs by 400 and marks a duplex array unsynchronized.
        if (time != null)
        {
            a_controller = time.getControllerATime();   // in seconds since 1970
            b_controller = time.getControllerBTime();   // in seconds since 1970
        }

        // compare host time to controller(s) times for deviations
        if ((time == null) || ((a_controller != 0) && (Math.abs(a_controller -  storage_array) > max_diff)) ||
	        ((!isSimplex) && ((b_controller != 0) && (Math.abs(b_controller - storage_array) > max_diff))))
        {
	        // times are too far apart
	        if(isSimplex)
	        {
		        mb_title = Resource.getString("MB_SET_CLOCK_DIALOG_TITLE");
		        mb_message = Resource.getString("MB_SET_SIMPLEX_CLOCKS_NOT_SYNCHRONIZED_TEXT");
	        }
	        else
	        {
		        mb_title = Resource.getString("MB_SET_CLOCKS_DIALOG_TITLE");
		        mb_message = Resource.getString("MB_SET_CLOCKS_NOT_SYNCHRONIZED_TEXT");
	        }

	        // The two outcomes hand AMWConfirmationBox different option values, 7 here and 35
	        // below, alongside their different title and text.
	        mb_options = 7;
        }
        else
        {
	        if(isSimplex)
	        {
		        mb_title = Resource.getString("MB_SET_CLOCK_DIALOG_TITLE");
		        mb_message = Resource.getString("MB_SET_SIMPLEX_CLOCKS_ARE_SYNCHRONIZED_TEXT");
	        }
	        else
	        {
		        mb_title = Resource.getString("MB_SET_CLOCKS_DIALOG_TITLE");
		        mb_message = Resource.getString("MB_SET_CLOCKS_ARE_SYNCHRONIZED_TEXT");
	        }

	        mb_options = 35;
        }

        // The host time string fills the {0} placeholder of the chosen message through
        // MessageFormat, so the resource text must use that index to show it.
        params[0] = host_time.toString();
        String message = MessageFormat.format(mb_message, params);

        // This box stays local rather than in m_CurrentConfirmationBox; actionPerformed recovers
        // it from the event source and passes it on.
        AMWConfirmationBox box = new AMWConfirmationBox(m_Parent,
          mb_title,
          message,
          Resource.getIcon(getClass(),"MB_ICON_SET_CLOCKS"),
          mb_options,
          10, m_StorageArrayFacade);

        box.setActionListener(this);
        box.setVisible(true);
    }

    /**
     * Starts ControllerMenuHandlerClosure6 with the box the user answered; this private overload
     * is reached only from actionPerformed.
     */
    private void setControllerClocks(AMWConfirmationBox box)
    {
        new ControllerMenuHandlerClosure6(this, box).start();
    }


	/** Shows the discrete lines test dialog for the selected controller.
     **/
    public void runDiscreteLinesTest() {
        // Opens the test dialog without a help broker, unlike the loop-ID, network, diagnostics
        // and properties dialogs.
        setCurrentTask(TASK_RUN_DISCRETE_LINES_TEST);
        setCurrentTaskDescription(RUN_DISCRETE_LINES_TEST);
        new RunDiscreteLinesTestDialog(m_Parent,
          									  m_StorageArrayFacade,
		    									  ((SelectionEvent)getSavedSelectionEvent()).getController()
        ).setVisible(true);
    }

    /** Locates the selected controller.
	 **/
    public void locateController() {
        // Delegates to a new Locate helper for the selected controller; no confirmation or busy
        // window is involved.
        setCurrentTask(TASK_LOCATE_CONTROLLER);
        setCurrentTaskDescription(LOCATE_CONTROLLER);
        (new Locate(m_Parent, m_StorageArrayFacade)).locateController(((SelectionEvent)getSavedSelectionEvent()).getController());
    }

    /**
     * Handles button clicks in the AMWConfirmationBox dialogs, such as "Yes" or "OK",
     * and starts the background task that performs the operation for which the
     * user was just warned.
     *
     * @param e parameters of the button clicked.
     */
    public void actionPerformed(ActionEvent e) {
        // The event carries no task, so dispatch relies on the recorded task still holding the
        // value set when the box was opened.
        int task = getCurrentTask();

        // A "Closed" command, matched ignoring case, starts nothing.
        if (e.getActionCommand().equalsIgnoreCase("Closed")) {
            return;
        }
        switch (task)
        {
          case TASK_CONTROLLER_ONLINE:
            setControllerOnlineDo();
            break;
          case TASK_CONTROLLER_OFFLINE:
            setControllerOfflineDo();
            break;
          case TASK_PLACE_IN_SERVICE_MODE:
            setControllerServiceModeDo();
            break;
          case TASK_SET_CONTROLLER_CLOCKS:
            // Only this case uses the event source; a source that is not an AMWConfirmationBox
            // would throw ClassCastException.
            AMWConfirmationBox cb = (AMWConfirmationBox)e.getSource();
            setControllerClocks(cb);
            break;
          default:
            // Should not get here
            Trace.println(8,
              "Unknown task for AMWConfirmationBox.");
            break;
        }
    }

    /**
     * Runs the current task when a confirmed ConfirmationDialog is closed.
     *
     * @param we the window event of the closed dialog
     */
    public void windowClosed(WindowEvent we) {
        // Two kinds of closed window lead to work. A confirmed ConfirmationDialog runs the
        // service-mode step. A MessageBox answered yes runs redistribution, but only while the
        // recorded task is TASK_REDISTRIBUTE_VOLUMES. Other closes do nothing beyond the trace in
        // the default case.
        Object source = we.getSource();
        if (source instanceof ConfirmationDialog) {
            if (((ConfirmationDialog)source).wasConfirmed()) {
                int task = getCurrentTask();

                switch(task) {
                    case TASK_PLACE_IN_SERVICE_MODE :
                        setControllerServiceModeDo();
                        break;
                    default:
                        // Should not get here
                        Trace.println(8,
                          "Unknown task for WindowClosed.");
                        break;
                }
            }
        } else if (source instanceof MessageBox && getCurrentTask() == TASK_REDISTRIBUTE_VOLUMES
                   && ((MessageBox)source).getResponse() == MessageBox.ID_YES) {
            redistributeVolumes();
        }
    }

    /*
     * Called when a background task has completed.
     */
    public void done() {
        // Hides the busy window for every task, including tasks that never showed it, since
        // hideBusyWindow skips a null window; only the unquiesce task adds a follow-up message.
        hideBusyWindow();
        switch (getCurrentTask()) {
            case TASK_UNQUIESCE_CONTROLLER:
                unQuiesceControllerDo();
                break;
            default :
                break;
        }
    }

    /*
     * Called when a background task has failed.
     */
    public void handleException(Exception e) {
        // A JAL return code of 14 is dropped without any dialog. Every other
        // ManagementOperationFailedException goes to ExceptionHandler with the task description,
        // and other exceptions also pass their toString text.
        JFrame aParent = m_Parent;
        hideBusyWindow();
        if (e instanceof ManagementOperationFailedException) {
            ManagementOperationFailedException jalException =
              (ManagementOperationFailedException)e;
            if (jalException.getJALReturnCode().getValue() !=
              14)
            {
                ExceptionHandler.showDialog(aParent, jalException,
                  getCurrentTaskDescription(), m_StorageArrayFacade);
            }
        }
        else
        {
            ExceptionHandler.showDialog(aParent, e, e.toString(),
              getCurrentTaskDescription(), m_StorageArrayFacade);
        }
    }

    /**
     * One BusyWindow is kept per handler; toFront raises it above any windows already open.
     */
    private void showBusyWindow()
    {
        if (m_BusyWindow == null)
        {
            m_BusyWindow = new BusyWindow(m_Parent);
        }
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    private void hideBusyWindow()
    {
        // Does nothing when no busy window was ever created, so done and handleException can call
        // it after tasks that never showed one.
        if (m_BusyWindow != null)
        {
            m_BusyWindow.setVisible(false);
        }
    }
}
