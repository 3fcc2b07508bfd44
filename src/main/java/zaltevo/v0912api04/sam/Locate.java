/*
 * Drives the locate indicators of a storage array from the UI: each public locate method shows a
 * busy window, records which operation it started in m_LocateTask, stores its input in a
 * package-visible field and starts a background task that calls the facade. When the task
 * finishes, done() reads m_LocateTask to open the matching confirmation box, or handleException
 * shows an error dialog; both then release the busy window. Confirming a locate box comes back
 * through actionPerformed, which starts a separate stop task. Because a single m_LocateTask is
 * shared, it must stay unchanged until the current task reports back.
 */
package zaltevo.v0912api04.sam;

import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api04.sam.util.AMWConfirmationBox;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.BusyWindow;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.symbol.TrayRef;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

public class Locate implements ActionListener, BackgroundTaskComplete
	{


	/**
	 * Operation codes kept in m_LocateTask; done() switches on them to choose the dialog, so the
	 * values only need to be distinct.
	 */
	static final int
		LOCATE_STORAGE_ARRAY = 1,
		LOCATE_DRIVE         = 2,
		LOCATE_DRIVE_CHANNEL = 3,
		LOCATE_DRIVE_TRAY    = 4,
		LOCATE_VOLUME_GROUP = 5,
		STOP_ALL_INDICATIONS = 6;

	/**
	 * Set by locateDriveChannel and formatted into the drive channel confirmation text when that
	 * task completes.
	 */
	int
		m_CurrentChannelId;

	/**
	 * Created lazily by showBusyWindow; dispose() releases it and nulls the field, so the next
	 * operation builds a new window.
	 */
	private BusyWindow
		m_BusyWindow;

	/**
	 * The locate boxes are rebuilt each time their dialog is shown; actionPerformed tells them
	 * apart by reference, so each field must hold the box currently listening.
	 */
	private AMWConfirmationBox
		m_LocateStorageArrayCB,
		m_LocateVolumeGroupCB,
		m_LocateDriveCB,
		m_LocateDriveChannelCB,
		m_LocateDriveTrayCB,
		m_ErrorConfirmationBox;

	private MessageBox
		m_StopAllIndicationsMB;

	/**
	 * Package-visible so the task classes can call the facade through their owner.
	 */
	StorageArrayFacade
		m_StorageArrayFacade;

	private Window
		m_Parent;

    /**
     * Last operation started; read by done() to pick the dialog, and left unchanged by stopLocate.
     */
    private int
	    m_LocateTask;

	/**
	 * Input fields handed to the tasks through the owner; each locate method assigns its field
	 * before starting the task that reads it.
	 */
	VolumeGroupInfo
		m_VolumeGroupInfo;

	TrayRef[]
		m_TrayRefs;

	DriveInfo[]
		m_DriveInfos;

	public Locate(Window parent, StorageArrayFacade facade)
		{
		m_StorageArrayFacade = facade;
		m_Parent = parent;
		}


	/////////////////////////////////////////////////////////////////////////
	//
	//  Utilities
	//
	/////////////////////////////////////////////////////////////////////////



	void showBusyWindow()
		{
		// Lazy creation: reuses the window across calls until dispose() clears it.
		if (m_BusyWindow == null)
			{
			m_BusyWindow = new BusyWindow(m_Parent);
			}

			// Shown and raised on every call, even if already visible, so a newer operation brings
			// it back to the front.
			m_BusyWindow.setVisible(true);
			m_BusyWindow.toFront();

		}

	private void hideBusyWindow()
		{
		if (m_BusyWindow != null) m_BusyWindow.setVisible(false);
		}

	public void dispose()
		{
		if (m_BusyWindow != null)
			{
			if (m_BusyWindow.isVisible()) m_BusyWindow.setVisible(false);
			m_BusyWindow.dispose();
			// Nulling the field is what lets showBusyWindow create a fresh window later.
			m_BusyWindow = null;
			}
		}

	/////////////////////////////////////////////////////////////////////////
	//
	//  Locate Storage Array
	//
	/////////////////////////////////////////////////////////////////////////

	public void locateStorageArray()
		{
		showBusyWindow();
		// Must be set before start(), since done() may run as soon as the task finishes and reads
		// this code.
		m_LocateTask = LOCATE_STORAGE_ARRAY;

		new Locate$1(this, this).start();
		}


	/////////////////////////////////////////////////////////////////////////
	//
	//  Locate Drive
	//
	/////////////////////////////////////////////////////////////////////////

	public void locateDrive(DriveInfo[] driveRef)
		{
		showBusyWindow();
		m_LocateTask = LOCATE_DRIVE;

		// Stored before the task starts because the task reads the field, not a copied argument.
		m_DriveInfos = driveRef;

		new Locate$2(this, this).start();
		}


	/////////////////////////////////////////////////////////////////////////
	//
	//  Locate Drive Channel
	//
	/////////////////////////////////////////////////////////////////////////

	public void locateDriveChannel(int channel)
		{
		showBusyWindow();
		m_LocateTask = LOCATE_DRIVE_CHANNEL;

		// Kept for the completion dialog, which shows this number in its text.
		m_CurrentChannelId = channel;

		new Locate$3(this, this).start();
		}


	/////////////////////////////////////////////////////////////////////////
	//
	//  Locate Drive Tray
	//
	/////////////////////////////////////////////////////////////////////////

	public  void locateDriveTray(TrayRef[] trayRefs)
		{
		showBusyWindow();
		m_LocateTask = LOCATE_DRIVE_TRAY;

		m_TrayRefs = trayRefs;

		new Locate$4(this, this).start();
		}

	/////////////////////////////////////////////////////////////////////////
	//
	//  Locate Volume Group
	//
	/////////////////////////////////////////////////////////////////////////

	public  void locateVolumeGroup(VolumeGroupInfo volGroupInfo)
		{
		showBusyWindow();
		m_LocateTask = LOCATE_VOLUME_GROUP;

		m_VolumeGroupInfo = volGroupInfo;

		new Locate$5(this, this).start();
		}

	/////////////////////////////////////////////////////////////////////////
	//
	//  Stop All Indications
	//
	/////////////////////////////////////////////////////////////////////////
	public void stopAllIndications()
		{
		showBusyWindow();

		// The stop-all result uses the same done() path, dispatching to a MessageBox instead of a
		// confirmation box.
		m_LocateTask = STOP_ALL_INDICATIONS;

		new Locate$6(this, this).start();
		}


	/////////////////////////////////////////////////////////////////////////
	//
	//  EVENT HANDLERS
	//
	/////////////////////////////////////////////////////////////////////////

	public void actionPerformed(ActionEvent event)
		{
		// Only the five locate boxes trigger a stop; events from any other source fall through and
		// are ignored.
		Object node = event.getSource();
		if(node == m_LocateStorageArrayCB)
			{
			stopLocate(m_LocateStorageArrayCB);
			}
		else if(node == m_LocateDriveCB)
			{
			stopLocate(m_LocateDriveCB);
			}
		else if(node == m_LocateDriveChannelCB)
			{
			stopLocate(m_LocateDriveChannelCB);
			}
		else if(node == m_LocateDriveTrayCB)
			{
			stopLocate(m_LocateDriveTrayCB);
			}
		else if(node == m_LocateVolumeGroupCB)
			{
			stopLocate(m_LocateVolumeGroupCB);
			}
		}


	/**
	 * Hides the busy window, shows the dialog for the recorded operation, then disposes the busy
	 * window; an unknown code shows no dialog but still disposes.
	 */
	public void done()
		{
		hideBusyWindow();
		switch (m_LocateTask)
			{
			case LOCATE_STORAGE_ARRAY:
				displayStorageArrayLocateStop();
				break;

			case LOCATE_DRIVE:
				displayDriveLocateStop();
				break;

			case LOCATE_DRIVE_CHANNEL:
				displayDriveChannelLocateStop();
				break;

			case LOCATE_DRIVE_TRAY:
				displayDriveTrayLocateStop();
				break;

			case LOCATE_VOLUME_GROUP:
				displayVolumeGroupLocateStop();
				break;
			case STOP_ALL_INDICATIONS:
				displayStopAllIndications();
				break;

			default:
				break;
			}
		// Runs after the dialog is created, so only the busy window is released; the confirmation
		// box stays open and keeps this object as its listener.
		dispose();
		}


	/**
	 * Failure path of the background task: hides the busy window, reports the error with the
	 * locate operation name, then releases the busy window as done() does.
	 */
	public void handleException(Exception e)
		{
		hideBusyWindow();
		if(e instanceof ManagementOperationFailedException)
			{
			ManagementOperationFailedException mofe = (ManagementOperationFailedException)e;
			ExceptionHandler.showDialog(m_Parent, mofe, SamResource.getString("OPERATION_LOCATE"), m_StorageArrayFacade);
			}
		else
			{
			// Other exception types carry no structured failure, so their toString() text is used
			// as the message.
			ExceptionHandler.showDialog(m_Parent, e, e.toString(), SamResource.getString("OPERATION_LOCATE"), m_StorageArrayFacade);
			}
		dispose();
		}

	// the confirmation box is notified when the stop request completes
	private void stopLocate(AMWConfirmationBox cb)
		{
		// Because the box is the callback, this object's done() and handleException() are not
		// called for the stop, so no busy window appears and m_LocateTask keeps its value.
		new Locate$7(this, cb).start();
		}

	private void displayStorageArrayLocateStop()
		{
		hideBusyWindow();
		m_LocateStorageArrayCB = new AMWConfirmationBox(
			m_Parent,
			SamResource.getString("LOCATE_SA_TITLE"),
			SamResource.getString("LOCATE_SA_TEXT"),
			SamResource.getIcon(getClass(), "ICON_LOCATE"),
			4,
			10,
			m_StorageArrayFacade);
		// Registering this object routes the box's action to actionPerformed, which starts the
		// stop task for this box.
		m_LocateStorageArrayCB.setActionListener(this);
		m_LocateStorageArrayCB.setVisible(true);
		}

	private void displayDriveChannelLocateStop()
		{
		Object[] args = new Object[1];
		// Converted to a String first so MessageFormat inserts the digits as they are; an Integer
		// argument would be number-formatted with the locale, for example 1000 as "1,000".
		args[0] = Integer.toString(m_CurrentChannelId);
		hideBusyWindow();
		m_LocateDriveChannelCB = new AMWConfirmationBox(
			m_Parent,
			SamResource.getString("LOCATE_DRIVE_CHANNEL_TITLE"),
			MessageFormat.format(SamResource.getString("LOCATE_DRIVE_CHANNEL_TEXT"), args),
			SamResource.getIcon(getClass(), "ICON_DRIVE_TRAY_OPTIMAL"),
			4,
			10,
			m_StorageArrayFacade);
		m_LocateDriveChannelCB.setActionListener(this);
		m_LocateDriveChannelCB.setVisible(true);
		}

	private void displayVolumeGroupLocateStop()
		{
		hideBusyWindow();
		m_LocateVolumeGroupCB = new AMWConfirmationBox(
			m_Parent,
			SamResource.getString("LOCATE_VOLUME_GROUP_TITLE"),
			SamResource.getString("LOCATE_VOLUME_GROUP_TEXT"),
			SamResource.getIcon(getClass(), "ICON_LOCATE"),
			4,
			10,
			m_StorageArrayFacade);
		m_LocateVolumeGroupCB.setActionListener(this);
		m_LocateVolumeGroupCB.setVisible(true);
		}


	private void displayDriveTrayLocateStop()
		{
		hideBusyWindow();
		m_LocateDriveTrayCB = new AMWConfirmationBox(
			m_Parent,
			SamResource.getString("LOCATE_DRIVE_TRAY_TITLE"),
			SamResource.getString("LOCATE_DRIVE_TRAY_TEXT"),
			SamResource.getIcon(getClass(), "ICON_DRIVE_TRAY_OPTIMAL"),
			4,
			10,
			m_StorageArrayFacade);
		m_LocateDriveTrayCB.setActionListener(this);
		m_LocateDriveTrayCB.setVisible(true);
		}

	private void displayDriveLocateStop()
		{
		hideBusyWindow();
		m_LocateDriveCB = new AMWConfirmationBox(
			m_Parent,
			SamResource.getString("LOCATE_DRIVE_TITLE"),
			SamResource.getString("LOCATE_DRIVE_TEXT"),
			SamResource.getIcon(getClass(), "ICON_LOCATE"),
			4,
			10,
			m_StorageArrayFacade);
		m_LocateDriveCB.setActionListener(this);
		m_LocateDriveCB.setVisible(true);
		}

	private void displayStopAllIndications()
		{
		hideBusyWindow();
		// No listener is attached, so dismissing this box triggers nothing further.
		m_StopAllIndicationsMB = new MessageBox(
			m_Parent,
			SamResource.getString("STOP_INDICATIONS_DIALOG_TITLE"),
			SamResource.getString("STOP_INDICATIONS_DIALOG_TEXT"),
			3,
			4,
			10);
		m_StopAllIndicationsMB.setVisible(true);
		}

	}
