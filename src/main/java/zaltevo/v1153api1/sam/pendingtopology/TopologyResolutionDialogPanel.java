/*
 * Provides a dialog for resolving pending-topology problems and a static check for whether any
 * exist. show creates the dialog with a recheck button and a close button, builds a
 * TopologyResolutionContentPanel, and registers a listener. The dialog is displayed only when the
 * content panel signals it is ready; the listener then installs that panel and shows the dialog.
 * actionPerformed routes the recheck press to the content panel and every other action to the base
 * dialog.
 */
package zaltevo.v1153api1.sam.pendingtopology;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ReadyToDisplayListener;
import zaltevo.v1153api1.symbol.CheckedPendingHost;
import zaltevo.v1153api1.symbol.CheckedPendingHostType;
import zaltevo.v1153api1.symbol.MatchedPendingHost;
import zaltevo.v1153api1.symbol.UnmatchedPendingHost;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JButton;

/**
 * 
 * TopologyResolutionDialogPanel is a dialog that allows users
 * to resolve topology issues (i.e. mismatched host definitions).
 *
 */
public class TopologyResolutionDialogPanel extends DialogPanel
{
    /**
     * The label of the recheck button
     */
    private final String m_RecheckLabel =
        Resource.getString( "RESOLUTION_RECHECK_BUTTON" );

    private TopologyResolutionDialogPanel()
    {
        super( 6, false );
        // actionPerformed identifies this button by comparing the action command with
        // m_RecheckLabel, so that command must equal the label text.
        JButton recheckButton = createButton( m_RecheckLabel, null );
        // The dialog itself listens, so a recheck press arrives in its actionPerformed override.
        recheckButton.addActionListener( this );
        setTitle( Resource.getString( "RESOLUTION_TITLE" ) );
        addCloseButton();
    }

    public static DialogPanel show( Window ownerWindow, StorageArrayFacade storageArrayFacade, 
                                    HelpBroker helpBroker )
    {
        TopologyResolutionDialogPanel dialogPanel = new TopologyResolutionDialogPanel();
        // The dialog is returned before it is visible, because display waits for the content
        // panel's ready signal.
        ContentPanel topologyContentPanel = new TopologyResolutionContentPanel( storageArrayFacade, ownerWindow, false );
        // the dialog is shown once the content panel is ready
        topologyContentPanel.addReadyToDisplayListener( 
                new ContentPanelReadyListener( dialogPanel, ownerWindow ) );
        return dialogPanel;
    }

    /* (non-Javadoc)
     * @see zaltevo.v1153api1.shared.wizard.DialogPanel#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed( ActionEvent e )
    {
        if ( e.getActionCommand().equals( m_RecheckLabel ) )
            ((TopologyResolutionContentPanel)getContentPanel()).recheckTopology(); 
        else
            super.actionPerformed( e );
    }

    /**
     * Checks whether any pending host of the storage array has issues to resolve.
     * @param storageArrayFacade - storage array.
     * @return true if a pending host needs resolution, false otherwise or if
     * the pending hosts could not be read.
     */
    public static boolean isExistingPendingHostAvailable( StorageArrayFacade storageArrayFacade )
    {
        CheckedPendingHost[] checkedPendingHosts;
        try 
        {
            // A failure to read pending hosts is treated as nothing to resolve, so the method
            // returns false instead of propagating.
            checkedPendingHosts = storageArrayFacade.getPendingHosts();
        }
        catch ( ManagementOperationFailedException e )
        {
            return false;
        }

        for ( int i = 0; i < checkedPendingHosts.length; i++ )
        {
            int matchType = checkedPendingHosts[i].getType().getValue();

            // 2: unmatched pending host
            if ( matchType == CheckedPendingHostType.PENDING_HOST_UNMATCHED )
            {
                UnmatchedPendingHost unmatchedPendingHost = checkedPendingHosts[i].getUnmatchedPendingHost();
                // An unmatched host counts only when it has conflicting ports, and a null array
                // here means none. A matched host counts on a name change or any conflicting,
                // missing or unconfigured port; for example, lengths 0, 1, 0 return true. Hosts of
                // any other type are skipped.
                if ( unmatchedPendingHost.getConflictingPorts() != null 
                     && unmatchedPendingHost.getConflictingPorts().length > 0)
                    return true;
            }
            // 1: matched pending host
            else if ( matchType == CheckedPendingHostType.PENDING_HOST_MATCHED )
            {
                MatchedPendingHost matchedPendingHost = checkedPendingHosts[i].getMatchedPendingHost();
                if ( matchedPendingHost.getHostNameChange() 
                     || matchedPendingHost.getConflictingPorts().length > 0
                     || matchedPendingHost.getMissingPorts().length > 0 
                     || matchedPendingHost.getUnconfiguredPorts().length > 0 )
                    return true;
            }
        }
        
        // Reached only when no host qualifies, including for an empty array.
        return false;
    }

    private static class ContentPanelReadyListener implements ReadyToDisplayListener
    {
        /**
         * Both fields are set once in the constructor and used only in readyToDisplay.
         */
        TopologyResolutionDialogPanel mi_DialogPanel;
        Window mi_OwningWindow;
        
        public ContentPanelReadyListener( TopologyResolutionDialogPanel panel, Window owningWindow )
        {
            mi_DialogPanel = panel;
            mi_OwningWindow = owningWindow;
        }
        
        @Override
        public void readyToDisplay( ContentPanel contentPanel )
        {
            // The content is installed before showDialog, so the dialog appears with it already in
            // place.
            mi_DialogPanel.setContentPanel( contentPanel );
            mi_DialogPanel.showDialog( mi_OwningWindow, false );
            // Removing itself means later ready signals from the same panel do not show the dialog
            // again.
            contentPanel.removeReadyToDisplayListener( this );
        }
        
    }
}
