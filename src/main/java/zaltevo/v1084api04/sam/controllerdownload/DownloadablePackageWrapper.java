package zaltevo.v1084api04.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.util.FixedLengthInputStream;
import zaltevo.v1084api04.sam.util.HeaderProperties;
import zaltevo.v1084api04.sam.util.KeyOrderedHashMap;
import zaltevo.v1084api04.symbol.CompatibleFirmware;
import zaltevo.v1084api04.symbol.Convert;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class DownloadablePackageWrapper {
	// Known header versions
	private final int[] KNOWN_HEADER_VERSIONS = { 1, 2, 3 };

	// Indicators for firmware compatibility specifiers
	private final int INCOMPATIBLE_FIRMWARE_VERSION = 0;
	private final int COMPATIBLE_FIRMWARE_VERSION = 1;

	// Data attribute lengths
	private final int SIGNATURE_LENGTH = 16;
	private final int PACKAGE_VERSION_LENGTH = 4;
	private final int BOARD_TYPE_LENGTH = 8;

	private final int COMPATIBILITY_SPECIFIER_ALLOW_DISALLOW_INDICATOR_LENGTH = 4;
	private final int COMPATIBILITY_FIRMWARE_VERSION_LENGTH = 4;

	// Package attributes
	private File m_File;
	private String m_Signature;
	private int m_HeaderLength;
	private String m_PackageVersionTag;
	private byte[] m_PackageVersion = new byte[PACKAGE_VERSION_LENGTH];
	private String[] m_CompatibleBoardTypes;
	private String[] m_CompatibleSubmodels;
	private CompatibleFirmware[] m_FirmwareCompatibilities;
	private String[] m_ManagementClassNames;
	private String[] m_DisplayableAttributes;
	private String[] m_NonDisplayableAttributes;
	private boolean m_DacStoreLimited = false;
	private int m_DacStoreLimit = 0;

	// Create a downloadable package wrapper around the indicated file using its
	// revealed attributes.
	public DownloadablePackageWrapper(File containerFile) throws java.io.IOException, java.io.FileNotFoundException,
			zaltevo.v1084api04.sam.controllerdownload.FileNotDownloadableException {
		// Attempt to read it as a downloadable package file.
		m_File = containerFile;

		FileInputStream fis = null;
		BufferedInputStream bis = null;
		DataInputStream dis = null;

		// Byte array to receive the signature
		byte byteArray[] = new byte[SIGNATURE_LENGTH];

		int headerVersion = -1;

		try {
			fis = new FileInputStream(containerFile);
			bis = new BufferedInputStream(fis);
			dis = new DataInputStream(bis);

			dis.read(byteArray);
			headerVersion = dis.readInt();

			m_Signature = createString(byteArray);
			m_Signature = m_Signature.trim();
			m_Signature = m_Signature.toUpperCase();

			if (m_Signature.equals("FIRMWARE") ||
					m_Signature.equals("NVSRAM")) {
				if (1 == headerVersion) {
					collectHeaderFields(dis);
				} else if (2 == headerVersion || 3 == headerVersion) {
					collectHeaderProperties(dis);
				} else {
					throw new zaltevo.v1084api04.sam.controllerdownload.FileNotDownloadableException(
							zaltevo.v1084api04.sam.controllerdownload.FileNotDownloadableException.UNKNOWN_VERSION,
							containerFile.getName());
				}
			} else {
				throw new zaltevo.v1084api04.sam.controllerdownload.FileNotDownloadableException(
						zaltevo.v1084api04.sam.controllerdownload.FileNotDownloadableException.INVALID_SIGNATURE,
						containerFile.getName());
			}
		} finally {
			try {
				dis.close();
				bis.close();
				fis.close();
			} catch (Exception e1) {
			}
		}
	}

	// Helper method converts a byte array directly into String
	private String createString(byte[] byteArray) {
		StringBuffer s = new StringBuffer();
		for (byte b : byteArray) {
			s.append((char) b);
		}
		return s.toString();
	}

	// Change a byte array into a hexadecimal string
	private String createHexString(byte[] byteArray) {
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < byteArray.length; i++) {
			String hex = Integer.toHexString(byteArray[i]);
			if (hex.length() > 1) {
				s.append(hex.substring(hex.length() - 2));
			} else {
				s.append("0" + hex);
			}
		}
		return s.toString();
	}

	private byte[] createByteArrayFromHexString(String hexString) {
		byte[] b = new byte[hexString.length() / 2];
		int j = 0;
		for (int i = 0; i < hexString.length(); i += 2) {
			b[j] = (byte)Integer.parseInt(hexString.substring(i,i+2), 16);
			j++;
		}

		return b;
	}

	// Given a string, convert it to a byte array
	private byte[] createASCIIByteArray(String s, int length) {
		byte[] byteArray = new byte[length];
		int i = 0;

		for (; i < length; i++) {
			if (i < s.length()) {
				byteArray[i] = (byte) s.charAt(i);
			} else {
				break;
			}
		}

		return byteArray;
	}

	// Checks a count or length read from the header against the size of the file
	private int checkedCount(int value, int unitLength) throws java.io.IOException {
		if (value < 0 || (long) value * unitLength > m_File.length()) {
			throw new IOException("Invalid header field value " + value + " in " + m_File.getName());
		}
		return value;
	}

	// Reads a version 1 header made of binary fields
	private void collectHeaderFields(DataInputStream dis) throws java.io.IOException {
		// Signature, header version and header length have been read so far
		int totalProcessed = SIGNATURE_LENGTH + 8;

		// Find these attributes in the file:
		int count, len;
		String s;
		byte[] pText, byteArray = new byte[BOARD_TYPE_LENGTH];

		m_HeaderLength = dis.readInt();

		len = checkedCount(dis.readInt(), 1);
		totalProcessed += 4;

		pText = new byte[len];
		dis.read(pText);
		totalProcessed += len;

		m_PackageVersionTag = createString(pText);
		m_PackageVersionTag = m_PackageVersionTag.trim();

		dis.read(m_PackageVersion);
		totalProcessed += 4;

		// Compatible Board Type List
		count = checkedCount(dis.readInt(), BOARD_TYPE_LENGTH);
		totalProcessed += 4;

		// Each board type is a fixed length string
		m_CompatibleBoardTypes = new String[count];
		for (int i = 0; i < count; i++) {
			dis.read(byteArray);

			String temp = createString(byteArray);
			temp = temp.trim();
			m_CompatibleBoardTypes[i] = temp;
		}
		totalProcessed += (BOARD_TYPE_LENGTH * count);

		// Create a vector so we can append and resize dynamically
		Vector v = new Vector(0, 1);

		// Firmware Compatibility List
		count = dis.readInt();
		totalProcessed += 4;

		for (int i = 0; i < count; i++) {
			// Each entry is a specifier followed by a firmware version
			int allowDissallow = dis.readInt();
			totalProcessed += 4;

			byte[] byteArray2 = new byte[COMPATIBILITY_FIRMWARE_VERSION_LENGTH];
			dis.read(byteArray2);
			totalProcessed += 4;

			// Compare value read to known indicators for incompatible and compatible
			if ((INCOMPATIBLE_FIRMWARE_VERSION == allowDissallow) ||
					(COMPATIBLE_FIRMWARE_VERSION == allowDissallow)) {
				// Create new object of type CompatibleFirmware
				CompatibleFirmware compatibleFirmware = new CompatibleFirmware();
				compatibleFirmware.setCompatible(INCOMPATIBLE_FIRMWARE_VERSION != allowDissallow);
				compatibleFirmware.setFwVersion(byteArray2);
				v.addElement(compatibleFirmware);
			} else {
				// Unknown specifier, skip the entry
				Trace.println(16,
						"Unrecognized firmware compatibility specifier (Specifier = " +
								Integer.toString(allowDissallow) + ") " +
								" reading file " + m_File.getName());
			}
		}

		if (v.size() > 0) {
			m_FirmwareCompatibilities = new CompatibleFirmware[v.size()];
			v.copyInto(m_FirmwareCompatibilities);
		}

		// Management Application Version list
		count = dis.readInt();
		totalProcessed += 4;

		if (count > 0) {
			// Read the number of names, then each name
			count = checkedCount(dis.readInt(), 4);
			totalProcessed += 4;

			m_ManagementClassNames = new String[count];
			for (int i = 0, j = 0; i < count; i++, j++) {
				len = checkedCount(dis.readInt(), 1);
				totalProcessed += 4;

				if (0 != len) {
					byte[] pArray = new byte[len];
					dis.read(pArray);
					totalProcessed += len;
					m_ManagementClassNames[j] = createString(pArray).trim();
				} else {
					// Empty name: reuse this slot for the next name
					j--;
					Trace.println(16, "Zero length management application name in " +
							m_File.getName());
				}
			}
		}

		// Displayable attributes
		count = dis.readInt();
		totalProcessed += 4;

		if (count > 0) {
			checkedCount(count, 4);
			m_DisplayableAttributes = new String[count];
			for (int i = 0; i < count; i++) {
				len = checkedCount(dis.readInt(), 1);
				totalProcessed += 4;

				pText = new byte[len];
				dis.read(pText);
				totalProcessed += len;
				s = createString(pText);
				s = s.trim();
				m_DisplayableAttributes[i] = s;
			}
		}

		// If the header has more data, read the non-displayable attributes
		if (m_HeaderLength > totalProcessed) {
			// Read non-displayable attributes
			count = dis.readInt();

			if (count > 0) {
				checkedCount(count, 4);
				m_NonDisplayableAttributes = new String[count];

				m_DacStoreLimited = true;

				// We set DAC store limited whenever we have a non-displayable attribute
				// regardless of what we think the content will mean.
				for (int i = 0; i < count; i++) {
					len = checkedCount(dis.readInt(), 1);

					pText = new byte[len];
					dis.read(pText);
					s = createString(pText);
					s = s.trim();
					m_NonDisplayableAttributes[i] = s;
				}

				m_DacStoreLimit = Integer.parseInt(m_NonDisplayableAttributes[0]);
			}
		}
	}

	// Helper method collects header information from the compressed header properties
	private void collectHeaderProperties(DataInputStream dis) throws java.io.IOException {
		HeaderProperties jsObj = new HeaderProperties();

		// Header length, followed by the gzipped properties
		m_HeaderLength = dis.readInt();

		jsObj.load(new GZIPInputStream(new FixedLengthInputStream(dis, m_HeaderLength)));

		// Include the signature, header version and header length fields
		m_HeaderLength += SIGNATURE_LENGTH + 8;

		// Package Version
		m_PackageVersion = createByteArrayFromHexString(jsObj.getProperty("version"));

		// Package Version Tag
		m_PackageVersionTag = jsObj.getProperty("versionTag");

		// Compatible boards
		Map boardTypeMap = jsObj.getMap("compatibleBoardMap");
		Iterator it = boardTypeMap.keySet().iterator();
		ArrayList boardTypes = new ArrayList();

		while (it.hasNext()) {
			String boardType = (String)it.next();
			Boolean compatible = Boolean.valueOf((String)boardTypeMap.get(boardType));

			if (compatible) {
				boardTypes.add(boardType);
			}
		}

		m_CompatibleBoardTypes = new String[boardTypes.size()];
		for (int i = 0; i < m_CompatibleBoardTypes.length; i++) {
			m_CompatibleBoardTypes[i] = (String)boardTypes.get(i);
		}

		// Compatible Submodels
		Map submodelMap = jsObj.getMap("compatibleSubmodelMap");
		it = submodelMap.keySet().iterator();
		ArrayList submodels = new ArrayList();
		while (it.hasNext()) {
			String submodelId = (String)it.next();
			Boolean compatible = Boolean.valueOf((String)submodelMap.get(submodelId));

			if (compatible) {
				submodels.add(submodelId);
			}
		}
		m_CompatibleSubmodels = new String[submodels.size()];
		for (int i = 0; i < m_CompatibleSubmodels.length; i++) {
			m_CompatibleSubmodels[i] = (String)submodels.get(i);
		}

		// Firmware compatibilities (compatibility and incompatibility lists)
		Map firmwareMap = jsObj.getMap("compatibleFirmwareMap");
		it = firmwareMap.keySet().iterator();
		ArrayList firmwareCompatibilities = new ArrayList();
		while (it.hasNext()) {
			CompatibleFirmware firmware = new CompatibleFirmware();
			String version = (String)it.next();

			firmware.setFwVersion(createByteArrayFromHexString(version));
			firmware.setCompatible(Boolean.valueOf((String)firmwareMap.get(version)));
			firmwareCompatibilities.add(firmware);
		}
		m_FirmwareCompatibilities = new CompatibleFirmware[firmwareCompatibilities.size()];
		for (int i = 0; i < m_FirmwareCompatibilities.length; i++) {
			m_FirmwareCompatibilities[i] = (CompatibleFirmware)firmwareCompatibilities.get(i);
		}

		// Management versions
		List managementVersions = jsObj.getList("managementVersionList");
		m_ManagementClassNames = new String[managementVersions.size()];
		for (int i = 0; i < m_ManagementClassNames.length; i++) {
			m_ManagementClassNames[i] = (String)managementVersions.get(i);
		}

		// DAC store
		String dacStoreLmtStr = jsObj.getProperty("dacStoreLimit");
		if (null != dacStoreLmtStr) {
			m_DacStoreLimit = Integer.parseInt(dacStoreLmtStr);

			if (0 != m_DacStoreLimit) {
				m_DacStoreLimited = true;
			}
		}

		// Displayable attributes
		List displayList = jsObj.getList("displayableAttributeList");
		m_DisplayableAttributes = new String[displayList.size()];
		for (int i = 0; i < m_DisplayableAttributes.length; i++) {
			m_DisplayableAttributes[i] = (String)displayList.get(i);
		}

		// Undisplayable attributes
		List undisplayList = jsObj.getList("nonDisplayableAttributeList");
		m_NonDisplayableAttributes = new String[undisplayList.size()];
		for (int i = 0; i < m_NonDisplayableAttributes.length; i++) {
			m_NonDisplayableAttributes[i] = (String)undisplayList.get(i);
		}
	}

	/**
	 * 
	 * @param outFile
	 *            the file that this downloadable package should be written to.
	 */
	private void writePackageAs(File outFile) throws IOException {
		HeaderProperties properties = new HeaderProperties();

		List checkList = new ArrayList();
		checkList.add("compatibleBoardMap");
		checkList.add("compatibleSubmodelMap");
		checkList.add("compatibleFirmwareMap");
		checkList.add("managementVersionList");
		properties.putList("checkList", checkList);

		if (containsFirmwareImage()) {
			properties.putObject("type", "firmware");
		} else {
			properties.putObject("type", "nvsram");
		}

		// Package version
		properties.putObject("version", createHexString(m_PackageVersion));
		properties.putObject("versionTag", m_PackageVersionTag);

		// compatibleBoardMap - included regardless of whether or not firmware or nvsram
		Map map = new KeyOrderedHashMap();
		for (int i = 0; i < m_CompatibleBoardTypes.length; i++) {
			String boardType = m_CompatibleBoardTypes[i];
			map.put(boardType, new Boolean(true));
		}
		properties.putMap("compatibleBoardMap", map);

		// compatibleSubmodelMap - only add submodels that are compatible
		if (null != m_CompatibleSubmodels) {
			map = new KeyOrderedHashMap();
			for (int i = 0; i < m_CompatibleSubmodels.length; i++) {
				String submodel = m_CompatibleSubmodels[i];

				map.put(submodel, new Boolean(true));
			}

			if (!map.isEmpty()) {
				properties.putMap("compatibleSubmodelMap", map);
			}
		}

		// compatibleFirmwareMap - always add compatible field for each firmware version
		map = new KeyOrderedHashMap();
		for (int i = 0; i < m_FirmwareCompatibilities.length; i++) {
			map.put(createHexString(m_FirmwareCompatibilities[i].getFwVersion()),
					new Boolean(m_FirmwareCompatibilities[i].getCompatible()));
		}
		properties.putMap("compatibleFirmwareMap", map);

		// List of management interfaces
		List mgmtList = new ArrayList();
		for (int i = 0; i < m_ManagementClassNames.length; i++) {
			mgmtList.add(m_ManagementClassNames[i]);
		}
		properties.putList("managementVersionList", mgmtList);

		// List of displayable attributes
		List prettyList = new ArrayList();
		for (int i = 0; i < m_DisplayableAttributes.length; i++) {
			prettyList.add(m_DisplayableAttributes[i]);
		}
		properties.putList("displayableAttributeList", prettyList);

		// List of non-displayable attributes
		if (m_DacStoreLimited) {
			properties.put("dacStoreLimit", m_NonDisplayableAttributes[0]);
		}

		// Skip index[0] of array as this is the dacStoreLimit
		if ((null != m_NonDisplayableAttributes) && (m_NonDisplayableAttributes.length > 1)) {
			List uglyList = new ArrayList();
			for (int i = 1; i < m_NonDisplayableAttributes.length; i++) {
				uglyList.add(m_NonDisplayableAttributes[i]);
			}
			properties.putList("nonDisplayableAttributeList", uglyList);
		}

		// Writing header to temp file for the length
		File headerFile = new File(outFile.getName() + ".header.gz");
		GZIPOutputStream stream = new GZIPOutputStream(new FileOutputStream(headerFile));
		properties.store(stream, "Example Corp. Downloadable Package");
		stream.finish();
		stream.close();

		// Write package
		DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(outFile)));

		// Write signature, version, and header length
		dos.write(createASCIIByteArray(m_Signature.toUpperCase(), 16));
		dos.writeInt(3);
		dos.writeInt((int)headerFile.length());
		dos.flush();

		// Write header to data stream
		InputStream is = new FileInputStream(headerFile);
		int data = 0;
		while ((data = is.read()) != -1) {
			dos.writeByte(data);
		}
		is.close();

		dos.flush();

		// Write downloadable part of the package
		is = new BufferedInputStream(getDownloadableStream());
		while ((data = is.read()) != -1) {
			dos.writeByte(data);
		}
		is.close();

		dos.flush();
		dos.close();
	}

	/**
	 * Accessor method indicates state of whether this package indicates a firmware
	 * image
	 */
	public boolean containsFirmwareImage() {
		boolean res = false;
		if (m_Signature.equals("FIRMWARE")) {
			res = true;
		}
		return res;
	}

	/**
	 * Accessor method indicates state of whether this package indicates an NVSRAM
	 * image.
	 */
	public boolean containsNVSRAMImage() {
		boolean res = false;
		if (m_Signature.equals("NVSRAM")) {
			res = true;
		}
		return res;
	}

	/**
	 * Accessor method returns the compatible board types for the package.
	 * 
	 * @return String[] of board type identifiers.
	 */
	public String[] getCompatibleBoardTypes() {
		return m_CompatibleBoardTypes;
	}

	/**
	 * Accessor method returns the compatible submodel ids for the package.
	 * 
	 * @return String[] of submodel ids.
	 */
	public String[] getCompatibleSubmodels() {
		return m_CompatibleSubmodels;
	}

	/**
	 * Accessor method returns the firmware compatibilities for the package.
	 * 
	 * @return CompatibleFirmware[] Array of compatible firmware objects.
	 */
	public CompatibleFirmware[] getFirmwareCompatibilities() {
		return m_FirmwareCompatibilities;
	}

	/**
	 * Accessor method returns the management application names for the package.
	 * 
	 * @return String[] List of management application names.
	 */
	public String[] getManagementClassNames() {
		return m_ManagementClassNames;
	}

	/**
	 * Accessor method returns upgrade package version for human readability.
	 */
	public String getVersionAsString() {
		String displayVersion = m_PackageVersionTag;
		if (m_Signature.equals("FIRMWARE")) {
			displayVersion = Convert.toVersionString(m_PackageVersion);
		}
		return displayVersion;
	}

	/**
	 * Accessor method returns firmware version for package.
	 * 
	 * @return byte[] of connoted firmware version for upgrade package contents.
	 */
	public byte[] getFirmwareVersionAsBytes() {
		return m_PackageVersion;
	}

	/**
	 * Accessor method returns input stream for file being downloaded so that it may
	 * be uploaded to a controller.
	 * 
	 * @return input stream of downloadable package contents
	 */
	public InputStream getDownloadableStream() throws java.io.IOException {
		FileInputStream fis = new FileInputStream(m_File);
		fis.skip(m_HeaderLength);

		return fis;
	}

	/**
	 * Accessor method returns length of downloadable stream that will be sent to
	 * controller.
	 * 
	 * @return length of stream for the caller to expect
	 */
	public int getDownloadableStreamLength() {
		return (int)(m_File.length() - m_HeaderLength);
	}

	/**
	 * Accessor method returns list of attributes that may be displayed per the
	 * upgrade package. Human consumable.
	 */
	public String[] getDisplayableAttributes() {
		return m_DisplayableAttributes;
	}

	/**
	 * Accessor method returns list of non-displayable attributes
	 */
	String[] getNonDisplayableAttributes() {
		return m_NonDisplayableAttributes;
	}

	/**
	 * Retrieves downloaded image limit.
	 * 
	 * @return Amount of dac store space allowed for this download
	 */
	public int getDacStoreLimit() {
		return m_DacStoreLimit;
	}

	/**
	 * Retrieves a boolean indicating whether or not the image being downloaded
	 * uses the dac store
	 * 
	 * @return True if the download image uses dac store.
	 */
	public boolean isDacStoreLimited() {
		return m_DacStoreLimited;
	}
}
