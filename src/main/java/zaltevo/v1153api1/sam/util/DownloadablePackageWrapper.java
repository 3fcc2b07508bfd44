package zaltevo.v1153api1.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.CompatibleFirmware;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/*
 * DownloadablePackage - This class is used to create an object of known data
 * from the DownloadablePackage that can easily be accessed and used to compare
 * with attributes of a StorageArray's XXXX and management application.
 */
public class DownloadablePackageWrapper {

	private final String NVSRAM_SIGNATURE = "NVSRAM";
	private final String FIRMWARE_SIGNATURE = "FIRMWARE";
	private final int[] KNOWN_HEADER_VERSIONS = { 1 };
	private final int INCOMPATIBLE_FIRMWARE_VERSION = 0; // compatibilitySpecifierIsAllowOrDisallow
															// field = 0x00
															// (Incompatible)
	private final int COMPATIBLE_FIRMWARE_VERSION = 1; // compatibilitySpecifierIsAllowOrDisallow
														// field = 0x01
														// (Compatible)

	private final int SIGNATURE_LENGTH = 16;
	private final int PACKAGE_VERSION_LENGTH = 4;
	private final int BOARD_TYPE_LENGTH = 8;
	private final int COMPATIBILITY_SPECIFIER_ALLOW_DISALLOW_INDICATOR_LENGTH = 4;
	private final int COMPATIBILITY_FIRMWARE_VERSION_LENGTH = 4;

	private File m_File;
	private String m_Signature;
	private int m_HeaderLength;
	private String m_PackageVersionTag;
	private byte[] m_PackageVersion = new byte[PACKAGE_VERSION_LENGTH];
	private String[] m_CompatibleBoardTypes;
	private CompatibleFirmware[] m_FirmwareCompatibilities;
	private String[] m_ManagementClassNames;
	private String[] m_DisplayableAttributes;
	private String[] m_NonDisplayableAttributes;
	// set when the package carries a dacstore limit
	private boolean m_DacStoreLimited = false;

	/**
	 * The DownloadablePackage class constructor.
	 * 
	 * @param file
	 *            A File object that is a valid DownloadablePackage to use when
	 *            creating an DownloadablePackage object.
	 * 
	 * @exception java.io.IOException
	 *                thrown if there is a problem reading any data from the
	 *                File.
	 * @exception java.io.FileNotFoundException
	 *                thrown if the file can't be found
	 * @exception FileNotDownloadableException
	 *                thrown if the file can not be downloaded for a specified
	 *                reason.
	 */
	public DownloadablePackageWrapper(File file) throws java.io.IOException, java.io.FileNotFoundException, FileNotDownloadableException {
		m_File = file;

		FileInputStream fis = null;
		BufferedInputStream bis = null;
		DataInputStream in = null;
		byte[] bSignature = new byte[SIGNATURE_LENGTH];
		int headerVersion = -1;
		boolean validHeader = false;

		try { // try/finally

			/*****************************************************************
			 * Setup I/O streams needed to read file
			 ****************************************************************/
			fis = new FileInputStream(file);
			bis = new BufferedInputStream(fis);
			in = new DataInputStream(bis);

			/*****************************************************************
			 * Read signature and header version and verify
			 ****************************************************************/
			// read signature and convert to a string (blank pad)
			in.read(bSignature);
			// read headerVersion
			headerVersion = in.readInt();

			m_Signature = getString(bSignature);
			m_Signature = m_Signature.trim();
			m_Signature = m_Signature.toUpperCase();

			// make sure we have a valid file type
			if (m_Signature.equals(FIRMWARE_SIGNATURE) || m_Signature.equals(NVSRAM_SIGNATURE)) {
				// file type is recognized, which type?

				// make sure its a header version we know how to read
				for (int i = 0; i < KNOWN_HEADER_VERSIONS.length; i++) {
					if (KNOWN_HEADER_VERSIONS[i] == headerVersion) {
						validHeader = true;
						break;
					}
				}

			} else { // invalid file type
				throw new FileNotDownloadableException(0, m_File.getName());
			}

			if (validHeader) {
				collectHeaderFields(in);
			} else {
				// header version reported isn't known/supported by this driver
				// yet
				throw new FileNotDownloadableException(1, m_File.getName());
			}
		} finally {
			try {
				in.close();
				bis.close();
				fis.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Converts a byte array to a String, one character per byte.
	 * 
	 * @param bytes
	 *            An byte[] containing data to convert to a String.
	 * 
	 * @return A String containing the String represetation of byte[].
	 */
	private String getString(byte[] bytes) {
		StringBuffer dataString = new StringBuffer();
		for (int i = 0; i < bytes.length; i++)
			dataString.append((char) bytes[i]);

		return dataString.toString();

	}

	/**
	 * Verifies that a length or count read from the file describes data that
	 * can fit within the file.
	 * 
	 * @param length
	 *            the length or count read from the file
	 * @param elementSize
	 *            the minimum number of bytes each counted element occupies
	 * 
	 * @return the length or count
	 * 
	 * @exception java.io.IOException
	 *                thrown if the value is negative or exceeds the file size.
	 */
	private int checkLength(int length, int elementSize) throws java.io.IOException {
		if (length < 0 || (long) length * elementSize > m_File.length()) {
			throw new IOException("Invalid length " + length + " reading file " + m_File.getName());
		}
		return length;
	}

	/**
	 * Collects header fields from a file.
	 * 
	 * @param in
	 *            An DaataInputStream from which data may be read while parsing
	 *            information from header fields.
	 * 
	 * @exception java.io.IOException
	 *                thrown if there is a problem reading any data from the
	 *                File.
	 */
	private void collectHeaderFields(DataInputStream in) throws java.io.IOException {

		/* overall tally of data read in bytes */
		int avRead = 24;
		/* the String data as read from a byte array */
		String bString;
		/* the byte array into which String data is read */
		byte[] bytes8 = new byte[BOARD_TYPE_LENGTH];

		/*****************************************************************
		 * length field in bytes, allows for skipping header
		 ****************************************************************/
		m_HeaderLength = in.readInt();

		/*****************************************************************
		 * get the package version tag length and tag
		 ****************************************************************/
		// length
		int packageVersionTagLength = checkLength(in.readInt(), 1);
		avRead += 4;
		// tag
		byte[] bPackageVersionTagString = new byte[packageVersionTagLength];
		in.read(bPackageVersionTagString);
		avRead += packageVersionTagLength;
		m_PackageVersionTag = getString(bPackageVersionTagString);
		m_PackageVersionTag = m_PackageVersionTag.trim();

		/*****************************************************************
		 * read package version (X.XX.XX.xx format)
		 ****************************************************************/
		in.read(m_PackageVersion);
		avRead += PACKAGE_VERSION_LENGTH;

		/*****************************************************************
		 * get the compatible board types (number to follow) and put the
		 * compatible board type list contents into m_CompatibleBoardTypes
		 ****************************************************************/
		// read number of compatible board types
		int nCompatibleBoardTypes = checkLength(in.readInt(), BOARD_TYPE_LENGTH);
		avRead += 4;
		// initilize the array for holding board type identifiers
		m_CompatibleBoardTypes = new String[nCompatibleBoardTypes];
		// read board type identifiers into the array for them
		for (int i = 0; i < nCompatibleBoardTypes; i++) {
			in.read(bytes8);
			bString = getString(bytes8);
			bString = bString.trim();
			m_CompatibleBoardTypes[i] = bString;
		}
		avRead += nCompatibleBoardTypes * BOARD_TYPE_LENGTH;

		/*****************************************************************
		 * get firmware version compatibilities (number to follow) and allow
		 * disallow specifiers put the firmware compatibility information
		 * contents into m_FirmwareCompatibilities
		 ****************************************************************/
		// read the number of firmware version compatibility sets to follow
		Vector validFWCompats = new Vector(0, 1);
		int nFirmwareCompatibilities = in.readInt();
		avRead += COMPATIBILITY_SPECIFIER_ALLOW_DISALLOW_INDICATOR_LENGTH;

		/*
		 * for each set (Firmware version specifier and allow/disallow field)
		 */
		for (int k = 0; k < nFirmwareCompatibilities; k++) {
			/* read the compatibility indicator */
			int compatibilitySpecifierIsAllowOrDisallow = in.readInt();
			avRead += COMPATIBILITY_SPECIFIER_ALLOW_DISALLOW_INDICATOR_LENGTH;

			/* read the firmware version this compatibility indicator applies to */
			byte[] bfwVersionCompat = new byte[COMPATIBILITY_FIRMWARE_VERSION_LENGTH];
			in.read(bfwVersionCompat);
			avRead += COMPATIBILITY_FIRMWARE_VERSION_LENGTH;

			/*
			 * only add valid compatibility identifiers there may be some that
			 * the driver code doesn't understand for backward compatibility
			 */
			if ((INCOMPATIBLE_FIRMWARE_VERSION == compatibilitySpecifierIsAllowOrDisallow)
					|| (COMPATIBLE_FIRMWARE_VERSION == compatibilitySpecifierIsAllowOrDisallow)) {
				CompatibleFirmware fwVersionCompat = new CompatibleFirmware();
				fwVersionCompat.setCompatible((INCOMPATIBLE_FIRMWARE_VERSION == compatibilitySpecifierIsAllowOrDisallow) ? false : true);
				fwVersionCompat.setFwVersion(bfwVersionCompat);
				validFWCompats.addElement(fwVersionCompat);
			} else {

				String debugMessage = "Unrecognized firmware compatibility specifier (Specifier = " + Integer.toString(compatibilitySpecifierIsAllowOrDisallow) + ") "
						+ " reading file " + m_File.getName();

				Trace.println(16, debugMessage);

			}
		}

		if (validFWCompats.size() > 0) {

			m_FirmwareCompatibilities = new CompatibleFirmware[validFWCompats.size()];
			validFWCompats.copyInto(m_FirmwareCompatibilities);
		}

		/*****************************************************************
		 * get flag on whether or not to do management class names
		 ****************************************************************/
		int readManagementClassNames = in.readInt();
		avRead += 4;
		if (readManagementClassNames > 0) {
			/*****************************************************************
			 * get number of strings to follow flag special note: more Strings
			 * can be read than number reported by this field, for example if
			 * there is a 0 length string don't count it as processed but it
			 * will indicate in the source file that following fields are valid
			 * even though they aren't we move on
			 ****************************************************************/
			int nStrings = in.readInt();
			avRead += 4;
			// initialize number of strings
			m_ManagementClassNames = new String[checkLength(nStrings, 4)];

			/*****************************************************************
			 * read in each string
			 ****************************************************************/
			int j = 0; // needed for undercounting, adjust for how many 0
						// length strings are actually read
			for (int i = 0; i < nStrings; i++, j++) {
				// get string length
				int stringLength = checkLength(in.readInt(), 1);
				avRead += 4;
				// initialize the byte array big enough to hold the string
				// contents
				if (0 != stringLength) {
					byte[] temp = new byte[stringLength];
					in.read(temp);
					avRead += stringLength;
					m_ManagementClassNames[j] = getString(temp);
					m_ManagementClassNames[j] = m_ManagementClassNames[j].trim();
				} else { // processing a zero length management method string,
					// ergo lower j (count of actual non-zero length strings)
					j--;
					String debugMessage = "Zero length management application name in " + m_File.getName();

					Trace.println(16, debugMessage);
				}
			}

		}

		/*****************************************************************
		 * get number of displayable attributes to follow
		 ****************************************************************/
		int readDisplayableAttributes = in.readInt();
		avRead += 4;

		if (readDisplayableAttributes > 0) {

			// initialize number of strings
			m_DisplayableAttributes = new String[checkLength(readDisplayableAttributes, 4)];

			/*****************************************************************
			 * read in each string
			 ****************************************************************/
			for (int i = 0; i < readDisplayableAttributes; i++) {

				int stringLength = checkLength(in.readInt(), 1);
				avRead += 4;
				// initialize the byte array big enough to hold the string
				// contents
				byte[] temp = new byte[stringLength];
				in.read(temp);
				avRead += stringLength;
				m_DisplayableAttributes[i] = getString(temp);
				m_DisplayableAttributes[i] = m_DisplayableAttributes[i].trim();
			}

		}
		/*****************************************************************
		 * get number of non-displayable attributes only if the header holds
		 * more data than has been read so far
		 ****************************************************************/
		if (m_HeaderLength > avRead) {

			int readNonDisplayableAttributes = in.readInt();
			if (readNonDisplayableAttributes > 0) {

				// initialize number of strings
				m_NonDisplayableAttributes = new String[checkLength(readNonDisplayableAttributes, 4)];

				// we have the DACStore Limit attribute
				m_DacStoreLimited = true;

				/*****************************************************************
				 * read in each string
				 ****************************************************************/
				for (int i = 0; i < readNonDisplayableAttributes; i++) {

					int stringLength = checkLength(in.readInt(), 1);

					// initialize the byte array big enough to hold the string
					// contents
					byte[] temp = new byte[stringLength];
					in.read(temp);

					m_NonDisplayableAttributes[i] = getString(temp);
					m_NonDisplayableAttributes[i] = m_NonDisplayableAttributes[i].trim();

				}

			} // end if anything to read
		}

	}

	/**
	 * Indicates whether or not this is a firmware image.
	 * 
	 * @return A boolean indicating whether or not this is a firmware image.
	 * 
	 */
	public boolean containsFirmwareImage() {
		boolean firmwareImage = false;
		if (m_Signature.equals(FIRMWARE_SIGNATURE)) {
			firmwareImage = true;
		}
		return firmwareImage;
	}

	/**
	 * Indicates whether or not this is an NVSRAM image.
	 * 
	 * @return A boolean indicating whether or not this is an NVSRAM image.
	 * 
	 */
	public boolean containsNVSRAMImage() {
		boolean nvsramImage = false;
		if (m_Signature.equals(NVSRAM_SIGNATURE)) {
			nvsramImage = true;
		}
		return nvsramImage;
	}

	/**
	 * Gets a String array of valid board types for the DownloadablePackage.
	 * 
	 * @return A String array containing Strings representing valid board types.
	 */
	public String[] getCompatibleBoardTypes() {
		return m_CompatibleBoardTypes;
	}

	/**
	 * Gets a CompatibleFirmware array containing Firmware versions that are
	 * "compatible" or "disallowed" based on the Firmware compatibility
	 * attribute.
	 * 
	 * @return A CompatibleFirmware array containing Firmware versions that are
	 *         "compatible" or "disallowed" based on the Firmware compatibility
	 *         attribute.
	 */
	public CompatibleFirmware[] getFirmwareCompatibilities() {
		return m_FirmwareCompatibilities;
	}

	/**
	 * Gets a String array of management application class names (specific to
	 * management application used to download file).
	 * 
	 * @return A String array containing Strings representing the class names of
	 *         management application classes that handle display of this
	 *         package.
	 */
	public String[] getManagementClassNames() {
		return m_ManagementClassNames;
	}

	/**
	 * Gets the version as a String.
	 * 
	 * @return The version as a String.
	 */
	public String getVersionAsString() {
		// make return value the "parsed" value
		String tmpVersion = m_PackageVersionTag;
		// however, for a firmware package use the raw version bytes from the
		// file
		if (m_Signature.equals(FIRMWARE_SIGNATURE)) {
			tmpVersion = getString(m_PackageVersion);
		}

		return tmpVersion;
	}

	/**
	 * Gets the firmware version as an array of bytes.
	 * 
	 * @return The Firmware version as an array of bytes.
	 */
	public byte[] getFirmwareVersionAsBytes() {
		return m_PackageVersion;
	}

	/**
	 * Gets the input stream for the downloadable item.
	 * 
	 * @return an input stream to the downloadable contents
	 * 
	 * @throws IOException
	 *             if an error occurs accessing the file
	 */
	public InputStream getDownloadableStream() throws IOException {
		FileInputStream downloadableStream = new FileInputStream(m_File);
		downloadableStream.skip(m_HeaderLength);
		return downloadableStream;
	}

	/**
	 * Gets the number of bytes that will be transferred as part of this
	 * downloadable item.
	 * 
	 * @return the number of bytes that will be transferred
	 */
	public int getDownloadableStreamLength() {
		return (int) (m_File.length() - m_HeaderLength);
	}

	/**
	 * Gets the displayable attributes.
	 * 
	 * @return an array of displayable attributes
	 */
	public String[] getDisplayableAttributes() {
		return m_DisplayableAttributes;
	}

	/**
	 * Gets the non-displayable attributes.
	 * 
	 * @return an array of non-displayable attributes
	 */
	public String[] getNonDisplayableAttributes() {
		return m_NonDisplayableAttributes;
	}

	/**
	 * Convenience method to return the DACStore attribute from the
	 * non-displayable attributes. Requires that the DACStore attribute is the
	 * first attribute contained in the non-displayable attributes array.
	 * 
	 * @return the DACStore attribute
	 */
	public int getDacStoreLimit() {
		/*
		 * Precondition: The DACStore is contained in the non-displayable
		 * attributes. It is assumed to be the first attribute.
		 */
		if (m_NonDisplayableAttributes != null) {
			return Integer.parseInt(m_NonDisplayableAttributes[0]);
		} else {
			return 0;
		}
	}

	/**
	 * Tells whether the image requires a certain minimum size of DACStore.
	 * 
	 * @return true if minimum DACStore size is required, else false
	 */
	public boolean isDacStoreLimited() {
		return m_DacStoreLimited;
	}

}
