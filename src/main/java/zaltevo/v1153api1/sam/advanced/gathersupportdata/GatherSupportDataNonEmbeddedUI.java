/*
 * Drives a dialog that writes a support bundle for one storage array to a file the user names,
 * then reports progress from a background task. The constructor picks ASUP or plain wording, lays
 * out the panel and shows it. Start checks the file name, asking whether to overwrite when needed,
 * then locks the inputs, builds a GatherSupportData task through createLegacySupportBundle and
 * starts it. The task thread calls back updateProgress and handleError, and progress reaches Swing
 * through GUIUpdater on the event thread. At 100 percent the Start button becomes Done, and
 * because m_IsStartText is then false, the next press closes the dialog.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.services.sa.ASUPMsgHeaderGeneratorService;
import zaltevo.services.sa.ServiceBrokerV4;
import zaltevo.shared.CSBSubset;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.PMJFileChooser;
import zaltevo.v1153api1.shared.QuickHelpButton;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.TextAreaNoEdit;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The GatherSupportDataNonEmbeddedUI class provides the Gather Support Data dialog for a single
 * storage array.  The user specifies an output file; when the "Start" button is pressed a
 * GatherSupportData task is started which creates the support bundle and reports on its progress.
 */
public class GatherSupportDataNonEmbeddedUI extends GatherSupportDataUI implements GatherSupportDataInterface
{
	/** Maximum percentage value. */
	private static final int MAX_PERCENT = 100;

	/** Preferred dimensions of the message scroll pane. */
	private static final int TABLE_WIDTH = 570, TABLE_HEIGHT = 180;

	/**
	 * Trace channel used for the FINE-level button-click messages in actionPerformed.
	 */
	private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(66);

	/**
	 * Read-only area; the text of each progress callback is appended here, so messages pile up in
	 * the order they arrive.
	 */
	private TextAreaNoEdit m_MsgTextArea;
	
  /** Contains a breakdown of the overall progress information.  Updated
      using the results handed to us by the updateProgress() method. */
	private JProgressBar m_ProgressBar;
	/**
	 * Caption above the progress bar; it is reset when gathering starts and replaced with a
	 * completion text at 100 percent.
	 */
	private JLabel m_ProgressBarLabel;

	/** Reference to the worker task class. */
	private GatherSupportData m_Task;

  /** Indicates if the user pressed the Cancel button to close the dialog. */
	private boolean m_UserPressedCancel = false;

  /**
   * Set once in the constructor. It is true only when ASUP is enabled both at EMW level and on
   * this array, and then selects the ASUP versions of the title, labels and completion text.
   */
  private boolean m_IsASUPFeatureEnabled = false;	

	/**
	 * Builds the dialog components and shows the dialog.
	 * 
	 * @param parent            The parent window of the dialog.
	 * @param storageArrayFacade The storage array for which support data is gathered.
	 * @param helpBroker        The help system to use for the help file.
	 */
	public GatherSupportDataNonEmbeddedUI ( Window parent, StorageArrayFacade storageArrayFacade,
						HelpBroker helpBroker )
	{
		super(false);

		m_StorageArrayFacade = storageArrayFacade;
                setHelpBroker( helpBroker );
		// Must be worked out before initializeComponents, which reads it to choose labels and
		// layout.
		m_IsASUPFeatureEnabled = SamUtilities.isASUPEnabledAtEMWLevel() && storageArrayFacade.getStorageArrayInfo().getAsupEnabled();

                if( m_IsASUPFeatureEnabled )
                    this.setTitle ( Resource.getString("TITLE_BAR_ASUP_ENABLED") );
                else
                    this.setTitle ( Resource.getString("TITLE_BAR") );
                
                // Builds every control and stores it in a field; it must run before setSize,
                // because the preferred size comes from the laid-out content.
                initializeComponents();

		setSize( new Dimension( getPreferredSize().width, getPreferredSize().height ) );

		// Shown last, once the components and size exist; the returned handle is kept in m_Dialog.
		m_Dialog = showDialog(parent, true);
	}

	
	/**
	* Invoked by the user interacting with the dialog, this method responds to user
	* interaction with the controls contained in the dialog.
	* @param event  The ActionEvent that triggered this action listener.
        */

public void actionPerformed(ActionEvent event) { 																	 
	// Dispatches on the event source; any source not matched here, including the Browse button,
	// goes to the superclass.
	Object source = event.getSource();
	if( source == m_StartOkButton) {
		TRACE_COMPONENT.println(Level.FINE, "Click start button.");
		startButtonPress();
	} else if( source == m_FileTextField ) {
		// Enter in the file field acts as a Start click only while m_IsStartText is still true.
		if( m_IsStartText ) m_StartOkButton.doClick();						
	} else if (source == m_CancelButton) {
		TRACE_COMPONENT.println(Level.FINE, "Click cancel button.");
		
		// m_Task stays null until gathering starts, so Cancel before Start only reaches the
		// superclass handling.
		if( m_Task != null )
       	{
			if( m_Task.isAlive() )
			{								
			   // Only flags a task whose thread is still running; the superclass handling runs
			   // straight after, without waiting for the thread to stop.
			   m_Task.setCancelled();
			}
		}

		super.actionPerformed(event);
    } else
		super.actionPerformed(event);
} // actionPerformed(ActionEvent)



	/**
	 * This method is called by the GatherSupportData object which is busy doing work behind the scenes.
	 * This method updates the progress bar indicating how much work the other thread has accomplished.
	 * This method is called from a different thread (not the Swing dispatch thread) so we use the
	 * invokeLater method to restore control to the Swing dispatch thread.
	 * @param percent        The amount of work completed expressed as a percentage.
	 * @param storageArrayName The progress message to append to the message area.
	 */
	public void updateProgress(int percent, String storageArrayName) {
		// Called from the task thread. Posting a new GUIUpdater keeps every Swing change on the
		// event thread, and the updates run in the order they were posted.
		SwingUtilities.invokeLater(new GUIUpdater(percent, storageArrayName));
	}

	/**
	 * This is a Runnable class for exposure to the Swing dispatch thread so that the user
	 * can view progress information.
	 */
	private class GUIUpdater implements Runnable
	{
		/**
		 * Copies of the callback arguments, so the values stay fixed until run executes later.
		 */
		private int m_Percent;
		private String m_Name;

		GUIUpdater(int percent, String storageArrayName)
		{
			m_Percent = percent;
			m_Name = storageArrayName;
		}

		public void run()
		{
			// The bar and the message area are updated on every callback, including the final one.
			m_ProgressBar.setValue(m_Percent);						
			m_MsgTextArea.append(m_Name);

			// Any value at or above 100, for example 100 or 105, counts as finished; lower values
			// only move the bar.
			if( m_Percent >= MAX_PERCENT ) {
				if( m_IsASUPFeatureEnabled )
					m_ProgressBarLabel.setText(Resource.getString("ASUP_PROGRESS_LABEL_TEXT_COMPLETE"));
				else
					m_ProgressBarLabel.setText(Resource.getString("PROGRESS_LABEL_TEXT_COMPLETE"));

				// From here on, startButtonPress treats the button as Done and closes the dialog.
				m_IsStartText = false;				
				m_StartOkButton.setText( Resource.getString("START_BUTTON_TEXT_DONE") );
				m_StartOkButton.setEnabled(true);
				m_StartOkButton.requestFocus();

				// As the default button, Done is pressed by Enter in the finished dialog.
				getRootPane().setDefaultButton(m_StartOkButton);

				// If Cancel was recorded, the finished dialog closes itself by clicking Done in
				// code.
				if (m_UserPressedCancel) {
					m_StartOkButton.doClick();
				}
			}
		}
	}

  /**
   * This method is called by the GatherSupportData object when it encounters an error.
   * @param errorCode The error code indicates the nature of the error.
   */
  public void handleError(int errorCode) {
      MessagePanel  messagePanel;
      // Codes 1 to 4 each show one OK message; any other code shows nothing.
      switch (errorCode) {
          case 1:
            messagePanel = new MessagePanel(Resource.getString("ERROR_OPEN_FILE_TITLE"),
                    Resource.getString("ERROR_OPEN_FILE_MESSAGE"), 4, DialogPanel.ButtonOption.OK);
            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            messagePanel.showDialog(getParentWindow(), true);
            break;

          case 2:
            messagePanel = new MessagePanel(Resource.getString("ERROR_ZIP_FILE_TITLE"),
                    Resource.getString("ERROR_ZIP_FILE_MESSAGE"), 4, DialogPanel.ButtonOption.OK);
            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            messagePanel.showDialog(getParentWindow(), true);
            break;

          case 3:
            messagePanel = new MessagePanel(Resource.getString("ERROR_RESERVATION_FAILURE_TITLE"),
                    Resource.getString("ERROR_RESERVATION_FAILURE_MESSAGE"), 4, DialogPanel.ButtonOption.OK);
            // Unlike the other cases, the reservation-failure message sets no default button and
            // closes this whole dialog once it is dismissed.
            messagePanel.addDialogPanelListener( new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent evt) {
                    close();
                }
            } );
            messagePanel.showDialog(getParentWindow(), true);
            break;

          case 4:
            messagePanel = new MessagePanel(Resource.getString("INTERNAL_ERROR_DIALOG_TITLE"),
                    Resource.getString("INTERNAL_ERROR_DIALOG_MESSAGE"), 4, DialogPanel.ButtonOption.OK);
            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            messagePanel.showDialog(getParentWindow(), true);
            break;
      }
  } // handleError(int)



	public void createLegacySupportBundle() {
		// Looks up the header-generator service by name from the array's service broker; the cast
		// requires that broker to be a ServiceBrokerV4.
		ASUPMsgHeaderGeneratorService msgHdrSrv = (ASUPMsgHeaderGeneratorService)((ServiceBrokerV4)m_StorageArrayFacade.getServiceBroker()).getServiceByName("CreateASUPMsgHeaderGeneratorService");
		// Builds the task but does not start it, with this dialog as the callback target and the
		// COMPLETE subset; initiateGatheringSupportData starts it.
		m_Task = new GatherSupportData(this, m_StorageArrayFacade, m_OutputFile, CSBSubset.COMPLETE.getSubsetID(), msgHdrSrv.createASUPMsgHeaderGenerator(), false);
	}

	public void createSubSetBasedBundle() {
	}

	public String getCSBSourceName() {
		return Resource.getString("APPLICATION_SMCLIENT");
	}
	
	protected void startButtonPress() {
		
		// Once gathering has finished, the same button means Done and just closes the dialog.
		if( !m_IsStartText ) {
			close();
		}
		else if( super.fileIsGood( m_FileTextField.getText().trim() ) ) {
			initiateGatheringSupportData();
		}
		else
			if( !m_FileTextField.getText().trim().endsWith(File.separator) && !(new File( m_FileTextField.getText().trim())).isDirectory() ) {
				// Reached when the name fails the check but does not look like a directory: no
				// trailing separator and not an existing directory. A directory path leads to no
				// action at all.
				PMJFileChooser.displayOverwriteMessagePanel(
						getParentWindow(),
						m_OutputFile,
						new DialogPanelListener()
						{
						   public void panelClosed(DialogPanelEvent evt)
						   {
							   MessagePanel messagePanel = (MessagePanel)evt.getSource();
						           // No keeps the dialog open and re-enables Start so another name
						           // can be entered; Yes marks the file reusable and starts
						           // gathering. Any other response changes nothing.
						           if( messagePanel.getResponse().equals(MessagePanel.NO_LABEL) ) {
								m_IsFileReusable = false;
							   	m_StartOkButton.setEnabled(true);
							   }
						           else if( messagePanel.getResponse().equals(MessagePanel.YES_LABEL) ) {
								m_IsFileReusable = true;
							   	initiateGatheringSupportData();							 	
							   }								
						   }
						}
				);
			}
	}	

	/**
	 * Creates each control, wires the listeners, arranges everything with GroupLayout and installs
	 * the result as the content panel. The order matters, because later steps take their sizes
	 * from m_FileTextField.
	 */
	private void initializeComponents() {

		JPanel contentPanel = new JPanel();
		JPanel infoPanel = new JPanel();

		JLabel infoLabel = null;
		JLabel asupNote = null;
		QuickHelpLabel filenameLabel = null;

		// asupNote stays null when ASUP is off; it is added to the layout only in the matching
		// ASUP branch below, so the two branches must stay in step.
		if( m_IsASUPFeatureEnabled ) {
                    infoLabel = new JLabel( Resource.getString("GATHER_SUPPORT_DATA_MESSAGE_ASUP_ENABLED") );

                    asupNote = new JLabel( Resource.getString("GATHER_SUPPORT_DATA_MESSAGE_ASUP_NOTE") );

                    filenameLabel = new QuickHelpLabel( Resource.getString("SPECIFY_FILENAME_ASUP_ENABLED") );
                }
                else {
                    infoLabel = new JLabel( Resource.getString("GATHER_SUPPORT_DATA_MESSAGE") );

                    filenameLabel = new QuickHelpLabel( Resource.getString("SPECIFY_FILENAME_ASUP_DISABLED") );
                }

		QuickHelpButton quickHelpLink = new QuickHelpButton( Resource.getString("QUICK_HELP_LINK"), "GUID-EC2E5C72-C157-46E4-8D70-DF1DA18A4512", getHelpBroker() );
		quickHelpLink.setOpaque( false );
		quickHelpLink.setMargin(new Insets(0,0,0,0));

		m_FileTextField = new JTextField();
		m_FileTextField.setColumns( 45 );
		// Sets the minimum to the 45-column preferred size so the layout cannot shrink the field.
		m_FileTextField.setMinimumSize( m_FileTextField.getPreferredSize() );
		
		JLabel fileTextFieldLabel = new JLabel( Resource.getString("FILE_PANEL_BORDER_LABEL") );
		fileTextFieldLabel.setLabelFor( m_FileTextField );
		fileTextFieldLabel.setDisplayedMnemonic( Resource.getChar("FILE_PANEL_BORDER_LABEL_MNEMONIC") );
		
		m_BrowseButton = createButton( Resource.getString("BROWSE_BUTTON_TEXT"), new Character(Resource.getChar("BROWSE_BUTTON_MNEMONIC")) );
		m_BrowseButton.setEnabled(true);
		
		JLabel msgTextAreaLabel = new JLabel( Resource.getString("MSG_PANEL_BORDER_LABEL") );
		msgTextAreaLabel.setDisplayedMnemonic( Resource.getChar("MSG_PANEL_BORDER_MNEMONIC") );
		
		m_MsgTextArea = new TextAreaNoEdit();
		m_MsgTextArea.setLineWrap (true);
		m_MsgTextArea.setWrapStyleWord(true);
		m_MsgTextArea.setFont( (Font)UIManager.get("Label.font"));
		JScrollPane msgTextScrollPane = new JScrollPane(m_MsgTextArea);
		msgTextAreaLabel.setLabelFor( msgTextScrollPane );
		m_MsgTextArea.setColumns( 45 );
		// With zero rows, the height comes from the scroll pane's preferred size of 570 by 180.
		m_MsgTextArea.setRows( 0 );
		
		msgTextScrollPane.setPreferredSize( new Dimension(TABLE_WIDTH, TABLE_HEIGHT) );
		msgTextScrollPane.setFocusable(true);
		msgTextScrollPane.setMinimumSize(msgTextScrollPane.getPreferredSize());
		
		m_StartOkButton = createButton( Resource.getString("START_BUTTON_TEXT_START"), new Character(Resource.getChar("START_BUTTON_MNEMONIC")) );
		// Start begins disabled; the key listener below calls fileTextAreaChangeHandler on every
		// key release in the file field.
		m_StartOkButton.setEnabled(false);
				
		m_CancelButton = addCancelButton();

        JButton helpButton = addHelpButton(getHelpBroker());
        getHelpBroker().enableHelpKey(this, "GUID-2224B524-5BFE-46BA-9544-03768F745265", null);
        getHelpBroker().enableHelpOnButton(helpButton, "GUID-2224B524-5BFE-46BA-9544-03768F745265", null);
		
		m_FileTextField.addActionListener( this );
		m_BrowseButton.addActionListener(this);
		m_StartOkButton.addActionListener(this);
		m_CancelButton.addActionListener(this);

		// Kept in a field so initiateGatheringSupportData can remove exactly this listener.
		m_KeyAdapter = new KeyAdapter() {  
		    public void keyReleased(KeyEvent e) {
				fileTextAreaChangeHandler();
		    }													
		};
		m_FileTextField.addKeyListener( m_KeyAdapter );

		m_ProgressBar = new JProgressBar();
		m_ProgressBar.setOpaque(false);
		m_ProgressBar.setStringPainted(false);
		// The bar takes the file field's preferred size, so both have the same width.
		m_ProgressBar.setMinimumSize( m_FileTextField.getPreferredSize() );
		m_ProgressBar.setPreferredSize( m_FileTextField.getPreferredSize() );

		m_ProgressBarLabel = new JLabel( Resource.getString("PROGRESS_LABEL_TEXT") );
		m_ProgressBarLabel.setLabelFor( m_ProgressBar );
		
		GroupLayout infoPanelLayout = new GroupLayout(infoPanel);
		infoPanel.setLayout(infoPanelLayout);
		
		// The ASUP layout puts the note under the help link after a 6-pixel gap; the plain layout
		// puts the 6-pixel gap between the message and the link.
		if( m_IsASUPFeatureEnabled ) {
			infoPanelLayout.setHorizontalGroup(infoPanelLayout.createParallelGroup()
				.addComponent(infoLabel)
				.addComponent(quickHelpLink)
				.addComponent(asupNote));
		
			infoPanelLayout.setVerticalGroup(infoPanelLayout.createSequentialGroup()
				.addComponent(infoLabel)
				.addComponent(quickHelpLink)
				.addGap(6)
				.addComponent(asupNote));
		}
		else {
			infoPanelLayout.setHorizontalGroup(infoPanelLayout.createParallelGroup()
				.addComponent(infoLabel)
				.addComponent(quickHelpLink));
			
			infoPanelLayout.setVerticalGroup(infoPanelLayout.createSequentialGroup()
				.addComponent(infoLabel)
				.addGap(6)
				.addComponent(quickHelpLink));
		}
		
		GroupLayout layout = new GroupLayout(contentPanel);
		contentPanel.setLayout(layout);
		
		// Horizontally every row is left-aligned in one column; the file field is held at its
		// preferred size, with Browse 6 pixels to its right.
		layout.setHorizontalGroup(layout.createParallelGroup()
			.addComponent(infoPanel)
			.addGroup(layout.createSequentialGroup()
				.addComponent(fileTextFieldLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(filenameLabel))
			.addGroup(layout.createSequentialGroup()
				.addComponent(m_FileTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(6)
				.addComponent(m_BrowseButton))
			.addComponent(msgTextAreaLabel)
			.addComponent(msgTextScrollPane)
			.addComponent(m_ProgressBarLabel)
			.addComponent(m_ProgressBar));
		
		// Vertically the rows stack, with 12 pixels after the info panel and 6 before both the
		// message section and the progress section; the two filename labels are centred on each
		// other.
		layout.setVerticalGroup(layout.createSequentialGroup()
			.addComponent(infoPanel)
			.addGap(12)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
				.addComponent(fileTextFieldLabel)
				.addComponent(filenameLabel))
			.addGroup(layout.createParallelGroup()
				.addComponent(m_FileTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(m_BrowseButton))
			.addGap(6)
			.addComponent(msgTextAreaLabel)
			.addComponent(msgTextScrollPane)
			.addGap(6)
			.addComponent(m_ProgressBarLabel)
			.addComponent(m_ProgressBar));
        
        // Keyboard focus starts in the file field.
        ContentPanel dialogMainPanel = new ContentPanel(contentPanel);
        dialogMainPanel.setFocusedComponent(m_FileTextField);
        dialogMainPanel.setHelpString("GUID-2224B524-5BFE-46BA-9544-03768F745265");
        		
		createAndInitializeFileChooser();
        // 32767 is Short.MAX_VALUE, the usual unbounded size in Swing layouts, so the panel is
        // free to grow with the dialog.
        dialogMainPanel.setMaximumSize(new Dimension(32767, 32767));
		setContentPanel( dialogMainPanel );
	}

	/**
	 * Locks every input before the task starts, so the output path can no longer change while it
	 * runs.
	 */
	private void initiateGatheringSupportData() {
		// Removing both listeners stops Enter and key releases from starting the task again or
		// re-enabling Start during the run.
		m_FileTextField.removeActionListener( this );
		m_FileTextField.removeKeyListener( m_KeyAdapter );
  		// Replaces the typed text with m_OutputFile's absolute path, so a relative file is shown
  		// resolved against the current working directory.
  		m_FileTextField.setText( m_OutputFile.getAbsolutePath() );
  		m_FileTextField.setEditable( false );
		// Cancel stays enabled so that a running task can be flagged as cancelled.
		m_CancelButton.setEnabled(true);
		m_StartOkButton.setEnabled(false);
		m_BrowseButton.setEnabled(false);
		
		m_ProgressBarLabel.setText( Resource.getString("PROGRESS_LABEL_TEXT") );
		m_ProgressBarLabel.setText( Resource.getString("PROGRESS_LABEL_TEXT") );
		
		// Must come before start, because m_Task is only assigned in this call; start then runs
		// the task on its own thread.
		createLegacySupportBundle();
		m_Task.start();
	}
}
