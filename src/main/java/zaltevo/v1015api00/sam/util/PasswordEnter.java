package zaltevo.v1015api00.sam.util;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.PasswordEntry;
import zaltevo.v1015api00.shared.FixedLengthDocument;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.WorkaroundJLabel;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.symbol.SYMbolAPIConstants;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

/**
 * Asks the user for the current password and returns when the request
 * has been completed.
 */
public class PasswordEnter extends DialogPanel
                           implements PasswordEntry, SYMbolAPIConstants,
                                      ActionListener, UserInterfaceConstants {

    private static final Dimension INSTRUCTION_SIZE = new Dimension(275, 50);

    /**
     * Creates the dialog.
     */
    public PasswordEnter() {
        this(Resource.getString("PASSWORD_ENTER_TITLE"),
             Resource.getString("PASSWORD_ENTER_INSTRUCTIONS"),
             Resource.getString("PASSWORD_ENTER_FAILED_INSTRUCTIONS"),
             Resource.getString("PASSWORD_ENTER_LABEL"),
             null);
    }

    /**
     * Creates the dialog.
     *
     * @param title Title of dialog.
     * @param instructions Instructions for user.
     * @param failedInstructions Instructions used if one or more attempts
     *   fails.
     * @param leadinText Leadin text used directly before password entry.
     * @param dialogIcon Optional icon.
     */
    public PasswordEnter(String title, String instructions,
                         String failedInstructions, String leadinText,
                         Icon dialogIcon) {

        super(2, false);
        Trace.println(8, "PasswordEnter - creating instance");

        // Set members
        m_InstructionText = instructions;
        m_ReEnterString = failedInstructions;

        // Do not do commit in background thread
        setRunCommitInBackground(false);

        // No owner for this dialog
        setOwner(null);

        ContentPanel contentPanel = new ContentPanel(false);
        contentPanel.setLayout(new GridBagLayout());

        JLabel curPassImage;
        if (dialogIcon == null) {
            curPassImage = new JLabel(Resource.getIcon(this.getClass(),
                                                       "ICON_PASSWORD"));
        } else {
            curPassImage = new JLabel(dialogIcon);
        }

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 0, 6, 12);
        contentPanel.add(curPassImage, gridBagConstraints);

        m_Instructions = new TextAreaNoFocus(m_InstructionText);
        m_Instructions.setOpaque(false);
        m_Instructions.setSize(INSTRUCTION_SIZE);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        ((GridBagLayout) contentPanel.getLayout()).setConstraints(
            m_Instructions, gridBagConstraints);
        contentPanel.add(m_Instructions);

        JLabel existingPasswordLabel = new WorkaroundJLabel();
        existingPasswordLabel.setText(leadinText);
        existingPasswordLabel.setDisplayedMnemonic(
            Resource.getChar("PASSWORD_ENTER_LABEL_MNEMONIC"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        contentPanel.add(existingPasswordLabel, gridBagConstraints);

        m_CurrentPasswordField = new JPasswordField(
            new FixedLengthDocument(30), "",
            30);
        existingPasswordLabel.setLabelFor(m_CurrentPasswordField);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        contentPanel.add(m_CurrentPasswordField, gridBagConstraints);

        setFocusComponent(m_CurrentPasswordField);

        setTitle(title);
        setContentPanel(contentPanel);
    }

    /**
     * Sets the instruction to be used.
     *
     * @param instruction New instruction.
     */
    public void setInstruction(String instruction) {
        m_InstructionText = instruction;
    }

    /**
     * Asks the user for password.
     *
     * @param originalRequest True if this is the first time the request has
     *   been made, false if any previous request failed.
     * @return Password specified by user, or null if none was entered.
     */
    public String enterPassword(boolean originalRequest) {
        synchronized (m_PasswordLock) {

            m_IsPasswordRequestFinished = false;
            m_CurrentPassword = null;

            m_CurrentPasswordField.setText("");
            m_CurrentPasswordField.setCaretPosition(0);

            if (originalRequest == false) {

                m_Instructions.setText(null);
                m_Instructions.insert(m_ReEnterString, 0);
            } else {

                m_Instructions.setText(null);
                m_Instructions.insert(m_InstructionText, 0);
            }

            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    final JDialog dialog = showDialog(null, true);
                    dialog.addWindowListener(new WindowAdapter() {
                        boolean isToFrontBeingCalled = false;
                        public void windowDeactivated(WindowEvent e) {
                            // Keep the dialog in front, guarding against
                            // re-entrant calls while doing so.
                            if (isToFrontBeingCalled == false) {
                                isToFrontBeingCalled = true;
                                try {
                                    dialog.toFront();
                                } finally {
                                    isToFrontBeingCalled = false;
                                }
                            }
                        }
                    });
                }
            });

            while (m_IsPasswordRequestFinished == false) {

                try {
                    Thread.currentThread().sleep(500);
                } catch (InterruptedException ie) {
                    break;
                }
            }

            return m_CurrentPassword;
        }
    }

    /**
     * Processes user input.
     *
     * @see DialogPanel#performCommitAction
     */
    public void performCommitAction()
        throws Exception {
        m_CurrentPassword = new String(m_CurrentPasswordField.getPassword());
        m_IsPasswordRequestFinished = true;
    }

    /**
     * Closes the dialog.
     */
    public void close() {
        m_IsPasswordRequestFinished = true;
        super.close();
    }

    /** Instruction text used on all requests but the first one. */
    private String m_ReEnterString = "";
    /** Instruction text used on first request. */
    private String m_InstructionText = "";

    /** Set to true once the password request is finished. */
    private boolean m_IsPasswordRequestFinished = false;

    /** Field used to enter password. */
    private JPasswordField m_CurrentPasswordField;
    /** Current password as specified by user. */
    private String m_CurrentPassword;

    /** Text area used to display instructions to user. */
    private TextAreaNoFocus m_Instructions;

    private Object m_PasswordLock = new Object();
}
