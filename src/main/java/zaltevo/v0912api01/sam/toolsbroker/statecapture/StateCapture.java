package zaltevo.v0912api01.sam.toolsbroker.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Controls the operation of writing shell commands to an output file.
 * The constructor sets up a thread and the <code>run</code> method
 * executes the commands specified. The class respects cancellation
 * request and tells the client when the operation completes.
 */
public class StateCapture extends Thread
{
/*
 * The command string
 */
   private final static int CMD             = 0;
/*
 * The command description
 */
   private final static int DESCRIPTION     = 1;
/*
 * The initial completion percentage
 */
   private final static int INIT_PERCENT    = 3;
/*
 * A list of shell commands to execute
 */
   private static final String[][] CMD_LIST_1 =
      {
         { 
           "moduleList,1",
           "MODULE_LIST_DESCRIPTION"
         },
         {
           "arrayPrintSummary",
           "ARRAY_PRINT_SUMMARY_DESCRIPTION"
         },
         {
           "cfgUnitList",
           "CFG_UNIT_LIST_DESCRIPTION"
         }
      };
/*
 * A list of shell commands to execute
 */
   private static final String[][] CMD_LIST_2 =
      {
         {
           "ghsList",
           "GHS_LIST_DESCRIPTION"
         },
         {
           "printBatteryAge",
           "PRINT_BATTERY_AGE_DESCRIPTION"
         },
         {
           "cfgPhyList",
           "CFG_PHY_LIST_DESCRIPTION"
         },
         {
           "spmShowMaps",
           "SPM_SHOW_MAPS_DESCRIPTION"
         },
         {
           "spmShow",
           "SPM_SHOW_DESCRIPTION"
         },
         {
           "getObjectGraph_MT,1",
           "GET_OBJECT_GRAPH_MT_1_DESCRIPTION"
         },
         {
           "getObjectGraph_MT,4",
           "GET_OBJECT_GRAPH_MT_4_DESCRIPTION"
         },
         {
           "getObjectGraph_MT,8",
           "GET_OBJECT_GRAPH_MT_8_DESCRIPTION"
         },
         {
           "ccmStateAnalyze,8",
           "CCM_STATE_ANALYZE_8_DESCRIPTION"
         },
         {
           "fcDevs,1",
           "FC_DEVS_1_DESCRIPTION"
         },
         {
           "i",
           "I_DESCRIPTION"
         },
         {     
           "dqflush",
           "DQ_FLUSH_DESCRIPTION",
         },
         {
           "dqprint,\"fd=1,tail=400\"",
           "DQPRINT_FD_1_TAIL_400_DESCRIPTION"
         },
         {
           "dqprint,\"fc=hdd->rde,tail=200\"",
           "DQPRINT_FC_HDD_RDE_TAIL_200_DESCRIPTION"
         },
         {
           "fc,111",
           "FC_111_DESCRIPTION"
         },
         {
           "hdd,5",
           "HDD_5_DESCRIPTION"
         },
         {
           "fcAll,10",
           "FC_ALL_10_DESCRIPTION"
         },
         {
           "showEnclosures",
           "SHOW_ENCLOSURES_DESCRIPTION"
         },
         {
           "showEnclosuresPage81",
           "SHOW_ENCLOSURES_PAGE_81_DESCRIPTION"
         },
         {
           "pcdReportStateInfo,-1",
           "PCD_REPORT_STATE_INFO"
         }
     };
/*
 * The parent dialog object
 */
   private StateCaptureUI m_Parent    = null;
/*
 * Whether user clicks the Cancel button
 */
   private boolean        m_Cancelled = false;
/*
 * The StorageArrayFacade object
 */
   private StorageArrayFacade m_Facade = null;
/*
 * The StorageArrayInfo object
 */
   private StorageArrayInfo  m_SAInfo = null;
/*
 * The controllers with failed status are not reachable
 */
   private ControllerInfo[] m_Controllers;
/*
 * The FileWriter object to generate a statecapture file
 */
   private FileWriter m_Writer = null;
/*
 * A Vector of "ShellCmd" objects to store commands and corresponding
 * descriptions.
 */
   private Vector m_CmdList;

/**
 * Initializes the class by its parent object, StorageArrayFacade object
 * and the FileWrite provided.
 *
 * @param parent The parent object
 * @param facade StorageArrayFacade object
 * @param writer A FileWriter to write to
 */
   public StateCapture(StateCaptureUI parent,
        StorageArrayFacade facade, FileWriter writer)
   {
      m_Parent = parent;
      m_Cancelled = false;
      m_Facade = facade;
      m_SAInfo = m_Facade.getStorageArrayInfo();
      m_Controllers = m_SAInfo.getControllerInfos();
      m_Writer = writer;
/*
 * Removes failed controllers from m_Controllers.
 */
      Vector vContrl = new Vector(2, 1);
      for (int ii = 0; ii < m_Controllers.length; ii++)
      {
        if (m_Controllers[ii].getStatus().getValue() != 3)
            vContrl.addElement(m_Controllers[ii]);
      }
      if (m_Controllers.length != vContrl.size())
      {
         m_Controllers = new ControllerInfo[vContrl.size()];
         vContrl.copyInto(m_Controllers);
      }
   }

/**
 * Tells the thread that the user clicks the Cancel button.
 *
 */
   public void setCancelled()
   {
      m_Cancelled = true;
   }

/**
 * Calls the <code>StateCaptureUI</code> object
 * to update the progress.
 *
 * @param percent the completion percentage
 * @param message The progress message
 */
   private void updateProgress(int percent, String message)
   {
      if(m_Parent!=null)
      {
          m_Parent.updateProgress(percent,message);
      }
   }

/**
 * Calls <code>StateCaptureUI</code> object 
 * to cancel the state capture request.
 */
   private void cancel()
   {
      if(m_Parent!=null)
      {
          m_Parent.cancel();
      }
   }

/**
 * Executes commands listed in separate arrays one by one.
 * Writes the execution results of a command to an output file.
 * Calls <code>StateCaptureUI</code> object to update the progress.
 * The thread is cancelled by its parent and finished execution
 * successfully or with an acceptable exceptions.
 */
   public void run()
   {
      ShellCmd cmd           = null;
      String[] sCtrlName     = null;
      int      iEnd          = 0;
      Object   args[]        = new Object[3];
      ManagementOperationFailedException[] pUnreachable = null;
 
      Trace.println(59, "Entering StateCapture::run()");

      buildCmdList();
      int index = m_Controllers.length;
      sCtrlName = new String[index];
      pUnreachable = new ManagementOperationFailedException[index];
      for (int ii = 0; ii < index; ii++)
         sCtrlName[ii] = m_Controllers[ii].getControllerSlotName();
      double iTemp = 97;
      iTemp /= m_CmdList.size();
      iTemp /= index;
      iTemp += 0.01;
      double percent = INIT_PERCENT;
      Enumeration cmdEnum = m_CmdList.elements();
      while (cmdEnum.hasMoreElements() &&
             iEnd != 1)
      {
         if (m_Cancelled)
         {
            Trace.println(59, "User clicks cancel.");
            cleanup();
            return;
         }
         cmd = (ShellCmd)cmdEnum.nextElement();
         for (int ii = 0; ii < index; ii++)
         {
           if (cmd.getDescription().equals (Resource.getString ("PCD_REPORT_STATE_INFO")))
           {
              if (!( m_Controllers[ii].getBoardID().equals("2822") || m_Controllers[ii].getBoardID().equals("2820")) )
                 continue; // just process controller 2822 or 2820
           }   
           if (iEnd == 1)
              break;
           args[0] = cmd.getDescription();
           args[1] = sCtrlName[ii];
           StringBuffer buff = new StringBuffer(MessageFormat.format (Resource.getString("CMD_HEADER"), args));
           updateProgress ((int)percent, MessageFormat.format (Resource.getString("EXE_START_MSG"), args));
           String tmpStr;
           boolean bGood = true;
           boolean pTemp = false;
           try
           {
              ManagementOperationFailedException temp = pUnreachable[ii];
              if (temp != null)
              throw temp;
              tmpStr = m_Facade.exeShellCommand(m_Controllers[ii], cmd.getCmd());
              buff.append (tmpStr);
           }
           catch (ManagementOperationFailedException mof)
           {
             Trace.printStackTrace (79, mof);
             bGood = false;
             args[0] = cmd.getDescription();
             args[1] = mof.toString();
             args[2] = SamResource.getErrorString(mof.getJALReturnCode());
             buff.append (MessageFormat.format(Resource.getString("EXE_MOF_MSG"), args));
             int jalCode = mof.getJALReturnCode().getValue();
             // the request was cancelled
             if (jalCode == 30)
             {
                cleanup();
                cancel();
                return;
             }
             // stops the capture after this command
             else if (jalCode == 218)
             {
                percent = 99;
                updateProgress (100, "\n");
                iEnd = 1;
                bGood = false;
             }
             // the controller cannot be reached; skip it for the remaining commands
             if (jalCode == 1007 ||
                 jalCode == 1008 ||
                 jalCode == 1010 ||
                 jalCode == 1011)
             {
                pUnreachable[ii] = mof;
                pTemp = true;
             }
           }
           catch (UnsupportedEncodingException ex)
           {
              Trace.printStackTrace (79, ex);
              bGood = false;
              args[0] = cmd.getDescription();
           }
           percent += iTemp;
           if ((int)percent >= 100)
              percent = 99;
           args[0] = cmd.getDescription();
           args[1] = sCtrlName[ii];
           if (bGood)
              tmpStr = MessageFormat.format (Resource.getString("EXE_COMPLETE_MSG"), args);
           else if (pTemp)
              tmpStr = MessageFormat.format (Resource.getString("EXE_UNREACHABLE_MSG"), args);
           else
              tmpStr = MessageFormat.format (Resource.getString("EXE_GENERAL_FAIL_MSG"), args);
           updateProgress ((int)percent, tmpStr);
           try
           {
              m_Writer.write (buff.toString());
           }
           catch (IOException ex)
           {
              Trace.println (79, "Writes to file fails.");
              Trace.printStackTrace (79, ex);
              updateProgress ((int)percent, Resource.getString("EXE_WRITE_FAIL_MSG"));
              cleanup();
              return;
           }
        }
     }
     updateProgress (100, "\n");
     cleanup();
  }

/**
 * Builds a command list by adding hard code and dynamic commands
 * to a <code>Vector</code> object of <code>ShellCmd</code> objects.
 */
  private void buildCmdList()
  {
     int prLen = CMD_LIST_1.length;
     Object args[] = new Object[1];
     ShellCmd cmd = null;
     m_CmdList = new Vector (prLen, 1);

     for (int ii = 0; ii < prLen; ii++)
     {
        m_CmdList.addElement (new ShellCmd (CMD_LIST_1[ii][CMD], Resource.getString (CMD_LIST_1[ii][DESCRIPTION])));
     }
     VolumeInfo [] tmpVolInfos = m_SAInfo.getVolumeInfos();
     int sLen = tmpVolInfos.length;
     for (int ii = 0; ii < sLen; ii++)
     {
        args[0] = Integer.toString (tmpVolInfos[ii].getVolumeHandle());
        m_CmdList.addElement (new ShellCmd ("vdShow," + args[0], MessageFormat.format (Resource.getString ("VD_SHOW_DESCRIPTION"), args)));
     }
    prLen = CMD_LIST_2.length;
    for (int ii = 0; ii < prLen; ii++)
    {
        m_CmdList.addElement (new ShellCmd (CMD_LIST_2[ii][CMD], Resource.getString (CMD_LIST_2[ii][DESCRIPTION])));
    }
  }

/**
 * Closes the output file handler.
 */
   private void cleanup()
   {
      try
      {
         m_Writer.close();
      }
      catch (IOException ex)
      {
         updateProgress (100, Resource.getString("ERROR_CLOSE_FILE_MSG"));
      }
   }

   /**
    * Stores shell command string and description by a <code>ShellCmd</code>
    * object.
    */
   private class ShellCmd
   {
    /*
     * The shell command string
     */
      private String m_Cmd;

    /*
     * A short description to the shell command
     */
      private String m_Description;

    /*
     * Creates a class instance by passing the arguments for each field.
     *
     * @param cmd The shell command string
     * @param des The description
     */
      ShellCmd (String cmd, String des)
      {
         m_Cmd = cmd;
         m_Description = des;
      }

    /**
     * Returns the shell command.
     *
     * @return the shell command.
     */
      String getCmd()
      {
         return m_Cmd;
      }

    /**
     * Returns the command description.
     *
     * @return the command description.
     */
      String getDescription()
      {
         return m_Description;
      }
   }

}
