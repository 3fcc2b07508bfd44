/*
 * Builds a transparent Swing panel laid out as a two-column grid of captions and values for a
 * host's name, host type and ports. Each public constructor first delegates to the private one,
 * which builds the grid and creates the empty ports label. It then fills that label with HTML text
 * listing one port per line.
 */
package zaltevo.v1077api05.sam.pendingtopology;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1077api05.sam.jal.HostPortInfo;
import zaltevo.v1077api05.sam.util.HostTypeLabelTranslator;
import zaltevo.v1077api05.sam.util.SamUtilities;
import zaltevo.v1077api05.symbol.SCSIInitiatorPortId;
import zaltevo.v1077api05.symbol.UnicodeTranslator;
import zaltevo.v1077api05.symbol.UserAssignedLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This panel will display the host configuration information: host name, host type and host ports.
 */
public class HostConfigurationPanel extends JPanel implements UserInterfaceConstants
{
    private static final String BR_TAG = "<br>";
    /**
     * The HTML prefix makes the JLabel render markup, so the break tags become line breaks; no
     * closing tag is appended.
     */
    private static final String HTML_START_TAG = "<html>";
    private static final String NBSP_TAG = "&nbsp;";


    /**
     * This is created only by the private constructor, so each public constructor must call
     * this(l, hostType) before setting its text.
     */
    private JLabel m_HostPortsValue;


    public HostConfigurationPanel(UserAssignedLabel l, String hostType, List hostPorts)
    {
        this(l, hostType);

        // Set the host port information
        StringBuffer sb = new StringBuffer(HTML_START_TAG);

        // Each element is cast to HostPortInfo, so any other type throws ClassCastException. An
        // empty list leaves only the HTML prefix.
        Iterator i = hostPorts.iterator();
        while(i.hasNext())
        {
            HostPortInfo hostPort = (HostPortInfo)i.next();
            sb.append(hostPort.getHostPortIdentifier());
            sb.append(NBSP_TAG);
            sb.append(hostPort.getHostPortLabel());
            // Checking hasNext after taking an element puts breaks only between entries: two ports
            // give "<html>id1&nbsp;lbl1<br>id2&nbsp;lbl2".
            if(i.hasNext())
                sb.append(BR_TAG);
        }
        m_HostPortsValue.setText(sb.toString());
    }


    public HostConfigurationPanel(UserAssignedLabel l, String hostType, SCSIInitiatorPortId[] hostPorts)
    {
        this(l, hostType);

        // Set the host port information
        StringBuffer sb = new StringBuffer(HTML_START_TAG);
        for(int i = 0; i < hostPorts.length; i++)
        {
            sb.append(SamUtilities.getHostPortLabel(hostPorts[i]));
            // The break is skipped after the last index; with three ports, breaks follow indices 0
            // and 1 only.
            if(i < hostPorts.length - 1)
                sb.append(BR_TAG);
        }

        m_HostPortsValue.setText(sb.toString());
    }


    private HostConfigurationPanel(UserAssignedLabel l, String hostType)
    {
        setLayout(new GridBagLayout());

        setOpaque(false);

        // Set up the labels
        JLabel label = new JLabel(Resource.getString(ResourceConstants.HOST_CONFIGURATION_HOST_LABEL));
        GridBagConstraints gbc = new GridBagConstraints();
        // The 6-pixel right inset separates each caption from its value.
        gbc.insets = new Insets(0, 0, 0, 6);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridy = 0;
        gbc.gridx = 0;
        add(label, gbc);

        JLabel value = new JLabel(UnicodeTranslator.getString(l.getValue()));
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridy = 0;
        gbc.gridx = 1;
        add(value, gbc);

        label = new JLabel(Resource.getString(ResourceConstants.HOST_CONFIGURATION_HOST_TYPE_LABEL));
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 6);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridy = 1;
        gbc.gridx = 0;
        add(label, gbc);

        value = new JLabel(HostTypeLabelTranslator.getTranslatedLabel(hostType));
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridy = 1;
        gbc.gridx = 1;
        add(value, gbc);

        label = new JLabel(Resource.getString(ResourceConstants.HOST_CONFIGURATION_HOST_PORTS_LABEL));
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 6);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // Row 2 holds no component, so GridBagLayout gives it no height and the ports row sits
        // directly under the host type row.
        gbc.gridy = 3;
        gbc.gridx = 0;
        add(label, gbc);

        m_HostPortsValue = new JLabel();
        gbc = new GridBagConstraints();
        // As the only cell with horizontal weight, this one makes column 1 take all extra width,
        // keeping both columns against the west edge.
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridy = 3;
        gbc.gridx = 1;
        add(m_HostPortsValue, gbc);
    }
}
