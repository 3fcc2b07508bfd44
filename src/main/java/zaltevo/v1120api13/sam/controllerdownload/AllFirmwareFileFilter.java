package zaltevo.v1120api13.sam.controllerdownload;

import zaltevo.trace.Trace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.filechooser.FileFilter;

/**
 * Controller Download does not have a true FileFilter in the same sense of other FileFilters in the sense that we dont'
 * just do a simple string comparison of file name looking for a file extension.  For the real work that needs to be
 * done in the Wizard you need to use the CompatibilityChecker.
 */
public class AllFirmwareFileFilter extends FileFilter {

    /**
     * Accepts directories and downloadable packages that contain a firmware image.
     *
     * @param fileToCheck The file to check for filtering
     * @return boolean to indicate whether the file should be filtered in or out.
     */
    @Override
    public boolean accept(File fileToCheck) {
        DownloadablePackageWrapper file;
        boolean acceptable = false;

        if (Trace.isTracing(16)) {
            Trace.println(16, "Inside the accept method of the FileFilter");
        }

        if (fileToCheck.isDirectory()) {
            acceptable = true;
        } else if (fileToCheck.isFile()) {
            try {
                file = new DownloadablePackageWrapper(fileToCheck);
                if (file.containsFirmwareImage()) {
                    acceptable = true;
                    Trace.println(16, "File contains FW " + fileToCheck.getName() +
                                      " version: " + file.getVersionAsString());
                }

            } catch (FileNotDownloadableException fileNotDownloadableException) {
                Trace.println(16, "File does not contains firmware, not downloadable exeption " +
                                  fileToCheck.getName() +
                                  " Exception Code: " +
                                  fileNotDownloadableException.getExceptionCode());
            } catch (FileNotFoundException fileNotFoundException) {
                Trace.println(16, "FW FileNotFoundException attempting to wrap " + fileToCheck.getPath());
                Trace.printStackTrace(16, fileNotFoundException);
            } catch (IOException ioException) {
                Trace.println(16, "FW IOException attempting to wrap " + fileToCheck.getPath());
                Trace.printStackTrace(16, ioException);
            } catch (Exception e) {
                Trace.println(16, "FW Unknown Exception attempting to wrap " + fileToCheck.getPath());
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
        return Resource.getString("ALL_FIRMWARE_FILE_FILTER_DESCRIPTION");
    }
}
