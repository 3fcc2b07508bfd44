/*
 * Carries out the controller menu actions of a storage array window. Each public entry point
 * records a task id and description in state inherited from AbstractActionMenuHandler, then either
 * opens a dialog for the controller in the saved selection event or starts work on a background
 * thread. Online, offline and service-mode requests first show an AMWConfirmationBox that calls
 * back actionPerformed, which picks the matching *Do method from the current task id. Volume
 * redistribution is confirmed through windowClosed, and the unquiesce flow reports back through
 * done and handleException, both of which hide the busy window. Every callback reads the current
 * task, so it must be set before the dialog or task that will call back is shown.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.SavePerfMonitorDataCommitInterface;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.configurationdatabasevalidation.DbmValidationDialog;
import zaltevo.v1153api1.sam.advanced.resetcontroller.ResetCtlDialog;
import zaltevo.v1153api1.sam.configuration.ControllerChangePreferredID;
import zaltevo.v1153api1.sam.configuration.controller.SynchronizeClocksDialogPanel;
import zaltevo.v1153api1.sam.configuration.interfaces.AdvancedNetworkConfigDialog;
import zaltevo.v1153api1.sam.configuration.interfaces.ChangeEthernetConfigDialog;
import zaltevo.v1153api1.sam.configuration.interfaces.ChangeISCSIConfigDialog;
import zaltevo.v1153api1.sam.configuration.interfaces.UpdateControllerDNSServerSettingDialog;
import zaltevo.v1153api1.sam.configuration.interfaces.UpdateControllerNTPServerSettingDialog;
import zaltevo.v1153api1.sam.controllerdownload.ActivateOrClearStagedFWDialog;
import zaltevo.v1153api1.sam.controllerdownload.DownloadMainScreenDialog;
import zaltevo.v1153api1.sam.diagnostics.BaseControllerDiagnosticDialogPanel;
import zaltevo.v1153api1.sam.diagnostics.CableDiagDialog;
import zaltevo.v1153api1.sam.diagnostics.CacheBackupDeviceDiagnosticDialogPanel;
import zaltevo.v1153api1.sam.diagnostics.CacheMemoryDiagnosticDialogPanel;
import zaltevo.v1153api1.sam.diagnostics.HostInterfaceCardDiagnosticDialogPanel;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.performancemonitor.SaveCSVAction;
import zaltevo.v1153api1.sam.util.AMWConfirmationBox;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.VolumeOperationProgressDialog;
import zaltevo.v1153api1.sam.volume.VolumeOperationThread;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.Locate;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.ControllerTime;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;

/**
 * This class handles operations generated from menu items for controller.
 */
public class ControllerMenuHandler extends AbstractActionMenuHandler implements ActionListener, BackgroundTaskComplete {

  /**
   * Action command names for the controller menu entries. Most dialog launchers below also pass
   * these strings to setCurrentTaskDescription, so the raw command text becomes the current task
   * description that handleException passes to the error dialog.
   */
  public static final String CONTROLLER_ONLINE = "setControllerOnline";
  public static final String CONTROLLER_OFFLINE = "setControllerOffline";
  public static final String PLACE_IN_SERVICE_MODE = "setControllerServiceMode";
  public static final String UNQUIESCE_CONTROLLER = "unQuiesceController";
  public static final String CHANGE_CONTROLLER_LOOP_ID = "changeControllerLoopId";
  public static final String CHANGE_CONTROLLER_NET_CONFIG = "changeControllerNetConfig";
  public static final String CHANGE_CONTROLLER_REMOTE_LOGIN = "changeControllerRemoteLogin";
  public static final String CONTROLLER_DIAGNOSTICS = "controllerDiagnostics";
  public static final String DOWNLOAD_FIRMWARE = "downloadFirmware";
  public static final String DOWNLOAD_NVSRAM = "downloadNVSRAM";
  public static final String ACTIVATE_FIRMWARE = "activateFirmware";
  public static final String CLEAR_FIRMWARE = "clearFirmware";
  public static final String RESET_CONTROLLER = "resetController";
  public static final String SET_CONTROLLER_CLOCKS = "setControllerClocks";
  public static final String RUN_DISCRETE_LINES_TEST = "runDiscreteLinesTest";
  public static final String LOCATE_CONTROLLER = "locateController";
  public static final String ISCSI_HOST_PORTS = "iSCSIHostPorts";
  public static final String CACHE_MEMORY_DIAGNOSTIC = "cacheMemoryDiagnostic";
  public static final String CACHE_BACKUP_DEVICE_DIAGNOSTIC = "cacheBackupDeviceDiagnostic";
  public static final String HOST_INTERFACE_CARD_DIAGNOSTIC = "hostInterfaceCardDiagnostic";
  public static final String BASE_CONTROLLER_DIAGNOSTIC = "baseControllerDiagnostic";
  public static final String CONFIGURATION_DATABASE_VALIDATION = "configurationDatabaseValidation";
  public static final String CABLE_DIAGNOSTICS = "cableDiagnostics";
  public static final String CHANGE_CONTROLLER_NTP_SERVER = "changeControllerNTPServer";
  public static final String CHANGE_CONTROLLER_DNS_SERVER = "changeControllerDNSServer";

  /**
   * Task ids stored by setCurrentTask and compared in the switches of actionPerformed,
   * windowClosed and done. The values are all distinct, and they only take effect where one of
   * those switches compares against them.
   */
  public static final int TASK_CONTROLLER_ONLINE = 1;
  public static final int TASK_CONTROLLER_OFFLINE = 2;
  public static final int TASK_PLACE_IN_SERVICE_MODE = 3;
  public static final int TASK_UNQUIESCE_CONTROLLER = 4;
  public static final int TASK_CHANGE_CONTROLLER_LOOP_ID = 5;
  public static final int TASK_CHANGE_CONTROLLER_NET_CONFIG = 6;
  public static final int TASK_CHANGE_CONTROLLER_REMOTE_LOGIN = 7;
  public static final int TASK_CONTROLLER_DIAGNOSTICS = 8;
  public static final int TASK_SHOW_ASSOCIATED_COMPONENTS = 10;
  public static final int TASK_DOWNLOAD_FIRMWARE = 11;
  public static final int TASK_DOWNLOAD_NVSRAM = 12;
  public static final int TASK_ACTIVATE_FIRMWARE = 13;
  public static final int TASK_CLEAR_FIRMWARE = 14;
  public static final int TASK_RESET_CONTROLLER = 15;
  public static final int TASK_SET_CONTROLLER_CLOCKS = 16;
  public static final int TASK_REDISTRIBUTE_VOLUMES = 17;
  public static final int TASK_RUN_DISCRETE_LINES_TEST = 18;
  public static final int TASK_LOCATE_CONTROLLER = 19;
  public static final int TASK_ISCSI_HOST_PORTS = 20;
  public static final int TASK_CACHE_MEMORY_DIAGNOSTIC = 21;
  public static final int TASK_CACHE_BACKUP_DEVICE_DIAGNOSTIC = 22;
  public static final int TASK_HOST_INTERFACE_CARD_DIAGNOSTIC = 23;
  public static final int TASK_BASE_CONTROLLER_DIAGNOSTIC = 24;
  public static final int TASK_CONFIGURATION_DATABASE_VALIDATION = 25;
  public static final int TASK_CABLE_DIAGNOSTICS = 26;

  /**
   * Created on first use by showBusyWindow and reused after that. It stays null until an operation
   * shows it, which is why hideBusyWindow checks for null.
   */
  private BusyWindow m_BusyWindow;
  /**
   * Volume list read at the start of each redistribution and handed to the progress thread. Each
   * run replaces the previous array.
   */
  private VolumeInfo[] m_Volumes;

  JFrame m_Parent;
  StorageArrayFacade m_StorageArrayFacade;
  /**
   * The last confirmation box opened by the online, offline or service-mode entry points. The
   * matching *Do method passes it to BackgroundTask, so it must be assigned before the box can
   * fire actionPerformed.
   */
  AMWConfirmationBox m_CurrentConfirmationBox = null;
  HelpBroker m_HelpBroker;

  /**
   *Constructor
   */
  public ControllerMenuHandler(JFrame parent, StorageArrayFacade facade,HelpBroker helpBroker) {
    m_Parent = parent;
    m_StorageArrayFacade = facade;
    m_HelpBroker = helpBroker;
  }

  /**
   * Shows the closing message for the unquiesce operation. done calls it only when the current
   * task is TASK_UNQUIESCE_CONTROLLER.
   */
  private void unQuiesceControllerDo() {
    MessageBox dialog = new MessageBox(m_Parent, Resource.getString("MB_UNQUIESCE_CONTROLLER_DIALOG_TITLE"),
        Resource.getString("MB_UNQUIESCE_CONTROLLER_DIALOG_TEXT"), 3,
        4, 10);
    dialog.setVisible(true);
  }

  /**
   * unQuiesce Controller
   */
  public void unQuiesceController() {
    // The task id is set before the thread starts so that done can recognise the unquiesce task
    // when the background work completes.
    setCurrentTask(TASK_UNQUIESCE_CONTROLLER);
    setCurrentTaskDescription(Resource.getString("UNQUIESCE_CONTROLLER"));

    // The busy window stays up until done or handleException hides it.
    showBusyWindow();

    // This handler, which implements BackgroundTaskComplete, is given to BackgroundTask here,
    // unlike the other background operations. The controller reference is read from the saved
    // selection inside performOp, so it is read on the worker thread when the work runs.
    BackgroundTask backgroundTask = new BackgroundTask(this) {
      public void performOp() throws ManagementOperationFailedException {
        m_StorageArrayFacade.unQuiesceController(((SelectionEvent)getSavedSelectionEvent()).getController().getControllerRef());
      }
    };
    backgroundTask.start();
  }

  /**
   * Sets a <code>ControllerInfo</code> controller to be Online.
   */
  public void setControllerOnline() {
    // Only records the task and asks for confirmation. The state change happens in
    // setControllerOnlineDo once the box fires actionPerformed.
    setCurrentTask(TASK_CONTROLLER_ONLINE);
    setCurrentTaskDescription(Resource.getString("OPERATION_SET_CONTROLLER_ONLINE"));

    // A controller in service mode gets a different warning text. The title, icon, numeric options
    // and facade are the same in both branches.
    if (IsControllerInService(((SelectionEvent)getSavedSelectionEvent()).getController()))
      m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
          Resource.getString("MB_ONLINE_CONTROLLER_TITLE"),
          Resource.getString("MB_ONLINE_CONTROLLER_SERVICE_TEXT"),
          Resource.getIcon("MB_ICON_CONTROLLER_ONLINE"),
          8,
          11,m_StorageArrayFacade);
    else
      m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
          Resource.getString("MB_ONLINE_CONTROLLER_TITLE"),
          Resource.getString("MB_ONLINE_CONTROLLER_TEXT"),
          Resource.getIcon("MB_ICON_CONTROLLER_ONLINE"),
          8,
          11,m_StorageArrayFacade);

    // Registers this handler so that any action other than "Closed" from the box reaches
    // actionPerformed, which dispatches on TASK_CONTROLLER_ONLINE.
    m_CurrentConfirmationBox.setActionListener(this);

    m_CurrentConfirmationBox.setVisible(true);
  }

    /**
     * Returns the selected controller to optimal on a background thread, passing true when it is
     * in service mode and false otherwise. Only the service-mode path follows up with a refresh
     * and a possible volume redistribution. Service mode is checked again here, so the branch
     * follows the controller status at confirmation time.
     */
    private void setControllerOnlineDo() {
      if (IsControllerInService(((SelectionEvent)getSavedSelectionEvent()).getController())) {
        BackgroundTask backgroundTask = new BackgroundTask(m_CurrentConfirmationBox) {
          public void performOp() throws ManagementOperationFailedException {
            ControllerInfo[] controllers = null;

            // The refresh follows the state change so that the controller statuses read next
            // reflect it.
            m_StorageArrayFacade.setControllerToOptimal(((SelectionEvent)getSavedSelectionEvent()).getController(),true);
            m_StorageArrayFacade.refresh();

            // Redistribution needs at least two entries and checks only the first two, which must
            // both be non-null and optimal. For example, statuses optimal and optimal lead to
            // redistributeVolumes, while a single controller, or optimal plus service mode, only
            // writes the trace line when trace component 79 is on.
            controllers = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();

            // status value 1 is optimal
            if ((controllers.length > 1) &&
                (controllers[0] != null) && (controllers[0].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL) &&
                (controllers[1] != null) && (controllers[1].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL))
              redistributeVolumes();
            else
              if (Trace.isTracing(79))
                Trace.println(79, "One of the controllers is not in the optimal state, so the redistribution of volumes  did not started");

          }
        };
        backgroundTask.start();
      } else {
        // Outside service mode only the optimal request is sent, with false, and no refresh or
        // redistribution follows.
        BackgroundTask backgroundTask = new BackgroundTask(m_CurrentConfirmationBox) {
          public void performOp() throws ManagementOperationFailedException {
            m_StorageArrayFacade.setControllerToOptimal(((SelectionEvent)getSavedSelectionEvent()).getController(),false);
          }
        };
        backgroundTask.start();
      }
    }

    /**
     * Redistribute volumes
     */
    public void confirmRedistributeVolumes() {
      // The task id must still be TASK_REDISTRIBUTE_VOLUMES when the box closes, because
      // windowClosed redistributes only while that id is current.
      setCurrentTask(TASK_REDISTRIBUTE_VOLUMES);
      setCurrentTaskDescription(Resource.getString("OPERATION_REDISTRIBUTE_VOLUMES"));

      MessageBox dialog = new MessageBox(m_Parent, Resource.getString("MB_REDISTRIBUTE_VOLUMES_TITLE"),
          Resource.getString("MB_REDISTRIBUTE_VOLUMES_TEXT"),
          Resource.getIcon("MB_ICON_REDISTRIBUTE_VOLUMES"), 8,
          11);
      // Here the handler listens for the window closing rather than for an action. windowClosed
      // reads the response of the box and goes on only on ID_YES.
      dialog.addWindowListener(this);
      dialog.setVisible(true);
    }


  /**
   * Redistributes every volume the array currently reports, with a progress dialog tracking a
   * VolumeOperationThread. It is reached from a yes answer in windowClosed, or from
   * setControllerOnlineDo when both controllers are optimal after a controller leaves service
   * mode.
   */
  private void redistributeVolumes() {
    boolean avtEnabled = false;

    m_Volumes = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfos();

    // Capability flag 5 is read from the array and passed unchanged to the progress dialog.
    avtEnabled = m_StorageArrayFacade.getStorageArrayInfo().isCapabilityEnabled(5);

    // The dialog is sized from the volume count, so an array with no volumes gives a count of
    // zero. The same operation code 1 is passed to both the dialog and the thread.
    VolumeOperationProgressDialog dialog = new VolumeOperationProgressDialog(m_Parent, m_Volumes.length, 1, avtEnabled);
    VolumeOperationThread task = new VolumeOperationThread(1,
        m_StorageArrayFacade, m_Volumes,
        dialog);

    // The dialog is linked to the thread before the thread starts, and then shown while the thread
    // runs.
    dialog.setTask(task);

    task.start();
    dialog.setVisible(true);
  }

  /**
   * Sets a <code>Controller</code> controller to be InService.
   */
  public void setControllerServiceMode() {
    // Confirmation arrives through actionPerformed, which calls setControllerServiceModeDo for
    // this task id. windowClosed also acts on this id when a confirmed ConfirmationDialog closes.
    setCurrentTask(TASK_PLACE_IN_SERVICE_MODE);
    setCurrentTaskDescription(Resource.getString("PLACE_IN_SERVICE_MODE"));

    m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
        Resource.getString("MB_SERVICE_CONTROLLER_TITLE"),
        Resource.getString("MB_SERVICE_CONTROLLER_TEXT"),
        2,
        8,
        11, m_StorageArrayFacade);
    m_CurrentConfirmationBox.setActionListener(this);
    m_CurrentConfirmationBox.setVisible(true);
  }

   /**
   * Places the selected controller in service mode in the background.
   */
   private void setControllerServiceModeDo() {
     // The confirmation box, not this handler, is given to BackgroundTask here. The controller is
     // read from the saved selection inside performOp.
     BackgroundTask backgroundTask = new BackgroundTask(m_CurrentConfirmationBox) {
       public void performOp() throws ManagementOperationFailedException {
         m_StorageArrayFacade.setControllerToServiceMode(((SelectionEvent)getSavedSelectionEvent()).getController());
       }
     };
     backgroundTask.start();
   }

   /**
    * Returns true only when the status equals CONT_STAT_SERVICE_MODE; every other status, optimal
    * included, gives false. The controller must be non-null, because its status is read directly.
    */
   private boolean IsControllerInService(ControllerInfo controller) {

     // status value 5 is service mode
     if (controller.getStatus().getValue() == ControllerStatus.CONT_STAT_SERVICE_MODE)
       return true;
     else
       return false;
   }

   /**
     * Sets a controller to be Offline.
     */
    public void setControllerOffline() {
      // Like the online flow, this only asks for confirmation; setControllerOfflineDo does the
      // work once the box fires actionPerformed.
      setCurrentTask(TASK_CONTROLLER_OFFLINE);
      setCurrentTaskDescription(Resource.getString("OPERATION_SET_CONTROLLER_OFFLINE"));

      m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
          Resource.getString("MB_OFFLINE_CONTROLLER_TITLE"),
          Resource.getString("MB_OFFLINE_CONTROLLER_TEXT"),
          Resource.getIcon("MB_ICON_CONTROLLER_OFFLINE"),
          8,
          11, m_StorageArrayFacade);


      m_CurrentConfirmationBox.setActionListener(this);

      m_CurrentConfirmationBox.setVisible(true);
    }

    /**
     * The offline request is carried out by marking the selected controller as failed through the
     * facade. The selection is read inside performOp when the worker runs, not when the box was
     * confirmed.
     */
    private void setControllerOfflineDo() {
      BackgroundTask backgroundTask = new BackgroundTask(m_CurrentConfirmationBox) {
        public void performOp() throws ManagementOperationFailedException {
          m_StorageArrayFacade.setControllerToFailed(((SelectionEvent)getSavedSelectionEvent()).getController());
        }
      };

      backgroundTask.start();
    }

    /**
     * Shows the <code>ControllerChangePreferredID</code> dialog to initiate changing
     * the Controller LoopID.
     */
      public void changeControllerLoopId() {
        // Here and in most of the dialog launchers below, the raw command string rather than a
        // resource text becomes the task description.
        setCurrentTask(TASK_CHANGE_CONTROLLER_LOOP_ID);
        setCurrentTaskDescription(CHANGE_CONTROLLER_LOOP_ID);

        // Assumes the saved selection is a SelectionEvent that holds a controller. Unlike
        // resetController, there is no check of the selection type before getController is used.
        ControllerChangePreferredID dialog =
        new ControllerChangePreferredID(m_Parent, m_StorageArrayFacade
                                        ,((SelectionEvent)getSavedSelectionEvent()).getController(),m_HelpBroker);
        dialog.setVisible(true);
      }

      /**
       * Shows the <code>ChangeEthernetConfigDialog</code> to initiate changing
       * the Controller Net Config parameters.
       */
       public void changeControllerNetConfig() {
         setCurrentTask(TASK_CHANGE_CONTROLLER_NET_CONFIG);
         setCurrentTaskDescription(CHANGE_CONTROLLER_NET_CONFIG);
         ChangeEthernetConfigDialog dialog =
             new ChangeEthernetConfigDialog(m_StorageArrayFacade, m_HelpBroker,
                                            ((SelectionEvent)getSavedSelectionEvent()).getController());
         // Passing true shows the panel modally over the parent frame, as the modal note in
         // downloadFirmware states for the same call.
         dialog.showDialog(m_Parent, true);
      }

      /**
       * Calls the <code>DbmValidationDialog</code> method to show a window of
       * configuration database validation..
       */
      public void configurationDatabaseValidation() {
        setCurrentTask(TASK_CONFIGURATION_DATABASE_VALIDATION);
        setCurrentTaskDescription(CONFIGURATION_DATABASE_VALIDATION);

        // Validates the configuration database of the array as a whole, so no controller is taken
        // from the selection.
        DbmValidationDialog dialog =
        new DbmValidationDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
        dialog.setVisible(true);
        }
     /**
       * Shows the <code>AdvancedNetworkConfigDialog</code> to initiate changing
       * the Controller Remote Login parameters.
       */
       public void changeControllerRemoteLogin() {
         setCurrentTask(TASK_CHANGE_CONTROLLER_REMOTE_LOGIN);
         setCurrentTaskDescription(CHANGE_CONTROLLER_REMOTE_LOGIN);

         // Same selection assumption as changeControllerLoopId. The final false is passed
         // unchanged to the dialog.
         AdvancedNetworkConfigDialog dialog =
         new AdvancedNetworkConfigDialog(m_StorageArrayFacade,m_HelpBroker,
                                         ((SelectionEvent)getSavedSelectionEvent()).getController(),false);
         dialog.showDialog(m_Parent, true);
      }

      /**
       * Calls <code>RunTimeDiagJDialog</code> that provides Controller Diagnostic controls.
       */
       public void controllerDiagnostics() {
         setCurrentTask(TASK_CONTROLLER_DIAGNOSTICS);
         setCurrentTaskDescription(CONTROLLER_DIAGNOSTICS);

         // The dialog receives the selected controller and the help broker. Its visibility is
         // switched on directly, not through showDialog.
         RunTimeDiagJDialog dialog =
         new RunTimeDiagJDialog(m_Parent,m_StorageArrayFacade,((SelectionEvent)getSavedSelectionEvent()).getController(),m_HelpBroker);
         dialog.setVisible(true);
     }

     /**
      * Calls <code>CableDiagDialog</code> that provides Cabling Diagnostic controls.
      */
      public void cableDiagnostics() {
        setCurrentTask(TASK_CABLE_DIAGNOSTICS);
        setCurrentTaskDescription(CABLE_DIAGNOSTICS);

        // Cable diagnostics take no controller from the selection; only the frame, facade and help
        // broker are passed.
        CableDiagDialog dialog = new CableDiagDialog(m_Parent,m_StorageArrayFacade,m_HelpBroker);
        dialog.setVisible(true);
     }

     /**
       * Starts the firmware download, offering first to save the data of a
       * running background performance monitor.
       */
      public void downloadFirmware() {
         // While a performance monitor is running, asks first whether to save its data. Only a yes
         // answer goes on, either through a CSV save or straight to the download. Any other answer
         // ends the flow without downloading.
         if(m_StorageArrayFacade.getHistoricPerformanceDataCollector().isPerformanceMonitorRunning())  {
             Trace.getComponent(8).println(Level.INFO, "background monitor is running" +
                      "," +
                      "Prompt dialog to save data");

             MessagePanel msgPanel = new MessagePanel(Resource.getString("PERF_MONITOR_IN_PROGRESS_TITLE"),
                                                      Resource.getString("FIRMWARE_UPGRADE_MONITOR_IN_PROGRESS_MESSAGE"),
                                                      2,
                                                      DialogPanel.ButtonOption.YES_NO);
             msgPanel.addDialogPanelListener(new DialogPanelListener() {
                 public void panelClosed(DialogPanelEvent e) {
                     MessagePanel panel = (MessagePanel)e.getSource();
                     String response = panel.getResponse();
                   if (response.equals(DialogPanel.YES_LABEL)) {
                       // ok = save data to CSV
                       if (m_StorageArrayFacade.getHistoricPerformanceDataCollector().isHistoricalPerformanceDataCollected()) {
                           // Both commitTask and cancelTask continue the download, so dismissing
                           // the save step does not stop the firmware update.
                           SavePerfMonitorDataCommitInterface savePerfMonitorDataCommitInterfaceImpl = new SavePerfMonitorDataCommitInterface () {
                               public void commitTask () {
                                   Trace.getComponent(8).println(Level.INFO, "saved background monitor data successfuly" +
                                                            "," +
                                                            "Continue with download");
                                   performDownloadFirmware();
                               }
                               public void cancelTask () {
                                   commitTask();
                               }
                          };
                           // The save action gets the same facade and parent frame as the
                           // download, plus the callbacks above.
                           SaveCSVAction saveCSVAction = new SaveCSVAction(m_StorageArrayFacade,
                               m_Parent,
                               Resource.getString("SAVE_TO_CSV_DIALOG_TITLE"),
                               savePerfMonitorDataCommitInterfaceImpl);
                           // Triggers the save action directly with a null event. The commit
                           // interface above then continues the download.
                           saveCSVAction.actionPerformed(null);
                       } else {
                           Trace.getComponent(8).println(Level.INFO, "Proceed with download" +
                                                    "no save CSV file as background perf data is not captured yet");
                           performDownloadFirmware();
                       }
                   }
                 } // end panel closed
             }); // end panel close listener
             // No is the default button, so accepting the default does not start the download.
             msgPanel.setDefaultButton(MessagePanel.NO_LABEL);
             msgPanel.showDialog(m_Parent,true);  //must show modal dialog
         } else {
           // With no monitor running the download starts at once.
           Trace.getComponent(8).println(Level.INFO, "Proceed with download");
           performDownloadFirmware();
         }
      }
        /**
         * The download task is recorded only when the download actually goes ahead, so the prompt
         * in downloadFirmware leaves the current task unchanged. The dialog is started through
         * launch rather than setVisible.
         */
        public void performDownloadFirmware() {
            setCurrentTask(TASK_DOWNLOAD_FIRMWARE);
            setCurrentTaskDescription(DOWNLOAD_FIRMWARE);

            // download type 1: firmware
            DownloadMainScreenDialog dialog = new DownloadMainScreenDialog(m_Parent,
                                                                           m_StorageArrayFacade,
                                                                           1,
                                                                           m_HelpBroker,
                                                                           true);
            dialog.launch(true);
      }

     /**
       * Shows the <code>DownloadMainScreenDialog</code> to initiate downloading
       * NVSRAM to the Storage Array.
       */
      public void downloadNVSRAM() {
         // Same dialog and flags as performDownloadFirmware apart from the download type. There is
         // no performance monitor check on this path.
         setCurrentTask(TASK_DOWNLOAD_NVSRAM);
         setCurrentTaskDescription(DOWNLOAD_NVSRAM);

         // download type 0: NVSRAM
         DownloadMainScreenDialog dialog = new DownloadMainScreenDialog(m_Parent,
                                                                        m_StorageArrayFacade,
                                                                        0,
                                                                        m_HelpBroker,
                                                                        true);
         dialog.launch(true);
      }

      /**
       * Shows the <code>ActivateOrClearStagedFWDialog</code> to initiate activating
       * the staged firmware.
       */
       public void activateFirmware() {
         setCurrentTask(TASK_ACTIVATE_FIRMWARE);
         setCurrentTaskDescription(ACTIVATE_FIRMWARE);

         // When the staged area is invalid, an error box is shown instead of the dialog. The task
         // is recorded first in either case.
         if (!m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid()) {
             MessageBox dialog = new MessageBox(m_Parent, Resource.getString("ERROR"),
                                                Resource.getString("ERROR_DIALOG_TEXT"),
                                                18, 4, 10);
             dialog.setVisible(true);
         } else {
          setCurrentTask(TASK_ACTIVATE_FIRMWARE);
          setCurrentTaskDescription(ACTIVATE_FIRMWARE);
          // mode 1: activate
          ActivateOrClearStagedFWDialog dialog = new ActivateOrClearStagedFWDialog(m_Parent,
                                                                                   m_StorageArrayFacade,
                                                                                   1,
                                                                                   m_HelpBroker);
             // Mode and launch style here differ from clearFirmware, which passes mode 2 and calls
             // setVisible.
             dialog.launch(true);
         }
      }

      /**
        * Reset controller
        */
        public void resetController() {
          // Unlike most launchers, this one checks the saved selection. The dialog opens only for
          // a non-null selection of controller type whose controller is a ControllerInfo; any
          // other selection makes the call return without showing anything.
          Object selectedObject = null;
          SelectionEvent selectionEvent = null;
          ControllerInfo controller = null;

          setCurrentTask(TASK_RESET_CONTROLLER);
          setCurrentTaskDescription(RESET_CONTROLLER);

          selectionEvent = (SelectionEvent)getSavedSelectionEvent();

          // selection type 4: controller
          if(selectionEvent!= null && selectionEvent.getSelectionType()== SelectionEvent.SELECTION_CONTROLLER) {
            selectedObject = selectionEvent.getController();
            if(selectedObject instanceof ControllerInfo) {
              controller = (ControllerInfo)selectedObject;

              ResetCtlDialog dialog = new ResetCtlDialog(m_Parent,m_StorageArrayFacade,controller,m_HelpBroker);
              dialog.setVisible(true);
            }
          }
        }

      /**
       * Shows the <code>ActivateOrClearStagedFWDialog</code> to initiate clearing
       * the staged firmware.
       */
       public void clearFirmware() {
         setCurrentTask(TASK_CLEAR_FIRMWARE);
         setCurrentTaskDescription(CLEAR_FIRMWARE);

         // Same staged-area check and error box as activateFirmware. The clear dialog is then
         // shown with setVisible instead of launch.
         if (!m_StorageArrayFacade.getStorageArrayInfo().isStagedAreaValid()) {
             MessageBox dialog = new MessageBox(m_Parent, Resource.getString("ERROR"),
                                                Resource.getString("ERROR_DIALOG_TEXT"),
                                                18, 4, 10);
             dialog.setVisible(true);
         } else {
          // mode 2: clear
          ActivateOrClearStagedFWDialog dialog = new ActivateOrClearStagedFWDialog(m_Parent,
                                                                                   m_StorageArrayFacade,
                                                                                   2,
                                                                                   m_HelpBroker);
         dialog.setVisible(true);
         }
      }

      /**
       *  Shows SynchronizeClocksDialogPanel to synchronize controller clocks
       */
      public void setControllerClocks() {
        // Clock synchronisation is refused while NTP is enabled on the array. The error is shown
        // and the method returns before any task id is recorded.
        if(SamUtilities.isNTPEnabled(
            m_StorageArrayFacade.getStorageArrayInfo())) {
          SamUtilities.displayError(
              m_Parent,
              Resource.getString("CONTROLLER_CLOCK_SYNCHRONIZATION_ERROR_TITLE"),
              Resource.getString("CONTROLLER_CLOCK_SYNCHRONIZATION_ERROR_MESSAGE"),
              null);
          return;
        }
        // Reads the controller time in the background task. done then opens the synchronise panel
        // with that value, so the panel starts from the time the array reported.
        AbstractTask<ControllerTime> task = new AbstractTask<ControllerTime>() {
          @Override
          protected ControllerTime doTask(boolean canCancel, boolean stopOnFirstError) throws ManagementOperationFailedException {
            return m_StorageArrayFacade.getControllerTime();
          }

          @Override
          protected void done() {
            // If the read failed, done returns without opening the panel.
            if (hasErrorOccurred()) {
              return;
            }
            // get returns the value produced by doTask. Any exception from it, or from building
            // the panel, is logged at SEVERE, and the assert then fails when assertions are
            // enabled.
            try{
              SynchronizeClocksDialogPanel dialog =
                  new SynchronizeClocksDialogPanel(
                      m_Parent,
                      m_StorageArrayFacade,
                      get(),
                      m_HelpBroker);
              dialog.setVisible(true);
            }catch(Exception e) {
              Trace.getComponent(8).printStackTrace(Level.SEVERE,e);
              assert false;
            }
          }
        };

        // TaskFactory wraps the task with the parent frame as a busy background task, and run
        // starts it.
        TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
      }

      /**
       *  Shows RunDiscreteLinesTestDialog that provides controls for
       *  running discrete lines test.
       */
      public void runDiscreteLinesTest() {
        setCurrentTask(TASK_RUN_DISCRETE_LINES_TEST);
        setCurrentTaskDescription(RUN_DISCRETE_LINES_TEST);

        // Uses the selected controller like most dialogs, but no help broker is passed.
        RunDiscreteLinesTestDialog dialog =
          new RunDiscreteLinesTestDialog(m_Parent,m_StorageArrayFacade,
                                  ((SelectionEvent)getSavedSelectionEvent()).getController());
        dialog.setVisible(true);
      }

      /**
       * Calls the <code>CacheMemoryDiagnosticDialogPanel</code> method to initiate diagnostic
       * of Cache Memory of the Controller.
       */
      public void cacheMemoryDiagnostic() {
        setCurrentTask(TASK_CACHE_MEMORY_DIAGNOSTIC);
        setCurrentTaskDescription(CACHE_MEMORY_DIAGNOSTIC);

        // The four hardware diagnostic panels share one pattern: the frame, facade, selected
        // controller, help broker and a false flag are passed in, and the panel is shown modally.
        CacheMemoryDiagnosticDialogPanel dialog =
        new CacheMemoryDiagnosticDialogPanel(m_Parent,m_StorageArrayFacade,
                                  ((SelectionEvent)getSavedSelectionEvent()).getController(),
                                  m_HelpBroker,
                                  false);
        dialog.showDialog(m_Parent,true);
     }

     /**
      * Calls the <code>CacheBackupDeviceDiagnosticDialogPanel</code> method to initiate diagnostic
      * of Cache Backup Device of the Controller.
      */
      public void cacheBackupDeviceDiagnostic() {
        setCurrentTask(TASK_CACHE_BACKUP_DEVICE_DIAGNOSTIC);
        setCurrentTaskDescription(CACHE_BACKUP_DEVICE_DIAGNOSTIC);

        // Same pattern as cacheMemoryDiagnostic, applied to the cache backup device.
        CacheBackupDeviceDiagnosticDialogPanel dialog =
        new CacheBackupDeviceDiagnosticDialogPanel(m_Parent,m_StorageArrayFacade,
                                  ((SelectionEvent)getSavedSelectionEvent()).getController(),
                                  m_HelpBroker,
                                  false);
        dialog.showDialog(m_Parent,true);
    }

     /**
      * Calls the <code>HostInterfaceCardDiagnosticDialogPanel</code> method to initiate diagnostic
      * of Host Interface Card of the Controller.
      */
      public void hostInterfaceCardDiagnostic() {
        setCurrentTask(TASK_HOST_INTERFACE_CARD_DIAGNOSTIC);
        setCurrentTaskDescription(HOST_INTERFACE_CARD_DIAGNOSTIC);

        // Same pattern as cacheMemoryDiagnostic, applied to the host interface card.
        HostInterfaceCardDiagnosticDialogPanel dialog =
        new HostInterfaceCardDiagnosticDialogPanel(m_Parent,m_StorageArrayFacade,
                                  ((SelectionEvent)getSavedSelectionEvent()).getController(),
                                  m_HelpBroker,
                                  false);
        dialog.showDialog(m_Parent,true);
    }

     /**
      * Calls the <code>BaseControllerDiagnosticDialogPanel</code> method to initiate diagnostic
      * of Base Controller of the Controller.
      */
      public void baseControllerDiagnostic() {
        setCurrentTask(TASK_BASE_CONTROLLER_DIAGNOSTIC);
        setCurrentTaskDescription(BASE_CONTROLLER_DIAGNOSTIC);

        // Same pattern as cacheMemoryDiagnostic, applied to the base controller.
        BaseControllerDiagnosticDialogPanel dialog =
        new BaseControllerDiagnosticDialogPanel(m_Parent,m_StorageArrayFacade,
                                  ((SelectionEvent)getSavedSelectionEvent()).getController(),
                                  m_HelpBroker,
                                  false);
        dialog.showDialog(m_Parent,true);
    }

      /**
       * Shows the <code>ChangeISCSIConfigDialog</code> to initiate configuration
       * of the controllers host ports.
       */
      public void iSCSIHostPorts() {
         setCurrentTask(TASK_ISCSI_HOST_PORTS);
         setCurrentTaskDescription(ISCSI_HOST_PORTS);

          // Host ports are chosen inside the dialog, so no controller is taken from the selection.
          ChangeISCSIConfigDialog dialog =
         new ChangeISCSIConfigDialog(m_Parent, m_StorageArrayFacade,m_HelpBroker);
         dialog.showDialog(m_Parent, true);
      }

      /**
       * <code>Locate Controller</code>
       */
      public void locateController() {
         setCurrentTask(TASK_LOCATE_CONTROLLER);
         setCurrentTaskDescription(LOCATE_CONTROLLER);

         // A new Locate is created on each call and given the selected controller directly, with
         // no dialog or background task in this class.
         new Locate(m_Parent, m_StorageArrayFacade).locateController(
                                 ((SelectionEvent)getSavedSelectionEvent()).getController());
      }

      /**
       * Implement ActionListener::actionPerformed().
       * This method handles all the action events that occur while performing
       * a particular operation.
       */
      public void actionPerformed(ActionEvent ae) {
        // The current task id, not the event source, picks the branch. The task must therefore
        // still be the one set when the confirmation box was opened, or the box runs whatever task
        // is current at the time.
        int task = getCurrentTask();

        // The comparison ignores case. Any other action command counts as the go-ahead for the
        // current task.
        if (ae.getActionCommand().equalsIgnoreCase("Closed"))
          /* If this is a closed event, it comes from a modeless dialog, so we cannot modify anything yet. */
          return;

        switch (task) {
          case TASK_CONTROLLER_ONLINE:
            setControllerOnlineDo();
            break;
          case TASK_CONTROLLER_OFFLINE:
            setControllerOfflineDo();
            break;
          case TASK_PLACE_IN_SERVICE_MODE:
            setControllerServiceModeDo();
            break;
          // Task ids that have no confirmation step here only produce a trace line.
          default:
            Trace.println(8, "Unknown task for AMWConfirmationBox.");
            break;
        }
      }

    /**
     * Implement WindowListener::windowClosed().
     * This method is used to perform all the dialog actions which only occur when
     * the user clicks OK.
     */
    public void windowClosed(WindowEvent we) {
      int task;
      // Two kinds of dialog are acted on: a confirmed ConfirmationDialog, for which only the
      // service-mode task does anything, and a MessageBox answered yes while the redistribution
      // task is current. Every other close is ignored.
      Object component = we.getSource();

      if ((component instanceof ConfirmationDialog) && ((ConfirmationDialog)component).wasConfirmed()) {
        task = getCurrentTask();

        switch (task) {
          case TASK_PLACE_IN_SERVICE_MODE:
            setControllerServiceModeDo();
            break;
          default:
            Trace.println(8, "Unknown task for WindowClosed.");
            break;
        }
      } else if ((component instanceof MessageBox) && (getCurrentTask() == TASK_REDISTRIBUTE_VOLUMES)
                 && (((MessageBox)component).getResponse() == MessageBox.ID_YES)) {
        redistributeVolumes();
      }
    }

    /**
     * Implement BackgroundTaskComplete::done().
     * Is called when the task is complete.
     */
    public void done() {
      int task;

      // The busy window is hidden first for every task. Only the unquiesce task then shows a
      // message, and other ids leave the switch without action.
      hideBusyWindow();
      task = getCurrentTask();

      switch (task) {
        case TASK_UNQUIESCE_CONTROLLER:
          unQuiesceControllerDo();
          break;
      }
    }

    /**
     * Implement BackgroundTaskComplete::handleException().
     * Is called when the exception occured
     */
    public void handleException(Exception exception) {
      Window parent = m_Parent;

      hideBusyWindow();

      // A ManagementOperationFailedException whose JAL return code is RETCODE_BACKGROUND, or whose
      // symbol return code is RETCODE_AUTH_FAIL_PASSWORD, shows no dialog. Every other one is
      // shown with the current task description. Exceptions of any other type are shown with their
      // toString text as well.
      if (exception instanceof ManagementOperationFailedException) {
        ManagementOperationFailedException exc = (ManagementOperationFailedException)exception;

        if ((exc.getJALReturnCode().getValue() != ReturnCode.RETCODE_BACKGROUND) && (exc.getSymbolReturnCodeValue() != ReturnCode.RETCODE_AUTH_FAIL_PASSWORD))
          ExceptionHandler.showDialog(parent, exc, getCurrentTaskDescription(), m_StorageArrayFacade);
      } else
        ExceptionHandler.showDialog(parent, exception, exception.toString(), getCurrentTaskDescription(), m_StorageArrayFacade);
    }

    /**
     * Changes NTP Server for a Controller
     */
      public void changeControllerNTPServer() {
        // With no selection, or a selection that is not of controller type, the controller stays
        // null and the dialog receives null.
        SelectionEvent se = (SelectionEvent)getSavedSelectionEvent();
        ControllerInfo controllerInfo = null;
        if(se != null && se.getSelectionType() == SelectionEvent.SELECTION_CONTROLLER){
          controllerInfo = se.getController();
        }
        UpdateControllerNTPServerSettingDialog dialog = new
          UpdateControllerNTPServerSettingDialog(m_Parent,
                                                 m_StorageArrayFacade,
                                                 controllerInfo);
        dialog.setVisible(true);
        }

    /**
     * Changes DNS Server for a Controller
     */
    public void changeControllerDNSServer() {
      // Same selection handling as changeControllerNTPServer: the dialog receives null unless a
      // controller is selected.
      SelectionEvent se = (SelectionEvent) getSavedSelectionEvent();
      ControllerInfo controllerInfo = null;
      if (se != null && se.getSelectionType() == SelectionEvent.SELECTION_CONTROLLER) {
        controllerInfo = se.getController();
      }
      UpdateControllerDNSServerSettingDialog dialog = new
          UpdateControllerDNSServerSettingDialog(m_Parent,
                                                 m_StorageArrayFacade,
                                                 controllerInfo);
      dialog.setVisible(true);
    }

  /**
   * Creates the busy window lazily, once, then makes it visible and brings it to the front on each
   * call.
   */
  private void showBusyWindow() {
    if (m_BusyWindow == null)
      m_BusyWindow = new BusyWindow(m_Parent);

    m_BusyWindow.setVisible(true);
    m_BusyWindow.toFront();
  }

  /**
   * Only hides the window without disposing it, so the next showBusyWindow reuses it. It does
   * nothing if the window was never created.
   */
  private void hideBusyWindow() {
    if (m_BusyWindow != null)
      m_BusyWindow.setVisible(false);
  }
}
