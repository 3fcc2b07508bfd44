package zaltevo.v0912api02.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.DisplayCapacity;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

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

/**
 * Dialog box that allows the user to increase the capacity of a snapshot repository volume.
 */
public class RepositoryIncreaseCapacityDialog extends IncreaseCapacityDialog
{
    // Instance Variables
    private SnapshotVolumeInfo m_Snapshot;

    private VolumeInfo m_BaseVolume;

    private JLabel m_SnapshotNameLabel;

    private JLabel m_BaseVolumeLabel;

    private JLabel m_BaseVolumeCapLabel;

    private double m_BaseVolumeCapInBytes;

    public RepositoryIncreaseCapacityDialog(JFrame                parent, 
                                            StorageArrayFacade    storageArray,
                                            VolumeInfo            capacityVolume,
                                            HelpBroker            helpBroker)
    {
        super(parent, storageArray, capacityVolume, helpBroker);
        
        // Set the Title for the dialog box
        setTitle(getSubClassTitle());

        // Need to get the snapshot this volume is associated with before we call create attribute panel
        m_Snapshot = getAssociatedSnapshot();
        
        // Set the base volume capacity
        if(m_Snapshot != null)
        {
            Object baseVolume = m_Snapshot.getBaseVolumeInfo();
            if(baseVolume instanceof VolumeInfo)
            {
                m_BaseVolume = (VolumeInfo)baseVolume;
                m_BaseVolumeCapInBytes = m_BaseVolume.getCapacity();
            }
        }

        // Add help keyword
        if (helpBroker != null)
        {
            helpBroker.enableHelpKey(this.getRootPane(), "increase_rep_vol_capacity", null);
            helpBroker.enableHelpOnButton(m_HelpButton,  "increase_rep_vol_capacity", null);
            CSH.setHelpIDString(m_HelpButton, "increase_rep_vol_capacity");
        }
	
        updateCurrentCapValueLabel();
        updateFinalCapValueLabel();
    }

    // Builds the panel with the repository, snapshot and base volume attributes
    public JPanel createAttributePanel()
    {
        JLabel currentLabel           = null;
        WorkaroundJLabel currentValueLabel  = null;
        SnapshotVolumeInfo snapshot   = getAssociatedSnapshot();
        double baseVolumeCapInBytes   = 0.0;
        
        JPanel  attribsPanel  = new JPanel();
        GridBagLayout      attribsGladge = new GridBagLayout();
        GridBagConstraints attribsConst  = new GridBagConstraints();

        // Set layout for this panel
        attribsPanel.setLayout(attribsGladge);
        attribsPanel.setBorder(BorderFactory.createTitledBorder(
                        BorderFactory.createEtchedBorder(), 
                        Resource.getString("INCREASE_CAP_REPOSITORY_BORDER_TEXT")));
        
        if(snapshot != null)
        {
            Object baseVolume = snapshot.getBaseVolumeInfo();
            if(baseVolume instanceof VolumeInfo)
            {
                m_BaseVolume = (VolumeInfo)baseVolume;
                baseVolumeCapInBytes = m_BaseVolume.getCapacity();
            }
        }
        
        // Set the high level layout - In this case the panel is one column.
        // Label, value, label, value...
        attribsConst.gridx = 0;
        attribsConst.gridy = GridBagConstraints.RELATIVE;
        attribsConst.gridwidth  = 10;
        attribsConst.gridheight = 1;
        attribsConst.weightx = 10;
        attribsConst.weighty = 10;
        attribsConst.fill = GridBagConstraints.HORIZONTAL;
        attribsConst.insets = new Insets(0, 0, 10, 0);

        // Create Box to display name and value
        Box nameBox = new Box(BoxLayout.X_AXIS);

        currentLabel  = new WorkaroundJLabel(Resource.getString("INCREASE_CAP_NAME_LABEL"));
        currentValueLabel = new WorkaroundJLabel(m_SelectedVolume.getUserAssignedLabel());
        
        nameBox.add(currentLabel);
        nameBox.add(currentValueLabel);

        // add it to panel
        attribsPanel.add(nameBox, attribsConst);
        
        // Create Box to display snapshot and value
        Box snapBox = new Box(BoxLayout.X_AXIS);

        m_SnapshotNameLabel  = new WorkaroundJLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_LABEL"));
        currentValueLabel = new WorkaroundJLabel(getAssociatedSnapshotString(snapshot));
        
        snapBox.add(m_SnapshotNameLabel);
        snapBox.add(currentValueLabel);

        // add it to panel
        attribsPanel.add(snapBox, attribsConst);
        
        // Create Box to display base volume and its capacity
        Box baseBox = new Box(BoxLayout.X_AXIS);
        
        m_BaseVolumeLabel = new WorkaroundJLabel(Resource.getString("INCREASE_CAP_SNAPSHOT_CAPACITY_LABEL"));
        baseBox.add(m_BaseVolumeLabel);
        if(m_BaseVolume != null)
        {
                             // base volume capacity string
            m_BaseVolumeCapLabel = new WorkaroundJLabel(
                                    new StringBuffer().append(DisplayCapacity.convertToString(baseVolumeCapInBytes,
                                                                               m_CapacityUnitsComboBox.getUnit()))
                                                      .append(" ")
                                                      .append(m_CapacityUnitsComboBox.getCapacityUnitsAsString())
                                                      .append(" (")
                                                      .append(m_BaseVolume.getUserAssignedLabel())
                                                      .append(")")
                                                      .toString());
        }
        else
        {
                             // base volume capacity string
            m_BaseVolumeCapLabel = new WorkaroundJLabel(
                                    new StringBuffer().append(DisplayCapacity.convertToString(baseVolumeCapInBytes,
                                                                               m_CapacityUnitsComboBox.getUnit()))
                                                      .append(" ")
                                                      .append(m_CapacityUnitsComboBox.getCapacityUnitsAsString())
                                                      .append(" (")
                                                      .append(Resource.getString("UNKNOWN"))
                                                      .append(")")
                                                      .toString());
        }
        
        baseBox.add(m_BaseVolumeCapLabel);


        // add it to panel
        attribsPanel.add(baseBox, attribsConst);

        // Create Box to display rep volume and its capacity
        Box repBox = new Box(BoxLayout.X_AXIS);

        // repository capacity
        repBox.add(new WorkaroundJLabel(Resource.getString("INCREASE_CAP_REPOSITORY_CAPACITY")));

        // current capacity value string
        m_CurrentCapValueLabel  = new WorkaroundJLabel(
                                  new StringBuffer().append(DisplayCapacity.convertToString(m_CurrentCapInBytes,
                                                                            m_CapacityUnitsComboBox.getUnit()))
                                                    .append(" ")
                                                    .append(m_CapacityUnitsComboBox.getCapacityUnitsAsString())
                                                    .toString());

        // add label and value to panel
        repBox.add(m_CurrentCapValueLabel);

        // Add it to the panel
        attribsPanel.add(repBox, attribsConst);
        
        // Create Box for free space and its value
        Box freeBox = new Box(BoxLayout.X_AXIS);

        // free space capacity
        freeBox.add(new WorkaroundJLabel(Resource.getString("INCREASE_CAP_FREE_CAPACITY")));

        // free capacity value string
        m_FreeCapValueLabel = new WorkaroundJLabel(DisplayCapacity.convertToString(m_FreeCapInBytes,
                                                                        m_CapacityUnitsComboBox.getUnit()));
        // Add label and value to panel
        freeBox.add(m_FreeCapValueLabel);

        // Add it to the panel
        attribsPanel.add(freeBox, attribsConst);
        
        return attribsPanel;
    }
    
    // Override parent to change title
    protected String getSubClassTitle()
    {
        return Resource.getString("INCREASE_CAP_REPOSITORY__DIALOG_TITLE");
    }
    
    protected String buildConfirmMsg()
    {
        StringBuffer message = new StringBuffer();
        message.append(Resource.getString("INCREASE_CAP_CONFIRM_TEXT"));
        
        // Add Drive message
        if(null != m_DriveInfos)
        {
            if(m_DriveInfos.length > 1)
            {
                message.append(Resource.getString("INCREASE_CAP_ADD_DRIVES"));
            }
            else
            {
                message.append(Resource.getString("INCREASE_CAP_ADD_DRIVE"));
            }
            
            // add drive info
            message.append(super.buildDriveLocationString());

            message.append(Resource.getString("INCREASE_CAP_ADD_DRIVES_WARN"));
            
            // if the final capacity is not above the orig final capacity add message that the drives are not needed
            if(m_FinalCapInBytes <= m_OrigFinalCapInBytes)
            {
                message.append(Resource.getString("INCREASE_CAP_DRIVES_NOT_NEEDED"));
            }
            
            if(null != m_MessageString)
            {
                message.append("\n\n").append(m_MessageString);
            }
        }
        
        // add Sure string
        message.append(Resource.getString("INCREASE_CAP_SURE"));
        
        return message.toString();
    }
    
    /**
     * Appends the percent of the base volume capacity to the current capacity label.
     */
    void updateCurrentCapValueLabel()
    {
        String message;
        
        // Call base class
        super.updateCurrentCapValueLabel();

        // Construct parameters to stick in message
        Object aParms[] = new Object[1];

        aParms[0] = java.lang.Long.toString(Math.round(m_CurrentCapInBytes / m_BaseVolumeCapInBytes * 100));
    
        message = MessageFormat.format(Resource.getString("INCREASE_CAP_PERCENT_OF_BASE"), aParms);

        m_CurrentCapValueLabel.setText(new StringBuffer().append(m_CurrentCapValueLabel.getText()).append(message).toString());
    }
    
    /**
     * Appends the percent of the base volume capacity to the final capacity label.
     */
    void updateFinalCapValueLabel()
    {
        String message;
        
        // Call base class
        super.updateFinalCapValueLabel();

        // Construct parameters to stick in message
        Object aParms[] = new Object[1];

        aParms[0] = java.lang.Long.toString(Math.round(m_FinalCapInBytes / m_BaseVolumeCapInBytes * 100));
    
        message = MessageFormat.format(Resource.getString("INCREASE_CAP_PERCENT_OF_BASE"), aParms); 

        m_FinalCapValueLabel.setText(new StringBuffer().append(m_FinalCapValueLabel.getText()).append(message).toString());
    }

    // Find the snapshot this volume is associated with
    private SnapshotVolumeInfo getAssociatedSnapshot()
    {
        SnapshotVolumeInfo  associatedSnapshot = null;
        SnapshotVolumeInfo[] snapshots = m_StorageArrayInfo.getSnapshotVolumeInfos();
        
        // Reference to the selected volume, compared against each snapshot's repository volume
        ManagementObjectReference mor = new ManagementObjectReference(m_SelectedVolume.getVolumeRef().getRefToken());
        for(int i = 0; i < snapshots.length; i++)
        {
            if(mor.equals(snapshots[i].getRepositoryVolume()))
            {
                associatedSnapshot = snapshots[i];
                break;
            }
        }
        
        // Didn't find one so lets trace
        if(null == associatedSnapshot)
        {
            Trace.println(61, "getAssociatedSnapshot(): Can't find snapshot");
        }
        return associatedSnapshot;
    }

    private String getAssociatedSnapshotString(SnapshotVolumeInfo snapshot)
    {
        StringBuffer displaySnapshotString = new StringBuffer();
        // get snapshot name
        if(null != snapshot)
        {
            displaySnapshotString.append(snapshot.getUserAssignedLabel());
        }
        else
        {
            // Can't display snapshot - Not Available
            displaySnapshotString.append("Not Available");
        }
        return displaySnapshotString.toString();
    }
    
    protected void updateVolumeTypeSpecificLabels()
    {
        // base volume capacity string
        m_BaseVolumeCapLabel.setText(new StringBuffer()
                           .append(DisplayCapacity.convertToString(m_BaseVolumeCapInBytes, m_CapacityUnitsComboBox.getUnit()))
                           .append(" ")
                           .append(m_CapacityUnitsComboBox.getCapacityUnitsAsString()) 
                           .append(" (")
                           .append(m_BaseVolume != null ? m_BaseVolume.getUserAssignedLabel()
                                                        : Resource.getString("UNKNOWN"))
                           .append(")")
                           .toString());
    }
}
