package zaltevo.v1080api06.sam.util;

import zaltevo.v1080api06.shared.StandardSequencerProgressDialog;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.JTextPane;

public class SequencerVolumeProgressDialog extends StandardSequencerProgressDialog
{
	private String m_OperationString;
	// if true, this progress dialog belongs to volume group operation, otherwise, to volume operation
	private boolean m_IsVolumeGroup = false;

	// smallest dialog size
	private static final int MINIMUM_WIDTH  = 350;
    private static final int MINIMUM_HEIGHT = 170;

	public SequencerVolumeProgressDialog(Window parent, AMWGuiTaskSequencer sequencer, String operationString)
	{
		super(parent, sequencer);
		m_OperationString = operationString;
		int height = getPreferredSize().height;
		int width = getPreferredSize().width;
		if (height < MINIMUM_HEIGHT)
			height = MINIMUM_HEIGHT;
		if (width < MINIMUM_WIDTH)
			width = MINIMUM_WIDTH;
		setSize(new Dimension(width, height));
	}
	// isVolumeGroup is true, the progress dialog for volume group operations
	public SequencerVolumeProgressDialog(Window parent, AMWGuiTaskSequencer sequencer, String operationString, boolean isVolumeGroup)
	{
		this(parent, sequencer, operationString);
		m_IsVolumeGroup = isVolumeGroup;
	}


	// Get the progress title from the operation string.
	//
	public String getProgressTitle(int proglevel, int failures)
	{
		Object[] args = new Object[1];
		args[0] = m_OperationString;
		String title = MessageFormat.format(Resource.getString("PROGRESS_DIALOG_TITLE"), args);


		return title;
	}

	// Replace the text in the progress pane.
	public void updateProgressText(JTextPane progressTextPane, int proglevel, int failures)
	{
		String message = "";
		Object[] args = new Object[3];

		// a negative progress level leaves the progress pane unchanged
		if(proglevel < 0)
			return;

		args[0] = new Integer(proglevel);
		args[1] = new Integer(getSequencer().getArgumentCount());
		if (proglevel < getSequencer().getArgumentCount())
		{
			if (failures > 0)
			{
				// processing with errors
				args[2] = new Integer(failures);
				if (m_IsVolumeGroup)
					message = MessageFormat.format(Resource.getString("PROCESSING_LABEL_WITH_FAILURES_FOR_VOLUME_GROUP"), args);
				else
					message = MessageFormat.format(Resource.getString("PROCESSING_LABEL_WITH_FAILURES"), args);
			}
			else
			{
				// processing
				if (m_IsVolumeGroup)
					message = MessageFormat.format(Resource.getString("PROCESSING_LABEL_FOR_VOLUME_GROUP"), args);
				else
					message = MessageFormat.format(Resource.getString("PROCESSING_LABEL"), args);
			}
		}
		else
		{
			if (failures > 0)
			{
				// Finished processing with errors.
				args[2] = new Integer(failures);
				if (m_IsVolumeGroup)
					message = MessageFormat.format(Resource.getString("PROCESSING_FINISH_WITH_FAILURES_FOR_VOLUME_GROUP"), args);
				else
					message = MessageFormat.format(Resource.getString("PROCESSING_FINISH_WITH_FAILURES"), args);
			}
			else
			{
				// Finished successfully.
				if (m_IsVolumeGroup)
					message = MessageFormat.format(Resource.getString("PROCESSING_FINISH_FOR_VOLUME_GROUP"), args);
				else
					message = MessageFormat.format(Resource.getString("PROCESSING_FINISH"), args);
			}
		}

		progressTextPane.setText(message);
		progressTextPane.validate();
		// set it to a reasonable size
		performLayout();
	}
}
