package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.AMWMultipleTaskSequencer;
import zaltevo.v1153api1.shared.SequencerUpdateListener;
import zaltevo.v1153api1.symbol.DriveLogData;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This class is for gather diagnostic data on drives
 */

public class DriveDiagnosticData implements SequencerUpdateListener
{
	//~ Static fields/initializers ---------------------------------------------

	public static final int FILE_ERROR = 1;

	public static final int ARRAY_UNRESPONSIVE = 2;

	public static final int OPERATION_OK = 0;

	private static final int SLEEP_TIME = 100;

	//~ Instance fields --------------------------------------------------------

	private StorageArrayFacade m_Facade;

	private CollectDriveDataTaskSequencer m_CollectDriveDataTaskSequencer;

	/** Handle to the output stream we use to write the log entries to the file. */
	private FileOutputStream m_FileOutputStream;
	private DataOutputStream m_OutputStream;

	private int m_OperationStatus = OPERATION_OK;

	//~ Constructors -----------------------------------------------------------

	public DriveDiagnosticData( StorageArrayFacade i_Facade )
	{
		m_Facade = i_Facade;

		m_CollectDriveDataTaskSequencer = new CollectDriveDataTaskSequencer( m_Facade.getStorageArrayInfo()
																				 .getDriveInfos() );
		m_CollectDriveDataTaskSequencer.addUpdateListener( this );
	}

	//~ Methods ----------------------------------------------------------------

	public void gatherDriveDiagnosticDataWithoutWait( File i_File )
	{
		m_OperationStatus = OPERATION_OK;

		m_CollectDriveDataTaskSequencer.setOutputFile( i_File );
		m_CollectDriveDataTaskSequencer.start();
	}

	public AMWMultipleTaskSequencer getSequencer()
	{
		return m_CollectDriveDataTaskSequencer;
	}

	public int getOperationStatus()
	{
		return m_OperationStatus;
	}

	public boolean gatherDriveDiagnosticData( File i_File )
	{
		m_OperationStatus = OPERATION_OK;

		m_CollectDriveDataTaskSequencer.setOutputFile( i_File );
		m_CollectDriveDataTaskSequencer.start();

		while( m_CollectDriveDataTaskSequencer.isRunning() )
		{
			try
			{
				Thread.currentThread().sleep( SLEEP_TIME );
			}
			catch( Exception i_Exc )
			{
				// do nothing
			}
		}

		return ( m_OperationStatus == OPERATION_OK );
	}

	//~ Methods ----------------------------------------------------------------

	public void setup()
	{
		// no need to do anything here.
	}

	public void finalUpdate( int i_Param1, int i_Param2, boolean i_Param3 )
	{
		// close data classes
		try
		{
			if( m_OutputStream != null )
				m_OutputStream.close();
		}
		catch( IOException i_Exc )
		{
			// no need to display any error.
			// in this case we just can not close OutputStream.
			if( Trace.isTracing( 79 ) )
			{
				Trace.printStackTrace( 79, i_Exc );
				Trace.println( 79, "Can not close the DataOutputStream for collect drive data file." );
			}
		}

		try
		{
			if( m_FileOutputStream != null )
				m_FileOutputStream.close();
		}
		catch( Exception i_Exc )
		{
			if( Trace.isTracing( 79 ) )
			{
				Trace.printStackTrace( 79, i_Exc );
				Trace.println( 79, "Can not close the FileOutputStream for collect drive data file." );
			}
		}
	}

	public void update( int i_Param1, int i_Param2 )
	{
		// no action required here
		// because all required actions performed in CollectDriveDataTaskSequencer
	}

	private boolean isFileWrittable( File i_File )
	{
		boolean l_ReturnCode = true;

		try
		{
			// open the output stream files
			m_FileOutputStream = new FileOutputStream( i_File );
			m_OutputStream = new DataOutputStream( m_FileOutputStream );
		}
		catch( Exception i_Exc )
		{
			if( Trace.isTracing( 79 ) )
			{
				Trace.printStackTrace( 79, i_Exc );
				Trace.println( 79, "Can not open FileOutputStream or DataOutputStream for collect drive data file." );
			}

			m_OperationStatus = FILE_ERROR;
			l_ReturnCode = false;
		}

		return l_ReturnCode;
	}

	//~ Inner Classes ----------------------------------------------------------

	/**
	 * This class iterates over requested drives and gathers diagnostic data
	 */
	class CollectDriveDataTaskSequencer extends AMWMultipleTaskSequencer
	{
		private File m_DataFile;

		// indicates whether the output file has already been opened for writing
		boolean m_FileChecked = false;

		public CollectDriveDataTaskSequencer( Object[] i_DrivesInfo )
		{
			super( i_DrivesInfo );
		}

		public void setOutputFile( File i_DataFile )
		{
			m_DataFile = i_DataFile;
			m_FileChecked = false;
		}

		public Object performOp( Object i_DriveInfo )
			throws Exception
		{
			String l_Message = "";

			if( m_FileChecked == false )
			{
				// check if output file is writable
				// if writable then continue
				// else abort operation
				if( !DriveDiagnosticData.this.isFileWrittable( m_DataFile ) )
				{
					abortOperation();
					return null;
				}

				m_FileChecked = true;
			}

			DriveLogData l_DriveLogData;

			try
			{
				l_DriveLogData = m_Facade.collectDiagnosticDataForDrive( (DriveInfo)i_DriveInfo );
			}
			catch( ManagementOperationFailedException i_Exc )
			{
				int l_ReturnCodeValue = i_Exc.getJALReturnCode().getValue();
				switch( l_ReturnCodeValue )
				{
					case 18:
						// drive error, drive is unresponsive
						// write error to data stream file and continue
						l_Message = Resource.getString( "COLLECT_DRIVE_DATA_DRIVE_COMMUNICATION_ERROR" );
						break;

					case 5:
						// Drive buffer size not large enough to hold drive log data
						// write error to data stream file and continue
						l_Message = Resource.getString( "COLLECT_DRIVE_DATA_BUFFER_SPACE_ERROR" );
						break;

					case 35:
						// driveref is invalid
						// write error to data stream file and continue
						l_Message = Resource.getString( "COLLECT_DRIVE_DATA_DRIVEREF_INVALID" );
						break;

					default:

						if( l_ReturnCodeValue < 1000 )
						{
							// return one of the error codes defined in JALReturnCode
							// write the error to data stream file and continue
							l_Message = JALUtil.getErrorString( i_Exc.getJALReturnCode() );
						}
						else
						{
							// array is unresponsive, do not continue
							m_OperationStatus = ARRAY_UNRESPONSIVE;
							abortOperation();
						}
						break;
				}

				if( m_OperationStatus == OPERATION_OK )
				{
					// obtain TrayId
					int l_Tray = m_Facade.getStorageArrayInfo()
						.getTrayInfoFor( ( (DriveInfo)i_DriveInfo ).getLocationInfo().getTrayRef() )
						.getTrayId();
					int l_Slot = ( (DriveInfo)i_DriveInfo ).getLocationInfo().getSlot();
					writeLogEntry( ( (DriveInfo)i_DriveInfo ).getSerialNumber(), l_Tray, l_Slot, l_Message.getBytes() );
				}

				throw i_Exc;
			}

			// obtain TrayId
			int l_Tray = m_Facade.getStorageArrayInfo()
				.getTrayInfoFor( l_DriveLogData.getPhysicalLocation().getTrayRef() )
				.getTrayId();

			int l_Slot = l_DriveLogData.getPhysicalLocation().getSlot();
			writeLogEntry( l_DriveLogData.getSerialNumber(), l_Tray, l_Slot, l_DriveLogData.getLogs() );

			return null;
		}

		private void writeLogEntry( String i_SerialNumber, int i_Tray, int i_Slot, byte[] i_Logs )
		{
			int l_SerialLength = i_SerialNumber.length();
			int l_LogLength = i_Logs.length;

			try
			{
				m_OutputStream.writeShort( l_SerialLength );
				m_OutputStream.writeBytes( i_SerialNumber );
				m_OutputStream.writeShort( i_Tray );
				m_OutputStream.writeShort( i_Slot );
				m_OutputStream.writeInt( l_LogLength );
				m_OutputStream.write( i_Logs, 0, l_LogLength );
			}
			catch( IOException i_Exc )
			{
				if( Trace.isTracing( 79 ) )
				{
					Trace.printStackTrace( 79, i_Exc );
					Trace.println( 79, "Can not write log entry to OutputStream." );
				}

				m_OperationStatus = FILE_ERROR;
				abortOperation();

				return;
			}
		}
	}
}
