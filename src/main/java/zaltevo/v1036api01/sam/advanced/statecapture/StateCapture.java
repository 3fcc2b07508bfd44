package zaltevo.v1036api01.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1036api01.sam.jal.ControllerInfo;
import zaltevo.v1036api01.sam.jal.JALUtil;
import zaltevo.v1036api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v1036api01.sam.jal.StorageArrayFacade;
import zaltevo.v1036api01.sam.jal.StorageArrayInfo;
import zaltevo.v1036api01.symbol.ControllerTime;
import zaltevo.v1036api01.symbol.DebugInfo;
import zaltevo.v1036api01.symbol.DebugInfoHandle;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Controller state capture functionality
 */

public class StateCapture implements Runnable
{
	/****************************************************************/
	/*	Private Members											*/
	/****************************************************************/

	/**
	 * StateCaptureRequester is the object that will receive information on state
	 * capture.
	 */
	private StateCaptureRequester m_Parent;

	/**
	 * StorageArrayFacade represents the storage array that will be captured.
	 */
	private StorageArrayFacade m_Facade = null;

	/**
	 * StorageArrayInfo represents the storage array's controllers
	 */
	private StorageArrayInfo m_SAInfo = null;

	/**
	 * ControllerInfo represents the controllers to be captured.
	 */
	private ControllerInfo[] m_Controllers;

	/**
	 * FileWriter writes the debug data to file.
	 */
	private FileWriter m_Writer;

	/**
	 * Is set to true if the user sends requests to cancel the operation
	 */
	private boolean m_Cancelled = false;

	/**
	 * The initial percent at which the percent complete should begin at.
	 */
	private static final int INIT_PERCENT = 3;

	/****************************************************************/
	/* Constructor(s)                        					*/
	/****************************************************************/

	/**
	 * Construct a StateCapture object
	 * @param parent StateCaptureRequester who will receive state capture information
	 * @param saFacade StorageArrayFacade of the storage array to state capture
	 * @param writer FileWriter to write out the captured debug data
	 */
	public StateCapture(StateCaptureRequester parent, StorageArrayFacade saFacade,
			FileWriter writer)
	{
		m_Parent = parent;
		m_Facade = saFacade;
		m_SAInfo = m_Facade.getStorageArrayInfo();
		m_Controllers = m_SAInfo.getControllerInfos();
		m_Writer = writer;

		Vector v = new Vector(2, 1);

		//skip the controllers whose status value is 3
		for (int i=0; i < m_Controllers.length; i++)
		{
			if (m_Controllers[i].getStatus().getValue() != 3)
			{
				v.addElement(m_Controllers[i]);
			}
		}

		if ( m_Controllers.length != v.size() )
		{
			m_Controllers = new ControllerInfo[v.size()];
			v.copyInto(m_Controllers);
		}
	}

	/**
	 * Run a capture of SamShowHuskerData.
	 */
	public void captureEsmData(String refToken)
	{
		Object[] descriptionArgs = new Object[1];

		descriptionArgs[0] = refToken;

		//
		// Create the shell command with the modified description that includes the Esm info
		//
		runShellCommand(
				new ShellCmd("samShowHuskerData,\"" + descriptionArgs[0] + "\"", MessageFormat.format(Resource.getString("SAM_SHOW_HUSKERDATA_DESCRIPTION"), descriptionArgs)));

		cleanup();
	}

	/**
	 * Run a capture of SamShowInterposerData.
	 */
	public void captureInterposerData(String refToken)
	{
		Object[] descriptionArgs = new Object[1];

		descriptionArgs[0] = refToken;

		//
		// Create the shell command with the modified description that includes the ref token
		//
		runShellCommand(
				new ShellCmd("samShowInterposerData,\"" + descriptionArgs[0] + "\"", MessageFormat.format(Resource.getString("SAM_SHOW_INTERPOSERDATA_DESCRIPTION"), descriptionArgs)));

		cleanup();
	}

	/****************************************************************/
	/* Public Methods															*/
	/****************************************************************/
	/**
	 * Cancel requests
	 */
	protected void setCancelled()
	{
		m_Cancelled = true;
	}

	/****************************************************************/
	/* Overriding Methods														*/
	/****************************************************************/

	/**
	 * The thread that runs the controller state capture.
	 */
	public void run()
	{
		try
		{
			Trace.println(59, "Start State Capture");
			runStateCapture();
		}
		catch (ManagementOperationFailedException e)
		{
			Trace.println(79, "Exception thrown during StateCapture.runStateCapture()");
			Trace.printStackTrace(79, e);
		}
	}

	/****************************************************************/
	/* StateCapture Methods												*/
	/****************************************************************/

	/**
	 * Retrieves the debug information from the controller.
	 */
	public void runStateCapture() throws ManagementOperationFailedException
	{
		//
		// Arrays to store state capture data
		//
		ManagementOperationFailedException[] exception = new ManagementOperationFailedException[m_Controllers.length];
		DebugInfo debugInfo = null;
		Object[] executeArgs = new Object[3];
		Object[] headerArgs = new Object[4];
		String[] slotID = new String[m_Controllers.length];
		String statusMsg = null;
		int count = 0;
		StringBuffer sb = null;
		double percent = 0;
		double percentAdd = 0;
		int[] chunkCounter = new int[m_Controllers.length];
		int[] errorReturnCode = new int[m_Controllers.length];
		boolean done = false;
		boolean success = true;
		DebugInfoHandle[] HandleID = new DebugInfoHandle[m_Controllers.length];
		ControllerTime time = null;
		long date = 0;

		for (int i = 0; i < m_Controllers.length; i++)
		{
			slotID[i] = m_Controllers[i].getControllerSlotName();
			chunkCounter[i] = 0;
		}

		//
		// Set percent to the initial percent constant
		//
		percent = INIT_PERCENT;

		//
		// Continue the loop until both controllers' chunks have been downloaded
		// or completely attempted
		//
		while (!done)
		{
			//
			// Reset the write buffer each time the while loop restarts
			//
			sb = new StringBuffer();

			//
			// Stop once a controller has gone past the chunk count
			//
			if ((chunkCounter[0] > count) || ((chunkCounter.length > 1) && (chunkCounter[1] > count)))
			{
				statusMsg = Resource.getString("STATE_CAPTURE_OPERATION_COMPLETED");

				updateProgress((int) percent, statusMsg);

				break;
			}

			//
			// Write each controller's current chunk to the buffer
			//
			for (int i = 0; i < m_Controllers.length; i++)
			{
				if (m_Cancelled)
				{
					Trace.println(59, "User cancelled operation.");

					cleanup();

					return;
				}

				success = true;
				boolean isUnreachable = false;
				try
				{
					if (exception[i] != null)
					{
						throw exception[i];
					}

					//
					// The first chunk yields the handle and the number of chunks
					//
					if (chunkCounter[i] == 0)
					{
						//
						//  Fetch the chunk from the controller
						//
						debugInfo = m_Facade.getControllerDebugInformation(m_Controllers[i], null, chunkCounter[i]);

						HandleID[i] = debugInfo.getHandle();

						//
						// Update the number of chunks downloaded and the percent of the file
						// downloaded
						//
						count = debugInfo.getNumberOfChunks();

						percentAdd = (double) (100 - INIT_PERCENT) / (double) (count * m_Controllers.length);
						percentAdd += .01;
					}
					else
					{
						debugInfo = m_Facade.getControllerDebugInformation(m_Controllers[i], HandleID[i], chunkCounter[i]);
					}
				}
				catch (ManagementOperationFailedException mofe)
				{
					Trace.printStackTrace(79, mofe);
					success = false;
					errorReturnCode[i] = (mofe.getJALReturnCode()).getValue();
					headerArgs[0] = String.valueOf(chunkCounter[i]);
					headerArgs[1] = String.valueOf(count);
					headerArgs[2] = slotID[i];
					headerArgs[3] = new Date().toString();

					// 454: no more chunks
					if (errorReturnCode[i] != 454)
					{
						sb.append(MessageFormat.format(Resource.getString("CMD_HEADER"), headerArgs));
					}

					executeArgs[0] = String.valueOf(chunkCounter[i]);
					executeArgs[1] = mofe.toString();
					executeArgs[2] = JALUtil.getErrorString(mofe.getJALReturnCode());

					if (errorReturnCode[i] != 454)
					{
						sb.append(MessageFormat.format(Resource.getString("EXE_MOF_MSG"), executeArgs));
					}

					// check if the controller is unreachable
					if ((errorReturnCode[i] == 1007)
					        || (errorReturnCode[i] == 1008)
					        || (errorReturnCode[i] == 1010)
					        || (errorReturnCode[i] == 1011))
					{
						isUnreachable = true;

						//
						// This error condition will terminate everything, so fail right here
						//
						exception[i] = mofe;
					}

					//
					// If configuration has changed, start over.
					//
					if (errorReturnCode[i] == 455)
					{
						Trace.println(59, "config changed, starting state capture over.");

						for (int x = 0; x < m_Controllers.length; x++)
						{
							chunkCounter[x] = 0;
							chunkCounter[x] = 0;
						}

						sb = new StringBuffer();

						percent = INIT_PERCENT;

						try
						{
							//
							// Flush what has been written so far
							//
							m_Writer.flush();
						}
						catch (IOException ioe)
						{
							Trace.println(59, "error clearing file after configuration changed");
						}

						updateProgress((int) percent, Resource.getString("CONFIGURATION_CHANGED_ERROR"));

						break;
					}
				}

				//
				// Get the current time
				//
				try
				{
					time = m_Facade.getControllerTime();
				}
				catch (Exception e)
				{
					Trace.println(79, "Time Not Available");
				}

				if (time == null)
				{
					date = 0L;
				}
				else if (m_Controllers[i].getLocationInfo().getSlot() == 1)
				{
					date = time.getControllerATime();
				}
				else
				{
					date = time.getControllerBTime();
				}

				//
				// Convert this time to a GUI-readable Date object
				//
				String dateString;

				if (date == 0L)
				{
					dateString = Resource.getString("NOT_AVAILABLE");
				}
				else
				{
					dateString = new Date(date * 1000L).toString();
				}

				//
				// Finally, append the chunk header to the buffer, provided that there are
				// no errors preventing the data from being obtained
				//
				headerArgs[0] = String.valueOf(chunkCounter[i]);
				headerArgs[1] = String.valueOf(count);
				headerArgs[2] = slotID[i];
				headerArgs[3] = dateString;

				if ((errorReturnCode[i] != 454) && success)
				{
					sb.append(MessageFormat.format(Resource.getString("CMD_HEADER"), headerArgs));

					sb.append(debugInfo.getDebugChunkData());
				}

				//
				// Update the percent bar to indicate that another chunk from this
				// controller has been downloaded and convert
				//
				percent = percent + percentAdd;

				//
				// If the percent reached is 100, set it to 99 unless the operation
				// actually has completed
				//
				if ((int) percent >= 100)
				{
					percent = 99;
				}

				executeArgs[0] = String.valueOf(chunkCounter[i]++);
				executeArgs[1] = String.valueOf(count);
				executeArgs[2] = slotID[i];

				//
				// Update the status message to indicate that the chunk download
				// from the controller has succeeded or until it has been attempted
				//
				if (success)
				{
					updateProgress((int) percent, MessageFormat.format(Resource.getString("EXE_START_MSG"), executeArgs));
					statusMsg = MessageFormat.format(Resource.getString("EXE_COMPLETE_MSG"), executeArgs);
				}
				else if (isUnreachable)
				{
					updateProgress((int) percent, MessageFormat.format(Resource.getString("EXE_START_MSG"), executeArgs));
					statusMsg = MessageFormat.format(Resource.getString("EXE_UNREACHABLE_MSG"), executeArgs);
				}
				else if (errorReturnCode[i] == 454)
				{
					done = true;

					if (i == (m_Controllers.length - 1))
					{
						statusMsg = Resource.getString("STATE_CAPTURE_OPERATION_COMPLETED");
					}
					else
					{
						statusMsg = "";
					}
				}

				//
				// Otherwise, an error was thrown for some other reason
				//
				else
				{
					updateProgress((int) percent, MessageFormat.format(Resource.getString("EXE_START_MSG"), executeArgs));
					statusMsg = MessageFormat.format(Resource.getString("EXE_GENERAL_FAIL_MSG"), executeArgs);
				}

				updateProgress((int) percent, statusMsg);
			}

			try
			{
				m_Writer.write(sb.toString());
			}
			catch (IOException ioe)
			{
				Trace.println(79, "Writes to file fails.");
				Trace.printStackTrace(79, ioe);
				statusMsg = Resource.getString("EXE_WRITE_FAIL_MSG");
				updateProgress((int) percent, statusMsg);
				cleanup();

				return;
			}
		}

		//
		// Final the status message with a new line character
		//
		statusMsg = "\n";

		updateProgress(100, statusMsg);

		cleanup();
	}

	/**
	 * Update the progress for the state capture
	 * @param percent the percent completion
	 * @param msg the current status of the state capture
	 */
	private void updateProgress(int percent, String msg)
	{
		if (m_Parent != null)
			m_Parent.updateProgress(percent, msg);
	}

	/**
	 * Cleanup after state capture has completed.
	 */
	private void cleanup()
	{
		//
		// Close the writer
		//
		try
		{
			// -- Write what remains in buffer (if any) and close the writer
			m_Writer.close();
		}
		catch (IOException ioe)
		{
			updateProgress(100, Resource.getString("ERROR_CLOSE_FILE_MSG"));
		}

		/* Remove the reference to the StateCaptureRequester. */
		m_Parent = null;
	}

	/**
	 * Apply a shell command to the first controller with status value 1,
	 * or to the first controller if there is none
	 */
	private void runShellCommand(ShellCmd cmd)
	{
		String statusMsg = "";
		boolean success = true;
		boolean isUnreachable = false;

		//
		// Find the first controller with status value 1 to run the command on.
		//
		int ctrlIndex = -1;
		for (int i = 0; i < m_Controllers.length; i++)
		{
			if (m_Controllers[i].getStatus().getValue() == 1)
			{
				//
				// Found the controller.
				//
				ctrlIndex = i;
				statusMsg = m_Controllers[i].getControllerSlotName();
				break;
			}
		}

		//
		// If none found, use the first controller in the list
		//
		if (ctrlIndex == -1)
			ctrlIndex = 0;

		//
		// Create the header string
		//
		Object[] headerArgs = new Object[2];
		headerArgs[0] = cmd.getDescription();
		headerArgs[1] = statusMsg;
		StringBuffer sb = new StringBuffer(MessageFormat.format(Resource.getString("CMD_HEADER"), headerArgs));

		//
		// Create an update string indicating startup
		//
		Object[] executeArgs = new Object[2];
		executeArgs[0] = headerArgs[0];
		executeArgs[1] = headerArgs[1];
		String updateString = MessageFormat.format(Resource.getString("EXE_START_MSG"), executeArgs);
		updateProgress(INIT_PERCENT, updateString);

		//
		// Send the shell command to the controller.
		//
		try
		{
			//
			// Append the shell output to the header
			//
			sb.append(m_Facade.exeShellCommand(m_Controllers[ctrlIndex], cmd.getCmd()));
		}
		catch (UnsupportedEncodingException uee)
		{
			Trace.printStackTrace(79, uee);
			success = false;
		}
		catch (ManagementOperationFailedException mof)
		{
			Trace.printStackTrace(79, mof);
			success = false;

			//
			// Tell the user why the shell command failed
			//
			Object[] failureArgs = new Object[3];
			failureArgs[0] = cmd.getDescription();
			failureArgs[1] = mof.toString();
			failureArgs[2] = JALUtil.getErrorString(mof.getJALReturnCode());
			sb.append(MessageFormat.format(Resource.getString("EXE_MOF_MSG"), failureArgs));

			//
			// Check if the controller is unreachable
			//
			int errorReturnCode = (mof.getJALReturnCode()).getValue();
			if ((errorReturnCode == 1007)
						|| (errorReturnCode == 1008)
						|| (errorReturnCode == 1010)
						|| (errorReturnCode == 1011))
			{
				isUnreachable = true;
			}

			//
			// If this failure occurred
			//
			if ((errorReturnCode == 218)
						|| (errorReturnCode == 29)
						|| (errorReturnCode == 30)
						|| (errorReturnCode == 101))
			{
				success = false;
			}
		}

		executeArgs[0] = headerArgs[0];
		executeArgs[1] = headerArgs[1];
		if (success)
		{
			statusMsg = MessageFormat.format(Resource.getString("EXE_COMPLETE_MSG"), executeArgs);
		}
		else if (isUnreachable)
		{
			statusMsg = MessageFormat.format(Resource.getString("EXE_UNREACHABLE_MSG"), executeArgs);
		}
		else
		{
			statusMsg = MessageFormat.format(Resource.getString("EXE_GENERAL_FAIL_MSG"), executeArgs);
		}

		updateProgress(INIT_PERCENT, statusMsg);

		try
		{
			//
			// Write the data to file.
			//
			m_Writer.write(sb.toString());
		}
		catch (IOException ioe)
		{
			Trace.println(79, "Writes to file fails.");
			Trace.printStackTrace(79, ioe);
			statusMsg = Resource.getString("EXE_WRITE_FAIL_MSG");
			updateProgress(INIT_PERCENT, statusMsg);
			cleanup();

			return;
		}
	}

	/**
	 * A shell command and its description.
	 */
	private class ShellCmd
	{
		private String m_Cmd;
		private String m_Description;

		ShellCmd(String cmd, String description)
		{
			m_Cmd = cmd;
			m_Description = description;
		}

		String getCmd()
		{
			return m_Cmd;
		}

		String getDescription()
		{
			return m_Description;
		}
	}
}
