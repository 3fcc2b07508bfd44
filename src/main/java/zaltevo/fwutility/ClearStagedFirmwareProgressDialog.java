package zaltevo.fwutility;

import zaltevo.v1153api1.shared.GuiTaskSequencer;
import zaltevo.v1153api1.shared.ProgressTextPanelData;
import zaltevo.v1153api1.shared.StandardSequencerProgressDialog;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.JTextPane;

public class ClearStagedFirmwareProgressDialog extends StandardSequencerProgressDialog implements ProgressTextPanelData
{
        /**
     * The minimum width of the dialog
     */
    private static final int MINIMUM_WIDTH = 350;

        /**
     * The minimum height of the window
     */
    private static final int MINIMUM_HEIGHT = 120; 


    public ClearStagedFirmwareProgressDialog( Window parent, GuiTaskSequencer sequencer )
    {
        super( parent, sequencer );

            //Use the preferred size, but never smaller than the minimum size.
        int height = getPreferredSize().height;

        int width = getPreferredSize().width;

        if( height < MINIMUM_HEIGHT )
        {
            height = MINIMUM_HEIGHT;
        }// end if

        if( width < MINIMUM_WIDTH )
        {
            width = MINIMUM_WIDTH;
        }// end if

        setSize( new Dimension( width, height ) );
    }// end ctor

    public String getStaticProgressNote()
    {
        return Resource.getString( "CLEAR_STAGED_FIRMWARE_PROGRESS_STATIC_TEXT" );
    }// end getStaticProgressNote

    public void updateProgressText( JTextPane textArea, int finishCount, int failCount )
    {
                // Show how many devices have been processed so far
        textArea.setText( MessageFormat.format( Resource.getString( "CLEAR_STAGED_FIRMWARE_PROGRESS_DYNAMIC_TEXT" ),
                                                  new Integer[] { new Integer( finishCount ), new Integer( getSequencer().getArgumentCount() ) } ) );
    }// end updateProgrssText

    public void updateFinishedText( JTextPane textArea, int finishCount, int failCount, boolean isCanceled )
    {
        // As operation done, close the window
        closeWindow();
    }// end updateFinishedText

    public String getProgressTitle( int finishCount, int failCount )
    {
        return Resource.getString( "CLEAR_STAGED_FIRMWARE_PROGRESS_TITLE" );
    }
}// end class ClearStagedFirmwareProgressDialog
