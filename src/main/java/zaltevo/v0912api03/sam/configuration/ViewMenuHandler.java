package zaltevo.v0912api03.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0912api03.sam.eventviewer.EventViewerJDialog;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.main.FindDialog;
import zaltevo.v0912api03.sam.main.MainFrame;
import zaltevo.v0912api03.sam.main.ProfileDialog;
import zaltevo.v0912api03.sam.util.SelectionEvent;

import javax.help.HelpBroker;

/**
 * Handler class for the View menu
 */

public class ViewMenuHandler extends AbstractActionMenuHandler {
	/***************************************************************
	 * Tasks for the action menu
	 */

	/**
	 * Used to view the logical/physical storage array configuration
	 */
	public static final int TASK_VIEW_LOGICAL = 0;

	/**
	 * Used to view the logical to host mappings of the storage array
	 */
	public static final int TASK_VIEW_MAPPINGS = 1;

	/**
	 * Used to view the associated components of the currently selected item
	 */
	public static final int TASK_ASSOCIATED_COMPONENTS = 2;

	/**
	 * Used to find the currently selected item
	 */
	public static final int TASK_FIND = 3;

	/**
	 * Used to find the next occurrence of the selected item
	 */
	public static final int TASK_FIND_NEXT = 4;

	/**
	 * Used to view the event log of the storage array
	 */
	public static final int TASK_VIEW_LOG = 5;

	/**
	 * Used to view the profile of the storage array
	 */
	public static final int TASK_VIEW_PROFILE = 6;

	/**
	 * Used to launch TALP
	 */
	public static final int TASK_VIEW_AMWTALP = 7;

	/**
	 * Names of the methods that handle each task
	 */

	public static final String VIEW_AMWTALP = "launchAMWTALP";

	public static final String VIEW_LOGICAL = "showLogicalPhysicalView";

	public static final String VIEW_MAPPINGS = "showMappingsView";

	public static final String ASSOCIATED_COMPONENTS = "showAssociatedComponentsDialog";

	public static final String FIND = "startFindDialog";

	public static final String FIND_NEXT = "findNext";

	public static final String VIEW_LOG = "startEventViewer";

	public static final String VIEW_PROFILE = "viewProfile";

	/**
	 * The main frame of the application
	 */
	private MainFrame m_MainFrame;

	/**
	 * Current storage array of interest to the user
	 */
	private StorageArrayFacade m_StorageArrayFacade;

	/**
	 * Find dialog for the find and find next tasks
	 */
	private FindDialog m_FindDialog = null;

	/**
	 * Event viewer dialog
	 */

	private EventViewerJDialog m_EventViewerJDialog;

	private HelpBroker m_HelpBroker;

	/**
	 * Constructor for the ViewMenuHandler object
	 * 
	 * @param mainFrame
	 *            The main frame of the application
	 * @param storageArrayFacade
	 *            Current storage array of interest to the user
	 * @param hb
	 *            Help broker, may be null
	 */
	public ViewMenuHandler(MainFrame mainFrame,
			StorageArrayFacade storageArrayFacade, HelpBroker hb) {
		m_MainFrame = mainFrame;
		m_StorageArrayFacade = storageArrayFacade;
		m_HelpBroker = hb;
	}

	public void launchAMWTALP() {
		m_MainFrame.launchTALP();
	}

	public void showLogicalPhysicalView() {
		m_MainFrame.showConfigurationView();
	} // showLogicalPhysicalView ( )


	public void showMappingsView() {
		m_MainFrame.showMappingView();
	} // showMappingsView ()

	/**
	 * Construct a AssociatedComponentsDialog or VolumeComponentsDialog for
	 * the saved selection
	 */
	public void showAssociatedComponentsDialog() {
		SelectionEvent se = (SelectionEvent) getSavedSelectionEvent();

		StorageArrayInfo sai = m_StorageArrayFacade.getStorageArrayInfo();

		// Selection types are matched by their numeric values
		switch (se.getSelectionType()) {
		case 4:
			new AssociatedComponentsDialog(m_MainFrame, sai, se.getController())
					.setVisible(true);
			break;

		case 1:
		case 10:
			new VolumeComponentsDialog(m_MainFrame, sai, se.getVolume())
					.setVisible(true);
			break;
		case 9:
		case 27:
			new VolumeComponentsDialog(m_MainFrame, sai, se.getSnapshot())
					.setVisible(true);
			break;

		case 3:
			if (null == se.getDrives() || 0 == se.getDrives().length) {
				return;
			}
			new AssociatedComponentsDialog(m_MainFrame, sai, se.getDrives()[0])
					.setVisible(true);
			break;

		case 25:
		case 26:
			new VolumeComponentsDialog(m_MainFrame, sai, 
								se.getGhostVolume())
			.setVisible(true);
			break;
		case 28:
		case 29:
		case 30:
			new VolumeComponentsDialog(m_MainFrame, m_StorageArrayFacade,
					se.getMirrorProxyVolumeInfo(), se.getSelectionType())
					.setVisible(true);
			break;

		} // switch
	} // showAssociatedComponentsDialog ()

	/**
	 * Show the find dialog
	 */
	public void startFindDialog() {
		if (null != m_FindDialog && m_FindDialog.isVisible()) {
			// focus the dialog
			m_FindDialog.toFront();
			m_FindDialog.requestFocus();
		} else if (null != m_FindDialog && !m_FindDialog.isVisible()) {
			m_FindDialog.dispose();
			m_FindDialog = new FindDialog(m_MainFrame, m_HelpBroker);
		} else if (null == m_FindDialog) {
			m_FindDialog = new FindDialog(m_MainFrame, m_HelpBroker);
		}
	} // startFindDialog ()

	/**
	 * Find the next occurrence based on whatever is in the find dialog
	 */
	public void findNext() {
		m_MainFrame.findNext();
	} // findNext ()

	/**
	 * Display the Event Viewer Dialog
	 */
	public void startEventViewer() {
		// OK, if eventViewerJDialog is visible then ...
		if (null != m_EventViewerJDialog && m_EventViewerJDialog.isVisible()) {
			// focus the dialog
			m_EventViewerJDialog.toFront();
			m_EventViewerJDialog.requestFocus();
		}
		// if eventViewerJDialog isn't visible, but it isn't disposed either
		else if (null != m_EventViewerJDialog
				&& !m_EventViewerJDialog.isVisible()) {
			// dispose of the old one and create a new one
			m_EventViewerJDialog.dispose();
			m_EventViewerJDialog = new EventViewerJDialog(m_MainFrame,
					m_StorageArrayFacade, m_HelpBroker);
			centerComponentOverMain(m_MainFrame, m_EventViewerJDialog);
			m_EventViewerJDialog.setVisible(true);
		}
		// dialog just never was made, make it
		else if (null == m_EventViewerJDialog) {
			m_EventViewerJDialog = new EventViewerJDialog(m_MainFrame,
					m_StorageArrayFacade, m_HelpBroker);
			centerComponentOverMain(m_MainFrame, m_EventViewerJDialog);
			m_EventViewerJDialog.setVisible(true);
		}
	} // startEventViewer ()

	/**
	 * Displays a dialog of profile information
	 */
	public void viewProfile() {
		new ProfileDialog(m_MainFrame, m_StorageArrayFacade, m_HelpBroker)
				.setVisible(true);
	} // viewProfile ()

	/**
	 * Method that lets caller know if the find dialog has been exercised
	 * 
	 * @return the find dialog's state, <code>false</code> if there is no
	 *         find dialog
	 */
	public boolean getFindExercised() {
		if (m_FindDialog != null)
			return m_FindDialog.getFindExercised();
		else
			return false;
	} // getFindExercised ()

	/**
	 * Clean up this handler. Eliminate any references to the find and event
	 * viewer dialogs
	 */
	public void dispose() {
		if (null != m_FindDialog) {
			m_FindDialog.setVisible(false);
			m_FindDialog.dispose();
			m_FindDialog = null;
		}

		if (null != m_EventViewerJDialog) {
			m_StorageArrayFacade.removeStorageArrayListener(m_EventViewerJDialog);
			m_EventViewerJDialog.setVisible(false);
			m_EventViewerJDialog.dispose();
			m_EventViewerJDialog = null;
		}
	} // dispose ()

} // class ViewMenuHandler
// ***************************************************************************
