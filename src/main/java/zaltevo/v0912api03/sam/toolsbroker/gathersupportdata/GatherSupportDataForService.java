/*
 * Runs the gathering task for a service caller and records failures as a return code instead of
 * showing them. The code is 0 when no error callback fired, 1 after an open error and 2 after a
 * zip error. A message is traced when tracing is on, and callers read getReturnCode after run
 * returns.
 */
package zaltevo.v0912api03.sam.toolsbroker.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;

import java.io.File;

public class GatherSupportDataForService implements GatherSupportDataInterface {

	private StorageArrayFacade m_Facade;
	private File m_File;
	/**
	 * A later error callback overwrites an earlier one, so the last failure reported wins.
	 */
	private int m_ReturnCode = 0;

	public GatherSupportDataForService(StorageArrayFacade facade, File file) {
		m_Facade = facade;
		m_File = file;
	}

	public void run() {
		GatherSupportData task = new GatherSupportData(this, m_Facade, m_File);
		task.run();
	}

	public void handleFileOpenError() {
		m_ReturnCode = 1;
		if (Trace.isTracing(79)) {
			Trace.println(79,
				Resource.getString("ERROR_OPEN_FILE_MESSAGE")
				+ "\r\n"
				+ "File : "
				+ m_File
			);
		}
	}

  public void handleFileZipError() {
    m_ReturnCode = 2;
    if (Trace.isTracing(79)) {
      Trace.println(79,
              Resource.getString("ERROR_ZIP_FILE_MESSAGE") + "\r\n"
                  + "File : "
                  + m_File
      );
    }
  }

	public void updateProgress(int percent, String msg) {

	}

	public int getReturnCode() {
		return m_ReturnCode;
	}
}
