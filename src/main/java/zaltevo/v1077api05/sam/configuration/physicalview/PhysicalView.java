package zaltevo.v1077api05.sam.configuration.physicalview;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.configuration.ControllerProperties;
import zaltevo.v1077api05.sam.jal.ControllerInfo;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.jal.StorageArrayInfo;
import zaltevo.v1077api05.sam.profile.ControllerProfile;
import zaltevo.v1077api05.sam.profile.DriveProfile;
import zaltevo.v1077api05.sam.util.LaunchPopupListener;
import zaltevo.v1077api05.sam.util.SelectionEvent;
import zaltevo.v1077api05.sam.util.SelectionListener;
import zaltevo.v1077api05.shared.HTMLDocumentWrapper;
import zaltevo.v1077api05.shared.WorkaroundJLabel;
import zaltevo.v1077api05.shared.task.AbstractTask;
import zaltevo.v1077api05.shared.task.Task;
import zaltevo.v1077api05.shared.task.TaskFactory;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * PhysicalView class. Displays the physical view of a storage array
 */
public class PhysicalView extends JPanel implements SelectionListener
{
	/** The split pane.  */
	private JSplitPane m_SplitPane;
	/** The storage array facade.  */
	private StorageArrayFacade m_StorageArrayFacade = null;
	/** The viewer.  */
	private PhysicalViewPanel m_PhysicalViewPanel = null;
	/** The scrollpane.  */
	private JScrollPane m_PhysicalViewScrollPane = null;
	/** The current selection. */
	private SelectionEvent m_CurrentSelection = null;
	/** The properties panel. */
	private PropertiesPanel m_PropertiesPanel = null;
	/** The parent window. */
	private Window m_Parent = null;
	/** The list of selection listeners. */
	private Vector<SelectionListener> m_SelectionListeners = new Vector<SelectionListener>(1);
	private boolean m_HasBeenNotified = false;
	private boolean m_WasRefresh = false;
	private HelpBroker m_HelpBroker;
	/**
	 * Construct a new physical view.
	 *
	 * @param parent The parent window.
	 * @param storageArrayFacade The storage array facade.
	 */
	public PhysicalView(JFrame parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
	{
		m_Parent = parent;

		m_StorageArrayFacade = storageArrayFacade;
		m_HelpBroker = helpBroker;
		setLayout(new BorderLayout());
		createSplitPane();
		validate();
	}

	//----------------------------------------------------------
	public boolean getNotified()
	{
		return m_HasBeenNotified;
	}

	//----------------------------------------------------------
	public void setNotified(boolean notified)
	{
		m_HasBeenNotified = notified;
	}

	/**
	 * Sets splitpane divider location to previous value stored in preferences.
	 * If one can't be found, it gets sized based on phy view.
	 */
	public void doThisBeforeVisible()
	{
		Integer dividerLoc = (Integer)PreferenceStore.getArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1077api05.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION");
		if (dividerLoc != null)
		{
			m_SplitPane.setDividerLocation(dividerLoc.intValue());
		}
		else
		{
			// Base it on phyiscal view size
			m_SplitPane.setDividerLocation(m_PhysicalViewPanel.getPreferredSize().width + m_SplitPane.getDividerSize());
		}
	}

	public void notify(StorageArrayInfo saI)
	{
		m_WasRefresh = true;
		try
		{
			m_PhysicalViewPanel.updatePhysicalView();
		}
		catch (Exception e)
		{
			Trace.println(8, Level.ALL, "PhysicalView - Got an exception updating the SAM's main screen");
			Trace.printStackTrace(8, Level.INFO, e);
		}
	}

	//----------------------------------------------------------
	public void dispose()
	{
		PreferenceStore.putArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1077api05.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION", new Integer(m_SplitPane.getDividerLocation()));
		m_PhysicalViewPanel.removeSelectionListener(this);
		removeSelectionListener(m_PropertiesPanel);
		m_PhysicalViewPanel.dispose();
		m_PhysicalViewPanel = null;
		m_SplitPane = null;
		m_StorageArrayFacade = null;
		m_SelectionListeners.removeAllElements();
		m_SelectionListeners = null;
		m_PropertiesPanel = null;
	}

	/**
	 * Method used to recieve selection events from the physical view. Normally,
	 * SelectionEvents should only be posted from within the PhysicalViewPanel, but
	 * to simplify adding and removing listeners, we have this method to repost from
	 * this class.
	 *
	 * @param selectionEvent The selection event.
	 */
	public void actionPerformed(SelectionEvent selectionEvent)
	{
		postSelectionEvent(selectionEvent);
	}

	/**
	 * Posts the current selection event. Should be called after construction, after
	 * all the listeners have been installed, in order to force the properties (or hints)
	 * to be displayed/
	 */
	public void postCurrentSelection()
	{
		if (m_CurrentSelection != null)
		{
			postSelectionEvent(m_CurrentSelection);
		}
	}

	/**
	 * Add a popup menu listener to the physical view panel.
	 *
	 * @param launchPopupListener The listener.
	 */
	public void addLaunchPopupListener(LaunchPopupListener launchPopupListener)
	{
		m_PhysicalViewPanel.addPopupMenuListener(launchPopupListener);
	}

	/**
	 * Add a selection listener to the physical view.
	 *
	 * @param selectionListener The listener.
	 */
	public void addSelectionListener(SelectionListener selectionListener)
	{
		if (!m_SelectionListeners.contains(selectionListener))
		{
			m_SelectionListeners.addElement(selectionListener);
		}
	}

	/**
	 * Remove a selection listener.
	 *
	 * @param selectionListener The listener.
	 */
	public void removeSelectionListener(SelectionListener selectionListener)
	{
		m_SelectionListeners.removeElement(selectionListener);
	}

	/**
	 * Create the split pane.
	 */
	private void createSplitPane()
	{
		JPanel physicalViewPanel = new JPanel();
		m_PhysicalViewPanel = new PhysicalViewPanel(m_Parent, m_StorageArrayFacade);
		m_PhysicalViewPanel.addSelectionListener(this);
		physicalViewPanel.setLayout(new BorderLayout());

		physicalViewPanel.setMinimumSize(new Dimension(50, 100));

		m_PhysicalViewScrollPane = new JScrollPane(m_PhysicalViewPanel);
		m_PhysicalViewScrollPane.getVerticalScrollBar().setUnitIncrement(10);
		physicalViewPanel.add("Center", m_PhysicalViewScrollPane);

		m_PropertiesPanel = new PropertiesPanel(this);
		m_PropertiesPanel.setMinimumSize(new Dimension(50, 100));
		addSelectionListener(m_PropertiesPanel);

		JLabel propertiesLabel = new WorkaroundJLabel(Resource.getString("PHYSICAL_PROPERTIES_PANEL_LABEL"));
		propertiesLabel.setHorizontalTextPosition(SwingConstants.LEFT);
		propertiesLabel.setBorder(new EmptyBorder(0, 2, 0, 0));
		propertiesLabel.setOpaque(true);
		propertiesLabel.setBackground(UIManager.getColor("content.bkgColor"));
		m_PropertiesPanel.add("North", propertiesLabel);

		JLabel viewLabel = new WorkaroundJLabel(Resource.getString("PHYSICAL_VIEW_PANEL_LABEL"));
		viewLabel.setBorder(new EmptyBorder(0, 2, 0, 0));
		viewLabel.setOpaque(true);
		viewLabel.setBackground(UIManager.getColor("content.bkgColor"));
		physicalViewPanel.add("North", viewLabel);

		m_SplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, physicalViewPanel, m_PropertiesPanel);
		m_SplitPane.setContinuousLayout(true);
		m_SplitPane.setDividerSize(5);
		m_SplitPane.setBorder(BorderFactory.createEmptyBorder());
		add("Center", m_SplitPane);
		m_SplitPane.setResizeWeight(0);
	}

	/**
	 * Method in charge of posting the selection events.
	 *
	 * @param selectionEvent The selection event.
	 */
	private void postSelectionEvent(SelectionEvent selectionEvent)
	{
		m_CurrentSelection = selectionEvent;
		for (int i = 0; i < m_SelectionListeners.size(); i++)
		{
			((SelectionListener)m_SelectionListeners.elementAt(i)).actionPerformed(selectionEvent);
		}
	}

	/**
	 * Returns whether there is a component selected
	 *
	 * @return Whether there is a component selected.
	 */
	public boolean isComponentSelected()
	{
		if (m_CurrentSelection == null)
		{
			return false;
		}
		return true;
	}

	/**
	 * Attempt to select the default controller. See the method on
	 * PhysicalViewPanel for more information.
	 */
	public void selectDefaultController()
	{
		m_PhysicalViewPanel.selectDefaultController();
	}

	/**
	 * The properties panel. Shows the properties of the current selection,
	 * built by a task that is started when a SelectionEvent occurs.
	 */
	class PropertiesPanel extends JPanel implements SelectionListener, PropertyChangeListener
	{
		private static final int DEFAULT_DELAY = 200;
		private JScrollPane mi_ScrollPane = new JScrollPane();
		private Container mi_Parent;

		/**
		 * Constructor.
		 */
		public PropertiesPanel(Container parent)
		{
			mi_Parent = parent;
			setLayout(new BorderLayout());
			add(this.mi_ScrollPane, "Center");
		}

		/**
		 * Receive a selection event.
		 *
		 * @param selectionEvent The SelectionEvent.
		 */
		public void actionPerformed(SelectionEvent selectionEvent)
		{
			PropertyTask task = null;
			// Drive selections (types 3 and 13) show drive properties, anything else the controller
			if (selectionEvent.getSelectionType() == 3 || selectionEvent.getSelectionType() == 13)
			{
				task = new PropertyTask(selectionEvent, null, selectionEvent.getPhysicalDrives());
			}
			else
			{
				ControllerInfo controllerInfo = selectionEvent.getController();

				if (controllerInfo == null)
				{
					mi_Parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					return;
				}
				task = new PropertyTask(selectionEvent, controllerInfo, null);
			}
			task.addPropertyChangeListener(this);
			mi_Parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			TaskFactory.createScheduledTask(task, DEFAULT_DELAY, TimeUnit.MILLISECONDS).run();
		}

		/*
		 * (non-Javadoc)
		 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
		 */
		public void propertyChange(PropertyChangeEvent evt)
		{
			Object newValue = null;
			int originalY = 0;
			int originalX = 0;
			// every time a new state is set, check to see if it is done
			if (evt.getPropertyName() == "state" && evt.getNewValue() == Task.State.DONE)
			{
				if (evt.getSource() == null)
				{
					return;
				}
				try
				{
					Object result = ((PropertyTask)evt.getSource()).get();
					if (result == null)
					{
						return;
					}
					newValue = result;
					// Set the document
					if (newValue != null)
					{
						originalY = mi_ScrollPane.getVerticalScrollBar().getValue();
						originalX = mi_ScrollPane.getHorizontalScrollBar().getValue();

						HTMLDocumentWrapper html = (HTMLDocumentWrapper)newValue;
						mi_ScrollPane.setViewportView(html.getEditorPane());
						if (m_WasRefresh)
						{
							mi_ScrollPane.getVerticalScrollBar().setValue(originalY);
							mi_ScrollPane.getHorizontalScrollBar().setValue(originalX);
							m_WasRefresh = false;
						}
						//Resize components as appropriate for the new document
						revalidate();
						repaint();
					}
					((PropertyTask)evt.getSource()).removePropertyChangeListener(this);

				}
				catch (ExecutionException ee)
				{
					Trace.println(79, Level.INFO, "PhysicalView: Failed to excecute selection task. " + ee.getMessage());
				}
				catch (InterruptedException ie)
				{
					Trace.println(79, Level.INFO, "PhysicalView: Execution of selection task interrupted. " + ie.getMessage());
				}
				finally
				{
					((PropertyTask)evt.getSource()).removePropertyChangeListener(this);
					mi_Parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			}
			// if the task throws an exception
			else if (evt.getPropertyName() == "error")
			{
				((Exception)evt.getNewValue()).printStackTrace();
				Trace.println(79, Level.INFO, "PhysicalView: An error occured while trying to load the properties");
				if (evt.getSource() != null)
				{
					if (evt.getNewValue() instanceof Exception)
					{
						Trace.printStackTrace(79, Level.INFO, (Exception)evt.getNewValue());
					}
				}
			}
		}
	}

	/**
	 * Task that builds the controller or drive properties panel.
	 */
	class PropertyTask extends AbstractTask
	{
		private SelectionEvent mi_SelectionEvent;
		private ControllerInfo mi_ControllerInfo;
		private PhysicalDrive[] mi_PhysicalDrives;

		public PropertyTask(SelectionEvent selectionEvent, ControllerInfo controllerInfo, PhysicalDrive[] physicalDrives)
		{
			// selection event to check if still the same
			mi_SelectionEvent = selectionEvent;
			// controller
			mi_ControllerInfo = controllerInfo;
			// array of PhysicalDrives
			mi_PhysicalDrives = physicalDrives;
		}

		/*
		 * (non-Javadoc)
		 * @see zaltevo.v1077api05.shared.task.AbstractTask#doTask(boolean, boolean)
		 */
		protected HTMLDocumentWrapper doTask(boolean isSwingUtilityThread, boolean proxyPointRequest) throws Exception
		{
			setProgress(0);
			if (mi_SelectionEvent != m_CurrentSelection)
			{
				return null;
			}
			HTMLDocumentWrapper html;
			if (mi_ControllerInfo != null)
			{
				html = new HTMLDocumentWrapper();
				ControllerProfile cp = new ControllerProfile(m_StorageArrayFacade);
				cp.addControllerPropertiesWithLinkFor(mi_ControllerInfo, html, new ActionListener(){
					public void actionPerformed(ActionEvent event)
					{
						new ControllerProperties(m_Parent, m_StorageArrayFacade, mi_ControllerInfo, m_HelpBroker).setVisible(true);
					}
				});
				setProgress(50);
			}
			else
			{
				if (mi_SelectionEvent.getSelectionType() == 3 || mi_SelectionEvent.getSelectionType() == 13)
				{
					html = new HTMLDocumentWrapper();
					if (mi_PhysicalDrives != null)
					{
						for (int i = 0; i < mi_PhysicalDrives.length; i++)
						{
							if (mi_SelectionEvent != m_CurrentSelection)
							{
								return null;
							}
							html.setIndentationLevel(0);
							DriveProfile dp = new DriveProfile(m_StorageArrayFacade);
							dp.addDrivePropertiesFor(mi_PhysicalDrives[i], html);
							html.addNewLine();
						}
						setProgress(50);
					}
				}
				else
				{
					return null;
				}
			}
			if (mi_SelectionEvent != m_CurrentSelection)
			{
				return null;
			}
			setProgress(100);
			return html;
		}
	}
}
