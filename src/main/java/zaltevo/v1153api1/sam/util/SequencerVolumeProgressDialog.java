package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.shared.StandardSequencerProgressDialog;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.JTextPane;

/**
  A progress dialog used to display the progress of a Sequencer;
  the text and number of attempted and failed actions is
  updated as arguments are sequenced.  This is the Volume version, which
  can also word its texts for work within a volume group.
 */
public class SequencerVolumeProgressDialog
  extends StandardSequencerProgressDialog
{

  private String m_OperationString = null;
  //Is being created from within a volume group, vice volumes within an array
  private boolean m_IsVolumeGroup = false;

  private static final int MINIMUM_WIDTH   = 350;
  private static final int MINIMUM_HEIGHT  = 170;

/**
 * SequencerVolumeProgressDialog constructor.
 * @param frame the owner window
 * @param argSequencer AMWGuiTaskSequencer
 * @param operationString the title text for the operation type
 */
public SequencerVolumeProgressDialog(Window frame, AMWGuiTaskSequencer argSequencer, String operationString) {
     super(frame, argSequencer);

     m_OperationString = operationString;
     int height = getPreferredSize().height;
     int width = getPreferredSize().width;
     if (height < MINIMUM_HEIGHT)
       height = MINIMUM_HEIGHT;

     if (width < MINIMUM_WIDTH)
       width = MINIMUM_WIDTH;

     setSize(new Dimension(width,height));
}


/**
 * Constructor for Volume Group instances of this dialog,
 * which adds a flag for specification of the content being worked upon
 * @param frame the owner window
 * @param argSequencer AMWGuiTaskSequencer
 * @param operationString the title text for the operation type
 * @param isVolumeGroup the flag for the Volume Group context
 */
public SequencerVolumeProgressDialog(Window       frame,
                                     AMWGuiTaskSequencer argSequencer,
                                     String       operationString,
                                     boolean      isVolumeGroup)
{
  this(frame, argSequencer, operationString);

  m_IsVolumeGroup = isVolumeGroup;
}


/**
 * {@inheritDoc}
 */
  public String getProgressTitle(int succeeded, int failed)
  {
    Object[] messageArgs = {m_OperationString};

    return MessageFormat.format(Resource.getString("PROGRESS_DIALOG_TITLE"), messageArgs);
  }


/**
 * {@inheritDoc}
 */
  public void updateProgressText(JTextPane textPane, int succeeded, int failed)
  {
    Object[] args = new Object[3];
    //Default the progress text to empty
    String progressText = "";

    if (succeeded < 0)
      return;

    args[0] = new Integer(succeeded);
    args[1] = new Integer(getSequencer().getArgumentCount());

    // If processing is still going on...  If there have been failures, then report
    // them along with the number of processed...
    if (succeeded < getSequencer().getArgumentCount())
    {
      if (failed > 0)
      {
        args[2]      = new Integer(failed);
        if (m_IsVolumeGroup)
          progressText = MessageFormat.format(Resource.getString("PROCESSING_LABEL_WITH_FAILURES_FOR_VOLUME_GROUP"),
                                            args);
        else
          progressText = MessageFormat.format(Resource.getString("PROCESSING_LABEL_WITH_FAILURES"), args);
      }
      // Otherwise, report the number that has been processed.
      else
      {
        if (m_IsVolumeGroup)
          progressText = MessageFormat.format(Resource.getString("PROCESSING_LABEL_FOR_VOLUME_GROUP"), args);
        else
          progressText = MessageFormat.format(Resource.getString("PROCESSING_LABEL"), args);
      }
    }
    // If processing has completed...
    // If there have been failures, then report them along with the number of
    // processed...
    else
    {
      if (failed > 0)
      {
        args[2]      = new Integer(failed);
        if (m_IsVolumeGroup)
          progressText = MessageFormat.format(Resource.getString("PROCESSING_FINISH_WITH_FAILURES_FOR_VOLUME_GROUP"),
                                            args);
        else
          progressText = MessageFormat.format(Resource.getString("PROCESSING_FINISH_WITH_FAILURES"), args);
      }
      // Otherwise, report the number that has been processed.
      else
      {
        if (m_IsVolumeGroup)
          progressText = MessageFormat.format(Resource.getString("PROCESSING_FINISH_FOR_VOLUME_GROUP"), args);
        else
          progressText = MessageFormat.format(Resource.getString("PROCESSING_FINISH"), args);
      }
    }

    textPane.setText(progressText);

    textPane.validate();
    performLayout();
  }
}
