/*
 * Shows a modal dialog that lists every volume in one volume group with a status column, and on
 * Start checks parity on those volumes one after another. A background task thread runs the scan,
 * asking the facade to check each volume in chunks. It hands status, progress and label changes to
 * the event thread as small Runnable objects. Closing the dialog cancels the scan by clearing
 * m_ParityScanTask: the worker compares that field with its own thread before each volume and each
 * chunk, and stops when they differ. After a scan finishes, the Start button is relabelled so that
 * pressing it again closes the dialog.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.AbstractTaskAdapter;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.ParityScanResponse;
import zaltevo.v1153api1.symbol.ParityStatus;
import zaltevo.v1153api1.symbol.VolumeScanPriority;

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
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public class ParityScanJDialog extends ParentModalDialog
{

    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SArrayInfo;
    private VolumeGroupInfo m_VolumeGroup;
    /**
     * Each element is a two-slot row Vector: slot 0 holds a TableVolumeInfo and slot 1 a status
     * string. The table model is built from these same row objects, so updateStatus changes them
     * in place.
     */
    private Vector m_TableData = new Vector();

    /**
     * Volatile because closeWindow clears it on the event thread while the worker thread reads it.
     * Its identity with the worker thread is the only flag that says the scan is still wanted.
     */
    private volatile AbstractTaskAdapter m_ParityScanTask;


    private ParityTableModel m_ParityTableModel;
    private SortEnabledJTable m_Table;
    /**
     * The heading order matches the row slots: volume in column 0 and status in column 1.
     */
    private static String[] m_ColumnHeadings =
    {
        Resource.getString("REDUNDANCY_CHECK_COL_VOLUME"),
        Resource.getString("REDUNDANCY_CHECK_COL_STATUS")
    };


    private JLabel                  m_VolumeNameLabel;
    private JPanel                  m_ButtonsPanel;
    private JButton                 m_CancelButton;
    private JButton                 m_StartButton;
    private JButton                 m_HelpButton;
    private JPanel                  m_GridBagPanel;
    private JScrollPane             m_TableScrollPane = new JScrollPane();
    private JProgressBar            m_ProgressBar;
    private TitledBorder            m_ProgressBarBorder;


    private ButtonListener m_ButtonListener;

    public ParityScanJDialog(Window owner,
                             StorageArrayFacade facade,
                             VolumeGroupInfo volgrpInfo,
                             HelpBroker helpBroker)
    {
        super(owner);
        m_VolumeGroup = volgrpInfo;
        m_ButtonListener = new ButtonListener();
        m_Facade = facade;
        // The array info is read once here, because populateTable searches its volume list to
        // build the rows.
        m_SArrayInfo = m_Facade.getStorageArrayInfo();

        Trace.println(8,"Creating ParityScanJDialog.");
        getContentPane().setLayout(new BorderLayout());
        this.setVisible(false);
        this.setSize(450, 300);
        this.setResizable( false );
        // F1 help is bound only when a broker is supplied, but the context-help id below is set on
        // the Help button in either case.
        if (helpBroker != null)
            helpBroker.enableHelpKey(this.getRootPane(), "check_redundancy", null);

        //Make the buttons panel
        m_ButtonsPanel = new JPanel();
        m_ButtonsPanel.setLayout(new FlowLayout( FlowLayout.CENTER , 20, 12));
        this.getContentPane().add(BorderLayout.SOUTH, m_ButtonsPanel);

        m_StartButton = new JButton();
        m_StartButton.setText(Resource.getString("REDUNDANCY_CHECK_START_BUTTON"));
        m_StartButton.setMnemonic(Resource.getChar("REDUNDANCY_CHECK_START_BUTTON_MNEUMONIC"));
        m_ButtonsPanel.add(m_StartButton);
        m_StartButton.addActionListener(m_ButtonListener);

        m_CancelButton = new JButton();
        m_CancelButton.setText(Resource.getGlobalString("CANCEL"));
        m_ButtonsPanel.add(m_CancelButton);
        m_CancelButton.addActionListener(m_ButtonListener);

        m_HelpButton = new JButton();
        m_HelpButton.setText(Resource.getGlobalString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        if (helpBroker != null)
            helpBroker.enableHelpOnButton( m_HelpButton, "check_redundancy", null);
        CSH.setHelpIDString(m_HelpButton, "check_redundancy");
        m_ButtonsPanel.add(m_HelpButton);

        m_GridBagPanel = new JPanel();
        m_GridBagPanel.setLayout( new GridBagLayout() );
        this.getContentPane().add(BorderLayout.CENTER , m_GridBagPanel);

        // The rows must exist before the model, which receives them as an array of the same Vector
        // objects that the scan later updates.
        m_TableData = populateTable(m_VolumeGroup);
        m_ParityTableModel = new ParityTableModel(m_TableData.toArray());
        m_Table = new SortEnabledJTable(m_ParityTableModel);
        m_Table.setColumnSelectionAllowed(false);
        m_Table.setRowSelectionAllowed(false);
        super.addEscapeListener(m_Table);
        m_HelpButton.setNextFocusableComponent(m_Table);

        // Preferred, minimum and maximum are all pinned to 350x160 so GridBagLayout neither
        // stretches nor shrinks the table area.
        m_TableScrollPane.setPreferredSize( new Dimension( 350 , 160 ) );
        m_TableScrollPane.setMinimumSize( new Dimension( 350 , 160 ) );
        m_TableScrollPane.setMaximumSize( new Dimension( 350 , 160 ) );
        m_TableScrollPane.getViewport().add( m_Table );
        m_GridBagPanel.add( m_TableScrollPane );
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = GridBagConstraints.RELATIVE;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        // Weights of 3.0 here against 1.0 for the label and the bar give the table three shares of
        // any spare height.
        c.weighty = 3.0;
        c.insets = new Insets( 10 , 20 , 5 , 20 );
        ( ( GridBagLayout ) m_GridBagPanel.getLayout() ).setConstraints( m_TableScrollPane , c );


        //Info below listtable.
        m_VolumeNameLabel = new WorkaroundJLabel(" ");
        m_GridBagPanel.add(m_VolumeNameLabel);
        GridBagConstraints c5 = new GridBagConstraints();
        c5.gridx = GridBagConstraints.RELATIVE;
        c5.gridwidth = GridBagConstraints.REMAINDER;  //This means it will end the row
        c5.fill = GridBagConstraints.BOTH;
        c5.weightx = 0.0;
        c5.weighty = 1.0;
        c5.insets = new Insets( 10 , 20 , 0 , 20 );
        ( ( GridBagLayout ) m_GridBagPanel.getLayout() ).setConstraints( m_VolumeNameLabel , c5 );


        // The bar is widened until the title of its titled border fits with 15 pixels to spare.
        // For example, a border minimum width of 120 makes the width 135 instead of the preferred
        // 100.
        final int widthBuffer = 15;
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setForeground(Color.green);
        m_ProgressBar.setMinimum( 0 );
        m_ProgressBar.setMaximum( 100 );
        m_ProgressBar.setValue( 0 );
        m_ProgressBar.setPreferredSize(new Dimension(100,38));
        m_ProgressBarBorder = new TitledBorder(Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL"));
        m_ProgressBarBorder.setTitlePosition(TitledBorder.TOP);
        m_ProgressBarBorder.setTitleJustification(TitledBorder.LEFT);
        m_ProgressBarBorder.setTitleColor(UIManager.getColor("textText"));
        m_ProgressBar.setBorder(m_ProgressBarBorder);
        Dimension m_PBBorderDim = m_ProgressBarBorder.getMinimumSize(m_ProgressBar);
        Dimension m_PBDim = m_ProgressBar.getPreferredSize();
        if( m_PBDim.width<(m_PBBorderDim.width+widthBuffer) )
        {
            m_PBDim.width = m_PBBorderDim.width+widthBuffer;
            m_ProgressBar.setPreferredSize(m_PBDim);
        }
        m_GridBagPanel.add( m_ProgressBar );
        GridBagConstraints c6 = new GridBagConstraints();
        c6.gridx = GridBagConstraints.RELATIVE;
        c6.gridwidth = GridBagConstraints.REMAINDER;
        c6.fill = GridBagConstraints.BOTH;
        c6.weightx = 0.0;
        c6.weighty = 1.0;
        c6.insets = new Insets( 5 , 20 , 5 , 20 );
        ( ( GridBagLayout ) m_GridBagPanel.getLayout() ).setConstraints( m_ProgressBar , c6 );




        this.setTitle(Resource.getString("REDUNDANCY_CHECK_WINDOW_TITLE"));
        // Replaces the earlier fixed 450x300 with the size the laid-out components ask for.
        this.setSize(getPreferredSize());
    }


    public void setVisible(boolean bln)
    {
        super.setVisible(bln);
        // Start takes focus each time the dialog is shown, so the keyboard acts on it first.
        if(bln)m_StartButton.requestFocus();
    }


    /**
     * Runs on the worker thread and visits the rows in table order. Any exception from the facade
     * ends the whole scan and reaches the task's handleException, leaving later rows at Pending.
     */
    private void performParityScan()
        throws Exception
    {
        ParityScanResponse pscantResponse = new ParityScanResponse();
        ProgressBarUpdater pBarUpdate;
        TableUpdater tUpdate;
        Vector currentRow;

        for( int i=0; i<m_TableData.size(); i++ )
        {
            // After closeWindow clears the field this test fails, and the loop breaks before
            // starting the next volume.
            if( m_ParityScanTask == Thread.currentThread() )
            {
                m_ProgressBar.setIndeterminate(true);
                // Each volume starts with the bar at 1 and the row marked Checking.
                pBarUpdate = new ProgressBarUpdater(1);
                SwingUtilities.invokeLater( pBarUpdate );
                currentRow = (Vector) m_TableData.elementAt( i );
                TableVolumeInfo tVolInfo = (TableVolumeInfo) m_ParityTableModel.getValueAt( i, 0 );
                VolumeInfo volInfo = tVolInfo.getVolumeInfo();
                Trace.printf(8,"Starting parity scan on volume %s.", tVolInfo.toString() );
                tUpdate = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"), currentRow);
                SwingUtilities.invokeLater( tUpdate );

                LabelUpdater lbupd = new LabelUpdater(Resource.getString("REDUNDANCY_CHECK_CHECKING_LABEL")+volInfo.getUserAssignedLabel());
                SwingUtilities.invokeLater(lbupd);

                try
                {
                    boolean pScanDone = false;
                    long pScanStartSec = 0;
                    long pScanEndSec = 0;
                    VolumeScanPriority vScanPriority = new VolumeScanPriority(VolumeScanPriority.VOLUME_SCAN_PRIORITY_0);
                    long capacity = volInfo.getCapacity();
                    int blkSize = volInfo.getBlkSize();
                    // The last block address is the block count minus one. For example, capacity
                    // 1048576 with block size 512 gives 2048 blocks and an end of 2047. A volume
                    // with fewer than two blocks ends at 0 or below and is marked passed without
                    // any call to checkParity. A zero block size throws ArithmeticException, which
                    // ends the task.
                    pScanEndSec = (capacity/blkSize)-1;
                    if(pScanEndSec<=0)
                    {
                        pBarUpdate = new ProgressBarUpdater(100);
                        m_ProgressBar.setIndeterminate(false);
                        SwingUtilities.invokeLater( pBarUpdate );
                        tUpdate = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_PASSED"), currentRow);
                        SwingUtilities.invokeLater( tUpdate );
                        continue;
                    }

                    // The loop keeps calling the array until a final status arrives, the start
                    // passes the end, or the dialog clears the task.
                    while( !pScanDone && (pScanStartSec<=pScanEndSec) && (m_ParityScanTask == Thread.currentThread()) )
                    {
                        // Each call asks for the range from the current start to the last block.
                        // The array may check only part of it and answer with TIMEOUT.
                        pscantResponse = m_Facade.checkParity( volInfo.getSymbolReference(),
                                                               pScanStartSec,
                                                               pScanEndSec ,
                                                               vScanPriority );
                        // This call does not run on the event thread, so the
                        // updates are queued on the event thread.
                        int pStatus = pscantResponse.getParityStatus().getValue();
                        switch(pStatus)
                        {
                            // The failing block address reported by the array is put into the
                            // row's status text through MessageFormat.
                            case ParityStatus.PARITY_STATUS_PARITY_ERROR: // parity error found
                                Trace.printf(8,"Parity error found on volume %s.", tVolInfo.toString() );
                                pBarUpdate = new ProgressBarUpdater(100);
                                m_ProgressBar.setIndeterminate(false);
                                SwingUtilities.invokeLater( pBarUpdate );
                                pScanDone = true;
                                Object[] messageArguments = new Object[1];
                                messageArguments[0] = new Long( pscantResponse.getEndingLBA() );
                                tUpdate = new TableUpdater(MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_STATUS_PARITY_ERROR"), messageArguments), currentRow);
                                break;
                            case ParityStatus.PARITY_STATUS_MEDIA_ERROR: // media errors
                            case ParityStatus.PARITY_STATUS_EDC_ERROR:
                                pScanDone = true;
                                Trace.printf(8,"Media error found on volume %s.", tVolInfo.toString() );
                                pBarUpdate = new ProgressBarUpdater(100);
                                m_ProgressBar.setIndeterminate(false);
                                SwingUtilities.invokeLater( pBarUpdate );
                                Object[] messageArgument = new Object[1];
                                messageArgument[0] = new Long( pscantResponse.getEndingLBA() );
                                tUpdate = new TableUpdater(MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_STATUS_MEDIA_ERROR"), messageArgument), currentRow);
                                break;
                            case ParityStatus.PARITY_STATUS_OK: // scan passed
                                Trace.printf(8,"Parity scan passed on volume %s.", tVolInfo.toString() );
                                pScanDone = true;
                                pBarUpdate = new ProgressBarUpdater(100);
                                m_ProgressBar.setIndeterminate(false);
                                SwingUtilities.invokeLater( pBarUpdate );
                                tUpdate = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_PASSED"), currentRow);
                                break;
                            // The array stopped partway, so the next call resumes one block after
                            // the reported ending address. For example, an ending address of 511
                            // with an end of 2047 gives a start of 512, and the bar shows
                            // (511/2047)*100 = 24.96, cut to 24.
                            case ParityStatus.PARITY_STATUS_TIMEOUT: // more blocks left to check
                                pScanDone = false;
                                pScanStartSec = pscantResponse.getEndingLBA() + 1;
                                pBarUpdate = new ProgressBarUpdater((int)(((double)(pScanStartSec-1)/(double)pScanEndSec) * 100));
                                m_ProgressBar.setIndeterminate(false);
                                SwingUtilities.invokeLater( pBarUpdate );
                                break;
                            // For an unrecognised status the row shows Unknown and the bar is left
                            // as it was.
                            default:
                                pScanDone = true;
                                Trace.printf(8,"Unknown return value(%d) from checkVolumeParity on volume %s.", new Integer(pStatus), tVolInfo.toString() );
                                tUpdate = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_UNKNOWN"), currentRow);
                        }
                        // This queues the row's status after every call; the final status after
                        // the loop is queued again.
                        SwingUtilities.invokeLater( tUpdate );
                    }
                }
                catch(Exception ex)
                {
                    throw(ex);
                }

                SwingUtilities.invokeLater( tUpdate );
            }
            else
            {
                break;  // User has cancelled.
            }
        }
    }


    /**
     * Picks the volumes whose group reference equals the given group's, keeping the array's own
     * volume order, and marks each row Pending. A group with no volumes yields an empty table, so
     * a scan of it finishes at once.
     */
    private Vector populateTable(VolumeGroupInfo volgrpInfo)
    {
        Vector volInfo = null;
        TableVolumeInfo tVolInfo = null;
        Vector rowelem = null;
        VolumeInfo [] vInfo = m_SArrayInfo.getVolumeInfos();
        Vector tVec = new Vector();
        Vector dataTable = new Vector();

        ManagementObjectReference reference = volgrpInfo.getReference();
        for( int i=0; i<vInfo.length; i++ )
        {
            if( reference.equals ( vInfo[i].getVolumeGroupInfo().getReference()) )
            {
                Trace.printf(8,"Adding volume %s to table.", vInfo[i].getUserAssignedLabel() );
                volInfo = new Vector();
                tVolInfo = new TableVolumeInfo( vInfo[i] );
                volInfo.addElement( tVolInfo );
                volInfo.addElement(Resource.getString("REDUNDANCY_CHECK_STATUS_PENDING"));
                dataTable.addElement( volInfo );
            }
        }
        return( dataTable );
    }

    /**
     * Clearing the field makes the worker's thread-identity checks fail, so it stops at its next
     * check. A checkParity call already in progress is not interrupted here.
     */
    protected void closeWindow()
    {
        if ( m_ParityScanTask != null && m_ParityScanTask.isAlive() )
            m_ParityScanTask = null;

        super.closeWindow();
    }

    /**
     * Cancel, and Start once it is relabelled OK, both dispatch a WINDOW_CLOSING event, the same
     * event the window's own close control produces.
     */
    class ButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            Object source = e.getSource();

            if( source == m_CancelButton )
            {
                dispatchEvent( new WindowEvent(ParityScanJDialog.this, WindowEvent.WINDOW_CLOSING) );
            }
            else if( source == m_StartButton )
            {
                // The button's label tells the two roles apart: it reads Start until success()
                // relabels it OK.
                if ( m_StartButton.getText().equals( Resource.getString("REDUNDANCY_CHECK_START_BUTTON")))
                {
                    // Disabling the button before starting keeps a second click from launching a
                    // second task over the same rows.
                    m_StartButton.setEnabled(false);
                    // No busy window is passed, so the dialog itself shows progress through the
                    // bar and the status column.
                    m_ParityScanTask = new ParityScanTask( ParityScanJDialog.this, null );
                    m_ParityScanTask.start();
                }
                else
                {
                    dispatchEvent( new WindowEvent(ParityScanJDialog.this, WindowEvent.WINDOW_CLOSING) );
                }
            }
        }
    }


    /**
     * Adapts the scan to the AbstractTaskAdapter callbacks. performOp does the work, and exactly
     * one of handleException, passwordCancel or success reports how it ended.
     */
    private class ParityScanTask extends AbstractTaskAdapter
    {
        public ParityScanTask( Window parent, BusyWindow busyWin )
        {
            super( parent, busyWin );
        }

        public void performOp() throws Exception
        {
            performParityScan();
        }

        /**
         * The exception is not shown to the user. Start is re-enabled with its original label so
         * the scan can be run again, and the rows keep the statuses they had reached.
         */
        public void handleException( Exception ex )
        {
            m_StartButton.setEnabled( true );
            m_StartButton.requestFocus();
        }

        public void passwordCancel()
        {
            dispatchEvent( new WindowEvent(ParityScanJDialog.this, WindowEvent.WINDOW_CLOSING) );
        }

        /**
         * Besides relabelling Start as OK, this clears the volume label and switches the bar's
         * title to its completed text.
         */
        public void success()
        {
            m_ProgressBarBorder.setTitle(Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL2"));
            m_VolumeNameLabel.setText("");
            m_StartButton.setText(Resource.getString("REDUNDANCY_CHECK_OK_BUTTON"));
            m_StartButton.setEnabled( true );
            m_StartButton.requestFocus();
        }
    }


    /**
     * Carries one status change for one row from the worker thread; run() executes on the event
     * thread through invokeLater.
     */
    private class TableUpdater implements Runnable
    {
        String m_Status;
        Vector m_RowData;

        public TableUpdater( String s , Vector v )
        {
            m_Status = s;
            m_RowData = v;
        }

        public void run( )
        {
            m_ParityTableModel.updateStatus( m_RowData , m_Status);
        }
    }

    /**
     * Holds a percentage from 0 to 100, matching the bar's range set in the constructor.
     */
    private class ProgressBarUpdater implements Runnable
    {
        int m_Progress;

        public ProgressBarUpdater( int progress )
        {
            m_Progress = progress;
        }

        public void run( )
        {
            m_ProgressBar.setValue( m_Progress );
        }
    }

    private class LabelUpdater implements Runnable
    {
        String m_Label;

        public LabelUpdater( String s )
        {
            m_Label = s;
        }

        public void run( )
        {
            m_VolumeNameLabel.setText(m_Label);
        }
    }


   /**
    * Table model over the row Vectors, so a table cell is simply the matching slot of a row.
    */
   private class ParityTableModel extends AbstractObjectsTableModel
    {
        public ParityTableModel( Object[] dataArray )
        {
            super( Arrays.asList( dataArray ) ,
                   Arrays.asList( m_ColumnHeadings ) );
        }

        /**
         * The column index is used directly as the row slot: 0 gives the TableVolumeInfo and 1
         * gives the status.
         */
        public Object getColumnAt( Object rowData , int column )
        {
            Vector row = ( Vector ) rowData;
            return( row.elementAt( column ) );
        }

        public int getColumnCount()
        {
            return( m_ColumnHeadings.length );
        }

        public String getColumnName( int i )
        {
            return( m_ColumnHeadings[ i ] );
        }

        /**
         * Every column is reported as String. The volume cell holds a TableVolumeInfo, which
         * displays as its label through toString.
         */
        public Class getColumnClass( int i )
        {
            return( String.class );
        }

        /**
         * The row index is looked up by object identity before slot 1 is overwritten, and only
         * that row is repainted.
         */
        public void updateStatus( Vector rowData , String status )
        {
            int row = getRowForObject( rowData );
            rowData.setElementAt( status, 1);
            fireTableRowsUpdated( row , row );
        }
    }


    /**
     * Wraps a VolumeInfo so the table shows the user-assigned label while the scan can still get
     * the full VolumeInfo back from the cell.
     */
    private class TableVolumeInfo
    {
        VolumeInfo m_VolumeInfo = null;

        public TableVolumeInfo( VolumeInfo v )
        {
            m_VolumeInfo = v;
        }

        public String toString()
        {
           return( m_VolumeInfo.getUserAssignedLabel() );
        }

        public VolumeInfo getVolumeInfo()
        {
           return( m_VolumeInfo );
        }
    }
}
