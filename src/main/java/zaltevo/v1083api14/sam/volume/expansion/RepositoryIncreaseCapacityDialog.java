package zaltevo.v1083api14.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.ManagementObjectReference;
import zaltevo.v1083api14.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.VolumeInfo;
import zaltevo.v1083api14.sam.util.DisplayCapacity;
import zaltevo.v1083api14.shared.GroupBox;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 *
 * The snapshot increase capacity dialog allows the user to define the 
 * capacity that will be added to a snapshot repository
 */
public class RepositoryIncreaseCapacityDialog extends IncreaseCapacityDialog
{
    //==                                                                ==//
    //==================================================================//
    //===================== Private Attributes =========================//
    //==================================================================//
    //==                                                                ==//

    /* The associated snapshot instance */
    private SnapshotVolumeInfo m_Snapshot;
    private VolumeInfo m_BaseVolume;
    private VolumeInfo m_RepositoryVolume;
    private StorageArrayFacade m_SAFacade;

    // A multiplier used to convert decimal values to percentages.
    private static final int PERCENT_MULTIPLIER = 100;

    //==                                                                ==//
    //==================================================================//
    //==================== Constructor Methods =========================//
    //==================================================================//
    //==                                                                ==//

    /**
     * Constructs a new instance of the repository increase capacity dialog
     *
     * @param parentWindow the owner of this modal dialog
     * @param helpBroker the help broker
     * @param saFacade the storage array facade
     * @param selectedRepo selected repository volume
     */
    public RepositoryIncreaseCapacityDialog(Window parentWindow,
		HelpBroker helpBroker, StorageArrayFacade saFacade,
		VolumeInfo selectedRepo)
    {
        super(parentWindow, helpBroker, saFacade, selectedRepo);

	m_SAFacade = saFacade;
	m_RepositoryVolume = selectedRepo;
        // Get the associated snapshot - the snapshot whose repository this is.
	m_Snapshot = getAssociatedSnapshot();
        if (m_Snapshot != null && m_Snapshot.getBaseVolumeInfo() instanceof VolumeInfo)
        {
            m_BaseVolume = (VolumeInfo)m_Snapshot.getBaseVolumeInfo();
        }

        //
        // Set the appropriate help string and title for this dialog instance.
        //
        setShowOSWarningDialog(false);
        setHelpString("increase_rep_vol_capacity");
        setTitle(Resource.getString("INCREASE_CAP_REPOSITORY__DIALOG_TITLE"));
    }

    //==                                                                ==//
    //==================================================================//
    //==================== Overloaded Superclass Methods ===============//
    //==================================================================//
    //==                                                                ==//

    /**
     * Builds the volume attribute group box, which holds the repository name,
     * the snapshot, the base volume capacity, the repository capacity and
     * the free capacity.
     *
     * @return the volume attribute group box
     */
    protected GroupBox buildVolumeAttributesGroupBox()
    {
        JLabel nameLabel = new JLabel(Resource.getString("INCREASE_CAP_NAME_LABEL"));
        JLabel repositoryNameLabel = new JLabel(m_RepositoryVolume.getDisplayLabel());
        JLabel repositoryCapacityLabel = new JLabel(Resource.getString("INCREASE_CAP_REPOSITORY_CAPACITY"));
        JLabel freeCapacityLabel = new JLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY"));
        JLabel snapshotNameLabel = new JLabel(getAssociatedSnapshotLabel(m_Snapshot));
        JLabel snapshotCapacityLabel = new JLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL"));
        JLabel snapshotLabel = new JLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_LABEL"));
        JLabel baseVolumeLabel = null;
        JLabel repositoryPercentLabel = null;
        long baseCapacity = 0;

        if (m_BaseVolume != null)
        {
            baseCapacity = m_BaseVolume.getCapacity();
            baseVolumeLabel = new JLabel(MessageFormat.format(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME"),
                                                     DisplayCapacity.format(baseCapacity, true),
                                                     m_BaseVolume.getUserAssignedLabel()));
        }
        else
        {
            baseVolumeLabel = new JLabel(MessageFormat.format(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME"),
                                                     DisplayCapacity.format(baseCapacity, true),
                                                     Resource.getString("UNKNOWN")));
        }

        // Show the repository capacity along with its percentage of the base volume capacity
        repositoryPercentLabel = new JLabel(MessageFormat.format(Resource.getString("INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE"),
                                                                 DisplayCapacity.format(m_RepositoryVolume.getCapacity(), true).toString(),
                                                                 Long.valueOf(Math.round((double)m_RepositoryVolume.getCapacity()/ baseCapacity * PERCENT_MULTIPLIER))));

        // Layout the information in a two-column arrangement
        JPanel panel = new JPanel();

        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        layout.setHorizontalGroup(
            layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup()
                              .addComponent(nameLabel)
                              .addComponent(snapshotLabel)
                              .addComponent(snapshotCapacityLabel)
                              .addComponent(repositoryCapacityLabel)
                              .addComponent(freeCapacityLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup()
                              .addComponent(repositoryNameLabel)
                              .addComponent(snapshotNameLabel)
                              .addComponent(baseVolumeLabel)
                              .addComponent(repositoryPercentLabel)
                              .addComponent(getFreeCapacityValueLabel()))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup()
                              .addComponent(nameLabel)
                              .addComponent(repositoryNameLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup()
                              .addComponent(snapshotLabel)
                              .addComponent(snapshotNameLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup()
                              .addComponent(snapshotCapacityLabel)
                              .addComponent(baseVolumeLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup()
                              .addComponent(repositoryCapacityLabel)
                              .addComponent(repositoryPercentLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup()
                              .addComponent(freeCapacityLabel)
                              .addComponent(getFreeCapacityValueLabel()))
        );

        return new GroupBox(Resource.getString("INCREASE_CAP_ATTRIBUTE_BORDER_TEXT"), panel);
    }

    /**
     * Return the header label for the final capacity spinner box
     *
     * @param capacity the capacity in bytes
     * @return the label text
     */
    protected String getFinalCapacityLabelText(long capacity)
    {
	String capacityLabelText =
	    MessageFormat.format(Resource.getString("INCREASE_CAP_FINAL_CAP_LABEL"), DisplayCapacity.format(capacity,true));

	if (capacity < 0 || m_BaseVolume == null)
	{
	    // Without a valid capacity or a known base volume there
	    // is no percentage, so just return the string without one.
	    return capacityLabelText;
	}
	else
	{
	    return MessageFormat.format(Resource.getString("INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE"), capacityLabelText,
					Long.valueOf(Math.round((double)capacity / m_BaseVolume.getCapacity() * PERCENT_MULTIPLIER)));
	}
    }

    /**
     * Returns the associated snapshot given the snapshot repository volume
     */
    private SnapshotVolumeInfo getAssociatedSnapshot()
    {
        SnapshotVolumeInfo[] snapviews = m_SAFacade.getStorageArrayInfo().getSnapshotVolumeInfos();
        ManagementObjectReference fromSnap;
        ManagementObjectReference repVolRef = new ManagementObjectReference(m_RepositoryVolume.getVolumeRef().getRefToken());

        for (int i = 0; i < snapviews.length; i++)
        {
            fromSnap = snapviews[i].getRepositoryVolume();
            if (repVolRef.equals(fromSnap))
            {
                return snapviews[i];
            }
        }

        // This shouldn't happen.
        Trace.getComponent(61).println(Level.WARNING,"RepositoryIncreaseCapacityDialog.getAssociatedSnapshot() - can't find snapshot", new Object[0]);
        return null;
    }

    private String getAssociatedSnapshotLabel(SnapshotVolumeInfo snapshot)
    {
        if (snapshot == null)
        {
            return Resource.getString("NOT_AVAILABLE");
        }
        return snapshot.getUserAssignedLabel();
    }
}
