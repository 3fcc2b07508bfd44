package zaltevo.dmv;

import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.v1153api1.shared.ParentModalDialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * TALPAlertsDialog is a dialog that is used to provide
 * an entrancepoint for the alerts dialogs
 *
 * @see javax.swing.JDialog
 */
public class TALPAlertsDialog extends ParentModalDialog implements ActionListener
{
  static private final int NO_INSET = 0,
                           BASE_INSET = 6,
                           STANDARD_INSET = 12,
                           PREFERRED_WIDTH = 436,
                           HEIGHT_PAD = 100;

  private Window m_Parent;
  private DeviceModel m_DeviceModel;
  private EditMenuHandler m_EditMenuHandler;
  private ToolsMenuHandler m_ToolsMenuHandler;
  private HelpBroker m_HelpBroker;
  private SADeviceNode m_SADeviceNode = null;

  private JRadioButton m_AllRadioButton;
  private JRadioButton m_IndividualRadioButton;
  private JButton m_OKButton,
    m_CloseButton,
    m_HelpButton,
    m_SelectedButton;

  private Dimension m_RigidAreaDimension;

  /**
   * Constructor TALPAlertsDialog constructor.<br>
   *
   * Creates the GUI components of the dialog
   *
   * @param parent The component that represents the parent frame for this
   * dialog
   * @param deviceModel A reference to the DeviceModel object
   * @param toolsMenuHandler A reference to the ToolsMenuHandler class
   * @param editMenuHandler A reference to the EditMenuHandler class
   * @param helpBroker The help broker
   */
  public TALPAlertsDialog(Window parent, DeviceModel deviceModel, ToolsMenuHandler toolsMenuHandler,
                          EditMenuHandler editMenuHandler, HelpBroker helpBroker)
  {
    // Call the parent's constructor
    super(parent, false, true);

    // Get a reference to our container
    Container container = getContentPane();

    m_Parent = parent;
    m_DeviceModel = deviceModel;
    m_EditMenuHandler = editMenuHandler;
    m_ToolsMenuHandler = toolsMenuHandler;

    m_HelpBroker = helpBroker;

    // Set the dialog title
    setTitle(SalsaResource.getString("TITLE_ALERTS"));

    m_RigidAreaDimension = new Dimension(NO_INSET, STANDARD_INSET);

    container.setLayout(new BorderLayout());

    //-- Create and add the components to the dialog panel
    container.add(createButtonPanel(), BorderLayout.SOUTH);
    container.add(createMainPanel(), BorderLayout.NORTH);

    setInitialFocusTo(m_OKButton);

    setSize(new Dimension(PREFERRED_WIDTH, (int)(getPreferredSize().getHeight() + HEIGHT_PAD)));

    if (m_HelpBroker != null)
    {
      m_HelpBroker.enableHelpKey(getRootPane(),
                                 "GUID-4F5748E9-3FA1-4827-B921-47011DBF4D1A",
                                 null);
      m_HelpBroker.enableHelpOnButton(m_HelpButton,
                                      "GUID-4F5748E9-3FA1-4827-B921-47011DBF4D1A",
                                      null);
    }

  }

  /**
   * Constructor TALPAlertsDialog constructor.<br>
   *
   * Creates the GUI components of the dialog
   *
   * @param parent The component that represents the parent frame for this
   * dialog
   * @param deviceModel A reference to the DeviceModel object
   * @param toolsMenuHandler A reference to the ToolsMenuHandler class
   * @param editMenuHandler A reference to the EditMenuHandler class
   * @param helpBroker The help broker
   * @param saDeviceNode Storage array device node
   *
   */
  public TALPAlertsDialog(Window parent, DeviceModel deviceModel, ToolsMenuHandler toolsMenuHandler,
                          EditMenuHandler editMenuHandler, HelpBroker helpBroker, SADeviceNode saDeviceNode)
  {
    this(parent, deviceModel, toolsMenuHandler, editMenuHandler, helpBroker);
    m_SADeviceNode = saDeviceNode;
    m_IndividualRadioButton.setSelected(true);
  }

  public void actionPerformed(ActionEvent event)
  {
    // Get a reference to the GUI component that created this event
    Object object = event.getSource();

    if (object == m_CloseButton)
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    else if (object == m_OKButton)
    {
      m_SelectedButton = (JButton)object;
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
      launchDialog();
    }
  }

  /**
   * Method createMainPanel() creates the dialogs main panel.
   *
   * @return main panel The dialogs main panel
   */
  private JPanel createMainPanel()
  {
    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
    mainPanel.setBorder(BorderFactory.createEmptyBorder(STANDARD_INSET,
                                                        STANDARD_INSET,
                                                        NO_INSET,
                                                        STANDARD_INSET));

    mainPanel.add(createSelectPanel(mainPanel));
    mainPanel.add(Box.createRigidArea(m_RigidAreaDimension));

    return mainPanel;
  }

  /**
   * Method createSelectPanel() creates the dialogs select panel.
   *
   * @param mainPanel The dialogs main panel.
   *
   * @return select panel The dialogs select panel
   */
  private JPanel createSelectPanel(JPanel mainPanel)
  {
    JPanel selectPanel = new JPanel();
    selectPanel.setLayout(new BoxLayout(selectPanel, BoxLayout.Y_AXIS));
    selectPanel.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createTitledBorder(Resource.getString("TITLE_SELECT_STORAGE_ARRAYS")),
        BorderFactory.createEmptyBorder(BASE_INSET, BASE_INSET, BASE_INSET, BASE_INSET)));
    selectPanel.setAlignmentX(LEFT_ALIGNMENT);

    JLabel alertText = new JLabel(Resource.getString("TEXT_ALERT"));
    alertText.setBackground(mainPanel.getBackground());
    alertText.setAlignmentX(LEFT_ALIGNMENT);
    selectPanel.add(alertText);
    selectPanel.add(Box.createRigidArea(m_RigidAreaDimension));

    JLabel label = new JLabel(Resource.getString("LABEL_CONFIGURE_ALERTS_FOR"));
    selectPanel.add(label);
    selectPanel.add(Box.createRigidArea(m_RigidAreaDimension));

    m_AllRadioButton = new JRadioButton(Resource.getString("ALL_STORAGE_ARRAYS"));
    m_AllRadioButton.setMnemonic(Resource.getChar("ALL_STORAGE_ARRAYS_MNEMONIC"));
    selectPanel.add(m_AllRadioButton);

    m_IndividualRadioButton = new JRadioButton(Resource.getString("INDIVIDUAL_STORAGE_ARRAY"));
    m_IndividualRadioButton.setMnemonic(Resource.getChar("INDIVIDUAL_STORAGE_ARRAY_MNEMONIC"));
    selectPanel.add(m_IndividualRadioButton);

    ButtonGroup buttonGroup = new ButtonGroup();
    buttonGroup.add(m_AllRadioButton);
    buttonGroup.add(m_IndividualRadioButton);

    m_AllRadioButton.setSelected(true);

    return selectPanel;
  }

  /**
   * Method createButtonPanel() creates the dialogs button panel.
   *
   * @return the dialogs button panel
   */
  private JPanel createButtonPanel()
  {
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, STANDARD_INSET, STANDARD_INSET));

    m_OKButton = new JButton();
    m_OKButton.setText(SalsaResource.getString("BUTTON_OK"));
    m_OKButton.addActionListener(this);
    buttonPanel.add(m_OKButton);

    m_CloseButton = new JButton();
    m_CloseButton.setText(SalsaResource.getString("BUTTON_CLOSE"));
    m_CloseButton.addActionListener(this);
    buttonPanel.add(m_CloseButton);

    m_HelpButton = new JButton();
    m_HelpButton.setText(SalsaResource.getString("BUTTON_HELP"));
    m_HelpButton.setMnemonic(SalsaResource.getChar("BUTTON_HELP_MNEMONIC"));
    buttonPanel.add(m_HelpButton);

    getRootPane().setDefaultButton(m_OKButton);

    return buttonPanel;
  }

  /**
   * Method launchDialog() either edits alerts for all storage arrays,
   * pops up a dialog to allow the selection of a storage array, or edits
   * alerts for the given storage array.
   *
   */
  private void launchDialog()
  {
    if (m_SelectedButton != m_OKButton)
      return;

    if (m_AllRadioButton.isSelected())
    {
      // Launch the destination alerts dialog for all the storage arrays
      m_EditMenuHandler.editDestAlerts(((DeviceNode)
        m_DeviceModel.getDeviceTreeModel().getRoot()).getDomainNode(),
        m_Parent);
    }
    else if (m_IndividualRadioButton.isSelected() && m_SADeviceNode == null)
    {
      // Bring up the storage array selector dialog
      new TALPSelectArrayDialog(m_Parent, 2,
          m_DeviceModel, (DeviceNode)m_DeviceModel.getDeviceTreeModel().getRoot(),
          m_ToolsMenuHandler, m_EditMenuHandler, m_HelpBroker).setVisible(true);
    }
    else // Single storage array was selected
      m_EditMenuHandler.editDestAlerts(m_SADeviceNode, m_Parent);
  }
}
