/*
 * Provides the topology resolution dialog and a static check for whether any pending host needs
 * resolving. show builds a dialog with Recheck and Close buttons, then gives the content panel a
 * one-shot listener. That listener installs the content and opens the dialog. Recheck clicks go to
 * the content panel, and other actions go to DialogPanel.
 */
package zaltevo.v1083api14.sam.pendingtopology;

import zaltevo.v1083api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.shared.wizard.ContentPanel;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.ReadyToDisplayListener;
import zaltevo.v1083api14.symbol.CheckedPendingHost;
import zaltevo.v1083api14.symbol.MatchedPendingHost;
import zaltevo.v1083api14.symbol.UnmatchedPendingHost;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.help.HelpBroker;

public class TopologyResolutionDialogPanel
    extends DialogPanel
{
    /**
     * Looked up once per instance and used both as the button text and to recognize that button's
     * events in actionPerformed.
     */
    private final String m_RecheckLabel =
        Resource.getString(ResourceConstants.RESOLUTION_RECHECK_BUTTON);

    private TopologyResolutionDialogPanel ()
    {
        super ( 6, false );
        // The panel listens to its own Recheck button, so its clicks reach actionPerformed below.
        createButton(m_RecheckLabel, null).addActionListener(this);
        setTitle(Resource.getString(ResourceConstants.RESOLUTION_TITLE));
        addCloseButton ();
    }


    /**
     * Returns the dialog before it is visible; it is shown from the listener's readyToDisplay, not
     * here.
     */
    public static DialogPanel show (Window owningWindow, StorageArrayFacade key, HelpBroker broker)
    {
        TopologyResolutionDialogPanel dialog = new TopologyResolutionDialogPanel ();
        ContentPanel contentPanel = new
            TopologyResolutionContentPanel(key, owningWindow, false);
        contentPanel.addReadyToDisplayListener(new ContentPanelReadyListener(dialog, owningWindow));
        return dialog;
    }


    public void actionPerformed ( ActionEvent event )
    {
        // The Recheck button is recognized by its action command text equalling the label; any
        // other command goes to DialogPanel.
        if (event.getActionCommand().equals(m_RecheckLabel))
        {
            ((TopologyResolutionContentPanel)getContentPanel()).recheckTopology();
        }
        else
            super.actionPerformed(event);
    }


    private static class ContentPanelReadyListener
        implements ReadyToDisplayListener
    {
        TopologyResolutionDialogPanel mi_DialogPanel;
        Window mi_OwningWindow;

        public ContentPanelReadyListener (TopologyResolutionDialogPanel dialog, Window owningWindow)
        {
            mi_DialogPanel = dialog;
            mi_OwningWindow = owningWindow;
        }

        public void readyToDisplay(ContentPanel contentPanel)
        {
            mi_DialogPanel.setContentPanel(contentPanel);
            mi_DialogPanel.showDialog(mi_OwningWindow, false);
            // Removing itself means later ready notifications from this content panel do not set
            // the content or show the dialog again.
            contentPanel.removeReadyToDisplayListener(this);
        }
    }


    /**
     * A failure to fetch pending hosts counts as none, and the loop returns true at the first host
     * that qualifies. Example: a type 1 host with no name change and empty port lists, followed by
     * a type 2 host with two conflicting ports, returns true at the second host.
     */
    public static boolean isExistingPendingHostAvailable(StorageArrayFacade key)
    {
        CheckedPendingHost[] pendingHosts;
        try
        {
            pendingHosts = key.getPendingHosts();
        }
        catch (ManagementOperationFailedException e)
        {
            return false;
        }

        for (int i = 0; i < pendingHosts.length; i++)
        {
            // Type values other than 1 and 2 are skipped.
            switch (pendingHosts[i].getType().getValue())
            {
                case 1:
                {
                    MatchedPendingHost matchedHost = pendingHosts[i].getMatchedPendingHost();
                    // A type 1 host qualifies on a host name change or on any conflicting, missing
                    // or unconfigured port.
                    if (matchedHost.getHostNameChange() ||
                        matchedHost.getConflictingPorts().length > 0 ||
                        matchedHost.getMissingPorts().length > 0 ||
                        matchedHost.getUnconfiguredPorts().length > 0)
                    {
                        return true;
                    }
                }
                break;
                case 2:
                {
                    UnmatchedPendingHost unmatchedHost = pendingHosts[i].getUnmatchedPendingHost();
                    // A type 2 host qualifies only on conflicting ports, and a null array counts
                    // as empty.
                    if (unmatchedHost.getConflictingPorts() != null &&
                        unmatchedHost.getConflictingPorts().length > 0)
                    {
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }
}
