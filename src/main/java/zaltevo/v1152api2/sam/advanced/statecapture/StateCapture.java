package zaltevo.v1152api2.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.advanced.CSBSubsetItemStatusGenerator;
import zaltevo.v1152api2.sam.advanced.gathersupportdata.CSBSubsetItemCollectionStatus;
import zaltevo.v1152api2.sam.advanced.gathersupportdata.CollectEntitySupportData;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.symbol.ControllerTime;
import zaltevo.v1152api2.symbol.DebugInfo;
import zaltevo.v1152api2.symbol.DebugInfoHandle;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.logging.Level;

/**
 * StateCapture Gathers the controller debug information (state capture) of each
 * controller and writes it to the given output file.
 *
 */
public class StateCapture implements CollectEntitySupportData, Runnable
{
     private static final int INIT_PERCENT = 3;
     
     private static final String JAL_ERROR_WITH_CONTROLLER  = Resource.getString( "JAL_ERROR_WITH_CONTROLLER" );
     private static final String JAL_ERROR_FORMAT  = Resource.getString( "JAL_ERROR" );
     
     private StateCaptureRequester m_Parent; // the requester
     private StorageArrayFacade    m_Facade = null; // The JAL facade
     private StorageArrayInfo      m_SAInfo = null; // The Storage Array Info
     private ControllerInfo[]      m_Controllers; // The list of controllers
     private FileWriter            m_Writer; // Where the state capture is written to
     private boolean               m_Cancelled = false;          // whether the operation is cancelled
    
     File m_OutputFile;
     private CSBSubsetItemStatusGenerator m_CSBItemStatusGenerator = null; // collection state generator
     
     /**
      * Constructor.
      * 
      * @param _parent parent object
      * @param _aFacade JAL facade
      * @param _aWriter file to be written to
      * @param outFile the file behind the writer
      */
     public StateCapture( StateCaptureRequester _parent, StorageArrayFacade _aFacade, FileWriter _aWriter, File outFile )
     {
          m_Parent = _parent;
          m_Facade = _aFacade;
          m_SAInfo = m_Facade.getStorageArrayInfo();
          m_Controllers = m_SAInfo.getControllerInfos();
          m_Writer = _aWriter;
          m_OutputFile = outFile;
          m_CSBItemStatusGenerator = new CSBSubsetItemStatusGenerator();
          Arrays.sort(m_Controllers);
     }
     
     /**
      * Cleans up. Ensure this function is called only once per instance as 
      * it breaks the link to the parent. The assumption is that the parent has 
      * only one state capture operation running.
      */
     public void cleanup()
     {
          
          // The assumption is that there will be no way to access this as there
    	  // would be a check for instances running in the parent prior to creating
    	  // this instance.
          try
          {
               m_Writer.close();
          }
          catch(java.io.IOException ioe)
          {
               updateProgress( 100, Resource.getString( "ERROR_CLOSE_FILE_MSG" ));
          }
          
          m_Parent = null;
     }// cleanup()
     
     /** 
      * Run method completes all the necessary steps to complete a state capture
      * operation
      */
     public void run()
     {
    	 try  {
    	      Trace.getComponent( 59 ).println(Level.INFO,  "Start State Capture" );
    	      // run our state capture.
    	      runStateCapture();
    	 } catch ( ManagementOperationFailedException MOF_Err)
         {
    	      m_CSBItemStatusGenerator.addCollectionFailureMessage( MessageFormat.format(JAL_ERROR_FORMAT, new Object[]{new Integer(MOF_Err.getJALReturnCode().getValue())}));
    	      Trace.getComponent( 59 ).println(Level.SEVERE, "Exception thrownduring StateCapture.runStateCapture()");
    	      Trace.getComponent( 59 ).printStackTrace(Level.SEVERE, MOF_Err);
         }
     }
     
     /**
      * Collect the data associated with the class.
      * 
      * @param _outputDir not used; the output goes to the writer given at construction.
      */
	public void collectData(File _outputDir)
     	{
		try
         {
        	 Trace.getComponent( 59 ).println(Level.INFO,  "Start State Capture" );
            // run our state capture.
           runStateCapture();
         }
         catch ( ManagementOperationFailedException MOF_Err)
         {
        	 m_CSBItemStatusGenerator.addCollectionFailureMessage( MessageFormat.format(JAL_ERROR_FORMAT, new Object[]{new Integer(MOF_Err.getJALReturnCode().getValue())}));
        	 Trace.getComponent( 59 ).println(Level.SEVERE, "Exception thrownduring StateCapture.runStateCapture()");
    	     Trace.getComponent( 59 ).printStackTrace(Level.SEVERE, MOF_Err);
     }catch(Exception e){
    	 m_CSBItemStatusGenerator.addCollectionFailureMessage( e.toString() );
    	 Trace.getComponent(59).println(Level.SEVERE, "Unable to collect the Controller state capture, " + e.toString() );
         Trace.getComponent( 59 ).printStackTrace(Level.SEVERE, e);
     }
}
	
    	/**
    	 * Returns a failure message
    	 */
    	public String getFailureMessage()
    	{
    		return m_CSBItemStatusGenerator.getFailureMessage();
    	}
    
    	/**
    	 * Returns the item used for collating the collection results
    	 * 
    	 * @return item status 
    	 */
    	public CSBSubsetItemCollectionStatus getItemCollectionStatus()
    	{
    		return m_CSBItemStatusGenerator.getItemCollectionStatus();
    	}
    
    	/**
		 * @return Returns the isAnySuccessfullCollection.
		 */
		public boolean isAnySuccessfulCollection() {
			return m_CSBItemStatusGenerator.getIsAnySuccessfullCollection();
		}

     
     /**
      * runStateCapture The method that has actual logic to get the state capture.
      * The debug information of each controller is retrieved chunk by chunk, and every
      * chunk is written into the file, in pieces of 1kb, after a command header.
      *
      */
     public void runStateCapture() throws ManagementOperationFailedException
     {
         int MAX_CHUNK_SIZE = 1024;
         
          int startIndex = 0;
          int endIndex = 0;
          int dataChunkLength  = 0;
          int totalChunks      = 0;
          int nextChunk        = 0;
          int maxChunk = 0;
          int previousChuck = 0;
          int percentCompleted = 0;
          
          long controllerTime = 0;
          ManagementOperationFailedException[] saveCommunicationError = new ManagementOperationFailedException[m_Controllers.length];
          Object[] fiveArguments = new Object[5];
          Object[] fourArguments = new Object[4];
          String slots[] = new String[m_Controllers.length];    
          int errorValues[] = new int[ m_Controllers.length];
          
          DebugInfoHandle handles[]    = new DebugInfoHandle[m_Controllers.length];
          
          ControllerTime ctlrTime = null;
          boolean isSimplex = m_Facade.isSimplexConfiguration();
          
          // first initialize necessary values.
          percentCompleted = INIT_PERCENT;
          String guiMessage = Resource.getString( "STATE_CAPTURE_OPERATION_STARTED" );
          updateProgress( percentCompleted, guiMessage );

          // will do one controller at a time, get the location and object.
          for (int index = 0; index < m_Controllers.length; index++)
          {
              // reinitialize the iteration values
              nextChunk = maxChunk = 0;
              boolean isCommandSuccessful = true;
              boolean ctrlUnreachable = false;
              
              if ( isSimplex &&
                   m_Controllers[ index ].getLocationInfo()
                                           .getSlot() == 2 )
              {
                    continue ;// not a Controller B in this case, simplex
              }

              slots[ index ] = m_Controllers[ index ].getControllerSlotName();

              // continue to get the chunks till you reach the number of chunks needed
              while (nextChunk <= maxChunk && isCommandSuccessful)
              {
                   StringBuilder commandHeader  = new StringBuilder();
                   
                   // reinitialize the values used for this iteration
                   String  dataChunk    = null;

                   // if cancelled then cleanup and forget it.
                   if ( m_Cancelled )
                   {
                        Trace.getComponent( 59 ).println(Level.INFO,  "User cancelled operation." );
                        cleanup();
                        return;
                   }

                   try {                // get the time
                        ctlrTime = m_Facade.getControllerTime();
                   } catch ( Exception e ) { 
                        Trace.getComponent(59).println(Level.INFO, "Time Not Available" );
                   }

                   if ( ctlrTime != null )
                   {
                        // we need the respective slots value. Controller A = 1, Controller B = 2
                        if ( m_Controllers[ index ].getLocationInfo()
                                                           .getSlot() == 1 )
                        {
                             controllerTime = ctlrTime.getControllerATime();
                        }
                        else
                             controllerTime = ctlrTime.getControllerBTime();
                   }

                   String dateString = controllerTime == 0 ?
                        Resource.getString( "NOT_AVAILABLE" ) :
                             new Date( controllerTime * 1000 ).toString();

                   try
                   {
                        // Gets the chunks and assigns the number of chunks to follow.
                        // The call manages the handle.
                        // check if there is any pending communication error
                        if ( saveCommunicationError[ index ] != null )
                             throw saveCommunicationError[ index ];

                       previousChuck = nextChunk;
                       DebugInfo di = null;
                   
                       if( nextChunk == 0 ) {                   
                           di = m_Facade.getControllerDebugInformation(m_Controllers[index], null, nextChunk);
                           handles[index] = di.getHandle();      
                           maxChunk   = di.getNumberOfChunks();
                           nextChunk  = di.getNextChunkToRetrieve();                                          
                       } else {                   
                           di = m_Facade.getControllerDebugInformation(m_Controllers[index], handles[index], nextChunk);
                           nextChunk  = di.getNextChunkToRetrieve();
                       }
                       dataChunk = di.getDebugChunkData() ;

                       // get the percent completed. 
                       percentCompleted = (maxChunk*index + (nextChunk - 1))*100/(maxChunk*m_Controllers.length);
                   }catch (ManagementOperationFailedException ok)
                   {
                        Trace.getComponent( 59 ).println(Level.SEVERE, ok.getErrorString() );

                        errorValues[index] = ok.getJALReturnCode().getValue();
                        
                        // Add the command header with the current state of the array clock
                        // prepare the start of the data file with the current values for the command.

                        fiveArguments[0] = String.valueOf( previousChuck );

                        if ( nextChunk < maxChunk )
                             fiveArguments[1] = String.valueOf( nextChunk-1 );
                        else
                             fiveArguments[1] = String.valueOf( maxChunk );
  
                        fiveArguments[2] = String.valueOf( maxChunk );
                        fiveArguments[3] = slots[ index ];
                        fiveArguments[4] = dateString;

                        commandHeader.append(
                             MessageFormat.format( Resource.getString( "CMD_HEADER" ), fiveArguments ));

                        isCommandSuccessful = false;
                        // add a footer to the command to describe the status of this operation.
                         fourArguments[0] = String.valueOf( previousChuck );
                        if ( nextChunk < maxChunk )
                             fourArguments[1] = String.valueOf( nextChunk-1 );
                        else
                             fourArguments[1] = String.valueOf( maxChunk );
                        fourArguments[2] = ok.getErrorString();
                        fourArguments[3] = "";

                        commandHeader.append(
                             MessageFormat.format( Resource.getString( "EXE_MOF_MSG" ), fourArguments ));
                       
                        // JAL return codes for an unreachable controller: remember the error so
                        // this controller is not asked again, and show the unreachable message.
                        if( errorValues[ index ] == 1007 ||
                             errorValues[ index ] == 1008 ||
                             errorValues[ index ] == 1010 ||
                             errorValues[ index ] == 1011 )
                        {
                             saveCommunicationError[ index ] = ok;
                             ctrlUnreachable = true;
                        }
                        
                        // JAL return code for a changed configuration
                        if ( errorValues[ index ] == 455 )
                        {
                             Trace.getComponent( 59 ).println(Level.WARNING,
                                       "config changed, starting state capture over." );
                             
                             // We need to start the operation over
                             nextChunk = 0;
                             commandHeader = new StringBuilder();
                             percentCompleted = INIT_PERCENT;
                             index = -1;
                             try {
                                  m_Writer.close();
                             }catch(IOException ie)
                             {
                                  Trace.getComponent( 59 ).println(Level.WARNING, "Error in closing the file handle" );
                             }
                             
                             String filename = m_OutputFile.getAbsolutePath();
                             m_OutputFile.delete();

                             // now the instance data member needs some resetting
                             m_CSBItemStatusGenerator.clearFailureMessages();
                             m_CSBItemStatusGenerator.setIsAnySuccessfullCollection( false );
                             
                             try
                             {  
                                  m_Writer = new FileWriter(filename);
                             }catch(java.io.IOException io)
                             {
                                  Trace.getComponent( 59 ).println(Level.SEVERE, "error creating/opening file after configuration changed" );
                                  m_CSBItemStatusGenerator.addCollectionFailureMessage( io.toString() );
                                  return;
                             }
                             guiMessage = Resource.getString( "CONFIGURATION_CHANGED_ERROR" );
                             updateProgress( percentCompleted, guiMessage );
                             break;
                        }
                        else
                        {
                            m_CSBItemStatusGenerator.addCollectionFailureMessage( MessageFormat.format(JAL_ERROR_WITH_CONTROLLER, 
                                            new Object[] {
                                                  new Integer( ok.getJALReturnCode().getValue() ),
                                                  m_Controllers[ index ].getControllerSlotName()}));
                        }
                   }// ManagementOperationFailedException Error Catch
                   
                    // starting message.
                    fiveArguments[0] = String.valueOf( previousChuck );

                    if ( nextChunk < maxChunk )
                         fiveArguments[1] = String.valueOf( nextChunk-1 );
                    else
                         fiveArguments[1] = String.valueOf( maxChunk );

                    fiveArguments[2] = String.valueOf( maxChunk );
                    fiveArguments[3] = slots[ index ];
                    fiveArguments[4] = dateString;
                    
                    if( isCommandSuccessful )
                         commandHeader.append(
                                   MessageFormat.format( Resource.getString( "CMD_HEADER" ), fiveArguments ));
                    
                    // start message.
                    fourArguments[0] = String.valueOf( previousChuck );

                    if ( nextChunk < maxChunk )
                         fourArguments[1] = String.valueOf( nextChunk-1 );
                    else
                         fourArguments[1] = String.valueOf( maxChunk );
                    
                    fourArguments[2] = String.valueOf( maxChunk );
                    fourArguments[3] = slots[ index ];
                    guiMessage = MessageFormat.format(Resource.getString( "EXE_START_MSG" ), fourArguments );
                    updateProgress( percentCompleted, guiMessage );
                    
                    // Successful command status.
                    if( isCommandSuccessful )
                         guiMessage = MessageFormat.format(Resource.getString( "EXE_COMPLETE_MSG" ), fourArguments );
                    else if( ctrlUnreachable  ) 
                         guiMessage = MessageFormat.format(Resource.getString( "EXE_UNREACHABLE_MSG" ), fourArguments );
                    else
                         guiMessage = MessageFormat.format(Resource.getString( "EXE_GENERAL_FAIL_MSG" ), fourArguments );
                         
                    updateProgress( percentCompleted, guiMessage );
                         
                    // write the command header, then the chunk data in pieces of 1k.
                   try
                   {
                        if ( commandHeader.length() > 0 )
                        {
                            // write command header.
                            m_Writer.write(commandHeader.toString());
                            if( isCommandSuccessful )
                                     m_CSBItemStatusGenerator.setIsAnySuccessfullCollection( true );
                        }

                        // Write the command data:
                        if (null != dataChunk)
                        {
                            dataChunkLength = dataChunk.length();

                            // copy by 1k chunks:
                            int offset = 0;
                            for (; offset < dataChunkLength; offset += MAX_CHUNK_SIZE)
                            {
                                 int nCopySize = MAX_CHUNK_SIZE;
                                 if (offset + nCopySize > dataChunkLength)
                                 {
                                      nCopySize = dataChunkLength - offset;
                                 }// if the size is getting greater modify.

                                 m_Writer.write(dataChunk, offset, nCopySize);
                                 
                                 if( isCommandSuccessful )
                                      m_CSBItemStatusGenerator.setIsAnySuccessfullCollection( true );
                            }// for
                        }// if
                   } catch ( IOException ioe			)
                   {
                        Trace.getComponent( 59 ).println(Level.SEVERE, "Writes to file fails." + ioe.getMessage() ); 
                        m_CSBItemStatusGenerator.addCollectionFailureMessage( ioe.toString() );
                        guiMessage = Resource.getString( "EXE_WRITE_FAIL_MSG" );
                        updateProgress( percentCompleted, guiMessage );
                        cleanup();
                        return;
                   }// catch
              }// while

          }// for each controller
          guiMessage = Resource.getString( "STATE_CAPTURE_OPERATION_COMPLETED" );
          updateProgress( 100, guiMessage );
          cleanup();
     }
     
        /**
       * sets the state of the operation to cancelled
       */
      protected void setCancelled()
      {
           m_Cancelled = true;
      }
      
      private void updateProgress( int _percentComplete, String _string )
      {
           if ( m_Parent != null )
                m_Parent.updateProgress( _percentComplete, _string );
      }    
 
}// StateCapture
