/*
 * Moves ownership of a volume, a disk pool or a volume group to a given controller as a task. A
 * constructor records the target, and doTask later dispatches to the matching facade call.
 */
package zaltevo.v1140api12.sam.storage;

import zaltevo.v1140api12.sam.jal.ControllerInfo;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;
import zaltevo.v1140api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1140api12.sam.jal.VolumeInfo;
import zaltevo.v1140api12.shared.task.AbstractTask;

public class ChangeOwnershipTask extends AbstractTask<Void> {

    private VolumeGroupInfo m_VolumeGroup = null; 
    private VolumeInfo m_VolumeInfo = null;
    private ControllerInfo m_Controller = null;
    private StorageArrayFacade m_Facade = null;

    public ChangeOwnershipTask(VolumeGroupInfo volumeGroup, ControllerInfo controller, StorageArrayFacade facade) {
        m_VolumeGroup = volumeGroup;
        m_Controller = controller;
        m_Facade = facade;
    }
    
    public ChangeOwnershipTask(VolumeInfo volume, ControllerInfo controller, StorageArrayFacade facade) {
        m_VolumeInfo = volume;
        m_Controller = controller;
        m_Facade = facade;
    }

    @Override
    protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
        // A volume set by the volume constructor takes priority. Otherwise the group goes to the
        // disk pool call when isDiskPool reports true, and to the volume group call in every other
        // case. The cancel and error flags are not consulted, and null is returned because the
        // result type is Void.
        if (m_VolumeInfo != null) {
            m_Facade.assignVolumeOwnership(m_VolumeInfo, m_Controller);
        } else if (m_VolumeGroup != null && m_VolumeGroup.isDiskPool()) {
            m_Facade.assignDiskPoolOwnership(m_VolumeGroup, m_Controller);
        } else {
            m_Facade.assignVolumeGroupOwnership(m_VolumeGroup, m_Controller);
        }
        return null;
    }
}
