package zaltevo.v1150api6.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1150api6.sam.jal.ManagementObjectReference;
import zaltevo.v1150api6.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1150api6.sam.jal.StorageArrayFacade;
import zaltevo.v1150api6.sam.jal.VolumeInfo;
import zaltevo.v1150api6.sam.util.DisplayCapacity;
import zaltevo.v1150api6.shared.GroupBox;
import zaltevo.v1150api6.symbol.LegacyVolRef;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Presents a dialog that enables the user to increase the capacity of a snapshot repository
 * volume.
 */
public class RepositoryIncreaseCapacityDialog extends IncreaseCapacityDialog
{
    private static final int PERCENT_MULTIPLIER = 100;

    /**
     * The snapshot volume that has the repository volume being expanded.
     */
    private SnapshotVolumeInfo m_Snapshot;

    /**
     * The snapshot's base volume.
     */
    private VolumeInfo m_BaseVolume;

    /**
     * The snapshot's repository volume.
     */
    private VolumeInfo m_RepositoryVolume;

    /**
     * The SAM facade object used to access the storage array.
     */
    private StorageArrayFacade m_SAFacade;

    /**
     * Constructs a <code>RepositoryIncreaseCapacityDialog</code> object.
     *
     * @param  parent                   The parent frame.
     * @param  helpBroker               A <code>HelpBroker</code> object used to display topics
     *                                  from the help system.
     * @param  saFacade                 A <code>StorageArrayFacade</code> object used to retrieve
     *                                  information about the current storage array.
     * @param  selectedVolume           A <code>VolumeInfo</code> object that represents the
     *                                  repository volume that the user has selected.
     */
    public RepositoryIncreaseCapacityDialog(Window parent, HelpBroker helpBroker,
                                            StorageArrayFacade saFacade,
                                            VolumeInfo selectedVolume)
    {
        super(parent, helpBroker, saFacade, selectedVolume);
        m_SAFacade = saFacade;
        m_RepositoryVolume = selectedVolume;

        // Get the snapshot that is associated with the repository volume being expanded.
        m_Snapshot = getAssociatedSnapshot();
        if (m_Snapshot != null && m_Snapshot.getBaseVolumeInfo() instanceof VolumeInfo)
        {
            m_BaseVolume = (VolumeInfo) m_Snapshot.getBaseVolumeInfo();
        }

        // Skip the operating system warning dialog for repository volumes.
        setShowOSWarningDialog(false);

        setHelpString("GUID-469BB7F0-5E8E-420E-9AAE-BBA27055C64B");
        setTitle(Resource.getString("INCREASE_CAP_REPOSITORY__DIALOG_TITLE"));
    }

    /**
     * Creates the <b>Volume Attributes</b> group box, which displays information about the
     * repository volume being expanded.
     *
     * @return  The <b>Volume Attributes</b> group box.
     * @see     IncreaseCapacityDialog#buildVolumeAttributesGroupBox()
     */
    protected GroupBox buildVolumeAttributesGroupBox()
    {
        long baseVolumeCapacity = 0;

        JLabel nameLabel = new JLabel(Resource.getString("INCREASE_CAP_NAME_LABEL"));
        JLabel volumeName = new JLabel(m_RepositoryVolume.getDisplayLabel());
        JLabel currentCapacityLabel = new JLabel(
                    Resource.getString("INCREASE_CAP_REPOSITORY_CAPACITY"));
        JLabel freeCapacityLabel = new JLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY"));
        JLabel snapshotName = new JLabel(getAssociatedSnapshotLabel(m_Snapshot));
        JLabel baseVolumeLabel = new JLabel(
                    Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL"));
        JLabel snapshotNameLabel = new JLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_LABEL"));

        // Build the label that displays the capacity and name of the snapshot's base volume.
        JLabel baseVolumeCapacityLabel;
        if (m_BaseVolume != null)
        {
            baseVolumeCapacity = m_BaseVolume.getCapacity();
            baseVolumeCapacityLabel = new JLabel(MessageFormat.format(
                    Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME"),
                    DisplayCapacity.format(baseVolumeCapacity, true),
                    m_BaseVolume.getUserAssignedLabel()));
        }
        else
        {
            baseVolumeCapacityLabel = new JLabel(MessageFormat.format(
                    Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME"),
                    DisplayCapacity.format(baseVolumeCapacity, true),
                    Resource.getString("UNKNOWN")));
        }

        // Create the label that contains the repository volume's capacity (and the percent
        // of the base volume capacity).
        JLabel volumeCapacity = new JLabel(
                MessageFormat.format(Resource.getString(
                        "INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE"),
                            DisplayCapacity.format(m_RepositoryVolume.getCapacity(), true)
                                    .toString(),
                            new Long(Math.round(
                                    ((double) m_RepositoryVolume.getCapacity() /
                                            baseVolumeCapacity) * PERCENT_MULTIPLIER))));

        // Lay out the attribute labels and their values.
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setHorizontalGroup(layout
            .createSequentialGroup()
                .addGroup(layout
                    .createParallelGroup()
                        .addComponent(nameLabel)
                        .addComponent(snapshotNameLabel)
                        .addComponent(baseVolumeLabel)
                        .addComponent(currentCapacityLabel)
                        .addComponent(freeCapacityLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout
                        .createParallelGroup()
                            .addComponent(volumeName)
                            .addComponent(snapshotName)
                            .addComponent(baseVolumeCapacityLabel)
                            .addComponent(volumeCapacity)
                            .addComponent(getFreeCapacityValueLabel())));
        layout.setVerticalGroup(layout
            .createSequentialGroup()
                .addGroup(layout
                    .createParallelGroup()
                    .addComponent(nameLabel)
                    .addComponent(volumeName))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout
                    .createParallelGroup()
                    .addComponent(snapshotNameLabel)
                    .addComponent(snapshotName))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout
                    .createParallelGroup()
                    .addComponent(baseVolumeLabel)
                    .addComponent(baseVolumeCapacityLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout
                    .createParallelGroup()
                    .addComponent(currentCapacityLabel)
                    .addComponent(volumeCapacity))
                    .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout
                    .createParallelGroup()
                    .addComponent(freeCapacityLabel)
                    .addComponent(getFreeCapacityValueLabel())));
        return new GroupBox(Resource.getString("INCREASE_CAP_ATTRIBUTE_BORDER_TEXT"), panel);
    }


    /**
     * Returns a formatted string that displays the new capacity of the repository volume after
     * it is expanded.  This method overrides the method in the superclass, adding the percent
     * of the base volume capacity to the string.
     *
     * @param  capacity                     The capacity the repository volume will have after
     *                                      it is expanded.
     * @return  A string that displays information about the new capacity of the
     *          repository volume.
     * @see     IncreaseCapacityDialog#getFinalCapacityLabelText(long)
     */
    protected String getFinalCapacityLabelText(long capacity)
    {
        // Construct the final capacity label using the format defined in the Resource bundle.
        String text = MessageFormat.format(Resource.getString("INCREASE_CAP_FINAL_CAP_LABEL"),
                DisplayCapacity.format(capacity, true));
        if (capacity < 0 || m_BaseVolume == null)
        {
            return text;
        }

        // Add the final capacity as a percent of the base volume capacity to the label's text.
        text = MessageFormat.format(
                Resource.getString("INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE"), text,
                new Long(Math.round(((double) capacity / m_BaseVolume.getCapacity()) *
                        PERCENT_MULTIPLIER)));
        return text;
    }

    /**
     * Gets the snapshot volume that has the repository volume associated with it.
     *
     * @return  The snapshot volume that has the repository selected by the user, or
     *          <code>null</code> if none is found.
     */
    private SnapshotVolumeInfo getAssociatedSnapshot()
    {
        LegacyVolRef currentSnapshotRepository = null;

        // Get all the snapshot volumes in the storage array, look until we find the snapshot
        // volume that has the repository selected by the user.
        SnapshotVolumeInfo[] snapshots = m_SAFacade.getStorageArrayInfo().
                getSnapshotVolumeInfos();
        ManagementObjectReference selectedVolume = new ManagementObjectReference(
                m_RepositoryVolume.getVolumeRef().getRefToken());
        for (int i = 0; i < snapshots.length; i++)
        {
            // Does the selected repository volume's ID match the current snapshot's
            // repository volume ID?
            currentSnapshotRepository = snapshots[i].getRepositoryVolume();
            if (selectedVolume.equals(currentSnapshotRepository))
            {
                return snapshots[i];
            }
        }

        // If the snapshot could not be found, log a trace message and return null.
        // RepositoryIncreaseCapacityDialog.getAssociatedSnapshotLabel() will
        // handle the null return value.
        Trace.getComponent(61).println(Level.WARNING,
                "RepositoryIncreaseCapacityDialog.getAssociatedSnapshot() - " +
                "can't find snapshot");
        return null;
    }

   /**
     * Returns the label to be displayed for <code>snapshot</code>.
     *
     * @param   snapshot                The <code>SnapshotVolumeInfo</code> object whose label is
     *                                  to be determined.
     *
     * @return  The user-assigned label of <code>snapshot</code>.  If <code>snapshot</code> is
     *          <code>null</code>, the "not available" resource string is returned.
     */
    private String getAssociatedSnapshotLabel(SnapshotVolumeInfo snapshot)
    {
        if (snapshot == null)
        {
            return Resource.getString("NOT_AVAILABLE");
        }

        return snapshot.getUserAssignedLabel();
    }
}
