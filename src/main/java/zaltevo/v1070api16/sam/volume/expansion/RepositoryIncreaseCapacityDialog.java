package zaltevo.v1070api16.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.JALUtil;
import zaltevo.v1070api16.sam.jal.ManagementObjectReference;
import zaltevo.v1070api16.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.VolumeInfo;
import zaltevo.v1070api16.sam.util.DisplayCapacity;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RepositoryIncreaseCapacityDialog extends IncreaseCapacityDialog
{
	// instance members
	
	private SnapshotVolumeInfo  m_Snapshot;
	private VolumeInfo          m_BaseVolume;
	private JLabel              m_SnapshotNameLabel;
	private	JLabel      		m_BaseVolumeLabel;
	private	JLabel      		m_BaseVolumeCapLabel;
	private double              m_BaseVolumeCapInBytes;

	// The constructor.

	public RepositoryIncreaseCapacityDialog(JFrame parent, StorageArrayFacade sai, VolumeInfo vinfo, HelpBroker hb) 
	{
		super(parent, sai, vinfo, hb);

		// Perform some basic initialization based on the volume type.
		setTitle(Resource.getString("INCREASE_CAP_REPOSITORY__DIALOG_TITLE"));
		
		m_Snapshot = getAssociatedSnapshot();
		Object baseVolumeObj = m_Snapshot.getBaseVolumeInfo();
		if (JALUtil.isVolumeInfo(baseVolumeObj)) 
		{		
			m_BaseVolume = (VolumeInfo) baseVolumeObj;
			m_BaseVolumeCapInBytes = m_BaseVolume.getCapacity();
		}

		// set up help
		if(hb != null)
		{
			hb.enableHelpKey(this.getRootPane(), "increase_rep_vol_capacity", null);
			hb.enableHelpOnButton(m_HelpButton, "increase_rep_vol_capacity", null);
			CSH.setHelpIDString(m_HelpButton, "increase_rep_vol_capacity");
		}

		// Now update the labels on this dialog in response to our
		// new volume type.
		updateCurrentCapValueLabel();
		updateFinalCapValueLabel();
	}


	public JPanel createAttributePanel()
	{
		Object baseVolumeObj         = null;
		Object refTypeObj            = null;
		Object capObj                = null;
		Object spareCapObj           = null;
		Object volRefObj             = null;
		SnapshotVolumeInfo snapshot = getAssociatedSnapshot();

		// The base volume capacity (in bytes), shown next to the base
		// volume name below.
		double baseVolumeCap = 0;
		
		// Create the panel to return and set its layout manager.
		JPanel attrPanel = new JPanel();
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		attrPanel.setLayout(gb);

		// Add a border to the panel.
		attrPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), 
				Resource.getString(INCREASE_CAP_REPOSITORY_BORDER_TEXT)));

		// Now get the base volume of the snapshot.  This is the volume for
		// which the repository volume exists.
		baseVolumeObj = snapshot.getBaseVolumeInfo();
		if (JALUtil.isVolumeInfo(baseVolumeObj))
		{
			m_BaseVolume = (VolumeInfo) baseVolumeObj;
			baseVolumeCap = m_BaseVolume.getCapacity();
		}



		// Variable constraints of labels
		gbc.gridx = 0;                              // Start at 0,0
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = 10;                         // Span multiple columns
		gbc.gridheight = 1;                         // Only one row
		gbc.weightx = 10.0;                         // weight values cause extra 
		gbc.weighty = 10.0;                         // space to go to components
		gbc.fill = GridBagConstraints.HORIZONTAL;   // Fill them left-to-right
		gbc.insets = new Insets(0, 0, 10, 0);	    // And add some padding

		// First the volume name field.
		Box b = new Box(BoxLayout.X_AXIS);
		JLabel volumeName = new JLabel(Resource.getString(INCREASE_CAP_NAME_LABEL));
		b.add(volumeName);
		JLabel volumenLabel = new JLabel(m_SelectedVolume.getUserAssignedLabel());
		b.add(volumenLabel);
		attrPanel.add(b, gbc);

        b = new Box(BoxLayout.X_AXIS);
        m_SnapshotNameLabel = new JLabel(Resource.getString(INCREASE_CAP_SNAPSHOT_LABEL));
        b.add(m_SnapshotNameLabel);
        JLabel snapshotName = new JLabel(getAssociatedSnapshotString(snapshot)); 
        b.add(snapshotName);
        attrPanel.add(b, gbc);
	

		// Now the base volume field.
        b = new Box(BoxLayout.X_AXIS);
		m_BaseVolumeLabel = new JLabel(Resource.getString(INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL));
		b.add(m_BaseVolumeLabel);
		if (m_BaseVolume != null)
		{
			m_BaseVolumeCapLabel = new JLabel(
					new DisplayCapacity().format(baseVolumeCap) + 
			" (" + m_BaseVolume.getUserAssignedLabel() + ")");
		}
		else
		{
			m_BaseVolumeCapLabel = new JLabel(
					new DisplayCapacity().format(baseVolumeCap) + 
					" (" + Resource.getString(UNKNOWN) + ")");
		}
		b.add(m_BaseVolumeCapLabel);
		attrPanel.add(b, gbc);
	
		
		// Now the capacity fields.  The first is the volume's current
        // capacity.
        // Current capacity
        b = new Box(BoxLayout.X_AXIS);
        b.add(new JLabel(Resource.getString(INCREASE_CAP_REPOSITORY_CAPACITY))); 

		m_CurrentCapValueLabel = new JLabel(new DisplayCapacity().format(m_CurrentCapInBytes));
		b.add(m_CurrentCapValueLabel);
        attrPanel.add(b, gbc);
        
        // Free Capacity
		b = new Box(BoxLayout.X_AXIS);
		b.add(new JLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY")));
		
        m_FreeCapValueLabel = new JLabel(new DisplayCapacity().format(m_FreeCapInBytes));
        b.add(m_FreeCapValueLabel);
        attrPanel.add(b, gbc);
		
		return attrPanel;
	}

    /*
     * return the Title to be used on the confirmation dialog
     */
    protected String getSubClassTitle()
    {
    	return Resource.getString("INCREASE_CAP_REPOSITORY_CONFIRM_DIALOG_TITLE");
    }

    
    /*
     * Return the confirmation message to be used in the Confirmation dialog
     */
    protected String buildConfirmMsg() {
    	return(Resource.getString(EXPAND_REPOSITORY_CONFIRMATION_TEXT));
    }


	void updateCurrentCapValueLabel()
	{
		Object[] args = new Object[1]; // For our NLS'able message

		// Call our super-class.
		super.updateCurrentCapValueLabel();

		// Now set the new label value with the percentage of base capacity figure.

		String percentage = Long.toString(Math.round((double)m_CurrentCapInBytes / m_BaseVolumeCapInBytes * 100));
		args[0] = percentage;
		String newLabel = MessageFormat.format(Resource.getString(INCREASE_CAP_PERCENT_OF_BASE), args);
		m_CurrentCapValueLabel.setText(m_CurrentCapValueLabel.getText() + newLabel);
	}

	void updateFinalCapValueLabel()
	{
		Object[] args = new Object[1]; // For our NLS'able message

		// Call our super-class.
		super.updateFinalCapValueLabel();

		String percentage = Long.toString(Math.round((double)m_FinalCapInBytes / m_BaseVolumeCapInBytes * 100));
		args[0] = percentage;
		String newLabel = MessageFormat.format(Resource.getString(INCREASE_CAP_PERCENT_OF_BASE), args);
		m_FinalCapValueLabel.setText(m_FinalCapValueLabel.getText() + newLabel);
	}

	private SnapshotVolumeInfo getAssociatedSnapshot ()
	{
		SnapshotVolumeInfo matchingSnapshot = null;
	    SnapshotVolumeInfo [] snapArray = m_StorageArrayInfo.getSnapshotVolumeInfos();
	    ManagementObjectReference searchRef = new ManagementObjectReference(m_SelectedVolume.getVolumeRef().getRefToken());
	    for (int i = 0; i < snapArray.length; i++)
	    {
	    	if (searchRef.equals(snapArray[i].getRepositoryVolume()))
	    	{
	    		// we found it, break out of loop and return
	    		matchingSnapshot = snapArray[i]; 
	    		break;
	    	}
	    }
	    
	    // shouldn't happen, but send trace
	    if (null == matchingSnapshot)
	    {
	    	Trace.println(61, "getAssociatedSnapshot() : Can't find snapshot");
	    }
	    return (matchingSnapshot);
	}

	private String getAssociatedSnapshotString(SnapshotVolumeInfo snapshotArg){
		
        StringBuffer sbuffer = new StringBuffer();
        if(null != snapshotArg)
        { 
            sbuffer.append(snapshotArg.getUserAssignedLabel());
        }
        else
        {
            sbuffer.append("Not Available");
        }
		return sbuffer.toString();
	}
	

	/*
	 * Update the UI components specific to the type of the volume (std, snapshot, repository).
	 */
	protected void updateVolumeTypeSpecificLabels() 
	{	
		// update the base volume capacity
		m_BaseVolumeCapLabel.setText(
				new DisplayCapacity().format(m_BaseVolumeCapInBytes) + 
				" (" + m_BaseVolume.getUserAssignedLabel() + ")");
	}
}
