/*
 * Handles the controller menu for a storage array: each public action records a task id and
 * description in the base class, then either opens a dialog directly or shows a confirmation box
 * that reports back to this handler. When the box answers, actionPerformed or windowClosed
 * switches on the recorded task id and calls the matching ...Do step, which starts work against
 * the StorageArrayFacade for the controller in the saved selection event. The unquiesce task is
 * given this handler, so it ends in done or handleException, which hide the shared busy window and
 * show a result or an error. The task id and m_CurrentConfirmationBox are shared, so a public
 * action must run before its confirmation arrives, and only the most recently started action is
 * dispatched.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.controllerdownload.ActivateOrClearStagedFWDialog;
import zaltevo.v0912api01.sam.controllerdownload.DownloadMainScreenDialog;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.main.RunTimeDiagJDialog;
import zaltevo.v0912api01.sam.toolsbroker.resetcontroller.ResetCtlDialog;
import zaltevo.v0912api01.sam.util.AMWConfirmationBox;
import zaltevo.v0912api01.sam.util.ConfirmationDialog;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.sam.util.VolumeOperationProgressDialog;
import zaltevo.v0912api01.sam.util.VolumeOperationThread;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.ConfirmationBox;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.symbol.ControllerTime;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Date;

import javax.help.HelpBroker;
import javax.swing.JFrame;

/**
 * Relies on AbstractActionMenuHandler for the current task id, its description and the saved
 * selection event. It is passed to addWindowListener, so it also serves as a window listener, and
 * as BackgroundTaskComplete it can be handed to a BackgroundTask.
 */
public class ControllerMenuHandler extends AbstractActionMenuHandler
        implements ActionListener, BackgroundTaskComplete
{
    /**
     * Action command names for the menu entries; several also serve directly as the task
     * description instead of a resource string.
     */
    public static final String CONTROLLER_ONLINE                            = "setControllerOnline";
    public static final String CONTROLLER_OFFLINE                           = "setControllerOffline";
    public static final String PLACE_IN_SERVICE_MODE                        = "setControllerServiceMode";
    public static final String UNQUIESCE_CONTROLLER                         = "unQuiesceController";
    public static final String CHANGE_CONTROLLER_LOOP_ID                    = "changeControllerLoopId";
    public static final String CHANGE_CONTROLLER_NET_CONFIG                 = "changeControllerNetConfig";
    public static final String CONTROLLER_DIAGNOSTICS                       = "controllerDiagnostics";
    public static final String CONTROLLER_PROPERTIES                        = "controllerProperties";
    public static final String SHOW_ASSOCIATED_COMPONENTS                   = "showAssociatedComponents";
    public static final String DOWNLOAD_FIRMWARE                            = "downloadFirmware";
    public static final String DOWNLOAD_NVSRAM                              = "downloadNVSRAM";
    public static final String ACTIVATE_FIRMWARE                            = "activateFirmware";
    public static final String CLEAR_FIRMWARE                               = "clearFirmware";
    public static final String RESET_CONTROLLER                             = "resetController";
    public static final String SET_CONTROLLER_CLOCKS                        = "setControllerClocks";

    /**
     * Task ids stored with setCurrentTask and matched in actionPerformed, windowClosed and done;
     * they must stay distinct because dispatch goes by value alone. TASK_REDISTRIBUTE_VOLUMES has
     * no command name and is set only by confirmRedistributeVolumes.
     */
    public static final int TASK_CONTROLLER_ONLINE                  = 1;
    public static final int TASK_CONTROLLER_OFFLINE                 = 2;
    public static final int TASK_PLACE_IN_SERVICE_MODE              = 3;
    public static final int TASK_UNQUIESCE_CONTROLLER               = 4;
    public static final int TASK_CHANGE_CONTROLLER_LOOP_ID          = 5;
    public static final int TASK_CHANGE_CONTROLLER_NET_CONFIG       = 6;
    public static final int TASK_CONTROLLER_DIAGNOSTICS             = 7;
    public static final int TASK_CONTROLLER_PROPERTIES              = 8;
    public static final int TASK_SHOW_ASSOCIATED_COMPONENTS         = 9;
    public static final int TASK_DOWNLOAD_FIRMWARE                  = 10;
    public static final int TASK_DOWNLOAD_NVSRAM                    = 11;
    public static final int TASK_ACTIVATE_FIRMWARE                  = 12;
    public static final int TASK_CLEAR_FIRMWARE                     = 13;
    public static final int TASK_RESET_CONTROLLER                   = 14;
    public static final int TASK_SET_CONTROLLER_CLOCKS              = 15;
    public static final int TASK_REDISTRIBUTE_VOLUMES               = 16;


    /**
     * Box shown by the latest service-mode, online or offline action; the matching ...Do step
     * reads it after confirmation, so it must not be replaced in between. The clock box is kept
     * out of this field and taken from the event source instead.
     */
    AMWConfirmationBox  m_CurrentConfirmationBox = null;

    //Private members
    private BusyWindow m_BusyWindow;

    /**
     * Volume list read by the last redistributeVolumes call; it is refetched on every call and
     * passed whole to the volume operation thread.
     */
    private VolumeInfo[] m_Volumes;

    /**
     * Parent frame for every dialog created here, the facade for every array call, and the help
     * broker handed to the dialogs that accept one.
     */
    JFrame m_Parent;
    StorageArrayFacade m_StorageArrayFacade;
    HelpBroker                  m_HelpBroker;

    /**
     * Only stores its arguments; no dialog opens and no array call is made until a menu action
     * runs.
     */
    public ControllerMenuHandler(JFrame parentFrame, StorageArrayFacade storageArrayFacade, HelpBroker hb)
    {
        m_Parent = parentFrame;
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = hb;
    }

    /**
     * Follow-up notice shown from done once the unquiesce task has finished.
     */
    private void unQuiesceControllerDo()
    {
        MessageBox mb = new MessageBox(m_Parent,
                                       Resource.getString("MB_UNQUIESCE_CONTROLLER_DIALOG_TITLE"),
                                       Resource.getString("MB_UNQUIESCE_CONTROLLER_DIALOG_TEXT"),
                                       3,
                                       4,
                                       10);
        mb.setVisible(true);
    }

    /**
     * Shows the busy window before the task starts; the task is given this handler, and the window
     * is hidden again in done or handleException.
     */
    public void unQuiesceController()
    {
        super.setCurrentTask(TASK_UNQUIESCE_CONTROLLER);
        super.setCurrentTaskDescription(Resource.getString("UNQUIESCE_CONTROLLER"));

        showBusyWindow();

        (new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
              // The selection event is read inside performOp, when the task runs.
              m_StorageArrayFacade.unQuiesceController(((SelectionEvent)getSavedSelectionEvent()).getController().getControllerRef());
            }
        }).start();
    }

    /**
     * Shows a confirmation box whose text depends on whether the selected controller's status
     * value is 5; both boxes share title, icon and settings. The change itself happens in
     * setControllerOnlineDo after the box answers.
     */
    public void setControllerOnline()
    {
        super.setCurrentTask(TASK_CONTROLLER_ONLINE);
        super.setCurrentTaskDescription(Resource.getString("OPERATION_SET_CONTROLLER_ONLINE"));

        if(IsControllerInService(((SelectionEvent)getSavedSelectionEvent()).getController()))
        {
            m_CurrentConfirmationBox = new AMWConfirmationBox(
                                                          m_Parent,
                                                          Resource.getString("MB_ONLINE_CONTROLLER_TITLE"),
                                                          Resource.getString("MB_ONLINE_CONTROLLER_SERVICE_TEXT"),
                                                          Resource.getIcon(
                                                                             this.getClass(), 
                                                                             "MB_ICON_CONTROLLER_ONLINE"
                                                                          ),
                                                          8,
                                                          11,
                                                          m_StorageArrayFacade);
        }
        else
        {
            m_CurrentConfirmationBox = new AMWConfirmationBox(
                                                          m_Parent,
                                                          Resource.getString("MB_ONLINE_CONTROLLER_TITLE"),
                                                          Resource.getString("MB_ONLINE_CONTROLLER_TEXT"),
                                                          Resource.getIcon(
                                                                             this.getClass(), 
                                                                             "MB_ICON_CONTROLLER_ONLINE"
                                                                          ),
                                                          8,
                                                          11,
                                                          m_StorageArrayFacade);
        }

        // The answer comes back to actionPerformed, which dispatches on TASK_CONTROLLER_ONLINE.
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    /**
     * The status check is repeated here rather than remembered, so the branch follows the
     * controller's status at confirmation time. Both tasks are given the confirmation box rather
     * than this handler, so done and handleException here do not receive them.
     */
    private void setControllerOnlineDo()
    {
        if(IsControllerInService(((SelectionEvent)getSavedSelectionEvent()).getController()))
        {
            (new BackgroundTask(m_CurrentConfirmationBox)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    // Passes true on this path; redistributeVolumes runs inside the same performOp
                    // and only if this call returns without throwing.
                    m_StorageArrayFacade.setControllerToOptimal(
                        ((SelectionEvent)getSavedSelectionEvent()).getController(), true);
                    //also redistribute the volumes when a controller in service mode is brought online
                    redistributeVolumes();
                }
            }).start();
        }
        else
        {
            (new BackgroundTask(m_CurrentConfirmationBox)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    // Passes false, and no redistribution follows on this path.
                    m_StorageArrayFacade.setControllerToOptimal(((SelectionEvent)getSavedSelectionEvent()).getController(), false);
                }
            }).start();
        }
    }

    /**
     * Asks before redistributing: the box gets this handler as window listener, and windowClosed
     * starts redistributeVolumes only while the recorded task is still TASK_REDISTRIBUTE_VOLUMES
     * and the box's response value is 14.
     */
    public void confirmRedistributeVolumes()
    {
        super.setCurrentTask(TASK_REDISTRIBUTE_VOLUMES);
        super.setCurrentTaskDescription(Resource.getString("OPERATION_REDISTRIBUTE_VOLUMES"));

        MessageBox mb = new MessageBox(m_Parent,
                                           Resource.getString("MB_REDISTRIBUTE_VOLUMES_TITLE"),
                                           Resource.getString("MB_REDISTRIBUTE_VOLUMES_TEXT"),
                                           Resource.getIcon(
                                                             this.getClass(),
                                                             "MB_ICON_REDISTRIBUTE_VOLUMES"
                                                           ),
                                           8,
                                           11);
        mb.addWindowListener(this);
        mb.setVisible(true);
    }

    /**
     * Reads the current volumes and the capability 5 flag, builds a progress dialog sized to the
     * volume count, and runs a volume operation with argument 1 over every volume. Called from
     * windowClosed after confirmRedistributeVolumes and from the online path for a controller
     * whose status value is 5.
     */
    final void redistributeVolumes()
    {
        VolumeOperationProgressDialog   volumeOpProgressDialog  = null;
        VolumeOperationThread           volumeOpThread          = null;
        boolean                         driveDownload           = false;

        // Both reads go through getStorageArrayInfo at this call, so the list reflects the array
        // as it is now, not as it was when the menu opened.
        m_Volumes = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfos();
        driveDownload = m_StorageArrayFacade.getStorageArrayInfo().isCapabilityEnabled(5);

        //*****************
        //Redistribute the volumes
        volumeOpProgressDialog = new VolumeOperationProgressDialog(m_Parent, m_Volumes.length, 1, driveDownload);
        volumeOpThread = new VolumeOperationThread(1, m_StorageArrayFacade, m_Volumes, volumeOpProgressDialog);
        // The dialog is linked to the thread before the thread starts, and the thread is started
        // before the dialog is shown.
        volumeOpProgressDialog.setTask(volumeOpThread);
        volumeOpThread.start();

        volumeOpProgressDialog.setVisible(true);

    }

    /**
     * Unlike the online and offline boxes, this one is built with the numeric argument 2 where
     * they pass an icon. Its answer can arrive through actionPerformed or, for a
     * ConfirmationDialog, through windowClosed; both lead to setControllerServiceModeDo.
     */
    public void setControllerServiceMode()
    {
        super.setCurrentTask(TASK_PLACE_IN_SERVICE_MODE);
        super.setCurrentTaskDescription(Resource.getString("PLACE_IN_SERVICE_MODE"));

        m_CurrentConfirmationBox = new AMWConfirmationBox(
                                                             m_Parent,
                                                             Resource.getString("MB_SERVICE_CONTROLLER_TITLE"),
                                                             Resource.getString("MB_SERVICE_CONTROLLER_TEXT"),
                                                             2,
                                                             8,
                                                             11,
                                                             m_StorageArrayFacade
                                                        );
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    /**
     * Starts ControllerMenuHandlerClosure4 with this handler and the box answered in
     * setControllerServiceMode.
     */
    private void setControllerServiceModeDo()
    {
        new ControllerMenuHandlerClosure4(this, m_CurrentConfirmationBox).start();
    }

    /**
     * True only when the status value is exactly 5; every other value gives false. A null
     * controller or status throws NullPointerException.
     */
    private boolean IsControllerInService(ControllerInfo ctl)
    {
        if (ctl.getStatus().getValue() == 5)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Same confirm-then-act pattern as setControllerOnline, but with a single text and no status
     * check.
     */
    public void setControllerOffline()
    {
        super.setCurrentTask(TASK_CONTROLLER_OFFLINE);
        super.setCurrentTaskDescription(Resource.getString("OPERATION_SET_CONTROLLER_OFFLINE"));

        m_CurrentConfirmationBox = new AMWConfirmationBox(
                                                             m_Parent,
                                                             Resource.getString("MB_OFFLINE_CONTROLLER_TITLE"),
                                                             Resource.getString("MB_OFFLINE_CONTROLLER_TEXT"),
                                                             Resource.getIcon(
                                                                                this.getClass(), 
                                                                                "MB_ICON_CONTROLLER_OFFLINE"
                                                                             ),
                                                             8,
                                                             11,
                                                             m_StorageArrayFacade);
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    /**
     * Starts ControllerMenuHandlerClosure5 with this handler and the current box.
     */
    private void setControllerOfflineDo()
    {
        new ControllerMenuHandlerClosure5(this, m_CurrentConfirmationBox).start();
    }

    /**
     * This and the next dialog-only actions open straight away with no confirmation step; their
     * task descriptions are the command names rather than resource strings.
     */
    public void changeControllerLoopId()
    {
        super.setCurrentTask(TASK_CHANGE_CONTROLLER_LOOP_ID);
        super.setCurrentTaskDescription(CHANGE_CONTROLLER_LOOP_ID);

        new ControllerChangePreferredID(m_Parent, m_StorageArrayFacade, ((SelectionEvent)getSavedSelectionEvent()).getController(), m_HelpBroker).setVisible(true);
    }

    public void changeControllerNetConfig()
    {
        super.setCurrentTask(TASK_CHANGE_CONTROLLER_NET_CONFIG);
        super.setCurrentTaskDescription(CHANGE_CONTROLLER_NET_CONFIG);

        new ChangeNetworkConfigDialog(m_Parent, m_StorageArrayFacade, ((SelectionEvent)getSavedSelectionEvent()).getController(), m_HelpBroker).setVisible(true);
    }

    public void controllerDiagnostics()
    {
        super.setCurrentTask(TASK_CONTROLLER_DIAGNOSTICS);
        super.setCurrentTaskDescription(CONTROLLER_DIAGNOSTICS);

        new RunTimeDiagJDialog(m_Parent, m_StorageArrayFacade, ((SelectionEvent)getSavedSelectionEvent()).getController(), m_HelpBroker).setVisible(true);
    }

    /**
     * Unlike its neighbours, this dialog receives the array info object instead of the facade, and
     * no help broker.
     */
    public void showAssociatedComponents() 
    {
        super.setCurrentTask(TASK_SHOW_ASSOCIATED_COMPONENTS);
        super.setCurrentTaskDescription(SHOW_ASSOCIATED_COMPONENTS);

        new AssociatedComponentsDialog(m_Parent, m_StorageArrayFacade.getStorageArrayInfo(), ((SelectionEvent)getSavedSelectionEvent()).getController()).setVisible(true);
    }

    public void controllerProperties()
    {
        super.setCurrentTask(TASK_CONTROLLER_PROPERTIES);
        super.setCurrentTaskDescription(CONTROLLER_PROPERTIES);

        new ControllerProperties(m_Parent, m_StorageArrayFacade, ((SelectionEvent)getSavedSelectionEvent()).getController(), m_HelpBroker).setVisible(true);
    }

    /**
     * Firmware and NVSRAM downloads open the same dialog and differ only in the mode argument, 1
     * here and 0 in downloadNVSRAM.
     */
    public void downloadFirmware()
    {
        super.setCurrentTask(TASK_DOWNLOAD_FIRMWARE);
        super.setCurrentTaskDescription(DOWNLOAD_FIRMWARE);

        new DownloadMainScreenDialog(m_Parent, m_StorageArrayFacade, 1, m_HelpBroker).setVisible(true);
    }

    public void downloadNVSRAM()
    {
        super.setCurrentTask(TASK_DOWNLOAD_NVSRAM);
        super.setCurrentTaskDescription(DOWNLOAD_NVSRAM);

        new DownloadMainScreenDialog(m_Parent, m_StorageArrayFacade, 0, m_HelpBroker).setVisible(true);
    }

    public void activateFirmware()
    {
        super.setCurrentTask(TASK_ACTIVATE_FIRMWARE);
        super.setCurrentTaskDescription(ACTIVATE_FIRMWARE);

        // Without a valid staged area no activation dialog opens; an error box is shown instead.
        if (m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid() == false)
        {
            // inform no firmware staged for this array
            new MessageBox(m_Parent, Resource.getString("ERROR"), 
                Resource.getString("ERROR_DIALOG_TEXT"), 18,  
                4, 10).setVisible(true);
        }
        else
        {
            super.setCurrentTask(TASK_ACTIVATE_FIRMWARE);
            super.setCurrentTaskDescription(ACTIVATE_FIRMWARE);

            // Mode argument 1 here and 2 in clearFirmware; otherwise the two methods follow the
            // same checks.
            new ActivateOrClearStagedFWDialog(m_Parent, m_StorageArrayFacade, 1).setVisible(true);
        }
    }

    public void clearFirmware()
    {
        super.setCurrentTask(TASK_CLEAR_FIRMWARE);
        super.setCurrentTaskDescription(CLEAR_FIRMWARE);

        if (m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid() == false)
        {
            // inform no firmware staged for this array
            new MessageBox(m_Parent, Resource.getString("ERROR"), 
                Resource.getString("ERROR_DIALOG_TEXT"), 18,  
                4, 10).setVisible(true);
        }
        else
        {
            new ActivateOrClearStagedFWDialog(m_Parent, m_StorageArrayFacade, 2).setVisible(true);
        }
    }

    /**
     * Opens the reset dialog only when a selection exists, its selection type value is 4 and it
     * holds a ControllerInfo; in any other case it returns without a message, with the task id
     * still set.
     */
    public void resetController()
    {
        SelectionEvent  selectionEvent;
        ControllerInfo    controller;

        super.setCurrentTask(TASK_RESET_CONTROLLER);
        super.setCurrentTaskDescription(RESET_CONTROLLER);

        selectionEvent = (SelectionEvent)getSavedSelectionEvent();

        if ((selectionEvent != null) && (selectionEvent.getSelectionType() == 4))
        {
            Object obj = selectionEvent.getController();

            if (obj instanceof ControllerInfo)
            {           
                controller = (ControllerInfo)obj;

                new ResetCtlDialog(m_Parent, m_StorageArrayFacade, controller, m_HelpBroker).setVisible(true);
            }
        }
    }

    /**
     * Compares each controller clock with the host clock and shows the result in a confirmation
     * box; the clocks are set only after confirmation, through actionPerformed and
     * setControllerClocks(ConfirmationBox). A redundancy mode value of 2 selects the
     * single-controller layout, which leaves controller B out of both the check and the message.
     */
    public void setControllerClocks()
    {
        // -1 is only an initial value; each of these is reassigned before it is read.
        long  maxTimeDifference         = -1;
        long  hostTimeInSeconds         = -1;
        long  controllerATimeInSeconds  = -1;
        long  controllerBTimeInSeconds  = -1;

        Object[] setClocksParms = new Object[4];
        Object[] setSimplexClocksParms = new Object[3];

        String clocksMessage  = null;
        String messageTitle   = null; 
        String statusString   = null;

        ControllerTime controllerTime   = null;
        boolean isSimplex = m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2;

        super.setCurrentTask(TASK_SET_CONTROLLER_CLOCKS);
        super.setCurrentTaskDescription(SET_CONTROLLER_CLOCKS);

        // The resource value is in minutes and is turned into seconds; for example 5 gives a limit
        // of 300. A non-numeric value throws NumberFormatException before any dialog appears.
        maxTimeDifference  = Integer.parseInt(Resource.getString("MAX_TIMEDIFF_CONTROLLER_HOST")) * 60;
        Date javaDate = new Date();
        // Host time in whole seconds, so it can be compared directly with the controller times.
        hostTimeInSeconds = javaDate.getTime() / 1000;
        try
        {
            // On failure controllerTime stays null and both times are set to 0, which later yields
            // UNKNOWN strings and an out-of-sync status.
            controllerTime = m_StorageArrayFacade.getControllerTime();
        }
        catch (Exception e)
        {
            statusString = Resource.getString("OUT_OF_SYNC");

            String controllerATimeString = Resource.getString("UNKNOWN");
            String controllerBTimeString = null;

            if (!isSimplex)
            {
                controllerBTimeString = Resource.getString("UNKNOWN");
            }

            Trace.printStackTrace(79, e);
            controllerATimeInSeconds = 0;
            controllerBTimeInSeconds = 0;
        }

        if (controllerTime != null)
        {
            controllerATimeInSeconds = controllerTime.getControllerATime();
            controllerBTimeInSeconds = controllerTime.getControllerBTime();
        }

        String controllerATimeString;

        // Zero means the time is unknown; otherwise the seconds are scaled to milliseconds for
        // Date in long arithmetic.
        if (controllerATimeInSeconds == 0)
            controllerATimeString = Resource.getString("UNKNOWN");
        else
            controllerATimeString = (new java.util.Date(controllerATimeInSeconds * 1000)).toString();

        String controllerBTimeString;

        if (controllerBTimeInSeconds == 0)
            controllerBTimeString = Resource.getString("UNKNOWN");
        else
            controllerBTimeString = (new java.util.Date(controllerBTimeInSeconds * 1000)).toString();

        // Out of sync when the times could not be read, or when any known controller time differs
        // from the host by more than the limit; a zero time is skipped. Example: limit 300, host
        // 1,000,000 and controller A 1,000,400 give a difference of 400, so out of sync; with A at
        // 1,000,200 and B at 0 it is in sync.
        if (controllerTime == null || (controllerATimeInSeconds != 0 && 
                ((Math.abs(controllerATimeInSeconds - hostTimeInSeconds)) > maxTimeDifference)) ||
            (!isSimplex && 
                controllerBTimeInSeconds != 0 && 
                ((Math.abs(controllerBTimeInSeconds - hostTimeInSeconds)) > maxTimeDifference)))
        {
            // out of sync
            statusString = Resource.getString("OUT_OF_SYNC");
        }
        else
        {
            statusString = Resource.getString("IN_SYNC");
        }

        // Formatted from the same Date used in the comparison, so the displayed host time matches
        // the one that was checked.
        String hostTimeString = javaDate.toString();
        AMWConfirmationBox confirmDialog;

        // The array order must match the placeholders in each resource text: status, controller A,
        // controller B in the two-controller case, then host time.
        if (isSimplex)
        {
            setSimplexClocksParms[0] = statusString;
            setSimplexClocksParms[1] = controllerATimeString;
            setSimplexClocksParms[2] = hostTimeString;
            messageTitle   = Resource.getString("MB_SET_CLOCK_DIALOG_TITLE");
            clocksMessage  = MessageFormat.format(Resource.getString("MB_SET_SIMPLEX_CLOCKS_DIALOG_TEXT"), setSimplexClocksParms);

            confirmDialog = new AMWConfirmationBox(
                                                     m_Parent,
                                                     messageTitle,
                                                     clocksMessage,
                                                     Resource.getIcon(
                                                                        this.getClass(), 
                                                                        "MB_ICON_SET_CLOCKS"
                                                                     ),
                                                     7,
                                                     10,
                                                     m_StorageArrayFacade);
        }
        else
        {
            setClocksParms[0] = statusString;
            setClocksParms[1] = controllerATimeString;
            setClocksParms[2] = controllerBTimeString;
            setClocksParms[3] = hostTimeString;
            messageTitle   = Resource.getString("MB_SET_CLOCKS_DIALOG_TITLE");
            clocksMessage  = MessageFormat.format(Resource.getString("MB_SET_CLOCKS_DIALOG_TEXT"), setClocksParms);

            confirmDialog = new AMWConfirmationBox(
                                                     m_Parent,
                                                     messageTitle,
                                                     clocksMessage,
                                                     Resource.getIcon(
                                                                        this.getClass(), 
                                                                        "MB_ICON_SET_CLOCKS"
                                                                     ),
                                                     7,
                                                     10,
                                                     m_StorageArrayFacade);

        }

        // This box is not stored in m_CurrentConfirmationBox, so actionPerformed takes it from the
        // event source.
        confirmDialog.setActionListener(this);
        confirmDialog.setVisible(true);
    }

    /**
     * Starts ControllerMenuHandlerClosure6 with this handler and the clock box that was answered.
     */
    private void setControllerClocks(final ConfirmationBox cb)
    {
        new ControllerMenuHandlerClosure6(this, cb).start();
    }

    /**
     * Any command other than "Closed", compared without regard to case, counts as confirmation and
     * is routed by the task id read on entry. Tasks without a case, such as
     * TASK_UNQUIESCE_CONTROLLER, only write a trace line.
     */
    public void actionPerformed(ActionEvent e)
    {
        final int currentTask = getCurrentTask();

        if(e.getActionCommand().equalsIgnoreCase("Closed"))
            return;
        else
        {
            switch(currentTask)
            {
                case TASK_PLACE_IN_SERVICE_MODE:
                    setControllerServiceModeDo();
                    break;
                case TASK_CONTROLLER_ONLINE:
                    setControllerOnlineDo();
                    break;
                case TASK_CONTROLLER_OFFLINE:
                    setControllerOfflineDo();
                    break;
                case TASK_SET_CONTROLLER_CLOCKS:
                    // get the confirmation box
                    Object obj = e.getSource();
                    // Throws ClassCastException if the source is not an AMWConfirmationBox.
                    setControllerClocks((AMWConfirmationBox)obj);
                    break;
                default:
                    Trace.println(8, 
                                  "Unknown task for ConfirmationBox.");
            }
        }
    }

    /**
     * Reached for windows that have this handler as window listener. A confirmed
     * ConfirmationDialog acts only for the service-mode task; a MessageBox starts redistribution
     * only while the task is TASK_REDISTRIBUTE_VOLUMES and its response value is 14. Any other
     * window is ignored.
     */
    public void windowClosed(WindowEvent e)
    {
        // get the source of the event 
        Object obj = e.getSource();
        if (obj instanceof ConfirmationDialog)
        {
            if (((ConfirmationDialog)obj).wasConfirmed())
            {
                switch(getCurrentTask())
                {
                    case TASK_PLACE_IN_SERVICE_MODE:
                        setControllerServiceModeDo();
                        break;
                    default:
                        Trace.println(8, 
                                      "Unknown task for WindowClosed.");
                }
            }
        }
        else if (obj instanceof MessageBox && getCurrentTask() == TASK_REDISTRIBUTE_VOLUMES
                 && ((MessageBox)obj).getResponse() == 14)
        {
            redistributeVolumes();
        }
    }

    /**
     * Hides the busy window first; only the unquiesce task shows a follow-up box, and every other
     * task id ends here.
     */
    public void done()
    {
        hideBusyWindow();
        switch(getCurrentTask())
        {
            case TASK_UNQUIESCE_CONTROLLER:
                unQuiesceControllerDo();
                break;
        }
    }

    /**
     * Hides the busy window, then reports the error under the current task description. A
     * ManagementOperationFailedException whose return code value is 14 is dropped without a
     * dialog; any other exception is shown with its toString as extra text.
     */
    public void handleException(Exception e)
    {
        JFrame iParent = m_Parent;
        hideBusyWindow();

        if(e instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException mopException = (ManagementOperationFailedException)e;
            if (mopException.getJALReturnCode().getValue() != 14)
            {
                ExceptionHandler.showDialog(iParent, mopException, getCurrentTaskDescription(), m_StorageArrayFacade);
            }
        }
        else
        {
            ExceptionHandler.showDialog(iParent, e, e.toString(), getCurrentTaskDescription(), m_StorageArrayFacade);
        }
    }

    /**
     * Shows the busy window, creating it if necessary.
     */
    private void showBusyWindow()
    {
        // One window is created on first use and reused by later tasks; toFront raises it above
        // the parent each time it is shown.
        if(m_BusyWindow == null)
        {
            m_BusyWindow = new BusyWindow(m_Parent);
        }
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    /**
     * Hides the busy window
     */
    private void hideBusyWindow()
    {
        // Does nothing while no busy window exists, so calling it before showBusyWindow has no
        // effect.
        if(m_BusyWindow != null)
        {
            m_BusyWindow.setVisible(false);
        }
    }
 }
