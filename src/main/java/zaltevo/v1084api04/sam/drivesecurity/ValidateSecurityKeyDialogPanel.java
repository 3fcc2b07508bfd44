/*
 * Lets the user pick a key file and type a passphrase, checks the pair against the storage array,
 * and shows the outcome in a read-only result area or in message dialogs. The outer panel only
 * places the content panel, a default Close button and help into the DialogPanel frame. The inner
 * content panel builds the form, holds all state, and turns the Validate button on only while both
 * fields hold text. Clicking Validate disables the button and starts a BackgroundTaskAdapter. Its
 * performOp reads the fields, loads the wrapped key from the file and asks the facade to validate
 * it. Its success and displayError callbacks then read the passphrase flag, file and key fields
 * that performOp left behind and report the result.
 */
package zaltevo.v1084api04.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.TextAreaNoEdit;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;
import zaltevo.v1084api04.symbol.LockKeyBlob;
import zaltevo.v1084api04.symbol.LockKeyID;
import zaltevo.v1084api04.symbol.WrappedLockKey;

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
 * Dialog shell. It does no validation itself: it hands the facade to the content panel, which does
 * all the work.
 */
public class ValidateSecurityKeyDialogPanel extends DialogPanel
{
    /**
     * Held only to be given to both addHelpButton and setHelpBroker in the constructor.
     */
    private HelpBroker m_HelpBroker;
    private JButton m_CloseButton;
    /**
     * Passed to the content panel, which keeps its own final reference to the same object.
     */
    private StorageArrayFacade m_Facade;
    private ValidateSecurityKeyContentPanel m_ContentPanel;

    /**
     * The content panel must exist before setContentPanel, and its whole form is built inside its
     * own constructor. The Close button is added and made the default button before the content is
     * attached.
     */
    public ValidateSecurityKeyDialogPanel(Window owner, StorageArrayFacade facade , HelpBroker helpBroker,  boolean modal)
    {
        super(6, modal);

        m_HelpBroker = helpBroker;
        m_Facade = facade;
        Trace.println(104, Level.INFO,"Inside the ValidateSecurityKeyDialogPanel constructor");

        // Built first because its constructor lays out every component and runs the initial enable
        // check on the Validate button.
        m_ContentPanel = new ValidateSecurityKeyContentPanel(m_Facade, modal);
        setTitle(Resource.getString("VALIDATE_DRIVES_DIALOG_TITLE"));

        // The returned button is kept so it can be made the default button on the next line.
        m_CloseButton = addCloseButton();
        setDefaultButton(m_CloseButton);
        setContentPanel(m_ContentPanel);

        // Both help calls get the same broker, which pairs the Help button with the dialog's help
        // context.
        addHelpButton(m_HelpBroker);
        setHelpBroker(m_HelpBroker);
    }

    /**
    * Content panel for entering the passphrase and the filename of the file 
    * to be validated.
    *
    */

    class ValidateSecurityKeyContentPanel extends ModelContentPanel implements ActionListener
    {
        /**
         * Used only as the preferred size of the whole content panel, at the end of
         * buildContentPanel.
         */
        private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 480;
        private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 360;
        
        /**
         * Used as both the minimum and the preferred size of the result scroll pane, so the area
         * keeps a fixed 300 by 130 footprint.
         */
        private static final int RESULTS_PANEL_MINIMUM_WIDTH = 300;
        private static final int RESULTS_PANEL_MINIMUM_HEIGHT = 130;
        
        /**
         * Help key given to setHelpString once the form is built.
         */
        private static final String HELP_TOPIC = "validate_security_key";
        
        private JButton m_SelectFileButton;
        private JButton m_ValidateButton;
        private JPanel m_InformationPanel;
        private JPanel m_SaveLocationPanel;
        private JPanel m_ResultPanel;
        private JLabel m_PassPhraseLabel;
        private JLabel m_SecurityKeyFileLabel;
        private JLabel m_ResultLabel;
        private JTextField m_SecurityKeyFileTextField;
        private JPasswordField m_PassPhrasePasswordField;
        /**
         * Replaced on each Browse click. Its close listener reads the selection from whichever
         * instance this field holds at that moment.
         */
        private UnlockDrivesFileSelectionDialogPanel m_ValidateKeyFileSelectionDialog;
        /**
         * Shadows the outer m_Facade with the same object. Every facade call in the content panel
         * goes through this one.
         */
        private final StorageArrayFacade m_Facade;
        /**
         * A new handler is created on each validation run, only to check the passphrase grammar.
         */
        private SecurityLockKeyHandler m_SecurityLockKeyHandler;
        /**
         * Written at the start of performOp and read later by success and
         * displayFileSelectionErrorDialog. It keeps the last run's value until the next run and is
         * false before the first one.
         */
        private boolean m_IsValidPassPhrase;
        /**
         * Null until the first run. displayFileSelectionErrorDialog checks it before taking the
         * file name.
         */
        private File m_FileToValidate;
        /**
         * Null when the key store yields no wrapped key. success uses this to tell a bad file from
         * a completed validation.
         */
        private WrappedLockKey m_WrappedLockKey;
        private JScrollPane m_Resultpane;
        /**
         * Read-only text area inside m_Resultpane. Success text and the inline error messages from
         * displayError are written here.
         */
        private TextAreaNoEdit m_ResultTextArea;
        
        /**
         * Stores the facade before building the form, though nothing in buildContentPanel calls
         * the facade.
         */
        public ValidateSecurityKeyContentPanel(StorageArrayFacade facade, boolean modal)
        {
            super(modal);
            m_Facade = facade;
            Trace.println(104, Level.INFO,"Inside theValidateSecurityKeyContentPanel constructor");        
            buildContentPanel();
        }
        
        /**
        * build the content panel.  This is where all the gui components
        * are placed on the panel.
        */
        private void buildContentPanel()
        {
            Trace.println(104, Level.INFO,"Inside buildContentPanel method. Building the GUI components for the Dialog Panel");

            // Uses two levels of GridBag layout. This panel holds only m_InformationPanel, which
            // stacks the intro, the file row, the passphrase label and field, the Validate button
            // and the result panel in column 0.
            m_InformationPanel = new JPanel();
            this.setLayout(new GridBagLayout());
            m_InformationPanel.setLayout(new GridBagLayout()); 

            // Given this panel's background colour so the intro text blends in with the panel.
            TextAreaNoFocus introTextArea = new TextAreaNoFocus(this.getBackground(), 
                       Resource.getString("VALIDATE_DRIVES_DIALOG_INTRO_TEXT"));
            GridBagConstraints introConstraints = new GridBagConstraints();
            introConstraints.gridx = 0;
            introConstraints.gridy = 0;
            introConstraints.fill = GridBagConstraints.BOTH;
            introConstraints.anchor = GridBagConstraints.NORTH;
            introConstraints.insets = new Insets(0,12, 0, 12);
            m_InformationPanel.add(introTextArea, introConstraints); 
            
            m_SaveLocationPanel = new JPanel();
            m_SaveLocationPanel.setLayout(new GridBagLayout());

            m_SecurityKeyFileLabel = new JLabel(Resource.getString("VALIDATE_SECURITY_KEY_FILE_LABEL"));
            m_SecurityKeyFileLabel.setDisplayedMnemonic(Resource.getChar("VALIDATE_SECURITY_KEY_FILE_LABEL_MNEMONIC"));

            GridBagConstraints m_SecurityKeyFileLabelConstraints = new GridBagConstraints();
            m_SecurityKeyFileLabelConstraints.gridx = 0;
            // With gridx 0 and gridy RELATIVE, each new component goes on the next row of column
            // 0. The label takes row 0 and the text field row 1.
            m_SecurityKeyFileLabelConstraints.gridy = GridBagConstraints.RELATIVE;
            m_SecurityKeyFileLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
            m_SecurityKeyFileLabelConstraints.anchor = GridBagConstraints.WEST;
            m_SecurityKeyFileLabelConstraints.weightx = 1.0; 
            m_SecurityKeyFileLabelConstraints.insets = new Insets(12, 12, 0, 12);
            m_SaveLocationPanel.add(m_SecurityKeyFileLabel, m_SecurityKeyFileLabelConstraints);

            m_SecurityKeyFileTextField = new JTextField();
            m_SecurityKeyFileLabel.setLabelFor(m_SecurityKeyFileTextField);

            GridBagConstraints m_SecurityKeyFileTextFieldConstraints = new GridBagConstraints();
            m_SecurityKeyFileTextFieldConstraints.gridx = 0;
            m_SecurityKeyFileTextFieldConstraints.gridy = GridBagConstraints.RELATIVE;
            m_SecurityKeyFileTextFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
            m_SecurityKeyFileTextFieldConstraints.anchor = GridBagConstraints.WEST;
            m_SecurityKeyFileTextFieldConstraints.weightx = 1.0; 
            m_SecurityKeyFileTextFieldConstraints.insets = new Insets(6, 12, 12, 12);
            m_SaveLocationPanel.add(m_SecurityKeyFileTextField, m_SecurityKeyFileTextFieldConstraints);
            // Caret events fire on typing and on setText, so a path filled in by the file chooser
            // also re-runs the enable check.
            m_SecurityKeyFileTextField.addCaretListener(new CaretListener()
            {
                public void caretUpdate(CaretEvent e)
                {
                    validateButtonEnableLogic();
                }
            });
            
            m_SelectFileButton = new JButton(); 
            m_SelectFileButton.setText(Resource.getString("BROWSE_BUTTON_TEXT"));         
            m_SelectFileButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEMONIC")); 
            m_SelectFileButton.addActionListener( this );

            GridBagConstraints m_SelectFileButtonConstraints = new GridBagConstraints();
            // RELATIVE x on the fixed row 1, with REMAINDER width, puts Browse to the right of the
            // text field in the same row.
            m_SelectFileButtonConstraints.gridx = GridBagConstraints.RELATIVE;
            m_SelectFileButtonConstraints.gridy = 1;
            m_SelectFileButtonConstraints.gridwidth = GridBagConstraints.REMAINDER;
            m_SelectFileButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
            m_SelectFileButtonConstraints.anchor = GridBagConstraints.EAST;
            m_SelectFileButtonConstraints.weightx = 0.0;
            m_SelectFileButtonConstraints.weighty = 0.0;
            m_SelectFileButtonConstraints.insets = new Insets(0, 0, 6, 0);
            m_SaveLocationPanel.add(m_SelectFileButton, m_SelectFileButtonConstraints);

            GridBagConstraints m_SaveLocationPanelConstraints = new GridBagConstraints();
            m_SaveLocationPanelConstraints.gridx = 0;
            m_SaveLocationPanelConstraints.gridy = GridBagConstraints.RELATIVE;
            m_SaveLocationPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
            m_SaveLocationPanelConstraints.anchor = GridBagConstraints.WEST;
            m_SaveLocationPanelConstraints.weightx = 1.0; 
            // Vertical weight lets the file row share any extra height with the result panel.
            m_SaveLocationPanelConstraints.weighty = 1.0; 
            m_SaveLocationPanelConstraints.insets = new Insets(12, 0, 0, 12);
            m_InformationPanel.add ( m_SaveLocationPanel, m_SaveLocationPanelConstraints );

            
            m_PassPhraseLabel = new JLabel(Resource.getString("PASSPHRASE_LABEL"));
            m_PassPhraseLabel.setDisplayedMnemonic(Resource.getChar("PASSPHRASE_LABEL_MNEMONIC"));

            GridBagConstraints m_PassPhraseLabelConstraints = new GridBagConstraints();
            m_PassPhraseLabelConstraints.gridx = 0;
            m_PassPhraseLabelConstraints.gridy = GridBagConstraints.RELATIVE;
            m_PassPhraseLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
            m_PassPhraseLabelConstraints.anchor = GridBagConstraints.WEST;
            m_PassPhraseLabelConstraints.insets = new Insets(12 ,12, 0, 12);
            m_InformationPanel.add(m_PassPhraseLabel, m_PassPhraseLabelConstraints);
                
            m_PassPhrasePasswordField = new JPasswordField();
            // JPasswordField hides the characters. The text is only read through getPassword, as a
            // char array.
            m_PassPhrasePasswordField.setEditable(true);
            m_PassPhraseLabel.setLabelFor(m_PassPhrasePasswordField);

            GridBagConstraints m_PassPhrasePasswordFieldConstraints = new GridBagConstraints();
            m_PassPhrasePasswordFieldConstraints.gridx = 0;
            m_PassPhrasePasswordFieldConstraints.gridy = GridBagConstraints.RELATIVE;
            m_PassPhrasePasswordFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
            m_PassPhrasePasswordFieldConstraints.anchor = GridBagConstraints.WEST;
            m_PassPhrasePasswordFieldConstraints.insets = new Insets(6, 12, 0, 12);
            m_InformationPanel.add(m_PassPhrasePasswordField, m_PassPhrasePasswordFieldConstraints);
            // Same enable check as the file field. Both fields must be non-empty for Validate to
            // be enabled.
            m_PassPhrasePasswordField.addCaretListener(new CaretListener()
            {
                public void caretUpdate(CaretEvent e)
                {
                    validateButtonEnableLogic();
                }
            });
                
            m_ValidateButton = new JButton();
            m_ValidateButton.setText(Resource.getString("VALIDATE_DRIVES_DIALOG_VALIDATE_BUTTON"));  
            m_ValidateButton.setMnemonic(Resource.getChar("VALIDATE_DRIVES_DIALOG_VALIDATE_BUTTON_MNEMONIC"));
            m_ValidateButton.addActionListener( this );
            // actionPerformed chooses its branch by event source, not by this command string.
            m_ValidateButton.setActionCommand(DialogPanel.APPLY_LABEL);
            // Runs after both fields and the button exist, because the check reads all three. With
            // both fields still empty, it leaves Validate disabled.
            validateButtonEnableLogic();

            GridBagConstraints m_ValidateButtonConstraints = new GridBagConstraints();
            m_ValidateButtonConstraints.gridx = 0;
            m_ValidateButtonConstraints.gridy = GridBagConstraints.RELATIVE;
            m_ValidateButtonConstraints.anchor = GridBagConstraints.WEST;
            m_ValidateButtonConstraints.weightx = 0.0; 
            m_ValidateButtonConstraints.weighty = 0.0; 
            m_ValidateButtonConstraints.insets = new Insets(12 ,12, 0, 12);
            m_InformationPanel.add(m_ValidateButton, m_ValidateButtonConstraints);
            
            m_ResultPanel = new JPanel();
            m_ResultPanel.setLayout(new GridBagLayout());

            
            m_ResultLabel = new JLabel(Resource.getString("VALIDATE_SECURITY_KEY_RESULT_LABEL"));
            m_ResultLabel.setDisplayedMnemonic(Resource.getChar("VALIDATE_SECURITY_KEY_RESULT_LABEL_MNEMONIC"));

            GridBagConstraints m_ResultLabelConstraints = new GridBagConstraints();
            m_ResultLabelConstraints.gridx = 0;
            m_ResultLabelConstraints.gridy = GridBagConstraints.RELATIVE;
            m_ResultLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
            m_ResultLabelConstraints.anchor = GridBagConstraints.WEST;
            m_ResultLabelConstraints.weightx = 1.0; 
            m_ResultLabelConstraints.weighty = 1.0; 
            m_ResultLabelConstraints.insets = new Insets(12, 12, 0, 12);
            m_ResultPanel.add(m_ResultLabel, m_ResultLabelConstraints);

            // Wrapped in a scroll pane with the vertical bar always shown and no horizontal bar.
            // displayError turns on word wrap so long messages fit the width.
            m_ResultTextArea = new TextAreaNoEdit();
            m_Resultpane = new JScrollPane(m_ResultTextArea,
            JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            
            // The label's mnemonic points at the scroll pane, not the text area inside it.
            m_ResultLabel.setLabelFor(m_Resultpane);
            GridBagConstraints m_ResultTextAreaConstraints = new GridBagConstraints();
            m_ResultTextAreaConstraints.gridx = 0;
            m_ResultTextAreaConstraints.gridy = GridBagConstraints.RELATIVE;
            m_ResultTextAreaConstraints.fill = GridBagConstraints.HORIZONTAL;
            m_ResultTextAreaConstraints.anchor = GridBagConstraints.WEST;
            m_ResultTextAreaConstraints.weightx = 1.0; 
            m_ResultTextAreaConstraints.weighty = 1.0; 
            m_ResultTextAreaConstraints.insets = new Insets(6 ,12, 0, 12);
            // A white viewport makes the read-only area look like an output box against the panel
            // background.
            m_Resultpane.getViewport().setBackground(Color.WHITE);
            m_Resultpane.setMinimumSize(new Dimension(RESULTS_PANEL_MINIMUM_WIDTH, RESULTS_PANEL_MINIMUM_HEIGHT));
            m_Resultpane.setPreferredSize(new Dimension(RESULTS_PANEL_MINIMUM_WIDTH, RESULTS_PANEL_MINIMUM_HEIGHT));
            m_ResultTextArea.setEditable(false);
            m_ResultPanel.add(m_Resultpane, m_ResultTextAreaConstraints);

            GridBagConstraints m_ResultPanelConstraints = new GridBagConstraints();
            m_ResultPanelConstraints.gridx = 0;
            m_ResultPanelConstraints.gridy = GridBagConstraints.RELATIVE;
            m_ResultPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
            m_ResultPanelConstraints.anchor = GridBagConstraints.WEST;
            m_ResultPanelConstraints.weightx = 1.0; 
            m_ResultPanelConstraints.weighty = 1.0; 
            m_ResultPanelConstraints.insets = new Insets(0,0,0,0);
            m_InformationPanel.add (m_ResultPanel, m_ResultPanelConstraints); 

            GridBagConstraints m_InformationPanelConstraints = new GridBagConstraints();
            m_InformationPanelConstraints.gridx = 0;
            m_InformationPanelConstraints.gridy = GridBagConstraints.RELATIVE;
            m_InformationPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
            m_InformationPanelConstraints.anchor = GridBagConstraints.WEST;
            m_InformationPanelConstraints.weightx = 1.0; 
            m_InformationPanelConstraints.weighty = 1.0; 
            m_InformationPanelConstraints.insets = new Insets(0, 0, 0, 0);

            // Refers to the content panel through the qualified this. The result is the same as
            // this.add here, since the code is not inside an anonymous class.
            ValidateSecurityKeyContentPanel.this.add(m_InformationPanel, m_InformationPanelConstraints);
            
            this.setPreferredSize(new Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH, DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT));
            this.setHelpString(HELP_TOPIC);
            // Gives the file name field first focus when the panel is shown. refresh also returns
            // focus to it.
            this.setFocusedComponent(m_SecurityKeyFileTextField);
        }
        
        /**
         * Handle the select file button which brings up the select 
         * file dialog.
         * Handle the Validate button which enables the user to validate the passphrase and
         * the saved Security Lock Key file. Upon validation of the passphrase, the validate
         * command is sent to the controller with the file content and the entered passphrase.
         * If Security Lock Key file was validated sucessfully or not is displayed in the result
         * panel.
         */        
        public void actionPerformed(ActionEvent action)
        {
            
            // Branches by comparing identity against the two buttons. Any other source does
            // nothing.
            Object source = action.getSource();
            
            if (source == m_SelectFileButton)
            {
                Trace.println(104, Level.INFO,"Inside actionPerformed method. Entered after the SelectFile button has been clicked for selecting a file");

                // A fresh chooser on each click, so an earlier selection or state does not carry
                // over.
                m_ValidateKeyFileSelectionDialog = new UnlockDrivesFileSelectionDialogPanel (false);
                m_ValidateKeyFileSelectionDialog.addDialogPanelListener(new DialogPanelListener()
                {
                    public void panelClosed( DialogPanelEvent dialogPanelEvent )
                    {
                        // Only a non-null selection that the chooser reports as valid is copied.
                        // Cancelling or picking an invalid file leaves the text field as it was.
                        if (null != m_ValidateKeyFileSelectionDialog.getSelectedFile() && m_ValidateKeyFileSelectionDialog.isSelectedFileValid())
                        {
                            Trace.println(104, Level.INFO,"Selected valid slk file from the SelectFile dialog is added to the filename text field");
                            // Uses the absolute path. setText moves the caret, which re-runs the
                            // Validate enable check.
                            m_SecurityKeyFileTextField.setText(m_ValidateKeyFileSelectionDialog.getSelectedFile().getAbsolutePath());
                        }
                    }
                });
                Trace.println(104, Level.INFO,"SelectFile dialog is displayedfor selecting a valid security lock key file");

                // Shown modal over this dialog's window. The listener above acts when the chooser
                // closes.
                m_ValidateKeyFileSelectionDialog.showDialog(SwingUtilities.getWindowAncestor(this), true);
            }
            else if (source == m_ValidateButton)//Validate button
            {
                // Disabled until a callback turns it back on, so one click starts only one run.
                // success and displayError re-run the enable check, and passwordCancel enables it
                // directly.
                m_ValidateButton.setEnabled(false);
                
                // performOp does the reading and validation. success, handleException,
                // passwordCancel and displayError are the callbacks that report the outcome.
                new BackgroundTaskAdapter(SwingUtilities.getWindowAncestor(this), m_Facade)
                {
                    public void performOp() throws Exception
                    {
                        // Case-sensitive suffix check. For example, "keys/array1" becomes
                        // "keys/array1.slk", "array1.slk" is kept as is, and "array1.SLK" becomes
                        // "array1.SLK.slk".
                        String validateSecurityKeyFileExt = ".slk";
                        m_SecurityLockKeyHandler = new SecurityLockKeyHandler();
                        
                        Trace.println(104, Level.INFO,"Inside the performOp. Entered after the Validate button has been clicked");

                        // Validate the pass phrase for grammar errors
                        m_IsValidPassPhrase = m_SecurityLockKeyHandler.validatePassPhrase(String.valueOf(m_PassPhrasePasswordField.getPassword()));
                        // Get the file to be validated from the filename field.
                        String filename = m_SecurityKeyFileTextField.getText();
                        // If there isn't any ".slk" extension, add it.
                        if ( !filename.endsWith(validateSecurityKeyFileExt) )
                            filename = filename.concat(validateSecurityKeyFileExt);
                        // Stored in a field so the error dialog can show this file's name later.
                        m_FileToValidate = new File(filename);
                        
                        // Any exception while reading the store leaves performOp before the facade
                        // is called. The passphrase flag is already set by then, because the
                        // grammar check comes first.
                        FDELockKeyStore fdeLockKeyStore = new FDELockKeyStore(m_FileToValidate);
                        m_WrappedLockKey = fdeLockKeyStore.getWrappedLockKey();
                        
                        // The passphrase is valid and the wrapped blob exists.
                        if (m_IsValidPassPhrase && null !=  m_WrappedLockKey)
                        {
                            // Pairs the passphrase with the wrapped key. The passphrase is read
                            // from the field again here and encrypted by the facade before it goes
                            // into the blob.
                            LockKeyBlob lockKeyBlob = new LockKeyBlob();  
                            lockKeyBlob.setPassPhrase(m_Facade.encryptPassPhrase(String.valueOf(m_PassPhrasePasswordField.getPassword())));
                            lockKeyBlob.setLockKey(m_WrappedLockKey);
                            
                            // Runs only for a valid passphrase and a found key. Otherwise
                            // performOp returns normally, and success works out which of the two
                            // checks failed.
                            m_Facade.validateLockKey(lockKeyBlob);
                        }
                    }
                    
                    // Checks the cases in a fixed order: an invalid passphrase is reported first,
                    // even when the file also gave no key. Only a valid passphrase with a found
                    // key means validateLockKey completed without throwing.
                    public void success()
                    {                     
                        // Enable and disable if needed the validate button
                        validateButtonEnableLogic();
                        
                        // The passphrase dialog reports grammar failures only. The file field and
                        // result area are left alone until its close listener calls refresh.
                        if (!m_IsValidPassPhrase)
                        {
                            Trace.println(104, Level.WARNING,"The passphrase entered is not valid. So enter them again");
                            validateKeyErrorDialog(Resource.getString("INVALID_PASSPHRASE_MESSAGE"));
                        }
                        else if (null != m_WrappedLockKey)
                        {
                            Trace.println(104, Level.INFO,"Inside the success method. The lock key Validated successfully.");

                            // Refresh the storage array data
                            try
                            {
                                // Reloads array data after validation. A failed refresh is only
                                // traced, and the completion message is still shown.
                                m_Facade.refresh();
                            }
                            catch (ManagementOperationFailedException mofe)
                            {
                                Trace.println(79,Level.SEVERE,"An exception has occured " + mofe.getMessage());
                            }
                            m_ResultTextArea.setText(Resource.getString("VALIDATE_LOCK_KEY_COMPLETE_DIALOG_MESSAGE"));                                                         
                        }
                        else // The wrapped blob does not exist
                        {
                            Trace.println(104, Level.WARNING,"The file entered in the filename text field is not a valid security lock key file." +
                                "Enter another one");
                            // Reached with a valid passphrase, so displayFileSelectionErrorDialog
                            // adds no passphrase text.
                            displayFileSelectionErrorDialog(Resource.getString("FILE_ENTERED_ERROR"));
                        }  
                    }
                    
                    // Closes the whole dialog instead of reporting in the result area.
                    public void handleException(Exception e)
                    {
                        ValidateSecurityKeyDialogPanel.this.close();
                    }

                    // Turns Validate back on without the field check, since the fields have not
                    // changed since the click.
                    public void passwordCancel()
                    {
                        m_ValidateButton.setEnabled(true);
                    }
                    
                    // Sorts the exception by type. Five facade return codes are reported inline in
                    // the result area. File and key errors open a message dialog. Anything else
                    // goes to the superclass and then closes the dialog.
                    public void displayError(Exception e)
                    {
                        StringBuffer errorMessage = new StringBuffer();
                        // Only the 547 case fills this argument array, for the message's {0}
                        // placeholder.
                        Object [] asset = null;
                        // Enable and disable if needed the validate button
                        validateButtonEnableLogic();
                        Trace.println(104, Level.WARNING,"Inside displayError. Displaying the error that occured during the validate key Operation");
                               
                        if (e instanceof ManagementOperationFailedException)
                        {
                            ManagementOperationFailedException mofe = (ManagementOperationFailedException) e;
                
                            // Codes outside this list skip the switch and go to the superclass
                            // displayError after a trace line.
                            if ( mofe.getJALReturnCode().getValue() == 520 || 
                                mofe.getJALReturnCode().getValue() == 548 ||
                                mofe.getJALReturnCode().getValue() == 547 || // key id mismatch between slk file and array Key id
                                mofe.getJALReturnCode().getValue() == 549 ||
                                mofe.getJALReturnCode().getValue() == 15)
                            {   
                                Trace.println(79,Level.SEVERE,"An exception has occured with a return code value of " 
                                    + mofe.getJALReturnCode().getValue() + ". Hence unable to validate the security key of storage array. Try doing the operation again");
                                
                                switch(mofe.getJALReturnCode().getValue())
                                {
                                    case 520: 
                                        errorMessage.append(Resource.getString("VALIDATE_KEY_INVALID_BLOB_ERROR_DIALOG_MESSAGE"));
                                        break;                                  
                                    case 548: 
                                        errorMessage.append(Resource.getString("VALIDATE_KEY_FAILED_ERROR_DIALOG_MESSAGE"));
                                        break;                                 
                                    case 549: 
                                        errorMessage.append(Resource.getString("VALIDATE_KEY_DISABLED_ERROR_DIALOG_MESSAGE"));
                                        break;
                                    case 15:
                                        errorMessage.append(Resource.getString("VALIDATE_KEY_NOT_IMPLEMENTED_ERROR_DIALOG_MESSAGE"));
                                        break;
                                    case 547:
                                        // Looks up the array's key ID text. Each bundle entry
                                        // whose reference token bytes equal the array's current
                                        // reference token is a match, and the first match wins. If
                                        // none matches, the unknown-ID text fills {0}.
                                        asset = new Object[1];
                                        LockKeyID[] lockKeyIDList = m_Facade.getBundle().getLockKeyIDs();
                                        for (int x=0; x<lockKeyIDList.length; x++)
                                        {
                                            if (Arrays.equals(lockKeyIDList[x].getLockKeyIDRef().getRefToken(),
                                            m_Facade.getStorageArrayInfo().getLockKeyIDRef().getRefToken()))
                                            {
                                                // The matched entry's ID goes through
                                                // SamUtilities.trimByteArray before it is formatted.
                                                asset[0] = SamUtilities.trimByteArray(lockKeyIDList[x].getLockKeyID());
                                                break;
                                            }
                                        }
                                        
                                        if (null == asset[0])
                                        {
                                           asset[0] = Resource.getString("UNKNOWN_KEY_ID");
                                        }
                                        errorMessage.append(MessageFormat.format(Resource.getString("VALIDATE_KEY_NOT_MATCHING_ERROR_DIALOG_MESSAGE"), asset));
                                        break;
                                    // Not reached, because the enclosing if admits only the five
                                    // codes handled above.
                                    default:
                                        Trace.println(104, Level.INFO,"Entered the default case. Shouldn't have come here");
                                }
                            
                                
                                // String.valueOf on the buffer gives its text. Word wrap is turned
                                // on at the same time, so long messages wrap inside the fixed
                                // width with no horizontal bar.
                                m_ResultTextArea.setText( String.valueOf(errorMessage) );
                                m_ResultTextArea.setLineWrap( true );
                                m_ResultTextArea.setWrapStyleWord( true );
                            }
                            else
                            {
                                Trace.println(79,Level.SEVERE,"An exception has occured with a return code value of " 
                                    + mofe.getJALReturnCode().getValue());
                                // Leaves the dialog open, unlike the final else branch below.
                                super.displayError(e);
                            } 

                        }
                        else if (e instanceof IOException)
                        {
                            // The message dialog gets the file name from m_FileToValidate, which
                            // performOp set before the file was read.
                            Trace.println(104, Level.SEVERE,"The file entered in the filename text field is not a valid security lock key file." +
                                "Enter another one");
                            displayFileSelectionErrorDialog(Resource.getString("FILE_ENTERED_VALIDATE_ERROR"));
                        }
                        else if (e instanceof FileNotFoundException)
                        {                        
                            Trace.println(104, Level.SEVERE,"The file entered in the filename text field does not exist." +
                                "Enter another one");
                            displayFileSelectionErrorDialog(Resource.getString("FILE_NOT_FOUND_VALIDATE_ERROR")); 
                        }

                        else if (e instanceof UnreadableKeyException)
                        {                        
                            // The trace names the key type reported by the exception. The user
                            // sees only the generic corrupted-key message.
                            Trace.println(104, Level.SEVERE,"The file saved has both values of " + ((UnreadableKeyException)e).getKeyType() +
                                "corrupted in it. So the key is unreadable. Hence this file cannot be used for validation. Retry the operation with a valid security key file."
                                + e.getMessage());   
                            displayFileSelectionErrorDialog(Resource.getString("CORRUPTED_LOCK_KEY_ERROR_DIALOG_MESSAGE")); 
                        }
                        else
                        {
                            // For any other exception the superclass shows the error, and then the
                            // whole validate dialog is closed.
                            Trace.println(79,Level.SEVERE,"An exception has occured " + e.getMessage());
                            super.displayError(e);
                            ValidateSecurityKeyDialogPanel.this.close();
                        }

                    }
                }.start();
            }

        }
        
        /**
         * Display the appropriate error message.  This error could occur for 
         * several reasons which will be judged upon by the calling methods.
         * If the entered passphrase is invalid too, that message is appended.
         */
        private void displayFileSelectionErrorDialog(String messageTobeDisplayed)
        {
            // Shows a message with the file name as its {0} argument and appends the
            // invalid-passphrase text when that check also failed. Closing it clears the form
            // through refresh.
            String dialogTitle = Resource.getString("FILE_SELECTION_ERROR_DIALOG_TITLE");
            
            Object [] asset = new Object[1];
            // With no file yet, the argument stays null.
            if (m_FileToValidate != null)
                asset[0] = m_FileToValidate.getName();
            Trace.println(104, Level.INFO,"Dialog shown teling that the file entered in the filename text field is not a valid security lock key file. " +
                "Enter another one");
             
            // Uses the flag from the latest performOp. For example, an unreadable file with a bad
            // passphrase shows both messages together.
            if (!m_IsValidPassPhrase)
            {
                messageTobeDisplayed = messageTobeDisplayed.concat(Resource.getString("INVALID_PASSPHRASE_MESSAGE"));
            }
            
            // Built from the formatted message. The numeric and boolean arguments are passed as
            // they stand.
            MessagePanel messagePanel = 
            new MessagePanel(dialogTitle,
            MessageFormat.format(messageTobeDisplayed, asset),
            4,
            3, 
            false); 
            // Closing the message clears both fields and the result. This forces the user to enter
            // both again, and the enable check then turns Validate off.
            messagePanel.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed( DialogPanelEvent dialogPanelEvent )
                {
                    ((ModelContentPanel)ValidateSecurityKeyDialogPanel.this.getContentPanel()).refresh();                    
                }
            });
            messagePanel.showDialog( SwingUtilities.getWindowAncestor(this), true);
            
        }
        /**
         * Display the invalid passphrase error message.  This error could occur 
         * due to grammar errors while entering the passphrase.
         */
        private void validateKeyErrorDialog(String errMsg)
        {
            
            // Shows the passphrase grammar error. Closing it also clears the form through the same
            // refresh listener.
            String title = Resource.getString("INVALID_TEXT_ENTRY_DIALOG_TITLE");
            Trace.println(104, Level.INFO,"Dialog shown to tell that the entered passphrase doesn't match the required grammar." +
                "Try doing the entering the text again");
            
            MessagePanel messagePanel = 
            new MessagePanel( title,
            errMsg,
            4,
            3,
            true );
            // Same reset on close as in the file error dialog, so the user starts again with an
            // empty form.
            messagePanel.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed( DialogPanelEvent dialogPanelEvent )
                {
                    ((ModelContentPanel)ValidateSecurityKeyDialogPanel.this.getContentPanel()).refresh(); 
                }
            });
            messagePanel.showDialog( SwingUtilities.getWindowAncestor( this ), true ); 
        }
        
        /**
         * Clear the entered values and the result text, and put the focus
         * back on the filename field.
         */
        public void refresh()
        {
            
            // Clearing fields that held text moves their carets, so the caret listeners disable
            // Validate. Focus goes back to the file field.
            m_PassPhrasePasswordField.setText("");
            m_SecurityKeyFileTextField.setText("");
            m_ResultTextArea.setText("");
            m_SecurityKeyFileTextField.requestFocus();
        }
        
        /**
         *  Enable and Disable the validate button logic 
         */
        public void validateButtonEnableLogic()
        {
            // getPassword returns a char array, and only its length is checked. For example, a
            // path with an empty passphrase keeps the button disabled, and one character in each
            // field enables it.
            if ( (m_PassPhrasePasswordField.getPassword().length > 0) && (m_SecurityKeyFileTextField.getText().length() > 0))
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
