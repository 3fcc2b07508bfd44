/*
 * Shows a dialog that offers to expand existing disk pools and create new ones from eligible
 * drives, with one table for each kind of candidate. The constructor builds the content with
 * createContentPanel, which derives the intro text, panel visibility and help links from the two
 * candidate lists. Yes goes through confirmAndConfigure, which may ask the user about capability
 * mismatches before doConfigure runs PerformDiskPoolOperationsTask in the background. Update
 * reruns candidate discovery, replaces both lists and rebuilds the content. Tooltip delays are
 * changed in the constructor and restored in panelClosed, which also stores the do-not-display
 * choice for the array.
 */
package zaltevo.v1084api04.sam.storage.diskpool;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.main.MainFrame;
import zaltevo.v1084api04.sam.storage.StorageUtils;
import zaltevo.v1084api04.sam.storage.ViewDrivesDialog;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.QuickHelpButton;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.LayoutUtilities;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.SecurityType;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ToolTipManager;
import javax.swing.border.EmptyBorder;

public class DiskPoolAutoDetectDialog extends ParentModalDialogV2 implements ActionListener, DialogPanelListener {

    // font size of the unassigned drives label and the recommendations label
    private final static int UNASSIGNED_DRIVES_FONT_SIZE = 14;
    /**
     * Initial tooltip delay in milliseconds while the dialog is open; 0 shows a tip as soon as the
     * pointer rests on a cell.
     */
    private final static int INITIAL_DELAY = 0;
    /**
     * Dismiss delay in minutes, converted to milliseconds in the constructor: 10 minutes becomes
     * 600000 ms.
     */
    private final static int DISMISS_DELAY = 10;

	/**
	 * Kept so the volume configuration dialog opened after a successful run has the main frame as
	 * its parent.
	 */
	private Window m_Parent;
	private StorageArrayFacade m_Facade;
	/**
	 * When true, the do-not-display check box and its help label are hidden.
	 */
	private boolean m_IsUserLaunched;
	/**
	 * Replaced as a whole by doRefresh; read by the drive count, the tables, confirmAndConfigure
	 * and doConfigure, so those always see the latest discovery result.
	 */
	private List<DiskPoolExpansionData> m_ExpansionCandidates;
	private List<DiskPoolNameAndVolumeCandidate> m_CreationCandidates;
	private HelpBroker m_HelpBroker;
	/**
	 * The shared Swing manager, so the delays set here apply to every tooltip in the application
	 * until panelClosed restores them.
	 */
	private ToolTipManager m_ToolTipManager = ToolTipManager.sharedInstance();
	/**
	 * Values that were in force before this dialog opened; panelClosed writes them back.
	 */
	private int m_PreviousInitialDelay;
	private int m_PreviousDismissDelay;

	private JLabel m_UnassignedDrivesLabel;
	/**
	 * Stays an empty JPanel with no layout content when there are no creation candidates.
	 */
	private JPanel m_CreationPanel;
	private JPanel m_ExpansionPanel;
	/**
	 * Created only when the matching candidate list is non-empty, so it can stay null if the first
	 * build had no expansion candidates.
	 */
	private DiskPoolAutoDetectExpansionTableModel m_ExpansionTableModel;
	private DiskPoolAutoDetectCreationTableModel m_CreationTableModel;
	private JButton m_YesButton;
	private JButton m_UpdateButton;
	private JButton m_ViewDrivesButton;
	private QuickHelpButton m_DrivesQuickHelpButton;
	private QuickHelpButton m_MixedQuickHelpButton;
	private JCheckBox m_DoNotDisplayCheckBox;
	/**
	 * Selected by default whenever creation candidates exist; read after configuration to decide
	 * whether to refresh the facade and open the volume configuration dialog.
	 */
	private JCheckBox m_SpecifyVolumesCheckBox;

	/**
	 * Sum of drives over all candidates, set by setUnassignedDrivesLabelText and compared with the
	 * unassigned drive count in setComponentVisibility, so it must be computed first.
	 */
	private int m_EligibleDriveCount = 0;

	public DiskPoolAutoDetectDialog(MainFrame parent,
			                        StorageArrayFacade facade,
			                        boolean isUserLaunched,
			                        List<DiskPoolExpansionData> expansionCandidates,
			                        List<DiskPoolNameAndVolumeCandidate> creationCandidates,
			                        HelpBroker helpBroker) {
		// NO_BUTTONS because the dialog adds its own Yes button and a standard No button just
		// below.
		super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
		m_Parent = parent;
		m_Facade = facade;
		m_IsUserLaunched = isUserLaunched;
		m_ExpansionCandidates = expansionCandidates;
		m_CreationCandidates = creationCandidates;
		m_HelpBroker = helpBroker;

		setTitle(Resource.getString("DISK_POOL_AUTO_DETECT_TITLE"));
		// The content is built before the Yes button exists, so createContentPanel does not touch
		// the Yes button.
		setContentPanel(createContentPanel());
        m_YesButton = new JButton(Resource.getString("DISK_POOL_YES"));
        addButton(m_YesButton);
        addNoButton();
        
        m_YesButton.addActionListener(this);
        // The dialog listens to its own close event so panelClosed can persist the check box and
        // restore the tooltip delays.
        addDialogPanelListener(this);
        
        // Making Yes the default button lets Enter start the configuration.
        setDefaultButton(m_YesButton.getActionCommand());
        setInitialFocusTo(m_YesButton);
        
        // Adjust the tooltip delays while this dialog is open: show tips at once and keep them up for minutes.
        m_PreviousInitialDelay = m_ToolTipManager.getInitialDelay();
        m_PreviousDismissDelay = m_ToolTipManager.getDismissDelay();
        // The previous delays are read before these calls, since panelClosed restores exactly what
        // was saved here.
        m_ToolTipManager.setInitialDelay(INITIAL_DELAY);
        m_ToolTipManager.setDismissDelay((int)TimeUnit.MINUTES.toMillis(DISMISS_DELAY));
    }

	// on PanelClosed: remember the value of the check box
	// (add the panel as the listener in the constructor)
	@Override
    public void panelClosed(DialogPanelEvent e) {
        // Stores the check box state as a Boolean preference keyed by the array's world wide name,
        // so the choice is kept per storage array. The value comes from the check box made by the
        // most recent createContentPanel call, which also holds for user-launched dialogs where
        // the box is hidden.
        PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                "zaltevo.v1084api04.sam.diskpool.AutoDetectCapacityCheckBox",
                new Boolean(m_DoNotDisplayCheckBox.isSelected()));
        
        // Reset the tooltip delays.
        m_ToolTipManager.setInitialDelay(m_PreviousInitialDelay);
        m_ToolTipManager.setDismissDelay(m_PreviousDismissDelay);
    }

	/**
	 * Dispatches by comparing the event source with the button fields; createContentPanel
	 * reassigns those fields and registers this listener on each rebuild, so the comparison
	 * matches the buttons currently shown.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_YesButton) {
			confirmAndConfigure();
		} else if (e.getSource() == m_UpdateButton) {
			doRefresh();
		} else if (e.getSource() == m_ViewDrivesButton) {
			// Row 0 seeds the drives dialog and each further row is appended with addData, so
			// three creation candidates give one dialog with three named drive groups. Rows are
			// read by model index, in model order.
			int rowCount = m_CreationTableModel.getRowCount();
			if (rowCount == 0) { return; }

			// Show the drives of every creation candidate in one dialog
			DiskPoolNameAndVolumeCandidate diskPoolInfo = m_CreationTableModel.getObjectAtRow(0);
			ViewDrivesDialog dialog = new ViewDrivesDialog(this, m_Facade.getStorageArrayInfo(), diskPoolInfo.getName(),
					diskPoolInfo.getVolumeCandidateInfo().getDriveInfos());
			for (int i = 1; i < rowCount; i++) {
				diskPoolInfo = m_CreationTableModel.getObjectAtRow(i);
				dialog.addData(diskPoolInfo.getName(), diskPoolInfo.getVolumeCandidateInfo().getDriveInfos());
			}
			dialog.setVisible(true);
		}
	}

	/**
	 * Enables/disables the update button.
	 */
	public void enableRefresh(boolean enable) {
		m_UpdateButton.setEnabled(enable);
	}

	/**
	 * Builds the whole content and is called from the constructor and again from doRefresh, each
	 * time reassigning the label, panel, button and check box fields. The drive count must be set
	 * before setComponentVisibility, and both panels must exist before it is called.
	 */
	private ContentPanel createContentPanel() {
		ContentPanel contentPanel = new ContentPanel();
		// A Short.MAX_VALUE maximum lets the outer GroupLayout stretch the content as the dialog
		// grows.
		contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
		GroupLayout layout = new GroupLayout(contentPanel);
		contentPanel.setLayout(layout);
		
        JLabel iconLabel = new JLabel(Resource.getIcon("ICON_DISK_POOLS_AUTO_DETECT"));
        
        m_UnassignedDrivesLabel = new JLabel();
        // Same font face as the label's default, made bold at size 14; the recommendations label
        // below gets the same treatment.
        Font font = new Font(m_UnassignedDrivesLabel.getFont().getName(), Font.BOLD, UNASSIGNED_DRIVES_FONT_SIZE);
        m_UnassignedDrivesLabel.setFont(font);
		setUnassignedDrivesLabelText();
		
		JLabel importantLabel = new JLabel(Resource.getString("DISK_POOL_AUTO_DETECT_IMPORTANT"));
		JLabel recommendationsLabel = new JLabel(Resource.getString("DISK_POOL_AUTO_DETECT_RECOMMENDED_CONFIGURATION"));
		Font f2 = new Font(recommendationsLabel.getFont().getName(), Font.BOLD, UNASSIGNED_DRIVES_FONT_SIZE);
		recommendationsLabel.setFont(f2);
		// Capping the maximum at the preferred size keeps GroupLayout from stretching this label
		// across the column.
		recommendationsLabel.setMaximumSize(recommendationsLabel.getPreferredSize());

		m_UpdateButton = new JButton(Resource.getString("UPDATE"));
		m_UpdateButton.setMnemonic(Resource.getChar("UPDATE_MNEMONIC"));
		// The Update button always starts disabled after a build, and doRefresh disables it again
		// while its task runs.
		enableRefresh(false);

        m_ViewDrivesButton = new JButton(Resource.getString("VIEW_BUTTON_LABEL"));
        m_ViewDrivesButton.setMnemonic(Resource.getChar("VIEW_BUTTON_MNEMONIC"));

        m_DrivesQuickHelpButton = new QuickHelpButton(Resource.getString("DISK_POOL_WHY_NOT_LISTED_HELP_LINK"),
        		"faq_diskpool_ineligible_drives", m_HelpBroker);
        QuickHelpButton whatWouldHappenButton = new QuickHelpButton(Resource.getString("DISK_POOL_AUTO_DETECT_CONFIGURATION_HELP_LINK"),
        		"faq_manual_config_diskpool", m_HelpBroker);
        m_MixedQuickHelpButton = new QuickHelpButton(Resource.getString("DISK_POOL_AUTO_DETECT_MIXED_HELP_LINK"),
        		"faq_diskpool_mixed_indication", m_HelpBroker);
        
        // Borrows the left and right insets of the link button's own border, sets top to 0 and
        // bottom to 12, and applies them as an EmptyBorder to all three help links. Each of them
        // gets a 12 pixel gap below and no gap above.
        Insets insets = m_MixedQuickHelpButton.getBorder().getBorderInsets(m_MixedQuickHelpButton);
        insets.top = 0;
        insets.bottom = 12;
        m_MixedQuickHelpButton.setBorder(new EmptyBorder(insets));
        m_DrivesQuickHelpButton.setBorder(new EmptyBorder(insets));
        whatWouldHappenButton.setBorder(new EmptyBorder(insets));

        m_CreationPanel = createCreationPanel();
        m_ExpansionPanel = createExpansionPanel();

        // 2 bottom checkboxes
        m_SpecifyVolumesCheckBox = new JCheckBox(Resource.getString("DISK_POOL_SPECIFY_VOLUMES_LABEL"));
        m_SpecifyVolumesCheckBox.setMnemonic(Resource.getChar("DISK_POOL_SPECIFY_VOLUMES_MNEMONIC"));
		// Insets are recomputed from the check box's own border, then the same 0 top and 12 bottom
		// values are shared by both check boxes and the quick help label.
		insets = m_SpecifyVolumesCheckBox.getBorder().getBorderInsets(m_SpecifyVolumesCheckBox);
		insets.top = 0;
		insets.bottom = 12;
        m_SpecifyVolumesCheckBox.setBorder(new EmptyBorder(insets));

		m_DoNotDisplayCheckBox = new JCheckBox(Resource.getString("DISK_POOL_DO_NOT_DISPLAY_LABEL"));
		m_DoNotDisplayCheckBox.setMnemonic(Resource.getChar("DISK_POOL_DO_NOT_DISPLAY_MNEMONIC"));
        m_DoNotDisplayCheckBox.setBorder(new EmptyBorder(insets));
		QuickHelpLabel quickHelpLabel = new QuickHelpLabel(Resource.getString("DISK_POOL_QUICK_HELP_DO_NOT_DISPLAY_AGAIN"));
        quickHelpLabel.setBorder(new EmptyBorder(insets));
		// A dialog opened by the user has no do-not-display option, since only the automatic
		// display is meant to be suppressed by it.
		if (m_IsUserLaunched) {
			m_DoNotDisplayCheckBox.setVisible(false);
			quickHelpLabel.setVisible(false);
		}

		JLabel confirmationLabel = new JLabel(Resource.getString("DISK_POOL_CONFIRMATION_LABEL"));

		// This must run after both panels, both check boxes and the drive count exist, because it
		// reads all of them.
		setComponentVisibility();

		// Horizontally, the icon sits on the left and every other component is stacked in a single
		// column to its right. Only the do-not-display check box and its help label share a row.
		layout.setHorizontalGroup(layout.createParallelGroup()
				.addGroup(layout.createSequentialGroup()
						.addComponent(iconLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(layout.createParallelGroup()
								.addComponent(m_UnassignedDrivesLabel)
								.addComponent(m_DrivesQuickHelpButton)
								.addComponent(importantLabel)
								.addComponent(m_UpdateButton)
								.addComponent(recommendationsLabel)
								.addComponent(m_CreationPanel)
								.addComponent(m_ExpansionPanel)
								.addComponent(m_MixedQuickHelpButton)
								.addComponent(m_SpecifyVolumesCheckBox)
								.addGroup(layout.createSequentialGroup()
										.addComponent(m_DoNotDisplayCheckBox)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(quickHelpLabel))
										.addComponent(whatWouldHappenButton)
										.addComponent(confirmationLabel))));

		// Vertically, the icon runs alongside the whole column. The check box and its help label
		// are centred on one row, and unrelated gaps separate the top sections.
		layout.setVerticalGroup(layout.createParallelGroup()
				.addComponent(iconLabel)
				.addGroup(layout.createSequentialGroup()
						.addComponent(m_UnassignedDrivesLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(m_DrivesQuickHelpButton)
						.addComponent(importantLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(m_UpdateButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(recommendationsLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(m_CreationPanel)
						.addComponent(m_ExpansionPanel)
						.addComponent(m_MixedQuickHelpButton)
						.addComponent(m_SpecifyVolumesCheckBox)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(m_DoNotDisplayCheckBox)
								.addComponent(quickHelpLabel))
								.addComponent(whatWouldHappenButton)
								.addComponent(confirmationLabel)));

		// Listeners are attached here rather than in the constructor so each rebuilt button gets
		// exactly one listener.
		m_UpdateButton.addActionListener(this);
		m_ViewDrivesButton.addActionListener(this);

		return contentPanel;
	}

	private JPanel createCreationPanel() {
		JPanel panel = new JPanel();
		// With no creation candidates the empty panel is returned before the table model is
		// created; setComponentVisibility then hides the panel.
		if (m_CreationCandidates.size() == 0) { return panel; }

		m_CreationTableModel = new DiskPoolAutoDetectCreationTableModel();
		m_CreationTableModel.updateData(m_CreationCandidates);
		ObjectJTable creationTable = createCreationTable(m_CreationTableModel);
		JScrollPane scrolly = new JScrollPane(creationTable);

		JLabel label = new JLabel(Resource.getString("DISK_POOL_CREATION_CANDIDATES_LABEL"));
        label.setIcon(Resource.getIcon("ICON_CREATE"));
        label.setLabelFor(creationTable);

		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);

		// The flexible gap, with a minimum of 6 and a maximum of Short.MAX_VALUE, pushes the View
		// Drives button to the right edge under the table.
		layout.setHorizontalGroup(layout.createParallelGroup()
				.addComponent(label)
				.addComponent(scrolly)
				.addGroup(layout.createSequentialGroup()
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 6, Short.MAX_VALUE)
						.addComponent(m_ViewDrivesButton)));
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(label)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(scrolly)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(m_ViewDrivesButton)
				.addGap(6));

		return panel;
	}

	private ObjectJTable createCreationTable(DiskPoolAutoDetectCreationTableModel tableModel) {
		// Anonymous subclass that overrides tooltip text so only model column 4 shows a per-row
		// drive summary; other columns return null.
		ObjectJTable table = new ObjectJTable(tableModel) {
			@Override
			public String getToolTipText(MouseEvent event) {
        		String tip = null;
        		Point p = event.getPoint();

        		// Get column position at mouse over
        		int columnIndex = convertColumnIndexToModel(columnAtPoint(p));

        		if (columnIndex == 4) {
        			int rowIndex = rowAtPoint(p);
        			// rowAtPoint returns -1 below the last row, and this returns the null tip
        			// there.
        			if (rowIndex < 0) { return tip; }
	        		
	        		// The auto-created row sorter can reorder rows, so the view row is converted
	        		// before reading the model.
	        		VolumeCandidateInfo info = m_CreationTableModel.getObjectAtRow(convertRowIndexToModel(rowIndex)).getVolumeCandidateInfo();
	        		// The secure flag is true only when the candidate's security type value equals
	        		// 2.
	        		boolean isSecure = info.getSecurityType().getValue() == 2;
	        		// Passing null for the current drives selects the two-column tooltip layout.
	        		tip = getToolTipString(info.getDriveInfos(), null, isSecure);
	        	}

        		return tip;
			}
		};
		table.setAutoCreateRowSorter(true);
		table.setRowSelectionAllowed(false);
		table.setTableRowAndColumnSizes();
		// The viewport height is rows times row height, for example 3 candidates with a 16 pixel
		// row height give 48 pixels, so every candidate shows without scrolling. The width follows
		// the table's preferred width.
		table.setPreferredScrollableViewportSize(new Dimension(table.getPreferredSize().width, m_CreationCandidates.size() * table.getRowHeight()));
		return table;
	}

	private JPanel createExpansionPanel() {
		JPanel panel = new JPanel();
		// With no expansion candidates the model is not created, and setComponentVisibility hides
		// the empty panel.
		if (m_ExpansionCandidates.size() == 0) { return panel; }

		m_ExpansionTableModel = new DiskPoolAutoDetectExpansionTableModel(m_Facade);
		m_ExpansionTableModel.updateData(m_ExpansionCandidates);
		ObjectJTable expansionTable = createExpansionTable(m_ExpansionTableModel);
		JScrollPane scrolly = new JScrollPane(expansionTable);

        JLabel label = new JLabel(Resource.getString("DISK_POOL_EXPANSION_CANDIDATES_LABEL"));
        label.setIcon(Resource.getIcon("ICON_ADD"));
        label.setLabelFor(expansionTable);
        
		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);

		layout.setHorizontalGroup(layout.createParallelGroup()
				.addComponent(label)
				.addComponent(scrolly));
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(label)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(scrolly)
				.addGap(12));

		return panel;
	}

	private ObjectJTable createExpansionTable(DiskPoolAutoDetectExpansionTableModel tableModel) {
		ObjectJTable table = new ObjectJTable(tableModel) {
			@Override
			public String getToolTipText(MouseEvent event) {
        		String tip = null;
        		Point p = event.getPoint();

        		// Get column position at mouse over
        		int columnIndex = convertColumnIndexToModel(columnAtPoint(p));

        		// Only model column 4 gets a tooltip here, comparing the pool's current drives
        		// with the drives after expansion.
        		if (columnIndex == 4) {

        			int rowIndex = rowAtPoint(p);
        			if (rowIndex < 0) { return tip; }
	        		
	        		// Combine the expansion drives with the drives already in the volume group
        			DiskPoolExpansionData data = m_ExpansionTableModel.getObjectAtRow(convertRowIndexToModel(rowIndex));
	        		// The new drives are derived from the candidate against the current array
	        		// info, and the existing members of the pool are looked up by its reference.
	        		DriveInfo[] expansionDrives = DiskPoolUtils.getExpansionDrives(data, m_Facade.getStorageArrayInfo());
	        		DriveInfo[] volumeGroupDrives = m_Facade.getStorageArrayInfo()
	        													.getDriveInfosInVolGroup(data.getVolumeGroupInfo().getVolumeGroupRef());
	        		// The combined array is sized to the sum of both parts, for example 2 new
	        		// drives and 5 existing ones give 7, with the new drives at indices 0 and 1
	        		// and the existing ones at 2 to 6.
	        		DriveInfo[] allDrives = new DriveInfo[expansionDrives.length + volumeGroupDrives.length];
	        		int i = 0;
	        		for (DriveInfo driveInfo : expansionDrives) { allDrives[i++] = driveInfo; }
	        		for (DriveInfo driveInfo : volumeGroupDrives) { allDrives[i++] = driveInfo; }
	        		VolumeGroupInfo info = data.getVolumeGroupInfo();
	        		// The secure flag here is true only when the pool's security type value equals
	        		// 3.
	        		boolean isSecure = info.getSecurityType().getValue() == 3;
	        		// Passing the existing drives as the second argument selects the three-column
	        		// layout of current versus combined values.
	        		tip = getToolTipString(allDrives, volumeGroupDrives, isSecure);
	        	}

        		return tip;
			}
		};
		table.setAutoCreateRowSorter(true);
		table.setRowSelectionAllowed(false);
		table.setTableRowAndColumnSizes();
		table.setPreferredScrollableViewportSize(new Dimension(table.getPreferredSize().width, m_ExpansionCandidates.size() * table.getRowHeight()));
		return table;
	}

	private void setUnassignedDrivesLabelText() {
		// The count is reset so that a rebuild after doRefresh does not add the previous total
		// again.
		m_EligibleDriveCount = 0;
		for (DiskPoolExpansionData data : m_ExpansionCandidates) {
			// Expansion candidates count their drive array length, while creation candidates use
			// the reported drive count; expansions of 2 and 3 drives plus one creation of 11 give
			// 16.
			m_EligibleDriveCount += data.getVolumeGroupExpansionCandidate().getDrives().length;
		}
		for (DiskPoolNameAndVolumeCandidate candidate : m_CreationCandidates) {
			m_EligibleDriveCount += candidate.getVolumeCandidateInfo().getDriveCount();
		}

		String txt = Resource.getString("DISK_POOL_AUTO_DETECT_DRIVES_INTRO_LABEL");
		// The total is inserted into the intro resource text with MessageFormat.
		String txt2 = MessageFormat.format(txt, m_EligibleDriveCount);
		m_UnassignedDrivesLabel.setText(txt2);
	}

	private void doRefresh() {
		// Disabled for the duration of the task so a second refresh cannot start from this button
		// while one is running.
		enableRefresh(false);
		final GetAutoDetectDiskPoolCandidatesTask task = new GetAutoDetectDiskPoolCandidatesTask(m_Facade);
		task.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				// Error events are only logged; the DONE branch then sees hasErrorOccurred and
				// leaves the current content in place.
				if (event.getPropertyName() == "error") {
					Trace.getComponent(120).printStackTrace(Level.WARNING, (Exception)event.getNewValue());
				} else if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE) {
					if (task.hasErrorOccurred()) { return; }
					
					GetAutoDetectDiskPoolCandidatesTask.DiskPoolCandidates candidates = null;
					try {
						// Any exception from get is logged and the handler returns, keeping the
						// existing candidates and content.
						candidates = task.get();
					} catch (Exception e) {
						Trace.getComponent(120).printStackTrace(Level.WARNING, e);
						return;
					}

					// Both lists are replaced before any UI decision, so a later Yes configures
					// the refreshed candidates.
					m_ExpansionCandidates = candidates.getExpansionCandidates();
					m_CreationCandidates = candidates.getCreationCandidates();
					// Nothing left to configure: tell the user and close the dialog
					if (m_ExpansionCandidates.size() == 0 && m_CreationCandidates.size() == 0) {
						// Closing this message panel closes the auto-detect dialog through the
						// listener below.
						MessagePanel messagePanel = new MessagePanel(Resource.getString("DISK_POOL_CONFIGURATION_NOT_ALLOWED_TITLE"),
						                                             Resource.getString("DISK_POOL_CONFIGURATION_NOT_ALLOWED_TEXT"),
						                                             3,
						                                             DialogPanel.ButtonOption.OK);
						messagePanel.addDialogPanelListener(new DialogPanelListener() {
							@Override
							public void panelClosed(DialogPanelEvent e) {
								close();
							}
						});
						messagePanel.showDialog(DiskPoolAutoDetectDialog.this, true);
					} else {
						// The content is rebuilt from the new lists, then line-wrap sizes are
						// adjusted before the dialog is resized to its preferred size, so wrapped
						// labels count toward the new size.
						ContentPanel panel = createContentPanel();
				        setContentPanel(panel);
				        LayoutUtilities.adjustAllPreferredSizesForLineWrap(panel);
				        setSize(getPreferredSize());
						validate();
					}
				}
			}
		});
		// Runs the discovery task in the background without the decorator variant used by
		// TaskFactory's other methods.
		TaskFactory.createBackgroundTaskNoDecorator(task, this).run();
	}

	private void setComponentVisibility() {
		// Creation candidates control both the creation panel and the specify-volumes check box,
		// so volumes can only be specified for newly created pools.
		boolean creationExists = m_CreationCandidates.size() > 0;
		m_CreationPanel.setVisible(creationExists);
		m_SpecifyVolumesCheckBox.setVisible(creationExists);
		m_SpecifyVolumesCheckBox.setSelected(creationExists); // default same as it was visible
		m_ExpansionPanel.setVisible(m_ExpansionCandidates.size() > 0);
		// The mixed-drives link depends only on the creation candidates; see hasMixedFields.
		m_MixedQuickHelpButton.setVisible(hasMixedFields());
		// Show the ineligible drives link only if some unassigned drives are not eligible
		m_DrivesQuickHelpButton
		.setVisible(m_EligibleDriveCount != StorageUtils.getUnassignedDriveInfos(m_Facade.getStorageArrayInfo()).size());
	}

	/**
	 * Generates tooltip text for the given information. Note that the drives[] includes ALL the drives in the potential
	 * volume group in the case of expansion. The currentVolumeGroupDrives[] array null's mean this is for creation.
	 */
	private String getToolTipString(final DriveInfo[] drives, DriveInfo[] currentVolumeGroupDrives, boolean isSecure) {
		// Builds the tooltip from resource templates: a table start, three rows for drive speeds,
		// security capability and data assurance capability, and a table end.
		StringBuffer buffer = new StringBuffer(Resource.getString("DISK_POOL_HTML_TABLE_START"));
		// The two-column row template takes a label and one value; the three-column one takes a
		// label, the current value and the combined value.
		String c2t = Resource.getString("DISK_POOL_TOOLTIP_ROW_2_COLUMN");
		String c3t = Resource.getString("DISK_POOL_TOOLTIP_ROW_3_COLUMN");
		String c2m = "";
		if (currentVolumeGroupDrives != null) {
        	// Three-column mode adds a header naming the current and new columns, then gives each
        	// row the existing pool drives first and the combined drives second.
        	String text = MessageFormat.format(Resource.getString("DISK_POOL_TOOLTIP_HEADER_3_COLUMN"),
					c2m, Resource.getString("DISK_POOL_CURRENT"), Resource.getString("DISK_POOL_NEW"));
			buffer.append(text);
			text = MessageFormat.format(c3t, Resource.getString("DRIVE_SPEEDS"),
					StorageUtils.getDriveSpeedString(currentVolumeGroupDrives),
					StorageUtils.getDriveSpeedString(drives));
			buffer.append(text);
			text = MessageFormat.format(c3t, Resource.getString("SECURE_CAPABLE"),
					getSecureCapableString(currentVolumeGroupDrives, isSecure),
					getSecureCapableString(drives, isSecure));
			buffer.append(text);
			text = MessageFormat.format(c3t, Resource.getString("DA_CAPABLE"),
					StorageUtils.getDACapableString(currentVolumeGroupDrives),
					StorageUtils.getDACapableString(drives));
			buffer.append(text);
        } else {
			// Two-column mode describes only the candidate's own drives.
			String text = MessageFormat.format(c2t, Resource.getString("DRIVE_SPEEDS"), StorageUtils.getDriveSpeedString(drives));
			buffer.append(text);
			text = MessageFormat.format(c2t, Resource.getString("SECURE_CAPABLE"), getSecureCapableString(drives, isSecure));
			buffer.append(text);
            text = MessageFormat.format(c2t, Resource.getString("DA_CAPABLE"), StorageUtils.getDACapableString(drives));
			buffer.append(text);
		 }
        buffer.append(Resource.getString("DISK_POOL_HTML_TABLE_END"));
        
        return buffer.toString();
	}

	private String getSecureCapableString(DriveInfo[] drives, boolean isSecure) {
		// When all drives are security capable, the answer depends only on isSecure; otherwise
		// StorageUtils builds the negative text from the drives.
		if (VolumeUtils.areAllDrivesSecurityCapable(drives)) {
			return isSecure ? Resource.getString("YES_SECURE") : Resource.getString("YES_NOT_SECURE");
		} else {
			return StorageUtils.getSecureCapableNoString(drives);
		}
	}

	/**
	 * Returns true on the first creation candidate with a drive whose spindle speed, FDE
	 * capability or protection information capability differs from that candidate's first drive;
	 * for example, speeds 10000, 10000 and 15000 give true. Expansion candidates are not checked,
	 * and every creation candidate is expected to have at least one drive because drives[0] is
	 * read.
	 */
	private boolean hasMixedFields() {
		for (DiskPoolNameAndVolumeCandidate candidate : m_CreationCandidates) {
			DriveInfo[] drives = candidate.getVolumeCandidateInfo().getDriveInfos();
			int  spindleSpeed = drives[0].getSpindleSpeed();
			boolean fdeCapable = drives[0].getFdeCapable();
			boolean diCapable = drives[0].getProtectionInformationCapabilities().getProtectionInformationCapable();
			for (DriveInfo drive : drives) {
				if (drive.getSpindleSpeed() != spindleSpeed ||
					drive.getFdeCapable() != fdeCapable ||
					drive.getProtectionInformationCapabilities().getProtectionInformationCapable() != diCapable) {
					return true;
				}
			}
		}

		return false;
	}

	// Asks for confirmation before configuring when an expansion would add drives that lack the pool's
	// security or protection information capability.
	private void confirmAndConfigure() {
		
		// 1. If any of the expansions are secure and not all the expansion drives are secure-capable, ask.
		// 2. If any of the expansions are DI and not all the expansion drives are DI capable, ask.
		boolean isSecureMismatch = false;
		// Each flag chooses part of the confirmation text below; the data assurance check applies
		// to pools whose protection information capability is set.
		boolean isDataAssuranceMismatch = false;
		for (DiskPoolExpansionData data : m_ExpansionCandidates) {
			VolumeGroupInfo volGroup = data.getVolumeGroupInfo();
			DriveInfo[] drives = DiskPoolUtils.getExpansionDrives(data, m_Facade.getStorageArrayInfo());
			// A secure mismatch is when the pool's security type value is 2 and any of its
			// expansion drives is not security capable.
			if (volGroup.getSecurityType().getValue() == 2 &&
				!VolumeUtils.areAllDrivesSecurityCapable(drives)) {
				isSecureMismatch = true;
				break;
			}
			if (volGroup.getProtectionInformationCapabilities().getProtectionInformationCapable() &&
				!VolumeUtils.areAllDrivesProtectionCapable(drives)) {
				isDataAssuranceMismatch = true;
				break;
			}
		}
		// A null text means no mismatch was found, and configuration starts without asking.
		String qtext = null;
		if (isSecureMismatch && isDataAssuranceMismatch) {
			qtext = Resource.getString("DISK_POOL_SECURE_DA_CONFIRMATION_TEXT");
		} else if (isSecureMismatch) {
			qtext = Resource.getString("DISK_POOL_SECURE_CONFIRMATION_TEXT");
		} else if (isDataAssuranceMismatch) {
			qtext = Resource.getString("DISK_POOL_DA_CONFIRMATION_TEXT");
		}
		if (qtext != null) {
			// The confirmation is a YES_NO message panel with a help button that opens the
			// consequences topic.
			final MessagePanel confirmPanel = new MessagePanel(Resource.getString("DISK_POOL_CONFIRMATION_TITLE"),
	                                                           qtext,
	                                                           2,
	                                                           DialogPanel.ButtonOption.YES_NO);
	        confirmPanel.addHelpButton(m_HelpBroker);
	        confirmPanel.getContentPanel().setHelpString("diskpool_chg_qos_conseq");
	        confirmPanel.addDialogPanelListener(new DialogPanelListener() {
	            @Override
	            public void panelClosed(DialogPanelEvent e) {
	                // Only the Yes response starts configuration; any other answer leaves this
	                // dialog open.
	                if (confirmPanel.getResponse().equals(MessagePanel.YES_LABEL)) {
	                	doConfigure();
	                }
	            }
	        });
	        confirmPanel.showDialog(this, true);
		} else {
			doConfigure();
		}
	}

	private void doConfigure() {
		// The task receives the list objects current at this moment; a later refresh assigns new
		// lists and does not change what this task works on.
		final PerformDiskPoolOperationsTask task = new PerformDiskPoolOperationsTask(m_Facade, m_ExpansionCandidates, m_CreationCandidates);
		task.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent event) {
				if (event.getPropertyName() == "error") {
					Trace.getComponent(120).printStackTrace(Level.WARNING, (Exception)event.getNewValue());
				} else if (event.getPropertyName() == "state" && event.getNewValue() ==  Task.State.DONE) {
					// After a failed task the dialog stays open and the specify-volumes step is
					// skipped.
					if (task.hasErrorOccurred()) { return; }
					
					if (m_SpecifyVolumesCheckBox.isSelected()) {
						// get the newly created volume groups and launch the volume configuration dialog for them
						StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
						// New pools are found by candidate name in the array info, which the task
						// refreshed when the check box was selected. Names that are not found are
						// logged and skipped, and the dialog is opened only if at least one pool
						// was found.
						ArrayList<VolumeGroupInfo> volGroups = new ArrayList<VolumeGroupInfo>(m_CreationCandidates.size());
						for (DiskPoolNameAndVolumeCandidate candidate : m_CreationCandidates) {
							VolumeGroupInfo volGroup = arrayInfo.getVolumeGroupInfoByName(candidate.getName());
							if (volGroup != null) {
								volGroups.add(volGroup);
							} else {
								Trace.getComponent(120).println(Level.WARNING,
									"DiskPoolAutoDetectDialog unable to get newly created volume group");
							}
						}
						if (volGroups.size() > 0) {
							// The volume dialog is parented to the main frame given to the
							// constructor rather than to this dialog, which close() dismisses
							// right after.
							DiskPoolAutoVolumeConfigurationDialog dialog = new DiskPoolAutoVolumeConfigurationDialog(m_Parent, m_Facade,
								volGroups, m_HelpBroker);
							dialog.setVisible(true);
						}
					}

					// A successful run always closes this dialog, whether or not the volume dialog
					// was shown.
					close();
				}
			}
		});
		// Unlike doRefresh, this uses the busy-task variant of TaskFactory while the pools are
		// configured.
		TaskFactory.createBackgroundBusyTask(task, this).run();
	}

	// Expands and creates the disk pools in the background
	private class PerformDiskPoolOperationsTask extends AbstractTask<Void> {
		/**
		 * Own copies of the facade and list references, set once at construction.
		 */
		private StorageArrayFacade mi_Facade;
		private List<DiskPoolExpansionData> mi_ExpansionCandidates;
		private List<DiskPoolNameAndVolumeCandidate> mi_CreationCandidates;
		private PerformDiskPoolOperationsTask(StorageArrayFacade facade,
											  List<DiskPoolExpansionData> expansionCandidates,
											  List<DiskPoolNameAndVolumeCandidate> creationCandidates) {
			mi_Facade = facade;
			mi_ExpansionCandidates = expansionCandidates;
			mi_CreationCandidates = creationCandidates;
		}
		@Override
		protected Void doTask(boolean isIndeterminate, boolean isDataTransfer) throws Exception {
			for (DiskPoolExpansionData data : mi_ExpansionCandidates) {
				VolumeGroupInfo volGroup = data.getVolumeGroupInfo();
				DriveInfo[] drives = DiskPoolUtils.getExpansionDrives(data, mi_Facade.getStorageArrayInfo());
				mi_Facade.startDiskPoolExpansion(volGroup, drives);
            }
			for (DiskPoolNameAndVolumeCandidate candidate : mi_CreationCandidates) {
				VolumeCandidateInfo volCandidate = candidate.getVolumeCandidateInfo();
				// change security type 2 to 3 before creating the pool
				if (volCandidate.getSecurityType().getValue() == 2) {
					volCandidate.setSecurityType(new SecurityType(3));
				}
				// The pool is created from the candidate and its name alone, with null for all
				// five remaining parameters.
				mi_Facade.createDiskPool(volCandidate, candidate.getName(), null, null, null, null, null);
			}
			// The refresh happens only when volumes are to be specified, so the done handler's
			// name lookup can see the new pools. A refresh failure is logged and not rethrown, so
			// the task still ends without error and the lookup may then log warnings instead.
			if (m_SpecifyVolumesCheckBox.isSelected()) {
				try {
					m_Facade.refresh();
				} catch (ManagementOperationFailedException e) {
					Trace.getComponent(120).printStackTrace(Level.WARNING, e);
				}
			}
			// Void result; completion and errors are reported through the task's property change
			// events.
			return null;
		}
	}
}
