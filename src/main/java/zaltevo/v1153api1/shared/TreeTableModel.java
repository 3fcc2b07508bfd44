package zaltevo.v1153api1.shared;

import javax.swing.tree.TreeModel;

/**
 * The TreeTableModel interface extends the TreeModel to provide columns.
 * It replaces the following methods:
 *           1. void valueForPathChanged(TreePath path, Object newValue)
 *       with 2. void setValueAt(Object aValue, Object node, int column)
 */
public interface TreeTableModel extends TreeModel
{
  /**
   * Returns number of columns in the model.
   */
  public int          getColumnCount();

  /**
   * Returns name of the column specified by the column number.
   *@param column            column number
   */
  public String       getColumnName(int column);

  /**
   * Returns a type of value stored in a particular column.
   *@param column            column number
   */
  public Class        getColumnClass(int column);

  /**
   * Returns the value for the node at columnIndex.
   *@param column            column number which is a component of the tree node
   *@param node              tree node or data object
   */
  public Object       getValueAt(Object node, int column);

  /**
   * Returns true if the cell for the node at the given column is editable.
   */
  public boolean      isCellEditable(Object node, int column);

  /**
   * Sets the value of the node at columnIndex to aValue.
   *@param value             new value for the cell (node for primary column)
   *@param node              tree node or data object
   *@param column            column number
   */
  public void        setValueAt(Object value, Object node, int column);
}
