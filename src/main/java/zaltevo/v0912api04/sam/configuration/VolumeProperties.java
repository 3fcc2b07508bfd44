/*
 * Shows a volume's properties in a modal dialog, with a second tab for volume copies when any
 * exist and a hidden progress panel for an action running on the volume. The public constructor
 * builds the panels and buttons, runs updateProgressBar once and sizes the dialog, and only then
 * registers as a storage array listener. Events of type 0 post updateProgressBar to the Swing
 * event thread. When the action name changes to a non-empty one, updateProgressBar shows the panel
 * and starts a ProgressChecker thread that calls checkProgressForVolume every five seconds until
 * it reports done or failure, or until the close listener stops it. Closing, by the Close button
 * or by the window, runs WindowCloseListener, which unregisters the dialog and stops the current
 * checker.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.StorageArrayEvent;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayListener;
import zaltevo.v0912api04.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.profile.Profile;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.shared.ParentModalDialog;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.WorkaroundJLabel;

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
import java.util.Vector;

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

/**
 * This class simply displays properties that pertain to the selected Volume.<br>
 *
 */
public class VolumeProperties extends ParentModalDialog implements ActionListener, StorageArrayListener
{

    //
    // constants
    //
    static int MARGIN_RIGHT_LEFT = 15;
    /**
     * Height of the vertical strut between the progress bar and the note text below it.
     */
    static int PROPERTIES_PROGRESS_BAR_SPACER = 15;
    /**
     * Milliseconds the checker thread sleeps between polls.
     */
    static int PROGRESS_CHECK_INTERVAL = 5000;
    /**
     * Lowest value the bar shows while an action runs; the bar is also reset to it when a new
     * action appears.
     */
    static int DEFAULT_PROGRESS = 3;
    /**
     * Minimum dialog height whenever the progress panel is visible.
     */
    static int INIT_HEIGHT = 550;
    static int PROPERTIES_TOP_MARGIN = 15;
    static int PROPERTIES_BOTTOM_MARGIN = 30;
    /**
     * Upper limit on dialog height; DIALOG_EXTRA_HEIGHT is added to it when tabs exist and
     * progress is visible.
     */
    static int DIALOG_MAX_HEIGHT = 620;
    static int DIALOG_EXTRA_HEIGHT = 70;

    //
    // data members
    //
    int m_PercentComplete = DEFAULT_PROGRESS;
    StorageArrayFacade m_Array = null;
    VolumeInfo m_Volume = null;
    JPanel m_BaseProperties;
    JPanel m_ButtonPanel;
    JPanel m_LabelPanel;
    JPanel m_ProgressPanel;
    JButton m_CloseButton;
    JButton m_HelpButton;
    /**
     * Row insets for every property label and the progress panel: 1 pixel above and below, 20 at
     * each side.
     */
    Insets m_Insets = new Insets(1, 20, 1, 20);
    JProgressBar m_ProgressBar = null;
    /**
     * Action name currently shown; empty means no action, and updateProgressBar compares against
     * it to detect a change.
     */
    String m_ProgressText = "";
    /**
     * Most recently started polling thread; it is replaced for each new action, and the close
     * listener stops the one held here.
     */
    ProgressChecker m_ProgressChecker = null;
    /**
     * Created up front so getTabbedPane never returns null; with no volume copies it stays empty
     * and adjustDialogSize sees zero tabs.
     */
    private JTabbedPane m_TabbedPane = new JTabbedPane();

    public VolumeProperties(final Window parent, StorageArrayFacade arrayFacade, final VolumeInfo volume, HelpBroker helpBroker)
    {
        this(parent, arrayFacade, volume);
        buildDialog();
        // Registered after buildDialog, so notify cannot reach updateProgressBar before
        // m_ProgressBar and m_ProgressPanel exist.
        m_Array.addStorageArrayListener(this);
        if (helpBroker != null)
        {
            // The root pane help key and the Help button both open the "volume_properties" topic;
            // without a broker, the Help button has no action.
            helpBroker.enableHelpKey(getRootPane(), "volume_properties", null);
            helpBroker.enableHelpOnButton(m_HelpButton, "volume_properties", null);
        }
    }

    /**
     * Stores the array and volume and adds the close listener, but builds no components and does
     * not register for array events.
     */
    protected VolumeProperties(final Window parent, StorageArrayFacade arrayFacade, final VolumeInfo volume)
    {
        super(parent);
        m_Array = arrayFacade;
        m_Volume = volume;
        addWindowListener(new WindowCloseListener(this));
    }

    public void notify(StorageArrayEvent event)
    {
        // Only event type 0 triggers a refresh, and the refresh is posted with invokeLater because
        // it changes Swing components.
        if (0 == event.getEventType())
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    updateProgressBar();
                }
            });
        }
    }

    //
    // process button events
    //
    public void actionPerformed(ActionEvent srcEvent)
    {
        // Only the Close button adds this listener; its click becomes a WINDOW_CLOSING event, so
        // it gets the same cleanup as closing from the window frame.
        this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    protected void updateProgressBar()
    {
        boolean visible = true;
        Object[] objects = new Object[1];
        String text = "";

        // The volume info is fetched again by its reference so that its action is current;
        // checkProgressForVolume uses the stored result.
        m_Volume = m_Array.getStorageArrayInfo().getVolumeInfoFor(m_Volume.getVolumeRef());
        // An empty action name means no action is running, and the progress panel is then hidden.
        text = SamUtilities.actionPerformedName(m_Volume.getAction().getValue());

        if (text.length() == 0)
            visible = false;

        // Nothing happens unless the name changed, so repeated events for the same action neither
        // reset the bar nor start another checker; for example "X" then "X" does nothing, and "X"
        // then "" hides the panel.
        if (!text.equals(m_ProgressText))
        {
            m_ProgressText = text;
            if (visible)
            {
                m_ProgressBar.setValue(DEFAULT_PROGRESS);
                objects[0] = m_ProgressText;
                m_ProgressPanel.setBorder(new TitledBorder(MessageFormat.format(Resource.getString("VOLUME_PROP_PROGRESS"), objects)));
                m_ProgressPanel.setVisible(true);
                // The panel is made visible before resizing, so adjustDialogSize takes its branch
                // that enlarges the dialog.
                adjustDialogSize();
                validate();
                m_ProgressChecker = new ProgressChecker(this);
                m_ProgressChecker.start();
            }
            else
            {
                m_ProgressText = "";
                m_ProgressPanel.setVisible(false);
            }
        }
    }

    /**
     * Runs on the checker thread and returns true while polling should go on. A negative
     * percentage counts as finished: -1 becomes 100, shows the complete border and returns false.
     * Values below 3 are raised to 3: 1 becomes 3 and returns true.
     */
    protected boolean checkProgressForVolume()
    {
        boolean continueCheck = false;
        try
        {

            m_PercentComplete = m_Array.getVolumeActionPercentComplete(m_Volume.getVolumeRef()).getPercentComplete();
            if (m_PercentComplete < 0)
                m_PercentComplete = 100;
            else if (m_PercentComplete < DEFAULT_PROGRESS)
                m_PercentComplete = DEFAULT_PROGRESS;

            // The Swing updates are posted to the event thread, since this method runs on the
            // checker thread.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    m_ProgressBar.setValue(m_PercentComplete);
                }
            });

            if (100 == m_PercentComplete)
            {
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        Object[] objects = new Object[1];
                        objects[0] = m_ProgressText;
                        m_ProgressPanel.setBorder(new TitledBorder(MessageFormat.format(Resource
                                .getString("VOLUME_PROP_COMPLETE"), objects)));
                    }
                });
                continueCheck = false;
            }
            else
            {
                continueCheck = true;

            }
        }
        catch (Exception e)
        {
            // Any failure of the query shows the no-progress border, empties the bar and stops
            // polling.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    Object[] objects = new Object[1];
                    objects[0] = m_ProgressText;
                    m_ProgressPanel.setBorder(new TitledBorder(MessageFormat.format(Resource
                            .getString("VOLUME_PROP_NO_PROGRESS"), objects)));
                    m_ProgressBar.setValue(0);
                }
            });
            continueCheck = false;
        }
        return continueCheck;
    }

    protected void buildDialog()
    {
        JPanel buttonPanel = null;
        java.awt.Component basePanel = null;
        VolumeCopyInfo[] volumeCopies = null;

        //
        // create a place to put the volume properties displays.
        //
        volumeCopies = m_Array.getStorageArrayInfo().getVolumeCopyInfosFor(m_Volume.getVolumeRef());
        // The volume copies were read first because they decide whether the content pane gets tabs
        // or the base panel alone.
        setTitle(Resource.getString("VOLUME_PROPERTIES_TITLE"));
        getContentPane().setLayout(new BorderLayout());

        basePanel = buildBasePanel();

        //
        // display volume copy if appropriate
        //
        if (volumeCopies.length > 0)
        {
            // With at least one copy, the base panel becomes the first tab and a vertically
            // scrolling copy panel the second.
            VolumeCopyPropertiesPanel volCopyPanel = new VolumeCopyPropertiesPanel(this, m_Array, m_Volume);

            JScrollPane volCopyScrollable = new JScrollPane(volCopyPanel,
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            volCopyScrollable.setBorder(BorderFactory.createEmptyBorder());
            volCopyScrollable.getVerticalScrollBar().setUnitIncrement(9);

            m_TabbedPane.addTab(Resource.getString("VOLUME_PROP_BASE_TITLE"), basePanel);
            m_TabbedPane.addTab(Resource.getString("VOL_COPY_COPYING"), volCopyScrollable);
            getContentPane().add("Center", m_TabbedPane);
        }
        else
        {
            // no volume copies so no tabs, just a basepanel
            getContentPane().add("Center", basePanel);
        }

        buttonPanel = buildButtonPanel();
        getContentPane().add("South", buttonPanel);

        // The first progress check runs here, so an action already under way shows its panel and
        // starts a checker before any array event arrives.
        updateProgressBar();
        adjustDialogSize();
        return;
    }

    /**
     * Height is the preferred height raised to the tallest tab plus 45 pixels of margin, then
     * capped. Example with no tabs, progress visible, preferred height 400 and base properties 300
     * high: max(400, 550) = 550, max(345, 550) = 550, min(620, 550) = 550. Width is the preferred
     * width, or the widest tab plus 30 if that is larger.
     */
    protected void adjustDialogSize()
    {
        int maxTabWidth = 0;
        int maxTabHeight = 0;

        int maxHeight = DIALOG_MAX_HEIGHT;

        int width = getPreferredSize().width;
        int height = getPreferredSize().height;

        int tabCount = getTabbedPane().getTabCount();

        for (int i = 0; i < tabCount; ++i)
        {
            Component c = getTabbedPane().getComponentAt(i);
            maxTabWidth = Math.max(c.getPreferredSize().width, maxTabWidth);
            maxTabHeight = Math.max(c.getPreferredSize().height, maxTabHeight);
        }

        if (m_ProgressPanel != null && m_ProgressPanel.isVisible())
        {
            height = Math.max(height, INIT_HEIGHT);
            // While progress is visible, the base properties height replaces the tab heights in
            // the calculation, whether or not it is larger.
            maxTabHeight = m_BaseProperties.getPreferredSize().height;
            if (tabCount > 0)
                maxHeight += DIALOG_EXTRA_HEIGHT;
        }

        height = Math.min(maxHeight, Math.max(maxTabHeight + PROPERTIES_TOP_MARGIN + PROPERTIES_BOTTOM_MARGIN, height));
        width = Math.max(maxTabWidth + 2 * MARGIN_RIGHT_LEFT, width);

        setSize(width, height);
    }

    protected JTabbedPane getTabbedPane()
    {
        return m_TabbedPane;
    }

    //
    // addJLabel
    //
    protected JLabel addJLabel(JPanel current, String text, Object[] args)
    {
        // Uses the default row insets in m_Insets.
        return addJLabel(current, text, args, m_Insets);
    }

    //
    // addJLabel
    //
    protected JLabel addJLabel(JPanel current, String text, Object[] args, Insets inset)
    {
        JLabel label = null;
        GridBagConstraints constraints = null;

        if (args != null)
        {
            text = (MessageFormat.format(Resource.getString(text), args));
        }

        label = new WorkaroundJLabel(text);

        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 0.01d;
        constraints.weighty = 0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = inset;

        ((GridBagLayout) current.getLayout()).setConstraints(label, constraints);
        current.add(label);

        return label;
    }

    //
    // build button panel
    //
    protected JPanel buildButtonPanel()
    {
        JPanel panel = null;

        panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 15));
        m_CloseButton = new JButton(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        panel.add(m_CloseButton);
        // Close is both the default button and the initial focus, so Enter closes the dialog.
        this.getRootPane().setDefaultButton(m_CloseButton);
        setInitialFocusTo(m_CloseButton);

        // No action listener is added here; the public constructor wires this button to help only
        // when a broker is given.
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        panel.add(m_HelpButton);
        return panel;
    }

    /**
     * Lays out a top strut and then a grid of rows: the volume name, the base properties, the
     * additional properties, the hidden progress panel and a filler. It also sets m_BaseProperties
     * and m_ProgressPanel, which adjustDialogSize and updateProgressBar use.
     */
    protected JPanel buildBasePanel()
    {
        JPanel base = null;
        Vector properties = null;
        GridBagConstraints constraints = new GridBagConstraints();
        GridBagLayout gridBagLayout = new GridBagLayout();
        Object[] objects = new Object[1];
        StorageArrayInfo arrayInfo = m_Array.getStorageArrayInfo();

        base = new JPanel();
        base.setLayout(new BoxLayout(base, BoxLayout.Y_AXIS));
        base.add(Box.createVerticalStrut(PROPERTIES_TOP_MARGIN));

        //
        // Create Volume Properties Panel
        //
        m_BaseProperties = new JPanel();
        m_BaseProperties.setLayout(gridBagLayout);

        //
        // volume name
        //
        objects[0] = m_Volume.getUserAssignedLabel();
        addJLabel(m_BaseProperties, "VOLUME_BASE_VOLUME_NAME", objects);

        //
        // All other base properties
        //
        properties = Profile.getVolumeBasePropertiesFor(m_Volume, arrayInfo);
        int size = properties.size();
        for (int i = 0; i < size; i++)
        {
            addJLabel(m_BaseProperties, properties.elementAt(i).toString(), null);
        }

        //
        // any other optional properties
        //
        properties = Profile.getAdditionalVolumePropertiesFor(m_Volume, arrayInfo);
        size = properties.size();
        for (int i = 0; i < size; i++)
        {
            addJLabel(m_BaseProperties, properties.elementAt(i).toString(), null);
        }

        //
        // add progress bar panel
        //
        m_ProgressPanel = new JPanel();
        m_ProgressPanel.setLayout(new BorderLayout());

        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(100);

        m_ProgressPanel.add("North", m_ProgressBar);
        Container spacer = new Box(BoxLayout.Y_AXIS);
        spacer.add(Box.createVerticalStrut(PROPERTIES_PROGRESS_BAR_SPACER));
        m_ProgressPanel.add("Center", spacer);
        Component text = new TextAreaNoFocus(m_ProgressPanel.getBackground(), Resource
                .getString("VOLUME_PROP_PROGRESS_NOTE"));

        // The note's width is the preferred width of the properties grid built so far, less the 40
        // pixels of side insets; its height is set to 20.
        text.setSize(m_BaseProperties.getPreferredSize().width - m_Insets.left - m_Insets.right, 20);

        m_ProgressPanel.add("South", text);
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1;
        constraints.weighty = 0.0d;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = m_Insets;
        gridBagLayout.setConstraints(m_ProgressPanel, constraints);
        m_BaseProperties.add(m_ProgressPanel);

        //
        // This is here to cause the previous display elements
        // to be aligned correctly at the top of the volume properties
        // pane
        //
        WorkaroundJLabel filler = new WorkaroundJLabel();
        // The filler begins a new row at column 0, and its large weights take up the spare space,
        // so the rows above stay at the top.
        constraints.insets = new Insets(0, 0, 0, 0);
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 100.0d;
        constraints.weighty = 100.0d;
        constraints.fill = GridBagConstraints.VERTICAL;
        m_BaseProperties.add(filler, constraints);

        // Hidden until updateProgressBar finds a running action.
        m_ProgressPanel.setVisible(false);
        base.add(m_BaseProperties);

        return base;
    }

    /**
     * Cleans up when the dialog closes: array events stop reaching the dialog, and the current
     * polling thread is told to end.
     */
    static class WindowCloseListener extends WindowAdapter
    {
        private final VolumeProperties dialog;

        WindowCloseListener(VolumeProperties dialog)
        {
            this.dialog = dialog;
        }

        public void windowClosing(java.awt.event.WindowEvent evt)
        {
            dialog.m_Array.removeStorageArrayListener(dialog);
            if (null != dialog.m_ProgressChecker && dialog.m_ProgressChecker.isAlive())
            {
                dialog.m_ProgressChecker.stopThread();
            }
        }
    }

    /**
     * Polls progress for the dialog until checkProgressForVolume returns false or stopThread is
     * called.
     */
    static class ProgressChecker extends Thread
    {
        /**
         * Set by stopThread and checked at the top of each loop pass, so a stop takes effect only
         * after the current poll and sleep.
         */
        boolean m_StopThread;
        private final VolumeProperties dialog;

        ProgressChecker(VolumeProperties dialog)
        {
            this.dialog = dialog;
            m_StopThread = false;
        }

        public void stopThread()
        {
            m_StopThread = true;
        }

        public void run()
        {
            while (!m_StopThread)
            {
                try
                {
                    yield();
                    // A false result ends the loop at once. An interrupted sleep is ignored, and
                    // the loop checks the stop flag again.
                    if (dialog.checkProgressForVolume())
                        sleep(PROGRESS_CHECK_INTERVAL);
                    else
                        break;
                }
                catch (InterruptedException e)
                {
                }
            }
        }
    }
}
