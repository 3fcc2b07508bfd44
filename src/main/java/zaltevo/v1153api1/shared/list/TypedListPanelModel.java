package zaltevo.v1153api1.shared.list;

/**
 * Interface used by implementations of <code>ListPanelModel</code>
 * which require typing of individual items in the model. 
 */
public interface TypedListPanelModel<I, T> extends ListPanelModel<I>
{    
    /**
     * Return the type of the supplied index.
     * @param index The index to evaluate.
     * @return The type.
     */
    public T getType(int index);
    
    /**
     * Get the count for the supplied type.
     * @param type The type to count.
     * @return The count.
     */
    public int getTypeCount(T type);
}
