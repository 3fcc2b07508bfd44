/*
 * Turns Advanced menu actions for a storage array into dialogs and background work, building every
 * dialog from the same parent frame, array facade and help broker given to the constructor. Most
 * actions just create and show a dialog. The two reset actions first record a task id, then show a
 * ConfirmationDialog with this handler as its window listener. When that dialog closes and was
 * confirmed, windowClosed chooses a reset level from the recorded id and runs the reset in a
 * BackgroundTask while a busy window is shown. This handler is that task's completion callback,
 * and both completion paths hide the busy window again.
 */
package zaltevo.v1015api00.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.advanced.ESMDownloadDialog;
import zaltevo.v1015api00.sam.advanced.EsmNVRAMDownloadDialog;
import zaltevo.v1015api00.sam.advanced.PrepareForRemovalDialog;
import zaltevo.v1015api00.sam.advanced.gathersupportdata.AutomaticSupportDataCollectionDialog;
import zaltevo.v1015api00.sam.advanced.gathersupportdata.GatherSupportDataUI;
import zaltevo.v1015api00.sam.advanced.persistentreservations.PersistentReservationsDialog;
import zaltevo.v1015api00.sam.advanced.statecapture.StateCaptureUI;
import zaltevo.v1015api00.sam.diagnostics.RLSDiagDialog;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.util.AMWConfirmationBox;
import zaltevo.v1015api00.sam.util.ConfirmationDialog;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.sam.util.SelectionEvent;
import zaltevo.v1015api00.sam.volume.migration.ExportVGPrepDialogPanel;
import zaltevo.v1015api00.sam.volume.migration.ImportVGWarningDialog;
import zaltevo.v1015api00.shared.BackgroundTask;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.symbol.ResetConfigType;

import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Handler for Advanced Option Menus
 */

public class AdvancedMenuHandler extends AbstractActionMenuHandler
                                 implements BackgroundTaskComplete
{
	/**
	 * Task ids recorded with setCurrentTask; windowClosed acts only on the two reset ids, and any
	 * other id reaching it falls into the trace branch.
	 */
	public static final int TASK_DOWNLOAD_ESM_FIRMWARE      = 0;
	public static final int TASK_PERSISTENT_RESERVATIONS    = 1;
	public static final int TASK_GATHER_SUPPORT_DATA        = 2;
	public static final int TASK_CAPTURE_STATE_DATA         = 3;
	public static final int TASK_READ_LINK_STATUS           = 4;
	public static final int TASK_RESET_SA_CONFIGURATION     = 5;
	public static final int TASK_RESET_VOLUMES_CONFIGURATION= 6;
	public static final int TASK_PREPARE_FOR_REMOVAL        = 7;
	public static final int TASK_EXPORT_VOLUME_GROUP        = 8;
	public static final int TASK_IMPORT_VOLUME_GROUP        = 9;

	/**
	 * Each of these strings spells the name of a public action method of this class, and the reset
	 * and export methods also record theirs with setCurrentTaskDescription.
	 */
	public static final String DOWNLOAD_ESM_FIRMWARE = "downloadESMFirmware";
	public static final String DOWNLOAD_ESM_CONFIGURATION = "downloadESMConfiguration";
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


    /**
     * Created on the first showBusyWindow call and reused afterwards, so it stays null until a
     * reset has run.
     */
    private BusyWindow m_BusyWindow;
    private JFrame m_Parent;
    /**
     * Package-private rather than private; the anonymous BackgroundTask in resetConfig reads it
     * when performOp runs.
     */
    StorageArrayFacade m_StorageArrayFacade;
    private AMWConfirmationBox m_CurrentConfirmationBox = null;
    private HelpBroker m_HelpBroker;

	public AdvancedMenuHandler(JFrame parent, StorageArrayFacade symbolArray, HelpBroker helpBroker)
	{
	    m_Parent = parent;
        m_StorageArrayFacade = symbolArray;
        m_HelpBroker = helpBroker;
	}

	public void downloadESMFirmware()
	{
	    (new ESMDownloadDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker)).setVisible(true);
	}

	public void downloadESMConfiguration()
	{
	    (new EsmNVRAMDownloadDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker)).setVisible(true);
	}

	public void getPersistentReservations()
	{
	    PersistentReservationsDialog prd = new PersistentReservationsDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
		prd.setVisible(true);
	}

	public void gatherSupportData()
	{
	    new GatherSupportDataUI(m_Parent, m_StorageArrayFacade, m_HelpBroker, false);
	}

	public void stateCapture()
	{
	    (new StateCaptureUI(m_Parent, m_StorageArrayFacade, m_HelpBroker)).setVisible(true);
	}

	public void prepareRemove()
	{
	    (new PrepareForRemovalDialog(m_Parent, m_StorageArrayFacade)).setVisible(true);
	}

	public void readLinkStatusDiagnostics()
	{
	    RLSDiagDialog rlsd = new RLSDiagDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
	    rlsd.setVisible(true);
	}

    public void resetSAConfig()
    {
        // The id must be recorded before the dialog is shown, because windowClosed reads it only
        // after the user closes the dialog.
        setCurrentTask(TASK_RESET_SA_CONFIGURATION);
        setCurrentTaskDescription(RESET_SA_CONFIGURATION);
        ConfirmationDialog dialog =
            new ConfirmationDialog(m_Parent,
                    Resource.getString("RESET_SA_CONFIG_DIALOG_TITLE"),
                    Resource.getString("MB_RESET_SA_CONFIG_DIALOG_TEXT1"),
                    UIManager.getIcon("OptionPane.warningIcon"),
                    "reset_config", m_HelpBroker);
        // Registering this handler routes the dialog's close event to windowClosed, which is the
        // only place the reset is started.
        dialog.addWindowListener(this);
        dialog.setVisible(true);
    }

    public void resetVolumesConfig()
    {
        // Same sequence as resetSAConfig; windowClosed maps this id to reset level 3 instead of 2.
        setCurrentTask(TASK_RESET_VOLUMES_CONFIGURATION);
        setCurrentTaskDescription(RESET_VOLUMES_CONFIGURATION);
        ConfirmationDialog dialog =
            new ConfirmationDialog(m_Parent,
                    Resource.getString("RESET_VOLUMES_CONFIG_DIALOG_TITLE"),
                    Resource.getString("MB_RESET_VOLUMES_CONFIG_DIALOG_TEXT1"),
                    UIManager.getIcon("OptionPane.warningIcon"),
                    "clear_vol_group", m_HelpBroker);
        dialog.addWindowListener(this);
        dialog.setVisible(true);
    }

    /**
     * The level is wrapped in a ResetConfigType and passed to clearSAConfiguration. Only
     * windowClosed calls this, with 2 for the whole-array reset and 3 for the volumes reset; it
     * must be final so the anonymous class can capture it.
     */
    private void resetConfig(final int resetConfigurationLevel)
    {
        // Shown before the task starts; it stays up until done or handleException hides it.
        showBusyWindow();
        BackgroundTask bt =
            new BackgroundTask(this)
            {
                public void performOp()
                    throws ManagementOperationFailedException
                {
                    ResetConfigType rcfgType;
                    rcfgType = new ResetConfigType(resetConfigurationLevel);
                    m_StorageArrayFacade.clearSAConfiguration(rcfgType);
                }
            };
        // Passing this to the BackgroundTask constructor makes this handler the
        // BackgroundTaskComplete callback for the reset.
        bt.start();
    }

	public void exportVolumeGroup()
	{
	    SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
	    boolean forImport = true;
	    // selection type 2: a volume group is selected
	    if (event.getSelectionType() == 2)
	    {
            (new ExportVGPrepDialogPanel(m_Parent, m_StorageArrayFacade,
                    event.getVolumeGroup(), m_HelpBroker, forImport)).showDialog(m_Parent, false);
	    }
        // The export task id and description are recorded whether or not a volume group was
        // selected.
        setCurrentTask(TASK_EXPORT_VOLUME_GROUP);
        setCurrentTaskDescription(EXPORT_VOLUME_GROUP);
	}

    public void importVolumeGroup()
    {
        SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
        VolumeGroupInfo vg = event.getVolumeGroup();
        (new ImportVGWarningDialog(m_Parent, m_StorageArrayFacade, vg,
                m_HelpBroker, false)).showDialog(m_Parent, true);
    }

	public void autoCollectSupportData()
	{
	    // Unlike the other dialogs, this one is built without the parent frame, which is supplied
	    // to showDialog instead.
	    new AutomaticSupportDataCollectionDialog(m_StorageArrayFacade,
	            m_HelpBroker, false).showDialog(m_Parent, true);
	}

    ///////
    // BackgroundTaskComplete Interface
    ///////
    public void done()
    {
        // Called on success; the busy window is the only state to undo.
        hideBusyWindow();
    }

    public void handleException(Exception e)
    {
        hideBusyWindow();
        if(e instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException symbolException = (ManagementOperationFailedException)e;
            int retCode = symbolException.getSymbolReturnCodeValue();
            // A failure with return code 30 is passed over silently after the busy window is
            // hidden; every other code shows the dialog built from the exception and the facade.
            if(retCode != 30)
            {
                ExceptionHandler.showDialog(m_Parent,
                        symbolException, m_StorageArrayFacade);
            }
        }else
        {
            // Any other exception type gets its own text together with the generic reset-operation
            // message.
            ExceptionHandler.showDialog(m_Parent, e, e.toString(),
                Resource.getString("MB_RESET_OP_MESSAGE"), m_StorageArrayFacade);
        }
    }

    //////////////////////////////
    // UI Methods
    //////////////////////////////

    private void showBusyWindow()
    {
        // Lazy creation keeps one busy window per handler, reused across resets.
        if(m_BusyWindow == null)
        {
            m_BusyWindow = new BusyWindow(m_Parent);
        }
        m_BusyWindow.setVisible(true);
        // Brings the window in front of other windows, such as the dialog that has just closed.
        m_BusyWindow.toFront();
    }

    private void hideBusyWindow()
    {
        // The guard makes a hide before any show harmless.
        if(m_BusyWindow != null)
        {
            m_BusyWindow.setVisible(false);
        }
    }

    public void windowClosed(WindowEvent e)
    {
        hideBusyWindow();
        // The cast holds because this handler registers itself only on ConfirmationDialogs. A
        // dialog closed without confirming does nothing. Example: resetSAConfig records id 5, the
        // user confirms, and the close reaches case 5, which calls resetConfig(2).
        if(((ConfirmationDialog)e.getSource()).wasConfirmed())
        {
            switch(getCurrentTask())
            {
                case TASK_RESET_SA_CONFIGURATION:
                    resetConfig(2);
                    break;
                case TASK_RESET_VOLUMES_CONFIGURATION:
                    resetConfig(3);
                    break;
                default:
                    // Reached only if a confirmed dialog closes while the recorded task is not one
                    // of the two resets, for example after exportVolumeGroup has overwritten it
                    // with id 8.
                    Trace.println(79,
                        "AdvancedMenuHandler: Unknown task for ConfirmationDialog.");
                    break;
            }
        }
    }
}
