/*
 * Filters a Swing file chooser to show directories and files that open as downloadable packages
 * containing a firmware image. Any failure to wrap a file hides it and is only traced.
 */
package zaltevo.v0912api01.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.util.DownloadablePackageWrapper;
import zaltevo.v0912api01.sam.util.FileNotDownloadableException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.filechooser.FileFilter;

class AllFirmwareFileFilter extends FileFilter {

  public boolean accept (File f)
  {
    // Directories always pass so the user can navigate; paths that are neither directories nor
    // regular files are rejected.
    boolean forDesiredFiles = false;

    if (f.isDirectory())
    {
      forDesiredFiles = true;
    }
    else if (f.isFile())
    {
      try {
        // Each call opens the file to check it. Any exception during wrapping leaves
        // forDesiredFiles false, so the file is hidden.
        DownloadablePackageWrapper dpWrapper = new DownloadablePackageWrapper(f);
        if (dpWrapper.containsFirmwareImage()) {
          forDesiredFiles = true;
        }
      } catch (FileNotDownloadableException fne) {
        // exception code 1: the file is not a downloadable package
        if (Trace.isTracing(79) &&
            fne.getExceptionCode() == 1) {
          Trace.println(79, f.getPath() + " is not a Downloadable Package.");
        }
        Trace.printStackTrace(79, fne);
      } catch (FileNotFoundException fnfe) {
        if  (Trace.isTracing(79))
          Trace.println(79, "FileNotFoundException " +
                        "attempting to wrap " + f.getPath());
        Trace.printStackTrace(79, fnfe);
      } catch (IOException ioe) {
        if  (Trace.isTracing(79))
          Trace.println(79, "IOException " +
                        "attempting to wrap " + f.getPath());
        Trace.printStackTrace(79, ioe);
      } catch (Exception e) {
        if  (Trace.isTracing(79))
          Trace.println(79, "Unknown Exception " +
                        "attempting to wrap " + f.getPath());
        Trace.printStackTrace(79, e);
      }
    }
    return forDesiredFiles;
  }

  public String getDescription()
  {
    return Resource.getString("ALL_FIRMWARE_FILE_FILTER_DESCRIPTION");
  }

}
