/*
 * Handles the flash cache menu actions of a storage array window. Most actions read the current or
 * saved SelectionEvent, require selection type 25 and a non-null flash cache, and then open a
 * dialog or run a FlashReadCacheTask through TaskFactory's background busy task, parented on the
 * main frame. Task-backed actions attach a PropertyChangeListener before running, so that success
 * is logged when the state reaches DONE and exceptions are logged otherwise. The analytics action
 * opens a performance modeling frame, gathering results first when the cache's analytics status
 * value is 2. Each string constant equals the name of one public action method.
 */
package zaltevo.v1152api2.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1152api2.sam.jal.FlashCacheInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.storage.flashcache.AddDrivesToFlashCacheDialog;
import zaltevo.v1152api2.sam.storage.flashcache.CreateReadFlashCacheDialog;
import zaltevo.v1152api2.sam.storage.flashcache.DeleteReadFlashCacheDialog;
import zaltevo.v1152api2.sam.storage.flashcache.FlashCachePerformanceModelingJFrame;
import zaltevo.v1152api2.sam.storage.flashcache.FlashReadCacheTask;
import zaltevo.v1152api2.sam.storage.flashcache.GatherFlashCacheAnalyticsTask;
import zaltevo.v1152api2.sam.storage.flashcache.RemoveDrivesFromFlashCacheDialog;
import zaltevo.v1152api2.sam.storage.flashcache.RenameFlashCacheDialogPanel;
import zaltevo.v1152api2.sam.util.SelectionEvent;
import zaltevo.v1152api2.shared.Locate;
import zaltevo.v1152api2.shared.WindowsManagement;
import zaltevo.v1152api2.shared.task.Task;
import zaltevo.v1152api2.shared.task.TaskFactory;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanelEvent;
import zaltevo.v1152api2.shared.wizard.DialogPanelListener;
import zaltevo.v1152api2.shared.wizard.MessagePanel;
import zaltevo.v1152api2.symbol.FlashCacheAnalyticsData;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.help.HelpBroker;

public class FlashCacheMenuHandler extends AbstractActionMenuHandler 
{
	/**
	 * Used for logging by every action below. The analytics listener fetches component 117 again
	 * through Trace instead of using this field.
	 */
	private static TraceComponent m_TraceComponent = Trace.getComponent(117);

	// Menu items
	public static final String CREATE_PYHSICAL_FLASH_CACHE = "createPhysicalFlashCache";
	/**
	 * Each value is spelled exactly like its handler method, for example ADD_DRIVES and
	 * addDrivesToFlashCache, so the two must be renamed together.
	 */
	public static final String CREATE_VIRTUAL_FLASH_CACHE = "createVirtualFlashCache";
	public static final String RUN_FLASH_CACHE_ANALYTICS = "runFlashCacheAnalytics";
	public static final String SECURE_DRIVES = "secureDrives";
	public static final String ADD_DRIVES = "addDrivesToFlashCache";
	public static final String REMOVE_DRIVES = "removeDrivesFromFlashCache";
	public static final String SUSPEND_FLASH_CACHE = "suspendFlashCache";
	public static final String RESUME_FLASH_CACHE = "resumeFlashCache";
	public static final String SET_FILE_SYSTEM =  "changeIOToFileSystem";
	public static final String SET_DATABASE =  "changeIOToDatabase";
	public static final String SET_MULTIMEDIA =  "changeIOToMultimedia";
	public static final String DELETE_FLASH_CACHE = "deleteFlashCache";
	public static final String RENAME_FLASH_CACHE = "renameFlashCache";
	public static final String LOCATE_FLASH_CACHE = "locateFlashCache";
	public static final String ASSOCIATED_PHYS_COMPONENTS = "showAssociatedPhysicalComponents";

	/**
	 * Owner of every dialog and busy task, and the source of the WindowsManagement used by the
	 * analytics action.
	 */
	private MainFrame m_Parent;
	private StorageArrayFacade m_StorageArrayFacade;
	private HelpBroker m_HelpBroker;
	/**
	 * Written only by renameFlashCache, which fills it with the array's first flash cache.
	 */
	private FlashCacheInfo m_FlashCacheInfo;
	/**
	 * Holds the most recently built modeling frame; each analytics launch that creates a frame
	 * overwrites it.
	 */
	private FlashCachePerformanceModelingJFrame m_PerformanceModelingFrame = null;

	/**
	 * Stores the collaborators only; nothing is built until an action method runs.
	 */
	public FlashCacheMenuHandler(MainFrame parent, StorageArrayFacade facade, HelpBroker broker)
	{
		m_Parent = parent;
		m_StorageArrayFacade = facade;
		m_HelpBroker = broker;
	}

	/**
	 * Delegates entirely to the static dialog helper, with no selection check, because no flash
	 * cache exists yet.
	 */
	public void createPhysicalFlashCache()
	{
		CreateReadFlashCacheDialog.showDialog(m_Parent, m_StorageArrayFacade, m_HelpBroker);
	}

	public void createVirtualFlashCache()
	{
		/* TODO: implement me */
		new MessagePanel("Not Implemented", "The Flash Cache virtual create functionality has not yet been implemented",
			2,
			DialogPanel.ButtonOption.OK).showDialog(m_Parent, true);
	}

	/**
	 * Unlike the other handlers, a wrong selection type here is only logged, so execution
	 * continues with whatever getFlashCache returns, possibly null. If toFront returns false, a
	 * new frame is built, either after a background gather or directly with no data.
	 */
	public void runFlashCacheAnalytics()
	{
		final SelectionEvent event = (SelectionEvent)getCurrentSelectionEvent(); 
	    final FlashCacheInfo flashCache = event.getFlashCache();

		// 25 is the flash cache selection type
		if (event.getSelectionType() == 25)
		{
		}
		else
		{
			// Logged but not thrown, so the frame can still open for a non-flash-cache selection.
			m_TraceComponent.println(Level.SEVERE, "FlashCacheMenuHandler: runFlashCacheAnalytics - unknown selection type " + event.getSelectionType());
		}
		
		WindowsManagement windowsManagement = m_Parent.getWindowsManagement();
		
		// When toFront reports true, the frame already held by windowsManagement is reused and
		// nothing new is built.
		if (windowsManagement.toFront(FlashCachePerformanceModelingJFrame.class) == false)
		{
			// A null cache fails this test and falls to the else branch, which opens the frame
			// with the null cache and no data. A status value of 2 triggers a gather first.
			if(flashCache != null && flashCache.getFlashCacheBase().getAnalyticsStatus().getValue() == 2)
			{
				final GatherFlashCacheAnalyticsTask task = new GatherFlashCacheAnalyticsTask(m_StorageArrayFacade, flashCache, false);
				
				// Must be attached before run() at the end of this block, or the DONE transition
				// could be missed and no frame would appear.
				task.addPropertyChangeListener(new PropertyChangeListener() {

					public void propertyChange(PropertyChangeEvent event) 
					{
						// Only the transition to DONE is handled. At that point task.get() yields
						// the gathered data, which is cast to FlashCacheAnalyticsData and handed
						// to the frame.
						if(event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
						{
							try						
							{
								//Pass in flash cache analytics results
								m_PerformanceModelingFrame = new FlashCachePerformanceModelingJFrame(m_Parent, m_StorageArrayFacade, flashCache, (FlashCacheAnalyticsData)task.get(), m_HelpBroker);
								centerComponentOverMain(m_Parent, m_PerformanceModelingFrame);
								m_PerformanceModelingFrame.setVisible(true);
								// Registering the frame lets a later call find it through toFront
								// instead of opening a second one.
								windowsManagement.addWindow(m_PerformanceModelingFrame);
							}
							catch(Exception e)
							{
								// Any failure in get() or in building the frame is only logged, so
								// the user sees no frame and no error dialog.
								Trace.getComponent(117).printStackTrace(Level.SEVERE, e);
							}
						}
					}
				});
				
				TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
			}
			else //no results are currently gathered
			{
				//Launch the window so that the user can request a report
				m_PerformanceModelingFrame = new FlashCachePerformanceModelingJFrame(m_Parent, m_StorageArrayFacade, flashCache, null, m_HelpBroker);
				centerComponentOverMain(m_Parent, m_PerformanceModelingFrame);
				m_PerformanceModelingFrame.setVisible(true);
				windowsManagement.addWindow(m_PerformanceModelingFrame);				
			}
		}
	}

	/**
	 * Throws if the selection is not type 25 or carries no flash cache. Otherwise it asks for
	 * yes/no confirmation, and the secure task runs only on YES.
	 */
	public void secureDrives() throws Exception
	{
		final SelectionEvent event = (SelectionEvent)getCurrentSelectionEvent(); 
		Object selectionObject = null;

		if (event.getSelectionType() == 25)
		{}
		else
		{
			m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): resume Flash Cache - unknown selection type " + event.getSelectionType());
			// The thrown message comes from the EXCEPTION_UNKNOWN_SELECTION_TYPE resource, as it
			// does in every handler that rejects a selection.
			throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
		}

		selectionObject = event.getFlashCache();

		if(selectionObject == null)
		{
			m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): resume Flash Cache- unknown selection type");
			throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
		}

		MessagePanel messagePanel = new MessagePanel(Resource.getString("FLASH_CACHE_SECURE_DRIVES_TITLE"),
				Resource.getString("FLASH_CACHE_SECURE_DRIVES_TEXT"),
				2,
				DialogPanel.ButtonOption.YES_NO);

		messagePanel.addDialogPanelListener(
				new DialogPanelListener()
				{
					public void panelClosed(DialogPanelEvent event)
					{
						if (((MessagePanel)event.getSource()).getResponse().equals(DialogPanel.YES_LABEL))
						{
							// Reads the saved selection event, not the current one validated
							// above, so the cache secured is whatever that event holds when the
							// dialog closes.
							secureFlashCacheDrives(((SelectionEvent)getSavedSelectionEvent()).getFlashCache());
						}
					}

				}
		);

		messagePanel.setVisible(true);
		messagePanel.showDialog(m_Parent, true);
	}

	private void secureFlashCacheDrives(FlashCacheInfo frcInfo)
	{
		// 11 selects the secure drives operation
		FlashReadCacheTask task = new FlashReadCacheTask(m_StorageArrayFacade, frcInfo, 11);
		// No listener is attached, so the result is reported only by the task and the busy
		// wrapper.
		TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
	}

	/**
	 * The cache is passed to the dialog without a null check. A non-25 selection is logged and
	 * rethrown as an Exception.
	 */
	public void addDrivesToFlashCache() throws Exception
	{
		SelectionEvent event = (SelectionEvent)getCurrentSelectionEvent(); 
		if (event.getSelectionType() == 25)
		{
			new AddDrivesToFlashCacheDialog(m_Parent, 
					m_StorageArrayFacade, 
					event.getFlashCache(), 
					m_HelpBroker).setVisible(true);
		}
		else
		{
			m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): add drive to flash cache - unknown selection type " + event.getSelectionType());
			throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
		}
	}

	/**
	 * Same guard as adding drives. The dialog receives the selected cache and the facade, but no
	 * help broker.
	 */
	public void removeDrivesFromFlashCache() throws Exception
	{
		SelectionEvent event = (SelectionEvent)getCurrentSelectionEvent(); 
		if (event.getSelectionType() == 25)
		{
			new RemoveDrivesFromFlashCacheDialog(m_Parent, 
					m_StorageArrayFacade, 
					event.getFlashCache()).setVisible(true); 
		}
		else
		{
			m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): add drive to flash cache - unknown selection type " + event.getSelectionType());
			throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
		}
	}

	/**
	 * Rejects a wrong selection type and a null cache before the confirmation dialog is built, so
	 * the dialog always receives a cache.
	 */
	public void deleteFlashCache() throws Exception
	{
		SelectionEvent event = (SelectionEvent)getCurrentSelectionEvent(); 
		FlashCacheInfo selectedFlashCache = null;

		if (event.getSelectionType() == 25)
		{}
		else
		{
			m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): delete flash cache - unknown selection type " + event.getSelectionType());
			throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
		}

		selectedFlashCache = event.getFlashCache();
		if(selectedFlashCache == null)
		{
			m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): delete Flash Cache- unknown selection type");
			throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
		}

		new DeleteReadFlashCacheDialog(m_Parent, selectedFlashCache, m_StorageArrayFacade).showDialog(m_Parent, true);
	}

	/**
	 * Validates the selection like deleteFlashCache, then runs operation code 4 in the background
	 * with a logging listener.
	 */
	public void suspendFlashCache() throws Exception
	{
		SelectionEvent event = (SelectionEvent)getCurrentSelectionEvent(); 
		FlashCacheInfo selectedFlashCache = null;
		if (event.getSelectionType() == 25)
		{}
		else
		{
			m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): suspend Flash Cache - unknown selection type " + event.getSelectionType());
			throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
		}

		selectedFlashCache = event.getFlashCache();
		if(selectedFlashCache == null)
		{
			m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): suspend Flash Cache- unknown selection type");
			throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
		}

		// 4 selects the suspend operation
		final FlashReadCacheTask task = new FlashReadCacheTask(m_StorageArrayFacade, selectedFlashCache, 4);


		task.addPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent event)
			{
				// A clean DONE logs an info line. For any other event, a stack trace is logged
				// when the task reports an error or the property is "error", but only if the new
				// value is an Exception.
				if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
				{
					if(!task.hasErrorOccurred())
					{
						m_TraceComponent.println(Level.INFO, "Flash Cache is Suspended.");
					}
				}
				else if((task.hasErrorOccurred() || event.getPropertyName() == "error") && (event.getNewValue() instanceof Exception))
				{
					m_TraceComponent.printStackTrace(Level.SEVERE, (Exception)event.getNewValue());
				}
			}
		});

		TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
	}

	/**
	 * Mirrors suspendFlashCache, except that it uses operation code 5 and logs "Resumed".
	 */
	public void resumeFlashCache() throws Exception
	{
		SelectionEvent event = (SelectionEvent)getCurrentSelectionEvent(); 
		FlashCacheInfo selectedFlashCache = null;

		if (event.getSelectionType() == 25)
		{}
		else
		{
			m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): resume Flash Cache - unknown selection type " + event.getSelectionType());
			throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
		}

		selectedFlashCache = event.getFlashCache();
		if(selectedFlashCache == null)
		{
			m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): resume Flash Cache- unknown selection type");
			throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
		}

		// 5 selects the resume operation
		final FlashReadCacheTask task = new FlashReadCacheTask(m_StorageArrayFacade, selectedFlashCache, 5);


		task.addPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent event)
			{
				if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
				{
					if(!task.hasErrorOccurred())
					{
						m_TraceComponent.println(Level.INFO, "Flash Cache is Resumed.");
					}
				}
				else if((task.hasErrorOccurred() || event.getPropertyName() == "error") && (event.getNewValue() instanceof Exception))
				{
					m_TraceComponent.printStackTrace(Level.SEVERE, (Exception)event.getNewValue());
				}
			}
		});

		TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
	}

	/**
	 * The newConfigType value comes from the three wrappers below and is passed to the task
	 * together with operation code 10. The array's flash cache list is read before the selection
	 * checks. If that list is empty, the method returns without running anything and without an
	 * error.
	 */
	public void changeIOCharacteristic(int newConfigType) throws Exception
	{
		StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
		FlashCacheInfo[] frcInfo = saInfo.getFlashCacheInfo();
		SelectionEvent event = (SelectionEvent)getCurrentSelectionEvent(); 
		Object selectionObject = null;

		if (event.getSelectionType() == 25)
		{}
		else
		{
			m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): change Flash Cache parameter.- unknown selection type " + event.getSelectionType());
			throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
		}

		selectionObject = event.getFlashCache();
		if(selectionObject == null)
		{
			m_TraceComponent.println(Level.SEVERE, "MenuAndToolBarlistener.handleActionPerformed(): change Flash Cache parameter- unknown selection type");
			throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
		}

		if(frcInfo.length > 0)
		{
			// 10 selects the change I/O characteristic operation
			final FlashReadCacheTask task = new FlashReadCacheTask(m_StorageArrayFacade, event.getFlashCache(),newConfigType,10);

			task.addPropertyChangeListener(new PropertyChangeListener()
			{
				public void propertyChange(PropertyChangeEvent event)
				{
					if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
					{
						if(!task.hasErrorOccurred())
						{
							m_TraceComponent.println(Level.INFO, "Flash Cache is changed.");
						}
					}
					else if((task.hasErrorOccurred() || event.getPropertyName() == "error") && (event.getNewValue() instanceof Exception))
					{
						m_TraceComponent.printStackTrace(Level.SEVERE, (Exception)event.getNewValue());
					}
				}
			});

			TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
		}
	}

	public void changeIOToFileSystem() throws Exception
	{
		// Maps this menu item to config type 1. For example, changeIOToDatabase passes 2, and
		// changeIOCharacteristic then builds the task with (facade, cache, 2, 10).
		changeIOCharacteristic(1);
	}

	public void changeIOToDatabase() throws Exception
	{
		changeIOCharacteristic(2);
	}

	public void changeIOToMultimedia() throws Exception
	{
		changeIOCharacteristic(3);
	}

	/**
	 * Uses the saved selection event, but renames the array's first flash cache rather than the
	 * selected one. A selection that is not type 25 silently does nothing.
	 */
	public void renameFlashCache()
	{
		SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();

		// Index 0 is read before the type check, so at least one flash cache must exist, or
		// ArrayIndexOutOfBoundsException is thrown.
		m_FlashCacheInfo = m_StorageArrayFacade.getStorageArrayInfo().getFlashCacheInfo()[0];
		if (event.getSelectionType() == 25)
		{
			new RenameFlashCacheDialogPanel(m_StorageArrayFacade, m_FlashCacheInfo).showDialog(m_Parent, true);
		}
	}

	/**
	 * Reads the saved selection event. A non-25 selection or a null cache returns quietly instead
	 * of throwing.
	 */
	public void locateFlashCache()
	{
		FlashCacheInfo flashCacheInfo = null;

		SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
		if (event.getSelectionType() == 25)
		{
			flashCacheInfo = event.getFlashCache();
			
			if(flashCacheInfo == null)
				return;
			
			( new Locate ( m_Parent, m_StorageArrayFacade ) ).locateFlashCache ( flashCacheInfo );
		}
	}

	/**
	 * Has no selection type check. The whole event and its flash cache, which may be null, are
	 * passed as they are to the dialog.
	 */
	public void showAssociatedPhysicalComponents()
	{
		SelectionEvent event = (SelectionEvent)getSavedSelectionEvent();
		new AssociatedPhysicalComponentsDialog(event, event.getFlashCache(), m_Parent, m_StorageArrayFacade, m_HelpBroker).showDialog(m_Parent, true);
	}
}
