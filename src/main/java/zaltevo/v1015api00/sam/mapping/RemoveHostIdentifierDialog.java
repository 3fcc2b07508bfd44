/*
 * Builds a dialog for removing host ports or initiators from one host. The constructor lays out a
 * label naming the host, an info message and a selection table card that allows multiple rows; the
 * card's validity, reported through cardChanged, enables or disables the Remove button. onOK hands
 * the selected ports to a MappingDeleteHandler, which asks for confirmation, together with a
 * window listener that cancels this dialog when a window closes. buildDialog must run before the
 * card is reset, because it creates the card.
 */
package zaltevo.v1015api00.sam.mapping;

import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.AbstractContentCard;
import zaltevo.v1015api00.sam.util.CardChangedListener;
import zaltevo.v1015api00.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The dialog that lets a user remove host ports/initiators from a host.
 */
public class RemoveHostIdentifierDialog extends HostMenuOptionsDialog implements CardChangedListener
{
  /**
   * Created in buildDialog, so it is null until then; it supplies the selected ports that onOK
   * removes.
   */
  private HostIdentifiersTableCard m_SelectionCard;

  /**
   * Built with this dialog as its target, so closing the window it is attached to calls this
   * dialog's onCancel.
   */
  private WindowListener m_ConfirmationClosingListener;
  private HostInfo m_LocalHostInfo;


 public RemoveHostIdentifierDialog(Window parentDialog,
                                    StorageArrayFacade facade,
                                    HelpBroker helpBroker,
                                    HostInfo localHostInfo)
  {
     super(parentDialog, facade, helpBroker);
      m_LocalHostInfo = localHostInfo;
     enableHelp("remove_host_identifier");
    
     setTitle(Resource.getString("DELETE_HOST_PORT_TITLE"));
     // Creates m_SelectionCard, so it must come before resetCard, and it adds all content, so it
     // must come before the preferred size is read.
     buildDialog();
     m_SelectionCard.resetCard();
     m_ConfirmationClosingListener = new RemoveWindowClosing(this, this);
      
     setSize(getPreferredSize());
    
  }

/**
 *  Implement the CardChangedListener method, this will be called
 *  by the host identifier card when it's selection is changed.
 */
public void cardChanged(AbstractContentCard card)
{
    // Remove is enabled only while the card reports valid data; an empty or invalid selection
    // turns it off again.
    if (card.isDataValid())
      enableDisableButtonsOnPanel();
    else
      m_OkButton.setEnabled(false);
}

/**
 *  Enables the buttons on the panel.
 */
protected void enableDisableButtonsOnPanel()
{
    // Always enable the Remove button.
    m_OkButton.setEnabled(true);
}


 protected void onOK()
 {
  // Confirmation and deletion are left to MappingDeleteHandler; whether the host is storage-array
  // controlled is passed on so it can be taken into account.
  new MappingDeleteHandler(this, m_ConfirmationClosingListener, m_Facade, m_HelpBroker, m_SelectionCard.getHBAPortsSelected()).confirmDeleteHostPorts(m_LocalHostInfo.getIsSAControlled());
}

/**
 *  Build the panel that shows the selected host and its
 *  host ports.
 *
 */
private void buildDialog()
{
    GridBagConstraints cons = new GridBagConstraints();
    JLabel selectedHost = new JLabel();

    String messageKey = new String("SELECTED_HOST");
    Object[] messageObjects = new Object[1];

    JPanel dialogPanel = new JPanel();
    dialogPanel.setLayout(new GridBagLayout());


    GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
    TextAreaNoFocus message =
        new TextAreaNoFocus(getContentPane().getBackground(),
			    Resource.getString("DELETE_HOST_PORT_INFO"));


    // MessageFormat fills the host label into the first placeholder of the resource pattern, e.g.
    // a pattern "Host: {0}" with label "web01" gives "Host: web01".
    messageObjects[0] = m_LocalHostInfo.getHostLabel();
    selectedHost.setText(MessageFormat.format(Resource.getString(messageKey), messageObjects));

    gridBagConstraints0.gridx = 0;
    gridBagConstraints0.gridy = 0;
    gridBagConstraints0.gridwidth = 2;
    gridBagConstraints0.gridheight = 1;
    gridBagConstraints0.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints0.weightx = 1;
    gridBagConstraints0.weighty = 0.5;
    gridBagConstraints0.insets = WIDE_INSETS_HALF_TOP;

    dialogPanel.add(selectedHost, gridBagConstraints0);

    gridBagConstraints0.gridx = 0;
    // RELATIVE puts the message in the row just below the host label, and it spans three columns
    // rather than two.
    gridBagConstraints0.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints0.gridwidth = 3;
    gridBagConstraints0.gridheight = 1;
    gridBagConstraints0.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints0.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints0.weightx = 1;
    gridBagConstraints0.weighty = 0.5;
    gridBagConstraints0.insets = WIDE_INSETS_HALF_TOP;

    dialogPanel.add(message, gridBagConstraints0);

    m_SelectionCard = new HostIdentifiersTableCard(
                                    this,
				    m_LocalHostInfo,
				    Resource.getString("MOVE_HOST_PORT_TABLE_LABEL"),
				    Resource.getChar("MOVE_HOST_PORT_TABLE_LABEL_MNEMONIC"));
    
    // Lets the user pick several ports or initiators so that one confirmation removes them all.
    m_SelectionCard.setAllowMultiple(true);

    GridBagConstraints cardConstraints = new GridBagConstraints();
    cardConstraints.gridx = 0;
    cardConstraints.gridy = GridBagConstraints.RELATIVE;

    cardConstraints.gridheight = 3;
    cardConstraints.gridwidth = 3;
    cardConstraints.fill = GridBagConstraints.BOTH;
    cardConstraints.anchor = GridBagConstraints.WEST;
    cardConstraints.weightx = 1;
    cardConstraints.weighty = 1;
    cardConstraints.insets = new Insets(0,0,0,0);
    dialogPanel.add(m_SelectionCard, cardConstraints);

    // The assembled panel fills the centre of the inherited dialog panel, above the buttons that
    // are set up next.
    m_DialogPanel.add(dialogPanel, BorderLayout.CENTER);

    // set up the buttons
    setDefaultButton(0);
    m_OkButton.setVisible(true);
    m_HelpButton.setVisible(true);
    // The inherited OK and Cancel buttons are relabelled as Remove and Close; their actions stay
    // onOK and onCancel.
    m_OkButton.setText(Resource.getString("REMOVE_BUTTON"));
    m_OkButton.setMnemonic(Resource.getChar("REMOVE_MNEMONIC"));
    m_CancelButton.setText(Resource.getString("CLOSE"));
    m_CancelButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
    m_CancelButton.setVisible(true);
    m_CancelButton.setEnabled(true);
    setInitialFocusTo(m_OkButton);
}


 /**
  * Closing a window runs onCancel on the dialog passed as the second constructor argument; the
  * first argument is not kept.
  */
 static class RemoveWindowClosing extends WindowAdapter
{
  protected HostMenuOptionsDialog m_Dialog;
  public RemoveWindowClosing(RemoveHostIdentifierDialog dialog, HostMenuOptionsDialog confirmDialog)
  {
    m_Dialog = confirmDialog;
  }
  public void windowClosing(WindowEvent e)
  {
    // windowClosing is only called for this event type, so the check passes for every call made by
    // AWT.
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
      m_Dialog.onCancel();
    
  }
}


} //RemoveHostIdentifierDialog
