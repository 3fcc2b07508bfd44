/*
 * Coordinates exclusive access to the storage array's support-data (CSB) collection through the
 * facade. A successful reserve stores the array's lock key in the instance, in a class-wide static
 * and in a reservation file under the data directory; release hands the key back and clears all
 * three. When the array reports the lock as held and no key is recorded for this process, reserve
 * reads a key left in the file, releases it, and retries once, but only if the file is less than
 * an hour old. waitForReservation lets a caller sleep between reserve attempts within a total wait
 * budget.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.shared.SharedConstants;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.ReserveSupportDataReturned;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;

public class SupportDataReservation {

    private static final TraceComponent SUPPORTDATA_TRACE_COMPONENT = Trace.getComponent(66);

    /**
     * One hour in milliseconds: the default total wait budget, and also the maximum age of a
     * reservation file whose key may be overridden.
     */
    private static final long DEFAULT_MAX_WAIT_TIMEOUT = 3600000L;

    /**
     * Three minutes in milliseconds, the longest single sleep in waitForReservation.
     */
    private static final long RETRY_RESERVATION_TIME = 3 * 60 * 1000L;

    private static final File RESERVATION_FILE = new File(SharedConstants.DATA_DIRECTORY, "csb_reservation.txt");

    /**
     * Static, so shared by every instance in the JVM: the key last reserved here, or -1 when none
     * is held. While it is set, reserve will not override the key in the file.
     */
    private static int m_ProcessToken = -1;



    private long m_MaxWaitTimeout = DEFAULT_MAX_WAIT_TIMEOUT;
    private int m_ReservationToken = -1;
    /**
     * Milliseconds left on a lock held elsewhere, as last reported by the array; 0 after a
     * successful reserve.
     */
    private long m_RemainingDuration;
    private StorageArrayFacade m_Facade;
    /**
     * Sleep time accumulated across waitForReservation calls; reset only by clearReservationData.
     */
    private long m_AlreadyWaitedTime;

    public SupportDataReservation(StorageArrayFacade facade) {
        m_Facade = facade;
    }

    /**
     * Reserve CSB, access to One at a time
     * @return true if reserved
     */
    public boolean reserve() throws ManagementOperationFailedException  {
        synchronized (SupportDataReservation.class) {
            ReserveSupportDataReturned reserveSupportDataReturned = m_Facade.reserveForSupportDataCollection();

            if (reserveSupportDataReturned.getReturnCode().getValue() == ReturnCode.RETCODE_OK) {
                m_ReservationToken = reserveSupportDataReturned.getSupportDataLockKey();
                m_RemainingDuration = 0L;
                m_ProcessToken = m_ReservationToken;
                writeReservationFile(m_ReservationToken);
                return true;
            }

            // The array's remaining lock time is scaled by 1000 into the milliseconds that
            // waitForReservation passes to wait.
            m_RemainingDuration = reserveSupportDataReturned.getSupportDataLockTimeRemaining();
            m_RemainingDuration *= 1000L;

            // First reservation failure; see if we have a token from a previous life
            if (!RESERVATION_FILE.exists() || (m_ProcessToken != -1)) {
                return false;
            }

            long lockFileTimeStamp = RESERVATION_FILE.lastModified();
            int reservationTokenFromFile = readReservationFile();
            // The file is deleted before its contents are checked, so a bad or stale file is tried
            // at most once.
            if (!RESERVATION_FILE.delete()) {
                SUPPORTDATA_TRACE_COMPONENT.println(Level.SEVERE, "CSB reservation file could not be deleted");
            }
            if (reservationTokenFromFile == -1) {
                SUPPORTDATA_TRACE_COMPONENT.println(Level.SEVERE, "CSB reservation file had invalid contents");
                return false;
            }

            // Example: a file written 50 minutes ago gives 3,000,000 ms, below 3,600,000, so the
            // override goes ahead; at 61 minutes reserve gives up.
            long timeElapsed = System.currentTimeMillis() - lockFileTimeStamp;
            if (timeElapsed >= DEFAULT_MAX_WAIT_TIMEOUT) {
                return false;
            }

            // see if we can reset the lock
            try {
                int releaseSupportDataReservationReturnCode = m_Facade.releaseSupportDataReservation(reservationTokenFromFile).getValue();
                // Any release status other than 1 abandons the override.
                if (releaseSupportDataReservationReturnCode != 1) {
                    SUPPORTDATA_TRACE_COMPONENT.println(Level.SEVERE, "CSB reservation override release failed with invalid status: " + releaseSupportDataReservationReturnCode);
                    return false;
                }
            }
            catch (ManagementOperationFailedException mfe) {
                // 600: the stored key is no longer valid for unlocking
                if (mfe.getSymbolReturnCodeValue() == ReturnCode.RETCODE_CSB_RELEASE_FAILED_INVALID_KEY) {
                    SUPPORTDATA_TRACE_COMPONENT.println(Level.SEVERE, "CSB reservation override release failed with invalid key");
                    return false;
                }
                else {
                    // Other failure codes are passed on to the caller.
                    throw mfe;
                }
            }
            // Second attempt after freeing the stale key; another client may have taken the lock
            // meanwhile, so on failure the remaining time is refreshed for the next wait.
            reserveSupportDataReturned = m_Facade.reserveForSupportDataCollection();
            if (reserveSupportDataReturned.getReturnCode().getValue() != ReturnCode.RETCODE_OK) {
                SUPPORTDATA_TRACE_COMPONENT.println(Level.SEVERE, "CSB reservation override acquisition failed");
                m_RemainingDuration = reserveSupportDataReturned.getSupportDataLockTimeRemaining();
                m_RemainingDuration *= 1000L;
                return false;
            }
            m_ReservationToken = reserveSupportDataReturned.getSupportDataLockKey();
            m_RemainingDuration = 0L;
            m_ProcessToken = m_ReservationToken;
            writeReservationFile(m_ReservationToken);
            return true;
        }
    }

    /**
     * Called to cleanup reservations
     * @return true if a held reservation was released successfully
     */
    public boolean release() throws ManagementOperationFailedException {
        boolean isReleased = false;
        synchronized (SupportDataReservation.class) {
            if (m_ReservationToken != -1) {
                // Local state is cleared even when the array does not return OK, but not when the
                // facade throws.
                isReleased = (m_Facade.releaseSupportDataReservation(m_ReservationToken).getValue() == ReturnCode.RETCODE_OK);
                clearReservationData();
            }
        }
        return isReleased;
    }

    public boolean waitForReservation() {
        // Example: a budget of 3,600,000 with 3,500,000 already waited leaves 100,000 ms.
        long waitTimeout = m_MaxWaitTimeout - m_AlreadyWaitedTime;
        if (waitTimeout > 0) {
            long waitLoopTime;
            // A lock due to expire in under three minutes, say 45,000 ms, sets the sleep to 45,000
            // ms; otherwise the sleep is 180,000 ms.
            if (m_RemainingDuration > 0 && m_RemainingDuration < RETRY_RESERVATION_TIME) {
                waitLoopTime = m_RemainingDuration;
            }
            else {
                waitLoopTime = RETRY_RESERVATION_TIME;
            }

            // The sleep is clamped to the remaining budget, so 100,000 left cuts a 180,000 sleep
            // to 100,000.
            if (waitTimeout < waitLoopTime) {
                waitLoopTime = waitTimeout;
            }

            if (waitLoopTime > 0) {
                try {
                    synchronized (this) {
                        // Waits on this instance's monitor. The full waitLoopTime is counted as
                        // waited even if notify ends the wait early.
                        wait(waitLoopTime);
                    }
                    m_AlreadyWaitedTime += waitLoopTime;
                }
                catch (InterruptedException e) {
                    Trace.println(79, Level.INFO, "wait loop thrown an exception" + e.toString());
                    // Restores the interrupt flag; returning false tells the caller to stop
                    // retrying.
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            return true;
        }
        // False once the wait budget is used up.
        return false;
    }

    /**
     * Sets the total budget only; time already waited still counts against it.
     */
    public void setMaxWaitTimeout(long waitTimeout) {
        m_MaxWaitTimeout = waitTimeout;
    }

    //todo: check if the process token needs to be cleared
    private void clearReservationData() {
        m_ProcessToken = -1;
        m_ReservationToken = -1;
        m_RemainingDuration = 0L;
        m_AlreadyWaitedTime = 0L;
        // The existence check keeps a missing file from being logged as a deletion failure.
        if (RESERVATION_FILE.exists() && !RESERVATION_FILE.delete()) {
            SUPPORTDATA_TRACE_COMPONENT.println(Level.SEVERE, "CSB reservation file could not be deleted");
        }
    }

    //TODO: Check the usage of this lock duration, do we need it?
    public long getRemainingDuration() {
        return m_RemainingDuration;
    }

    private void writeReservationFile(int reservationToken) {
        // The file holds the key as decimal text followed by a line separator.
        String data = Integer.toString(reservationToken) + System.lineSeparator();
        try (OutputStream out = new FileOutputStream(RESERVATION_FILE)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ioe) {
            SUPPORTDATA_TRACE_COMPONENT.println(Level.SEVERE, "Error writing CSB reservation file: "
                    + ioe.getMessage());
        }
    }

    private int readReservationFile() {
        try (InputStream in = new FileInputStream(RESERVATION_FILE)) {
            // The whole file is read into a buffer sized by its length, then trimmed so the line
            // separator does not break parsing.
            int sizeToRead = (int) RESERVATION_FILE.length();
            byte[] buffer = new byte[sizeToRead];
            for (int bytesSoFar = 0; bytesSoFar < sizeToRead; ) {
                int bytesRead = in.read(buffer, bytesSoFar, sizeToRead - bytesSoFar);
                if (bytesRead == -1) {
                    throw new IOException("Unable to read all bytes");
                }
                bytesSoFar += bytesRead;
            }
            return Integer.parseInt(new String(buffer, StandardCharsets.UTF_8).trim());
        } catch (IOException | NumberFormatException e) {
            SUPPORTDATA_TRACE_COMPONENT.println(Level.SEVERE, "Error reading CSB reservation file: "
                    + e.getMessage());
            // -1 marks an unreadable or non-numeric file, which reserve treats as invalid
            // contents.
            return -1;
        }
    }

}
