package zaltevo.v1153api1.shared.list;

import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;

/**
 * A class to manage the creation of components that visually represent items in a
 * list. Each component is rendered using the <code>CellRenderer</code> interface, 
 * which is implemented by clients.
 * <p>
 * This component provides sorting of the list items by using a <code>ListSorter</code>
 * and also filtering using a <code>ListFilter</code>.
 * </p>
 */
public class ListPanel<I, M extends ListPanelModel<I>> extends JPanel
    implements RowSorterListener
{
    //Constants.
    //----------
    //
    // Minimum width for the text label.
    private static final int MINIMUM_EMPTY_LABEL_WIDTH = 50;
    
    // Trace component shared by all list panels.
    private static final TraceComponent SHARED_TRACE = TraceConstants.TRACE_COMPONENTS[124];
    
    // Members.
    // --------
    //
    // The sorter.
    private ListSorter<M> m_Sorter;
    
    // The model.
    private M m_Model;
    
    // The renderer.
    private CellRenderer<I> m_Renderer;
    
    // Text to provide feedback that the list has no items.
    private String m_EmptyListText = "";
    
    //Construction/finalization.
    //--------------------------
    //
    /**
     * Create a <code>ListPanel</code> without a model.
     */
    public ListPanel()
    {
        this(null);
    }
    
    /**
     * Create a <code>ListPanel</code>. The panel uses {@link BoxLayout#Y_AXIS}
     * to align each added component. 
     * @param model Model to use for this list.
     */
    public ListPanel(M model)
    {
        super();
        
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        if (model != null)
        {
            setModel(model);
        }
    }
    
    //Operations.
    //----------
    //

    /**
     * Convert row index from view coordinates to model coordinates 
     * accounting for any sorting or filtering.
     * @param viewRow The row in the view.
     * @return The row in the model.
     * 
     * @see javax.swing.RowSorter#convertRowIndexToModel(int)
     */
    public int convertRowIndexToModel(int viewRow)
    {
        if (m_Sorter != null)
        {
            return m_Sorter.convertRowIndexToModel(viewRow);
        }
        return viewRow;
    }
    
    /**
     * Convert row index from model coordidates to view coordinates
     * accounting for any sorting or filtering.
     * @param modelRow The row in the model.
     * @return The row in the view.
     * 
     * @see javax.swing.RowSorter#convertRowIndexToView(int)
     */
    public int convertRowIndexToView(int modelRow)
    {
        if (m_Sorter != null)
        {
            return m_Sorter.convertRowIndexToView(modelRow);
        }
        return modelRow;
    }
    
    /**
     * The text to display in the list when it is empty.
     * @param emptyListText The text to display.
     */
    public void setEmptyListText(String emptyListText)
    {
        m_EmptyListText = emptyListText;
    }
    
    /**
     * Return the item at the requested index.
     * @param index The requested index.
     * @return The item. Null if the model has not been set.
     */
    public I getItemAt(int index)
    {
        if (m_Model != null)
        {
            return m_Model.getItemAt(convertRowIndexToModel(index));
        }
        else
        {
            SHARED_TRACE.println(Level.WARNING, "The model has not been set.");
            return null;
        }
    }
    
    /**
     * Return the model this panel is using.
     * @return The model used to populate this panel.
     */
    public ListPanelModel<I> getModel()
    {
        return (ListPanelModel<I>) m_Model;
    }
    
    /**
     * Return the renderer this panel is using.
     * @return The renderer used to draw cells in this panel.
     */
    public CellRenderer<I> getRenderer()
    {
        return m_Renderer;
    }
    
    /**
     * Set the model for this list panel.
     * @param model The model from which to obtain the items for this panel.
     */
    public void setModel(M model)
    {
        m_Model = model;
        
        if (m_Sorter != null && m_Model != null)
        {
            m_Sorter.setModel(m_Model);
            m_Sorter.setSortKeys(Arrays.asList(new RowSorter.SortKey(0, SortOrder.ASCENDING)));
            createCells();
        }
        else if (m_Model != null)
        {
            createCells();
        }
    }
    
    /**
     * Set the renderer for this list panel.
     * 
     * @param renderer Renderer that is responsible for drawing each item.
     */
    public void setRenderer(CellRenderer<I> renderer)
    {
        m_Renderer = renderer;        
        
        if (m_Model != null)
        {
            createCells();
        }
    }
    
    /**
     * Set a sorter on this panel.
     * @param sorter The sorter to use when rendering the list.
     */
    public void setSorter(ListSorter<M> sorter)
    {
        m_Sorter = sorter;
        if (m_Sorter != null)
        {
            m_Sorter.addRowSorterListener(this);
            if (m_Model != null)
            {
                m_Sorter.setModel(m_Model);
                m_Sorter.setSortKeys(Arrays.asList(new RowSorter.SortKey(0, SortOrder.ASCENDING)));
            }
        }
    }

    /**
     * Responds to changes in the sorting.
     * 
     * @see javax.swing.event.RowSorterListener#sorterChanged(javax.swing.event.RowSorterEvent)
     */
    public void sorterChanged(RowSorterEvent e)
    {
        if (e.getType() == RowSorterEvent.Type.SORTED)
        {
            createCells();
        }        
    }
    
    /**
     * Update this panel's cells.
     */
    private void createCells()
    {
        if (m_Renderer != null)
        {
            removeAll();
            int count = getCount();
            for (int i = 0; i < count; ++i)
            {
                add(m_Renderer.createRendererComponent(this, getItemAt(i), i, false));   
            }
            revalidate();
            repaint();
        }
        
        // If this list does not show anything an indication to this effect ought to be shown.
        // Either the model could be empty or there could be a filter being applied.
        if (m_Renderer == null || getCount() <= 0)
        {
            JLabel label = new JLabel(m_EmptyListText);
            label.setPreferredSize(new Dimension(MINIMUM_EMPTY_LABEL_WIDTH, getPreferredSize().height));
            add(label);
        }        
    }
    
    /**
     * Get the number of items in this list.
     * @return The number of items in the list.
     */
    private int getCount()
    {
        if (m_Sorter != null)
        {
            return m_Sorter.getViewRowCount();
        }
        else
        {
            return m_Model.getSize();
        }  
    }
    
    //Nested types.
    // -------------
    //
    /**
     * Interface which is implemented by clients to render each row in the list.
     */
    public interface CellRenderer<K>
    {
        /**
         * Implemented by implementors to return a component used to render each item in the list. Implementations
         * of this method are responsible for creating the component which will represent the item in the list.
         * @param list The list being drawn.
         * @param item The item which is to be rendered. This item is obtained from the <code>getItemAt</code> method.
         * @param index The index of the item.
         * @param selected Whether this item is selected.
         * @return A component to be used by the list
         * @see ListPanel#getItemAt(int)
         */
        public Component createRendererComponent(ListPanel list, K item, int index, boolean selected);
    }
}
