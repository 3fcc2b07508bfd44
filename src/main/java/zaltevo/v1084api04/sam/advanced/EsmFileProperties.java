package zaltevo.v1084api04.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.shared.FileUtilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Abstracts the properties of ESM firmware files present in the ESM file repository.
 */
public abstract class EsmFileProperties {

    /**
     * Inner class representing a firmware file in the second generation (Husker) format
     */
    public static class HuskerEsmFileProperties extends EsmFileProperties {
        //  Stores the firmware file properties
        Properties m_Properties = new Properties();

        public HuskerEsmFileProperties(File file) {
            super(file);

            //  The first line of the file has the format: "ESMFWHDR=<hex value>"
            //  The <hex value> is a hexadecimal number stored as a character string
            //  designating the byte length of the remaining part of the file.
            String firstLine;
            byte[] firstLineBuf = new byte[SECOND_GEN_ESM_FORMAT_FIRST_LINE_LENGTH];

            //  The file must possess the ESM file extension
            if (!FileUtilities.getFileType(file).equals(SECOND_GEN_ESM_FORMAT_FILE_EXTENSION)) {
                return;
            }

            //  Load the file
            try {
                InputStream is = new BufferedInputStream(new FileInputStream(file));
                //  Mark the stream so we can get back to the beginning after reading the file
                //  name header
                is.mark(SECOND_GEN_ESM_FORMAT_FIRST_LINE_LENGTH + 18);
                //  Read the file name header
                is.read(firstLineBuf);
                //  Reset to the beginning
                is.reset();

                //  Get the file name header as a string
                firstLine = new String(firstLineBuf, SECOND_GEN_ESM_FORMAT_HEADER_CHARACTERSET);

                //  Verify that the file starts with the correct characters
                if (!firstLine.startsWith(SECOND_GEN_ESM_FORMAT_FILE_HEADER)) {
                    return;
                }

                //  Get the length of the rest of the file
                long length = Long.parseLong((firstLine.substring(firstLine.indexOf(EQUALS_CHARACTER) + 1)).trim(), HEXADECIMAL_RADIX);
                //  Load the bundle property elements, reading no more than the given length
                m_Properties.load(new TruncatedInputStream(is, length));

                is.close();
            } catch (IOException ioe) {
                Trace.println(79, "ESMFirmwareRepository - could not read file " + file.getAbsolutePath());
                Trace.printStackTrace(79, ioe);

                return;
            } catch (NumberFormatException nfe) {
                Trace.println(79, "ESMFirmwareRepository - the Husker format ESM file " + file.getAbsolutePath() + " has an invalid length field.");
                Trace.printStackTrace(79, nfe);

                return;
            }

            if (getVersion() != null) {
                m_IsValid = true;
            } else {
                //  protect against a corrupted file with the correct header line.
                Trace.println(79, "ESMFirmwareRepository - the Husker format ESM file " + file.getAbsolutePath() + " is corrupt.  It will not be deposited in the esm file repository.");
            }
        }

        /**
         * @see zaltevo.v1084api04.sam.advanced.EsmFileProperties#getVersion()
         */
        public String getVersion() {
            String version = m_Properties.getProperty(ESM_FILE_VERSION_KEY);

            if (version == null) {
                return null;
            }

            //  The last 4 characters of the version string are the easy-to-read ESM version.
            return version.substring(version.length() - 4);
        }

        /**
         * @see zaltevo.v1084api04.sam.advanced.EsmFileProperties#getTypes()
         */
        public String[] getTypes() {
            //  With second generation ESM firmware there is a single "type" string
            //  thus the EsmInfo is used.
            return new String[0];
        }

        /**
         * @see zaltevo.v1084api04.sam.advanced.EsmFileProperties#isESMCompatible(java.lang.String, java.lang.String)
         */
        public boolean isESMCompatible(String type, String version) {
            //  The firmware file is compatible with the ESM if the
            //  first two version digits are the same.
            if (version.substring(0, 2).equals(getVersion().substring(0, 2))) {
                return true;
            }

            return false;
        }

        /**
         * @see zaltevo.v1084api04.sam.advanced.EsmFileProperties#isESMCompatible(zaltevo.v1084api04.sam.jal.EsmInfo)
         */
        public boolean isESMCompatible(EsmInfo esmInfo) {
            //  The firmware file is compatible with the ESM if the
            //  first two version digits are the same.
            if (esmInfo.getSoftwareVersion().substring(0, 2).equals(getVersion().substring(0, 2))) {
                return true;
            }

            return false;
        }

        /**
         * @see zaltevo.v1084api04.sam.advanced.EsmFileProperties#isLegacy()
         */
        public boolean isLegacy() {
            return true;
        }

        /**
         * @see zaltevo.v1084api04.sam.advanced.EsmFileProperties#isFactoryDefaults()
         */
        public boolean isFactoryDefaults() {
            return false;
        }
    }


    /**
     * Inner class representing a factory defaults file
     */
    public static class FactoryDefaults extends EsmFileProperties {
        private String m_Version = null;
        private String m_CompatibleESMVersion = null;

        public FactoryDefaults(File file) {
            super(file);
            if (!FileUtilities.getFileType(file).equals(FACTORY_DEFAULTS_FILE_EXTENSION)) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "EsmFileProperties: Tried to load a factory defaults file that has an invalid file extension: " + FileUtilities.getFileType(file));
                }
                return;
            }

            try {
                InputStream is = new BufferedInputStream(new FileInputStream(file));

                //  Read the 20 byte file header string
                byte[] readBuffer = new byte[FACTORY_DEFAULTS_HEADER_LENGTH];

                is.read(readBuffer);

                String headerString = new String(readBuffer, SECOND_GEN_ESM_FORMAT_HEADER_CHARACTERSET);

                //  Verify the header
                if (!headerString.equals(FACTORY_DEFAULTS_HEADER_STRING)) {
                    if (Trace.isTracing(79)) {
                        Trace.println(79, "EsmFileProperties: Tried to load a factory defaults file that has an invalid header string: " + headerString);
                    }
                    return;
                }

                //  Skip to the correct position in the file to read the ESM version
                is.skip(FACTORY_DEFAULTS_ESM_VERSION_POS - FACTORY_DEFAULTS_HEADER_LENGTH);

                //  Read the ESM version string
                readBuffer = new byte[FACTORY_DEFAULTS_ESM_VERSION_LENGTH];
                is.read(readBuffer);

                //  Convert to a character string
                String esmVersion = new String(readBuffer, SECOND_GEN_ESM_FORMAT_HEADER_CHARACTERSET);

                try {
                    Integer.parseInt(esmVersion, HEXADECIMAL_RADIX);
                } catch (NumberFormatException e) {
                    if (Trace.isTracing(79)) {
                        Trace.println(79, "EsmFileProperties: Tried to load a factory defaults file that has an ESM version string with invalid digits: " + esmVersion);
                    }
                    return;
                }

                //  Save the compatible ESM version
                m_CompatibleESMVersion = esmVersion;

                //  The factory defaults version consists of two bytes, each digit
                //  should be displayed as decimal.
                  readBuffer = new byte[FACTORY_DEFAULTS_VERSION_LENGTH];
                  is.read(readBuffer);

                  StringBuffer buffer = new StringBuffer();

                  //  Parse the bytes into the four digits that make up the string
                  buffer.append((readBuffer[0] >> BCD_LENGTH) & BCD_MASK);
                  buffer.append(readBuffer[0] & BCD_MASK);
                  buffer.append((readBuffer[1] >> BCD_LENGTH) & BCD_MASK);
                  buffer.append(readBuffer[1] & BCD_MASK);

                  m_Version = buffer.toString();

                is.close();
            } catch (IOException ioe) {
                Trace.println(79, "EsmFileProperties - could not read file " + file.getAbsolutePath());
                Trace.printStackTrace(79, ioe);
                return;
            }

            m_IsValid = true;
        }

        /**
         * @see zaltevo.v1084api04.sam.advanced.EsmFileProperties#isLegacy()
         */
        public boolean isLegacy() {
            return true;
        }

        /**
         * @see zaltevo.v1084api04.sam.advanced.EsmFileProperties#isFactoryDefaults()
         */
        public boolean isFactoryDefaults() {
            return true;
        }

        /**
         * @see zaltevo.v1084api04.sam.advanced.EsmFileProperties#getVersion()
         */
        public String getVersion() {
            return m_Version;
        }

        /**
         * @see zaltevo.v1084api04.sam.advanced.EsmFileProperties#getTypes()
         */
        public String[] getTypes() {
            //  Plugin compatibility not supported by factory defaults
            return new String[0];
        }

        /**
         * @see zaltevo.v1084api04.sam.advanced.EsmFileProperties#isESMCompatible(java.lang.String, java.lang.String)
         */
        public boolean isESMCompatible(String type, String version) {
            //  This method is not supported in the factory defaults implementation.
            if (Trace.isTracing(79)) {
                Trace.println(79, "FactoryDefaults.isESMCompatible(String, String) must not be used, use isESMCompatible(EsmInfo) instead.");
            }
            return false;
        }

        /**
         * @see zaltevo.v1084api04.sam.advanced.EsmFileProperties#isESMCompatible(zaltevo.v1084api04.sam.jal.EsmInfo)
         */
        public boolean isESMCompatible(EsmInfo esmInfo) {
            //  Verify that the current generation is compatible for each
            //  factory defaults file.  The current generation of the factory
            //  defaults file is checked against the ESM major number expecting
            //  the build number to be at least that of the reference table.
            //  Defaults that have a generation of less than the reference are
            //  not compatible.

            //  First make sure the default's expected ESM version is the same as the build
            if (m_CompatibleESMVersion.equals(esmInfo.getSoftwareVersion().substring(0, FACTORY_DEFAULTS_ESM_VERSION_LENGTH))) {
                try {
                    //  If the default's major number is less than the reference table limit
                    //  then this table is invalid.
                    int tableMajorNumber = Integer.parseInt(esmInfo.getMinimumCompatibleDefaultsMajorNumber());
                    int defaultMajorNumber = Integer.parseInt(m_Version.substring(0, FACTORY_DEFAULTS_VERSION_LENGTH));

                    if (defaultMajorNumber >= tableMajorNumber) {
                        return true;
                    }
                } catch (NumberFormatException nfe) {
                    //  A exception will be thrown if the default's major number format is invalid
                    if (Trace.isTracing(79)) {
                        Trace.println(79, "FactoryDefaults.isESMCompatible(): could not convert version strings to integers for comparison.");
                        Trace.printStackTrace(79, nfe);
                    }
                }
            }

            return false;
        }
        
    }

    /**
     * Inner class representing a first generation (Arachne) firmware file.
     */
    public static class LegacyEsmFileProperties extends EsmFileProperties {
        private String m_Version = null;

        public LegacyEsmFileProperties(File file) {
            super(file);
            String fileName = FileUtilities.getBaseName(file);
            String fileExtension = FileUtilities.getFileType(file);

            //  First verify proper name and extension and ...
            if (!fileName.startsWith(DEFAULT_FILENAME_HEADER)) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "ESMFirmwareRepository: Tried to parse a legacy ESM file without proper prefix: " + fileName);
                }
            } else if (!fileExtension.equals(LEGACY_ESM_FILE_EXTENSION) && !fileExtension.equals(LEGACY_SATA_ESM_FILE_EXTENSION)) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "ESMFirmwareRepository: Tried to parse a legacy ESM file without proper filetype: " + fileExtension);
                }
            } else if (fileName.length() != DEFAULT_FILENAME_HEADER.length() + LEGACY_VERSION_FIELD_LEN) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "ESMFirmwareRepository: Tried to add an ESM file that has a filename with an invalid version string: " + fileName);
                }
            } else {
                //  Extract the hex version string
                String version = fileName.substring(fileName.length() - LEGACY_VERSION_FIELD_LEN, fileName.length());

                //  Validate the version string
                try {
                    Integer.parseInt(version, HEXADECIMAL_RADIX);
                } catch (NumberFormatException e) {
                    if (Trace.isTracing(79)) {
                        Trace.println(79, "ESMFirmwareRepository: Tried to add an ESM file that has a version string with invalid digits: " + fileName);
                    }
                    return;
                }

                //  Valid version string, set the object state
                m_Version = version;
                m_IsValid = true;
            }
        }

        /**
         * @see zaltevo.v1084api04.sam.advanced.EsmFileProperties#isLegacy()
         */
        public boolean isLegacy() {
            return true;
        }

        /**
         * @see zaltevo.v1084api04.sam.advanced.EsmFileProperties#isFactoryDefaults()
         */
        public boolean isFactoryDefaults() {
            return false;
        }

        /**
         * @see zaltevo.v1084api04.sam.advanced.EsmFileProperties#getVersion()
         */
        public String getVersion() {
            return m_Version;
        }

        /**
         * @see zaltevo.v1084api04.sam.advanced.EsmFileProperties#getTypes()
         */
        public String[] getTypes() {
            //  First generation firmware files do not have the concept
            //  of different plugins.
            return new String[0];
        }

        /**
         * @see zaltevo.v1084api04.sam.advanced.EsmFileProperties#isESMCompatible(java.lang.String, java.lang.String)
         */
        public boolean isESMCompatible(String type, String esmVersion) {

            //  The firmware version is compatible with the ESM
            //  if the hardware generation digits are the same.
            if (esmVersion.substring(0, 2).equals(m_Version.substring(0, 2))) {
                return true;
            }

            return false;
        }

        /**
         * @see zaltevo.v1084api04.sam.advanced.EsmFileProperties#isESMCompatible(zaltevo.v1084api04.sam.jal.EsmInfo)
         */
        public boolean isESMCompatible(EsmInfo esmInfo) {

            //  The firmware version is compatible with the ESM
            //  if the hardware generation digits are the same.
            if (esmInfo.getSoftwareVersion().substring(0, 2).equals(m_Version.substring(0, 2))) {
                return true;
            }

            return false;
        }
    }

    /**
     * Verify this path points to a valid firmware file and return the corresponding object
     *
     * @param theFile  The file containing device firmware
     * @return         An object representing the properties of the firmware file
     */
    public static EsmFileProperties getProperties(File theFile) {
        //  Second generation (Husker) firmware file
        EsmFileProperties properties = new HuskerEsmFileProperties(theFile);

        if (!properties.isValid()) {
            //  First generation (Arachne) firmware file
            properties = new LegacyEsmFileProperties(theFile);
        }
        if (!properties.isValid()) {
            //  Factory defaults file
            properties = new FactoryDefaults(theFile);
        }

        return properties;
    }


    /**
     * The contents of a character buffer are limited by the reported length.
     */
    class TruncatedInputStream extends InputStream {
        InputStream m_Stream;
        long m_CharactersToRead;

        /**
         * Contructor
         */
        public TruncatedInputStream(InputStream stream, long length) {
            m_CharactersToRead = length;
            m_Stream = stream;
        }

        /**
         * Returns the next character from the stream
         */
        public int read() throws IOException {
            if (m_CharactersToRead > 0) {
                m_CharactersToRead--;

                return m_Stream.read();
            }

            return -1;  //  At EOF, per InputStream specification
        }
    }

    private static final String SECOND_GEN_ESM_FORMAT_HEADER_CHARACTERSET = "ISO-8859-1";
    private static final String SECOND_GEN_ESM_FORMAT_FILE_HEADER         = "ESMFWHDR=";
    private static final int SECOND_GEN_ESM_FORMAT_FIRST_LINE_LENGTH      = 18;
    private static final String EQUALS_CHARACTER                          = "=";
    private static final String ESM_FILE_VERSION_KEY                      = "ESM_FILE_VERSION";
    private static final String SECOND_GEN_ESM_FORMAT_FILE_EXTENSION      = Resource.getString("ESM_FILE_EXTENSION_SECOND_GEN");

    //  For reading first generation firmare file names
    private static final String LEGACY_ESM_FILE_EXTENSION = Resource.getString("ESM_FILE_EXTENSION");
    private static final String LEGACY_SATA_ESM_FILE_EXTENSION = Resource.getString("ESM_FILE_EXTENSION_SATA");
    private static final int LEGACY_VERSION_FIELD_LEN     = 4;
    private static final String DEFAULT_FILENAME_HEADER   = Resource.getString("ESM_FIRMWARE_FILENAME_HEADER");
    private static final int HEXADECIMAL_RADIX            = 16;

    private static final String FACTORY_DEFAULTS_FILE_EXTENSION = Resource.getString("ESM_FACTORY_DEFAULTS_EXTENSION");
    private static final int FACTORY_DEFAULTS_HEADER_LENGTH     = 20;
    private static final String FACTORY_DEFAULTS_HEADER_STRING  = Resource.getString("ESM_FACTORY_DEFAULTS_HEADER");
    private static final int FACTORY_DEFAULTS_ESM_VERSION_LENGTH = 2;
    private static final int FACTORY_DEFAULTS_VERSION_LENGTH    = 2;
    private static final int FACTORY_DEFAULTS_ESM_VERSION_POS   = 39;
    private static final int BCD_LENGTH                         = 4;
    private static final int BCD_MASK                           = 0xf;

    //  Object instance variables
    boolean m_IsValid   = false;
    File    m_File;

    /**
     * Constructor
     */
    private EsmFileProperties(File theFile) {
        m_File  = theFile;
    }

    /**
     * Returns the file object this properties object represents.
     *
     * @return File  The file object this properties object represents
     */
    public File getFile() {
        return m_File;
    }

    /**
     * Returns the version string of the file.
     *
     * @return String  The version string of the file
     */
    public abstract String getVersion();

    /**
     * Returns the types this firmware files contains files for.
     * Since there is no version specific plugin, this method returns
     * an empty array.
     *
     * @return String[]  The types of plugins in the file
     */
    public abstract String[] getTypes();

    /**
     * Returns true if the string versions are ESM version compatible
     * with the firmware file
     *
     * @param type2Check    A plugin's software type to check for compatibility with this firmware file
     * @param version2Check A plugin's software version to check for compatibility with this firmware file
     * @return              True if the specified plugin is compatible
     */
    public abstract boolean isESMCompatible(String type2Check, String version2Check);

    /**
     * Returns true if the string versions are ESM version compatible
     * with the firmware file
     *
     * @param esmInfo   An object representing a candidate ESM firmware file
     * @return          True if the specified ESM firmware is ESM compatible
     */
    public abstract boolean isESMCompatible(EsmInfo esmInfo);

    /**
     * Returns whether this object represents a valid File
     *
     * @return  True if the object represents a valid path to an ESM firmware file.
     */
    public boolean isValid() {
        return m_IsValid;
    }

    /**
     * Returns whether this object represents firmware in a legacy format.
     *
     * @return  True if the object represents legacy firmware
     */
    public abstract boolean isLegacy();
    
    /**
     * Returns whether this object represents firmware in the factory defaults format.
     * Factory defaults are a special type of firmware designed to store board
     * configuration options.
     *
     * @return  True if this is a factory defaults file.
     */
    public abstract boolean isFactoryDefaults();
}
