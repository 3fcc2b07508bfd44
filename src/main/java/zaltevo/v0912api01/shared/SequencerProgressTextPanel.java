package zaltevo.v0912api01.shared;

import zaltevo.trace.Trace;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A panel that updates a text box according to the progress of tasks
 * associated with a MultipleTaskSequencer.  This panel can be populated
 * by a ProgressTextPanelData object or this one.  If a 
 * ProgressTextPanelData is what gets used to construct the panel, 
 * the server of data is the one that controls the progress updates.
 * If this object must populate itself, then a subclass must implement
 * ProgressTextPanelData to populate the text pane.
 */
public class SequencerProgressTextPanel extends SequencerPanel implements SequencerUpdateListener
{
    private static final int PROGRESS_SPACING = 8;

/**
 * Data variables:
 *   m_StatusTextPane - the text pane showing the status
 *   m_DataSource - the object that provides data to populate this panel.
 */
    JTextPane m_StatusTextPane;
    ProgressTextPanelData m_DataSource;

/**
 * Constructs a progress text panel set to the sequencer appended
 * to the dialog.
 * @param theSequencer - the sequencer that controls the operation
 * @param theOptionalSource - the obejct that provides the text to display
 * for the user to view.  If null, the SequencerProgressTextPanel will own
 * the responsibilities 
 */
    public SequencerProgressTextPanel( MultipleTaskSequencer theSequencer,
        ProgressTextPanelData theOptionalSource )
    {
        super( theSequencer );
        
        if (theOptionalSource == null && this instanceof ProgressTextPanelData)
            m_DataSource = (ProgressTextPanelData)this;
        else
            m_DataSource = theOptionalSource;

       // add a layout and build the progress panel sub-components
        setLayout( new BoxLayout( this, BoxLayout.X_AXIS ) );

        m_StatusTextPane = new JTextPane();
        m_StatusTextPane.setFont( (Font)UIManager.get( "Label.font" ) );
        m_StatusTextPane.setBackground( getBackground() );
        m_StatusTextPane.setEditable( false );
        m_StatusTextPane.setBorder( BorderFactory.createEmptyBorder( PROGRESS_SPACING, 
            PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING ) );
        add( m_StatusTextPane );
        add( Box.createHorizontalGlue() );
    }

    /**
     * Initializes the text pane through the data source.
     * Called before adding this panel as listener to the sequencer.
     */
    public void setup()
    {
        m_DataSource.updateProgressText( m_StatusTextPane, 0, 0 );
    }


    /**
     * Called by the sequencer as a task completes. Passes the
     * text pane to the data source object to make a note for display.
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
                    try
                    {
                        m_DataSource.updateProgressText( 
                            m_StatusTextPane, getFinishCount(), getFailureCount() );        
                    }
                    catch ( Exception e )
                    {
                        Trace.println( 79, e.getMessage() );
                        Trace.printStackTrace( 79, e);
                    }
                }
            } );
    }

    /**
     * Called by the sequencer after it has finished executing all tasks
     * or has been canceled. Passes the text pane to the data source object to
     * make a note for display.
     * @param theFinishedCount - the number of tasks completed
     * @param theFailureCount - the number of failed tasks
     * @param theCanceled - tracks if the user canceled the progress
     */
    public void finalUpdate( int theFinishedCount, int theFailureCount, 
        boolean theCanceled )
    {
        SwingUtilities.invokeLater( 
            new ProgressUpdateRunnable( theFinishedCount, theFailureCount, theCanceled, true)
            {
                public void run()
                {           
                    try
                    {
                        m_DataSource.updateFinishedText( m_StatusTextPane, getFinishCount(),
                            getFailureCount(), getIsCanceled() );        
                    }
                    catch (Exception e)
                    {
                        if ( Trace.isTracing( 79 ) ) 
                        {
                            Trace.println( 79, e.getMessage() );
                            Trace.printStackTrace( 79, e);
                        }
                    }
                }
            } );
    }

}
