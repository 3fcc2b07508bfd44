/*
 * Builds a transparent two-column grid panel showing a host's name, its translated host type and
 * its host ports, with resource-bundle captions on the left and values on the right. Each public
 * constructor first runs the private constructor, which lays out all the labels and creates the
 * empty ports label. Each then fills that label with an HTML list built from its own kind of port
 * input.
 */
package zaltevo.v1083api14.sam.pendingtopology;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1083api14.sam.jal.HostPortInfo;
import zaltevo.v1083api14.sam.util.HostTypeLabelTranslator;
import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.symbol.SCSIInitiatorPortId;
import zaltevo.v1083api14.symbol.UnicodeTranslator;
import zaltevo.v1083api14.symbol.UserAssignedLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This panel contains reusable components for the display of a host's
 * configuration. Specifically, it displays a host's name, type, and
 * host ports.
 */
public class HostConfigurationPanel
    extends JPanel
    implements UserInterfaceConstants
{
    private static final String HTML_START_TAG  = "<html>";
    private static final String BR_TAG          = "<br>";
    private static final String NBSP_TAG        = "&nbsp;";

    /**
     * Created empty by the private constructor and given its text once by whichever public
     * constructor ran.
     */
    private JLabel m_HostPortsValue;


    /**
     * Shows each port as its identifier, a non-breaking space and its label, one port per line.
     * Elements are cast to HostPortInfo. Example: ports P1 labelled A and P2 labelled B give
     * "<html>P1&nbsp;A<br>P2&nbsp;B"; an empty list leaves only "<html>", so no ports show.
     */
    public HostConfigurationPanel ( UserAssignedLabel hostLabel, String hostType, List hostPortInfo )
    {
        this ( hostLabel, hostType );

        StringBuffer hostPortStringBuffer = new StringBuffer(HTML_START_TAG);

        for (Iterator iter = hostPortInfo.iterator(); iter.hasNext();)
        {
            HostPortInfo current = (HostPortInfo)iter.next();
            hostPortStringBuffer.append(current.getHostPortIdentifier());
            hostPortStringBuffer.append(NBSP_TAG);
            hostPortStringBuffer.append(current.getHostPortLabel());
            // The break goes only between entries, so no empty line follows the last port.
            if (iter.hasNext()) hostPortStringBuffer.append(BR_TAG);
        }
        m_HostPortsValue.setText(hostPortStringBuffer.toString());
    }


    /**
     * Each port's whole text comes from SamUtilities.getHostPortLabel, with no separate
     * identifier; a zero-length array leaves only the opening tag.
     */
    public HostConfigurationPanel ( UserAssignedLabel hostLabel,
                                    String            hostType,
                                    SCSIInitiatorPortId[] hostPorts )
    {
        this ( hostLabel, hostType );

        StringBuffer hostPortStringBuffer = new StringBuffer(HTML_START_TAG);

        for (int i = 0; i < hostPorts.length; i ++)
        {
            hostPortStringBuffer.append(SamUtilities.getHostPortLabel(hostPorts[i]));
            if (i < hostPorts.length - 1) hostPortStringBuffer.append(BR_TAG);
        }

        m_HostPortsValue.setText(hostPortStringBuffer.toString());
    }


    /**
     * Captions sit in column 0 with a 6-pixel right inset that separates them from the values in
     * column 1. All cells anchor top-left, so multi-line port text grows downward.
     */
    private HostConfigurationPanel ( UserAssignedLabel hostLabel,
                                     String            hostType)
    {
        setLayout(new GridBagLayout());
        setOpaque(false);

        JLabel hostCaption = new JLabel(Resource.getString(ResourceConstants.HOST_CONFIGURATION_HOST_LABEL));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 6);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        add(hostCaption, gbc);

        JLabel hostValue = new JLabel(UnicodeTranslator.getString(hostLabel.getValue()));
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 1;
        gbc.gridy = 0;
        add(hostValue, gbc);


        JLabel hostTypeCaption = new JLabel(Resource.getString(ResourceConstants.HOST_CONFIGURATION_HOST_TYPE_LABEL));
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 6);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        gbc.gridy = 1;
        add(hostTypeCaption, gbc);

        JLabel hostTypeValue = new JLabel(HostTypeLabelTranslator.getTranslatedLabel(hostType));
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 1;
        gbc.gridy = 1;
        add(hostTypeValue, gbc);

        JLabel hostPortsCaption = new JLabel(Resource.getString(ResourceConstants.HOST_CONFIGURATION_HOST_PORTS_LABEL));
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 6);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 0;
        // Row 2 holds no component, and GridBagLayout gives an empty row no height, so the ports
        // show directly beneath the host type.
        gbc.gridy = 3;
        add(hostPortsCaption, gbc);

        m_HostPortsValue = new JLabel();
        gbc = new GridBagConstraints();
        // Only this cell has horizontal weight, so any extra panel width goes to the value column.
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 1;
        gbc.gridy = 3;
        add(m_HostPortsValue, gbc);
    }
}
