package zaltevo.v0914api02.sam.configuration;

import zaltevo.v0914api02.sam.jal.StorageArrayEvent;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayListener;
import zaltevo.v0914api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.profile.VolumeProfile;
import zaltevo.v0914api02.sam.util.SamUtilities;
import zaltevo.v0914api02.shared.HTMLDocumentWrapper;
import zaltevo.v0914api02.shared.ParentModalDialog;
import zaltevo.v0914api02.shared.TextAreaNoFocus;
import zaltevo.v0914api02.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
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
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

/**
* A VolumeProperties is a dialog that shows basic information about
* a volume, including a concise summary of its properties and the status
* of any volume copy pairs.
* <p>
* This class is built along the lines of:
* <p><blockquote><pre>
*
* +---------------------------------------------------------------------------------+
* |                                                                                 |
* | +-------------------------------------------------------------------------+     |
* | |                                                                         |     |
* | | Volume Name                                                             |     |
* | | World Wide Name                                                         |     |
* | |                                                                         |     |
* | | SPACE_ASSIGNMENT_LABEL            EffString_CapacityUnassigned_efstring |     |
* | | SPACE_USED_LABEL                  EffString_CapacityFree_efstring       |     |
* | |                                                                         |     |
* | |                                                                         |     |
* | +-------------------------------------------------------------------------+     |
* |                                                                                 |
* | +-------------------------------------------------------------------------+     |
* | | Progress: verifying array                                               |     |
* | |                                                                         |     |
* | |-------------------------------------------------------------------------|     |
* | | NOTE: progress shown is for this volume only.                           |     |
* | |      Progress for other volumes may be different.                       |     |
* | +-------------------------------------------------------------------------+     |
* |                                                                                 |
* | +-------------------------------------------------------------------------+     |
* | |                           Close          Help                           |     |
* | +-------------------------------------------------------------------------+     |
* +---------------------------------------------------------------------------------+
*
* </pre></blockquote><p>
*
*/
public class VolumeProperties extends ParentModalDialog
                              implements ActionListener, StorageArrayListener
{
    /**
     * margin at right and left of dialog
     */
    static int MARGIN_RIGHT_LEFT = 15;
    /**
     * spacer between progress bar, note
     */
    static int PROPERTIES_PROGRESS_BAR_SPACER = 15;
    /**
     * how often to check for progress
     */
    static int PROGRESS_CHECK_INTERVAL = 5000;
    /**
     * default % complete
     */
    static int DEFAULT_PROGRESS = 3;
    /**
     * initial height of dialog
     */
    static int INIT_HEIGHT = 450;
    /**
     * margin at top of dialog
     */
    static int PROPERTIES_TOP_MARGIN = 15;
    /**
     * margin at bottom of dialog
     */
    static int PROPERTIES_BOTTOM_MARGIN = 30;
    /**
    * current percentage complete
    **/
    int m_PercentComplete = DEFAULT_PROGRESS;
    /**
     * max height of dialog
     */
    static int DIALOG_MAX_HEIGHT = 500;
    /**
     * extra height if dialog has tabs
     */
    static int DIALOG_EXTRA_HEIGHT = 70;
    /**
     * the array in question
     */
    StorageArrayFacade m_Array = null;
    /**
     * the volume
     */
    VolumeInfo m_Volume = null;
    /**
     * the scroll pane that shows the base volume data
     */
    JScrollPane m_BaseProperties;
    /**
     * the button panel
     */
    JPanel m_ButtonPanel;
    /**
     * the label panel
     */
    JPanel m_LabelPanel;
    /**
     * the progress panel
     */
    JPanel m_ProgressPanel;
    /**
     * the close button
     */
    JButton m_CloseButton;
    /**
     * the help button
     */
    JButton m_HelpButton;
    /**
     * the current GridBagConstraints Insets
     */
    Insets m_Insets = new Insets(1, 20, 1, 20);
    /**
     * the array's progress bar
     */
    JProgressBar  m_ProgressBar = null;
    /**
     * the array's progress bar text
     */
    String m_ProgressText = "";
    /**
     * the array's progress checker
     */
    ProgressChecker m_ProgressChecker = null;

    /**
     * The tabbed pane to add in copy tab if it exists.
     */
    private JTabbedPane m_TabbedPane = new JTabbedPane();

    /**
     * The constructor.
     *
     * @param frame the frame that this dialog is attached to.
     * @param array the array that we're interested in.
     * @param volume the volume that we're interested in.
     */
    public VolumeProperties(Window frame,
                            StorageArrayFacade array,
                            VolumeInfo volume,
                            HelpBroker broker)
    {
        this(frame, array, volume);

        buildDialog();

        m_Array.addStorageArrayListener(this);

        if (broker != null)
        {
            // set up help functions

            // make the dialog help sensitive to the F1 key
            broker.enableHelpKey(getRootPane(), "volume_properties", null);
            // make the help button help sensitive
            broker.enableHelpOnButton(m_HelpButton, "volume_properties", null);
        }
    }

    /**
     * The constructor.
     *
     * @param frame the frame that this dialog is attached to.
     * @param array the array that we're interested in.
     * @param volume the volume that we're interested in.
     */
    protected VolumeProperties(Window frame,
                            StorageArrayFacade array,
                            VolumeInfo volume)
    {
        super(frame);

        m_Array = array;
        m_Volume = volume;

        addWindowListener(new WindowCloseListener(this));
    }

    /**
    * Called when an event occurs in the array.
    *
    * @param event the event that occurred.
    */
    public void notify(StorageArrayEvent event)
    {
        if (0 == event.getEventType())
        {
            // update the progress bar
            SwingUtilities.invokeLater (new Runnable()
            {
                 public void run()
                 {
                     updateProgressBar();
                 }
            });
        }
    }

    /**
     * Called on action.
     *
     * @param e the event that occurred.
     */
    public void actionPerformed(ActionEvent e)
    {
        // close the dialog, which also stops the progress thread
        WindowEvent we = new WindowEvent(this, WindowEvent.WINDOW_CLOSING);
        dispatchEvent(we);
    }

    /**
    * Updates and displays the current value of the progress bar
    */
    protected void updateProgressBar()
    {
        boolean show = true;
        Object[] params = new Object[1];
        String progressText = "";

        // get the latest volume progress
        m_Volume = m_Array.getStorageArrayInfo().getVolumeInfoFor(m_Volume.getVolumeRef());

        // see what the volume is doing
        int intAction = m_Volume.getAction().getValue();
        progressText = SamUtilities.actionPerformedName(intAction);
        if (0 == progressText.length())
            show = false;

        if (!progressText.equals(m_ProgressText))
        {
            // set the progress text
            m_ProgressText = progressText;

            // update the progress pane
            if (show)
            {
                m_ProgressBar.setValue(DEFAULT_PROGRESS);
                params[0] = m_ProgressText;
                m_ProgressPanel.setBorder(new TitledBorder(MessageFormat.format(Resource.getString("VOLUME_PROP_PROGRESS"), params)));
                m_ProgressPanel.setVisible(true);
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
    * Checks the progress of the current action on the volume
    * and updates the progress bar.
    * @return true if the action is still in progress and should be checked again
    */
    protected boolean checkProgressForVolume()
    {
        boolean completed = false;

        try
        {
            // get the latest percent complete
            m_PercentComplete = m_Array.getVolumeActionPercentComplete(m_Volume.getVolumeRef()).getPercentComplete();

            // a negative value counts as complete, otherwise show
            // at least the default progress
            if (m_PercentComplete < 0)
            {
                m_PercentComplete = 100;
            }
            else if (m_PercentComplete < DEFAULT_PROGRESS)
            {
                m_PercentComplete = DEFAULT_PROGRESS;
            }

            SwingUtilities.invokeLater (new Runnable()
            {
                 public void run()
                 {
                     m_ProgressBar.setValue(m_PercentComplete);

                 }
            });

            if (100 == m_PercentComplete)
            {
                // stop checking
                completed = false;

                SwingUtilities.invokeLater (new Runnable()
                {
                     public void run()
                     {
                         // update the progress label
                         Object[] params = new Object[1];
                         params[0] = m_ProgressText;
                         m_ProgressPanel.setBorder(new TitledBorder(MessageFormat.format(Resource.getString("VOLUME_PROP_COMPLETE"), params)));
                     }
                });
            }
            else
            {
                completed = true;
            }
        }
        catch(Exception e)
        {
            completed = false;

            SwingUtilities.invokeLater (new Runnable()
            {
                 public void run()
                 {
                     // update the progress label
                     Object[] params = new Object[1];
                     params[0] = m_ProgressText;
                     m_ProgressPanel.setBorder(new TitledBorder(MessageFormat.format(Resource.getString("VOLUME_PROP_NO_PROGRESS"),
                                                params)));

                    // reset the progress
                    m_ProgressBar.setValue(0);
                 }
            });
        }

        return completed;
    }

    /**
     * Kicks everything off.
     */
    protected void buildDialog()
    {
        // first see if the volume has copy pairs
        VolumeCopyInfo volCopyList[] = m_Array.getStorageArrayInfo().getVolumeCopyInfosFor(m_Volume.getVolumeRef());

        // build the dialog
        setTitle(Resource.getString("VOLUME_PROPERTIES_TITLE"));
        getContentPane().setLayout(new BorderLayout());

        // build the base panel
        JPanel basePanel = buildBasePanel();
        if (volCopyList.length > 0)
        {
            // build the volume copy properties panel and add it to a scroll pane
            VolumeCopyPropertiesPanel volumeCopyPanel;
            volumeCopyPanel = new VolumeCopyPropertiesPanel(this, m_Array, m_Volume);

            JScrollPane scroll = new JScrollPane(volumeCopyPanel,
                                                             JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                             JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            // get rid of rim around scroll pane
            scroll.setBorder(BorderFactory.createEmptyBorder());
            // set the vertical scroll rate
            scroll.getVerticalScrollBar().setUnitIncrement(9);

            m_TabbedPane.addTab(Resource.getString("VOLUME_PROP_BASE_TITLE"), basePanel);
            m_TabbedPane.addTab(Resource.getString("VOL_COPY_COPYING"), scroll);

            getContentPane().add("Center", m_TabbedPane);
        }
        else
        {
            getContentPane().add("Center", basePanel);
        }

        // add the button panel
        JPanel buttonPanel = buildButtonPanel();
        getContentPane().add("South", buttonPanel);

        // kick off the progress bar
        updateProgressBar();

        // adjust dialog size so that everything is visible
        adjustDialogSize();
    }

    /**
     * Helper method to adjust the dialog size so that everything is shown on the proper tab.
     */
    protected void adjustDialogSize()
    {
        int maxWidth = 0;
        int maxHeight = 0;
        int dialogMaxHeight = DIALOG_MAX_HEIGHT;
        int width = getPreferredSize().width;
        int preferredHeight = getPreferredSize().height;

        if (preferredHeight > DIALOG_MAX_HEIGHT)
            preferredHeight = DIALOG_MAX_HEIGHT;

        for (int i = 0; i < getTabbedPane().getTabCount(); i++)
        {
            Component comp = getTabbedPane().getComponentAt(i);
            maxWidth = Math.max(comp.getPreferredSize().width, maxWidth);
            maxHeight = Math.max(comp.getPreferredSize().height, maxHeight);
        }

        if ((m_ProgressPanel != null) &&
            (m_ProgressPanel.isVisible()))
        {
            // extra height for the progress panel
            preferredHeight = Math.max(preferredHeight, INIT_HEIGHT);
            maxHeight = m_BaseProperties.getPreferredSize().height;
            if (getTabbedPane().getTabCount() > 0)
            {
                // if there are tabs, allow dialog to be a bit bigger,
                // so progress note will fit
                dialogMaxHeight += DIALOG_EXTRA_HEIGHT;
            }
        }

        int height = Math.min(dialogMaxHeight,
                              Math.max(maxHeight + PROPERTIES_TOP_MARGIN + PROPERTIES_BOTTOM_MARGIN,
                                       preferredHeight));

        setSize(Math.max(maxWidth + (2 * MARGIN_RIGHT_LEFT), width),
                height);
    }

    /**
     * Returns the tabbedpane
     *
     * @return the tabbedpane.
     */
    protected JTabbedPane getTabbedPane()
    {
        return m_TabbedPane;
    }

    /**
     * Adds a new label to the panel.
     *
     * @param panel the panel to which to add the label.
     * @param label the string which is to be the label.
     * @return the label.
     */
    protected JLabel addJLabel(JPanel panel, String label, Object[] args)
    {
        return addJLabel(panel, label, args, m_Insets);
    }

    /**
     * Adds a new label to the panel.
     *
     * @param panel the panel to which to add the label.
     * @param label the string which is to be the label.
     * @return the label.
     */
    protected JLabel addJLabel(JPanel panel, String label, Object[] args,
                               Insets insets)
    {
        // create the label
        if (null != args)
            label = MessageFormat.format(Resource.getString(label), args);

        JLabel jlabel = new WorkaroundJLabel(label);

        // construct the constraints
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.weightx = 0.01;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.insets = insets;
        ((GridBagLayout)panel.getLayout()).setConstraints(jlabel, gridBagConstraints);

        // add to panel
        panel.add(jlabel);

        return jlabel;
    }

    /**
     * Helper method to build the bottom button panel.
     */
    protected JPanel buildButtonPanel()
    {
        // create a button panel to put at the bottom
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,
                                             20,
                                             15));

        // create the close button
        m_CloseButton = new JButton(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        buttonPanel.add(m_CloseButton);

        // make the close button the default
        getRootPane().setDefaultButton(m_CloseButton);

        // set the initial focus
        setInitialFocusTo(m_CloseButton);

        // create the help button
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        buttonPanel.add(m_HelpButton);

        return buttonPanel;
    }

    /**
     * Helper method to build the base panel.
     */
    protected JPanel buildBasePanel()
    {
        GridBagLayout pagelayout = new GridBagLayout();

        StorageArrayInfo arrayInfo = m_Array.getStorageArrayInfo();

        HTMLDocumentWrapper volDoc = new HTMLDocumentWrapper();
        VolumeProfile volProfile = new VolumeProfile(arrayInfo);

        JPanel basePanel = new JPanel();
        basePanel.setLayout(new BoxLayout(basePanel, BoxLayout.Y_AXIS));

        basePanel.add(Box.createVerticalStrut(PROPERTIES_TOP_MARGIN));

        // add volume profile, including status
        boolean addStatus = true;
        volProfile.addVolumeReportFor(volDoc, m_Volume, addStatus);

        m_BaseProperties = new JScrollPane(volDoc.getEditorPane());

        // build the progress panel
        m_ProgressPanel = new JPanel();
        m_ProgressPanel.setLayout(new BorderLayout());

        // set up progress bar
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(100);
        m_ProgressPanel.add("North", m_ProgressBar);

        // add a spacer
        Box units = new Box(BoxLayout.Y_AXIS);
        units.add(Box.createVerticalStrut(PROPERTIES_PROGRESS_BAR_SPACER));
        m_ProgressPanel.add("Center", units);

        // add the progress note
        TextAreaNoFocus note = new TextAreaNoFocus(m_ProgressPanel.getBackground(),
                                                  Resource.getString("VOLUME_PROP_PROGRESS_NOTE"));
        note.setSize(m_BaseProperties.getPreferredSize().width
                         - m_Insets.left - m_Insets.right,
                         20);
        m_ProgressPanel.add("South", note);

        // add to the base panel
        GridBagConstraints c2 = new GridBagConstraints();
        c2.gridx = GridBagConstraints.RELATIVE;
        c2.weightx = 1.0;
        c2.weighty = 0.0;
        c2.fill = GridBagConstraints.HORIZONTAL;
        c2.anchor = GridBagConstraints.WEST;
        c2.gridwidth = GridBagConstraints.REMAINDER;
        c2.insets = m_Insets;
        pagelayout.setConstraints(m_ProgressPanel,c2);

        // add a hack label to force left size shrink
        JLabel hack = new WorkaroundJLabel();
        c2.insets = new Insets(0, 0, 0, 0);
        c2.gridx = 0;
        c2.gridy = GridBagConstraints.RELATIVE;
        c2.gridwidth = 1;
        c2.gridheight = 1;
        c2.weightx = 100.0;
        c2.weighty = 100.0;
        c2.fill = GridBagConstraints.VERTICAL;
        m_BaseProperties.add(hack, c2);

        m_ProgressPanel.setVisible(false);

        // add the base properties and progress panels
        basePanel.add(m_BaseProperties);
        basePanel.add(m_ProgressPanel);

        return basePanel;
    }

    /**
     * Window listener that shuts down the listener and progress thread when closed
     */
    static class WindowCloseListener extends WindowAdapter
    {
        /**
         * the owner of the window
         */
        private final VolumeProperties owner;

        /**
         * Constructor for the window close listener
         */
        WindowCloseListener(VolumeProperties owner)
        {
            this.owner = owner;
        }

        /**
        * cleans up when the window is closing
        */
        public void windowClosing(WindowEvent e)
        {
            // kill the listener
            owner.m_Array.removeStorageArrayListener(owner);

            // stop the progress checker
            if ((null != owner.m_ProgressChecker) &&
                (owner.m_ProgressChecker.isAlive()))
            {
                owner.m_ProgressChecker.stopThread();
            }
        }

    }

    /**
     * Class definition for a thread used to check volume progress
     */
    static class ProgressChecker extends Thread
    {
        /**
         * designates whether or not to continue the thread
         */
        boolean m_StopThread;

        /**
         * the owner to provide context
         */
        private final VolumeProperties owner;

        /**
         * Constructor for the monitor thread
         */
        ProgressChecker(VolumeProperties owner)
        {
            this.owner = owner;
            m_StopThread = false;
        }

        /**
         * signals thread to end
         */
        public void stopThread()
        {
            m_StopThread = true;
        }

        /**
        * thread main logic
        */
        public void run()
        {
            while (true)
            {
                try
                {
                    if (m_StopThread)
                    {
                        break;
                    }
                    else
                    {
                        Thread.yield();

                        // check progress
                        if (owner.checkProgressForVolume())
                        {
                            Thread.sleep(PROGRESS_CHECK_INTERVAL);
                        }
                        else
                        {
                            // we're done with this volume
                            break;
                        }
                    }
                }
                catch (InterruptedException ie)
                {
                    // do nothing, wake up and check again
                }
            }
        }
    }
}
