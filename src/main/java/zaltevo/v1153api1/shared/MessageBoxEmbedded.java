package zaltevo.v1153api1.shared;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.UIManager;

/** Class to display a message box embedded in another UI component. */
public class MessageBoxEmbedded extends MessageBox
{

  static final int BUTTON_PANEL_MARGIN_LEFT = 6;

  /** Constructor. */
  public MessageBoxEmbedded(Window parent, String message, int buttonConfig, int
    defaultButton)
  {
    super(parent);

    setEmbedded(true);
    m_ButtonConfig = buttonConfig;
    m_DefaultButton = defaultButton;
    setupMessageBox(message);
  }
  
  /** Build the message box dialog. */
  private void setupMessageBox(String message)
  {
    // Layout manager for content pane.
    GridBagConstraints gbc = new GridBagConstraints();
    Container contentPane = getContentPane();
    contentPane.setLayout(new GridBagLayout());
    contentPane.setBackground(UIManager.getColor("content.bkgColor"));
    GridBagLayout panelLayout = (GridBagLayout)contentPane.getLayout();

    TextAreaNoFocus instructions =
        new TextAreaNoFocus(contentPane.getBackground(), message);
    instructions.setOpaque(false);

    gbc.gridwidth = 2;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    // This part is the "margin" for the text
    gbc.insets = new Insets(12,12,0,12); // no constant for these values
    contentPane.add(instructions, gbc);

    m_ButtonPanel = new JPanel();
    m_ButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT,
      BUTTON_PANEL_MARGIN_LEFT,
      0));
    m_ButtonPanel.setOpaque(false);
    setButtons();

    gbc.gridy = 1;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(18,6,12,12);
    gbc.anchor = GridBagConstraints.NORTHWEST;
    contentPane.add(m_ButtonPanel, gbc);

    // trying to get the button panel to start at the bottom of the set of
    // components in the message box.
    JPanel expanderPanel = new JPanel();
    expanderPanel.setOpaque(false);
    gbc.gridx = 1;
    gbc.gridy = 2;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridwidth = 1;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(0,0,0,0);
    contentPane.add(expanderPanel, gbc);
  }
  
  /** Needed to setFocus to correct button. */
  public void setVisible(boolean makeVisible)
  {
    super.setVisible(makeVisible);   // setVisible on parent
    setButtonFocus();
  }

}
