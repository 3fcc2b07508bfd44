/*
 * Shared logic for host port strategies whose ports are identified by a fixed-length hex port name
 * typed with optional colons. Subclasses supply the byte length, port type value, delimiter
 * spacing and how the bytes go into a SCSIInitiatorPortId. From these this class derives character
 * limits, validates and normalizes names, filters the facade's port lists by type, and turns
 * GenericInitiator edits into create, modify, delete and activate calls on the StorageArrayFacade.
 * Associated ports carry their HostPortInfo as info object, which modify, delete and activate cast
 * back; unlabeled ports have none.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.hostwizard.GenericInitiator;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;

import java.awt.Toolkit;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Abstract base class for host port strategies.
 */
abstract class GenericHostPortStrategy extends HostPortStrategy
{
	private static final int HEX_CHARS_PER_BYTE = 2;
	private static final String PORT_NAME_DELIMITER = ":";

	GenericHostPortStrategy(StorageArrayFacade facade)
	{
		super(facade);
	}

	List<GenericInitiator> getUnassociatedHostPorts() throws ManagementOperationFailedException
	{
		ArrayList<GenericInitiator> portList = new ArrayList<GenericInitiator>();

		SCSIInitiatorPortId[] portIdArray = m_Facade.getUnlabeledHostPortIDs();
		for (SCSIInitiatorPortId portId : portIdArray)
		{
			// Keeps only IDs whose interface type value equals this subclass's getPortTypeValue,
			// so each strategy lists only its own port type.
			if (portId.getIoInterfaceType().getValue() == getPortTypeValue())
				portList.add(createGenericInitiator(portId));
		}

		return portList;
	}

	List<GenericInitiator> getAssociatedHostPorts()
	{
		ArrayList<GenericInitiator> hostPortList = new ArrayList<GenericInitiator>();
		for (HostPortInfo hostPortInfo : m_Facade.getStorageArrayInfo()
				.getHostPortInfos())
		{
			if (hostPortInfo.getPortId().getIoInterfaceType().getValue() == getPortTypeValue())
				hostPortList.add(createGenericInitiator(hostPortInfo));
		}

		return hostPortList;
	}

	void createHostPort(GenericInitiator hostPort)
			throws ManagementOperationFailedException
	{
		// Colons are stripped before conversion, so names typed with or without delimiters give
		// the same bytes.
		byte[] portNameBytes = Convert.toBin(hostPort.getName().replaceAll(
				PORT_NAME_DELIMITER, ""), getMaxPortNameBytes());

		m_Facade.createAHostPort(hostPort.getHost(), hostPort.getLabel(),
				portNameBytes, hostPort.getPortType());
	}

	void modifyHostPort(GenericInitiator hostPort)
			throws ManagementOperationFailedException
	{
		byte[] portNameBytes = Convert.toBin(hostPort.getName().replaceAll(
				PORT_NAME_DELIMITER, ""), getMaxPortNameBytes());

		SCSIInitiatorPortId portId = new SCSIInitiatorPortId();
		portId.setIoInterfaceType(hostPort.getPortType());
		// The subclass places the bytes in whichever port ID field its port type uses.
		setupInitiatorPortId(portId, portNameBytes);

		// The cast relies on the port having come from getAssociatedHostPorts, which sets a
		// HostPortInfo as the info object.
		m_Facade.setHostPortProperties((HostPortInfo) hostPort.getInfoObject(),
				hostPort.getHost(), hostPort.getLabel(), portId);
	}

	void deleteHostPort(GenericInitiator hostPort)
			throws ManagementOperationFailedException
	{
		m_Facade.deleteHostPort((HostPortInfo) hostPort.getInfoObject());
	}

	void activateHostPort(GenericInitiator hostPort)
			throws ManagementOperationFailedException
	{
		m_Facade.activatePort((HostPortInfo) hostPort.getInfoObject());
	}

	boolean isPortNameValid(String portName)
	{
		try
		{
			// Called only for its exception: a NumberFormatException from the conversion marks the
			// name invalid, and any returned result counts as valid.
			Convert.toBin(portName.replaceAll(PORT_NAME_DELIMITER, ""),
					getMaxPortNameBytes());
			return true;
		}
		catch (NumberFormatException exception)
		{
			return false;
		}
	}

	Document getPortNameDocument()
	{
		return new IgnoreRegexDocument(":", getMaxPortNameCharacters());
	}

	// ignoring the colon, check that the length of the port name is correct
	boolean isPortNameLengthValid(String portName)
	{
		if (portName == null)
		{
			return false;
		}
		portName = portName.replaceAll(PORT_NAME_DELIMITER, "");
		// Example: with 8 name bytes the range is 16 to 16, so a name holding 16 hex digits once
		// colons are removed passes, while 15 digits fail.
		return (portName.length() >= getMinPortNameCharacters() && portName
				.length() <= getMaxPortNameCharacters());

	}

	int getMaxPortNameCharacters()
	{
		return getMaxPortNameBytes() * HEX_CHARS_PER_BYTE;
	}

	int getMinPortNameCharacters()
	{
		// Equal to the maximum, so a name must be exactly full length unless a subclass overrides
		// this.
		return getMaxPortNameCharacters(); // this can be changed by subclasses
	}

	String normalizePortName(String portName)
	{
		byte[] portIDBytes = Convert.toBin(portName.replaceAll(
				PORT_NAME_DELIMITER, ""), getMaxPortNameBytes());
		// Rebuilding the name from bytes means any accepted input comes back in one lowercase,
		// colon-separated form spaced by getPortDelimiterSeparation.
		return Convert.toHexWithColonSeparator(portIDBytes,
				getPortDelimiterSeparation()).toLowerCase();
	}

	String cleanPortName(String portName)
	{
		return portName.replaceAll(PORT_NAME_DELIMITER, "");
	}

	boolean isAliasModified(GenericInitiator hostPort)
	{
		boolean modified = false;
		// A port with no info object has not been read from the array, so its alias always counts
		// as modified.
		if (hostPort.getInfoObject() == null)
		{
			modified = true;
		}
		else
		{
			modified = !((HostPortInfo) hostPort.getInfoObject()).getHostPortLabel()
				.equals(hostPort.getLabel());
		}
		return modified;
	}

	boolean isHostPort()
	{
		return true;
	}

	boolean isInitiator()
	{
		return false;
	}

	String getNewIdentifierLabelText()
	{
		// The character limit is formatted into the label text, for example 16 for an 8-byte name.
		return MessageFormat
			.format(
					Resource.getString("HOST_PORT_NEW_IDENTIFIER_LABEL"),
					new Object[]
					{ Integer.valueOf(getMaxPortNameCharacters()) });
	}

	char getNewIdentifierLabelMnemonic()
	{
		return Resource.getChar("HOST_PORT_NEW_IDENTIFIER_MNEMONIC");
	}

	String getAliasLabelText()
	{
		return MessageFormat.format(Resource
				.getString("HOST_PORT_ALIAS_LABEL"), new Object[]
		{ Integer.valueOf(30) });
	}

	char getAliasLabelMnemonic()
	{
		return Resource.getChar("HOST_PORT_ALIAS_MNEMONIC");
	}

	String getInvalidAliasError()
	{
		return Resource.getString("INVALID_NAME");
	}

	String getInvalidAliasTitle()
	{
		return Resource.getString("INVALID_NAME_ERROR");
	}

	String getDuplicateAliasError()
	{
		return Resource.getString("HOST_PORT_DUPLICATE_ALIAS");
	}

	String getDuplicateAliasTitle()
	{
		return Resource.getString("HOST_PORT_DUPLICATE_ALIAS_TITLE");
	}

	String getAliasColonLabelText()
	{
		return Resource.getString("HOST_PORT_ALIAS_COLON_LABEL");
	}

	abstract void setupInitiatorPortId(SCSIInitiatorPortId portId,
			byte[] portNameBytes);
	abstract int getPortDelimiterSeparation();

	private GenericInitiator createGenericInitiator(HostPortInfo hostPortInfo)
	{
		GenericInitiator hostPort = new GenericInitiator(
				hostPortInfo.getHostPortIdentifier(),
				hostPortInfo.getHostPortLabel(), Boolean.FALSE);

		hostPort.setInfoObject(hostPortInfo);
		hostPort.setPortType(hostPortInfo.getPortId().getIoInterfaceType());
		hostPort.setHost(hostPortInfo.getHostInfo());
		hostPort.setPortIDSize(getMaxPortNameBytes());
		hostPort.setInactive(hostPortInfo.getPortInactive());

		return hostPort;
	}

	private GenericInitiator createGenericInitiator(
			SCSIInitiatorPortId portId)
	{
		GenericInitiator hostPort = new GenericInitiator(
				SamUtilities.getHostPortLabel(portId), "", Boolean.FALSE);

		hostPort.setPortType(portId.getIoInterfaceType());
		hostPort.setPortIDSize(getMaxPortNameBytes());

		return hostPort;
	}

	/**
	 * Plain document that caps length while ignoring text matching a regex, so colons typed
	 * between hex digits do not count toward the limit.
	 */
	private class IgnoreRegexDocument extends PlainDocument
	{
		private int mi_MaxLength;
		private String mi_Regex;
		public IgnoreRegexDocument(String regex, int maxLength)
		{
			mi_Regex = regex;
			mi_MaxLength = maxLength;
		}

		public void insertString(int offset, String string,
				AttributeSet attribute)
		{
			try
			{
				// mi_Regex goes through replaceAll, so it is treated as a regular expression, not
				// a literal.
				String noColonUserString = string == null ? "" : string.replaceAll(mi_Regex, "");
				String noColonString = getText(0, getLength()).replaceAll(
						mi_Regex, "");
				// Example: with a limit of 16 and 15 counted characters already present, inserting
				// two hex digits makes 17, so the whole insert is discarded with a beep instead of
				// being truncated.
				if (string != null
						&& noColonString.length() + noColonUserString.length() > mi_MaxLength)
				{
					Toolkit.getDefaultToolkit().beep();
				}
				else
				{
					super.insertString(offset, string, attribute);
				}
			}
			catch (BadLocationException exception)
			{
				// An invalid offset likewise just beeps instead of propagating the exception.
				Toolkit.getDefaultToolkit().beep();
			}
		}
	}
}
