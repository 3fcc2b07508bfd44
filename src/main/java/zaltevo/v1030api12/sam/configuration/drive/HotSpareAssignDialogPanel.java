package zaltevo.v1030api12.sam.configuration.drive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.shared.QuickHelpButton;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class represents the main panel that we use for the Hot Spare Assign
 * wizard.
 */
public class HotSpareAssignDialogPanel extends DialogPanel implements
		UserInterfaceConstants {
	private static final int PREFERRED_PANEL_HEIGHT = 300;

	private static final int[] m_SortColumns = new int[] { 4, 1, 2 };

	private static final boolean[] m_SortOrders = new boolean[] { true, true,
			true };

	/* The storage array facade */
	private StorageArrayFacade m_Facade;

	/* The help broker needed only for the Quick Help buttons. */
	private HelpBroker m_HelpBroker;

	/*
	 * The space for the contents of the dialog below the title.
	 */
	private ContentPanel m_ContentPanel;

	private DriveTable m_UnassignedDriveTable;

	private DriveTableModel m_DriveTableModel;

	/* The tips button */
	private QuickHelpButton m_TipsButton;

	/**
	 * Main constructor. Sets up the content panel, the help button and the
	 * title.
	 */
	public HotSpareAssignDialogPanel(StorageArrayFacade facade,
			boolean safeMode, DriveInfo[] currentDrives, HelpBroker helpBroker) {
		super(2, safeMode);

		m_ContentPanel = new HotSpareAssignContentPanel(facade, safeMode,
				currentDrives, helpBroker);
		setContentPanel(m_ContentPanel);

		addHelpButton(helpBroker);
		setTitle(Resource.getString("HOT_SPARE_ASSIGN_TITLE"));
	}

	/**
	 * Assign the selected drives as hot spares.
	 */
	public void performCommitAction() throws ManagementOperationFailedException {
		Object[] selectedDrives = m_UnassignedDriveTable.getSelectedObjects();
		DriveInfo[] selectedDriveInfos = new DriveInfo[selectedDrives.length];

		for (int count = 0; count < selectedDrives.length; count++) {
			selectedDriveInfos[count] = (DriveInfo) m_DriveTableModel
					.getColumnAt(selectedDrives[count],
							DriveTableModel.COLUMN_DRIVE_INFO);
		}

		m_Facade.assignSpecificDrivesAsHotSpares(selectedDriveInfos);
	}

	/**
	 * Contains the tips button and the table of drives that are free to be
	 * assigned as hot spares.
	 */
	class HotSpareAssignContentPanel extends ContentPanel implements
			UserInterfaceConstants, ListSelectionListener {

		/**
		 * Simple constructor which simply calls the methods which set up the
		 * GUI.
		 */
		public HotSpareAssignContentPanel(StorageArrayFacade facade,
				boolean editable, DriveInfo[] currentDrives, HelpBroker helpBroker) {
			super(editable);

			m_Facade = facade;
			m_HelpBroker = helpBroker;

			setLayout(new GridBagLayout());
			setOpaque(false);
			setHelpString("faq_config_hotspare_assign");

			createComponents();
			setTableData(currentDrives);

			m_UnassignedDriveTable.getSelectionModel().addListSelectionListener(
					this);

			setPreferredSize(new Dimension(getPreferredSize().width,
					PREFERRED_PANEL_HEIGHT));
		}

		/*
		 * The data is valid only when at least one drive is selected.
		 */
		public void valueChanged(ListSelectionEvent e) {
			if (e.getValueIsAdjusting())
				return;

			int rowCounter = m_UnassignedDriveTable.getSelectedObjects().length;

			setDataValid((rowCounter >= 1) ? true : false);
		}

		/**
		 * Update the table using the given DriveInfo objects.
		 * 
		 * @param driveInfos
		 *            the drive infos to put in the table
		 */
		public void setTableData(DriveInfo[] driveInfos) {
			m_DriveTableModel.updateData(driveInfos);
			m_UnassignedDriveTable.performSort();

			if (m_UnassignedDriveTable.getRowCount() > 0) {
				m_UnassignedDriveTable.setRowSelectionInterval(0, 0);
			}
		}

		/**
		 * Sets this panel up, creating the tips button and the drive table.
		 */
		private void createComponents() {
			m_TipsButton = new QuickHelpButton(
					Resource.getString("HOT_SPARE_ASSIGN_TIPS"),
					"tips_on_assigning_hotspare_drives", m_HelpBroker);

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.weightx = 0;
			gridBagConstraints.weighty = 0;
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			this.add(m_TipsButton, gridBagConstraints);

			JLabel label = new JLabel(
					Resource.getString("HOT_SPARE_ASSIGN_TABLE_LABEL"));
			label
					.setDisplayedMnemonic(Resource
							.getChar("HOT_SPARE_ASSIGN_TABLE_MNEMONIC"));

			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 2;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.weightx = 0;
			gridBagConstraints2.weighty = 0;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.fill = GridBagConstraints.NONE;
			gridBagConstraints2.insets = new Insets(12, 0, 0, 0);
			this.add(label, gridBagConstraints2);

			/* Create the drive table */
			m_UnassignedDriveTable = new DriveTable(m_SortColumns, m_SortOrders);
			m_UnassignedDriveTable.getSelectionModel().setSelectionMode(
					ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			m_DriveTableModel = m_UnassignedDriveTable.getDriveTableModel();

			JScrollPane driveTableScrollPane = new JScrollPane(
					m_UnassignedDriveTable);
			driveTableScrollPane.setOpaque(false);
			driveTableScrollPane.getViewport().setOpaque(false);
			driveTableScrollPane
					.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

			gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 2;
			gridBagConstraints2.gridy = 2;
			gridBagConstraints2.weightx = 1;
			gridBagConstraints2.weighty = 1;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridwidth = 2;
			gridBagConstraints2.insets = new Insets(6, 0, 0, 0);
			this.add(driveTableScrollPane, gridBagConstraints2);

			label.setLabelFor(m_UnassignedDriveTable);
		}
	}
}
