package zaltevo.v1084api04.shared;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JViewport;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.treetable.TreeTableModel;

/**
 * This is a utility class for creating highlight JXTreeTable that applies a 
 * rich look and feel with banded rows as well as using a unique grid marker.
 */
public class HighlightJXTreeTable extends JXTreeTable
{
    // Variables
    private final Color[] m_RowColors = new Color[2];
    private boolean m_DrawRowHighlight = true;
    private Border m_MarginBorder;
    private int m_RowMargin = 0;
    private int m_ColumnMargin = 3;

    // Constructors
    /** Constructs a default HighlightJXTreeTable that is initialized with a 
        default data model */
    public HighlightJXTreeTable()
    {
        this.m_MarginBorder = BorderFactory.createEmptyBorder(0, m_ColumnMargin, 0, m_ColumnMargin);
        initialize();
    }

    public HighlightJXTreeTable(TreeTableModel model)
    {
        super(model);

        this.m_MarginBorder = BorderFactory.createEmptyBorder(0, m_ColumnMargin, 0, m_ColumnMargin);
        initialize();
    }


    // Implement JTable interface
    /** Returns {@code true} if the table wants to track the viewport's height,
        or {@code false} otherwise. When drawing row highlights, returns
        {@code true} if the table is in a {@code JViewport} whose height is
        larger than its preferred height, otherwise <code>false</code>
    */
    public boolean getScrollableTracksViewportHeight()
    {
        // if not drawing row highlights, just use standard functionality
        if (!m_DrawRowHighlight)
            return(super.getScrollableTracksViewportHeight());

        Container parent = getParent();
        if (!(parent instanceof JViewport))
            return false;

        return ((JViewport)parent).getHeight() > getPreferredSize().height;
    }

    /** Indicates the rows are to be highlighted */
    public boolean isDrawRowHighlight()
    {
        return((boolean)m_DrawRowHighlight);
    }

    /** Returns the component used to render a cell in the table */
    public Component prepareRenderer(final TableCellRenderer renderer, final int row, final int column)
    {
        // get the prepared cell renderer
        final Component cell = super.prepareRenderer(renderer, row, column);

        if (m_DrawRowHighlight)
        {
            // Unselected cells get the stripe color of their row
            if (!isCellSelected(row, column))
                cell.setBackground(m_RowColors[row&1]);
        }

        return (cell);
    }


    // Set
    /** Set the table to draw row highlights instead of using the normal UI colors */
    public void setDrawRowHighlight(boolean drawRowHighlight)
    {
        m_DrawRowHighlight = drawRowHighlight;

        // if drawing hightlights, use special UI
        if (m_DrawRowHighlight)
            setUI(new HighlightTableUI());
        else
            setUI(UIManager.getUI(this));
    }

    /** Set the margin between columns/rows where the height corresponds
        to rows and the width corresponds to columns, both are
        half of the requested dimension so it can be applied before and after.
    */
    public void setIntercellSpacing(Dimension intercellSpacing)
    {
        // if not drawing row highlights, just use standard functionality
        if (m_DrawRowHighlight)
        {
            m_RowMargin = intercellSpacing.height / 2;
            m_ColumnMargin = intercellSpacing.width / 2;

            m_MarginBorder = BorderFactory.createEmptyBorder(m_RowMargin, m_ColumnMargin, m_RowMargin, m_ColumnMargin);
            resizeAndRepaint();
        }
        else
            super.setIntercellSpacing(intercellSpacing);
    }

    /** Set the margin between rows. This will be halved so that it can be applied
        before and after as a distinct number.
    */
    public void setRowMargin(int rowMargin)
    {
        // if not drawing row highlights, just use standard functionality
        if (m_DrawRowHighlight)
        {
            m_RowMargin = rowMargin / 2;

            m_MarginBorder = BorderFactory.createEmptyBorder(m_RowMargin, m_ColumnMargin, m_RowMargin, m_ColumnMargin);
            resizeAndRepaint();
        }
        else
            super.setRowMargin(rowMargin);
    }

    /** Sets the show cell borders of the table and does not draw, thus making
        this property not take any effect, if row highlights are drawn
    */
    public void setShowGrid(boolean showGrid)
    {
        // if not drawing row highlights, just use standard functionality
        if (!m_DrawRowHighlight)
            super.setShowGrid(showGrid);
    }

    /** Sets the show horizontal lines of the table and does not draw, thus 
        making this property not take any effect, if row highlights are drawn
    */
    public void setShowHorizontalLines(boolean showHorizontalLines)
    {
        // if not drawing row highlights, just use standard functionality
        if (!m_DrawRowHighlight)
            super.setShowHorizontalLines(showHorizontalLines);
    }

    /** Sets the show vertical lines of the table and does not draw, thus making
        this property not take any effect, if row highlights are drawn
    */
    public void setShowVerticalLines(boolean showVerticalLines)
    {
        // if not drawing row highlights, just use standard functionality
        if (!m_DrawRowHighlight)
            super.setShowVerticalLines(showVerticalLines);
    }

    /** Common initialization of renderer table */
    private void initialize()
    {
        // Create a default renderer
        setUI(new HighlightTableUI());
        super.setShowGrid(true, true);

        // Gather colors to reduce method lookups
        m_RowColors[0] = Color.decode(Resource.getString("TABLE_ROW_DARK_STRIPE"));
        m_RowColors[1] = Color.decode(Resource.getString("TABLE_ROW_LIGHT_STRIPE"));

        // Set common table features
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
