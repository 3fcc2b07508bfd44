/*
 * Combines the sender (mail server) and recipient alert settings in one dialog with Save and close
 * buttons. The constructor builds the mail server panel first and hands it to the recipient panel,
 * stacks both in a grid, and listens for the contact-edit button. Committing first validates the
 * sender fields. Then performCommitAction saves the sender settings and, only if that succeeds,
 * the recipient settings, and ends with an embedded confirmation whose closing closes the dialog.
 * The two flags are shared state: a save that changed something stops close() from reverting the
 * sender panel.
 */
package zaltevo.samworks.alerts;

import zaltevo.dmv.AlertManager;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.v1153api1.shared.DataStoreException;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

public class CombinedEmailAlertsDialog extends EmbeddedAlertDialogPanel implements ActionListener
{
  /**
   * Starts true, so closing after a cancel or a failed save reverts the sender panel; only
   * performCommitAction clears it, after a save that changed data.
   */
  private boolean m_EmailRevertChanges = true;
  /**
   * Cleared when either commit step actually writes data; a commit where nothing changed keeps it
   * true and gets the not-saved message instead of the saved one.
   */
  private boolean m_NoChangesMade = true;

  private Window m_Parent;

  private EmbeddedAlertEmailPanel m_EmailPanel;
  private EmbeddedAlertMailServerPanel m_MailServerPanel;
  private AlertManager m_AlertManager;

  public CombinedEmailAlertsDialog(Window parent, DomainNode targetDomainNode, AlertManager alertManager, boolean embedded)
  {
    super(6, embedded);

    ContentPanel contentPanel = new ContentPanel(embedded);
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    JButton saveButton = new JButton(Resource.getString("SAVE"));

    // Save carries the OK action command rather than its own, so handling keyed on OK_LABEL also
    // applies to it.
    saveButton.setActionCommand(DialogPanel.OK_LABEL);
    saveButton.setMnemonic(Resource.getChar("SAVE_MNEMONIC"));
    addButton(saveButton);

    // add a close button which is ok button but different label
    addCancelButton();

    setDefaultButton(saveButton);

    m_AlertManager = alertManager;
    m_Parent = parent;

    m_MailServerPanel = new EmbeddedAlertMailServerPanel(parent, alertManager);
    // The recipient panel receives the sender panel, so it has to be built after it.
    m_EmailPanel = new EmbeddedAlertEmailPanel(parent, targetDomainNode, alertManager, m_MailServerPanel);

    m_EmailPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("RECIPIENTS")));
    m_MailServerPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), Resource.getString("SENDER")));

    contentPanel.setLayout(new GridBagLayout());

    gridBagConstraints.insets = new Insets(12, 0, 0, 0);
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    contentPanel.add(m_MailServerPanel, gridBagConstraints);

    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(12, 0, 0, 0);
    contentPanel.add(m_EmailPanel, gridBagConstraints);

    contentPanel.setMinimumSize(contentPanel.getPreferredSize());
    contentPanel.setMaximumSize(contentPanel.getPreferredSize());

    // Widens the sender panel to the recipient panel's preferred width while keeping its own
    // height, so the two bordered boxes line up.
    m_MailServerPanel.setPreferredSize(new Dimension(
                   ((int) m_EmailPanel.getPreferredSize().getWidth()),
                   ((int) m_MailServerPanel.getPreferredSize().getHeight())));
    contentPanel.setOpaque(false);
    contentPanel.setHelpString("faq_tools_settings");
    contentPanel.setFocusedComponent(m_MailServerPanel.getInitialFocusComponent());

    setContentPanel(contentPanel);

    // Contact-button clicks from the sender panel arrive in actionPerformed below.
    m_MailServerPanel.addListenerForContactButton(this);
  }

  /**
   * Validates the sender settings before committing.
   */
  public boolean commit()
  {
    // A validation failure stops here before super.commit runs, so the dialog stays open with a
    // warning.
    if(doMailServerPanelCommit())
      return super.commit();

    return false;
  }

  @Override
  public void close()
  {
    // tell mail server panel to revert values at least, if w/o email settings changes
    if(m_EmailRevertChanges)
     m_MailServerPanel.handleCancelButton();

    super.close();
  }

  public void actionPerformed(ActionEvent anEvent)
  {
    // Only the contact-edit command opens the contact dialog; every event, including that one,
    // still goes on to the base handler afterwards.
    if(anEvent.getActionCommand() == EmbeddedAlertMailServerPanel.EDIT_CONTACT_ACTION)
    {
      ContentPanel theContentPanel = m_MailServerPanel.getContactPanel();
      DialogPanel theDialogPanel   = new DialogPanel(2, theContentPanel, false);
      theDialogPanel.setTitle(Resource.getString("EDIT_CONTACT_INFO_DIALOG_TITLE"));
      theDialogPanel.showDialog(m_Parent, true);
    }

    super.actionPerformed(anEvent);
  }

  @Override
  public void performCommitAction() throws Exception
  {
    // The && short-circuits, so recipients are saved only when the sender step returned true.
    // Example: sender unchanged and recipients edited gives true, then saveData clears
    // m_NoChangesMade, so the saved message is shown. When either step returns false, no message
    // box appears here, because that step has already shown its own error or moved focus.
    if (mailServerCommitAction() && emailSettingsCommitAction())
    {
      if (m_NoChangesMade)
        displayEmbeddedMessageBox(Resource.getString("ALERTS_CONFIRM_NOT_SAVED"), "");
      else
      {
        // got save action executed w/o exceptions - don't revert changes to email settings when popup
        m_EmailRevertChanges = false;
        displayEmbeddedMessageBox(Resource.getString("ALERTS_CONFIRM_SAVED"), "");
      }
    }
  }

  @Override
  public void displayError(final Exception anException)
  {
    // Every error, whatever its type, reverts the sender panel first.
    m_MailServerPanel.handleCancelButton();

    if(anException instanceof UnknownHostException)
    {
        final MessageBox msgBox = new MessageBox(m_Parent, Resource.getString("ALERT_GLOBAL_SETTINGS_TITLE"),
                                                 Resource.getString("SMTP_MAILSERVER_UNKNOWNHOST"), 2, 4, 10);

        msgBox.setVisible(true);
        // When the unknown-host warning closes, focus returns to the mail server field so the host
        // can be corrected.
        msgBox.addWindowListener(new WindowAdapter()
        {
          public void windowClosed(WindowEvent anEvent)
          {
            m_MailServerPanel.mailServerRequestFocus();
          }
        });
    } else
      super.displayError(anException);
  }

  ////////////////////////////////////
  //  private helper methods        //
  ////////////////////////////////////

  // validates the sender settings; on failure warns and moves focus to the empty field
  private boolean doMailServerPanelCommit()
  {
    MessageBox msgBox = null;

    // Turns off closing on success so the dialog stays open; it closes instead when the
    // confirmation or error box built by the base class is closed.
    setCloseOnSuccess(false);

    if(!m_MailServerPanel.validateData())
    {
      msgBox = new MessageBox(getParentWindow(), Resource.getString("SENDER_SETTINGS_MSGBOX_TITLE"),
                              Resource.getString("SENDER_SETTINGS_MSGBOX_TEXT"), 2, 4, 10);
      msgBox.addWindowListener(new WindowAdapter()
      {
        public void windowClosed(WindowEvent anEvent)
        {
          m_MailServerPanel.setFocusOnEmptyField();
        }
      });
      msgBox.setVisible(true);
      return false;
    }
    return true;
  }


  // saves the recipient settings if they changed
  private boolean emailSettingsCommitAction()
  {
    setCloseOnSuccess(false);

    // Unchanged recipients count as success without writing anything, and m_NoChangesMade is left
    // as it was.
    if (!m_EmailPanel.isDataChanged())
      return true;

    try
    {
      m_EmailPanel.saveData(true);
      m_NoChangesMade = false;
    }
    catch (DataStoreException exception)
    {
      // The error box is shown later on the event thread and closes the dialog; returning false
      // here suppresses the confirmation.
      handleDataStoreException(exception);
      return false;
    }

    return true;
  }

  private boolean mailServerCommitAction() throws Exception
  {
    // Unchanged sender settings count as success without touching the alert globals.
    if (!m_MailServerPanel.isDataChanged())
      return true;

    // A false result means the panel did not apply its values, so nothing is stored and focus goes
    // back to the panel's initial field on a later event-thread pass.
    if(m_MailServerPanel.setMailServerGlobalValues())
    {
      try
      {
        // Only DataStoreException is caught here; any other exception from storing leaves through
        // the throws clause to the caller of performCommitAction.
        m_AlertManager.setAlertGlobals();
        m_NoChangesMade = false;
        return true;
      }
      catch (DataStoreException dataStoreException)
      {
        handleDataStoreException(dataStoreException);
        return false;
      }
    }
    else
    {
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          m_MailServerPanel.setInitialFocus();
        }
      });
      return false;
    }
  }
}
