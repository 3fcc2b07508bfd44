/*
 * Builds a confirmation dialog for resetting one controller of a storage array, and on OK hands
 * the reset to a progress dialog. The constructor stores the parent window, facade, controller and
 * help broker, then calls setUpGUI. setUpGUI lays out a warning icon, a message naming controller
 * A or B, and OK, Cancel and Help buttons, and sets the two reset flags. actionPerformed reads
 * those flags when OK is pressed, so setUpGUI must have run first. Cancel and OK both close the
 * dialog through a window-closing event.
 */
package zaltevo.v0912api01.sam.toolsbroker.resetcontroller;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The reset controller confirmation dialog. The selected controller
 * gets a JAL reset command.
 * <p>This dialog shows a warning naming the controller to be reset.
 * The user can press OK or Cancel buttons. If OK button is pressed
 * it will start the reset operation in the background.
 * Pressing Cancel, dismisses the dialog.</P>
 */
public class ResetCtlDialog extends ParentModalDialog implements ActionListener
{

  private static final String BLANK_STRING = "";
  private Window m_ParentWindow = null;
  private StorageArrayFacade m_Facade = null;
  private ControllerInfo m_Controller = null;
  private HelpBroker m_HelpBroker = null;

  private JButton m_OKButton;
  private JButton m_CancelCloseButton;
  private JButton m_HelpButton;
  /**
   * Exactly one of the two flags is true after setUpGUI, and both are passed unchanged to the
   * progress dialog.
   */
  private boolean m_ResetControllerA = true;
  private boolean m_ResetControllerB = false;

  /**
   * Contruct a ResetCtlDialog object.
   *
   * @param parentWindow The parent window.
   * @param facade       The storage array facade for this storage array.
   * @param controller   The controller to reset. If this is null or not in
   *                     slot B, controller A is reset.
   * @param helpBroker   The help broker to use for help requests. If null, then we skip
   *                     enabling help(used for testing).
   */


  public ResetCtlDialog(Window parentWindow, StorageArrayFacade facade,
                        ControllerInfo controller, HelpBroker helpBroker)
  {
    super(parentWindow);
    m_ParentWindow = parentWindow;
    m_Facade = facade;
    m_Controller = controller;
    m_HelpBroker = helpBroker;

    // Called only after all fields are set, because setUpGUI reads m_Controller and m_HelpBroker.
    setUpGUI();
  }

  /**
   * Performs GUI setup
   */
  private void setUpGUI()
  {

    GridBagLayout gridbag = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();
    Insets iconInsets = new Insets(15, 15, 0, 5);

    GridBagLayout panelbag = new GridBagLayout();
    GridBagConstraints panelC = new GridBagConstraints();
    Insets textInsets = new Insets(15, 15, 0, 15);

    // This first size is overwritten before it is ever read, both by the text area's preferred
    // size and after pack.
    Dimension dim = getSize();
    int textFrameWidth = 0;
    int textFrameHeight = 0;
    javax.swing.JLabel label;
    TextAreaNoFocus textArea;

    String controllerName = Resource.getString("CONTROLLER_A_IDENTIFIER");
    JPanel p;

    getContentPane().setLayout(gridbag);

    // Make the dialog non-resizable.
    setVisible(false);
    setResizable(false);
    setSize(350, 200);

    // Only a slot name equal to "B" selects controller B; a null controller or any other slot name
    // falls through to controller A.
    if (m_Controller != null && m_Controller.getControllerSlotName().equals("B"))
    {

      m_ResetControllerA = false;
      m_ResetControllerB = true;
      controllerName = Resource.getString("CONTROLLER_B_IDENTIFIER");

    }
    else
    {
      m_ResetControllerA = true;
      m_ResetControllerB = false;
      controllerName = Resource.getString("CONTROLLER_A_IDENTIFIER");
    }

    p = new JPanel();
    p.setLayout(panelbag);

    p.setBounds(0, 0, 350, 50);
    label = new javax.swing.JLabel();
    label.setText("");

    // The warning icon comes from the current look and feel, and its presence is checked again
    // later to decide how much width to take from the text area.
    label.setIcon(UIManager.getIcon("OptionPane.warningIcon"));

    panelC.gridx = GridBagConstraints.RELATIVE;
    panelC.weightx = 0;
    panelC.weighty = 1;
    panelC.anchor = GridBagConstraints.CENTER;
    panelC.insets = iconInsets;
    panelbag.setConstraints(label, panelC);
    p.add(label);

    Object[] parameters = {controllerName};

    // MessageFormat puts the chosen controller name into the first placeholder of the warning
    // text.
    textArea = new TextAreaNoFocus(p.getBackground(), MessageFormat.format(
      Resource.getString("RESET_CONTROLLER_WARNING_MSG"), parameters));

    textArea.setSize(260, 100);
    textArea.setFont(
      new Font(
        "SansSerif",
        java.awt.Font.PLAIN,
        12));
    // Using the preferred size as the minimum stops GridBagLayout from shrinking the text area
    // below what its message needs.
    dim = textArea.getPreferredSize();
    textArea.setMinimumSize(dim);

    panelC.gridx = GridBagConstraints.RELATIVE;
    panelC.weightx = 1;
    panelC.weighty = 1;
    panelC.fill = GridBagConstraints.BOTH;
    panelC.anchor = GridBagConstraints.WEST;
    // REMAINDER ends the row, so the icon and the text sit side by side on one row of the panel.
    panelC.gridwidth = GridBagConstraints.REMAINDER;
    panelC.insets = textInsets;
    panelbag.setConstraints(textArea, panelC);
    p.add(textArea);

    c.anchor = GridBagConstraints.NORTH;
    c.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(p, c);
    getContentPane().add(p);

    p = new JPanel();
    p.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));
    m_OKButton = new javax.swing.JButton();
    m_OKButton.setText(SamResource.getGlobalString("OK"));
    p.add(m_OKButton);
    m_OKButton.addActionListener(this);

    m_CancelCloseButton = new javax.swing.JButton();
    m_CancelCloseButton.setText(SamResource.getGlobalString("CANCEL"));
    p.add(m_CancelCloseButton);
    m_CancelCloseButton.addActionListener(this);

    m_HelpButton = new javax.swing.JButton();
    m_HelpButton.setText(SamResource.getGlobalString("HELP"));
    // No action listener is attached to the Help button; it only does something when a help broker
    // wires it up below.
    m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    p.add(m_HelpButton);

    if (m_HelpBroker != null)
    {
      // Both the help key on the root pane and the Help button open the same "reset_controller"
      // help id.
      m_HelpBroker.enableHelpKey(getRootPane(), "reset_controller", null);
      m_HelpBroker.enableHelpOnButton(m_HelpButton, "reset_controller", null);
    }

    c.insets = new Insets(4, 4, 4, 4);
    c.anchor = GridBagConstraints.SOUTHEAST;
    c.gridwidth = GridBagConstraints.REMAINDER;
    gridbag.setConstraints(p, c);
    getContentPane().add(p);

    // pack sizes the dialog to its preferred layout, and the measurements below depend on that
    // packed size.
    pack();

    // Fit the text area into the space the packed dialog leaves for it.
    dim = getSize();

    if (label != null && label.getIcon() != null)
    {
      // Example: with a 32 px icon this adds 32 + 15 + 5 = 52, and the text insets below add 30
      // more, so a 350 px wide dialog would leave 268 px for the text.
      textFrameWidth += label.getPreferredSize().width + iconInsets.left + iconInsets.right;

    }

    textFrameWidth += textInsets.left + textInsets.right;

    Rectangle r = textArea.getBounds();

    // At this point p is the button panel, so the reserved height is 15 + 0 plus the height the
    // buttons need.
    textFrameHeight = textInsets.top + textInsets.bottom + p.getPreferredSize().height;
    r.height = dim.height - textFrameHeight;
    r.width = dim.width - textFrameWidth;

    textArea.setBounds(r);
    r = textArea.getBounds();

    // The height is at least 100, and 5 pixels are always added: a preferred height of 90 gives
    // 105, and 150 gives 155.
    if (getPreferredSize().height < 100)
    {
      setSize(getPreferredSize().width, 100 + 5);
    }
    else
    {
      setSize(getPreferredSize().width, getPreferredSize().height + 5);
    }

    // The title is formatted with the same controller name as the warning text.
    setTitle(MessageFormat.format(Resource.getString("RESET_SELECTION_TITLE_BAR"), parameters));

    // Focus starts on Cancel rather than OK, so the reset has to be chosen on purpose.
    setInitialFocusTo(m_CancelCloseButton);
  }

  /**
   * Listens for any button actions in the dialog
   */
  public void actionPerformed(ActionEvent event)
  {
    Object obj = event.getSource();

    if (obj == m_CancelCloseButton)
    {
      Trace.println(60, "Cancel button is selected");
      // Dispatching WINDOW_CLOSING closes the dialog the same way the window's own close control
      // does.
      this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

    }
    else if (obj == m_OKButton)
    {

      Trace.println(60, "Starting Reset cntrl Progress dialog" + " Reset A?:" + m_ResetControllerA + " Reset B?:" +
        m_ResetControllerB);

      // This dialog is closed before the progress dialog is created, and the progress dialog is
      // given the original parent window rather than this dialog as its owner.
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

      ResetCntrlProgressDialog resetProgress = new ResetCntrlProgressDialog(
        m_ParentWindow,
        m_Facade,
        m_ResetControllerA,
        m_ResetControllerB);

      resetProgress.setVisible(true);

    }

  }
}
