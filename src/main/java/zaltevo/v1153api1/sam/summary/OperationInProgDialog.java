/*
 * Shows a dialog table of the array's volumes that have an operation in progress or a snapshot
 * rollback, with a count label above the table. The constructor fills the model from the facade's
 * volume list, installs a renderer that derives each column's text from the VolumeInfo stored as
 * the row, and starts a background thread. That thread wakes every SLEEP_MILLISECONDS and queues a
 * rebuild of the model and count label on the Swing event thread. Closing the window interrupts
 * the thread, which ends its loop.
 */
package zaltevo.v1153api1.sam.summary;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.GenericDetailsDialog;
import zaltevo.v1153api1.symbol.VolumeAction;
import zaltevo.v1153api1.symbol.VolumeStatus;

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

public class OperationInProgDialog extends GenericDetailsDialog
{
    /**
     * Column indexes used by the renderer's switch; they must match the order of m_TableHeaders
     * and m_ColumnWidths.
     */
    protected static final int COLUMN_VOLUME = 0;
    protected static final int COLUMN_VOLUME_GROUP = 1;
    protected static final int COLUMN_OPERATION = 2;

    private StorageArrayFacade m_Facade;
    private InprogressTableModel m_TableModel;
    /**
     * At most one refresher exists per dialog; this field is set to null once the window is
     * closed.
     */
    private UpdateThread m_UpdateThread;
    private JLabel m_CountLabel;  //the number of objects currently in the dialog
    
    
    private static final String m_TableHeaders[]= 
    {
        Resource.getString ("HEADER_VOLUME"),
        Resource.getString ("HEADER_VOLUME_GROUP"),
        Resource.getString ("HEADER_OPERATION_TYPE")
    };
    
    /**
     * Preferred widths for the three columns, in header order.
     */
    private static final int [] m_ColumnWidths =
    {
        30,
        40,
        40
    };

    private static final int SLEEP_MILLISECONDS = 15*1000; //15 seconds
    
    private static final int ROW_HEIGHT = 20;
    
    public OperationInProgDialog (Window parent, StorageArrayFacade facade)
    {
        super (parent);
        
        m_Facade = facade;
        
        m_TableModel = new InprogressTableModel (m_TableHeaders);
        
        // The model is filled before it is installed and before setCustomLabels reads
        // getTable().getRowCount(), so the count label starts with the real row count.
        setupTableModel ();
        
        setTableModel (m_TableModel);
        
        setTablePreferredColumnWidths (m_ColumnWidths);
        
        getTable ().setRowHeight  (ROW_HEIGHT);
        
        getTable ().setShowGrid (false);
        
        // Registered for Object so that it covers every column, since each cell's value is the
        // whole VolumeInfo.
        getTable ().setDefaultRenderer (Object.class, new VolumeTableCellRenderer ());
        
        setCustomLabels ();
        
        setTitle (Resource.getString ("TITLE_OPERATIONS_IN_PROGRESS"));
        
        // Started after setCustomLabels because each refresh writes to m_CountLabel.
        startUpdateThread ();
        
        addWindowListener (new WindowAdapter()
        {
            public void windowClosed (WindowEvent e)
            {
                // Interrupting either wakes the thread from sleep, whose catch returns, or makes
                // its next interrupted() check end the loop.
                m_UpdateThread.interrupt();
                m_UpdateThread = null;
                super.windowClosed (e);
            }
        });
        
    }
    
    /**
     * Rebuilds the row list from a fresh read of the facade and replaces the model's list with it.
     * It runs at construction and on the event thread for each refresh. Null entries and failed
     * volumes are skipped before the action test.
     */
    protected void setupTableModel()
    {
        ArrayList volumeData = new ArrayList ();
        
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        
        VolumeInfo [] volumeInfos = saInfo.getVolumeInfos();

        for (int i=0; i<volumeInfos.length;i++)
        {
            VolumeInfo volume = volumeInfos[i];
            
            //skip empty entries and volumes with status 3
            if (volume == null || volume.getStatus().getValue() == VolumeStatus.VOL_STATUS_FAILED)
                continue;
            
            //list volumes whose action is not 1, or that have a snapshot rollback
            if (volume.getAction().getValue() != VolumeAction.VOL_ACTION_NONE ||
                SamUtilities.getSnapshotWithRollbackAction (volume, m_Facade) != null)
                volumeData.add (volumeInfos[i]);
        }
        
        m_TableModel.setObjectList (volumeData);
    }
    
    private void startUpdateThread()
    {
        // This guard keeps a second call from starting another thread.
        if (m_UpdateThread != null)
            return;
        
        m_UpdateThread = new UpdateThread();
        m_UpdateThread.start();
    }
    
    protected void setCustomLabels()
    {
        Object [] oneArg = new Object[1];
        
        // removeAll clears the panel first, so calling this again replaces the count label instead
        // of adding a second one.
        m_CustomizableLabelPanel.setLayout (new BoxLayout (m_CustomizableLabelPanel, BoxLayout.Y_AXIS));
        
        m_CustomizableLabelPanel.removeAll();
        
        // The row count fills argument 0 of the OPERATIONS_IN_PROGRESS pattern; with 4 rows the
        // argument is "4".
        oneArg [0] = String.valueOf (getTable().getRowCount ());
        
        m_CountLabel = new JLabel (MessageFormat.format (Resource.getString ("OPERATIONS_IN_PROGRESS"), oneArg), JLabel.LEFT);
        
        m_CustomizableLabelPanel.add (m_CountLabel);
        
        m_CustomizableLabelPanel.validate ();
        
        m_TableLabel.setText (Resource.getString ("LABEL_OPERATIONS"));
        
        m_TableLabel.setDisplayedMnemonic (Resource.getChar ("LABEL_OPERATIONS_MNEMONIC"));

    }

    private class InprogressTableModel extends AbstractObjectsTableModel
    {
        private String [] m_Headers;
        public InprogressTableModel(final String[] headers)
        {
            m_Headers = headers;
        }
        /**
         * Every column gets the whole row object, and the renderer picks what to show by column
         * index.
         */
        protected Object getColumnAt(Object tableEntry, int columnNumber)
        {
            return tableEntry;
        }

        public int getColumnCount ()
        {
            return m_Headers.length;
        }

        public String getColumnName (final int column)
        {
            return m_Headers [column];
        }

    }

    private class VolumeTableCellRenderer extends DefaultTableCellRenderer
    {

        public Component getTableCellRendererComponent (final JTable table, 
                                                        final Object value,
                                                        final boolean isSelected,
                                                        final boolean hasFocus,
                                                        final int row,
                                                        final int column)
        {
            // The superclass call applies the usual selection colours and font; the text and icon
            // are then overwritten per column.
            super.getTableCellRendererComponent (table, value, isSelected, hasFocus, row, column);
    
            VolumeInfo volume = (VolumeInfo) value;

            Object [] oneArg = new Object[1];
            
            setOpaque (true); 
            
            switch (column)
            {
                case COLUMN_VOLUME:
                    setIcon (Resource.getIcon("ICON_VOLUME_LONG_OPERATION"));               
                    setText (volume.getDisplayLabel());
                    break;
                
                case COLUMN_VOLUME_GROUP:
                    // The icon is cleared because the same renderer component is reused for every
                    // cell; otherwise a volume-column icon would carry over.
                    setIcon (null);
                    oneArg[0] = String.valueOf (volume.getVolumeGroupInfo().getUserAssignedLabel());
                    setText (MessageFormat.format (Resource.getString ("VOLUME_GROUP_CELL"), oneArg));
                    break;
                
                case COLUMN_OPERATION:
                    setIcon (null);
                    // A listed volume has either an action other than VOL_ACTION_NONE or a
                    // snapshot rollback, so the else branch shows rollback progress.
                    if (volume.getAction().getValue() != VolumeAction.VOL_ACTION_NONE)
                        setText (AbstractLogicalViewTreeNode.getVolumeActionForToolTips (volume));
                    else
                        setText (AbstractLogicalViewTreeNode.getRollbackProgressTooltip (volume));
                    break;
                
                default:
                    break;
            }
            
            return this; 
        }     
    }
    
    private class UpdateThread extends Thread
    {
        public void run()
        {
            super.run();
            
            // interrupted() also clears the flag, which does not matter here because the loop then
            // ends.
            while (!interrupted())
            {
                try
                {
                    sleep (SLEEP_MILLISECONDS);
                }
                catch (InterruptedException ie)
                {
                    return;  //interrupted when the dialog is closed
                }
                
                // The refresh touches the table and labels, so it is queued on the event thread
                // rather than run on this thread.
                SwingUtilities.invokeLater (new Runnable ()
                {
                   public void run()
                  {
                      setupTableModel();    //the table model is refreshed first so the row count below is current
                      
                      m_CountLabel.setText (MessageFormat.format (Resource.getString ("OPERATIONS_IN_PROGRESS"), 
                                                                  String.valueOf (getTable().getRowCount())));
                   // validate lays the panel out again, because the label's text, and so its
                   // width, may have changed.
                   m_CustomizableLabelPanel.validate();
                  }
                });
            }
        }
    }
}
