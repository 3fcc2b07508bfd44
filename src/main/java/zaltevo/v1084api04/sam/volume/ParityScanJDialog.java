/*
 * Lists the volumes of one volume group in a two-column table and, when Start is pressed, checks
 * the parity of each volume in turn on a background task, writing each result into that volume's
 * row. The scan thread walks m_TableData and passes every visible change to the event thread as
 * small Runnables: TableUpdater, LabelUpdater and ProgressBarUpdater. m_ParityScanTask acts as the
 * shared stop flag. The scan goes on only while that field still refers to the running thread, and
 * close() clears it. success() relabels the Start button, so a later press closes the dialog
 * instead of starting a new scan.
 */
package zaltevo.v1084api04.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ConcatVolumeInfo;
import zaltevo.v1084api04.sam.jal.ConcatVolumeMemberInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.shared.AbstractObjectsTableModel;
import zaltevo.v1084api04.shared.AbstractTaskAdapter;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.SortEnabledJTable;
import zaltevo.v1084api04.shared.WorkaroundJLabel;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.symbol.ParityScanResponse;
import zaltevo.v1084api04.symbol.VolumeScanPriority;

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
 * ParityScanJDialog is a dialog that allows the user to check the parity in a volume group
 */
public class ParityScanJDialog extends DialogPanel
{
	/**
	 * Static, so the headings are looked up once, when the class loads. The same array supplies
	 * the model's column count and names.
	 */
	private static String[] m_ColumnHeadings = { Resource.getString("REDUNDANCY_CHECK_COL_VOLUME"),
			Resource.getString("REDUNDANCY_CHECK_COL_STATUS") };
	private StorageArrayFacade m_Facade;
	private StorageArrayInfo m_SArrayInfo;

	/**
	 * Each element is a row Vector of [TableVolumeInfo, status String]. The table model is built
	 * from the same row objects, so changing element 1 of a row here changes the cell the table
	 * shows.
	 */
	private Vector m_TableData = new Vector();
	/**
	 * Also serves as the stop flag. The scan loop compares this field with Thread.currentThread(),
	 * and volatile makes a null written on the event thread visible to the scan thread.
	 */
	private volatile AbstractTaskAdapter m_ParityScanTask;
	private ParityTableModel m_ParityTableModel;
	private SortEnabledJTable m_Table;
	private JLabel m_VolumeNameLabel;

	private JButton m_CancelButton;
	private JButton m_StartButton;
	private JButton m_HelpButton;
	private JProgressBar m_ProgressBar;
	private JLabel m_ProgressBarLabel;
	private Window m_Parent;

	/**
	 * The same topic is registered on the Help button, the help key and the content panel.
	 */
	private String HELPTOPIC = "check_redundancy";

	/**
	 * This constructor is used to create a ParityScanJDialog
	 * 
	 * @param parent the parent window
	 * @param storageArrayFacade the facade of the storage array that contains the volume group
	 * @param volGroupInfo the volume group whose volumes are checked
	 * @param helpBroker the Help Broker
	 * 
	 */
	public ParityScanJDialog(Window parent, StorageArrayFacade storageArrayFacade, VolumeGroupInfo volGroupInfo,
			HelpBroker helpBroker)
	{
		// No standard dialog buttons are used, because Start, Cancel and Help are built into the
		// content panel below.
		super(DialogPanel.ButtonOption.NO_BUTTONS);
		Trace.getComponent(106).println(Level.INFO, "Creating ParityScanJDialog.");
		m_Parent = parent;
		m_Facade = storageArrayFacade;
		m_SArrayInfo = m_Facade.getStorageArrayInfo();
		setSize(getPreferredSize());

		// This must run before the help wiring that follows, because buildDialogContent is what
		// creates m_HelpButton and m_StartButton.
		setContentPanel(buildDialogContent(volGroupInfo));
		setHelpBroker(helpBroker);
		getHelpBroker().enableHelpOnButton(m_HelpButton, HELPTOPIC, null);
		getHelpBroker().enableHelpKey(this, HELPTOPIC, null);
		setFocusComponent(m_StartButton);
	}

	public ContentPanel buildDialogContent(VolumeGroupInfo volGroupInfo)
	{
		// One listener serves Start and Cancel and tells them apart by event source. Help gets its
		// action from the help broker in the constructor instead.
		ButtonListener listener = new ButtonListener();

		ContentPanel panel = new ContentPanel();
		panel.setLayout(new BorderLayout());
		panel.setSize(450, 300);
		panel.setHelpString(HELPTOPIC);
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
		panel.add("South", buttonPanel);
		m_StartButton = new JButton();
		m_StartButton.setText(Resource.getString("REDUNDANCY_CHECK_START_BUTTON"));
		m_StartButton.setMnemonic(Resource.getChar("REDUNDANCY_CHECK_START_BUTTON_MNEUMONIC"));
		buttonPanel.add(m_StartButton);
		m_StartButton.addActionListener(listener);
		m_CancelButton = new JButton();
		m_CancelButton.setText(Resource.getString("CANCEL"));
		buttonPanel.add(m_CancelButton);
		m_CancelButton.addActionListener(listener);
		m_HelpButton = new JButton();
		m_HelpButton.setText(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
		buttonPanel.add(m_HelpButton);

		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new GridBagLayout());
		panel.add("Center", tablePanel);

		// Builds the row list before the model is made, so the model and m_TableData hold the same
		// row Vectors.
		m_TableData = populateTable(volGroupInfo);
		m_ParityTableModel = new ParityTableModel(m_TableData.toArray());
		m_Table = new SortEnabledJTable(m_ParityTableModel);
		m_Table.setColumnSelectionAllowed(false);
		m_Table.setRowSelectionAllowed(false);

		JScrollPane scrollPane = new JScrollPane();
		// Setting the same preferred, minimum and maximum size keeps the table view at 550x160
		// however the dialog is resized.
		scrollPane.setPreferredSize(new Dimension(550, 160));
		scrollPane.setMinimumSize(new Dimension(550, 160));
		scrollPane.setMaximumSize(new Dimension(550, 160));
		scrollPane.getViewport().add(m_Table);

		JLabel label = new JLabel(Resource.getString("REDUNDANCY_CHECK_TABLE_LABEL"));
		label.setDisplayedMnemonic(Resource.getChar("REDUNDANCY_CHECK_TABLE_LABEL_MNEMONIC"));
		label.setLabelFor(m_Table);
		tablePanel.add(label);
		GridBagConstraints gbc = new GridBagConstraints();
		
		// The label and the scroll pane both get weighty 3.0, while the volume-name label and the
		// progress panel get 1.0. Extra height is therefore shared out 3:3:1:1.
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 3.0;
		gbc.insets = new Insets(10, 20, 5, 20);
		((GridBagLayout) tablePanel.getLayout()).setConstraints(label, gbc);
		tablePanel.add(scrollPane);
		gbc = new GridBagConstraints();
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 3.0;
		gbc.insets = new Insets(0, 20, 5, 20);
		((GridBagLayout) tablePanel.getLayout()).setConstraints(scrollPane, gbc);

		// Starting with a single space gives the label the height of one line of text, so the
		// layout does not shift when a volume name appears.
		m_VolumeNameLabel = new WorkaroundJLabel(" ");
		tablePanel.add(m_VolumeNameLabel);

		gbc = new GridBagConstraints();
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(10, 20, 10, 20);
		((GridBagLayout) tablePanel.getLayout()).setConstraints(m_VolumeNameLabel, gbc);

		m_ProgressBar = new JProgressBar();
		m_ProgressBar.setForeground(Color.GREEN);
		m_ProgressBar.setMinimum(0);
		m_ProgressBar.setMaximum(100);
		m_ProgressBar.setValue(0);
		// Integer.decode accepts a decimal, a 0x hex or a leading-zero octal value. A resource
		// that is not a number throws NumberFormatException here while the dialog is being built.
		m_ProgressBar.setMinimumSize(new Dimension(m_ProgressBar.getPreferredSize().width, Integer.decode(Resource
				.getString("PROGRESSBAR_MINIMUM_HEIGHT")).intValue()));
		m_ProgressBar.setPreferredSize(new Dimension(m_ProgressBar.getPreferredSize().width, Integer.decode(Resource
				.getString("PROGRESSBAR_MINIMUM_HEIGHT")).intValue()));
		m_ProgressBarLabel = new JLabel(Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL"));

		JPanel progressPanel = new JPanel();

		// Stacks the caption above the bar, with the standard related gap between them, both
		// sharing one column.
		GroupLayout layout = new GroupLayout(progressPanel);
		progressPanel.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup().addComponent(m_ProgressBarLabel).addComponent(
				m_ProgressBar));
		layout.setVerticalGroup(layout.createSequentialGroup().addComponent(m_ProgressBarLabel).addPreferredGap(
				LayoutStyle.ComponentPlacement.RELATED).addComponent(m_ProgressBar));

		tablePanel.add(progressPanel);
		gbc = new GridBagConstraints();
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(5, 20, 5, 20);
		((GridBagLayout) tablePanel.getLayout()).setConstraints(progressPanel, gbc);

		setTitle(Resource.getString("REDUNDANCY_CHECK_WINDOW_TITLE"));
		setSize(getPreferredSize());

		return panel;
	}

	/**
	 * Posts one TableUpdater per row to the event thread, so a second run after a failure starts
	 * every row again from pending.
	 */
	private void setDefaultRowStatus()
	{
		for (int i = 0; i < m_TableData.size(); i++)
		{
			Vector row = (Vector) m_TableData.elementAt(i);
			SwingUtilities.invokeLater(new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_PENDING"), row));
		}
	}

	/**
	 * Runs on the scan thread and handles the volumes in table order. For each volume it sends
	 * range requests to checkParity and maps the returned parity status to a row message. The
	 * mapping is: 1 means continue, 0 means passed, 2, 3, 4, 5, 6 and 9 report an error at the
	 * returned LBA, 7 and 8 report passed after recovery, and anything else reports unknown. Every
	 * status except 1 ends the current volume.
	 */
	private void performParityScan() throws Exception
	{
		ParityScanResponse response = new ParityScanResponse();
		TableUpdater updater = null;
		Vector row;
		TableVolumeInfo tableVolume;
		VolumeInfo volumeInfo;
		long startingLba, endingLba;
		ProgressBarUpdater pbu;
		double d;
		VolumeScanPriority vsp;
		int status;
		Object [] args = new Object[1];

		Trace.getComponent(106).println(Level.INFO, "ParityScanJDialog : performParityScan");
		for (int i = 0; i < m_TableData.size(); i++)
		{
			// Returns quietly once close() has cleared the field or another task has replaced it,
			// so no exception or success path is taken.
			if (m_ParityScanTask != Thread.currentThread())
			{
				return;
			}
			m_ProgressBar.setIndeterminate(true);
			// Shows 1% while the bar is switched to indeterminate until the first partial result
			// comes back.
			SwingUtilities.invokeLater(new ProgressBarUpdater(1));
			row = (Vector) m_TableData.elementAt(i);
			// Row i of the model is read together with row i of m_TableData. This relies on both
			// being in the same order.
			tableVolume = ((TableVolumeInfo) m_ParityTableModel.getValueAt(i, 0));
			volumeInfo = tableVolume.getVolumeInfo();
			Trace.getComponent(106).println(Level.INFO, "Starting parity scan on volume {0}", tableVolume.toString());
			updater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"), row);
			SwingUtilities.invokeLater(updater);
			SwingUtilities.invokeLater(new LabelUpdater(Resource.getString("REDUNDANCY_CHECK_CHECKING_LABEL")
					+ volumeInfo.getUserAssignedLabel()));

			vsp = new VolumeScanPriority(0);
			startingLba = 0;
			// Gives the last block index. For example, a capacity of 1048576 with a block size of
			// 512 gives 2048 blocks, so endingLba is 2047.
			endingLba = (volumeInfo.getCapacity() / volumeInfo.getBlkSize()) - 1;
			Trace.getComponent(106).println(Level.INFO, "performParityScan : endingLba = {0} volume.getUserAssignedLabel = {1}", endingLba, volumeInfo.getUserAssignedLabel());

			// A capacity smaller than one block gives -1, and a single block gives 0. Both go to
			// the else branch and are marked passed without any call to the array.
			if (endingLba > 0) // volumes without more than one block are not scanned
			{
				// status 1 means the range was checked in part and the scan goes on from the returned LBA
				status = 1;
				// The loop runs only while the array reports a partial result. Any other status,
				// or starting past the last block, ends it.
				while (status == 1 && startingLba <= endingLba)
				{
					// Checked again before each request, so a close during a long volume stops the
					// scan between ranges.
					if (m_ParityScanTask != Thread.currentThread())
					{
						return;
					}
					try	
					{
						// The array may check less than the whole range it was given. The LBA it
						// returns tells where to resume.
						response = m_Facade.checkParity(volumeInfo.getSymbolReference(), startingLba, endingLba, vsp);
					} 
					catch(ManagementOperationFailedException e)
					{
						// Marks this row failed and rethrows, which ends the whole scan. The rows
						// that follow keep their pending status.
						pbu = new ProgressBarUpdater(-1);
						m_ProgressBar.setIndeterminate(false);
						SwingUtilities.invokeLater(pbu);
						SwingUtilities.invokeLater(new TableUpdater(Resource
										.getString("REDUNDANCY_CHECK_STATUS_FAILED"), row));
						throw(e);
					}
					
					// A request can take a long time, so the stop flag is checked again before its
					// result is shown.
					if (m_ParityScanTask != Thread.currentThread())
					{
						return;
					}
					status = response.getParityStatus().getValue();
					switch (status)
					{
						case 1:
							// Resumes just after the last checked block. For example, with
							// endingLba 2047 and a returned LBA of 1023, startingLba becomes 1024
							// and d is 100 * 1023 / 2047, about 49.98, shown as 49.
							startingLba = response.getEndingLBA() + 1;
							d = (100.0 * (((double) (startingLba-1)) / ((double) endingLba)));
							pbu = new ProgressBarUpdater((int) d);
							m_ProgressBar.setIndeterminate(false);
							SwingUtilities.invokeLater(pbu);
							break;
						case 0:
							Trace.getComponent(106).println(Level.INFO, "Parity scan passed on volume {0}",tableVolume.toString());
							pbu = new ProgressBarUpdater(100);
							m_ProgressBar.setIndeterminate(false);
							SwingUtilities.invokeLater(pbu);
							updater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_PASSED"), row);
							break;
						case 3:
						case 4:
							Trace.getComponent(106).println(Level.INFO, "Media error found on volume {0}", tableVolume.toString());
							pbu = new ProgressBarUpdater(100);
							m_ProgressBar.setIndeterminate(false);
							SwingUtilities.invokeLater(pbu);
							// A single-element args array is reused for each message. This works
							// because MessageFormat.format uses it at once, inside the same case.
							args[0] = new Long(response.getEndingLBA());
							updater = new TableUpdater(MessageFormat.format(Resource
											.getString("REDUNDANCY_CHECK_STATUS_MEDIA_ERROR"), args), row);
							break;
						case 2:
						    Trace.getComponent(106).println(Level.INFO, "Parity error found on volume {0}",tableVolume.toString());
							pbu = new ProgressBarUpdater(100);
							m_ProgressBar.setIndeterminate(false);
							SwingUtilities.invokeLater(pbu);
							args[0] = new Long(response.getEndingLBA());
							updater = new TableUpdater(MessageFormat.format(Resource
											.getString("REDUNDANCY_CHECK_STATUS_PARITY_ERROR"), args), row);
							break;
						case 5:
							Trace.getComponent(106).println(Level.INFO, "Single Parity error found on volume %s. {0}",tableVolume.toString());
							pbu = new ProgressBarUpdater(100);
							m_ProgressBar.setIndeterminate(false);
							SwingUtilities.invokeLater(pbu);
							args[0] = new Long(response.getEndingLBA());
							updater = new TableUpdater(MessageFormat.format(Resource
											.getString("REDUNDANCY_CHECK_STATUS_RAID_6_Q_ERROR"), args), row);
							break;
						case 6:
							Trace.getComponent(106).println(Level.INFO, "Dual Parity error found on volume {0}",tableVolume.toString());
							pbu = new ProgressBarUpdater(100);
							m_ProgressBar.setIndeterminate(false);
							SwingUtilities.invokeLater(pbu);
							args[0] = new Long(response.getEndingLBA());
							updater = new TableUpdater(MessageFormat.format(Resource
											.getString("REDUNDANCY_CHECK_STATUS_RAID_6_PQ_ERROR"), args), row);
							break;
						case 7:
							Trace.getComponent(106).println(Level.INFO, "Parity scan passed following retry {0}",tableVolume.toString());
							pbu = new ProgressBarUpdater(100);
							m_ProgressBar.setIndeterminate(false);
							SwingUtilities.invokeLater(pbu);
							updater = new TableUpdater(Resource.getString("PARITY_CHECK_STATUS_RETRY"), row);
							break;
							
						case 8:
							Trace.getComponent(106).println(Level.INFO, "RAID 6 parity error corrected {0}",tableVolume.toString());
							pbu = new ProgressBarUpdater(100);
							m_ProgressBar.setIndeterminate(false);
							SwingUtilities.invokeLater(pbu);
							updater = new TableUpdater(Resource.getString("PARITY_STATUS_OK_FOLLOWING_RAID6_CORRECTION"), row);
							break;
							
						case 9:
							Trace.getComponent(106).println(Level.INFO, "RAID 6 parity error found on volume {0}",tableVolume.toString());
							pbu = new ProgressBarUpdater(100);
							m_ProgressBar.setIndeterminate(false);
							SwingUtilities.invokeLater(pbu);
							args[0] = new Long(response.getEndingLBA());
							updater = new TableUpdater(MessageFormat.format(Resource
											.getString("PARITY_STATUS_RAID6_DATA_ERROR"), args[0]), row);
							break;
							
						// The status is not 1, so this case also ends the loop for the current
						// volume.
						default:
							Trace.getComponent(106).println(Level.SEVERE, "Unknown return value: {0}  from volume: {1}",new Integer(status), tableVolume
											.toString());
							updater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_UNKNOWN"), row);
							break;
					}
					// In case 1 no new updater is made, so the previous one is posted again,
					// leaving the row at checking.
					SwingUtilities.invokeLater(updater);
				}
				// Posts the last chosen status once more after the loop for this volume ends.
				SwingUtilities.invokeLater(updater);
			}
			else
			{
				pbu = new ProgressBarUpdater(100);
				m_ProgressBar.setIndeterminate(false);
				SwingUtilities.invokeLater(pbu);
				updater = new TableUpdater(Resource.getString("REDUNDANCY_CHECK_STATUS_PASSED"), row);
				SwingUtilities.invokeLater(updater);
			}
		}
	}

	/**
	 * Builds one row per volume in the group, in the order the array info returns them, each
	 * starting as pending. An empty group gives an empty table, and Start then finishes without
	 * any requests.
	 */
	private Vector populateTable(VolumeGroupInfo volGroupInfo)
	{
		Vector tableData = new Vector();
		VolumeInfo[] volumes = m_SArrayInfo.getVolumeInfosInVolGroup(volGroupInfo.getVolumeGroupRef());
		Trace.getComponent(106).println(Level.INFO, "ParityScanJDialog :populateTable - enter");

		for (int i = 0; i < volumes.length; i++)
		{
			Trace.getComponent(106).println(Level.INFO, "Adding volume to table: {0}", volumes[i].getUserAssignedLabel());
			Vector row = new Vector();
			row.addElement(new TableVolumeInfo(volumes[i]));
			row.addElement(Resource.getString("REDUNDANCY_CHECK_STATUS_PENDING"));
			tableData.addElement(row);
		}
		return tableData;
	}

	/**
	 * Wraps a VolumeInfo so that the table cell and the log lines show toString(). The scan
	 * retrieves the wrapped info from column 0.
	 */
	private class TableVolumeInfo
	{
		VolumeInfo m_VolumeInfo;

		public TableVolumeInfo(VolumeInfo volumeInfo)
		{
			Trace.getComponent(106).println(Level.INFO, "ParityScanJDialog :TableVolumeInfo -enter");
			m_VolumeInfo = volumeInfo;
		}

		public String toString()
		{
			String displayString;
			// A volume that is a member of a concatenated volume is shown as a repository, with
			// its owner added. A PIT group or consistency group owner is shown by its entity name
			// through a format string. A thin volume or PIT view owner is shown by its type and
			// name. Any other volume shows only its label.
			ConcatVolumeMemberInfo concatVolumeMember = m_VolumeInfo.getAssociatedConcatVolumeMember();
			if(concatVolumeMember != null && 
			   concatVolumeMember.getConcatVolumeInfo().getType() == ConcatVolumeInfo.ConcatVolumeType.PIT_GROUP)
			{
				displayString = MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_REPOS_VOLUME_LABEL"), 
														new Object[] {m_VolumeInfo.getUserAssignedLabel() , 
														MessageFormat.format(Resource.getString("PIT_GROUP_LABEL_FORMAT"), 
														new Object[] {concatVolumeMember.getAssociatedEntityName()})});
			}
			else if(concatVolumeMember != null &&
					concatVolumeMember.getConcatVolumeInfo().getType() == ConcatVolumeInfo.ConcatVolumeType.CONSISTENCY_GROUP)
			{
				displayString = MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_REPOS_VOLUME_LABEL"), 
						new Object[] {m_VolumeInfo.getUserAssignedLabel() , 
						MessageFormat.format(Resource.getString("CG_LABEL_FORMAT"), 
						new Object[] {concatVolumeMember.getAssociatedEntityName()})});
			}
			else if(concatVolumeMember != null &&
					(concatVolumeMember.getConcatVolumeInfo().getType() == ConcatVolumeInfo.ConcatVolumeType.THIN_VOLUME ||
					 concatVolumeMember.getConcatVolumeInfo().getType() == ConcatVolumeInfo.ConcatVolumeType.PIT_VIEW))
			{
				displayString = MessageFormat.format(Resource.getString("REDUNDANCY_CHECK_REPOS_VOLUME_LABEL"), 
						new Object[] {m_VolumeInfo.getUserAssignedLabel() , 
						VolumeUtils.getVolumeTypeAndName((VolumeInterface)concatVolumeMember.getConcatVolumeInfo().getAssociatedObject())});
			}
			else
			{
				displayString = m_VolumeInfo.getUserAssignedLabel();
			}
			return displayString;
		}

		public VolumeInfo getVolumeInfo()
		{
			return m_VolumeInfo;
		}
	}

	/**
	 * class definition for ParityTableModel
	 */
	private class ParityTableModel extends AbstractObjectsTableModel
	{
		public ParityTableModel(Object[] objs)
		{
			super(Arrays.asList(objs), Arrays.asList(m_ColumnHeadings));
		}

		/**
		 * Rows are the shared Vectors, so column 0 gives the TableVolumeInfo and column 1 gives
		 * the status text.
		 */
		public Object getColumnAt(Object row, int column)
		{
			return ((Vector) row).elementAt(column);
		}

		public int getColumnCount()
		{
			return m_ColumnHeadings.length;
		}

		public String getColumnName(int column)
		{
			return m_ColumnHeadings[column];
		}

		public Class getColumnClass(int columnIndex)
		{
			return String.class;
		}

		/**
		 * Writes the status into the shared row, then tells the table that the row has changed. It
		 * is reached only through TableUpdater, so it runs on the event thread.
		 */
		public void updateStatus(Vector row, String status)
		{
			int rowIndex = getRowForObject(row);
			row.setElementAt(status, 1);
			fireTableRowsUpdated(rowIndex, rowIndex);
		}
	}

	/**
	 * Closes this dialog
	 */
	public void close()
	{
		Trace.getComponent(106).println(Level.INFO, "Closing ParityScanJDialog");
		// Clearing the field is enough to stop the scan, because the thread checks it between
		// steps. A checkParity call already in progress still runs to its end first.
		if (m_ParityScanTask != null && m_ParityScanTask.isAlive())
		{
			Trace.getComponent(106).println(Level.INFO, "Initiating ParityScanTask termination");
			m_ParityScanTask = null;
		}
		super.close();
	}

	/**
	 * ButtonListener is used to handle the button clicks on the dialog
	 */
	class ButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent evt)
		{
			Object source = evt.getSource();
			if (source == m_CancelButton)
			{
				close();
			}
			else if (source == m_StartButton)
			{
				// The button's text decides what it does. Before a successful scan it starts the
				// task. After success() it reads as OK and closes the dialog.
				if (m_StartButton.getText().equals(Resource.getString("REDUNDANCY_CHECK_START_BUTTON")))
				{
					// Disabling Start while the task runs keeps a second scan thread from being
					// started.
					m_StartButton.setEnabled(false);
					m_ParityScanTask = new ParityScanTask(m_Parent, null);
					m_ParityScanTask.start();
				}
				else
				{
					close();
				}
			}
		}
	}

	private class ParityScanTask extends AbstractTaskAdapter
	{
		public ParityScanTask(Window parent, BusyWindow busyWindow)
		{
			super(parent, busyWindow);
			Trace.getComponent(106).println(Level.INFO, "ParityScanTask");
		}

		public void performOp() throws Exception
		{
			// Row resets are queued first, so they reach the event thread before the status
			// updates from the scan.
			setDefaultRowStatus();
			performParityScan();
		}

		public void handleException(Exception e)
		{
			Trace.getComponent(106).println(Level.SEVERE, "ParityScanTask : Exception" + e);
			// The button text is still the start label after a failure, so pressing it again
			// starts a new task over all rows.
			m_StartButton.setEnabled(true);
			m_StartButton.requestFocus();
		}

		public void passwordCancel()
		{
			ParityScanJDialog.this.close();
		}

		public void success()
		{
			Trace.getComponent(106).println(Level.INFO, "ParityScanTask-success");
			m_ProgressBarLabel.setText(Resource.getString("REDUNDANCY_CHECK_PROGRESS_BAR_LABEL2"));
			m_VolumeNameLabel.setText("");
			m_StartButton.setText(Resource.getString("REDUNDANCY_CHECK_OK_BUTTON"));
			m_StartButton.setEnabled(true);
			m_StartButton.requestFocus();
		}
	}

	/**
	 * Holds the status text and the target row as they were when the updater was made, then
	 * applies them on the event thread.
	 */
	private class TableUpdater implements Runnable
	{
		String m_Status;
		Vector m_RowData;

		public TableUpdater(String status, Vector row)
		{
			m_Status = status;
			m_RowData = row;
		}

		public void run()
		{
			m_ParityTableModel.updateStatus(m_RowData, m_Status);
		}
	}

	private class LabelUpdater implements Runnable
	{
		String m_Label;

		public LabelUpdater(String volumeName)
		{
			m_Label = volumeName;
		}

		public void run()
		{
			m_VolumeNameLabel.setText(m_Label);
		}
	}

	/**
	 * A value of -1 is sent from the failure path and 100 when a volume ends. Values from case 1
	 * lie between the two.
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
