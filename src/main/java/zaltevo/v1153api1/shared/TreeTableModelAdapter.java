package zaltevo.v1153api1.shared;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

/**
 * This is a wrapper class takes a TreeTableModel and implements the methods of javax.swing.table.TableModel
 * interface.
 *
 * The adapter makes use of getPathForRow as a convenience to
 * map data model (Tree) to a table model.
 */
public class TreeTableModelAdapter extends AbstractTableModel
{
  /*- Package Attributes ---------------------------------------------------*/
  JTree              m_Tree;
  TreeTableModel     m_TreeTableModel;
  TreeExpansionListener m_TreeExpansionListener;

  /**
   * Constructor
   */
  public TreeTableModelAdapter(TreeTableModel treeTableModel, JTree tree)
  {
    m_Tree = tree;
    m_TreeTableModel = treeTableModel;
    addTreeExpansionListener();
    m_TreeTableModel.addTreeModelListener(
      new TreeModelListener() {
        public void treeNodesChanged(TreeModelEvent e) {
          delayedFireTableDataChanged();
        }
        public void treeNodesInserted(TreeModelEvent e) {
          delayedFireTableDataChanged();
        }
        public void treeNodesRemoved(TreeModelEvent e) {
          delayedFireTableDataChanged();
        }
        public void treeStructureChanged(TreeModelEvent e) {
          delayedFireTableDataChanged();
        }
      }
    );
  }

  /**
   * Sets this table model's tree model.
   * @param treeTableModel A tree table model
   */
  public void setModel(TreeTableModel treeTableModel) {
    m_TreeTableModel = treeTableModel;
  }

  /**
   * Sets this model's tree object.
   * @param tree The new tree
   */
  public void setTree(JTree tree) {
    removeTreeExpansionListener();
    m_Tree = tree;
    addTreeExpansionListener();
  }

  /* Default implementations for methods in the TableModel interface. */
  public int            getColumnCount() { return m_TreeTableModel.getColumnCount(); }
  public String         getColumnName(int column) { return m_TreeTableModel.getColumnName(column); }
  public Class          getColumnClass(int column) { return m_TreeTableModel.getColumnClass(column); }
  public int            getRowCount() { return m_Tree.getRowCount(); }
  protected Object      nodeForRow(int row)
                        { return m_Tree.getPathForRow(row).getLastPathComponent(); }
  public Object         getValueAt(int row, int column) {
                          return m_TreeTableModel.getValueAt(nodeForRow(row), column); }
  public boolean        isCellEditable(int row, int column) {
                          return m_TreeTableModel.isCellEditable(nodeForRow(row), column); }
  public void           setValueAt(Object value, int row, int column) {
                          m_TreeTableModel.setValueAt(value, nodeForRow(row), column); }

  /*
   * Invokes fireTableDataChanged after all the pending events have been processed (EDT).
   */
  protected void delayedFireTableDataChanged() {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        fireTableDataChanged();
      }
    });
  }

  /**
   * Returns the tree path for the given row index.
   */
  public TreePath getPathForRow(int row)
  {
     return m_Tree.getPathForRow(row);
  }

  /**
   * Remove the TreeExpansionListener from a tree object, if necessary.
   */
  private void removeTreeExpansionListener()
  {
    if (m_Tree != null && m_TreeExpansionListener != null) {
      m_Tree.removeTreeExpansionListener(m_TreeExpansionListener);
    }
  }

  private void addTreeExpansionListener()
  {
    /* The visible rows change when a node is expanded or collapsed, so
     * fireTableDataChanged is called to keep the table in tune with the tree.
     */
    m_TreeExpansionListener = new TreeExpansionListener() {
      public void treeExpanded(TreeExpansionEvent e) {
        fireTableDataChanged();
      }
      public void treeCollapsed(TreeExpansionEvent e) {
        fireTableDataChanged();
      }
    };
    m_Tree.addTreeExpansionListener(m_TreeExpansionListener);
  }
}
