/*
 * Builds the increase-capacity dialog for a snapshot repository volume, adding the owning
 * snapshot, its base volume and the base capacity to the attribute panel the parent dialog shows.
 * The constructor finds the snapshot whose repository reference matches the selected volume and
 * stores the base volume and its byte capacity. It then rebuilds the current and final capacity
 * labels, which append a percent-of-base figure to the parent's text. The confirmation message
 * lists any added drives, and updateVolumeTypeSpecificLabels redraws the base-capacity label from
 * the stored fields.
 */
package zaltevo.v1036api01.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1036api01.sam.jal.JALUtil;
import zaltevo.v1036api01.sam.jal.ManagementObjectReference;
import zaltevo.v1036api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1036api01.sam.jal.StorageArrayFacade;
import zaltevo.v1036api01.sam.jal.VolumeInfo;
import zaltevo.v1036api01.sam.util.DisplayCapacity;
import zaltevo.v1036api01.shared.WorkaroundJLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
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
 * The RepositoryIncreaseCapacityDialog extends the IncreaseCapacityDialog to
 * provide additional data specific to repository volumes.
 */
public class RepositoryIncreaseCapacityDialog extends IncreaseCapacityDialog
{

    /**
     * Snapshot whose repository is the selected volume, or null when none matches; set once in the
     * constructor.
     */
    private SnapshotVolumeInfo m_Snapshot;
    private VolumeInfo m_BaseVolume;
    private JLabel m_SnapshotNameLabel;
    private JLabel m_BaseVolumeLabel;
    private JLabel m_BaseVolumeCapLabel;
    /**
     * Base volume size in bytes; the percent figures divide by it, and it stays 0.0 when no base
     * volume is found.
     */
    private double m_BaseVolumeCapInBytes;

    /**
     * Constructor
     * 
     * @param parent
     *            the parent frame.
     * @param facade
     *            the device access to perform operation with.
     * @param volume
     *            the volume to display.
     * @param helpBroker
     *            helpbroker to enable help.
     */
    public RepositoryIncreaseCapacityDialog(JFrame parent,
            StorageArrayFacade facade, VolumeInfo volume, HelpBroker helpBroker)
    {
        super(parent, facade, volume, helpBroker);

        // Set the sub class title.
        setTitle(getSubClassTitle());

        // Get the associated snapshot, its base volume and the base capacity
        m_Snapshot = getAssociatedSnapshot();
        // The base-volume reference is checked with JALUtil.isVolumeInfo before the cast, so a
        // missing snapshot or a non-volume object leaves m_BaseVolume and the capacity unset.
        Object baseVolInfo = (m_Snapshot != null) ? m_Snapshot.getBaseVolumeInfo() : null;
        if (baseVolInfo != null && JALUtil.isVolumeInfo(baseVolInfo))
        {
            m_BaseVolume = (VolumeInfo) baseVolInfo;
            m_BaseVolumeCapInBytes = m_BaseVolume.getCapacity();
        }

        if (helpBroker != null)
        {
            // The same help ID is bound to the F1 key on the root pane, to the help button and as
            // its context help string, so every route opens the repository topic.
            helpBroker.enableHelpKey(getRootPane(), "increase_rep_vol_capacity",
                    null);
            helpBroker.enableHelpOnButton(m_HelpButton,
                    "increase_rep_vol_capacity", null);
            CSH.setHelpIDString(m_HelpButton, "increase_rep_vol_capacity");
        }

        // Reset the label text
        updateCurrentCapValueLabel();
        // Both refreshes run after m_BaseVolumeCapInBytes is set, because each one divides by it
        // to build the percent suffix.
        updateFinalCapValueLabel();

    }

    /**
     * Looks up the snapshot and base volume again and keeps the base capacity in a local, so the
     * panel does not read m_BaseVolumeCapInBytes. It stacks five rows: volume name, snapshot name,
     * base capacity with base name, current repository capacity and free capacity.
     */
    public JPanel createAttributePanel()
    {
        Box box = null;
        JPanel panel = null;
        LayoutManager layoutManager = null;
        GridBagConstraints constraints = null;
        SnapshotVolumeInfo snap = null;
        double baseCapacity = 0.0;

        panel = new JPanel();
        layoutManager = new GridBagLayout();
        constraints = new GridBagConstraints();

        snap = getAssociatedSnapshot();

        panel.setLayout(layoutManager);
        panel.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                Resource.getString("INCREASE_CAP_REPOSITORY_BORDER_TEXT")));

        Object baseVolInfo = (snap != null) ? snap.getBaseVolumeInfo() : null;
        if (baseVolInfo != null && JALUtil.isVolumeInfo(baseVolInfo))
        {
            m_BaseVolume = (VolumeInfo) baseVolInfo;
            baseCapacity = m_BaseVolume.getCapacity();
        }

        constraints.gridx = 0;
        // RELATIVE gridy with a single shared constraints object puts each added box on the next
        // row, with a 10-pixel gap below it.
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = 10;
        constraints.gridheight = 1;
        constraints.weightx = 10;
        constraints.weighty = 10;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(0, 0, 10, 0);

        box = new Box(BoxLayout.X_AXIS);
        box.add(new WorkaroundJLabel(
                Resource.getString("INCREASE_CAP_NAME_LABEL")));
        box.add(new WorkaroundJLabel(m_SelectedVolume.getUserAssignedLabel()));

        panel.add(box, constraints);

        box = new Box(BoxLayout.X_AXIS);
        m_SnapshotNameLabel = new WorkaroundJLabel(
                Resource.getString("INCREASE_CAP_SNAPSHOT_LABEL"));
        box.add(m_SnapshotNameLabel);
        box.add(new WorkaroundJLabel(getAssociatedSnapshotString(snap)));
        panel.add(box, constraints);

        box = new Box(BoxLayout.X_AXIS);
        m_BaseVolumeLabel = new WorkaroundJLabel(
                Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL"));
        box.add(m_BaseVolumeLabel);

        // Without a base volume, baseCapacity is still 0.0, so the label shows the formatted zero
        // followed by the UNKNOWN text in parentheses.
        if (m_BaseVolume != null)
        {
            m_BaseVolumeCapLabel = new WorkaroundJLabel(
                new DisplayCapacity().format(baseCapacity) + " ("
                    + m_BaseVolume.getUserAssignedLabel() + ")");
        }
        else
        {
            m_BaseVolumeCapLabel = new WorkaroundJLabel(
                new DisplayCapacity().format(baseCapacity) + " ("
                    + Resource.getString("UNKNOWN") + ")");
        }
        box.add(m_BaseVolumeCapLabel);
        panel.add(box, constraints);

        box = new Box(BoxLayout.X_AXIS);
        box.add(new WorkaroundJLabel(
                Resource.getString("INCREASE_CAP_REPOSITORY_CAPACITY")));
        // Creates the current and free capacity labels that the parent's update methods are
        // expected to rewrite later.
        m_CurrentCapValueLabel = new WorkaroundJLabel(
                new DisplayCapacity().format(m_CurrentCapInBytes));
        box.add(m_CurrentCapValueLabel);
        panel.add(box, constraints);

        box = new Box(BoxLayout.X_AXIS);
        box.add(new WorkaroundJLabel(
                Resource.getString("INCREASE_CAP_FREE_CAPACITY")));
        m_FreeCapValueLabel = new WorkaroundJLabel(
                new DisplayCapacity().format(this.m_FreeCapInBytes));
        box.add(m_FreeCapValueLabel);
        panel.add(box, constraints);

        return panel;
    }

    protected String getSubClassTitle()
    {
        return Resource.getString("INCREASE_CAP_REPOSITORY__DIALOG_TITLE");

    }

    /**
     * Drive details are added only when m_DriveInfos is non-null. A length above one picks the
     * plural text, and a length of one or zero picks the singular.
     */
    protected String buildConfirmMsg()
    {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(Resource.getString("INCREASE_CAP_CONFIRM_TEXT"));

        if (null != m_DriveInfos)
        {
            if (m_DriveInfos.length > 1)
                stringBuffer.append(Resource.getString("INCREASE_CAP_ADD_DRIVES"));
            else
                stringBuffer.append(Resource.getString("INCREASE_CAP_ADD_DRIVE"));

            stringBuffer.append(buildDriveLocationString());

            stringBuffer.append(Resource.getString("INCREASE_CAP_ADD_DRIVES_WARN"));

            // Adds a note that the drives are not needed when the new final capacity does not
            // exceed the original final capacity.
            if (m_FinalCapInBytes <= m_OrigFinalCapInBytes)
                stringBuffer.append(Resource.getString("INCREASE_CAP_DRIVES_NOT_NEEDED"));

            if (null != m_MessageString)
                stringBuffer.append("\n\n" + m_MessageString);
        }

        // The closing question is always appended, so a dialog with no drives shows only the
        // confirm text and this question.
        stringBuffer.append(Resource.getString("INCREASE_CAP_SURE"));

        return stringBuffer.toString();
    }

    void updateCurrentCapValueLabel()
    {
        super.updateCurrentCapValueLabel();
        Object[] args = new Object[1];

        // Math.round returns a long here. For example, 50 GB current over a 200 GB base gives 0.25
        // * 100 = 25, shown as "25" in the message pattern, and a one-third ratio gives 33.
        args[0] = Long.toString(Math.round((m_CurrentCapInBytes / m_BaseVolumeCapInBytes) * 100));
        String percentString = MessageFormat.format(Resource.getString("INCREASE_CAP_PERCENT_OF_BASE"),
                args);
        // Appends to whatever text the parent update just set, so the percent suffix appears once
        // per refresh and is not added twice.
        m_CurrentCapValueLabel.setText(m_CurrentCapValueLabel.getText() + percentString);
    }

    void updateFinalCapValueLabel()
    {
        super.updateFinalCapValueLabel();
        Object[] args = new Object[1];

        // Same calculation as the current label but uses the projected final size; for example,
        // 300 GB over a 200 GB base gives 150.
        args[0] = Long.toString(Math.round((m_FinalCapInBytes / m_BaseVolumeCapInBytes) * 100));

        String percentString = MessageFormat.format(Resource.getString("INCREASE_CAP_PERCENT_OF_BASE"),
                args);
        m_FinalCapValueLabel.setText(m_FinalCapValueLabel.getText() + percentString);

    }

    /**
     * Gets the snapshot associated with this repository volume.
     * 
     * @return the SnapshotVolumeInfo mo associated with the repository, or
     *         null if none is found.
     */
    private SnapshotVolumeInfo getAssociatedSnapshot()
    {
        SnapshotVolumeInfo snap = null;
        // The selected volume's reference token is wrapped in a ManagementObjectReference so it
        // can be compared with each snapshot's repository reference through equals.
        SnapshotVolumeInfo[] snaps = m_StorageArrayInfo.getSnapshotVolumeInfos();
        ManagementObjectReference mor = new ManagementObjectReference(
                m_SelectedVolume.getVolumeRef().getRefToken());

        // Get the associated snapshot
        for (int i = 0; i < snaps.length; i++)
            if (mor.equals(snaps[i].getRepositoryVolume()))
                return snaps[i];

        Trace.println(61,
                "getAssociatedSnapshot(): Can't find snapshot");
        return snap;
    }

    /**
     * Gets the name of the SnapshotVolumeInfo to be used to set the value in
     * the snapshot text label.
     * 
     * @param snap
     *            the snapshot to get the name of.
     * @return the name of the snapshot, or "Not Available" if there is no
     *         snapshot.
     */
    private String getAssociatedSnapshotString(SnapshotVolumeInfo snap)
    {
        StringBuffer snapName = new StringBuffer();
        // A null snapshot produces the literal "Not Available", which is not taken from Resource
        // like the other label text.
        if (null != snap)
            snapName.append(snap.getUserAssignedLabel());
        else
            snapName.append("Not Available");

        return snapName.toString();
    }

    /**
     * Updates the volume type specific labels (base volume capacity) with the
     * current values.
     */
    protected void updateVolumeTypeSpecificLabels()
    {
        // Uses the same format as the label built in createAttributePanel but reads the stored
        // byte count. The label must already exist, so the panel has to be built before this runs.
        this.m_BaseVolumeCapLabel.setText(
            new DisplayCapacity().format(this.m_BaseVolumeCapInBytes) + " ("
                + (m_BaseVolume != null ? m_BaseVolume.getUserAssignedLabel()
                    : Resource.getString("UNKNOWN")) + ")");
    }
}
