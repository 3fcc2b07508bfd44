package zaltevo.v1120api13.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.ManagementObjectReference;
import zaltevo.v1120api13.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.VolumeInfo;
import zaltevo.v1120api13.sam.util.DisplayCapacity;
import zaltevo.v1120api13.shared.GroupBox;
import zaltevo.v1120api13.symbol.LegacyVolRef;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * The RepositoryIncreaseCapacityDialog extends the IncreaseCapacityDialog.  This dialog
 * is used to increase the capacity of a repository volume.
 */

public class RepositoryIncreaseCapacityDialog extends IncreaseCapacityDialog
{
	private final static int  PERCENT_MULTIPLIER = 100;
	private SnapshotVolumeInfo m_Snapshot;
    private VolumeInfo     m_BaseVolume;
    private VolumeInfo    	   m_RepositoryVolume;
	private StorageArrayFacade  m_SAFacade;
	
	/**
	 * Constructor for the repository increase capacity dialog.  This constructor handles
	 * the dialog that shows up when a user wants to increase the capacity of a repository volume.
	 * @param parent the parent window that is invoking this dialog
	 * @param helpBroker the help broker to handle help functions
	 * @param saFacade the StorageArrayFacade of the storage array
	 * @param selectedVolume the volume that is selected to have its capacity increase
	 */
	public RepositoryIncreaseCapacityDialog(Window parent, HelpBroker helpBroker,
		StorageArrayFacade saFacade, VolumeInfo selectedVolume)
	{
		super(parent, helpBroker, saFacade, selectedVolume);
		m_SAFacade = saFacade;
		m_RepositoryVolume = selectedVolume;
		m_Snapshot = getAssociatedSnapshot();

		if(m_Snapshot != null && m_Snapshot.getBaseVolumeInfo() instanceof VolumeInfo)
		{
			m_BaseVolume = (VolumeInfo) m_Snapshot.getBaseVolumeInfo();
		}

		setShowOSWarningDialog(false);
		setHelpString("increase_rep_vol_capacity");
		setTitle(Resource.getString("INCREASE_CAP_REPOSITORY__DIALOG_TITLE"));
	}

   /**
    * This method builds the attributes groupbox, showing the repository volume,
    * its snapshot and the snapshot's base volume.
    */
	protected GroupBox buildVolumeAttributesGroupBox()
	{
		long baseVolumeCapacity = 0,
			 VolumeCapacity;
        JLabel nameLabel = new JLabel(Resource.getString("INCREASE_CAP_NAME_LABEL")),
               volumeName = new JLabel(m_RepositoryVolume.getDisplayLabel()),
			   currentCapacityLabel = new JLabel(Resource.getString("INCREASE_CAP_REPOSITORY_CAPACITY")),
			   freeCapacityLabel = new JLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY")),
			   snapshotName = new JLabel(getAssociatedSnapshotLabel(m_Snapshot)),
			   baseVolumeCapacityLabel,
			   baseVolumeLabel = new JLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL")),
			   snapshotNameLabel = new JLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_LABEL"));
				   
		if(m_BaseVolume != null)
		{
			baseVolumeCapacity = m_BaseVolume.getCapacity();
			baseVolumeCapacityLabel = new JLabel(MessageFormat.format(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME"),
				DisplayCapacity.format(baseVolumeCapacity, true), m_BaseVolume.getUserAssignedLabel())); 
		}
		else
		{
			baseVolumeCapacityLabel = new JLabel(MessageFormat.format(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_VALUE_AND_NAME"),
				DisplayCapacity.format(baseVolumeCapacity, true), Resource.getString("UNKNOWN")));
		}
		
		VolumeCapacity = m_RepositoryVolume.getCapacity();	
		JLabel volumeCapacity = new JLabel(MessageFormat.format(Resource.getString("INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE"),
			 DisplayCapacity.format(VolumeCapacity, true).toString(), Long.valueOf(Math.round((double)VolumeCapacity/baseVolumeCapacity *
			 PERCENT_MULTIPLIER))));

        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        
        layout.setHorizontalGroup(layout.createSequentialGroup()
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
                        .addComponent(getFreeCapacityValueLabel())));

        layout.setVerticalGroup(layout.createSequentialGroup()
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
                        .addComponent(getFreeCapacityValueLabel())));

        return new GroupBox(Resource.getString("INCREASE_CAP_ATTRIBUTE_BORDER_TEXT"),
        		panel);
	}
    
	/**
	 * Builds the final capacity text, adding the percentage of the base volume
	 * capacity when the capacity is valid and the base volume is known.
	 */
	protected String getFinalCapacityLabelText(long capacity)
	{
        String text = MessageFormat.format(Resource.getString("INCREASE_CAP_FINAL_CAP_LABEL"), DisplayCapacity.format(capacity, true));
        
        if(capacity < 0 || m_BaseVolume == null)
        {
        	return text;
        }
        else
        {
        	text = MessageFormat.format(Resource.getString("INCREASE_CAP_REPOS_CAPACITY_AND_PERCENT_OF_BASE"),
        		text, Long.valueOf(Math.round((double)capacity/m_BaseVolume.getCapacity() * PERCENT_MULTIPLIER)));
    	    return text;
        }
	}
	
	/**
	 * getAssociatedSnapshot
	 * Synopsis:    To get the associated snapshot of the selected repository volume.
	 * @return  the associated snapshot, or null if none is found
	 */
	private SnapshotVolumeInfo getAssociatedSnapshot()
	{
		LegacyVolRef currentSnapshotRepository = null;
		SnapshotVolumeInfo snapshots[] = m_SAFacade.getStorageArrayInfo().getSnapshotVolumeInfos();
		ManagementObjectReference selectedVolume = new ManagementObjectReference(m_RepositoryVolume.getVolumeRef().getRefToken());

		for(int i = 0; i < snapshots.length; i++)
		{
			currentSnapshotRepository = snapshots[i].getRepositoryVolume();

			if(selectedVolume.equals(currentSnapshotRepository))
			{
				 return snapshots[i];
			}
		}

		Trace.getComponent(61).println(Level.WARNING,
			"RepositoryIncreaseCapacityDialog.getAssociatedSnapshot() - can't find snapshot",
			 new Object[0]);

		 return null;
	 }

	/**
	 * getAssociatedSnapshotLabel
	 * Synopsis:    To get UserAssignedLabel of the associated snapshot of the selected repository volume.
	 * @param   snapshot SnapshotVolumeInfo object
	 * @return  String that represents user-assigned label of the associated snapshot
	 */
	private String getAssociatedSnapshotLabel(SnapshotVolumeInfo snapshot)
	{
		 // if no snapshots
		 if(snapshot == null)
		 {
		 		return Resource.getString("NOT_AVAILABLE");
		 }

		 return snapshot.getUserAssignedLabel();
	}
}
