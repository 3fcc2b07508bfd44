/*
 * Displays the progress of a drive channel diagnostic run: a progress bar, the timeout period in
 * minutes, an elapsed-time readout and a Cancel button. The constructor builds the layout and a
 * one-second Swing Timer that has no listener. The caller gets that timer through getTimer,
 * attaches its own listener and starts it. It is expected to call updateStatus once per tick,
 * since each call advances the elapsed clock by exactly one second. Cancel stops the timer,
 * records the press for wasCancelButtonPressed and closes the dialog.
 */
package zaltevo.v1035api01.sam.advanced.drivechanneldiagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1035api01.shared.TextAreaNoFocus;
import zaltevo.v1035api01.shared.wizard.ContentPanel;
import zaltevo.v1035api01.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

public class DriveChannelDiagnosticStatusDialog
    extends DialogPanel
    implements ActionListener
{
    /**
     * Delay of the status timer; one tick per second matches the fixed 1000 ms that updateStatus
     * adds to the elapsed counter.
     */
    private static final int ONE_THOUSAND_MILLIS_SECONDS = 1000;
    private static final int SIXTY_THOUSAND_MILLISECONDS = 60000;
    private JProgressBar m_ProgressBar;
    private Timer m_Timer;
    /**
     * Holds elapsed milliseconds, not a timeout. It grows by 1000 on each updateStatus call and is
     * turned into minutes and seconds by getTimeInMinutesAndSeconds.
     */
    private long m_TimeoutPeriod;
    /**
     * Text area showing the formatted elapsed time; it starts with the DCDSTATUS_START_TIME string
     * and is overwritten on every updateStatus call.
     */
    private TextAreaNoFocus m_ElapsedTimeTimer;
    private JButton m_CancelButton;
    /**
     * Set only by the Cancel handler and never reset, so once true it stays true for the life of
     * this dialog.
     */
    private boolean m_WasCancelButtonPressed;

    /**
     * The minutes argument is shown verbatim through the MINUTES_FORMAT pattern; it is never
     * parsed, so any string is accepted.
     */
    public DriveChannelDiagnosticStatusDialog(boolean bEmbedded, String minutes)
    {
        super(6, bEmbedded);

        ContentPanel _testPanel = new ContentPanel(bEmbedded);

        if (Trace.isTracing(92))
            Trace.println(92, "build status panel.");

        this.m_WasCancelButtonPressed = false;
        // The timer has no listener here and is not started; whoever owns the diagnostic run must
        // add one via getTimer and call start.
        this.m_Timer = new Timer(ONE_THOUSAND_MILLIS_SECONDS, null);
        _testPanel.setOpaque(false);
        _testPanel.setLayout(new GridBagLayout());
        _testPanel.setPreferredSize(new Dimension(400, 125));

        setTitle(Resource.getString("DCDSTATUS_DIAGNOSTIC_PROGRESS_TITLE"));

        this.m_ProgressBar = new JProgressBar();
        this.m_ProgressBar.setOpaque(false);
        this.m_ProgressBar.setStringPainted(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Anchor 17 is GridBagConstraints.WEST, used by every cell so content hugs the left edge.
        gridBagConstraints.anchor = 17;
        // Row 0: the progress bar spans both columns and stretches horizontally; its right inset
        // of 12 keeps it off the edge, while the label rows use 0.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 0.25D;
        gridBagConstraints.insets = new Insets(12, 12, 0, 12);

        _testPanel.add(this.m_ProgressBar, gridBagConstraints);

        JLabel diagInProgress = new JLabel(
          Resource.getString("DCDSTATUS_DIAGNOSTIC_IN_PROGRESS"));
        diagInProgress.setOpaque(false);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = 17;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.weightx = 1.0D;
        gridBagConstraints1.weighty = 0.25D;
        gridBagConstraints1.insets = new Insets(12, 12, 0, 0);

        _testPanel.add(diagInProgress, gridBagConstraints1);

        JLabel timeOutPeriod =
            new JLabel(Resource.getString("DCDSTATUS_TIMEOUT_PERIOD"));

        timeOutPeriod.setOpaque(false);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = 17;
        // Rows 2 and 3 are caption/value pairs; weights 0.4 and 0.6 split extra width between the
        // caption column and the value column.
        gridBagConstraints2.weightx = 0.4D;
        gridBagConstraints2.weighty = 0.25D;
        gridBagConstraints2.insets = new Insets(12, 12, 0, 0);

        _testPanel.add(timeOutPeriod, gridBagConstraints2);

        JLabel minutesLabel =
            new JLabel(MessageFormat.format(Resource.getString("MINUTES_FORMAT"),
            new Object[]{minutes}));
        minutesLabel.setOpaque(false);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();

        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = 17;
        gridBagConstraints3.weightx = 0.6D;
        gridBagConstraints3.weighty = 0.25D;
        gridBagConstraints3.insets = new Insets(12, 12, 0, 0);

        _testPanel.add(minutesLabel, gridBagConstraints3);

        JLabel elapsedTimeLabel = new JLabel(Resource.getString("DCDSTATUS_ELAPSED_TIME"));
        elapsedTimeLabel.setOpaque(false);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();

        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = 17;
        gridBagConstraints4.weightx = 0.4D;
        gridBagConstraints4.weighty = 0.25D;
        gridBagConstraints4.insets = new Insets(12, 12, 0, 0);

        _testPanel.add(elapsedTimeLabel, gridBagConstraints4);

        this.m_ElapsedTimeTimer = new TextAreaNoFocus(Resource.getString("DCDSTATUS_START_TIME"));
        this.m_ElapsedTimeTimer.setOpaque(false);

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();

        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 3;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.anchor = 17;
        gridBagConstraints5.weightx = 0.6D;
        gridBagConstraints5.weighty = 0.25D;
        gridBagConstraints5.insets = new Insets(12, 12, 0, 0);

        _testPanel.add(this.m_ElapsedTimeTimer, gridBagConstraints5);

        // Cancel is the only component this dialog registers itself on, and actionPerformed still
        // checks the source before acting.
        this.m_CancelButton = addCancelButton();
        this.m_CancelButton.addActionListener(this);

        setContentPanel(_testPanel);
    }

    public Timer getTimer() {
        return this.m_Timer;
    }

    /**
     * Sets the flag before stopping the timer and closing, so a caller that checks
     * wasCancelButtonPressed after the dialog closes sees true.
     */
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == this.m_CancelButton) {
            if (Trace.isTracing(92)) {
                Trace.println(92, "Test Was Canceled.");
            }
            this.m_WasCancelButtonPressed = true;
            this.m_Timer.stop();
            close();
        }
    }

    public boolean wasCancelButtonPressed() {
        return this.m_WasCancelButtonPressed;
    }

    /**
     * Sets the bar from a percentage and advances the elapsed clock by one second whatever the
     * percent is. Anything above 99 is forced to 100, so 99.2 shows as 100. Other values are
     * rounded, so 42.6 shows as 43.
     */
    public void updateStatus(double percent) {
        if (percent > 99.0D) {
            percent = 100.0D;
        }

        this.m_ProgressBar.setValue((int)Math.round(percent));

        // Counts calls, not wall time: ten calls give 10000 ms and display as ten seconds even if
        // the timer fired late.
        this.m_TimeoutPeriod += 1000L;
        this.m_ElapsedTimeTimer.setText(getTimeInMinutesAndSeconds());
        this.m_ElapsedTimeTimer.repaint();
    }

    /**
     * Splits the elapsed milliseconds into whole minutes and leftover seconds, pads single-digit
     * parts with the DCDSTATUS_PREPEND_ZERO pattern and joins them with TIME_FORMAT. Example:
     * 65000 ms gives minutes 65000/60000 = 1 and seconds 65000%60000/1000 = 5. Both are one digit,
     * so both are padded before the final format.
     */
    private String getTimeInMinutesAndSeconds()
    {
        Object[] _formatArguments = new Object[1];
        Object[] _timeFormatArguments = new Object[2];
        String minutes = String.valueOf(this.m_TimeoutPeriod / 60000L);
        String seconds = String.valueOf(this.m_TimeoutPeriod % 60000L / 1000L);

        // Only single-digit values are padded; minutes of 100 or more keep all their digits, since
        // nothing caps the count.
        if (minutes.length() < 2) {
            _formatArguments[0] = minutes;
            minutes = MessageFormat.format(Resource.getString("DCDSTATUS_PREPEND_ZERO"),
              _formatArguments);
        }
        if (seconds.length() < 2) {
            // The same one-element array is reused for both paddings, which works because each
            // format call finishes before the slot is overwritten.
            _formatArguments[0] = seconds;
            seconds = MessageFormat.format(Resource.getString("DCDSTATUS_PREPEND_ZERO"),
              _formatArguments);
        }

        _timeFormatArguments[0] = minutes;
        _timeFormatArguments[1] = seconds;

        return MessageFormat.format(Resource.getString("TIME_FORMAT"),
          _timeFormatArguments);
    }
}
