/*
 * Changes which controller owns a single volume or a volume group, as a background AbstractTask.
 * Each constructor fills one target field and leaves the other null. doTask then chooses the
 * facade call from whichever target was set.
 */
package zaltevo.v1084api04.sam.storage;

import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.shared.task.AbstractTask;

/**
 * Background task that assigns Ownership for a Volume or volume Group.
 */
public class ChangeOwnershipTask extends AbstractTask<Void>{

    private VolumeGroupInfo m_VolumeGroup = null;

    private VolumeInfo m_VolumeInfo = null;

    private ControllerInfo m_Controller = null;
    
    private StorageArrayFacade m_Facade = null;

    public ChangeOwnershipTask(VolumeGroupInfo volGroup, ControllerInfo controller, StorageArrayFacade facade) {
        this.m_VolumeGroup = volGroup;
        m_Controller = controller;
        m_Facade = facade;
    }

    public ChangeOwnershipTask(VolumeInfo volInfo, ControllerInfo controller, StorageArrayFacade facade) {
        m_VolumeInfo = volInfo;
        m_Controller = controller;
        m_Facade = facade;
    }

    @Override
    protected Void doTask(boolean setMessage, boolean setProgress) throws Exception {
    	// A volume target takes precedence. A group that reports isDiskPool uses the disk-pool
    	// call, and every other case reaches assignVolumeGroupOwnership.
    	if (m_VolumeInfo != null) {
            m_Facade.assignVolumeOwnership(m_VolumeInfo, m_Controller);
    	} else if (this.m_VolumeGroup!=null && this.m_VolumeGroup.isDiskPool()) {
    	    m_Facade.assignDiskPoolOwnership(m_VolumeGroup, m_Controller);
        } else {
                m_Facade.assignVolumeGroupOwnership(this.m_VolumeGroup, this.m_Controller);
        }
        // The task has a Void result, so success is shown only by returning without an exception.
        return null;
    }

}
