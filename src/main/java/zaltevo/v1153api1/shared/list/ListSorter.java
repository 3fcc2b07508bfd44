package zaltevo.v1153api1.shared.list;

import java.util.Comparator;

import javax.swing.DefaultRowSorter;
import javax.swing.RowFilter;

/**
 * A simple implementation of the <code>RowSorter</code> class for sorting items in a
 * <code>ListPanelModel</code>.
 */
public class ListSorter<M extends ListPanelModel<?>> extends DefaultRowSorter<M, Integer> 
    implements ListFilter.ListFilterListener
{
    // Members.
    // --------
    //
    // Our model.
    private M m_Model;
    
    //Construction/finalization.
    //--------------------------
    //
    /**
     * Create a ListSorter which sorts the provided model.
     * @param model The model to sort.
     */
    public ListSorter(M model)
    {
        setModel(model);
    }
    
    //Operations.
    //----------
    //
    /**
     * Overridden to register as a listener on filters of type
     * <code>ListFilter</code>.
     */
    public void setRowFilter(RowFilter<? super M, ? super Integer> filter)
    {
        super.setRowFilter(filter);
        if (filter instanceof ListFilter<?, ?>)
        {
            ((ListFilter<?, ?>) filter).addListFilterListener(this);
        }
    }
    
    /**
     * Set the model.
     * @param model The new model.
     */
    public void setModel(M model)
    {
        if (!model.equals(m_Model))
        {
            m_Model = model;
            if (getModelWrapper() == null)
            {
                setModelWrapper(new ListSorterModelWrapper());
            }
        }
    }
    
    /**
     * Set the comparator used by this sorter.
     * @param comparator The comparator used when sorting items.
     * @see javax.swing.DefaultRowSorter#setComparator(int, java.util.Comparator)
     */
    public void setComparator(Comparator<?> comparator)
    {
        super.setComparator(0, comparator);
    }
    
    /* (non-Javadoc)
     * @see zaltevo.v1153api1.shared.list.ListFilter.ListFilterListener#filterChanged()
     */
    public void filterChanged()
    {
        sort();
    }
    
    // Helper classes.
    // ---------------
    //
    /**
     * Implementation of {@link ModelWrapper} for the sorted list model.  
     */
    private class ListSorterModelWrapper extends ModelWrapper<M, Integer>
    {
        /**
         * Get the model.
         * @return The model.
         */
        public M getModel()
        {
            return m_Model;
        }
        
        /**
         * Get the number of columns.
         * @return The column count. This is always 1.
         */
        public int getColumnCount()
        {
            // Return 1 so that the sort is invoked.
            return 1;
        }
        
        /**
         * Get the number of rows.
         * @return The number of rows.
         */
        public int getRowCount()
        {
            return m_Model == null ? 0 : m_Model.getSize();
        }
        
        /**
         * Get the value at the supplied coordinates.
         * @param row The row.
         * @param column The column. Ignored.
         * @return The value. Null if the model has not been provided.
         */
        public Object getValueAt(int row, int column)
        {
            return m_Model != null ? m_Model.getItemAt(row) : null;
        }
        
        /**
         * Get a value in string format.
         * @param row The row.
         * @param column The column.
         * @return The value as a string. The empty string if a non empty value
         *  could not be determined.
         */
        public String getStringValueAt(int row, int column)
        {
            Object value = getValueAt(row, column);
            if (value == null)
            {
                return "";
            }
            else
            {
                String strValue = value.toString();
                return strValue == null ? "" : strValue;
            }
        }
        
        /**
         * Get the identifier.
         * @param index The index.
         * @return The index as the model identifier.
         */
        public Integer getIdentifier(int index)
        {
            return index;
        }
        
    }
}
