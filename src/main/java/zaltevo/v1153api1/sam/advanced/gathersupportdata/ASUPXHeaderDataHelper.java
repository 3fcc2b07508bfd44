/*
 * Static helpers that read header fields from a storage array's info and compute a file's MD5
 * checksum; they hold no state. The controller fields come from the first controller entry only,
 * and the OS version is returned only for VEOS arrays. generateMD5Checksum delegates to
 * createChecksum, which streams the file in BUFFER_SIZE chunks and signals any read, close or
 * algorithm failure by returning null, which the public method turns into an empty string.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.CodeModule;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.VersionDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Level;

public class ASUPXHeaderDataHelper {

	private static final int BUFFER_SIZE = 1024;

	public static String getASUPBundleCheckSum() {
		return null;
	}

	/**
	 * Returns null when the controller array is null, empty, or its first slot is null; later
	 * controllers are never consulted.
	 */
	public static String getControllerModelName(StorageArrayInfo saInfo) {
		String controllerName = null;
		ControllerInfo[] controllerInfos = saInfo.getControllerInfos();
		if (controllerInfos != null && controllerInfos.length > 0 && controllerInfos[0] != null) {
			controllerName = controllerInfos[0].getModelName();
		}

		return controllerName;
	}

	public static String getStorageArrayChassisSerialNumber(StorageArrayInfo saInfo) {
		return saInfo.getSaData().getChassisSerialNumber();
	}

	/**
	 * Returns null for non-VEOS arrays, when no code versions are reported, or when no entry has
	 * the bundle display module; otherwise the first matching entry's version string wins.
	 */
	public static String getStorageArrayOSVersion(StorageArrayInfo saInfo) {
		SAData saData = saInfo.getSaData();

		/* Check whether the array is VEOS */
		if (!Utilities.isVeosArray(saData.getArrayAttributes())) {
			return null;
		}

		VersionDescriptor[] versions = saData.getExtendedSAData().getCodeVersions();

		if (versions == null) {
			return null;
		}
		for (VersionDescriptor version : versions) {
			if (version.getCodeModule().getValue() == CodeModule.CODE_MODULE_BUNDLE_DISPLAY) // VO library module for VEOS
			{
				return version.getVersionString();
			}
		}

		return null;

	}

	/**
	 * The result is "" rather than null whenever createChecksum fails, so callers need no null
	 * check.
	 */
	public static String generateMD5Checksum(String fileName) {
		byte[] checkSumBytes = null;
		String result = "";
		checkSumBytes = createChecksum(fileName);
		if (checkSumBytes != null) {
			result = BytesToHexString.getHexString(checkSumBytes);
		}
		return result;
	}

	public static String getBoardSubmodelID(StorageArrayInfo saInfo) {
		String boardSubmodelID = null;
		ControllerInfo[] controllerInfos = saInfo.getControllerInfos();
		if ( controllerInfos != null && controllerInfos.length > 0 && controllerInfos[0] != null ) {
			boardSubmodelID = controllerInfos[0].getBoardSubmodelID();
		}
		// Trimming only after the null check keeps a missing controller or ID from throwing.
		if ( boardSubmodelID != null ) {
			boardSubmodelID = boardSubmodelID.trim();
		}
		return boardSubmodelID;
	}

	private static byte[] createChecksum(String fileName) {
		InputStream inputStream = null;
		byte[] buffer = new byte[BUFFER_SIZE];
		MessageDigest complete = null;
		try {
			inputStream = new FileInputStream(fileName);

			complete = MessageDigest.getInstance("MD5");
			int numRead;

			// read returns -1 only at end of stream, and the numRead > 0 guard keeps zero-byte
			// reads from feeding the digest.
			do {
				numRead = inputStream.read(buffer);
				if (numRead > 0) {
					complete.update(buffer, 0, numRead);
				}
			} while (numRead != -1);

		} catch (IOException e) {
			Trace.getComponent(79).println(Level.SEVERE, "IOException: Unable to read the file");
			Trace.getComponent(79).printStackTrace(Level.SEVERE, e);
			return null;
		} catch (NoSuchAlgorithmException e) {
			Trace.getComponent(79).println(Level.SEVERE, "NoSuchAlgorithmException: Unable to generate MD5 checksum");
			return null;
		} finally {
			// A return inside finally replaces any pending result, so a failed close yields null
			// even after the whole file was digested.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Trace.getComponent(79).println(Level.SEVERE, "IOException: Unable to read the file");
					return null;
				}
			}
		}
		// Reached only when reading and closing both succeeded, so complete is non-null here.
		return complete.digest();
	}
}
