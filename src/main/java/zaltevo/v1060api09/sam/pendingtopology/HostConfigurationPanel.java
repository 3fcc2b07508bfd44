package zaltevo.v1060api09.sam.pendingtopology;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1060api09.sam.jal.HostPortInfo;
import zaltevo.v1060api09.sam.util.HostTypeLabelTranslator;
import zaltevo.v1060api09.sam.util.SamUtilities;
import zaltevo.v1060api09.symbol.SCSIInitiatorPortId;
import zaltevo.v1060api09.symbol.UnicodeTranslator;
import zaltevo.v1060api09.symbol.UserAssignedLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class HostConfigurationPanel extends JPanel implements UserInterfaceConstants
{
// Static Fields
/**
The &lt;br&gt; tag.
 */
	private static final String BR_TAG =
		"<br>";

/**
The &lt;html&gt; tag.
 */
	private static final String HTML_START_TAG =
		"<html>";

/**
The &amp;nbsp; tag.
 */
	private static final String NBSP_TAG =
		"&nbsp;";

// Instance Fields
/**
 * The user interface of the label which will display the host port information.
 */
	private JLabel m_HostPortsValue;

// Constructors
/**
Creates a new instance of the host configuration panel.  This panel displays
host configuration information (ie host name, host type and ports).
@param hostName the name of the host.
@param hostType the type of the host.
@param hostPorts a collection of {@link HostPortInfo HostPortInfo} objects
consisting of the ports associated with the host
 */
	public HostConfigurationPanel(UserAssignedLabel hostName, String hostType, List hostPorts)
	{
		this(hostName, hostType);

		//Create the host port string.
		StringBuffer buffer =
			new StringBuffer(HTML_START_TAG);

		Iterator hostPortsIter =
			hostPorts.iterator();

		while (hostPortsIter.hasNext())
		{
			HostPortInfo curPort =
				(HostPortInfo) hostPortsIter.next();

			buffer.append(curPort.getHostPortIdentifier());
			buffer.append(NBSP_TAG);
			buffer.append(curPort.getHostPortLabel());

			//Add a <br> tag if this next host port is not the last.
			if (hostPortsIter.hasNext())
				buffer.append(BR_TAG);
		}

		//Set the host ports string on the label.
		m_HostPortsValue.setText(buffer.toString());
	}

/**
Creates a new instance of the host configuration panel.  This panel displays
host configuration information (ie host name, host type and ports).
@param hostName the name of the host.
@param hostType the type of the host.
@param hostPorts a collection of {@link SCSIInitiatorPortId SCSIInitiatorPortId} objects
consisting of the ports associated with the host
 */
	public HostConfigurationPanel(UserAssignedLabel hostName, String hostType, SCSIInitiatorPortId[] hostPorts)
	{
		this(hostName, hostType);

		//Create the host port string.
		StringBuffer buffer =
			new StringBuffer(HTML_START_TAG);

		for (int hpIndex = 0; hpIndex < hostPorts.length; ++hpIndex)
		{
			SCSIInitiatorPortId curPort =
				hostPorts[hpIndex];

			buffer.append(SamUtilities.getHostPortLabel(curPort));

			//Add a <br> tag if this next host port is not the last.
			if (hpIndex < hostPorts.length - 1)
				buffer.append(BR_TAG);
		}

		//Set the host ports string on the label.
		m_HostPortsValue.setText(buffer.toString());
	}

	private HostConfigurationPanel(UserAssignedLabel hostName, String hostType)
	{
		//Create the layout for the host configuration panel.
		setLayout(new GridBagLayout());
		setOpaque(false);

		//Place the host name label onto the panel.
		JLabel hostNameLabel =
			new JLabel(Resource.getString(ResourceConstants.HOST_CONFIGURATION_HOST_LABEL));

		GridBagConstraints hnlgbc =
			new GridBagConstraints();

		hnlgbc.insets =
			new Insets(0, 0, 0, 6);
		hnlgbc.anchor =
			GridBagConstraints.NORTHWEST;
		hnlgbc.gridy =
			0;
		hnlgbc.gridx =
			0;

		add(hostNameLabel, hnlgbc);

		//Place the host name value onto the panel.
		JLabel hostNameValue =
			new JLabel(UnicodeTranslator.getString(hostName.getValue()));

		GridBagConstraints hnvgbc =
			new GridBagConstraints();

		hnvgbc.anchor =
			GridBagConstraints.NORTHWEST;
		hnvgbc.gridy =
			0;
		hnvgbc.gridx =
			1;

		add(hostNameValue, hnvgbc);

		//Place the host type label onto the panel.
		JLabel hostTypeLabel =
			new JLabel(Resource.getString(ResourceConstants.HOST_CONFIGURATION_HOST_TYPE_LABEL));

		GridBagConstraints htlgbc =
			new GridBagConstraints();

		htlgbc.insets =
			new Insets(0, 0, 0, 6);
		htlgbc.anchor =
			GridBagConstraints.NORTHWEST;
		htlgbc.gridy =
			1;
		htlgbc.gridx =
			0;

		add(hostTypeLabel, htlgbc);

		//Place the host type value onto the panel.
		JLabel hostTypeValue =
			new JLabel(HostTypeLabelTranslator.getTranslatedLabel(hostType));

		GridBagConstraints htvgbc =
			new GridBagConstraints();

		htvgbc.anchor =
			GridBagConstraints.NORTHWEST;
		htvgbc.gridy =
			1;
		htvgbc.gridx =
			1;

		add(hostTypeValue, htvgbc);

		//Place the host ports label onto the panel.
		JLabel hostPortsLabel =
			new JLabel(Resource.getString(ResourceConstants.HOST_CONFIGURATION_HOST_PORTS_LABEL));

		GridBagConstraints hplgbc =
			new GridBagConstraints();

		hplgbc.insets =
			new Insets(0, 0, 0, 6);
		hplgbc.anchor =
			GridBagConstraints.NORTHWEST;
		hplgbc.gridy =
			3;
		hplgbc.gridx =
			0;

		add(hostPortsLabel, hplgbc);

		//Place the host ports value onto the panel; its text is set by the public constructors.
		m_HostPortsValue =
			new JLabel();

		GridBagConstraints hpvgbc =
			new GridBagConstraints();

		hpvgbc.weightx =
			1.0;
		hpvgbc.anchor =
			GridBagConstraints.NORTHWEST;
		hpvgbc.gridy =
			3;
		hpvgbc.gridx =
			1;

		add(m_HostPortsValue, hpvgbc);
	}
}
