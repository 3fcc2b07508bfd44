/*
 * Offers the recreate-snapshot action as a dialog panel, built by show only when the storage array
 * has snapshot volumes; otherwise it shows a message and returns null. Before the normal
 * initialization it shows an OS-specific warning with a help button tied to the help broker. The
 * commit disables the snapshot chosen in the shared map model and then recreates it with settings
 * read from its own SnapshotVolumeInfo. A completion panel reports the result using the same map.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;

import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.UIManager;

/**
 * The Recreate Snapshot dialog panel.
 */
public class SnapshotRecreateDialogPanel extends AbstractDialogPanelWithCompletePanel {

    private static final String OPTION_PANE_WARNING_ICON = "OptionPane.warningIcon";

    private StorageArrayFacade m_Facade;
    private Map m_Model = new HashMap();
    private HelpBroker m_HelpBroker;
    
    public SnapshotRecreateDialogPanel(
        StorageArrayFacade storageArrayFacade, boolean isParentClassic, HelpBroker helpBroker) {
        super(
            Resource.getString("RECREATE_SNAPSHOT_BUTTON"),
            new Character(Resource.getChar("RECREATE_SNAPSHOT_BUTTON_MNEMONIC")),
            isParentClassic);
        m_Facade = storageArrayFacade;
        // Kept so that initialize can attach a help button to the warning message.
        m_HelpBroker = helpBroker;
        setCompletePanel(new SnapshotRecreateCompleteContentPanel(m_Model, isParentClassic));
        SelectSnapshotContentPanel contentPanel =
            new SelectSnapshotContentPanel(m_Model, storageArrayFacade, isParentClassic, true);
        contentPanel.setHelpString("faq_modify_snapshot_recreate_volume");
        contentPanel.setIntroductionText(Resource.getString("RECREATE_SNAPSHOT_INTRODUCTION"));
        setContentPanel(contentPanel);
    }
    
    /**
     * Overridden to add the OS specific warning message.
     */
    protected void initialize() {
        MessagePanelWithMixedContents messagePanel = new MessagePanelWithMixedContents(Resource.getString("RECREATE_SNAPSHOT_OS_WARNING_TITLE"),
            Resource.getString("SNAPSHOT_OS_WARNING"),
            2, 1, false);
        messagePanel.addHelpButton(m_HelpBroker, "ss_os_specific");
        // The warning is shown before super.initialize runs, so it comes ahead of the rest of the
        // dialog's set-up.
        messagePanel.showDialog(getParentWindow(), true);
        
        super.initialize();
    }
    
    /**
     * Returns the recreate snapshot dialog panel, or null if the storage array has no snapshot volumes.
     */
    public static DialogPanel show(Window parentWindow, StorageArrayFacade storageArrayFacade, boolean isParentClassic,
        HelpBroker helpBroker) {
        SnapshotVolumeInfo[] snapshotVolumes = storageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfos();
        // Null and empty arrays both lead to the message and a null return, which callers must
        // check.
        if (snapshotVolumes != null && snapshotVolumes.length > 0)
            return new SnapshotRecreateDialogPanel(storageArrayFacade, isParentClassic, helpBroker);
        else {
            MessagePanel messagePanel = new MessagePanel(
                Resource.getString("RECREATE_SNAPSHOT_NO_SNAPSHOTS_TITLE"),
                Resource.getString("RECREATE_SNAPSHOT_NO_SNAPSHOTS_MESSAGE"),
                3, 3, false);
            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            messagePanel.showDialog(parentWindow, true);
            return null;
        }
    }
    
    public void performCommitAction() throws ManagementOperationFailedException {
        SnapshotVolumeInfo snapshotVolumeInfo = (SnapshotVolumeInfo)m_Model.get("Selected Snapshot");
        // Disable runs first; if it throws, recreate is never attempted. The recreate call passes
        // back the warn threshold, extent start and size, repository-full policy and rollback
        // priority read from the same info object.
        m_Facade.disableSnapshot(snapshotVolumeInfo);
        m_Facade.recreateSnapshot(snapshotVolumeInfo,
                                  snapshotVolumeInfo.getFullWarnThreshold(),
                                  snapshotVolumeInfo.getExtentStart(),
                                  snapshotVolumeInfo.getExtentSize(),
                                  snapshotVolumeInfo.getRepFullPolicy(),
                                  snapshotVolumeInfo.getRollbackPriority());
    }
    
    protected ParentModalDialog createConfirmationDialog() {
        // The icon is read from the Swing look-and-feel defaults under "OptionPane.warningIcon".
        return new ConfirmationDialog(
            getParentWindow(),
            Resource.getString("RECREATE_SNAPSHOT_CONFIRMATION_TITLE"),
            Resource.getString("RECREATE_SNAPSHOT_CONFIRMATION_TEXT"),
            UIManager.getIcon(OPTION_PANE_WARNING_ICON));
    }
}
