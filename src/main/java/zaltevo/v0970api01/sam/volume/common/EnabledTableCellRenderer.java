package zaltevo.v0970api01.sam.volume.common;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class EnabledTableCellRenderer extends DefaultTableCellRenderer
{
  // create the icons and the labels for the JTableCellRenderer
  private Icon m_EnabledIcon  = Resource.getIcon ( EnabledTableCellRenderer.class, "ICON_ENABLED" );
  private Icon m_DisabledIcon = Resource.getIcon ( EnabledTableCellRenderer.class, "ICON_DISABLED" );

  private String m_EnabledText  = Resource.getString ( "ENABLED" );
  private String m_DisabledText = Resource.getString ( "DISABLED" );

  //======================================================================================================================
  /**
   * Returns the cell renderer for the JTable
   * Call the parents's method to configure cell properly.
   * <p>Note: The row and column parameters are not used for this
   *          renderer.</p>
   */
  //======================================================================================================================
  public Component getTableCellRendererComponent (
    JTable table,
    Object value,
    boolean isSelected,
    boolean hasFocus,
    int row,
    int column )
  {
    // Call onto the super class for the defaults
    super.getTableCellRendererComponent ( table, value, isSelected, hasFocus, row, column );

    // We don't really care about the rows or column here

    // First get the enabled status
    this.setEnabled ( table.isEnabled() );

    if ( value instanceof Boolean )
    {
      if ( ( (Boolean)value ).booleanValue() )
      {
        this.setText ( m_EnabledText );
        this.setIcon ( m_EnabledIcon );
      }
      else
      {
        this.setText ( m_DisabledText );
        this.setIcon ( m_DisabledIcon );
      }
    }
    else
    {
      // Erase the icon for non-boolean values
      this.setIcon ( null );
    }

    return this;
  }
}
