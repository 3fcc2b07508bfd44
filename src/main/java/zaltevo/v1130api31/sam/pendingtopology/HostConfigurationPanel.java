/*
 * Lays out a label grid showing a host's name, translated host type and ports. Both public
 * constructors first call the private one, which builds the layout and creates the empty ports
 * label. Each then fills that label with HTML text, one port per line.
 */
package zaltevo.v1130api31.sam.pendingtopology;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1130api31.sam.jal.HostPortInfo;
import zaltevo.v1130api31.sam.util.HostTypeLabelTranslator;
import zaltevo.v1130api31.sam.util.SamUtilities;
import zaltevo.v1130api31.symbol.SCSIInitiatorPortId;
import zaltevo.v1130api31.symbol.UnicodeTranslator;
import zaltevo.v1130api31.symbol.UserAssignedLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class HostConfigurationPanel extends JPanel implements UserInterfaceConstants
{
  private static final String HTML_START_TAG = "<html>";
  private static final String NBSP_TAG = "&nbsp;";
  private static final String BR_TAG = "<br>";
  /**
   * Created by the private constructor and filled in only by the public ones.
   */
  private JLabel m_HostPortsValue;

  public HostConfigurationPanel(UserAssignedLabel hostName, String hostType, SCSIInitiatorPortId[] hostPorts)
  {
    this(hostName, hostType);

    // The html prefix makes the JLabel render the br tags as line breaks; no closing tag is added.
    StringBuffer hostPortsText = new StringBuffer(HTML_START_TAG);

    for (int i = 0; i < hostPorts.length; i++)
    {
      hostPortsText.append(SamUtilities.getHostPortLabel(hostPorts[i]));
      // A break goes between entries only, so three ports give "<html>a<br>b<br>c" and an empty
      // array leaves just "<html>", which shows nothing.
      if (i < hostPorts.length - 1)
        hostPortsText.append(BR_TAG);
    }

    m_HostPortsValue.setText(hostPortsText.toString());
  }

  public HostConfigurationPanel(UserAssignedLabel hostName, String hostType, List hostPorts)
  {
    this(hostName, hostType);

    StringBuffer hostPortsText = new StringBuffer(HTML_START_TAG);

    // The list is raw; each element is cast to HostPortInfo, so any other element type throws a
    // ClassCastException.
    for (Iterator hostPortInfoIterator = hostPorts.iterator(); hostPortInfoIterator.hasNext();)
    {
      HostPortInfo hostPortInfo = (HostPortInfo) hostPortInfoIterator.next();
      hostPortsText.append(hostPortInfo.getHostPortIdentifier());
      // A non-breaking space joins each identifier to its label, so id "X" and label "Y" become
      // "X&nbsp;Y" and do not wrap apart.
      hostPortsText.append(NBSP_TAG);
      hostPortsText.append(hostPortInfo.getHostPortLabel());
      if (hostPortInfoIterator.hasNext())
        hostPortsText.append(BR_TAG);
    }

    m_HostPortsValue.setText(hostPortsText.toString());
  }

  private HostConfigurationPanel(UserAssignedLabel hostName, String hostType)
  {
    setLayout(new GridBagLayout());
    setOpaque(false);

    JLabel hostLabel = new JLabel(Resource.getString("HOST_CONFIGURATION_HOST_LABEL"));
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    // The right inset of 6 on the caption column keeps each caption apart from its value.
    gridBagConstraints.insets = new Insets(0, 0, 0, 6);
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 0;
    add(hostLabel, gridBagConstraints);

    // The host name's value is converted to a String by UnicodeTranslator before display.
    JLabel hostValue = new JLabel(UnicodeTranslator.getString(hostName.getValue()));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridx = 1;
    add(hostValue, gridBagConstraints);

    JLabel hostTypeLabel = new JLabel(Resource.getString("HOST_CONFIGURATION_HOST_TYPE_LABEL"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 0, 0, 6);
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridx = 0;
    add(hostTypeLabel, gridBagConstraints);

    JLabel hostTypeValue = new JLabel(HostTypeLabelTranslator.getTranslatedLabel(hostType));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridx = 1;
    add(hostTypeValue, gridBagConstraints);

    JLabel hostPortsLabel = new JLabel(Resource.getString("HOST_CONFIGURATION_HOST_PORTS_LABEL"));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.insets = new Insets(0, 0, 0, 6);
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    // Row 2 is left empty; GridBagLayout gives an empty row no height, so the ports row sits
    // directly under the type row.
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridx = 0;
    add(hostPortsLabel, gridBagConstraints);

    m_HostPortsValue = new JLabel();
    gridBagConstraints = new GridBagConstraints();
    // Only the ports value has horizontal weight, so it takes any extra width.
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridx = 1;
    add(m_HostPortsValue, gridBagConstraints);

  }
}
