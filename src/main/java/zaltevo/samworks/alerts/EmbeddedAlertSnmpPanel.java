package zaltevo.samworks.alerts;

import zaltevo.dmv.AlertManager;
import zaltevo.dmv.AlertUISNMPPanel;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.v1153api1.shared.DataStoreException;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Window;

import javax.swing.JButton;

/**
 * The SNMP trap destinations of a node, shown embedded in the framework window: the
 * Enterprise Management Window's SNMP alert panel in a dialog panel with Save and Close.
 */
public class EmbeddedAlertSnmpPanel extends AlertUISNMPPanel
{
  public EmbeddedAlertSnmpPanel(Window parent, DomainNode targetDomainNode, AlertManager alertManager)
  {
    super(parent, targetDomainNode, alertManager);
  }

  /** Wraps the panel for the node into a dialog panel whose Save stores the destinations. */
  public static DialogPanel getAsDialogPanel(Window parent, DomainNode targetDomainNode, AlertManager alertManager,
                                             boolean embedded)
  {
    final EmbeddedAlertSnmpPanel snmpPanel = new EmbeddedAlertSnmpPanel(parent, targetDomainNode, alertManager);
    EmbeddedAlertDialogPanel dialogPanel = new EmbeddedAlertDialogPanel(6, snmpPanel, embedded)
    {
      @Override
      public void performCommitAction() throws Exception
      {
        setCloseOnSuccess(false);
        if (!snmpPanel.isDataChanged())
        {
          displayEmbeddedMessageBox(Resource.getString("ALERTS_CONFIRM_NOT_SAVED"), "");
          return;
        }
        try
        {
          snmpPanel.saveData(true);
          displayEmbeddedMessageBox(Resource.getString("ALERTS_CONFIRM_SAVED"), "");
        }
        catch (DataStoreException exception)
        {
          handleDataStoreException(exception);
        }
      }
    };
    JButton saveButton = new JButton(Resource.getString("SAVE"));
    saveButton.setActionCommand(DialogPanel.OK_LABEL);
    saveButton.setMnemonic(Resource.getChar("SAVE_MNEMONIC"));
    dialogPanel.addButton(saveButton);
    dialogPanel.addCancelButton();
    dialogPanel.setDefaultButton(saveButton);
    return dialogPanel;
  }
}
