package zaltevo.v1084api04.sam.summary;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.GenericDetailsDialog;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class displays the dialog listing the operations in progress. It
 * shows a table of logical drives on which some long running asynchronous
 * operation is being performed.
 */
public class OperationInProgDialog extends GenericDetailsDialog
{
    
    ///////////////////////////////////////////////////////////////////////////
    //                              CONSTANTS                                //
    ///////////////////////////////////////////////////////////////////////////
    
    /** Column indices for the table. */
    protected static final int COLUMN_VOLUME = 0;
    protected static final int COLUMN_VOLUME_GROUP = 1;
    protected static final int COLUMN_OPERATION = 2;
    
    /** The storage array facade. */
    private StorageArrayFacade m_Facade;
    
    /** The model for the table. */
    private InprogressTableModel m_TableModel;
    
    /** The thread that is running. */
    private UpdateThread m_UpdateThread;
    
    /** The label that shows the count of operations in progress. */
    private JLabel m_CountLabel;
    
    /** The column headers for the table. */
    private static final String[] m_TableHeaders =
        {
            Resource.getString("HEADER_VOLUME"),
            Resource.getString("HEADER_VOLUME_GROUP"),
            Resource.getString("HEADER_OPERATION_TYPE")
        };
    
    /** The preferred widths for each column. */
    private static final int[] m_ColumnWidths = {30, 40, 40};
    
    /** Number of milliseconds between table updates. */
    private static final int SLEEP_MILLISECONDS = 15 * 1000;
    
    /** The standard table row height. */
    private static final int ROW_HEIGHT = 20;
    
    /**
     * Constructor - build up the table and display it.
     * @param window Parent window for this dialog.
     * @param theFacade The storage array facade the volumes are read from.
     */
    public OperationInProgDialog(
        final Window window,
        final StorageArrayFacade theFacade)
    {
        super(window);
        m_Facade = theFacade;
        
        m_TableModel = new InprogressTableModel(m_TableHeaders);
        setupTableModel();
        setTableModel(m_TableModel);
        setTablePreferredColumnWidths(m_ColumnWidths);
        getTable().setRowHeight(ROW_HEIGHT);
        getTable().setShowGrid(false);
        getTable().setDefaultRenderer(
            Object.class, new VolumeTableCellRenderer());
        /*
         * Set up dialog with operation in progress text info and title.
         */
        setCustomLabels();
        setTitle(Resource.getString("TITLE_OPERATIONS_IN_PROGRESS"));
        startUpdateThread();
        
        /*
         * Add a window listener to stop the update thread and not just destroy
         * it.
         */
        addWindowListener(
            new WindowAdapter()
            {
                public void windowClosed(final WindowEvent e)
                {
                    m_UpdateThread.interrupt();
                    m_UpdateThread = null;
                    super.windowClosed(e);
                }
            });
    }
   
    /**
     * Setup the table model - that is what is shown in the table.
     */
    protected void setupTableModel()
    {
        ArrayList volumeInfoList = new ArrayList();
        
        // Loop through the volumes and determine which ones are doing
        // long running operations.
        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
        VolumeInfo[] infos = arrayInfo.getVolumeInfos();
        for (int i = 0; i < infos.length; i++)
        {
            VolumeInfo info = infos[i];
            if (info != null)
            {
                // A volume can either be transitioning from one state to another or
                // it can be starting a long running operation.
                // In the event the volume is failed its failed info is ambiguous since
                // its status might be failed and action complete...instead of showing
                // this as an operation keep it out.
                boolean addVolumeToList = true;
                if (info.getStatus().getValue() == 3)
                    addVolumeToList = false;
                // Check for Rollback snapshot image --- rollback is a special case of volume action
                // which is indicitive of a snapshot. So this is ok to display as an AsyncOperationInProgress        
                if (addVolumeToList && info.getAction().getValue() == 1)
                {
                    Object img = SamUtilities.getSnapshotWithRollbackAction(info, m_Facade);
                    // note if we found it then the volume has a completed status & volume action, 
                    // we err on the side of caution and check for the existance of a rolled back snapImage
                    // - but it is unlikely somebody would be looking here since it reports complete.    
                    if (img == null)
                        addVolumeToList = false;
                }
                
                if (addVolumeToList)
                    volumeInfoList.add(info);
            }
        }
        
        m_TableModel.setObjectList(volumeInfoList);
    }
    
    /**
     * Start the update thread.
     */
    private void startUpdateThread()
    {
        if (m_UpdateThread != null)
            return;
        
        m_UpdateThread = new UpdateThread();
        m_UpdateThread.start();
    }
    
    /**
     * Highlight the fact that we are showing operations in progress.
     */
    protected void setCustomLabels()
    {
        Object[] params = new Object[1];
        m_CustomizableLabelPanel.setLayout(new BoxLayout(
            m_CustomizableLabelPanel, BoxLayout.Y_AXIS));
        m_CustomizableLabelPanel.removeAll();
        
        params[0] = String.valueOf(getTable().getRowCount());
        m_CountLabel = new JLabel(
            MessageFormat.format(
                Resource.getString("OPERATIONS_IN_PROGRESS"), params), SwingConstants.LEFT);
        
        m_CustomizableLabelPanel.add(m_CountLabel);
        m_CustomizableLabelPanel.validate();
        
        m_TableLabel.setText(
            Resource.getString("LABEL_OPERATIONS"));
        m_TableLabel.setDisplayedMnemonic(
            Resource.getChar("LABEL_OPERATIONS_MNEMONIC"));
    }
    
    ///////////////////////////////////////////////////////////////////////////
    //                          CUSTOM TABLE MODEL                           //
    ///////////////////////////////////////////////////////////////////////////
    
    /**
     * This class represents the table model for the table in this dialog. It
     * provides the cell values and column headers for the table.
     */
    private class InprogressTableModel extends AbstractObjectsTableModel
    {
        
  
        /** Column headers. */
        private String[] m_Headers;
        
        /**
         * Constructor - save the headers.
         * @param headers The column headers for the table.
         */
        public InprogressTableModel(final String[] headers)
        {
            m_Headers = headers;
        }
        
        /**
         * Implementation of the abstract method in the super class - always
         * just return the object - the object is the VolumeInfo instance.
         * @param obj The object to return a column of.
         * @param column The column index.
         * @return The value for the given column.
         */
        protected Object getColumnAt(final Object obj, final int column)
        {
            return obj;
        }
        
        /**
         * Get the column count.
         * @return Number of columns in the table.
         */
        public int getColumnCount()
        {
            return m_Headers.length;
        }
        
        /**
         * Get a specific column header.
         * @param column The column index.
         * @return The column header.
         */
        public String getColumnName(final int column)
        {
            return m_Headers[column];
        }
    }
    
    ///////////////////////////////////////////////////////////////////////////
    //                        CUSTOM TABLE CELL RENDERER                     //
    ///////////////////////////////////////////////////////////////////////////
    /**
     * This class handles displaying cells in the cell table.
     */
    private class VolumeTableCellRenderer extends DefaultTableCellRenderer
    {
       
        /**
         * Call the super class method, then update the custom renderer.
         * @param table The table.
         * @param value Current cell value.
         * @param isSelected If the cell is selected or not.
         * @param hasFocus If the cell has focus or not.
         * @param row Row of the cell.
         * @param column Column of the cell.
         * @return This instance.
         */
        public Component getTableCellRendererComponent(
            final JTable table,
            final Object value,
            final boolean isSelected,
            final boolean hasFocus,
            final int row,
            final int column)
        {
            super.getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, column);
            
            VolumeInfo volumeInfo = (VolumeInfo)value;
            
            final Object[] params = new Object[1];
            
            setOpaque(true);
            
            switch (column)
            {
                // The icon is only set for the volume column.
               
                case COLUMN_VOLUME:
                    setIcon(Resource.getIcon(
                        "ICON_VOLUME_LONG_OPERATION"));
                    setText(volumeInfo.getDisplayLabel());
                    break;
                    
                case COLUMN_VOLUME_GROUP:
                    setIcon(null);
                    params[0] = String.valueOf(
                        volumeInfo.getVolumeGroupInfo().getUserAssignedLabel());
                    setText(MessageFormat.format(
                        Resource.getString("VOLUME_GROUP_CELL"), params));
                    break;
                    
                case COLUMN_OPERATION:
                    setIcon(null);
                    
                    if (volumeInfo.getAction().getValue() != 1)
                    {
                        setText(AbstractLogicalViewTreeNode.getVolumeActionForToolTips(volumeInfo));
                    }
                    else
                    {
                        // Otherwise it might be a rollback.
                        setText(AbstractLogicalViewTreeNode.getRollbackProgressTooltip(volumeInfo));
                    }
                    break;
            }
            
            return this;
        }
    }
    
    /**
     * This class will be responsible for periodically going through and
     * updating the list of operations in progress.
     */
    private class UpdateThread extends Thread
    {
        /**
         * Overrides the run method.
         */
        public void run()
        {
            super.run();
            
            while (true)
            {
                if (interrupted())
                    break;
                
                try
                {
                    // Sleep for some time before we update anything (an interrupt
                    // causes InterruptedException to be thrown so the loop ends).
                    sleep(SLEEP_MILLISECONDS);
                }
                catch (InterruptedException e)
                {
                    // Don't do anything here - this might get called at some time
                    // during execution of this thread and it doesn't mean there is
                    // an error - just break;
                    break;
                }
                
                // Now get back on the event thread, setup the models contents
                // again and update the label.
                SwingUtilities.invokeLater(
                    new Runnable()
                    {
                        public void run()
                        {
                            setupTableModel();
                            
                            // Update the label.
                            m_CountLabel.setText(
                                MessageFormat.format(
                                    Resource.getString(
                                        "OPERATIONS_IN_PROGRESS"),
                                    String.valueOf(getTable().getRowCount())));
                            m_CustomizableLabelPanel.validate();
                        }
                    });
            }
        }
    };
}
