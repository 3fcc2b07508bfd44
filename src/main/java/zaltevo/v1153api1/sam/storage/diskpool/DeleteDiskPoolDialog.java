package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.volume.DeleteVolumeTaskSequencer;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

public class DeleteDiskPoolDialog extends ParentModalDialogV2 implements
		ActionListener {

	/* UI fields */
	private JButton m_OkButton;
	private Window m_Parent;
	private ObjectJTable m_DiskPoolTable = new ObjectJTable();
	private JPanel m_DiskpoolsPanel;
	private static final int TABLE_ROWS_TO_DISPLAY = 5;

	private ConfirmationDialog m_ConfirmationDialog;

	/* Backend access fields. */
	private HelpBroker m_HelpBroker;
	private StorageArrayFacade m_Facade;
	private VolumeGroupInfo[] m_SelectedPools;

	private TraceComponent m_TraceComponent = Trace
			.getComponent(101);

	public DeleteDiskPoolDialog(Window parent, StorageArrayFacade facade,
			VolumeGroupInfo[] selectedDiskPools, HelpBroker helpBroker) {

		super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

		m_HelpBroker = helpBroker;
		m_OkButton = new JButton();
		addButton(m_OkButton);
		m_OkButton
				.setText(Resource.getString("DELETE_DISK_POOL_DIALOG_OK_BUTTON"));
		m_OkButton
				.setMnemonic(Resource
						.getChar("DELETE_DISK_POOL_DIALOG_OK_BUTTON_MNEMONIC"));

		m_OkButton.setEnabled(false);
		m_OkButton.addActionListener(this);
		m_Parent = parent;
		m_SelectedPools = selectedDiskPools;
		m_Facade = facade;
		addCancelButton();
		setHelpString("GUID-5308A8BA-98E3-47B9-A40D-BA8B3B6A2759");
		addHelpButton(helpBroker);
		setTitle(Resource.getString("DELETE_DISK_POOL_TITLE"));
		setHelpBroker(helpBroker);
		initializeComponents(selectedDiskPools);
	}

	@Override
	public void actionPerformed(ActionEvent event) {

		Object object = event.getSource();

		// Create the Panel for listing the Disk Pools that are Selected.
		if (object == m_OkButton) {

			/* Disk Pools Panel consists of the Disk Pools Table. */
			JPanel selectedListPanel = new JPanel(new BorderLayout());
			selectedListPanel.setBorder(BorderFactory.createEmptyBorder(0, 12,
					0, 12));
			selectedListPanel.add(m_DiskpoolsPanel, BorderLayout.CENTER);

			// Update the Table's contents with the list of selected Disk pools
			Object[] selectedObjects = m_DiskPoolTable.getSelectedObjects();
			List<VolumeGroupInfo> selectedDiskPools = new ArrayList<VolumeGroupInfo>(
					selectedObjects.length);
			for (Object selectedObject : selectedObjects) {
				selectedDiskPools.add((VolumeGroupInfo) selectedObject);
			}
			((DiskPoolTableModel) m_DiskPoolTable.getModel())
					.setObjectList(selectedDiskPools);

			m_DiskPoolTable.setRowSelectionAllowed(false);

			// Launch a ConfirmationDialog that shows the Disk Pools that are
			// Selected to be deleted.
			m_ConfirmationDialog = new ConfirmationDialog(m_Parent,
					Resource.getString("CONFIRM_DELETE_DISK_POOL_TITLE"),
					Resource.getString("CONFIRM_DELETE_DISK_POOL_MESSAGE"),
					UIManager.getIcon("OptionPane.warningIcon"),
					"GUID-5308A8BA-98E3-47B9-A40D-BA8B3B6A2759",
					getHelpBroker(), true);

			m_ConfirmationDialog.addMessageComponent(selectedListPanel);
			m_ConfirmationDialog
					.addMessage(Resource
							.getString("CONFIRM_DELETE_DISK_POOL_QUESTION"));

			m_ConfirmationDialog.addWindowListener(new ConfirmWindowListener());
			m_ConfirmationDialog.getContentPane().setMaximumSize(
					new Dimension(32767, 32767));
			m_ConfirmationDialog.setVisible(true);

			close();

		}

	} /* actionPerformed. */

	private void performDeleteAction(WindowEvent event) {
		// Need to build a list of Disk Pools again from the TableModel, since
		// this
		// is the actual list of Disk Pools that we need to delete.
		List<VolumeGroupInfo> deletePools = ((DiskPoolTableModel) m_DiskPoolTable
				.getModel()).getObjectList();
		List<Object> deleteItems = prepareDeleteList(deletePools.toArray());

		// Delete the Volume Groups and return the results to a Status Panel.
		new DeleteVolumeTaskSequencer(m_Facade, deleteItems.toArray(),
				DeleteVolumeTaskSequencer.DeleteType.DISK_POOL, m_Parent, "",
				m_HelpBroker).start();

	}

	/**
	 * Orders the items to delete: first the non-repository volumes of all
	 * volume groups, then the repository volumes, then the volume groups
	 * themselves.<br>
	 * -----------------------------------------------<br>
	 * 
	 * @param volumeGroups
	 * @return the ordered list of items to delete
	 */
	private List<Object> prepareDeleteList(Object[] volumeGroups) {
		int i, j, paths;
		boolean isAddRespository;
		VolumeInfo[] volumes;
		paths = 2;
		isAddRespository = false;
		List<Object> deleteItems = new ArrayList<Object>();

		/*
		 * First pass adds non-repository volumes, second pass repository volumes
		 */
		for (i = 0; i < paths; i++) {
			for (j = 0; j < volumeGroups.length; j++) {
				/*
				 * Retrieve members of volume group
				 */
				volumes = m_Facade.getStorageArrayInfo()
						.getVolumeInfosInVolGroup(
								((VolumeGroupInfo) volumeGroups[j])
										.getVolumeGroupRef(), true);

				/*
				 * Iterate per available volumes, keeping those matching the
				 * current pass
				 */
				for (VolumeInfo volumeInfo : volumes) {
					if (isAddRespository == (volumeInfo
							.isRepositoryVolume() || volumeInfo
							.isRepositoryVolumeInUse())) {
						m_TraceComponent.println(Level.INFO,
								"Add delete items: {0}",
								volumeInfo.getUserAssignedLabel());

						deleteItems.add(volumeInfo);
					}
				}
			}
			isAddRespository = true;
		}
		for (j = 0; j < volumeGroups.length; j++) {
			deleteItems.add(volumeGroups[j]);
		}

		return deleteItems;
	}

	private void initializeComponents(VolumeGroupInfo[] vgs) {
		// Create the Content Panel
		ContentPanel panel = new ContentPanel();
		panel.setMaximumSize(new Dimension(32767, 32767));

		JLabel headerMessage = new JLabel(
				Resource.getString("DELETE_DISK_POOL_HEADER_MESSAGE"));
		JLabel note = new JLabel(Resource.getString("DELETE_DISK_POOL_TEXT"));

		// Setup the list for the deletable Disk Pools
		JLabel deletable = new JLabel(
				Resource.getString("DELETE_DISK_POOL_DELETABLE_POOLS"));
		deletable.setDisplayedMnemonic(Resource
				.getChar("DELETE_DISK_POOL_DELETABLE_POOLS_MNEMONIC"));

		// Quick Help for the deletable Disk Pools
		QuickHelpLabel deleteableQuickLabel = new QuickHelpLabel(
				Resource.getString("DELETE_DISK_POOL_QUICK_HELP_DELETABLE"));

		// get all of the Disk Pools information.
		VolumeGroupInfo[] diskpools = m_Facade.getStorageArrayInfo()
				.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL);

		// Create the Table that will hold the Disk Pools information
		m_DiskpoolsPanel = createTablePanel(diskpools);

		GroupLayout groupLayout = new GroupLayout(panel);
		panel.setLayout(groupLayout);
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup()
				.addComponent(headerMessage)
				.addComponent(note)
				.addGroup(
						groupLayout
								.createSequentialGroup()
								.addComponent(deletable)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(deleteableQuickLabel))
				.addComponent(m_DiskpoolsPanel));

		groupLayout
				.setVerticalGroup(groupLayout
						.createSequentialGroup()
						.addComponent(headerMessage)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(note)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(
								groupLayout
										.createParallelGroup(
												GroupLayout.Alignment.CENTER)
										.addComponent(deletable)
										.addComponent(deleteableQuickLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(m_DiskpoolsPanel));

		// add the panel as the content panel
		setContentPanel(panel);

		m_OkButton.setEnabled(true);
		setInitialFocusTo(m_OkButton);

	}

	JPanel createTablePanel(VolumeGroupInfo[] volumeGroupInfo) {

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());

		m_DiskPoolTable.setModel(new DiskPoolTableModel(Arrays
				.asList(volumeGroupInfo)));

		panel.add(new JScrollPane(m_DiskPoolTable), BorderLayout.CENTER);

		// initially select the passed in rows.
		m_DiskPoolTable.setSelectedObjects(m_SelectedPools);
		m_DiskPoolTable.setTableRowAndColumnSizes();
		m_DiskPoolTable.setPreferredScrollableViewportSize(new Dimension(
				m_DiskPoolTable.getPreferredSize().width, m_DiskPoolTable
						.getRowHeight()
						* TABLE_ROWS_TO_DISPLAY));

		return panel;
	}

	/**
	 * Listen for confirmation dialog to be closed
	 * <p>
	 */
	private class ConfirmWindowListener extends WindowAdapter {

		public ConfirmWindowListener() {
		}

		public void windowClosed(WindowEvent event) {

			m_ConfirmationDialog.removeWindowListener(this);
			if (((ConfirmationDialog) event.getSource()).wasConfirmed()) {
				performDeleteAction(event);
			}
		}
	}// ConfirmWindowListener

	/**
	 * DiskPoolTableModel defines the columns for the Delete Disk Pools Table
	 * <p>
	 * -----------------------------------------------<br>
	 * 
	 */
	class DiskPoolTableModel extends
			AbstractObjectsTableModel<VolumeGroupInfo> {

		/* Column numbers */
		public static final int DISKPOOL_NAME = 0;
		public static final int VOLUME_COUNT = 1;

		/* Column headers */
		@SuppressWarnings("hiding")
		private final String[] COLUMN_HEADERS = {
				Resource.getString("DELETE_DISK_POOL_TABLE_COLUMN_NAME"),
				Resource.getString("DELETE_DISK_POOL_TABLE_COLUMN_VOLUMES") };

		public DiskPoolTableModel(List<VolumeGroupInfo> tableData) {
			super(tableData);
		}

		public Class getColumnClass(int columnIndex) {
			return String.class;
		}

		public String getColumnName(int column) {
			return COLUMN_HEADERS[column];
		}

		protected Object getColumnAt(VolumeGroupInfo tableEntry,
				int columnNumber) {
			Object value = null;

			switch (columnNumber) {
			case DISKPOOL_NAME:
				value = tableEntry.getUserAssignedLabel();
				break;

			case VOLUME_COUNT:
				// Get the Count of the Volumes within this Disk Pool
				value = m_Facade
						.getStorageArrayInfo()
						.getVolumeInfosInVolGroup(
								tableEntry.getVolumeGroupRef(), true).length;
				break;

			default:
				value = "";
				break;
			}

			return value;
		}

		@Override
		public int getColumnCount() {
			return COLUMN_HEADERS.length;
		}

	} // End "DiskPoolTableModel"
}
