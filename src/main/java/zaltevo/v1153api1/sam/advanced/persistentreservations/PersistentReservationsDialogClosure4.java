/*
 * Subclasses the sortable table only so that it reports itself as focus traversable, letting
 * keyboard focus reach it; the owning dialog is kept in a final field set once by the
 * package-private constructor.
 */
package zaltevo.v1153api1.sam.advanced.persistentreservations;

import zaltevo.v1153api1.shared.SortEnabledJTable;

///////////////////////////////////////////////////////////////////////////////////////
//---------------------------  CLASS PersistentReservationsDialogClosure4  ---------------------------//
//////////////////////////////////////////////////////////////////////////////////////

/**
 * Table of the persistent reservations dialog that always accepts keyboard focus.<br>
 */
class PersistentReservationsDialogClosure4 extends SortEnabledJTable
{
    private final PersistentReservationsDialog dialog;

    // -------------------  constructor  ----------------------//

    PersistentReservationsDialogClosure4(PersistentReservationsDialog dialog)
    {
        this.dialog = dialog;
    }


    //////////////// public methods  ///////////////////////

    public boolean isFocusTraversable()
    {
        // Answers true whatever the table's state, so focus traversal always stops on this table.
        return(true);
    }
}
