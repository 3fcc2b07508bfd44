package zaltevo.rvmutility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

class RVMUtilManager
{
    public static final int SET_REMOTE_MIRROR_SYNCH = 1;
    public static final int CHECK_REMOTE_MIRROR = 2;
    public static final int SUSPEND_REMOTE_MIRROR = 3;
    public static final int RECREATE_SNAPSHOT = 4;
    public static final int RESUME_REMOTE_MIRROR = 5;
    public static final int SET_REMOTE_MIRROR_ASYNCH = 6;
    public static final int SUSPEND_MULTIPLE_MIRRORS = 7;
    public static final int RESUME_MULTIPLE_MIRRORS = 8;
    public static final int MILLISEC_TO_MIN = 60000; //60000 milliseconds in 1 minute
    public static int m_StatusTimeOut = 0;  //This variable will be used to calculate the time out
    private static boolean m_CmdSuccess = true;
    private static boolean m_AnyFailure = false;
    private RVMUtilMirrorSet[] m_MirrorSet;
    private RVMUtilVolumeSet m_UtilVolumeSet;
    private RVMUtilVolumeComponent m_Primary;
    private RVMUtilVolumeComponent m_Secondary;
    private RVMUtilVolumeComponent m_Copy;
    private RVMUtilCommandExecutor m_Executor;
    private RVMUtilCommandExecutor primaryExecutor;
    private RVMUtilLog m_UtilLog;
    private RVMUtilParser m_UtilParser;
    private RVMUtilParserMgr m_UtilParserMgr;
    private RVMUtilCharStream m_CharStream;
    private Object[] m_MessageArgs;
    private String m_ConfigFile;
    private String m_TraceArgs;
    private String m_LogFile;
    private String m_TraceFile;
    private String m_RemoteMirrors;
    private Vector m_VolumeSet;
    private Vector m_MirrorObjects;
    private File m_CliDir;
    private File m_InputFile;
    private BufferedReader m_InputReader;
    private boolean m_EnableTracing = false;

    /**
     * Constructor for RVMUtilManager. Initializes the fields.
     */
    public RVMUtilManager()
    {
    	m_ConfigFile = null;
    	m_TraceArgs = "";
    	m_InputFile = null;
    	m_InputReader = null;
    	m_Primary = null;
    	m_Secondary = null;
    	m_Copy = null;
    	m_RemoteMirrors = null;
    }//end constructor
   
    
    /**
     * The main function.
     * 
     * @param arguments
     */
    public static void main( String[] arguments )
    {
    	if( ( arguments.length < 1 ) || ( arguments.length > 3 ) )
    		    {
    				System.out.println( Resource.getString( "USAGE_MESSAGE" ) );
                    System.exit( 1 );
                }
    	
    	RVMUtilManager theApp = new RVMUtilManager();
        theApp.initialize( arguments );
        
        if( m_CmdSuccess && !m_AnyFailure )
            System.out.println( Resource.getString( "SUCCESSFUL_MESSAGE" ) ); 
        else
            System.out.println( Resource.getString( "FAILURE_MESSAGE" ) );
    }//end main()
    
    
    /**
     * Initializes the objects, creates the streams and reads the configuration file.
     */
    private void initialize( String[] args )
    {
        /*
         * args[0] is the configuration file,args[1] is the trace flag, args[2] is the trace file
         * which is necessary only when trace flag = -d .
         */
        m_ConfigFile = args[0];
        
        //check if log file needs to be created
        if( args.length == 3 )
        {
            m_TraceArgs = args[1];
            m_TraceFile = args[2];
        }
        
        try
        {
        	//sets the location of SMclient
        	m_CliDir = setSMcliLocation();
        	m_InputFile = new File( m_ConfigFile );
        	
        	try 
        	{
        		m_InputReader = new BufferedReader( new FileReader( m_InputFile ) );
			}
        	catch(IOException e) 
			{
        		m_CmdSuccess = false;
        		throw new RVMUtilException( Resource.getString( "INPUT_FILE_READER_FAILURE" ), e );
			}
        	
        	m_CharStream = new RVMUtilCharStream( m_InputReader, 1, 1 );
        	m_UtilParser = new RVMUtilParser( m_CharStream, true );
        	parseInputFile();
        	
        	if( m_LogFile != null )
            	enableLogFile( m_LogFile );
        	
        	System.out.println( Resource.getString( "EXECUTING_MESSAGE" ) );
        	processVolumeSets();
        }
        catch( RVMUtilException e )
        {
        	m_CmdSuccess = false;
        	e.printStackTrace();
        }
    }//end initialize()
    
    
    /**
     * Invokes parser and parses the configuration file.
     */
    private void parseInputFile() throws RVMUtilException
    {
    	try
		{
        	m_UtilParser.parseConfigFile();
		}
    	catch( ParseException e )
		{
    		m_CmdSuccess = false;
    		throw new RVMUtilException( Resource.getString( "PARSE_FAILURE" ), e );
		}
    	m_UtilParserMgr = m_UtilParser.getParserManager();
    	m_LogFile = m_UtilParserMgr.getLogFileName();
    	m_VolumeSet = m_UtilParserMgr.getVolumeSetList();
    }//end parseInputFile()
    

  	/**
  	 * Creates the log file which will contain all executed commands and their outputs.
     */
    private void enableLogFile( String fileName ) throws RVMUtilException
    {
    	try
	    {
    		m_UtilLog = new RVMUtilLog( fileName );
    		m_EnableTracing = true;
	    }
    	catch( Exception e )
    	{
    		m_CmdSuccess = false; 
    		m_MessageArgs = new Object[1];
            m_MessageArgs[0] = fileName;
            throw new RVMUtilException( MessageFormat.format( Resource.getString( "LOGFILE_CREATE_FAILURE" ), m_MessageArgs ) );
	    }
    }//end enableLogFile()
    
    
    /**
     * Process the volume sets specified in the configuration file.
     */
    private void processVolumeSets() throws RVMUtilException
    {
    	Enumeration items = m_VolumeSet.elements();
    	String volumeSetName = null;
    	String primaryArray = null;
    	boolean suspendMirror = false;
    	
    	while( items.hasMoreElements() )
    	{
    		m_UtilVolumeSet = ( RVMUtilVolumeSet )items.nextElement();
    		suspendMirror = false;
    		volumeSetName = m_UtilVolumeSet.getVolumeSetName();
    		m_MirrorObjects = m_UtilVolumeSet.getMirrorList();
    		
    		//creates array of mirror objects
    		m_MirrorSet = new RVMUtilMirrorSet[m_MirrorObjects.size()];
    		m_MirrorObjects.copyInto( m_MirrorSet );
    		
    		//to obtain the time out value
    		m_StatusTimeOut = m_UtilVolumeSet.getTimeout();
    		
    		//to get the primary array which corresponds to the storage array on which the primary volume resides
    		primaryArray = getPrimaryArray( m_MirrorSet );
    		try
    		{
    			primaryExecutor = createExecutor( primaryArray );
    		}
    		catch( NullPointerException npe )
    		{
    		    m_CmdSuccess = false;
    			m_MessageArgs = new Object[1];
    			m_MessageArgs[0] = volumeSetName;
    			throw new RVMUtilException( MessageFormat.format( Resource.getString( "PRIMARY_VOLUMES_FAILURE" ), 
                                           m_MessageArgs ),npe );
    		}//end catch
    			
    		//calls the function to set remote mirror synchronization
    		setMirrorToSync();
    			
    		//code to be executed if above function was successful
    		if( m_CmdSuccess )
    		{
    			//optimal wait time limit is specified so the function pollForOptimalStatus will poll for the optimal status
    			pollForOptimalStatus();
    		}

    		//code to be executed if above function was successful
    		if( m_CmdSuccess )
    		{
    			//without mentioning any time limit the function pollForOptimalNoTimeOut will continue polling for optimal status
    			m_StatusTimeOut = 0;
    			pollForOptimalNoTimeOut();
    		}
    		//code to be executed if above function was not successful and the logfile is enabled
    		else if( !m_CmdSuccess && m_EnableTracing )
    		{
    			m_MessageArgs = new Object[1];
    			m_MessageArgs[0] = volumeSetName;
    			
    			try
				{
    				m_UtilLog.write( MessageFormat.format( Resource.getString( "OPTIMAL_STATUS_TIMEOUT" ), m_MessageArgs), true );
				}
        		catch( Exception e )
				{
        			throw new RVMUtilException( Resource.getString( "LOGFILE_WRITE_FAILURE" ), e );
				}
    		}
    		
    		//call function only if m_CmdSuccess value is true
    		if( m_CmdSuccess )
    		{
    			//all the remote mirrors will be suspended at the same time
    			suspendMirrorPairs();
    			suspendMirror = m_CmdSuccess;
    		}
    		
    		//call function only if m_CmdSuccess value is true
    		if( m_CmdSuccess )
            {
            	//task to create new snap shot will be performed on all the secondary arrays
            	restartSnapshot();
            }
    		
    		//resume remote mirror
    		if( suspendMirror )
    		{
    			//all the suspended mirrors will be reactivated
    			resumeMirrorPairs();
    		}
    		
    		//set remote mirror to asynchronize
    		setMirrorToAsync();
    		
    	}//end while
    }//end processVolumeSets()
    
    
    /**
     * Sets the remote mirrors to synchronous mode
     */
    private void setMirrorToSync()
    {
    	for(int i = 0; i < m_MirrorSet.length && m_CmdSuccess; i++)
    	{
    		String volume = m_MirrorSet[i].getPrimary().getVolumeName();
    		
    		//calls the function to append quotes at the beginning and end of volume name
    		volume = appendQuotes( volume );
    		
    		m_MessageArgs = new Object[1];
    		m_MessageArgs[0] = volume;
    		String logCommand = MessageFormat.format( Resource.getString( "LOG_COMMAND_SYNCHRONOUS" ), m_MessageArgs );
    		
    		//to process each volume set individually
    		processVolume( primaryExecutor, SET_REMOTE_MIRROR_SYNCH, logCommand, volume );
    	}//end for
    }//end setMirrorToSync()
     
    
    /**
     * Sets the remote mirrors to asynchronous mode
     *
     */
    private void setMirrorToAsync()
    {
    	for(int i=0; i < m_MirrorSet.length; i++)
    	{
    		String volume = m_MirrorSet[i].getPrimary().getVolumeName();
    		
    		//calls the function to append quotes at the beginning and end of volume name
    		volume = appendQuotes( volume );
    		
    		m_MessageArgs = new Object[1];
    		m_MessageArgs[0] = volume;
    		String logCommand = MessageFormat.format( Resource.getString( "LOG_COMMAND_ASYNCHRONOUS" ), m_MessageArgs );
    		
    		//to process each volume set individually
    		processVolume( primaryExecutor, SET_REMOTE_MIRROR_ASYNCH, logCommand, volume );
    	}//end for
    }//end setMirrorToAsync()
	
    
    /**
     * Checks for the optimal status of remote mirrors, performs it for all volume sets.
     * 
     */ 
    private void pollForOptimalStatus()
    {
        //convert the m_StatusTimeOut variable from minutes to milliseconds
        long cmdTime = m_StatusTimeOut * MILLISEC_TO_MIN;
        
        for( int i=0; i < m_MirrorSet.length && m_CmdSuccess; i++ )
        {
            String volume = m_MirrorSet[i].getPrimary().getVolumeName();

    		//calls the function to append quotes at the beginning and end of volume name
    		volume = appendQuotes( volume );

    		m_MessageArgs = new Object[1];
    		m_MessageArgs[0] = volume;
    		String logCommand = MessageFormat.format( Resource.getString( "LOG_COMMAND_POLL_NONZERO" ), m_MessageArgs );
    		
            long startTime = System.currentTimeMillis(); //start time before execution of the check operation
            
            //to process each volume set individually
            processVolume( primaryExecutor, CHECK_REMOTE_MIRROR, logCommand, volume );
            
            long endTime = System.currentTimeMillis();  //end time after checking the remote mirrors for synchronization
            cmdTime = cmdTime - (endTime - startTime); //subtract the execution time from the remaining time for each volume set
            
            //if the remaining time becomes less than 0 set the m_CmdSuccess to false
            if ( cmdTime <= 0 )
            	m_CmdSuccess = false;
            else
            //convert time back to minutes and set it to this new value after each iteration of volume 
            m_StatusTimeOut = (int) cmdTime/MILLISEC_TO_MIN;
        }//end for
    }//end pollForOptimalStatus()
    
    
    /**
     * Polls infinitely for the optimal status of the remote mirrors, until the status becomes true or any other error occurs.
     * 
     */
    private void pollForOptimalNoTimeOut()
    {
		for(int i=0; i < m_MirrorSet.length && m_CmdSuccess; i++)
		{
			String volume = m_MirrorSet[i].getPrimary().getVolumeName();

    		//calls the function to append quotes at the beginning and end of volume name
    		volume = appendQuotes( volume );
    		
    		m_MessageArgs = new Object[1];
    		m_MessageArgs[0] = volume;
    		String logCommand = MessageFormat.format( Resource.getString( "LOG_COMMAND_POLL_ZERO" ), m_MessageArgs );
    		
    		//to process each volume set individually
    		processVolume( primaryExecutor, CHECK_REMOTE_MIRROR, logCommand, volume );
		}//end for
    }//end pollForOptimalNoTimeOut()
    
    
    /**
     * Suspends all the remote mirrors for this volume set.
     */
    private void suspendMirrorPairs()
    {
    	String volumes = "";
    	
    	for(int i=0; i < m_MirrorSet.length && m_CmdSuccess; i++)
    	{
    		String volume = m_MirrorSet[i].getPrimary().getVolumeName();

    		//calls the function to append quotes at the beginning and end of volume names
    		volume = appendQuotes( volume );
    		volumes = volumes.concat( volume ).concat( " " );
    	}//end for
    		
    	m_MessageArgs = new Object[1];
		m_MessageArgs[0] = volumes;
    		 
    	if( m_MirrorSet.length > 1 )
    	{
    		String logCommand = MessageFormat.format( Resource.getString( "LOG_COMMAND_SUSPEND_MULTIPLE" ), m_MessageArgs );
    		processVolume( primaryExecutor, SUSPEND_MULTIPLE_MIRRORS, logCommand, volumes );
    	}
    	else
    	{
    		String logCommand = MessageFormat.format( Resource.getString( "LOG_COMMAND_SUSPEND_SINGLE" ), m_MessageArgs );
    		processVolume( primaryExecutor, SUSPEND_REMOTE_MIRROR, logCommand, volumes );
    	}
    }//end suspendMirrorPairs()
            
    
    /**
     * Recreates the snapshot of the volume set
     */
    private void restartSnapshot()
    {       
    	String secondaryArray = null;

		for( int i=0; i < m_MirrorSet.length && m_CmdSuccess; i++ )
		{
			secondaryArray = m_MirrorSet[i].getSecondary().getSAName();
			
			String volume = m_MirrorSet[i].getCopy().getVolumeName();

			//calls the function to append quotes at the beginning and end of volume names
			volume = appendQuotes( volume );
    		
    		RVMUtilCommandExecutor secondaryExecutor = createExecutor( secondaryArray );
    		m_MessageArgs = new Object[1];
    		m_MessageArgs[0] = volume;
    		String logCommand = MessageFormat.format( Resource.getString( "LOG_COMMAND_SNAPSHOT" ), m_MessageArgs );
    		processVolume( secondaryExecutor, RECREATE_SNAPSHOT, logCommand, volume );
		}//end for
    }//end restartSnapshot()
	
    
    /**
     * Resumes all the remote mirrors for this volume set.
     */
    private void resumeMirrorPairs()
    {
    	String volumes = "";
    		
    	for(int i=0; i < m_MirrorSet.length; i++)
    	{
    		String volume = m_MirrorSet[i].getPrimary().getVolumeName();
    			
    		//calls the function to append quotes at the beginning and end of volume name
    			volume = appendQuotes( volume );
    			volumes = volumes.concat( volume ).concat( " " );
    		}//end for
    		
    		m_MessageArgs = new Object[1];
    		m_MessageArgs[0] = volumes;
    		
    		if( m_MirrorSet.length > 1 )
    		{
    		    String logCommand = MessageFormat.format( Resource.getString( "LOG_COMMAND_RESUME_MULTIPLE" ), m_MessageArgs );
    			processVolume( primaryExecutor, RESUME_MULTIPLE_MIRRORS, logCommand, volumes );
    		}
    		else
    		{
    		    String logCommand = MessageFormat.format( Resource.getString( "LOG_COMMAND_RESUME_SINGLE" ), m_MessageArgs );
    			processVolume( primaryExecutor, RESUME_REMOTE_MIRROR, logCommand, volumes );
    		}
    }//end resumeMirrorPairs()
    
    
    /**
     * 
     * @param array is the storage array
     * @return the Executor object
     */
    private RVMUtilCommandExecutor createExecutor( String array )
    {
    	if( m_TraceArgs.equals("-d") )
    		m_Executor = new RVMUtilCommandExecutor( m_CliDir, array, m_TraceFile );
        else
    	    m_Executor = new RVMUtilCommandExecutor( m_CliDir, array );
        return m_Executor;
    }//end createExecutor()
    
    
    /**
     * 
     * @return the primary array, on which a volume set resides
     */
    private String getPrimaryArray( RVMUtilMirrorSet[] mirrors )
    {
    	int i = 0;
		
    	String array = mirrors[i].getPrimary().getSAName();
    		
    	for( i = 0; i < mirrors.length; i++ )
    	{
    		if( array.compareTo( mirrors[i].getPrimary().getSAName() ) != 0 )
    			array = null;
    	}
   		return array;
    }//end getPrimaryArray()
    
    
    /**
     * Process one volume set and call functions to check, print and write the output of commands to the log file.
     *
     * @param executor - the command executor for the storage array
     * @param operation - contains the value based on the method called
     * @param logMessage - the message defined in the resource file depending on the operation
     * @param volume - the volume you want to perform the operation on
     */
    private void processVolume( RVMUtilCommandExecutor executor, int operation, String logMessage, String volume)
    {
    	int exitVal = 0;
    	if( !m_CmdSuccess )
    		m_AnyFailure = true;
		try 
		{
			Process proc = executor.executeCommand( operation, volume );
			
			if( m_EnableTracing )
        	{
            	try
				{
					m_UtilLog.write( logMessage, true );
	    		}
				catch( Exception e )
				{
					m_CmdSuccess = false;
					throw new RVMUtilException( Resource.getString( "LOGFILE_WRITE_FAILURE" ), e );
				}
        	}
           
			//code to write the resultant output to the log file
		    writeLog( proc );	
		    
		    // wait for the command to finish and check its exit value
		    exitVal  = proc.waitFor();
		    if( exitVal != 0 )
		    	m_CmdSuccess = false;
		    else
		    	m_CmdSuccess = true;
		}
		catch( Exception e )
		{
			m_CmdSuccess = false;
	    	e.printStackTrace();
		}
	}//end processVolume()
    
    
    /**
     * Sets the location of the script engine.
     *
     */    
    private File setSMcliLocation() throws RVMUtilException
    {
        String path = null;
        try
        {
        	path = System.getProperty( "user.dir" );
    	}
        catch( SecurityException se )
    	{
            throw new RVMUtilException( Resource.getString( "CLI_SECURITY_ERROR" ), se );
    	}
        
        return new File( path );
    }//end setSMcliLocation()
    
    
    /**
     * Append quotes at the beginning and end of a volume name.
     *
     * @param volume - the volume you want to append quotes to
     * @return the volume name with quotes surrounding it
     */
    private String appendQuotes( String volume )
    {
    	String volumeQuotes = "\"";
		return (volumeQuotes.concat( volume.concat( volumeQuotes ) ));
    }//end appendQuotes()
    
    
    /**
     * To write the resultant output of the command.
     * @param proc is the Process object
     */
    private void writeLog( Process proc ) throws RVMUtilException
    {
    	try
	    {
    		RVMUtilCommandStream errorStream = new RVMUtilCommandStream( proc.getErrorStream(), m_UtilLog );
    		RVMUtilCommandStream outputStream = new RVMUtilCommandStream( proc.getInputStream(), m_UtilLog );
    		
            errorStream.start();        
            outputStream.start();
	    }
    	catch( Exception e )
	    {
    		throw new RVMUtilException( "Error creating RVMUtilCommandStream. ", e );
	    }
    }//end writeLog()
}//end class RVMUtilManager
