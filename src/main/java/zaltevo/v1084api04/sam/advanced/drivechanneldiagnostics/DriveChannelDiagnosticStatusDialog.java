/*
 * Shows a progress dialog for a drive channel diagnostic: a progress bar, the timeout period
 * passed in by the caller, an elapsed-time readout and a Cancel button. The caller drives it by
 * calling updateStatus with the percent done. Each call also advances the elapsed time by one
 * second, so the readout matches wall time only when updates arrive once per second. A one-second
 * Swing Timer is created here and handed out through getTimer. Cancel stops that timer, records
 * the press for wasCancelButtonPressed and closes the dialog.
 */
package zaltevo.v1084api04.sam.advanced.drivechanneldiagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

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
    private static final int ONE_THOUSAND_MILLIS_SECONDS = 1000; //1 second
    private static final int SIXTY_THOUSAND_MILLISECONDS = 60 * ONE_THOUSAND_MILLIS_SECONDS; // 60 seconds

    private JProgressBar m_ProgressBar;
    private Timer m_Timer;
    private JButton m_CancelButton;
    private boolean m_WasCancelButtonPressed;
    private TextAreaNoFocus m_ElapsedTimeTimer;
    /**
     * Despite its name, this holds the elapsed time shown in the readout: it starts at the long
     * default of 0 and grows by 1000 on each updateStatus call.
     */
    private long m_TimeoutPeriod;//in milliseconds


    /**
     * The timeoutPeriod string is only displayed, inserted into the MINUTES_FORMAT message; it is
     * never parsed, so any text passes through unchanged.
     */
    public DriveChannelDiagnosticStatusDialog( boolean modal, String timeoutPeriod )
    {
        super( 6, modal );
        ContentPanel contentPanel = new ContentPanel( modal );

        if( Trace.isTracing( 92 ) )
            Trace.println( 92, "build status panel." );

        //init member variables
        m_WasCancelButtonPressed = false;
        // The timer gets no listener and is not started here, so it does nothing until a caller
        // adds a listener through getTimer and starts it; the Cancel handler stops it.
        m_Timer = new Timer( ONE_THOUSAND_MILLIS_SECONDS, null );

        contentPanel.setOpaque( false );
        contentPanel.setLayout( new GridBagLayout() );
        contentPanel.setPreferredSize( new Dimension( 400, 125 ) );
        setTitle( Resource.getString( "DCDSTATUS_DIAGNOSTIC_PROGRESS_TITLE" ) );

        //////////////////////// - "progress"   ////////////////////////////////////
        //initialize the progress
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setOpaque( false );
        m_ProgressBar.setStringPainted( false );
        // The content uses a two-column grid: row 0 holds the bar across both columns, row 1 holds
        // the in-progress text across both, and rows 2 and 3 each hold a label in column 0 and its
        // value in column 1.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 0.25;
        gbc.insets = new Insets( 12, 12, 0, 12 );
        contentPanel.add( m_ProgressBar, gbc );

        //text label for percent done
        JLabel percentLabel = new JLabel( Resource.getString( "DCDSTATUS_DIAGNOSTIC_IN_PROGRESS" ) );
        percentLabel.setOpaque( false );
        GridBagConstraints percentGbc = new GridBagConstraints();
        percentGbc.gridx = 0;
        percentGbc.gridy = 1;
        percentGbc.fill = GridBagConstraints.HORIZONTAL;
        percentGbc.anchor = GridBagConstraints.WEST;
        percentGbc.gridwidth = 2;
        percentGbc.weightx = 1.0;
        percentGbc.weighty = 0.25;
        percentGbc.insets = new Insets( 12, 12, 0, 0 );
        contentPanel.add( percentLabel, percentGbc );

        //timeout period text label
        JLabel timeoutLabel = new JLabel( Resource.getString( "DCDSTATUS_TIMEOUT_PERIOD" ) );
        timeoutLabel.setOpaque( false );
        GridBagConstraints timeoutGbc = new GridBagConstraints();
        timeoutGbc.gridx = 0;
        timeoutGbc.gridy = 2;
        timeoutGbc.fill = GridBagConstraints.HORIZONTAL;
        timeoutGbc.anchor = GridBagConstraints.WEST;
        // Weights of 0.4 on the label column and 0.6 on the value column split any extra width 40
        // to 60 between them.
        timeoutGbc.weightx = 0.4;
        timeoutGbc.weighty = 0.25;
        timeoutGbc.insets = new Insets( 12, 12, 0, 0 );
        contentPanel.add( timeoutLabel, timeoutGbc );

        //time out period
        String timeoutPeriodString = MessageFormat.format( Resource.getString( "MINUTES_FORMAT" ), new Object[]
        {
            timeoutPeriod
        } );
        JLabel timeoutTimeLabel = new JLabel( timeoutPeriodString );
        timeoutTimeLabel.setOpaque( false );
        GridBagConstraints timeoutTimeGbc = new GridBagConstraints();
        timeoutTimeGbc.gridx = 1;
        timeoutTimeGbc.gridy = 2;
        timeoutTimeGbc.fill = GridBagConstraints.HORIZONTAL;
        timeoutTimeGbc.anchor = GridBagConstraints.WEST;
        timeoutTimeGbc.weightx = 0.6;
        timeoutTimeGbc.weighty = 0.25;
        timeoutTimeGbc.insets = new Insets( 12, 12, 0, 0 );
        contentPanel.add( timeoutTimeLabel, timeoutTimeGbc );

        //text label for elapsed time
        JLabel timeLabel = new JLabel( Resource.getString( "DCDSTATUS_ELAPSED_TIME" ) );
        timeLabel.setOpaque( false );
        GridBagConstraints timeGbc = new GridBagConstraints();
        timeGbc.gridx = 0;
        timeGbc.gridy = 3;
        timeGbc.fill = GridBagConstraints.HORIZONTAL;
        timeGbc.anchor = GridBagConstraints.WEST;
        timeGbc.weightx = 0.4;
        timeGbc.weighty = 0.25;
        timeGbc.insets = new Insets( 12, 12, 0, 0 );
        contentPanel.add( timeLabel, timeGbc );

        //timer for how long the diagnostic has been running
        m_ElapsedTimeTimer = new TextAreaNoFocus( Resource.getString( "DCDSTATUS_START_TIME" ) );
        m_ElapsedTimeTimer.setOpaque( false );
        GridBagConstraints timeDisplayGbc = new GridBagConstraints();
        timeDisplayGbc.gridx = 1;
        timeDisplayGbc.gridy = 3;
        timeDisplayGbc.fill = GridBagConstraints.HORIZONTAL;
        timeDisplayGbc.anchor = GridBagConstraints.WEST;
        timeDisplayGbc.weightx = 0.6;
        timeDisplayGbc.weighty = 0.25;
        timeDisplayGbc.insets = new Insets( 12, 12, 0, 0 );
        contentPanel.add( m_ElapsedTimeTimer, timeDisplayGbc );

        //// - cancel button
        m_CancelButton = addCancelButton();
        m_CancelButton.addActionListener( this );

        setContentPanel( contentPanel );
        return;
    }

    public Timer getTimer(){ return m_Timer; }

    public void actionPerformed( ActionEvent e )
    {
        // Only the Cancel button's events are handled. The flag is set before close so that a
        // caller checking wasCancelButtonPressed after the dialog closes sees true. Stopping the
        // timer keeps further ticks from reaching its listeners.
        if( e.getSource() == m_CancelButton )
        {
            if( Trace.isTracing( 92 ) )
                Trace.println( 92, "Test Was Canceled." );

            m_WasCancelButtonPressed = true;
            m_Timer.stop();
            close();
        }
    }

    //***********************************************
    // API Functions start here
    //***********************************************

    public boolean wasCancelButtonPressed(){ return m_WasCancelButtonPressed;}

    /**
     * This function updates the status dialog text and logic for percent completed
     *
     * @param completePercent - the percent complete value
     */
    public void updateStatus( double completePercent )
    {
        //If we are over 99 percent then just set it to 100...
        if( completePercent > 99.0 )
            completePercent = 100.0;

        // Values above 99 are forced to 100 so the bar finishes full; for example, 99.4 becomes
        // 100, while 98.6 rounds to 99. No range is set, so the bar keeps JProgressBar's default
        // range of 0 to 100.
        m_ProgressBar.setValue( (int) Math.round( completePercent ) );
        // Each call counts as exactly one second of elapsed time, whatever time really passed
        // since the previous call.
        m_TimeoutPeriod += ONE_THOUSAND_MILLIS_SECONDS;

        m_ElapsedTimeTimer.setText( getTimeInMinutesAndSeconds() );
        m_ElapsedTimeTimer.repaint();
        return;
    }

    /**
     * This function returns a formatted string for total elapsed time on the current test
     *
     * @return String - the total elapsed time.
     */
    private String getTimeInMinutesAndSeconds()
    {
        String timeForLabel = null;
        // The accumulated milliseconds are split into whole minutes and leftover seconds; for
        // example, 125000 gives 125000 / 60000 = 2 minutes and (125000 % 60000) / 1000 = 5
        // seconds.
        String minutes = String.valueOf(m_TimeoutPeriod /  SIXTY_THOUSAND_MILLISECONDS );
        String seconds = String.valueOf((m_TimeoutPeriod %  SIXTY_THOUSAND_MILLISECONDS ) /  ONE_THOUSAND_MILLIS_SECONDS );

        //prepend a 0 if needed to the minutes
        if( minutes.length() < 2 )
        {
             // Single-digit values such as the 2 and 5 from that example go through the
             // DCDSTATUS_PREPEND_ZERO message to get a leading zero; values with two or more
             // digits are left as they are.
             minutes = MessageFormat.format( Resource.getString( "DCDSTATUS_PREPEND_ZERO" ), new Object[]{minutes});
        }

        //prepend a 0 if needed to the seconds
        if( seconds.length() < 2 )
        {
             seconds = MessageFormat.format( Resource.getString( "DCDSTATUS_PREPEND_ZERO" ), new Object[]{seconds});
        }

        // Both padded parts are inserted as arguments 0 and 1 of the TIME_FORMAT message.
        timeForLabel = MessageFormat.format( Resource.getString( "TIME_FORMAT" ), new Object[]{minutes, seconds});
        return timeForLabel;
    }
}
