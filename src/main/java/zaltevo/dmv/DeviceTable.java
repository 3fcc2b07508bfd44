package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.v1153api1.shared.SortEnabledJTable;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The <code>DeviceTable</code> provides a visual representation of a corresponding <code>DeviceModel</code>.
 * <p>
 * Rendering of the cells is done by the registered renderers, while the table itself responds to events such as
 * mouse clicks and sets up the necessary row selection intervals.
 * 
 * @see DeviceView
 * @see DeviceTableModel
 *
 */
class DeviceTable extends SortEnabledJTable
{
	private DeviceView m_DeviceView;
	private DeviceTableModel m_DeviceTableModel;
	private ToolsMenu m_ToolsMenu;

	/**
	 * The member attribute contains the stored selections used to reselect the selected rows after the table 
	 * has been repopulated after a move or delete.
	 */
	private int[] m_StoredTableRowSelections;
	
	/**
	 * The constructor method sets up the initial table that is populated for the first time.
	 * 
	 * @param deviceView The <code>DeviceView</code> which the table displays inside the view.
	 * @param deviceTableModel The table model responsible for the data presented inside the table.
	 * @param toolsMenu The tools menu needed to get access to the actions and thus menu items.
	 */
	public DeviceTable(DeviceView deviceView, DeviceTableModel deviceTableModel, ToolsMenu toolsMenu)
	{
		super(deviceTableModel);
		final int numCols = 5;
		int[] colWidths = {80, 135, 105, 165, 60};
		
		m_DeviceView = deviceView;
		m_DeviceTableModel = deviceTableModel;
		m_ToolsMenu = toolsMenu;
		
		setDefaultRenderer(Integer.class, new DeviceTableStatusRenderer());
		setDefaultRenderer(DeviceNode.class, new DeviceTableDeviceNodeRenderer());
		setDefaultRenderer(DomainNode.class, new DeviceTableServerRenderer());
		setDefaultEditor(DomainNode.class, new DeviceTableServerEditor()); 		
        
		setShowGrid(false);
		setRowSelectionAllowed(true);
		setAutoResizeMode(AUTO_RESIZE_LAST_COLUMN);				
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setMinimumSize(new Dimension(400,200));
		setRowHeight(18);
		
		TableColumnModel colModel = getTableHeader().getColumnModel();
		TableColumn column;

		for(int i = 0; i < numCols; i++)
		{
			column = colModel.getColumn(i);
			column.setPreferredWidth(colWidths[i]);
		}
		
		// Setting the table to respond to selections events
		getSelectionModel().addListSelectionListener(
			new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent evt)
				{
					handleTableSelectionEvent(evt);
				}
			}
		);
	}
	
	/**
	 * The method processes the mouse events, particularly popup triggers that are agnostic to the platform,
	 * to display the appropriate <code>DeviceView</code> popup menu.
	 * 
	 * @param evt The mouse event that triggered this method call.
	 */
    protected void processMouseEvent(MouseEvent evt)
    {
		int row = rowAtPoint(evt.getPoint());
		if (row == -1)
			return;
		
		if (evt.isPopupTrigger())
		{
			requestFocus();
			
			int[] selectedRows = getSelectedRows();
			if (selectedRows.length == 0 || selectedRows.length == 1)
			{
				DeviceNode[] selectedDeviceNodes = new DeviceNode[1];
				selectedDeviceNodes[0] = ((DeviceTableModel)getModel()).getDeviceNode(convertRowIndexToModel(row));

				if (selectedDeviceNodes[0] != null)
				{
					setRowSelectionInterval(row, row);
					m_DeviceView.showPopupMenu(selectedDeviceNodes, this, evt);
				}
			}
			else if (selectedRows.length > 1)
			{
				// Display the N Table rows selected Menu
				m_DeviceView.showPopupMenu(null, this, evt);
			}
		}
		else
		{
			super.processMouseEvent(evt);
			if(evt.getID() == MouseEvent.MOUSE_CLICKED && evt.getClickCount() == 2)
			{
				DeviceNode[] deviceNodes = new DeviceNode[1];
				deviceNodes[0] = ((DeviceTableModel)getModel()).getDeviceNode(convertRowIndexToModel(row));
				m_DeviceView.setSelectedNodes(this, deviceNodes);

				if (deviceNodes[0].getDomainNode().isManageable())
					m_ToolsMenu.getMenuHandler().manageDevice();
			}
		}
    }
    
	/**
	 * Updates the state of the buttons and menu bars according to the currently selected nodes
	 * listed in this table through their associated <code>ListSelectionListener</code> event.
	 * 
	 * @param evt The event that triggered this method call with the model index.
	 */
	void handleTableSelectionEvent(ListSelectionEvent evt)
	{
		if(evt.getValueIsAdjusting()) return;
		
		int[] viewIndexes = getSelectedRows();
		DeviceTableModel tableModel = (DeviceTableModel)getModel();

		if(viewIndexes != null && viewIndexes.length > 0 && tableModel.getRowCount() > 0)
		{	
			setStoredRowSelections(viewIndexes);
			
			int selectedRowCount = viewIndexes.length;
			DeviceNode[] selectedNodes = new DeviceNode[selectedRowCount];
			
			for (int i=0; i < selectedRowCount; i++)
			{
				selectedNodes[i] = tableModel.getDeviceNode(convertRowIndexToModel(viewIndexes[i]));
			}
			m_DeviceView.setSelectedNodes(this, selectedNodes);
			m_DeviceView.setSelectedComponent(this);
			
			m_DeviceView.displayPopupMenus(false);
		}
	}
	
	/**
	 * Accesses the stored selections of the table used to invoke <code>getModel().fireTableDataChanged()</code> event and 
	 * later reapply the selections to the table.
	 * 
	 * @return The array of selections before the table was refreshed or repopulated.
	 */
	int[] getStoredRowSelections()
	{
		return m_StoredTableRowSelections;
	}

	/**
	 * Sets the stored selections of the table used to invoke <code>getModel().fireTableDataChanged()</code> event and 
	 * later reapply the selections to the table.
	 * 
	 * @param viewIndexes The array of selections before the table was refreshed or repopulated.
	 */
	void setStoredRowSelections(int[] viewIndexes)
	{
		m_StoredTableRowSelections = viewIndexes;
	}
	
	/**
	 * Upon the event of table data being refresh, specifically a delete row request, sets the selections to other
	 * rows needed.  This saves the context of the operation if the user has made a selection that will result in
	 * deleting a row and thus losing the state of the selection for that row.
	 * 
	 * @param evt The event to store if the data has changed through <code>fireTableDataChanged</code>.
	 */
	public void tableChanged(TableModelEvent evt)
	{
		int newSelectionRow = -1;
		
		super.tableChanged(evt);
		
		if(evt.getType() == TableModelEvent.DELETE)
		{
			if(m_StoredTableRowSelections == null || m_StoredTableRowSelections.length <= 0)
				return;
			
			newSelectionRow = m_StoredTableRowSelections[0] - 1;
			if(m_StoredTableRowSelections.length > 1 || newSelectionRow == -1)
			{
				if(getRowCount() > 0)
				{
					setRowSelectionInterval(0, 0);
				}
				else
				{
					// No rows left; reselect the tree path.
					m_DeviceView.reselectTreePath();
				}
			}
			else
			{
				setRowSelectionInterval(newSelectionRow, newSelectionRow);
			}
		}
		else
		{
			if(m_DeviceView != null && 
			   m_DeviceView.getSelectedComponent() == this && getModel().getRowCount() > 0)
			{
				int[] selectedRows = getStoredRowSelections();
				for(int i = 0; selectedRows != null && i < selectedRows.length; i++)
				{
					getSelectionModel().addSelectionInterval(selectedRows[i], selectedRows[i]);
				}
			}
		}
	}
	
	/**
	 * Selects the rows in the device table that are between the beginning row and ending row.
	 * 
	 * @param beginIndex    The beginning row index.
	 * @param endIndex      The ending row index.
	 */
	public void setRowSelectionInterval(int beginIndex, int endIndex) 
	{
		if (beginIndex == -1 || beginIndex >= getRowCount() ||
			endIndex == -1   || endIndex   >= getRowCount())
		{
			return;
		}
		
		super.setRowSelectionInterval(beginIndex, endIndex);

		// Update the selected nodes in the list
		int selectedRowCount = getSelectedRowCount();
		if (selectedRowCount == 1)
		{
		    DeviceNode[] selectedNodes = new DeviceNode[1];
		    selectedNodes[0] = m_DeviceTableModel.getDeviceNode(convertRowIndexToModel(beginIndex));
		    m_DeviceView.setSelectedNodes(this, selectedNodes);
		}
		else
		{		    
		    DeviceNode[] selectedNodes = new DeviceNode[selectedRowCount];
		    int[] selectedRows = getSelectedRows();
		    for (int i = 0; i < selectedRowCount; i++)
		    {
			    selectedNodes[i] = m_DeviceTableModel.getDeviceNode(convertRowIndexToModel(selectedRows[i]));
		    }
		    m_DeviceView.setSelectedNodes(this, selectedNodes);
		}
	} 	
	/**
	 * Accesses the reference to the <code>DeviceView</code> associated with this table.
	 * 
	 * @return The associated <code>DeviceView</code> for this table.
	 */
	public DeviceView getDeviceView()
	{
		return m_DeviceView;
	}
}
