/*
 * Recognises ESM firmware files and ESM factory-defaults files, and reads their version and
 * compatibility data. getProperties tries the three nested parsers in turn. Each parser does all
 * its checks in its constructor and sets the shared m_IsValid flag only when they all pass. The
 * second-generation parser reads a properties header whose byte length is given on the first line.
 * The legacy parser works only from the file name, and the factory-defaults parser reads fixed
 * byte offsets. Callers then ask the chosen object for its version and whether a given ESM accepts
 * it.
 */
package zaltevo.v0912api04.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.EsmInfo;
import zaltevo.v0912api04.shared.FileUtilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Base class for finding and parsing ESM file properties for SAM.
 *
 */
public abstract class EsmFileProperties {
    /*------------------------- Constants ------------------------*/
    private static final String SECOND_GEN_ESM_FORMAT_HEADER_CHARACTERSET = "ISO-8859-1";
    /**
     * The first line of a second-generation file must begin with this prefix, and the rest of its
     * 18 bytes holds the byte count of the properties block in hexadecimal.
     */
    private final static String SECOND_GEN_ESM_FORMAT_FILE_HEADER = "ESMFWHDR=";
    private final static int SECOND_GEN_ESM_FORMAT_FIRST_LINE_LENGTH = 18;
    private static final String EQUALS_CHARACTER = "=";
    private static final String ESM_FILE_VERSION_KEY = "ESM_FILE_VERSION";
    
    private static final String SECOND_GEN_ESM_FORMAT_FILE_EXTENSION = Resource.getString("ESM_FILE_EXTENSION_SECOND_GEN");
    private static final String LEGACY_ESM_FILE_EXTENSION = Resource.getString("ESM_FILE_EXTENSION");
    private static final String LEGACY_SATA_ESM_FILE_EXTENSION = Resource.getString("ESM_FILE_EXTENSION_SATA");
    /**
     * Legacy versions are four hexadecimal characters, and the same width is taken from the end of
     * the second-generation ESM_FILE_VERSION value.
     */
    private static final int LEGACY_VERSION_FIELD_LEN = 4;
    private static final String DEFAULT_FILENAME_HEADER = Resource.getString("ESM_FIRMWARE_FILENAME_HEADER");
    private static final int HEXADECIMAL_RADIX = 16;

    private static final String FACTORY_DEFAULTS_FILE_EXTENSION = Resource.getString(
            "ESM_FACTORY_DEFAULTS_EXTENSION");
    /**
     * Factory defaults layout: bytes 0 to 19 hold the header string, bytes 39 and 40 the ESM
     * version as text, and bytes 41 and 42 the defaults version in packed BCD.
     */
    private static final int FACTORY_DEFAULTS_HEADER_LENGTH = 20;
    private static final String FACTORY_DEFAULTS_HEADER_STRING = Resource.getString(
            "ESM_FACTORY_DEFAULTS_HEADER");
    private static final int FACTORY_DEFAULTS_ESM_VERSION_LENGTH = 2;
    private static final int FACTORY_DEFAULTS_VERSION_LENGTH = 2;
    private static final int FACTORY_DEFAULTS_ESM_VERSION_POS = 39;
    private static final int BCD_LENGTH = 4;
    private static final int BCD_MASK = 0xF;

    /*----------------------- Class Variables --------------------*/
    boolean m_IsValid = false;
    File m_File;

    /*------------------------ Class Methods ---------------------*/
    /**
     * Factory method to create the appropriate EsmFileProperties instance.
     */
    public static EsmFileProperties getProperties(File file) {
    	EsmFileProperties prop;
    	
        // The order is second-generation, then legacy, then factory defaults. The last candidate
        // is returned even when it is invalid, so callers must still check isValid().
        prop = new HuskerEsmFileProperties(file);
		if( !prop.isValid() )
		{
            prop = new LegacyEsmFileProperties(file);
        }
		if( !prop.isValid() )
		{
            prop = new FactoryDefaults(file);
		}

        return prop;
    }

   /*------------------------ Constructors ----------------------*/
    private EsmFileProperties( File file ){
        // The constructor is private, so only the nested subclasses can extend this class, and
        // each of them runs its parsing after this call.
        m_File = file;
    }

    /*------------------------ Methods ---------------------------*/

    /**
     * Return the File object for this file.
     */
    public File getFile(){
        return m_File;
    }

    /**
     * Returns the file version
     * @return file version as a String.
     */
    public abstract String getVersion();

    /**
     * Returns a string label for the type of the file
     */
    public abstract String[] getTypes();

    /**
     * Checks to see if the FW specified version is ESM Compatible
     * @return true if compatible
     */
    public abstract boolean isESMCompatible(String company, String history);

    /**
     * Checks to see if the ESM specified is ESM Compatible
     * @param esm
     * @return boolean true if it is ESM compatible
     */
    public abstract boolean isESMCompatible(EsmInfo esm);

    /**
     * @return true if this is a valid file.
     */
    public boolean isValid(){
        return m_IsValid;
    }

    /**
     * @return true if this is the legacy FW File
     */
    public abstract boolean isLegacy();

    /**
     * @return true if this is a factory defaults file
     */
    public abstract boolean isFactoryDefaults();

    /*------------------------ Inner Classes ---------------------*/

	/**
	 * Helper class to truncate input data stream at the specified point given.
	 *   Used to read the header text from the Husker firmware file.
	 */
	static class TruncatedInputStream extends InputStream {
		long		m_CharactersToRead;
		InputStream	m_Stream;
		
		public TruncatedInputStream( InputStream stream, long length ) {
			m_CharactersToRead = length;
			m_Stream = stream;
		}

		/**
		 * Counts down one per byte and reports end of stream (-1) once the budget is spent, so
		 * Properties.load stops at the end of the header. The bulk read methods inherited from
		 * InputStream also go through this method.
		 */
		public int read() throws IOException {
			if( m_CharactersToRead > 0 ) {
				m_CharactersToRead --;
				return m_Stream.read();
			}
			else {
				return -1;
			}
		}
	};
	
    /**
     * Validates a legacy file from its name alone and never opens it. The base name must be the
     * prefix plus four hex characters, and the extension one of two legacy types; for example the
     * prefix followed by 0A1F gives version 0A1F.
     */
    public static class LegacyEsmFileProperties extends EsmFileProperties{

		private String m_Version = null;

		public LegacyEsmFileProperties( File file ){
            super( file );
            String base = FileUtilities.getBaseName( file );
            String type = FileUtilities.getFileType( file );
            if(!base.startsWith( DEFAULT_FILENAME_HEADER )){
                if( Trace.isTracing( 79 ) ){
                    Trace.println( 79,
                        "ESMFirmwareRepository: Tried to parse a legacy ESM file "+
                        "without proper prefix: "+base);
                }
                return;
            }
            if( !type.equals( LEGACY_ESM_FILE_EXTENSION ) &&
				!type.equals( LEGACY_SATA_ESM_FILE_EXTENSION ) ){
				if( Trace.isTracing( 79 ) ){
					Trace.println( 79, 
						"ESMFirmwareRepository: Tried to parse a legacy ESM file " +
						"without proper filetype: " + type );
				}
                return;
            }
            if( base.length() !=
                    (DEFAULT_FILENAME_HEADER.length()+LEGACY_VERSION_FIELD_LEN) ){
                if( Trace.isTracing( 79 ) ){
                    Trace.println( 79,
                        "ESMFirmwareRepository: Tried to add an ESM file "+
                        "that has a filename with an invalid version string: "+base);
                }
                return;
            }
            String version = base.substring( base.length()-LEGACY_VERSION_FIELD_LEN,
                base.length() );
            try{
                // The parse only checks the digits; its result is discarded and the text is kept
                // as the version.
                Integer.parseInt( version, HEXADECIMAL_RADIX );
            }
            catch( NumberFormatException e ){
                if( Trace.isTracing( 79 ) ){
                    Trace.println( 79,
                        "ESMFirmwareRepository: Tried to add an ESM file "+
                        "that has a version string with invalid digits: "+base);
                }
                return;
            }
            m_Version = version;
            m_IsValid = true;
        }

        /**
         * Returns the file version
         * @return file version as a String.
         */
        public String getVersion(){
            return m_Version;
        }

        /**
         * Returns a string label for the type of the file
         */
        public String[] getTypes(){
            return new String[]{};
        }

        public boolean isLegacy(){
            return true;
        }

		public boolean isFactoryDefaults() {
			return false;
		}
		
        /**
         * Compatible when the first two characters of the history string match the first two of
         * the version, for example 0A33 against 0A1F. Both strings need at least two characters,
         * and the company argument is not used.
         */
        public boolean isESMCompatible(String company, String esmHistory){
            if( esmHistory.substring(0,2).equals( m_Version.substring( 0,2 ) ) ){
                return true;
            }
            return false;
        }

        public boolean isESMCompatible(EsmInfo esm){
            // The same two-character prefix rule, applied to the ESM's software version.
            if( esm.getSoftwareVersion().substring( 0,2 ).equals( m_Version.substring( 0,2 ) ) ){
                return true;
            }
            return false;
        }
    }

    /**
	 * 
	 *     ESM file header properties parser.
     *
     */
    public static class HuskerEsmFileProperties extends EsmFileProperties{
		/**
		 * Filled from the text header block, of which only ESM_FILE_VERSION is read back.
		 */
		Properties m_Properties = new Properties();

        public HuskerEsmFileProperties( File file ){
            super( file );
            byte [] line  = new byte[SECOND_GEN_ESM_FORMAT_FIRST_LINE_LENGTH];
            // A wrong extension leaves the object invalid without opening the file.
            if (!FileUtilities.getFileType( file ).equals(
                SECOND_GEN_ESM_FORMAT_FILE_EXTENSION ) ){
                return;
            }
            
            try{
				InputStream in	= new BufferedInputStream( new FileInputStream( file ));

			    // Truncate input to not include firmware payload when scanning properties
				int position	= SECOND_GEN_ESM_FORMAT_FIRST_LINE_LENGTH * 2;
				// The mark limit of 36 exceeds the 18 bytes read, so reset() returns to the start
				// of the file. The properties byte count therefore starts at offset 0 and includes
				// the first line.
				in.mark( position );
				in.read( line );
				in.reset();

				String firstLine	= new String( line, SECOND_GEN_ESM_FORMAT_HEADER_CHARACTERSET );
				if ( firstLine.startsWith( SECOND_GEN_ESM_FORMAT_FILE_HEADER ) ) {
					// Takes the text after the first '=' as a hexadecimal byte count; for example
					// a first line ending in 00000400 gives 1024 bytes. A non-hex count raises
					// NumberFormatException, which the IOException handler below does not catch.
					String propertiesSize = firstLine.substring(firstLine.indexOf( EQUALS_CHARACTER )+1).trim();
					long size = Long.parseLong( propertiesSize, HEXADECIMAL_RADIX );
					// Properties.load reads ISO 8859-1 key=value lines until the truncated stream
					// ends, so the first header line is itself loaded as a property.
					m_Properties.load( new TruncatedInputStream( in, size	) );
				}
				else {
					// File format is bad, so stop processing and report that we are invalid
					return;
				}

				in.close();
            }
            catch( IOException ioe ){
                Trace.println( 79, "ESMFirmwareRepository - could not read file "+
                file.getAbsolutePath() );
                Trace.printStackTrace( 79, ioe );
                return;
            }
            // Valid only when the header contained ESM_FILE_VERSION.
            if (getVersion() != null) {
                m_IsValid = true;
            }
            else {
                Trace.println(79, 
                    "ESMFirmwareRepository - "+
                    "the Husker format ESM file " +
                    file.getAbsolutePath() +
                    " is corrupt.  It will not be deposited in the esm file repository.");
            }
        }

        /**
         * Returns the file version
         * @return file version as a String.
         */
        public String getVersion(){
            final String fullVersion = m_Properties.getProperty(ESM_FILE_VERSION_KEY);
            // if the version key was missing from the ESM file, then return null
            if (fullVersion == null) {
                return null;
            }
            // Keeps the last four characters, for example 01.02.0A1F yields 0A1F, so the result
            // has the legacy four-character form.
            final int versionSubstringStartPosition = fullVersion.length() - LEGACY_VERSION_FIELD_LEN;
            return fullVersion.substring(versionSubstringStartPosition);
        }

        /**
         * Returns a string label for the type of the file
         */
        public String[] getTypes(){
            return new String[]{};
        }

        public boolean isESMCompatible(String company, String version){
            // The same two-character prefix rule as the legacy class, applied to the last four
            // characters of ESM_FILE_VERSION.
            if( version.substring(0,2).equals( getVersion().substring( 0,2 ) ) ){
                return true;
            }
            return false;
        }

        public boolean isESMCompatible(EsmInfo esm){
            if( esm.getSoftwareVersion().substring( 0,2 ).equals( getVersion().substring( 0,2 ) ) ){
                return true;
            }
            return false;
        }

        public boolean isLegacy(){
            return true;
        }

		public boolean isFactoryDefaults() {
			return false;
		}
    }

    /**
     * Properties of an ESM factory defaults file: the compatible ESM version and the
     * defaults version read from the file header.
     */
    public static class FactoryDefaults extends EsmFileProperties {
        private String m_Version = null;
        private String m_CompatibleESMVersion = null;

        public FactoryDefaults(File file) {
            super(file);
            
            final String fileType = FileUtilities.getFileType(file);
            
            // A wrong extension leaves the object invalid without opening the file.
            if (!fileType.equals(FACTORY_DEFAULTS_FILE_EXTENSION)) {
                if (Trace.isTracing(79)) {
                    Trace.println(79,
                        "EsmFileProperties: Tried to load a factory defaults file that has an invalid file extension: "
                            + FileUtilities.getFileType(file));                
                }
                return;
            }
            
            try {
                InputStream inStream = new BufferedInputStream(new FileInputStream(file));
                byte[] headerBytes = new byte[FACTORY_DEFAULTS_HEADER_LENGTH];
                // The first 20 bytes, decoded as ISO 8859-1, must equal the configured header
                // string exactly.
                inStream.read(headerBytes);
                String header = new String(headerBytes, SECOND_GEN_ESM_FORMAT_HEADER_CHARACTERSET);
                if (!header.equals(FACTORY_DEFAULTS_HEADER_STRING)) {
                    if (Trace.isTracing(79)) {
                        Trace.println(79,
                            "EsmFileProperties: Tried to load a factory defaults file that has an invalid header string: "
                                + header);
                    }
                    return;                
                }
                
                // Skips 19 bytes, from offset 20 to offset 39, where the two-character ESM version
                // sits.
                inStream.skip(FACTORY_DEFAULTS_ESM_VERSION_POS - FACTORY_DEFAULTS_HEADER_LENGTH);
                byte[] versionBytes = new byte[FACTORY_DEFAULTS_ESM_VERSION_LENGTH];
                inStream.read(versionBytes);

                String esmVersion = new String(versionBytes, SECOND_GEN_ESM_FORMAT_HEADER_CHARACTERSET);
                // verify that only hexadecimal digits are in the string:
                try {
                    // The parse only checks for hex digits, and the text itself, for example 0A,
                    // becomes the compatible ESM version.
                    Integer.parseInt(esmVersion, HEXADECIMAL_RADIX);
                }
                catch (NumberFormatException e) {
                    if (Trace.isTracing(79)) {
                        Trace.println(79,
                            "EsmFileProperties: Tried to load a factory defaults file that has an ESM version string with invalid digits: "
                                + esmVersion);
                    }                
                    return;
                }
                
                m_CompatibleESMVersion = esmVersion;

                byte[] defaultsVersionBytes = new byte[FACTORY_DEFAULTS_VERSION_LENGTH];
                // The next two bytes, at offsets 41 and 42, hold the defaults version.
                inStream.read(defaultsVersionBytes);
                
                // The version is located in the file in packed BCD notation, and needs to be extracted.
                final StringBuffer sb = new StringBuffer();
                // Each nibble becomes one decimal digit, so bytes 0x12 and 0x34 give 1234. Masking
                // with 0xF drops the sign extension from shifting a byte, so a byte 0x95 still
                // gives 9 then 5.
                sb.append((defaultsVersionBytes[0] >> 4) & BCD_MASK);
                sb.append(defaultsVersionBytes[0] & BCD_MASK);
                sb.append((defaultsVersionBytes[1] >> 4) & BCD_MASK);
                sb.append(defaultsVersionBytes[1] & BCD_MASK);
                
                m_Version = sb.toString();
                
                inStream.close();
            }
            catch( IOException e ){
                Trace.println( 79, "EsmFileProperties - could not read file "+
                file.getAbsolutePath() );
                Trace.printStackTrace( 79, e );
                return;
            }
            
            // Reached only after the header, ESM version and defaults version have all been read
            // and checked.
            m_IsValid = true;        }

        public boolean isLegacy() {
            return true;
        }

        public boolean isFactoryDefaults() {
            return true;
        }

        public String getVersion() {
            return m_Version;
        }

        public String[] getTypes() {
            return new String[]{};
        }

        public boolean isESMCompatible(String company, String history) {
            // This should not be called, use isESMCompatible(EsmInfo) instead.
            if (Trace.isTracing(79)) {
                Trace.println(79,
                    "FactoryDefaults.isESMCompatible(String, String) must not be used, use isESMCompatible(EsmInfo) instead.");
            }
            return false;
        }

        public boolean isESMCompatible(EsmInfo esm) {
            // The first two characters of the ESM's software version must equal the compatible ESM
            // version, for example 0A. After that, the first two BCD digits of the defaults
            // version are compared as a decimal number.
            if (m_CompatibleESMVersion.equals(esm.getSoftwareVersion().substring(0, FACTORY_DEFAULTS_ESM_VERSION_LENGTH))) {
                int esmDefaultsVer;
                int theFileVer;
                try
                {
                    // If either value fails to parse as decimal, the method returns false rather
                    // than throwing.
                    esmDefaultsVer = Integer.parseInt(esm.getMinimumCompatibleDefaultsMajorNumber());
                    theFileVer = Integer.parseInt(m_Version.substring(0, FACTORY_DEFAULTS_VERSION_LENGTH));
                    
                 } catch (NumberFormatException e)
		         {
                     if (Trace.isTracing(79)) {
                         Trace.println(79,"FactoryDefaults.isESMCompatible(): could not convert version strings to integers for comparison.");
                         Trace.printStackTrace(79, e);                        
                     }
                     return false; 
                 }
                
                // For example, file version 1234 gives 12, so an ESM minimum of 10 accepts the
                // file and a minimum of 13 rejects it.
                if (theFileVer >= esmDefaultsVer){
                    //=== this is now an ESM Compatible File
                    return true;
                }
                                

            }
            
            return false;
            
            
        }
    }
    
}
