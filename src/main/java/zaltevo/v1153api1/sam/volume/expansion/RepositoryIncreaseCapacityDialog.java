package zaltevo.v1153api1.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.GroupBox;
import zaltevo.v1153api1.symbol.LegacyVolRef;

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
    private static final int PERCENT_MULTIPLIER = 100;

	private SnapshotVolumeInfo m_Snapshot;
	private VolumeInfo         m_BaseVolume;
    private VolumeInfo         m_RepositoryVolume;
    private StorageArrayFacade m_SAFacade;	
	
	/** 
     * Constructor 
     */
	public RepositoryIncreaseCapacityDialog(Window window,
											 HelpBroker helpbroker, 
											 StorageArrayFacade facade, 
											 VolumeInfo selectedVol)
	{
		super(window, helpbroker, facade, selectedVol);

        // Initially set local members.
        m_SAFacade = facade;	
		m_RepositoryVolume = selectedVol;		    
		
        // Get the associated snapshot for the member volume
        m_Snapshot = getAssociatedSnapshot();        
        
        // Only set the base volume if it is a VolumeInfo.
        if (m_Snapshot != null && m_Snapshot.getBaseVolumeInfo() instanceof VolumeInfo)
        {
        	m_BaseVolume = (VolumeInfo) m_Snapshot.getBaseVolumeInfo();
        }
        // Done setting up, now set dialog attributes.
		setShowOSWarningDialog(false);
		setHelpString("GUID-469BB7F0-5E8E-420E-9AAE-BBA27055C64B");
        setTitle(Resource.getString("INCREASE_CAP_REPOSITORY__DIALOG_TITLE"));
    }  

    /**
     * This method is an override method away from IncreaseCapacityDialog and replaces 
     * the group box in the super class with the local group box.  The group box contains 
     * volume information for the member volume and its associated snapshot.
     * 
     * @return GroupBox containing volume attributes   
     */   
    @Override
    protected GroupBox buildVolumeAttributesGroupBox()
    {
        long baseVolumeCapacity             = 0;
        JLabel volumeNameLabel              = new JLabel(Resource.getString("INCREASE_CAP_NAME_LABEL"));
        JLabel volumeNameVal                = new JLabel(m_RepositoryVolume.getDisplayLabel());
		
		JLabel volumeCapLabel               = new JLabel(Resource.getString("INCREASE_CAP_REPOSITORY_CAPACITY"));
		JLabel freeCapLabel                 = new JLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY"));
		JLabel snapshotNameVal              = new JLabel(getAssociatedSnapshotLabel(m_Snapshot));
		JLabel snapCapLabel                 = new JLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL"));
		JLabel snapNameLabel                = new JLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_LABEL"));
		JLabel snapCapValueLabel            = null; 
		
		// Check to see if the base volume exists.  If one doesn't exist then populate the Snapshot
		// capacity labels with default unknown values.
		if (m_BaseVolume != null)
		{
			baseVolumeCapacity = m_BaseVolume.getCapacity();
			
			snapCapValueLabel = new JLabel(MessageFormat.format(Resource.getString
							            ("INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME"),
										DisplayCapacity.format(baseVolumeCapacity, true),
										m_BaseVolume.getUserAssignedLabel()));
		}
		else
		{
			snapCapValueLabel = new JLabel(MessageFormat.format(Resource.getString
									    ("INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME"),
		                                DisplayCapacity.format(baseVolumeCapacity, true),
										Resource.getString("UNKNOWN")));
		}
		// Populate the volume capacity label with the current capacity of the volume.
		JLabel currCapLabel = new JLabel(MessageFormat.format(Resource.getString
				                           ("INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE"),
                                           DisplayCapacity.format (m_RepositoryVolume.getCapacity(),
                                           true).toString(), Long.valueOf(Math.round((double)
					                       m_RepositoryVolume.getCapacity() / baseVolumeCapacity  * 
                                           PERCENT_MULTIPLIER))));
		// Instantiate the panel and set the layout.
		JPanel panel = new JPanel();
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);
		
		layout.setHorizontalGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup()				
						.addComponent(volumeNameLabel)
				        .addComponent(snapNameLabel)					            
				        .addComponent(snapCapLabel)				        
				        .addComponent(volumeCapLabel)
				        .addComponent(freeCapLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup()
						.addComponent(volumeNameVal)
				        .addComponent(snapshotNameVal)
				        .addComponent(snapCapValueLabel)
				        .addComponent(currCapLabel)
				        .addComponent(getFreeCapacityValueLabel()))
		);			

		layout.setVerticalGroup(layout.createSequentialGroup()
		   .addGroup(layout.createParallelGroup()
				  .addComponent(volumeNameLabel)
				  .addComponent(volumeNameVal))
	  	   .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	       .addGroup(layout.createParallelGroup()
				  .addComponent(snapNameLabel)
				  .addComponent(snapshotNameVal))
		  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		  .addGroup(layout.createParallelGroup()
				  .addComponent(snapCapLabel)
				  .addComponent(snapCapValueLabel))
		  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		  .addGroup(layout.createParallelGroup()
				  .addComponent(volumeCapLabel)
				  .addComponent(currCapLabel))
		  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		  .addGroup(layout.createParallelGroup()
				  .addComponent(freeCapLabel)
			      .addComponent(getFreeCapacityValueLabel()))
		);				                
										 
        return new GroupBox(Resource.getString("INCREASE_CAP_ATTRIBUTE_BORDER_TEXT"), panel);
    }    
    
    /**
     * This method is an override method away from IncreaseCapacityDialog and replaces 
     * the final capacity text in the super class with the text used in this dialog.
     * 
     * @param capacity is new capacity amount
     * @return String containing the text to display for the final capacity value. 
     */       
    @Override
    protected String getFinalCapacityLabelText(long capacity)
    {
    	String txt = MessageFormat.format(Resource.getString("INCREASE_CAP_FINAL_CAP_LABEL"),
                                          DisplayCapacity.format(capacity, true));
    	
    	if (capacity < 0 || m_BaseVolume == null)
    	{
    		// The capacity specified is invalid, or there is no base volume to compare against.
    		return txt;
    	}
    	
    	txt = MessageFormat.format(Resource.getString("INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE"), 
    			txt, 
    			Long.valueOf(Math.round((double)capacity / m_BaseVolume.getCapacity() * PERCENT_MULTIPLIER)));
    	
    	return txt;
    }
    
	/**
	 * This method returns the snapshot whose repository is the selected volume.
	 * 
	 * @return  - SnapshotVolumeInfo of snapshot, or null if none is found
	 */	
	private SnapshotVolumeInfo getAssociatedSnapshot()
	{
		LegacyVolRef currentSnapshotRepository = null;
		SnapshotVolumeInfo[] snapshots = m_SAFacade.getStorageArrayInfo().getSnapshotVolumeInfos();
		ManagementObjectReference selectedVolume = new ManagementObjectReference( m_RepositoryVolume.getVolumeRef().getRefToken() );
				
		for( int i = 0; i < snapshots.length; i++ )
		{
			currentSnapshotRepository = snapshots[i].getRepositoryVolume();
			if( selectedVolume.equals(currentSnapshotRepository) )
			{
				return snapshots[i];
			}
		}
		
		// No snapshot uses the selected volume as its repository
		Trace.getComponent( 61 ).println( Level.WARNING, 
				"RepositoryIncreaseCapacityDialog.getAssociatedSnapshot() - can't find snapshot" );
		
		return null;
	}
	
	/**
	 * This method returns the user label of the snapshot.
	 * 
	 * @param snapshotInfo
	 * @return String containing the user label
	 */
	private String getAssociatedSnapshotLabel(SnapshotVolumeInfo snapshotInfo)
	{
		if (snapshotInfo == null)
		{
			return Resource.getString("NOT_AVAILABLE");			
		}
		else
		{
			return snapshotInfo.getUserAssignedLabel();
		}
	}
}
