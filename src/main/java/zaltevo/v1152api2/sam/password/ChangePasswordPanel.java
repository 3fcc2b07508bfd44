package zaltevo.v1152api2.sam.password;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.password.PasswordUtil.USERTYPE;
import zaltevo.v1152api2.shared.FixedLengthDocument;
import zaltevo.v1152api2.shared.QuickHelpLabel;
import zaltevo.v1152api2.shared.wizard.ContentPanel;
import zaltevo.v1152api2.shared.wizard.LayoutUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class ChangePasswordPanel extends ContentPanel
{
    private static final String EMPTY_STRING = "";

    private USERTYPE AVAILABLE_USER_TYPES[] = new USERTYPE[]
    { USERTYPE.ADMIN_TYPE, USERTYPE.MONITOR_TYPE }; 

    private PasswordDataChangeListener m_PasswordChangeListener;
    private JLabel m_IntroductoryText;
    private JLabel m_CurrentPasswordLabel;
    private JLabel m_NewPasswordLabel;
    private JPasswordField m_CurrentPasswordField;
    private JPasswordField m_NewPasswordField;
    private JPasswordField m_ConfirmPasswordField;
    private QuickHelpLabel m_CurrentPasswordHelp;
    private JComboBox m_UserTypeComboBox;
    private JDialog m_ChangePasswordDialog;
    private boolean m_isAdminPasswordSet = false;
    private boolean m_isMonitorPasswordSet = false;
    private JLabel m_PasswordIcon;
    private QuickHelpLabel m_NewPasswordQuickHelp;
    public ChangePasswordPanel(final JDialog changePasswordDialog,
            boolean adminPasswordSet, boolean monitorPasswordSet)
    {
        super();
        m_ChangePasswordDialog = changePasswordDialog;
        m_isAdminPasswordSet = adminPasswordSet;
        m_isMonitorPasswordSet = monitorPasswordSet;
        initComponents();
    }

    /**
     * Get the current password.
     * @return current password
     */
    String getCurrentPassword()
    {
        return new String(m_CurrentPasswordField.getPassword());
    }

    /**
     * Get the new password.
     * @return new password 
     */
    String getNewPassword()
    {
        return new String(m_NewPasswordField.getPassword());
    }
    
    /**
     * Get the confirm password 
     * @return confirm password
     */
    String getConfirmPassword()
    {
        return new String(m_ConfirmPasswordField.getPassword());
    }
    
    /*
     * Update admin password status
     */
    void setCurrentAdminPassword(final boolean setValue)
    {
        m_isAdminPasswordSet = setValue;
        if (!m_isAdminPasswordSet)
        {
            // If Admin is not set monitor can not have password
            m_isMonitorPasswordSet = false;
        }
    }

    /**
     * update monitor password status
     * @param setValue
     */
    void setCurrentMonitorPassword(final boolean setValue)
    {
        m_isMonitorPasswordSet = setValue;
    }

    /**
     * Check if current user type password is set
     * @return true if user type password is set otherwise false.
     */
    boolean isPasswordSet()
    {
        boolean isCurrentPasswordSet = false;
        if (isAdminType())
        {
            isCurrentPasswordSet = m_isAdminPasswordSet;
        }
        else
        {
            isCurrentPasswordSet = m_isMonitorPasswordSet;
        }
        Trace.getComponent(128).println(
                Level.INFO,
                "ChangePasswordPanel: Current password set status = "
                        + isCurrentPasswordSet);
        return isCurrentPasswordSet;
    }

    /**
     * Check if current user type is Admin
     * @return true if current user type is admin otherwise false.
     */
    boolean isAdminType()
    {
        boolean isAdminType = false;
        if (m_UserTypeComboBox.getSelectedItem() == null)
        {
            isAdminType = true;
        }
        else
        {
            isAdminType = (USERTYPE) m_UserTypeComboBox.getSelectedItem() == USERTYPE.ADMIN_TYPE;
        }
        Trace.getComponent(128).println(Level.INFO,
                "ChangePasswordPanel: Is Admin type = " + isAdminType);
        return isAdminType;
    }

    /*
     * Called when on set/change password panel is loaded or user type is changed
     */
    void updatePasswordUI()
    {
        enableDisableUserTypeComboBox();
        updatePasswordIcon();
        updateIntroductoryText();
        clearPasswordFields();
        showCurrentPassword(isPasswordSet());
        updateFocusOnPasswordField();
        updateAccessibleText();
    }

    /*
     * Later on the event thread, put focus on the appropriate password field
     * and repack the dialog.
     */
    private void updateFocusOnPasswordField()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                if (isPasswordSet())
                {
                    if (isAdminType())
                    {
                        // Put focus on the Current Password
                        m_CurrentPasswordField.requestFocusInWindow();
                    }
                    else
                    {
                        // Put focus on the New Password
                        m_NewPasswordField.requestFocusInWindow();
                    }
                }
                else
                {
                    // Put focus on the New Password
                    m_NewPasswordField.requestFocusInWindow();
                }
                m_ChangePasswordDialog.pack();
            }
        });
    }

    /*
     * Update the PasswordIcon as per current user type
     */
    private void updatePasswordIcon()
    {
        if (isAdminType())
        {
            m_PasswordIcon.setIcon(USERTYPE.ADMIN_TYPE.getPasswordIcon());
        }
        else
        {
            m_PasswordIcon.setIcon(((USERTYPE ) m_UserTypeComboBox.getSelectedItem()).getPasswordIcon());
        }
    }

    /**
     * Initialize the components for ChangePass panel
     */
    private void initComponents()
    {
        m_PasswordIcon = new JLabel();
        m_IntroductoryText = new JLabel();
        m_PasswordChangeListener = new PasswordDataChangeListener();

        final JLabel userTypeLabel = new JLabel(Resource.getString("USER_TYPE_LABEL"));

        final QuickHelpLabel userTypeHelp = new QuickHelpLabel(Resource.getString("USER_TYPE_HELP"));

        m_UserTypeComboBox = new JComboBox<>(AVAILABLE_USER_TYPES);
        m_UserTypeComboBox.addActionListener(m_PasswordChangeListener);
        userTypeLabel.setLabelFor(m_UserTypeComboBox);
        userTypeLabel.setDisplayedMnemonic(Resource.getChar("USER_TYPE_MNEMONIC"));

        m_NewPasswordLabel = new JLabel(Resource.getString("CHANGE_PASSWORD_ENTER_PASSWORD"));
        m_NewPasswordLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_PASSWORD_ENTER_PASSWORD_MNEMONIC"));

        m_NewPasswordField = new JPasswordField(
                new FixedLengthDocument(30), EMPTY_STRING, 30);
        m_NewPasswordLabel.setLabelFor(m_NewPasswordField);
        m_NewPasswordField.addCaretListener(m_PasswordChangeListener);
        m_NewPasswordField.setColumns(39);

        m_NewPasswordQuickHelp = new QuickHelpLabel(Resource.getString("CHANGE_PASSWORD_NEW_PASSWORD_HELP"));

        final JLabel confirmPasswordLabel = new JLabel(Resource.getString("CHANGE_PASSWORD_CONFIRM_PASSWORD"));
        confirmPasswordLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_PASSWORD_CONFIRM_PASSWORD_MNEMONIC"));

        m_ConfirmPasswordField = new JPasswordField(
                new FixedLengthDocument(30), EMPTY_STRING, 30);
        confirmPasswordLabel.setLabelFor(m_ConfirmPasswordField);
        m_ConfirmPasswordField.addCaretListener(m_PasswordChangeListener);
        m_ConfirmPasswordField.setColumns(39);

        m_CurrentPasswordLabel = new JLabel(Resource.getString("CHANGE_PASSWORD_CURRENT_LABEL"));
        m_CurrentPasswordLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_PASSWORD_CURRENT_LABEL_MNEMONIC"));

        m_CurrentPasswordField = new JPasswordField(
                new FixedLengthDocument(30), EMPTY_STRING, 30);
        m_CurrentPasswordLabel.setLabelFor(m_CurrentPasswordField);
        m_CurrentPasswordField.addCaretListener(m_PasswordChangeListener);
        m_CurrentPasswordField.setColumns(39);

        m_CurrentPasswordHelp = new QuickHelpLabel(Resource.getString("CHANGE_PASSWORD_CURRENT_PASSWORD_HELP"));

        final GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);

        layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(m_PasswordIcon).addGroup(
                layout.createParallelGroup().addComponent(m_IntroductoryText).addGroup(
                        layout.createSequentialGroup().addComponent(userTypeLabel).addComponent(userTypeHelp)).addComponent(
                        m_UserTypeComboBox).addGroup(
                        layout.createSequentialGroup().addComponent(m_CurrentPasswordLabel).addComponent(
                                m_CurrentPasswordHelp)).addComponent(m_CurrentPasswordField).addGroup(
                        layout.createSequentialGroup().addComponent(m_NewPasswordLabel).addComponent(
                                m_NewPasswordQuickHelp)).addComponent(m_NewPasswordField).addComponent(
                        confirmPasswordLabel).addComponent(m_ConfirmPasswordField)));

        layout.setVerticalGroup(layout.createParallelGroup().addComponent(m_PasswordIcon).addGroup(
                layout.createSequentialGroup().addComponent(m_IntroductoryText).addPreferredGap(
                        LayoutStyle.ComponentPlacement.UNRELATED).addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(userTypeLabel).addComponent(
                                userTypeHelp)).addComponent(m_UserTypeComboBox).addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(m_CurrentPasswordLabel).addComponent(
                                m_CurrentPasswordHelp)).addComponent(m_CurrentPasswordField).addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(m_NewPasswordLabel).addComponent(
                                m_NewPasswordQuickHelp)).addComponent(m_NewPasswordField).addComponent(
                        confirmPasswordLabel).addComponent(m_ConfirmPasswordField)));
        setDataValid(false);
        updatePasswordUI();
    }

    /**
     * Disables the Combo box and selects Admin if the admin password is not set
     */
    private void enableDisableUserTypeComboBox()
    {
        Trace.getComponent(128).println(Level.CONFIG,
                    (m_isAdminPasswordSet ? "enable" : "disable") + " userTypeComboBox");
        m_UserTypeComboBox.setEnabled(m_isAdminPasswordSet);
        if (!m_isAdminPasswordSet)
        {
            m_UserTypeComboBox.setSelectedItem(USERTYPE.ADMIN_TYPE);
        }
    }

    /*
     * Based on isAdminType it should call the required introductory text.
     */
    private void updateIntroductoryText()
    {
        Trace.getComponent(128).println(Level.CONFIG,
                "Update the introductory text for " + (isAdminType() ? "Admin" : "Monitor"));
        if (isAdminType())
        {
            m_IntroductoryText.setText(USERTYPE.ADMIN_TYPE.getPasswordIntroductoryText(isPasswordSet()));
        }
        else
        {
            m_IntroductoryText.setText(USERTYPE.MONITOR_TYPE.getPasswordIntroductoryText(isPasswordSet()));
        }
        LayoutUtilities.adjustAllPreferredSizesForLineWrap(this, true);
    }

    /*
     * Show or hide the current Password field
     */
    private void showCurrentPassword(boolean show)
    {
        Trace.getComponent(128).println(Level.CONFIG, (show ? "Show" : "Hide") + " the current password");
        if (isAdminType())
        {
            m_CurrentPasswordLabel.setVisible(show);
            m_CurrentPasswordField.setVisible(show);
            m_CurrentPasswordHelp.setVisible(show);
        }
        else {
            m_CurrentPasswordLabel.setVisible(false);
            m_CurrentPasswordField.setVisible(false);
            m_CurrentPasswordHelp.setVisible(false);
        }
        if (show)
        {
            // Clean up the current password
            m_CurrentPasswordField.setText("");
            m_CurrentPasswordField.setCaretPosition(0);
            m_NewPasswordLabel.setText(Resource.getString("CHANGE_PASSWORD_NEW_LABEL"));
            m_NewPasswordLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_PASSWORD_NEW_LABEL_MNEMONIC"));
            m_NewPasswordQuickHelp.setToolTipText(Resource.getString("CHANGE_PASSWORD_NEW_PASSWORD_HELP"));
            m_ChangePasswordDialog.setTitle(Resource.getString("CHANGE_PASSWORD_DIALOG_TITLE"));
        }
        else
        {
            m_NewPasswordLabel.setText(Resource.getString("CHANGE_PASSWORD_ENTER_PASSWORD"));
            m_NewPasswordLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_PASSWORD_ENTER_PASSWORD_MNEMONIC"));
            m_NewPasswordQuickHelp.setToolTipText(Resource.getString("CHANGE_PASSWORD_ENTER_PASSWORD_HELP"));
            m_ChangePasswordDialog.setTitle(Resource.getString("SET_PASSWORD_DIALOG_TITLE"));
        }
    }

    /*
     * Clear all the password fields
     */
    private void clearPasswordFields()
    {
        Trace.getComponent(128).println(Level.CONFIG, "clear the password fields");
        m_NewPasswordField.setText(EMPTY_STRING);
        m_CurrentPasswordField.setText(EMPTY_STRING);
        m_ConfirmPasswordField.setText(EMPTY_STRING);
    }

    /*
     * Update the accessible text of the password fields
     */
    private void updateAccessibleText()
    {
        USERTYPE selectedUserType = null;
        
        selectedUserType = (USERTYPE) m_UserTypeComboBox.getSelectedItem();
        if (selectedUserType == null)
        {
            selectedUserType = USERTYPE.ADMIN_TYPE;
        }
        
        String newPasswordFieldAccessibleName;
        if (isPasswordSet())
        {
            newPasswordFieldAccessibleName = MessageFormat.format(Resource.getString("NEW_PASSWORD_ENTER_ACCESSIBLE_TEXT"),
                    selectedUserType);
        }
        else
        {
            newPasswordFieldAccessibleName = MessageFormat.format(Resource.getString("PASSWORD_ENTER_ACCESSIBLE_TEXT"),
                    selectedUserType);
        }

        m_CurrentPasswordField.getAccessibleContext().setAccessibleName(
                MessageFormat.format(Resource.getString("CURRENT_PASSWORD_ENTER_ACCESSIBLE_TEXT"), selectedUserType));
        m_NewPasswordField.getAccessibleContext().setAccessibleName(newPasswordFieldAccessibleName);
        m_ConfirmPasswordField.getAccessibleContext().setAccessibleName(
                MessageFormat.format(Resource.getString("CONFIRM_PASSWORD_ENTER_ACCESSIBLE_TEXT"), selectedUserType));
    }
    
    private class PasswordDataChangeListener implements ActionListener, CaretListener
    {
        public void caretUpdate(CaretEvent caretEvent)
        {
            /*
             * Data validity rules:
             * - exactly one of new and confirm password is empty: invalid
             * - Admin: invalid if the password is set and the current password is empty;
             *   if new and confirm are both empty, valid only when the password is set;
             *   otherwise valid
             * - Monitor: valid when new and confirm are both filled in;
             *   otherwise the validity is left unchanged
             */
            boolean isDataValid = true;
            if (getNewPassword().isEmpty() ^ getConfirmPassword().isEmpty())
            {
                // XOR on the Confirm and the new password fields
                // [ 0 XOR 1 or 1 XOR 0] would make data as invalid.
                isDataValid = false;
            }
            else if (isAdminType())
            {
                // Invalid when the password is set and the current
                // password field is empty.
                if (isPasswordSet() && getCurrentPassword().isEmpty())
                {
                    isDataValid = false;
                }
                // at this point if newpassword and confirm is empty. Depends on password state
                // to set data as valid.
                else if (getNewPassword().isEmpty() && getConfirmPassword().isEmpty())
                {
                    if (isPasswordSet())
                    {
                        // this is the case of leaving all fields as empty
                        // data is valid
                        isDataValid = true;
                    }
                    else
                    {
                        // while setting password all fields cannot be empty
                        // so data is invalid
                        isDataValid =false;
                    }
                }
                else
                {
                    // rest of the cases are valid
                    isDataValid = true;
                }
            }
            else
            {
                if (getNewPassword().isEmpty() && getConfirmPassword().isEmpty())
                {
                    // leave the current validity unchanged
                    return;
                }

            }
            setDataValid(isDataValid);
        }

        public void actionPerformed(ActionEvent actionEvent)
        {
            // Change the state of the Dialog
            updatePasswordUI();
            // Change the data validation valid status
            if (!isAdminType())
            {
                if (isPasswordSet())
                {
                    setDataValid(true);
                }
                else
                {
                    setDataValid(false);
                }
            }
            else
            {
                setDataValid(false);
            }

        }
    }
}
