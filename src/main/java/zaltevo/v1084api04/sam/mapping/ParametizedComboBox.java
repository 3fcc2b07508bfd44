package zaltevo.v1084api04.sam.mapping;

import javax.swing.JComboBox;

public class ParametizedComboBox<T> extends JComboBox
{
  private Object m_InitialItem;
  
  /**
   * Standard constructor with no initial item.
   */
  public ParametizedComboBox()
  {
    this(null);
  }
  
  /**
   * Constructor that takes an initial item that is always at the
   * front of the list. 
   *  
   * @param initialItem The item to make appear at the beginning of the list.
   *                    If null, this parameter is ignored.
   */
  public ParametizedComboBox(Object initialItem)
  {
    super();
    
    m_InitialItem = initialItem;
  }

  
  /**
   * Establishes the contents of the combo box, replacing any items 
   * previously in it.
   * 
   * @param items  The objects which are to be the new items contained in this combo box. 
   */
  @SuppressWarnings({"unchecked"})
  public void setData(T[] items)
  {
    T selectItem = null;
    
    removeAllItems();
    
    if (m_InitialItem != null)
    {
      addItem((T)m_InitialItem);
      
      selectItem = (T)m_InitialItem;
    }
    
    if (items != null)
    {
      for (T item : items)
      {
        addItem(item);
        
        if (selectItem == null)
        {
          selectItem = item;
        }
      }
    }
    
    if (selectItem != null)
    {
      setSelectedItem(selectItem);
    }
  }
  
  
  /**
   * Returns the selected item if a valid selection has been made.
   * @return  The selected item, or null if the selection is not valid
   */
  public T getValidSelectedItem()
  {
    return isSelectionValid() ?  (T)getSelectedItem() : null;
  }
  
  
  /**
   * Determine if a selection has been made
   * @return  True if a valid item is selected, else false if nothing
   *          is selected or the initial item (which is not a valid selection)
   *          is selected
   */
  public boolean isSelectionValid()
  {
    return getSelectedItem() != null && getSelectedItem() != m_InitialItem; 
  }

  
  /**
   * Sets the initial item to be displayed in the combo box - this is
   * always the first item in the combo box dropdown list.
   * 
   * @param initialItem The item to use as the initial item.
   */
  public void setInitialItem(Object initialItem)
  {
    m_InitialItem = initialItem;
  }
}
