package zaltevo.v1084api04.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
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
 * This CreateSecurityKeyContentPanel builds the contents panel for the dialog for both Create Security key and the Change security key wizard
 */
public class CreateSecurityKeyContentPanel extends ModelContentPanel implements ActionListener
{

    // Data members used for defining the initial dimension of the panel
    private static final int MINCHARS_PASSPHRASEFIELD = 8;
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 490;
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 555;
    private static final int DIALOG_CONTENT_PANEL_EXTERNAL_MANAGEMENT_MINIMUM_HEIGHT = 330;

    // The HELP Topics This panel will be using
    private static final String CREATE_HELP_TOPIC = "fde_create_security_key";
    private static final String CHANGE_HELP_TOPIC = "fde_change_security_key_confirm";

    // Data members used for lockKey ID
    private static final String LOCK_KEY_ID_SEPARATOR = ":";

    // Data members used for set path for the single lockKey file
    private static final String SEPARATOR = System.getProperty("file.separator");
    private static final String DIR_NAME = "securityLockKey";
    private static final String DEFAULT_PATH = System.getProperty("zaltevo.datadir") + SEPARATOR + DIR_NAME;
    private static final String SLK_FILE_EXTENSION = Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION");

    // Data members
    private StorageArrayFacade m_Facade;
    private boolean m_IsCreate;

    // Components used for building the panel
    private JPanel m_InformationPanel;
    private JPanel m_KeyIdentifierPanel;
    private JPanel m_PassPhrasePanel;
    private JPanel m_SaveLocationPanel;

    // The text fields used
    private JTextField m_KeyIdentifierTextField;
    private JTextField m_SaveLocationTextField;
    private JPasswordField m_PassPhrasePasswordField;
    private JPasswordField m_ConfirmPassPhrasePasswordField;

    // The labels used
    private JLabel m_KeyIdentifierLabel;
    private JLabel m_PassPhraseLabel;
    private JLabel m_SaveLocationLabel;
    private JLabel m_ConfirmPassPhraseLabel;

    //The buttons used
    private JButton m_BrowseButton;

    //The datamembers for filechooser used
    private PMJFileChooser m_FileChooser;
    private SecurityLockKeyHandler m_SecurityLockKeyHandler;
    private File m_LockKeyFile;

    // Data members for Default directory creation
    private File m_Directory = new File(DEFAULT_PATH + SEPARATOR);

    /**
     *  Creates a new instance of the panel
     *
     *  @param      m_IsCreate, storageArrayFacadeModel, model, isEditable
     *  @postcondition Creates the default lock key directory if needed and builds the panel
     */
    public CreateSecurityKeyContentPanel(boolean m_IsCreate, StorageArrayFacade storageArrayFacadeModel, Map model, boolean isEditable)
    {
        //1. Constructs the panel by setting its datamodel to the one passed
        super(model, isEditable);
        m_Facade = storageArrayFacadeModel;
        //2. Saves the boolean variable
        this.m_IsCreate = m_IsCreate;

        if (Trace.isTracing(104))
        {
            Trace.println(104, "Inside the CreateSecurityKeyContentPanel constructor");
        }

        try
        {
            if (m_Directory.exists() != true)
            {
                //3. Creates the Directory in the current location
                m_Directory.mkdir();
            }
        }
        catch (SecurityException se)
        {
            if (Trace.isTracing(104))
            {
                Trace.println(104, "Could not create the directory" + se.getMessage());
            }
        }

        //4. initializes the Boolean variable for file overwriting
        getModel().put("IsFileOverwritingAllowed", new Boolean(false));
        //5. Requests to call to the method the build the panel 
        buildContentPanel();
    }

    // ------------------------------- private methods -----------------------------
    /**
     *  @param
     *  @precondition None
     *  @postcondition Builds the GUI components for the content panel of the dialog that 
     *		           includes the key Identifier, File save location and the Passphrase 
     *				   textfields.
     *
     *  @error None
     */
    private void buildContentPanel()
    {
        String myLockId = null;

        if (Trace.isTracing(104))
        {
            Trace.println(104,
                "Inside buildContentPanel method ---Building the GUI components for the Dialog Panel");
        }

        // 1. Instances of jpanels are created for adding different parts of components
        m_InformationPanel = new JPanel();
        m_SaveLocationPanel = new JPanel();
        m_KeyIdentifierPanel = new JPanel();
        m_PassPhrasePanel = new JPanel();

        // 2. Sets the GridBagLayout for the main panel
        setLayout(new GridBagLayout());

        // 3. Sets the GridBagLayout for the information panel holding the keyIdentifier, save location and PassPhrase panels
        m_InformationPanel.setLayout(new GridBagLayout());

        // 4. Creates the keyIdentifier panel and adds its different components using GridBagLayout and the border
        //    for it is set by TitledBorder with the i18n resource
        m_KeyIdentifierPanel.setLayout(new GridBagLayout());
        m_KeyIdentifierPanel.setBorder(new TitledBorder(Resource.getString("SECURITY_KEY_IDENTIFIER_BORDER_TITLE")));

        // 5. The TextAreaNoFocus expands to fill all available space and has intro info a i18n reource is addeded
        TextAreaNoFocus introTextArea = new TextAreaNoFocus(getBackground(),
            Resource.getString("SECURITY_KEY_IDENTIFIER_INTRO_TEXT"));
        //6. The introTextArea is added to the keyIdentifierpanel using gridbagconstraints
        GridBagConstraints gridBagConstraintsIntroText = new GridBagConstraints();
        gridBagConstraintsIntroText.gridx = 0;
        gridBagConstraintsIntroText.gridy = 0;
        gridBagConstraintsIntroText.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraintsIntroText.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsIntroText.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraintsIntroText.weightx = 1.0;
        gridBagConstraintsIntroText.insets = new Insets(6, 12, 0, 12);
        m_KeyIdentifierPanel.add(introTextArea, gridBagConstraintsIntroText);

        //7. The KeyIdentifier Label is added to the KeyIdentifierPanel using GridBagLayout
        m_KeyIdentifierLabel = new JLabel(Resource.getString("SECURITY_KEY_IDENTIFIER_LABEL"));
        m_KeyIdentifierLabel.setDisplayedMnemonic(Resource.getChar("SECURITY_KEY_IDENTIFIER_LABEL_MNEMONIC"));
        GridBagConstraints gridBagConstraintsLabelKeyIdentifier = new GridBagConstraints();
        gridBagConstraintsLabelKeyIdentifier.gridx = 0;
        gridBagConstraintsLabelKeyIdentifier.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraintsLabelKeyIdentifier.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsLabelKeyIdentifier.anchor = GridBagConstraints.WEST;
        gridBagConstraintsLabelKeyIdentifier.weightx = 1.0;
        gridBagConstraintsLabelKeyIdentifier.insets = new Insets(12, 12, 0, 12);
        m_KeyIdentifierPanel.add(m_KeyIdentifierLabel, gridBagConstraintsLabelKeyIdentifier);

        //8. Adds a textField for adding KeyIdentifier through KeyboardInput to the KeyIdentifierPanel
        m_KeyIdentifierTextField = new JTextField();
        m_KeyIdentifierTextField.setEditable(true);
        // Attach label to textfield.
        m_KeyIdentifierLabel.setLabelFor(m_KeyIdentifierTextField);

        if (!m_IsCreate) //Change Security Key
        {
            for (int i = 0; i < m_Facade.getBundle().getLockKeyIDs().length; i++)
            {
                if (Arrays.equals(m_Facade.getBundle().getLockKeyIDs()[i].getLockKeyIDRef()
                    .getRefToken(), m_Facade.getStorageArrayInfo().getLockKeyIDRef().getRefToken()))
                {
                    myLockId = SamUtilities.trimByteArray(m_Facade.getBundle().getLockKeyIDs()[i].getLockKeyID());
                }
            }

            if (null != myLockId)
            {
                String[] keyIdentifierArray = myLockId.split(LOCK_KEY_ID_SEPARATOR);

                if (keyIdentifierArray.length == 3)
                {
                    m_KeyIdentifierTextField.setText(keyIdentifierArray[0]); //Display the first part of the current lock key ID
                }
            }
        }

        GridBagConstraints gridBagConstraintsTextKeyIdentifier = new GridBagConstraints();
        gridBagConstraintsTextKeyIdentifier.gridx = 0;
        gridBagConstraintsTextKeyIdentifier.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraintsTextKeyIdentifier.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsTextKeyIdentifier.anchor = GridBagConstraints.WEST;
        gridBagConstraintsTextKeyIdentifier.weightx = 1.0;
        gridBagConstraintsTextKeyIdentifier.insets = new Insets(6, 12, 12, 12);
        m_KeyIdentifierPanel.add(m_KeyIdentifierTextField, gridBagConstraintsTextKeyIdentifier);

        // 9. Adds the KeyIdentifier Panel to Information Panel
        GridBagConstraints gridBagConstraintsKeyIdentifierPanel = new GridBagConstraints();
        gridBagConstraintsKeyIdentifierPanel.gridx = 0;
        gridBagConstraintsKeyIdentifierPanel.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraintsKeyIdentifierPanel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsKeyIdentifierPanel.anchor = GridBagConstraints.WEST;
        gridBagConstraintsKeyIdentifierPanel.weightx = 1.0;
        gridBagConstraintsKeyIdentifierPanel.insets = new Insets(12, 0, 0, 0);

        if (!m_Facade.getStorageArrayInfo().isSecurityExternalKmsEnabled())
        {
            m_InformationPanel.add(m_KeyIdentifierPanel, gridBagConstraintsKeyIdentifierPanel);
        }

        // 10. Sets the save location panel and its corresponding components using GridBagLayout 
        m_SaveLocationPanel.setLayout(new GridBagLayout());
        // 11. The border is set for the save location panel with i18n resource
        m_SaveLocationPanel.setBorder(new TitledBorder(Resource.getString("FILE_SAVE_LOCATION_BORDER_TITLE")));
        // 12. The saveLocation label is added to the saveLocationPanel using constraints of GridBagLayout
        m_SaveLocationLabel = new JLabel(Resource.getString("FILE_SAVE_LOCATION_LABEL"));
        m_SaveLocationLabel.setDisplayedMnemonic(Resource.getChar("FILE_SAVE_LOCATION_LABEL_MNEMONIC"));
        GridBagConstraints gridBagConstraintsSaveLocation = new GridBagConstraints();
        //13.  Let the next component wrap if needed
        gridBagConstraintsSaveLocation.gridx = 0;
        gridBagConstraintsSaveLocation.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraintsSaveLocation.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsSaveLocation.anchor = GridBagConstraints.WEST;
        gridBagConstraintsSaveLocation.weightx = 1.0;
        gridBagConstraintsSaveLocation.insets = new Insets(12, 12, 0, 12);
        m_SaveLocationPanel.add(m_SaveLocationLabel, gridBagConstraintsSaveLocation);
        // 14. The file name textfield is added to the saveLocationPanel using the constraints of GridBagLayout
        m_SaveLocationTextField = new JTextField();
        m_SaveLocationLabel.setLabelFor(m_SaveLocationTextField);
        m_SaveLocationTextField.setText(DEFAULT_PATH + SEPARATOR);
        GridBagConstraints gridBagConstraintsFileName = new GridBagConstraints();
        gridBagConstraintsFileName.gridx = 0;
        //Let the next component wrap if needed
        gridBagConstraintsFileName.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraintsFileName.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsFileName.anchor = GridBagConstraints.WEST;
        gridBagConstraintsFileName.weightx = 1.0;
        gridBagConstraintsFileName.insets = new Insets(6, 12, 12, 12);
        m_SaveLocationPanel.add(m_SaveLocationTextField, gridBagConstraintsFileName);

        m_SaveLocationTextField.addCaretListener(new CaretListener()
        {
            public void caretUpdate(CaretEvent e)
            {
                getModel().put("IsFileOverwritingAllowed", new Boolean(false));
                // Process the event
                setDataValid(isDataValid());
            }
        });

        // 15. The JButton is added to the saveLocationPanel using the constraints of GridBagLayout
        m_BrowseButton = new JButton();
        m_BrowseButton.setText(Resource.getString("BROWSE_BUTTON_TEXT")); // Set the Browse button text
        m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEMONIC")); // Set the Mnemonic for Browse Button
        m_BrowseButton.addActionListener(this); // Add the ActionListner to the Browse Button
        GridBagConstraints gridBagConstraintsBrowseButton = new GridBagConstraints();
        gridBagConstraintsBrowseButton.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraintsBrowseButton.gridy = 1;
        gridBagConstraintsBrowseButton.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraintsBrowseButton.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsBrowseButton.anchor = GridBagConstraints.EAST;
        gridBagConstraintsBrowseButton.weightx = 0;
        gridBagConstraintsBrowseButton.weighty = 0;
        gridBagConstraintsBrowseButton.insets = new Insets(0, 0, 6, 0);
        m_SaveLocationPanel.add(m_BrowseButton, gridBagConstraintsBrowseButton);

        // 16. Adds the save location Panel to Information panel
        GridBagConstraints gridBagConstraintsSaveLocationPanel = new GridBagConstraints();
        gridBagConstraintsSaveLocationPanel.gridx = 0;
        gridBagConstraintsSaveLocationPanel.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraintsSaveLocationPanel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsSaveLocationPanel.anchor = GridBagConstraints.WEST;
        gridBagConstraintsSaveLocationPanel.weightx = 1.0;
        gridBagConstraintsSaveLocationPanel.insets = new Insets(12, 0, 0, 0);
        m_InformationPanel.add(m_SaveLocationPanel, gridBagConstraintsSaveLocationPanel);

        // 17. Sets the PassPhrase panel and its corresponding components using GridBagLayout 
        m_PassPhrasePanel.setLayout(new GridBagLayout());
        // 18. The border is set for the passphrase panel with i18n resource
        m_PassPhrasePanel.setBorder(new TitledBorder(Resource.getString("PASSPHRASE_BORDER_TITLE")));
        // 19. Creates the explanatory text area for the passphrase Panel
        TextAreaNoFocus introTextAreaPassPhrase = new TextAreaNoFocus(getBackground(),
            Resource.getString("PASSPHRASE_INTRO_TEXT"));
        //20. The introTextAreapassPhrase is added to the PassPhrasePanel using GridBagConstraints
        GridBagConstraints gridBagConstraintsPassIntro = new GridBagConstraints();
        gridBagConstraintsPassIntro.gridx = 0;
        gridBagConstraintsPassIntro.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraintsPassIntro.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraintsPassIntro.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsPassIntro.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraintsPassIntro.weightx = 1.0;
        gridBagConstraintsPassIntro.insets = new Insets(6, 12, 0, 12);
        m_PassPhrasePanel.add(introTextAreaPassPhrase, gridBagConstraintsPassIntro);

        // 21. Adds the passPhraseLabel to the PassPhrasePanel using the constraints of Gridbaglayout
        m_PassPhraseLabel = new JLabel(Resource.getString("PASSPHRASE_LABEL"));
        m_PassPhraseLabel.setDisplayedMnemonic(Resource.getChar("PASSPHRASE_LABEL_MNEMONIC"));
        GridBagConstraints gridBagConstraintsPassPhrase = new GridBagConstraints();
        gridBagConstraintsPassPhrase.gridx = 0;
        // Let the next component wrap if needed
        gridBagConstraintsPassPhrase.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraintsPassPhrase.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsPassPhrase.anchor = GridBagConstraints.WEST;
        gridBagConstraintsPassPhrase.weightx = 1.0;
        gridBagConstraintsPassPhrase.insets = new Insets(12, 12, 0, 12);
        m_PassPhrasePanel.add(m_PassPhraseLabel, gridBagConstraintsPassPhrase);

        // 22. Set the property for passPhrasefield
        // 23. Creates an editable password field and adds it to the PassPhrasePanel
        m_PassPhrasePasswordField = new JPasswordField();
        m_PassPhrasePasswordField.setEditable(true);
        // Attach label to textfield.
        m_PassPhraseLabel.setLabelFor(m_PassPhrasePasswordField);
        GridBagConstraints gridBagConstraintsPassFieldPassPhrase = new GridBagConstraints();
        gridBagConstraintsPassFieldPassPhrase.gridx = 0;
        // Let the next component wrap if needed
        gridBagConstraintsPassFieldPassPhrase.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraintsPassFieldPassPhrase.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsPassFieldPassPhrase.anchor = GridBagConstraints.WEST;
        gridBagConstraintsPassFieldPassPhrase.weightx = 1.0;
        gridBagConstraintsPassFieldPassPhrase.insets = new Insets(6, 12, 0, 12);
        m_PassPhrasePanel.add(m_PassPhrasePasswordField, gridBagConstraintsPassFieldPassPhrase);

        // Add the caret listener to the m_PassPhrasePasswordField.
        m_PassPhrasePasswordField.addCaretListener(new CaretListener()
        {
            public void caretUpdate(CaretEvent e)
            {
                // Process the event
                setDataValid(isDataValid());
            }
        });

        // 24. The confirm Passphrase label is added to the Passphrase panel
        m_ConfirmPassPhraseLabel = new JLabel(Resource.getString("CONFIRM_PASSPHRASE_LABEL"));
        m_ConfirmPassPhraseLabel.setDisplayedMnemonic(Resource.getChar("CONFIRM_PASSPHRASE_LABEL_MNEMONIC"));
        GridBagConstraints gridBagConstraintsconfirmPassPhrase = new GridBagConstraints();
        gridBagConstraintsconfirmPassPhrase.gridx = 0;
        // Let the next component wrap if needed
        gridBagConstraintsconfirmPassPhrase.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraintsconfirmPassPhrase.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsconfirmPassPhrase.anchor = GridBagConstraints.WEST;
        gridBagConstraintsconfirmPassPhrase.weightx = 1.0;
        gridBagConstraintsconfirmPassPhrase.insets = new Insets(12, 12, 0, 12);
        m_PassPhrasePanel.add(m_ConfirmPassPhraseLabel, gridBagConstraintsconfirmPassPhrase);

        // 25. Set the property for passPhrasefield
        // 26. Creates an editable confirm password field and adds it to the PassPhrasePanel
        m_ConfirmPassPhrasePasswordField = new JPasswordField();
        m_ConfirmPassPhrasePasswordField.setEditable(true);
        // Attach label to textfield.
        m_ConfirmPassPhraseLabel.setLabelFor(m_ConfirmPassPhrasePasswordField);
        GridBagConstraints gridBagConstraintsconfirmPassFieldPassPhrase = new GridBagConstraints();
        gridBagConstraintsconfirmPassFieldPassPhrase.gridx = 0;
        gridBagConstraintsconfirmPassFieldPassPhrase.gridy = GridBagConstraints.RELATIVE;
        // Let the next component wrap if needed
        gridBagConstraintsconfirmPassFieldPassPhrase.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsconfirmPassFieldPassPhrase.anchor = GridBagConstraints.WEST;
        gridBagConstraintsconfirmPassFieldPassPhrase.weightx = 1.0;
        gridBagConstraintsconfirmPassFieldPassPhrase.insets = new Insets(6, 12, 12, 12);
        m_PassPhrasePanel.add(m_ConfirmPassPhrasePasswordField, gridBagConstraintsconfirmPassFieldPassPhrase);

        // Add the caret listener to the m_ConfirmPassPhrasePasswordField.
        m_ConfirmPassPhrasePasswordField.addCaretListener(new CaretListener()
        {
            public void caretUpdate(CaretEvent e)
            {
                // Process the event
                setDataValid(isDataValid());
            }
        });

        // 27. Adds the Passphrase panel constraints to the GridBagLayout 
        GridBagConstraints gridBagConstraintsPassPhrasePanel = new GridBagConstraints();
        gridBagConstraintsPassPhrasePanel.gridx = 0;
        gridBagConstraintsPassPhrasePanel.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraintsPassPhrasePanel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsPassPhrasePanel.anchor = GridBagConstraints.WEST;
        gridBagConstraintsPassPhrasePanel.weightx = 1.0;
        gridBagConstraintsPassPhrasePanel.insets = new Insets(12, 0, 0, 0);
        m_InformationPanel.add(m_PassPhrasePanel, gridBagConstraintsPassPhrasePanel);

        // 28. Adds the information Panel to the main panel 
        GridBagConstraints gridBagConstraintsInformationPanel = new GridBagConstraints();
        gridBagConstraintsInformationPanel.gridx = 0;
        gridBagConstraintsInformationPanel.gridy = GridBagConstraints.RELATIVE;
        gridBagConstraintsInformationPanel.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraintsInformationPanel.anchor = GridBagConstraints.WEST;
        gridBagConstraintsInformationPanel.weightx = 1.0;
        gridBagConstraintsInformationPanel.insets = new Insets(0, 0, 0, 0);
        add(m_InformationPanel, gridBagConstraintsInformationPanel);

        // Sets the dimesions of the panel.

        int panelHeight;

        if (m_Facade.getStorageArrayInfo().isSecurityExternalKmsEnabled())
        {
            panelHeight = DIALOG_CONTENT_PANEL_EXTERNAL_MANAGEMENT_MINIMUM_HEIGHT;
        }
        else
        {
            panelHeight = DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT;
        }

        setPreferredSize(new Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH, panelHeight));
        // sets the Helptopic of the panel based on the boolean variable
        String topicID;

        if (m_IsCreate == true)
        {
            topicID = CREATE_HELP_TOPIC;
        }
        else
        {
            topicID = CHANGE_HELP_TOPIC;
        }

        setHelpString(topicID);

        if (!m_Facade.getStorageArrayInfo().isSecurityExternalKmsEnabled())
        {
            setFocusedComponent(m_KeyIdentifierTextField);
        }
        else
        {
            setFocusedComponent(m_SaveLocationTextField);
        }
    }

    // -------------------------------- public methods ------------------------------
    /**
     * @param       None
     * @precondition    None
     * @postcondition   The passPhrase, confirmPassPhrase, keyIdentifier and File save 
     *					location field values are entered by the user are set into the 
     *					datamodel.
     * @error       None
     */
    public boolean updateModel(boolean dataValid)
    {

        if (Trace.isTracing(104))
        {
            Trace.println(104,
                "Inside updateModel method ---Updating the datamodel with the user entered values");
        }

        //3. Save the field values into different keys in the dialogData object
        getModel().put("PassPhraseField value",
            new String(String.valueOf(m_PassPhrasePasswordField.getPassword())) /*
                * The getPassword()method returns the array of characters in the password field
                */);
        getModel().put("ConfirmPassPhraseField value",
            new String(String.valueOf(m_ConfirmPassPhrasePasswordField.getPassword())) /*
                * The getPassword()method returns the array of characters in the confirm passphrase field
                */);
        getModel().put("Key IdentifierField value", new String(m_KeyIdentifierTextField.getText()));

        //If a file with the same name as the one displayed, exists in the filename textfield
        //then a dialog is displayed asking the user to confirm,whether the old file need to be overwritten or not

        getModel().put("FileNameField value", new String(m_SaveLocationTextField.getText()));

        String fileName;
        String fileWithExt;

        fileName = m_SaveLocationTextField.getText();
        //8. Adds the extension of filetype
        fileWithExt = SamUtilities.addExtensionIfNotPresent(fileName, SLK_FILE_EXTENSION);

        if (!((Boolean) getModel().get("IsFileOverwritingAllowed")).booleanValue())
        {

            //Checks if a valid path is given with filename and exists in the system,
            //then proceed with the overwrite dialog

            if (null != new File(fileWithExt).getParent())
            {
                //checks if the given filename exists in the system, and is not a directory.
                //Also, if this file exists in the default_path for lockKeys, it would be overwritten directly.
                //If it doesn't exist already, it would be overwritten.

                if ((new File(fileWithExt).exists()) && !(new File(fileWithExt).isDirectory())
                    && !((new File(fileWithExt).getParent()).equals(DEFAULT_PATH)))
                {
                    dataValid = false;
                }
                else
                {
                    dataValid = true;
                }
            }
            else
            {
                //checks if the given filename exists already and is not a directory
                //If it doesn't exist already, it would be overwritten.

                if ((new File(fileWithExt).exists()) && (!(new File(fileWithExt).isDirectory())))
                {
                    dataValid = false;
                }
            }
        }
        else
        {
            dataValid = true;
        }

        return dataValid;
    }

    /**
     * @param       None
     * @precondition    None
     * @postcondition   The passPhrase, confirmPassPhrase fields are set to empty
     *                   string and the file name field is set to its Default path, 
     *					when the model is sent to the backend
     * @error       None
     */
    public void refresh()
    {
        if (Trace.isTracing(104))
        {
            Trace.println(104,
                "Clearing the passphrases fields and settingthe fileName field to Default path");
        }

        m_PassPhrasePasswordField.setText("");

        m_ConfirmPassPhrasePasswordField.setText("");

        m_SaveLocationTextField.setText(DEFAULT_PATH + SEPARATOR);

        if (((Boolean) getModel().get("Is Key Identifier Valid")).booleanValue())
        {
            m_PassPhrasePasswordField.requestFocus();
        }
    }

    /**
     * This method is used to find whether valid data values are entered by the user in 
     * the input fields of the content panel.
     *
     * @param        None
     * @precondition       None
     * @postcondition      If any of the File save location field, passphrase field or 
     *						the confirm passphrase field is empty then the Ok button 
     *						is set to disable mode and if all these fields are valid
     *						and the lengths of passphrase and the confirm passphrase 
     *						fields are greater than or equal to MINCHARS_PASSPHRASEFIELD
     *						then the Ok button is set to enable mode
     * @return             true if all fields have valid values
     * @error              None
     */
    public boolean isDataValid()
    {
        boolean initValue = false;

        if ((m_SaveLocationTextField.getText().length() > 0)
            && (m_PassPhrasePasswordField.getPassword().length >= MINCHARS_PASSPHRASEFIELD)
            && (m_ConfirmPassPhrasePasswordField.getPassword().length >= MINCHARS_PASSPHRASEFIELD))
        {
            initValue = true;
        }

        return initValue;
    }

    /**
     * This method overrides the actionPerformed method of the ActionListener Interface. 
     *
     * @param        An ActionEvent object e
     * @precondition       None
     * @postcondition 	If the click on the Browse Button is received the method call
     *					to the File Chooser Dialog is called else safe exit
     * @return             Nothing
     */
    public void actionPerformed(ActionEvent e)
    {
        // Check whether browse button is clicked.
        if (e.getSource() == m_BrowseButton) /*
                                               * If the event source is browse button
                                               */
        {
            if (Trace.isTracing(104))
            {
                Trace.println(104,
                    "Inside actionPerformed method ---Entered after the Browse button has been clicked for selecting a file");
            }

            //1. Gets an instance for the SecurityLockKeyHandler object
            m_SecurityLockKeyHandler = new SecurityLockKeyHandler();
            //2. Call to get the filechooser object of the SecurityLockKeyHandler object
            m_FileChooser = m_SecurityLockKeyHandler.getFileChooser(SwingUtilities.getWindowAncestor(this));
            //3. Call the PMJFileChooser object of the filechooser object
            final JFileChooser chooser = m_FileChooser.getPMJFileChooser();

            // 5. Call to ActionListener
            // 6. chooser is final since we have used it inside actionperformed method
            chooser.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    //7. Check for Ok Button is clicked
                    if ((e.getActionCommand().equals("ApproveSelection") == true)
                        && (chooser.getSelectedFile() != null))
                    {
                        //8. Retrieves the absolute path to which the user wants to save the fileName

                        String fileNameToBeSaved = chooser.getSelectedFile().getAbsolutePath();

                        //9. Point to the correct file and adds the file_extension
                        m_LockKeyFile = new File(SamUtilities.addExtensionIfNotPresent(fileNameToBeSaved,
                            SLK_FILE_EXTENSION));

                        chooser.setSelectedFile(m_LockKeyFile);

                        //10. Assign the absolutepath of the file to which the user wants to save to the save location text 
                        //    field in the create security key dialog
                        if (null != chooser.getSelectedFile())
                        {
                            m_SaveLocationTextField.setText((chooser.getSelectedFile()).getAbsolutePath());

                            if (Trace.isTracing(104))
                            {
                                Trace.println(104,
                                    "Selected valid slk file from the SelectFile dialog is added to the filename text field");
                            }
                        }

                        //11. If the selected file does not exist, then dispatch a window closing event
                        // to close the file chooser
                        if (!m_LockKeyFile.exists())
                        {

                            // Close the file chooser window.
                            m_FileChooser.dispatchEvent(new WindowEvent(
                                SwingUtilities.getWindowAncestor(m_FileChooser), WindowEvent.WINDOW_CLOSING));

                            return;

                        }//else if the file cannot be written
                        else if (!m_LockKeyFile.canWrite())
                        {
                            //12. Displays the MessageBox with no permission warning
                            PMJFileChooser.displayNoPermissionsMessageBox(m_FileChooser, m_LockKeyFile);
                            return;
                        }
                        else if (m_LockKeyFile.getParent().equals(DEFAULT_PATH))
                        {
                            m_FileChooser.dispatchEvent(new WindowEvent(
                                SwingUtilities.getWindowAncestor(m_FileChooser), WindowEvent.WINDOW_CLOSING));

                            return;
                        }
                        else
                        {
                            //13. Display an overwrite confirmation MessageBox
                            PMJFileChooser.displayOverwriteMessageBox(m_FileChooser, m_LockKeyFile, new WindowAdapter()
                            {
                                public void windowClosed(WindowEvent evt)
                                {
                                    int response = ((MessageBox) evt.getSource()).getResponse();
                                    if (response == 14)
                                    {
                                        getModel().put("IsFileOverwritingAllowed", new Boolean(true));
                                        // Close the file chooser window.
                                        m_FileChooser.dispatchEvent(new WindowEvent(
                                            SwingUtilities.getWindowAncestor(m_FileChooser), WindowEvent.WINDOW_CLOSING));
                                        return;
                                    }

                                }
                            });

                            return;
                        }

                    }//14. Else cancel button is clicked and the filechooser window is closed
                    else
                    {
                        if (Trace.isTracing(104))
                        {
                            Trace.println(104, "Cancel button of the File Chooser Dialog is clicked.");
                        }
                        // Request to close the window
                        m_FileChooser.dispatchEvent(new WindowEvent(SwingUtilities.getWindowAncestor(m_FileChooser),
                            WindowEvent.WINDOW_CLOSING));
                    }
                }
            });
            //15. Displaying the file chooser
            if (Trace.isTracing(104))
            {
                Trace.println(104,
                    "A File Chooser Dialog is displayed for taking the backup of the lockkey created");
            }
            m_FileChooser.setVisible(true);
        }
    }
}
