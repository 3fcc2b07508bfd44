package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.sam.jal.StorageArrayFacade;

/**
  This interface defines the card changed listener.
*/

public interface CardChangedListener
{
    public void cardChanged(AbstractContentCard card);

    /**
      This method gets the StorageArrayFacade associated with this window.

      @return StorageArrayFacade associated with this window.
    */
    public StorageArrayFacade getStorageArrayFacade();
}
