package zaltevo.v1084api04.sam.volume.expansion;

import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.VolumeCapacityPanel;
import zaltevo.v1084api04.shared.wizard.ContentPanel;

import java.awt.Window;
import java.text.MessageFormat;

/**
 * A specific content panel class for the IncreaseCapacityDialog. This class updates the model only if
 * the volume capacity value and capacity units are valid.
 *
 */
class IncreaseCapacityContentPanel
    extends ContentPanel
{
    private VolumeCapacityPanel m_VolumeCapacityPanel;
    private Window m_Parent;
    private VolumeInfo m_VolumeInfo;

    /**
     * Constructor.
     * 
     * @param parent the parent window for error messages
     * @param volumeCapacityPanel the panel holding the entered capacity
     * @param volumeInfo the volume being expanded
     */
    public IncreaseCapacityContentPanel(Window parent, VolumeCapacityPanel volumeCapacityPanel, 
            VolumeInfo volumeInfo)
    {
        m_Parent = parent;
        m_VolumeCapacityPanel = volumeCapacityPanel;
        m_VolumeInfo = volumeInfo;
    }

    /**
     * Only update the model if the volume capacity value and capacity units are valid.
     * 
     * @param commit Do the update from the page
     * 
     * @return true if the update did not cause an error.
     */
    public boolean updateModel(boolean commit)
    {
        boolean isCapacityDataValid = m_VolumeCapacityPanel.isDataValid();
        long capacity = m_VolumeCapacityPanel.getCapacity();

        if (m_VolumeCapacityPanel.getMaximumCapacity() == 0)
        {
            String message = 
                m_VolumeInfo.getVolumeGroupInfo().isDiskPool() ? Resource.getString("NO_FREE_CAPACITY_DIALOG_DISK_POOL_MESSAGE") :
                        Resource.getString("NO_FREE_CAPACITY_DIALOG_VOLUME_GROUP_MESSAGE");
            SamUtilities.displayError(
                    Resource.getString("INVALID_CAPACITY_DIALOG_TITLE"),
                    message,
                    m_Parent, m_VolumeCapacityPanel.getInitialFocusComponent());
            return false;
        }
        
        if (!(isCapacityDataValid && capacity > 0 && capacity <= m_VolumeCapacityPanel
                .getMaximumCapacity()))
        {
            SamUtilities
                    .displayError(
                            Resource.getString("INVALID_CAPACITY_DIALOG_TITLE"),
                            MessageFormat.format(Resource
                                    .getString("INVALID_CAPACITY_DIALOG_MESSAGE"),
                                    DisplayCapacity
                                            .format(
                                                    m_VolumeCapacityPanel
                                                            .getMaximumCapacity(),
                                                    true)), m_Parent, m_VolumeCapacityPanel
                                    .getInitialFocusComponent());
            return false;
        }

        return super.updateModel(commit);
    }
}
