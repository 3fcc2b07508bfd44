/*
 * Handles Advanced-menu actions for a storage array window, and most of them just open a dialog
 * built from the shared parent frame, array facade and help broker. The two reset actions first
 * record a task code, then show a confirmation dialog that has this handler as its window
 * listener. When that dialog closes, windowClosed reads the task code back and, if the user
 * confirmed, runs resetConfig. resetConfig clears the configuration on a background task behind a
 * busy window, which done or handleException hides again. Export keeps one wizard open at a time
 * and remembers its volume group, so a later request for another group shows an error instead.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.ESMDownloadDialog;
import zaltevo.v1153api1.sam.advanced.EsmNVRAMDownloadDialog;
import zaltevo.v1153api1.sam.advanced.PSUFirmwareDownloadDialog;
import zaltevo.v1153api1.sam.advanced.PrepareForRemovalDialog;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.AutomaticSupportDataCollectionDialog;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.GatherSupportDataUI;
import zaltevo.v1153api1.sam.advanced.persistentreservations.PersistentReservationsDialog;
import zaltevo.v1153api1.sam.advanced.retrieveDQTrace.RetrieveTraceBuffersDialog;
import zaltevo.v1153api1.sam.advanced.statecapture.StateCaptureUI;
import zaltevo.v1153api1.sam.diagnostics.RLSDiagDialog;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.profile.FirmwareInventoryDialog;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.PlaceVolumesOnlineDialog;
import zaltevo.v1153api1.sam.volume.migration.ExportVolumeGroupWizardPanel;
import zaltevo.v1153api1.sam.volume.migration.ImportVolumeGroupWizardPanel;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ResetConfigType;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Objects;

import javax.help.HelpBroker;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * The AdvancedMenuHandler class handles actions initiated from the Storage
 * Management Window Advanced Menu.
 */
public class AdvancedMenuHandler extends AbstractActionMenuHandler implements BackgroundTaskComplete
{
    /**
     * Task codes passed to setCurrentTask. windowClosed acts only on the two reset codes; any
     * other code reaching it is traced as unknown.
     */
    public static final int TASK_DOWNLOAD_ESM_FIRMWARE = 0;
    public static final int TASK_PERSISTENT_RESERVATIONS = 1;
    public static final int TASK_GATHER_SUPPORT_DATA = 2;
    public static final int TASK_CAPTURE_STATE_DATA = 3;
    public static final int TASK_READ_LINK_STATUS = 4;
    public static final int TASK_RESET_SA_CONFIGURATION = 5;
    public static final int TASK_RESET_VOLUMES_CONFIGURATION = 6;
    public static final int TASK_PREPARE_FOR_REMOVAL = 7;
    public static final int TASK_EXPORT_VOLUME_GROUP = 8;
    public static final int TASK_IMPORT_VOLUME_GROUP = 9;
    public static final int TASK_FIRMWARE_INVENTORY = 10;

    /**
     * Each string is the same text as one method name in this class. The reset, export, import and
     * firmware inventory actions also pass their string to setCurrentTaskDescription.
     */
    public static final String DOWNLOAD_ESM_FIRMWARE = "downloadESMFirmware";
    public static final String DOWNLOAD_TRAY_CONFIGURATION = "downloadTrayConfiguration";
    public static final String DOWNLOAD_POWER_SUPPLY_FIRMWARE = "downloadPowerSupplyFirmware";
    public static final String PERSISTENT_RESERVATIONS = "getPersistentReservations";
    public static final String GATHER_SUPPORT_DATA = "gatherSupportData";
    public static final String CAPTURE_STATE_DATA = "stateCapture";
    public static final String PREPARE_FOR_REMOVAL = "prepareRemove";
    public static final String READ_LINK_STATUS = "readLinkStatusDiagnostics";
    public static final String RESET_SA_CONFIGURATION = "resetSAConfig";
    public static final String RESET_VOLUMES_CONFIGURATION = "resetVolumesConfig";
    public static final String EXPORT_VOLUME_GROUP = "exportVolumeGroup";
    public static final String IMPORT_VOLUME_GROUP = "importVolumeGroup";
    public static final String AUTO_COLLECT_SUPPORT_DATA = "autoCollectSupportData";
    public static final String PLACE_VOLUMES_ONLINE = "placeVolumesOnline";
    public static final String RETRIEVE_TRACE_BUFFER = "retrieveTraceBuffers";
    public static final String SHOW_FIRMWARE_INVENTORY = "showFirmwareInventory";

    /**
     * Created on the first showBusyWindow call and reused after that, so it stays null until a
     * reset actually runs.
     */
    private BusyWindow m_BusyWindow;
    private JFrame m_Parent;
	private StorageArrayFacade m_StorageArrayFacade;
    private HelpBroker m_HelpBroker;

    /**
     * Non-null while an export wizard exists. The wizard's close listener sets it back to null so
     * the next request builds a new one.
     */
    private JDialog m_ExportDialog = null;
    /**
     * Label of the volume group the open export wizard was built for. Later selections are
     * compared against it.
     */
    private String  m_VolumeGroupName = "";
    /**
     * Non-null while the wrong-group error panel is showing. It is cleared when the panel closes,
     * which stops duplicate panels from stacking.
     */
    private MessagePanel m_ExportErrorPanel = null;

    public AdvancedMenuHandler(JFrame parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
    {
        m_Parent = parent;
		m_StorageArrayFacade = storageArrayFacade;
		m_HelpBroker = helpBroker;
    }

    public void downloadESMFirmware()
    {
        ESMDownloadDialog dlg = new ESMDownloadDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
        dlg.setVisible(true);
    }

    public void downloadTrayConfiguration()
    {
        EsmNVRAMDownloadDialog dlg = new EsmNVRAMDownloadDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
        dlg.setVisible(true);
    }

    public void downloadPowerSupplyFirmware()
    {
        PSUFirmwareDownloadDialog dlg = new PSUFirmwareDownloadDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
        dlg.setVisible(true);
    }

    public void getPersistentReservations()
    {
        PersistentReservationsDialog dlg = new PersistentReservationsDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);        
        dlg.setVisible(true);
    }

	public void gatherSupportData() {
        new GatherSupportDataUI(m_Parent, m_StorageArrayFacade,m_HelpBroker, false);
	}

	public void retrieveTraceBuffers() {
        new RetrieveTraceBuffersDialog(m_Parent,m_StorageArrayFacade,m_HelpBroker);
	}

	public void stateCapture() {
        StateCaptureUI stateCaptureUI = new StateCaptureUI(m_Parent, m_StorageArrayFacade, m_HelpBroker);
        stateCaptureUI.setVisible(true);
	}

    public void prepareRemove()
    {
        PrepareForRemovalDialog dlg = new PrepareForRemovalDialog(m_Parent, m_StorageArrayFacade);
        dlg.setVisible(true);
    }

    public void readLinkStatusDiagnostics()
    {
        RLSDiagDialog dlg = new RLSDiagDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
        dlg.setVisible(true);
    }

    public void resetSAConfig()
    {
        // The task must be set before the dialog appears, because windowClosed reads
        // getCurrentTask when the confirmation closes to pick the reset level.
        setCurrentTask(TASK_RESET_SA_CONFIGURATION);
        setCurrentTaskDescription(RESET_SA_CONFIGURATION);

        ConfirmationDialog dlg = new ConfirmationDialog(
            m_Parent,
            Resource.getString("RESET_SA_CONFIG_DIALOG_TITLE"),
            Resource.getString("MB_RESET_SA_CONFIG_DIALOG_TEXT1"),
            UIManager.getIcon("OptionPane.warningIcon"),
            "reset_config",
            m_HelpBroker);

        // Routes this dialog's close event to windowClosed below, which starts the reset only if
        // wasConfirmed is true.
        dlg.addWindowListener(this);
        dlg.setVisible(true);
    }

    public void resetVolumesConfig()
    {
        setCurrentTask(TASK_RESET_VOLUMES_CONFIGURATION);
        setCurrentTaskDescription(RESET_VOLUMES_CONFIGURATION);

        ConfirmationDialog dlg = new ConfirmationDialog(
            m_Parent,
            Resource.getString("RESET_VOLUMES_CONFIG_DIALOG_TITLE"),
            Resource.getString("MB_RESET_VOLUMES_CONFIG_DIALOG_TEXT1"),
            UIManager.getIcon("OptionPane.warningIcon"),
            "clear_vol_group",
            m_HelpBroker);

        dlg.addWindowListener(this);
        dlg.setVisible(true);
    }

    /**
     * Shows the busy window, then calls clearSAConfiguration off the calling thread through a
     * BackgroundTask that has this handler as its completion callback. Either done or
     * handleException then hides the busy window. windowClosed passes 2 for the array reset and 3
     * for the volumes reset.
     */
    private void resetConfig(final int resetConfigurationLevel) {
    	showBusyWindow();
        BackgroundTask task = new BackgroundTask(this) {
    		public void performOp() throws ManagementOperationFailedException {
                // The parameter is final so that the anonymous task can capture it.
                ResetConfigType resetConfigType = new ResetConfigType(resetConfigurationLevel);
                m_StorageArrayFacade.clearSAConfiguration(resetConfigType);
    		}
        };
        task.start();
    }

    public void exportVolumeGroup()
    {
        SelectionEvent        selectionEvent = (SelectionEvent)getSavedSelectionEvent();
        // Only selection type 2 is handled. For any other type nothing opens, but the task code
        // below is still recorded.
        switch(selectionEvent.getSelectionType())
        {
            case 2:
                //We don't have an export dialog on the screen ...
                if((m_ExportDialog == null) || (!m_ExportDialog.isVisible()))
                {
                    // The label is saved before the wizard opens so that later requests can be
                    // compared with it.
                    m_VolumeGroupName = selectionEvent.getVolumeGroup().getUserAssignedLabel();
                    m_ExportDialog = (new ExportVolumeGroupWizardPanel(m_Parent, m_HelpBroker,
                                                                       m_StorageArrayFacade, selectionEvent.getVolumeGroup(), false)).showDialog(null, false);
                    // Once the wizard closes, clearing the field lets the next export request open
                    // a fresh wizard.
                    m_ExportDialog.addWindowListener(new WindowAdapter()
                    {
                        public void windowClosed(WindowEvent e)
                        {
                            m_ExportDialog = null;
                        }
                    });
                }
                else
                {
                    // An existing wizard is always brought forward, whether or not the selected
                    // group matches.
                    m_ExportDialog.toFront();

                    //We have the export dialog, but it is not the right volume group
                    if(!Objects.equals(selectionEvent.getVolumeGroup().getUserAssignedLabel(), m_VolumeGroupName)
                            && ((m_ExportErrorPanel == null) || (!m_ExportErrorPanel.isVisible())))
                    {
                        m_ExportErrorPanel = new MessagePanel(
                                        MessageFormat.format(Resource.getString("VOLUME_GROUP_EXPORT_ERROR_TITLE"),m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel()),
                                        MessageFormat.format(Resource.getString("VOLUME_GROUP_EXPORT_ERROR_MESSAGE"),m_VolumeGroupName),
                                        4, DialogPanel.ButtonOption.OK);
                        // The panel is owned by the export wizard rather than the main frame, and
                        // it uses the main frame's icon.
                        m_ExportErrorPanel.showDialog(m_ExportDialog, true).setIconImage(m_Parent.getIconImage());

                        m_ExportErrorPanel.addDialogPanelListener(new DialogPanelListener()
                        {
                            public void panelClosed(DialogPanelEvent e)
                            {
                                m_ExportErrorPanel = null;
                            }
                        });
                    }
                }
                break;
        }

        // Recorded after the wizard is shown or raised, and also when the selection type is not
        // handled.
        setCurrentTask(TASK_EXPORT_VOLUME_GROUP);
        setCurrentTaskDescription(EXPORT_VOLUME_GROUP);
    }

    public void importVolumeGroup()
    {
        // Unlike export, the import wizard does not track an open instance, so each call builds a
        // new one.
        SelectionEvent        selectionEvent = (SelectionEvent)getSavedSelectionEvent();
        (new ImportVolumeGroupWizardPanel(m_HelpBroker, m_StorageArrayFacade, selectionEvent.getVolumeGroup(), false)).showDialog(m_Parent, true);

        setCurrentTask(TASK_IMPORT_VOLUME_GROUP);
        setCurrentTaskDescription(IMPORT_VOLUME_GROUP);
    }

    public void autoCollectSupportData()
    {
        new AutomaticSupportDataCollectionDialog(m_StorageArrayFacade, m_HelpBroker, false).showDialog(m_Parent, true);
    }

    public void placeVolumesOnline()
    {
        VolumeInfo initialSelection = null;
        SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
        // The selected volume may be null if the selection is not a volume.
        initialSelection = selectionEvent.getVolume();

        // Only an offline volume is kept as the initial selection. A null or online selection is
        // replaced with null, so the dialog opens without a preselected volume.
        if(!(null != initialSelection && initialSelection.getOffline()))
        {
            initialSelection = null;
        }

        PlaceVolumesOnlineDialog dlg = new PlaceVolumesOnlineDialog(m_Parent, m_StorageArrayFacade, initialSelection, m_HelpBroker);
        dlg.setVisible(true);
    }

    public void showFirmwareInventory() {
        setCurrentTask(TASK_FIRMWARE_INVENTORY);
        setCurrentTaskDescription(SHOW_FIRMWARE_INVENTORY);
        new FirmwareInventoryDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
    }

	// BackgroundTaskComplete

	public void done() {
		// Called after clearSAConfiguration returns without throwing.
		hideBusyWindow();
	}

	/**
	 * The busy window is hidden before any error dialog appears. A management failure whose return
	 * code is RETCODE_AUTH_FAIL_PASSWORD shows no dialog. Other management failures use the
	 * facade-aware dialog. Any other exception is shown with its toString text and the reset
	 * operation message.
	 */
	public void handleException(Exception anException) {
		hideBusyWindow();
        if (anException instanceof ManagementOperationFailedException)
        {
        	ManagementOperationFailedException symbolException = (ManagementOperationFailedException) anException;
            // A password failure is not reported to the user.
            if ( symbolException.getSymbolReturnCodeValue() != ReturnCode.RETCODE_AUTH_FAIL_PASSWORD)
            	ExceptionHandler.showDialog(m_Parent, symbolException, m_StorageArrayFacade);
        }
        else
        {
        	ExceptionHandler.showDialog(m_Parent, anException, anException.toString(), Resource.getString("MB_RESET_OP_MESSAGE"), m_StorageArrayFacade);
        }
	}

    private void showBusyWindow()
    {
        // Built only once per handler and then reused for later resets.
        if (m_BusyWindow == null)
            m_BusyWindow = new BusyWindow(m_Parent);
        m_BusyWindow.setVisible(true);
        // toFront keeps it above the parent frame while the reset runs.
        m_BusyWindow.toFront();
    }

    private void hideBusyWindow()
    {
        // This guard allows hiding before the window has ever been shown.
        if (m_BusyWindow != null)
            m_BusyWindow.setVisible(false);
    }

	/**
	 * Only the two reset confirmation dialogs register this handler, so the source is cast to
	 * ConfirmationDialog. Any other window registered here would fail that cast.
	 */
	public void windowClosed(WindowEvent e) {
        // This clears any busy window still showing before a new reset may start.
        hideBusyWindow();

        // perform selected operation
        ConfirmationDialog dlg = (ConfirmationDialog)e.getSource();
        if (dlg.wasConfirmed())
        {
            // The task code set by resetSAConfig or resetVolumesConfig selects the level:
            // TASK_RESET_SA_CONFIGURATION (5) gives 2, and TASK_RESET_VOLUMES_CONFIGURATION (6)
            // gives 3.
            switch (getCurrentTask())
            {
                case TASK_RESET_SA_CONFIGURATION:
                    resetConfig(2);
                    break;

                case TASK_RESET_VOLUMES_CONFIGURATION:
                    resetConfig(3);
                    break;

                default:
                    // Reached if another action replaced the current task before the confirmation
                    // closed. Nothing is reset in that case.
                    Trace.println(79, "AdvancedMenuHandler: Unknown task for ConfirmationDialog.");
            }
        }
	}
}
