/*
 * Draws a tree table with alternating row stripes. While row highlighting is on, the grid setters
 * are ignored, and margin changes are stored locally instead of being passed to the parent table.
 * Each rendered cell that is not selected gets its background from a two-entry colour array
 * indexed by row parity, and HighlightTableUI also paints that striping. setDrawRowHighlight
 * switches between that UI and the look-and-feel default. initialize must run after the parent
 * constructor so the UI, colours and icons replace the defaults.
 */
package zaltevo.v1153api1.shared;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JViewport;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.treetable.TreeTableModel;

/**
 * Table with highlighted rows when drawn.
 *
 */
public class HighlightJXTreeTable extends JXTreeTable
{
  private int m_ColumnMargin = 3;

  private boolean m_DrawRowHighlight = true;

  /**
   * Starts as a 0,3,0,3 empty border from the initial column margin, and is rebuilt whenever
   * setIntercellSpacing or setRowMargin change the margins.
   */
  private Border m_MarginBorder = BorderFactory.createEmptyBorder(0, m_ColumnMargin, 0, m_ColumnMargin);

  /**
   * Index 0 holds the dark stripe for even rows and index 1 the light stripe for odd rows; both
   * are filled in initialize.
   */
  private final Color m_RowColors[] = new Color[2];

  private int m_RowMargin = 0;

  public HighlightJXTreeTable()
  {
    initialize();
  }

  public HighlightJXTreeTable(final TreeTableModel newDataModel)
  {
    super(newDataModel);
    initialize();
  }

  @Override
  public boolean getScrollableTracksViewportHeight()
  {
    // While highlighting, the table stretches to the viewport only when the viewport is taller
    // than the rows need; for example a 400 pixel viewport and a 250 pixel preferred height gives
    // true.
    if (m_DrawRowHighlight)
    {
      final Component p = getParent();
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
  public Component prepareRenderer(final TableCellRenderer renderer, final int row, final int column)
  {
    final Component c = super.prepareRenderer(renderer, row, column);

    if (m_DrawRowHighlight && !isCellSelected(row, column))
    {
      // row & 1 selects the stripe: row 4 gets the dark colour and row 5 the light one, while
      // selected cells keep the renderer's selection background.
      c.setBackground(m_RowColors[row & 1]);
    }

    return c;
  }

  /**
   * Set whether to turn on or off the highlighted row feature.
   */
  public void setDrawRowHighlight(final boolean drawRowHighlight)
  {
    m_DrawRowHighlight = drawRowHighlight;
    // Turning highlighting off restores the look-and-feel UI from UIManager.
    setUI(drawRowHighlight ? new HighlightTableUI() : UIManager.getUI(this));
  }

  /**
   * Set cell margins. While "drawRowHighlight" is enabled, height and width is scaled by 1/2 to produce appropriate top/bottom and left/right margins.
   */
  @Override
  public void setIntercellSpacing(final Dimension intercellSpacing)
  {
    if (m_DrawRowHighlight)
    {
      // Integer halves: spacing 6 by 4 gives a row margin of 2, a column margin of 3 and a 2,3,2,3
      // border, and the parent spacing stays unchanged.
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
   * Sets the margin to be used between tree table rows. This method overrides the parent definition to separate top and bottom margins by dividing height by 2 and
   * applying them both to the row.
   */
  @Override
  public void setRowMargin(final int newRowMargin)
  {
    if (m_DrawRowHighlight)
    {
      // Odd margins round down, so 5 gives 2 pixels above and below.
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
  public void setShowGrid(final boolean showGrid)
  {
    // Grid changes are dropped while highlighting is on.
    if (!m_DrawRowHighlight)
    {
      super.setShowGrid(showGrid);
    }
  }

  @Override
  public void setShowHorizontalLines(final boolean showHorizontalLines)
  {
    if (!m_DrawRowHighlight)
    {
      super.setShowHorizontalLines(showHorizontalLines);
    }
  }

  @Override
  public void setShowVerticalLines(final boolean showVerticalLines)
  {
    if (!m_DrawRowHighlight)
    {
      super.setShowVerticalLines(showVerticalLines);
    }
  }

  private void initialize()
  {
    setUI(new HighlightTableUI());
    // Calls the parent directly because the override would ignore the request while highlighting.
    super.setShowGrid(true, true);
    // The resource strings must be in a form Color.decode accepts, or it throws
    // NumberFormatException.
    m_RowColors[0] = Color.decode(Resource.getString("TABLE_ROW_DARK_STRIPE"));
    m_RowColors[1] = Color.decode(Resource.getString("TABLE_ROW_LIGHT_STRIPE"));
    setGridColor(Color.decode(Resource.getString("TABLE_GRID_COLOR")));
    setFillsViewportHeight(true);

    setRowHeight(25);
    setCollapsedIcon(Resource.getIcon("TREE_TABLE_COLLAPSED_ICON"));
    setExpandedIcon(Resource.getIcon("TREE_TABLE_EXPANDED_ICON"));

    setShowHorizontalLines(true);
    setShowVerticalLines(true);
    setEditable(false);
    setSortable(true);
    setColumnControlVisible(true);
    setAutoCreateColumnsFromModel(false);
    setHorizontalScrollEnabled(true);
    setFillsViewportHeight(false);
  }
}
