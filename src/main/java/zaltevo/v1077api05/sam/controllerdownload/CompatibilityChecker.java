package zaltevo.v1077api05.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.jal.ControllerInfo;
import zaltevo.v1077api05.sam.jal.ManagementOperationFailedException;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.jal.StorageArrayInfo;
import zaltevo.v1077api05.symbol.CompatibleFirmware;
import zaltevo.v1077api05.symbol.Convert;
import zaltevo.v1077api05.symbol.SAData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

/**
 * A helper class to check whether a <code>DownloadablePackage</code> file is compatible with
 * the Storage Array under management and the profile available on the runtime/client system. If
 * a file is not compatible the returned code describes the incompatibility.
 *
 */
public class CompatibilityChecker
{
    /**
     * Constant to indicate the file to check is an NVSRAM
     */
    public static final int NVSRAM    = 0;
    /**
     * Constant to indicate the file to check is an Firmware
     */
    public static final int FIRMWARE = 1;

    //Constants below define the possible outcomes of the
    //checker
    /**
     * Constant to indicate the file is compatible
     */
    public static final int FW_COMPATIBLE                    = 0;
    /**
     * Constant to indicate the file containes an unknown incompatibility
     */
    public static final int FW_UNKNOWN_INCOMPATIBLE          = 1;
    /**
     * Constant to indicate the file was not downloadable.
     */
    public static final int FW_NOT_DOWNLOADABLE               = 2;
    /**
     * Constant to indicate the board type is not compatible
     */
    public static final int FW_BOARD_TYPE_INCOMPATIBLE        = 3;
    /**
     * Constant to indicate the file is not compatible with the other firmware versions
     */
    public static final int FW_VERSION_INCOMPATIBLE           = 4;
    /**
     * Constant to indicate the file is compatible but versions are not fully compatible.
     */
    public static final int FW_PARTIALLY_COMPATIBLE           = 9;
    /**
     * Constant to indicate the file has no management client required for it.
     */
    public static final int FW_NO_MANAGEMENT_CLASS = 5;
    /**
     * Constant to indicate the file's DSLimit compatibility information was not found.
     */
    public static final int FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE = 6;
    /**
     * Constant to indicate the file's DACStore compatibility is incompatible.
     */
    public static final int FW_DACSTORE_INCOMPATIBLE = 7;
    /**
     * Constant to indicate the file is not compatible with the controllers sub-board type
     */
    public static final int FW_SUB_BOARD_TYPE_INCOMPATIBLE        = 8;
 

    /**
     * A constant defining the version to compare against in SAData
     */
    private static final Byte [] CHESSIE2_INTERMEDIATE_VERSION = {Byte.valueOf((byte)07), Byte.valueOf((byte)77), Byte.valueOf((byte)22)};
    public static final byte [] GALENA_VERSION = {07,84};

    /**
     * The storage array's firmware version as a byte []
     */
    private byte[]  m_CurrentFirmwareVersion;

    /**
     * Information about the compatibility of the current firmware and the
     * target for which the new firmware is being developed
     */
    private CompatibleFirmware [] m_BackwardsCompatibilities;

    /**
     * The controller board types for the controllers in the Storage Array
     */
    private String [] m_ControllerBoardTypes;

    /**
     * The controller sub-board types for the controllers in the Storage Array
     */
    private String [] m_ControllerSubmodelTypes;

    /**
     * The facade for the Storage Array to be updated
     */
    private StorageArrayFacade m_Facade;

    private boolean m_PartialCompatibilityAllowed = false;




    /**
     * Constructor.  Scans the StorageArrayInfo to obtain the relevant information to store for comparison. The same
     * method will be used for Firmware/NVSRAM compatibility.
     *
     */
    public CompatibilityChecker(StorageArrayFacade saFacade) {
        this(saFacade, saFacade.isLockedDown());
    }
    
    public CompatibilityChecker(StorageArrayFacade saFacade, boolean lockedDown) {
        m_Facade = saFacade;

        StorageArrayInfo sai = saFacade.getStorageArrayInfo();
        SAData sad = saFacade.getSaData();
        Vector tempVec = new Vector(1, 1);

        //if SA is lockeddown then controller objects does not exits and null information
        if (lockedDown == false)
        {
          ControllerInfo [] controllerInfos = sai.getControllerInfos();
          int numControllers = controllerInfos.length;

          m_CurrentFirmwareVersion = sad.getFwVersion();
          m_BackwardsCompatibilities = sai.getCompatibility();

          // it's possible to have drastically differing boards in an array
          // where the active controller has compatible components but the non-active controller
          // doesn't (or a malfunction in the active controller)
          // Providing for that here
          for(int ii = 0; ii < numControllers; ii++)
          {
              String boardId = controllerInfos[ii].getBoardID();

              if(!tempVec.contains(boardId))
              {
                  tempVec.addElement(boardId);
              }
          }

          m_ControllerBoardTypes = new String[tempVec.size()];
          tempVec.copyInto(m_ControllerBoardTypes);

          //collect the distinct sub-board types
          Vector tempVec2 = new Vector(1, 1);
          for(int ii = 0; ii < numControllers; ii++)
          {
              String boardSubModel = controllerInfos[ii].getBoardSubmodelID();

              if(!tempVec2.contains(boardSubModel))
              {
                  tempVec2.addElement(boardSubModel);
              }
          }

          m_ControllerSubmodelTypes = new String[tempVec2.size()];
          tempVec2.copyInto(m_ControllerSubmodelTypes);
        }

    }

    /**
     * Static method for converting compatibility result to a readable String
     * for storing in a TRACE
     * @param result the compatibility check result code.
     * @return A String for trace store of the result
     */
    public static String getCompatibilityTraceString(int result)
    {
        String retString = null;
        switch(result)
        {
            case FW_COMPATIBLE:
                retString = "is Compatible";
              break;
            case FW_UNKNOWN_INCOMPATIBLE:
                retString = "is Incompatible";
              break;
            case FW_NOT_DOWNLOADABLE:
                retString = "not a valid downloadable file";
              break;
            case FW_BOARD_TYPE_INCOMPATIBLE:
                retString = "not compatible with the controllers in your Storage Array";
                break;
            case FW_VERSION_INCOMPATIBLE:
                retString = "not compatible with the existing version on the Storage Array";
                break;
            case FW_NO_MANAGEMENT_CLASS:
                retString = "not compatible with this version of SANtricity Storage Manager";
                break;
            case FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE:
                retString = "DSlimit compatibility unavailable";
                break;
            case FW_DACSTORE_INCOMPATIBLE:
                retString = "DACStore is incompatible. The firmware to download" +
                    " requires additional capacity for storage array configuration data.";
                break;
            case FW_SUB_BOARD_TYPE_INCOMPATIBLE:
                retString = "not compatible with the controllers sub-board type in your Storage Array";
                break;
            default:
                retString = "Unknown compatibility";
                break;
        }
        return retString;
    }


    /**
     * Checks the compatibility of the file provided using the information contained
     * in the StorageArrayFacade passed into the constructor.
     * @param jFile A firmware image file to check for compatibility
     * @return A code reflecting the compatibility of the firmware image with this
     * Storage Array
     */
    public int checkCompatibility(File jFile, int type)
    {
        int rtnLvl = FW_NOT_DOWNLOADABLE;

        try
        {
            DownloadablePackageWrapper wrapperPkg = new DownloadablePackageWrapper(jFile);
            switch(type)
            {
            case NVSRAM:
                rtnLvl = checkNVSRAMCompatibilities(wrapperPkg);
                Trace.println(16, "Compatibility for NVSRAM file: " + jFile.getName()
                    + ", " + getCompatibilityTraceString(rtnLvl));
              break;
            case FIRMWARE:
                rtnLvl = checkFirmwareCompatibilities(wrapperPkg);
                Trace.println(16, "Compatibility for the FW file: " + jFile.getName()
                    + ", " + getCompatibilityTraceString(rtnLvl));
              break;
            }

        }
        catch(FileNotDownloadableException ex)
        {
            Trace.println(16, jFile.getPath() + " is not a Downloadble Package.");
        }
        catch(FileNotFoundException ex)
        {
            Trace.println(16, "FileNotFoundException attempting to wrap  " + jFile.getPath());
        }
        catch(IOException ex)
        {

            Trace.println(16, "IOException attempting to wrap " + jFile.getName());
            Trace.printStackTrace(16, ex);
        }
        catch(Exception ex)
        {

            Trace.println(16, "Unknown Exception for " + jFile.getPath());
            Trace.printStackTrace(16, ex);

        }
        return rtnLvl;
    }

    /**
     * Checks the NVSRAM compatibility. This level only checks the board type and
     * sub-board type compatibilities available through the NVSRAM portion of the
     * download package.
     */
     private int checkNVSRAMCompatibilities(DownloadablePackageWrapper wrapperPkg){
         int returnCode = FW_NOT_DOWNLOADABLE;

         if(wrapperPkg.containsNVSRAMImage())
         {
            returnCode = FW_COMPATIBLE;

            //indicate backwards compatiblity between current controllers &
            //the firmware update
            if(!containsSupportedTypes(m_ControllerBoardTypes, wrapperPkg.getCompatibleBoardTypes()))
            {
                returnCode = FW_BOARD_TYPE_INCOMPATIBLE;
            }
            if(!containsSupportedTypes(m_ControllerSubmodelTypes, wrapperPkg.getCompatibleSubmodels()))
            {
                returnCode = FW_SUB_BOARD_TYPE_INCOMPATIBLE;
            }
         }else
         {

             returnCode = FW_NOT_DOWNLOADABLE;
         }
         return returnCode;
     }



    /**
     * Checks the firmware compatibility: image presence, board type, sub-board type,
     * version, management class and DACStore limit.
     *
     * @return the compatible value or a compatibility error stored in
     * an <code>int</code>.
     */
    private int checkFirmwareCompatibilities(DownloadablePackageWrapper wrapperPkg){
         int returnCode = FW_COMPATIBLE;

         if(!wrapperPkg.containsFirmwareImage())
         {

             returnCode = FW_NOT_DOWNLOADABLE;
         }
         else if(!containsSupportedTypes(m_ControllerBoardTypes, wrapperPkg.getCompatibleBoardTypes()))
         {
             //Check Board Type compatibility
             returnCode = FW_BOARD_TYPE_INCOMPATIBLE;
         }
         else if(!containsSupportedTypes(m_ControllerSubmodelTypes, wrapperPkg.getCompatibleSubmodels()))
         {
             //Check for a sub-board type incompatibility
             returnCode = FW_SUB_BOARD_TYPE_INCOMPATIBLE;
         }
         else if(!isVersionCompatible(wrapperPkg))
         {
             //Check for version compatibility incompatibility
             if (m_PartialCompatibilityAllowed)
             {
                 returnCode = FW_PARTIALLY_COMPATIBLE;
             }
             else
             {
                 returnCode = FW_VERSION_INCOMPATIBLE;
             }
         }
         else if(!isManagementClassAvailable(wrapperPkg.getManagementClassNames()))
         {
             //Check for management client incompatibility
             returnCode = FW_NO_MANAGEMENT_CLASS;
         }else if (wrapperPkg.isDacStoreLimited())
         {
             int dsLimit = wrapperPkg.getDacStoreLimit();
             try
             {
                 if(m_Facade.hasDacstoreIncompatibleVolumes(dsLimit))
                 {
                     returnCode = FW_DACSTORE_INCOMPATIBLE;
                 }

             }
             catch(ManagementOperationFailedException ex)
             {
                 // if locked, suppressing DSLimit compatibility check will be required
                 if (m_Facade.isLockedDown())
                 {
                     returnCode = FW_COMPATIBLE;
                 }
                 else
                 {
                     returnCode = FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE;
                 }
             }
         }

         return returnCode;
     }

    /**
     * Do intermediate version check for the Chessie2 firmware.
     *
     * @param firmwareImage The FIle object of the new firmware.
     * @return An array of 3 String objects.  The first entry will be the version of the
     * firmware image, the second entry will be the current firmware on the controller,
     * and the third will be the message naming the required Chessie2 intermediate version.
     * A null value indicates that no intermediate firmware is required or the check failed.
     */
    public String [] checkIntermediateFirmwareRequired(File firmwareImage)
    {
        SAData sad = m_Facade.getSaData();
        byte [] currentSAVersion = sad.getFwVersion();

        String [] retArray = null;
        if((byte) (currentSAVersion[0] % 10) == CHESSIE2_INTERMEDIATE_VERSION[0].byteValue()
                && currentSAVersion[1] == CHESSIE2_INTERMEDIATE_VERSION[1].byteValue()
                && currentSAVersion[2] < CHESSIE2_INTERMEDIATE_VERSION[2].byteValue()){

                try
                {
                    DownloadablePackageWrapper wrapperPkg = new DownloadablePackageWrapper(firmwareImage);
                    byte [] newSAVersion = wrapperPkg.getFirmwareVersionAsBytes();

                    //An image at or above the Galena version needs the intermediate first
                    byte numeric = (byte) (newSAVersion[0] % 10);
                    if(numeric > GALENA_VERSION[0]
                      || (numeric == GALENA_VERSION[0] && newSAVersion[1] >= GALENA_VERSION[1]))
                    {
                        //The intermediate is required return appropriate values
                        retArray = new String[3];

                        retArray[0] = Convert.toVersionString(newSAVersion);
                        retArray[1] = Convert.toVersionString(currentSAVersion);
                        retArray[2] = MessageFormat.format(zaltevo.v1077api05.fwutility.controllerdownload.Resource.getString("INTERMEDIATE_FW_VERSION"),
                          (Object[]) CHESSIE2_INTERMEDIATE_VERSION);
                    }
                }
                catch(FileNotDownloadableException ex)
                {
                    if(ex.getExceptionCode() == 1)
                    {
                        Trace.println(79, Level.SEVERE, firmwareImage.getPath() + " is not a Downloadble Package.");
                    }
                }
                catch(FileNotFoundException ex)
                {
                    Trace.println(79, Level.SEVERE, "FileNotFoundException attempting to wrap " + firmwareImage.getPath());
                }
                catch(IOException ex)
                {
                    Trace.println(79, Level.SEVERE, "IOException attempting to wrap " + firmwareImage.getName());
                }
                catch(Exception ex)
                {
                    Trace.println(79, Level.SEVERE, "Unknown Exception " + firmwareImage.getPath());
                    Trace.printStackTrace(79, Level.SEVERE, ex);
                    retArray = null;
                }
        }

        return retArray;
    }


    /**
     * Returns true if all elements in theRequired array are contained
     * in theAvailable.  If theAvailable is null then true is returned.
     *
     * @return true if theAvailable contains all
     * elements in theRequired or is not defined, false otherwise.
     */
    private boolean containsSupportedTypes(String [] theRequired, String [] theAvailable)
    {

        boolean isSupported = true;
        if(null != theAvailable)
        {
            for(int ii = 0; ii < theRequired.length && isSupported; ii++)
            {
                //Compare:
                isSupported = false;
                for(int jj = 0; jj < theAvailable.length; jj++)
                {
                    if(theRequired[ii].equals(theAvailable[jj]))
                    {
                        isSupported = true;
                        break;
                    }

                }
            }
        }

        return isSupported;

    }

     /**
     * Check the firmware's version compatibility produced by the
     * DownloadablePackage object passed.  The package's compatibility information
     * for the current firmware is used first; if none matches, the storage array's
     * backwards compatibility information for the package version is used.
     *
     */
    private boolean isVersionCompatible(DownloadablePackageWrapper wrapperPkg){

        CompatibleFirmware compatibility  = null;
        CompatibleFirmware compatibility2 = null;
        boolean isCompatible = false;


        //Compare the package with the current firmware compatibility information
        CompatibleFirmware [] firmwareCompatibilities = wrapperPkg.getFirmwareCompatibilities();
        if(null != firmwareCompatibilities && null != m_CurrentFirmwareVersion)
        {
            for(int ii = 0; ii < firmwareCompatibilities.length; ii++)
            {
                CompatibleFirmware aFwCompat = firmwareCompatibilities[ii];
                if(doVersionsMatch(m_CurrentFirmwareVersion, aFwCompat.getFwVersion()))
                {
                    //found match
                    compatibility2 = aFwCompat;
                }
            }

        }

        //Compare the backwards compatibilities
        if(null == compatibility2)
        {
            byte [] packageFwVersion = wrapperPkg.getFirmwareVersionAsBytes();
            if(null != m_BackwardsCompatibilities && null != packageFwVersion)
            {
                int length = m_BackwardsCompatibilities.length;
                for(int counter = 0; counter < length; counter++)
                {
                    //loop through to set compatibility
                    CompatibleFirmware aCompt = m_BackwardsCompatibilities[counter];
                    if(doVersionsMatch(packageFwVersion, aCompt.getFwVersion()))
                    {
                        //found match
                        compatibility = aCompt;
                    }
                }//end for loop to set compatibility for this element
            }
        }
        if (null != compatibility)
        {
            isCompatible = compatibility.getCompatible();
        }
        if (null != compatibility2)
        {
            isCompatible = compatibility2.getCompatible();
        }
        return isCompatible;
    }

    /**
     * Checks whether the first <code>byte</code> array input matches the
     * second.  A -1 in either array will result in the comparison
     * return being true for that byte on the second array.
     *
     * @param first the first version array to compare
     * @param second the second version array to compare
     * @return true if the first array matches, false otherwise.
     */
    private boolean doVersionsMatch(byte [] first, byte[] second){
        boolean matches = true;
        if(null != first && null != second)
        {
            if(first.length == second.length)
            {
                int length = first.length;
                for(int counter = 0; counter < length; counter++)
                {
                    if(first[counter] != second[counter]
                      && first[counter] != -1 && second[counter] != -1)
                    {
                        //Not compatible
                        return false;
                    }
                }
            }
            else
            {
                matches = false;
            }
        }
        else
        {
            matches = false;
        }

        return matches;
    }


    /**
     * Checks the list of provided names to see if any management class exists for
     * the management client.
     *
     * @param mClassNames an array of fully qualified class Names to check for
     * availability in the JVM.
     * @return false if none of the names are available in the JVM as class files
     */
    private boolean isManagementClassAvailable(String [] mClassNames
      ){

        //Theory is that if we can instantiate one of the classes in
        //the list then most likely we have access to what is needed.
        boolean isAvailable = false;
        for(int ii = 0, length = mClassNames.length; ii < length; ii++)
        {
            try
            {
                //Get the class by name
                Class.forName(mClassNames[ii]);
                isAvailable = true;
                Trace.println(16, "ManagementClass is Available " + mClassNames[ii]);
                break;
            }
            catch(ClassNotFoundException ex)
            {
                Trace.println(16, "ClassNotFoundException for = " + mClassNames[ii]);
            }
        }

        if(Trace.isTracing(16))
        {
            if(!isAvailable)
            {
                Trace.println(16, "ManagementClass is Not Available");
            }
        }
        return isAvailable;
    }

    /**
     * Returns true if the file is a firmware downgrade that is not allowed, otherwise false.
     * @param theFile Download package file containing the firmware image
     * @param type the type of the file
     * @param allowDowngrade flag true if firmware download expected to downgrade firmware
     * @return true if the firmware is not a legal firmware download otherwise will return false
     */
    public boolean isNotLegalFirmwareDowngrade(File theFile, int type, boolean allowDowngrade)
    {
        boolean isLegal = false;

        try
        {
            DownloadablePackageWrapper wrapperPkg = new DownloadablePackageWrapper(theFile);
            if(type == FIRMWARE && !allowDowngrade)
            {
                if(isFirmwareDowngrade(wrapperPkg))
                {
                    isLegal = true;
                    Trace.println(16, "File: " + theFile.getName()
                        + " is not legal Firmware downgrade ");
                }
            }
        }
        catch(FileNotDownloadableException ex)
        {
            Trace.println(16, theFile.getPath() + " is not a Downloadble Package.");
        }
        catch(FileNotFoundException ex)
        {
            Trace.println(16, "FileNotFoundException attempting to wrap " + theFile.getPath());
        }
        catch(IOException ex)
        {
            Trace.println(16, "IOException attempting to wrap " + theFile.getName());
        }
        catch(Exception ex)
        {
            Trace.println(16, "Unknown Exception " + theFile.getPath());
        }

        return isLegal;

    }

    /**
     * Internal method to check whether the version of the firmware image is less than
     * the version of the controller. This method assumes versions follow the convention AA.BB.CC.DD
     * will not verify the version versus any DACstore constraints.
     */
    private boolean isFirmwareDowngrade(DownloadablePackageWrapper wrapperPkg)
    {
        byte [] imageFwVersion = null;
        boolean isDowngrade = false;
        if(wrapperPkg != null)
        {
            imageFwVersion = wrapperPkg.getFirmwareVersionAsBytes();
        }

        if(imageFwVersion != null && m_CurrentFirmwareVersion != null)
        {
            if(imageFwVersion.length != m_CurrentFirmwareVersion.length)
            {
                //Invalid version
                return false;
            }
            else if(imageFwVersion.length != 4)
            {
                return false;
            }
            else if(imageFwVersion[0] < 0  || imageFwVersion[0] > (byte) 99)
            {
                return false;
            }
            else if(m_CurrentFirmwareVersion[0] < 0  || m_CurrentFirmwareVersion[0] > (byte) 99)
            {
                return false;
            }
            else
            {
                // compare only the last digit of the first field and the second field

                byte majorImage = (byte) (imageFwVersion[0] % 10);
                byte majorController = (byte) (m_CurrentFirmwareVersion[0] % 10);

                if(majorImage < majorController)
                {
                    isDowngrade = true;
                }
                else if(majorImage == majorController
                  && imageFwVersion[1] < m_CurrentFirmwareVersion[1])
                {
                    isDowngrade = true;
                }

            }
        }
        else
        {
            //not a downgrade.
            return false;
        }
        return isDowngrade;


    }

    /**
     * Set the Compatibility information for checker to use so
     * an existing StorageArrayFacade need not be ultilized
     * @param boardType controller board type.
     * @param submodelType controller sub-board type.
     */
    public void setCompatibilityInformation(String boardType, String submodelType)
    {
        setCompatibilityInformation(boardType, submodelType, null);
        m_PartialCompatibilityAllowed = true;
    }

    /**
     * Set the Compatibility information for checkers to use so
     * an existing StorageArrayFacade need not be utilized.
     * @param boardType controller board type.
     * @param submodeType controller sub-board type.
     * @param versionInfo the version for the controllers current firmware
     */
    public void setCompatibilityInformation(String boardType, String submodeType, byte [] versionInfo)
    {
        m_ControllerBoardTypes = new String [] { boardType };
        m_ControllerSubmodelTypes = new String [] { submodeType };
        m_CurrentFirmwareVersion = versionInfo;
    }

    /**
     * Checks the downloadable package firmware versus the firmware version contained in the supplied
     * four element controller <code>byte []</code> version array.
     * @param curControllerFw a <code> byte []</code> object containing the current firmware versions on the controller
     * @param wrapperPkg a populated <code>DownloadablePackageWrapper</code> object
     */
    public static boolean isDowngrade(byte[] curControllerFw, DownloadablePackageWrapper wrapperPkg){

        byte [] imageFwVersion = null;
        boolean isDowngrade = false;
        if(wrapperPkg != null)
        {
            imageFwVersion = wrapperPkg.getFirmwareVersionAsBytes();
        }

        if(imageFwVersion != null && curControllerFw != null)
        {
            if(imageFwVersion.length != curControllerFw.length)
            {
                //Invalid version
                return false;
            }
            else if(imageFwVersion.length != 4)
            {
                return false;
            }
            else if(imageFwVersion[0] < 0  || imageFwVersion[0] > (byte) 99)
            {
                return false;
            }
            else if(curControllerFw[0] < 0  || curControllerFw[0] > (byte) 99)
            {
                return false;
            }
            else
            {
                // compare only the last digit of the first field and the second field

                byte majorImage = (byte) (imageFwVersion[0] % 10);
                byte majorController = (byte) (curControllerFw[0] % 10);

                if(majorImage < majorController)
                {
                    isDowngrade = true;
                }
                else if(majorImage == majorController
                  && imageFwVersion[1] < curControllerFw[1])
                {

                    isDowngrade = true;
                }

            }
        }
        else
        {
            //not a downgrade.
            return false;
        }
        return isDowngrade;
    }



}
