package zaltevo.v1142api8.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1142api8.sam.jal.ManagementObjectReference;
import zaltevo.v1142api8.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1142api8.sam.jal.StorageArrayFacade;
import zaltevo.v1142api8.sam.jal.VolumeInfo;
import zaltevo.v1142api8.shared.GroupBox;
import zaltevo.v1142api8.symbol.LegacyVolRef;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Dialog for increasing the capacity of a repository volume
 */
public class RepositoryIncreaseCapacityDialog extends IncreaseCapacityDialog
{
  // Integer value used for the percent multiplier in calculating percent of base volume capacity
  private static final int PERCENT_MULTIPLIER = 100;

  // Snapshot associated with the selected volume repository
  private SnapshotVolumeInfo m_Snapshot;

  // Base volume associated with the snapshot.
  private VolumeInfo m_BaseVolume;

  // This reference is for the repository volume that was selected to raise capacity.
  private VolumeInfo m_RepositoryVolume;

  // The StorageArray facade
  private StorageArrayFacade m_SAFacade;


  /**
   * Calls superclass constructor and then does any additional initialization needed by a repository volume
   * currently being expanded.
   *
   * @param parent the parent window
   * @param broker The HelpBroker object
   * @param saFacade the storage array facade
   * @param repositoryVolume the selected repository volume
   */
  public RepositoryIncreaseCapacityDialog(Window parent, HelpBroker broker,
                                          StorageArrayFacade saFacade, VolumeInfo repositoryVolume)
  {
    super(parent, broker, saFacade, repositoryVolume);

    // Save facade and selected volume as we will need these later
    m_SAFacade = saFacade;
    m_RepositoryVolume = repositoryVolume;
    m_Snapshot = getAssociatedSnapshot();
    if (m_Snapshot != null && m_Snapshot.getBaseVolumeInfo() instanceof VolumeInfo)
      m_BaseVolume = (VolumeInfo)m_Snapshot.getBaseVolumeInfo();

    setShowOSWarningDialog(false);

    setHelpString("GUID-469BB7F0-5E8E-420E-9AAE-BBA27055C64B");

    // Set dialog title
    setTitle(Resource.getString("INCREASE_CAP_REPOSITORY__DIALOG_TITLE"));
  }


  /**
   * Override this method to display info about snapshot repository volume.
   *
   * @return a GroupBox object holding a JPanel that displays attributes of the repository volume and associated snapshot
   */
  protected GroupBox buildVolumeAttributesGroupBox()
  {
    long baseVolumeCapacity = 0;

    // Build labels for repository volume:
    JLabel nameLabel = new JLabel(Resource.getString("INCREASE_CAP_NAME_LABEL"));
    JLabel volumeName = new JLabel(m_RepositoryVolume.getDisplayLabel());
    JLabel currentCapacityLabel = new JLabel(Resource.getString("INCREASE_CAP_REPOSITORY_CAPACITY"));
    JLabel freeCapacityLabel = new JLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY"));

    // Add the snapshot name or a not-available text
    JLabel snapshotName = new JLabel(getAssociatedSnapshotLabel(m_Snapshot));
    JLabel baseVolumeLabel = new JLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL"));
    JLabel snapshotNameLabel = new JLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_LABEL"));

    JLabel baseVolumeCapacityLabel;

    if (m_BaseVolume != null)
    {
      baseVolumeCapacity = m_BaseVolume.getCapacity();
      baseVolumeCapacityLabel = new JLabel(MessageFormat.format(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME"),
        zaltevo.v1142api8.sam.util.DisplayCapacity.format(baseVolumeCapacity, true), m_BaseVolume.getUserAssignedLabel()));
    }
    else
    {
      // The base volume is unknown:
      baseVolumeCapacityLabel = new JLabel(MessageFormat.format(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME"),
        zaltevo.v1142api8.sam.util.DisplayCapacity.format(baseVolumeCapacity, true),
        Resource.getString("UNKNOWN")));
    }

    JLabel volumeCapacity = new JLabel(MessageFormat.format(Resource.getString("INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE"),
      zaltevo.v1142api8.sam.util.DisplayCapacity.format(m_RepositoryVolume.getCapacity(), true).toString(),
      new Long(Math.round(((double)m_RepositoryVolume.getCapacity() / baseVolumeCapacity) * PERCENT_MULTIPLIER))));

    JPanel panel = new JPanel();
    GroupLayout group = new GroupLayout(panel);

    panel.setLayout(group);

    group.setHorizontalGroup(group.createSequentialGroup()
      .addGroup(group.createParallelGroup()
        .addComponent(nameLabel)
        .addComponent(snapshotNameLabel)
        .addComponent(baseVolumeLabel)
        .addComponent(currentCapacityLabel)
        .addComponent(freeCapacityLabel))
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addGroup(group.createParallelGroup()
        .addComponent(volumeName)
        .addComponent(snapshotName)
        .addComponent(baseVolumeCapacityLabel)
        .addComponent(volumeCapacity)
        .addComponent(getFreeCapacityValueLabel())));

    group.setVerticalGroup(group.createSequentialGroup()
      .addGroup(group.createParallelGroup()
        .addComponent(nameLabel)
        .addComponent(volumeName))
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addGroup(group.createParallelGroup()
        .addComponent(snapshotNameLabel)
        .addComponent(snapshotName))
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addGroup(group.createParallelGroup()
        .addComponent(baseVolumeLabel)
        .addComponent(baseVolumeCapacityLabel))
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addGroup(group.createParallelGroup()
        .addComponent(currentCapacityLabel)
        .addComponent(volumeCapacity))
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addGroup(group.createParallelGroup()
        .addComponent(freeCapacityLabel)
        .addComponent(getFreeCapacityValueLabel())));

    return new GroupBox(Resource.getString("INCREASE_CAP_ATTRIBUTE_BORDER_TEXT"), panel);
  }


  /**
   * Overrides superclass by including a message about repository/snapshot capacity relationship.
   *
   * @param capacity The new capacity.
   */
  protected String getFinalCapacityLabelText(long capacity)
  {
    // First set the standard final capacity label.
    String text = MessageFormat.format(Resource.getString("INCREASE_CAP_FINAL_CAP_LABEL"),
      zaltevo.v1142api8.sam.util.DisplayCapacity.format(capacity, true));

    if (capacity < 0 || m_BaseVolume == null)
      return text;

    // Now add on the message with percent of base volume.
    text = MessageFormat.format(Resource.getString("INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE"),
      text, new Long(Math.round(((double)capacity / m_BaseVolume.getCapacity()) * 100)));

    return text;
  }


  /**
   * Gets the associated snapshot for the selected repository volume.
   *
   * @return The associated snapshot, or null if none is found.
   */
  private SnapshotVolumeInfo getAssociatedSnapshot()
  {
    LegacyVolRef currentSnapshotRepository = null;

    // Get the snapshots for this storage array
    SnapshotVolumeInfo [] snapshots = m_SAFacade.getStorageArrayInfo().getSnapshotVolumeInfos();

    ManagementObjectReference selectedVolume =
      new ManagementObjectReference(m_RepositoryVolume.getVolumeRef().getRefToken());

    // Go through each snapshot looking for one that has a repository volume ref matching the repository volume
    // for which we are raising capacity.
    for (int i=0; i<snapshots.length; i++)
    {
      currentSnapshotRepository = snapshots[i].getRepositoryVolume();
      if (selectedVolume.equals(currentSnapshotRepository))
        return snapshots[i];
    }

    // There was no matching snapshot
    Trace.getComponent(61).println(
      Level.WARNING,
      "RepositoryIncreaseCapacityDialog.getAssociatedSnapshot() - can't find snapshot");

    return null;
  }


  /**
   * This method returns the label applied to the snapshot for display in the increase capacity dialog.
   *
   * @param snapshot snapshot whose label is to be returned
   * @return the snapshot label.
   */
  private String getAssociatedSnapshotLabel(SnapshotVolumeInfo snapshot)
  {
    if (snapshot == null)
      return Resource.getString("NOT_AVAILABLE");
    else
      return snapshot.getUserAssignedLabel();
  }
}
