package zaltevo.v1084api04.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.symbol.CompatibleFirmware;
import zaltevo.v1084api04.symbol.SAData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

/**
 * This class is used to check compatibility of a downloadable.  A 
 * CompatibilityChecker object can be created by passing in a valid
 * StorageArrayFacade object.  This CompatibilityChecker can then be called
 * to check whether an artifact is compatible with with the storage array that is
 * represented by the passed in StorageArrayFacade, on which the constructor was
 * called.
 * 
 *
 */
public class CompatibilityChecker

{
    /**
     * Indicates that the file results were determined from a nvsram file
     */
    public static final int NVSRAM = 0;
    
    /**
     * Indicates that the file results were determined from a firmware file
     */     
    public static final int FIRMWARE = 1;
    
    /**
     * The file is compatible.
     */     
    public static final int FW_COMPATIBLE = 0;
    
    /**
     * The file results are Incompatible for a reason other than versions
     * , boardtype, or managementclass.
     */     
    public static final int FW_UNKNOWN_INCOMPATIBLE = 1;
    
    /**
     * The File is not a Downloadble Package.
     */
    public static final int FW_NOT_DOWNLOADABLE = 2;
    
    /**
     * The board type does not matchup with the installed controllers in the
     * array
     */
    public static final int FW_BOARD_TYPE_INCOMPATIBLE = 3;

    /**
     * The controller version is incompatible with the existing version.
     */
    public static final int FW_VERSION_INCOMPATIBLE = 4;

    /**
     * Does not have one of the management classes listed as compatible.
     */
    public static final int FW_NO_MANAGEMENT_CLASS = 5;

    /**
     * DSLimit compatibility unavailable
     */
    public static final int FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE = 6;

    /**
     * DACStore Incompatible
     */
    public static final int FW_DACSTORE_INCOMPATIBLE = 7;

    /**
     * Controller sub-board type does not matchup with
     * the installed controllers in the array
     */
    public static final int FW_SUB_BOARD_TYPE_INCOMPATIBLE = 8;
    
    /**
     * Partal compatibility is allowed but versions are incompatible.
     * Used only for class level
     */
    public static final int FW_PARTIALLY_COMPATIBLE = 9;
    
    private byte[] m_CurrentFirmwareVersion; /*
                                              * The firmware running on the
                                              * installed controllers
                                              */
    private CompatibleFirmware[] m_BackwardsCompatibilities; /*
                                                              * Information
                                                              * indicating the
                                                              * existing
                                                              * firmware's
                                                              * compatibility
                                                              */
    private String[] m_ControllerBoardTypes; /*
                                              * The array of what kind of boards
                                              * are installed into the
                                              * controllers
                                              */
    private String[] m_ControllerSubmodelTypes;
    private StorageArrayFacade m_Facade;
    private boolean m_PartialCompatibilityAllowed; // a hacky way to ignore
                                                                      // version compatibility of the firmware

    /**
     * Initialize the compatibility information by reading the prior firmware
     * version from the storage array, retrieving the controller board type, and
     * retrieving the backwards compatibilties from the storage array.
     * 
     * @param facade The StorageArrayFacade that represents the storage array
     * against which we'll do compatibility checking
     */
    public CompatibilityChecker(final StorageArrayFacade facade)
    {
        this(facade, facade.isLockedDown());
    }

    /**
     * Initialize the compatibility information by reading the prior firmware
     * version from the storage array, retrieving the controller board type, and
     * retrieving the backwards compatibilties from the storage array.  The passed in
     * isLockedDown flag indicates to the CompatibilityChecker whether or not
     * it should attempt to read compatibilities from the array.
     * 
     * @param facade The StorageArrayFacade that represents the storage array
     * against which we'll do compatibility checking
     * 
     * @param isLockedDown The isLockedDown flag is used to determine whether
     * the CompatibilityChecker class will read compatibility information from
     * the storage array.  If it is set, no compatibility information is read
     * from the array.
     */
    public CompatibilityChecker(final StorageArrayFacade facade,
            final boolean isLockedDown)
    {
        m_Facade = facade;
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        SAData saData = m_Facade.getSaData();
        int length;
        String boardtype;
        String subBoardType;

        Vector<String> types = new Vector<String>(1, 1);
        if (!isLockedDown) {

            ControllerInfo[] controllerInfos =
                    saInfo.getControllerInfos();
            
            length = controllerInfos.length;
            m_CurrentFirmwareVersion = saData.getFwVersion();
            m_BackwardsCompatibilities = saInfo.getCompatibility();

            // collect the distinct board types, skipping controllers with status 3
            for (int i = 0; i < length; i++) {
                boardtype = controllerInfos[i].getBoardID();
                if (!types.contains(boardtype) &&
                        controllerInfos[i].getStatus().getValue() != 3) {
                    types.addElement(boardtype);
                }
            }
            m_ControllerBoardTypes = new String[types.size()];
            types.copyInto(m_ControllerBoardTypes);

            
            Vector<String> subBoardTypes = new Vector<String>(1, 1);
            for (int i = 0; i < length; i++) 
            {
            	subBoardType = controllerInfos[i].getBoardSubmodelID();
            	if (!subBoardTypes.contains(subBoardType) &&
            			controllerInfos[i].getStatus().getValue() != 3) {
            		
            		subBoardTypes.addElement(subBoardType);
            	}
            }
            m_ControllerSubmodelTypes = new String[subBoardTypes.size()];
            subBoardTypes.copyInto(m_ControllerSubmodelTypes);
        }
    }

    /**
     * Get the Compatibility that would be output in the Trace file.
     * @param compatibility the value of compatibility crated
     * @return the string that exist for the compatibility that create.
     */
    public static String getCompatibilityTraceString(final int compatibility)
    {
        String compatibilityTraceOut;
        switch (compatibility) {
            case FW_COMPATIBLE: {
                compatibilityTraceOut = "is Compatible";
                break;
            }
            case FW_UNKNOWN_INCOMPATIBLE: {
                compatibilityTraceOut = "is Incompatible";
                break;
            }
            case FW_NOT_DOWNLOADABLE: {
                compatibilityTraceOut = "not a valid downloadable file";
                break;
            }
            case FW_BOARD_TYPE_INCOMPATIBLE: {
                compatibilityTraceOut =
                        "not compatible with the controllers in your"
                                + " Storage Array";
                break;
            }
            case FW_VERSION_INCOMPATIBLE: {
                compatibilityTraceOut =
                        "not compatible with the existing version"
                                + " on the Storage Array";
                break;
            }
            case FW_NO_MANAGEMENT_CLASS: {
                compatibilityTraceOut =
                        "not compatible with this version of SANtricity "
                                + "Storage Manager";
                break;
            }
            case FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE: {
                compatibilityTraceOut = "DSlimit compatibility unavailable";
                break;
            }
            case FW_DACSTORE_INCOMPATIBLE: {
                compatibilityTraceOut =
                        "DACStore is incompatible. The "
                                + "firmware to download requires additional "
                                + "capacity for storage array configuration "
                                + "data.";
                break;
            }
            case FW_SUB_BOARD_TYPE_INCOMPATIBLE: {
                compatibilityTraceOut = "not compatible with the controllers"
                        + " sub-board type in your Storage Array";
                break;
            }
            
            default: {
                compatibilityTraceOut = "Unknown compatibility";
                break;
            }
        }
        return compatibilityTraceOut;
    }

    /**
     * Check the compatibility of the file with the current storage array.  This
     * function is only designed to parse one type of downloadable at a time, so a 
     * firmware file can't be checked for compatibility as NVSRAM.
     * @param file The file to check compatibility on.
     * @param compatibilityType Indicates what type of downloadable to check the 
     * file for.
     * @return The compability findings.  See one of the many values supplied within
     * this class to have a better degree of detail on the specifics why a file is
     * compatible, incompatible, or just plain not a downloadble.
     */
    public int checkCompatibility(final File file, final int compatibilityType)
    {
        int compatibility = CompatibilityChecker.FW_NOT_DOWNLOADABLE;
        try {

            DownloadablePackageWrapper wrapper = new DownloadablePackageWrapper(
                    file);

            // call the compliance check for the nvsram 
            //or firmware depending on the option passed 
            if (compatibilityType == CompatibilityChecker.NVSRAM) {
                compatibility = checkNVSRAMCompatibilities(wrapper);

                Trace.println(16,
                        "Compatibility for NVSRAM file: " + file.getName()
                                + ", "
                                + getCompatibilityTraceString(compatibility));
            } else if (compatibilityType == CompatibilityChecker.FIRMWARE) {

                compatibility = checkFirmwareCompatibilities(wrapper);

                Trace.println(16,
                        "Compatibility for the FW file: " + file.getName()
                                + ", "
                                + getCompatibilityTraceString(compatibility));
            }

        } catch (FileNotDownloadableException e) {

            Trace.println(16, file.getPath()
                    + " is not a Downloadble Package.");
        } catch (FileNotFoundException e) {

            Trace.println(16,
                    "FileNotFoundException attempting to wrap  "
                            + file.getPath());
        } catch (IOException e) {

            Trace.println(16,
                    "IOException attempting to wrap " + file.getName());
            Trace.printStackTrace(16, e);
        } catch (Exception e) {

            Trace.println(16,
                    "Unknown Exception for " + file.getPath());
            Trace.printStackTrace(16, e);
        }
        
        return compatibility;

    }

    /**
     * Internal method responsible for checking the compatibility of NVSRAM.
     * @param wrapper the wrapper around the downloadable package that contains the
     * NVSRAM file to check
     * @return The compatibility results.
     */
    private int checkNVSRAMCompatibilities(final DownloadablePackageWrapper wrapper)

    {

        int compatibility = FW_UNKNOWN_INCOMPATIBLE;

        if (wrapper.containsNVSRAMImage()) {

            compatibility = FW_COMPATIBLE;

            if (!containsSupportedTypes(m_ControllerBoardTypes, wrapper
                    .getCompatibleBoardTypes())) {
                compatibility = FW_BOARD_TYPE_INCOMPATIBLE;
            }    
            
            if (!containsSupportedTypes(m_ControllerSubmodelTypes, wrapper
                    .getCompatibleSubmodels())) {
                compatibility = FW_SUB_BOARD_TYPE_INCOMPATIBLE;
            }

        } else {
            compatibility = FW_NOT_DOWNLOADABLE;
        }
        return compatibility;
    }

    /**
     * Internal method responsible for checking the compatibility of firmware.
     * 
     * @param wrapper the wrapper around the downloadable package that contains the
     * firmware file to check
     * @return The compatibility results.
     */
    private int checkFirmwareCompatibilities(final DownloadablePackageWrapper wrapper)
    {
        int compatibility;
        compatibility = FW_COMPATIBLE; // mark the firmware as compatible

        if (!wrapper.containsFirmwareImage()) {
            compatibility = FW_NOT_DOWNLOADABLE;
        }

        else if (!containsSupportedTypes(m_ControllerBoardTypes, wrapper
                .getCompatibleBoardTypes())) {
            compatibility = FW_BOARD_TYPE_INCOMPATIBLE;
        }

        else if (!containsSupportedTypes(m_ControllerSubmodelTypes, wrapper
                .getCompatibleSubmodels())) {
            compatibility = FW_SUB_BOARD_TYPE_INCOMPATIBLE;
        }

        else if (!isVersionCompatible(wrapper)) {
            if (m_PartialCompatibilityAllowed) {
                compatibility = FW_PARTIALLY_COMPATIBLE;
            } else {
                compatibility = FW_VERSION_INCOMPATIBLE;
            }
        } else if (!isManagementClassAvailable(wrapper
                .getManagementClassNames())) {
            /*
             * None of the management classes named by the package can be
             * found among the installed classes.
             */
            compatibility = FW_NO_MANAGEMENT_CLASS;
        } else if (wrapper.isDacStoreLimited()) {
            final int dslimit = wrapper.getDacStoreLimit();           
            if (SwingUtilities.isEventDispatchThread()) {           
                // run the check as a task and wait for its result
                AbstractTask task = new AbstractTask<Integer>() {                
                    @Override
                    protected Integer doTask(boolean finished, boolean interruptable)
                        throws Exception {
                            return checkDacstoreIncompatibleVolumes(dslimit);
                    }               
                };
                TaskFactory.createScheduledTask(
                    task, 0L, TimeUnit.MILLISECONDS).run();                
                try {
                    return (Integer)task.get();
                } catch(Exception e) {
                    Trace.getComponent(16).printStackTrace(
                        Level.WARNING, e);
                    return FW_UNKNOWN_INCOMPATIBLE;
                }
            } else {
                return checkDacstoreIncompatibleVolumes(dslimit);
            }
        }        
        return compatibility;
    }
    
    private int checkDacstoreIncompatibleVolumes(int dacstoreSizeLimit) {
        int compat;
        try {
            if (!m_Facade.hasDacstoreIncompatibleVolumes(dacstoreSizeLimit)) {
                compat = FW_COMPATIBLE;
            } else {
                compat = FW_DACSTORE_INCOMPATIBLE;
            }
        } catch (ManagementOperationFailedException me) {
            if (!m_Facade.isLockedDown()) {
                compat = FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE;
            } else {
                compat = FW_COMPATIBLE;
            }
        }
        return compat;
    }
    
    /**
     * Returns whether compatibleTypes contains all of the elements within
     * types.
     * @param types The array that we check to see if Strings from it are within
     * the compatible types array.
     * @param compatibleTypes The array of types that types is checked against
     * for containment of every element
     */
    private boolean containsSupportedTypes(final String[] types, final String[] compatibleTypes)

    {
        int firstIndex = 0;
        boolean result = true;

        if (null != compatibleTypes) {
            while (firstIndex < types.length && result) {
                result = false;
                for (int secondIndex = 0; secondIndex < compatibleTypes.length; secondIndex++) {
                    if (types[firstIndex].equals(compatibleTypes[secondIndex])) {
                        result = true;
                        break;
                    }
                }
                firstIndex++;
            }
        }
        return result;
    }
    
    /**
     * Determine whether the version of the firmware represented by the
     * passed in wrapper is compatible with the version of the firmware 
     * running on the storage array that this CompatibilityChecker object
     * represents.
     * 
     * The package's compatibility list is searched for the current firmware
     * version first; if no entry matches, the array's backwards compatibility
     * list is searched for the package's firmware version.
     * 
     * @param wrapper The wrapper around the downloadable package that contains the
     * firmware we're checking.
     * @return whether the specified version is compatible with the current version.
     */
    private boolean isVersionCompatible(final DownloadablePackageWrapper wrapper)

    {        
        CompatibleFirmware matchedCompatibility = null;
        
        CompatibleFirmware[] compatibleFirmwareVersions = wrapper
                .getFirmwareCompatibilities();
        
        byte[] packageFWtoBeInstalled = null;

        if (null != compatibleFirmwareVersions && null != m_CurrentFirmwareVersion) {
            for (CompatibleFirmware firmwareVersion : compatibleFirmwareVersions) {
                if (doVersionsMatch(m_CurrentFirmwareVersion, 
                		firmwareVersion.getFwVersion())) {
                    matchedCompatibility = firmwareVersion;
                }
            }
        }
        
        if (null == matchedCompatibility) {
            packageFWtoBeInstalled = wrapper.getFirmwareVersionAsBytes();

            if (null != m_BackwardsCompatibilities && null != packageFWtoBeInstalled) {
                for (int arrayindex = 0; 
                	arrayindex < m_BackwardsCompatibilities.length; arrayindex++) {
                    CompatibleFirmware badFw = m_BackwardsCompatibilities[arrayindex];
                    if (doVersionsMatch(packageFWtoBeInstalled, 
                    		badFw.getFwVersion())) {
                        matchedCompatibility = badFw;
                    }
                }
            } 
        }
        
        boolean isVersionCompatible = false;
        
        if (null != matchedCompatibility) { // there is a version match!
            //Check that the package is compatible with this version
            isVersionCompatible = matchedCompatibility.getCompatible();            
        } 
        
        // Either the existing version and planned package are not compatible,
        // or we don't have any compatibility information.  Either way, we'll have 
        // to return isVersionCompatible as false.
        return isVersionCompatible;
    }
    
    /**
     * Determine whether the passed in versions match, where a match is defined as:
     * all bytes of left and right are identical, unless the passed in left or right
     * byte is -1, which matches all values.
     * @param leftFirmwareVersion one of the arrays to tests the array's bytes against each other
     * @param rightFirmwareVersion one of the arrays to tests the array's bytes against each other
     * @return Whether the specified firmware versions match, where a match is loosely described
     * as indicated by the javadoc
     */
    private boolean doVersionsMatch(byte[] leftFirmwareVersion, byte[] rightFirmwareVersion)
    {
    	boolean versionsMatch = true;

        // verify that the current version and the installed version are in fact
        // populated, and they have the same length
        if (null != leftFirmwareVersion && null != rightFirmwareVersion && 
        		leftFirmwareVersion.length == rightFirmwareVersion.length) {
        	
            int count = leftFirmwareVersion.length;
            // Iterate over each byte of all firmware versions.
            // If we indicate that every byte in the version 
            // (ex. 07. 75. 00. 00) matches, we say that the 
            // version matches.
            for (int i = 0; i < count; i++) {
            	if (leftFirmwareVersion[i] != rightFirmwareVersion[i] && 
            			leftFirmwareVersion[i] != (byte)-1 && rightFirmwareVersion[i] != (byte)-1) {
            		versionsMatch = false;
            		break;
            	}
            }
        } else {
        	// One firmware didn't have valid version information. 
        	// How can we differentiate versions if we don't have any valid version information?
        	// We can't.
        	versionsMatch = false;
        }
        
    	return versionsMatch;    	
    }
    
    /**
     * Is one of the management class names referenced in the firmware wrapper
     * able to be instantiated?
     * @param managementClassNames the management classes supported by a package file 
     * @return Is at least one of the management class names supported?
     */
    private boolean isManagementClassAvailable(final String[] managementClassNames)

    {
        int currentIndex = 0; /* The current Index through the array. */
        int length = managementClassNames.length; /*
                                                   * The length of the list of
                                                   * management classes.
                                                   */
        boolean result = false; /* The result of looking for a management class. */

        while (currentIndex < length && !result) {

            /*
             * Set Result to true if and only if the class is found.
             */
            try {

                Class.forName(managementClassNames[currentIndex]);
                result = true;
                Trace.println(16,
                        "ManagementClass is Available "
                                + managementClassNames[currentIndex]);
            } catch (ClassNotFoundException cnf) {
                Trace.println(16,
                        "ClassNotFoundException for = "
                                + managementClassNames[currentIndex]);
            }

            currentIndex++;
        }

        if (Trace.isTracing(16) && !result) {

            Trace.println(16,
                    "ManagementClass is Not Available");

        }
        return result;

    }

    /**
     * Check if the firmware file is a legal download when downgrading is involved. 
     * This means check if the firmware to be downloaded is a downgrade from the 
     * firmware on the array.  If it is, and downgrades are not allowed in that 
     * circumstance, return true.
     * 
     * @param file The file that represents the downloadable package in which
     * we want to know if it's the latest firmware version.
     * @param downloadType Indicates whether we're checking is downgrading is
     * allowed in the context of firmware or NVSRAM
     * @param downgradeAllowed Whether downgrades are allowed in the context
     * where this function was called.
     * @return Whether the file is a valid download, taking downgrades into account
     */
    public boolean isNotLegalFirmwareDowngrade(final File file, final int downloadType,
            final boolean downgradeAllowed)
    {
        boolean result = false;
        try {
            DownloadablePackageWrapper wrapper = new DownloadablePackageWrapper(
                    file);

            if (downloadType == CompatibilityChecker.FIRMWARE
                    && !downgradeAllowed && isFirmwareDowngrade(wrapper)) {
                result = true;
                Trace.println(16,
                        "File: " + file.getName()
                                + " is not legal Firmware downgrade ");
            } else {
                result = false;
            }
        } catch (FileNotDownloadableException e) {

            Trace.println(16, file.getPath()
                    + " is not a Downloadble Package.");
        } catch (FileNotFoundException e) {

            Trace.println(16,
                    "FileNotFoundException attempting to wrap "
                            + file.getPath());
        } catch (IOException e) {

            Trace.println(16,
                    "IOException attempting to wrap " + file.getName());
        } catch (Exception e) {

            Trace.println(16,
                    "Unknown Exception " + file.getPath());
        }
        return result;
    }    

    /**
     * Returns if the firmware version in the specified firmware file is a downgrade
     * from what is already on the storage array that would be upgraded..
     * 
     * This is determined by checking the firmware version number in the packaged
     * firmware and seeing if it is less than the firmware version number on
     * the storage array.
     * 
     * @param wrapper the wrapper that encases the downloadable firmware we'll 
     * parse for a version number.
     * @return Whether the indicated firmware file is a downgrade
     */
    private boolean isFirmwareDowngrade(final DownloadablePackageWrapper wrapper) 
    {
        byte[] fwVersion = null;
        int cfwmajor = 0; // c is for current
        int cfwminor = 0; // p is for package
        byte pfwmajor;
        byte pfwminor;

        if (wrapper != null) {
            fwVersion = wrapper.getFirmwareVersionAsBytes();
        }

        if (fwVersion != null && m_CurrentFirmwareVersion != null) 
        {
        	/*
        	 * Assumption is that we have a valid current firmware version number
        	 * and one in the package to be downloaded.  Check the version numbers
        	 * to see if the package version is lower than the current version.  
        	 * If it is, return true, as downloading the package would constitute a 
        	 * downgrade.
        	 */
        	if (fwVersion.length != m_CurrentFirmwareVersion.length) 
            {
            	return false;
            }
       	
            // do we have 4 part version numbers?
        	if(fwVersion.length != 4)
        	{
        		return false;
        	}

            // is the package major number within 0..99?
        	if (fwVersion[0] < 0 || fwVersion[0] > 99) 
        	{
        		return false;
        	}

            // is the current firmware major number within 0..99?
        	if (m_CurrentFirmwareVersion[0] < 0 || m_CurrentFirmwareVersion[0] > 99) 
        	{
        		return false;
        	}
        	
        	// get the actual version numbers of the major and minor numbers of 
        	// each version string.
        	pfwmajor = (byte)(fwVersion[0] % 10);
        	pfwminor = fwVersion[1];

        	cfwmajor = (byte)(m_CurrentFirmwareVersion[0] % 10);
        	cfwminor = m_CurrentFirmwareVersion[1];        

        	// major number lower than the current major number?
        	if (pfwmajor < cfwmajor) 
        	{
        		return true;
        	}

        	// major number matches, check minor number
        	if ((pfwmajor == cfwmajor) && pfwminor < cfwminor) 
        	{
        		return true;
        	}
        }

        return false;
    }

    /**
     * Set the board Type and the sub-board type explicitly, without a current
     * firmware version, and allow partial compatibility.
     * This allows compatibility checking without a valid
     * StorageArrayFacade object.
     * 
     * @param boardType the board type that you want to be compatible with
     * @param subBoardType the sub-board type that you want to be compatible with
     */
    public void setCompatibilityInformation(final String boardType,
            final String subBoardType)
    {
        setCompatibilityInformation(boardType, subBoardType, null);
        
        // explicitly indicate that we must allow for the handling 
        // when the version data of the firmware the user tries to 
        // download is incompatible.
        // That is, explicitly indicate on a class level that partially
        // compatible is allowed.
        m_PartialCompatibilityAllowed = true;
    }    

	/**
	 * Set compatibility checker information without partial compatibility support.
	 * 
	 * This call caputures all the relevant data for controller package compatibility checking.
	 * @param boardType The boardtype e of the controller the package will go on.
	 * @param subBoardType The sub board type e of the controller the package will go on.
	 * @param currentFirmwareVersion The version of the firmware on the controller in 
	 * the storage array.
	 */
	public void setCompatibilityInformation(final String boardType,
			final String subBoardType, final byte[] currentFirmwareVersion) {
		m_ControllerBoardTypes = new String[] { boardType };
		m_ControllerSubmodelTypes = new String[] { subBoardType };

		// the firmware version currently on the controller
		m_CurrentFirmwareVersion = currentFirmwareVersion;
	}

	/**
	 * Determine if a firmware version is a downgrade from 
     * what is already on the storage array that would be upgraded.
     * 
     * isFirmwareDowngrade test: is the version of the package
     * that would be downloaded lower than the current version on the storage array.
     * 
	 * @param currentVersion The currently installed version (7.75.x.y) for example
	 * @param wrapper The wrapper around a package, so we can extract the firmware
	 * and version.
	 * @return whether the package's firmware version is a downgrade
	 */
    public static boolean isDowngrade(byte[] currentVersion, 
    		DownloadablePackageWrapper wrapper)
    {
        byte[] fwVersion = null;
        int cfwmajor = 0; // c is for current
        int cfwminor = 0; // p is for package

        if (wrapper != null) {
            fwVersion = wrapper.getFirmwareVersionAsBytes();
        }

        if (fwVersion == null || currentVersion == null) {
            return false;
        }

        if (fwVersion.length != currentVersion.length) {
            return false;
        }

        // do we have 4 part version numbers?
        if(fwVersion.length != 4) {
        	return false;
        }

        // is the package major number within 0..99?
        if (fwVersion[0] < 0 || fwVersion[0] > 99) {
        	return false;
        }

        // is the current firmware major number within 0..99?
        if (currentVersion[0] < 0 || currentVersion[0] > 99) {
        	return false;
        }

        // get the actual version numbers of the major and minor numbers of 
        // each version string.
        byte pfwmajor = (byte)(fwVersion[0] % 10);
        byte pfwminor = fwVersion[1];

        cfwmajor = (byte)(currentVersion[0] % 10);
        cfwminor = currentVersion[1];        

        // major number lower than the current major number?
        if (pfwmajor < cfwmajor) {
            return true;
        }

        // major number matches, check minor number
        if ((pfwmajor == cfwmajor) && pfwminor < cfwminor) {
            return true;
        }

        return false;
    }
}
