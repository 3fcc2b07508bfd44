/*
 * Runs controller diagnostics from a dialog panel and shows their per-test results. The content
 * panel and this panel share a map model: the content panel writes the Basic/Extended and per-test
 * selections into it, performCommitAction turns them into a list of test descriptors, and a
 * background DiagnosticsTask runs them behind a progress dialog. When the task reports DONE,
 * propertyChange pads the results to one entry per requested test, stores them under TEST_RESULTS
 * and refreshes the content panel. If the progress dialog closes while a cancel is pending,
 * cancelDiagnostics asks the controller to stop and builds the result list from whatever came
 * back. A static flag records failures for other code to read.
 */
package zaltevo.v1152api2.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.util.BackgroundTaskAdapter;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.shared.task.Task;
import zaltevo.v1152api2.shared.task.TaskAction;
import zaltevo.v1152api2.shared.task.TaskFactory;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanelEvent;
import zaltevo.v1152api2.shared.wizard.DialogPanelListener;
import zaltevo.v1152api2.symbol.FruDiagDescriptor;
import zaltevo.v1152api2.symbol.FruDiagReturn;
import zaltevo.v1152api2.symbol.FruDiagReturnData;
import zaltevo.v1152api2.symbol.FruDiagStatus;
import zaltevo.v1152api2.symbol.ReturnCode;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;

public class BaseControllerDiagnosticDialogPanel extends DialogPanel implements
		PropertyChangeListener {

	/**
	 * Keys into m_DataModel; package-private so other classes in this package can read and write
	 * the same entries.
	 */
	static final String BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Basic Diagnostic Button Status value";
	static final String EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS = "Extended Diagnostic Button Status value";

	static final String SRAM_TEST_BUTTON_STATUS = "SRAM Test Button Status value";
	static final String FIFO_CHANNEL_TEST_BUTTON_STATUS = "FIFO Channel Test Button Status value";
	static final String DATA_COPY_TEST_BUTTON_STATUS = "Data Copy Test Button Status value";
	static final String RAID_5_PARITY_TEST_BUTTON_STATUS = "RAID 5 Parity Test Button Status value";
	static final String RAID_6_PARITY_TEST_BUTTON_STATUS = "RAID 6 Parity Test Button Status value";
	/**
	 * Key under which the final ArrayList of FruDiagReturn is stored before the content panel is
	 * refreshed.
	 */
	static final String TEST_RESULTS = "Test Results value";

	private static final TraceComponent DIAGNOSTICS_TRACE_COMPONENT = Trace
			.getComponent(109);

	private StorageArrayFacade m_Facade;
	private ControllerInfo m_ControllerInfo;
	private HelpBroker m_HelpBroker;
	private JButton m_RunButton;
	/**
	 * Shared with the content panel, which fills the button-status keys in updateModel and reads
	 * TEST_RESULTS on refresh.
	 */
	private Map m_DataModel;
	private boolean m_IsEmbedded;
	private BaseControllerDiagnosticContentPanel m_ContentPanel;
	private DiagnosticsTask m_BaseControllerDiagnosticTask;
	private TaskProgressDialogPanel m_TaskProgressDialogPanel;
	private TaskAction m_Action;
	/**
	 * Kept parallel to m_TestList by index: every completion path appends placeholders until both
	 * lists have the same size.
	 */
	private ArrayList<FruDiagReturn> m_TestResults;
	/**
	 * Descriptors for the run in progress, rebuilt by init on each Run click.
	 */
	private ArrayList<FruDiagDescriptor> m_TestList;
	/**
	 * Set true by init and cleared only when the task ends normally or with an error, so closing
	 * the progress dialog while it is still true is treated as a cancel.
	 */
	private boolean m_CancelBeforeClose;
	/**
	 * Static, so it is shared by every instance and persists until setHasErrorOccurred resets it.
	 */
	private static boolean m_HasErrorOccurred = false;
	/**
	 * Used only as the owner window of the busy task started from the cancel path.
	 */
	private Window m_Parent = null;

	public BaseControllerDiagnosticDialogPanel(Window parent,
			StorageArrayFacade facade, ControllerInfo controllerinfo,
			HelpBroker helpBroker, boolean isEmbedded) {
		// The panel starts with no stock buttons; Run, Cancel and Help are added in buildGUI.
		super(DialogPanel.ButtonOption.NO_BUTTONS);

		DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
				"Inside the BaseControllerDiagnosticDialogPanel constructor");
		m_Facade = facade;
		m_Parent = parent;
		m_ControllerInfo = controllerinfo;
		m_HelpBroker = helpBroker;
		m_IsEmbedded = isEmbedded;
		// Must exist before buildGUI, because the content panel is built around this same map.
		m_DataModel = new HashMap();

		buildGUI();

	} // constructor

	private void buildGUI() // build the panel
	{
		m_ContentPanel = new BaseControllerDiagnosticContentPanel(m_DataModel,
				m_IsEmbedded, m_ControllerInfo.getBoardID());
		setTitle(Resource.getString("BASE_CONTROLLER_DIAGNOSTIC_DIALOG_TITLE"));

		// set up the buttons
		m_RunButton = new JButton();
		m_RunButton.setText(Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
		m_RunButton.setMnemonic(Resource
				.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC"));
		// setAction below reconfigures the button from HandleCommitAction, which carries the same
		// resource text and mnemonic.
		m_RunButton.setActionCommand(DialogPanel.APPLY_LABEL);
		addButton(m_RunButton);
		setDefaultButton(m_RunButton);

		addCancelButton();
		setHelpBroker(m_HelpBroker);
		addHelpButton(m_HelpBroker);

		// Set the Content Panel
		setContentPanel(m_ContentPanel);
		m_RunButton.setAction(new HandleCommitAction());
	}

	/**
	 * Builds the test list from the model, starts the diagnostics task with a progress dialog and
	 * wires the close handling; expects updateModel to have filled the model first.
	 */
	public void performCommitAction() throws Exception {
		FruDiagDescriptor fruDesc = null;
		int testIdentifier = 0;

		DIAGNOSTICS_TRACE_COMPONENT
				.println(Level.INFO,
						"Inside the performCommitAction ---Entered after the "
								+ m_RunButton.getText()
								+ " button has been clicked");

		// Resets results, test list and the cancel flag so nothing from a previous run leaks into
		// this one.
		init();

		fruDesc = new FruDiagDescriptor();
		// The cast unboxes the stored Boolean, so every key read here must have been written by
		// updateModel; an exception escapes to HandleCommitAction, which only traces it.
		if (((Boolean) m_DataModel.get(BASIC_DIAGNOSTIC_TYPE_BUTTON_STATUS)))// Basic
																				// diagnostics
																				// is
																				// selected
																				// to
																				// be
																				// executed.
		{
			DIAGNOSTICS_TRACE_COMPONENT
					.println(Level.INFO,
							"The Basic radio button is selected. So the two basic tests needs to be executed");
			// Basic mode queues two descriptors of test type 1, identifiers 19 and 20.
			fruDesc.getFruDiagTestType().setValue(1);
			fruDesc.getFruDiagTestIdentifier().setValue(19);
			m_TestList.add(fruDesc);
			// A fresh descriptor is needed because the list keeps a reference to the first one.
			fruDesc = new FruDiagDescriptor();
			fruDesc.getFruDiagTestType().setValue(1);
			fruDesc.getFruDiagTestIdentifier().setValue(20);
			m_TestList.add(fruDesc);

		} else if (((Boolean) m_DataModel
				.get(EXTENDED_DIAGNOSTIC_TYPE_BUTTON_STATUS))) // Extended
																// Diagnostics
																// is selected
																// to be
																// executed.
		{
			// check for which test is selected
			if (((Boolean) m_DataModel.get(SRAM_TEST_BUTTON_STATUS))) {
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
						"The SRAM test is selected to be executed");
				// Only the first selected extended test in this order is used; exactly one
				// descriptor of type 2 is queued.
				testIdentifier = 21;
			} else if (((Boolean) m_DataModel
					.get(FIFO_CHANNEL_TEST_BUTTON_STATUS))) {
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
						"The FIFO channel test is selected to be executed");
				testIdentifier = 22;
			} else if (((Boolean) m_DataModel
					.get(DATA_COPY_TEST_BUTTON_STATUS))) {
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
						"The Data copy test is selected to be executed");
				testIdentifier = 23;
			} else if (((Boolean) m_DataModel
					.get(RAID_5_PARITY_TEST_BUTTON_STATUS))) {
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
						"The RAID 5 parity test is selected to be executed");
				testIdentifier = 24;
			} else if (((Boolean) m_DataModel
					.get(RAID_6_PARITY_TEST_BUTTON_STATUS))) {
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
						"The RAID 6 parity test is selected to be executed");
				testIdentifier = 25;
			}

			fruDesc.getFruDiagTestType().setValue(2);
			fruDesc.getFruDiagTestIdentifier().setValue(testIdentifier);
			m_TestList.add(fruDesc);

		}

		// This panel listens to the task's property changes so propertyChange can react when it
		// reaches DONE.
		m_BaseControllerDiagnosticTask = new DiagnosticsTask(m_Facade, 4,
				m_TestList, m_ControllerInfo);
		m_BaseControllerDiagnosticTask.addPropertyChangeListener(this);

		// create a TaskAction for this task and run it
		m_Action = TaskFactory.createBackgroundProgressTask(
				m_BaseControllerDiagnosticTask, getParentWindow(),
				Resource.getString("DIAGNOSTIC_PROGRESS_TEXT_FORMAT"), "",
				false);

		// create a TaskProgressDialogPanel and show it
		m_TaskProgressDialogPanel = new TaskProgressDialogPanel(m_Action);
		// The task is started before the close listener is attached and before the progress dialog
		// is shown.
		m_Action.run();

		DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
				"Start the diagnostics task");

		// Disabled during the run; each completion path re-enables it.
		m_RunButton.setEnabled(false);

		m_TaskProgressDialogPanel.addDialogPanelListener(new DialogPanelListener() {

			public void panelClosed(DialogPanelEvent event) {
				{
					// m_CancelBeforeClose is still true only if the task has not ended normally or
					// with an error, or if it reported cancellation.
					if (m_CancelBeforeClose == true) {
						cancelDiagnostics();
					} else {
						// On a normal or failed close, a bad return code from the task sets the
						// shared static error flag.
						if (true == m_BaseControllerDiagnosticTask
								.isRetunCodeNotOK()) {
							m_HasErrorOccurred = true;
						}
					}
				}
			}
		});

		m_TaskProgressDialogPanel.showDialog(getParentWindow(), true);

	} // performCommitAction()

	/**
	 * Property change listener method.
	 *
	 * @param event
	 *            the property change event
	 */
	@Override
	public void propertyChange(PropertyChangeEvent event) {

		// Reacts only when the task's state becomes DONE; the error check comes first, then
		// cancellation, then success.
		if ((event.getPropertyName() == "state")
				&& (event.getNewValue() == Task.State.DONE)) {
			if (m_BaseControllerDiagnosticTask.hasErrorOccurred()) {
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.SEVERE,
						"In property change -- An exception has ocurred.");
				// Cleared before closing so the close listener records the error instead of
				// issuing a cancel.
				m_CancelBeforeClose = false;
				m_TaskProgressDialogPanel.close();
				m_RunButton.setEnabled(true);
			} else if (m_BaseControllerDiagnosticTask.isCancelled()) {
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
						"In property change -- The test is cancelled.");
				// The progress dialog is not closed here; its later close sees the flag and runs
				// cancelDiagnostics.
				m_CancelBeforeClose = true;
			} else if (!m_BaseControllerDiagnosticTask.hasErrorOccurred()) {
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
						"In property change -- The test is completed.");
				m_CancelBeforeClose = false;
				try {
					// Pauses the calling thread for one second before closing the progress dialog;
					// an interruption is ignored.
					Thread.sleep(1000);
				} catch (Exception e) {

				}
				m_TaskProgressDialogPanel.close();

				// Get the diagnostic results
				m_TestResults = (ArrayList<FruDiagReturn>) m_BaseControllerDiagnosticTask
						.getResults();

				// For example, a basic run queues 2 tests; if the task returns 1 result, i runs
				// from 1 to 1 and adds one placeholder for test 20, with status 0 and return code
				// 1.
				if (m_TestResults.size() < m_TestList.size()) {
					for (int i = m_TestResults.size(); i < m_TestList.size(); i++) {
						FruDiagReturn fruDiagReturn = new FruDiagReturn();
						FruDiagReturnData fruDiagReturnData = new FruDiagReturnData();
						fruDiagReturnData.setStatus(new FruDiagStatus(0));
						fruDiagReturnData
								.setTestIdentifier(m_TestList.get(i)
										.getFruDiagTestIdentifier());
						fruDiagReturn.setFruDiagReturnData(fruDiagReturnData);
						fruDiagReturn.setReturnCode(new ReturnCode(1));
						m_TestResults.add(fruDiagReturn);
					}
				}

				// The same list object is stored and then read by the content panel on refresh.
				m_DataModel.put(TEST_RESULTS, m_TestResults);
				m_ContentPanel.refresh();
				m_RunButton.setEnabled(true);
			}
		}
	} // propertyChange()

	/**
	 * Stops the running task, then in a background operation asks the controller to cancel and
	 * merges the partial results with the cancel reply.
	 */
	private void cancelDiagnostics() {

		// The local task is cancelled first so it stops producing results before the
		// controller-side cancel.
		m_Action.getTask().cancel(false);

		new BackgroundTaskAdapter(null, null) {
			FruDiagReturn mi_FruDiagReturn = null;
			FruDiagReturnData mi_FruDiagReturnData = null;

			@Override
			public void passwordCancel() {
			}

			@Override
			public void performOp() throws ManagementOperationFailedException {
				DIAGNOSTICS_TRACE_COMPONENT
						.println(Level.INFO,
								"In canceldiagnostics -- The test is cancelled. So need to do call the cancelBaseControllerDiagnostic facade call");
				// A reply whose return code is not 1 is treated as non-OK and the cancel call is
				// retried exactly once; the second reply replaces the first.
				mi_FruDiagReturn = m_Facade
						.cancelBaseControllerDiagnostic(m_ControllerInfo);
				if (mi_FruDiagReturn.getReturnCode().getValue() != 1) {
					DIAGNOSTICS_TRACE_COMPONENT
							.println(Level.WARNING,
									"cancelBaseControllerDiagnostic call has returned back with non-OK returncode. Retrying once again before exiting");
					mi_FruDiagReturn = m_Facade
							.cancelBaseControllerDiagnostic(m_ControllerInfo);

				}
			}

			@Override
			public void success() {

				DIAGNOSTICS_TRACE_COMPONENT
						.println(Level.INFO,
								"In canceldiagnostics -- success.The cancelBaseControllerDiagnostic call is success. Get the results of the tests executed");
				// Partial results come from the task, and the cancel reply is appended as the
				// entry for the test that was interrupted.
				m_TestResults = (ArrayList<FruDiagReturn>) m_BaseControllerDiagnosticTask
						.getResults();
				m_TestResults.add(mi_FruDiagReturn);

				// For example, basic with 0 task results: the cancel reply makes 1, and one
				// placeholder for the second test makes 2.
				if (m_TestResults.size() < m_TestList.size()) {
					for (int i = m_TestResults.size(); i < m_TestList.size(); i++) {
						mi_FruDiagReturn = new FruDiagReturn();
						mi_FruDiagReturnData = new FruDiagReturnData();
						mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
						mi_FruDiagReturnData.setTestIdentifier(m_TestList
								.get(i).getFruDiagTestIdentifier());
						mi_FruDiagReturn
								.setFruDiagReturnData(mi_FruDiagReturnData);
						mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
						m_TestResults.add(mi_FruDiagReturn);
					}
				}

				m_DataModel.put(TEST_RESULTS, m_TestResults);
				m_ContentPanel.refresh();
				m_RunButton.setEnabled(true);
			} // success()

			@Override
			public void displayError(Exception exception) {
				DIAGNOSTICS_TRACE_COMPONENT
						.println(Level.INFO,
								"In canceldiagnostics -- displayError.The cancelBaseControllerDiagnostic call returns a exception.");
				// Reached when a facade call throws; mi_FruDiagReturn is still null if the first
				// cancel call threw.
				m_TestResults = (ArrayList<FruDiagReturn>) m_BaseControllerDiagnosticTask
						.getResults();
				// Non-null here means the first call returned non-OK and the retry threw, so the
				// first reply is reused as the entry for the interrupted test.
				if (null != mi_FruDiagReturn) { // This means that an attempt
												// has been made to retrieve the
												// test results from the firm
												// ware. The retry attempt also
												// failed.
					if (mi_FruDiagReturn.getReturnCode().getValue() != 1) {
						DIAGNOSTICS_TRACE_COMPONENT
								.println(Level.WARNING,
										"The cancelBaseControllerDiagnostic method returned a non-OK return code even after retrying. So create a dummy FruDiagReturnData structure and put that in the results.");
						mi_FruDiagReturnData = new FruDiagReturnData();
						mi_FruDiagReturnData.setStatus(new FruDiagStatus(0));
						// The index equals the number of results so far, which is the position of
						// the first test without a result.
						mi_FruDiagReturnData
								.setTestIdentifier(m_TestList
										.get(m_TestResults.size())
										.getFruDiagTestIdentifier());
						mi_FruDiagReturn
								.setFruDiagReturnData(mi_FruDiagReturnData);
						mi_FruDiagReturn.setReturnCode(new ReturnCode(1));
						m_HasErrorOccurred = true;
					}
				}
				// Only a reply from a completed call is appended; a first-call exception adds
				// nothing here.
				if (mi_FruDiagReturn != null) {
					m_TestResults.add(mi_FruDiagReturn);
				}

				// The RETCODE_DIAG_NOT_RUNNING case is handled by querying the diagnostic status
				// instead of reporting an error.
				if (exception instanceof ManagementOperationFailedException) {

					ManagementOperationFailedException mofException = (ManagementOperationFailedException) exception;
					// 543: RETCODE_DIAG_NOT_RUNNING
					if (mofException.getJALReturnCode().getValue() == 543) {

						DIAGNOSTICS_TRACE_COMPONENT
								.println(Level.SEVERE,
										"In canceldiagnostics -- displayError.The cancelBaseControllerDiagnostic call returns a mgmt operation exception RETCODE_DIAG_NOT_RUNNING.");

						// Queries the controller's diagnostic status, retrying once on a non-OK
						// reply; a null reply is returned as is.
						AbstractTask<FruDiagReturn> task = new AbstractTask<FruDiagReturn>() {
							@Override
							protected FruDiagReturn doTask(boolean canCancel,
									boolean stopOnFirstError)
									throws ManagementOperationFailedException {

								FruDiagReturn fruDiagReturn = m_Facade
										.getBaseControllerDiagnosticStatus(m_ControllerInfo);
								if (fruDiagReturn != null
										&& fruDiagReturn.getReturnCode()
												.getValue() != 1) {
									DIAGNOSTICS_TRACE_COMPONENT
											.println(Level.WARNING,
													"getHostCardDiagnosticStatus call has returned back with non-OK returncode. Retrying once again before exiting");
									fruDiagReturn = m_Facade
											.getBaseControllerDiagnosticStatus(m_ControllerInfo);
								}
								return fruDiagReturn;

							}
						};

						// Adds the status reply to the results unless a result for the same test
						// identifier is already present, then pads and refreshes.
						task.addPropertyChangeListener(new PropertyChangeListener() {

							@Override
							public void propertyChange(PropertyChangeEvent event) {
								boolean isAdded = false;
								if ((event.getPropertyName() == "state")
										&& (event.getNewValue() == Task.State.DONE)) {

									try {
										// Overwrites any earlier cancel reply; on either exception
										// it becomes null, so nothing is appended for it below.
										mi_FruDiagReturn = (FruDiagReturn) task
												.get();
									} catch (InterruptedException e) {
										mi_FruDiagReturn = null;
										DIAGNOSTICS_TRACE_COMPONENT
												.println(Level.SEVERE,
														"getHostCardDiagnosticStatus call has returned back with Exception");
									} catch (ExecutionException e) {
										mi_FruDiagReturn = null;
										DIAGNOSTICS_TRACE_COMPONENT
												.println(Level.SEVERE,
														"getHostCardDiagnosticStatus call has returned back with Exception");
									}
									if (mi_FruDiagReturn != null
											&& mi_FruDiagReturn.getReturnCode()
											.getValue() != 1) {
										DIAGNOSTICS_TRACE_COMPONENT
												.println(Level.SEVERE,
														"getHostCardDiagnosticStatus call has returned back with non-OK returncode.");
									}
									// The duplicate scan runs only for an OK reply with data; for
									// any other reply isAdded stays false.
									Iterator iterator = m_TestResults
											.listIterator();
									if (mi_FruDiagReturn != null
											&& mi_FruDiagReturn.getReturnCode()
											.getValue() == 1
											&& mi_FruDiagReturn
													.getFruDiagReturnData() != null) {
										while (iterator.hasNext()) // Check
																	// whether
																	// the
																	// result
																	// of this
																	// test is
																	// already
																	// in the
																	// results
										{
											FruDiagReturn fruReturn = (FruDiagReturn) iterator
													.next();
											// A match on test identifier means the status reply
											// repeats a result already collected, so it is not
											// added again.
											if (fruReturn
													.getFruDiagReturnData()
													.getTestIdentifier()
													.getValue() == mi_FruDiagReturn
													.getFruDiagReturnData()
													.getTestIdentifier()
													.getValue()) {
												isAdded = true;
												break;
											}
										}
									}

									if (!isAdded) {
										// A non-OK reply gets placeholder data for the next test
										// without a result and sets the static error flag before
										// being appended.
										if (null != mi_FruDiagReturn) { // This
																		// means
																		// that
																		// an
																		// attempt
																		// has
																		// been
																		// made
																		// to
																		// retrieve
																		// the
																		// test
																		// results
																		// from
																		// the
																		// firm
																		// ware.
											if (mi_FruDiagReturn
													.getReturnCode().getValue() != 1) {
												DIAGNOSTICS_TRACE_COMPONENT
														.println(Level.SEVERE,
																"The getCacheBackupDeviceDiagnosticStatus method returned a non-OK return code even after retrying. So create a dummy FruDiagReturnData structure and put that in the results.");
												mi_FruDiagReturnData = new FruDiagReturnData();
												mi_FruDiagReturnData
														.setStatus(new FruDiagStatus(
																0));
												mi_FruDiagReturnData
														.setTestIdentifier(m_TestList
																.get(m_TestResults
																		.size())
																.getFruDiagTestIdentifier());
												mi_FruDiagReturn
														.setFruDiagReturnData(mi_FruDiagReturnData);
												mi_FruDiagReturn
														.setReturnCode(new ReturnCode(
																1));
												m_HasErrorOccurred = true;
											}
											m_TestResults.add(mi_FruDiagReturn);
										}
									}

									// Pads to one entry per requested test, as in the other
									// completion paths; no work is done if the sizes already
									// match.
									for (int i = m_TestResults.size(); i < m_TestList
											.size(); i++) {
										mi_FruDiagReturn = new FruDiagReturn();
										mi_FruDiagReturnData = new FruDiagReturnData();
										mi_FruDiagReturnData
												.setStatus(new FruDiagStatus(0));
										mi_FruDiagReturnData
												.setTestIdentifier(m_TestList
														.get(i)
														.getFruDiagTestIdentifier());
										mi_FruDiagReturn
												.setFruDiagReturnData(mi_FruDiagReturnData);
										mi_FruDiagReturn
												.setReturnCode(new ReturnCode(1));
										m_TestResults.add(mi_FruDiagReturn);
									}

									m_DataModel.put(TEST_RESULTS,
											m_TestResults);
									m_ContentPanel.refresh();
									m_RunButton.setEnabled(true);
								} else {
									// Other events from the status task re-enable Run only when
									// they carry a ManagementOperationFailedException.
									if (task.hasErrorOccurred()
											|| event.getPropertyName() == "error") {
										if (event.getNewValue() instanceof ManagementOperationFailedException) {
											DIAGNOSTICS_TRACE_COMPONENT
													.println(Level.SEVERE,
															"An exception has occured with a return code value of Hence unable to cancel the diagnostic test.");
											m_RunButton.setEnabled(true);
										}
									}
								}

							}
						});

						// Runs the status query in the background with a busy indicator owned by
						// m_Parent.
						TaskAction actionRefresh = TaskFactory
								.createBackgroundBusyTask(task, m_Parent);
						actionRefresh.run();
					} else {
						// Any other return code is shown to the user through the adapter's error
						// display.
						super.displayError(mofException);
						DIAGNOSTICS_TRACE_COMPONENT
								.println(Level.SEVERE,
										"An exception has occured with a return code value of : "
												+ mofException
														.getSymbolReturnCodeValue()
												+ ". Hence unable to cancel the diagnostic test.");
						m_RunButton.setEnabled(true);
					}
				} else {
					// Non-management exceptions are shown and traced through the message text.
					super.displayError(exception);
					DIAGNOSTICS_TRACE_COMPONENT
							.println(Level.SEVERE,
									"An exception has occured with a return code value of "
											+ exception.getMessage()
											+ ". Hence unable to cancel the diagnostic test.");
				}
			} // displayError()
		}.start();
	}

	/**
	 * Refreshes the content panel, clears the per-run lists and arms the cancel-on-close flag;
	 * called at the start of each run.
	 */
	private void init() {
		m_ContentPanel.refresh();
		m_TestResults = new ArrayList<FruDiagReturn>();
		m_TestList = new ArrayList<FruDiagDescriptor>();
		m_CancelBeforeClose = true;
	}

	/**
	 * Returns the static flag, which stays set until setHasErrorOccurred clears it.
	 */
	public static boolean getHasErrorOccurred() {
		return m_HasErrorOccurred;
	}

	public static void setHasErrorOccurred(boolean errocOccurred) {
		m_HasErrorOccurred = errocOccurred;
	}

	/**
	 * Handles the Run button
	 */
	class HandleCommitAction extends AbstractAction {
		/**
		 * Carries the Run label and mnemonic so that setAction on the button keeps them.
		 */
		public HandleCommitAction() {
			super();
			putValue(Action.NAME,
					Resource.getString("DIAGNOSTIC_DIALOG_RUN_BUTTON"));
			putValue(
					Action.MNEMONIC_KEY,
					new Integer(
							Resource.getChar("DIAGNOSTIC_DIALOG_RUN_BUTTON_MNEMONIC")));
		}

		public void actionPerformed(ActionEvent e) {
			try {
				// Copies the current selections into the shared model before performCommitAction
				// reads them.
				m_ContentPanel.updateModel(true);
				performCommitAction();

			} catch (Exception e1) {
				// Any exception from a run ends here and is only traced, with no message shown to
				// the user.
				DIAGNOSTICS_TRACE_COMPONENT.println(Level.INFO,
						"In HandleCommitAction -- catch block."
								+ "An Exception has occurred" + e1);
			}
		}
	}

}
