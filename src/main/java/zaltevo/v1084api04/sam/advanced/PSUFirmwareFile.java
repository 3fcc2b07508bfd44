/*
 * Parses a PSU firmware package file once, when the object is built, and keeps what it read for
 * later queries. The file is read front to back: a 4-byte header string, the declared file size,
 * the image count, one 4-byte header offset per image, and then a run of per-image headers. Each
 * image header holds a version, a data offset and length, a CRC, an algorithm and a list of
 * supported manufacturer codes. Each image header becomes an ImageHeader, and its codes also go
 * into shared lists and a version-to-codes map that getDisplayableAttributes turns into a
 * two-column text table. The image data itself is never read.
 */
package zaltevo.v1084api04.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.TextDocumentWrapper;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;

public class PSUFirmwareFile
{
	/**
	 * Field widths in bytes; the parser reads exactly this many bytes for each field, in the order
	 * the fields appear in the file.
	 */
	private final static int HEADER_SIZE_LENGTH = 4; //bytes
	private final static int FILE_SIZE = 4; //bytes
	private final static int PSU_IMAGE_COUNT = 4; //bytes
	private final static int PSU_IMAGE_HEADER_OFFSETS_LENGTH = 4; //bytes

	private final static int PSU_IMAGE_VERSION = 8; //bytes
	private final static int PSU_IMAGE_DATA_OFFSET = 4; //bytes
	private final static int PSU_IMAGE_DATA_LENGTH = 4; //bytes

	private final static int PSU_IMAGE_CRC = 2; //bytes
	private final static int PSU_IMAGE_ALGORITHM = 2; //bytes

	private final static int SUPPORTED_MANUFACTURER_DEVICE_CODE_COUNT = 4; //bytes
	private final static int SUPPORTED_MANUFACTURER_DEVICE_CODE = 4; //bytes

	private File m_File;
	private String m_PackageName = null;

	private String m_FileHeader = null;
	private int m_FileSize = 0;
	private int m_PSUImages = 0;
	private int[] m_PSUHeaderOffsets = null;
	/**
	 * Set when any image's offset plus length runs past the declared file size. Parsing still
	 * completes, so callers must check fileHasInvalidImage themselves.
	 */
	private boolean m_InvalidImage = false;

	/**
	 * Holds every manufacturer code from every image as lowercase hex text without leading zeros,
	 * so 0x1A2B becomes "1a2b". Codes repeated across images are kept, and the size of this vector
	 * sets the row count of the display table.
	 */
	private Vector<String> m_SupportedManufacturerCodes = new Vector<String>();
	private Vector<String> m_SupportedImageVersions = new Vector<String>();
	/**
	 * Maps each version to that image's hex codes; an image whose version was already seen
	 * replaces the earlier list.
	 */
	private HashMap<String, ArrayList<String>> m_PSUFirmwareImageData = new HashMap<String, ArrayList<String>>();
	private HashMap<Integer, Integer> m_ImageOffsets = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer> m_ImageLengths = new HashMap<Integer, Integer>();
	
	private Vector<ImageHeader> m_ImageHeaders = new Vector<ImageHeader>();

	/**
	 * One parsed image header; the CRC and algorithm are kept as the raw 2-byte arrays read from
	 * the file.
	 */
	public class ImageHeader
	{
		String m_Version;
		int m_ImageOffset;
		int m_ImageLength;
		byte[] m_ImageCRC = new byte[PSU_IMAGE_CRC]; //PSU_IMAGE_CRC size = 2 bytes
		byte[] m_ImageAlgm = new byte[PSU_IMAGE_ALGORITHM]; //PSU_IMAGE_ALGORITHM size = 2 bytes
		int m_NumberOfCodes;
		int[] m_Codes;
		
		/**
		 * Copies the first numberOfCodes entries of codes, so codes must hold at least that many.
		 * The CRC and algorithm arrays are stored as given, replacing the arrays from the field
		 * initializers.
		 */
		public ImageHeader(String version, int imageOffset, int imageLength, byte[] imageCRC, byte[] imageAlgm, int numberOfCodes, int[] codes)
		{
			this.m_Version = version;
			this.m_ImageOffset = imageOffset;
			this.m_ImageLength = imageLength;
			this.m_ImageCRC = imageCRC;
			this.m_ImageAlgm = imageAlgm;
			this.m_NumberOfCodes = numberOfCodes;
			this.m_Codes = new int[this.m_NumberOfCodes];
			for(int index = 0; index < this.m_NumberOfCodes; index++)
				this.m_Codes[index] = codes[index];
		}
		
		public int[] getCodes() { return m_Codes; }
		public int getImageLength() { return m_ImageLength; }
		public int getImageOffset() { return m_ImageOffset; }
		/**
		 * Returns the same value as the number of manufacturer codes.
		 */
		public int getNumberOfSupportedMacIds() { return m_NumberOfCodes; }
		public byte[] getCRC() { return m_ImageCRC; }
		public byte[] getImageAlgorithm() { return m_ImageAlgm; }
		public String getVersion() { return m_Version; }
	}

	public PSUFirmwareFile(File file) throws IOException, FileNotFoundException
	{
		m_File = file;
		m_PackageName = m_File.getName();
		// Parsing happens here, so a bad file makes construction throw instead of producing a
		// half-filled object.
		readFirmwareFile();
	}

	/********************************************************
	 * readFirmwareFile() - parses the .psu file header and
	 *    the header of each PSU image in it.
	 * @throws IOException
	 * @throws FileNotFoundException
	 ********************************************************/
	private void readFirmwareFile() throws IOException, FileNotFoundException
	{
		FileInputStream fin = null;
		BufferedInputStream bis = null;
		DataInputStream dis = null;
		String fileDisplayFormat = null;
		byte[] formatBuff = null;
		int dataLength = 0;
		int imageOffset = 0;
		int imageLength = 0;
		byte[] crcBytes = null;
		byte[] imgAlgmBytes = null;
		byte[] dataBytes = null;
		byte[] dataLengthBuff = null;

		// Reset before parsing so the flag reflects only this read.
		m_InvalidImage = false;

		try
		{
			fin = new FileInputStream(m_File);
			bis = new BufferedInputStream(fin);
			dis = new DataInputStream(bis);

			//File header format
			dataLengthBuff = new byte[FILE_SIZE]; // lenght of data info is 4 bytes
			dis.read(dataLengthBuff);
			fileDisplayFormat = SamUtilities.getString(dataLengthBuff);
			m_FileHeader = fileDisplayFormat;

			//File Size
			dataLengthBuff = new byte[FILE_SIZE]; // lenght of data info is 4 bytes
			dis.read(dataLengthBuff);
			dataLength = SamUtilities.getIntForBytes(dataLengthBuff);
			m_FileSize = dataLength;

			//PSU Header Format - PSU Image count
			formatBuff = new byte[PSU_IMAGE_COUNT]; // PSU_IMAGE_COUNT variable 
			dis.read(formatBuff);
			int psuImages = SamUtilities.getIntForBytes(formatBuff);
			// Limits the count to the bytes left divided by 4, so a corrupt count cannot allocate
			// a huge array; for example, with 40 bytes still available at most 10 images are
			// accepted. Negative counts are rejected as well.
			if(psuImages < 0 || psuImages > dis.available() / PSU_IMAGE_HEADER_OFFSETS_LENGTH)
			{
				throw new IOException("Invalid PSU image count: " + psuImages);
			}
			m_PSUImages = psuImages;

			//Get the header offsets
			m_PSUHeaderOffsets = new int[m_PSUImages];
			for(int index = 0; index < m_PSUImages; index++)
			{
				formatBuff = new byte[PSU_IMAGE_HEADER_OFFSETS_LENGTH];
				dis.read(formatBuff);
				m_PSUHeaderOffsets[index] = SamUtilities.getIntForBytes(formatBuff);
			}

			// Image headers are read one after another from the current stream position, directly
			// after the offset table.
			for(int index = 0; index < m_PSUImages; index++)
			{
				int offsetValue = m_PSUHeaderOffsets[index];

				// Image Version
				dataBytes = new byte[PSU_IMAGE_VERSION]; //image version is the length of 8 bytes
				dis.read(dataBytes,0, PSU_IMAGE_VERSION);
				String version = SamUtilities.getString(dataBytes);
				m_SupportedImageVersions.add(version);

				//Image Offset
				dataLengthBuff = new byte[PSU_IMAGE_DATA_OFFSET]; // lenght of data info is 4 bytes
				dis.read(dataLengthBuff);
				imageOffset = SamUtilities.getIntForBytes(dataLengthBuff);

				//Image Length
				dataLengthBuff = new byte[PSU_IMAGE_DATA_LENGTH]; // lenght of data info is 4 bytes
				dis.read(dataLengthBuff);
				imageLength = SamUtilities.getIntForBytes(dataLengthBuff);

				//Image CRC. 
				crcBytes = new byte[PSU_IMAGE_CRC];
				dis.read(crcBytes);

				//Image Algorithm. 
				imgAlgmBytes = new byte[PSU_IMAGE_ALGORITHM];
				dis.read(imgAlgmBytes);

				//Image Manufacturing MAC ID count
				dataLengthBuff = new byte[SUPPORTED_MANUFACTURER_DEVICE_CODE_COUNT]; // lenght of data info is 4 bytes
				dis.read(dataLengthBuff);
				int count = SamUtilities.getIntForBytes(dataLengthBuff);
				// Applies the same bound as the image count: each code takes 4 bytes, so a count
				// above the remaining bytes divided by 4 is rejected.
				if(count < 0 || count > dis.available() / SUPPORTED_MANUFACTURER_DEVICE_CODE)
				{
					throw new IOException("Invalid manufacturer code count: " + count);
				}

				// collect the supported manufacturing codes of this image
				int[] codes = new int[count];
				ArrayList<String> manuCodes = new ArrayList<String>();
				for(int manuCodeCount = 0; manuCodeCount < count; manuCodeCount++)
				{
					dataLengthBuff = new byte[SUPPORTED_MANUFACTURER_DEVICE_CODE]; // lenght of data info is 4 bytes
					dis.read(dataLengthBuff);	
					int code = SamUtilities.getIntForBytes(dataLengthBuff);
					// For a negative code, toHexString gives the full 8-digit two's-complement
					// form.
					String hexStr = Integer.toHexString(code);
					m_SupportedManufacturerCodes.add(hexStr);
					manuCodes.add(hexStr);
					codes[manuCodeCount] = code;

				}
				// keep track of the version and the supported manufacturing codes
				m_PSUFirmwareImageData.put(version, manuCodes);

				// For example, an offset of 100 and a length of 50 against a file size of 120
				// gives 150 > 120, so the flag is set; the header is still stored.
				if((imageOffset + imageLength) > m_FileSize)
				{
					m_InvalidImage = true;
				}
				
				ImageHeader imageHeader = new ImageHeader(version, imageOffset, imageLength, crcBytes, imgAlgmBytes, count, codes);
				m_ImageHeaders.add(imageHeader);
			}
		}
		catch (IOException exc)
		{
			// Logged at SEVERE level and rethrown unchanged, so the constructor fails.
			Trace.println(79, Level.SEVERE, "Exception while parsing out the .psu file" + exc.getMessage());
			throw exc;
		} 
		finally
		{
			// Close errors are ignored so they cannot hide an exception from the try block. If
			// opening the file failed, dis is null and the resulting NullPointerException lands in
			// this same catch.
			try {
				dis.close();
				bis.close();
				fin.close();

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Builds the FILE_INFO resource text followed by a table that pairs each manufacturer code
	 * with the firmware version of the image that lists it.
	 */
	public String getDisplayableAttributes()
	{
		DocumentTableCell[]columnName = new DocumentTableCell[2];
		DocumentTableCell[][] dtc = null;
		StringBuffer fileInfo = new StringBuffer();
		TextDocumentWrapper tdw = new TextDocumentWrapper();

		fileInfo.append(Resource.getString("FILE_INFO"));
		columnName[0] = new DocumentTableCell("MANUFACTURING IDS:");
		columnName[1] = new DocumentTableCell("FIRMWARE VERSIONS:");
		int currRow = 0;
		int manufacturingCodeDoc = 0;
		// Allocates one row for each code and version pair. Rows are filled in image order, and in
		// code order within each image.
		dtc = new DocumentTableCell[m_SupportedManufacturerCodes.size()][2]; 
		for(String imgVersion : m_SupportedImageVersions)
		{
			ArrayList<String> manufacturingCodes = m_PSUFirmwareImageData.get(imgVersion);
			for(String codes: manufacturingCodes)
			{
				//Place the Manufacturing Code in the first column
				manufacturingCodeDoc = 0;
				dtc[currRow][manufacturingCodeDoc] = new DocumentTableCell(codes);
				//Place the Firmware Version in the second column
				manufacturingCodeDoc = 1;
				dtc[currRow][manufacturingCodeDoc] = new DocumentTableCell(imgVersion);
				currRow++;
			}
		}
		// Both columns are given a width of 25.
		tdw.addTable(columnName, dtc, new int[] {25,25});
		fileInfo.append(tdw.getContents());
		return fileInfo.toString();
	}

	/**
	 * Returns the live internal vector, so changes made by the caller also show up in this object.
	 */
	public Vector<String> getSupportedManufacturingCodes()
	{
		return this.m_SupportedManufacturerCodes;
	}

	/**
	 * Returns the live internal vector of headers in file order.
	 */
	public Vector<ImageHeader> getImages()
	{
		return this.m_ImageHeaders;
	}

	public String getHeaderFileFormat()
	{
		return m_FileHeader;
	}
	
	public boolean fileHasInvalidImage()
	{
		return m_InvalidImage;
	}
}
