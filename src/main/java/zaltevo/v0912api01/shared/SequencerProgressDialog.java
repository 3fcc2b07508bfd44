package zaltevo.v0912api01.shared;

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

/**
 * A ParentModalDialog that displays a progress status according to the progress of tasks
 * associated with a MultipleTaskSequencer.
 * <p>This object expects both a sequencer and sequencer panels that receive updates on task progress.
 * It listens to the progress of the sequencer, and controls closing and canceling the progress dialog.
 * This dialog can be given 
 * a string that explains the purpose of the dialog upstream, then a progress of the tasks.  The dialog
 * closes when it is canceled; after the tasks finish, the button has an 'OK' label instead of a
 * 'cancel' so the user can view the results.
 */
public abstract class SequencerProgressDialog extends ParentModalDialog implements SequencerUpdateListener
{
    private static final int PROGRESS_SPACING = 8;

/**
 * Resource variables:
 *  PROGRESS_SPACING - the space to allow around the static progress note (horizontal and vertical)
 */
    /**
     * Keeps a reference of the sequencer that will be updating this scn.
     */
    GuiTaskSequencer m_Sequencer;
    /**
     * Manages the 'cancel'/'close' action and 'ok' button functionality
     */
    SequencerCancelAction m_CancelAction;

/**
 * Constructs a progress dialog set to the sequencer appended to the 
 * dialog.
 */
    public SequencerProgressDialog( Window theParent, GuiTaskSequencer theSequencer )
    {
        super( theParent );

        m_Sequencer = theSequencer;
        
        m_CancelAction = new SequencerCancelAction( this );

        getContentPane().setLayout( new BoxLayout( getContentPane(), BoxLayout.Y_AXIS ) );
        
        theSequencer.addUpdateListener( this );
    }

/**
 * Adds a text area for static purposes of explaining operation details at the top of the
 * dialog.  This method should be called before progress panels are added.
 * @param theNote - the note to use within the text area to describe the operation
 */
    public void addStaticProgressNote( String theNote )
    {
        JTextArea theNoteArea = new JTextArea( theNote );

        theNoteArea.setFont( (Font)UIManager.get( "Label.font" ) );
        theNoteArea.setBackground( getContentPane().getBackground() );
        theNoteArea.setLineWrap( true );
        theNoteArea.setWrapStyleWord( true );
        theNoteArea.setEditable( false );
        theNoteArea.setBorder( BorderFactory.createEmptyBorder( PROGRESS_SPACING, 
            PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING ) );

        getContentPane().add( theNoteArea );
    }

/**
 * Adds the progress panel to the dialog.  If the progress panel is a sequencer update
 * listener, it will be connected to the sequencer operating the dialog.
 * <p>Make sure that all of your sequencer panels have been added before performing any
 * layout calls.
 */
    public void addProgressPanel( Component thePanel )
    {
        getContentPane().add( thePanel );
        
        if ( thePanel instanceof SequencerUpdateListener )
            m_Sequencer.addUpdateListener( (SequencerUpdateListener)thePanel ); 
    }

/**
 * Runs through the panels and fits the size to the
 * height of the prefered size, not the actual.  The error resulting
 * from that is that if a user adds components to the dialog and 
 * the height of the dialog is taller that the preferred size, that
 * size is un-changed.  This method is here to avoid having to
 * overide validate, but also can be called by the programmer to perform
 * the layout necessary to fit all panels.
 */
    public void performLayout()
    {
        Dimension dpSize = getSize();
        Dimension dpPrefSize = getPreferredSize();

        // we don't really care if it's bigger, just to make it big enough
        if ( ( dpSize.getWidth() < dpPrefSize.getWidth() ) ||
            ( dpSize.getHeight() < dpPrefSize.getHeight() ) )
            setSize( getPreferredSize() );
        
        validate();
    }
    
    /**
     * Sets the title of the dialog including the storage array name
     * according to the operation title with no tasks finished.
     */
    public void setup()
    {
        setTitle( getProgressTitle( 0, 0 ) );
    }

    /**
     * Updates the panel title with the current status including the determination of 
     * tasks left.
     * @param theFinishedCount - the number of tasks completed
     * @param theFailureCount - the number of failed tasks
     */
    public void update( final int theFinishedCount, final int theFailureCount )
    {
        SwingUtilities.invokeLater( 
            new ProgressUpdateRunnable( theFinishedCount, theFailureCount )
            {
                public void run()
                {
                    setTitle( getProgressTitle( getFinishCount(), getFailureCount() ) );
                }
            } );
    }
            
    /**
     * Closes the dialog if the operation was canceled; otherwise sets the title
     * of the dialog with the storage array name given in the finished format,
     * and the cancel action button to close the dialog (OK button).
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
                    if ( getIsCanceled() )
                    {
                        closeWindow();
                        return;
                    }
                    
                    setTitle( getFinishedTitle( getFinishCount(), getFailureCount(),
                        getIsCanceled() ) );
                    // switch the button to close mode
                    m_CancelAction.setButtonMode( SequencerCancelAction.CLOSE_MODE );
                }
            } );
    }

/**
 * Creates the title for this dialog window when the sequencer is finishing tasks.
 * @param theFinishedCount - the number of executed tasks
 * @param theFailCount - the number of failed tasks
 */
    public abstract String getProgressTitle( int theFinishedCount, int theFailCount );

/**
 * Creates the title for this dialog window when the sequencer has finished tasks.
 * It defaults to the progress title.
 * @param theFinishedCount - the number of executed tasks
 * @param theFailureCount - the number of failed tasks
 */
    public String getFinishedTitle( int theFinishedCount, int theFailureCount, boolean theCanceled )
    {
        return getProgressTitle( theFinishedCount, theFailureCount );
    }

    /**
     * Returns a reference to the sequencer controlling the operation
     */
    public MultipleTaskSequencer getSequencer()
    {
        return m_Sequencer;
    }

    /**
     * Returns the cancel action for the dialog
     */
    public SequencerCancelAction getCancelAction()
    {
        return m_CancelAction;
    }
    
    /**
     * Extends AbstractAction and changes the cancel functionality and
     * dialog mode.
     */
    public static class SequencerCancelAction extends AbstractAction
    {
        public static final int CANCEL_MODE = 0;
        public static final int CLOSE_MODE = 1;

        private final SequencerProgressDialog dialog;
	  
        public SequencerCancelAction( SequencerProgressDialog theDialog )
        {
            dialog = theDialog;
            putValue( Action.NAME, SharedResource.getString( "CANCEL" ) );
        }
        
        public void actionPerformed( ActionEvent evt )
        {
		/* If the sequencer is still running, cancel its operation.  */
            if ( dialog.m_Sequencer.isRunning() )
                dialog.m_Sequencer.abortOperation();
            dialog.closeWindow();
            dialog.m_Sequencer.cleanup( dialog.m_Sequencer.isCanceled() );
        }

        /**
         * Sets the button mode to CANCEL or CLOSE.  If the mode is
         * CANCEL, it sets the buttonlabel to 'Cancel'.  If the 
         * mode is CLOSE, it sets the button label to "OK"
         */
        public void setButtonMode( int theButtonMode )
        {
            if ( theButtonMode == CANCEL_MODE )
                putValue( Action.NAME, SharedResource.getString( "CANCEL" ) );
            else // close mode
                putValue( Action.NAME, SharedResource.getString( "BUTTON_OK" ) );
        }
    }
}
