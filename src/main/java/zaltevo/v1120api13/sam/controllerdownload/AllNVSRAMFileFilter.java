/*
 * Filters a Swing file chooser so it lists directories plus regular files that wrap as
 * downloadable packages holding an NVSRAM image. For each regular file, accept builds a
 * DownloadablePackageWrapper and asks whether it contains an NVSRAM image. Any exception while
 * wrapping or checking is traced at level 16, and the file is rejected.
 */
package zaltevo.v1120api13.sam.controllerdownload;

import zaltevo.trace.Trace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and downloadable packages that contain an NVSRAM image.
 */
public class AllNVSRAMFileFilter extends FileFilter {

    /**
     * Accepts directories and downloadable packages that contain an NVSRAM image.
     *
     * @param fileToCheck The file to check for filtering
     * @return boolean to indicate whether the file should be filtered in or out.
     */
    @Override
    public boolean accept(File fileToCheck) {
        // Stays false unless a branch below proves the file acceptable, so failures and entries
        // that are neither directory nor file are rejected.
        boolean acceptable = false;
        DownloadablePackageWrapper file;

        if (Trace.isTracing(16)) {
            Trace.println(16, "Inside the accept method of the FileFilter");
        }

        // Directories are always accepted so the chooser can browse into them.
        if (fileToCheck.isDirectory()) {
            acceptable = true;
        } else if (fileToCheck.isFile()) {
            try {
                // A file that is not a downloadable package shows up as
                // FileNotDownloadableException rather than a false result.
                file = new DownloadablePackageWrapper(fileToCheck);
                if (file.containsNVSRAMImage()) {
                    acceptable = true;
                    Trace.println(16, "File contains NVSRAM " + fileToCheck.getName() +
                                      " version: " + file.getVersionAsString());
                }

            } catch (FileNotDownloadableException fileNotDownloadableException) {
                Trace.println(16, fileToCheck.getPath() +
                                  "is not a NVSRAM Downloadable Package." +
                                  " Exception Code " +
                                  fileNotDownloadableException.getExceptionCode());
            } catch (FileNotFoundException fileNotFoundException) {
                Trace.println(16, "NVSRAM FileNotFoundException attempting to wrap " + fileToCheck.getPath());
                Trace.printStackTrace(16, fileNotFoundException);
            } catch (IOException ioException) {
                Trace.println(16, "NVSRAM IOException attempting to wrap " + fileToCheck.getName());
                Trace.printStackTrace(16, ioException);
            } catch (Exception e) {
                Trace.println(16, "NVSRAM Unknown Exception attempting to wrap " + fileToCheck.getPath());
                Trace.printStackTrace(16, e);
            }
        }

        if (Trace.isTracing(16)) {
            Trace.println(16, "Exiting the accept method of the FileFilter");
        }

        return acceptable;
    }

    @Override
    public String getDescription() {
        // Label for this filter in the chooser, looked up by a fixed key.
        return Resource.getString("ALL_NVSRAM_FILE_FILTER_DESCRIPTION");
    }
}
