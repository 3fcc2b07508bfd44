/*
 * Shows a one-line completion message naming the snapshot that the shared model holds under
 * "Selected Snapshot".
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.JLabel;

public class SnapshotRecreateCompleteContentPanel extends ModelContentPanel implements UserInterfaceConstants {

    private JLabel m_ConfirmationLabel = null;
    private int m_ResizeAdjustment;

    public SnapshotRecreateCompleteContentPanel(Map model, boolean isParentClassic) {
        super(model, isParentClassic);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        setLayout(new GridBagLayout());
        setOpaque(false);

        // Add the confirmation label.
        m_ConfirmationLabel = new JLabel();

        m_ConfirmationLabel.setOpaque(false);
        // Horizontal fill with weightx 1.0 lets the label stretch across the panel width.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        add(m_ConfirmationLabel, gridBagConstraints);
    }

    /**
     * Shows the completion message for the selected snapshot.
     */
    public void refresh() {
        // Expects a SnapshotVolumeInfo under "Selected Snapshot" whenever refresh runs; its
        // display label fills argument {0} of the RECREATE_SNAPSHOT_COMPLETE pattern.
        String snapshotName = ((SnapshotVolumeInfo)getModel().get("Selected Snapshot")).getDisplayLabel();
        String confirmationMessage = MessageFormat.format(Resource.getString("RECREATE_SNAPSHOT_COMPLETE"), 
            new Object[] {snapshotName});
        
        m_ConfirmationLabel.setText(confirmationMessage);
    }
}
