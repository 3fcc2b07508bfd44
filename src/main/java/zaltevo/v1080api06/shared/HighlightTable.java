package zaltevo.v1080api06.shared;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * This tables draws stripes for each table row and draws inter-cell spaces as margins around the cell
 * contents. This is different from the default tables (from Java UI Delegates), which draw inter-cell spaces
 * as lines around the outside border of the cell. As a result, grid lines are not drawn while row stripes
 * are shown.
 *
 */
public class HighlightTable extends JTable
{
    // COnstants used to construct the UI class ID.
	private static final String uiClassID = "HighlightTableUI";
    
	// Variables holding all the colors we'll need.
    private Color[] m_RowColors = new Color[2];
    
    // Draw the highlights
    private boolean m_DrawRowHighlight = true;
    
    // Default row margin (in pixels).
    private int m_RowMargin = 0;
    
    // Default column margin (in pixels).
    private int m_ColumnMargin = 3;
    
    // Empty border that supplies the margin around each cell's contents.
    private Border m_MarginBorder = BorderFactory.createEmptyBorder( 0, m_ColumnMargin, 0, m_ColumnMargin );
    
    /**
     * Default constructor.
     */
    public HighlightTable()
    {
        initialize();
    }

    /**
     * Construct a HighlightTable with a specified number of rows and columns.
     * 
     * @param rows		The number of rows in the table.
     * @param columns	The number of columns in the table.
     */
    public HighlightTable( int rows, int columns )
    {
        super( rows, columns );
        initialize();
    }

    /**
     * Construct a HighlightTable to display the values in the two
     * dimensional array, rowData, with column names, columnNames.
     * 
     * @param rowData		The data values for the table.
     * @param columnNames	The names of the columns.
     */
    public HighlightTable( Object[][] rowData, Object[] columnNames )
    {
        super( rowData, columnNames );
        initialize();
    }

    /**
     * Construct a HighlightTable using <i>dm</i> as the data model.
     * 
     * @param dm	Data for the table.
     */
    public HighlightTable( TableModel dm )
    {
        super( dm );
        initialize();
    }

    /**
     * Construct a HighlightTable using <i>dm</i> as the data model
     * and <i>cm</i> as the column model.  A default selection model
     * will be created for the table.
     * 
     * @param  dm	Data for the table.
     * @param  cm	Column handler for the table.
     */
    public HighlightTable( TableModel dm, TableColumnModel cm )
    {
        super( dm, cm );
        initialize();
    }

    /**
     * Construct a HighlightTable using <i>dm</i> as the data model,
     * <i>cm</i> as the column model, and <i>sm</i> for selection.
     * 
     * @param  dm	Data for the table.
     * @param  cm	Column handler for the table.
     * @param sm	Selection handler for the table.
     */
    public HighlightTable( TableModel dm, TableColumnModel cm, ListSelectionModel sm )
    {
        super( dm, cm, sm );
        initialize();
    }

    /**
     * Construct a HighlightTable to display the values in the Vector of
     * Vectors, rowData, with column names, columnNames.
     * 
     * @param rowData		The data values for the table.
     * @param columnNames	The names of the columns.
     */
    public HighlightTable( Vector rowData, Vector columnNames )
    {
        super( rowData, columnNames );
        initialize();
    }
    
    /**
     * {@inheritDoc}
     * 
     * If row highlights are not drawn, the base class is called. Otherwise,
     * this implementation determines if the enclosing parent is a viewport,
     * and if so, if the viewport height is bigger than the preferred size height.
     */
    public boolean getScrollableTracksViewportHeight() 
    {
    	if ( m_DrawRowHighlight )
    	{
	    	Container parent = getParent();
	        if ( !( parent instanceof JViewport ) ) 
	        {
	            return false;
	        }
	        JViewport vport = ( JViewport )parent;
	        return vport.getHeight() > getPreferredSize().height;
    	}
    	else
    	{
    		return super.getScrollableTracksViewportHeight();
    	}
    }

    /**
     * Checks if row highlights are drawn.
     * 
     * @return		If row highlights should be drawn for the table.
     */
    public boolean isDrawRowHighlight()
    {
        return m_DrawRowHighlight;
    }
    
    /**
     * Modifies the renderer before it's used to prepare cells on the
     * screen. This method modifies the border around a cell, to add
     * a margin around the edges. It also determines the background
     * color of a cell depending on its row.
     * 
     * @param renderer	The renderer that will display the cell.
     * @param row		The row of the cell being drawn.
     * @param column	The column of the cell being drawn.
     * 
     * @return			The row renderer.
     */
    public Component prepareRenderer( TableCellRenderer renderer, int row, int column )
    {
        Component comp = super.prepareRenderer( renderer, row, column );
        
        // Add a margin around the contents of each cell and stripe the rows
        // that are not selected.
        if ( m_DrawRowHighlight )
        {
            if ( comp instanceof JComponent )
            {
                Border old_border = ( ( JComponent )comp ).getBorder();
                if ( old_border == null )
                {
                    ((JComponent)comp).setBorder( m_MarginBorder );
                }
                else
                {
                    ((JComponent)comp).setBorder( BorderFactory.createCompoundBorder( m_MarginBorder, old_border ) );
                }
            }
            
            if ( !isCellSelected( row, column ) )
            {
                comp.setBackground( m_RowColors[row & 1] );
            }
        }
        
        return comp;
    }
    
    /**
     * Setter for <b>DrawRowHighlight</b> property.
     * 
     * @param drawRows		The new value for the property.
     */
    public void setDrawRowHighlight( boolean drawRows )
    {
        m_DrawRowHighlight = drawRows;
        setUI( drawRows ? new HighlightTableUI() : UIManager.getUI( this ) );
    }
    
    /**
     * Indicates that all of the margins in the table need to adjust based on these changes. Usually,
     * an application wouldn't want to change the default margin size, or the inner cell margin size.
     * 
     * @param dim		The x and y dimensions abstracted into a <code>Dimension</code>. Half of the
     * 					height becomes the top and bottom margin of each cell, and half of the width
     * 					becomes the left and right margin.
     */
    public void setIntercellSpacing( Dimension dim )
    {
        if ( m_DrawRowHighlight )
        {
            m_RowMargin = dim.height / 2;
            m_ColumnMargin = dim.width / 2;
            m_MarginBorder = BorderFactory.createEmptyBorder( m_RowMargin, m_ColumnMargin, m_RowMargin, m_ColumnMargin );
            
            resizeAndRepaint();
        }
        else
        {
            super.setIntercellSpacing( dim );
        }
    }
    
    /**
     * Set the margin at the top and bottom of each cell. The left and right margins are left unchanged.
     * 
     * @param rowMargin		Number of pixels; half of it is added to the top and half to the bottom.
     */
    public void setRowMargin( int rowMargin )
    {
        if ( m_DrawRowHighlight )
        {
            m_RowMargin = rowMargin / 2;
            m_MarginBorder = BorderFactory.createEmptyBorder( m_RowMargin, m_ColumnMargin, m_RowMargin, m_ColumnMargin );
            
            resizeAndRepaint();
            
        }
        else
        {
            super.setRowMargin( rowMargin );
        }
    }

    /**
     * {@inheritDoc}
     * 
     * Override parent method to ignore grid line configuration when displaying row stripes.
     */
    public void setShowGrid( boolean showGrid )
    {
        if ( !m_DrawRowHighlight )
        {
            super.setShowGrid( showGrid );
        }
    }

    /**
     * {@inheritDoc}
     * 
     * Override parent method to ignore horizontal line configuration when displaying row stripes.
     */
    public void setShowHorizontalLines( boolean showHorizontalLines )
    {
        if ( !m_DrawRowHighlight )
        {
            super.setShowHorizontalLines( showHorizontalLines );
        }
    }

    /**
     * {@inheritDoc}
     * 
     * Override parent method to ignore vertical line configuration when displaying row stripes. 
     */
    public void setShowVerticalLines( boolean showVerticalLines )
    {
        if ( !m_DrawRowHighlight )
        {
            super.setShowVerticalLines( showVerticalLines );
        }
    }
    
    /**
     * Initialize some properties of the custom table. This method sets the UI delegate to
     * <code>HighlightTableUI</code>, turns off the grid, sets the stripe and grid colors, and
     * makes the table fill the viewport height.
     */
    private void initialize()
    {
        // Register the table UI delegate.
        setUI( new HighlightTableUI() );

        // Drawing grid will be handled by the UI delegate.
        super.setShowGrid( false );

        // Set the colors of the "stripes'
        m_RowColors[0] = Color.decode( Resource.getString( "TABLE_ROW_DARK_STRIPE" ) );
        m_RowColors[1] = Color.decode( Resource.getString( "TABLE_ROW_LIGHT_STRIPE" ) );
        setGridColor( Color.decode( Resource.getString( "TABLE_GRID_COLOR" ) ) );
        
        // Attempt to fill the entire viewport.
        setFillsViewportHeight( true );
    }
}
