package zaltevo.v1015api00.shared;

/**
 * 
 * This interface is used internally by the ListItem class. It represents a 
 * a single item in a list item. 
 * 
 */
interface ListItemPart {

  /**
   * Identify the class of this object for the visitor.
   */
  public void accept(ListItemPartVisitor v);
}
