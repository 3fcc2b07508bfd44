package zaltevo.v1142api8.sam.pendingtopology;

import zaltevo.v1142api8.sam.jal.ManagementOperationFailedException;
import zaltevo.v1142api8.sam.jal.StorageArrayFacade;
import zaltevo.v1142api8.shared.wizard.ContentPanel;
import zaltevo.v1142api8.shared.wizard.DialogPanel;
import zaltevo.v1142api8.shared.wizard.ReadyToDisplayListener;
import zaltevo.v1142api8.symbol.CheckedPendingHost;
import zaltevo.v1142api8.symbol.MatchedPendingHost;
import zaltevo.v1142api8.symbol.UnmatchedPendingHost;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JButton;

/**
 * Presents a panel to resolve host topology issues of the pending hosts.
 */

public class TopologyResolutionDialogPanel
	extends DialogPanel
{
	private final String m_RecheckLabel = Resource.getString("RESOLUTION_RECHECK_BUTTON");
	

	
	/**
	 * Creates a new dialog.
	 */
	private TopologyResolutionDialogPanel()
	{
		super(6, false);
		JButton recheckButton = createButton(m_RecheckLabel, null);
		recheckButton.addActionListener(this);
		setTitle(Resource.getString("RESOLUTION_TITLE"));
		addCloseButton();
	}
	
	
	/**
	* Creates the host topology resolution dialog panel; it is shown once its content is ready.
	*
	* @param ownerWindow the parent window of the dialog
	* @param storageArrayFacade the facade (must be provided)
	* @param helpBroker the help broker
	* @return the dialog panel
	*/
	public static DialogPanel show(Window ownerWindow, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
	{

		TopologyResolutionDialogPanel dialogPanel = new TopologyResolutionDialogPanel();
		ContentPanel topologyContentPanel = new TopologyResolutionContentPanel(storageArrayFacade, ownerWindow, false);
		topologyContentPanel.addReadyToDisplayListener(new ContentPanelReadyListener(dialogPanel, ownerWindow));
		return dialogPanel;
	}

	/**
     * Handle the Recheck button click.
     * 
     * @param event the action event
     */
    public void actionPerformed(ActionEvent event)
    {
        if (event.getActionCommand().equals(m_RecheckLabel))
        {
            ((TopologyResolutionContentPanel)getContentPanel()).recheckTopology();
        }
        else
        {
            super.actionPerformed(event);
        }
    }

	/**
	 * Queries the controller for pending hosts and checks whether any of 
	 * them has a conflict that can be resolved. <p>
	 *
	 * Pending hosts (or signatures) from the controller are those 
	 * host topologies that have been rediscovered but have not yet 
	 * been approved by the administrator.
	 * 
	 * @return true if a resolvable pending host is present; 
	 * 	false otherwise
	 */
	public static boolean isExistingPendingHostAvailable(StorageArrayFacade storageArrayFacade)
	{
		CheckedPendingHost[] checkedPendingHosts;
		try{
			checkedPendingHosts = storageArrayFacade.getPendingHosts();
		}catch(ManagementOperationFailedException e){
			// Pending hosts can't be read; report none.
			return false;
		}
		// Check whether there is any actual conflict which can be acted on
		int i;
		for(i = 0; i < checkedPendingHosts.length; i++){
			int matchType = checkedPendingHosts[i].getType().getValue();
			if(matchType == 2){
				UnmatchedPendingHost unmatchedHost = checkedPendingHosts[i].getUnmatchedPendingHost();
				if(unmatchedHost.getConflictingPorts() == null || unmatchedHost.getConflictingPorts().length <= 0 ){
					// Only available when the unmatched pending host has one or more conflicting ports
					continue;
				}

				return true;
			}
			else if(matchType == 1){
				MatchedPendingHost matchedHost = checkedPendingHosts[i].getMatchedPendingHost();
				if(matchedHost.getHostNameChange()
					|| matchedHost.getConflictingPorts().length > 0
					|| matchedHost.getMissingPorts().length > 0
					|| matchedHost.getUnconfiguredPorts().length > 0){
					return true;
				}
			}
		}

		return false;
    }

    private static class ContentPanelReadyListener implements ReadyToDisplayListener
	{
   	
		TopologyResolutionDialogPanel mi_DialogPanel;
		Window mi_OwningWindow;
		
		public ContentPanelReadyListener(TopologyResolutionDialogPanel panel, Window owningWindow)
		{
			mi_DialogPanel = panel;
			mi_OwningWindow = owningWindow;
		}
		
		public void readyToDisplay(ContentPanel contentPanel)
		{
			mi_DialogPanel.setContentPanel(contentPanel);
			mi_DialogPanel.showDialog(mi_OwningWindow, false);
			contentPanel.removeReadyToDisplayListener(this);
		}
	}
}
