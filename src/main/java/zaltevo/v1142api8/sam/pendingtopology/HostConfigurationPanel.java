/*
 * Builds a Swing panel that shows a host's name, type and ports as captions in column 0 and values
 * in column 1 of a GridBagLayout. Both public constructors first delegate to the private one,
 * which lays out all six labels and creates m_HostPortsValue. Each then fills that label with an
 * HTML string holding one port per line. That order is required, because the ports label does not
 * exist until the private constructor has run.
 */
package zaltevo.v1142api8.sam.pendingtopology;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1142api8.sam.jal.HostPortInfo;
import zaltevo.v1142api8.sam.util.HostTypeLabelTranslator;
import zaltevo.v1142api8.sam.util.SamUtilities;
import zaltevo.v1142api8.symbol.SCSIInitiatorPortId;
import zaltevo.v1142api8.symbol.UnicodeTranslator;
import zaltevo.v1142api8.symbol.UserAssignedLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel to present the host configuration.
 */
public class HostConfigurationPanel
    extends JPanel
    implements UserInterfaceConstants
{
    /**
     * Markup pieces that make the JLabel render several ports on separate lines.
     */
    private static final String BR_TAG = "<br>";
    private static final String HTML_START_TAG = "<html>";
    private static final String NBSP_TAG = "&nbsp;";
    
    /**
     * Created empty by the private constructor; its text is set only by a public constructor.
     */
    private JLabel m_HostPortsValue;
    
    /**
     * Constructs an instance of this class.
     */
    public HostConfigurationPanel(UserAssignedLabel hostName, String hostType, List hostPorts)
    {
        // Must run first so that m_HostPortsValue exists before setText is called on it.
        this(hostName, hostType);
        
        // The leading html tag makes JLabel treat the later br tags as line breaks. An empty list
        // leaves just this tag, so the label shows nothing.
        StringBuffer hostPortsText = new StringBuffer(HTML_START_TAG);
        
        for(Iterator hostPortInfoIterator = hostPorts.iterator(); hostPortInfoIterator.hasNext(); )
        {
            // The list is raw, so every element must be a HostPortInfo or this cast throws
            // ClassCastException.
            HostPortInfo hostPortInfo = (HostPortInfo) hostPortInfoIterator.next();

            hostPortsText.append(hostPortInfo.getHostPortIdentifier());
            // A non-breaking space keeps each port's identifier and label together on one line.
            hostPortsText.append(NBSP_TAG);
            hostPortsText.append(hostPortInfo.getHostPortLabel());
            
            // A break goes only between entries. For example, two ports give
            // "<html>A&nbsp;a<br>B&nbsp;b" with no trailing break.
            if (hostPortInfoIterator.hasNext())
            {
                hostPortsText.append(BR_TAG);
            }
        }
        
        m_HostPortsValue.setText(hostPortsText.toString());
    }

    /**
     * Constructs an instance of this class.
     */
    public HostConfigurationPanel(UserAssignedLabel hostName, String hostType, 
                                  SCSIInitiatorPortId[] hostPorts)
    {
        this(hostName, hostType);
        
        StringBuffer hostPortsText = new StringBuffer(HTML_START_TAG);
        
        for(int i = 0; i < hostPorts.length; i++)
        {
            final SCSIInitiatorPortId hostPort = hostPorts[i];
            
            // The display text for each port comes from SamUtilities rather than from fields read
            // here.
            hostPortsText.append(SamUtilities.getHostPortLabel(hostPort));
            
            // With three ports, breaks are added after indexes 0 and 1 only, so none follows the
            // last port.
            if (i < hostPorts.length - 1)
            {
                hostPortsText.append(BR_TAG);
            }
        }
        
        m_HostPortsValue.setText(hostPortsText.toString());
    }
    
    /**
     * @param hostName the host name to display
     * @param hostType the host type to display
     */
    private HostConfigurationPanel(UserAssignedLabel hostName, String hostType)
    {
        super();
        
        this.setLayout(new GridBagLayout());
        this.setOpaque(false);

        JLabel hostLabel = new JLabel(Resource.getString("HOST_CONFIGURATION_HOST_LABEL"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // A right inset of 6 pixels separates each caption in column 0 from its value; value
        // labels get no inset.
        gridBagConstraints.insets = new Insets(0, 0, 0, 6);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridy = 0; gridBagConstraints.gridx = 0;
        this.add(hostLabel, gridBagConstraints);

        // The host name's raw value goes through UnicodeTranslator before it is displayed.
        JLabel hostValue = new JLabel(UnicodeTranslator.getString(hostName.getValue()));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridy = 0; gridBagConstraints.gridx = 1;
        this.add(hostValue, gridBagConstraints);

        JLabel hostTypeLabel = new JLabel(Resource.getString("HOST_CONFIGURATION_HOST_TYPE_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 6);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridy = 1; gridBagConstraints.gridx = 0;
        this.add(hostTypeLabel, gridBagConstraints);

        JLabel hostTypeValue = new JLabel(HostTypeLabelTranslator.getTranslatedLabel(hostType));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridy = 1; gridBagConstraints.gridx = 1;
        this.add(hostTypeValue, gridBagConstraints);

        JLabel hostPortsLabel = new JLabel(Resource.getString("HOST_CONFIGURATION_HOST_PORTS_LABEL"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 6);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The ports row sits at gridy 3 while nothing occupies row 2. GridBagLayout gives that
        // empty row no height, so the ports appear directly under the type.
        gridBagConstraints.gridy = 3; gridBagConstraints.gridx = 0;
        this.add(hostPortsLabel, gridBagConstraints);

        m_HostPortsValue = new JLabel();
        gridBagConstraints = new GridBagConstraints();
        // Only this label has a horizontal weight, so any extra width goes to the value column
        // while the NORTHWEST anchors keep all content at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridy = 3; gridBagConstraints.gridx = 1;
        this.add(m_HostPortsValue, gridBagConstraints);
    }
}
