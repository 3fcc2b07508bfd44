/*
 * Gathers values from a StorageArrayInfo and from files on disk, to be used as header data for
 * gathered support data. The controller values come only from the first entry in the controller
 * array, and the chassis serial number comes from the array's own data. A file's MD5 digest is
 * read in 1024-byte chunks and returned as a hex string. Read and digest failures are logged to
 * trace component 79 rather than thrown.
 */
package zaltevo.v1110api36.sam.advanced.gathersupportdata;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.ControllerInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;

public class ASUPXHeaderDataHelper {
	private static final int BUFFER_SIZE = 1024;
	
	static public String getASUPBundleCheckSum()
	{
		String checkSum = null;
		
		
		return checkSum;
	}

	static public String getControllerModelName(StorageArrayInfo saInfo)
	{
		String controllerName = null;
		
		ControllerInfo[] controllerInfos = saInfo.getControllerInfos();
		// Returns null when there are no controllers or the first slot is null; other controllers
		// are never consulted.
		if (controllerInfos != null && controllerInfos.length > 0 && controllerInfos[0] != null) {
			controllerName = controllerInfos[0].getModelName();
		}
		return controllerName;
	}

	static public String getStorageArrayChassisSerialNumber(StorageArrayInfo saInfo)
	{
		// No null checks: saInfo and its getSaData() result must both be non-null, or this throws
		// NullPointerException.
		return saInfo.getSaData().getChassisSerialNumber();
	}

    public static String generateMD5Checksum(String fileName) {
    	byte checkSumBytes[] = null;
    	String result = "";
        checkSumBytes = createChecksum(fileName);
        // A failed read yields an empty string rather than null, so callers cannot tell a failure
        // from a valid digest by checking for null.
        if (checkSumBytes != null) {
        	result = BytesToHexString.getHexString(checkSumBytes);
        }
        return result;
    }

    static public String getBoardSubmodelID(StorageArrayInfo saInfo)
	{
    	String boardSubmodelID = null;
    	ControllerInfo[] controllerInfos = saInfo.getControllerInfos();
		
    	if (controllerInfos != null && controllerInfos.length > 0 && controllerInfos[0] != null) {
    		boardSubmodelID = controllerInfos[0].getBoardSubmodelID();
    	}
		
		
		// Surrounding whitespace is trimmed, so " 12 " becomes "12"; null is returned unchanged.
		if (boardSubmodelID != null) {
			boardSubmodelID = boardSubmodelID.trim();
		}
		
		return boardSubmodelID;
	}
    
    private static byte[] createChecksum(String fileName) {
		InputStream inputStream = null;
		byte[] buffer = new byte[BUFFER_SIZE];
		MessageDigest complete = null;
		int numRead;
		try {
			inputStream = new FileInputStream(fileName);
			complete = MessageDigest.getInstance("MD5");
			// Loops until read returns -1; a zero-length read adds nothing to the digest but does
			// not end the loop.
			do {
				numRead = inputStream.read(buffer);
				if (numRead > 0) {
					complete.update(buffer, 0, numRead);
				}
			} while (numRead != -1);
			
		} catch (IOException exception) {
			Trace.getComponent(79).println(Level.SEVERE,"IOException: Unable to read the file");
			Trace.getComponent(79).printStackTrace(Level.SEVERE, exception);
			return null;
		} catch (NoSuchAlgorithmException e) {
			Trace.getComponent(79).println(Level.SEVERE,"NoSuchAlgorithmException: Unable to generate MD5 checksum");
			return null;
		
		} finally { 	
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Trace.getComponent(79).println(Level.SEVERE,"IOException: Unable to read the file");
					// This return in finally also applies when the read succeeded, so a failed
					// close discards the digest and yields null.
					return null;
				}
			}
		}
		return complete.digest();
	}

}
