package zaltevo.v1153api1.shared;

import zaltevo.shared.FrameworkDialog;
import zaltevo.shared.NewContainerEvent;
import zaltevo.shared.ThemeManager;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.symbol.Convert;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class ParentModalDialog extends FrameworkDialog implements SamSourceProvider {

    boolean m_ComponentsAdjusted = false;

    // key constants used for registering the action to close dialog
    private static final String ESCAPE_ACTION_KEY = "ParentModalDialog.CloseWindow";
    private static final KeyStroke ESCAPE_KEY_STROKE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);

    private Action m_EscapeListener;
    // used to remember which components have the escape key listener
    private Collection m_EscapeListenerComponents = new Vector();

    private FocusAdapter m_TextFieldFocusManager = null;
    private JComponent m_FocusComponent = null;
    private JRootPane m_RootPane = null;
    private SymWindow m_WindowListener = new SymWindow();
    private boolean m_IsEmbedded = false;
    private Container m_CenterContentPane = null;
    private int m_OriginalTheme;
    private Window m_ParentToDialog;
    private WindowListener m_ParentListener = new ParentWindowListener();


    public ParentModalDialog(Window parent) {
        this(parent, false);
    }

    public ParentModalDialog(Window parent, boolean isEmbedded) {
        this(parent, isEmbedded, true);
    }

    public ParentModalDialog(Window parent, boolean isEmbedded, boolean putInThemePanel) {
        // Ensure modeless parent Frame so dialogs
        // can be modal to application.
        super(findParentFrame(parent), false);
        constructParentModalDialog(parent, isEmbedded, putInThemePanel);
    }

    public ParentModalDialog(Window parent, boolean isEmbedded, boolean putInThemePanel, boolean isModal) {
        super(parent, isModal);
        constructParentModalDialog(parent, isEmbedded, putInThemePanel);
    }

    /**
     * Creates a dialog with the given modality.  A modeless dialog still disables its parent
     * while it is visible.
     *
     * @param parent The parent window
     * @param modalityType The modality of the dialog
     * @param putInThemePanel true to show the theme (branding) bar above the content
     */
    public ParentModalDialog(Window parent, ModalityType modalityType, boolean putInThemePanel) {
        super(parent, modalityType);
        constructParentModalDialog(parent, false, putInThemePanel);
    }

    protected void constructParentModalDialog(Window parent, boolean isEmbedded, boolean putInThemePanel) {

        Image iconImage = null;
        if (parent instanceof Frame) {
            iconImage = ((Frame) parent).getIconImage();
        }

        if (null != iconImage) {

            // set the frame icon using one of our ancestors
            Frame owner = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);

            if ((owner != null) && (owner != parent)) {
                owner.setIconImage(iconImage);
            }
        }

        m_EscapeListener = new AbstractAction() {
            public void actionPerformed(ActionEvent evt) {
                if (ParentModalDialog.this.isEnabled()) {
                    // fake a close click
                    dispatchEvent(new WindowEvent(ParentModalDialog.this, WindowEvent.WINDOW_CLOSING));
                }
            }
        };

        m_ParentToDialog = parent;
        if (parent != null) {
            parent.addWindowListener(m_ParentListener);
        }
        this.addWindowListener(m_WindowListener);

        m_RootPane = getRootPane();
        addEscapeListener(m_RootPane);

        m_TextFieldFocusManager = new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                ((JTextField) evt.getComponent()).selectAll();
            }
        };

        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        m_IsEmbedded = isEmbedded;
        m_OriginalTheme = ThemeManager.getThemeManager().getCurrentTheme();
        setTheme(putInThemePanel);
    }

    /**
     * Sets whether this dialog is an embedded dialog.
     *
     * @param isEmbedded true if dialog is embedded, false if dialog is standalone.
     */
    public void setEmbedded(boolean isEmbedded) {
        m_IsEmbedded = isEmbedded;
    }

    /**
     * Indicates whether the dialog is embedded or standalone.
     *
     * @return true if dialog is embedded, false if dialog is standalone.
     */
    public boolean isEmbedded() {
        return m_IsEmbedded;
    }

    /**
     * Indicates whether this dialog is a wizard dialog.
     *
     * @return true if dialog is a wizard otherwise false.
     */
    public boolean isWizard() {
        return false;
    }

    /**
     * Sets the component which should get the initial focus when the dialog is displayed.
     *
     * @param component component to get initial focus
     */
    public void setInitialFocusTo(JComponent component) {
        m_FocusComponent = component;
    }

    /**
     * Recurses up the window parental hierarchy until a Frame, or a modal Dialog (which blocks the
     * other windows of its Frame), is found
     *
     * @param parent parent Window
     * @return Frame or modal Dialog found when traversing from parent to root of window hierachy.
     */
    private static Window findParentFrame(Window parent) {
        Container frameCandidate = parent;

        // find a Frame
        while ((null != frameCandidate) && !(frameCandidate instanceof Frame)
                && !(frameCandidate instanceof Dialog && ((Dialog) frameCandidate).isModal())) {
            frameCandidate = frameCandidate.getParent();
        }

        return (Window) frameCandidate;
    }

    private void setTheme(boolean putInThemePanel) {

        if (m_IsEmbedded) {
            ThemeManager.getThemeManager().useTheme(1);
        } else {
            // set theme to default
            ThemeManager.getThemeManager().useTheme(0);
            if (putInThemePanel) {
                JPanel themePanel = ThemeManager.getDialogThemePanel();
                if (themePanel != null) {
                    m_CenterContentPane = getContentPane();
                    JPanel paddingPanel = new JPanel(new BorderLayout());
                    paddingPanel.add(themePanel, BorderLayout.NORTH);
                    paddingPanel.add(m_CenterContentPane, BorderLayout.CENTER);
                    setContentPane(paddingPanel);
                }
            }
        }
    }

    public Container getContentPane() {
        return m_CenterContentPane != null ? m_CenterContentPane : super.getContentPane();
    }

    /**
     * Returns the component that should have the initial focus when the dialog is displayed.
     * By default this will be null unless it is set otherwise by the component.
     *
     * @return component to get initial focus when dialog is displayed.
     */
    public JComponent getInitialFocusComponent() {
        return m_FocusComponent;
    }

    /**
     * Ignored; modality is handled by disabling the parent window in setVisible.
     *
     * @param modal Ignored
     */
    public void setModal(boolean modal) {
    }

    public void setParentListener(WindowListener listener) {
        if(m_ParentToDialog != null){
            m_ParentToDialog.removeWindowListener(m_ParentListener);
            m_ParentListener = listener;
            m_ParentToDialog.addWindowListener(m_ParentListener);
        }
    }

    public WindowListener getParentListener() {
        return m_ParentListener;
    }

    /**
     * Ignored; the resizable setting of this dialog is not changed.
     *
     * @param resizable Ignored
     */
    public void setResizable(boolean resizable) {
    }

    public String getStorageArrayName() {
        if (m_ParentToDialog instanceof SamSourceProvider) {
            return ((SamSourceProvider) m_ParentToDialog).getStorageArrayName();
        }
        return null;
    }

    public void setTitle(String title) {
        String arrayName = getStorageArrayName();
        if (arrayName != null) {
            if (arrayName.length() < 1) {
                arrayName = SharedResource.getString("UNNAMED_ARRAY_NAME");
            }

            title = MessageFormat.format(SharedResource.getString("ARRAYNAME_TITLESTRING"), arrayName, title);
        }
        super.setTitle(title);
    }

    /**
     * Shows or hides the dialog. Unless the dialog is modal, the parent is disabled
     * while the dialog is visible and enabled again when it is hidden.
     *
     * @param enable boolean indicating whether dialog should be made visible
     */
    public void setVisible(boolean enable) {

        if (enable) {
            connectTextFieldManagers();
            setLocationRelativeTo(m_ParentToDialog);
            if (m_IsEmbedded) {
                // update the width and height of the Embedded panel
                fireNewContainerEvent(new NewContainerEvent(getContentPane(), this));
                return;
            }
        }

        if (null != m_ParentToDialog) {
            if (m_ParentToDialog.isEnabled() && !enable) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "A problem has occurred where the parent window was enabled while a ParentModalDialog was still displaying.");
                    Trace.println(79, "    Parent Window - " + m_ParentToDialog.toString());
                    Trace.println(79, "    ParentModalDialog - " + this.toString());
                }
            }

            setParentModalEnabled(enable);
        }
        super.setVisible(enable);
    }

    /**
     * Unless the dialog is modal, disables the parent window while the parent modal behavior is
     * enabled and enables it again when the behavior is disabled.
     *
     * @param enabled true to disable the parent, false to enable it again
     */
    protected void setParentModalEnabled(boolean enabled) {
        if ((null != m_ParentToDialog) && !isModal() && !isModalRequired()) {
            m_ParentToDialog.setEnabled(!enabled);
        }
    }

    public void addEscapeListener(JComponent component) {
        m_EscapeListenerComponents.add(component);
        component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(ESCAPE_KEY_STROKE, ESCAPE_ACTION_KEY);
        component.getActionMap().put(ESCAPE_ACTION_KEY, m_EscapeListener);
        if (component instanceof JTable) {
            component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ESCAPE_KEY_STROKE,
                "none");
        }
    }

    /**
     * Need to override this method because sometimes added components don't fit within border of the dialog.
     */
    public void addNotify() {
        // must call super first, to parent the window
        Dimension oldSize = getSize();

        super.addNotify();

        if (m_ComponentsAdjusted) {
            return;
        }

        // set window size to the requested frame size + border
        // or use window size alone, if initialized.
        setSize(getInsets().left + getInsets().right + oldSize.width,
            getInsets().top + getInsets().bottom + oldSize.height);

        // need to adjust each child upward
        Component[] children = getContentPane().getComponents();

        for (int i = 0; i < children.length; i++) {
            Point childLocation = children[i].getLocation();

            childLocation.translate(getInsets().left, getInsets().top);
            children[i].setLocation(childLocation);
        }
        m_ComponentsAdjusted = true;
    }

    public void dispose() {
        if (isVisible()) {
            setVisible(false);
        }
        if (m_ParentToDialog != null) {
            m_ParentToDialog.removeWindowListener(m_ParentListener);
        }
        setParentListener(null);

        removeWindowListener(m_WindowListener);
        m_WindowListener = null;

        // remove Frame's windows listeners
        WindowListener[] windowListeners = getListeners(WindowListener.class);
        for (int i = 0; i < windowListeners.length; i++) {
            if (windowListeners[i] instanceof Frame) {
                removeWindowListener(windowListeners[i]);
            }
        }

        // remove escape listeners
        removeAllEscapeListeners();
        m_RootPane = null;
        m_EscapeListener = null;

        m_TextFieldFocusManager = null;

        m_ParentToDialog = null;
        if (ThemeManager.getThemeManager().getCurrentTheme() != m_OriginalTheme) {
            ThemeManager.getThemeManager().useTheme(m_OriginalTheme);
        }
        super.dispose();
    }

    public void removeAllListeners() {
        removeWindowListener(m_WindowListener);
        removeEscapeListener(m_RootPane);
    }

    protected void closeWindow() {
        setVisible(false);
        dispose();
    }

    private void connectTextFieldManagers() {
        Component currentComp = null;

        ArrayList remainingComps = new ArrayList(Arrays.asList(getContentPane().getComponents()));

        while (!remainingComps.isEmpty()) {
            currentComp = (Component) remainingComps.remove(0);

            if (currentComp instanceof JTextField) {
                ((JTextField) currentComp).addFocusListener(m_TextFieldFocusManager);
            } else if (currentComp instanceof Container) {
                remainingComps.addAll(Arrays.asList(((Container) currentComp).getComponents()));
            }
        }
    }

    protected void removeAllEscapeListeners() {
        Object[] escapeListenerArray = m_EscapeListenerComponents.toArray();
        for (int i = 0; i < escapeListenerArray.length; i++) {
            removeEscapeListener((JComponent) escapeListenerArray[i]);
        }
    }

    private void removeEscapeListener(JComponent component) {
        if (m_EscapeListenerComponents.contains(component)) {
            component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(ESCAPE_KEY_STROKE);
            component.getActionMap().remove(ESCAPE_ACTION_KEY);

            m_EscapeListenerComponents.remove(component);
        }
    }

    /**
     * Uses JVM system properties to determine if truly modal behavior is required.
     *
     * @return true if an IBM JRE runs on Linux ppc64
     */
    public static boolean isModalRequired() {
        boolean isRequired = false;
        String jreVer = System.getProperty("java.vendor");
        int ppcIndex = jreVer.indexOf("IBM");
        String proc = System.getProperty("os.arch");
        int procIndex = proc.indexOf("ppc64");
        String os = System.getProperty("os.name");
        int osIndex = os.indexOf("Linux");
        if (ppcIndex > -1 && procIndex > -1 && osIndex > -1) {
            isRequired = true;
            Trace.println(0, Level.INFO, "Forcing to JRE modal (truly)");
        }
        return isRequired;
    }

    protected String getFirmwareVersion(StorageArrayFacade saFacade) {
        // get embedded controller version
        StorageArrayInfo saInfo = saFacade.getStorageArrayInfo();
        StringBuffer versionNums = new StringBuffer(saFacade.getSaData().getFwPrefix());

        if (versionNums.length() > 0) {
            versionNums.append(" ");
        }
        String fwVersion = null;
        if (saFacade.isLockedDown()) {
            fwVersion = Convert.toVersionString(saFacade.getSaData().getFwVersion());
        } else {
            fwVersion = saInfo.getFwVersionString();
        }
        if (fwVersion.length() < 1) {
            fwVersion = Resource.getString("NOT_AVAILABLE");
        }

        versionNums.append(fwVersion);

        return versionNums.toString();
    }

    class SymWindow extends java.awt.event.WindowAdapter {
        public void windowClosing(java.awt.event.WindowEvent event) {
            closeWindow();
        }

        public void windowOpened(WindowEvent event) {
            if (null != m_FocusComponent) {
                m_FocusComponent.requestFocus();
            }

        }
    }//end class SymWindow

    class ParentWindowListener extends WindowAdapter {
        /**
         * Brings the dialog to the front when its parent is activated.
         */
        public void windowActivated(WindowEvent we) {
            if (isVisible()) {
                toFront();
            }
        }

        public void windowClosing(WindowEvent we) {
           closeWindow();
        }
    }
}
