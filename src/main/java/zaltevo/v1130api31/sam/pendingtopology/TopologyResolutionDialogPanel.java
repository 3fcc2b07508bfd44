/*
 * Builds a dialog for resolving pending host topology. The dialog gets its content panel and is
 * shown non-modally only when that panel reports it is ready. Recheck button presses are forwarded
 * to the content panel. isExistingPendingHostAvailable separately asks the facade whether any
 * pending host has a change or port problem.
 */
package zaltevo.v1130api31.sam.pendingtopology;

import zaltevo.v1130api31.sam.jal.ManagementOperationFailedException;
import zaltevo.v1130api31.sam.jal.StorageArrayFacade;
import zaltevo.v1130api31.shared.wizard.ContentPanel;
import zaltevo.v1130api31.shared.wizard.DialogPanel;
import zaltevo.v1130api31.shared.wizard.ReadyToDisplayListener;
import zaltevo.v1130api31.symbol.CheckedPendingHost;
import zaltevo.v1130api31.symbol.MatchedPendingHost;
import zaltevo.v1130api31.symbol.UnmatchedPendingHost;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.help.HelpBroker;
import javax.swing.JButton;

public class TopologyResolutionDialogPanel extends DialogPanel
{
  /**
   * The label also serves as the action command checked in actionPerformed, so recheck is
   * recognized only while the button's command equals this text.
   */
  private final String m_RecheckLabel = Resource.getString("RESOLUTION_RECHECK_BUTTON");

  private TopologyResolutionDialogPanel()
  {
    super(6, false);
    JButton recheckButton = createButton(m_RecheckLabel, null);
    recheckButton.addActionListener(this);
    setTitle(Resource.getString("RESOLUTION_TITLE"));
    addCloseButton();
  }


  /**
   * The panel is returned before it is shown, and its content panel is set later by the ready
   * listener, so callers must not expect content right away.
   */
  public static DialogPanel show(Window ownerWindow, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
  {
    TopologyResolutionDialogPanel dialogPanel = new TopologyResolutionDialogPanel();
    ContentPanel topologyContentPanel = new TopologyResolutionContentPanel(storageArrayFacade, ownerWindow, false);
    topologyContentPanel.addReadyToDisplayListener(new ContentPanelReadyListener(dialogPanel, ownerWindow));
    return dialogPanel;
  }


  public void actionPerformed(ActionEvent event)
  {
    // Every command other than recheck, such as close, goes to the superclass.
    if (event.getActionCommand().equals(m_RecheckLabel))
      ((TopologyResolutionContentPanel) getContentPanel()).recheckTopology();
    else
      super.actionPerformed(event);
  }


  public static boolean isExistingPendingHostAvailable(StorageArrayFacade storageArrayFacade)
  {
    CheckedPendingHost[] checkedPendingHosts = null;
    try
    {
      checkedPendingHosts = storageArrayFacade.getPendingHosts();
    }
    catch (ManagementOperationFailedException e)
    {
      // If the facade fails, the result is that no pending host needs resolution.
      return false;
    }
    for (int i = 0; i < checkedPendingHosts.length; i++)
    {
      // Type 2 counts if it has any conflicting ports. Type 1 counts on a host name change or any
      // conflicting, missing or unconfigured port. Other types are skipped. A type 1 host with one
      // missing port returns true.
      int matchType = checkedPendingHosts[i].getType().getValue();
      if (matchType == 2)
      {
        UnmatchedPendingHost unmatchedPendingHost = checkedPendingHosts[i].getUnmatchedPendingHost();
        if (unmatchedPendingHost.getConflictingPorts() != null && unmatchedPendingHost.getConflictingPorts().length > 0)
        {
          return true;
        }
      }
      else if (matchType == 1)
      {
        MatchedPendingHost matchedPendingHost = checkedPendingHosts[i].getMatchedPendingHost();
        if (matchedPendingHost.getHostNameChange() || matchedPendingHost.getConflictingPorts().length > 0 || matchedPendingHost.getMissingPorts().length > 0 || matchedPendingHost.getUnconfiguredPorts().length > 0)
        {
          return true;
        }
      }
    }

    return false;
  }


  private static class ContentPanelReadyListener implements ReadyToDisplayListener
  {
    TopologyResolutionDialogPanel mi_DialogPanel = null;
    Window mi_OwningWindow = null;

    public ContentPanelReadyListener(TopologyResolutionDialogPanel panel, Window owningWindow)
    {
      mi_DialogPanel = panel;
      mi_OwningWindow = owningWindow;
    }

    public void readyToDisplay(ContentPanel contentPanel)
    {
      mi_DialogPanel.setContentPanel(contentPanel);
      mi_DialogPanel.showDialog(mi_OwningWindow, false /*non-modal*/);
      // The listener removes itself, so a later readiness signal from the same content panel does
      // not set the content or show the dialog again.
      contentPanel.removeReadyToDisplayListener(this);
    }
  }
}
