package zaltevo.v1153api1.shared;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * TableUI implementation that supports highlighting of rows
 */
public class HighlightTableUI extends BasicTableUI
{
  private Color m_RowColors[] = new Color[2];

  public HighlightTableUI()
  {
    m_RowColors[0] = Color.decode(Resource.getString("TABLE_ROW_DARK_STRIPE"));
    m_RowColors[1] = Color.decode(Resource.getString("TABLE_ROW_LIGHT_STRIPE"));
  }
  
  @Override
  public void paint(Graphics graphics, JComponent component)
  {
    // The grid line settings are queried but not used.
    boolean drawHorizontalLines = table.getShowHorizontalLines();
    boolean drawVerticalLines = table.getShowVerticalLines();
    
    super.paint(graphics, component);
    
    paintEmptyCells(graphics);
    paintColumnDividers(graphics);
  }
  
  /**
   * Looks at the existing column sizes to determine where to draw
   * the column separators so as to draw attention to them.
   * @param graphics
   */
  private void paintColumnDividers(Graphics graphics)
  {
    Rectangle clip = graphics.getClipBounds();
    int tableHeight = clip.y + clip.height;
    TableColumnModel columnModel = table.getColumnModel();
    int xLocation = 0;
    int columnCount = columnModel.getColumnCount();
    
    graphics.setColor(table.getGridColor());
    for(int i = 0; i < columnCount; ++i)
    {
      TableColumn column = columnModel.getColumn(i);
      xLocation += column.getWidth();
      graphics.drawLine(xLocation - 1, 0, xLocation - 1, tableHeight);
    }
  }

  /**
   * Method to determine the bounds of the table; determines where
   * the table rows end, then paints alternate blocks after that to
   * indicate an empty row, then continues doing so until it passes
   * the clipping region. Since these rows lie beyond the rows in the
   * model, their positions follow directly from the default row height
   * and the drawing order is irrelevant.
   * @param graphics
   */
  private void paintEmptyCells(Graphics graphics)
  {
    int rowCount = table.getRowCount();
    Rectangle clip = graphics.getClipBounds();
    int height = clip.y + clip.height;
    int rowHeight = table.getRowHeight();
    int existingHeight = 0;
    
    for(int i = 0; i < rowCount; ++i)
    {
      existingHeight += table.getRowHeight(i);
    }
    
    int endRow = (((height - existingHeight) / rowHeight) + rowCount);
    if(rowCount < endRow)
    {
      for(int row = rowCount; row <= endRow; ++row)
      {
        graphics.setColor(m_RowColors[row & 0x01]);
        graphics.fillRect(clip.x, existingHeight, clip.width, rowHeight);
        existingHeight += rowHeight;
      }
    }
  }
}
