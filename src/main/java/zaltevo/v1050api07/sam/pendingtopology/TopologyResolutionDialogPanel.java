/*
 * Opens the topology resolution dialog for pending hosts. show() builds the dialog and its content
 * panel and returns at once; the dialog only appears once the content panel reports it is ready,
 * when the listener installs that panel and shows the dialog. The recheck button is routed to the
 * content panel's recheckTopology, and other actions go to the superclass.
 * isExistingPendingHostAvailable is a standalone static check that callers can run against the
 * storage array.
 */
package zaltevo.v1050api07.sam.pendingtopology;

import zaltevo.v1050api07.sam.jal.ManagementOperationFailedException;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.shared.wizard.ContentPanel;
import zaltevo.v1050api07.shared.wizard.DialogPanel;
import zaltevo.v1050api07.shared.wizard.ReadyToDisplayListener;
import zaltevo.v1050api07.symbol.CheckedPendingHost;
import zaltevo.v1050api07.symbol.MatchedPendingHost;
import zaltevo.v1050api07.symbol.UnmatchedPendingHost;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.help.HelpBroker;

/**
 * DialogPanel that shows topology resolution options.
 */
public class TopologyResolutionDialogPanel extends DialogPanel
{

    /**
     * Compared with each event's action command in actionPerformed to recognise presses of the
     * recheck button.
     */
    private final String m_RecheckLabel;


    /**
     * Holds the dialog and owning window given to show() until the content panel is ready.
     */
    private static class ContentPanelReadyListener implements ReadyToDisplayListener {

        TopologyResolutionDialogPanel mi_DialogPanel;
        Window mi_OwningWindow;

        public ContentPanelReadyListener(TopologyResolutionDialogPanel dlg, Window owningWnd) {
            mi_DialogPanel = dlg;
            mi_OwningWindow = owningWnd;
        }

        public void readyToDisplay(ContentPanel panel) {
            mi_DialogPanel.setContentPanel(panel);
            mi_DialogPanel.showDialog(mi_OwningWindow, false);

            // the dialog is shown only once, so stop listening
            panel.removeReadyToDisplayListener(this);
        }
    }

    private TopologyResolutionDialogPanel() 
    {
        super(6, false);

        m_RecheckLabel = Resource.getString(
                ResourceConstants.RESOLUTION_RECHECK_BUTTON);
        // The dialog is its own listener for the recheck button, so presses arrive in
        // actionPerformed below.
        createButton(m_RecheckLabel, null).addActionListener(this);
        setTitle(Resource.getString(ResourceConstants.RESOLUTION_TITLE));
        addCloseButton();
    }

    
    /**
     * The returned dialog has no content panel yet; the listener registered here sets it later, so
     * callers should not assume it is visible on return.
     */
    public static DialogPanel show(
        Window owningWnd, 
        StorageArrayFacade aif,        
        HelpBroker helpBroker)
    {
        // create the dialog to bring up the topology resolution dialog panel
        TopologyResolutionDialogPanel dlg = new TopologyResolutionDialogPanel();

        // then create a content panel to fill this dialog
        TopologyResolutionContentPanel cpnl = new TopologyResolutionContentPanel(aif, owningWnd, false);
        
        // tell the content panel to call our method on the dlg when the time comes
        cpnl.addReadyToDisplayListener(new ContentPanelReadyListener(dlg, owningWnd));

        return dlg;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getActionCommand().equals(m_RecheckLabel))
        {
            // The cast holds because show() always pairs this dialog with a
            // TopologyResolutionContentPanel.
            TopologyResolutionContentPanel cp =
                (TopologyResolutionContentPanel)getContentPanel();
            cp.recheckTopology();
        }
        else
        {
            super.actionPerformed(e);
        }
    }


    /**
     * Tell whether any pending host has an issue that needs resolution.
     */
    public static boolean isExistingPendingHostAvailable(StorageArrayFacade aif) {
        CheckedPendingHost[] items;
        try {
            // A failed query is treated as having no issues, so the method returns false rather
            // than propagating the exception.
            items = aif.getPendingHosts();
        } catch (ManagementOperationFailedException e) {
            return false;
        }
        
        for (int i = 0; i < items.length; i++)
        {
            // Type value 1 marks a matched host; any other value besides 1 and 2 is skipped.
            int value = items[i].getType().getValue();
            // 2 = unmatched pending host
            if (value == 2)
            {
                UnmatchedPendingHost unmatchedHost = items[i].getUnmatchedPendingHost();
                // An unmatched host counts only when its conflicting port array is non-null and
                // non-empty.
                if (unmatchedHost.getConflictingPorts() != null &&
                    unmatchedHost.getConflictingPorts().length > 0)
                {
                    // found an issue
                    return true;
                }
            }
            else //already defined host issue
            if (value == 1)
            {
                MatchedPendingHost matchedHost = items[i].getMatchedPendingHost();
                // A matched host counts if its name changed or if any of its conflicting, missing
                // or unconfigured port arrays is non-empty.
                if (matchedHost.getHostNameChange() ||
                    matchedHost.getConflictingPorts().length > 0 ||
                    matchedHost.getMissingPorts().length > 0 ||
                    matchedHost.getUnconfiguredPorts().length > 0)
                {
                    // found an issue
                    return true;
                }
            }
        }
        // Also reached when there are no pending hosts at all.
        return false;
    }

}
