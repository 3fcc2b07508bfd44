package zaltevo.v1083api14.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.ConcatVolumeInfo;
import zaltevo.v1083api14.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.jal.VolumeGroupInfo;
import zaltevo.v1083api14.sam.jal.VolumeInfo;
import zaltevo.v1083api14.sam.jal.VolumeInterface;
import zaltevo.v1083api14.shared.AbstractObjectsTableModel;
import zaltevo.v1083api14.shared.AbstractTaskAdapter;
import zaltevo.v1083api14.shared.BusyWindow;
import zaltevo.v1083api14.shared.SortEnabledJTable;
import zaltevo.v1083api14.shared.WorkaroundJLabel;
import zaltevo.v1083api14.shared.wizard.ContentPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.symbol.ParityScanResponse;
import zaltevo.v1083api14.symbol.VolumeScanPriority;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

/**
 * A dialog panel used to perform the Parity Scan operation on the volumes of a volume group.
 *
 */
public class ParityScanJDialog extends DialogPanel
{
    /* Volume Table column headings */
    private static String[] m_ColumnHeadings = {
            Resource.getString( "REDUNDANCY_CHECK_COL_VOLUME" ),
            Resource.getString( "REDUNDANCY_CHECK_COL_STATUS" ) };


    /* The storage array facade. */
    private StorageArrayFacade m_Facade;

    /* The storage array information associated with the facade. */
    private StorageArrayInfo m_SArrayInfo;

    /* The table vector data.
     * This hold a vector of vectors containing data for each row in the table.
     * Each row vector has as its first element a TableVolumeInfo object and the
     * second element is the status message string to be displayed in the second column.
     */
    private Vector m_TableData = new Vector();

    /* Parity scan task object. */
    private volatile AbstractTaskAdapter m_ParityScanTask;

    /* Set up a Table Model for the volume table */
    private ParityTableModel m_ParityTableModel;

    /* Table to hold volume list and status */
    private SortEnabledJTable m_Table;

    /* Label for selected Volume Name */
    private JLabel m_VolumeNameLabel;

    /* Cancel button */
    private JButton m_CancelButton;

    /* Start, Close button */
    private JButton m_StartButton;

    /* Help button */
    private JButton m_HelpButton;

    /* The progress bar for the operation */
    private JProgressBar m_ProgressBar;
    private JLabel m_ProgressBarLabel;

    /* Parent window, owner of the scan task */
    private Window m_Parent;

    /* Help topic for this dialog */
    private String HELPTOPIC = "check_redundancy";


    /**
     * Constructor.
     *
     * @param parent    The parent window.
     * @param facade    The storage array facade.
     * @param volGroup  The Volume Group selected.
     * @param broker    The help broker.
     */
    public ParityScanJDialog( Window parent, StorageArrayFacade facade, VolumeGroupInfo volGroup,
                              HelpBroker broker )
    {
        // Make a dialog panel with no buttons.
        super ( DialogPanel.ButtonOption.NO_BUTTONS );
        Trace.println(106, Level.INFO, "Creating ParityScanJDialog.");

        m_Parent = parent;
        m_Facade = facade;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();

        // Start with the recommended size.
        this.setSize( this.getPreferredSize() );

        // Create all the components.
        setContentPanel( buildDialogContent( volGroup ) );

        // Set up the help broker.
        this.setHelpBroker( broker );
        getHelpBroker().enableHelpOnButton( m_HelpButton, HELPTOPIC, null );
        getHelpBroker().enableHelpKey( this , HELPTOPIC, null);

        // Give the start button the initial focus.
        setFocusComponent( m_StartButton );

    }

    /**
     * Buld the content.
     * @param volGroup  The Volume Group selected.
     */
    public ContentPanel buildDialogContent(VolumeGroupInfo volGroup)
    {
        // A button listener
        ButtonListener buttonListener = new ButtonListener();

        // Create the content panel.
        ContentPanel content = new ContentPanel();

        content.setLayout(new BorderLayout());
        content.setSize(450,300);
        content.setHelpString(HELPTOPIC);

        // Create buttons at the bottom.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
        content.add( "South", buttonPanel);

        m_StartButton = new JButton();
        m_StartButton.setText( Resource.getString( "REDUNDANCY_CHECK_START_BUTTON") );
        m_StartButton.setMnemonic( Resource.getChar( "REDUNDANCY_CHECK_START_BUTTON_MNEUMONIC" ) );
        buttonPanel.add(m_StartButton);
        m_StartButton.addActionListener( buttonListener );

        m_CancelButton = new JButton();
        m_CancelButton.setText( Resource.getString( "CANCEL" ) );
        buttonPanel.add( m_CancelButton );
        m_CancelButton.addActionListener( buttonListener );

        m_HelpButton = new JButton();
        m_HelpButton.setText( Resource.getString( "HELP" ) );
        m_HelpButton.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ) );
        buttonPanel.add( m_HelpButton );

        JPanel tablePanel = new JPanel();
        tablePanel.setLayout(new GridBagLayout());
        content.add("Center", tablePanel);

        // Populate the table data with a vector of vectors
        m_TableData = populateTable( volGroup );

        // Setup the table model with this data
        m_ParityTableModel = new ParityTableModel(m_TableData.toArray());

        // Set up table
        m_Table = new SortEnabledJTable(m_ParityTableModel);
        m_Table.setColumnSelectionAllowed( false );
        m_Table.setRowSelectionAllowed( false );
        JScrollPane scrollPane = new JScrollPane();

        scrollPane.setPreferredSize(new Dimension( 550, 160 ));
        scrollPane.setMinimumSize(new Dimension( 550, 160 ));
        scrollPane.setMaximumSize(new Dimension( 550, 160 ));

        scrollPane.getViewport().add(m_Table);

        // Setup and layout the Table Label
        JLabel tableLabel = new JLabel( Resource.getString( "REDUNDANCY_CHECK_TABLE_LABEL" ) );
        tableLabel.setDisplayedMnemonic( Resource.getChar("REDUNDANCY_CHECK_TABLE_LABEL_MNEMONIC"));
        tableLabel.setLabelFor( m_Table );
        tablePanel.add(tableLabel);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 3.0;
        gbc.insets = new Insets(10, 20, 5, 20);
        ((GridBagLayout)tablePanel.getLayout()).setConstraints(tableLabel, gbc);

        // Add table
        tablePanel.add(scrollPane);
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 3.0;
        gbc.insets = new Insets(0, 20, 5, 20);
        ((GridBagLayout)tablePanel.getLayout()).setConstraints(scrollPane, gbc);

        // Label to implicitly go with the table
        m_VolumeNameLabel = new WorkaroundJLabel(" ");
        tablePanel.add(m_VolumeNameLabel);
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 0.0;
        gbc.weighty = 1.0;
        gbc.insets = new Insets(10, 20, 10, 20);
        ((GridBagLayout)tablePanel.getLayout()).setConstraints(m_VolumeNameLabel, gbc);


        //progress bar
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setForeground(Color.GREEN);
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(100);
        m_ProgressBar.setValue(0);

        m_ProgressBarLabel = new JLabel(Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL"));
        JPanel progressPanel = new JPanel();
        GroupLayout layout = new GroupLayout(progressPanel);
        progressPanel.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addComponent(m_ProgressBarLabel)
       	   	   .addComponent(m_ProgressBar)
        );

        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addComponent(m_ProgressBarLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(m_ProgressBar)
        );

        tablePanel.add(progressPanel);
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 0.0;
        gbc.weighty = 1.0;
        gbc.insets = new Insets(5, 20, 5, 20);
        ((GridBagLayout)tablePanel.getLayout()).setConstraints(progressPanel, gbc);

        this.setTitle( Resource.getString( "REDUNDANCY_CHECK_WINDOW_TITLE" ) );
        this.setSize( this.getPreferredSize() );

        return content;
    }

    /**
     * Background task to perform parity scan on each volume.
     */
    private void performParityScan()
    throws Exception
    {
        /* Dependent volume for parity scan */
        VolumeInfo volume;

        /* End of volume reached */
        long endingLba;

        /* Start of volume */
        long startingLba;

        /* Parity Status */
        int parityStatus;
        ParityScanResponse result = new ParityScanResponse();

        /* Priority for parity scan */
        VolumeScanPriority priority;

        /* Progress bar updater */
        ProgressBarUpdater pbUpdater;

        /* Name of volume */
        TableVolumeInfo selectedVolume;

        /* Row data for table */
        Vector rowData;

        /* Table updater */
        TableUpdater tableUpdater;

        /* Label updater*/
        LabelUpdater labelUpdater;

        Object[] msgArgs = new Object[1];

        Trace.println( 106, Level.INFO, "ParityScanJDialog : performParityScan");

        // Do the operation for each table volume while ParityScanTask still exists.
        for (int i = 0; (i < m_TableData.size()) && (m_ParityScanTask == Thread.currentThread() ); i++)
        {
            m_ProgressBar.setIndeterminate(true);
            pbUpdater = new ProgressBarUpdater(1);
            SwingUtilities.invokeLater(pbUpdater);
            // Get one row of data and the volume from TableVolumeInfo object
            rowData = (Vector)m_TableData.elementAt(i);
            selectedVolume = (TableVolumeInfo)m_ParityTableModel.getValueAt(i, 0);
            volume = selectedVolume.getVolumeInfo();

            // Perform parity scan on volume
            Trace.println(106, Level.INFO, "Starting parity scan on volume " + selectedVolume.toString() );
            tableUpdater = new TableUpdater( Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"), rowData);
            SwingUtilities.invokeLater(tableUpdater);
            labelUpdater = new LabelUpdater(Resource.getString("REDUNDANCY_CHECK_CHECKING_LABEL") + volume.getUserAssignedLabel());
            SwingUtilities.invokeLater(labelUpdater);

            priority = new VolumeScanPriority( 0 );
            startingLba = 0;
            endingLba = ( volume.getCapacity()/volume.getBlkSize()) - 1;
            Trace.println(106, Level.INFO,"performParityScan : endingLba = " + endingLba + " volume.getUserAssignedLabel = " +  volume.getUserAssignedLabel());
            if (endingLba <= 0) {
            	pbUpdater = new ProgressBarUpdater(100);
            	m_ProgressBar.setIndeterminate(false);
                SwingUtilities.invokeLater(pbUpdater);
            	tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_PASSED"), rowData);
            	break;
            }
            // Status 1 means the scan stopped partway; continue from the returned LBA.
            parityStatus = 1;
            while(parityStatus == 1 &&
                    startingLba <= endingLba) {
                result = m_Facade.checkParity(volume.getSymbolReference(), startingLba, endingLba ,priority );
                parityStatus = result.getParityStatus().getValue();
                switch(parityStatus)
                {
                case 0:
                    Trace.println(106, Level.INFO, "Parity scan passed on volume " + selectedVolume.toString() );
                    pbUpdater = new ProgressBarUpdater(100);
                    m_ProgressBar.setIndeterminate(false);
                    SwingUtilities.invokeLater(pbUpdater);
                    tableUpdater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_PASSED"), rowData);
                    break;
                case 1:
                    startingLba = result.getEndingLBA() + 1;
                    pbUpdater = new ProgressBarUpdater((int) (((double)(startingLba-1)/(double)endingLba)*100.0) );
                    m_ProgressBar.setIndeterminate(false);
                    SwingUtilities.invokeLater(pbUpdater);
                    break;
                case 2:
                    Trace.println(106, Level.INFO, "Parity error found on volume " + selectedVolume.toString() );
                    pbUpdater = new ProgressBarUpdater(100);
                    m_ProgressBar.setIndeterminate(false);
                    SwingUtilities.invokeLater(pbUpdater);
                    msgArgs[0] = Long.valueOf(result.getEndingLBA());
                    tableUpdater = new TableUpdater(MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_STATUS_PARITY_ERROR"), msgArgs), rowData);
                    break;
                case 3:
                case 4:
                    Trace.println(106, Level.INFO, "Media error found on volume " + selectedVolume.toString() );
                    pbUpdater = new ProgressBarUpdater(100);
                    m_ProgressBar.setIndeterminate(false);
                    SwingUtilities.invokeLater(pbUpdater);
                    msgArgs[0] = Long.valueOf(result.getEndingLBA());
                    tableUpdater = new TableUpdater(MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_STATUS_MEDIA_ERROR"), msgArgs), rowData);
                    break;
                case 5:
                    Trace.println(106, Level.INFO, "Single Parity error found on volume %s." +  selectedVolume.toString());
                    pbUpdater = new ProgressBarUpdater(100);
                    m_ProgressBar.setIndeterminate(false);
                    SwingUtilities.invokeLater(pbUpdater);
                    msgArgs[0] = Long.valueOf(result.getEndingLBA());
                    tableUpdater = new TableUpdater(  MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_STATUS_RAID_6_Q_ERROR"), msgArgs), rowData);
                    break;
                case 6:
                    Trace.println(106, Level.INFO, "Dual Parity error found on volume " + selectedVolume.toString());
                    pbUpdater = new ProgressBarUpdater(100);
                    m_ProgressBar.setIndeterminate(false);
                    SwingUtilities.invokeLater(pbUpdater);
                    msgArgs[0] = Long.valueOf(result.getEndingLBA());
                    tableUpdater = new TableUpdater(  MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_STATUS_RAID_6_PQ_ERROR"), msgArgs), rowData);
                    break;
                case 7:
                    Trace.println(106, Level.INFO, "Parity scan passed following retry" + selectedVolume.toString() );
                    pbUpdater = new ProgressBarUpdater(100);
                    m_ProgressBar.setIndeterminate(false);
                    SwingUtilities.invokeLater(pbUpdater);
                    tableUpdater = new TableUpdater(Resource.getString("PARITY_CHECK_STATUS_RETRY"), rowData);
                    break;
                case 8:
                    Trace.println(106, Level.INFO, "RAID 6 parity error corrected " + selectedVolume.toString() );
                    pbUpdater = new ProgressBarUpdater(100);
                    m_ProgressBar.setIndeterminate(false);
                    SwingUtilities.invokeLater(pbUpdater);
                    tableUpdater = new TableUpdater(Resource.getString("PARITY_STATUS_OK_FOLLOWING_RAID6_CORRECTION"), rowData);
                    break;
                case 9:
                    Trace.println(106, Level.INFO, "RAID 6 parity error found on volume" + selectedVolume.toString() );
                    pbUpdater = new ProgressBarUpdater(100);
                    m_ProgressBar.setIndeterminate(false);
                    SwingUtilities.invokeLater(pbUpdater);
                    msgArgs[0] = Long.valueOf(result.getEndingLBA());
                    tableUpdater = new TableUpdater(  MessageFormat.format(Resource.getString("PARITY_STATUS_RAID6_DATA_ERROR"), msgArgs[0]), rowData);
                    break;
                default:
                    Trace.println(106, Level.SEVERE, "Unknown return value:"+ Integer.valueOf(parityStatus) + " from volume:" + selectedVolume.toString());
                    tableUpdater = new TableUpdater( Resource.getString("REDUNDANCY_CHECK_STATUS_UNKNOWN"), rowData);
                    break;
                }
                SwingUtilities.invokeLater(tableUpdater);
            }
            SwingUtilities.invokeLater(tableUpdater);
        } // End loop for each volume
    }

    /**
     * Populate a vector of vectors for Table data using input volume group info.
     */
    private Vector populateTable( VolumeGroupInfo volGroup )
    {
        // Get all volumes and place them in the vector of vectors
        Vector tableData = new Vector();
        Vector volumeRow;
        //get the volumes of the corresponding volume group
        VolumeInfo[] volList = m_SArrayInfo.getVolumeInfosInVolGroup(volGroup.getVolumeGroupRef() );
        Trace.println(106, Level.INFO,"ParityScanJDialog :populateTable - enter");
        for(int i = 0; i < volList.length; i++)
        {
            // Create a new row representing a volume in the table.
            Trace.println(106, Level.INFO,"Adding volume to table: " + volList[i].getUserAssignedLabel());
            volumeRow = new Vector();
            volumeRow.addElement(new TableVolumeInfo(volList[i]) );
            volumeRow.addElement( Resource.getString("REDUNDANCY_CHECK_STATUS_PENDING") );
            tableData.addElement(volumeRow);
        }

        return tableData;
    }

    /**
     *  Inner class for supplying volume object and labeling it
     */
    private class TableVolumeInfo
    {
        VolumeInfo m_VolumeInfo;

        public TableVolumeInfo(VolumeInfo volumeInfo)
        {
        	Trace.println(106, Level.INFO,"ParityScanJDialog :TableVolumeInfo -enter");
            m_VolumeInfo = volumeInfo;
        }

        /**
         * Gets the display label, naming the owning object for repository volumes.
         */
        public String toString()
        {
            ConcatVolumeMemberInfo concatVolumeMemberInfo = m_VolumeInfo.getAssociatedConcatVolumeMember();

            if ( concatVolumeMemberInfo != null && concatVolumeMemberInfo.getConcatVolumeInfo().getType() == ConcatVolumeInfo.ConcatVolumeType.PIT_GROUP)
            {
                String reposName = MessageFormat.format(Resource.getString ("PIT_GROUP_LABEL_FORMAT"),
                    concatVolumeMemberInfo.getAssociatedEntityName ());
                return MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_REPOS_VOLUME_LABEL"),
                    m_VolumeInfo.getUserAssignedLabel(),  reposName );
            }
            else if ( concatVolumeMemberInfo != null && concatVolumeMemberInfo.getConcatVolumeInfo().getType() == ConcatVolumeInfo.ConcatVolumeType.CONSISTENCY_GROUP)
            {
                String reposName = MessageFormat.format(Resource.getString ("CG_LABEL_FORMAT"),
                    concatVolumeMemberInfo.getAssociatedEntityName ());
                return MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_REPOS_VOLUME_LABEL"),
                    m_VolumeInfo.getUserAssignedLabel(),  reposName );
            }
            else if ( concatVolumeMemberInfo != null && (concatVolumeMemberInfo.getConcatVolumeInfo().getType() == ConcatVolumeInfo.ConcatVolumeType.THIN_VOLUME ||
                	concatVolumeMemberInfo.getConcatVolumeInfo().getType() == ConcatVolumeInfo.ConcatVolumeType.PIT_VIEW))
            {
                String reposName = VolumeUtils.getVolumeTypeAndName ((VolumeInterface ) concatVolumeMemberInfo.getConcatVolumeInfo().getAssociatedObject ());
                return MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_REPOS_VOLUME_LABEL"),
                    m_VolumeInfo.getUserAssignedLabel(),  reposName );
            }
            else
            {
                return m_VolumeInfo.getUserAssignedLabel();
            }
        }

        /**
         * Gets volume associated with this entry
         */
        public VolumeInfo getVolumeInfo()
        {
            return m_VolumeInfo;
        }
    }

   /**
    * A Class to hold the values in the table.  It provides an array
    * containing all of the table values in each cell.
    */

    private class ParityTableModel extends AbstractObjectsTableModel
    {
        /**
         * Constructor.
         *
         * @param tableData The data for the table.
         */
        public ParityTableModel( Object[] tableData )
        {
            super( Arrays.asList( tableData ), Arrays.asList( m_ColumnHeadings ) );
        }

        /**
         * Get the column data at the specified row associated with the volume for the row..
         *
         * @param rowObject The object representing an entire row of table data.
         *                  The object must be a vector.
         * @param columnIndex   The column number for the column value to get.
         * @return The value in the specified column of the row.
         */
        public Object getColumnAt( Object rowObject,  int columnIndex )
        {
            // Get the element at the column indicated.
            return ((Vector)rowObject).elementAt(columnIndex);
        }

        /**
         * Get the number of columns in this table.
         *
         * @return The number of columns in this table.
         */
        public int getColumnCount()
        {
            return m_ColumnHeadings.length;
        }

        /**
         * Get the specified column heading.
         *
         * @return The column heading.
         */
        public String getColumnName( int columnIndex )
        {
            return m_ColumnHeadings[ columnIndex ];
        }

        /**
         * Get the class of the specified column.
         *
         * @return The column class.
         */
        public Class getColumnClass( int columnIndex )
        {
            return String.class;
        }

        /**
         * Used to update the display entry for the
         * status column of the specified row object.
         *
         * @param rowObject The row data object whose
         *                  status has changed.
         * @param status    The status message that it
         *                  should be changed to.
         */
        public void updateStatus( Vector rowObject, String status )
        {
            final int row = getRowForObject( rowObject );
            rowObject.setElementAt( status, 1 );
            fireTableRowsUpdated( row, row );
        }
    }

    /**
     * This gets called when the window closes.
     */
    protected void closeWindow()
    {
        if (m_ParityScanTask != null && m_ParityScanTask.isAlive()) {
            m_ParityScanTask = null;
        }
        super.close();
    }

    /**
     * Listener for button clicks.
     */
    class ButtonListener implements ActionListener
    {
        /**
         * Receives action events from the dialog buttons.
         *
         * @param ae    Used to determine which button was pressed.
         */
        public void actionPerformed(ActionEvent ae)
        {
            Object source = ae.getSource();

            if (source == m_CancelButton)
            {
                close();
            }
            else if (source == m_StartButton )
            {
                if ( m_StartButton.getText().equals(Resource.getString("REDUNDANCY_CHECK_START_BUTTON")) )
                {
                    // Start the scan in the background.
                    m_StartButton.setEnabled(false);
                    m_ParityScanTask =  new ParityScanTask ( m_Parent, null);
                    m_ParityScanTask.start();
                   }
                else
                   close();
            }
        }
    }

    /**
     * Background task to perform the parity scan operation.
     */
    private class ParityScanTask extends AbstractTaskAdapter
    {
        /**
         * Constructor.
         * @param owner     The window that owns it.
         * @param busyDialog    The dialog that changes the cursor to a busy cursor.
         */
        public ParityScanTask( Window owner, BusyWindow busyDialog )
        {
            super( owner, busyDialog );
            Trace.println(106, Level.INFO, "ParityScanTask");
        }

        /**
         * Perform parity scan task operation.
         *
         * @throws  Exception
         */
        public void performOp()
        throws Exception
        {
             performParityScan();
        }
        /**
         * Notifies the containing window that the exception was received.
         *
         * @param e The exception.
         */
        public void handleException(Exception e)
        {
            Trace.println(106, Level.SEVERE, "ParityScanTask : Exception" + e);
            m_StartButton.setEnabled(true);
            m_StartButton.requestFocus();
        }

        /**
         * Called when we receive a
         * password cancellation exception.
         */
        public void passwordCancel()
        {
            ParityScanJDialog.this.close();
        }

        /**
         * Notifies the containing window that the command is finished.
         */
        public void success()
        {
            Trace.println(106, Level.INFO, "ParityScanTask-success" );
            m_ProgressBarLabel.setText(Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL2"));
            m_VolumeNameLabel.setText("");
            m_StartButton.setText( Resource.getString( "REDUNDANCY_CHECK_OK_BUTTON") );
            m_StartButton.setEnabled(true);
            m_StartButton.requestFocus();
        }

    }

    /**
     * Inner class for supplying status update for a specific row log in the Status column
     *
     */
    private class TableUpdater implements Runnable
    {
        String m_Status;
        Vector m_RowData;

        public TableUpdater(String status, Vector rowData)
        {
            m_Status = status;
            m_RowData = rowData;
        }

        public void run()
        {
            m_ParityTableModel.updateStatus(m_RowData, m_Status);
        }
    }

    /**
     * Inner class for supplying the label update for the volume being checked
     *
     */
    private class LabelUpdater implements Runnable
    {
        String m_Label;

        public LabelUpdater(String label)
        {
            m_Label = label;
        }

        public void run()
        {
            m_VolumeNameLabel.setText(m_Label);
        }
    }

    /**
     * Inner class for updating the progress bar
     *
     */
    private class ProgressBarUpdater implements Runnable
    {
        int m_Progress;

        public ProgressBarUpdater(int progress)
        {
            m_Progress = progress;
        }

        public void run()
        {
            m_ProgressBar.setValue(m_Progress);
        }
    }
}
