package zaltevo.v1084api04.shared;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableColumnModel;

/**
 * This is a utility class for creating highlight JTables that applies a 
 * rich look and feel with banded rows as well as using a unique grid marker.
 */
public class HighlightTableUI extends BasicTableUI
{
    private Color[] m_RowColors = new Color[2];


    /** Gather colors for row highlighting */
    public HighlightTableUI()
    {
        // Gather colors to reduce method lookups
        m_RowColors[0] = Color.decode(Resource.getString("TABLE_ROW_DARK_STRIPE"));
        m_RowColors[1] = Color.decode(Resource.getString("TABLE_ROW_LIGHT_STRIPE"));
    }


    //Overriden JComponent methods

    /**
     * Paint a representation of the {@code table} instance
     * that was set in installUI().
     *
     * @param g the <code>Graphics</code> context in which to paint
     * @param c the component being painted
     * @see #installUI
     */
    public void paint(final Graphics g, final JComponent c)
    {
        final boolean isDrawingHorizontalLines = table.getShowHorizontalLines();
        final boolean isDrawingVerticalLines = table.getShowVerticalLines();

        super.paint(g, c);

        // Note: this.rendererPane and this.table have been initialized
        paintEmptyCells(g);

        // Now draw the column dividers
        paintColumnDividers(g);
    }


    /** This draws the column dividers which BasicTableUI should be drawing but
        does not.
    */
    private void paintColumnDividers(final Graphics g)
    {
        final Rectangle rows = g.getClipBounds();
        final int maxY = rows.y + rows.height;
        final TableColumnModel cm = table.getColumnModel();
        int x = 0;
        final int endColumn = cm.getColumnCount();

        g.setColor(table.getGridColor());
        for (int column = 0 ; column < endColumn ; column++)
        {
            x += cm.getColumn(column).getWidth();

            g.drawLine(x - 1, 0, x - 1, maxY);
        }
    }

    /** Fill all cells that aren't populated already on the screen
        with relevant color for row highlighting behind it.
    */
    private void paintEmptyCells(final Graphics g)
    {
        // Determine the next cell to draw upon and then fill remaining space
        final int rowCount = table.getRowCount();
        final Rectangle cellRect = g.getClipBounds();

        final int cellRectY = cellRect.y + cellRect.height;
        final int tableRowHeight = table.getRowHeight();
        int nextY = 0;

        // Find next location to draw in the table
        for (int currentRow = 0 ; currentRow < rowCount ; ++currentRow )
            nextY += table.getRowHeight(currentRow);

        int numberOfRowsInTable = (cellRectY - nextY) / tableRowHeight + rowCount;
        if (rowCount < numberOfRowsInTable)
        {
            for (int currentRow = rowCount; currentRow <= numberOfRowsInTable; ++currentRow )
            {
                // Alternate the stripe colors by row
                g.setColor(m_RowColors[currentRow & 1]);
                g.fillRect(cellRect.x, nextY, cellRect.width, tableRowHeight);
                nextY += tableRowHeight;
            }
        }
    }
}
