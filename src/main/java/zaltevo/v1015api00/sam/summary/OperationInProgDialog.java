/*
 * Lists the volumes of a storage array that currently have an operation in progress, in a table
 * with volume, volume group and operation columns, and keeps the list current while the dialog is
 * open. The constructor fills the sortable table model from the facade's StorageArrayInfo,
 * installs one renderer for all columns and starts a background UpdateThread. Every 15 seconds
 * that thread posts a task to the Swing event thread, which rebuilds the rows and rewrites the
 * count label. Closing the window interrupts the thread and clears its reference. The model hands
 * each whole VolumeInfo to every cell, and the renderer chooses the text to show by column index.
 */
package zaltevo.v1015api00.sam.summary;

import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1015api00.shared.GenericDetailsDialog;
import zaltevo.v1015api00.shared.SortEnabledTableModel;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

public class OperationInProgDialog extends GenericDetailsDialog
{
    /**
     * These indices are used by the renderer's switch and follow the order of m_TableHeaders and
     * m_ColumnWidths.
     */
    protected static final int COLUMN_VOLUME = 0;
    protected static final int COLUMN_VOLUME_GROUP = 1;
    protected static final int COLUMN_OPERATION = 2;

    private StorageArrayFacade m_Facade;
    private InprogressTableModel m_TableModel;
    /**
     * Null when no poller is running. startUpdateThread checks it so that only one thread starts,
     * and windowClosed clears it after interrupting the thread.
     */
    UpdateThread m_UpdateThread;
    /**
     * Created by setCustomLabels and rewritten by each poll with the new row count.
     */
    JLabel m_CountLabel;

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

    /**
     * 15000 ms, so the table refreshes every 15 seconds.
     */
    private static final int SLEEP_MILLISECONDS = 15000;
    private static final int ROW_HEIGHT = 20;

    /**
     * Constructor
     * @param owner Window
     * @param facade StorageArrayFacade
     */
    public OperationInProgDialog(Window owner, StorageArrayFacade facade)
    {
        super(owner);

        m_Facade = facade;

        // The model must exist before setupTableModel, which fills it. setCustomLabels runs after
        // setTableModel so the initial count reads the filled table.
        m_TableModel = new InprogressTableModel(this, m_TableHeaders);
        setupTableModel();
        setTableModel(m_TableModel);
        setTablePreferredColumnWidths(m_ColumnWidths);
        getTable().setRowHeight(ROW_HEIGHT);
        getTable().setShowGrid(false);
        // Registered for Object.class, so it applies to every column; the model returns the
        // VolumeInfo itself for each cell.
        getTable().setDefaultRenderer(Object.class, new VolumeTableCellRenderer(this));
        setCustomLabels();
        setTitle(Resource.getString("TITLE_OPERATIONS_IN_PROGRESS"));

        // Started only after m_CountLabel exists, because every refresh task writes to that label.
        startUpdateThread();

        addWindowListener(new WindowAdapter()
                          {
                              public void windowClosed(WindowEvent e)
                              {
                                  // Interrupting wakes the sleeping thread, whose
                                  // InterruptedException handler returns and ends the loop.
                                  m_UpdateThread.interrupt();
                                  m_UpdateThread = null;

                                  super.windowClosed(e);
                              }
                          }
            );
    }

    protected void setupTableModel()
    {
    	List inProgList = new ArrayList();
    	// Rebuilt from scratch on each call, from whatever StorageArrayInfo the facade currently
    	// returns. It runs in the constructor and in each refresh task on the event thread.
    	VolumeInfo[] volumes = m_Facade.getStorageArrayInfo().getVolumeInfos();
    	
    	// filter out the volumes that do not correspond to an operation in progress
    	for (int i=0; i<volumes.length; i++)
    	{
    		VolumeInfo volume = volumes[i];
    		
    		// Null array entries are skipped and never reach the renderer.
    		if (volume != null)
    		{
	    		int action = volume.getAction().getValue();
	    		
	    	    // Skip volumes whose action value is 1 or whose status value is 3
	    	    if (action == 0x01 || volume.getStatus().getValue() == 0x03)
	    	    {
	                continue;
	    	    }
	    	    // otherwise add the volume to the inProgList
	    	    else 
	    	    {  
	    	         inProgList.add(volume);
	    	    }
    		}
    	}

        // Replaces all rows. Example: 5 volumes, one null, one with action 1 and one with status
        // 3, gives 2 rows.
        m_TableModel.setData(inProgList);
    }

    private void startUpdateThread()
    {
        if (m_UpdateThread != null)
        {
            return;
        }

        m_UpdateThread = new UpdateThread(this);
        m_UpdateThread.start();
    }

    protected void setCustomLabels()
    {
        m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel, BoxLayout.Y_AXIS));
        // Clearing first means a repeated call does not stack a second count label.
        m_CustomizableLabelPanel.removeAll();

        Object[] msgArgs = { String.valueOf(getTable().getRowCount()) };

        m_CountLabel = new JLabel(MessageFormat.format(Resource.getString("OPERATIONS_IN_PROGRESS"), msgArgs), JLabel.LEFT);

        m_CustomizableLabelPanel.add(m_CountLabel);

        m_CustomizableLabelPanel.validate();

        m_TableLabel.setText(Resource.getString("LABEL_OPERATIONS"));
        m_TableLabel.setDisplayedMnemonic(Resource.getChar("LABEL_OPERATIONS_MNEMONIC"));
    }

    private static class InprogressTableModel extends SortEnabledTableModel
    {
        private String[] m_Headers;
        private final OperationInProgDialog dialog;

        public InprogressTableModel(OperationInProgDialog dialog, String[] headers)
        {
            this.dialog = dialog;
            m_Headers = headers;
        }

        /**
         * Returning the row object itself is what lets the renderer cast each cell value to
         * VolumeInfo.
         */
        protected Object getColumnAt(Object rowObject, int columnNum)
        {
            // Every column renders the whole VolumeInfo
            return rowObject;
        }

        public int getColumnCount()
        {
            return m_Headers.length;
        }

        public String getColumnName(int col)
        {
            return m_Headers[col];
        }
    }

    static class UpdateThread extends Thread
    {
    	final OperationInProgDialog dialog;
        private UpdateThread(OperationInProgDialog dialog)
        {
            this.dialog = dialog;
        }

        public void run()
        {
        	
            super.run();

            // interrupted() also clears the flag; the loop ends either at this test or through the
            // InterruptedException thrown during sleep.
            while (!interrupted())
            {
                try
                {
                    sleep(SLEEP_MILLISECONDS);
                }
                catch (InterruptedException e)
                {
                    return;
                }

                // The table model and label are Swing state, so changes to them go through
                // invokeLater onto the event thread instead of running on this thread.
                SwingUtilities.invokeLater(new Runnable()
                                           {
                                               public void run()
                                               {
                                                   dialog.setupTableModel();
                                                   // Read after setupTableModel so the count matches
                                                   // the rows just loaded.
                                                   Object[] msgArgs = { String.valueOf(dialog.getTable().getRowCount()) };
                                                   dialog.m_CountLabel.setText(MessageFormat.format(Resource.getString("OPERATIONS_IN_PROGRESS"), msgArgs));

                                                   dialog.m_CustomizableLabelPanel.validate();
                                               }
                                           }
                    );
            }
        }
    }

    private static class VolumeTableCellRenderer extends DefaultTableCellRenderer
    {
        private final OperationInProgDialog dialog;
		private VolumeTableCellRenderer(OperationInProgDialog dialog)
		{
			this.dialog = dialog;
		}

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                       int row, int column)
        {
            // The superclass sets the selection colours, font and border; the text and icon are
            // then overwritten per column.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            VolumeInfo volume = (VolumeInfo) value;

            setOpaque(true);
            switch (column)
            {
                case COLUMN_VOLUME:
                    setText(volume.getDisplayLabel());
                    // Only the volume column carries an icon.
                    setIcon(Resource.getIcon(getClass(), "ICON_VOLUME_LONG_OPERATION"));
                    break;

                case COLUMN_VOLUME_GROUP:
                    setText(MessageFormat.format(Resource.getString("VOLUME_GROUP_CELL"), new Object[]{ String.valueOf(volume.getVolumeGroupInfo().getSequenceNum()) }));
                    // This renderer instance is reused for every cell, so the icon must be cleared
                    // here or the volume icon would carry over into this column.
                    setIcon(null);
                    break;

                case COLUMN_OPERATION:
                    setText(AbstractLogicalViewTreeNode.getVolumeActionForToolTips(volume));
                    setIcon(null);
                    break;
            }

            return this;
        }
    }

}
