package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.AMWGuiTaskSequencer;
import zaltevo.v1153api1.sam.util.ObjectSelectionDialog;
import zaltevo.v1153api1.sam.util.SequencerVolumeProgressDialog;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.MessagePanelWithMixedContents;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.awt.Window;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** A dialog for modifying the MirrorSyncPriority of many mirrors.
 * 
 * <p>
 * 
 * A table of mirror volumes is provided with a list of MirrorSyncPriority 
 * settings. Selecting mirrors in the table and
 * clicking on the OK button will modify the MirrorSyncPriority settings of 
 * all selected mirrors.
 */
public class GlobalMirrorSyncPriorityDialog extends ObjectSelectionDialog {

private MirrorSyncPriorityPanel m_PropertyPanel;
private Window m_Parent;
private StorageArrayFacade m_Facade;
private MirrorProxyVolumeInfo m_SelectedMirror;
private MessagePanelWithMixedContents m_MessagePanelWithMixedContents;

public static MirrorTableModel constructTableModel( 
							 	   Object arrayInfo ) {
	return new MirrorTableModel(
						(StorageArrayInfo) arrayInfo,
						7 );
}

/** constructor.
 * 
 * @param parent the parent window of this dialog.
 * @param facade the mutator to use for communication with
 * the storage array.
 * @param selectedMirror the mirror that should initially be selected.
 * other entries may also be selected.
 * @param helpBroker the help system.
 */
public GlobalMirrorSyncPriorityDialog (
							   Window parent, 
						   	   StorageArrayFacade facade,
						   	   MirrorProxyVolumeInfo selectedMirror,
						   	   HelpBroker helpBroker ) {
	super ( parent , 
			constructTableModel ( 
					facade.getStorageArrayInfo () ), 
			helpBroker );
	m_SelectedMirror = selectedMirror;
	m_Facade = facade;
	m_Parent = parent;
	m_PropertyPanel.initializeProperties ( 
			m_SelectedMirror );
	setButtonLabel ( Resource.getString ( "OK_ELLIPSIS" ) );
	setTableTitle (
			Resource.getString ( "RVM_MIRROR_TABLE_TITLE"),
			Resource.getChar (
					"RVM_MIRROR_TABLE_TITLE_MNEMONIC" ));
	setBorderTitle (
				Resource.getString ( "RVM_MIRROR_PANEL_BORDER_TITLE"));
	setHelpTopic ( helpBroker , "GUID-FE448786-B5A0-4371-81BD-587A1E7DA3D0");
	setTitle ( Resource.getString ( "GLOBAL_MIRROR_SYNC_PRIORITY_TITLE" ) );
}

/** overriden to create the operation specification
 * panel that is displayed in dialog.
 * 
 * @return the operation specification.
 */
 
protected JPanel buildOperationSpecificationPanel () {
	m_PropertyPanel = 
	  new MirrorSyncPriorityPanel( getHelpBroker(),	2, false);
	return m_PropertyPanel;
}

/** overridden to modify the properties.
 * 
 * @param selectedObjects the mirror relationships to modify.
 */
 
protected void operateOnSelectedObjects ( Object[] selectedObjects ) {
	MirrorProxyVolumeInfo[] mirrorsToModify =
		new MirrorProxyVolumeInfo[selectedObjects.length];
	for ( int i = 0 ; i < selectedObjects.length ; i++ ) {
		mirrorsToModify[i] = ((MirrorRelationship)
				selectedObjects[i]).getMirrorProxy();
	}
	ChangeMirrorSyncPriorityTaskSequencer task =
		new ChangeMirrorSyncPriorityTaskSequencer( 
								m_Facade ,
								mirrorsToModify );
	new SequencerVolumeProgressDialog (
				m_Parent,
				task,
				Resource.getString ( 
						   "MIRROR_OPERATION_DIALOG_TITLE_PROPERTY"));
	task.start();
}

/**
 * Gets the confirmation dialog for this panel 
 * 
 */
 
protected JDialog getConfirmationDialog (){
	
	Object args[] = new Object[2];
	String messageContents;
	String priorityString = "";
	String resyncEnableDisable = "";
	Object[] selectedObjects = getSelections();
	int newPriority = m_PropertyPanel.
							getSelectedMirrorSyncPriority();
	boolean newResyncMode = m_PropertyPanel.
							getIsMirrorResyncSelected();
	boolean shouldSyncPriorityChange = shouldSyncPrioritiesChange(
															selectedObjects, 
															newPriority );
	boolean shouldResyncModeChange = shouldResyncModeChange( 
															selectedObjects, 
															newResyncMode);
	 // Determine priority message if needed
	
	if (shouldSyncPriorityChange) {
		switch (newPriority){
			case 0 : priorityString = 
								Resource.getString("MIRROR_SYNC_PRIORITY_0");
														  break;
			case 1 :     priorityString = 
							Resource.getString("MIRROR_SYNC_PRIORITY_1");
														  break;
			case 2 :  priorityString = 
							Resource.getString("MIRROR_SYNC_PRIORITY_2");
														  break;
			case 3 :    priorityString = 
							Resource.getString("MIRROR_SYNC_PRIORITY_3");
														  break;
			case 4 : priorityString = 
							Resource.getString("MIRROR_SYNC_PRIORITY_4");
														  break;
		}
	}
	
	//Determine resync message if needed
	if (shouldResyncModeChange) {
		if (newResyncMode) {
			resyncEnableDisable = 
				Resource.getString("MIRROR_RESYNC_ENABLE");
		}
		else {
			resyncEnableDisable = 
				Resource.getString("MIRROR_RESYNC_DISABLE");
		}
	}
	//Build the entire message
	
	if (shouldResyncModeChange && shouldSyncPriorityChange) {
		args[0] = priorityString;	
		args[1] = resyncEnableDisable;
		messageContents =
			MessageFormat.format (
			 Resource.getString("GLOBAL_MIRROR_PRIORITY_AND_RESYNC_MESSAGE"), args);	
	}
	else if (shouldResyncModeChange){	
		args[0] = resyncEnableDisable;
		messageContents =
			MessageFormat.format (
			 Resource.getString("GLOBAL_MIRROR_RESYNC_MESSAGE"), args);	
	}
	else /* shouldSyncPriorityChange */{
		args[0] = priorityString;
		messageContents =
			MessageFormat.format (
			 Resource.getString("GLOBAL_MIRROR_PRIORITY_MESSAGE"), args);
	}

	m_MessagePanelWithMixedContents =  new MessagePanelWithMixedContents (
									Resource.getString("GLOBAL_MIRROR_SYNC_PRIORITY_CONFIRMATION_TITLE"),
									messageContents,
									3,
									5,
									false );
	
return (m_MessagePanelWithMixedContents.showDialog(m_Parent,false));
}

/**
 * Gets the reponse to the confirmation message 
 * 
 */

public String getReponse(){
	m_MessagePanelWithMixedContents.getResponse();
	return m_MessagePanelWithMixedContents.getResponse();
}

/**
 * Determine if the priority of any of the mirrors can change
 * 
 * @param mirrors the mirrors to modify
 * @param newPriority the new priority value
 *  
 * @return true if the priority setting for any mirror changes,
 * or false if it doesn't change for any mirror.
 * 
 */
private boolean shouldSyncPrioritiesChange (Object[] mirrors, int newPriority) {
	for (int i = 0 ; i < mirrors.length ; i++ ) {
		if (	(( MirrorRelationship) 
		        mirrors[i]).getMirrorProxy().getLocalPriority().getValue() 
		        != newPriority) {
			return true;		
		}
	}
	return false;
}

/**
 * Determine if the resync setting of any of the mirrors can change
 * 
 * @param mirrors the mirrors to modify
 * @param newResyncMode flag which contains the new resync setting
 *  
 * @return true if the resync mode setting for any mirror changes,
 * or false if it doesn't change for any mirror.
 * 
 */
private boolean shouldResyncModeChange (Object[] mirrors,boolean newResyncMode) {
	for (int i = 0 ; i < mirrors.length ; i++ ) {
		if (	(( MirrorRelationship) 
		        mirrors[i]).getMirrorProxy().getAutoResync() 
		        != newResyncMode) {
			return true;		
		}
	}
	return false;
}

/** overriden to select the mirror that was passed to the constructor.
 * 
 * @param visible true to display, false to hide.
 */

public void setVisible ( boolean visible ) {
	Object[] selectedObjects = new Object[1];
	super.setVisible ( visible );
	if ( visible ) {
		MirrorTableModel model = (MirrorTableModel) getTableModel ();
		selectedObjects[0] =
			model.getMatchedTableEntry ( m_SelectedMirror );
		getTable().setSelectedObjects ( 
				selectedObjects );
		determineOperationButtonState ();
		m_PropertyPanel.addChangeListener ( new ChangeListener () {
			public void stateChanged ( ChangeEvent event ) {
				determineOperationButtonState ();
			}
		});
		getTable().
			getSelectionModel().addListSelectionListener ( new ListSelectionListener () { 
				public void valueChanged ( ListSelectionEvent event ) {
					determineOperationButtonState ();
			}
		});
	}
}

/** determines whether the operation button should be enabled or disabled. */
 
protected void determineOperationButtonState () {
	Object[] selectedObjects = getSelections();
	boolean shouldSyncPriorityChange = shouldSyncPrioritiesChange(
														selectedObjects, 
														m_PropertyPanel.
														getSelectedMirrorSyncPriority());
	boolean shouldResyncModeChange = shouldResyncModeChange( 
														selectedObjects,
														m_PropertyPanel.
														getIsMirrorResyncSelected());
	
	setOperationButtonEnable (  shouldSyncPriorityChange || 
							shouldResyncModeChange );
}
   
class ChangeMirrorSyncPriorityTaskSequencer extends AMWGuiTaskSequencer {
	
	public ChangeMirrorSyncPriorityTaskSequencer ( 
							StorageArrayFacade facade ,
							Object[] arguments ) {
		super ( facade , arguments  );
	}
	
	public Object performOp ( Object argument ) throws Exception {
		 MirrorProxyVolumeInfo volumeInfo = (MirrorProxyVolumeInfo) argument;
		 int newPriority = 
			 		m_PropertyPanel.getSelectedMirrorSyncPriority();
		 boolean shouldSetAutoResync = 
			 m_PropertyPanel.getIsMirrorResyncSelected();
		 try{
		 	m_Facade.setMirrorSyncPriority(volumeInfo,newPriority);
		 	m_Facade.setAutoResync ( volumeInfo, shouldSetAutoResync);
		 }
		 catch(ManagementOperationFailedException e){
		 	// the sync method cannot be changed now
		 	if (e.getJALReturnCode().getValue() == 
					 		ReturnCode.RETCODE_RVM_VERSION_MISMATCH  ){	
		 		MessagePanel messagePanel = new MessagePanel (
						Resource.getString (
						"UNABLE_TO_CHANGE_SYNC_METHOD_TITLE" ),
						Resource.getString (
						"UNABLE_TO_CHANGE_SYNC_METHOD_MESSAGE" ),
						2 ,
						3,
						false );
		 			messagePanel.setDefaultButton (
		 					DialogPanel.OK_LABEL );
		 			messagePanel.setVisible ( true );
		 			messagePanel.showDialog (
		 		    			m_Parent, true );
		 	}
		 	else
		 	{
		 		throw e;
		 	}
		 	
		 }
		return null;
	}
}	

}
