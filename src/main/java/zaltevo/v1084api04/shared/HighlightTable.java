package zaltevo.v1084api04.shared;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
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
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * This is a utility class for creating highlight JTables that applies a 
 * rich look and feel with banded rows as well as using a unique grid marker.
 */
@SuppressWarnings({"PMD.AvoidDuplicateLiterals", "PMD.ExcessiveClassLength"})
public class HighlightTable extends JTable
{
    private static final String uiClassID = "HighlightTableUI";

    //Variables
    private Color[] m_RowColors = new Color[2];
    private boolean m_DrawRowHighlight = true;
    private int m_ColumnMargin = 3;
    private int m_RowMargin = 0;
    private Border m_MarginBorder;


    // Constructors
    /** Constructs a default HighlightJTable that is initialized with a 
        default data model */
    public HighlightTable()
    {
        m_MarginBorder = BorderFactory.createEmptyBorder(0, m_ColumnMargin, 0, m_ColumnMargin);
        initialize();
    }

    /** Constructs a HighlightJTable with numRows and numColumns of empty cells using 
        {@code DefaultTableModel}. The columns will have names of the form 
        "A", "B", "C", etc. */
    public HighlightTable(final int numRows, final int numColumns)
    {
        super(numRows, numColumns);

        m_MarginBorder = BorderFactory.createEmptyBorder(0, m_ColumnMargin, 0, m_ColumnMargin);
        initialize();
    }

    /** Constructs a HighlightJTable to display the values in the two dimensional array, 
        rowData, with column names, columnNames.  rowData is an array of rows, so the 
        value of the cell at row 1, column 5 can be obtained with the following code:
        <pre> rowData[1][5]; </pre>
        @see #createDefaultDataModel
        @see #setAutoCreateColumnsFromModel
        @see #setModel
    */
    public HighlightTable(final Object[][] rowData, final Object[] columnNames)
    {
        super(rowData, columnNames);

        m_MarginBorder = BorderFactory.createEmptyBorder(0, m_ColumnMargin, 0, m_ColumnMargin);
        initialize();
    }

    /** Constructs a HighlightJTable with values in the model specified.
        @see #setModel
    */
    public HighlightTable(final TableModel dm)
    {
        super(dm);

        m_MarginBorder = BorderFactory.createEmptyBorder(0, m_ColumnMargin, 0, m_ColumnMargin);
        initialize();
    }

    /** Constructs a HighlightJTable with column values from cm and 
        row values coming from dm.  Either of the values a JTable
        will create defaults for the values it needs
    */
    public HighlightTable(final TableModel dm, final TableColumnModel cm)
    {
        super(dm, cm);

        m_MarginBorder = BorderFactory.createEmptyBorder(0, m_ColumnMargin, 0, m_ColumnMargin);
        initialize();
    }

    /** Constructs an HighlightJTable with column values from cm,
        row values from dm, and row selection from sm */
    public HighlightTable(final TableModel dm, final TableColumnModel cm, final ListSelectionModel sm)
    {
        super(dm, cm, sm);

        m_MarginBorder = BorderFactory.createEmptyBorder(0, m_ColumnMargin, 0, m_ColumnMargin);
        initialize();
    }

    /** Constructs a HighlightJTable to display the rowData and columnNames */
    public HighlightTable(final Vector rowData, final Vector columnNames)
    {
        super(rowData, columnNames);

        m_MarginBorder = BorderFactory.createEmptyBorder(0, m_ColumnMargin, 0, m_ColumnMargin);
        initialize();
    }


    // Implement JTable interface
    /** Returns {@code true} if the table wants to track the viewport's height,
        or {@code false} otherwise. When drawing row highlights, returns
        {@code true} if the table is in a {@code JViewport} whose height is
        larger than its preferred height, otherwise <code>false</code>
    */
    @Override
    public boolean getScrollableTracksViewportHeight()
    {
        // if not drawing row highlights, just use standard functionality
        if (!m_DrawRowHighlight)
            return(super.getScrollableTracksViewportHeight());

        final Container parent = getParent();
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
    @Override
    public Component prepareRenderer(final TableCellRenderer renderer, final int row, final int column)
    {
        // get the prepared cell renderer
        final Component cell = super.prepareRenderer(renderer, row, column);

        // Set up the new border to give it some padding
        if (m_DrawRowHighlight)
        {
            // Don't add the padding to certain objects because they already have smaller boundaries by themselves
            if (
                    (cell instanceof JComponent) && 
                    !(cell instanceof JSpinner) && !(cell instanceof JComboBox)
               )
            {
                final Border cellBorder = ((JComponent)cell).getBorder();
                if (cellBorder == null)
                    ((JComponent)cell).setBorder(m_MarginBorder);
                else
                    ((JComponent)cell).setBorder(
                            BorderFactory.createCompoundBorder(m_MarginBorder, cellBorder));
            }

            // Unselected cells get the stripe color of their row
            if (!isCellSelected(row, column))
                cell.setBackground(m_RowColors[row&1]);
        }

        return (cell);
    }


    // Set
    /** Set the table to draw row highlights instead of using the normal UI colors */
    public void setDrawRowHighlight(final boolean drawRowHighlight)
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
    @Override
    public void setIntercellSpacing(final Dimension intercellSpacing)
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
    @Override
    public void setRowMargin(final int rowMargin)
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
    @Override
    public void setShowGrid(final boolean showGrid)
    {
        // if not drawing row highlights, just use standard functionality
        if (!m_DrawRowHighlight)
            super.setShowGrid(showGrid);
    }

    /** Sets the show horizontal lines of the table and does not draw, thus 
        making this property not take any effect, if row highlights are drawn
    */
    @Override
    public void setShowHorizontalLines(final boolean showHorizontalLines)
    {
        // if not drawing row highlights, just use standard functionality
        if (!m_DrawRowHighlight)
            super.setShowHorizontalLines(showHorizontalLines);
    }

    /** Sets the show vertical lines of the table and does not draw, thus making
        this property not take any effect, if row highlights are drawn
    */
    @Override
    public void setShowVerticalLines(final boolean showVerticalLines)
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
        super.setShowGrid(false);

        // Gather colors to reduce method lookups
        m_RowColors[0] = Color.decode(Resource.getString("TABLE_ROW_DARK_STRIPE"));
        m_RowColors[1] = Color.decode(Resource.getString("TABLE_ROW_LIGHT_STRIPE"));

        // Set common table features
        setGridColor(Color.decode(Resource.getString("TABLE_GRID_COLOR")));
        setFillsViewportHeight(true);
    }

    /** Create default columns from a model and if a subclass of ColumnOrder,
        used the specified columnOrder. */
    @Override
    public void createDefaultColumnsFromModel()
    {
        final TableModel model = getModel();

        if (model instanceof ColumnOrder && ((ColumnOrder)model).getColumnOrder() != null)
        {
            final TableColumnModel cm = getColumnModel();
            while (cm.getColumnCount() > 0)
                cm.removeColumn(cm.getColumn(0));

            for (Integer columnNum : ((ColumnOrder)model).getColumnOrder())
                addColumn(new TableColumn(columnNum));
        }
        else
            super.createDefaultColumnsFromModel();
    }
}
