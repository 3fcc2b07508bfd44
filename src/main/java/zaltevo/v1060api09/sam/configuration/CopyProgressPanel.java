/*
 * Shows a volume copy's progress in a panel with a progress bar, a status label and a note.
 * Construction builds the panel hidden and then calls update, which refreshes the copy info from
 * the facade by its volume-copy reference and, while the copy status is 1, starts action progress
 * if no checker exists and shows the panel. Progress reports arrive through updateProgress, which
 * clamps the percentage and picks the label text before queuing the Swing changes on the event
 * dispatch thread. Remaining minutes are shown as hours and minutes by both
 * getTimeToCompletionText and updateProgress.
 */
package zaltevo.v1060api09.sam.configuration;

import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.VolumeCopyInfo;
import zaltevo.v1060api09.sam.volumecopy.VolumeProgressListener;
import zaltevo.v1060api09.shared.WorkaroundJLabel;
import zaltevo.v1060api09.symbol.AbstractVolRef;
import zaltevo.v1060api09.symbol.VolumeActionProgress;

import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * 1. Volume copy progress shown via progress bar
 * 2. Progress bar shows minimum of 2% done
 * 3. Time remaining shown in hr:min
 **/

public class CopyProgressPanel extends ActionProgressPanel implements VolumeProgressListener
{

    private JProgressBar      m_ProgressBar;
    private VolumeCopyInfo    m_VolumeCopyInfo;
    private WorkaroundJLabel  m_ProgressLabel;


    private static final int MINUTES_PER_HOUR = 60; // Need this for time conversion.

    private static int    MIN_PERCENT = 2;// show minimum of 2 percent progress


  public
  CopyProgressPanel(Window owner,
                    StorageArrayFacade facade,
                    VolumeCopyInfo copyPair,
                    boolean bModal)
   {
      super(owner, facade, bModal);
      m_VolumeCopyInfo = copyPair;
      buildPanel();
      update();

  } // constructor CopyProgressPanel()

  ////////////////////////////////////////////////////////////////////////////

  public
  CopyProgressPanel(Window owner,
                    StorageArrayFacade facade,
                    VolumeCopyInfo copyPair)
  {
      // Non-modal by default; as in the modal constructor, buildPanel runs before update so the
      // panel is built and hidden before update may show it.
      super(owner, facade, false);
      m_VolumeCopyInfo = copyPair;
      buildPanel();
      update();

  } // constructor CopyProgressPanel()


  ////////////////////////////////////////////////////////////////////////////

  public void
  buildPanel()
  {
      addProgressBar();

      addNoteArea(Resource.getString("VOL_COPY_NOTE"));

      // Starts hidden; only update makes it visible, and only while the copy status is 1.
      this.setVisible(false);

  } // buildPanel()


  ////////////////////////////////////////////////////////////////////////////

  @Override
  public AbstractVolRef
  getActionVolumeRef()
  {
    return m_VolumeCopyInfo.getVolcopyRef();
  }


  ////////////////////////////////////////////////////////////////////////////

  @Override
  protected void
  update()
  {
       int percent = 1;
       String remainingText = "";

       // Replaces the cached copy info with a fresh one looked up by the same volume-copy
       // reference, so the status check and getActionVolumeRef read current data.
       m_VolumeCopyInfo = getStorageArrayInfo().getVolumeCopyInfoFor(m_VolumeCopyInfo.getVolcopyRef());

       // status value 1: copy in progress
       if (m_VolumeCopyInfo.getStatus().getValue() == 1)
       {
           String actionText = Resource.getString("VOL_COPY_COPY_PROGRESS");
           // Skipped once a checker exists, so a later update call does not activate progress
           // again.
           if (m_ProgressChecker == null)
           {
              activateActionProgress(actionText);
           }
           addTimeToCompletion(remainingText);
           setVisible(true);
       }
  }

  @Override
  protected String
  getTimeToCompletionText(int percent, int etc)
  {
     String remainingText = new String();

     Object[] args = new Object[2]; // for formatting remaining time display

     // Negative minutes mean unknown; zero still formats as 0 hours 0 minutes here, whereas
     // updateProgress treats zero as unknown.
     if (etc < 0)
     {
        remainingText = Resource.getString("VOL_COPY_TIME_REMAINING_UNKNOWN");
     }
     else
     {
        // For example, 135 minutes gives hours 2 and min 15, both passed as strings to the message
        // pattern.
        int hours = etc/MINUTES_PER_HOUR;
        int min   = etc%MINUTES_PER_HOUR;
        args[0] = Integer.toString(hours);
        args[1] = Integer.toString(min);
        remainingText = MessageFormat.format(Resource.getString("VOL_COPY_TIME_REMAINING"), args);
     }

     return remainingText;
  }

  ////////////////////////////////////////////////////////////////////////////


  /**
  * VolumeProgressListener Interface Implementation
  **/
  public void
  updateProgress(final VolumeActionProgress localProgress,
                 boolean bValid)
  {

      // Final so the Runnable below can capture it; each branch assigns it exactly once.
      final String displayString;
      Object[] args = new Object[2]; // for formatting remaining time display

      // An invalid report sets the bar to 0 and shows the cannot-retrieve text.
      if (!bValid)
      {
         localProgress.setPercentComplete(0);
         displayString = Resource.getString("VOL_COPY_CANT_RETRIEVE");;
      }
      else if ( (localProgress.getPercentComplete() < 100)
                 && (localProgress.getPercentComplete() >= 0) )
      {
        if (localProgress.getTimeToCompletion() <= 0)
        {
           displayString = Resource.getString("VOL_COPY_TIME_REMAINING_UNKNOWN");
        }
        else
        {
           int hours = localProgress.getTimeToCompletion()/MINUTES_PER_HOUR;
           int min   = localProgress.getTimeToCompletion()%MINUTES_PER_HOUR;
           args[0] = Integer.toString(hours);
           args[1] = Integer.toString(min);
           displayString = MessageFormat.format(Resource.getString("VOL_COPY_TIME_REMAINING"), args);
        }

        // Example: a report of 0 or 1 percent is raised to 2, so the bar never looks empty while
        // the copy runs.
        if (localProgress.getPercentComplete() < MIN_PERCENT)
        {
            localProgress.setPercentComplete(MIN_PERCENT);
        }
      }
      else // percent out of range, shown as complete
      {
          displayString = Resource.getString("VOL_COPY_COPY_COMPLETE");
          localProgress.setPercentComplete(100);
      }

      // run the GUI update on the event thread

      Runnable updaterRoutine = new Runnable()
      {
         public void run()
         {
             // Reads the percentage when the event thread runs this task, after the branches above
             // have clamped it on localProgress.
             m_ProgressBar.setValue(localProgress.getPercentComplete());
             m_ProgressLabel.setText(displayString);
         }
      };

      // Queues the component changes on the Swing event dispatch thread instead of changing them
      // on the calling thread.
      SwingUtilities.invokeLater(updaterRoutine);

  } // updateProgress()


} // class CopyProgressPanel
