/*
 * Thread that polls the array's drive firmware download progress and sends each status to its
 * parent, which it casts to DownloadProgressDialog. Polling ends on an all-failed, partial-OK or
 * OK overall status, on stopLoop, or on a failure with one of four return codes. The first and
 * last cases also disable the Stop button and enable the other buttons. Any other failure is shown
 * in a dialog and polling goes on.
 */
package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.symbol.DriveFirmwareStatus;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.awt.Window;
import java.text.MessageFormat;

/**
 *This class is only useful in the context of the ParallelDriveDownload task;
 *its parent must be a DownloadProgressDialog.
 */
public class GetDriveDownloadProgressThread
	extends Thread
{
					/**
					 * Milliseconds between polls, so one poll every 15 seconds unless stopLoop
					 * interrupts the sleep.
					 */
					private static final long SLEEP_INTERVAL = 15000L;
					/**
					 * Set by a final status, a communication failure or stopLoop, and read once
					 * per pass at the top of the loop.
					 */
					private boolean m_IsStopped = false;
					private DriveFirmwareStatus m_DownloadStatus;
					private Exception m_Exception;
					private Window m_Parent;
					private StorageArrayFacade m_Facade;
	public GetDriveDownloadProgressThread( Window parent, StorageArrayFacade facade )
	{
		m_Parent = parent;
		m_Facade = facade;
		setName( "Get Drive Download Progress" );
	}

	public void run()
	{
		while( !m_IsStopped )
		{
			try
			{
				// Each pass sends the status with false as the flag; only stopLoop sends true.
				m_DownloadStatus =
					m_Facade.getDriveFirmwareDownloadProgress();
				( (DownloadProgressDialog)m_Parent ).updateProgress(m_DownloadStatus, false);
				// overall status values that end the download
				if ( m_DownloadStatus.getOverallStatus().getValue() == ReturnCode.RETCODE_ALL_FAILED ||
             m_DownloadStatus.getOverallStatus().getValue() == ReturnCode.RETCODE_PARTIAL_OK ||
             m_DownloadStatus.getOverallStatus().getValue() == ReturnCode.RETCODE_OK)
				{
					m_IsStopped = true;
					( (DownloadProgressDialog)m_Parent ).enableStopButton(false);
					( (DownloadProgressDialog)m_Parent ).enableButtons(true);
					// Breaking skips the trailing sleep, so the thread ends as soon as a final
					// status arrives.
					break;
				}
			}
			catch( Exception e )
			{
				// A failure does not end the loop itself; displayError decides, and the next poll
				// still waits out the sleep.
				m_Exception = e;
				displayError( m_Exception );
			}
			try
			{
				sleep( SLEEP_INTERVAL );
			}
			catch( InterruptedException e )
			{
				// An interrupt only cuts the sleep short; the loop condition then decides whether
				// to poll again.
				if( Trace.isTracing( 51 ) )
					Trace.println( 51, "get progress sleeping interrupted" );
			}
		}
	}

	/**
	 * Sets the flag, wakes the sleeping thread and sends the last status with true; before the
	 * first successful poll that status is null.
	 */
	void stopLoop()
	{
		m_IsStopped = true;
		interrupt();
		( (DownloadProgressDialog)m_Parent ).
			updateProgress(m_DownloadStatus, true);
	}

	private void displayError( Exception e )
	{
		if( Trace.isTracing( 51 ) )
		{
			Trace.println( 51, e.getMessage() );
			Trace.printStackTrace( 51, e );
		}

			if( e instanceof ManagementOperationFailedException )
			{
				// Codes 1000, 1007, 1008 and 19 take the communication-problem branch, which shows
				// the code in its message; any other code gets the standard failure dialog.
				if( ( (ManagementOperationFailedException)e ).getJALReturnCode().getValue() != 1000 &&
						( (ManagementOperationFailedException)e ).getJALReturnCode().getValue() != 1007 &&
						( (ManagementOperationFailedException)e ).getJALReturnCode().getValue() != 1008 &&
            ( (ManagementOperationFailedException)e ).getJALReturnCode().getValue() != 19 )
				{
					ExceptionHandler.showDialog(
						m_Parent,
						(ManagementOperationFailedException) e,
						m_Facade );
				}
				else
				{
					// communication problems end the polling
					ExceptionHandler.showDialog(
						m_Parent,
            e,
            MessageFormat.format( Resource.getString(
                "PDFD_GET_DRIVE_DOWNLOAD_COMMUNICATION_PROBLEM" ),
              new Object[]
              {
	              Integer.toString( ( (ManagementOperationFailedException)e ).getJALReturnCode().
		              getValue() )
              } ),
						Resource.getString(
							"PDFD_PROGRESS_TITLE" ),
						m_Facade );
						// The flag ends polling only after the current 15-second sleep, since run
						// sleeps before checking it again.
						m_IsStopped = true;
						( (DownloadProgressDialog)m_Parent ).enableStopButton(false);
						( (DownloadProgressDialog)m_Parent ).enableButtons(true);
				}
			}
			else
			{
				// Exceptions of other types show their toString text, and polling continues.
				ExceptionHandler.showDialog(
					m_Parent,
					e,
					e.toString(),
					Resource.getString( "PDFD_GET_DRIVE_DOWNLOAD_PROGRESS" ),
					m_Facade );
			}
	}

}
