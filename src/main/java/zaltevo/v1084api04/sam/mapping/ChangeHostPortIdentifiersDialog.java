/*
 * Shows a dialog that edits host port identifiers through one MultipleHostPortContentCard wrapped
 * in a content panel. When the card reports a change, cardChanged passes the card's validity to
 * the dialog, and the content panel's own validity also comes from the card. Committing asks the
 * card to update its ports.
 */
package zaltevo.v1084api04.sam.mapping;

import zaltevo.v1084api04.sam.hostwizard.HostPortContentCard;
import zaltevo.v1084api04.sam.hostwizard.MultipleHostPortContentCard;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.CardChangedListener;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

import java.awt.Dimension;
import java.awt.Window;

import javax.help.HelpBroker;
import javax.swing.JPanel;

public class ChangeHostPortIdentifiersDialog extends DialogPanel implements CardChangedListener
{
  /**
   * Only the width is fixed; the constructor takes the height from the layout.
   */
  private static final int DIALOG_WIDTH = 625;

  private HostPortContentCard m_HostPortCard;
  private StorageArrayFacade m_Facade;
  private Window m_Parent;
  private HelpBroker m_HelpBroker;

  public ChangeHostPortIdentifiersDialog(Window parent,
                                         StorageArrayFacade sysDesc,
                                         HelpBroker helpBroker)
  {
    super(2,false);
    m_Parent = parent;
    m_HelpBroker = helpBroker;
    m_Facade = sysDesc;

    setTitle(Resource.getString("HOST_IDENTIFIER_TITLE"));

    buildDialog();

    // Fixed width, height from the layout
    setPreferredSize(new Dimension(DIALOG_WIDTH, getPreferredSize().height));
  }

  public StorageArrayFacade getStorageArrayFacade()
  {
    return m_Facade;
  }

  public void cardChanged(AbstractContentCard card)
  {
    // Each change to the card re-evaluates whether the dialog's data is valid.
    validityChanged(card.isDataValid());
  }

  public void performCommitAction() throws Exception
  {
    m_HostPortCard.updatePorts(null);
  }

  private void buildDialog()
  {
    // The card receives this dialog, the help broker and the parent window.
    m_HostPortCard = new MultipleHostPortContentCard(this, m_HelpBroker, m_Parent);

    HostPortContentPanel topPanel = new HostPortContentPanel(m_HostPortCard);
    topPanel.setHelpString(m_HostPortCard.getHelpString());

    addHelpButton(m_HelpBroker);
    setContentPanel(topPanel);
  }

  /**
   * A content panel whose validity is always the host port card's validity.
   */
  private class HostPortContentPanel extends ContentPanel
  {
    public HostPortContentPanel(JPanel centerPanel)
    {
      super(centerPanel,false);
    }

    public boolean isDataValid()
    {
      return m_HostPortCard.isDataValid();
    }

  }

}
