package zaltevo.v0912api04.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api04.shared.SortEnabledJTable;

class PersistentReservationsDialogClosure4
   extends SortEnabledJTable
{
   PersistentReservationsDialogClosure4( final zaltevo.v0912api04.sam.toolsbroker.persistentreservations.PersistentReservationsDialog jDialog ) 
   {
      this.dialog=jDialog;
   }
   
   public boolean isFocusTraversable()
   {
      return true;
   }
   
   private final PersistentReservationsDialog dialog;

}
