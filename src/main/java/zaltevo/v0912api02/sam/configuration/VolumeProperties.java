/*
 * A modal dialog that shows the properties of one volume on a storage array, with a second tab for
 * volume copies when any exist, and a progress panel for an action running on the volume. The
 * public constructor builds the UI and then registers the dialog as a listener on the array.
 * Events of type 0 make updateProgressBar run on the Swing event thread. It re-reads the volume,
 * shows or hides the progress panel, and starts a ProgressChecker thread. That thread polls
 * checkProgressForVolume until the action ends, fails or is stopped. Closing the window removes
 * the listener and stops the checker.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.StorageArrayEvent;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayListener;
import zaltevo.v0912api02.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.profile.Profile;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;
import zaltevo.v0912api02.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

public class VolumeProperties extends ParentModalDialog
                       implements ActionListener, StorageArrayListener
{
    /**
     * Added on both sides in adjustDialogSize, so the width is at least the widest tab plus 30.
     */
    static int  MARGIN_RIGHT_LEFT = 15;

    static int  PROPERTIES_PROGRESS_BAR_SPACER = 15;
    /**
     * Sleep time in milliseconds between two polls of ProgressChecker.
     */
    static int  PROGRESS_CHECK_INTERVAL = 5000;
    /**
     * Lowest value the bar shows while an action runs; updateProgressBar resets the bar to it, and
     * checkProgressForVolume lifts readings of 0 to 2 up to it.
     */
    static int  DEFAULT_PROGRESS = 3;
    static int  INIT_HEIGHT = 550;
    static int  PROPERTIES_TOP_MARGIN = 15;
    static int  PROPERTIES_BOTTOM_MARGIN = 30;
    /**
     * Height cap in adjustDialogSize; it becomes 620 + 70 = 690 when the progress panel is visible
     * and tabs exist.
     */
    static int  DIALOG_MAX_HEIGHT = 620;
    static int  DIALOG_EXTRA_HEIGHT = 70;

    /* We make this a little larger to show the border */
    int           m_PercentComplete = DEFAULT_PROGRESS;

    StorageArrayFacade m_Array = null;
    /**
     * Replaced by a fresh lookup each time updateProgressBar runs, so later reads see the volume's
     * current action.
     */
    VolumeInfo    m_Volume = null;

    JPanel        m_BaseProperties;
    JPanel        m_ButtonPanel;
    JPanel        m_LabelPanel;
    JPanel        m_ProgressPanel;
    JButton       m_CloseButton;
    JButton       m_HelpButton;
    Insets        m_Insets = new Insets(1,
                                        20,
                                        1,
                                        20);
    JProgressBar  m_ProgressBar = null;
    /**
     * Name of the action last shown; updateProgressBar compares against it so the same action does
     * not restart the bar.
     */
    String        m_ProgressText = "";
    /**
     * Most recently started checker; only this one is stopped when the window closes.
     */
    ProgressChecker m_ProgressChecker = null;

    private JTabbedPane m_TabbedPane = new JTabbedPane();

   /**
    * buildDialog runs before the listener is added, so notify cannot reach updateProgressBar
    * before m_ProgressBar and m_ProgressPanel exist. It also creates m_HelpButton, which
    * enableHelpOnButton needs. Without a HelpBroker the Help button has no behaviour.
    */
   public VolumeProperties(Window p, 
                           StorageArrayFacade Array,
                           VolumeInfo Volume,
                           HelpBroker hb)
    {
        this(p, Array, Volume);
        buildDialog();
        m_Array.addStorageArrayListener(this);
        if (hb != null) {
            hb.enableHelpKey(getRootPane(), "volume_properties", null);
            hb.enableHelpOnButton(m_HelpButton, "volume_properties", null);
        }
    }

    /**
     * Sets fields and the close listener only; it neither builds the dialog nor registers with the
     * array.
     */
    protected VolumeProperties(Window p,
                               StorageArrayFacade Array,
                               VolumeInfo Volume)
    {
        super(p);
        m_Array = Array;
        m_Volume = Volume;

        addWindowListener(new WindowCloseListener(this));
    }

    /* StorageArrayListener implementation */
    public void notify(StorageArrayEvent e)
    {
        // Other event types are ignored. The refresh is posted with invokeLater because it touches
        // Swing components, which belong on the event dispatch thread.
        if (0 == e.getEventType()) {

            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    updateProgressBar();
                }
            });

        }
    }

    /* The only button with a listener is Close */
    public void actionPerformed(ActionEvent e)
    {
        // Sends WINDOW_CLOSING so the Close button runs the same cleanup in WindowCloseListener as
        // closing the window frame.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    protected void updateProgressBar()
    {
        boolean  found = true;
        Object[] MsgFmtArgs = new Object[1];
        String   Name = "";

        m_Volume
            = m_Array.getStorageArrayInfo().getVolumeInfoFor(m_Volume.getVolumeRef());

        Name = SamUtilities.actionPerformedName(m_Volume.getAction().getValue());
        // An empty name is taken to mean no action is running on the volume.
        if ( Name.length() == 0)
          found = false;

        // Acts only on a change. For example, a first event with action "X" shows the panel and
        // starts a checker, a second event with "X" does nothing, and a later event with an empty
        // name hides the panel.
        if( !Name.equals(m_ProgressText) ) {

          m_ProgressText = Name;

          if ( found )
          {
             m_ProgressBar.setValue(DEFAULT_PROGRESS);
             MsgFmtArgs[0] = m_ProgressText;
             m_ProgressPanel.setBorder(new TitledBorder(
                                       MessageFormat.format(Resource.getString("VOLUME_PROP_PROGRESS"),
                                                            MsgFmtArgs)));
             m_ProgressPanel.setVisible(true);
             // The panel just became visible, so the size is recomputed and the layout validated
             // to make room for it.
             adjustDialogSize();
             validate();
             m_ProgressChecker = new ProgressChecker(this);
             m_ProgressChecker.start();
          }
          else
          {
             m_ProgressText = "";
             // The dialog is not resized here, so it keeps the height it had with the panel shown.
             m_ProgressPanel.setVisible(false);
          }
       }
    }

    /**
     * Runs on the checker thread and returns true to keep polling. Negative readings become 100,
     * and readings below 3 become 3. For example, -1 becomes 100, which shows the complete title
     * and returns false. A reading of 1 becomes 3 and returns true, and 57 stays 57.
     */
    protected boolean checkProgressForVolume()
    {
        boolean  retval;

        try
        {
           m_PercentComplete = m_Array
                                 .getVolumeActionPercentComplete(m_Volume.getVolumeRef()
                                 ).getPercentComplete();

           if ( m_PercentComplete < 0 )
           {
             m_PercentComplete = 100;
           }
           else if ( m_PercentComplete < 3 )
           {
             m_PercentComplete = 3;
           }

           // The runnable reads m_PercentComplete when it runs on the event thread, so it may show
           // a newer reading than this poll's.
           SwingUtilities.invokeLater(new Runnable() {
                                          public void run()
                                          {
                                              m_ProgressBar.setValue(m_PercentComplete);
                                          }
                                      }
                                      );

           // Reaching 100 ends polling and switches the panel title to the completion message.
           if ( m_PercentComplete == 100 )
           {
             SwingUtilities.invokeLater(new Runnable() {
               public void run()
               {
                   Object[] MsgFmtArgs = new Object[1];
                   MsgFmtArgs[0] = m_ProgressText;
                   m_ProgressPanel.setBorder(new TitledBorder(
                                             MessageFormat.format(Resource.getString("VOLUME_PROP_COMPLETE"),
                                                                  MsgFmtArgs)));
               }
               });
             retval = false;
           }
           else
           {
             retval = true;
           }
        }
        catch(Exception e)  /* we assume that this action is not supported */
        {
           /* disable progress bar and turn into text message */
           SwingUtilities.invokeLater(new Runnable() {
                                          public void run()
                                          {
                                              Object[] MsgFmtArgs = new Object[1];
                                              MsgFmtArgs[0] = m_ProgressText;
                                              m_ProgressPanel.setBorder(new TitledBorder(
                                                                        MessageFormat.format(Resource.getString("VOLUME_PROP_NO_PROGRESS"),
                                                                                             MsgFmtArgs)));
                                              m_ProgressBar.setValue(0);
                                          }
                                      }
                                      );
           // Any exception ends polling; the panel title changes to the no-progress message and
           // the bar drops to 0.
           retval = false;
        }

        return retval;
   }

    /**
     * buildBasePanel must run before updateProgressBar, because it creates m_ProgressBar and
     * m_ProgressPanel. The call to updateProgressBar shows an action already running when the
     * dialog opens, and the size is fixed last.
     */
    protected void buildDialog()
    {
        VolumeCopyPropertiesPanel vCopyProperties = null;
        JScrollPane               vCopyScrollPane = null;
        VolumeCopyInfo[]          volCopies 
            = m_Array.getStorageArrayInfo().getVolumeCopyInfosFor(m_Volume.getVolumeRef());

        setTitle(Resource.getString("VOLUME_PROPERTIES_TITLE"));
        getContentPane().setLayout( new BorderLayout() );

        JPanel base = buildBasePanel();

        // With no copies the tabbed pane stays empty, and adjustDialogSize sees a tab count of 0.
        if( volCopies.length > 0 ) {
            vCopyProperties = new VolumeCopyPropertiesPanel(this, m_Array, m_Volume);
            vCopyScrollPane =
                new JScrollPane( vCopyProperties,
                                 ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                 ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );

           vCopyScrollPane.setBorder(BorderFactory.createEmptyBorder());

           /*ScrollBar that is used for when dialog is too small to show all info.*/
           vCopyScrollPane.getVerticalScrollBar().setUnitIncrement(9);
            m_TabbedPane.addTab( Resource.getString( "VOLUME_PROP_BASE_TITLE"),
                                 base );
            m_TabbedPane.addTab( Resource.getString( "VOL_COPY_COPYING"),
                                 vCopyScrollPane );

            getContentPane().add("Center", m_TabbedPane);
        } else {
            getContentPane().add("Center", base);
        }

        JPanel buttons = buildButtonPanel();
        getContentPane().add("South", buttons);

        updateProgressBar();

        adjustDialogSize();
    }

    /**
     * Adjust the size of the dialog to make it look good
     */
    protected void adjustDialogSize()
    {
        // w and h start at the largest preferred size among the tabs, or 0 with no tabs. The final
        // height is the smaller of the cap and the larger of h + 45 and the dialog's preferred
        // height. For example, with tabs 700 high and no progress the height is min(620, 745) =
        // 620. With no tabs, progress shown, a base panel 300 high and a preferred height of 400,
        // the height is min(620, max(345, 550)) = 550.
        int w = 0, h = 0; // final size
        int preferred_h = DIALOG_MAX_HEIGHT;
        int preferred_w = getPreferredSize().width;
        int preferred_base_h = getPreferredSize().height;

        int i, np = getTabbedPane().getTabCount();
        for (i = 0; i < np; i++) {
            Component panel = getTabbedPane().getComponentAt(i);
            w = Math.max(panel.getPreferredSize().width, w);
            h = Math.max(panel.getPreferredSize().height, h);
        }

        /* if progress bar is visible adjust for the required
         * height of the base panel
         */
        if (m_ProgressPanel != null && m_ProgressPanel.isVisible()) {
            // With the progress panel shown, the height floor rises to 550, and h is taken from
            // the base properties rather than the tallest tab.
            preferred_base_h = Math.max(preferred_base_h, INIT_HEIGHT);
            h = m_BaseProperties.getPreferredSize().height;

            if (np > 0) { // the base panel with progress bar with volume copy tab
                preferred_h += DIALOG_EXTRA_HEIGHT;
            }
        }

        // check with the preferred height and keep the dialog within the maximum height
        h = Math.min(preferred_h,
                     Math.max(h + PROPERTIES_TOP_MARGIN + PROPERTIES_BOTTOM_MARGIN,
                              preferred_base_h));

        w = Math.max(w + 2*MARGIN_RIGHT_LEFT, preferred_w);

        setSize(w, h);
    }

    protected JTabbedPane getTabbedPane()
    {
        return m_TabbedPane;
    }

    /**
     * Uses the default insets of 1 above and below and 20 at each side.
     */
    protected JLabel addJLabel(JPanel Panel, String Label, Object[] MsgFmtArgs)
    {
        return addJLabel(Panel, Label, MsgFmtArgs, m_Insets);
    }

    /**
     * With arguments, Label is a resource key formatted with them; with null it is shown as
     * literal text, as for the strings from Profile. REMAINDER gives each label its own row.
     */
    protected JLabel addJLabel(JPanel Panel, String Label, Object[] MsgFmtArgs, Insets insets)
    {
        JLabel NewLabel;

        if ( MsgFmtArgs != null )
          Label = MessageFormat.format(Resource.getString(Label), MsgFmtArgs);

        /*
         * The WorkaroundJLabel works around a Swing text layout bug.
         */
        NewLabel = new WorkaroundJLabel(Label);
        GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = GridBagConstraints.RELATIVE;
            gbc.weightx = .01; // non-zero to allow this to grow if required.
            gbc.weighty = 0.0;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = insets;
        ((GridBagLayout)Panel.getLayout()).setConstraints(NewLabel, gbc);
        Panel.add(NewLabel);
        return NewLabel;
    }

    /**
     * Making Close the default button lets Enter close the dialog through actionPerformed. Help
     * gets no listener here and works only through the help broker.
     */
    protected JPanel buildButtonPanel()
    {
        JPanel ButtonPanel = new JPanel();

        ButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 
            20, 15));

        m_CloseButton = new JButton(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        ButtonPanel.add(m_CloseButton);

        /* This has to be done on the containing dialog, rather than the button */
        getRootPane().setDefaultButton(m_CloseButton);
        setInitialFocusTo(m_CloseButton);

        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        ButtonPanel.add(m_HelpButton);

        return ButtonPanel;
    }

    /**
     * Rows are added in this order: the name line, Profile's base and additional property lines,
     * the hidden progress panel, and a filler label. The filler's weighty of 100 takes the spare
     * vertical space, so the rows stay at the top.
     */
    protected JPanel buildBasePanel()
    {
        GridBagLayout gb = new GridBagLayout();
        WorkaroundJLabel jlabel;
        Vector _vector;
        Object[] MsgFmtArgs = new Object[1];
        StorageArrayInfo BaseInfo = m_Array.getStorageArrayInfo();

        JPanel baseInfoPanel = new JPanel();
        baseInfoPanel.setLayout(new BoxLayout(baseInfoPanel, BoxLayout.Y_AXIS));
        baseInfoPanel.add(Box.createVerticalStrut(PROPERTIES_TOP_MARGIN));

        m_BaseProperties = new JPanel();
        m_BaseProperties.setLayout(gb);

        MsgFmtArgs[0] = m_Volume.getUserAssignedLabel();
        addJLabel(m_BaseProperties, "VOLUME_BASE_VOLUME_NAME", MsgFmtArgs);

        _vector = Profile.getVolumeBasePropertiesFor(m_Volume, BaseInfo);
        for ( int i = 0, elements = _vector.size();
              i < elements;
              i++
            )
          addJLabel(m_BaseProperties, _vector.elementAt(i).toString(), null);
        
        _vector = Profile.getAdditionalVolumePropertiesFor(m_Volume, BaseInfo);
        for ( int i = 0, elements = _vector.size();
              i < elements;
              i++
            )
          addJLabel(m_BaseProperties, _vector.elementAt(i).toString(), null);

        /* create progress panel */
        m_ProgressPanel = new JPanel();
        m_ProgressPanel.setLayout(new BorderLayout());
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(100);
        m_ProgressPanel.add("North", m_ProgressBar);
        Box msgBox = new Box(BoxLayout.Y_AXIS); /* spacing between progress bar and note */
        msgBox.add(Box.createVerticalStrut(PROPERTIES_PROGRESS_BAR_SPACER));
        m_ProgressPanel.add("Center", msgBox);
        TextAreaNoFocus txt
                   = new TextAreaNoFocus(m_ProgressPanel.getBackground(),
                                         Resource.getString("VOLUME_PROP_PROGRESS_NOTE"));
        // The width is measured before the progress panel is added, so it reflects the label rows
        // only, minus the 40 pixels of side insets.
        txt.setSize(m_BaseProperties.getPreferredSize().width - m_Insets.left - m_Insets.right, 20);
        m_ProgressPanel.add("South", txt);

        GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = GridBagConstraints.RELATIVE;
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = m_Insets;
        gb.setConstraints(m_ProgressPanel, gbc);
        m_BaseProperties.add(m_ProgressPanel);

        jlabel = new WorkaroundJLabel();
        // The same constraints object is reused, so each field the filler needs is reset here.
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 100;
        gbc.weighty = 100;
        gbc.fill = GridBagConstraints.VERTICAL;
        m_BaseProperties.add(jlabel, gbc);

        // Stays hidden until updateProgressBar finds an action name.
        m_ProgressPanel.setVisible(false);

        baseInfoPanel.add(m_BaseProperties);

        return baseInfoPanel;
    }

    /**
     * Removes the listener so no further refreshes are queued, and flags the checker to stop if it
     * is still alive.
     */
    static class WindowCloseListener extends java.awt.event.WindowAdapter {

        private final VolumeProperties owner;

        WindowCloseListener(VolumeProperties p)
        {
            owner = p;
        }

        public void windowClosing(WindowEvent e)
        {
            owner.m_Array.removeStorageArrayListener(owner);
            if ( null != owner.m_ProgressChecker && owner.m_ProgressChecker.isAlive() )
              owner.m_ProgressChecker.stopThread();
        }
    }

    /**
     * Polls progress on its own thread, so the sleeps between queries do not block the event
     * thread.
     */
    static class ProgressChecker extends Thread {
        boolean           m_StopThread;
        private final VolumeProperties owner;
    
        ProgressChecker(VolumeProperties p)
        {
           owner = p;
           m_StopThread = false;
        }
    
        public void stopThread()
        {
            // Only sets the flag; a sleeping thread sees it after waking, up to one interval
            // later.
            m_StopThread = true;
        }
    
        /* Run is basically a polling loop
         *
         * We'll pop out of there if:
         * 1. checkProgressForVolume returns false
         * 2. m_StopThread is set to true
         *
         */
        public void run()
        {
            // The flag is tested before each poll, so a stop requested during a sleep ends the
            // loop without another query.
            while( !m_StopThread ) {
                try {

                    yield();
    
                    if(owner.checkProgressForVolume()) {
                        sleep(PROGRESS_CHECK_INTERVAL);
                    } else {
                        // A false result means completion or failure, and the thread ends.
                        return;
                    }
    
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
