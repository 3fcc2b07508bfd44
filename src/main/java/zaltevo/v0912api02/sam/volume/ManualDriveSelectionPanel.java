package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api02.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api02.sam.util.DisplayCapacity;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.shared.SortEnabledJTable;
import zaltevo.v0912api02.shared.SortEnabledTableModel;
import zaltevo.v0912api02.shared.WorkaroundJLabel;
import zaltevo.v0912api02.symbol.RAIDLevel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * A panel that manages a list of unused drives, a list of selected drives,
 * and buttons to add, remove, and calculate candidates.
 */
public class ManualDriveSelectionPanel extends JPanel implements ActionListener, ListSelectionListener, TableModelListener
{
	private StorageArrayFacade m_Facade;
	private StorageArrayInfo m_StorageArrayInfo;
	private RAIDLevel m_RAIDLevel = new RAIDLevel(5);

	// GUI components
	private JButton m_AddButton;
	private JButton m_RemoveButton;
	private JButton m_CalculateButton;
	SortEnabledJTable m_UnselectedDrivesTable;
	SortEnabledJTable m_SelectedDrivesTable;
	private JLabel m_RAIDCapacityLabel = new JLabel();
	private JLabel m_NumberOfDrivesLabel = new JLabel();
	private JLabel m_TrayLossLabel = new JLabel();
	private JLabel m_TrayLossBooleanLabel = new JLabel(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING"),
		Resource.getIcon(ManualDriveSelectionPanel.class, "NO_TRAY_LOSS_PROTECTION_ICON"),
		JLabel.LEFT);
	private JLabel m_UnselectedDrivesLabel;
	private JLabel m_SelectedDrivesLabel;

	private String m_VolumeCapacityString;

	/**
	 * The VolumeCandidateInfo object associated with the state of the panel.
	 */
	protected VolumeCandidateInfo m_VolumeCandidate;
	private boolean m_ModifyingModel = false;
	private Vector m_SelectionListeners = new Vector(1);
	private DriveInfo[] m_AvailableDrives; // Note: Assumes drives themselves are never modified by this panel
	private DriveInfo[] m_UserSelectedDriveInfos;

	ManualDriveSelectionTableModel m_UnselectedTableModel;
	ManualDriveSelectionTableModel m_SelectedTableModel;
	Window m_Parent;

	private static final int PREFERRED_TABLE_VIEWPORT_WIDTH = 250;
	private static final int PREFERRED_TABLE_VIEWPORT_HEIGHT = 150;

	/**
	 * Create a new panel for selecting drives in a storage array
	 * when doing a manual volume creation.
	 * @param arrayFacade a StorageArrayFacade object for performing
	 * the drive selection.
	 */
	public ManualDriveSelectionPanel(Window parent, StorageArrayFacade arrayFacade)
	{
		super();
		m_Parent = parent;
		m_Facade = arrayFacade;
		GridBagLayout layoutManager = new GridBagLayout();
		GridBagConstraints layoutConstraints = new GridBagConstraints();

		Component spacingGlue = Box.createGlue();
		JPanel unselectedDrivesPanel = new JPanel();
		JPanel addRemoveButtonsPanel = new JPanel();
		GridBagLayout addRemoveButtonLayout = new GridBagLayout();
		GridBagConstraints addRemoveButtonConstraints = new GridBagConstraints();
		JPanel selectedDrivesPanel = new JPanel();
		JPanel summaryPanel = new JPanel();
		int[] sortOrder = { 0, 1 };
		boolean[] sortAscending = {true, true};
		// Set up table models
		updateDriveList(0);
		m_UnselectedTableModel = new ManualDriveSelectionTableModel(m_AvailableDrives);
		m_SelectedTableModel = new ManualDriveSelectionTableModel();
		m_UnselectedTableModel.addTableModelListener(this);
		m_SelectedTableModel.addTableModelListener(this);

		// Add to 3-column GridBagLayout
		setLayout(layoutManager);

		unselectedDrivesPanel.setLayout(new BoxLayout(unselectedDrivesPanel, BoxLayout.Y_AXIS));
		m_UnselectedDrivesLabel = new JLabel(Resource.getString("VOLUME_CANDIDATE_PANEL_UNSELECTED_DRIVES"));
		m_UnselectedDrivesLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_UNSELECTED_DRIVES_MNEMONIC"));
		// Keep the label left-justified in its own space across the full
		// width of the panel.
		unselectedDrivesPanel.add(createLeftAdjustPanel(m_UnselectedDrivesLabel));

		m_UnselectedDrivesTable = new SortEnabledJTable(m_UnselectedTableModel);

		m_UnselectedDrivesTable.setSortColumns(sortOrder, sortAscending);
		m_UnselectedDrivesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		m_UnselectedDrivesTable.setShowHorizontalLines(true);
		m_UnselectedDrivesTable.setShowVerticalLines(false);
		m_UnselectedDrivesTable.setRowSelectionAllowed(false);
		m_UnselectedDrivesTable.getSelectionModel().addListSelectionListener(this);
		m_UnselectedDrivesTable.setPreferredScrollableViewportSize(new Dimension(
			PREFERRED_TABLE_VIEWPORT_WIDTH,
			PREFERRED_TABLE_VIEWPORT_HEIGHT));
		m_UnselectedDrivesLabel.setLabelFor(m_UnselectedDrivesTable);
		JScrollPane unselectedDrivesScrollPane = new JScrollPane(m_UnselectedDrivesTable);
		unselectedDrivesScrollPane.getViewport().setBackground(UIManager.getColor("window"));
		unselectedDrivesPanel.add(unselectedDrivesScrollPane);

		addRemoveButtonsPanel.setLayout(addRemoveButtonLayout);
		addRemoveButtonConstraints.gridwidth = GridBagConstraints.REMAINDER;
		addRemoveButtonConstraints.fill = GridBagConstraints.VERTICAL;
		addRemoveButtonLayout.setConstraints(spacingGlue, addRemoveButtonConstraints);
		addRemoveButtonsPanel.add(spacingGlue);

		m_AddButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_ADD"));
		m_AddButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_ADD_MNEMONIC"));
		m_AddButton.setEnabled(false);
		m_AddButton.addActionListener(this);
		m_AddButton.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
				m_AddButton.getBorder()));

		m_RemoveButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_REMOVE"));
		m_RemoveButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_REMOVE_MNEMONIC"));
		m_RemoveButton.setEnabled(false);
		m_RemoveButton.addActionListener(this);
		m_RemoveButton.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5),
				m_RemoveButton.getBorder()));

		addRemoveButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
		addRemoveButtonLayout.setConstraints(m_AddButton, addRemoveButtonConstraints);
		addRemoveButtonsPanel.add(m_AddButton);
		addRemoveButtonLayout.setConstraints(m_RemoveButton, addRemoveButtonConstraints);
		addRemoveButtonsPanel.add(m_RemoveButton);
		addRemoveButtonConstraints.fill = GridBagConstraints.VERTICAL;
		Component vertexFiller = Box.createGlue();
		addRemoveButtonConstraints.gridwidth = GridBagConstraints.REMAINDER;
		addRemoveButtonConstraints.gridheight = GridBagConstraints.REMAINDER;
		addRemoveButtonsPanel.add(vertexFiller);

		selectedDrivesPanel.setLayout(new BoxLayout(selectedDrivesPanel, BoxLayout.Y_AXIS));
		m_SelectedDrivesLabel = new JLabel(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES"));
		m_SelectedDrivesLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES_MNEMONIC"));
		// Keep the label left-justified in its own space across the full
		// width of the panel.
		selectedDrivesPanel.add(createLeftAdjustPanel(m_SelectedDrivesLabel));

		m_SelectedDrivesTable = new SortEnabledJTable(m_SelectedTableModel);
		m_SelectedDrivesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		m_SelectedDrivesTable.setShowHorizontalLines(true);
		m_SelectedDrivesTable.setShowVerticalLines(false);
		m_SelectedDrivesTable.setRowSelectionAllowed(false);
		m_SelectedDrivesTable.getSelectionModel().addListSelectionListener(this);

		// Use the PairTableCellRenderer for cells that contain Pairs.
		m_SelectedDrivesTable.setDefaultRenderer(ManualDriveSelectionTableModel.Pair.class,
			new PairTableCellRenderer());
        m_SelectedDrivesTable.setPreferredScrollableViewportSize(new Dimension(
			PREFERRED_TABLE_VIEWPORT_WIDTH,
			PREFERRED_TABLE_VIEWPORT_HEIGHT));

		m_SelectedDrivesLabel.setLabelFor(m_SelectedDrivesTable);
		m_UnselectedDrivesTable.addFocusListener(new ManualDriveSelectionPanelClosure(this));
		m_SelectedDrivesTable.addFocusListener(new ManualDriveSelectionPanelClosure2(this));
		JScrollPane selectedDrivesScrollPane = new JScrollPane(m_SelectedDrivesTable);
		selectedDrivesScrollPane.getViewport().setBackground(UIManager.getColor("window"));
		selectedDrivesPanel.add(selectedDrivesScrollPane);

		m_CalculateButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_CALCULATE"));
		m_CalculateButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_CALCULATE_MNEMONIC"));
		m_CalculateButton.addActionListener(this);
		m_CalculateButton.addFocusListener(new ManualDriveSelectionPanelClosure3(this));
		m_CalculateButton.setEnabled(false);

		m_TrayLossLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_TRAY_LOSS_PROTECTION"));
		JPanel trayLossPanel = new JPanel();
		trayLossPanel.setLayout(new BoxLayout(trayLossPanel, BoxLayout.X_AXIS));
		trayLossPanel.add(m_TrayLossLabel);
		trayLossPanel.add(Box.createHorizontalStrut(3));
		trayLossPanel.add(m_TrayLossBooleanLabel);

		// Add the summary panel components using a GridBagLayout to get alignment right.
		summaryPanel.setLayout(new GridBagLayout());
		GridBagConstraints summaryConstraints = new GridBagConstraints();
		summaryConstraints.anchor = GridBagConstraints.NORTHWEST;
		summaryConstraints.gridy = 0;
		summaryConstraints.gridx = 0;
		summaryConstraints.gridheight = 1;
		summaryConstraints.gridwidth = 1;
		summaryConstraints.fill = GridBagConstraints.NONE;
		summaryConstraints.insets = new Insets(5, 0, 5, 0);
		summaryPanel.add(m_CalculateButton, summaryConstraints);

		summaryConstraints.gridx = 0;
		summaryConstraints.gridy = GridBagConstraints.RELATIVE;
		summaryConstraints.anchor = GridBagConstraints.WEST;
		summaryConstraints.weightx = 0;
		summaryConstraints.weighty = 0;
		summaryConstraints.gridheight = 1;
		summaryConstraints.gridwidth = 1;
		summaryConstraints.insets = new Insets(0, 0, 0, 0);
		summaryPanel.add(m_RAIDCapacityLabel, summaryConstraints);
		summaryPanel.add(m_NumberOfDrivesLabel, summaryConstraints);

		summaryConstraints.gridheight = GridBagConstraints.REMAINDER;
		summaryPanel.add(trayLossPanel, summaryConstraints);

		layoutConstraints.gridx = 0;
		layoutConstraints.gridy = 0;
		layoutConstraints.gridwidth = 3;
		layoutConstraints.gridheight = 1;
		layoutConstraints.weightx = 1;
		layoutConstraints.weighty = 1;
		layoutConstraints.fill = GridBagConstraints.BOTH;
		layoutManager.setConstraints(unselectedDrivesPanel, layoutConstraints);
		add(unselectedDrivesPanel);

		layoutConstraints.gridx = 3;
		layoutConstraints.gridy = 0;
		layoutConstraints.gridwidth = 1;
		layoutConstraints.fill = GridBagConstraints.NONE;
		layoutConstraints.weightx = 0;
		layoutConstraints.weighty = 1;
		layoutManager.setConstraints(addRemoveButtonsPanel, layoutConstraints);
		add(addRemoveButtonsPanel);

		layoutConstraints.gridx = 4;
		layoutConstraints.gridy = 0;
		layoutConstraints.fill = GridBagConstraints.BOTH;
		layoutConstraints.gridwidth = 3;
		layoutConstraints.gridheight = 1;
		layoutConstraints.weightx = 1;
		layoutConstraints.weighty = 1;
		layoutManager.setConstraints(selectedDrivesPanel, layoutConstraints);
		add(selectedDrivesPanel);

		layoutConstraints.gridx = 4;
		layoutConstraints.gridy = 1;
		layoutConstraints.anchor = GridBagConstraints.NORTHWEST;
		layoutConstraints.fill = GridBagConstraints.NONE;
		layoutConstraints.gridheight = 1;
		layoutConstraints.gridwidth = 2;
		layoutConstraints.weightx = 0;
		layoutConstraints.weighty = 0;
		layoutConstraints.insets = new Insets(0, 0, 0, 0);
		layoutManager.setConstraints(summaryPanel, layoutConstraints);
		add(summaryPanel);

		m_UnselectedDrivesTable.setNextFocusableComponent(unselectedDrivesScrollPane);
		unselectedDrivesScrollPane.setNextFocusableComponent(m_AddButton);
		m_AddButton.setNextFocusableComponent(m_RemoveButton);
		m_RemoveButton.setNextFocusableComponent(m_SelectedDrivesTable);
		m_SelectedDrivesTable.setNextFocusableComponent(selectedDrivesScrollPane);
		selectedDrivesScrollPane.setNextFocusableComponent(m_CalculateButton);
	}

	private JPanel createLeftAdjustPanel(Component contents)
	{
		JPanel result = new JPanel();
		result.setOpaque(false);
		result.setLayout(new BoxLayout(result, BoxLayout.X_AXIS));
		result.add(contents);
		result.add(Box.createHorizontalGlue());
		return result;
	}

	/**
	 * Clear the row selection highlights in both tables.  This is
	 * used to make the panel look like a single-selection panel that
	 * only allows one selection at a time, to avoid confusions with
	 * respect to where focus is and what row is the current target
	 * of buttons such as Add and Remove.
	 */
	protected void clearSelectedRows()
	{
		m_UnselectedDrivesTable.getSelectionModel().clearSelection();
		m_SelectedDrivesTable.getSelectionModel().clearSelection();
	}

	private void fireListSelectionEvent()
	{
		if (m_ModifyingModel)
		{
			return;
		}

		ListSelectionEvent evt = new ListSelectionEvent(this, 0, 0, false);
		for (int i = 0; i < m_SelectionListeners.size(); i++)
		{
			((ListSelectionListener)m_SelectionListeners.elementAt(i)).valueChanged(evt);
		}
	}

	/**
	 * Set the <code>VolumeCandidateInfo</code> that is associated with
	 * the state of this panel, and update the summary fields to reflect it.
	 *
	 * @param m_VolumeCandidate A VolumeCandidateInfo object to associate
	 * with the panel, or null to clear the panel contents.
	 */
	protected void updateVolumeCandidate(VolumeCandidateInfo m_VolumeCandidate)
	{
		this.m_VolumeCandidate = m_VolumeCandidate;
		Object args[] = new Object[2];
		if (this.m_VolumeCandidate != null)
		{
			m_VolumeCapacityString = DisplayCapacity.convertToStringAndUnit((double)this.m_VolumeCandidate.getRawSize(),
					1);
			args[0] = new Integer(this.m_VolumeCandidate.getDriveCount());
			m_NumberOfDrivesLabel.setText(MessageFormat.format(Resource.getString("DRIVE_COUNT_STRING"), args));
			args[0] = new Integer(m_RAIDLevel.getValue());
			args[1] = m_VolumeCapacityString;
			m_RAIDCapacityLabel.setText(MessageFormat.format(Resource.getString("RAID_CAPACITY_STRING"), args));
			if (this.m_VolumeCandidate.getTrayLossProtection())
			{
				m_TrayLossBooleanLabel.setText(Resource.getString("TRAY_LOSS_PROTECTION_STRING"));
				m_TrayLossBooleanLabel.setIcon(Resource.getIcon(ManualDriveSelectionPanel.class, "TRAY_LOSS_PROTECTION_ICON"));
			}
			else
			{
				if (m_RAIDLevel.getValue() == 0)
				{ // RAID 0 does not support tray loss protection.
					m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING_RAID_0"));
				}
				else
				{
					m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING"));
				}
				m_TrayLossBooleanLabel.setIcon(Resource.getIcon(ManualDriveSelectionPanel.class, "NO_TRAY_LOSS_PROTECTION_ICON"));
			}
			setSummaryEnabled(true);
		} /// end if
		else
		{
			m_VolumeCapacityString = DisplayCapacity.convertToStringAndUnit(0,
					1);
			args[0] = new Integer(0);
			m_NumberOfDrivesLabel.setText(MessageFormat.format(Resource.getString("DRIVE_COUNT_STRING"), args));
			args[0] = new Integer(m_RAIDLevel.getValue());
			args[1] = m_VolumeCapacityString;
			m_RAIDCapacityLabel.setText(MessageFormat.format(Resource.getString("RAID_CAPACITY_STRING"), args));
			if (m_RAIDLevel.getValue() == 0)
			{ // RAID 0 does not support tray loss protection.
				m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING_RAID_0"));
			}
			else
			{
				m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING"));
			}
			m_TrayLossBooleanLabel.setIcon(Resource.getIcon(ManualDriveSelectionPanel.class, "NO_TRAY_LOSS_PROTECTION_ICON"));
			setSummaryEnabled(false);
		} /// end else
		fireListSelectionEvent();
	} /// end updateVolumeCandidate()

	/********************  ListSelectionListener Method  ********************/

	/**
	 * Manages the enabled/disabled state of the add and remove buttons
	 * based on whether the user has selected a valid set of rows for
	 * adding.  All selected rows must have the same drive type as the
	 * currently selected drives.  For RAID 1, exactly two rows must be
	 * selected.  For RAID levels other than 0 and 1, enough rows must
	 * be selected to bring the selected drives to at least three.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		int targetDriveCapacity;
		boolean isActive = true;
		boolean hasSameCapacity = true;

		if (e.getValueIsAdjusting())
		{
			return;
		}

		// Unselected table selections result in add button enabling
		if (m_UnselectedDrivesTable.getSelectedRowCount() > 0)
		{
			Object[] selected = m_UnselectedDrivesTable.getSelectedObjects();

			if (m_SelectedTableModel.getDriveCount() > 0)
			{
				targetDriveCapacity = m_SelectedTableModel.getDrives()[0].getPhyDriveType().getValue();
			} /// end if
			else
			{
				targetDriveCapacity = ((DriveInfo)selected[0]).getPhyDriveType().getValue();
			} /// end else

			for (int i =0; i<selected.length;i++)
			{
				if (((DriveInfo)selected[i]).getPhyDriveType().getValue() != targetDriveCapacity)
				{
					hasSameCapacity = false;
					break;
				}
			}

			if (m_RAIDLevel.getValue() == 1)
			{
				// RAID 1: selecting exactly two drives in the unselected
				// drive list is what enables the add button.
				if (m_UnselectedDrivesTable.getSelectedRowCount() == 2)
				{
					m_AddButton.setEnabled(isActive & hasSameCapacity);
				} /// end if
				else
				{
					m_AddButton.setEnabled(!isActive & hasSameCapacity);
				} /// end else
			} /// end if
			else if (m_RAIDLevel.getValue() != 0)
			{
				if (m_SelectedDrivesTable.getModel().getRowCount() < 3)
				{
					if (m_UnselectedDrivesTable.getSelectedRowCount() < (3 - m_SelectedDrivesTable.getModel().getRowCount()))
					{
						m_AddButton.setEnabled(!isActive & hasSameCapacity);
					} /// end if
					else
					{
						m_AddButton.setEnabled(isActive & hasSameCapacity);
					} /// end else
				} /// end if
				else
				{
					m_AddButton.setEnabled(isActive & hasSameCapacity);
				} /// end else
			} /// end else if
			else
			{
				m_AddButton.setEnabled(isActive & hasSameCapacity);
			}
		} /// end if
		else
		{
			m_AddButton.setEnabled(!isActive);
		} /// end else

		// Changes to the selected drives table selection result in the remove
		// button enabling/disabling.
		if (m_SelectedDrivesTable.getSelectedRowCount() > 0)
		{
			m_RemoveButton.setEnabled(isActive);
		} /// end if
		else
		{
			m_RemoveButton.setEnabled(!isActive);
		} /// end else
	} /// end valueChanged()


	void updateDriveList(int driveTypeFilter)
	{
		ArrayList unassignedDrives = new ArrayList();
		ArrayList filteredDrives = new ArrayList();
		int i;

		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
		m_AvailableDrives = m_StorageArrayInfo.getDriveInfos();
		for (i = 0; i < m_AvailableDrives.length; i++)
		{
			// Keep only drives that are not missing, are available and
			// have tray information.
			if (m_AvailableDrives[i].getStatus().getValue() != 6 &&
				m_AvailableDrives[i].getAvailable() &&
				m_AvailableDrives[i].getLocationInfo().getTrayInfo() != null)
			{
				unassignedDrives.add(m_AvailableDrives[i]);
			}
		}
		m_AvailableDrives = new DriveInfo[unassignedDrives.size()];
		unassignedDrives.toArray(m_AvailableDrives);
		if (driveTypeFilter != 0)
		{
			// Filter on device type, if requested
			for (i = 0; i < m_AvailableDrives.length; i++)
			{
				if (m_AvailableDrives[i].getPhyDriveType().getValue() == driveTypeFilter)
				{
					filteredDrives.add(m_AvailableDrives[i]);
				}
			}
			m_AvailableDrives = new DriveInfo[filteredDrives.size()];
			filteredDrives.toArray(m_AvailableDrives);
		} /// end if
		if (m_UnselectedTableModel != null)
		{
			m_UnselectedTableModel.setData(m_AvailableDrives);
			m_UnselectedDrivesTable.performSort();
			m_SelectedTableModel.clear();
		}
	}

	/********************  TableModelListener Method  ********************/

	/**
	 * Based on changes to the model made internally by
	 * <code>ManualDriveSelectionPanel</code>, the panel
	 * will normally invalidate any previously created
	 * <code>VolumeCandidateInfo</code> objects and disable
	 * or set to 0 any associated summary fields.  This
	 * only occurs for modifications other than to the
	 * unselected drives table, which has no direct effect
	 * on the validity of any related <code>VolumeCandidateInfo</code>
	 * objects.
	 *
	 * @param e a <code>TableModelEvent</code>
	 */
	public void tableChanged(TableModelEvent e)
	{
		TableModel tmodel = (TableModel)e.getSource();
		int row = e.getFirstRow();
		if (row == -1 || row == 0)
		{
			adjustColumnWidth();
		}
		if (tmodel == m_UnselectedTableModel)
		{
			return;
		} /// end if
		else
		{
			updateVolumeCandidate(null);
		} /// end else
		if (tmodel.getRowCount() > 0)
		{
			if (m_RAIDLevel.getValue() == 1 || m_RAIDLevel.getValue() == 0 || (m_RAIDLevel.getValue() >= 3 && tmodel.getRowCount() >= 3))
			{
				m_CalculateButton.setEnabled(true);
			} /// end if
			else
			{
				m_CalculateButton.setEnabled(false);
			} /// end else
		} /// end if
		else
		{
			m_CalculateButton.setEnabled(false);
		} /// end else
	} /// end tableChanged()

	/********************  ActionListener Method  ********************/

	public void actionPerformed(ActionEvent evt)
	{
		Object[] objs = null;

		if (evt.getSource() == m_AddButton)
		{
			objs = m_UnselectedDrivesTable.getSelectedObjects();
			m_UnselectedTableModel.removeRows(m_UnselectedDrivesTable.getSelectedRows());
			m_SelectedTableModel.addRows(objs);
		} /// end if
		else if (evt.getSource() == m_RemoveButton)
		{
			objs = m_SelectedDrivesTable.getSelectedObjects();
			m_SelectedTableModel.removeRows(m_SelectedDrivesTable.getSelectedRows());
			m_UnselectedTableModel.addRows(objs);
			m_UnselectedDrivesTable.performSort();
		} /// end else if
		else if (evt.getSource() == m_CalculateButton)
		{
			DriveInfo[] driveInfos = m_SelectedTableModel.getDrives();
			boolean capacityRangeOK = true;
			if (driveInfos.length > 1)
			{
				capacityRangeOK = SamUtilities.checkDriveAcceptableRange(driveInfos);
			}
			if (!capacityRangeOK)
			{
				MessageBox mbox = new MessageBox(m_Parent,
						Resource.getString("DRIVE_CAPACITY_IS_MIX_TITLE"),
						Resource.getString("DRIVE_CAPACITY_IS_MIX_TEXT"),
						3,
						4,
						10);
				mbox.addWindowListener(new ManualDriveSelectionPanelClosure4(this));
				mbox.setVisible(true);
			}
			else
			{
				new GetVolumeCandidateTask(this, m_Parent, m_SelectedTableModel.getDrives()).start();
			}
		} /// end else if
	} /// end actionPerformed()

	VolumeCandidateInfo getVolumeCandidateInfo()
	{
		if (m_VolumeCandidate == null)
		{
			return null;
		} /// end if
		else
		{
			return m_VolumeCandidate;
		} /// end else
	} /// end getVolumeCandidateInfo()

	/**
	 * Return the number of drives currently selected for manual
	 * volume candidate calculation.
	 */
	public int getNumberOfSelectedDrives()
	{
		return m_SelectedTableModel.getRowCount();
	}

	RAIDLevel getRAIDLevel()
	{
		return m_RAIDLevel;
	} /// end getRAIDLevel()

	void setRAIDLevel(RAIDLevel target)
	{
		Object[] args = new Object[2];
		if (target.getValue() == 1)
		{
			if (m_RAIDLevel.getValue() != 1)
			{
				m_SelectedTableModel.clear();
				m_SelectedTableModel.enablePairing(true);
				m_UnselectedTableModel.setData(m_AvailableDrives);
				m_UnselectedDrivesTable.performSort();
			} /// end if
		} /// end if
		else if (m_RAIDLevel.getValue() == 1)
		{
			DriveInfo[] drives = m_SelectedTableModel.getDrives();
			m_SelectedTableModel.clear();
			m_SelectedTableModel.enablePairing(false);
			m_SelectedTableModel.addRows(drives);
		} /// end else if
		m_RAIDLevel = target;
		args[0] = new String(m_RAIDLevel.getValue()+"");
		args[1] = m_VolumeCapacityString;
		if (m_RAIDLevel.getValue() == 1)
		{
			m_SelectedDrivesLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES_RAID1"));
			m_SelectedDrivesTable.setRowHeight(m_UnselectedDrivesTable.getRowHeight() * 2);
			m_SelectedTableModel.enablePairing(true);
		}
		else
		{
			m_SelectedDrivesLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES"));
			m_SelectedDrivesTable.setRowHeight(m_UnselectedDrivesTable.getRowHeight());
			m_SelectedTableModel.enablePairing(false);
		}
		m_RAIDCapacityLabel.setText(MessageFormat.format(Resource.getString("RAID_CAPACITY_STRING"), args));
		updateVolumeCandidate(null);
		valueChanged(new ListSelectionEvent(this, 0, 0, false));
	}

	void setUserDefinedDrives(DriveInfo[] userSelectedDriveInfos)
	{
		if (userSelectedDriveInfos == null || userSelectedDriveInfos.length == 0)
		{
			// adjust RAID level based on number of available drives...
			if (m_AvailableDrives.length >= 3)
			{
				setRAIDLevel(new RAIDLevel(5));
			}
			else if (m_AvailableDrives.length == 2)
			{
				setRAIDLevel(new RAIDLevel(1));
			}
			else if (m_AvailableDrives.length == 1)
			{
				setRAIDLevel(new RAIDLevel(0));
			}
			return;
		} /// end if
		m_UserSelectedDriveInfos = userSelectedDriveInfos;
		if (userSelectedDriveInfos.length % 2 == 0)
		{
			setRAIDLevel(new RAIDLevel(1));
		} /// end if
		else if (userSelectedDriveInfos.length >= 3)
		{
			setRAIDLevel(new RAIDLevel(5));
		} /// end else if
		else
		{
			setRAIDLevel(new RAIDLevel(0));
		}
		m_SelectedTableModel.clear();
		m_SelectedTableModel.addRows(userSelectedDriveInfos);
		for (int j = 0; j < userSelectedDriveInfos.length; j++)
		{
			m_UnselectedTableModel.removeRow(m_UnselectedTableModel.getRowForObject(userSelectedDriveInfos[j]));
		} /// end for
	}

	/**
	 * Registers <code>ListSelectionListener</code> to receive
	 * events from this panel.
	 *
	 * @param l the <code>ListSelectionListener</code>
	 */
	public void addListSelectionListener(ListSelectionListener l)
	{
		if (!m_SelectionListeners.contains(l))
		{
			m_SelectionListeners.addElement(l);
		} /// end if
	} ///end addListSelectionListener()

	/**
	 * Removes <code>ListSelectionListener</code> from the
	 * list of listeners that receive events from this panel.
	 *
	 * @param l the <code>ListSelectionListener</code> to remove.
	 */
	public void removeListSelectionListener(ListSelectionListener l)
	{
		m_SelectionListeners.removeElement(l);
	} ///end removeListSelectionListener()

	private void setSummaryEnabled(boolean isEnabled)
	{
		m_RAIDCapacityLabel.setEnabled(isEnabled);
		m_NumberOfDrivesLabel.setEnabled(isEnabled);
		m_TrayLossLabel.setEnabled(isEnabled);
		m_TrayLossBooleanLabel.setEnabled(isEnabled);
	}

	private void adjustColumnWidth()
	{
		WorkaroundJLabel header = new WorkaroundJLabel();
		int[] max_widths;
		JTable lessAdjustedTable = m_UnselectedDrivesTable;
		SortEnabledTableModel smodel = m_UnselectedTableModel;
		JTable moreAdjustedTable = m_SelectedDrivesTable;
		boolean usingUnselected = true;

		if (lessAdjustedTable == null || moreAdjustedTable == null)
		{
			return;
		} /// end if
		max_widths = new int[lessAdjustedTable.getColumnModel().getColumnCount()];
		if (lessAdjustedTable.getRowCount() > 0)
		{
			usingUnselected = true;
		} /// end if
		else if (moreAdjustedTable.getRowCount() > 0)
		{
			if (m_SelectedTableModel.getObjectAtRow(0) instanceof ManualDriveSelectionTableModel.Pair)
			{
				usingUnselected = false;
			} /// end if
			else
			{
				lessAdjustedTable = m_SelectedDrivesTable;
				moreAdjustedTable = m_UnselectedDrivesTable;
				usingUnselected = true;
			} /// end else
		} /// end else if
		else
		{
			usingUnselected = false;
		} /// end else
		for (int i = 0; i < max_widths.length; i++)
		{
			header.setText(smodel.getColumnName(i).trim());
			max_widths[i] = header.getPreferredSize().width;
			if (usingUnselected)
			{
				header.setText(lessAdjustedTable.getValueAt(0, i).toString());
				if (header.getPreferredSize().width > max_widths[i])
				{
					max_widths[i] = header.getPreferredSize().width;
				} /// end if
			} /// end if
		} /// end for
		for (int i = 0; i < max_widths.length; i++)
		{
			moreAdjustedTable.getColumnModel().getColumn(i).setPreferredWidth(max_widths[i] + 10);
			lessAdjustedTable.getColumnModel().getColumn(i).setPreferredWidth(max_widths[i] + 10);
		} /// end for
	} /// end adjustColumnWidth()

	// helper class for operation asynch execution
	protected static class GetVolumeCandidateTask extends BackgroundTaskAdapter
	{
		private final ManualDriveSelectionPanel owner;
		DriveInfo[] mi_Drives;
		VolumeCandidateInfo[] mi_Candidates;

		GetVolumeCandidateTask(ManualDriveSelectionPanel p, Window parent, DriveInfo[] drives)
		{
			super(parent, p.m_Facade);
			owner = p;
			mi_Drives = drives;
			if (p.getRAIDLevel().getValue() == 1)
			{
				// convert drive list for RAID 1 so that primary and mirror
				// are in separate arrays.
				int j = 0;
				mi_Drives = new DriveInfo[drives.length];
				for (int i = 0; i < drives.length; i += 2)
				{
					mi_Drives[j++] = drives[i];
				} /// end for
				for (int i = 1; i < drives.length; i += 2)
				{
					mi_Drives[j++] = drives[i];
				} /// end for
			} /// end if
		}

		public void passwordCancel()
		{
			// Close the parent window when the password prompt is cancelled.
			owner.m_Parent.dispatchEvent(new WindowEvent(
					owner.m_Parent, WindowEvent.WINDOW_CLOSING));
		}

		public void performOp() throws ManagementOperationFailedException
		{
			mi_Candidates =owner. m_Facade.getVolumeCandidatesBySelectedDrives(mi_Drives, owner.getRAIDLevel(), owner.m_StorageArrayInfo);
		}
		public void success()
		{
			if (mi_Candidates.length == 0)
			{
				new MessageBox(owner.m_Parent,Resource.getString("NO_VOLUME_CANDIDATES_AVAILABLE_TITLE"),
						Resource.getString("NO_VOLUME_CANDIDATES_AVAILABLE_TEXT"),
						18,
						4,
						10).setVisible(true);
				return;
			}
			else
			{
				owner.updateVolumeCandidate(mi_Candidates[0]);
			}
		}
	}
} /// end ManualDriveSelectionPanel
