/*
 * Dialog that shows topology resolution content with a Recheck button and a close button, plus a
 * static check for whether any pending host needs resolution. show builds the dialog and its
 * content panel but displays nothing itself. A one-shot listener waits until the content panel
 * reports that it is ready, then installs it in the dialog and shows the dialog over the owning
 * window. Pressing Recheck asks the installed content panel to recheck the topology, and every
 * other action goes to DialogPanel.
 */
package zaltevo.v1080api06.sam.pendingtopology;

import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.shared.wizard.ContentPanel;
import zaltevo.v1080api06.shared.wizard.DialogPanel;
import zaltevo.v1080api06.shared.wizard.ReadyToDisplayListener;
import zaltevo.v1080api06.symbol.CheckedPendingHost;
import zaltevo.v1080api06.symbol.MatchedPendingHost;
import zaltevo.v1080api06.symbol.UnmatchedPendingHost;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JButton;

public class TopologyResolutionDialogPanel 
    extends DialogPanel
{
    /**
     * actionPerformed recognises the Recheck button by comparing the event's action command with
     * this label, so the button's command must stay equal to this text.
     */
    private final String m_RecheckLabel;
    
    private TopologyResolutionDialogPanel()
    {
        super(6, false);
        
        m_RecheckLabel = Resource.getString("RESOLUTION_RECHECK_BUTTON");
        
        JButton recheckButton = createButton(m_RecheckLabel, null);
        // Registering this dialog as the listener routes Recheck presses to the actionPerformed
        // below.
        recheckButton.addActionListener(this);
        
        setTitle(Resource.getString(
            ResourceConstants.RESOLUTION_TITLE));
        addCloseButton();
    }

    public static DialogPanel show(
        Window owningWindow,
        StorageArrayFacade api,
        HelpBroker broker)
    {
        TopologyResolutionDialogPanel dialogPanel = new TopologyResolutionDialogPanel();
        TopologyResolutionContentPanel contentPanel = new TopologyResolutionContentPanel(api, owningWindow, false);
        // Returns before the content is ready, so the dialog that comes back is not yet visible;
        // the listener shows it later.
        contentPanel.addReadyToDisplayListener(new ContentPanelReadyListener(dialogPanel, owningWindow));
        
        return dialogPanel;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        String action = e.getActionCommand();
        // The cast relies on the content panel having been installed by the ready listener, which
        // sets a TopologyResolutionContentPanel.
        if (action.equals(m_RecheckLabel))
        {
            ((TopologyResolutionContentPanel)getContentPanel()).recheckTopology();
        }
        else
        {
            // Any action not handled above should be passed to the parent class.
            super.actionPerformed(e);
        }
    }
    
    /**
     * Returns true at the first pending host that needs resolving, and false when there is none or
     * when fetching the hosts fails.
     */
    public static boolean isExistingPendingHostAvailable(StorageArrayFacade api) 
    {
        boolean pendingExists = false;   
        CheckedPendingHost[] pendingHosts = null;
        try
        {
            pendingHosts = api.getPendingHosts();
        }
        catch (ManagementOperationFailedException e)
        {
            return false;
        }
        
        // The loop condition ends the scan as soon as pendingExists becomes true.
        for (int i = 0; !pendingExists && i < pendingHosts.length; i++)
        {
            int pendingHostType = pendingHosts[i].getType().getValue();
            // 2 = unmatched pending host, 1 = matched pending host
            if (pendingHostType  == 2)
            {
                UnmatchedPendingHost unmatchedPendingHost =  pendingHosts[i].getUnmatchedPendingHost();
                // An unmatched host counts only if it has at least one conflicting port.
                if (unmatchedPendingHost.getConflictingPorts() != null && unmatchedPendingHost.getConflictingPorts().length > 0)
                {
                    pendingExists = true;
                }
            }
            else if (pendingHostType == 1)
            {
                MatchedPendingHost matchedPendingHost = pendingHosts[i].getMatchedPendingHost();
                // A matched host counts if its name changed or if it has any conflicting, missing
                // or unconfigured ports; for example, a name change with all three port arrays
                // empty still gives true. Hosts of any other type value are skipped.
                pendingExists = (matchedPendingHost.getHostNameChange() ||
                                matchedPendingHost.getConflictingPorts().length > 0 ||
                                matchedPendingHost.getMissingPorts().length > 0 ||
                                matchedPendingHost.getUnconfiguredPorts().length > 0);
            }
        }

        return pendingExists;
    }
    
    private static class ContentPanelReadyListener
        implements ReadyToDisplayListener
    {
        TopologyResolutionDialogPanel mi_DialogPanel;
        Window mi_OwningWindow;
        
        public ContentPanelReadyListener(
            TopologyResolutionDialogPanel dialogPanel,
            Window owningWindow)
        {
            mi_DialogPanel = dialogPanel;
            mi_OwningWindow = owningWindow;
        }
        
        /**
         * The listener removes itself after the first notification, so a later ready notification
         * from the same content panel does not install and show the dialog again.
         */
        public void readyToDisplay(ContentPanel readyContentPanel)
        {
            mi_DialogPanel.setContentPanel(readyContentPanel);
            mi_DialogPanel.showDialog(mi_OwningWindow, false);
            readyContentPanel.removeReadyToDisplayListener(this);
        }
    }
}
