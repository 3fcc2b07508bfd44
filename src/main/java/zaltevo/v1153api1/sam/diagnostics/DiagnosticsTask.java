/*
 * Runs a caller-supplied list of Fru diagnostic tests one after another against a single
 * controller, for one of four device kinds chosen at construction. For each test, doTask starts it
 * through the StorageArrayFacade start method that matches m_DiagnosticsType. It then polls the
 * matching status method, retrying a non-OK poll once, until the status shows the test has ended
 * or the task is cancelled. Each successful poll updates the task progress and fires a
 * textProgress event carrying the test name and status text, and each ended test's FruDiagReturn
 * is appended to m_Results. The run stops early after a failed or not-supported test, and callers
 * read getResults and isRetunCodeNotOK once doTask has returned.
 */
package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.symbol.FruDiagDescriptor;
import zaltevo.v1153api1.symbol.FruDiagReturn;
import zaltevo.v1153api1.symbol.FruDiagReturnData;
import zaltevo.v1153api1.symbol.FruDiagStatus;
import zaltevo.v1153api1.symbol.FruDiagTestIdentifier;
import zaltevo.v1153api1.symbol.FruDiagTestType;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.util.ArrayList;
import java.util.logging.Level;

public class DiagnosticsTask extends AbstractTask
{
	
	/**
	 * Values for the diagnosticsType constructor argument; each one selects a start method and its
	 * paired status method on the facade inside doTask. With any other value doTask starts and
	 * polls nothing.
	 */
	public static final int CACHE_MEMORY_DIAGNOSTICS = 1;
	public static final int CACHEBACKUP_DEVICE_DIAGNOSTICS = 2;
	public static final int HOST_INTERFACE_CARD_DIAGNOSTICS = 3;
	public static final int BASE_CONTROLLER_CARD_DIAGNOSTICS = 4;
	/**
	 * Pause between status polls while a test whose returned type is
	 * FRU_DIAG_TYPE_SERVICE_MODE_BASIC is still running.
	 */
	public static final int BASIC_TESTS_DELAY_INTERVAL = 1000; // delay for 1 second
	/**
	 * Pause between polls for any returned test type other than service-mode basic.
	 */
	public static final int EXTENDED_TESTS_DELAY_INTERVAL = 2000; //This is different on when we check the status of a non "independent".
	
	
	private StorageArrayFacade			m_StorageArrayFacade;
	private ControllerInfo				m_ControllerInfo;
	/**
	 * Gets one entry per test that reached an end state, in run order, plus a placeholder entry
	 * for a test whose status could not be read; a test interrupted by cancellation adds nothing.
	 */
	private ArrayList<FruDiagReturn>			m_Results;
	private int							m_DiagnosticsType;
	private ArrayList<FruDiagDescriptor>		m_TestList;
	/**
	 * Overall progress across the whole list, last pushed to setProgress.
	 */
	private int							m_CurrentPercentComplete;
	/**
	 * Set when a status poll stays non-OK after its retry and never cleared afterwards.
	 */
	private boolean						m_IsReturnCodeNotOK = false;
	
	/**
	 * Constructor.
	 * @param facade The storage array facade used to start the tests and poll their status.
	 * @param diagnosticsType One of the *_DIAGNOSTICS constants.
	 * @param testList The tests to run, in order.
	 * @param controllerinfo The controller to run the tests on.
	 */
	public DiagnosticsTask(StorageArrayFacade facade, int diagnosticsType, ArrayList<FruDiagDescriptor> testList, ControllerInfo controllerinfo)
	{
		
		super(true, true);
		
		Trace.getComponent(109).println(Level.INFO, "Inside the DiagnosticsTask constructor");
		m_StorageArrayFacade = facade;
		m_ControllerInfo = controllerinfo;
		m_DiagnosticsType = diagnosticsType;
		m_TestList = testList;
		m_Results = new ArrayList<FruDiagReturn>();
	}
	
	
	/**
	 * This method runs the diagnostics . 
	 * @param canCancel  Whether or not this instance allows canceling.
	 * @param stopOnFirstError Whether or not the task should stop on the first error.
	 * @throws Exception
	 */
	@Override
	protected Object doTask(boolean canCancel, boolean stopOnFirstError ) throws Exception {
		
		FruDiagReturn fruDiagReturn = null;
		boolean isTestFailed = false;
		FruDiagReturnData fruDiagReturnData = null;
		FruDiagTestIdentifier fruDiagTestIdentifier = null;
		FruDiagTestType fruDiagTestType = null;
		int slot = 0;
		boolean isTestRunning = false;
		int stagedPercentComplete = 0;
		int returnedPercentComplete = 0;
	
		Trace.getComponent(109).println(Level.INFO, "Inside the DiagnosticsTask -- doTask method");
		// Reused for every textProgress event, with the test name at index 0 and the status text
		// at index 1; the same array instance is sent each time and overwritten on the next poll.
		String[] newTextForProgessArg = new String[2];
		
		// An empty test list skips everything and returns null without touching progress.
		if ( m_TestList.size() > 0 ){
			// Share of the bar given to each test, by integer division; with 3 tests each gets 33.
			stagedPercentComplete =  100/m_TestList.size();
			// Stops after the test in which isTestFailed was set; a skipped test does not stop the
			// loop.
			for(int i = 0; i < m_TestList.size() && !isTestFailed; i++){
				if ( m_DiagnosticsType == CACHE_MEMORY_DIAGNOSTICS ){
					// Cancellation is checked before each test starts, so a cancel seen while
					// polling ends doTask here when the next test would begin.
					if( isCancelled())
						return null;
					fruDiagTestIdentifier = m_TestList.get(i).getFruDiagTestIdentifier();
					fruDiagTestType = m_TestList.get(i).getFruDiagTestType();
					m_StorageArrayFacade.startCacheMemoryDiagnostic( m_ControllerInfo, fruDiagTestType, fruDiagTestIdentifier  );
					
					Trace.getComponent(109).println(Level.INFO, "Inside the DiagnosticsTask -- doTask method. The test is started.");
					
					isTestRunning = true;
				}else if ( m_DiagnosticsType == CACHEBACKUP_DEVICE_DIAGNOSTICS ){
					if( isCancelled())
						return null;
					fruDiagTestIdentifier = m_TestList.get(i).getFruDiagTestIdentifier();
					fruDiagTestType = m_TestList.get(i).getFruDiagTestType();
					// Cache backup device and host card tests also pass the descriptor's slot; the
					// cache memory and base controller starts do not.
					slot = m_TestList.get(i).getSlot();
					m_StorageArrayFacade.startCacheBackupDeviceDiagnostic( m_ControllerInfo, fruDiagTestType, fruDiagTestIdentifier, slot  );
					
					Trace.getComponent(109).println(Level.INFO, "Inside the DiagnosticsTask -- doTask method. The test is started.");
					
					isTestRunning = true;
				}else if ( m_DiagnosticsType == HOST_INTERFACE_CARD_DIAGNOSTICS ){
					if( isCancelled())
						return null;
					fruDiagTestIdentifier = m_TestList.get(i).getFruDiagTestIdentifier();
					fruDiagTestType = m_TestList.get(i).getFruDiagTestType();
					slot = m_TestList.get(i).getSlot();
					m_StorageArrayFacade.startHostCardDiagnostic( m_ControllerInfo, fruDiagTestType, fruDiagTestIdentifier, slot  );
					
					Trace.getComponent(109).println(Level.INFO, "Inside the DiagnosticsTask -- doTask method. The test is started.");
					
					isTestRunning = true;
				}
				else if ( m_DiagnosticsType == BASE_CONTROLLER_CARD_DIAGNOSTICS ){

					if( isCancelled())
						return null;
					fruDiagTestIdentifier = m_TestList.get(i).getFruDiagTestIdentifier();
					fruDiagTestType = m_TestList.get(i).getFruDiagTestType();
					m_StorageArrayFacade.startBaseControllerDiagnostic( m_ControllerInfo, fruDiagTestType, fruDiagTestIdentifier  );
					
					Trace.getComponent(109).println(Level.INFO, "Inside the DiagnosticsTask -- doTask method. The test is started.");
					
					isTestRunning = true;
				
				}
				// Polls until the current test ends, the task is cancelled, or the status cannot
				// be read even after one retry.
				while(isTestRunning){
					// return code 1 is OK
					if ( m_DiagnosticsType == CACHE_MEMORY_DIAGNOSTICS ){
						fruDiagReturn = m_StorageArrayFacade.getCacheMemoryDiagnosticStatus(m_ControllerInfo);	
						// A non-OK read is retried exactly once with no delay, and the second
						// reply is used whatever its code.
						if (fruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK){
							//retry
							fruDiagReturn = m_StorageArrayFacade.getCacheMemoryDiagnosticStatus(m_ControllerInfo);
						}
						
						
					}else if ( m_DiagnosticsType == CACHEBACKUP_DEVICE_DIAGNOSTICS ){
						fruDiagReturn = m_StorageArrayFacade.getCacheBackupDeviceDiagnosticStatus(m_ControllerInfo);	
						if (fruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK){
							//retry
							fruDiagReturn = m_StorageArrayFacade.getCacheBackupDeviceDiagnosticStatus(m_ControllerInfo);
						}
					}else if ( m_DiagnosticsType == HOST_INTERFACE_CARD_DIAGNOSTICS ){
						fruDiagReturn = m_StorageArrayFacade.getHostCardDiagnosticStatus(m_ControllerInfo);	
						if (fruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK){
							//retry
							fruDiagReturn = m_StorageArrayFacade.getHostCardDiagnosticStatus(m_ControllerInfo);
						}
					}
					else if ( m_DiagnosticsType == BASE_CONTROLLER_CARD_DIAGNOSTICS ){
						fruDiagReturn = m_StorageArrayFacade.getBaseControllerDiagnosticStatus(m_ControllerInfo);	
						if (fruDiagReturn.getReturnCode().getValue() != ReturnCode.RETCODE_OK){
							//retry
							fruDiagReturn = m_StorageArrayFacade.getBaseControllerDiagnosticStatus(m_ControllerInfo);
						}
					}
					if (fruDiagReturn.getReturnCode().getValue() == ReturnCode.RETCODE_OK){
						returnedPercentComplete = fruDiagReturn.getFruDiagReturnData().getPercentComplete();
				
				
						// The shares of the tests already done plus this test's percent scaled
						// down by the list size, all in integer arithmetic; with 3 tests, at index
						// 1 with 50 returned, this is 33*1 + 50/3 = 33 + 16 = 49.
						m_CurrentPercentComplete = stagedPercentComplete *( i ) + (returnedPercentComplete )/m_TestList.size();
						
						
						setProgress( m_CurrentPercentComplete );
					
						newTextForProgessArg[0] = getDiagnosticsTestIdentifierAsString(fruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue());
						newTextForProgessArg[1] = SamUtilities.getDiagnosticsStatusAsString( fruDiagReturn.getFruDiagReturnData().getStatus().getValue() );
					
						// Listeners receive the name and status pair under the textProgress
						// property after each successful poll.
						firePropertyChange( "textProgress", "", newTextForProgessArg );
				
						// the test ends at 100% with status 2, or on status 7, 3 or 6; 3 and 6 count as failures
						if((returnedPercentComplete == 100 && fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_SUCCESSFUL) ||
								(fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_SKIPPED) ||
								(fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_FAILED) || 
								(fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_NOT_SUPPORTED)){
							Trace.getComponent(109).println(Level.INFO, "Inside the DiagnosticsTask -- doTask method. The test :" + newTextForProgessArg[1]);
							
							// Only end states reach the results list; progress-only polls are
							// discarded.
							m_Results.add(fruDiagReturn);
							isTestRunning = false;
							// Only FAILED or NOT_SUPPORTED end the whole run; SKIPPED and
							// SUCCESSFUL move on to the next test.
							if( (fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_FAILED) || 
											(fruDiagReturn.getFruDiagReturnData().getStatus().getValue() == FruDiagStatus.FRU_DIAG_STAT_NOT_SUPPORTED))
				
								isTestFailed = true;
						}else{
							
							// The delay is picked from the test type in the returned data, not
							// from the descriptor that started the test.
							if ( fruDiagReturn.getFruDiagReturnData() .getTestType().getValue() == FruDiagTestType.FRU_DIAG_TYPE_SERVICE_MODE_BASIC ){
								Thread.sleep(BASIC_TESTS_DELAY_INTERVAL);
							}else{
								Thread.sleep(EXTENDED_TESTS_DELAY_INTERVAL);
							}
						}
					
						//Check for cancelled flag.
						if( isCancelled() ){
							Trace.getComponent(109).println(Level.INFO, "Inside the DiagnosticsTask -- doTask method. The test is cancelled.");
							// Leaving the poll loop here records nothing for the current test; the
							// check before the next test, if there is one, then returns null.
							isTestRunning = false;
						}
					}else{
						//getstatus still returned a non-ok return code after the retry.
						Trace.getComponent(109).println(Level.WARNING,
								"Inside the DiagnosticsTask -- doTask method. The get status method for the Diagnostics "
										+ m_DiagnosticsType 
										+ "returned a non-OK return code even after retrying. So create a dummy FruDiagReturnData structure and put that in the results ");
										
						//fill in the fruDiagReturnData with the TestIdentifier and status 0 and add it to the results.
						fruDiagReturnData = new FruDiagReturnData();
						// The placeholder keeps the identifier of the test from the list and uses
						// FRU_DIAG_STAT_NONE as its status, and it is written into the reply
						// object that the failed poll returned.
						fruDiagReturnData.setStatus(new FruDiagStatus(FruDiagStatus.FRU_DIAG_STAT_NONE));
						fruDiagReturnData.setTestIdentifier( m_TestList.get(i).getFruDiagTestIdentifier());
						fruDiagReturn.setFruDiagReturnData( fruDiagReturnData) ;
						// The reply's code is forced to OK, so entries in m_Results look alike;
						// m_IsReturnCodeNotOK is what marks that a placeholder was added.
						fruDiagReturn.setReturnCode(new ReturnCode( ReturnCode.RETCODE_OK ) ); //overwite the return code.
						// Progress jumps to 100 here even if tests remain; isTestFailed is not
						// set, so the next test still starts and progress restarts from its own
						// share.
						m_CurrentPercentComplete = 100;
				
						//update the progess and text of the bar .
						setProgress( m_CurrentPercentComplete );
			
						newTextForProgessArg[0] = getDiagnosticsTestIdentifierAsString(fruDiagReturn.getFruDiagReturnData().getTestIdentifier().getValue());
						newTextForProgessArg[1] = SamUtilities.getDiagnosticsStatusAsString( fruDiagReturn.getFruDiagReturnData().getStatus().getValue() ) ;
						firePropertyChange( "textProgress", "", newTextForProgessArg );
			
						m_Results.add(fruDiagReturn);
						
						m_IsReturnCodeNotOK = true;
						isTestRunning = false;
						
					}
	        	}
			}
					
		}
		// Always null; the outcome is read through getResults and isRetunCodeNotOK.
		return null;
     }
	
	
	
	/**
	 * used to retrieve the resultds
	 * @return
	 */
	public ArrayList getResults(){
		// Returns the field itself, holding FruDiagReturn entries, so it keeps growing while
		// doTask runs.
		return m_Results;
	}
	
	public boolean isRetunCodeNotOK(){
		// True when at least one entry in the results is a placeholder built after an unreadable
		// status.
		return m_IsReturnCodeNotOK;
	}
	
	//T o o l s 
    //--------------------------------------------------------------------------------------------
    /**
     * Used to get the Diagnostics Test Identifier as a String.
     */
	public static String getDiagnosticsTestIdentifierAsString(int  testIdentifier)
    {
    	
        // Identifiers with no case, such as 17, 18 or anything above 26, return this empty string.
        String testIdentifierString = "";

        switch(testIdentifier)
        {
        	case 1:
        		testIdentifierString = Resource.getString("BYTE_ENABLE_TEST");
        		break;

            case 2:
        		testIdentifierString = Resource.getString("ECC_TEST");
        		break;

        	case 3:
        		testIdentifierString = Resource.getString("MARCH_C_TEST");
        		break;

        	case 4:
        		testIdentifierString = Resource.getString("PATTERNS_TEST");
        		break;

        	case 5:
				testIdentifierString = Resource.getString("PSEUDORANDOM_PATTERNS_TEST");
        		break;
				
				
            case 6:
            	testIdentifierString = Resource.getString("DMA_COPY_SERVICE_TEST");
				break;

        	case 7:
        		testIdentifierString = Resource.getString("USBFLASH_WRITE_PROTECT_TEST");
        		break;

            case 8:
        		testIdentifierString = Resource.getString("USBFLASH_WRITE_CYCLE_TEST");
				break;

        	case 9:
        		testIdentifierString = Resource.getString("USBFLASH_WRITE_PATTERN_TEST");
        		break;

        	case 10:
				testIdentifierString = Resource.getString("USBFLASH_WRITE_RANDOM_TEST");
        		break;
				
            	case 11:
            		testIdentifierString = Resource.getString("READ_WRITE_TEST");
            		break;
            	case 12:
            		testIdentifierString = Resource.getString("DATA_LINES_TEST");
            		break;
            	case 13:
            		testIdentifierString = Resource.getString("INTERRUPT_TEST");
            		break;
        	case 14:
				testIdentifierString = Resource.getString("INTERNAL_LOOPBACK_TEST");
        		break;
            	case 15:
				testIdentifierString = Resource.getString("EDC_FUNCTIONALITY_TEST");
				break;
			case 16:
				// Shares its resource key with case 6, as case 20 does with case 12, so two
				// identifiers can show the same name.
				testIdentifierString = Resource.getString("DMA_COPY_SERVICE_TEST");
				break;
            case 19:
            		testIdentifierString = Resource.getString("REGISTER_ADDRESS_LINES_TEST");
            		break;
		case 20:
			testIdentifierString = Resource.getString("DATA_LINES_TEST");
			break;
		case 21:
			testIdentifierString = Resource.getString("SRAM_TEST");
				break;
			case 22:
				testIdentifierString = Resource.getString("FIFO_CHANNEL_TEST");
				break;
		case 23:
				testIdentifierString = Resource.getString("DATA_COPY_TEST");
				break;
			case 24:
				testIdentifierString = Resource.getString("RAID_5_PARITY_TEST");
				break;
		case 25:
				testIdentifierString = Resource.getString("RAID_6_PARITY_TEST");
				break;

		case 26:
			testIdentifierString = Resource.getString("RAM_READ_WRITE_TEST");
			break;
				    	
            	default :
            		break;
        }

        return testIdentifierString;
    }
}
