package zaltevo.v1035api01.sam.summary;

import zaltevo.v1035api01.sam.jal.StorageArrayFacade;
import zaltevo.v1035api01.sam.jal.VolumeInfo;
import zaltevo.v1035api01.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1035api01.shared.AbstractObjectsTableModel;
import zaltevo.v1035api01.shared.GenericDetailsDialog;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Dialog that indicates which volume operations are in progress
 */
public class OperationInProgDialog extends GenericDetailsDialog
{
    // Table columns
    protected static final int COLUMN_VOLUME = 0;
    protected static final int COLUMN_VOLUME_GROUP = 1;
    protected static final int COLUMN_OPERATION = 2;

    // Fields for the facade objects
    private StorageArrayFacade m_Facade;
    
    private InprogressTableModel m_TableModel;

    // Background thread that updates in progress operations
    private UpdateThread m_UpdateThread;

    // Label showing the count.  Retained here for updates.
    private JLabel m_CountLabel;
   
    // Constants for the table
    private static final String[] m_TableHeaders =
    {
        Resource.getString("HEADER_VOLUME"),
        Resource.getString("HEADER_VOLUME_GROUP"),
        Resource.getString("HEADER_OPERATION_TYPE")
    };
    
    private static final int[] m_ColumnWidths =
    {
        30,
        40,
        40
    };
    
    private static final int SLEEP_MILLISECONDS = 15000;
    private static final int ROW_HEIGHT = 20;
        
    /**
     * Constructor
     *
     * @param owner Parent window for this dialog
     * @param facade Interface for the storage array facade
     */
    public OperationInProgDialog(Window owner,
                                 StorageArrayFacade facade)
    {
        super(owner);
        
        m_Facade = facade;
        m_TableModel = new InprogressTableModel(m_TableHeaders);
        setupTableModel();
        setTableModel(m_TableModel);
        setTablePreferredColumnWidths(m_ColumnWidths);
        getTable().setRowHeight(ROW_HEIGHT);
        getTable().setShowGrid(false);
        getTable().setDefaultRenderer(Object.class, new VolumeTableCellRenderer());
        setCustomLabels();
        setTitle(Resource.getString("TITLE_OPERATIONS_IN_PROGRESS"));
        startUpdateThread();
        
        this.addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                m_UpdateThread.interrupt();
                m_UpdateThread = null;
                super.windowClosed(e);
            }
        });
    }
    
    protected void setupTableModel()
    {
        ArrayList objectList = new ArrayList();

        // Get all of the volumes
        VolumeInfo[] vols = m_Facade.getStorageArrayInfo().getVolumeInfos();

        // Find all in progress volumes.
        for (int i = 0; i < vols.length; i++)
        {
            VolumeInfo vol = vols[i];
            
            if (vol == null)
            {
                continue;
            }
            
            if (vol.getAction().getValue() != 1 &&
                    vol.getStatus().getValue() != 3)
            {
                objectList.add(vol);
            }
        }

        m_TableModel.setObjectList(objectList);
    }
    
    private void startUpdateThread()
    {
        // If already active, ignore.
        if (m_UpdateThread != null)
        {
            return;
        }

        // start the updateThread.
        m_UpdateThread = new UpdateThread();
        m_UpdateThread.start();
    }

    protected void setCustomLabels()
    {
        m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel, BoxLayout.Y_AXIS));

        m_CustomizableLabelPanel.removeAll();

        // Add count label
        Object[] args = new Object[1];
        args[0] = String.valueOf(getTable().getRowCount());
        m_CountLabel = new JLabel(MessageFormat.format(
            Resource.getString("OPERATIONS_IN_PROGRESS"), 
            args), JLabel.LEFT);
        m_CustomizableLabelPanel.add(m_CountLabel);

        m_CustomizableLabelPanel.validate();    

        // Operations label for the table
        m_TableLabel.setText(Resource.getString("LABEL_OPERATIONS"));
        m_TableLabel.setDisplayedMnemonic(Resource.getChar("LABEL_OPERATIONS_MNEMONIC"));
    }
    
    /**
     * A private inner class that is the UpdateThread.
     * The update thread sleeps for a fixed amount of time, and then refreshes
     * the data for this dialog.
     */
    private class UpdateThread extends Thread
    {
        public void run()
        {
            super.run();

            // keep polling the volume data as long as the
            // Thread is not interrupted.
            while (!interrupted())
            {
                // sleep for interval.
                try
                {
                    // if interrupted, we want to end the run method.
                    sleep(SLEEP_MILLISECONDS);
                }
                catch(InterruptedException ie)
                {
                    return;
                }
                
                // update the model and the label with the count
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        setupTableModel();
                        Object[] args = new Object[1];
                        args[0] = String.valueOf(getTable().getRowCount());
                        m_CountLabel.setText(MessageFormat.format(
                            Resource.getString("OPERATIONS_IN_PROGRESS"), 
                            args));
                        m_CustomizableLabelPanel.validate();
                    }
                });
            }
        }
    }

    /**
     * A private inner class that handles the display of the icons/text for the operations table.
     */
    private class VolumeTableCellRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected,
            boolean hasFocus, int row, int column)
        {
            super.getTableCellRendererComponent(table, obj, isSelected, hasFocus, row, column);

            VolumeInfo vol = (VolumeInfo)obj;

            Object[] args = new Object[1];

            setOpaque(true);
                        
            switch (column)
            {
                case COLUMN_VOLUME:
                {
                    setIcon(Resource.getIcon("ICON_VOLUME_LONG_OPERATION"));
                    setText(vol.getDisplayLabel());
                    break;
                }
                case COLUMN_VOLUME_GROUP:
                {
                    // We don't want to see icons here.
                    setIcon(null);

                    args[0] = String.valueOf(vol.getVolumeGroupInfo().getUserAssignedLabel());
                    setText(MessageFormat.format(Resource.getString("VOLUME_GROUP_CELL"),
                        args));
                    break;
                }
                case COLUMN_OPERATION:
                {
                    // We don't want to see icons here.
                    setIcon(null);

                    // Get the tool tip for this operation
                    setText(AbstractLogicalViewTreeNode.getVolumeActionForToolTips(vol));
                    break;
                }
            }
            return this;
        }
    }

    /**
     * A private table model for this dialog.  The columns are Volume, Volume Group, and Operation.
     */
    private class InprogressTableModel extends AbstractObjectsTableModel
    {
        private String[] m_Headers;
        
        public InprogressTableModel(String[] headers)
        {
            m_Headers = headers;
        }

        /**
         * Returns the appropriate object in column format.
         *
         * @param type The object that is in process of a long running operation
         * @param column The column
         */
        protected Object getColumnAt(Object type, int column)
        {
            return type;
        }

        /**
         * Returns the number of columns
         *
         * @return The column count.
         */
        public int getColumnCount()
        {
            return m_Headers.length;
        }

        public String getColumnName(int column)
        {
            return m_Headers[column];
        }
    }
}
