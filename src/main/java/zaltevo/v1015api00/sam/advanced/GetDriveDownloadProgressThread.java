package zaltevo.v1015api00.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.symbol.DriveFirmwareStatus;

import java.awt.Window;
import java.text.MessageFormat;

/**
 * This a thread that will perform getDriveDownloadProgress
 */
public class GetDriveDownloadProgressThread extends Thread 
{
	private static final long	SLEEP_INTERVAL				= 15000;
	private Window				m_Parent;
	private StorageArrayFacade	m_Facade;
	private boolean				m_IsStopped					= false;
	private DriveFirmwareStatus       m_DownloadStatus;
	private Exception 			m_Exception;

	/**
	 * public constructor for class GetDriveDownloadProgressThread
	 */
	public GetDriveDownloadProgressThread( Window parent, StorageArrayFacade facade )
	{
		m_Parent = parent;
		m_Facade = facade;
		setName( "Get Drive Download Progress" );
	}

	/**
	 * The run method for our thread class
	 */
	public void run() 
	{
		while( !m_IsStopped )
		{
			try
			{
				m_DownloadStatus = m_Facade.getDriveFirmwareDownloadProgress();
				
				((DownloadProgressDialog)m_Parent).updateProgress( m_DownloadStatus, false);
				
				//once the download has reached one of these overall states, end the thread
				if( m_DownloadStatus.getOverallStatus().getValue() == 256 ||
					m_DownloadStatus.getOverallStatus().getValue() == 257 ||
					m_DownloadStatus.getOverallStatus().getValue() == 1 )
				{
					m_IsStopped =true;
					((DownloadProgressDialog)m_Parent).enableStopButton(false);
					((DownloadProgressDialog)m_Parent).enableButtons(true);
					break;
				}
				
			}
			catch( Exception exception  )
			{
				m_Exception = exception;
				displayError(m_Exception);
			}
			
			try
			{
				sleep( SLEEP_INTERVAL );
			}
			catch( InterruptedException exception )
			{
				if(Trace.isTracing(51))
				{
					Trace.println( 51, "get progress sleeping interrupted" );
				}
			}
		}
	}

	/**
	 * To stop the progress thread, when the stop button is pressed
	 */
	void stopLoop()
	{
		m_IsStopped = true;
		//interrupt is needed when this thread is calling sleep()
		this.interrupt();
		((DownloadProgressDialog)m_Parent).updateProgress( m_DownloadStatus, true);
		
	}
	/**
	 * Failure handling
	 * @param exception 
	 *
	 */
	private void displayError(Exception exception)
	{
		if(Trace.isTracing(51))
		{
			Trace.println( 51, exception.getMessage() );
			Trace.printStackTrace( 51, exception );
		}
		if( exception instanceof ManagementOperationFailedException )
		{
			if( ((ManagementOperationFailedException) exception).getJALReturnCode().getValue() != 1000 &&
				((ManagementOperationFailedException) exception).getJALReturnCode().getValue() != 1007 &&
				((ManagementOperationFailedException) exception).getJALReturnCode().getValue() != 1008 &&
				((ManagementOperationFailedException) exception).getJALReturnCode().getValue() != 19 )
			{
				ExceptionHandler.showDialog( m_Parent, (ManagementOperationFailedException)exception, m_Facade);
			}
			else
			{
				Object[] params = new Object[1];
				params[0] = Integer.toString(((ManagementOperationFailedException) exception).getJALReturnCode().getValue());
				ExceptionHandler.showDialog( m_Parent, exception,
						MessageFormat.format(Resource.getString("PDFD_GET_DRIVE_DOWNLOAD_COMMUNICATION_PROBLEM"), params),
						Resource.getString("PDFD_PROGRESS_TITLE"), m_Facade);
				
				//set m_IsStopped to be true so it will not attempt to get download progress next time
				m_IsStopped = true;
				
				((DownloadProgressDialog)m_Parent).enableStopButton(false);
				((DownloadProgressDialog)m_Parent).enableButtons(true);
			}
		}
		else
		{
			ExceptionHandler.showDialog( m_Parent,
					exception,
					exception.toString(),
					Resource.getString("PDFD_GET_DRIVE_DOWNLOAD_PROGRESS"), m_Facade);
		}
	}

}
