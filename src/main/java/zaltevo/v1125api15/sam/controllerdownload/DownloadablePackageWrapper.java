package zaltevo.v1125api15.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v1125api15.sam.util.FixedLengthInputStream;
import zaltevo.v1125api15.sam.util.HeaderProperties;
import zaltevo.v1125api15.sam.util.KeyOrderedHashMap;
import zaltevo.v1125api15.symbol.CompatibleFirmware;
import zaltevo.v1125api15.symbol.Convert;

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

/**
 * This class is a wrapper around a downloadable package file. 
 */
public class DownloadablePackageWrapper
{
	/*
	 * Known header versions
	 */	
	private final int KNOWN_HEADER_VERSIONS[] = {1,2,3};
	
	/*
	 * Constants for compatibility checks
	 */	
	private final int INCOMPATIBLE_FIRMWARE_VERSION = 0;
	private final int COMPATIBLE_FIRMWARE_VERSION   = 1;

	/*
	 * Constants for determining header file length
	 */	
	private final int SIGNATURE_LENGTH                                  = 16;
	private final int PACKAGE_VERSION_LENGTH                            = 4;
	private final int BOARD_TYPE_LENGTH                                 = 8;
	private final int COMPATIBILITY_SPECIFIER_ALLOW_DISALLOW_INDICATOR_LENGTH = 4;
	private final int COMPATIBILITY_FIRMWARE_VERSION_LENGTH             = 4;
	
	private File   m_File;
	private String m_Signature;
	private int    m_HeaderLength;
	private String m_PackageVersionTag;
	private byte[] m_PackageVersion  = new byte[PACKAGE_VERSION_LENGTH];
	private String m_CompatibleBoardTypes[];
	private String m_CompatibleSubmodels[];
	private CompatibleFirmware m_FirmwareCompatibilities[];
	private String m_ManagementClassNames[];
	private String m_DisplayableAttributes[];
	private String m_NonDisplayableAttributes[];
	private boolean m_DacStoreLimited = false;
	private int m_DacStoreLimit = 0;

	/**
	 * Downloadable Package Wrapper constructor.
	 *
	 * @param  fileToWrap The file to be wrapped.
	 * @throws IOException If an I/O error occurs when reading the file information.
	 * @throws FileNotFoundException If the file does not exist.
	 * @throws FileNotDownloadableException If the file is of an unrecognized type.
	 */
	public DownloadablePackageWrapper(File fileToWrap)
	  throws IOException, FileNotFoundException, FileNotDownloadableException
	{
		m_File = fileToWrap;
        FileInputStream    fis               = null;
        BufferedInputStream bufferedStream    = null;
        DataInputStream    dataStream        = null;
        byte[]             signatureAsBytes  = new byte[SIGNATURE_LENGTH];
        int                headerVersion     = 0x0 - 1;

        try
        {
            //Access file & validate the signature and extract the version from the header
            fis = new FileInputStream(fileToWrap);
            bufferedStream = new BufferedInputStream(fis);
            dataStream = new DataInputStream(bufferedStream);

            //The first 16 bytes are the signature
            dataStream.read(signatureAsBytes);

            //The next integer is the version of the header file
            headerVersion = dataStream.readInt();

            //String representation of the signature
            m_Signature = createString(signatureAsBytes);
            m_Signature = m_Signature.trim();
            m_Signature = m_Signature.toUpperCase();

            //Validate the signatures
            if (!m_Signature.equals("FIRMWARE") &&
                !m_Signature.equals("NVSRAM") )
            {
                FileNotDownloadableException exception = new FileNotDownloadableException(FileNotDownloadableException.INVALID_SIGNATURE, fileToWrap.getName());
                throw(exception);
            }

            //Verify the version of the file
            if (headerVersion == 1) 
            {
                //Pull out the rest of the header fields for firmware & NVSRAM packages       
                collectHeaderFields(dataStream);
            }
            else if (headerVersion == 2 || headerVersion == 3)
            {
                /*
                *  Downloadable images of types 2 and 3 carry a gzipped
                *  properties header.  Only the header parsing is different.
                */
                collectHeaderProperties(dataStream);
            }
            else
            {
                FileNotDownloadableException exception = new FileNotDownloadableException(FileNotDownloadableException.UNKNOWN_VERSION , fileToWrap.getName());
                throw(exception);
            }
        }
        finally
        {
            /*
             * Clean up file i/o
             */
            try
            {
                dataStream.close();
                bufferedStream.close();
                fis.close();
            }
            catch(Exception ee)
            {
                ; // ignore all exceptions
            }
        }
	}

	/** 
	 * Create and return a string from an array.
	 *
	 * @param  bytes The byte array to be used to create the string.
	 */
	private String createString(byte[] bytes)
	{
		StringBuffer retVal = new StringBuffer(); 
		int length = bytes.length;
		for(int x=0; x<length; x++)
		{
			retVal.append((char) bytes[x]);
		}
		return retVal.toString();
	}

	/** 
	 * Create and return a hexadecimal string from an array.
	 *
	 * @param  bytes The byte array to be used to create the string.
	 */
	private String createHexString(byte[] bytes)
	{
		StringBuffer retVal = new StringBuffer();
		for(int i = 0; i<bytes.length; ++i)
		{
			String hexVal = Integer.toHexString(bytes[i]);

			if(hexVal.length() > 1)
			{
				retVal.append(hexVal.substring(hexVal.length()-2));
			}
			else
			{
				retVal.append("0" + hexVal);
			}
		}
		return retVal.toString();
	}

	/**
	 * Create and return a byte array from a hexidecimal string
	 *
	 * @param string The string of hex digits to be used to create the byte array.
	 */
	private byte[] createByteArrayFromHexString(String string)
	{
		byte[] bytes = new byte[string.length()/2];
		int i = 0;
		for (int pos=0; pos<string.length(); pos+=2)
		{
			bytes[i++] = (byte) Integer.parseInt(string.substring(pos, pos+2), 16);
		}
		return bytes;
	}

	/**
	 * Creates a byte array of fixed length from the given string (which is encoded in ASCII).
	 * Zeros are added in the case where the string is not as long as the byte array; characters
	 * from the string are truncated in the case where the string is longer than the byte array.
	 *
	 * @param string The string to be converted into a byte array.
	 * @param length The length of the byte array to be created.
	 */
	private byte[] createASCIIByteArray(String string, int length)
	{
		byte [] buffer = new byte[length];

		for (int i = 0; (i < length) && (i < string.length()); i++)
		{
			buffer[i] = (byte) string.charAt(i);
		}
		return buffer;
	}

	/**
	 * Reads a length or count field and checks that it is not negative and
	 * does not exceed the size of the file being read.
	 *
	 * @param dataStream The data stream to read the field from.
	 * @return The length or count read.
	 * @throws IOException If an I/O error occurs or the value is out of range.
	 */
	private int readLength(DataInputStream dataStream) throws IOException
	{
		int length = dataStream.readInt();
		if (length < 0 || length > m_File.length())
		{
			throw new IOException("Invalid length " + length + " reading file " + m_File.getName());
		}
		return length;
	}

	/**
	 * Collect the header fields from the downloadable package file read with the specified datastream..
	 *
	 * @param dataStream The data stream to read the header fields from.
	 * @throws IOException If an I/O error occurs when reading the file.
	 */
	private void collectHeaderFields(DataInputStream dataStream) throws IOException
	{
		int compatibleBoardTypeCount;
		int compatibleFirmwareSpecifiersCount;
		int managementClassNamesCount;
		int managementAplicationNamesTotalByteCount;
		int displayableAttributeCount;
		int nonDisplayableAttributeCount;

		int headerLengthCount = SIGNATURE_LENGTH + 4 *2;  /* 16 for the signature, 4 for the header version integer and 
															 4 for the header length integer*/
		byte[] boardIDBytes = new byte[BOARD_TYPE_LENGTH];

		//The header length is taken next.  It is a 4-byte integer.
		m_HeaderLength = dataStream.readInt();

		int substringLength;
		/*
		 *  Version Tag
		 */
		substringLength = readLength(dataStream);
		headerLengthCount += 4; //4 for the package version length integer
		byte[] packageVersionTagAsBytes = new byte[substringLength];
		dataStream.read(packageVersionTagAsBytes);
		headerLengthCount += substringLength;
		m_PackageVersionTag = createString(packageVersionTagAsBytes);
		m_PackageVersionTag = m_PackageVersionTag.trim();

		/*
		 *  4-byte package version
		 */
		dataStream.read(m_PackageVersion); 
		headerLengthCount += PACKAGE_VERSION_LENGTH; /* package version is four bytes */

		/*
		 *  Compatible board types
		 */
		compatibleBoardTypeCount = readLength(dataStream);
		headerLengthCount += 4;  /* 4 for compatible board type count */
		m_CompatibleBoardTypes = new String[compatibleBoardTypeCount];
		for (int x=0; x<compatibleBoardTypeCount; x++)
		{
			dataStream.read(boardIDBytes);
			String boardIDString = createString(boardIDBytes);
			boardIDString = boardIDString.trim();
			m_CompatibleBoardTypes[x] = boardIDString;
		}
		headerLengthCount += BOARD_TYPE_LENGTH * compatibleBoardTypeCount; /* 8 for each board id */

		/*
		 *  Compatibile Firmware versions
		 */
		Vector compatibilities = new Vector(0,1);
		compatibleFirmwareSpecifiersCount = dataStream.readInt();
		headerLengthCount += 4; /* 4 for compatible specifiers count */
		for (int x = 0; x<compatibleFirmwareSpecifiersCount; x++)
		{
			int     compatibilitySpecifierAllowIndicator = dataStream.readInt();
			headerLengthCount += COMPATIBILITY_SPECIFIER_ALLOW_DISALLOW_INDICATOR_LENGTH; 

			byte firmwareVersionPattern [] = new byte[4];
			dataStream.read(firmwareVersionPattern);
			headerLengthCount += COMPATIBILITY_FIRMWARE_VERSION_LENGTH; 

			if ((INCOMPATIBLE_FIRMWARE_VERSION == compatibilitySpecifierAllowIndicator)||
				(COMPATIBLE_FIRMWARE_VERSION   == compatibilitySpecifierAllowIndicator))
			{
				CompatibleFirmware compatibleFirmware = new CompatibleFirmware();
				compatibleFirmware.setCompatible(INCOMPATIBLE_FIRMWARE_VERSION != compatibilitySpecifierAllowIndicator);
				compatibleFirmware.setFwVersion(firmwareVersionPattern);
				compatibilities.addElement(compatibleFirmware);
			}
			else
			{
				Trace.println(16, 
							  "Unrecognized firmware compatibility specifier " + 
							  "(Specifier = " + Integer.toString(compatibilitySpecifierAllowIndicator) + ") " +
							  " reading file " + m_File.getName()
							  );
			}
		}
		if (compatibilities.size()>0)
		{
			m_FirmwareCompatibilities = new CompatibleFirmware[compatibilities.size()];
			compatibilities.copyInto(m_FirmwareCompatibilities);
		}

		/*
		 *  Compatibile Management Application Names
		 */
		managementAplicationNamesTotalByteCount = dataStream.readInt(); 
		headerLengthCount += 4; /* 4 for the total byte count of all management application names */
		if (managementAplicationNamesTotalByteCount > 0)
		{
			managementClassNamesCount = readLength(dataStream);
			headerLengthCount += 4; /* 4 for the management class names count */
			m_ManagementClassNames = new String[managementClassNamesCount];
			int position = 0;
			for (int x=0; x<managementClassNamesCount; x++)
			{
				substringLength = readLength(dataStream);
				headerLengthCount += 4; /* 4 for the length of the management class name */
				if (0 != substringLength)
				{
					byte[] managementClassNameAsBytes = new byte[substringLength];
					dataStream.read(managementClassNameAsBytes);
					headerLengthCount += substringLength;
					m_ManagementClassNames[position] = createString(managementClassNameAsBytes).trim();
				}
				else
				{
					/*
					 * A zero-length entry is skipped and logged.
					 */
					position--;
					Trace.println(16, "Zero length management application name in " + m_File.getName());
				}
				position++;
			}
		}

		/*
		 * Displayable Attributes
		 */
		displayableAttributeCount = readLength(dataStream);
		headerLengthCount += 4;  /* 4 for displayable attributes count */
		if (displayableAttributeCount > 0)
		{
			m_DisplayableAttributes  = new String[displayableAttributeCount];
			for (int x=0; x<displayableAttributeCount; x++)
			{
				substringLength = readLength(dataStream);
				headerLengthCount += 4; /* 4 for the length of the attribute */
				byte[] attributeBytes = new byte[substringLength];
				dataStream.read(attributeBytes);
				headerLengthCount += substringLength;
				m_DisplayableAttributes[x] = createString(attributeBytes).trim();
			}
		}

		/*
		 * Non-Displayable Attributes
		 */
		if (m_HeaderLength > headerLengthCount) 
		{
			nonDisplayableAttributeCount = readLength(dataStream);
			if (nonDisplayableAttributeCount > 0)
			{
				m_NonDisplayableAttributes  = new String[nonDisplayableAttributeCount];
				m_DacStoreLimited = true;
				for (int x=0; x<nonDisplayableAttributeCount; x++)
				{
					substringLength = readLength(dataStream);
					byte[] nonDisplayableAttributeBytes = new byte[substringLength];
					dataStream.read(nonDisplayableAttributeBytes);
					m_NonDisplayableAttributes[x] = createString(nonDisplayableAttributeBytes).trim();
				}
				m_DacStoreLimit = Integer.parseInt(m_NonDisplayableAttributes[0]);
			}
		}
	}

	/**
	 * Collect the information from the downloadable package file using a Java style
	 * Properties file object.
	 *
	 * @param dataStream The data stream that the Properties object is read from.
	 * @throws IOException If an I/O error occurs when reading the file.
	 */
	private void collectHeaderProperties(DataInputStream dataStream) throws IOException
	{
		HeaderProperties properties = new HeaderProperties();

		int gzippedHeaderLength = dataStream.readInt();
		m_HeaderLength = SIGNATURE_LENGTH + 4 * 2 + gzippedHeaderLength;  /* signature, header version and header length precede the gzipped header */

		properties.load(new GZIPInputStream(new FixedLengthInputStream(dataStream, gzippedHeaderLength)));

		m_PackageVersion  = createByteArrayFromHexString(properties.getProperty("version"));
		m_PackageVersionTag = properties.getProperty("versionTag");

		/*
		 * Compatible board types
		 */
		Map map = properties.getMap("compatibleBoardMap");
		Iterator iterator = map.keySet().iterator();
		ArrayList elements = new ArrayList();
		while (iterator.hasNext())
		{
			String element = (String)iterator.next();
			if (Boolean.valueOf((String)map.get(element)).booleanValue())
			{
				elements.add(element);
			}
		}
		m_CompatibleBoardTypes = new String[elements.size()];
		for (int i=0; i<m_CompatibleBoardTypes.length; i++)
		{
			m_CompatibleBoardTypes[i] = (String)elements.get(i);
		}

		/*
		 * Compatible submodels
		 */
		map = properties.getMap("compatibleSubmodelMap");
		iterator = map.keySet().iterator();
		elements = new ArrayList();
		while (iterator.hasNext())
		{
			String element = (String)iterator.next();
			if (Boolean.valueOf((String)map.get(element)).booleanValue())
			{
				elements.add(element);
			}
		}
		m_CompatibleSubmodels = new String[elements.size()];
		for (int i=0; i<m_CompatibleSubmodels.length; i++)
		{
			m_CompatibleSubmodels[i] = (String)elements.get(i);
		}

		/*
		 * Compatible firmware versions
		 */
		map = properties.getMap("compatibleFirmwareMap");
		iterator = map.keySet().iterator();
		elements = new ArrayList();
		while (iterator.hasNext())
		{
			CompatibleFirmware firmware = new CompatibleFirmware();
			String element = (String)iterator.next();
			firmware.setFwVersion(createByteArrayFromHexString(element));
			firmware.setCompatible(Boolean.valueOf((String)map.get(element)).booleanValue());
			elements.add(firmware);
		}
		m_FirmwareCompatibilities = new CompatibleFirmware[elements.size()];
		for (int i=0; i<m_FirmwareCompatibilities.length; i++)
		{
			m_FirmwareCompatibilities[i] = (CompatibleFirmware)elements.get(i);
		}

		/*
		 * Compatible management application names
		 */
		List list = properties.getList("managementVersionList");
		m_ManagementClassNames = new String[list.size()];
		for (int i=0; i<m_ManagementClassNames.length; i++)
		{
			m_ManagementClassNames[i] = (String)list.get(i);
		}

		String element = properties.getProperty("dacStoreLimit");
		if (element != null)
		{
			m_DacStoreLimit = Integer.parseInt(element);
			if (m_DacStoreLimit != 0)
			{
				m_DacStoreLimited = true;
			}
		}

		list = properties.getList("displayableAttributeList");
		m_DisplayableAttributes = new String[list.size()];
		for (int i=0; i<m_DisplayableAttributes.length; i++)
		{
			m_DisplayableAttributes[i] = (String)list.get(i);
		}

		list = properties.getList("nonDisplayableAttributeList");
		m_NonDisplayableAttributes = new String[list.size()];
		for (int i=0; i<m_NonDisplayableAttributes.length; i++)
		{
			m_NonDisplayableAttributes[i] = (String)list.get(i);
		}
	}
	
    /**
     * Write the wrapped package to the specified file.
     *
     * @param file The file to write the package into.
     * @throws IOException If an I/O error occurs when writing the file.
     */
    private void writePackageAs(File file) throws IOException
    {
	HeaderProperties properties = new HeaderProperties();

	List list = new ArrayList();
	list.add("compatibleBoardMap");
        list.add("compatibleSubmodelMap");
	list.add("compatibleFirmwareMap");
	list.add("managementVersionList");
	properties.putList("checkList", list);

	if (containsFirmwareImage())
	{
		properties.putObject("type", "firmware");
	}
	else
	{
		properties.putObject("type", "nvsram");
	}
	properties.putObject("version",    createHexString(m_PackageVersion));
	properties.putObject("versionTag", m_PackageVersionTag);

	Map map = new KeyOrderedHashMap();
	for (int i=0; i<m_CompatibleBoardTypes.length; i++)
	{
		map.put(m_CompatibleBoardTypes[i], new Boolean(true));
	}
	properties.putMap("compatibleBoardMap", map);

	if( m_CompatibleSubmodels != null)
	{
		map = new KeyOrderedHashMap();
		for (int i=0; i<m_CompatibleSubmodels.length; i++)
		{
			map.put(m_CompatibleSubmodels[i], new Boolean(true));
		}
		if (!map.isEmpty())
		{
			properties.putMap("compatibleSubmodelMap", map);
		}
	}

	map = new KeyOrderedHashMap();
	for (int i=0; i<m_FirmwareCompatibilities.length; i++)
	{
		map.put(createHexString(m_FirmwareCompatibilities[i].getFwVersion()),
				new Boolean(m_FirmwareCompatibilities[i].getCompatible()));
	}
	properties.putMap("compatibleFirmwareMap", map);

	list = new ArrayList();
	for (int i=0; i<m_ManagementClassNames.length; i++)
	{
		list.add(m_ManagementClassNames[i]);
	}
	properties.putList("managementVersionList", list);

	list = new ArrayList();
	for (int i=0; i<m_DisplayableAttributes.length; i++)
	{
		list.add(m_DisplayableAttributes[i]);
	}
	properties.putList("displayableAttributeList", list);

	if (m_DacStoreLimited)
	{
		properties.put("dacStoreLimit", m_NonDisplayableAttributes[0]);
	}

	if(m_NonDisplayableAttributes != null && m_NonDisplayableAttributes.length > 1)
	{
		list = new ArrayList();
		for(int i=1 ; i < m_NonDisplayableAttributes.length; i++)
		{
			list.add(m_NonDisplayableAttributes[i]);
		}

		properties.putList("nonDisplayableAttributeList", list);
	}

	File header = new File(file.getName() + ".header.gz");
	GZIPOutputStream outStream  = new GZIPOutputStream(new FileOutputStream(header));
	properties.store(outStream, "Example Storage, Inc. Downloadable Package");
	outStream.finish();
	outStream.close();

        DataOutputStream dataStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));

        dataStream.write(createASCIIByteArray(m_Signature.toUpperCase(), SIGNATURE_LENGTH));
        dataStream.writeInt(3);
        dataStream.writeInt((int)header.length());
        dataStream.flush();

        InputStream inStream = new FileInputStream(header);
        int byteRead;
        while ((byteRead = inStream.read()) != -1)
        {
            dataStream.writeByte(byteRead);
        }
        inStream.close();
        dataStream.flush();

        inStream = new BufferedInputStream(getDownloadableStream());
        while ((byteRead = inStream.read()) != -1)
        {
            dataStream.writeByte(byteRead);
        }
        inStream.close();

        dataStream.flush();
        dataStream.close();
    }

	/**
	 * Checks to see if the current package contains a firmware image.
	 *
	 * @return TRUE if the package contains firmware.
	 * @return FALSE otherwise.
	 */
	public boolean containsFirmwareImage()
	{
		boolean containsFirmwareImage = false;

		if (m_Signature.equals("FIRMWARE"))
		{
			containsFirmwareImage = true;
		}
		return containsFirmwareImage;
	}

	/** 
	 * Checks to determine if the current package contains an NVSRAM image.
	 *
	 * @return TRUE if the package contains NVSRAM.
	 * @return FALSE otherwise.
	 */
	public boolean containsNVSRAMImage()
	{
		boolean containsNVSRAMImage = false;

		if(m_Signature.equals("NVSRAM"))
		{
			containsNVSRAMImage = true;
		}
		return containsNVSRAMImage;
	}

	/**
	 * Determines the board types for which this package is compatible.
	 *
	 * @return A string array of the board types for which this package is compatible.
	 */
	public String[] getCompatibleBoardTypes()
	{
		return m_CompatibleBoardTypes;
	}

	/**
	 * Determines the submodels for which this package is compatible.
	 *
	 * @return A string array of the submodels for which this package is compatible.
	 */
	public String[] getCompatibleSubmodels()
	{
		return m_CompatibleSubmodels;
	}

	/**
	 * Returns an array of firmware versions that describe the level 
	 * or levels of versions of firmware for which this package is compatible.
	 *
	 * @return A CompatibleFirmware array of the compatible firmware versions.
	 */
	public CompatibleFirmware[] getFirmwareCompatibilities()
	{
		return m_FirmwareCompatibilities;
	}

	/**
	 * Determines the management class names for which this package is compatible.
	 *
	 * @return A string array of the management class names for which this package is compatible.
	 */
	public String[] getManagementClassNames()
	{
		return m_ManagementClassNames;
	}
	
	/**
	 * Display a portion of the header of the downloadable file as a string.
	 *
	 * @return The version string.
	 */
	public String getVersionAsString()
	{
		String versionAsString = m_PackageVersionTag;
		if (m_Signature.equals("FIRMWARE"))
		{
			versionAsString = Convert.toVersionString(m_PackageVersion);
		}
		return versionAsString;
	}

	/**
	 * Accesses the version bytes of the package. 
	 *
	 * @return The package version bytes.
	 */
	public byte[] getFirmwareVersionAsBytes() 
	{
		return m_PackageVersion;
	}

	/** 
	 * Obtain an input stream referencing the body of the file, 
	 * that is, that part of the file that is not included in the header.
	 *
	 * @return InputStream referencing the body of the file.
	 * @throws IOException If an I/O error occurs.
	 */
	public InputStream getDownloadableStream() throws IOException
	{
		FileInputStream fis = new FileInputStream(m_File);
		fis.skip(m_HeaderLength);
		return fis;
	}

	/**
	 * Obtain the number of avaliable bytes for reading in the downloadable stream.
	 *
	 * @return The actual file length minus the header length.
	 */
	public int getDownloadableStreamLength()
	{
		return (int)(m_File.length() - m_HeaderLength);
	}

	/**
	 * Accessor to the Displayable attributes.
	 *
	 * @return The String array of displayable attributes
	 */
	public String[] getDisplayableAttributes()
	{
		return m_DisplayableAttributes;
	}

	/**
	 * Accessor to the Non-Displayable attributes.
	 *
	 * @return The String array of Non-displayable attributes
	 */
	String[] getNonDisplayableAttributes()
	{
		return m_NonDisplayableAttributes;
	}

	/**
	 * Determines the DacStore limit for this downloadable package.
	 *
	 * @return m_DacStoreLimit The DacStore limit, or 0 if none was given.  
	 */
	public int getDacStoreLimit()
	{
		return m_DacStoreLimit;
	}

	/** 
	 * Determines if the DacStore limit is used.
	 *
	 * @return m_DacStoreLimited A boolean indicating if the DacStore limit is used.
	 */
	public boolean isDacStoreLimited()
	{
		return m_DacStoreLimited;
	}
}
