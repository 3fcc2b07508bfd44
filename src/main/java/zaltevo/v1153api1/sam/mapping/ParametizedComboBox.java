/*
 * JComboBox of T items with an optional placeholder "initial" item. setData refills the list with
 * the placeholder first and selects it, or selects the first data item when there is no
 * placeholder. isSelectionValid and getValidSelectedItem treat a null selection, or the
 * placeholder itself, as no selection.
 */
package zaltevo.v1153api1.sam.mapping;

import javax.swing.JComboBox;

/**
 *
 * This class is for holding the information for comboboxes in mapping.
 */

public class ParametizedComboBox<T> extends JComboBox
{
    private Object m_InitialItem;
    
    public ParametizedComboBox() 
    {
        this( null);
    }
    
    public ParametizedComboBox( Object initialItem) 
    {
        super();
        m_InitialItem = initialItem;
    }
    
    /**
     * Example: with placeholder P and data [A, B], the items become [P, A, B] and P is selected.
     * Without a placeholder, A is selected. A null or empty list with no placeholder selects
     * nothing explicitly.
     */
    public void setData( T[] combo_list )
    {
        Object curInsertedItem = null;
        removeAllItems();
        
        if( m_InitialItem != null )
        {
            addItem( (T)m_InitialItem );
            curInsertedItem = m_InitialItem;
        }
        
        if( combo_list != null )
        {
            for( Object item:combo_list )
            {
                addItem( (T)item );
                if( curInsertedItem == null)
                {
                    curInsertedItem = item;
                }
            }
        }
        
        if( curInsertedItem != null )
        {
            setSelectedItem( curInsertedItem );
        }
    }
    
    public T getValidSelectedItem()
    {
        return isSelectionValid() ? (T)getSelectedItem() : null;
    }
    
     //Checks if getSelectedItem returns something that is Not the initialItem OR null
    public boolean isSelectionValid()
    {
        // Identity comparison, so only this exact placeholder instance counts as invalid.
        return getSelectedItem() != null && getSelectedItem() != m_InitialItem ;
    }
    
    /**
     * Takes effect only on the next setData call; the items already in the list are unchanged.
     */
    public void setInitialItem( Object initialItem )
    {
        m_InitialItem = initialItem;
    }
}
