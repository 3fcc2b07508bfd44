/*
 * Presents a storage array's profile as read-only text spread over a row of tabs, with a nested
 * tab set for volume details when the array has snapshots, mirroring, volume copies or missing
 * volumes. The constructor builds every tab empty and decides which volume sub-tabs exist.
 * setVisible(true) then shows a busy window and hands off to ProfileLoadThread, which fills the
 * All tab from the shared Profile and queues the rest of the showing work on the Swing event
 * queue. Every other tab is filled lazily by the two change listeners the first time it is
 * selected, and an empty TextArea serves as the "not yet loaded" marker. Close drops the
 * references and posts a window-closing event, while Save As opens a separate save dialog.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Presentation class to show the storage array profile.
 *
 */

public class ProfileDialog extends ParentModalDialog implements ActionListener
{
   /**
    * Tab positions in m_TabbedPane, matching the order in which the constructor adds the tabs; the
    * Volumes tab sits at index 3 whether it holds a plain TextArea or the nested volume details
    * pane.
    */
   public static final int TAB_ALL_INDEX            = 0;
   public static final int TAB_CONTROLLER_INDEX     = 1;
   public static final int TAB_VOLUME_GROUP_INDEX   = 2;
   public static final int TAB_VOLUME_INDEX         = 3;
   public static final int TAB_DRIVE_INDEX          = 4;
   public static final int TAB_DRIVE_CHANNEL_INDEX  = 5;
   public static final int TAB_TRAY_INDEX           = 6;
   public static final int TAB_PARTITION_INDEX      = 7;

   public static final int NUM_SECTIONS = 7;

   /**
    * Minimum dialog width and fixed height in pixels applied by showProfileDialog; a wider
    * preferred width is kept, but the height is always this value.
    */
   public static final int DEFAULT_WIDTH = 700;
   public static final int DEFAULT_HEIGHT = 350;

   private JButton     m_ButtonSaveAs;
   private JButton     m_ButtonClose;
   private JButton     m_ButtonHelp;
   
   /**
    * Created each time setVisible(true) runs and cleared by showProfileDialog or handleException,
    * whichever ends that load.
    */
   private BusyWindow  m_BusyWindow = null;

   /**
    * Owner window; it also owns the busy window, and saveProfileData casts it to MainFrame.
    */
   private Window                     m_Parent; 
   private StorageArrayFacade         m_Facade;
   private IOInterfaceTypeData[]      m_HostInterfaceList  = null;
   private IOInterfaceTypeData[]      m_HostInterfaceListA = null;
   private IOInterfaceTypeData[]      m_HostInterfaceListB = null;
   /**
    * Supplies every section string; package visible so ProfileLoadThread can read it, and set to
    * null on Close.
    */
   Profile                     m_Profile;
   private JTabbedPane                m_TabbedPane;
   /**
    * Created only when m_HasVolumeDetailsSubcategories is true and null otherwise, which is why
    * the listener registration and showProfileDialog test it for null.
    */
   private JTabbedPane                m_VolumeDetailsTabbedPane;
   
   // Each tab's profile text is held in an AWT TextArea rather than a JTextArea.
   TextArea m_AllTabTextAreaProfile;
   private TextArea m_ControllerTabTextAreaProfile;
   private TextArea m_VolumeGroupTabTextAreaProfile;
   private TextArea m_RepositoryTabTextAreaProfile;
   private TextArea m_SnapshotTabTextAreaProfile;
   private TextArea m_VolumeCopyTabTextAreaProfile;
   private TextArea m_MissingVolumeTabTextAreaProfile;
   private TextArea m_MirroringTabTextAreaProfile;
   private TextArea m_VolumeTabTextAreaProfile;
   private TextArea m_DriveTabTextAreaProfile;
   private TextArea m_TrayTabTextAreaProfile;
   private TextArea m_PartitionTabTextAreaProfile;
   private TextArea m_DriveChannelTabTextAreaProfile;
   
   /**
    * Header text followed by two line separators, prepended by initializeProfileText to every tab
    * except All.
    */
   private String     m_HeaderString;
   
   /**
    * Full profile text filled by ProfileLoadThread; once it is non-null, a later setVisible(true)
    * neither fetches it again nor reloads the All tab.
    */
   String      m_ProfileString;

   /**
    * When true, the Volumes tab holds m_VolumePane with the nested pane; when false, it holds
    * m_VolumeTabTextAreaProfile directly, and the tab change listener relies on this to tell the
    * two cases apart.
    */
   private boolean m_HasVolumeDetailsSubcategories;
   /**
    * Holds the nested volume details pane in BorderLayout.CENTER so it fills the Volumes tab; it
    * is always created but only becomes a tab when subcategories exist.
    */
   JPanel m_VolumePane;

   /**
    * Public Constructor.  Builds the storage array profile dialog; it is
    * shown later through setVisible(true).
    */
   public ProfileDialog(Window parent, StorageArrayFacade facade, HelpBroker hb)
   {
      super(parent);
      GridBagLayout gbl = new GridBagLayout(); 
      m_Parent = parent;
      m_Facade = facade;
      GhostVolumeInfo[] ghostVolumes;
      
	  // No section text is fetched here; the Profile getters are called later by the load thread
	  // and the listeners.
	  m_Profile = new Profile(m_Facade);
      // Fetched once and reused both for the subcategory flag and for the Missing Volume sub-tab
      // test.
      ghostVolumes = m_Facade.getStorageArrayInfo().getGhostVolumeInfos();

      getContentPane().setLayout(gbl);
      // Goes through this class's setVisible override, whose false branch only hides the dialog
      // and starts no load thread.
      setVisible(false);
      
      //create all TextArea objects
      m_AllTabTextAreaProfile = new TextArea();
      m_ControllerTabTextAreaProfile = new TextArea();
      m_VolumeGroupTabTextAreaProfile = new TextArea();
      m_VolumeTabTextAreaProfile = new TextArea();
      m_RepositoryTabTextAreaProfile = new TextArea();
      m_SnapshotTabTextAreaProfile = new TextArea();
      m_VolumeCopyTabTextAreaProfile = new TextArea();
      m_MissingVolumeTabTextAreaProfile = new TextArea();
      m_MirroringTabTextAreaProfile = new TextArea();
      m_DriveTabTextAreaProfile = new TextArea();
      m_TrayTabTextAreaProfile = new TextArea();
      m_PartitionTabTextAreaProfile = new TextArea();
      m_DriveChannelTabTextAreaProfile = new TextArea();
      m_VolumePane = new JPanel( new BorderLayout() );

	   m_TabbedPane = new JTabbedPane(JTabbedPane.TOP);
            
      // Tabs are added in the order the TAB_*_INDEX constants assume; inserting or moving one
      // shifts every later index, including the selected index passed to SaveProfileDialog.
      m_TabbedPane.addTab(
         Resource.getString("PROFILE_ALL_TAB"),
         Resource.getIcon(getClass(), "ICON_PROFILE_SA"),
         m_AllTabTextAreaProfile 
      );
      
      m_TabbedPane.addTab(
         Resource.getString("PROFILE_CONTROLLERS_TAB"),
         Resource.getIcon(getClass(), "ICON_PROFILE_CONTROLLER"),
         m_ControllerTabTextAreaProfile
      );
      
      m_TabbedPane.addTab(
         Resource.getString("PROFILE_VOLUME_GROUPS_TAB"),
         Resource.getIcon(getClass(), "ICON_PROFILE_VOLUME_GROUP"),
         m_VolumeGroupTabTextAreaProfile          
      );
      
         
      // the volume details sub-tabs are only added when one of their
      // categories applies to this storage array
      
      m_HasVolumeDetailsSubcategories = 
                    m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(12) ||
                    m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0 ||
                    (m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(13) && 
                    m_Facade.getStorageArrayInfo().getRemoteMirroringActive()) ||
                    m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0 ||
                    m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(14) ||
                    m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0 ||
                    ghostVolumes.length > 0;

      
      // Every sub-tab condition below, apart from the isCapabilityEnabled(12) test for
      // Repositories, is also part of the flag, so a nested pane always holds Volumes plus at
      // least one other sub-tab. Example: with premium features 12, 13 and 14 disabled, no
      // snapshots, mirrors or ghost volumes and one volume copy, the pane gets Volumes and Volume
      // Copy.
      if (m_HasVolumeDetailsSubcategories)
      {
         // The first tab added, Volumes, becomes the nested pane's initial selection before any
         // listener is attached, so no change event fires for it; the outer listener loads it
         // instead.
         m_VolumeDetailsTabbedPane = new JTabbedPane(JTabbedPane.TOP);

         m_VolumeDetailsTabbedPane.addTab(
            Resource.getString("PROFILE_VOLUMES_SUB_TAB"),
            Resource.getIcon(getClass(), "ICON_PROFILE_VOLUME"),
            m_VolumeTabTextAreaProfile
         );
         
         if (  
                  (m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(13) && 
                  m_Facade.getStorageArrayInfo().getRemoteMirroringActive()) ||
                  m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0 ||
                  m_Facade.getStorageArrayInfo().isCapabilityEnabled(12) ||
                  m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0
              )
         {
            m_VolumeDetailsTabbedPane.addTab(
               Resource.getString("PROFILE_REPOSITORIES_TAB"),
               Resource.getIcon(getClass(), "ICON_PROFILE_REPOSITORY"),
               m_RepositoryTabTextAreaProfile
            );
         }
         
         if (  
                  m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(12) ||
                  m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0 
            )
         {
            m_VolumeDetailsTabbedPane.addTab(
               Resource.getString("PROFILE_SNAPSHOTS_TAB"),
               Resource.getIcon(getClass(), "ICON_PROFILE_SNAPSHOT"),
               m_SnapshotTabTextAreaProfile
            );
         }

         
         if (ghostVolumes.length > 0)
         {
            m_VolumeDetailsTabbedPane.addTab(
               Resource.getString("PROFILE_MISSING_VOLUME_TAB"),
               Resource.getIcon(getClass(), "ICON_PROFILE_MISSING_VOLUME"),
               m_MissingVolumeTabTextAreaProfile
            );
         }
         
         if (
                  (
                     // mirrors
                     (m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(13) && 
                      m_Facade.getStorageArrayInfo().getRemoteMirroringActive()) ||
                     m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0 
                  )
            )
         {
            m_VolumeDetailsTabbedPane.addTab(
               Resource.getString("PROFILE_MIRRORING_TAB"),
               Resource.getIcon(getClass(), "ICON_PROFILE_MIRRORING"),
               m_MirroringTabTextAreaProfile
            );
         }

         if (
                  m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(14) ||
                  m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0
            )
         {
            m_VolumeDetailsTabbedPane.addTab(
               Resource.getString("PROFILE_VOLUME_COPY_TAB"),
               Resource.getIcon(getClass(), "ICON_PROFILE_VOLUME_COPY"),
               m_VolumeCopyTabTextAreaProfile
            );
         }
         
         // Added to m_VolumePane before m_VolumePane becomes a tab, so the Volumes tab at index 3
         // shows the nested pane filling its whole area.
         m_VolumePane.add(m_VolumeDetailsTabbedPane, BorderLayout.CENTER);
         
         m_TabbedPane.addTab(     
                        Resource.getString("PROFILE_VOLUMES_TAB"),
                        Resource.getIcon(getClass(), "ICON_PROFILE_VOLUME"),
                        m_VolumePane);

      }
      else
      {
         // Without subcategories the Volumes tab is the plain TextArea, which
         // ProfileTabChangeListener handles in its ordinary chain of tests.
         m_TabbedPane.addTab(
            Resource.getString("PROFILE_VOLUMES_TAB"),
            Resource.getIcon(getClass(), "ICON_PROFILE_VOLUME"),
            m_VolumeTabTextAreaProfile
         );
      }

      m_TabbedPane.addTab(
            Resource.getString("PROFILE_DRIVES_TAB"),
            Resource.getIcon(getClass(), "ICON_PROFILE_DRIVE"),
            m_DriveTabTextAreaProfile
         );

      m_TabbedPane.addTab(
            Resource.getString("PROFILE_DRIVE_CHANNELS_TAB"),
            Resource.getIcon(getClass(), "ICON_PROFILE_DRIVE_CHANNEL"),
            m_DriveChannelTabTextAreaProfile
         );

      m_TabbedPane.addTab(
            Resource.getString("PROFILE_TRAYS_TAB"),
            Resource.getIcon(getClass(), "ICON_PROFILE_TRAY"),
            m_TrayTabTextAreaProfile
         );

      m_TabbedPane.addTab(
            Resource.getString("PROFILE_MAPPING_TAB"),
            Resource.getIcon(getClass(), "ICON_PROFILE_MAPPINGS"), 
            m_PartitionTabTextAreaProfile
         );
         
      // The All tab is already selected when this listener is attached, so it never fires for All
      // on opening; ProfileLoadThread fills that tab instead.
      m_TabbedPane.addChangeListener( new ProfileTabChangeListener() );
      
      VolumeDetailsChangeListener volumeDetailsChangeListener = 
                  new VolumeDetailsChangeListener();
      if (null != m_VolumeDetailsTabbedPane)
      {
         m_VolumeDetailsTabbedPane.addChangeListener(volumeDetailsChangeListener);
      }
      
      // Row 0: the tabs take all extra width and height and are inset 20 pixels at the top and
      // sides but not the bottom, where the button row follows.
      GridBagConstraints tabGbc = new GridBagConstraints();
      tabGbc.gridx = 0;
      tabGbc.gridy = 0;
      tabGbc.weightx = 1;
      tabGbc.weighty = 1;
      tabGbc.fill = GridBagConstraints.BOTH;
      tabGbc.insets = new Insets(20, 20, 0, 20);
      
      ( (GridBagLayout) getContentPane().getLayout() ).setConstraints(m_TabbedPane, tabGbc);

      getContentPane().add(m_TabbedPane);
      // With a null hb the help key is not enabled and the Help button gets no broker action,
      // though its help ID is still set below.
      if (null != hb)
      {
         hb.enableHelpKey(getRootPane(), "sarray_profile", null);
      }

      // Buttons are centred with 20-pixel gaps between them and around the row.
      Container buttonPanel = new JPanel();
      buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 20));

      // Row 1 has no vertical weight, so resizing gives all extra height to the tabs while the
      // button panel only stretches horizontally.
      GridBagConstraints bGbc = new GridBagConstraints();
      bGbc.gridx = 0;
      bGbc.gridy = 1;
      bGbc.gridwidth = 2;
      bGbc.weightx = 1;
      bGbc.fill = GridBagConstraints.HORIZONTAL;

      ( (GridBagLayout) getContentPane().getLayout() ).setConstraints(buttonPanel, bGbc);
      getContentPane().add(buttonPanel);

      // Function Save As button
      m_ButtonSaveAs = new JButton();
      m_ButtonSaveAs.addActionListener(this);
      m_ButtonSaveAs.setText(Resource.getString("PROFILE_SAVE_AS"));
      m_ButtonSaveAs.setMnemonic(Resource.getChar("PROFILE_SAVE_AS_MNEMONIC"));
      buttonPanel.add(m_ButtonSaveAs);

      // Function Close button
      m_ButtonClose = new JButton();
      m_ButtonClose.addActionListener(this);
      m_ButtonClose.setText(Resource.getString("CLOSE"));
      m_ButtonClose.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
      buttonPanel.add(m_ButtonClose);

      // Function Help button
      m_ButtonHelp = new JButton();
      // The Help button gets no action listener here, so actionPerformed never sees it; any
      // response comes from the help broker call below.
      m_ButtonHelp.setText(Resource.getString("HELP"));
      m_ButtonHelp.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
      buttonPanel.add(m_ButtonHelp);

      if ( hb != null ) {
         hb.enableHelpOnButton(m_ButtonHelp, "sarray_profile", null);
      }

      CSH.setHelpIDString(m_ButtonHelp, "sarray_profile");

      setTitle(Resource.getString("PROFILE_TITLE"));

      // Save the Header String.  We use it later during load processing
      m_HeaderString = m_Profile.getHeaderText(m_Facade.getStorageArrayInfo())
      + System.getProperty("line.separator") + System.getProperty("line.separator");

      // Set the initial focus to "Close"
      super.setInitialFocusTo(m_ButtonClose);

   }

	/**
    * Responds to user actions initiated on this JDialog
    * @param actionEvent The ActionEvent
    */
   public void actionPerformed(ActionEvent actionEvent)
   {
      // Only Close and Save As are registered with this listener, so any other source falls
      // through with no effect.
      Object source = actionEvent.getSource();
      if (source == m_ButtonClose)
      {
         // Release all object references.  This makes it easier to identify an
         // erroneous object reference; an attempt to reuse this reference will
         // cause a NullPointerException that will expose the coding logic error.
         m_HostInterfaceList  = null;
         m_HostInterfaceListA = null;
         m_HostInterfaceListB = null;
         m_Profile            = null;
         m_TabbedPane         = null;
         m_AllTabTextAreaProfile    = null;
         m_ControllerTabTextAreaProfile = null;
         m_VolumeGroupTabTextAreaProfile = null;
         m_RepositoryTabTextAreaProfile = null;
         m_SnapshotTabTextAreaProfile = null;
         m_VolumeCopyTabTextAreaProfile = null;
         m_MissingVolumeTabTextAreaProfile = null;
         m_MirroringTabTextAreaProfile = null;
         m_VolumeTabTextAreaProfile = null;
         m_DriveTabTextAreaProfile = null;
         m_TrayTabTextAreaProfile = null;
         m_PartitionTabTextAreaProfile = null;
         m_DriveChannelTabTextAreaProfile = null;

         // Closing goes through a WINDOW_CLOSING event rather than setVisible(false), so the
         // dialog's window close handling runs exactly as it would for the window's own close
         // control.
         dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
         
      }
      else if (source == m_ButtonSaveAs)
      {
         saveProfileData();
      }
   }

   /**
    * Shows/hides the JDialog to the user
    * 
    * @param visible The flag to show or hide the JDialog
    */
   public void setVisible(boolean visible)
   {
      // Showing is asynchronous: this returns at once and the dialog appears only after
      // ProfileLoadThread has loaded the All tab; if that throws, the showing work is never
      // queued.
      if (visible)
      {
         // The busy window is owned by the parent window, since this dialog is not yet on screen.
         m_BusyWindow = new BusyWindow(m_Parent);
         m_BusyWindow.setVisible(true);
         m_BusyWindow.toFront();

         // Each call starts a new thread; a repeat call skips the fetch because m_ProfileString is
         // already set.
         new ProfileLoadThread(this).start();
         
      }
      else
      {  // do the default hide processing
         // Hiding bypasses the load entirely and goes straight to the dialog's own setVisible.
         super.setVisible(visible);
      }
   }
   
   
   /**
    * Show the save profile dialog which allows the user to choose which 
    * profile sections, if any, should be saved.
    */
   public void saveProfileData()
   {
      // The selected outer tab index is passed on, so with the Volumes tab chosen it is 3
      // whichever sub-tab is showing; m_Parent must be a MainFrame, or the cast throws
      // ClassCastException.
      new SaveProfileDialog(this, m_Profile, m_TabbedPane.getSelectedIndex(),
                                 (MainFrame) m_Parent, m_Facade);

   }
      
   /**
    * Completes the setVisible() processing on the event queue once the
    * ProfileLoadThread has loaded the All tab: sizes the dialog, closes
    * the busy window and shows the dialog.
    */
   final void showProfileDialog()
   {
      int height = DEFAULT_HEIGHT;

      // Example: a preferred width of 620 becomes 700, while 900 is kept; the height is 350
      // regardless of content.
      int width = getPreferredSize().width;
      if (width < DEFAULT_WIDTH)
      {
         width = DEFAULT_WIDTH;
      }

      setSize(new Dimension(width, height));

      // The busy window is closed by posting WINDOW_CLOSING rather than being hidden directly; the
      // null check covers a call after the field has already been cleared.
      if  (null != m_BusyWindow && m_BusyWindow.isVisible())
      {
         m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
      }
      m_BusyWindow = null;


      // The nested volume pane starts hidden, and ProfileTabChangeListener makes it visible
      // whenever the Volumes tab is selected.
      if (null != m_VolumeDetailsTabbedPane)
      {
         m_VolumeDetailsTabbedPane.setVisible(false);
      }
      
      // Calls the superclass directly, because this class's own setVisible(true) would start
      // another load thread.
      super.setVisible(true);

   }


	/**
    * Loads the specified TextArea section with the specified
    * section's String as well as formatting the TextArea
    * @param sectionTextArea One of the TextArea component for
    * one of the tabs
    * @param sectionString One of the String sections for the
    * storage array's profile
    */
   final void initializeProfileText(final TextArea sectionTextArea, final String sectionString)
   {
      // The wait cursor covers only the setText and styling work; the section string is computed
      // by the caller as an argument before this method runs.
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      // Matched by reference: every tab except All gets m_HeaderString prefixed, so even an empty
      // section leaves the area non-empty, and it is never loaded twice.
      if ( sectionTextArea != m_AllTabTextAreaProfile )
      {
         sectionTextArea.setText( m_HeaderString + sectionString);
      }
      else
      {
         sectionTextArea.setText( sectionString );
      }
      // Read-only, with look-and-feel window colours and a 12-point monospaced font so
      // column-aligned profile text stays lined up.
      sectionTextArea.setEditable(false);
      sectionTextArea.setBackground(UIManager.getColor("window"));
      sectionTextArea.setForeground(UIManager.getColor("textText"));
      sectionTextArea.setFont(new Font("Monospaced", Font.PLAIN, 12));

      setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }
   
   
   /**
    * This is messaged by run() if an exception is encountered.  It
    * traces the exception and shows it in an error dialog.  In the
    * process, if the m_BusyWindow exists AND is visible, a windowClosing
    * event is posted to make the busy window disappear.
    * 
    * @param e the exception to be displayed
    */
   final void handleException(Exception e)
   {
      // Trace channel 79 gets the message and stack trace only when tracing is on for it; the
      // error dialog below is shown either way.
      if ( Trace.isTracing(79) )
      {
         Trace.println(79,
            "Unknown Exception while retrieving the storage array profile string");

         Trace.printStackTrace(79, e);
      }

      // Same busy window teardown as showProfileDialog, so the busy window does not stay up behind
      // the error dialog.
      if  (null != m_BusyWindow && m_BusyWindow.isVisible())
      {
         m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
      }
      m_BusyWindow = null;

      // Called from ProfileLoadThread's catch block, so this runs on that worker thread rather
      // than on the Swing event thread.
      ExceptionHandler.showDialog(this, e , 
                                    SamResource.getString("JAL_RETCODE_UNKNOWN_EXCEPTION"), 
                                    Resource.getString("OPERATION_SHOW_PROFILE"), m_Facade);
   }


	/**
	 * Loads each outer tab's text the first time it is selected, using an empty TextArea as the
	 * not-loaded marker; selecting a loaded tab again fetches nothing.
	 */
	private class ProfileTabChangeListener implements ChangeListener
	{
		/**
		 * Responds to tab selections when changing from one tabbed window
		 * to the other.
		 * @param evt The ChangeEvent
		 */
		public void stateChanged(ChangeEvent evt)
		{
         TextArea textAreaTemp;
			JTabbedPane pane = (JTabbedPane) evt.getSource();

         // The Volumes tab holds m_VolumePane, a JPanel, only when subcategories exist; it must be
         // handled and returned from here, because the cast to TextArea below would throw
         // ClassCastException on a JPanel.
         if (m_HasVolumeDetailsSubcategories && pane.getSelectedComponent() == m_VolumePane)
         {  
            // we'll need to process the inner details-only tabbed pane
            m_VolumeDetailsTabbedPane.setVisible(true);
            // Only the Volumes sub-tab is loaded here, because the nested pane's initial selection
            // fires no event; the nested listener loads the other sub-tabs when they are chosen.
            if ( !textIsInitialized(m_VolumeTabTextAreaProfile) )
            {
               initializeProfileText(m_VolumeTabTextAreaProfile,  
                                        m_Profile.getVolumeSectionString());
               // Moves the caret to the start so the text is shown from its top.
               m_VolumeTabTextAreaProfile.setCaretPosition(0); 
            }
            return;
         }

         // Every other outer tab's component is a TextArea, so this cast holds.
         textAreaTemp = (TextArea) pane.getSelectedComponent();

         // ProfileLoadThread normally fills the All tab with the full profile string; this branch
         // runs only if it is still empty, and then loads the summary section instead.
         if ( textAreaTemp == m_AllTabTextAreaProfile )
         {
            if ( !textIsInitialized(m_AllTabTextAreaProfile) )
            {
               initializeProfileText(m_AllTabTextAreaProfile,  m_Profile.getSummarySectionString());
            }
         }
         else if ( textAreaTemp == m_ControllerTabTextAreaProfile )
         {
            if ( !textIsInitialized(m_ControllerTabTextAreaProfile) )
            {
               initializeProfileText(m_ControllerTabTextAreaProfile,  m_Profile.getControllerSectionString());
            }
         }
         else if ( textAreaTemp == m_VolumeGroupTabTextAreaProfile )
         {
            if ( !textIsInitialized(m_VolumeGroupTabTextAreaProfile) )
            {
               initializeProfileText(m_VolumeGroupTabTextAreaProfile,  m_Profile.getVolumeGroupSectionString());
            }
         }
         else if ( textAreaTemp == m_VolumeTabTextAreaProfile )
         {
            if ( !textIsInitialized(m_VolumeTabTextAreaProfile) )
            {
               initializeProfileText(m_VolumeTabTextAreaProfile,  m_Profile.getVolumeSectionString());
            }
         }
         else if ( textAreaTemp == m_DriveTabTextAreaProfile )
         {
            if ( !textIsInitialized(m_DriveTabTextAreaProfile) )
            {
               initializeProfileText(m_DriveTabTextAreaProfile,  m_Profile.getDriveSectionString());
            }
         }
         else if ( textAreaTemp == m_TrayTabTextAreaProfile )
         {
            if ( !textIsInitialized(m_TrayTabTextAreaProfile) )
            {
               initializeProfileText(m_TrayTabTextAreaProfile,  m_Profile.getTraySectionString());
            }
         }
         else if ( textAreaTemp == m_PartitionTabTextAreaProfile )
         {
            if ( !textIsInitialized(m_PartitionTabTextAreaProfile) )
            {
               initializeProfileText(m_PartitionTabTextAreaProfile,  m_Profile.getPartitionSectionString());
            }
         }
         else if ( textAreaTemp == m_DriveChannelTabTextAreaProfile )
         {
            if ( !textIsInitialized(m_DriveChannelTabTextAreaProfile) )
            {
               initializeProfileText(m_DriveChannelTabTextAreaProfile,  m_Profile.getDriveChannelSectionString());
            }
         }
   	}

      /**
       * Indicates whether the text for the TextArea has been initialized yet.
       * @param textArea the TextArea being examined.
       * @return true if the TextArea object is non-empty (non-null) or false otherwise.
       */
      private boolean textIsInitialized(TextArea textArea) 
      {
         // Null or zero-length text counts as not loaded; any other text, even the header alone,
         // counts as loaded.
         boolean isInitialized = false;

         String textString = textArea.getText();
         if ( null != textString && textString.length() != 0)
         {
            isInitialized = true;
         }

         return isInitialized;
      }
      
      
   }

	   

	/**
	 * Loads each volume details sub-tab on its first selection; it is registered only when the
	 * nested pane exists.
	 */
	private class VolumeDetailsChangeListener implements ChangeListener
	{
		/**
		 * Responds to tab selections when changing from one tabbed window
		 * to the other.
		 * @param evt The ChangeEvent
		 */
		public void stateChanged(ChangeEvent evt)
		{
         TextArea textAreaTemp;
			JTabbedPane pane = (JTabbedPane) evt.getSource();

         textAreaTemp = (TextArea) pane.getSelectedComponent();

         // Checked before the matching below, so reselecting a loaded sub-tab does nothing and
         // fetches no section string.
         if ( textIsInitialized(textAreaTemp) ) {
            return;      // We've already displayed this text area
         }

         // Usually skipped, because the outer listener loads the Volumes sub-tab when the Volumes
         // tab opens; it runs only if that sub-tab is still empty when chosen here.
         if ( textAreaTemp == m_VolumeTabTextAreaProfile)
         {
            initializeProfileText(m_VolumeTabTextAreaProfile,  m_Profile.getVolumeSectionString());
         }
         else if ( textAreaTemp == m_RepositoryTabTextAreaProfile)
         {
            initializeProfileText(m_RepositoryTabTextAreaProfile,  
                                                    m_Profile.getRepositorySectionString());
         }
         else if ( textAreaTemp == m_SnapshotTabTextAreaProfile)
         {
            initializeProfileText(m_SnapshotTabTextAreaProfile,  
                                                    m_Profile.getSnapshotSectionString());
         }
         else if ( textAreaTemp == m_VolumeCopyTabTextAreaProfile)
         {
            initializeProfileText(m_VolumeCopyTabTextAreaProfile,  
                                                    m_Profile.getVolumeCopySectionString());
         }
         else if ( textAreaTemp == m_MissingVolumeTabTextAreaProfile)
         {
            initializeProfileText(m_MissingVolumeTabTextAreaProfile,  
                                                    m_Profile.getMissingVolumeSectionString());
         }
         else if ( textAreaTemp == m_MirroringTabTextAreaProfile)
         {
            initializeProfileText(m_MirroringTabTextAreaProfile,  
                                                    m_Profile.getMirrorSectionString());
         }
			
   	}

      /**
       * Indicates whether the text for the TextArea has been initialized yet.
       * @param textArea the TextArea being examined.
       * @return true if the TextArea object is non-empty (non-null) or false otherwise.
       */
      private boolean textIsInitialized(TextArea textArea) 
      {
         
         boolean isInitialized = false;

         String textString = textArea.getText();
         // Same emptiness rule as the outer listener's helper: null or zero-length text means the
         // sub-tab has not been loaded.
         if ( null != textString && textString.length() != 0)
         {
            isInitialized = true;
         }

         return isInitialized;
      }
      
      
   }


}
