package zaltevo.v0912api02.sam.coupler;

import zaltevo.services.sa.StagedFWStatusService;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;

/**
 * 'Facade' for LinkedClients...
 *
 * <p> Purpose: To provide an interface the the Linked Client
 * environment that hides the underlying implementation. This
 * allows for the replacement of the underlying implementation
 * or technology.
 */
public class SAStagedFWStatusService implements StagedFWStatusService
{

  /** A JAL StorageArray Facade */
  private StorageArrayFacade m_Facade;

  /**
   * Constructor
   *
   * @param facade StorageArrayFacade 
   */
  public SAStagedFWStatusService(StorageArrayFacade facade)
  {
    // Store the facade
    m_Facade = facade;
  }

  /**
   * Called to determine if there are any firmwares staged (or
   * "in limbo", which might be a more accurate description
   *
   * @return boolean <br> True if the staged area of the array is valid
   */
  public boolean isFirmwareStaged()
  {
    return m_Facade.getStorageArrayInfo().isStagedAreaValid();
  }
}
