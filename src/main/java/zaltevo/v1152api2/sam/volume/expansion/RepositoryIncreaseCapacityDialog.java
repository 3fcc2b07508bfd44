/*
 * Shows the increase-capacity dialog for a snapshot repository volume, adding the owning snapshot
 * and its base volume to the attribute panel. The constructor passes the facade and selected
 * repository to the superclass. It then searches the array's snapshots for the one whose
 * repository matches the selected volume, and keeps that snapshot and its base volume in fields.
 * The overridden group-box builder and final-capacity label read those fields and show repository
 * capacity as a rounded percentage of base capacity. When no snapshot or base volume is found,
 * they fall back to placeholder strings or drop the percentage.
 */
package zaltevo.v1152api2.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.ManagementObjectReference;
import zaltevo.v1152api2.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.VolumeInfo;
import zaltevo.v1152api2.sam.util.DisplayCapacity;
import zaltevo.v1152api2.shared.GroupBox;
import zaltevo.v1152api2.symbol.LegacyVolRef;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class RepositoryIncreaseCapacityDialog extends IncreaseCapacityDialog
{
    // ----- Private data members -----
    private static final int PERCENT_MULTIPLIER = 100;

    /**
     * Snapshot whose repository is the selected volume, or null when no snapshot on the array uses
     * it.
     */
    private SnapshotVolumeInfo m_Snapshot;
    /**
     * Base volume of m_Snapshot; stays null when there is no snapshot or its base info is not a
     * VolumeInfo, and both percentage calculations depend on it.
     */
    private VolumeInfo m_BaseVolume;
    private VolumeInfo m_RepositoryVolume;
    /**
     * Kept locally because getAssociatedSnapshot reads the array's snapshot list through it.
     */
    private StorageArrayFacade m_SAFacade;

    // ---------------------------------------------------------------------------------------------
    // -----
    // ----- Constructors & Initializers
    // -----
    // ---------------------------------------------------------------------------------------------
    /**
     * Constructs an instance
     *
     * @param aParent Frame parenting this dialog
     * @param helpBroker the application help broker
     * @param theSAFacade instance of the storage array facade
     * @param selectedRepository the repository volume selected by the user
     */
    public RepositoryIncreaseCapacityDialog(
            Window aParent,
            HelpBroker helpBroker,
            StorageArrayFacade theSAFacade,
            VolumeInfo selectedRepository)
    {
        super(aParent, helpBroker, theSAFacade, selectedRepository);

        m_SAFacade = theSAFacade;
        m_RepositoryVolume = selectedRepository;
        // Must follow the two assignments above, since the lookup reads m_SAFacade and
        // m_RepositoryVolume.
        m_Snapshot = getAssociatedSnapshot();
        // instanceof is also false for a null base info, so this one test covers both a missing
        // snapshot and a missing or non-VolumeInfo base.
        if (m_Snapshot != null && m_Snapshot.getBaseVolumeInfo() instanceof VolumeInfo)
        {
            m_BaseVolume = (VolumeInfo)m_Snapshot.getBaseVolumeInfo();
        }

        // Turns off the superclass's OS warning dialog for repository expansion.
        setShowOSWarningDialog(false);
        setHelpString("GUID-469BB7F0-5E8E-420E-9AAE-BBA27055C64B");
        setTitle(Resource.getString("INCREASE_CAP_REPOSITORY__DIALOG_TITLE"));
    }

    // ---------------------------------------------------------------------------------------------
    // -----
    // ----- Build & Layout Methods
    // -----
    // ---------------------------------------------------------------------------------------------
    /**
     * Builds the GroupBox that displays volume info, name, etc..
     *
     * @return GroupBox instance
     */
    @Override
    protected GroupBox buildVolumeAttributesGroupBox()
    {
        JLabel nameLabel = new JLabel(Resource.getString("INCREASE_CAP_NAME_LABEL"));
        JLabel volumeName = new JLabel(m_RepositoryVolume.getDisplayLabel());

        JLabel currentCapacityLabel = new JLabel(Resource.getString("INCREASE_CAP_REPOSITORY_CAPACITY"));
        JLabel freeCapacityLabel = new JLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY"));

        // A null snapshot shows the localized not-available text instead of a name.
        JLabel snapshotName = new JLabel(getAssociatedSnapshotLabel(m_Snapshot));
        JLabel baseVolumeLabel = new JLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL"));
        JLabel snapshotNameLabel = new JLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_LABEL"));
        JLabel baseVolumeCapacityLabel;
        // Stays 0 when no base volume is known, so the fallback row shows a zero capacity next to
        // the unknown name.
        long baseVolumeCapacity = 0;

        if (m_BaseVolume != null)
        {
            // This value also divides the repository capacity in the percentage row below; for
            // example, a 20 GiB repository on a 100 GiB base gives round(0.2 * 100) = 20.
            baseVolumeCapacity = m_BaseVolume.getCapacity();
            baseVolumeCapacityLabel = new JLabel(MessageFormat.format(Resource.getString(
                    "INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME"),
                    DisplayCapacity.format(baseVolumeCapacity, true),
                    m_BaseVolume.getUserAssignedLabel()));
        }
        else
        {
            baseVolumeCapacityLabel = new JLabel(MessageFormat.format(Resource.getString(
                    "INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME"),
                    DisplayCapacity.format(baseVolumeCapacity, true),
                    Resource.getString("UNKNOWN")));
        }
        // repository capacity as a percentage of the base volume capacity
        JLabel volumeCapacity = new JLabel(MessageFormat.format(Resource
                .getString("INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE"),
                DisplayCapacity.format(m_RepositoryVolume.getCapacity(), true).toString(),
                Long.valueOf(Math.round((((double)m_RepositoryVolume.getCapacity() / (double)baseVolumeCapacity)
                                        * PERCENT_MULTIPLIER)))));

        // now, let's layoutstuff
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        // Horizontal axis: two columns with all captions on the left and their values on the
        // right, separated by a related-component gap.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup().addComponent(nameLabel).addComponent(snapshotNameLabel)
                        .addComponent(baseVolumeLabel).addComponent(currentCapacityLabel)
                        .addComponent(freeCapacityLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup().addComponent(volumeName).addComponent(snapshotName)
                        .addComponent(baseVolumeCapacityLabel).addComponent(volumeCapacity)
                        .addComponent(getFreeCapacityValueLabel())));

        // Vertical axis: five rows, each pairing a caption with its value in the same order as the
        // columns above. Both axes take the free-capacity value label from the superclass.
        layout.setVerticalGroup(layout
                .createSequentialGroup()
                .addGroup(layout.createParallelGroup().addComponent(nameLabel).addComponent(volumeName))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup().addComponent(snapshotNameLabel).addComponent(snapshotName))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup().addComponent(baseVolumeLabel)
                        .addComponent(baseVolumeCapacityLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup().addComponent(currentCapacityLabel).addComponent(volumeCapacity))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup().addComponent(freeCapacityLabel)
                        .addComponent(getFreeCapacityValueLabel())));

        // Wraps the panel in a titled GroupBox so the superclass can place it in the dialog.
        return new GroupBox(Resource.getString("INCREASE_CAP_ATTRIBUTE_BORDER_TEXT"), panel);
    }

    // ---------------------------------------------------------------------------------------------
    // -----
    // ----- Implementation of methods from IncreaseCapacityDialog
    // -----
    // ---------------------------------------------------------------------------------------------
    /**
     * Gets the String that should be used to label the Final Capacity for the base class.
     *
     * @param selectedCapacity the capacity that results from taking the existing capactiy and adding
     *            the capacity that's been selected via the slider widget
     * @see IncreaseCapacityDialog#getFinalCapacityLabelText
     */
    @Override
    protected String getFinalCapacityLabelText(long selectedCapacity)
    {
        // Base text is the formatted final capacity alone; it is returned unchanged in the
        // early-exit case below.
        String finalLabelText = MessageFormat.format(Resource.getString("INCREASE_CAP_FINAL_CAP_LABEL"),
                DisplayCapacity.format(selectedCapacity, true));
        // Without a base volume there is nothing to divide by, and a negative selection gets no
        // percentage either.
        if (selectedCapacity < 0 || m_BaseVolume == null)
        {
            return finalLabelText;
        }

        // The formatted final-capacity text becomes the first argument of the
        // repository-and-percent pattern; for example, selecting 30 GiB against a 120 GiB base
        // appends round(0.25 * 100) = 25.
        finalLabelText = MessageFormat.format(Resource.getString("INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE"),
                finalLabelText, Long.valueOf(Math.round(
                            (((double)selectedCapacity / (double)m_BaseVolume.getCapacity()) * PERCENT_MULTIPLIER))));

        return finalLabelText;

    }

    /**
     * Determines and gets the snapshot volume that the repository volume is associated with
     *
     * @return SnapshotVolumeInfo instance associated iwth the repository volume
     */
    private SnapshotVolumeInfo getAssociatedSnapshot()
    {
        LegacyVolRef currentSnapshotRepository = null;

        // Linear scan over every snapshot on the array, done once in the constructor.
        SnapshotVolumeInfo[] snapshots = m_SAFacade.getStorageArrayInfo().getSnapshotVolumeInfos();
        // The selected volume's ref token is wrapped in a ManagementObjectReference so it can be
        // compared with each snapshot's repository reference through equals.
        ManagementObjectReference selectedVolume = new ManagementObjectReference(m_RepositoryVolume.getVolumeRef()
                .getRefToken());
        // iterate through the snapshots to find out which one we are associated with

        for (int i = 0; i < snapshots.length; i++)
        {
            currentSnapshotRepository = snapshots[i].getRepositoryVolume();
            // The first matching snapshot is returned, and later snapshots are not examined.
            if (selectedVolume.equals(currentSnapshotRepository))
            {
                return snapshots[i];
            }
        }

        // no snapshot uses this repository
        Trace.getComponent(61).println(Level.WARNING,
                "RepositoryIncreaseCapacityDialog.getAssociatedSnapshot() - can't find snapshot", new Object[0]);
        // Returned after the warning when no snapshot matches, including when the array has no
        // snapshots; the constructor then leaves m_BaseVolume null too.
        return null;
    }

    /**
     * Gets the name of the snapshot volume that the repository volume is associated with
     *
     * @param theSnapshot the snapshot volume
     * @return the snapshot volume's name
     */
    private String getAssociatedSnapshotLabel(SnapshotVolumeInfo theSnapshot)
    {
        // Guards the null returned by getAssociatedSnapshot so the label never dereferences a
        // missing snapshot.
        if (theSnapshot == null)
        {
            return Resource.getString("NOT_AVAILABLE");
        }
        // Uses the user-assigned label rather than the display label that the repository row uses.
        return theSnapshot.getUserAssignedLabel();
    }

}
