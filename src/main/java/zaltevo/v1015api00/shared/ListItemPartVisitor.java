package zaltevo.v1015api00.shared;

/**
 * 
 * This interface is used internally by the ListItem class. It provides
 * a visitor interface for processing the parts of a list item.
 * 
 */
interface ListItemPartVisitor {

  /**
   * Visit a text part of a list item.
   * 
   * @param p the text part of the list item.
   */
  void visit(ListItemTextPart p);
  
  /**
   * Visit an icon part of a list item.
   * 
   * @param p the icon part of the list item.
   */
  void visit(ListItemIconPart p);
  
  /**
   * Visit a table part of a list item.
   * 
   * @param p the table part of the list item.
   */
  void visit(ListItemTablePart p);
  
}
