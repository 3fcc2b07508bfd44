/*
 * Adds a Swing progress dialog to a multiple task sequencer. The most recent
 * SequencerProgressDialog registered as an update listener is remembered and, when setup fires,
 * laid out and shown on the event dispatch thread.
 */
package zaltevo.v1035api01.shared;

import javax.swing.SwingUtilities;

public abstract class GuiTaskSequencer extends MultipleTaskSequencer {
   
   SequencerProgressDialog m_ProgressWindow;
   
   public GuiTaskSequencer( Object[] taskList ){
      super( taskList );
   }
   
   public void addUpdateListener( SequencerUpdateListener updateListener ){
      super.addUpdateListener( updateListener );
      if( updateListener instanceof SequencerProgressDialog ){
         m_ProgressWindow = (SequencerProgressDialog)updateListener;
      }
   }
   
   public void cleanup( boolean sequenceAborted ){
   }
   
   protected void fireSetupEvent(){
      super.fireSetupEvent();
      // Needs a SequencerProgressDialog registered before setup; layout and display run later on
      // the event thread.
      SwingUtilities.invokeLater( 
							      new Runnable(){
								      public void run(){
								         m_ProgressWindow.performLayout();
                          m_ProgressWindow.setVisible( true );
								      }
								   } );
   }
   
   public SequencerProgressDialog getProgressDialog(){
		      return m_ProgressWindow;
		   }
}
