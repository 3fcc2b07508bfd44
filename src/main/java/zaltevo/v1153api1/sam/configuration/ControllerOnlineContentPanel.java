package zaltevo.v1153api1.sam.configuration;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import zaltevo.v1153api1.symbol.ControllerStatus;

/**
 * Used by task: none (put controller online/offline)
 * Note: this class is derived from ModelContentPanel class.
 * It interacts with ControllersOnlineOfflineDialogPanel through data model in order
 * to perform UI related operations as well as implementation of jal operations.
 * Note: the data model is defined in the calling panel.
 */

public class ControllerOnlineContentPanel extends ModelContentPanel
    implements UserInterfaceConstants, ItemListener
{
  static final String CONTROLLER = "Controller";
  static final String PLACE_CONTROLLER = "PlaceController";
  static final Integer ONLINE = new Integer(0);
  static final Integer OFFLINE = new Integer(1);

  private JRadioButton m_OfflineRadio;
  private JRadioButton m_OnlineRadio;
  private JComboBox m_ControllerCombo;

  public ControllerOnlineContentPanel( Map model,
      List onlineOfflineControllers, boolean inWizard )
  {
    super(model, inWizard);

    ButtonGroup radioGroup = new ButtonGroup();

    setOpaque(false);
    setLayout(new GridBagLayout());
    setHelpString("faq_support_controller_offline");

    JLabel noteLabel =
        new JLabel(Resource.getString("CONTROLLER_ONLINE_NOTE_LABEL"));
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.weightx = 1;
    gbc.insets = new Insets(0, 0, 12, 0);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    add(noteLabel, gbc);

    JLabel controllerLabel =
        new JLabel(Resource.getString("CONTROLLER_ONLINE_COMBO_LABEL"));
    controllerLabel.setDisplayedMnemonic(
        Resource.getChar("CONTROLLER_ONLINE_COMBO_LABEL_MNEMONIC"));
    gbc = new GridBagConstraints();
    gbc.insets = new Insets(0, 0, 6, 0);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    add(controllerLabel, gbc);

    m_ControllerCombo = new JComboBox(onlineOfflineControllers.toArray());
    controllerLabel.setLabelFor(this.m_ControllerCombo);
    this.m_ControllerCombo.setEnabled(onlineOfflineControllers.size() > 1);
    this.m_ControllerCombo.setRenderer(new ControllerRenderer());
    gbc = new GridBagConstraints();
    gbc.insets = new Insets(0, 0, 12, 0);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    add(this.m_ControllerCombo, gbc);

    JLabel radioLabel =
        new JLabel(Resource.getString("CONTROLLER_ONLINE_RADIO_LABEL"));
    gbc = new GridBagConstraints();
    gbc.insets = new Insets(0, 0, 6, 0);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    add(radioLabel, gbc);

    m_OnlineRadio =
        new JRadioButton(Resource.getString("CONTROLLER_ONLINE_ONLINE_RADIO"));
    m_OnlineRadio.setMnemonic(
        Resource.getChar("CONTROLLER_ONLINE_ONLINE_RADIO_MNEMONIC"));
    m_OnlineRadio.setOpaque(false);
    m_OnlineRadio.setMargin(new Insets(0, 0, 0, 0));
    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(0, 0, 6, 0);
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    add(m_OnlineRadio, gbc);

    m_OfflineRadio =
        new JRadioButton(Resource.getString("CONTROLLER_ONLINE_OFFLINE_RADIO"));
    m_OfflineRadio.setMnemonic(
        Resource.getChar("CONTROLLER_ONLINE_OFFLINE_RADIO_MNEMONIC"));
    m_OfflineRadio.setOpaque(false);
    m_OfflineRadio.setMargin(new Insets(0, 0, 0, 0));
    gbc = new GridBagConstraints();
    gbc.insets = new Insets(0, 0, 12, 0);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    add(m_OfflineRadio, gbc);

    radioGroup.add(m_OfflineRadio);
    radioGroup.add(m_OnlineRadio);

    this.m_ControllerCombo.addItemListener(this);

    setFocusedComponent(m_ControllerCombo);

    selectedControllerChanged(
        (ControllerInfo)m_ControllerCombo.getSelectedItem());
  }

  public void itemStateChanged( ItemEvent e )
  {
    if ( e.getStateChange() == ItemEvent.SELECTED )
    {
      selectedControllerChanged((ControllerInfo)e.getItem());
    }
  }

  private void selectedControllerChanged( ControllerInfo controller )
  {
    if ( controller.getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL )
    {
      // Current controller status is failed.  User has option
      // of bringing it online (optimal status) or leaving it offline (failed status).
      m_OfflineRadio.setSelected(true);
      m_OfflineRadio.setEnabled(true);
      m_OnlineRadio.setEnabled(false);
    }
    else if ( controller.getStatus().getValue() == ControllerStatus.CONT_STAT_FAILED )
    {
      // Current controller status is optimal.  User has option of taking
      // it offline (failed status) or leaving it online (optimal status).
      m_OnlineRadio.setSelected(true);
      m_OnlineRadio.setEnabled(true);
      m_OfflineRadio.setEnabled(false);
    }
    else if ( controller.getStatus().getValue() == ControllerStatus.CONT_STAT_SERVICE_MODE )
    {
      // Current controller status is service mode.  User has option
      // of bringing it online (optimal status) or leaving it in sevice mode
      // (failed status).
      m_OnlineRadio.setSelected(true);
      m_OnlineRadio.setEnabled(true);
      m_OfflineRadio.setEnabled(true);
    }
    else
    {
      // can't have the current controller be online or offline
      Trace.println(79,
          "Controller status, " + controller.getStatus().getValue()
              + ",does not allow changing to online or offine.");

      m_OnlineRadio.setEnabled(false);
      m_OfflineRadio.setEnabled(false);
    }
  }

  public boolean isDataValid()
  {
    return ( m_OnlineRadio.isSelected() || m_OfflineRadio.isSelected() )
        && m_ControllerCombo.getSelectedItem() instanceof ControllerInfo;
  }

  public boolean updateModel( boolean forward )
  {
    Integer placeController = null;

    // Place controller online or offline
    if ( m_OnlineRadio.isSelected() )
    {
      placeController = ONLINE;
    }
    else if ( m_OfflineRadio.isSelected() )
    {
      placeController = OFFLINE;
    }
    else
    {
      Trace.println(79,
          "updateModel: Either the Online or the Offline radio button must be selected.");
    }

    getModel().put(CONTROLLER, m_ControllerCombo.getSelectedItem());
    getModel().put(PLACE_CONTROLLER, placeController);

    return true;
  }

  public static class ControllerRenderer extends DefaultListCellRenderer
  {
    public Component getListCellRendererComponent( JList list, Object value,
        int index, boolean isSelected, boolean cellHasFocus )
    {
      String text;
      if ( value instanceof ControllerInfo )
      {
        text = MessageFormat.format(Resource.getString(
                "CONTROLLER_ONLINE_COMBO_CONTROLLER_LOCATION"),
            ( (ControllerInfo)value ).getControllerSlotName());
      }
      else
      {
        text = value.toString();
      }
      return super.getListCellRendererComponent(list, text, index, isSelected,
          cellHasFocus);
    }
  }
}
