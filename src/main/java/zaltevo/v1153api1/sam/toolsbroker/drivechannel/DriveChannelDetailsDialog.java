/*
 * Builds a read-only text report for the given drive channels and shows it in a scrollable area
 * with Save As, Close and Help buttons. Save As opens a file chooser that starts from a location
 * kept in the application preferences. When that chooser closes, the nested listener checks its
 * response. On approval it stores the chosen file back as the preference and writes the report
 * text in a background task. The listener reads the dialog's m_Text, m_PMChooser, m_Provider,
 * m_Parent and m_Facade, so the report must be built before any save.
 */
package zaltevo.v1153api1.sam.toolsbroker.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.PreferenceStoreProvider;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.profile.DriveChannelProfile;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.symbol.DriveChannel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Handles its own button clicks; the Help button has no listener here.
 */
public class DriveChannelDetailsDialog extends ParentModalDialog
	implements ActionListener
{
	// Private Static Constants
	private static final int TOP_INSET		= 10;
	/**
	 * These become the empty border around the text panel; the bottom is 0, so the button panel's
	 * FlowLayout gap of 12 provides the vertical space below the text.
	 */
	private static final int BOTTOM_INSET	= 0;
	private static final int LEFT_INSET		= 10;
	private static final int RIGHT_INSET	= 10;
	
    // Private Instance Data
    private Window                  m_Parent;
    private PreferenceStoreProvider m_Provider;
    private StorageArrayFacade	    m_Facade;
    private DriveChannel[]          m_DriveChannels;
	private JButton                 m_SaveAsButton;
	private JButton                 m_CloseButton;
	private JButton                 m_HelpButton;
    /**
     * Set once in createTextPanel and written verbatim to the chosen file; package-private so the
     * nested listener can read it.
     */
    String                          m_Text;
    /**
     * Replaced on each Save As; the listener reads the chosen file from whichever chooser was
     * opened last.
     */
    PMJFileChooser				    m_PMChooser;



	public DriveChannelDetailsDialog(Window parent,
                                     PreferenceStoreProvider provider,
                                     StorageArrayFacade facade,
                                     DriveChannel[]     driveChannels,
									 HelpBroker help_broker)
	{
		super(parent);

	// Seed Instance Data
		m_Parent        = parent;
        m_Provider      = provider;
        m_Facade        = facade;
        m_DriveChannels = driveChannels;

	// Setup Window Title
		setTitle(Resource.getString("DETAILS_TITLE"));

	// Setup Content Pane
		Container content_pane = getContentPane();
		content_pane.setLayout(new BorderLayout());

	// Add Controls
		createTextPanel();
		// The text panel is built first so m_Text exists, and the button panel must exist before
		// the help setup below uses m_HelpButton; the size set next is taken from the preferred
		// size of these controls, plus 50 pixels of width.
		createButtonPanel();

	// Set Initial Window Size
		setSize(getPreferredSize().width+50, getPreferredSize().height);
		
	//set Help context
		if (help_broker != null)
		{
			// With a null broker neither the help key nor the Help button gets any action.
			help_broker.enableHelpKey( getRootPane(), "change_drive_channel_state", null );
			help_broker.enableHelpOnButton( m_HelpButton, "change_drive_channel_state", null );
		}

	}



    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
		if (source == m_CloseButton)
		{
			// Sends a closing event rather than calling dispose, so the same window-closing
			// handling runs as for the title-bar close.
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
		else if (source == m_SaveAsButton)
        {
            saveFile();
        }
	}
	
	

	private void createTextPanel()
	{
        StringBuffer buf = new StringBuffer();

    // Setup Content Panel
		JPanel content_panel = new JPanel(new BorderLayout());
		content_panel.setBorder(BorderFactory.createEmptyBorder(TOP_INSET,
						LEFT_INSET, BOTTOM_INSET, RIGHT_INSET));
		
	//	get profile data
		DriveChannelProfile dcProfile = new DriveChannelProfile(m_Facade);
		// The profile appends the report for every channel in m_DriveChannels to buf.
		dcProfile.buildDriveChannelSectionFor(buf, m_DriveChannels);
    	m_Text = buf.toString();
        
	//save data in text area for display
        JTextComponent text_field = new TextAreaNoFocus(m_Text);
		// Puts the caret at the start so the view opens at the top of the report rather than at
		// the end of the inserted text.
		text_field.setCaretPosition(0);
		JComponent scroll_pane = new JScrollPane(text_field);
		scroll_pane.setPreferredSize(new Dimension(360, 600));
		
		JLabel text_detail_label = new WorkaroundJLabel( Resource.getString( "TEXT_DETAIL_LABEL" ) );
		text_detail_label.setDisplayedMnemonic(Resource.getChar( "TEXT_DETAIL_LABEL_MNEMONIC" ) );
		// The label's mnemonic moves focus to the scroll pane.
		text_detail_label.setLabelFor(scroll_pane);
		
		
        content_panel.add("North", text_detail_label);
		content_panel.add("Center", scroll_pane);
		getContentPane().add("Center", content_panel);
	}
	


	private void createButtonPanel()
	{
	// Setup Button Panel
		Container button_panel = new JPanel();
		button_panel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

	// Save As Button
		m_SaveAsButton = new JButton();
        m_SaveAsButton.setText(Resource.getString("SAVE_AS"));
        m_SaveAsButton.setMnemonic(
                        Resource.getChar("SAVE_AS_MNEMONIC"));
        m_SaveAsButton.addActionListener(this);
		button_panel.add(m_SaveAsButton);

	// Close Button
		m_CloseButton = new JButton();
		m_CloseButton.setText(SamResource.getString("CLOSE"));
		m_CloseButton.setMnemonic(SamResource.getGlobalChar("CLOSE_MNEMONIC"));
		m_CloseButton.addActionListener(this);
		button_panel.add(m_CloseButton);
		
		m_HelpButton = new JButton(); 
		m_HelpButton.setText( SamResource.getString( "HELP" ) );
		m_HelpButton.setMnemonic( SamResource.getGlobalChar( "HELP_MNEMONIC" ) );
		// This button's action is wired only through enableHelpOnButton in the constructor.
		button_panel.add( m_HelpButton );
	
	// Button Panel
		getContentPane().add("South", button_panel);
	}

	
	
	
	private void saveFile()
	{
		final String SAVE_DIR_PREF = "zaltevo.v1153api1.sam.toolsbroker.driveChannel.DriveChannelDetailsDialogSave" + "_DIR";

		// The stored value is whatever the listener saved last, which is the chosen file itself,
		// and it is passed as the chooser's starting location.
		File current_dir = (File) m_Provider.getPreferenceStore().getApplicationPreference(SAVE_DIR_PREF);
		
		// 28 selects the chooser's save mode
		m_PMChooser = new PMJFileChooser(this, 
									new PMJWindowListener(this),
									current_dir,
									28);
		m_PMChooser.setTitle(Resource.getString("FILE_CHOOSER_TITLE"));
		JFileChooser jchooser = m_PMChooser.getPMJFileChooser();
		jchooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		jchooser.addChoosableFileFilter(new ExtensionFileFilter(Resource.getString("FILE_FILTER_EXT"), Resource.getString("FILE_FILTER_DESC")));
	
		// The result is not handled here; saving continues in PMJWindowListener.windowClosed once
		// the chooser window closes.
		m_PMChooser.setVisible(true);
		
	}
	
	
	
	/**
	 * Static, so it reaches the dialog only through the reference passed in.
	 */
	static class PMJWindowListener extends WindowAdapter 
	{
		final DriveChannelDetailsDialog dialog;
		
		PMJWindowListener(DriveChannelDetailsDialog dialog1)
		{
			dialog = dialog1;
		}
		
		public void windowClosed(WindowEvent e)
  		{
  		 	// The cast holds because this listener is attached only to the PMJFileChooser created
  		 	// in saveFile.
  		 	PMJFileChooser chooser = (PMJFileChooser)e.getWindow();	
  		 	int response = chooser.getResponse();
	
  		 	// 14 is the chooser's approve response
  		 	if (response == 14)
  		 	{	
	  		 	final String SAVE_DIR_PREF = "zaltevo.v1153api1.sam.toolsbroker.driveChannel.DriveChannelDetailsDialogSave" + "_DIR";
	  		 	
	  		 	// The key must match the one read in saveFile, so the next Save As starts from
	  		 	// this choice.
	  		 	dialog.m_Provider.getPreferenceStore().putApplicationPreference(SAVE_DIR_PREF, dialog.m_PMChooser.getFile());
      
      	    //	write to file
	  		 	new BackgroundTaskAdapter(dialog.m_Parent, dialog.m_Facade) 
			    { 
				    public void	    performOp()		throws Exception 
				    { 
				    	try
				    	{
					    	OutputStreamWriter fw = new FileWriter(dialog.m_PMChooser.getFile());
							BufferedWriter writer = new BufferedWriter(fw);
					
							// print on a PrintWriter does not throw, so write errors surface only
							// from the FileWriter constructor or close.
							PrintWriter pWriter = new PrintWriter(writer,true);
					    	pWriter.print(dialog.m_Text);
							pWriter.flush();
							fw.close();
						}
				    	catch(Exception e)
				    	{			
							// Details go to the trace log only when that trace channel is enabled;
							// the user always gets the message box.
							if (Trace.isTracing(79))
				            {
				        	    Trace.println(79, "Exception occurred when writing drive channel profile data");
				        	    Trace.printStackTrace(79, e);    		
				            }
				            
				            // Swing components must be created and shown on the event dispatch
				            // thread, so the message box is posted there with invokeLater.
				            SwingUtilities.invokeLater(new Runnable()
					        {
							   	public void run()
							   	{
							    	MessageBox message_box = 
										new MessageBox(dialog,
										Resource.getString("SAVE_ERROR_MSG_TITLE"),
										SamResource.getGlobalString("ERROR_WRITING_FILE"),
										2,
										4,
										10);
							    	message_box.setVisible(true);
							   }
						    });
				    	}
				    } 
				    
				    // Empty, so a cancelled password prompt takes no action.
				    public void     passwordCancel()  {} 
			    }.start();
  		 	}
      	}		
	}
	
}
