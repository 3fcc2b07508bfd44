package zaltevo.v1153api1.shared.list;

import java.util.Arrays;
import java.util.Collection;
import java.util.EventListener;
import java.util.HashSet;

import javax.swing.RowFilter;
import javax.swing.event.EventListenerList;

/**
 * A specialisation of the RowFilter class to support filtering on TypedListPanelModels.
 * The filter is driven by a collection of allowed types, and an item will be shown
 * only if its type is in the allowed set.
 */
public class ListFilter<T, M extends TypedListPanelModel<?, T>>
    extends RowFilter<M, Integer>
{
    //Members.
    //--------
    //
    // Types whose items are shown.
    private Collection<T> m_AllowedTypes;
    
    // Listeners of this filter.
    private EventListenerList m_ListenerList = new EventListenerList();
    
    /**
     * Create a filter driven by the supplied collection.
     * @param allowedTypes The types that should be shown. 
     */
    public ListFilter(Collection<T> allowedTypes)
    {
        m_AllowedTypes = new HashSet<T>(allowedTypes);
    }
    
    /**
     * Create a filter with no allowed types. Items can be made visible by calling
     * <code>showType</code>.
     * @see #showType(Object, boolean) 
     */
    public ListFilter()
    {
        m_AllowedTypes = new HashSet<T>();
    }
    
    /**
     * Create a filter driven by the supplied varargs.
     * @param allowedTypes The types that should be shown. 
     */
    public ListFilter(T ... allowedTypes)
    {
        this(Arrays.asList(allowedTypes));
    }
    
    /**
     * Show or hide the supplied type.
     * @param type The type to modify.
     * @param visible <code>true</code> to show the type.
     */
    public void showType(T type, boolean visible)
    {
        if (visible)
        {
            m_AllowedTypes.add(type);
        }
        else
        {
            m_AllowedTypes.remove(type);
        }
        
        fireFilterChanged();
    }
    
    /**
     * Determine whether the supplied entry should be shown.
     * @param entry Entry to be evaluated.
     * @return <code>true</code> if the item should be shown.
     * @see javax.swing.RowFilter#include(javax.swing.RowFilter.Entry)
     */
    public boolean include(Entry<? extends M, ? extends Integer> entry)
    {
        TypedListPanelModel<?, ?> model = (TypedListPanelModel<?, ?>) entry.getModel();
        Object type = model.getType(entry.getIdentifier());
        
        return m_AllowedTypes.contains(type);
    }
    
    /**
     * Notify all listeners that the filter changed value.
     */
    protected void fireFilterChanged()
    {
        Object[] listeners = m_ListenerList.getListenerList();
        
        // Each listener list element references a class object followed by the listener.
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            if (listeners[i] == ListFilterListener.class)
            {
                ((ListFilterListener) listeners[i + 1]).filterChanged();
            }
        }
    }
    
    /**
     * Add a new listener to this filter.
     * @param listenerToAdd Listener to add.
     */
    void addListFilterListener(ListFilterListener listenerToAdd)
    {
        m_ListenerList.add(ListFilterListener.class, listenerToAdd);
    }
    
    /**
     * Remove a listener from this filter.
     * @param listenerToRemove Listener to remove.
     */
    void removeListFilterListener(ListFilterListener listenerToRemove)
    {
        m_ListenerList.remove(ListFilterListener.class, listenerToRemove);
    }
    
    /**
     * A simple listener interface that clients can use to listen to changes in the value of the
     * filter.
     */
    public interface ListFilterListener extends EventListener
    {
        /**
         * Indicates that the filter value changed.
         */
        public void filterChanged();
    }
}
