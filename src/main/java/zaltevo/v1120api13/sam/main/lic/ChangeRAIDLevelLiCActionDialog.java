package zaltevo.v1120api13.sam.main.lic;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.VolumeGroupInfo;
import zaltevo.v1120api13.sam.util.ExceptionHandler;
import zaltevo.v1120api13.sam.volume.common.RAIDSelectionPanel;
import zaltevo.v1120api13.shared.BackgroundTask;
import zaltevo.v1120api13.shared.BackgroundTaskComplete;
import zaltevo.v1120api13.shared.wizard.ContentPanel;
import zaltevo.v1120api13.shared.wizard.DialogPanel;
import zaltevo.v1120api13.symbol.RAIDLevel;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * This class displays a dialog with a previously configured RAID Level panel.
 * It also invokes a background task that starts the RAID migration of the
 * volume group to the newly selected RAID level.
 */
public class ChangeRAIDLevelLiCActionDialog extends DialogPanel implements BackgroundTaskComplete {
    private StorageArrayFacade m_Facade = null;                 // the currently selected profile's facade
    private RAIDSelectionPanel m_RaidPanel = null;              // the panel where RAID levels will be selected
    private VolumeGroupInfo m_VolumeGroup = null;               // the volume group who's attributes are being configured
    private RAIDLevel m_NewRAIDLevel;                           // the new RAID level of the volume group

    private Window m_Parent;

    /**
     * Creates an action dialog with a predefined RAID level panel and instructions
     * for selecting a new RAID level.
     *
     * @param storageArrayFacadeParam the currently selected profile's facade
     * @param volumeGroup the Volume Group whose attributes that are being configured
     * @param parent the parent window, notified when the background task is done.
     */
    public ChangeRAIDLevelLiCActionDialog(StorageArrayFacade storageArrayFacadeParam, VolumeGroupInfo volumeGroup, Window parent) {
        super(2, false);

        Trace.println(73, Level.INFO, "Instantiating Change RAID Level Dialog.");

        m_Facade = storageArrayFacadeParam;
        m_VolumeGroup = volumeGroup;
        m_Parent = parent;

        m_RaidPanel = new RAIDSelectionPanel(m_Facade.getStorageArrayInfo().getSupportedRAIDLevels(), 4);
        m_RaidPanel.setForceRaidLevel(volumeGroup.getRaidLevel());

        Trace.println(73, Level.INFO, "Added RAID Level selection panel to Dialog.");

        ContentPanel contentPanel = new ContentPanel(m_RaidPanel, false);
        JLabel instructionsLabel = new JLabel(Resource.getString("CHANGE_RAID_LEVEL_INSTRUCTIONS"));
        instructionsLabel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        contentPanel.add(BorderLayout.NORTH, instructionsLabel);

        setRunCommitInBackground(false);
        setContentPanel(contentPanel);
    }



    /**
     * Grabs the currently selected RAID level, attempts to set the RAID level
     * of the volume group and closes the dialog.
     */
    @Override
    public void performCommitAction() throws Exception {
        // grab the currently selected RAID level in the panel
        if (Trace.isTracing(73, Level.INFO)) {
            Trace.println(73, Level.INFO, "RAID Level for Volume Group " + m_VolumeGroup.getUserAssignedLabel() + " changing to: " + m_RaidPanel.getRaidLevel().getValue());
        }
        setRAIDLevel(m_RaidPanel.getRaidLevel());
        close();
    }


    /**
     * Invokes a background task and calls the startVolumeRAIDMigration
     * function.
     *
     * @param newRAIDLevel The new selected RAID level for the volume group.
     */
    private void setRAIDLevel(RAIDLevel newRAIDLevel) {
        RAIDLevel currentRAIDLevel = null;

        currentRAIDLevel = m_VolumeGroup.getRaidLevel();

        // Do not allow user to set RAID level to current RAID level
        if (newRAIDLevel == currentRAIDLevel) {
            return;
        }

        m_NewRAIDLevel = newRAIDLevel;

        final BackgroundTask bt = new BackgroundTask(this) {
                @Override
                public void performOp() throws ManagementOperationFailedException {
                    m_Facade.startVolumeRAIDMigration(m_NewRAIDLevel, m_VolumeGroup);
                }
            };

        bt.start();
    }


    @Override
    public void done() {
        // notify the parent window that the operation has finished
        m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
    }


    /**
    * Shows an error dialog for the failed operation, except for the two return
    * codes that are ignored; closing the error dialog calls done().
    */
    @Override
    public void handleException(Exception e) {
        WindowAdapter exceptionDialogListener =
            new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    done();
                }
            };

        if (e instanceof ManagementOperationFailedException) {
            ManagementOperationFailedException mofe = (ManagementOperationFailedException) e;
            if ((mofe.getSymbolReturnCodeValue() != 30) && (mofe.getJALReturnCode().getValue() != 14)) {
                ExceptionHandler.showDialog(m_Parent, mofe, m_Facade, exceptionDialogListener);
            }
        }
        else {
            ExceptionHandler.showDialog(m_Parent, e, e.toString(), ExceptionHandler.EMPTY_STRING, m_Facade, exceptionDialogListener);
        }
    }
}
