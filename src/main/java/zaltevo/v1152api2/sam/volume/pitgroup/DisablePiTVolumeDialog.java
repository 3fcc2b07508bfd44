/*
 * Shows a confirmation dialog that stops either a single point-in-time view or a consistency group
 * view, and runs the stop as a background task. The constructor that is used sets
 * m_IsCgViewSelected, and that flag picks the title, the body text and the facade call. The
 * Disable button starts disabled and is handed to a confirmation panel. Pressing it builds a task
 * that stops the chosen view and refreshes the facade, runs that task, and then closes the dialog.
 */
package zaltevo.v1152api2.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1152api2.sam.jal.PITViewInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.YesConfirmationPanel;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.shared.task.TaskFactory;
import zaltevo.v1152api2.shared.wizard.ContentPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

/**
 * This dialog is used to disable (stop) a Point-in-Time view or
 * consistency group view.
 *
 */
public class DisablePiTVolumeDialog extends ParentModalDialogV2 implements ActionListener
{
	private StorageArrayFacade m_Facade ;
	private PITViewInfo m_PITViewInfo ;
	/**
	 * Only one of m_PITViewInfo and m_CgPitViewInfo is assigned, depending on the constructor
	 * used; the other stays null, and m_IsCgViewSelected records which one is live.
	 */
	private PITConsistencyGroupViewInfo m_CgPitViewInfo ;

	/**
	 * Kept so the background busy task can be created with this window as its parent.
	 */
	private Window m_Parent ;
	private JButton m_DisableButton ;
	private boolean m_IsCgViewSelected ;
	
	/**
	 * Creates a DisablePiTVolumeDialog. 
	 * @param parent the parent window for this dialog.
	 */
	
	public DisablePiTVolumeDialog(Window parent, StorageArrayFacade facade,
                                  PITViewInfo view)
	{
	    // call super to create a empty dialog 
	    super(parent, DialogPanel.ButtonOption.NO_BUTTONS,null) ;
	    
	    m_Parent = parent ;
	    m_Facade = facade;
	    m_PITViewInfo = view;
	    // Both constructors set the flag explicitly before buildContent, because buildContent and
	    // the later task branch on it.
	    m_IsCgViewSelected = false;

	    setTitle(Resource.getString("DISABLE_VIEW_DIALOG_TITLE")) ;
	    // buildContent reads m_IsCgViewSelected, so the fields above must be assigned before this
	    // call.
	    buildContent() ;
	}
	public DisablePiTVolumeDialog(Window parent, StorageArrayFacade facade,
	                                  PITConsistencyGroupViewInfo view)
	 {
	    // call super to create a empty dialog  
	     super(parent, DialogPanel.ButtonOption.NO_BUTTONS,null) ;
	     
	     m_Parent = parent ;
	     m_Facade = facade;
	     m_CgPitViewInfo = view;
	     m_IsCgViewSelected = true;

		 setTitle(Resource.getString("DISABLE_CG_VIEW_DIALOG_TITLE")) ;
		 buildContent() ;
	}
 
	    
	/**
	 * Build dialog contents
	 * 
	 * Create the various components and add them to the content area.
	 */

	private void buildContent()
	{
	    JLabel text           = new JLabel() ;
	    JPanel inputPanel = new JPanel() ;
	   
	    // add icon and text area
	    JLabel graphicsLabel = new JLabel();
	    GroupLayout layout = null;

	    // populate fields
        if (m_IsCgViewSelected)
        	text.setText(Resource.getString("DISABLE_CG_VIEW_DIALOG_TEXT"));
        else
        	text.setText(Resource.getString("DISABLE_VIEW_DIALOG_TEXT")) ;

	    graphicsLabel.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
		m_DisableButton = createButton(Resource.getString("BUTTON_DISABLE"),
		        Resource.getChar("BUTTON_DISABLE_MNEMONIC")) ;
		addButton(m_DisableButton) ;
		// Starts disabled; in this class only the confirmation panel built below receives the
		// button, so that panel is the only thing here that can enable it.
		m_DisableButton.setEnabled(false);
		m_DisableButton.addActionListener(this) ;
		addCancelButton() ;
		
	    YesConfirmationPanel yesConfirmPanel =
	            new YesConfirmationPanel(m_DisableButton);
	    
	    // layout elements 
	    layout = new GroupLayout(inputPanel);
	    inputPanel.setLayout(layout);
	    layout.setHorizontalGroup(layout.createParallelGroup()
	            .addGroup(layout.createSequentialGroup()
	                    .addComponent(graphicsLabel)
	                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	                    .addComponent(text))
	            .addComponent(yesConfirmPanel)   
	        );
	     layout.setVerticalGroup(layout.createSequentialGroup()
	             .addGroup(layout.createParallelGroup()
	                     .addComponent(graphicsLabel)
	                     .addComponent(text))
	             .addComponent(yesConfirmPanel)
	        );
	    setContentPanel(new ContentPanel(inputPanel));
	    // Cancel, not Disable, is made the default button, so the action that stops the view is
	    // never the default choice.
	    setDefaultButton(DialogPanel.CANCEL_LABEL);
	  }



    /**
     * Disable the PiT view if the disable button is pressed.
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {
        // Only the Disable button registers this listener here; the source check stops any other
        // event from starting a stop.
        if (event.getSource() == m_DisableButton)
        {
        	disablePiTVolume();
        }
    }
    
    private void disablePiTVolume()
    {
    	AbstractTask<Void> stopTask = new AbstractTask<Void>()
        {
    		@Override
    		protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
    		{
    			if (m_IsCgViewSelected) {
    			Trace.getComponent(119).println(Level.INFO,"Disable or stop the cgview.");
    			// A null info object is logged as severe and no stop is sent, but the refresh
    			// below still runs and the task returns normally.
    			if(m_CgPitViewInfo != null)
    				m_Facade.stopPITConsistencyGroupView(m_CgPitViewInfo);
    			else Trace.getComponent(119).println(Level.SEVERE," cgview info not found.");
    			}
    			else {
    	    	Trace.getComponent(119).println(Level.INFO,"Disable or stop the view.");	    		
    			if(m_PITViewInfo != null)
    				m_Facade.stopPITView(m_PITViewInfo);
    			else Trace.getComponent(119).println(Level.SEVERE,"view info not found.");
    			}
    			
    			// Reached on both branches; if a stop call throws, the exception leaves doTask
    			// before this refresh.
    			m_Facade.refresh();
    			return null;
    		}
         
        };
        TaskFactory.createBackgroundBusyTask(stopTask, m_Parent).run();
        // close is called as soon as run returns, with no check of whether the task reported an
        // error.
        close();
    }
}
