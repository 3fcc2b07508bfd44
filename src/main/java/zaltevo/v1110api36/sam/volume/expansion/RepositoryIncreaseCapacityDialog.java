package zaltevo.v1110api36.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.ManagementObjectReference;
import zaltevo.v1110api36.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.VolumeInfo;
import zaltevo.v1110api36.sam.util.DisplayCapacity;
import zaltevo.v1110api36.shared.GroupBox;
import zaltevo.v1110api36.symbol.LegacyVolRef;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * This class is used to increase the capacity of a snapshot repository volume.
 * The attributes show the associated snapshot, its base volume and the
 * repository capacity as a percentage of the base volume capacity.
 */
public class RepositoryIncreaseCapacityDialog extends IncreaseCapacityDialog
{

	private static final int PERCENT_MULTIPLIER = 100;

	// instance data

	private SnapshotVolumeInfo m_Snapshot;
	private VolumeInfo m_BaseVolume;
	private VolumeInfo m_RepositoryVolume;

	private StorageArrayFacade m_SAFacade;

	/**
	 * Creates an instance of <code>RepositoryIncreaseCapacityDialog</code> that is displayed over
	 * the specified parent window. The specified facade may be used to retrieve necessary data from
	 * the array. The specified volume is the repository volume on which the data for
	 * this dialog will be obtained.
	 * @param parent the parent window in which to display this dialog
	 * @param helpBroker the HelpBroker that gives the required help
	 * @param facade the storage array facade for this dialog
	 * @param selectedVolume the repository volume on which the data for this dialog will be obtained
	 */
	public RepositoryIncreaseCapacityDialog(Window parent, HelpBroker helpBroker, StorageArrayFacade facade, VolumeInfo selectedVolume )
	{
		super( parent, helpBroker, facade, selectedVolume );
		m_SAFacade = facade;
		m_RepositoryVolume = selectedVolume;
		m_Snapshot = getAssociatedSnapshot();

		// protect the m_BaseVolume from being incorrectly set
		if (m_Snapshot != null && m_Snapshot.getBaseVolumeInfo() instanceof VolumeInfo)
		{
			m_BaseVolume = (VolumeInfo)m_Snapshot.getBaseVolumeInfo();
		}

		setShowOSWarningDialog( false );
		setHelpString( "increase_rep_vol_capacity" );
		setTitle( Resource.getString( "INCREASE_CAP_REPOSITORY__DIALOG_TITLE" ) );
	}

	protected GroupBox buildVolumeAttributesGroupBox()
	{
		long baseVolumeCapacity = 0;
		// build up the left hand labels
		JLabel nameLabel = new JLabel( Resource.getString( "INCREASE_CAP_NAME_LABEL" ) );
		JLabel volumeName = new JLabel( m_RepositoryVolume.getDisplayLabel() );
		JLabel currentCapacityLabel = new JLabel( Resource.getString( "INCREASE_CAP_REPOSITORY_CAPACITY" ) );
		JLabel freeCapacityLabel = new JLabel( Resource.getString( "INCREASE_CAP_FREE_CAPACITY" ) );
		JLabel snapshotName = new JLabel( getAssociatedSnapshotLabel( m_Snapshot ) );
		JLabel baseVolumeLabel = new JLabel( Resource.getString( "INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL" ) );
		JLabel snapshotNameLabel = new JLabel( Resource.getString( "INCREASE_CAP_SNAPSHOT_LABEL" ) );

		// build up the right hand labels
		JLabel baseVolumeCapacityLabel;
		if (m_BaseVolume != null) {
			baseVolumeCapacity = m_BaseVolume.getCapacity();

			baseVolumeCapacityLabel = new JLabel( MessageFormat.format( Resource.getString( "INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME" ),
	                                                                            new Object[]{ DisplayCapacity.format( baseVolumeCapacity, true ),
		        m_BaseVolume.getUserAssignedLabel() } ) );
		}
		else
		{
			baseVolumeCapacityLabel = new JLabel( MessageFormat.format( Resource.getString( "INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME" ),
		            new Object[]{ DisplayCapacity.format( baseVolumeCapacity, true ),
			Resource.getString( "UNKNOWN" ) } ) );
		}

		JLabel volumeCapacity = new JLabel( MessageFormat.format( Resource.getString( "INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE" ),
        		new Object[]{ DisplayCapacity.format( m_RepositoryVolume.getCapacity(), true ).toString(),
        		              Long.valueOf( Math.round( (double)m_RepositoryVolume.getCapacity() / baseVolumeCapacity * PERCENT_MULTIPLIER ) ) } ) );

		// build up the panel
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        layout.setHorizontalGroup(
        	layout.createSequentialGroup()
        		.addGroup(layout.createParallelGroup()
        			.addComponent(nameLabel)
        			.addComponent(snapshotNameLabel)
        			.addComponent(baseVolumeLabel)
        			.addComponent(currentCapacityLabel)
        			.addComponent(freeCapacityLabel) )
                .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
        		.addGroup(layout.createParallelGroup()
        			.addComponent(volumeName)
        			.addComponent(snapshotName)
        			.addComponent(baseVolumeCapacityLabel)
        			.addComponent(volumeCapacity)
        			.addComponent(getFreeCapacityValueLabel()) ) );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
        		.addGroup(layout.createParallelGroup()
                	.addComponent(nameLabel)
                	.addComponent(volumeName) )
        		.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
        		.addGroup(layout.createParallelGroup()
                	.addComponent(snapshotNameLabel)
                	.addComponent(snapshotName) )
        		.addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
        		.addGroup(layout.createParallelGroup()
                	.addComponent(baseVolumeLabel)
                	.addComponent(baseVolumeCapacityLabel) )
                .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                .addGroup(layout.createParallelGroup()
                	.addComponent(currentCapacityLabel)
                    .addComponent(volumeCapacity) )
                .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                .addGroup(layout.createParallelGroup()
                	.addComponent(freeCapacityLabel)
                    .addComponent(getFreeCapacityValueLabel() ) ) );

		return new GroupBox( Resource.getString( "INCREASE_CAP_ATTRIBUTE_BORDER_TEXT" ), panel );
	}

	protected String getFinalCapacityLabelText( long capacity )
	{
		// we show the percentage additionally
		String text = MessageFormat.format( Resource.getString( "INCREASE_CAP_FINAL_CAP_LABEL" ),
											new Object[]{ DisplayCapacity.format( capacity, true ) } );

		if( capacity < 0 || m_BaseVolume == null )
		    return text;

		text = MessageFormat.format( Resource.getString( "INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE" ),
									 new Object[]{ text, Long.valueOf( Math.round( (double)capacity / m_BaseVolume.getCapacity() * PERCENT_MULTIPLIER ) )} );

		return text;
	}

	private SnapshotVolumeInfo getAssociatedSnapshot()
	{
		LegacyVolRef currentSnapshotRepository = null;
		SnapshotVolumeInfo[] snapshots = m_SAFacade.getStorageArrayInfo().getSnapshotVolumeInfos();
		ManagementObjectReference selectedVolume = new ManagementObjectReference(m_RepositoryVolume.getVolumeRef().getRefToken());

		for (int i = 0; i < snapshots.length; i++ ) {
			currentSnapshotRepository = snapshots[i].getRepositoryVolume();
		    if( selectedVolume.equals( currentSnapshotRepository ) )
		    {
		        return snapshots[i];
			}
		}

		Trace.getComponent( 61 ).println( Level.WARNING,
				"RepositoryIncreaseCapacityDialog.getAssociatedSnapshot() - can't find snapshot", new Object[0] );

		return null;
	}

	private String getAssociatedSnapshotLabel( SnapshotVolumeInfo snapshot )
	{
		if (snapshot == null)
			return Resource.getString( "NOT_AVAILABLE" );

		return snapshot.getUserAssignedLabel();
	}
}
