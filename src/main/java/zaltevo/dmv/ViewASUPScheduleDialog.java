/*
 * Shows a table of the arrays that have ASUP enabled, with Edit and Reset controls for their
 * schedules. showDialog warns when the monitor is unreachable, then runs GetASUPEnbledArraysTask
 * in the background; that task polls node status through getASUPEnabledArrayList, and its done()
 * fills the table on the event thread and only then makes the dialog visible. Edit opens
 * EditASUPScheduleDialog and then redraws the rows. Reset asks for confirmation, drops the custom
 * global schedule in a background task, regenerates schedules for every editable array, and
 * rebuilds the table model once the task reports DONE without error.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.phonehome.ASUPGlobalScheduleSettings;
import zaltevo.dmv.phonehome.ASUPUtilities;
import zaltevo.shared.ASUPScheduleUtilities;
import zaltevo.shared.SharedUtilities;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessageDialog;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * A dialog showing list of arrays with ASUP Schedule.
 * 
 */
@SuppressWarnings("serial")
public class ViewASUPScheduleDialog extends ParentModalDialogV2 implements
		ActionListener {
	/**
	 * Sets the viewport height in buildScheduleTable as row height times this count, so ten rows
	 * show before scrolling.
	 */
	private static final int VISIBLE_ROW_COUNT = 10;
	/**
	 * Used as both the minimum and the initial width; the height comes from the preferred size of
	 * the content.
	 */
	private static final int DIALOG_WIDTH = 750;

	/**
	 * Static, so all dialogs share it; each constructor reassigns it to the same component.
	 */
	private static TraceComponent m_ASUPOpeartionTraceComponent;

	// Help button
	private static HelpBroker m_HelpBroker;

	/**
	 * Edit is enabled only when the table has rows, Reset only when a custom global schedule
	 * exists.
	 */
	private JButton m_EditButton;
	private JButton m_ResetButton;
	private JButton m_CloseButton;

	/**
	 * Replaced wholesale by refreshScheduleTableData; buildScheduleTable creates the initial empty
	 * one.
	 */
	private ScheduleTableModel m_TableModel;
	private ObjectJTable m_ScheduleTable;

	/**
	 * Its width is compared with the table's preferred width to choose between fixed and
	 * last-column-fill resizing.
	 */
	private JScrollPane m_ArrayScrollPane;

	private NodeProvider m_NodeProvider;

	private Window m_Parent;

	/**
	 * Written by the reset task on its background thread and read by that task's state listener to
	 * refill the table.
	 */
	private ArrayList<SADeviceNode> m_ListOfArrays;

	/**
	 * Constructor
	 * 
	 * @param nodeProvider
	 */
	public ViewASUPScheduleDialog(Window parent,
			final NodeProvider nodeProvider, HelpBroker helpBroker) {
		// NO_BUTTONS is passed so the Edit, Reset, Close and Help buttons can be added explicitly
		// below.
		super(parent, Dialog.ModalityType.DOCUMENT_MODAL,
				DialogPanel.ButtonOption.NO_BUTTONS, null);
		m_ASUPOpeartionTraceComponent = Trace.getComponent(127);
		
		m_ASUPOpeartionTraceComponent.println(Level.INFO,
				"Inside the ViewASUPScheduleDialog constructor");

		m_Parent = parent;
		m_NodeProvider = nodeProvider;
		m_HelpBroker = helpBroker;

		m_EditButton = createButton(Resource.getString("EDIT_BUTTON"), Resource
				.getChar("EDIT_BUTTON_MNEMONIC"));
		m_EditButton.addActionListener(this);

		m_ResetButton = createButton(Resource.getString("RESET_BUTTON"),
				Resource.getChar("RESET_BUTTON_MNEMONIC"));
		// The button must exist before createContentPanel runs, because that calls
		// enableResetButton, which sets the real initial state.
		m_ResetButton.setEnabled(false);
		m_ResetButton.addActionListener(this);

		m_CloseButton = addCloseButton();
		addHelpButton(m_HelpBroker);
		setHelpString("GUID-8D086D4B-F811-417B-9006-867482365568");

		setContentPanel(createContentPanel());

		// Suggest a size but keep it resizable
		setTitle(Resource.getString("ASUP_VIEW_SCHEDULE_DIALOG_TITLE"));
		// The preferred size is read after the content panel is set, so the height fits the table
		// viewport and label.
		setMinimumSize(new Dimension(DIALOG_WIDTH, getPreferredSize().height));
		setSize(new Dimension(DIALOG_WIDTH, getPreferredSize().height));
	}

	/**
	 * The warning does not stop the flow; the background task still runs and its done() shows this
	 * dialog.
	 */
	public void showDialog() {
		// If we don't have contact with the monitor, then it's not safe to
		// show any arrays, so
		// pop up a warning dialog first.
		if (!SharedUtilities.isMonitorReachable()) {
			MessageDialog warningPanel = new MessageDialog(this, Resource
					.getString("PM_NOT_RUNNING_ERROR_TITLE"), Resource
					.getString("PM_NOT_RUNNING_ERROR_MESSAGE"),
					MessageContentPanel.IconOption.WARNING, DialogPanel.ButtonOption.OK);
			warningPanel.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
			warningPanel.setVisible(true);
		}

		// In the background, get the array list of arrays that has ASUP enabled.
		AbstractTask<Void> asupEnabledArraysTask = new GetASUPEnbledArraysTask();
		// The busy task is owned by the parent window, because this dialog is not yet visible.
		TaskFactory.createBackgroundBusyTask(asupEnabledArraysTask, m_Parent)
				.run();
	}

	/**
	 * ActionListener
	 */
	public void actionPerformed(ActionEvent event) {
		Object object = event.getSource();
		if (object == m_EditButton) {
			m_ASUPOpeartionTraceComponent.println(Level.INFO,
					"Edit button is pressed.");
			createEditScheduleDialog();
		} else if (object == m_ResetButton) {
			m_ASUPOpeartionTraceComponent.println(Level.INFO,
					"Reset button is pressed.");
			MessagePanel resetConfirmPanel = new MessagePanel(Resource
					.getString("RESET_WARNING_TITLE"), Resource
					.getString("RESET_WARNING_TEXT"),
					2,
					DialogPanel.ButtonOption.YES_NO);
			resetConfirmPanel.setDefaultButton(DialogPanel.YES_LABEL);
			resetConfirmPanel.showDialog(this, true);
			resetConfirmPanel.addDialogPanelListener(new DialogPanelListener() {
				public void panelClosed(DialogPanelEvent event) {
					MessagePanel panel = (MessagePanel) event.getSource();
					// Only a Yes response resets; any other response leaves the schedules alone.
					if (panel.getResponse().equals(DialogPanel.YES_LABEL)) {
						m_ASUPOpeartionTraceComponent.println(Level.INFO,
								"Reset schedule to default setting - user pressed Yes button.");
						resetToDefaultSetting();
						// Disabled at once; refreshScheduleTableData re-evaluates it through
						// enableResetButton when the reset task finishes.
						m_ResetButton.setEnabled(false);
						// Explicitly request the focus to Edit button
						m_EditButton.requestFocus();                     
					}
				}
			});
		}
	}

	/**
	 * Fills a new table model with the given arrays and resizes the table
	 * columns.
	 * 
	 * @param listOfArrays ArrayList<SADeviceNode>
	 */
	public void refreshScheduleTableData(ArrayList<SADeviceNode> listOfArrays) {
		// A new model is built rather than updating the current one; the swap onto the table is
		// posted to the event thread.
		m_TableModel = new ScheduleTableModel();
		m_TableModel.setObjectList(listOfArrays);
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Try to fit as many columns as possible
				// without forcing a horizontal scroll bar
				m_ScheduleTable.setModel(m_TableModel);
				// With auto-created sorters, setModel installs a fresh sorter, so ascending sort
				// on the first column is applied again.
				m_ScheduleTable.getRowSorter().toggleSortOrder(0);
				// Column widths are measured unconstrained first. For example, with a preferred
				// width of 700 and a viewport of 730, the last column fills the gap; at 800 the
				// table stays fixed and scrolls horizontally.
				m_ScheduleTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				m_ScheduleTable.setTableRowAndColumnSizes();
				if (m_ScheduleTable.getPreferredSize().width <= m_ArrayScrollPane
						.getSize().width) {
					m_ScheduleTable
							.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
				}
				m_ScheduleTable.invalidate();                     

				enableResetButton();
			}
		});
	}

	/**
	 * Status 0 counts as not yet discovered; such nodes are rescanned every 5 seconds. The others
	 * are kept only if monitorable, at status 2 or 3, and ASUP-enabled. Other node types are
	 * skipped.
	 */
	public static ArrayList<SADeviceNode> getASUPEnabledArrayList(final NodeProvider nodeProvider) {
		ArrayList<SADeviceNode> asupEnabledNodes = new ArrayList<SADeviceNode>();
		ArrayList<DomainNode> arraysToBeScanned = new ArrayList<DomainNode>(),
				nonInitializedArrays;
		arraysToBeScanned.addAll(Arrays.asList(nodeProvider.getNodes()));
		int waitedTime = 0;
		while (arraysToBeScanned.isEmpty() == false) {
			DomainNode[] nodes;

			nonInitializedArrays = new ArrayList<DomainNode>();
			nodes = arraysToBeScanned.toArray(new DomainNode[] {});
			for (DomainNode domainNode : nodes) {
				if (domainNode instanceof SADeviceNode) {
					final SADeviceNode node = (SADeviceNode) domainNode;
					int nodeStatus = node.getStatus();
					// Ensure that we've discovered the status of this array
					if (nodeStatus == 0) {
						nonInitializedArrays.add(domainNode);
						continue;
					}

					if (node.isMonitorable()
							&& ((nodeStatus == 3) || (nodeStatus == 2))) {
						if (node.isASUPSupportEnabled()) {
							asupEnabledNodes.add(node);
						}
					}
				}
			}

			// waitedTime grows by 5000 per sleep, so after 36 sleeps it reaches 180000 and the
			// next round with pending nodes breaks, dropping them.
			if (nonInitializedArrays.isEmpty() == false) {
				// give up on arrays that are still initializing after the maximum wait
				if (waitedTime >= 180 * 1000) {
					break;
				}
				try {
					Thread.sleep(5 * 1000);
				} catch (InterruptedException e) {
					// On interruption, the arrays collected so far are returned.
					break;
				}
				waitedTime += 5 * 1000;
			}
			// Only the undiscovered nodes carry into the next round; when none remain, the loop
			// ends.
			arraysToBeScanned = new ArrayList<DomainNode>(nonInitializedArrays);
		}
		return asupEnabledNodes;
	}

	/**
	 * Collects arrays that already have a schedule or have ASUP support enabled, regardless of
	 * status and without waiting; the set holds each node once.
	 */
	public static Set<SADeviceNode> getEditableASUPArrayList(final NodeProvider nodeProvider) {
		Set<SADeviceNode> editableNodes = new HashSet<SADeviceNode>();
		DomainNode[] childNodes = nodeProvider.getNodes();

		if (childNodes != null) {
			for (DomainNode node : childNodes) {
				if (node instanceof SADeviceNode) {
					SADeviceNode deviceNode = (SADeviceNode)node;
					if (ASUPScheduleUtilities.getASUPSchedule(deviceNode) != null
							|| deviceNode.isASUPSupportEnabled()) {
						editableNodes.add(deviceNode);
					}
				}
			}
		}
		
		return editableNodes;
	}

	/**
	 * Method to launch the edit schedule dialog for the selected array in the
	 * list
	 */
	private void createEditScheduleDialog() {
		m_ASUPOpeartionTraceComponent.println(Level.INFO,
				"Edit schedule dialog is invoked.");

		new EditASUPScheduleDialog(m_NodeProvider, this).setVisible(true);

		// Makes the table re-read every row of the current model after the edit dialog's
		// setVisible call returns.
		m_TableModel.fireTableDataChanged();
	}

	/**
	 * Method to enable reset button if there is a custom global schedule
	 * available.
	 */
	private void enableResetButton() {
		m_ResetButton.setEnabled(this.isDefaultScheduleUpdated());
	}

	/**
	 * Returns a boolean value indicating if the default schedule settings are
	 * customized or not.
	 */
	private boolean isDefaultScheduleUpdated() {
		return (ASUPUtilities.isCustomGlobalScheduleAvailable());
	}

	/**
	 * Build the Table to list Arrays and Schedule Status
	 * 
	 * @return JTable
	 */
	private ObjectJTable buildScheduleTable() {
		// Starts empty; updateContentPanel fills it once the background scan finishes.
		m_TableModel = new ScheduleTableModel();
		m_ScheduleTable = new ObjectJTable(m_TableModel);
		// Must come before getRowSorter below, which otherwise would have no sorter to toggle.
		m_ScheduleTable.setAutoCreateRowSorter(true);
		m_ScheduleTable.setTableRowAndColumnSizes();

		// Cells are not selectable.
		m_ScheduleTable.setColumnSelectionAllowed(false);
		m_ScheduleTable.setRowSelectionAllowed(false);
		m_ScheduleTable.getRowSorter().toggleSortOrder(0);
		m_ScheduleTable.setPreferredScrollableViewportSize(new Dimension(
				m_ScheduleTable.getPreferredSize().width,
				m_ScheduleTable.getRowHeight() * VISIBLE_ROW_COUNT));

		return m_ScheduleTable;
	}

	/**
	 * Method to reset to the default global schedule setting
	 */
	private void resetToDefaultSetting() {
		final AbstractTask<Void> task = new AbstractTask<Void>() {
			protected Void doTask(boolean canCancel, boolean stopOnFirstError)
					throws Exception {
				{
					// Retrieve the schedule data
					ASUPGlobalScheduleSettings scheduleData = null;
					m_ASUPOpeartionTraceComponent.println(Level.INFO,
						"Schedule data updated.");
					// Remove the custom schedule settings
					ASUPUtilities.removeCustomScheduleSettings();
					scheduleData = ASUPUtilities.getScheduleSettings();
					if (scheduleData == null) {
						m_ASUPOpeartionTraceComponent.println(Level.SEVERE,
								"Schedule data not found.");
						// With no settings found, the task ends without touching any array
						// schedule.
						return null;
					}
					
					Set<SADeviceNode> deviceNodeSet = new HashSet <SADeviceNode> ();
					deviceNodeSet = getEditableASUPArrayList(m_NodeProvider);
					m_ListOfArrays = new ArrayList<SADeviceNode>();
			      m_ListOfArrays = getASUPEnabledArrayList(m_NodeProvider);
					// Schedules are regenerated for the editable set, which can be wider than the
					// ASUP-enabled list the table shows.
					ASUPUtilities.generateASUPSchedule(deviceNodeSet, scheduleData, true);
					ASUPUtilities.updateASUPScheduleTimeStamp();
				}
				return null;
			}
		};

		task.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// The table is refreshed only when the task reaches DONE and reported no error.
				if (event.getPropertyName() == "state"
						&& event.getNewValue() == Task.State.DONE
						&& !task.hasErrorOccurred()) {
					// Update the ASUP Schedule Table
					refreshScheduleTableData(m_ListOfArrays);
				}
			}
		});

		TaskFactory.createBackgroundBusyTask(task, this).run();
		m_ASUPOpeartionTraceComponent.println(Level.INFO,
				"Reset schedule to default setting.");
	}

	/**
	 * Method to build the content panel
	 */
	private ContentPanel createContentPanel() {

		ContentPanel contentPanel = new ContentPanel();
		contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE,
				Short.MAX_VALUE));

		JLabel introductionLabel = new JLabel(Resource
				.getString("ASUP_VIEW_SCHEDULE_INTRODUCTION"));

		buildScheduleTable();

		m_ArrayScrollPane = new JScrollPane(m_ScheduleTable);
		// Re-decides the resize mode on every resize, so the columns either fill the viewport or
		// keep their widths with a horizontal scroll bar.
		m_ArrayScrollPane.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				// check to see if we can fit all the columns horizontally
				if (m_ScheduleTable.getPreferredSize().width > m_ArrayScrollPane
						.getSize().width) {
					m_ScheduleTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
					m_ScheduleTable.setTableRowAndColumnSizes();
				} else {
					m_ScheduleTable
							.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
				}
			}
		});

		// Sets the Reset button from whether a custom global schedule exists when the panel is
		// built.
		enableResetButton();

		// Lay out the GUI components
		GroupLayout addPanelLayout = new GroupLayout(contentPanel);
		contentPanel.setLayout(addPanelLayout);
		addPanelLayout.setHorizontalGroup(
			      addPanelLayout.createParallelGroup()
						.addComponent(introductionLabel)
						.addComponent(m_ArrayScrollPane));

		addPanelLayout.setVerticalGroup(
	         addPanelLayout.createSequentialGroup()
	         .addComponent(introductionLabel).addGap(18)
	         .addComponent(m_ArrayScrollPane));
		return contentPanel;
	}

	/**
	 * Create a new task to get the ASUP enabled arrays. This operation is
	 * required to get the list of arrays having ASUP enabled and constructing
	 * ASUPEnabledArrayList array list.
	 */
	private class GetASUPEnbledArraysTask extends AbstractTask<Void> {
		/**
		 * Replaced in doTask on the background thread and read in updateContentPanel on the event
		 * thread.
		 */
		ArrayList<SADeviceNode> mi_ListOfArrays = new ArrayList<SADeviceNode>();

		protected Void doTask(boolean canCancel, boolean stopOnFirstError)
				throws Exception {
			mi_ListOfArrays = getASUPEnabledArrayList(m_NodeProvider);
			return null;
		}

		/**
		 * Update the table contents of currently displayed dialog.
		 */
		protected void done() {
			// done() may be called off the event thread, so the Swing updates are posted there
			// when needed.
			if (SwingUtilities.isEventDispatchThread()) {
				updateContentPanel();
			} else {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						updateContentPanel();
					}
				});
			}
		}

		private void updateContentPanel() {
			// Explicitly request the focus to Close button
			ViewASUPScheduleDialog.this.setDefaultFocus(m_CloseButton.getActionCommand());

			// Update the table model
			m_TableModel.setObjectList(mi_ListOfArrays);

			// With no rows there is nothing to edit or reset, so both buttons turn off; otherwise
			// Reset keeps the state enableResetButton gave it.
			if (m_TableModel.getRowCount() > 0) {
				m_EditButton.setEnabled(true);
			} else {
				m_EditButton.setEnabled(false);
				m_ResetButton.setEnabled(false);
			}

			// This is where the dialog first appears, after the data has loaded; showDialog never
			// shows it directly.
			ViewASUPScheduleDialog.this.setVisible(true);
		}
	}
}
