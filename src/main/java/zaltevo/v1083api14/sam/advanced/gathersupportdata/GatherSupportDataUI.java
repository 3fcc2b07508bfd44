package zaltevo.v1083api14.sam.advanced.gathersupportdata;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.shared.ExtensionFileFilter;
import zaltevo.v1083api14.shared.MessageBox;
import zaltevo.v1083api14.shared.PMJFileChooser;
import zaltevo.v1083api14.shared.TextAreaNoFocus;
import zaltevo.v1083api14.shared.wizard.ContentPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanel;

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
 * This presents the user UI for the Gather Support Data process.
 *
 */
public class GatherSupportDataUI extends DialogPanel implements
		ActionListener 
{
    
	//-------------------------------------------------------------------------
	// Class fields.
	//
	static final int COLUMNS = 45;
	static final Dimension MSG_AREA_SIZE = new Dimension(275,50);
    static final String GATHER_SUPPORT_DATA_HELP = "gather_support_data";
    static final int SUMMARY_BOX_HEIGHT = 120;
    static final boolean m_ThisDialogIsModal = true;

	//-------------------------------------------------------------------------
	// Instance fields.
	//
    StorageArrayFacade m_StorageArrayFacade;
    File m_OutputFile;
    private boolean m_IsEmbedded;
    private ShowExecutionSummaryDialog m_ExecutionSummaryDialog;
    
    GatherSupportDataNonEmbeddedUI gatherSupportDataNonEmbeddedUI;
    
	//-------------------------------------------------------------------------
	// Support elements.
	//
    protected JButton m_StartOkButton;
    protected JButton m_CloseButton;
    protected JButton m_CancelButton;
    protected JButton m_BrowseButton;
    protected JTextField m_FileTextField;
    
    protected KeyAdapter m_KeyAdapter;

    protected PMJFileChooser m_PMChooser;
    protected BrowserListener m_BrowserListener;
    
    protected Window m_Parent;
    protected JDialog m_Dialog; 

    protected PMJFileChooser m_FileChooser;    
    
    protected boolean m_IsStartText = true; 
    protected boolean m_IsBrowserUsed = false;
    protected boolean m_IsFileReusable = false;
    private String m_BrowsedFilePath = null;
    protected String m_FileChooserPath = null;    
    

	//-------------------------------------------------------------------------
	/**
	 * Constructor.
	 *
	 * @param parentWindow Parent window.
	 * @param storageArrayFacade Storage array that is the subject of this operation.
	 * @param helpBroker Help broker.
	 * @param isEmbedded If it is running in embedded mode or non embedded mode
	 */
	public GatherSupportDataUI(Window parentWindow,
    		StorageArrayFacade storageArrayFacade, HelpBroker helpBroker, boolean isEmbedded)
    {
        super(6, isEmbedded);
        
        Trace.println( 66, "Creating GatherSupportDataUI.");
        
        m_Parent = parentWindow;
        m_StorageArrayFacade = storageArrayFacade;
        m_IsEmbedded = isEmbedded;
        setHelpBroker(helpBroker);
        
        if (m_IsEmbedded) 
        {
        	buildEmbeddedGatherSupportDataDialog();	
        }
        else
        {
        	buildNonEmbeddedGatherSupportDataDialog();
        }
    }

    public GatherSupportDataUI(boolean isEmbedded)
    {
        super(6, isEmbedded);
    }
	//-----------------------------------------------------------------------------------------
    /**
     * Handles actions from UI elements.
     *
     * @param e ActionEvent object.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object eventObject = e.getSource();

        if (eventObject == m_FileTextField)
        {
              /* When the user presses <ENTER> in the text field, pass the event
              * on to the Start button.
              */
            if (m_IsStartText)
              m_StartOkButton.doClick();
        }
        else if (eventObject == m_BrowseButton)
        {
            selectFileFromBrowser();
        }
        else if (eventObject == m_StartOkButton)
        {
            startButtonPress();
        }
        else
        {
            super.actionPerformed(e);
        }
    }

    void disableGatherSupportDataUI(){
    	m_IsFileReusable = false;
    	m_IsBrowserUsed = false;
    }
    protected void createAndInitializeFileChooser()
    {
    	m_FileChooser = createFileChooser();
    	if (m_FileChooser.getDirectory() != null)
    	{
    		m_FileChooserPath = m_FileChooser.getDirectory().getAbsolutePath();
    	}
    	
    	if (m_FileChooserPath == null || m_FileChooserPath.length() <= 0) {
    		if (m_FileChooser.getDirectory() != null) {
    			m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath() + File.separatorChar);
    		}
    	} else if (m_FileChooserPath.charAt(m_FileChooserPath.length() -1 ) == File.separatorChar) {
    		m_FileTextField.setText(m_FileChooser.getDirectory().getAbsolutePath());
    	}
        // This updates various buttons according to the original default setting
        fileTextAreaChangeHandler();	    	
    }
    /**
     * Returns true if the proposed file name is acceptable for this operation.
     * Can add extension as necessary.
     *
     * @param fileName File name.
     * @return True if the proposed file name is acceptable for this operation.
     */
    protected boolean fileIsGood(String fileName)
    {
        boolean rc = false;
        if (m_IsBrowserUsed && !fileName.equals(m_BrowsedFilePath))
        {
            m_IsBrowserUsed = false;
        }
        String ext = Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT");
        File fileToBeWritten = new File(fileName);    
        
        if(!fileName.endsWith(File.separator) && !fileToBeWritten.isDirectory()){
	        if(!fileName.endsWith("." + ext))
	        {
	        	fileName += "." + ext;
	        
	        	m_FileTextField.setText(fileName);
	        }

	        m_OutputFile = new File(fileName);
	
	        if (m_OutputFile.exists())
	        {
	        	m_FileTextField.setText(m_OutputFile.getAbsolutePath());
	        }
	        // An existing file only needs the reuse check if it was not picked
	        // through the Browse dialog and reuse has not been confirmed yet.
	        if (!m_IsBrowserUsed && m_OutputFile.exists() && !m_IsFileReusable)
	        {
	            rc = canReuseFile();
	        }
	        else
	        {        	
	            File parent = m_OutputFile.getParentFile();
	            if (null != parent) {
	            	PreferenceStore.getInstance().put("zaltevo.v1083api14.sam.advanced.gathersupportdata.GatherSupportData_DIR", m_OutputFile.getParentFile());
	            }
	        	rc = true;
	        }
        }
        else{
        	MessageBox msgBox = new MessageBox(this.getParentWindow(), Resource.getString("NO_FILENAME_WARNING_TITLE"), 
					 Resource.getString("NO_FILENAME_WARNING"), 
					 2, 4, 10);
			msgBox.setVisible(true);
			
			rc = false;
        }
        
        return rc;
    }

    //-----------------------------------------------------------------------------------------
    /**
     * Returns true if the defined object is a reusable file, returns false if permission 
     * to access denied.
     *
     * @return True if the defined object is a reusable file, returns false if permission 
     * to access denied.
     */
    private boolean canReuseFile()
    {
    	m_FileTextField.requestFocus();

    	if (!m_OutputFile.canWrite())
    	{
    		PMJFileChooser.displayNoPermissionsMessageBox(getParentWindow(), m_OutputFile);

    		// If we already know we aren't going to write to the file then there is 
	    	// no reason for user to click the OK button in the no permission dialog.
    		m_IsFileReusable = false;
    	}

    	return m_IsFileReusable;
    }
    
    
    //-----------------------------------------------------------------------------------------
    /**
     * This enables/disables the OK/Start button depending on whether or not
     * the file chooser text area is empty.
     */
    protected void fileTextAreaChangeHandler()
    {
        // Grab the text in the text area. Disable OK button if it is empty. Enable it if there is data.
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


    //-----------------------------------------------------------------------------------------
    /**
     * Creates a file chooser object for the view, instantiates our browser listener,
     * and registers the listener.
     * 
     * @return File chooser object.
     */
    protected PMJFileChooser createFileChooser() 
    {
    	m_IsBrowserUsed = false;
        File initialFile = null;
        
        /*
    	 * Start in the directory last used for support data, if stored.
    	 */
    	initialFile = (File)PreferenceStore.getInstance()
    			.get("zaltevo.v1083api14.sam.advanced.gathersupportdata.GatherSupportData_DIR");
        
        if (m_BrowserListener == null)
        {
            m_BrowserListener = new BrowserListener();
        }
        
        m_PMChooser = new PMJFileChooser(m_Dialog, m_BrowserListener, initialFile,
        28);
        m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
                
        return m_PMChooser;
    }
    

    private void selectFileFromBrowser()
    {
        String errorFileName = null;
        File initialFile = null;
        PMJFileChooser chooser = createFileChooser();
        JFileChooser pmFileChooser = chooser.getPMJFileChooser();
        
        pmFileChooser.addChoosableFileFilter(new ExtensionFileFilter(
                Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT"), 
                Resource.getString("GSD_OUTPUT_FILE_FILTER_DESCRIPTION")));
        pmFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        
        chooser.setVisible(true);
    }


    
    private void buildEmbeddedGatherSupportDataDialog()
    {
    	ContentPanel contentPanel = new ContentPanel(m_IsEmbedded);
        setTitle(Resource.getString("TITLE_BAR"));
        
        contentPanel.setLayout(new GridBagLayout());
        contentPanel.setHelpString("faq_support_gather");
    	
        JTextArea messageArea = new TextAreaNoFocus(Resource.getString("CONFIRM_GATHER_SUPPORT_DATA_EMBEDED_MESSAGE"));
        messageArea.setOpaque(false);
        messageArea.setSize(MSG_AREA_SIZE);
        GridBagConstraints messageAreaC = new GridBagConstraints();
        messageAreaC.gridx = 0;
        messageAreaC.gridy = 1;
        messageAreaC.weightx = 1;
        messageAreaC.weighty = 0; 
        messageAreaC.fill = GridBagConstraints.HORIZONTAL;
        messageAreaC.gridwidth = 2;
        messageAreaC.insets = new Insets(12,12,0,12);
       contentPanel.add(messageArea,messageAreaC);

        
        
        JLabel label = new JLabel(Resource.getString("FILE_PANEL_FILE"));
        label.setDisplayedMnemonic(Resource.getChar("FILE_PANEL_MNEMONIC"));
        GridBagConstraints labelC = new GridBagConstraints();
        labelC.gridx = 0;
        labelC.gridy = 2;
        labelC.weightx = 0;
        labelC.weighty = 0;
        labelC.fill = GridBagConstraints.HORIZONTAL;
        labelC.gridwidth = 2;
        labelC.insets = new Insets(12,12,0,12);
        contentPanel.add(label,labelC);
        
        m_FileTextField = new JTextField();
        label.setLabelFor(m_FileTextField);
        m_FileTextField.setColumns(COLUMNS);
        m_FileTextField.setMinimumSize(m_FileTextField.getPreferredSize());
        GridBagConstraints textFieldC = new GridBagConstraints();
        textFieldC.gridx = 0;
        textFieldC.gridy = 3;
        textFieldC.weightx = 0;
        textFieldC.weighty = 0;
        textFieldC.fill = GridBagConstraints.NONE;
        textFieldC.gridwidth = 1;
        textFieldC.anchor = GridBagConstraints.WEST;
        textFieldC.insets = new Insets(6,12,0,0);
        
        contentPanel.add(m_FileTextField,textFieldC);
        

        m_BrowseButton = createButton(Resource.getString("BROWSE_BUTTON_TEXT"),
                new Character(Resource.getChar("BROWSE_BUTTON_MNEMONIC")));
        	setEnabled(true);
            GridBagConstraints browseButtonC = new GridBagConstraints();
            browseButtonC.gridx = 1;
            browseButtonC.gridy = 3;
            browseButtonC.weightx = 0;
            browseButtonC.weighty = 0;
            browseButtonC.fill = GridBagConstraints.NONE;
            browseButtonC.anchor = GridBagConstraints.WEST;
            browseButtonC.gridwidth = 1;
            browseButtonC.insets = new Insets(6,12,0,12);
            contentPanel.add(m_BrowseButton,browseButtonC);
            
            m_StartOkButton = createButton(Resource.getString("START_BUTTON_TEXT_START"),
            	       new Character(Resource.getChar("START_BUTTON_MNEMONIC")));
            m_StartOkButton.setEnabled(false);
            m_CloseButton = addCloseButton();
            browseButtonC.anchor = GridBagConstraints.NORTHWEST;

            m_FileTextField.addActionListener(this);
            m_BrowseButton.addActionListener(this);            
             m_StartOkButton.addActionListener(this);
            m_CloseButton.addActionListener(this);
            
            this.m_KeyAdapter = new KeyAdapter() 
            {
                public void keyReleased(KeyEvent ev)
                {
                    // When the user types into file area, we disable/enable the OK button depending on
                	// whether any text has been entered.
                    fileTextAreaChangeHandler();
                }
            };
            m_FileTextField.addKeyListener(m_KeyAdapter);
            createAndInitializeFileChooser();
            
            
            //Set color
            contentPanel.setBackground(UIManager.getColor( "tabpane.selectedColor"));
            
            setContentPanel(contentPanel);
    }
    /**
     * Building non emebdded dailog which gathers support data.
     * 
     **/
    private void buildNonEmbeddedGatherSupportDataDialog()
    {
    	gatherSupportDataNonEmbeddedUI = new GatherSupportDataNonEmbeddedUI(m_Parent, m_StorageArrayFacade, getHelpBroker());
    	gatherSupportDataNonEmbeddedUI.m_FileTextField.requestFocus();
    	
    }
  
    //----------------------------------------------------------------------------------------------------------
    /**
     * Handles the gather support data button.  
     */
    private void startButtonPress()
    {
    	
    	if(!m_IsStartText)
    	{
    		close();
    	}
    	else if(fileIsGood(m_FileTextField.getText().trim()))
        {
        	m_ExecutionSummaryDialog = new ShowExecutionSummaryDialog(false, this);
        	m_Dialog = m_ExecutionSummaryDialog.showDialog(
        			getParentWindow(), m_ThisDialogIsModal);

        	m_ExecutionSummaryDialog.initiateGatheringSupportData();
        }
        else
        {
    	          
            if (!m_FileTextField.getText().trim().endsWith(File.separator)&& !new File(m_FileTextField.getText().trim()).isDirectory())
            {
            	
            	PMJFileChooser.displayOverwriteMessageBox(getParentWindow(),
                        m_OutputFile,
                        
                        new WindowAdapter()
                        {
                            public void windowClosed(WindowEvent e)
                            {
                                if (((MessageBox)e.getSource()).getResponse() == 16)
                                {
                                    // The user declined to overwrite; let them choose another file.
                                    m_IsFileReusable = false;
                                    m_StartOkButton.setEnabled(true);
                                }
                                // The user agreed to overwrite the existing file.
                                else if (((MessageBox)e.getSource()).getResponse() == 14)
                                {
                                    m_IsFileReusable = true;
                                    startButtonPress();
                                }
                            }
                        });


                
            }
        
        }
    }

    class BrowserListener extends WindowAdapter 
    {
        public BrowserListener()
        {
            super();
        }
        
        public void windowClosing(WindowEvent e) 
        {
            int response = ((PMJFileChooser)e.getWindow()).getResponse();    
            
            if (response == 14) 
            {

            	PreferenceStore.getInstance().put("zaltevo.v1083api14.sam.advanced.gathersupportdata.GatherSupportData_DIR",((PMJFileChooser)m_PMChooser).getDirectory());
                                
                if (m_PMChooser.getFile() != null)
                {
                    m_IsBrowserUsed = true;
                    m_BrowsedFilePath = m_PMChooser.getFilePath();
                    
                    m_FileTextField.setText(m_PMChooser.getFilePath());

                    // Enable the OK button since we have text in the text box now.
                    m_StartOkButton.setEnabled(true);
                    
                    // Focus on to the OK button.
                    m_StartOkButton.requestFocus();
                    
                    // Make the OK button active.                    
                    getRootPane().setDefaultButton(m_StartOkButton);

                }
            }
        }             
    }
}
