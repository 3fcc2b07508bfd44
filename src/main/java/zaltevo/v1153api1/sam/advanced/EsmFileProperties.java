package zaltevo.v1153api1.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.shared.FileUtilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import zaltevo.v1153api1.symbol.ESMType;

public abstract class EsmFileProperties {
   /****************************************************************************************************************************
    *                               Constants                                                                                  *
    ****************************************************************************************************************************
    */
   /* --------------------------------------------------------------------------------------------------------------------------*
    * Husker ESM File Header Constants                                                                                          *
    * --------------------------------------------------------------------------------------------------------------------------*
   */
   private static final String SECOND_GEN_ESM_FORMAT_HEADER_CHARACTERSET = "ISO-8859-1";
   private static final String SECOND_GEN_ESM_FORMAT_FILE_HEADER         = "ESMFWHDR=";
   private static final int SECOND_GEN_ESM_FORMAT_FIRST_LINE_LENGTH      = 18;
   private static final String EQUALS_CHARACTER         = "=";
   private static final String ESM_FILE_VERSION_KEY     = "ESM_FILE_VERSION";
   private static final String ESM_PLATFORM_KEY         = "ESM_PLATFORM";
   private static final String SECOND_GEN_ESM_FORMAT_FILE_EXTENSION = "esm";

   /* --------------------------------------------------------------------------------------------------------------------------
    * Legacy ESM File Constants                                                                                                 *
    * --------------------------------------------------------------------------------------------------------------------------
    */
   private static final String LEGACY_ESM_FILE_EXTENSION      = Resource.getString("ESM_FILE_EXTENSION");

   private static final String LEGACY_SATA_ESM_FILE_EXTENSION = Resource.getString("ESM_FILE_EXTENSION_SATA");

   private static final int    LEGACY_VERSION_FIELD_LEN       = 4;

   private static final String DEFAULT_FILENAME_HEADER        = Resource.getString("ESM_FIRMWARE_FILENAME_HEADER");

   private static final int    HEXADECIMAL_RADIX              = 16;

   /* --------------------------------------------------------------------------------------------------------------------------*
    * Factory Defaults File Header Constants                                                                                    *
    * --------------------------------------------------------------------------------------------------------------------------
    */
   private static final String FACTORY_DEFAULTS_FILE_EXTENSION         = Resource.getString("ESM_FACTORY_DEFAULTS_EXTENSION");

   private static final int    FACTORY_DEFAULTS_HEADER_LENGTH          = 20;

   private static final String FACTORY_DEFAULTS_HEADER_STRING          = Resource.getString("ESM_FACTORY_DEFAULTS_HEADER");

   private static final int    FACTORY_DEFAULTS_ESM_VERSION_LENGTH     = 2;

   private static final int    FACTORY_DEFAULTS_VERSION_LENGTH         = 2;

   private static final int    FACTORY_DEFAULTS_ESM_VERSION_POS        = FACTORY_DEFAULTS_HEADER_LENGTH + 19;

   private static final int    BCD_LENGTH                              = 4;

   private static final int    BCD_MASK                                = 0x0F;

   /****************************************************************************************************************************
    *                               Member Data                                                                                *
    ****************************************************************************************************************************
    */

   /**
    * Flag for marking file as valid or not.
    */
   boolean m_IsValid    = false;

   String  m_Platform   = null;

   File    m_File;

   /****************************************************************************************************************************
    *                               Methods                                                                                    *
    ****************************************************************************************************************************
    */
   public static EsmFileProperties getProperties(File a_esmFirmwareFile) {
      EsmFileProperties props = new EsmFileProperties.HuskerEsmFileProperties(a_esmFirmwareFile);

      if (!props.isValid()) {
         props = new EsmFileProperties.LegacyEsmFileProperties(a_esmFirmwareFile);
      }
      if (!props.isValid()) {
         props = new EsmFileProperties.FactoryDefaults(a_esmFirmwareFile);
      }
      return props;
   }//getProperties()

  /**
   * Creates the properties object for the given file.
   * 
   * @param a_File The file referenced by this object.
   */
   private EsmFileProperties(File a_File) {
      m_File = a_File;
   }

   /**
    * Returns the file referenced by this object.
    * 
    * @return The file referenced by this object.
    */
    public File getFile() {
       return m_File;
    }

    /**
     * Returns the platform that this firmware is designed for.
     * 
     * @return The platform that this firmware is designed for.
     */
     public String getPlatform() {
        return m_Platform;
     }

  /**
   * Returns the version of the ESM firmware contained with the file.
   * 
   * @return The version of the ESM firmware.
   */
   public abstract String getVersion();

  /**
   * Returns an array containing all of the ESM types that the firmware can be deployed to.
   * 
   * @return Array of strings representing all of the ESM types that the firmware can be deployed to.
   */
   public abstract String[] getTypes();

   /**
    * Returns true if the esmType and esmVersion are valid to compared to.
    * 
    * @param a_ESMType The ESM type to compare to
    * @param a_ESMVersion the ESM version to compare to
    * 
    * @return true if valid, false otherwise.
    */
    public abstract boolean isESMCompatible(String a_ESMType, String a_ESMVersion);

    /**
     * Returns true if the file can be deployed to the given ESM.
     * 
     * @param an_Esm The ESM to compare to
     * 
     * @return true if compatible, false otherwise.
     */
     public abstract boolean isESMCompatible(EsmInfo an_Esm);

   /**
    * Return true if the parsed version of the ESM firmware was successful, false otherwise.
    * 
    * @retrn true if successful, false otherwise.
    */
    public boolean isValid() {
       return m_IsValid;
    }

    /**
     * Returns true if the file is treated as a legacy ESM file.
     * 
     */
     public abstract boolean isLegacy();

  /**
   * Returns true if the file is a factory defaults file.
   * 
   */
   public abstract boolean isFactoryDefaults();

   /**
    * Enterprise SATA ESM file.
    * 
    * Versions stored in the filename.
    */
   public static class LegacyEsmFileProperties extends EsmFileProperties {
      /**
       * The version of the software stored in the EsmFileProperties.
       */
      private String m_Version = null;

      /**
       * Creates an EsmFileProperties object for a Enterprise SATA esm file.  It does all of the file parsing.
       * 
       * @param file File representing the esm firmware file.
       * 
       */
      public LegacyEsmFileProperties(File file) {
         super(file);

         String baseName;
         String fileType;
         String version;

         baseName = FileUtilities.getBaseName(file);
         fileType = FileUtilities.getFileType(file);

         if (!baseName.startsWith(DEFAULT_FILENAME_HEADER)) {
            if (Trace.isTracing(79)) {
               Trace.println(79,
                  "ESMFirmwareRepository: Tried to parse a legacy ESM file without proper prefix: " + baseName);
            }
            return;
         }

         if (!fileType.equals(LEGACY_ESM_FILE_EXTENSION) && !fileType.equals(LEGACY_SATA_ESM_FILE_EXTENSION)) {
            if (Trace.isTracing(79)) {
               Trace.println(79, "ESMFirmwareRepository: Tried to parse a legacy ESM file without proper filetype: "
                  + fileType);
            }
            return;
         }

         if (baseName.length() != DEFAULT_FILENAME_HEADER.length() + LEGACY_VERSION_FIELD_LEN) {
            if (Trace.isTracing(79)) {
               Trace.println(79,
                  "ESMFirmwareRepository: Tried to add an ESM file that has a filename with an invalid version string: "
                     + baseName);
            }
            return;
         }

         version = baseName.substring(baseName.length() - 4, baseName.length());

         // check for valid version digits
         try {
            Integer.parseInt(version, HEXADECIMAL_RADIX);
         }
         catch (NumberFormatException e) {
            if (Trace.isTracing(79)) {
               Trace
                  .println(
                     79,
                     "ESMFirmwareRepository: Tried to add an ESM file that has a version string with invalid digits: "
                        + baseName);
            }
            return;
         }

         m_Version = version;
         m_IsValid = true;
      }//LegacyEsmFileProperties()

      @Override
      public String getVersion() {
         return m_Version;
      }

      @Override
      public String[] getTypes() {
         return new String[0];
      }

      @Override
      public boolean isLegacy() {
         return true;
      }

      @Override
      public boolean isFactoryDefaults() {
         return false;
      }

      @Override
      public boolean isESMCompatible(String a_ESMType, String a_ESMVersion) {
         if (a_ESMVersion.substring(0, 2).equals(m_Version.substring(0, 2))) {
            return true;
         }

         return false;
      }

      @Override
      public boolean isESMCompatible(EsmInfo an_Esm) {
         if (an_Esm.getSoftwareVersion().substring(0, 2).equals(m_Version.substring(0, 2))) {
            return true;
         }

         return false;
      }
   }//LegacyEsmFileProperties()

   /**
    * Second generation ESM firmware file.
    * 
    * Properties stored in the first few lines of the file.
    */
   public static class HuskerEsmFileProperties extends EsmFileProperties {
      /**
       * Properties object that contains the ESM firmware file properties.
       */
      Properties m_Properties = new Properties();

      /**
       * Creates an EsmFileProperties object for a second generation ESM firmware file.
       * 
       * @param file File representing the ESM firmware file to be parsed
       * 
       */
      public HuskerEsmFileProperties(File file) {
         super(file);

         byte firstLine[] = new byte[SECOND_GEN_ESM_FORMAT_FIRST_LINE_LENGTH];
         InputStream stream;
         String firstLineStr;
         long fileHeaderLength = 0;
         int firstNewLine = 0;

         String fileType = FileUtilities.getFileType(file);
         if (!fileType.equals(SECOND_GEN_ESM_FORMAT_FILE_EXTENSION)) {
            return;
         }

         try {
            stream = new BufferedInputStream(new FileInputStream(file));
            try {
               stream.mark(SECOND_GEN_ESM_FORMAT_FIRST_LINE_LENGTH + 18);
               stream.read(firstLine);
               stream.reset();
               firstLineStr = new String(firstLine, SECOND_GEN_ESM_FORMAT_HEADER_CHARACTERSET);
               if (firstLineStr.startsWith(SECOND_GEN_ESM_FORMAT_FILE_HEADER)) {
                  //The file is a SATA ESM firmware file, we can parse out the version.
                  firstNewLine = firstLineStr.indexOf(EQUALS_CHARACTER);
                  String fileHeaderLengthInHex = firstLineStr.substring(firstNewLine + 1);
                  fileHeaderLengthInHex = fileHeaderLengthInHex.trim();
                  fileHeaderLength = Long.parseLong(fileHeaderLengthInHex, HEXADECIMAL_RADIX);
                  m_Properties.load(new TruncatedInputStream(stream, fileHeaderLength));
                  m_Platform = (String) m_Properties.get(ESM_PLATFORM_KEY);
               }
               else {
                  return;
               }
            }
            finally {
               stream.close();
            }
            if (getVersion() != null) {
               m_IsValid = true;
            }
            else {
               Trace.println(79, "ESMFirmwareRepository - the Husker format ESM file " + file.getAbsolutePath()
                  + " is corrupt.  It will not be deposited in the esm file repository.");
            }
         }
         catch (IOException e) {
            Trace.println(79, "ESMFirmwareRepository - could not read file " + file.getAbsolutePath());
            Trace.printStackTrace(79, e);
         }
         catch (NumberFormatException e) {
            Trace.println(79, "ESMFirmwareRepository - the Husker format ESM file " + file.getAbsolutePath()
               + " has an invalid length field.");
            Trace.printStackTrace(79, e);
         }

      }

      /*
       * (non-Javadoc)
       * @see zaltevo.v1153api1.sam.advanced.EsmFileProperties#getVersion()
       */
      @Override
      public String getVersion() {
         String version = m_Properties.getProperty(ESM_FILE_VERSION_KEY);
         if (version == null) {
            return null;
         }
         return version.substring(version.length() - LEGACY_VERSION_FIELD_LEN);
      }

      /*
       * (non-Javadoc)
       * @see zaltevo.v1153api1.sam.advanced.EsmFileProperties#getTypes()
       */
      @Override
      public String[] getTypes() {
         return new String[0];
      }

      @Override
      public boolean isESMCompatible(String a_ESMType, String a_ESMVersion) {
         //Currently, we compare the first two-digits of the version strings.  If any mismatch, the SATA firmware is incompatible.
         if (a_ESMVersion.substring(0, 2).equals(getVersion().substring(0, 2))) {
            return true;
         }
         return false;
      }

      @Override
      public boolean isESMCompatible(EsmInfo an_Esm) {
         if (an_Esm.getEsmType().getValue() == ESMType.ESM_TYPE_OTTER) {
            //If it's an Otter ESM, we need compare the platform type.
            if (m_Properties.getProperty(ESM_PLATFORM_KEY).equalsIgnoreCase(Resource.getString("ESM_OTTER"))) {
               return true;
            }
         }
         else if (an_Esm.getEsmType().getValue() == ESMType.ESM_TYPE_POLECAT) {
            //If its a Polecat ESM, we need compare the platform type.
            if (m_Properties.getProperty(ESM_PLATFORM_KEY).equalsIgnoreCase(Resource.getString("ESM_POLECAT"))) {
               return true;
            }
         }
         else {
            //Currently, we compare the first two-digits of the version strings.  If any mismatch, the SATA firmware is incompatible.
            if (an_Esm.getSoftwareVersion().substring(0, 2).equals(getVersion().substring(0, 2))) {
               return true;
            }
         }
         return false;
      }

      /*
       * (non-Javadoc)
       * @see zaltevo.v1153api1.sam.advanced.EsmFileProperties#isLegacy()
       */
      @Override
      public boolean isLegacy() {
         return true;
      }

      /*
       * (non-Javadoc)
       * @see zaltevo.v1153api1.sam.advanced.EsmFileProperties#isFactoryDefaults()
       */
      @Override
      public boolean isFactoryDefaults() {
         return false;
      }

   }//HuskerEsmFileProperties

   /**
    * Factory defaults file.
    * 
    * Version stored in the file contents.
    */
   public static class FactoryDefaults extends EsmFileProperties {

      /**
       * Version (Minor release string) of the factory defaults file.
       */
      private String m_Version = null;

      /**
       * Version of ESM that this is compatible with.
       */
      private String m_CompatibleESMVersion = null;

      /**
       * Creates an EsmFileProperties object for a Enterprise SATA factory defaults file.  It does all of the file parsing. 
       * 
       * @param file File representing the esm firmware file.
       * 
       */
      public FactoryDefaults (File file) {
         super (file) ;
   
         if (!FileUtilities.getFileType (file).equals (FACTORY_DEFAULTS_FILE_EXTENSION)) {
            if (Trace.isTracing(79)) {
               Trace.println (79, "EsmFileProperties: Tried to load a factory defaults file that has an invalid file extension: " + FileUtilities.getFileType(file)) ;
            }
            return ;
         }
         
         try {
            InputStream stream = new BufferedInputStream(new FileInputStream(file));
            try {
               //Verify headers
               byte[] headerBytes = new byte[FACTORY_DEFAULTS_HEADER_LENGTH] ;
               stream.read (headerBytes) ;
               String headerString = new String (headerBytes, SECOND_GEN_ESM_FORMAT_HEADER_CHARACTERSET) ;
               if (!headerString.equals (FACTORY_DEFAULTS_HEADER_STRING)) {
                  if (Trace.isTracing(79)) {
                     Trace.println (79, "EsmFileProperties: Tried to load a factory defaults file that has an invalid header string: " + headerString) ;
                  }
                  return ;
               }
               
               //Skip to the compatible version ESM
               stream.skip (FACTORY_DEFAULTS_ESM_VERSION_POS - FACTORY_DEFAULTS_HEADER_LENGTH) ;
               byte[] compatibleESMVersionBytes = new byte[FACTORY_DEFAULTS_ESM_VERSION_LENGTH] ;
               stream.read (compatibleESMVersionBytes) ;
               String compatibleESMVersionString = new String (compatibleESMVersionBytes, SECOND_GEN_ESM_FORMAT_HEADER_CHARACTERSET) ;
               
               //Validate compatible version ESM digits
               try {
                  Integer.parseInt (compatibleESMVersionString, HEXADECIMAL_RADIX) ;
               }
               catch (NumberFormatException e) {
                  if (Trace.isTracing(79)) {
                     Trace.println (79, "EsmFileProperties: Tried to load a factory defaults file that has an ESM version string with invalid digits: " + compatibleESMVersionString) ;
                  }
                  return ;
               }
               m_CompatibleESMVersion = compatibleESMVersionString ;
               
               byte[] versionBytes = new byte[FACTORY_DEFAULTS_VERSION_LENGTH] ;
               stream.read (versionBytes) ;
               
               //Change the bytes into a string
               StringBuffer versionBuffer = new StringBuffer () ;
               versionBuffer.append ((versionBytes[0] >> BCD_LENGTH) & BCD_MASK) ;
               versionBuffer.append (versionBytes[0] & BCD_MASK) ;
               versionBuffer.append ((versionBytes[1] >> BCD_LENGTH) & BCD_MASK) ;
               versionBuffer.append (versionBytes[1] & BCD_MASK) ;
               
               m_Version = versionBuffer.toString () ;
            }
            finally {
               stream.close() ;
            }
         }
         catch (IOException e) {
            Trace.println(79, "EsmFileProperties - could not read file " + file.getAbsolutePath()) ;
            Trace.printStackTrace(79, e) ;
            return ;
         }

         m_IsValid = true ;
      }//FactoryDefaults()

      @Override
      public boolean isLegacy() {
         return true;
      }

      @Override
      public boolean isFactoryDefaults() {
         return true;
      }

      @Override
      public String getVersion() {
         return m_Version;
      }

      @Override
      public String[] getTypes() {
         return new String[0];
      }

      @Override
      public boolean isESMCompatible(String a_ESMType, String a_ESMVersion) {
         if (Trace.isTracing(79)) {
            Trace.println (79, "FactoryDefaults.isESMCompatible(String, String) must not be used, use isESMCompatible(EsmInfo) instead.");
         }
         return false;
      }

      @Override
      public boolean isESMCompatible(EsmInfo an_Esm) {
         if (m_CompatibleESMVersion.equals (an_Esm.getSoftwareVersion().substring(0, 2))) {
            //Get minimum compatible version from the esm and compare with this version.
            int esmsVersion;
            int defaultsVersion;
            try {
               esmsVersion      = Integer.parseInt(an_Esm.getMinimumCompatibleDefaultsMajorNumber());
               defaultsVersion  = Integer.parseInt(m_Version.substring(0, 2));
            }
            catch (NumberFormatException e) {
               if (Trace.isTracing(79)) {
                  Trace.println (79, "FactoryDefaults.isESMCompatible(): could not convert version strings to integers for comparison.");
                  Trace.printStackTrace(79, e);
               }
               return false;
            }
            
            if (defaultsVersion >= esmsVersion) {
               return true ;
            }
         }

         return false;
      }
   }//FactoryDefaults

   /*
    * Class which takes an InputStream and returns the first characterCount characters and then returns EOF.
    * Necessary because Properties does not know where to stop if it is loading from a file that starts
    * with something that is NOT a properties file
    */
   class TruncatedInputStream extends InputStream {
      long        m_CharactersToRead;

      InputStream m_Stream;

      /**
       * InputStream that will load the properties
       * @param stream InputStream that will load the properties
       * @param characterCount number of characters to read before returning EOF
       */
      public TruncatedInputStream(InputStream stream, long characterCount) {
         // no need to byte to byte - ESM files are ASCII anyway
         m_CharactersToRead = characterCount;
         m_Stream = stream;
      }

      /*
       * @see java.io.InputStream#read()
       */
      @Override
      public int read() throws IOException {
         if (m_CharactersToRead > 0) {
            m_CharactersToRead--;
            return m_Stream.read();
         }
         return -1;

      }
   }
}
