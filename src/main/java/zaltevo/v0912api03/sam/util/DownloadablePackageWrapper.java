package zaltevo.v0912api03.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.symbol.CompatibleFirmware;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * A DownloadablePackageWrapper wraps a single file of <i>downloadable</i> component
 * firmware or NVSRAM by reading relevant non-downloadable header information.
**/
public class DownloadablePackageWrapper
{
	// Header field signatures:
	private final String NVSRAM_SIGNATURE = "NVSRAM";
	private final String FIRMWARE_SIGNATURE = "FIRMWARE";
	// Known downloadable header versions:
	private final int[] KNOWN_HEADER_VERSIONS = { 1 };
	
	private final int INCOMPATIBLE_FIRMWARE_VERSION = 0;
	private final int COMPATIBLE_FIRMWARE_VERSION = 1;
	// Fixed header field field lengths:
	private final int SIGNATURE_LENGTH = 16;
	private final int PACKAGE_VERSION_LENGTH = 4;
	private final int BOARD_TYPE_LENGTH = 8;
	private final int COMPATIBILITY_SPECIFIER_ALLOW_DISALLOW_INDICATOR_LENGTH = 4;
	private final int COMPATIBILITY_FIRMWARE_VERSION_LENGTH = 4;
	private File m_File;					// Public accessor methods return things about this file
	private String m_Signature;
	private int m_HeaderLength;
	private String m_PackageVersionTag;
	private byte[] m_PackageVersion = new byte[PACKAGE_VERSION_LENGTH];
	private String[] m_CompatibleBoardTypes;
	private CompatibleFirmware[] m_FirmwareCompatibilities;
	private String[] m_ManagementClassNames;
	private String[] m_DisplayableAttributes;	// Known, displayable attributes
	private String[] m_NonDisplayableAttributes;;	// Unknown, not displayable attributes
	private boolean m_DacStoreLimited = false;
	
	
	/**
	 * Creates a DownloadablePackageWrapper for a single file of downloadable component firmware 
	 * or NVSRAM. Reads the header information and makes it available via the normal
	 * accessor methods.
	 * @param file The file to be wrapped.
	 * @exception IOException Thrown when file not found or when errors occur
	 * while reading file.
	 * @exception FileNotDownloadableException Thrown when file is not a downloadable image
	 * or its signature is unknown.
	 */
	public DownloadablePackageWrapper(File file) 
	throws IOException, FileNotFoundException, FileNotDownloadableException
	{
		m_File = file;	// Store internally
		
		FileInputStream fin = null;
		BufferedInputStream bin = null;
		DataInputStream din = null;
		
		byte[] signatureBytes = new byte[SIGNATURE_LENGTH];
		int headerVersion = -1;
		boolean versionKnown = false;
		try
		{
			fin = new FileInputStream(file);
			bin = new BufferedInputStream(fin);
			din = new DataInputStream(bin);			
			// Determine if it's component firmware or NVSRAM:
			din.read(signatureBytes);					
			headerVersion = din.readInt();		
			m_Signature = getString(signatureBytes);
			m_Signature = m_Signature.trim();
			m_Signature = m_Signature.toUpperCase();
			if (!m_Signature.equals(FIRMWARE_SIGNATURE) && !m_Signature.equals(NVSRAM_SIGNATURE))
			{
				// 0: unrecognized signature
				throw new FileNotDownloadableException(0, file.getName());				
			}			
			// Determine if the version is known to me:
			for (int v = 0; v < KNOWN_HEADER_VERSIONS.length; v++)
			{
				if (KNOWN_HEADER_VERSIONS[v] == headerVersion)
				{
					versionKnown = true;
					break;
				}
			}
			if (versionKnown == true)
			{
				collectHeaderFields(din);	// Pick up other header fields			
			}
			else
			{
				// 1: unrecognized header version
				throw new FileNotDownloadableException(1, file.getName());
			}
		}
		finally
		{
			try
			{ 
				din.close(); 
				bin.close();
				fin.close();
			}
			catch (Exception termyE) { }	// Do nothing for error
		}
	}	// End DownloadablePackageWrapper() constructor
	
	
	/**
	 * Takes a byte array of characters and returns a String created from that array,
	 * one character per byte.
	 */
	private String getString(byte[] bytes)
	{
		StringBuffer tempBuff = new StringBuffer();
		for (byte b : bytes)
		{
			tempBuff.append((char)b);
		}			
		return tempBuff.toString();
	}
	
	
	/**
	 * Reads a length or count field from the header and makes sure that it
	 * is not negative and does not exceed the size of the wrapped file.
	 */
	private int readLength(DataInputStream din) throws IOException
	{
		int len = din.readInt();
		if (len < 0 || len > m_File.length())
		{
			throw new IOException("Invalid header field value " + len + " in " + m_File.getName());
		}
		return len;
	}
	
	
	/*
	 * (NOTE: file error reading handling and signature and version checking occurred
	 * in calling method (DownloadablePackageWrapper) constructor method.)
	 * Do header field extraction in the order laid out in the file, but only read
	 * the non-displayable attributes when the header length leaves room for them.
	 */
	private void collectHeaderFields(DataInputStream din) throws IOException
	{
		int byteCtr = SIGNATURE_LENGTH + 4;						// 4 here is header version
		byte[] tempBuff;
		m_HeaderLength = din.readInt();		byteCtr += 4;		// Read	total header length
		tempBuff = new byte[readLength(din)]; byteCtr += 4;		// Read length of the
		din.read(tempBuff);									byteCtr += tempBuff.length;
		m_PackageVersionTag = getString(tempBuff);				// package version tag
		m_PackageVersionTag = m_PackageVersionTag.trim();
				
		din.read(m_PackageVersion);								byteCtr += PACKAGE_VERSION_LENGTH;		
		
		// Read in how many board types there are so that we know how many to read:
		int numCompatBoardTypes = readLength(din);				byteCtr += 4;
		m_CompatibleBoardTypes = new String[numCompatBoardTypes];
		// Read in each compatible board type:
		for (int n = 0; n < numCompatBoardTypes; n++)
		{
			tempBuff = new byte[BOARD_TYPE_LENGTH];
			din.read(tempBuff);
			String tempStr = getString(tempBuff);
			tempStr = tempStr.trim();
			m_CompatibleBoardTypes[n] = tempStr;
		}
		byteCtr += (BOARD_TYPE_LENGTH * numCompatBoardTypes);
		// Collects the recognized firmware compatibilities:
		Vector outVector = new Vector(0, 1);
		// Read in compatibility specifier count:
		int compatSpecCount = readLength(din);					byteCtr += 4;
		
		// Read in compatibility specifiers:		
		for (int n = 0; n < compatSpecCount; n++)
		{
			CompatibleFirmware tempFW = null;
			int specifier = din.readInt();						byteCtr += 4;
			tempBuff = new byte[COMPATIBILITY_FIRMWARE_VERSION_LENGTH];
			din.read(tempBuff);									byteCtr += 4;
			// Note: we don't need to use sizeof here because byte arrays are 1 byte per element
			if (COMPATIBLE_FIRMWARE_VERSION == specifier ||
				INCOMPATIBLE_FIRMWARE_VERSION == specifier)
			{
				tempFW = new CompatibleFirmware();
				tempFW.setCompatible(COMPATIBLE_FIRMWARE_VERSION == specifier);
				tempFW.setFwVersion(tempBuff);
				outVector.addElement(tempFW);
			}
			else
			{
				Trace.println(16, "Unrecognized firmware compatibility specifier " + 
				"(Specifier = " + (Integer.toString(specifier)) + ") " + " reading file " + 
				m_File.getName());
			}
		}
		if (outVector.size() > 0)
		{
			m_FirmwareCompatibilities = new CompatibleFirmware[outVector.size()]; 
			outVector.copyInto(m_FirmwareCompatibilities);						
		}
		
		// Read in management application names:
		int numApps = din.readInt();						byteCtr += 4;
		if (numApps > 0)
		{
			int numAppNames = readLength(din);				byteCtr += 4;
			m_ManagementClassNames = new String[numAppNames];
			int appNdx = 0;
			for (int n = 0; n < numAppNames; n++)
			{
				int appNameLen = readLength(din);				byteCtr += 4;
				// Watch out for zero length strings:
				if (0 != appNameLen)
				{
					tempBuff = new byte[appNameLen];
					din.read(tempBuff);						byteCtr += appNameLen;
					m_ManagementClassNames[appNdx] = getString(tempBuff);
					m_ManagementClassNames[appNdx].trim();
				}
				else
				{					
					appNdx--;	// Decrement the index *only for this one*
					Trace.println(16, 
						"Zero length management application name in " +
						m_File.getName());					
				}
				appNdx++;	// Increment index (back to normal - skip over zero length elements)
			}
		}
				
		// Read in displayable attributes:
		int numAttrs = readLength(din);						byteCtr += 4;
		if (numAttrs > 0)
		{
			m_DisplayableAttributes = new String[numAttrs];
			for (int n = 0; n < numAttrs; n++)
			{
				int attrLen = readLength(din);				byteCtr += 4;
				tempBuff = new byte[attrLen];
				din.read(tempBuff);							byteCtr += attrLen;
				m_DisplayableAttributes[n] = getString(tempBuff);
				m_DisplayableAttributes[n].trim();
			}
		}
		
		// There will not be any non-displayable attributes unless there is room
		// to read the count of non-displayable attributes:
		if (m_HeaderLength > byteCtr) 
		{
			// Read in un-displayable attributes:
			int numUnDispAttrs = readLength(din);						
			if (numUnDispAttrs > 0)
			{
				m_NonDisplayableAttributes = new String[numUnDispAttrs];
				m_DacStoreLimited = true;
				for (int n = 0; n < numUnDispAttrs; n++)
				{
					int undispLen = readLength(din);				
					tempBuff = new byte[undispLen];
					din.read(tempBuff);							
					m_NonDisplayableAttributes[n] = getString(tempBuff);
					m_NonDisplayableAttributes[n] = m_NonDisplayableAttributes[n].trim();
				}
			}
		}
		
	}	// End collectHeaderFields()
	
	
	/**
	 * Returns true if this encapsulated package contains a firmware image.
	 * @return True if this encapsulated package contains an image to be 
	 * downloaded to a product's firmware.
	 **/
	public boolean containsFirmwareImage()
	{
		boolean containsFW = false;
		if (m_Signature.equals(FIRMWARE_SIGNATURE))
		{
			containsFW = true;
		}
		return containsFW;
	}
	
	
	/**
	 * Returns true if this encapsulated package contains an NVSRAM image.
	 * @return True if this encapsulated package contains an image to be 
	 * downloaded to a product's NVSRAM.
	 **/
	public boolean containsNVSRAMImage()
	{
		boolean containsNVSRAM = false;
		if (m_Signature.equals(NVSRAM_SIGNATURE))
		{
			containsNVSRAM = true;
		}
		return containsNVSRAM;
	}


	/**
	 * Returns the board types that this package is compatible with.
	 * @return The compatible board types read from the package header.
	 **/
	public String[] getCompatibleBoardTypes()
	{
		return m_CompatibleBoardTypes;
	}


	/**
	 * Returns an array of <code>CompatibleFirmware</code> objects. Each element of 
	 * the array indicate the compatible status of this package versus a particular
	 * firmware version.
	 * @return Array of <code>CompatibleFirmware</code> objects.
	 **/
	public CompatibleFirmware[] getFirmwareCompatibilities()
	{
		return m_FirmwareCompatibilities;
	}


	/**
	 * Returns an array of String objects. Each element of the array is 
	 * is a name of a compatible management application.
	 * @return Array of names of compatible management applications.
	 **/
	public String[] getManagementClassNames()
	{
		return m_ManagementClassNames;
	}
	
	
	/**
	 * Returns a String that represents this package's version. For firmware
	 * packages this is the stringified binary version; otherwise it is the
	 * version tag from the header.
	 * @return A String that represents this package's version.
	 **/
	public String getVersionAsString()
	{
		String versionString = m_PackageVersionTag;
		// If this is CFW, then return its stringified binary version 
		// instead of its image name:
		if (m_Signature.equals(FIRMWARE_SIGNATURE)) 
		{
			versionString = getString(m_PackageVersion);
		}
		return versionString;
	}
	
	
	/**
	 * Returns bytes that represent this package's firmware
	 * version.
	 * @return an array of bytes that represents this package's firmware
	 * version.
	 **/
	public byte[] getFirmwareVersionAsBytes()
	{		
		return m_PackageVersion;
	}
	
	
	/**
	 * Returns an InputStream that positioned at a place just after 
	 * this package file's header.
	 * @return An InputStream that positioned at a place just after 
	 * this package file's header.
	 * @exception IOException If an error occurs while creating the
	 * InputStream or advancing the stream to the end of this 
	 * header.
	 **/
	public InputStream getDownloadableStream() throws IOException
	{		
		FileInputStream fin = new FileInputStream(m_File);
		fin.skip(m_HeaderLength);
		return fin;		
		
	}
	
	/**
	 * Returns the length of the InputStream corresponding 
	 * to this package image within a package file.
	 * @return The file size minus the header length reported in the header.
	 **/
	public int getDownloadableStreamLength() 
	{
		int length = (int)(m_File.length() - m_HeaderLength);	
		return length;
	}
	
	
	/**
	 * Returns all displayable attributes that this package contains.
	 * @return All displayable attributes read from the package header.
	 **/
	public String[] getDisplayableAttributes()
	{
		return m_DisplayableAttributes;
	}
	
	
	/**
	 * Returns all <i>non</i>displayable attributes that this package contains.
	 * @return All <i>non</i>displayable attributes read from the package header,
	 * or null if there are none.
	 **/
	public String[] getNonDisplayableAttributes()
	{
		return m_NonDisplayableAttributes;
	}
	
	
	/**
	 * Returns the DAC Store limit contained in this package.
	 * @return The DAC Store limit contained in this package, or 0 if
	 * there are no non-displayable attributes.
	 **/
	public int getDacStoreLimit()
	{
		int dsLimit =  0;
		if (m_NonDisplayableAttributes != null)
		{
			// The first element in the non-displayable details array is the
			// DAC Store limit:
			dsLimit = Integer.parseInt(m_NonDisplayableAttributes[0]);
		}
		return dsLimit;
	}
	
	
	/*
	 * Returns a boolean indicating whether or not this file contains a DAC Store limit 
	 * specification.
	 * @return A boolean indicating whether or not this file contains a DAC Store limit 
	 * specification.
	 */
	public boolean isDacStoreLimited()
	{
		return m_DacStoreLimited;
	}		
	
}	// End DownloadablePackageWrapper
