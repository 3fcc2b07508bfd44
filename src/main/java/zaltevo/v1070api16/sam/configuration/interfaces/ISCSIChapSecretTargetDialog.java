/*
 * Collects an iSCSI target CHAP secret through two matching text fields in a dialog, and can fill
 * both fields with a random secret. Every caret move in either field calls the content panel's
 * isDataValid and passes the result to validityChanged. When the dialog commits, updateModel runs
 * its checks in order, shows an error box for the first failure, and leaves the outcome in
 * m_SetPassword, which callers read through getPassword. The label text, mnemonics and error
 * messages are loaded by populateSharedVariables before any widget is built.
 */
package zaltevo.v1070api16.sam.configuration.interfaces;

import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.shared.FixedLengthDocument;
import zaltevo.v1070api16.shared.MessageBox;
import zaltevo.v1070api16.shared.wizard.ContentPanel;
import zaltevo.v1070api16.shared.wizard.DialogPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.security.SecureRandom;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Dialog to prompt for target CHAP Secret.
 *
 */
public class ISCSIChapSecretTargetDialog extends DialogPanel
                                     implements CaretListener
{
    /**
     * Length bounds: both fields need at least 12 characters to pass isDataValid, both field
     * documents are built with 57, and both numbers also fill the secret label's message
     * placeholders.
     */
    private static final int MINIMUM_CHARACTERS = 12;
    private static final int MAXIMUM_CHARACTERS = 57;
    /**
     * Typed secrets may use 0x20 (space) through 0x7e, while generated secrets start at 0x21, so a
     * generated secret never contains a space; both ranges end at LAST_ALLOWED.
     */
    private static final int FIRST_ALLOWED_TO_USER = 0x20;
    private static final int FIRST_ALLOWED = 0x21;
    private static final int LAST_ALLOWED = 0x7e;
    /**
     * A generated secret has 16 characters, which lies inside the 12 to 57 range, so it passes the
     * length checks.
     */
    private static final int GENERATED_LENGTH = 16;
    private static final int FIELD_NUMBER_OF_COLUMNS = 40;

    protected StorageArrayFacade m_StorageArrayFacade;
    protected String m_FieldMismatchString;
    protected String m_InvalidCharactersString;
    protected String m_ErrorLengthString;
    protected String m_SecretLabelString;
    protected Character m_SecretMnemonic;
    protected String m_ConfirmationLabelString;
    protected Character m_ConfirmationMnemonic;
    protected JTextField m_CHAPSecretField;
    protected JTextField m_CHAPConfirmationField;
    protected ContentPanel m_ContentPanel;

    /**
     * Holds null until updateModel accepts the input, and is set back to null on any rejection. It
     * holds an empty string when both fields were left blank, and otherwise the accepted secret.
     */
    protected String m_SetPassword = null;

    private JButton m_GenerateRandomSecretButton;

    /**
     * Always shows the generate button, because it passes true for showGeneratedOption; subclasses
     * can use the protected constructor to hide it.
     */
    public ISCSIChapSecretTargetDialog(StorageArrayFacade storageArrayFacade,
                                       boolean preexistingSecret,
                                       HelpBroker helpBroker,
                                       boolean isModal)
    {
        this(storageArrayFacade, preexistingSecret, helpBroker, true, isModal);
    }

    protected ISCSIChapSecretTargetDialog(StorageArrayFacade storageArrayFacade,
                                          boolean preexistingSecret,
                                          HelpBroker helpBroker,
                                          boolean showGeneratedOption,
                                          boolean isModal)
    {
        super(2, isModal);

        int row = 0;

        m_StorageArrayFacade = storageArrayFacade;
        // Must run before the labels are built, because the label text and mnemonics set further
        // down read the fields it fills; a subclass can override it to supply other strings.
        populateSharedVariables();
        setRunCommitInBackground( false );

        // The content panel has to exist before the caret listeners are attached, since
        // caretUpdate asks it for validity.
        m_ContentPanel = new ChapSecretContentPanel(isModal);
        m_ContentPanel.setOpaque(false);
        m_ContentPanel.setLayout(new GridBagLayout());

        // Secret
        m_CHAPSecretField = new JTextField(new FixedLengthDocument(MAXIMUM_CHARACTERS), "", 0);

        // Confirmation
        m_CHAPConfirmationField = new JTextField( new FixedLengthDocument(MAXIMUM_CHARACTERS), "", 0);

        m_CHAPSecretField.setColumns(FIELD_NUMBER_OF_COLUMNS);
        m_CHAPConfirmationField.setColumns(FIELD_NUMBER_OF_COLUMNS);

        // "Generate Random Secret" button
        m_GenerateRandomSecretButton = new JButton(Resource.getString("ISCSI_CHAP_GENERATE_RANDOM_SECRET"));
        m_GenerateRandomSecretButton.setMnemonic(Resource.getChar("ISCSI_CHAP_GENERATE_RANDOM_SECRET_MNEMONIC"));


        // Help button and topic
        addHelpButton(helpBroker);
        m_ContentPanel.setHelpString("tools_iscsi_chap_details");

        JLabel secretLabel = new JLabel();
        JLabel confirmationLabel = new JLabel();

        confirmationLabel.setText(m_ConfirmationLabelString);
        if (m_ConfirmationMnemonic != null)
        {
            confirmationLabel.setDisplayedMnemonic(m_ConfirmationMnemonic.charValue());
        }

        // With 12 and 57 as arguments, a label pattern that uses {0} and {1} shows the minimum and
        // maximum lengths.
        Object[] parms = new Object[2];
        parms[0] = new Integer(MINIMUM_CHARACTERS);
        parms[1] = new Integer(MAXIMUM_CHARACTERS);

        secretLabel.setText(MessageFormat.format(m_SecretLabelString, parms));
        if (m_SecretMnemonic != null)
        {
            secretLabel.setDisplayedMnemonic(m_SecretMnemonic.charValue());
        }

        confirmationLabel.setLabelFor(m_CHAPConfirmationField);
        secretLabel.setLabelFor(m_CHAPSecretField);

        // Secret 
        GridBagConstraints gbcSecretLabel = new GridBagConstraints();
        gbcSecretLabel.fill = GridBagConstraints.HORIZONTAL;
        gbcSecretLabel.gridx = 0;
        gbcSecretLabel.gridy = row++;
        gbcSecretLabel.weightx = 0.0;
        gbcSecretLabel.weighty = 0.0;
        gbcSecretLabel.anchor = GridBagConstraints.NORTHWEST;
        gbcSecretLabel.insets = new Insets( 0, 0, 6, 0 );
        m_ContentPanel.add(secretLabel, gbcSecretLabel);
        GridBagConstraints gbcSecretField = new GridBagConstraints();
        gbcSecretField.fill = GridBagConstraints.HORIZONTAL;
        gbcSecretField.gridx = 0;
        gbcSecretField.gridy = row++;
        gbcSecretField.weightx = 1.0;
        gbcSecretField.weighty = 0.0;
        gbcSecretField.anchor = GridBagConstraints.NORTHWEST;
        gbcSecretField.insets = new Insets( 0, 0, 12, 0 );
        m_ContentPanel.add(m_CHAPSecretField, gbcSecretField);

        // Confirmation label:
        GridBagConstraints gbcConfirmationLabel = new GridBagConstraints();
        gbcConfirmationLabel.fill = GridBagConstraints.HORIZONTAL;
        gbcConfirmationLabel.gridx = 0;
        gbcConfirmationLabel.gridy = row++;
        gbcConfirmationLabel.weightx = 0.0;
        gbcConfirmationLabel.weighty = 0.0;
        gbcConfirmationLabel.anchor = GridBagConstraints.NORTHWEST;
        gbcConfirmationLabel.insets = new Insets( 0, 0, 6, 0 );
        m_ContentPanel.add(confirmationLabel, gbcConfirmationLabel);
        GridBagConstraints gbcConfirmationField = new GridBagConstraints();
        gbcConfirmationField.fill = GridBagConstraints.HORIZONTAL;
        gbcConfirmationField.gridx = 0;
        gbcConfirmationField.gridy = row++;
        gbcConfirmationField.weightx = 1.0;
        gbcConfirmationField.weighty = 0.0;
        gbcConfirmationField.anchor = GridBagConstraints.NORTHWEST;
        // Without a generate button the confirmation field is the last row, so it needs no bottom
        // gap.
        if(!showGeneratedOption)
        {
            gbcConfirmationField.insets = new Insets( 0, 0, 0, 0 );
        }
        else
        {
            gbcConfirmationField.insets = new Insets( 0, 0, 12, 0 );
        }
        m_ContentPanel.add(m_CHAPConfirmationField, gbcConfirmationField);

        // CaretListeners--when will validity of the data change?
        m_CHAPSecretField.addCaretListener(this);
        m_CHAPConfirmationField.addCaretListener(this);

        // If we're already set up, insert text to prove it!
        if (preexistingSecret)
        {
            m_CHAPSecretField.setText(Resource.getString("ISCSI_CHAP_EXISTING_SECRET_TEXT"));

            // Clear text on focus
            m_CHAPSecretField.addFocusListener(new ChapFocusAdapter());
        }

        // The button only gets this dialog as its action listener here, so when it is hidden
        // nothing is wired to it.
        if(showGeneratedOption)
        {
            GridBagConstraints gbcGenerateButton = new GridBagConstraints();
            gbcGenerateButton.fill = GridBagConstraints.NONE;
            gbcGenerateButton.gridx = 0;
            gbcGenerateButton.gridy = row++;
            gbcGenerateButton.weightx = 0.0;
            gbcGenerateButton.weighty = 0.0;
            gbcGenerateButton.anchor = GridBagConstraints.WEST;
            gbcGenerateButton.insets = new Insets( 0, 0, 0, 0 );
            m_ContentPanel.add(m_GenerateRandomSecretButton, gbcGenerateButton );

            // Listen for clicks
            m_GenerateRandomSecretButton.addActionListener(this);
        }

        setDefaultFocus(CANCEL_LABEL);

        this.setTitle(Resource.getString("ISCSI_CHAP_TARGET_TITLE"));
        this.setContentPanel(m_ContentPanel);
    }

    /**
     * Returns whatever the last updateModel call left, following the null, empty and accepted
     * states described for m_SetPassword.
     */
    public String getPassword()
    {
        return m_SetPassword;
    }

    /**
     * Rechecks the validity of the data whenever a caret moves
     *
     * @param cEvent The caret event
     */
    public void caretUpdate(CaretEvent cEvent)
    {
        // Uses the same isDataValid that updateModel relies on, so enabling and committing apply
        // the same length and character rules.
        boolean isValid = m_ContentPanel.isDataValid();
        validityChanged(isValid);
    }

    /**
     * Loads the target-side error messages, label patterns and mnemonics from Resource. Here both
     * mnemonics are always non-null, so the constructor's null checks only matter for an override
     * that leaves them null.
     */
    protected void populateSharedVariables()
    {
        m_FieldMismatchString = Resource.getString("ISCSI_CHAP_FIELD_MISMATCH_TARGET");
        m_InvalidCharactersString = Resource.getString("ISCSI_CHAP_INVALID_TARGET");
        m_ErrorLengthString = Resource.getString("ISCSI_CHAP_LENGTH_ERROR_TARGET");

        m_SecretLabelString = Resource.getString("ISCSI_CHAP_SECRET_LABAL_TARGET");
        m_SecretMnemonic = new Character( Resource.getChar( "ISCSI_CHAP_SECRET_MNEMONIC_TARGET" ) );

        m_ConfirmationLabelString = Resource.getString("ISCSI_CHAP_CONFIRMATION_LABAL_TARGET");
        m_ConfirmationMnemonic = new Character( Resource.getChar( "ISCSI_CHAP_CONFIRMATION_MNEMONIC_TARGET" ) );      
    }

    // Generate a random CHAP secret
    public void actionPerformed(ActionEvent e)
    {
        int current;
        StringBuffer passwordBuffer = new StringBuffer(GENERATED_LENGTH);

        // Any event that does not come from the generate button, such as one from the dialog's own
        // buttons, is passed to DialogPanel.actionPerformed.
        if (e.getSource() == m_GenerateRandomSecretButton)
        {
            SecureRandom rand = new SecureRandom();

            for(int i = 0; i < GENERATED_LENGTH; i++)
            {
                // nextInt(0x7e - 0x21 + 1) is nextInt(94), which yields 0 to 93. Adding 0x21 maps
                // that to 0x21 through 0x7e, so 0 becomes '!' and 93 becomes '~'.
                current = rand.nextInt(LAST_ALLOWED - FIRST_ALLOWED + 1);
                passwordBuffer.append((char)(current + FIRST_ALLOWED));
            }

            String secretString = passwordBuffer.toString();

            // Both fields get identical text, so the mismatch check passes on commit. Validity is
            // then rechecked directly rather than waiting for a caret event.
            m_CHAPSecretField.setText(secretString);
            m_CHAPConfirmationField.setText(secretString);

            boolean isValid = m_ContentPanel.isDataValid();
            validityChanged(isValid);
        }

        else
            super.actionPerformed(e);
    }

    /**
     * Clears the existing-secret placeholder the first time the secret field gains focus.
     */
    private class ChapFocusAdapter extends FocusAdapter
    {
        public void focusGained(FocusEvent fEvent)
        {
            // The adapter removes itself first, so later focus changes never wipe the field, even
            // if the user types the placeholder text back in.
            m_CHAPSecretField.removeFocusListener(this);

            // If the field hasn't been filled in, clear the placeholder
            if (m_CHAPSecretField.getText().equals(Resource.getString("ISCSI_CHAP_EXISTING_SECRET_TEXT")))
                m_CHAPSecretField.setText("");
        }
    }

    /**
     * Holds the dialog's validation: isDataValid drives enablement on each caret move, and
     * updateModel sets the stored secret and reports failures in a message box.
     */
    protected class ChapSecretContentPanel extends ContentPanel
    {
            public ChapSecretContentPanel( boolean isModal )
            {
                super( isModal );
            }

            /**
             * The checks run in order and the first match wins: both fields blank, secret too
             * short, isDataValid failing, then a mismatch only when isCommited is true. For
             * example, "abc" in the secret field gets the length message before any character
             * check. The method returns true only for the blank case or full acceptance.
             */
            public boolean updateModel( boolean isCommited )
            {
                boolean ret = false;

                // If both fields are blank, don't pass a secret
                if (    (    m_CHAPSecretField.getText() == null
                    || m_CHAPSecretField.getText().length() == 0 )
                    && ( m_CHAPConfirmationField.getText() == null
                    || m_CHAPConfirmationField.getText().length() == 0 ) )
                {
                    // Leaving both fields blank is accepted and recorded as an empty string, which
                    // differs from the null that marks a rejection.
                    m_SetPassword = "";
                    ret = true;
                }

                // If the secret is below allowed limits...
                else if (m_CHAPSecretField.getText().length() < MINIMUM_CHARACTERS)
                {
                    // An empty secret field with a non-empty confirmation field also lands here,
                    // because the blank case needs both fields to be empty.
                    m_SetPassword = null;

                    MessageBox m = new MessageBox(getParentWindow(),
                                                  Resource.getString("ISCSI_CHAP_LENGTH_ERROR_TITLE"),
                                                  m_ErrorLengthString,
                                                  2,
                                                  4, 10);

                    m.setVisible(true);
                }

                // Or if the secret has invalid characters...
                else if (!isDataValid())
                {
                    // isDataValid tests the confirmation's length as well as the secret's length
                    // and characters, so a failure of any of these reaches this branch.
                    m_SetPassword = null;

                    MessageBox m = new MessageBox(getParentWindow(),
                                                  Resource.getString("ISCSI_CHAP_INVALID_TITLE"),
                                                  m_InvalidCharactersString,
                                                  2,
                                                  4, 10);

                    m.setVisible(true);
                }

                // Or if the values in the boxes do not match
                else if (   isCommited
                         && !m_CHAPSecretField.getText().equals(m_CHAPConfirmationField.getText()))
                {
                    // When isCommited is false this check is skipped, and differing fields fall
                    // through to the final branch, which takes the secret field's text.
                    m_SetPassword = null;

                    MessageBox m = new MessageBox(getParentWindow(),
                                                  Resource.getString("ISCSI_CHAP_FIELD_MISMATCH_TITLE"),
                                                  m_FieldMismatchString,
                                                  2,
                                                  4, 10);

                    m.setVisible(true);
                }

                // Otherwise, everything is fine!
                else
                {
                    // Stores the secret field's text; the confirmation field only had to match it
                    // when committing.
                    m_SetPassword = m_CHAPSecretField.getText();
                    ret = true;
                }

                return ret;
            } // updateModel

            /**
            * Queries the data in the wizard panel, and determines if the controlling
            * DialogPanel should be enabled.
            *
            * @return true if the dialog should be enabled, false otherwise
            */
            public boolean isDataValid()
            {
                int  i;
                boolean ret;
                String potentialSecret;

                // Reject a secret or confirmation that's below 12 characters
                potentialSecret = m_CHAPSecretField.getText();

                // Both fields must reach 12 characters. For example, a 12-character secret with an
                // 11-character confirmation returns false before any character is scanned.
                if (    (    m_CHAPConfirmationField.getText().length() < MINIMUM_CHARACTERS
                         || m_CHAPSecretField.getText().length() < MINIMUM_CHARACTERS))
                {
                    ret = false;
                }

                // Reject any password containing control or above-126 values
                else
                {
                    // Scans only the secret field, and stops at the first character outside 0x20
                    // to 0x7e; a tab (0x09) or any character above 0x7e makes the result false.
                    // The confirmation field is tied to the secret only by the mismatch check on
                    // commit.
                    for (i = 0, ret = true;
                             i < potentialSecret.length() && ret == true;
                             i++)
                    {
                        if (    potentialSecret.charAt(i) <  FIRST_ALLOWED_TO_USER
                             || potentialSecret.charAt(i) >  LAST_ALLOWED)
                        {
                            ret = false;
                        }

                    } // for
                } // else

                return ret;  
            } // isDataValid()
    }
}
