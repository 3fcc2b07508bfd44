/*
 * Builds a dialog panel where the user picks the Admin or Monitor user type and types a current,
 * new and confirming password, and keeps the panel's data-valid state in step with what is typed.
 * Two flags record whether each type already has a password. The selected type and its flag decide
 * whether the current-password row shows, which labels, title, icon, intro text and accessible
 * names appear, and where focus lands. updatePasswordUI rebuilds all of this once at construction
 * and again on every combo box action. One inner listener receives both the combo box actions and
 * the caret moves in the three password fields, and only it and initComponents call setDataValid.
 */
package zaltevo.v1153api1.sam.password;

import static zaltevo.v1153api1.sam.password.PasswordUtil.USERTYPE.ADMIN_TYPE;
import static zaltevo.v1153api1.sam.password.PasswordUtil.USERTYPE.MONITOR_TYPE;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.password.PasswordUtil.USERTYPE;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.LayoutUtilities;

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

/**
 * Typed passwords are read only through the package-private getters, each of which copies the
 * field's characters into a new String.
 */
public class ChangePasswordPanel extends ContentPanel
{

    private static final String EMPTY_STRING = "";

    /**
     * Items offered by the combo box, in this order, so Admin is the first entry and is selected
     * when the box is created.
     */
    private USERTYPE[] AVAILABLE_USER_TYPES = {ADMIN_TYPE, MONITOR_TYPE};

    private PasswordDataChangeListener m_PasswordChangeListener;

    private JDialog m_ChangePasswordDialog;

    /**
     * Whether an Admin and a Monitor password already exist; isPasswordSet reads these, and the
     * Admin flag also decides whether the type selector is enabled.
     */
    private boolean m_isAdminPasswordSet = false;
    private boolean m_isMonitorPasswordSet = false;

    private JPasswordField m_CurrentPasswordField;
    private JPasswordField m_NewPasswordField;
    private JPasswordField m_ConfirmPasswordField;
    private JLabel m_CurrentPasswordLabel;
    private JLabel m_NewPasswordLabel;
    private QuickHelpLabel m_CurrentPasswordHelp;
    private QuickHelpLabel m_NewPasswordQuickHelp;

    private JComboBox m_UserTypeComboBox;

    private JLabel m_IntroductoryText;
    private JLabel m_PasswordIcon;

    /**
     * The flags must be stored before initComponents, because its final updatePasswordUI call
     * reads them to build the first view.
     */
    public ChangePasswordPanel(JDialog changePasswordDialog, boolean adminPasswordSet, boolean monitorPasswordSet)
    {
        m_ChangePasswordDialog = changePasswordDialog;
        m_isAdminPasswordSet = adminPasswordSet;
        m_isMonitorPasswordSet = monitorPasswordSet;

        initComponents();
    }


    String getCurrentPassword()
    {
        return new String(m_CurrentPasswordField.getPassword());
    }

    String getNewPassword()
    {
        return new String(m_NewPasswordField.getPassword());
    }

    String getConfirmPassword()
    {

        return new String(m_ConfirmPasswordField.getPassword());
    }

    /**
     * Turning the Admin flag off also turns the Monitor flag off. Nothing here refreshes the view,
     * so the change shows only after updatePasswordUI runs.
     */
    void setCurrentAdminPassword(boolean setValue)
    {
        m_isAdminPasswordSet = setValue;
        if (!m_isAdminPasswordSet)
        {
            m_isMonitorPasswordSet = false;
        }
    }

    void setCurrentMonitorPassword(boolean setValue)
    {
        m_isMonitorPasswordSet = setValue;
    }

    /**
     * Uses the flag of the selected type: the Admin flag when Admin or nothing is selected,
     * otherwise the Monitor flag.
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
        Trace.getComponent(128).println(Level.INFO, "ChangePasswordPanel: Current password set status = " + isCurrentPasswordSet);
        return isCurrentPasswordSet;
    }

    /**
     * A null selection counts as Admin, so once this returns false, callers can cast the selected
     * item without a null check.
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
            isAdminType = ((USERTYPE)m_UserTypeComboBox.getSelectedItem() == ADMIN_TYPE);
        }
        Trace.getComponent(128).println(Level.INFO, "ChangePasswordPanel: Is Admin type = " + isAdminType);
        return isAdminType;
    }

    /**
     * The combo box step runs first because, with no Admin password, it forces the selection to
     * Admin before the icon, text and current-password steps read the type. All fields are cleared
     * before the current-password row is shown or hidden, and the focus step is queued after every
     * visibility change.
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

    private void updateFocusOnPasswordField()
    {
        // Deferred to the event queue so that the focus request and pack run after the rest of
        // updatePasswordUI has changed visibility. The conditions are evaluated when the task
        // runs, not when it is queued.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // Only Admin with an existing password shows the current-password field, so every
                // other case starts at the new-password field.
                if (isPasswordSet())
                {
                    if (isAdminType())
                    {
                        m_CurrentPasswordField.requestFocusInWindow();
                    }
                    else
                    {
                        m_NewPasswordField.requestFocusInWindow();
                    }
                }
                else
                {
                    m_NewPasswordField.requestFocusInWindow();
                }
                // Resizes the dialog to fit the current-password row being shown or hidden and the
                // new intro text.
                m_ChangePasswordDialog.pack();
            }
        });
    }

    private void updatePasswordIcon()
    {
        if (isAdminType())
        {
            m_PasswordIcon.setIcon(ADMIN_TYPE.getPasswordIcon());
        }
        else
        {
            // Reached only with a non-null selection, because a null selection counts as Admin.
            m_PasswordIcon.setIcon(((USERTYPE)m_UserTypeComboBox.getSelectedItem()).getPasswordIcon());
        }
    }

    /**
     * Builds every component, wires the single listener to the combo box and to all three password
     * fields, and then lays them out. It ends by marking the data invalid and running
     * updatePasswordUI for the starting state.
     */
    private void initComponents()
    {

        m_PasswordIcon = new JLabel();
        m_IntroductoryText = new JLabel();

        m_PasswordChangeListener = new PasswordDataChangeListener();

        JLabel userTypeLabel = new JLabel(Resource.getString("USER_TYPE_LABEL"));
        QuickHelpLabel userTypeHelp = new QuickHelpLabel(Resource.getString("USER_TYPE_HELP"));
        m_UserTypeComboBox = new JComboBox(AVAILABLE_USER_TYPES);
        m_UserTypeComboBox.addActionListener(m_PasswordChangeListener);
        userTypeLabel.setLabelFor(m_UserTypeComboBox);
        userTypeLabel.setDisplayedMnemonic(Resource.getChar("USER_TYPE_MNEMONIC"));

        m_NewPasswordLabel = new JLabel(Resource.getString("CHANGE_PASSWORD_ENTER_PASSWORD"));
        m_NewPasswordLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_PASSWORD_ENTER_PASSWORD_MNEMONIC"));

        // Each password field gets its own FixedLengthDocument built with 30. The column count of
        // 30 passed to JPasswordField is replaced by setColumns(39), which sets only the preferred
        // width.
        FixedLengthDocument fixDocNew = new FixedLengthDocument(30);
        m_NewPasswordField = new JPasswordField(fixDocNew, EMPTY_STRING, 30);
        m_NewPasswordLabel.setLabelFor(m_NewPasswordField);
        m_NewPasswordField.addCaretListener(m_PasswordChangeListener);
        m_NewPasswordField.setColumns(39);

        m_NewPasswordQuickHelp = new QuickHelpLabel(Resource.getString("CHANGE_PASSWORD_NEW_PASSWORD_HELP"));

        JLabel confirmPasswordLabel = new JLabel(Resource.getString("CHANGE_PASSWORD_CONFIRM_PASSWORD"));
        confirmPasswordLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_PASSWORD_CONFIRM_PASSWORD_MNEMONIC"));

        FixedLengthDocument fixDocConfirm = new FixedLengthDocument(30);
        m_ConfirmPasswordField = new JPasswordField(fixDocConfirm, EMPTY_STRING, 30);
        confirmPasswordLabel.setLabelFor(m_ConfirmPasswordField);
        m_ConfirmPasswordField.addCaretListener(m_PasswordChangeListener);
        m_ConfirmPasswordField.setColumns(39);

        m_CurrentPasswordLabel = new JLabel(Resource.getString("CHANGE_PASSWORD_CURRENT_LABEL"));
        m_CurrentPasswordLabel.setDisplayedMnemonic(Resource.getChar("CHANGE_PASSWORD_CURRENT_LABEL_MNEMONIC"));

        FixedLengthDocument fixDocCurrent = new FixedLengthDocument(30);
        m_CurrentPasswordField = new JPasswordField(fixDocCurrent, EMPTY_STRING, 30);
        m_CurrentPasswordLabel.setLabelFor(m_CurrentPasswordField);
        m_CurrentPasswordField.addCaretListener(m_PasswordChangeListener);
        m_CurrentPasswordField.setColumns(39);

        m_CurrentPasswordHelp = new QuickHelpLabel(Resource.getString("CHANGE_PASSWORD_CURRENT_PASSWORD_HELP"));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);

        // Horizontally, the icon sits to the left of one column that stacks every other row, and
        // each label shares its row with its quick-help label.
        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                    .addComponent(m_PasswordIcon)
                    .addGroup(
                      layout.createParallelGroup()
                        .addComponent(m_IntroductoryText)
                        .addGroup(
                                layout.createSequentialGroup()
                                    .addComponent(userTypeLabel)
                                    .addComponent(userTypeHelp)
                           )
                        .addComponent(m_UserTypeComboBox)
                        .addGroup(
                                layout.createSequentialGroup()
                                    .addComponent(m_CurrentPasswordLabel)
                                    .addComponent(m_CurrentPasswordHelp)
                           )
                        .addComponent(m_CurrentPasswordField)
                        .addGroup(
                                layout.createSequentialGroup()
                                     .addComponent(m_NewPasswordLabel)
                                     .addComponent(m_NewPasswordQuickHelp)
                          )
                        .addComponent(m_NewPasswordField)
                        .addComponent(confirmPasswordLabel)
                        .addComponent(m_ConfirmPasswordField)
                    )
        );

        // Vertically, the icon sits beside the whole stack. The gap below the intro text uses the
        // wider unrelated spacing, and each label and help pair is centred on each other.
        layout.setVerticalGroup(layout.createParallelGroup()
                .addComponent(m_PasswordIcon)
                .addGroup(
                  layout.createSequentialGroup()
                      .addComponent(m_IntroductoryText)
                      .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                      .addGroup(
                              layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                  .addComponent(userTypeLabel)
                                  .addComponent(userTypeHelp)
                         )
                      .addComponent(m_UserTypeComboBox)
                      .addGroup(
                              layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                  .addComponent(m_CurrentPasswordLabel)
                                  .addComponent(m_CurrentPasswordHelp)
                        )
                      .addComponent(m_CurrentPasswordField)
                      .addGroup(
                            layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                .addComponent(m_NewPasswordLabel)
                                .addComponent(m_NewPasswordQuickHelp)
                         )
                      .addComponent(m_NewPasswordField)
                      .addComponent(confirmPasswordLabel)
                      .addComponent(m_ConfirmPasswordField)
                )
        );
        // Starts invalid because nothing has been typed; from then on the listener changes it.
        setDataValid(false);
        updatePasswordUI();
    }

    private void enableDisableUserTypeComboBox()
    {
        Trace.getComponent(128).println(Level.CONFIG, (m_isAdminPasswordSet ? "enable" : "disable") + " userTypeComboBox");
        m_UserTypeComboBox.setEnabled(m_isAdminPasswordSet);
        // Without an Admin password, the selector is disabled and locked to Admin, so only the
        // Admin password can be entered until the flag is set.
        if (!m_isAdminPasswordSet)
        {
            m_UserTypeComboBox.setSelectedItem(USERTYPE.ADMIN_TYPE);
        }
    }

    private void updateIntroductoryText()
    {
        Trace.getComponent(128).println(Level.CONFIG, "Update the introductory text for " + (isAdminType() ? "Admin" : "Monitor"));
        if (isAdminType())
        {
            // Both branches pass whether the selected type already has a password, so the text can
            // differ between the two cases.
            m_IntroductoryText.setText(ADMIN_TYPE.getPasswordIntroductoryText(isPasswordSet()));
        }
        else
        {
            m_IntroductoryText.setText(MONITOR_TYPE.getPasswordIntroductoryText(isPasswordSet()));
        }
        // Recomputes preferred sizes so that the possibly longer wrapped text gets room before the
        // deferred pack.
        LayoutUtilities.adjustAllPreferredSizesForLineWrap(this, true);
    }

    private void showCurrentPassword(boolean show)
    {
        Trace.getComponent(128).println(Level.CONFIG, (show ? "Show" : "Hide") + " the current password");
        // Visibility follows show only for Admin. With Monitor selected, the current-password row
        // stays hidden even when a Monitor password exists, while the label, tooltip and dialog
        // title below still switch on show.
        if (isAdminType())
        {
            m_CurrentPasswordLabel.setVisible(show);
            m_CurrentPasswordField.setVisible(show);
            m_CurrentPasswordHelp.setVisible(show);
        }
        else
        {
            m_CurrentPasswordLabel.setVisible(false);
            m_CurrentPasswordField.setVisible(false);
            m_CurrentPasswordHelp.setVisible(false);
        }
        // With show true, the labels, tooltip and title come from the CHANGE_PASSWORD keys, and
        // the current field is emptied with its caret at 0. With show false, the ENTER_PASSWORD
        // and SET_PASSWORD keys are used.
        if (show)
        {
            m_CurrentPasswordField.setText(EMPTY_STRING);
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

    /**
     * Empties all three fields, including the current-password field even while it is hidden.
     */
    private void clearPasswordFields()
    {
        Trace.getComponent(128).println(Level.CONFIG, "clear the password fields");
        m_NewPasswordField.setText(EMPTY_STRING);
        m_CurrentPasswordField.setText(EMPTY_STRING);
        m_ConfirmPasswordField.setText(EMPTY_STRING);
    }

    private void updateAccessibleText()
    {
        String newPasswordFieldAccessibleName;
        USERTYPE selectedUserType = null;
        selectedUserType = (USERTYPE)m_UserTypeComboBox.getSelectedItem();
        // Falls back to Admin when nothing is selected, matching isAdminType, so each formatted
        // name has a type to insert.
        if (selectedUserType == null)
        {
            selectedUserType = USERTYPE.ADMIN_TYPE;
        }

        if (isPasswordSet())
        {
            // The selected type is the single MessageFormat argument. The new-field name differs
            // between an existing password and none, while the current and confirm names do not.
            newPasswordFieldAccessibleName = MessageFormat.format(Resource.getString("NEW_PASSWORD_ENTER_ACCESSIBLE_TEXT"), selectedUserType);
        }
        else
        {
            newPasswordFieldAccessibleName = MessageFormat.format(Resource.getString("PASSWORD_ENTER_ACCESSIBLE_TEXT"), selectedUserType);
        }
        m_CurrentPasswordField.getAccessibleContext().setAccessibleName(MessageFormat.format(Resource.getString("CURRENT_PASSWORD_ENTER_ACCESSIBLE_TEXT"), selectedUserType));
        m_NewPasswordField.getAccessibleContext().setAccessibleName(newPasswordFieldAccessibleName);
        m_ConfirmPasswordField.getAccessibleContext().setAccessibleName(MessageFormat.format(Resource.getString("CONFIRM_PASSWORD_ENTER_ACCESSIBLE_TEXT"), selectedUserType));
    }

    /**
     * One instance serves the combo box and the three password fields. Caret events recompute
     * validity from all three fields, not only from the field that moved, while combo box actions
     * reset validity from the type alone.
     */
    private class PasswordDataChangeListener implements ActionListener, CaretListener
    {
        /**
         * Example traces: Admin with a password set and the current field empty is invalid; with
         * the current field typed and new and confirm both empty, it is valid. Admin without a
         * password and all fields empty is invalid. Only the emptiness of the texts is tested
         * here.
         */
        public void caretUpdate(CaretEvent caretEvent)
        {
            // Exclusive or: true when exactly one of new and confirm is filled, a half-entered
            // pair that is invalid for either type.
            if (getNewPassword().isEmpty() ^ getConfirmPassword().isEmpty())
            {
                setDataValid(false);
            }
            else if (isAdminType())
            {
                // An existing Admin password must be typed into the current field before anything
                // else can make the form valid.
                if (isPasswordSet() && getCurrentPassword().isEmpty())
                {
                    setDataValid(false);
                }
                else if (getNewPassword().isEmpty() && getConfirmPassword().isEmpty())
                {
                    // With new and confirm both empty, the form is valid only when an Admin
                    // password already exists.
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
                    setDataValid(true);
                }
            }
            // Monitor type: validity stays as it was while both fields are empty
            else if (!(getNewPassword().isEmpty() && getConfirmPassword().isEmpty()))
            {
                setDataValid(true);
            }
        }

        /**
         * A type change clears the fields, so validity is reset from the type: Monitor with a
         * password already set starts valid, and every other case starts invalid until typing
         * changes it.
         */
        public void actionPerformed(ActionEvent actionEvent)
        {
            updatePasswordUI();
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
