package zaltevo.v1077api05.sam.pendingtopology;

import zaltevo.v1077api05.sam.jal.ManagementOperationFailedException;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.shared.wizard.ContentPanel;
import zaltevo.v1077api05.shared.wizard.DialogPanel;
import zaltevo.v1077api05.shared.wizard.ReadyToDisplayListener;
import zaltevo.v1077api05.symbol.CheckedPendingHost;
import zaltevo.v1077api05.symbol.MatchedPendingHost;
import zaltevo.v1077api05.symbol.UnmatchedPendingHost;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.help.HelpBroker;

/**
 * Displays the Topology Resolution Dialog Panel, with all the buttons and other information necessary to display on a
 * Dialog.  This panel will use the <code>TopologyResolutionContentPanel</code> to display all of the pertinent
 * information.
 */
public class TopologyResolutionDialogPanel extends DialogPanel
{
    private final String m_RecheckLabel;


    /**
     * Class constructor.
     */
    private TopologyResolutionDialogPanel()
    {
        // Button flags for the dialog
        super(6, false);

        // Add the recheck button
        m_RecheckLabel = Resource.getString(ResourceConstants.RESOLUTION_RECHECK_BUTTON);
        createButton(m_RecheckLabel, null).addActionListener(this);

        setTitle(Resource.getString(ResourceConstants.RESOLUTION_TITLE));

        this.addCloseButton();
    }


    /**
     * Static creation method.  The dialog is shown once its content panel is ready to display.
     *
     * @param   parent  the parent of this dialog.
     * @param   info    the storage array facade.
     * @param   broker  the HelpBroker for the application.
     *
     * @return  the created dialog panel.
     */
    public static DialogPanel show(Window parent, StorageArrayFacade info,
                                   HelpBroker broker)
    {
        TopologyResolutionDialogPanel resolutionDialog = new TopologyResolutionDialogPanel();

        TopologyResolutionContentPanel panel = new TopologyResolutionContentPanel(info, parent, false);

        panel.addReadyToDisplayListener(new ContentPanelReadyListener(resolutionDialog, parent));

        return resolutionDialog;
    }


    /**
     * Catches the action events for the dialog.  If the action command is the recheck button, the topology is
     * rechecked; otherwise, the event is passed on.
     *
     * @param   e   the action event.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        String actionCommand = e.getActionCommand();

        if (actionCommand.equals(m_RecheckLabel))
        {
            TopologyResolutionContentPanel panel = (TopologyResolutionContentPanel)this.getContentPanel();
            panel.recheckTopology();
        }
        else
        {
            super.actionPerformed(e);
        }
    }


    /**
     * Whether we have pending host topology down below.  Will only return true if the topology actually does not
     * match.
     *
     * @param   info    the storage array facade.
     *
     * @return  <code>true</code> if there is a pending host topology, otherwise <code>false</code>.
     */
    public static boolean isExistingPendingHostAvailable(StorageArrayFacade info)
    {
        // Try to get the current pending host topology information
        CheckedPendingHost chps[];
        try
        {
            chps = info.getPendingHosts();
        }
        catch (ManagementOperationFailedException e)
        {
            return false;
        }

        // Iterate through the pending hosts
        for(int i = 0; i < chps.length; i++)
        {
            int type = chps[i].getType().getValue();
            // 2: unmatched pending host
            if(type == 2)
            {
                UnmatchedPendingHost p = chps[i].getUnmatchedPendingHost();

                // If this is null, then we have no host port ids
                if(p.getConflictingPorts() != null && p.getConflictingPorts().length > 0)
                {
                    return true;
                }
            }
            // 1: matched pending host
            else if(type == 1)
            {
                MatchedPendingHost p = chps[i].getMatchedPendingHost();
                if(p.getHostNameChange() ||
                   p.getConflictingPorts().length > 0 ||
                   p.getMissingPorts().length > 0 ||
                   p.getUnconfiguredPorts().length > 0)
                {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * This ReadyToDisplayListener does everything necessary for a DialogPanel once the content panel is ready.
     */
    private static class ContentPanelReadyListener implements ReadyToDisplayListener
    {
        TopologyResolutionDialogPanel mi_DialogPanel;
        Window mi_OwningWindow;


        /**
         * Class constructor.
         *
         * @param   panel   the panel.
         * @param   owner   the owning window.
         */
        public ContentPanelReadyListener(TopologyResolutionDialogPanel panel, Window owner)
        {
            mi_DialogPanel = panel;
            mi_OwningWindow = owner;
        }


        /**
         * Once the content panel is ready, we set the content panel, show the dialog and remove this listener
         * from the list of listeners for the content panel.
         *
         * @param   panel   the content panel that is ready.
         */
        @Override
        public void readyToDisplay(ContentPanel panel)
        {
            mi_DialogPanel.setContentPanel(panel);
            mi_DialogPanel.showDialog(mi_OwningWindow, false);
            panel.removeReadyToDisplayListener(this);
        }
    }
}
