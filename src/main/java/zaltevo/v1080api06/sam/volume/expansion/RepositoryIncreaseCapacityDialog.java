/*
 * Shows the capacity-increase dialog for a snapshot repository volume, building on
 * IncreaseCapacityDialog. The constructor finds the snapshot whose repository is the selected
 * volume, takes that snapshot's base volume and stores its capacity, then refreshes the current
 * and final capacity labels. The overridden label updates let the parent write the capacity text
 * first, then append that capacity as a rounded percentage of the base volume's capacity.
 * createAttributePanel builds the read-only summary rows, and updateVolumeTypeSpecificLabels
 * rewrites the base-volume row from the stored fields.
 */
package zaltevo.v1080api06.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.JALUtil;
import zaltevo.v1080api06.sam.jal.ManagementObjectReference;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.util.DisplayCapacity;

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

public class RepositoryIncreaseCapacityDialog extends IncreaseCapacityDialog
{
    /**
     * Snapshot whose repository is the volume being expanded; null when no snapshot on the array
     * matches.
     */
    private SnapshotVolumeInfo m_Snapshot;
    private VolumeInfo m_BaseVolume;
    private JLabel m_SnapshotNameLabel;
    private JLabel m_BaseVolumeLabel;
    private JLabel m_BaseVolumeCapLabel;
    /**
     * Base volume capacity in bytes, the denominator of every percent-of-base figure; stays 0.0
     * when no base volume is found.
     */
    private double m_BaseVolumeCapInBytes;

    public RepositoryIncreaseCapacityDialog(JFrame parent, StorageArrayFacade inStorageArrayInfo, VolumeInfo inVolumeToBeExpanded, HelpBroker hb)
    {
        super(parent, inStorageArrayInfo, inVolumeToBeExpanded, hb);
        setTitle(Resource.getString("INCREASE_CAP_REPOSITORY__DIALOG_TITLE"));

        m_Snapshot = getAssociatedSnapshot();
        // getBaseVolumeInfo returns a plain Object, so it is checked with JALUtil.isVolumeInfo
        // before the cast below.
        Object baseVol = (m_Snapshot != null) ? m_Snapshot.getBaseVolumeInfo() : null;

        if (baseVol != null && JALUtil.isVolumeInfo(baseVol))
        {
            m_BaseVolume = (VolumeInfo)baseVol;
            m_BaseVolumeCapInBytes = m_BaseVolume.getCapacity();
        }

        if (hb != null)
        {
            hb.enableHelpKey(getRootPane(), "increase_rep_vol_capacity", null);
            hb.enableHelpOnButton(m_HelpButton, "increase_rep_vol_capacity", null);
            CSH.setHelpIDString(m_HelpButton, "increase_rep_vol_capacity");
        }

        // These run after the base capacity is stored, so the appended percentages are computed
        // against it.
        updateCurrentCapValueLabel();
        updateFinalCapValueLabel();

    }

    public JPanel createAttributePanel()
    {
        // Looks up the snapshot and base volume again and keeps the base capacity in a local, so
        // the panel does not depend on m_Snapshot or m_BaseVolumeCapInBytes; m_BaseVolume is still
        // assigned for updateVolumeTypeSpecificLabels.
        SnapshotVolumeInfo tmpSnap = getAssociatedSnapshot();
        Object baseVol = null;
        double baseVolumeCapInBytes = 0.0;
        JPanel retVal = new JPanel();
        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints gridBagConstraint = new GridBagConstraints();

        retVal.setLayout(gridBagLayout);
        retVal.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
        Resource.getString(INCREASE_CAP_REPOSITORY_BORDER_TEXT)));

        if (tmpSnap != null)
        {
            baseVol = tmpSnap.getBaseVolumeInfo();
        }
        if (baseVol != null && JALUtil.isVolumeInfo(baseVol))
        {
            m_BaseVolume = (VolumeInfo)baseVol;
            baseVolumeCapInBytes = m_BaseVolume.getCapacity();
        }

        gridBagConstraint.gridx = 0; //Obtaining the gridx position
        // RELATIVE stacks each box added with this constraints object below the previous one,
        // giving one row per box in add order; the same object is reused for all five rows.
        gridBagConstraint.gridy = GridBagConstraints.RELATIVE; //Assigning the relative position along the y-axis
        gridBagConstraint.gridwidth = 10; //Assigning the result of adding gridwidth to gridx represents the last cell in a row
        gridBagConstraint.gridheight = 1;   //Assigning gridheight
        gridBagConstraint.weightx = 10;
        gridBagConstraint.weighty = 10;
        gridBagConstraint.fill = GridBagConstraints.HORIZONTAL;
        // The ten-pixel bottom inset separates the rows.
        gridBagConstraint.insets = new Insets(0, 0, 10, 0);

            // Repository Volume Name
        Box volumeNameBox = new Box(BoxLayout.X_AXIS);
        volumeNameBox.add(new JLabel(Resource.getString(INCREASE_CAP_NAME_LABEL)));
        volumeNameBox.add(new JLabel(m_SelectedVolume.getUserAssignedLabel()));
        retVal.add(volumeNameBox, gridBagConstraint);

        //Adding the snapshot to the view
        Box snapshotNameBox = new Box(BoxLayout.X_AXIS);
        m_SnapshotNameLabel = new JLabel(Resource.getString(INCREASE_CAP_SNAPSHOT_LABEL));
        snapshotNameBox.add(m_SnapshotNameLabel);
        snapshotNameBox.add(new JLabel(getAssociatedSnapshotString(tmpSnap)));
        retVal.add(snapshotNameBox, gridBagConstraint);

        //Adding the Base Volume to the view
        Box baseVolumeBox = new Box(BoxLayout.X_AXIS);
        m_BaseVolumeLabel = new JLabel(Resource.getString(INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL));
        baseVolumeBox.add(m_BaseVolumeLabel);
        if (m_BaseVolume != null)
        {
            // The row shows the formatted base capacity, then the base volume's label in
            // parentheses; without a base volume it shows 0.0 bytes and the UNKNOWN string.
            m_BaseVolumeCapLabel = new JLabel(DisplayCapacity.format(baseVolumeCapInBytes, true).toString() + " (" + m_BaseVolume.getUserAssignedLabel() + ")");
        }
        else
        {
            m_BaseVolumeCapLabel = new JLabel(DisplayCapacity.format(baseVolumeCapInBytes, true).toString() + " (" + Resource.getString(UNKNOWN) + ")");
        }
        baseVolumeBox.add(m_BaseVolumeCapLabel);
        retVal.add(baseVolumeBox, gridBagConstraint);

        //Adding the current repository capacity
        Box repositoryCapBox = new Box(BoxLayout.X_AXIS);
        repositoryCapBox.add(new JLabel(Resource.getString(INCREASE_CAP_REPOSITORY_CAPACITY)));
        // These labels are stored in the parent's fields so the update methods can rewrite them
        // later.
        m_CurrentCapValueLabel = new JLabel(DisplayCapacity.format(m_CurrentCapInBytes, true).toString());
        repositoryCapBox.add(m_CurrentCapValueLabel);
        retVal.add(repositoryCapBox,gridBagConstraint);

        //Adding the free capacity label
        Box freeCapBox = new Box(BoxLayout.X_AXIS);
        freeCapBox.add(new JLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY")));
        m_FreeCapValueLabel = new JLabel(DisplayCapacity.format(m_FreeCapInBytes, true).toString());
        freeCapBox.add(m_FreeCapValueLabel);
        retVal.add(freeCapBox,gridBagConstraint);

        return retVal;
    }

    protected String getSubClassTitle()
    {
        return Resource.getString("INCREASE_CAP_REPOSITORY_CONFIRM_DIALOG_TITLE");
    }

    protected String buildConfirmMsg()
    {
        StringBuffer dlgMsgBuf = new StringBuffer();
        // The confirmation text is a single resource string, with no volume names or sizes filled
        // in.
        dlgMsgBuf.append(Resource.getString(EXPAND_REPOSITORY_CONFIRMATION_TEXT));
        return dlgMsgBuf.toString();
    }

    void updateCurrentCapValueLabel()
    {
        Object[] args;
        args = new Object[1];
        // The parent sets the label's base text first; the percentage is appended to whatever text
        // it leaves.
        super.updateCurrentCapValueLabel();
        // Example: 2 GB current over a 10 GB base gives 20.0, shown as 20; Math.round takes 12.5
        // to 13.
        double percent = (m_CurrentCapInBytes/m_BaseVolumeCapInBytes) * 100;

        args[0] = Long.toString(Math.round(percent));
        // The pattern receives the rounded percentage as argument 0, already a string, so
        // MessageFormat applies no number grouping.
        MessageFormat format  = new MessageFormat(Resource.getString(INCREASE_CAP_PERCENT_OF_BASE));
        String strPercent = format.format(args);

        //add the %of base string to the end of the label
        m_CurrentCapValueLabel.setText(m_CurrentCapValueLabel.getText() + strPercent);
    }

    void updateFinalCapValueLabel()
    {
        Object[] args;

        args = new Object[1];

        super.updateFinalCapValueLabel();

        // Same calculation on the planned final size, e.g. 15 GB over a 10 GB base gives 150.
        double percent = (m_FinalCapInBytes/m_BaseVolumeCapInBytes) * 100;

        args[0] = Long.toString(Math.round(percent));

        MessageFormat format  = new MessageFormat(Resource.getString(INCREASE_CAP_PERCENT_OF_BASE));

        String strPercent = format.format(args);

        //add the %of base string to the end of the label
        m_FinalCapValueLabel.setText(m_FinalCapValueLabel.getText() + strPercent);
    }

    private SnapshotVolumeInfo getAssociatedSnapshot()
    {
        SnapshotVolumeInfo[] snaps = null;
        SnapshotVolumeInfo retVal = null;
        ManagementObjectReference refTag = null;

        snaps = m_StorageArrayInfo.getSnapshotVolumeInfos();
        // Wraps the selected volume's reference token so it can be compared with each snapshot's
        // repository volume reference through equals.
        refTag = new ManagementObjectReference(m_SelectedVolume.getVolumeRef().getRefToken());
        for(int i = 0; i < snaps.length; i++)
        {
            if (refTag.equals(snaps[i].getRepositoryVolume()))
            {
                retVal = snaps[i];
                // Stops at the first matching snapshot; any later snapshot with the same
                // repository is not considered.
                break;
            }
        }

        if (retVal == null)
        {
            // Only a trace line at level 61 is written; callers get null and show fallback text.
            Trace.println(61, "getAssociatedSnapshot() : Can't find snapshot");
        }

        return retVal;
    }

    private String getAssociatedSnapshotString(SnapshotVolumeInfo inAssociatedSnap)
    {
        StringBuffer retVal = new StringBuffer();

        if (null != inAssociatedSnap)
        {
            retVal.append(inAssociatedSnap.getUserAssignedLabel());
        }
        else
        {
            // Fixed English fallback, not looked up from Resource like the other label text.
            retVal.append("Not Available");
        }
        return retVal.toString();
    }

    protected void updateVolumeTypeSpecificLabels()
    {
        // Uses the fields set by the constructor and createAttributePanel, falling back to the
        // UNKNOWN string when there is no base volume; m_BaseVolumeCapLabel exists only after
        // createAttributePanel has run.
        m_BaseVolumeCapLabel.setText(DisplayCapacity.format(m_BaseVolumeCapInBytes, true).toString() + " (" + (m_BaseVolume != null ? m_BaseVolume.getUserAssignedLabel() : Resource.getString(UNKNOWN)) + ")");
    }
}
