/*
 * Base for detail panes that rebuild their content on demand while keeping the focus chain and
 * table selections across rebuilds. Subclasses build their widgets in buildPane and register
 * focusable components in order with addSelectableComponent. They may also supply a Task that
 * loads data before refreshPane redraws. Each refresh publishes the registered components as one
 * chain under the logical view's selection tree root and records the selected objects of every
 * ObjectJTable among them. After the redraw, the first pass selects the first table's first row,
 * and later passes reapply the saved selections.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewDetailsPane;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;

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
    /**
     * Registration order defines the chain built in updateSelectionHiearchy.
     */
    private List<Component> m_SelectableComponents;
    /**
     * True until the first restore, which selects a default row instead of reapplying saved
     * selections.
     */
    private boolean m_InitialRestore;
    private Task m_RefreshTask;
    /**
     * Kept so that a later refresh can detach it before attaching a new one.
     */
    private PropertyChangeListener m_RefreshPropertyChangeListener;
    /**
     * LinkedHashMap iterates in registration order, so "first table" in restoreSelectedObjects
     * means the first ObjectJTable registered.
     */
    private Map<ObjectJTable,Object[]> m_ObjectSelections;
    /**
     * The chain root last inserted into the logical view's selection tree, kept so the next
     * refresh can replace it in place.
     */
    private DefaultMutableTreeNode m_SelectionChainRoot;
    
    protected SelectableDetailsPane( AbstractLogicalViewTreeNode itemSelectionTreeNode,
        LogicalView logicalView )
    {
        super( itemSelectionTreeNode, logicalView );

        m_SelectableComponents = new ArrayList<Component>();
        m_InitialRestore = true;
        m_RefreshPropertyChangeListener = null;
        m_ObjectSelections = new LinkedHashMap<ObjectJTable,Object[]>();
    }

    public void initialize()
    {
        // buildPane must register its components before refresh, because refresh snapshots them.
        buildPane();
        refresh();
    }

    public void refresh()
    {
        assert SwingUtilities.isEventDispatchThread(); 

        updateSelectionHiearchy();
        // Selections are captured before any redraw, so they reflect what the user had chosen.
        saveSelectedObjects();

        if ( m_RefreshTask != null )
        {
            // on refresh tasks, we do the UI refresh and table updates only if the task 
            // completes normally
            if ( m_RefreshPropertyChangeListener != null )
            {
                // Without this removal, each refresh would add another listener to the same task
                // and redraw once per listener.
                m_RefreshTask.removePropertyChangeListener( m_RefreshPropertyChangeListener );
            }
            m_RefreshPropertyChangeListener = new PropertyChangeListener()
            {
                public void propertyChange( PropertyChangeEvent event )
                {
                    if ( event.getPropertyName() == "state" )
                    {
                        if ( event.getNewValue() == Task.State.DONE )
                        {
                            // Only DONE without an error and without cancellation triggers a
                            // redraw; otherwise the old content stays and the saved selections go
                            // unused.
                            if ( !m_RefreshTask.hasErrorOccurred() && !m_RefreshTask.isCancelled() )
                            {
                                // invokeLater runs the redraw on the event dispatch thread,
                                // whichever thread fires the state change.
                                SwingUtilities.invokeLater( new Runnable()
                                {
                                    public void run()
                                    {
                                        refreshPane();
                                        restoreSelectedObjects();
                                    }
                                } );
                            }
                        }
                    }
                }
            };
            m_RefreshTask.addPropertyChangeListener( m_RefreshPropertyChangeListener );
            TaskFactory.createBackgroundBusyTask( m_RefreshTask, m_LogicalView.m_Parent ).run();
        }
        else
        {
            // Even without a task, the redraw is deferred to a later event-dispatch turn rather
            // than run inline.
            SwingUtilities.invokeLater( new Runnable()
            {
                public void run()
                {
                    refreshPane();
                    restoreSelectedObjects();
                }
            } );
        }
    }

    protected abstract void buildPane();

    protected void refreshPane()
    {
    }

    protected void setRefreshTask( Task refreshTask )
    {
        m_RefreshTask = refreshTask;
    }

    // The following methods control focus selection
    protected final void addSelectableComponent( Component parent, Component component )
    {
        // The parent is only checked by these assertions: the first component must have a null
        // parent, and each later one an already registered parent. The chain itself always links
        // each component to the one registered just before it.
        if ( parent == null )
        {
            assert m_SelectableComponents.size() == 0 : component;
        }
        else
        {
            assert m_SelectableComponents.contains( parent ) : parent;
        }

        m_SelectableComponents.add( component );
    }
    
    private void updateSelectionHiearchy()
    {
        // build the selection heararchy
        DefaultMutableTreeNode rootNode = null;
        DefaultMutableTreeNode parentNode = null;
        // For example, components A, B and C registered in that order become A, whose only child
        // is B, whose only child is C.
        for ( Component component : m_SelectableComponents )
        {
            DefaultMutableTreeNode node = new DefaultMutableTreeNode( component );
            if ( parentNode == null )
            {
                rootNode = node;
            }
            else
            {
                parentNode.add( node );
            }

            parentNode = node;
        }

        // Replacing at the same index keeps this pane's chain at its old position among the root's
        // children; on the first refresh the chain is appended instead.
        if ( m_SelectionChainRoot != null && m_LogicalView.getSelectionTreeRootNode().isNodeChild( m_SelectionChainRoot ) )
        {
            int index = m_LogicalView.getSelectionTreeRootNode().getIndex( m_SelectionChainRoot );
            m_LogicalView.getSelectionTreeRootNode().remove( index );
            m_LogicalView.getSelectionTreeRootNode().insert( rootNode, index );
        }
        else if ( !m_LogicalView.getSelectionTreeRootNode().isNodeChild( rootNode ) )
        {
            m_LogicalView.getSelectionTreeRootNode().add( rootNode );
        }
        m_SelectionChainRoot = rootNode;
    }

    private void saveSelectedObjects()
    {
        m_ObjectSelections.clear();
        for ( Component component : m_SelectableComponents )
        {
            if ( component instanceof ObjectJTable )
            {
                m_ObjectSelections.put( 
                    (ObjectJTable)component,
                    ((ObjectJTable)component).getSelectedObjects() );
            }
        }
    }

    private void restoreSelectedObjects()
    {
        // Only the first saved entry is looked at, because of the unconditional break; if that
        // table has no rows, nothing is selected.
        if ( m_InitialRestore )
        {
            m_InitialRestore = false;

            // select the first row in the first table
            for ( Iterator iterator = m_ObjectSelections.entrySet().iterator();
                iterator.hasNext(); )
            {
                Map.Entry<ObjectJTable,Object[]> entry = (Map.Entry<ObjectJTable,Object[]>)iterator.next();
                if ( entry.getKey().getRowCount() > 0 )
                {
                    entry.getKey().getSelectionModel().setSelectionInterval( 0, 0 );
                }
                break;
            }
        }
        else
        {
            // Reapplies the arrays that saveSelectedObjects captured before the redraw.
            for ( Map.Entry<ObjectJTable,Object[]> entry : m_ObjectSelections.entrySet() )
            {
                entry.getKey().setSelectedObjects( entry.getValue() );
            }
        }
    }
}
