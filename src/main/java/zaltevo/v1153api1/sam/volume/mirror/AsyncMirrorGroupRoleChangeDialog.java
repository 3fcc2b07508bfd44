package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.YesConfirmationPanel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;

import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/** 
  * <p>	This class is responsible for displaying the dialog box for changing a mirror 
  *        group role to primary or secondary.
  */   
public class AsyncMirrorGroupRoleChangeDialog extends ParentModalDialogV2
{
    //*********************************************************************************************
	// Member data
	//*********************************************************************************************

	private static final TraceComponent TRACE_COMPONENT = Trace.getComponent (122);

    private StorageArrayFacade m_Facade;
	private AsyncMirrorGroupInfo   m_MirrorGroupInfo;
    private AsyncMirrorGroupRole m_NewRole;
	private HelpBroker m_HelpBroker;

    // Whether the user requested a complete synchronization of the data
    private boolean m_IsCompleteSyncEnabled ;
    
    
    //*********************************************************************************************
    // Public methods
    //*********************************************************************************************

    //-----------------------------------------------------------------------------------------
	/**
	 * <p>This constructor creates an instance of AsyncMirrorGroupRoleChangeDialog.
	 * 
	 * @param parent   The parent window.
	 * @param facade   The StorageArrayFacade instance.
	 * @param mirrorGroupinfo   The Async Mirror group info object that the user has selected
	 *                   for role change.
     * @param newRole Indicates the requested role to set; primary or secondary.
	 */
    //-----------------------------------------------------------------------------------------
	
	public AsyncMirrorGroupRoleChangeDialog(Window          parent,
                           			   	    StorageArrayFacade         facade,
                           			   	    AsyncMirrorGroupInfo       mirrorGroupinfo,
                           			   	    AsyncMirrorGroupRole newRole,
											String helpIdentifier,
											HelpBroker helpBroker
											)
	{
 		super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
 		
 		m_Facade = facade;
		m_MirrorGroupInfo = mirrorGroupinfo;
		m_NewRole = newRole;
		m_HelpBroker = helpBroker ;

        setHelpString(helpIdentifier) ;
		
	}


 	//*********************************************************************************************
 	// Public methods
 	//*********************************************************************************************
 	
    //-----------------------------------------------------------------------------------------
    /**
     * <p>This method initializes this dialog.
     */
    //-----------------------------------------------------------------------------------------
 	@Override
 	public void initialize()
	{
 		// Init the input panel
        JPanel inputPanel = new JPanel ();
		
		// Init some strings
		String title;
		String detailMessage;
		String introMessage;		
		
		if (m_NewRole.getValue () == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY)
			{
			title = Resource.getString ("ROLE_CHANGE_TO_PRIMARY_DLG_TITLE");	
			detailMessage = Resource.getString ("ROLE_CHANGE_TO_PRIMARY_DLG_DETAIL_MESSAGE");
			introMessage = MessageFormat.format (Resource.getString ("ROLE_CHANGE_TO_PRIMARY_DLG_INTRO_MESSAGE"), new Object[] { m_MirrorGroupInfo.getUserAssignedLabel() });		
			}
		else
			{
			title = Resource.getString ("ROLE_CHANGE_TO_SECONDARY_DLG_TITLE");	
			detailMessage = Resource.getString ("ROLE_CHANGE_TO_SECONDARY_DLG_DETAIL_MESSAGE");
			introMessage =  MessageFormat.format (Resource.getString ("ROLE_CHANGE_TO_SECONDARY_DLG_INTRO_MESSAGE"), new Object[] { m_MirrorGroupInfo.getUserAssignedLabel() });
			}			
			
        JLabel operationMessageLabel = new JLabel ();	
		operationMessageLabel.setText (detailMessage);

        JLabel cautionMessageLabel = new JLabel ();
        cautionMessageLabel.setText (Resource.getString ("ROLE_CHANGE_CAUTION_MESSAGE"));
        		
        JCheckBox syncOperationOption = new JCheckBox ();
		syncOperationOption.setText (Resource.getString ("ROLE_CHANGE_COMPLETE_SYNC_INPUT_LABEL"));
		syncOperationOption.setSelected(true);
		syncOperationOption.setMnemonic(Resource.getChar("ROLE_CHANGE_SYNC_OPERATION_CHECKBOX_MNEMONIC"));
		m_IsCompleteSyncEnabled = true ;
	
		syncOperationOption.addItemListener (
	        new ItemListener ()
	        {
				public void itemStateChanged (ItemEvent addEvent)
	        	{
				
					// set the corresponding instance so that it controls the FLAG
					// Please note: by default the selection is 'true'
					if (addEvent.getStateChange() == ItemEvent.SELECTED)
						m_IsCompleteSyncEnabled = true;
					else
						m_IsCompleteSyncEnabled = false;
	        	}					
			});
		
        //  Create task and install action listeners.
        RoleChangeTask roleChangeTask = new RoleChangeTask(false);

               
		JButton roleChangeButton = new JButton();
		roleChangeButton.setText (Resource.getString ("ROLE_CHANGE_CONFIRMATION_BUTTON"));
		roleChangeButton.setMnemonic (Resource.getChar ("ROLE_CHANGE_CONFIRMATION_BUTTON_MNEMONIC"));
        roleChangeButton.setActionCommand (DialogPanel.OK_LABEL);
		addButton (roleChangeButton);
		
        setCommitTaskAction( TaskFactory.createBackgroundBusyTask (roleChangeTask, this));
		
		roleChangeButton.setEnabled(false);
		YesConfirmationPanel yesConfirmationPanel = new YesConfirmationPanel(roleChangeButton);
						
		// Add the rest of the buttons		
        addCancelButton();
		addHelpButton(m_HelpBroker);

        //  Sets up the task to handle errors.
        setCustomExceptionHandler(roleChangeTask);
	
		GroupLayout gl_inputPanel = new GroupLayout(inputPanel);
		inputPanel.setLayout(gl_inputPanel);
		gl_inputPanel.setAutoCreateGaps(true);

		gl_inputPanel.setHorizontalGroup(
				gl_inputPanel.createSequentialGroup()
						.addGroup(gl_inputPanel.createParallelGroup(GroupLayout.Alignment.LEADING)	
							.addComponent(operationMessageLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
							.addComponent(syncOperationOption)
							.addComponent(cautionMessageLabel)
							.addComponent(yesConfirmationPanel)				
						).addGap(12)		// gap at the right side of panel
		);

		gl_inputPanel.setVerticalGroup(
				gl_inputPanel.createParallelGroup()
					.addGroup(gl_inputPanel.createSequentialGroup()
						.addComponent(operationMessageLabel,
							0,
							GroupLayout.PREFERRED_SIZE,
							Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(syncOperationOption)
						.addGap(18)
						.addComponent(cautionMessageLabel)
						.addComponent(yesConfirmationPanel)
					).addGap(12)					
		);                  	
		
        MessageContentPanel messageContentPanel = new MessageContentPanel (introMessage, MessageContentPanel.IconOption.WARNING);
        messageContentPanel.addMessageComponent(inputPanel);
        
		setTitle (title);
        setInitialFocusTo(yesConfirmationPanel);
        setContentPanel(messageContentPanel);
	}
	
    //-----------------------------------------------------------------------------------------
    /**
     *  <p>This method installs an exception handler on the given task that
     *     offers a forced role change as the retry task.</p>
     *
     *  @param roleChangeTask The background task to handle the role change operation. 
     */
    //-----------------------------------------------------------------------------------------
	private void setCustomExceptionHandler (RoleChangeTask roleChangeTask)
	{    
		String errorDialogTitle;
		String errorDialogDesc;
		
		if (m_MirrorGroupInfo.getLocalRole().getValue() == AsyncMirrorGroupRole.ASYNC_MIRROR_GROUP_ROLE_PRIMARY)
		{
			errorDialogTitle = Resource.getString ("FORCE_ROLE_CHANGE_TO_SECONDARY_DIALOG_TITLE");
			errorDialogDesc = Resource.getString ("FORCE_ROLE_CHANGE_TO_SECONDARY_DIALOG_MESSAGE");                                                                      
		}
		else		
		{
			errorDialogTitle = Resource.getString ("FORCE_ROLE_CHANGE_TO_PRIMARY_DIALOG_TITLE");
			errorDialogDesc = Resource.getString ("FORCE_ROLE_CHANGE_TO_PRIMARY_DIALOG_MESSAGE");                                                                      
		}
		
		CommunicationErrorHandler customHandler = new CommunicationErrorHandler( new RoleChangeTask(true), 
																				 this,
																				 errorDialogTitle,
																				 errorDialogDesc,
																				 m_HelpBroker,
																				 "GUID-99E74702-D582-4770-B7AA-6AA277EA7E9E");	
		roleChangeTask.setExceptionHandler (customHandler);		
	}	
	
    //*********************************************************************************************
    //*
    //* RoleChangeTask is an inner class that changes the role of the asyc mirror group.
    //*
    //*********************************************************************************************
		
    private class RoleChangeTask extends AbstractTask<Void>
    {		
    	
	    private boolean        mi_IsForcedMode; // Indicates a normal or 'Forced' role change
        
	    public RoleChangeTask(boolean forcedMode)
  	    {
	    	mi_IsForcedMode = forcedMode;	    	
	    }
	    
	
	    //-----------------------------------------------------------------------------------------
	    /**
		 * <p>This method is called by a background thread to asynchronously
		 *    perform the async mirror group role change.
		 *
		 * @return <code>null</code>; unused value.
		 *
		 * @throws Exception Any unhandled exception.
		 *
		 */
	    //-----------------------------------------------------------------------------------------    	
    	protected Void doTask(boolean isCanceled, boolean killOnFirstFailure) throws Exception
    	{	 		
			// change the role     	
			TRACE_COMPONENT.println (Level.INFO ,"Issing the symbol call to change the async mirror group role");    			
			
			m_Facade.changeAsyncMirrorGroupRole(m_MirrorGroupInfo.getGroupRef(), m_NewRole, mi_IsForcedMode, !m_IsCompleteSyncEnabled);

			TRACE_COMPONENT.println (Level.INFO, "The symbol call to change the async mirror group role completed sucsussfully." );
			
			return  null;
    	}
    	
    }
      
}
