/*
 * Runs the script engine's DBM database commands against one storage array through a facade:
 * saving a retrieved DBM image into a zip, loading an image onto a controller through a
 * start-then-continue raw data restore, and writing an XML validator file that describes an image.
 * Save and load each have an overload that first collects controller, content type and location
 * from parsed script attributes. Load and validator save accept either a DBM image or a zip whose
 * first entry is extracted to a temp directory and deleted afterwards. An inner parser reads
 * header and trailer fields at fixed offsets. Handled failures go to handleError, after which the
 * method returns.
 */
package zaltevo.v1152api2.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.advanced.gathersupportdata.ChecksumException;
import zaltevo.v1152api2.sam.advanced.gathersupportdata.DBMUtils;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.JALReturnCode;
import zaltevo.v1152api2.sam.jal.JALUtil;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.util.SamUtilities;
import zaltevo.v1152api2.shared.FileUtilities;
import zaltevo.v1152api2.symbol.ControllerRef;
import zaltevo.v1152api2.symbol.DbmDatabaseLocation;
import zaltevo.v1152api2.symbol.DbmRecConfigType;
import zaltevo.v1152api2.symbol.DbmRecRestoreChunkDetails;
import zaltevo.v1152api2.symbol.DbmRecRestoreStartDetails;
import zaltevo.v1152api2.symbol.RawDataRestoreChunkDetails;
import zaltevo.v1152api2.symbol.RawDataRestoreContinueDesc;
import zaltevo.v1152api2.symbol.RawDataRestoreResult;
import zaltevo.v1152api2.symbol.RawDataRestoreStartDesc;
import zaltevo.v1152api2.symbol.RawDataRestoreStartDetails;
import zaltevo.v1152api2.symbol.RawDataTransferType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * class DBMExecutor implements an Embedded DBM client required by the Script
 * Engine to execute DBM specific commands. These commands are inserted into the
 * script file, read by CLI's ScriptEngine by the user.
 */
public class DbmExecutor {
	/**
	 * Cached data directory
	 */
	private static final String DATA_DIR = System.getProperty("zaltevo.datadir");

	/**
	 * Subdirectory of the data directory into which getDbmImageFileName extracts zip entries; when
	 * the data directory property is unset the parent is null, and java.io.File then resolves
	 * "temp" relative to the working directory.
	 */
	private static final String TEMP_DIR = "temp";

	// 1 MB buffer size
	private final long DBM_IMAGE_BUFFER_SIZE = 1048576;

	// Lower case XML suffix
	private final String LOWER_CASE_XML_SUFFIX = ".xml";

	// Upper case XML suffix
	private final String UPPER_CASE_XML_SUFFIX = ".XML";

	// ZIP suffix
	private final String ZIP_SUFFIX = ".zip";

	// DBM suffix
	private final String DBM_SUFFIX = ".dbm";

	// StorageArrayFacade connection of current script
	StorageArrayFacade m_Facade = null;

	// StorageArrayInfo from the current facade
	StorageArrayInfo m_SArrayInfo = null;

	/**
	 * Supplies file name translation, facade refresh, and the error and warning reporting that the
	 * command paths end in.
	 */
	private ExecutorUtils m_ExecutorUtils = null;

	/**
	 * Last formatted error message; each failure path overwrites it just before passing it to
	 * handleError.
	 */
	private String m_ErrorString = null;

	/**
	 * Used only for the current script line number that error messages embed.
	 */
	private ScriptParser m_Parser = null;

	// Output writer
	private PrintWriter m_Out = null;

	// Flag to indicate if the database file name represents a dbm.zip file name
	// or a direct DBM DB file name
	private boolean m_IsDBMZipFile = false;

	/**
	 * Scratch argument arrays reused for MessageFormat calls; because they live on the instance,
	 * each use fills them immediately before formatting.
	 */
	private Object[] m_OneArgument = new Object[1];

	/**
	 * Two-slot counterpart, filled with a file name and the script line number.
	 */
	private Object[] m_TwoArguments = new Object[2];

	/**
	 * Creates the executor writing its output to the given writer.
	 *
	 * @param theFacade
	 * @param aParser
	 * @param out
	 * @param executorUtils
	 */
	DbmExecutor(StorageArrayFacade theFacade, ScriptParser aParser, Writer out, ExecutorUtils executorUtils) {
		m_Facade = theFacade;
		// Auto-flushing, so each println reaches the underlying writer at once.
		m_Out = new PrintWriter(out, true);
		m_Parser = aParser;
		m_ExecutorUtils = executorUtils;
		// Retrieve storage array info from storage array facade
		m_SArrayInfo = m_Facade.getStorageArrayInfo();
	}

	/**
	 * Swaps the output target, wrapping the new writer in an auto-flushing PrintWriter as the
	 * constructor does; the old PrintWriter is dropped without being closed, so the previous
	 * writer stays open for its owner.
	 */
	void setWriter(Writer out) {
		m_Out = null;
		m_Out = new PrintWriter(out, true);
	}

	/**
	 * Retrieves the DBM image, zips it and writes it to the output file. A
	 * ".zip" suffix is added to the output file name if missing.
	 */
	void saveDbmDatabase(String dbmDBFileName, Vector<Attribute> attributeList) throws ScriptException {
		// Resolves the script's file name to a binary output path before the attribute scan; the
		// zip suffix is added later by the four-argument overload.
		String outputFileName = m_ExecutorUtils.translateOutputFile(dbmDBFileName,
				ScriptEngineFileService.OutputFileType.BINARY);

		// Variables for collecting attribute values
		int databaseContentType = -1;
		String databaseLocation = null;
		String controller = null;

		Attribute scriptAttribute = null;

		/* Collect all attributes associated with currentScriptStatement. */
		Iterator attrValPairs = attributeList.iterator();
		// Later attributes of the same type overwrite earlier ones, and attribute types other than
		// the three matched below are ignored, leaving the defaults of -1 and null.
		while (attrValPairs.hasNext()) {
			scriptAttribute = (Attribute) attrValPairs.next();
			switch (scriptAttribute.getAttributeType()) {
			case 130: // controller
				controller = ((StringAttributeValuePair) scriptAttribute).getValue();
				break;
			case 310: // database content type
				databaseContentType = ((IntegerAttributeValuePair) scriptAttribute).getValue();
				break;
			case 308: // database location
				databaseLocation = ((StringAttributeValuePair) scriptAttribute).getValue();
				break;
			}
		}

		// A null controller or location and a content type of -1 tell the overload to use its
		// defaults.
		saveDbmDatabase(outputFileName, databaseLocation, controller, databaseContentType);
	}

	/**
	 * Retrieves a DBM image from the array into a temporary file beside the output, wraps it as a
	 * single-entry zip at the output path, then deletes the temporary file whether or not the
	 * steps succeeded.
	 */
	void saveDbmDatabase(String dbmDBFileName, String databaseLocation, String controllerSlot, int databaseContentType)
			throws ScriptException {
		String dbmImageFileName = null;
		File dbmImageFile = null;
		FileOutputStream dbmDbFileOut = null;
		ControllerInfo controllerInfo = null;

		// Defaults used when no location or content type is given; the location default here
		// differs from the value 3 that loadDbmDatabase starts with.
		int dbmLocation = 2;
		int type = 2;

		if (controllerSlot != null) {
			// Find the controller object corresponding to the controller slot
			// name passed
			ControllerInfo[] controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
			// If a controller slot name was specified, we need to find the
			// corresponding controllerRef
			for (ControllerInfo info : controllerInfos) {
				// Slot names are compared case-insensitively and the first match wins; with no
				// match the command reports an error and stops before any file is created.
				if (info.getControllerSlotName().equalsIgnoreCase(controllerSlot)) {
					controllerInfo = info;
					break;
				}
			}

			if (controllerInfo == null) {
				m_ErrorString = Resource.getString("ERROR_CONTROLLER_ID_MESSAGE");
				m_ExecutorUtils.handleError(6, m_ErrorString, null);
				return;
			}
		}

		// Set the database content type (i.e., protocols vs idents only)
		if (databaseContentType != -1) {
			// Any value other than -1 is passed through unchanged, so the caller's integer goes
			// straight to DBMUtils.createDBMFile.
			type = databaseContentType;
			Trace.getComponent(15).println(Level.INFO, "Database Content Type Value:",
					new Object[] { Integer.valueOf(databaseContentType) });
		}

		if (databaseLocation != null) {
			// Converts the script's location text to the numeric code passed to createDBMFile.
			dbmLocation = DBMUtils.getDbmDatabaseLocation(databaseLocation);
			Trace.getComponent(15).println(Level.INFO, "Database Loaction Type Value:",
					new Object[] { databaseLocation });
		}

		// The suffix test is case-insensitive: "db.ZIP" is kept as is, while "db" becomes
		// "db.zip".
		if (dbmDBFileName.toLowerCase().endsWith(ZIP_SUFFIX) == false) {
			dbmDBFileName += ZIP_SUFFIX;
		}

		Trace.getComponent(15).println(Level.INFO, "Getting file name for DBM image",
				new Object[] {});
		// The temporary image name is built from a fixed prefix and the array's world wide name
		// rendered as a string by SamUtilities.
		dbmImageFileName = DBMUtils.getFileName("RetrievedRecords_",
				SamUtilities.byteToString(m_Facade.getStorageArrayInfo().getWorldWideName(), false));

		// The image goes in the same directory as the zip; a bare output name has a null parent,
		// in which case java.io.File resolves the image name relative to the working directory.
		dbmImageFile = new File((new File(dbmDBFileName)).getParent(), dbmImageFileName);
		Trace.getComponent(15).println(Level.INFO, "Using name: {0} for DBM image",
				new Object[] { dbmImageFileName });

		try {
			Trace.getComponent(15).println(Level.INFO, "Retrieving the DBM image", new Object[] {});
			// Call DBMUtils.createDBMFile to get the DBM image
			if (controllerSlot == null) {
				// Without a slot the controller-less DBMUtils overload is used; with one, the
				// matched controller is passed along.
				DBMUtils.createDBMFile(dbmImageFile, m_Facade, dbmLocation, type);
			} else {
				DBMUtils.createDBMFile(dbmImageFile, m_Facade, dbmLocation, type, controllerInfo);
			}
			Trace.getComponent(15).println(Level.INFO, "Completed retrieving the DBM image",
					new Object[] {});

			// Open output zip file
			dbmDbFileOut = new FileOutputStream(dbmDBFileName);

			// Zip the DBM image and copy it to zip output file
			createZipEntry(dbmDbFileOut, dbmImageFile);
		} catch (ManagementOperationFailedException mofExp) {
			// Each catch reports and returns; the finally block below still runs, removing the
			// temporary image and closing the zip stream.
			Trace.getComponent(15).println(Level.SEVERE,
					"Error occured while retrieving DBMimage: {0}", new Object[] { mofExp.getErrorString() });

			// General command failure message
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_COMMAND_EXECUTION_FAILED"), "");

			// The facade's error text is appended after the general failure message, which is
			// formatted with an empty argument.
			m_ErrorString += mofExp.getErrorString();
			m_ExecutorUtils.handleError(2, m_ErrorString, null);

			return;
		} catch (ChecksumException chkSumExp) {
			Trace.getComponent(15).println(Level.SEVERE,
					"Checksum error occured while retrieving DBM image: {0}", new Object[] { chkSumExp.getMessage() });
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_COMMAND_EXECUTION_FAILED"), "");
			m_ErrorString += chkSumExp.getMessage();
			m_ExecutorUtils.handleError(2, m_ErrorString, null);

			return;
		} catch (IOException ioExp) {
			// An IOException here can come, for example, from opening the zip output or from
			// createZipEntry, and each is reported with the generic open-file message.
			Trace.getComponent(15).println(Level.SEVERE, "Error creating the zip file: {0}",
					new Object[] { dbmDBFileName });
			Trace.getComponent(15).println(Level.SEVERE, "Exception: {0}",
					new Object[] { ioExp.getMessage() });
			m_ErrorString = Resource.getString("ERROR_OPEN_FILE_MESSAGE");
			m_ExecutorUtils.handleError(2, m_ErrorString, null);

			return;
		} finally {
			// Delete the DBM image file
			if (dbmImageFile != null) {
				// Runs on success and failure alike, so deletion of the uncompressed image is
				// attempted on every exit path.
				dbmImageFile.delete();
			}

			// Close the output zip file
			if (dbmDbFileOut != null) {
				// createZipEntry already closes the zip stream, which closes this file stream too;
				// closing again here matters when createZipEntry threw or wrote nothing.
				FileUtilities.closeOutputStream(dbmDbFileOut);
			}
		}
	}

	/**
	 * Unlike the save overload, the location arrives as a parameter, and the attribute scan picks
	 * up only controller and content type.
	 */
	void loadDbmDatabase(String dbmDBFileName, String validator, String databaseLocation,
			Vector<Attribute> attributeList) throws ScriptException {

		// Variables for collecting attribute values
		int databaseContentType = -1;
		String controller = null;

		Attribute scriptAttribute = null;

		/* Collect all attributes associated with currentScriptStatement. */
		Iterator attrValPairs = attributeList.iterator();
		while (attrValPairs.hasNext()) {
			scriptAttribute = (Attribute) attrValPairs.next();
			switch (scriptAttribute.getAttributeType()) {
			case 130: // controller
				controller = ((StringAttributeValuePair) scriptAttribute).getValue();
				break;
			case 310: // database content type
				databaseContentType = ((IntegerAttributeValuePair) scriptAttribute).getValue();
				break;
			}
		}

		loadDbmDatabase(dbmDBFileName, validator, databaseLocation, controller, databaseContentType);
	}

	/**
	 * Restores a DBM database to one controller: it picks the controller, then either starts a
	 * restore for a database location with no file data, or reads the image file into 1 MB chunks
	 * and sends them after a start request.
	 */
	void loadDbmDatabase(String dbmDBFileName, String validator, String databaseLocation, String controllerSlot,
			int databaseContentType) throws ScriptException {
		String dbmImageFileName = null;
		File dbmFile = null;
		ControllerInfo[] controllers = null;
		ControllerInfo selectedController = null;
		RawDataRestoreStartDesc startRestoreDesc = null;
		RawDataRestoreResult startRestoreResult = null;
		int finalSequenceNumber = 0;
		byte[][] imageBuffer = null;
		byte[] buffer = null;
		int length = 0;
		int sequenceCount = 0;
		int totalImageSize = 0;

		// Default location and content type codes, used when the caller supplies none.
		int location = 3;
		int type = 2;

		// Set the database content type (i.e., protocols vs idents only)
		if (databaseContentType != -1) {
			type = databaseContentType;

			Trace.getComponent(15).println(Level.INFO, "Database Content Type Value: {0}",
					new Object[] { Integer.valueOf(databaseContentType) });
		}

		// Select the controller to use for the restore
		if (controllerSlot != null) {
			// Find the controller object corresponding to the controller slot
			// name passed
			ControllerInfo[] controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
			// If a controller slot name was specified, we need to find the
			// corresponding controllerRef
			for (ControllerInfo info : controllerInfos) {
				// The same case-insensitive, first-match slot lookup as in saveDbmDatabase.
				if (info.getControllerSlotName().equalsIgnoreCase(controllerSlot)) {
					selectedController = info;
					break;
				}
			}

			if (selectedController == null) {
				m_ErrorString = Resource.getString("ERROR_CONTROLLER_ID_MESSAGE");
				m_ExecutorUtils.handleError(6, m_ErrorString, null);
				return;
			}
		} else {
			// The facade's infos are refreshed only on this path, so an automatic choice sees
			// current controller status.
			m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
			controllers = m_Facade.getStorageArrayInfo().getControllerInfos();

			// Find an optimal controller in case a controller was not
			// specified.
			for (ControllerInfo controller : controllers) {
				// Picks the first controller whose status value is 1; if none has it, the load is
				// reported as having no optimal controller and stops.
				if (controller.getStatus().getValue() == 1) {
					selectedController = controller;
					break;
				}
			}

			if (selectedController == null) {
				Trace.getComponent(15).println(Level.SEVERE,
						"Unable to find an optimal controller for load DBM operation", new Object[] {});
				m_ErrorString = Resource.getString("SE_ERROR_NO_CONTROLLER_IN_OPTIMAL_STATE");
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
		}

		// With a location given, the file name is not used: the restore is started with a total
		// image size of 0 and sent a single zero-filled 1 MB chunk as both sequence 0 and the
		// final sequence.
		if (databaseLocation != null) {
			location = DBMUtils.getDbmDatabaseLocation(databaseLocation);

			Trace.getComponent(15).println(Level.INFO, "Database Loaction Type Value: {0}",
					new Object[] { Integer.valueOf(location) });

			// Built before any data is read, so totalImageSize is still 0 here.
			startRestoreDesc = createStartRestoreDescriptor(totalImageSize, validator, location, type,
					selectedController);

			// Execute start raw restore
			startRestoreResult = executeStartRawDataRestore(selectedController, startRestoreDesc);
			// A failed start has already been reported by executeStartRawDataRestore.
			if (startRestoreResult == null)
				return;

			sequenceCount = 1;
			finalSequenceNumber = 0;
			imageBuffer = new byte[1][];
			imageBuffer[0] = new byte[1024 * 1024];

			// Execute continue restore
			executeContinueRawRestore(startRestoreResult, sequenceCount, imageBuffer, finalSequenceNumber,
					selectedController);
		} else {

			// A null translation ends the command without further output from this method.
			String inputFileName = m_ExecutorUtils.translateInputFile(dbmDBFileName);
			if (inputFileName == null) {
				return;
			}

			location = 3;

			// Get the DBM image file name
			dbmImageFileName = getDBMImageFile(inputFileName);
			// getDBMImageFile reports its own error before returning null; it also sets
			// m_IsDBMZipFile, which the cleanup below depends on, so it must run before the file
			// is read.
			if (dbmImageFileName == null) {
				return;
			}

			dbmFile = new File(dbmImageFileName);
			// Read DBM DB file and initialize variables
			if (dbmFile.exists() && dbmFile.isFile() && dbmFile.canRead()) {
				// The try-with-resources closes the input stream before the catch and finally
				// blocks run, so a temp copy is no longer open when it is deleted.
				try (FileInputStream dbmImageInStream = new FileInputStream(dbmFile)) {
					// Get the total size of the DBM image
					totalImageSize = (int) dbmFile.length();
					// The chunk count matches the read loop because both use 1 MB: a
					// 2,500,000-byte image gives 3 chunks, so finalSequenceNumber is 2.
					sequenceCount = getSequenceCount(totalImageSize);
					finalSequenceNumber = sequenceCount - 1;
					imageBuffer = new byte[sequenceCount][];
					buffer = new byte[1024 * 1024];
					int index = 0;

					// Each read becomes its own array sized to the bytes actually read, so the
					// last chunk in the 2,500,000-byte example holds 402,848 bytes.
					while ((length = dbmImageInStream.read(buffer)) != -1) {
						imageBuffer[index] = new byte[length];
						System.arraycopy(buffer, 0, imageBuffer[index], 0, length);
						index++;
					}
				} catch (IOException e) {
					// A read error reports the image name and script line; the finally block still
					// deletes an extracted copy.
					Trace.getComponent(15).printStackTrace(Level.SEVERE, e);
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_READING_DBM_DB_FILE"),
							dbmImageFileName, Integer.valueOf(m_Parser.getLine()));
					m_ExecutorUtils.handleError(2, m_ErrorString, null);
					return;
				} finally {
					// Do cleanup. Delete the DBM file if it is a DBM zip file.
					if (m_IsDBMZipFile) {
						// m_IsDBMZipFile being true means dbmFile is the temp copy extracted from
						// a zip, so it is deleted once read or after a read error; a
						// caller-supplied .dbm file is left in place.
						dbmFile.delete();
					}
				}
			}

			// Here the descriptor carries the real image size.
			startRestoreDesc = createStartRestoreDescriptor(totalImageSize, validator, location, type,
					selectedController);

			// A null descriptor means the validator text was rejected and already reported.
			if (startRestoreDesc == null)
				return;

			// Execute start raw restore
			startRestoreResult = executeStartRawDataRestore(selectedController, startRestoreDesc);
			if (startRestoreResult == null)
				return;

			// Execute continue restore
			executeContinueRawRestore(startRestoreResult, sequenceCount, imageBuffer, finalSequenceNumber,
					selectedController);
		}
	}

	/**
	 * Writes dbmImageFile to outputStream as a single zip entry named after the file, carrying its
	 * size and modification time; if the file is missing or unreadable, nothing is written and the
	 * stream is left open for the caller.
	 */
	private void createZipEntry(FileOutputStream outputStream, File dbmImageFile) throws IOException {
		FileInputStream inputStream = null;
		ZipEntry zipEntry = null;
		ZipOutputStream zipOutStream = new ZipOutputStream(outputStream);
		byte[] buffer = new byte[1024];
		int length = 0;

		if (dbmImageFile != null && dbmImageFile.exists() && dbmImageFile.isFile() && dbmImageFile.canRead()) {
			inputStream = new FileInputStream(dbmImageFile);
			zipEntry = new ZipEntry(dbmImageFile.getName());
			zipEntry.setSize(dbmImageFile.length());
			zipEntry.setTime(dbmImageFile.lastModified());
			zipOutStream.putNextEntry(zipEntry);

			// Copies in 1 KB pieces until end of file.
			while ((length = inputStream.read(buffer)) > -1) {
				zipOutStream.write(buffer, 0, length);
			}
			zipOutStream.closeEntry();

			inputStream.close();
			// Closing the zip stream finishes the archive and also closes outputStream.
			zipOutStream.close();
		}
	}

	/**
	 * Resolves a script-supplied name to a readable DBM image path: either a direct image (probed
	 * with .dbm appended when missing) or the first entry extracted from a zip (probed with .zip
	 * appended when missing). Sets m_IsDBMZipFile for the caller's cleanup and returns null after
	 * reporting an error.
	 */
	private String getDBMImageFile(String dbmDBFileName) throws ScriptException {
		boolean isValidDBMFile = false;
		boolean errorFlag = false;
		DbmImageFileParser dbmImageParser = null;
		String dbmImageFileName = null;

		// Constructing the parser does not touch the file; isValidDbmImageFile appends .dbm to the
		// parser's stored name before checking, leaving this local string unchanged.
		dbmImageParser = new DbmImageFileParser(dbmDBFileName);

		// Verify if the DB file passed is a valid DBM DB file
		isValidDBMFile = dbmImageParser.isValidDbmImageFile();

		if (isValidDBMFile) {
			// Mirrors the parser's suffixing so the returned name is the file that was validated:
			// "db" becomes "db.dbm".
			if (dbmDBFileName.toLowerCase().endsWith(DBM_SUFFIX) == false) {
				dbmDBFileName += DBM_SUFFIX;
			}

			dbmImageFileName = dbmDBFileName;
			m_IsDBMZipFile = false;
		} else {
			// Not a direct image, so the name is treated as a zip: "db" becomes "db.zip", and
			// "db.dbm" becomes "db.dbm.zip".
			if (dbmDBFileName.toLowerCase().endsWith(ZIP_SUFFIX) == false) {
				dbmDBFileName += ZIP_SUFFIX;
			}

			// We got a dbm.zip file. Extract the DBM DB image from it.
			try {
				// Extracts the archive's first entry into the temp directory; null means the
				// archive had no entries.
				dbmImageFileName = getDbmImageFileName(dbmDBFileName);
				if (dbmImageFileName == null) {
					Trace.getComponent(15).println(Level.SEVERE,
							"Error extracting the DBM DB image from file {0}", new Object[] { dbmDBFileName });
					errorFlag = true;
				} else {
					// Mark that a zip file
					m_IsDBMZipFile = true;

					// Verify if the DB file passed is a valid DBM DB file
					dbmImageParser = new DbmImageFileParser(dbmImageFileName);
					// The extracted copy is validated too; if it fails, the check below deletes it
					// and reports an invalid file.
					if (dbmImageParser.isValidDbmImageFile()) {
						isValidDBMFile = true;
					}
				}
			} catch (IOException e) {
				Trace.getComponent(15).printStackTrace(Level.SEVERE, e);
				errorFlag = true;
			} catch (IllegalArgumentException e) {
				Trace.getComponent(15).printStackTrace(Level.SEVERE, e);
				errorFlag = true;
			}

			if (errorFlag) {
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_READING_DBM_DB_FILE"), dbmDBFileName,
						Integer.valueOf(m_Parser.getLine()));
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return null;
			}
		}

		// An invalid result reaches this point only from the zip path, because a direct image is
		// valid by construction; the extracted copy is removed before reporting.
		if (isValidDBMFile == false) {
			// Do cleanup
			if (m_IsDBMZipFile) {
				// Cleanup by deleting the extracted and created DBM file.
				new File(dbmImageFileName).delete();
			}

			Trace.getComponent(15).println(Level.SEVERE, "Invalid DBM DB file {0} specified",
					new Object[] { dbmDBFileName });
			m_TwoArguments[0] = dbmDBFileName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());

			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DBM_FILE"), m_TwoArguments);

			m_ExecutorUtils.handleError(2, m_ErrorString, null);

			return null;
		}

		return dbmImageFileName;
	}

	/**
	 * Builds the start descriptor for a raw data restore of a DBM record image, or reports an
	 * invalid validator and returns null.
	 */
	private RawDataRestoreStartDesc createStartRestoreDescriptor(int totalImageSize, String validator, int location,
			int type, ControllerInfo selectedController) throws ScriptException {

		RawDataRestoreStartDesc startRestoreDesc = null;
		RawDataRestoreStartDetails restoreStartDetails = null;
		DbmRecRestoreStartDetails dbmRecStartDetails = null;
		dbmRecStartDetails = new DbmRecRestoreStartDetails();
		dbmRecStartDetails.setTotalImageSize(totalImageSize);
		// A missing validator becomes a single space before hex conversion, so
		// SamUtilities.hexStringToBytes always receives a non-null string; if it rejects the text
		// with a NumberFormatException, the command fails with the invalid-validator message.
		String dbmValidator = validator;
		if (dbmValidator == null) {
			dbmValidator = " ";
		}
		try {
			dbmRecStartDetails.setValidator(SamUtilities.hexStringToBytes(dbmValidator));
		} catch (NumberFormatException e) {
			Trace.getComponent(15).println(Level.SEVERE, "Invalid DBM validator specificed: {0}",
					new Object[] { dbmValidator });
			Trace.getComponent(15).printStackTrace(Level.SEVERE, e);

			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DBM_VALIDATOR"), dbmValidator,
					Integer.valueOf(m_Parser.getLine()));
			m_ExecutorUtils.handleError(2, m_ErrorString, null);

			return null;
		}

		dbmRecStartDetails.setSourceLocation(new DbmDatabaseLocation(location));
		dbmRecStartDetails.setConfigType(new DbmRecConfigType(type));
		restoreStartDetails = new RawDataRestoreStartDetails();
		// constructRestoreContinueDesc sets the same transfer type value, 3, on each continue
		// descriptor.
		restoreStartDetails.setRawDataTransferType(new RawDataTransferType(3));
		restoreStartDetails.setDbmRec(dbmRecStartDetails);
		startRestoreDesc = new RawDataRestoreStartDesc();
		// The controller that receives the start request is the same one each continue request is
		// sent to.
		startRestoreDesc.setControllerRef(selectedController.getControllerRef());
		startRestoreDesc.setDetails(restoreStartDetails);

		return startRestoreDesc;
	}

	/**
	 * Sends the start request through the facade; a ManagementOperationFailedException is reported
	 * with the script line and the facade's error text, and null is returned so callers stop.
	 */
	private RawDataRestoreResult executeStartRawDataRestore(ControllerInfo selectedController,
			RawDataRestoreStartDesc startRestoreDesc) throws ScriptException {

		RawDataRestoreResult startRestoreResult = null;

		try {
			startRestoreResult = m_Facade.startRawDataRestore(selectedController, startRestoreDesc);
		} catch (ManagementOperationFailedException mofExp) {
			Trace.getComponent(15).println(Level.SEVERE,
					"Exception occured while starting DBM restore: {0}", new Object[] { mofExp.getErrorString() });
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STARTING_DBM_DB_RESTORE"),
					Integer.valueOf(m_Parser.getLine()));
			m_ErrorString += mofExp.getErrorString();
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			return null;
		}

		return startRestoreResult;
	}

	/**
	 * After a successful start, sends the image chunks in order, one continue request per chunk,
	 * stopping at the first failed return code or exception; the completion note is issued through
	 * handleWarning only when every chunk is accepted.
	 */
	private void executeContinueRawRestore(RawDataRestoreResult startRestoreResult, int sequenceCount,
			byte[][] imageBuffer, int finalSequenceNumber, ControllerInfo selectedController) throws ScriptException {

		RawDataRestoreResult continueRestoreResult = null;

		// Return code 1 means success
		if (startRestoreResult.getReturnCode().getValue() == 1) {
			// Continue restore
			for (int i = 0; i < sequenceCount; i++) {
				// Sequence numbers run from 0 to sequenceCount - 1, and each chunk carries the
				// same final number: three chunks go out as 0, 1 and 2, each with final 2.
				RawDataRestoreContinueDesc continueDesc = constructRestoreContinueDesc(imageBuffer[i], i,
						finalSequenceNumber, selectedController);

				// Call continue raw data restore
				try {
					continueRestoreResult = m_Facade.continueRawDataRestore(selectedController, continueDesc);
					// A return code other than 1 ends the restore with no further chunks sent;
					// JALUtil turns the code into error text.
					if (continueRestoreResult.getReturnCode().getValue() != 1) {
						Trace.getComponent(15).println(Level.SEVERE,
								"Error occured while continue DBM restore: {0}",
								new Object[] { continueRestoreResult.getReturnCode().getValue() });

						m_OneArgument[0] = JALUtil
								.getErrorString(new JALReturnCode(continueRestoreResult.getReturnCode().getValue()));

						m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STARTING_DBM_DB_RESTORE"),
								m_OneArgument);

						m_ExecutorUtils.handleError(2, m_ErrorString, null);

						return;
					}
				} catch (ManagementOperationFailedException mofExp) {
					Trace.getComponent(15).println(Level.SEVERE,
							"Exception occured while continue DBM restore: {0}",
							new Object[] { mofExp.getErrorString() });

					// On this path the message argument is the script line number, and the
					// facade's error text is appended afterwards.
					m_OneArgument[0] = m_Parser.getLine();
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_COMMAND_EXECUTION_FAILED"),
							m_OneArgument);
					m_ErrorString += mofExp.getErrorString();
					m_ExecutorUtils.handleError(2, m_ErrorString, null);

					return;
				}
			}
			m_ExecutorUtils.handleWarning(Resource.getString("SE_DBM_LOAD_COMPLETION_NOTE"));
		} else {
			// The start request returned a code other than 1, so no chunks are sent.
			Trace.getComponent(15).println(Level.SEVERE,
					"Error occured while startDBM restore: {0}",
					new Object[] { startRestoreResult.getReturnCode().getValue() });

			m_OneArgument[0] = JALUtil
					.getErrorString(new JALReturnCode(startRestoreResult.getReturnCode().getValue()));

			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STARTING_DBM_DB_RESTORE"),
					m_OneArgument);

			m_ExecutorUtils.handleError(2, m_ErrorString, null);
		}
	}

	/**
	 * Number of 1 MB chunks needed to cover length bytes, rounding up: 2,097,152 gives exactly 2,
	 * 2,097,153 gives 3, and 0 gives 0.
	 */
	private int getSequenceCount(long length) {
		int finalSequenceNumber = 0;
		// Initialize finalSequenceNumber, based on length, buffer size and
		// number of blocks
		finalSequenceNumber = (int) (length / DBM_IMAGE_BUFFER_SIZE)
				+ (((int) (length % DBM_IMAGE_BUFFER_SIZE) == 0) ? 0 : 1);
		return finalSequenceNumber;
	}

	/**
	 * Wraps one chunk into a continue descriptor addressed to the controller's reference, carrying
	 * this chunk's sequence number and the final sequence number.
	 */
	private RawDataRestoreContinueDesc constructRestoreContinueDesc(byte[] dataChunk, int sequenceNumber,
			int finalSequenceNumber, ControllerInfo controller) {

		RawDataTransferType dbmRecType = null;
		ControllerRef controllerRef = null;

		RawDataRestoreChunkDetails chunkDetails = null;
		DbmRecRestoreChunkDetails dbmRecChunkDetails = null;
		RawDataRestoreContinueDesc continueDesc = null;

		dbmRecType = new RawDataTransferType(3);
		controllerRef = controller.getControllerRef();
		dbmRecChunkDetails = new DbmRecRestoreChunkDetails();
		dbmRecChunkDetails.setChunkData(dataChunk);
		chunkDetails = new RawDataRestoreChunkDetails();
		chunkDetails.setDbmRec(dbmRecChunkDetails);
		chunkDetails.setRawDataTransferType(dbmRecType);
		continueDesc = new RawDataRestoreContinueDesc();
		continueDesc.setControllerRef(controllerRef);
		continueDesc.setDetails(chunkDetails);
		continueDesc.setThisSequenceNumber(sequenceNumber);
		continueDesc.setFinalSequenceNumber(finalSequenceNumber);
		// The transfer type is set both on the chunk details and on the descriptor itself.
		continueDesc.setType(dbmRecType);

		return continueDesc;
	}

	/*
	 * The executor for dbmValidatorSave()
	 */
	void saveDbmValidatorInfo(String validatorInfoFileName, String dbmDBFileName) throws ScriptException {
		// Writes an XML file recording the array's controller A and B serial numbers, plus the
		// version, timestamp and trailer CRC read from a DBM image given directly or inside a zip.
		String dbmImageFileName = null;
		FileOutputStream validatorOutStream = null;
		ControllerInfo[] controllers = null;
		DbmImageFileParser dbmImageParser = null;
		DbmImageMetaData imageData = null;
		String controllerA = null;
		String controllerB = null;
		String imageVersion = null;
		String imageTimeStamp = null;
		String imageCRC = null;
		boolean isZipFile = false;
		boolean isValidDBMFile = false;

		// Add ".xml" to validatorInfoFileName
		if ((validatorInfoFileName.endsWith(LOWER_CASE_XML_SUFFIX) == false)
				&& (validatorInfoFileName.endsWith(UPPER_CASE_XML_SUFFIX) == false)) {
			// Only an exact ".xml" or ".XML" counts as present, so "info.Xml" becomes
			// "info.Xml.xml".
			validatorInfoFileName += LOWER_CASE_XML_SUFFIX;
		}

		// Add ".zip" to dbmDBFileName
		if (dbmDBFileName.toLowerCase().endsWith(ZIP_SUFFIX) == false) {
			// The zip suffix is added before translation, so the parser below probes
			// "name.zip.dbm"; unless that file is a readable DBM image, the input is handled as a
			// zip.
			dbmDBFileName += ZIP_SUFFIX;
		}

		String inputFileName = m_ExecutorUtils.translateInputFile(dbmDBFileName);

		if (inputFileName == null) {
			return;
		}

		// The output file is created before the input is validated, so the failure paths below
		// close validatorOutStream themselves.
		String outputFileName = m_ExecutorUtils.translateOutputFile(validatorInfoFileName,
				ScriptEngineFileService.OutputFileType.TEXT);

		// Open output file
		Trace.println(15, Level.INFO, "Save DBM validator info: xml file name = {0}",
				new Object[] { validatorInfoFileName });

		try {
			validatorOutStream = new FileOutputStream(outputFileName);
		} catch (IOException ioExp) {
			Trace.println(15, Level.SEVERE, "Error opening file: {0}", new Object[] { dbmDBFileName });
			Trace.println(15, Level.SEVERE, "Exception: {0}", new Object[] { ioExp.getMessage() });

			m_ErrorString = Resource.getString("ERROR_OPEN_FILE_MESSAGE");
			m_ExecutorUtils.handleError(2, m_ErrorString, null);

			return;
		}

		// Verify if the DB file passed is a valid DBM DB file
		dbmImageParser = new DbmImageFileParser(inputFileName);
		isValidDBMFile = dbmImageParser.isValidDbmImageFile();

		if (isValidDBMFile == false) {
			// We got a dbm.zip file. Extract the DBM DB image from it.
			try {
				// Extracts the first zip entry to the temp directory; each failure here closes the
				// output stream and reports a read error with the script line.
				dbmImageFileName = getDbmImageFileName(inputFileName);
				if (dbmImageFileName == null) {
					// Do cleanup and return.
					FileUtilities.closeOutputStream(validatorOutStream);
					Trace.println(15, Level.SEVERE,
							"Error extracting the DBM DB image from file {0}", new Object[] { dbmDBFileName });

					m_TwoArguments[0] = dbmDBFileName;
					m_TwoArguments[1] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_READING_DBM_DB_FILE"),
							m_TwoArguments);

					m_ExecutorUtils.handleError(2, m_ErrorString, null);
					return;
				}
				// From here on the extracted copy is temporary and is deleted on the later exits.
				isZipFile = true;

				// Verify if the DB file passed is a valid DBM DB file
				dbmImageParser = new DbmImageFileParser(dbmImageFileName);
				if (dbmImageParser.isValidDbmImageFile()) {
					isValidDBMFile = true;
				}
			} catch (IOException e) {
				FileUtilities.closeOutputStream(validatorOutStream);
				Trace.printStackTrace(15, Level.SEVERE, e);
				m_TwoArguments[0] = dbmDBFileName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_READING_DBM_DB_FILE"),
						m_TwoArguments);

				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			} catch (IllegalArgumentException e) {
				FileUtilities.closeOutputStream(validatorOutStream);
				Trace.printStackTrace(15, Level.SEVERE, e);

				m_TwoArguments[0] = dbmDBFileName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_READING_DBM_DB_FILE"),
						m_TwoArguments);

				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
		} else {
			dbmImageFileName = dbmDBFileName;
			isZipFile = false;
		}

		// Only the zip path can arrive here invalid: the extracted image failed the header check,
		// so the copy is deleted before reporting.
		if (isValidDBMFile == false) {
			// Do cleanup and return
			FileUtilities.closeOutputStream(validatorOutStream);

			if (isZipFile) {
				new File(dbmImageFileName).delete();
			}

			Trace.println(15, Level.SEVERE, "Invalid DBM DB file {0} specified",
					new Object[] { dbmDBFileName });
			m_TwoArguments[0] = dbmDBFileName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());

			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DBM_FILE"), m_TwoArguments);

			m_ExecutorUtils.handleError(2, m_ErrorString, null);

			return;
		}

		// Initialize metadata object
		imageData = new DbmImageMetaData();

		// Get controller serial numbers
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// Serial numbers are matched to the slot names from resources case-insensitively;
		// controllers in other slots are ignored, and a slot with no match leaves its value null.
		controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
		for (ControllerInfo controller : controllers) {
			if (controller.getControllerSlotName()
					.equalsIgnoreCase(Resource.getString("SE_CONTROLLER_SLOT_A"))) {
				controllerA = controller.getSerialNumber();
				imageData.setControllerA(controllerA);
				Trace.println(15, Level.INFO,
						"save dbmValidatorInfo: dbmDBFile = {0}, controller A = {1}",
						new Object[] { dbmDBFileName, controllerA });
			} else if (controller.getControllerSlotName()
					.equalsIgnoreCase(Resource.getString("SE_CONTROLLER_SLOT_B"))) {
				controllerB = controller.getSerialNumber();
				imageData.setControllerB(controllerB);
				Trace.println(15, Level.INFO,
						"save dbmValidatorInfo: dbmDBFile = {0}, controller B = {1}",
						new Object[] { dbmDBFileName, controllerB });
			}
		}

		// Get image version
		imageVersion = dbmImageParser.getImageVersion();
		// isValidDbmImageFile has already appended .dbm to the parser's name, so these reads open
		// the same file that was validated.
		imageData.setImageVersion(imageVersion);
		Trace.println(15, Level.INFO,
				"save dbmValidatorInfo: dbmDBFile = {0}, image version = {1}",
				new Object[] { dbmDBFileName, imageVersion });

		// Get image time stamp
		imageTimeStamp = dbmImageParser.getImageTimestamp();
		imageData.setTimeStamp(imageTimeStamp);
		Trace.println(15, Level.INFO, "save dbmValidatorInfo: dbmDBFile = {0}, time stamp = {1}",
				new Object[] { dbmDBFileName, imageTimeStamp });

		// Get image trailer CRC
		imageCRC = dbmImageParser.getImageCRC();
		// getImageCRC checks validity again before reading the last four bytes, and returns null
		// when the check or the read fails.
		imageData.setCRC(imageCRC);
		Trace.println(15, Level.INFO, "save dbmValidatorInfo: dbmDBFile = {0}, CRC = {1}",
				new Object[] { dbmDBFileName, imageCRC });

		// Write the metadata to xml
		try {
			Trace.println(15, Level.INFO,
					"save dbmValidatorInfo: Writing validator info xml file: {0}",
					new Object[] { validatorInfoFileName });
			// Any exception from building or writing the XML is reported with the validator file
			// name.
			writeDbmValidatorXml(validatorOutStream, imageData);
			Trace.println(15, Level.INFO,
					"save dbmValidatorInfo: Writing validator info xml file: {0} completed",
					new Object[] { validatorInfoFileName });
		} catch (Exception e) {
			Trace.printStackTrace(15, Level.SEVERE, e);
			m_TwoArguments[0] = validatorInfoFileName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_WRITING_DBM_VALIDATOR_INFO_XML"),
					m_TwoArguments);
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			return;
		} finally {
			// Closes the output and removes the extracted copy after success and after a write
			// failure alike.
			if (validatorOutStream != null) {
				FileUtilities.closeOutputStream(validatorOutStream);
			}

			// Delete dbmImageFile if we had extracted one from a zip file
			if (isZipFile && dbmImageFileName != null) {
				File dbmImageInstance = new File(dbmImageFileName);
				dbmImageInstance.delete();
			}
		}
	}

	/**
	 * Builds the validator document in memory and serializes it, indented, to the stream, as a
	 * DbmImageMetaData root holding Controllers (A, B), Header (ImageVersion, TimeStamp) and
	 * Trailer (CRC).
	 */
	private void writeDbmValidatorXml(FileOutputStream validatorOutStream, DbmImageMetaData imageData)
			throws ParserConfigurationException, TransformerException {
		DocumentBuilderFactory docBuilderFactory = null;
		DocumentBuilder docBuilder = null;
		TransformerFactory transformerFactory = null;
		Transformer transformer = null;
		Document xmlDoc = null;

		// Initialize the DOM parser and create new XML object
		docBuilderFactory = DocumentBuilderFactory.newInstance();
		docBuilder = docBuilderFactory.newDocumentBuilder();

		xmlDoc = docBuilder.newDocument();

		// Create root for xml document
		xmlDoc.appendChild(xmlDoc.createElement(DBMValidatorInfoConstants.DBM_IMAGE_METADATA));

		// Create controllers block
		Element controllers = xmlDoc.createElement(DBMValidatorInfoConstants.CONTROLLERS);

		Element controllerA = xmlDoc.createElement(DBMValidatorInfoConstants.CONTROLLER_A);
		controllerA.setTextContent(imageData.getControllerA());

		Element controllerB = xmlDoc.createElement(DBMValidatorInfoConstants.CONTROLLER_B);
		controllerB.setTextContent(imageData.getControllerB());

		controllers.appendChild(controllerA);
		controllers.appendChild(controllerB);

		// Appending each block to the document element keeps them in the order controllers,
		// header, trailer.
		xmlDoc.getDocumentElement().appendChild(controllers);

		// Create header block
		Element header = xmlDoc.createElement(DBMValidatorInfoConstants.HEADER);

		Element imageVersion = xmlDoc.createElement(DBMValidatorInfoConstants.IMAGE_VERSION);
		imageVersion.setTextContent(imageData.getImageVersion());

		Element timeStamp = xmlDoc.createElement(DBMValidatorInfoConstants.TIME_STAMP);
		timeStamp.setTextContent(imageData.getTimeStamp());

		header.appendChild(imageVersion);
		header.appendChild(timeStamp);

		xmlDoc.getDocumentElement().appendChild(header);

		// Create trailer block
		Element trailer = xmlDoc.createElement(DBMValidatorInfoConstants.TRAILER);
		Element crc = xmlDoc.createElement(DBMValidatorInfoConstants.CRC);
		crc.setTextContent(imageData.getCRC());

		trailer.appendChild(crc);

		xmlDoc.getDocumentElement().appendChild(trailer);

		// Write the xml data to file
		transformerFactory = TransformerFactory.newInstance();
		transformer = transformerFactory.newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		// The caller closes the stream afterwards in its finally block.
		transformer.transform(new DOMSource(xmlDoc), new StreamResult(validatorOutStream));
	}

	/**
	 * Extracts only the first entry of a zip archive into DATA_DIR/temp and returns the extracted
	 * path, or null when the archive has no entries; the caller owns the extracted file and
	 * deletes it.
	 */
	private String getDbmImageFileName(String dbmDBFileName) throws IOException {
		String dbmImageFileName = null;
		FileInputStream dbmDBInStream = null;
		FileOutputStream dbmImageOutStream = null;
		byte[] buffer = new byte[1024];
		int length = -1;
		ZipInputStream zipInStream = null;
		ZipEntry zipEntry = null;

		File tempDirectory = new File(DATA_DIR, TEMP_DIR);
		// The directory is created on demand; failure to create it surfaces as an IOException,
		// which callers report as a read error.
		if (!tempDirectory.exists() && !tempDirectory.mkdirs()) {
			throw new IOException("Unable to create directory " + tempDirectory);
		}

		try {
			dbmDBInStream = new FileInputStream(dbmDBFileName);
			zipInStream = new ZipInputStream(dbmDBInStream);
			zipEntry = zipInStream.getNextEntry();
			if (zipEntry != null) {
				// Only the last path component of the entry name is kept, so an entry stored as
				// "dir/db.dbm" is written as temp/db.dbm.
				File zipEntryFile = new File(zipEntry.getName());
				File dbmImageFile = new File(tempDirectory, zipEntryFile.getName());
				dbmImageOutStream = new FileOutputStream(dbmImageFile);
				dbmImageFileName = dbmImageFile.toString();

				// The zip stream returns the current entry's bytes and -1 at that entry's end, so
				// later entries are not read.
				while ((length = zipInStream.read(buffer)) > -1) {
					dbmImageOutStream.write(buffer, 0, length);
				}
				dbmImageOutStream.flush();
			}
		} catch (IOException ioExp) {
			// Both exceptions are rethrown unchanged, and the finally block still closes the
			// streams before they propagate.
			throw ioExp;
		} catch (IllegalArgumentException exp) {
			throw exp;
		} finally {
			FileUtilities.closeInputStream(dbmDBInStream);
			FileUtilities.closeOutputStream(dbmImageOutStream);

			// The zip stream is closed separately after the raw streams, and a failure to close it
			// is only logged at warning level.
			try {
				if (zipInStream != null) {
					zipInStream.close();
				}
			} catch (IOException e) {
				Trace.printStackTrace(15, Level.WARNING, e);
			}
		}

		return dbmImageFileName;
	}

	/**
	 * Element names that writeDbmValidatorXml uses for the validator file.
	 */
	class DBMValidatorInfoConstants {
		public static final String DBM_IMAGE_METADATA = "DbmImageMetaData";
		public static final String CONTROLLERS = "Controllers";
		public static final String CONTROLLER_A = "A";
		public static final String CONTROLLER_B = "B";
		public static final String HEADER = "Header";
		public static final String IMAGE_VERSION = "ImageVersion";
		public static final String TIME_STAMP = "TimeStamp";
		public static final String TRAILER = "Trailer";
		public static final String CRC = "CRC";

		/**
		 * The private constructor leaves the class as a holder of constants only.
		 */
		private DBMValidatorInfoConstants() {

		}
	}

	/**
	 * Plain holder that saveDbmValidatorInfo fills field by field and writeDbmValidatorXml reads
	 * back; unset fields stay null.
	 */
	class DbmImageMetaData {

		private String m_ControllerA;
		private String m_ControllerB;
		private String m_ImageVersion;
		private String m_TimeStamp;
		private String m_CRC;

		public String getControllerA() {
			return m_ControllerA;
		}

		public String getControllerB() {
			return m_ControllerB;
		}

		public String getImageVersion() {
			return m_ImageVersion;
		}

		public String getTimeStamp() {
			return m_TimeStamp;
		}

		public String getCRC() {
			return m_CRC;
		}

		public void setControllerA(String controllerA) {
			this.m_ControllerA = controllerA;
		}

		public void setControllerB(String controllerB) {
			this.m_ControllerB = controllerB;
		}

		public void setImageVersion(String imageVersion) {
			this.m_ImageVersion = imageVersion;
		}

		public void setTimeStamp(String timeStamp) {
			this.m_TimeStamp = timeStamp;
		}

		public void setCRC(String crc) {
			this.m_CRC = crc;
		}
	}

	/**
	 * Reads fixed-layout fields from a DBM image file: a 32-byte ASCII signature at offset 0,
	 * followed by 4-byte little-endian version, size and timestamp fields, and a 4-byte CRC at the
	 * very end. Each read opens the file, reads and closes it, so no handle is held between calls.
	 */
	class DbmImageFileParser {
		public static final int HEADER_SIGNATURE_LENGTH = 32;
		public static final int HEADER_VERSION_LENGTH = 4;
		public static final int HEADER_SIZE_LENGTH = 4;
		public static final int HEADER_TIMESTAMP_LENGTH = 4;
		public static final int TRAILER_CRC_LENGTH = 4;
		/**
		 * Scratch handle and buffer for the read in progress; both are replaced on each read, and
		 * the handle is set back to null once closed.
		 */
		private RandomAccessFile m_DbmImageFile;
		/**
		 * isValidDbmImageFile appends .dbm to this name when missing, so later field reads use the
		 * suffixed name.
		 */
		private String m_DbmImageFileName;
		private byte[] m_Buffer;

		DbmImageFileParser(String dbmImageFileName) {
			m_DbmImageFileName = dbmImageFileName;
			m_DbmImageFile = null;
		}

		String getImageVersion() {
			// The version follows the signature directly, at offset 32.
			return getDBMDataField(HEADER_SIGNATURE_LENGTH, HEADER_VERSION_LENGTH, false);
		}

		String getImageTimestamp() {
			int timeStampStartPosition = 0;
			// 32 + 4 + 4 = 40: the timestamp sits after the signature, version and size fields;
			// this class does not read the size field itself.
			timeStampStartPosition = (HEADER_SIGNATURE_LENGTH + HEADER_VERSION_LENGTH + HEADER_SIZE_LENGTH);
			return getDBMDataField(timeStampStartPosition, HEADER_TIMESTAMP_LENGTH, false);
		}

		String getImageCRC() {
			String dbmImageCRC = null;
			long crcStartPosition = 0;

			// Checking validity first also appends .dbm to the stored name, so the length and CRC
			// reads use the same file.
			if (isValidDbmImageFile()) {
				try {
					m_DbmImageFile = new RandomAccessFile(m_DbmImageFileName, "r");
					// The CRC is the last 4 bytes: for a 1,000-byte file the read starts at offset
					// 996, and the value is returned in hex.
					crcStartPosition = m_DbmImageFile.length() - TRAILER_CRC_LENGTH;
					m_DbmImageFile.close();
					m_DbmImageFile = null;
					dbmImageCRC = getDBMDataField(crcStartPosition, TRAILER_CRC_LENGTH, true);
				} catch (Exception exp) {
					Trace.printStackTrace(15, Level.SEVERE, exp);
				} finally {
					// If the m_DbmImageFile is still open, close it
					if (m_DbmImageFile != null) {
						try {
							m_DbmImageFile.close();
							m_DbmImageFile = null;
						} catch (Exception e) {
							Trace.printStackTrace(15, Level.SEVERE, e);
						}
					}
				}
			}

			return dbmImageCRC;
		}

		private boolean isValidDbmImageFile() {
			boolean isValidDbmFile = false;
			String dbmImageHeader = null;

			// This change persists in the field, so later calls on the same parser read the
			// suffixed file.
			if (m_DbmImageFileName.toLowerCase().endsWith(DBM_SUFFIX) == false) {
				m_DbmImageFileName += DBM_SUFFIX;
			}

			File dbmImageFile = new File(m_DbmImageFileName);
			// Missing, non-regular or unreadable files count as invalid without being opened.
			if (dbmImageFile != null && dbmImageFile.exists() && dbmImageFile.isFile() && dbmImageFile.canRead()) {
				dbmImageHeader = getImageHeader();
				if (dbmImageHeader != null) {
					// The 32-byte signature is trimmed and compared case-insensitively with the
					// header text from resources, so space or NUL padding around the signature
					// does not matter.
					dbmImageHeader = dbmImageHeader.trim();
					if (dbmImageHeader.equalsIgnoreCase(Resource.getString("SE_DBM_IMAGE_FILE_HEADER"))) {
						isValidDbmFile = true;
					}
				}
			}

			return isValidDbmFile;
		}

		/**
		 * Reads numBytes at startPosition and renders them as a little-endian int, either in hex
		 * without leading zeros or as a signed decimal; returns null when the read throws or
		 * starts at end of file.
		 */
		private String getDBMDataField(long startPosition, int numBytes, boolean needHexFormat) {
			String dataFieldValue = null;
			int count = 0;

			try {
				m_DbmImageFile = new RandomAccessFile(m_DbmImageFileName, "r");
				m_Buffer = new byte[numBytes];

				m_DbmImageFile.seek(startPosition);
				count = m_DbmImageFile.read(m_Buffer, 0, numBytes);
				// A short read leaves the rest of the new buffer at zero, and those zeros become
				// the high-order bytes of the value.
				if (count > -1) {
					ByteBuffer byteBuffer = ByteBuffer.allocate(numBytes);
					byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
					byteBuffer.put(m_Buffer, 0, numBytes);

					if (needHexFormat) {
						// Bytes 78 56 34 12 give "12345678"; bytes 01 00 00 00 give "1".
						dataFieldValue = Integer.toHexString(byteBuffer.getInt(0));
					} else {
						// The int is signed, so bytes FF FF FF FF give "-1", not 4294967295.
						dataFieldValue = (new Long(byteBuffer.getInt(0))).toString();
					}
				}
			} catch (Exception exp) {
				Trace.println(15, Level.SEVERE,
						"Error occurred while reading data field at position {0}, number of bytes to read: {1} from DBM DB image file {2} ",
						new Object[] { Long.valueOf(startPosition), Integer.valueOf(numBytes), m_DbmImageFileName });
				Trace.printStackTrace(15, Level.SEVERE, exp);
			} finally {
				// If the m_DbmImageFile is still open, close it
				if (m_DbmImageFile != null) {
					try {
						m_DbmImageFile.close();
						m_DbmImageFile = null;
					} catch (Exception e) {
						Trace.printStackTrace(15, Level.WARNING, e);
					}
				}
			}

			return dataFieldValue;
		}

		/**
		 * Reads the first 32 bytes as US-ASCII; an empty file yields null, and a shorter file
		 * yields a string padded with NUL characters, which the caller's trim removes.
		 */
		private String getImageHeader() {
			final String CHARSET_ASCII = "US-ASCII";
			String imageHeader = null;
			int count = -1;

			try {
				m_DbmImageFile = new RandomAccessFile(m_DbmImageFileName, "r");
				m_Buffer = new byte[HEADER_SIGNATURE_LENGTH];

				m_DbmImageFile.seek(0);
				count = m_DbmImageFile.read(m_Buffer, 0, HEADER_SIGNATURE_LENGTH);
				if (count > -1) {
					imageHeader = new String(m_Buffer, CHARSET_ASCII);
				}
			} catch (Exception exp) {
				Trace.println(15, Level.SEVERE,
						"Error occurred while reading data field at position {0}, number of bytes to read: {1} from DBM DB image file {2} ",
						new Object[] { Integer.valueOf(0), Integer.valueOf(HEADER_SIGNATURE_LENGTH),
								m_DbmImageFileName });
				Trace.printStackTrace(15, Level.WARNING, exp);
			} finally {
				// If the m_DbmImageFile is still open, close it
				if (m_DbmImageFile != null) {
					try {
						m_DbmImageFile.close();
						m_DbmImageFile = null;
					} catch (Exception e) {
						Trace.printStackTrace(15, Level.WARNING, e);
					}
				}
			}

			return imageHeader;
		}
	}
}
