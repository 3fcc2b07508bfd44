package zaltevo.v1084api04.sam.controllerdownload;

import zaltevo.trace.Trace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.filechooser.FileFilter;

/**
 * An Implementation of FileFilter for use by the NVSRAM JFileChooser's in SAM.
 * 
 */
public class AllNVSRAMFileFilter extends FileFilter {

    /**
     * Creates the filter.
     */
    public AllNVSRAMFileFilter() {
        super();
    }

    /**
     * Is the file acceptable or not.
     * @param file the file to check.
     * @return if the file is acceptable or not
     */
    @Override
    public boolean accept(final File file) {
        boolean acceptable = false;
        if (Trace.isTracing(16)) {
            Trace.println(16,
                    "Inside the accept method of the FileFilter");
        }

        // Accept all directories, and files that can be wrapped into a
        // downloadable package containing an NVSRAM image.
        if (file.isDirectory()) {
            acceptable = true;
        } else if (file.isFile()) {
            try {
                DownloadablePackageWrapper wrapper =
                        new DownloadablePackageWrapper(file);
                if (wrapper.containsNVSRAMImage()) {
                    acceptable = true;
                    Trace.println(16,
                            "File contains NVSRAM "
                                    + file.getName()
                                    + " version: "
                                    + wrapper.getVersionAsString());
                }
            } catch (FileNotDownloadableException ex) {
                Trace.println(16,
                        file.getPath() + "is not a NVSRAM Downloadable Package."
                        + " Exception Code " + ex.getExceptionCode());
            } catch (FileNotFoundException ex) {
                Trace.println(16,
                        "NVSRAM FileNotFoundException attempting to wrap "
                                + file.getPath());
                Trace.printStackTrace(16, ex);

            } catch (IOException ex) {
                Trace.println(16,
                        "NVSRAM IOException attempting to wrap "
                                + file.getName());
                Trace.printStackTrace(16, ex);
            } catch (Exception e) {

                Trace.println(16,
                        "NVSRAM Unknown Exception "
                                + "attempting to wrap "
                                + file.getPath());
                Trace.printStackTrace(16, e);
            }
        }
        if (Trace.isTracing(16)) {
            Trace.println(16,
                    "Exiting the accept method of the FileFilter");
        }
        return acceptable;
    }

    /**
     * A description of this filter.
     * @return The description for this filter.
     */
    @Override
    public String getDescription() {
        return Resource.getString("ALL_NVSRAM_FILE_FILTER_DESCRIPTION");
    }

}
