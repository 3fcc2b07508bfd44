package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;

import java.awt.Window;

/** 
 * Worker background thread for getting the list of host ports currently defined on the system 
 * and checking if the port has already been used.
 */
class DuplicatePortChecker extends BackgroundTaskAdapter{
	HostPortInfo[] hostPorts;
	private final NewHbaPortDialog dialog;
	
	// Constructor 
	DuplicatePortChecker(final NewHbaPortDialog dialog, final Window parent, final StorageArrayFacade facade)
	{   
		super(parent, facade); 
		this.dialog = dialog;
		hostPorts = null;
	}

	//  Get the ports currently defined on the system
	public void performOp() throws Exception
	{  
		hostPorts = dialog.m_Facade.getStorageArrayInfo().getHostPortInfos();
		
		for(int i=0; i<hostPorts.length; i++){
			if (dialog.m_GenericInitiator.getName().equals(hostPorts[i].getHostPortIdentifierNoSpace()))
	        {
				dialog.m_Unique = false;
				break;
	        }
		}
	}
	
	public void passwordCancel(){}
}
