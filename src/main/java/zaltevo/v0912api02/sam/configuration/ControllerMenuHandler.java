/*
 * Drives the controller menu of a storage-array management window. Each public action first stores
 * a task id and description in the inherited current-task state, then opens a dialog, runs a
 * facade call on a BackgroundTask, or shows a confirmation box with this handler as its listener.
 * Confirmation replies arrive in actionPerformed or windowClosed, which switch on the stored task
 * id to call the matching private Do method, so the task must be set before any box is shown.
 * Background completion comes back through done and handleException, which hide the shared busy
 * window and report the result or error using the stored task description.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.controllerdownload.ActivateOrClearStagedFWDialog;
import zaltevo.v0912api02.sam.controllerdownload.DownloadMainScreenDialog;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.main.RunTimeDiagJDialog;
import zaltevo.v0912api02.sam.toolsbroker.resetcontroller.ResetCtlDialog;
import zaltevo.v0912api02.sam.util.AMWConfirmationBox;
import zaltevo.v0912api02.sam.util.ConfirmationDialog;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.sam.util.VolumeOperationProgressDialog;
import zaltevo.v0912api02.sam.util.VolumeOperationThread;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.ConfirmationBox;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.symbol.ControllerTime;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Date;

import javax.help.HelpBroker;
import javax.swing.JFrame;

/**
 * One instance acts both as the ActionListener for confirmation replies and as the
 * BackgroundTaskComplete target, but it holds only one current task at a time; a reply is routed
 * by whatever task is current when it arrives, so starting another action before replying changes
 * where that reply goes.
 */
public class ControllerMenuHandler extends AbstractActionMenuHandler implements java.awt.event.ActionListener, zaltevo.v0912api02.shared.BackgroundTaskComplete
{

    /**
     * Command strings; the actions that open their own dialogs also store these raw strings as the
     * current task description instead of a resource text.
     */
    public static final String CONTROLLER_ONLINE="setControllerOnline";
    public static final String CONTROLLER_OFFLINE="setControllerOffline";
    public static final String PLACE_IN_SERVICE_MODE="setControllerServiceMode";
    public static final String UNQUIESCE_CONTROLLER="unQuiesceController";
    public static final String CHANGE_CONTROLLER_LOOP_ID="changeControllerLoopId";
    public static final String CHANGE_CONTROLLER_NET_CONFIG="changeControllerNetConfig";
    public static final String CONTROLLER_DIAGNOSTICS="controllerDiagnostics";
    public static final String CONTROLLER_PROPERTIES="controllerProperties";
    public static final String SHOW_ASSOCIATED_COMPONENTS="showAssociatedComponents";
    public static final String DOWNLOAD_FIRMWARE="downloadFirmware";
    public static final String DOWNLOAD_NVSRAM="downloadNVSRAM";
    public static final String ACTIVATE_FIRMWARE="activateFirmware";
    public static final String CLEAR_FIRMWARE="clearFirmware";
    public static final String RESET_CONTROLLER="resetController";
    public static final String SET_CONTROLLER_CLOCKS="setControllerClocks";

    /**
     * Task ids stored with setCurrentTask and switched on in actionPerformed, windowClosed and
     * done; TASK_REDISTRIBUTE_VOLUMES has no command string and is set only by
     * confirmRedistributeVolumes.
     */
    public final static int  TASK_CONTROLLER_ONLINE = 1;
    public final static int  TASK_CONTROLLER_OFFLINE = 2;
    public final static int  TASK_PLACE_IN_SERVICE_MODE = 3;
    public final static int  TASK_UNQUIESCE_CONTROLLER = 4;
    public final static int  TASK_CHANGE_CONTROLLER_LOOP_ID = 5;
    public final static int  TASK_CHANGE_CONTROLLER_NET_CONFIG = 6;
    public final static int  TASK_CONTROLLER_DIAGNOSTICS = 7;
    public final static int  TASK_CONTROLLER_PROPERTIES = 8;
    public final static int  TASK_SHOW_ASSOCIATED_COMPONENTS = 9;
    public final static int  TASK_DOWNLOAD_FIRMWARE = 10;
    public final static int  TASK_DOWNLOAD_NVSRAM = 11;
    public final static int  TASK_ACTIVATE_FIRMWARE = 12;
    public final static int  TASK_CLEAR_FIRMWARE = 13;
    public final static int  TASK_RESET_CONTROLLER = 14;
    public final static int  TASK_SET_CONTROLLER_CLOCKS = 15;
    public final static int  TASK_REDISTRIBUTE_VOLUMES = 16;


    /**
     * Construct a new ControllerMenuHandler
     *
     * @param Parent Frame that all dialogs will be displayed over
     * @param StorageArrayFacade Handle to Storage Array that operations
     * will be performed on and information retrieved from
     * @param HelpBroker help broker for Controller Menu help
     */
    public ControllerMenuHandler(JFrame Parent,
      StorageArrayFacade StorageArrayFacade, HelpBroker HelpBroker)
    {
        // The parent frame owns every dialog this handler opens, and the same facade and help
        // broker are shared by all of them and by every background task it starts.
        m_Parent = (JFrame)Parent;
        m_StorageArrayFacade = StorageArrayFacade;
        m_HelpBroker = HelpBroker;
    }

    /**
     * Called from done after the unquiesce background task returns, to show the result message;
     * the numeric arguments go to MessageBox unchanged.
     */
    private void unQuiesceControllerDo()
    {
        MessageBox ControllerUnQuiesceDialog =
            new MessageBox(m_Parent, Resource.getString(
                "MB_UNQUIESCE_CONTROLLER_DIALOG_TITLE"),
                Resource.getString("MB_UNQUIESCE_CONTROLLER_DIALOG_TEXT"),
                3, 4,
                10);
        ControllerUnQuiesceDialog.setVisible(true);
    }

    public void unQuiesceController()
    {
        // The task id must be stored before the background task starts, because done reads it to
        // decide whether to show the unquiesce message.
        setCurrentTask(TASK_UNQUIESCE_CONTROLLER);
        setCurrentTaskDescription(Resource.getString("UNQUIESCE_CONTROLLER"));
        // The busy window stays up until done or handleException hides it.
        showBusyWindow();
        // Passing this makes the handler the completion target, so done or handleException runs
        // when performOp returns or throws.
        new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                // The controller comes from the selection event saved by the menu base class, read
                // inside performOp on the background thread.
                m_StorageArrayFacade.unQuiesceController(
                    ((SelectionEvent)getSavedSelectionEvent())
                        .getController().getControllerRef());
            }
        }.start();
    }

    public void setControllerOnline()
    {
        setCurrentTask(TASK_CONTROLLER_ONLINE);

        setCurrentTaskDescription(
            Resource.getString("OPERATION_SET_CONTROLLER_ONLINE"));
        // Picks the confirmation text by controller status: the status-5 branch uses the service
        // text and any other status uses the plain text, while title, icon, button arguments and
        // facade are the same in both.
        if (
            IsControllerInService(
                ((SelectionEvent)getSavedSelectionEvent()).getController()
            )
        )
        {
            m_CurrentConfirmationBox =
                new AMWConfirmationBox(m_Parent,
                    Resource.getString(
                    "MB_ONLINE_CONTROLLER_TITLE"),
                    Resource.getString(
                    "MB_ONLINE_CONTROLLER_SERVICE_TEXT"),
                    Resource.getIcon(this.getClass(),
                    "MB_ICON_CONTROLLER_ONLINE"),
                    8,
                    11,
                    m_StorageArrayFacade);

        }
        else
        {
            m_CurrentConfirmationBox =
                new AMWConfirmationBox(m_Parent,
                Resource.getString("MB_ONLINE_CONTROLLER_TITLE"),
                Resource.getString("MB_ONLINE_CONTROLLER_TEXT"),
                Resource.getIcon(this.getClass(),
                "MB_ICON_CONTROLLER_ONLINE"),
                8,
                11,
                m_StorageArrayFacade);
        }

        // The user's choice goes to actionPerformed, which routes TASK_CONTROLLER_ONLINE to
        // setControllerOnlineDo.
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    private void setControllerOnlineDo()
    {
        // The status is read again here instead of being remembered from setControllerOnline, so
        // the branch follows the controller's status at the moment of confirmation.
        if (
        IsControllerInService(
                ((SelectionEvent)getSavedSelectionEvent()).getController()
            )
        )
        {
            // The confirmation box, not this handler, is passed as the BackgroundTask target, so
            // completion is reported to the box rather than to done or handleException here.
            new BackgroundTask((ConfirmationBox)m_CurrentConfirmationBox)
            {
                public void performOp()
                throws ManagementOperationFailedException
                {
                    // True is passed only in the status-5 branch; redistribution runs in the same
                    // background task after the facade call returns, so an exception from
                    // setControllerToOptimal skips it.
                    m_StorageArrayFacade.setControllerToOptimal(
                        ((SelectionEvent)getSavedSelectionEvent())
                            .getController(),
                        true);
                    redistributeVolumes();
                }
            }.start();
        }
        else
        {
            new BackgroundTask((ConfirmationBox)m_CurrentConfirmationBox)
            {
                public void performOp()
                throws ManagementOperationFailedException
                {
                    // False is passed here and no redistribution follows.
                    m_StorageArrayFacade.setControllerToOptimal(
                        ((SelectionEvent)getSavedSelectionEvent())
                            .getController(),
                        false);
                }
            }.start();
        }
    }

    /**
     * Asks before redistributing; the answer is read in windowClosed, which acts only if the
     * current task is still TASK_REDISTRIBUTE_VOLUMES when the box closes.
     */
    public void confirmRedistributeVolumes()
    {

        setCurrentTask(TASK_REDISTRIBUTE_VOLUMES);

        setCurrentTaskDescription(
            Resource.getString("OPERATION_REDISTRIBUTE_VOLUMES"));

        MessageBox m_CurrentConfirmationBox =
            new MessageBox(m_Parent,
                Resource.getString(
                    "MB_REDISTRIBUTE_VOLUMES_TITLE"),
                Resource.getString(
                    "MB_REDISTRIBUTE_VOLUMES_TEXT"),
                Resource.getIcon(this.getClass(), "MB_ICON_REDISTRIBUTE_VOLUMES"),
                8,
                11);

        /* listen to window closed event */
        m_CurrentConfirmationBox.addWindowListener(this);

        m_CurrentConfirmationBox.setVisible(true);
    }

    /**
     * Loads every volume info from the array, builds a progress dialog and a VolumeOperationThread
     * over that same volume array, links them, starts the thread and then shows the dialog.
     */
    final void redistributeVolumes()
    {
       /* get the storage array volumes */
       m_Volumes =  m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfos();


        /* now, show the progress dialog */

       boolean retryIfInvalidNVSRAM =
           m_StorageArrayFacade
               .getStorageArrayInfo()
               .isCapabilityEnabled(
                5);

       // The dialog total is the number of volumes read above, and the array's capability-5 flag
       // is forwarded as retryIfInvalidNVSRAM.
       VolumeOperationProgressDialog vopd =
           new VolumeOperationProgressDialog(
               m_Parent,
               m_Volumes.length,
               1,
               retryIfInvalidNVSRAM);

       VolumeOperationThread vot =
           new VolumeOperationThread(
               1,
               m_StorageArrayFacade,
               m_Volumes,
               vopd);

       // setTask is called before start, so the dialog already holds its thread when the thread
       // begins running.
       vopd.setTask(vot);

       vot.start();

       vopd.setVisible(true);
    }

    public void setControllerServiceMode()
    {
        setCurrentTask(TASK_PLACE_IN_SERVICE_MODE);

        setCurrentTaskDescription(Resource.getString("PLACE_IN_SERVICE_MODE"));

        // Confirm that we wish to place the Controller in service mode
        m_CurrentConfirmationBox =
            new AMWConfirmationBox(m_Parent,
                Resource.getString("MB_SERVICE_CONTROLLER_TITLE"),
                Resource.getString("MB_SERVICE_CONTROLLER_TEXT"),
                2,
                8,
                11,
                m_StorageArrayFacade);

        // The reply goes to actionPerformed, which calls setControllerServiceModeDo for
        // TASK_PLACE_IN_SERVICE_MODE; windowClosed also calls it when a confirmed
        // ConfirmationDialog closes under that task.
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    /**
     * Hands this handler and the stored confirmation box to ControllerMenuHandlerClosure4 and
     * starts it; the box used is whichever one setControllerServiceMode stored last.
     */
    private void setControllerServiceModeDo()
    {
        new ControllerMenuHandlerClosure4(this, m_CurrentConfirmationBox).start();
    }


    /**
     * Returns true only when the controller's status value equals 5; the controller must be
     * non-null because getStatus is called on it directly.
     */
    private boolean IsControllerInService(ControllerInfo controller)
    {

        if (controller.getStatus().getValue() == 5)
        {
            //return true or false based on the value of Controller Status
            return true;

        }
        return false;
    }

    public void setControllerOffline()
    {
        setCurrentTask(TASK_CONTROLLER_OFFLINE);
        setCurrentTaskDescription(
            Resource.getString("OPERATION_SET_CONTROLLER_OFFLINE"));
        m_CurrentConfirmationBox =
            new AMWConfirmationBox(m_Parent,
                Resource.getString(
                "MB_OFFLINE_CONTROLLER_TITLE"),
                Resource.getString(
                "MB_OFFLINE_CONTROLLER_TEXT"),
                Resource.getIcon(this.getClass(),
                "MB_ICON_CONTROLLER_OFFLINE"),
                8,
                11,
                m_StorageArrayFacade);

        // actionPerformed routes this reply to setControllerOfflineDo under
        // TASK_CONTROLLER_OFFLINE.
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    private void setControllerOfflineDo()
    {
        // Hands this handler and the stored confirmation box to ControllerMenuHandlerClosure5 and
        // starts it.
        new ControllerMenuHandlerClosure5(this, m_CurrentConfirmationBox).start();

    }

    public void changeControllerLoopId()
    {
        setCurrentTask(TASK_CHANGE_CONTROLLER_LOOP_ID);
        setCurrentTaskDescription(CHANGE_CONTROLLER_LOOP_ID);
        // The dialog receives the selected controller from the saved selection event plus the help
        // broker; nothing is returned to this handler.
        new ControllerChangePreferredID(m_Parent, m_StorageArrayFacade,
            ((SelectionEvent)getSavedSelectionEvent()).getController(),
            m_HelpBroker).setVisible(true);
    }

    public void changeControllerNetConfig()
    {
        setCurrentTask(TASK_CHANGE_CONTROLLER_NET_CONFIG);
        setCurrentTaskDescription(CHANGE_CONTROLLER_NET_CONFIG);
        // Same pattern as changeControllerLoopId: record the task, then open a dialog for the
        // selected controller.
        new ChangeNetworkConfigDialog(m_Parent, m_StorageArrayFacade,
            ((SelectionEvent)getSavedSelectionEvent()).getController(),
            m_HelpBroker).setVisible(true);
    }

    public void controllerDiagnostics()
    {
        setCurrentTask(TASK_CONTROLLER_DIAGNOSTICS);
        setCurrentTaskDescription(CONTROLLER_DIAGNOSTICS);
        new RunTimeDiagJDialog(m_Parent, m_StorageArrayFacade,
                ((SelectionEvent)getSavedSelectionEvent()).getController(),
                m_HelpBroker)
                .setVisible(true);
    }

    public void showAssociatedComponents()
    {
        setCurrentTask(TASK_SHOW_ASSOCIATED_COMPONENTS);
        setCurrentTaskDescription(SHOW_ASSOCIATED_COMPONENTS);
        // Unlike the other dialogs, this one receives the array info from getStorageArrayInfo
        // instead of the facade, and no help broker.
        new AssociatedComponentsDialog(m_Parent,
           m_StorageArrayFacade.getStorageArrayInfo(),
               ((SelectionEvent)getSavedSelectionEvent()).getController())
                  .setVisible(true);
    }

    public void controllerProperties()
    {
        setCurrentTask(TASK_CONTROLLER_PROPERTIES);
        setCurrentTaskDescription(CONTROLLER_PROPERTIES);
        new ControllerProperties(m_Parent, m_StorageArrayFacade,
            ((SelectionEvent)getSavedSelectionEvent()).getController(),
            m_HelpBroker)
            .setVisible(true);
    }

    public void downloadFirmware()
    {
        setCurrentTask(TASK_DOWNLOAD_FIRMWARE);
        setCurrentTaskDescription(DOWNLOAD_FIRMWARE);
        // downloadFirmware passes 1 and downloadNVSRAM passes 0 to the same dialog class; that
        // argument is the only difference between the two actions.
        new DownloadMainScreenDialog(m_Parent, m_StorageArrayFacade,
            1, m_HelpBroker).setVisible(true);
    }

    public void downloadNVSRAM()
    {
        setCurrentTask(TASK_DOWNLOAD_NVSRAM);
        setCurrentTaskDescription(DOWNLOAD_NVSRAM);
        new DownloadMainScreenDialog(m_Parent, m_StorageArrayFacade,
            0, m_HelpBroker).setVisible(true);
    }

    public void activateFirmware()
    {
        setCurrentTask(TASK_ACTIVATE_FIRMWARE);
        setCurrentTaskDescription(ACTIVATE_FIRMWARE);

        // Activation is offered only when the array info reports a valid staged area; otherwise an
        // error box is shown and nothing else happens.
        if (!m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid())
        {
          MessageBox m = new MessageBox(
              m_Parent, Resource.getString("ERROR"),
              Resource.getString("ERROR_DIALOG_TEXT"),
              18, 4,
              10);
          m.setVisible(true);
        }
        else
        {
          setCurrentTask(TASK_ACTIVATE_FIRMWARE);
          setCurrentTaskDescription(ACTIVATE_FIRMWARE);
          // Passes 1 to ActivateOrClearStagedFWDialog, while clearFirmware passes 2 to the same
          // dialog.
          new ActivateOrClearStagedFWDialog(m_Parent, m_StorageArrayFacade,
                                            1).setVisible(true);
        }
    }

    public void resetController()
    {
        ControllerInfo controllerInfo = null;

        setCurrentTask(TASK_RESET_CONTROLLER);
        setCurrentTaskDescription(RESET_CONTROLLER);
        // The reset dialog opens only when a selection was saved, its type is 4 and its controller
        // is a ControllerInfo; every other case returns silently with the task id already set.
        SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();
        if (se != null)
        {
            int selectionType = se.getSelectionType();
            if (selectionType == 4)
            {
                Object entity = se.getController();
                if (entity instanceof ControllerInfo)
                {
                     controllerInfo = (ControllerInfo)entity;
                     new ResetCtlDialog(m_Parent, m_StorageArrayFacade, controllerInfo, m_HelpBroker).setVisible(true);
                }
            }
         }
    }

    public void clearFirmware()
    {
      setCurrentTask(TASK_CLEAR_FIRMWARE);
      setCurrentTaskDescription(CLEAR_FIRMWARE);

      // Same staged-area check as activateFirmware; an invalid area shows the same error box.
      if (!m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid())
      {
        MessageBox m = new MessageBox(
            m_Parent, Resource.getString("ERROR"),
            Resource.getString("ERROR_DIALOG_TEXT"),
            18, 4,
            10);

        m.setVisible(true);
      }
      else
      {
        new ActivateOrClearStagedFWDialog(m_Parent, m_StorageArrayFacade,
                                          2).setVisible(true);

      }
    }

  /**
   * Confirm and set controller's clocks.
   *
   * @see #setControllerClocks( ConfirmationBox cb)
   */
    public void setControllerClocks()
    {
        ControllerTime ctrlTime = null;
        long aTime = -1;
        long bTime = -1;
        // Arguments for the two-controller message, in order: sync status, controller A time,
        // controller B time, host time.
        Object[] args = new Object[4];
        // Arguments for the single-controller message, in order: sync status, controller A time,
        // host time.
        Object[] simplexArgs = new Object[3];
        // simplexState is 1 when the array's redundancy mode value is 2 and 0 otherwise; 1 selects
        // the single-controller text and skips every check of controller B.
        int simplexState; //redundancy (mode) state
        boolean timeOutOfSync;
        boolean simInSync = true;
        boolean dupInSync = true;

       // get redundancy state (mode)
       simplexState = m_StorageArrayFacade.getStorageArrayInfo().getFeatureParameters()
           .getRedundancyMode().getValue() == 2 ? 1 : 0;

        setCurrentTask(TASK_SET_CONTROLLER_CLOCKS);

        setCurrentTaskDescription(SET_CONTROLLER_CLOCKS);

        // Allowed difference between controller and host time, given in minutes and converted to seconds.
        int maxDiffTime = Integer.parseInt(Resource.getString("MAX_TIMEDIFF_CONTROLLER_HOST"));
        // Converts minutes to seconds; a resource value of "5" gives 300. A non-numeric value
        // makes parseInt throw NumberFormatException before any dialog is shown.
        maxDiffTime = maxDiffTime * 60;

        // Get the host time in seconds.
        Date hostTime = new Date();
        // Host time in whole seconds, truncated by integer division, to match the seconds the
        // controller times are given in.
        long timeInSeconds = hostTime.getTime() / 1000;

        // If fetching the controller time throws, the stack trace is logged and ctrlTime stays
        // null, so both times below become 0.
        try
        {
          ctrlTime = m_StorageArrayFacade.getControllerTime();
        }
        catch (Exception e)
        {
          String whichStatus = Resource.getString("OUT_OF_SYNC");
          String sAStatus = Resource.getString("UNKNOWN");
          String sBStatus = null;
          if (simplexState == 0)
            sBStatus = Resource.getString("UNKNOWN");
          Trace.printStackTrace(79, e);
        }

        // Check if the controllers time out of sync.

        aTime = ctrlTime == null ? 0 : ctrlTime.getControllerATime();
        bTime = ctrlTime == null ? 0 : ctrlTime.getControllerBTime();

        String sAStatus;
        String sBStatus;

        Date aDate; // dates retrieved from controller

        // A time of 0 means no reading: it is shown as UNKNOWN and, in the check below, can never
        // mark the clocks out of sync.
        if (aTime == 0)
          sAStatus = Resource.getString("UNKNOWN");
        else
        {
          // Controller seconds are multiplied by 1000 because Date takes milliseconds.
          aDate = new Date(aTime * 1000);
          sAStatus = aDate.toString();
        }


        if (bTime == 0)
          sBStatus = Resource.getString("UNKNOWN");
        else
        {
          Date bDate = new Date(bTime * 1000);
          sBStatus = bDate.toString();
        }


        // Worked case: host 1,000,000, A 1,000,400, limit 300 gives a difference of 400, which
        // exceeds 300, so simInSync becomes false; a difference equal to the limit still counts as
        // in sync.
        if ((aTime != 0) && (Math.abs(aTime - timeInSeconds) > maxDiffTime))
          simInSync = false;

        // With two controllers, either one being too far from the host clock is enough to report
        // the pair out of sync.
        if (simplexState == 0)
        {
          if ((bTime != 0) && (Math.abs(bTime - timeInSeconds) > maxDiffTime))
            dupInSync = false;
          if (!dupInSync)
            timeOutOfSync = true;
          else
            timeOutOfSync = !simInSync;
        }
        else
        {
          // In single-controller mode only controller A decides the status.
          timeOutOfSync = !simInSync;
        }


        // The timestamp shown is the host time read before the controller query, the same value
        // used in the comparison above.
        String timeStamp = hostTime.toString();

        AMWConfirmationBox mb;

        String whichStatus = null;
        String title = null;
        String message = null;

        if (timeOutOfSync)
        {
          whichStatus = Resource.getString("OUT_OF_SYNC");
        }
        else
        {
          whichStatus = Resource.getString("IN_SYNC");
        }

        // show appropriate dialog based on redundancy state (mode)
        if ( simplexState == 1 )
        {
            // The single-controller message leaves out controller B even if a B time was read.
            simplexArgs[0] = whichStatus;
            simplexArgs[1] = sAStatus;
            simplexArgs[2] = timeStamp;
            title = Resource.getString("MB_SET_CLOCK_DIALOG_TITLE");
            message =
                MessageFormat.format(
                    Resource.getString("MB_SET_SIMPLEX_CLOCKS_DIALOG_TEXT"),
                    simplexArgs);
        }
        else   //normal dialog
        {
            args[0] = whichStatus;
            args[1] = sAStatus;
            args[2] = sBStatus;
            args[3] = timeStamp;
            title = Resource.getString("MB_SET_CLOCKS_DIALOG_TITLE");
            message =
                MessageFormat.format(
                    Resource.getString("MB_SET_CLOCKS_DIALOG_TEXT"),
                    args);
        }

        // The box is not stored in m_CurrentConfirmationBox; actionPerformed takes it from the
        // event source under TASK_SET_CONTROLLER_CLOCKS instead.
        mb = new AMWConfirmationBox(m_Parent,
                                    title,
                                    message,
                                    Resource.getIcon(this.getClass(), "MB_ICON_SET_CLOCKS"),
                                    7,
                                    10,
                                    m_StorageArrayFacade);

        mb.setActionListener(this);
        mb.setVisible(true);
    }

    /**
     * Set the controller clocks in the background.
     */
    private void setControllerClocks( ConfirmationBox cb)
    {
      // Hands this handler and the box from the action event to ControllerMenuHandlerClosure6 and
      // starts it.
      new ControllerMenuHandlerClosure6(this, cb).start();
    }

    /**
     * Handle returned info from dialogs, confirmation dialogs etc.
     * Behavior is dependent on which menu item invoked the dialog.
     *
     * @param e triggered by dialog event
     */
    public void actionPerformed(ActionEvent e)
    {
        // The task is read once on entry, so the reply is routed by whatever task is current at
        // this moment.
        int currentTask = getCurrentTask();

        // A "Closed" command, compared ignoring case, does nothing; any other command runs the
        // task's operation.
        if (e.getActionCommand().equalsIgnoreCase("Closed"))
        {
        }
        else
        {
            switch (currentTask)
            {
                case TASK_CONTROLLER_ONLINE:
                    setControllerOnlineDo();
                    break;
                case TASK_PLACE_IN_SERVICE_MODE:
                    setControllerServiceModeDo();
                    break;
                case TASK_CONTROLLER_OFFLINE:
                    setControllerOfflineDo();
                    break;
                case TASK_SET_CONTROLLER_CLOCKS:
                    // The cast needs the event source to be an AMWConfirmationBox, which holds
                    // because setControllerClocks registers this handler only on such a box.
                    setControllerClocks((AMWConfirmationBox)e.getSource());
                    break;
                default:
                    // Any other task only writes a trace line at level 8.
                    Trace.println(8,
                        "Unknown task for ConfirmationBox.");
            }
        }
    }

    /**
     * Handle window close events
     *
     * @param e window event
     */
    public void windowClosed(WindowEvent e)
    {
        Object source = e.getSource();

        // Only a ConfirmationDialog that reports wasConfirmed triggers an operation, and only the
        // service-mode task is handled; other tasks just log.
        if (source instanceof ConfirmationDialog
            && ((ConfirmationDialog)source).wasConfirmed())
        {
            switch (getCurrentTask())
            {
                case TASK_PLACE_IN_SERVICE_MODE:
                    setControllerServiceModeDo();
                    break;

                default:
                    Trace.println(8,"Unknown task for WindowClosed.");
            }
        }
        else if (source instanceof MessageBox && getCurrentTask() == TASK_REDISTRIBUTE_VOLUMES
                 && ((MessageBox)source).getResponse() == 14)
        {
            // Reached only for a MessageBox closed under TASK_REDISTRIBUTE_VOLUMES with response
            // 14; any other response closes without action.
            redistributeVolumes();
        }
    }

    /**
     * Called when a method invoked to perform operation in background
     * has finished
     */
    public void done()
    {
        // The busy window is hidden for every task; hideBusyWindow does nothing if the window was
        // never created.
        hideBusyWindow();
        switch (getCurrentTask())
        {
            // Only the unquiesce task shows a follow-up message; every other task finishes here
            // silently.
            case TASK_UNQUIESCE_CONTROLLER:
                unQuiesceControllerDo();
                break;
            default:
                break;
        }
    }

    /**
     * Called if an exception occurs in the execution of the
     * background method
     *
     * @param e exception that occured whether in StorageArrayFacade or
     * GUI implementation
     */
    public void handleException(Exception e)
    {
        JFrame parent = m_Parent;

        hideBusyWindow();
        if (e instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException moe =
                (ManagementOperationFailedException)e;

            // A management failure with return code 14 shows nothing; every other return code gets
            // the error dialog with the current task description.
            if (moe.getJALReturnCode().getValue()
               != 14)
            {
                ExceptionHandler.showDialog(parent, moe,
                    getCurrentTaskDescription(), m_StorageArrayFacade);
            }
        }
        else
        {
            // Other exceptions pass their toString text as well as the task description.
            ExceptionHandler.showDialog(parent, e, e.toString(),
                getCurrentTaskDescription(), m_StorageArrayFacade);
        }
    }
    /**
     * Bring upa busy window to gray out all buttons until
     * operation is completed
     */
    private void showBusyWindow()
    {
        // Created on first use and reused afterwards, so one busy window serves every background
        // operation of this handler.
        if (m_BusyWindow == null)
        {
            m_BusyWindow = new BusyWindow(m_Parent);
        }

        m_BusyWindow.setVisible(true);
        // toFront raises it above windows that are already showing.
        m_BusyWindow.toFront();
    }

    /**
     * Remove busy window
     */
    private void hideBusyWindow()
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.setVisible(false);
        }
    }

    private BusyWindow m_BusyWindow;
    /**
     * Holds the box from the latest online, offline or service-mode request; the matching Do
     * method reads it after confirmation, so a newer request replaces the one an earlier reply
     * would use.
     */
    AMWConfirmationBox m_CurrentConfirmationBox = null;
    HelpBroker m_HelpBroker;
    /**
     * Volumes read by the latest redistributeVolumes call, replaced on each call.
     */
    private VolumeInfo[] m_Volumes;
    JFrame m_Parent;
    StorageArrayFacade m_StorageArrayFacade;
}
