/*
 * Extends the task sequencer for Swing: it keeps the last progress dialog registered as an update
 * listener, and on setup schedules that dialog's layout and display on the event dispatch thread.
 */
package zaltevo.v0912api02.shared;

import javax.swing.SwingUtilities;

/**
 * A class to handle the sequencing of information.
 */

public abstract class GuiTaskSequencer extends MultipleTaskSequencer
{

   SequencerProgressDialog m_ProgressWindow;

   public GuiTaskSequencer(Object[] a_Tasks)
   {
       super(a_Tasks);
   }

   public void addUpdateListener(SequencerUpdateListener a_UpdateListener)
   {
       super.addUpdateListener(a_UpdateListener);

       if(a_UpdateListener instanceof SequencerProgressDialog)
       {
      m_ProgressWindow = (SequencerProgressDialog)a_UpdateListener;
       }
   }

   public void cleanup(boolean isDone)
   {
   // Sequence is done.
   }

   protected void fireSetupEvent()
   {
      // A progress dialog must already be registered, or the queued Runnable finds
      // m_ProgressWindow null.
      super.fireSetupEvent();

   // Make the progress window visible
   SwingUtilities.invokeLater( new Runnable(){ public void run(){  m_ProgressWindow.performLayout();
     m_ProgressWindow.setVisible(true);} } );
   }

   public SequencerProgressDialog getProgressDialog()
   {
        return m_ProgressWindow;
   }
}
