package zaltevo.v1084api04.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.shared.FileUtilities;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * This class takes care of enumerating available ESM firmware files
 * and choosing the correct file for a requested ESM type and version.
 */
public class ESMFirmwareRepository
{
  //==============================
  // Static Constants

    // Misc constants
    private static final String UNDERSCORE_CHARACTER = "_";

    // File extensions
    private static final String SECOND_GEN_ESM_FORMAT_FILE_EXTENSION =
        Resource.getString("ESM_FILE_EXTENSION_SECOND_GEN");

    // The firmware directory name
    private static final String FIRMWARE_DIRECTORY_NAME = "firmware" + File.separator + "esm";

    // The expected filename header for all ESM firmware files (first & second generation)
    private static final String DEFAULT_FILENAME_HEADER = Resource.getString("ESM_FIRMWARE_FILENAME_HEADER");

    private static final String DSATA_MAJOR_NUMBER_STRING = "95";
    private static final String ISATA_MAJOR_NUMBER_STRING = "97";
    private static final int ISATA_MINIMUM_VERSION = 0x00009719;
    private static final int HEXADECIMAL_RADIX = 16;

  //==============================
  // Data Members

    // ESM firmware files
    private File m_FileRepository = null;

  //==============================
  // Constructors

    /**
     * Constructor
     */
    public ESMFirmwareRepository()
    {
        String sNCDataDir = System.getProperty("zaltevo.datadir");

        m_FileRepository =
            new File(sNCDataDir + File.separator + FIRMWARE_DIRECTORY_NAME);
    }

  //==============================
  // Public Methods

    /**
     * Retrieves the firmware file in the repository that matches the given
     * ESM type and release version.
     *
     * If there are multiple matching files, the first non-legacy file is
     * preferred; otherwise the first match is returned.
     *
     * @param sESMType the type of ESM in the array
     * @param sReleaseVersion the release of ESM firmware that the user requested
     * @return File, the ESM firmware file the code should use for download,
     *         or null if none matches
     */
    public File getESMFirmwareFile(String sESMType, String sReleaseVersion)
    {
        // Variables
        File candidateFile = null;

        // Find the list of matching ESM firmware files
        ArrayList candidateList = new ArrayList();

        // Grab a list of all files in the repository
        File[] allFiles = m_FileRepository.listFiles();

        if (allFiles == null)
        {
            Trace.println(79, 
                "ESMFirmwareRepository: unable to read the ESM firmware " +
                "repository directory.");

            return null;
        }

        // Evaluate all of the files, building up a list of candidates
        for (int i = 0; i < allFiles.length; i++)
        {
            EsmFileProperties candidateProperties = EsmFileProperties.getProperties( allFiles[i] );

            // Don't consider files that aren't valid, and pay attention to what 
            // ESM type we're looking for
            if ( !candidateProperties.isValid()
                || !candidateProperties.isESMCompatible(sESMType, sReleaseVersion) )
            {
                continue;
            }

            // Only keep files with the requested version
            if ( sReleaseVersion.equals( candidateProperties.getVersion() ) )
            {
                candidateList.add(candidateProperties);
            }
        }

        // Return null if there's no matching files
        if (candidateList.size() == 0)
        {
            Trace.println(79, 
                "ESMFirmwareRepository: could not find an ESM firmware file " +
                "with release " + sReleaseVersion + " and type " + sESMType);

            return null;
        }

        // If there's only one candidate, return it
        if (candidateList.size() == 1)
        {
            candidateFile = ((EsmFileProperties)candidateList.get(0)).getFile();

            return candidateFile;
        }

        // If we have multiple candidates with the same version, prefer the
        // second generation file
        if ( Trace.isTracing( 79 ) )
        {
            Trace.println(79, 
                "ESMFirmwareRepository.getESMFirmwareFile() - multiple " +
                "candidates found for ESM firmware type " + sESMType +
                " and type " + sReleaseVersion);
        }

        for (int i = 0; i < candidateList.size(); i++)
        {
            EsmFileProperties candidateProperty = (EsmFileProperties)candidateList.get(i);

            // Return the first non-legacy file
            if ( !candidateProperty.isLegacy() )
            {
                candidateFile = candidateProperty.getFile();
                return candidateFile;
            }
        }

        // Everything in the candidate list is a legacy file, so choose the first one
        candidateFile = ((EsmFileProperties)candidateList.get(0)).getFile();
        return candidateFile;
    }

    /**
     * Adds a firmware file to the repository
     * @param sourceFile the ESM firmware file to copy
     */
    public void addFileToRepository(File sourceFile)
    {
        String sFileNewName;
        String sESMType = null;

        EsmFileProperties currentEsmFileProperties = EsmFileProperties.getProperties(sourceFile);

        if ( !currentEsmFileProperties.isValid() )
        {
            return;
        }

        // Extract the firmware version from the ESM file
        String sFirmwareVersion = currentEsmFileProperties.getVersion();

        // Grab the first supported ESM type
        if ( currentEsmFileProperties.getTypes().length > 0 )
        {
            sESMType = currentEsmFileProperties.getTypes()[0];
        }

        // Check if the version matches that of one in the 
        // repository, (which should be an indication that it's a duplicate)
        if ( getESMFirmwareFile( sESMType, sFirmwareVersion ) != null )
        {
            // Repository contains this version
            if ( Trace.isTracing( 79 ) )
            {
                Trace.println(79, 
                    "ESMFirmwareRepository: Tried to add a firmware" +
                    " version already in repository: " + sFirmwareVersion);
            }

            return;    // Bail out
        }

        // If we get here, the file should be valid - and the version should be
        // unique to the repository
        if ( currentEsmFileProperties.isLegacy() )
        {
            // Legacy d-sata or i-sata ESM firmware versions are not added
            String sMajorNumber = sFirmwareVersion.substring(0,2);

            if ( sMajorNumber.equals( DSATA_MAJOR_NUMBER_STRING ) ||  
                sMajorNumber.equals( ISATA_MAJOR_NUMBER_STRING ) )
            {
                if ( Trace.isTracing( 79 ) )
                {
                    Trace.println(79, 
                        "ESMFirmwareRepository: Cannot add legacy D-SATA or " +
                        "iSATA ESM firmware versions: " + sFirmwareVersion);
                }

                // Cancel our operation
                return;
            }

            // This is a legacy file style (first generation), named after its version
            sFileNewName = DEFAULT_FILENAME_HEADER + sFirmwareVersion + "." +
                FileUtilities.getFileType(sourceFile);
        }
        else
        {
            // This must be a new firmware file (second generation)
            sFileNewName = DEFAULT_FILENAME_HEADER + sESMType +
                UNDERSCORE_CHARACTER + sFirmwareVersion + "." +
                SECOND_GEN_ESM_FORMAT_FILE_EXTENSION;
        }

        try
        {
            // Now perform the copy
            FileUtilities.copyFile(sourceFile, new File(m_FileRepository, sFileNewName));
        }
        catch(IOException ioe)
        {
            if ( Trace.isTracing( 79 ) )
            {
                Trace.println(79, 
                    "ESMFirmwareRepository: Unable to copy the esm firmware file" +
                    " " + sFirmwareVersion);
                Trace.printStackTrace(79, ioe);
            }

            ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE, ioe,
                ioe.toString(), "Error while copying ESM file to repository" );
        }
    }

    /**
     * Determines whether download should be restricted for a legacy
     * ESM firmware file, based on the current ESM versions.
     *
     * @param versions the current versions, as hexadecimal strings
     * @param ESMFirmwareFile the ESM firmware file as chosen by the user
     * @return a boolean, whether download should be restricted or not
     */
    public boolean isDownloadRestricted(String[] versions, File ESMFirmwareFile)
    {
        // Grab the properties - always
        EsmFileProperties firmwareFileProperties = EsmFileProperties.getProperties(ESMFirmwareFile);

        if ( !firmwareFileProperties.isLegacy() )
        {
            // This is a second generation ESM firmware file which is always okay
            return false;
        }

        // Don't attempt to determine the ESM file
        // type if it isn't valid
        if ( !firmwareFileProperties.isValid() )
        {
            return true;
        }

        // Legacy i-sata files need a minimum current version on every ESM
        if ( firmwareFileProperties.getVersion().substring(0,2).
                                        equals(ISATA_MAJOR_NUMBER_STRING) )
        {
            int myInt;

            // Check all versions before allowing the user to download
            for (int j = 0; j < versions.length; j++)
            {
                try
                {
                    myInt = Integer.parseInt(versions[j], HEXADECIMAL_RADIX);
                }
                catch (NumberFormatException nfe)
                {
                    Trace.println( 79, 
                        "ESMFirmwareRepository.isDownloadRestricted - " +
                        "encountered an invalid version " + versions[j]);

                    return true;
                }

                // Check for the minimum i-sata version
                if ( myInt < ISATA_MINIMUM_VERSION )
                {
                    return true;
                }
            }

            // Return false
            return false;
        }

        return false;
    }

    /**
     * @return the path to the repository
     */
    public String getPathToRepository()
    {
        return m_FileRepository.getAbsolutePath();
    }
}
