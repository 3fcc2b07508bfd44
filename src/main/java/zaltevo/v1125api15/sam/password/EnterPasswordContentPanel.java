/*
 * Builds the password-entry panel of a wizard dialog, with an instruction label, an optional
 * user-type combo box, a password field and an icon column on the left. The constructor's flag
 * picks the mode: the local mode builds the combo box, while the remote mode leaves it null and
 * treats every choice as the admin type. One inner listener ties the parts together. Typing in the
 * field sets ContentPanel's data-valid flag, and each combo selection resets the icon, clears the
 * password and renames the field for accessibility. Callers set the types with setAvailableTypes
 * and call updatePasswordGUI(false) to show the retry text after a failed attempt.
 */
package zaltevo.v1125api15.sam.password;

import zaltevo.aspects.EncryptionUtils;
import zaltevo.trace.Trace;
import zaltevo.v1125api15.shared.FixedLengthDocument;
import zaltevo.v1125api15.shared.QuickHelpLabel;
import zaltevo.v1125api15.shared.wizard.ContentPanel;
import zaltevo.v1125api15.shared.wizard.LayoutUtilities;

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

public class EnterPasswordContentPanel extends ContentPanel
{
    private static final String EMPTY_STRING = "";
    private JLabel m_IntroductoryText;

    // User type combo box.
    private JComboBox m_UserTypeComboBox;
    private JLabel m_NewPasswordLabel;

    // password field.
    private JPasswordField m_NewPasswordField;
    private PasswordDataChangeListener m_PasswordChangeListener;
    /**
     * Holds the types copied in by setAvailableTypes; the combo box is rebuilt from this list, so
     * it stays the single source of its items.
     */
    private Vector<PasswordUtil.USERTYPE> m_AvailableUserTypes = new Vector<PasswordUtil.USERTYPE>();
    private String m_InstructionText;
    private String m_RetryText;
    private String m_EnterPassword;
    /**
     * When false, m_UserTypeComboBox is never created, so every access to the combo box below is
     * guarded by this flag.
     */
    private boolean m_IsNotRemotePassword;
    private JLabel m_PasswordIcon;
    /**
     * Overrides the per-user-type icon when non-null; when null, the icon follows the selected
     * user type.
     */
    private Icon m_Icon;

    /**
     * The fields must be assigned before initComponents runs, because it reads the label text, the
     * mode flag, the instruction text and the icon.
     */
    public EnterPasswordContentPanel(String instructionText, String retryText, String enterPassword, Icon icon, boolean isNotRemotePassword)
    {
        Trace.getComponent(128).println(Level.INFO,
                "Instantiate the EnterPasswordContentPanel for "
                        + (isNotRemotePassword ? "EnterPasswordDialog" : "EnterRemotePasswordDialog"), new Object[0]);
        m_InstructionText = instructionText;
        m_RetryText = retryText;
        m_EnterPassword = enterPassword;
        m_Icon = icon;
        m_IsNotRemotePassword = isNotRemotePassword;
        initComponents();
    }

    /**
     * Shows the instruction text when firstAttempt is true and the retry text otherwise, then
     * empties the field, which also marks the data invalid.
     */
    public void updatePasswordGUI(boolean firstAttempt)
    {
        showInstructionText(firstAttempt ? m_InstructionText : m_RetryText);
        clearPasswordField();
    }

    /**
     * Remote panels have no combo box, so they always report the admin type.
     */
    public boolean isAdminType()
    {
        if (m_IsNotRemotePassword)
        {
            return m_UserTypeComboBox.getSelectedItem().equals(PasswordUtil.USERTYPE.ADMIN_TYPE);
        }
        else
        {
            return true;
        }
    }

    /**
     * The list is copied, not kept, so later changes to the caller's list do not reach the panel;
     * in remote mode only the copy is updated.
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

    public JPasswordField getPasswordField()
    {
        return m_NewPasswordField;
    }

    private void initComponents()
    {
        m_PasswordIcon = new JLabel();
        m_PasswordChangeListener = new PasswordDataChangeListener();
        JLabel userTypeLabel = new JLabel(Resource.getString("USER_TYPE_LABEL"));
        QuickHelpLabel userTypeHelp = null;
        // Starts true so that the user-type row is shown when the EncryptionUtils lookup below
        // fails.
        boolean isRbacFeatureOff = true;
        m_IntroductoryText = new JLabel();

        if (m_IsNotRemotePassword)
        {
            // The combo box and its help label exist only in local mode; in remote mode both stay
            // null and are kept out of the layout by the checks below.
            m_UserTypeComboBox = new JComboBox();
            m_UserTypeComboBox.addActionListener(m_PasswordChangeListener);
            userTypeLabel.setLabelFor(m_UserTypeComboBox);
            userTypeLabel.setDisplayedMnemonic(Resource.getChar("USER_TYPE_MNEMONIC"));
            userTypeHelp = new QuickHelpLabel(Resource.getString("USER_TYPE_HELP"));
        }

        m_NewPasswordLabel = new JLabel(m_EnterPassword);
        m_NewPasswordLabel.setDisplayedMnemonic(Resource.getChar("PASSWORD_ENTER_LABEL_MNEMONIC"));
        m_NewPasswordField = new JPasswordField(new FixedLengthDocument(30), EMPTY_STRING, 30);
        m_NewPasswordField.addCaretListener(m_PasswordChangeListener);
        m_NewPasswordLabel.setLabelFor(m_NewPasswordField);
        m_NewPasswordField.setColumns(39);
        QuickHelpLabel newPasswordHelp = new QuickHelpLabel(Resource.getString("ENTER_PASSWORD_NEW_PASSWORD_HELP"));

        // EncryptionUtils may be missing from the classpath; the user type row is then shown.
        try
        {
            Class.forName("zaltevo.aspects.EncryptionUtils");
            isRbacFeatureOff = EncryptionUtils.isOpsLockedDown();
        }
        catch (ClassNotFoundException e)
        {
            Trace.getComponent(128).println(Level.INFO, "RBAC feature is not available", new Object[0]);
        }

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        GroupLayout.ParallelGroup parallelGroup = layout.createParallelGroup();
        parallelGroup.addComponent(m_IntroductoryText);

        // The user-type row is laid out only in local mode and only when isOpsLockedDown returned
        // true or the class was missing; otherwise the combo box is created but never shown.
        if (m_IsNotRemotePassword && isRbacFeatureOff)
        {
            parallelGroup.addGroup(layout.createSequentialGroup().addComponent(userTypeLabel).addComponent(userTypeHelp));
            parallelGroup.addComponent(m_UserTypeComboBox);
        }

        parallelGroup.addGroup(layout.createSequentialGroup().addComponent(m_NewPasswordLabel).addComponent(newPasswordHelp));
        parallelGroup.addComponent(m_NewPasswordField);
        GroupLayout.SequentialGroup sequentialGroup = layout.createSequentialGroup();
        sequentialGroup.addComponent(m_IntroductoryText);
        // Puts fixed space between the introductory text and the first input row.
        sequentialGroup.addGap(12);

        if (m_IsNotRemotePassword && isRbacFeatureOff)
        {
            sequentialGroup.addGroup(layout.createParallelGroup().addComponent(userTypeLabel).addComponent(userTypeHelp));
            sequentialGroup.addComponent(m_UserTypeComboBox);
        }

        sequentialGroup.addGroup(layout.createParallelGroup().addComponent(m_NewPasswordLabel).addComponent(newPasswordHelp));
        sequentialGroup.addComponent(m_NewPasswordField);
        // Horizontally the icon sits left of the stacked column; vertically it runs parallel to
        // the whole stack, so it spans every row.
        layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(m_PasswordIcon).addGroup(parallelGroup));
        layout.setVerticalGroup(layout.createParallelGroup().addComponent(m_PasswordIcon).addGroup(sequentialGroup));
        // The combo box is still empty here, so the accessible name and the icon fall back to
        // ADMIN_TYPE unless an explicit icon was passed in.
        updatePasswordGUI(true);
        updateAccessibleText();
        updatePasswordIcon();
    }

    /**
     * Update the user type combo box as we now have a different model of the user types.
     */
    private void updateUserType()
    {
        Trace.getComponent(128).println(Level.CONFIG, "Update the userType combo box", new Object[0]);
        // Remove the old items.
        m_UserTypeComboBox.removeAllItems();

        // Walk through the combo box items that are available.
        for (PasswordUtil.USERTYPE availableType : m_AvailableUserTypes)
        {
            m_UserTypeComboBox.addItem(availableType);
        }

        // If exactly one item is available, disable the combo box.
        if (m_AvailableUserTypes.size() == 1)
        {
            m_UserTypeComboBox.setEnabled(false);
        }
    }

    /**
     * Display the text that explains why an error occurred, or what is required for first attempt.
     * 
     * @param introductoryText explains why the error occurred or what is required for first attempt.
     */
    private void showInstructionText(String introductoryText)
    {
        Trace.getComponent(128).println(Level.CONFIG, "The password instruction text is " + introductoryText, new Object[0]);
        m_IntroductoryText.setText(introductoryText);
        // Runs after each text change so that the preferred sizes account for the new text's line
        // wrapping.
        LayoutUtilities.adjustAllPreferredSizesForLineWrap(this, true);
    }

    /**
     * Clear the password from the passwordField.
     */
    private void clearPasswordField()
    {
        Trace.getComponent(128).println(Level.CONFIG, "Clear the password field.", new Object[0]);
        // The data is marked invalid before the field is emptied, so an empty field never counts
        // as valid input.
        setDataValid(false);
        m_NewPasswordField.setText(EMPTY_STRING);
        m_NewPasswordField.setCaretPosition(0);
        // Focus is returned so that the user can retype right after a retry or a change of user
        // type.
        m_NewPasswordField.requestFocusInWindow();
    }

    /**
     * Update the icon that is displayed on the left hand side of the dialog.
     */
    private void updatePasswordIcon()
    {
        Object selectedUserType = null;
        // Order of precedence: the explicit icon, then the selected type's icon, then the admin
        // type's icon when nothing is selected or the panel is remote.
        if (m_Icon == null)
        {
            if (m_IsNotRemotePassword)
            {
                selectedUserType = m_UserTypeComboBox.getSelectedItem();
            }

            if (selectedUserType != null)
            {
                m_PasswordIcon.setIcon(((PasswordUtil.USERTYPE) m_UserTypeComboBox.getSelectedItem()).getPasswordIcon());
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
        Trace.getComponent(128).println(Level.CONFIG, "PasswordIcon updated.", new Object[0]);
    }

    /**
     * Update the accessible text for the components to change when the combo box changes and password has been reset.
     */
    private void updateAccessibleText()
    {
        PasswordUtil.USERTYPE selectedUserType = null;
        if (m_IsNotRemotePassword)
        {
            selectedUserType = (PasswordUtil.USERTYPE) m_UserTypeComboBox.getSelectedItem();
        }

        // Covers remote mode and an empty combo box, so that MessageFormat always gets a type to
        // insert.
        if (selectedUserType == null)
        {
            selectedUserType = PasswordUtil.USERTYPE.ADMIN_TYPE;
        }

        // The selected type is put in place of the first argument of the resource pattern, so the
        // screen-reader name includes the type, e.g. the admin type when nothing is selected.
        m_NewPasswordField.getAccessibleContext().setAccessibleName(
                MessageFormat.format(Resource.getString("PASSWORD_ENTER_ACCESSIBLE_TEXT"), new Object[]
                {selectedUserType}));
    }

    private class PasswordDataChangeListener implements CaretListener, ActionListener
    {
        /**
         * Runs on every caret move, including each typed or deleted character. It rechecks the
         * whole field: typing "a" sets the data valid, and deleting back to empty sets it invalid.
         */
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
         * Fires when the combo selection changes. A password entered for one user type is cleared,
         * so it is not submitted under another type, and the icon and accessible name are switched
         * to the new type.
         */
        public void actionPerformed(ActionEvent e)
        {
            updatePasswordIcon();
            clearPasswordField();
            updateAccessibleText();
        }
    }
}
