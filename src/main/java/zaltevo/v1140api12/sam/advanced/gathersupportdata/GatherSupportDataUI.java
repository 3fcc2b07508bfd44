package zaltevo.v1140api12.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;
import zaltevo.v1140api12.shared.ExtensionFileFilter;
import zaltevo.v1140api12.shared.MessageBox;
import zaltevo.v1140api12.shared.PMJFileChooser;
import zaltevo.v1140api12.shared.TextAreaNoFocus;
import zaltevo.v1140api12.shared.wizard.ContentPanel;
import zaltevo.v1140api12.shared.wizard.DialogPanel;
import zaltevo.v1140api12.shared.wizard.DialogPanelEvent;
import zaltevo.v1140api12.shared.wizard.DialogPanelListener;
import zaltevo.v1140api12.shared.wizard.MessagePanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 This class contains the user interface code for the gather 
 support data feature in embedded version
*/
public class GatherSupportDataUI extends DialogPanel implements ActionListener {

    /**
     * The number of columns wide for a JTextField
     */
    static final int COLUMNS = 45;
    /**
     * The minimum size of a JTextArea in this dialog window
     */
    static final Dimension MSG_AREA_SIZE = new Dimension(275, 50);
    /**
     * The number of pixels tall for the summary Textbox
     */
    static final int SUMMARY_BOX_HEIGHT = 120;

    /**
     * <code>true</code> if this dialog will be modal and <code>false</code> as non-modal.
     */
    static final boolean m_ThisDialogIsModal =  true;

    /**
     * m_StorageArrayFacade is a reference to a StorageArrayFacade 
     * object which is used to communicate with the storage array.
     */
    StorageArrayFacade m_StorageArrayFacade;


    /**
     * m_OutputFile is a File object in which the user has selected to store the 
     * support data.
     */
    File m_OutputFile;

    /**
     * Flag to indicate whether or not we are running in embedded mode.
     */
    private boolean m_IsEmbedded;

    /**
     * This is a dialog which shows the status of the gathering of
     * support data.
     */
    private ShowExecutionSummaryDialog m_ExecutionSummaryDialog;

    /**
     * The non-embedded version of the GatherSupportDataUI
     */
    GatherSupportDataNonEmbeddedUI gatherSupportDataNonEmbeddedUI;

    // The GSD dialog buttons

    /**
     * This button kicks off the data gathering process
     */
    protected JButton m_StartOkButton;

    /**
     * This button closes the (nothing currently running) dialog
     */
    protected JButton m_CloseButton;

    /**
     * This button cancels the currently running data gather operation
     */
    protected JButton m_CancelButton;

    /**
     * This button causes a file chooser dialog to be displayed so the user
     * can choose the output filename
     */
    protected JButton m_BrowseButton;


    /**
     * This is the file output textbox
     */
    protected JTextField m_FileTextField;


    /**
     * This is a KeyListener to monitor the filename field to determine if it is empty
     */
    protected KeyAdapter m_KeyAdapter;

    /**
     * <code>true</code> is the Start button is currently in start mode (vs. OK mode).
     * If in OK mode, then this window is read only (data gathering has been completed
     * and the operator wants to dismiss the dialog).
     */
    protected boolean m_IsStartText = true;

    /**
     * <code>true</code> if the file browser was used to choose the output file.
     */
    protected boolean m_IsBrowserUsed = false;

    /**
     * <code>true</code> if the selected file can be reused
     * (we asked and the user chose yes)
     */
    protected boolean m_IsFileReusable = false;

        /**
         * <code>m_PMChooser</code> is the file browser window used to select the output file.
        */
    protected PMJFileChooser m_PMChooser;

        /**
         * <code>m_BrowserListener</code> is used to determine if the file browser
         * was closed by choosing a file or not.  If a file was chosen, the file
         * name is displayed.
        */
    protected BrowserListener m_BrowserListener;

    /**
     * <code>m_Parent</code> is a reference to the parent window of this dialog.
     */
    protected Window m_Parent;

    /**
     * <code>m_Dialog</code> is a reference to the execution summary dialog window,
     * also used as the owner of the file browser.
     */
    protected JDialog m_Dialog;

    /**
        * <code>m_FileChooser<code> the FileChooser to display, containing information
        * about the type of filtering at to be applied.
        */
    protected PMJFileChooser m_FileChooser;

    /**
     * <code>m_FileChooserPath<code> the path of current user working directory
     */
    protected String m_FileChooserPath = null;


    /**
     * This is the dialog class that is constructed when running non-SMcli mode.  (It is sometimes
     * known as the embedded version, or running with the embedded wizard) The gathering of
     * support data is being performed from the Storage Management Software.
     * @param parent The parent window for this wizard
     * @param storageArrayFacade The facade is used to communicate with the storage array
     * @param helpBroker The help broker for this dialog
     * @param embedded True if running in embedded mode
     */
    public GatherSupportDataUI(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker, boolean embedded)
    {
        // Set buttons, etc.
        super(DialogPanel.ButtonOption.NO_BUTTONS);

        Trace.println(66, "Creating GatherSupportDataUI.");

        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_IsEmbedded = embedded;

        setHelpBroker(helpBroker);

        if (m_IsEmbedded)
        {
            buildEmbeddedGatherSupportDataDialog();
        }
        else
        {
            buildNonEmbeddedGatherSupportDataDialog();
        }

    }   // End GatherSupportDataUI()


    /**
     * Constructor.  This creates a base class object that is used by subclasses (like the
     * embedded mode version) beneath which do not build the UI.
     * @param embedded True if running in embedded mode
     */
    public GatherSupportDataUI(boolean embedded)
    {
        super(6, embedded);
    }

    /**
     * Handle action events.  This allows a form of the buttons pressed to fire when:<BR>
     * a) The user hits the Enter button in the text field and the start button is labelled START.<BR>
     * b) The browse button is pressed.  This fires the file browser.<BR>
     * c) The Start/Ok button is pressed.<BR>
     * d) Anything else, call the default handler.
     * @param event An event object
     */
    public void actionPerformed(ActionEvent event)
    {
        Object object = event.getSource();

        if (object == m_FileTextField)
        {
            // Hitting <Return> in the textfield
            if (m_IsStartText)
               m_StartOkButton.doClick();   // fire the button.
        }
        else if (object == m_BrowseButton)
        {
            selectFileFromBrowser();
        }   // if it was the browser button pressed...go to the file chooser
        else if (object == m_StartOkButton)
        {
            startButtonPress();
        }
        else
        {
            // Pass it to the parent
             super.actionPerformed(event);
        }

    }   // End actionPerformed


    /**
     * Disgard any information about whether the file is re-usable since we
     * are about to do a gather support data operation.
     */
    void disableGatherSupportDataUI()
    {
        m_IsFileReusable = false;
        m_IsBrowserUsed = false;
    }   // end disableGatherSupportDataUI()


    /**
     * This method creates the file chooser GUI component used by this dialog.
     * After creating this component it initializes it.  The initialization requires
     * setting the current Directory and text field.
     */
    protected void createAndInitializeFileChooser()
    {
        m_FileChooser = createFileChooser();
        if (m_FileChooser.getDirectory() != null)
            m_FileChooserPath = m_FileChooser.getDirectory().getAbsolutePath();

        // If there is no path or no path and file specified
        if (m_FileChooserPath == null || m_FileChooserPath.length() <= 0)
            // then show the default current working directory.
            m_FileTextField.setText(new File("").getAbsolutePath() + File.separatorChar);
        else if (m_FileChooserPath.charAt(m_FileChooserPath.length()-1) == File.separatorChar)
            // path is here but no file is, specified
            m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath());

        // reset the widgets, having changed the filename
        fileTextAreaChangeHandler();
    }   // end createAndInitializeFileChooser()


    /**
     * This is called to check the filename to see if it is acceptible and to make
     * sure that the file exists or can be created.
     * @param fileName The string of the name of the file
     * @return boolean <code>true</code> if the file is acceptible
     */
    protected boolean fileIsGood(String fileName)
    {
        String extension = Resource.getString( "GSD_BUNDLE_FILE_FILTER_EXT" );
        File testFile = new File(fileName);

        if (fileName.endsWith(File.separator) || testFile.isDirectory())
        {
            MessageBox messageBox = new MessageBox(getParentWindow(),
                                                Resource.getString("NO_FILENAME_WARNING_TITLE"),
                                                Resource.getString("NO_FILENAME_WARNING"),
                                                2,
                                                4,
                                                10);
            messageBox.setVisible(true);
            return false;
        }


        // If the filename does not end with the bundle extension, append it to the filename
        if (!fileName.endsWith("." + extension))
        {
            fileName += "." + extension;
            // and show the extended name.
            m_FileTextField.setText(fileName);
        }


        // Create the file output
        m_OutputFile = new File(fileName);
        // Show the absolute name of this abstract pathname
        if (m_OutputFile.exists())
        {
            m_FileTextField.setText(m_OutputFile.getAbsolutePath());
        }


        // If the file exists and was not selected from the browser
        // ask if it can be used.  The file may not exist and may
        // still be good.
        if (!m_IsBrowserUsed && m_OutputFile.exists() && !m_IsFileReusable)
            return canReuseFile();


        // Remember the directory of the chosen file.
        if (null != m_OutputFile.getParentFile())
        {
            PreferenceStore.getInstance().put("zaltevo.v1140api12.sam.advanced.gathersupportdata.GatherSupportData_DIR", m_OutputFile.getParentFile());
        }

        return true;
    }   // end fileIsGood()

    /**
     * The user has entered a filename and we've determined that it exists.
     * Can it be re-used?
     * @return  True if the file should continue to be re-used
     */
    private boolean canReuseFile()
    {
        // This call to fileIsGood came from the JTextField so we need
        // set focus on it.
        m_FileTextField.requestFocus();

        if (!m_OutputFile.canWrite())
        {
            PMJFileChooser.displayNoPermissionsMessagePanel(getParentWindow(), m_OutputFile);
            m_IsFileReusable = false;
        }   // end if we can't write to the file
        return m_IsFileReusable;
    }   // end canReuseFile()


    /**
        * This method determines from what changes in the file text area whether to 
        * enable the OK button or not, depending on whether a non-empty string or 
        * non-white characters is/are present in the text area.  (This operation
        * never changes the Start button into the OK button, so this is an
        * acceptable optimization to avoid having two methods.)
     */
    protected void fileTextAreaChangeHandler()
    {
        // Test to see if we have a valid filename yet...if so we can enable the Start button.
        // If we don't have a filename yet, then we should disable the Start button.
        if (m_FileTextField.getText().trim().length() == 0)
        {
            m_StartOkButton.setEnabled(false);
        }
        else
        {
            m_StartOkButton.setEnabled(true);
            setDefaultButton(m_StartOkButton);  // If the button is clicked, then the file selected is used for the operation.
        }
    }   // end fileTextAreaChangeHandler()


    /**
        * <code>createFileChooser</code> method gives the derived class the option of creating a
        * differently behaved PMJFileChooser than derived here.
        */
    protected PMJFileChooser createFileChooser()
    {
        m_IsBrowserUsed = false;    // since we are creating the browser, we haven't used it yet!

        File savedDirectory = (File) PreferenceStore.getInstance().get("zaltevo.v1140api12.sam.advanced.gathersupportdata.GatherSupportData_DIR");

        if (m_BrowserListener == null)
        {
            m_BrowserListener = new BrowserListener();
        }
        m_PMChooser = new PMJFileChooser(m_Dialog, m_BrowserListener, savedDirectory, 28);
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));

        return m_PMChooser;
    }   // end of createFileChooser()


    /**
     * This method allows selecting the input file from a file browser window.
     */
    private void selectFileFromBrowser()
    {
        JFileChooser fileChooser = null;    // intended to be javax standard file chooser
        PMJFileChooser pmFileChooser = null;

        pmFileChooser = createFileChooser();
        fileChooser = pmFileChooser.getPMJFileChooser();

        // Set the choosable file filter, the data cannot be confused with anything else.
        fileChooser.addChoosableFileFilter(new ExtensionFileFilter(Resource.getString( "GSD_BUNDLE_FILE_FILTER_EXT" ), Resource.getString( "GSD_BUNDLE_FILE_FILTER_DESCRIPTION" )));
        // Only allow selecting files, not folders
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        pmFileChooser.setVisible(true);

    }   // end selectFileFromBrowser()


    /**
     * This creates the GUI for this wizard
     */
    private void buildEmbeddedGatherSupportDataDialog()
    {
        // Create the dialog's content pane.
        ContentPanel contentPanel = new ContentPanel(m_IsEmbedded);

        // Construct the title bar for this dialog
        setTitle(Resource.getString("TITLE_BAR"));

        //
        // Build the content panel
        //
        contentPanel.setLayout(new GridBagLayout());

        contentPanel.setHelpString("GUID-2224B524-5BFE-46BA-9544-03768F745265");

        JTextArea verbiage = new TextAreaNoFocus(
                Resource.getString("CONFIRM_GATHER_SUPPORT_DATA_EMBEDED_MESSAGE"));
        verbiage.setOpaque(false);
        verbiage.setSize(MSG_AREA_SIZE);

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 2;
        constraints.insets = new Insets(12, 12, 0, 12);
        contentPanel.add(verbiage, constraints);

        //-------------------------------------------------------------------
        //  Begin #2
        //-------------------------------------------------------------------
        // This panel allows the user to enter a file in which to save
        // the support data to.  They may choose to change it through
        // a file browser which is started by selecting the browse
        // button.

           // Create the file label
        JLabel fileLabel = new JLabel(Resource.getString("FILE_PANEL_FILE"));
        fileLabel.setDisplayedMnemonic(Resource.getChar("FILE_PANEL_MNEMONIC"));
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 2;
        constraints.insets = new Insets(12, 12, 0, 12);
        contentPanel.add(fileLabel, constraints);

           // Text box to enter the output file
        m_FileTextField = new JTextField();
        fileLabel.setLabelFor(m_FileTextField);
        m_FileTextField.setColumns(COLUMNS);
        m_FileTextField.setMinimumSize(m_FileTextField.getPreferredSize());  // for minimum size and direction it must resize towards
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 12, 0, 0);
        contentPanel.add(m_FileTextField, constraints);

           // File Browse button
        m_BrowseButton = createButton(Resource.getString("BROWSE_BUTTON_TEXT"),
                                         new Character(Resource.getChar("BROWSE_BUTTON_MNEMONIC")));
        setEnabled(true);
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 3;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(6, 12, 0, 12);
        contentPanel.add(m_BrowseButton, constraints);

        //-------------------------------------------------------------------
        //  Begin #3
        //-------------------------------------------------------------------
           // Start/Close buttons

           // Start button
        m_StartOkButton = createButton(Resource.getString("START_BUTTON_TEXT_START"),
                                         new Character(Resource.getChar("START_BUTTON_MNEMONIC")));
        m_StartOkButton.setEnabled(false);  // disable it until the filename is entered.

           // Close button
        m_CloseButton = addCloseButton();
        constraints.anchor = GridBagConstraints.NORTHWEST;

           // Add listeners to these components
        m_FileTextField.addActionListener(this);
        m_BrowseButton.addActionListener(this);
        m_StartOkButton.addActionListener(this);
        m_CloseButton.addActionListener( this );

           // Key addapter for enabling and disabling the OK button
           // when the text field is updated with characters
        m_KeyAdapter = new KeyAdapter()
        {
            public void keyReleased(KeyEvent keyEvent)
            {
                // A typed character means the name no longer comes from the browser
                if (keyEvent.getKeyChar() != KeyEvent.CHAR_UNDEFINED)
                    m_IsBrowserUsed = false;
                fileTextAreaChangeHandler();
            }   // end keyReleased()
        };  // end inner class KeyAdapter
        m_FileTextField.addKeyListener(m_KeyAdapter);

        // Create the file chooser object
        createAndInitializeFileChooser();

        contentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));

        // Set the main content panel of this dialog.
        setContentPanel(contentPanel);

    }   // End buildEmbeddedGatherSupportDataDialog()


    /**
     * This is where the real stuff is done for the non-embedded mode of this code
     */
    private void buildNonEmbeddedGatherSupportDataDialog()
    {
        // Create the non-embedded gather support data object
        gatherSupportDataNonEmbeddedUI = new GatherSupportDataNonEmbeddedUI(m_Parent, m_StorageArrayFacade, getHelpBroker());

        // Focus on the file input text field to start
        gatherSupportDataNonEmbeddedUI.m_FileTextField.requestFocus();

    }   // end buildNonEmbeddedGatherSupportDataDialog()


    /**
     * This method does one of two things depending on the label of the button.<BR>
     * 1) If the label is "start", then it checks the file and starts gathering
     * the support data.<BR>
     * 2) If the button label is "ok", then the running operation is complete and now the user
     * can close the window. This method closes this dialog.<BR>
     */
    private void startButtonPress()
    {
        if (!m_IsStartText)
        {
            // Think of the Ok button as the close button (pager).
            close();
        }
        else
        {
            // Test the file.
            if ( fileIsGood(m_FileTextField.getText().trim()) )
            {
                // Start things going.  Create the execution summary dialog, show it,
                // and start gathering the support data.
                m_ExecutionSummaryDialog = new ShowExecutionSummaryDialog(false, this);
                m_Dialog = m_ExecutionSummaryDialog.showDialog(getParentWindow(), m_ThisDialogIsModal);

                m_ExecutionSummaryDialog.initiateGatheringSupportData();
            }   // end if the file is good
            else if (!(m_FileTextField.getText().trim().endsWith(File.separator)) &&
                      !(new File(m_FileTextField.getText().trim()).isDirectory()))
            {
                PMJFileChooser.displayOverwriteMessagePanel(getParentWindow(), m_OutputFile,
                    new DialogPanelListener()
                    {
                        public void panelClosed(DialogPanelEvent dialogEvent)
                        {
                            MessagePanel messagePanel = (MessagePanel) dialogEvent.getSource();

                            if (messagePanel.getResponse().equals(MessagePanel.NO_LABEL))
                            {
                                // Clear the flag to indicate the file is un-usable
                                m_IsFileReusable = false;
                                // Re-enable the Start button so the user can enter another filename
                                m_StartOkButton.setEnabled(true);
                            }
                            else if (messagePanel.getResponse().equals(MessagePanel.YES_LABEL))
                            {
                                // The user wants to use the file
                                m_IsFileReusable = true;
                                startButtonPress();
                            }
                        }   // End panelClosed()
                    });
            }   // end if it's not a directory, ask whether to overwrite the file
        }   // end if the start button was pressed
    }   // end startButtonPress()


    /**
      * Listener for the file browser.  When a file was chosen, its directory is remembered
      * and its path is shown in the file text field.
      */
    class BrowserListener extends WindowAdapter
    {
        /**
          * Takes over the chosen file when the file browser closes with response 14.
          */
        public void windowClosing(WindowEvent thisEvent)
        {
            PMJFileChooser chooser = (PMJFileChooser)thisEvent.getWindow();

            if (chooser.getResponse() == 14)
            {
                // Set the values in the PreferenceStore to be from this recently used directory
                PreferenceStore.getInstance().put("zaltevo.v1140api12.sam.advanced.gathersupportdata.GatherSupportData_DIR", m_PMChooser.getDirectory());

                if (m_PMChooser.getFile() != null)
                {
                    m_IsBrowserUsed = true;
                    m_FileTextField.setText(m_PMChooser.getFilePath());
                    m_StartOkButton.setEnabled(true);
                    m_StartOkButton.requestFocus();
                    getRootPane().setDefaultButton(m_StartOkButton);
                }
            }

        }   // End windowClosing()
    }   // End inner class BrowserListener

}   // End class GatherSupportDataUI
