/*
 * Shows a dialog where the user names an output file for support data and starts collecting it.
 * When embedded, the dialog is built on this panel; otherwise the work is handed to
 * GatherSupportDataNonEmbeddedUI. The path is either typed into the text field or picked in a
 * PMJFileChooser, whose result arrives later through BrowserListener. Either way, the start button
 * is enabled once the field holds text. Pressing start runs fileIsGood, which appends the expected
 * extension and defers an existing typed file to an overwrite prompt that re-enters
 * startButtonPress once the user confirms. On success a ShowExecutionSummaryDialog is shown and
 * told to begin gathering, and it becomes the owner of later file choosers.
 */
package zaltevo.v1084api04.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.PMJFileChooser;
import zaltevo.v1084api04.shared.TextAreaNoFocus;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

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
 * Main class of the Gather Support Data utility.
 */
public class GatherSupportDataUI extends DialogPanel implements ActionListener
{
    /**
     * Width in columns of the file field, which also fixes the field's minimum size through its
     * preferred size.
     */
    static final int COLUMNS = 45;
    /**
     * Size given to the description text area in the embedded layout.
     */
    static final Dimension MSG_AREA_SIZE = new Dimension(275, 50);
    static final String GATHER_SUPPORT_DATA_HELP = "gather_support_data";
    static final int SUMMARY_BOX_HEIGHT = 120;
    static final boolean m_ThisDialogIsModal = true;

    StorageArrayFacade m_StorageArrayFacade;
    /**
     * Set by fileIsGood to the final path, extension included; the overwrite prompt reports this
     * file.
     */
    File m_OutputFile;
    private boolean m_IsEmbedded;
   private ShowExecutionSummaryDialog m_ExecutionSummaryDialog;

    GatherSupportDataNonEmbeddedUI gatherSupportDataNonEmbeddedUI;

    protected JButton m_StartOkButton;
    protected JButton m_CloseButton;
    protected JButton m_CancelButton;
    protected JButton m_BrowseButton;
    protected JTextField m_FileTextField;
    protected KeyAdapter m_KeyAdapter;
    protected PMJFileChooser m_PMChooser;
    protected BrowserListener m_BrowserListener;

    protected Window m_Parent;
    /**
     * Owner passed to each new PMJFileChooser; it is null until gathering starts, when it becomes
     * the execution summary dialog.
     */
    protected JDialog m_Dialog;

    protected PMJFileChooser m_FileChooser;

    /**
     * While true, Enter in the file field clicks start and start begins gathering; when false, the
     * start button only closes the dialog.
     */
    protected boolean m_IsStartText = true;
    /**
     * True only while the field holds a path picked in the chooser, so fileIsGood skips the
     * existing-file check. Any key release in the field and the creation of each new chooser clear
     * it.
     */
    protected boolean m_IsBrowserUsed = false;
    /**
     * Set once the user confirms overwriting in the prompt from startButtonPress, so the repeated
     * fileIsGood call accepts the existing file; it is cleared when the user declines or the file
     * is unwritable.
     */
    protected boolean m_IsFileReusable = false;

    protected String m_FileChooserPath = null;


    /**
     * constructor
     */
    public GatherSupportDataUI(Window parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker, boolean isEmbedded)
    {
        super(6, isEmbedded);

        Trace.println(66, "Creating GatherSupportDataUI.");

        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_IsEmbedded = isEmbedded;
        setHelpBroker(helpBroker);

        // The embedded branch builds the widgets on this panel; the other hands the work to
        // GatherSupportDataNonEmbeddedUI, so this object's own widget fields stay null.
        if(m_IsEmbedded)
            buildEmbeddedGatherSupportDataDialog();
        else
            buildNonEmbeddedGatherSupportDataDialog();
    }

    /**
     * Builds no widgets and stores no parent, facade or help broker; every widget field stays
     * null.
     */
    public GatherSupportDataUI(boolean isEmbedded)
    {
        super(6, isEmbedded);
    }



   /**
    * Dispatches the actions of the file field and the browse and start buttons.
    */
    public void actionPerformed(ActionEvent evt)
    {
        Object source = evt.getSource();

        if (source == m_FileTextField)
        {
            // Enter in the field acts like pressing start, but only in start mode.
            if(m_IsStartText)
                m_StartOkButton.doClick();
        }
        else if (source == m_BrowseButton)
        {
            selectFileFromBrowser();
        }
        else if (source == m_StartOkButton)
        {
            startButtonPress();
        }
        else
        {
            // Anything else, including the close button added by addCloseButton, is left to
            // DialogPanel.
            super.actionPerformed(evt);
        }
    }



   /**
    * Resets the file reuse and browser flags.
    */
    void disableGatherSupportDataUI()
    {
        // Clearing both flags makes the next fileIsGood check ask again about an existing typed
        // file.
        m_IsFileReusable =false;
        m_IsBrowserUsed =false;
    }

    /**
     * Creates the Choose File Dialog. Initialized the file path and the file name.
     */
    protected void createAndInitializeFileChooser()
    {
        m_FileChooser = createFileChooser();
        // The chooser's starting directory, if it has one, becomes the suggested path.
        if (m_FileChooser.getDirectory() != null)
        {
            m_FileChooserPath = m_FileChooser.getDirectory().getAbsolutePath();
        }
        // When the directory path already ends in the separator, as a filesystem root such as /
        // does, the field shows it unchanged; a path not ending in one leaves the field's text as
        // it was.
        if (m_FileChooserPath == null || m_FileChooserPath.length() <= 0)
            m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath() + File.separatorChar);
        else if (m_FileChooserPath.charAt(m_FileChooserPath.length() - 1) == File.separatorChar)
            m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath());

        // Enables or disables start to match whatever the field now holds.
        fileTextAreaChangeHandler();
    }

    /**
     * determines if the file is a good file to use
     * @param filePath The file path
     * @return is this file good
     */
    protected boolean fileIsGood(String filePath)
    {
        // get default file extension
        String ext = Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT");
        File file;
        // make sure valid filepath
        file = new File(filePath);
        // A trailing separator or an existing directory means no file name was given; the warning
        // is shown, nothing else changes, and startButtonPress then does nothing further.
        if (filePath.endsWith(File.separator) || file.isDirectory())
        {
            new MessageBox(getParentWindow(), Resource.getString("NO_FILENAME_WARNING_TITLE"), Resource.getString("NO_FILENAME_WARNING"), 2, 4, 10).setVisible(true);

            return false;
        }
        else
            // append the default file extension if necessary
            if (!filePath.endsWith("." + ext))
            {
                // For example, a typed path "report" becomes "report." plus the extension, and the
                // field is rewritten so the user sees the name that will be used.
                filePath = filePath + "." + ext;
                m_FileTextField.setText(filePath);
            }
        m_OutputFile = new File(filePath);
        // show the absolute path of an existing file
        if(m_OutputFile.exists())
            m_FileTextField.setText(m_OutputFile.getAbsolutePath());
        // An existing file that was typed rather than browsed, and not yet confirmed, is refused
        // here and startButtonPress then asks whether to overwrite it; on this path the directory
        // preference is not saved.
        if(!m_IsBrowserUsed && m_OutputFile.exists() && !m_IsFileReusable)
            return canReuseFile();
        // Stores the accepted directory so the next chooser opens there; a bare relative name has
        // no parent and is skipped.
        if(null != m_OutputFile.getParentFile())
            PreferenceStore.getInstance().put("zaltevo.v1084api04.sam.advanced.gathersupportdata.GatherSupportData_DIR", m_OutputFile.getParentFile());
       return true;
    }

    /**
     * Its only caller, fileIsGood, calls it while m_IsFileReusable is false, so it returns false
     * there; an unwritable file additionally gets the no-permissions message.
     */
    private boolean canReuseFile()
    {
        m_FileTextField.requestFocus();
        if(!m_OutputFile.canWrite())
        {
            PMJFileChooser.displayNoPermissionsMessageBox(getParentWindow(), m_OutputFile);
            m_IsFileReusable = false;
        }
        return m_IsFileReusable;
    }
    /**
     * If there is text in the field, then the OK button is set as the default button.
     */
    protected void fileTextAreaChangeHandler()
    {
        // A field of only spaces counts as empty, so start stays off for it.
        if (m_FileTextField.getText().trim().length() == 0)
        {
            m_StartOkButton.setEnabled(false);
        }
        else
        {
            m_StartOkButton.setEnabled(true);
            // Making start the default button lets Enter in the dialog trigger it.
            setDefaultButton(m_StartOkButton);
        }
    }

    /**
     * Creates the browse file chooser dialog.
     */
    protected PMJFileChooser createFileChooser()
    {
        File defaultDir = null;

        // A new chooser voids any earlier browsed path until BrowserListener sets the flag again.
        m_IsBrowserUsed = false;
        defaultDir = (File) PreferenceStore.getInstance().get("zaltevo.v1084api04.sam.advanced.gathersupportdata.GatherSupportData_DIR");
        // One listener is created once and reused by every chooser; it reads m_PMChooser, so that
        // field must point at the chooser being shown.
        if(m_BrowserListener==null)
            m_BrowserListener = new BrowserListener();
        // m_Dialog is null until a summary dialog has been shown, so early choosers have no owner
        // dialog.
        m_PMChooser = new PMJFileChooser(m_Dialog, m_BrowserListener, defaultDir, 28);
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
        return m_PMChooser;
    }

    /**
     * lets the user select the output file
     * called as a result of the user hitting the browser button
     */
    private void selectFileFromBrowser()
    {
        String chooserTitle = null;
        File file = null;
        PMJFileChooser chooser = null;
        JFileChooser jFileChooser = null;

        // Each browse opens a fresh chooser; its result is handled later in
        // BrowserListener.windowClosing, not here.
        chooser = createFileChooser();
        jFileChooser = chooser.getPMJFileChooser();
        // add a filter for valid file extensions
        ExtensionFileFilter fileFilter = null;
        fileFilter = new ExtensionFileFilter(Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT"), Resource.getString("GSD_OUTPUT_FILE_FILTER_DESCRIPTION"));
        jFileChooser.addChoosableFileFilter(fileFilter);
        // Limited to files, so a directory cannot come back as the output file.
        jFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setVisible(true);
    }

    // build the dialog to gather bundle data if the feature is embedded.
	private void buildEmbeddedGatherSupportDataDialog()
	{
		ContentPanel panel = new ContentPanel(m_IsEmbedded);
		GridBagConstraints gbc = null;
	    JLabel label = null;

		setTitle(Resource.getString("TITLE_BAR"));
		panel.setLayout(new GridBagLayout());

		panel.setHelpString("faq_support_gather");

		// description text
		JTextArea gathersupportdatatext=new TextAreaNoFocus(Resource.getString("CONFIRM_GATHER_SUPPORT_DATA_EMBEDED_MESSAGE"));
		gathersupportdatatext.setOpaque(false);
		gathersupportdatatext.setSize(MSG_AREA_SIZE);
		gbc = new GridBagConstraints();
	    gbc.gridx = 0;
	    gbc.gridy = 1;
	    gbc.weightx = 1;
	    gbc.weighty = 0;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gbc.gridwidth = 2;
	    gbc.insets	= new Insets(12, 12, 0, 12);
	    // Row 1 carries the description across both columns, row 2 the label, and row 3 the field
	    // and the browse button side by side.
	    panel.add(gathersupportdatatext, gbc);

		label = new JLabel(Resource.getString("FILE_PANEL_FILE"));
		label.setDisplayedMnemonic(Resource.getChar("FILE_PANEL_MNEMONIC"));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = 2;
		gbc.insets	= new Insets(12, 12, 0, 12);
		panel.add(label, gbc);

		// file text area
		m_FileTextField = new JTextField();
		label.setLabelFor(m_FileTextField);
		m_FileTextField.setColumns(COLUMNS);
		Dimension size = m_FileTextField.getPreferredSize();
		// Fixing the minimum at the preferred width keeps GridBagLayout from collapsing the field
		// when the dialog is narrow.
		m_FileTextField.setMinimumSize(size);
		gbc = new GridBagConstraints();
	    gbc.gridx = 0;
	    gbc.gridy = 3;
	    gbc.weightx = 0;
	    gbc.weighty = 0;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.gridwidth = 1;
	    gbc.anchor = GridBagConstraints.WEST;
	    gbc.insets	= new Insets(6, 12, 0, 0);
	    panel.add(m_FileTextField, gbc);

		m_BrowseButton = createButton(Resource.getString("BROWSE_BUTTON_TEXT"), new Character(Resource.getChar("BROWSE_BUTTON_MNEMONIC")));
		setEnabled(true);

		gbc = new GridBagConstraints();
	    gbc.gridx = 1;
	    gbc.gridy = 3;
	    gbc.weightx = 0;
	    gbc.weighty = 0;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.anchor	= GridBagConstraints.WEST;
	    gbc.gridwidth = 1;
	    gbc.insets	= new Insets(6, 12, 0, 12);
	    panel.add(m_BrowseButton, gbc);

	    m_StartOkButton = createButton(Resource.getString("START_BUTTON_TEXT_START"), new Character(Resource.getChar("START_BUTTON_MNEMONIC")));
		// Start stays disabled until the field holds text.
		m_StartOkButton.setEnabled(false);

		m_CloseButton = addCloseButton();

		gbc.anchor = GridBagConstraints.NORTHWEST;

		m_FileTextField.addActionListener(this);
	    m_BrowseButton.addActionListener(this);
	    m_StartOkButton.addActionListener(this);
	    m_CloseButton.addActionListener(this);

	    // add key listener for the text field.
	    m_KeyAdapter = new KeyAdapter()
	    {
	        // Typing means the path no longer comes from the chooser, so the existing-file check
	        // applies again.
	        public void keyReleased(KeyEvent event)
	        {
	            m_IsBrowserUsed = false;
	            fileTextAreaChangeHandler();
	        }
	    };
	    m_FileTextField.addKeyListener(m_KeyAdapter);
	    // Must run after the field and start button exist, since it writes the suggested path into
	    // the field and updates the button.
	    createAndInitializeFileChooser();
	    panel.setBackground(UIManager.getColor("tabpane.selectedColor"));
	    setContentPanel(panel);
	}


    private void buildNonEmbeddedGatherSupportDataDialog()
    {
	        gatherSupportDataNonEmbeddedUI	=	new GatherSupportDataNonEmbeddedUI(m_Parent,m_StorageArrayFacade,getHelpBroker());
	        gatherSupportDataNonEmbeddedUI.m_FileTextField.requestFocus();

    }

	// Start executing the gather support data utility
	private void startButtonPress()
	{
		// With m_IsStartText false the button only closes.
		if (!m_IsStartText)
		{
		    close();
		}
		else if (fileIsGood(m_FileTextField.getText().trim()))
	    {
			// The dialog returned by showDialog becomes m_Dialog, the owner of later file
			// choosers, and only then is gathering started.
			m_ExecutionSummaryDialog = new ShowExecutionSummaryDialog(false, this) ;
		    m_Dialog = m_ExecutionSummaryDialog.showDialog(getParentWindow(), true);
		    m_ExecutionSummaryDialog.initiateGatheringSupportData();
	    }
	    else if(m_FileTextField.getText().trim().endsWith(File.separator) || new File(m_FileTextField.getText().trim()).isDirectory())
			;
	    else
	    {
	        // Reached only when fileIsGood refused an existing typed file; the directory case
	        // above was already warned about inside fileIsGood and needs nothing more.
	        PMJFileChooser.displayOverwriteMessageBox(getParentWindow(), m_OutputFile , new WindowAdapter()
	        {
	            public void windowClosed(WindowEvent event)
	            {
                        // Response 16 keeps the flag clear and re-enables start so the user can
                        // change the name. Response 14 marks the file reusable and re-runs this
                        // method, where fileIsGood now accepts the file and gathering starts.
                        if(((MessageBox)event.getSource()).getResponse() == 16)
                        {
                            m_IsFileReusable =false;
                            m_StartOkButton.setEnabled(true);
                        }
                        else if(((MessageBox)event.getSource()).getResponse() == 14) {
                            m_IsFileReusable = true;
                            startButtonPress();
                        }
	            }
	        });

        }
	}

    class BrowserListener extends WindowAdapter
    {
        public void windowClosing(WindowEvent e)
        {
            PMJFileChooser fileChooser = null;

            fileChooser = (PMJFileChooser)e.getWindow();
            // Only response 14 is acted on; any other close leaves the field and the flags as they
            // were.
            if (fileChooser.getResponse() == 14)
            {
                // The directory is saved even when no file was selected.
                PreferenceStore.getInstance().put("zaltevo.v1084api04.sam.advanced.gathersupportdata.GatherSupportData_DIR", m_PMChooser.getDirectory());
                if (m_PMChooser.getFile() != null)
                {
                    // Marks the path as browsed so fileIsGood will not ask about overwriting it.
                    m_IsBrowserUsed = true;
                    m_FileTextField.setText(m_PMChooser.getFilePath());
                    m_StartOkButton.setEnabled(true);
                    m_StartOkButton.requestFocus();
                    getRootPane().setDefaultButton(m_StartOkButton);
                }
            }
        }
    }

}
