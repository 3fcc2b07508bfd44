package zaltevo.v0912api01.shared;

import javax.swing.SwingUtilities;

/**
 * The Ultimate Sequencers.  This class expands on the MultipleTaskSequencer by
 * providing a SequencerProgressDialog when running and stores a reference to the
 * window for later use.
 */
public abstract class GuiTaskSequencer extends MultipleTaskSequencer  {

/*----------------------------------------------------------------------------*/

	/* Progress window to show progress for the user. */
	SequencerProgressDialog m_ProgressWindow;

/*----------------------------------------------------------------------------*/

	/**
	 * Constructor.  Requires the tasks to run.
	 *
	 * @param task_list The tasks to run.
	 */
	public GuiTaskSequencer( Object [] task_list ) {

		super( task_list );
	}


	/**
	 * Called to add a listener to be notified of updates.
	 *
	 * @param listener The listener object to add.
	 */
	public void addUpdateListener( SequencerUpdateListener listener ) {

		/* Add the listener like usual. */
		super.addUpdateListener( listener );

		/* If the listener is a specific instance of this sequencer progress window,
		 * store a copy for later use.
		 */
		if ( listener instanceof SequencerProgressDialog ) {
			m_ProgressWindow = (SequencerProgressDialog) listener;
		}
	}

	public void cleanup(boolean successful) {
	}	
	
	/**
	 * Handles specific setup for this class.
	 */
	protected void fireSetupEvent() {

		super.fireSetupEvent();

		/* Be sure the progress window is visible. */
		SwingUtilities.invokeLater( new Runnable() {
			public void run() {
				m_ProgressWindow.performLayout();
				m_ProgressWindow.setVisible( true );
			}
		} );

	}


	/************************************************************************
	 *                               Accessors
	 ************************************************************************/


	/**
	 * Accessor for the progress window displayed to the user.
	 *
	 * @return ProgressBar window with information about running task.
	 */
	public SequencerProgressDialog getProgressDialog() {

		return m_ProgressWindow;
	}
}
