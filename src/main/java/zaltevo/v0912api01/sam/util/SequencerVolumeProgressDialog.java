/*
 * Shows progress for a sequencer run over volumes by filling in title and status text from
 * resource message patterns. The constructor keeps the base dialog's layout but enlarges it to at
 * least 350 by 120. The title depends only on the operation string. The status text picks one of
 * four patterns, depending on whether successes have reached the sequencer's argument count and
 * whether any item failed.
 */
package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.shared.StandardSequencerProgressDialog;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.JTextPane;

/**
 * This dialog provides a way for the user to stop the progress of a volume
 * sequencer.
 */
public class SequencerVolumeProgressDialog extends StandardSequencerProgressDialog
{
    //-------------------------------------------------------------------------
    // member variables
    //-------------------------------------------------------------------------
    private String  m_OperationString;

    private static final int MINIMUM_WIDTH  = 350;
    private static final int MINIMUM_HEIGHT = 120;

    //-------------------------------------------------------------------------
    // constructor
    //-------------------------------------------------------------------------
    public SequencerVolumeProgressDialog( Window owner, AMWGuiTaskSequencer sequencer, String operationString )
    {
        super( owner, sequencer );

        m_OperationString = operationString;

        // The preferred size is read after the superclass constructor has built the content. Each
        // side is clamped on its own, so a preferred size of 300 by 150 becomes 350 by 150.
        int height = getPreferredSize().height;
        int width  = getPreferredSize().width;
        if( height < MINIMUM_HEIGHT ){ height = MINIMUM_HEIGHT; }
        if( width  < MINIMUM_WIDTH  ){ width  = MINIMUM_WIDTH ; }
        setSize( new Dimension( width, height ) );
    }

    /**
     * Returns the title of the progress dialog.
     */
    public String getProgressTitle( int numSuccessful, int numFailed )
    {
        // The success and failure counts are ignored here; the title only inserts the operation
        // string into its pattern.
        Object[] args = { m_OperationString };
        String title = MessageFormat.format( Resource.getString( "PROGRESS_DIALOG_TITLE"), args );
        return title;
    }

    /**
     * Sets the text of the progress dialog.
     */
    public void updateProgressText( JTextPane statusTextPane, int numSuccessful, int numFailed )
    {
        String line = "";
        // Slot 0 holds the success count and slot 1 the total. Slot 2 is set only for the failure
        // patterns and stays null otherwise.
        Object[] args = new Object[3];

        // nothing to show for a negative count
        if( numSuccessful  <  0 )
            return;

        args[0] = new Integer( numSuccessful );
        args[1] = new Integer( getSequencer().getArgumentCount() );

        // set the progress text
        if( numSuccessful < getSequencer().getArgumentCount() )
        {
            if( numFailed > 0 )
            {
                args[2] = new Integer( numFailed );
                line += MessageFormat.format( Resource.getString( "PROCESSING_LABEL_WITH_FAILURES" ), args );
            }
            else
                line += MessageFormat.format( Resource.getString( "PROCESSING_LABEL" ), args );
        }
        else
        {
            if( numFailed > 0 )
            {
                args[2] = new Integer( numFailed );
                line += MessageFormat.format( Resource.getString( "PROCESSING_FINISH_WITH_FAILURES" ), args );
            }
            else
                line += MessageFormat.format( Resource.getString( "PROCESSING_FINISH" ), args );
        }


        // Replaces the whole pane text each call instead of appending.
        statusTextPane.setText( line );
    }

}
