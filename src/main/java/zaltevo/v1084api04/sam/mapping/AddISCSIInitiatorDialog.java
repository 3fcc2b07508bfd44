/*
 * Shows a dialog that adds an iSCSI initiator to one host. It offers an editable combo box filled
 * in the background with the unconfigured initiator names from the facade, and a label field
 * prefilled with a label that no existing initiator uses. Key releases in either field and item
 * changes in the combo decide whether Add is enabled. On Add, the typed name is checked by its
 * UTF-8 byte length and the label is validated. A background task then calls createInitiator with
 * a one-entry authentication bundle and closes the dialog on success, while Refresh reloads the
 * name list.
 */
package zaltevo.v1084api04.sam.mapping;

import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.InitiatorInfo;
import zaltevo.v1084api04.sam.jal.JALReturnCode;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.MessageBox;
import zaltevo.v1084api04.shared.SharedResource;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.symbol.AuthMethodTypeData;
import zaltevo.v1084api04.symbol.AuthenticationBundle;
import zaltevo.v1084api04.symbol.AuthenticationMethod;
import zaltevo.v1084api04.symbol.ScsiNodeName;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class AddISCSIInitiatorDialog extends DialogPanel implements ItemListener
{
  /**
   * Only the width is fixed; the constructor takes the height from the layout's preferred size.
   */
  private static final int DIALOG_WIDTH = 350;

  private StorageArrayFacade m_Facade;
  /**
   * Snapshot taken once in the constructor; createUniqueInitiatorLabel checks new labels against
   * the initiators it holds.
   */
  private StorageArrayInfo m_StorageArrayInfo;
  private HostInfo m_HostInfo;
  private JButton m_AddButton;
  private JButton m_RefreshButton;
  private JComboBox m_InitiatorNameComboBox;
  private JTextField m_InitiatorLabelTextField;

  public AddISCSIInitiatorDialog(HostInfo hostInfo,
                                 StorageArrayFacade facade,
                                 HelpBroker helpBroker,
                                 boolean embedded)
  {
    super(6,embedded);
    m_Facade = facade;
    m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
    m_HostInfo = hostInfo;

    setTitle(Resource.getString("ADD_ISCSI_INITIATOR_TITLE"));

    m_AddButton = createButton(Resource.getString("ADD_BUTTON_TEXT"), new Character(
        Resource.getChar("ADD_BUTTON_MNEMONIC")));
    m_AddButton.addActionListener(this);
    // Add starts disabled and is re-enabled only through allowCommitAction, which runs on key
    // releases and combo item changes.
    m_AddButton.setEnabled(false);

    addCancelButton();
    addHelpButton(helpBroker);

    // Must come before the listener wiring below, because createContentPanel is what creates the
    // combo box and the label field.
    setContentPanel(createContentPanel());
    setDefaultButton(m_AddButton);

    m_InitiatorLabelTextField.addKeyListener(new InitiatorNameKeyAdaptor());

    // Typing into the editor does not change the combo's selection and so raises no item event,
    // which is why key releases on the editor component are watched directly.
    m_InitiatorNameComboBox.getEditor().getEditorComponent().addKeyListener(
        new InitiatorNameKeyAdaptor());
    m_InitiatorNameComboBox.addItemListener(this);
    // The load runs as a background task, so the combo stays empty until that task's success step
    // fills it.
    loadInitiatorNameComboBox();

    // Fixed width, height from the layout
    setPreferredSize(new Dimension(DIALOG_WIDTH, getPreferredSize().height));
  }

  /**
   * Button click handler
   *
   */
  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();
    byte[] scsiNodeNameBytes = new byte[0];

    if (source == m_RefreshButton)
    {
      loadInitiatorNameComboBox();
    }
    else if (source == m_AddButton)
    {
      try
      {
        // The name is read from the editor text, so a typed name that is not in the list is also
        // checked.
        scsiNodeNameBytes = Utilities.getUTF8EncodedBytes(((JTextField) m_InitiatorNameComboBox
            .getEditor().getEditorComponent()).getText());
      }
      catch (UnsupportedEncodingException e)
      {
        new MessageBox(getOwner(), Resource.getString("UNSUPPORTED_ENCODING_ERROR_TITLE"),
            JALUtil.getErrorString(new JALReturnCode(1028)),
            18, 4, 10).setVisible(true);

        return;
      }

      // The limit is applied to the UTF-8 byte count, not the character count, so 112 two-byte
      // characters (224 bytes) are rejected here even though the field accepts them.
      if (scsiNodeNameBytes.length > 223)
      {
        new MessageBox(getOwner(), Resource.getString("ISCSI_NAME_TOO_LONG_TITLE"), Resource
            .getString("ISCSI_NAME_TOO_LONG"), 18, 4,
            10).setVisible(true);

        return;
      }
      else if (!(Utilities.isNameValid(m_InitiatorLabelTextField.getText())))
      {
        new MessageBox(getOwner(), SharedResource.getString("INVALID_NAME_ERROR"), Resource
            .getString("INVALID_LABEL"), 18, 4,
            10).setVisible(true);

        return;
      }

      // Create the new iSCSI initiator

      new BackgroundTaskAdapter(getOwner())
      {
        public void performOp() throws ManagementOperationFailedException
        {
          // The bundle carries exactly one authentication method entry.
          AuthMethodTypeData[] authArr = new AuthMethodTypeData[1];
          authArr[0] = new AuthMethodTypeData();
          authArr[0]
              .setAuthMethod(new AuthenticationMethod(2));

          AuthenticationBundle auth = new AuthenticationBundle();
          auth.setAuthMethodData(authArr);

          // The label is trimmed before sending, and the name is taken from the combo's selected
          // item.
          m_Facade.createInitiator(m_HostInfo, auth,
              m_InitiatorLabelTextField.getText().trim(), (String) m_InitiatorNameComboBox
                  .getSelectedItem());
        }

        public void success()
        {
          // Only the success path closes the dialog.
          AddISCSIInitiatorDialog.this.close();
        }

        public void passwordCancel()
        {
        }

      }.start();
    }
    else
    {
      // Events from any other button, such as Cancel or Help, go to DialogPanel's handling.
      super.actionPerformed(event);
    }
  }

  public void itemStateChanged(ItemEvent e)
  {
    Object source = e.getSource();

    if (source == m_InitiatorNameComboBox)
    {
      // Choosing an entry from the list fires this and recomputes the Add button state.
      m_AddButton.setEnabled(allowCommitAction());
    }
  }

  /**
   * Stacks six grid-bag rows in one column: the host caption, the name caption, the name combo,
   * the Refresh button, the label caption and the label field.
   */
  private ContentPanel createContentPanel()
  {
    ContentPanel contentPanel = new ContentPanel(isEmbedded());
    JLabel addHostPortLabel;
    GridBagConstraints gbc;
    JLabel initiatorNameLabel;
    JLabel initiatorLabelLabel;

    contentPanel.setLayout(new GridBagLayout());
    contentPanel.setOpaque(false);
    contentPanel.setHelpString("iscsi_initiator_add");

    // Add iSCSI initiator label
    addHostPortLabel = new JLabel(MessageFormat.format(
        Resource.getString("ADD_HOST_PORT_HOST_LABEL"), m_HostInfo.getHostLabel()));
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    contentPanel.add(addHostPortLabel, gbc);

    // Initiator Name label
    initiatorNameLabel = new JLabel(Resource.getString("ADD_ISCSI_INITIATOR_NAME_LABEL"));
    initiatorNameLabel.setDisplayedMnemonic(Resource.getChar("ADD_ISCSI_INITIATOR_NAME_MNEMONIC"));
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(12, 0, 6, 0);
    contentPanel.add(initiatorNameLabel, gbc);

    // Initiator Name input area
    m_InitiatorNameComboBox = new JComboBox();
    // Editable so that a name not offered by the array can be typed in.
    m_InitiatorNameComboBox.setEditable(true);

    // The iSCSI name is limited to 223 characters
    FixedLengthDocument document = new FixedLengthDocument(223);
    ((JTextField) m_InitiatorNameComboBox.getEditor().getEditorComponent()).setDocument(document);
    initiatorNameLabel.setLabelFor(m_InitiatorNameComboBox);

    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 3;
    // A weight of 1 with horizontal fill lets the combo stretch across the dialog's width.
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    contentPanel.add(m_InitiatorNameComboBox, gbc);

    // Refresh button
    m_RefreshButton = new JButton(Resource.getString("REFRESH_BUTTON_TEXT"));
    m_RefreshButton.setMnemonic(Resource.getChar("REFRESH_BUTTON_MNEMONIC"));
    m_RefreshButton.addActionListener(this);
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 4;
    gbc.weightx = 1;
    gbc.weighty = 0;
    // The Refresh button sits right-aligned under the combo because of the NORTHEAST anchor and no
    // fill.
    gbc.anchor = GridBagConstraints.NORTHEAST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(6, 0, 0, 0);
    contentPanel.add(m_RefreshButton, gbc);

    // Initiator name label
    initiatorLabelLabel = new JLabel(Resource.getString("ADD_ISCSI_INITIATOR_LABEL_LABEL"));
    initiatorLabelLabel.setDisplayedMnemonic(Resource
        .getChar("ADD_ISCSI_INITIATOR_LABEL_MNEMONIC"));
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 5;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(12, 0, 0, 0);
    contentPanel.add(initiatorLabelLabel, gbc);

    // Initiator name input area
    m_InitiatorLabelTextField = new JTextField();
    // The 30-character cap matches the 30-character target that createUniqueInitiatorLabel aims
    // for.
    m_InitiatorLabelTextField.setDocument(new FixedLengthDocument(30));
    // The text is set after the document is installed, so the prefilled label passes through the
    // 30-character document.
    m_InitiatorLabelTextField.setText(createUniqueInitiatorLabel());
    initiatorLabelLabel.setLabelFor(m_InitiatorLabelTextField);

    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 6;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(6, 0, 0, 0);
    contentPanel.add(m_InitiatorLabelTextField, gbc);

    return contentPanel;
  }

  /**
   * Loads the comboBox with iSCSI initiator target names which are available to an iSCSI host. This
   * method will clear the comboBox before adding the initiator target names.
   * 
   */
  private void loadInitiatorNameComboBox()
  {
    new BackgroundTaskAdapter(null, null)
    {
      // Starts as an empty array, so the loop in success always has an array to walk.
      ScsiNodeName[] mi_Initiators = new ScsiNodeName[0];

      public void performOp() throws ManagementOperationFailedException
      {
        mi_Initiators = m_Facade.getUnconfiguredInitiators();
      }

      public void success()
      {
        // Clearing first means Refresh replaces the list instead of adding to it. The placeholder
        // then always sits at index 0.
        m_InitiatorNameComboBox.removeAllItems();

        m_InitiatorNameComboBox.addItem(Resource.getString("TYPE_OR_SELECT"));
        for (int i = 0; i < mi_Initiators.length; i++)
        {
          // Node names arrive as UTF-8 bytes and are decoded to strings for display.
          m_InitiatorNameComboBox.addItem(Utilities.getStringFromUTF8EncodedBytes(mi_Initiators[i]
              .getIscsiNodeName().getValue()));
        }
      }

      public void passwordCancel()
      {
      }

    }.start();
  }

  /**
   * Determines whether the Add button should be enabled.
   * 
   * @return true if the initiator name field is not empty and not the placeholder text, and the
   *         label field is not blank; false otherwise
   */
  private boolean allowCommitAction()
  {
    String initiatorName = ((JTextField) m_InitiatorNameComboBox.getEditor().getEditorComponent())
        .getText();

    // Returns false when the editor still shows the placeholder text, when the name is empty, or
    // when the label is empty or only spaces (for example, "   " trims to length 0).
    return (!initiatorName.equals(Resource.getString("TYPE_OR_SELECT")) && (initiatorName.length() > 0) && (m_InitiatorLabelTextField
        .getText().trim().length() > 0));
  }

  /**
   * creates a unique label for the new iSCSI initiator. Starts with the hostname and tries to add as
   * small a number as possible to make it unique.
   * 
   * @return Unique label string
   */
  private String createUniqueInitiatorLabel()
  {
    String hostLabel = m_HostInfo.getHostLabel();
    String label;
    InitiatorInfo[] initiators = m_StorageArrayInfo.getInitiatorInfos();
    int labelPos = 0;
    boolean isUnique;

    // Tries suffixes 0, 1, 2 and so on; with host label "srv" and existing labels "srv0" and
    // "srv1", it returns "srv2".
    for (;;)
    {
      label = hostLabel + labelPos;

      // Try to keep the entire name within 30 characters, so
      // remove characters from the hostLabel portion if necessary.

      if (label.length() > 30)
      {
        // Removes at most one character per pass and keeps the shorter host part for later passes.
        // For example, a 30-character host label with suffix 0 gives 31 characters, which becomes
        // 29 characters plus "0".
        hostLabel = hostLabel.substring(0, hostLabel.length() - 1);
        label = hostLabel + labelPos;
      }

      // See if the label exists in the storagearrayinfo

      isUnique = true;

      for (int i = 0; i < initiators.length; i++)
      {
        // The comparison is exact and case-sensitive, so "Srv0" does not clash with "srv0".
        if (initiators[i].getLabelAsString().equals(label))
        {
          isUnique = false;
          break;
        }
      }

      if (isUnique)
      {
        return label;
      }

      labelPos++;
    }
  }

  /**
   * One class serves both the label field and the combo editor, and each key release recomputes
   * whether Add is enabled.
   */
  private class InitiatorNameKeyAdaptor extends KeyAdapter
  {
    public void keyReleased(KeyEvent e)
    {
      // Action keys such as arrows and function keys do not edit the text, so they are skipped.
      if (!e.isActionKey())
      {
        m_AddButton.setEnabled(allowCommitAction());
      }
    }
  }
}
