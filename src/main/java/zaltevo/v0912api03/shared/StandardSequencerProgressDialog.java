/*
 * Builds a progress dialog for a GuiTaskSequencer by stacking these parts from top to bottom, with
 * vertical struts between them: an optional static note, a progress bar, a progress text panel and
 * an action panel holding a cancel button. Subclasses supply the running progress text, and by
 * default the finished text is the same.
 */
package zaltevo.v0912api03.shared;

import java.awt.Window;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JTextPane;

public abstract class StandardSequencerProgressDialog extends
		SequencerProgressDialog implements ProgressTextPanelData
{
	public static final int VERTICAL_BORDER_HEIGHT = 8;

	private DialogActionPanel m_ActionPanel;

	/**
	 * Must pass in a sequence to display
	 */
	public StandardSequencerProgressDialog(Window parent, GuiTaskSequencer sequencer)
	{
		super(parent, sequencer);
		
		// This is called from the superclass-chained constructor, so an override runs before any
		// subclass field initialisers and must not rely on them.
		String staticProgressNote = getStaticProgressNote();
		if (staticProgressNote != null)
		{
			this.addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
			this.addStaticProgressNote(staticProgressNote);
		}
		
		this.addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
		this.addProgressPanel(new SequencerProgressBarPanel(sequencer));
		// Passes this dialog as the ProgressTextPanelData, so the text panel gets its text from
		// this class.
		this.addProgressPanel(new SequencerProgressTextPanel(sequencer, this));
		m_ActionPanel = new DialogActionPanel();
		JButton cancelButton = m_ActionPanel.addButton(this.getCancelAction());
		this.addProgressPanel(m_ActionPanel);
		this.addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
		
		// Puts initial keyboard focus on the cancel button.
		this.setInitialFocusTo(cancelButton);
	}
	
	public DialogActionPanel getDialogActionPanel()
	{
		return m_ActionPanel;
	}
	
	
	public String getStaticProgressNote()
	{
		return null;
	}
	
	
	abstract public void updateProgressText(JTextPane progressTextArea, int activeTaskCount, int taskCount);
	
	
	/**
	 * By default exitValue is ignored, so the final text matches the last progress text unless a
	 * subclass overrides this.
	 */
	public void updateFinishedText(JTextPane progressTextArea, int activeTaskCount, int taskCount, boolean exitValue)
	{
		updateProgressText(progressTextArea, activeTaskCount, taskCount);
	}
	
	

}
