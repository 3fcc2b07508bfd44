/*
 * Shows one host's name, type and host ports as label pairs in a two-column grid. Both public
 * constructors first call the private one, which lays out the grid and creates the empty ports
 * label. Each then fills that label with HTML text, one port per line. One form takes HostPortInfo
 * objects and shows each identifier and label. The other takes SCSI initiator port ids and shows
 * the label SamUtilities gives for each.
 */
package zaltevo.v1015api00.sam.pendingtopology;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.jal.HostPortInfo;
import zaltevo.v1015api00.sam.util.HostTypeLabelTranslator;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.symbol.SCSIInitiatorPortId;
import zaltevo.v1015api00.symbol.UnicodeTranslator;
import zaltevo.v1015api00.symbol.UserAssignedLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class HostConfigurationPanel extends JPanel implements UserInterfaceConstants{
    
	private static final String BR_TAG = "<br>"; // The HTML tag to return a line
	
       private static final String HTML_START_TAG = "<html>"; // The HTML tag necessary for multi line text in a JLabel
       
       private static final String NBSP_TAG = "&nbsp;";  // HTML tag to add whitespace without line wrapping
       
    private JLabel m_HostPortsValue;
    
    /**
     * Lists each host port as its identifier followed by its label.
     */
    public HostConfigurationPanel(UserAssignedLabel hostName, String hostType, List hostPortInfos) {
    	
    	// The private constructor has to run first, since it creates m_HostPortsValue.
    	this(hostName, hostType);
    	
    	// Starting with the HTML tag makes the JLabel render the text, so each break tag starts a
    	// new line; an empty list leaves only that tag.
    	StringBuffer htmlText = new StringBuffer(HTML_START_TAG);
    	Iterator i = hostPortInfos.iterator();
    	while (i.hasNext()) {
    		HostPortInfo current = (HostPortInfo)i.next();
    		htmlText.append(current.getHostPortIdentifier());
    		htmlText.append(NBSP_TAG);
    		htmlText.append(current.getHostPortLabel());
    		// A break goes only between entries, so no empty line follows the last port.
    		if (i.hasNext()) {
    			htmlText.append(BR_TAG);
    		}
    	}
    	
        m_HostPortsValue.setText(htmlText.toString());
    }
 
    /**
     * Lists the label of each host port id.
     */
    public HostConfigurationPanel(UserAssignedLabel hostName, String hostType, SCSIInitiatorPortId[] hostPortIDs) {
    	
        // The private constructor has to run first, since it creates m_HostPortsValue.
        this(hostName, hostType);
        
        StringBuffer htmlText = new StringBuffer(HTML_START_TAG);
        for (int i=0; i < hostPortIDs.length; i++) {
            htmlText.append(SamUtilities.getHostPortLabel(hostPortIDs[i]));
            // A break goes only after entries before the last; three ids give two breaks.
            if (i < hostPortIDs.length - 1) {
                htmlText.append(BR_TAG);
            }
        }

        m_HostPortsValue.setText(htmlText.toString());
    }
    
	/**
	 * Lays out the host name, host type and an empty host ports label.
	 */
	private HostConfigurationPanel(UserAssignedLabel hostName, String hostType) {
		super();
		
		GridBagConstraints gbc;
		
		this.setLayout(new GridBagLayout());
		// A non-opaque panel paints no background, so the container's background shows through.
		setOpaque(false);	
		
		JLabel hostLabelTag = new JLabel(Resource.getString(HOST_CONFIGURATION_HOST_LABEL));
		gbc = new GridBagConstraints();
		// The tag column has a 6-pixel right inset to keep each tag apart from its value.
		gbc.insets = new Insets(0, 0, 0, 6);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridy = 0;
		gbc.gridx = 0;
		add(hostLabelTag, gbc);
		
		// The user-assigned label value is turned into a display string by UnicodeTranslator.
		JLabel hostLabelValue = new JLabel(UnicodeTranslator.getString(hostName.getValue()));
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridy = 0;
		gbc.gridx = 1;
		add(hostLabelValue, gbc);
		
		JLabel hostTypeTag = new JLabel(Resource.getString(HOST_CONFIGURATION_HOST_TYPE_LABEL));
		gbc = new GridBagConstraints();
		gbc.insets = new Insets(0, 0, 0, 6);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridy = 1;
		gbc.gridx = 0;
		add(hostTypeTag, gbc);
		
		JLabel hostTypeValue = new JLabel(HostTypeLabelTranslator.getTranslatedLabel(hostType));
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridy = 1;
		gbc.gridx = 1;
		add(hostTypeValue, gbc);

		JLabel hostPortsTag = new JLabel(Resource.getString(HOST_CONFIGURATION_HOST_PORTS_LABEL));
		gbc = new GridBagConstraints();
		gbc.insets = new Insets(0, 0, 0, 6);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		// Nothing is placed in row 2, so in GridBagLayout the ports row sits right under the host
		// type row.
		gbc.gridy = 3;
		gbc.gridx = 0;
		add(hostPortsTag, gbc);
		
		m_HostPortsValue = new JLabel();
		gbc = new GridBagConstraints();
		// This cell's weight gives extra width to the value column and keeps everything anchored
		// to the top left.
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridy = 3;
		gbc.gridx = 1;
		add(m_HostPortsValue, gbc);
	}
}
