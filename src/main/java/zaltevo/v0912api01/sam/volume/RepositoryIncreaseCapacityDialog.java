/*
 * Builds the increase-capacity dialog for a repository volume. The constructor finds the snapshot
 * whose repository is the selected volume, then reads that snapshot's base volume and its
 * capacity. createAttributePanel lays out one row each for the repository name, the snapshot name,
 * the base volume capacity, the current repository capacity and the free capacity, using the units
 * chosen in the inherited combo box. The two update methods let the superclass fill the current
 * and final capacity labels, then append each value as a rounded percentage of the base volume
 * capacity. buildConfirmMsg assembles the confirmation text from resource strings and the chosen
 * drives.
 */
package zaltevo.v0912api01.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.DisplayCapacity;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * RepositoryIncreaseCapacityDialog is a dialog for adding capacity
 * to a repository volume.
 **/
public class RepositoryIncreaseCapacityDialog
    extends IncreaseCapacityDialog {

    /**
     * Snapshot whose repository volume is the selected volume, or null when no snapshot on the
     * array matches.
     */
    private SnapshotVolumeInfo m_Snapshot;
    /**
     * Base volume of the snapshot; stays null when getBaseVolumeInfo does not return a VolumeInfo.
     */
    private VolumeInfo m_BaseVolume;
    /**
     * Row labels created in createAttributePanel; m_BaseVolumeCapLabel is rewritten later by
     * updateVolumeTypeSpecificLabels.
     */
    private JLabel m_SnapshotNameLabel;
    private JLabel m_BaseVolumeLabel;
    private JLabel m_BaseVolumeCapLabel;
    /**
     * Divisor for every percent-of-base value; it stays 0 when no base VolumeInfo is resolved.
     */
    private double m_BaseVolumeCapInBytes;

    public RepositoryIncreaseCapacityDialog(JFrame parent,
        StorageArrayFacade facade, VolumeInfo selectedVolume,
        HelpBroker broker)
    {
        super(parent, facade, selectedVolume, broker);

        // The title comes from an overridable method, so a subclass can change it without changing
        // this constructor.
        this.setTitle(getSubClassTitle());

        m_Snapshot = this.getAssociatedSnapshot();

        // The instanceof test is false for null as well as for other types, so the cast below
        // cannot fail.
        Object objSV = m_Snapshot.getBaseVolumeInfo();
        if ( objSV instanceof VolumeInfo )
        {
            m_BaseVolume = (VolumeInfo)objSV;
            m_BaseVolumeCapInBytes = m_BaseVolume.getCapacity();
        }

        // Help is wired only when a broker is given; the root pane key, the help button and
        // context-sensitive help all use the same help ID.
        if ( broker != null )
        {
            // Add help tags
            broker.enableHelpKey(this.getRootPane(),
                                 "increase_rep_vol_capacity",
                                 null);

            broker.enableHelpOnButton(m_HelpButton,
                                      "increase_rep_vol_capacity",
                                      null);

            CSH.setHelpIDString(m_HelpButton,"increase_rep_vol_capacity");
        }

        // These run only after m_BaseVolumeCapInBytes is assigned above, because both divide by
        // it.
        updateCurrentCapValueLabel();
        updateFinalCapValueLabel();
    }

    public JPanel createAttributePanel()
    {
        JLabel currRepCapLabel          = null;
        JLabel freeCapLabel             = null;
        double baseVolCap               = 0;
        // The snapshot is looked up again here instead of reading m_Snapshot, so the panel does
        // its own lookup.
        SnapshotVolumeInfo snapShotVol = this.getAssociatedSnapshot();

        JPanel attributePanel = new JPanel();
        GridBagLayout attribPanelLayout = new GridBagLayout();
        GridBagConstraints attribPanelConstraints = new GridBagConstraints();

        attributePanel.setLayout(attribPanelLayout);
        attributePanel.setBorder(
            BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                Resource.getString("INCREASE_CAP_REPOSITORY_BORDER_TEXT")));

        // Populate label data

        Object objSV = snapShotVol.getBaseVolumeInfo();
        // This sets the m_BaseVolume field but keeps the capacity in the local baseVolCap, which
        // stays 0 when the base volume is not resolved.
        if ( objSV instanceof VolumeInfo )
        {
            m_BaseVolume = (VolumeInfo)objSV;
            baseVolCap = m_BaseVolume.getCapacity();
        }

        // Stack the rows vertically in the attribute panel
        attribPanelConstraints.gridx = 0;
        // RELATIVE places each added row below the previous one, so this one constraints object is
        // reused for every row.
        attribPanelConstraints.gridy = GridBagConstraints.RELATIVE;
        attribPanelConstraints.gridwidth = 10;
        attribPanelConstraints.gridheight = 1;
        attribPanelConstraints.weightx = 10;
        attribPanelConstraints.weighty = 10;
        attribPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Leaves a 10-pixel gap under each row.
        attribPanelConstraints.insets = new Insets(0, 0, 10, 0);

        // "Repository Name:" row

        Box baseVolName = new Box(BoxLayout.X_AXIS);
        JLabel baseVolLabel = new WorkaroundJLabel(
            Resource.getString("INCREASE_CAP_NAME_LABEL"));
        baseVolName.add(baseVolLabel);
        JLabel baseVolValue =
            new WorkaroundJLabel(m_SelectedVolume.getUserAssignedLabel());
        baseVolName.add(baseVolValue);
        attributePanel.add(baseVolName, attribPanelConstraints);

        Box snapName            = new Box(BoxLayout.X_AXIS);
        m_SnapshotNameLabel     = new WorkaroundJLabel(
            Resource.getString("INCREASE_CAP_SNAPSHOT_LABEL"));

        snapName.add(m_SnapshotNameLabel);

        JLabel snapNameText     = new WorkaroundJLabel(
            getAssociatedSnapshotString(snapShotVol));
        snapName.add(snapNameText);
        attributePanel.add(snapName, attribPanelConstraints);

        // "Base Volume Capacity:" row
        Box baseVolCapLabel = new Box(BoxLayout.X_AXIS);
        m_BaseVolumeLabel   = new WorkaroundJLabel(
            Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL"));
        baseVolCapLabel.add(m_BaseVolumeLabel);

        // Both branches format the same capacity in the chosen unit; they differ only in the name
        // in parentheses, which falls back to the UNKNOWN resource string.
        if ( m_BaseVolume != null)
        {
            m_BaseVolumeCapLabel = new WorkaroundJLabel(
                new StringBuffer().
                    append(DisplayCapacity.convertToString(baseVolCap,
                        m_CapacityUnitsComboBox.getUnit())).
                    append(" ").
                    append(m_CapacityUnitsComboBox.
                        getCapacityUnitsAsString()).
                        append(" (").
                        append(m_BaseVolume.getUserAssignedLabel()).
                    append(")").toString());
        }
        else
        {
            m_BaseVolumeCapLabel = new WorkaroundJLabel(
                new StringBuffer().
                    append(DisplayCapacity.convertToString(baseVolCap,
                        m_CapacityUnitsComboBox.getUnit())).
                    append(" ").
                    append(m_CapacityUnitsComboBox.
                        getCapacityUnitsAsString()).
                        append(" (").
                        append(Resource.getString("UNKNOWN")).
                    append(")").toString());
        }
        baseVolCapLabel.add(m_BaseVolumeCapLabel);
        attributePanel.add(baseVolCapLabel, attribPanelConstraints);

        // "Current Repository Capacity:" row
        Box repCap = new Box(BoxLayout.X_AXIS);
        currRepCapLabel = new WorkaroundJLabel(
            Resource.getString("INCREASE_CAP_REPOSITORY_CAPACITY"));
        repCap.add(currRepCapLabel);

        // Shows only the capacity and unit; updateCurrentCapValueLabel appends the percent-of-base
        // suffix afterward.
        m_CurrentCapValueLabel = new WorkaroundJLabel(
            new StringBuffer().
                append(DisplayCapacity.convertToString(m_CurrentCapInBytes,
                    m_CapacityUnitsComboBox.getUnit())).
                    append(" ").
                    append(m_CapacityUnitsComboBox.
                        getCapacityUnitsAsString()).toString());
        repCap.add(m_CurrentCapValueLabel);
        attributePanel.add(repCap, attribPanelConstraints);

        Box freeCap = new Box(BoxLayout.X_AXIS);
        freeCapLabel = new WorkaroundJLabel(
            Resource.getString("INCREASE_CAP_FREE_CAPACITY"));
        freeCap.add(freeCapLabel);

        m_FreeCapValueLabel = new WorkaroundJLabel(
            DisplayCapacity.convertToString(m_FreeCapInBytes,
                m_CapacityUnitsComboBox.getUnit()));
        freeCap.add(m_FreeCapValueLabel);
        attributePanel.add(freeCap, attribPanelConstraints);

        return attributePanel;
    }

    /**
     * Returns the title for this dialog.
     * @return a String.
     **/
    protected String getSubClassTitle()
    {
        // The resource key has a double underscore and must match the bundle key exactly.
        return Resource.getString("INCREASE_CAP_REPOSITORY__DIALOG_TITLE");
    }

    /**
     * Subclasses that don't use percent of base volume,
     * or need a different verbage can override this message.
     * @return a String.
     **/
    protected String buildConfirmMsg()
    {
        StringBuffer msgBuff = new StringBuffer();

        msgBuff.append(Resource.
            getString("INCREASE_CAP_CONFIRM_TEXT"));

        // If the user is adding capacity, add that to the message
        if (null != m_DriveInfos)
        {
            // Plural wording is used only for more than one drive; a one-element or empty array
            // gets the singular wording.
            if (m_DriveInfos.length > 1)
            {
                msgBuff.append(Resource.
                    getString("INCREASE_CAP_ADD_DRIVES"));
            }
            else
            {
                msgBuff.append(Resource.
                    getString("INCREASE_CAP_ADD_DRIVE"));
            }

            // Calls the superclass version of buildDriveLocationString explicitly.
            msgBuff.append(super.buildDriveLocationString());
            msgBuff.append(Resource.
                getString("INCREASE_CAP_ADD_DRIVES_WARN"));

            // If this new capacity value is not > the original final
            // capacity, the drives are not needed.
            if (m_FinalCapInBytes <= m_OrigFinalCapInBytes)
            {
                // Added when the new final capacity does not exceed the original final capacity,
                // since the selected drives then add nothing.
                msgBuff.append(Resource.
                    getString("INCREASE_CAP_DRIVES_NOT_NEEDED"));
            }

            if (null != m_MessageString)
            {
                // The extra message is separated from the drive text by a blank line.
                msgBuff.append(
                    new StringBuffer().append("\n\n").
                    append(m_MessageString).toString());
            }
        } // if (null != m_DriveInfos)

        // The closing question is always appended, so with no drives the message is just the
        // confirm text followed by this question.
        msgBuff.append(Resource.getString("INCREASE_CAP_SURE"));

        return msgBuff.toString();
    }


 /**
     * Update the "current capacity" value.
     **/
    void updateCurrentCapValueLabel()
    {
        // The superclass sets the base label text first; the percent suffix is then appended to
        // whatever text it produced.
        super.updateCurrentCapValueLabel();
        Object [] arg = new Object[1];
        // Example: a 2 GB repository on a 10 GB base gives 2/10*100 = 20; 1.5 GB on 4 GB gives
        // 37.5, which Math.round rounds up to 38.
        long i = Math.round(
            (double)m_CurrentCapInBytes / (double)m_BaseVolumeCapInBytes * 100);
        arg[0] = Long.toString(i);
        String appendStr = MessageFormat.format(
            Resource.getString("INCREASE_CAP_PERCENT_OF_BASE"),arg);
        m_CurrentCapValueLabel.setText(m_CurrentCapValueLabel.getText() +
            appendStr);
    }

    /**
     * Update the "final capacity" value.
     **/
    void updateFinalCapValueLabel()
    {
        super.updateFinalCapValueLabel();
        Object [] arg = new Object[1];
        // Same percentage as for the current capacity, but using the final capacity after the
        // increase; for example, 3 GB final on a 10 GB base shows 30.
        long i = Math.round(
            (double)m_FinalCapInBytes / (double)m_BaseVolumeCapInBytes * 100);
        arg[0] = Long.toString(i);
        String appendStr = MessageFormat.format(
            Resource.getString("INCREASE_CAP_PERCENT_OF_BASE"),arg);
        m_FinalCapValueLabel.setText(m_FinalCapValueLabel.getText() +
            appendStr);
    }

    private SnapshotVolumeInfo getAssociatedSnapshot()
    {

        SnapshotVolumeInfo ret = null;
        SnapshotVolumeInfo[] snapShotVols = m_StorageArrayInfo.
            getSnapshotVolumeInfos();

        // Copy the repository volumes management object reference into a new
        // management object reference
        ManagementObjectReference mgtRepVolToSearch = new ManagementObjectReference(
            m_SelectedVolume.getVolumeRef().getRefToken());

        // The first snapshot whose repository reference matches is returned; any later matches are
        // never examined.
        for (int i=0; i < snapShotVols.length; i++)
        {

            if (mgtRepVolToSearch.
                equals(snapShotVols[i].getRepositoryVolume()))
            {
                return snapShotVols[i];
            }

        } // for (int i=0; i < snapShotVols.length; i++)

        Trace.println(61,
            "getAssociatedSnapshot(): Can't find snapshot");
        // Reached only when no snapshot matched, so the method returns null after the trace line.
        return ret;
    }

    private String getAssociatedSnapshotString(SnapshotVolumeInfo snapVol)
    {
        // Builds the snapshot name for the name row.
        StringBuffer ret = new StringBuffer();

        if (null != snapVol)
        {
            ret.append(snapVol.getUserAssignedLabel());
        }
        else
        {
            ret.append("Not Available");
        }

        return ret.toString();
    }


    protected void updateVolumeTypeSpecificLabels()
    {
        // Rebuilds the base capacity text from the stored byte count in the currently selected
        // unit, with the base volume's label in parentheses.
        m_BaseVolumeCapLabel.setText(
            new StringBuffer().
            append(DisplayCapacity.convertToString(m_BaseVolumeCapInBytes,
                m_CapacityUnitsComboBox.getUnit())).
            append(" ").
            append(m_CapacityUnitsComboBox.
                getCapacityUnitsAsString()).
            append(" (").
            append(m_BaseVolume.getUserAssignedLabel()).
            append(")").toString());
    }

} // class RepositoryIncreaseCapacityDialog
