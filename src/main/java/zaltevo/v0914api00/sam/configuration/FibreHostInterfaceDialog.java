package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.profile.ControllerProfileUtils;
import zaltevo.v0914api00.sam.util.ExceptionHandler;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.shared.BackgroundTask;
import zaltevo.v0914api00.shared.BackgroundTaskComplete;
import zaltevo.v0914api00.shared.BusyWindow;
import zaltevo.v0914api00.shared.ParentModalDialog;
import zaltevo.v0914api00.shared.WorkaroundJLabel;
import zaltevo.v0914api00.symbol.FibreInterface;
import zaltevo.v0914api00.symbol.IOInterfaceTypeData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
* This is the abstract base class dialog which is used for modifying
* Loop IDs of fibre host interfaces.
*/
public abstract class FibreHostInterfaceDialog extends ParentModalDialog
    implements ListSelectionListener 
{
    // The GUI Panel for displaying Host Interface port information.
    protected JPanel m_HostInterfacePanel;
    protected JTable m_HostInterfaceTable;
    protected ControllerPropertiesTableModel m_HostTableModel;
    private JLabel m_HostInterfaceLabel;
    private Vector m_HostTableData;
    private Vector m_HostColumnHeadings;

    // Table column constants defined to avoid magic numbers in
    // listener code.
    static final int CURRENT_ID_COLUMN = 2;
    static final int PREFERRED_ID_COLUMN = 1;
    static final int PORT_NAME_COLUMN = 8;

    static final int WIDTH = 750;
    static final int HEIGHT = 517;
    static final String HEX_PREFIX = "0x";
    static final int MARGIN = 15;

    protected ControllerInfo m_Controller;
    protected HelpBroker m_HelpBroker;
    protected StorageArrayFacade m_Facade;
    protected IOInterfaceTypeData [] m_HostInterfaceList = null;
    private Window m_Parent;
    private BusyWindow m_BusyWindow;

    /**
     * Constructor for a FibreHostInterfaceDialog
     * @param parent The parent dialog box.
     * @param facade The storage array facade.
     * @param controller The controller info block for the controller
     *   which is being modified.
     * @param helpBroker The global help broker instance.
     */
    public FibreHostInterfaceDialog(Window parent, 
				    StorageArrayFacade facade,
				    ControllerInfo controller,
				    HelpBroker helpBroker)
    {
	super(parent);
	m_Parent = parent;
	m_Facade = facade;
	m_Controller = controller;
	m_HelpBroker = helpBroker;

	getContentPane().setLayout(new BorderLayout());
	setSize(WIDTH,HEIGHT);

	createHostInterfacePanel();

	// Retrieve the host interface information.
	m_HostInterfaceList = m_Controller.getHostInterfaces();
    }

    /** 
     * Show the window.  This is an abstract method which the derived 
     * class must implement.
     */
    protected abstract void showDialog();

    /**
     * Create the host interface part of the dialog.
     */
    protected void createHostInterfacePanel()
    {
	GridBagConstraints gridBagConstraints;

	m_HostInterfacePanel = new JPanel();
	m_HostInterfacePanel.setLayout(new GridBagLayout());

        m_HostTableData = new Vector();
        m_HostColumnHeadings = new Vector();

	m_HostInterfaceLabel = new WorkaroundJLabel();
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
	gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 0.0;
	gridBagConstraints.insets = new Insets(0,0,0,0);
	m_HostInterfacePanel.add(m_HostInterfaceLabel,gridBagConstraints);

        m_HostTableModel =
	    new ControllerPropertiesTableModel(this, 
					       m_HostTableData, 
					       m_HostColumnHeadings);
        m_HostInterfaceTable = new UnmanagedFocusTable(this);
        m_HostInterfaceTable.setColumnSelectionAllowed(false);
        m_HostInterfaceTable.setRowSelectionAllowed(false);
	m_HostInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	JScrollPane hostInterfaceTablePane =
	    new JScrollPane(m_HostInterfaceTable);

	hostInterfaceTablePane.getViewport().setBackground(
            UIManager.getColor("window"));
	
	gridBagConstraints.insets = new Insets(5,0,5,0);
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	m_HostInterfacePanel.add(hostInterfaceTablePane,gridBagConstraints);

	// Fit the columns to the header text size
        TableCellRenderer renderer =
            m_HostInterfaceTable.getDefaultRenderer( Object.class );
        Component c;
        for( int i = 0; i < m_HostInterfaceTable.getColumnCount(); i++ )
        {
            TableColumn column = 
		m_HostInterfaceTable.getColumnModel().getColumn( i );
            c = renderer.getTableCellRendererComponent( 
		    m_HostInterfaceTable, 
		    column.getHeaderValue(), false, false, 0, 0 );
            column.setPreferredWidth( c.getPreferredSize().width );
        }

	// Listener for the escape key to close the dialog box
	super.addEscapeListener(m_HostInterfaceTable);
    }

    /**
     * Kick off a task to retrieve information about the Host Interfaces
     * installed in the controller.
     */
    protected void getHostInterfaces()
    {
	m_BusyWindow = new BusyWindow(m_Parent);
	m_BusyWindow.setVisible(true);
	m_BusyWindow.toFront();
	
	// Kick off the task in the background.
	BackgroundTask bt = 
	    new BackgroundTask(new GetDataComplete()) {
		public void performOp()
		    throws ManagementOperationFailedException
		    {
			// Short pause before fetching the data.
			try {
			    Thread.sleep(500);
			}
			catch (InterruptedException ie) {}
			m_HostInterfaceList =
			    m_Facade.getControllerHostInterfaces(m_Controller);
		    }
	    };
	bt.start();
    }

    /**
     * Called after the attempt to retrieve the host interface
     * information has been attempted.  Populate the host interface
     * table.
     */
    private void populateFibreHostInterfaceTable()
    {
	for (int i = 0; i < m_HostInterfaceList.length; i++) {
	    Vector tableRow = new Vector();
            FibreInterface fibreInterface = 
		m_HostInterfaceList[i].getFibre();
	    tableRow.addElement(new Integer(fibreInterface.getChannel()));

	    tableRow.addElement(
                new CurrentID(fibreInterface.getLoopID()));

	    tableRow.addElement(
                new LoopID(fibreInterface.getHardAddress()));

	    tableRow.addElement(portIDToString(fibreInterface.getPortId()));

            tableRow.addElement(
                speedToString(fibreInterface.getMaxSpeed()));

            tableRow.addElement(
                speedToString(fibreInterface.getSpeed()));

	    tableRow.addElement(
		SamUtilities.getInterfaceControlString(fibreInterface));

	    tableRow.addElement(ControllerProfileUtils.getLinkStatus(fibreInterface));
	    tableRow.addElement(fibreInterface.getPortName());

	    m_HostTableData.addElement(tableRow);
	}
	m_HostColumnHeadings.addElement(
            Resource.getString("COLUMN_HEADING_CHANNEL"));
	m_HostColumnHeadings.addElement(
            Resource.getString("COLUMN_HEADING_CURRENT_ID"));

	m_HostInterfaceLabel.setText(
            Resource.getString("HOST_INTERFACE_TABLE_LABEL_FIBRE"));
	m_HostInterfaceLabel.setDisplayedMnemonic(
            Resource.getChar("HOST_INTERFACE_TABLE_LABEL_FIBRE_MNEMONIC"));
	m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);
	m_HostInterfaceLabel.addFocusListener(new FocusAdapter()
	{
            public void focusGained(FocusEvent fe)
	    {
		m_HostInterfaceTable.setRowSelectionInterval(0,0);
            }
	});

	m_HostColumnHeadings.addElement(
            Resource.getString("COLUMN_HEADING_PREFERRED_ID")); 
	
	m_HostColumnHeadings.addElement(
            Resource.getString("COLUMN_HEADING_NL_PORT_ID"));
	m_HostColumnHeadings.addElement(  
            Resource.getString("COLUMN_HEADING_MAX_RATE"));
	m_HostColumnHeadings.addElement(
            Resource.getString("COLUMN_HEADING_CURRENT_RATE")); 
	
	m_HostColumnHeadings.addElement(
            Resource.getString("COLUMN_HEADING_RATE_CONTROL")); 
	m_HostColumnHeadings.addElement(
	    Resource.getString("COLUMN_HEADING_LINK_STATUS")); 
	m_HostInterfaceTable.getSelectionModel().
	    addListSelectionListener(this);
	m_HostInterfaceTable.setModel(m_HostTableModel);

	// Fit the columns to the header text size
        TableCellRenderer renderer =
            m_HostInterfaceTable.getDefaultRenderer(Object.class);
        Component c;
        for( int i = 0; i < m_HostInterfaceTable.getColumnCount(); i++ )
        {
            TableColumn column = 
		m_HostInterfaceTable.getColumnModel().getColumn( i );
            c = renderer.getTableCellRendererComponent( 
		    m_HostInterfaceTable, 
		    column.getHeaderValue(), false, false, 0, 0 );
            column.setPreferredWidth( c.getPreferredSize().width );
        }
    }

    private class GetDataComplete implements
    BackgroundTaskComplete
    {
	public void handleException(Exception exception)
	{
	    m_HostInterfaceList = m_Controller.getHostInterfaces();
	    if (m_BusyWindow != null)
	    {
		m_BusyWindow.dispatchEvent(
		    new WindowEvent(m_BusyWindow,WindowEvent.WINDOW_CLOSING));
	    }

	    if (exception instanceof ManagementOperationFailedException) {
		ExceptionHandler.showDialog(
		    FibreHostInterfaceDialog.this,
		    (ManagementOperationFailedException)exception,
		    m_Facade);
	    }
	    else {
		if (m_Controller.getStatus().getValue() != 2)
		{
		    ExceptionHandler.showDialog(FibreHostInterfaceDialog.this,
			exception,
			Resource.getString("ERROR_GETTING_HOST_INTERFACE_DATA"),
			Resource.getString("OPERATION_GET_HOST_INTERFACE_DATA"),
			m_Facade);
		}
		else {
		    ExceptionHandler.showDialog(FibreHostInterfaceDialog.this,
			exception,
			Resource.getString("ERROR_GETTING_CONTROLLER_DATA"),
			Resource.getString("OPERATION_GET_CONTROLLER_DATA"),
			m_Facade);
		}
	    }
	    populateFibreHostInterfaceTable();
	    showDialog();
	}

	public void done()
	{
	    if (m_BusyWindow != null)
	    {
		m_BusyWindow.dispatchEvent(
		    new WindowEvent(m_BusyWindow,WindowEvent.WINDOW_CLOSING));
	    }
	    populateFibreHostInterfaceTable();
	    showDialog();
	}
    }
    
    /**
     * Convert a byte array into a Fibre PortId hex string.  
     * @param index The port ID bytes.
     * @return Hex string version of the port ID, prefixed with 0x
     */
     private String portIDToString(byte [] index)
     {
	 String tempStr;
	 String outStr = HEX_PREFIX;

	 for (int i = 0; i < index.length; i++)
	 {
	     tempStr = Integer.toHexString(0x000000ff & (int) index[i]);
	     if (tempStr.length() < 2)
	     {
		 // pad from the left with 0
		 tempStr = "0".concat(tempStr);
	     }
	     outStr = outStr.concat(tempStr.toUpperCase());
	 }
	 return outStr;
     }
    
    String speedToString(int speed)
    {
	String speedString;

	switch (speed/100) {
	case 4:
	    speedString = 
		SamResource.
		getString("INTERFACESPEED_SPEED_4GIG");
	    break;
	case 2:
	    speedString = 
		SamResource.getString("INTERFACESPEED_SPEED_2GIG");
	    break;
	case 1:
	    speedString = 
		SamResource.getString("INTERFACESPEED_SPEED_1GIG");
	    break;
	case 10:
	    speedString = 
		SamResource.getString("INTERFACESPEED_SPEED_10GIG");
	    break;
	default:
	    speedString = SamResource.getString(
                "INTERFACESPEED_SPEED_UNKNOWN");
	    break;
	}
	return speedString;
    }

    /**
     * Respond to a table column value change to a new value.
     * @param row The table row to update.
     * @param newLoopID An integer containing the new loop ID value.
     * This is an alternative to having to cast the Object that getValueAt()
     * returns.
     */
    protected void updateLoopID(int row, int newLoopID)
    {
	LoopID loopID = 
	    (LoopID) m_HostTableModel.getValueAt(row, CURRENT_ID_COLUMN);
	if (loopID.getValue() != newLoopID)
	{
	    // This changes the LoopID object internals
	    loopID.setValue(newLoopID);      

	    // Need to set the model value so that it pushes the change to the 
	    // table and GUI.
	    m_HostTableModel.setValueAt(loopID, row, CURRENT_ID_COLUMN);
	}
    }

    /**
     * Called whenever the value of the selection changes.
     */
    public abstract void valueChanged(ListSelectionEvent e);

    /**
     * Encapsulation for an unassigned loop ID.
     */
    class CurrentID extends LoopID
    {
	public CurrentID(int newLoopID)
	{
	    super(newLoopID);
	}

	public String toString()
	{
	    String loopIDStr = null;

	    if (getValue() == 255) 
	    {
		loopIDStr =
		    Resource.getString("NOT_APPLICABLE_PREFERRED_ID");
	    }
	    else    // if this is valid, return the ordinary LoopID
	    {
		loopIDStr = super.toString();
	    }
	    return loopIDStr;
	}
    }
    
    /**
     * Implements a class containing a Loop ID for use in the Host
     * Interface table.  LoopIDs are stored as a decimal value and
     * are rendered in both decimal and hex in the table. The
     * value element is used to prevent change notifications when
     * the value has not actually changed.
     */
       class LoopID
    {
	private int m_Value;

	public LoopID(int newLoopID)
	{
	    m_Value = newLoopID;
	}

	public void setValue(int newLoopID)
	{
	    m_Value = newLoopID;
	}

	public int getValue()
	{
	    return m_Value;
	}

	public String toString()
	{
	    String loopIDStr = null;
	
	    loopIDStr = Integer.toString(m_Value);
	    if (m_Value != 127) {
		loopIDStr = loopIDStr.concat("/".concat(HEX_PREFIX));
		int al_pl = SamUtilities.getAL_PL(m_Value);
		loopIDStr = loopIDStr.concat(Integer.toHexString(al_pl).toUpperCase());
	    }
	    return loopIDStr;
	}
    }
    
    static class ControllerPropertiesTableModel extends AbstractTableModel {

	private Vector m_Data;
	private Vector m_ColumnHeadings;
	private final FibreHostInterfaceDialog dialog;

        public ControllerPropertiesTableModel(final FibreHostInterfaceDialog dialog, Vector aData, Vector aHeader) {
            super();
	    this.dialog = dialog;
            m_Data = aData;
            m_ColumnHeadings = aHeader;
        }
	
        public int getRowCount() {
            return m_Data.size();
        }

        public int getColumnCount() {
            return m_ColumnHeadings.size();
        }

        public Object getValueAt(int aRow, int aColumn) {
            return ((Vector) m_Data.elementAt(aRow)).elementAt(aColumn);
        }

        public void setValueAt( Object value, int aRow, int aColumn ) {
            ( (Vector) m_Data.elementAt( aRow ) ).setElementAt( value, aColumn );
            fireTableRowsUpdated( aRow, aRow );
        }

        public String getColumnName( int column ) {
            return (String) m_ColumnHeadings.elementAt(column);
        }
    }

    /**
     * Table that does not manage focus itself.
     */
    static class UnmanagedFocusTable extends JTable
    {
	private final FibreHostInterfaceDialog dialog;

	UnmanagedFocusTable(final FibreHostInterfaceDialog dialog)
	{
	    super();
	    this.dialog = dialog;
	}

	public boolean isManagingFocus()
	{
	    return false;
	}
    }
}
