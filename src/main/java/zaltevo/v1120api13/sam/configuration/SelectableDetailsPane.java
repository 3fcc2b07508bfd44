package zaltevo.v1120api13.sam.configuration;

import zaltevo.v1120api13.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1120api13.sam.logicalviewtree.LogicalViewDetailsPane;
import zaltevo.v1120api13.shared.ObjectJTable;
import zaltevo.v1120api13.shared.task.Task;
import zaltevo.v1120api13.shared.task.TaskFactory;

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

/**
 * Base class for all selectable details panes.  Subclasses must call
 * {@link #addSelectableComponent} for each hierarchical selectable
 * component in the details pane.  Below is an example showing four
 * components in a details pane - volumes, unassigned drives,
 * controllers, drives:
 *
 * Storage Array
 *  Volumes
 *    Unassigned drives
 *      Controllers
 *        Drives
 *
 * The hierarchy above can be setup by calling addSelectableComponent
 * like so:
 *
 * addSelectableComponent(null, volumes);
 * addSelectableComponent(volumes, unassignedDrives);
 * addSelectableComponent(unassignedDrives, controllers);
 * addSelectableComponent(controllers, drives);
 *
 * To support "smart" selections when refreshing a panel, each table
 * must implement ObjectJTable.  Upon completion of the refresh, the
 * selected row(s) in the table will match the selection prior to the
 * refresh.
 *
 * For asynchronous refresh support, provide a refresh task to
 * setRefreshTask called within the constructor.  This will cause
 * refresh() to kick off the task then relay the refresh through
 * refreshPane.  Panes that occasionally require asynchronous support
 * should not use this approach.  Instead, it should have a unique
 * task queued up during refreshPane.
 */
public abstract class SelectableDetailsPane extends LogicalViewDetailsPane
{
    /**
     * Internal constructor.
     */
    protected SelectableDetailsPane(
        AbstractLogicalViewTreeNode i_LogicalViewTreeNode,
        LogicalView i_LogicalView)
    {
        super(i_LogicalViewTreeNode, i_LogicalView);
    }

    /**
     * Called to physically create and display this DetailsPane with
     * information belonging to it's originating LogicalViewTreeNode.
     */
    public void initialize()
    {
        buildPane();
        refresh();
    }

    /**
     * Implementation of LogicalViewDetailsPane refresh.
     */
    public void refresh()
    {
        assert SwingUtilities.isEventDispatchThread();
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
                    public void propertyChange(PropertyChangeEvent i_Event)
                    {
                        if (i_Event.getPropertyName() == "state" &&
                            i_Event.getNewValue() == Task.State.DONE)
                        {
                            if (/* Don't refresh on failed or cancelled load */
                                m_RefreshTask.hasErrorOccurred() ||
                                m_RefreshTask.isCancelled())
                            {
                                return;
                            }
                            SwingUtilities.invokeLater(
                                new Runnable()
                                {
                                    public void run()
                                    {
                                        refreshPane();
                                        restoreSelectedObjects();
                                    }
                                });
                        }
                    }
                };
            m_RefreshTask.addPropertyChangeListener(m_RefreshPropertyChangeListener);
            TaskFactory.createBackgroundBusyTask(
                m_RefreshTask, m_LogicalView.m_Parent).run();
        }
        else
        {
            SwingUtilities.invokeLater(
                new Runnable()
                {
                    public void run()
                    {
                        refreshPane();
                        restoreSelectedObjects();
                    }
                });
        }
    }

    /**
     * Builds the pane contents for the first time.  Implementation
     * should not call refreshPane().
     */
    protected abstract void buildPane();

    /**
     * Refreshes the pane contents.  If a refresh task is provided, this
     * method is run from the EDT after the task terminates without error.
     */
    protected void refreshPane()
    {
    }

    /**
     * If provided, this task will be run upon call of refresh().  Upon
     * completion, if no errors have occurred, refreshPane() will be run
     * on the EDT.
     *
     * @param i_RefreshTask
     */
    protected void setRefreshTask(Task i_RefreshTask)
    {
        m_RefreshTask = i_RefreshTask;
    }

    /**
     * Adds i_Component as a selectable subcomponent of i_ParentComponent.
     *
     * @param i_ParentComponent
     * @param i_Component
     *
     * @note If this method is called twice with the same parent, it will
     * result in a non-contiguous hierarchy.
     */
    protected final void addSelectableComponent(
        Component i_ParentComponent,
        Component i_Component)
    {
        //parent MUST exist, unless this is the first table.
        if (i_ParentComponent == null)
        {
            assert m_SelectableComponents.size() == 0 : i_Component;
        }
        else
        {
            assert m_SelectableComponents.contains(i_ParentComponent) : i_ParentComponent;
        }

        m_SelectableComponents.add(i_Component);
    }

    /*
     * Each pass of the refresh loop must rebuild the selection hierarchy as it
     * may be unpopulated in each pass.
     */
    private void updateSelectionHiearchy()
    {
        DefaultMutableTreeNode root = null;
        DefaultMutableTreeNode current = null;
        for (Component c : m_SelectableComponents)
        {
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(c);
            if (current == null)
            {
                root = node;
            }
            else
            {
                current.add(node);
            }
            current = node;
        }
        if (!m_LogicalView.getSelectionTreeRootNode().isNodeChild(root))
        {
            m_LogicalView.getSelectionTreeRootNode().add(root);
        }
    }

    /**
     * Rebuilds the mapping of registered tables and their selections.
     */
    private void saveSelectedObjects()
    {
        m_ObjectSelections.clear();
        for (Component c : m_SelectableComponents)
        {
            if (c instanceof ObjectJTable)
            {
                m_ObjectSelections.put((ObjectJTable) c,
                    ((ObjectJTable) c).getSelectedObjects());
            }
        }
    }

    /**
     * Restores prior selection intervals/rows.  Note the difference in
     * behavior between initial select and all others: the first restore
     * selects the first row of the first table instead.
     */
    private void restoreSelectedObjects()
    {
        if (m_InitialRestore)
        {
            m_InitialRestore = false;
            Iterator<Map.Entry<ObjectJTable, Object[]>> iter =
                m_ObjectSelections.entrySet().iterator();
            if (iter.hasNext())
            {
                Map.Entry<ObjectJTable, Object[]> e = iter.next();
                if (e.getKey().getRowCount() > 0)
                {
                    e.getKey().getSelectionModel().setSelectionInterval(0, 0);
                }
            }
            return;
        }

        for (Map.Entry<ObjectJTable, Object[]> e : m_ObjectSelections.entrySet())
        {
            e.getKey().setSelectedObjects(e.getValue());
        }
    }

    /** Buffer of all registered selectable components. */
    private List<Component> m_SelectableComponents =
        new ArrayList<Component>();
    /** Special flag set when the pane is first drawn. */
    private boolean m_InitialRestore = true;
    /** Optional refresh task for async table data loads. */
    private Task m_RefreshTask;
    /** Listener for refresh task completion. */
    private PropertyChangeListener m_RefreshPropertyChangeListener = null;
    /** Buffer of registered tables and their selections. */
    private Map<ObjectJTable, Object[]> m_ObjectSelections =
        new LinkedHashMap<ObjectJTable, Object[]>();
}
