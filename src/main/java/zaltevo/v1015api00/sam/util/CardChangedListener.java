/*
 * Receives notice when a content card changes, and also supplies the storage array facade the
 * listener works with.
 */
package zaltevo.v1015api00.sam.util;

import zaltevo.v1015api00.sam.jal.StorageArrayFacade;

public interface CardChangedListener 
{
    public void cardChanged (AbstractContentCard card);
    
    public StorageArrayFacade getStorageArrayFacade();

}
