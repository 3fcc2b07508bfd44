/*
 * Table bound to a persistent reservations dialog that always reports itself as focus traversable,
 * so keyboard focus can move onto it.
 */
package zaltevo.v0912api01.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api01.shared.SortEnabledJTable;

class PersistentReservationsDialogClosure4
extends SortEnabledJTable
{
  private final PersistentReservationsDialog dialog;

  PersistentReservationsDialogClosure4(PersistentReservationsDialog param)
  {
    this.dialog = param;
  }

  @Override
  public boolean isFocusTraversable()
  {
    return true;
  }
}
