package zaltevo.v0912api01.shared;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * A panel that updates a progress bar according to the progress of tasks
 * associated with a MultipleTaskSequencer.
 */
public class SequencerProgressBarPanel extends SequencerPanel implements SequencerUpdateListener
{
    private static final int PANEL_SPACING = 8;
    private static final int PROGRESS_SPACING = 2;
    private static final int PROGRESS_BAR_WIDTH = 340;

/**
 * Data variables:
 *   m_ProgressBar - the progress bar
 */
    JProgressBar m_ProgressBar;

/**
 * Constructs a progressBar panel set to the sequencer appended
 * to the dialog.  Make sure the sequencer has the correct number
 * of tasks on startup!
 */
    public SequencerProgressBarPanel( MultipleTaskSequencer theSequencer )
    {
        super( theSequencer );

       // add a layout and build the progress panel sub-components
        setLayout( new BoxLayout( this, BoxLayout.X_AXIS ) );

        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setValue( 0 );
        m_ProgressBar.setMinimum( 0 );
        m_ProgressBar.setMaximum( getArgumentCount() );
        m_ProgressBar.setStringPainted( false );
        m_ProgressBar.setBorder( BorderFactory.createEmptyBorder( 2, 2, 2, 2 ) );
        m_ProgressBar.setPreferredSize( 
            new Dimension( PROGRESS_BAR_WIDTH, m_ProgressBar.getPreferredSize().height ) );
        add( m_ProgressBar );
        
        setBorder( BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(0, PROGRESS_SPACING, 0, PROGRESS_SPACING),
            BorderFactory.createEtchedBorder() ) );
    }

    /**
     * Resets the progress bar to zero.
     * Called before adding this panel as listener to the sequencer.
     */
    public void setup()
    {
        m_ProgressBar.setValue( 0 );
    }

    /**
     * Called by the sequencer as a task completes. Updates the progress bar
     * in the event dispatching thread to reflect the number of finished tasks.
     * @param theFinishedCount - the number of tasks completed
     * @param theFailureCount - the number of failed tasks
     */
    public void update( int theFinishedCount, int theFailureCount )
    {
        SwingUtilities.invokeLater( 
            new ProgressUpdateRunnable( theFinishedCount, theFailureCount )
            {
                public void run()
                {
                    m_ProgressBar.setValue( getFinishCount() );
                }
            } );
    }

    /**
     * Called by the sequencer after it has finished executing all tasks
     * or has been canceled. It updates the progress bar
     * in the event dispatching thread to reflect the number of finished tasks.
     * @param theFinishedCount - the number of tasks completed
     * @param theFailureCount - the number of failed tasks
     * @param theCanceled - tracks if the user canceled the progress
     */
    public void finalUpdate( final int theFinishedCount, final int theFailureCount,
        final boolean theCanceled )
    {
        SwingUtilities.invokeLater( 
            new ProgressUpdateRunnable( theFinishedCount, theFailureCount, theCanceled, true )
            {
                public void run()
                {
                    m_ProgressBar.setValue( getFinishCount() );
                }
            } );
    }
}
