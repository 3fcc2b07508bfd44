/*
 * Sets up the wizard's final step after a snapshot is disabled: a confirmation line that names the
 * snapshot, above a fixed note on next steps. refresh() fills in the confirmation from the
 * snapshot chosen earlier in the shared model.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.JLabel;

public class SnapshotDisableCompleteContentPanel extends ModelContentPanel implements UserInterfaceConstants
{
    /**
     * Left empty until refresh() sets its text.
     */
    private JLabel m_ConfirmationLabel;

    public SnapshotDisableCompleteContentPanel(Map model, boolean validateOnUpdateModel)
    {
        super(model, validateOnUpdateModel);
        GridBagConstraints gbc = new GridBagConstraints();

        setLayout(new GridBagLayout());
        setOpaque(false);

        m_ConfirmationLabel = new JLabel();
        m_ConfirmationLabel.setOpaque(false);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        // Only the 12 below the confirmation is extra space, which separates it from the
        // next-steps text.
        gbc.insets = new Insets(0, 0, 12, 0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        add(m_ConfirmationLabel, gbc);

        JLabel label = new JLabel(Resource.getString("DISABLE_SNAPSHOT_NEXT_STEPS"));
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0, 0, 0, 0);
        add(label, gbc);
        invalidate();

    }

    public void refresh()
    {
        // Needs a SnapshotVolumeInfo under the key set by SelectSnapshotContentPanel. A null value
        // fails on the display label call.
        SnapshotVolumeInfo ssVolume = (SnapshotVolumeInfo) getModel().get(SelectSnapshotContentPanel.SELECTED_SNAPSHOT);
        // The snapshot's display label fills the first placeholder ({0}) of the confirmation text.
        String msg = MessageFormat.format(Resource.getString("DISABLE_SNAPSHOT_COMPLETE"),
                                          new Object[]{ssVolume.getDisplayLabel()});
        m_ConfirmationLabel.setText(msg);
    }
}
