/*
 * Builds error reports for exceptions on top of the shared handler, then either shows them in a
 * details dialog or saves them to a file. Each static showDialog or saveReport makes a new
 * handler, adds one exception with its advice and title, and then opens the dialog or writes the
 * file. When a StorageArrayFacade is passed, the firmware version, management class and array
 * label are copied into the report during construction. For a ManagementOperationFailedException,
 * the controller slot is looked up through that facade. The operation code becomes a readable
 * title by matching it against the PROC_ int constants of a symbol API client class, which are
 * scanned once by reflection and then cached.
 */
package zaltevo.v0912api02.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.VersionStamp;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.shared.AbstractExceptionHandler;
import zaltevo.v0912api02.symbol.ControllerRef;

import java.awt.Window;
import java.awt.event.WindowListener;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.help.HelpBroker;

public class ExceptionHandler extends AbstractExceptionHandler
{
	/**
	 * Only int constants whose names start with this prefix count as procedure codes.
	 */
	private static final String PROCEDURE_FIELD_PREFIX = "PROC_";

	/**
	 * Read once when the class loads; getProcedureName returns it when no constant matches the
	 * operation.
	 */
	private static final String UNKNOWN_PROCEDURE_NAME = Resource.getString( "UNKNOWN_PROCEDURE" );

	/**
	 * Stays null until the first getProcedureFields call, which fills it; later calls reuse it.
	 */
	private static Field[] procedureFields;

	/**
	 * Null when the no-argument constructor is used; populateSAFFields then sets nothing and
	 * getControllerSlot reports UNAVAILABLE.
	 */
	private StorageArrayFacade m_StorageArrayFacade;

	/**
	 * Loaded by name the first time procedure fields are needed and kept afterwards.
	 */
	static Class symbolApiClientV1Class;

	public ExceptionHandler()
	{
		super();

		setAMWVersion( VersionStamp.getVersion() );

		initializeReport();
	}

	public ExceptionHandler( StorageArrayFacade storageArrayFacade )
	{
		super();

		setAMWVersion( VersionStamp.getVersion() );

	    m_StorageArrayFacade = storageArrayFacade;

		// Array details are set before initializeReport is called.
		populateSAFFields();

		initializeReport();
	}

	public static void showDialog( Window parent,
	                               Exception exception,
	                               String adviceString,
	                               String title )
	{
		// A new handler for each call, so exceptions added by earlier calls are not carried over.
		AbstractExceptionHandler exceptionHandler = new ExceptionHandler();
		exceptionHandler.addException( exception, adviceString, title );
		exceptionHandler.showDetailsDialog( parent );
	}

	public static void showDialog( Window parent,
	                               Exception exception,
	                               String adviceString,
	                               String title,
	                               String helpIndex,
	                               HelpBroker helpBroker )
	{
		AbstractExceptionHandler exceptionHandler = new ExceptionHandler();
		exceptionHandler.addException( exception, adviceString, title );
		exceptionHandler.showDetailsDialog( parent, helpIndex, helpBroker );
	}

	public static void showDialog( Window parent,
	                               Exception exception,
	                               String adviceString,
	                               String title,
	                               StorageArrayFacade storageArrayFacade )
	{
		AbstractExceptionHandler exceptionHandler = new ExceptionHandler( storageArrayFacade );
		exceptionHandler.addException( exception, adviceString, title );
		exceptionHandler.showDetailsDialog( parent );
	}

	public static void showDialog( Window parent,
	                               Exception exception,
	                               String adviceString,
	                               String title,
	                               String helpIndex,
	                               HelpBroker helpBroker,
	                               StorageArrayFacade storageArrayFacade )
	{
		AbstractExceptionHandler exceptionHandler = new ExceptionHandler( storageArrayFacade );
		exceptionHandler.addException( exception, adviceString, title );
		exceptionHandler.showDetailsDialog( parent, helpIndex, helpBroker );
	}

	public static void showDialog( Window parent,
	                               Exception exception,
	                               String adviceString,
	                               String title,
	                               StorageArrayFacade storageArrayFacade,
	                               WindowListener windowListener )
	{
		AbstractExceptionHandler exceptionHandler = new ExceptionHandler( storageArrayFacade );
		exceptionHandler.addException( exception, adviceString, title );
		exceptionHandler.showDetailsDialog( parent, windowListener );
	}

	/**
	 * The advice comes from the JAL return code and the title from the operation's procedure name,
	 * through addException( moe ).
	 */
	public static void showDialog( Window parent,
	                               ManagementOperationFailedException moe,
	                               StorageArrayFacade storageArrayFacade )
	{
		ExceptionHandler handler = new ExceptionHandler( storageArrayFacade );
		handler.addException( moe );
		handler.showDetailsDialog( parent );
	}

	public static void showDialog( Window parent,
	                               ManagementOperationFailedException moe,
	                               StorageArrayFacade storageArrayFacade,
	                               WindowListener windowListener )
	{
		ExceptionHandler handler = new ExceptionHandler( storageArrayFacade );
		handler.addException( moe );
		handler.showDetailsDialog( parent, windowListener );
	}

	public static void showDialog( Window parent,
	                               ManagementOperationFailedException moe,
	                               String advice,
	                               StorageArrayFacade storageArrayFacade )
	{
		ExceptionHandler handler = new ExceptionHandler( storageArrayFacade );
		handler.addException( moe, advice );
		handler.showDetailsDialog( parent );
	}

	public static void showDialog( Window parent,
	                               ManagementOperationFailedException moe )
	{
		ExceptionHandler handler = new ExceptionHandler();
		handler.addException( moe );
		handler.showDetailsDialog( parent );
	}

	public static void saveReport( File reportFile,
	                               Exception exception,
	                               String adviceString,
	                               String title )
	{
		AbstractExceptionHandler exceptionHandler = new ExceptionHandler();
		exceptionHandler.addException( exception, adviceString, title );
		exceptionHandler.saveReport( reportFile );
	}

	public static void saveReport( File reportFile,
	                               Exception exception,
	                               String adviceString,
	                               String title,
	                               StorageArrayFacade storageArrayFacade )
	{
		AbstractExceptionHandler exceptionHandler = new ExceptionHandler( storageArrayFacade );
		exceptionHandler.addException( exception, adviceString, title );
		exceptionHandler.saveReport( reportFile );
	}

	public static void saveReport( File reportFile,
	                               ManagementOperationFailedException moe,
	                               StorageArrayFacade storageArrayFacade )
	{
		ExceptionHandler handler = new ExceptionHandler( storageArrayFacade );
		handler.addException( moe );
		handler.saveReport( reportFile );
	}

	public static void saveReport( File reportFile,
	                               ManagementOperationFailedException moe,
	                               String advice,
	                               StorageArrayFacade storageArrayFacade )
	{
		ExceptionHandler handler = new ExceptionHandler( storageArrayFacade );
		handler.addException( moe, advice );
		handler.saveReport( reportFile );
	}

	/**
	 * The first call loads the client class if needed, keeps only the fields that pass
	 * isAProcedureField, and copies them into an array sized exactly to their count. Later calls
	 * return the cached array. If no field qualifies the array is empty and every lookup gives the
	 * unknown name. If the class is missing, the NoClassDefFoundError from classForName ends the
	 * call.
	 */
	private static Field[] getProcedureFields()
	{
		if( procedureFields == null )
		{
			Collection allProcedureFields = new Vector();

			if( symbolApiClientV1Class == null )
			{
				symbolApiClientV1Class = classForName( "zaltevo.v0912api02.symbol.SYMbolAPIClientV1" );
			}

			Field[] fields = symbolApiClientV1Class.getDeclaredFields();

			for( int i = 0; i < fields.length; ++i )
			{
				if( isAProcedureField( fields[ i ] ) )
				{
					allProcedureFields.add( fields[ i ] );
				}
			}

			procedureFields = new Field[ allProcedureFields.size() ];

			int index = 0;

			for( Iterator i = allProcedureFields.iterator(); i.hasNext(); )
			{
				procedureFields[ index++ ] = ( Field ) i.next();
			}
		}

		return procedureFields;
	}

	/**
	 * All five tests must hold: a public static final int named PROC_X qualifies, but a non-final
	 * one, a long one, or one without the prefix does not.
	 */
	private static boolean isAProcedureField( Field field )
	{
		int modifiers = field.getModifiers();

		return Modifier.isPublic( modifiers ) &&
		       Modifier.isStatic( modifiers ) &&
		       Modifier.isFinal( modifiers ) &&
		       field.getType() == Integer.TYPE &&
		       field.getName().startsWith( PROCEDURE_FIELD_PREFIX );
	}

	/**
	 * Both texts are derived: the advice is looked up from the JAL return code and the title is
	 * the matched PROC_ constant name or the unknown name.
	 */
	public void addException( ManagementOperationFailedException moe )
	{
		addException( moe,
		              SamResource.getErrorString( moe.getJALReturnCode() ),
		              getProcedureName( moe.getOperation() ) );
	}

	/**
	 * The caller's advice is kept as given, and only the title is derived from the operation code.
	 */
	public void addException( String advice, ManagementOperationFailedException moe )
	{
		addException( moe, advice, getProcedureName( moe.getOperation() ) );
	}

	public void addException( ManagementOperationFailedException moe, String title )
	{
		addException( moe, SamResource.getErrorString( moe.getJALReturnCode() ), title );
	}

	/**
	 * A slot name is only returned when a facade is present, the exception is a
	 * ManagementOperationFailedException and it carries a controller reference; every other case
	 * returns UNAVAILABLE.
	 */
	protected String getControllerSlot( Exception exception )
	{
		if( m_StorageArrayFacade != null && exception instanceof ManagementOperationFailedException )
		{
			ControllerRef controllerRef =
			    ( ( ManagementOperationFailedException ) exception ).getControllerRef();

			if( controllerRef != null )
			{
				return m_StorageArrayFacade.getStorageArrayInfo().
				       getControllerInfoFor( controllerRef ).getControllerSlotName();
			}
		}

		return UNAVAILABLE;
	}

	/**
	 * Uses the numeric host address of the exception's InetAddress, and falls back to the base
	 * class for other exception types or a null address.
	 */
	protected String getDestinationAddress( Exception exception )
	{
		if( exception instanceof ManagementOperationFailedException )
		{
			InetAddress inetAddress =
			    ( ( ManagementOperationFailedException ) exception ).getInetAddress();

			if( inetAddress != null )
			{
				return inetAddress.getHostAddress();
			}
		}

		return super.getDestinationAddress( exception );
	}

	/**
	 * InetAddress.getHostName may do a reverse name lookup; a null address or another exception
	 * type falls back to the base class.
	 */
	protected String getDestinationName( Exception exception )
	{
		if( exception instanceof ManagementOperationFailedException )
		{
			InetAddress inetAddress =
			    ( ( ManagementOperationFailedException ) exception ).getInetAddress();

			if( inetAddress != null )
			{
				return inetAddress.getHostName();
			}
		}

		return super.getDestinationName( exception );
	}

	/**
	 * Copies three values from the facade's storage array info into the report; without a facade
	 * it does nothing.
	 */
	private void populateSAFFields()
	{

		if ( m_StorageArrayFacade != null )
		{
			setFirmwareVersion( m_StorageArrayFacade.getStorageArrayInfo().getFwVersionString() );

			setManagementClass( m_StorageArrayFacade.getStorageArrayInfo().getSaData().getManagementClassName() );

			setStorageArrayName( m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel() );
		}

	}

	/**
	 * Does a linear scan of the cached fields and returns the name of the first one whose static
	 * value equals the operation. For example, an operation equal to some PROC_ constant yields
	 * that constant's name. A field that cannot be read is traced and skipped, and if nothing
	 * matches the unknown name is returned.
	 */
	private String getProcedureName( int operation )
	{
		Field[] fields = getProcedureFields();

		for( int i = 0; i < fields.length; ++i )
		{
			try
			{
				// get( null ) reads the static value as a boxed Integer, so equals compares
				// numeric values rather than references.
				if( fields[ i ].get( null ).equals( new Integer( operation ) ) )
				{
					return fields[ i ].getName();
				}
			}
			catch( IllegalAccessException e )
			{
				Trace.println( 79, e.getMessage() );
			}
		}

		return UNKNOWN_PROCEDURE_NAME;
	}

	/**
	 * Rethrows a ClassNotFoundException as NoClassDefFoundError, an unchecked Error, so callers
	 * need no catch block.
	 */
	static Class classForName( String name )
	{
		try
		{
			return Class.forName( name );
		}
		catch( ClassNotFoundException e )
		{
			throw new NoClassDefFoundError( e.getMessage() );
		}

	}

}
