/*
 * Panel that shows volume copy progress as a 0–100 bar, a time-remaining label and a fixed note,
 * stacked in one column. updateProgress is the listener callback. It picks the label text from the
 * success flag, percent and time to completion. It writes a corrected percent back into the passed
 * progress object, then posts the bar and label update to the event thread. While a copy runs, the
 * bar never shows less than MIN_PERCENT.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api03.shared.WorkaroundJLabel;
import zaltevo.v0912api03.symbol.VolumeActionProgress;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class CopyProgressPanel extends JPanel implements zaltevo.v0912api03.sam.util.VolumeProgressListener
{
    private JProgressBar m_ProgressBar;
    private VolumeCopyInfo m_VolumeCopyInfo;
    private WorkaroundJLabel m_ProgressLabel;
    /**
     * Lowest percent the bar shows while a copy is in progress; it is also the bar's starting
     * value.
     */
    private static int MIN_PERCENT = 2;

    public CopyProgressPanel(VolumeCopyInfo volumeCopyInfo)
    {
        super();

        GridBagConstraints bagConstraints = new GridBagConstraints();

        m_VolumeCopyInfo = volumeCopyInfo;
        m_ProgressBar = new JProgressBar(0, 100);
        m_ProgressBar.setValue(MIN_PERCENT);
        m_ProgressBar.setString(Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"));

        this.setBorder( javax.swing.BorderFactory.createTitledBorder( javax.swing.BorderFactory.createEtchedBorder(), Resource.getString("VOL_COPY_COPY_PROGRESS")));
        this.setLayout(new GridBagLayout());

        /* Progress Bar */
        bagConstraints.gridx = 0;
        // RELATIVE places each added component in the row below the previous one in column 0. The
        // same constraints object is reused, so later adds inherit any setting not changed.
        bagConstraints.gridy = GridBagConstraints.RELATIVE;
        bagConstraints.gridwidth = 1;
        bagConstraints.gridheight = 1;
        bagConstraints.weightx = 100;
        bagConstraints.weighty = 100;
        bagConstraints.fill = GridBagConstraints.HORIZONTAL;
        bagConstraints.insets = new Insets(3, 7, 0, 7); //top, left, bottom, right
        this.add(m_ProgressBar, bagConstraints);

        /* Time remaining label */
        bagConstraints.weightx = 0;
        bagConstraints.weighty = 0;
        bagConstraints.fill = GridBagConstraints.NONE;
        bagConstraints.anchor = GridBagConstraints.WEST;
        bagConstraints.insets = new Insets(3, 7, 0, 7);

        m_ProgressLabel = new WorkaroundJLabel(Resource.getString("REDUNDANCY_CHECK_STATUS_CHECKING"));
        this.add(m_ProgressLabel, bagConstraints);

        /* Note */
        bagConstraints.insets = new Insets(3, 7, 2, 7);
        this.add(new WorkaroundJLabel( Resource.getString("VOL_COPY_NOTE")), bagConstraints);

    }

    public void updateProgress(final VolumeActionProgress localProgress, boolean success)
    {
        int hours;
        int minutes;
        Object[] messageArgs = new Object[2];
        final String finalDisplayString;

        // When status could not be read, the percent is forced to 0 and the label shows the
        // retrieval-failure text.
        if ( !success )
        {
            /* Couldn't retrieve status data */
            localProgress.setPercentComplete(0);
            finalDisplayString = Resource.getString("VOL_COPY_CANT_RETRIEVE");
        }
        else if ( localProgress.getPercentComplete() < 100 && localProgress.getPercentComplete() >= 0 )
        {
            /* In Progress */
            if ( localProgress.getTimeToCompletion() <= 0)
            {
                /* Time to completion is unknown */
                finalDisplayString = Resource.getString("VOL_COPY_TIME_REMAINING_UNKNOWN");
            }
            else
            {
                // Time to completion is split as minutes into hours and minutes: 135 gives 2 hours
                // and 15 minutes. A zero or negative value was already sent to the unknown-time
                // text.
                hours = (int)(localProgress.getTimeToCompletion() / 60);
                minutes = (int)(localProgress.getTimeToCompletion() % 60);

                messageArgs[0] = Integer.toString(hours);
                messageArgs[1] = Integer.toString(minutes);
                finalDisplayString = java.text.MessageFormat.format(Resource.getString("VOL_COPY_TIME_REMAINING"), messageArgs);
            }

            // Raises 0 or 1 to MIN_PERCENT in the progress object itself, so the event-thread
            // update reads the raised value.
            if ( localProgress.getPercentComplete() < MIN_PERCENT)
            {
                localProgress.setPercentComplete(MIN_PERCENT);
            }
        }
        else
        {
            // Reached for any percent of 100 or more, and also for a negative percent; both are
            // shown as complete and set to 100.
            finalDisplayString = Resource.getString("VOL_COPY_COPY_COMPLETE");
            localProgress.setPercentComplete(100);
        }

        // Swing components are updated on the event thread. The Runnable reads the percent when it
        // runs, after the corrections above.
        javax.swing.SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_ProgressBar.setValue(localProgress.getPercentComplete());
                m_ProgressLabel.setText(finalDisplayString);
            }
        });
    }
}
