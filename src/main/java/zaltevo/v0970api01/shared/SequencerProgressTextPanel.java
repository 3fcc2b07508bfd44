/*
 * Displays a sequencer's progress as text in a read-only pane, with the wording produced by a
 * ProgressTextPanelData source. The text is set once for zero counts, then refreshed on each
 * update and on the final update. Both refreshes are posted to the Swing event thread. Exceptions
 * thrown by the data source are logged through Trace rather than propagated.
 */
package zaltevo.v0970api01.shared;

import zaltevo.trace.Trace;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class SequencerProgressTextPanel
   extends SequencerPanel
   implements SequencerUpdateListener {

   /**
    * Pixel inset on each side of the status text pane.
    */
   private static final int PROGRESS_SPACING = 8;

   JTextPane                m_StatusTextPane;
   ProgressTextPanelData    m_DataSource = null;

   public SequencerProgressTextPanel(MultipleTaskSequencer sequencer,
                                     ProgressTextPanelData dataSource) {
      super(sequencer);

      // With no source passed in, a subclass that itself implements ProgressTextPanelData supplies
      // its own text; an explicit source always wins.
      if( dataSource == null && this instanceof ProgressTextPanelData ) {
         m_DataSource = (ProgressTextPanelData) this;
      }
      else {
         m_DataSource = dataSource;
      }

      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

      m_StatusTextPane = new JTextPane();
      m_StatusTextPane.setFont((Font) UIManager.get("Label.font"));
      m_StatusTextPane.setBackground(getBackground());
      m_StatusTextPane.setEditable(false);
      m_StatusTextPane.setBorder(BorderFactory.createEmptyBorder(
         PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING));
      add(m_StatusTextPane);
      // Glue absorbs extra width so the text pane stays at the left edge.
      add(Box.createHorizontalGlue());
   }

   public void setup() {
      // Fills the pane with the text for zero finished and zero failed.
      m_DataSource.updateProgressText(m_StatusTextPane, 0, 0);
   }

   public void update(final int finishCount, final int failureCount) {
      SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failureCount) {
         public void run() {
            try {
               // Catching here keeps a data-source failure from escaping into the event dispatch
               // thread.
               m_DataSource.updateProgressText(m_StatusTextPane,
                                               getFinishCount(), getFailureCount());
            } catch (Exception e) {
               Trace.println(79, e.getMessage());
               Trace.printStackTrace(79, e);
            }
         }
      });
   }

   public void finalUpdate(final int finishCount, final int failureCount,
                           final boolean isCanceled) {

      SwingUtilities.invokeLater(new ProgressUpdateRunnable(
         finishCount, failureCount, isCanceled, true) {

         public void run() {
            try {
            // Final text receives the cancel flag so the source can word canceled and completed
            // runs differently.
            m_DataSource.updateFinishedText(m_StatusTextPane,
                                            getFinishCount(), getFailureCount(),
                                            getIsCanceled());
            } catch (Exception e) {
               if( Trace.isTracing(79) ) {
                  Trace.println(79, e.getMessage());
                  Trace.printStackTrace(79, e);
               }
            }
         }
      });

   }


}
