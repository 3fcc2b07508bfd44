package zaltevo.v1084api04.sam.pendingtopology;

import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ReadyToDisplayListener;
import zaltevo.v1084api04.symbol.CheckedPendingHost;
import zaltevo.v1084api04.symbol.MatchedPendingHost;
import zaltevo.v1084api04.symbol.UnmatchedPendingHost;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.help.HelpBroker;

/**
 * Dialog allowing the user to resolve host configurations reported by the storage array.
 */
public class TopologyResolutionDialogPanel extends DialogPanel {
	
	private final String m_RecheckLabel = Resource.getString(Resource.RESOLUTION_RECHECK_BUTTON);

	private TopologyResolutionDialogPanel() 
	{
		super(6, false);
	   
		createButton(m_RecheckLabel, null).addActionListener(this);
	
		setTitle(Resource.getString(Resource.RESOLUTION_TITLE));
		addCloseButton();
	} 
	  
	public static DialogPanel show(Window parent, StorageArrayFacade facade, HelpBroker helpBroker) {
		
		TopologyResolutionDialogPanel dialogPanel = new TopologyResolutionDialogPanel();
		ContentPanel contentPanel = new TopologyResolutionContentPanel(facade, parent, false);
		contentPanel.addReadyToDisplayListener(new ContentPanelReadyListener(dialogPanel, parent));
		return dialogPanel;
	}
	  
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals(m_RecheckLabel)) {
			((TopologyResolutionContentPanel)this.getContentPanel()).recheckTopology();
		} else {
			super.actionPerformed(e);
		}
	}
	  
	public static boolean isExistingPendingHostAvailable(StorageArrayFacade facade) 
	{
		//retreive pending hosts
		CheckedPendingHost[] checkedHosts;
		try
		{
			checkedHosts = facade.getPendingHosts();
			
			//loop throu the pending hosts and determine if there are any
 			//matched with a configuration change, not configured ports,
 			//missing ports or unmatched hosts with conflicting ports
			for (int i = 0; i < checkedHosts.length; i++) 
			{
				int type = checkedHosts[i].getType().getValue();
				if (type == 2) 
				{
					UnmatchedPendingHost unmatchedHost = checkedHosts[i].getUnmatchedPendingHost();
				
					//for unmatched hosts, verify if they have any conflicting ports
					if (unmatchedHost.getConflictingPorts() != null &&
						unmatchedHost.getConflictingPorts().length > 0) 
					{
						return true;	
					}
				} else if (type == 1) 
				{
					//for matched hosts, verify if they have any of the following:
					//  - a new host name
					//  - conflicting ports
					//  - missing ports
					// - un configured ports
					MatchedPendingHost matchedHost = checkedHosts[i].getMatchedPendingHost();
					if (matchedHost.getHostNameChange() ||
						matchedHost.getConflictingPorts().length > 0 ||
						matchedHost.getMissingPorts().length > 0  ||
						matchedHost.getUnconfiguredPorts().length > 0) 
					{
						//we have matched hosts with configuration changes
						return true; 
					}
				}	
			}	
		} catch (ManagementOperationFailedException opEx)
		{
			return false; //we failed, return safe default
		}
		
		//we haven't found any hosts matching the given criteria on exit
		return false;
	}
	
	private static class ContentPanelReadyListener implements ReadyToDisplayListener
	{
		TopologyResolutionDialogPanel mi_DialogPanel;
		Window mi_OwningWindow;
		
		public ContentPanelReadyListener(TopologyResolutionDialogPanel inDialog, Window inOwningWindow)
		{
			mi_DialogPanel = inDialog;
			mi_OwningWindow = inOwningWindow;
		}
		
		public void readyToDisplay(ContentPanel readyContent) 
		{
			mi_DialogPanel.setContentPanel(readyContent);
			mi_DialogPanel.showDialog(mi_OwningWindow, false);
			//remove this listener as it is no longer required
			readyContent.removeReadyToDisplayListener(this);
		}
		
	}
}
