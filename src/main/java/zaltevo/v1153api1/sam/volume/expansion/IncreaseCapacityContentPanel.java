package zaltevo.v1153api1.sam.volume.expansion;

import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeCapacityPanel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;

import java.awt.Window;
import java.text.MessageFormat;

/**
 * Custom Content panel class for the increase capacity dialog. 
 * Custom code to handle maximum capacity errors before completing the
 * commit.
 */
class IncreaseCapacityContentPanel extends ContentPanel
{

	private VolumeCapacityPanel m_VolumeCapacityPanel; 
	private Window m_Parent;
	private VolumeInfo m_VolumeInfo; 
	
	
	public IncreaseCapacityContentPanel(Window parent, VolumeCapacityPanel volumeCapacityPanel, VolumeInfo volumeInfo)
	{
		m_Parent = parent; 
		m_VolumeCapacityPanel = volumeCapacityPanel;
		m_VolumeInfo = volumeInfo; 
	}
    
	
	/**
	 * Custom update model to handle error checking
	 */
    public boolean updateModel(boolean requiresValidate)
    {
        boolean isDataValid = m_VolumeCapacityPanel.isDataValid();
        long capacity = m_VolumeCapacityPanel.getCapacity();
        
        //No free capacity
        if(m_VolumeCapacityPanel.getMaximumCapacity() == 0)
        {
            String volumeGroupTypeString = 
                m_VolumeInfo.getVolumeGroupInfo().isDiskPool() ?
                //Disk Pool
                Resource.getString("NO_FREE_CAPACITY_DIALOG_DISK_POOL_MESSAGE"):
                //Volume group
                Resource.getString("NO_FREE_CAPACITY_DIALOG_VOLUME_GROUP_MESSAGE");
                    
            SamUtilities.displayError(Resource.getString("INVALID_CAPACITY_DIALOG_TITLE"), 
                    volumeGroupTypeString,
                    m_Parent, m_VolumeCapacityPanel.getInitialFocusComponent());
            
            return false;
            
        }
        //Invalid input or something greater than current max supported
        else if (!isDataValid || capacity <= 0 || capacity > m_VolumeCapacityPanel.getMaximumCapacity() )
        {
            SamUtilities.displayError(
                Resource.getString("INVALID_CAPACITY_DIALOG_TITLE"), 
                MessageFormat.format(
                    Resource.getString("INVALID_CAPACITY_DIALOG_MESSAGE"), 
                    DisplayCapacity.format(m_VolumeCapacityPanel.getMaximumCapacity(), true)), 
                    m_Parent, 
                	m_VolumeCapacityPanel.getInitialFocusComponent());   
            
            return false;
        }
        //Let the parent class try to commit
        else
        {
            return super.updateModel(requiresValidate);
        }
    }
}
