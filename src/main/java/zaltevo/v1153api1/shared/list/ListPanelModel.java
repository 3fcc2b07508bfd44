package zaltevo.v1153api1.shared.list;

/**
 * This interface represents the basic methods required to support and operate a <code>ListPanel</code>.
 */
public interface ListPanelModel<I>
{
    /**
     * Return the size of this model.
     * @return The size of this model.
     */
    public int getSize();
    
    /**
     * Return the item at the requested index.
     * @param index The index of the item to return.
     * @return The item requested.
     */
    public I getItemAt(int index);
}
