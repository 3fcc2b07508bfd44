/*
 * Offers the disable-snapshot action as a dialog panel, built by show only when the storage array
 * has at least one snapshot volume. The constructor creates one map model and hands it to both the
 * snapshot selection panel and the completion panel. performCommitAction reads the snapshot stored
 * under "Selected Snapshot" in that map and passes it to the facade to disable.
 * createConfirmationDialog supplies a confirmation dialog that uses the look-and-feel warning
 * icon.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class SnapshotDisableDialogPanel extends AbstractDialogPanelWithCompletePanel implements UserInterfaceConstants {

    private static final String OPTION_PANE_WARNING_ICON = "OptionPane.warningIcon";

    private StorageArrayFacade m_Facade;
    /**
     * The same map goes to both panels and is read by performCommitAction, making it the state
     * they share.
     */
    private Map m_Model = new HashMap();

    public SnapshotDisableDialogPanel(
        StorageArrayFacade storageArrayFacade, boolean isParentClassic) {
        super(
            Resource.getString("DISABLE_SNAPSHOT_BUTTON"),
            new Character(Resource.getChar("DISABLE_SNAPSHOT_BUTTON_MNEMONIC")),
            isParentClassic);
        m_Facade = storageArrayFacade;
        setCompletePanel(new SnapshotDisableCompleteContentPanel(m_Model, isParentClassic));
        SelectSnapshotContentPanel contentPanel =
            new SelectSnapshotContentPanel(m_Model, storageArrayFacade, isParentClassic, false);
        contentPanel.setHelpString("faq_modify_snapshot_disable_volume");
        contentPanel.setBottomPanel(createBottomPanel());
        setContentPanel(contentPanel);
    }

    /**
     * Returns the disable snapshot dialog panel, or null if the storage array has no snapshot volumes.
     */
    public static DialogPanel show(Window parentWindow, StorageArrayFacade storageArrayFacade, boolean isParentClassic) {
        // A null array and an empty array both lead to the error message and a null return, so
        // callers must check for null.
        SnapshotVolumeInfo[] snapshotVolumes = storageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfos();
        if (snapshotVolumes != null && snapshotVolumes.length > 0)
            return new SnapshotDisableDialogPanel(storageArrayFacade, isParentClassic);
        else {
            MessagePanel messagePanel = new MessagePanel(
                Resource.getString("ERROR"),
                Resource.getString("CREATE_VOLUME_PREVIOUS_OPERATION_INCOMPLETE"),
                4, 3, false);
            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            messagePanel.showDialog(parentWindow, true);
            return null;
        }
    }

    public void performCommitAction() throws ManagementOperationFailedException {
        SnapshotVolumeInfo snapshotVolumeInfo = (SnapshotVolumeInfo)m_Model.get("Selected Snapshot");
        // Any ManagementOperationFailedException from the facade propagates unchanged to whoever
        // runs the commit.
        m_Facade.disableSnapshot(snapshotVolumeInfo);
    }

    /*
     * Creates the warning dialog asking the user to confirm disabling the snapshot.
     */
    protected ParentModalDialog createConfirmationDialog() {
        // The icon is read from the Swing look-and-feel defaults under "OptionPane.warningIcon".
        return new ConfirmationDialog(
            getParentWindow(),
            Resource.getString("DISABLE_SNAPSHOT_CONFIRMATION_TITLE"),
            Resource.getString("DISABLE_SNAPSHOT_CONFIRMATION_TEXT"),
            UIManager.getIcon(OPTION_PANE_WARNING_ICON));
    }

    /*
     * Create a panel to display at the bottom of the content panel.
     */
    private JPanel createBottomPanel() {
        JLabel noteLabel = new JLabel(Resource.getString("DISABLE_SNAPSHOT_NOTE"));
        // The note sits in the CENTER region, so it takes the full width of the bottom panel.
        JPanel panel = new JPanel(new BorderLayout(0, 12));
        panel.setOpaque(false);
        panel.add(noteLabel, BorderLayout.CENTER);
        return panel;
    }
}
