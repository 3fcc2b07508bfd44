package zaltevo.v1080api06.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.shared.ExtensionFileFilter;
import zaltevo.v1080api06.shared.MessageBox;
import zaltevo.v1080api06.shared.PMJFileChooser;
import zaltevo.v1080api06.shared.TextAreaNoFocus;
import zaltevo.v1080api06.shared.wizard.ContentPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanel;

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

public class GatherSupportDataUI extends DialogPanel implements ActionListener 
{
    static final int COLUMNS = 45;
    static final Dimension MSG_AREA_SIZE = new Dimension(275, 50);

    static final String GATHER_SUPPORT_DATA_HELP = "gather_support_data";

    static final int SUMMARY_BOX_HEIGHT = 120;
    static final boolean m_ThisDialogIsModal = true;

    StorageArrayFacade m_StorageArrayFacade;
    File m_OutputFile;
    private boolean m_IsEmbedded;

    private ShowExecutionSummaryDialog m_ExecutionSummaryDialog;

    GatherSupportDataNonEmbeddedUI gatherSupportDataNonEmbeddedUI;

    // GUI components
    protected JButton m_StartOkButton;
    protected JButton m_CloseButton;
    protected JButton m_CancelButton;
    protected JButton m_BrowseButton;
    protected JTextField m_FileTextField;

    // State info
    protected KeyAdapter m_KeyAdapter;

    protected PMJFileChooser m_PMChooser;
    protected BrowserListener m_BrowserListener;

    // Parent window
    protected Window m_Parent;

    // Dialog showing the execution summary
    protected JDialog m_Dialog;


    // File chooser info
    protected PMJFileChooser m_FileChooser;

    // State info
    protected boolean m_IsStartText = true;
    protected boolean m_IsBrowserUsed = false;
    protected boolean m_IsFileReusable = false;

    // Variables used to remember the most recent user path selected in the fileChooser
    protected String m_FileChooserPath = null;
    
    public GatherSupportDataUI(Window parent, StorageArrayFacade storageArrayFacade, 
    		HelpBroker helpBroker , boolean isEmbedded) {
    	super(6, isEmbedded);
        Trace.println(66, "Creating GatherSupportDataUI.");
    	m_Parent = parent; 
    	m_StorageArrayFacade = storageArrayFacade;
    	m_IsEmbedded = isEmbedded;
    	setHelpBroker(helpBroker);
    	if(m_IsEmbedded){
    		buildEmbeddedGatherSupportDataDialog();
    	}else{
    		buildNonEmbeddedGatherSupportDataDialog();
    	}
    }
    public GatherSupportDataUI(boolean isEmbedded) {
    	super(6, isEmbedded);
    }
   /**
    * @param ActionEvent evt
    * Handles all of the button pushes.
    */
    public void actionPerformed(ActionEvent evt)
    {
        Object source = evt.getSource();

        if (source == m_FileTextField)
        {
            if ( m_IsStartText )
            {
                m_StartOkButton.doClick();
            }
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
            super.actionPerformed( evt );
        }
    }
    /**
     * Disables the things needed by GatherSupportDataUI.
     */
     void disableGatherSupportDataUI()
     {
         // Special members of GUI.
         m_IsFileReusable = false;
         m_IsBrowserUsed = false;

     }

    /**
     * Creates the fileChooser and connects it to a text field
     *
     */
    protected void createAndInitializeFileChooser()
    { 
        
        m_FileChooser = createFileChooser();

        if (m_FileChooser.getDirectory() != null)
        {
            m_FileChooserPath = m_FileChooser.getDirectory().getAbsolutePath();
        }

        
        if (m_FileChooserPath != null && m_FileChooserPath.length() > 0)
        {
            // check to see the path ends with a separator
            // Windows is the file.separator == '\'
            if (m_FileChooserPath.charAt(m_FileChooserPath.length()-1) == File.separatorChar)
            {
                m_FileTextField.setText((m_FileChooser.getDirectory()).getAbsolutePath());
            }
        }
        else 
        {
            // Else if in the case the m_FileChooserPath does not have a Path in 
            // it at all -- force a default file Separator
            m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath() 
                                    + File.separatorChar);
        } 



        // force evaluation of button states
        fileTextAreaChangeHandler();
    }


    /**
     * @return true if file is acceptable
     */
     protected boolean fileIsGood(String fileName)
    {
        String extension = Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT") ;
        
        File theFile = new File(fileName);

        if(fileName.endsWith(File.separator) || theFile.isDirectory())
        {
             // create a simple error MessageBox
             new MessageBox( getParentWindow(),
                             Resource.getString( "NO_FILENAME_WARNING_TITLE" ), // Title
                             Resource.getString( "NO_FILENAME_WARNING" ),       // The message
                             2,
                             4,
                             10 ).setVisible( true );
             return false;
        }
        else
        {
            // look for the output extension on fileName; if there is none, then apply it
            if (fileName.endsWith("."+extension) == false)
            {
                fileName = fileName + "." + extension;
                m_FileTextField.setText(fileName);
            }
            m_OutputFile = new File(fileName);
            if (m_OutputFile.exists())
            {
                // if exists, force the extension onto file
                m_FileTextField.setText(m_OutputFile.getAbsolutePath());
            }

            // use this check to quick evaluate file; if file was set via
            // browse or if the file selected is new or we have already asked the user
            // for reuse
            if ( (m_IsBrowserUsed == true) ||
                 (m_OutputFile.exists() == false) ||
                 (m_IsFileReusable == true))
            {
                if (null != m_OutputFile.getParentFile()) 
                {
                    PreferenceStore pstore = PreferenceStore.getInstance();
                    pstore.put("zaltevo.v1080api06.sam.advanced.gathersupportdata.GatherSupportData_DIR",
                               m_OutputFile.getParentFile());
                }
                return true;
            }

            // else if file exists we must ask user's permission to reuse
            return canReuseFile();
        }

    }

    /**
     * @return true if file was successfully reused
     */
    private boolean canReuseFile()
    {
        // This method assumes that m_OutputFile was set already
        m_FileTextField.requestFocus();
        // if the file cannot be written, do otherwise :)
        if ( !m_OutputFile.canWrite() )
        {
            // Warn user about permissions problem
            PMJFileChooser.displayNoPermissionsMessageBox( getParentWindow(), m_OutputFile );
            m_IsFileReusable = false;
        }

        // return the result of this, usually after having popped
        // the file permissions dialog above...
        return m_IsFileReusable;
    }

    /**
     * Enables the Start button only when a file name has been entered.
     */
    protected void fileTextAreaChangeHandler()
    {
        if (m_FileTextField.getText().trim().length() == 0)
        {
            m_StartOkButton.setEnabled(false);
        }
        else
        {
            m_StartOkButton.setEnabled(true);
            setDefaultButton(m_StartOkButton);
        }
    }

    /**
     * @return Creates the filechooser object and attaches it to this file panel's textfield
     */
    protected PMJFileChooser createFileChooser()
    {
        m_IsBrowserUsed = false;
        
        PreferenceStore pstore = PreferenceStore.getInstance();
        File dir = (File) pstore.get("zaltevo.v1080api06.sam.advanced.gathersupportdata.GatherSupportData_DIR");

        // Create listener for the browser
        if( m_BrowserListener == null )
        {
            m_BrowserListener = new BrowserListener();
        }

        // Create the browser with a listener
        m_PMChooser = new PMJFileChooser( m_Dialog,
                                            m_BrowserListener,
                                            dir,
                                            28);
        m_PMChooser.setTitle( Resource.getString( "FILE_CHOOSER_TITLE" ) );
        return m_PMChooser;
    }
    

    /*
     * BrowseButton hit:  Get the underlying PMJFileChooser OBJECT from the
     * PM file chooser.  Create filter for support data files
     */
    private void selectFileFromBrowser()
    {
        Object comp = null;
        
        File directory = null;
        PMJFileChooser pmJFileChooser = createFileChooser();
        JFileChooser realFileChooser = pmJFileChooser.getPMJFileChooser();
        // Add a file filter to the PMJFileChooser
        realFileChooser.addChoosableFileFilter(
                                    new ExtensionFileFilter(
                                        Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT"),
                                        Resource.getString("GSD_OUTPUT_FILE_FILTER_DESCRIPTION")));

        realFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY );
        pmJFileChooser.setVisible( true );
    }


    /**
     * Build Embedded UI
     */
    private void buildEmbeddedGatherSupportDataDialog()
    {
    	final ContentPanel contentPanel = new ContentPanel( m_IsEmbedded );
        setTitle(Resource.getString("TITLE_BAR"));
        contentPanel.setLayout(new GridBagLayout());
        // Add help button
        contentPanel.setHelpString("faq_support_gather");
        // Build the message text area
        String theString = Resource.getString("CONFIRM_GATHER_SUPPORT_DATA_EMBEDED_MESSAGE");
        final JTextArea msgArea = new TextAreaNoFocus( theString );
        msgArea.setOpaque( false );
        msgArea.setSize(MSG_AREA_SIZE);
        GridBagConstraints messageGBC = new GridBagConstraints();
        messageGBC.gridx = 0;
        messageGBC.gridy = 1;
        messageGBC.weightx = 1;
        messageGBC.weighty = 0.0;
        messageGBC.fill = GridBagConstraints.HORIZONTAL;
        messageGBC.gridwidth = 2;
        messageGBC.insets = new Insets(12,12,0,12);
        contentPanel.add(msgArea, messageGBC);
        //add file label

        final JLabel fileLabel = new JLabel(Resource.getString("FILE_PANEL_FILE"));
        fileLabel.setLabelFor(m_FileTextField);
        fileLabel.setDisplayedMnemonic(Resource.getChar("FILE_PANEL_MNEMONIC"));
        GridBagConstraints fileLabelGBC = new GridBagConstraints();
        fileLabelGBC.gridx = 0;
        fileLabelGBC.gridy = 2;
        fileLabelGBC.weightx = 0.0;
        fileLabelGBC.weighty = 0.0;
        fileLabelGBC.fill = GridBagConstraints.HORIZONTAL;
        fileLabelGBC.gridwidth = 2;
        fileLabelGBC.insets = new Insets(12,12,0,12);
        contentPanel.add(fileLabel, fileLabelGBC);
        //add text field to take the output file path
        m_FileTextField = new JTextField();
        m_FileTextField.setColumns(COLUMNS);
        // give the text field minimum size
        m_FileTextField.setMinimumSize(m_FileTextField.getPreferredSize());
        GridBagConstraints fileGBC = new GridBagConstraints();
        fileGBC.gridx = 0;
        fileGBC.gridy = 3;
        fileGBC.weightx = 0.0;
        fileGBC.weighty = 0.0;
        fileGBC.fill = GridBagConstraints.NONE;
        fileGBC.gridwidth = 1;
        fileGBC.anchor = GridBagConstraints.WEST;
        fileGBC.insets = new Insets(6,12,0, 0);
        contentPanel.add(m_FileTextField, fileGBC);
        // add browse button
        m_BrowseButton = createButton(Resource.getString("BROWSE_BUTTON_TEXT"),
                new Character(Resource.getChar("BROWSE_BUTTON_MNEMONIC")) );
        setEnabled(true);
        GridBagConstraints browseGBC = new GridBagConstraints();
        browseGBC.gridx = 1;
        browseGBC.gridy = 3;
        browseGBC.weightx = 0.0;
        browseGBC.weighty = 0.0;
        browseGBC.fill = GridBagConstraints.NONE;
        browseGBC.anchor = GridBagConstraints.WEST;
        browseGBC.gridwidth = 1;
        browseGBC.insets = new Insets(6,12,0,12);
        contentPanel.add(m_BrowseButton, browseGBC);

        m_StartOkButton = createButton(Resource.getString("START_BUTTON_TEXT_START"),
                new Character(Resource.getChar("START_BUTTON_MNEMONIC")));
        m_StartOkButton.setEnabled(false);
        m_CloseButton = addCloseButton();
        browseGBC.anchor = GridBagConstraints.NORTHWEST;

        m_FileTextField.addActionListener(this);
        m_BrowseButton.addActionListener(this);
        m_StartOkButton.addActionListener(this);
        m_CloseButton.addActionListener(this);            
        m_KeyAdapter = new KeyAdapter()
        {
            public void keyReleased( KeyEvent evt )
            {
                fileTextAreaChangeHandler();
            }
        };       
        m_FileTextField.addKeyListener(m_KeyAdapter);
        createAndInitializeFileChooser();     
        contentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));                
        setContentPanel(contentPanel);        
    } 
    
    /** Build NonEmbedded UI
     * 
     */
    private void buildNonEmbeddedGatherSupportDataDialog(){
    	gatherSupportDataNonEmbeddedUI = new GatherSupportDataNonEmbeddedUI(m_Parent, m_StorageArrayFacade, getHelpBroker());
    	gatherSupportDataNonEmbeddedUI.m_FileTextField.requestFocus();
    }

    private void startButtonPress()
    {
        // if the button no longer reads Start, it closes the dialog
        if (m_IsStartText == false)
        {
            close();
        }
        else
        {
            if (fileIsGood(m_FileTextField.getText().trim()) == true)
            {
                // Show the execution summary dialog and start gathering.
                m_ExecutionSummaryDialog = new ShowExecutionSummaryDialog(
                        false, this);
                m_Dialog = m_ExecutionSummaryDialog.showDialog( getParentWindow(), true);
                m_ExecutionSummaryDialog.initiateGatheringSupportData();
                
            }
            else
            {               
                // if file exists and must ask user's permission to reuse
                if (!m_FileTextField.getText().trim().endsWith(File.separator) && !(new File(m_FileTextField.getText().trim()).isDirectory()))
                {
                    // Create a new overwriteListener
                    WindowAdapter overwriteListener =
                        new WindowAdapter() 
                            {
                                public void windowClosed( WindowEvent evt )
                                {
                                    MessageBox overwriteWarningBox =
                                        (MessageBox) evt.getSource();

                                    // Once the window has been closed and
                                    // properly cleaned up, check to see
                                    // if we are over writable
                                    if( overwriteWarningBox.getResponse() ==
                                        16 )
                                    {
                                        m_IsFileReusable = false;
                                        // let the user choose another filename
                                        m_StartOkButton.setEnabled(true); 
                                    }
                                    else if ( overwriteWarningBox.getResponse()
                                              == 14 )
                                    {
                                        m_IsFileReusable = true;
                                        // Re-use the file
                                        startButtonPress();
                                    }
                                }
                            };
                    PMJFileChooser.displayOverwriteMessageBox(
                    getParentWindow(), 
                    m_OutputFile,
                    overwriteListener );
                }
            }
        } 
    }

    /**
     * A listener for the Browse button
     */
    class BrowserListener extends WindowAdapter
    {

        public void windowClosing( WindowEvent evt )
        {
            PMJFileChooser chooser = (PMJFileChooser)evt.getWindow();

            // Look at the reponse of the chooser (if apply was selected, etc.)
            if(chooser.getResponse() == 14 )
            {
                PreferenceStore pstore = PreferenceStore.getInstance();
                pstore.put("zaltevo.v1080api06.sam.advanced.gathersupportdata.GatherSupportData_DIR",
                           m_PMChooser.getDirectory());
                //get the file and place into the textfield
                if(m_PMChooser.getFile() != null)
                {
                    m_IsBrowserUsed = true;
                    m_FileTextField.setText(m_PMChooser.getFilePath());
                    // enable Start and make it the default button
                    m_StartOkButton.setEnabled(true);
                    m_StartOkButton.requestFocus();
                    getRootPane().setDefaultButton(m_StartOkButton);
                }
            }
        }
    }

}
