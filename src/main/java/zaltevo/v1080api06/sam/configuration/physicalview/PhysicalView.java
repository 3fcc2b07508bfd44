/*
 * Lays out the storage array's physical view as a horizontal split pane, with the scrollable
 * PhysicalViewPanel on the left and a properties panel on the right. Selection events from the
 * panel arrive in actionPerformed, are stored as the current selection and are relayed to every
 * registered listener, the properties panel among them. The properties panel schedules a
 * PropertyTask that builds an HTML document for the selected drives or controller; the task
 * compares its event with the current selection and drops stale work. The divider position is
 * saved per array world-wide name in dispose and restored in doThisBeforeVisible.
 */
package zaltevo.v1080api06.sam.configuration.physicalview;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.configuration.ControllerProperties;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.profile.ControllerProfile;
import zaltevo.v1080api06.sam.profile.DriveProfile;
import zaltevo.v1080api06.sam.util.LaunchPopupListener;
import zaltevo.v1080api06.sam.util.SelectionEvent;
import zaltevo.v1080api06.sam.util.SelectionListener;
import zaltevo.v1080api06.shared.HTMLDocumentWrapper;
import zaltevo.v1080api06.shared.WorkaroundJLabel;
import zaltevo.v1080api06.shared.task.AbstractTask;
import zaltevo.v1080api06.shared.task.Task;
import zaltevo.v1080api06.shared.task.TaskFactory;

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
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class PhysicalView extends JPanel
    implements SelectionListener
{
    private JSplitPane m_SplitPane;
    private StorageArrayFacade m_StorageArrayFacade = null;
    private PhysicalViewPanel m_PhysicalViewPanel = null;
    private JScrollPane m_PhysicalViewScrollPane = null;
    /**
     * Last event posted; PropertyTask compares it by identity to its own event to spot stale work,
     * and it is null until the first selection.
     */
    private SelectionEvent m_CurrentSelection = null;
    private PropertiesPanel m_PropertiesPanel = null;
    private Window m_Parent = null;
    private Vector<SelectionListener> m_SelectionListeners =
        new Vector<SelectionListener>(1);
    /**
     * Set and read only through setNotified and getNotified; no other code in this class uses it.
     */
    private boolean m_HasBeenNotified = false;
    /**
     * Set by notify; the properties panel reads it and clears it when the next document arrives,
     * so only that first document keeps the old scroll offsets.
     */
    private boolean m_WasRefresh = false;
    private HelpBroker m_HelpBroker;

    public PhysicalView( JFrame parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker )
    {
        super();
        
        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;

        setLayout( new BorderLayout() );
        // This must follow the field assignments, because the split pane passes m_Parent and the
        // facade on to PhysicalViewPanel.
        createSplitPane();
        
        validate();
    }

    public boolean getNotified()
    {
        return m_HasBeenNotified;
    }

    public void setNotified( boolean b )
    {
        m_HasBeenNotified = b;
    }

    public void doThisBeforeVisible()
    {
        // The stored value is the Integer written by dispose under the same array name and key.
        Integer loc = (Integer)PreferenceStore.getArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1080api06.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION");
        if ( loc != null )
        {
            m_SplitPane.setDividerLocation(loc.intValue());
        }
        else
        {
            // With no saved value, the divider sits just past the panel's preferred width; for
            // example, 400 plus a divider size of 5 puts it at 405 pixels.
            m_SplitPane.setDividerLocation(
                 m_PhysicalViewPanel.getPreferredSize().width +
                 m_SplitPane.getDividerSize());
        }

    }

    public void notify( StorageArrayInfo arrayInfo )
    {
        // Set before the update so that the document produced after the refresh keeps the scroll
        // offsets.
        m_WasRefresh = true;
        try
        {
            // Any exception is traced here and not passed to the caller.
            m_PhysicalViewPanel.updatePhysicalView();
        }
        catch ( Exception e )
        {
            Trace.println( 8, Level.ALL, "PhysicalView - Got an exception updating the SAM's main screen" );
            Trace.printStackTrace( 8, Level.INFO, e );
        }
    }

    public void dispose()
    {
        // The divider location is saved before any fields are cleared; afterwards the panel, pane
        // and facade are null, so methods that use them cannot run on this view.
        PreferenceStore.putArrayPreference(m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1080api06.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION", new Integer(m_SplitPane.getDividerLocation()));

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
     * Entry point for events from PhysicalViewPanel, which has this view registered as a listener.
     */
    public void actionPerformed( SelectionEvent selectionEvent )
    {
        postSelectionEvent( selectionEvent );
    }

    /**
     * Resends the last selection, for example to rebuild the properties; it does nothing before
     * the first selection.
     */
    public void postCurrentSelection()
    {
        if ( m_CurrentSelection != null )
            postSelectionEvent( m_CurrentSelection );
    }

    public void addLaunchPopupListener( LaunchPopupListener listener )
    {
        m_PhysicalViewPanel.addPopupMenuListener( listener );
    }

    public void addSelectionListener( SelectionListener listener )
    {
        if ( !m_SelectionListeners.contains( listener ) )
            m_SelectionListeners.addElement( listener );
    }

    public void removeSelectionListener( SelectionListener listener )
    {
        m_SelectionListeners.removeElement( listener );
    }

    private void createSplitPane()
    {
        // Instantiate the PhysicalViewPanel and listen for selection events
        // from it.

        JPanel pv = new JPanel();
        m_PhysicalViewPanel = new PhysicalViewPanel( m_Parent, m_StorageArrayFacade );
        // The view sits between the panel and its own listeners, so every panel selection passes
        // through postSelectionEvent.
        m_PhysicalViewPanel.addSelectionListener(this);
        pv.setLayout( new BorderLayout() );
        pv.setMinimumSize( new Dimension(50,100) );


        // Make the physical view panel scrollable
        m_PhysicalViewScrollPane = new JScrollPane(m_PhysicalViewPanel);
        // Each scroll-arrow step moves the view 10 pixels.
        m_PhysicalViewScrollPane.getVerticalScrollBar().setUnitIncrement(10);
        pv.add("Center",m_PhysicalViewScrollPane);


        // Create the properties panel and listen for events from the physical view
        m_PropertiesPanel = new PropertiesPanel( this );
        m_PropertiesPanel.setMinimumSize( new Dimension(50,100) );
        // The properties panel listens to this view rather than to the panel, so it also receives
        // the events resent by postCurrentSelection.
        addSelectionListener( m_PropertiesPanel );


        // Make a label out of the string
        JLabel pp_label = new WorkaroundJLabel(Resource.getString("PHYSICAL_PROPERTIES_PANEL_LABEL"));

        pp_label.setHorizontalTextPosition(JLabel.LEFT);
        pp_label.setBorder(new EmptyBorder(0,2,0,0));

        pp_label.setOpaque(true);
        pp_label.setBackground(UIManager.getColor("content.bkgColor"));
        m_PropertiesPanel.add("North", pp_label);






        // Make a label out of the string
        JLabel pv_label = new WorkaroundJLabel(Resource.getString("PHYSICAL_VIEW_PANEL_LABEL"));

        pv_label.setBorder(new EmptyBorder(0,2,0,0));
        pv_label.setOpaque(true);
        pv_label.setBackground(UIManager.getColor("content.bkgColor"));
        pv.add("North", pv_label);




        // Create the split pane
        m_SplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, pv, m_PropertiesPanel);
        // The left component is the labeled physical view; the right is the properties panel.
        m_SplitPane.setContinuousLayout(true);
        m_SplitPane.setDividerSize(5);

        m_SplitPane.setBorder(BorderFactory.createEmptyBorder());

        add("Center",m_SplitPane);

        // Give all extra space to the properties panel on resize.
        m_SplitPane.setResizeWeight(0.);
    }

    private void postSelectionEvent( SelectionEvent event )
    {
        // The current selection is recorded before listeners run, so a task a listener creates
        // counts as current until a newer event arrives.
        m_CurrentSelection = event;
        for ( int i=0; i<m_SelectionListeners.size(); ++i )
        {
            SelectionListener listener =
                m_SelectionListeners.elementAt( i );
            listener.actionPerformed( event );
        }
    }

    /**
     * Shows the properties document for the current selection and switches the parent's cursor
     * between wait and default while a task runs.
     */
    class PropertiesPanel extends JPanel
        implements SelectionListener,
            PropertyChangeListener
    {
        /**
         * Delay in milliseconds before a scheduled property task runs.
         */
        private static final int DEFAULT_DELAY = 200;

        private JScrollPane mi_ScrollPane;
        private Container mi_Parent;

        public PropertiesPanel( Container parent )
        {
            super();
            mi_ScrollPane = new JScrollPane();
            mi_Parent = parent;

            setLayout( new BorderLayout() );

            add( mi_ScrollPane, "Center" );
        }

        public void actionPerformed( SelectionEvent event )
        {
            PropertyTask task;

            // Selection types 3 and 13 carry physical drives
            if ( event.getSelectionType() == 3 || event.getSelectionType() == 13 )
            {
                // For drive selections the task gets no controller, so doTask takes the drive
                // branch.
                task = new PropertyTask( event, null, event.getPhysicalDrives() );
            }
            else if ( event.getController() == null ) // not a drive, and not a controller
            {
                // Any other selection without a controller resets the cursor and leaves the shown
                // document unchanged.
                mi_Parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                return;
            }
            else    // it is a controller. get properties for the selected controller
            {
                task = new PropertyTask( event, event.getController(), null );
            }

            // The task is registered before it is scheduled so that its state change reaches
            // propertyChange.
            task.addPropertyChangeListener(this);
            mi_Parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            TaskFactory.createScheduledTask(task, DEFAULT_DELAY,TimeUnit.MILLISECONDS).run();
        }

        public void propertyChange(PropertyChangeEvent event)
        {
            // Only the DONE state and error notices are handled; other property changes are
            // ignored.
            if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
            {
                if(event.getSource() != null)
                {
                    try
                    {
                        // get returns null when the task found its selection stale or the
                        // selection type unsupported, and then nothing is shown.
                        HTMLDocumentWrapper doc = ((HTMLDocumentWrapper)((PropertyTask) event.getSource()).get());
                        if(doc != null)
                        {
                            // Set the document into the scroll pane
                            int v = mi_ScrollPane.getVerticalScrollBar().getValue();
                            int h = mi_ScrollPane.getHorizontalScrollBar().getValue();
                            // v and h are read before the view is replaced; they are put back only
                            // after a refresh.
                            mi_ScrollPane.setViewportView(doc.getEditorPane());
                            if ( m_WasRefresh )
                            {
                                mi_ScrollPane.getVerticalScrollBar().setValue(v);
                                mi_ScrollPane.getHorizontalScrollBar().setValue(h);
                                m_WasRefresh = false;
                            }
                            revalidate();
                            repaint();
                        }
                        ((PropertyTask)event.getSource()).removePropertyChangeListener(this);
                    }
                    catch (ExecutionException ex)
                    {
                        Trace.println(79, Level.INFO, "PhysicalView: Failed to excecute selection task. " + ex.getMessage());
                    }
                    catch (InterruptedException ie)
                    {
                        Trace.println(79, Level.INFO, "PhysicalView: Execution of selection task interrupted. " + ie.getMessage());
                    }
                    finally

                    {
                        ((PropertyTask)event.getSource()).removePropertyChangeListener(this);
                        // Runs for each outcome of the DONE branch, so the wait cursor set in
                        // actionPerformed is cleared.
                        mi_Parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    }
                }
            }
            else if(event.getPropertyName() == "error")
            {
                ((Exception)event.getNewValue()).printStackTrace();
                // The stack trace is traced only when the new value really is an Exception.
                Trace.println(79, Level.INFO, "PhysicalView: An error occured while trying to load the properties");
                if(event.getSource() != null && event.getNewValue() instanceof java.lang.Exception)
                {
                    Trace.printStackTrace(79, Level.INFO, (Exception)event.getNewValue());
                }
            }
        }
    }

    /**
     * Background job that turns one selection into an HTML properties document, or null when there
     * is nothing to show.
     */
    class PropertyTask extends AbstractTask<HTMLDocumentWrapper>
    {
        private SelectionEvent mi_SelectionEvent = null;
        private ControllerInfo mi_ControllerInfo = null;
        private PhysicalDrive mi_PhysicalDrives[] = null;

        public PropertyTask(SelectionEvent selectionEvent,
                            ControllerInfo controller,
                            PhysicalDrive[] drives)
        {
            mi_SelectionEvent = selectionEvent;
            mi_ControllerInfo = controller;
            mi_PhysicalDrives = drives;
        }

        protected HTMLDocumentWrapper doTask(boolean isCanceled, boolean isInterrupted) throws Exception
        {
            // Progress goes 0, then 50 after content is added, then 100 just before the document
            // is returned.
            setProgress(0);

            // Nothing to do
            if ( mi_SelectionEvent != m_CurrentSelection )
                return null;

            HTMLDocumentWrapper doc;

            // A controller wins over drives; only a controller selection passes a non-null
            // controller.
            if(mi_ControllerInfo != null)
            {
                doc = new HTMLDocumentWrapper();
                ControllerProfile cp = new ControllerProfile( m_StorageArrayFacade );
                // Passed with the document so that activating the controller link opens the full
                // controller properties dialog.
                ActionListener listener = new ActionListener()
                {
                    public void actionPerformed(ActionEvent ae)
                    {
                        new ControllerProperties(m_Parent, m_StorageArrayFacade, mi_ControllerInfo, m_HelpBroker).setVisible(true);
                    }
                };

                cp.addControllerPropertiesWithLinkFor( mi_ControllerInfo, doc, listener);
                setProgress(50);
            }
            else if(mi_SelectionEvent.getSelectionType() == 3 || mi_SelectionEvent.getSelectionType() == 13)
            {
                doc = new HTMLDocumentWrapper();
                // Null drives leave the document empty, and it is still returned at progress 100.
                if(mi_PhysicalDrives != null)
                {
                    for(int i = 0; i < mi_PhysicalDrives.length; i++)
                    {
                        // Close to nothing to do, let's get out
                        if ( mi_SelectionEvent != m_CurrentSelection )
                            return null;

                        // The indentation is reset for each drive; for two drives the loop adds
                        // drive one, a newline, drive two, a newline.
                        doc.setIndentationLevel(0);

                        DriveProfile drvProfile = new DriveProfile( m_StorageArrayFacade );
                        drvProfile.addDrivePropertiesFor(mi_PhysicalDrives[i], doc);
                        doc.addNewLine();
                    }
                    setProgress(50);
                }
            }
            else
            {
                // Neither a controller nor a drive selection, so there is no document.
                return null;
            }

            // Nothing to do
            if ( mi_SelectionEvent != m_CurrentSelection )
                return null;

            setProgress(100);
            return doc;
        }
    }

    public void selectDefaultController()
    {
        m_PhysicalViewPanel.selectDefaultController();
    }

    /**
     * Stays true once any event has been posted, since nothing in this class sets
     * m_CurrentSelection back to null.
     */
    public boolean isComponentSelected()
    {
        if ( m_CurrentSelection == null )
            return false;
        else
            return true;
    }
}
