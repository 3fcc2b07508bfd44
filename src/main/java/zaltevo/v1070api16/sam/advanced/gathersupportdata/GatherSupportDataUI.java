/*
 * Builds and drives a dialog that asks for an output file and then starts gathering support data
 * from a storage array into it. In embedded mode the constructor lays out a panel with a message,
 * a file field, a browse button, a start button and a close button; otherwise it hands the work to
 * a separate non-embedded dialog. Key handling, the chooser listener and the start handler share
 * the file field, m_OutputFile and the flags m_IsBrowserUsed and m_IsFileReusable. Pressing start
 * checks the name through fileIsGood, may ask to overwrite an existing file, and then opens an
 * execution summary dialog that does the gathering.
 */
package zaltevo.v1070api16.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.shared.ExtensionFileFilter;
import zaltevo.v1070api16.shared.MessageBox;
import zaltevo.v1070api16.shared.PMJFileChooser;
import zaltevo.v1070api16.shared.TextAreaNoFocus;
import zaltevo.v1070api16.shared.wizard.ContentPanel;
import zaltevo.v1070api16.shared.wizard.DialogPanel;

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

public class GatherSupportDataUI extends DialogPanel implements ActionListener {


    /* These constants are used to layout this dialog. */
    final static int COLUMNS = 45;
    /**
     * Size given to the message text area in the embedded layout.
     */
    final static Dimension MSG_AREA_SIZE = new Dimension(275, 50);
    final static String GATHER_SUPPORT_DATA_HELP = "gather_support_data";
    final static int SUMMARY_BOX_HEIGHT = 120;
    /**
     * Passed negated to the execution summary dialog, so that dialog is created with false.
     */
    final static boolean m_ThisDialogIsModal = true;



    StorageArrayFacade m_StorageArrayFacade;
    /**
     * Set by fileIsGood from the checked name, then read by canReuseFile and by the overwrite
     * prompt in startButtonPress.
     */
    File m_OutputFile;
    private boolean m_IsEmbedded;
    private ShowExecutionSummaryDialog m_ExecutionSummaryDialog;
    /**
     * Set only in non-embedded mode, where this object's own embedded components are not built.
     */
    GatherSupportDataNonEmbeddedUI gatherSupportDataNonEmbeddedUI;
    

    protected JButton m_StartOkButton;
    protected JButton m_CloseButton;
    protected JButton m_CancelButton;
    protected JButton m_BrowseButton;
    protected JTextField m_FileTextField;
    protected KeyAdapter m_KeyAdapter;
    /**
     * Latest chooser built by createFileChooser; BrowserListener reads the selection from this
     * field, so the result comes from the most recently created chooser.
     */
    protected PMJFileChooser m_PMChooser;
    protected BrowserListener m_BrowserListener;
    protected Window m_Parent;
    /**
     * Chooser created while the embedded panel is built; here it only seeds the file field, and
     * selectFileFromBrowser makes a new chooser each time.
     */
    protected PMJFileChooser m_FileChooser;
    /**
     * When false, the start button closes the dialog instead of gathering, and Enter in the file
     * field no longer clicks it.
     */
    protected boolean m_IsStartText = true;
    /**
     * True after a file was picked in the chooser; fileIsGood then skips the reuse prompt for that
     * file unless the field text differs from the chooser path.
     */
    protected boolean m_IsBrowserUsed = false;
    /**
     * Set true once the user agrees to overwrite an existing file, so fileIsGood accepts that file
     * on the next start press.
     */
    protected boolean m_IsFileReusable = false;
    protected String m_FileChooserPath = null;

    /**
     * Embedded mode builds the panel into this object; non-embedded mode creates and shows a
     * separate GatherSupportDataNonEmbeddedUI right away, so this object's buttons and field stay
     * null.
     */
    public GatherSupportDataUI(Window parent, StorageArrayFacade a_StorageArrayFacade, HelpBroker a_HelpBroker, boolean a_IsEmbedded) {
        super(6, a_IsEmbedded);
        Trace.println(66, "Creating GatherSupportDataUI.");
        m_Parent = parent;
        m_StorageArrayFacade = a_StorageArrayFacade;
        m_IsEmbedded = a_IsEmbedded;
        setHelpBroker(a_HelpBroker);
        if(m_IsEmbedded)
        	buildEmbeddedGatherSupportDataDialog();
        else
        	buildNonEmbeddedGatherSupportDataDialog();
    }

    /**
     * Builds no components and stores no parent or facade.
     */
    public GatherSupportDataUI(boolean a_IsEmbedded) {
        super(6, a_IsEmbedded);
    }

    public void actionPerformed(ActionEvent a_Event) {
        Object source = a_Event.getSource();

        // Note that the order of if,else-if clauses is not arbitrary.

        /*
         * When user presses <ENTER> in the text field, the start button is
         * clicked if it carries the start label.
         */
        if (source == m_FileTextField) {
            // doClick fires the start button's listeners, which come back into this method through
            // the start button branch.
            if (m_IsStartText) {
                m_StartOkButton.doClick();
            }

        }
        
        /* Browse button clicked. */
        else if (source == m_BrowseButton) {
        	selectFileFromBrowser();
        }

        /* start button was clicked. */
        else if (source == m_StartOkButton) {
            startButtonPress();
        }

        /* Super class deals with rest of user actions. */
        else {
            super.actionPerformed(a_Event);
        }
    }

    /**
     * Clearing both flags makes the next start press check an existing output file again.
     */
    void disableGatherSupportDataUI()
    {
        m_IsFileReusable = false;
        m_IsBrowserUsed = false;
    }

    /**
     * Seeds the file field from the first chooser's directory, then syncs the start button with
     * the new text.
     */
    protected void createAndInitializeFileChooser() {
        m_FileChooser = createFileChooser();
        /*
         * Initialize text field to whatever the browser opens to.
         */
        if (m_FileChooser.getDirectory() != null) {
            m_FileChooserPath = m_FileChooser.getDirectory().getAbsolutePath();
        }

        // A path from getAbsolutePath ends in a separator mainly for a root such as /, which is
        // copied into the field; an ordinary directory such as /home/u leaves the field empty.
        if (m_FileChooserPath != null && m_FileChooserPath.length() > 0) {
            if (m_FileChooserPath.charAt(m_FileChooserPath.length() - 1) == File.separatorChar) {
                m_FileTextField.setText(m_FileChooser.getDirectory()
                        .getAbsolutePath());
            }

            else {
                /*
                 * Do nothing; leave text field empty.
                 */
            }
        }

        /*
         * path is empty; use the chooser directory followed by a separator.
         */
        else {
            // Reached when the chooser had no directory path or an empty one; the field then gets
            // the chooser directory plus a separator.
            m_FileTextField.setText(m_FileChooser.getDirectory()
                    .getAbsolutePath()
                    + File.separatorChar);
        }

        /*
         * Update the start button for the new text.
         */
        fileTextAreaChangeHandler();
    }

    /**
     * Returns false for a directory name, after a warning, or for an existing file not yet cleared
     * for reuse; otherwise true. It may rewrite the file field along the way.
     */
    protected boolean fileIsGood(String a_FileName) {

        String ext = Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT");
        File file = new File(a_FileName);

        if (a_FileName.endsWith(File.separator) || file.isDirectory()) {
            new MessageBox(getParentWindow(),
		                   Resource.getString("NO_FILENAME_WARNING_TITLE"),
		           	       Resource.getString("NO_FILENAME_WARNING"),
                           2, 4, 10).setVisible(true);
            return false;
        }

        // With extension ext, report becomes report.ext and the field shows it; a name already
        // ending in .ext is kept as is.
        if(!a_FileName.endsWith("." + ext))
        {
            /*Don't want to do anything with bundle names that already have the suffix*/
            a_FileName += "." + ext;
            m_FileTextField.setText(a_FileName);
        }

        m_OutputFile = new File(a_FileName);

        // For an existing file the field shows its absolute path, so the user sees which file was
        // matched.
        if(m_OutputFile.exists())
           m_FileTextField.setText(m_OutputFile.getAbsolutePath());

        // A typed or changed name, such as one that just had the extension appended, no longer
        // counts as chosen in the browser.
        if (m_IsBrowserUsed && !a_FileName.equals(m_PMChooser.getFilePath()))
            m_IsBrowserUsed = false;

        // An existing file typed by hand must pass canReuseFile unless an overwrite was already
        // confirmed.
        if(! m_IsBrowserUsed && m_OutputFile.exists() && !m_IsFileReusable)
        {
            return canReuseFile();
        }

        // A bare name such as report.ext has no parent, so no directory is stored.
        if (null != m_OutputFile.getParentFile()) {
            PreferenceStore.getInstance()
                    .put(
                            "zaltevo.v1070api16.sam.advanced.gathersupportdata.GatherSupportData_DIR",
                            m_OutputFile.getParentFile());
        }

        return true;
    }

	/**
	 * Returns the reuse flag; for an unwritable file it first shows a permissions message and
	 * clears the flag. Focus goes back to the file field so the name can be edited.
	 */
	private boolean canReuseFile() {
	    m_FileTextField.requestFocus();

		// See if it's at least writable
        if (!m_OutputFile.canWrite()) {
			PMJFileChooser.displayNoPermissionsMessageBox(getParentWindow(), m_OutputFile);
			m_IsFileReusable = false;
        }
		return m_IsFileReusable;
	}

    /**
     * Called on each key release and after the chooser seeds the field; text of only whitespace
     * counts as empty.
     */
    protected void fileTextAreaChangeHandler() {

        /*
         * If text field is empty, then disable start button.
         */
        if (m_FileTextField.getText().trim().length() == 0) {
            m_StartOkButton.setEnabled(false);
        }

        /* Something is in text field. */
        else {
            m_StartOkButton.setEnabled(true);
            // Registers start as the default button once a name exists.
            setDefaultButton(m_StartOkButton);
        }
    }

    /**
     * Each call resets m_IsBrowserUsed and builds a new chooser that opens at the directory last
     * stored under the gather support data preference key; one BrowserListener is created lazily
     * and shared by every chooser.
     */
    protected PMJFileChooser createFileChooser() {

        m_IsBrowserUsed = false;
        // Start browsing in user preference directory.
        File startDir = (File) PreferenceStore
                .getInstance()
                .get(
                        "zaltevo.v1070api16.sam.advanced.gathersupportdata.GatherSupportData_DIR");

        if (m_BrowserListener == null) {
            m_BrowserListener = new BrowserListener();
        }

         m_PMChooser = new PMJFileChooser(m_Parent, m_BrowserListener, startDir,
                 28);
        
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
        return m_PMChooser;
    }
    
    /**
     * Opens a new chooser limited to files, with a filter for the output extension; the choice
     * arrives later in BrowserListener.windowClosing, not as a return value.
     */
    private void selectFileFromBrowser() {

        Object output_stream = null;
        Object temp_file = null;
        PMJFileChooser pm_chooser = createFileChooser();
        JFileChooser j_chooser = pm_chooser.getPMJFileChooser();

        /*
         * create file chooser filter
         */
        j_chooser
                .addChoosableFileFilter(new ExtensionFileFilter(Resource
                        .getString("GSD_OUTPUT_FILE_FILTER_EXT"), Resource
                        .getString("GSD_OUTPUT_FILE_FILTER_DESCRIPTION")));

        j_chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        pm_chooser.setVisible(true);
    }
    
    /**
     * Grid rows: row 1 holds the message across two columns, row 2 the label, and row 3 the file
     * field in column 0 and the browse button in column 1.
     */
    private void buildEmbeddedGatherSupportDataDialog() {

        /* Create a panel to contain everything. */
        ContentPanel panel = new ContentPanel(m_IsEmbedded);
        // Set the dialog title
        setTitle(Resource.getString("TITLE_BAR"));

        panel.setLayout(new GridBagLayout());
        panel.setHelpString("faq_support_gather");

        /* Do the stuff for the message area. */
        JTextArea a_TextArea = new TextAreaNoFocus(Resource
                .getString("CONFIRM_GATHER_SUPPORT_DATA_EMBEDED_MESSAGE"));
    

        /*
         * Make it look like a label.
         */
        a_TextArea.setOpaque(false);
        a_TextArea.setSize(MSG_AREA_SIZE);

        GridBagConstraints constraints;

        // Entire bottom panel width.
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 2;
        constraints.insets = new Insets(12, 12, 0, 12);
        panel.add(a_TextArea, constraints);

        // Label.
        JLabel a_OutputFileLabel = new JLabel(Resource
                .getString("FILE_PANEL_FILE"));
        a_OutputFileLabel.setDisplayedMnemonic(Resource
                .getChar("FILE_PANEL_MNEMONIC"));
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 2;
        constraints.insets = new Insets(12, 12, 0, 12);

        panel.add(a_OutputFileLabel, constraints);

        /* Now file name text area. */
        m_FileTextField = new JTextField();
        // Links the label's mnemonic to the field, so the mnemonic moves focus there.
        a_OutputFileLabel.setLabelFor(m_FileTextField);
        m_FileTextField.setColumns(COLUMNS);
        // Setting the minimum to the preferred size keeps the field at its full column width when
        // the dialog shrinks.
        m_FileTextField.setMinimumSize(m_FileTextField.getPreferredSize());
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(6, 12, 0, 0);

        panel.add(m_FileTextField, constraints);

        /* Now the browse button. */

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
        panel.add(m_BrowseButton, constraints);

        //
        // Start button, disabled until a file name is entered.
        //
        m_StartOkButton = createButton(
                Resource.getString("START_BUTTON_TEXT_START"), new Character(
                        Resource.getChar("START_BUTTON_MNEMONIC")));
        m_StartOkButton.setEnabled(false);

        m_CloseButton = addCloseButton();
        constraints.anchor = GridBagConstraints.NORTHWEST;

        /* Get all the events activated. */
        m_FileTextField.addActionListener(this);

        m_BrowseButton.addActionListener(this);
        m_StartOkButton.addActionListener(this);
        m_CloseButton.addActionListener(this);

        // keyReleased runs after the keystroke has changed the text, so the handler sees the
        // updated content.
        m_KeyAdapter = new KeyAdapter() {

            public void keyReleased(KeyEvent a_KeyEvent) {
                fileTextAreaChangeHandler();
            }
        };

        m_FileTextField.addKeyListener(m_KeyAdapter);

        // Must come after the field and the start button are created, because it fills the field
        // and updates the button.
        createAndInitializeFileChooser();

        /* Set background color and then set panel. */

        panel.setBackground(UIManager.getColor("tabpane.selectedColor"));
        setContentPanel(panel);
    }
    
    /**
     * The separate dialog is shown with its own file field focused; this object builds no panel of
     * its own.
     */
    private void buildNonEmbeddedGatherSupportDataDialog() {
        gatherSupportDataNonEmbeddedUI = new GatherSupportDataNonEmbeddedUI(m_StorageArrayFacade, getHelpBroker());
        gatherSupportDataNonEmbeddedUI.showDialog(m_Parent, true);
        gatherSupportDataNonEmbeddedUI.m_FileTextField.requestFocus();
        return;
    }

    /**
     * Three outcomes: a non-start label closes the dialog, a good file opens the summary dialog,
     * and otherwise an existing file leads to an overwrite prompt.
     */
    private void startButtonPress() {
        if(!m_IsStartText) {
           close();
        }
        
        else if (fileIsGood(m_FileTextField.getText().trim())) 
        {
           // The summary dialog is shown first and only then told to start gathering, with this
           // panel passed to it.
           m_ExecutionSummaryDialog = new ShowExecutionSummaryDialog(!m_ThisDialogIsModal, this);
           m_ExecutionSummaryDialog.showDialog(getParentWindow(), true);
           m_ExecutionSummaryDialog.initiateGatheringSupportData();
        }
        else {
    	   // fileIsGood already warned about a directory name, so nothing more is shown here.
    	   if(	m_FileTextField.getText().trim().endsWith(File.separator) ||
    		   	(new File( m_FileTextField.getText().trim())).isDirectory() ){
    		   return;
    	   }

    	   // else, suggest overwriting
           PMJFileChooser.displayOverwriteMessageBox(getParentWindow(), m_OutputFile, new WindowAdapter(){

                public void windowClosed(WindowEvent a_WindowEvent) {
                    // Response 16 clears the reuse flag and re-enables start; response 14 sets the
                    // flag and calls startButtonPress again, where fileIsGood now accepts the file
                    // and the summary dialog opens.
                    if((((MessageBox)(a_WindowEvent.getSource())).getResponse() == 16)){
                           m_IsFileReusable = false;
                           m_StartOkButton.setEnabled(true);
                    }
                    else if(( ((MessageBox)(a_WindowEvent.getSource())).getResponse() == 14 ) )
                    {
                        m_IsFileReusable = true;
                        startButtonPress();

                    }
                }

            });
      }
   }

    /**
     * Handles the chooser closing: stores the chosen directory as the start for later choosers
     * and, when a file was selected, puts its path in the field and readies start.
     */
    class BrowserListener extends WindowAdapter {

        public void windowClosing(WindowEvent a_WindowEvent) {

            PMJFileChooser a_PMChooser = (PMJFileChooser) a_WindowEvent.getWindow();

            /*
             * Only act when the user accepted a selection.
             */
            if(a_PMChooser.getResponse() == 14) {

               /*
                * Remember the chosen directory in the local preference file.
                */
               PreferenceStore.getInstance().put("zaltevo.v1070api16.sam.advanced.gathersupportdata.GatherSupportData_DIR", m_PMChooser.getDirectory()); 

               if(m_PMChooser.getFile() != null)
               {    
                   // Marks the name as browser-chosen, so fileIsGood skips the reuse prompt while
                   // the text still equals this path.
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
