/*
 * Runs a background thread that, once a day at configured hours, collects RLS and SAS error data
 * through PMUtilities.dataCollection. The constructor builds both collection commands from
 * resource patterns and the monitor temp file paths, then reads the capture hours from the
 * property file, so both are ready before run starts. Each loop pass compares the clock with the
 * two capture times, runs any capture that is due after pruning that type's old data files, moves
 * that capture time on one day and sleeps about 15 minutes. The commands and capture times are
 * static, so each new instance replaces them for all instances.
 */
package zaltevo.dmv.pm;

import zaltevo.dmv.internal.NodeProvider;
import zaltevo.trace.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Properties;

/**
 *
 * The class collects RLS and SAS error data once a day at the configured capture hours
 *
 */

public class PMDataCollector extends Thread implements PMConstants
{
   /**
    * Passed to every dataCollection call for both RLS and SAS captures.
    */
   private NodeProvider m_NodeProvider;
   private static String m_RLSCmd;
   private static String m_SASCmd;
   /**
    * Next moment an RLS capture is due; run moves it forward one day after each attempt, whether
    * the capture succeeded or threw.
    */
   private static Calendar m_RlsCaptureTime = null;
   private static Calendar m_SasCaptureTime = null;
   /**
    * Loop flag, set true when run starts and false by shutdown.
    */
   private boolean m_IsCaptureRunning = false;

/**
 * Creates a new instance of DataCollector 
 */
   public PMDataCollector(NodeProvider nodeProvider)
   {
      m_NodeProvider = nodeProvider;
      Object[] tmpFileArg = new Object[1];

      // Temp output path under the monitor directory; MessageFormat puts it in place of the {0}
      // argument of the resource pattern.
      tmpFileArg[0] = PMUtilities.USER_DIRECTORY + PMUtilities.FILE_SEPARATOR + "monitor" + PMUtilities.FILE_SEPARATOR + "RLS.tmp";
      m_RLSCmd      = MessageFormat.format(Resource.getString("PM_RLS_CMD"),tmpFileArg);
      tmpFileArg[0] = PMUtilities.USER_DIRECTORY + PMUtilities.FILE_SEPARATOR + "monitor" + PMUtilities.FILE_SEPARATOR + "SAS.tmp";
      m_SASCmd      = MessageFormat.format(Resource.getString("PM_SAS_ERROR_CMD"),tmpFileArg);
      // Sets the static capture times that run compares against, so it must run here before the
      // thread is started.
      locateCaptureTime();
      loadTimeFormatKey();

   }

/**
 * Runs the collection loop until the collector is shut down.
 */
    public void run()
    {

        Calendar currentTime = null;
        long sleepTime = 0;
        long elapsedCaptureTime = 0;
        long startCaptureTime = 0;
        m_IsCaptureRunning = true;

        while (m_IsCaptureRunning)
        {
            currentTime = Calendar.getInstance();
            // Starting budget for each pass; the time spent capturing is subtracted below so
            // passes stay about 15 minutes apart.
            sleepTime   = 900000; // 15 minutes

            // Not before means at or past the capture time, so a start after the configured hour
            // captures on the first pass.
            if(!currentTime.before(m_RlsCaptureTime))
            {
                try
                {
                    // capture RLS
                    startCaptureTime = System.currentTimeMillis();
                    doFileChecking("RLS.tmp","RLS.");
                    PMUtilities.dataCollection("RLS.",m_NodeProvider,m_RLSCmd,"RLS.tmp",13);

                    //recalculate sleep
                    elapsedCaptureTime = System.currentTimeMillis();
                    elapsedCaptureTime -= startCaptureTime;
                    // For example, a 120000 ms capture leaves 900000 - 120000 = 780000 ms of
                    // sleep; when both captures run, both durations are subtracted.
                    sleepTime -= elapsedCaptureTime;
                }
                catch (Exception e)
                {
                    if (Trace.isTracing(79))
                    {
                        Trace.println(79, "Exception attempting to run rlsErrorDataCollection");
                        Trace.printStackTrace(79, e);
                    }
                }

                // Increment to the next day
                m_RlsCaptureTime.add(Calendar.DAY_OF_MONTH,1);
            }

            // Checked independently of RLS, so both captures can run in the same pass when both
            // are due.
            if(!currentTime.before(m_SasCaptureTime))
            {
                try
                {
                    //capture SAS
                    startCaptureTime = System.currentTimeMillis();
                    doFileChecking("SAS.tmp","SAS.");

                    PMUtilities.dataCollection("SAS.",m_NodeProvider,m_SASCmd,"SAS.tmp",13);

                    //recalculate sleep
                    elapsedCaptureTime = System.currentTimeMillis();
                    elapsedCaptureTime -= startCaptureTime;
                    sleepTime -= elapsedCaptureTime;
                }
                catch (Exception e)
                {
                    if (Trace.isTracing(79))
                    {
                        Trace.println(79, "Exception attempting to run sasErrorDataCollection");
                        Trace.printStackTrace(79, e);
                    }
                }

                // Increment to the next day
                m_SasCaptureTime.add(Calendar.DAY_OF_MONTH,1);
            }

            try
            {
                // An interrupt from shutdown ends this sleep early and lands in the catch below,
                // after which the loop rechecks m_IsCaptureRunning.
                sleep(sleepTime);
            }
            catch(Exception e)
            {

                if (Trace.isTracing(79))
                {
                    Trace.println(79, "SAS error collector sleep interrupted exception");
                    Trace.printStackTrace(79, e);
                }

            }

        }
    }
    
    /**
    * Call this method to shut the collector down.
    */

    public void shutdown()
    {
        // Wakes the thread from its sleep so the flag change is seen without waiting out the 15
        // minutes.
        interrupt();
        m_IsCaptureRunning = false;

    }


    private void locateCaptureTime()
    {

        FileInputStream propertyInfo      = null;
        Properties pmServerProperties     = new Properties();
        String rlsCaptureHourSetting      = null;
        String sasCaptureHourSetting      = null;
        int rlsCaptureHour = 0;
        int sasCaptureHour = 0;

        try
        {
            File propertyFile = PMUtilities.retrievePropertyFile();

            // An existing but unreadable file also takes the else branch, which writes the default
            // hours and leaves both settings null.
            if (propertyFile.exists() && propertyFile.canRead())
            {

               propertyInfo = new FileInputStream(propertyFile);

               pmServerProperties.load(propertyInfo);

               rlsCaptureHourSetting = pmServerProperties.getProperty("RLS_capture_start_time");
               sasCaptureHourSetting = pmServerProperties.getProperty("SAS_capture_start_time");

            }

            else
            {
                pmServerProperties.setProperty("RLS_capture_start_time", "23");
                // RLS defaults to hour 23 and SAS to hour 22, the same values used below when a
                // setting is missing or not a number.
                pmServerProperties.setProperty("SAS_capture_start_time", "22");

                PMUtilities.writePropertyFile(pmServerProperties);

            }

        }
        catch (Exception e)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, "Could not get property info for data collection start capture time during file input stream op. use default time");
                Trace.printStackTrace(79, e);
            }
        }
        finally
        {
            try
            {
                // Closed in finally so the stream is released even when load throws.
                if (propertyInfo != null) propertyInfo.close();
            }
            catch (Exception e)
            {

                if (Trace.isTracing(79))
                {
                    Trace.println(79, "Exception closing propertyInfo");
                    Trace.printStackTrace(79, e);
                }

            }

        }

        // Covers a missing key, an unreadable file and any exception thrown while loading.
        if (rlsCaptureHourSetting == null) rlsCaptureHourSetting = "23";
        if (sasCaptureHourSetting == null) sasCaptureHourSetting = "22";

        try
        {
            rlsCaptureHour = Integer.parseInt(rlsCaptureHourSetting);
        }
        catch (Exception e)
        {
            // A value that is not a whole number, such as "eleven", falls back to 23.
            rlsCaptureHour = Integer.parseInt("23");
        }

        try
        {
            sasCaptureHour = Integer.parseInt(sasCaptureHourSetting);
        }
        catch (Exception e)
        {
            sasCaptureHour = Integer.parseInt("22");
        }

        // Starts from the current date and time and sets only the hour and minute, so seconds and
        // milliseconds keep their values from construction time.
        m_RlsCaptureTime = Calendar.getInstance();
        m_RlsCaptureTime.set(Calendar.HOUR_OF_DAY, rlsCaptureHour);
        m_RlsCaptureTime.set(Calendar.MINUTE , 0);

        m_SasCaptureTime = Calendar.getInstance();
        m_SasCaptureTime.set(Calendar.HOUR_OF_DAY, sasCaptureHour);
        m_SasCaptureTime.set(Calendar.MINUTE , 0);

    }

    private void loadTimeFormatKey()
    {
        String timeFormatKey    = "Time_format(12/24)";
        String timeFormatValue  = "12";

        // Passes the time format key together with "12" as its value.
        PMUtilities.readValuesFromPropertyFile(timeFormatKey,timeFormatValue);
    }


   /**
    * Ensures the monitor directory exists, then prunes old files of the given type; maintenance is
    * skipped if the directory cannot be made.
    */
   private void doFileChecking(String tempFileName, String dataType)
   {
      File dataFileDirectory  = null;
      String dataFileDirectoryName = null;

      //First go through the user_directory/monitor directory to check for old files

      //Create the user_directory/monitor data directory if it does not exist
      dataFileDirectoryName = PMUtilities.USER_DIRECTORY + PMUtilities.FILE_SEPARATOR + "monitor";
      dataFileDirectory     = new File(dataFileDirectoryName);
      if (!dataFileDirectory.exists())
      {
         if (Trace.isTracing(46))
         {
            Trace.println(46, "Creating the data file directory: " + dataFileDirectory);
         }

         // mkdir creates only the last directory of the path, so it fails when the parent
         // directory is missing.
         if (!dataFileDirectory.mkdir())
         {
            if (Trace.isTracing(46))
            {
               Trace.println(46, "Creating data file directory failed: " + dataFileDirectory);
            }
            // Returns without pruning; run still calls dataCollection afterwards.
            return;
         }
         else
         {
            if (Trace.isTracing(46))
            {
               Trace.println(46, "Creating data collection directory successful: " + dataFileDirectory);
            }
         }
      }

      //Now check the old files
      maintainFiles(dataFileDirectoryName,tempFileName,dataType);
   }

   /**
   * Deletes the temp file and removes or backs up the expired data files.
   * @param fileDirectoryName - the file directory name
   */
   private void maintainFiles(String fileDirectoryName, String tempFileName, String dataType)
   {
      File tempFile               = null;

      File fileDirectory          = null;

      File file                   = null;
      String[] allFiles           = null;
      Calendar currentDate        = null;
      Calendar expirationDate     = null;
      String fileName             = null;
      String fileExpiration       = null;
      String month                = null;
      String day                  = null;
      int index                   = 0;
      int lastIndex               = 0;
      int expirationMonth         = 0;
      int expirationDay           = 0;
      boolean isOlderThanFourteenDays = false;
      boolean wasRLSFileRenamed   = false;
      // Make sure backup files are forcibly rotated every 14 days.

      // First delete the tmp file if it exists.
      tempFile = new File(fileDirectoryName, tempFileName);
      // The temp file name also starts with the type prefix, so deleting it first keeps it out of
      // the listing below when the delete succeeds.
      if (tempFile.exists())
      {
         tempFile.delete();
      }

      fileDirectory = new File(fileDirectoryName);

      // Go through the list of files and delete all old files.
      allFiles = fileDirectory.list();
      for (int i = 0; i < allFiles.length; i++)
      {
         fileName = allFiles[i];
         // Only files named with the type prefix, "RLS." or "SAS.", are examined; a number that
         // fails to parse below throws out to run, which then skips that capture.
         if (fileName.startsWith(dataType))
         {
            file = new File(fileDirectoryName, fileName);

            fileExpiration = PMUtilities.getExpirationDate(file);
            if (fileExpiration == null)
            {
               Trace.println(46, "maintainRLSFiles, null expirationDateTime string");
               continue;
            }

            // Get the expiration month
            index = fileExpiration.indexOf("/");
            // The expiration text is read as month, day and year split by slashes: month before
            // the first slash, day between the first and last, and two year digits after the last.
            lastIndex = fileExpiration.lastIndexOf("/");
            month = fileExpiration.substring(0, index);
            expirationMonth = Integer.parseInt(month);

            // Get the expiration day
            day = fileExpiration.substring(index + 1, lastIndex);
            expirationDay = Integer.parseInt(day);

            // Get the date on which the file expires.
            expirationDate = Calendar.getInstance();
            expirationDate.set(Calendar.MONTH, expirationMonth);
            // The parsed month counts from 1 while Calendar months count from 0, so month 1 is set
            // as 1 and then moved back to 0, which is January.
            expirationDate.add(Calendar.MONTH, -1);
            expirationDate.set(Calendar.DAY_OF_MONTH, expirationDay);
            // The two year digits are appended to the THIS_CENTURY prefix to form the full year;
            // the date keeps the current time of day.
            expirationDate.set(Calendar.YEAR, Integer.parseInt(THIS_CENTURY + fileExpiration.substring(lastIndex + 1, lastIndex + 3)));

            // Get today's date
            currentDate = Calendar.getInstance();

            // If today's date is after the file expiration date, then delete all SAS files
            if(dataType.equalsIgnoreCase("SAS.") && currentDate.after(expirationDate))
            {
               // SAS files are deleted as soon as the current time is past their expiration date,
               // with no backup kept.
               file.delete();

            }
            else if(dataType.equalsIgnoreCase("RLS."))
            {
                // See if the current Date is after the still valid expiration date.
                //   AND
                //   See if the current Date is after the fourteen days after the valid expiration date.
                index = fileName.indexOf(".bak");
                // Records whether the current time is past the expiration date itself, before the
                // date is moved 14 days ahead on the next line.
                isOlderThanFourteenDays = currentDate.after(expirationDate);
                expirationDate.add(Calendar.DAY_OF_MONTH, 14);
                // A .bak file is deleted only once the current time is more than 14 days past its
                // own expiration date.
                if((index != -1) && currentDate.after(expirationDate))
                {
                    file.delete();
                }
                else
                {
                    // A non-backup file that has expired but is still within the 14 days is
                    // renamed to a backup; a non-backup file past both dates matches neither
                    // branch and stays as it is.
                    if((index == -1) && (isOlderThanFourteenDays) && (!currentDate.after(expirationDate)))
                    {

                        // File.toString gives the full path, so the backup stays in the same
                        // directory with ".bak" added to the name.
                        File backupFile = new File(file + ".bak");
                        if(backupFile.exists())
                        {
                            // An older backup of the same name is removed first, so renameTo does
                            // not find an existing file at the target.
                            backupFile.delete();
                        }

                        wasRLSFileRenamed = file.renameTo(backupFile);
                        if (Trace.isTracing(46))
                        {
                            Trace.println(46, "wasRLSFileRenamed: " + wasRLSFileRenamed);
                            Trace.println(46, "backupFile: " + backupFile);
                        }

                    }

                }

            }

         }
      }
   }


}
