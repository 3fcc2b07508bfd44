/*
 * Builds a horizontal split pane with the scrollable PhysicalViewPanel on the left and a
 * properties panel on the right, and relays selections between them. The panel reports each
 * SelectionEvent to this view, which stores it as the current selection and forwards it to its own
 * listeners, including the properties panel. The properties panel schedules a PropertyTask that
 * renders controller or drive properties into an HTML wrapper. When the task reaches DONE, the
 * panel shows the result in its scroll pane. The task compares its event with the shared current
 * selection, so a request made stale by a newer selection yields null. The divider position is
 * stored per array world-wide name in PreferenceStore: it is read before the view is shown and
 * written back in dispose, which leaves the view unusable.
 */
package zaltevo.v1060api09.sam.configuration.physicalview;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.configuration.ControllerProperties;
import zaltevo.v1060api09.sam.jal.ControllerInfo;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.StorageArrayInfo;
import zaltevo.v1060api09.sam.profile.ControllerProfile;
import zaltevo.v1060api09.sam.profile.DriveProfile;
import zaltevo.v1060api09.sam.util.LaunchPopupListener;
import zaltevo.v1060api09.sam.util.SelectionEvent;
import zaltevo.v1060api09.sam.util.SelectionListener;
import zaltevo.v1060api09.shared.HTMLDocumentWrapper;
import zaltevo.v1060api09.shared.WorkaroundJLabel;
import zaltevo.v1060api09.shared.task.AbstractTask;
import zaltevo.v1060api09.shared.task.Task;
import zaltevo.v1060api09.shared.task.TaskFactory;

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
 * This component represents the storage array's physical view.
 */
public class PhysicalView extends JPanel implements SelectionListener
{
    //Instance variables
    private JSplitPane m_SplitPane;

    //Components that make up this panel
    private StorageArrayFacade m_StorageArrayFacade = null;
    private PhysicalViewPanel m_PhysicalViewPanel = null;
    private JScrollPane m_PhysicalViewScrollPane = null;
    /**
     * Holds the last event posted and stays null until the first selection. PropertyTask compares
     * its own event to this by reference to detect that the user has since selected something
     * else.
     */
    private SelectionEvent m_CurrentSelection = null;
    private PropertiesPanel m_PropertiesPanel = null;

    private Window m_Parent = null;

    private Vector m_SelectionListeners = new Vector(1);
    /**
     * This class only stores the flag for callers, through getNotified and setNotified.
     */
    private boolean m_HasBeenNotified = false;
    /**
     * Set by notify so that the next properties result to complete keeps the user's scroll
     * offsets; propertyChange clears it once the offsets are restored.
     */
    private boolean m_WasRefresh = false;
    private HelpBroker m_HelpBroker;
    
    /**
     * createSplitPane must run here, because almost every other method uses the panel, split pane
     * or properties panel that it creates.
     */
    public PhysicalView(JFrame i_Parent, StorageArrayFacade i_StorageArrayFacade, HelpBroker i_HelpBroker)
    {
        m_Parent = i_Parent;
        m_StorageArrayFacade = i_StorageArrayFacade;
        m_HelpBroker = i_HelpBroker;
        setLayout(new BorderLayout());
        createSplitPane();
        validate();
    }

    public boolean getNotified()
    {
        return m_HasBeenNotified;
    }
    
    public void setNotified(boolean i_HasBeenNotified)
    {
        m_HasBeenNotified = i_HasBeenNotified;
    }
    
    public void doThisBeforeVisible()
    {
        // The stored value is cast to Integer, which matches the Integer that dispose writes under
        // the same array and key.
        Integer preferredLocation = (Integer) PreferenceStore.getArrayPreference
        (
            m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
            "zaltevo.v1060api09.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION"
        );

        if (preferredLocation != null)
        {
            m_SplitPane.setDividerLocation(preferredLocation.intValue());
        }
        else
        {
            // With no saved position, the divider goes just past the panel's preferred width. For
            // example, a preferred width of 400 plus the divider size of 5 places it at 405.
            m_SplitPane.setDividerLocation(m_PhysicalViewPanel.getPreferredSize().width + m_SplitPane.getDividerSize());
        }
    }

    /**
     * The array info argument is not used; the refresh is handed entirely to PhysicalViewPanel.
     */
    public void notify(StorageArrayInfo i_StorageArrayInfo)
    {
        // The flag is set before the update, so any properties reload that finishes afterwards
        // restores the scroll position instead of jumping.
        m_WasRefresh = true;

        try
        {
            // Any exception from the refresh is logged and not rethrown, so a failed update does
            // not reach the caller.
            m_PhysicalViewPanel.updatePhysicalView();
        }
        catch(Exception e)
        {
            Trace.println
            (
                8, Level.ALL, "PhysicalView - Got an exception updating the SAM's main screen"
            );

            Trace.printStackTrace
            (
                8,
                Level.INFO,
                e
            );
        }
    }

    public void dispose()
    {
        // The divider is saved first because this step needs both the facade and the split pane,
        // which are set to null below.
        PreferenceStore.putArrayPreference
        (
            m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), 
            "zaltevo.v1060api09.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION",
            new Integer(m_SplitPane.getDividerLocation())
        );

        // After this point every field used by the other methods is null, so any later call that
        // uses them throws a NullPointerException.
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
     * Called by PhysicalViewPanel, to which the view registered itself in createSplitPane.
     */
    public void actionPerformed(SelectionEvent i_SelectionEvent)
    {
        postSelectionEvent(i_SelectionEvent);
    }

    /**
     * Sends the last selection to the listeners again, for example so the properties panel
     * reloads. It does nothing if nothing has been selected yet.
     */
    public void postCurrentSelection()
    {
        if (m_CurrentSelection != null)
        {
            postSelectionEvent(m_CurrentSelection);
        }
    }

    public void addLaunchPopupListener(LaunchPopupListener i_LaunchPopupListener)
    {
        m_PhysicalViewPanel.addPopupMenuListener(i_LaunchPopupListener);
    }

    public void addSelectionListener(SelectionListener i_SelectionListener)
    {
        if (!m_SelectionListeners.contains(i_SelectionListener))
        {
            m_SelectionListeners.addElement(i_SelectionListener);
        }
    }

    public void removeSelectionListener(SelectionListener i_SelectionListener)
    {
        m_SelectionListeners.removeElement(i_SelectionListener);
    }

    private void createSplitPane()
    {
        final JPanel   s_LeftPanel = new JPanel();

        //The physical view panel
        m_PhysicalViewPanel = new PhysicalViewPanel(m_Parent, m_StorageArrayFacade);
        // This registration is what makes the panel's selections reach actionPerformed and, from
        // there, the properties panel.
        m_PhysicalViewPanel.addSelectionListener(this);

        //Add the physical view panel and its scroll pane
        s_LeftPanel.setLayout(new BorderLayout());
        // The 50 by 100 minimum sizes on both sides limit how far the divider can be dragged.
        s_LeftPanel.setMinimumSize(new Dimension(50, 100));

        m_PhysicalViewScrollPane = new JScrollPane(m_PhysicalViewPanel);
        // Each scroll-arrow step moves the view by 10 pixels instead of the default.
        m_PhysicalViewScrollPane.getVerticalScrollBar().setUnitIncrement(10);

        s_LeftPanel.add("Center", m_PhysicalViewScrollPane);

        //The properties panel
        m_PropertiesPanel = new PropertiesPanel(this);
        m_PropertiesPanel.setMinimumSize(new Dimension(50, 100));

        //Add the properties panel to the selection listeners
        addSelectionListener(m_PropertiesPanel);

        //The properties panel label
        JLabel s_PropertiesPanelHeader =
        new WorkaroundJLabel(Resource.getString("PHYSICAL_PROPERTIES_PANEL_LABEL"));
        s_PropertiesPanelHeader.setHorizontalTextPosition(SwingConstants.LEFT);
        s_PropertiesPanelHeader.setBorder(new EmptyBorder(0, 2, 0, 0));
        s_PropertiesPanelHeader.setOpaque(true);
        s_PropertiesPanelHeader.setBackground(UIManager.getColor("content.bkgColor"));

        //Add the properties label
        m_PropertiesPanel.add("North", s_PropertiesPanelHeader);

        //The physical view label
        JLabel s_PhysicalViewPanelHeader = new WorkaroundJLabel(Resource.getString("PHYSICAL_VIEW_PANEL_LABEL"));
        s_PhysicalViewPanelHeader.setBorder(new EmptyBorder(0, 2, 0, 0));
        s_PhysicalViewPanelHeader.setOpaque(true);
        s_PhysicalViewPanelHeader.setBackground(UIManager.getColor("content.bkgColor"));

        //Add the physical view label
        s_LeftPanel.add("North", s_PhysicalViewPanelHeader);

        //The split pane
        m_SplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, s_LeftPanel, m_PropertiesPanel);

        //Split pane settings
        m_SplitPane.setContinuousLayout(true);
        m_SplitPane.setDividerSize(5);
        m_SplitPane.setBorder(BorderFactory.createEmptyBorder());

        //Add the split pane
        add("Center", m_SplitPane);
        // A resize weight of 0.0 gives all extra width to the properties panel when the window
        // grows, so the left side keeps its divider position.
        m_SplitPane.setResizeWeight(0.0);
    }

    /**
     * The event is recorded before listeners are notified, so a PropertyTask started by any
     * listener sees this event as current. Listeners run in registration order, on the caller's
     * thread.
     */
    private void postSelectionEvent(SelectionEvent i_SelectionEvent)
    {
        m_CurrentSelection = i_SelectionEvent;

        for (int c_SelectionListenerIndexCounter = 0; c_SelectionListenerIndexCounter < m_SelectionListeners.size(); ++c_SelectionListenerIndexCounter)
        {
            SelectionListener s_SelectionListener = (SelectionListener)m_SelectionListeners.elementAt(c_SelectionListenerIndexCounter);
            s_SelectionListener.actionPerformed(i_SelectionEvent);
        }
    }

    public boolean isComponentSelected()
    {
        // Reports whether the last posted event is non-null.
        if (m_CurrentSelection == null)
        {
            return false;
        }

        return true;
    }

    public void selectDefaultController()
    {
        m_PhysicalViewPanel.selectDefaultController();
    }

    /**
     * Shows properties for the current selection. mi_Parent is the enclosing view, whose cursor
     * signals that a load is in progress.
     */
    class PropertiesPanel extends JPanel implements SelectionListener, PropertyChangeListener
    {
        private static final int DEFAULT_DELAY = 200;
        
        private JScrollPane mi_ScrollPane = new JScrollPane();
        private Container mi_Parent = null;

        public PropertiesPanel(Container i_Parent)
        {
            mi_Parent = i_Parent;
            
            //Set layout
            setLayout(new BorderLayout());

            //Add components
            add(mi_ScrollPane, BorderLayout.CENTER);
        }

        /**
         * Implementation of SelectionListener
         * @param i_SelectionEvent the source <code>SelectionEvent</code>.
         */
        public void actionPerformed(SelectionEvent i_SelectionEvent)
        {
            PropertyTask s_PropertyTask = null;
            
            // Selection types 3 and 13 are handled as drive selections and pass the event's
            // drives. Other types fall through to the controller check.
            if(i_SelectionEvent.getSelectionType() == 3
              || i_SelectionEvent.getSelectionType() == 13)
            {
                s_PropertyTask = new PropertyTask(i_SelectionEvent, null, i_SelectionEvent.getPhysicalDrives());
            }
            else if(i_SelectionEvent.getController() != null)
            {
                s_PropertyTask = new PropertyTask(i_SelectionEvent, i_SelectionEvent.getController(), null);
            }
            else
            {
                //No component is selected
                mi_Parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

                // With neither drives nor a controller, the cursor is reset and the properties
                // shown before are left in place.
                return;
            }

            // The listener is registered before the task runs, so its DONE state cannot be missed.
            // The wait cursor stays on until propertyChange resets it.
            s_PropertyTask.addPropertyChangeListener(this);
            mi_Parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // The task is scheduled with a 200 ms delay and then run; its stale-selection checks
            // drop results for selections replaced during that delay.
            TaskFactory.createScheduledTask(s_PropertyTask, 200L, TimeUnit.MILLISECONDS).run();
        }

        /**
         * Notification for properties tasks that are done.
         *
         * @param i_Event information about the PropertyChange Event.
         */
        public void propertyChange(PropertyChangeEvent i_Event)
        {
            int     s_VvalCache = 0;
            int     s_HvalCache = 0;

            if (i_Event.getPropertyName() == "state" && i_Event.getNewValue() == Task.State.DONE)
            {
                if (i_Event.getSource() != null)
                {
                    // Whatever happens, the finally block removes this listener from the task and
                    // restores the default cursor, so each task notifies the panel once.
                    try
                    {
                        HTMLDocumentWrapper a_Wrapper = (HTMLDocumentWrapper) ((PropertyTask)i_Event.getSource()).get();

                        // A null result means the task found its selection stale, so the current
                        // document stays on screen.
                        if (a_Wrapper != null)
                        {
                            // Scroll offsets are captured before the viewport changes. They are
                            // restored only after a refresh, so a new selection is not forced to
                            // the old position.
                            s_VvalCache = mi_ScrollPane.getVerticalScrollBar().getValue();
                            s_HvalCache = mi_ScrollPane.getHorizontalScrollBar().getValue();
                            mi_ScrollPane.setViewportView(a_Wrapper.getEditorPane());
                            if (m_WasRefresh)
                            {
                                mi_ScrollPane.getVerticalScrollBar().setValue( s_VvalCache );
                                mi_ScrollPane.getHorizontalScrollBar().setValue( s_HvalCache );
                                m_WasRefresh = false;
                            }
                            revalidate();
                            repaint();
                        }
                    }
                    catch (ExecutionException e)
                    {
                        Trace.println
                        (
                            79,
                            Level.INFO,
                            "PhysicalView: Failed to excecute selection task. " + e.getMessage()
                        );
                    }
                    catch(InterruptedException e)
                    {
                        Trace.println
                        (
                            79,
                            Level.INFO,
                            "PhysicalView: Execution of selection task interrupted. " + e.getMessage()
                        );
                    }
                    finally
                    {
                        ((PropertyTask)i_Event.getSource()).removePropertyChangeListener(this);
                        mi_Parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    }
                }
            }
            else if (i_Event.getPropertyName() == "error")
            {
                (Exception.class.cast(i_Event.getNewValue())).printStackTrace();

                // In the error branch, the exception is printed to standard error and a message is
                // traced. The stack is traced again only when the event has a source and carries
                // an Exception.
                Trace.println
                (
                    79,
                    Level.INFO,
                    "PhysicalView: An error occured while trying to load the properties"
                );

                if (i_Event.getSource() != null && i_Event.getNewValue() instanceof Exception)
                {
                    Trace.printStackTrace
                    (
                        79,
                        Level.INFO,
                        (Exception)i_Event.getNewValue()
                    );
                }
            }
        }
    }

    /**
     * Builds the HTML properties for one selection. Either mi_ControllerInfo or mi_PhysicalDrives
     * is set, matching the branch in PropertiesPanel.actionPerformed, and the other is null.
     * Progress moves from 0 to 50 to 100.
     */
    class PropertyTask extends AbstractTask
    {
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
        protected HTMLDocumentWrapper doTask(boolean i_IsPrivileged, boolean i_IsCancelled)
        throws Exception
        {
            HTMLDocumentWrapper a_Wrapper = null;

            setProgress(0);

            //Return immediately if the current selection has changed
            if (mi_SelectionEvent != m_CurrentSelection)
            {
                return null;
            }

            // The controller path builds the controller properties with a link. The link's
            // listener opens a ControllerProperties dialog.
            if (mi_ControllerInfo != null)
            {
                //Add properties to an HTML document wrapper
                a_Wrapper = new HTMLDocumentWrapper();
                ControllerProfile a_ControllerProfile = new ControllerProfile(m_StorageArrayFacade);
                a_ControllerProfile.addControllerPropertiesWithLinkFor
                (
                    mi_ControllerInfo, 
                    a_Wrapper, 
                    new ActionListener()
                    {
                        // Every click creates and shows a new dialog, using the view's parent
                        // window and help broker.
                        public void actionPerformed(ActionEvent i_ActionEvent)
                        {
                            ControllerProperties a_ControllerProperties = new ControllerProperties
                            (
                                m_Parent, 
                                m_StorageArrayFacade, 
                                mi_ControllerInfo,
                                m_HelpBroker
                            );
                            a_ControllerProperties.setVisible(true);
                        }
                    }
                );
                setProgress(50);
            }
            else
            {
                //Only drive selections carry drive properties
                if (mi_SelectionEvent.getSelectionType() != 3 && mi_SelectionEvent.getSelectionType() != 13)
                {
                    return null;
                }

                a_Wrapper = new HTMLDocumentWrapper();

                //Process all the selected drives
                if (mi_PhysicalDrives != null)
                {
                    // The staleness check runs before each drive, so a long drive list stops early
                    // once the selection changes. Each drive starts at indentation level 0 and is
                    // followed by a blank line.
                    for(int pd = 0; pd < mi_PhysicalDrives.length; pd++)
                    {
                        //Cancel the properties request if the current selection has changed
                        if (mi_SelectionEvent != m_CurrentSelection)
                        {
                            return null;
                        }

                        //Add properties to an HTML document wrapper
                        a_Wrapper.setIndentationLevel(0);
                        DriveProfile a_DriveProfile = new DriveProfile();
                        a_DriveProfile.addDrivePropertiesFor(mi_PhysicalDrives[pd], a_Wrapper);
                        a_Wrapper.addNewLine();
                    }
                    // If the drive array is null, an empty wrapper is returned and progress jumps
                    // from 0 straight to 100.
                    setProgress(50);
                }
            }

            //Return immediately if the current selection has changed
            if (mi_SelectionEvent != m_CurrentSelection)
            {
                return null;
            }

            // A wrapper is returned only if the selection stayed current through the whole build.
            setProgress(100);

            return a_Wrapper;
        }
    }
}
