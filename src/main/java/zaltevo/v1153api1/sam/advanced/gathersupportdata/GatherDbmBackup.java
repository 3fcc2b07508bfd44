/*
 * Collects the on-board database backup into a temporary directory next to the output file, then
 * compresses that directory into the output file with SevenZipFile. collectData names the
 * directory after the output file without its extension, plus the current time in milliseconds. It
 * writes the dump there through DBMUtils, archives the directory, and then deletes the temporary
 * file and directory. Failures are recorded in the status generator instead of being thrown, and
 * the three status methods report from it.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.shared.SevenZipFile;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

import java.io.File;
import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * CollectEntitySupportData that retrieves a backup of the controller's database configuration information
 * into a temporary directory and compresses it locally into the output file.
 */
public class GatherDbmBackup implements CollectEntitySupportData {
    private final TraceComponent trace = Trace.getComponent(66);
    private final StorageArrayFacade facade;
    private final CSBSubsetItemStatusGenerator statusGenerator;

    GatherDbmBackup(StorageArrayFacade facade) {
        this.statusGenerator = new CSBSubsetItemStatusGenerator();
        this.facade = facade;
    }

    @Override
    public void collectData(File outFile) {
        String baseFileName = stripExtension(outFile.getName());
        // Example: an output file backup.zip gives a directory backup_<millis> beside it, holding
        // a file named backup.
        File tmpDir = new File(outFile.getParent(), baseFileName.concat("_").concat(Long.toString(System.currentTimeMillis())));
        File tmpFile = new File(tmpDir, baseFileName);
        try {

            // mkdirs also returns false when the directory already exists. In either case only the
            // failure message is recorded and no dump is taken.
            if (! tmpDir.mkdirs()) {
                final String errorMessage = MessageFormat.format("Unable to create dbm backup tmp dir {0}", tmpDir);
                trace.println(Level.SEVERE, errorMessage);
                statusGenerator.addCollectionFailureMessage(errorMessage);
            } else {
                //// This blocks until we actually have the dbm file
                final long startTime = System.currentTimeMillis();
                // tmpFile sits in a directory just created, so the append inside DBMUtils starts
                // from an empty file and the archive holds only this dump.
                DBMUtils.createDatabaseFilefromOnBoard(tmpFile, facade);
                trace.println(Level.INFO, "Collected DBM backup in {0} millis", System.currentTimeMillis() - startTime);

                //// compress the temp file(s) containing the dbm and checksum information to the output
                SevenZipFile sevenZipFile = new SevenZipFile(outFile);
                sevenZipFile.archiveDirectory(tmpDir);
                // The last value is the compressed size divided by the dump size, printed as a
                // percentage.
                trace.println(Level.INFO, "DBM backup original size: {0}, compressed size: {1}, percent: {2,number,percent}",
                    tmpFile.length(), outFile.length(), (double)outFile.length() / (double)tmpFile.length());
                statusGenerator.setIsAnySuccessfullCollection(true);
            }

        } catch (Exception ex) {
            statusGenerator.addCollectionFailureMessage(ex.toString());
            trace.printStackTrace(Level.SEVERE, ex);
        } finally {
            // The file is deleted before its directory because File.delete fails on a directory
            // that is not empty. If something else remains inside, the directory stays and the
            // failure is only logged.
            delete(tmpFile);
            delete(tmpDir);
        }
    }

    /**
     * Cuts at the last period only when it is not the first character: "dbm.backup.zip" gives
     * "dbm.backup", ".hidden" stays whole, and a name without a period is returned unchanged.
     */
    private String stripExtension(String originalFileName) {
        String strippedFileName;
        int periodIndex;

        periodIndex = originalFileName.lastIndexOf('.');
        if (periodIndex > 0) {
            strippedFileName = originalFileName.substring(0, periodIndex);
        } else {
            strippedFileName = originalFileName;
        }

        return strippedFileName;
    }

    private void delete(File file) {
        // A missing item is skipped silently; only a failed delete of an existing one is logged as
        // a warning.
        if (file.exists()) {
            if (! file.delete()) {
                trace.println(Level.WARNING, "Unable to delete temporary item {0}", file);
            }
        }
    }

    /**
     * Get the collection failure message.
     *
     * @return the collection failure message
     */
    @Override
    public String getFailureMessage() {
        return statusGenerator.getFailureMessage();
    }

    /**
     * Get the item collection status.
     *
     * @return the item collection status.
     */
    @Override
    public CSBSubsetItemCollectionStatus getItemCollectionStatus() {
        return statusGenerator.getItemCollectionStatus();
    }

    @Override
    public boolean isAnySuccessfulCollection() {
       return statusGenerator.getIsAnySuccessfullCollection();
    }
}
