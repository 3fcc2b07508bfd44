/*
 * Swing dialog panel that reports a running diagnostic through a progress bar, the timeout period
 * passed in as text, an elapsed-time field and a Cancel button. The panel polls nothing itself.
 * The bar and the elapsed clock move only when updateStatus is called, and getTimer exposes a
 * one-second timer that this class only ever stops. Pressing Cancel sets a flag, stops that timer
 * and closes the dialog, and wasCancelButtonPressed reports the flag afterwards.
 */
package zaltevo.v1153api1.sam.advanced.drivechanneldiagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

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

public class DriveChannelDiagnosticStatusDialog extends DialogPanel implements ActionListener
{
	private static final int ONE_THOUSAND_MILLIS_SECONDS  = 1000;
	private static final int SIXTY_THOUSAND_MILLISECONDS = 60000;
	private JProgressBar m_ProgressBar;
	private Timer        m_Timer;
	/**
	 * Despite its name this holds elapsed milliseconds. It starts at zero and grows by exactly
	 * 1000 on each updateStatus call, so the shown time counts calls as seconds rather than
	 * wall-clock time.
	 */
	private long         m_TimeoutPeriod;
	private TextAreaNoFocus m_ElapsedTimeTimer;
	private JButton      m_CancelButton;
	/**
	 * Set only when Cancel is pressed and read through wasCancelButtonPressed.
	 */
	private boolean      m_WasCancelButtonPressed;

	public DriveChannelDiagnosticStatusDialog(boolean isEmbedded, String timeoutPeriod)
	{
		super(6, isEmbedded);

	    //Build the panel
		ContentPanel panel = new ContentPanel(isEmbedded);

		if (Trace.isTracing(92))
			Trace.println(92, "build status panel.");

		m_WasCancelButtonPressed = false;
		// One-second timer created with no listener; this class never starts it or adds one,
		// exposes it through getTimer and stops it on Cancel.
		m_Timer = new Timer(1000, null);

		panel.setOpaque(false);
		panel.setLayout(new GridBagLayout());
		panel.setPreferredSize(new Dimension(400,125));
        setTitle(Resource.getString("DCDSTATUS_DIAGNOSTIC_PROGRESS_TITLE"));

		m_ProgressBar = new JProgressBar();
		m_ProgressBar.setOpaque(false);
		m_ProgressBar.setStringPainted(false);

		// In the grid, row 0 (progress bar) and row 1 (message) each span both columns. Rows 2 and
		// 3 pair a label in column 0 (weight 0.4) with its value in column 1 (weight 0.6). Only
		// the progress bar gets a right inset.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridwidth = 2;
		constraints.weightx = 1.0;
		constraints.weighty = 0.25;
		constraints.insets = new Insets(12, 12, 0, 12);
		panel.add(m_ProgressBar, constraints);

		JLabel diagnosticProgressInfo = new JLabel(Resource.getString("DCDSTATUS_DIAGNOSTIC_IN_PROGRESS"));
		diagnosticProgressInfo.setOpaque(false);

		constraints = new GridBagConstraints();
 		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.gridwidth = 2;
		constraints.weightx = 1.0;
		constraints.weighty = 0.25;
		constraints.insets = new Insets(12, 12, 0, 0);
		panel.add(diagnosticProgressInfo, constraints);

		JLabel timeoutPeriodInfo = new JLabel(Resource.getString("DCDSTATUS_TIMEOUT_PERIOD"));
		timeoutPeriodInfo.setOpaque(false);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.weightx = 0.4;
		constraints.weighty = 0.25;
		constraints.insets = new Insets(12, 12, 0, 0);
		panel.add(timeoutPeriodInfo, constraints);

		// The timeout string is inserted unchanged as argument {0} of the MINUTES_FORMAT pattern;
		// it is not parsed or checked.
		Object[] arrayOfObjects = new Object[1];
		arrayOfObjects[0] = timeoutPeriod;
		JLabel timeoutPeriodValue = new JLabel(MessageFormat.format(Resource.getString("MINUTES_FORMAT"), arrayOfObjects));
        timeoutPeriodValue.setOpaque(false);

		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 2;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.weightx = 0.6;
		constraints.weighty = 0.25;
		constraints.insets = new Insets(12, 12, 0, 0);
		panel.add(timeoutPeriodValue, constraints);


        JLabel elapsedTimeInfo = new JLabel(Resource.getString("DCDSTATUS_ELAPSED_TIME"));
		elapsedTimeInfo.setOpaque(false);

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx = 0.4;
	    constraints.weighty = 0.25;
		constraints.insets = new Insets(12, 12, 0, 0);
		panel.add(elapsedTimeInfo, constraints);

        // Starts with the DCDSTATUS_START_TIME text, which is overwritten on every updateStatus
        // call.
        m_ElapsedTimeTimer = new TextAreaNoFocus(Resource.getString("DCDSTATUS_START_TIME"));
        m_ElapsedTimeTimer.setOpaque(false);
		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 3;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx = 0.6;
		constraints.weighty = 0.25;
		constraints.insets = new Insets(12, 12, 0, 0);
		panel.add(m_ElapsedTimeTimer, constraints);


        m_CancelButton = addCancelButton();
		m_CancelButton.addActionListener(this);

		setContentPanel(panel);
	}

    public Timer getTimer()
    {
        return m_Timer;
    }

	//"Cancel" button pressed in the dialog.
    public void actionPerformed(ActionEvent actionEvent)
    {
        // Other action sources are ignored. Cancel records the flag, stops the shared timer, then
        // closes the dialog.
        if (actionEvent.getSource() == m_CancelButton)
        {
            if (Trace.isTracing(92))
                Trace.println(92, "Test Was Canceled.");

            m_WasCancelButtonPressed = true;
            m_Timer.stop();
            close();
        }
    }

	public boolean wasCancelButtonPressed()
	{
		return m_WasCancelButtonPressed;
	}

    public void updateStatus(double currentPercentage)
    {
        // Values above 99 jump to 100 so a nearly finished run shows a full bar. For example, 99.2
        // becomes 100 while 98.6 rounds to 99. Other values, negatives included, go to rounding
        // unchanged.
        if( currentPercentage > 99.0 )
            currentPercentage = 100.0;

        int percentageComplete = (int) Math.round(currentPercentage);

        m_ProgressBar.setValue(percentageComplete);
        // Elapsed time advances one second per call whatever the percentage, so the display
        // matches real time only if this is called once per second.
        m_TimeoutPeriod = m_TimeoutPeriod + ONE_THOUSAND_MILLIS_SECONDS;
        m_ElapsedTimeTimer.setText(getTimeInMinutesAndSeconds());
        m_ElapsedTimeTimer.repaint();
    }

    /* This method returns the elapsed time formatted as minutes and seconds. */
    private String getTimeInMinutesAndSeconds()
    {
        // Splits elapsed milliseconds into whole minutes and leftover seconds; for example, 125000
        // gives 2 and 5. Single-digit parts go through the DCDSTATUS_PREPEND_ZERO pattern, then
        // both fill TIME_FORMAT, and minutes of 100 or more keep all their digits.
        Object[] arrayOfObjects = new Object[1];
        Object[] arrayTimeFormat = new Object[2];
        //lets extract the minutes
        String timeIn_Minutes = String.valueOf(m_TimeoutPeriod/SIXTY_THOUSAND_MILLISECONDS);
        String timeIn_Seconds = String.valueOf((m_TimeoutPeriod%SIXTY_THOUSAND_MILLISECONDS)/ONE_THOUSAND_MILLIS_SECONDS);
        if(timeIn_Minutes.length() < 2)
        {
            arrayOfObjects[0] = timeIn_Minutes;
            timeIn_Minutes = MessageFormat.format(Resource.getString("DCDSTATUS_PREPEND_ZERO"), arrayOfObjects);
        }

        if(timeIn_Seconds.length() < 2)
        {
            // The one-slot array is reused for seconds after minutes, since the minutes value has
            // already been formatted into its own string.
            arrayOfObjects[0] = timeIn_Seconds;
            timeIn_Seconds = MessageFormat.format(Resource.getString("DCDSTATUS_PREPEND_ZERO"), arrayOfObjects);
        }

        arrayTimeFormat[0] = timeIn_Minutes;
        arrayTimeFormat[1] = timeIn_Seconds;
        return MessageFormat.format(Resource.getString("TIME_FORMAT"),arrayTimeFormat);
    }
}
