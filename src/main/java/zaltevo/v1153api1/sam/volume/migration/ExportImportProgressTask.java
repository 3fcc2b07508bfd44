package zaltevo.v1153api1.sam.volume.migration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.shared.task.AbstractTask;

/**
 *
 * Task created to run Export/Import volumes.
 */
public class ExportImportProgressTask extends AbstractTask
{
  /**
   * Constructor.
   * @param  sf  StorageArrayFacade instance
   * @param  v VolumeGroupInfo object that needs to be exported/imported.
   * @param  volGroupOperationType 13 to export, 12 to import
   */
  public ExportImportProgressTask(StorageArrayFacade sf, VolumeGroupInfo v, int volGroupOperationType)
  {
    super(false, true);
    m_StorageArrayFacade = sf;
    m_VolumeGroupInfo    = v;
    m_VolumeGroupOperation  = volGroupOperationType;   
  }

  /**
   * Runs the export/import task.
   */
  protected Object doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
  {
    if(m_VolumeGroupOperation == PVGConstants.EXPORT_OPERATION)
    {
      Trace.println(96, "ExportImportProgressTask :doTask: Export operation.");
      // Needs to export the volume group
      m_StorageArrayFacade.exportVolumeGroup(m_VolumeGroupInfo);
      // Refresh StorageArray.
      m_StorageArrayFacade.refresh();
    }
    else if (m_VolumeGroupOperation == PVGConstants.IMPORT_OPERATION)
    {
      // Needs to import the volume group
      Trace.println(95, "ExportImportProgressTask :doTask: Import operation.");
      m_StorageArrayFacade.importVolumeGroup(m_VolumeGroupInfo);
      // Refresh StorageArray.
      m_StorageArrayFacade.refresh();
    }
    return null;
  }

  private StorageArrayFacade  m_StorageArrayFacade = null;
  private VolumeGroupInfo m_VolumeGroupInfo = null;
  private int m_VolumeGroupOperation;
}
