package zaltevo.v0912api02.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.TrayInfo;
import zaltevo.v0912api02.symbol.TrayRef;

import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;

/**
 * This class handles the execution of Tray command objects.
 * This is part of the Symbol and SAM OE command classes.
 **/

public class TrayExecutor
{
	// Members
	StorageArrayFacade m_Facade = null;
	StorageArrayInfo   m_SArrayInfo = null;
	private ExecutorUtils        m_ExecutorUtils = null;
	private String               m_ErrorString   = null;
	private ScriptParser         m_Parser        = null;
	private Object[]             m_OneArgument    = new Object[1];
	private Object[]             m_TwoArguments   = new Object[2];
	private PrintWriter          m_Out           = null;

	/**
	 * Creates an executor that writes its output to the given writer.
	 */
	TrayExecutor( StorageArrayFacade facade,
		ScriptParser parser,
		Writer out,
		ExecutorUtils        executorUtils )
	{
		m_Facade = facade;
		m_Out = new PrintWriter( out, true );
		m_Parser = parser;
		m_ExecutorUtils = executorUtils;
		m_SArrayInfo = m_Facade.getStorageArrayInfo();
	}

	void setWriter( Writer out )
	{
		m_Out = null;
		m_Out = new PrintWriter( out, true );
	}//end setWriter

	/**
	* Downloads ESM firmware file to all drive trays or a specific drive tray.
	* @param trayId The ID of a specific drive tray, 0 for all drive trays.
	* @param esmFirmFileName  File name of the ESM firmware file.
	* @exception ScriptException This is the violation, includes a message to be
	* displayed to the user.
	*/
	void downloadESMFirmware( int    trayId,
							  String esmFirmFileName )
		throws ScriptException
	{
		TrayInfo[] trayInfoArray = null;
		int      i;
		boolean  foundTray = false;
		TrayInfo currentTrayInfo = null;
		FileInputStream fileInputStream = null;
		int                     fileSize;

		// Check validity of ESM firmware file
		File esmFirmwareFile = new File( esmFirmFileName );
		if ( ( !esmFirmwareFile.exists() || !esmFirmwareFile.isFile() ) ||
			   ( esmFirmwareFile.length() == 0 ) )
		{
			m_TwoArguments[0] = esmFirmFileName;
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_DOWNLOAD_ERROR_OPENING_FILE" ),
												  m_TwoArguments );
			m_ExecutorUtils.handleError( 4, m_ErrorString, null);
			return;
		}
		trayInfoArray = m_SArrayInfo.getTrayInfos();

		if( trayId != 0 )
		{
			// Find specific drive tray
			for( i = 0; i <  trayInfoArray.length; i++ )
			{
				if( trayId == trayInfoArray[i].getTrayId() )
				{
					currentTrayInfo = trayInfoArray[i];
					foundTray       = true;
					break;
				}
			}

			if ( !foundTray )
			{
				// Report that tray id doesn't match any tray in the system
				m_ErrorString = Resource.getString( "SE_TRAYINFO_NOT_FOUND_MESSAGE" );
				m_ExecutorUtils.handleError( 6, m_ErrorString, null );
				return;
			}

			// Request download of ESM firmware on this tray
			try
			{
				fileInputStream = new FileInputStream( esmFirmwareFile );
				fileSize        = (int)esmFirmwareFile.length();
			}
			catch ( Exception e )
			{
				m_ErrorString = Resource.getString( "SE_FILE_READ_ERROR_MESSAGE" );
				m_ExecutorUtils.handleError( 6, m_ErrorString, null );
				return;
			}

			Trace.println( 15, "Download ESM firmware to one tray, CommandExecutor passing request to Facade." );
			try
			{
				m_Facade.downloadESMFirmware( currentTrayInfo, fileInputStream, fileSize );
			}
			catch ( Exception exception )
			{
				if( exception instanceof ManagementOperationFailedException )
				{
					ManagementOperationFailedException operEx = (ManagementOperationFailedException)exception;
					m_OneArgument[0] = new Integer( currentTrayInfo.getTrayId() );
					m_ErrorString = MessageFormat.format( Resource.getString( "DOWNLOAD_TRAY_FAILED_MSG" ),
														  m_OneArgument );
					m_ExecutorUtils.handleError( 2, m_ErrorString, operEx );
					return;
				}
				else
				{
					m_TwoArguments[0] = new Integer( trayId );
					m_TwoArguments[1] = exception.getMessage();
					m_ErrorString = MessageFormat.format( Resource.getString( "DOWNLOAD_TRAY_UNKNOWN_EXCEPTION_MSG" ),
														  m_TwoArguments );
					Trace.printStackTrace( 79, exception ); 
					m_ExecutorUtils.handleError( 6, m_ErrorString, null );
					return;
				}
			}
		}
		else
		{
			// Request download of ESM firmware on all drive trays
			for( i = 0; i <  trayInfoArray.length; i++ )
			{
				try
				{
					fileInputStream = new FileInputStream( esmFirmwareFile );
					fileSize        = (int)esmFirmwareFile.length();
				}
				catch ( Exception e )
				{
					m_ErrorString = Resource.getString( "SE_FILE_READ_ERROR_MESSAGE" );
					m_ExecutorUtils.handleError( 6, m_ErrorString, null );
					return;
				}

				if ( trayInfoArray[i].getNumDriveSlots() > 0 )
				{
					Trace.println( 15,
						"Download ESM firmware to all drive trays, CommandExecutor requesting download tray[" +
						trayInfoArray[i].getTrayId() + "]." );
					try
					{
						m_Facade.downloadESMFirmware( trayInfoArray[i], fileInputStream,fileSize );
					}
					catch ( Exception exception )
					{
						if( exception instanceof ManagementOperationFailedException )
						{
							ManagementOperationFailedException operEx = (ManagementOperationFailedException) exception;
							m_OneArgument[0] = new Integer( trayInfoArray[i].getTrayId() );
							m_ErrorString = MessageFormat.format( Resource.getString( "DOWNLOAD_TRAY_FAILED_MSG" ),
																  m_OneArgument );
							m_ExecutorUtils.handleError( 2, m_ErrorString, operEx );
						}
						else
						{
							m_TwoArguments[0] = new Integer( trayInfoArray[i].getTrayId() );
							m_TwoArguments[1] = exception.getMessage();
							m_ErrorString = MessageFormat.format( Resource.getString( "DOWNLOAD_TRAY_UNKNOWN_EXCEPTION_MSG" ),
																  m_TwoArguments );
							Trace.printStackTrace( 79, exception ); 
							m_ExecutorUtils.handleError( 6, m_ErrorString, null );
						}
					}
				}
				try
				{
					fileInputStream.close();
				}
				catch ( Exception e )
				{
				}
			}
		}
	}

/**
 * Causes the lights on the specified tray to flash.
 *
 * @param    trayId              the ID of the tray you wish to blink
 *
 * @exception ScriptException This is the violation, includes a message to be
 * displayed to the user.
*/
    void trayLocate( int trayId ) throws ScriptException
    {
		TrayInfo    trayInfo = null;
		TrayRef[]  trayRef  = new TrayRef[ 1 ];
		TrayInfo[] trayInfoArray = null;
		boolean     foundTray = false;
		int         i;


		trayInfoArray = m_SArrayInfo.getTrayInfos();

		for( i = 0; i <  trayInfoArray.length; i++ )
		{
			if( trayId == trayInfoArray[i].getTrayId() )
			{
				trayInfo = trayInfoArray[i];
				trayRef[0] = trayInfoArray[i].getTrayRef();
				foundTray  = true;
				break;
			}
		}

		if ( foundTray == false )
		{
			// Report that tray id doesn't match any tray in the system
			m_ErrorString = Resource.getString( "SE_TRAYINFO_NOT_FOUND_MESSAGE" );
			m_ExecutorUtils.handleError( 6, m_ErrorString, null );
			return;
		}
		try
		{
			m_Facade.startTrayIdentification( trayRef );
		}
		catch ( ManagementOperationFailedException exception )
		{
			m_TwoArguments[0] = new Integer( trayId );
			m_TwoArguments[1] = new Integer( m_Parser.getLine() );
			m_ErrorString = MessageFormat.format( Resource.getString( "SE_ERROR_LOCATING_TRAY" ),
												  m_TwoArguments );
			m_ExecutorUtils.handleError( 2, m_ErrorString, exception );
		}
    }

}
