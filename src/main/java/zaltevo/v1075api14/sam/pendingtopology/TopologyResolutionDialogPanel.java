/*
 * Shows a dialog for resolving pending host topology, with a Recheck button and a close button
 * around a content panel. show builds the dialog and the content panel but does not display
 * anything itself. The dialog appears only when the content panel reports it is ready, through a
 * listener that fires once. A separate static check asks the storage array for pending hosts and
 * reports whether any needs resolution.
 */
package zaltevo.v1075api14.sam.pendingtopology;

import zaltevo.v1075api14.sam.jal.ManagementOperationFailedException;
import zaltevo.v1075api14.sam.jal.StorageArrayFacade;
import zaltevo.v1075api14.shared.wizard.ContentPanel;
import zaltevo.v1075api14.shared.wizard.DialogPanel;
import zaltevo.v1075api14.shared.wizard.ReadyToDisplayListener;
import zaltevo.v1075api14.symbol.CheckedPendingHost;
import zaltevo.v1075api14.symbol.MatchedPendingHost;
import zaltevo.v1075api14.symbol.UnmatchedPendingHost;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.help.HelpBroker;

public class TopologyResolutionDialogPanel extends DialogPanel
{
  private final String m_RecheckLabel = Resource.getString( "RESOLUTION_RECHECK_BUTTON" );

  private TopologyResolutionDialogPanel()
  {
    super( 6, false );

    // Create Recheck Button
    createButton( this.m_RecheckLabel, null ).addActionListener( this );

    setTitle( Resource.getString( "RESOLUTION_TITLE" ) );
    addCloseButton();
  } // end of TopologyResolutionDialogPanel constructor

  /**
   * Returns the dialog before it is shown, because display waits for the content panel's ready
   * callback.
   */
  public static DialogPanel show( Window owningWindow, StorageArrayFacade storageArray, HelpBroker helpBroker )
  {
    TopologyResolutionDialogPanel outerPanel = new TopologyResolutionDialogPanel();
    ContentPanel contentPanel = new TopologyResolutionContentPanel( storageArray, owningWindow, false );

    contentPanel.addReadyToDisplayListener( new ContentPanelReadyListener( outerPanel, owningWindow ) );

    return outerPanel;
  } // end of show(Window,StorageArrayFacade,HelpBroker)

  public void actionPerformed( ActionEvent ev )
  {
    // A command equal to the recheck label reruns the topology check in the content panel, and
    // every other command goes to DialogPanel.
    if ( ev.getActionCommand().equals( this.m_RecheckLabel ) )
      ((TopologyResolutionContentPanel)getContentPanel()).recheckTopology();
    else
      super.actionPerformed( ev );
  } // end of actionPerformed(ActionEvent)

  /**
   * Returns true as soon as one pending host needs attention, and false when none does or the
   * query fails. Type 2 hosts are read as unmatched and count when they list conflicting ports.
   * Type 1 hosts are read as matched and count on a name change or on any conflicting, missing or
   * unconfigured port, so a type 1 host with no name change and one missing port gives true. Other
   * type values are skipped.
   */
  public static boolean isExistingPendingHostAvailable( StorageArrayFacade storageArray )
  {
    CheckedPendingHost[] pendingHosts = null;

    try
    {
      pendingHosts = storageArray.getPendingHosts();
    }
    catch ( ManagementOperationFailedException e )
    {
      // A failed query counts as nothing pending and is not passed on to the caller.
      return false;
    }
    for ( int ii = 0; ii < pendingHosts.length; ii++ )
    {
      switch ( pendingHosts[ii].getType().getValue() )
      {
      case 2:
        UnmatchedPendingHost unmatchedPendingHost = pendingHosts[ii].getUnmatchedPendingHost();
        if ( unmatchedPendingHost.getConflictingPorts() != null
          && unmatchedPendingHost.getConflictingPorts().length > 0 )
          return true;
        break;

      case 1:
        MatchedPendingHost matchedPendingHost = pendingHosts[ii].getMatchedPendingHost();
        if ( matchedPendingHost.getHostNameChange()
          || matchedPendingHost.getConflictingPorts().length > 0
          || matchedPendingHost.getMissingPorts().length > 0
          || matchedPendingHost.getUnconfiguredPorts().length > 0 )
          return true;
        break;
      }
    }
    return false;
  } // end of isExistingPendingHostAvailable(StorageArrayFacade)

  private static class ContentPanelReadyListener implements ReadyToDisplayListener
  {
    TopologyResolutionDialogPanel mi_DialogPanel;
    Window mi_OwningWindow;

    public ContentPanelReadyListener( TopologyResolutionDialogPanel dialogPanel, Window owningWindow )
    {
      mi_DialogPanel = dialogPanel;
      mi_OwningWindow = owningWindow;
    } // end of ContentPanelReadyListener constructor

    public void readyToDisplay( ContentPanel contentPanel )
    {
      mi_DialogPanel.setContentPanel( contentPanel );
      mi_DialogPanel.showDialog( mi_OwningWindow, false );
      // Because the listener removes itself after showing the dialog, the dialog is set up and
      // shown once even if the content panel reports ready again.
      contentPanel.removeReadyToDisplayListener( this );
    } // end of readyToDisplay(ContentPanel)
  } // end of class ContentPanelReadyListener
} // end of class TopologyResolutionDialogPanel
