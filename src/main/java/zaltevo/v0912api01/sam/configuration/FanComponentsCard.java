/*
 * Builds a components card with one entry per FanInfo component and a summary label whose icon
 * reflects the fans' states. The constructor passes the components to ComponentsCard and calls
 * buildComponentCard. Each buildComponentEntry call picks an icon from the fan's status value and
 * raises the failed, removed or unknown counter. buildTrayComponentsListLabel reads those counters
 * to choose the list icon, so it reflects only entries built before it runs.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.FanInfo;
import zaltevo.v0912api01.sam.profile.TrayProfileUtils;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 *  Displays tray information for FanInfo components.
 */
public class FanComponentsCard extends ComponentsCard {
  public FanComponentsCard(Object[] components) {
    super(components);
    buildComponentCard();
  }

	protected JLabel buildComponentPanelLabel() {
    JLabel panelTitleLabel = new WorkaroundJLabel();
    setFontToBold(panelTitleLabel);
    // The total count fills the one placeholder of the TRAY_COMPONENTS_FAN_COUNT pattern through
    // the shared argument array.
    m_OneArgument[0] = Integer.toString(m_TotalCount);
    panelTitleLabel.setText(MessageFormat.format(Resource.getString("TRAY_COMPONENTS_FAN_COUNT"), m_OneArgument));

    return panelTitleLabel;
  }

  protected JComponent buildComponentEntry(Object component) {
    JLabel label = new WorkaroundJLabel();
    FanInfo fanInfo = (FanInfo)component;
    Component strut = Box.createVerticalStrut(20);

    JPanel statusPanel = new JPanel(new GridBagLayout());

    // Values 2 and 3 both show the failed icon but raise separate counters; 4 shows
    // needs-attention; any other value raises no counter and shows optimal.
    switch (fanInfo.getStatus().getValue()) {
     case 2:
      m_FailedCount++;
      label.setIcon(Resource.getIcon(getClass(), "ICON_FAN_FAILED"));
      break;
     case 3:
      m_RemovedCount++;
      label.setIcon(Resource.getIcon(getClass(), "ICON_FAN_FAILED"));
      break;
     case 4:
      m_UnknownCount++;
      label.setIcon(Resource.getIcon(getClass(), "ICON_FAN_NEEDS_ATTENTION"));
      break;
     default:
      label.setIcon(Resource.getIcon(getClass(), "ICON_FAN_OPTIMAL"));
      break;
    }

    Vector fanProfileProperties = TrayProfileUtils.getFanPropertiesFor(fanInfo);
    JTextArea fanTextArea = getComponentTextArea();
    // Starts at index 1, so the first property is left out; each other one goes on its own line.
    for (int i = 1; i < fanProfileProperties.size(); i++) {
      fanTextArea.append(fanProfileProperties.elementAt(i).toString() + NEWLINE);
    }
    fanTextArea.setBackground(statusPanel.getBackground());
    fanTextArea.setMargin(new Insets(0, 20, 0, 0));

    statusPanel.add(label, getIconConstraints());

    statusPanel.add(fanTextArea, getTextAreaConstraints());

    ((GridBagLayout)statusPanel.getLayout()).setConstraints(strut,
                                                            getStrutConstraints());
    // The strut's constraints are stored in the layout first, so this plain add still places it
    // with them.
    statusPanel.add(strut);

    return statusPanel;
  }


	protected JLabel buildTrayComponentsListLabel() {
    JLabel titleLabel = new WorkaroundJLabel();
    // Failed or removed fans outrank unknown ones: one removed fan and two unknown ones give the
    // failed icon.
    if (m_FailedCount > 0 || m_RemovedCount > 0) {
      titleLabel.setIcon(Resource.getIcon(getClass(), "ICON_FAN_FAILED"));
    } else if (m_UnknownCount > 0) {
      titleLabel.setIcon(Resource.getIcon(getClass(), "ICON_FAN_NEEDS_ATTENTION"));
    } else {
      titleLabel.setIcon(Resource.getIcon(getClass(), "ICON_FAN_OPTIMAL"));
    }
    
    titleLabel.setText(Resource.getString("TRAY_COMPONENTS_FAN"));
    titleLabel.setDisplayedMnemonic(Resource.getChar("TRAY_COMPONENTS_FAN_MNEMONIC"));

    return titleLabel;
  }
}
