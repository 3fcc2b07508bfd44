package zaltevo.dmv;

import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.v1153api1.shared.SortEnabledJTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Panel holding a label and a table of storage arrays.
 * Each row of the table is a storage array; only a single
 * row can be selected.
 *
 */
public class TALPStorageArrayTablePanel extends JPanel {

	// Constants
	private static final int NO_INSET = 0;
	private static final int STANDARD_INSET = 12;

	// Fields
	private String m_LabelText;
	private char m_LabelMnemonic;
	private DeviceModel m_DeviceModel;
	private DeviceNode m_BaseNode;
	private SortEnabledJTable m_TALPStorageArrayTable;
	private TALPStorageArrayTableModel m_TALPStorageArrayTableModel;
	private Window m_WindowToCloseOnEscape;
	private boolean m_DisplayVeosArrays;
	
	/**
	 * Constructor. Create a label and table
	 * to add to this panel.
	 * @param labelText - label text
	 * @param labelMnemonic - label mnemonic
	 * @param model - device model
	 * @param baseNode - base node
	 * @param displayVeosArrays - inc veos arrays
	 */
	public TALPStorageArrayTablePanel(String labelText,
	 				char labelMnemonic,
					DeviceModel model,
					DeviceNode baseNode, boolean displayVeosArrays)
	{
		this.m_LabelText = labelText;
		this.m_LabelMnemonic = labelMnemonic;
		this.m_DeviceModel = model;
		this.m_BaseNode = baseNode;
		this.m_DisplayVeosArrays = displayVeosArrays;
		
		// Set this layout to border layout
		this.setLayout(new BorderLayout());

		// Create the table that lists
		// the storage arrays.
		this.createTALPStorageArrayTable();

		JLabel tableLabel = new JLabel(this.m_LabelText);

		// Set the display mnemonic of the label tab
		tableLabel.setDisplayedMnemonic(this.m_LabelMnemonic);

		// Label this label with the table
		tableLabel.setLabelFor(this.m_TALPStorageArrayTable);

		// Place some space between the label and the table
		tableLabel.setBorder(
		 BorderFactory.createEmptyBorder(
		  TALPStorageArrayTablePanel.NO_INSET,
		  TALPStorageArrayTablePanel.NO_INSET,
		  TALPStorageArrayTablePanel.STANDARD_INSET,
		  TALPStorageArrayTablePanel.NO_INSET));

		// Add label to this panel and have it placed at the top
		this.add(tableLabel, "North");

		// Create a scroll pane to add the table to
		JScrollPane talpStorageArrayScrollPane = new JScrollPane(this.m_TALPStorageArrayTable);

		talpStorageArrayScrollPane.setOpaque(true);

		// Add the table to this panel
		this.add(talpStorageArrayScrollPane, "Center");
	}

	public void dispose()
	{
		if ( this.m_TALPStorageArrayTableModel != null ) 
			this.m_TALPStorageArrayTableModel.dispose();

	}

	/**
	 * Get the selected SADeviceNode.
	 * @return SADeviceNode
	 */
	protected SADeviceNode getSelectedSADeviceNode()
	{
		// Get the selected rows of the table
		Object[] selectedRow = this.m_TALPStorageArrayTable.getSelectedObjects();

		// There must be one row selected
		if (selectedRow.length != 1 )
			return null;

		// Get the SADeviceNode of the selected row
		return (SADeviceNode)
			this.m_TALPStorageArrayTableModel.getColumnAt(selectedRow[0], TALPStorageArrayTableModel.TALP_COLUMN_SERVER);

	}

	/**
	 * Add a listener to the device table.
	 * @param listener - Listener
	 */
	protected void addListSelectionListener(ListSelectionListener listener)
	{
		if (this.m_TALPStorageArrayTable != null)
			this.m_TALPStorageArrayTable.getSelectionModel().addListSelectionListener(listener);

	}

	/**
	 * Add the escape listener to the table. If the escape key is pressed the
	 * window passed in will be closed.
	 * 
	 * @param window - Window to close when escape pressed
	 */
	protected void addEscapeListener(Window window) {
		
		
		String actionKey = "escapeActionKey";
		
		this.m_WindowToCloseOnEscape = window;
		
		this.m_TALPStorageArrayTable.getInputMap().put( 
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0, false) , actionKey);
		
		this.m_TALPStorageArrayTable.getActionMap().put( 
				actionKey, new AbstractAction() {
					
					public void actionPerformed(ActionEvent event) {
						
						m_WindowToCloseOnEscape.dispatchEvent( new WindowEvent( m_WindowToCloseOnEscape, WindowEvent.WINDOW_CLOSING ) );
						
					}
			
				});
		
	}
	
	/**
	 * Add the mouse listener to the table.
	 * @param listener - MouseListener
	 */
	protected void addTableMouseListener(MouseListener listener)
	{
		if (this.m_TALPStorageArrayTable != null )
			this.m_TALPStorageArrayTable.addMouseListener(listener);

	}

	/**
	 * Get the row count
	 */
	protected int getRowCount()
	{
		return this.m_TALPStorageArrayTable.getRowCount();

	}

	/**
	 * Get the selected row count
	 */
	protected int getSelectedRowCount()
	{
		Object[] selectedObjects = this.m_TALPStorageArrayTable.getSelectedObjects();

		return selectedObjects.length;

	}

	/**
	 * Select the row at the given index
	 * @param row index of row to select
	 */
	protected void selectRow(int row)
	{

		if ( this.getRowCount() > row )
			this.m_TALPStorageArrayTable.getSelectionModel().setSelectionInterval(row, row);

	}

	/**
	 * Get the array table
	 * @return JTable - table
	 */
	protected JTable getArrayTable()
	{
		return this.m_TALPStorageArrayTable;
	}

	/**
	 * Creates the table that lists the storage arrays.
	 */
	private void createTALPStorageArrayTable()
	{
		// Minimum columns widths: name, status, management type, comment
		final int[] tableColumnWidths =
		{125, 150, 150, 275};

		// Column header width and resulting preferred width
		int maxColumnWidth = 0,
			currColumnWidth;

		// Create the table
		m_TALPStorageArrayTable =
			new SortEnabledJTable(){
				public boolean isFocusTraversable(){return true;}
			};


		// Register a status renderer for the table.
		m_TALPStorageArrayTable.setDefaultRenderer(Integer.class, new DeviceTableStatusRenderer());

		// Register a DeviceNode renderer for the table.
		m_TALPStorageArrayTable.setDefaultRenderer(DeviceNode.class, new DeviceTableDeviceNodeRenderer());

		// Lets not show the grids
		m_TALPStorageArrayTable.setShowGrid(false);

		// Lets set auto resize mode to last column only
		m_TALPStorageArrayTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		// Make sure the tool tips text is set to nothing
		m_TALPStorageArrayTable.setToolTipText(null);

		// Allow row selection
		m_TALPStorageArrayTable.setRowSelectionAllowed(true);

		// Allow only a single row to be selected
		m_TALPStorageArrayTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			
		this.m_TALPStorageArrayTableModel = new TALPStorageArrayTableModel(
				this.m_DeviceModel, 
				this.m_BaseNode, 
				this.m_DisplayVeosArrays);

			
		// Set the table model
		m_TALPStorageArrayTable.setModel(this.m_TALPStorageArrayTableModel);


		TableColumnModel tcm = m_TALPStorageArrayTable.getTableHeader().getColumnModel();

		TableCellRenderer cellRenderer = m_TALPStorageArrayTable.getDefaultRenderer(Object.class);

		// Set the preferred widths of the columns. The widths are
		// set to be the maxium of the column header size and the individual
		// column widths.
		for (int i = 0; i < m_TALPStorageArrayTableModel.getColumnCount(); i++)
		{
			// Get the column
			TableColumn column = tcm.getColumn(i);

			// Get teh column header size
			maxColumnWidth = cellRenderer.getTableCellRendererComponent(m_TALPStorageArrayTable, column.getHeaderValue(),
				  false, false, 0, 0).getPreferredSize().width ;

			// Get the max width of the column
			currColumnWidth =
				(maxColumnWidth < tableColumnWidths[i]) ? tableColumnWidths[i] : maxColumnWidth;

			// Set the preferred width
			column.setPreferredWidth(currColumnWidth);

		}

		// Set the scrollable viewport size to the table's preferred size plus some extra height
		m_TALPStorageArrayTable.setPreferredScrollableViewportSize(new Dimension(
			m_TALPStorageArrayTable.getPreferredSize().width,
			m_TALPStorageArrayTable.getPreferredSize().height + 48 ));

	}
	
}
