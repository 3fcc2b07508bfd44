/*
 * Shows a storage array as a horizontal split pane: a physical view of the array on the left and
 * an HTML properties pane for the current selection on the right. Selections from the
 * PhysicalViewPanel come back through actionPerformed, which records them in m_CurrentSelection
 * and forwards them to every registered listener, including the inner PropertiesPanel. That panel
 * builds a PropertyTask for each drive or controller selection, hands it to TaskFactory, and shows
 * the finished document when the task reports state DONE. The task returns null once
 * m_CurrentSelection no longer matches its own event, so superseded selections leave the pane
 * unchanged. The divider position is saved per array, keyed by world wide name, in dispose and
 * restored in doThisBeforeVisible.
 */
package zaltevo.v1075api14.sam.configuration.physicalview;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1075api14.sam.configuration.ControllerProperties;
import zaltevo.v1075api14.sam.jal.ControllerInfo;
import zaltevo.v1075api14.sam.jal.StorageArrayFacade;
import zaltevo.v1075api14.sam.jal.StorageArrayInfo;
import zaltevo.v1075api14.sam.profile.ControllerProfile;
import zaltevo.v1075api14.sam.profile.DriveProfile;
import zaltevo.v1075api14.sam.util.LaunchPopupListener;
import zaltevo.v1075api14.sam.util.SelectionEvent;
import zaltevo.v1075api14.sam.util.SelectionListener;
import zaltevo.v1075api14.shared.HTMLDocumentWrapper;
import zaltevo.v1075api14.shared.WorkaroundJLabel;
import zaltevo.v1075api14.shared.task.AbstractTask;
import zaltevo.v1075api14.shared.task.Task;
import zaltevo.v1075api14.shared.task.TaskFactory;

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

public class PhysicalView extends JPanel implements SelectionListener
{
    private JSplitPane m_SplitPane;
    private StorageArrayFacade m_StorageArrayFacade = null;
    private PhysicalViewPanel m_PhysicalViewPanel = null;
    private JScrollPane m_PhysicalViewScrollPane = null;
    /**
     * Last event passed to postSelectionEvent; PropertyTask compares its own event against this by
     * identity to tell whether its work is still wanted.
     */
    private SelectionEvent m_CurrentSelection = null;
    private PropertiesPanel m_PropertiesPanel = null;
    private Window m_Parent = null;
    /**
     * Listeners receive selection events in the order they were added; addSelectionListener keeps
     * out entries that are already present.
     */
    private Vector<SelectionListener> m_SelectionListeners = new Vector<SelectionListener>(1);
    private boolean m_HasBeenNotified = false;
    /**
     * Set by notify and cleared by the first properties display that succeeds afterwards, so that
     * display keeps the previous scroll position instead of starting at the top.
     */
    private boolean m_WasRefresh = false;
    private HelpBroker m_HelpBroker;

    /**
     * The frame is passed on as the owner window of the PhysicalViewPanel and of any
     * ControllerProperties window opened from the properties pane.
     */
    public PhysicalView(JFrame parent, StorageArrayFacade arrayFacade,
            HelpBroker broker)
    {
        m_Parent = parent;
        m_StorageArrayFacade = arrayFacade;
        m_HelpBroker = broker;
        setLayout(new BorderLayout());
        createSplitPane();
        validate();
    }

    public boolean getNotified() { return m_HasBeenNotified; }
    public void setNotified(boolean hasbeenNotified) { m_HasBeenNotified = hasbeenNotified; }

    /**
     * Uses the stored divider location when there is one. Otherwise the divider goes just past the
     * physical view's preferred width: a preferred width of 400 with the 5-pixel divider gives
     * 405. Requires createSplitPane to have run, which the constructor does.
     */
    public void doThisBeforeVisible()
    {
        Integer dividerLoc = (Integer)PreferenceStore.getArrayPreference(
            m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
            "zaltevo.v1075api14.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION");
        if (dividerLoc != null)
            m_SplitPane.setDividerLocation (dividerLoc.intValue());
        else
            m_SplitPane.setDividerLocation(m_PhysicalViewPanel.getPreferredSize().width + 
            m_SplitPane.getDividerSize());
     }

    /**
     * Update failures are logged rather than thrown, so a failed refresh leaves the current
     * display as it is.
     */
    public void notify(StorageArrayInfo info) 
    {
        m_WasRefresh = true;
        try {
            m_PhysicalViewPanel.updatePhysicalView();
        } catch (Exception e) {
            Trace.println(8, Level.ALL, "PhysicalView - Got an exception updating the SAM's main screen");
            Trace.printStackTrace(8, Level.INFO, e);
        }
    }
  

    /**
     * The divider location is saved first, because m_SplitPane is cleared further down. After this
     * call the view cannot be used again, since the panel, facade and listener list it relies on
     * are all set to null.
     */
    public void dispose()
    {
        // Save the split pane divider location.
        PreferenceStore.putArrayPreference(
            m_StorageArrayFacade.getStorageArrayInfo().getWorldWideName(),
            "zaltevo.v1075api14.sam.configuration.PhysicalView_PHYSICAL_DIVIDER_LOCATION",
            new Integer (m_SplitPane.getDividerLocation()));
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
     * Called by the PhysicalViewPanel, which createSplitPane registers this view with.
     */
    public void actionPerformed(SelectionEvent selectionEvent)
    {
        postSelectionEvent(selectionEvent);
    }
    
    /**
     * Re-sends the last selection so listeners can rebuild their display for it; does nothing
     * before the first selection.
     */
    public void postCurrentSelection()
    {
        if (m_CurrentSelection != null) {
            postSelectionEvent(m_CurrentSelection);
        }
    }

     public void addLaunchPopupListener(LaunchPopupListener listener)
     {
         m_PhysicalViewPanel.addPopupMenuListener(listener);
     }

     /**
      * The contains check relies on equals, so adding the same listener twice has no effect.
      */
     public void addSelectionListener(SelectionListener listener) 
     {
         if (!m_SelectionListeners.contains(listener)) {
             m_SelectionListeners.addElement(listener);
         }
     }

     public void removeSelectionListener(SelectionListener listener) 
     {
         m_SelectionListeners.removeElement(listener);
     }

     /**
      * The PhysicalViewPanel must exist before this view registers as its listener, and the
      * PropertiesPanel is registered here so it receives every selection. Both sides get a 50x100
      * minimum, and a resize weight of 0 gives all extra width to the properties side.
      */
     private void createSplitPane() 
     {
        JPanel leftPanel = new JPanel();
        m_PhysicalViewPanel = new PhysicalViewPanel(m_Parent, m_StorageArrayFacade);
        m_PhysicalViewPanel.addSelectionListener(this);
        leftPanel.setLayout(new BorderLayout());
        leftPanel.setMinimumSize(new Dimension(50, 100));
        m_PhysicalViewScrollPane = new JScrollPane(m_PhysicalViewPanel);
        m_PhysicalViewScrollPane.getVerticalScrollBar().setUnitIncrement(10);
        leftPanel.add("Center", m_PhysicalViewScrollPane);
        m_PropertiesPanel = new PropertiesPanel(this);
        m_PropertiesPanel.setMinimumSize(new Dimension(50, 100));
        addSelectionListener(m_PropertiesPanel);
        /*
         * Add the header labels at the north edge of both sides of the split
         * pane.
         */
        JLabel propLabelPanel = new WorkaroundJLabel(
                        Resource.getString("PHYSICAL_PROPERTIES_PANEL_LABEL"));
        propLabelPanel.setHorizontalTextPosition(SwingConstants.LEFT);
        propLabelPanel.setBorder(new EmptyBorder(0, 2, 0, 0));
        propLabelPanel.setOpaque(true);
        propLabelPanel.setBackground(UIManager.getColor("content.bkgColor"));
        m_PropertiesPanel.add("North", propLabelPanel);
        
        JLabel physicalLabelPanel = new WorkaroundJLabel(
            Resource.getString("PHYSICAL_VIEW_PANEL_LABEL"));
        physicalLabelPanel.setBorder(new EmptyBorder(0, 2, 0, 0));
        physicalLabelPanel.setOpaque(true);
        physicalLabelPanel.setBackground(UIManager.getColor("content.bkgColor"));
        leftPanel.add("North", physicalLabelPanel);

        m_SplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftPanel, m_PropertiesPanel);
        m_SplitPane.setContinuousLayout(true);
        m_SplitPane.setDividerSize(5);
        m_SplitPane.setBorder(BorderFactory.createEmptyBorder());
        add("Center", m_SplitPane);
        m_SplitPane.setResizeWeight(0);
    }

    /**
     * The selection is stored before dispatch so that a PropertyTask created by a listener during
     * this loop compares equal to m_CurrentSelection and is not treated as stale.
     */
    private void postSelectionEvent(SelectionEvent selectionEvent) 
    {
        m_CurrentSelection = selectionEvent;
        for (int i=0; i < m_SelectionListeners.size(); i++) {
            ((SelectionListener)m_SelectionListeners.elementAt(i)).actionPerformed(selectionEvent);
        }
    }


    /**
     * Stays true once any selection has been posted, because nothing shown here sets
     * m_CurrentSelection back to null.
     */
    public boolean isComponentSelected() {
        if (m_CurrentSelection == null) {
            return false;
        } else {
            return true;
        }
    }

    public void selectDefaultController()
    {
        m_PhysicalViewPanel.selectDefaultController();
    }
    
    /**
     * Renders properties for the selected drives or controller. mi_Parent is the enclosing view,
     * and its cursor signals when a load is in progress.
     */
    class PropertiesPanel extends JPanel implements SelectionListener, PropertyChangeListener {
        
        private final static int DEFAULT_DELAY = 200;

        private JScrollPane mi_ScrollPane = new JScrollPane();
        private Container mi_Parent = null;

        public PropertiesPanel(Container parent) {
            mi_Parent = parent;            
            setLayout(new BorderLayout());
            add(mi_ScrollPane, "Center");
        }

        /**
         * Drive selections take priority over a controller carried by the same event. Any other
         * selection only resets the cursor and keeps the previously shown properties.
         */
        public void actionPerformed(SelectionEvent selectionEvent) 
        {
            PropertyTask task;
            // Selection types 3 and 13 are drive selections.
            if (selectionEvent.getSelectionType() == 3 || selectionEvent.getSelectionType() == 13) 
            {
                task = new PropertyTask(selectionEvent, null, selectionEvent.getPhysicalDrives());
            } 
            else if (selectionEvent.getController() != null) 
            {
                task = new PropertyTask(selectionEvent, selectionEvent.getController(), null);
            } 
            else 
            {
                mi_Parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                return;
            }

            // The listener is attached before the task starts so the DONE state change cannot be
            // missed; the wait cursor stays until propertyChange handles that state.
            task.addPropertyChangeListener(this);
            mi_Parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            TaskFactory.createScheduledTask(task,DEFAULT_DELAY, TimeUnit.MILLISECONDS).run();
        }

        /**
         * Only the DONE state is acted on. A null document, which the task returns for stale or
         * unsupported selections, leaves the current view unchanged, while the task listener is
         * still removed and the cursor restored.
         */
        public void propertyChange(PropertyChangeEvent event) 
        {
            if (event.getPropertyName() == "state")
            {
                if (event.getNewValue() == Task.State.DONE) 
                {
                    if (event.getSource() != null) 
                    {
                        try 
                        {
                            HTMLDocumentWrapper document = (HTMLDocumentWrapper)((PropertyTask)event.getSource()).get();
                            if (document != null) 
                            {
                                // Scroll positions are read before the viewport is replaced so a
                                // refresh can restore them afterwards.
                                int prevY = mi_ScrollPane.getVerticalScrollBar().getValue();
                                int prevX = mi_ScrollPane.getHorizontalScrollBar().getValue();
                                mi_ScrollPane.setViewportView(document.getEditorPane());
                                if (m_WasRefresh)
                                {
                                  mi_ScrollPane.getVerticalScrollBar().setValue(prevY);
                                  mi_ScrollPane.getHorizontalScrollBar().setValue(prevX);
                                  m_WasRefresh = false;
                                }
                                this.revalidate();
                                this.repaint();
                            }

                            ((PropertyTask)event.getSource()).removePropertyChangeListener(this);
                        }
                        catch (ExecutionException exception)
                        {
                            Trace.println(79, Level.INFO, "PhysicalView: Failed to excecute selection task. " + exception.getMessage());
                        }
                        catch (InterruptedException exception)
                        {
                            Trace.println(79, Level.INFO, "PhysicalView: Execution of selection task interrupted. " + exception.getMessage());
                        }
                        finally 
                        {
                            ((PropertyTask)event.getSource()).removePropertyChangeListener(this);
                            // The cursor is reset in finally, so it comes back even when the task
                            // failed or was interrupted; this only happens on the DONE path.
                            mi_Parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        }
                    }
                }
            }
            else if (event.getPropertyName() == "error")
            {
                ((Exception)event.getNewValue()).printStackTrace();
                // Error events are logged. The cursor is not changed here, so it depends on a DONE
                // event to reset it.
                Trace.println(79, Level.INFO, "PhysicalView: An error occured while trying to load the properties");
                if (event.getSource() != null && event.getNewValue() instanceof Exception)
                {
                    Trace.printStackTrace(79, Level.INFO, (Exception)event.getNewValue());
                }
            }
        }
    }

    /**
     * Background job that turns one selection into an HTML properties document. It returns either
     * the document or null when the selection has been superseded.
     */
    class PropertyTask extends AbstractTask
    {

        private SelectionEvent mi_SelectionEvent = null;
        private ControllerInfo mi_ControllerInfo = null;
        private PhysicalDrive[] mi_PhysicalDrives = null;

        public PropertyTask(SelectionEvent selectionEvent, ControllerInfo controllerInfo, PhysicalDrive[] physicalDrives)
        {
            mi_SelectionEvent = selectionEvent;
            mi_ControllerInfo = controllerInfo;
            mi_PhysicalDrives = physicalDrives;
        }

        /**
         * Controller selections are handled before drive selections, and reported progress moves
         * through 0, 50 and 100. If the drive array is null, an empty document is still returned
         * and progress goes straight from 0 to 100.
         */
        protected HTMLDocumentWrapper doTask (boolean stateChange,
                                              boolean errorState)
        throws Exception
        {
            HTMLDocumentWrapper document = null;
            setProgress(0);
            
            if (mi_SelectionEvent != m_CurrentSelection)
            {
                return null;
            }
            
            if (mi_ControllerInfo != null)
            {
                document = new HTMLDocumentWrapper();
                ControllerProfile profile = new ControllerProfile(m_StorageArrayFacade);
                // Passed to the controller profile together with the document; when triggered it
                // opens a ControllerProperties window for this task's controller.
                ActionListener listener = new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        //Launch controller properties.
                        ControllerProperties cp = new ControllerProperties(m_Parent, m_StorageArrayFacade, mi_ControllerInfo, m_HelpBroker);
                        cp.setVisible(true);
                    }
                };
                profile.addControllerPropertiesWithLinkFor(mi_ControllerInfo, document, listener);
                setProgress(50);
            }
            else if (mi_SelectionEvent.getSelectionType() == 3 || mi_SelectionEvent.getSelectionType() == 13)
            {
                document = new HTMLDocumentWrapper();
                if (mi_PhysicalDrives != null)
                {
                    for (int i = 0; i < mi_PhysicalDrives.length; ++i)
                    {
                        // Checked once per drive so a long multi-drive load stops early. With
                        // three drives and a new selection posted while the first is being added,
                        // the next pass returns null and the second and third drives are never
                        // built.
                        if (mi_SelectionEvent != m_CurrentSelection)
                        {
                            return null;
                        }
                        document.setIndentationLevel(0);
                        DriveProfile profile = new DriveProfile(m_StorageArrayFacade);
                        profile.addDrivePropertiesFor(mi_PhysicalDrives[i], document);
                        document.addNewLine();
                    }
                    setProgress(50);
                }
            }
            else
            {
                return null;
            }
            // A last check catches a selection change that happened while the profile was being
            // built, so the document is not shown for an outdated selection.
            if (mi_SelectionEvent != m_CurrentSelection)
            {
                return null;
            }
            setProgress(100);
            return document;
        }

    }
}
