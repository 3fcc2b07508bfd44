package zaltevo.v1084api04.sam.advanced;

import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.EnvCardLogData;
import zaltevo.v1084api04.symbol.EnvCardLogDataReturned;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Provides the ability to both get the environmental card log data and save the data as the user chooses.
 */
public class EnvCardLog {
	
	private StorageArrayFacade m_Facade;
	private static final int BYTES_PER_LINE = 16;
	
	public EnvCardLog(StorageArrayFacade facade) {
		m_Facade = facade;
	}
	
		/**
		 * @return The environmental card log data held by the array ESM, or null if no ESM is given.
		 */
	public EnvCardLogDataReturned getEnvCardLogDataFor(EsmInfo esm)
		throws ManagementOperationFailedException {
			EnvCardLogDataReturned esmInfo = null;
			if ( esm != null) {
				esmInfo = m_Facade.getEnvCardLogDataReturned( esm.getEsmRef() );
			}
			return esmInfo;
	}

	/**
	 * Saves the env card data, returned from <me>getEnvCardLogDataFor</me>
	 * into a file specified by the user.
	 */
		
	public void saveLogData(Hashtable envCardData, File file ) throws IOException {
			String notAvailable = Resource.getString("NOT_AVAILABLE");
			String trayId = "";
			String data = "";
			String lineSeparator = System.getProperty("line.separator");
			StorageArrayInfo array = m_Facade.getStorageArrayInfo();
			FileWriter fstream = new FileWriter(file);
			EsmInfo esms[] = array.getEsmInfos();
			
			for (int iCount=0; iCount<esms.length; iCount++) {
				trayId = "";
				data = "";
				EnvCardLogData esmInfo = (EnvCardLogData)envCardData.get(esms[iCount]);
				String esmLoc = esms[iCount].getPhysicalLocationString();
				if (esmInfo != null) {
					trayId = new Integer(esmInfo.getPhysicalLocation().getSlot()).toString();
					if (esmInfo.getLog() != null)
						data = SamUtilities.byteToFormattedString(esmInfo.getLog(),BYTES_PER_LINE);
				}
				
				// write the data
				fstream.write(Resource.getString("TRAY_LOCATION"));
				fstream.write(trayId);
				fstream.write(lineSeparator);
				fstream.write(Resource.getString("ESM_LOCATION"));
				fstream.write(esmLoc);
				fstream.write(lineSeparator);
				fstream.write(lineSeparator);
				fstream.write(data);
				fstream.write(lineSeparator);
				fstream.write(lineSeparator);
				fstream.write(lineSeparator);
			}
			fstream.close();
	}
	
}
