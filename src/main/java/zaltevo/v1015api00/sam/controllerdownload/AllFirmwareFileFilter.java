package zaltevo.v1015api00.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.util.DownloadablePackageWrapper;
import zaltevo.v1015api00.sam.util.FileNotDownloadableException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.filechooser.FileFilter;

/**
 * This class provides a file filter for all
 * storage management firmware files.
 */
class AllFirmwareFileFilter extends FileFilter
{
  /**
   * The <CODE>accept</CODE> method accepts firmware files.
   * @param f the file to test.
   * @return <CODE>true</CODE> if the file is accepted.
   */
  public boolean accept(File f) {
	  boolean returnValue = false;
  
	if (f.isDirectory()) {
      returnValue = true;
    } else if (f.isFile()) {
		try {
			DownloadablePackageWrapper aPackage = new DownloadablePackageWrapper(f);
			if (aPackage.containsFirmwareImage()) {
				returnValue = true;
				Trace.println(16, "File contains FW "+ f.getName() + " version: " + aPackage.getVersionAsString());
			}
				                      
		} catch(FileNotDownloadableException fndpx) {
			// the file is not a downloadable package
			Trace.println(16, "File does not contains firmware, not downloadable exeption " + f.getName() + " Exception Code: " + fndpx.getExceptionCode());
		} catch(FileNotFoundException e) {
			Trace.println(16, "FW FileNotFoundException attempting to wrap " + f.getPath());
			Trace.printStackTrace(16, e);
		} catch(IOException iox) {
			Trace.println(16, "FW IOException attempting to wrap " + f.getPath());
			Trace.printStackTrace(16, iox);
		} catch(Exception x) {
			Trace.println(16, "FW Unknown Exception attempting to wrap " + f.getPath());
			Trace.printStackTrace(16, x);
		}
	}
    // Return the result.
    return returnValue;
  }

  /**
   * The <CODE>getDescription</CODE> method returns a description of
   * the collection of files that this filter accepts. 
   * @return a string containing a description of the collection of 
   * files that this filter accepts. 
   */
  public String getDescription() {
    return Resource.getString("ALL_FIRMWARE_FILE_FILTER_DESCRIPTION");
  }
}
