package zaltevo.v1084api04.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.shared.GroupBox;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * The dialog that is displayed when expanding a repository volume.
 */
public class RepositoryIncreaseCapacityDialog extends IncreaseCapacityDialog
{
    /**
     * Constructor.  Creates the dialog.
     * @param dialogParent The parent window of this dialog.
     * @param helpBroker Used to set help for this dialog.
     * @param saFacade The storage array facade for the array being operated on.
     * @param selectedRepository The repository volume to expand.
     */
    public RepositoryIncreaseCapacityDialog(Window dialogParent,
                                            HelpBroker helpBroker,
                                            StorageArrayFacade saFacade,
                                            VolumeInfo selectedRepository)
    {
        super (dialogParent,
               helpBroker,
               saFacade,
               selectedRepository);

        m_SAFacade = saFacade;
        m_RepositoryVolume = selectedRepository;

        // Get the snapshot that this repository is associated with.
        m_Snapshot = getAssociatedSnapshot ();

        // get the volume object for the base volume of the snapshot.
        if (m_Snapshot != null && m_Snapshot.getBaseVolumeInfo() instanceof VolumeInfo)
        {
            m_BaseVolume = (VolumeInfo) (m_Snapshot.getBaseVolumeInfo());
        }


        setShowOSWarningDialog(false);
        setHelpString("increase_rep_vol_capacity");

        setTitle(Resource.getString("INCREASE_CAP_REPOSITORY__DIALOG_TITLE"));
    }

    /**
     * Override: Build the panel of components along the top of the dialog that shows various attributes of
     * the volume and its associated components.
     * @return The volume attributes components.
     */
    @Override
    protected GroupBox buildVolumeAttributesGroupBox()
        {
                long   snapshotCapacity = 0;
                JLabel name = new JLabel(Resource.getString("INCREASE_CAP_NAME_LABEL"));
                JLabel nameValue = new JLabel(m_RepositoryVolume.getDisplayLabel());
            JLabel repositoryCapacity = new JLabel(Resource.getString("INCREASE_CAP_REPOSITORY_CAPACITY"));
                JLabel freeCapacity = new JLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY"));
        JLabel snapshot = new JLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_LABEL"));
        JLabel snapshotValue = new JLabel(getAssociatedSnapshotLabel(m_Snapshot));
        JLabel snapshotCapacityValue;
        JLabel snapshotCapacityLabel = new JLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL"));
        JLabel repositoryCapacityValue;

        if (m_BaseVolume != null)
        {
            snapshotCapacity = m_BaseVolume.getCapacity();

            snapshotCapacityValue = new JLabel(MessageFormat.format (Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME"),
                                                                     DisplayCapacity.format(snapshotCapacity, true),
                                                                     m_BaseVolume.getUserAssignedLabel()));
        }
        else
        {
            snapshotCapacityValue = new JLabel (MessageFormat.format (Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME"),
                                                                      DisplayCapacity.format(snapshotCapacity, true),
                                                                      Resource.getString("UNKNOWN")));
        }

        repositoryCapacityValue = new JLabel (MessageFormat.format (Resource.getString("INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE"),
                                                                    DisplayCapacity.format (m_RepositoryVolume.getCapacity(), true).toString(),
                                                                    Long.valueOf (Math.round (((double) m_RepositoryVolume.getCapacity() /
                                                                                               (double) snapshotCapacity)
                                                                                              * PERCENT_MULTIPLIER))));

        // Create the label portion
                JPanel basePanel = new JPanel();
        GroupLayout layout  = new GroupLayout(basePanel);
        basePanel.setLayout(layout);

        // Set the components into the layout.
        layout.setHorizontalGroup(layout.createSequentialGroup ()
               .addGroup(layout.createParallelGroup()
                         .addComponent(name)
                         .addComponent(snapshot)
                         .addComponent(snapshotCapacityLabel)
                         .addComponent(repositoryCapacity)
                         .addComponent(freeCapacity))
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(layout.createParallelGroup()
                         .addComponent (nameValue)
                         .addComponent(snapshotValue)
                         .addComponent (snapshotCapacityValue)
                         .addComponent (repositoryCapacityValue)
                         .addComponent (getFreeCapacityValueLabel())
               )
        );

        layout.setVerticalGroup (layout.createSequentialGroup ()  // vertical
                                 .addGroup   (layout.createParallelGroup ()
                                              .addComponent (name)
                                              .addComponent (nameValue)
                                              )
                                 .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
                                 .addGroup   (layout.createParallelGroup ()
                                              .addComponent (snapshot)
                                              .addComponent (snapshotValue)
                                              )
                                 .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
                                 .addGroup (layout.createParallelGroup ()
                                            .addComponent (snapshotCapacityLabel)
                                            .addComponent (snapshotCapacityValue)
                                 )
                                 .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
                                 .addGroup (layout.createParallelGroup ()
                                            .addComponent (repositoryCapacity)
                                            .addComponent(repositoryCapacityValue)
                                 )
                                 .addPreferredGap (LayoutStyle.ComponentPlacement.RELATED)
                                 .addGroup     (layout.createParallelGroup ()
                                                .addComponent (freeCapacity)
                                                .addComponent (getFreeCapacityValueLabel())
                                                )
                                );



        GroupBox attributesBox = new GroupBox (Resource.getString ("INCREASE_CAP_ATTRIBUTE_BORDER_TEXT"), basePanel);

        return attributesBox;
    }

    /**
     * Override:
     * @param finalCapacity The final capacity to use to determine the label text.
     * @return The label text for the final capacity field.
     */
    @Override
    protected String getFinalCapacityLabelText (long finalCapacity)
    {
        // First get the generic message text.
        String capacityText = MessageFormat.format (Resource.getString ("INCREASE_CAP_FINAL_CAP_LABEL"),
                                                    DisplayCapacity.format (finalCapacity, true));

        // bail out now if the final capacity or the base volume is unknown.
        if (finalCapacity < 0 || m_BaseVolume == null)
        {
            return capacityText;
        }

        return MessageFormat.format (Resource.getString ("INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE"),
                                     capacityText,
                                     Long.valueOf (Math.round (((double) finalCapacity /
                                                                (double) m_BaseVolume.getCapacity()) *
                                                               PERCENT_MULTIPLIER)));
    }

    /**
     * Finds the snapshot that uses the repository volume.
     * @return The associated snapshot, or null if none is found.
     */
    private SnapshotVolumeInfo getAssociatedSnapshot ()
    {
        SnapshotVolumeInfo associatedSnapshot = null;
        SnapshotVolumeInfo [] snapshots = m_SAFacade.getStorageArrayInfo().getSnapshotVolumeInfos();

        ManagementObjectReference repositoryVolRef = new ManagementObjectReference (m_RepositoryVolume.getVolumeRef ().getRefToken());

        // look for the snapshot that has the current repository volume as its repo.
        for (int i = 0; i < snapshots.length; i++)
        {
            if (repositoryVolRef.equals (snapshots [i].getRepositoryVolume()))
            {
                // found it.
                associatedSnapshot = snapshots [i];

                break;
            }
        }

        if (associatedSnapshot == null)
        {
            Trace.getComponent (61).println (Level.WARNING,
                                             "RepositoryIncreaseCapacityDialog.getAssociatedSnapshot() - can't find snapshot");
        }

        return associatedSnapshot;
    }

    /**
     * Builds the label to show for the snapshot that is associated with the current repository.
     * @param associatedSnapshot The snapshot to build the label for.
     * @return The name of the snapshot, or a not available text if there is none.
     */
    private String getAssociatedSnapshotLabel (SnapshotVolumeInfo associatedSnapshot)
    {
        String snapshotLabel;

        if (associatedSnapshot == null)
        {
            snapshotLabel = Resource.getString ("NOT_AVAILABLE");
        }
        else
        {
            // get its name
            snapshotLabel = associatedSnapshot.getUserAssignedLabel();
        }

        return snapshotLabel;
    }

    // The storage array facade for the array being operated on.
    private StorageArrayFacade m_SAFacade;

    // The repository object being expanded.
    private VolumeInfo m_RepositoryVolume;

    // The base volume on which snapshots have been taken on.
    private VolumeInfo m_BaseVolume;

    // The snapshot whose repository is being expanded.
    private SnapshotVolumeInfo m_Snapshot;

    // Some constants.
    private static final int PERCENT_MULTIPLIER = 100;
}
