/*
 * Shows the summary card at the end of a RAID level change: the volume group's label and its
 * previous and new RAID levels. createComponents builds a two-column grid once, with the value
 * labels left empty. refresh fills those labels from the wizard's shared map, so it must run after
 * the map holds the selected groups and both RAID levels.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.RAIDLevel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JLabel;

public class RAIDMigrationCompletePanel extends ModelContentPanel
{
    private JLabel m_VolumeGroupName;

    private JLabel m_PreviousRAIDValue;

    private JLabel m_NewRAIDValue;

    public RAIDMigrationCompletePanel(Map model, boolean advancedMode_)
    {
        super(model, advancedMode_);
        Trace.println(103, "[Enter]:RAIDMigrationCompletePanel:constructor");
        createComponents();
        Trace.println(103, "[Exit]:RAIDMigrationCompletePanel:constructor");
    }

    private void createComponents()
    {
        Trace.println(103, "[Enter]:RAIDMigrationCompletePanel:createComponents");
        setLayout(new GridBagLayout());
        setOpaque(false);
        // Row 0 spans both grid columns with horizontal fill; rows 1 to 3 below hold a caption in
        // column 0 and a value label in column 1.
        TextAreaNoFocus introText = new TextAreaNoFocus(Resource.getString("RAID_MIGRATION_COMPLETE_INTRODUCTION"));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 1.0;
        gbc.weighty = 0;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(6, 0, 0, 0);
        add(introText, gbc);

        // add the label and value for volume group
        JLabel label = new JLabel(Resource.getString("RAID_MIGRATION_COMPLETE_VOLUME_GROUP_LABEL"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(6, 0, 0, 0);
        add(label, gbc);
        // Starts with no text; refresh sets it.
        m_VolumeGroupName = new JLabel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        // The value column gets a 6-pixel left inset to separate it from its caption; each row
        // gets 6 pixels above.
        gbc.insets = new Insets(6, 6, 0, 0);
        add(m_VolumeGroupName, gbc);

        // add label and value for previous RAID level
        label = new JLabel(Resource.getString("RAID_MIGRATION_COMPLETE_PREVIOUS_RAID_LEVEL"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(6, 0, 0, 0);
        add(label, gbc);
        m_PreviousRAIDValue = new JLabel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(6, 6, 0, 0);
        add(m_PreviousRAIDValue, gbc);

        // add label and value for new RAID level
        label = new JLabel(Resource.getString("RAID_MIGRATION_COMPLETE_NEW_RAID_LEVEL"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(6, 0, 0, 0);
        add(label, gbc);
        m_NewRAIDValue = new JLabel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(6, 6, 0, 0);
        add(m_NewRAIDValue, gbc);
        Trace.println(103, "[Exit]:RAIDMigrationCompletePanel:createComponents");
    }

    public void refresh()
    {
        Trace.println(103, "[Enter]:RAIDMigrationCompletePanel:refresh");
        // Only the first entry of SELECTED_VOLUME_GROUPS is shown, so the map must hold a
        // non-empty VolumeGroupInfo array, or refresh throws.
        m_VolumeGroupName.setText(((VolumeGroupInfo[]) getModel().get(SelectVolumeGroupPanel.SELECTED_VOLUME_GROUPS))[0].getUserAssignedLabel());
        // OLD_RAIDLEVEL and NEW_RAIDLEVEL must be RAIDLevel objects; their integer value is shown
        // as plain digits, so a value of 5 shows as 5.
        m_PreviousRAIDValue.setText(Integer.toString(((RAIDLevel) getModel().get("OLD_RAIDLEVEL")).getValue()));
        m_NewRAIDValue.setText(Integer.toString(((RAIDLevel) getModel().get("NEW_RAIDLEVEL")).getValue()));
        Trace.println(103, "[Exit]:RAIDMigrationCompletePanel:refresh");
    }
}
