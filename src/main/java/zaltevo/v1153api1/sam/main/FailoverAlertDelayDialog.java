/*
 * Shows a modal dialog for changing a storage array's failover alert delay with a spin box limited
 * to 0 through 60. The constructor builds the layout, reads the current delay from the facade and
 * divides it by 60 to seed the spin box. On OK, an unchanged value just closes the dialog.
 * Otherwise a busy window appears and a background task writes the spin box value through the
 * facade. The task then calls back `done` or `handleException`, and both close the busy window.
 * The spin box's own action presses OK.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.SpinBox;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FailoverAlertDelayDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete {
  //  instance variables
  private JButton m_OkButton = new JButton();
  private JButton m_CancelButton = new JButton();
  private JButton m_HelpButton = new JButton();
  MySpinBox m_DelaySpinBox = new MySpinBox(this);

  /**
   * Spin box value at the time the dialog was built. OK compares against it so an unchanged value
   * never reaches the facade.
   */
  private int m_InitialPosition;
  /**
   * Stays null until OK is pressed with a changed value, which is why `closeBusyWindow` checks for
   * null.
   */
  private BusyWindow m_BusyWindow = null;
  StorageArrayFacade m_StorageArrayFacade;

  public FailoverAlertDelayDialog(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker) {
    super(parent);

    JPanel textPanel = new JPanel(new GridBagLayout());
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 12, 12));
    JLabel spinLabel = new WorkaroundJLabel();

    getContentPane().setLayout(new BorderLayout());
    setVisible(false);
    setResizable(false);

    m_StorageArrayFacade = storageArrayFacade;

    TextAreaNoFocus helpText = new TextAreaNoFocus(textPanel.getBackground(), Resource.getString("FAILOVER_ALERT_DELAY_STATIC_TEXT"));
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = GridBagConstraints.RELATIVE;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(10, 15, 0, 15);
    ((GridBagLayout) (textPanel.getLayout())).setConstraints(helpText, gbc);
    textPanel.add(helpText);

    if (helpBroker != null)
        helpBroker.enableHelpKey(getRootPane(), "change_failover_alert_delay", null);

    gbc = new GridBagConstraints();
    gbc.gridx = GridBagConstraints.RELATIVE;
    gbc.gridy = GridBagConstraints.RELATIVE;
    gbc.weightx = 1.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(0, 15, 10, 15);
    ((GridBagLayout) (textPanel.getLayout())).setConstraints(spinLabel, gbc);
    textPanel.add(spinLabel);

    // The range bounds are passed as strings so `MessageFormat` inserts them as text with no
    // number formatting. They must match `setMinimum` and `setMaximum` below.
    Object[] arguments = new Object[2];
    arguments[0] = Integer.toString(0);
    arguments[1] = Integer.toString(60);
    spinLabel.setText(MessageFormat.format(Resource.getString("FAILOVER_ALERT_DELAY_SPINBOX_LABEL"), arguments));
    spinLabel.setDisplayedMnemonic(Resource.getChar("FAILOVER_ALERT_DELAY_SPINBOX_LABEL_MNEMONIC"));
    spinLabel.setLabelFor(m_DelaySpinBox);

    getContentPane().add("Center", textPanel);

    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = GridBagConstraints.RELATIVE;
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = GridBagConstraints.RELATIVE;
    gbc.insets = new Insets(0, 15, 10, 10);

    ((GridBagLayout) (textPanel.getLayout())).setConstraints(m_DelaySpinBox, gbc);
    textPanel.add(m_DelaySpinBox);

    // Two characters are enough for every value up to the maximum of 60.
    m_DelaySpinBox.setMaximumLength(2);
    m_DelaySpinBox.setMaximum(60);
    m_DelaySpinBox.setMinimum(0);
    // Integer division truncates, so a stored 300 gives position 5 and a stored 90 gives 1.
    m_InitialPosition = storageArrayFacade.getStorageArrayInfo().getVolXferAlertDelayPeriod() / 60;
    m_DelaySpinBox.setPosition(m_InitialPosition);
    m_DelaySpinBox.setEnabled(true);
    m_DelaySpinBox.setIncrement(1);

    m_OkButton.setText(SamResource.getGlobalString("OK"));
    m_OkButton.addActionListener(this);
    buttonPanel.add(m_OkButton);

    m_CancelButton.setText(SamResource.getGlobalString("CANCEL"));
    m_CancelButton.addActionListener(this);
    buttonPanel.add(m_CancelButton);

    m_HelpButton.setText(SamResource.getGlobalString("HELP"));
    m_HelpButton.setMnemonic(SamResource.getGlobalChar("HELP_MNEMONIC"));
    buttonPanel.add(m_HelpButton);

    if (helpBroker != null)
        helpBroker.enableHelpOnButton(m_HelpButton, "change_failover_alert_delay", null);

    CSH.setHelpIDString(m_HelpButton, "change_failover_alert_delay");

    getContentPane().add("South", buttonPanel);

    setTitle(Resource.getString("FAILOVER_ALERT_DELAY_TITLE"));

    // The help text is at least 300 wide. For example, a button panel 250 wide gives x = 220, so
    // the width is 300, while 400 gives 370.
    int x = buttonPanel.getPreferredSize().width - 30;

    helpText.setSize(new Dimension((300 > x ? 300 : x), helpText.getPreferredSize().height));

    // Runs after the help text width is set, so the packed size takes that width into account.
    pack();
  }

  public void setVisible(boolean visible) {
    super.setVisible(visible);

    // Focus is requested only when the dialog is shown, not when it is hidden.
    if (visible)
        m_DelaySpinBox.requestFocus();
  }

  public void actionPerformed(ActionEvent actionevent) {
    if (actionevent.getSource() == m_CancelButton) {
        closeDialog();
    } else {
        if (actionevent.getSource() == m_OkButton) {
            int newDelay = m_DelaySpinBox.getValue();

            // An unchanged value closes the dialog without any call to the storage array.
            if (newDelay == m_InitialPosition) {
                closeDialog();

                return;
            }

            // Shown before the task starts so the user sees the write in progress. It is closed
            // again by `done` or `handleException` through `closeBusyWindow`.
            m_BusyWindow = new BusyWindow(this);
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();

            (new BackgroundTask(this) {
                public void performOp() throws ManagementOperationFailedException {
                    m_StorageArrayFacade.setVolXferAlertDelayPeriod(m_DelaySpinBox.getValue());
                }
            }).start();
        }
    }
  }

  private void closeDialog() {
    closeBusyWindow();
    // Closing by posting WINDOW_CLOSING, rather than disposing directly, runs the same window
    // listeners as a user closing the window.
    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
  }

  private void closeBusyWindow() {
    if (m_BusyWindow != null) {
        m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
    }
  }

  /**
   * Success path: closes the busy window and then the dialog.
   */
  public void done() {
    closeDialog();
  }

  /**
   * Failure closes only the busy window, so the dialog stays open for another try or Cancel.
   * Management failures get the facade-aware dialog; any other exception shows its text with the
   * operation message.
   */
  public void handleException(Exception txep) {
    closeBusyWindow();
    if (txep instanceof ManagementOperationFailedException)
        ExceptionHandler.showDialog(this, (ManagementOperationFailedException) txep, m_StorageArrayFacade);
    else
        ExceptionHandler.showDialog(this, txep, txep.toString(), Resource.getString("FAILOVER_ALERT_DELAY_OP_MESSAGE"), m_StorageArrayFacade);
  }

  /**
   * Spin box that forwards its action to the owning dialog's OK button.
   */
  static class MySpinBox extends SpinBox {

    private final FailoverAlertDelayDialog dialog;

    /**
     * Private, so instances come only from the dialog's field initializer, which passes the dialog
     * itself.
     */
    private MySpinBox(FailoverAlertDelayDialog dialog) {
      this.dialog = dialog;
    }

    protected void performAction() {
      // `doClick` goes through `actionPerformed` just like a mouse click on OK, including the
      // unchanged-value check.
      dialog.m_OkButton.doClick();
    }
  }
}
