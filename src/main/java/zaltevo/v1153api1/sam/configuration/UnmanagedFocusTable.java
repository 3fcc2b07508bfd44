package zaltevo.v1153api1.sam.configuration;

import javax.swing.JTable;

/**
 * A JTable subclass that is *not* managing focus--i.e., for an
 * unmanaged focus table, a Shift-TAB goes to the component before this
 * table, rather than to the first child within the table.
 */
class UnmanagedFocusTable extends JTable {

   /**
    * Specifies that this table should never manage focus. For an
    * unmanaged focus table, a Shift-TAB goes to the component before
    * this table, rather than to the first child within the table.
    *
    * @return false
    */
   @Override
   public boolean isManagingFocus() {
      return false;
   }
}
