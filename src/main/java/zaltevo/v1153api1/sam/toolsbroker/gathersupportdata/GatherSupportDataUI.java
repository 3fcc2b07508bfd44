package zaltevo.v1153api1.sam.toolsbroker.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.PreferenceStoreProvider;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class GatherSupportDataUI extends ParentModalDialog
									implements ActionListener, GatherSupportDataInterface
{
	private StorageArrayFacade m_Facade;
	private HelpBroker m_HelpBroker;
    JTextField m_FileTextField;
	private JButton m_BrowseButton;
	private TextAreaNoFocus m_MsgTextArea;
	private JProgressBar m_ProgressBar;
	JButton m_StartOkButton;
	private JButton m_CancelButton;
	private JButton m_HelpButton;
	GatherSupportData m_Task;
	/**Variable that tracks if the m_StartOkButton has Start on it */
	private boolean m_IsStartText = true;
	private PMJFileChooser m_PMChooser;
	/**boolean that tracks if the file browser was used*/
	private boolean m_IsBrowserUsed = false;
	/** Output File we really want it, no matter what user has in text field */
	private File m_OutputFile;
	private BrowserListener m_BrowserListener;
	/** boolean that tracks if the file is ok to use, only checked when the browser was not used*/
	boolean m_IsFileReusable = false;
	/**usded to indicate if the user tried to cancel while running*/
	private boolean m_UserPressedCancel = false;
    private PreferenceStoreProvider m_PreferenceStoreProvider;
    
	public GatherSupportDataUI (Window parent,
                              StorageArrayFacade facade, 
                              HelpBroker helpBroker) 
	{
		super(parent);
		Trace.println(66,"Creating GatherSupportDataUI." );
		
		m_Facade = facade;
		m_HelpBroker = helpBroker;
		m_Task = null;
		m_PreferenceStoreProvider = (PreferenceStoreProvider)parent;
		
		buildGatherSupportDataDialog();
	}

	public void actionPerformed(ActionEvent e) 
	{
		Object source = e.getSource();
		if (source == m_FileTextField)
		  {
			if (m_IsStartText)
			  {
				m_StartOkButton.doClick();
			  }
		  }
		  //end-user clicked Browse
		else if (source == m_BrowseButton)
		  {
			selectFileFromBrowser();
		  }

		else if (source == m_CancelButton)
		  {
			Trace.println(66 , "Click cancel button." );
			m_UserPressedCancel = true;
			if (m_Task != null && m_Task.isAlive()) 
			  {
				m_Task.setCancelled();
			  }
			else 
			  {
				cancel();
			  }
		  }
		//user hit Start / Done button
		else if (source == m_StartOkButton) 
		  {
			Trace.println(66 ,"Click start button." );
			if (!m_IsStartText) 
			  {
				cancel();
			  }
			else {
			String fileName = m_FileTextField.getText().trim();
			if (fileIsGood(fileName)) 
			  {
				initiateGatheringSupportData();
			  }
			}
		  }
	}

	public void updateProgress( int percentCompletion,
															String localizedText )
	{
	  SwingUtilities.invokeLater( new GUIUpdater( percentCompletion,
																							  localizedText )
															);	
	}
		
		
	public void handleFileOpenError()
	{
		MessageBox mb = new MessageBox( this,
										Resource.getString( "ERROR_OPEN_FILE_TITLE" ),
										Resource.getString( "ERROR_OPEN_FILE_MESSAGE" ),
										2,
										4,10
									  );
		mb.setVisible(true);
	}

	public void handleFileZipError() 
	{
		MessageBox mb = new MessageBox( this,
										Resource.getString( "ERROR_ZIP_FILE_TITLE" ),
										Resource.getString( "ERROR_ZIP_FILE_MESSAGE" ),
										2, 
										4,10
										);
		mb.setVisible(true);
	}

	private void buildGatherSupportDataDialog() 
	{
    int MINIMUM_WIDTH = 480;
    int MINIMUM_HEIGHT = 425;

    int zeroGap = 0;
    int smallGap = 5;		//gap between text on dialog and items around edges of dialog
    int largeGap = 15;	
    int panelGap = 20;  //gap between the file field and the browse button, and between buttons
    int messageAreaGap = 25;
    
    m_FileTextField = new JTextField();
    m_FileTextField.setMaximumSize( new Dimension(Short.MAX_VALUE, 20) );
    m_FileTextField.addActionListener(this);
		m_FileTextField.addKeyListener( new KeyAdapter() 
			{
				public void keyReleased(KeyEvent aEvent)
				  {
        		m_IsBrowserUsed = false;
        		if ( aEvent.getKeyChar() != KeyEvent.CHAR_UNDEFINED && aEvent.getKeyChar() != '\n' )
        			m_IsFileReusable = false;
		        //only enable ok button if something is in text field
	          //we then set OK button to be default button
        		if ( m_FileTextField.getText().trim().length() != 0
														&& (m_Task == null || !m_Task.isAlive()) )
        		{  
              m_StartOkButton.setEnabled(true);
              getRootPane().setDefaultButton(m_StartOkButton);
        		}
          	else
          	{	
              m_StartOkButton.setEnabled(false);
	          }
  				} 
			});
    
		m_BrowseButton = new JButton();
		m_BrowseButton.setText(Resource.getString("BROWSE_BUTTON_TEXT"));
		m_BrowseButton.setMnemonic((Resource.getChar("BROWSE_BUTTON_MNEUMONIC")));
		m_BrowseButton.addActionListener(this);
    
    //*******Build Panel that holds text field & browse button ***************
    JLabel fileLabel = new JLabel(Resource.getString("FILE_PANEL_FILE"));
    fileLabel.setDisplayedMnemonic(Resource.getChar("FILE_PANEL_MNEUMONIC"));
    fileLabel.setLabelFor(m_FileTextField);
    
    JPanel pathPanel = new JPanel();
    pathPanel.setLayout(new BoxLayout(pathPanel, BoxLayout.Y_AXIS));
    pathPanel.setBorder(new TitledBorder(Resource.getString(
                                             "FILE_PANEL_BORDER_LABEL")));
    
    //set up box with label
    JPanel labelBox = new JPanel();
    labelBox.setLayout(new BoxLayout(labelBox, BoxLayout.X_AXIS));
    labelBox.add(Box.createRigidArea(new Dimension(largeGap, zeroGap)));
    labelBox.add(fileLabel);
    labelBox.add(Box.createHorizontalGlue());
    
    //set up box with file text field and Browse button
    JPanel fileBox = new JPanel();
    fileBox.setLayout(new BoxLayout(fileBox, BoxLayout.X_AXIS));
    fileBox.add(Box.createRigidArea(new Dimension(largeGap, zeroGap)));
    fileBox.add(m_FileTextField);
    fileBox.add(Box.createRigidArea(new Dimension(panelGap, zeroGap)));
    fileBox.add(m_BrowseButton);
    fileBox.add(Box.createRigidArea(new Dimension(smallGap, zeroGap)));

    pathPanel.add(labelBox);
    pathPanel.add(fileBox);
    pathPanel.add(Box.createRigidArea(new Dimension(zeroGap, smallGap)));
	
    
    //************ Build Panel with Text Area for Messages **************
    JPanel msgAreaPanel = new JPanel();
    msgAreaPanel.setLayout(new BorderLayout());
		
    msgAreaPanel.setBorder(new TitledBorder(Resource.getString("MSG_PANEL_BORDER_LABEL")));
    
    //use background color of window so no white showing behind text
		m_MsgTextArea = new TextAreaNoFocus(UIManager.getColor("window"));
    JScrollPane areaPane = new JScrollPane(m_MsgTextArea);
		
		msgAreaPanel.add(Box.createRigidArea(new Dimension(largeGap ,zeroGap)),BorderLayout.WEST); 
    msgAreaPanel.add(areaPane, BorderLayout.CENTER);
    msgAreaPanel.add(Box.createRigidArea(new Dimension(smallGap, zeroGap)),BorderLayout.EAST); 
    msgAreaPanel.add(Box.createRigidArea(new Dimension(zeroGap,smallGap)),BorderLayout.SOUTH);
	
	
  	
  	//************* Build Progress Bar **************************
		m_ProgressBar = new JProgressBar();
    m_ProgressBar.setStringPainted(false); //don't show completion percentage
		m_ProgressBar.setMinimum(0);
    m_ProgressBar.setMaximum(100);
    m_ProgressBar.setValue(0);
    m_ProgressBar.setBorder(new TitledBorder(Resource.getString("PROGRESS_LABEL_TEXT"))); 
		
  
	 	//************** Button Panel ***************************
	  m_StartOkButton = new JButton();
		m_StartOkButton.setText(Resource.getString("START_BUTTON_TEXT_START"));
		m_StartOkButton.setMnemonic((Resource.getChar("START_BUTTON_MNEUMONIC")));
		m_StartOkButton.setEnabled(false);
		m_StartOkButton.addActionListener(this);

		m_CancelButton = new JButton();
		m_CancelButton.setText(Resource.getString("CANCEL_BUTTON_TEXT"));
		m_CancelButton.addActionListener(this);

		m_HelpButton = new JButton();
		m_HelpButton.setText(Resource.getString("HELP_BUTTON_TEXT"));
		m_HelpButton.setMnemonic( (Resource.getChar("HELP_BUTTON_MNEUMONIC")));
  	if (m_HelpBroker != null) 
  	  {
  		  m_HelpBroker.enableHelpKey( getRootPane(),"gather_support_data",null );
  	    m_HelpBroker.enableHelpOnButton( m_HelpButton,"gather_support_data",null );
  	  }

    JPanel buttonPanel = new JPanel();
    buttonPanel.setBorder(new EmptyBorder(zeroGap,smallGap,largeGap,smallGap));
		
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, panelGap, smallGap));  	
    buttonPanel.add(m_StartOkButton);
    buttonPanel.add(m_CancelButton);
    buttonPanel.add(m_HelpButton);
 	    
    //************ Put all together **************************
    JPanel master = new JPanel();
    master.setBorder(new EmptyBorder(smallGap,smallGap,smallGap,smallGap));
    master.setLayout(new BorderLayout());
    													  
    master.add(pathPanel, BorderLayout.NORTH);
    master.add(msgAreaPanel, BorderLayout.CENTER);
    master.add(m_ProgressBar, BorderLayout.SOUTH);

    //quick help link and confirmation message
		String quickHelpURL	= Resource.getString("QUICK_HELP_LINK"); 
		AbstractButton button = new QuickHelpButton( quickHelpURL,"fa_support_data", m_HelpBroker );
    button.setMargin(new Insets(zeroGap,zeroGap,zeroGap,zeroGap));

    
		TextAreaNoFocus txtMessage = new TextAreaNoFocus(Resource.getString("CONFIRM_GATHER_SUPPORT_DATA_MESSAGE"));
		txtMessage.setBackground( getContentPane().getBackground() );
		txtMessage.setMargin(new Insets(smallGap,smallGap,smallGap,messageAreaGap));
  
  	JPanel linkAndMessagePanel = new JPanel();
		linkAndMessagePanel.setBorder(new EmptyBorder(smallGap,smallGap,smallGap,smallGap));
    linkAndMessagePanel.setLayout(new BorderLayout());
    linkAndMessagePanel.add(button, BorderLayout.NORTH);
    linkAndMessagePanel.add(txtMessage, BorderLayout.CENTER);
    
    Container contentPane = getContentPane();
	contentPane.setLayout(new BorderLayout());
   	contentPane.add(linkAndMessagePanel,BorderLayout.NORTH);
    contentPane.add(master,BorderLayout.CENTER);
    contentPane.add(buttonPanel,BorderLayout.SOUTH);
    
    //use preferred size, but we want to be able to get bigger if need be
    int width = (int) getContentPane().getPreferredSize().getWidth();
   	int height =(int) getContentPane().getPreferredSize().getHeight();
    width = Math.max(width,MINIMUM_WIDTH);
    height = Math.max(height,MINIMUM_HEIGHT);
 	  setSize( new Dimension(width, height ));
   	setTitle( Resource.getString( "TITLE_BAR" ) );
 	    
 	    
  	addWindowListener( new WindowAdapter()
    {
    	public void windowClosed(WindowEvent we) 
      {
        if (m_Task != null && m_Task.isAlive()) 
          {
            m_Task.setCancelled();
          }
        we.getWindow().removeWindowListener( this );
      }
    
      public void windowOpened(WindowEvent we) 
      {
        m_FileTextField.requestFocus();
      }
    } );
  }     
		
	private void cancel()
  {
    WindowEvent winEvent = new WindowEvent( this, WindowEvent.WINDOW_CLOSING );
    dispatchEvent(winEvent);
  }
	
  private void selectFileFromBrowser()
  {
    File file = null;
    m_IsBrowserUsed = false;
		
		//get default directory from preferstore
		File directory = ((File)m_PreferenceStoreProvider
							.getPreferenceStore()
							.getApplicationPreference(
							  "zaltevo.v1153api1.sam.toolsbroker.gathersupportdata.GatherSupportData_DIR"
							  ));
    
		if (m_BrowserListener == null)
			m_BrowserListener = new BrowserListener(this);
		
		m_PMChooser = new PMJFileChooser(this,
																 m_BrowserListener,
																 directory,
																 28);

		
		m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
		
		JFileChooser chooser = m_PMChooser.getPMJFileChooser();
		chooser.addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT"),
																													 Resource.getString("GSD_OUTPUT_FILE_FILTER_DESCRIPTION")));
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		m_PMChooser.setVisible(true);

		return;
  }

	static class BrowserListener extends WindowAdapter
	{
    private final GatherSupportDataUI gatherUI;

		//add a reference to the gather support data ui so that we can set the
		// path in the textbox
		BrowserListener(GatherSupportDataUI ui)
		{
			gatherUI = ui;
		}

		public void windowClosing(WindowEvent wEvent)
		{
			if ( ((PMJFileChooser) wEvent.getWindow()).getResponse() == PMJFileChooser.ID_OK )
			{
				
				//set the preferstore
				gatherUI.m_PreferenceStoreProvider
					.getPreferenceStore()
					.putApplicationPreference("zaltevo.v1153api1.sam.toolsbroker.gathersupportdata.GatherSupportData_DIR",
																		gatherUI.m_PMChooser.getDirectory());
				

				if ( gatherUI.m_PMChooser.getFile() != null )
				{
					gatherUI.m_IsBrowserUsed = true;

					gatherUI.m_FileTextField.setText(gatherUI.m_PMChooser.getFilePath() );
					gatherUI.m_StartOkButton.setEnabled(true);
					gatherUI.m_StartOkButton.requestFocus();
					gatherUI.getRootPane().setDefaultButton(gatherUI.m_StartOkButton);
				}
			}
		}
	}
	
  /**Check if the file is good to use.  If user selects a
    *file using the browser and file does not exist we make
		m_OutPutFile equal to that file
		*If user puts a file in text-field we add extension if needing it
   */
	private boolean fileIsGood(String fileName) 
	{ 
    boolean result;
    
		//make sure file ends in the correct suffix
		String ext = Resource.getString("GSD_OUTPUT_FILE_FILTER_EXT");
		if ( !fileName.endsWith("." + ext) )
		{
			fileName = fileName + "." + ext;
		}
		m_OutputFile = new File( fileName );
    if (m_OutputFile.exists())
    {
      m_FileTextField.setText(m_OutputFile.getAbsolutePath());
    }
		//we want to make sure the file does not exist
		if (m_IsBrowserUsed || //user used browser
				!m_OutputFile.exists() || //file does not exist
				m_IsFileReusable) //the user selected to reuse the file
		  {
				result = true;
		  }
		else //check to see if the user would like to reuse the file for what they want		
		  {
				result = canReuseFile();
		  }
    return result;
	}
	
	/**check with user if they are ok with reusing the file, we also check if they can
	*reuse the file
	* @return boolean if they are ok with reusing the file
	*/
	private boolean canReuseFile()
	{
		//if we have permissions to this file then check with user if 
		//file can be reused
    m_FileTextField.requestFocus();
    
		if (m_OutputFile.canWrite())
		  {
				PMJFileChooser.displayOverwriteMessagePanel(this, 
									m_OutputFile, new DialogPanelListener() {
									public void panelClosed(DialogPanelEvent event) {
  								if (((MessagePanel) event.getSource()).getResponse().equals(MessagePanel.NO_LABEL))   			    
               			m_IsFileReusable = false;
						  
						    else if (((MessagePanel) event.getSource()).getResponse().equals(MessagePanel.YES_LABEL))
								 m_IsFileReusable = true;
									}});
		  }
		//we cannot write to file
		else
		  {
				PMJFileChooser.displayNoPermissionsMessagePanel(this,
              							m_OutputFile);
				m_IsFileReusable = false;
		  }
    return m_IsFileReusable;
	}
	
  /**initialize the GatherSupportData thread
   */
	private void initiateGatheringSupportData() 
	{

    //disable the textfield and browse button
		m_FileTextField.removeActionListener(this);
    //show the absolute path of the output file
    m_FileTextField.setText(m_OutputFile.getAbsolutePath() );
		m_FileTextField.setEditable(false);
		
		//allow them to cancel
    m_CancelButton.setEnabled(true);
   	//disable this button until we are done
		m_StartOkButton.setEnabled(false);
    m_BrowseButton.setEnabled(false);
		
		//reset progress bar title
      ((TitledBorder) m_ProgressBar.getBorder()).setTitle(
                                      Resource.getString("PROGRESS_LABEL_TEXT"));
		
		//finally start the working thread
		m_Task = new GatherSupportData( this,m_Facade,m_OutputFile);
		m_Task.start();
	}
	
  private class GUIUpdater implements Runnable 
	{
		private int m_Percent;
		private String m_Msg;
		
		GUIUpdater( int percentComplete, String msg ) 
		{
      m_Percent = percentComplete;
			m_Msg = msg;
		}
		
		public void run() 
		{
      m_ProgressBar.setValue(m_Percent);
			m_MsgTextArea.append(m_Msg);
			if ( m_Percent >= 100 )
			{
        ((TitledBorder) m_ProgressBar.getBorder()).setTitle(
                                                  Resource.getString("PROGRESS_LABEL_TEXT_COMPLETE"));
        m_IsStartText = false; //text is now Done
				m_StartOkButton.setText(Resource.getString("START_BUTTON_TEXT_DONE"));
				m_StartOkButton.setEnabled(true);
				m_StartOkButton.requestFocus();
        getRootPane().setDefaultButton(m_StartOkButton);
        
        if (m_UserPressedCancel) //if user pressed cancel call ok
          {
            m_StartOkButton.doClick();
          }
			}
		}
	}
}
