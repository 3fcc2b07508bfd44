package zaltevo.v1153api1.sam.storage;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.task.AbstractTask;

/**
 * Task to update the owner of a volume or volume group.
 */
public class ChangeOwnershipTask extends AbstractTask<Void>
{
	// Volume group to change ownership.
	private VolumeGroupInfo m_VolumeGroup = null;

	// Volume to change ownership for (set if changing ownership for only one volume
	// in the group)
	private VolumeInfo m_VolumeInfo = null;

	// Controller to change ownership.
	private ControllerInfo m_Controller = null;

	private StorageArrayFacade m_Facade = null;

	/**
	 * Create a task to change the ownership of a volume group.
	 * 
	 * @param volumeGroup volume group to reassign
	 * @param controller new controller to assign to
	 * @param facade facade used to perform the change
	 */
	public ChangeOwnershipTask(VolumeGroupInfo volumeGroup, ControllerInfo controller, StorageArrayFacade facade)
	{
		m_VolumeGroup = volumeGroup;
		m_Controller = controller;
		m_Facade = facade;
	}

	/**
	 * Creates a task to change the ownership of a volume.
	 * 
	 * @param volume volume to reassign
	 * @param controller controller to assign to
	 * @param facade facade used to perform the change
	 */
	public ChangeOwnershipTask(VolumeInfo volume, ControllerInfo controller, StorageArrayFacade facade)
	{
		m_VolumeInfo = volume;
		m_Controller = controller;
		m_Facade = facade;
	}

	/**
	 * Update the ownership of the specified devices.
	 * 
	 * @param canCancel flag if cancellations are allowed.
	 * @param stopOnFirstError
	 * @return "null" since no data returned.
	 */
	@Override
	protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
	{
		if (m_VolumeInfo != null)
		{
			m_Facade.assignVolumeOwnership(m_VolumeInfo, m_Controller);
		}
		else
		{
			if (m_VolumeGroup != null && m_VolumeGroup.isDiskPool())
			{
				// Disk pool is to be assigned new owner
				m_Facade.assignDiskPoolOwnership(m_VolumeGroup, m_Controller);
			}
			else
			{
				m_Facade.assignVolumeGroupOwnership(m_VolumeGroup, m_Controller);
			}
		}
		return (null);
	}
}
