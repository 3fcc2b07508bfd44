/*
 * Runs a two-card wizard where the user picks drive firmware packages, then target drives, and
 * starts a parallel firmware download once a confirmation dialog is accepted. displayWizard first
 * asks the facade in a background task whether a download is already running; if one is, a
 * progress dialog opens instead of the wizard. The selected package list, selected drive list and
 * final package set live here and are handed to the panels through package-private getters and
 * setters. The current card is tracked in m_CurrentCard, which onNextFinish moves forward and
 * onBack moves back.
 */
package zaltevo.v1153api1.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.util.WizardDialog;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.symbol.DriveFirmwareStatus;

import java.awt.Window;
import java.util.HashSet;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.UIManager;

public class ParallelDriveDownloadWizard
	extends WizardDialog
{
	//--- CONSTANTS ---
private  static final int HEIGHT = 580;
	private  static final int WIDTH = 720;

	/**
	 * These two constant references are the only values m_CurrentCard ever holds, which is why
	 * onNextFinish and onBack can compare with == instead of equals.
	 */
	private  static final String SEL_PACKAGE_CARD =
		Resource.getString("PDFD_SELECT_PACKAGE_CARD_NAME");
	private  static final String SEL_DRIVE_CARD =
		Resource.getString("PDFD_SELECT_DRIVE_CARD_NAME");

	//--- VARIABLES ---
	private  SelectPackagePanel m_SelectPackagePanel;
	private  SelectDrivePanel m_SelectDrivePanel;

	private  DownloadProgressDialog m_ProgressDialog;

	/**
	 * Packages added or removed through addPackage and removePackages; the drive list and final
	 * package set below are handed out by their getters and passed unchanged to the download
	 * adapter and progress dialog.
	 */
	private  Vector m_SelectedPackages = new Vector();
	private  Vector m_SelectedDrives = new Vector();
	private  HashSet m_FinalSelectedPackages = new HashSet();

	private  StorageArrayFacade m_Facade;
	private  Window m_Parent;
	private  HelpBroker m_HelpBroker;
	private  String m_CurrentCard = "";

	/**
	 * Set to false only in onFinish, so after one confirmation attempt every later move to the
	 * drive card refreshes it.
	 */
	private  boolean m_IsFirstTime = true;
	private  boolean m_IsPackageListChanged = false;
	private  boolean m_WasStopped = false;

	private  boolean m_IsSimplicity = false;

	private  boolean m_HasWembleyTrayInArray = false;

	private  boolean m_HasWembleySASTrayInArray = false;

	/**
	 * Written by CheckForDownloadInProgressTask and read in its done callback to choose between
	 * the progress dialog and the wizard.
	 */
	private  boolean m_DownloadInProgress = false;

	/**
	 * The tray flags are read from the facade once here and decide the title text for every card,
	 * so tray changes made while the wizard is open are not reflected.
	 */
	public ParallelDriveDownloadWizard(Window parent, StorageArrayFacade facade, HelpBroker a_helpBroker, boolean isSimplicity) {
		super(parent,
			Resource.getString("PARALLEL_DRIVE_FIRMWARE_DOWNLOAD"),
			a_helpBroker, "GUID-CA16154D-64AF-40C6-875C-C9CCC7394BE2");

		m_Facade = facade;
		m_Parent = parent;
		m_HelpBroker = a_helpBroker;
		m_IsSimplicity = isSimplicity;
		m_HasWembleyTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleyTray(m_Facade);
		m_HasWembleySASTrayInArray = ParallelDriveDownloadUtil.arrayHasWembleySasTray(m_Facade);

		m_SelectPackagePanel = new SelectPackagePanel(m_Facade, this);
		m_SelectDrivePanel = new SelectDrivePanel(m_Facade, this, m_HelpBroker);

		m_CurrentCard = SEL_PACKAGE_CARD;
		addCard(m_SelectPackagePanel, SEL_PACKAGE_CARD, 
			"GUID-CA16154D-64AF-40C6-875C-C9CCC7394BE2");
		setInitialFocusTo(m_SelectPackagePanel.m_AddButton);
		addCard(m_SelectDrivePanel, SEL_DRIVE_CARD,
			"GUID-CA16154D-64AF-40C6-875C-C9CCC7394BE2");

		if (m_HasWembleyTrayInArray && !m_HasWembleySASTrayInArray)
 {
			setTitle(Resource.getString("PDFD_WEMBLEY_INTRODUCTION_CARD_TITLE"));
		} else {
			setTitle(Resource.getString("PDFD_INTRODUCTION_CARD_TITLE"));
		}
		setSize(WIDTH, HEIGHT);
	}

	public void displayWizard()
	{
		// The task stores its result in m_DownloadInProgress, and done() runs afterwards, so the
		// field is set before it is read.
		AbstractTask checkForDownloadInProgressTask = new CheckForDownloadInProgressTask() {
				public void done()
				{
					if (m_DownloadInProgress)
					{
								showProgressDialog();
						} else {
							ParallelDriveDownloadWizard.this.setVisible(true);
						}
					}
				};

		TaskFactory.createBackgroundBusyTask(checkForDownloadInProgressTask, m_Parent).run();
	}

	//--- PUBLIC METHODS ---
	public void show()
	{
		super.show();
		// The first card has no previous card, so Back is hidden as soon as the dialog shows.
		m_BackButton.setVisible(false);

	}

	protected void onNextFinish()
	{
		if(m_CurrentCard == SEL_PACKAGE_CARD)
		{
			m_CurrentCard = SEL_DRIVE_CARD;
			super.onNextFinish();
			// The drive panel is refreshed only when the package list changed or a finish was
			// already attempted; otherwise the drive card keeps its previous contents.
			if (m_IsPackageListChanged || (!m_IsFirstTime))
			{
				m_SelectDrivePanel.refresh();
				m_IsPackageListChanged = false;
			}
			
			// With no drives selected Finish stays disabled, so onFinish cannot be reached with an
			// empty drive list from this card.
			if (m_SelectedDrives.size() == 0)
			{
				m_NextFinishButton.setEnabled(false);
			} else
			{
				m_NextFinishButton.setEnabled(true);
			}
		}
		else if(m_CurrentCard == SEL_DRIVE_CARD)
		{
			onFinish();
		}
	}

	protected void onBack()
	{
			super.onBack();
			// m_CurrentCard is reset only when leaving the drive card, and Next is re-enabled
			// according to the package panel's own check.
			if(m_CurrentCard == SEL_DRIVE_CARD)
			{
				m_CurrentCard = SEL_PACKAGE_CARD;
				m_NextFinishButton.setEnabled(
					m_SelectPackagePanel.shouldNextBeEnabled());
			}
	}

	protected void onFinish()
	{
		m_IsFirstTime = false;
		
		// Read once here and captured by the dialog below, so the download mode used is the one
		// shown when the confirmation opened.
		boolean isDownloadOnline = m_SelectDrivePanel.isDownloadOnline();
		String errorText;
		// The message is chosen in order: the simplicity flag wins, then online, then offline, and
		// anything else falls back to the mixed message.
		if (m_IsSimplicity)
		{
			errorText = Resource.getString("PDFD_FINISH_CONFIRM_MSG_NO_RVM");
		} else if (isDownloadOnline)
		{
			errorText = Resource.getString("PDFD_FINISH_CONFIRM_MSG_ONLINE");
		} else if (m_SelectDrivePanel.isDownloadOffline())
		{
			errorText = Resource.getString("PDFD_FINISH_CONFIRM_MSG_OFFLINE");
		} else
		{
			errorText = Resource.getString("PDFD_FINISH_CONFIRM_MSG_MIX");
		}

		ConfirmationDialog dlg =
			new ConfirmationDialog(this,
								   Resource.getString("PDFD_FINISH_CONFIRM_TITLE"),
								   errorText,
								   UIManager.getIcon("OptionPane.warningIcon"),
								   "GUID-CA16154D-64AF-40C6-875C-C9CCC7394BE2", m_HelpBroker)
				{
					public void closeWindow()
					{
						// The package set is copied to an array before the dialog closes so the
						// trace loop below walks a fixed snapshot.
						Object selectedPackages[] = m_FinalSelectedPackages.toArray();
						
						super.closeWindow();
						if(wasConfirmed())
						{ 
							// The tracing output is built only when trace level 16 is active, so
							// the string concatenation costs nothing otherwise.
							if (Trace.isTracing(16))
							{
								Trace.println(16, "Started parallel download of drive packages: ");
								for (int i = 0; i < selectedPackages.length; i++)
								{
									Trace.println(16, "Package # " + i + ((DrivePackageWrapper)selectedPackages[i]).getPackageName());
								}

								Trace.println(16, "To Drives: ");
								for (int i = 0; i < m_SelectedDrives.size(); i++)
								{
									Trace.print(16, "("
										+ ((DriveTableDisplayedInfo)m_SelectedDrives.elementAt(i)).getTray().toString() 
										+ "," + ((DriveTableDisplayedInfo)m_SelectedDrives.elementAt(i)).getDriveSlotName()
										+ ") ");
								}

								Trace.println(16, ".");
							}
								// The download starts only after a confirmed close; cancelling the
								// dialog leaves the wizard on the drive card with its selections
								// intact.
								DownloadDriveFirmwareTaskAdapter downAdapt = new DownloadDriveFirmwareTaskAdapter(ParallelDriveDownloadWizard.this, m_Facade,
									m_SelectedDrives, m_FinalSelectedPackages, isDownloadOnline); 
								downAdapt.start();
						}
					}
				};
		dlg.setVisible(true);
	}

	protected void changeNextToFinish()
	{
		super.changeNextToFinish();
		m_NextFinishButton.setText(Resource.getString("PDFD_FINISH"));
	}

	protected void showedCard(String a_CardName)
	{

		if(a_CardName.equals(SEL_PACKAGE_CARD))
		{
			if (m_HasWembleyTrayInArray && !m_HasWembleySASTrayInArray)
 {
				setTitle(Resource.getString("PDFD_WEMBLEY_SELECT_DRIVE_CARD_TITLE"));
			} else {
				setTitle(Resource.getString("PDFD_SELECT_DRIVE_CARD_TITLE"));
			}

			setNextCard(SEL_DRIVE_CARD);
		}
	}

	protected void showingCard(String a_CardName)
	{
		if(a_CardName.equals(SEL_PACKAGE_CARD))
		{
			if (m_HasWembleyTrayInArray && !m_HasWembleySASTrayInArray)
 {
				setTitle(Resource.getString("PDFD_WEMBLEY_SELECT_PACKAGE_CARD_TITLE"));
			} else {
				setTitle(Resource.getString("PDFD_SELECT_PACKAGE_CARD_TITLE"));
			}

			m_NextFinishButton.setEnabled(m_SelectPackagePanel.shouldNextBeEnabled());
			// A null back card means the package card has nowhere to go back to.
			setBackCard(null);
		}
		else
		{
			if (m_HasWembleyTrayInArray && !m_HasWembleySASTrayInArray)
 {
				setTitle(Resource.getString("PDFD_WEMBLEY_SELECT_DRIVE_CARD_TITLE"));
			} else {
				setTitle(Resource.getString("PDFD_SELECT_DRIVE_CARD_TITLE"));
			}

			// Only the drive card falls through to the base class handling; the package card is
			// fully handled above.
			super.showingCard(a_CardName);
		}
	}

	//--- GETTERS ---
	boolean getWasStopped()
	{
		return m_WasStopped;
	}

	boolean getIsFirstTime()
	{
		return m_IsFirstTime;
	}

	Window getParentWindow()
	{
		return m_Parent;
	}

	SelectPackagePanel getSelectPackagePanel()
	{
		return m_SelectPackagePanel;
	}

	SelectDrivePanel getSelectDrivePanel()
	{
		return m_SelectDrivePanel;
	}

	Vector getSelectedPackages()
	{
		return m_SelectedPackages;
	}

	//--- SETTERS ---
	void setWasStopped(boolean a_WasStopped)
	{
		m_WasStopped = a_WasStopped;
	}

	void showSelectPackageCard()
	{
		// Setting the back card first lets onBack return to the package card and reset
		// m_CurrentCard, and the Finish button is then turned back into Next.
		setBackCard(SEL_PACKAGE_CARD);
		onBack();
		super.changeFinishToNext();
	}

	void close()
	{
		onCancel();
	}

	void showProgressDialog()
	{
		// The dialog is made visible, switched to its busy state and only then starts polling, so
		// progress updates land in a window that already exists.
		m_ProgressDialog = new DownloadProgressDialog(this, m_Facade, m_SelectedDrives, m_HelpBroker);
		m_ProgressDialog.setVisible(true);
		m_ProgressDialog.showBusyWindow();
		m_ProgressDialog.startToGetProgress();
	} 

	void setNextFinishButtonEnabled(boolean enabled)
	{
		m_NextFinishButton.setEnabled(enabled);
	}

	void setBackButtonEnabled(boolean enabled)
	{
		m_BackButton.setEnabled(enabled);
	}

	void setBackButtonVisible(boolean toBeVisible)
	{
		m_BackButton.setVisible(toBeVisible);;
	}

	void removePackages(int[] selectedRows)
	{
		int i = 0;
		
		// Rows are resolved to objects before any removal because removing by index would shift
		// the later rows; with rows {1, 3} in a list of four, removing index 1 first would move
		// the old element 3 to index 2.
		Object[] rowObjects = new Object[selectedRows.length];
			
		for (i = 0; i < selectedRows.length; i++)
		{
			rowObjects[i] = m_SelectedPackages.elementAt(selectedRows[i]);
			Trace.println(16, "Remove package from the list: " + ((DrivePackageWrapper)rowObjects[i]).getPackageName());
		}

		for (i = 0; i < rowObjects.length; i++)
		{
			m_SelectedPackages.removeElement(rowObjects[i]);
		}
		// Marks the drive card for refresh on the next move forward.
		m_IsPackageListChanged = true;
	}

	void addPackage(DrivePackageWrapper pk)
	{
		m_SelectedPackages.add(pk);
		Trace.println(16, " Added drive FW package " + pk.getPackageName() + " to the download list.");
		m_IsPackageListChanged = true;
	}

	Vector getSelectedDrives()
	{
		return m_SelectedDrives;
	}
	HashSet getFinalSelectedPackages()
	{
		return m_FinalSelectedPackages;
	}

	/**
	 * Runs off the event thread via the busy task and only records its finding in
	 * m_DownloadInProgress for the done callback.
	 */
	private class CheckForDownloadInProgressTask extends AbstractTask<Void>
	{
		protected Void doTask(boolean isModal, boolean reportsProgress)
			throws ManagementOperationFailedException
		{

			try
			{
				DriveFirmwareStatus status = m_Facade.getDriveFirmwareDownloadProgress();
				// The overall status code is compared against a fixed set of values that mean no
				// download is running; any failure while querying leaves the flag false so the
				// wizard opens normally.
				int statusValue = status.getOverallStatus().getValue();
				// Any status other than these means a download is still running
				if (statusValue != 256 &&
						statusValue != 257 &&
						statusValue != 1 &&
						statusValue != 255)
				{
					m_DownloadInProgress = true;
				} else
				{
					m_DownloadInProgress = false;
				}
			}
			catch (Exception e)
			{
				// A failed status query is treated as no download in progress.
				m_DownloadInProgress = false;
			}
			return null;
		}
	}

}
