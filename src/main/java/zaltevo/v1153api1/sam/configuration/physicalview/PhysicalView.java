/*
 * Lays out a storage array's physical view as a split pane, with a scrollable PhysicalViewPanel on
 * the left and a properties panel on the right. Selections from the left panel come back through
 * actionPerformed, are stored as the current selection and are forwarded to each registered
 * SelectionListener, the properties panel among them. The properties panel schedules a
 * PropertyTask after a short delay, and the task builds an HTML document for the selected
 * controller or drives. The task gives up whenever a newer selection has replaced its own. Call
 * doThisBeforeVisible before showing the view and dispose when done; dispose saves the divider
 * position per array.
 */
package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.ControllerProperties;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.profile.ControllerProfile;
import zaltevo.v1153api1.sam.profile.DriveProfile;
import zaltevo.v1153api1.sam.util.LaunchPopupListener;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.util.SelectionListener;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

// ***************************************************************************
/**
 * This class provides the physical view for the Array Configuration Manager.
 * <code>
 */
public class PhysicalView extends JPanel implements SelectionListener
    {
    /**
     * Member variables:
     */
    private JSplitPane      m_SplitPane;
    
    private StorageArrayFacade m_StorageArrayFacade = null;
    private PhysicalViewPanel m_PhysicalViewPanel = null;
    private JScrollPane     m_PhysicalViewScrollPane = null;
    /**
     * This is the last event passed through postSelectionEvent. Tasks compare their own event with
     * it by identity to tell whether they are stale, and postCurrentSelection replays it.
     */
    private SelectionEvent m_CurrentSelection = null;
    private PropertiesPanel m_PropertiesPanel = null;

    /**
     * This holds the constructor's frame, which owns the PhysicalViewPanel, the background busy
     * task and the ControllerProperties dialog.
     */
    private Window m_Parent = null;
    
    /**
     * addSelectionListener keeps the entries distinct. dispose clears this list and sets it to
     * null, so listener calls must not follow dispose.
     */
    private Vector<SelectionListener> m_SelectionListeners = new Vector<SelectionListener>(1);
    
    /**
     * This flag is only stored and returned through setNotified and getNotified; nothing in this
     * class acts on it.
     */
    private boolean          m_HasBeenNotified = false;
    /**
     * notify sets this flag, and the properties panel clears it after restoring its scroll
     * positions. A refresh therefore keeps the reader's place in the properties, while other
     * selections do not restore the scroll bars.
     */
    private boolean m_WasRefresh = false;
    private HelpBroker m_HelpBroker;
    
    /**
     * Constructors:
     */
    /**
     * Creates a new PhysicalView instance
     *
     * @param   i_Parent        the parent frame instance.
     * @param   i_StorageArrayInfo  the current storage array facade.
     * @param i_HelpBroker the help broker
     */
    public PhysicalView(JFrame i_Parent, StorageArrayFacade i_StorageArrayInfo,
            HelpBroker i_HelpBroker )
        {
        // These fields must be set before createSplitPane, which passes the parent and the facade
        // on to PhysicalViewPanel.
        m_Parent = i_Parent;
        
        m_StorageArrayFacade = i_StorageArrayInfo;
        
        m_HelpBroker = i_HelpBroker;

        // Layout the panel
        setLayout(new BorderLayout());
        
        // Create the split pane
        createSplitPane();
        
        // Ensure that all components are valid
        validate();
        
        return;
        }
        
    public boolean getNotified()
        {
        return( m_HasBeenNotified );
        }

    public void setNotified( boolean value )
        {
        m_HasBeenNotified = value;
        }

    
    /**
     * Call this after construction, once the split pane exists. The preference is keyed by the
     * array's world-wide name, so each array remembers its own divider position.
     */
    public void doThisBeforeVisible()
        {
        // Restore the divider location
        Integer physicalDividerLocation = (Integer)PreferenceStore.getArrayPreference(
            m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
            "zaltevo.v1153api1.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION"
        );

        if (physicalDividerLocation != null)
            {
            m_SplitPane.setDividerLocation(physicalDividerLocation.intValue());
            }
        else
            {
            // With no stored value, the divider goes just past the physical panel's preferred
            // width plus the 5-pixel divider; a panel 300 pixels wide puts it at 305.
            m_SplitPane.setDividerLocation(m_PhysicalViewPanel.getPreferredSize().width + m_SplitPane.getDividerSize());
            }
        }
    
    /**
     * The next properties update is marked as a refresh before the redraw starts. Any exception
     * from the update is traced and swallowed, so the caller carries on.
     */
    public void notify( StorageArrayInfo arrayInfo )
        {
        m_WasRefresh = true;
        try
            {
            m_PhysicalViewPanel.updatePhysicalView();
            }
        catch( Exception e )
            {
            Trace.println( 8, Level.ALL,
                "PhysicalView - Got an exception updating the SAM's main screen" );
            Trace.printStackTrace( 8, Level.INFO, e );
            }
        }

    /**
     * The divider is saved first because the split pane and facade read here are set to null
     * further down; after this call the view cannot be used again.
     */
    public void dispose()
        {
        // Save the divider location
        PreferenceStore.putArrayPreference(
            m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
            "zaltevo.v1153api1.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION",
            new Integer(m_SplitPane.getDividerLocation())
        );

        // Both directions of selection traffic are detached before the panel is disposed.
        m_PhysicalViewPanel.removeSelectionListener(this);
        removeSelectionListener( m_PropertiesPanel );

        m_PhysicalViewPanel.dispose();
        m_PhysicalViewPanel = null;
        m_SplitPane = null;
        m_StorageArrayFacade = null;
        m_SelectionListeners.removeAllElements();
        m_SelectionListeners = null;
        m_PropertiesPanel = null;
        }


    /** SelectionListener methods */
    public void actionPerformed(SelectionEvent i_Event)
        {
        // Selections from the physical panel are re-posted unchanged to this view's own listeners.
        postSelectionEvent(i_Event);
        }

    /**
     * Re-sending the last selection makes the properties panel rebuild its document; before the
     * first selection this does nothing.
     */
    public void postCurrentSelection()
        {
        if (m_CurrentSelection != null)
            postSelectionEvent(m_CurrentSelection);
        }

    public void addLaunchPopupListener(LaunchPopupListener i_Listener)
        {
        m_PhysicalViewPanel.addPopupMenuListener(i_Listener);
        }

    public void addSelectionListener(SelectionListener i_Listener)
        {
        // A listener that is already present is not added again, so it receives each event only
        // once.
        if (!m_SelectionListeners.contains(i_Listener))
            m_SelectionListeners.addElement(i_Listener);
        }

    public void removeSelectionListener(SelectionListener i_Listener)
        {
        m_SelectionListeners.removeElement(i_Listener);
        }

    public boolean isComponentSelected()
        {
        if (m_CurrentSelection == null)
            return false;
        else
            return true;
        }

    public void selectDefaultController()
        {
        m_PhysicalViewPanel.selectDefaultController();
        }

    /**
     * Private methods:
     */
    /**
     * Creates the split pane, which contains both the physical view panel and
     * the properties panel.
     */
    private void createSplitPane()
        {
        // Create a panel for the physical view
        JPanel panelForPhysicalView = new JPanel();

        // Create the physical view panel
        m_PhysicalViewPanel = new PhysicalViewPanel(m_Parent, m_StorageArrayFacade);
        // Registering here routes drive and controller selections into actionPerformed and from
        // there to postSelectionEvent.
        m_PhysicalViewPanel.addSelectionListener(this);
        panelForPhysicalView.setLayout(new BorderLayout());
        // Together with the properties panel's equal minimum, this limits how far the divider can
        // be dragged to either side.
        panelForPhysicalView.setMinimumSize(new Dimension(50, 100));
        m_PhysicalViewScrollPane = new JScrollPane(m_PhysicalViewPanel);
        m_PhysicalViewScrollPane.setBorder(BorderFactory.createEmptyBorder());
        // Each arrow click or wheel unit moves the physical view 10 pixels.
        m_PhysicalViewScrollPane.getVerticalScrollBar().setUnitIncrement(10);
        panelForPhysicalView.add("Center", m_PhysicalViewScrollPane);

        // Create the properties panel
        m_PropertiesPanel = new PropertiesPanel(this);
        m_PropertiesPanel.setMinimumSize(new Dimension(50, 100));

        // register the property panel with the selection listener
        addSelectionListener(m_PropertiesPanel);

        // Then, create the splitpane
        m_SplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
            panelForPhysicalView, m_PropertiesPanel);
        m_SplitPane.setContinuousLayout(true);
        m_SplitPane.setDividerSize(5);
        m_SplitPane.setBorder(BorderFactory.createEmptyBorder());

        add("Center", m_SplitPane);

        // Any extra space goes to the properties panel on the right.
        m_SplitPane.setResizeWeight(0);
        }

    /**
     * Posts a selection event to all registered listeners.
     *
     * @param   i_Event the event.
     */
    private void postSelectionEvent(SelectionEvent i_Event)
        {
        // The event is stored before any listener runs, so a PropertyTask created by a listener
        // already counts this event as current.
        m_CurrentSelection = i_Event;

        // Listeners run in registration order on the caller's thread.
        for (int i = 0; i < m_SelectionListeners.size(); i++)
            (m_SelectionListeners.elementAt(i)).actionPerformed(i_Event);
        }

    // This class runs a series of tasks to prepare the properties specific to
    // the selection event coming from the PhysicalView
    class PropertyTask extends AbstractTask<HTMLDocumentWrapper>
        {
        /**
         * PropertiesPanel always passes exactly one of the controller and the drive array; the
         * other is null.
         */
        private SelectionEvent mi_SelectionEvent;
        private ControllerInfo mi_ControllerInfo;
        private PhysicalDrive[] mi_PhysicalDrives;

        public PropertyTask(SelectionEvent i_SelectionEvent, ControllerInfo i_ControllerInfo, PhysicalDrive[] i_PhysicalDrives)
            {
            mi_SelectionEvent = i_SelectionEvent;
            mi_ControllerInfo = i_ControllerInfo;
            mi_PhysicalDrives = i_PhysicalDrives;
            }

        @Override
        protected HTMLDocumentWrapper doTask(boolean i_IgnoreFailures, boolean i_StopOnFirstError) throws Exception
            {
            // Staleness is checked at the start, before each drive and at the end, so only the
            // latest selection's document is ever returned.
            setProgress(0);

            // Verify that the selection event that is being run is still the current selection for the PhysicalView.
            // This makes sure that if someone makes a total of three selections, that only the third selection gets processed
            // The first and second selections wont, even if they take longer to process than the third one.
            if (mi_SelectionEvent != m_CurrentSelection) return null;

            HTMLDocumentWrapper storageDocument;

            // When controller info is present it takes precedence, and the selection type is not
            // looked at.
            if (mi_ControllerInfo != null)
                {
                // Create a storage document to hold the properties
                storageDocument = new HTMLDocumentWrapper();

                ControllerProfile controllerProfile = new ControllerProfile(m_StorageArrayFacade);

                // Clicking the link in the controller document builds a ControllerPropertyTask and
                // runs it as a background busy task owned by the parent frame.
                ActionListener actionLinkListener = new ActionListener()
                    {
                    public void actionPerformed(ActionEvent i_Evt)
                        {
                        ControllerPropertyTask task = new ControllerPropertyTask(mi_ControllerInfo);
                        TaskFactory.createBackgroundBusyTask( task, m_Parent ).run();
                        }
                    };
                controllerProfile.addControllerPropertiesWithLinkFor(mi_ControllerInfo, storageDocument, actionLinkListener);

                setProgress(50);
                }
            else if (mi_SelectionEvent.getSelectionType() == 3 ||
                     mi_SelectionEvent.getSelectionType() == 13)
                {
                // Create a storage document to hold the properties
                storageDocument = new HTMLDocumentWrapper();

                // A null drive array still yields an empty document rather than null, and progress
                // then jumps straight from 0 to 100.
                if (mi_PhysicalDrives != null)
                    {
                    // For each drive, add the properties to the document
                    for (int i = 0 ; i < mi_PhysicalDrives.length; i++)
                        {
                        // The check is repeated per drive, so building a document for many drives
                        // stops as soon as a newer selection arrives.
                        if (mi_SelectionEvent != m_CurrentSelection) return null;

                        // Set indentation level
                        storageDocument.setIndentationLevel(0);

                        // Add the properties for this drive
                        DriveProfile driveProfile = new DriveProfile(m_StorageArrayFacade);
                        driveProfile.addDrivePropertiesFor(mi_PhysicalDrives[i], storageDocument);
                        storageDocument.addNewLine();
                        };

                    setProgress(50);
                    }
                }
            else
                // Not a selection we display properties for.
                return null;

            if (mi_SelectionEvent != m_CurrentSelection) return null;

            setProgress(100);

            // A null result from any branch above leaves the properties panel showing its previous
            // document.
            return storageDocument;
            }
        }

    /**
     * Builds the controller properties dialog in doTask, then shows it document-modal from done.
     * Only windows of the dialog's own document are blocked, not the whole application.
     */
    class ControllerPropertyTask extends AbstractTask<ControllerProperties>
        {
        private ControllerInfo mi_ControllerInfo;

        public ControllerPropertyTask(ControllerInfo i_ControllerInfo)
            {
            mi_ControllerInfo = i_ControllerInfo;
            }

        @Override
        protected ControllerProperties doTask(boolean i_IgnoreFailures, boolean i_StopOnFirstError) throws Exception
            {
            return new ControllerProperties(m_Parent, m_StorageArrayFacade, mi_ControllerInfo, m_HelpBroker);
            }

        @Override
        protected void done()
            {
            try
                {
                final ControllerProperties properties = get();
                properties.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
                SwingUtilities.invokeLater(new Runnable()
                    {
                    public void run()
                        {
                        properties.setVisible(true);
                        }
                    });
                }
            catch (Exception e)
                {
                // A failed build is only traced at SEVERE, and no dialog appears.
                Trace.getComponent(9).printStackTrace(Level.SEVERE, e);
                }
            }
        }

    /**
     * mi_Parent is the enclosing PhysicalView, whose cursor shows a wait cursor while a properties
     * task is pending.
     */
    class PropertiesPanel extends JPanel implements SelectionListener, PropertyChangeListener
        {
        private JScrollPane mi_ScrollPane = new JScrollPane();

        private Container mi_Parent;

        /**
         * This delay, in milliseconds, combines with the staleness checks to drop fast clicks.
         * Clicking A at 0 ms and B at 100 ms starts A's task at 200 ms; A sees B as current and
         * returns null, and B's task builds at 300 ms.
         */
        private static final int DEFAULT_DELAY = 200;

        public PropertiesPanel(Container i_Parent)
            {
            mi_Parent = i_Parent;
            setLayout(new BorderLayout());

            mi_ScrollPane.setBorder(BorderFactory.createEmptyBorder());

            add(mi_ScrollPane, BorderLayout.CENTER);
            }

        // the actionPerformed method is part of the selection listener
        // interface that will listen for when to prepare new properties
        public void actionPerformed(SelectionEvent i_Event)
            {
            PropertyTask task;

            // Drive selections carry a drive array and controller selections a controller.
            // Anything else just restores the default cursor and schedules no task.
            if (i_Event.getSelectionType() == 3 ||
                i_Event.getSelectionType() == 13)
                 task = new PropertyTask(i_Event, null, i_Event.getPhysicalDrives());
            else if (i_Event.getController() != null)
                task = new PropertyTask(i_Event, i_Event.getController(), null);
            else
                {
                // Unknown selection type or empty selection
                mi_Parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                return;
                }

            // The panel listens to the task so it can swap in the document and restore the cursor
            // when the task reaches DONE.
            task.addPropertyChangeListener(this);
            mi_Parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            TaskFactory.createScheduledTask(task, DEFAULT_DELAY, TimeUnit.MILLISECONDS).run();
            }


        public void propertyChange(PropertyChangeEvent i_Evt)
            {
            // If the task returns no document, these stay 0 and are not used.
            int vertScroll = 0;
            int horizScroll = 0;

            // Only the DONE state and error notices are handled; other property changes such as
            // progress are ignored.
            if (i_Evt.getPropertyName() == "state" && i_Evt.getNewValue() == Task.State.DONE)
                {
                if (i_Evt.getSource() != null)
                    {
                    try
                        {
                        HTMLDocumentWrapper component = ((PropertyTask)i_Evt.getSource()).get();
                        if (component != null)
                            {
                            // The scroll values are read before the new view is installed, so a
                            // refresh can put them back; a vertical value of 120 before a refresh
                            // is set to 120 again afterwards.
                            vertScroll = mi_ScrollPane.getVerticalScrollBar().getValue();
                            horizScroll = mi_ScrollPane.getHorizontalScrollBar().getValue();
                            mi_ScrollPane.setViewportView(component.getEditorPane());
                            if (m_WasRefresh)
                                {
                                mi_ScrollPane.getVerticalScrollBar().setValue(vertScroll);
                                mi_ScrollPane.getHorizontalScrollBar().setValue(horizScroll);
                                // The flag is cleared after the first restore, so later selections
                                // do not reuse old scroll positions.
                                m_WasRefresh = false;
                                }
                            revalidate();
                            repaint();
                            }
                        ((PropertyTask)i_Evt.getSource()).removePropertyChangeListener(this);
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
                        ((PropertyTask)i_Evt.getSource()).removePropertyChangeListener(this);
                        // The default cursor returns whether the task succeeded, was stale or
                        // failed.
                        mi_Parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        }
                    }
                }
            else if (i_Evt.getPropertyName() == "error")
                {
                ((Exception)i_Evt.getNewValue()).printStackTrace();
                // The error is only logged; the properties panel keeps its current content.
                Trace.println(79, Level.INFO, "PhysicalView: An error occured while trying to load the properties");
                if (i_Evt.getSource() != null && i_Evt.getNewValue() instanceof Exception)
                    {
                    Trace.printStackTrace(79, Level.INFO, (Exception)i_Evt.getNewValue());
                    }
                }
            }

        }

    } // end of PhysicalView ==========================================================================================================
