package zaltevo.v1153api1.sam.password;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.LayoutUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * The EnterPasswordContentPanel class extends the ContentPanel class. It implements the
 * content panel for the enter new password wizard.
 *
 */
public class EnterPasswordContentPanel extends ContentPanel
{
  private static final String EMPTY_STRING = "";

  // GUI components.
  private JLabel m_IntroductoryText;
  private JComboBox m_UserTypeComboBox;
  private JLabel m_NewPasswordLabel;
  private JPasswordField m_NewPasswordField;
  private PasswordDataChangeListener m_PasswordChangeListener;

  // Vector of available user types
  private Vector<PasswordUtil.USERTYPE> m_AvailableUserTypes = new Vector<PasswordUtil.USERTYPE>();

  // Instruction text when password is first entered.
  private String m_InstructionText;
  // Incorrect password entry text
  private String m_RetryText;
  // password prompt string
  private String m_EnterPassword;
  // boolean flag if selecting monitors and admins types should exist
  private boolean m_IsNotRemotePassword;
  // Icon for the password wizard.
  private JLabel m_PasswordIcon;
  // Icon type.
  private Icon m_Icon;

  /**
   * Standard constructor for the EnterPasswordContentPanel class. Set the instruction text
   * regarding the initial entry and previous entry failures. The calling instance is
   * responsible to properly validate the texts given to this constructor. The boolean
   * isNotRemotePassword should evaluate true if this password is for a local storage array.
   * Otherwise, this is a remote storage array and the dialogs are simplified.
   *
   * @param instructionText  Main instruction text presented to the user.
   * @param retryText        Text used when a password mismatch occurred.
   * @param enterPassword    displays "Enter admin password"(admin dialog), "Enter monitor
   *                         password" (readonly dialog), "Enter storage array password"(local),
   *                         "Re-enter storage array password" (local)
   * @param icon             Icon used for the password wizard.
   * @param isNotRemotePassword  Flag to indicate that this is a local password.
   */
  public EnterPasswordContentPanel(String instructionText, String retryText, String enterPassword,
      Icon icon, boolean isNotRemotePassword)
    {
      // Trace the creation of this panel.
      Trace.getComponent(128).println(Level.INFO, "Instantiate the " +
      		"EnterPasswordContentPanel for " +
      		(isNotRemotePassword ? "EnterPasswordDialog" : "EnterRemotePasswordDialog"));

      m_InstructionText = instructionText;
      m_RetryText = retryText;
      m_EnterPassword = enterPassword;
      m_Icon = icon;
      m_IsNotRemotePassword = isNotRemotePassword;
      initComponents();
    }


  /**
   * Update the password GUI elements to reflect the current state of the password.
   *
   * @param isFirstTime Flag to indicate whether this is the first time the password is entered.
   */
  public void updatePasswordGUI(boolean isFirstTime)
    {
      showInstructionText(isFirstTime ? m_InstructionText : m_RetryText);
      clearPasswordField();
    }


  /**
   * Returns true if the panel is asking for administrator password, false for
   * monitor user password. If this panel offers no user type selection, this method
   * always returns true.
   *
   * @return Flag indicating if the panel is asking for admin password.
   */
  public boolean isAdminType()
    {
      if (m_IsNotRemotePassword)
      {
        return (m_UserTypeComboBox.getSelectedItem().equals(PasswordUtil.USERTYPE.ADMIN_TYPE));
      }

      // If no user types selection, this panel must be an admin type.
      return true;
    }


  /**
   * Specify the vector with the user types. This will set the options in the combo box to let
   * the user choose which password to set. If this panel is not for entering a local password
   * then the combo box is not updated.
   *
   * @param availableTypes Vector with the available user types to set the password for.
   */
  public void setAvailableTypes(List<PasswordUtil.USERTYPE> availableTypes)
    {
      m_AvailableUserTypes.removeAllElements();
      m_AvailableUserTypes.addAll(availableTypes);

      if (m_IsNotRemotePassword)
        {
          updateUserType();
        }
    }


  /**
   * Getter method for m_NewPasswordField JPasswordField.
   *
   * @return Value of m_NewPasswordField.
   */
  public JPasswordField getPasswordField()
    {
      return m_NewPasswordField;
    }


  /**
   * Creates and initializes the required panel components.
   */
  private void initComponents()
    {
      // Labels
      m_PasswordIcon = new JLabel();

      m_PasswordChangeListener = new PasswordDataChangeListener();

      JLabel userTypeLabel = new JLabel(Resource.getString("USER_TYPE_LABEL"));
      QuickHelpLabel userTypeHelp = null;

      m_IntroductoryText = new JLabel();

      if (m_IsNotRemotePassword)
      {
        m_UserTypeComboBox = new JComboBox();

        userTypeLabel.setLabelFor(m_UserTypeComboBox);
        userTypeLabel.setDisplayedMnemonic(Resource.getChar("USER_TYPE_MNEMONIC"));
        userTypeHelp = new QuickHelpLabel(Resource.getString("USER_TYPE_HELP"));

        m_UserTypeComboBox.addActionListener(m_PasswordChangeListener);
      }

      // Password text field.
      m_NewPasswordLabel = new JLabel(m_EnterPassword);
      m_NewPasswordLabel.setDisplayedMnemonic(Resource.getChar("PASSWORD_ENTER_LABEL_MNEMONIC"));
      m_NewPasswordField = new JPasswordField(new FixedLengthDocument(30),
                                              EMPTY_STRING, 30);
      m_NewPasswordField.addCaretListener(m_PasswordChangeListener);
      m_NewPasswordLabel.setLabelFor(m_NewPasswordField);
      m_NewPasswordField.setColumns(39);
      QuickHelpLabel newPasswordHelp = new QuickHelpLabel(Resource.
                                                          getString("ENTER_PASSWORD_NEW_PASSWORD_HELP"));

      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      layout.setAutoCreateGaps(true);
      layout.setAutoCreateContainerGaps(true);

      GroupLayout.ParallelGroup parallelGroup = layout.createParallelGroup();

      parallelGroup.addComponent(m_IntroductoryText);

      if (m_IsNotRemotePassword)
      {
        parallelGroup.addGroup(layout.createSequentialGroup()
            .addComponent(userTypeLabel)
            .addComponent(userTypeHelp));
        parallelGroup.addComponent(m_UserTypeComboBox);
      }

      parallelGroup.addGroup(layout.createSequentialGroup().addComponent(m_NewPasswordLabel).
                             addComponent(newPasswordHelp));
      parallelGroup.addComponent(m_NewPasswordField);


      GroupLayout.SequentialGroup sequenialGroup = layout.createSequentialGroup();
      sequenialGroup.addComponent(m_IntroductoryText);
      sequenialGroup.addGap(12);
      if (m_IsNotRemotePassword)
      {
      sequenialGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(
          userTypeLabel).addComponent(userTypeHelp));
      sequenialGroup.addComponent(m_UserTypeComboBox);
      }
      sequenialGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(
          m_NewPasswordLabel).addComponent(newPasswordHelp));
      sequenialGroup.addComponent(m_NewPasswordField);

      layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(m_PasswordIcon).
                                addGroup(parallelGroup));

      layout.setVerticalGroup(layout.createParallelGroup().addComponent(m_PasswordIcon).
                              addGroup(sequenialGroup));

      updatePasswordGUI(true);
      updateAccessibleText();
      updatePasswordIcon();
    }


  /**
   * Update the user type combo box from the available user types.
   */
  private void updateUserType()
    {
      Trace.getComponent(128).println(Level.CONFIG, "Update the userType combo box");

      m_UserTypeComboBox.removeAllItems();

      for (PasswordUtil.USERTYPE availableType : m_AvailableUserTypes)
      {
      m_UserTypeComboBox.addItem(availableType);
      }

      if (m_AvailableUserTypes.size() == 1)
        {
          m_UserTypeComboBox.setEnabled(false);
        }
    }


  /**
   * Update the instruction text that is used to instruct the user. The text is wrapped to fit
   * in a limited space.
   *
   * @param introductoryText The text that instructs the user on the expected steps.
   */
  private void showInstructionText(String introductoryText)
    {
      Trace.getComponent(128).println(Level.CONFIG, "The password instruction text is " +
      		""+ introductoryText);

      // Set the instruction text.
      m_IntroductoryText.setText(introductoryText);
      LayoutUtilities.adjustAllPreferredSizesForLineWrap(this, true);
    }


  /**
   * Clear the password input field.
   */
  private void clearPasswordField()
    {
      Trace.getComponent(128).println(Level.CONFIG, "Clear the password field.");

      setDataValid(false);
      m_NewPasswordField.setText(EMPTY_STRING);
      m_NewPasswordField.setCaretPosition(0);
      m_NewPasswordField.requestFocusInWindow();
    }


  /**
   * Update the password icon. A given icon is used as is; otherwise the icon of the selected
   * user type, or the admin icon if none is selected.
   */
  private void updatePasswordIcon()
    {
      Object selectedUserType = null;

      if (m_Icon == null)
        {
          if (m_IsNotRemotePassword)
            selectedUserType = m_UserTypeComboBox.getSelectedItem();

          if (selectedUserType != null)
            {
              m_PasswordIcon.setIcon(((PasswordUtil.USERTYPE) m_UserTypeComboBox.getSelectedItem()).
                                     getPasswordIcon());
            }
          else
            {
              m_PasswordIcon.setIcon(PasswordUtil.USERTYPE.ADMIN_TYPE.getPasswordIcon());
            }
        }
      else
        {
          m_PasswordIcon.setIcon(m_Icon);
        }

      Trace.getComponent(128).println(Level.CONFIG, "PasswordIcon updated.");
    }


  /**
   * Update the password field accessible text. This only makes sense when this dialog has
   * multiple user types.
   */
  private void updateAccessibleText()
    {
      PasswordUtil.USERTYPE userType = null;

      if (m_IsNotRemotePassword)
        userType = (PasswordUtil.USERTYPE) m_UserTypeComboBox.getSelectedItem();

      if (userType == null)
        userType = PasswordUtil.USERTYPE.ADMIN_TYPE;

      m_NewPasswordField.getAccessibleContext().setAccessibleName(MessageFormat.
                                                                  format(Resource.getString(
                                                                  "PASSWORD_ENTER_ACCESSIBLE_TEXT"),
                                                                         userType));
    }


  /**
   * Use an internal class to intercept changes to the password text field.
   */
  private class PasswordDataChangeListener implements CaretListener, ActionListener
  {

    /**
     * Take an action when the caret position updates. By default the Next button is grayed out
     * (data valid state false) until there is at least 1 characters inside the password text
     * field.
     *
     * @param e An instance of the CaretEvent class that describes the change.
     */
    @Override
	public void caretUpdate(CaretEvent e)
      {
        String password = new String(m_NewPasswordField.getPassword());

        if (password.isEmpty())
          {
            setDataValid(false);
          }
        else
          {
            setDataValid(true);
          }
      }


    /**
     * Update the password icon, clear the password field and update the accessible text when
     * the selected user type changes.
     */
    @Override
	public void actionPerformed(ActionEvent e)
      {
        updatePasswordIcon();
        clearPasswordField();
        updateAccessibleText();
      }

  }


}
