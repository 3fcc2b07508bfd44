/*
 * Renders HTML through a custom editor kit whose view factory sends every INPUT element to a
 * FormView subclass. That view turns the custom TYPE values into a Swing button, hyperlink button,
 * check box or storage progress panel, and leaves other inputs to standard form handling.
 * Listeners registered on the pane are attached to each button and check box as it is built, so
 * listeners added after the content is rendered do not reach existing components. Progress panels
 * need the facade and parent window from the two-argument constructor. They are cached by volume
 * reference string, so re-rendering reuses and restarts a panel, and callers can export, restore
 * and dispose that cache.
 */
package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.ActionProgressPanel;
import zaltevo.v1153api1.sam.configuration.CopyProgressPanel;
import zaltevo.v1153api1.sam.configuration.MirrorSyncProgressPanel;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.MirrorProxyRef;
import zaltevo.v1153api1.symbol.VolumeCopyRef;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.FormView;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Problem: need to have JButtons and JCheckBoxes in an HTML panel.
 * 
 * Solution: use the HTML support provided by JEditorPane but define new 
 * tags <INPUT TYPE=SANTRICITYBUTTON> & <INPUT TYPE=SANTRICITYCHECKBOX> 
 * within the HTML content which will be expanded into JButton & JCheckBox 
 * objects when the editor pane is constructed.
 * 
 * The mnemonic and unique ID are in the HTML text; the registered action 
 * listeners are added to every created button and check box.
 * 
 */
public class EditorPaneForHTMLWithButtons extends JEditorPane {
    /**
     * Each custom type is matched against the TYPE attribute with equals, so the markup must spell
     * it exactly as these constants do.
     */
    protected final static String SANTRICITY_BUTTON = "santricitybutton";
    protected final static String SANTRICITY_LINK_BUTTON = "santricitylinkbutton";
    protected final static String SANTRICITY_CHECKBOX = "santricitycheckbox";
    protected final static String SANTRICITY_PROGRESS_BAR = "santricityprogressbar";
    /**
     * Pixel cap applied as the maximum width of each progress panel; its height stays at the
     * panel's preferred height.
     */
    protected final static int MAX_PROGRESS_BAR_WIDTH = 500;


    private SANtricityEditorKit m_EditorKit;
    private StorageArrayFacade m_Facade;
    private Window m_Parent;
    /**
     * Kept in insertion order and free of duplicates by addActionListener; every listener here is
     * attached, in this order, to each button, link button and check box built afterwards.
     */
    private Vector<ActionListener> m_ListenerList = new Vector<ActionListener>();
    /**
     * Keyed by the VALUE attribute of a progress bar input, so two inputs with the same reference
     * string share one panel.
     */
    private HashMap<String,ActionProgressPanel> m_ProgressPanels = new HashMap<String,ActionProgressPanel>();

    /**
     * default constructor
     */
    public EditorPaneForHTMLWithButtons() {
        // Facade and parent stay null here, so a progress bar input fails at the facade call, is
        // caught, and renders as an empty label.
        m_EditorKit = new SANtricityEditorKit();
        setEditorKit(m_EditorKit);
    }


    /**
     * @param facade needed to add progress bar(s)
     */
    public EditorPaneForHTMLWithButtons(StorageArrayFacade facade, Window parent) {
        m_Facade = facade;
        m_Parent = parent;
        m_EditorKit = new SANtricityEditorKit();
        setEditorKit(m_EditorKit);
    }


    /**
     * Constructor with just an action listener.
     */
    public EditorPaneForHTMLWithButtons(ActionListener listener) {
        // The listener is stored before the kit is set so it is already in the list when content
        // is later parsed into components.
        addActionListener(listener);
        m_EditorKit = new SANtricityEditorKit();
        setEditorKit(m_EditorKit);
    }
    
    
    /**
     * Add the given listener to the list of listeners to add to new buttons.
     */
    public void addActionListener(ActionListener listener) {
        // Duplicate check uses equals, so registering the same listener twice still makes each
        // component fire it once.
        if (! m_ListenerList.contains(listener)) {
            m_ListenerList.add(listener);
        }
    }
    
    
    /**
     * override default HTMLEditorKit so we can replace the ViewFactory.
     */
    private class SANtricityEditorKit extends HTMLEditorKit {
        /**
         * Returns a fresh factory on each call; the factory keeps no state, so instances are
         * interchangeable.
         */
        public ViewFactory getViewFactory() {
            return new SANtricityViewFactory();
        }
        
    }
    
    
    /**
     * return extended FormView for INPUT tags.
     */
    private class SANtricityViewFactory extends HTMLEditorKit.HTMLFactory {
        public View create(Element element) {
            Object name = element.getAttributes().getAttribute(StyleConstants.NameAttribute);
            // Only INPUT elements get the custom view; every other tag keeps the stock HTML view.
            if (name == HTML.Tag.INPUT) {
                return new SANtricityFormView(element);
            }
            return super.create(element);
        }
        
    }
    
    
    /**
     * parse the input tag and create a button, link button, progress bar or check box
     * depending on its INPUT type.
     */
    private class SANtricityFormView extends FormView {

        SANtricityFormView(Element element) {
            super(element);
        }
        
        /**
         * Allow JButton to be used as the HTML form component.
         */
        protected Component createComponent() {
            // The element's attributes carry the tag name, the custom TYPE, and any model the
            // document stored for the form element.
            AttributeSet set = getElement().getAttributes();
            HTML.Tag htmlTag = (HTML.Tag)set.getAttribute(StyleConstants.NameAttribute);
            Object model = set.getAttribute(StyleConstants.ModelAttribute);
            if (htmlTag == HTML.Tag.INPUT) {
                
                String type = (String)set.getAttribute(HTML.Attribute.TYPE);
                if (type.equals(EditorPaneForHTMLWithButtons.SANTRICITY_BUTTON)) {
                    String value = (String)set.getAttribute(HTML.Attribute.VALUE);
                    String uniqueID = (String)set.getAttribute(HTML.Attribute.ID);
                    String mnemonic = (String)set.getAttribute(HTML.Attribute.N);
                    
                    JButton button = new JButton(value);
                    // The ID attribute becomes the action command, which is how a listener shared
                    // by all components tells them apart.
                    button.setActionCommand(uniqueID);
                    
                    // set mnemonic if defined.
                    if (mnemonic != null) {
                        // Only the first character of the N attribute is used; an empty N value
                        // would make charAt throw.
                        button.setMnemonic(mnemonic.charAt(0));
                    }
                    
                    if (model != null) {
                        button.setModel((ButtonModel)model);
                    }
                    
                    // add all saved action listeners.
                    Iterator<ActionListener> i = m_ListenerList.iterator();
                    while (i.hasNext()) {
                        ActionListener listener = i.next();
                        button.addActionListener(listener);
                    }
                    return button;
                } else if (type.equals(EditorPaneForHTMLWithButtons.SANTRICITY_LINK_BUTTON)) {
                    String value = (String)set.getAttribute(HTML.Attribute.VALUE);
                    String uniqueID = (String)set.getAttribute(HTML.Attribute.ID);
                    String mnemonic = (String)set.getAttribute(HTML.Attribute.N);
                    
                    HyperlinkButton button = new HyperlinkButton(value);
                    // Maximum size is pinned to the preferred size so a stretching layout cannot
                    // widen the link beyond its text.
                    button.setMaximumSize(new Dimension(button.getPreferredSize().width, button.getPreferredSize().height));
                    // Focus painting is turned off so the link keeps its plain appearance when
                    // focused.
                    button.setFocusPainted(false);
                    button.setActionCommand(uniqueID);
                    
                    // set mnemonic if defined.
                    if (mnemonic != null) {
                        button.setMnemonic(mnemonic.charAt(0));
                    }
                    
                    if (model != null) {
                        button.setModel((ButtonModel)model);
                    }
                    
                    // add all saved action listeners.
                    Iterator<ActionListener> i = m_ListenerList.iterator();
                    while (i.hasNext()) {
                        ActionListener listener = i.next();
                        button.addActionListener(listener);
                    }
                    return button;
                } else if (type.equals(EditorPaneForHTMLWithButtons.SANTRICITY_PROGRESS_BAR)) {
                    try {
                        ActionProgressPanel progressPanel = null;
                        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
                        boolean isPrimary = false;
                        
                        // VALUE holds the volume reference as a string, converted to the byte
                        // token the reference objects take.
                        String volumeRefString = (String)set.getAttribute(HTML.Attribute.VALUE);
                        byte[] volumeRefToken = SamUtilities.volumeRefStringToByteArray(volumeRefString);
                        // ID holds the volume type as a decimal string; a non-numeric or missing
                        // ID throws and ends in the catch below with an empty label.
                        int volumeType = (Integer.valueOf((String)set.getAttribute(HTML.Attribute.ID))).intValue();
                        
                        // A cached panel for this reference is restarted and returned instead of
                        // building a second panel for the same volume.
                        progressPanel = m_ProgressPanels.get(volumeRefString);
                        if (progressPanel != null) {
                            progressPanel.restartActionProgress();
                            return progressPanel;
                        }
                        
                        // Example: ID "0" looks the token up as a volume copy and ID "1" as a
                        // mirror proxy; any other number logs and returns an empty label without
                        // caching anything.
                        switch (volumeType) {
                            case 0: // volume copy
                                AbstractVolRef volCopyRef = new VolumeCopyRef();
                                volCopyRef.setRefToken(volumeRefToken);
                                // When the array has no copy for this token, the panel stays null
                                // and the step after the switch returns an empty label.
                                if (saInfo.getVolumeCopyInfoFor((VolumeCopyRef)volCopyRef) != null) {
                                    progressPanel = new CopyProgressPanel(m_Parent, m_Facade, saInfo.getVolumeCopyInfoFor((VolumeCopyRef)volCopyRef), true);
                                } else {
                                    zaltevo.trace.Trace.println(79,  java.util.logging.Level.WARNING, 
                                            "EditorPaneForHTMLWithButtons.createComponent: cannot add progress bar.  No volume found");
                                }
                                break;
                            case 1: // mirror proxy
                                AbstractVolRef mirrorRef = new MirrorProxyRef();
                                mirrorRef.setRefToken(volumeRefToken);
                                MirrorProxyVolumeInfo mirrorInfo = saInfo.getMirrorProxyVolumeInfoFor((MirrorProxyRef)mirrorRef);
                                if (mirrorInfo != null) {
                                    // The mirror's base volume is read as a VolumeInfo to test its
                                    // role, and that result is passed to the sync panel as the
                                    // isPrimary flag.
                                    VolumeInfo volInfo = (VolumeInfo)mirrorInfo.getBaseVolumeInfo();
                                    isPrimary = volInfo.getVolumeRole().hasRole(0);
                                    progressPanel = new MirrorSyncProgressPanel(m_Parent, m_Facade, mirrorInfo, false, isPrimary, true);
                                } else {
                                    zaltevo.trace.Trace.println(79, java.util.logging.Level.WARNING, 
                                    "EditorPaneForHTMLWithButtons.createComponent: cannot add progress bar.  No volume found");
                                }
                                break;
                            default:
                                // Unknown types return immediately, so nothing is stored in the
                                // cache for this reference.
                                zaltevo.trace.Trace.println(79,  java.util.logging.Level.ALL, 
                                "EditorPaneForHTMLWithButtons: cannot add progress bar.  Invalid volume type: " + volumeType);
                                return new JLabel("");
                        }
                        
                        // A null panel means the lookup found nothing; it is not cached, so a
                        // later render looks the volume up again.
                        if (progressPanel != null) {
                            progressPanel.setMaximumSize(new Dimension(MAX_PROGRESS_BAR_WIDTH, progressPanel.getPreferredSize().height));
                            progressPanel.setOpaque(false);
                            // The panel is sized and initialized before it is cached, so any panel
                            // later taken from the cache is already set up and only needs
                            // restarting.
                            progressPanel.initialize();
                            m_ProgressPanels.put(volumeRefString, progressPanel);
                            return progressPanel;
                        } else {
                            return new JLabel("");
                        }
                    } catch (Exception e) {
                        zaltevo.trace.Trace.println(79, java.util.logging.Level.ALL, 
                        "EditorPaneForHTMLWithButtons: cannot add progress bar.  Exception: " + e.getMessage());
                        zaltevo.trace.Trace.printStackTrace(79, java.util.logging.Level.WARNING, e);
                        return new JLabel("");
                    }
                } else if (type.equals(EditorPaneForHTMLWithButtons.SANTRICITY_CHECKBOX)) {
                    // All check box attributes are optional; each one is applied only when
                    // present.
                    String value = (String)set.getAttribute(HTML.Attribute.VALUE);
                    String actionCommand = (String)set.getAttribute(HTML.Attribute.ID);
                    String name = (String)set.getAttribute(HTML.Attribute.NAME);
                    String mnemonic = (String)set.getAttribute(HTML.Attribute.N);
                    String valignCheckBox = (String)set.getAttribute(HTML.Attribute.VALIGN);
                    
                    JCheckBox checkBox = new JCheckBox();
                    if (value != null) {
                        checkBox.setText(value);
                    }
                    if (actionCommand != null) {
                        checkBox.setActionCommand(actionCommand);
                    }
                    if (name != null) {
                        checkBox.setName(name);
                    }
                    
                    // set mnemonic if defined.
                    if (mnemonic != null) {
                        checkBox.setMnemonic(mnemonic.charAt(0));
                    }
                    
                    if (model != null) {
                        // A stored model must be a ToggleButtonModel, otherwise this cast throws;
                        // unlike the progress bar branch, that exception is not caught here.
                        checkBox.setModel((JToggleButton.ToggleButtonModel)model);
                    }
                    
                    if (valignCheckBox != null) {
                        // VALIGN is parsed as an integer and passed directly as a Swing position
                        // constant; for example, "1" gives SwingConstants.TOP, and a non-numeric
                        // value throws.
                        checkBox.setVerticalTextPosition(Integer.valueOf(valignCheckBox).intValue());
                    }
                    
                    Iterator<ActionListener> i = m_ListenerList.iterator();
                    while (i.hasNext()) {
                        ActionListener listener = i.next();
                        checkBox.addActionListener(listener);
                    }
                    
                    // Transparent so the HTML background shows behind the check box.
                    checkBox.setOpaque(false);
                    
                    // Get sufficient parent height so that status icon in the left label isn't cropped
                    checkBox.addFocusListener(new FocusAdapter() {
                        public void focusGained(FocusEvent e) {
                            JCheckBox fData = (JCheckBox) e.getSource();
                            // Uses the bounds of the check box's parent, not of the check box
                            // itself, so the whole row around it is considered.
                            Rectangle cBounds = fData.getParent().getBounds();
                            // Calls the editor pane's scrollRectToVisible with the parent's bounds
                            // extended 20 pixels downward, so focusing the check box scrolls that
                            // extra margin into view as well.
                            scrollRectToVisible(new Rectangle (cBounds.x, cBounds.y,
                                cBounds.width, cBounds.height + 20));
                        }
                    });
                    
                    return checkBox;

                }
            }
            
            // Standard INPUT types and any unmatched custom type get the default FormView
            // component.
            return super.createComponent();
        }
        
    }
    
    
    /**
     * Get the progress panels
     * 
     * @return unmodifiable map of progress panels keyed by volume reference string
     */
    public Map<String, ActionProgressPanel> getProgressPanels() {
        // Read-only view backed by the live cache, so panels added later show through it; callers
        // cannot modify the cache through it.
        return (Collections.unmodifiableMap(m_ProgressPanels));
    }
    
    
    /**
     * Restore the progress panels
     * 
     * @param progressPanels progress panels keyed by volume reference string; ignored if null
     */
    public void restoreProgressPanels(Map<String, ActionProgressPanel> progressPanels) {
        if (progressPanels != null) {
            // Copies the given map so later changes to the caller's map do not alter the cache;
            // panels restored this way are restarted, not rebuilt, when their references render
            // again.
            m_ProgressPanels = new HashMap<String, ActionProgressPanel>(progressPanels);
        }
    }
 
    
    /**
     * Disposes every cached panel, then empties the cache so a later render builds new panels
     * instead of reusing disposed ones.
     */
    public void dispose() {

        Iterator<ActionProgressPanel> progIter = m_ProgressPanels.values().iterator();
        while (progIter.hasNext()) {
            ActionProgressPanel progPanel = progIter.next();
            progPanel.dispose();
        }
        m_ProgressPanels.clear();
    }

    public void  removeNotify() {
        try {
            // The document is emptied and replaced with a blank HTMLDocument before
            // super.removeNotify, so the views and embedded components built from the old content
            // are dropped when the pane leaves its hierarchy; a BadLocationException from removing
            // the full range is caught and ignored.
            Document doc = this.getDocument();
            doc.remove(0, doc.getLength());
        } catch (BadLocationException e) {}
        
        this.setDocument(new HTMLDocument());
        super.removeNotify();
    }
}
