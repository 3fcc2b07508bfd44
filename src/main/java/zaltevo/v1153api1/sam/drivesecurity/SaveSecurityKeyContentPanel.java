/*
 * Swing content panel for a wizard dialog that collects a passphrase, its confirmation and the
 * file where the security lock key is to be saved. It shares a model map with the wizard and keeps
 * the overwrite-permission flag "IsFileOverwritingAllowed" there. The constructor resets that flag
 * to false, then builds the GUI. Caret listeners on the three input fields re-run isDataValid and
 * push the result through setDataValid. Editing the save-location field also clears the flag
 * again. The Browse button opens a file chooser whose listener normalises the extension, copies
 * the path into the field and can ask to overwrite, setting the flag on "yes". updateModel then
 * copies the entries into the model and uses the flag to decide whether an existing file may be
 * replaced.
 */
package zaltevo.v1153api1.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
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
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Content panel for saving the security lock key.  This panel is used to present
 * passphrases, fileNames where the securityLockKey has to be saved and other
 * user interface options for saving the security key file.
 */

public class SaveSecurityKeyContentPanel extends ModelContentPanel implements ActionListener
{ 
    
    /**
     * isDataValid compares each passphrase's character count against this: 7 characters fail, 8
     * pass.
     */
    private static final int     MINCHARS_PASSPHRASEFIELD = 8;
    private static final int     DIALOG_CONTENT_PANEL_MINIMUM_WIDTH = 500;
    /**
     * Used when the key identifier row is shown; its label and read-only field need the extra 70
     * pixels over the external-key-management height.
     */
    private static final int     DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT_LOCAL_KEY_MGMT = 390;
    private static final int     DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT_EXTERNAL_KEY_MGMT = 320; 
    
    private static final String HELP_TOPIC = "GUID-00890D43-3854-4F41-B43C-30ED4C95FD41";
    private static final String SEPARATOR =  System.getProperty("file.separator");
    private static final String DIR_NAME = "securityLockKey";
    /**
     * Built from the "zaltevo.datadir" system property. It carries no trailing separator, so it
     * can be compared directly with File.getParent(), which also returns none.
     */
    private static final String DEFAULT_PATH = System.getProperty("zaltevo.datadir") + 
                                SEPARATOR + DIR_NAME;
    /**
     * Source of the lock key bundle and the array's active lock key reference that fill the key
     * identifier field.
     */
    private StorageArrayFacade m_Facade;
    
    
    private JPanel           m_InformationPanel;
    private JPanel           m_PassPhrasePanel;
    private JPanel           m_SaveLocationPanel;
    
    private JLabel             m_KeyIdentifierLabel;
    private JLabel             m_PassPhraseLabel;
    private JLabel             m_SaveLocationLabel;
    private JLabel             m_ConfirmPassPhraseLabel;
    private JTextField         m_KeyIdentifierTextField;
    private JTextField         m_SaveLocationTextField;
    private JPasswordField     m_PassPhrasePasswordField;
    private JPasswordField     m_ConfirmPassPhrasePasswordField;
    
    private JButton                  m_BrowseButton;
    
    private PMJFileChooser           m_FileChooser;
    private SecurityLockKeyHandler   m_SecurityLockKeyHandler;
    
    private File                     m_LockKeyFile;
    /**
     * The trailing separator does not affect File; it names the same directory as DEFAULT_PATH.
     */
    private File                     m_Directory = new File(DEFAULT_PATH + SEPARATOR);
    
    
    /**
    *  Creates the default key directory if needed and builds the panel.
    */ 
    public SaveSecurityKeyContentPanel(StorageArrayFacade connection,
                                       Map model,boolean embeddedPanel, boolean showKeyID)
    {
        // The superclass must hold the model before the flag is put into it below.
        super(model,embeddedPanel);
        m_Facade  = connection;
        if ( Trace.isTracing(104))
        {
            Trace.println(104, "Inside the SaveSecurityKeyContentPanel constructor");
        }
        try
        {
            // mkdir creates only the last path element and reports failure by its return value.
            // Only a SecurityException raised here is traced.
            if(!m_Directory.exists())
            {
                m_Directory.mkdir();    
            }
        }
        catch ( SecurityException e)
        {
            if ( Trace.isTracing(104) )
            {
                Trace.println(104, "Could not create the directory" + e.getMessage());
            }
        }
        // Starts each panel with overwriting not confirmed. Only the chooser's overwrite prompt
        // sets it to true, and editing the save-location field sets it back to false.
        getModel().put("IsFileOverwritingAllowed", new Boolean(false));
        buildContentPanel(showKeyID);
    }
    
    /**
    * Instantiates different panels, creates the layouts and adds them 
    * to the content panel of the Dialog Panel.
    */     
    private void buildContentPanel(boolean showKeyID)
    {
        // Stays null when no bundle entry matches the active reference, leaving the identifier
        // field empty.
        String KeyId = null;
        if ( Trace.isTracing(104) )
        {
            Trace.println(104, "Inside buildContentPanel method ---Building the GUI components for the Dialog Panel");
        }
        m_InformationPanel = new JPanel();
        
        // Every child of this panel and of the inner panels is placed by GridBagConstraints built
        // fresh for each add, so no setting leaks from one component to the next.
        setLayout(new GridBagLayout());
        m_InformationPanel.setLayout(new GridBagLayout());
  
        /* Creates the one key identifier information panel. It contains KEY 
         * Identifier Label and its TextField
         */
        m_KeyIdentifierLabel = new JLabel(Resource.getString("SECURITY_KEY_IDENTIFIER_LABEL"));
        m_KeyIdentifierLabel.setDisplayedMnemonic(Resource.getChar("SECURITY_KEY_IDENTIFIER_LABEL_FOR_SAVE_MNEMONIC"));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;   
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weightx = 0.0;
        gbc.insets = new Insets(12,3,0,3);
        // The label and field are always created, but they are added only when the key ID is to be
        // shown. When hidden, setLabelFor still links the two components.
        if(showKeyID)
        {
            m_InformationPanel.add(m_KeyIdentifierLabel, gbc);
        }
        
        m_KeyIdentifierTextField = new JTextField();
        // Read-only, with the panel background, so it reads as display text rather than input.
        m_KeyIdentifierTextField.setEditable(false);
        m_KeyIdentifierLabel.setLabelFor(m_KeyIdentifierTextField);
        m_KeyIdentifierTextField.setBackground(getBackground());
        // Scans every lock key ID in the bundle for the one whose reference token equals the
        // array's active token byte for byte. If several match, the last match wins.
        for(int ii = 0; ii < m_Facade.getBundle().getLockKeyIDs().length ; ii++)
        {
            if(Arrays.equals(m_Facade.getBundle().getLockKeyIDs()[ii].getLockKeyIDRef().getRefToken(), m_Facade.getStorageArrayInfo().getLockKeyIDRef().getRefToken()))
            {
                // The trimmed byte array becomes the displayed identifier.
                KeyId = SamUtilities.trimByteArray(m_Facade.getBundle().getLockKeyIDs()[ii].getLockKeyID());
            }
        }
        if(null != KeyId)
        {
            // Setting the Key identifier text field to the key identifier of the active Lock Key
            m_KeyIdentifierTextField.setText(KeyId);   
        }
        
        //To make sure that atleast the beginning of the key identifier is visible 
        m_KeyIdentifierTextField.setCaretPosition(0);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        // RELATIVE with gridx 0 stacks each component in the first column below the previous one.
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;      
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weightx = 0.0;
        gbc.insets = new Insets(6,3,0,3);
        if(showKeyID)
        {
            m_InformationPanel.add(m_KeyIdentifierTextField, gbc);
        }

        // Creates save location panel for specifying TextField for File Name,Select File Button
        m_SaveLocationPanel = new JPanel();
        m_SaveLocationPanel.setLayout(new GridBagLayout());
        m_SaveLocationPanel.setBorder(new TitledBorder(Resource.getString("FILE_SAVE_LOCATION_BORDER_TITLE")));
       
        m_SaveLocationLabel = new JLabel(Resource.getString("FILE_SAVE_LOCATION_LABEL"));
        m_SaveLocationLabel.setDisplayedMnemonic(Resource.getChar("FILE_SAVE_LOCATION_LABEL_MNEMONIC"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;      
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(12,12,0,12);
        m_SaveLocationPanel.add(m_SaveLocationLabel, gbc);

        m_SaveLocationTextField = new JTextField();
        // The default starts as the directory path with a trailing separator, so the user only has
        // to type a file name.
        m_SaveLocationTextField.setText(DEFAULT_PATH + SEPARATOR);
        m_SaveLocationLabel.setLabelFor(m_SaveLocationTextField);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;     
        gbc.anchor  = GridBagConstraints.WEST;
        gbc.weightx =  1.0;
        gbc.insets = new Insets(6,12,12,12);
        m_SaveLocationPanel.add(m_SaveLocationTextField, gbc);
        m_SaveLocationTextField.addCaretListener(new CaretListener()
    {
        public void caretUpdate(CaretEvent event)
        {
            // Any caret movement, including one caused by setText from the chooser, withdraws an
            // earlier overwrite confirmation, so a changed path must be confirmed again.
            getModel().put("IsFileOverwritingAllowed", new Boolean(false));
            setDataValid(isDataValid());
         }
    });
    
        
        //Creates Select File Button
        m_BrowseButton = new JButton();
        m_BrowseButton.setText(Resource.getString("BROWSE_BUTTON_TEXT")); 
        m_BrowseButton.setMnemonic(Resource.getChar("BROWSE_BUTTON_MNEMONIC"));
        m_BrowseButton.addActionListener(this);
        gbc = new GridBagConstraints();
        gbc.gridx = GridBagConstraints.RELATIVE;
        // The label is row 0 and the text field row 1. Row 1 with a relative column places the
        // button right of the text field.
        gbc.gridy = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(0,0,6,0);
        m_SaveLocationPanel.add(m_BrowseButton, gbc);
    
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;  
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(12,0,0,0);
        m_InformationPanel.add(m_SaveLocationPanel, gbc);
        
        // Creates passphrase panel for specifying two Passphrases 
        //and passward fields   
        m_PassPhrasePanel = new JPanel();
        m_PassPhrasePanel.setLayout(new GridBagLayout());
        m_PassPhrasePanel.setBorder(new TitledBorder(Resource.getString("PASS_PHRASE_BORDER_TITLE")));
        // Explanatory text sits at row 0 of the passphrase panel, above the passphrase label and
        // field.
        TextAreaNoFocus introTextArea = new TextAreaNoFocus(getBackground(),
                                        Resource.getString("SAVE_SECURITY_KEY_DIALOG_INTRO_TEXT"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;      
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weightx = 1.0;  
        gbc.insets = new Insets(0,12,0,12);
        m_PassPhrasePanel.add(introTextArea,gbc);   
        
        m_PassPhraseLabel = new JLabel(Resource.getString("PASSPHRASE_LABEL"));
        m_PassPhraseLabel.setDisplayedMnemonic(Resource.getChar("PASSPHRASE_LABEL_MNEMONIC"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;   
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(12,12,0,12);
        m_PassPhrasePanel.add(m_PassPhraseLabel, gbc);

        m_PassPhrasePasswordField = new JPasswordField();
        m_PassPhrasePasswordField.setEditable(true);
        m_PassPhraseLabel.setLabelFor(m_PassPhrasePasswordField);
        
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy =  GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(6, 12, 0, 12);
        m_PassPhrasePanel.add(m_PassPhrasePasswordField, gbc);
        // Revalidates on each caret change so the wizard's next/finish state follows typing in
        // either passphrase field.
        m_PassPhrasePasswordField.addCaretListener(new CaretListener()
        {
            public void caretUpdate(CaretEvent event)
            {
                setDataValid(isDataValid());
            }
        });
        
        m_ConfirmPassPhraseLabel = new JLabel(Resource.getString("CONFIRM_PASSPHRASE_LABEL"));
        m_ConfirmPassPhraseLabel.setDisplayedMnemonic(Resource.getChar("CONFIRM_PASSPHRASE_LABEL_MNEMONIC"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;  
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(12,12,0,12);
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
        gbc.insets = new Insets(6,12,0,12);
        m_PassPhrasePanel.add(m_ConfirmPassPhrasePasswordField, gbc);
        m_ConfirmPassPhrasePasswordField.addCaretListener(new CaretListener()
        {
            public void caretUpdate(CaretEvent event)
            {
                setDataValid(isDataValid());
            }
        });
        //Adds the panel to the dialog panel with its previously set layouts
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;  
        gbc.anchor = GridBagConstraints.WEST;     
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0,0,0,0);
        m_InformationPanel.add(m_PassPhrasePanel, gbc);

        gbc =  new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;    
        gbc.anchor = GridBagConstraints.WEST;      
        gbc.weightx = 1.0; 
        gbc.insets = new Insets(0,0,0,0);
        // The information panel is the only direct child, so the preferred size below governs the
        // whole content area.
        this.add(m_InformationPanel, gbc);
        
        int dialogHeight;
        // Picks the taller height only when the key ID row is present.
        if(showKeyID)
        {
            dialogHeight = DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT_LOCAL_KEY_MGMT;
        }
        else
        {
            dialogHeight = DIALOG_CONTENT_PANEL_MINIMUM_HEIGHT_EXTERNAL_KEY_MGMT;    
        }   
        setPreferredSize( new Dimension(
            DIALOG_CONTENT_PANEL_MINIMUM_WIDTH, dialogHeight) );
        setHelpString(HELP_TOPIC);
        // The first passphrase field gets initial focus, matching refresh, which also focuses it.
        setFocusedComponent(m_PassPhrasePasswordField);
    }
      
    /**
     * Stores the entered passphrases and file name in the model.
     * @return false if the chosen file already exists outside the default directory
     * and overwriting has not been confirmed, true otherwise.
     */
    public boolean updateModel(boolean requireValidate)
    {
        if ( Trace.isTracing(104) )
        {
            Trace.println(104, "Inside updateModel method ---Updating the datamodel with the user entered values");
        }
        // Both passphrases are stored as Strings built from the char arrays returned by
        // getPassword.
        getModel().put("PassPhraseField value",  new String (String.valueOf(m_PassPhrasePasswordField.getPassword())));
        getModel().put("ConfirmPassPhraseField value" , new String (String.valueOf(m_ConfirmPassPhrasePasswordField.getPassword())));
        // The model gets the text exactly as typed, while the existence checks below use the name
        // with the extension added.
        getModel().put("FileNameField value", new String (m_SaveLocationTextField.getText()));
        String fileName = SamUtilities.addExtensionIfNotPresent(m_SaveLocationTextField.getText(),
                                                                Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION"));
        // With overwriting already confirmed, the else branch returns true without inspecting the
        // file.
        if(!((Boolean)getModel().get("IsFileOverwritingAllowed")).booleanValue())
        {
            // getParent is null for a bare relative name such as "key". That case is handled
            // separately below.
            if (null != new File(fileName).getParent() )
            { 
                // Example: an existing file whose parent is "/home/u" and not DEFAULT_PATH returns
                // false. The same file inside DEFAULT_PATH, a missing file, or a directory returns
                // true.
                if ( new File(fileName).exists() && !new File(fileName).isDirectory() && 
                        !new File(fileName).getParent().equals(DEFAULT_PATH))
                { 
                    requireValidate = false;
                }
                else
                {
                   requireValidate = true;
                }
            }
            else
            {   
                // For a bare name, existence is checked against the process working directory. If
                // nothing exists there, the caller's requireValidate value is returned unchanged.
                if (new File(fileName).exists() && !new File(fileName).isDirectory() )
                {
                    requireValidate = false;
                }
            }
        }
        else
        {
            requireValidate = true;
        }
        return requireValidate;
    }

    /**
     * Clears the passphrase fields and resets the file name field to the default path.
     */
    public void refresh()
    {
        if ( Trace.isTracing(104) )
        {
            Trace.println(104, "Clearing the passphrases fields and setting the fileName field to Default path");
        }
        // setText moves the carets, so the caret listeners revalidate and mark the data invalid
        // once the fields are empty.
        m_PassPhrasePasswordField.setText("");
        m_ConfirmPassPhrasePasswordField.setText("");
        // Resetting the location also fires its caret listener, which clears the overwrite flag.
        m_SaveLocationTextField.setText(DEFAULT_PATH + SEPARATOR);
        m_PassPhrasePasswordField.requestFocus();
    }

        /**
     * @return boolean -- true if the file name field is not empty and both passphrases
     * have at least the minimum number of characters, else false
     */
    public boolean isDataValid()
    {
        boolean isDatavalid = false ;
        // Example: a non-empty location with passphrases of 8 and 10 characters is valid, but 8
        // and 7 is not. Only lengths are checked here; the two passphrases are not compared with
        // each other.
        if(m_SaveLocationTextField.getText().length() > 0  
            && m_PassPhrasePasswordField.getPassword().length  >= MINCHARS_PASSPHRASEFIELD
            && m_ConfirmPassPhrasePasswordField.getPassword().length >= MINCHARS_PASSPHRASEFIELD )
        {
            isDatavalid = true;
        }
        return isDatavalid ;
    }

    /**
     * Detects whether the Selectfile button is clicked by user and performs corresponding 
     * action accordingly 
     */    
    public void actionPerformed(ActionEvent e)
    {
        Object button = e.getSource();
        // Declared final so the anonymous chooser listener below can read it.
        final String defaultExtension = Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION");
        if (button == m_BrowseButton)
        {
            if ( Trace.isTracing(104))
            {
                Trace.println(104,"Inside actionPerformed method ---Entered after the SelectFile button has been clicked for selecting a file");
            }
            // A new handler and chooser are created on each click, so listeners from an earlier
            // click are not carried over.
            m_SecurityLockKeyHandler = new SecurityLockKeyHandler();
            // Requires this panel's direct parent to be a DialogPanel, or the cast throws
            // ClassCastException.
            m_FileChooser = m_SecurityLockKeyHandler.getFileChooser(((DialogPanel)getParent()).getParentWindow());
            final JFileChooser chooser = m_FileChooser.getPMJFileChooser();
            // Add action listener for Approve and Cancel button clicks
            chooser.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent event) 
                {
                    // Any command other than approval, or approval with no selected file, closes
                    // the chooser window by sending it a WINDOW_CLOSING event, and no field is
                    // changed.
                    if(!event.getActionCommand().equals("ApproveSelection") || chooser.getSelectedFile() == null)
                    {
                        if ( Trace.isTracing(104) )
                        {
                            Trace.println(104, "Cancel button of the File Chooser Dialog is clicked.");
                        }
                        m_FileChooser.dispatchEvent(new WindowEvent(SwingUtilities.getWindowAncestor(m_FileChooser),WindowEvent.WINDOW_CLOSING));
                        return;
                    }
                    
                    String filePath = chooser.getSelectedFile().getAbsolutePath();
                    // Adds the lock key extension when the chosen name lacks it. The result is
                    // reselected in the chooser so the later checks and the text field use the
                    // same file.
                    m_LockKeyFile = new File(SamUtilities.addExtensionIfNotPresent(filePath, defaultExtension));
                    chooser.setSelectedFile(m_LockKeyFile);
                    if(null != chooser.getSelectedFile())
                    {
                        // Writing the path moves the field's caret, which clears the overwrite
                        // flag before any confirmation below can set it.
                        m_SaveLocationTextField.setText(chooser.getSelectedFile().getAbsolutePath());   
                        if ( Trace.isTracing(104))
                        {   
                            Trace.println(104, "Selected valid slk file from the SelectFile dialog is added to the filename text field");
                        }
                    }           
                    
                    // A new file needs no confirmation, so the chooser simply closes.
                    if (!m_LockKeyFile.exists())
                    {
                        m_FileChooser.dispatchEvent(new WindowEvent(SwingUtilities.getWindowAncestor(m_FileChooser), WindowEvent.WINDOW_CLOSING));
                    }
                    // If we don't have write access to the file, display a warning.
                    else if (!m_LockKeyFile.canWrite())
                    {
                        // The chooser is left open so the user can pick another file.
                        PMJFileChooser.displayNoPermissionsMessagePanel(m_FileChooser, m_LockKeyFile);
                    }
                    else if(m_LockKeyFile.getParent().equals(DEFAULT_PATH))
                    {
                        // An existing file in the default directory is replaced without asking,
                        // matching the DEFAULT_PATH exemption in updateModel.
                        m_FileChooser.dispatchEvent(new WindowEvent(SwingUtilities.getWindowAncestor(m_FileChooser), WindowEvent.WINDOW_CLOSING));
                    }
                    else
                    {
                        // Display the MessagePanel for overwriting the existing file.
                        PMJFileChooser.displayOverwriteMessagePanel(m_FileChooser, m_LockKeyFile, new DialogPanelListener()
                        {
                            public void panelClosed(DialogPanelEvent event)
                            {
                                MessagePanel messagePanel = (MessagePanel)event.getSource();
                                // Only a YES response sets the flag and closes the chooser. Any
                                // other response leaves the chooser open for another choice.
                                if (messagePanel.getResponse().equals(MessagePanel.YES_LABEL))
                                {
                                    // This is the value updateModel reads to allow the overwrite.
                                    getModel().put("IsFileOverwritingAllowed", new Boolean(true));
                                    m_FileChooser.dispatchEvent(new WindowEvent(SwingUtilities.getWindowAncestor(m_FileChooser), WindowEvent.WINDOW_CLOSING));
                                    return;
                                }
                            }
                        });
                    }    
                }
            });
            // The chooser listener is fully registered before the chooser is made visible, so the
            // first approval is already handled.
            if ( Trace.isTracing(104))
            {
                Trace.println(104,"A File Chooser Dialog is displayed for taking the backup of the lockkey created");
            }
            // Display the File Chooser
            m_FileChooser.setVisible(true);
            if ( Trace.isTracing(104))
            {
                Trace.println(104,"SelectFile dialog is displayedfor selecting a valid security lock key file");
            }
        }
    }
        
}
