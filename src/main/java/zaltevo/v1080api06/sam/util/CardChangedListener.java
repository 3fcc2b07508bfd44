package zaltevo.v1080api06.sam.util;

import zaltevo.v1080api06.sam.jal.StorageArrayFacade;

/**
 * CardChangedListener.
 */
public interface CardChangedListener 
{
  /**
   * cardChanged - Some object changed the card.
   */
  public void cardChanged(AbstractContentCard changed_card);

  
  public StorageArrayFacade getStorageArrayFacade();
}
