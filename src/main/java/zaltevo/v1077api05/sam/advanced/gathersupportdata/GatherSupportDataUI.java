/*
 * Builds and drives the Gather Support Data dialog: the user names an output file by typing or
 * browsing, and Start validates it, opens an execution summary dialog and begins the gathering. In
 * embedded mode the constructor lays out a message, a file field, Browse and Start in a
 * ContentPanel; otherwise everything is handed to a GatherSupportDataNonEmbeddedUI. Key releases
 * and chooser results keep Start enabled only for non-blank text. The flags m_IsBrowserUsed and
 * m_IsFileReusable are shared by fileIsGood, startButtonPress and BrowserListener, and decide
 * whether an existing file is accepted directly or goes through an overwrite prompt first.
 */
package zaltevo.v1077api05.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.shared.ExtensionFileFilter;
import zaltevo.v1077api05.shared.MessageBox;
import zaltevo.v1077api05.shared.PMJFileChooser;
import zaltevo.v1077api05.shared.TextAreaNoFocus;
import zaltevo.v1077api05.shared.wizard.ContentPanel;
import zaltevo.v1077api05.shared.wizard.DialogPanel;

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
 * This class handles the Gather Support Data graphical user interface,
 * including the Start/Ok and Cancel/Close button.
 *
 */
public class GatherSupportDataUI extends DialogPanel
    implements ActionListener {
    /** The number of columns for the *file name area. */
    static final int     COLUMNS           = 45;

    /** The size of the Message area. */
    static final Dimension    MSG_AREA_SIZE = new Dimension (275, 50);

    /** The key for the help for this dialog. */
    static final String  GATHER_SUPPORT_DATA_HELP      = "gather_support_data";

    static final int     SUMMARY_BOX_HEIGHT = 120;

    /** Determine whether or not this dialog is modal.
     * @see javax.swing.JDialog
     */
    static final boolean m_ThisDialogIsModal = true;


    /**
     * Stored facade; this class only passes it on to the non-embedded UI.
     */
    StorageArrayFacade m_StorageArrayFacade;

    /**
     * File checked by the last fileIsGood call, with the default extension already appended; the
     * overwrite prompt reports this file.
     */
    File m_OutputFile;

    private boolean m_IsEmbedded;
    private ShowExecutionSummaryDialog m_ExecutionSummaryDialog;
    /**
     * Set only when not embedded; that UI then owns the visible widgets, and this object's own
     * text field and buttons stay null.
     */
    GatherSupportDataNonEmbeddedUI gatherSupportDataNonEmbeddedUI;

    protected JButton      m_StartOkButton;
    protected JButton      m_CloseButton;
    protected JButton      m_CancelButton;
    protected JButton      m_BrowseButton;
    protected JTextField   m_FileTextField;
    protected KeyAdapter   m_KeyAdapter;
    /**
     * Most recent chooser from createFileChooser; BrowserListener reads its directory and file, so
     * it has to be the chooser that just closed.
     */
    protected PMJFileChooser  m_PMChooser;
    protected BrowserListener  m_BrowserListener;
    protected Window          m_Parent;
    /**
     * Dialog returned by the summary dialog's showDialog; createFileChooser makes it the chooser's
     * owner, so choosers created before the first accepted Start get a null owner.
     */
    protected JDialog      m_Dialog;
    protected PMJFileChooser  m_FileChooser;

    /**
     * When true, Start begins gathering and Enter in the file field clicks it; when false, the
     * button only closes the dialog and Enter does nothing.
     */
    protected boolean      m_IsStartText           = true;
    /**
     * True after a file is picked in the browser, which lets fileIsGood accept an existing file
     * without the overwrite prompt; cleared whenever a chooser is created.
     */
    protected boolean      m_IsBrowserUsed = false;
    /**
     * Set true only after the overwrite prompt returns response 14, so the rerun of
     * startButtonPress accepts the existing file.
     */
    protected boolean      m_IsFileReusable = false;

    protected String       m_FileChooserPath = null;

    /**
     * The parent, facade and help broker are stored before building because both builders read
     * them.
     */
    public GatherSupportDataUI(Window i_Parent,
                            StorageArrayFacade gSDMainUI,
                            HelpBroker helpBroker, boolean isEmbedded){
        super(6, isEmbedded );
        Trace.println(66, "Creating GatherSupportDataUI.");
        m_Parent = i_Parent;
        m_StorageArrayFacade = gSDMainUI;
        m_IsEmbedded = isEmbedded;
        this.setHelpBroker(helpBroker);
        if (m_IsEmbedded) {
            buildEmbeddedGatherSupportDataDialog();
        }
        else {
            buildNonEmbeddedGatherSupportDataDialog();
        }
    }

    /**
     * Create a GatherSupportDataUI without displaying a dialog.
     *
     */
    public GatherSupportDataUI (boolean isEmbedded) {
        // Builds nothing, so the text field and buttons stay null on such an instance.
        super(6, isEmbedded);
    }

    /**
     * Handles actionPerformed events for this dialog.
     *
     * @param event the ActionEvent object for this event
     */
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();

        if (source == m_FileTextField) {
            // Enter in the file field acts like pressing Start, but only while the button has its
            // Start role.
            if (m_IsStartText) {
                m_StartOkButton.doClick();    // Implement text field listener
            }
        } else if (source == m_BrowseButton) {
                selectFileFromBrowser();
        } else if (source == m_StartOkButton) {
            startButtonPress();
        } else {
            super.actionPerformed(event);
        }
    }

   /**
    * Clears both acceptance flags so the next Start on an existing file goes through the overwrite
    * prompt again.
    */
   void disableGatherSupportDataUI() {
        m_IsFileReusable = false;
        m_IsBrowserUsed = false;
    }


    /**
     * Display FileChooser dialog with initial directory
     * and filename,  if valid path name
     */
    protected void createAndInitializeFileChooser() {
        m_FileChooser = createFileChooser();

        if (m_FileChooser.getDirectory() != null) {
            m_FileChooserPath = m_FileChooser.getDirectory().getAbsolutePath();
        }

        // An empty recorded path puts the directory plus a trailing separator in the field; a path
        // already ending in the separator, such as a root "/", is shown as is; any other path,
        // e.g. /data/out, leaves the field unchanged.
        if (m_FileChooserPath == null || m_FileChooserPath.length() <= 0) {
           m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath() + File.separatorChar);
        }
        else {
            if (m_FileChooserPath.charAt(m_FileChooserPath.length() - 1) == File.separatorChar) {
                m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath());
            }
        }
        fileTextAreaChangeHandler();
    }

    /**
     * Check to see if the path entered is valid.
     *
     * @return true if the file can be used for the output
     */
    protected boolean fileIsGood(String requestedFile) {
        // Names ending in the separator or naming an existing directory get a warning box and
        // false; an accepted file also has its parent directory saved in PreferenceStore for the
        // next chooser.
        final String fileTypeFilterExtension = Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT");
        String newFileName = requestedFile;	// Filename entered by user in text box
        String defaultType = fileTypeFilterExtension;

        File tempFile = new File(requestedFile);
        if ( requestedFile.endsWith( File.separator ) || tempFile.isDirectory() ) {
            new MessageBox(getParentWindow(), Resource.getString("NO_FILENAME_WARNING_TITLE"),
                             Resource.getString("NO_FILENAME_WARNING"), 2, 4, 10).setVisible(true);
            return false;
        }

        // if the user doesn't include file type, fix the file name to include the default text.
        if( !requestedFile.endsWith('.' + defaultType )) {

            // For an extension ext, "out" becomes "out.ext" and the field is updated, while
            // "out.ext" is left alone.
            newFileName = requestedFile + "." + defaultType;
            m_FileTextField.setText(newFileName);
        }

        m_OutputFile = new File(newFileName);

        if (m_OutputFile.exists()) {
             m_FileTextField.setText(m_OutputFile.getAbsolutePath());
        }

        // Accepted outright when the browser chose the file, the file does not exist yet, or
        // overwriting was confirmed; a typed name of an existing file falls through to
        // canReuseFile.
        if (m_IsBrowserUsed || !m_OutputFile.exists() || m_IsFileReusable) {
            if (null != m_OutputFile.getParentFile()) {
                PreferenceStore.getInstance().put(
                    "zaltevo.v1077api05.sam.advanced.gathersupportdata.GatherSupportData_DIR",
                    m_OutputFile.getParentFile());
            }
            return(true);
        }
        else {
            return canReuseFile();
        }
    }

    /**
     * Only reached with m_IsFileReusable false, so it always returns false, and an unwritable file
     * also gets a no-permission box; the false result leads startButtonPress to the overwrite
     * prompt.
     */
    private boolean canReuseFile() {

        m_FileTextField.requestFocus();

        if (m_OutputFile.canWrite() == false) {
            PMJFileChooser.displayNoPermissionsMessageBox(getParentWindow(), m_OutputFile);
            m_IsFileReusable = false;
            return m_IsFileReusable;
        }
        return m_IsFileReusable;
    }

    /**
     * The handler for keyListener event for m_FileTextField TextArea.
     */
    protected void fileTextAreaChangeHandler() {
        // Blank or whitespace-only text disables Start; any other text enables it and makes it the
        // dialog's default button.
        String requestedFile = m_FileTextField.getText().trim();

        if (requestedFile.length() == 0) {
             m_StartOkButton.setEnabled(false);
        } else {
            m_StartOkButton.setEnabled(true);
            setDefaultButton(m_StartOkButton);
        }

    }

    /**
     * Create a filechooser for output file to be selected
     */
    protected PMJFileChooser createFileChooser(){
        // A new chooser voids any earlier browser choice, so fileIsGood checks an existing file
        // again unless this chooser supplies one.
        m_IsBrowserUsed = false;

        File defaultDir  = (File)PreferenceStore.getInstance().get(
            "zaltevo.v1077api05.sam.advanced.gathersupportdata.GatherSupportData_DIR");
        if (m_BrowserListener == null){
            m_BrowserListener = new BrowserListener();
        }
        // A fresh chooser per call, sharing the single BrowserListener and starting in the
        // directory last saved under the preference key.
        m_PMChooser = new PMJFileChooser(m_Dialog,m_BrowserListener, defaultDir, 28);
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
        return m_PMChooser;
    }

    /**
     * Select a file (get the name of the file) from a File Browser window.
     * Fill in the chosen file name in the text area of the dialog box
     */
    private void selectFileFromBrowser() {
        ExtensionFileFilter fileExtensionFilter = null;


        // The chosen name is not returned here; it arrives when the chooser closes, through
        // BrowserListener.windowClosing.
        PMJFileChooser outputChooser = createFileChooser();
        JFileChooser chooser = outputChooser.getPMJFileChooser();

        fileExtensionFilter = new ExtensionFileFilter(Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT"),
                                                      Resource.getString("GSD_OUTPUT_FILE_FILTER_DESCRIPTION"));
        chooser.addChoosableFileFilter(fileExtensionFilter);

        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        outputChooser.setVisible(true);
    }

    /**
     * Build the Gather Support Data dialog.
     */
    private void buildEmbeddedGatherSupportDataDialog() {
        ContentPanel    panel = new ContentPanel(m_IsEmbedded);

        setTitle( Resource.getString( "TITLE_BAR" ) );

        panel.setLayout(new GridBagLayout());
        panel.setHelpString("faq_support_gather");
        // Displays the top-most informational message.
        JTextArea messageArea = new TextAreaNoFocus(Resource.getString("CONFIRM_GATHER_SUPPORT_DATA_EMBEDED_MESSAGE"));
        messageArea.setOpaque(false);
        messageArea.setSize( MSG_AREA_SIZE );

        // Grid rows: 1 holds the message across two columns, 2 the label across two, and 3 the
        // file field in column 0 with Browse in column 1.
        GridBagConstraints gbc  = new GridBagConstraints();
        gbc.gridx               = 0;
        gbc.gridy               = 1;
        gbc.weightx             = 1;
        gbc.weighty             = 0;
        gbc.fill                = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth           = 2;
        gbc.insets              = new Insets( 12, 12, 0, 12 );
        panel.add(messageArea, gbc );

        JLabel fileLabel = new JLabel(Resource.getString("FILE_PANEL_FILE"));

        fileLabel.setLabelFor(m_FileTextField);
        fileLabel.setDisplayedMnemonic(Resource.getChar("FILE_PANEL_MNEMONIC"));
        gbc = new GridBagConstraints();

        gbc.gridx       = 0;
        gbc.gridy       = 2;
        gbc.weightx     = 0;
        gbc.weighty     = 0;
        gbc.fill        = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth   = 2;
        gbc.insets      = new Insets( 12, 12, 0, 12 );
        panel.add( fileLabel, gbc );

        m_FileTextField = new JTextField();
        m_FileTextField.setColumns(COLUMNS);
        // Minimum size equals the 45-column preferred size so GridBagLayout cannot shrink the
        // field below it.
        m_FileTextField.setMinimumSize(m_FileTextField.getPreferredSize());

        gbc         = new GridBagConstraints();
        gbc.gridx   = 0;
        gbc.gridy   = 3;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill    = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.anchor  = GridBagConstraints.WEST;
        gbc.insets  = new Insets( 6, 12, 0, 0 );

        panel.add(m_FileTextField, gbc );

        m_BrowseButton = createButton( Resource.getString( "BROWSE_BUTTON_TEXT" ),
                                    new Character( Resource.getChar( "BROWSE_BUTTON_MNEMONIC" ) ) );
        setEnabled(true);

        gbc         = new GridBagConstraints();
        gbc.gridx   = 1;
        gbc.gridy   = 3;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill    = GridBagConstraints.NONE;
        gbc.anchor  = GridBagConstraints.WEST;
        gbc.gridwidth = 1;
        gbc.insets  = new Insets( 6, 12, 0, 12 );

        panel.add(m_BrowseButton, gbc);

        m_StartOkButton = createButton( Resource.getString("START_BUTTON_TEXT_START"), new Character( Resource.getChar("START_BUTTON_MNEMONIC") ) );

        m_StartOkButton.setEnabled(false);

        m_CloseButton              = addCloseButton();

        gbc.anchor = GridBagConstraints.NORTHWEST;

        m_FileTextField.addActionListener( this );
        m_BrowseButton.addActionListener(this);
        m_StartOkButton.addActionListener( this );
        m_CloseButton.addActionListener(this);

        // Re-evaluates Start after every key release, so deleting the last character disables it
        // at once.
        m_KeyAdapter = new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                fileTextAreaChangeHandler();
            }
        };

        m_FileTextField.addKeyListener(m_KeyAdapter);

        // After the text area is created assign the file name that will be returned by the file chooser
        createAndInitializeFileChooser();

        panel.setBackground(UIManager.getColor("tabpane.selectedColor"));
        setContentPanel(panel);

    }

    private void buildNonEmbeddedGatherSupportDataDialog() {

        gatherSupportDataNonEmbeddedUI = new GatherSupportDataNonEmbeddedUI(m_Parent,
                            m_StorageArrayFacade, this.getHelpBroker());
        //make sure focus is at the file text field
        gatherSupportDataNonEmbeddedUI.m_FileTextField.requestFocus();

    }

    /**
     * In its Ok role the button only closes. In its Start role an accepted file opens the summary
     * dialog, keeps the dialog it returns in m_Dialog, and then starts gathering.
     */
    private void startButtonPress() {
        if (!m_IsStartText) {
            close();
        }
        else {
            if (fileIsGood(m_FileTextField.getText().trim())) {

                m_ExecutionSummaryDialog = new ShowExecutionSummaryDialog(false, this);
                 m_Dialog = m_ExecutionSummaryDialog.showDialog(getParentWindow(), m_ThisDialogIsModal);
                m_ExecutionSummaryDialog.initiateGatheringSupportData();
            }
            else if ((!m_FileTextField.getText().trim().endsWith(File.separator))&&
                !(new File(m_FileTextField.getText().trim()).isDirectory())) {

                // A rejection not caused by a directory or a trailing separator means an existing
                // file, so the overwrite prompt is shown. Response 16 clears reuse and re-enables
                // Start; response 14 sets m_IsFileReusable and reruns this method, whose
                // fileIsGood call then accepts the file.
                PMJFileChooser.displayOverwriteMessageBox(getParentWindow(), m_OutputFile,
                    new WindowAdapter() {
                    public void windowClosed(WindowEvent we) {
                        if (((MessageBox)we.getSource()).getResponse() == 16) {
                            m_IsFileReusable = false;
                            m_StartOkButton.setEnabled(true);
                        } else if (((MessageBox)we.getSource()).getResponse() == 14){
                            m_IsFileReusable = true;
                            startButtonPress();
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs when a chooser window closes. On response 14 it saves the chooser's directory, and if a
     * file was picked it fills the field, sets m_IsBrowserUsed so fileIsGood skips the overwrite
     * prompt, and makes Start focused and default. Only the response comes from the event's
     * window; the directory and file come from m_PMChooser.
     */
    class BrowserListener extends WindowAdapter{
        public void windowClosing(WindowEvent we) {
            PMJFileChooser fileChooser = ((PMJFileChooser)we.getWindow());

            if (fileChooser.getResponse() == 14) {
                PreferenceStore.getInstance().put(
                    "zaltevo.v1077api05.sam.advanced.gathersupportdata.GatherSupportData_DIR",
                    m_PMChooser.getDirectory());

                if (m_PMChooser.getFile() != null) {
                    m_IsBrowserUsed = true;
                    m_FileTextField.setText(m_PMChooser.getFilePath());
                    m_StartOkButton.setEnabled(true);

                    //make sure start is default button
                    m_StartOkButton.requestFocus();
                    getRootPane().setDefaultButton(m_StartOkButton);
                }
            }
        }
    }

}
