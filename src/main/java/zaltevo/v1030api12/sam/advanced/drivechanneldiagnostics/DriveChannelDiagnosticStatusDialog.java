package zaltevo.v1030api12.sam.advanced.drivechanneldiagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;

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

/**
 * This class shows the status of the Drive Channel Diagnostics Test.
 */

public class DriveChannelDiagnosticStatusDialog extends DialogPanel
                                                implements ActionListener
{
    /* Constants */
    private static final int ONE_THOUSAND_MILLIS_SECONDS = 1000;
    private static final int SIXTY_THOUSAND_MILLISECONDS = 60000;

    /* Member Data */
    private JProgressBar            m_ProgressBar;            // shows status of the test.
    private Timer                   m_Timer;                  // Timer used to update the status of the JProgressBar.
    private long                    m_TimeoutPeriod;          // Time that has elapsed since the start of the test.
    private TextAreaNoFocus         m_ElapsedTimeTimer;       // string which will show the time since we started the task.
    private JButton                 m_CancelButton;
    private boolean                 m_WasCancelButtonPressed; // tells the caller whether the test was canceled.

    /**
     * Constructing the status dialog for the Drive Channel Diagnostics Test.
     *
     * @param isEmbedded is <CODE>true</CODE> if the dialog is embedded in another ui component
     *         as opposed to a being an independent modal dialog.
     * @param timeout is how long the API would let this test run before timing out.
     *
     */
    public DriveChannelDiagnosticStatusDialog(boolean isEmbedded, String timeout)
    {
        super(6, isEmbedded);

        /** panel to hold all components */
        ContentPanel contentPanel = new ContentPanel(isEmbedded);

        // All components in the dialog.
        JLabel  label1;   // "Drive Channel Diagnostic In Progress"
        JLabel  label2;   // "Timeout Period..."
        JLabel  label4;   // the timeout in minutes, shown next to "Timeout Period"
        JLabel  label5;   // "Elapsed Time", to be shown on the next line after the two above Components
        Object[] objArray = new Object[1];   // Temporary storage

        if(Trace.isTracing(92))
        {
            Trace.println(92, "build status panel.");
        }

        m_WasCancelButtonPressed = false;   // Cancel Button has not yet been pressed.

        // Timer for updating the progress.
        m_Timer = new Timer(ONE_THOUSAND_MILLIS_SECONDS, null);

        contentPanel.setOpaque(false);
        contentPanel.setLayout(new GridBagLayout());
        contentPanel.setPreferredSize(new Dimension(400,125));

        // Creating the title of the dialog.
        setTitle(Resource.getString("DCDSTATUS_DIAGNOSTIC_PROGRESS_TITLE"));
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setOpaque(false);
        m_ProgressBar.setStringPainted(false); // don't show text in the progress bar
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.weightx = 1; // allow progress bar to take up as much horizontal space as possible
        gridBagConstraints.weighty = .25;
        gridBagConstraints.insets = new Insets(12, 12, 0, 12);
        contentPanel.add(m_ProgressBar, gridBagConstraints);

        // Creating the 'is in progress' JLabel.
        label1 = new JLabel(Resource.getString("DCDSTATUS_DIAGNOSTIC_IN_PROGRESS"));
        label1.setOpaque(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = .25;
        gridBagConstraints.insets = new Insets(12, 12, 0, 0);
        contentPanel.add(label1, gridBagConstraints);

        // Creating the timeout period JLabel.
        label2 = new JLabel(Resource.getString("DCDSTATUS_TIMEOUT_PERIOD"));
        label2.setOpaque(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2; // set to row two
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = .4;
        gridBagConstraints.weighty = .25;
        gridBagConstraints.insets = new Insets(12, 12, 0, 0);
        contentPanel.add(label2, gridBagConstraints);

        /* Updating JLabel to include text for the "minutes"string . */
        objArray[0] = (String) timeout;
        label4 = new JLabel(MessageFormat.format(Resource.getString("MINUTES_FORMAT"), objArray));
        label4.setOpaque(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;   // column position
        gridBagConstraints.gridy = 2; // this needs to be in line with the timeout period label
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = .6;
        gridBagConstraints.weighty = .25;
        gridBagConstraints.insets = new Insets(12, 12, 0, 0);
        contentPanel.add(label4, gridBagConstraints);

        // Setting the JLabel for "Elapsed Time"
        label5 = new JLabel(Resource.getString("DCDSTATUS_ELAPSED_TIME"));
        label5.setOpaque(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;  // column position
        gridBagConstraints.gridy = 3; // following the progress bar and JLabel above
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = .4;
        gridBagConstraints.weighty = .25;
        gridBagConstraints.insets = new Insets(12, 12, 0, 0);
        contentPanel.add(label5, gridBagConstraints);

        // Setting a place for our Elapsed timer.
        m_ElapsedTimeTimer = new TextAreaNoFocus(Resource.getString("DCDSTATUS_START_TIME"));
        m_ElapsedTimeTimer.setOpaque(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;  // column position
        gridBagConstraints.gridy = 3; // following the progress bar and JLabel above
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = .6;
        gridBagConstraints.weighty = .25;
        gridBagConstraints.insets = new Insets(12, 12, 0, 0);
        contentPanel.add(m_ElapsedTimeTimer, gridBagConstraints);

        // Setting up the Cancel Button
        m_CancelButton = addCancelButton();
        m_CancelButton.addActionListener(this);

        // Set content panel into dialog panel.
        setContentPanel(contentPanel);
    }

    /**
     * Returns the timer so it can be stopped and started from another class.
     *
     * @return Timer object for the progress bar.
     */
    public Timer getTimer()
    {
        return m_Timer;
    }

    /**
     * ActionListener's method, used to handle events from the cancel button.
     * @param evt is the ActionEvent which drives the actionPerformed method.
     */
    public void actionPerformed(ActionEvent evt)
    {
        // Handling Cancel button.
        if(evt.getSource() == m_CancelButton)
        {
            if(Trace.isTracing(92))
            {
                Trace.println(92, "Test Was Canceled.");
            }

            m_WasCancelButtonPressed = true;
            m_Timer.stop();
            close();
        }
    }

    /**
     * Used to let the caller know that the cancel button was pressed.
     * @return <CODE>true</CODE> if the cancel button was pressed.
     */
    public boolean wasCancelButtonPressed()
    {
        return m_WasCancelButtonPressed;
    }

    /**
     * updating the status of the progress bar.
     *
     * @param percentage is the percentage of the test which has been completed.
     */
    public void updateStatus(double percentage)
    {
        if (percentage > 99)
            percentage = 100;
        m_ProgressBar.setValue((int) Math.round(percentage));

        m_TimeoutPeriod = m_TimeoutPeriod + (long)ONE_THOUSAND_MILLIS_SECONDS; // adding one second.

        // Showing the elapsed time.
        m_ElapsedTimeTimer.setText(getTimeInMinutesAndSeconds());
        m_ElapsedTimeTimer.repaint();
    }

    /**
     * Helper method for getting a string representation of the elapsed time in minutes and seconds.
     *
     * @return String in the following format: "mm:ss".
     */
    private String getTimeInMinutesAndSeconds()
    {
        String        minutes;                // number of minutes that has elapsed for the timer, also used for getting
                                              // our string for our resource.
        String        seconds;                // number of seconds that has elapsed for the timer, also used for getting
                                              // the string for our resource.
        Object[]      objArray = new Object[1]; // placeholder for string when needed.
        Object[]      objArray2 = new Object[2];

        minutes = String.valueOf(m_TimeoutPeriod / 60000l); // convert m_TimeoutPeriod to minutes (of type Long) so we can get a string form.
        seconds = String.valueOf((m_TimeoutPeriod % 60000l) / 1000l);

        if (minutes.length() < 2)
        { // in order to get a minimum of two digits on our counter we need to prepend a zero.
            objArray[0] = (String) minutes;
            minutes = MessageFormat.format(Resource.getString("DCDSTATUS_PREPEND_ZERO"), objArray);
        }

        if (seconds.length() < 2)
        { // again for the seconds we need a minimum of two digits.
            objArray[0] = (String) seconds;
            seconds = MessageFormat.format(Resource.getString("DCDSTATUS_PREPEND_ZERO"), objArray);
        }

        objArray2[0] = (String) minutes;
        objArray2[1] = (String) seconds;
        return MessageFormat.format(Resource.getString("TIME_FORMAT"), objArray2);
    }
}
