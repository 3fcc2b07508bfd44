package zaltevo.v0914api00.shared;

import java.awt.Window;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JTextPane;

public abstract class StandardSequencerProgressDialog extends SequencerProgressDialog
    implements ProgressTextPanelData
{
   /**
    * The vertical border height for sequencer progress dialogs (in pixels).
    */
   public static final int VERTICAL_BORDER_HEIGHT = 8;

   /**
    * The dialog's action panel (with CANCEL_ACTION).
    */
   private DialogActionPanel m_ActionPanel;

   /**
    * Constructor.
    * Invokes the standard SequencerProgressPanel methods so that they don't
    * have to be specified in every coroutine dialog.  These are the
    * animation progress panel, the text area progress panel, and the
    * action panel (with CANCEL_ACTION).
    * @param owner The dialog's owner.
    * @param sequencer The GUI task sequencer.
    */
   public StandardSequencerProgressDialog(Window owner, GuiTaskSequencer sequencer)
   {
      super(owner, sequencer);
      // The first row is a static progress note (if available).
      String staticProgressNote = getStaticProgressNote();
      if (staticProgressNote != null)
      {
         addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
         addStaticProgressNote(staticProgressNote);
      }
      // Next comes the progress bar
      addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
      addProgressPanel(new SequencerProgressBarPanel(sequencer));
      // The dynamic progress text; this dialog supplies its text
      // through the ProgressTextPanelData methods.
      addProgressPanel(new SequencerProgressTextPanel(sequencer, this));
      m_ActionPanel = new DialogActionPanel();
      JButton cancelButton = m_ActionPanel.addButton(getCancelAction());
      addProgressPanel(m_ActionPanel);
      addProgressPanel(Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT));
      setInitialFocusTo(cancelButton);
   } // end StandardSequencerProgressDialog

   /**
    * Gets the dialog's action panel.
    * @return The dialog's action panel.
    */
   public DialogActionPanel getDialogActionPanel()
   {
      return m_ActionPanel;
   } // end getDialogActionPanel

   /**
    * Gets the static progress note (if any).
    * The default case returns null.  Users should override to provide
    * a returned value if applicable.
    * @return The String to be used as the static progress text.
    * @see zaltevo.v0914api00.shared.ProgressTextPanelData
    */
   public String getStaticProgressNote()
   {
      return null;
   } // end getStaticProgressNote

   /**
    * Updates the non-finished progress text string (if any).
    * @param progressText The text to update.
    * @param index The current sequence number.
    * @param total The total sequence count.
    * @see zaltevo.v0914api00.shared.ProgressTextPanelData
    */
   public abstract void updateProgressText(JTextPane progressText, int index, int total);

   /**
    * Updates the finished progress text string (if any).
    * @param progressText The text to update.
    * @param index The current sequence number.
    * @param total The total sequence count.
    * @param isSuccessful True if successful, false otherwise.
    * @see zaltevo.v0914api00.shared.ProgressTextPanelData
    */
   public void updateFinishedText(
      JTextPane progressText,
      int index,
      int total,
      boolean isSuccessful)
   {
      updateProgressText(progressText, index, total);
   } // end updateFinishedText

} // end StandardSequencerProgressDialog
