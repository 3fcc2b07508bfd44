/*
 * Builds a transparent two-column panel that shows a host's name, its type and its ports as
 * caption and value rows in a grid. Both public constructors first call the private one, which
 * creates every label and leaves the ports value label empty. Each public constructor then fills
 * that label with one HTML string that puts one port per line. The list form shows each port's
 * identifier and label separated by a non-breaking space. The array form shows one formatted label
 * per initiator port id.
 */
package zaltevo.v1080api06.sam.pendingtopology;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1080api06.sam.jal.HostPortInfo;
import zaltevo.v1080api06.sam.util.HostTypeLabelTranslator;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.symbol.SCSIInitiatorPortId;
import zaltevo.v1080api06.symbol.UnicodeTranslator;
import zaltevo.v1080api06.symbol.UserAssignedLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class HostConfigurationPanel 
    extends JPanel 
    implements UserInterfaceConstants
{
    /**
     * HTML fragments that let a single JLabel show several lines; Swing renders a label's text as
     * HTML only when it starts with the html tag.
     */
    private final static String BR_TAG = "<br>";
    private final static String HTML_START_TAG = "<html>";
    private final static String NBSP_TAG = "&nbsp;";
    
    public HostConfigurationPanel(
        UserAssignedLabel hostName,
        String hostType,
        List hostPorts)
    {
        // Delegation has to come first so that m_HostPortsValue exists before setText is called
        // below.
        this(hostName, hostType);
        StringBuffer htmlBuffer = new StringBuffer(HTML_START_TAG);
        Iterator iterator = hostPorts.iterator();
        while (iterator.hasNext())
        {
            // The cast is unchecked, so any list element that is not a HostPortInfo throws
            // ClassCastException here.
            HostPortInfo hostPort = (HostPortInfo)iterator.next();
            htmlBuffer.append(hostPort.getHostPortIdentifier());
            htmlBuffer.append(NBSP_TAG);
            htmlBuffer.append(hostPort.getHostPortLabel());
            // A break goes only between entries, so two ports give "<html>A&nbsp;a<br>B&nbsp;b"
            // with no trailing break; an empty list leaves only the opening tag, which shows no
            // visible text.
            if (iterator.hasNext()) {
                htmlBuffer.append(BR_TAG);
            }
        }
        
        m_HostPortsValue.setText(htmlBuffer.toString());
    }
    
    public HostConfigurationPanel(
        UserAssignedLabel hostName,
        String hostType,
        SCSIInitiatorPortId[] hostPorts)
    {
        this(hostName, hostType);
        StringBuffer htmlBuffer = new StringBuffer(HTML_START_TAG);
        for (int i = 0; i < hostPorts.length; i++)
        {
            String port = SamUtilities.getHostPortLabel(hostPorts[i]);
            htmlBuffer.append(port);
            // Same separator rule as the list constructor: with three ports, breaks follow indexes
            // 0 and 1 only.
            if (i < hostPorts.length - 1) {
                htmlBuffer.append(BR_TAG);
            }
        }
        m_HostPortsValue.setText(htmlBuffer.toString());
    }
    
    /**
     * Captions go in column 0 and values in column 1, all anchored NORTHWEST so multi-line port
     * text stays top-aligned with its caption; the 6 pixel right inset on each caption is the gap
     * between the columns.
     */
    private HostConfigurationPanel(
        UserAssignedLabel label,
        String hostType)
    {
        // Use a GridBagLayout
        setLayout(new GridBagLayout());
        setOpaque(false);
        
        GridBagConstraints c;
        
        JLabel hostNameLabel = new JLabel(Resource.getString("HOST_CONFIGURATION_HOST_LABEL"));
        c = new GridBagConstraints();
        c.insets = new Insets(0, 0, 0, 6);
        c.anchor = GridBagConstraints.NORTHWEST;
        c.gridy = 0;
        c.gridx = 0;
        add(hostNameLabel, c);
        
        JLabel hostNameValue = new JLabel(UnicodeTranslator.getString(label.getValue()));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.gridy = 0;
        c.gridx = 1;
        add(hostNameValue, c);
        
        JLabel hostTypeLabel = new JLabel(Resource.getString("HOST_CONFIGURATION_HOST_TYPE_LABEL"));
        c = new GridBagConstraints();
        c.insets = new Insets(0, 0, 0, 6);
        c.anchor = GridBagConstraints.NORTHWEST;
        c.gridy = 1;
        c.gridx = 0;
        add(hostTypeLabel, c);
        
        JLabel hostTypeValue = new JLabel(HostTypeLabelTranslator.getTranslatedLabel(hostType));
        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.gridy = 1;
        c.gridx = 1;
        add(hostTypeValue, c);
        
        JLabel hostPortsLabel = new JLabel(Resource.getString("HOST_CONFIGURATION_HOST_PORTS_LABEL"));
        c = new GridBagConstraints();
        c.insets = new Insets(0, 0, 0, 6);
        c.anchor = GridBagConstraints.NORTHWEST;
        // Row 2 holds no component, and GridBagLayout gives empty rows no height, so this row sits
        // directly below the host type row.
        c.gridy = 3;
        c.gridx = 0;
        add(hostPortsLabel, c);
        
        m_HostPortsValue = new JLabel();
        c = new GridBagConstraints();
        // This is the only constraint with a horizontal weight, so all extra width goes to column
        // 1, while the NORTHWEST anchor keeps the port text at the left.
        c.weightx = 1.0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.gridy = 3;
        c.gridx = 1;
        add(m_HostPortsValue, c);
    }
    
    /**
     * Assigned only in the private constructor; the public constructors set its text after
     * delegating.
     */
    private JLabel m_HostPortsValue;
}
