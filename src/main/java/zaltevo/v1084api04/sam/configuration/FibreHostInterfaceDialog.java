/*
 * Shows a modal dialog of a controller's host interface ports as one table panel, or two when the
 * array has a mixed host card. The constructor reads the controller's cached interface list and
 * builds the panels. getHostInterfaces then refetches the list on a background task while a busy
 * window shows. GetDataComplete, on success or failure, closes the busy window, fills the panels
 * and calls the subclass's showDialog. m_HostInterfaceList is shared by the constructor, the
 * background thread and the completion handler, and m_NumberOfPanel must be set before
 * createHostInterfacePanel sizes the panel array.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.mapping.MappingUtil;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.symbol.IOInterfaceTypeData;

import java.awt.BorderLayout;
import java.awt.Component;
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
 * Dialog to display Channel properties
 */
public abstract class FibreHostInterfaceDialog extends ParentModalDialog implements ListSelectionListener
{
    /**
     * Default size in pixels passed to setSize in the constructor.
     */
    static final int WIDTH          = 770;
    static final int HEIGHT         = 517; 
    static final String HEX_PREFIX  = "0x";
    static final int MARGIN = 15;

    protected ControllerInfo m_Controller;
    protected HelpBroker m_HelpBroker;
    protected StorageArrayFacade m_Facade;
    protected StorageArrayInfo m_StorageArrayInfo;

    /**
     * Interface list read by every populate method; the background fetch replaces it, and a failed
     * fetch resets it from the controller.
     */
    protected IOInterfaceTypeData m_HostInterfaceList[] = null;
    protected JPanel m_HostInterfacePanel;
    private Window m_Parent;
    private BusyWindow m_BusyWindow;
    /**
     * One table panel per slot, created in createHostInterfacePanel; it stays unset when the
     * interface list is empty.
     */
    private HostInterfaceTablePanel m_HostInterfaceTablePanels[];
    private boolean m_IsMixedCard;
    /**
     * Number of table panels: 1, or 2 for a mixed host card; it sizes both the panel array and the
     * grid rows.
     */
    private int m_NumberOfPanel = 1;

    /**
     *  This is constructor for this class.
     *
     * @param parent
     * @param facade
     * @param controller
     * @param helpBroker
     */
    public FibreHostInterfaceDialog(Window parent, StorageArrayFacade facade, ControllerInfo controller, HelpBroker helpBroker)
    {
        super(parent);

        m_Parent = parent;
        m_Facade             = facade;
        // Array info is read once here and reused for the mixed-card test and, later, to choose
        // which table type to fill.
        m_StorageArrayInfo   = m_Facade.getStorageArrayInfo();
        
        m_Controller         = controller;
        m_HelpBroker         = helpBroker;

        getContentPane().setLayout(new BorderLayout());
        setSize(WIDTH, HEIGHT);

        // The mixed-card flag and panel count must be set before createHostInterfacePanel runs,
        // since it sizes its panel array from m_NumberOfPanel.
        m_IsMixedCard   = MappingUtil.isMixedHostCard(m_StorageArrayInfo);
        m_HostInterfaceList   = m_Controller.getHostInterfaces();
        if( m_IsMixedCard )
        {
            m_NumberOfPanel = 2;
        }
        //This will set up the host interface panel
        createHostInterfacePanel();
    }

    /**
     * This method is used to show the dialog.
     *
     */
    protected abstract void showDialog();

    /**
     * This method will create the host interface table.
     *
     */
    protected void createHostInterfacePanel()
    {

        m_HostInterfacePanel  = new JPanel();

        // With no interfaces, a single message row is shown in place of table panels, and
        // m_HostInterfaceTablePanels is never created.
        if(m_HostInterfaceList.length <= 0)
        {
            Trace.println(79, Level.WARNING, "FibreHostInterfaceDialog:createHostInterfacePanel: No Host Interfaces Found.");
            populateEmptyInterfacesTable(m_HostInterfacePanel, Resource.getString("ERROR_HOST_INTERFACE_EMPTY"));
            return;
        }

        m_HostInterfaceTablePanels = new HostInterfaceTablePanel[m_NumberOfPanel];
        // A grid with m_NumberOfPanel rows and a computed column count stacks the panels
        // vertically, one per row.
        m_HostInterfacePanel.setLayout( new GridLayout( m_NumberOfPanel, 0 ) );
        for( int i=0; i<m_NumberOfPanel; i++ )
        {
            m_HostInterfaceTablePanels[i]  =  new HostInterfaceTablePanel( m_Facade );
            m_HostInterfacePanel.add( m_HostInterfaceTablePanels[i] );
        }

        //Enable escape on the tables.
        super.addEscapeListener(m_HostInterfacePanel);
    }


    /**
     * This will get the host interfaces from the array in the background
     * while a busy window is shown.
     *
     */
    protected void getHostInterfaces()
    {
        // The busy window is kept in a field so GetDataComplete can close it once the task ends.
        m_BusyWindow = new BusyWindow(m_Parent);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
        BackgroundTask task = new BackgroundTask(new GetDataComplete())
        {
            public void performOp() throws ManagementOperationFailedException
            {
                // Make sure that the busy dialog has come up and away we go
                try
                {
                    // The half-second pause lets the busy window paint before the facade call
                    // starts.
                    Thread.sleep(500); //This will allow the dialog to display
                }
                catch (InterruptedException e)
                {
                    //Ignore interrupted
                }
                
                // Runs on the task's thread and overwrites the shared list that GetDataComplete
                // then reads.
                m_HostInterfaceList   = m_Facade.getControllerHostInterfaces(m_Controller);
            }
        };
        task.start();
    }
    
    /**
     * Checks if the host interface is SCSI based
     * @return if the Host interface is SCSI based.
     */
    protected boolean isSCSIHostInterface()
    {
        boolean isScsi = false;
        // Only the first entry's type is checked, so the list must hold at least one interface.
        if(m_HostInterfaceList[0].getInterfaceType().getValue() == 1)
        {
            isScsi = true;
        }
        return isScsi;
    }

    /**
     * This will populate the host interface table with the hosts interface data
     * for the host interface type of the storage array
     *
     */
    private void populateHostInterfaceTable()
    {
        // The checks run in a fixed order, and only the first type the array reports fills panel
        // 0; if none matches, the panel is left as created.
        if(m_StorageArrayInfo.hasIBHostIoInterfaces())
        {
            m_HostInterfaceTablePanels[0].populateInfinibandHostInterfaceTable(m_HostInterfaceList);
        }
        else if(m_StorageArrayInfo.hasFCHostIoInterfaces())
        {
            m_HostInterfaceTablePanels[0].populateFibreHostInterfaceTable(m_HostInterfaceList);
        }
        else if(m_StorageArrayInfo.hasISCSIHostIoInterfaces())
        {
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
        return; 
    }

    /**
    * Places a table with a single row holding the given message
    * into the given panel.
    */
    protected void populateEmptyInterfacesTable(JPanel hostInterfacePanel, String emptyMsg)
    {
      new WorkaroundJLabel();


       JTable table = new UnmanagedFocusTable();

       // The single row pairs a not-applicable ID with the message, matching the two column
       // headings below.
       ArrayList<String> rowVector = new ArrayList<String>();
       rowVector.add(Resource.getString("NOT_APPLICABLE_PREFERRED_ID"));
       rowVector.add(emptyMsg);

       ArrayList<ArrayList<String>> dataVector = new ArrayList<ArrayList<String>>();
       dataVector.add(rowVector);
       ArrayList<String> columnIdentifiers = new ArrayList<String>();
       columnIdentifiers.add(Resource.getString("COLUMN_HEADING_CURRENT_ID"));
       columnIdentifiers.add(Resource.getString("COLUMN_HEADING_CHANNEL"));


       table.setModel( new ControllerPropertiesTableModel(dataVector,
                                                        columnIdentifiers));

       // Selection is turned off because the only row is the message.
       table.setColumnSelectionAllowed(false);
       table.setRowSelectionAllowed(false);
       table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);


         JScrollPane scrollPane = new JScrollPane(table);
         scrollPane.getViewport().setBackground(UIManager.getColor("window"));

         // Set up the sizing information for the scroll pane.
         scrollPane.setPreferredSize(new Dimension(700, 600));
         scrollPane.setMinimumSize(new Dimension(500, 500));
         scrollPane.setMaximumSize(new Dimension(500, 500));
         
         //Add a scroll pane holding the table into the host interface panel.
         GridBagConstraints gridBagConstraints = new GridBagConstraints();

         // Five-pixel top and bottom insets, and weighty 1.0 asks for spare vertical space to go
         // to this pane.
         gridBagConstraints.insets = new Insets(5, 0, 5, 0);
         gridBagConstraints.weighty = 1.0;


         // Allow the scroll pane to grow both vertically and horizontally as the
         // dialog grows.
         gridBagConstraints.fill = GridBagConstraints.BOTH;
         
         hostInterfacePanel.add(scrollPane, gridBagConstraints);


        int i;
        TableColumn column = null;
        Component comp = null;
        int headerWidth = 0;

        // The default Object cell renderer is used to measure each header value.
        TableCellRenderer headerRenderer =
            table.getDefaultRenderer(Object.class);

        // Size each column to the preferred width of its header.
        for (i = 0; i < table.getColumnCount(); i++) {
            column = table.getColumnModel().getColumn(i);

            comp = headerRenderer.getTableCellRendererComponent(
                                 table, column.getHeaderValue(),
                                 false, false, 0, 0);
            // Each column's preferred width becomes the width needed to draw its header text, so a
            // longer heading gets a wider column.
            headerWidth = comp.getPreferredSize().width;

            column.setPreferredWidth(headerWidth);
        }

    }
    
    
    /**
     * For mixed cards, each type value found in the list sets one flag. Then each panel in turn
     * takes the first flag still set, in the order fc, iscsi, ib, sas, scsi, and clears it.
     * Example: a list with types 2 and 5 sets fc and iscsi, so panel 0 gets the fibre table and
     * panel 1 the iSCSI table. With only one flag set, panel 1 is left unfilled.
     */
    void populateMixedHostInterfaceTable()
    {
        int fc = 0, ib = 0, iscsi = 0, sas = 0, scsi = 0;
        for (int i = 0; i < m_HostInterfaceList.length; i++)
        {
            if ( m_HostInterfaceList[i].getInterfaceType().getValue() == 2 )
            {
                fc = 1;
            }
            else if ( m_HostInterfaceList[i].getInterfaceType().getValue() == 6 )
            {
                ib = 1;
            }
            else if ( m_HostInterfaceList[i].getInterfaceType().getValue() == 5 )
            {
                iscsi = 1;
            }
            else if ( m_HostInterfaceList[i].getInterfaceType().getValue() == 4 )
            {
                sas = 1;
            }
            else if ( m_HostInterfaceList[i].getInterfaceType().getValue() == 1 )
            {
                scsi = 1;
            }
        }

        // Clearing each flag after use keeps two panels from showing the same table type; if more
        // than two flags are set, only the first two in this order are shown.
        for( int i=0; i<m_NumberOfPanel; i++ )
        {
            if (fc != 0)
            {
                m_HostInterfaceTablePanels[i].populateFibreHostInterfaceTable(m_HostInterfaceList);
                fc = 0;
            }
            else if (iscsi != 0)
            {
                m_HostInterfaceTablePanels[i].populateISCSIHostInterfaceTable(m_HostInterfaceList);
                iscsi = 0;
            }
            else if (ib != 0)
            {
                m_HostInterfaceTablePanels[i].populateInfinibandHostInterfaceTable(m_HostInterfaceList);
                ib = 0;
            }
            else if (sas != 0)
            {
                m_HostInterfaceTablePanels[i].populateSASHostInterfaceTable(m_HostInterfaceList);
                sas = 0;
            }
            else if (scsi != 0)
            {
                m_HostInterfaceTablePanels[i].populateSCSIHostInterfaceTable(m_HostInterfaceList);
                scsi = 0;
            }
        }
    }

    /**
     * Completion callback for the background fetch. Both paths end by filling the tables and
     * calling showDialog, so the dialog appears even after a failed fetch.
     */
    private class GetDataComplete implements BackgroundTaskComplete
    {
        public void handleException(Exception excp)
        {
            //Fall back to the Host Interfaces held by the ControllerInfo object.
            m_HostInterfaceList   = m_Controller.getHostInterfaces();

            // The busy window is sent a WINDOW_CLOSING event before any error dialog opens.
            if (m_BusyWindow != null)
            {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            }
            if (excp instanceof ManagementOperationFailedException)
            {
                ExceptionHandler.showDialog(FibreHostInterfaceDialog.this, (ManagementOperationFailedException)excp,
                                            m_Facade);
            }
            else
            {

                // For other exceptions the message depends on controller status: value 2 reports a
                // controller-data failure, and any other value reports a host-interface-data
                // failure.
                if (m_Controller.getStatus().getValue() != 2)
                {
                    ExceptionHandler.showDialog( FibreHostInterfaceDialog.this, excp, Resource.getString(
                                                    "ERROR_GETTING_HOST_INTERFACE_DATA"),
                                                 Resource.getString("OPERATION_GET_HOST_INTERFACE_DATA"), m_Facade );
                }
                else
                {
                    ExceptionHandler.showDialog( FibreHostInterfaceDialog.this, excp, Resource.getString(
                                                    "ERROR_GETTING_CONTROLLER_DATA"),
                                                 Resource.getString("OPERATION_GET_CONTROLLER_DATA"), m_Facade );
                }
            }
            if( m_IsMixedCard )
            {
                populateMixedHostInterfaceTable();
            }
            else
            {
                populateHostInterfaceTable();
            }
            showDialog();
        }

        /**
         * Success path: the same closing, filling and showing steps as handleException, without
         * the fallback or error dialog.
         */
        public void done()
        {

            if (m_BusyWindow != null)
            {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            }
            if( m_IsMixedCard )
            {
                populateMixedHostInterfaceTable();
            }
            else
            {
                populateHostInterfaceTable();
            }
            showDialog();
        }
    }

}
