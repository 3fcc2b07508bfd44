/*
 * Dialog panel that lets the user pick basic or extended cache memory tests, runs them through a
 * background DiagnosticsTask with a modal progress dialog, and shows the results in the content
 * panel. The selection flags are read from the map the content panel is built with.
 * performCommitAction turns them into a descriptor list. The task's DONE event or a cancel then
 * writes results back into that map under TEST_RESULTS and refreshes the panel.
 * m_CancelBeforeClose links the two paths: while it is true, closing the progress dialog runs
 * cancelDiagnostics, which asks the controller to stop and pads the results with not-run entries.
 */
package zaltevo.v1060api09.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.ControllerInfo;
import zaltevo.v1060api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.util.BackgroundTaskAdapter;
import zaltevo.v1060api09.shared.task.Task;
import zaltevo.v1060api09.shared.task.TaskAction;
import zaltevo.v1060api09.shared.task.TaskFactory;
import zaltevo.v1060api09.shared.wizard.DialogPanel;
import zaltevo.v1060api09.shared.wizard.DialogPanelEvent;
import zaltevo.v1060api09.shared.wizard.DialogPanelListener;
import zaltevo.v1060api09.symbol.FruDiagStatus;
import zaltevo.versioned.symbol.FruDiagDescriptor;
import zaltevo.versioned.symbol.FruDiagReturn;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

public class CacheMemoryDiagnosticDialogPanel extends DialogPanel implements PropertyChangeListener {

	// Type of the Diagnostic Test.
	static final String BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Basic Diagnostic Button Status value";
	static final String EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Extended Diagnostic Button Status value";

	// Name of the Test.
	static final String DMA_COPY_SERVICE_TEST_BUTTON_STATUS = "DMA Copy Service Test Button Status value";
	static final String MARCH_C_TEST_BUTTON_STATUS = "March C Test Button Status value";
	static final String PATTERNS_TEST_BUTTON_STATUS = "Patterns Test Button Status value";
	static final String PSEUDORANDOM_PATTERN_TEST_BUTTON_STATUS = "Pseudorandom Patterns Test Button Status value";

	/**
	 * Key under which a list of FruDiagReturn results is stored for the content panel to show
	 * after a run or a cancel.
	 */
	static final String TEST_RESULTS = "Test Results value";

	private StorageArrayFacade m_Facade;
	private ControllerInfo m_ControllerInfo;
	private HelpBroker m_HelpBroker;
	private JButton m_RunButton;
	/**
	 * Raw map shared with the content panel; it holds the Boolean selection flags and the results
	 * list under the keys above.
	 */
	private Map m_DataModel;
	private boolean m_IsEmbedded;
	private CacheMemoryDiagnosticContentPanel m_ContentPanel;
	private DiagnosticsTask m_CacheMemoryDiagnosticTask;
	private TaskProgressDialogPanel m_TaskProgressDialogPanel;
	private TaskAction m_Action;
	
	/**
	 * Results assembled by the cancel path; on a normal finish the task's own list is stored
	 * instead.
	 */
	private ArrayList<FruDiagReturn> m_TestResults;
	/**
	 * Descriptors rebuilt on each run after init clears them, then handed to the task, which reads
	 * them by index.
	 */
	private ArrayList<FruDiagDescriptor> m_TestList;
	
	/**
	 * True while closing the progress dialog should cancel the running test. init sets it;
	 * propertyChange clears it on success or error, so its own close of the dialog sends no
	 * cancel.
	 */
	private boolean m_CancelBeforeClose;
	
	public CacheMemoryDiagnosticDialogPanel(Window in_Window,
			StorageArrayFacade in_Facade, ControllerInfo in_ControllerInfo,
			HelpBroker in_HelpBroker, boolean in_IsEmbedded) {
		super(6, in_IsEmbedded);

		Trace.println(109,java.util.logging.Level.INFO,"Inside the CacheMemoryDiagnosticDialogPanel constructor");
		m_Facade = in_Facade;
		m_ControllerInfo = in_ControllerInfo;
		this.m_HelpBroker = in_HelpBroker;
		this.m_IsEmbedded = in_IsEmbedded;

		m_RunButton = new JButton();
		m_DataModel = new HashMap();
		// buildGUI uses m_RunButton and m_DataModel, so both are created first.
		buildGUI();
	}

	private void buildGUI() {
		m_ContentPanel = new CacheMemoryDiagnosticContentPanel(m_DataModel,
				m_IsEmbedded);

		setTitle(Resource.getString("CACHE_MEMORY_DIAGNOSTIC_DIALOG_TITLE"));
		m_RunButton.setText(Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
		m_RunButton.setMnemonic(Resource
				.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC"));
		m_RunButton.setActionCommand(DialogPanel.APPLY_LABEL);
		addButton(m_RunButton);
		setDefaultButton(m_RunButton);
		addCancelButton();
		setHelpBroker(m_HelpBroker);
		addHelpButton(m_HelpBroker);
		setContentPanel(m_ContentPanel);
	}

	/**
	 * Builds the test list from the selection flags, starts a DiagnosticsTask under a background
	 * progress action, disables Run and shows the progress dialog. Run is re-enabled later by
	 * propertyChange or by the cancel path.
	 */
	public void performCommitAction() throws Exception {
		zaltevo.v1060api09.symbol.FruDiagDescriptor in_Test = null;
		int in_TestType = 1; // basic test type
		int in_TestIdentifier = 0;
		
		
		Trace.println(109, java.util.logging.Level.INFO,"Inside the performCommitAction ---Entered after the " + m_RunButton.getText() + " button has been clicked");

		// init clears the lists and arms the cancel flag, so each run starts from an empty test
		// list.
		init();
		zaltevo.v1060api09.symbol.FruDiagDescriptor in_TestInBasic = new zaltevo.v1060api09.symbol.FruDiagDescriptor();
	
		// If basic is selected then two TestList with same in_TestType and different
		// TestIdentifier.
		if((boolean)m_DataModel.get(BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS)) {
			Trace.println(109,java.util.logging.Level.INFO,"The Basic radio button is selected. So the two basic tests needs to be executed");
			
			in_TestInBasic.getFruDiagTestType().setValue(in_TestType);
			in_TestInBasic.getFruDiagTestIdentifier().setValue(1); // byte enable test
			m_TestList.add(in_TestInBasic);
			in_TestInBasic = new zaltevo.v1060api09.symbol.FruDiagDescriptor();
			in_TestInBasic.getFruDiagTestType().setValue(in_TestType);
			in_TestInBasic.getFruDiagTestIdentifier().setValue(2); // ECC test
			m_TestList.add(in_TestInBasic);
		}
		else {
			// Extended queues exactly one descriptor of type 2. The first set flag wins, in the
			// order 6, 3, 4, 5, and if none is set the identifier stays 0. With neither basic nor
			// extended set, no descriptor is added.
			if((boolean)m_DataModel.get(EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS)) {
				if((boolean)m_DataModel.get(DMA_COPY_SERVICE_TEST_BUTTON_STATUS)) {
					Trace.println(109,java.util.logging.Level.INFO,"The Extended test DMA Copy Service test is selected to be executed");
					in_TestIdentifier = 6;
				}
				else if((boolean)m_DataModel.get(MARCH_C_TEST_BUTTON_STATUS)){
					Trace.println(109,java.util.logging.Level.INFO,"The March C test DMA Copy Service test is selected to be executed");
					in_TestIdentifier = 3;
				}
				else if((boolean)m_DataModel.get(PATTERNS_TEST_BUTTON_STATUS)){
					Trace.println(109,java.util.logging.Level.INFO,"The Patterns test DMA Copy Service test is selected to be executed");
					in_TestIdentifier = 4;
				}
				else if((boolean)m_DataModel.get(PSEUDORANDOM_PATTERN_TEST_BUTTON_STATUS)){
					Trace.println(109,java.util.logging.Level.INFO,"The Pseudorandom patterns test DMA Copy Service test is selected to be executed");
					in_TestIdentifier = 5;
				}
			
				in_Test = new zaltevo.v1060api09.symbol.FruDiagDescriptor();			
				in_Test.getFruDiagTestType().setValue(2); // extended test type
				in_Test.getFruDiagTestIdentifier().setValue(in_TestIdentifier);
				m_TestList.add(in_Test);
			}
		}
		
		// The task gets the same list object that the cancel path later reads for padding, so its
		// size fixes how many result rows appear.
		m_CacheMemoryDiagnosticTask = new DiagnosticsTask(m_Facade,
				DiagnosticsTask.CACHE_MEMORY_DIAGNOSTICS, m_TestList,
				m_ControllerInfo);
		
		// propertyChange on this panel receives the task's state change to DONE.
		m_CacheMemoryDiagnosticTask.addPropertyChangeListener(this);
		
		// Create a BackgroundProgressTask to show a progress dialog.
		m_Action = TaskFactory
				.createBackgroundProgressTask(
						m_CacheMemoryDiagnosticTask,
						SwingUtilities.getWindowAncestor(this),
						Resource
								.getString("DIAGNOSTIC_PROGRESS_TEXT_FORMAT"),
						"", false);

		m_TaskProgressDialogPanel = new TaskProgressDialogPanel(m_Action);

		// Run the Action.
		m_Action.run();
		
		Trace.println(109,java.util.logging.Level.INFO,"Start the diagnostics task");
		
		// Run stays disabled until propertyChange or the cancel path enables it again.
		m_RunButton.setEnabled(false);		

		m_TaskProgressDialogPanel.showDialog(SwingUtilities
				.getWindowAncestor(this), true);
		
		
		// When the progress dialog is closed while a test is still running,
		// the running diagnostic is cancelled instead of waiting for it to complete.
		m_TaskProgressDialogPanel.addDialogPanelListener( new DialogPanelListener () {
			// The flag is false when propertyChange closed the dialog itself after success or
			// error, so that close sends no cancel.
			public void panelClosed(DialogPanelEvent in_DialogEvent) {
				DialogPanel dialog = (DialogPanel) in_DialogEvent.getSource();
				
				// only when cancel button of progress dialog is selected cancel the diagnostics.
				if(m_CancelBeforeClose)
					cancelDiagnostics ();
			}
			} );		
		}
	
	// Handles the task's state change to DONE.
	public void propertyChange(PropertyChangeEvent evt) {
		// Only the DONE transition is handled; the branches check error first, then cancellation,
		// then normal completion.
		if ("state" == evt.getPropertyName()
				&& evt.getNewValue() == Task.State.DONE) {
			// On error the flag is cleared before closing the dialog, so the close listener does
			// not cancel, and no results are stored.
			if(m_CacheMemoryDiagnosticTask.hasErrorOccurred()) {
				Trace.println(109,java.util.logging.Level.SEVERE,"In property change -- An exception has ocurred.");
				m_CancelBeforeClose = false;
				m_TaskProgressDialogPanel.close();
				m_RunButton.setEnabled(true);
			}
			else if(m_CacheMemoryDiagnosticTask.isCancelled()){
				Trace.println(109,java.util.logging.Level.INFO,"In property change -- The test is cancelled.");
				m_CancelBeforeClose = true;
			}
			else if (!m_CacheMemoryDiagnosticTask.hasErrorOccurred()) {
				Trace.println(109,java.util.logging.Level.INFO,"In property change -- The test is completed.");	
				m_CancelBeforeClose = false;
				m_TaskProgressDialogPanel.close();
				// Normal completion publishes the task's own list, one FruDiagReturn per finished
				// test, and refreshes the content panel.
				m_DataModel.put(TEST_RESULTS, m_CacheMemoryDiagnosticTask
						.getResults());
				m_ContentPanel.refresh();
				m_RunButton.setEnabled(true);
			}
			else
				close();
		}
	}
	
	/**
	 * Flags the task as cancelled, then asks the controller to cancel the cache test on a
	 * BackgroundTaskAdapter. The outcome is a result list with one entry per queued test.
	 */
	private void cancelDiagnostics () {
		// The task's loop stops once isCancelled reports true; it checks before each test start
		// and after each poll.
		m_Action.getTask().cancel(false);
		BackgroundTaskAdapter t = new BackgroundTaskAdapter(
					null,
					null) {
				
				// Holds the return of the cancel call for success, then is reused for the padding
				// entries.
				zaltevo.v1060api09.symbol.FruDiagReturn mi_FruDiagReturn = null;
				
				public void passwordCancel() {
				}

				public void performOp()
						throws ManagementOperationFailedException {
					Trace.println(109,java.util.logging.Level.INFO,"In canceldiagnostics -- The test is cancelled. So need to do call the cancelCacheMemoryDiagnostic facade call");
					mi_FruDiagReturn = m_Facade
							.cancelCacheMemoryDiagnostic(
									m_ControllerInfo);				
				}

				public void success() {

						Trace.println(109,java.util.logging.Level.INFO,"In canceldiagnostics -- success.The cancelCacheMemoryDiagnostic call is success. Get the results of the tests executed");	
						// This is the task's own list, so the appends below also change what the
						// task's getResults returns.
						m_TestResults = m_CacheMemoryDiagnosticTask.getResults();
						
						// The task results hold only the tests that got executed.

						// Add the last test returned by the cancelCacheMemoryDiagnostic call,
						// then mark the remaining tests as not run.
						m_TestResults.add(mi_FruDiagReturn);
						
						// Padding example: with three queued tests, one finished result plus the
						// cancelled one gives size 2. Index 2 then gets an entry with status 0 and
						// its queued test identifier.
						if(m_TestResults.size() < m_TestList.size()) {
							for(int i = m_TestResults.size(); i<m_TestList.size(); i++) {
								mi_FruDiagReturn = new zaltevo.v1060api09.symbol.FruDiagReturn();
								mi_FruDiagReturn.setStatus(new FruDiagStatus(0));
								mi_FruDiagReturn.setTestIdentifier(((zaltevo.v1060api09.symbol.FruDiagDescriptor) m_TestList.get(i)).getFruDiagTestIdentifier());
								m_TestResults.add(mi_FruDiagReturn);
							}
						}
						
						m_DataModel.put(TEST_RESULTS, m_TestResults);
						m_ContentPanel.refresh();
						m_RunButton.setEnabled(true);
						return;
				}

				// Handles a failed cancel call. On the not-running return code the last result is
				// fetched from the status call instead; other failures are shown and no results
				// are stored.
				public void displayError(Exception in_ExceptionCatch) {
					int in_FoundFlag = 0; // 0 - if the test is not in the results yet.
					
					Trace.println(109,java.util.logging.Level.INFO,"In canceldiagnostics -- displayError.The cancelCacheMemoryDiagnostic call returns a exception.");	
					if(in_ExceptionCatch instanceof ManagementOperationFailedException) {
						ManagementOperationFailedException exception_handler = (ManagementOperationFailedException)in_ExceptionCatch;
						
						// If diagnostic is already done and cancel is asked on non running
						// diagnostic test, then catch the exception and get the result of 
						// last run test. Go with other exception case.
						if(exception_handler.getJALReturnCode().getValue() == 543) { // RETCODE_DIAG_NOT_RUNNING
							Trace.println(109,java.util.logging.Level.INFO,"In canceldiagnostics -- displayError.The cancelCacheMemoryDiagnostic call returns a mgmt operation exception RETCODE_DIAG_NOT_RUNNING.");
							try {
								// The status call reports the last test, which is added only if no
								// result has the same test identifier, since the task may have
								// recorded it already.
								mi_FruDiagReturn = m_Facade.getCacheMemoryDiagnosticStatus(m_ControllerInfo);
								m_TestResults = m_CacheMemoryDiagnosticTask.getResults();
								// The task results hold only the tests that got executed.
								
								// Add the last test from the status call unless it is already
								// in the results, then mark the remaining tests as not run.
								Iterator<FruDiagReturn> it = m_TestResults.listIterator();

								while(it.hasNext()) {
									zaltevo.v1060api09.symbol.FruDiagReturn mi_FruDiagReturnTemp = (zaltevo.v1060api09.symbol.FruDiagReturn) it.next();
									if(mi_FruDiagReturnTemp.getTestIdentifier().getValue() == mi_FruDiagReturn.getTestIdentifier().getValue()) {
										in_FoundFlag = 1; // the test is found is list;
										break;
									}
								}
								if(in_FoundFlag == 0)
									m_TestResults.add(mi_FruDiagReturn);

								// Same padding as in success: each queued test past the current
								// result count gets a status 0 entry.
								for(int i = m_TestResults.size(); i<m_TestList.size(); i++) {
									mi_FruDiagReturn = new zaltevo.v1060api09.symbol.FruDiagReturn();
									mi_FruDiagReturn.setStatus(new FruDiagStatus(0));
									mi_FruDiagReturn.setTestIdentifier(((zaltevo.v1060api09.symbol.FruDiagDescriptor) m_TestList.get(i)).getFruDiagTestIdentifier());
									m_TestResults.add(mi_FruDiagReturn);
								}
								
								m_DataModel.put(TEST_RESULTS, m_TestResults);
								m_ContentPanel.refresh();
								m_RunButton.setEnabled(true);
								return;
							}catch(ManagementOperationFailedException em_JalCatch) {
								// When the status call also fails, the error is shown and no
								// results are stored.
								super.displayError(em_JalCatch);
								
								Trace.println(109,java.util.logging.Level.SEVERE,"An exception has occured with a return code value of "+ em_JalCatch.getMessage() +
										". Hence unable to cancel the diagnostic test.");
							}
						}
						else {
							super.displayError(exception_handler);
							Trace.println(109,java.util.logging.Level.SEVERE,"An exception has occured with a return code value of "+ exception_handler.getMessage() +
									". Hence unable to cancel the diagnostic test.");						
						}
					}
					else
					{
						super.displayError(in_ExceptionCatch);
						Trace.println(109,java.util.logging.Level.SEVERE,"An exception has occured with a return code value of "+ in_ExceptionCatch.getMessage() +
								". Hence unable to cancel the diagnostic test.");						
					}
				}
			};

			t.start();
	}

	/**
	 * Called at the start of each run: clears both lists and arms m_CancelBeforeClose, so closing
	 * the progress dialog mid-run cancels the test.
	 */
	private void init() {
		m_ContentPanel.refresh();
		m_TestResults = new ArrayList<FruDiagReturn>();
		m_TestList = new ArrayList<FruDiagDescriptor>();		
		m_CancelBeforeClose = true;
	}	
}
