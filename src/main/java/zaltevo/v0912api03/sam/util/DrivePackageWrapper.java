package zaltevo.v0912api03.sam.util;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The DrivePackageWrapper wraps a single file of drive firmware by reading the header 
 * information and makes it available via the normal accessor methods, including the
 * firmware revisions that the package is compatible with.
 */
public class DrivePackageWrapper
{
	// Header field header sizes:
	private static final int SIGNATURE_LENGTH = 32;
	private static final int HEADER_VERSION_LENGTH = 4;
	private static final int HEADER_SIZE_LENGTH = 4;
	private static final int FILE_SIZE_LENGTH = 4;
	private static final int FILE_CRC_LENGTH = 4;
	private static final int DRIVE_VENDOR_LENGTH = 16;
	private static final int DRIVE_MODEL_LENGTH = 40;
	private static final int FW_REVISION_LENGTH = 8;
	private static final int ACTION_COUNT_LENGTH = 4;
	private static final int RESERVED_LENGTH = 32;
	private static final int COMPATIBLE_COUNT_LENGTH = 4;
	private static final int COMPATIBLE_REVISION_LENGTH = 8;
	
	// Drive download package file constants:
	private static final int HEADER_VERSION = 1;
	private static final String DRIVE_DOWNLOAD_PACKAGE_SIGNATURE = "Drive_Download_File_Header";
	
	private String m_DriveVendor = "";
	private String m_DriveModel = "";
	private String m_FWRevision = "";
	private String[] m_CompatibleFWRevisions;	
	
	private String m_PackageName = "";
	private File m_FileToWrap;					// Public accessor methods return things about this file
	private String m_Signature = "";
	private int m_FileSize = 0;
	private boolean m_IsDrivePackage = false;


	/**
	 * Creates a DrivePackageWrapper for a single package of drive firmware. Reads 
	 * header information from the file and makes it available via the normal accessor 
	 * methods.
	 * @param fwFile The file to be wrapped.
	 * @exception IOException Thrown when file not found or when errors occur
	 * while reading file.
	 * @exception FileNotDownloadableException Thrown when package version is not known
	 * or signature is invalid.
	 */
	public DrivePackageWrapper(File fwFile) 
	throws IOException, FileNotFoundException, FileNotDownloadableException
	{
		m_FileToWrap = fwFile;
		m_PackageName = m_FileToWrap.getName();
		readPackageHeader();
	}
	
	
	/**
	 * Returns the drive vendor this package is intended for.
	 * @return The drive vendor read from the package header.
	 */
	public String getDriveVendor()
	{
		return m_DriveVendor;
	}


	/**
	 * Returns the drive model this package is intended for.
	 * @return The drive model read from the package header.
	 */
	public String getDriveModel()
	{
		return m_DriveModel;
	}


	/**
	 * Returns a String that represents this package's firmware
	 * revision.
	 * @return A String that represents this package's firmware
	 * revision.
	 */
	public String getFirmwareRevision()
	{
		return m_FWRevision;
	}
	
	
	/**
	 * Returns the firmware revisions that this package is compatible with.
	 * @return The compatible firmware revisions read from the package header.
	 */
	public String[] getCompatibleFWRevisions()
	{
		return m_CompatibleFWRevisions;
	}

	
	/**
	 * Returns the name of this package.
	 * @return the name of this package.
	 */
	public String getPackageName()
	{
		return m_PackageName;
	}
	
	
	/**
	 * Returns a boolean indicating whether or not this 
	 * package contains recognized drive firmware.
	 * @return a boolean indicating whether or not this 
	 * package contains recognized drive firmware.
	 */
	public boolean isDrivePackage()
	{
		return m_IsDrivePackage;
	}
	
	
	/**
	 * Returns the File that is wrapped by this DrivePackageWrapper.
	 * @return The File that is wrapped by this DrivePackageWrapper.
	 */
	public File getFileToWrap()
	{
		return m_FileToWrap;
	}
	
	
	/**
	 * Checks the signature and header version, then retrieves file size, drive
	 * vendor, drive model, firmware revision and the array of firmware
	 * revisions that this file is compatible with.
	 */
	private void readPackageHeader() 
	throws IOException, FileNotFoundException, FileNotDownloadableException 
	{
		FileInputStream fin = null;
		BufferedInputStream bin = null;
		DataInputStream din = null;
		
		byte[] signatureBytes = new byte[SIGNATURE_LENGTH];
		byte[] tempRecBytes = null;
		try
		{
			fin = new FileInputStream(m_FileToWrap);
			bin = new BufferedInputStream(fin);
			din = new DataInputStream(bin);			
			// Read the signature from the header of the file:			
			din.read(signatureBytes);					
			m_Signature = SamUtilities.getString(signatureBytes);
			m_Signature = m_Signature.trim();			
			if (m_Signature.equalsIgnoreCase(DRIVE_DOWNLOAD_PACKAGE_SIGNATURE))
			{
				m_IsDrivePackage = true;
				// Read in the header version:
				tempRecBytes = new byte[HEADER_VERSION_LENGTH];
				din.read(tempRecBytes);
				if (SamUtilities.getIntForBytes(tempRecBytes) == HEADER_VERSION)
				{
					// Skip over reserved header size field:
					din.skipBytes(HEADER_SIZE_LENGTH);	
					// Read in file size field:
					tempRecBytes = new byte[FILE_SIZE_LENGTH];
					din.read(tempRecBytes);
					m_FileSize = SamUtilities.getIntForBytes(tempRecBytes);					
					// Skip over file crc field:
					din.skipBytes(FILE_CRC_LENGTH);
					// Read in drive vendor field:
					tempRecBytes = new byte[DRIVE_VENDOR_LENGTH];
					din.read(tempRecBytes);
					m_DriveVendor = SamUtilities.getString(tempRecBytes).trim();
					// Read in drive model field:
					tempRecBytes = new byte[DRIVE_MODEL_LENGTH];
					din.read(tempRecBytes);
					m_DriveModel = SamUtilities.getString(tempRecBytes).trim();
					// Read in firmware revision field:
					tempRecBytes = new byte[FW_REVISION_LENGTH];
					din.read(tempRecBytes);
					m_FWRevision = SamUtilities.getString(tempRecBytes).trim();
					// Skip over action count field:
					din.skipBytes(ACTION_COUNT_LENGTH);
					// Skip over reserved block:
					din.skipBytes(RESERVED_LENGTH);
					// Read in compatible firmware count field:
					tempRecBytes = new byte[COMPATIBLE_COUNT_LENGTH];
					din.read(tempRecBytes);
					int numCompatFW = SamUtilities.getIntForBytes(tempRecBytes);
					if (numCompatFW < 0 || 
						(long)numCompatFW * COMPATIBLE_REVISION_LENGTH > m_FileToWrap.length())
					{
						throw new IOException("Invalid compatible firmware count " + numCompatFW + 
							" in " + m_FileToWrap.getName());
					}
					// Read in compatible firmware revisions:
					m_CompatibleFWRevisions = new String[numCompatFW];
					for (int n = 0; n < numCompatFW; n++)
					{						
						tempRecBytes = new byte[COMPATIBLE_REVISION_LENGTH];
						din.read(tempRecBytes);
						m_CompatibleFWRevisions[n] = SamUtilities.getString(tempRecBytes).trim();						
					}
				}
				else	// Header version that we can't read
				{
					// 1: unrecognized header version
					throw new FileNotDownloadableException(1, m_FileToWrap.getName());				
				}
			}
			else	// It's somehow signed incorrectly
			{
				// 0: unrecognized signature
				throw new FileNotDownloadableException(0, m_FileToWrap.getName());				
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
		
	}	// End readPackageHeader()

}	// End DrivePackageWrapper
