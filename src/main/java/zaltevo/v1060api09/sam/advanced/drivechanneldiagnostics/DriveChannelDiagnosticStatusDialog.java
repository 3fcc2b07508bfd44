package zaltevo.v1060api09.sam.advanced.drivechanneldiagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.shared.TextAreaNoFocus;
import zaltevo.v1060api09.shared.wizard.ContentPanel;
import zaltevo.v1060api09.shared.wizard.DialogPanel;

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
 * Dialog for the drive channel diagnostic operation.
 */
public class DriveChannelDiagnosticStatusDialog extends DialogPanel implements ActionListener {

  private static final int ONE_THOUSAND_MILLIS_SECONDS = 1000;
  private static final int SIXTY_THOUSAND_MILLISECONDS = 60000;

  ////////////////////////////////////////////////////////////
  // Instance Variables

  // GUI widgets/controls
  private JProgressBar m_ProgressBar;
  private Timer m_Timer;
  private long m_TimeoutPeriod;
  private TextAreaNoFocus m_ElapsedTimeTimer;

  private JButton m_CancelButton;
  private boolean m_WasCancelButtonPressed; // Is Cancel Button Pressed(t/f)

  ////////////////////////////////////////////////////////////
  // Constructors

  /**
   * Builds the status dialog showing the given timeout period in minutes.
   */
  public DriveChannelDiagnosticStatusDialog(boolean modal, String timeoutMinutes) {
    super(6, modal);

    // Set the dialog's appearance and functionality.
    ContentPanel statusPanel = new ContentPanel(modal);

    // Build status panel.
    if (Trace.isTracing(92)) {
      Trace.println(92, "build status panel.");
    }

    // Set CancelButton Pressed False. (ONLY user pressing Cancel Button
    // sets this value True.
    m_WasCancelButtonPressed = false;

    // Create timer for updating completion percent.
    m_Timer = new Timer(ONE_THOUSAND_MILLIS_SECONDS, null);

    // General panel formatting.
    statusPanel.setOpaque(false);
    statusPanel.setLayout(new GridBagLayout());
    statusPanel.setPreferredSize(new Dimension(400, 125));
    setTitle(Resource.getString("DCDSTATUS_DIAGNOSTIC_PROGRESS_TITLE"));

    // BEGIN create and add the Progress Bar ...........................

    m_ProgressBar = new JProgressBar();
    m_ProgressBar.setOpaque(false);
    m_ProgressBar.setStringPainted(false);

    // PROGRESS BAR setup.
    GridBagConstraints cons = new GridBagConstraints();
    cons.gridx = 0;
    cons.gridy = 0;
    cons.fill = GridBagConstraints.HORIZONTAL;
    cons.anchor = GridBagConstraints.WEST;
    cons.gridwidth = 2;
    cons.weightx = 1.0;
    cons.weighty = (float) .25;
    cons.insets = new Insets(12, 12, 0, 12);

    // Add to the base panel.
    statusPanel.add(m_ProgressBar, cons);

    // END create and add the Progress Bar .

    // In-progress message label.
    JLabel extentLabel = new JLabel(Resource.getString("DCDSTATUS_DIAGNOSTIC_IN_PROGRESS"));
    extentLabel.setOpaque(false);

    // Extent Label cons.
    GridBagConstraints extentCons = new GridBagConstraints();
    extentCons.gridx = 0;
    extentCons.gridy = 1;
    extentCons.fill = GridBagConstraints.HORIZONTAL;
    extentCons.anchor = GridBagConstraints.WEST;
    extentCons.gridwidth = 2;
    extentCons.weightx = 1.0;
    extentCons.weighty = (float) .25;
    extentCons.insets = new Insets(12, 12, 0, 0);

    // Add to the base panel.
    statusPanel.add(extentLabel, extentCons);

    // Timeout period label.
    JLabel timeoutPeriodLabel = new JLabel(Resource.getString("DCDSTATUS_TIMEOUT_PERIOD"));
    timeoutPeriodLabel.setOpaque(false);

    // TIMEOUT PERIOD START label.
    GridBagConstraints timeoutPeriodStartLabelCons = new GridBagConstraints();
    timeoutPeriodStartLabelCons.gridx = 0;
    timeoutPeriodStartLabelCons.gridy = 2;
    timeoutPeriodStartLabelCons.fill = GridBagConstraints.HORIZONTAL;
    timeoutPeriodStartLabelCons.anchor = GridBagConstraints.WEST;
    timeoutPeriodStartLabelCons.weightx = 0.4;
    timeoutPeriodStartLabelCons.weighty = (float) .25;
    timeoutPeriodStartLabelCons.insets = new Insets(12, 12, 0, 0);

    // Add to the base panel.
    statusPanel.add(timeoutPeriodLabel, timeoutPeriodStartLabelCons);

    // TIMEOUT PERIOD value Label.
    JLabel timeoutPeriodGLabel = new JLabel(MessageFormat.format(Resource
        .getString("MINUTES_FORMAT"), new Object[] { timeoutMinutes}));

    timeoutPeriodGLabel.setOpaque(false);

    // TIMEOUT PERIOD END label.
    GridBagConstraints timeoutPeriodGLabelCons = new GridBagConstraints();
    timeoutPeriodGLabelCons.gridx = 1;
    timeoutPeriodGLabelCons.gridy = 2;
    timeoutPeriodGLabelCons.fill = GridBagConstraints.HORIZONTAL;
    timeoutPeriodGLabelCons.anchor = GridBagConstraints.WEST;
    timeoutPeriodGLabelCons.weightx = 0.6;
    timeoutPeriodGLabelCons.weighty = (float) .25;
    timeoutPeriodGLabelCons.insets = new Insets(12, 12, 0, 0);

    // Add to the base panel.
    statusPanel.add(timeoutPeriodGLabel, timeoutPeriodGLabelCons);

    // Elapsed time label.
    JLabel elapsedTimeLabel = new JLabel(Resource.getString("DCDSTATUS_ELAPSED_TIME"));
    elapsedTimeLabel.setOpaque(false);

    // ELAPSED TIME START label.
    GridBagConstraints elapsedTimeLabelCons = new GridBagConstraints();
    elapsedTimeLabelCons.gridx = 0;
    elapsedTimeLabelCons.gridy = 3;
    elapsedTimeLabelCons.fill = GridBagConstraints.HORIZONTAL;
    elapsedTimeLabelCons.anchor = GridBagConstraints.WEST;
    elapsedTimeLabelCons.weightx = 0.4;
    elapsedTimeLabelCons.weighty = (float) .25;
    elapsedTimeLabelCons.insets = new Insets(12, 12, 0, 0);

    // Add to the base panel.
    statusPanel.add(elapsedTimeLabel, elapsedTimeLabelCons);

    // Timing Label.
    m_ElapsedTimeTimer = new TextAreaNoFocus(Resource.getString("DCDSTATUS_START_TIME"));
    m_ElapsedTimeTimer.setOpaque(false);

    // ELAPSED TIME value.
    GridBagConstraints timerLabelCons = new GridBagConstraints();
    timerLabelCons.gridx = 1;
    timerLabelCons.gridy = 3;
    timerLabelCons.fill = GridBagConstraints.HORIZONTAL;
    timerLabelCons.anchor = GridBagConstraints.WEST;
    timerLabelCons.weightx = 0.6;
    timerLabelCons.weighty = (float) .25;
    timerLabelCons.insets = new Insets(12, 12, 0, 0);

    // Add to the base panel.
    statusPanel.add(m_ElapsedTimeTimer, timerLabelCons);

    m_CancelButton = addCancelButton();

    m_CancelButton.addActionListener(this);

    // Set (now configured ) panel state as the content Panel.
    setContentPanel(statusPanel);
  }

  public Timer getTimer() {
    return m_Timer;
  }

  public void actionPerformed(ActionEvent ev) {
    // test for Cancel BUtton Pressed.
    if (ev.getSource() == m_CancelButton) {
      if (Trace.isTracing(92)) {
        Trace.println(92, "Test Was Canceled.");
      }
      // SET cancel dialog TRUE, close the dialog.
      m_WasCancelButtonPressed = true;
      m_Timer.stop();
      close();
    }
  }

  /**
   * Answer if the Cancel Button was Pressed.
   */
  public boolean wasCancelButtonPressed() {
    return m_WasCancelButtonPressed;
  }

  public void updateStatus(double percent) {
    if (percent > 99.00) {
      percent = 100.00;
    }
    int percentCompleted = (int) Math.round(percent);
    m_ProgressBar.setValue(percentCompleted);
    m_TimeoutPeriod += ONE_THOUSAND_MILLIS_SECONDS;
    m_ElapsedTimeTimer.setText(getTimeInMinutesAndSeconds());
    m_ElapsedTimeTimer.repaint();
  }

  private String getTimeInMinutesAndSeconds() {
    String minutes = String.valueOf((m_TimeoutPeriod / SIXTY_THOUSAND_MILLISECONDS));
    String seconds = String.valueOf(((m_TimeoutPeriod % SIXTY_THOUSAND_MILLISECONDS))
        / ONE_THOUSAND_MILLIS_SECONDS);
    if (minutes.length() < 2) {
      minutes = MessageFormat.format(Resource.getString("DCDSTATUS_PREPEND_ZERO"),
          new Object[] { minutes});
    }
    if (seconds.length() < 2) {
      seconds = MessageFormat.format(Resource.getString("DCDSTATUS_PREPEND_ZERO"),
          new Object[] { seconds});

    }
    String timePeriod = MessageFormat.format(Resource.getString("TIME_FORMAT"),
        new Object[] { minutes, seconds});
    return timePeriod;
  }

}
