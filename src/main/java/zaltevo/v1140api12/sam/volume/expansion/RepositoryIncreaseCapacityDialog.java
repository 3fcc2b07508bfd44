package zaltevo.v1140api12.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1140api12.sam.jal.ManagementObjectReference;
import zaltevo.v1140api12.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;
import zaltevo.v1140api12.sam.jal.VolumeInfo;
import zaltevo.v1140api12.sam.util.DisplayCapacity;
import zaltevo.v1140api12.shared.GroupBox;
import zaltevo.v1140api12.symbol.LegacyVolRef;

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
 * Dialog for increasing the capacity of a snapshot repository volume. Shows the
 * repository capacity as a percentage of the snapshot's base volume capacity.
 */

public class RepositoryIncreaseCapacityDialog extends IncreaseCapacityDialog 
{
	private static final int PERCENT_MULTIPLIER = 100;
	
	private SnapshotVolumeInfo m_Snapshot;
	private VolumeInfo m_BaseVolume;
	private VolumeInfo m_RepositoryVolume;
	private StorageArrayFacade m_SAFacade;
	
	public RepositoryIncreaseCapacityDialog ( Window parent, HelpBroker  helpBroker, StorageArrayFacade sfacade, VolumeInfo repVolume ) 
	{
		super ( parent,helpBroker, sfacade, repVolume );

		m_SAFacade = sfacade;
		m_RepositoryVolume = repVolume;
		m_Snapshot = getAssociatedSnapshot();
		
		if ( m_Snapshot != null && m_Snapshot.getBaseVolumeInfo() instanceof VolumeInfo)
			m_BaseVolume = (VolumeInfo)m_Snapshot.getBaseVolumeInfo();
		
		// turn off OS specific warning dialog
		setShowOSWarningDialog(false);
		
		setHelpString("GUID-469BB7F0-5E8E-420E-9AAE-BBA27055C64B");
		setTitle( Resource.getString("INCREASE_CAP_REPOSITORY__DIALOG_TITLE") );
		
	}

	/**
	 * Gets the group box that holds information for the storage.
	 */
	protected GroupBox buildVolumeAttributesGroupBox()
	{	
        long baseVolumeCapacity = 0L;
        
        // subject label
	   	JLabel nameLabel = new JLabel(Resource.getString("INCREASE_CAP_NAME_LABEL"));
	   	JLabel volumeName = new JLabel(m_RepositoryVolume.getDisplayLabel());
	   	
	   	// initial capacity
	   	JLabel currentCapacityLabel = new JLabel(Resource.getString("INCREASE_CAP_REPOSITORY_CAPACITY"));
	   	// free capacity has special formatting, so access it rather than creating a new one

	   	// free capacity
	   	JLabel freeCapacityLabel = new JLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY"));

	   	JLabel snapshotName = new JLabel(getAssociatedSnapshotLabel(m_Snapshot));
	   	
	   	JLabel baseVolumeLabel = new JLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL"));

	   	JLabel snapshotNameLabel = new JLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_LABEL"));
	   	
	   	JLabel baseVolumeCapacityLabel;
	   	if(m_BaseVolume != null)
	   	{
	   	    baseVolumeCapacity = m_BaseVolume.getCapacity();
	   	    // base volume capacity value
	   	    baseVolumeCapacityLabel = new JLabel(
	   	            MessageFormat.format(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME"),
	   	                    DisplayCapacity.format(baseVolumeCapacity, true),
	   	                    m_BaseVolume.getUserAssignedLabel()));
	   	}
	   	else
	   	{
	   	    baseVolumeCapacityLabel = new JLabel(
	                    MessageFormat.format(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME"),
	                            DisplayCapacity.format(baseVolumeCapacity, true),
	                            Resource.getString("UNKNOWN")));
	   	    
	   	}
        // initial capacity value
	   	JLabel volumeCapacity = new JLabel(MessageFormat.format(
	   	        Resource.getString("INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE"),
	   	        DisplayCapacity.format(m_RepositoryVolume.getCapacity(), true).toString(),
	   	        Long.valueOf( Math.round((double)m_RepositoryVolume.getCapacity() /
	   	                baseVolumeCapacity * PERCENT_MULTIPLIER))));
	   	
        // assemble layout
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
						.addComponent(freeCapacityLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup()
						.addComponent(volumeName)
						.addComponent(snapshotName)
						.addComponent(baseVolumeCapacityLabel)
						.addComponent(volumeCapacity)
						.addComponent(getFreeCapacityValueLabel()))
        );
       
        layout.setVerticalGroup(
           layout.createSequentialGroup()
           		.addGroup(layout.createParallelGroup()
           		        .addComponent(nameLabel)
                   		.addComponent(volumeName))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup()
						.addComponent(snapshotNameLabel)
						.addComponent(snapshotName))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup()
						.addComponent(baseVolumeLabel)
						.addComponent(baseVolumeCapacityLabel))
        		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup()
						.addComponent(currentCapacityLabel)
						.addComponent(volumeCapacity))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup()
						.addComponent(freeCapacityLabel)
						.addComponent(getFreeCapacityValueLabel()))	
        );	
        
        return new GroupBox( Resource.getString("INCREASE_CAP_ATTRIBUTE_BORDER_TEXT"), panel);	
	}
	
    /**
     * get the label to use for showing the final capacity of the 
     * selected object.
     * @param cap the capacity after expansion was successfully completed 
     */
    protected String getFinalCapacityLabelText( long cap )
    {
        String text = MessageFormat.format(
                Resource.getString("INCREASE_CAP_FINAL_CAP_LABEL"), 
                DisplayCapacity.format(cap, true));
       
        // no percentage if no capacity change is available or the base volume is unknown
        if(cap < 0 || m_BaseVolume == null)
        {
            return text;
        }
        
        text = MessageFormat.format(Resource.getString(
                    "INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE"),
                text,
                Long.valueOf( Math.round((double)cap / m_BaseVolume.getCapacity() * 100)));

        return text;      
    }
    
    //
    // Snapshot lookup.
    //
    private SnapshotVolumeInfo getAssociatedSnapshot()
	{
		// SnapshotVolumeInfo wants a MOR, volume only us a volume ref, so we have only types to
		// look at.   Check the list of snapshots to find the one that
		// uses the volume we've been given as its repository.  If 
		// you can transform the incoming VolumeInfo into the MOR need for SnapshotVolumeInfo you
		// don't have to do this.
		
		LegacyVolRef currentSnapshotRepository = null;
		SnapshotVolumeInfo[] snapshots = m_SAFacade.getStorageArrayInfo().getSnapshotVolumeInfos();
		
		// get a MOR from a volume ref
		ManagementObjectReference selectedVolume = null;
		selectedVolume = new ManagementObjectReference(m_RepositoryVolume.getVolumeRef().getRefToken());
			
		for ( int i = 0; i < snapshots.length; i++ )
		{
			currentSnapshotRepository = snapshots[i].getRepositoryVolume();
			if (selectedVolume.equals(currentSnapshotRepository))
				return snapshots[i];
		}
			    		        
		Trace.getComponent(61).println(Level.WARNING, "RepositoryIncreaseCapacityDialog.getAssociatedSnapshot() - can't find snapshot");
		
		return null;
								
	}

	private String getAssociatedSnapshotLabel(SnapshotVolumeInfo vol) 
	{
		if (vol == null)
			return Resource.getString("NOT_AVAILABLE");
		else			
			return vol.getUserAssignedLabel();	
	}
}
