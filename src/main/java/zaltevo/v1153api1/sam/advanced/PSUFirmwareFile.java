package zaltevo.v1153api1.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.TextDocumentWrapper;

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

/**
 * This Class parses the Power supply firmware file and present the user with
 * Power supply Image Version number and manufacturing ids it supports
 * Checks Whether the File is valid and all the parameters to be entered
 */
public class PSUFirmwareFile
{
    private static final int HEADER_SIZE_LENGTH    = 4;
    private static final int FILE_SIZE             = 4;
    private static final int PSU_IMAGE_COUNT       = 4;
    private static final int PSU_IMAGE_HEADER_OFFSETS_LENGTH = 4;

    private static final int PSU_IMAGE_VERSION     = 8;
    private static final int PSU_IMAGE_DATA_OFFSET = 4;
    private static final int PSU_IMAGE_DATA_LENGTH = 4;
    private static final int PSU_IMAGE_CRC         = 2;
    private static final int PSU_IMAGE_ALGORITHM   = 2;
    private static final int SUPPORTED_MANUFACTURER_DEVICE_CODE_COUNT = 4;
    private static final int SUPPORTED_MANUFACTURER_DEVICE_CODE = 4 ;
  
    private File m_File;
    
    private String m_PackageName = null;
    private String m_FileHeader = null;
    private int m_FileSize = 0;
    private int m_PSUImages = 0;
    private int[] m_PSUHeaderOffsets = null;
    private boolean m_InvalidImage = false;
    
    private Vector<String> m_SupportedManufacturerCodes = new Vector<String>();
    private Vector<String> m_SupportedImageVersions = new Vector<String>();

    private HashMap<String, ArrayList<String>>  m_PSUFirmwareImageData = new HashMap<String, ArrayList<String>>();
    private HashMap<Integer, Integer> m_ImageOffsets = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> m_ImageLengths = new HashMap<Integer, Integer>();
    private Vector <ImageHeader> m_ImageHeaders = new Vector<ImageHeader>();
    
  
    /**
     * Initializes the File description and total manufacturing ids supported
     * 
     * @param fileToWrap
     *            the power supply firmware file to be parsed
     * 
     * @exception IOException
     *                if the file could not be accessed
     * 
     */
    public PSUFirmwareFile(File fileToWrap) throws IOException,
            FileNotFoundException
    {
        m_File = fileToWrap;
        m_PackageName = m_File.getName();
        readFirmwareFile();
    }

    
    
    /**
     * This Method parses the PSUFirmware file and parses the info contained in the
     * Power Supply Firmware Image Files
     */

    private void readFirmwareFile() throws IOException,FileNotFoundException
    {

        FileInputStream fileInputStream = null;
        BufferedInputStream bufferedStream = null;
        DataInputStream dataStream = null;
        byte[] tempBuffer = null;
        int[] imageCodes = null;
        int supportedDeviceCodes = 0;
        int deviceCode = 0;
        int imageOffset = 0;
        int imageLength = 0;
        int offset = 0;
        String imageVersion = null;
        String hexMacID = null;
        byte[] crcBytes = new byte[ PSU_IMAGE_CRC ];
        byte[] algorithmBytes = new byte[ PSU_IMAGE_ALGORITHM ];
        m_InvalidImage = false;
        
        try
        {
            fileInputStream = new FileInputStream(m_File);
            bufferedStream = new BufferedInputStream(fileInputStream);
            dataStream = new DataInputStream(bufferedStream);
            
            /*for header type*/
            tempBuffer = new byte[HEADER_SIZE_LENGTH];
            dataStream.read( tempBuffer );//FILE_SIGNATURE
            m_FileHeader = SamUtilities.getString( tempBuffer );
            
            /* File size */
            tempBuffer = new byte[FILE_SIZE];
            dataStream.read( tempBuffer );
            m_FileSize = SamUtilities.getIntForBytes(tempBuffer);
            
            /* PSU_IMAGE_COUNT */
            tempBuffer = new byte[PSU_IMAGE_COUNT];
            dataStream.read( tempBuffer );
            m_PSUImages = SamUtilities.getIntForBytes( tempBuffer);
            checkEntryCount( m_PSUImages, PSU_IMAGE_HEADER_OFFSETS_LENGTH );
            
            /* Image offsets */
            m_PSUHeaderOffsets = new int[m_PSUImages];
            for( int count = 0; count < m_PSUImages; count++ )
            {
                tempBuffer = new byte[PSU_IMAGE_HEADER_OFFSETS_LENGTH];
                dataStream.read( tempBuffer );
                m_PSUHeaderOffsets[count] = SamUtilities.getIntForBytes( tempBuffer );
            }
            
            for (int count = 0; count < m_PSUImages; count++)
            {
                offset = m_PSUHeaderOffsets[count];
                /* Image version */
                tempBuffer = new byte[ PSU_IMAGE_VERSION ];
                dataStream.read( tempBuffer, 0, PSU_IMAGE_VERSION );
                imageVersion = SamUtilities.getString( tempBuffer );
                m_SupportedImageVersions.add( imageVersion );//image version
                
                /* Offset of Image Data from the image Header */
                tempBuffer = new byte[ PSU_IMAGE_DATA_OFFSET ];
                dataStream.read( tempBuffer );
                imageOffset = SamUtilities.getIntForBytes( tempBuffer );
                
                /* image length */
                tempBuffer = new byte[ PSU_IMAGE_DATA_LENGTH ];
                dataStream.read( tempBuffer );
                imageLength = SamUtilities.getIntForBytes( tempBuffer );;
                
                /* image checksum */
                tempBuffer = new byte[ PSU_IMAGE_CRC ];
                dataStream.read( tempBuffer );
                crcBytes = tempBuffer;
                
                /* image checksum algorithm type*/
                tempBuffer = new byte[ PSU_IMAGE_ALGORITHM ];
                dataStream.read( tempBuffer ); 
                algorithmBytes = tempBuffer;
                
                /* Number of manufacturing codes supported */
                tempBuffer = new byte[ SUPPORTED_MANUFACTURER_DEVICE_CODE_COUNT ];
                dataStream.read( tempBuffer );
                supportedDeviceCodes = SamUtilities.getIntForBytes( tempBuffer );;
                checkEntryCount( supportedDeviceCodes, SUPPORTED_MANUFACTURER_DEVICE_CODE );
                imageCodes = new int[supportedDeviceCodes];
                
                ArrayList<String> manufacturerCodes = new ArrayList<String>();
                for (int code = 0; code < supportedDeviceCodes; code++)
                {
                    tempBuffer = new byte[ SUPPORTED_MANUFACTURER_DEVICE_CODE ];
                    dataStream.read( tempBuffer );
                    deviceCode = SamUtilities.getIntForBytes( tempBuffer );;
                    hexMacID = Integer.toHexString( deviceCode );
                    m_SupportedManufacturerCodes.add( hexMacID );//list of supported PSU image manufacturing codes
                    manufacturerCodes.add( hexMacID );
                    imageCodes[code] = deviceCode;
                }
                
                /*version number of PSU Image as key and vector of manufacturing Ids as value*/
                m_PSUFirmwareImageData.put( imageVersion, manufacturerCodes );
                
                if (imageOffset + imageLength >  m_FileSize)
                {
                    m_InvalidImage = true;
                }
               
                ImageHeader header = new ImageHeader( imageVersion, imageOffset, imageLength,
                                                      crcBytes, algorithmBytes, supportedDeviceCodes, imageCodes );
                m_ImageHeaders.add(header);
                  
            }
            
        }
        catch (IOException exp)
        {
            Trace.println( 79, Level.SEVERE,"Exception while parsing out the .psu file" + exp.getMessage() );
        }
        finally
        {
            try
            {
                dataStream.close();
                bufferedStream.close();
                fileInputStream.close();
            }
            catch (Exception e)
            {
                //ignore
            }

        }
    }

    /**
     * Checks that a count read from the file is not negative and that its entries
     * can fit within the file.
     */
    private void checkEntryCount( int count, int entrySize ) throws IOException
    {
        if ( count < 0 || (long) count * entrySize > m_File.length() )
        {
            m_InvalidImage = true;
            throw new IOException( "Invalid entry count in .psu file: " + count );
        }
    }

  
    /**
     * Formats the parsed manufacturing ids and firmware versions for display
     * 
     * @return string object containing the formatted text to be displayed
     * 
     */

    public String getDisplayableAttributes()
    {
        TextDocumentWrapper textDocument = new TextDocumentWrapper();
        
        StringBuffer strings = new StringBuffer();
        strings.append( Resource.getString( "FILE_INFO" ) );// Adding file information

        DocumentTableCell[] headers = new DocumentTableCell[2];
        
        headers[0] = new DocumentTableCell("MANUFACTURING IDS:");
        headers[1] = new DocumentTableCell("FIRMWARE VERSIONS:");
        
        // Creating table like

        // MFCODE1 VER1
        // MFCODE2 VER1
        // MFCODE3 VER2
        
        int row = 0;
        int column = 0;
        DocumentTableCell table[][] = new DocumentTableCell[m_SupportedManufacturerCodes.size()][2];
        for (String imageVersions : m_SupportedImageVersions)
        {
            ArrayList<String> manufacturingCode = null;
            manufacturingCode = m_PSUFirmwareImageData.get( imageVersions );
            
            for (String manufacturingCodeString : manufacturingCode)
            {
                column = 0;
                table[row][column] = new DocumentTableCell(manufacturingCodeString);
                column++;
                table[row][column] = new DocumentTableCell( imageVersions );
                row++;
            }
        }
        
        // Column start locations of the table.
        int columnStartLocations[] = { 25, 25 };
        textDocument.addTable( headers, table, columnStartLocations );
        strings.append( textDocument.getContents());
        return strings.toString();
    }
    
    /**
     * returns the supported MAC ids parsed from the image header of the PSUFirmware File
     */

    public Vector<String> getSupportedManufacturingCodes()
    {
        return m_SupportedManufacturerCodes;
    }
    
    /**
     * Returns all the ImageHeader info from the PSUFirmware File
     */
    public Vector <ImageHeader> getImages ()
    {
        return this.m_ImageHeaders;
    }

    
    /**
     * Returns the string read from the first 4 bytes of the file
     */
    public String getHeaderFileFormat ()
    {
        return this.m_FileHeader;
    }
    
    
    /**
     * Holds the information of a particular Image header
     */
    public class ImageHeader 
    {
        String  m_Version;
        int     m_ImageOffset;
        int     m_ImageLength;
        int     m_NumberOfCodes;
        int []  m_Codes;
        byte [] m_ImageCRC = new byte [2];
        byte [] m_ImageAlgm = new byte [2];
        
        /**
         * constructor for  of the Image header
         */
        public ImageHeader(String version, int offset, int length,
                           byte [] crc, byte [] algm, int numberofcodes, int [] codes )
        {
            this.m_Version        = version;
            this.m_ImageOffset    = offset;
            this.m_ImageLength    = length;
            this.m_ImageCRC       = crc;
            this.m_ImageAlgm      = algm;
            this.m_NumberOfCodes  = numberofcodes;
            this.m_Codes          = new int [this.m_NumberOfCodes];
            for (int i = 0; i < this.m_NumberOfCodes; i++)
            {
                m_Codes[i] = codes[i];
            } 
        }
        
        public String getVersion ()
        {
            return m_Version;
        }
        
        public int[] getCodes ()
        {
            return m_Codes;
        }

        public int getImageLength ()
        {
            return m_ImageLength;
        }

        public int getImageOffset ()
        {
            return m_ImageOffset;
        }
        
        public int getNumberOfSupportedMacIds ()
        {
            return m_NumberOfCodes;
        }

        public byte[] getCRC ()
        {
            return m_ImageCRC;
        }

        public byte[] getImageAlgorithm ()
        {
            return m_ImageAlgm;
        }
    }

    
    public boolean fileHasInvalidImage ()
    {
        return this.m_InvalidImage;
    }

}
