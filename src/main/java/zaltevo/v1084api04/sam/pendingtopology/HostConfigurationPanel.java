/*
 * Builds a transparent Swing panel that shows a host's name, type and ports as caption and value
 * rows in a two-column grid. Each public constructor first calls the private one, which lays out
 * the rows and creates the empty ports label. It then fills that label with a single HTML string
 * listing one port per line.
 */
package zaltevo.v1084api04.sam.pendingtopology;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.sam.jal.HostPortInfo;
import zaltevo.v1084api04.sam.util.HostTypeLabelTranslator;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.SCSIInitiatorPortId;
import zaltevo.v1084api04.symbol.UnicodeTranslator;
import zaltevo.v1084api04.symbol.UserAssignedLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
* Panel which displays host configuration information (name, type, ports...).
*/
public class HostConfigurationPanel extends JPanel implements UserInterfaceConstants
{
  private static final String BR_TAG 	   = "<br>";
  private static final String HTML_START_TAG = "<html>";
  private static final String NBSP_TAG = "&nbsp;";

  private JLabel m_HostPortsValue;

  public HostConfigurationPanel(UserAssignedLabel hostLabel, String hostTypeLabel, List hostPorts)
  {
    this(hostLabel, hostTypeLabel);
    // The leading html tag makes the JLabel render the text as HTML, so the br and nbsp tags take
    // effect.
    StringBuffer sb = new StringBuffer(HTML_START_TAG);
    for (Iterator it = hostPorts.iterator(); it.hasNext();)
    {
      // Every list element must be a HostPortInfo, or the cast throws ClassCastException.
      HostPortInfo obj = (HostPortInfo) it.next();
      sb.append(obj.getHostPortIdentifier());
      sb.append(NBSP_TAG);
      sb.append(obj.getHostPortLabel());
      // Breaks go only between entries: three ports give two breaks and no trailing blank line. An
      // empty list leaves the text as just the opening tag.
      if (it.hasNext())
      {
        sb.append(BR_TAG);
      }
    }
    m_HostPortsValue.setText(sb.toString());
  }

  public HostConfigurationPanel(UserAssignedLabel hostLabel, String hostTypeLabel, SCSIInitiatorPortId[] hostPorts)
  {
    this(hostLabel, hostTypeLabel);
    StringBuffer sb = new StringBuffer(HTML_START_TAG);
    for (int i = 0; i < hostPorts.length; i++)
    {
      sb.append(SamUtilities.getHostPortLabel(hostPorts[i]));
      // This applies the same separator rule as the list version, using the array index in place
      // of the iterator.
      if (i < (hostPorts.length - 1))
      {
        sb.append(BR_TAG);
      }
    }
    m_HostPortsValue.setText(sb.toString());
  }

  /**
   * Rows 0, 1 and 3 are used; GridBagLayout gives the unused row 2 no height, so the ports row
   * sits directly under the type row.
   */
  private HostConfigurationPanel(UserAssignedLabel hostLabel, String hostTypeLabel)
  {
    setLayout(new GridBagLayout());
    setOpaque(false);

    JLabel label = new JLabel(Resource.getString(Resource.HOST_CONFIGURATION_HOST_LABEL));
    GridBagConstraints gc = new GridBagConstraints();
    // The 6-pixel right inset on each caption separates the caption column from the values.
    gc.insets = new Insets(0, 0, 0, 6);
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.gridy = 0;
    gc.gridx = 0;
    add(label, gc);

    label = new JLabel(UnicodeTranslator.getString(hostLabel.getValue()));
    gc = new GridBagConstraints();
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.gridy = 0;
    gc.gridx = 1;
    add(label, gc);

    label = new JLabel(Resource.getString(Resource.HOST_CONFIGURATION_HOST_TYPE_LABEL));
    gc = new GridBagConstraints();
    gc.insets = new Insets(0, 0, 0, 6);
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.gridy = 1;
    gc.gridx = 0;
    add(label, gc);

    label = new JLabel(HostTypeLabelTranslator.getTranslatedLabel(hostTypeLabel));
    gc = new GridBagConstraints();
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.gridy = 1;
    gc.gridx = 1;
    add(label, gc);

    label = new JLabel(Resource.getString(Resource.HOST_CONFIGURATION_HOST_PORTS_LABEL));
    gc = new GridBagConstraints();
    gc.insets = new Insets(0, 0, 0, 6);
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.gridy = 3;
    gc.gridx = 0;
    add(label, gc);

    // The field must be assigned here, because both public constructors call setText on it right
    // after this constructor returns.
    m_HostPortsValue = new JLabel();
    gc = new GridBagConstraints();
    // Only this cell has horizontal weight, so column 1 takes any extra width and the grid stays
    // at the left.
    gc.weightx = 1.0d;
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.gridy = 3;
    gc.gridx = 1;
    add(m_HostPortsValue, gc);
  }
}
