/*
 * Shows a dialog for increasing the capacity of a snapshot repository volume, building on the
 * generic capacity-increase dialog it extends. The constructor finds the snapshot whose repository
 * is the given volume and, through that snapshot, the base volume. Both are kept in fields, and
 * they decide what the attribute panel and the final-capacity text show. The attribute group box
 * lists the name, the snapshot, the base volume capacity, the repository capacity with its
 * percentage of the base, and the free capacity. The final-capacity text adds the same percentage
 * when the base volume is known, and placeholders stand in when no snapshot matches.
 */
package zaltevo.v1125api15.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1125api15.sam.jal.ManagementObjectReference;
import zaltevo.v1125api15.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.VolumeInfo;
import zaltevo.v1125api15.sam.util.DisplayCapacity;
import zaltevo.v1125api15.shared.GroupBox;
import zaltevo.v1125api15.symbol.LegacyVolRef;

import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class RepositoryIncreaseCapacityDialog
    extends IncreaseCapacityDialog {
  /**
   * Snapshot whose repository is m_RepositoryVolume, or null when no entry in the array's snapshot
   * list matches.
   */
  private SnapshotVolumeInfo m_Snapshot;
  /**
   * Base volume of m_Snapshot. It stays null when there is no snapshot or its base info isn't a
   * VolumeInfo, and both label methods check it before use.
   */
  private VolumeInfo m_BaseVolume;
  private VolumeInfo m_RepositoryVolume;
  private StorageArrayFacade m_SAFacade;

  /**
   * Turns a capacity ratio into a percentage, so 0.25 becomes 25.
   */
  private static final int PERCENT_MULTIPLIER = 100;

  public RepositoryIncreaseCapacityDialog(final java.awt.Window ownerWindow,
                                          javax.help.HelpBroker helpBroker,
                                          StorageArrayFacade saFacade,
                                          VolumeInfo volInf) {
    super(ownerWindow,helpBroker,saFacade,volInf);
    // Both fields must be set before getAssociatedSnapshot runs, because it reads the facade's
    // snapshot list and the repository's volume reference.
    m_SAFacade = saFacade;
    m_RepositoryVolume = volInf;
    m_Snapshot = getAssociatedSnapshot();

    // instanceof is false for null, so this one test covers a missing base as well as a base of
    // another type.
    if (m_Snapshot != null && m_Snapshot.getBaseVolumeInfo() instanceof VolumeInfo) {
      m_BaseVolume = (VolumeInfo)m_Snapshot.getBaseVolumeInfo();
    }

    // The OS warning dialog is switched off for repository expansion.
    setShowOSWarningDialog(false);
    setHelpString("GUID-469BB7F0-5E8E-420E-9AAE-BBA27055C64B");
    setTitle(Resource.getString("INCREASE_CAP_REPOSITORY__DIALOG_TITLE"));

  }

  /**
   * Builds the group box showing the repository's name, its snapshot, the base volume capacity,
   * the repository capacity and the free capacity.
   */

  protected GroupBox buildVolumeAttributesGroupBox() {
    // Stays 0 when the base volume is unknown, so the base row then shows a zero capacity next to
    // the UNKNOWN text.
    long baseVolumeCapacity = 0;

    JLabel nameLabel = new JLabel(Resource.getString("INCREASE_CAP_NAME_LABEL"));
    JLabel volumeName = new JLabel(m_RepositoryVolume.getDisplayLabel());
    JLabel currentCapacityLabel = new JLabel(Resource.getString("INCREASE_CAP_REPOSITORY_CAPACITY"));
    JLabel freeCapacityLabel = new JLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY"));
    JLabel snapshotName = new JLabel(getAssociatedSnapshotLabel(m_Snapshot));
    JLabel baseVolumeLabel = new JLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL"));
    JLabel snapshotNameLabel = new JLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_LABEL"));
    JLabel baseVolumeCapacityLabel;

    // A known base volume supplies both the capacity and its user-assigned label for the base
    // volume row.
    if (m_BaseVolume != null) {
      baseVolumeCapacity = m_BaseVolume.getCapacity();

      baseVolumeCapacityLabel =
          new JLabel(java.text.MessageFormat.format(
              Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME"),
              new Object[] {
              DisplayCapacity.format(baseVolumeCapacity, true),m_BaseVolume.getUserAssignedLabel()}));
    }
    else {
      baseVolumeCapacityLabel =
          new JLabel(java.text.MessageFormat.format(
              Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME"),
              new Object[] {
              DisplayCapacity.format(baseVolumeCapacity, true),Resource.getString("UNKNOWN")}));
    }

    // The percentage is the repository capacity divided by the base capacity, times 100, rounded
    // to a whole number. A 20 GB repository on a 100 GB base gives round(0.2 * 100) = 20.
    JLabel volumeCapacity =
        new JLabel(java.text.MessageFormat.format(
            Resource.getString("INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE"),
            new Object[] {
            DisplayCapacity.format(m_RepositoryVolume.getCapacity(), true).toString(),
            new Long(Math.round( (m_RepositoryVolume.getCapacity() /
                                  Double.valueOf( (double) baseVolumeCapacity).doubleValue()) *
                                 PERCENT_MULTIPLIER))}));

    JPanel javaPanel = new JPanel();

    GroupLayout panelLayout = new GroupLayout(javaPanel);
    javaPanel.setLayout(panelLayout);

    // Two columns: captions on the left and values on the right, separated by the
    // related-components gap.
    panelLayout.setHorizontalGroup(panelLayout.createSequentialGroup()
      .addGroup(panelLayout.createParallelGroup()
        .addComponent(nameLabel)
        .addComponent(snapshotNameLabel)
        .addComponent(baseVolumeLabel)
        .addComponent(currentCapacityLabel)
        .addComponent(freeCapacityLabel))
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addGroup(panelLayout.createParallelGroup()
        .addComponent(volumeName)
        .addComponent(snapshotName)
        .addComponent(baseVolumeCapacityLabel)
        .addComponent(volumeCapacity)
        .addComponent(getFreeCapacityValueLabel())));

    // Five rows, each pairing a caption with its value in the same order as the horizontal
    // columns.
    panelLayout.setVerticalGroup(panelLayout.createSequentialGroup()
      .addGroup(panelLayout.createParallelGroup()
        .addComponent(nameLabel)
        .addComponent( volumeName))
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addGroup(panelLayout.createParallelGroup()
        .addComponent(snapshotNameLabel)
        .addComponent(snapshotName))
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addGroup(panelLayout.createParallelGroup()
        .addComponent(baseVolumeLabel)
        .addComponent(baseVolumeCapacityLabel))
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addGroup(panelLayout.createParallelGroup()
        .addComponent(currentCapacityLabel)
        .addComponent(volumeCapacity))
      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
      .addGroup(panelLayout.createParallelGroup()
        .addComponent(freeCapacityLabel)
        .addComponent(getFreeCapacityValueLabel())));

    return new GroupBox(Resource.getString("INCREASE_CAP_ATTRIBUTE_BORDER_TEXT"),
                        javaPanel);

  }

 /**
  * Returns the final capacity label text; for a non-negative capacity with a known
  * base volume it also shows the capacity as a percentage of the base volume capacity.
  * @param capacity the final repository capacity
  * @return the label text
  */
  protected String getFinalCapacityLabelText(long capacity) {
    // The formatted capacity text is built first. When a percentage applies, that whole text is
    // passed as the first argument of the percentage pattern.
    String labelText = java.text.MessageFormat.format(
                       Resource.getString("INCREASE_CAP_FINAL_CAP_LABEL"),
                       new Object[] {DisplayCapacity.format(capacity,true)});

    // A negative capacity or an unknown base volume returns the plain capacity text with no
    // percentage.
    if (capacity < 0 || m_BaseVolume == null) {
      return labelText;
    }

    // For example, a final capacity of 30 GB against a 100 GB base gives round(0.3 * 100) = 30.
    labelText = java.text.MessageFormat.format(
                Resource.getString("INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE"),
                new Object[] {
                labelText,
                new Long(Math.round( (capacity /
                                      Double.valueOf( (double) m_BaseVolume.getCapacity()).
                                      doubleValue()) *
                                     PERCENT_MULTIPLIER))}
                );

    return labelText;

  }

  private SnapshotVolumeInfo getAssociatedSnapshot() {
    SnapshotVolumeInfo[] theSnapshotVolumeInfoList;
    SnapshotVolumeInfo currentSnapshot;
    LegacyVolRef currentSnapshotRepository = null;
    ManagementObjectReference selectedVolume;

    theSnapshotVolumeInfoList = m_SAFacade.getStorageArrayInfo().getSnapshotVolumeInfos();
    // The repository's ref token is wrapped in a ManagementObjectReference so it can be compared
    // with each snapshot's repository reference.
    selectedVolume = new ManagementObjectReference(
        m_RepositoryVolume.getVolumeRef().getRefToken());

    // A linear scan that returns the first snapshot whose repository matches; any later matches
    // are ignored.
    for (int i = 0; i < theSnapshotVolumeInfoList.length; i++) {
      currentSnapshot = theSnapshotVolumeInfoList[i];
      currentSnapshotRepository = currentSnapshot.getRepositoryVolume();
      if (selectedVolume.equals(currentSnapshotRepository)) {
        return theSnapshotVolumeInfoList[i];
      }
    }

    // No snapshot uses this repository: warn and return null.
    Trace.
        getComponent(61).
        println(Level.WARNING,
                "RepositoryIncreaseCapacityDialog.getAssociatedSnapshot() - can't find snapshot",
                new Object[] {});
    return null;
  }

  /**
   * A null snapshot yields the NOT_AVAILABLE text instead of a name, which keeps the snapshot row
   * filled when the constructor found no match.
   */
  private String getAssociatedSnapshotLabel(SnapshotVolumeInfo theSnapshot) {
    if (theSnapshot == null) {
      return Resource.getString("NOT_AVAILABLE");
    }
    return theSnapshot.getUserAssignedLabel();
  }

}
