package zaltevo.v0912api02.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.util.DownloadablePackageWrapper;
import zaltevo.v0912api02.sam.util.FileNotDownloadableException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.filechooser.FileFilter;

/**
 * Filters <code>File</code> objects using a <code>DownloadablePackageWrapper</code>.
 * Accepts directories and files that contain a firmware image.
 *
 * @see DownloadablePackageWrapper
 */
class AllFirmwareFileFilter extends FileFilter{

	/**
	 * Check if <code>file</code> can be accepted by this filter.
	 *
	 * @param file
	 * 			The file to be filtered, or approved.
	 * @return
	 *	 		true if file passes the firmware test, false otherwise.
	 */
	public boolean accept(final File file){
		boolean result = false;
		if (file.isDirectory()) {
			result = true;
		} else if (file.isFile()){
			DownloadablePackageWrapper downloadFile;
			try {
				downloadFile = new DownloadablePackageWrapper(file);
				if (downloadFile.containsFirmwareImage()) {
					result = true;
				}
			} catch(FileNotDownloadableException notDownloadable) {
				if (Trace.isTracing(79)) {
					if (notDownloadable.getExceptionCode() == 1) {
						Trace.println(79, 
							file.getPath() + " is not a Downloadable Package.");
					}	
				}
				Trace.printStackTrace(79, notDownloadable);
			} catch(FileNotFoundException fileException) {
				if (Trace.isTracing(79)) {
					Trace.println(79, "FileNotFoundException attempting to wrap " +
							file.getPath());
				}
				Trace.printStackTrace(79, fileException);
			} catch(IOException IOException) {
				if (Trace.isTracing(79)) {
					Trace.println(79, "IOException attempting to wrap " +
							file.getPath());
				}
				Trace.printStackTrace(79, IOException);

			} catch(Exception exception) {
				if (Trace.isTracing(79)) {
					Trace.println(79, "Unknown Exception attempting to wrap " +
							file.getPath());
				}
				Trace.printStackTrace(79, exception);
			}
		}
		return result;
	}

	/**
	 * The description of this filter.
	 * @return		The description of this filter.
	 */
	public String getDescription(){
		return Resource.getString("ALL_FIRMWARE_FILE_FILTER_DESCRIPTION");
	}
}
