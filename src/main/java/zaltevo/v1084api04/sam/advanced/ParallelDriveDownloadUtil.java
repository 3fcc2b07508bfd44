/*
 * Gathers firmware identities from an array's drives and ATA translators, matches firmware
 * packages against them, finds conflicting packages, and prints drive tables and summaries for a
 * parallel drive firmware download. getDriveFWAttributes and getATATranslatorFWAttributes filter
 * the usable drives and reduce them to distinct vendor/model/revision triples. isCompatible then
 * tests those triples against a DrivePackageWrapper, and isContained accepts either of two
 * wildcard revision strings read from Resource. getIndexesOfPkgsInConflict uses the same wildcard
 * rule through containsTheSameString to find two packages that would target the same drives. The
 * print methods and getProgressForDriveStatus turn per-drive results into text tables and update a
 * caller-owned DriveDownloadStatusCounters, which printSummary reports later.
 */
package zaltevo.v1084api04.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.TextTablePrinter;
import zaltevo.v1084api04.symbol.DriveRef;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

/**
 * This class contains some common methods used by both
 * GUI and CLI to support parallel drive firmware.
 */
public class ParallelDriveDownloadUtil {


    /**
     * Package type selectors passed to isCompatible; any other value makes isCompatible trace the
     * call and return false.
     */
    public static final int
    DRIVE_PACKAGE             = 1,
    ATA_TRANSLATOR_PACKAGE    = 2;



    /**
     * This method gets the distinct vendor/model/firmware revision combinations
     * of the usable drives in the array and returns them as DriveFWAttributes[].
     * This list is used during scanning to find the compatible packages for
     * Individual downloads and also to only display the downloadable packages.
     * If driveInfos is null, null is returned.
     */
    public static DriveFWAttributes[] getDriveFWAttributes(Vector driveInfos) {
        // HashMap will be used to check if an attribute is repeated in the driveInfos
        HashMap drivesAttr = new HashMap();
        String vendor = "";
        String model = "";
        String firmwareRev = "";
        // Holds the triples in order of first appearance, while the HashMap only records which
        // keys have already been seen.
        Vector driveFWAttributes = new Vector();
        DriveFWAttributes[] DriveFWAttrObjs = null;

        // A null vector yields null, but a vector with no usable drives yields an empty array, so
        // callers must handle both results.
        if (driveInfos == null){
            return DriveFWAttrObjs;
        }

        // collects vendor, model and firmware revision of each usable drive
        for (int i = 0; i < driveInfos.size(); i++) {
            // Elements are cast to DriveInfo, so the raw Vector must hold only DriveInfo objects
            // or a ClassCastException follows.
            DriveInfo driveInfo = (DriveInfo) driveInfos.elementAt(i);
            // skip drives with status 6, 4 or 5, with invalid data or offline
            if (driveInfo.getStatus().getValue() != 6
                && driveInfo.getStatus().getValue() != 4
                && driveInfo.getStatus().getValue() != 5
                && !driveInfo.getInvalidDriveData()
                && !driveInfo.getOffline()) {

                // For a product id matched by isSunDrive, the vendor is the first 8 characters of
                // that id rather than the manufacturer field; other drives use the trimmed
                // manufacturer.
                if (isSunDrive(driveInfo.getProductID())) {
                    vendor = getSunDriveVendorID(driveInfo.getProductID().trim());
                } else {
                    vendor = driveInfo.getManufacturer().trim();
                }

                // tray type 16 with physical drive type 3 reports the ATA disk firmware revision
                if ((driveInfo.getLocationInfo().getTrayInfo().getType().getValue()  == 16)
                        && (driveInfo.getPhyDriveType().getValue()==3)) {
                    // For this tray type and drive type pair, the revision comes from the SATA
                    // attributes instead of the software version, so the triple carries the ATA
                    // disk revision.
                    firmwareRev = driveInfo.getPhyDriveTypeData().getSataDriveAttributes().getAtaDiskFwRevision().trim();
                } else {
                    firmwareRev = driveInfo.getSoftwareVersion().trim();
                }

                // Joins vendor, stripped product id and revision with ';'. For example, vendor
                // "VEND", product id "MODEL1" and revision "0A01" give "VEND;MODEL1;0A01", and any
                // later drive with that key adds nothing. The same stripped id is used in the key
                // and in the stored model, so the two stay consistent.
                String key = vendor + ";" +
                             stripSunDriveSerial(driveInfo.getProductID().trim()) + ";" +
                             firmwareRev;

                // Look in the HashMap to see if this attribute is already in the vector; if it isn't, add it
                if (drivesAttr.get(key) == null) {
                    driveFWAttributes.add(new DriveFWAttributes(vendor, stripSunDriveSerial(driveInfo.getProductID().trim()), firmwareRev));
                    drivesAttr.put(key, new Integer(1));
                }
            }
        }

        // toArray fills an array of exactly the right size in place, keeping the order in which
        // each triple first appeared in driveInfos.
        DriveFWAttrObjs = new DriveFWAttributes[driveFWAttributes.size()];
        driveFWAttributes.toArray(DriveFWAttrObjs);
        return DriveFWAttrObjs;
    }

    /**
     * Builds the distinct vendor/product/revision triples of the ATA translators behind usable
     * drives, using the same status, invalid-data and offline filter as getDriveFWAttributes.
     * Every field is read from the SATA translator data, so every usable drive in the vector must
     * carry that data. An empty vector returns null rather than an empty array, and a non-empty
     * vector with no usable drives returns an empty array.
     */
    public static DriveFWAttributes[] getATATranslatorFWAttributes(Vector<DriveInfo> drivesInfo) {
        DriveFWAttributes[] ata_translator_FWInfo = null;
        String vendor = null;
        String model = null;

        HashMap drivesAttr = new HashMap();
        Vector driveFWAttributes = new Vector();

        if (drivesInfo.size() <= 0)
            return ata_translator_FWInfo;

        for (int i = 0; i < drivesInfo.size(); i++) {
            if ((drivesInfo.get(i)).getStatus().getValue() != 6
                    && (drivesInfo.get(i)).getStatus().getValue() != 4
                    && (drivesInfo.get(i)).getStatus().getValue() != 5
                    && !(drivesInfo.get(i)).getInvalidDriveData()
                    && !(drivesInfo.get(i)).getOffline()) {
                vendor = ((drivesInfo.get(i)).getPhyDriveTypeData().getSataDriveAttributes()).
                         getTranslatorData().getVendorId().trim();
                // The key is translator vendor, product id and product revision level joined by
                // ';', e.g. "TVEND;TPROD;0102", so drives behind the same translator model and
                // level produce a single triple.
                String key = vendor +
                             ";" +
                             ((drivesInfo.get(i)).getPhyDriveTypeData().getSataDriveAttributes()).
                             getTranslatorData().getProductId().trim() +
                             ";" +
                             ((drivesInfo.get(i)).getPhyDriveTypeData().getSataDriveAttributes()).
                             getTranslatorData().getProductRevLevel().trim();

                // Look in the HashMap to see if this attribute is already in the vector; if it isn't, add it
                if (drivesAttr.get(key) == null) {
                    driveFWAttributes.add(new DriveFWAttributes(vendor, ((drivesInfo.get(i)).getPhyDriveTypeData().getSataDriveAttributes()).
                                                                              getTranslatorData().getProductId().trim(),
                                                                ((drivesInfo.get(i)).getPhyDriveTypeData().getSataDriveAttributes()).
                                                                              getTranslatorData().getProductRevLevel().trim()));
                    drivesAttr.put(key, new Integer(1));
                }
            }
        } // end for

        // toArray fills the exactly sized array in place, keeping first-appearance order.
        ata_translator_FWInfo = new DriveFWAttributes[driveFWAttributes.size()];
        driveFWAttributes.toArray(ata_translator_FWInfo);
        return ata_translator_FWInfo;
    } // end getATATranslatorFWAttributes


    /**
     * Compares one triple with one package. For DRIVE_PACKAGE, the package's drive vendor and
     * model must equal the triple's vendor and model ignoring case. For ATA_TRANSLATOR_PACKAGE,
     * the interposer vendor and model are compared with those same two fields instead. In both
     * cases the triple's revision must pass isContained against the matching compatible list.
     * Example: vendor "vend", model "M1" and revisions {"0A01","0A02"} match ("VEND","M1","0A02")
     * but not ("VEND","M1","0A03"), unless a list entry is a wildcard.
     */
    public static boolean isCompatible(DrivePackageWrapper drivePkgWrapper,
                                DriveFWAttributes  driveFWAttributes,
                                int packageType) {
        boolean compatible = false;

        switch (packageType){
            case DRIVE_PACKAGE:
                if (drivePkgWrapper.getDriveVendor().equalsIgnoreCase(driveFWAttributes.getDriveVendor()) &&
                        drivePkgWrapper.getDriveModel().equalsIgnoreCase(driveFWAttributes.getDriveModel()) &&
                        (isContained(driveFWAttributes.getFWRevision(), drivePkgWrapper.getCompatibleFWRevisions()))) {
                        compatible = true;
                }
                break;

            case ATA_TRANSLATOR_PACKAGE:
                if ((drivePkgWrapper.getInterposerVendor()).equalsIgnoreCase(driveFWAttributes.getDriveVendor()) &&
                        (drivePkgWrapper.getInterposerModel()).equalsIgnoreCase(driveFWAttributes.getDriveModel()) &&
                        (isContained(driveFWAttributes.getFWRevision(), drivePkgWrapper.getCompatibleProductRevLevels()))) {
                        compatible = true;
                }
                break;

            default:
                // An unknown package type is only traced, and compatible stays false.
                Trace.println(51, "Invalid download");
                break;
        }
        return compatible;
    }

    /**
     * Returns true if the package matches at least one triple; a null array returns false, and
     * every triple in the array is checked.
     */
    public static boolean isCompatible(DrivePackageWrapper drivePkgWrapper,
                                       DriveFWAttributes[]  driveFWAttributes,
                                       int packageType) {
        boolean compatible = false;
        if (null != driveFWAttributes) {
            for (int i=0; i < driveFWAttributes.length; i++) {
                if (isCompatible(drivePkgWrapper, driveFWAttributes[i], packageType)) {
                    compatible = true;
                }
            }
        }
        return compatible;
    }


    /*
     * Check to see if a particular firmware level is in the array of compatible
     * drive firmware revisions
     * It returns true if a compatible revision is a wildcard or if the fwRevision is contained
     * in the array of compatible drive firmware.
     */
    public static boolean isContained(String fwRevision, String[] compatibleFWRevisions) {
        // Returns on the first entry that is a wildcard or equals fwRevision ignoring case. An
        // empty list returns false, so a package that lists no revisions matches nothing.
        for (int i = 0; i < compatibleFWRevisions.length; i++){
            if (isWildcard(compatibleFWRevisions[i]) ||
                fwRevision.equalsIgnoreCase(compatibleFWRevisions[i])){
                return true;
            }
        }
        return false;
    }

    /**
     * A string counts as a wildcard when it equals, ignoring case, either of the two resource
     * strings, so the accepted spellings follow whatever Resource returns.
     */
    private static boolean isWildcard(String compareString) {
        if (compareString.equalsIgnoreCase(Resource.getString("PDFD_WILDCARD_ALLCODE")) ||
            compareString.equalsIgnoreCase(Resource.getString("PDFD_WILDCARD_COMPATIBLE_WITH_ALL_FW_LEVELS"))){
            return true;
        } else {
            return false;
        }
    }


    /**
     * This method will return an array containing the indexes of the first two drivePkgWrappers
     * that are in conflict to each other. If there is no conflict, this method returns an array of size 0.
     */
    public static int[] getIndexesOfPkgsInConflict(DrivePackageWrapper[] drivePkgWrappers) {
        // Pairs are tested with i below j, lowest i first and then lowest j. For example, if
        // packages 0 and 2 overlap and packages 1 and 2 also overlap, [0,2] is returned.
        int []indexesOfPkgsInConflict = new int[2];
        DrivePackageWrapper pkgWrapper1 = null;
        DrivePackageWrapper pkgWrapper2 = null;

        // With fewer than two packages the outer loop does not run and the empty array is
        // returned.
        for (int i = 0; i < drivePkgWrappers.length-1; i++) {
            pkgWrapper1 = drivePkgWrappers[i];
            for (int j = i + 1; j < drivePkgWrappers.length; j++) {
                pkgWrapper2 = drivePkgWrappers[j];

                // Only packages of the same kind are compared, so a translator package and a drive
                // package are never reported as a conflicting pair.
                if (pkgWrapper1.isATATranslatorPackage() && pkgWrapper2.isATATranslatorPackage()) {
                    // packages with the same vendor/model only conflict
                    // if they contain the same compatible revision
                    if ((pkgWrapper1.getInterposerVendor()).equals(pkgWrapper2.getInterposerVendor()) &&
                        (pkgWrapper1.getInterposerModel()).equals(pkgWrapper2.getInterposerModel()) &&
                        containsTheSameString(pkgWrapper1.getCompatibleProductRevLevels(), pkgWrapper2.getCompatibleProductRevLevels())) {
                        indexesOfPkgsInConflict[0] = i;
                        indexesOfPkgsInConflict[1] = j;
                        return indexesOfPkgsInConflict;
                    }
                } else if (pkgWrapper1.isDrivePackage() && pkgWrapper2.isDrivePackage()){
                    if ((pkgWrapper1.getDriveVendor()).equals(pkgWrapper2.getDriveVendor()) &&
                        (pkgWrapper1.getDriveModel()).equals(pkgWrapper2.getDriveModel()) &&
                        containsTheSameString(pkgWrapper1.getCompatibleFWRevisions(), pkgWrapper2.getCompatibleFWRevisions())) {
                               indexesOfPkgsInConflict[0] = i;
                               indexesOfPkgsInConflict[1] = j;
                               return indexesOfPkgsInConflict;
                    }
                }
            }
        }
        return new int[0];
    }

    /**
     * Returns true when the two lists share a revision ignoring case, or when either side holds a
     * wildcard. Examples: {"0A01"} with {"0A02","0A01"} gives true, and {"0A01"} with {"0A02"}
     * gives false. A wildcard in A gives true even when B is empty, but a wildcard in B is only
     * reached if A has at least one entry; an empty A always gives false.
     */
    public static boolean containsTheSameString(String[] packageAString, String[] packageBString) {
        if (packageAString == null || packageBString == null){
            return false;
        }

        for (int i = 0; i < packageAString.length; i++) {
            // A wildcard in A returns at once without looking at B.
            if (areWildcardStrings(packageAString[i])) {
                return true;
            } else {
                for (int j = 0; j < packageBString.length; j++) {
                    if (areWildcardStrings(packageBString[j]) ||
                            (packageAString[i]).equalsIgnoreCase(packageBString[j])) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Applies the same test as isWildcard and is used by the conflict check.
     */
    private static boolean areWildcardStrings(String compareString) {
        if (compareString.equalsIgnoreCase(Resource.getString("PDFD_WILDCARD_ALLCODE")) ||
                compareString.equalsIgnoreCase(Resource.getString("PDFD_WILDCARD_COMPATIBLE_WITH_ALL_FW_LEVELS"))) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Prints driveTableInfo as a text table; the drawer column is included if hasWembleyTray is set.
     */
    public static void print(DriveTableDisplayedInfo[] driveTableInfo, PrintWriter pw, boolean hasWembleyTray){
        // The two branches differ only in the drawer column: nine headers, widths and row cells
        // with it, eight without, and every index after the tray shifts by one.
        if (hasWembleyTray) {
            String columnHeader [] = {
                    Resource.getString("PDFD_LOG_HEADER_MANUFACTURER"),
                    Resource.getString("PDFD_LOG_HEADER_PRODUCT_ID"),
                    Resource.getString("PDFD_LOG_HEADER_TRAY"),
                    Resource.getString("PDFD_LOG_HEADER_DRAWER"),
                    Resource.getString("PDFD_LOG_HEADER_SLOT"),
                    Resource.getString("PDFD_LOG_HEADER_VOLUMEGROUPMODE"),
                    Resource.getString("PDFD_LOG_HEADER_TYPE"),
                    Resource.getString("PDFD_LOG_HEADER_PROPOSEDFIRMWARE"),
                    Resource.getString("PDFD_LOG_HEADER_STATUS")
            };

            // Widths follow header order and must stay the same length as columnHeader and row.
            int columnWidth [] = {15, 20, 5, 5, 5, 15, 15, 17, 16 };
            String row [] = new String[9];

            TextTablePrinter ttp = new TextTablePrinter(columnHeader);
            ttp.setMaxColWidths(columnWidth);

            for (int i = 0; i < driveTableInfo.length; i++) {
                row[0] = driveTableInfo[i].getVendor();
                // Product ids go through stripSunDriveSerial, so the table shows the same model
                // string used in the triples.
                row[1] = stripSunDriveSerial(driveTableInfo[i].getProductID());
                row[2] = driveTableInfo[i].getTray().toString();
                row[3] = driveTableInfo[i].getDrawer();
                row[4] = driveTableInfo[i].getDriveSlotName();

                // The volume group/mode column shows the volume group when it is non-empty and the
                // mode otherwise.
                if (driveTableInfo[i].getVolumeGroup().length() > 0) {
                    row[5] = driveTableInfo[i].getVolumeGroup();
                } else {
                    row[5] = driveTableInfo[i].getMode();
                }
                row[6] = driveTableInfo[i].getType();
                row[7] = driveTableInfo[i].getProposedFW();
                row[8] = driveTableInfo[i].getProgress();

                ttp.addRowData(row);
            }

            // Output is the header line, a separator line, then all rows.
            pw.println(ttp.getColHeader());
            pw.println(Resource.getString("PDFD_LOG_SEPARATOR"));
            pw.println(ttp.getTableData());
        } else {
            String columnHeader [] = {
                    Resource.getString("PDFD_LOG_HEADER_MANUFACTURER"),
                    Resource.getString("PDFD_LOG_HEADER_PRODUCT_ID"),
                    Resource.getString("PDFD_LOG_HEADER_TRAY"),
                    Resource.getString("PDFD_LOG_HEADER_SLOT"),
                    Resource.getString("PDFD_LOG_HEADER_VOLUMEGROUPMODE"),
                    Resource.getString("PDFD_LOG_HEADER_TYPE"),
                    Resource.getString("PDFD_LOG_HEADER_PROPOSEDFIRMWARE"),
                    Resource.getString("PDFD_LOG_HEADER_STATUS")
            };

            // Eight widths, in step with the eight headers and the eight-cell row.
            int columnWidth [] = {15, 20, 5, 5, 15, 15, 17, 16 };
            String row [] = new String[8];

            TextTablePrinter ttp = new TextTablePrinter(columnHeader);
            ttp.setMaxColWidths(columnWidth);

            for (int i = 0; i < driveTableInfo.length; i++) {
                row[0] = driveTableInfo[i].getVendor();
                row[1] = stripSunDriveSerial(driveTableInfo[i].getProductID());
                row[2] = driveTableInfo[i].getTray().toString();
                row[3] = driveTableInfo[i].getDriveSlotName();

                if (driveTableInfo[i].getVolumeGroup().length() > 0) {
                    row[4] = driveTableInfo[i].getVolumeGroup();
                } else {
                    row[4] = driveTableInfo[i].getMode();
                }
                row[5] = driveTableInfo[i].getType();
                row[6] = driveTableInfo[i].getProposedFW();
                row[7] = driveTableInfo[i].getProgress();

                ttp.addRowData(row);
            }

            pw.println(ttp.getColHeader());
            pw.println(Resource.getString("PDFD_LOG_SEPARATOR"));
            pw.println(ttp.getTableData());

        }
    }


    /**
     * Prints driveTableDisplayInfo so that it can be used as a log file for CLI
     * Drawer information will be included if Wembley tray is present.
     */
    public static void printForCLI(DriveTableDisplayedInfo[] driveTableInfo, PrintWriter pw, StorageArrayFacade arrayHandle) {
        // Unlike print, these tables have no proposed firmware column, and the drawer column is
        // chosen by querying the array through arrayHasWembleyTray rather than by a flag.
        String columnHeader[] = {Resource.getString("PDFD_LOG_HEADER_MANUFACTURER"),
                                 Resource.getString("PDFD_LOG_HEADER_PRODUCT_ID"),
                                 Resource.getString("PDFD_LOG_HEADER_TRAY"),
                                 Resource.getString("PDFD_LOG_HEADER_SLOT"),
                                 Resource.getString("PDFD_LOG_HEADER_VOLUMEGROUPMODE"),
                                 Resource.getString("PDFD_LOG_HEADER_TYPE"),
                                 Resource.getString("PDFD_LOG_HEADER_STATUS")};

        String wembleyColumnHeader[] = {Resource.getString("PDFD_LOG_HEADER_MANUFACTURER"),
                                        Resource.getString("PDFD_LOG_HEADER_PRODUCT_ID"),
                                        Resource.getString("PDFD_LOG_HEADER_TRAY"),
                                        Resource.getString("PDFD_LOG_HEADER_DRAWER"),
                                        Resource.getString("PDFD_LOG_HEADER_SLOT"),
                                        Resource.getString("PDFD_LOG_HEADER_VOLUMEGROUPMODE"),
                                        Resource.getString("PDFD_LOG_HEADER_TYPE"),
                                        Resource.getString("PDFD_LOG_HEADER_STATUS")};

        int columnWidth[] = {15, 20, 5, 5, 15, 15, 16};
        int wembleyColumnWidth[] = { 15, 20, 5, 5, 5, 15, 15, 16};

        TextTablePrinter ttp;
        String[] row;

        // The header, widths and row length chosen here must agree with the branch taken for each
        // row inside the loop.
        if (arrayHasWembleyTray(arrayHandle)) {
            ttp = new TextTablePrinter(wembleyColumnHeader);
            ttp.setMaxColWidths(wembleyColumnWidth);
            row = new String[8];
        } else {
            ttp = new TextTablePrinter(columnHeader);
            ttp.setMaxColWidths(columnWidth);
            row = new String[7];
        }

        for (int i = 0; i < driveTableInfo.length; i++) {
            row[0] = driveTableInfo[i].getVendor();
            row[1] = stripSunDriveSerial(driveTableInfo[i].getProductID());
            row[2] = driveTableInfo[i].getTray().toString();

            // Calls arrayHasWembleyTray again for every row, reading the tray infos from the
            // facade each time. It must give the same answer as the check before the loop, so that
            // the row indexes fit the row array.
            if (arrayHasWembleyTray(arrayHandle)) {
                row[3] = driveTableInfo[i].getDrawer();
                row[4] = driveTableInfo[i].getDriveSlotName();

                if (driveTableInfo[i].getVolumeGroup().length() > 0) {
                    row[5] = driveTableInfo[i].getVolumeGroup();
                } else {
                    row[5] = driveTableInfo[i].getMode();
                }
                row[6] = driveTableInfo[i].getType();
                row[7] = driveTableInfo[i].getProgress();

            } else {
                row[3] = driveTableInfo[i].getDriveSlotName();

                if (driveTableInfo[i].getVolumeGroup().length() > 0) {
                    row[4] = driveTableInfo[i].getVolumeGroup();
                } else {
                    row[4] = driveTableInfo[i].getMode();
                }
                row[5] = driveTableInfo[i].getType();
                row[6] = driveTableInfo[i].getProgress();
            }

            ttp.addRowData(row);
        }

        pw.println(ttp.getColHeader());
        pw.println(Resource.getString("PDFD_LOG_SEPARATOR"));
        pw.println(ttp.getTableData());
    }


    /** Builds and prints a parallel drive firmware download summary. */
    public static void printSummary(PrintWriter pw, DriveDownloadStatusCounters counters) {

        DateFormat	localizedDateTime;
        Calendar	cal;

        // message format parameters.
        Object args[] = new Object[5];

        // The timestamp uses the default locale's date and time style and is printed on its own
        // line before the counts.
        localizedDateTime = DateFormat.getDateTimeInstance();
        cal = Calendar.getInstance();
        pw.println(localizedDateTime.format(cal.getTime()).toString());
        // Counts are passed as strings, so MessageFormat inserts them unchanged with no number
        // grouping. The order here, successful, failed partial, failed invalid state, failed and
        // not attempted, must match placeholders {0} to {4} of PDFD_LOG_SUMMARY; the in-progress
        // count is not printed.
        args[0] = Integer.toString(counters.getSuccessful());
        args[1] = Integer.toString(counters.getFailedPartial());
        args[2] = Integer.toString(counters.getFailedInvalidState());
        args[3] = Integer.toString(counters.getFailed());
        args[4] = Integer.toString(counters.getNotAttempted());
        pw.println(MessageFormat.format(Resource.getString("PDFD_LOG_SUMMARY"), args));
        pw.println();
    }


    /**
     * This static method associates a localized pretty print drive status string for a symbol drive status
     * and updates the matching counter.
     */
    public static String getProgressForDriveStatus(int status, DriveRef driveRef, DriveDownloadStatusCounters driveNumCounters){
        // Each call increments exactly one counter, so calling it once per drive makes the
        // counters add up to the number of drives. Any status not listed, such as 4, is counted
        // and shown as not attempted.
        String progress = "";
        switch (status) {
            case 1:
                progress = Resource.getString("PDFD_DRIVE_STATUS_OK");
                driveNumCounters.incrementSuccessful();
                break;

            case 2:
            case 3:
            case 8:
                // Checking the trace level first skips building the message string when level 51
                // is off.
                if(Trace.isTracing(51))
                {
                       Trace.println(51,"Drive download failed. DriveRef:" + SamUtilities.getString(driveRef.getRefToken())
                                    +"SYMBol drive status:" + status);
                }
                progress = Resource.getString("PDFD_DRIVE_STATUS_FAILED");
                driveNumCounters.incrementFailed();
                break;
            case 5:
                progress = Resource.getString("PDFD_DRIVE_STATUS_INVALID_DRIVE_STATE");
                driveNumCounters.incrementFailedInvalidState();
                break;
            case 6:
                progress = Resource.getString("PDFD_DRIVE_STATUS_IN_PROGRESS");
                driveNumCounters.incrementInProgress();
                break;
            case 7:
                progress = Resource.getString("PDFD_DRIVE_STATUS_FAILEDPARTIAL");
                driveNumCounters.incrementFailedPartial();
                break;
            default:
                progress = Resource.getString("PDFD_DRIVE_STATUS_NOT_ATTEMPTED");
                driveNumCounters.incrementNotAttempted();
                break;
        }
        return progress;
    }


    /**
     *  Closes a set of input streams
     */
    public static void closeInputStreams(InputStream packageInputStreams[]) {
        // Each stream is closed in its own try, so an IOException on one does not stop the rest
        // from closing.
        for (int i = 0; i < packageInputStreams.length; i++) {
            try {
                packageInputStreams[i].close();
            } catch (IOException e) {
                // close failures are ignored
            }
        }
    }

    /**
     *  Closes the input streams contained in a Vector
     */
    public static void closeInputStreams(Vector packageInputStreams) {
        for (int i = 0; i < packageInputStreams.size(); i++) {
            // Elements that are not InputStreams, null ones included, are skipped.
            if (packageInputStreams.elementAt(i) instanceof InputStream) {
                try {
                    (((InputStream)(packageInputStreams.elementAt(i)))).close();
                } catch (IOException e) {
                    // close failures are ignored
                }
            }
        }
    }

    /*
     * For a Sun drive, returns characters 8-23 of the product id; otherwise the product id unchanged.
     */
    public static String stripSunDriveSerial(String productId){
        final String sunPrefix = "SUN";

        // A matched id has at least 20 characters, because isSunDrive needs "SUN" at indexes 17 to
        // 19, so the length test passes for it. The result is at most 16 characters starting at
        // index 8: a 40-character id gives indexes 8 to 23, and a 22-character id gives indexes 8
        // to 21.
        if (isSunDrive(productId) && productId.length() > 16) {
            return productId.substring(8, Math.min(24, productId.length()));
        } else {
            return productId;
        }
    }
    /*
     * The vendor id of a Sun drive is the first 8 characters of its product id.
     */
    public static String getSunDriveVendorID(String productId){
        // Within this class it is called only after isSunDrive has matched, which guarantees at
        // least 20 characters, so substring(0,8) stays in range there.
        return productId.substring(0,8);
    }


    /*
     * A drive is a Sun drive if its product id has "SUN" at offset 17.
     */
    public static boolean isSunDrive(String productId){
        final String sunPrefix = "SUN";

        // regionMatches with ignoreCase false is case-sensitive, and it returns false rather than
        // throwing when the id is shorter than 20 characters.
        if (productId.regionMatches(false, 17, sunPrefix, 0, sunPrefix.length())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return true if there is a tray in the array with type 16 or 23,
     *              or if arrayInfo.trayInfos has any tray with at least one drawer.
     *         false otherwise
     */
    public static boolean arrayHasWembleyTray(StorageArrayFacade arrayHandle){
        // Stops at the first tray whose type is 16 or 23 or that reports any drawers; an array
        // with no trays returns false.
        TrayInfo trayInfo [] = arrayHandle.getStorageArrayInfo().getTrayInfos();
        boolean hasDriveDrawerTray = false;
        for (int i=0; i<trayInfo.length; i++){
            if (trayInfo[i].getType().getValue() == 16 ||
                trayInfo[i].getType().getValue() == 23 ||
                trayInfo[i].getNumDrawers() > 0){
                hasDriveDrawerTray = true;
                break;
            }
        }
        return hasDriveDrawerTray;
    }

    /**
     * @return true if there is a tray in the array with type 23, false otherwise
     */
    public static boolean arrayHasWembleySasTray(StorageArrayFacade arrayHandle){
        // Only type 23 counts here, so whenever this returns true, arrayHasWembleyTray also
        // returns true.
        TrayInfo trayInfo [] = arrayHandle.getStorageArrayInfo().getTrayInfos();
        boolean hasWembleySasTray = false;
        for (int i=0; i<trayInfo.length; i++){
            if (trayInfo[i].getType().getValue() == 23){
                hasWembleySasTray = true;
                break;
            }
        }
        return hasWembleySasTray;
    }
}
