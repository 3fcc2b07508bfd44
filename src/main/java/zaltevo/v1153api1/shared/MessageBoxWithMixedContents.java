package zaltevo.v1153api1.shared;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.UIManager;

/** This class allows segmented contents after the image prior to the
    buttons. */
public class MessageBoxWithMixedContents extends MessageBox
{
  /** Top margin for panel that contains image and text areas. */
  public static final int TOP_MARGIN = 25;
  /** Horizontal margin for text areas. */
  public static final int HORIZONTAL_MARGIN = 20;
  /** Vertical spacing between messages. */
  public static final int VERTICAL_SPACING = 15;
  /** Horizontal spacing between text and image. */
  public static final int HORIZONTAL_SPACING = 15;

  /** Panel to which components are added. */
  private JPanel m_MessagePanelChain;
  /** Panel that will have the image and text areas as components. */
  private JPanel m_TopPanel;

  /** Build the message box dialog. */
  private void setupMessageBox(String title, String message,
    int buttonConfig, int defaultButton, boolean isIconCentered)
  {
    setTitle(title);
    m_ButtonConfig = buttonConfig;
    m_DefaultButton = defaultButton;
    getContentPane().setLayout(new BorderLayout());

    // Build icon area
    JPanel topPanel = new JPanel();
    topPanel.setLayout(new BorderLayout());
    m_IconLabel = new WorkaroundJLabel(); // icon label
    m_IconLabel.setText("");
    m_IconLabel.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
    topPanel.add(m_IconLabel, BorderLayout.WEST);

    // Add a border on the right of this panel to keep the text areas
    // away from the dialog edge.
    m_MessagePanelChain = new JPanel();
    m_MessagePanelChain.setLayout(new BorderLayout());
    m_MessagePanelChain.setBorder(
      BorderFactory.createEmptyBorder(0, 0, 0, HORIZONTAL_MARGIN));
    topPanel.add(m_MessagePanelChain, BorderLayout.CENTER);

    getContentPane().add(topPanel, BorderLayout.NORTH);

    if (message != null) {
      addMessage(message);
    } 

    JPanel vertBox = new JPanel();
    vertBox.setLayout(new BoxLayout(vertBox, BoxLayout.Y_AXIS));

    // Build buttons
    m_ButtonPanel = new JPanel ();
    m_ButtonPanel.setLayout (new FlowLayout (FlowLayout.CENTER, 20, 12));
    setButtons();     
    vertBox.add (m_ButtonPanel);

    getContentPane().add(vertBox, BorderLayout.SOUTH);

    // Keep the top margin, unless the icon is to be centered, in which
    // case the top strut is equal to the button panel height.
    if(isIconCentered)
      topPanel.add(
        Box.createVerticalStrut(m_ButtonPanel.getPreferredSize().height),
        BorderLayout.NORTH);
    else 
      topPanel.add(
        Box.createVerticalStrut(TOP_MARGIN), 
        BorderLayout.NORTH);

    addWindowListener (new DialogWindowListener ());
    pack ();
    setSize (getPreferredSize ());    
  }

  /** Constructor with an icon type constant. */
  public MessageBoxWithMixedContents (Window parent, String title, String message,
    int iconType, int buttonConfig, int defaultButton)
  {
    super(parent);
    setupMessageBox(title, message, buttonConfig, defaultButton, false);
    super.setIcon(iconType);
  }

  /** Constructor with preloaded icon. */
  public MessageBoxWithMixedContents (Window parent, String title, String message,
    Icon icon, int buttonConfig, int defaultButton)
  {
    super(parent);
    setupMessageBox(title, message, buttonConfig, defaultButton, false);
    m_IconLabel.setIcon(icon);
  }

  /** Constructor with preloaded icon and vertically centered icon. */
  public MessageBoxWithMixedContents (Window parent, String title, String message,
    Icon icon, int buttonConfig, int defaultButton, boolean isIconCentered)
  {
    super(parent);
    setupMessageBox(title, message, buttonConfig, defaultButton, isIconCentered);
    m_IconLabel.setIcon(icon);
  }

  /** Adds another message after those previously added. */
  public void addMessage(String message)
  {
    TextAreaNoFocus cautionMsgTextArea =
      new TextAreaNoFocus (getContentPane().getBackground(), message);
    // Have to set number of columns wide enough such that you get
    // at least two lines (unless user uses really big font)
    cautionMsgTextArea.setColumns(35);
    cautionMsgTextArea.setMargin(new Insets(0, HORIZONTAL_SPACING, 0, 20));
    cautionMsgTextArea.setFont((Font)UIManager.get("Label.font"));
    addMessageComponent(cautionMsgTextArea);
  }

  /** Adds a component below previously added components. */
  public void addMessageComponent(Component component)
  {
    m_MessagePanelChain.add(component, BorderLayout.NORTH);
    JPanel chainedPanel = new JPanel();
    chainedPanel.setLayout(new BorderLayout());
    m_MessagePanelChain.add(chainedPanel, BorderLayout.SOUTH);
    m_MessagePanelChain = chainedPanel;
  }

  public void setVisible(boolean willBeVisible)
  {
    // Repack when becoming visible to account for change in message
    if(willBeVisible && !isVisible()) {
      pack();
      setSize(getPreferredSize());
      setLocationRelativeTo(getParent());
    }
    super.setVisible(willBeVisible);
  }

}
