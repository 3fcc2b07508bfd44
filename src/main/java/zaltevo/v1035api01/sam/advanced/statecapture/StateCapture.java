package zaltevo.v1035api01.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1035api01.sam.jal.ControllerInfo;
import zaltevo.v1035api01.sam.jal.JALReturnCode;
import zaltevo.v1035api01.sam.jal.JALUtil;
import zaltevo.v1035api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v1035api01.sam.jal.StorageArrayFacade;
import zaltevo.v1035api01.sam.jal.StorageArrayInfo;
import zaltevo.v1035api01.symbol.ControllerTime;
import zaltevo.v1035api01.symbol.DebugInfo;
import zaltevo.v1035api01.symbol.DebugInfoHandle;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

/**
  * Captures controller state and ESM data into a file.
  */
public class StateCapture implements Runnable
{
   // state capture storage area
   private StorageArrayFacade m_Facade = null;
   private StorageArrayInfo m_SAInfo = null;
   
   private StateCaptureRequester m_Parent;
   private ControllerInfo[] m_Controllers;
   private FileWriter m_Writer;
   
   private boolean m_Cancelled = false;
   
   private static final int INIT_PERCENT = 3; // We show 3% progress when the operation is started.

   /**
    * Constructor
    * 
    * @param parent State capture requester, owner of the state collection process
    */
   public StateCapture(StateCaptureRequester parent, StorageArrayFacade facade, FileWriter writer)
   {
      m_Parent = parent;
      m_Facade = facade;
      m_SAInfo = m_Facade.getStorageArrayInfo();
      m_Controllers = m_SAInfo.getControllerInfos();
      m_Writer = writer;
      
      // Copy the controller information to controllerList (which does not include
      // controllers with status value 3)
      Vector controllerList = new Vector(2, 1);

      // Loop through all controllers
      for (int i = 0; i < m_Controllers.length; i++)
      {
         // Skip controllers with status value 3
         if (m_Controllers[i].getStatus().getValue() != 3)
         {
            controllerList.addElement(m_Controllers[i]);
         }
      }

      // If the number of controllers has changed, copy the list to a new array
      if (m_Controllers.length != controllerList.size())
      {
         m_Controllers = new ControllerInfo[controllerList.size()];
         controllerList.copyInto(m_Controllers);
      }
   }

   /**
    * Capture ESM Data
    * @param esmRef the esm reference
    */
   public void captureEsmData(String esmRef) {
	  Object args[] = {esmRef};

      ShellCmd cmd = new ShellCmd("samShowHuskerData,\"" + args[0] + "\"", MessageFormat.format(Resource.getString("SAM_SHOW_HUSKERDATA_DESCRIPTION"), args));
      runShellCommand(cmd);
      cleanup();		  
   }
   
   public void captureInterposerData(String esmRef) {
	  Object args[] = {esmRef};

      ShellCmd cmd = new ShellCmd("samShowInterposerData,\"" + args[0] + "\"", MessageFormat.format(Resource.getString("SAM_SHOW_INTERPOSERDATA_DESCRIPTION"), args));
      runShellCommand(cmd);
      cleanup();		  
   }
   
   
   /**
     * AMW cancel the state collection process
     */
   protected void setCancelled()
   {
      m_Cancelled = true;
   }

   /**
    * Runnable's run method - starts up the state capture process
    * Catch exceptions thrown by runStateCapture to allow the
    * calling thread to die gracefully.
    */
	public void run() {
		try {
			Trace.println(59,
					"Start State Capture");
			runStateCapture();
		} catch (ManagementOperationFailedException e) {
			Trace.println(79,
					"Exception thrown during StateCapture.runStateCapture()");
			Trace.printStackTrace(79, e);
		}
	}

	/**
	 * Procedure for state collection. Get a controller's debug info at a given
	 * offset and the write that info to a file. Then move on to the next
	 * controller and write to the same file until info from all controllers has
	 * been gathered. This process will complete when all chunks have been
	 * collected, the controller reports no more chunks, OR a cancel signal is
	 * received. Progress is reported to the requester.
	 * 
	 * @throws ManagementOperationFailedException
	 *            Errors from jal
	 */
   public void runStateCapture() throws ManagementOperationFailedException {
	   ManagementOperationFailedException[] exceptionArray = new ManagementOperationFailedException[m_Controllers.length];
	   DebugInfo debug_info = null;

	   Object[] cmdLineArgs = new Object[3]; // holds chunk/slot and amount report
	   // completed in the status line
	   Object[] statusLineArgs = new Object[4]; // holds chunk/slot and amount report
	   // completed in the status line
	   String[] slotNames = new String[m_Controllers.length]; // slot names for all
	   // controllers
	   int totalChunks = 0;// tracks how many chunks the system has
	   double percentPerChunk = 0;// tracks how much each chunk is "worth"
	   double lastChunkPercent = 0;
	   int[] chunkNumber = new int[m_Controllers.length];// tracks how many chunks
	   // have been collected for
	   // each controller
	   int[] statusCode = new int[m_Controllers.length];// tracks status of the
	   // getControllerDebugInformation() call
	   boolean bCompleteCollection = false;// flag
	   DebugInfoHandle[] debugDataHandle = new DebugInfoHandle[m_Controllers.length];
       ControllerTime controllerTime = null;
	   long detectedTime = 0;			// detected time of the controller
	   
	   for (int i = 0; i < m_Controllers.length; i++) {
		   slotNames[i] = m_Controllers[i].getControllerSlotName();
		   chunkNumber[i] = 0;// chunk numbers start at 0
	   }
	   
		double percent = INIT_PERCENT;
		while (!bCompleteCollection) {
			StringBuffer buffer = new StringBuffer() ;
			if (chunkNumber[0] > totalChunks
					|| (chunkNumber.length > 1 && chunkNumber[1] > totalChunks)) {
				updateProgress((int) percent, Resource
						.getString("STATE_CAPTURE_OPERATION_COMPLETED"));
				break;
			}
			// iterate looking at all Controllers
			for (int k = 0; k < m_Controllers.length; k++) {
				boolean bNothrowDifferential = true;
				if (m_Cancelled == true) {
					Trace.println(59,
							"User cancelled operation.");
					cleanup();
					return;
				}

				try {
					if(exceptionArray[k] != null)
						throw exceptionArray[k];
					if (chunkNumber[k] == 0) {
						debug_info = m_Facade.getControllerDebugInformation(
								m_Controllers[k], null, chunkNumber[k]);
						debugDataHandle[k] = debug_info.getHandle();
						totalChunks = debug_info.getNumberOfChunks();
						percentPerChunk = (double) 97
								/ (totalChunks * m_Controllers.length) + .01;
					} else {
						debug_info = m_Facade.getControllerDebugInformation(
								m_Controllers[k], debugDataHandle[k], chunkNumber[k]);
					}
				} catch (ManagementOperationFailedException e) {
					Trace.printStackTrace(79, e);
					JALReturnCode code = e.getJALReturnCode();
					statusCode[k] = code.getValue();
					statusLineArgs[0] = String.valueOf(chunkNumber[k]);
					statusLineArgs[1] = String.valueOf(totalChunks);
					statusLineArgs[2] = slotNames[k];

					statusLineArgs[3] = (new Date()).toString();
					// 454: no more chunks available
					if(statusCode[k] != 454) {
					    buffer.append(MessageFormat.format(Resource.getString("CMD_HEADER"), statusLineArgs));
					}
					bNothrowDifferential = false;
					cmdLineArgs[0] = String.valueOf(chunkNumber[k]);
					cmdLineArgs[1] = e.toString();
					cmdLineArgs[2] = JALUtil.getErrorString(e.getJALReturnCode());
					
					if(statusCode[k] != 454) {
						buffer.append(MessageFormat.format(
								Resource.getString("EXE_MOF_MSG"), cmdLineArgs));
					}

					// The controller cannot be reached; remember the failure so it is not asked again
					if (statusCode[k] == 1007 || statusCode[k] == 1008
							|| statusCode[k] == 1010 || statusCode[k] == 1011) {
						exceptionArray[k] = e;
					}

					// 455: configuration changed
					if (statusCode[k] == 455) {
						Trace.println(59,
								"config changed, starting state capture over.");
						//Start the collection process over again using the updated number of chunks
						for(int m=0; m<m_Controllers.length; m++){
							chunkNumber[m] = 0;
							chunkNumber[m] = 0;
						}
						buffer = new StringBuffer();
						percent = INIT_PERCENT; 
						try {
							m_Writer.flush();
						} catch (IOException ioe1) {
							Trace
									.println(59,
									"error clearing file after configuration changed");
						}
						updateProgress((int) percent,
								Resource.getString("CONFIGURATION_CHANGED_ERROR"));

						// break out of this for loop
						break;
					}
				}

				// get time stamp for this chunk (thus associated to it only not the last)
				try {
					controllerTime = m_Facade.getControllerTime();
				} catch (Exception e) {
					Trace.println(79, "Time Not Available");
				}

				/*-----------------Status line messages-----------------*/

				if (bNothrowDifferential == true) {
					statusLineArgs[0] = String.valueOf(chunkNumber[k]);
					statusLineArgs[1] = String.valueOf(totalChunks);
					statusLineArgs[2] = slotNames[k];

					if (controllerTime == null)
						detectedTime = 0;
					else if (m_Controllers[k].getLocationInfo().getSlot() == 1)
						detectedTime = controllerTime.getControllerATime();
					else
						detectedTime = controllerTime.getControllerBTime();

					// check for a time > 0 on error creating a date object
					statusLineArgs[3] = getTimeStamp(detectedTime);

					if(statusCode[k] != 454) { 
						buffer.append(MessageFormat.format(Resource.getString("CMD_HEADER"), statusLineArgs));						
						buffer.append(debug_info.getDebugChunkData());
					}
					
				}
				percent = percent + percentPerChunk;
				// 97+3 = 100% but we cap at 99 until we reach that point based on
				// chunk progress
				if ((int) percent >= 100) {
					percent = 99;
				}
				cmdLineArgs[0] = String.valueOf(chunkNumber[k]++);
				cmdLineArgs[1] = String.valueOf(totalChunks);
				cmdLineArgs[2] = slotNames[k];
				String amwStatus;

				if (bNothrowDifferential) {
					// Successful gather :
					updateProgress((int) percent, MessageFormat.format(Resource
							.getString("EXE_START_MSG"), cmdLineArgs));
					amwStatus = MessageFormat.format(Resource
							.getString("EXE_COMPLETE_MSG"), cmdLineArgs);
				} else if (exceptionArray[k] != null) {
					// Unsuccessful gather: Must say unreachable
					updateProgress((int) percent, MessageFormat.format(Resource
							.getString("EXE_START_MSG"), cmdLineArgs));		
					amwStatus = MessageFormat.format(Resource
							.getString("EXE_UNREACHABLE_MSG"), cmdLineArgs);
				} else if (statusCode[k] == 454) {
					// Must be no more chunks
					bCompleteCollection = true;//This controller is complete. 
					//To complete collection tell AMW (all) chunks were collected.
					if(k == m_Controllers.length-1)
						amwStatus = Resource
							.getString("STATE_CAPTURE_OPERATION_COMPLETED");
					else
						amwStatus = "";
				} else {
					updateProgress((int) percent, MessageFormat.format(Resource
							.getString("EXE_START_MSG"), cmdLineArgs));	
					amwStatus = MessageFormat.format(Resource
							.getString("EXE_GENERAL_FAIL_MSG"), cmdLineArgs);
				}
				updateProgress((int) percent, amwStatus);
			}
			try {
				m_Writer.write(buffer.toString());
			} catch (IOException ioe2) {
				Trace.println(79, "Writes to file fails.");
				Trace.printStackTrace(79, ioe2);
				updateProgress((int) percent, Resource.getString("EXE_WRITE_FAIL_MSG"));
				cleanup();
				return;
			}
		}

		// Collection Complete
		updateProgress(100, "\n");
		cleanup();
	}

	/**
     * Sends progress info back to the parent StateCaptureRequester.
     * @param percent the total % complete
     * @param statusInfo the information to be output under the progress bar
     */
   private void updateProgress(int percent, String statusInfo){
      if(m_Parent != null)
        m_Parent.updateProgress(percent,statusInfo);
   }

   /**
     * Cleans up the StateCapture object, closes the writer, and nulls the parent StateCaptureRequester
     */
   private void cleanup(){
      try {
         //If we had written anything to the file, we need to close it.
           m_Writer.close();
      } catch (IOException ioe) {
         updateProgress(100,Resource.getString("ERROR_CLOSE_FILE_MSG"));
      }
      m_Parent = null;
   }

   /**
     * Get time stamp string representation of the given raw time value
     * @param rawtime the raw time in seconds
     * @return the time stamp
     */
   private String getTimeStamp(long rawtime) {
      if (rawtime ==0) {
         return Resource.getString("NOT_AVAILABLE");   
      }

      Date currentDateTime = new Date(rawtime * 1000);
      return currentDateTime.toString();   	
   }

    private class ShellCmd {
	private String m_Cmd;
	private String m_Description;

	ShellCmd(String cmd, String description) {
	    m_Cmd = cmd;
	    m_Description = description;
	}

	String getCmd() {
	    return m_Cmd;
	}

	String getDescription() {
	    return m_Description;
	}
    }

    private void runShellCommand(ShellCmd shCmd) {
		boolean bNothrowDebugData = true;
		boolean bUnreachable = false;
		int jalReturnCode = 1;
		String optCtrlSlotName = "";
		int optCtrlIndex = -1; // the controller which can run the command was not found.
	
		// find the first controller with status value 1 we can send the request to
		for (int i = 0; i < m_Controllers.length; i++) {
			if (m_Controllers[i].getStatus().getValue() == 1) {
				optCtrlIndex = i;
				optCtrlSlotName = m_Controllers[i].getControllerSlotName();
				break;
			}
		}
	
		if (optCtrlIndex == -1) {
			// just force the first controller
			optCtrlIndex = 0;
		}
	
		String status;

		Object[] statusLineArgs = new Object[2];
		Object[] cmdLineArgs = new Object[3];	
		statusLineArgs[0] = shCmd.getDescription();
		statusLineArgs[1] = optCtrlSlotName;
	 	
		StringBuffer buffer = new StringBuffer(MessageFormat.format(Resource.getString("CMD_HEADER"), statusLineArgs));
	
		updateProgress(INIT_PERCENT, MessageFormat.format(Resource.getString("EXE_START_MSG"), statusLineArgs));		
		try {
			buffer.append(m_Facade.exeShellCommand(m_Controllers[optCtrlIndex], shCmd.getCmd())); 
			
		} catch (UnsupportedEncodingException enc) {
			bNothrowDebugData = false;
			Trace.printStackTrace(79, enc);
		} catch (ManagementOperationFailedException e) {
			bNothrowDebugData = false;
			Trace.printStackTrace(79, e);
			
			cmdLineArgs[0] = shCmd.getDescription();
			cmdLineArgs[1] = e.toString();
			cmdLineArgs[2] = JALUtil.getErrorString(e.getJALReturnCode());		
			buffer.append(MessageFormat.format(Resource.getString("EXE_MOF_MSG"), cmdLineArgs));
			jalReturnCode = e.getJALReturnCode().getValue();
	
			// handle any JAL error message.
			if (jalReturnCode == 1007 || jalReturnCode == 1008
					|| jalReturnCode == 1010 || jalReturnCode == 1011) {
				bUnreachable = true;
			}
			if (jalReturnCode == 218 || jalReturnCode == 29
					|| jalReturnCode == 30 || jalReturnCode == 101) {
				// no recovery from these ...
				bNothrowDebugData = false;
			}
		}
	
		statusLineArgs[0] = shCmd.getDescription();
		statusLineArgs[1] = optCtrlSlotName;
		if(bNothrowDebugData) 
			status = MessageFormat.format(Resource.getString("EXE_COMPLETE_MSG"), statusLineArgs);
		else if(bUnreachable)
			status = MessageFormat.format(Resource.getString("EXE_UNREACHABLE_MSG"), statusLineArgs);
		else
		    status = MessageFormat.format(Resource.getString("EXE_GENERAL_FAIL_MSG"), statusLineArgs);
	
		updateProgress(INIT_PERCENT, status);
		
		try {
			m_Writer.write(buffer.toString());
		} catch (IOException ioe2) {
			Trace.println(79, "Writes to file fails.");
			Trace.printStackTrace(79, ioe2);
			updateProgress(INIT_PERCENT, Resource.getString("EXE_WRITE_FAIL_MSG"));
			cleanup();
			return;
		}

		if(!bNothrowDebugData && jalReturnCode != 1) {
			try {
				m_Writer.write(JALUtil.getEnglishErrorString(new JALReturnCode(jalReturnCode)));
			} catch (IOException ioe2) {
				Trace.println(79, "Writes to file fails.");
				Trace.printStackTrace(79, ioe2);
				updateProgress(INIT_PERCENT, Resource.getString("EXE_WRITE_FAIL_MSG"));
				cleanup();
				return;
			}
		}

    }    

}
