/*
 * Collects the user's cache backup device diagnostic choices through a content panel into a shared
 * map, turns them into test descriptors, and runs them as a background DiagnosticsTask behind a
 * progress dialog. Property change events drive the rest: a task state of DONE closes the progress
 * dialog, stores the results under TEST_RESULTS and refreshes the content panel, while a content
 * panel event turns the Run button on or off. If the progress dialog closes while
 * m_CancelBeforeClose is still true, cancelDiagnostics cancels the task and asks the array to
 * cancel, then pads the results so each requested test has an entry. A static flag, shared by
 * every instance, records whether an error was seen.
 */
package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.BackgroundTaskAdapter;
import zaltevo.v1084api04.shared.task.Task;
import zaltevo.v1084api04.shared.task.TaskAction;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.symbol.FruDiagDescriptor;
import zaltevo.v1084api04.symbol.FruDiagReturn;
import zaltevo.v1084api04.symbol.FruDiagReturnData;
import zaltevo.v1084api04.symbol.FruDiagStatus;
import zaltevo.v1084api04.symbol.ReturnCode;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * This class runs diagnostics on the cache backup device.
 */
public class CacheBackupDeviceDiagnosticDialogPanel extends DialogPanel implements PropertyChangeListener
{
	/**
	 * Used to build the diagnostics task and for the cancel and status calls made in
	 * cancelDiagnostics.
	 */
	private StorageArrayFacade m_Facade;

	private HelpBroker m_HelpBroker;

	private JButton m_RunButton;

	/**
	 * Shared with the content panel, keyed by the string constants below: the panel writes the
	 * button states and the selected slot, and this class writes TEST_RESULTS for the panel to
	 * show.
	 */
	private Map m_DataModel;
	
	private boolean m_IsEmbedded;

	private CacheBackupDeviceDiagnosticContentPanel m_ContentPanel;
	
	/**
	 * Task of the latest run; a new one replaces it on each click of Run.
	 */
	private DiagnosticsTask m_CacheBackupDeviceDiagnosticTask;
	
	private TaskProgressDialogPanel m_TaskProgressDialogPanel;
	
	/**
	 * Background progress action wrapping the task; cancelDiagnostics reaches the running task
	 * through it.
	 */
	private TaskAction m_Action;
	
	/**
	 * Results handed to the content panel, padded with placeholders until its size matches
	 * m_TestList.
	 */
	private ArrayList<FruDiagReturn> m_TestResults;
	
	/**
	 * Descriptors for the current run; each run adds at most one, since exactly one of the two
	 * branches in performCommitAction can add.
	 */
	private ArrayList<FruDiagDescriptor> m_TestList;
	
	/**
	 * Set to true by init and cleared only when the task reports DONE without being cancelled, so
	 * a progress dialog closing while it is still true is treated as a cancel.
	 */
	private boolean m_CancelBeforeClose;
	
	private ControllerInfo m_ControllerInfo;
	
	/**
	 * Static, so it is shared by all instances; code here only ever sets it to true, and
	 * setHasErrorOccurred is the only way to clear it.
	 */
	private static boolean m_HasErrorOccurred = false;

	/**
	 * These constants are keys into m_DataModel, not user-visible text.
	 */
	static final String BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Basic Diagnostic Button Status"
			+ " value";

	static final String EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Extended Diagnostic"
			+ " Button Status value";

	static final String RANDOM_PATTERNS_TEST_BUTTON_STATUS = "Random Patterns Test Button "
			+ "Status value";

	static final String WRITE_PATTERNS_TEST_BUTTON_STATUS = "Write Patterns Test Status"
			+ " value";

	static final String TEST_RESULTS = "Test Results value";

	static final String CANCELLED_OPERATIONS = "Cancelled Operations";

	static final String SELECTED_SLOT = "Slot value";

	/**
	 * Constructor for class CacheBackupDeviceDiagnosticDialogPanel.
	 * 
	 * @param parent The parent window of the Cache Backup Device Diagnostic
	 *        dialog.
	 * @param facade the StorageArrayFacade object.
	 * @param controllerInfo ControllerInfo object.
	 */
	public CacheBackupDeviceDiagnosticDialogPanel(Window parent,
			StorageArrayFacade facade, ControllerInfo controllerInfo,
			HelpBroker hb, boolean isEmbedded)
	{
		// No default buttons; buildGUI adds Run, Cancel and Help itself.
		super(DialogPanel.ButtonOption.NO_BUTTONS);
		Trace.println(109, Level.INFO,
				"Inside the CacheBackupDeviceDiagnosticDialogPanel constructor");
		m_Facade = facade;
		m_HelpBroker = hb;
		m_IsEmbedded = isEmbedded;
		m_ControllerInfo = controllerInfo;
		// The button and the map are created before buildGUI because buildGUI configures the
		// button and hands the map to the content panel.
		m_RunButton = new JButton();
		m_DataModel = new HashMap();
		buildGUI();
	}

	/**
	 * Method responsible for building the GUI.
	 */
	private void buildGUI()
	{
		m_ContentPanel = new CacheBackupDeviceDiagnosticContentPanel(m_Facade,m_ControllerInfo, m_DataModel,m_IsEmbedded);
		setTitle(Resource.getString("CACHE_BACKUP_DEVICE_DIAGNOSTIC_DIALOG_TITLE"));
		m_RunButton.setText(Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
		m_RunButton.setMnemonic(Resource.getChar(
				"DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC"));
		m_RunButton.setActionCommand(DialogPanel.APPLY_LABEL);
		addButton(m_RunButton);
		setDefaultButton(m_RunButton);
		addCancelButton();
		setHelpBroker(m_HelpBroker);
		addHelpButton(m_HelpBroker);
		setContentPanel(m_ContentPanel);
		// The action supplies the click handler, and its NAME becomes the button text.
		m_RunButton.setAction(new HandleCommitAction());
		// Lets propertyChange receive SELECT_CACHE_BACKUP_DEVICE_PROPERTY events, which enable or
		// disable Run.
		m_ContentPanel.addPropertyChangeListener(this);
	}

	/**
	 * This method executes diagnostics.
	 */
	public void performCommitAction() throws Exception
	{
		int testId = 0;
		ArrayList<FruDiagDescriptor> testList = null;
		// Gives a fresh test list and result list and arms the cancel flag before any descriptor
		// is added.
		init();
		FruDiagDescriptor descriptor = new FruDiagDescriptor();
		
		// The map values are unboxed, so updateModel must have stored every key read here; a
		// missing key would unbox null and throw.
		if ((Boolean)m_DataModel.get(BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS))
		{
			descriptor.getFruDiagTestType().setValue(1);
			descriptor.getFruDiagTestIdentifier().setValue(7);
			descriptor.setSlot((Integer)m_DataModel.get(SELECTED_SLOT));
			m_TestList.add(descriptor);
		}
		else if ((Boolean)m_DataModel.get(EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS))
		{
			// If neither pattern option is set, testId stays 0; for example, with the random
			// option set, the descriptor gets identifier 10.
			if ((Boolean)m_DataModel.get(RANDOM_PATTERNS_TEST_BUTTON_STATUS))
			{
				testId = 10;
			}
			else if ((Boolean)m_DataModel.get(WRITE_PATTERNS_TEST_BUTTON_STATUS))
			{
				testId = 9;
			}
			descriptor.getFruDiagTestType().setValue(2);
			descriptor.getFruDiagTestIdentifier().setValue(testId);
			descriptor.setSlot((Integer)m_DataModel.get(SELECTED_SLOT));
			m_TestList.add(descriptor);
		}
		
		// If neither basic nor extended is selected, the task still starts, but with an empty test
		// list.
		m_CacheBackupDeviceDiagnosticTask = new DiagnosticsTask(m_Facade, 2,
																m_TestList, m_ControllerInfo);
		// Makes this panel receive the task's state events, which are handled in propertyChange.
		m_CacheBackupDeviceDiagnosticTask.addPropertyChangeListener(this);
		m_Action = TaskFactory.createBackgroundProgressTask(m_CacheBackupDeviceDiagnosticTask,
															SwingUtilities.getWindowAncestor(this),
															Resource.getString(
															"DIAGNOSTIC_PROGRESS_TEXT_FORMAT"),
															"", false);
		m_TaskProgressDialogPanel = new TaskProgressDialogPanel(m_Action);

		// The task starts before the progress dialog is shown; Run stays disabled until a DONE
		// event or a successful cancel turns it back on.
		m_Action.run();
		Trace.println(109, Level.INFO, "Start the diagnostics task");
		m_RunButton.setEnabled(false);
		// Registered before showDialog, so every close of the progress dialog reaches this
		// listener.
		m_TaskProgressDialogPanel.addDialogPanelListener(new DialogPanelListener()
		{
			public void panelClosed(DialogPanelEvent dpe)
			{
				// Still true here means the dialog closed before a normal DONE event cleared the
				// flag, or the task reported cancellation, so the cancel sequence runs.
				if (m_CancelBeforeClose)
				{
					cancelDiagnostics();
				}
				else
				{
					// A normal close with a bad return code is recorded only in the static flag.
					if ((m_CacheBackupDeviceDiagnosticTask.isRetunCodeNotOK()))
					{
						m_HasErrorOccurred = true;
					}
				}
			}
		});
		m_TaskProgressDialogPanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
	}

	/**
	 *  This method implements PropertyChangeListener interface.
	 *  
	 *  @param pce the property change event.
	 */
	public void propertyChange(PropertyChangeEvent pce)
	{
		// Only the task's DONE state takes this branch; content panel events are handled by the
		// check further down.
		if ((pce.getPropertyName() == "state")
				&& (pce.getNewValue() == Task.State.DONE))
		{

			// The task failed. Partial results are still published; with none, only the dialog is
			// closed and Run re-enabled.
			if (m_CacheBackupDeviceDiagnosticTask.hasErrorOccurred())
			{
				Trace.println(109, Level.SEVERE,"In property change -- An exception has ocurred.");
				if (m_CacheBackupDeviceDiagnosticTask.getResults().size() > 0)
				{
					// The flag is cleared before close() because closing triggers panelClosed,
					// which would otherwise start a cancel.
					m_CancelBeforeClose = false;
					m_TaskProgressDialogPanel.close();
					m_DataModel.put(TEST_RESULTS, m_CacheBackupDeviceDiagnosticTask.getResults());
					m_ContentPanel.refresh();
					m_RunButton.setEnabled(true);
					Trace.println(109, Level.INFO, "In property change -- one of Basic test is completed." );
				}
				else
				{
					m_CancelBeforeClose = false;
					m_TaskProgressDialogPanel.close();
					m_RunButton.setEnabled(true);
				}
			}
			else if (m_CacheBackupDeviceDiagnosticTask.isCancelled())
			{
				Trace.println(109, Level.INFO, "In property change -- The test is cancelled." );
				// The progress dialog is not closed here; keeping the flag true makes its eventual
				// close run cancelDiagnostics.
				m_CancelBeforeClose = true;
			}
			else if (!m_CacheBackupDeviceDiagnosticTask.hasErrorOccurred())
			{
				Trace.println(109, Level.INFO, "In property change -- The test is completed." );
				m_CancelBeforeClose = false;
				m_TaskProgressDialogPanel.close();
				m_TestResults = m_CacheBackupDeviceDiagnosticTask.getResults();
				
				/*If entire set of tests are not completed, for the remaining set
				 * of tests in m_TestList whose results are not there in m_TestResults
				 * create a dummy FruDiagReturnData structure for the test Identifier
				 * and put that in the results*/
				for(int loop = m_TestResults.size(); loop < m_TestList.size(); loop++)
				{
					// For example, with one descriptor and no results, one placeholder is added
					// with status 0, return code 1 and that descriptor's identifier.
					FruDiagReturn sam_FruDiagReturn = new FruDiagReturn();
					FruDiagReturnData sam_FruDiagReturnData = new FruDiagReturnData();
					sam_FruDiagReturnData.setStatus(new FruDiagStatus(0));
					sam_FruDiagReturnData.setTestIdentifier(m_TestList.get(loop).getFruDiagTestIdentifier());
					sam_FruDiagReturn.setFruDiagReturnData(sam_FruDiagReturnData);
					sam_FruDiagReturn.setReturnCode(new ReturnCode(1));
					m_TestResults.add(sam_FruDiagReturn);
				}
				
				m_DataModel.put(TEST_RESULTS, m_TestResults);
				m_ContentPanel.refresh();
				m_RunButton.setEnabled(true);

			}
			else
			{
				close();
			}
		}

		if (pce.getPropertyName().equals(
						CacheBackupDeviceDiagnosticContentPanel.SELECT_CACHE_BACKUP_DEVICE_PROPERTY))
		{
			// The content panel reports through a Boolean whether Run may be used.
			m_RunButton.setEnabled((Boolean)pce.getNewValue());
		}
	}

	/**
	 * Cancel the Diagnostic operation. 
	 * This should also pass the results of the diagnostics
	 * that were completed before the cancel operation was executed.
	 */
	private void cancelDiagnostics()
	{
		// Need to send cancel call to the background task.
		m_Action.getTask().cancel(false);
		// Need to do the cancel call + get results operation.
		new BackgroundTaskAdapter(null, null)
		{
			// Carries the cancel reply from performOp to success or displayError.
			FruDiagReturn mi_FruDiagReturn = null;

			FruDiagReturnData  mi_FruDiagReturnData = null;

			public void passwordCancel()
			{
			}

			public void performOp() 
				throws ManagementOperationFailedException
			{
				Trace.println(109, Level.INFO,
						      "In canceldiagnostics -- The test is cancelled. "
						      + "So need to do call the cancel CacheBackupDevice Diagnostic facade call");
				mi_FruDiagReturn = m_Facade
						.cancelCacheBackupDeviceDiagnostic(
								m_ControllerInfo);
				// A return code other than 1 triggers exactly one retry, and the second reply is
				// kept whatever its code.
				if (mi_FruDiagReturn.getReturnCode().getValue() != 1)
				{
					Trace.println(109,
							      Level.WARNING,
							      "cancelCacheBackupDeviceDiagnostic call has returned back with " 
						    + "non-OK returncode. Retrying once again before exiting");
					mi_FruDiagReturn = m_Facade
					.cancelCacheBackupDeviceDiagnostic(
							m_ControllerInfo);
				}
			}

			public void success()
			{
				Trace.println(109, Level.INFO,
						      "In canceldiagnostics -- success."
						      + "The cancel CacheBackupDevice Diagnostic call "
						      + "is success. Get the results of the tests executed");
				// The cancel reply is appended as the result of the interrupted test, and its code
				// is not checked. For example, with one test and no prior results, the size
				// becomes 1 and no padding is added.
				m_TestResults = m_CacheBackupDeviceDiagnosticTask.getResults();
				m_TestResults.add(mi_FruDiagReturn);
				if (m_TestResults.size() < m_TestList.size())
				{
					for (int loop = m_TestResults.size(); loop < m_TestList
							.size(); loop++)
					{
						mi_FruDiagReturn = new FruDiagReturn();
						mi_FruDiagReturnData = new FruDiagReturnData();
						mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
						mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(loop).getFruDiagTestIdentifier());
						mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
						mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
						m_TestResults.add(mi_FruDiagReturn);
					}
				}
				m_DataModel.put(TEST_RESULTS, m_TestResults);
				m_ContentPanel.refresh();
				m_RunButton.setEnabled(true);
			}
            public void displayError(Exception e)
            {
				// Set to 1 when the status reply's test identifier already appears among the
				// results, so that test is not added twice.
				int testIdPresentFlag = 0;
            	Trace.println(109, Level.INFO,
            			"In canceldiagnostics -- displayError."
            			+ "The cancelCacheBackupDiagnostic call returns a exception.");
				m_TestResults = m_CacheBackupDeviceDiagnosticTask.getResults();
            	// This is non-null only if a cancel call returned before the exception; per
            	// performOp, that means the first reply was not 1 and the retry threw.
            	if(null != mi_FruDiagReturn)
            	{
            		if(mi_FruDiagReturn.getReturnCode().getValue() != 1)
            		{
            			Trace.println(109,
            					      Level.WARNING,
            					      "The cancelCacheBackupDeviceDiagnostic method returned a non-OK return code"
            					      + " even after retrying. So create a dummy FruDiagReturnData structure and"
            					      + " put that in the results.");
            			mi_FruDiagReturnData = new FruDiagReturnData();
            			mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
            			// The placeholder takes the identifier of the first test without a result,
            			// at index m_TestResults.size(), so there must be fewer results than
            			// tests.
            			mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());
            			mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
            			mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
            			m_HasErrorOccurred = true;
            		}
    				m_TestResults.add(mi_FruDiagReturn);
            	}
        		// Only the 543 code leads to recovery by reading the diagnostic status; any other
        		// failure is shown to the user.
        		if(e instanceof ManagementOperationFailedException)
        		{
        			ManagementOperationFailedException moe = (ManagementOperationFailedException)e;
        			// 543: the diagnostic is not running
        			if(moe.getJALReturnCode().getValue() == 543)
        			{
        				Trace.println(109, Level.INFO,
        						      "In canceldiagnostics -- displayError."
        						      + "The cancelCacheBackupDeviceDiagnostic call returns a mgmt operation "
        						      + "exception RETCODE_DIAG_NOT_RUNNING.");
        				try
        				{
            				// Same single-retry rule as the cancel call: the second reply is kept
            				// whatever its code.
            				mi_FruDiagReturn = m_Facade.getCacheBackupDeviceDiagnosticStatus(m_ControllerInfo);
            				if(mi_FruDiagReturn.getReturnCode().getValue() != 1)
            				{
            					Trace.println(109,
            							      Level.WARNING,
            							      "getCacheBackupDeviceDiagnosticStatus call has returned back" 
            							      + " with non-OK returncode. Retrying once again before exiting");
            					mi_FruDiagReturn = m_Facade.getCacheBackupDeviceDiagnosticStatus(m_ControllerInfo);
            				} 
            				Iterator it = m_TestResults.listIterator();
							// The scan runs only for an OK status reply that carries data;
							// otherwise the flag stays 0 and the reply is appended below.
							if ((mi_FruDiagReturn.getReturnCode().getValue() == 1)
									&& (mi_FruDiagReturn
											.getFruDiagReturnData() != null))
							{
            					while(it.hasNext())
            					{
            						FruDiagReturn frv = (FruDiagReturn)it.next();
            						if(frv.getFruDiagReturnData().getTestIdentifier().getValue()
            									== mi_FruDiagReturn.getFruDiagReturnData().getTestIdentifier()
            													.getValue())
            						{
            							testIdPresentFlag = 1;
            							break;
            						}
            					}
            				}
            				if(testIdPresentFlag == 0)
            				{
								// A status reply that is still not OK is turned into a placeholder
								// for the first test without a result before it is appended.
								if (null != mi_FruDiagReturn
										&& mi_FruDiagReturn.getReturnCode()
												.getValue() != 1)
								{
	            					Trace.println(109, Level.WARNING,
	            							      "The getCacheBackupDeviceDiagnosticStatus method returned a non-OK return code"
	            							      + " even after retrying. So create a dummy FruDiagReturnData structure and"
	            						      + " put that in the results.");
	            					mi_FruDiagReturnData = new FruDiagReturnData();
	            					mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
	            					mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(m_TestResults.size()).getFruDiagTestIdentifier());
	            					mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
	            					mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
	            					m_HasErrorOccurred = true;
	            				}
	        					m_TestResults.add(mi_FruDiagReturn);
            				}
            				// Any tests still without an entry get placeholders, so TEST_RESULTS
            				// has one entry per descriptor.
            				for(int loop = m_TestResults.size(); loop < m_TestList.size(); loop++)
            				{
            					mi_FruDiagReturn = new FruDiagReturn();
            					mi_FruDiagReturnData = new FruDiagReturnData();
            					mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
            					mi_FruDiagReturnData.setTestIdentifier(m_TestList.get(loop).getFruDiagTestIdentifier());
            					mi_FruDiagReturn.setFruDiagReturnData(mi_FruDiagReturnData);
            					mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
            					m_TestResults.add(mi_FruDiagReturn);
            				}
            					
            				m_DataModel.put(TEST_RESULTS, m_TestResults);
            				m_ContentPanel.refresh();
            				m_RunButton.setEnabled(true);
            			}
        				catch(ManagementOperationFailedException moe1)
        				{
		        			// If the status calls fail, the error is shown and Run re-enabled, but
		        			// no results are published to the content panel.
		        			super.displayError(moe1);

		        			Trace.println(109,
		        					      Level.SEVERE,
		          				          "An exception has occured with a return code value of "
		        	     		          + moe1.getSymbolReturnCodeValue() + ". "
		        					      + "Hence unable to cancel the diagnostic test.");
		        			m_RunButton.setEnabled(true);
        				}
        			}
        			else
        			{
	        			super.displayError(moe);

	        			Trace.println(109,
	        					      Level.SEVERE,
	          				          "An exception has occured with a return code value of "
	        	     		          + moe.getSymbolReturnCodeValue() + ". "
	        					      + "Hence unable to cancel the " 
	        					      + "diagnostic test.");
	        			m_RunButton.setEnabled(true);
        			}
        		}
        		else
        		{
        			// For exceptions other than ManagementOperationFailedException, the error is
        			// shown and traced, and the Run button's state is not changed.
        			super.displayError(e);
        			Trace.println(109, Level.SEVERE,
          				          "An exception has occured with a return code value of "
        	     		          + e.getMessage() + ". "
        					      + "Hence unable to cancel the diagnostic test.");
        		}
            }
        }.start();
	}

	/**
	 * Method used to handle exceptions.
	 * 
	 * @param e the exception object.
	 */
	protected void handleException(final Exception e)
	{
		Trace.println(109,
				"Inside handleException ---Handling the Exception that occured during the Create Security Key Operation");

		if (e instanceof ManagementOperationFailedException)
		{
			ManagementOperationFailedException moe = (ManagementOperationFailedException) e;

			// The extra detail is built only when trace level 79 is active.
			if (Trace.isTracing(79))
			{
				Trace.println(79, "An exception has occured with a return code value of "
						+ moe.getJALReturnCode().getValue() + ". Hence unable to create and set the "
						+ "lockkey during create and set lock key operation");
			}
		}
		// Every exception, whatever its type, ends by closing this panel.
		close();
	}
	
	/*Refreshes the content panel and resets the test lists and cancel state*/
	private void init()
	{
		// Fresh lists keep a previous run's results out of the new one, and setting the cancel
		// flag to true means any close before a normal DONE counts as a cancel.
		m_ContentPanel.refresh();
		m_TestResults = new ArrayList<FruDiagReturn>();
		m_TestList = new ArrayList<FruDiagDescriptor>();
		m_CancelBeforeClose = true;
	}

	public static boolean getHasErrorOccurred()
	{
		return m_HasErrorOccurred;
	}

	/**
	 * Lets other code clear the shared flag, since nothing in this class resets it to false.
	 */
	public static void setHasErrorOccurred(boolean inHasErrorOccurred)
	{
		m_HasErrorOccurred = inHasErrorOccurred;
	}
	
	/**
	 * Action handler for the run the diagnostics button.
	 */
	class HandleCommitAction extends AbstractAction
	{
		/**
		 * Constructor for the run action handler.
		 */
		public HandleCommitAction()
		{
			// Uses the same resource text as buildGUI, so the button label does not change when
			// setAction applies this NAME.
			super.putValue(NAME, Resource
					.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
		}

		/**
		 * Event handler for the run the diagnostics button.
		 * 
		 * @param e
		 *            the ActionEvent object.
		 */
		public void actionPerformed(ActionEvent e)
		{
			try
			{
				// Pushes the content panel's selections into m_DataModel first, because
				// performCommitAction reads its choices from there.
				m_ContentPanel.updateModel(true);
				performCommitAction();
			}
			catch (Exception ex)
			{
				// Exceptions are only traced, so the Run button stays in whatever state it had
				// when the exception occurred.
				Trace.println(109, Level.INFO,
						"In HandleCommitAction -- catch block." + "An Exception has occurred" + ex);
			}
		}
	}
}
