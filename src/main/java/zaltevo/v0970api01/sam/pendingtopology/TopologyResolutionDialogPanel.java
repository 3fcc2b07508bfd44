/*
 * Builds a topology resolution dialog with a recheck button and a close button, and displays it
 * only when its content panel reports it is ready. show creates the dialog and the content panel
 * and links them through a one-shot listener. It returns the dialog before it is displayed. The
 * recheck command goes to the content panel and other commands go to the base class. A static
 * check scans the array's pending hosts for any that carry conflicts or changes.
 */
package zaltevo.v0970api01.sam.pendingtopology;

import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.shared.wizard.ContentPanel;
import zaltevo.v0970api01.shared.wizard.DialogPanel;
import zaltevo.v0970api01.shared.wizard.ReadyToDisplayListener;
import zaltevo.v0970api01.symbol.CheckedPendingHost;
import zaltevo.v0970api01.symbol.MatchedPendingHost;
import zaltevo.v0970api01.symbol.UnmatchedPendingHost;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.help.HelpBroker;

/**
 *  The topology resolution dialog panel.
 */
public class TopologyResolutionDialogPanel extends DialogPanel {
    
    /**
     * The same text labels the button and is what actionPerformed compares the event's command
     * against, so both uses must stay this one string.
     */
    private final String m_RecheckLabel = Resource.getString(Resource.RESOLUTION_RECHECK_BUTTON);

    /** Constructor. */
    private TopologyResolutionDialogPanel() {
        super(6, false);
        // The dialog is its own listener, so every button click arrives at actionPerformed.
        createButton(m_RecheckLabel, null).addActionListener(this);
        setTitle(Resource.getString(Resource.RESOLUTION_TITLE));
        addCloseButton();
    }
    
    /** Displays the topology resolution dialog.*/
    public static DialogPanel show(final Window parent, final StorageArrayFacade storageArrayFacade, final HelpBroker helpBroker) {
        
        final TopologyResolutionDialogPanel view = new TopologyResolutionDialogPanel();
        // The content panel is not attached to the dialog here; the ready listener attaches it
        // later.
        final ContentPanel contentPanel = new TopologyResolutionContentPanel(storageArrayFacade, parent, false);
        contentPanel.addReadyToDisplayListener(new ContentPanelReadyListener(view, parent));
        return view;
    }
    
    /** {@inheritDoc} */
    public void actionPerformed(final ActionEvent event) {
        final String actionCommand = event.getActionCommand();
        if (actionCommand.equals(m_RecheckLabel)) {
            // invoke the recheck on the content panel
            final TopologyResolutionContentPanel contentPanel = (TopologyResolutionContentPanel)getContentPanel();
            contentPanel.recheckTopology();
        } else {
            super.actionPerformed(event);
        }
    }
    
    /**
     * Returns <code>true</code> if an existing pending host is available; 
     * <code>false</code> otherwise.
     * 
     * @param storageArrayFacade The storage array facade to use.
     * 
     * @return True if pending hosts are available, otherwise false.
     */
    public static boolean isExistingPendingHostAvailable(final StorageArrayFacade storageArrayFacade) {
        CheckedPendingHost[] checkedPendingHosts;
        
        // A failed query is reported as no pending host available rather than being propagated.
        try {
            checkedPendingHosts = storageArrayFacade.getPendingHosts();
        } catch (final ManagementOperationFailedException msfe) {
            return false;
        }
        
        boolean existingPendingHost = false;
        CheckedPendingHost currentPendingHost;
        UnmatchedPendingHost unmatchedHost;
        MatchedPendingHost matchedHost;
        
        // Stops at the first host that qualifies. For example, [matched with no changes, unmatched
        // with 2 conflicting ports] skips the first and returns true on the second. Type values
        // other than 1 and 2 are ignored.
        for (int hostCount = 0; hostCount < checkedPendingHosts.length; hostCount++) {
            final int value = checkedPendingHosts[hostCount].getType().getValue();
            // 2: unmatched pending host, 1: matched pending host
            if (value == 2) {
                currentPendingHost = checkedPendingHosts[hostCount];
                unmatchedHost = currentPendingHost.getUnmatchedPendingHost();
                // A null conflicting-port array on an unmatched host counts as having no
                // conflicts.
                if ((unmatchedHost.getConflictingPorts() != null) && (unmatchedHost.getConflictingPorts().length > 0)) {
                    existingPendingHost = true;
                    break;
                }
            } else if (value == 1) {
                currentPendingHost = checkedPendingHosts[hostCount];
                matchedHost = currentPendingHost.getMatchedPendingHost();
                // Any one of a name change or conflicting, missing or unconfigured ports marks the
                // host as needing resolution.
                if (matchedHost.getHostNameChange() 
                    || (matchedHost.getConflictingPorts().length > 0) 
                    || (matchedHost.getMissingPorts().length > 0) 
                    || (matchedHost.getUnconfiguredPorts().length > 0)) {
                    existingPendingHost = true;
                    break;
                }
            }
        }
        
        // An empty array, or hosts with no issues, leaves this false.
        return existingPendingHost;
    }
    
    /**
     * Invoked when the content panel is ready to be shown.
     */
    private static class ContentPanelReadyListener implements ReadyToDisplayListener {
        TopologyResolutionDialogPanel m_DialogPanel;
        Window m_OwningWindow;
        /** Constructor. */
        public ContentPanelReadyListener(TopologyResolutionDialogPanel dialogPanel, Window owningWindow) {
            m_DialogPanel = dialogPanel;
            m_OwningWindow = owningWindow;
        }

        /** {@inheritDoc} */
        public void readyToDisplay(final ContentPanel contentPanel) {
            // Installs the content, then displays the dialog, so it never appears empty.
            m_DialogPanel.setContentPanel(contentPanel);
            m_DialogPanel.showDialog(m_OwningWindow, false);
            // Unregisters itself so a later ready event does not show the dialog a second time.
            contentPanel.removeReadyToDisplayListener(this);
        }

    }
}
