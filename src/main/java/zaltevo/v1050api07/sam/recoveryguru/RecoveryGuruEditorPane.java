package zaltevo.v1050api07.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.jal.ControllerInfo;
import zaltevo.v1050api07.sam.jal.ManagementOperationFailedException;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.util.BackgroundTaskAdapter;
import zaltevo.v1050api07.sam.util.ExceptionHandler;
import zaltevo.v1050api07.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v1050api07.shared.MessageBox;
import zaltevo.v1050api07.symbol.ComponentRef;
import zaltevo.v1050api07.symbol.FailureTypeEntry;
import zaltevo.v1050api07.symbol.RTRObject;
import zaltevo.v1050api07.symbol.RTRType;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

// A subclass of EditorPaneForHTMLWithButtons which redirects the action events 
// from button clicks to class methods depending upon the type of button pressed.
// Note that the setPage method is over-ridden to take the failure type entry as well.
public class RecoveryGuruEditorPane extends EditorPaneForHTMLWithButtons implements ActionListener {
	
   // Button action constants.
   final private static String SET_CONTROLLER_B_OFFLINE = "SetBOffline";
   final private static String SET_CONTROLLER_B_ONLINE = "SetBOnline";
   final private static String START_REMOVE_INDICATOR = "StartRemoveIndicator";
   final private static String STOP_REMOVE_INDICATOR = "StopRemoveIndicator";   
   // The current task we're attempting to perform.
   private String m_CurrentTask = SET_CONTROLLER_B_OFFLINE;

   // Class variables
   private StorageArrayFacade m_Facade;
   private ControllerInfo m_ControllerInfo;
   private RTRObject m_RTRObject;
   private ComponentRef m_ComponentReference;
   private Window m_Parent;
   private FailureTypeEntry m_FailureTypeEntry;
   // If we detect a problem in retrieving values, strike a banner to prevent button actions.
   private boolean m_BlockButtonAction = false;
   
   /**
    * Constructor.
    * @param facade StorageArrayFacade object corresponding to the storage array involved.
    * @param parent Parent window.
    */
   public RecoveryGuruEditorPane(StorageArrayFacade facade, Window parent) 
   {
      super();
      m_Parent = parent;
      m_Facade = facade;
      this.addActionListener(this);
      this.setEditable(false);
   }
   
   /**
    * Overridden method reporting that this pane does not manage focus.
    * @see java.awt.Component#isManagingFocus()
    */
   public boolean isManagingFocus() {
      return false;
   }
   
   /**
    * Overridden method that does nothing.
    * @see zaltevo.v1050api07.shared.EditorPaneForHTMLWithButtons#done()
    */
   public void done() {
   }
   
   /**
    * Overridden method to init the object based on the failure type.
    * @param url URL of html page to load in the scroll pane.
    * @param fte FailureTypeEntry object containing information about the failure type
    * @throws IOException Thrown if a problem occurs while trying to retrieve the url.
    * @see zaltevo.v1050api07.shared.EditorPaneForHTMLWithButtons#setPage(java.net.URL)
    */
   public void setPage(URL url, FailureTypeEntry fte) throws IOException
   {
	  m_FailureTypeEntry = fte;
	  m_BlockButtonAction = false;
	  initializeValues(m_FailureTypeEntry);
      super.setPage(url);
   }
   
   /**
    * ActionListener implementation which redirects to class methods depending upon the source button.
    */
   public void actionPerformed(ActionEvent e) 
   {
	   if(m_BlockButtonAction){
		   MessageBox mBox = new MessageBox(m_Parent, 
				                            Resource.getString("HTML_BUTTONS_UNUSABLE_TITLE"), 
				                            Resource.getString("HTML_BUTTONS_UNUSABLE"), 
				                            2, 
				                            4, 
				                            10);
		   mBox.setVisible(true);
	   }
	   else{
      if (e.getActionCommand().equals(SET_CONTROLLER_B_OFFLINE)){
    	  m_CurrentTask = Resource.getString("TASK_SET_CONTROLLER_B_OFFLINE");
          // Take controller b offline
    	  new RecoveryGuruBackgroundTaskAdapter(m_Parent, m_Facade) {
    		  public void performOp() throws ManagementOperationFailedException {
    			  m_Facade.setControllerToFailed(m_ControllerInfo);
    		  }
    	  }.start();
      }
      else if (e.getActionCommand().equals(START_REMOVE_INDICATOR)){
    	  m_CurrentTask = Resource.getString("TASK_PREPARE_ICC_FOR_REMOVAL");
    	  // Turn on removal indicator on interconnect canister
    	  m_RTRObject = new RTRObject();
    	  RTRType rtrType = new RTRType(1);
          m_RTRObject.setRtrType(rtrType);
          m_RTRObject.setInterconnectRef(m_ComponentReference);
          
          new RecoveryGuruBackgroundTaskAdapter(m_Parent, m_Facade) {
    		  public void performOp() throws ManagementOperationFailedException {
    			  m_Facade.setReadyToRemoveIndicator(m_RTRObject, 1);
    		  }
    	  }.start();
      }
      else if (e.getActionCommand().equals(SET_CONTROLLER_B_ONLINE)){
    	  m_CurrentTask = Resource.getString("TASK_SET_CONTROLLER_B_ONLINE");
          // Bring controller b back online
          new RecoveryGuruBackgroundTaskAdapter(m_Parent, m_Facade) {
    		  public void performOp() throws ManagementOperationFailedException {
    			  m_Facade.setControllerToOptimal(m_ControllerInfo, false);
    		  }
    	  }.start();
      }
      else if (e.getActionCommand().equals(STOP_REMOVE_INDICATOR)){
    	  m_CurrentTask = Resource.getString("TASK_PREPARE_ICC_FOR_OPERATION");
          // Remove removal indicator
    	  m_RTRObject = new RTRObject();
    	  RTRType rtrType = new RTRType(1);
          m_RTRObject.setRtrType(rtrType);
          
          m_RTRObject.setInterconnectRef(m_ComponentReference);
          
          new RecoveryGuruBackgroundTaskAdapter(m_Parent, m_Facade) {
    		  public void performOp() throws ManagementOperationFailedException {
    			  m_Facade.setReadyToRemoveIndicator(m_RTRObject, 2);
    		  }
    	  }.start();
      }
	   }
   }
   
   // An abstract background task for use with button events on the Recovery Guru Editor Pane.
   abstract class RecoveryGuruBackgroundTaskAdapter extends BackgroundTaskAdapter {

	   protected RecoveryGuruBackgroundTaskAdapter(Window window,
			                                       StorageArrayFacade facade) {
		
		super(window, facade);
	}
	   
	   public void passwordCancel() { }
	   
	   public void success() {
		   MessageBox mBox = new MessageBox(m_Parent, 
				                            Resource.getString("HTML_BUTTON_ACTION_COMPLETE_TITLE"), 
				                            Resource.getString("HTML_BUTTON_ACTION_COMPLETE"), 
				                            3, 
				                            4, 
				                            10);
		   mBox.setVisible(true);
	   }
	   
	   public void handleException(Exception e) {
		   if (e instanceof ManagementOperationFailedException)
	       {
	       	ManagementOperationFailedException mofe = (ManagementOperationFailedException) e;
	       	ExceptionHandler.showDialog(m_Parent, mofe, m_Facade);
	       }
	       else
	       {
	           ExceptionHandler.showDialog(m_Parent, e, e.toString(),
	               m_CurrentTask, m_Facade);
	       }
	   }
   }
   
   private void initializeValues(FailureTypeEntry fte){
	   switch(fte.getRecFailureType().getValue()){
	   // Determine the interconnect canister component reference corresponding to the failure type entry.
	   case 89:
          m_ComponentReference = fte.getIccCruFail();
          // If we didn't find an interconnect canister for the failure type then we can't determine the
          // storage array reference so block user from attempting to perform actions on the page.  
          if(m_ComponentReference == null)
          {
   			if (Trace.isTracing(79))
   			{
   				Trace.println(79,"Missing component reference for recovery failure type : " + fte);
   			}
          	m_BlockButtonAction = true;
          	return;
          }
          // Look through the array of controller infos for the one in the slot of controller B.
          for (ControllerInfo info : m_Facade.getStorageArrayInfo().getControllerInfos()) 
          {
			  if (info.getLocationInfo().getSlot() == 2){
			      m_ControllerInfo = info;
			      return;
			  }
          }
          // Unable to retrieve the controller information, can't enable buttons since we can't associate them
          // with the desired controller.
          if (Trace.isTracing(79))
		  {
			  Trace.println(79,"Failed to retrieve ControllerInfo for Controller B, Array : " + 
					                    m_Facade.getStorageArrayInfo().toString());
		   }
          m_BlockButtonAction = true;
          return;
	   default:
	      m_BlockButtonAction = true;
	      return;	   
	   }
   }
 }
