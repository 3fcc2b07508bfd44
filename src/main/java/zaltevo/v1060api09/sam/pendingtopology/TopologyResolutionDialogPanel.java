package zaltevo.v1060api09.sam.pendingtopology;

import zaltevo.v1060api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.shared.wizard.ContentPanel;
import zaltevo.v1060api09.shared.wizard.DialogPanel;
import zaltevo.v1060api09.shared.wizard.ReadyToDisplayListener;
import zaltevo.v1060api09.symbol.CheckedPendingHost;
import zaltevo.v1060api09.symbol.MatchedPendingHost;
import zaltevo.v1060api09.symbol.UnmatchedPendingHost;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.help.HelpBroker;

/**
 * The class which displays the user interface of the topology resolution wizard as a dialog
 * panel.  This wizard addresses complex topology issues, such as removing an HBA and
 * adding an HBA at the same time.
 */
public class TopologyResolutionDialogPanel extends DialogPanel
{
// Instance Fields
/**
 * The string label of the recheck button located on the button panel.
 */
	private final String m_RecheckLabel =
		Resource.getString(ResourceConstants.RESOLUTION_RECHECK_BUTTON);

// Constructors
/**
 * Constructs a new instance of a dialog panel which will contain the topology resolution content panel.
 *
 * @see TopologyResolutionContentPanel
 */
	private TopologyResolutionDialogPanel()
	{
		super(6, false);

		(createButton(m_RecheckLabel, null)).addActionListener(this);

		setTitle(Resource.getString(ResourceConstants.RESOLUTION_TITLE));
		addCloseButton();
	}

// Other Methods
/**
 * Shows the topology resolution wizard once its content panel is ready to display.
 *
 * @param owningFrame the window used to owner and parent the dialog panel.
 * @param facade the facade which contains the information of the storage array to be interrogated.
 * @param helpBroker the help broker; not used.
 *
 * @return a reference to the DialogPanel object which will be shown.
 */
	public static DialogPanel show(Window owningFrame, StorageArrayFacade facade, HelpBroker helpBroker)
	{
		TopologyResolutionDialogPanel dialogPanel =
			new TopologyResolutionDialogPanel();

		//Create the content panel object.
		ContentPanel contentPanel =
			new TopologyResolutionContentPanel(facade, owningFrame, false);

		//Add a listener for the content panel so once it is ready to display, it will be shown.
		contentPanel.addReadyToDisplayListener
		(
			new TopologyResolutionDialogPanel.ContentPanelReadyListener
			(
				dialogPanel,
				owningFrame
			)
		);

		return (dialogPanel);
	}

/**
 * Called when the user presses a button of the button panel.
 *
 * @param event the ActionEvent object which describes the event that occurred.
 */
	public void actionPerformed(ActionEvent event)
	{
		if (event.getActionCommand().equals(m_RecheckLabel))
		{
			((TopologyResolutionContentPanel) getContentPanel()).recheckTopology();
		}
		else
		{
			super.actionPerformed(event);
		}
	}

/**
 * Determines if there are any existing pending hosts which would indicate a topology problem
 * and that the topology resolution wizard would need to be opened.
 *
 * @param samDriver the facade of the storage array to be checked.
 *
 * @return true if there is a host to be resolved, or false otherwise.
 */
	public static boolean isExistingPendingHostAvailable(StorageArrayFacade samDriver)
	{
		boolean existingPendingHostAvailable =
			false;

		//Check to see if there are any pending hosts which would
		//indicate some sort of discrepancy.
		CheckedPendingHost[] checkedPendingHosts;

		try
		{
			checkedPendingHosts = samDriver.getPendingHosts();
		}
		catch (ManagementOperationFailedException mofe)
		{
			//Return false if the pending hosts could not be retrieved.
			return (false);
		}

		//Check each pending host to see if it is valid.
		for (int indexOfCph = 0; indexOfCph < checkedPendingHosts.length; ++indexOfCph)
		{
			int pendingHostType =
				checkedPendingHosts[indexOfCph].getType().getValue();

			//Process the Matched Pending Host case.
			if (pendingHostType == 1)
			{
				MatchedPendingHost matchedHost =
					checkedPendingHosts[indexOfCph].getMatchedPendingHost();

				if (matchedHost.getHostNameChange() ||
					(matchedHost.getConflictingPorts().length > 0) ||
				    (matchedHost.getMissingPorts().length > 0) ||
                    (matchedHost.getUnconfiguredPorts().length > 0))
                {
					//This is an invalid condition so break out of the
					//for loop so a warning message can be displayed.
					existingPendingHostAvailable =
						true;

					break;
                }
			}
			//Process the Unmatched Pending Hosts case.
			else if (pendingHostType == 2)
			{
				UnmatchedPendingHost unmatchedHost =
					checkedPendingHosts[indexOfCph].getUnmatchedPendingHost();

				if (unmatchedHost.getConflictingPorts() != null &&
					unmatchedHost.getConflictingPorts().length > 0)
				{
					//This is an invalid condition so break out of the
					//for loop so a warning message can be displayed.
					existingPendingHostAvailable =
						true;

					break;
				}
			}
		}

		return (existingPendingHostAvailable);
	}

/**
 * An inner listener class used to show the dialog panel when the content panel is ready.
 *
 * @see zaltevo.v1060api09.shared.wizard.ReadyToDisplayListener
 */
	private static class ContentPanelReadyListener implements ReadyToDisplayListener
	{
	// Instance Fields
		/**
		 * The DialogPanel object to be shown.
		 */
		TopologyResolutionDialogPanel mi_DialogPanel;
		/**
		 * The Window object which will be the parent and owner of the dialog panel.
		 */
		Window mi_OwningWindow;

	// Constructors
		/**
		 * Constructs an instance of a topology resolution dialog panel listener.
		 *
		 * @param dialogPanel the topology resolution dialog panel object that will be shown.
		 * @param owningWindow the window object that will own and be the parent of the dialog panel.
		 *
		 * @see TopologyResolutionDialogPanel#show
		 */
		public ContentPanelReadyListener(TopologyResolutionDialogPanel dialogPanel, Window owningWindow)
		{
			mi_DialogPanel =
				dialogPanel;
			mi_OwningWindow =
				owningWindow;
		}

	// Other Methods
		/**
		 * Called when the content panel is ready to be displayed.
		 *
		 * @param readyContentPanel the ContentPanel object which raised the event.
		 */
		public void readyToDisplay(ContentPanel readyContentPanel)
		{
			//Set the content panel.
			mi_DialogPanel.setContentPanel(readyContentPanel);

			//Show the dialog panel.
			mi_DialogPanel.showDialog(mi_OwningWindow, false);

			//Remove ourselves as a listener.
			readyContentPanel.removeReadyToDisplayListener(this);
		}
	}
}
