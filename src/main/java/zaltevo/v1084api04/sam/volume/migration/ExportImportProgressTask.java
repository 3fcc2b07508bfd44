/*
 * Runs a volume group export or import as a background task, picked by the operation code given to
 * the constructor. The constructor only stores the facade, the group and the code. Later, doTask
 * calls the facade's export or import for that group, refreshes the facade, and returns null.
 */
package zaltevo.v1084api04.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.shared.task.AbstractTask;

/**
 * Export/import operations for volume groups.
 */
public class ExportImportProgressTask extends AbstractTask
{
	private StorageArrayFacade m_StorageArrayFacade;
	private VolumeGroupInfo m_VolumeGroupInfo;
		 
    /**
     * Read only by doTask. Any value other than 13 or 12 makes the task do nothing at all.
     */
    private int m_VolumeGroupOperation;
    /***
     * The constructor
     * 
     * @param storageArrayFacade
     * 				the StorageArrayFacade object 
     * @param volumeGroupInfo
     * 				the VolumeGroupInfo object 
     * @param volumeGroupOperation
     * 				the volume group operation
     */
    public ExportImportProgressTask(StorageArrayFacade storageArrayFacade, VolumeGroupInfo volumeGroupInfo, int volumeGroupOperation)
    {
        super(false, true);
        
         m_StorageArrayFacade = storageArrayFacade;
         m_VolumeGroupInfo = volumeGroupInfo;
         m_VolumeGroupOperation = volumeGroupOperation;
     
    }
    
    @Override
    protected Object doTask(boolean normalTask, boolean signalTask) throws Exception
    {
        // 13 is the export operation, 12 the import operation.
        if (m_VolumeGroupOperation == 13)
        {       
            Trace.println(96, "ExportImportProgressTask :doTask: Export operation.");
            // If the export throws, the exception leaves doTask before refresh runs, so the facade
            // is refreshed only after a successful call.
            m_StorageArrayFacade.exportVolumeGroup(m_VolumeGroupInfo);
            m_StorageArrayFacade.refresh();
 
        }
        else if (m_VolumeGroupOperation == 12)
        {
            Trace.println(95, "ExportImportProgressTask :doTask: Import operation.");            
            m_StorageArrayFacade.importVolumeGroup(m_VolumeGroupInfo);
            m_StorageArrayFacade.refresh();
        }    
        // The result is always null, whichever branch ran, including for an unknown operation
        // code.
        return null; 
    }

}
