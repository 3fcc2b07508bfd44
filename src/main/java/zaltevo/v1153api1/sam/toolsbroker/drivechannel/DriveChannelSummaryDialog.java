package zaltevo.v1153api1.sam.toolsbroker.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.Locate;
import zaltevo.v1153api1.sam.PreferenceStoreProvider;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.SortableJTable;
import zaltevo.v1153api1.sam.SortableTableModel;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.DriveChannel;

import java.awt.BorderLayout;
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
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Dialog to show the summary of drive channel statistsics.
 */
public class DriveChannelSummaryDialog extends ParentModalDialog
    implements ActionListener, ListSelectionListener
{
    // The command help topic.
    static final String HELPTOPIC = "change_drive_channel_state";

    private static final String OPTIMAL
        = Resource.getString( "OPTIMAL");
    private static final String SET_OPTIMAL
        = Resource.getString( "SET_OPTIMAL");
    private static final char SET_OPTIMAL_MNEMONIC
        = Resource.getChar( "SET_OPTIMAL_MNEMONIC");
    private static final String SET_DEGRADED
        = Resource.getString( "SET_DEGRADED");
    private static final char SET_DEGRADED_MNEMONIC
        = Resource.getChar( "SET_DEGRADED_MNEMONIC");

    private static final int TOP_INSET    = 10;
    private static final int BOTTOM_INSET = 0;
    private static final int LEFT_INSET   = 10;
    private static final int RIGHT_INSET  = 10;

    /** Need this for the handle to the PreferenceStore. */
    private Window            m_Parent;

    /** The StorageArrayFacade instance. */
    StorageArrayFacade        m_StorageArrayFacade;

    /** HelpBroker instance. */
    private HelpBroker        m_HelpBroker;

    /** Array of DriveChannel objects. */
    private DriveChannel[]    m_DriveChannels;

    /** Int array of selected rows in the table. */
    int[]                     m_SelectedRows;

    /** The selected channel for service Locate mode. */
    int                       m_SelectedChannel;

    /** Status button state. */
    int                       m_StatusButtonStatus;

    // for the table
    SortableJTable      m_DriveChannelTable;
    private SortableTableModel  m_DriveChannelSortableTableModel;
    DriveChannelTableModel    m_DriveChannelTableModel = null;

 
    // The buttons along the bottom of the dialog
    private JButton     m_StatusButton;
    private JButton     m_DetailsButton;
    private JButton     m_ClearButton;
    private JButton     m_LocateButton;
    private JButton     m_CloseButton;
    private JButton     m_HelpButton;

    // Class used to look up the table's default renderer.
    static Class objectClass;
    static { objectClass = classForName( "java.lang.Object"); }

    /**
     * Constructs a DriveChannelSummaryDialog.
     *
     * @param parent the parent dialog.
     * @param storageArrayFacade the StorageArrayFacade instance.
     * @param helpBroker the HelpBroker instance.
     */
    public DriveChannelSummaryDialog( Window parent,
                            StorageArrayFacade storageArrayFacade,
                            HelpBroker helpBroker)
    {
        super( parent);
        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;

        setTitle( Resource.getString( "SUMMARY_TITLE"));
        m_DriveChannels
          = m_StorageArrayFacade.getStorageArrayInfo().getDriveChannels();

        getContentPane().setLayout( new BorderLayout());
        createSummaryPanel();
        createButtonPanel();
        setSize( getPreferredSize().width + 50, getPreferredSize().height);

        if ( helpBroker != null)
        {
            helpBroker.enableHelpKey( getRootPane(), HELPTOPIC, null);
            helpBroker.enableHelpOnButton( m_HelpButton, HELPTOPIC, null);
        }
    }

    /**
     * Override setVisible() to query StorageArrayfacade for drive channel
     * statistics before display.
     *
     * @param isVisible true to display the dialog.
     */
    public void setVisible( boolean isVisible)
    {
        if ( isVisible)
          getDriveChannels();
        else
          super.setVisible( false);
    }

    /**
     * Event handler for the buttons along the bottom of the dialog. 
     * 
     * @param event the ActionEvent that we've been handed.
     */ 
    public void actionPerformed( ActionEvent event)
    {
        Object obj = event.getSource();

        if ( obj == m_CloseButton)
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING));
        else if ( obj == m_DetailsButton)
            showDetails();
        else if ( obj == m_ClearButton)
            confirmClearCounts();
        else if ( obj == m_StatusButton)
            confirmSetStatus();
        else if ( obj == m_LocateButton)
        {  // locate the drive channel
            new Locate( this, m_StorageArrayFacade).locateDriveChannel( 
                                                       m_SelectedChannel);
        }
    }

    /**
     * Listener for table row selection event 
     * 
     * @param e the ListSelectionEvent that we've been handed. 
     */ 
    public void valueChanged( ListSelectionEvent e)
    {
        /* 
         * getvalueAdjusting() is true when a click-drag is occurring.
         * The master detail needs to be updated only after user has 
         * finished selecting. 
         */
        if ( e.getValueIsAdjusting())
            return;

        m_SelectedRows = m_DriveChannelTable.getSelectedRows();
        switch ( m_SelectedRows.length)
        {
            case 0:
                m_StatusButton.setEnabled( false);
                m_DetailsButton.setEnabled( false);
                m_LocateButton.setEnabled( false);
                break;

            case 1:
                m_SelectedChannel = ((Integer)m_DriveChannelSortableTableModel
                                        .getValueAt( m_SelectedRows[0], 0))
                                        .intValue();
                // column 1 of the selected row contains the channel status
                if ( ((String)m_DriveChannelSortableTableModel
                         .getValueAt( m_SelectedRows[0], 1)).equals( OPTIMAL))
                {
                    m_StatusButtonStatus = 1; // 1 means DEGRADED
                    m_StatusButton.setText( SET_DEGRADED);
                    m_StatusButton.setMnemonic( SET_DEGRADED_MNEMONIC);
                }
                else
                {
                    m_StatusButtonStatus = 0; // 0 means OPTIMAL
                    m_StatusButton.setText( SET_OPTIMAL);
                    m_StatusButton.setMnemonic( SET_OPTIMAL_MNEMONIC);
                }
                m_StatusButton.setEnabled( true);
                m_DetailsButton.setEnabled( true);
                m_LocateButton.setEnabled( true);
                break;
             
            default:
                m_StatusButton.setEnabled( false);
                m_DetailsButton.setEnabled( true);
                m_LocateButton.setEnabled( false);
                break;
        }
    }

    /**
     * Create the panel containing the drive channel table.
     */
    private void createSummaryPanel()
    {
        JPanel summaryPanel = new JPanel( new BorderLayout());
        summaryPanel.setBorder( BorderFactory.createEmptyBorder( TOP_INSET,
                                                                 LEFT_INSET,
                                                                 BOTTOM_INSET,
                                                                 RIGHT_INSET));

        createDriveChannelTable();

        JLabel driveChannelTableLabel
            = new WorkaroundJLabel( Resource.getString( "DRIVE_CHANNEL_TABLE_LABEL"));
        driveChannelTableLabel.setDisplayedMnemonic(
            Resource.getChar( "DRIVE_CHANNEL_TABLE_LABEL_MNEMONIC"));
        driveChannelTableLabel.setLabelFor( m_DriveChannelTable);
        summaryPanel.add( "North", driveChannelTableLabel);

        JComponent scrollPane = new JScrollPane( m_DriveChannelTable);
        scrollPane.setOpaque( true);
        summaryPanel.add( "Center", scrollPane);

        getContentPane().add( "Center", summaryPanel); 
    }

    /** 
     * Create the drive channel table.
     */
    private void createDriveChannelTable()
    {
        // These are minimum column widths.
        //               Channel Status DegradeReason A B
        int[] minColW = { 70,  76, 120,  110, 110 };

        m_DriveChannelTable = new SortableJTable();
        m_DriveChannelTable.setShowGrid( false);
        m_DriveChannelTable.setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN);
        m_DriveChannelTable.setToolTipText( null);
        m_DriveChannelTable.setRowSelectionAllowed( true);

        // Listen for row selections
        m_DriveChannelTable.getSelectionModel().addListSelectionListener( this);

        // Listen for escape keys
        super.addEscapeListener( m_DriveChannelTable);

        Vector sorts = new Vector(1);
        sorts.addElement( new Integer(0)); // Initial sort on Channel column

        m_DriveChannelTableModel = new DriveChannelTableModel( m_DriveChannels);
        m_DriveChannelSortableTableModel
            = new SortableTableModel( m_DriveChannelTableModel, sorts);
        m_DriveChannelTable.setModel( m_DriveChannelSortableTableModel);

        // Set the size of the table in the dialog based solely on the table's
        // preferred size (ignoring column headers) plus a bit for the headers.
        m_DriveChannelTable.setPreferredScrollableViewportSize(
          new Dimension(
            m_DriveChannelTable.getPreferredSize().width,
            m_DriveChannelTable.getPreferredSize().height + 50));

        TableColumnModel tableColumnModel
          = m_DriveChannelTable.getTableHeader().getColumnModel();
        TableColumn tableColumn;
        int w;

        TableCellRenderer r
          = m_DriveChannelTable.getDefaultRenderer( objectClass);
        for ( int i = 0; i < tableColumnModel.getColumnCount(); i++)
        {
            tableColumn = tableColumnModel.getColumn( i);

            // +10 to provide a little white space between column data.
            w = 10 // provide a little white space between column data
              + r.getTableCellRendererComponent( m_DriveChannelTable,
                  tableColumn.getHeaderValue(), false, false, 0, 0) // fake row
                .getPreferredSize().width;

            if ( w < minColW[i])
                w = minColW[i];
            
            tableColumn.setPreferredWidth( w);

            if ( i == 0)
              tableColumn.setCellRenderer(
                new LeftJustifiedTableCellRenderer( this));
        }
    }

    /**
     * Creates the buttons at the bottom of the dialog.
     */
    private void createButtonPanel()
    {
        // There will be 6 buttons along the south side of the dialog.

        // A Panel to hold the buttons
        Container verticalButtonPanel = new JPanel();
        verticalButtonPanel.setLayout(
            new FlowLayout( FlowLayout.CENTER, 20, 12));

        // Buttons
        m_DetailsButton = new JButton();
        m_DetailsButton.setText( Resource.getString( "SHOW_DETAIL"));
        m_DetailsButton.setMnemonic(
            Resource.getChar( "SHOW_DETAIL_MNEMONIC"));
        m_DetailsButton.addActionListener( this);
        m_DetailsButton.setEnabled( false);
        verticalButtonPanel.add( m_DetailsButton);

        m_ClearButton = new JButton();
        m_ClearButton.setText( Resource.getString( "CLEAR_ERROR_COUNTS"));
        m_ClearButton.setMnemonic(
            Resource.getChar( "CLEAR_ERROR_COUNTS_MNEMONIC"));
        m_ClearButton.addActionListener( this);
        verticalButtonPanel.add( m_ClearButton);

        m_StatusButton = new JButton();
        m_StatusButton.setText( SET_DEGRADED);
        // Assume OPTIMAL is the top selected object for table sort.
        m_StatusButton.setMnemonic( SET_DEGRADED_MNEMONIC);
        m_StatusButton.addActionListener( this);
        m_StatusButton.setEnabled( false);
        verticalButtonPanel.add( m_StatusButton);
        // m_StatusButtonStatus will tell listener state of drive channel.
        m_StatusButtonStatus = 1; // 1 means DEGRADED

        m_LocateButton = new JButton();
        m_LocateButton.setText( Resource.getString( "LOCATE"));
        m_LocateButton.setMnemonic(
            Resource.getChar( "LOCATE_MNEMONIC"));
        m_LocateButton.addActionListener( this);
        verticalButtonPanel.add( m_LocateButton);

        m_CloseButton = new JButton();
        m_CloseButton.setText( SamResource.getString( "CLOSE"));
        m_CloseButton.setMnemonic(
            SamResource.getGlobalChar( "CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener( this);
        verticalButtonPanel.add( m_CloseButton);

        m_HelpButton = new JButton();
        m_HelpButton.setText( SamResource.getString( "HELP"));
        m_HelpButton.setMnemonic(
            SamResource.getGlobalChar( "HELP_MNEMONIC"));
        verticalButtonPanel.add( m_HelpButton);

        // Add this panel to its parent
        getContentPane().add( "South", verticalButtonPanel);
    }

    /**
     * Queries StorageArrayFacade for drive channel statistics.
     */
    final void getDriveChannels()
    {
        new BackgroundTaskAdapter( this, m_StorageArrayFacade)
        {
            DriveChannel[] driveChannels;
            
            public void performOp() throws ManagementOperationFailedException
            {
                driveChannels 
                    = DriveChannelSummaryDialog.this.m_StorageArrayFacade.getDriveChannelStatistics();
            }

            public void success() 
            {
                if ( driveChannels.length == 0)
                  Trace.println( 79, 
                                 "getDriveChannelStatistics returned " +
                                 "0 entries");
                m_DriveChannelTableModel.resetData( driveChannels);
                if ( ! DriveChannelSummaryDialog.this.isVisible())
                {
                  // select the first row if the table is populated
                  // event listener will update button enabled states
                  if ( m_DriveChannelTableModel.getRowCount() > 0)
                    m_DriveChannelTable.getSelectionModel().
                        setSelectionInterval( 0, 0);
                  DriveChannelSummaryDialog.super.setVisible( true);
                }
                else if ( m_SelectedRows.length == 1)
                {
                 // re-select the previously selected row so the
                 // buttons reflect the refreshed data
                  int row = m_SelectedRows[0];
                  m_DriveChannelTable.getSelectionModel().clearSelection();
                  m_DriveChannelTable.getSelectionModel().
                     setSelectionInterval( row, row);
                }
            }

            public void passwordCancel()
            {
                DriveChannelSummaryDialog.this.dispatchEvent(
                    new WindowEvent( DriveChannelSummaryDialog.this, 
                                     WindowEvent.WINDOW_CLOSING));
            }
        }.start();
    }

    /**
     * Shows details for the selected drive channels.
     */
    private void showDetails()
    {
        DriveChannel[] selectedChannels
          = new DriveChannel[ m_SelectedRows.length];
        int trueRowIndex;
        // find out what row in the table model is corresponds to the selected
        // row and retrieve this row's info from the table model.
        for ( int i = 0; i < m_SelectedRows.length; i++)
        {
            // Translate row numbers from JTable coordinates
            // to the coordinates of our data model
            trueRowIndex =
                m_DriveChannelSortableTableModel.getTrueRowIndex(
                    m_SelectedRows[i]);
            selectedChannels[i] = m_DriveChannelTableModel.getRow( trueRowIndex);
        }

        DriveChannelDetailsDialog detailsDialog
            = new DriveChannelDetailsDialog( this,
                                             (PreferenceStoreProvider)m_Parent,
                                             m_StorageArrayFacade,
                                             selectedChannels,
                                             m_HelpBroker);
        detailsDialog.setVisible( true);
    }

    /**
     * Displays a confirmation dialog, asking the user to confirm that the
     * drive channel error counts should be cleared.  Clears the
     * error counts if the operation is confirmed.
     */
    private void confirmClearCounts()
    {
        MessageBox mb = new MessageBox( this,
            Resource.getString( "CLEAR_COUNTS_CONFIRMATION_TITLE"),
            Resource.getString( "CLEAR_COUNTS_CONFIRMATION_MESSAGE"),
            3,
            23,
            11);

        mb.addWindowListener( new WindowAdapter()
        {
            public void windowClosed( WindowEvent e)
            {
                MessageBox box = ( MessageBox) e.getSource();
                if ( box.getResponse() == MessageBox.ID_YES)
                {
                    clearErrorCounts();
                }
            }
        });

        mb.setHelpID( m_HelpBroker, HELPTOPIC);
        mb.setVisible( true);
    }

    /**
     * Clears the drive channel error counts.
     */
    final void clearErrorCounts()
    {
        new BackgroundTaskAdapter( this, m_StorageArrayFacade)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                DriveChannelSummaryDialog.this.m_StorageArrayFacade.clearDriveChannelStatistics();
            }

            public void success()
            {
                getDriveChannels();
            }

            public void passwordCancel()
            {
                DriveChannelSummaryDialog.this.dispatchEvent(
                  new WindowEvent( DriveChannelSummaryDialog.this, 
                                   WindowEvent.WINDOW_CLOSING));
            }
        }.start();
    }

    /**
     * Displays a confirmation dialog, asking the user to confirm that they
     * want to set this drive channel to the state indicated by the button text
     * (OPTIMAL or DEGRADED).  If confirmed, then setDriveChannelStatus()
     * will be executed.
     */
    private void confirmSetStatus()
    {                                  
        if ( m_StatusButtonStatus == 1)  
        {
            // Ask if they really want to degrade. 
            ConfirmationDialog mb = new ConfirmationDialog( this,
                Resource.getString( "DEGRADE_CHANNEL_CONFIRMATION_TITLE"),
                Resource.getString( "DEGRADE_CHANNEL_CONFIRMATION_MESSAGE"),
                UIManager.getIcon( "OptionPane.warningIcon"),
                HELPTOPIC, m_HelpBroker);
            mb.addWindowListener( new WindowAdapter()
            {
                public void windowClosed( WindowEvent e)
                {
                    ConfirmationDialog box = ( ConfirmationDialog) e.getSource();
                    if ( box.wasConfirmed())
                    {
                        setDriveChannelStatus();
                    }   
                }
            });

            mb.setVisible( true);
        }
        else
        {
            MessageBox mb = new MessageBox( this,
               Resource.getString( "SET_OPTIMAL_CONFIRMATION_TITLE"),
               Resource.getString( "SET_OPTIMAL_CONFIRMATION_MESSAGE"),
               3,
               23,
               11);

            mb.addWindowListener( new WindowAdapter()
            {
                public void windowClosed( WindowEvent e)
                {
                    MessageBox box = ( MessageBox) e.getSource();
                    if ( box.getResponse() == MessageBox.ID_YES)
                    {
                        setDriveChannelStatus();
                    }   
                }
            });

            mb.setHelpID( m_HelpBroker, HELPTOPIC);
            mb.setVisible( true);
        }
    }

    /**
     * Set the Status of this Drive Channel.  Queries StorageArrayFacade
     * for drive channel statistics.
     */
    final void setDriveChannelStatus()
    {
        new BackgroundTaskAdapter( this, m_StorageArrayFacade)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                DriveChannelSummaryDialog.this.m_StorageArrayFacade.setDriveChannelState( m_SelectedChannel,
                                                           m_StatusButtonStatus);
            }

            // update the drive channel info now
            public void success()
            {
                getDriveChannels();
            }

            public void passwordCancel()
            {
                DriveChannelSummaryDialog.this.dispatchEvent(
                  new WindowEvent( DriveChannelSummaryDialog.this, 
                                   WindowEvent.WINDOW_CLOSING));
            }
        }.start();
    }

    /**
     * Takes a string as the name of a class and returns the class.
     * 
     * @param className the name of the class object to return.
     *
     * @return the class object.
     */
    static Class classForName( String className)
    {
        try
        {
            return Class.forName( className);
        }
        catch ( ClassNotFoundException e)
        {
            throw new NoClassDefFoundError( e.getMessage());
        }
    }

    /**
     * Renders table cells left-justified.
     */
    static class LeftJustifiedTableCellRenderer extends DefaultTableCellRenderer
    {
        private final DriveChannelSummaryDialog dialog;

        public LeftJustifiedTableCellRenderer( DriveChannelSummaryDialog dialog)
        {
            this.dialog = dialog;
            setHorizontalAlignment( JLabel.LEFT);
        }
    }
}
