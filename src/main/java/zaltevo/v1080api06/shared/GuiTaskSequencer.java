package zaltevo.v1080api06.shared;

import javax.swing.SwingUtilities;

public abstract class GuiTaskSequencer extends MultipleTaskSequencer
{
	// Variables
	SequencerProgressDialog	m_ProgressWindow;

	public GuiTaskSequencer( Object[] aTaskList )
    {
	    super( aTaskList );
    }

	/**
	 * Add the specified SequencerUpdateListener to the list of registered
	 * update listeners.  If the listener is an instance of
	 * <code>SequencerProgressDialog</code>, it is also remembered as this
	 * sequencer's progress dialog.
	 * 
	 * @param aListener	- the listener to be added
	 */
	@Override
    public void addUpdateListener( SequencerUpdateListener aListener )
	{
		super.addUpdateListener( aListener );
		if ( aListener instanceof SequencerProgressDialog )
		{
			m_ProgressWindow = ( SequencerProgressDialog )aListener;
		}
	}
	
	public void cleanup( boolean aWaitForCompletion )
	{
		//stubbed for now...
	}
	
	/**
	 * Notify all the generic listeners that the sequencer has been initialized,
	 * then lay out and show the progress dialog on the Swing thread.
	 */
	@Override
    protected void fireSetupEvent()
	{
		super.fireSetupEvent();
		SwingUtilities.invokeLater( new Runnable()
        {
			public void run()
            {
				m_ProgressWindow.performLayout();
				m_ProgressWindow.setVisible( true );
            }
        });
	}
	
	/**
	 * Return the progress dialog registered with this sequencer.
	 * 
	 * @return the progress dialog, or null if none was registered
	 */
	public SequencerProgressDialog getProgressDialog()
	{
		return m_ProgressWindow;
	}
}
