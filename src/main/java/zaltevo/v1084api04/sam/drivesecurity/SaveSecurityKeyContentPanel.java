/*
 * Shows the form for saving a storage array's security lock key to a file, and checks what the
 * user enters before the wizard framework reads it back. The constructor makes sure the default
 * key directory exists, marks overwriting as not allowed in the shared data model, and builds the
 * form. Edits to the three text fields call isDataValid and report the result through
 * setDataValid. The Browse button opens a file chooser that can set the shared
 * "IsFileOverwritingAllowed" flag. updateModel later copies the field values into the model and
 * uses that flag to decide whether the chosen path is acceptable.
 */
package zaltevo.v1084api04.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * This class is the content panel of the Save Security Key dialog.
 */
public class SaveSecurityKeyContentPanel extends ModelContentPanel implements ActionListener
{
    /**
     * Lowest character count each passphrase field must reach before isDataValid returns true, so
     * seven characters fail and eight pass.
     */
    private static final int MINCHARS_PASSPHRASEFIELD = 8;
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 500;
    /**
     * Preferred heights for the two layouts; the local key management layout is 70 pixels taller
     * because only that layout adds the key identifier label and field.
     */
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT_LOCAL_KEY_MGMT = 390;
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT_EXTERNAL_KEY_MGMT = 320;
    /**
     * Help topic key passed to setHelpString when the panel is built.
     */
    private static final String HELP_TOPIC = "fde_save_security_key";
    private static final String SEPARATOR = System.getProperty("file.separator");
    private static final String DIR_NAME = "securityLockKey";
    /**
     * Default folder for key files, read from the zaltevo.datadir system property; if that
     * property is unset, string concatenation puts the text "null" at the front of the path. It
     * has no trailing separator, so it can be compared directly with File.getParent() of a file
     * stored in that folder.
     */
    private static final String DEFAULT_PATH = System.getProperty("zaltevo.datadir") + SEPARATOR + DIR_NAME;

    /**
     * Gives access to the bundle of lock key IDs and to the current storage array's lock key
     * reference, which are used to fill the key identifier field.
     */
    private StorageArrayFacade m_Facade;
    private JPanel m_InformationPanel;
    private JPanel m_PassPhrasePanel;
    private JPanel m_SaveLocationPanel;
    private JLabel m_KeyIdentifierLabel;
    private JLabel m_PassPhraseLabel;
    private JLabel m_SaveLocationLabel;
    private JLabel m_ConfirmPassPhraseLabel;
    private JTextField m_KeyIdentifierTextField;
    private JTextField m_SaveLocationTextField;
    private JPasswordField m_PassPhrasePasswordField;
    private JPasswordField m_ConfirmPassPhrasePasswordField;
    private JButton m_BrowseButton;
    private PMJFileChooser m_FileChooser;
    /**
     * A new handler is created on each Browse click and supplies the file chooser stored in
     * m_FileChooser.
     */
    private SecurityLockKeyHandler m_SecurityLockKeyHandler;
    /**
     * The file last approved in the chooser, with the key file extension added; the chooser's
     * approval handler tests it for existence, write permission and parent folder.
     */
    private File m_LockKeyFile;
    /**
     * The default key folder. The constructor creates it if it is missing so that the text field's
     * default path points at a real folder.
     */
    private File m_Directory = new File(DEFAULT_PATH + SEPARATOR);

    /**
     * Constructs a SaveSecurityKeyContentPanel.
     * 
     * @param facade Provides access to the storage array
     * @param dataModel the data model containing the values which needs to be
     * displayed for this panel
     * @param updateableState true if the state is updateable otherwise false
     * @param isLocalKeyMgmt true if LKM is selected otherwise we assume KMS is selected
     */
    public SaveSecurityKeyContentPanel(
        final StorageArrayFacade facade,
        Map dataModel, boolean updateableState, boolean isLocalKeyMgmt)
    {
        super(dataModel, updateableState);
        m_Facade = facade;
        if (Trace.isTracing(104))
        {
            Trace.println(104,
                          "Inside the SaveSecurityKeyContentPanel constructor");
        }

        // mkdir creates only the last folder level and reports failure by returning false, which
        // is ignored here; only a SecurityException is caught and traced, and construction
        // continues either way.
        try
        {
            if (!m_Directory.exists())
            {
                m_Directory.mkdir();
            }
        }
        catch (SecurityException ex)
        {
            if (Trace.isTracing(104))
            {
                Trace.println(104,
                              "Could not create the directory" + ex.getMessage());
            }
        }
        // Overwriting starts out disallowed, so updateModel rejects an existing file outside the
        // default folder until the user confirms the overwrite in the chooser.
        getModel().put("IsFileOverwritingAllowed", new Boolean(false));
        buildContentPanel(isLocalKeyMgmt);
    }

    /**
     * Builds the content panel of the Save Security Key dialog.
     * 
     * @param isLocalKeyMgmt true if LKM is selected otherwise we assume KMS is selected
     */
    private void buildContentPanel(boolean isLocalKeyMgmt)
    {
        // Stays null when no bundle entry matches the array's lock key reference; the key
        // identifier field is then left empty.
        String lockKeyID = null;
        if (Trace.isTracing(104))
        {
            Trace.println(104,
                          "Inside buildContentPanel method ---Building the GUI components for the Dialog Panel");
        }

        m_InformationPanel = new JPanel();
        setLayout(new GridBagLayout());
        m_InformationPanel.setLayout(new GridBagLayout());

        //If LKM is selected, display key identifier in the panel otherwise do not.
        m_KeyIdentifierLabel = new JLabel(Resource.getString("SECURITY_KEY_IDENTIFIER_LABEL"));
        m_KeyIdentifierLabel.setDisplayedMnemonic(Resource.getChar("SECURITY_KEY_IDENTIFIER_LABEL_FOR_SAVE_MNEMONIC"));
        GridBagConstraints keyIdentifierLabelConstraints = new GridBagConstraints();
        keyIdentifierLabelConstraints.gridx = 0;
        keyIdentifierLabelConstraints.gridy = 0;
        keyIdentifierLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
        keyIdentifierLabelConstraints.anchor = GridBagConstraints.NORTH;
        keyIdentifierLabelConstraints.weightx = 0;
        keyIdentifierLabelConstraints.insets = new Insets(12, 3, 0, 3);
        // With external key management the label is still created but never added, so only the
        // local key management layout shows the key identifier.
        if (isLocalKeyMgmt)
        {
            m_InformationPanel.add(m_KeyIdentifierLabel, keyIdentifierLabelConstraints);
        }

        m_KeyIdentifierTextField = new JTextField();
        m_KeyIdentifierTextField.setEditable(false);
        m_KeyIdentifierLabel.setLabelFor(m_KeyIdentifierTextField);
        m_KeyIdentifierTextField.setBackground(getBackground());
        // Walks every lock key ID in the bundle and compares its reference token byte for byte
        // with the storage array's reference. There is no break, so if several entries match, the
        // last one supplies the identifier.
        for (int i = 0; i < m_Facade.getBundle().getLockKeyIDs().length; i++)
        {
            if (Arrays.equals(m_Facade.getBundle().getLockKeyIDs()[i].getLockKeyIDRef().getRefToken(),
                              m_Facade.getStorageArrayInfo().getLockKeyIDRef().getRefToken()))
            {
                // The matching entry's raw ID bytes are trimmed by SamUtilities.trimByteArray into
                // the text shown in the read-only field.
                lockKeyID = SamUtilities.trimByteArray(m_Facade.getBundle().getLockKeyIDs()[i]
                    .getLockKeyID());
            }
        }
        if (null != lockKeyID)
        {
            m_KeyIdentifierTextField.setText(lockKeyID);
        }
        // Moves the caret back to the start so that a long identifier is shown from its first
        // character rather than scrolled to the end.
        m_KeyIdentifierTextField.setCaretPosition(0);
        GridBagConstraints keyIdentifierFieldConstraints = new GridBagConstraints();
        keyIdentifierFieldConstraints.gridx = 0;
        // RELATIVE places the field in the row below the label in column 0; the save location and
        // passphrase panels are stacked the same way after it.
        keyIdentifierFieldConstraints.gridy = GridBagConstraints.RELATIVE;
        keyIdentifierFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        keyIdentifierFieldConstraints.anchor = GridBagConstraints.NORTH;
        keyIdentifierFieldConstraints.weightx = 0;
        keyIdentifierFieldConstraints.insets = new Insets(6, 3, 0, 3);
        if (isLocalKeyMgmt)
        {
            m_InformationPanel.add(m_KeyIdentifierTextField, keyIdentifierFieldConstraints);
        }

        // Create File Save Location panel.
        m_SaveLocationPanel = new JPanel();
        m_SaveLocationPanel.setLayout(new GridBagLayout());
        m_SaveLocationPanel.setBorder(new TitledBorder(Resource.getString("FILE_SAVE_LOCATION_BORDER_TITLE")));
        m_SaveLocationLabel = new JLabel(Resource.getString("FILE_SAVE_LOCATION_LABEL"));
        m_SaveLocationLabel.setDisplayedMnemonic(Resource.getChar("FILE_SAVE_LOCATION_LABEL_MNEMONIC"));
        GridBagConstraints saveLocationLabelConstraints = new GridBagConstraints();
        saveLocationLabelConstraints.gridx = 0;
        saveLocationLabelConstraints.gridy = GridBagConstraints.RELATIVE;
        saveLocationLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
        saveLocationLabelConstraints.anchor = GridBagConstraints.WEST;
        saveLocationLabelConstraints.weightx = 1.0;
        saveLocationLabelConstraints.insets = new Insets(12, 12, 0, 12);
        // The label is the first component in the save location panel, so a RELATIVE gridy puts it
        // in row 0 and the text field below it in row 1.
        m_SaveLocationPanel.add(m_SaveLocationLabel, saveLocationLabelConstraints);

        m_SaveLocationTextField = new JTextField();
        // Starts from the default folder plus a trailing separator, so the user only needs to type
        // a file name after it.
        m_SaveLocationTextField.setText(DEFAULT_PATH + SEPARATOR);
        m_SaveLocationLabel.setLabelFor(m_SaveLocationTextField);
        GridBagConstraints saveLocationFieldConstraints = new GridBagConstraints();
        saveLocationFieldConstraints.gridx = 0;
        saveLocationFieldConstraints.gridy = GridBagConstraints.RELATIVE;
        saveLocationFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        saveLocationFieldConstraints.anchor = GridBagConstraints.WEST;
        saveLocationFieldConstraints.weightx = 1.0;
        saveLocationFieldConstraints.insets = new Insets(6, 12, 12, 12);
        m_SaveLocationPanel.add(m_SaveLocationTextField, saveLocationFieldConstraints);
        // Any caret movement in the location field clears overwrite permission before validity is
        // re-checked. A confirmation given for one path therefore does not carry over to a path
        // the user edits afterwards.
        m_SaveLocationTextField.addCaretListener(new CaretListener()
        {
            public void caretUpdate(CaretEvent e)
            {
                getModel().put("IsFileOverwritingAllowed", new Boolean(false));
                setDataValid(isDataValid());
            }
        });

        m_BrowseButton = new JButton();
        m_BrowseButton.setText(Resource.getString("BROWSE_BUTTON_TEXT"));
        m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEMONIC"));
        m_BrowseButton.addActionListener(this);
        GridBagConstraints browseButtonConstraints = new GridBagConstraints();
        // Row 1 with a RELATIVE column puts the Browse button to the right of the location text
        // field, and REMAINDER makes it the last cell of that row.
        browseButtonConstraints.gridx = GridBagConstraints.RELATIVE;
        browseButtonConstraints.gridy = 1;
        browseButtonConstraints.gridwidth = GridBagConstraints.REMAINDER;
        browseButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
        browseButtonConstraints.anchor = GridBagConstraints.EAST;
        browseButtonConstraints.weightx = 0.0;
        browseButtonConstraints.weighty = 0.0;
        browseButtonConstraints.insets = new Insets(0, 0, 6, 0);
        m_SaveLocationPanel.add(m_BrowseButton, browseButtonConstraints);

        GridBagConstraints saveLocationPanelConstraints = new GridBagConstraints();
        saveLocationPanelConstraints.gridx = 0;
        saveLocationPanelConstraints.gridy = GridBagConstraints.RELATIVE;
        saveLocationPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        saveLocationPanelConstraints.anchor = GridBagConstraints.WEST;
        saveLocationPanelConstraints.weightx = 1.0;
        saveLocationPanelConstraints.insets = new Insets(12, 0, 0, 0);
        m_InformationPanel.add(m_SaveLocationPanel, saveLocationPanelConstraints);

        m_PassPhrasePanel = new JPanel();
        m_PassPhrasePanel.setLayout(new GridBagLayout());
        m_PassPhrasePanel.setBorder(new TitledBorder(Resource.getString("PASS_PHRASE_BORDER_TITLE")));

        // Intro text shown at the top of the passphrase box, with the panel's background colour
        // passed to TextAreaNoFocus.
        TextAreaNoFocus introTextArea =
                                        new TextAreaNoFocus(getBackground(),
                                                            Resource.getString("SAVE_SECURITY_KEY_DIALOG_INTRO_TEXT"));
        GridBagConstraints introTextAreaConstraints = new GridBagConstraints();
        introTextAreaConstraints.gridx = 0;
        introTextAreaConstraints.gridy = 0;
        introTextAreaConstraints.fill = GridBagConstraints.HORIZONTAL;
        introTextAreaConstraints.anchor = GridBagConstraints.NORTH;
        introTextAreaConstraints.weightx = 1.0;
        introTextAreaConstraints.insets = new Insets(0, 12, 0, 12);
        m_PassPhrasePanel.add(introTextArea, introTextAreaConstraints);

        m_PassPhraseLabel = new JLabel(Resource.getString("PASSPHRASE_LABEL"));
        m_PassPhraseLabel.setDisplayedMnemonic(Resource.getChar("PASSPHRASE_LABEL_MNEMONIC"));
        GridBagConstraints passPhraseLabelConstraints = new GridBagConstraints();
        passPhraseLabelConstraints.gridx = 0;
        passPhraseLabelConstraints.gridy = GridBagConstraints.RELATIVE;
        passPhraseLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
        passPhraseLabelConstraints.anchor = GridBagConstraints.WEST;
        passPhraseLabelConstraints.insets = new Insets(12, 12, 0, 12);
        m_PassPhrasePanel.add(m_PassPhraseLabel, passPhraseLabelConstraints);

        m_PassPhrasePasswordField = new JPasswordField();
        m_PassPhrasePasswordField.setEditable(true);
        m_PassPhraseLabel.setLabelFor(m_PassPhrasePasswordField);
        GridBagConstraints passPhraseFieldConstraints = new GridBagConstraints();
        passPhraseFieldConstraints.gridx = 0;
        passPhraseFieldConstraints.gridy = GridBagConstraints.RELATIVE;
        passPhraseFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        passPhraseFieldConstraints.anchor = GridBagConstraints.WEST;
        passPhraseFieldConstraints.insets = new Insets(6, 12, 0, 12);
        m_PassPhrasePanel.add(m_PassPhrasePasswordField, passPhraseFieldConstraints);
        // Each change in either passphrase field re-runs the length check and passes the result to
        // setDataValid.
        m_PassPhrasePasswordField.addCaretListener(new CaretListener()
        {
            public void caretUpdate(CaretEvent e)
            {
                setDataValid(isDataValid());
            }
        });

        m_ConfirmPassPhraseLabel = new JLabel(Resource.getString("CONFIRM_PASSPHRASE_LABEL"));
        m_ConfirmPassPhraseLabel.setDisplayedMnemonic(Resource.getChar("CONFIRM_PASSPHRASE_LABEL_MNEMONIC"));
        GridBagConstraints confirmPassPhraseLabelConstraints = new GridBagConstraints();
        confirmPassPhraseLabelConstraints.gridx = 0;
        confirmPassPhraseLabelConstraints.gridy = GridBagConstraints.RELATIVE;
        confirmPassPhraseLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
        confirmPassPhraseLabelConstraints.anchor = GridBagConstraints.WEST;
        confirmPassPhraseLabelConstraints.weightx = 1.0;
        confirmPassPhraseLabelConstraints.insets = new Insets(12, 12, 0, 12);
        m_PassPhrasePanel.add(m_ConfirmPassPhraseLabel, confirmPassPhraseLabelConstraints);

        m_ConfirmPassPhrasePasswordField = new JPasswordField();
        m_ConfirmPassPhrasePasswordField.setEditable(true);
        m_ConfirmPassPhraseLabel.setLabelFor(m_ConfirmPassPhrasePasswordField);
        GridBagConstraints confirmPassPhraseFieldConstraints = new GridBagConstraints();
        confirmPassPhraseFieldConstraints.gridx = 0;
        confirmPassPhraseFieldConstraints.gridy = GridBagConstraints.RELATIVE;
        confirmPassPhraseFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        confirmPassPhraseFieldConstraints.anchor = GridBagConstraints.WEST;
        confirmPassPhraseFieldConstraints.weightx = 1.0;
        confirmPassPhraseFieldConstraints.insets = new Insets(6, 12, 0, 12);
        m_PassPhrasePanel.add(m_ConfirmPassPhrasePasswordField, confirmPassPhraseFieldConstraints);
        // Same re-check for the confirmation field, so the result follows whichever field was
        // edited last.
        m_ConfirmPassPhrasePasswordField.addCaretListener(new CaretListener()
        {
            public void caretUpdate(CaretEvent e)
            {
                setDataValid(isDataValid());
            }
        });

        GridBagConstraints passPhrasePanelConstraints = new GridBagConstraints();
        passPhrasePanelConstraints.gridx = 0;
        passPhrasePanelConstraints.gridy = GridBagConstraints.RELATIVE;
        passPhrasePanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        passPhrasePanelConstraints.anchor = GridBagConstraints.WEST;
        passPhrasePanelConstraints.weightx = 1.0;
        passPhrasePanelConstraints.insets = new Insets(0, 0, 0, 0);
        m_InformationPanel.add(m_PassPhrasePanel, passPhrasePanelConstraints);

        GridBagConstraints infoPanelConstraints = new GridBagConstraints();
        infoPanelConstraints.gridx = 0;
        infoPanelConstraints.gridy = GridBagConstraints.RELATIVE;
        infoPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        infoPanelConstraints.anchor = GridBagConstraints.WEST;
        infoPanelConstraints.weightx = 1.0;
        infoPanelConstraints.insets = new Insets(0, 0, 0, 0);
        add(m_InformationPanel, infoPanelConstraints);

        int panelHeight;
        // Picks the preferred height to match whether the key identifier rows were added above.
        if (isLocalKeyMgmt)
        {
            panelHeight = DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT_LOCAL_KEY_MGMT;
        }
        else
        {
            panelHeight = DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT_EXTERNAL_KEY_MGMT;
        }
        // The preferred size is fixed here because the panel's contents differ only by the
        // optional key identifier rows.
        setPreferredSize(new Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH, panelHeight));
        setHelpString(HELP_TOPIC);

        //Set focus to pass phrase field
        setFocusedComponent(m_PassPhrasePasswordField);

    }

    /**
     * Updates the data model with the user entered values.
     * 
     * @param isDataValid true if the state is valid otherwise false
     */
    public boolean updateModel(boolean isDataValid)
    {
        if (Trace.isTracing(104))
        {
            Trace.println(104,
                          "Inside updateModel method ---Updating the datamodel with the user entered values");
        }
        // The passphrase characters are turned into Strings here and stored in the shared model
        // under these keys for the code that performs the save.
        getModel().put("PassPhraseField value",
                       new String(String.valueOf(m_PassPhrasePasswordField.getPassword())));
        getModel().put("ConfirmPassPhraseField value",
                       new String(String.valueOf(m_ConfirmPassPhrasePasswordField.getPassword())));
        getModel().put("FileNameField value", new String(m_SaveLocationTextField.getText()));
        // The file tested below is the typed path with the key file extension added when it is
        // missing. For a typed path of /home/u/backup, the check is made on that path followed by
        // the extension.
        File file = new File(SamUtilities.addExtensionIfNotPresent(m_SaveLocationTextField.getText(),
                                                                   Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION")));
        // If overwriting was confirmed through the chooser and the path has not been edited since,
        // the path is accepted whatever the file state.
        if (!((Boolean)getModel().get("IsFileOverwritingAllowed")).booleanValue())
        {
            // A path with a parent folder is judged on its own and replaces the incoming
            // isDataValid value completely. A file in DEFAULT_PATH is accepted even when it
            // already exists.
            if (null != file.getParent())
            {
                // An existing file outside the default directory is not overwritten without confirmation.
                if (file.exists()
                && !file.isDirectory()
                && !file.getParent().equals(DEFAULT_PATH))
                {
                    isDataValid = false;
                }
                else
                {
                    // Covers a new file, a directory, and an existing file whose parent is
                    // DEFAULT_PATH; all three set the result to true.
                    isDataValid = true;
                }
            }
            else
            {
                // A bare file name such as "key" has no parent. Here an existing regular file
                // forces false; otherwise the value from the caller is returned unchanged.
                if (file.exists()
                && !file.isDirectory())
                {
                    isDataValid = false;
                }
            }
        }
        else
        {
            // Confirmation given in the chooser's overwrite box wins over every file check.
            isDataValid = true;
        }
        return isDataValid;
    }

    /**
     * Prepares the Content panel fields for new input.
     */
    public void refresh()
    {
        if (Trace.isTracing(104))
        {
            Trace.println(104,
                          "Clearing the passphrases fields and setting the fileName field to Default path");
        }
        // Both passphrase fields are cleared and the location goes back to the default folder, so
        // the panel starts each use from the same state.
        m_PassPhrasePasswordField.setText("");
        m_ConfirmPassPhrasePasswordField.setText("");
        // Uses the same trailing-separator form as buildContentPanel, so the user can type just a
        // file name.
        m_SaveLocationTextField.setText(DEFAULT_PATH + SEPARATOR);
        m_PassPhrasePasswordField.requestFocus();
    }

    /**
     * Checks whether the file name and both pass phrases have been entered.
     * 
     * @return result true if the data is valid within the Content Panel otherwise false
     */
    public boolean isDataValid()
    {
        // Only the length of the location text and each passphrase's character count are checked;
        // whether the file exists is left to updateModel.
        boolean result = false;
        // getPassword returns a char array whose length is the number of characters entered. For
        // example, passphrases of 8 and 7 characters with a non-empty location give false.
        if (m_SaveLocationTextField.getText().length() > 0
        && m_PassPhrasePasswordField.getPassword().length >= MINCHARS_PASSPHRASEFIELD
        && m_ConfirmPassPhrasePasswordField.getPassword().length >= MINCHARS_PASSPHRASEFIELD)
        {
            result = true;
        }
        return result;
    }

    /**
     * Bring up security lock key file handling dialogs.
     * 
     * @param evt action event that caused this method to be called.
     */
    public void actionPerformed(ActionEvent evt)
    {
        // Only events from the Browse button are handled; any other source falls through without
        // doing anything.
        Object eventSource = evt.getSource();
        final String defaultExtension =
                                        Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION");
        if (eventSource == m_BrowseButton)
        {
            if (Trace.isTracing(104))
            {
                Trace.println(104,
                              "Inside actionPerformed method ---Entered after the SelectFile button has been clicked for selecting a file");
            }
            // A fresh handler and chooser are made on every click, so the approval listener added
            // below is attached to a new chooser each time rather than piling up on one.
            m_SecurityLockKeyHandler = new SecurityLockKeyHandler();
            // The cast expects this panel's direct parent to be a DialogPanel, whose parent window
            // owns the chooser; any other parent would throw ClassCastException here.
            DialogPanel parentDialog = (DialogPanel)this.getParent();
            m_FileChooser = m_SecurityLockKeyHandler.getFileChooser(parentDialog.getParentWindow());
            final JFileChooser chooser = m_FileChooser.getPMJFileChooser();
            chooser.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Approval with a selected file goes through the checks below; cancelling, or
                    // approving with nothing selected, takes the else branch and closes the
                    // chooser.
                    if (e.getActionCommand().equals("ApproveSelection") && chooser.getSelectedFile() != null)
                    {
                        String fileName;
                        fileName = chooser.getSelectedFile().getAbsolutePath();
                        // The absolute path of the selection gets the key file extension if it
                        // lacks it, so the file that is checked and shown is the one that will be
                        // written.
                        m_LockKeyFile = new File(SamUtilities.addExtensionIfNotPresent(fileName,
                                                                                       defaultExtension));
                        // Writing the extended name back into the chooser makes the text field and
                        // the later checks all use the same file.
                        chooser.setSelectedFile(m_LockKeyFile);
                        if (null != chooser.getSelectedFile())
                        {
                            // Setting this text moves the field's caret, whose listener clears
                            // overwrite permission. Any later confirmation in the overwrite box
                            // therefore sets the flag after this reset.
                            m_SaveLocationTextField.setText(chooser.getSelectedFile()
                                .getAbsolutePath());
                            if (Trace.isTracing(104))
                            {
                                Trace.println(104,
                                              "Selected valid slk file from the SelectFile dialog is added to the filename text field");
                            }
                        }
                        // A file that does not exist yet needs no confirmation, so the chooser is
                        // closed at once.
                        if (!(m_LockKeyFile.exists()))
                        {
                            // Event id 201 is WindowEvent.WINDOW_CLOSING; dispatching it to the
                            // chooser's window asks that window to close in the same way as the
                            // window's close button.
                            m_FileChooser.dispatchEvent(new WindowEvent(SwingUtilities.getWindowAncestor(m_FileChooser),
                                                                        201));
                        }
                        else if (!(m_LockKeyFile.canWrite()))
                        {
                            // An existing file that cannot be written gets a no-permission
                            // message, and the chooser stays open so the user can pick another
                            // file.
                            PMJFileChooser.displayNoPermissionsMessageBox(m_FileChooser,
                                                                          m_LockKeyFile);
                        }
                        else if ((m_LockKeyFile.getParent().equals(DEFAULT_PATH)))
                        {

                            // An existing, writable file inside the default key folder is accepted
                            // without asking, which matches the rule updateModel uses for that
                            // folder.
                            m_FileChooser.dispatchEvent(new WindowEvent(SwingUtilities.getWindowAncestor(m_FileChooser),
                                                                        201));
                        }
                        else
                        {
                            // An existing, writable file anywhere else needs confirmation. The
                            // chooser closes only from the message box's close handler and only on
                            // the accepting response.
                            PMJFileChooser.displayOverwriteMessageBox(m_FileChooser,
                                                                      m_LockKeyFile,
                                                                      new WindowAdapter()
                                                                      {
                                                                          public void windowClosed(WindowEvent evt)
                                                                          {
                                                                              // Only a response code of 14 is taken as consent;
                                                                              // any other answer leaves the flag unset and the
                                                                              // chooser open for another choice.
                                                                              if (((MessageBox)evt.getSource()).getResponse() == 14)
                                                                              {
                                                                                  // Marks overwriting as allowed in the shared model,
                                                                                  // which makes updateModel accept this existing file
                                                                                  // until the location field's caret moves again.
                                                                                  getModel().put("IsFileOverwritingAllowed",
                                                                                                 new Boolean(
                                                                                                             true));
                                                                                  m_FileChooser.dispatchEvent(new WindowEvent(SwingUtilities.getWindowAncestor(m_FileChooser),
                                                                                                                              201));
                                                                              }
                                                                          }
                                                                      });
                        }
                    }
                    else
                    {
                        if (Trace.isTracing(104))
                        {
                            Trace.println(104,
                                          "Cancel button of the File Chooser Dialog is clicked.");
                        }
                        // Cancel also closes the chooser by the same WINDOW_CLOSING dispatch, and
                        // leaves the location field and the overwrite flag as they were.
                        m_FileChooser.dispatchEvent(new WindowEvent(SwingUtilities.getWindowAncestor(m_FileChooser),
                                                                    201));
                    }
                }
            });
            if (Trace.isTracing(104))
            {
                Trace.println(104,
                              "A File Chooser Dialog is displayed for taking the backup of the lockkey created");
            }
            // The chooser is shown only after its approval listener is attached, so that the first
            // approval is already handled by the checks above.
            m_FileChooser.setVisible(true);
            if (Trace.isTracing(104))
            {
                Trace.println(104,
                              "SelectFile dialog is displayedfor selecting a valid security lock key file");
            }
        }
    }
}
