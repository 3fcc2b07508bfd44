package zaltevo.v0912api03.sam.performancemonitor;

import zaltevo.v0912api03.sam.SamResource;

import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
*  is the cell renderer for the main table in the Performance Monitor
*/
class PerfTableCellRenderer extends DefaultTableCellRenderer
{
  /**
   *  a bold version of the font
   */
  private Font m_ArrayTotalsLabelFont;


  /**
   *  icon for volume label cell
   */
  private Icon m_VolumeLabelIcon = SamResource.getGlobalIcon("ICON_VOLUME_OPTIMAL");

  /**
   *  icon for controller label cell
   */
  private Icon m_ControllerLabelIcon;

  /**
   *  icon for array totals label cell
   */
  private Icon m_ArrayTotalsLabelIcon = SamResource.getGlobalIcon("ICON_STORAGE_ARRAY");


  /**
   *  constructor
   */
  public PerfTableCellRenderer()
  {
    m_ControllerLabelIcon = Resource.getIcon(getClass(), "CONTROLLER_LABEL_ICON");
  }

  /**
   * render the cell
   * @param table the JTable being rendered
   * @param value the value of the cell being rendered
   * @param isSelected indicates if the cell is selected
   * @param hasFocus indicates if the cell has the focus
   * @param row is the row of the cell being rendered
   * @param column is the column of the cell being rendered
   */
  public Component getTableCellRendererComponent(JTable table, Object value,
         boolean isSelected, boolean hasFocus, int row, int column)
  {
    column = table.convertColumnIndexToModel(column);
    // get the renderer for general cell information
    Component c = super.getTableCellRendererComponent(table, value, isSelected,
                                                    hasFocus, row, column);

    if (m_ArrayTotalsLabelFont == null)
    {
      // build a bold font for array totals labels
      m_ArrayTotalsLabelFont = new Font(c.getFont().getName(), Font.BOLD,
                                                               c.getFont().getSize());
    }

    if (table.getModel() instanceof PerfMonTableModel)
    {
      PerfMonTableModel pmtm = (PerfMonTableModel)table.getModel();
      RowData rowData = (RowData)pmtm.getObjectAtRow(row);

      // modify some items depending on what type of data it is
      if (rowData instanceof VolumeRowData)
      {
        // put the icons for volume data rows in column 0
        // only
        if (column == 0)
        {
          ((JLabel)c).setIcon(m_VolumeLabelIcon);
        }
        else
        {
          ((JLabel)c).setIcon(null);
        }
      }
      else if (rowData instanceof ControllerRowData)
      {
        // put the icons for controller data rows in column 0
        // only
        if (column == 0)
        {
          ((JLabel)c).setIcon(m_ControllerLabelIcon);
        }
        else
        {
          ((JLabel)c).setIcon(null);
        }
      }
      else if (rowData instanceof ArrayTotalsRowData)
      {
        c.setFont(m_ArrayTotalsLabelFont);
        // put the icons for array totals rows in column 0
        // only
        if (column == 0)
        {
          ((JLabel)c).setIcon(m_ArrayTotalsLabelIcon);
        }
        else
        {
          ((JLabel)c).setIcon(null);
        }
      }

      // get a formatted value for the cell
      String formattedValue = pmtm.getFormattedValueAt(rowData, column);
      // put cell value into label
      ((JLabel)c).setText(formattedValue);
    }
    return c;
  }
}
