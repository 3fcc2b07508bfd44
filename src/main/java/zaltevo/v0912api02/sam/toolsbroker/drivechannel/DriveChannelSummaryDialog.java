package zaltevo.v0912api02.sam.toolsbroker.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.Locate;
import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.SortableJTable;
import zaltevo.v0912api02.sam.SortableTableModel;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api02.sam.util.ConfirmationDialog;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.DriveChannel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DriveChannelSummaryDialog extends ParentModalDialog implements ActionListener, ListSelectionListener {
    
    //--- constants ---
    static final String HELPTOPIC = "change_drive_channel_state";
    
    // Stuff for the "Set Status" button
    private final static String SET_OPTIMAL = Resource.getString("SET_OPTIMAL");
    private final static char   SET_OPTIMAL_MNEMONIC = Resource.getChar("SET_OPTIMAL_MNEMONIC");
    private final static String SET_DEGRADED = Resource.getString("SET_DEGRADED");
    private final static char   SET_DEGRADED_MNEMONIC = Resource.getChar("SET_DEGRADED_MNEMONIC");
    private final static String OPTIMAL = Resource.getString("OPTIMAL");
    
    // border insets around the summary panel
    private static final int    TOP_INSET     = 10;
    private static final int    BOTTOM_INSET  = 0;
    private static final int    LEFT_INSET    = 10;
    private static final int    RIGHT_INSET   = 10;
    
    //--- private members ---
    private Window m_Parent;
    /**
     * Facade to the storage array
     */
    StorageArrayFacade m_StorageArrayFacade;
    private HelpBroker m_HelpBroker;
    
    private DriveChannel[] m_DriveChannels;
    
    /**
     * Rows currently selected on drive channel table.
     */
    int[] m_SelectedRows;
    
    /**
     * Drive Channel selected when only one is selected in the table
     */
    int m_SelectedChannel; 
    
    /**
     * This will be either 0 for 'Set Optimal' or 1 for 'Set Degraded'
     */
    int m_StatusButtonStatus;
    
    /**
     * Drive Channel JTable to contain our summary table
     */
    SortableJTable m_DriveChannelTable;
    
    /**
     * Abstraction over the Drive Channel JTable object, allow for 
     * the rows of the object to be sortable
     */
    private SortableTableModel m_DriveChannelSortableTableModel;
    
    /**
     * Abstraction of the Drive Channel JTable Object, allows for methods to get
     * information about a particular row of the object, and to add new rows
     * to the model.
     */
    DriveChannelTableModel m_DriveChannelTableModel = null;
    
    //--- display components ---
    private JButton m_StatusButton;
    private JButton m_DetailsButton;
    private JButton m_ClearButton;
    private JButton m_LocateButton;
    private JButton m_CloseButton;
    private JButton m_HelpButton;
    
    //---- constructors ---
    /**
     * Constructor for new Instance of the DriveChannelSummaryDialog Object
     *
     * @param parent           Parent Window Object for the Constructed window
     * @param facade           Storage Array Facade Object used for getting/setting information about a Storage Array
     * @param helpBroker       Help Broker Object used for launching the javax Help Broker APIs
     */
    public DriveChannelSummaryDialog(Window parent
            , StorageArrayFacade facade
            , HelpBroker helpBroker) {
        //Call the Constructor of the super class to create this window as a
        //modal sub-window to the parent
        super( parent );
        m_Parent = parent;
        m_StorageArrayFacade = facade;
        m_HelpBroker = helpBroker;
        
        //Set the Title of this window 
        this.setTitle( Resource.getString( "SUMMARY_TITLE" ) );
        
        //Save a array reference to the receive set of Drive Channel statistics
        m_DriveChannels =
                m_StorageArrayFacade.getStorageArrayInfo().getDriveChannels();
        
        //Set the layout of the Content Panel and the content of the panel
        this.getContentPane().setLayout( new BorderLayout() );
        this.createSummaryPanel();
        this.createButtonPanel();
        
        //Resize the window, adding 50 pixels to the preferred width
        this.setSize( this.getPreferredSize().width + 50
                , this.getPreferredSize().height );
        
        if( m_HelpBroker != null ) {
            m_HelpBroker.enableHelpKey( this.getRootPane()
                , this.HELPTOPIC   , null );
            m_HelpBroker.enableHelpOnButton( m_HelpButton, this.HELPTOPIC  ,  null );
        }
    }
    
    //--- public methods ---
    /**
     * Showing first reloads the drive channel data in the background; the dialog
     * is displayed once the data has arrived. Hiding is done directly.
     * @param visibility takes a boolean object, true for visible false for invisible
     */
    public void setVisible( boolean visibility ) {
        if( visibility == true ) {
            this.getDriveChannels();
        } else {
            super.setVisible( visibility );
        }
    }
    
    //--- ActionListener methods ---
    /**
        Response to button pushing and such.
    */
    public void actionPerformed( ActionEvent event ) {
        Object src = event.getSource();
        if ( src == m_CloseButton ) {
            dispatchEvent( new WindowEvent(this, WindowEvent.WINDOW_CLOSING) );
        } else if ( src == m_DetailsButton )       {
            this.showDetails();
        } else if ( src == m_ClearButton )         {
            this.confirmClearCounts();
        } else if ( src == m_StatusButton )        {
            this.confirmSetStatus();
        } else if ( src == m_LocateButton )        {
            Locate locate =  new Locate( this, m_StorageArrayFacade );
            locate.locateDriveChannel( m_SelectedChannel );
        }
    }
    
    
    //--- ListSelectionListener methods ---
    /**
        Response to list selection changing
    */  
    public void valueChanged( ListSelectionEvent event ) {
        //trap the various selections that occur while dialog is loaded
        if (event.getValueIsAdjusting())
            return;
        
        //Save the Selected Rows in the the DriveChannelTable model
        m_SelectedRows = this.m_DriveChannelTable.getSelectedRows();
        
        //Set display component values depending upon whether any rows
        //of the table are currently selected
        switch( m_SelectedRows.length ) {
            case 0:
                m_StatusButton.setEnabled(false);
                m_DetailsButton.setEnabled(false);
                m_LocateButton.setEnabled(false);
                break;
            case 1:
                //Get the Drive Channel number associated with the selected row
                m_SelectedChannel = 
                        ((Integer)m_DriveChannelSortableTableModel.getValueAt(
                        m_SelectedRows[0], 0)).intValue();
                
                //Get the value of the current state of the selected Drive Channel
                //and use that value to set and enable the status button
                String status = ((String)
                m_DriveChannelSortableTableModel.getValueAt(
                        m_SelectedRows[0], 1));
                
                //If the Drive Channel is currently optimal, enable the 
                //status button to set the status degraded.
                if(status.equals( OPTIMAL )) {
                    m_StatusButtonStatus = 1;
                    m_StatusButton.setText( SET_DEGRADED );
                    m_StatusButton.setMnemonic( SET_DEGRADED_MNEMONIC );                   
                } else {
                    m_StatusButtonStatus = 0;
                    m_StatusButton.setText( SET_OPTIMAL );
                    m_StatusButton.setMnemonic( SET_OPTIMAL_MNEMONIC );
                }
                m_StatusButton.setEnabled( true);
                
                //Enable the details button and locate button
                m_DetailsButton.setEnabled( true);
                m_LocateButton.setEnabled(true);
                break;
            default:
                // disable status button and locate for multiple selections
                // re-enable detail button for multiple selections
                m_StatusButton.setEnabled(false);
                m_DetailsButton.setEnabled(true);
                m_LocateButton.setEnabled(false);
                break;
        }
    }
    
    
    //--- private methods ---
    /**
     * This Method creates the Drive Channel Summary Pane and adds it to the content Pane of
     * this this dailog object.
     */
    private void createSummaryPanel() {
        //Create the the Drive Channel Summary panel object, set the layout of the panel
        //and configure it to take up empty points around all sides of the panel object.
        JPanel summaryPanel = new JPanel(new BorderLayout());
        summaryPanel.setBorder(BorderFactory.createEmptyBorder(TOP_INSET,
                LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));
        
        // create table and add label
        this.createDriveChannelTable();
        
        //Create the label for the table and associate it with the Drive Channel Table Object
        //Render the component
        JLabel tableLabel = new WorkaroundJLabel(
                Resource.getString("DRIVE_CHANNEL_TABLE_LABEL"));
        tableLabel.setDisplayedMnemonic(Resource.getChar(
                "DRIVE_CHANNEL_TABLE_LABEL_MNEMONIC"));
        tableLabel.setLabelFor(m_DriveChannelTable);
        summaryPanel.add("North", tableLabel);
        
        //Create the scroll pane containing the table and add it to the dailog's drawing pane
        JComponent scrollPanel = new JScrollPane( m_DriveChannelTable );
        scrollPanel.setOpaque(true);
        summaryPanel.add("Center", scrollPanel);
        this.getContentPane().add( "Center" , summaryPanel);
    }
    
    /** This method creates the Drive Channel Table used in the summary view of this dialog */
    private void createDriveChannelTable()  {
        //Create an Array describing the minimum width of each of the table's 5 columns
        final int[] minWidths = {70, 76, 120, 110, 110};
        
        //Create a new Drive Channel JTable Object
        m_DriveChannelTable = new SortableJTable();
        
        //Set Drive Channel table properties to control the numbers of row grids show in the table
        // set the mode so all cells are selectable, 
        // add the list for the cell selection event, add the esc key listener 
        // so that the esc key closes the dialog
        m_DriveChannelTable.setShowGrid(false);
        m_DriveChannelTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        m_DriveChannelTable.setToolTipText(null);
        m_DriveChannelTable.setRowSelectionAllowed(true);
        m_DriveChannelTable.getSelectionModel().addListSelectionListener(this);
        super.addEscapeListener(m_DriveChannelTable);
        
        /* Create the Drive Channel Table Model, add sortable table model as a 
         * listener to the table, and pass the table to a instance
         * of sortable table model to create a sortable representation of the default
         * Drive Channel Table model
         */
        Vector sortColumns = new Vector(1);
        sortColumns.addElement(new Integer(0));
        m_DriveChannelTableModel = new DriveChannelTableModel( m_DriveChannels );
        m_DriveChannelSortableTableModel = new SortableTableModel( m_DriveChannelTableModel, sortColumns );
        m_DriveChannelTable.setModel( m_DriveChannelSortableTableModel );
        
        /* set viewport size accounting for headers, scrollbar, grid and so on */
        m_DriveChannelTable.setPreferredScrollableViewportSize(new Dimension(
                m_DriveChannelTable.getPreferredSize().width,
                m_DriveChannelTable.getPreferredSize().height+50));
        
        
        // set each column width to smallest width to fit all header text,
        // but no less than its minimum width
        
        // get column model for the header
        TableColumnModel headerCM = m_DriveChannelTable.getTableHeader().getColumnModel();
        
        // get the header renderer in case custom renderers don't size headers
        TableCellRenderer renderer = m_DriveChannelTable.getDefaultRenderer(
                objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);
        
        // for each column set column header's preferred size accounting for header label padding
        TableColumn column;
        Component headerComponent;
        int maxWidth;
        for (int col = 0 ; col < headerCM.getColumnCount() ; col++) {
            column = headerCM.getColumn(col);
            headerComponent = renderer.getTableCellRendererComponent(m_DriveChannelTable, column.getHeaderValue(), false, false, 0, 0);
            maxWidth = headerComponent.getPreferredSize().width + 10;
            if (maxWidth < minWidths[col]) {
                maxWidth = minWidths[col];
            }
            column.setPreferredWidth(maxWidth);
            // set the 1st column to be left justified
            if(col == 0)
                column.setCellRenderer( new LeftJustifiedTableCellRenderer(this));
        }
    }
    
    /**
     * This method creates the button panel associated with this dialog, and 
     * adds it to the panel.
     */
    private void createButtonPanel() {
        // create a centered panel for the buttons and use flow layout for button spacing
        Container buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        
        // Add Details button
        this.m_DetailsButton = new JButton();
        this.m_DetailsButton.setText(Resource.getString("SHOW_DETAIL"));
        this.m_DetailsButton.setMnemonic(Resource.getChar("SHOW_DETAIL_MNEMONIC"));
        this.m_DetailsButton.addActionListener(this);
        buttonPanel.add(this.m_DetailsButton);
        
        //Add Clear Button
        this.m_ClearButton = new JButton();
        this.m_ClearButton.setText(Resource.getString("CLEAR_ERROR_COUNTS"));
        this.m_ClearButton.setMnemonic(Resource.getChar("CLEAR_ERROR_COUNTS_MNEMONIC"));
        this.m_ClearButton.addActionListener(this);
        buttonPanel.add(this.m_ClearButton);
        
        //Add Set Optimal/Set Degraded*[state] Button
        this.m_StatusButton = new JButton();
        this.m_StatusButton.setText(this.SET_DEGRADED);
        this.m_StatusButton.setMnemonic(this.SET_DEGRADED_MNEMONIC);
        this.m_StatusButton.addActionListener(this);
        buttonPanel.add(this.m_StatusButton);
        m_StatusButtonStatus = 1;
        
        //Add Locate Button
        this.m_LocateButton = new JButton();
        this.m_LocateButton.setText(Resource.getString("LOCATE"));
        this.m_LocateButton.setMnemonic(Resource.getChar("LOCATE_MNEMONIC"));
        this.m_LocateButton.addActionListener(this);
        buttonPanel.add(this.m_LocateButton);
        
        //Add Close Button
        this.m_CloseButton = new JButton();
        this.m_CloseButton.setText(SamResource.getString("CLOSE"));
        this.m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
        this.m_CloseButton.addActionListener(this);
        buttonPanel.add(this.m_CloseButton);
        
        //Add Help Button
        this.m_HelpButton = new JButton();
        this.m_HelpButton.setText(SamResource.getString("HELP"));
        this.m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
        buttonPanel.add(this.m_HelpButton);
        
        //Add the button panel to the Bottom of this dialog's content pane
        this.getContentPane().add("South",buttonPanel);
    }
    
    /**
     *Thread for retrieving/ displaing Drive Channel information using the Storage Array
     * facade.
     */
    final void getDriveChannels() {
        new BackgroundTaskAdapter(this, m_StorageArrayFacade) {
            DriveChannel []driveChannels;
            
            /**
             * Use the Storage Array Facade to get statistics for the array and all of its
             * attached Drive Channels.
             */
            public void performOp() throws ManagementOperationFailedException {
                driveChannels =
                        m_StorageArrayFacade.getDriveChannelStatistics();
            }
            
            /**
             *Update the controller table model based on the information obtained from the StorageArrayFacade
             * Object.  Select the first item in the table when the dialog is first shown.
             */
            public void success() {
                if (driveChannels.length == 0) {
                    Trace.println(79, "getDriveChannelStatistics returned 0 entries");
                }
                m_DriveChannelTableModel.resetData(driveChannels);
                
                // present the dialog already initialized
                if (!DriveChannelSummaryDialog.this.isVisible()) {
                    if (m_DriveChannelTableModel.getRowCount() > 0)
                        m_DriveChannelTable.getSelectionModel().setSelectionInterval(0,0);
                    DriveChannelSummaryDialog.super.setVisible(true);
                } else {
                    // update modal dialog of poling changes
                    if ( m_SelectedRows.length == 1 ) {
                        int row = m_SelectedRows[0];
                        // setting same interval forces JTable to fire an action
                        m_DriveChannelTable.getSelectionModel().clearSelection();
                        m_DriveChannelTable.getSelectionModel().setSelectionInterval(row,row);
                    }
                }
            }
            
            /**
             * Handle the cancellation by dispatching the WINDOW_CLOSING event.
             */
            public void passwordCancel() {
                dispatchEvent( new WindowEvent(DriveChannelSummaryDialog.this, 
                        WindowEvent.WINDOW_CLOSING) );
            }
        }.start();
        
    }
    
    /**
     * Loads the Detail Dialog window object, creating an Instance in the process and then sets the 
     * visibility of the DetailDialog Object to <code>true</code>.
     */
    private void showDetails() {
        DriveChannel[] selectedDriveChannels = new DriveChannel[m_SelectedRows.length];
        
        // Get an array of the DriveChannel objects which we want be able to
        // display in the detals dialog.  There'll be one for each selected row.
        int trueIndex;
        for (int i=0; i < m_SelectedRows.length; i++) {
            
            // The rows of the JTable could now be displayed out of sequence, so
            // get the row number in order to get the index of the driveChannel
            // as it exists in the table model
            trueIndex = m_DriveChannelSortableTableModel.getTrueRowIndex(m_SelectedRows[i]);
            selectedDriveChannels[i] = m_DriveChannelTableModel.getRow(trueIndex);
        }
        
        new DriveChannelDetailsDialog(this,
                (PreferenceStoreProvider)m_Parent,
                m_StorageArrayFacade,
                selectedDriveChannels,
                m_HelpBroker)
                .setVisible(true);
    }
    
    /**
     * Prompts the user for confirmation before clearing error counts
     */
    private void confirmClearCounts() {
        MessageBox mb = new MessageBox(this
                , Resource.getString("CLEAR_COUNTS_CONFIRMATION_TITLE")
                , Resource.getString("CLEAR_COUNTS_CONFIRMATION_MESSAGE")
                , 3
                , 23
        , 11 );
        mb.addWindowListener(
                new WindowAdapter() {
                    public void windowClosed( WindowEvent evt ) {
                        // response 14 confirms the request
                        MessageBox source = (MessageBox)evt.getSource();
                        if ( source.getResponse() == 14 )
                            clearErrorCounts();
                    }
                }
                );
        
        mb.setHelpID( m_HelpBroker, HELPTOPIC );
        mb.setVisible( true );
    }
    
    /**
     * If confirmed, clear the error counts of all drive channels of the array.
     */
    final void clearErrorCounts() {
        new BackgroundTaskAdapter(this, m_StorageArrayFacade) {
            public void performOp() throws ManagementOperationFailedException {
                m_StorageArrayFacade.clearDriveChannelStatistics();
            }
            /**
             * Handle the cancellation by dispatching the WINDOW_CLOSING event.
             */
            public void passwordCancel() {
                dispatchEvent( new WindowEvent(DriveChannelSummaryDialog.this, 
                        WindowEvent.WINDOW_CLOSING) );
            }
            
            
        }.start();
    }
    
    /**
     * Prompts the user for confirmation before setting drive channel state
     */
    private void confirmSetStatus() {
        if( m_StatusButtonStatus == 1 ) {
            ConfirmationDialog mb = new ConfirmationDialog(this
                    , Resource.getString("DEGRADE_CHANNEL_CONFIRMATION_TITLE")
                    , Resource.getString("DEGRADE_CHANNEL_CONFIRMATION_MESSAGE")
                    , UIManager.getIcon( "OptionPane.warningIcon" )
                    , HELPTOPIC
            , m_HelpBroker );
            mb.addWindowListener(
                    new WindowAdapter() {
                        public void windowClosed( WindowEvent evt ) {
                            ConfirmationDialog source = (ConfirmationDialog)evt.getSource();
                            if ( source.wasConfirmed() )
                                setDriveChannelStatus();
                        }
                    }
                    );
            
            mb.setVisible( true );
        } else {// status 0: set optimal
            MessageBox mb = new MessageBox(this
                    , Resource.getString("SET_OPTIMAL_CONFIRMATION_TITLE")
                    , Resource.getString("SET_OPTIMAL_CONFIRMATION_MESSAGE")
                    , 3
                    , 23
            , 11 );
            mb.addWindowListener(
                    new WindowAdapter() {
                        public void windowClosed( WindowEvent evt ) {
                            // response 14 confirms the request
                            MessageBox source = (MessageBox)evt.getSource();
                            if ( source.getResponse() == 14 )
                                setDriveChannelStatus();
                        }
                    }
                    );
            
            mb.setHelpID( m_HelpBroker, HELPTOPIC );
            mb.setVisible( true );
        }
    }
    
    /**
     * If confirmed, set the state of the selected drive channel.
     */
    final void setDriveChannelStatus() {
        new BackgroundTaskAdapter(this, m_StorageArrayFacade) {
            /**
             * Use the Storage Array Facade to set the state of the selected
             * Drive Channel.
             */
            public void performOp() throws ManagementOperationFailedException {
                m_StorageArrayFacade.setDriveChannelState(
                        m_SelectedChannel, m_StatusButtonStatus);
            }
            
            /**
             * On a successful operation, get the updated array state
             * info and display it.
             */
            public void success() {
                getDriveChannels();
            }
            
            /**
             * Handle the cancellation by dispatching the WINDOW_CLOSING event.
             */
            public void passwordCancel() {
                dispatchEvent( new WindowEvent(DriveChannelSummaryDialog.this, 
                        WindowEvent.WINDOW_CLOSING) );
            }
            
            
        }.start();
    }
    
    
    //Statics
    static Class objectClass;
    
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    static class LeftJustifiedTableCellRenderer extends DefaultTableCellRenderer {
        private final DriveChannelSummaryDialog dialog;
        
        public LeftJustifiedTableCellRenderer(DriveChannelSummaryDialog dialog){
            super();
            this.dialog = dialog;
            setHorizontalAlignment(SwingConstants.LEFT);}
        }
        
    }
