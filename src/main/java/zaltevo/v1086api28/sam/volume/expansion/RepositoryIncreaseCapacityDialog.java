/*
 * Sets up a capacity-increase dialog for a snapshot repository volume, building on the base
 * dialog's behaviour. The constructor finds the snapshot whose repository is the selected volume
 * and, through that snapshot, its base volume. Both feed the attribute group box and the
 * final-capacity text, which show repository size as a percentage of the base volume size. When no
 * snapshot matches, the snapshot name shows as not available and the base volume stays null, so
 * the base capacity displays as zero with an unknown name.
 */
package zaltevo.v1086api28.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.ManagementObjectReference;
import zaltevo.v1086api28.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.VolumeInfo;
import zaltevo.v1086api28.sam.util.DisplayCapacity;
import zaltevo.v1086api28.shared.GroupBox;
import zaltevo.v1086api28.symbol.LegacyVolRef;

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
	/**
	 * Scales a capacity ratio to a whole percent, so a ratio of 0.25 becomes 25.
	 */
	private static final int PERCENT_MULTIPLIER = 100;

	/** The SnapshotVolumeInfo object for the snapshot associated
	  * with the repository volume **/
	private SnapshotVolumeInfo m_Snapshot;

	/**  The base volume for the snapshot object **/
	private VolumeInfo m_BaseVolume;

	/** The repository volume **/
	private VolumeInfo m_RepositoryVolume;

    /**
     * Kept separately so getAssociatedSnapshot can read the array's snapshot list while the
     * constructor is still running.
     */
    private StorageArrayFacade m_SAFacade;

	public RepositoryIncreaseCapacityDialog(Window parent,
											HelpBroker helpBroker,
	    								    StorageArrayFacade saFacade,
	                               			VolumeInfo selectedVolume)
	{
		super(parent, helpBroker, saFacade, selectedVolume);
        // Both this field and m_RepositoryVolume must be set before getAssociatedSnapshot runs,
        // since it reads the facade and the repository volume's reference.
        m_SAFacade = saFacade;
		m_RepositoryVolume = selectedVolume;
		m_Snapshot = getAssociatedSnapshot();
		// The base volume is kept only when it is a VolumeInfo; otherwise m_BaseVolume stays null
		// and later code falls back to the unknown-base labels.
		if (m_Snapshot != null && m_Snapshot.getBaseVolumeInfo() instanceof VolumeInfo)
		{
			m_BaseVolume = (VolumeInfo)m_Snapshot.getBaseVolumeInfo();
		}
		setShowOSWarningDialog(false);
		setHelpString("increase_rep_vol_capacity");
		setTitle(Resource.getString("INCREASE_CAP_REPOSITORY__DIALOG_TITLE"));
	}

	/**
	 * Creates the group-box containing the information about the drive
	 * @return the group-box
	 */
	@Override
	protected GroupBox buildVolumeAttributesGroupBox()
	{
		// Stays zero when no base volume is known, and that zero is then shown as the base
		// capacity.
		long baseVolumeCapacity = 0L;

		//Some constants that make the code below easier to maintain
		final JLabel NAME_LABEL = new JLabel(Resource.getString("INCREASE_CAP_NAME_LABEL"));
		final JLabel VOLUME_NAME = new JLabel(m_RepositoryVolume.getDisplayLabel());
		final JLabel CURRENT_CAPACITY_LABEL = new JLabel(Resource.getString("INCREASE_CAP_REPOSITORY_CAPACITY"));
		final JLabel FREE_CAPACITY_LABEL = new JLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY"));
		final JLabel SNAPSHOT_NAME = new JLabel(getAssociatedSnapshotLabel(m_Snapshot));
		final JLabel BASE_VOLUME_LABEL = new JLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL"));
		final JLabel SNAPSHOT_NAME_LABEL = new JLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_LABEL"));
		JLabel baseVolumeCapacityLabel;
		if (m_BaseVolume != null)
		{
			baseVolumeCapacity = m_BaseVolume.getCapacity();
			baseVolumeCapacityLabel = new JLabel(MessageFormat.format(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME"),
				new Object[]{DisplayCapacity.format(baseVolumeCapacity, true), m_BaseVolume.getUserAssignedLabel()}));
		}
		else
		{

			baseVolumeCapacityLabel = new JLabel(MessageFormat.format(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME"),
				new Object[]{DisplayCapacity.format(baseVolumeCapacity, true), Resource.getString("UNKNOWN")}));
		}
		// Shows repository capacity as a percent of base capacity: a 200 GB repository on a 1000
		// GB base gives round(200 / 1000 * 100) = 20.
		final JLabel VOLUME_CAPACITY = new JLabel(MessageFormat.format(Resource.getString("INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE"),
			new Object[]{DisplayCapacity.format(m_RepositoryVolume.getCapacity(), true).toString(),
					   Long.valueOf(Math.round(((double) m_RepositoryVolume.getCapacity() / (double) baseVolumeCapacity) * PERCENT_MULTIPLIER))}));

		// Draw the Group-box
		JPanel p = new JPanel();
		GroupLayout layout = new GroupLayout(p);
		p.setLayout(layout);

		// Lays out two columns, captions on the left and values on the right, with each row
		// aligned by the vertical group below.
		layout.setHorizontalGroup(layout.createSequentialGroup()
			.addGroup(layout.createParallelGroup()
				.addComponent(NAME_LABEL)
				.addComponent(SNAPSHOT_NAME_LABEL)
				.addComponent(BASE_VOLUME_LABEL)
				.addComponent(CURRENT_CAPACITY_LABEL)
				.addComponent(FREE_CAPACITY_LABEL))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup()
				.addComponent(VOLUME_NAME)
				.addComponent(SNAPSHOT_NAME)
				.addComponent(baseVolumeCapacityLabel)
				.addComponent(VOLUME_CAPACITY)
				.addComponent(getFreeCapacityValueLabel())));

		// Every component added to the horizontal group must also appear here, because GroupLayout
		// needs each component placed in both dimensions.
		layout.setVerticalGroup(layout.createSequentialGroup()
			.addGroup(layout.createParallelGroup()
				.addComponent(NAME_LABEL)
				.addComponent(VOLUME_NAME))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup()
				.addComponent(SNAPSHOT_NAME_LABEL)
				.addComponent(SNAPSHOT_NAME))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup()
				.addComponent(BASE_VOLUME_LABEL)
				.addComponent(baseVolumeCapacityLabel))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup()
				.addComponent(CURRENT_CAPACITY_LABEL)
				.addComponent(VOLUME_CAPACITY))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup()
				.addComponent(FREE_CAPACITY_LABEL)
				.addComponent(getFreeCapacityValueLabel())));

		return new GroupBox(Resource.getString("INCREASE_CAP_ATTRIBUTE_BORDER_TEXT"), p);
	}

	@Override
	protected String getFinalCapacityLabelText(long capacity)
	{
		String text = MessageFormat.format(Resource.getString("INCREASE_CAP_FINAL_CAP_LABEL"),
										   new Object[]{DisplayCapacity.format(capacity, true)});
		// A negative capacity or a missing base volume skips the percentage and returns only the
		// formatted capacity.
		if (capacity < 0 || m_BaseVolume == null)
		{
			return text;
		}
		// The plain capacity text becomes the first argument of the percent pattern; for a
		// capacity of 1500 on a base of 1000 the percentage is round(1.5 * 100) = 150.
		text = MessageFormat.format(Resource.getString("INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE"),
									new Object[]{text, Long.valueOf(Math.round(((double) capacity / (double) m_BaseVolume.getCapacity()) * PERCENT_MULTIPLIER))});
		return text;
	}

	private SnapshotVolumeInfo getAssociatedSnapshot()
	{
		LegacyVolRef currentSnapshotRepository = null;
		SnapshotVolumeInfo[] snapshots = m_SAFacade.getStorageArrayInfo().getSnapshotVolumeInfos();

		// Wraps the repository's reference token so it can be compared against each snapshot's
		// repository reference.
		ManagementObjectReference selectedVolume = new ManagementObjectReference(m_RepositoryVolume.getVolumeRef().getRefToken());
		// Scans every snapshot on the array in order and returns the first one whose repository
		// matches the selected volume.
		for (int i = 0; i < snapshots.length; i++)
		{
			currentSnapshotRepository = snapshots[i].getRepositoryVolume();
			if (selectedVolume.equals(currentSnapshotRepository))
			{
				return snapshots[i];
			}
		}

		// Reached only when no snapshot matches; the warning is logged, and the constructor and
		// label code must cope with the null result.
		Trace.getComponent(61).println(Level.WARNING, "RepositoryIncreaseCapacityDialog.getAssociatedSnapshot() - can't find snapshot", new Object[0]);
		return null;
	}

	private String getAssociatedSnapshotLabel(SnapshotVolumeInfo snapshot)
	{
		// A missing snapshot shows the not-available text in place of a snapshot label.
		if (snapshot == null)
		{
			return Resource.getString("NOT_AVAILABLE");
		}
		return snapshot.getUserAssignedLabel();
	}
}
