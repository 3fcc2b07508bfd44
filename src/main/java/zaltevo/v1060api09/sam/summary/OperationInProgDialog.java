/*
 * Shows a live table of a storage array's volumes and keeps it current while the dialog is open.
 * The constructor builds the table model, fills it from the array facade and labels the table,
 * then starts a background thread. Every 15 seconds that thread reloads the rows and updates the
 * count label on the Swing event thread. Each row holds a whole VolumeInfo, and the renderer picks
 * what to show for each column. Closing the window interrupts the thread.
 */
package zaltevo.v1060api09.sam.summary;

import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.VolumeInfo;
import zaltevo.v1060api09.sam.logicalviewtree.AbstractLogicalViewTreeNode;
import zaltevo.v1060api09.shared.AbstractObjectsTableModel;
import zaltevo.v1060api09.shared.GenericDetailsDialog;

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

public class OperationInProgDialog extends GenericDetailsDialog
{
	/**
	 * Column indexes used by the renderer; they must match the order of tableHeaders and
	 * columnWidths.
	 */
	protected final static int COLUMN_VOLUME = 0;
	protected final static int COLUMN_VOLUME_GROUP = 1;
	protected final static int COLUMN_OPERATION = 2;
	private StorageArrayFacade storageArray;
	private InprogressTableModel tableModel;
	private UpdateThread updateThread;
	private JLabel countLabel;

	private static final String[] tableHeaders =
	{
		Resource.getString("HEADER_VOLUME"),
		Resource.getString("HEADER_VOLUME_GROUP"),
		Resource.getString("HEADER_OPERATION_TYPE")
	};

	private static final int[] columnWidths = {30, 40, 40};

	/**
	 * 15 * 1000 gives a 15-second pause between refreshes.
	 */
	private final static int SLEEP_MILLISECONDS = (15 * 1000);
	private static final int ROW_HEIGHT = 20;

	public OperationInProgDialog(Window owner, StorageArrayFacade storageArray)
	{
		super(owner);

		// Setup the table
		this.storageArray = storageArray;
		// The model must exist before setupTableModel runs, because that method writes its row
		// list into tableModel.
		tableModel = new InprogressTableModel(tableHeaders);
		setupTableModel();
		setTableModel(tableModel);
		setTablePreferredColumnWidths(columnWidths);
		getTable().setRowHeight(ROW_HEIGHT);
		getTable().setShowGrid(false);
		getTable().setDefaultRenderer(Object.class, new VolumeTableCellRenderer());

		// Runs after the table is filled, so the count label starts with the real row count.
		setCustomLabels();

		setTitle(Resource.getString("TITLE_OPERATIONS_IN_PROGRESS"));

		// The constructor runs this only once; the null check inside stops a second thread from
		// starting.
		startUpdateThread();

		addWindowListener(new WindowAdapter()
		{
			public void windowClosed(WindowEvent e)
			{
				// Stop the periodic refresh once the dialog is closed.
				updateThread.interrupt();
				// Clearing the field lets startUpdateThread create a new thread later.
				updateThread = null;

				super.windowClosed(e);
			}
		});
	}

	/**
	 * Skips null entries and volumes whose action value is 1 or whose status value is 3, then
	 * replaces the model's whole row list. The array is read fresh from the facade on each call.
	 */
	protected void setupTableModel()
	{
		ArrayList volumeList = new ArrayList();
		VolumeInfo[] volumeInfoArray = storageArray.getStorageArrayInfo().getVolumeInfos();
		VolumeInfo volume;

		for (int iVolumeInfo=0; iVolumeInfo < volumeInfoArray.length; iVolumeInfo++)
		{
			volume = volumeInfoArray[iVolumeInfo];

			if ((volume != null) &&
			(volume.getAction().getValue() != 1) &&
			(volume.getStatus().getValue() != 3))
			{
				volumeList.add(volume);
			}
		}

		tableModel.setObjectList(volumeList);
	}

	private void startUpdateThread()
	{
		if (updateThread != null)
		{
			return;
		}

		updateThread = new UpdateThread();
		updateThread.start();
	}

	protected void setCustomLabels()
	{
		m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel, BoxLayout.Y_AXIS));
		m_CustomizableLabelPanel.removeAll();
		// The count is taken from the table's current rows, so it is set here and set again after
		// each refresh.
		countLabel = new JLabel(MessageFormat.format(Resource.getString("OPERATIONS_IN_PROGRESS"), new Object[]{String.valueOf(getTable().getRowCount())}), SwingConstants.LEFT);
		m_CustomizableLabelPanel.add(countLabel);
		m_CustomizableLabelPanel.validate();
		m_TableLabel.setText(Resource.getString("LABEL_OPERATIONS"));
		m_TableLabel.setDisplayedMnemonic(Resource.getChar("LABEL_OPERATIONS_MNEMONIC"));
	}

	private class VolumeTableCellRenderer extends DefaultTableCellRenderer {
		public Component getTableCellRendererComponent(JTable table,
													   Object value, boolean isSelected, boolean hasFocus,
													   int row, int column) {
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

			// getColumnAt returns the row object, so every cell value is the row's VolumeInfo.
			VolumeInfo volumeInfo = (VolumeInfo) value;
			setOpaque(true);
			switch (column) {
				case COLUMN_VOLUME:
					setIcon(Resource.getIcon("ICON_VOLUME_LONG_OPERATION"));
					setText(volumeInfo.getDisplayLabel());
					break;
				case COLUMN_VOLUME_GROUP:
					// The renderer component is reused for every cell, so the icon set for the
					// volume column must be cleared here, or it would show in this cell too.
					setIcon(null);
					setText(MessageFormat.format(
						Resource.getString("VOLUME_GROUP_CELL"), new String[]
							{String.valueOf(volumeInfo.getVolumeGroupInfo().getUserAssignedLabel())}));
					break;
				case COLUMN_OPERATION:
					setIcon(null);
					setText(AbstractLogicalViewTreeNode.getVolumeActionForToolTips(volumeInfo));
					break;
			}
			return this;
		}
	}

	private class InprogressTableModel extends AbstractObjectsTableModel
	{
		private String[] headers;

		public InprogressTableModel(String[] headers)
		{
			this.headers = headers;
		}

		/**
		 * Returns the row object for every column, and the renderer formats it.
		 */
		protected Object getColumnAt(Object rowObject, int column)
		{
			// Use a custom cell renderer, just return the volume (the row object).
			return rowObject;
		}

		public int getColumnCount()
		{
			return headers.length;
		}

		public String getColumnName(int column)
		{
			// Expects a column index from 0 up to headers.length - 1.
			return headers[column];
		}

	}

	private class UpdateThread extends Thread
	{
		public void run()
		{
			super.run();
			// The loop ends when the thread is interrupted, whether that is seen here or during
			// the sleep below.
			while (!interrupted())
			{
				try
				{
					sleep(SLEEP_MILLISECONDS);
				}
				catch (InterruptedException ioe)
				{
					break;
				}
				// Swing components must be changed only on the event dispatch thread, so the
				// reload and label update are queued there.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						setupTableModel();
						countLabel.setText(MessageFormat.format(Resource.getString("OPERATIONS_IN_PROGRESS"), new Object[]{String.valueOf(getTable().getRowCount())}));
						m_CustomizableLabelPanel.validate();
					}
				});
			}
		}
	}

}
