/*
 * Runs a volume group export or import on the storage array as a background task, with the
 * operation code passed to the constructor choosing the path in doTask. An import is followed by a
 * refresh of the facade, but an export is not. Any other code does nothing and still returns null.
 */
package zaltevo.v1060api09.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.VolumeGroupInfo;
import zaltevo.v1060api09.shared.task.AbstractTask;

public class ExportImportProgressTask extends AbstractTask
{
    private StorageArrayFacade m_StorageArrayFacade;
    private VolumeGroupInfo m_VolumeGroupInfo;
    private int m_VolumeGroupOperation;
    /**
     * Export/Import Volume Group task
     */
    public ExportImportProgressTask(StorageArrayFacade storageArrayFacade, VolumeGroupInfo vgInfo, 
                                            int volumeGroupOperation)
    {
        super(false, true);
        m_StorageArrayFacade = storageArrayFacade;
        m_VolumeGroupInfo = vgInfo;
        m_VolumeGroupOperation = volumeGroupOperation;
    }
    
    /**
     * Implementation of the task's action: exports or imports the volume group.
     */
    protected Object doTask(boolean givePause, boolean trackProgress) throws Exception
    {
        // 13 = export, 12 = import
        if(m_VolumeGroupOperation == 13)
        {
            Trace.println(96,"ExportImportProgressTask :doTask: Export operation.");
            // Any exception from the facade propagates out of doTask, as its throws clause allows.
            m_StorageArrayFacade.exportVolumeGroup(m_VolumeGroupInfo);
        }
        else if(m_VolumeGroupOperation == 12)
        {
            Trace.println(95,"ExportImportProgressTask :doTask: Import operation.");
            m_StorageArrayFacade.importVolumeGroup(m_VolumeGroupInfo);
            //Refresh the objectgraph, once it reaches here.
            m_StorageArrayFacade.refresh();
        }
        // The task produces no result object on any path.
        return null;
    }
}
