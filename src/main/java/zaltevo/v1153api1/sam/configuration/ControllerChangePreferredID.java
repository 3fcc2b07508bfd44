package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.FibreChannelUtils;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.FibreInterface;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Change the Loop ID's dialog.  Allows the user to change 
 * the Loop ID of a controller.
 *
 */
public class ControllerChangePreferredID
    extends ParentModalDialog
    implements ActionListener, ListSelectionListener
{
    private static final String HELP_CHANGE_PREFERRED_LOOP_ID = "GUID-39EF9957-1851-460E-AA20-5A206EE1CABE";
        
    static final int CURRENT_ID_COLUMN  = 2;
    static final int PREFERRED_ID_COLUMN  = 1;
    static final int PORT_NAME_COLUMN = 8;
    /** Constant prefix to describe the PortId in Hex */
    static final String HEX_PREFIX = "0x";
    
    /** This dialog's height, in pixels. */
    private final int HEIGHT = 298;
    
    private JPanel m_ButtonsPanel;
    private JButton m_ChangeIDButton;
    private JButton m_CloseButton;
    private ChangeLoopIdDialog m_ChangeIDDialog;

    /** An instance of the Controller that gave us this object. */
    protected ControllerInfo m_Controller;
    
    /** A help broker to handle online help. */
    protected HelpBroker m_HelpBroker;

    protected StorageArrayFacade m_Facade;
    
    private Window m_Parent;
    
    /** The list of Host Interface objects associated with this controller 
     * (if we have Loop interfaces). */ 
    private IOInterfaceTypeData[] m_HostInterfaceList = null;
            
    private JLabel m_HostInterfaceLabel;
    
    private ArrayList m_HostTableData;
    
    private ArrayList m_HostColumnHeadings;
    
    /** Work in progress window. */
    private BusyWindow m_BusyWindow;
    
    /** Panel used to encompass the host interface label and table. */
    private JPanel m_HostInterfacePanel;
    
    /** The table that displays the FibreHostInterface data. */
    private JTable m_HostInterfaceTable;
    
    /** The table model for the Host table. */
    private ControllerPropertiesTableModel m_HostTableModel;
        
    
    /**
     * Display the Change Loop ID dialog.
     * @param parent the window causing the dialog to be open
     * @param facade the facade to use
     * @param controller the controller whose loop IDs are shown.
     * @param helpBroker the help broker for online help, may be null
     */
    public ControllerChangePreferredID(Window parent, StorageArrayFacade facade, 
        ControllerInfo controller, HelpBroker helpBroker)
    {
        super(parent);
        
        m_Parent = parent;
        
        // set the object variables to passed in parameters
        m_Facade = facade;
        m_Controller = controller;
        m_HelpBroker = helpBroker;
        
        // set an initial size; the width is adjusted once the content is added
        setSize(1, HEIGHT);

        m_HostInterfaceList = m_Controller.getHostInterfaces();
        
        // Create a panel that will contain the table.
        // (Make sure the host interface panel is the first thing created.
        // Otherwise the tabbing will be off for this dialog.)
        createHostInterfacePanel();
        
        // Set the dialog title
        setTitle(Resource.getString("CONTROLLER_CHANGE_PREFERRED_ID_TITLE"));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(m_HostInterfacePanel, BorderLayout.CENTER);
        
        // Create the buttons at the bottom
        createButtonPanel();
        getContentPane().add(m_ButtonsPanel, BorderLayout.SOUTH);
        
        // set the size of the dialog containing the table
        // plus the buttons at the bottom
        setSize(this.getPreferredSize().width + 175, HEIGHT);

        super.setInitialFocusTo(m_HostInterfaceTable);

        if( null != helpBroker )
        {
        	helpBroker.enableHelpKey(getRootPane(), HELP_CHANGE_PREFERRED_LOOP_ID, null);
        }
    }
    
    /**
     * Makes the dialog visible, first getting new data.
     * @param visible the new visibility for the dialog
     */
    public void setVisible( boolean visible )
    {
        if (visible)
        {
            getHostInterfaces();
            m_HostInterfaceTable.setRowSelectionAllowed( true );
        }
        else
        {
            super.setVisible( visible );
        }
    }
    
    /**
     * Carries out the Close and Change ID button actions.
     * @param event Specifies the component that caused the event
     */
    public void actionPerformed(ActionEvent event)
    {
       
        int selectedRow = 0;
        byte[] portName = null;
        Object object = event.getSource();
            
        if (object == m_CloseButton ) // Close button?
        {
            // this closes the dialog when no action required
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if( object == m_ChangeIDButton )
        {
            selectedRow = m_HostInterfaceTable.getSelectedRow();
            LoopID preferredId = (LoopID)m_HostTableModel.getValueAt(selectedRow,2);
            portName = (byte[])m_HostTableModel.getValueAt(selectedRow,8);
            m_ChangeIDDialog = new ChangeLoopIdDialog(this,
                m_Facade, m_Controller, portName, preferredId.getValue(), m_HelpBroker);
            
            m_ChangeIDDialog.addWindowListener( new WindowAdapter()
                {
                    public void windowClosing(WindowEvent event)
                    {
                        updateLoopID(m_HostInterfaceTable.getSelectedRow(), 
                            m_ChangeIDDialog.getValue());
                    }
                }
            );
            //Show it and do nothing.
            m_ChangeIDDialog.setVisible( true );
        }
    }

    /**
     * Process a table row selection event.  Specifically, enable the
     * change button if a row is selected, disable it if no row
     * is selected.
     */    
    public void valueChanged(ListSelectionEvent e)
    {
        boolean adjusting = false;
        
        // Don't process the event if the selection is still in progress
        adjusting = e.getValueIsAdjusting();
        if (!adjusting)
        {
            if (m_HostInterfaceTable.getSelectedRowCount() > 0)
            {
                m_ChangeIDButton.setEnabled(true);
            }
            else
            {
                m_ChangeIDButton.setEnabled(false);
            }
        }
    }

    /**
    * Show the dialog of IDs.
    */
    protected void showDialog()
    {
        super.setVisible(true);
    }
        
    /**
     * Creates the "Change ID", "Close" and "Help" buttons.
     */
    private void createButtonPanel()
    {
        m_ButtonsPanel = new JPanel();
        m_ChangeIDButton =  new JButton( Resource.getString("CHANGE_LOOP_ID_BUTTON") );
        m_ChangeIDButton.setMnemonic(Resource.getChar("CHANGE_LOOP_ID_BUTTON_MNEMONIC"));
        m_ChangeIDButton.setEnabled(false);
        m_ChangeIDButton.addActionListener(this);
        m_ButtonsPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        m_ButtonsPanel.add(m_ChangeIDButton);
        m_CloseButton = new JButton();
        m_CloseButton.setText(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        m_ButtonsPanel.add(m_CloseButton);

        JButton helpButton = new JButton();
        helpButton.setText(Resource.getString("HELP"));
        helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        m_ButtonsPanel.add(helpButton);
        // Set the next one in the tab chain (the host interface table).
        helpButton.setNextFocusableComponent(m_HostInterfaceTable);
            
        if(m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpOnButton(helpButton, HELP_CHANGE_PREFERRED_LOOP_ID, null);
        }
        CSH.setHelpIDString(helpButton, HELP_CHANGE_PREFERRED_LOOP_ID);

    }
    
    /**
     * Lay out the panel with the host interface list, method to layout
     * Host Interfaces in a one-dimensional list.
     */
    private void createHostInterfacePanel()
    {
        TableColumn column = null;
        m_HostInterfacePanel = new JPanel();
        m_HostInterfacePanel.setLayout(new GridBagLayout());
        m_HostInterfacePanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        m_HostTableData = new ArrayList();
        m_HostColumnHeadings = new ArrayList();
        
        // set up a description for the interface list
        m_HostInterfaceLabel = new WorkaroundJLabel();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.insets = new Insets(0,0,0,0);
        m_HostInterfacePanel.add(m_HostInterfaceLabel, gbc);
       
        // set up the actual host interface table
        m_HostTableModel = new ControllerPropertiesTableModel(m_HostTableData, m_HostColumnHeadings);
        
        m_HostInterfaceTable = new UnmanagedFocusTable();
        // Don't allow column selection; row selection is enabled when the dialog is shown.
        m_HostInterfaceTable.setColumnSelectionAllowed(false);
        m_HostInterfaceTable.setRowSelectionAllowed(false);
        m_HostInterfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        JScrollPane hostTableScrollPane = new JScrollPane(m_HostInterfaceTable);
        // if the table background is the same color as the 
        // scroll pane's background, force the table to change colors
        hostTableScrollPane.getViewport().setBackground(UIManager.getColor("window"));

        gbc.insets = new Insets(5,0,5,0);
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        m_HostInterfacePanel.add(hostTableScrollPane, gbc);
    
        // Make all columns wide enough to handle any header values.
        TableCellRenderer renderer = m_HostInterfaceTable.getDefaultRenderer( Object.class );
        for( int i = 0; i < m_HostInterfaceTable.getColumnCount(); i++ )
        {
            column = m_HostInterfaceTable.getColumnModel().getColumn( i );
            column.setPreferredWidth( renderer.getTableCellRendererComponent( m_HostInterfaceTable,
                column.getHeaderValue(), false, false, 0, 0 ).getPreferredSize().width );
        }

        super.addEscapeListener( m_HostInterfaceTable );
    }
    
    /**
     * Get the host interfaces.
     */ 
    protected void getHostInterfaces()
    {
        //  Show the BusyWindow
        m_BusyWindow = new BusyWindow( m_Parent );
        m_BusyWindow.setVisible( true );
        m_BusyWindow.toFront();
 
        // Fetch the host interfaces in the background
        new BackgroundTask ( new GetDataComplete() )
        {
            public void performOp()
                throws ManagementOperationFailedException
            {
                try
                {
                    Thread.sleep( 500 );
                }
                catch ( InterruptedException ignored )
                {
                }
 
                m_HostInterfaceList = m_Facade.getControllerHostInterfaces(m_Controller);
 
            }
 
        }.start();
    }
  
    /**
     * Populate the Host Interface Table with data
     */
    private void populateFibreHostInterfaceTable()
    {
        int interfaceType = 0;
        FibreInterface fibre = null;
        
        for (int i = 0; i < m_HostInterfaceList.length; i++)
        {
            ArrayList rowData = new ArrayList();

            // Only Fibre Channel interfaces are listed.
            interfaceType = m_HostInterfaceList[i].getInterfaceType().getValue();
            if( interfaceType == 2 )
            {
                fibre = m_HostInterfaceList[i].getFibre();
                // Channel value
                rowData.add(new Integer(fibre.getChannel()));

                //add current and preferred ID values for 
                //FC interfaces configured with arbitrated loops

                //Current value
                if( interfaceType == 2 )
                {
                    rowData.add( new CurrentID( fibre.getLoopID() ) );
                    rowData.add( new LoopID( fibre.getHardAddress() ) );
                    rowData.add( portIDToString( fibre.getPortId() ) );
                }
              
                // Max rate field
                rowData.add(SamUtilities.getInterfaceSpeedString(
                    fibre.getMaximumInterfaceSpeed().getValue()));
                            
                // Current Data Rate field
                rowData.add(SamUtilities.getInterfaceSpeedString(
                    fibre.getCurrentInterfaceSpeed().getValue()));
                        
                // Rate Control field
                rowData.add(SamUtilities.getInterfaceControlString(fibre));
                    
                // Link Status field
                rowData.add(FibreChannelUtils.getLinkStatus(fibre));
                        
                // Port Name field
                            
                // add the data row for the current interface to the interface list
                rowData.add( fibre.getPortName() );
                m_HostTableData.add(rowData);
            }
        }
        
        // set up a description for the interface list
        m_HostInterfaceLabel.setText(Resource.getString(
            "HOST_INTERFACE_TABLE_LABEL_FIBRE"));
        m_HostInterfaceLabel.setDisplayedMnemonic(Resource.getChar(
            "HOST_INTERFACE_TABLE_LABEL_FIBRE_MNEMONIC"));
        m_HostInterfaceLabel.setLabelFor(m_HostInterfaceTable);
        
        m_HostInterfaceLabel.addFocusListener( new FocusAdapter ()
        {
            public void focusGained(FocusEvent e)
            {
                m_HostInterfaceTable.setRowSelectionInterval( 0, 0 );		   
            }
        }
        );
        
        // set up host interface table information
        /*
         *  CAUTION!!!!  The following headings MUST BE IN THE SAME ORDER as the
         * row data added above.
         */
        m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_CHANNEL"));
        m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_CURRENT_ID"));
        
        if( !m_HostTableData.isEmpty() )
        {
            m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_PREFERRED_ID"));
            m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_NL_PORT_ID"));
        }
        m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_MAX_RATE"));
        m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_CURRENT_RATE"));
        m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_RATE_CONTROL"));
        m_HostColumnHeadings.add(Resource.getString("COLUMN_HEADING_LINK_STATUS"));
        
        // enable a listener to track which row is selected
        m_HostInterfaceTable.getSelectionModel().addListSelectionListener(this);
            
        // add the data to the table
        m_HostInterfaceTable.setModel(m_HostTableModel);
        
        // Make all columns wide enough to handle any header values.
        TableCellRenderer renderer = m_HostInterfaceTable.getDefaultRenderer( Object.class );
        for( int i = 0; i < m_HostInterfaceTable.getColumnCount(); i++ )
        {
            TableColumn column = m_HostInterfaceTable.getColumnModel().getColumn( i );
            column.setPreferredWidth( renderer.getTableCellRendererComponent( m_HostInterfaceTable,
                column.getHeaderValue(), false, false, 0, 0 ).getPreferredSize().width );
        }
    }

   /**
    * Convert the port ID to a hex string.  Pad the hex
    * digits with leading zeros.
    * Assume the passed-in array is not null.
    */
   private String portIDToString( byte[] portID )
   {
       String portAsString = HEX_PREFIX;

       for( int i = 0; i < portID.length; i++ )
       {
           String hexString = Integer.toHexString( portID[ i ] & 0xFF );

           if( hexString.length() < 2 )
           {
               hexString = "0" + hexString;
           }

           portAsString += hexString.toUpperCase(); 
       }

       return portAsString;
   }

   /**
    * Update the selected LoopID with the new value.
    */
   protected void updateLoopID( int row, int newValue )
   {
       LoopID preferredId =
           (LoopID)m_HostTableModel.getValueAt(row,2);
       if( preferredId.getValue() != newValue )
       {
           preferredId.setValue( newValue );
           m_HostTableModel.setValueAt( preferredId, row, 2 );
       }
   }

    /**
     * This class handles the BusyWindow created while the
     * host interface data is reloaded
     */
    private class GetDataComplete
        implements BackgroundTaskComplete
    {
        /**
         * Handle any exceptions that happened during the background operation.
         */
        public void handleException( Exception e )  
        {
            m_HostInterfaceList = m_Controller.getHostInterfaces();

            // Close the busy window
            if ( m_BusyWindow != null )
            {
                m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
            }

            // display an exception dialog, and the changes dialog.
            // The error message depends on the status of the controller.
            if( e instanceof ManagementOperationFailedException )
            {
                ExceptionHandler.showDialog( ControllerChangePreferredID.this, 
                    (ManagementOperationFailedException)e,
                    m_Facade );
            }
            else // some other kind of problem...
            {
                if( m_Controller.getStatus().getValue() != ControllerStatus.CONT_STAT_FAILED )
                {
                    ExceptionHandler.showDialog( ControllerChangePreferredID.this, 
                        e,
                        Resource.getString( "ERROR_GETTING_HOST_INTERFACE_DATA" ),
                        Resource.getString( "OPERATION_GET_HOST_INTERFACE_DATA" ),
                        m_Facade );
                }
                else
                {
                    ExceptionHandler.showDialog( ControllerChangePreferredID.this, 
                        e,
                        Resource.getString( "ERROR_GETTING_CONTROLLER_DATA" ),
                        Resource.getString( "OPERATION_GET_CONTROLLER_DATA" ),
                        m_Facade );
                }
            }

            populateFibreHostInterfaceTable();
            showDialog();
        }

        /**
         * Handle completion of the operation
         * and close the BusyWindow.
         */
        public void done()
        {
           if( m_BusyWindow != null )
           {
               // Close the busy window 
               m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
           }

           populateFibreHostInterfaceTable();
           showDialog();
            
        }
    }
}
