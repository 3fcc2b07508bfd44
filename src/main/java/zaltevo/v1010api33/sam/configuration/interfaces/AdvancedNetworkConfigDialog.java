/*
 * Shows a dialog with an explanatory text and one checkbox that turns remote login on or off for
 * the given port and controller slot. The constructor stores the starting state, then builds the
 * panel. The checkbox state is copied into m_RemoteLoginEnabled only on the OK command or on the
 * key handled on the checkbox, and both then close the dialog. Callers read the result through
 * getRemoteLoginEnabled after the dialog closes. Other action commands go to the superclass and do
 * not copy the checkbox state.
 */
package zaltevo.v1010api33.sam.configuration.interfaces;

import zaltevo.shared.ThemeManager;
import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1010api33.sam.jal.ControllerInfo;
import zaltevo.v1010api33.shared.TextAreaNoFocus;
import zaltevo.v1010api33.shared.wizard.ContentPanel;
import zaltevo.v1010api33.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class AdvancedNetworkConfigDialog extends DialogPanel
  implements ActionListener, UserInterfaceConstants
{

  public AdvancedNetworkConfigDialog(Window owner, ControllerInfo info, HelpBroker broker, boolean remoteLoginEnabled, int port, boolean sizeToTitle)
  {
    super(2, false);
    m_ControllerInfo = info;
    m_RemoteLoginEnabled = remoteLoginEnabled;
    m_Port = port;
    // The title must be set before createTextPanel, which measures getTitle() when sizeToTitle is
    // true.
    setTitle(Resource.getString("NET_REMOTE_LOGIN_TITLE"));
    createTextPanel(broker, sizeToTitle);
    m_ContentPanel.setHelpString("adv_netconfig");
    setHelpID("adv_netconfig");
    addHelpButton(broker);
  }

  private void createTextPanel(HelpBroker broker, boolean sizeToTitle)
  {
    Icon icon = null;
    FontMetrics fontMetrics = null;
    int width = 0;
    Object params[] = new Object[2];
    m_ContentPanel = new ContentPanel(false);
    m_ContentPanel.setLayout(new BorderLayout());
    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    TextAreaNoFocus text = new TextAreaNoFocus(mainPanel.getBackground(), Resource.getString("NET_REMOTE_LOGIN_MSG"));
    text.setSize(new Dimension(255, 280));
    mainPanel.add("North", text);
    m_EnableCheckBox = new JCheckBox();
    // MessageFormat puts the port into {0} and the controller slot name into {1} of the resource
    // text.
    params[0] = new Integer(m_Port);
    params[1] = m_ControllerInfo.getControllerSlotName();
    m_EnableCheckBox.setText(MessageFormat.format(Resource.getString("NET_ADV_ENABLE_LOGIN"), params));
    m_EnableCheckBox.setMnemonic(Resource.getChar("NET_ADV_ENABLE_LOGIN_MNEMONIC"));
    // Starts from the state passed in, so closing without OK or the key makes
    // getRemoteLoginEnabled return that original value.
    m_EnableCheckBox.setSelected(m_RemoteLoginEnabled);
    m_EnableCheckBox.addKeyListener(new KeyAdapter() {

      public void keyPressed(KeyEvent ke)
      {
        // Enter key accepts the current selection
        if (10 == ke.getKeyCode())
        {
          m_RemoteLoginEnabled = m_EnableCheckBox.isSelected();
          close();
        }
      }

    }
);
    mainPanel.add("Center", m_EnableCheckBox);
    m_ContentPanel.add("Center", mainPanel);
    ThemeManager.getThemeManager().useTheme(0);
    // Widens the panel to at least the header icon width plus the title's text width, keeping the
    // preferred height; e.g. a 40-pixel icon, a 200-pixel title and a 180-pixel panel give a
    // 240-pixel width.
    if(sizeToTitle)
    {
      icon = UIManager.getIcon("header.dialog.graphic");
      fontMetrics = getFontMetrics(UIManager.getFont("embeddedTitle.font"));
      width = icon.getIconWidth() + fontMetrics.stringWidth(getTitle());
      int panelWidth = Math.max(m_ContentPanel.getPreferredSize().width, width);
      int panelHeight = m_ContentPanel.getPreferredSize().height;
      m_ContentPanel.setPreferredSize(new Dimension(panelWidth, panelHeight));
    }
    setContentPanel(m_ContentPanel);
  }

  public void actionPerformed(ActionEvent e)
  {
    // The command is compared with OK_LABEL ignoring case; every other command is handled by
    // DialogPanel.
    if(OK_LABEL.equalsIgnoreCase(e.getActionCommand()))
    {
      m_RemoteLoginEnabled = m_EnableCheckBox.isSelected();
      close();
    } else
    {
      super.actionPerformed(e);
    }
  }

  public boolean getRemoteLoginEnabled()
  {
    return m_RemoteLoginEnabled;
  }

  private ControllerInfo m_ControllerInfo;
  private int m_Port;
  JCheckBox m_EnableCheckBox;
  /**
   * Holds the value returned by getRemoteLoginEnabled. It is set from the constructor argument and
   * again on OK or in the key handler.
   */
  boolean m_RemoteLoginEnabled;
  private ContentPanel m_ContentPanel;

}
