package zaltevo.v1084api04.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;

import java.io.File;
import java.util.logging.Level;

/**
 * Class implements GatherSupportDataInterface and is used to Gather support data from
 * command line interface.
 *
 */
public class GatherSupportDataCLI implements GatherSupportDataInterface {

	private StorageArrayFacade m_Facade;
	private String m_FileName;
	private int m_ReturnCode;
	private boolean m_ForceSupportDataCollection;

	// Return code value considered if supportdata is collected successfully.
	static final public int RETURN_CODE_OK = 0;											

    /**
     * Constructor
     * @param facade The storage array facade for this array.
     * @param fileName The fileName to which the support data should be written
     */
    public GatherSupportDataCLI(StorageArrayFacade facade, String fileName) {
        m_Facade = facade;
        m_FileName = fileName;
        m_ReturnCode = RETURN_CODE_OK;
    }

	/**
	 * Sets whether to enforce a support data collection operation even if the collection is not enabled by the user.
	 * A manual support data collection attempt by the user would result in enforcing support data collection by
	 * using this method.
	 *
	 * @param forceSupportDataCollection boolean flag indicating whether to enforce a support data collection operation
	 * even if the collection is not enabled by the user.
	 */
	public void forceSupportDataCollection(boolean forceSupportDataCollection) {
		m_ForceSupportDataCollection = forceSupportDataCollection;
	}

	/**
	 * Called to run the utility, start the process to gather support data.
	 */
    public void run() {
		GatherSupportData gatherSupportData = new GatherSupportData(this, m_Facade, new File(m_FileName));
		gatherSupportData.forceSupportDataCollection(m_ForceSupportDataCollection);
		gatherSupportData.run();
    }

    /**
	 * Callback for GatherSupportData.  This is invoked when GatherSupportData encounters an error.
	 * @param rc Error code
	 */
	public void handleError(int rc) {
		m_ReturnCode = rc;
		switch(rc) {
		case RETURN_CODE_FILE_OPEN_ERROR:
			Trace.println(79,
					Level.SEVERE,"File open error in GatherSupportDataCLI");
			break;
		case RETURN_CODE_ZIP_FILE_ERROR:
			Trace.println(79,
					Level.SEVERE,"File zip error in GatherSupportDataCLI");
			break;
		case RETURN_CODE_FAILED_TOGET_RESERVATION:
			Trace.println(79,
					Level.SEVERE,"Failed to get Reservation in GatherSupportDataCLI.");
			break;
		default:
		}
    }

	public void handleFileOpenError() {
		m_ReturnCode = RETURN_CODE_FILE_OPEN_ERROR;
		if(Trace.isTracing(79)) {
			Trace.println(79,
					"File open error in GatherSupportDataCLI");
		}
	}

	public void handleFileZipError() {
		m_ReturnCode = RETURN_CODE_ZIP_FILE_ERROR;
		if(Trace.isTracing(79)) {
			Trace.println(79,
					"File zip error in GatherSupportDataCLI");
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
}
