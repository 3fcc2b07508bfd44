package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.v1153api1.shared.CheckBoxHeaderRenderer;
import zaltevo.v1153api1.shared.HighlightTable;
import zaltevo.v1153api1.shared.wizard.ContentPanel;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Content panel with a table of storage arrays for the automatic support data collection dialog 
 */
public class AutoSupportSATablePanel extends ContentPanel{

	private static final int CHECKBOX_COLUMN_WIDTH = 40;
	private static final int STORAGE_ARRAY_NAME_WIDTH = 400;
	private static final int TABLE_ROWS_TO_DISPLAY = 5;

	private DeviceModel m_DeviceModel;
	private DeviceNode m_BaseNode;
	private HighlightTable m_AutoSupportSATable;
	private AutoSupportSATableModel m_AutoSupportSATableModel;
	private JCheckBox m_CheckBoxHeader = new JCheckBox();
	private ArrayList<DomainNode> m_AsupDisableArrays;
	
	
	
	public AutoSupportSATablePanel(String labelText, char labelMnemonic, DeviceModel deviceModel, DeviceNode baseNode, ArrayList<DomainNode> asupDisabledArrays){
		m_DeviceModel = deviceModel;
		m_BaseNode = baseNode;
		m_AsupDisableArrays = asupDisabledArrays;
		createAutoSupportSATable();
		createAutoSupportSATableListeners();
		JLabel tableLabel = new JLabel(labelText);
        tableLabel.setDisplayedMnemonic(labelMnemonic);
        tableLabel.setLabelFor(m_AutoSupportSATable);

        JScrollPane autoSupportSAScrollPane = new JScrollPane(m_AutoSupportSATable);
        autoSupportSAScrollPane.setOpaque(true);
        
        final GroupLayout layout = new GroupLayout(this);
    	this.setLayout(layout);
		this.setMaximumSize(new java.awt.Dimension(32767, 32767));
		layout.setHorizontalGroup(layout.createParallelGroup()
                						.addComponent(tableLabel)
                						.addComponent(autoSupportSAScrollPane));
		layout.setVerticalGroup(layout.createSequentialGroup()
                					  .addComponent(tableLabel)
                					  .addGap(6)
                					  .addComponent(autoSupportSAScrollPane));

	}
	
    /** Set the selected node in the table. */
    public void setSelectedNode(DomainNode domainNode)
    {
        // Find the index into the table that has the node ID and select it.
        int selectedNodeIndex = 0;
        for (Object node: m_AutoSupportSATableModel.getObjectList())
        {
            DeviceTableModel.DeviceTableModelEntry entry = (DeviceTableModel.DeviceTableModelEntry)node;
            if (entry.getDomainNode().equals(domainNode))
            {
            	selectedNodeIndex = m_AutoSupportSATable.convertRowIndexToView(selectedNodeIndex);
                m_AutoSupportSATable.setRowSelectionInterval(selectedNodeIndex, selectedNodeIndex);
				// Scroll the table so the node is visible
				SwingUtilities.invokeLater(new Runnable(){
					public void run(){
						Rectangle aRect = m_AutoSupportSATable.getCellRect(m_AutoSupportSATable.getSelectedRows()[0], 0, true);
						m_AutoSupportSATable.scrollRectToVisible(aRect);
					}
				});   
                break;
            }
            ++selectedNodeIndex;
        }
    }
    
    protected AutoSupportSATableModel getAutoSupportSATableModel(){
    	return m_AutoSupportSATableModel;
    }
    
    protected void setCheckBoxHeaderValue( boolean value ){
    	m_CheckBoxHeader.setSelected(value);
    	m_AutoSupportSATable.repaint();
    }

    protected boolean getCheckBoxHeaderValue(){
    	return m_CheckBoxHeader.isSelected();
    }

    /**
     * For supporting the ESC key.
     * Pressing the ESC key when focus is in the table cancels the dialog.
     */
    protected void addEscapeListener(final Window windowToCloseOnEscape){
        String actionKey = "escapeActionKey";
        m_AutoSupportSATable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0,false), actionKey);
        m_AutoSupportSATable.getActionMap().put(actionKey,new AbstractAction(){
                                public void actionPerformed(ActionEvent e){
                                    windowToCloseOnEscape.setVisible(false);
                                    }
                                });
    }

	protected void setAllCheckBoxes(boolean value){
		TableModel model = m_AutoSupportSATable.getModel();
         for(int i = 0; i < model.getRowCount(); i++) 
               model.setValueAt(Boolean.valueOf(value), i, 0);

        m_AutoSupportSATable.repaint();
	}
	
    /** Create table of storage arrays. */
    private void createAutoSupportSATable() {
        int preferredColumnWidth = 0;
        int[] columnWidths = { CHECKBOX_COLUMN_WIDTH, STORAGE_ARRAY_NAME_WIDTH };

        // Create the table, take off borders, set the single selection model.
        m_AutoSupportSATable = new HighlightTable();
        m_AutoSupportSATable.setOpaque(true);
        m_AutoSupportSATable.setShowGrid(false);
        m_AutoSupportSATable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        m_AutoSupportSATable.setRowSelectionAllowed(true);
        m_AutoSupportSATable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
        m_AutoSupportSATableModel = new AutoSupportSATableModel(m_DeviceModel, m_BaseNode, m_AsupDisableArrays);
        m_AutoSupportSATable.setModel(m_AutoSupportSATableModel);
		//do not want to redraw table on state changes
		m_AutoSupportSATableModel.redrawTableOnStateChanges(false);
        TableRowSorter<AutoSupportSATableModel> sorter = new TableRowSorter<AutoSupportSATableModel>(m_AutoSupportSATableModel);
 		sorter.setSortable(0, false);
        m_AutoSupportSATable.setRowSorter(sorter);

        // Create table headers, set column widths
        TableColumnModel columnModel = m_AutoSupportSATable.getTableHeader().getColumnModel();

        TableCellRenderer renderer = m_AutoSupportSATable.getDefaultRenderer(Object.class);

        TableColumn column = columnModel.getColumn(1);
        preferredColumnWidth = renderer.getTableCellRendererComponent(m_AutoSupportSATable,column.getHeaderValue(),false,false,0,0).getPreferredSize().width;
        if (preferredColumnWidth < columnWidths[1])
            preferredColumnWidth = columnWidths[1];
        column.setPreferredWidth(preferredColumnWidth);

        column = columnModel.getColumn(0);
        preferredColumnWidth = renderer.getTableCellRendererComponent(m_AutoSupportSATable,column.getHeaderValue(),false,false,0,0).getPreferredSize().width;
        if (preferredColumnWidth < columnWidths[0])
            preferredColumnWidth = columnWidths[0];
        column.setPreferredWidth(preferredColumnWidth);
        column.setMaxWidth(preferredColumnWidth);
        column.setMinWidth(preferredColumnWidth);
		
		//add the header renderer for the first column
 		m_AutoSupportSATable.getColumnModel().getColumn(0).setHeaderRenderer(new CheckBoxHeaderRenderer(m_AutoSupportSATable.getTableHeader(), m_CheckBoxHeader, 0));
        // Set the amount of space the table wants to display.
        m_AutoSupportSATable.setPreferredScrollableViewportSize(new Dimension( m_AutoSupportSATable.getPreferredSize().width, m_AutoSupportSATable.getRowHeight() * TABLE_ROWS_TO_DISPLAY));
		//check if all the schedules for the different storage arrays are selected
		setInitialCheckBoxHeader();
    }

    /** Attach listeners to the table */
    private void createAutoSupportSATableListeners() 
    {
        // Attach a table model listener to update the table header checkbox if needed
        m_AutoSupportSATableModel.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {

				if(m_AutoSupportSATableModel.isAllSchedulesSelected() == true){
					setCheckBoxHeaderValue(true);
				}
				else{
					setCheckBoxHeaderValue(false);
				}
                m_AutoSupportSATable.getTableHeader().repaint();
            }
        });

        // For the table, we would like to allow CNTRL-A to select all checkboxes and the sapcebar to select a single checkbox 
        m_AutoSupportSATable.addKeyListener(new KeyListener(){
            public void keyReleased(KeyEvent e){
            	JTable csbSATable = m_AutoSupportSATable;
            	if(e.getKeyCode() == KeyEvent.VK_A && (e.getModifiers() & KeyEvent.CTRL_MASK) != 0){    //CNTRL-A
            	  	setCheckBoxHeaderValue( true );
            	  	setAllCheckBoxes(true);
	                m_AutoSupportSATable.getTableHeader().repaint();
            	}
            	else if( e.getKeyCode() == KeyEvent.VK_SPACE ){   //SPACE BAR   
					if( m_AutoSupportSATable.getSelectedColumn() == 0){ // only when the check box column is selected
					    // a null value toggles the check box in the table model
 					   m_AutoSupportSATableModel.setValueAt(null, csbSATable.convertRowIndexToModel(csbSATable.getSelectedRow()), 0);
					}
                }
            }
            
            public void keyTyped(KeyEvent e){} 
            public void keyPressed(KeyEvent e){}
            
        });
    }

    private void setInitialCheckBoxHeader(){
    
    	if(m_AutoSupportSATableModel.isAllSchedulesSelected() == true){
    		m_CheckBoxHeader.setSelected(true);
    	}
    	
    }

}
