/*
 * Shows a modal dialog that restarts a stopped copy from a source volume to a target volume. The
 * constructor stacks a message naming both volumes, a priority slider, caution text, a
 * yes-confirmation panel and the buttons, with OK disabled until confirmation enables it. Pressing
 * OK shows a busy window and starts a BackgroundTask that sends a new priority only if the slider
 * moved, then starts the copy. The dialog is passed to that task as its completion callback, and
 * its done and handleException methods each close the busy window before closing the dialog or
 * reporting the error.
 */
package zaltevo.v1075api14.sam.volumecopy;

import zaltevo.v1075api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1075api14.sam.jal.StorageArrayFacade;
import zaltevo.v1075api14.sam.jal.VolumeCopyInfo;
import zaltevo.v1075api14.sam.jal.VolumeInterface;
import zaltevo.v1075api14.sam.util.ExceptionHandler;
import zaltevo.v1075api14.sam.util.JSliderPanel;
import zaltevo.v1075api14.sam.util.YesConfirmationPanel;
import zaltevo.v1075api14.shared.BackgroundTask;
import zaltevo.v1075api14.shared.BackgroundTaskComplete;
import zaltevo.v1075api14.shared.BusyWindow;
import zaltevo.v1075api14.shared.ParentModalDialog;
import zaltevo.v1075api14.shared.TextAreaNoFocus;
import zaltevo.v1075api14.symbol.VolumeCopyPriority;

import java.awt.BorderLayout;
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

/** Modal Dialog to Re-copy, after stop copy */
final class ReCopyJDialog 
    extends ParentModalDialog implements BackgroundTaskComplete, ActionListener
{
	/**
	 * Pixel gap used for every vertical strut between the stacked components and for the
	 * horizontal margins on both sides.
	 */
	private static final int STRUT_SPACING_FOR_COMPONENTS = 10;

	/** Facade to send the recopy operation*/
    private StorageArrayFacade          m_Facade            = null;
    /** Where the recopy information is to come from */
	private VolumeCopyInfo              m_VolumeCopyInfo    = null;
	/** To set the recopy priority*/
    private JSliderPanel                m_PrioritySliderPanel           = null;
	/** Recopy is confirmed by "yes"*/
    private YesConfirmationPanel        m_YesConfirmationPanel          = null;
    /** Indicate the user that the background operation is progressing*/
	private BusyWindow                  m_BusyWindow        = null;
	/** Parent Window, in which this modal dialog sits*/
    private Window               		m_Parent;
    /** Ok Button*/
    private JButton                     m_OkButton;
    /** Cancel Button*/
    private JButton                     m_CancelButton;
    /** HelpButton*/
    private JButton                     m_HelpButton;
    /** Help broker for the dialog*/
    private HelpBroker                  m_HelpBroker;

    /**
     * Holds the source and target display labels, filled in the constructor and passed to
     * MessageFormat as the arguments of the recopy message.
     */
    private Object[]                    m_TwoArguments          = new Object[2];
    
   /**
    * Constructor
    * @param parent window in which this dialog runs
    * @param helpBroker helpbroker 
    * @param facade facade to send recopy operation
    * @param volumeCopyInfo recopy information
    */
    public ReCopyJDialog(Window parent, HelpBroker helpBroker, StorageArrayFacade facade, VolumeCopyInfo volumeCopyInfo) {
        super(parent);

        // Width is applied twice: once before layout and again after pack, so the packed width
        // never replaces it.
        final int WIDTH     = 460;
    	final int HEIGHT    = 600;

    	JPanel buttonPanel = new JPanel();
    	JPanel borderPanel = new JPanel();

    	m_Parent = parent;
        m_Facade = facade;
        m_VolumeCopyInfo = volumeCopyInfo;
        m_HelpBroker = helpBroker;
        
        setSize (WIDTH, HEIGHT);

        m_OkButton = new JButton(Resource.getString("OK"));
        // OK starts disabled; the YesConfirmationPanel built below is handed this button so it can
        // enable it once the user confirms.
        m_OkButton.setEnabled(false);
        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));

        m_OkButton.addActionListener(this);
        m_CancelButton.addActionListener(this);

        // With no help broker the Help button is still shown but does nothing, since this dialog
        // listens only to OK and Cancel.
        if (m_HelpBroker != null) {
            m_HelpBroker.enableHelpKey(getRootPane(), "recopy_volume", null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, "recopy_volume", null);
            CSH.setHelpIDString(m_HelpButton, "recopy_volume");            
        }

        buttonPanel.add(m_OkButton);
        buttonPanel.add(m_CancelButton);
        buttonPanel.add(m_HelpButton);

        //Create a slider panel for specifying the copy priority.      
        m_PrioritySliderPanel = new JSliderPanel(m_VolumeCopyInfo.getCopyPriority().getValue(), 
                Resource.getString("COPY_PRIORITY_SLIDER_TITLE"),
                Resource.getString("COPY_PRIORITY_SLIDER_TEXT"),
                getContentPane().getBackground());
                
        //Create a yes confirmation panel that will enable the okbutton when yes confirmed.
        m_YesConfirmationPanel = new YesConfirmationPanel(m_OkButton);               
        // Panels take the content pane background so they blend with the dialog.
        m_YesConfirmationPanel.setBackground(getContentPane().getBackground());        
        
        //Setup the arguments for the primary message.
        m_TwoArguments[0] = ((VolumeInterface)m_VolumeCopyInfo.getSourceObjectInfo()).getDisplayLabel();
        // Both casts require the source and target objects to be VolumeInterface instances;
        // anything else throws ClassCastException while the dialog is being built.
        m_TwoArguments[1] = ((VolumeInterface)m_VolumeCopyInfo.getTargetObjectInfo()).getDisplayLabel();
        
        //Stick the primary message into a text area.
        TextAreaNoFocus msgTextArea = new TextAreaNoFocus(getContentPane().getBackground(), 
        		MessageFormat.format(Resource.getString("RECOPY_MSG"), m_TwoArguments));
        
        TextAreaNoFocus cautionTextArea = new TextAreaNoFocus(getContentPane().getBackground(), 
        		Resource.getString("RECOPY_CAUTION_TEXT"));

        // Components stack top to bottom, with a strut before the first, between each pair and
        // after the last.
        borderPanel.setLayout(new BoxLayout(borderPanel, BoxLayout.Y_AXIS));

        borderPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        borderPanel.add(msgTextArea);
        borderPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        borderPanel.add(m_PrioritySliderPanel);
        borderPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        borderPanel.add(cautionTextArea);
        borderPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));        
        borderPanel.add(m_YesConfirmationPanel);
        borderPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));
        borderPanel.add(buttonPanel);
        borderPanel.add(Box.createVerticalStrut(STRUT_SPACING_FOR_COMPONENTS));

        // The two horizontal struts give fixed side margins around the centred stack.
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(Box.createHorizontalStrut(STRUT_SPACING_FOR_COMPONENTS), BorderLayout.WEST);
        getContentPane().add(borderPanel, BorderLayout.CENTER);
        getContentPane().add(Box.createHorizontalStrut(STRUT_SPACING_FOR_COMPONENTS), BorderLayout.EAST);
                        
        // Focus starts on the slider, since OK cannot be used before confirmation.
        setInitialFocusTo(m_PrioritySliderPanel.getSlider());

        //Now pack the window.
        pack();
                
		//Need to force the width and extra height.
		setSize(WIDTH, getPreferredSize().height + 200);

        setTitle(Resource.getString("RECOPY_TITLE"));    	
    } 

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();

        if (source == m_OkButton) 
        {

        	// The busy window is shown before the task starts, so done and handleException can
        	// rely on it being set.
        	m_BusyWindow = new BusyWindow(this);
        	m_BusyWindow.setVisible(true);

        	
            new BackgroundTask(this)
            {
                public void performOp() throws ManagementOperationFailedException {

                	// Priority is sent only when the slider differs from the stored value; the
                	// existing idle-target write protection is passed back unchanged so it is
                	// kept.
                	if (m_VolumeCopyInfo.getCopyPriority().getValue() != m_PrioritySliderPanel.getValue())
            			m_Facade.setVolumeCopyParams(m_VolumeCopyInfo, 
            					new VolumeCopyPriority(m_PrioritySliderPanel.getValue()),
            					m_VolumeCopyInfo.getIdleTargetWriteProt());
            		
                    // Runs after the parameter change, so if setVolumeCopyParams throws, the copy
                    // is not started and the failure reaches handleException.
                    m_Facade.startVolumeCopy (m_VolumeCopyInfo);

                }
            }.start();
			// The dialog stays open here; done or handleException closes it when the task ends.
			return; //will be closed on completion
        }
        else if (source == m_CancelButton)
        {
        	// Closing through a WINDOW_CLOSING event runs the same close handling as the window's
        	// own close button.
        	this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }
    
    public void done()
    {
    	// The null check covers a call when no busy window was ever shown.
    	if (m_BusyWindow != null)
    	{
    		m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
    				WindowEvent.WINDOW_CLOSING));
    		// Cleared so a later callback does not try to close the busy window again.
    		m_BusyWindow = null;
    	}
    			
    	this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * The busy window is closed first, so the error dialog is not hidden behind it.
     */
    public void handleException(Exception exception) {

    	// Given to the error dialog so that, once it closes, this dialog is closed as well.
    	WindowAdapter wa = new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
            	ReCopyJDialog.this.dispatchEvent(new 
            			WindowEvent(ReCopyJDialog.this, WindowEvent.WINDOW_CLOSING));
            }
        };

    	if (m_BusyWindow != null)
    	{
    		m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
    				WindowEvent.WINDOW_CLOSING));
    		m_BusyWindow = null;
    	}
    	
		// Management failures are shown with the facade; other exceptions fall to the generic
		// branch below.
		if (exception instanceof ManagementOperationFailedException) { 
		    int code = ((ManagementOperationFailedException)exception).getSymbolReturnCodeValue();
		    // Return code 30 closes the dialog with no error dialog; any other code shows the
		    // failure and then closes through wa.
		    if (code != 30) {
			    ExceptionHandler.showDialog(this, 
			    		(ManagementOperationFailedException)exception,
			    		m_Facade, wa);		    
			} else {
				closeWindow();
			}
		}
		else
		{
		    // Other exceptions are shown with their toString text and the recopy operation
		    // message, then close the dialog through wa.
		    ExceptionHandler.showDialog(this, exception, exception.toString(), 
		    		Resource.getString("RECOPY_OP_MESSAGE"), m_Facade, wa);		    		
		}
    };

}
