/*
 * Builds and fills a dialog that lists a controller's host interfaces in one table panel, or in
 * two when the array has a mixed host card. The constructor lays out the panels from the
 * interfaces cached in the controller data. getHostInterfaces then shows a busy window and fetches
 * fresh interface data through the facade in a background task. GetDataComplete closes the busy
 * window, fills the tables and calls the subclass's showDialog. On failure it restores the cached
 * list and shows an error dialog, then still fills the tables and shows the dialog.
 * m_HostInterfaceList is the shared state that every populate step reads.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.mapping.MappingUtil;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * The class <code>FibreHostInterfaceDialog</code> describes the Fibre Host Interface General Properties dialog for controller.
 */
public abstract class FibreHostInterfaceDialog extends ParentModalDialog implements ListSelectionListener
{
    /** The width of the dialog */
    static final int WIDTH = 770;

    /** The height of the dialog */
    static final int HEIGHT = 517;

    /** The Hexadecimal prefix */
    static final String HEX_PREFIX = "0x";

    /** The margin for the dialog */
    static final int MARGIN = 15;

    /**
     * Controller whose host interfaces are shown. Its cached interfaces seed the list and become
     * the fallback after a failed fetch, and its status chooses the error message in
     * handleException.
     */
    protected ControllerInfo m_Controller;

    protected HelpBroker m_HelpBroker;

    protected StorageArrayFacade m_Facade;

    protected StorageArrayInfo m_StorageArrayInfo;

    /** The fibre channel host interfaces */
    protected IOInterfaceTypeData[] m_HostInterfaceList = null;

    /**
     * Holds either the table panels or, when no interfaces were cached, the single error-message
     * table. ensureHostInterfaceTablePanels may later replace that content.
     */
    protected JPanel m_HostInterfacePanel;

    private Window m_Parent;

    private BusyWindow m_BusyWindow;
    /**
     * Stays null when the cached interface list was empty at construction.
     * ensureHostInterfaceTablePanels creates it later, once a fetch returns interfaces.
     */
    private HostInterfaceTablePanel[] m_HostInterfaceTablePanels;
    private boolean m_IsMixedCard;
    /**
     * 1 panel normally, 2 for a mixed host card. This value sizes both the panel array and the
     * rows of the grid.
     */
    private int m_NumberOfPanel = 1;
    
    /**
     * Constructor
     * 
     * @param parent the parent frame
     * @param facade the facade that wraps the array proxy
     * @param controller the <code>ControllerInfo</code> object
     * @param helpBroker the <code>HelpBroker</code>
     */
    public FibreHostInterfaceDialog(Window parent, StorageArrayFacade facade, ControllerInfo controller,
        HelpBroker helpBroker)
    {
        super(parent);
        m_Parent = parent;
        m_Facade = facade;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        m_Controller = controller;
        m_HelpBroker = helpBroker;
        getContentPane().setLayout(new BorderLayout());
        setSize(WIDTH, HEIGHT);
        // The mixed-card flag and the cached list must both be set before
        // createHostInterfacePanel, which reads m_NumberOfPanel and m_HostInterfaceList. A
        // subclass override of that method runs before the subclass's own field initializers.
        m_IsMixedCard = MappingUtil.isMixedHostCard(m_StorageArrayInfo);
        m_HostInterfaceList = m_Controller.getHostInterfaces();
        if (m_IsMixedCard)
        	m_NumberOfPanel = 2;
        createHostInterfacePanel();
    }

    /**
     * Description: Show the dialog and all its components
     */
    protected abstract void showDialog();

    /**
     * Create the dialog
     */
    protected void createHostInterfacePanel()
    {
      
        m_HostInterfacePanel = new JPanel();
        // Verify that we got the interface object
        if(m_HostInterfaceList.length <= 0)
        {
            // With no cached interfaces, the panel gets a one-row error table instead of table
            // panels, and the escape listener is not attached on this path.
            Trace.println(79, Level.WARNING ,
                "FibreHostInterfaceDialog:createHostInterfacePanel: No Host Interfaces Found.");
            populateEmptyInterfacesTable(m_HostInterfacePanel,Resource.getString("ERROR_HOST_INTERFACE_EMPTY"));
            return;
        }
        
        addHostInterfaceTablePanels();
        super.addEscapeListener(m_HostInterfacePanel);
    }

    /**
     * Add one host interface table panel for each kind of host card
     */
    private void addHostInterfaceTablePanels()
    {
        // One GridLayout row per panel, so a mixed card shows two stacked tables of equal height.
        // The panels stay empty until a populate method fills them.
        m_HostInterfaceTablePanels = new HostInterfaceTablePanel[m_NumberOfPanel];
        m_HostInterfacePanel.setLayout(new GridLayout(m_NumberOfPanel, 0));
        
        for(int i = 0 ; i < m_NumberOfPanel; i++){
        	m_HostInterfaceTablePanels[i] = new HostInterfaceTablePanel(m_Facade);
            m_HostInterfacePanel.add(m_HostInterfaceTablePanels[i]);
        }
    }

    /**
     * retrieve host interface information
     */
    protected void getHostInterfaces()
    {
        // GetDataComplete closes this busy window on both outcomes, in done and in
        // handleException.
        m_BusyWindow = new BusyWindow(m_Parent);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
        // performOp waits, then replaces m_HostInterfaceList with data from the facade. The
        // completion listener populates from whatever the list holds at that point.
        new BackgroundTask(new GetDataComplete()) {
            public void performOp() throws ManagementOperationFailedException {

                // An interruption only cuts the delay short; the fetch below still runs.
                try {
                    // 500 msec delay
                    Thread.sleep(500);
                }
                catch (InterruptedException ex) {
                }
                m_HostInterfaceList = m_Facade.getControllerHostInterfaces(m_Controller);
            }
        }.start();
    }

    /**
     * Check whether this is an SCSI host interface.
     * 
     * @return boolean <code>true</code> if SCSI, false otherwise
     */
    protected boolean isSCSIHostInterface()
    {
        boolean isSCSIHostInterface = false;
        // Only the first interface is checked, so the list must hold at least one entry, and a
        // mixed list is classified by its first element alone.
        IOInterfaceType interfaceType = m_HostInterfaceList[0].getInterfaceType();
        if(interfaceType.getValue() == IOInterfaceType.IO_IF_SCSI)
            isSCSIHostInterface = true;
        return isSCSIHostInterface;
    }

    /**
     * Description: compare the storage array hostIoInterface capabilities with the array of
     * current interface data and populate the current host interface data table
     */
    private void populateHostInterfaceTable()
    {
        // Only panel 0 is filled here. The array's capability flags, not the interface list,
        // choose one table type in this order: InfiniBand (when no iSER), FC, iSCSI or iSER, SAS,
        // SCSI. For example, an array reporting both FC and SAS gets the FC table.
        if(!ensureHostInterfaceTablePanels())
            return;
    	if(m_StorageArrayInfo.hasIBHostIoInterfaces() && (!m_StorageArrayInfo.hasIserHostIoInterfaces())){
            m_HostInterfaceTablePanels[0].populateInfinibandHostInterfaceTable(m_HostInterfaceList);
    	}
        else if(m_StorageArrayInfo.hasFCHostIoInterfaces()){
            m_HostInterfaceTablePanels[0].populateFibreHostInterfaceTable(m_HostInterfaceList);
        }
        else if(m_StorageArrayInfo.hasISCSIHostIoInterfaces()){
            if(m_StorageArrayInfo.hasIserHostIoInterfaces())
            	m_HostInterfaceTablePanels[0].populateIserHostInterfaceTable(m_HostInterfaceList);
            else
            	m_HostInterfaceTablePanels[0].populateISCSIHostInterfaceTable(m_HostInterfaceList);
        }
        else if(m_StorageArrayInfo.hasSASHostIoInterfaces())
        {
            m_HostInterfaceTablePanels[0].populateSASHostInterfaceTable(m_HostInterfaceList);
        }
        else if(m_StorageArrayInfo.hasSCSIHostIoInterfaces())
        {
            m_HostInterfaceTablePanels[0].populateSCSIHostInterfaceTable(m_HostInterfaceList);
        }
    }

    /**
     * Create the table panels if they were not created because no host interfaces were cached
     * 
     * @return <code>true</code> if the table panels exist
     */
    private boolean ensureHostInterfaceTablePanels()
    {
        // The panels already exist when the cached list was non-empty at construction.
        if(m_HostInterfaceTablePanels != null)
            return true;
        // If the list is still empty after the fetch, the error table stays and the caller skips
        // populating.
        if(m_HostInterfaceList.length <= 0)
            return false;
        // Swaps the error table for fresh panels, then revalidates so the new layout is laid out
        // and shown.
        m_HostInterfacePanel.removeAll();
        addHostInterfaceTablePanels();
        m_HostInterfacePanel.revalidate();
        return true;
    }

    /**
     * Description: fill the given panel with a single-row table showing the given error message
     */
    protected void populateEmptyInterfacesTable(JPanel panel, String errorMessage)
    {
        new WorkaroundJLabel();
        JTable table = new UnmanagedFocusTable();
        // Create the data object
        ArrayList tableRowData = new ArrayList();
        // The single row pairs a not-applicable ID cell with the error message, which sits under
        // the channel heading.
        tableRowData.add(Resource.getString("NOT_APPLICABLE_PREFERRED_ID"));
        tableRowData.add(errorMessage);
        ArrayList rowData = new ArrayList();
        rowData.add(tableRowData);
        // Create the column headers
        ArrayList columnHeadings = new ArrayList();
        columnHeadings.add(Resource.getString("COLUMN_HEADING_CURRENT_ID"));
        columnHeadings.add(Resource.getString("COLUMN_HEADING_CHANNEL"));
        ControllerPropertiesTableModel tableModel = new ControllerPropertiesTableModel(rowData, columnHeadings);
        // Create the table
        table.setModel(tableModel);
        table.setColumnSelectionAllowed(false);
        table.setRowSelectionAllowed(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(UIManager.getColor("window"));
        // Set the overall size of the Scroll Pane
        scrollPane.setPreferredSize(new Dimension(700, 600));
        scrollPane.setMinimumSize(new Dimension(500, 500));
        scrollPane.setMaximumSize(new Dimension(500, 500));

        // Add to the panel
        GridBagConstraints gbc = new GridBagConstraints();
        
        gbc.insets = new Insets(5, 0, 5, 0);
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel.add(scrollPane, gbc);

        // Set the preferred width of each column to the preferred width of its header
        TableCellRenderer renderer = table.getDefaultRenderer(Object.class);
        // Each header value is passed through the table's default Object renderer only to measure
        // its preferred width.
        for(int i = 0; i < table.getColumnCount(); i++)
        {
            TableColumn column = table.getColumnModel().getColumn(i);
            column.setPreferredWidth(renderer.getTableCellRendererComponent(table, column.getHeaderValue(), false,
                false, 0, 0).getPreferredSize().width);
        }
    }

	/**
	 * Fills one panel per interface type found in the list. The first loop sets a flag for each
	 * type. The second loop gives each panel the next set flag in the order FC, iSER, iSCSI,
	 * InfiniBand, SAS, SCSI. For example, a list with SAS and FC ports gives panel 0 the FC table
	 * and panel 1 the SAS table. If only one type is found, the second panel stays empty, and
	 * types beyond the panel count are not shown.
	 */
	void populateMixedHostInterfaceTable() {
		if(!ensureHostInterfaceTablePanels())
			return;
		
        boolean isFcInterface = false;
        boolean isIBInterface = false;
        boolean isISCSIInterface = false;
        boolean isIserInterface = false;
        boolean isSASInterface = false;
        boolean isSCSIInterface = false;
        
        // Interface type values: 1 SCSI, 2 FC, 4 SAS, 5 iSCSI, 6 InfiniBand
        for (int i = 0; i < m_HostInterfaceList.length; i++){
            // InfiniBand counts only when the array reports no iSER. iSCSI entries are split
            // further by their own iSER flag.
            if (m_HostInterfaceList[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_FC)
                isFcInterface = true;
            else if (m_HostInterfaceList[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_IB
            		&& (!m_StorageArrayInfo.hasIserHostIoInterfaces()))
            	isIBInterface = true;
        	else if (m_HostInterfaceList[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI){
	        	// The iSER flag is read through the iSCSI data's nested InfiniBand block, so each
	        	// iSCSI entry must carry that nested data.
	        	if (m_HostInterfaceList[i].getIscsi().getInterfaceData().getInfinibandData().getIsIser() == true )
	            	isIserInterface = true;
	            else
	            	isISCSIInterface = true;
            }
            else if(m_HostInterfaceList[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_SAS)
                isSASInterface = true;
            else if(m_HostInterfaceList[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_SCSI)
                isSCSIInterface = true;
            
        }
        
        for (int i = 0; i < m_NumberOfPanel; i++){
            
        	// Clearing the flag once it is used lets the next panel take the next type in priority
        	// order.
        	if (isFcInterface){
            	m_HostInterfaceTablePanels[i].populateFibreHostInterfaceTable(m_HostInterfaceList);
            	isFcInterface = false;
            }
            else if (isIserInterface){
            	m_HostInterfaceTablePanels[i].populateIserHostInterfaceTable(m_HostInterfaceList);
            	isIserInterface = false;
            }
            else if(isISCSIInterface){
            	m_HostInterfaceTablePanels[i].populateISCSIHostInterfaceTable(m_HostInterfaceList);
            	isISCSIInterface = false;
            }	
            else if (isIBInterface){
            	
            	m_HostInterfaceTablePanels[i].populateInfinibandHostInterfaceTable(m_HostInterfaceList);
            	isIBInterface = false;
            }
            else if(isSASInterface){
            	m_HostInterfaceTablePanels[i].populateSASHostInterfaceTable(m_HostInterfaceList);
            	isSASInterface = false;
            }
            else if(isSCSIInterface){
            	m_HostInterfaceTablePanels[i].populateSCSIHostInterfaceTable(m_HostInterfaceList);
            	isSCSIInterface = false;
            }

        }
    
	
		
	}

    /**
     * Listener for loading the host interface data
     */
    private class GetDataComplete implements BackgroundTaskComplete
    {
        /**
         * Description: Close the busy window, populate the tables and show the dialog
         * 
         * @see BackgroundTaskComplete#done()
         */
        public void done()
        {
            //Kill the dummy BusyWindow
            if (m_BusyWindow != null){
	            // Sends WINDOW_CLOSING so the busy window goes through its normal window-closing
	            // handling.
	            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            }
            // Populating must follow the fetch that replaced m_HostInterfaceList. showDialog is
            // the subclass hook that displays the result.
            if (m_IsMixedCard)
            	populateMixedHostInterfaceTable();
            else
            	populateHostInterfaceTable();
            showDialog();
            
        }

        /** 
         * @see BackgroundTaskComplete#handleException(Exception)
         */
        public void handleException(Exception e)
        {
            // Fall back to the host interfaces cached in the controller data
        	m_HostInterfaceList = m_Controller.getHostInterfaces();
            if(m_BusyWindow != null)
            {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            }
            // The error dialog depends on the failure. A management failure gets its own dialog.
            // Any other error names host-interface data when the controller is not failed, or
            // controller data when it is.
            if(e instanceof ManagementOperationFailedException)
            {
                ExceptionHandler.showDialog(FibreHostInterfaceDialog.this, (ManagementOperationFailedException) e,
                    m_Facade);
            }
            else if(m_Controller.getStatus().getValue() != ControllerStatus.CONT_STAT_FAILED)
            {
                ExceptionHandler.showDialog(FibreHostInterfaceDialog.this, e,
                    Resource.getString("ERROR_GETTING_HOST_INTERFACE_DATA"),
                    Resource.getString("OPERATION_GET_HOST_INTERFACE_DATA"), m_Facade);
            }
            else
            {
                ExceptionHandler.showDialog(FibreHostInterfaceDialog.this, e,
                    Resource.getString("ERROR_GETTING_CONTROLLER_DATA"),
                    Resource.getString("OPERATION_GET_CONTROLLER_DATA"), m_Facade);
            }
            // The dialog still opens after an error, showing the cached interfaces or, when there
            // are none, the error table.
            if (m_IsMixedCard)
            	populateMixedHostInterfaceTable();
            else
            	populateHostInterfaceTable();
            showDialog();
        }
    }

   
}
