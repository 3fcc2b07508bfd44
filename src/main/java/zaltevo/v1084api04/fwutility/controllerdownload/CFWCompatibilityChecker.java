/*
 * Decides whether a downloadable package file may be sent to a storage array's controllers, and
 * returns one of the integer status codes declared below. The constructor reads the facade once
 * and keeps the installed firmware version, the array's backward-compatibility entries and the
 * distinct controller board and submodel IDs. Every later check reads only these fields, except
 * the configuration-data capacity test, which queries the facade again. checkCompatibility wraps
 * the file, sends it to the NVSRAM or firmware check according to fileType, and turns any
 * exception thrown on the way into FW_NOT_DOWNLOADABLE. isNotLegalFirmwareDowngrade separately
 * reports whether an unselected firmware package would lower the installed version, and
 * getCompatibilityTraceString maps a status code to display text.
 */
package zaltevo.v1084api04.fwutility.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.fwutility.CFWStorageArrayFacade;
import zaltevo.v1084api04.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1084api04.sam.controllerdownload.FileNotDownloadableException;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.symbol.CompatibleFirmware;
import zaltevo.v1084api04.symbol.SAData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;
import java.util.logging.Level;

public class CFWCompatibilityChecker {
    /**
     * Status codes returned by checkCompatibility, with 0 as the only success value;
     * checkFirmwareCompatibilities starts from the literal 0, so FW_COMPATIBLE must stay 0 for its
     * all-checks-passed path to mean compatible.
     */
    public static final int FW_COMPATIBLE = 0;
    public static final int FW_UNKNOWN_INCOMPATIBLE = 1;
    public static final int FW_NOT_DOWNLOADABLE = 2;
    public static final int FW_BOARD_TYPE_INCOMPATIBLE = 3;
    public static final int FW_VERSION_INCOMPATIBLE = 4;
    public static final int FW_NO_MANAGEMENT_CLASS = 5;
    public static final int FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE = 6; // Unknown compatibility because the DS limit
    // usage could not be determined.
    public static final int FW_DACSTORE_INCOMPATIBLE = 7;
    public static final int FW_SUB_BOARD_TYPE_INCOMPATIBLE = 8;

    /**
     * Entries from the installed array, each naming a firmware version and whether it is
     * compatible; isVersionCompatible consults them only when the package's own list has no entry
     * for the installed version.
     */
    private CompatibleFirmware[] m_BackwardsCompatibilities;
    /**
     * Installed firmware version bytes; when null, the first pass of isVersionCompatible is
     * skipped and isFirmwareDowngrade always answers false.
     */
    private byte[] m_CurrentFirmwareVersion;
    private String[] m_ControllerBoardTypes;
    /**
     * Left null when no controller reports a submodel ID, which makes both the NVSRAM and firmware
     * checks skip the submodel test entirely.
     */
    private String[] m_ControllerSubmodelTypes;
    private CFWStorageArrayFacade m_CFWStorageArrayFacade;

    /**
     * fileType selectors accepted by checkCompatibility and isNotLegalFirmwareDowngrade; any other
     * value produces no check.
     */
    public static final int NVSRAM = 0;
    public static final int FIRMWARE = 1;

    public CFWCompatibilityChecker(CFWStorageArrayFacade storageArrayFacade) {
        Trace.getComponent( 16 ).println( Level.INFO, "Inside the CFWCompatibilityChecker constructor.", new Object[0] );

        m_CFWStorageArrayFacade = storageArrayFacade;
        // The storage array info is read here only, so these fields are not refreshed if the array
        // changes after construction.
        SAData saData = storageArrayFacade.getStorageArrayInfo().getSaData();
        ControllerInfo[] controllerInfos = storageArrayFacade.getStorageArrayInfo().getControllerInfos();
        int i, count = controllerInfos.length;
        String boardID = null;
        Vector vector = new Vector( 1, 1 );

        // Initialize the current firmware version.
        m_CurrentFirmwareVersion = saData.getFwVersion();

        // Initialize the firmware backwards compatibilities.
        m_BackwardsCompatibilities = storageArrayFacade.getStorageArrayInfo().getCompatibility();

        // Collect the distinct board types of the controllers.
        for( i = 0; i < count; i++ ) {
            boardID = controllerInfos[i].getBoardID();

            // Vector.contains compares with equals, so controllers reporting the same board ID add
            // one entry; two controllers with identical IDs give a one-element array.
            if( !vector.contains( boardID ) ) {
                vector.addElement( boardID );
            }
        }

        m_ControllerBoardTypes = new String[vector.size()];
        vector.copyInto( m_ControllerBoardTypes );

        // Collect the distinct submodel types, if the controllers report any.
        Vector vector1 = new Vector( 1, 1 );
        String submodelBoardID = null;

        for( i = 0; i < count; i++ ) {
            // Controllers without a submodel ID are skipped rather than stored as null entries.
            if( null != controllerInfos[i].getBoardSubmodelID() ) {
                submodelBoardID = controllerInfos[i].getBoardSubmodelID();

                if( !vector1.contains( submodelBoardID ) ) {
                    vector1.addElement( submodelBoardID );
                }
            }
        }

        // An empty list leaves the field null instead of a zero-length array, which the checks
        // read as "no submodel test".
        if( vector1.size() > 0 ) {
            m_ControllerSubmodelTypes = new String[vector1.size()];
            vector1.copyInto( m_ControllerSubmodelTypes );
        }
    }


    /**
     * Unlisted codes fall to the default text, and the board-type and submodel mismatches share
     * one message, so the text alone cannot tell them apart.
     */
    public static String getCompatibilityTraceString( int fwComp ) {
        Trace.getComponent( 16 ).println( Level.INFO, "Setting the compatibility status string.", new Object[0] );

        String tempText = null;

        switch( fwComp ) {
            case FW_COMPATIBLE:
                tempText = "Firmware compatible";

                break;
            case FW_UNKNOWN_INCOMPATIBLE:
                tempText = "Firmware Incompatible";

                break;
            case FW_NOT_DOWNLOADABLE:
                tempText = "Not a valid downloadable file";

                break;
            case FW_BOARD_TYPE_INCOMPATIBLE:
                tempText = "Not compatible with the controllers in your Storage Array";

                break;
            case FW_SUB_BOARD_TYPE_INCOMPATIBLE:
                tempText = "Not compatible with the controllers in your Storage Array";

                break;
            case FW_VERSION_INCOMPATIBLE:
                tempText = "not compatible with the existing version on the Storage Array";

                break;
            case FW_NO_MANAGEMENT_CLASS:
                tempText = "not compatible with this version of SANtricity Storage Manager";

                break;
            case FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE:
                tempText = "DSlimit compatibility unavailable";

                break;
            case FW_DACSTORE_INCOMPATIBLE:
                tempText = "The firmware to download requires additional capacity for storage array configuration data.";

                break;
            default:
                tempText = "Unknown compatibility";

                break;
        }

        return tempText;
    }

    public int checkCompatibility( File downloadablePackageFile, int fileType ) {
        Trace.getComponent( 16 ).println( Level.INFO, "Inside the checkCompatibility method of CFWCompatibilityChecker.", new Object[0] );

        DownloadablePackageWrapper wrapper = null;
        // Starting at FW_NOT_DOWNLOADABLE means any exception below, or a fileType that is neither
        // NVSRAM nor FIRMWARE, returns that code.
        int compatibility = FW_NOT_DOWNLOADABLE;

        try {
            wrapper = new DownloadablePackageWrapper( downloadablePackageFile );

            if( fileType == CFWCompatibilityChecker.NVSRAM ) {
                compatibility = checkNVSRAMCompatibilities( wrapper );
            } else if( fileType == CFWCompatibilityChecker.FIRMWARE ) {
                compatibility = checkFirmwareCompatibilities( wrapper );
            }
        } catch( FileNotDownloadableException e ) {
            // Only exception code 1 is traced; other codes pass without a trace line but still
            // leave FW_NOT_DOWNLOADABLE as the result.
            if( e.getExceptionCode() == 1 ) {
                Trace.getComponent( 79 ).println( Level.SEVERE, downloadablePackageFile.getPath() + " is not a Downloadble Package.", new Object[0] );
            }
        } catch( FileNotFoundException e ) {
            Trace.getComponent( 79 ).println( Level.SEVERE, "FileNotFoundException attempting to wrap " + downloadablePackageFile.getPath(), new Object[0] );
        } catch( IOException e ) {
            Trace.getComponent( 79 ).println( Level.SEVERE, "IOException attempting to wrap " + downloadablePackageFile.getName(), new Object[0] );
        } catch( Exception e ) {
            Trace.getComponent( 79 ).println( Level.SEVERE, "Unknown Exception " + downloadablePackageFile.getPath(), new Object[0] );
            Trace.getComponent( 79 ).printStackTrace( Level.SEVERE, e );
        }

        // Every non-zero result is traced with its numeric code, including FW_NOT_DOWNLOADABLE
        // after a failed wrap.
        if( compatibility != FW_COMPATIBLE ) {
            Trace.getComponent( 79 ).println( Level.SEVERE, "Not compatible: " + downloadablePackageFile + ", reason=" + compatibility, new Object[0] );
        } else {
            Trace.getComponent( 16 ).println( Level.INFO, "Compatible: " + downloadablePackageFile, new Object[0] );
        }

        Trace.getComponent( 16 ).println( Level.INFO, "Exiting the checkCompatibility method.", new Object[0] );

        return compatibility;
    }

    /**
     * Unlike the firmware check, this does not stop at the first failure: a submodel mismatch
     * overwrites a board-type mismatch, so when both fail the result is
     * FW_SUB_BOARD_TYPE_INCOMPATIBLE. No version, management class or capacity test applies to
     * NVSRAM.
     */
    private int checkNVSRAMCompatibilities( DownloadablePackageWrapper wrapper ) {
        Trace.getComponent( 16 ).println( Level.INFO, "Check the NVSRAM compatibility.", new Object[0] );

        int compatibility = FW_NOT_DOWNLOADABLE;

        if( wrapper.containsNVSRAMImage() ) {
            compatibility = FW_COMPATIBLE;

            if( !containsSupportedTypes( m_ControllerBoardTypes, wrapper.getCompatibleBoardTypes() ) ) {
                compatibility = FW_BOARD_TYPE_INCOMPATIBLE;
            }

            if( null != m_ControllerSubmodelTypes ) {
                if( !containsSupportedTypes( m_ControllerSubmodelTypes, wrapper.getCompatibleSubmodels() ) ) {
                    compatibility = FW_SUB_BOARD_TYPE_INCOMPATIBLE;
                }
            }
        }

        return compatibility;
    }

    /**
     * Tests run in a fixed order and the first failure decides the code: image present, board
     * type, submodel, version, management class, then configuration-data capacity. Passing all of
     * them with no capacity limit leaves 0.
     */
    private int checkFirmwareCompatibilities( DownloadablePackageWrapper wrapper ) {
        Trace.getComponent( 16 ).println( Level.INFO, "Check the Firmware compatibility.", new Object[0] );

        int compatibility = 0;

        if( !wrapper.containsFirmwareImage() ) {
            compatibility = FW_NOT_DOWNLOADABLE;
        } else if( !containsSupportedTypes( m_ControllerBoardTypes, wrapper.getCompatibleBoardTypes() ) ) {
            compatibility = FW_BOARD_TYPE_INCOMPATIBLE;
        } else if( ( null != m_ControllerSubmodelTypes ) && ( !containsSupportedTypes( m_ControllerSubmodelTypes, wrapper.getCompatibleSubmodels() ) ) ) {
            compatibility = FW_SUB_BOARD_TYPE_INCOMPATIBLE;
        } else if( !isVersionCompatible( wrapper ) ) {
            compatibility = FW_VERSION_INCOMPATIBLE;
        } else if( !isManagementClassAvailable( wrapper.getManagementClassNames() ) ) {
            compatibility = FW_NO_MANAGEMENT_CLASS;
        } else if( wrapper.isDacStoreLimited() ) {
            compatibility = checkDacstoreIncompatibleVolumes( wrapper.getDacStoreLimit() );
        }

        return compatibility;
    }

    /**
     * Only reached for packages declaring a capacity limit; the facade's answer about volumes
     * under that limit decides between compatible and FW_DACSTORE_INCOMPATIBLE.
     */
    private int checkDacstoreIncompatibleVolumes( int dacStoreLimit ) {
        try {
            if( !m_CFWStorageArrayFacade.hasDacstoreIncompatibleVolumes( dacStoreLimit ) ) {
                return FW_COMPATIBLE;
            } else {
                return FW_DACSTORE_INCOMPATIBLE;
            }
        } catch( ManagementOperationFailedException e ) {
            // In the event that this Proxy is locked down, do not prevent download if DSlimit utilization cannot
            // be determined.
            if( m_CFWStorageArrayFacade.isLockedDown() ) {
                return FW_COMPATIBLE;
            } else {
                return FW_DSLIMIT_COMPATIBLITY_UNAVAILABLE;
            }
        }
    }

    /**
     * Returns true when every entry of bc equals some entry of tc. A null tc counts as supporting
     * everything and an empty bc gives true, while a non-null empty tc rejects any non-empty bc.
     * Example: bc {A,B} with tc {B,C}: A finds no match, provenGood stays false, the outer loop
     * stops and the result is false.
     */
    private boolean containsSupportedTypes( String[] bc, String[] tc ) {
        Trace.getComponent( 16 ).println( Level.INFO, "Inside containsSupportedTypes method of CFWComaptibilityChecker.", new Object[0] );

        boolean provenGood = true;

        if( null != tc ) {
            for( int i = 0; i < bc.length && provenGood; i++ ) {
                // Reset for each controller type; only a match in the inner loop restores it, and
                // a false value also ends the outer loop.
                provenGood = false;

                for( int j = 0; j < tc.length; j++ ) {
                    if( bc[i].equals( tc[j] ) ) {
                        provenGood = true;

                        break;
                    }
                }
            }
        }

        Trace.getComponent( 16 ).println( Level.INFO, "Exiting containsSupportedTypes method of CFWComaptibilityChecker.", new Object[0] );

        return provenGood;
    }

    /**
     * Two passes: first the installed version is looked up in the package's own compatibility
     * list; only if nothing matches is the package's version looked up in the installed array's
     * list. The matched entry's compatible flag is the answer, and no match in either list returns
     * false.
     */
    private boolean isVersionCompatible( DownloadablePackageWrapper wrapper ) {
        CompatibleFirmware whichFW = null;
        CompatibleFirmware incomingVersion = null;
        CompatibleFirmware[] compVersion = wrapper.getFirmwareCompatibilities();
        int numberOfCompatabilities = 0;
        boolean valid = false;

        Trace.getComponent( 16 ).println( Level.INFO, "Inside isVersionCompatible method of CFWComaptibilityChecker.", new Object[0] );

        // Check to see if the current version of firmware (already installed) is in the back-wards
        // compatibilities of the firmware package file about to be installed.
        if( ( null != compVersion ) && ( null != m_CurrentFirmwareVersion ) ) {
            for( int i = 0; i < compVersion.length; i++ ) {
                // The last matching code-level is used to answer for backwards_compatibilities, below.
                if( doVersionsMatch( m_CurrentFirmwareVersion, compVersion[i].getFwVersion() ) ) {
                    whichFW = compVersion[i];
                }
            }
        }

        // If possible, determine the code-level of the incoming package file and see if it matches any
        // of the currently installed aggregate storage array's firmware back-wards compatibilities.
        if( null == whichFW ) {
            // Reached also when the first pass was skipped because either version list was null.
            byte[] newCode = wrapper.getFirmwareVersionAsBytes();

            if( ( null != m_BackwardsCompatibilities ) && ( null != newCode ) ) {
                numberOfCompatabilities = m_BackwardsCompatibilities.length;

                // As in the first pass, a later matching entry replaces an earlier one, so list
                // order decides which flag is used.
                for( int i = 0; i < numberOfCompatabilities; i++ ) {
                    incomingVersion = m_BackwardsCompatibilities[i];

                    if( doVersionsMatch( newCode, incomingVersion.getFwVersion() ) ) {
                        whichFW = incomingVersion;
                    }
                }
            }
        }

        if( null != whichFW ) {
            valid = whichFW.getCompatible();
        }

        Trace.getComponent( 16 ).println( Level.INFO, "Exiting isVersionCompatible method of CFWComaptibilityChecker.", new Object[0] );

        return valid;
    }

    // Returns true if both versions are present, have the same length and match byte by byte;
    // a byte of -1 in either version matches any value.
    private boolean doVersionsMatch( byte[] currentVersion, byte[] incomingVersionList ) {
        boolean isMatch = true;

        Trace.getComponent( 16 ).println( Level.INFO, "Inside doVersionsMatch method of CFWComaptibilityChecker.", new Object[0] );

        if( ( null != currentVersion ) && ( null != incomingVersionList ) ) {
            if( currentVersion.length == incomingVersionList.length ) {
                for( int i = 0, size = currentVersion.length; i < size; i++ ) {
                    // Example: {7,-1,3,0} matches {7,5,3,0} because -1 is a wildcard on either
                    // side, while {7,5,3,0} against {7,6,3,0} fails at index 1.
                    if( ( currentVersion[i] != incomingVersionList[i] ) && ( ( currentVersion[i] != -1 ) && ( incomingVersionList[i] != -1 ) ) ) {
                        isMatch = false;

                        break;
                    }
                }
            } else {
                isMatch = false;
            }
        } else {
            isMatch = false;
        }

        Trace.getComponent( 16 ).println( Level.INFO, "Exiting doVersionsMatch method of CFWComaptibilityChecker.", new Object[0] );

        return isMatch;
    }

    /**
     * Returns true if any class is found.
     *
     * @param mcList a String[] containing the management class names.
     * @return boolean True if a management class is available.
     */
    private boolean isManagementClassAvailable( String[] mcList ) {
        boolean managementClassFound = false;
        int i = 0;

        // Stops at the first name Class.forName can load, which also initializes that class; an
        // empty list returns false.
        while( ( i < mcList.length ) && !managementClassFound ) {
            try {
                Class.forName( mcList[i] );
                managementClassFound = true;
                Trace.getComponent( 16 ).println( Level.INFO, "ManagementClass is Available " + mcList[i], new Object[0] );
            } catch( ClassNotFoundException e ) {
                Trace.getComponent( 16 ).println( Level.INFO, "ClassNotFoundException for = " + mcList[i], new Object[0] );
            } finally {
                i++;
            }
        }

        if( !managementClassFound ) {
            Trace.getComponent( 16 ).println( Level.INFO, "ManagementClass is Not Available", new Object[0] );
        }

        return managementClassFound;
    }

    /**
     * Returns true only for a FIRMWARE file with isSelected false whose version is lower than the
     * installed one; a file that cannot be wrapped is traced and returns false.
     */
    public boolean isNotLegalFirmwareDowngrade( File downloadablePackageFile, int fileType, boolean isSelected ) {
        boolean result = false;
        DownloadablePackageWrapper wrapper = null;

        Trace.getComponent( 16 ).println( Level.INFO, "Inside isNotLegalFirmwareDowngrade method of CFWComaptibilityChecker.", new Object[0] );

        try {
            wrapper = new DownloadablePackageWrapper( downloadablePackageFile );

            // Short-circuit evaluation means isFirmwareDowngrade runs only for firmware files with
            // isSelected false.
            if( fileType == CFWCompatibilityChecker.FIRMWARE && ( !isSelected ) && ( isFirmwareDowngrade( wrapper ) ) ) {
                result = true;
            } else {
                result = false;
            }
        } catch( FileNotDownloadableException e ) {
            Trace.getComponent( 16 ).println( Level.SEVERE, downloadablePackageFile.getPath() + " is not a Downloadble Package.", new Object[0] );
        } catch( FileNotFoundException e ) {
            Trace.getComponent( 16 ).println( Level.SEVERE, "FileNotFoundException attempting to wrap " + downloadablePackageFile.getPath(), new Object[0] );
        } catch( IOException e ) {
            Trace.getComponent( 16 ).println( Level.SEVERE, "IOException attempting to wrap " + downloadablePackageFile.getName(), new Object[0] );
        } catch( Exception e ) {
            Trace.getComponent( 16 ).println( Level.SEVERE, "Unknown Exception " + downloadablePackageFile.getPath(), new Object[0] );
        }

        Trace.getComponent( 16 ).println( Level.INFO, "Exiting isNotLegalFirmwareDowngrade method of CFWComaptibilityChecker.", new Object[0] );

        return result;
    }

    /**
     * Only two four-byte versions of equal length are compared; a missing or differently sized
     * version is never reported as a downgrade.
     */
    private boolean isFirmwareDowngrade( DownloadablePackageWrapper wrapper ) {
        byte[] newCode = null;
        int major = 0;
        int currentMajor = 0;

        Trace.getComponent( 16 ).println( Level.INFO, "Inside isFirmwareDowngrade method of CFWComaptibilityChecker.", new Object[0] );

        if( null != wrapper ) {
            newCode = wrapper.getFirmwareVersionAsBytes();
        }

        if( ( null == newCode ) || ( null == m_CurrentFirmwareVersion ) ) {
            return false;
        }

        if( newCode.length != m_CurrentFirmwareVersion.length ) {
            return false;
        }

        if( newCode.length != 4 ) {
            return false;
        }

        // Versions whose first byte lies outside 0..99 are never treated as a downgrade.

        if( ( newCode[0] < 0 ) || ( newCode[0] > 99 ) ) {
            return false;
        }

        if( ( m_CurrentFirmwareVersion[0] < 0 ) || ( m_CurrentFirmwareVersion[0] > 99 ) ) {
            return false;
        }

        // Only the last decimal digit of the first version byte is compared.

        major = ( byte )( newCode[0] % 10 );
        currentMajor = ( byte )( m_CurrentFirmwareVersion[0] % 10 );

        if( major < currentMajor ) {
            return true;
        }

        if( major == currentMajor ) {
            // With equal last digits the second byte decides, compared as signed Java bytes:
            // {7,30,..} against installed {7,40,..} is a downgrade.
            if( newCode[1] < m_CurrentFirmwareVersion[1] ) {
                return true;
            }
        }

        // This exit trace runs only on the fall-through path; each earlier return skips it.
        Trace.getComponent( 16 ).println( Level.INFO, "Exiting isFirmwareDowngrade method of CFWComaptibilityChecker.", new Object[0] );

        return false;
    }
}
