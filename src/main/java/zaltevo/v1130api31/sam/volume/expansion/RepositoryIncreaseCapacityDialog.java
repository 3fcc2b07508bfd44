/*
 * Shows the capacity-increase dialog for a snapshot repository volume, reusing the inherited
 * dialog but replacing its attributes panel and its final-capacity text. The constructor scans the
 * array's snapshots for the one whose repository is the selected volume, then keeps that snapshot
 * and its base volume in fields. buildVolumeAttributesGroupBox and getFinalCapacityLabelText read
 * those fields to show the repository size as a rounded percentage of the base volume size. When
 * the snapshot or base volume is missing, they fall back to placeholder text.
 */
package zaltevo.v1130api31.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1130api31.sam.jal.ManagementObjectReference;
import zaltevo.v1130api31.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1130api31.sam.jal.StorageArrayFacade;
import zaltevo.v1130api31.sam.jal.VolumeInfo;
import zaltevo.v1130api31.sam.util.DisplayCapacity;
import zaltevo.v1130api31.shared.GroupBox;
import zaltevo.v1130api31.symbol.LegacyVolRef;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class RepositoryIncreaseCapacityDialog
    extends IncreaseCapacityDialog
{
    /**
     * Scales a capacity ratio to a whole percent, so a ratio of 0.15 becomes 15.
     */
    private static final int PERCENT_MULTIPLIER = 100;
    /**
     * Snapshot whose repository is the selected volume; null when the scan finds no match.
     */
    private SnapshotVolumeInfo m_Snapshot;
    /**
     * Base volume of that snapshot; null when no snapshot was found or its base info is not a
     * VolumeInfo. Both label builders check it before reading the base capacity.
     */
    private VolumeInfo m_BaseVolume;
    private VolumeInfo m_RepositoryVolume;
    /**
     * Kept so getAssociatedSnapshot can reach the array's snapshot list; it is the same facade
     * handed to the parent constructor.
     */
    private StorageArrayFacade m_SAFacade;

    public RepositoryIncreaseCapacityDialog( Window parent,
                                             HelpBroker helpBroker,
                                             StorageArrayFacade facade,
                                             VolumeInfo selectedVolume )
    {
        super( parent, helpBroker, facade, selectedVolume );
        // Both assignments must come before getAssociatedSnapshot, which reads these two fields.
        m_SAFacade = facade;
        m_RepositoryVolume = selectedVolume;
        m_Snapshot = getAssociatedSnapshot();
        // instanceof is false for null, so a snapshot with no base info leaves m_BaseVolume null.
        if ( m_Snapshot != null && m_Snapshot.getBaseVolumeInfo() instanceof VolumeInfo )
        {
            m_BaseVolume = (VolumeInfo)m_Snapshot.getBaseVolumeInfo();
        }
        this.setShowOSWarningDialog( false );
        setHelpString( "GUID-469BB7F0-5E8E-420E-9AAE-BBA27055C64B" );
        setTitle( Resource.getString( "INCREASE_CAP_REPOSITORY__DIALOG_TITLE" ) );
    }

    @Override
    protected GroupBox buildVolumeAttributesGroupBox()
    {
        // Stays 0 when the base volume is unknown, so the base row then shows a zero capacity with
        // the UNKNOWN name.
        long baseVolumeCapacity = 0;
        JLabel nameLabel = new JLabel( Resource.getString( "INCREASE_CAP_NAME_LABEL" ) );
        JLabel volumeName = new JLabel( m_RepositoryVolume.getDisplayLabel() );
        JLabel currentCapacityLabel =
            new JLabel( Resource.getString( "INCREASE_CAP_REPOSITORY_CAPACITY" ) );
        JLabel freeCapacityLabel =
            new JLabel( Resource.getString( "INCREASE_CAP_FREE_CAPACITY" ) );
        JLabel snapshotName = new JLabel( getAssociatedSnapshotLabel( m_Snapshot ) );
        JLabel baseVolumeLabel =
            new JLabel( Resource.getString( "INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL" ) );
        JLabel snapshotNameLabel = new JLabel( Resource.getString( "INCREASE_CAP_SNAPSHOT_LABEL" ) );
        JLabel baseVolumeCapacityLabel;
        if (m_BaseVolume != null)
        {
            baseVolumeCapacity = m_BaseVolume.getCapacity();
            baseVolumeCapacityLabel =
                new JLabel( MessageFormat.format( Resource.getString( "INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME" ),
                                              DisplayCapacity.format( baseVolumeCapacity, true ),
                                              m_BaseVolume.getUserAssignedLabel() ) );
        }
        else
        {
            baseVolumeCapacityLabel =
                new JLabel( MessageFormat.format( Resource.getString( "INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME" ),
                                              DisplayCapacity.format( baseVolumeCapacity, true ),
                                              Resource.getString( "UNKNOWN" ) ) );
        }
        // Repository size as a rounded percent of the base, for example 30 / 200.0 * 100 = 15 for
        // a 30 GB repository on a 200 GB base, while 12.5 would round to 13. The cast to double
        // keeps the division from truncating to 0.
        JLabel volumeCapacity =
            new JLabel( MessageFormat.format( Resource.getString( "INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE" ),
                                              DisplayCapacity.format(m_RepositoryVolume.getCapacity(), true).toString(),
                                              Long.valueOf(
                                              Math.round( m_RepositoryVolume.getCapacity() /
                                                          (double)baseVolumeCapacity *
                                                          PERCENT_MULTIPLIER ) )));
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout( panel );
        panel.setLayout( layout );
        // Two columns: captions on the left, values on the right
        layout.setHorizontalGroup( layout.createSequentialGroup()
            .addGroup( layout.createParallelGroup()
                .addComponent( nameLabel )
                .addComponent( snapshotNameLabel )
                .addComponent( baseVolumeLabel )
                .addComponent( currentCapacityLabel )
                .addComponent( freeCapacityLabel ) )
            .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
            .addGroup( layout.createParallelGroup()
                .addComponent( volumeName )
                .addComponent( snapshotName )
                .addComponent( baseVolumeCapacityLabel )
                .addComponent( volumeCapacity )
                .addComponent( getFreeCapacityValueLabel() ) ) );
        // Each row pairs a caption with its value. GroupLayout needs every component placed in
        // both the horizontal and the vertical group, so both lists must change together when a
        // row is added.
        layout.setVerticalGroup( layout.createSequentialGroup()
            .addGroup( layout.createParallelGroup()
                .addComponent( nameLabel )
                .addComponent( volumeName ) )
            .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
            .addGroup( layout.createParallelGroup()
                .addComponent( snapshotNameLabel )
                .addComponent( snapshotName ) )
            .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
            .addGroup( layout.createParallelGroup()
                .addComponent( baseVolumeLabel )
                .addComponent( baseVolumeCapacityLabel ) )
            .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
            .addGroup( layout.createParallelGroup()
                .addComponent( currentCapacityLabel )
                .addComponent( volumeCapacity ) )
            .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
            .addGroup( layout.createParallelGroup()
                .addComponent( freeCapacityLabel )
                .addComponent( getFreeCapacityValueLabel() ) ) );
        return new GroupBox( Resource.getString( "INCREASE_CAP_ATTRIBUTE_BORDER_TEXT" ), panel );
    }


      /**
       * Returns the plain formatted capacity when the capacity is negative or the base is unknown.
       * Otherwise it passes that already formatted text as the first argument of the percent
       * pattern, so a 40 GB result on a 160 GB base gets 25 as the percent.
       */
      @Override
      protected String getFinalCapacityLabelText(long capacity)
      {
          String text =
              MessageFormat.format( Resource.getString( "INCREASE_CAP_FINAL_CAP_LABEL" ),
                                    DisplayCapacity.format( capacity,true ) );
          if (capacity < 0 || m_BaseVolume == null)
              return text;
          text = MessageFormat.format( Resource.getString( "INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE" ),
                                       text,
                                       Long.valueOf( Math.round( capacity / (double)m_BaseVolume.getCapacity() * PERCENT_MULTIPLIER ) ) );
          return text;
      }

      /**
       * Linear scan that returns the first snapshot whose repository reference equals the selected
       * volume's ref token wrapped in a ManagementObjectReference. An empty list or no match logs
       * a warning and returns null, and the constructor and label code both allow for that null.
       */
      private SnapshotVolumeInfo getAssociatedSnapshot()
      {
          LegacyVolRef currentSnapshotRepository = null;
          SnapshotVolumeInfo [] snapshots = m_SAFacade.getStorageArrayInfo().getSnapshotVolumeInfos();
          ManagementObjectReference selectedVolume = new ManagementObjectReference(m_RepositoryVolume.getVolumeRef().getRefToken() );
          for (int i  = 0; i < snapshots.length; i++)
          {
              currentSnapshotRepository = snapshots[i].getRepositoryVolume();
              if (selectedVolume.equals(currentSnapshotRepository) )
                  return snapshots[i];
          }
          Trace.getComponent( 61 ).println( Level.WARNING,
              "RepositoryIncreaseCapacityDialog.getAssociatedSnapshot() - can't find snapshot" );        // NO18N

          return null;  // Serious problem
      }

      /**
       * Gives the NOT_AVAILABLE text instead of dereferencing a missing snapshot.
       */
      private String getAssociatedSnapshotLabel( SnapshotVolumeInfo snapshot )
      {
          if (snapshot == null)
            return Resource.getString( "NOT_AVAILABLE" );
          return snapshot.getUserAssignedLabel();
      }
}
