/*
 * Progress dialog for a volume or volume-group operation run by an AMWGuiTaskSequencer. The title
 * names the operation, and the body reports how many of the sequencer's arguments are done and how
 * many failed. Each message is a localized pattern from Resource filled in with MessageFormat.
 * getSequencer and performLayout come from the inherited StandardSequencerProgressDialog.
 */
package zaltevo.v1015api00.sam.util;

import zaltevo.v1015api00.shared.StandardSequencerProgressDialog;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.JTextPane;

public class SequencerVolumeProgressDialog extends StandardSequencerProgressDialog
{
	/**
	 * Inserted as {0} in the title pattern.
	 */
	private String m_OperationString;
	/**
	 * Selects the volume-group variant of each progress message; only the four-argument
	 * constructor sets it.
	 */
	private boolean	m_IsVolumeGroup = false;

	private final static int MINIMUM_WIDTH = 350;
	private final static int MINIMUM_HEIGHT = 170;

	public SequencerVolumeProgressDialog(Window owner, AMWGuiTaskSequencer sequence, String operationString)
	{
		super(owner, sequence);

		m_OperationString = operationString;

		// The preferred size is padded to at least 350 by 170; for example, 300 by 200 becomes 350
		// by 200, and a larger preferred size is kept.
		int height = getPreferredSize().height;
		int width = getPreferredSize().width;

		if (height < MINIMUM_HEIGHT)
		{
			height = MINIMUM_HEIGHT;
		}

		if (width < MINIMUM_WIDTH)
		{
			width = MINIMUM_WIDTH;
		}

		setSize(new Dimension(width, height));
	}

	public SequencerVolumeProgressDialog(Window owner, AMWGuiTaskSequencer sequence,
								        String operationString, boolean isVolumeGroup)
	{
		this(owner, sequence, operationString);

		m_IsVolumeGroup = isVolumeGroup;
	}

	/**
	 * The counts are ignored; the title depends only on the operation string.
	 */
	public String getProgressTitle(int PC, int EC)
	{
		Object[] text = new Object[] { m_OperationString };

		return MessageFormat.format(Resource.getString("PROGRESS_DIALOG_TITLE"), text);
	}


	public void updateProgressText(JTextPane progressArea, int PC, int EC)
	{
		// PC is the progress count, EC the error count; a negative PC leaves the text unchanged.
		Object[] params = new Object[3];
		String s = "";

		if(PC < 0) return;

		// {0} is the number done and {1} the sequencer's total argument count. {2}, the error
		// count, is filled only when EC is positive, so the no-failure patterns cannot rely on it.
		params[0] = new Integer(PC);
		params[1] = new Integer(getSequencer().getArgumentCount());

		// The operation counts as finished once PC reaches the total. For example, 3 of 5 with EC
		// 1 picks a with-failures processing pattern, and 5 of 5 with EC 0 picks a plain finish
		// pattern.
		if(PC < getSequencer().getArgumentCount())  // still in progress
		{
			if (EC > 0)	// errors exist
			{
				params[2] = new Integer(EC);

				if(m_IsVolumeGroup)
				{
					s	= MessageFormat.format(Resource.getString("PROCESSING_LABEL_WITH_FAILURES_FOR_VOLUME_GROUP"), params);
				}
				else
				{
					s	= MessageFormat.format(Resource.getString("PROCESSING_LABEL_WITH_FAILURES"), params);
				}
			}
			else		// no errors
			{
				if(m_IsVolumeGroup)
				{
					s	= MessageFormat.format(Resource.getString("PROCESSING_LABEL_FOR_VOLUME_GROUP"), params);
				}
				else
				{
					s	= MessageFormat.format(Resource.getString("PROCESSING_LABEL"), params);
				}
			}
		}
		else  // done
		{
			if (EC > 0)	// errors exist
			{
				params[2] = new Integer(EC);
			
				if(m_IsVolumeGroup)
				{
					s	= MessageFormat.format(Resource.getString("PROCESSING_FINISH_WITH_FAILURES_FOR_VOLUME_GROUP"), params);
				}
				else
				{
					s	= MessageFormat.format(Resource.getString("PROCESSING_FINISH_WITH_FAILURES"), params);
				}
			}
			else		// no errors
			{
				if(m_IsVolumeGroup)
				{
					s	= MessageFormat.format(Resource.getString("PROCESSING_FINISH_FOR_VOLUME_GROUP"), params);
				}
				else
				{
					s	= MessageFormat.format(Resource.getString("PROCESSING_FINISH"), params);
				}
			}
		}

		// After the text changes, the pane is revalidated and the dialog laid out again so the new
		// message is sized and placed.
		progressArea.setText(s);
		progressArea.validate();
		
		performLayout();
	}
}
