/*
 * Runs one support-data gather for a storage array facade into a given file, and serves as that
 * gather's callback. run() builds a GatherSupportData with this object, the facade and the file,
 * then calls its run directly. Error callbacks record a return code and trace a message.
 * m_ReturnCode stays 0 unless a handler sets it. Sequence number bounds are stored through the
 * setters and read back through the getters.
 */
package zaltevo.v1084api04.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;

import java.io.File;
import java.util.logging.Level;

public class GatherSupportDataForService implements GatherSupportDataInterface {

	private File m_File;
	private StorageArrayFacade m_Facade;
	/**
	 * 0 means no error was reported; each handler overwrites it, so only the last error is kept.
	 */
	private int m_ReturnCode = 0;
	private long m_MinSequenceNumber;
    private long m_MaxSequenceNumber;

	public GatherSupportDataForService(StorageArrayFacade facade, File f) {
		m_Facade = facade;
		m_File = f;
	}

	/**
	 * Passing this as the callback routes errors from the gather into this object's handlers.
	 */
	public void run() {
		// create gather support data object
		GatherSupportData gatherSupportData = new GatherSupportData(this, m_Facade, m_File);

		// start gather support data
		gatherSupportData.run();
	}

    /**
	 * Callback for GatherSupportData.  This is invoked when GatherSupportData encounters an error.
	 * @param error Error code
	 */
	public void handleError(int error) {
        // Each known code is stored as-is and traced at SEVERE; the file-related codes also append
        // the target file.
        switch(error) {
        case RETURN_CODE_FILE_OPEN_ERROR:
            m_ReturnCode = RETURN_CODE_FILE_OPEN_ERROR;
            Trace.println(79,
                    Level.SEVERE,Resource.getString("ERROR_OPEN_FILE_MESSAGE") + "\r\nFile : " + m_File);
            break;

        case RETURN_CODE_ZIP_FILE_ERROR:
            m_ReturnCode = RETURN_CODE_ZIP_FILE_ERROR;
            Trace.println(79,
                    Level.SEVERE,Resource.getString("ERROR_ZIP_FILE_MESSAGE") + "\r\nFile : " + m_File);
            break;
        case RETURN_CODE_FAILED_TOGET_RESERVATION:
            m_ReturnCode = RETURN_CODE_FAILED_TOGET_RESERVATION;
            Trace.println(79,
                    Level.SEVERE,Resource.getString("ERROR_RESERVATION_FAILURE_MESSAGE"));
            break;

        // Any other code is stored as 4 with no trace.
        default:
            m_ReturnCode = 4;
        }
    }

    public void handleFileOpenError() {
		m_ReturnCode = RETURN_CODE_FILE_OPEN_ERROR;
		// Unlike handleError, this traces only when tracing for 79 is on, and passes no level.
		if(Trace.isTracing(79)) {
			Trace.println(79,Resource.getString("ERROR_OPEN_FILE_MESSAGE")
                    + "\r\nFile : " + m_File);
		}
	}

	public void handleFileZipError() {
		m_ReturnCode = RETURN_CODE_ZIP_FILE_ERROR;
		if(Trace.isTracing(79)) {
			Trace.println(79,
					Resource.getString("ERROR_ZIP_FILE_MESSAGE") + "\r\nFile : " + m_File);
		}
	}

	/**
	 * Empty implementation; progress is not reported.
	 */
	public void updateProgress(int percentage, String message) {
	}

	public int getReturnCode() {
		return m_ReturnCode;
	}

    /**
     * Both bounds stay 0 until their setters are called.
     */
    public long getMinSequenceNumber() {
        return m_MinSequenceNumber;
    }

    public long getMaxSequenceNumber() {
        return m_MaxSequenceNumber;
    }

    public void setMinSequenceNumber(long minSequenceNumber) {
       m_MinSequenceNumber = minSequenceNumber;
    }

    public void setMaxSequenceNumber(long maxSequenceNumber) {
        m_MaxSequenceNumber = maxSequenceNumber;
    }

}
