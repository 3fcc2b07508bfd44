/*
 * Shows a dialog that changes the host type of one host. The constructor builds the panel and then
 * loadOSList fills the combo with the array's host-type entries. That list leaves out
 * restricted-LUN-0 types unless MappingUtil.isIBMiCompliable holds for this host, and it
 * preselects the host's current type. OK is enabled only when the selection differs from that
 * starting type, or, if no starting type was found, when a real entry replaces the placeholder. OK
 * starts a background setHostType call, and every outcome ends with onCancel.
 */
package zaltevo.v1084api04.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.HostValuesIndex;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v1084api04.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class ChangeHostOSDialog extends HostMenuOptionsDialog
 {
  private HostInfo m_LocalHostInfo;
  private WorkaroundEditableJComboBox m_HostTypeCombo;
  /**
   * Remains -1 when the host's current type cannot be matched in the array's host values.
   * loadOSList then adds a placeholder entry.
   */
  private int m_StartingHostTypeIndex = -1;


  public ChangeHostOSDialog(Window win,
                            StorageArrayFacade facade,
                            HelpBroker helpBroker,
                            HostInfo host)
  {
    super(win,facade,helpBroker);
    m_LocalHostInfo = host;
    // buildDialog creates m_HostTypeCombo, and loadOSList needs it to exist.
    buildDialog();
    enableHelp("change_hostport_type");
    loadOSList();
    setSize(getPreferredSize());
  }

  protected void onOK()
  {
    changeHostOS();
  }

  protected void enableDisableButtonsOnPanel()
  {
    // Compares host-type indexes, not combo positions, so the filtering and the placeholder do not
    // affect the result.
    if (m_StartingHostTypeIndex == ((HostValuesIndex)m_HostTypeCombo.getSelectedItem()).getIndex())
    {
      m_OkButton.setEnabled(false);
    }
    else
    {
      m_OkButton.setEnabled(true);
    }

  }

  private void loadOSList()
  {
    int selectIndex = -1;
    boolean ibMiCompliable = MappingUtil.isIBMiCompliable(m_SAInfo, m_LocalHostInfo);
    HostValuesIndex[] hostValues = null;

    HostValuesIndex defaultOne = null;

    hostValues = m_SAInfo.getHostValuesIndexes();

    // Looks up the current type through the display lookup, then matches it by name against
    // getHostValuesIndexes to get the index used in comparisons.
    HostValuesIndex currentHostType = m_SAInfo
        .getHostValuesByIndexForDisplay(m_LocalHostInfo.getHostTypeIndex());

    if (currentHostType != null)
    {
      for (int i=0; i < hostValues.length; i++)
      {
        if (hostValues[i].getHostTypeName().equals(currentHostType.getHostTypeName()))
        {
          m_StartingHostTypeIndex = hostValues[i].getIndex();
          break;
        }
      }
    }

    // Clears any earlier entries so a reload does not add duplicates.
    if (m_HostTypeCombo.getItemCount() != 0)
    {
      m_HostTypeCombo.removeAllItems();
    }

    if (m_StartingHostTypeIndex == -1)
    {
      // The inherited m_ItemListener is detached and replaced by a listener that enables OK for
      // any position above 0, which is the placeholder's slot.
      m_HostTypeCombo.removeItemListener(m_ItemListener);

      m_HostTypeCombo.addItem(Resource.getString("SELECT_FROM_LIST"));

      m_HostTypeCombo.addItemListener(new ItemListener()
      {
        public void itemStateChanged(ItemEvent evt)
        {
          if (m_HostTypeCombo.getSelectedIndex() > 0)
          {
            m_OkButton.setEnabled(true);
          }
          else
          {
            m_OkButton.setEnabled(false);
          }
        }
      });
    }

    for (int i = 0; i < hostValues.length; i++)
    {
      // Restricted-LUN-0 host types are listed only when the host is IBMi compliable.
      if (ibMiCompliable || !hostValues[i].getHostSpecificValues().getRestrictedLun0())
      {
        m_HostTypeCombo.addItem(hostValues[i]);

        if (m_StartingHostTypeIndex == hostValues[i].getIndex())
        {
          // Holds the combo position, taken from the item count right after adding, because
          // filtering and the placeholder shift positions away from the host-type indexes.
          selectIndex = m_HostTypeCombo.getItemCount() - 1;
        }
      }
    }

    if (selectIndex > -1)
    {
      m_HostTypeCombo.setSelectedIndex(selectIndex);
    }
    else
    {
      // When the current type is not listed, the array's default host value is selected. Without
      // one, OK is disabled and position 0 is selected.
      if (m_SAInfo.getDefaultHostValue() != null)
      {
        m_HostTypeCombo.setSelectedItem(m_SAInfo.getDefaultHostValue());
      }
      else
      {
        m_OkButton.setEnabled(false);
        m_HostTypeCombo.setSelectedIndex(0);
      }
      Trace.println(79, Level.INFO,
          "Change Host OS, Host Type for host port");
    }
  }

  private void changeHostOS()
  {
    // Passing this as the owner ties the task to this dialog. Success, password cancel and
    // exceptions all call onCancel, so the dialog closes whatever the outcome.
    new BackgroundTaskAdapter(this)
    {
      public void passwordCancel() {
        ChangeHostOSDialog.this.onCancel();
      }
      public void handleException(Exception e) {
        ChangeHostOSDialog.this.onCancel();
      }
      public void success() {
        ChangeHostOSDialog.this.onCancel();
      }
      public void performOp() throws Exception {
        // The selection is read when the task runs, not when OK is pressed.
        int osIndex = ((HostValuesIndex)m_HostTypeCombo.getSelectedItem()).getIndex();
        m_Facade.setHostType(m_LocalHostInfo, osIndex);
      }
    }.start();
  }

  private void buildDialog()
  {
    JLabel selectedHostLbl = new JLabel();
    Object[] msgArgs = new Object[1];
    JPanel changeOSPanel = new JPanel();

    setTitle(Resource.getString("CHANGE_HOST_OS_TITLE"));

    m_HostTypeCombo = new WorkaroundEditableJComboBox();

    msgArgs[0] = m_LocalHostInfo.getHostLabel();
    selectedHostLbl.setText(MessageFormat.format(Resource.getString("SELECTED_HOST"), msgArgs));

    changeOSPanel.setLayout(new GridBagLayout());

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridheight = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.insets = WIDE_INSETS_HALF_TOP;
    changeOSPanel.add(selectedHostLbl, gbc);

    WorkaroundJLabel changeHostLbl = new WorkaroundJLabel(Resource.getString("CHANGE_HOST_OS_LABEL"));
    changeHostLbl.setDisplayedMnemonic(Resource.getChar("CHANGE_HOST_OS_LABEL_MNEMONIC"));
    changeHostLbl.setLabelFor(m_HostTypeCombo);
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.insets = WIDE_INSETS_HALF_TOP;
    changeOSPanel.add(changeHostLbl, gbc);

    m_HostTypeCombo.setBorder(new EtchedBorder());
    m_HostTypeCombo.setAlignmentX(Component.LEFT_ALIGNMENT);
    // At most six entries show at once when the list drops down.
    m_HostTypeCombo.setMaximumRowCount(6);
    m_HostTypeCombo.addItemListener(m_ItemListener);

    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.anchor = GridBagConstraints.SOUTH;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    // The 90-pixel right inset keeps the combo narrower than the label above it.
    gbc.insets = new Insets(3,6,3,90);
    changeOSPanel.add(m_HostTypeCombo, gbc);

    setDefaultButton(0);
    m_OkButton.setVisible(true);
    m_HelpButton.setVisible(true);
    m_CancelButton.setVisible(true);

    m_DialogPanel.add(changeOSPanel, BorderLayout.CENTER);
    setInitialFocusTo(m_HostTypeCombo);
  }
}
