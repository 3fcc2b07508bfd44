package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1084api04.sam.logicalviewtree.LogicalViewDetailsPane;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class SelectableDetailsPane extends LogicalViewDetailsPane
{
  // instance fields
  private List<Component> m_SelectableComponents = new ArrayList<Component>();
  private boolean m_InitialRestore = true;
  
  private Task m_RefreshTask;
  private PropertyChangeListener m_RefreshPropertyChangeListener = null;
  
  private Map<ObjectJTable, Object[]> m_ObjectSelections = new LinkedHashMap<ObjectJTable, Object[]>();
  private DefaultMutableTreeNode m_SelectionChainRoot = null;

  protected SelectableDetailsPane(AbstractLogicalViewTreeNode node, LogicalView parent)
  {
    super(node, parent);
  }

  public void initialize()
  {
    buildPane();
    refresh();
  }

  public void refresh()
  {
    assert(SwingUtilities.isEventDispatchThread());
    
    updateSelectionHiearchy();
    saveSelectedObjects();

    if (m_RefreshTask != null)
    {
      if (m_RefreshPropertyChangeListener != null)
      {
        m_RefreshTask.removePropertyChangeListener(m_RefreshPropertyChangeListener);
      }
      
      m_RefreshPropertyChangeListener = new PropertyChangeListener()
      {
/* (non-Javadoc)
 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
 */
public void propertyChange(PropertyChangeEvent evt)
{
  if (evt.getPropertyName() == "state")
  {
    if (evt.getNewValue() == Task.State.DONE)
    {
      if (!m_RefreshTask.hasErrorOccurred() && 
          !m_RefreshTask.isCancelled())
      {
        SwingUtilities.invokeLater(new Runnable()
        {
/* (non-Javadoc)
 * @see java.lang.Runnable#run()
 */
public void run()
{
  refreshPane();
  restoreSelectedObjects();
}
        });
      }
    }
  }

}
      };
      
      // the previous listener was removed above, so only one refresh listener is registered on the task
      m_RefreshTask.addPropertyChangeListener(m_RefreshPropertyChangeListener);

      TaskFactory.createBackgroundBusyTask(m_RefreshTask, m_LogicalView.m_Parent).run();
    }
    else
    {
      refreshPane();
      restoreSelectedObjects();
    }
  }

  /**
   * Derivations should not call refresh() during buildPane(). In general refresh() should only be 
   * called from the SelectableDetailsPane parent class. 
   */
  protected abstract void buildPane();
  
  protected void refreshPane()
  {
  }
  
  
  /**
   * Add a Task to this SelectableDetailsPane which collects data required for the refreshPane() 
   * call. When a task is set, refresh() runs it in the background and refreshes the pane once it
   * finishes without error or cancellation.
   * 
   * @param refreshTask -the task to register with this pane.
   */
  protected void setRefreshTask(Task refreshTask)
  {
    m_RefreshTask = refreshTask;
  }

  /**
   * Adding SelectableComponents in order determines selection path for this panel when the user clicks on the TreeNode.
   * 
   * @param selectableComponent The component to be added to the end of (m_SelectableComponents). 
   *  The previous component is expected in m_SelectableComponents.
   *  
   */
  protected final void addSelectableComponent(Component afterComponent, Component selectableComponent)
  {
    if(afterComponent == null)
    {
      // Should only have null 1st time through
      assert(m_SelectableComponents.size() == 0): selectableComponent;
    }
    else
    {
      // afterComponent must already exist in m_SelectableComponents
      assert(m_SelectableComponents.contains(afterComponent)): afterComponent;
    }
    
    m_SelectableComponents.add(selectableComponent);
  }
  
  /**
   * Builds a chain of tree nodes for the selectable components, in the order they were added, and
   * attaches its root to the logical view's selection tree root node (logicalView.getSelectionTreeRootNode()).
   */
  private void updateSelectionHiearchy()
  {
    DefaultMutableTreeNode rootNode = null;
    DefaultMutableTreeNode lastComponent = null;
    for(Component component : m_SelectableComponents)
    {
      DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(component);
      if(lastComponent == null)
      {
        // The first selectable component becomes the root of the chain.
        rootNode = newNode;
      }
      else
      {
        lastComponent.add(newNode);
      }
      lastComponent = newNode;
    }
    
    // A chain attached by an earlier call is replaced in place rather than added again.
    if(m_SelectionChainRoot != null && m_LogicalView.getSelectionTreeRootNode().isNodeChild(m_SelectionChainRoot))
    {
      int index = m_LogicalView.getSelectionTreeRootNode().getIndex(m_SelectionChainRoot);
      m_LogicalView.getSelectionTreeRootNode().remove(index);
      m_LogicalView.getSelectionTreeRootNode().insert(rootNode, index);
    }
    else if(!m_LogicalView.getSelectionTreeRootNode().isNodeChild(rootNode))
    {
      m_LogicalView.getSelectionTreeRootNode().add(rootNode);    
    }
    m_SelectionChainRoot = rootNode;
  }
  
  private void saveSelectedObjects()
  {
    m_ObjectSelections.clear();
    for(Component component : m_SelectableComponents)
    {
      if(component instanceof ObjectJTable)
      {
        m_ObjectSelections.put((ObjectJTable)component, ((ObjectJTable)component).getSelectedObjects());
      }
    }
  }
  
  private void restoreSelectedObjects()
  {
    if(m_InitialRestore)
    {
      m_InitialRestore = false;
      // Just set the 1st one...m_InitialRestore is an indication this is the first time in.
      Iterator<Map.Entry<ObjectJTable, Object[]>> iterator = m_ObjectSelections.entrySet().iterator();
      if(iterator.hasNext())
      {
        Map.Entry<ObjectJTable, Object[]> entry = iterator.next();
        if(entry.getKey().getRowCount() > 0)
        {
          entry.getKey().getSelectionModel().setSelectionInterval(0, 0);
        }
      }
    }
    else
    {
      for(Map.Entry<ObjectJTable, Object[]> entry : m_ObjectSelections.entrySet())
      {
        entry.getKey().setSelectedObjects(entry.getValue());
      }
    }
  }
}
