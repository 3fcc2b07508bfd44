/*
 * Shows the progress panel of a running TaskAction in a dialog whose only button is a cancel
 * button. The constructor stores the action and then builds the GUI, because building reads the
 * action's decorator. The decorator must be a ProgressDecorator; anything else makes the cast in
 * buildGUI throw ClassCastException.
 */
package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.task.ProgressDecorator;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.logging.Level;

/**
 * The TaskProgressDialogPanel is a DialogPanel that displays the progress of an executing <code>TaskAction</code>. 
 * The diagnostic test run can be cancelled by the user by invoking the cancel Button present on the 
 * Dialog.
 */

public class TaskProgressDialogPanel extends DialogPanel {
	/**
	 * These two values are applied as the preferred size (400 by 180), not as a minimum size.
	 */
	private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 400;
	private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 180;

	private TaskAction m_Action;

	/**
     * Create the TaskProgressDialogPanel. 
     */
	public TaskProgressDialogPanel(TaskAction inAction)
	{
		// No stock buttons are requested, so the cancel button added in buildGUI is the only
		// button on the dialog.
		super(DialogPanel.ButtonOption.NO_BUTTONS);
		Trace.println(109, Level.INFO, "Inside the TaskProgressDialogPanel constructor");
		// Must be set before buildGUI runs, since buildGUI dereferences m_Action; a null action
		// makes buildGUI throw NullPointerException.
		m_Action = inAction; 
		buildGUI();
	}

	/**
     * Builds the GUI components of the Task Progress Dialog Panel
     */
	private void buildGUI() {
		Trace.println(109, Level.INFO, "Inside buildGUI method ---Building the GUI components for the Task progress Dialog Panel");
		GridBagConstraints gridBagConstraints;
		javax.swing.JPanel infoPanel;
		javax.swing.JButton cancelButton;

		infoPanel = new javax.swing.JPanel();
		infoPanel.setLayout(new java.awt.GridBagLayout());
		ContentPanel contentPanel = new ContentPanel(infoPanel);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(12, 0, 6, 0);
		// The progress display is not built here but taken from the action's decorator, so it
		// shows whatever that decorator reports while the task runs.
		infoPanel.add(((ProgressDecorator)m_Action.getDecorator()).getProgressPanel(), gridBagConstraints);

		cancelButton = new javax.swing.JButton();
		cancelButton.setText(Resource.getString("DIAGNOSTIC_PROGRESS_DIALOG_CANCEL_BUTTON"));
		cancelButton.setMnemonic(Resource.getChar("DIAGNOSTIC_PROGRESS_DIALOG_CANCEL_BUTTON_MNEMONIC"));
		// The action command is the shared DialogPanel.CANCEL_LABEL rather than the localized
		// button text, so the command stays the same in every language.
		cancelButton.setActionCommand(DialogPanel.CANCEL_LABEL);
		addButton(cancelButton);

		setTitle(Resource.getString("DIAGNOSTIC_PROGRESS_DIALOG_NAME"));
		setContentPanel(contentPanel);
		setPreferredSize(new Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH, DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT));
	}
}
