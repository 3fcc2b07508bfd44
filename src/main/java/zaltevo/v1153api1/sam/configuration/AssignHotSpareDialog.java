/*
 * Shows a modal dialog in which the user picks hot spare candidate drives and starts their
 * assignment. The first setVisible call starts RetrieveHotSpareCandidatesTask, which fetches
 * candidates of the requested drive type through the facade. It then loads them into the table
 * model, sorts the table and selects the first row. Each time the table gains focus, the drives
 * passed in are selected again where the model has them. OK turns the selected rows into DriveInfo
 * objects and passes them to an AssignHotSparesTask, with this dialog as its parent and the
 * caller's window as the display to bring forward afterwards.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.SortEnabledJTable;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.symbol.HotSpareCandidateList;
import zaltevo.v1153api1.symbol.PhysicalDriveType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class AssignHotSpareDialog extends ParentModalDialog implements ActionListener
{
	public AssignHotSpareDialog(Window parent, StorageArrayFacade storageArrayFacade, DriveInfo[] selectedDrives, int driveType, HelpBroker helpBroker)
	{
		super(parent);
		JPanel topPanel = new JPanel(new BorderLayout());
		JPanel centerPanel = new JPanel(new BorderLayout());
		JPanel buttonPanel = new JPanel(new FlowLayout());

		if (selectedDrives != null)
		{
			// Copies the caller's array into a new one, so later changes to the caller's array do
			// not change the preselection. When null, m_SelectedDrives stays null and the focus
			// handler just preselects the first row.
			m_SelectedDrives = new DriveInfo[selectedDrives.length];
			for (int i = 0; i < selectedDrives.length; i++)
			{
				m_SelectedDrives[i] = selectedDrives[i];
			}
		}
		m_DriveTableModel = null;
		m_StorageArrayFacade = storageArrayFacade;
		m_HelpBroker = helpBroker;
		m_Parent = parent;
		
		m_DriveTableModel = new HotSpareDriveCandidateTableModel(storageArrayFacade);
		// The drive type is wrapped in a PhysicalDriveType because that object, not the int, is
		// what getHotSpareCandidates receives.
		m_DriveType.setValue(driveType);

		// Create/Add the message
		TextAreaNoFocus msgTextArea = new TextAreaNoFocus(Resource.getString("HOT_SPARE_ASSIGN_MESSAGE"));
		msgTextArea.setBackground(getContentPane().getBackground());
		topPanel.setBorder(BorderFactory.createEmptyBorder(10,20,0,20));
		topPanel.add(msgTextArea, BorderLayout.NORTH);

		// Create/Add the quick help button
		m_AssignHotSpareQuickHelp = new QuickHelpButton(Resource.getString("HOT_SPARE_ASSIGNMENT_TIPS_QUICK_HELP"),
		                                                "fatip_assign_hot_spare",
		                                                m_HelpBroker);
		topPanel.add(m_AssignHotSpareQuickHelp, BorderLayout.CENTER);

		// Create/Add the label for the hot spare table
		JLabel hotSpareDrivesTableLabel = new JLabel(Resource.getString("HOT_SPARE_ASSIGN_DRIVE_TABLE_LABEL"));
		hotSpareDrivesTableLabel.setDisplayedMnemonic(Resource.getChar("HOT_SPARE_ASSIGN_DRIVE_TABLE_LABEL_MNEMONIC"));
		topPanel.add(hotSpareDrivesTableLabel, BorderLayout.SOUTH);

		// Add the top panel to the dialog
		getContentPane().add(topPanel, BorderLayout.NORTH);

		// Setup the table which will display the array hot spare drives
		m_HotSpareDrivesTable = new SortEnabledJTable(m_DriveTableModel);
		m_HotSpareDrivesTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		hotSpareDrivesTableLabel.setLabelFor(m_HotSpareDrivesTable);
		m_HotSpareDrivesTable.setBackground(Color.white);
		m_HotSpareDrivesTable.setShowGrid(false);
		JScrollPane hotSpareDrivesTableScrollPane = new JScrollPane(m_HotSpareDrivesTable);
		hotSpareDrivesTableScrollPane.getViewport().setBackground(m_HotSpareDrivesTable.getBackground());
		centerPanel.add(hotSpareDrivesTableScrollPane, BorderLayout.CENTER);
		centerPanel.setBorder(BorderFactory.createEmptyBorder(0,15,10,10));
		addEscapeListener(m_HotSpareDrivesTable);

		// Add the table to the dialog
		getContentPane().add(centerPanel, BorderLayout.CENTER);

		// Create the buttons
		m_OkButton = new JButton(Resource.getString("OK"));
		m_OkButton.addActionListener(this);
		buttonPanel.add(m_OkButton);
		m_CancelButton = new JButton(Resource.getString("CANCEL"));
		m_CancelButton.addActionListener(this);
		buttonPanel.add(m_CancelButton);
		m_HelpButton = new JButton(Resource.getString("HELP"));
		m_HelpButton.addActionListener(this);
		m_HelpButton.setMnemonic(Resource.getChar("HOT_SPARE_HELP_MNEMONIC"));
		buttonPanel.add(m_HelpButton);
		// Enable context-sensitive help
		m_HelpBroker.enableHelpKey(this.getRootPane(), "assign_hot_spare", null);
		m_HelpBroker.enableHelpOnButton(m_HelpButton, "assign_hot_spare", null);

		// Add the buttons to the dialog
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(10,25,10,25));
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// Runs on every focus gain, not only the first. addRowSelectionInterval adds to any
		// existing selection, so rows the user picked stay selected.
		m_HotSpareDrivesTable.addFocusListener(new FocusAdapter(){
			public void focusGained(FocusEvent e)
			{
				if (m_SelectedDrives != null)
				{
					for (int i = 0; i < m_SelectedDrives.length; i++)
					{
						// A result of -1 means the drive is not among the loaded candidates, for
						// example because retrieval has not finished yet, and it is skipped.
						int row = m_DriveTableModel.getRowForObject(m_SelectedDrives[i]);
						if ((row != -1) && (m_HotSpareDrivesTable.getRowCount() > 0))
						{
							m_HotSpareDrivesTable.addRowSelectionInterval(row, row);
						}
					}
					
					// If none of the original selection could be selected,
					// preselect the first row.
					if ((m_HotSpareDrivesTable.getRowCount() > 0) && 
                        (m_HotSpareDrivesTable.getSelectedRowCount() == 0))
                    {
						m_HotSpareDrivesTable.setRowSelectionInterval(0, 0);
                    }
					// Returning here skips the second first-row check below, which covers only the
					// case where no drives were passed in.
					return;
				}

				// Now, if there was not any table rows selected by default,
				// but there stuff left in the table.  Preselect the first row.
				if ((m_HotSpareDrivesTable.getRowCount() > 0) &&
					(m_HotSpareDrivesTable.getSelectedRowCount() == 0))
				{
					m_HotSpareDrivesTable.setRowSelectionInterval(0,0);
				}
			}
		});

		// Final dialog sizing
		setInitialFocusTo(m_HotSpareDrivesTable);
		setTitle(Resource.getString("HOT_SPARE_ASSIGN_TITLE"));
		setSize(getPreferredSize());
		// Set last, so the first setVisible call after construction triggers candidate retrieval.
		m_IsInitialSetVisible = true;
	}

	public void actionPerformed(ActionEvent e)
	{
		Object o = e.getSource();
		if (o == m_OkButton)
		{
			// User would like us to assign hot spare drives.

			// Make sure that they actually selected something.
			if (m_HotSpareDrivesTable.getSelectedRowCount() == 0)
			{
				return;
			}
			int[] selectedRows = m_HotSpareDrivesTable.getSelectedRows();
			m_DrivesToAssign = new DriveInfo[selectedRows.length];

			// Translate the selected table rows to the drive objects themselves
			for (int i = 0; i < selectedRows.length; i++)
			{
				// Each selected row index is turned into its DriveInfo by the model, keeping
				// selection order, so m_DrivesToAssign has exactly one entry per selected row.
				m_DrivesToAssign[i] = (DriveInfo)m_DriveTableModel.getObjectAtRow(selectedRows[i]);
			}
			// This dialog goes in as the task's parent and the caller's window as the display to
			// raise, so a successful assignment closes this dialog and returns to the caller.
			new AssignHotSparesTask(this, m_Parent, m_StorageArrayFacade, m_DrivesToAssign).start();
		}
		else if (o == m_CancelButton)
		{
			// Cancel -- User has changed their mind.
			closeWindow();
		}
	}
	/**
	 * Static, so it reaches the dialog's fields through the dialog it is given. performOp stores
	 * the fetched list in m_HotSpareList, and success hands that list to the table model.
	 */
	static class RetrieveHotSpareCandidatesTask extends BackgroundTaskAdapter
	{
		private final AssignHotSpareDialog dialog;

		public RetrieveHotSpareCandidatesTask(AssignHotSpareDialog dialog)
		{
			super(dialog, dialog.m_StorageArrayFacade);
			this.dialog = dialog;
		}

		/**
		 * Cancelling the password prompt does nothing, so the table stays as it was.
		 */
		public void passwordCancel()
		{
		}

		public void performOp() throws Exception
		{
			dialog.m_HotSpareList = dialog.m_StorageArrayFacade.getHotSpareCandidates(dialog.m_DriveType);
		}

		public void success()
		{
			dialog.m_DriveTableModel.updateDriveData(dialog.m_HotSpareList);
			// Sorting and first-row selection happen only when candidates came back. On an empty
			// list, setRowSelectionInterval(0,0) would fail.
			if (dialog.m_HotSpareDrivesTable.getRowCount() > 0)
			{
				dialog.m_HotSpareDrivesTable.setSortColumns(dialog.m_SortColumns, dialog.m_SortOrders);
				dialog.m_HotSpareDrivesTable.setRowSelectionInterval(0,0);
			}
		}
	}

	public void setVisible(boolean state)
	{
		super.setVisible(state);
		// Retrieval runs only once, however many times visibility changes later.
		if (m_IsInitialSetVisible)
		{
			RetrieveHotSpareCandidatesTask task = new RetrieveHotSpareCandidatesTask(this);
			task.start();
			m_IsInitialSetVisible = false;
		}
	}

	SortEnabledJTable m_HotSpareDrivesTable;
	HotSpareDriveCandidateTableModel m_DriveTableModel;
	StorageArrayFacade m_StorageArrayFacade;
	HelpBroker m_HelpBroker;
	QuickHelpButton m_AssignHotSpareQuickHelp;
	JButton m_OkButton;
	JButton m_CancelButton;
	JButton m_HelpButton;
	DriveInfo[] m_DrivesToAssign;
	DriveInfo[] m_SelectedDrives;
	private PhysicalDriveType m_DriveType = new PhysicalDriveType();
	private HotSpareCandidateList m_HotSpareList;
	private boolean m_IsInitialSetVisible;
	private Window m_Parent;
	/**
	 * Sort keys passed to setSortColumns: column 3 first, then column 2. Each entry in
	 * m_SortOrders goes with the column at the same index.
	 */
	private int[] m_SortColumns = {3, 2};
	private boolean[] m_SortOrders = {false, true};
}
