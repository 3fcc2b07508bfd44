package zaltevo.v1152api2.sam.pendingtopology;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1152api2.sam.jal.HostPortInfo;
import zaltevo.v1152api2.sam.util.HostTypeLabelTranslator;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.symbol.SCSIInitiatorPortId;
import zaltevo.v1152api2.symbol.UnicodeTranslator;
import zaltevo.v1152api2.symbol.UserAssignedLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <b>Description:</b><br>
 * Layout for host configuration. Used in the Host Definition and the Host Connectivity
 * wizards when displaying what the host configuration will look like after some
 * operation.
 * 
 */
public class HostConfigurationPanel extends JPanel implements UserInterfaceConstants
{
	private static final String BR_TAG = "<br>"; //$NON-NLS-1$
	
	private static final String HTML_START_TAG = "<html>"; //$NON-NLS-1$
	
	private static final String NBSP_TAG = "&nbsp;"; //$NON-NLS-1$

	private JLabel m_HostPortsValue;

	/**
	 * Constructs the layout without host ports. It is the responsibility of the other
	 * constructors to populate the host port information.
	 * 
	 */
	private HostConfigurationPanel(final UserAssignedLabel hostName,
		final String hostType)
	{
		setLayout(new GridBagLayout());
		setOpaque(false);

		JLabel hostLabel = new JLabel(Resource.getString("HOST_CONFIGURATION_HOST_LABEL")); //$NON-NLS-1$
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(0, 0, 0, 6);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridy = 0;
		c.gridx = 0;
		add(hostLabel, c);

		JLabel hostValue = new JLabel(UnicodeTranslator.getString(hostName.getValue()));
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridy = 0;
		c.gridx = 1;
		add(hostValue, c);

		JLabel hostTypeLabel = new JLabel(Resource.getString("HOST_CONFIGURATION_HOST_TYPE_LABEL")); //$NON-NLS-1$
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

		// host port values are filled in by the other constructors
		JLabel hostPortsLabel = new JLabel(Resource.getString("HOST_CONFIGURATION_HOST_PORTS_LABEL")); //$NON-NLS-1$
		c = new GridBagConstraints();
		c.insets = new Insets(0, 0, 0, 6);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridy = 3;
		c.gridx = 0;
		add(hostPortsLabel, c);

		m_HostPortsValue = new JLabel();
		c = new GridBagConstraints();
		c.weightx = 1.0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridy = 3;
		c.gridx = 1;
		add(m_HostPortsValue, c);
	}

	/**
	 * Constructor showing the host ports as an HTML list of port identifiers and labels.
	 * 
	 * @param hostName
	 * 			the name of host
	 * @param hostType
	 * 			the host type
	 * @param hostPorts
	 * 			list of HostPortInfo objects
	 */
	public HostConfigurationPanel(final UserAssignedLabel hostName,
		final String hostType, List hostPorts)
	{
		this(hostName, hostType);
		
		StringBuffer hostPortsText = new StringBuffer(HTML_START_TAG);
		for (Iterator hostPortInfoIterator = hostPorts.iterator(); hostPortInfoIterator
			.hasNext();)
		{
			// Add the channel identifier
			HostPortInfo hostPortInfo = (HostPortInfo)hostPortInfoIterator.next();
			
			hostPortsText.append(hostPortInfo.getHostPortIdentifier());
			
			// prevent line wrap for the Host Port Label
			hostPortsText.append(NBSP_TAG);
			hostPortsText.append(hostPortInfo.getHostPortLabel());
			if (hostPortInfoIterator.hasNext()) hostPortsText.append(BR_TAG);
		}
		
		m_HostPortsValue.setText(hostPortsText.toString());
	}
	
	/**
	 * Constructor for SCSI initiator port ids
	 */
	public HostConfigurationPanel(final UserAssignedLabel hostName,
		final String hostType, SCSIInitiatorPortId[] hostPorts)
	{
		this(hostName, hostType);
		
		StringBuffer hostPortsText = new StringBuffer(HTML_START_TAG);
		for (int i = 0; i < hostPorts.length;i ++)
		{
			hostPortsText.append(SamUtilities.getHostPortLabel(hostPorts[i]));
			
			if (i < hostPorts.length - 1) 
			    hostPortsText.append("<br>"); //$NON-NLS-1$
		}
		
		m_HostPortsValue.setText(hostPortsText.toString());
	}
}
