/*
 * Swing panel in which the user moves drives from a table of available drives into a table of
 * chosen drives, then asks the storage array facade for a volume candidate built from them. The
 * constructor loads the drive list through updateDriveList and builds both tables. Add and Remove
 * move rows between the two table models. Every change to the chosen model reaches tableChanged,
 * which drops the current candidate and decides whether Calculate is enabled. Calculate runs
 * GetVolumeCandidateTask, whose success step passes the first candidate to updateVolumeCandidate;
 * that method fills the summary labels and notifies listeners registered on the panel. The current
 * RAID level, changed only through setRAIDLevel, governs the add rules, the calculate rule,
 * pairing in the chosen table and the drive order sent to the facade.
 */
package zaltevo.v0912api03.sam.volume;

import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api03.sam.util.BackgroundTaskAdapter;
import zaltevo.v0912api03.sam.util.DisplayCapacity;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.SortEnabledJTable;
import zaltevo.v0912api03.shared.SortEnabledTableModel;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.RAIDLevel;

import java.awt.Component;
import java.awt.Container;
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
 * One object handles button clicks, selection changes in both tables and model changes in both
 * models; each handler tells the sources apart by comparing the event source with the fields.
 */
public class ManualDriveSelectionPanel extends JPanel  
	implements ActionListener, ListSelectionListener, TableModelListener
{

	/**
	 * Both tables get the same preferred 250 by 150 pixel viewport, so the two lists show at equal
	 * size side by side.
	 */
	private static final int PREFERRED_TABLE_VIEWPORT_HEIGHT = 150;
	private static final int PREFERRED_TABLE_VIEWPORT_WIDTH = 250;
	Window m_Parent;
	private StorageArrayFacade m_Facade;

	private StorageArrayInfo m_StorageArrayInfo;


	/**
	 * Starts at RAID 5 and is replaced only by setRAIDLevel; valueChanged, tableChanged,
	 * updateVolumeCandidate and GetVolumeCandidateTask all read the current value.
	 */
	private RAIDLevel m_RAIDLevel = new RAIDLevel(5);

	private JButton m_AddButton;
	private JButton m_RemoveButton;
	private JButton m_CalculateButton;

	SortEnabledJTable m_UnselectedDrivesTable;
	SortEnabledJTable m_SelectedDrivesTable;

	private JLabel m_RAIDCapacityLabel = new JLabel();
	private JLabel m_NumberOfDrivesLabel = new JLabel();
	
	private JLabel m_TrayLossLabel = new JLabel();
	/**
	 * Starts in the no-protection state, which matches what updateVolumeCandidate shows when there
	 * is no candidate.
	 */
	private JLabel m_TrayLossBooleanLabel = new JLabel(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING"), Resource.getIcon(zaltevo.v0912api03.sam.volume.ManualDriveSelectionPanel.class, "NO_TRAY_LOSS_PROTECTION_ICON"), JLabel.LEFT);
	

	private JLabel m_UnselectedDrivesLabel;
	private JLabel m_SelectedDrivesLabel;

	/**
	 * Set by updateVolumeCandidate to the formatted raw size of the candidate, or to a formatted
	 * zero; setRAIDLevel reuses it when it rewrites the capacity label.
	 */
	private String m_VolumeCapacityString;
	/**
	 * Holds the last calculated candidate; it is reset to null whenever the chosen drives or the
	 * RAID level change, because the result no longer matches them.
	 */
	protected VolumeCandidateInfo	m_VolumeCandidate;

	/**
	 * While true, fireListSelectionEvent returns without telling outside listeners anything.
	 */
	private boolean m_ModifyingModel = false;

	/**
	 * Outside listeners notified through fireListSelectionEvent; addListSelectionListener keeps
	 * out duplicates.
	 */
	private Vector m_SelectionListeners = new Vector(1);

	/**
	 * Rebuilt by updateDriveList. setRAIDLevel reloads the unselected table from it, and
	 * setUserDefinedDrives picks a default level from its length.
	 */
	private DriveInfo[] m_AvailableDrives;				//these are drives which are not in volume group or in use
	private DriveInfo[] m_UserSelectedDriveInfos;

	/**
	 * Drives move between these two models as DriveInfo rows. The panel listens to both of them.
	 */
	ManualDriveSelectionTableModel m_UnselectedTableModel;
	ManualDriveSelectionTableModel m_SelectedTableModel;

	public ManualDriveSelectionPanel(Window parent, StorageArrayFacade saFacade)
	{
		m_Parent = parent;
		m_Facade = saFacade;

		GridBagLayout mainLayout;
		GridBagConstraints mainConstraints;
		Component thinVerticalGlue;
		Container unselectedDrivesPanel;
		Container buttonContainer;
		GridBagLayout buttonLayout;
		GridBagConstraints buttonConstraints;
		Component thickVerticalGlue;
		Container selectedDrivesPanel;
		JScrollPane selectedDrivesScrollPane;
		JScrollPane unselectedDrivesScrollPane;
		Container summaryPanel;
		GridBagConstraints summaryPanelConstraints;
		Container trayPanel;
		// The unselected table sorts on column 0 first and then on column 1, with both directions
		// set to true.
		int [] columnSortPriority = new int[2];
		boolean [] columnSortDirection = new boolean[2];
		columnSortDirection[0] = true;
		columnSortDirection[1] = true;

		mainLayout = new GridBagLayout();
		mainConstraints = new GridBagConstraints();
		thinVerticalGlue = Box.createGlue();

		unselectedDrivesPanel = new JPanel();
		buttonContainer = new JPanel();
		buttonLayout = new GridBagLayout();
		buttonConstraints = new GridBagConstraints();

		selectedDrivesPanel = new JPanel();
		summaryPanel = new JPanel();

		// 0 = no drive type filter
		updateDriveList(0);

		// The drive list has to be loaded before this line, because the unselected model is built
		// from m_AvailableDrives. At that call both models are still null, so updateDriveList
		// skips its model reset.
		m_UnselectedTableModel = new ManualDriveSelectionTableModel(m_AvailableDrives);
		m_SelectedTableModel = new ManualDriveSelectionTableModel();


		// Routes every row change in either model to tableChanged. There the column widths are
		// refreshed, and for the chosen model the candidate is cleared.
		m_UnselectedTableModel.addTableModelListener(this);
		m_SelectedTableModel.addTableModelListener(this);

		setLayout(mainLayout);
		unselectedDrivesPanel.setLayout(new BoxLayout(unselectedDrivesPanel, BoxLayout.Y_AXIS));


		m_UnselectedDrivesLabel = new JLabel(Resource.getString("VOLUME_CANDIDATE_PANEL_UNSELECTED_DRIVES"));
		m_UnselectedDrivesLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_UNSELECTED_DRIVES_MNEMONIC"));

		//setup Unselected drives table on left side of screen


		unselectedDrivesPanel.add(createLeftAdjustPanel(m_UnselectedDrivesLabel));//left align label


		m_UnselectedDrivesTable = new SortEnabledJTable(m_UnselectedTableModel);
		columnSortPriority[0]  = 0;
		columnSortPriority[1]  = 1;
		m_UnselectedDrivesTable.setSortColumns(columnSortPriority, columnSortDirection);
		m_UnselectedDrivesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		m_UnselectedDrivesTable.setShowHorizontalLines(true);
		m_UnselectedDrivesTable.setShowVerticalLines(false);
		m_UnselectedDrivesTable.setRowSelectionAllowed(false);
		// Selection changes in both tables go to valueChanged, which decides whether Add and
		// Remove are enabled.
		m_UnselectedDrivesTable.getSelectionModel().addListSelectionListener(this);
		m_UnselectedDrivesTable.setPreferredScrollableViewportSize(new Dimension(PREFERRED_TABLE_VIEWPORT_WIDTH, PREFERRED_TABLE_VIEWPORT_HEIGHT));
		m_UnselectedDrivesLabel.setLabelFor(m_UnselectedDrivesTable);
		unselectedDrivesScrollPane = new JScrollPane(m_UnselectedDrivesTable);
		unselectedDrivesScrollPane.getViewport().setBackground(UIManager.getColor("window"));
		unselectedDrivesPanel.add(unselectedDrivesScrollPane);

		//setup buttons in middle of screen

		buttonContainer.setLayout(buttonLayout);

		buttonConstraints.gridwidth = GridBagConstraints.REMAINDER;
		buttonConstraints.fill = GridBagConstraints.VERTICAL;
		buttonLayout.setConstraints(thinVerticalGlue, buttonConstraints);
		buttonContainer.add(thinVerticalGlue);

		m_AddButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_ADD"));
		m_AddButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_ADD_MNEMONIC"));
		// Add and Remove start disabled; valueChanged enables them once suitable rows are
		// selected.
		m_AddButton.setEnabled(false);
		m_AddButton.addActionListener(this);
		// The compound border puts a 5 pixel empty margin around the button's own border.
		m_AddButton.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), m_AddButton.getBorder()));

		m_RemoveButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_REMOVE"));
		m_RemoveButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_REMOVE_MNEMONIC"));
		m_RemoveButton.setEnabled(false);
		m_RemoveButton.addActionListener(this);
		m_RemoveButton.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), m_RemoveButton.getBorder()));
		// Both buttons keep the REMAINDER gridwidth, so each takes its own row, stretched
		// horizontally to the same width.
		buttonConstraints.fill = GridBagConstraints.HORIZONTAL;
		buttonLayout.setConstraints(m_AddButton, buttonConstraints);
		buttonContainer.add(m_AddButton);
		buttonLayout.setConstraints(m_RemoveButton, buttonConstraints);
		buttonContainer.add(m_RemoveButton);

		buttonConstraints.fill = GridBagConstraints.VERTICAL;
		thickVerticalGlue = Box.createGlue();
		buttonConstraints.gridwidth = GridBagConstraints.REMAINDER;
		buttonConstraints.gridheight = GridBagConstraints.REMAINDER;
		buttonContainer.add(thickVerticalGlue);

		//setup tables and button at right side of screen
		selectedDrivesPanel.setLayout(new BoxLayout(selectedDrivesPanel, BoxLayout.Y_AXIS));

		m_SelectedDrivesLabel = new JLabel(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES"));
		m_SelectedDrivesLabel.setDisplayedMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES_MNEMONIC"));
		selectedDrivesPanel.add(createLeftAdjustPanel(m_SelectedDrivesLabel));//left align label

		m_SelectedDrivesTable = new SortEnabledJTable(m_SelectedTableModel);
		m_SelectedDrivesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		m_SelectedDrivesTable.setShowHorizontalLines(true);
		m_SelectedDrivesTable.setShowVerticalLines(false);
		m_SelectedDrivesTable.setRowSelectionAllowed(false);
		m_SelectedDrivesTable.getSelectionModel().addListSelectionListener(this);
		// Only the chosen table gets the Pair renderer, since pairing is only ever switched on for
		// the chosen model.
		m_SelectedDrivesTable.setDefaultRenderer(ManualDriveSelectionTableModel.Pair.class, new PairTableCellRenderer());
		m_SelectedDrivesTable.setPreferredScrollableViewportSize(new Dimension(PREFERRED_TABLE_VIEWPORT_WIDTH, PREFERRED_TABLE_VIEWPORT_HEIGHT));
		m_SelectedDrivesLabel.setLabelFor(m_SelectedDrivesTable);




		m_UnselectedDrivesTable.addFocusListener(new ManualDriveSelectionPanelClosure(this));

		m_SelectedDrivesTable.addFocusListener(new ManualDriveSelectionPanelClosure2(this));



		selectedDrivesScrollPane = new JScrollPane(m_SelectedDrivesTable);
		selectedDrivesScrollPane.getViewport().setBackground(UIManager.getColor("window"));
		selectedDrivesPanel.add(selectedDrivesScrollPane);

		m_CalculateButton = new JButton(Resource.getString("VOLUME_CANDIDATE_PANEL_CALCULATE"));
		m_CalculateButton.setMnemonic(Resource.getChar("VOLUME_CANDIDATE_PANEL_CALCULATE_MNEMONIC"));
		m_CalculateButton.addActionListener(this);
		m_CalculateButton.addFocusListener(new ManualDriveSelectionPanelClosure3(this));
		// Stays disabled until tableChanged finds enough chosen rows for the current RAID level.
		m_CalculateButton.setEnabled(false);


		//setup summary panel containing summary of current RAID level configuration
		m_TrayLossLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_TRAY_LOSS_PROTECTION"));
		trayPanel = new JPanel();
		trayPanel.setLayout(new BoxLayout(trayPanel, BoxLayout.X_AXIS));
		trayPanel.add(m_TrayLossLabel);
		trayPanel.add(Box.createHorizontalStrut(3));
		trayPanel.add(m_TrayLossBooleanLabel);

		summaryPanel.setLayout(new GridBagLayout());
		summaryPanelConstraints = new GridBagConstraints();

		// In the summary panel Calculate sits on the top row. The capacity label, drive count and
		// tray row follow below it, stacked by the RELATIVE gridy.
		summaryPanelConstraints.anchor = GridBagConstraints.NORTHWEST;
		summaryPanelConstraints.gridy = 0;
		summaryPanelConstraints.gridx = 0;
		summaryPanelConstraints.gridheight = 1;
		summaryPanelConstraints.gridwidth = 1;
		summaryPanelConstraints.fill = GridBagConstraints.NONE;
		summaryPanelConstraints.insets = new Insets(5, 0, 5, 0);
		summaryPanel.add(m_CalculateButton, summaryPanelConstraints);

		summaryPanelConstraints.gridx = 0;
		summaryPanelConstraints.gridy = GridBagConstraints.RELATIVE;
		summaryPanelConstraints.anchor = GridBagConstraints.WEST;
		summaryPanelConstraints.weightx = 0;
		summaryPanelConstraints.weighty = 0;
		summaryPanelConstraints.gridheight = 1;
		summaryPanelConstraints.gridwidth = 1;
		summaryPanelConstraints.insets = new Insets(0, 0, 0, 0);
		summaryPanel.add(m_RAIDCapacityLabel, summaryPanelConstraints);
		summaryPanel.add(m_NumberOfDrivesLabel, summaryPanelConstraints);
		summaryPanelConstraints.gridheight = GridBagConstraints.REMAINDER;
		summaryPanel.add(trayPanel, summaryPanelConstraints);

		//Layout
		mainConstraints.gridx = 0;
		mainConstraints.gridy = 0;
		mainConstraints.gridwidth = 3;
		mainConstraints.gridheight = 1;
		mainConstraints.weightx = 1;
		mainConstraints.weighty = 1;
		mainConstraints.fill = GridBagConstraints.BOTH;
		mainLayout.setConstraints(unselectedDrivesPanel, mainConstraints);
		add(unselectedDrivesPanel);



		mainConstraints.gridx = 3;
		mainConstraints.gridy = 0;
		mainConstraints.gridwidth = 1;
		mainConstraints.fill = GridBagConstraints.NONE;

		mainConstraints.weightx = 0;
		mainConstraints.weighty = 1;
		mainLayout.setConstraints(buttonContainer, mainConstraints);
		add(buttonContainer);


		mainConstraints.gridx = 4;
		mainConstraints.gridy = 0;
		mainConstraints.fill = GridBagConstraints.BOTH;

		mainConstraints.gridwidth = 3;
		mainConstraints.gridheight = 1;
		mainConstraints.weightx = 1;
		mainConstraints.weighty = 1;
		mainLayout.setConstraints(selectedDrivesPanel, mainConstraints);
		add(selectedDrivesPanel);

		mainConstraints.gridx = 4;
		mainConstraints.gridy = 1;

		mainConstraints.anchor = GridBagConstraints.NORTHWEST;
		mainConstraints.fill = GridBagConstraints.NONE;

		mainConstraints.gridheight = 1;
		mainConstraints.gridwidth = 2;
		mainConstraints.weightx = 0;
		mainConstraints.weighty = 0;
		mainConstraints.insets = new Insets(0, 0, 0, 0);
		mainLayout.setConstraints(summaryPanel, mainConstraints);
		add(summaryPanel);

		//set up tab order
		m_UnselectedDrivesTable.setNextFocusableComponent(unselectedDrivesScrollPane);
		unselectedDrivesScrollPane.setNextFocusableComponent(m_AddButton);
		m_AddButton.setNextFocusableComponent(m_RemoveButton);
		m_RemoveButton.setNextFocusableComponent(m_SelectedDrivesTable);
		m_SelectedDrivesTable.setNextFocusableComponent(selectedDrivesScrollPane);
		selectedDrivesScrollPane.setNextFocusableComponent(m_CalculateButton);
	}

	/**
	 * Wraps the component in a horizontal box with trailing glue, so it stays at the left edge
	 * inside the vertical BoxLayout panels.
	 */
	private JPanel createLeftAdjustPanel(Component c)
	{
		JPanel p;

		p = new JPanel();
		p.setOpaque(false);
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		p.add(c);
		p.add(Box.createHorizontalGlue());
		return p;

	}
	/**
	 * Clearing both selection models raises selection events, so valueChanged runs again and
	 * disables Add and Remove.
	 */
	protected void clearSelectedRows()
	{
		m_UnselectedDrivesTable.getSelectionModel().clearSelection();
		m_SelectedDrivesTable.getSelectionModel().clearSelection();
	}
	/**
	 * Every listener gets the same event, with this panel as source and the range 0 to 0. The
	 * event carries no data, so listeners must read the panel's state, such as
	 * getVolumeCandidateInfo, themselves.
	 */
	private void fireListSelectionEvent()
	{
		if (m_ModifyingModel) {return;}

		ListSelectionEvent lse = new ListSelectionEvent(this,
								0,
								0,
								false);
		for (int i = 0; i < m_SelectionListeners.size(); i++)
		{
			((ListSelectionListener)m_SelectionListeners.elementAt(i)).valueChanged(lse);
		}

	}

	/**
	 * With a candidate, the labels show its drive count, the current level with its formatted raw
	 * size, and its tray-loss state, and the summary is enabled. With null, the count is 0, the
	 * size is a formatted zero, the no-protection text and icon are shown, and the summary is
	 * disabled. Listeners are notified last, so they see the new state. Example: a RAID 1
	 * candidate of 4 drives formats the count text with 4 and the capacity text with 1 and its
	 * size string.
	 */
	protected void updateVolumeCandidate(VolumeCandidateInfo vci)
	{
		m_VolumeCandidate = vci;
		Object [] args = new Object[2];

		if (null != m_VolumeCandidate)
		{
			m_VolumeCapacityString = DisplayCapacity.convertToStringAndUnit(m_VolumeCandidate.getRawSize(),1);
			args[0] = new Integer(m_VolumeCandidate.getDriveCount());
			m_NumberOfDrivesLabel.setText(MessageFormat.format(Resource.getString("DRIVE_COUNT_STRING"), args));

			args[0] = new Integer(m_RAIDLevel.getValue());
			args[1] = m_VolumeCapacityString;
			m_RAIDCapacityLabel.setText(MessageFormat.format(Resource.getString("RAID_CAPACITY_STRING"), args));
			if (m_VolumeCandidate.getTrayLossProtection())
			{
				m_TrayLossBooleanLabel.setText(Resource.getString("TRAY_LOSS_PROTECTION_STRING"));
				m_TrayLossBooleanLabel.setIcon(Resource.getIcon(ManualDriveSelectionPanel.class, "TRAY_LOSS_PROTECTION_ICON"));
			}
			else
			{
				// Without tray-loss protection, RAID 0 gets its own message text; every other
				// level gets the general one.
				if(m_RAIDLevel.getValue() == 0)
					m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING_RAID_0"));
				else
					m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING"));
				
				m_TrayLossBooleanLabel.setIcon(Resource.getIcon(ManualDriveSelectionPanel.class, "NO_TRAY_LOSS_PROTECTION_ICON"));
			}
			setSummaryEnabled(true);

		}
		else
		{
			m_VolumeCapacityString = DisplayCapacity.convertToStringAndUnit(0.0, 1);
			args[0] = new Integer(0);
			m_NumberOfDrivesLabel.setText(MessageFormat.format(Resource.getString("DRIVE_COUNT_STRING"), args));

			args[0] = new Integer(m_RAIDLevel.getValue());
			args[1] = m_VolumeCapacityString;
			m_RAIDCapacityLabel.setText(MessageFormat.format(Resource.getString("RAID_CAPACITY_STRING"), args));
			if(m_RAIDLevel.getValue() == 0)
			{
				m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING_RAID_0"));
			}
			else
			{
				m_TrayLossBooleanLabel.setText(Resource.getString("NO_TRAY_LOSS_PROTECTION_STRING"));
			}
			m_TrayLossBooleanLabel.setIcon(Resource.getIcon(ManualDriveSelectionPanel.class, "NO_TRAY_LOSS_PROTECTION_ICON"));

			setSummaryEnabled(false);

		}
		fireListSelectionEvent();
	}



	/**
	 * Add is enabled only when unselected rows are selected and all of them share one physical
	 * drive type. The reference type is that of the first drive already chosen, or, if none is
	 * chosen yet, that of the first drive in the new selection. RAID 1 also needs exactly two
	 * selected rows; RAID 0 takes any count. Any other level needs enough rows to bring the chosen
	 * total to at least three. Remove depends only on the selection in the chosen table.
	 */
	public void valueChanged(ListSelectionEvent lse)
	{
		Object [] selectedObjects = null;

		// Events sent while the user is still dragging a selection are ignored; only the final one
		// is evaluated.
		if (lse.getValueIsAdjusting()){return;}

		// only drives of one physical type may be added together
		boolean flag = true;
		if (m_UnselectedDrivesTable.getSelectedRowCount() > 0)
		{
			selectedObjects = m_UnselectedDrivesTable.getSelectedObjects();
			int dt2;
			if (m_SelectedTableModel.getDriveCount() > 0)
			{
				dt2 = m_SelectedTableModel.getDrives()[0].getPhyDriveType().getValue();
			}
			else
			{
				dt2 = ((DriveInfo)selectedObjects[0]).getPhyDriveType().getValue();
			}
			for (int i = 0; i < selectedObjects.length; i++)
			{
				if (((DriveInfo)selectedObjects[i]).getPhyDriveType().getValue() != dt2)
				{
					flag = false;
					break;
				}
			}

			if (m_RAIDLevel.getValue() == 1)
			{
				if (m_UnselectedDrivesTable.getSelectedRowCount() == 2)
				{
					// Two drives make one mirror pair, so Add works only on a matching pair per
					// click.
					m_AddButton.setEnabled(true & flag);
				}
				else
				{
					// Any count other than two keeps Add disabled under RAID 1, whatever the drive
					// types.
					m_AddButton.setEnabled(false & flag);
				}
			}
			else if (m_RAIDLevel.getValue() == 0)
			{
				m_AddButton.setEnabled(true & flag);
			}
			else
			{
				if (m_SelectedDrivesTable.getModel().getRowCount() < 3)
				{
					// Example: with 1 drive already chosen, selecting 1 more gives 1 < 2, so Add
					// stays disabled; selecting 2 gives 2 < 2 as false, so Add is enabled.
					if (m_UnselectedDrivesTable.getSelectedRowCount() < (3 - m_SelectedDrivesTable.getModel().getRowCount()))
					{
						m_AddButton.setEnabled(false & flag);
					}
					else
					{
						m_AddButton.setEnabled(true & flag);
					}
				}
				else
				{
					m_AddButton.setEnabled(true & flag);
				}
			}
		}
		else
		{
			m_AddButton.setEnabled(false);
		}
		if (m_SelectedDrivesTable.getSelectedRowCount() > 0)
		{
			m_RemoveButton.setEnabled(true);
		}
		else
		{
			m_RemoveButton.setEnabled(false);
		}
	}





	/**
	 * Gets fresh array info from the facade and keeps only drives whose status value is not 6,
	 * that report available, and that have tray information. A non-zero DriveTypeSelection then
	 * narrows the list to drives whose physical type value equals it. Once the models exist, the
	 * unselected table is reloaded and re-sorted, and the chosen table is emptied.
	 */
	void updateDriveList(int DriveTypeSelection)
	{
		int i;
		ArrayList drives = new ArrayList();
		ArrayList temp = new ArrayList();

		// This refreshed info is what GetVolumeCandidateTask later passes to the facade with the
		// chosen drives.
		m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
		m_AvailableDrives = m_StorageArrayInfo.getDriveInfos();

		for (i = 0; i < m_AvailableDrives.length; i++)
		{
			if (m_AvailableDrives[i].getStatus().getValue() != 6 &&
				m_AvailableDrives[i].getAvailable() &&
				m_AvailableDrives[i].getLocationInfo().getTrayInfo() != null)
			{
				drives.add(m_AvailableDrives[i]);
			}
		}

		m_AvailableDrives = new DriveInfo[drives.size()];
		drives.toArray(m_AvailableDrives);

		//clear out drives based on the drive type
		if (DriveTypeSelection != 0)
		{
			// Example: if three of five drives have physical type value 2, a call with 2 leaves
			// those three.
			for (i = 0; i < m_AvailableDrives.length; i++)
			{
				if (m_AvailableDrives[i].getPhyDriveType().getValue() == DriveTypeSelection)
				{
					temp.add(m_AvailableDrives[i]);
				}
			}
			m_AvailableDrives = new DriveInfo[temp.size()];
			temp.toArray(m_AvailableDrives);
		}
		// Null only during the constructor's call, because the models are created after it.
		if (m_UnselectedTableModel != null)
		{

			m_UnselectedTableModel.setData(m_AvailableDrives);
			m_UnselectedDrivesTable.performSort();

			//reset selected model
			m_SelectedTableModel.clear();
		}

	}


	/**
	 * A header change or a change starting at row 0 resizes the columns of both tables. Changes in
	 * the unselected model stop there. Any change in the chosen model clears the candidate and
	 * recomputes Calculate: RAID 0 and RAID 1 need at least one row, and levels 3 and above need
	 * at least three. Example: RAID 5 with 2 rows keeps Calculate disabled; a third row enables
	 * it.
	 */
	public void tableChanged(TableModelEvent tme)
	{
		TableModel tm = (TableModel)tme.getSource();
		int row = tme.getFirstRow();
		// Row 0 matters because adjustColumnWidth measures the first row.
		if (row == TableModelEvent.HEADER_ROW || row == 0)
		{
			adjustColumnWidth();
		}
		if (tm == m_UnselectedTableModel)
		{
			return;
		}

		//*** if anything has changed in the table model then we know we cannot display the current candidate anymore
		//*** has to be calculated again

		updateVolumeCandidate(null);


		if (tm.getRowCount() > 0)
		{
		   if(	m_RAIDLevel.getValue() == 1 ||	m_RAIDLevel.getValue() == 0 ||
				((m_RAIDLevel.getValue() >=3 ) && (tm.getRowCount() >= 3)	))
			{
				m_CalculateButton.setEnabled(true);
			}
			else
			{
				m_CalculateButton.setEnabled(false);
			}

		}
		else
		{
			m_CalculateButton.setEnabled(false);

		}
	}

	/**
	 * Add and Remove move the selected drives between the models; only Remove re-sorts its target,
	 * the unselected table. Calculate either warns about mixed capacities or starts the candidate
	 * request.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		Object [] objs = null;
		DriveInfo [] selectedDriveInfos;
		boolean acceptableRangeFound = true;

		if (ae.getSource() == m_AddButton)
		{
			// The objects are read before the rows are removed, because after removal the selected
			// indices would point at other drives or past the end.
			objs = m_UnselectedDrivesTable.getSelectedObjects();
			m_UnselectedTableModel.removeRows(m_UnselectedDrivesTable.getSelectedRows());
			m_SelectedTableModel.addRows(objs);
		}
		else if (ae.getSource() == m_RemoveButton)
		{
			objs = m_SelectedDrivesTable.getSelectedObjects();
			m_SelectedTableModel.removeRows(m_SelectedDrivesTable.getSelectedRows());
			m_UnselectedTableModel.addRows(objs);
			m_UnselectedDrivesTable.performSort();
		}
		else if (ae.getSource() == m_CalculateButton)
		{


			selectedDriveInfos = m_SelectedTableModel.getDrives();

			// A single drive skips the capacity range check and is always accepted.
			if (selectedDriveInfos.length > 1)
			{
				acceptableRangeFound = SamUtilities.checkDriveAcceptableRange(selectedDriveInfos);
			}
			if (!acceptableRangeFound)
			{

				// If capacities are mixed, no request is started; the user only sees this message
				// box.
				MessageBox mb = new MessageBox(m_Parent,
												Resource.getString("DRIVE_CAPACITY_IS_MIX_TITLE"),
												Resource.getString("DRIVE_CAPACITY_IS_MIX_TEXT"),
												3,
												4,
												10
											   );
				mb.addWindowListener(new ManualDriveSelectionPanelClosure4(this));

				mb.setVisible(true);
			}
			else
			{
				//Volume Candidate part
				(new GetVolumeCandidateTask(m_Parent,
										   m_SelectedTableModel.getDrives())).start();

			}


		}
	}

	/**
	 * Null until a calculation succeeds, and null again after any change to the chosen drives or
	 * the level.
	 */
	VolumeCandidateInfo getVolumeCandidateInfo()
	{
		if (m_VolumeCandidate == null){return null;}

		return m_VolumeCandidate;
	}
	public int getNumberOfSelectedDrives()
	{
		return m_SelectedTableModel.getRowCount();
	}
	RAIDLevel getRAIDLevel(){return m_RAIDLevel;}
	/**
	 * The old level is compared before m_RAIDLevel is assigned, so the assignment has to stay
	 * after those checks. Switching into RAID 1 empties the chosen table, turns pairing on and
	 * reloads the unselected table, which puts the removed drives back. Switching out of RAID 1
	 * re-adds the same drives without pairing. Either way the candidate is cleared and the Add and
	 * Remove state is checked again under the new level.
	 */
	void setRAIDLevel(RAIDLevel r)
	{
		Object [] messageFormatParams = new Object[2];

		if (r.getValue() == 1)
		{
			//if changing to Raid1
			if (m_RAIDLevel.getValue() != 1)
			{
				m_SelectedTableModel.clear();
				m_SelectedTableModel.enablePairing(true);
				//Resets the data for unselected model too.
				m_UnselectedTableModel.setData(m_AvailableDrives);
				m_UnselectedDrivesTable.performSort();
			}
		}
		else
		{
			//try and convert pairs into sorted order
			if (m_RAIDLevel.getValue() == 1)
			{
				// The drives are read before clear, which would otherwise discard them.
				DriveInfo [] di = m_SelectedTableModel.getDrives();
				m_SelectedTableModel.clear();
				m_SelectedTableModel.enablePairing(false);
				m_SelectedTableModel.addRows(di);
			}
		}



		m_RAIDLevel = r;

		messageFormatParams[0] = new String("" + m_RAIDLevel.getValue());
		messageFormatParams[1] = m_VolumeCapacityString;
		if (m_RAIDLevel.getValue() == 1)
		{
			m_SelectedDrivesLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES_RAID1"));
			// Doubled row height gives each pair row room for its two drives.
			m_SelectedDrivesTable.setRowHeight(m_UnselectedDrivesTable.getRowHeight() * 2);
			m_SelectedTableModel.enablePairing(true);
		}
		else
		{
			m_SelectedDrivesLabel.setText(Resource.getString("VOLUME_CANDIDATE_PANEL_SELECTED_DRIVES"));
			m_SelectedDrivesTable.setRowHeight(m_UnselectedDrivesTable.getRowHeight());
			m_SelectedTableModel.enablePairing(false);
		}
		// The capacity label shows the new level with the last formatted capacity, until
		// updateVolumeCandidate rewrites it.
		m_RAIDCapacityLabel.setText(MessageFormat.format(Resource.getString("RAID_CAPACITY_STRING"), messageFormatParams));
		updateVolumeCandidate(null);

		// A synthetic final event makes valueChanged apply the new level's add rule to the current
		// selection.
		valueChanged(new ListSelectionEvent(this, 0, 0, false));
	}



	/**
	 * If dis is null or empty, only a default level is chosen from the number of available drives:
	 * 3 or more gives RAID 5, 2 gives RAID 1, 1 gives RAID 0, and 0 leaves the level as it was.
	 * Otherwise an even count gives RAID 1, an odd count of 3 or more gives RAID 5, and 1 gives
	 * RAID 0; example: 4 drives give RAID 1 and 5 give RAID 5. The level is set before the drives
	 * are added, because entering RAID 1 clears the chosen model and would wipe them.
	 */
	void setUserDefinedDrives(DriveInfo [] dis)
	{
		if (dis == null || dis.length == 0)
		{
				if(m_AvailableDrives.length>=3)
						setRAIDLevel(new RAIDLevel(5));
				else if(m_AvailableDrives.length == 2)
						setRAIDLevel(new RAIDLevel(1));
				else if(m_AvailableDrives.length == 1)
						setRAIDLevel(new RAIDLevel(0));
				return;
		}

		m_UserSelectedDriveInfos = dis;

		//an even drive count selects RAID 1
		if (dis.length % 2 == 0)
		{
			setRAIDLevel(new RAIDLevel(1));
		}
		else if(dis.length >= 3)
		{
			setRAIDLevel(new RAIDLevel(5));
		}
		else//	if drives are odd and less than 3
		{
			setRAIDLevel(new RAIDLevel(0));
		}

		m_SelectedTableModel.clear();
		m_SelectedTableModel.addRows(dis);

		for (int i=0; i<dis.length; i++)
		{
			// Each given drive is looked up by object in the unselected model and that row is
			// removed, so the drive is not listed on both sides.
			m_UnselectedTableModel.removeRow(m_UnselectedTableModel.getRowForObject(dis[i]));
		}
	}





	/**
	 * A listener already in the list, by equals, is not added a second time.
	 */
	public void addListSelectionListener(ListSelectionListener lsl)
	{
		if (!m_SelectionListeners.contains(lsl))
		{
			m_SelectionListeners.addElement(lsl);
		}
	}
	public void removeListSelectionListener(ListSelectionListener lsl)
	{
		m_SelectionListeners.removeElement(lsl);
	}
	/**
	 * The summary labels are greyed out while there is no candidate to describe.
	 */
	private void setSummaryEnabled(boolean b)
	{
		m_RAIDCapacityLabel.setEnabled(b);
		m_NumberOfDrivesLabel.setEnabled(b);
		m_TrayLossLabel.setEnabled(b);
		m_TrayLossBooleanLabel.setEnabled(b);
	}


	/**
	 * Each column gets the larger of its header text width and the width of the text in row 0 of
	 * the reference table, both measured with a label. The unselected table is the reference; if
	 * it is empty and the chosen table holds plain drives, the chosen table is used. If the chosen
	 * table holds pairs, or both are empty, only header widths count. Both tables then get the
	 * same widths plus 10 pixels. Example: a 40 pixel header over a 55 pixel cell gives 65.
	 */
	private void adjustColumnWidth()
	{
		JLabel l = new WorkaroundJLabel();
		SortEnabledTableModel setm = m_UnselectedTableModel;
		JTable unselectedDt = m_UnselectedDrivesTable;
		JTable selectedDt = m_SelectedDrivesTable;
		boolean useModelForDefaults = true;

		// Returns early while either table is still null, as when the models raise events before
		// the constructor has created both tables.
		if (unselectedDt == null || selectedDt == null){return;}

		int columnCount = unselectedDt.getColumnModel().getColumnCount();
		int [] columnWidths = new int[columnCount];
		for (int i = 0; i < columnCount; i++)
		{
			//use specific value in column to base column width on and try to ignore the columns header width unless column is empty of rows
			if (unselectedDt.getRowCount() > 0)
			{
				useModelForDefaults = false;
			}
			else if (selectedDt.getRowCount() > 0)
			{
				// A Pair row cannot be measured as the text of a single drive, so only the header
				// widths are used.
				if (m_SelectedTableModel.getObjectAtRow(0) instanceof ManualDriveSelectionTableModel.Pair)
				{
					useModelForDefaults = true;
				}
				else
				{
					//use the selected table as the representative table
					unselectedDt = m_SelectedDrivesTable;
					selectedDt = m_UnselectedDrivesTable;
					useModelForDefaults = false;

				}
			}

			l.setText((setm.getColumnName(i)).trim());
			columnWidths[i] = l.getPreferredSize().width;

			if (!useModelForDefaults)
			{
				l.setText(unselectedDt.getValueAt(0,i).toString());
				if (l.getPreferredSize().width > columnWidths[i])
				{
					columnWidths[i] = l.getPreferredSize().width;
				}
			}
		}

		//set column width of unselected table and selected table to be same
		for (int i = 0; i < m_UnselectedDrivesTable.getColumnModel().getColumnCount(); i++)
		{
			m_UnselectedDrivesTable.getColumnModel().getColumn(i).setPreferredWidth(columnWidths[i] + 10);
			m_SelectedDrivesTable.getColumnModel().getColumn(i).setPreferredWidth(columnWidths[i] + 10);
		}
	}

/**
 * performOp asks the facade for candidates for the stored drives at the current level and keeps
 * the result. success reads that result, showing a message when it is empty and otherwise passing
 * the first candidate to updateVolumeCandidate. passwordCancel closes the parent window.
 */
protected class GetVolumeCandidateTask extends BackgroundTaskAdapter
{

		DriveInfo []  mi_Drives;
		VolumeCandidateInfo [] mi_Candidates;

		GetVolumeCandidateTask(Window window, DriveInfo [] drives)
		{
					super(window, m_Facade);
					int i = 0;

					mi_Drives = drives;
					// RAID 1: first drive of each pair, then the second drive of each pair
					if (getRAIDLevel().getValue() == 1)
					{
						// Example: chosen drives d0, d1, d2, d3 go to the facade as d0, d2, d1,
						// d3. An odd length still fills the array, since the even and odd indices
						// together cover it.
						mi_Drives = new DriveInfo[drives.length];
						for (int l = 0; l < drives.length; l+= 2)
						{
							mi_Drives[i++] = drives[l];
						}
						for (int l = 1; l < drives.length; l+= 2)
						{
							mi_Drives[i++] = drives[l];
						}
					}
		}

		public void passwordCancel()
		{
			// Sends a window-closing event, so the parent reacts as if the user had closed it.
			m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
		}
		public void performOp() throws ManagementOperationFailedException
		{
			// The level is read when the operation runs, and the array info is the one from the
			// last updateDriveList.
			mi_Candidates = m_Facade.getVolumeCandidatesBySelectedDrives(mi_Drives, getRAIDLevel(),m_StorageArrayInfo);
		}
		public void success()
		{
			// With no candidates the user is told so, and m_VolumeCandidate keeps its null value,
			// so the summary stays disabled.
			if (mi_Candidates.length == 0)
			{
				new MessageBox(m_Parent, Resource.getString("NO_VOLUME_CANDIDATES_AVAILABLE_TITLE"),
					  Resource.getString("NO_VOLUME_CANDIDATES_AVAILABLE_TEXT"),
					  18,
					  4,
					  10
					  ).setVisible(true);
			}
			else
			{
				//use the first candidate
				updateVolumeCandidate(mi_Candidates[0]);
			}
		}
}


}
