package zaltevo.v0912api03.sam.controllerdownload;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.util.DownloadablePackageWrapper;
import zaltevo.v0912api03.sam.util.FileNotDownloadableException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.filechooser.FileFilter;

/**
 * File Filter for all firmware images.
 */
class AllFirmwareFileFilter extends javax.swing.filechooser.FileFilter
{
	/**
	 * Validates the image header of the specified file.
	 * <p>
	 * @return  true if the specified file is a directory or has a valid
	 *          controller firmware image header.
	 */
	public boolean accept(File file)
	{
		boolean lookGood = false;
        if (file.isDirectory())
		{
           lookGood = true;
        }
		else
		{
			if (file.isFile())
			{
				try {
					DownloadablePackageWrapper dpw = new DownloadablePackageWrapper(file);
					if (dpw.containsFirmwareImage())
						lookGood = true;
				}
				catch (FileNotDownloadableException fnde) {
					// exception code 1: not a downloadable package
					if (Trace.isTracing(79) && fnde.getExceptionCode() == 1)
						Trace.println(79, file.getPath()+ " is not a Downloadable Package.");
					Trace.printStackTrace(79, fnde);
        		}
        		catch (FileNotFoundException fnfe) {
					if (Trace.isTracing(79))
						Trace.println(79, "FileNotFoundException attempting to wrap " + file.getPath());
					Trace.printStackTrace(79, fnfe);
        		}
        		catch (IOException ioe) {
					if (Trace.isTracing(79))
						Trace.println(79, "IOException attempting to wrap " + file.getPath());
					Trace.printStackTrace(79, ioe);
        		}
				catch (Exception e)	{
					if (Trace.isTracing(79))
						Trace.println(79, "Unknown Exception attempting to wrap " + file.getPath());
					Trace.printStackTrace(79, e);
				}
			}
		}
        return lookGood;
    }
    //
    // The description of this filter
    //
    public String getDescription()
	{
        return Resource.getString("ALL_FIRMWARE_FILE_FILTER_DESCRIPTION");
    }
}
