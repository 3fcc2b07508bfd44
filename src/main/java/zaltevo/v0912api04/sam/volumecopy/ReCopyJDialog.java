package zaltevo.v0912api04.sam.volumecopy;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.JSliderPanel;
import zaltevo.v0912api04.sam.util.YesConfirmationPanel;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.symbol.VolumeCopyPriority;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 *	Dialog box to re-copy a volume.  The re-copy operation is basically a re-start.
 *	<p>
 *	
 */
final class ReCopyJDialog extends ParentModalDialog implements 	BackgroundTaskComplete,
                                                               	ActionListener
{
    // Private constants.

	/**
	 * Spacing (pixels) between some components.
	 */
	private static final int STRUT_SPACING_FOR_COMPONENTS = 10;
	
	// Private data.
    
    /**  
     * The storage array facade - used to invoke the recopy.
     */
	StorageArrayFacade m_Facade = null;

	/**
	 * The copy information of the volume copy pair we want to re-copy.
	 */
	VolumeCopyInfo m_VolumeCopyInfo = null;
	
	/**
	 * User control for the priority.
	 */
     JSliderPanel m_PrioritySliderPanel = null;
	
	/**
	 * User control to confirm the user wants to re-copy.
	 */
	private YesConfirmationPanel m_YesConfirmationPanel = null;
	
	/**
	 * A 'busy' window used to show that a re-copy operation is busy.
	 */
	private BusyWindow m_BusyWindow = null;
	
    /**
     * parent window
     */
    private Window m_Parent;
    /**
     * starts the re-copy; enabled by the yes confirmation panel.
    */
    private JButton m_OkButton;
   	
    /**
     * closes the dialog.
    */
	private JButton m_CancelButton;
	private JButton m_HelpButton;
    private HelpBroker m_HelpBroker;

	/**
	 * An array of two strings for substitution string in the confirmation message.
	 */
	private Object[] m_TwoArguments = new Object[2];
	
    /**
     * Creates an new ReCopyJDialog.
	 * <p>
	 * @param parent - the owner window for this dialog
	 * @param broker - used for 'help'
	 * @param facade - StorageArrayFacade
	 * @param volumeCopyInfo - the volume copy pair to re-copy
     */
    public ReCopyJDialog(Window parent, HelpBroker broker, StorageArrayFacade facade, VolumeCopyInfo volumeCopyInfo)
	{
        super(parent);
		int width = 400;			// ? This size is not taking into account the Looks and Feel
		int height = 550;			// of the environment (i.e. fixed pixel size vs % scheme) So far the differences
									// have not been noted in the dialog but we should find a more elegant way to
									// account for this.
		JPanel buttonPanel = new JPanel();
        JPanel dialogPlusPadding = new JPanel();

		m_Parent = parent;
		m_Facade = facade;
		m_VolumeCopyInfo = volumeCopyInfo;
        	m_HelpBroker = broker;
		setSize(width, height);
		
		// The OK/Cancel/Help buttons get put into the same panel.
		m_OkButton = new JButton(SamResource.getGlobalString("OK"));
		m_OkButton.setEnabled(false);		// This will auto enable if the user clicks 'yes' do designate
											// they really want to the re-copy to happen.
		m_CancelButton = new JButton(SamResource.getGlobalString("CANCEL"));
		m_HelpButton = new JButton(SamResource.getGlobalString("HELP"));
		m_HelpButton.setMnemonic( SamResource.getGlobalChar( "HELP_MNEMONIC" ) );
		m_OkButton.addActionListener(this);
		m_CancelButton.addActionListener(this);
	    
	    	if ( m_HelpBroker != null )
		{
			m_HelpBroker.enableHelpKey( getRootPane(), "recopy_volume", null );
			m_HelpBroker.enableHelpOnButton( m_HelpButton, "recopy_volume", null );
			// Make sure the dialog knows this new help ID
 			CSH.setHelpIDString(m_HelpButton, "recopy_volume");
		}
		
		buttonPanel.add(m_OkButton);
		buttonPanel.add(m_CancelButton);
		buttonPanel.add(m_HelpButton);

		// Create the priority slider panel.
		m_PrioritySliderPanel = new JSliderPanel(m_VolumeCopyInfo.getCopyPriority().getValue(),
											   Resource.getString("COPY_PRIORITY_SLIDER_TITLE"),
											   getContentPane().getBackground());

		// Create the confirmation panel.
		m_YesConfirmationPanel = new YesConfirmationPanel(m_OkButton);
		m_YesConfirmationPanel.setBackground(getContentPane().getBackground());
		
		m_TwoArguments[0] = ((VolumeInterface)m_VolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel();
		m_TwoArguments[1] = ((VolumeInterface)m_VolumeCopyInfo.getTargetObjectInfo()).getDisplayLabel();
		TextAreaNoFocus recopyMessage = new TextAreaNoFocus(getContentPane().getBackground(),
												MessageFormat.format(Resource.getString("RECOPY_MSG"), m_TwoArguments));
		
		TextAreaNoFocus cautionText = new TextAreaNoFocus(getContentPane().getBackground(),
												Resource.getString("RECOPY_CAUTION_TEXT"));

		// Add everything to the main panel.
        Container mainPanel = dialogPlusPadding;
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
		mainPanel.add(recopyMessage);
		mainPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
		mainPanel.add(m_PrioritySliderPanel);
		mainPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
		mainPanel.add(cautionText);
		mainPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
		mainPanel.add(m_YesConfirmationPanel);
		mainPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
		mainPanel.add(buttonPanel);
		mainPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));

		getContentPane().setLayout(new BorderLayout());

        getContentPane().add(Box.createHorizontalStrut(STRUT_SPACING_FOR_COMPONENTS), "West");
        getContentPane().add(mainPanel, "Center");
        getContentPane().add(Box.createHorizontalStrut(STRUT_SPACING_FOR_COMPONENTS), "East");

		// Make the priority slider the initially focused component.
		setInitialFocusTo(m_PrioritySliderPanel.getSlider());

		pack();
		// Account for the looks and feel pack variance.
		setSize(width, getPreferredSize().height + 100);
		setTitle(Resource.getString("RECOPY_TITLE"));
	}

    /**
     * Handle OK button and Cancel button.
     * <p>
     * @param actionEvent - event containing source and type of action
     */
	public void actionPerformed ( ActionEvent actionEvent )
	{
		Object source = actionEvent.getSource();
		if (source == m_OkButton)
		{
    			// Enable the busy dialog.
			m_BusyWindow = new BusyWindow(this);
			m_BusyWindow.setVisible(true);
			
			// Call facade to do the recopy.
			BackgroundTask task = new BackgroundTask( this )
			{
				public void performOp() throws ManagementOperationFailedException 
				{
					if (m_VolumeCopyInfo.getCopyPriority().getValue() != m_PrioritySliderPanel.getValue())
					{
						m_Facade.setVolumeCopyParams(m_VolumeCopyInfo, new VolumeCopyPriority(m_PrioritySliderPanel.getValue()), m_VolumeCopyInfo.getIdleTargetWriteProt());					
					}
                    			m_Facade.startVolumeCopy(m_VolumeCopyInfo);
				}
			};
			
			task.start();
		}
		else if ( source == m_CancelButton )
		{
			dispatchEvent ( new WindowEvent ( this, WindowEvent.WINDOW_CLOSING ) );
		}
	}

	/**
	 * Call back from background thread to dispose the dialog after the
	 * background thread completes.
	 * <p>
	 */
	public void done()
	{
		if ( m_BusyWindow != null )
		{
			m_BusyWindow.dispatchEvent ( new WindowEvent ( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
			m_BusyWindow = null;
		}	
		dispatchEvent ( new WindowEvent ( this, WindowEvent.WINDOW_CLOSING ) );
	}

	/**
	 * Handles all exceptions that occur on the background thread.
	 * <P>
	 */
	public void handleException ( Exception exp )
	{
		WindowAdapter listener;
		listener = new WindowAdapter()
		{
			public void windowClosed ( WindowEvent event )
			{
				dispatchEvent ( new WindowEvent ( ReCopyJDialog.this, WindowEvent.WINDOW_CLOSING ) );
			}
		};

		if ( m_BusyWindow != null )
		{
			m_BusyWindow.dispatchEvent ( new WindowEvent ( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
			m_BusyWindow = null;
		}

		if ( exp instanceof ManagementOperationFailedException )
		{
			ManagementOperationFailedException opException = ( ManagementOperationFailedException )exp;
			ExceptionHandler.showDialog( this, opException, m_Facade, listener );
		}
		else
		{
			ExceptionHandler.showDialog( this, exp, exp.toString(), Resource.getString( "RECOPY_OP_MESSAGE" ), m_Facade,
											listener );
		}
	}
}
