package zaltevo.v0912api04.sam.util;

import zaltevo.v0912api04.shared.StandardSequencerProgressDialog;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.JTextPane;

public class SequencerVolumeProgressDialog extends StandardSequencerProgressDialog {

  private String m_OperationString;
	private static final int MINIMUM_WIDTH = 350;
	private static final int MINIMUM_HEIGHT = 120;

	public SequencerVolumeProgressDialog (Window parent,
		AMWGuiTaskSequencer sequencer, 
		String OperationString ) 
	{
		super ( parent, sequencer );
		m_OperationString = OperationString;
		int minimumHeight = MINIMUM_HEIGHT;
		int minimumWidth = MINIMUM_WIDTH;
		int height = getPreferredSize ().height;
		int width = getPreferredSize ().width;
		if (height < minimumHeight) {
			height = minimumHeight;
		}
		if (width < minimumWidth) {
			width = minimumWidth;
		}
		setSize(new Dimension(width, height));
	}

	/**
	 * It returns the string that is rendered on the progress dialog as the title
	 * which is provided by the Resource object.
	 */
	public String getProgressTitle(int totalOperations, int totalFailures){
		Object args[] = new Object[1];
		args[0] = m_OperationString;
		return MessageFormat.format(Resource.getString("PROGRESS_DIALOG_TITLE"), args);
	}

	/**
	 * Creates a progress text message that is displayed as the progress label on the
	 * progress dialog.  The text message is formatted with the following parameters:
	 * 0 -&gt; completed operations.
	 * 1 -&gt; total operations.
	 * 2 -&gt; number of failed operations.
	 */
	 public void updateProgressText(JTextPane textPane, int totalOperations, int totalFailures )
	 {
		Object[] arguments = new Object[3];
		String message = "";
		if (totalOperations < 0) return;
		arguments[0] = new Integer(totalOperations);
		arguments[1] = new Integer(getSequencer().getArgumentCount());
		if (totalOperations < getSequencer().getArgumentCount()){
			if (totalFailures > 0) {
				arguments[2] = new Integer(totalFailures);
				message = MessageFormat.format(Resource.getString("PROCESSING_LABEL_WITH_FAILURES"), arguments);
			} else {
				message = MessageFormat.format(Resource.getString("PROCESSING_LABEL"), arguments);
			}
		} else {
			// Calculate the final message
			if (totalFailures > 0){
				arguments[2] = new Integer(totalFailures);
				message = MessageFormat.format(Resource.getString("PROCESSING_FINISH_WITH_FAILURES"), arguments);
			} else {
				message = MessageFormat.format(Resource.getString("PROCESSING_FINISH"), arguments);
			}
		}
		textPane.setText(message);
	 }

}
