/*
 * Builds a modal dialog that shows the array's active firmware and NVSRAM versions next to the
 * staged ones, and asks the user to confirm either activating or clearing the staged firmware. The
 * mode is fixed in the constructor and then drives the title, caution text, button labels and what
 * OK does. Activation checks every controller's status first, asks again through a message box if
 * any status differs, and then hands over to a progress dialog while this dialog is hidden.
 * Clearing makes the user type a confirmation, then runs invalidateStagedFirmware in a
 * BackgroundTask behind a busy window. That task is given this dialog as its completion listener,
 * and both done and handleException close the busy window.
 */
package zaltevo.v0914api00.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.Convert;
import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.util.ExceptionHandler;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.sam.util.YesConfirmationPanel;
import zaltevo.v0914api00.shared.BackgroundTask;
import zaltevo.v0914api00.shared.BackgroundTaskComplete;
import zaltevo.v0914api00.shared.BusyWindow;
import zaltevo.v0914api00.shared.MessageBox;
import zaltevo.v0914api00.shared.ParentModalDialog;
import zaltevo.v0914api00.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Prompts for confirmation whether we want to activate or clear the staged firmware. 
 * Shows the version information for existing active firmware and the firmware that is staged.
 *  
 */
public class ActivateOrClearStagedFWDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete
{
    /**
     * Mode values for the constructor. Only ACTIVATE_STAGED_FIRMWARE selects activation;
     * CLEAR_STAGED_FIRMWARE and every other value select clear mode.
     */
    public final static int ACTIVATE_STAGED_FIRMWARE = 1;
    public final static int CLEAR_STAGED_FIRMWARE    = 2;
    
	/**
	 * Pixel gaps used for the layout struts and again in the size arithmetic at the end of
	 * buildDialog.
	 */
	private final static int HORIZONTAL_PADDING = 12;
	private final static int VERTICAL_PADDING = 12;
	/**
	 * The staged timestamp is multiplied by this to get milliseconds for java.util.Date, so the
	 * timestamp is read as seconds; for example, 1000 becomes 1000000 ms.
	 */
	private static final int CONVERT_MILLISECOND = 1000;
    
    /**
     * Created only in clear mode and null in activation mode, so closeWindow has to check it and
     * the final size calculation reads it only in clear mode.
     */
    private YesConfirmationPanel    m_ConfirmationTextPanel;
	private JButton                 m_OkButton;
	private JButton        	 	    m_CancelButton;
    
    StorageArrayFacade              m_Facade;
	/**
	 * Fetched once in the constructor. The version labels and the controller check both read this
	 * same reference.
	 */
	private StorageArrayInfo 		m_ArrayInfo;
	private Window					m_Parent;
	/**
	 * Non-null only while a clear operation is running; closeBusyWindow sets it back to null.
	 */
	private BusyWindow				m_BusyWindow;
    
    // Are we an activation task, or a clear task?
    private boolean                 m_IsActivationTask   = false;
    
	/**
	 * Constructor
	 * @param parent the parent of this dialog
	 * @param facade the SAM JAL facade we used to update firmware.
	 * @param activateOrClear whether they want to activate the staged firmware or clear the staged firmware.
	 */
	public ActivateOrClearStagedFWDialog(Window parent, StorageArrayFacade facade, int activateOrClear)
	{
		super(parent);
		m_Parent		= parent;
        m_Facade        = facade;
		// This must run before buildDialog, which reads m_ArrayInfo for every version label.
		m_ArrayInfo		= m_Facade.getStorageArrayInfo();
        
        if (activateOrClear == ActivateOrClearStagedFWDialog.ACTIVATE_STAGED_FIRMWARE)
        {
            m_IsActivationTask = true;
        }
        
		// Called last because the layout depends on both m_ArrayInfo and m_IsActivationTask.
		buildDialog();
	}
	
	/**
	 * Handles the OK and Cancel buttons.
	 * @param event the action event.
	 */
	public void actionPerformed(ActionEvent  event) {
		Object origin = event.getSource();
		
		if (origin == m_OkButton) 
        {
            if (m_IsActivationTask)
            {
                // If any controller fails the status check, a second confirmation is needed before
                // activating.
                if (!areAllControllersOptimal())
                {
                    final MessageBox confirm = new MessageBox( m_Parent,
                               Resource.getString("ACTIVATE_NON_OPTIMAL_CONTROLLER_TITLE"),
                               Resource.getString("ACTIVATE_NON_OPTIMAL_CONTROLLER_TEXT"),
                               2, 8, 10 );

                    // The response is read only after the message box has closed. A response of 14
                    // goes on with activation; any other response closes this dialog with a
                    // synthesized WINDOW_CLOSING.
                    confirm.addWindowListener(
                             new WindowAdapter(){ 
                             public void windowClosed(WindowEvent e) {
                                 if (confirm.getResponse() == 14) {
                                     activateStagedFirmware();
                                 } else {
                                     dispatchEvent( new WindowEvent( ActivateOrClearStagedFWDialog.this, WindowEvent.WINDOW_CLOSING ) );
                                 }
                             }
                        });
                    confirm.setVisible( true );
                } 
                else 
                {
                    activateStagedFirmware();
                }
            } 
            else // clearing, no controller check
            {
                // Clearing has no status check, because the typed confirmation has already gated
                // the OK button.
                clearStagedFirmware();
            }
        } 
        else if(origin == m_CancelButton) 
        {
			// Cancel sends WINDOW_CLOSING instead of disposing directly, so the same close
			// handling as the title-bar close button runs.
			dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
		}
	}
	
	
    /* (non-Javadoc)
     * @see zaltevo.v0914api00.shared.BackgroundTaskComplete#done()
     */
	public void done() 
    {
		// The busy window is closed before the dialog itself.
		closeBusyWindow();
		closeWindow();
	}

	/* (non-Javadoc)
	 * @see zaltevo.v0914api00.shared.BackgroundTaskComplete#handleException(java.lang.Exception)
     */
	public void handleException(Exception e) 
    {
		// The busy window is dismissed before the error dialog appears.
		closeBusyWindow();
		String text = "";
        
		// JAL failures carry a return code that SamResource maps to error text; any other
		// exception is shown through its toString.
		if (e instanceof ManagementOperationFailedException) 
        {
			int code = ( (ManagementOperationFailedException) e).getJALReturnCode();
			text = SamResource.getErrorString(code);
		} 
        else 
        {
			text = e.toString();
		}
		// This dialog closes itself only after the error dialog has closed, through the listener
		// passed here.
		ExceptionHandler.showDialog( this, e, text, 
                                      Resource.getString("OPERATION_ACTIVATE_OR_CLEAR_FIRMWARE"), 
                                      m_Facade, 
									  new WindowAdapter() { public void windowClosed(WindowEvent e) {
										  dispatchEvent( new WindowEvent( ActivateOrClearStagedFWDialog.this, WindowEvent.WINDOW_CLOSING ) );
									  }});
	}

    /* (non-Javadoc)
     * @see zaltevo.v0914api00.shared.ParentModalDialog#closeWindow()
     */
    protected void closeWindow()
    {
        // Disposing the dialog does not send a focus lost event to the
        // confirmation text panel, so we need to shoot that out here.
        if (null != m_ConfirmationTextPanel)
        {
            dispatchEvent(new FocusEvent(m_ConfirmationTextPanel, FocusEvent.FOCUS_LOST));
        }
        super.closeWindow();
    }
    
	
	/*
	 * Checks whether every controller of the array reports an optimal status.
     */
	private boolean areAllControllersOptimal()
	{
		boolean returnValue = true;
        
		// If the array has no controllers, the loop never runs and the method returns true. The
		// first controller whose status value is not 1 ends the check with false.
		ControllerInfo[] cInfos = m_ArrayInfo.getControllerInfos();
        for (int i = 0; i < cInfos.length; i++)
		{
			if(cInfos[i].getStatus().getValue() != 1) 
			{
				return false;
			}
		}
        
		return returnValue;
	}
	
	/*
	 * Clears the staged firmware by calling down to the JAL in the background.
     */    
	private void clearStagedFirmware()
	{
		if (Trace.isTracing(16))
        {
            Trace.println(16, "Starting to perform the clear operation.");
        }
        
		// The busy window is owned by this dialog and stays up until done or handleException calls
		// closeBusyWindow.
		m_BusyWindow = new BusyWindow( this );
        m_BusyWindow.setVisible( true );
        m_BusyWindow.toFront();
		
        (new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
                // Only the facade call is inside performOp; the UI work for success and failure
                // stays in done and handleException.
                m_Facade.invalidateStagedFirmware();
            }
        }).start();
	}
	
	/*
	 * Activates the staged firmware, showing the progress dialog.
	 */    
	final void activateStagedFirmware()
	{
        if (Trace.isTracing(16))
        {
            Trace.println(16, "Starting to perform the activation operation.");
        }
        
        // The progress dialog is parented to this dialog's parent, not to this dialog, so it can
        // stay visible after this one is hidden.
        ProgressAndCompletionStatusDialog progressDialog = new ProgressAndCompletionStatusDialog(m_Parent,
                                                                                                 m_Facade,
                                                                                                 1);
        
        // Closing the progress dialog forwards the same WINDOW_CLOSING event here, so this hidden
        // dialog closes along with it.
        progressDialog.addWindowListener(new WindowAdapter()
        {
			public void windowClosing( WindowEvent e ) 
            {
                ActivateOrClearStagedFWDialog.this.dispatchEvent( e );
            }
        });
        
        // The dialog is hidden rather than disposed, so that it can still receive the forwarded
        // closing event later.
        setVisible(false);
        progressDialog.setVisible(true);
	}
	
	/**
	 * Constructs the actual contents of the dialog
	 */
	private void buildDialog()
	{
        // Set to false when no valid NVSRAM is staged; this chooses between the two activation
        // caution texts.
        boolean expectingNVSRAM = true;
        // A single argument array is reused as the MessageFormat arguments for both NVSRAM labels.
        Object[] args = new Object[1];
		getContentPane().setLayout( new BorderLayout() );
		
		// build the firmware version information panel
        
		JPanel param_panel = new JPanel();
		// The row layout is: padding, active column, glue, staged column, padding.
		param_panel.setLayout( new BoxLayout( param_panel, BoxLayout.X_AXIS ) );
        
		param_panel.add( Box.createHorizontalStrut(HORIZONTAL_PADDING) );
        
		JPanel activePanel = new JPanel();
		activePanel.setLayout( new BoxLayout( activePanel, BoxLayout.Y_AXIS ) );
		param_panel.add( activePanel );
        
		activePanel.setBorder(BorderFactory.createTitledBorder(
                                                        Resource.getString("ACTIVE_CONFIGURATION")));
        
		param_panel.add( Box.createHorizontalGlue() );
        
		JPanel stagedPanel = new JPanel();
		stagedPanel.setLayout( new BoxLayout( stagedPanel, BoxLayout.Y_AXIS ) );
		param_panel.add( stagedPanel );
        
  		stagedPanel.setBorder(BorderFactory.createTitledBorder(
                                                        Resource.getString("PENDING_CONFIGURATION")));
        
  		param_panel.add( Box.createHorizontalStrut(HORIZONTAL_PADDING) );
		
		// load text into labels
		StringBuffer activeFwStr = new StringBuffer( 
                                             Resource.getString("FIRMWARE_VERSION_INFORMATION") ); 

		String fwVersion = m_ArrayInfo.getFwVersionString();
		// An empty version string is replaced with the unknown-version text.
		if (fwVersion.length() < 1)
        {
			fwVersion = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
		}
		activeFwStr.append(fwVersion);
		activePanel.add(new JLabel(activeFwStr.toString()));

		String nvsramVersion;
		if (m_ArrayInfo.getSaData().getNvsramVersion().length() < 1)
        {
			nvsramVersion = Resource.getString("UNKNOWN_NVSRAM_VERSION");
		} 
        else
        {
			nvsramVersion = m_ArrayInfo.getSaData().getNvsramVersion();
		}
		// The NVSRAM resource string is used as a MessageFormat pattern, with the version as
		// argument 0.
		args[0] = nvsramVersion;
		activePanel.add(new JLabel( MessageFormat.format( 
                     Resource.getString("NVSRAM_VERSION_INFORMATION"), args)));
        
		// A blank label adds vertical space under the active column.
		activePanel.add(new JLabel("    "));
		
		StringBuffer stagedFwStr = new StringBuffer( Resource.getString("FIRMWARE_VERSION_INFORMATION") );
		String stagedFwVer = Convert.toVersionString( m_ArrayInfo.getStagedFirmware().getAppVersion() );
        
		if (stagedFwVer.length() < 1)
        {
			stagedFwVer = Resource.getString("UNKNOWN_FIRMWARE_VERSION");
		}
		stagedFwStr.append(stagedFwVer);
		stagedPanel.add( new JLabel( stagedFwStr.toString() ) );	
		
		StringBuffer stagedNvsramStr = new StringBuffer( Resource.getString("NVSRAM_VERSION_INFORMATION") );

        String stagedNvsramVer;
        // SamUtilities decides whether the staged NVSRAM is valid. If it is not, the label shows
        // the none-staged text and expectingNVSRAM is cleared.
        if (!SamUtilities.stagedNVSRAMValid(m_ArrayInfo))
        {
            expectingNVSRAM = false;
            stagedNvsramVer = Resource.getString("NVSRAM_VERSION_NONE_STAGED");
        }
        else
        {
            stagedNvsramVer = SamUtilities.trimByteArray( m_ArrayInfo.getStagedFirmware().getNvsramVersion() );
        }
        
		args[0] = stagedNvsramVer;

		stagedPanel.add(new JLabel( MessageFormat.format(
			    stagedNvsramStr.toString(), args ) ));
	
		StringBuffer transferredOnStr = new StringBuffer( Resource.getString("TRANSFERRED_ON") );
		// The cast makes the multiplication long arithmetic. For example, a timestamp of
		// 1000000000 becomes 1000000000000 ms, and Date.toString formats it in local time.
		String time =( new Date( (m_ArrayInfo.getStagedFirmware().getTimeStamp())*((long) CONVERT_MILLISECOND)).toString());
		transferredOnStr.append(time); 
		stagedPanel.add( new JLabel( transferredOnStr.toString() ) );	

		JPanel cautionPanel = new JPanel();
		cautionPanel.setLayout(new BorderLayout());

		JLabel cautionLabel = new JLabel(UIManager.getIcon("OptionPane.warningIcon"));
		cautionPanel.add(cautionLabel,BorderLayout.WEST);
        
		// The text area takes the content pane's background colour so that it blends in with the
		// dialog.
		final TextAreaNoFocus cautionText = new TextAreaNoFocus( getContentPane().getBackground() );
		// With a null highlighter, selected text in the caution area is not highlighted.
		cautionText.setHighlighter( null );
		
        JPanel textHolderPanel = new JPanel();
        textHolderPanel.setLayout(new BoxLayout(textHolderPanel, BoxLayout.X_AXIS));
		textHolderPanel.add( Box.createHorizontalStrut(HORIZONTAL_PADDING) );
		textHolderPanel.add(cautionText);
		// The title and caution text depend on the mode and, for activation, on whether NVSRAM is
		// staged.
		if (m_IsActivationTask)
		{
            setTitle(Resource.getString("ACTIVATE_FIRMWARE_TITLE"));
            if (expectingNVSRAM)
            {
                cautionText.setText(Resource.getString("ACTIVATE_CONFIRMATION_WITH_NVSRAM_TEXT"));
            }
            else
            {
                cautionText.setText(Resource.getString("ACTIVATE_CONFIRMATION_TEXT"));
            }
		}
        else
        {
            setTitle(Resource.getString("CLEAR_FIRMWARE_TITLE"));
            cautionText.setText(Resource.getString("CLEAR_CONFIRMATION_TEXT"));
        }
        cautionPanel.add(textHolderPanel, BorderLayout.CENTER);
        
		// build the button panel for the bottom
		JPanel buttonPanel = new JPanel();

		m_OkButton = new JButton();
		m_CancelButton = new JButton();

        // We need different button strings depending on whether we're activating or clearing
        // firmware.
		if (m_IsActivationTask) 
        {
		    // Activation gets Yes/No buttons with mnemonics; clear mode gets OK/Cancel without
		    // mnemonics.
		    m_OkButton.setText( SamResource.getGlobalString( "YES" ) );
		    m_OkButton.setMnemonic( SamResource.getGlobalChar( "YES_MNEMONIC" ) );

		    m_CancelButton.setText( SamResource.getGlobalString( "NO" ) );
		    m_CancelButton.setMnemonic( SamResource.getGlobalChar( "NO_MNEMONIC" ) );
		}
        else
        {
            m_OkButton.setText( SamResource.getGlobalString( "OK" ) );

            m_CancelButton.setText( SamResource.getGlobalString( "CANCEL" ) );
            
            // Force the user to type an overt confirmation. 
            m_ConfirmationTextPanel = new YesConfirmationPanel(m_OkButton);

            m_ConfirmationTextPanel.setContinueMessage("");
            cautionPanel.add(m_ConfirmationTextPanel, BorderLayout.SOUTH);
            
            // OK stays disabled until the confirmation is typed.
            m_OkButton.setEnabled(false);
            // Focus is requested while the dialog is still being built, so the typing field is the
            // intended starting point.
            m_ConfirmationTextPanel.requestDefaultFocus();
        }
		
        // Both buttons route to actionPerformed, which tells them apart by event source.
        m_OkButton.addActionListener( this );
		m_CancelButton.addActionListener( this );
		
		buttonPanel.add( m_OkButton );
		buttonPanel.add( m_CancelButton );
		
		JPanel allPanel = new JPanel();
		allPanel.setLayout( new BorderLayout() );
		allPanel.add( Box.createHorizontalStrut(HORIZONTAL_PADDING), BorderLayout.WEST );
		allPanel.add( Box.createHorizontalStrut(HORIZONTAL_PADDING), BorderLayout.EAST );
        allPanel.add( cautionPanel, BorderLayout.CENTER );
		allPanel.add( Box.createVerticalStrut(VERTICAL_PADDING), BorderLayout.NORTH );
		allPanel.add( Box.createVerticalStrut(VERTICAL_PADDING), BorderLayout.SOUTH );
		
		// add the components to the modal
        
		getContentPane().setLayout( new BoxLayout( getContentPane(), BoxLayout.Y_AXIS ) );
        
		getContentPane().add( Box.createVerticalStrut(VERTICAL_PADDING) );
		getContentPane().add( param_panel );
		getContentPane().add( allPanel );
		getContentPane().add( buttonPanel );
		getContentPane().add( Box.createVerticalStrut(VERTICAL_PADDING) );

		// set the size so that it's legible
		// We're basically forcing this to be the length of the staged version row.
		pack();

  		// Both columns get the larger width and the larger height. For example, staged 300x80 and
  		// active 250x90 both become 300x90, so the two titled boxes match.
  		int width = Math.max( stagedPanel.getPreferredSize().width, activePanel.getPreferredSize().width );
  		int height = Math.max( stagedPanel.getPreferredSize().height, activePanel.getPreferredSize().height );
  		stagedPanel.setPreferredSize(new Dimension(width,height));
  		activePanel.setPreferredSize(new Dimension(width,height));
  		
  		// Height is the column height plus the caution text, the buttons and five paddings; with a
  		// padding of 12 that adds 60 pixels.
  		int heightReq = height + cautionText.getPreferredSize().height + buttonPanel.getPreferredSize().height +
                        5 * VERTICAL_PADDING ;
		
		// Width is the version row plus 24 pixels for the two side paddings.
		int widthReq = param_panel.getPreferredSize().width + 2 * HORIZONTAL_PADDING;
        
        // Activation adds one more padding. Clear mode adds the confirmation panel's height
        // instead, and that panel exists only in clear mode.
        if (m_IsActivationTask)
        {
            setSize( widthReq, heightReq + VERTICAL_PADDING);
        }
        else
        {
            setSize( widthReq, heightReq + m_ConfirmationTextPanel.getPreferredSize().height );
        }
	}
	
	
	private void closeBusyWindow()
	{
		// The busy window is closed through WINDOW_CLOSING, and the field is then nulled so that a
		// second call does nothing.
		if (m_BusyWindow != null) {
			m_BusyWindow.dispatchEvent( new WindowEvent(m_BusyWindow,
														WindowEvent.WINDOW_CLOSING));
			m_BusyWindow = null;
		}
	}
}
