package zaltevo.v1153api1.shared;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.TableUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Table with highlighted rows when drawn.
 *
 */
public class HighlightTable extends JTable
{
  /**
   * Key to look up a UI delegate class for painting alternate rows in the table.
   */
  private static final String uiClassID = "HighlightTableUI";

  private Color[] m_RowColors = new Color[2];

  private boolean m_DrawRowHighlight = true;

  private int m_RowMargin = 0;
  private int m_ColumnMargin = 3;
  private Border m_MarginBorder = BorderFactory.createEmptyBorder(0, m_ColumnMargin, 0, m_ColumnMargin);

  public HighlightTable()
  {
    super();
    initialize();
  }

  public HighlightTable(int numberRows, int numberColumns)
  {
    super(numberRows, numberColumns);
    initialize();
  }

  public HighlightTable(Object[][] rowData, Object[] columnNames)
  {
    super(rowData, columnNames);
    initialize();
  }

  public HighlightTable(TableModel newDataModel)
  {
    super(newDataModel);
    initialize();
  }

  public HighlightTable(TableModel newDataModel, TableColumnModel newColumnModel)
  {
    super(newDataModel, newColumnModel);
    initialize();
  }

  public HighlightTable(TableModel newDataModel, TableColumnModel newColumnModel, ListSelectionModel newSelectionModel)
  {
    super(newDataModel, newColumnModel, newSelectionModel);
    initialize();
  }

  public HighlightTable(Vector rowData, Vector columnNames)
  {
    super(rowData, columnNames);
    initialize();
  }

  @Override
  public boolean getScrollableTracksViewportHeight()
  {
    if (m_DrawRowHighlight)
    {
      Component p = getParent();
      if (!(p instanceof JViewport))
      {
        return false;
      }

      return ((JViewport) p).getHeight() > getPreferredSize().height;
    }

    return super.getScrollableTracksViewportHeight();
  }

  public boolean isDrawRowHighlight()
  {
    return m_DrawRowHighlight;
  }

  /**
   * Changes the tables UI to decorate rendered cells when appropriate.
   */
  @Override
  public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
  {
    Component c = super.prepareRenderer(renderer, row, column);

    if(m_DrawRowHighlight)
    {
      /**
       * For most cell editors, we insert a margin. However, spinners
       * and combo boxes do not, as the look and feel gets too
       * funky if the margin is inserted. 
       */
      if(c instanceof JComponent && 
    	 !(c instanceof JSpinner) &&
    	 !(c instanceof JComboBox)) 
      {
    	Border border = ((JComponent) c).getBorder();
        if(border == null)
    	{
          ((JComponent) c).setBorder(m_MarginBorder);
    	}
        else 
    	{
          ((JComponent) c).setBorder(BorderFactory.createCompoundBorder(m_MarginBorder, border));
    	}
      }
      if (!isCellSelected(row, column))
      {
        c.setBackground(m_RowColors[row & 1]);
      }
    }
    
    return c;
  }

  /**
   * Set whether to turn on or off the highlighted row feature.
   */
  public void setDrawRowHighlight(boolean drawRowHighlight)
  {
    m_DrawRowHighlight = drawRowHighlight;
    setUI(drawRowHighlight ? (TableUI) new HighlightTableUI() : (TableUI) UIManager.getUI(this));
  }

  /**
   * Set cell margins. While "drawRowHighlight" is enabled, height and width is
   * scaled by 1/2 to produce appropriate top/bottom and left/right margins.
   */
  @Override
  public void setIntercellSpacing(Dimension intercellSpacing)
  {
    if (m_DrawRowHighlight)
    {
      m_RowMargin = intercellSpacing.height / 2;
      m_ColumnMargin = intercellSpacing.width / 2;
      m_MarginBorder = BorderFactory.createEmptyBorder(m_RowMargin, m_ColumnMargin, m_RowMargin, m_ColumnMargin);
      resizeAndRepaint();
    }
    else
    {
      super.setIntercellSpacing(intercellSpacing);
    }
  }

  /**
   * Sets the margin to be used between table rows. This method overrides the
   * parent definition to separate top and bottom margins by dividing height by
   * 2 and applying them both to the row.
   */
  @Override
  public void setRowMargin(int newRowMargin)
  {
    if (m_DrawRowHighlight)
    {
      m_RowMargin = newRowMargin / 2;
      m_MarginBorder = BorderFactory.createEmptyBorder(m_RowMargin, m_ColumnMargin, m_RowMargin, m_ColumnMargin);
      resizeAndRepaint();
    }
    else
    {
      super.setRowMargin(newRowMargin);
    }
  }

  @Override
  public void setShowGrid(boolean showGrid)
  {
    if(!m_DrawRowHighlight)
    {
      super.setShowGrid(showGrid);
    }
  }

  @Override
  public void setShowHorizontalLines(boolean showHorizontalLines)
  {
    if (!m_DrawRowHighlight)
    {
      super.setShowHorizontalLines(showHorizontalLines);
    }
  }

  @Override
  public void setShowVerticalLines(boolean showVerticalLines)
  {
    if(!m_DrawRowHighlight)
    {
      super.setShowVerticalLines(showVerticalLines);
    }
  }

  private void initialize()
  {
    setUI(new HighlightTableUI());
    super.setShowGrid(false);
    m_RowColors[0] = Color.decode(Resource.getString("TABLE_ROW_DARK_STRIPE"));
    m_RowColors[1] = Color.decode(Resource.getString("TABLE_ROW_LIGHT_STRIPE"));
    setGridColor(Color.decode(Resource.getString("TABLE_GRID_COLOR")));
    setFillsViewportHeight(true);
  }
  
  /**
   * This method overrides base class implementation to account for
   * a user specified column order.
   */
  @Override
  public void createDefaultColumnsFromModel()
  {
    TableModel model = getModel();
    if(model instanceof ColumnOrder && ((ColumnOrder)model).getColumnOrder() != null)
    {
      // Remove existing columns.
      TableColumnModel cm = getColumnModel();
      while (cm.getColumnCount() > 0) 
      {
        cm.removeColumn(cm.getColumn(0));
      }
      
      // Rebuild the model using a user specified order.
      List<Integer> columnOrder = ((ColumnOrder)model).getColumnOrder();
      for(Integer modelColNumber : columnOrder)
      {
        TableColumn newColumn = new TableColumn(modelColNumber);
        addColumn(newColumn);
      }
    }
    else
    {
      // Default implementation is for a flat model order.
      super.createDefaultColumnsFromModel();
    }
  }
}
