package zaltevo.v0914api00.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class to carry out each of the state capture commands.  It will cycle through each of
 * the commands, execute them on each controller, and save the information to a file.
 */
public class StateCapture implements Runnable
{
   //
   // Class variables
   //
   /** Column index of the shell command */
   private static final int CMD = 0;

   /** Column index of the description */
   private static final int DESCRIPTION = 1;

   /** The starting percentage for progress monitor. */
   private static final int INIT_PERCENT = 3;

   /**
    * List of non-parameterized shell commands and their localized descriptions.  The first
    * element in the pair is the command that is sent to the controller.  The second is a
    * lookup value into the resource file to get a description of the command.
    */
   private static final String[][] CMD_LIST_1 =
   {
      {"moduleList,1", "MODULE_LIST_DESCRIPTION"},
      {"arrayPrintSummary", "ARRAY_PRINT_SUMMARY_DESCRIPTION"},
      {"cfgUnitList", "CFG_UNIT_LIST_DESCRIPTION"}
   };

   /**
    * List of non-parameterized shell commands and their localized descriptions.  The first
    * element in the pair is the command that is sent to the controller.  The second is a
    * lookup value into the resource file to get a description of the command.
    */
   private static final String[][] CMD_LIST_2 =
   {
      {"ghsList", "GHS_LIST_DESCRIPTION"},
      {"printBatteryAge", "PRINT_BATTERY_AGE_DESCRIPTION"},
      {"cfgPhyList", "CFG_PHY_LIST_DESCRIPTION"},
      {"spmShowMaps", "SPM_SHOW_MAPS_DESCRIPTION"},
      {"spmShow", "SPM_SHOW_DESCRIPTION"},
      {"getObjectGraph_MT,1", "GET_OBJECT_GRAPH_MT_1_DESCRIPTION"},
      {"getObjectGraph_MT,4", "GET_OBJECT_GRAPH_MT_4_DESCRIPTION"},
      {"getObjectGraph_MT,8", "GET_OBJECT_GRAPH_MT_8_DESCRIPTION"},
      {"ccmStateAnalyze,8", "CCM_STATE_ANALYZE_8_DESCRIPTION"},
      {"i", "I_DESCRIPTION"},
      {"dqflush", "DQ_FLUSH_DESCRIPTION"},
      {"dqprint,\"fd=1,tail=400\"", "DQPRINT_FD_1_TAIL_400_DESCRIPTION"},
      {"dqprint,\"fc=hdd->rde,tail=200\"", "DQPRINT_FC_HDD_RDE_TAIL_200_DESCRIPTION"},
      {"ionShow,99", "IONSHOW_99_DESCRIPTION"},
      {"showEnclosures", "SHOW_ENCLOSURES_DESCRIPTION"},
      {"showEnclosuresPage81", "SHOW_ENCLOSURES_PAGE_81_DESCRIPTION"},
      {"fcDump", "FC_DUMP_DESCRIPTION"},
      {"hddDump", "HDD_DUMP_DESCRIPTION"},
      {"netCfgShow", "NET_CFG_SHOW_DESCRIPTION"},
      {"dqprint", "DQ_PRINT_DESCRIPTION"},
      {"dqlist", "DQ_LIST_DESCRIPTION"}
   };

   /** Parent requestor of the information. */
   private StateCaptureRequester m_Parent = null;

   /** The StorageArrayFacade used to interact with the controller. */
   private StorageArrayFacade m_Facade = null;

   /** The StorageArrayInfo object used to get information on volume handles. */
   private StorageArrayInfo m_SAInfo = null;

   /** The ControllerInfo objects for all active controllers. */
   private ControllerInfo[] m_Controllers = null;

   /** The FileWriter used to write results to a text file. */
   private FileWriter m_Writer = null;

   /** The Vector containing the array of shell commands to execute as ShellCmds. */
   private Vector m_CmdList = null;

   /**
    * Flags the StateCapture command if the user has cancelled the requester that launched it.
    */
   private boolean m_Cancelled = false;


   //
   // Constructor.
   //
   /**
    * Default class constructor.
    *
    * @param parent Parent requester of state capture data.
    * @param facade StorageArrayFacade to use to retrieve information from the controller.
    * @param writer FileWriter to use to save the data to a file.
    */
   public StateCapture(StateCaptureRequester parent, StorageArrayFacade facade, FileWriter writer)
   {
      Vector activeControllers = null;

      m_Parent = parent;
      m_Facade = facade;
      m_SAInfo = m_Facade.getStorageArrayInfo();
      m_Controllers = m_SAInfo.getControllerInfos();
      m_Writer = writer;

      // Make sure to only use those controllers that are running.  If not, the whole process
      // could end up being cancelled.
      activeControllers = new Vector(2, 1);
      for (int i = 0; i < m_Controllers.length; i++)
      {
         if (m_Controllers[i].getStatus().getValue() != 3)
            activeControllers.addElement(m_Controllers[i]);
      }
      if (m_Controllers.length != activeControllers.size())
      {
         m_Controllers = new ControllerInfo[activeControllers.size()];
         activeControllers.copyInto(m_Controllers);
      }
   }



   /**
    * Sets the flag to true meaning that the state capture operation has been cancelled
    * by the user of the StateCaptureRequester.
    */
   protected void setCancelled()
   {
      m_Cancelled = true;
   }



   //
   // Interface implementation methods.
   //
   /**
    * Runs through all of the state capture commands and calls runStateCapture(true) in order to
    * retrieve the results from the controller.
    */
   public void run()
   {
      try
      {
         runStateCapture(true);
      }
      catch (ManagementOperationFailedException e)
      {
         Trace.println(79, "Exception thrown during StateCapture.runStateCapture()");
         Trace.printStackTrace(79, e);
      }
   }



   /**
    * Runs through all of the state capture commands and retrieve the results from the
    * controllers.
    *
    * @param cancelOnError Flags whether or not we should cancel the entire operation if a command
    * fails during state capture.
    *
    * @throws ManagementOperationFailedException Thrown if an error occurs during state capture.
    */
   public void runStateCapture(boolean cancelOnError) throws ManagementOperationFailedException
   {
      ShellCmd cmd = null;
      StringBuffer itemResult = null;
      Enumeration e = null;
      Object[] msgArgs = new Object[3];
      int perCtrlReturnCode;
      boolean ctrlUnreachable;
      int returnCode;
      double progress = INIT_PERCENT;
      double itemProgress = 0;
      String progressDetail = null;
      String[] ctrlNames = null;
      ManagementOperationFailedException[] perCtrlReturnCodes = null;
      boolean cancelled = false;
      ManagementOperationFailedException moe = null;

      Trace.println(59, "Entering StateCapture::run()");

      // Build the list of commands for the information to capture.
      buildCmdList();

      // Set up some values for updating the results.
      ctrlNames = new String[m_Controllers.length];
      perCtrlReturnCodes = new ManagementOperationFailedException[m_Controllers.length];
      for (int i = 0; i < ctrlNames.length; i++)
         ctrlNames[i] = m_Controllers[i].getControllerSlotName();
      itemProgress = ((double)(100 - INIT_PERCENT)) / ((double)m_CmdList.size()) / ((double)ctrlNames.length) + 0.01d; // Round up to handle decreasing integer fractions

      // Loop over the commands.
      e = m_CmdList.elements();
      while (e.hasMoreElements() && (!cancelled))
      {
         // Check to see if the user cancelled the command.
         if (m_Cancelled)
         {
            Trace.println(59, "User cancelled operation.");
            cleanup();
            return;
         }

         // Get the next command.
         cmd = (ShellCmd)e.nextElement();
         for (int i = 0; i < ctrlNames.length && (!cancelled); i++)
         {
            // Reset the return code for the controller to SUCCESS.
            perCtrlReturnCode = 0;
            ctrlUnreachable = false;

            // Build the header for the results.
            msgArgs[0] = cmd.getDescription();
            msgArgs[1] = ctrlNames[i];
            itemResult = new StringBuffer(MessageFormat.format(Resource.getString("CMD_HEADER"), msgArgs));

            // Update the progress.
            updateProgress((int)progress, MessageFormat.format(Resource.getString("EXE_START_MSG"), msgArgs));

            // Execute the command.
            try
            {
               // If a controller previously failed with the MOE, it's probably not going
               // to succeed for the other commands so bail out.
               if (perCtrlReturnCodes[i] != null)
                  throw perCtrlReturnCodes[i];
               itemResult.append(m_Facade.exeShellCommand(m_Controllers[i], cmd.getCmd()));
            }
            catch (UnsupportedEncodingException e_)
            {
               Trace.printStackTrace(79, e_);
               perCtrlReturnCode = 1;
               msgArgs[0] = cmd.getDescription();
            }
            catch (ManagementOperationFailedException moe_)
            {
               Trace.printStackTrace(79, moe_);
               perCtrlReturnCode = 1;
               msgArgs[0] = cmd.getDescription();
               msgArgs[1] = moe_.toString();
               msgArgs[2] = SamResource.getErrorString(moe_.getJALReturnCode());
               itemResult.append(MessageFormat.format(Resource.getString("EXE_MOF_MSG"), msgArgs));

               returnCode = moe_.getJALReturnCode().getValue();
               // Errors meaning the controller can't be reached; remember them for this controller.
               if (returnCode == 1007 ||
                   returnCode == 1008 ||
                   returnCode == 1010 ||
                   returnCode == 1011)
               {
                  perCtrlReturnCodes[i] = moe_;
                  ctrlUnreachable = true;
               }
               if (returnCode == 30 &&
                   cancelOnError)
               {
                  cancel();
                  cleanup();
                  return;
               }

               if (returnCode == 218 ||
                   returnCode == 29 ||
                   returnCode == 30 ||
                   returnCode == 101)
               {
                  cancelled = true;
                  progress = 99;
                  updateProgress(100, "\n");
                  moe = moe_;
               }
            }

            progress += itemProgress;
            if (((int)progress) >= 100)
               progress = 99;

            // Build the description for the progress meter and update the progress.
            msgArgs[0] = cmd.getDescription();
            msgArgs[1] = ctrlNames[i];
            if (perCtrlReturnCode == 0)
            {
               progressDetail = MessageFormat.format(Resource.getString("EXE_COMPLETE_MSG"),
                                                     msgArgs);
            }
            else if (ctrlUnreachable)
            {
               progressDetail = MessageFormat.format(Resource.getString("EXE_UNREACHABLE_MSG"),
                                                     msgArgs);
            }
            else
            {
               progressDetail = MessageFormat.format(Resource.getString("EXE_GENERAL_FAIL_MSG"),
                                                     msgArgs);
            }
            updateProgress((int)progress, progressDetail);


            // Write it to the file.
            try
            {
               m_Writer.write(itemResult.toString());
            }
            catch (IOException e_)
            {
               Trace.println(79, "Writes to file fails.");
               Trace.printStackTrace(79, e_);
               updateProgress((int)progress, Resource.getString("EXE_WRITE_FAIL_MSG"));
               cleanup();
               return;
            }
         }
      }

      updateProgress(100, "\n");
      cleanup();

      // If a serious condition occurred, throw an exception.
      if (cancelled)
      {
         throw moe;
      }
   }



   //
   // Private instance methods.
   //

   /**
    * Updates the progress of the parent StateCaptureRequester.
    *
    * @param percentage The new percentage to set the progress meter to.
    * @param detail Detail message that will be put in the progress meter.
    */
   private void updateProgress(int percentage, String detail)
   {
      if (m_Parent != null)
         m_Parent.updateProgress(percentage, detail);
   }



   /**
    * Lets the parent StateCaptureRequester know that the operation has been cancelled.
    */
   private void cancel()
   {
      if (m_Parent != null)
         m_Parent.cancel();
   }



   /**
    * Builds the list of shell commands that will be executed in order to retrieve the desired data
    * from each of the controllers.
    */
   private void buildCmdList()
   {
      int length = CMD_LIST_1.length;
      Object[] msgArgs = new Object[1];
      String description = null;
      String vdShowCmd = null;
      String cfgUnitCmd = null;
      VolumeInfo[] vInfo = null;

      // Create the storage for the list of commands.
      m_CmdList = new Vector(length, 1);

      // Add the first list of non-parameterized shell commands to the list.
      for (int i = 0; i < length; i++)
      {
         m_CmdList.addElement(new ShellCmd(CMD_LIST_1[i][0], Resource.getString(CMD_LIST_1[i][1])));
      }

      // Add a vdShow command for each volume.
      vInfo = m_SAInfo.getVolumeInfos();
      length = vInfo.length;
      for (int i = 0; i < length; i++)
      {
         msgArgs[0] = Integer.toString(vInfo[i].getVolumeHandle());
         vdShowCmd = "vdShow," + msgArgs[0];
         description = MessageFormat.format(Resource.getString("VD_SHOW_DESCRIPTION"), msgArgs);
         m_CmdList.addElement(new ShellCmd(vdShowCmd, description));
      }

      // Add a cfgUnit command for each volume.
      vInfo = m_SAInfo.getVolumeInfos();
      length = vInfo.length;
      for (int i = 0; i < length; i++)
      {
         msgArgs[0] = Integer.toString(vInfo[i].getVolumeHandle());
         cfgUnitCmd = "cfgUnit," + msgArgs[0];
         description = MessageFormat.format(Resource.getString("CFG_UNIT_DESCRIPTION"), msgArgs);
         m_CmdList.addElement(new ShellCmd(cfgUnitCmd, description));
      }

      // Add all of the rest of the non-parameterized shell commands to the list.
      length = CMD_LIST_2.length;
      for (int i = 0; i < length; i++)
      {
         m_CmdList.addElement(new ShellCmd(CMD_LIST_2[i][0], Resource.getString(CMD_LIST_2[i][1])));
      }
   }



   /**
    * Cleans up the StateCapture command by closing the FileWriter and removing the reference to
    * the parent StateCaptureRequester.
    */
   private void cleanup()
   {
      try
      {
         m_Writer.close();
      }
      catch (IOException e_)
      {
         updateProgress(100, Resource.getString("ERROR_CLOSE_FILE_MSG"));
      }
      m_Parent = null; // Allow the parent requester to be garbage collected.
   }


   //
   // Inner class.
   //

   /**
    * Represents a shell command and its description.  ShellCmd is a simple object used to keep
    * the shell command and its description in sync in such a way that they can be retrieved together
    * at the same index in a list.
    */
   private class ShellCmd
   {
      //
      // Instance variables.
      //
      /** The shell command */
      private String m_Cmd = null;

      /** The description for the shell command */
      private String m_Description = null;



      //
      // Constructor.
      //
      /**
       * Creates a new ShellCmd with the command and its description.
       *
       * @param cmd The actual shell command.
       * @param description The description for the shell command.
       */
      ShellCmd(String cmd, String description)
      {
         m_Cmd = cmd;
         m_Description = description;
      }



      //
      // Instance methods
      //

      /**
       * Returns the actual shell command.
       *
       * @return The actual shell command.
       */
      String getCmd()
      {
         return(m_Cmd);
      }



      /**
       * Returns the description for the shell command.
       *
       * @return The description for the shell command.
       */
      String getDescription()
      {
         return(m_Description);
      }
   } // end inner class ShellCmd
}
