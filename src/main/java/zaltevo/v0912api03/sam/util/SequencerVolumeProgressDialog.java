package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.shared.StandardSequencerProgressDialog;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.JTextPane;

//----------------------------------------------------------------------------------
// Sequencer Progress Dialog
//----------------------------------------------------------------------------------
/**
    This class implements a progress dialog specific to sequencer volume operations
    ({@link AMWGuiTaskSequencer}).  It sets only one text field for reporting progress.

    <p>The following resources are used by this class:</p>
    <ul>
        <li>PROGRESS_DIALOG_TITLE<br>
            The operation string is passed in argument 0.</li>
        <li>PROCESSING_LABEL<br></li>
        <li>PROCESSING_LABEL_WITH_FAILURES<br></li>
        <li>PROCESSING_FINISH<br></li>
        <li>PROCESSING_FINISH_WITH_FAILURES<br></li>
    </ul>

    @see AMWGuiTaskSequencer
    @see StandardSequencerProgressDialog
*/
public class SequencerVolumeProgressDialog extends StandardSequencerProgressDialog
{
    //------------------------------------------------------------------------------
    // constants
    //------------------------------------------------------------------------------
    
    /**
        Minimum size of the dialog.
    */
	private static final int MINIMUM_WIDTH = 350;
	private static final int MINIMUM_HEIGHT = 120;
	
    //------------------------------------------------------------------------------
    // data
    //------------------------------------------------------------------------------
    
    /**
        String representing the name of the operation being performed, a short
        user specific string such as "Create:".
    */
	private String m_OperationString;

    //------------------------------------------------------------------------------
    // methods
    //------------------------------------------------------------------------------

    /**
        Constructs a new progress dialog.
        
        @param parent the window that owns this dialog
        @param sequencer the AMWGuiTaskSequencer
        @param operationString user specific string such as "Create:" that
            represents the type of operation going on
    */        
    public SequencerVolumeProgressDialog(Window parent, AMWGuiTaskSequencer sequencer, String operationString)
    {
        super(parent, sequencer);
        
        m_OperationString = operationString;
		int heightPreferredSize	=	getPreferredSize().height;
		int widthPreferredSize	=	getPreferredSize().width;
		if (heightPreferredSize < MINIMUM_HEIGHT)
		heightPreferredSize = MINIMUM_HEIGHT;
		if (widthPreferredSize < MINIMUM_WIDTH)
		widthPreferredSize = MINIMUM_WIDTH;
		setSize(new Dimension(widthPreferredSize,heightPreferredSize));
    }  /* end SequencerVolumeProgressDialog() */

    //------------------------------------------------------------------------------
    /**
        Returns the title to display on the progress dialog.
        
        @param current Current number of items that have been processed.
        @param failures Number of failure detected.
        
        @return a String containing the title
    */        
    public String getProgressTitle(int current, int failures)
    {
    	Object[] args = new Object[1];
    	args[0] = m_OperationString;
    	return MessageFormat.format(Resource.getString("PROGRESS_DIALOG_TITLE"), args);
    }  /* end getProgressTitle() */

	public void updateProgressText(JTextPane infoLabel, int counter, int failures)
	{
		Object[] args = new Object[3];
	String progressMsg = "";
		
		//  Bad counter index provided!  Leave the current text.
		if (counter < 0)
		return;

		//  Set the information label to the progress text.
		args[0] = new Integer(counter);
        args[1] = new Integer((getSequencer()).getArgumentCount());
			
		if (counter < (getSequencer()).getArgumentCount())
		{
			if(failures > 0)
			{
				args[2] = new Integer(failures);
				progressMsg = MessageFormat.format(
						Resource.getString("PROCESSING_LABEL_WITH_FAILURES"), args);				
			}
			else
				progressMsg = MessageFormat.format(Resource.getString("PROCESSING_LABEL"), args);
		}
		else
		{
			if( failures > 0)
			{		
				args[2] = new Integer(failures);
				progressMsg = MessageFormat.format(
					Resource.getString("PROCESSING_FINISH_WITH_FAILURES"), args);
			}
			else
				progressMsg = MessageFormat.format(Resource.getString("PROCESSING_FINISH"), args); 
		}
		infoLabel.setText(progressMsg);		

	}

}  /* end SequencerVolumeProgressDialog */
