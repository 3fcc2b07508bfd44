package zaltevo.v1152api2.sam.password;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.shared.FixedLengthDocument;
import zaltevo.v1152api2.shared.QuickHelpLabel;
import zaltevo.v1152api2.shared.wizard.ContentPanel;
import zaltevo.v1152api2.shared.wizard.LayoutUtilities;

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
 * @hidden
 * This class provides the main interaction content panel from which the user
 * enters a password for the array, optionally choosing the user type.
 */
public class EnterPasswordContentPanel extends ContentPanel
{
  private static final String EMPTY_STRING = "";

  /** Text centered at the top of the panel.  */
  private  JLabel        m_IntroductoryText;

  // Components for the direct entry of password data by the user
  private  JComboBox     m_UserTypeComboBox;
  private  JLabel        m_NewPasswordLabel;
  private  JPasswordField   m_NewPasswordField;
 
  /** The listener that enables the <b>OK</b> button according to the entered password. */
  private  PasswordDataChangeListener m_PasswordChangeListener;
    
  /** The user types available for selection in the panel. */
  private  Vector<PasswordUtil.USERTYPE>   m_AvailableUserTypes = new Vector<PasswordUtil.USERTYPE>();
    
  /** The instructions that will be displayed for the panel. */
  private String m_InstructionText;
    
  /** The instructions that will be displayed when the password is to be retried. */
  private String m_RetryText;
    
  /** The label text for the password field. */
  private String m_EnterPassword;

  /** True if local password, else remote password. */
  private boolean m_IsNotRemotePassword;
    
  /** The role-specific icon that will be displayed on the left size of the dialog. */
  private JLabel m_PasswordIcon;
  
  private Icon m_Icon;

   
  
  /**
   * Constructs all GUI components for this content panel.
   */
  public EnterPasswordContentPanel(String instructionText, String retryText, String enterPassword, Icon icon, boolean isNotRemotePassword)
  {
       // Trace the instantiation of the content panel.
       Trace.getComponent(128).println(Level.INFO,  //$NON-NLS-1$
          "Instantiate the EnterPasswordContentPanel for " + (isNotRemotePassword ? "EnterPasswordDialog" : "EnterRemotePasswordDialog")); //$NON-NLS-1$ //$NON-NLS-2$
       m_InstructionText = instructionText;
       m_RetryText = retryText;
       m_EnterPassword = enterPassword;
       m_Icon = icon;
       m_IsNotRemotePassword = isNotRemotePassword;
       // Initialize the GUI components.
       initComponents();
  }

  /**
   * Update the GUI components according to the current password text state.
   * The user entered text is cleared for all cases.
   * 
   * @param firstAttempt True if first attempt else false if to be retried.
   */
  public void updatePasswordGUI(boolean firstAttempt)
  {		
	 // Select the appropriate instruction text, depending on whether or not this is the first attempt.
     showInstructionText(firstAttempt ? m_InstructionText : m_RetryText);
    
     // Clear the password entered by the user.
     clearPasswordField();
  }

  /**
   * @return True if the user has selected "admin" as the current user type,
   * or if this is a remote password.
   */
  public boolean isAdminType()
  {
	 if(m_IsNotRemotePassword){
       return m_UserTypeComboBox.getSelectedItem().equals(PasswordUtil.USERTYPE.ADMIN_TYPE);
     }else{
       return true;
     }
  }

  /**
   * Set the list of available user types.
   * 
   * @param availableTypes The user types to be used in the combo box.  
   * They are displayed in the order provided by the list.
   */
  public void setAvailableTypes(List<PasswordUtil.USERTYPE> availableTypes)
  {
      // Clear the current vector.
      m_AvailableUserTypes.removeAllElements();
      
      // Add the user type elements in the order passed in.
      m_AvailableUserTypes.addAll(availableTypes);
      
      if(m_IsNotRemotePassword){
    	  // Recreate the combination box according to the given user types.
          updateUserType();
      }
      
  }
  
  /**
   * @return The password text component where the password is entered by the user.
   */
  public JPasswordField getPasswordField()
  {
	  return m_NewPasswordField;
  }

  /**
   * Initialializes and lays out components for this panel.
   */
  private void initComponents()
  {
        JLabel            userTypeLabel;
        QuickHelpLabel    userTypeHelp  = null;
        QuickHelpLabel    newPasswordHelp;
	  
        m_PasswordIcon = new JLabel();
        
        // Create the components that will be used to enter the new password data.
        m_PasswordChangeListener = new PasswordDataChangeListener();
        
        userTypeLabel = new JLabel(Resource.getString("USER_TYPE_LABEL")); //$NON-NLS-1$
        m_IntroductoryText = new JLabel();
        
        if(m_IsNotRemotePassword){
          m_UserTypeComboBox = new JComboBox<PasswordUtil.USERTYPE>();
          m_UserTypeComboBox.addActionListener(m_PasswordChangeListener);
          userTypeLabel.setLabelFor(m_UserTypeComboBox);
          userTypeLabel.setDisplayedMnemonic(Resource.getChar("USER_TYPE_MNEMONIC")); //$NON-NLS-1$
          userTypeHelp  = new QuickHelpLabel(Resource.getString("USER_TYPE_HELP")); //$NON-NLS-1$
        }
        
        m_NewPasswordLabel      = new JLabel(m_EnterPassword);
        m_NewPasswordLabel.setDisplayedMnemonic(Resource.getChar("PASSWORD_ENTER_LABEL_MNEMONIC")); //$NON-NLS-1$
        
        m_NewPasswordField    = new JPasswordField(new FixedLengthDocument(30), EMPTY_STRING, 30);
        m_NewPasswordField.addCaretListener(m_PasswordChangeListener);
        
        m_NewPasswordLabel.setLabelFor(m_NewPasswordField);
        
        m_NewPasswordField.setColumns(39);
        
        newPasswordHelp       = new QuickHelpLabel(Resource.getString("ENTER_PASSWORD_NEW_PASSWORD_HELP")); //$NON-NLS-1$
        
        // We use a groupLayout
        GroupLayout layout     = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        
        // Define the layout column.
        GroupLayout.ParallelGroup parallelGroup = layout.createParallelGroup();
        parallelGroup.addComponent(m_IntroductoryText);
        if(m_IsNotRemotePassword){
          parallelGroup.addGroup(layout.createSequentialGroup().addComponent(userTypeLabel).addComponent(userTypeHelp));
          parallelGroup.addComponent(m_UserTypeComboBox);
        }
        
        parallelGroup.addGroup(layout.createSequentialGroup().addComponent(m_NewPasswordLabel).addComponent(newPasswordHelp));
        parallelGroup.addComponent(m_NewPasswordField);
        
        // Define the layout row.
        GroupLayout.SequentialGroup sequentialGroup = layout.createSequentialGroup();
        sequentialGroup.addComponent(m_IntroductoryText);
        sequentialGroup.addGap(12);
        
        if(m_IsNotRemotePassword){
          sequentialGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(userTypeLabel).addComponent(userTypeHelp));
          sequentialGroup.addComponent(m_UserTypeComboBox);
        }
        sequentialGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(m_NewPasswordLabel).addComponent(newPasswordHelp));
        sequentialGroup.addComponent(m_NewPasswordField);
        
        // Lay out the icon on the left.
        layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(m_PasswordIcon).addGroup(parallelGroup));
        layout.setVerticalGroup(layout.createParallelGroup().addComponent(m_PasswordIcon).addGroup(sequentialGroup));
      
        // For the first time, make the GUI fillings for text, password icons and clear the password.
        updatePasswordGUI(true);
        updateAccessibleText();
        // Update the password icon.
        updatePasswordIcon();
    }

    /**
     * Update the user type combo box according to the current list of available user types.
     */
    private void updateUserType()
    {
          // Trace the operation.
          Trace.getComponent(128).println(Level.CONFIG,  
             "Update the userType combo box"); //$NON-NLS-1$

          // Remove and re-add all available elements anew.
          m_UserTypeComboBox.removeAllItems();
             
          // The user types come in the desired order from the available user types.
          for(PasswordUtil.USERTYPE availableType : m_AvailableUserTypes)
          {
             m_UserTypeComboBox.addItem(availableType);
          }

          // With a single user type there is nothing to choose.
          if (m_AvailableUserTypes.size() == 1)
          {
             m_UserTypeComboBox.setEnabled(false);
          }
    }

    /**
     * Updates the instructional text for the user and adjusts the layout for the changed text.
     * 
     * @param introductoryText The instruction text to be displayed.
     */
    private void showInstructionText(String introductoryText)
    {
    	 // Trace the operation.
          Trace.getComponent(128).println(Level.CONFIG, "The password instruction text is " + introductoryText); //$NON-NLS-1$ 

          // Set the new text for the class components.
          m_IntroductoryText.setText(introductoryText);
          // Now adjust the new layout for the implications of the altered text.
          LayoutUtilities.adjustAllPreferredSizesForLineWrap(this, true);
    }

    /**
     * Clear the new passwords assocated with the GUI and disable the OK button to allow for re-entry.
     */
    private void clearPasswordField()
    {
        // Trace the operation.
        Trace.getComponent(128).println(Level.CONFIG,  
           "Clear the password field."); //$NON-NLS-1$
      
        // The state changes to not valid.
        setDataValid(false);

        // Move the current pointer to the beginning of the input field (for new password)
        m_NewPasswordField.setText(EMPTY_STRING);
        m_NewPasswordField.setCaretPosition(0);
        m_NewPasswordField.requestFocusInWindow();
    }

    /**
     * Set the icon associated with each user type based on the current selection,
     * unless a fixed icon was given.
     */
    private void updatePasswordIcon()
    {
    	Object selectedUserType = null;
        if(m_Icon == null){
	    	if(m_IsNotRemotePassword)
	        {
	          selectedUserType = m_UserTypeComboBox.getSelectedItem();
	        }
	        if(selectedUserType != null)
	        {
	          m_PasswordIcon.setIcon(((PasswordUtil.USERTYPE)m_UserTypeComboBox.getSelectedItem()).getPasswordIcon());
	        }
	        else // Must default to admin if there is no other.
	        {
	          m_PasswordIcon.setIcon(PasswordUtil.USERTYPE.ADMIN_TYPE.getPasswordIcon());
	        }
        }else{
        	m_PasswordIcon.setIcon(m_Icon);
        }
         // Trace the operation.
         Trace.getComponent(128).println(Level.CONFIG,  
            "PasswordIcon updated."); //$NON-NLS-1$
    }

    /**
     * Update the accessible text of the password field for the current user type.
     * Defaults to admin if no user type is selected.
     */
    private void updateAccessibleText()
    {
    	PasswordUtil.USERTYPE selectedUserType = null;
    	if(m_IsNotRemotePassword){
    		selectedUserType = (PasswordUtil.USERTYPE) m_UserTypeComboBox.getSelectedItem();
    	}
    	if(selectedUserType == null){
    		selectedUserType = PasswordUtil.USERTYPE.ADMIN_TYPE;
    	}
        // Update the password text field accessible text.
        m_NewPasswordField.getAccessibleContext().setAccessibleName(MessageFormat.format(Resource.getString("PASSWORD_ENTER_ACCESSIBLE_TEXT"), selectedUserType)); //$NON-NLS-1$
    }
 
    /**
     * A listener that enables the <b>OK</b> button if the user
     * enters a password.
     */
    private class PasswordDataChangeListener implements CaretListener, ActionListener
    {
        /**
         * This method is invoked by the JFC framework when the user changes the
         * new password.  The password data is validated and the OK
         * button enabled or not accordingly.
         * 
         * @param e     Identifies the field that was changed.
         */
        public void caretUpdate(CaretEvent e)
        {
             String  password = new String(m_NewPasswordField.getPassword());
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
         * This method is invoked by the JFC framework when the user changes the
         * user type.  The password icon is adjusted and the user password
         * cleared, along with the GUI settings.
         * 
         * @param e     The event that identifies the action.
         */
        public void actionPerformed(ActionEvent e)
        {
             updatePasswordIcon();
             clearPasswordField();
             updateAccessibleText();
        }
    }
}
