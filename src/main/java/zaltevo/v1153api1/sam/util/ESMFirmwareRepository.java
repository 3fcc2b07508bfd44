package zaltevo.v1153api1.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.FileUtilities;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A class to represent a repository for ESM firmware packages.  It is
 * a wrapper for a specific directory in the zaltevo.datadir.  There is
 * a program-accessible name format for the files that are deposited
 * here.
 */
public class ESMFirmwareRepository
{
  private static final String UNDERSCORE_CHARACTER = "_";

  private static final String SECOND_GEN_ESM_FORMAT_FILE_EXTENSION =
    Resource.getString("ESM_FILE_EXTENSION_SECOND_GEN");

  /* The directory within the zaltevo.datadir where the esm files are stored. */
  private static final String FIRMWARE_DIRECTORY_NAME =
    new StringBuffer().append("firmware").append(File.separator).append("esm").toString();

  /* The static portion of the filename */
  private static final String DEFAULT_FILENAME_HEADER = Resource.getString("ESM_FIRMWARE_FILENAME_HEADER");

  /*
   * Major revisions for D-SATA and iSATA trays.  Legacy files with these majors are
   * not added to the repository.
   */
  private static final String DSATA_MAJOR_NUMBER_STRING = "95";
  private static final String ISATA_MAJOR_NUMBER_STRING = "97";

  /* Existing ESM versions below this one restrict downloading an iSATA ESM file. */
  private static final int ISATA_MINIMUM_VERSION = 0x9719;

  /* Integers are parsed using this radix when there's an earlier check for correct hex digits. */
  private static final int HEXADECIMAL_RADIX = 16;

  /* A file class representing a directory containing the repository of packages. */
  private File m_FileRepository = null;

  /**
   * Constructor.
   */
  public ESMFirmwareRepository()
  {
    /* The data directory. */
    String propertyPath = System.getProperty("zaltevo.datadir");
    StringBuffer buffer = new StringBuffer().append(propertyPath).append(File.separator).append(FIRMWARE_DIRECTORY_NAME);
    m_FileRepository = new File(buffer.toString());
  }

  /**
   * Retrieves the file in the ESM firmware repository with the given version that is compatible with
   * the supplied ESM type and version.
   * @param esmType the type of ESM for which you want to select an appropriate firmware.
   * @param esmVersion the version the repository file must have.
   * @return File null iff there was no suitable file found.
   */
  public File getESMFirmwareFile(String esmType, String esmVersion)
  {
    ArrayList esmFileList = new ArrayList();
    File[] list = m_FileRepository.listFiles();
    if (list == null)
    {
      Trace.println(79, "ESMFirmwareRepository: unable to read the ESM firmware repository directory.");
      return null;
    }
    for (int i = 0; i < list.length; i++)
    {
      EsmFileProperties properties = EsmFileProperties.getProperties(list[i]);
      if (properties.isValid() && properties.isESMCompatible(esmType, esmVersion))
      {
        if (esmVersion.equals(properties.getVersion()))
        {
          esmFileList.add(properties);
        }
      }
    }
    if (esmFileList.size() == 0)
    {
      Trace.println(79,
                    new StringBuffer().append("ESMFirmwareRepository: could not find an ESM firmware file with release ")
                                      .append(esmVersion)
                                      .append(" and type ")
                                      .append(esmType).toString());
      return null;
    }
    else if (esmFileList.size() == 1)
    {
      return ((EsmFileProperties)esmFileList.get(0)).getFile();
    }
    else
    {
      if (Trace.isTracing(79))
      {
        Trace.println(79,
                      new StringBuffer().append("ESMFirmwareRepository.getESMFirmwareFile() - multiple candidates found for")
                                        .append(" ESM firmware type ")
                                        .append(esmType)
                                        .append(" and type ")
                                        .append(esmVersion).toString());
      }
      /*
      * If multiple files satisfy a hardware type and ESM version, the convention is to choose
      * the non-legacy format file, otherwise the first candidate.
      */
      for (int i = 0; i < esmFileList.size(); i++)
      {
        EsmFileProperties properties = (EsmFileProperties)esmFileList.get(i);
        if (!properties.isLegacy())
        {
          return properties.getFile();
        }
      }
      return ((EsmFileProperties)esmFileList.get(0)).getFile();
    }
  }

  /**
   * Adds a single esm firmware file to the repository. If the file has an invalid filetype or name
   * it will not be added.
   *
   * @param file a file to be copied to the repository, as long as it has the proper name format.
   */
  public void addFileToRepository(File file)
  {
    StringBuffer buffer;
    String newFilename;
    String type = null;

    EsmFileProperties properties = EsmFileProperties.getProperties(file);
    if (!properties.isValid())
    {
      return;
    }

    String version = properties.getVersion();
    if (properties.getTypes().length > 0)
    {
      type = properties.getTypes()[0];
    }

    /* See if this is a version we already have in the repository. */
    if (getESMFirmwareFile(type, version) != null)
    {
      if (Trace.isTracing(79))
      {
        Trace.println(79,
                      new StringBuffer().append("ESMFirmwareRepository: ")
                                        .append("Tried to add a firmware version already in repository: ")
                                        .append(version).toString());
      }
      return;
    }

    if (properties.isLegacy())
    {
      /* Do not add anything to the repository for D-SATA or iSATA trays. */
      String majorNumber = version.substring(0, 2);
      if (majorNumber.equals(DSATA_MAJOR_NUMBER_STRING) ||
          majorNumber.equals(ISATA_MAJOR_NUMBER_STRING))
      {
        if (Trace.isTracing(79))
        {
          Trace.println(79,
                        (new StringBuffer())
                        .append("ESMFirmwareRepository: Cannot add legacy")
                        .append(" D-SATA or iSATA ESM firmware versions: ")
                        .append(version)
                        .toString());
        }
        return;
      }
      else
      {
        /* Legacy files are named with the prefix, the version and the original extension */
        newFilename = new StringBuffer().append(DEFAULT_FILENAME_HEADER)
                                        .append(version)
                                        .append(".")
                                        .append(FileUtilities.getFileType(file))
                                        .toString();
      }
    }
    else
    {
      /* Husker files are named with the prefix, type_version and the second generation extension */
      buffer = new StringBuffer().append(DEFAULT_FILENAME_HEADER)
                                 .append(type)
                                 .append(UNDERSCORE_CHARACTER)
                                 .append(version)
                                 .append(".")
                                 .append(SECOND_GEN_ESM_FORMAT_FILE_EXTENSION);
      newFilename = buffer.toString();
    }

    try
    {
      FileUtilities.copyFile(file, new File(m_FileRepository, newFilename));
    }
    catch (IOException ioe)
    {
      if (Trace.isTracing(79))
      {
        Trace.println(79,
                      new StringBuffer().append("ESMFirmwareRepository: ")
                                        .append("Unable to copy the esm firmware file ")
                                        .append(version).toString());
        Trace.printStackTrace(79, ioe);
      }
      ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, ioe, ioe.toString(),
                                  "Error while copying ESM file to repository");
    }
  }

  /**
   * Given the supplied existing ESM firmware versions and an ESM file, returns true if the ESM
   * file is a legacy iSATA ESM file and one of the existing versions is below 9719 or invalid,
   * or if the legacy file is invalid.  This is a querying method for UI portions of SAM to see if
   * they should indicate to a user that they should not be allowed to download the supplied ESM file.
   *
   * @param existingEsmVersions an array of hexadecimal strings representing the current ESM
   * versions for a tray.
   * @param esmFile a file object that may or may not be the first-generation iSATA ESM file.
   * @return boolean true iff there might me an iSATA version problem meaning a user should not
   * be able to download the given file into the current tray.
   */
  public boolean isDownloadRestricted(String[] existingEsmVersions, File esmFile)
  {
    EsmFileProperties properties = EsmFileProperties.getProperties(esmFile);
    if (!properties.isLegacy())
    {
      return false;
    }
    else if (!properties.isValid())
    {
      return true;
    }

    String majorNumber = properties.getVersion().substring(0, 2);
    /* Only iSATA versions are problematic. */
    if (!majorNumber.equals(ISATA_MAJOR_NUMBER_STRING))
    {
      return false;
    }
    /*
     * Get each ESM version integer and see if it is below the iSATA minimum version.
     */
    for (int i = 0; i < existingEsmVersions.length; i++)
    {
      int existingVersion = 0;
      try
      {
        existingVersion = Integer.parseInt(existingEsmVersions[i], HEXADECIMAL_RADIX);
      }
      catch (NumberFormatException nfe)
      {
        Trace.println(79,
                       (new StringBuffer())
                       .append("ESMFirmwareRepository.isDownloadRestricted")
                       .append(" - encountered an invalid version ")
                       .append(existingEsmVersions[i])
                       .toString());
        return true;
      }
      if (existingVersion < ISATA_MINIMUM_VERSION)
      {
        return true;
      }
    }
    /* No existing ESM firmware version less than the iSATA minimum version.  Things are okay. */
    return false;
  }

  /**
   * Gets the full path to the repository directory.
   *
   * @return String
   */
  public String getPathToRepository()
  {
    return m_FileRepository.getAbsolutePath();
  }
}
