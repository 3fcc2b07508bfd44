package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

/**
 * Interface that must be implemented by any class that wants to be notified when a card becomes changed.
 */
public interface CardChangedListener {

  /**
   * This method is called so an object can respond to the fact that a particular card has been changed.
   *
   * @param eventSource The object that triggered the event
   */
  public void cardChanged(AbstractContentCard eventSource);

  /**
   * Access to the StorageArrayFacade for accessing information about this storage array
   *
   * @return the StorageArrayFacade for accessing information about this storage array
   */
  public StorageArrayFacade getStorageArrayFacade();
}
