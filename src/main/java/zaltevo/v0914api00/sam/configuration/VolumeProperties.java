package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.sam.jal.StorageArrayEvent;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayListener;
import zaltevo.v0914api00.sam.jal.VolumeCopyInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.profile.VolumeProfile;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.shared.HTMLDocumentWrapper;
import zaltevo.v0914api00.shared.ParentModalDialog;
import zaltevo.v0914api00.shared.TextAreaNoFocus;
import zaltevo.v0914api00.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public class VolumeProperties extends ParentModalDialog implements ActionListener, StorageArrayListener {

    static class WindowCloseListener extends WindowAdapter {

        private final VolumeProperties dialog;

        WindowCloseListener(final VolumeProperties dialog) {
            this.dialog = dialog;
        }

        public void windowClosing(WindowEvent evt) {
            dialog.m_Array.removeStorageArrayListener(dialog);
            if ((null != dialog.m_ProgressChecker) && (dialog.m_ProgressChecker.isAlive()))
                dialog.m_ProgressChecker.stopThread();
        }
    }

    static class ProgressChecker extends Thread {
        boolean m_StopThread;

        private final VolumeProperties dialog;

        ProgressChecker(final VolumeProperties dialog) {
            this.dialog = dialog;
            m_StopThread = false;
        }

        public void stopThread() {
            m_StopThread = true;
        }

        public void run() {
            while (!m_StopThread) {
                try {
                    // check percent complete every 5 seconds for long
                    // operations
                    yield();
                    boolean keepChecking = dialog.checkProgressForVolume();

                    if (keepChecking)
                        sleep(PROGRESS_CHECK_INTERVAL);
                    else
                        break; // Complete, or no progress available
                } catch (InterruptedException e) {
                }
            }
        }
    }

    static int MARGIN_RIGHT_LEFT = 15;

    static int PROPERTIES_PROGRESS_BAR_SPACER = 15;
    static int PROGRESS_CHECK_INTERVAL = 5000;
    static int DEFAULT_PROGRESS = 3;
    static int INIT_HEIGHT = 450;

    static int PROPERTIES_TOP_MARGIN = 15;
    static int PROPERTIES_BOTTOM_MARGIN = 30;

    static int DIALOG_MAX_HEIGHT = 500;
    static int DIALOG_EXTRA_HEIGHT = 70;

    int m_PercentComplete = DEFAULT_PROGRESS;
    StorageArrayFacade m_Array = null;
    VolumeInfo m_Volume = null;
    JScrollPane m_BaseProperties;
    JPanel m_ButtonPanel;
    JPanel m_LabelPanel;
    JPanel m_ProgressPanel;
    JButton m_CloseButton;
    JButton m_HelpButton;
    Insets m_Insets = new Insets(1, 20, 1, 20);
    JProgressBar m_ProgressBar = null;
    String m_ProgressText = "";
    ProgressChecker m_ProgressChecker = null;
    private JTabbedPane m_TabbedPane = new JTabbedPane();

    public VolumeProperties(final Window owner, final StorageArrayFacade array, final VolumeInfo volume, final HelpBroker helpBroker) {
        this(owner, array, volume);
        buildDialog();
        m_Array.addStorageArrayListener(this);

        if( helpBroker != null )
        {
            helpBroker.enableHelpKey( getRootPane(), "volume_properties", null );
            helpBroker.enableHelpOnButton( m_HelpButton, "volume_properties", null );    // NOTE: do NOT provide a dialog reference to enableHelpOnButton()
        }
    }

    protected VolumeProperties(final Window owner, final StorageArrayFacade array, final VolumeInfo volume) {
        super(owner);
        m_Array = array;
        m_Volume = volume;
        addWindowListener(new WindowCloseListener(this));
    }

    public void notify(final StorageArrayEvent event) {
        switch (event.getEventType()) {
        case 0:
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    updateProgressBar();
                }
            });// end inner class Runnable
            break;
        default:
            break;
        }// end switch
    }// end method notify

    public void actionPerformed(ActionEvent e) {
        WindowEvent we = new WindowEvent(this, WindowEvent.WINDOW_CLOSING);
        dispatchEvent(we);
    }

    protected void updateProgressBar() {
        Object[] params = new Object[1];
        boolean operationSuccessful = true;
        String progressText = "";
        // Get the current "action" from the management server.
        m_Volume = m_Array.getStorageArrayInfo().getVolumeInfoFor(m_Volume.getVolumeRef());
        progressText = SamUtilities.actionPerformedName(m_Volume.getAction().getValue());
        if (0 == progressText.length())
            operationSuccessful = false;

        if (!progressText.equals(m_ProgressText)) {
            m_ProgressText = progressText;
            if (operationSuccessful) {
                m_ProgressBar.setValue(DEFAULT_PROGRESS);

                // show the progress bar for operations that Volume Properties
                // cares about.
                params[0] = m_ProgressText;
                m_ProgressPanel.setBorder(new TitledBorder(MessageFormat.format(Resource
                        .getString("VOLUME_PROP_PROGRESS"), params)));
                m_ProgressPanel.setVisible(true);
                adjustDialogSize();
                validate();

                // start the thread that updates the progress bar by checking
                // vol
                // percent complete
                m_ProgressChecker = new ProgressChecker(this);
                m_ProgressChecker.start();
            } else {
                m_ProgressText = "";
                m_ProgressPanel.setVisible(false);
            }
        }
    }

    protected boolean checkProgressForVolume() {
        boolean keepChecking;

        try {
            m_PercentComplete = m_Array.getVolumeActionPercentComplete(m_Volume.getVolumeRef())
                    .getPercentComplete();

            if (m_PercentComplete < 0) // Indicates that there is no "action" in
                // progress.
                m_PercentComplete = 100;
            else if (m_PercentComplete < DEFAULT_PROGRESS)
                // Give some indication of progress even with 1% complete.
                m_PercentComplete = DEFAULT_PROGRESS;

            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    m_ProgressBar.setValue(m_PercentComplete);
                }
            });// end inner class Runnable

            if (m_PercentComplete == 100) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        Object[] params = new Object[1];
                        params[0] = m_ProgressText;
                        m_ProgressPanel.setBorder(new TitledBorder(MessageFormat.format(Resource
                                .getString("VOLUME_PROP_COMPLETE"), params)));
                    }
                }); // end inner class Runnable

                keepChecking = false;
            } else {
                keepChecking = true;
            }
        } catch (Exception e) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    Object[] params = new Object[1];
                    params[0] = m_ProgressText;
                    m_ProgressPanel.setBorder(new TitledBorder(MessageFormat.format(Resource
                            .getString("VOLUME_PROP_NO_PROGRESS"), params)));
                    m_ProgressBar.setValue(0);
                }
            }); // end inner class Runnable

            keepChecking = false;
        }

        return keepChecking;
    }

    protected void buildDialog() {
        VolumeCopyInfo[] volCopies = m_Array.getStorageArrayInfo().getVolumeCopyInfosFor(
                m_Volume.getVolumeRef());

        setTitle(Resource.getString("VOLUME_PROPERTIES_TITLE"));

        getContentPane().setLayout(new BorderLayout());

        JPanel mainPanel = buildBasePanel();

        if (volCopies.length > 0) {
            VolumeCopyPropertiesPanel propsPanel = new VolumeCopyPropertiesPanel(this, m_Array, m_Volume);
            JScrollPane scrollPane = new JScrollPane(propsPanel,
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            scrollPane.setBorder(BorderFactory.createEmptyBorder());
            scrollPane.getVerticalScrollBar().setUnitIncrement(9);
            // Add both to the tabbed pane.
            m_TabbedPane.addTab(Resource.getString("VOLUME_PROP_BASE_TITLE"), mainPanel);
            m_TabbedPane.addTab(Resource.getString("VOL_COPY_COPYING"), scrollPane);
            // Add the tabbed pane to the dialog.
            getContentPane().add(BorderLayout.CENTER, m_TabbedPane);
        } else {
            // Add just the main panel to the dialog
            getContentPane().add(BorderLayout.CENTER, mainPanel);
        }
        
        // Add the button panel to the dialog
        JPanel buttonPanel = buildButtonPanel();
        getContentPane().add(BorderLayout.SOUTH, buttonPanel);
        
        updateProgressBar(); // This call may change the panel's size.
        adjustDialogSize();
    }
    
    /**
     * Make sure the main panel, the tabbed panels, and the buttons are all
     * viewable.
     */
    protected void adjustDialogSize() {
        // Set the dialog's size to either its minimum or slightly bigger if
        // there are copy panels.
        int tabWidth = 0, tabHeight = 0;
        int dialogWidth, dialogHeight;
        int maxHeight = DIALOG_MAX_HEIGHT;

        // "Preferred size" of dialog excluding panels making up the tabs, if
        // any.
        dialogWidth = getPreferredSize().width;
        dialogHeight = getPreferredSize().height;

        // hard-code the height limit to make sure it's with the Main (base)
        // screen
        if (dialogHeight > DIALOG_MAX_HEIGHT)// perhaps there are no tabs
            dialogHeight = DIALOG_MAX_HEIGHT;

        // "Preferred size" of panels making up the tabs.
        int tabCount = getTabbedPane().getTabCount();
        for (int i = 0; i < tabCount; i++) {
            Component tabComponent = getTabbedPane().getComponentAt(i);

            // See if current tab is wider/taller than previous ones.
            tabWidth = Math.max(tabComponent.getPreferredSize().width, tabWidth);
            tabHeight = Math.max(tabComponent.getPreferredSize().height, tabHeight);
        }

        if (null != m_ProgressPanel && m_ProgressPanel.isVisible()) {
            dialogHeight = Math.max(dialogHeight, INIT_HEIGHT);
            tabHeight = m_BaseProperties.getPreferredSize().height;
            if (tabCount > 0)
                maxHeight += DIALOG_EXTRA_HEIGHT;
        }

        // Add just enough for the prop panels, but stay within the maxHeight
        // boundary
        int mainDlgHeight = tabHeight + PROPERTIES_TOP_MARGIN + PROPERTIES_BOTTOM_MARGIN;
        mainDlgHeight = Math.max(mainDlgHeight, dialogHeight);
        mainDlgHeight = Math.min(maxHeight, mainDlgHeight);

        setSize(Math.max(tabWidth + (2 * MARGIN_RIGHT_LEFT), dialogWidth), mainDlgHeight);
    }

    /**
     * Returns the dialog's JTabbedPane, to which external classes can add
     * panels.
     * 
     * @return JTabbedPane
     */
    protected JTabbedPane getTabbedPane() {
        return m_TabbedPane;
    }

    protected JLabel addJLabel(JPanel panel, String label, Object[] params) {
        // Add a JLabel to the panel.
        JLabel propLabel = null;
        if (params != null) {
            label = MessageFormat.format(Resource.getString(label), params);
        }

        propLabel = new WorkaroundJLabel(label);

        // Create the constraints data structure for the label, and add it to
        // the layout manager to be applied to the label.
        GridBagConstraints gc = new GridBagConstraints();

        // Set constraints that apply to all.
        gc.gridx = GridBagConstraints.RELATIVE;
        gc.weightx = .01;
        gc.weighty = 0;
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.insets = m_Insets;

        ((GridBagLayout) panel.getLayout()).setConstraints(propLabel, gc);

        panel.add(propLabel);

        return propLabel;
    }

    protected JLabel addJLabel(JPanel panel, String label, Object[] params, Insets insets) {
        // Add a JLabel to the panel.
        JLabel propLabel = null;

        if (params != null) {
            label = MessageFormat.format(Resource.getString(label), params);
        }

        propLabel = new WorkaroundJLabel(label);

        // Create the constraints data structure for the label, and add it to
        // the layout manager to be applied to the label.
        GridBagConstraints gc = new GridBagConstraints();

        // Set constraints that apply to all.
        gc.gridx = GridBagConstraints.RELATIVE;
        gc.weightx = .01;
        gc.weighty = 0;
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.insets = insets;

        ((GridBagLayout) panel.getLayout()).setConstraints(propLabel, gc);

        panel.add(propLabel);

        return propLabel;
    }

    protected JPanel buildButtonPanel() {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, PROPERTIES_TOP_MARGIN));

        m_CloseButton = new JButton(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        buttonPanel.add(m_CloseButton);
        getRootPane().setDefaultButton(m_CloseButton);
        this.setInitialFocusTo(m_CloseButton);

        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        buttonPanel.add(m_HelpButton);

        return buttonPanel;
    }

    protected JPanel buildBasePanel() {
        GridBagLayout gridBag = new GridBagLayout();
        StorageArrayInfo arrayInfo = m_Array.getStorageArrayInfo();
        HTMLDocumentWrapper htmlWrapper = new HTMLDocumentWrapper();
        VolumeProfile volumeProfile = new VolumeProfile(arrayInfo);

        JPanel basePanel = new JPanel();
        basePanel.setLayout(new BoxLayout(basePanel, BoxLayout.Y_AXIS));
        basePanel.add(Box.createVerticalStrut(PROPERTIES_TOP_MARGIN));

        // Add the HTML doc for base volume properties
        volumeProfile.addVolumeReportFor(htmlWrapper, m_Volume, true);
        // Put the EditorPane in a JScrollPane so scroll bars will show up if
        // needed.
        JScrollPane editorPaneScrollPane = new JScrollPane(htmlWrapper.getEditorPane());
        m_BaseProperties = editorPaneScrollPane;

        // create the panel with the progress bar in it
        m_ProgressPanel = new JPanel();
        m_ProgressPanel.setLayout(new BorderLayout());

        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(100);
        m_ProgressPanel.add(BorderLayout.NORTH, m_ProgressBar);

        // put a spacer below the progress bar
        Container box = new Box(BoxLayout.Y_AXIS);
        box.add(Box.createVerticalStrut(PROPERTIES_PROGRESS_BAR_SPACER));
        m_ProgressPanel.add(BorderLayout.CENTER, box);

        // put a note at the bottom of the progress panel
        Component progressComment = new TextAreaNoFocus(m_ProgressPanel.getBackground(), Resource
                .getString("VOLUME_PROP_PROGRESS_NOTE"));
        progressComment.setSize(m_BaseProperties.getPreferredSize().width - m_Insets.left - m_Insets.right, 20);
        m_ProgressPanel.add(BorderLayout.SOUTH, progressComment);

        // constraints for the progress bar panel
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = GridBagConstraints.RELATIVE;
        gc.weightx = 1;
        gc.weighty = 0;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.anchor = GridBagConstraints.WEST;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.insets = m_Insets;
        gridBag.setConstraints(m_ProgressPanel, gc);

        // Add an empty label to the base properties scroll pane.
        JLabel hiddenLabel = new WorkaroundJLabel();
        // Set the Insets to be empty.
        gc.insets = new Insets(0, 0, 0, 0);
        gc.gridx = 0;
        gc.gridy = GridBagConstraints.RELATIVE;
        gc.gridwidth = 1;
        gc.gridheight = 1;
        gc.weightx = 100;
        gc.weighty = 100;
        gc.fill = GridBagConstraints.VERTICAL;
        m_BaseProperties.add(hiddenLabel, gc);

        // The progress panel starts hidden.
        m_ProgressPanel.setVisible(false); // updateProgressBar may turn this
        // back on.

        // add the base properties and the progress bar panel to main panel
        basePanel.add(m_BaseProperties);
        basePanel.add(m_ProgressPanel);

        return basePanel;
    }
}
