/*
 * Builds a progress dialog for a task sequencer. It stacks an optional static note, a progress
 * bar, a progress text panel and an action panel holding a cancel button, separated by struts
 * VERTICAL_BORDER_HEIGHT pixels tall. The dialog hands itself to the text panel as its
 * ProgressTextPanelData. Subclasses supply the text through updateProgressText, which
 * updateFinishedText reuses unless overridden.
 */
package zaltevo.v1080api06.shared;

import java.awt.Window;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JTextPane;

public abstract class StandardSequencerProgressDialog extends
		SequencerProgressDialog implements ProgressTextPanelData
{
	// The height of the vertical struts placed between the dialog's panels
	public static final int VERTICAL_BORDER_HEIGHT = 8;

	private DialogActionPanel m_ActionPanel;

	public StandardSequencerProgressDialog(Window parentWindow,
			GuiTaskSequencer sequencer)
	{
		super(parentWindow, sequencer);

		// Called during construction, so an override runs before the subclass's own field
		// initializers and constructor body.
		String staticProgressNote = getStaticProgressNote();

		// A null note leaves out both the note and its leading strut.
		if (staticProgressNote != null)
		{
			addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
			addStaticProgressNote(staticProgressNote);
		}

		addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
		addProgressPanel(new SequencerProgressBarPanel(sequencer));
		addProgressPanel(new SequencerProgressTextPanel(sequencer, this));

		m_ActionPanel = new DialogActionPanel();

		JButton cancelButton = m_ActionPanel.addButton(getCancelAction());
		addProgressPanel(m_ActionPanel);
		addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));

		// Focus starts on the cancel button.
		setInitialFocusTo(cancelButton);
	}

	/**
	 * This method is needed when extending this class so the dialog can add
	 * actions as it needs to.
	 */
	public DialogActionPanel getDialogActionPanel()
	{
		// Subclasses add further buttons to this panel, which already holds the cancel button.
		return m_ActionPanel;
	}

	public String getStaticProgressNote()
	{
		return null;
	}

	public abstract void updateProgressText(JTextPane progressField,
			int stepsCompleted, int totalSteps);

	public void updateFinishedText(JTextPane progressField,
			int stepsCompleted, int totalSteps, boolean succeeded)
	{
		updateProgressText(progressField, stepsCompleted, totalSteps);
	}
}
