package zaltevo.samworks.alerts;

import zaltevo.dmv.AlertManager;
import zaltevo.dmv.AlertUIMailServerPanel;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.HyperlinkButton;
import zaltevo.v1153api1.shared.wizard.ContentPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.UnknownHostException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class EmbeddedAlertMailServerPanel extends AlertUIMailServerPanel implements UserInterfaceConstants
{
  // Constants
  private static final int CONTACT_SCROLLPANE_HEIGHT = 150;

  // Components
  protected HyperlinkButton m_EditContactButton;
  public static String EDIT_CONTACT_ACTION = "editContacts";

  public EmbeddedAlertMailServerPanel(Window parent, AlertManager alertManager)
  {
    super(parent, alertManager);
  }

  // public access to parent
  public boolean setMailServerGlobalValues() throws UnknownHostException
  {
    return super.setMailServerGlobalValues();
  }

  // notify mail server panel to request focus (e.g. if SMTP entry wasn't found to be valid)
  public void mailServerRequestFocus()
  {
    m_MailServerTextField.requestFocus();
  }
  
  public Component getInitialFocusComponent()
  {
    return m_MailSenderTextField;
  }

  public  void addListenerForContactButton(ActionListener anActionListener)
  {
    m_EditContactButton.addActionListener(anActionListener);
  }

  public ContentPanel getContactPanel()
  {
    return new EditContactInformationPanel();
  }

  // lays out the sender address, the mail server and the contact information link
  protected void initComponents()
  {
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    setLayout(new GridBagLayout());
    setOpaque(false);

    String m_MailServerAddress = m_AlertManager.getMailServerName();
    String m_MailSenderAddress = m_AlertManager.getMailSenderAddr();

    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
    gridBagConstraints.weightx  = 0.5;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(12, 12, 0, 0);

    // Sender address label
    JLabel mailSenderLabel = new JLabel(Resource.getString("MAILSERVER_SENDER_ADDRESS"));
    mailSenderLabel.setDisplayedMnemonic(Resource.getChar("MAILSERVER_SENDER_ADDRESS_EMBEDDED_MNEMONIC"));
    add(mailSenderLabel,gridBagConstraints);

    // Sender address TextField
    m_MailSenderTextField = new JTextField();
    mailSenderLabel.setLabelFor(m_MailSenderTextField);
    m_MailSenderTextField.setDocument(new FixedLengthDocument(50));
    m_MailSenderTextField.setColumns(65);
    m_MailSenderTextField.setMinimumSize(m_MailSenderTextField.getPreferredSize());

    m_MailSenderTextField.setText(m_MailSenderAddress);
    gridBagConstraints.insets = new Insets(6, 12, 0, 0);
    add(m_MailSenderTextField,gridBagConstraints);

    // Mail server address label
    JLabel mailServerLabel = new JLabel(Resource.getString("MAILSERVER_SMTP_TEXT"));
    mailServerLabel.setDisplayedMnemonic(Resource.getChar("MAILSERVER_SMTP_TEXT_EMBEDDED_MNEMONIC"));
    gridBagConstraints.insets = new Insets(12, 12, 0, 0);
    add(mailServerLabel,gridBagConstraints);

    // Mail server address TextField
    m_MailServerTextField = new JTextField();
    mailServerLabel.setLabelFor(m_MailServerTextField);
    m_MailServerTextField.setDocument(new FixedLengthDocument(50));
    m_MailServerTextField.setColumns(65);
    m_MailServerTextField.setMinimumSize(m_MailServerTextField.getPreferredSize());
    m_MailServerTextField.setText(m_MailServerAddress);
    gridBagConstraints.insets = new Insets(6, 12, 0, 0);
    add(m_MailServerTextField,gridBagConstraints);

    // Edit Contact Information button
    m_EditContactButton = new HyperlinkButton(Resource.getString("EDIT_CONTACT_INFORMATION"));
    m_EditContactButton.setActionCommand(EDIT_CONTACT_ACTION);
    gridBagConstraints.insets = new Insets(18, 12, 12, 0);
    add(m_EditContactButton,gridBagConstraints);

    m_SenderContactInformation = new JTextArea();
    m_IncludeSenderInfo = new JCheckBox();

    // Set defaults
    // Include sender information unless it was explicitly turned off
    if (m_AlertManager.getIncludeSenderInformation() == null)
      m_IncludeSenderInfo.setSelected(true);
    else
    {
      if (m_AlertManager.getIncludeSenderInformation().booleanValue())
        m_IncludeSenderInfo.setSelected(true);
      else
        m_IncludeSenderInfo.setSelected(false);
    }

    // Mail Server Sender Contact Info Text
    // If the sender contact info is null, this is first time in and default needs to show
    if (m_AlertManager.getMailSenderContact() == null)
      m_SenderContactInformation.setText(SENDER_CONTACT_DEFAULT_TEXT);
    else
      m_SenderContactInformation.setText(m_AlertManager.getMailSenderContact());
  }

  /**
   * Creates/configure the contents of the Edit Contact Information dialog
   */
  private class EditContactInformationPanel extends ContentPanel
  {
    private JCheckBox m_LocalIncludeSenderInfo;
    private JTextArea m_LocalSenderContactInformation;

    /**
     * Configure the Edit Contact Information dialog
     */
    public EditContactInformationPanel()
    {
      super(false);

      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      setLayout(new GridBagLayout());

      // Create the local copies of the components
      m_LocalSenderContactInformation = new JTextArea();
      m_SenderContactScrollPane = new JScrollPane(m_LocalSenderContactInformation);

      // Include contact info checkbox
      m_LocalIncludeSenderInfo = new JCheckBox(Resource.getString("MAILSERVER_INCLUDE_CONTACT_INFORMATION"));
      m_LocalIncludeSenderInfo.setOpaque(false);
      m_LocalIncludeSenderInfo.setMnemonic(Resource.getChar("MAILSERVER_INCLUDE_CONTACT_INFORMATION_MNEMONIC"));
      setFocusedComponent(m_LocalIncludeSenderInfo);
      gridBagConstraints.gridwidth = 1;
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
      gridBagConstraints.weightx = 0;
      gridBagConstraints.weighty = 0;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.insets = new Insets(12, 12, 0, 0);

      add(m_LocalIncludeSenderInfo, gridBagConstraints);

      // Add an action listener to enable/disable contact information text based on state of checkbox
      m_LocalIncludeSenderInfo.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent anActionEvent)
        {
          m_LocalSenderContactInformation.setEnabled(m_LocalIncludeSenderInfo.isSelected());
          if(m_LocalIncludeSenderInfo.isSelected())
            fireValidityChanged(true);
        }
      });

      // Mail Server Sender Contact Info Text Area Label

      JLabel textAreaLabel = new JLabel(Resource.getString("CONTACT_INFORMATION_LABEL"));
      textAreaLabel.setDisplayedMnemonic(Resource.getChar("CONTACT_INFORMATION_LABEL_MNEMONIC"));
      textAreaLabel.setLabelFor(m_LocalSenderContactInformation);
      gridBagConstraints.insets = new Insets(12, 36, 0, 0);
      add(textAreaLabel,gridBagConstraints);

      // Set the values for the local copies; updateModel copies them back
      m_LocalIncludeSenderInfo.setSelected(m_IncludeSenderInfo.isSelected());
      m_LocalSenderContactInformation.setEnabled(m_IncludeSenderInfo.isSelected());
      m_LocalSenderContactInformation.setText(m_SenderContactInformation.getText());
      m_LocalSenderContactInformation.setCaretPosition(0);

      m_SenderContactScrollPane.setMinimumSize(new Dimension(m_MailSenderTextField.getMinimumSize().width,
                                                             CONTACT_SCROLLPANE_HEIGHT));
      m_SenderContactScrollPane.setPreferredSize(m_SenderContactScrollPane.getMinimumSize());

      gridBagConstraints.insets = new Insets(6, 36, 0, 0);
      add(m_SenderContactScrollPane,gridBagConstraints);
    }

    /**
     * Save the settings when the dialog is closed
     * @return always true
     */
    public boolean updateModel(boolean anAutomatedChange)
    {
      // Save the settings
      m_SenderContactInformation.setText(m_LocalSenderContactInformation.getText());
      m_IncludeSenderInfo.setSelected(m_LocalIncludeSenderInfo.isSelected());

      return true;
    }
  }
}
