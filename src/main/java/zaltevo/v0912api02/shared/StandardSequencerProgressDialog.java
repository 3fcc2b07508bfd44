package zaltevo.v0912api02.shared;

import java.awt.Window;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JTextPane;

/**
 *******************************************************************************
 * An abstract class for bringing up generic progress dialogs.  This class is
 * designed to be extended in order to work with already defined SequencerTasks
 * by implementing the updateProgressText method.
 *******************************************************************************
 */
public abstract class StandardSequencerProgressDialog extends SequencerProgressDialog
    implements ProgressTextPanelData
{
   //==========================================================================
   //  StandardSequencerProgressDialog
   //==========================================================================
   /**
    *****************************************************************************
    * Public constructor to create a Sequencer progress monitor dialog.
    * @param parentWindow window upon which to center the dialog, as well as set
    *                     as the parent.
    * @param sequencer task sequencer to pass data to the progress bar and text.
    *****************************************************************************
    */
   public StandardSequencerProgressDialog( Window parentWindow,
                                           GuiTaskSequencer sequencer )
   {
      super( parentWindow, sequencer );
      String progressNote = getStaticProgressNote();
      
      // overly complicated but need to pad the top of the panel
      // if there is a progress note, stick in the label at the top, row 1
      if ( null != progressNote )
      {
         addProgressPanel( Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT) );
         addStaticProgressNote( progressNote );
      }
      addProgressPanel( Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT) );
      addProgressPanel( new SequencerProgressBarPanel( sequencer ) );
      addProgressPanel( new SequencerProgressTextPanel( sequencer, this ) );
      
      // make a cancel button that is used to close the screen
      m_ActionPanel = new DialogActionPanel();
      JButton cancelButton = m_ActionPanel.addButton( getCancelAction() );
      addProgressPanel( m_ActionPanel );
      addProgressPanel( Box.createVerticalStrut(VERTICAL_BORDER_HEIGHT) );
      setInitialFocusTo( cancelButton );
      
   }

   //==========================================================================
   //  getDialogActionPanel
   //==========================================================================
   /**
    *****************************************************************************
    * Returns the cancel/close button panel for the dialog.
    * @return the dialog's action panel
    *****************************************************************************
    */
   public DialogActionPanel getDialogActionPanel()
   {
      return m_ActionPanel;
   }
   
   //==========================================================================
   //  getStaticProgressNote
   //==========================================================================
   /**
    *****************************************************************************
    * Returns text that is shown on the first line of the progress dialog.
    *
    * @return the String to display in row 1 of the dialog.
    *****************************************************************************
    */
   public String getStaticProgressNote()
   {
      return null;
   }

   //==========================================================================
   //  updateProgressText
   //==========================================================================
   /**
    *****************************************************************************
    * Updates the text for the JTextPane.
    *
    * @param textPane the textPane to update.
    * @param current the current sequence.
    * @param totalTasks the total number of tasks in the sequence.
    *****************************************************************************
    */
   public abstract void updateProgressText( JTextPane textPane,
                                            int current,
                                            int totalTasks );

   //==========================================================================
   //  updateFinishedText
   //==========================================================================
   /**
    ****************************************************************************
    * Updates the text for the JTextPane.
    *
    * @param textPane the textPane to update.
    * @param status the current sequence.
    * @param count the total number of tasks in the sequence.
    * @param success did the task execution result in a successful sequence.
    ****************************************************************************
    */
   public void updateFinishedText( JTextPane textPane,
                                   int status,
                                   int count,
                                   boolean success )
   {
      updateProgressText( textPane, status, count );
   }

   // the panel holding the cancel button
   private DialogActionPanel m_ActionPanel;

public static final int VERTICAL_BORDER_HEIGHT = 8;
}
