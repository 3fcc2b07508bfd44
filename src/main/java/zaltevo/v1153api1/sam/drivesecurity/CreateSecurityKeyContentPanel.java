/*
 * Collects the key identifier, save location and passphrase pair for creating or changing a
 * security lock key inside a wizard dialog, and keeps the dialog's valid state and data model in
 * step with them. The constructor makes sure the default key folder exists, puts a false overwrite
 * flag into the model and then builds the form. Caret listeners on the path and passphrase fields
 * call isDataValid and pass the result to setDataValid, and any caret change in the path field
 * also clears the overwrite flag. The Browse button opens a file chooser; picking an existing file
 * outside the default folder asks before overwriting, and a Yes answer sets the flag to true.
 * updateModel copies the field values into the model and returns false when the chosen file
 * already exists outside the default folder and overwriting has not been confirmed.
 */
package zaltevo.v1153api1.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.event.CaretListener;

/**
 * The CreateSecurityKeyContentPanel implements ActionListener
 * and extends the ModelContentPanel. It is the view class which and displays
 * the contents to be stored in a security lockkey by creating a graphical user
 * interface for specifying the required values.
 * 
 * 
 * 
 * 
 */

public class CreateSecurityKeyContentPanel extends ModelContentPanel implements ActionListener
{

    /**
     * Minimum length that isDataValid requires of both passphrase fields; a 7-character entry
     * keeps the panel invalid and an 8-character one passes.
     */
    private static final int MINCHARS_PASSPHRASEFIELD = 8;
    /**
     * Preferred width of the panel, used together with one of the two heights below.
     */
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 490;
    private static final int DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT = 555;
    /**
     * Shorter height used when the array has external key management enabled, because the key
     * identifier panel is then left out of the form.
     */
    private static final int DIALOG_CONTENT_PANEL_EXTERNAL_MANAGEMENT_MINIMUM_HEIGHT = 330;
    /**
     * Help topic identifier, chosen over the next one when m_IsCreate is true.
     */
    private static final String CREATE_HELP_TOPIC = "GUID-E40E9D34-58A6-44A3-AAF6-4E26374488E2";
    private static final String CHANGE_HELP_TOPIC = "GUID-F4C5A79E-91D2-4A46-8144-5BC15C3796E2";
    /**
     * Splits a stored lock key ID; only an ID that splits into exactly three parts prefills the
     * identifier field, with its first part.
     */
    private static final String LOCK_KEY_ID_SEPARATOR = ":";
    private static final String SEPARATOR = System.getProperty("file.separator");
    private static final String DIR_NAME = "securityLockKey";
    /**
     * Default key folder built from the system property; it is compared with File.getParent()
     * results, so files directly inside it are treated as overwritable without a prompt.
     */
    private static final String DEFAULT_PATH = System.getProperty("zaltevo.datadir") + SEPARATOR + DIR_NAME;
    /**
     * Extension appended by addExtensionIfNotPresent to both typed and chosen file names.
     */
    private static final String SLK_FILE_EXTENSION = Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION");

    /**
     * Supplies the bundle's lock key IDs and the storage array info, including the external key
     * management flag that shapes the layout.
     */
    private StorageArrayFacade m_Facade;
    /**
     * True in create mode; false in change mode, which prefills the key identifier from the
     * array's current key.
     */
    private boolean m_IsCreate;

    // Declaring JPanels
    private JPanel m_InformationPanel;
    private JPanel m_KeyIdentifierPanel;
    private JPanel m_PassPhrasePanel;
    private JPanel m_SaveLocationPanel;

    // Declaring JTextFields
    private JTextField m_KeyIdentifierTextField;
    /**
     * Holds the target file path; its text is checked only for being non-empty in isDataValid.
     */
    private JTextField m_SaveLocationTextField;

    // Declaring JPasswordFields
    private JPasswordField m_PassPhrasePasswordField;
    /**
     * Confirmation field; isDataValid checks only its length, not that it matches the first
     * passphrase.
     */
    private JPasswordField m_ConfirmPassPhrasePasswordField;

    private JLabel m_KeyIdentifierLabel;
    private JLabel m_PassPhraseLabel;
    private JLabel m_SaveLocationLabel;
    private JLabel m_ConfirmPassPhraseLabel;
    private JButton m_BrowseButton;

    /**
     * Recreated on every Browse click, so it never carries state from an earlier click.
     */
    private PMJFileChooser m_FileChooser;
    private SecurityLockKeyHandler m_SecurityLockKeyHandler;
    /**
     * Last file approved in the chooser, with the extension already appended.
     */
    private File m_LockKeyFile;

    /**
     * Default folder object; the constructor creates it on disk when it is missing.
     */
    private File m_Directory = new File(DEFAULT_PATH + SEPARATOR);

    /*******************************************************************************************************************************************************************
     * CreateSecurityKeyContentPanel constructor creates the DialogPanel and
     * also invokes buildContentPanel() that builds the DialogPanel. This
     * constructor calls the super classes ModelContentPanel's constructor with
     * initial dataModel and isEmbedded flag.
     * 
     * @param dataModel
     *            initial model
     *******************************************************************************************************************************************************************/
    public CreateSecurityKeyContentPanel(boolean isCreate, StorageArrayFacade facade, Map dataModel, boolean isEmbedded)
    {
        // The superclass keeps dataModel, which getModel returns for the model reads and writes in
        // this class.
        super(dataModel, isEmbedded);
        m_Facade = facade;
        m_IsCreate = isCreate;
        if (Trace.isTracing(104))
            Trace.println(104, "Inside the CreateSecurityKeyContentPanel constructor");
        try
        {
            // mkdir creates only the last folder level and reports failure by returning false,
            // which is ignored; only a SecurityException is traced.
            if (!m_Directory.exists())
            {
                m_Directory.mkdir();
            }
        }
        catch (SecurityException s)
        {
            if (Trace.isTracing(104))
                Trace.println(104, "Could not create the directory" + s.getMessage());
        }
        // Must be set before the form exists, because updateModel casts and unboxes this entry,
        // and a missing entry would make that throw.
        getModel().put("IsFileOverwritingAllowed", new Boolean(false));
        buildContentPanel();
    }

    /*******************************************************************************************************************************************************************
     * This Method builds the DialogPanel by constructing and adding the different JPanels
     * It also registers the CaretListeners to the textFieldsthat displays the current state of the text cursor. 
     * And passes the information entered by the user in the textFields to the dataModel directly.
     *******************************************************************************************************************************************************************/

    private void buildContentPanel()
    {
        // Stays null in create mode or when no bundle key matches the array's current key, leaving
        // the identifier field empty.
        String keyIdentifier = null;
        if (Trace.isTracing(104))
        {
            Trace.println(104,
                    "Inside buildContentPanel method ---Building the GUI components for the Dialog Panel");
        }

        // Creating Panels

        m_InformationPanel = new JPanel();
        m_SaveLocationPanel = new JPanel();
        m_KeyIdentifierPanel = new JPanel();
        m_PassPhrasePanel = new JPanel();

        // Establishing the layout for the contentPanel, informationPanel,
        // keyIdentifierPanel and passPhrasePanel
        this.setLayout(new GridBagLayout());
        m_InformationPanel.setLayout(new GridBagLayout());
        m_KeyIdentifierPanel.setLayout(new GridBagLayout());
        m_KeyIdentifierPanel.setBorder(new TitledBorder(Resource.getString("SECURITY_KEY_IDENTIFIER_BORDER_TITLE")));

        // Adding keyIdentifier Details
        TextAreaNoFocus keyIdentifierTextArea = new TextAreaNoFocus(getBackground(),
                Resource.getString("SECURITY_KEY_IDENTIFIER_INTRO_TEXT"));

        // The intro text spans the whole row and stretches across the panel width.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(6, 12, 0, 12);
        m_KeyIdentifierPanel.add(keyIdentifierTextArea, gbc);

        m_KeyIdentifierLabel = new JLabel(Resource.getString("SECURITY_KEY_IDENTIFIER_LABEL"));
        m_KeyIdentifierLabel.setDisplayedMnemonic((Resource.getChar("SECURITY_KEY_IDENTIFIER_LABEL_MNEMONIC")));

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(12, 12, 0, 12);
        m_KeyIdentifierPanel.add(m_KeyIdentifierLabel, gbc);

        m_KeyIdentifierTextField = new JTextField();
        m_KeyIdentifierTextField.setEditable(true);
        m_KeyIdentifierLabel.setLabelFor(m_KeyIdentifierTextField);

        // Change mode looks for the bundle lock key whose reference token has the same bytes
        // (Arrays.equals) as the array's current reference; the loop does not stop, so if several
        // match, the last one wins.
        if (!m_IsCreate)
        {
            for (int i = 0; i < m_Facade.getBundle().getLockKeyIDs().length; i++)
            {
                if (Arrays.equals(m_Facade.getBundle().getLockKeyIDs()[i].getLockKeyIDRef().getRefToken(), m_Facade
                        .getStorageArrayInfo().getLockKeyIDRef().getRefToken()))
                {
                    // Turns the matched key's ID bytes into a string through trimByteArray.
                    keyIdentifier = SamUtilities.trimByteArray(m_Facade.getBundle().getLockKeyIDs()[i]
                            .getLockKeyID());
                }

            }

            if (null != keyIdentifier)
            {
                // For example, an ID like "abc:x:y" gives three parts and the field shows "abc";
                // an ID with no separator gives one part and the field stays empty.
                String keyIdentifierParts[] = keyIdentifier.split(LOCK_KEY_ID_SEPARATOR);
                if (keyIdentifierParts.length == 3)
                    m_KeyIdentifierTextField.setText(keyIdentifierParts[0]);
            }
        }

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(6, 12, 12, 12);
        m_KeyIdentifierPanel.add(m_KeyIdentifierTextField, gbc);

        // Adding keyIdentifierPanel to informationPanel
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(12, 0, 0, 0);
        // With external key management enabled the identifier panel is never added, yet its text
        // field still exists and updateModel still copies its text into the model.
        if (!m_Facade.getStorageArrayInfo().isSecurityExternalKmsEnabled())
        {
            m_InformationPanel.add(m_KeyIdentifierPanel, gbc);
        }
        // Adding file save location details
        m_SaveLocationPanel.setLayout(new GridBagLayout());
        m_SaveLocationPanel.setBorder(new TitledBorder(Resource.getString("FILE_SAVE_LOCATION_BORDER_TITLE")));

        m_SaveLocationLabel = new JLabel(Resource.getString("FILE_SAVE_LOCATION_LABEL"));
        m_SaveLocationLabel.setDisplayedMnemonic((Resource.getChar("FILE_SAVE_LOCATION_LABEL_MNEMONIC")));

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(12, 12, 0, 12);
        m_SaveLocationPanel.add(m_SaveLocationLabel, gbc);

        m_SaveLocationTextField = new JTextField();
        m_SaveLocationLabel.setLabelFor(m_SaveLocationTextField);
        // Starts at the default folder with a trailing separator, so the path field passes the
        // non-empty check before the user types anything.
        m_SaveLocationTextField.setText(DEFAULT_PATH + SEPARATOR);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(6, 12, 12, 12);
        m_SaveLocationPanel.add(m_SaveLocationTextField, gbc);
        // Any caret change in the path field drops an earlier overwrite confirmation, so a changed
        // path must be confirmed again.
        m_SaveLocationTextField.addCaretListener(new CaretListener()
        {
            public void caretUpdate(javax.swing.event.CaretEvent event)
            {
                // The chooser handler sets this field's text before it shows the overwrite prompt,
                // so the reset from that setText comes before a Yes answer and cannot undo it.
                getModel().put("IsFileOverwritingAllowed", new Boolean(false));
                // Recomputes validity so the wizard can enable or disable its buttons as the path
                // changes.
                setDataValid(isDataValid());
            }
        });

        m_BrowseButton = new JButton();
        m_BrowseButton.setText(Resource.getString("BROWSE_BUTTON_TEXT"));
        m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEMONIC"));
        m_BrowseButton.addActionListener(this);

        // Row 1 with a relative column puts the Browse button to the right of the path field,
        // which sits on row 1 below its label on row 0.
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.insets = new Insets(0, 0, 6, 0);
        m_SaveLocationPanel.add(m_BrowseButton, gbc);

        // Adding saveLocationPanel to informationPanel
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(12, 0, 0, 0);
        m_InformationPanel.add(m_SaveLocationPanel, gbc);

        // Adding PassPhrase Details
        m_PassPhrasePanel.setLayout(new GridBagLayout());
        m_PassPhrasePanel.setBorder(new TitledBorder(Resource.getString("PASSPHRASE_BORDER_TITLE")));

        TextAreaNoFocus passPhraseTextArea = new TextAreaNoFocus(getBackground(),
                Resource.getString("PASSPHRASE_INTRO_TEXT"));

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(6, 12, 0, 12);
        m_PassPhrasePanel.add(passPhraseTextArea, gbc);

        m_PassPhraseLabel = new JLabel(Resource.getString("PASSPHRASE_LABEL"));
        m_PassPhraseLabel.setDisplayedMnemonic((Resource.getChar("PASSPHRASE_LABEL_MNEMONIC")));

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(12, 12, 0, 12);
        m_PassPhrasePanel.add(m_PassPhraseLabel, gbc);

        m_PassPhrasePasswordField = new JPasswordField();
        m_PassPhrasePasswordField.setEditable(true);
        m_PassPhraseLabel.setLabelFor(m_PassPhrasePasswordField);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(6, 12, 0, 12);
        m_PassPhrasePanel.add(m_PassPhrasePasswordField, gbc);
        // Each edit of the passphrase recomputes the panel's valid state.
        m_PassPhrasePasswordField.addCaretListener(new CaretListener()
        {
            public void caretUpdate(javax.swing.event.CaretEvent event)
            {
                setDataValid(isDataValid());
            }
        });

        m_ConfirmPassPhraseLabel = new JLabel(Resource.getString("CONFIRM_PASSPHRASE_LABEL"));
        m_ConfirmPassPhraseLabel.setDisplayedMnemonic((Resource.getChar("CONFIRM_PASSPHRASE_LABEL_MNEMONIC")));

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(12, 12, 0, 12);
        m_PassPhrasePanel.add(m_ConfirmPassPhraseLabel, gbc);

        m_ConfirmPassPhrasePasswordField = new JPasswordField();
        m_ConfirmPassPhrasePasswordField.setEditable(true);
        m_ConfirmPassPhraseLabel.setLabelFor(m_ConfirmPassPhrasePasswordField);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(6, 12, 12, 12);
        m_PassPhrasePanel.add(m_ConfirmPassPhrasePasswordField, gbc);
        // The confirmation field triggers the same recheck, so both fields must reach the minimum
        // length before the panel becomes valid.
        m_ConfirmPassPhrasePasswordField.addCaretListener(new CaretListener()
        {
            public void caretUpdate(javax.swing.event.CaretEvent event)
            {
                setDataValid(isDataValid());
            }
        });

        // Adding passPhrasePanel panel to informationPanel
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(12, 0, 0, 0);
        m_InformationPanel.add(m_PassPhrasePanel, gbc);
        // Adding informationPanel to DialogPanel
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 0, 0, 0);
        this.add(m_InformationPanel, gbc);

        int dialogHeight;
        // Picks the shorter height when the identifier panel was left out, so the dialog does not
        // leave empty space.
        if (m_Facade.getStorageArrayInfo().isSecurityExternalKmsEnabled())
            dialogHeight = DIALOG_CONTENT_PANEL_EXTERNAL_MANAGEMENT_MINIMUM_HEIGHT;
        else
            dialogHeight = DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT;
        setPreferredSize(new Dimension(DIALOG_CONTENT_PANEL_MINIMUM_WIDTH, dialogHeight));
        String helpTopic;
        if (m_IsCreate)
            helpTopic = CREATE_HELP_TOPIC;
        else
            helpTopic = CHANGE_HELP_TOPIC;

        setHelpString(helpTopic);
        // Initial focus goes to the first visible input: the identifier field, or the path field
        // when the identifier panel is hidden.
        if (!m_Facade.getStorageArrayInfo().isSecurityExternalKmsEnabled()) // Initial
                                                                            // focus
                                                                            // set
                                                                            // to
                                                                            // Key
                                                                            // Identifier
                                                                            // field.
        {
            setFocusedComponent(m_KeyIdentifierTextField);
        } else // Initial focus set to FileName Field
        {
            setFocusedComponent(m_SaveLocationTextField);
        }

    }

    /*******************************************************************************************************************************************************************
     * This method overrides the updateModel() of the super class i.e., ModelContentPanel
     * to update the documented model with the values entered by the user through the above constructed GUI. And returns the boolean value to indicate whether 
     * to perform the validating operation.
     * 
     * @param requiresValidate
     * @return boolean
     *******************************************************************************************************************************************************************/

    public boolean updateModel(boolean requiresValidate)
    {
        if (Trace.isTracing(104))
        {
            Trace.println(104,
                    "Inside updateModel method ---Updating the datamodel with the user entered values");
        }
        // getPassword returns a char array; it is turned into a String here so the model holds the
        // passphrase as text.
        getModel().put("PassPhraseField value", new String(String.valueOf(m_PassPhrasePasswordField.getPassword())));
        getModel().put("ConfirmPassPhraseField value",
                new String(String.valueOf(m_ConfirmPassPhrasePasswordField.getPassword())));
        getModel().put("Key IdentifierField value", new String(m_KeyIdentifierTextField.getText()));
        getModel().put("FileNameField value", new String(m_SaveLocationTextField.getText()));

        // For example, a typed path of "/keys/backup" is checked as "/keys/backup" plus the
        // extension, unless that extension is already present.
        String fileName = SamUtilities.addExtensionIfNotPresent(m_SaveLocationTextField.getText(),
                SLK_FILE_EXTENSION);

        // Outcomes when overwriting is not confirmed: an existing file whose parent differs from
        // the default folder returns false; a file in the default folder, or a missing file,
        // returns true; a bare name with no parent returns false only if it exists as a file and
        // otherwise keeps the caller's value. A confirmed overwrite always returns true.
        if (!((Boolean) (getModel().get("IsFileOverwritingAllowed"))).booleanValue())
        {
            if (null != ((new File(fileName)).getParent()))
            {
                if ((new File(fileName)).exists() && !(new File(fileName)).isDirectory()
                        && !(new File(fileName)).getParent().equals(DEFAULT_PATH))
                    requiresValidate = false;
                else
                    requiresValidate = true;
            }
            else
            {
                if ((new File(fileName).exists() && !new File(fileName).isDirectory()))
                    requiresValidate = false;
            }
        }
        else
        {
            requiresValidate = true;
        }
        return requiresValidate;
    }

    /*******************************************************************************************************************************************************************
     * This method overrides the refresh() of the super class i.e.,ModelContentPanel
     * This process clears the password fields and resets the file name field to the default path.
     *******************************************************************************************************************************************************************/

    public void refresh()
    {

        if (Trace.isTracing(104))
        {
            Trace.println(104,
                    "Clearing the passphrases fields and settingthe fileName field to Default path");
        }
        // Clears both passphrases and resets the path, which leaves the panel invalid until new
        // passphrases are typed.
        m_PassPhrasePasswordField.setText("");
        m_ConfirmPassPhrasePasswordField.setText("");
        m_SaveLocationTextField.setText(DEFAULT_PATH + SEPARATOR);

        // Expects the model to hold a Boolean under this key; a missing entry makes the unboxing
        // throw. When it is true, focus moves straight to the passphrase field.
        if (((Boolean) getModel().get("Is Key Identifier Valid")).booleanValue())
        {
            m_PassPhrasePasswordField.requestFocus();
        }

    }

    /*******************************************************************************************************************************************************************
     * This method validates whether current model contains valid value for
     * LockKeyPassPhrase and for FileName For the Contentpanel to be valid,
     * LockkeyPassPhrase length should be 8 or more and file name provided
     * 
     * @return boolean
     *******************************************************************************************************************************************************************/

    public boolean isDataValid()
    {
        boolean isDatavalid = false;
        // For example, a non-empty path with passphrases of 8 and 7 characters returns false; two
        // 8-character passphrases return true even if they differ.
        if (((m_SaveLocationTextField.getText().length()) > 0)
                && (m_PassPhrasePasswordField.getPassword().length >= MINCHARS_PASSPHRASEFIELD)
                && (m_ConfirmPassPhrasePasswordField.getPassword().length >= MINCHARS_PASSPHRASEFIELD))
        {
            isDatavalid = true;
        }
        return isDatavalid;
    }

    /*******************************************************************************************************************************************************************
     * This method processes the events generated after clicking the BROWSE button. It spawns the file chooser
     * of the SecurityLockKeyHandler for selecting the slk file and also for invoking the create operation of 
     * the OverWriteMessagePanel when an existing file is chosen by the user for overwriting.
     * 
     * @param e
     *            ActionEvent
     *******************************************************************************************************************************************************************/
    public void actionPerformed(ActionEvent e)
    {

        Object button = e.getSource();
        // Only the Browse button is registered with this listener, so other sources are ignored.
        if (button == m_BrowseButton)
        {
            if (Trace.isTracing(104))
            {
                Trace.println(104,
                        "Inside actionPerformed method ---Entered after the Browse button has been clicked for selecting a file");
            }
            // The handler builds a chooser owned by this panel's window, so the chooser and its
            // message panels are parented correctly.
            m_SecurityLockKeyHandler = new SecurityLockKeyHandler();
            m_FileChooser = m_SecurityLockKeyHandler.getFileChooser(SwingUtilities.getWindowAncestor(this));

            final JFileChooser chooser = m_FileChooser.getPMJFileChooser();
            chooser.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    // "ApproveSelection" is the action command JFileChooser fires for approval;
                    // cancel, or approval with no file selected, goes to the else branch and
                    // closes the chooser.
                    if (event.getActionCommand().equals("ApproveSelection") && (chooser.getSelectedFile() != null))
                    {
                        String filePath = chooser.getSelectedFile().getAbsolutePath();
                        // The extension is appended before the file is checked, so the existence
                        // and permission tests apply to the name that will actually be written.
                        m_LockKeyFile = new File(SamUtilities.addExtensionIfNotPresent(filePath, SLK_FILE_EXTENSION));
                        chooser.setSelectedFile(m_LockKeyFile);

                        if (null != chooser.getSelectedFile())
                        {
                            // Copying the path into the field also fires its caret listener, which
                            // clears the overwrite flag and rechecks validity.
                            m_SaveLocationTextField.setText(chooser.getSelectedFile().getAbsolutePath());
                            if (Trace.isTracing(104))
                            {
                                Trace.println(104,
                                        "Selected valid slk file from the SelectFile dialog is added to the filename text field");
                            }
                        }
                        // A new file needs no confirmation: the chooser is closed by sending
                        // WINDOW_CLOSING to its window, and updateModel later returns true because
                        // the file does not exist.
                        if (!(m_LockKeyFile.exists()))
                        {
                            m_FileChooser.dispatchEvent(new WindowEvent(
                                    SwingUtilities.getWindowAncestor(m_FileChooser), WindowEvent.WINDOW_CLOSING));
                        }
                        else
                        {
                            // An existing read-only file gets a permission message and the method
                            // returns, leaving the chooser open for another choice.
                            if (!m_LockKeyFile.canWrite())
                            {
                                PMJFileChooser.displayNoPermissionsMessagePanel(m_FileChooser, m_LockKeyFile);
                                return;
                            }

                            // An existing file outside the default folder needs an explicit
                            // overwrite answer; one inside the default folder closes the chooser
                            // without asking.
                            if (!m_LockKeyFile.getParent().equals(DEFAULT_PATH))
                            {
                                PMJFileChooser.displayOverwriteMessagePanel(m_FileChooser, m_LockKeyFile,
                                        new DialogPanelListener()
                                        {
                                            public void panelClosed(DialogPanelEvent event)
                                            {
                                                MessagePanel messagePanel = (MessagePanel) event.getSource();
                                                // Only a Yes answer sets the flag and closes the
                                                // chooser; any other answer leaves the chooser open
                                                // and the flag false.
                                                if (messagePanel.getResponse().equals(MessagePanel.YES_LABEL))
                                                {
                                                    getModel().put("IsFileOverwritingAllowed", new Boolean(true));
                                                    m_FileChooser.dispatchEvent(new WindowEvent(
                                                            SwingUtilities.getWindowAncestor(m_FileChooser),
                                                            WindowEvent.WINDOW_CLOSING));
                                                }
                                            }

                                        });
                            }
                            else
                            {
                                m_FileChooser.dispatchEvent(new WindowEvent(
                                        SwingUtilities.getWindowAncestor(m_FileChooser), WindowEvent.WINDOW_CLOSING));
                            }

                        }
                    }
                    else
                    {
                        if (Trace.isTracing(104))
                        {
                            Trace.println(104, "Cancel button of the File Chooser Dialog is clicked.");

                        }
                        // Closing happens the same way as after a successful choice, and the path
                        // field keeps its previous text.
                        m_FileChooser.dispatchEvent(new WindowEvent(SwingUtilities.getWindowAncestor(m_FileChooser),
                                WindowEvent.WINDOW_CLOSING));
                    }
                }
            });

            if (Trace.isTracing(104))
            {
                Trace.println(104,
                        "A File Chooser Dialog is displayed for taking the backup of the lockkey created");
            }
            // Showing the chooser comes after its listener is attached, so no approval event can
            // arrive before the handler exists.
            m_FileChooser.setVisible(true);
        }
    }

}
