/*
 * Builds the Gather Support Data panel, where the user names an output file and starts collecting
 * support data from a storage array. In embedded mode the constructor lays out a message, a file
 * field, a Browse button and Start and Close buttons, all routed through actionPerformed. In
 * non-embedded mode it hands the whole job to GatherSupportDataNonEmbeddedUI. Start runs
 * fileIsGood, which adds the extension and resolves m_OutputFile; on success it opens the
 * execution summary dialog to begin gathering, and an existing typed file leads to an overwrite
 * prompt whose answer re-enters startButtonPress. The flags m_IsBrowserUsed and m_IsFileReusable,
 * shared with BrowserListener and that prompt, decide when the prompt is skipped, and the last
 * directory used is kept in the PreferenceStore.
 */
package zaltevo.v1015api00.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.shared.ExtensionFileFilter;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.PMJFileChooser;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;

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
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * <p>
 * This class is the UI
 * for Gather Support Data. It brings up the UI and allows the user to pick
 * the target file that will be used for saving the gathered support data.
  */
public class GatherSupportDataUI extends DialogPanel
    implements ActionListener
{
    /**
     * Column count for the file text field; the preferred width that follows from it also becomes
     * the field's minimum size.
     */
    static final int COLUMNS = 45;

    static final Dimension MSG_AREA_SIZE = new Dimension(275, 50);

    static final String GATHER_SUPPORT_DATA_HELP = "gather_support_data";
    static final int SUMMARY_BOX_HEIGHT = 120;

    /**
     * Passed as the modal flag when showing the non-embedded dialog and the execution summary
     * dialog, while the summary dialog's constructor receives its negation.
     */
    static final boolean m_ThisDialogIsModal = true;


    StorageArrayFacade m_StorageArrayFacade;
    /**
     * Target file resolved by the latest fileIsGood call, including any appended extension; the
     * overwrite prompt in startButtonPress reads it.
     */
    File m_OutputFile;
    private boolean m_IsEmbedded;

    private ShowExecutionSummaryDialog m_ExecutionSummaryDialog;

    /**
     * Set only in non-embedded mode; that dialog has its own file field, so this class's widget
     * fields stay null then.
     */
    GatherSupportDataNonEmbeddedUI gatherSupportDataNonEmbeddedUI;

    /** The "start" button for gathering support data */
    protected JButton m_StartOkButton;
    /** The "close" button on the dlg */
    protected JButton m_CloseButton;
    /** The "cancel" button on the obj dlg */
    protected JButton m_CancelButton;
    /** The button to bring up file browser  */
    protected JButton m_BrowseButton;
    /** The textfield to enter a filename */
    protected JTextField m_FileTextField;
    /** Key adapter for text area */
    protected KeyAdapter m_KeyAdapter;
    /** Browser chooser */
    protected PMJFileChooser m_PMChooser;
    /** Listener for the file browser entries */
    protected BrowserListener  m_BrowserListener;
    /** Parent */
    protected Window m_Parent;
    /** FileChooser */
    protected PMJFileChooser m_FileChooser;
    /** if true data collection starts else the start button closes the dialog */
    protected boolean m_IsStartText = true;
    /** if true, browser button used to select file*/
    protected boolean m_IsBrowserUsed = false;
    /** if true, file override is allowed if browser is not used*/
    protected boolean m_IsFileReusable = false;
    /** filechooser startpath string */
    protected String m_FileChooserPath = null;

    /**
     * Creates the panel without building any dialog content.
     * @param isEmbedded embedded or not
     */
    public GatherSupportDataUI(boolean isEmbedded)
    {
        // Builds no widgets, so the methods that touch the file field or buttons need them created
        // before they run.
        super(6, isEmbedded);
    }

    /**
     * Stores the parent, facade and help broker, then builds one of the two modes; the help broker
     * is set first because the non-embedded path reads it back through getHelpBroker.
     */
    public GatherSupportDataUI(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker, boolean isEmbedded)
    {
        super(6, isEmbedded);
        Trace.println(66, "Creating GatherSupportDataUI.");

        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_IsEmbedded = isEmbedded;

        setHelpBroker(helpBroker);

        if(m_IsEmbedded) buildEmbeddedGatherSupportDataDialog();
        else{
            buildNonEmbeddedGatherSupportDataDialog();
        }
    }

    /**
     * Dispatches by event source: Enter in the file field clicks Start only while m_IsStartText is
     * true, Browse opens the chooser, Start validates and runs, and any other source, such as
     * Close, goes to DialogPanel.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if(source == m_FileTextField){
            if (m_IsStartText) m_StartOkButton.doClick();
        } else if (source == m_BrowseButton){
            selectFileFromBrowser();
        } else if (source == m_StartOkButton){
            startButtonPress();
        } else{
            super.actionPerformed(e);
        }
    }


     // Resets the file reuse and browser flags.
    void disableGatherSupportDataUI(){
        // Afterwards a typed path naming an existing file again goes through canReuseFile and the
        // overwrite prompt.
        m_IsFileReusable = false;
        m_IsBrowserUsed = false;
    }


    /**
     * Creates the chooser, seeds the file field from its start directory and refreshes the Start
     * button; the file field and Start button must already exist, since both are written here.
     */
    protected void createAndInitializeFileChooser()
    {
        m_FileChooser = createFileChooser();

        // The filechooser needs to be initialized if the filepath string from previous run
        // is not null.
        if( m_FileChooser.getDirectory() != null ){
                m_FileChooserPath = m_FileChooser.getDirectory().getAbsolutePath();
        }

        // Fill the text field from the chooser's start directory
        if( m_FileChooserPath != null && m_FileChooserPath.length() > 0 ){
            // Only a start path ending in the separator is copied into the field: a start
            // directory of / fills the field with /, while /tmp leaves it unchanged.
            if(m_FileChooserPath.charAt(m_FileChooserPath.length() -1 ) == File.separatorChar) {
                    m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath());
            }
         }else{
            // Reached when no start path is known; the trailing separator makes fileIsGood treat
            // the text as lacking a file name until the user types one.
            m_FileTextField.setText(new StringBuffer(m_FileChooser.getDirectory().getAbsolutePath()).append(File.separatorChar).toString());
         }

        fileTextAreaChangeHandler();
    }

    /**
     * Returns true when the path may be written and records its directory; returns false when no
     * file name was given or when a typed existing file still needs the user's consent.
     */
    protected boolean fileIsGood(String path)
    {

        String validFileExt = Resource.getString( "GSD_OUTPUT_FILE_FILTER_EXT" );
        File file = new File(path);

        // A path ending in the separator, or one naming an existing directory, counts as having no
        // file name and goes to the warning box below.
        if(!path.endsWith(File.separator) && !file.isDirectory())
        {
            // With a configured extension ext, /data/report becomes /data/report.ext and the field
            // is updated to match, while /data/report.ext is kept as it is.
            if( !path.endsWith( new StringBuffer(".").append(validFileExt).toString() ) )
            {
                // Append valid extension to file name
                path = new StringBuffer(path).append(".").append(validFileExt).toString();
                m_FileTextField.setText(path);
            }

            m_OutputFile = new File( path );

            if (m_OutputFile.exists())
            {
                m_FileTextField.setText(m_OutputFile.getAbsolutePath());
            }

            // A file picked in the browser, or one already accepted at the overwrite prompt, skips
            // the check; only a typed, existing, not yet accepted file goes to canReuseFile.
            if (!m_IsBrowserUsed && m_OutputFile.exists() && !m_IsFileReusable )
            {
                return canReuseFile();
            }
            else
            {
                // Save the path to other files for next time
                PreferenceStore.getInstance().put("zaltevo.v1015api00.sam.advanced.gathersupportdata.GatherSupportData_DIR", m_OutputFile.getParentFile());

                return true;
            }
        }
        else
        {

            // show no filename found messagebox
            new MessageBox(
                    getParentWindow(),
                    Resource.getString( ResourceConstants.NO_FILENAME_WARNING_TITLE ),
                    Resource.getString( ResourceConstants.NO_FILENAME_WARNING ),
                    2,
                    4,
                    10 ).setVisible( true );

            // After this warning, startButtonPress applies the same directory test and so shows no
            // overwrite prompt.
            return false;
        }
    }

    /**
     * Reached only while m_IsFileReusable is false, so it returns false in every case; focus goes
     * back to the file field, and an unwritable file also gets the no-permissions box.
     */
    private boolean canReuseFile()
    {
        m_FileTextField.requestFocus();
        if (!m_OutputFile.canWrite())
        {
            PMJFileChooser.displayNoPermissionsMessageBox(getParentWindow(), m_OutputFile);
            m_IsFileReusable =false;            
        }
        return m_IsFileReusable;
    }

    /**
     * Enables Start only while the trimmed text is non-empty and then makes it the default button;
     * it runs on every key release and after the chooser seeds the field.
     */
    protected void fileTextAreaChangeHandler()
    {

        // Enable or disable the ok button
        if ( m_FileTextField.getText().trim().length() == 0 )
        {
            m_StartOkButton.setEnabled( false );
        }
        else
        {
            m_StartOkButton.setEnabled( true );
            setDefaultButton( m_StartOkButton );
        }
    }
    /**
     * Create a file chooser Dialog
     */
    protected PMJFileChooser createFileChooser()
    {
        // Clears the browser flag so an earlier browser pick doesn't exempt the next path from the
        // reuse check; BrowserListener sets it again only when a file is chosen.
        m_IsBrowserUsed = false;

        // Reads the last directory stored by fileIsGood or BrowserListener as the start folder;
        // the cast relies on only File values being put under this key, as the puts in this class
        // do.
        File dir = (File) PreferenceStore.getInstance().get("zaltevo.v1015api00.sam.advanced.gathersupportdata.GatherSupportData_DIR");

        if (m_BrowserListener == null)
        {
            m_BrowserListener = new BrowserListener (this);
        }

        // Kept in m_PMChooser because BrowserListener reads the result from that field, so it must
        // point at the chooser most recently shown.
        m_PMChooser = new PMJFileChooser
        (
            m_Parent,
            m_BrowserListener,
            dir,
            28
        );

        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));

        return m_PMChooser;
    }

    /**
     * Opens a fresh files-only chooser filtered to the support-data extension; the choice isn't
     * returned here but handled by BrowserListener when the chooser window closes.
     */
    private void selectFileFromBrowser()
    {
        JFileChooser jsmdChooser = null;
        ExtensionFileFilter eff  = null;

        PMJFileChooser PMsmdChooser = createFileChooser();
        jsmdChooser = PMsmdChooser.getPMJFileChooser();

        eff = new ExtensionFileFilter( Resource.getString( "GSD_OUTPUT_FILE_FILTER_EXT" ),
                                       Resource.getString( "GSD_OUTPUT_FILE_FILTER_DESCRIPTION" ) );

        jsmdChooser.addChoosableFileFilter ( eff );

        //This has to be set to only files, default filechooser behavior.
        jsmdChooser.setFileSelectionMode( javax.swing.JFileChooser.FILES_ONLY );
        //popup filechooser
        PMsmdChooser.setVisible(true);
    }


    /**
     * Lays out three grid rows: the message across two columns, the file label, then the file
     * field beside Browse. Start is created disabled, and the chooser is initialized last because
     * it writes into the field and Start.
     */
    private void buildEmbeddedGatherSupportDataDialog()
    {
        ContentPanel panel = new ContentPanel(m_IsEmbedded);
        setTitle(Resource.getString ( "TITLE_BAR" ));
        panel.setLayout( new GridBagLayout() );
        panel.setHelpString("faq_support_gather"); // $UI-LEXICON$

        //add a textfield for displaying messages.
        JTextArea  msgTextArea = new TextAreaNoFocus(Resource.getString ("CONFIRM_GATHER_SUPPORT_DATA_EMBEDED_MESSAGE" )); //$UI-LEXICON-EXCLUDE$
        msgTextArea.setOpaque(false);
        msgTextArea.setSize(MSG_AREA_SIZE);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets( 12, 12, 0, 12 );
        panel.add( msgTextArea, gridBagConstraints);

        JLabel fileLabel =  new JLabel( Resource.getString ( "FILE_PANEL_FILE" ) );
        fileLabel.setLabelFor( m_FileTextField );
        fileLabel.setDisplayedMnemonic( Resource.getChar( "FILE_PANEL_MNEMONIC" ) );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets( 12, 12, 0, 12 );
        panel.add( fileLabel, gridBagConstraints );

        // add a textfield for collecting filename
        m_FileTextField = new JTextField();
        m_FileTextField.setColumns( COLUMNS );
        //set a minimum size that will prevent the screen area from going small
        m_FileTextField.setMinimumSize( m_FileTextField.getPreferredSize() );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets( 6, 12, 0, 0 );
        panel.add( m_FileTextField, gridBagConstraints );

        //add button to call up the filechooser dialog
        m_BrowseButton = createButton(Resource.getString("BROWSE_BUTTON_TEXT"),
                                                  new Character( Resource.getChar("BROWSE_BUTTON_MNEMONIC")));
        setEnabled(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets( 6, 12, 0, 12 );
        panel.add( m_BrowseButton, gridBagConstraints );

        m_StartOkButton = createButton(
                Resource.getString("START_BUTTON_TEXT_START"),
                new Character( Resource.getChar( "START_BUTTON_MNEMONIC" ) ));
        m_StartOkButton.setEnabled( false );

        m_CloseButton = addCloseButton(); // added close button

        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        //add action listeners
        m_FileTextField.addActionListener( this );
        m_BrowseButton.addActionListener( this );
        m_StartOkButton.addActionListener( this );
        // Guarded because this method never creates a cancel button.
        if (m_CancelButton != null)
        {
            m_CancelButton.addActionListener( this );
        }
        m_CloseButton.addActionListener(this);

        // Re-checks Start after each key release, so clearing the field disables it at once.
        m_KeyAdapter = new KeyAdapter()
                {
                    public void keyReleased(KeyEvent e)
                    {
                        fileTextAreaChangeHandler();
                    }
                };
        m_FileTextField.addKeyListener( m_KeyAdapter );

        createAndInitializeFileChooser();

        panel.setBackground(UIManager.getColor("tabpane.selectedColor"));
        setContentPanel(panel);
    }


    /**
     * Builds none of this panel's own widgets; the separate dialog is shown with the modal flag
     * and gets the file-field focus afterwards.
     */
    private void buildNonEmbeddedGatherSupportDataDialog(){
        gatherSupportDataNonEmbeddedUI = new GatherSupportDataNonEmbeddedUI(m_StorageArrayFacade,getHelpBroker());
        gatherSupportDataNonEmbeddedUI.showDialog(m_Parent,m_ThisDialogIsModal);

        // give the file field the focus
        gatherSupportDataNonEmbeddedUI.m_FileTextField.requestFocus();
    }

    /**
     * When m_IsStartText is false, Start closes the dialog. Otherwise a path that passes
     * fileIsGood gets a new summary dialog that is shown and then told to start gathering, and an
     * existing typed file gets the overwrite prompt.
     */
    private void startButtonPress(){
        if (!m_IsStartText)
        {
            // closes the dialog
            close();
        }
        else
        {
            if( fileIsGood(m_FileTextField.getText().trim()) )
            {
                m_ExecutionSummaryDialog = new ShowExecutionSummaryDialog(!m_ThisDialogIsModal, this);
                m_ExecutionSummaryDialog.showDialog(getParentWindow(), m_ThisDialogIsModal);
                m_ExecutionSummaryDialog.initiateGatheringSupportData();
            }
            else
            {
                // Repeats fileIsGood's directory test on the possibly extended text, so the
                // no-file-name failure, already reported, gets no overwrite prompt.
                if (!m_FileTextField.getText().trim().endsWith(File.separator) && !new File( m_FileTextField.getText().trim() ).isDirectory() )
                {
                    PMJFileChooser.displayOverwriteMessageBox( getParentWindow(),
                                                                 m_OutputFile,
                                                                 new WindowAdapter()
                                                                 {
                                                                     public void windowClosed( WindowEvent e )
                                                                     {
                                                                         // Response 16 leaves the file unaccepted and
                                                                         // re-enables Start so the path can be edited.
                                                                         if (((MessageBox)e.getSource()).getResponse() == 16)
                                                                         {
                                                                             m_IsFileReusable = false;
                                                                             m_StartOkButton.setEnabled( true );
                                                                         }
                                                                         else if( ((MessageBox)e.getSource()).getResponse() == 14)
                                                                         {
                                                                             // Response 14 accepts the file; with
                                                                             // m_IsFileReusable now true, the recursive call
                                                                             // passes fileIsGood and starts gathering without
                                                                             // asking again.
                                                                             m_IsFileReusable = true;
                                                                             startButtonPress();
                                                                         }
                                                                     }
                                                                 } );
                }
            }
        }
    }

    /**
     * Handles the closing of each chooser this panel opens and copies the choice back into the
     * panel.
     */
    static class BrowserListener extends WindowAdapter
    {

        private final GatherSupportDataUI ui;

        BrowserListener (GatherSupportDataUI ui)
        {
            this.ui = ui;
        }

        public void windowClosing(WindowEvent e)
        {
            // Only response 14 is acted on; any other response leaves the field and flags
            // unchanged.
            if (((PMJFileChooser)e.getWindow()).getResponse() == 14)
            {
                // The directory is saved even when no file was selected, so the next chooser
                // starts there.
                PreferenceStore.getInstance().put("zaltevo.v1015api00.sam.advanced.gathersupportdata.GatherSupportData_DIR", ui.m_PMChooser.getDirectory());

                if(ui.m_PMChooser.getFile() != null)
                {
                    // Marks the path as browser-picked so fileIsGood skips the reuse check for an
                    // existing file.
                    ui.m_IsBrowserUsed = true;
                    ui.m_FileTextField.setText(ui.m_PMChooser.getFilePath());
                    ui.m_StartOkButton.setEnabled(true);
                    ui.m_StartOkButton.requestFocus();
                    ui.getRootPane().setDefaultButton (ui.m_StartOkButton);
                }
            }
       }
    }

}
