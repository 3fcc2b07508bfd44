/*
 * Gathers diagnostic data from every ESM of a storage array into temporary per-ESM files and packs
 * them into one zip archive written to the given file. The constructor opens the zip stream and
 * creates a uniquely named temporary directory beside the target file, then builds a task
 * sequencer over the array's ESM infos and registers this object as its listener. Either gather
 * method starts the sequencer, whose task writes one file per ESM into that directory and records
 * its name in a shared list. When the sequencer calls finalUpdate, the recorded files are zipped,
 * the streams closed and the temporary files and directory deleted.
 */
package zaltevo.v0970api01.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.EsmInfo;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.util.AMWMultipleTaskSequencer;
import zaltevo.v0970api01.shared.SequencerUpdateListener;
import zaltevo.v0970api01.symbol.Convert;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class EsmDataCapture implements SequencerUpdateListener {
    public static final int OPERATION_OK = 0;
    public static final int OPERATION_HAS_ERROR = 1;

    /**
     * Reset to OK at each start and set to OPERATION_HAS_ERROR by any failing task; no task sets
     * it back to OK, so one failure marks the whole run.
     */
    private int m_OperationStatus = OPERATION_OK;

    private static final int SLEEP_TIME = 100;
    private static final int IO_BUFFER_BYTE_SIZE = 1024;

    // reference to the storage array facade
    private StorageArrayFacade m_Facade;

    // reference to the CollectEsmDataTaskSequencer
    private CollectEsmDataTaskSequencer m_CollectEsmDataTaskSequencer;

    private File m_File;
    private String m_Path;
    private ZipOutputStream m_ZipOutputStream;
    private FileOutputStream m_FinalFileOutputStream;

    /**
     * File names relative to m_Path; performOp appends one per ESM, and createZipFile and cleanup
     * resolve each against m_Path.
     */
    private Vector m_FileNames = new Vector();

    public EsmDataCapture(StorageArrayFacade saFacade, File file) {
        m_Facade = saFacade;
        m_File = file;
        // Must run before any task, because it sets m_Path; if it fails, m_Path stays null and
        // every task reports an error.
        initialize();

        this.m_CollectEsmDataTaskSequencer = new CollectEsmDataTaskSequencer(m_Facade.getStorageArrayInfo().getEsmInfos());
        this.m_CollectEsmDataTaskSequencer.addUpdateListener(this);
    }

    public void gatherESMDataWithoutWait() {
        m_OperationStatus = OPERATION_OK;

        this.m_CollectEsmDataTaskSequencer.start();
    }

    public AMWMultipleTaskSequencer getSequencer() {
        return this.m_CollectEsmDataTaskSequencer;
    }

    public int getOperationStatus() {
        return this.m_OperationStatus;
    }

    /**
     * Blocking variant: polls isRunning every 100 ms and returns true only if no task set the
     * error status.
     */
    public boolean gatherESMData() {
        m_OperationStatus = OPERATION_OK;

        this.m_CollectEsmDataTaskSequencer.start();

        while (this.m_CollectEsmDataTaskSequencer.isRunning()) {
            try {
                // Interruptions are swallowed, so the loop keeps polling until the sequencer
                // stops.
                Thread.currentThread().sleep(SLEEP_TIME);
            } catch (Exception exception) {
            }
        }

        return m_OperationStatus == OPERATION_OK;
    }

    public void setup() {
    }

    public void initialize() {
        try {
            m_FinalFileOutputStream = new FileOutputStream(m_File);
            m_ZipOutputStream = new ZipOutputStream(m_FinalFileOutputStream);

            // createTempFile reserves a unique name as an empty file, which is then deleted and
            // recreated as a directory of the same name.
            File tmpDirectory = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", m_File.getParentFile());

            if (tmpDirectory.exists()) {
                tmpDirectory.delete();
            }

            tmpDirectory.mkdir();
            // Left null if any step above threw, which performOp checks.
            m_Path = tmpDirectory.getCanonicalPath();
        } catch (IOException exception) {
            if (Trace.isTracing(79)) {
                Trace.printStackTrace(79, exception);
                Trace.println(79,
                        "Gather ESM Diagnostic Data file initialization error: " + exception.toString());
            }
        }
    }

    /**
     * The counts and the cancelled flag are ignored; the archive is built from whatever files were
     * written.
     */
    public void finalUpdate(int numberOfTasks, int numberExceptions, boolean cancelled) {
        createZipFile();
    }

    public void update(int taskNumber, int percentDone) {
    }


    private void createZipFile() {
        FileInputStream inStream = null;
        ZipEntry zipEntry = null;

        byte buffer[] = new byte[IO_BUFFER_BYTE_SIZE];
        int numOfBytes = 0;

        for (int i = 0; i < m_FileNames.size(); i++) {
            String fileName = (String)m_FileNames.elementAt(i);

            File file = new File(m_Path, fileName);

            // Names whose files were never created, such as when the writer could not be opened,
            // are skipped rather than failing the archive.
            if (file.exists() && file.isFile() && file.canRead()) {
                try {
                    inStream = new FileInputStream(file);

                    zipEntry = new ZipEntry(fileName);
                    zipEntry.setSize(file.length());
                    zipEntry.setTime(file.lastModified());

                    m_ZipOutputStream.putNextEntry(zipEntry);

                    numOfBytes = 0;

                    // Copies in 1024-byte chunks until read returns -1 at end of file.
                    while ((numOfBytes = inStream.read(buffer)) > -1) {
                        m_ZipOutputStream.write(buffer, 0, numOfBytes);
                    }

                    m_ZipOutputStream.closeEntry();
                    inStream.close();
                } catch (IOException exception) {
                    // On failure this entry is left out and the loop moves on to the next file.
                    Trace.println(79,
                            "Capture ESM data can not zip: " + file);
                }
            }
        }

        // Closing the zip stream writes the archive's central directory; without it the output is
        // not a readable zip.
        if (m_ZipOutputStream != null) {
            try {
                m_ZipOutputStream.close();
            } catch (IOException e) {
                Trace.println(79, "Capture ESM Data can not close zip file");
                Trace.printStackTrace(79, e);
            }
        }

        cleanup();
    }

    private void cleanup() {
        File file;

        try {
            if (m_FinalFileOutputStream != null) {
                m_FinalFileOutputStream.close();
            }
        } catch (IOException exception) {
            Trace.println(79,
                    "Unable to close the specified file. Collected information may not be written to the file.");
        }

        // Temporary files are deleted whether or not they were zipped, and the directory last,
        // since File.delete removes only an empty directory.
        for (int i = 0; i < m_FileNames.size(); i++) {
            file = new File(m_Path, (String)m_FileNames.elementAt(i));
            file.delete();
        }

        if (m_Path != null) {
            file = new File(m_Path);
            file.delete();
        }
    }

    // This class performs operations on each Esm. It saves the ESM data to a temp place.
    class CollectEsmDataTaskSequencer extends AMWMultipleTaskSequencer {
        public CollectEsmDataTaskSequencer(Object[] info) {
            super(info);
        }

        /**
         * Called once per ESM info; builds the file name from the tray id and slot via the
         * ESMDATA_FILE_NAME pattern.
         */
        public Object performOp(Object object) throws Exception {
            String esmNumber = null;
            Object[] arguments = new Object[2];

            // The ESM reference token, as hex, identifies the ESM to StateCapture.
            esmNumber = Convert.toHexNoSpaces(((EsmInfo)object).getEsmRef().getRefToken());
            int slot = ((EsmInfo)object).getLocationInfo().getSlot();
            int trayId = ((EsmInfo)object).getLocationInfo().getTrayInfo().getTrayId();
            arguments[0] = new Integer(trayId);
            arguments[1] = new Integer(slot);

            String fileName = MessageFormat.format(Resource.getString("ESMDATA_FILE_NAME"),
                    arguments);

            if (m_Path == null) {
                m_OperationStatus = OPERATION_HAS_ERROR;
                return null;
            }

            File file = new File(m_Path, fileName);
            // The name is recorded before writing, so cleanup also deletes a partially written
            // file.
            m_FileNames.add(fileName);

            try {
                FileWriter writer = new FileWriter(file);
                StateCapture stateCapture = new StateCapture(null, m_Facade, writer);
                stateCapture.captureEsmData(esmNumber);
            } catch (Exception e) {
                m_OperationStatus = OPERATION_HAS_ERROR;

                Trace.println(79, "Unable to capture Esm data for " + esmNumber + " " + e.toString());
            }

            return null;
        }
    }
}
