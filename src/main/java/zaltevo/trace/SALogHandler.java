/*
 * Singleton handler that keeps a separate temporary log file for each array WWN. publish appends
 * each CFWLogRecord that has a WWN to that array's file, formatted by CFWFormatter, and
 * getLogsForWWN reads the whole file back. The WWN-to-file map is guarded by the instance lock and
 * each file by its own lock. Files are created on first use and deleted when the JVM exits.
 */
package zaltevo.trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

public class SALogHandler extends StreamHandler {

    private static final String LOG_PREFIX = "cfwuu";
    private static final String LOG_SUFFIX = ".log";
    private static SALogHandler m_Instance = new SALogHandler();

    /**
     * Maps WWNKey to File; the keys compare byte arrays by content.
     */
    private Map m_Logs = new HashMap();

    private SALogHandler() {
        setLevel(Level.ALL);
        setFormatter(new CFWLoggerGeneric.CFWFormatter());
    }

    public static SALogHandler getInstance() {
        return m_Instance;
    }

    public synchronized void publish(LogRecord record) {
        if (!(record instanceof CFWLoggerGeneric.CFWLogRecord)) {
            return;
        }
        byte[] wwn
            = ((CFWLoggerGeneric.CFWLogRecord) record).getWorldWideName();
        if (wwn == null) {
            return;
        }
        WWNKey key = new WWNKey(wwn);
        File logFile = (File) m_Logs.get(key);
        if (logFile == null) {
            try {
                logFile = File.createTempFile(LOG_PREFIX, LOG_SUFFIX);
                logFile.deleteOnExit();
                m_Logs.put(key, logFile);
            } catch (IOException ex) {
                // unlikely, but there's nothing we can do here
                return;
            }
        }
        // Each record opens the file in append mode, writes through the StreamHandler and closes
        // it, so the file is complete on disk between records; UTF-8 here matches the reader in
        // getLogsForWWN.
        synchronized (logFile) {
            try {
                OutputStream logStream = new FileOutputStream(logFile, true);
                super.setEncoding("UTF-8");
                super.setOutputStream(logStream);
                super.publish(record);
                super.close();
            } catch (IOException ex) {
                return;
            }
        }
    }

    /**
     * Returns an empty buffer for an unknown WWN; a read error leaves whatever was read up to that
     * point.
     */
    synchronized StringBuffer getLogsForWWN(byte[] wwn) {
        StringBuffer result = new StringBuffer();
        WWNKey key = new WWNKey(wwn);
        File logFile = (File) m_Logs.get(key);
        if (logFile != null) {
            synchronized (logFile) {
                try {
                    InputStreamReader reader
                        = new InputStreamReader(new FileInputStream(logFile),
                                                "UTF-8");
                    int c = -1;
                    while ((c = reader.read()) != -1) {
                        result.append((char)c);
                    }
                    reader.close();
                } catch (IOException ex) {}
            }
        }
        return result;
    }

    private static class WWNKey {
        private byte[] m_WWN;

        public WWNKey(byte[] wwn) {
            // Cloning keeps a caller from changing the array after the key is stored; a null array
            // throws NullPointerException here.
            m_WWN = wwn.clone();
        }

        public boolean equals(Object other) {
            if (other instanceof WWNKey) {
                return Arrays.equals(m_WWN, ((WWNKey)other).m_WWN);
            }
            return false;
        }

        public int hashCode() {
            // Shift-and-xor over unsigned bytes: for {0x01, 0x03} the hash is 1, then (1<<1)^3 =
            // 1. It depends only on contents, which keeps it consistent with equals.
            int hash = 0;
            for (int i = 0; i < m_WWN.length; ++i) {
                hash = (hash << 1) ^ (m_WWN[i] & 0xFF);
            }
            return hash;
        }
    }
}
