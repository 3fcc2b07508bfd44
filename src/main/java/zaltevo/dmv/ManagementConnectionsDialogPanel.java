/*
 * Shows a dialog panel that lists the management connections of one storage array device node, one
 * row per qualifying direct parent node, and lets the user remove selected connections. The
 * constructor stores its collaborators and then builds the whole GUI, including a table model that
 * registers itself as a domain change listener on the device model's node provider. The owner must
 * call removeDomainChangeListener when the dialog is discarded. Table selection changes drive the
 * Remove button's enabled state. Removing some rows sends node pairs to the device model, while
 * selecting every row opens the remove device dialog for the whole array instead.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DomainChangeEvent;
import zaltevo.dmv.internal.DomainChangeListener;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.DomainNodeFamilyPair;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.internal.SANicAndLocationInfo;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.SimpleSortableJTable;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ManagementConnectionsDialogPanel extends DialogPanel 
{
    /**
     * Static and filled anew by every initGUI call, so all instances share the latest localized
     * headings; the table model's column count and names read it, so it must be set before the
     * model is created.
     */
    private static String [] COLUMN_NAMES;
	
	
    private static final String HELP_ID = "GUID-8E47E659-9481-4CE9-9DFD-C8311A333EE0" ; //$NON-NLS-1$
	private static final int WIDTH = 500;
	private static final int HEIGHT = 300;
	/**
	 * Preferred column widths in the same order as COLUMN_NAMES; initGUI copies them into
	 * colWidths, which needs one entry per column.
	 */
	private static final int CONNECTION_COLUMN = 80;
	private static final int TYPE_COLUMN = 40;
	private static final int STATUS_COLUMN = 40;
	private static final int IPADDRESS_COLUMN = 160;
	
 	private SimpleSortableJTable m_ConnectionTable;
    private JButton         m_RemoveButton;
    private SADeviceNode    m_SADeviceNode;
    private ConnectionTableModel   m_ConnectionTableModel;
    private DeviceModel m_DeviceModel;
    private JButton m_CloseButton;
    private JButton m_HelpButton;
    private HelpBroker      m_help;
	/**
	 * The parent window and main view are used only when every connection is selected and the
	 * remove device dialog is opened.
	 */
	private final Window      m_ParentWindow;
	private final MainView		m_MainView;

   
  public ManagementConnectionsDialogPanel(Window parent, HelpBroker help, 
		  SADeviceNode saNode, DeviceModel deviceModel, MainView mainView)
  { 
	super(6, false);
	
    m_SADeviceNode = saNode;
    m_DeviceModel = deviceModel;
    m_help = help;
    m_ParentWindow = parent;
  	m_MainView = mainView;
    
    // initGUI reads m_SADeviceNode, m_DeviceModel and m_help, so those fields must be assigned
    // before this call.
    initGUI();
  }

  private void initGUI()
  {
    TableColumn column          = null;
    TableColumnModel colModel   = null;
    JScrollPane pane            = null;
    JLabel label                = null;
    JPanel panel                = null;
    JPanel tablePanel           = null;
    JLabel connectionLable      = null;
    ContentPanel cPanel         = null;
    int[] colWidths = { CONNECTION_COLUMN, TYPE_COLUMN, STATUS_COLUMN, IPADDRESS_COLUMN};
    String      arrayName = null;
        
    setTitle(Resource.getString("TITLE_MANAGEMENT_CONNECTIONS"));
       
    // DataTable creation
    COLUMN_NAMES = new String[]
    {
    	Resource.getString("COLUMN_HEADING_CONNECTION"),
    	Resource.getString("COLUMN_HEADING_TYPE"),
        Resource.getString("COLUMN_HEADING_STATUS"),
        Resource.getString("COLUMN_HEADING_IP_ADDRESS")  
    };
    
    m_ConnectionTable = new SimpleSortableJTable(COLUMN_NAMES);
    m_ConnectionTableModel = new ConnectionTableModel();
    m_ConnectionTable.setModel(m_ConnectionTableModel);
    m_ConnectionTable.setShowGrid(false);
    // Each selection change runs handleTableSelectionEvent, which keeps the Remove button enabled
    // only while a row is selected.
    m_ConnectionTable.getSelectionModel().addListSelectionListener(
                            new TableListSelectionListener());
    m_ConnectionTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    
    // set up column headers
    colModel = m_ConnectionTable.getTableHeader().getColumnModel();
    
    // do it in a loop so that later is easier to add more columns
    for (int i=0; i<COLUMN_NAMES.length; i++)
    {
        // Indexes colWidths with the same i, so a column added to COLUMN_NAMES without a matching
        // width would throw an ArrayIndexOutOfBoundsException here.
        column = colModel.getColumn(i);
        column.setPreferredWidth(colWidths[i]);                
    }
    m_ConnectionTable.setMinimumSize( new java.awt.Dimension(320,400) );
    
    // This registration lasts until removeDomainChangeListener runs; until then the provider keeps
    // delivering events to this model.
    m_DeviceModel.getNodeProvider().addDomainChangeListener(m_ConnectionTableModel);
    pane = new JScrollPane();
    pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    pane.setViewportView(m_ConnectionTable);
    pane.getViewport().setBackground(
            UIManager.getColor( "content.bkgColor" )); 

    // Puts the array's name into the localized label pattern shown above the table.
    arrayName = MessageFormat.format(Resource.getString("LABEL_STORAGE_ARRAY"),
            m_SADeviceNode.getName() );
    label = new JLabel(arrayName);
    panel = new JPanel(new BorderLayout(10,10));
    panel.add(label, BorderLayout.NORTH);
    
    tablePanel = new JPanel();
    tablePanel.setLayout(new BorderLayout());
    connectionLable = new JLabel(Resource.getString("TITLE_MANAGEMENT_CONNECTIONS"));
    connectionLable.setDisplayedMnemonic('M');
    // Alt+M on the label moves focus to the table.
    connectionLable.setLabelFor(m_ConnectionTable);
    tablePanel.add(connectionLable, BorderLayout.NORTH);
    tablePanel.add(pane, BorderLayout.CENTER);
    panel.add(tablePanel, BorderLayout.CENTER);
    
    
    cPanel = new ContentPanel(panel, false);
    setContentPanel( cPanel ); 
    
    // add Remove Button
	m_RemoveButton = new JButton(Resource.getString("MENU_ITEM_REMOVE"));
	m_RemoveButton.addActionListener( new RemoveConnectionAction() );
	m_RemoveButton.setMnemonic(Resource.getChar("BUTTON_REMOVE_MNEMONIC"));
    addButton( m_RemoveButton );
    
    // add Close Button
    m_CloseButton = addCloseButton();

    // set up help system
    m_HelpButton = addHelpButton(m_help);    
	cPanel.setHelpString( HELP_ID  );
	m_help.enableHelpOnButton( m_HelpButton, HELP_ID , null);
	    
    //Get initial state of table right: buttons disabled
    handleTableSelectionEvent(null);
    
     setDefaultFocus(m_CloseButton.getActionCommand());
    setPreferredSize( new Dimension( WIDTH, HEIGHT) );
  }
  
  /**
   * Each selected object is cast to ConnectionTableEntry because this panel's model holds only
   * those entries; with no selection the result is an empty vector.
   */
  private Vector<ConnectionTableEntry> getAllSelectedConnections()
  {
	ConnectionTableEntry userEntry;
	Object [] selectedObjects; 
	Vector<ConnectionTableEntry> connections = new Vector<ConnectionTableEntry>();

	// Collect the entries of all selected rows
	selectedObjects = m_ConnectionTable.getSelectedObjects();
	
	for(Object object : selectedObjects)
	{
		userEntry = (ConnectionTableEntry)object;
		connections.add(userEntry);
	}
	
	return connections;
  }
  
  // Event Handling
  private void handleTableSelectionEvent(ListSelectionEvent event)
  {
	
	// Intermediate events while a selection is still being dragged are ignored, so the button
	// reflects only the final selection.
	if ((event != null) &&
		(event.getValueIsAdjusting() == true))
	{
	  return;
	}
	
    int[] viewIndexes 	= m_ConnectionTable.getSelectedRows(); 
    
    if ((viewIndexes != null) && (viewIndexes.length > 0))
    {
       m_RemoveButton.setEnabled(true);
    }
    else
    {
      m_RemoveButton.setEnabled(false);
    }
    
  }
  
  /**
   * Undoes the registration made in initGUI.
   */
  public void removeDomainChangeListener()
  {
	  m_DeviceModel.getNodeProvider().removeDomainChangeListener(m_ConnectionTableModel);
  }
  
  
  
  /**
   * Table rows built once from the device's direct parents, then trimmed as domain change events
   * report removed connections.
   */
  class ConnectionTableModel extends AbstractObjectsTableModel<ConnectionTableEntry>
		implements DomainChangeListener
  {
	/**
	 * Kept parent nodes in display order, with direct organizer nodes moved to the front.
	 */
	Vector<DomainNode> mi_ParentNodes = new Vector<DomainNode>();
	
	ConnectionTableModel()
	{ 
	  updateTableData();
	}
	
	/**
	 * Works in two passes: first ordering and filtering the parents, then adding a row only for
	 * direct organizer and server nodes. For parents [server S1, all-arrays X, direct D] the list
	 * becomes [S1], X is skipped, then D goes to the front, giving [D, S1] and rows D then S1.
	 */
	private void updateTableData()
	{
    	DomainNode theNode = null;
    	DomainNode[] parentNodes = m_SADeviceNode.getDirectParentNodes();
        int parentNodeCount = parentNodes.length;
        
        mi_ParentNodes.clear();

		for (int i = 0; i<parentNodeCount; i++)
		{
			if (parentNodes[i].getNodeType() == DomainNode.NODE_TYPE_SA_DIRECT_ORGANIZER_NODE)
			{
				// Always put it as the first node in the list
				mi_ParentNodes.insertElementAt(parentNodes[i], 0);
			}
			else
			{
				// Nodes of type 10 are left out of the table data
				if (parentNodes[i].getNodeType() != DomainNode.NODE_TYPE_ALL_ARRAYS_ORGANIZER_NODE)
				{
					mi_ParentNodes.add(parentNodes[i]);
				}
			}
		}

		// Empties any existing rows so that rows are never duplicated.
		clear();
		for (int i = 0; i < mi_ParentNodes.size(); i ++)
        {
        	theNode = mi_ParentNodes.get(i);
        	if ((theNode.getNodeType() == DomainNode.NODE_TYPE_SA_DIRECT_ORGANIZER_NODE)
        			||(theNode.getNodeType() == DomainNode.NODE_TYPE_SERVER_NODE))
        	{
        		// only acceptable nodes
	  			addRow( new  ConnectionTableEntry(m_SADeviceNode, theNode));
        	}
        } 
	}
	
	public int getColumnCount()
	{
	    return COLUMN_NAMES.length;
	}

	public String getColumnName(int column)
	{
		return( COLUMN_NAMES[column]);
	}
	
	/**
	 * Scans the rows for the first entry whose parent equals the given node and removes only that
	 * one; the break also matters because removeRow shifts later rows while rowCount stays stale.
	 * An unmatched parent leaves the table unchanged.
	 */
	void removeConnectionToParent(DomainNode parentNode)
	{
		int rowCount = getRowCount();
		ConnectionTableEntry connection = null;

		for(int i=0; i < rowCount; i++)
		{
			connection = getObjectAtRow( i );

			if (connection.getParentNode().equals(parentNode))
			{
				// remove the parent node
				mi_ParentNodes.remove(parentNode);
				// remove the row
				removeRow(i);
				break;
			}
	  	}
	}
	
	/**
	 * Delegates to the entry, so the status column is recomputed each time the cell is read.
	 */
	protected Object getColumnAt(ConnectionTableEntry tableEntry, 
			int columnNumber)
	{
		return tableEntry.elementAt(columnNumber);
	}
	
	/**
	 * Only event type 5 is handled; each removed pair's parent node has its row dropped, and a
	 * null pair array is ignored. This is the only path that removes rows after a successful
	 * removal.
	 */
	public void domainChanged(DomainChangeEvent event)
	{
		DomainNodeFamilyPair[] nodePairs = null;

		switch(event.getEventType())
		{
			case 5:
				nodePairs = event.getRemovedNodePairs();
				if (nodePairs != null)
				{
					for (int i = 0; i < nodePairs.length; i++)
					{
						removeConnectionToParent(nodePairs[i].getParentNode());
					}
				}
				
				break;
		}		
	}
  }
  
  
  /**
   * Host name, connection type and address are computed once in the constructor, while the status
   * is queried live from the device node.
   */
  class ConnectionTableEntry
  {
	  private static final int COLUMN_HOST_NAME = 0;
	  private static final int COLUMN_CONNECTION_TYPE = 1;
	  private static final int COLUMN_CONNECTION_STATUS = 2;
	  private static final int COLUMN_HOST_ADDRESS = 3;
	  private SADeviceNode theNode;
	  private DomainNode parentNode;
	  int status; 
	  private String m_HostName; 
	  private String m_ConnectionType;
	  private String hostAddress;
	  
	  /**
	   * Compared with the result of checkEdgeStatusTo; any other value is shown as the unknown
	   * status.
	   */
	  private static final int STATUS_CONNECTED = 1;
	  private static final int STATUS_PARTIALLY_DOWN = 2;
	  private static final int STATUS_UNRESPONSIVE = 3;
	  
	  ConnectionTableEntry(SADeviceNode saDeviceNode, DomainNode parentNode)
	  {
		  theNode = saDeviceNode; 
		  this.parentNode = parentNode;
		  initData();
	  }
	  
	  public String getHostName()
	  {
		  return m_HostName;
	  }
	  
	  /**
	   * Maps the column index to a value in the order of COLUMN_NAMES; an index outside 0 to 3
	   * gives null.
	   */
	  public Object elementAt(int columnNumber)
	  {
		  switch(columnNumber)
		  {
		  	case COLUMN_HOST_NAME:
		  		return m_HostName;
		  	case COLUMN_CONNECTION_TYPE:
		  		return m_ConnectionType;
		  	case COLUMN_CONNECTION_STATUS:
		  		return getConnectionStatus();
		  	case COLUMN_HOST_ADDRESS:
		  		return hostAddress;
		  	default:
		  		return null;
		  }
	  }

	  public String getConnectionType()
	  {
		  return m_ConnectionType;
	  }
	  
	  public String getConnectionStatus()
	  {
		  // Called on every read, so the shown status follows the current edge state without a
		  // table rebuild.
		  status = theNode.checkEdgeStatusTo(this.parentNode);
		  
		  if (STATUS_CONNECTED == status)
		  {
			  return Resource.getString("CONECTION_STATUS_CONNECTED");
		  }
		  else if (STATUS_PARTIALLY_DOWN == status)
		  {
			  return Resource.getString("CONECTION_STATUS_PARTIAL_DOWN");
		  }
		  else if (STATUS_UNRESPONSIVE == status)
		  {
			  return Resource.getString("CONECTION_STATUS_UNRESPONSIVE");
		  }
		  
		  // Unknown status
		  return Resource.getString("CONECTION_STATUS_UNKNOWN");
	  }
	  
	  // A net attached array is shown as controller A and/or B,
	  // anything else by its own name and addresses
	  private void initData()
	  {
		  boolean isControllerAPresent = false;
		  boolean isControllerBPresent = false;
		  String controllerAIP = null;
		  String controllerBIP = null;
		  SANicAndLocationInfo[] arrayInfo = null;
		  StringBuffer ipStringBuffer = new StringBuffer();
		  InetAddress [] ipAddresses = null; 
		  
		  if (parentNode.getNodeType() == DomainNode.NODE_TYPE_SA_DIRECT_ORGANIZER_NODE)
		  {
			  // For a direct organizer parent, the device's own node info is read as NIC entries;
			  // slot 1 is controller A, slot 2 is controller B, and other slots are ignored. A
			  // repeated slot keeps the last address seen.
			  arrayInfo = (SANicAndLocationInfo[])theNode.getNodeInfo(); 
			  for (int j = 0; j < arrayInfo.length; j ++)
			  {
				  if( arrayInfo[j].getSlot() == 1 )
				  {
					  isControllerAPresent = true;
					  controllerAIP = arrayInfo[j].getNicIp().getHostAddress();
				  }
				  else if( arrayInfo[j].getSlot() == 2 )
				  {
					  isControllerBPresent = true;
					  controllerBIP = arrayInfo[j].getNicIp().getHostAddress();
				  }
			  }
			  
			  if(isControllerAPresent)
			  {
				  m_HostName = Resource.getString("CONTROLLER_A");
				  hostAddress = controllerAIP;
			  }
	
			  // Runs after A's values are set: with both present the name becomes CONTROLLER_AB
			  // and the address becomes "a / b". With only B present, B's values are used. With
			  // neither, name and address stay null.
			  if(isControllerAPresent && isControllerBPresent)
			  {
				  m_HostName = Resource.getString("CONTROLLER_AB");
				  hostAddress = hostAddress + " / " + controllerBIP;
			  }
			  else if (isControllerBPresent)
			  {
				  m_HostName = Resource.getString("CONTROLLER_B");
				  hostAddress = controllerBIP;
			  }
			  
			  m_ConnectionType =  Resource.getString("NODE_NET_ATTACHED");
			  
		  }
		  else
		  {
			  m_HostName = parentNode.getName();
			  m_ConnectionType =  Resource.getString("NODE_HOST_AGENT_ATTACHED");
			  
			  // Other parents supply their addresses, which are joined with "/" and no spaces;
			  // addresses a and b give "a/b", and an empty array gives an empty string.
			  ipAddresses = (InetAddress[])parentNode.getNodeInfo();
			  for (int i = 0; i < ipAddresses.length; i ++)
			  {
				  ipStringBuffer = ipStringBuffer.append(ipAddresses[i].getHostAddress());
				 
				  // Appends the separator after every address except the last.
				  if (i != ipAddresses.length -1)
				  {
					  ipStringBuffer = ipStringBuffer.append("/");
				  }
			  }
			  
			  hostAddress = ipStringBuffer.toString();
		  }
	  }
	  
	  public DomainNode getParentNode()
	  {
		  return parentNode;
	  }
  }
  
  class RemoveConnectionAction extends AbstractAction
  {
	  Vector<ConnectionTableEntry> connections = null;
	  Vector<DomainNodeFamilyPair> nodePairsToRemove = null; 
	  ArrayList openAMWDomainNodes = null;
	  ArrayList openScriptEngineDomainNodes = null;

	  public void actionPerformed( ActionEvent e )
	  {
		  DomainNode parentNode = null;
		  // The selection is collected again on each click, and this field is overwritten each
		  // time.
		  connections = getAllSelectedConnections();
		  DomainNodeFamilyPair [] removedNodePairs = null;

		  if(connections == null || connections.size() == 0)
		  {
			  return;
		  }
	  
		  // At least one connection is not selected, go ahead and
		  // remove the selected ones.
		  if (connections.size() < m_ConnectionTableModel.getRowCount())
		  {
			  nodePairsToRemove = new Vector<DomainNodeFamilyPair>();
			  for (int i = 0; i < connections.size(); i++)
			  {
				  ConnectionTableEntry tableEntry = connections.get(i);
				  DomainNodeFamilyPair removedNodePair = 
					  new DomainNodeFamilyPair(tableEntry.theNode, tableEntry.parentNode);

				  nodePairsToRemove.add(removedNodePair);
				  
				  // If the parent has only this one child, also remove the
				  // parent's own connections to its type 6 parents.
				  parentNode = tableEntry.parentNode; 
				  // The child count is read before removal, so 1 means this device is the server's
				  // only child.
				  if (parentNode.getNodeType() == DomainNode.NODE_TYPE_SERVER_NODE && 
					  parentNode.getChildCount() == 1)
				  {
					  DomainNode[] nodes = parentNode.getDirectParentNodes();
					  
					  for (int j = 0; j < nodes.length; j++)
					  {
						  if (nodes[j].getNodeType() == DomainNode.NODE_TYPE_SA_HOST_ORGANIZER_NODE)
						  {
							  DomainNodeFamilyPair parentNodePair = 
								  new DomainNodeFamilyPair(parentNode, nodes[j]); 
							  nodePairsToRemove.add(parentNodePair);						  
						  }
					  }
					  
				  }
			  }

			  // The rows are not removed here; they disappear only when the model later receives
			  // the matching removal event.
			  removedNodePairs = new DomainNodeFamilyPair[nodePairsToRemove.size()];
			  nodePairsToRemove.copyInto(removedNodePairs);

			  // All good to go ahead and remove the connections
			  m_DeviceModel.removeConnection(ManagementConnectionsDialogPanel.this, removedNodePairs);
		  }
		  else 
		  {
			  // In this scenario, all connections for the selected device are being removed.
			  // Invoke the Remove Device dialog.
			  
			  // Find the device node
			  final DeviceNode deviceNode = m_DeviceModel.findDeviceNode(
					  m_SADeviceNode, null);
			  // Without a device node nothing is removed; the warning is logged, and the assert
			  // fails only when assertions are enabled.
			  if (deviceNode == null)
			  {
				  Trace.getComponent(36).println(
						  Level.WARNING, "Unable to find DeviceNode for {0}, cannot remove.", //$NON-NLS-1$
						  m_SADeviceNode);
				  assert (false);
				  return;
			  }

			  // The remove device dialog takes a set, here holding only this array's node.
			  final Set<DeviceNode> nodesToRemove = new HashSet<DeviceNode>();
			  nodesToRemove.add(deviceNode);

			  RemoveDeviceDialog.displayDialog(m_ParentWindow,  m_DeviceModel, 
					  m_MainView,  nodesToRemove);
		  }
	  }
  }
	  
  
  /**
   * Forwards selection events to handleTableSelectionEvent.
   */
  class TableListSelectionListener implements ListSelectionListener
  { 
    public void valueChanged(ListSelectionEvent e)
    {
      handleTableSelectionEvent(e);
    }
      
  }
}
