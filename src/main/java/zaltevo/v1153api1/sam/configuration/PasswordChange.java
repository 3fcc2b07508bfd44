/*
 * Shows a dialog, either standalone or embedded in a host panel, that collects the current
 * password, a new password and its confirmation, and asks the storage array facade to change the
 * array password. When OK is pressed or Enter is hit in the confirm field, the two new entries are
 * compared; on a match a busy window appears and a background task calls setSAPassword off the
 * dialog's own code path. The dialog passes itself to that task as its BackgroundTaskComplete, so
 * done and handleException handle success and failure. Both callbacks, and closeWindow, hide and
 * dispose the shared busy window.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.MessageBoxEmbedded;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * A success ends with a confirmation box whose closing also closes this dialog; a failure leaves
 * the dialog open with the entered values so the user can try again.
 */
public class PasswordChange extends zaltevo.v1153api1.shared.ParentModalDialog implements java.awt.event.ActionListener,
  zaltevo.v1153api1.symbol.SYMbolAPIConstants, BackgroundTaskComplete
{
  /**
   * Key that links the Escape keystroke in the root pane's input map to the close action in its
   * action map; both maps must use the same key.
   */
  private static final String CLOSE_ACTION = "close";
  /**
   * Performs the password change and is also passed to ExceptionHandler when an error dialog is
   * shown.
   */
  private StorageArrayFacade m_SAF;
  protected JPasswordField m_CurrentPasswordField;
  protected JPasswordField m_NewPasswordField;
  protected JPasswordField m_ConfirmPasswordField;
  /**
   * Null until the first OK with matching entries; done, handleException and closeWindow each
   * check for null before hiding it.
   */
  private BusyWindow m_BusyWindow = null;

  private JButton m_OkButton;
  private JButton m_HelpButton;
  private JButton m_CancelButton;
  private HelpBroker m_HelpBroker;
//------------------------------------------------------------------------------
  public PasswordChange(java.awt.Window parent, StorageArrayFacade saf, HelpBroker broker)
  {
    // Passes false, so this constructor always builds the standalone dialog, with the icon, the
    // Help button and the help key.
    this(parent, saf, broker, false);
  }//end constructor()
//------------------------------------------------------------------------------
  public PasswordChange(java.awt.Window parent, StorageArrayFacade saf, HelpBroker broker, boolean bEmbedded)
  {
    super(parent, bEmbedded);

    m_SAF = saf;
    m_HelpBroker = broker;

    // Must come before initComponents, which reads getHelpString to register the help key and the
    // Help button with the broker.
    setHelpString("change_password");
    initComponents();
  }//end constructor()
//------------------------------------------------------------------------------
  public void cancelButtonPressed()
  {
    closeWindow();
  }//end cancelButtonPressed()
//------------------------------------------------------------------------------
  public void okButtonPressed()
  {
    // getPassword returns a char array, so each value is turned into a String here, both for the
    // equals check and for the facade call.
    String currentPassword = new String(m_CurrentPasswordField.getPassword());
    String newPassword = new String(m_NewPasswordField.getPassword());
    String confirmPassword = new String(m_ConfirmPasswordField.getPassword());
    // The anonymous task below can only capture final locals, so the two values it sends are
    // copied into final variables.
    final String currentPassword_reference = currentPassword;
    final String newPassword_reference = newPassword;

    Trace.println(8, "PasswordChange - password change requested");
    // Exact, case-sensitive comparison of the new and confirm entries only; for example "Abc"
    // against "abc" takes the error branch. Two empty entries match and are sent on, and the
    // current password is never checked here.
    if (newPassword.equals(confirmPassword))
    {
      // A new busy window is made on each accepted submission and replaces the reference to any
      // earlier one.
      m_BusyWindow = new BusyWindow(this);
      m_BusyWindow.setVisible(true);
      BackgroundTask backgroundTask = new BackgroundTask(this) {
        public void performOp() throws ManagementOperationFailedException
        {
          Trace.println(8, "PasswordChange - sending setSAPassword to Facade");
          // Any ManagementOperationFailedException thrown here leaves performOp; handleException
          // is the method this class provides to handle it.
          m_SAF.setSAPassword(currentPassword_reference, newPassword_reference);
        }//end performOp()
      };
      // Returns at once, so okButtonPressed ends while the busy window is still showing.
      backgroundTask.start();
    }
    else // passwords don't match
    {
      // Mismatch path: nothing is sent to the facade, and the dialog stays open with its fields as
      // they were.
      new MessageBox(this, Resource.getString("PASSWORD_CHANGE_CONFIRM"),
        Resource.getString("PASSWORD_CHANGE_CONFIRM_TEXT"),
        MessageBox.ICON_ERROR, MessageBox.MB_OK, MessageBox.DEF_BUTTON1).setVisible(true);
    }
  }//end okButtonPressed()
//------------------------------------------------------------------------------
  public void displayPasswordChangedBox()
  {
    MessageBox messageBox = null;

    // In embedded mode the confirmation must replace this panel inside the host, so an embedded
    // message box is used in place of a separate window.
    if (isEmbedded())
    {
      messageBox = new MessageBoxEmbedded(this, Resource.getString("PASSWORD_CHANGED_TEXT"),
        4, 10);

      // The embedded box takes over this panel's container listeners and the status listener
      // returned by removeDialogPanelStatusListener, so the host now deals with the box and not
      // with this panel.
      messageBox.addNewContainerListeners(getNewContainerListeners());
      messageBox.setDialogPanelStatusListener(removeDialogPanelStatusListener());
      // Clears the help id, so the embedded confirmation has no help topic.
      messageBox.setHelpString("");
    }
    else
    {
      messageBox = new MessageBox(this, Resource.getString("PASSWORD_CHANGED_TITLE"),
        Resource.getString("PASSWORD_CHANGED_TEXT"),
        MessageBox.ICON_INFORMATION, MessageBox.MB_OK, MessageBox.DEF_BUTTON1);
    }

    // Closing this dialog waits until the user dismisses the confirmation. The listener then
    // removes itself, so it closes the dialog once even if the box raises another closed event.
    java.awt.event.WindowAdapter windowAdapter = new java.awt.event.WindowAdapter(){
      public void windowClosed(java.awt.event.WindowEvent e)
      {
        PasswordChange.this.closeWindow();
        e.getWindow().removeWindowListener(this);
      }//end windowClosed()
    };

    messageBox.addWindowListener(windowAdapter);
    // The listener is added before the box is shown, so a closed event from showing a modal box is
    // not missed.
    messageBox.setVisible(true);

    // Only in embedded mode is the card name set to COMPLETE, after the confirmation has been
    // shown.
    if (isEmbedded())
      setCardName(Resource.getString("COMPLETE"));
  }// end displayPasswordChangedBox()
//------------------------------------------------------------------------------
  public void handleException(Exception e)
  {
    // Runs on failure: the busy window goes away, but the dialog stays open with the entered
    // values so the user can retry.
    Trace.println(8, "PasswordChange - setSAPassword background task exception");
    if (null != m_BusyWindow)
    {
      m_BusyWindow.setVisible(false);
      m_BusyWindow.dispose();
    }
    // Management failures go to the user through ExceptionHandler unless their return code is
    // RETCODE_BACKGROUND. Any other exception type is only written to the trace, so the user sees
    // no message.
    if (e instanceof ManagementOperationFailedException)
    {
      ManagementOperationFailedException exception = (ManagementOperationFailedException)e;
      // A background operation is not reported to the user
      if (exception.getJALReturnCode().getValue() != ReturnCode.RETCODE_BACKGROUND)
          ExceptionHandler.showDialog(this, exception, m_SAF);
    }
      else
    {
      Trace.printStackTrace(8, e);
    }
  }//end handleException()
//------------------------------------------------------------------------------
  public void done()
  {
    // Runs on success: hides the busy window first so it does not sit on top of the confirmation
    // box.
    Trace.println(8, "PasswordChange - Background task done (password change successful)");
    if (null != m_BusyWindow)
    {
      m_BusyWindow.setVisible(false);
      m_BusyWindow.dispose();
    }

    displayPasswordChangedBox();
  }//end done()
//------------------------------------------------------------------------------
  protected void closeWindow()
  {
    // Also handles Cancel and Escape, so a busy window is not left showing when the dialog closes.
    if (null != m_BusyWindow)
    {
      m_BusyWindow.setVisible(false);
      m_BusyWindow.dispose();
    }
    super.closeWindow();
  }//end closeWindow()
//------------------------------------------------------------------------------
  public void actionPerformed(java.awt.event.ActionEvent e)
  {
    // Routes one shared listener, registered on the three fields and on OK and Cancel, by event
    // source. Help is not routed here because the help broker handles it.
    Object source = e.getSource();

    // Enter in the current field moves focus to the new field, Enter in the new field moves to
    // confirm, and Enter in the confirm field submits like OK.
    if (source == m_OkButton)
      okButtonPressed();
    else if (source == m_ConfirmPasswordField)
      okButtonPressed();
    else if (source == m_CurrentPasswordField)
      m_NewPasswordField.requestFocus();
    else if (source == m_NewPasswordField)
      m_ConfirmPasswordField.requestFocus();
    else if (source == m_CancelButton)
       cancelButtonPressed();
  }//end actionPerformed()
//------------------------------------------------------------------------------
  private void initComponents()
  {
    // Grid: column 0 holds the icon in standalone mode and column 1 the instructions. Rows 1 to 6
    // hold the label and field pairs across both columns, and row 7 holds the buttons plus a
    // filler.
    setTitle(Resource.getString("PASSWORD_CHANGE_TITLE"));

    Container container = getContentPane();

    container.setLayout(new GridBagLayout());

    // The layout is read back as a GridBagLayout so that constraints can be set on each child
    // before it is added.
    GridBagLayout containerLayout = (GridBagLayout)container.getLayout();

    // Icon
    if (!isEmbedded())
    {
      // The icon is added only to the standalone dialog, which is why the instructions move to
      // column 1 in that mode.
      JLabel iconLabel = new JLabel(Resource.getIcon(this.getClass(), "ICON_PASSWORD"));

      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.insets = new java.awt.Insets(12, 12, 0, 0);

      containerLayout.setConstraints(iconLabel, gridBagConstraints);
      container.add(iconLabel);
    }

    // Instructions
    TextAreaNoFocus instructionsTextArea = new TextAreaNoFocus(container.getBackground(),
      Resource.getString((isEmbedded()) ? "PASSWORD_CHANGE_INST_EMBEDDED" : "PASSWORD_CHANGE_INSTRUCTIONS"));
    // A fixed starting size of 275 by 50 for the wrapped instruction text.
    instructionsTextArea.setSize(275, 50);
    instructionsTextArea.setOpaque(false);

    // With no icon, the embedded instructions start at column 0 and span both columns; in
    // standalone mode they take column 1 beside the icon.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    if (isEmbedded())
    {
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridwidth = 2;
    }
    else
    {
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridwidth = 1;
    }
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    if (isEmbedded())
      gridBagConstraints.insets = new java.awt.Insets(12, 12, 0, 12);
    else
      gridBagConstraints.insets = new java.awt.Insets(12, 12, 0, 12);

    containerLayout.setConstraints(instructionsTextArea, gridBagConstraints);
    container.add(instructionsTextArea);

    // Current password label
    JLabel currentPasswordLabel = new JLabel(Resource.getString("PASSWORD_CHANGE_CURRENT_LABEL"));
    // With setLabelFor below, pressing the mnemonic moves focus to the matching field.
    currentPasswordLabel.setDisplayedMnemonic(Resource.getChar("PASSWORD_CHANGE_CURRENT_LABEL_MNEMONIC"));
    currentPasswordLabel.setOpaque(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets = new java.awt.Insets(12, 12, 0, 12);

    containerLayout.setConstraints(currentPasswordLabel, gridBagConstraints);
    container.add(currentPasswordLabel);

    // Current password field
    m_CurrentPasswordField = new JPasswordField(new FixedLengthDocument(30), "", 30);
    currentPasswordLabel.setLabelFor(m_CurrentPasswordField);
    // Sets the display width to 39 columns in place of the 30 given to the constructor; the
    // FixedLengthDocument argument is separate from this width.
    m_CurrentPasswordField.setColumns(39);
    // GridBagLayout falls back to minimum sizes when space is short, so tying the minimum to the
    // preferred size keeps the field from shrinking to a sliver.
    m_CurrentPasswordField.setMinimumSize(m_CurrentPasswordField.getPreferredSize());

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    // With fill NONE the field keeps its column width, and WEST aligns it to the left edge under
    // its label.
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets = new java.awt.Insets(6, 12, 0, 12);

    containerLayout.setConstraints(m_CurrentPasswordField, gridBagConstraints);
    container.add(m_CurrentPasswordField);

    // New password label
    JLabel newPasswordLabel = new JLabel(Resource.getString((isEmbedded()) ? "PASSWORD_CHANGE_NEW_LABEL_EMBEDDED" : "PASSWORD_CHANGE_NEW_LABEL"));
    newPasswordLabel.setDisplayedMnemonic(Resource.getChar("PASSWORD_CHANGE_NEW_LABEL_MNEMONIC"));
    newPasswordLabel.setOpaque(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets = new java.awt.Insets(12, 12, 0, 12);

    containerLayout.setConstraints(newPasswordLabel, gridBagConstraints);
    container.add(newPasswordLabel);

    // New password field
    m_NewPasswordField = new JPasswordField(new FixedLengthDocument(30), "", 30);
    newPasswordLabel.setLabelFor(m_NewPasswordField);
    m_NewPasswordField.setColumns(39);
    m_NewPasswordField.setMinimumSize(m_NewPasswordField.getPreferredSize());

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets = new java.awt.Insets(6, 12, 0, 12);

    containerLayout.setConstraints(m_NewPasswordField, gridBagConstraints);
    container.add(m_NewPasswordField);

    // Confirm password label
    JLabel confirmPasswordLabel = new JLabel(Resource.getString("PASSWORD_CHANGE_CONFIRM_LABEL"));
    confirmPasswordLabel.setDisplayedMnemonic(Resource.getChar("PASSWORD_CHANGE_CONFIRM_LABEL_MNEMONIC"));
    confirmPasswordLabel.setOpaque(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets = new java.awt.Insets(12, 12, 0, 12);

    containerLayout.setConstraints(confirmPasswordLabel, gridBagConstraints);
    container.add(confirmPasswordLabel);

    // Confirm password field
    m_ConfirmPasswordField = new JPasswordField(new FixedLengthDocument(30), "", 30);
    confirmPasswordLabel.setLabelFor(m_ConfirmPasswordField);
    m_ConfirmPasswordField.setColumns(39);
    m_ConfirmPasswordField.setMinimumSize(m_ConfirmPasswordField.getPreferredSize());

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.insets = new java.awt.Insets(6, 12, 0, 12);

    containerLayout.setConstraints(m_ConfirmPasswordField, gridBagConstraints);
    container.add(m_ConfirmPasswordField);

    // Button Panel
    JPanel buttonPanel = new JPanel();
    // The buttons sit in their own grid so they stay together as one group, placed in row 7 of the
    // main grid.
    buttonPanel.setLayout(new GridBagLayout());
    buttonPanel.setOpaque(false);
    GridBagLayout buttonPanelLayout = (GridBagLayout)buttonPanel.getLayout();

    // OK button
    m_OkButton = new JButton();
    m_OkButton.setText(Resource.getGlobalString("OK"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);

    // OK, Cancel and Help take columns 0, 1 and 2 of the button grid, with a 6-pixel gap before
    // each button after OK.
    buttonPanelLayout.setConstraints(m_OkButton, gridBagConstraints);
    buttonPanel.add(m_OkButton);

    // Cancel button
    m_CancelButton = new JButton();
    m_CancelButton.setText(Resource.getGlobalString("CANCEL"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);

    buttonPanelLayout.setConstraints(m_CancelButton, gridBagConstraints);
    buttonPanel.add(m_CancelButton);

    // Help button
    m_HelpButton = new JButton();
    m_HelpButton.setText(Resource.getGlobalString("HELP"));
    m_HelpButton.setMnemonic(Resource.getGlobalChar("HELP_MNEMONIC"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);

    // Constraints are always set, but the Help button is added only in standalone mode, so
    // embedded mode shows just OK and Cancel.
    buttonPanelLayout.setConstraints(m_HelpButton, gridBagConstraints);
    if (!isEmbedded())
      buttonPanel.add(m_HelpButton);

    // Enable help
    if (m_HelpBroker != null && !isEmbedded())
    {
      // Binds the help key on the root pane and clicks on the Help button to the change_password
      // topic; this is skipped when there is no broker or when the dialog is embedded.
      m_HelpBroker.enableHelpKey(getRootPane(), getHelpString(), null);
      m_HelpBroker.enableHelpOnButton(m_HelpButton, getHelpString(), null);
    }

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.weightx = 0;
    gridBagConstraints.weighty = 0;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.insets = new java.awt.Insets(18, 12, 12, 12);
    // Embedded mode anchors the buttons to the top left of the panel, while the standalone dialog
    // centres them at the top of their cell.
    if (isEmbedded())
      gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    else
      gridBagConstraints.anchor = GridBagConstraints.NORTH;

    containerLayout.setConstraints(buttonPanel, gridBagConstraints);
    container.add(buttonPanel);

    // filler panel to position button panel
    JPanel fillerPanel = new JPanel();
    fillerPanel.setOpaque(false);
    fillerPanel.setSize(0, 0);

    gridBagConstraints = new GridBagConstraints();
    // Sharing row 7 and taking every weight of 1, the filler absorbs all extra space, so the other
    // rows stay packed toward the top left when the window grows.
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.weightx = 1;
    gridBagConstraints.weighty = 1;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);

    containerLayout.setConstraints(fillerPanel, gridBagConstraints);
    container.add(fillerPanel);

    // Add listeners
    m_CurrentPasswordField.addActionListener(this);
    // Each field is registered so that Enter reaches actionPerformed, which moves focus along or
    // submits.
    m_NewPasswordField.addActionListener(this);
    m_ConfirmPasswordField.addActionListener(this);
    m_OkButton.addActionListener(this);
    m_CancelButton.addActionListener(this);

    // Setup for embedded run-time:
    if (isEmbedded())
    {
      // Deferred to a later event because getRootPane returns null until the panel sits inside a
      // window; by the time this runs, the host has had the chance to add the embedded panel.
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          // Make the "Escape" key close this panel:
          m_OkButton.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), CLOSE_ACTION);
          m_OkButton.getRootPane().getActionMap().put(CLOSE_ACTION, new AbstractAction()
          {
            public void actionPerformed(java.awt.event.ActionEvent event)
            {
              // Goes through this class's closeWindow, so Escape also removes any busy window.
              closeWindow();
            }
          });

          // Embedded mode sets focus directly, because the base class's setInitialFocusTo is used
          // only for the standalone dialog.
          m_CurrentPasswordField.requestFocus();
        }
      });
    }
    else
    {
      // In standalone mode the base class is told which field gets first focus.
      setInitialFocusTo(m_CurrentPasswordField);
    }

    // Sizes the window to its preferred size after every component has been added, because adding
    // components earlier would change that size.
    setSize(getPreferredSize());
  }//end initComponents()
//------------------------------------------------------------------------------
}//end PasswordChange
