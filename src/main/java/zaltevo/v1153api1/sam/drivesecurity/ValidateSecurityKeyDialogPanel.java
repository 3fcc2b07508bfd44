/*
 * Builds a dialog where the user names a security lock key file and types its passphrase, then
 * checks that key against the storage array through the facade. The outer panel adds the title, a
 * default Close button and help around an inner content panel. Inside, caret listeners on the file
 * and passphrase fields keep the Validate button enabled only while both hold text. Browse fills
 * the file field from a selection dialog. Validate runs a background task that checks the
 * passphrase, reads the wrapped key from the file and sends both to the array. The task's
 * callbacks read the fields that performOp set and report into the result area or in message
 * dialogs, and closing a message dialog clears the form.
 */
package zaltevo.v1153api1.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.TextAreaNoEdit;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.symbol.LockKeyBlob;
import zaltevo.v1153api1.symbol.LockKeyID;
import zaltevo.v1153api1.symbol.WrappedLockKey;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Outer dialog shell that owns the facade and help broker and hands the facade to the content
 * panel that does the work.
 */
public class ValidateSecurityKeyDialogPanel extends DialogPanel
{
    /**
     * Help broker passed in by the caller; it backs the Help button and is also stored in the
     * superclass.
     */
    private HelpBroker m_HelpBroker;
    /**
     * Close button created by the superclass helper and made the default button.
     */
    private JButton m_CloseButton;
    /**
     * Facade shared with the content panel, which uses it for encryption, validation, refresh and
     * key ID lookups.
     */
    private StorageArrayFacade m_Facade;
    /**
     * The single content panel installed by this dialog; it is built in the constructor before
     * being installed.
     */
    private ValidateSecurityKeyContentPanel m_ContentPanel;


    /**
     * Parametized constructor
     *
     * @param parent
     * @param facade the storage array facade used to validate the lock key
     * @param helpBroker
     * @param isEmbedded
     */
    public ValidateSecurityKeyDialogPanel(Window parent, StorageArrayFacade facade, HelpBroker helpBroker,
                                          boolean isEmbedded)
    {
        // isEmbedded goes both to the superclass here and to the content panel below, so the two
        // agree on how they are hosted.
        super(6, isEmbedded);
        m_HelpBroker = helpBroker;
        m_Facade = facade;
        Trace.println(104, Level.INFO, "Inside the ValidateSecurityKeyDialogPanel constructor");
        // The content panel lays out all of its components in its own constructor, so m_Facade
        // must already be assigned when it is created here.
        m_ContentPanel = new ValidateSecurityKeyContentPanel(m_Facade, isEmbedded);
        setTitle(Resource.getString("VALIDATE_DRIVES_DIALOG_TITLE"));
        // Making Close the default button means Enter in the dialog activates Close, not Validate.
        m_CloseButton = addCloseButton();
        setDefaultButton(m_CloseButton);
        setContentPanel(m_ContentPanel);
        // The Help button and the stored broker both use the broker given by the caller.
        addHelpButton(m_HelpBroker);
        setHelpBroker(helpBroker);
    }


    /**
     * Content panel of the validate security key dialog
     */
    class ValidateSecurityKeyContentPanel extends ModelContentPanel implements ActionListener
    {
		/** The minimum width of the content panel */
        private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 480;

        /** The minimum height of the content panel */
        private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 360;

        /** The minimum width of the results panel */
        private static final int RESULTS_PANEL_MINIMUM_WIDTH = 300;

        /** The minimum height of the results panel */
        private static final int RESULTS_PANEL_MINIMUM_HEIGHT = 130;

        /** The topic key to get the main help for this dialog */
        private static final String HELP_TOPIC = "GUID-5924393C-2EA4-4C28-9914-33B2ED7B2FEB";
        /**
         * Opens a fresh file selection dialog on each click; see actionPerformed.
         */
        private JButton m_SelectFileButton;
        /**
         * Starts the background validation; it is disabled while a run is in progress and whenever
         * either input field is empty.
         */
        private JButton m_ValidateButton;
        /**
         * Outer container that stacks the intro, file, passphrase, Validate and result sections;
         * it is added to this panel last.
         */
        private JPanel m_InformationPanel;
        private JPanel m_SaveLocationPanel;
        /**
         * Holds the result label and scrolling text area that show the success text or the
         * return-code messages.
         */
        private JPanel m_ResultPanel;
        private JLabel  m_PassPhraseLabel;
        private JLabel  m_SecurityKeyFileLabel;
        private JLabel m_ResultLabel;
        private JTextField m_SecurityKeyFileTextField;
        private JPasswordField m_PassPhrasePasswordField;
        /**
         * Holds the most recently opened file dialog so its close listener can read the selected
         * file.
         */
        private UnlockDrivesFileSelectionDialogPanel m_ValidateKeyFileSelectionDialog;
        /**
         * Same facade as the outer dialog, fixed at construction.
         */
        private final StorageArrayFacade m_Facade;
        /**
         * Replaced with a new handler on every Validate run; only its passphrase check is used.
         */
        private SecurityLockKeyHandler m_SecurityLockKeyHandler;
        /**
         * Set in performOp and read by success and by displayFileSelectionErrorDialog, which adds
         * the invalid-passphrase text when it is false.
         */
        private boolean m_IsValidPassPhrase;
        /**
         * The file actually read, after .slk has been appended if needed; its plain name fills the
         * error dialog message.
         */
        private File m_FileToValidate;
        /**
         * Wrapped key read from the file; success treats null as a file that holds no usable key.
         */
        private WrappedLockKey m_WrappedLockKey;
        private JScrollPane m_Resultpane;
        /**
         * Shows the outcome of the last validation; refresh empties it.
         */
        private TextAreaNoEdit m_ResultTextArea;

        /**
         * Parametized constructor
         *
         * @param facade
         * @param isEmbedded
         */
        public ValidateSecurityKeyContentPanel(StorageArrayFacade facade, boolean isEmbedded)
        {
            // isEmbedded is passed up so this panel is hosted the same way as the outer dialog.
            super(isEmbedded);
            m_Facade = facade;
            Trace.println(104, Level.INFO, "Inside theValidateSecurityKeyContentPanel constructor");
            // All components are created here, so the listener and refresh methods below can rely
            // on them being non-null.
            buildContentPanel();
        }

        /**
         * This function builds the GUI components for the Dialog Panel
         */
        private void buildContentPanel()
        {
            Trace.println(104, Level.INFO, "Inside buildContentPanel method. Building the GUI " +
                                                       "components for the Dialog Panel");
            // Each section is added to this panel in turn, and the panel itself is added to the
            // content panel at the end of the method.
            m_InformationPanel =  new JPanel();
            setLayout(new GridBagLayout());

            // ================ Intro ================
            m_InformationPanel.setLayout(new GridBagLayout());
            TextAreaNoFocus introTextArea = new TextAreaNoFocus(getBackground(),
                                                                Resource.getString("VALIDATE_DRIVES_DIALOG_INTRO_TEXT"));
            // With gridx 0 and gridy RELATIVE, each component goes in a new row below the previous
            // one, which is how every section stacks vertically.
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = GridBagConstraints.RELATIVE;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.anchor = GridBagConstraints.NORTH;
            gbc.insets = new Insets(0, 12, 0, 12);
            m_InformationPanel.add(introTextArea, gbc);

            // ================ Security key File ================
            m_SaveLocationPanel = new JPanel();
            m_SaveLocationPanel.setLayout(new GridBagLayout());
            m_SecurityKeyFileLabel = new JLabel(Resource.getString("VALIDATE_SECURITY_KEY_FILE_LABEL"));
            // The mnemonic works together with setLabelFor below: pressing it moves focus to the
            // file field.
            m_SecurityKeyFileLabel.setDisplayedMnemonic(Resource.getChar("VALIDATE_SECURITY_KEY_FILE_LABEL_MNEMONIC"));
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = GridBagConstraints.RELATIVE;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.weightx = 1.0;
            gbc.insets = new Insets(12, 12, 0, 12);
            // Row 0 of the file section holds the label; the text field goes in row 1 below it.
            m_SaveLocationPanel.add(m_SecurityKeyFileLabel, gbc);
            m_SecurityKeyFileTextField = new JTextField();
            m_SecurityKeyFileLabel.setLabelFor(m_SecurityKeyFileTextField);
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = GridBagConstraints.RELATIVE;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.weightx = 1.0;
            gbc.insets = new Insets(6, 12, 12, 12);
            m_SaveLocationPanel.add(m_SecurityKeyFileTextField, gbc);
            // Runs on every caret change in the file field, including typing and text set by
            // Browse, so the Validate button always reflects current contents.
            m_SecurityKeyFileTextField.addCaretListener(new CaretListener()
                                                            {
                                                                public void caretUpdate(CaretEvent event)
                                                                {
                                                                    validateButtonEnableLogic();
                                                                }
                                                            });
            // Browse opens the file selection dialog; this panel is its action listener.
            m_SelectFileButton = new JButton();
            m_SelectFileButton.setText(Resource.getString("BROWSE_BUTTON_TEXT"));
            m_SelectFileButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEMONIC"));
            m_SelectFileButton.addActionListener(this);
            gbc = new GridBagConstraints();
            // gridy 1 with gridx RELATIVE puts the button in the same row as the text field (row
            // 1), in the next free column to its right; REMAINDER ends that row.
            gbc.gridx = GridBagConstraints.RELATIVE;
            gbc.gridy = 1;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.EAST;
            // weightx 0 leaves all spare width to the text field, which has weightx 1.
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;
            gbc.insets = new Insets(0, 0, 6, 0);
            m_SaveLocationPanel.add(m_SelectFileButton, gbc);
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = GridBagConstraints.RELATIVE;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.insets = new Insets(12, 0, 0, 12);
            // The whole file section becomes one row of the information panel, with weighty 1 so
            // it takes part of any spare height.
            m_InformationPanel.add(m_SaveLocationPanel, gbc);

            // ================ Pass Phrase ================
            m_PassPhraseLabel = new JLabel(Resource.getString("PASSPHRASE_LABEL"));
            m_PassPhraseLabel.setDisplayedMnemonic(Resource.getChar("PASSPHRASE_LABEL_MNEMONIC"));
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = GridBagConstraints.RELATIVE;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(12, 12, 0, 12);
            m_InformationPanel.add(m_PassPhraseLabel, gbc);
            m_PassPhrasePasswordField = new JPasswordField();
            m_PassPhrasePasswordField.setEditable(true);
            // Links the mnemonic to the password field so the key jumps straight to it.
            m_PassPhraseLabel.setLabelFor(m_PassPhrasePasswordField);
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = GridBagConstraints.RELATIVE;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.insets = new Insets(6, 12, 0, 12);
            m_InformationPanel.add(m_PassPhrasePasswordField, gbc);
            // Same rule as the file field: every change to the passphrase reruns the enable check.
            m_PassPhrasePasswordField.addCaretListener(new CaretListener()
                {
                    public void caretUpdate(CaretEvent event)
                    {
                        validateButtonEnableLogic();
                    }
                });

            // ================ Validate Dialog Button ================
            m_ValidateButton = new JButton();
            m_ValidateButton.setText(Resource.getString("VALIDATE_DRIVES_DIALOG_VALIDATE_BUTTON"));
            m_ValidateButton.setMnemonic(Resource.getChar("VALIDATE_DRIVES_DIALOG_VALIDATE_BUTTON_MNEMONIC"));
            m_ValidateButton.addActionListener(this);
            // The action command is the superclass's APPLY_LABEL constant; actionPerformed tells
            // the buttons apart by source, not by command.
            m_ValidateButton.setActionCommand(APPLY_LABEL);
            // Both fields exist by now and are empty, so this starts the button disabled; calling
            // it before they are built would throw.
            validateButtonEnableLogic();
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = GridBagConstraints.RELATIVE;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.weightx = 0.0;
            gbc.weighty = 0.0;
            gbc.insets = new Insets(12, 12, 0, 12);
            m_InformationPanel.add(m_ValidateButton, gbc);

            // ================ Result Panel ================
            m_ResultPanel = new JPanel();
            m_ResultPanel.setLayout(new GridBagLayout());
            m_ResultLabel = new JLabel(Resource.getString("VALIDATE_SECURITY_KEY_RESULT_LABEL"));
            m_ResultLabel.setDisplayedMnemonic(Resource.getChar("VALIDATE_SECURITY_KEY_RESULT_LABEL_MNEMONIC"));
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = GridBagConstraints.RELATIVE;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.insets = new Insets(12, 12, 0, 12);
            m_ResultPanel.add(m_ResultLabel, gbc);
            m_ResultTextArea = new TextAreaNoEdit();
            // The vertical scroll bar is always shown and the horizontal one never, so long
            // messages scroll down instead of sideways.
            m_Resultpane = new JScrollPane(m_ResultTextArea, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                                  JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            // The result mnemonic points at the scroll pane, not the text area inside it.
            m_ResultLabel.setLabelFor(m_Resultpane);
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = GridBagConstraints.RELATIVE;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.insets = new Insets(6, 12, 0, 12);
            m_Resultpane.getViewport().setBackground(Color.WHITE);
            // Minimum and preferred sizes are both 300 by 130, so the result area keeps that size
            // instead of collapsing under GridBagLayout.
            m_Resultpane.setMinimumSize(new Dimension(RESULTS_PANEL_MINIMUM_WIDTH, RESULTS_PANEL_MINIMUM_HEIGHT));
            m_Resultpane.setPreferredSize(new Dimension(RESULTS_PANEL_MINIMUM_WIDTH, RESULTS_PANEL_MINIMUM_HEIGHT));
            // The result area is display only; it is written only by success, displayError and
            // refresh.
            m_ResultTextArea.setEditable(false);
            m_ResultPanel.add(m_Resultpane, gbc);
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = GridBagConstraints.RELATIVE;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.insets = new Insets(0, 0, 0, 0);
            // The result section is added last, so it is the bottom row of the information panel.
            m_InformationPanel.add(m_ResultPanel, gbc);
            gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = GridBagConstraints.RELATIVE;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            gbc.insets = new Insets(0, 0, 0, 0);
            // The information panel is the only child of this panel and fills it horizontally.
            add(m_InformationPanel, gbc);
            // Preferred size 480 by 360 for the whole content area; the result pane's fixed size
            // sits inside this.
            setPreferredSize(new Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH,
                                           DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT));
            // Links the dialog's help to this topic key.
            setHelpString(HELP_TOPIC);
            // Names the file field as the component to receive focus first.
            setFocusedComponent(m_SecurityKeyFileTextField);
        }

        /**
         * This function will be invoked after the user clicks on any button in the dialog.
         *
         * @param event Gives information about on which buton the user has clicked on
         */
        public void actionPerformed(ActionEvent event)
        {
            // The branch is chosen by object identity of the source; a source that is neither
            // button does nothing.
            final Object button = event.getSource();
            if (button == m_SelectFileButton)
            {
                Trace.println(104, Level.INFO, "Inside actionPerformed method. Entered after the " +
                                                           "SelectFile button has been clicked for selecting a file");
                // A new selection dialog each click, so no earlier selection carries over.
                m_ValidateKeyFileSelectionDialog = new UnlockDrivesFileSelectionDialogPanel(false);
                m_ValidateKeyFileSelectionDialog.addDialogPanelListener(new DialogPanelListener()
                     {
                         public void panelClosed(DialogPanelEvent event)
                         {
                             // The file field changes only when a file was chosen and the dialog
                             // reports it valid; cancelling or picking an invalid file leaves the
                             // current text.
                             if (null != m_ValidateKeyFileSelectionDialog.getSelectedFile() && m_ValidateKeyFileSelectionDialog.isSelectedFileValid())
                             {
                                 Trace.println(104, Level.INFO, "Selected valid slk file from the " +
                                                                            "SelectFile dialog is added to the " +
                                                                            "filename text field");
                                 // The absolute path is stored, and setting it fires the caret
                                 // listener, which may enable Validate.
                                 m_SecurityKeyFileTextField.setText(m_ValidateKeyFileSelectionDialog.getSelectedFile().
                                                                    getAbsolutePath());
                             }
                         }
                     });
                Trace.println(104, Level.INFO, "SelectFile dialog is displayed" +
                                                           "for selecting a valid security lock key file");
                // Shown modal over this panel's window.
                m_ValidateKeyFileSelectionDialog.showDialog(SwingUtilities.getWindowAncestor(this), true);
            }
            else if (button == m_ValidateButton)
            {
                // Disabled before the task starts so a second run cannot begin; success and
                // displayError recompute it from the fields, and passwordCancel turns it back on.
                m_ValidateButton.setEnabled(false);
                // The adapter is given the owning window and the facade; performOp does the work
                // and the other overrides are its result callbacks.
                new BackgroundTaskAdapter(SwingUtilities.getWindowAncestor(this), m_Facade)
                {
                    /**
                     * This is invoked by the superclass.  It should perform the controller
                     * operations.
                     *
                     * @throws Exception if the key file cannot be read or the validation fails.
                     */
                    public void performOp() throws Exception
                    {
                        String defaultExtension = ".slk";
                        // A new handler for each run; only validatePassPhrase is called on it.
                        m_SecurityLockKeyHandler = new SecurityLockKeyHandler();
                        Trace.println(104, Level.INFO, "Inside the performOp. Entered after the " +
                                                                   "Validate button has been clicked");
                        // The passphrase check runs first and its result is stored, but the file
                        // is still read below whatever the result, so file errors are reported
                        // too.
                        m_IsValidPassPhrase = m_SecurityLockKeyHandler.validatePassPhrase(String.valueOf(m_PassPhrasePasswordField.getPassword()));
                        // A missing extension is added: "keys/array1" becomes "keys/array1.slk"
                        // and "keys/array1.slk" stays as is. endsWith is case sensitive, so
                        // "KEY.SLK" becomes "KEY.SLK.slk".
                        String filename = m_SecurityKeyFileTextField.getText();
                        if (!filename.endsWith(defaultExtension))
                        {
                            filename = filename.concat(defaultExtension);
                        }
                        m_FileToValidate = new File(filename);
                        // Any exception from reading the store ends performOp; displayError has
                        // separate branches for file not found, other I/O and unreadable-key
                        // failures.
                        FDELockKeyStore lockKeyStore = new FDELockKeyStore(m_FileToValidate);
                        m_WrappedLockKey = lockKeyStore.getWrappedLockKey();
                        // The array is contacted only when the passphrase passed and a key was
                        // read; otherwise performOp returns normally and success reports which
                        // check failed.
                        if (m_IsValidPassPhrase && null != m_WrappedLockKey)
                        {
                            LockKeyBlob lockKeyBlob = new LockKeyBlob();
                            // The passphrase is read from the field again and encrypted by the
                            // facade before going into the blob with the wrapped key.
                            lockKeyBlob.setPassPhrase(m_Facade.encryptPassPhrase(String.valueOf(m_PassPhrasePasswordField.getPassword())));
                            lockKeyBlob.setLockKey(m_WrappedLockKey);
                            // A rejection surfaces as an exception; displayError maps
                            // ManagementOperationFailedException return codes to messages.
                            m_Facade.validateLockKey(lockKeyBlob);
                        }
                    }

                    /**
                     * This is invoked by the superclass if there are no exceptions.  It informs the
                     * user of the success.
                     *
                     */
                    public void success()
                    {
                        // The button state is recomputed from the fields, not simply enabled, so
                        // it stays off if they were emptied meanwhile.
                        validateButtonEnableLogic();
                        // Checks run in order: bad passphrase first, then missing key, else
                        // success. For example, a valid passphrase with a null key reaches the
                        // file error branch.
                        if (!m_IsValidPassPhrase)
                        {
                            Trace.println(104, Level.WARNING, "The passphrase entered is not valid. So " +
                                                                          "enter them again");
                            validateKeyErrorDialog(Resource.getString("INVALID_PASSPHRASE_MESSAGE"));
                        }
                        else if (null != m_WrappedLockKey)
                        {
                            Trace.println(104, Level.INFO, "Inside the success method. The lock key " +
                                                                       "Validated successfully.");
                            try
                            {
                                // Reloads the facade's data after a successful check; a failure
                                // here is only traced and the success text is still shown.
                                m_Facade.refresh();
                            }
                            catch (ManagementOperationFailedException except)
                            {
                                Trace.println(79, Level.SEVERE, "An exception has occured " +
                                                                          except.getMessage());
                            }
                            m_ResultTextArea.setText(Resource.getString("VALIDATE_LOCK_KEY_COMPLETE_DIALOG_MESSAGE"));
                        }
                        else
                        {
                            Trace.println(104, Level.WARNING, "The file entered in the filename text field is not a valid security " +
                                                                          "lock key file.Enter another one");
                            // Here m_IsValidPassPhrase is true, so displayFileSelectionErrorDialog
                            // adds no passphrase text.
                            displayFileSelectionErrorDialog(Resource.getString("FILE_ENTERED_ERROR"));
                        }
                    }

                    /**
                     * This is invoked by the superclass if an exception is thrown.
                     *
                     * @param exception thrown if there is a problem
                     */
                    public void handleException(Exception exception)
                    {
                        // Closes the whole outer dialog, not just the content panel.
                        ValidateSecurityKeyDialogPanel.this.close();
                    }

                    /**
                     * This is invoked by the superclass if the user cancels the password
                     * operation.
                     */
                    public void passwordCancel()
                    {
                        // Turns the Validate button back on after the user cancels the password
                        // prompt.
                        m_ValidateButton.setEnabled(true);
                    }

                    /**
                     * This is invoked by the superclass to show an error raised by the operation.
                     *
                     * @param exception thrown if there is a problem
                     */
                    public void displayError(Exception exception)
                    {
                        // Built up from resource strings chosen by the return code below.
                        StringBuffer errorMessage = new StringBuffer();
                        Object messageParameters[] = null;
                        // Recomputed first so the button is usable again on every error path.
                        validateButtonEnableLogic();
                        Trace.println(104, Level.WARNING, "Inside displayError. Displaying the error that " +
                                                                      "occured during the validate key Operation");
                        if (exception instanceof ManagementOperationFailedException)
                        {
                            ManagementOperationFailedException mofException = (ManagementOperationFailedException)exception;
                            // The outer switch separates the five codes this dialog explains
                            // itself from all others, which go to the superclass's default error
                            // display.
                            switch(mofException.getJALReturnCode().getValue())
                            {
                                case (15):
                                case (520):
                                case (547):
                                case (548):
                                case (549):
                                       Trace.println(79, Level.SEVERE, "An exception has occured with a return code value of " +
                                                                                 mofException.getJALReturnCode().getValue() + ". Hence unable to " +
                                                                                 "validate the security key of storage array. " +
                                                                                 "Try doing the operation again");
                                       // Picks the message for one of the five codes; the default
                                       // case cannot be reached because the outer switch admits
                                       // only these five.
                                       switch(mofException.getJALReturnCode().getValue())
                                       {
                                           case (15):
                                                errorMessage.append(Resource.getString("VALIDATE_KEY_NOT_IMPLEMENTED_ERROR_DIALOG_MESSAGE"));
                                                break;
                                           case (520):
                                                errorMessage.append(Resource.getString("VALIDATE_KEY_INVALID_BLOB_ERROR_DIALOG_MESSAGE"));
                                                break;
                                           case (547):
                                                // The message has one placeholder for the key ID
                                                // that the array expects.
                                                messageParameters = new Object[1];
                                                LockKeyID[] lockKeyIDs = m_Facade.getBundle().getLockKeyIDs();
                                                // Looks for the bundle key ID whose reference token
                                                // equals the array's current lock key ID reference,
                                                // compared byte by byte with Arrays.equals.
                                                for (int i = 0; i < lockKeyIDs.length; i++)
                                                {
                                                    if (Arrays.equals(lockKeyIDs[i].getLockKeyIDRef().getRefToken(), m_Facade.getStorageArrayInfo().getLockKeyIDRef().getRefToken()))
                                                    {
                                                        // The matching ID bytes are trimmed by SamUtilities
                                                        // before being shown; the loop stops at the first
                                                        // match.
                                                        messageParameters[0] = SamUtilities.trimByteArray(lockKeyIDs[i].getLockKeyID());
                                                        break;
                                                    }
                                                }
                                                // When no ID matches, the placeholder gets the
                                                // unknown key ID text so the message is still
                                                // complete.
                                                if (null == messageParameters[0])
                                                {
                                                    messageParameters[0] = Resource.getString("UNKNOWN_KEY_ID");
                                                }
                                                // MessageFormat puts the ID into the {0} position of
                                                // the mismatch message.
                                                errorMessage.append(MessageFormat.format(Resource.getString("VALIDATE_KEY_NOT_MATCHING_ERROR_DIALOG_MESSAGE"), messageParameters));
                                                break;
                                           case (548):
                                                errorMessage.append(Resource.getString("VALIDATE_KEY_FAILED_ERROR_DIALOG_MESSAGE"));
                                                break;
                                           case (549):
                                                errorMessage.append(Resource.getString("VALIDATE_KEY_DISABLED_ERROR_DIALOG_MESSAGE"));
                                                break;
                                           default:
                                                Trace.println(104, Level.INFO, "Entered the default case. Shouldn't have come here");
                                                break;
                                       }
                                       // These errors go to the result area, with word wrap, not
                                       // to a popup dialog.
                                       m_ResultTextArea.setText(String.valueOf(errorMessage));
                                       m_ResultTextArea.setLineWrap(true);
                                       m_ResultTextArea.setWrapStyleWord(true);
                                       break;
                                default:
                                       Trace.println(79, Level.SEVERE, "An exception has occured with a return code value of " +
                                                                                 mofException.getJALReturnCode().getValue());
                                       // Codes outside the five are shown by the superclass; the
                                       // dialog stays open.
                                       super.displayError(mofException);
                                       break;
                            }
                        }
                        else if (exception instanceof FileNotFoundException)
                        {
                            Trace.println(104, Level.SEVERE, "The file entered in the filename text field does " +
                                                                         "not exist.Enter another one");
                            displayFileSelectionErrorDialog(Resource.getString("FILE_NOT_FOUND_VALIDATE_ERROR"));
                        }
                        else if (exception instanceof IOException)
                        {
                            Trace.println(104, Level.SEVERE, "The file entered in the filename text field is " +
                                                                         "not a valid security lock key file.Enter another one");
                            displayFileSelectionErrorDialog(Resource.getString("FILE_ENTERED_VALIDATE_ERROR"));
                        }
                        else if (exception instanceof UnreadableKeyException)
                        {
                            Trace.println(104, Level.SEVERE, "The file saved has both values of " +
                                                                         ((UnreadableKeyException)exception).getKeyType() + "corrupted in it." +
                                                                         " So the key is unreadable. Hence this file cannot be used for " +
                                                                         "validation. Retry the operation with a valid " +
                                                                         "security key file." + exception.getMessage());
                            displayFileSelectionErrorDialog(Resource.getString("CORRUPTED_LOCK_KEY_ERROR_DIALOG_MESSAGE"));
                        }
                        else
                        {
                            // Any other exception is shown by the superclass and then the whole
                            // dialog is closed.
                            Trace.println(79, Level.SEVERE, "An exception has occured " +
                                                                          exception.getMessage());
                            super.displayError(exception);
                            ValidateSecurityKeyDialogPanel.this.close();
                        }
                    }
                }.start();
            }
        }

        /**
         * This function displays an information dialog to tell that the file selected in the
         * SelectFile dialog is not a valid .slk file.
         *
         * @param errmsg has the nature of the wrrong entered. That is either the passphrase or file
         *               entered in the filename text is wrong
         */
        private void displayFileSelectionErrorDialog(String errmsg)
        {
            // Used for file problems from both success and displayError; the message may contain a
            // {0} placeholder for the file name.
            String titleString = Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE");
            Object messageParameters[] = new Object[1];
            // Only the plain name, not the full path, is used; the parameter stays null if no file
            // was resolved yet.
            if (m_FileToValidate != null)
            {
                messageParameters[0] = m_FileToValidate.getName();
            }
            Trace.println(104, Level.INFO, "Dialog shown teling that the file entered in the filename " +
                                                       "text field is not a valid security lock key file. Enter another one");

            // Both problems are reported in one dialog: for example, a missing file with a bad
            // passphrase shows the not-found text followed by the invalid-passphrase text.
            if (!m_IsValidPassPhrase) errmsg = errmsg.concat(Resource.getString("INVALID_PASSPHRASE_MESSAGE"));
            // The message goes through MessageFormat, so {0} is replaced with the file name.
            MessagePanel messagePanel = new MessagePanel(titleString,
                                                         MessageFormat.format(errmsg, messageParameters),
                                                         4,
                                                         3, false);
            // When the message closes, the content panel's refresh clears every field so the user
            // starts over.
            messagePanel.addDialogPanelListener(new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent event)
                    {
                        ((ModelContentPanel)ValidateSecurityKeyDialogPanel.this.getContentPanel()).refresh();
                    }
                });
            // Shown modal over the window that contains this panel.
            messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
        }


        /**
         * This function displays an information dialog to tell that the entered passphrase doesn't match
         * the required grammar.Try doing the entering the text again.
         *
         * @param errorMessage has the nature of the wrrong entered. That is either the passphrase or file
         *               entered in the filename text is wrong
         */
        private void validateKeyErrorDialog(String errorMessage)
        {
            // Used from success for a bad passphrase; the text is shown as given, without
            // MessageFormat.
            String titleString = Resource.getString("INVALID_TEXT_ENTRY_DIALOG_TITLE");
            Trace.println(104, Level.INFO, "Dialog shown to tell that the " +
                                                       "entered passphrase doesn't match the required " +
                                                       "grammar.Try doing the entering the text again");
            MessagePanel messagePanel = new MessagePanel(titleString,
                                                         errorMessage,
                                                         4,
                                                         3, true);
            // Closing this message also clears the form through refresh.
            messagePanel.addDialogPanelListener(new DialogPanelListener()
                {
                    public void panelClosed(DialogPanelEvent event)
                    {
                        ((ModelContentPanel)ValidateSecurityKeyDialogPanel.this.getContentPanel()).refresh();
                    }
                });
            messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
        }

        /**
         * This clears all the entered information
         */
        public void refresh()
        {
            // Passphrase, file name and result are all cleared, so any earlier outcome is gone.
            m_PassPhrasePasswordField.setText("");
            m_SecurityKeyFileTextField.setText("");
            m_ResultTextArea.setText("");
            // Focus goes back to the file field, the first input, ready for new entry.
            m_SecurityKeyFileTextField.requestFocus();
        }


        /**
         * This function enables or disables the validate button depending
         * on whether there is any value in the password text field and
         * security key file.
         */
        public void validateButtonEnableLogic()
        {
            // Both fields must be non-empty; any character counts, so a single space in each
            // enables the button. No check is made that the file exists or that the passphrase is
            // valid.
            if (m_PassPhrasePasswordField.getPassword().length > 0 &&
                m_SecurityKeyFileTextField.getText().length() > 0)
            {
                m_ValidateButton.setEnabled(true);
            }
            else
            {
                m_ValidateButton.setEnabled(false);
            }
        }

    }
}
