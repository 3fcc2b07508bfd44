package zaltevo.v1084api04.sam.controllerdownload;

import zaltevo.trace.Trace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.filechooser.FileFilter;

/**
 * This class filters files in the current directory to
 * only show directories and the files that contain a
 * firmware image.
 */
public class AllFirmwareFileFilter extends FileFilter
{
   /**
    *  Whether the given file is accepted by this filter.
    *  @param file a File needed to see whether the file
    *              is a firmware file or not.
    *  @return a boolean value indicating after the needed
    *          filtering has been performed, if the given
    *          file is accepted or not.
    */
   public boolean accept(File file)
   {
      boolean retVal = false;
      if (Trace.isTracing(16))
         Trace.println(16, "Inside the accept method of " +
            "the FileFilter");
      // A directory must be always accepted
      if(file.isDirectory())
      {
         retVal = true;
      }
      // If its a file, accept it only if it contains a firmware image.
      else
      {
         if(file.isFile())
         {
            try
            {
               DownloadablePackageWrapper wrapper =
                 new DownloadablePackageWrapper(file);
               
               // Accept this file only if the file contains a firmware image.
               if(wrapper.containsFirmwareImage())
               {
                  retVal = true;
                  Trace.println(16, "File contains FW " +
                        "" + file.getName() + " version: " + wrapper.getVersionAsString());
               }
            }
            catch(FileNotDownloadableException e)
            {
               Trace.println(16, "File does not contains" +
                     " firmware, not downloadable exeption " + file.getName() + 
                     " Exception Code: " + e.getExceptionCode());
            }
            catch(FileNotFoundException fe)
            {
            	Trace.println(16,
                        "FW FileNotFoundException attempting to wrap " + file.getPath());
            	Trace.printStackTrace(16, fe);
            }
            catch(IOException e)
            {
            	Trace.println(16,
                        "FW IOException attempting to wrap " + file.getPath());
               Trace.printStackTrace(16, e);
            }
            catch(Exception exception)
            {
                Trace.println(16,
                        "FW Unknown Exception attempting to wrap " + file.getPath());
                Trace.printStackTrace(16, exception);
            }
         }
      }
      if (Trace.isTracing(16))
         Trace.println(16, "Exiting the accept method of the " +
            "FileFilter");

      return retVal;
   }
   /**
    * Returns a short description of this file filter.
    * @return a String specifying the description of
    *         this filter.
    */
   public String getDescription()
   {
      return Resource.getString("ALL_FIRMWARE_FILE_FILTER_DESCRIPTION");
   }

}
