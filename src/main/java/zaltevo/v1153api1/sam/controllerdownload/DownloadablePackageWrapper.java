/*
 * Parses the header of a downloadable controller package (firmware, NVSRAM or combined content) as
 * soon as the object is built, and exposes the parsed metadata plus a stream over the payload that
 * follows the header. The constructor reads a 16-byte signature and an int header version, then
 * picks a parser: version 1 uses a fixed binary layout, versions 2 and 3 a gzip-compressed
 * property block, and version 4 an uncompressed property block with a file manifest. Every parser
 * fills the shared m_ fields, and m_HeaderLength becomes the number of bytes getDownloadableStream
 * and getDownloadableStreamLength skip unless the VEOS flag is set. writePackageAs turns those
 * fields back into a version 3 package.
 */
package zaltevo.v1153api1.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.FixedLengthInputStream;
import zaltevo.v1153api1.sam.util.HeaderProperties;
import zaltevo.v1153api1.sam.util.KeyOrderedHashMap;
import zaltevo.v1153api1.symbol.CompatibleFirmware;
import zaltevo.v1153api1.symbol.Convert;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class DownloadablePackageWrapper {
	
	/**
	 * Size of the tail window the version 1 parser reads from the end of the file when looking for
	 * NVSRAM_SIGNATURE_STRING.
	 */
	private static final int NUMBER_OF_NVSRAM_BYTES_TO_READ = 1000;
	private static final String NVSRAM_SIGNATURE_STRING = "nvsram.sig";
	/**
	 * Compared, ignoring case, with the fifth pipe-separated field of the first version 4 manifest
	 * entry; a match marks the package as signed.
	 */
	private static final String MANIFEST_PACKAGE_SIGNED_VALUE = "bundle";
	/**
	 * Module names that appear as keys in the version 4 manifest; the first cfw or linux_cfw entry
	 * supplies the package version.
	 */
	public static final String MANIFEST_MODULE_FIRMWARE = "cfw";
	public static final String MANIFEST_MODULE_LEOS_FIRMWARE = "linux_cfw";
	public static final String MANIFEST_MODULE_BASEOS = "linux";
	public static final String MANIFEST_MODULE_MANAGEMENT = "sam";
	public static final String MANIFEST_MODULE_IOM = "iom";
	
	/**
	 * Allow/disallow indicator values in version 1 compatibility specifiers; any other value is
	 * traced and the specifier is dropped.
	 */
	private final int INCOMPATIBLE_FIRMWARE_VERSION = 0x00000000;
	private final int COMPATIBLE_FIRMWARE_VERSION = 0x00000001;
	
	/**
	 * These strings are regular expressions for String.split, so the brackets make '|' and '.'
	 * match literally instead of as alternation or any-character.
	 */
	private static String MANIFEST_DELIMITER = "[|]";
	private static String VERSION_STRING_DELIMITER = "[.]";
	/**
	 * A '*' component in a version 4 compatibility key is stored as the byte 0xFF.
	 */
	private static String VERSION_WILDCARD = "*";
	
	/**
	 * Byte widths of the fixed fields in the version 1 binary layout.
	 */
	private final int SIGNATURE_LENGTH = 16;
	private final int PACKAGE_VERSION_LENGTH = 4;
	private final int BOARD_TYPE_LENGTH = 8;
	private final int COMPATIBILITY_SPECIFIER_ALLOW_DISALLOW_INDICATOR_LENGTH = 4;
	private final int COMPATIBILITY_FIRMWARE_VERSION_LENGTH = 4;
	
	private File m_File;
	private String m_Signature;
	/**
	 * Bytes to skip before the payload; for versions 2 to 4 this includes the 24-byte preamble of
	 * signature, header version and length.
	 */
	private int m_HeaderLength;
	private String m_PackageVersionTag;
	/**
	 * Starts as four zero bytes; the version 2/3 parser replaces it with the decoded hex property,
	 * whose length follows that string's length.
	 */
	private byte[] m_PackageVersion = new byte[PACKAGE_VERSION_LENGTH];
	/**
	 * Only the version 4 parser creates this map, so it stays null for other versions.
	 */
	private Map<String, String> m_PackageManifest;
	
	private String[] m_CompatibleBoardTypes;
	private String[] m_CompatibleSubmodels;
	private CompatibleFirmware[] m_FirmwareCompatibilities;
	private String[] m_ManagementClassNames;
	private String[] m_DisplayableAttributes;
	private String[] m_NonDisplayableAttributes;
	/**
	 * Set when a version 1 package carries non-displayable attributes, or when a property-based
	 * header has a non-zero dacStoreLimit.
	 */
	private boolean m_DacStoreLimited = false;
	
	/**
	 * Stays -1 until the constructor reads the int that follows the signature.
	 */
	private int m_HeaderVersion = -1;
	private int m_DacStoreLimit = 0;
	
	/**
	 * Only changes what getDownloadableStream and getDownloadableStreamLength return; header
	 * parsing is the same either way.
	 */
	private boolean m_IsVeosArray = false;
	private boolean m_IsPackageSigned = false;
	
	/**
	 * Reads and parses the whole header at once, so every getter is ready afterwards; an
	 * unrecognised signature or header version raises FileNotDownloadableException.
	 */
	public DownloadablePackageWrapper(File fileToWrap) throws IOException, FileNotFoundException, FileNotDownloadableException {
		m_File = fileToWrap;

		FileInputStream fis = null;
        BufferedInputStream  bufferedStream = null;
        DataInputStream dataStream = null;
        
        byte[] signatureAsBytes = new byte[SIGNATURE_LENGTH];
        
        try {
            fis = new FileInputStream(fileToWrap);
            bufferedStream = new BufferedInputStream(fis);
            dataStream = new DataInputStream(bufferedStream);

            // Read the signature into an array
            dataStream.read(signatureAsBytes);
            
	        // Read the header version
            m_HeaderVersion = dataStream.readInt();
	        
            // Each byte becomes one char, and trim strips trailing padding, including zero bytes,
            // because they are below a space; upper-casing lets "nvsram" match as well as
            // "NVSRAM".
            m_Signature = createString(signatureAsBytes);
	        m_Signature = m_Signature.trim();
	        // Override to make them more homogeneous.
	        m_Signature = m_Signature.toUpperCase();
	        
	        // Check for proper header contents
	        if (!m_Signature.equals("FIRMWARE") && !m_Signature.equals("NVSRAM") && !m_Signature.equals("COMBINED_CONTENT")) {
	        	FileNotDownloadableException exception = new FileNotDownloadableException(FileNotDownloadableException.INVALID_SIGNATURE, fileToWrap.getName());
	        	throw exception;
	        }

	        // Collect the remaining header fields
	        if (1 == m_HeaderVersion) { 
	        	collectHeaderFields(dataStream);
	        } else if (2 == m_HeaderVersion || 3 == m_HeaderVersion) {
	        	collectV2HeaderProperties(dataStream);
	        } else if (4 == m_HeaderVersion) { 
	        	collectV4HeaderProperties(dataStream);
	        } else {
	        	FileNotDownloadableException exception = new FileNotDownloadableException(FileNotDownloadableException.UNKNOWN_VERSION, fileToWrap.getName());
	        	throw exception;
	        }
        } finally {
        	try {
				// Exceptions from closing are discarded, so an exception thrown by the parsing
				// code is the one that reaches the caller.
				dataStream.close();
				bufferedStream.close();
				fis.close();
			} catch (Exception e) {}
        }
	}
	
	public DownloadablePackageWrapper(File fileToWrap, boolean isVeos) throws IOException, FileNotFoundException, FileNotDownloadableException {
		// The header is fully parsed by the other constructor before the VEOS flag is stored.
		this(fileToWrap);
	
		m_IsVeosArray = isVeos;
	}
	
	/**
	 * The cast sign-extends each byte, so a value from 0x80 to 0xFF becomes a char from U+FF80 to
	 * U+FFFF, not a Latin-1 character.
	 */
	private String createString(byte[] bytes) {
		StringBuffer retVal = new StringBuffer();

		int length = bytes.length;
		for(int x = 0; x < length; x++) {
			retVal.append((char)bytes[x]);
		}
		
		return retVal.toString();
	}
	
	/**
	 * Produces two lowercase hex digits per byte: Integer.toHexString of a negative byte gives
	 * eight digits, such as "ffffffab", so only the last two are kept, and a single digit gets a
	 * leading zero; {1, 2, 0x0A, (byte)0xFF} gives "01020aff".
	 */
	private String createHexString(byte[] bytes) {
		StringBuffer retVal = new StringBuffer();

		for ( int i = 0; i < bytes.length; ++i ) {
			String hexVal = Integer.toHexString( (int)bytes[i] );
			if ( hexVal.length() > 1 ) {
				retVal.append( hexVal.substring( hexVal.length() - 2 ) );
			}
			else {
				retVal.append( "0" + hexVal );
			}
		}
		
		return retVal.toString();
	}
	
	/**
	 * Inverse of createHexString for an even-length string: each pair is parsed in base 16 and
	 * cast to a byte, so "0aff" gives {0x0A, (byte)0xFF}, where 255 wraps to -1.
	 */
	private byte[] createByteArrayFromHexString(String string){
		byte[] bytes = new byte[string.length()/2];

		for (int i= 0, pos=0; pos<string.length();pos+=2,i++){
			bytes[i]=(byte)Integer.parseInt(string.substring(pos,pos+2),16);
		}
		
		return bytes;
	}
	
	/**
	 * Copies the low 8 bits of each char into a buffer of exactly length bytes; longer strings are
	 * cut off and shorter ones are padded with zeros, so "NVSRAM" with length 16 gives six letters
	 * and ten zero bytes.
	 */
	private byte[] createASCIIByteArray(String string, int length) {
	  byte[] buffer = new byte[length];
	  for (int i = 0; i < length && i < string.length(); i++) {
	    buffer[i] = (byte)string.charAt(i);
	  }
	  return buffer;
	}

	/**
	 * Reads the version 1 binary header, so the reads must stay in file order; headerLengthCount
	 * tallies the bytes consumed so that a declared header length larger than the tally shows that
	 * a non-displayable attribute section follows.
	 */
	private void collectHeaderFields(DataInputStream dataStream) throws IOException {
		/* The signature, header version and header length take a fixed
		 * SIGNATURE_LENGTH + 4 + 4 bytes in the file.
		 * The length is to be tracked so that the header length can
		 * be accurately determined when the dac store limit is present
		 * or not in the packaging syntax.
		 */
		int headerLengthCount = 24;
		
		byte[] boardIDBytes = new byte[BOARD_TYPE_LENGTH];
		
        // Read the header length
        m_HeaderLength = dataStream.readInt();
        
        // Read the package version tag
        int packageVersionTagLength = dataStream.readInt();
		// Counts the int that gives the tag length; the tag bytes are counted separately below.
		headerLengthCount += 4;
		byte[] packageVersionTagAsBytes = new byte[packageVersionTagLength];
        dataStream.read(packageVersionTagAsBytes);
		headerLengthCount += packageVersionTagLength;
        m_PackageVersionTag = createString(packageVersionTagAsBytes);
        m_PackageVersionTag = m_PackageVersionTag.trim();
        
        // Read the package version.  It is NOT a printable string, but
        // instead is a human representation of the version listed
        // most significant byte first.
        dataStream.read(m_PackageVersion);
        // The version is always four raw bytes, most significant first.
        headerLengthCount += 4;
        
        // Read in the number of board types
        int compatibleBoardTypeCount = dataStream.readInt();
		headerLengthCount += 4;
        
        // Read in an array of all the board types compatible with
        // this firmware file.
        m_CompatibleBoardTypes = new String[compatibleBoardTypeCount];
        // Each board ID fills a fixed 8-byte slot; the shared buffer is fully overwritten on every
        // pass, and trim removes its padding.
        for (int x = 0; x < compatibleBoardTypeCount; x++) {
 
            dataStream.read(boardIDBytes);
            String boardIDString = createString(boardIDBytes);
            boardIDString = boardIDString.trim();
            m_CompatibleBoardTypes[x] = boardIDString;
        }
		// Adds the board bytes as one block, for example 3 boards add 24.
		headerLengthCount += BOARD_TYPE_LENGTH*compatibleBoardTypeCount;
        
        // Starts with capacity 0 and grows by one, because the number of accepted specifiers is
        // known only after the loop.
        Vector compatibilities = new Vector(0, 1);
         
        // Read in the number of compatibility specifiers
        int compatibleFirmwareSpecifiersCount = dataStream.readInt();
		headerLengthCount += 4;
        
        // Read in the individual compatibility specifiers
        for (int x = 0; x < compatibleFirmwareSpecifiersCount; x++) {
         
			// Each specifier takes 4 + 4 bytes, and both are counted even when the indicator is
			// unrecognised, so the tally stays in step with the stream.
			int compatibilitySpecifierAllowIndicator = dataStream.readInt();
        	headerLengthCount += COMPATIBILITY_SPECIFIER_ALLOW_DISALLOW_INDICATOR_LENGTH;

            byte[] firmwareVersionPattern = new byte[COMPATIBILITY_FIRMWARE_VERSION_LENGTH];
			dataStream.read(firmwareVersionPattern);
			headerLengthCount += COMPATIBILITY_FIRMWARE_VERSION_LENGTH;

            if(this.INCOMPATIBLE_FIRMWARE_VERSION == compatibilitySpecifierAllowIndicator
            || this.COMPATIBLE_FIRMWARE_VERSION == compatibilitySpecifierAllowIndicator) { 
            	CompatibleFirmware compatibleFirmware = new CompatibleFirmware();
            	// Indicator 1 means compatible and 0 means incompatible.
            	compatibleFirmware.setCompatible(this.INCOMPATIBLE_FIRMWARE_VERSION != compatibilitySpecifierAllowIndicator);
            	compatibleFirmware.setFwVersion(firmwareVersionPattern);
            	compatibilities.addElement(compatibleFirmware);                
            } else {
            	Trace.println(16, "Unrecognized firmware compatibility specifier (Specifier = "
            			+ Integer.toString(compatibilitySpecifierAllowIndicator) + ") "
            			+ " reading file " + m_File.getName());
            }
            
        } // End of firmware compatibilities
        
        // When no specifier is recognised, m_FirmwareCompatibilities stays null here, while the
        // property parsers create an empty array instead.
        if (compatibilities.size() > 0)
        {
        	m_FirmwareCompatibilities = new CompatibleFirmware[compatibilities.size()];
            compatibilities.copyInto(m_FirmwareCompatibilities);
        }
        
        // Read in Management app(s) firmware version.
    	// Read in the number of management applications first.
    	int managementAplicationNamesTotalByteCount = dataStream.readInt();
		headerLengthCount += 4;

        // The total byte count is only tested for being positive; when it is 0 or less no names
        // are read and m_ManagementClassNames stays null.
        if(managementAplicationNamesTotalByteCount > 0)
        {
    		int numManagementClassNames = dataStream.readInt();
    		headerLengthCount += 4;
    		
    		m_ManagementClassNames = new String[numManagementClassNames];

    		// position marks the next slot to fill: a zero-length name decrements it and the
    		// common increment restores it, so names with lengths 5, 0, 7 give an array of three
    		// holding the two names followed by null.
    		for(int x = 0, position = 0; x < numManagementClassNames; x++) {
    			int managementClassNameLength = dataStream.readInt();
        		headerLengthCount += 4;
    			
        		if(0 != managementClassNameLength) {
	    			byte[] managementClassNameAsBytes = new byte[managementClassNameLength];
	    	        dataStream.read(managementClassNameAsBytes);
	        		headerLengthCount += managementClassNameLength;
	    	        m_ManagementClassNames[position] = createString(managementClassNameAsBytes).trim();
        		}
        		else {
        			// Zero length name - avoid writing a bad management name in memory.
    				position--;    			
        			Trace.println(16, "Zero length management application name in " + m_File.getName());
        		}
        			
    			position++;
    		}
        }
        
        // Read the displayable attributes
		int attributeCount = dataStream.readInt();
		headerLengthCount += 4;
		// A count of zero or less leaves m_DisplayableAttributes null.
		if(attributeCount > 0) {            	
			m_DisplayableAttributes = new String[attributeCount];
			for(int x = 0; x < attributeCount; x++) {   

			int attributeLength = dataStream.readInt();
		    headerLengthCount += 4;
		    byte[] attributeBytes = new byte[attributeLength];
		    dataStream.read(attributeBytes);
		    headerLengthCount += attributeLength;
		    m_DisplayableAttributes[x] = createString(attributeBytes).trim();
			}
		}
		
        // Read the non-displayable attributes (if they exist)
		if(this.m_HeaderLength > headerLengthCount) {
		
			// Bytes read from here on are not added to headerLengthCount, because the tally is
			// only used for the comparison above.
			int nonDisplayableAttributeCount = dataStream.readInt();
            if(nonDisplayableAttributeCount > 0) {
            	m_NonDisplayableAttributes = new String[nonDisplayableAttributeCount];
            	// Any non-displayable attribute marks the package as limited, and entry 0 must
            	// parse as an integer or NumberFormatException propagates out of the constructor.
            	m_DacStoreLimited = true;
            	
                for(int x = 0; x < nonDisplayableAttributeCount; x++) {   

                    int nonDisplayableAttributeLength = dataStream.readInt();
                    byte[] nonDisplayableAttributeBytes = new byte[nonDisplayableAttributeLength];
                    dataStream.read(nonDisplayableAttributeBytes);
                    m_NonDisplayableAttributes[x] = createString(nonDisplayableAttributeBytes).trim();
                }
                
                // DAC store limit is stored as a non-displayable attribute.
                m_DacStoreLimit = Integer.parseInt(m_NonDisplayableAttributes[0]);
            }
	        
		} else {
			// We have finished parsing the file. The remaining data should be the firmware/nvsram
			// So we leverage off the fact that the nvsram will have the signature of nvsram.sig
			// appended to its end.
			int remainingFileSize = dataStream.available();
			// Reads only the last 1000 bytes: for example, 5000 available bytes means skipping
			// 4000 and reading 1000; if fewer than 1000 remain, the skip count is negative,
			// nothing is skipped, and the read starts at the current position.
			byte[] remainingFileBytes = new byte[NUMBER_OF_NVSRAM_BYTES_TO_READ];
			dataStream.skipBytes(remainingFileSize - NUMBER_OF_NVSRAM_BYTES_TO_READ);
			dataStream.read(remainingFileBytes);
			String remainingFileString = createString(remainingFileBytes).trim();
			// The signature may appear anywhere in the trimmed window; this check runs only when
			// there is no non-displayable section.
			if (remainingFileString.contains(NVSRAM_SIGNATURE_STRING)) {
				m_IsPackageSigned = true;
			}
        }
    }
    
    /**
     * Fills the fields shared by header versions 2 to 4 from the parsed properties; it runs after
     * the version-specific fields have been read.
     */
    private void collectCommonHeaderProperties(HeaderProperties properties) {
    	List list = properties.getList("managementVersionList");
    	m_ManagementClassNames = new String[list.size()];
    	for(int i=0; i<m_ManagementClassNames.length; i++) {
    		m_ManagementClassNames[i] = (String)list.get(i);
    	}
        
        Map map = properties.getMap("compatibleBoardMap");
        Iterator iterator = map.keySet().iterator();
        ArrayList elements = new ArrayList();
        while(iterator.hasNext()) {
            String element = (String)iterator.next();
            // Boolean.valueOf is true only for "true" in any letter case, so only boards mapped to
            // true are kept, in the map's key iteration order.
            if(java.lang.Boolean.valueOf((String)map.get(element)).booleanValue()) {
                elements.add(element);
            }
        }
        m_CompatibleBoardTypes = new String[elements.size()];
        for(int i=0; i<m_CompatibleBoardTypes.length; i++) {
            m_CompatibleBoardTypes[i] = (String)elements.get(i);
        }
        
        map = properties.getMap("compatibleSubmodelMap");
        iterator = map.keySet().iterator();
        elements = new ArrayList();
        while(iterator.hasNext()) {
            String element = (String)iterator.next();
            if(java.lang.Boolean.valueOf((String)map.get(element)).booleanValue()) {
                elements.add(element);
            }
        }
        m_CompatibleSubmodels = new String[elements.size()];
        for(int i=0; i<m_CompatibleSubmodels.length; i++) {
            m_CompatibleSubmodels[i] = (String)elements.get(i);
        }

        String element = properties.getProperty("dacStoreLimit");
        if(element != null) {
        	m_DacStoreLimit = Integer.parseInt(element);
        	// A dacStoreLimit of "0" is stored but does not mark the package as limited.
        	if(0 != m_DacStoreLimit) {
        		m_DacStoreLimited = true;
        	}
        }
        
        list = properties.getList("displayableAttributeList");
        m_DisplayableAttributes = new String[list.size()];
        for(int i=0; i<m_DisplayableAttributes.length; i++) {
        	// Each '|' becomes '=', so "Name|Value" is exposed as "Name=Value".
        	m_DisplayableAttributes[i] = ((String)list.get(i)).replace("|", "=");
        }
        list = properties.getList("nonDisplayableAttributeList");
        m_NonDisplayableAttributes = new String[list.size()];
        for(int i=0; i<m_NonDisplayableAttributes.length; i++) {
        	m_NonDisplayableAttributes[i] = (String)list.get(i);
        }
    }
    
    /**
     * Reads an int length and loads exactly that many uncompressed property bytes through
     * FixedLengthInputStream.
     */
    private void collectV4HeaderProperties(DataInputStream dataStream) throws IOException {
    	HeaderProperties properties = new HeaderProperties();
        m_HeaderLength = dataStream.readInt();
        properties.load(new FixedLengthInputStream(dataStream, m_HeaderLength));
        // Adds the 16-byte signature and the two 4-byte ints, so a 300-byte property block gives a
        // payload offset of 324.
        m_HeaderLength += SIGNATURE_LENGTH + 8;
        
        // fileManifest must be present
        List manifest = properties.getList("fileManifest");
        m_PackageManifest = new HashMap<String, String>();
        
        boolean versionFound = false;
        // Each manifest entry is pipe-separated: field 1 is the module name and field 2 its
        // version, and the first entry also needs a field 4, which is checked for the signed
        // marker.
        for (int i = 0; i < manifest.size(); i++) {
        	String manifestItem = (String)manifest.get(i);
        	String[] items = manifestItem.split(MANIFEST_DELIMITER);
        	
        	if ((i == 0) && items[4].equalsIgnoreCase(MANIFEST_PACKAGE_SIGNED_VALUE)) {
        		m_IsPackageSigned = true;
        	}
        	
        	// A module name that appears twice keeps the version from its later entry.
        	m_PackageManifest.put(items[1], items[2]);
        	
        	// Only the first cfw or linux_cfw entry sets the version: "8.20.1" gives {8, 20, 1,
        	// 0}, components after the fourth are ignored, and each value is masked to 8 bits, so
        	// 300 becomes 44.
        	if (!versionFound && (items[1].equalsIgnoreCase(MANIFEST_MODULE_FIRMWARE) || items[1].equalsIgnoreCase(MANIFEST_MODULE_LEOS_FIRMWARE))) {
        		String [] rawVersion = items[2].split(VERSION_STRING_DELIMITER);
        		byte[] packageVersion = new byte[PACKAGE_VERSION_LENGTH];
        		
        		for (int j = 0; j < packageVersion.length && j < rawVersion.length; j++) {
        			packageVersion[j] = (byte)(Integer.parseInt(rawVersion[j]) & 0xFF);
        		}
        		
        		m_PackageVersion = packageVersion;
        		versionFound = true;
        	}
        }
        
        // compatibleFirmwareMap must be present
        Map map = properties.getMap("compatibleFirmwareMap");
        Iterator iterator = map.keySet().iterator();
        ArrayList elements = new ArrayList();
        while(iterator.hasNext()) {
            CompatibleFirmware firmware = new CompatibleFirmware();
            String element = (String)iterator.next();
            // Keys are dotted decimal, so "8.*" gives {8, (byte)0xFF}; the array is as long as the
            // key has components, unlike the fixed 4 bytes in version 1.
            String [] items = element.split(VERSION_STRING_DELIMITER);
            byte[] version = new byte[items.length];
            
            for (int i = 0; i < items.length; i++) {
            	if (items[i].equalsIgnoreCase(VERSION_WILDCARD)) {
            		version[i] = (byte)0xFF;
            	} else {
            		version[i] = (byte)(Integer.parseInt(items[i]) & 0xFF);
            	}
            }
            
            firmware.setFwVersion(version);
            firmware.setCompatible(java.lang.Boolean.valueOf((String)map.get(element)));
            elements.add(firmware);
        }
        m_FirmwareCompatibilities = new CompatibleFirmware[elements.size()];
        for(int i=0; i<m_FirmwareCompatibilities.length; i++) {
            m_FirmwareCompatibilities[i] = (CompatibleFirmware)elements.get(i);
        }
        
        collectCommonHeaderProperties(properties);
    }
    
    /**
     * Versions 2 and 3 keep the properties gzip-compressed inside the same length-prefixed block;
     * the payload offset is computed as in version 4.
     */
    private void collectV2HeaderProperties(DataInputStream dataStream) throws IOException {
    	HeaderProperties properties = new HeaderProperties();
        
        m_HeaderLength = dataStream.readInt();
        properties.load(new GZIPInputStream(new FixedLengthInputStream(dataStream, m_HeaderLength)));
        m_HeaderLength += SIGNATURE_LENGTH + 8;
        
        // version must be present
        m_PackageVersion = createByteArrayFromHexString(properties.getProperty("version"));
        m_PackageVersionTag = properties.getProperty("versionTag");
        
        // compatibleFirmwareMap must be present
        Map map = properties.getMap("compatibleFirmwareMap");
        Iterator iterator = map.keySet().iterator();
        ArrayList elements = new ArrayList();
        while(iterator.hasNext()) {
            CompatibleFirmware firmware = new CompatibleFirmware();
            String element = (String)iterator.next();
            // Compatibility keys here are hex strings, unlike the dotted keys in version 4.
            firmware.setFwVersion(createByteArrayFromHexString(element));
            firmware.setCompatible(java.lang.Boolean.valueOf((String)map.get(element)));
            elements.add(firmware);
        }
        m_FirmwareCompatibilities = new CompatibleFirmware[elements.size()];
        for(int i=0; i<m_FirmwareCompatibilities.length; i++) {
            m_FirmwareCompatibilities[i] = (CompatibleFirmware)elements.get(i);
        }
        
        collectCommonHeaderProperties(properties);
    }
    
    /**
     * Builds a version 3 package: the properties are gzip-written to a side file named after the
     * target plus ".header.gz", then the target receives the padded signature, the int 3, the
     * compressed length, the compressed bytes, and the payload from getDownloadableStream.
     */
    private void writePackageAs(File file) throws IOException {
    	File header;
    	GZIPOutputStream outStream;
    	
    	HeaderProperties properties = new HeaderProperties();
    	
        List list = new ArrayList();
        list.add("compatibleBoardMap");
        list.add("compatibleSubmodelMap");
        list.add("compatibleFirmwareMap");
        list.add("managementVersionList");
        // checkList names the keys stored in the header.
        properties.putList("checkList", list);
        
        // COMBINED_CONTENT packages are also written with type "firmware".
        if(containsFirmwareImage()) {
            properties.putObject("type", "firmware");
        } else {
            properties.putObject("type", "nvsram");
        }
        
        // Hex encoding is the inverse of the decoding in collectV2HeaderProperties, so the version
        // bytes round-trip.
        properties.putObject("version", createHexString(m_PackageVersion));
        properties.putObject("versionTag", m_PackageVersionTag);
        
        Map map = new KeyOrderedHashMap();
        // Expects m_CompatibleBoardTypes to be non-null.
        for(int i=0; i<m_CompatibleBoardTypes.length; i++) {
            map.put(m_CompatibleBoardTypes[i], new java.lang.Boolean(true));
        }
        properties.putMap("compatibleBoardMap", map);

	    if ( m_CompatibleSubmodels != null ) {
	        // only include compatibleSubmodelMap if there are submodels
	        map = new KeyOrderedHashMap();
	        for(int i=0; i<m_CompatibleSubmodels.length; i++) {
	            map.put(m_CompatibleSubmodels[i], new java.lang.Boolean(true));
	        }
	        if ( !map.isEmpty() ) {
	            properties.putMap("compatibleSubmodelMap", map);
	        }
	    }
        
        map = new KeyOrderedHashMap();
        // Expects m_FirmwareCompatibilities to be non-null; the version 1 parser leaves it null
        // when it recognises no specifier.
        for(int i=0; i<m_FirmwareCompatibilities.length; i++) {
            map.put(createHexString(m_FirmwareCompatibilities[i].getFwVersion()), new java.lang.Boolean(m_FirmwareCompatibilities[i].getCompatible()));
        }
        properties.putMap("compatibleFirmwareMap", map);
        
        list = new ArrayList();
        for(int i=0; i<m_ManagementClassNames.length; i++) {
            list.add(m_ManagementClassNames[i]);
        }
        properties.putList("managementVersionList", list);
        
        list = new ArrayList();
        for(int i=0; i<m_DisplayableAttributes.length; i++) {
            list.add(m_DisplayableAttributes[i]);
        }
        properties.putList("displayableAttributeList", list);
        
        // Entry 0 of the non-displayable attributes goes out as dacStoreLimit and only entries
        // from index 1 are listed, matching the version 1 layout where entry 0 holds the limit.
        if (m_DacStoreLimited) {
        	properties.put("dacStoreLimit", m_NonDisplayableAttributes[0]);
        }
        
        if (null != m_NonDisplayableAttributes && m_NonDisplayableAttributes.length > 1) {
        	list = new ArrayList();
        	for(int i=1; i<m_NonDisplayableAttributes.length; i++) {
	            list.add(m_NonDisplayableAttributes[i]);
	        }
	        properties.putList("nonDisplayableAttributeList", list);        	
        }
        
        // new File with only a name resolves against the working directory, not the target's
        // folder.
        header = new File(file.getName() + ".header.gz");
        outStream = new GZIPOutputStream(new FileOutputStream(header));
        properties.store(outStream, "Example Vendor, Inc. Downloadable Package");
        // finish writes the gzip trailer before the side file's length is taken for the header.
        outStream.finish();
        outStream.close();
        
        DataOutputStream dataStream = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
        dataStream.write(createASCIIByteArray(m_Signature.toUpperCase(), SIGNATURE_LENGTH));
        // Version 3 routes to collectV2HeaderProperties when the file is read back.
        dataStream.writeInt(3);
        dataStream.writeInt((int)header.length());
        dataStream.flush();
        
        InputStream inStream = new FileInputStream(header);
        int readByte;
        while((readByte = inStream.read()) != -1) {
            dataStream.writeByte(readByte);
        }
        inStream.close();
        dataStream.flush();
        
        // The payload comes from this object's source file, with its own header skipped unless the
        // VEOS flag is set.
        inStream = new BufferedInputStream(getDownloadableStream());
        while((readByte = inStream.read()) != -1) {
        	dataStream.writeByte(readByte);
        }
        inStream.close();
        dataStream.flush();
        dataStream.close();
    }

    /**
     * Exact comparison works because the constructor upper-cased and trimmed the signature.
     */
    public boolean containsFirmwareImage()
    {
        boolean containsFirmwareImage = false;

        if(m_Signature.equals("FIRMWARE") || m_Signature.equals("COMBINED_CONTENT")) {
            containsFirmwareImage = true;
        }

        return containsFirmwareImage;
    }

    /**
     * COMBINED_CONTENT counts as firmware, not NVSRAM.
     */
    public boolean containsNVSRAMImage()
    {
        boolean containsNVSRAMImage = false;

        if(m_Signature.equals("NVSRAM")) {
            containsNVSRAMImage = true;
        }

        return containsNVSRAMImage;
    }

    public String[] getCompatibleBoardTypes()
    {
        return m_CompatibleBoardTypes;
    }

    /**
     * Only the property parsers set submodels, so this is null for version 1.
     */
    public String[] getCompatibleSubmodels()
    {
        return m_CompatibleSubmodels;
    }

    public CompatibleFirmware[] getFirmwareCompatibilities()
    {
        return m_FirmwareCompatibilities;
    }

    public String[] getManagementClassNames()
    {
    	return m_ManagementClassNames;
    }
    
    /**
     * NVSRAM packages report the text tag, and firmware or combined ones the formatted version
     * bytes; version 4 never sets the tag, so a version 4 NVSRAM package gives null.
     */
    public String getVersionAsString()
    {
    	String versionAsString = m_PackageVersionTag;

    	if(m_Signature.equals("FIRMWARE") || m_Signature.equals("COMBINED_CONTENT")) {
    		versionAsString = Convert.toVersionString(m_PackageVersion);
    	}

        return versionAsString;
    }
    
    /**
     * Returns the firmware version as bytes with the most significant byte first.
     * 
     * @return The firmware version as bytes (most significant byte first).
     */
    public byte[] getFirmwareVersionAsBytes() {
    	return this.m_PackageVersion;
    }
    
    /**
     * Opens a new stream on each call, which the caller must close, positioned at the payload
     * start.
     */
    public InputStream getDownloadableStream() throws IOException {
        InputStream inputStream = null;
        
        FileInputStream fis = new FileInputStream(m_File);
        // VEOS arrays take the whole file; otherwise skip the package header
        if (!m_IsVeosArray) {
        	fis.skip(m_HeaderLength);
        }
        
        inputStream = fis;
        
        return inputStream;
    }
    
    /**
     * The long file size is narrowed to int.
     */
    public int getDownloadableStreamLength() {
    	if (m_IsVeosArray) {
    		return (int)m_File.length();
    	}

    	return (int)(m_File.length() - m_HeaderLength);
    }
    
    public String[] getDisplayableAttributes()
    {
    	return m_DisplayableAttributes;
    }

    /**
     * Package-private; for version 1, entry 0 holds the DAC store limit text.
     */
    String[] getNonDisplayableAttributes()
    {
    	return m_NonDisplayableAttributes;
    }

    /**
     * 0 unless a limit was read from the header.
     */
    public int getDacStoreLimit()
    {
    	return m_DacStoreLimit;
    }
    
    public boolean isDacStoreLimited()
    {
    	return m_DacStoreLimited;
    }
    
    /**
     * Returns a read-only view, or null for headers before version 4.
     */
    public Map<String, String> getPackageManifest() {
    	if (m_PackageManifest == null) return null;
    	
    	return Collections.unmodifiableMap(m_PackageManifest);
    }
    
    /**
     * Set by the version 1 tail check or by the first version 4 manifest entry; versions 2 and 3
     * never set it.
     */
    public boolean isPackageSigned() {
    	return m_IsPackageSigned;
    }
}
