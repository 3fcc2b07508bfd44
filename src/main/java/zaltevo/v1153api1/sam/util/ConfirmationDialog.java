package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.WorkaroundJLabel;
import zaltevo.v1153api1.shared.wizard.LayoutUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A dialog that asks the user to confirm an operation; the OK button stays disabled until the confirmation text has
 * been entered.
 */
public class ConfirmationDialog extends ParentModalDialog {

  public final static int TOP_MARGIN = 15;
  public final static int HORIZONTAL_MARGIN = 20;
  public final static int VERTICAL_SPACING = 15;
  public final static int HORIZONTAL_SPACING = 15;
  //
  //------------------------------
  //       INSTANCE VARIABLES
  //------------------------------
  //

  private boolean m_OKButtonWasSelected;
  private JButton m_OKButton;
  private YesConfirmationPanel m_ConfirmationTextPanel;

  /**
   * The panel where clients may add messages to the dialog.
   */
  private JPanel m_MessagePanelChain = null;

  /**
   * Defines a ConfirmationDialog whose buttons are "OK" and "Cancel".
   *
   * @param title      The dialog's title
   * @param cautionMsg A caution message to display
   */
  public ConfirmationDialog(Window parent, String title, String cautionMsg) {
    this(parent, title, cautionMsg, null, null);
  }

  /**
   * Defines a ConfirmationDialog whose buttons are "OK", "Cancel", and "Help". Also defines that an
   * UIManager.getIcon ("OptionPane.warningIcon") icon is displayed in the top left-hand corner of the dialog
   * window.
   *
   * @param title       The dialog's title
   * @param cautionMsg  A caution message to display
   * @param helpTopicID The help topic to show when F1 is pressed or the "Help" button is pressed. Should be null if
   *                    help is not needed
   * @param helpBroker  The help broker responsible for displaying help information
   */
  public ConfirmationDialog(Window parent, String title, String cautionMsg,
      String helpTopicID, HelpBroker helpBroker) {
    this(parent, title, cautionMsg, helpTopicID, helpBroker,
        UIManager.getIcon("OptionPane.warningIcon"), Dialog.ModalityType.DOCUMENT_MODAL);
  }

  /**
   * Defines a ConfirmationDialog with the given icon and modality type.
   */
  public ConfirmationDialog(Window parent, String title, String cautionMsg, String helpTopicID,
      HelpBroker helpBroker, Icon icon, Dialog.ModalityType modalityType) {
    super(parent, modalityType, true);
    constructDialog(parent, title, cautionMsg, icon, helpTopicID, helpBroker);
  }

  /**
   * Defines a ConfirmationDialog whose buttons are "OK" and "Cancel". The given icon is placed in the icon in the
   * dialog.
   *
   * @param title      The dialog's title
   * @param cautionMsg A caution message to display
   */
  @Deprecated
  public ConfirmationDialog(Window parent, String title, String cautionMsg, Icon icon) {
    super(parent);
    constructDialog(parent, title, cautionMsg, icon, null, null);
  }

  /**
   * Defines a ConfirmationDialog with the given icon and help topic.
   */
  @Deprecated
  public ConfirmationDialog(Window parent, String title, String cautionMsg, Icon icon,
      String helpTopicID, HelpBroker helpBroker) {
    super(parent);
    constructDialog(parent, title, cautionMsg, icon, helpTopicID, helpBroker);
  }

  /**
   * Defines a ConfirmationDialog with the given icon and help topic; the icon location flag is ignored.
   */
  @Deprecated
  public ConfirmationDialog(Window parent, String title, String cautionMsg, Icon icon,
      String helpTopicID, HelpBroker helpBroker, boolean iconLocatedNW) {
    super(parent);
    constructDialog(parent, title, cautionMsg, icon, helpTopicID, helpBroker);
  }

  /**
   * Defines a ConfirmationDialog whose buttons are "OK", "Cancel", "Help", and the given icon.
   *
   * @param title          The dialog's title
   * @param cautionMsg     A caution message to display
   * @param icon           To be displayed in the dialog window on the left
   * @param helpTopicID    The help topic to show when F1 is pressed or the "Help" button is pressed. Should be null
   *                       if help is not needed
   * @param helpBroker     The help broker responsible for displaying help information to the user
   * @param iconLocatedNW  Ignored
   * @param truelyModelive Set to true for all windows to be disabled, or false for only this window to be disabled
   */
  @Deprecated
  public ConfirmationDialog(Window parent, String title, String cautionMsg, Icon icon,
      String helpTopicID, HelpBroker helpBroker, boolean iconLocatedNW, boolean truelyModelive) {
    super(parent, false, true, truelyModelive);
    constructDialog(parent, title, cautionMsg, icon, helpTopicID, helpBroker);
  }

  /**
   * Builds the icon, message area, confirmation text panel and buttons of the dialog.
   */
  void constructDialog(Window parent, String title, String cautionMsg, Icon icon,
      String helpTopicID, HelpBroker helpBroker) {

    setTitle(title);
    getContentPane().setLayout(new BorderLayout());

    JPanel topPanel = new JPanel();
    topPanel.setLayout(new BorderLayout());
    topPanel.add(Box.createVerticalStrut(VERTICAL_SPACING), BorderLayout.NORTH);

    JLabel iconLabel = new WorkaroundJLabel();
    iconLabel.setText("");
    iconLabel.setIcon(icon);
    iconLabel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
    JPanel iconPanel = new JPanel(new BorderLayout());
    iconPanel.add(iconLabel, BorderLayout.NORTH);
    topPanel.add(iconPanel, BorderLayout.WEST);
    m_MessagePanelChain = new JPanel();
    m_MessagePanelChain.setLayout(new BorderLayout());
    topPanel.add(m_MessagePanelChain, BorderLayout.CENTER);

    topPanel.add(Box.createVerticalStrut(VERTICAL_SPACING), BorderLayout.SOUTH);
    getContentPane().add(topPanel, BorderLayout.NORTH);

    if (cautionMsg != null) {
      addMessage(cautionMsg);
    }

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.add(Box.createHorizontalGlue());

    m_OKButton = new JButton(Resource.getString("OK"));
    m_OKButton.setEnabled(false); // until they confirm text is entered
    m_OKButton.addActionListener(
        new ActionListener() {

          /**
           * Invoked when an action occurs.
           */
          @Override
          public void actionPerformed(ActionEvent e) {
            okButtonSelected();
          }
        });
    buttonPanel.add(m_OKButton);

    JButton cancelButton = new JButton(Resource.getString("CANCEL"));
    cancelButton.addActionListener(
        new ActionListener() {

          /**
           * Invoked when an action occurs.
           */
          @Override
          public void actionPerformed(ActionEvent e) {
            cancelButtonSelected();
          }
        });
    buttonPanel.add(Box.createHorizontalStrut(HORIZONTAL_SPACING));
    buttonPanel.add(cancelButton);

    if (helpTopicID != null) {
      JButton helpButton = new JButton(Resource.getString("HELP"));
      helpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
      buttonPanel.add(Box.createHorizontalStrut(HORIZONTAL_SPACING));
      buttonPanel.add(helpButton);
      if (helpBroker != null) {
        helpBroker.enableHelpKey(getRootPane(), helpTopicID, null);
        helpBroker.enableHelpOnButton(helpButton, helpTopicID, null);
      }
      CSH.setHelpIDString(helpButton, helpTopicID);
    }
    buttonPanel.add(Box.createHorizontalGlue());

    m_ConfirmationTextPanel = new YesConfirmationPanel(m_OKButton);

    JPanel vertBox = new JPanel();
    vertBox.setLayout(new BoxLayout(vertBox, BoxLayout.Y_AXIS));
    vertBox.add(m_ConfirmationTextPanel);
    vertBox.add(Box.createVerticalStrut(VERTICAL_SPACING));
    vertBox.add(buttonPanel);
    vertBox.add(Box.createVerticalStrut(TOP_MARGIN));

    getContentPane().add(vertBox, BorderLayout.SOUTH);
    setInitialFocusTo(m_ConfirmationTextPanel);
  }

  /**
   * Allows clients to add a text message to the ConfirmationDialog. If no text is added, it's assumed the clients
   * will add their own message components.
   */
  public void addMessage(String message) {

    TextAreaNoFocus cautionMsgTextArea = new TextAreaNoFocus(getContentPane()
        .getBackground(),
        message);
    cautionMsgTextArea.setColumns(35);
    cautionMsgTextArea.setMargin(new Insets(0, HORIZONTAL_SPACING, 0, HORIZONTAL_MARGIN));

    addMessageComponent(cautionMsgTextArea);
  }

  /**
   * Allows clients to add a text message to the ConfirmationDialog. If no text is added, it's assumed the clients
   * will add their own message components.
   */
  public void addMessageText(String message) {

    JLabel label = new JLabel(message);
    LayoutUtilities.adjustAllPreferredSizesForLineWrap(label);

    JPanel panel = new JPanel();
    panel.setOpaque(false);
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    layout.setHorizontalGroup(
        layout.createSequentialGroup()
            .addGap(HORIZONTAL_SPACING)
            .addComponent(label, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)
            .addGap(HORIZONTAL_MARGIN));
    layout.setVerticalGroup(
        layout.createSequentialGroup()
            .addComponent(label));

    addMessageComponent(panel);
  }

  /**
   * Allows clients to add their own components as part of the message that will be displayed .
   */
  public void addMessageComponent(Component message) {
    m_MessagePanelChain.add(message, BorderLayout.NORTH);
    JPanel mightWantIcon = new JPanel();
    mightWantIcon.setLayout(new BorderLayout());
    m_MessagePanelChain.add(mightWantIcon, BorderLayout.SOUTH);
    m_MessagePanelChain = mightWantIcon;
  }

  @Override
  public void setVisible(boolean willBeVisible) {
    if (willBeVisible && !isVisible()) {
      pack();
      setSize(getPreferredSize());
      setLocationRelativeTo(getParent());
    }
    super.setVisible(willBeVisible);
  }

  //
  //------------------------------
  //     PUBLIC     METHODS
  //------------------------------
  //

  /* returns true if the OK button was selected to confirm the operation */
  public boolean wasConfirmed() {
    return m_OKButtonWasSelected;
  }

  @Override
  protected void closeWindow() {

    dispatchEvent(new FocusEvent(m_ConfirmationTextPanel, FocusEvent.FOCUS_LOST));

    if (m_OKButtonWasSelected) {
      this.setVisible(false);
      super.closeWindow();
    } else {
      super.closeWindow();
    }
  }

  /**
   * Disposes of the dialog when an OK button is selected.
   */
  private void okButtonSelected() {
    m_OKButtonWasSelected = true;
    setVisible(false);
    closeWindow();
  }

  /**
   * Disposes of the dialog when a Cancel button is selected.
   */
  private void cancelButtonSelected() {
    m_OKButtonWasSelected = false;
    setVisible(false);
    closeWindow();
  }

  private class EnterKeyListener extends KeyAdapter {

    @Override
    public void keyPressed(KeyEvent evt) {
      if (KeyEvent.VK_ESCAPE == evt.getKeyCode()) {
        dispatchEvent(new WindowEvent(ConfirmationDialog.this, WindowEvent.WINDOW_CLOSING));
      }
    }
  }
}
