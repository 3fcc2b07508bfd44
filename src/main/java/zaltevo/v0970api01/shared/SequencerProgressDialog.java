/*
 * Shows a task sequencer's progress in a dialog whose title is rebuilt from finish and failure
 * counts. The constructor registers the dialog with the sequencer as an update listener. Any added
 * panel that also implements the listener interface is registered the same way. Each update is
 * posted to the Swing event thread with invokeLater before any component is touched. A canceled
 * final update closes the window. Otherwise the title switches to the finished text and the cancel
 * button becomes an OK button, which closes the dialog and cleans up the sequencer.
 */
package zaltevo.v0970api01.shared;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public abstract class SequencerProgressDialog
   extends ParentModalDialog implements SequencerUpdateListener {

   /**
    * Pixel inset used on all four sides of the empty border around each static note.
    */
   private static final int PROGRESS_SPACING = 8;

   /**
    * Sequencer being reported on; the nested cancel action reads this field directly to abort and
    * clean up.
    */
   GuiTaskSequencer              m_Sequencer = null;
   SequencerCancelAction         m_CancelAction = null;

   public SequencerProgressDialog(Window parent, GuiTaskSequencer sequencer) {
      super(parent);
      m_Sequencer = sequencer;
      // Created before registering as a listener because the finalUpdate runnable dereferences
      // this action.
      m_CancelAction = new SequencerCancelAction(this);
      // Vertical box layout stacks notes and panels top to bottom in the order they are added.
      getContentPane().setLayout(new BoxLayout(getContentPane(),
                                               BoxLayout.Y_AXIS));
      sequencer.addUpdateListener(this);
   }

   public void addStaticProgressNote(String note) {
      // A read-only, word-wrapping text area styled with the label font and container background,
      // so long notes wrap while still looking like a label.
      JTextArea text = new JTextArea(note);
      text.setFont((Font)UIManager.get("Label.font"));
      text.setBackground(getContentPane().getBackground());
      text.setLineWrap(true);
      text.setWrapStyleWord(true);
      text.setEditable(false);
      text.setBorder(BorderFactory.createEmptyBorder(
         PROGRESS_SPACING, PROGRESS_SPACING,
         PROGRESS_SPACING, PROGRESS_SPACING));
      getContentPane().add(text);
   }

   public void addProgressPanel(Component panel) {
      getContentPane().add(panel);
      // Panels that are not listeners are only displayed and get no progress counts.
      if( panel instanceof SequencerUpdateListener ) {
         m_Sequencer.addUpdateListener((SequencerUpdateListener) panel);
      }
   }

   /**
    * Grows the dialog to its preferred size when either dimension is too small, and never
    * otherwise resizes it. For example, at 300x200 with a preferred 250x260, the height is short,
    * so the size becomes 250x260 and the width shrinks too.
    */
   public void performLayout()
   {
      Dimension currentSize;
      Dimension preferredSize;

      currentSize = getSize();
      preferredSize = getPreferredSize();

      if( currentSize.getWidth() < preferredSize.getWidth()
            || currentSize.getHeight() < preferredSize.getHeight() ) {

         setSize(getPreferredSize());
      }

      validate();
   }

   public void setup() {
      // Initial title shows zero finished and zero failed.
      setTitle(getProgressTitle(0,0));
   }

   public void update(final int finishCount, final int failureCount)
   {
      // The runnable captures the counts so the event thread sees the values from this call, not
      // later ones.
      SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failureCount) {
         public void run() {
            setTitle(getProgressTitle(getFinishCount(), getFailureCount()));
         }
      });
   }

   public void finalUpdate(final int finishCount, final int failureCount,
                           final boolean isCanceled)
   {

      SwingUtilities.invokeLater(new ProgressUpdateRunnable(
         finishCount, failureCount, isCanceled, true) {

         public void run() {
            // A canceled run closes immediately and never shows the finished title.
            if( getIsCanceled() == true ) {
               SequencerProgressDialog.this.closeWindow();
            }
            else {
               setTitle(getFinishedTitle(getFinishCount(), getFailureCount(),
                                         getIsCanceled()));
               // From here on, the button is labelled from the "BUTTON_OK" key, but pressing it
               // still runs the same close and cleanup path.
               m_CancelAction.setButtonMode(SequencerCancelAction.CLOSE_MODE);
            }
         }
      });
   }

   public abstract String getProgressTitle(int finishCount, int failureCount);

   /**
    * Default ignores isCanceled and reuses the progress title; subclasses override it to word the
    * completed state differently.
    */
   public String getFinishedTitle(int finishCount, int failureCount,
                                  boolean isCanceled) {
      return getProgressTitle(finishCount, failureCount);
   }

   public MultipleTaskSequencer getSequencer() {
      return m_Sequencer;
   }

   public SequencerCancelAction getCancelAction() {
      return m_CancelAction;
   }

   /////////////////////////////////////////////////////////////////////////
   // SequencerCancelAction class
   /////////////////////////////////////////////////////////////////////////

   public static class SequencerCancelAction extends AbstractAction {
      /**
       * Only CANCEL_MODE is tested explicitly; any other mode value selects the close label.
       */
      public static final int CANCEL_MODE = 0;
      public static final int CLOSE_MODE = 1;

      private final SequencerProgressDialog dialog;

      public SequencerCancelAction(SequencerProgressDialog dialog) {
         this.dialog = dialog;
         putValue(Action.NAME, SharedResource.getString(SharedResource.CANCEL));
      }

      /**
       * Aborts only while the sequencer is still running, so a press after completion just closes
       * the dialog. Cleanup runs last and receives whatever cancel state the sequencer reports.
       */
      public void actionPerformed(ActionEvent e) {
         if( dialog.m_Sequencer.isRunning() ) {
            dialog.m_Sequencer.abortOperation();
         }
         dialog.closeWindow();

         dialog.m_Sequencer.cleanup(dialog.m_Sequencer.isCanceled());
      }

      public void setButtonMode(int mode) {
         if (mode == CANCEL_MODE) {
            putValue(Action.NAME, SharedResource.getString(SharedResource.CANCEL));
         }
         else { //close mode
            putValue(Action.NAME, SharedResource.getString("BUTTON_OK"));
         }
      }
   }
}
