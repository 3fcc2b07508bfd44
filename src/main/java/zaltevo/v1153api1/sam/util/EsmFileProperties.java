package zaltevo.v1153api1.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.shared.FileUtilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The properties of an ESM firmware file.  getProperties picks the subclass matching the file format.
 */
public abstract class EsmFileProperties
{

  /* The first line of the properties file tacked onto the end of the husker ESM file contains this tag. */
  private static final String SECOND_GEN_ESM_FORMAT_HEADER_CHARACTERSET = "ISO-8859-1";
  private static final String SECOND_GEN_ESM_FORMAT_FILE_HEADER = "ESMFWHDR" + "=";
  private static final int SECOND_GEN_ESM_FORMAT_FIRST_LINE_LENGTH = 18;
  private static final String EQUALS_CHARACTER = "=";
  private static final String ESM_FILE_VERSION_KEY = "ESM_FILE_VERSION";

  private static final String SECOND_GEN_ESM_FORMAT_FILE_EXTENSION = Resource.getString("ESM_FILE_EXTENSION_SECOND_GEN");

  /* The legacy type of ESM file is one that has either of two legacy extensions. */
  private static final String LEGACY_ESM_FILE_EXTENSION = Resource.getString("ESM_FILE_EXTENSION");
  private static final String LEGACY_SATA_ESM_FILE_EXTENSION = Resource.getString("ESM_FILE_EXTENSION_SATA");

  private static final int LEGACY_VERSION_FIELD_LEN = 4;

  /* Legacy firmware repository filenames have a fixed prefix. */
  private static final String DEFAULT_FILENAME_HEADER = Resource.getString("ESM_FIRMWARE_FILENAME_HEADER");

  /* Version numbers are parsed using this radix when there's an earlier check for correct hex digits. */
  private static final int HEXADECIMAL_RADIX = 16;

  /* The file extension that should be on all factory defaults esmpkg files. */
  private static final String FACTORY_DEFAULTS_FILE_EXTENSION = Resource.getString("ESM_FACTORY_DEFAULTS_EXTENSION");

  /*
   * The header of a valid factory defaults package is compared against a fixed string of this length.
   */
  private static final int FACTORY_DEFAULTS_HEADER_LENGTH = 20;
  private static final String FACTORY_DEFAULTS_HEADER_STRING = Resource.getString("ESM_FACTORY_DEFAULTS_HEADER");

  /*
   * Length of the string in the factory defaults package header that indicates the ESM file
   * version, as an ASCII string.  Factory default release numbers in the ESM file have 2 bytes.
   */
  private static final int FACTORY_DEFAULTS_ESM_VERSION_LENGTH = 2;
  private static final int FACTORY_DEFAULTS_VERSION_LENGTH = 2;

  /*
   * The location of the first part (index also begins at 1) of the .esm file version string within
   * a factory defaults base ESM file.
   */
  private static final int FACTORY_DEFAULTS_ESM_VERSION_POS = 39;

  private static final int BCD_LENGTH = 4;
  private static final int BCD_MASK = 0xF;

  /*
   * Set by subclasses once the file has been read and recognised.
   */
  boolean m_IsValid = false;

  File m_File;

  public static EsmFileProperties getProperties(File file)
  {
    /*
     * There are three types of ESM files.  In no particular order, they are
     * legacy ESM files, factory defaults packages, and the new Husker format.
     */
    EsmFileProperties properties = new HuskerEsmFileProperties(file);
    if (!properties.isValid())
    {
      properties = new LegacyEsmFileProperties(file);
    }
    if (!properties.isValid())
    {
      properties = new FactoryDefaults(file);
    }
    return properties;
  }

  /**
   * Creates the object, but does not do anything, subclasses should interpret the supplied file for
   * its properties.
   * @param file the esm file to check.
   */
  private EsmFileProperties(File file)
  {
    m_File = file;
  }

  public File getFile()
  {
    return m_File;
  }

  public abstract String getVersion();

  public abstract String[] getTypes();

  public abstract boolean isESMCompatible(String esmType, String release);

  public abstract boolean isESMCompatible(EsmInfo esmInfo);

  public boolean isValid()
  {
    return m_IsValid;
  }

  public abstract boolean isLegacy();

  public abstract boolean isFactoryDefaults();

  /**
   * An input stream that has a maximum number of bytes that exist in the stream to be read.
   */
  static class TruncatedInputStream extends InputStream
  {
    long m_CharactersToRead;
    InputStream m_Stream;
    public TruncatedInputStream(InputStream stream, long maxToRead)
    {
      m_CharactersToRead = maxToRead;
      m_Stream = stream;
    }
    /**
     * this is the method InputStream subclasses have to override.
     */
    public int read() throws IOException
    {
      if (m_CharactersToRead > 0)
      {
        m_CharactersToRead--;
        return m_Stream.read();
      }
      else
      {
        return -1;
      }
    }
  }

  /**
   * This class interprets a properties file tacked onto the end of a husker-style ESM file.
   */
  public static class HuskerEsmFileProperties extends EsmFileProperties
  {
    /* A standard java Property object */
    Properties m_Properties = new Properties();

    public HuskerEsmFileProperties(File file)
    {
      super(file);

      byte[] firstLine = new byte[SECOND_GEN_ESM_FORMAT_FIRST_LINE_LENGTH];

      /* Conditionalize on what's probably a legacy file. */
      if (!FileUtilities.getFileType(file).equals(SECOND_GEN_ESM_FORMAT_FILE_EXTENSION))
      {
        return;
      }
      try
      {
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        /* Attempt to read the first few bytes to see if this is a Husker file. */
        in.mark(SECOND_GEN_ESM_FORMAT_FIRST_LINE_LENGTH * 2);
        in.read(firstLine);
        in.reset();
        String headerLine = new String(firstLine, SECOND_GEN_ESM_FORMAT_HEADER_CHARACTERSET);
        if (!headerLine.startsWith(SECOND_GEN_ESM_FORMAT_FILE_HEADER))
        {
          return;
        }
        String lengthString =
          headerLine.substring(headerLine.indexOf(EQUALS_CHARACTER) + 1).trim();
        long lengthOfProperties = Long.parseLong(lengthString, 16);
        /* Read the rest of the file as its properties. */
        m_Properties.load(new TruncatedInputStream(in, lengthOfProperties));
        in.close();
      }
      catch (IOException ioe)
      {
        Trace.println(79,
                      new StringBuffer().append("ESMFirmwareRepository - could not read file ")
                                        .append(file.getAbsolutePath()).toString());
        Trace.printStackTrace(79, ioe);
        return;
      }

      if (getVersion() != null)
      {
        /* See if the file is valid, i.e. it contained the correct property fields. */
        m_IsValid = true;
      }
      else
      {
        Trace.println(79,
                      new StringBuffer().append("ESMFirmwareRepository - the Husker format ESM file ")
                                        .append(file.getAbsolutePath())
                                        .append(" is corrupt.  It will not be deposited in the esm file repository.").toString());

      }
    }

    public String getVersion()
    {
      String version = m_Properties.getProperty(ESM_FILE_VERSION_KEY);
      if (version == null)
      {
        return null;
      }
      else
      {
        /* The version is the last 4 characters of the property. */
        return version.substring(version.length() - 4);
      }
    }

    public String[] getTypes()
    {
      return new String[0];
    }

    /**
     * Given an existing software version or ESM version, return a boolean indicating if this ESM file
     * can be downloaded to it.
     *
     * @param esmType String the type of the ESM; not used.
     * @param version String a String representing a pretty version indicating what it can be compatibly downloaded to.
     * @return boolean true iff an ESM file can be successfully downloaded to the combination of type and version supplied.
     */
    public boolean isESMCompatible(String esmType, String version)
    {
      if (version.substring(0, 2).equals(getVersion().substring(0, 2)))
      {
        return true;
      }
      return false;
    }

    /**
     * Verifies whether or not the ESM file is compatible with a given ESM info object.
     *
     * @param esmInfo EsmInfo the info object for an ESM.
     * @return boolean true iff an ESM file can be successfully downloaded to the combination of type and version indicated.
     */
    public boolean isESMCompatible(EsmInfo esmInfo)
    {
      /*
       * The key is the first two characters of the ESM release.
       */
      if (esmInfo.getSoftwareVersion().substring(0, 2).equals(getVersion().substring(0, 2)))
      {
        return true;
      }
      return false;
    }

    public boolean isLegacy()
    {
      return true;
    }

    public boolean isFactoryDefaults()
    {
      return false;
    }
  }

  /**
   * A class to represent the properties of a legacy ESM firmware file, i.e. one whose base name is the
   * fixed prefix followed by a 4 digit hexadecimal version string, with no delimiting markup.
   */
  public static class LegacyEsmFileProperties extends EsmFileProperties
  {
    private String m_Version = null;

    public LegacyEsmFileProperties(File file)
    {
      super(file);
      String fileName = FileUtilities.getBaseName(file);
      String type = FileUtilities.getFileType(file);
      /* First make sure that the file starts with the repositories fixed characters. */
      if (!fileName.startsWith(DEFAULT_FILENAME_HEADER))
      {
        if (Trace.isTracing(79))
        {
          Trace.println(79,
                        (new StringBuffer()).append("ESMFirmwareRepository: ")
                                            .append("Tried to parse a legacy ESM")
                                            .append(" file without proper prefix: ")
                                            .append(fileName)
                                            .toString());
        }
        return;
      }
      /* Check to make sure the extension is proper. */
      else if (!type.equals(LEGACY_ESM_FILE_EXTENSION) &&
               !type.equals(LEGACY_SATA_ESM_FILE_EXTENSION))
      {
        if (Trace.isTracing(79))
        {
          Trace.println(79,
                        (new StringBuffer()).append("ESMFirmwareRepository: ")
                                            .append("Tried to parse a legacy ESM")
                                            .append(" file without proper filetype: ")
                                            .append(type)
                                            .toString());
        }
        return;
      }

      /* The base name must be the prefix followed by a 4 digit version. */
      if (fileName.length() != DEFAULT_FILENAME_HEADER.length() + 4)
      {
        if (Trace.isTracing(79))
        {
          Trace.println(79,
                        (new StringBuffer()).append("ESMFirmwareRepository: ")
                                            .append("Tried to add an ESM file that has ")
                                            .append("a filename with an invalid version string: ")
                                            .append(fileName)
                                            .toString());
        }
        return;
      }

      String version = fileName.substring(fileName.length() - 4, fileName.length());
      /* Check this hexadecimal code's digits to make sure they are correct. */
      try
      {
        Integer.parseInt(version, HEXADECIMAL_RADIX);
      }
      catch (NumberFormatException nfe)
      {
        if (Trace.isTracing(79))
        {
          Trace.println(79,
                        new StringBuffer().append("ESMFirmwareRepository: ")
                                          .append("Tried to add an ESM file that has ")
                                          .append("a version string with invalid digits: ")
                                          .append(fileName)
                                          .toString());
        }
        return;
      }

      m_Version = version;
      m_IsValid = true;
    }

    public String getVersion()
    {
      return m_Version;
    }

    public String[] getTypes()
    {
      return new String[0];
    }

    public boolean isLegacy()
    {
      return true;
    }

    public boolean isFactoryDefaults()
    {
      return false;
    }

    /**
     * Given an existing software version or ESM version, return a boolean indicating if this ESM file
     * can be downloaded to it.
     *
     * @param esmType String the type of the ESM; not used.
     * @param version String a String representing a pretty version indicating what it can be compatibly downloaded to.
     *
     * @return boolean true iff an ESM file can be successfully downloaded to the combination of type and version supplied.
     */
    public boolean isESMCompatible(String esmType, String version)
    {
      if (version.substring(0, 2).equals(m_Version.substring(0, 2)))
      {
        return true;
      }
      return false;
    }

    /**
     * Verifies whether or not the ESM file is compatible with a given ESM info object.
     *
     * @param esmInfo EsmInfo the info object for an ESM.
     * @return boolean true iff an ESM file can be successfully downloaded to the combination of type and version indicated.
     */
    public boolean isESMCompatible(EsmInfo esmInfo)
    {
      /*
       * The key is the first two characters of the esm release.
       */
      if (esmInfo.getSoftwareVersion().substring(0, 2).equals(m_Version.substring(0, 2)))
      {
        return true;
      }
      return false;
    }
  }

  /**
   * An esm file that is a factory defaults package of type esmpkg.  Everything needed is read
   * from the header.
   */
  public static class FactoryDefaults extends EsmFileProperties
  {
    private String m_Version = null;
    private String m_CompatibleESMVersion = null;

    public FactoryDefaults(File file)
    {
      super(file);
      String fileType = FileUtilities.getFileType(file);

      /*
       * Get the extension.  If it's not the factory defaults extension, stop.
       */
      if (!fileType.equals(FACTORY_DEFAULTS_FILE_EXTENSION))
      {
        if (Trace.isTracing(79))
        {
          Trace.println(79,
                         new StringBuffer().append("EsmFileProperties: ")
                                           .append("Tried to load a factory defaults ")
                                           .append("file that has an invalid file extension: ")
                                           .append(FileUtilities.getFileType(file)).toString());
        }
        return;
      }

      try
      {
        /* Retrieve the header redundantly to check if this is a legal download package. */
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        /* Read the header string. */
        byte[] headerBytes = new byte[FACTORY_DEFAULTS_HEADER_LENGTH];
        in.read(headerBytes);
        String headerString = new String(headerBytes, SECOND_GEN_ESM_FORMAT_HEADER_CHARACTERSET);
        if (!headerString.equals(FACTORY_DEFAULTS_HEADER_STRING))
        {
          if (Trace.isTracing(79))
          {
            Trace.println(79,
                           new StringBuffer().append("EsmFileProperties: ")
                                             .append("Tried to load a factory defaults ")
                                             .append("file that has an invalid header string: ")
                                             .append(headerString).toString());
          }
          return;
        }

        /* Read the 2 bytes that indicate the compatible ESM firmware version. */
        /*
         * The first +1 is to account for the factory defaults version number begins counting at
         * 1, not 0.
         */
        in.skip(FACTORY_DEFAULTS_HEADER_LENGTH - FACTORY_DEFAULTS_ESM_VERSION_LENGTH + 1);
        byte[] esmVersionBytes = new byte[FACTORY_DEFAULTS_ESM_VERSION_LENGTH];
        in.read(esmVersionBytes);
        String esmVersionString = new String(esmVersionBytes, SECOND_GEN_ESM_FORMAT_HEADER_CHARACTERSET);
        /* Make sure the esmVersionString contains correct hex digits. */
        try
        {
          Integer.parseInt(esmVersionString, HEXADECIMAL_RADIX);
        }
        catch (NumberFormatException nfe)
        {
          if (Trace.isTracing(79))
          {
            Trace.println(79,
                          new StringBuffer().append("EsmFileProperties: ")
                                            .append("Tried to load a factory defaults ")
                                            .append("file that has an ESM version string ")
                                            .append("with invalid digits: ")
                                            .append(esmVersionString).toString());
          }
          return;
        }
        m_CompatibleESMVersion = esmVersionString;


        /*
         * Read the next 2 bytes to get the 4-digit release number.  Each nibble is appended
         * as a decimal number.
         */
        byte[] versionBytes = new byte[FACTORY_DEFAULTS_VERSION_LENGTH];
        in.read(versionBytes);
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < FACTORY_DEFAULTS_VERSION_LENGTH; i++)
        {
          buffer.append((versionBytes[i] >> BCD_LENGTH) & BCD_MASK);
          buffer.append(versionBytes[i] & BCD_MASK);
        }
        m_Version = buffer.toString();
        in.close();
      }
      catch (IOException ioe)
      {
        Trace.println(79,
                      new StringBuffer().append("EsmFileProperties - could not read file ")
                                        .append(file.getAbsolutePath()).toString());
        Trace.printStackTrace(79, ioe);
        return;
      }

      m_IsValid = true;
    }

    public boolean isLegacy()
    {
      return true;
    }

    public boolean isFactoryDefaults()
    {
      return true;
    }

    public String getVersion()
    {
      return m_Version;
    }

    public String[] getTypes()
    {
      return new String[0];
    }

    /**
     * This method is not used in verifying ESM compatibility for factory defaults packages - there
     * is no additional information available in the ESM firmware package other than what
     * isESMCompatible(EsmInfo) tries to interpret, which is the compatible ESM version number.
     *
     * @param esmType not used
     * @param version not used
     *
     * @return always false
     */
    public boolean isESMCompatible(String esmType, String version)
    {
      if (Trace.isTracing(79))
      {
        Trace.println(79,
                       "FactoryDefaults.isESMCompatible(String, String) must " +
                       "not be used, use isESMCompatible(EsmInfo) instead.");
      }
      return false;
    }

    /**
     * Verifies whether or not the ESM file is compatible with a given ESM info object.
     *
     * @param esmInfo EsmInfo the info object for an ESM.
     * @return boolean true iff an ESM file can be successfully downloaded to an ESM that tells you its
     * current software version, and the minimum required software version that this esm file can be
     * downloaded to.
     */
    public boolean isESMCompatible(EsmInfo esmInfo)
    {
      /*
       * The key is the first two characters of the ESM release, and the package's major number must
       * be at least the ESM's minimum compatible defaults major number.
       */
      if (m_CompatibleESMVersion.equals(esmInfo.getSoftwareVersion().substring(0, 2)))
      {
        try
        {
          int esmMinimumMajor = Integer.parseInt(esmInfo.getMinimumCompatibleDefaultsMajorNumber());
          int packageMinimumMajor = Integer.parseInt(m_Version.substring(0, 2));
          if (packageMinimumMajor >= esmMinimumMajor)
          {
            return true;
          }
        }
        catch (NumberFormatException nfe)
        {
          if (Trace.isTracing(79))
          {
            Trace.println(79,
                          "FactoryDefaults.isESMCompatible(): could not convert version strings" +
                          " to integers for comparison.");
            Trace.printStackTrace(79, nfe);
          }
          return false;
        }
      }
      return false;
    }
  }
}
