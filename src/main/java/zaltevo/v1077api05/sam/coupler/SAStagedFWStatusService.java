/*
 * Reports whether firmware is staged by asking the storage array facade.
 */
package zaltevo.v1077api05.sam.coupler;

import zaltevo.services.sa.StagedFWStatusService;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;

public class SAStagedFWStatusService implements StagedFWStatusService
{
  private StorageArrayFacade m_Facade;

public SAStagedFWStatusService(StorageArrayFacade saFacade)
  {
    m_Facade = saFacade;
  }

// StagedFWStatusService
public boolean isFirmwareStaged()
  {
    // The facade is queried on every call, so the answer follows the array's current staged-area
    // validity.
    return m_Facade.getStorageArrayInfo().isStagedAreaValid();
  }
}
