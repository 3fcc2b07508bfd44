package zaltevo.v1152api2.sam.password;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.shared.FixedLengthDocument;
import zaltevo.v1152api2.shared.QuickHelpLabel;
import zaltevo.v1152api2.shared.wizard.ContentPanel;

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
 * @hidden
 * This class provides the main interaction content panel from which the user
 * enters a user name and a password to login to the array.
 */
public class EnterCredentialsContentPanel extends ContentPanel
{
  private static final String EMPTY_STRING = "";

  /** Text centered at the top of the panel.  */
  private  JLabel        m_IntroductoryText = new JLabel();

  // Components for the direct entry of credentials by the user
  private  JTextField    m_UserNameTextField;
  private  JPasswordField   m_NewPasswordField;
 
  private String m_EnterPassword;
   
  /**
   * Constructs all GUI components for this content panel.
   * 
   * @param instructionText The text to be used as the instructions for the
   *      content of the panel.
   * @param enterPassword The label text for the password field.
   */
  public EnterCredentialsContentPanel(String instructionText, String enterPassword)
  {
       // Trace the instantiation of the content panel.
       Trace.getComponent(128).println(Level.INFO,  //$NON-NLS-1$
          "Instantiate the EnterCredentialsContentPanel for EnterCredentialsDialog"); //$NON-NLS-1$

       m_IntroductoryText.setText(instructionText);
       m_EnterPassword = enterPassword;
       // Initialize the GUI components.
       initComponents();
  }

  /**
   * Update the GUI components according to the current credentials text state.
   * The user entered text is cleared for all cases.
   */
  public void updatePasswordGUI()
  {		
      // Clear the user name and password entered by the user.
      clearInputFields();
  } 
    
  /**
   * @return The password text component where the password is entered by the user.
   */
  public JPasswordField getPasswordField()
  {
	  return m_NewPasswordField;
  }
  
  /**
   * @return The user name currently entered
   */
  public String getUsername()
  {
	return m_UserNameTextField.getText();
  }
  
  public JTextField getUserNameField(){
	return m_UserNameTextField;
  }

  /**
   * Initialializes and lays out components for this panel.
   */
  private void initComponents()
  {
        JLabel            passwordIcon = new JLabel();
        JLabel            userTypeLabel;
        JLabel      		  newPasswordLabel;
        QuickHelpLabel    userTypeHelp  = null;
        QuickHelpLabel    newPasswordHelp;
        
        // Create an Icon for the Password dialog
        passwordIcon.setIcon(PasswordUtil.USERTYPE.ADMIN_TYPE.getPasswordIcon());
	  
         // Create the components that will be used to enter the credentials.
        PasswordDataChangeListener passwordChangeListener = new PasswordDataChangeListener();
        
        userTypeLabel = new JLabel(Resource.getString("USERNAME_LABEL")); //$NON-NLS-1$
        m_UserNameTextField = new JTextField();
        userTypeLabel.setLabelFor(m_UserNameTextField);
        userTypeLabel.setDisplayedMnemonic(Resource.getChar("USER_TYPE_MNEMONIC")); //$NON-NLS-1$
              
	    userTypeHelp  = new QuickHelpLabel(Resource.getString("CREDENTIALS_USERNAME_HELP")); //$NON-NLS-1$
        
        m_UserNameTextField.addCaretListener(passwordChangeListener);
    
        newPasswordLabel      = new JLabel(m_EnterPassword);
        newPasswordLabel.setDisplayedMnemonic(Resource.getChar("PASSWORD_ENTER_LABEL_MNEMONIC")); //$NON-NLS-1$
        
        m_NewPasswordField    = new JPasswordField(new FixedLengthDocument(30), EMPTY_STRING, 30);
        
        newPasswordLabel.setLabelFor(m_NewPasswordField);
        
        m_NewPasswordField.setColumns(39);
        
        newPasswordHelp       = new QuickHelpLabel(Resource.getString("ENTER_PASSWORD_NEW_PASSWORD_HELP")); //$NON-NLS-1$
        
        // We use a groupLayout
        GroupLayout layout     = new GroupLayout(this);
        this.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        
        // Define the layout column.
        GroupLayout.ParallelGroup parallelGroup = layout.createParallelGroup();
        parallelGroup.addComponent(m_IntroductoryText);
        parallelGroup.addGroup(layout.createSequentialGroup().addComponent(userTypeLabel).addComponent(userTypeHelp));
        
        parallelGroup.addComponent(m_UserNameTextField);
        
        parallelGroup.addGroup(layout.createSequentialGroup().addComponent(newPasswordLabel).addComponent(newPasswordHelp));
        parallelGroup.addComponent(m_NewPasswordField);
        
        // Define the layout row.
        GroupLayout.SequentialGroup sequentialGroup = layout.createSequentialGroup();
        sequentialGroup.addComponent(m_IntroductoryText);
        sequentialGroup.addGap(12);       
        sequentialGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(userTypeLabel).addComponent(userTypeHelp));
        sequentialGroup.addComponent(m_UserNameTextField);
        
        sequentialGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(newPasswordLabel).addComponent(newPasswordHelp));
        sequentialGroup.addComponent(m_NewPasswordField);
        
        // Lay out the icon on the left.
        layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(passwordIcon).addGroup(parallelGroup));
        layout.setVerticalGroup(layout.createParallelGroup().addComponent(passwordIcon).addGroup(sequentialGroup));
      
        // For the first time, clear the input fields.
        updatePasswordGUI();
           
    }  

    /**
     * Clear the user name and password associated with the GUI and disable the OK button to allow for re-entry.
     */
    private void clearInputFields()
    {
        // Trace the operation.
        Trace.getComponent(128).println(Level.CONFIG,  
           "Clear the password field."); //$NON-NLS-1$
      
        // The state changes to not valid.
        setDataValid(false);

        // Move the current pointer to the beginning of the input field (for new password)
        m_NewPasswordField.setText(EMPTY_STRING);
        m_NewPasswordField.setCaretPosition(0);
      
        m_UserNameTextField.setText(EMPTY_STRING);
        m_UserNameTextField.setCaretPosition(0);
        m_UserNameTextField.requestFocusInWindow();
    }

    /**
     * A listener that enables the <b>OK</b> button if the user
     * name field is non-empty.
     */
    private class PasswordDataChangeListener implements CaretListener, ActionListener
    {
        /**
         * This method is invoked by the JFC framework when the user changes the
         * user name.  The OK button is enabled if the user name is not empty.
         * 
         * @param ce     Identifies the field that was changed.
         */
        public void caretUpdate(CaretEvent ce)
        {
           String  username = new String(m_UserNameTextField.getText());
           setDataValid(!username.isEmpty());
        }
      
        /**
         * This method is invoked by the JFC framework on an action event.
         * The user name and password are cleared.
         * 
         * @param event     The event that identifies the action.
         */
        public void actionPerformed(ActionEvent event)
        {
           clearInputFields();  
        }
    }
}
