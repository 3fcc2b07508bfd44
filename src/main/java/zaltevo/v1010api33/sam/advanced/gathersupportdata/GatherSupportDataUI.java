/*
 * Lets the user pick an output file for gathering support data, checks the path, and then opens an
 * execution summary dialog that does the gathering. The embedded form builds its own panel with a
 * file field, a Browse button and a Start button. The non-embedded form hands off to
 * GatherSupportDataNonEmbeddedUI. actionPerformed routes Enter in the field, Browse and Start,
 * while BrowserListener copies a chooser selection into the field. The flags m_IsBrowserUsed and
 * m_IsFileReusable decide whether an existing file must be confirmed first. A PreferenceStore key
 * holds the last directory: fileIsGood and BrowserListener write it, and createFileChooser reads
 * it.
 */
package zaltevo.v1010api33.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1010api33.sam.jal.StorageArrayFacade;
import zaltevo.v1010api33.shared.ExtensionFileFilter;
import zaltevo.v1010api33.shared.MessageBox;
import zaltevo.v1010api33.shared.PMJFileChooser;
import zaltevo.v1010api33.shared.TextAreaNoFocus;
import zaltevo.v1010api33.shared.wizard.ContentPanel;
import zaltevo.v1010api33.shared.wizard.DialogPanel;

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

public class GatherSupportDataUI
    extends DialogPanel
    implements ActionListener
{
    /**
     * Width of the file text field in character columns, passed to setColumns.
     */
    static final int COLUMNS = 45;

    /**
     * Size given to the explanatory message area before it is added to the panel.
     */
    static final Dimension MSG_AREA_SIZE = new Dimension(275, 50);

    static final String GATHER_SUPPORT_DATA_HELP = "gather_support_data";
    static final int SUMMARY_BOX_HEIGHT = 120;
    /**
     * Passed as the modal flag both to the non-embedded dialog and to each execution summary
     * dialog.
     */
    static final boolean m_ThisDialogIsModal = true;

    StorageArrayFacade  m_StorageArrayFacade = null;
    /**
     * Set by fileIsGood with the extension already appended; canReuseFile and the overwrite
     * message box read it afterwards.
     */
    File m_OutputFile = null;

    private boolean m_IsEmbedded;
    /**
     * A new instance is created on each successful Start press.
     */
    private ShowExecutionSummaryDialog m_ExecutionSummaryDialog = null;
    /**
     * Only assigned when the dialog is built non-embedded.
     */
    GatherSupportDataNonEmbeddedUI gatherSupportDataNonEmbeddedUI = null;

    //Buttons
    protected JButton m_StartOkButton;
    protected JButton m_CloseButton;
    protected JButton m_CancelButton;
    protected JButton m_BrowseButton;

    //Text Field
    protected JTextField m_FileTextField;

    //Listeners
    protected KeyAdapter m_KeyAdapter;
    protected PMJFileChooser m_PMChooser;
    protected BrowserListener m_BrowserListener;


    protected Window m_Parent;
    protected PMJFileChooser m_FileChooser;

    /**
     * When false, Enter in the text field does nothing and the Start button closes the dialog
     * instead of gathering.
     */
    protected boolean m_IsStartText = true;
    /**
     * True after a file was chosen in the chooser, which lets fileIsGood accept an existing file
     * without asking; createFileChooser and disableGatherSupportDataUI clear it.
     */
    protected boolean m_IsBrowserUsed = false;
    /**
     * Set true only when the user accepts overwriting in the message box, so the repeated
     * fileIsGood call lets the existing file through.
     */
    protected boolean m_IsFileReusable = false;
    protected String m_FileChooserPath = null;


    //-----------------------------------------------------------------------
    //    Constructors
    //-----------------------------------------------------------------------
    //Constructor.  Builds the embedded or the non embedded GSD dialog.
    public GatherSupportDataUI(final Window parent, final StorageArrayFacade facade,
                               final HelpBroker hb, boolean isEmbedded)
    {
        // Sets the fields and help broker before building, because both build paths read m_Parent,
        // m_StorageArrayFacade or the help broker.
        super(6, isEmbedded);
        Trace.println(66, "Creating GatherSupportDataUI.");

        m_Parent = parent;
        m_StorageArrayFacade = facade;
        m_IsEmbedded = isEmbedded;
        setHelpBroker(hb);
        if (m_IsEmbedded)
        {
            buildEmbeddedGatherSupportDataDialog();
        }
        else
        {
            // Does not fill this panel; builds and shows a separate GatherSupportDataNonEmbeddedUI
            // instead.
            buildNonEmbeddedGatherSupportDataDialog();
        }
    }

    //-----------------------------------------------------------------------
    // Constructor used for the superclass only.
    //-----------------------------------------------------------------------
    public GatherSupportDataUI(boolean isEmbedded)
    {
        // Builds no components, so every component field stays null here.
        super(6, isEmbedded);
    }


    //-----------------------------------------------------------------------
    //    ActionListener Methods
    //-----------------------------------------------------------------------
    public void actionPerformed(final ActionEvent ev)
    {
        final Object src = ev.getSource();

        if(src == m_FileTextField)
        {
            if(m_IsStartText)
            {
                // doClick sends an event back through actionPerformed with the Start button as its
                // source, so Enter and a click share startButtonPress.
                m_StartOkButton.doClick();
            }
        }
        else
        if(src == m_BrowseButton)
        {
            selectFileFromBrowser();
        }
        else
        if(src == m_StartOkButton)
        {
            startButtonPress();
        }
        else
        {
            // Every other source, including the Close button, is handled by DialogPanel.
            super.actionPerformed(ev);
        }
    }

    //-----------------------------------------------------------------------
    // Resets the file reuse and browser flags.
    //-----------------------------------------------------------------------
    void disableGatherSupportDataUI()
    {
        // After this, the next Start press with an existing file asks for confirmation again.
        m_IsFileReusable = false;
        m_IsBrowserUsed = false;
    }


    //-----------------------------------------------------------------------
    //    Directory Browsing Methods
    //-----------------------------------------------------------------------

    protected void createAndInitializeFileChooser()
    {
        m_FileChooser = createFileChooser();
        
        // Keeps the chooser's starting directory as an absolute path.
        if(m_FileChooser.getDirectory() != null)
        {
            m_FileChooserPath = m_FileChooser.getDirectory().getAbsolutePath();
        }

        //Don't need the last character to be the separator.
        if((m_FileChooserPath == null) || (m_FileChooserPath.length() <= 0))
        {
            m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath() + File.separatorChar);
        }
        else if(m_FileChooserPath.charAt(m_FileChooserPath.length() - 1) == File.separatorChar)
        {
            m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath());
        }

        // Brings the Start button's enabled state in line with whatever text the field now holds.
        fileTextAreaChangeHandler();
    }

    //-----------------------------------------------------------------------
    // Each file is checked for its validity and if user opted to reuse the existing file, then
    // flag is set to true.
    //-----------------------------------------------------------------------
    protected boolean fileIsGood(String filePath)
    {
        final String fExt = Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT");
        String absFilePath = filePath;
        File slectdFile = new File(filePath);

        // A path ending in a separator, or naming an existing directory, has no file name, so a
        // warning is shown and the check fails.
        if ((filePath.endsWith(File.separator)) || (slectdFile.isDirectory()))
        {
            // do not have file name
            new MessageBox(getParentWindow(), Resource.getString("NO_FILENAME_WARNING_TITLE"),
                Resource.getString("NO_FILENAME_WARNING"),
                2, 4, 10).setVisible(true);
            return false;
        }
        else
        {
            // Appends the resource extension when it is missing. With extension X, "/tmp/report"
            // becomes "/tmp/report.X", and the field shows the new name.
            if (!absFilePath.endsWith("." + fExt))
            {
                absFilePath = absFilePath + "." + fExt;
                m_FileTextField.setText(absFilePath);
            }

            m_OutputFile = new File(absFilePath);
            if (m_OutputFile.exists())
            {
                // For an existing file the field shows the absolute path, so a relative entry is
                // expanded.
                m_FileTextField.setText(m_OutputFile.getAbsolutePath());
            }

            // An existing file that was typed in and not yet confirmed goes to canReuseFile.
            // m_IsFileReusable is false here, so that call returns false and startButtonPress then
            // offers the overwrite box.
            if ((!m_IsBrowserUsed) && 
                (m_OutputFile.exists()) && 
                (!m_IsFileReusable) )
            {
                return canReuseFile();
            }
            // save path for later
            PreferenceStore.getInstance().put(
                "zaltevo.v1010api33.sam.advanced.gathersupportdata.GatherSupportData_DIR",
                m_OutputFile.getParentFile());
            return true;
        }
    }

    //-----------------------------------------------------------------------
    // return true if selected file is really reusable.  false if the file is not writable,
    // this scenario happens only if existing filename is read only or file is opened by someother
    // program and GSD cannot write to it.
    //-----------------------------------------------------------------------
    private boolean canReuseFile()
    {
        m_FileTextField.requestFocus();
        // A file that cannot be written gets a permissions message and loses its reusable mark, so
        // the check fails.
        if (!m_OutputFile.canWrite())
        {
            PMJFileChooser.displayNoPermissionsMessageBox(getParentWindow(), m_OutputFile);
            m_IsFileReusable = false;
        }
        return m_IsFileReusable;
    }

    //-----------------------------------------------------------------------
    // Enables the Start button only when a file name has been entered.
    //-----------------------------------------------------------------------
    protected void fileTextAreaChangeHandler()
    {
        // Trimming keeps Start disabled for text made only of spaces.
        if(m_FileTextField.getText().trim().length() == 0)
        {
            m_StartOkButton.setEnabled(false);
        }
        else
        {
            m_StartOkButton.setEnabled(true);
            // Making Start the default button lets Enter anywhere in the dialog trigger it.
            setDefaultButton(m_StartOkButton);
        }
    }

    //-----------------------------------------------------------------------
    // Creates the file chooser, starting in the last used directory.
    //-----------------------------------------------------------------------
    protected PMJFileChooser createFileChooser()
    {
        File dir;

        // reset so that an existing file is checked again before it is reused
        m_IsBrowserUsed = false;

        //Get directory from the preferences.
        dir = (File)PreferenceStore.getInstance().get(
            "zaltevo.v1010api33.sam.advanced.gathersupportdata.GatherSupportData_DIR");
        // The listener is created once and reused by every chooser built later.
        if(m_BrowserListener == null)
        {
            m_BrowserListener = new BrowserListener(this);
        }
        // A new chooser is built on each call, starting in the stored directory. BrowserListener
        // reads m_PMChooser, so this field must point at the chooser being shown.
        m_PMChooser = new PMJFileChooser(
            m_Parent,
            m_BrowserListener,
            dir,
            28);
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
        return m_PMChooser;
    }

    private void selectFileFromBrowser()
    {
        PMJFileChooser fileChooser = null;

        // The chooser's result is not read here; BrowserListener.windowClosing handles it when the
        // chooser closes.
        fileChooser = createFileChooser();

        JFileChooser browseFile = fileChooser.getPMJFileChooser();
        ExtensionFileFilter GSDFilter = new ExtensionFileFilter(Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT"),
                                        Resource.getString("GSD_OUTPUT_FILE_FILTER_DESCRIPTION"));
        browseFile.addChoosableFileFilter(GSDFilter);
        // Directories cannot be picked as the output, which matches the directory rejection in
        // fileIsGood.
        browseFile.setFileSelectionMode(JFileChooser.FILES_ONLY);

        fileChooser.setVisible(true);
    }


    //-----------------------------------------------------------------------
    //    Private Methods for creating Embedded Gather Support Data Dialog
    //-----------------------------------------------------------------------
    private void buildEmbeddedGatherSupportDataDialog()
    {
        //Build out the dialog components.
        ContentPanel panel = new ContentPanel(m_IsEmbedded);
        // One constraints object is reused for every component. GridBagLayout copies the
        // constraints on add, so each component's values are set again before its own add.
        final GridBagConstraints gridBagConstraints = new GridBagConstraints();
        final JLabel fileLabel;
        final JTextArea messageArea;

        //Set up initial start definitions.
        setTitle(Resource.getString("TITLE_BAR"));
        panel.setLayout(new GridBagLayout());
        panel.setHelpString("faq_support_gather");


        messageArea = new TextAreaNoFocus(
            Resource.getString("CONFIRM_GATHER_SUPPORT_DATA_EMBEDED_MESSAGE"));
        messageArea.setOpaque(false);
        messageArea.setSize(MSG_AREA_SIZE);
        
        //Formatting for GridBagLayout:
        //messageArea - first row
        gridBagConstraints.gridx = 0;
        // Rows run from 1 to 3: the message spans both columns, then the label, then the field and
        // the Browse button side by side.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(12, 12, 0, 12);

        panel.add(messageArea, gridBagConstraints);

        //Create the file label, a text field, and a browse button.
        fileLabel = new JLabel(Resource.getString("FILE_PANEL_FILE"));
        fileLabel.setDisplayedMnemonic(Resource.getChar("FILE_PANEL_MNEMONIC"));
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(12, 12, 0, 12);

        panel.add(fileLabel, gridBagConstraints);

        //Create the text field.
        m_FileTextField = new JTextField();
        m_FileTextField.setColumns(COLUMNS);
        // The minimum size is pinned to the preferred 45-column size so the layout cannot shrink
        // the field.
        m_FileTextField.setMinimumSize(m_FileTextField.getPreferredSize());
        fileLabel.setLabelFor(m_FileTextField);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(6, 12, 0, 0);

        panel.add(m_FileTextField, gridBagConstraints);

        //Create the browse button.
        m_BrowseButton = createButton(
                        Resource.getString("BROWSE_BUTTON_TEXT"),
                        new Character(Resource.getChar("BROWSE_BUTTON_MNEMONIC")));
        setEnabled(true);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.insets = new Insets(6, 12, 0, 12);

        panel.add(m_BrowseButton, gridBagConstraints);

        m_StartOkButton = createButton(
            Resource.getString("START_BUTTON_TEXT_START"),
            new Character(Resource.getChar("START_BUTTON_MNEMONIC")));
        // Start stays disabled until the field holds non-blank text.
        m_StartOkButton.setEnabled(false);
        m_CloseButton = addCloseButton();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;

        //-----------------------------------------------------------------------
        //Add listeners
        //-----------------------------------------------------------------------
        m_FileTextField.addActionListener(this);
        m_BrowseButton.addActionListener(this);
        m_StartOkButton.addActionListener(this);
        if (m_CancelButton != null)
        {
            m_CancelButton.addActionListener(this);
        }
        m_CloseButton.addActionListener(this);
        
        //text box check
        m_KeyAdapter = new KeyAdapter()
        {
            public void keyReleased(KeyEvent ev)
            {
                fileTextAreaChangeHandler();
            }
        };
        // The field and the Start button must exist before createAndInitializeFileChooser, which
        // runs next, because it writes the field and calls fileTextAreaChangeHandler.
        m_FileTextField.addKeyListener(m_KeyAdapter);

        //create the browser.
        createAndInitializeFileChooser();

        //Add additional details for the panel.
        panel.setBackground(UIManager.getColor("tabpane.selectedColor"));

        // The panel is installed only after all its components and listeners are in place.
        setContentPanel(panel);
    }

    //-----------------------------------------------------------------------
    //    Private Methods for creating Non Embedded Gather Support Data Dialog
    //-----------------------------------------------------------------------
    private void buildNonEmbeddedGatherSupportDataDialog()
    {
        gatherSupportDataNonEmbeddedUI = new GatherSupportDataNonEmbeddedUI(m_StorageArrayFacade,
                                                                            getHelpBroker());

        gatherSupportDataNonEmbeddedUI.showDialog(m_Parent, m_ThisDialogIsModal);
        // Focus is requested on the field that belongs to the non-embedded dialog, not on this
        // object's field, which is never created on this path.
        gatherSupportDataNonEmbeddedUI.m_FileTextField.requestFocus();
    }

    //-----------------------------------------------------------------------
    // Starts gathering support data, or asks whether an existing file may be overwritten.
    //-----------------------------------------------------------------------
    private void startButtonPress()
    {
        // When m_IsStartText is false, Start simply closes the dialog.
        if (!m_IsStartText)
        {
            close();
        }
        else
        if(fileIsGood(m_FileTextField.getText().trim()))
        {
            // if path is correct, then activate the Execution summary page.
            m_ExecutionSummaryDialog = new ShowExecutionSummaryDialog(false, this);
            // The summary dialog is shown first; gathering starts only after showDialog returns.
            m_ExecutionSummaryDialog.showDialog(getParentWindow(), m_ThisDialogIsModal);

            m_ExecutionSummaryDialog.initiateGatheringSupportData();
        }
        else
        if ((!m_FileTextField.getText().trim().endsWith(File.separator)) &&
            (!(new File(m_FileTextField.getText().trim()).isDirectory())) )
        {
            // Reached when fileIsGood fails for a path that has a file name. That is an existing
            // file not yet confirmed, or one that cannot be written, and the user is asked about
            // overwriting m_OutputFile.
            PMJFileChooser.displayOverwriteMessageBox(getParentWindow(), m_OutputFile, 
                                                    new WindowAdapter()
            {
                public void windowClosed(WindowEvent msgBox)
                {
                    // Response 16 clears the reuse mark and re-enables Start without gathering.
                    if (((MessageBox)msgBox.getSource()).getResponse() == 16)
                    {
                        m_IsFileReusable = false;
                        m_StartOkButton.setEnabled(true);
                    }
                    else
                    if (((MessageBox)msgBox.getSource()).getResponse() == 14)
                    {
                        // Response 14 marks the file reusable. The repeated startButtonPress then
                        // passes fileIsGood, because the check in fileIsGood is skipped, and
                        // gathering begins.
                        m_IsFileReusable = true;
                    // Clicking Start button again.  We are doing this as we do not want
                    // to duplicate the code that initiates the gathering of support
                    // data in all cases.
                        startButtonPress();
                    }
                }
            });
        }
    }

    // -----------------------------------------------------------
    static class BrowserListener
        extends WindowAdapter
    {
        /**
         * The dialog whose chooser, text field and Start button this listener updates.
         */
        private final GatherSupportDataUI dialog;

        BrowserListener(final GatherSupportDataUI dialog)
        {
            this.dialog = dialog;
        }

        public void windowClosing(final WindowEvent ev)
        {
            // Only response 14 is acted on; any other way of closing the chooser changes nothing.
            if(((PMJFileChooser)ev.getWindow()).getResponse() == 14)
            {
                //Save the directory to our preferences.
                PreferenceStore.getInstance().put(
                    "zaltevo.v1010api33.sam.advanced.gathersupportdata.GatherSupportData_DIR",
                    dialog.m_PMChooser.getDirectory());

                // The directory is saved even when no file was chosen, but the field is filled
                // only when a file was chosen.
                if(dialog.m_PMChooser.getFile() != null)
                {
                    // Marks the path as picked in the browser, so fileIsGood will not ask before
                    // reusing an existing file.
                    dialog.m_IsBrowserUsed = true;
                    dialog.m_FileTextField.setText(dialog.m_PMChooser.getFilePath());
                    dialog.m_StartOkButton.setEnabled(true);
                    dialog.m_StartOkButton.requestFocus();
                    dialog.getRootPane().setDefaultButton(dialog.m_StartOkButton);
                }
            }
        }
    }

}; // class GatherSupportDataUI
