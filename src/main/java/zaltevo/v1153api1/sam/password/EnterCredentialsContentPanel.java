package zaltevo.v1153api1.sam.password;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * The EnterCredentialsContentPanel class extends the ContentPanel class. It implements the
 * content panel for the enter new credentials wizard.
 *
 */
public class EnterCredentialsContentPanel extends ContentPanel
{
  private static final String EMPTY_STRING = "";

  // GUI components.
  private JLabel m_IntroductoryText = new JLabel();
  private JTextField m_UserNameTextField;
  private JPasswordField m_NewPasswordField;
  // password prompt string
  private String m_EnterPassword;
  
  
  /**
   * Standard constructor for the EnterCredentialsContentPanel class. Set the instruction text
   * regarding decide either dialog which use this content panel. The calling instance is
   * responsible to properly validate the texts given to this constructor. 
   * 
   * @param instructionText Main instruction text presented to the user.
   * @param enterPassword displays "Enter admin password"(admin dialog), "Enter monitor 
   *        password" (readonly dialog)
   */
  public EnterCredentialsContentPanel(String instructionText, String enterPassword)
    {
      // Trace the creation of this panel.
      Trace.getComponent(128).println(Level.INFO, "Instantiate the " +
      		"EnterCredentialsContentPanel for EnterCredentialsDialog");
      m_IntroductoryText.setText(instructionText);
      m_EnterPassword = enterPassword;
      initComponents();
    }


  /**
   * Update the GUI elements by clearing the user name and password fields.
   */
  public void updatePasswordGUI()
    {
      clearInputFields();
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
   * Getter method for the text of the m_UserNameTextField JTextField.
   * 
   * @return Text of m_UserNameTextField.
   */
  public String getUsername()
    {
      return m_UserNameTextField.getText();
    }

  /**
   * Getter method for m_UserNameTextField JTextField.
   * 
   * @return Value of m_UserNameTextField.
   */
  public JTextField getUserNameField()
    {
      return m_UserNameTextField;
    }

  
  /**
   * Creates and initializes the required panel components.
   */
  private void initComponents()
    {
      // Labels
      JLabel passwordIcon = new JLabel();
      passwordIcon.setIcon(PasswordUtil.USERTYPE.ADMIN_TYPE.getPasswordIcon());

      PasswordDataChangeListener l_PasswordDataChangeListener = new EnterCredentialsContentPanel.PasswordDataChangeListener();

      JLabel userTypeLabel = new JLabel();
      QuickHelpLabel userTypeHelp = null;

      m_UserNameTextField = new JTextField();
      userTypeLabel.setText(Resource.getString("USERNAME_LABEL"));
      userTypeLabel.setLabelFor(m_UserNameTextField);
      userTypeLabel.setDisplayedMnemonic(Resource.getChar("USER_TYPE_MNEMONIC"));
      userTypeHelp = new QuickHelpLabel(Resource.getString("CREDENTIALS_USERNAME_HELP"));
      m_UserNameTextField.addCaretListener(l_PasswordDataChangeListener);


      // Password text field.
      JLabel newPasswordLabel = new JLabel(m_EnterPassword);
      newPasswordLabel.setDisplayedMnemonic(Resource.getChar("PASSWORD_ENTER_LABEL_MNEMONIC"));
      m_NewPasswordField = new JPasswordField(new FixedLengthDocument(30),
                                              EMPTY_STRING, 30);
      newPasswordLabel.setLabelFor(m_NewPasswordField);
      m_NewPasswordField.setColumns(39);
      QuickHelpLabel newPasswordHelp = new QuickHelpLabel(Resource.
                                                          getString("ENTER_PASSWORD_NEW_PASSWORD_HELP"));

      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      layout.setAutoCreateGaps(true);
      layout.setAutoCreateContainerGaps(true);

      GroupLayout.ParallelGroup parallelGroup = layout.createParallelGroup();

      parallelGroup.addComponent(m_IntroductoryText);

      parallelGroup.addGroup(layout.createSequentialGroup().
      addComponent(userTypeLabel).addComponent(userTypeHelp));
      parallelGroup.addComponent(m_UserNameTextField);

      parallelGroup.addGroup(layout.createSequentialGroup().addComponent(newPasswordLabel).
                             addComponent(newPasswordHelp));
      parallelGroup.addComponent(m_NewPasswordField);


      GroupLayout.SequentialGroup sequenialGroup = layout.createSequentialGroup();
      sequenialGroup.addComponent(m_IntroductoryText);
      sequenialGroup.addGap(12);
      sequenialGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(userTypeLabel).addComponent(
          userTypeHelp));
      sequenialGroup.addComponent(m_UserNameTextField);
      sequenialGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(newPasswordLabel).addComponent(
          newPasswordHelp));
      sequenialGroup.addComponent(m_NewPasswordField);

      layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(passwordIcon).
                                addGroup(parallelGroup));

      layout.setVerticalGroup(layout.createParallelGroup().addComponent(passwordIcon).
                              addGroup(sequenialGroup));

      updatePasswordGUI();

    }


  /**
   * Clear the user name and password input fields.
   */
  private void clearInputFields()
    {
      Trace.getComponent(128).println(Level.CONFIG, "Clear the password field.");
      setDataValid(false);
      m_NewPasswordField.setText(EMPTY_STRING);
      m_NewPasswordField.setCaretPosition(0);
      m_UserNameTextField.setText(EMPTY_STRING);
      m_UserNameTextField.setCaretPosition(0);            
      m_UserNameTextField.requestFocusInWindow();
    }


  /**
   * Use an internal class to intercept changes to the user name text field.
   */
  private class PasswordDataChangeListener implements CaretListener, ActionListener
  {

    /**
     * Take an action when the caret position updates. By default the Next button is grayed out
     * (data valid state false) until there is at least 1 character in the user name field.
     *
     * @param event An instance of the CaretEvent class that describes the change.
     */
    @Override
    public void caretUpdate(CaretEvent event)
    {
        String username = new String(m_UserNameTextField.getText());
        setDataValid(!username.isEmpty());
    }

    /**
     * Clear the input fields on an action event.
     */
    @Override
    public void actionPerformed(ActionEvent event)
      {
        clearInputFields();
    }
  }
}
