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
 * storage management downloadable NVSRAM files.
 */
class AllNVSRAMFileFilter extends FileFilter
{
  /**
   * The <CODE>accept</CODE> method accepts NVSRAM files.
   * @param f the file to test.
   * @return <CODE>true</CODE> if the file is accepted.
   */
  public boolean accept(File f) {
  	boolean returnValue = false;
  		
  	if (f.isDirectory()) {
      returnValue = true;
    } else if (f.isFile()) {
		try {
			DownloadablePackageWrapper wpx = new DownloadablePackageWrapper(f);
  			if (wpx.containsNVSRAMImage()) {
  				returnValue = true;
  				Trace.println(16, "File contains NVSRAM "+ f.getName() + " version: " + wpx.getVersionAsString());
  			}
		} catch(FileNotDownloadableException nfpx) {
			Trace.println(16, f.getPath() + "is not a NVSRAM Downloadable Package. Exception Code " + nfpx.getExceptionCode());
		} catch(FileNotFoundException fnf) {
			Trace.println(16, "NVSRAM FileNotFoundException attempting to wrap " + f.getPath());
			Trace.printStackTrace(16,fnf);
		} catch(IOException iox) {
			Trace.println(16, "NVSRAM IOException attempting to wrap " + f.getName());
			Trace.printStackTrace(16,iox);
  		} catch(Exception e) {
  			Trace.println(16, "NVSRAM Unknown Exception attempting to wrap " + f.getPath());
  			Trace.printStackTrace(16, e);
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
    return Resource.getString("ALL_NVSRAM_FILE_FILTER_DESCRIPTION");
  }
}
