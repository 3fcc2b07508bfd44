/*
 * Sortable table that always reports itself as focus traversable, so keyboard focus traversal can
 * reach it; it keeps a reference to the owning dialog.
 */
package zaltevo.v1153api1.sam.toolsbroker.persistentreservations;

import zaltevo.v1153api1.shared.SortEnabledJTable;

class PersistentReservationsDialogClosure4
   extends SortEnabledJTable
{
   PersistentReservationsDialogClosure4( final zaltevo.v1153api1.sam.toolsbroker.persistentreservations.PersistentReservationsDialog jDialog ) 
   {
      this.dialog=jDialog;
   }
   
   public boolean isFocusTraversable()
   {
      return true;
   }
   
   private final PersistentReservationsDialog dialog;

}
