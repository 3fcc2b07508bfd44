/*
 * Table with sort support, created for the persistent reservations dialog, that always reports
 * itself focus-traversable so keyboard focus can reach it.
 */
package zaltevo.v0912api02.sam.toolsbroker.persistentreservations;

import zaltevo.v0912api02.shared.SortEnabledJTable;

class PersistentReservationsDialogClosure4 extends SortEnabledJTable {
  private final PersistentReservationsDialog dialog;


  PersistentReservationsDialogClosure4(PersistentReservationsDialog persistentReservationsDialog) {
    super();
    dialog = persistentReservationsDialog;
  }

  /**
   * @return true
   */
  public boolean isFocusTraversable() {
    return true;
  }
}
