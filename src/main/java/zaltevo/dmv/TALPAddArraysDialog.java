package zaltevo.dmv;

import zaltevo.dmv.internal.NodeProvider;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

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
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

/**
 * TALPAddArraysDialog is a dialog that is used to provide
 * an entrancepoint for adding storage arrays to the tree
 *
 * @see javax.swing.JDialog
 *
 *
 */
public class TALPAddArraysDialog extends ParentModalDialog implements ActionListener
{
  static private final String HELPTOPIC = "GUID-BC92432D-7DCA-492A-BCE0-2021BDBC2B16";
  static private final int NO_INSET = 0,
                           STANDARD_INSET = 12,
                           TEXT_LEFT_INSET = 18,
                           COLUMN_WIDTH = 40,
                           VERTICAL_PADDING = 22;

  private NodeProvider m_NodeProvider;
  private EditMenuHandler m_EditMenuHandler;
  private ToolsMenuHandler m_ToolsMenuHandler;

  private JRadioButton m_AutomaticRadioButton;
  private JRadioButton m_ManualRadioButton;
  private JButton m_OKButton,
    m_CancelButton,
    m_HelpButton;

  /**
   * Constructor TALPAddArraysDialog constructor<br>
   *
   * Creates the GUI components of the dialog
   *
   * @param parent The component that represents the parent frame for this
   * dialog
   * @param nodeProvider A reference to the NodeProvider object
   * @param toolsMenuHandler A reference to the ToolsMenuHandler object
   * @param editMenuHandler A reference to the EditMenuHandler object
   * @param helpBroker The help broker
   */
  public TALPAddArraysDialog(Window parent,
                             NodeProvider nodeProvider, ToolsMenuHandler toolsMenuHandler,
                             EditMenuHandler editMenuHandler, HelpBroker helpBroker)
  {
    // Call the parent's constructor
    super(parent, false, true, false);

    // Get a reference to our container
    Container container = getContentPane();

    m_NodeProvider = nodeProvider;
    m_EditMenuHandler = editMenuHandler;
    m_ToolsMenuHandler = toolsMenuHandler;

    // Set the dialog title
    setTitle(Resource.getString("TITLE_ADD_ARRAYS"));

    container.setLayout(new BorderLayout());

    //-- Create and add the components to the dialog panel
    container.add(createMainPanel(), BorderLayout.CENTER);
    container.add(createButtonPanel(), BorderLayout.SOUTH);

    setInitialFocusTo(m_OKButton);

    setSize(getPreferredSize().width + (4 * STANDARD_INSET), getPreferredSize().height + VERTICAL_PADDING);

    if (helpBroker != null)
    {
      helpBroker.enableHelpOnButton(m_HelpButton, HELPTOPIC, null);
      helpBroker.enableHelpKey(getRootPane(), HELPTOPIC, null);
    }
  }


  public void actionPerformed(ActionEvent event)
  {
    // Get a reference to the GUI component that created this event
    Object object = event.getSource();

    if (object == m_CancelButton)
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    else if (object == m_OKButton)
    {
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
      if (m_AutomaticRadioButton.isSelected())
        autoDiscover();
      else
        addDevice();
    }
  }

  /**
   * Method autoDiscover()<br>
   *
   * Calls the autodiscover method in the ToolsMenuHandler class
   *
   */
  protected void autoDiscover()
  {
    m_ToolsMenuHandler.autoDiscover();
  }

  /**
   * Method addDevice()<br>
   *
   * Calls the add device dialog in the EditMenuHandler class
   *
   */
  protected void addDevice()
  {
    m_EditMenuHandler.launchManualAddDeviceDialog();
  }

  /**
   * Method createMainPanel() creates the dialogs main panel
   *
   * @return the dialogs main panel
   *
   */
  private JPanel createMainPanel()
  {
    String labelText;
    int linesToShow;
    Dimension rigidAreaDimension = new Dimension(NO_INSET, STANDARD_INSET);
    Border textBorder = BorderFactory.createEmptyBorder(NO_INSET, TEXT_LEFT_INSET, NO_INSET, NO_INSET);

    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
    mainPanel.setBorder(BorderFactory.createEmptyBorder(STANDARD_INSET , STANDARD_INSET, NO_INSET, STANDARD_INSET));

    // Display different text, depending on whether or not any arrays are configured
    if (m_NodeProvider.hasAtLeastOneArray())
    {
      labelText = Resource.getString("LABEL_ADD_ARRAYS");
      linesToShow = 1;
    }
    else
    {
      labelText = Resource.getString("LABEL_ADD_ARRAYS_NONE_CONFIGURED");
      linesToShow = 3;
    }

    TextAreaNoFocus textArea = new TextAreaNoFocus(labelText, linesToShow, COLUMN_WIDTH);
    // Make the text area match the background color
    textArea.setBackground(mainPanel.getBackground());
    textArea.setAlignmentX(LEFT_ALIGNMENT);
    mainPanel.add(textArea);
    mainPanel.add(Box.createRigidArea(rigidAreaDimension));
    // Create and add the automatic radio button and its description
    labelText = Resource.getString("AUTOMATIC");
    m_AutomaticRadioButton = new JRadioButton(labelText);
    m_AutomaticRadioButton.setMnemonic(Resource.getChar("AUTOMATIC_MNEMONIC"));
    mainPanel.add(m_AutomaticRadioButton);
    // Create a text area that matches the background color
    textArea = new TextAreaNoFocus(Resource.getString("AUTOMATIC_TEXT"), 3, COLUMN_WIDTH);
    textArea.setBackground(mainPanel.getBackground());
    textArea.setAlignmentX(LEFT_ALIGNMENT);
    textArea.setBorder(textBorder);
    mainPanel.add(textArea);
    mainPanel.add(Box.createRigidArea(rigidAreaDimension));

    labelText = Resource.getString("MANUAL");
    m_ManualRadioButton = new JRadioButton(labelText);
    m_ManualRadioButton.setMnemonic(Resource.getChar("MANUAL_MNEMONIC"));
    mainPanel.add(m_ManualRadioButton);
    // Create a text area that matches the background color
    textArea = new TextAreaNoFocus(Resource.getString("MANUAL_TEXT"), 5, COLUMN_WIDTH);
    textArea.setBackground(mainPanel.getBackground());
    textArea.setAlignmentX(LEFT_ALIGNMENT);
    textArea.setBorder(textBorder);
    mainPanel.add(textArea);

    ButtonGroup buttonGroup = new ButtonGroup();
    buttonGroup.add(m_AutomaticRadioButton);
    buttonGroup.add(m_ManualRadioButton);

    // Select the 'auto discover' radio button by default
    m_AutomaticRadioButton.setSelected(true);

    return mainPanel;
  }

  /**
   * Method createButtonPanel() creates the dialogs button panel
   *
   * @return the dialogs button panel
   */
  private JPanel createButtonPanel()
  {
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, STANDARD_INSET, STANDARD_INSET));

    m_OKButton = new JButton();
    m_OKButton.setText(Resource.getString("BUTTON_OK"));
    m_OKButton.addActionListener(this);
    buttonPanel.add(m_OKButton);

    m_CancelButton = new JButton();
    m_CancelButton.setText(Resource.getString("BUTTON_CANCEL"));
    m_CancelButton.addActionListener(this);
    buttonPanel.add(m_CancelButton);

    m_HelpButton = new JButton();
    m_HelpButton.setText(Resource.getString("BUTTON_HELP"));
    m_HelpButton.setMnemonic(Resource.getChar("BUTTON_HELP_MNEMONIC"));
    buttonPanel.add(m_HelpButton);

    getRootPane().setDefaultButton(m_OKButton);

    return buttonPanel;
  }
}
