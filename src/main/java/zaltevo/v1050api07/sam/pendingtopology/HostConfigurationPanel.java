/*
 * Shows one host's label, type and ports as a two-column grid of captions and values. The private
 * constructor builds the grid and creates the ports value cell. Each public constructor calls it
 * first, then fills that cell with HTML text that puts one port per line: one constructor takes a
 * list of port info objects, the other an array of port IDs.
 */
package zaltevo.v1050api07.sam.pendingtopology;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1050api07.sam.jal.HostPortInfo;
import zaltevo.v1050api07.sam.util.HostTypeLabelTranslator;
import zaltevo.v1050api07.sam.util.SamUtilities;
import zaltevo.v1050api07.symbol.SCSIInitiatorPortId;
import zaltevo.v1050api07.symbol.UnicodeTranslator;
import zaltevo.v1050api07.symbol.UserAssignedLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class HostConfigurationPanel extends JPanel implements UserInterfaceConstants
{
    /**
     * Ports value cell, created by the private constructor and given its text afterwards by
     * whichever public constructor chained to it.
     */
    private JLabel m_HostPortsValue;
    /**
     * The "<html>" prefix makes the JLabel render its text as HTML, so BR_TAG breaks lines and
     * NBSP_TAG inserts a non-breaking space.
     */
    private static final String HTML_START_TAG = "<html>";
    private static final String BR_TAG = "<br>";
    private static final String NBSP_TAG = "&nbsp;";

    /**
     * Each list item is cast to HostPortInfo, so any other item type throws ClassCastException;
     * two ports give "<html>id1&nbsp;lab1<br>id2&nbsp;lab2", and an empty list leaves just
     * "<html>", a blank cell.
     */
    public HostConfigurationPanel(UserAssignedLabel label,
                                  String jalHostType,
                                  List jalHostPorts)
    {
        this(label, jalHostType);
        StringBuffer result = new StringBuffer(HTML_START_TAG);
        for (Iterator iter = jalHostPorts.iterator(); iter.hasNext();)
        {
            HostPortInfo item = (HostPortInfo)iter.next();
            result.append(item.getHostPortIdentifier());
            result.append(NBSP_TAG);
            result.append(item.getHostPortLabel());
            // A break goes only between entries, so there is no trailing blank line after the last
            // port.
            if (iter.hasNext())
            {
                result.append(BR_TAG);
            }
        }
        m_HostPortsValue.setText(result.toString());
    }

    /**
     * Each port is rendered through SamUtilities.getHostPortLabel; a zero-length array leaves only
     * "<html>", so the cell shows nothing.
     */
    public HostConfigurationPanel(UserAssignedLabel label,
                                  String jalHostType,
                                  SCSIInitiatorPortId[] jalHostPorts)
    {
        this(label, jalHostType);
        StringBuffer result = new StringBuffer(HTML_START_TAG);        
        for (int i = 0; i < jalHostPorts.length; i++)
        {
            result.append(SamUtilities.getHostPortLabel(jalHostPorts[i]));
            // For three ports, breaks follow indexes 0 and 1 only, since the last index is length
            // - 1.
            if (i < jalHostPorts.length - 1)
            {
                result.append(BR_TAG);
            }
        }
        m_HostPortsValue.setText(result.toString());
    }

    /**
     * Column 0 holds captions from the package bundle and column 1 holds values; every caption
     * cell gets a 6-pixel right inset to separate it from its value.
     */
    private HostConfigurationPanel(UserAssignedLabel label, String jalHostType)
    {
        setLayout(new GridBagLayout());
        setOpaque(false);

        JLabel hostLabel =
            new JLabel(Resource.getString(
                ResourceConstants.HOST_CONFIGURATION_HOST_LABEL));
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(0, 0, 0, 6);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridy = 0;
        constraints.gridx = 0;
        add(hostLabel, constraints);

        JLabel hostLabelValue =
            new JLabel(UnicodeTranslator.getString(label.getValue()));
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridy = 0;
        constraints.gridx = 1;
        add(hostLabelValue, constraints);

        JLabel hostTypeLabel =
            new JLabel(Resource.getString(
                ResourceConstants.HOST_CONFIGURATION_HOST_TYPE_LABEL));
        constraints = new GridBagConstraints();
        constraints.insets = new Insets(0, 0, 0, 6);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridy = 1;
        constraints.gridx = 0;
        add(hostTypeLabel, constraints);

        JLabel hostTypeValue =
            new JLabel(HostTypeLabelTranslator.getTranslatedLabel(
                jalHostType));
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridy = 1;
        constraints.gridx = 1;
        add(hostTypeValue, constraints);

        JLabel hostPortsLabel =
            new JLabel(Resource.getString(
                ResourceConstants.HOST_CONFIGURATION_HOST_PORTS_LABEL));
        constraints = new GridBagConstraints();
        constraints.insets = new Insets(0, 0, 0, 6);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        // No component uses row 2, and GridBagLayout gives an empty row no height, so the ports
        // row sits directly below the host type row.
        constraints.gridy = 3;
        constraints.gridx = 0;
        add(hostPortsLabel, constraints);

        m_HostPortsValue = new JLabel();
        constraints = new GridBagConstraints();
        // Only this cell has horizontal weight, so column 1 takes all extra width, and the
        // NORTHWEST anchors keep every cell pinned to its top-left corner.
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridy = 3;
        constraints.gridx = 1;
        add(m_HostPortsValue, constraints);
    }
}
