/*
 * Lays out a host's name, translated host type and host ports as a grid of caption and value
 * labels. Both public constructors first delegate to the private one, which places every label and
 * creates the ports value label. Only after that returns do they fill that label with an HTML
 * string that stacks the ports on separate lines. One constructor renders port ids through a
 * shared label utility; the other renders each port info as identifier and label.
 */
package zaltevo.v0970api01.sam.pendingtopology;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v0970api01.sam.jal.HostPortInfo;
import zaltevo.v0970api01.sam.util.HostTypeLabelTranslator;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.symbol.SCSIInitiatorPortId;
import zaltevo.v0970api01.symbol.UnicodeTranslator;
import zaltevo.v0970api01.symbol.UserAssignedLabel;

import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

public class HostConfigurationPanel extends javax.swing.JPanel implements UserInterfaceConstants {
    
    private static final String BR_TAG = "<br>";
    
    private static final String NBSP_TAG = "&nbsp;";
    
    private static final String HTML_START_TAG = "<html>";
    
    /**
     * Created by the private constructor; the public constructors may only set its text after
     * their this(...) call has returned.
     */
    private JLabel m_HostPortsValue;
    
    /**
     * Creates a new instance of HostConfigurationPanel
     */
    public HostConfigurationPanel(UserAssignedLabel userLabel, String hostTypeLabel, SCSIInitiatorPortId[] hostPortIds) {
        this(userLabel, hostTypeLabel);
        // The HTML prefix makes the JLabel render the break tags as line breaks; no closing tag is
        // appended. Ids A and B give "<html>A<br>B", and an empty array leaves just "<html>", a
        // blank value.
        StringBuffer joinedList = new StringBuffer(HTML_START_TAG);
        for (int i = 0; i < hostPortIds.length; i++) {
            joinedList.append(SamUtilities.getHostPortLabel(hostPortIds[i]));
            // Adds a separator only between entries, so no break follows the last port.
            if (i < (hostPortIds.length - 1)) {
                joinedList.append(BR_TAG);
            }
        }
        m_HostPortsValue.setText(joinedList.toString());
    }
    
    /**
     * Creates a new instance of HostConfigurationPanel
     */
    @SuppressWarnings(value="rawtypes")
    public HostConfigurationPanel(UserAssignedLabel userLabel, String hostTypeLabel, List hostPorts) {
        this(userLabel, hostTypeLabel);
        StringBuffer displayText = new StringBuffer(HTML_START_TAG);
        for (Iterator itr = hostPorts.iterator(); itr.hasNext();) {
            // Raw list: each element is cast, so an element that is not a HostPortInfo throws
            // ClassCastException here.
            HostPortInfo info = (HostPortInfo) itr.next();
            displayText.append(info.getHostPortIdentifier());
            displayText.append(NBSP_TAG);
            displayText.append(info.getHostPortLabel());
            // Checking for a further element keeps a break off the end. Entries (id1, lblA) and
            // (id2, lblB) give "<html>id1&nbsp;lblA<br>id2&nbsp;lblB".
            if (itr.hasNext()) {
                displayText.append(BR_TAG);
            }
        }
        m_HostPortsValue.setText(displayText.toString());
    }
    
    private HostConfigurationPanel(UserAssignedLabel userLabel, String hostTypeLabel) {
        setLayout(new java.awt.GridBagLayout());
        // Lets the parent's background show through the panel.
        setOpaque(false);
        {
            JLabel label = new JLabel(Resource.getString(Resource.HOST_CONFIGURATION_HOST_LABEL));
            java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
            // The right inset puts a 6 pixel gap between each caption and its value in column 1.
            gbc.insets = new java.awt.Insets(0, 0, 0, 6);
            gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
            gbc.gridy = 0;
            gbc.gridx = 0;
            add(label, gbc);
        }
        {
            // The user label's raw value is passed through the Unicode translator before display.
            JLabel value = new JLabel(UnicodeTranslator.getString(userLabel.getValue()));
            java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
            gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
            gbc.gridy = 0;
            gbc.gridx = 1;
            add(value, gbc);
        }
        {
            JLabel label = new JLabel(Resource.getString(Resource.HOST_CONFIGURATION_HOST_TYPE_LABEL));
            java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
            gbc.insets = new java.awt.Insets(0, 0, 0, 6);
            gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
            gbc.gridy = 1;
            gbc.gridx = 0;
            add(label, gbc);
        }
        {
            JLabel value = new JLabel(HostTypeLabelTranslator.getTranslatedLabel(hostTypeLabel));
            java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
            gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
            gbc.gridy = 1;
            gbc.gridx = 1;
            add(value, gbc);
        }
        {
            JLabel label = new JLabel(Resource.getString(Resource.HOST_CONFIGURATION_HOST_PORTS_LABEL));
            java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
            gbc.insets = new java.awt.Insets(0, 0, 0, 6);
            gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
            // No component sits in row 2, so that row takes no height and the ports row follows
            // the host type row directly.
            gbc.gridy = 3;
            gbc.gridx = 0;
            add(label, gbc);
        }
        {
            m_HostPortsValue = new JLabel();
            java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
            // Only this label has a horizontal weight, so column 1 takes any spare width while the
            // NORTHWEST anchor keeps the text at the top left.
            gbc.weightx = 1;
            gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
            gbc.gridy = 3;
            gbc.gridx = 1;
            add(m_HostPortsValue, gbc);
        }
    }
    
}
