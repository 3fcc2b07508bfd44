package zaltevo.v1084api04.sam.util;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;

/**
 * A listener to be implemented by code that wants to have card changed events
 *
 */
public interface CardChangedListener
{
 /**
  * This method will be called whenever the layout of the card has changed
  * @param acc Abstract card that has changed
  */
 public void cardChanged( AbstractContentCard acc );
 
 /**
  * @return The array to which the card belongs
  */
 StorageArrayFacade getStorageArrayFacade();
}
