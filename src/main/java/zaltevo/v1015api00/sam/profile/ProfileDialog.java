/*
 * Shows a storage array's profile as read-only text spread over tabs, filling each tab's text area
 * the first time that tab is selected. The constructor builds the main tabs, an optional
 * volume-details sub-tab pane chosen from the array info, a find panel and the Save As, Close and
 * Help buttons. setVisible(true) shows a BusyWindow and starts a ProfileDialogClosure;
 * showProfileDialog later sizes the dialog, closes that busy window and really shows it. The two
 * change listeners call initializeProfileText, which adds the header and, while the text has
 * focus, turns off the tab pane's arrow-key navigation. Find searches the visible text area
 * case-insensitively and keeps up to ten recent search strings, stored per array.
 */
package zaltevo.v1015api00.sam.profile;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.GhostVolumeInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.ParentModalDialog;

import java.awt.BorderLayout;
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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ProfileDialog extends ParentModalDialog
   implements ActionListener
{

   /**
    * Tab positions in the main pane; they follow the addTab order in the constructor, which
    * includes the Volumes tab in both of its forms. saveProfileData passes the selected index, so
    * these values must stay in step with that order.
    */
   public static final int TAB_SUMMARY_INDEX = 0;
   public static final int TAB_CONTROLLER_INDEX = 1;
   public static final int TAB_VOLUME_GROUP_INDEX = 2;
   public static final int TAB_VOLUME_INDEX = 3;
   public static final int TAB_DRIVE_INDEX = 4;
   public static final int TAB_DRIVE_CHANNEL_INDEX = 5;
   public static final int TAB_TRAY_INDEX = 6;
   public static final int TAB_PARTITION_INDEX = 7;
   public static final int TAB_ALL_INDEX = 8;

   /**
    * Number of main tabs added by the constructor: Summary through All, nine in total.
    */
   public static final int NUM_SECTIONS = 9;

   /**
    * Smallest width showProfileDialog allows; the preferred width is used when it is larger.
    */
   public static final int DEFAULT_WIDTH = 700;
   public static final int DEFAULT_HEIGHT = 350;

   /**
    * Most recent search strings kept. New strings go in at index 0, so SEARCH_ITEM_TO_DELETE (9)
    * is the oldest entry, dropped when a new string arrives and the list is full.
    */
   public static final int SEARCH_MAX_ITEMS = 10;
   public static final int SEARCH_ITEM_TO_DELETE = SEARCH_MAX_ITEMS - 1;
   private JComboBox m_SearchComboBox;
   private JLabel m_FindLabel;
   private JLabel m_FindStatusLabel;
   private JButton m_ButtonFind;

   private JButton m_ButtonSaveAs;
   private JButton m_ButtonClose;
   private JButton m_ButtonHelp;

   /**
    * Set only while the profile is loading; showProfileDialog and handleException close it and
    * reset it to null.
    */
   private BusyWindow m_BusyWindow = null;
   private Window m_Parent;

   private StorageArrayFacade m_Facade;
   /**
    * Package-visible, like m_SummaryTabTextAreaProfile and m_VolumePane, so other classes in this
    * package can reach it. The tab listeners read each section's text from it.
    */
   Profile m_Profile;

   private JTabbedPane m_TabbedPane;
   /**
    * Exists only when m_HasVolumeDetailsSubcategories is true; otherwise it stays null, and every
    * use checks for that.
    */
   private JTabbedPane m_VolumeDetailsTabbedPane;

   private TextArea m_AllTabTextAreaProfile;
   private TextArea m_ControllerTabTextAreaProfile;
   private TextArea m_VolumeGroupTabTextAreaProfile;
   private TextArea m_RepositoryTabTextAreaProfile;
   private TextArea m_SnapshotTabTextAreaProfile;
   private TextArea m_VolumeCopyTabTextAreaProfile;
   private TextArea m_MissingVolumeTabTextAreaProfile;
   private TextArea m_MirroringTabTextAreaProfile;
   /**
    * Package-visible, unlike the other text areas; ProfileTabChangeListener has no branch that
    * loads it.
    */
   TextArea m_SummaryTabTextAreaProfile;
   private TextArea m_VolumeTabTextAreaProfile;
   private TextArea m_DriveTabTextAreaProfile;
   private TextArea m_TrayTabTextAreaProfile;
   private TextArea m_PartitionTabTextAreaProfile;
   private TextArea m_DriveChannelTabTextAreaProfile;

   private Action m_RightAction;    //Needed to jettison tab navigation code callback
   private Action m_LeftAction;     //Needed to jettison tab navigation code callback
   private Action m_DownAction;     //Needed to jettison tab navigation code callback
   private Action m_UpAction;       //Needed to jettison tab navigation code callback
   private ActionMap m_ActionMap;   //Needed to jettison tab navigation code callback

   /**
    * Array header text followed by two line separators. initializeProfileText puts it in front of
    * every tab's text except All and Summary.
    */
   private String m_HeaderString;
   /**
    * Decides whether the Volumes tab holds m_VolumePane with sub-tabs or the volume text area
    * directly. The listeners use it to know whether the selected component can be cast to
    * TextArea.
    */
   private boolean m_HasVolumeDetailsSubcategories;
   JPanel m_VolumePane;
   /**
    * Recent search strings, most recent first, stored in lower case. It is read from and written
    * to PreferenceStore under the array's world wide name.
    */
   private Vector m_SearchList;

   public ProfileDialog(  Window parent,
                          StorageArrayFacade facade,
                          HelpBroker hb )
   {
      super( parent );
      Insets insets;
      GridBagLayout gridBagLayout = new GridBagLayout();
      Font systemFont = (Font)UIManager.get("Label.font");
      GridBagConstraints gridBagConstraints;

      m_Parent = parent;

      m_Facade = facade;
      // One Profile per dialog; every tab's section text comes from it.
      m_Profile = new Profile( m_Facade );

      // The recent search list is stored per array under a fixed key. A missing entry gives null,
      // which is replaced with an empty list so later contains and add calls work.
      m_SearchList = (Vector) PreferenceStore.getArrayPreference(
                                    m_Facade.getStorageArrayInfo().getWorldWideName(),
                                    "zaltevo.v1015api00.sam.profile.ProfileDialog_DIR" );
      if( m_SearchList == null )
      {
         m_SearchList = new Vector();
      }

      // Read once and used both in the sub-category test and to decide whether the missing-volume
      // sub-tab is added.
      GhostVolumeInfo[] ghostInfo = facade.getStorageArrayInfo().
                                               getGhostVolumeInfos();
      getContentPane().setLayout(gridBagLayout);
      // Runs the overridden setVisible with false, which goes straight to the superclass, so no
      // busy window or loading thread is started during construction.
      this.setVisible(false);

      m_AllTabTextAreaProfile = new TextArea();
      m_ControllerTabTextAreaProfile = new TextArea();
      m_VolumeGroupTabTextAreaProfile = new TextArea();
      m_VolumeTabTextAreaProfile = new TextArea();
      m_RepositoryTabTextAreaProfile = new TextArea();
      m_SnapshotTabTextAreaProfile = new TextArea();
      m_VolumeCopyTabTextAreaProfile = new TextArea();
      m_MissingVolumeTabTextAreaProfile = new TextArea();
      m_MirroringTabTextAreaProfile = new TextArea();
      m_SummaryTabTextAreaProfile =  new TextArea();
      m_DriveTabTextAreaProfile = new TextArea();
      m_TrayTabTextAreaProfile = new TextArea();
      m_PartitionTabTextAreaProfile = new TextArea();
      m_DriveChannelTabTextAreaProfile = new TextArea();

      m_VolumePane = new JPanel( new BorderLayout() );

      m_TabbedPane  = new JTabbedPane( SwingConstants.TOP );

      // The actions come from the parent of the tab pane's ActionMap. The focus listener in
      // initializeProfileText removes the actions from that parent and later puts them back from
      // these saved fields, so the fields must be read before any text area gets focus.
      m_ActionMap = m_TabbedPane.getActionMap();
      m_RightAction = m_ActionMap.getParent().get( "navigateRight" );
      m_LeftAction = m_ActionMap.getParent().get( "navigateLeft" );
      m_UpAction = m_ActionMap.getParent().get( "navigateUp" );
      m_DownAction = m_ActionMap.getParent().get( "navigateDown" );

      m_TabbedPane.addTab(Resource.getString("PROFILE_SUMMARY_TAB"),
         Resource.getIcon(this.getClass(), "ICON_PROFILE_SUMMARY"),
         m_SummaryTabTextAreaProfile
      );
      m_TabbedPane.addTab(Resource.getString("PROFILE_CONTROLLERS_TAB"),
         Resource.getIcon(this.getClass(), "ICON_PROFILE_CONTROLLER"),
         m_ControllerTabTextAreaProfile
      );
      m_TabbedPane.addTab(Resource.getString("PROFILE_VOLUME_GROUPS_TAB"),
         Resource.getIcon(this.getClass(), "ICON_PROFILE_VOLUME_GROUP"),
         m_VolumeGroupTabTextAreaProfile
      );

      // True exactly when at least one of the snapshot, mirroring, volume-copy or missing-volume
      // sub-tab conditions below holds. The Volumes sub-tab itself is always added first when this
      // is true.
      m_HasVolumeDetailsSubcategories =
         m_Facade.getStorageArrayInfo().getFeatureView(4).isEnabled() ||
         (m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0) ||
         (m_Facade.getStorageArrayInfo().getFeatureView(6).isEnabled() &&
          m_Facade.getStorageArrayInfo().getRemoteMirroringActive()) ||
          m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0 ||
         m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(14) ||
         m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0 ||
         ghostInfo.length > 0;

      if (m_HasVolumeDetailsSubcategories)
      {
         m_VolumeDetailsTabbedPane = new JTabbedPane( SwingConstants.TOP );
         m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_VOLUMES_SUB_TAB"),
                 Resource.getIcon(this.getClass(), "ICON_PROFILE_VOLUME"),
                 m_VolumeTabTextAreaProfile
         );

         // The repository sub-tab also appears when capability 12 is enabled, which the flag above
         // does not test.
         if( (m_Facade.getStorageArrayInfo().getFeatureView(6).isEnabled()  &&
             m_Facade.getStorageArrayInfo().getRemoteMirroringActive() ) ||
             m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0 ||
             m_Facade.getStorageArrayInfo().isCapabilityEnabled( 12 ) ||
             m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0)
         {
            m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_REPOSITORIES_TAB"),
                    Resource.getIcon(this.getClass(), "ICON_PROFILE_REPOSITORY"),
                    m_RepositoryTabTextAreaProfile
            );
         }

         if( m_Facade.getStorageArrayInfo().getFeatureView(4).isEnabled() ||
            m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0 )
         {
            m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_SNAPSHOTS_TAB"),
                    Resource.getIcon(this.getClass(), "ICON_PROFILE_SNAPSHOT"),
                    m_SnapshotTabTextAreaProfile
            );
         }

         if (ghostInfo.length > 0)
         {
            m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_MISSING_VOLUME_TAB"),
               Resource.getIcon(this.getClass(), "ICON_PROFILE_MISSING_VOLUME"),
               m_MissingVolumeTabTextAreaProfile
            );
         }

         if( (m_Facade.getStorageArrayInfo().getFeatureView(6).isEnabled()  &&
            m_Facade.getStorageArrayInfo().getRemoteMirroringActive() ) ||
            m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0)
         {
            m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_MIRRORING_TAB"),
               Resource.getIcon(this.getClass(), "ICON_PROFILE_MIRRORING"),
               m_MirroringTabTextAreaProfile
            );
         }

         if( m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(14) ||
            m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0    )
         {
            m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_VOLUME_COPY_TAB"),
               Resource.getIcon(this.getClass(), "ICON_PROFILE_VOLUME_COPY"),
               m_VolumeCopyTabTextAreaProfile
            );
         }

         // The sub-tab pane sits inside m_VolumePane, so the main pane's selected component for
         // this tab is a JPanel, not a TextArea.
         m_VolumePane.add( m_VolumeDetailsTabbedPane, BorderLayout.CENTER );
         m_TabbedPane.addTab(Resource.getString("PROFILE_VOLUMES_TAB"),
                 Resource.getIcon(this.getClass(), "ICON_PROFILE_VOLUME"),
                 m_VolumePane );
      }
      else
      {
         // Without sub-categories, the volume text area is the Volumes tab itself, and
         // ProfileTabChangeListener loads it through its ordinary branch.
         m_TabbedPane.addTab(Resource.getString("PROFILE_VOLUMES_TAB"),
                 Resource.getIcon(this.getClass(), "ICON_PROFILE_VOLUME"),
                 m_VolumeTabTextAreaProfile
         );
      }

      m_TabbedPane.addTab(Resource.getString("PROFILE_DRIVES_TAB"),
         Resource.getIcon(this.getClass(), "ICON_PROFILE_DRIVE"),
         m_DriveTabTextAreaProfile
      );
      m_TabbedPane.addTab(Resource.getString("PROFILE_DRIVE_CHANNELS_TAB"),
         Resource.getIcon(this.getClass(), "ICON_PROFILE_DRIVE_CHANNEL"),
         m_DriveChannelTabTextAreaProfile
      );
      m_TabbedPane.addTab(Resource.getString("PROFILE_TRAYS_TAB"),
         Resource.getIcon(this.getClass(), "ICON_PROFILE_TRAY"),
         m_TrayTabTextAreaProfile
      );
      m_TabbedPane.addTab(Resource.getString("PROFILE_MAPPING_TAB"),
         Resource.getIcon(this.getClass(), "ICON_PROFILE_MAPPINGS"),
         m_PartitionTabTextAreaProfile
      );
      m_TabbedPane.addTab(Resource.getString("PROFILE_ALL_TAB"),
         Resource.getIcon(this.getClass(), "ICON_PROFILE_SA"),
         m_AllTabTextAreaProfile
      );
      m_TabbedPane.addChangeListener( new ProfileTabChangeListener() );
      // Only attached when the sub-tab pane exists; on a simple array the listener object is
      // created but never registered.
      VolumeDetailsChangeListener volListener = new VolumeDetailsChangeListener();
      if (m_VolumeDetailsTabbedPane != null)
      {
         m_VolumeDetailsTabbedPane.addChangeListener(volListener);
      }

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.weightx = 1.0D;
      gridBagConstraints.weighty = 1.0D;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      // Row 0 takes all extra space (weights 1.0, fill BOTH), so resizing grows the tabs and
      // leaves the button row at row 1 at its own height.
      insets = new Insets(20, 20, 0, 20);
      gridBagConstraints.insets = insets;
      gridBagLayout.setConstraints(m_TabbedPane, gridBagConstraints);
      getContentPane().add(m_TabbedPane);
      // Help broker support is optional; a null broker only skips the F1 help and the Help button
      // bindings.
      if (hb != null)
      {
         hb.enableHelpKey(getRootPane(), "sarray_profile", null);
      }

      JPanel panel = new JPanel();
      panel.setLayout( new BorderLayout() );
      //Create the find panel, and put it on the left of panel.
      JPanel leftPanel = new JPanel();
      leftPanel.setLayout( new GridBagLayout() );

      m_FindLabel = new JLabel( Resource.getString("PROFILE_FIND_LABEL") );
      m_FindLabel.setFont( new Font( systemFont.getName(),
                                     Font.BOLD,
                                     systemFont.getSize() ) );
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets( 0, 0, 0, 0 );
      leftPanel.add(m_FindLabel, gridBagConstraints);

      m_FindStatusLabel = new JLabel( Resource.getString("PROFILE_RESULTS_LABEL") );
      m_FindStatusLabel.setFont( new Font( systemFont.getName(),
                                           Font.PLAIN,
                                           systemFont.getSize() ) );
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets( 3, 0, 0, 0 );
      leftPanel.add(m_FindStatusLabel, gridBagConstraints);

      m_SearchComboBox = new JComboBox();
      // The combo box lists the loaded recent searches and is editable, so the user can type a new
      // string.
      m_SearchComboBox.setModel( new DefaultComboBoxModel( m_SearchList ) );
      m_SearchComboBox.setEditable( true );
      m_SearchComboBox.setPreferredSize( new Dimension( 170, 19 ) );
      // Enter in the combo editor runs the same path as clicking the find button.
      m_SearchComboBox.getEditor().getEditorComponent().addKeyListener( new EnterKeyListener(this) );
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      gridBagConstraints.insets = new Insets( 3, 0, 0, 0 );
      leftPanel.add(m_SearchComboBox, gridBagConstraints);

      m_ButtonFind = new JButton();
      m_ButtonFind.setMargin( new Insets(0, 0, 0, 0) );
      m_ButtonFind.setIcon( Resource.getIcon( "ICON_FIND" ) );
      m_ButtonFind.setMinimumSize( new Dimension(21, 19) );
      m_ButtonFind.setMaximumSize( new Dimension(21, 19) );
      m_ButtonFind.setToolTipText( Resource.getString("PROFILE_FIND_TOOLTIP") );
      m_ButtonFind.addActionListener( this );
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.insets = new Insets( 3, 5, 0, 0 );
      leftPanel.add( m_ButtonFind, gridBagConstraints);
      //Create the "Save as..." button and the "Close" button. Add them to a
      //panel with a FlowLayout that is centered, and which has 20 point
      //horizontal and vertical gaps. This panel will wind up in the center
      //of panel.
      JPanel centerPanel = new JPanel();
      centerPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 20));
      m_ButtonSaveAs = new JButton();
      m_ButtonSaveAs.addActionListener(this);
      m_ButtonSaveAs.setText(Resource.getString("PROFILE_SAVE_AS"));
      m_ButtonSaveAs.setMnemonic(Resource.getChar("PROFILE_SAVE_AS_MNEMONIC"));
      centerPanel.add(m_ButtonSaveAs);
      m_ButtonClose = new JButton();
      m_ButtonClose.addActionListener(this);
      m_ButtonClose.setText( Resource.getString("CLOSE"));
      m_ButtonClose.setMnemonic( Resource.getChar("CLOSE_MNEMONIC") );
      centerPanel.add(m_ButtonClose);
      m_ButtonHelp = new JButton();
      m_ButtonHelp.setText( Resource.getString("HELP") );
      m_ButtonHelp.setMnemonic( Resource.getChar("HELP_MNEMONIC") );
      centerPanel.add(m_ButtonHelp);
      //Put the bottom panels in
      panel.add(leftPanel, BorderLayout.WEST);
      panel.add(centerPanel, BorderLayout.CENTER);
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.anchor = GridBagConstraints.WEST;
      gridBagConstraints.gridwidth = 2;
      gridBagConstraints.weightx = 1.0D;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.insets = new Insets(0, 20, 0, 0);
      gridBagLayout.setConstraints(panel, gridBagConstraints);
      getContentPane().add(panel);
      if (hb != null)
      {
         hb.enableHelpOnButton(m_ButtonHelp, "sarray_profile", null);
      }

      // Sets the Help button's context-help ID even when no broker was given; the broker binding
      // above needs the broker.
      CSH.setHelpIDString(m_ButtonHelp,"sarray_profile");
      setTitle( Resource.getString("PROFILE_TITLE") );
      // Built once here, so the header reflects the array info at construction time for every tab
      // loaded later.
      m_HeaderString = m_Profile.getHeaderText( m_Facade.getStorageArrayInfo() ) +
         System.getProperty( "line.separator" ) + System.getProperty( "line.separator" );
      // Close gets the initial focus, so the tab text areas start without focus and tab arrow
      // navigation is still on.
      super.setInitialFocusTo(m_ButtonClose);
   }

   public void actionPerformed( ActionEvent anActionEvent )
   {
      Object object = anActionEvent.getSource();
      // Close drops the profile and text areas, saves the search list, then sends WINDOW_CLOSING
      // to itself. The list must be saved before m_SearchList is set to null.
      if( object == m_ButtonClose )
      {
         m_Profile = null;
         m_TabbedPane = null;
         m_AllTabTextAreaProfile = null;
         m_ControllerTabTextAreaProfile = null;
         m_VolumeGroupTabTextAreaProfile = null;
         m_RepositoryTabTextAreaProfile  = null;
         m_SnapshotTabTextAreaProfile  = null;
         m_VolumeCopyTabTextAreaProfile  = null;
         m_MissingVolumeTabTextAreaProfile = null;
         m_MirroringTabTextAreaProfile = null;
         m_SummaryTabTextAreaProfile =  null;
         m_VolumeTabTextAreaProfile  = null;
         m_DriveTabTextAreaProfile = null;
         m_TrayTabTextAreaProfile = null;
         m_PartitionTabTextAreaProfile = null;
         m_DriveChannelTabTextAreaProfile = null;

         PreferenceStore.putArrayPreference( m_Facade.getStorageArrayInfo().getWorldWideName(),
                                             "zaltevo.v1015api00.sam.profile.ProfileDialog_DIR",
                                             m_SearchList );
         m_SearchList = null;

         dispatchEvent( new WindowEvent( this,
                                         WindowEvent.WINDOW_CLOSING ) );
      } //end if
      else if( object == m_ButtonSaveAs )
         saveProfileData();
      else if( object == m_ButtonFind )
      {
         String searchString;
         int pos;
         int startPos;
         TextArea textArea = null;

         //Force combo box to freeze the text
         m_SearchComboBox.actionPerformed( null );
         // A null selection becomes an empty string, which the blank test below turns into no
         // action at all. Lower-casing here and lowering the area's text below makes the match
         // case-insensitive.
         Object selectedItem = m_SearchComboBox.getSelectedItem();
         searchString = ( selectedItem == null ) ? "" : selectedItem.toString().toLowerCase();

         // The sub-tab pane is visible only while the Volumes tab is selected, so its selected
         // text area is searched first. In that state the main pane's component is m_VolumePane,
         // which is not a TextArea.
         if( ( m_VolumeDetailsTabbedPane != null ) &&
            ( m_VolumeDetailsTabbedPane.isVisible() ) )
         {
            textArea = (TextArea)m_VolumeDetailsTabbedPane.getSelectedComponent();
         }

         if( textArea == null )
            textArea = (TextArea)m_TabbedPane.getSelectedComponent();

         // Blank or whitespace-only strings leave the list, the selection and the status label
         // unchanged.
         if( searchString.trim().length() != 0 )
         {
            // Keeps the list free of duplicates: a repeated string moves to the front. A new
            // string first drops index 9 when 10 are stored, so after inserting at 0 the list
            // again holds 10.
            if( m_SearchList.contains( searchString ) )
               m_SearchList.remove( searchString );
            else
            {
               if( m_SearchList.size() >= SEARCH_MAX_ITEMS )
               {
               m_SearchList.removeElementAt( SEARCH_ITEM_TO_DELETE );
               }
            }
            m_SearchList.add( 0, searchString );
            // A new model is set so the combo shows the reordered list.
            m_SearchComboBox.setModel( new DefaultComboBoxModel( m_SearchList ) );

            // Example: text "abcabc", search "abc", caret at 0 with "abc" at 0 selected. The text
            // at the caret matches the selection, so startPos becomes 1 and indexOf finds 3 rather
            // than 0 again.
            startPos = textArea.getCaretPosition();
            //Skip past the current match so the next one is found
            if( startPos + searchString.length() <= textArea.getText().length() &&
                textArea.getText().substring( startPos, startPos + searchString.length() ).toLowerCase().
                  equals( textArea.getSelectedText().toLowerCase() ) )
               ++startPos;
            // The text is lower-cased in full for each search, so pos is an index into the
            // original text, as lower-casing keeps the length here.
            pos = textArea.getText().toLowerCase().indexOf( searchString, startPos );

            //Not found
            if( pos == -1 )
            {
               // With no further match, the caret goes back to 0, so the next Find starts again
               // from the top.
               textArea.setCaretPosition(0);
               m_FindStatusLabel.setText( Resource.getString("PROFILE_RESULTS_NOT_FOUND") );
            }
            else
            {
               m_FindStatusLabel.setText( Resource.getString("PROFILE_RESULTS_FOUND") );
               // Selecting the match also sets up the skip test above for the next Find.
               textArea.setSelectionStart( pos );
               textArea.setSelectionEnd( pos + searchString.length() );
            }
         }
      }
   }

   /**
    * Showing does not display the dialog directly. It puts a BusyWindow over the parent and starts
    * a ProfileDialogClosure for this dialog. Hiding goes straight to the superclass.
    */
   public void setVisible( boolean visible )
   {
      if( visible )
      {
         m_BusyWindow = new BusyWindow( m_Parent );
         m_BusyWindow.setVisible( true );
         m_BusyWindow.toFront();

         new ProfileDialogClosure( this ).start();
      }
      else
         super.setVisible( visible );
   }

   /**
    * The selected main tab index, one of the TAB_* values, is passed on with the profile and
    * facade when building SaveProfileDialog.
    */
   public void saveProfileData()
   {
      SaveProfileDialog dlg =
         new SaveProfileDialog( this,
                                m_Profile,
                                m_TabbedPane.getSelectedIndex(),
                                m_Facade );
   }

   /**
    * Replaces each carriage return with a space rather than removing it, so "a\r\nb" becomes "a
    * \nb" and the text length stays the same.
    */
   private String cropText(String text)
   {
      return text.replace('\r', ' ');
   }


   /**
    * Package-visible. It calls super.setVisible(true) because the overridden setVisible(true)
    * would start another busy window and load.
    */
   final void showProfileDialog()
   {
      int DEFAULT_DIALOG_HEIGHT = 350;
      // Example: a preferred width of 620 is raised to 700; 820 is kept. The height is always 350,
      // the same value as DEFAULT_HEIGHT.
      int panelWidth = getPreferredSize().width;
      if( panelWidth < DEFAULT_WIDTH )
         panelWidth = DEFAULT_WIDTH;
      setSize(
         new Dimension(
            panelWidth,
            DEFAULT_DIALOG_HEIGHT ) );
      if ((m_BusyWindow != null) && (m_BusyWindow.isVisible()))
      {
         m_BusyWindow.dispatchEvent(new WindowEvent(
                                       m_BusyWindow,
                                       WindowEvent.WINDOW_CLOSING));
      }
      m_BusyWindow = null;
      // The Summary tab, added first, is selected at this point, so the volume sub-tabs start
      // hidden until the Volumes tab is selected.
      if (m_VolumeDetailsTabbedPane != null)
      {
         m_VolumeDetailsTabbedPane.setVisible(false);
      }
      super.setVisible(true);
   }

   /**
    * Package-visible. All and Summary text is set as given; every other area gets m_HeaderString
    * first. A wait cursor is shown while the text is set. The listeners call this only when an
    * area is still empty.
    */
   final void initializeProfileText(TextArea textArea, String text)
   {
      setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );

      if( ( textArea == m_AllTabTextAreaProfile ) ||
          ( textArea == m_SummaryTabTextAreaProfile ) )
      {
         textArea.setText( cropText( text ) );
      }
      else
      {
         textArea.setText( cropText( m_HeaderString + text ) );
      }
      textArea.setEditable( false );
      textArea.setBackground( UIManager.getColor( "window" ) );

      // While a text area has focus, the arrow actions are removed from the shared parent map, so
      // arrow keys move inside the text instead of switching tabs. Losing focus puts the saved
      // actions back. Each call adds one more such listener to the area.
      textArea.addFocusListener( new FocusListener()
         {
            public void focusGained(FocusEvent fe)
            {
               //Disable JTabbedPane navigation code
               m_ActionMap.getParent().remove( "navigateRight" );
               m_ActionMap.getParent().remove( "navigateLeft" );
               m_ActionMap.getParent().remove( "navigateDown" );
               m_ActionMap.getParent().remove( "navigateUp" );
               m_TabbedPane.setActionMap( m_ActionMap );
            }

            public void focusLost(FocusEvent fe)
            {
               //Enable JTabbedPane navigation code
               m_ActionMap.getParent().put( "navigateRight", m_RightAction );
               m_ActionMap.getParent().put( "navigateLeft", m_LeftAction );
               m_ActionMap.getParent().put( "navigateUp", m_UpAction );
               m_ActionMap.getParent().put( "navigateDown", m_DownAction );
               m_TabbedPane.setActionMap( m_ActionMap );
            }
         } );

      textArea.setForeground( UIManager.getColor( "textText" ) );
      // A fixed-width font keeps the column layout of the profile text lined up.
      textArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
      setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
   }

   /**
    * Package-visible. It traces at level 79 only when that level is on, closes the busy window if
    * it is showing, and then shows the error through ExceptionHandler with the facade.
    */
   final void handleException(Exception e)
   {
      if (Trace.isTracing(79))
      {
         Trace.println(79,
            "Unknown Exception while retrieving the storage array profile string");
         Trace.printStackTrace(79, e);
      }

      if ((m_BusyWindow != null) && (m_BusyWindow.isVisible()))
      {
         m_BusyWindow.dispatchEvent(new WindowEvent(
                                       m_BusyWindow,
                                       WindowEvent.WINDOW_CLOSING ) );
      }
      m_BusyWindow = null;

      ExceptionHandler.showDialog(
         this,
         e,
         Resource.getString("JAL_RETCODE_UNKNOWN_EXCEPTION"),
         Resource.getString("OPERATION_SHOW_PROFILE"),
         m_Facade);
   }

   /**
    * Static, so it reaches the dialog through the reference given to its constructor rather than
    * an implicit outer instance.
    */
   public static class EnterKeyListener extends KeyAdapter
   {
      private final ProfileDialog this$0;
      public EnterKeyListener( ProfileDialog caller )
      {
         this$0 = caller;
      }

      /**
       * Acts only when the combo editor has focus and the key is Enter; doClick runs the find
       * branch of actionPerformed.
       */
      public void keyPressed( KeyEvent anEvent )
      {
         if( this$0.m_SearchComboBox.getEditor().getEditorComponent().hasFocus() &&
            ( anEvent.getKeyCode() == KeyEvent.VK_ENTER ) )
         {
            this$0.m_ButtonFind.doClick();
         }
      }
   }//public static class EnterKeyListener

   /**
    * Loads a main tab's text only when it is first selected. An empty text area is the only sign
    * that an area has not been loaded yet.
    */
   private class ProfileTabChangeListener implements ChangeListener
   {

      public void stateChanged(ChangeEvent ce)
      {
         JTabbedPane source = (JTabbedPane)ce.getSource();
         TextArea selectedComp = null;

         if( m_HasVolumeDetailsSubcategories )
         {

            // m_VolumePane is a JPanel, so this branch must return before the TextArea cast below.
            // It shows the sub-tabs, loads the volume text if it is empty, and moves the caret to
            // 0. Any other tab hides the sub-tabs.
            if( source.getSelectedComponent() == m_VolumePane )
            {
               m_VolumeDetailsTabbedPane.setVisible(true);

               if( !textIsInitialized(m_VolumeTabTextAreaProfile) )
               {
                  initializeProfileText(m_VolumeTabTextAreaProfile,
                  m_Profile.getVolumeSectionString());
                  m_VolumeTabTextAreaProfile.setCaretPosition(0);
               }
               return;
            }
            else
            {
               m_VolumeDetailsTabbedPane.setVisible(false);
            }
         }

         // The Summary area has no branch here, so selecting that tab loads nothing.
         selectedComp = (TextArea)source.getSelectedComponent();

         if( selectedComp == m_AllTabTextAreaProfile )
         {
            if( !textIsInitialized(m_AllTabTextAreaProfile) )
            {
               initializeProfileText(m_AllTabTextAreaProfile,
                  m_Profile.getProfileString());
            }
         }
         else if( selectedComp == m_ControllerTabTextAreaProfile )
         {
            if( !textIsInitialized(m_ControllerTabTextAreaProfile) )
            {
               initializeProfileText(m_ControllerTabTextAreaProfile,
                  m_Profile.getControllerSectionString());
            }
         }
         else if( selectedComp == m_VolumeGroupTabTextAreaProfile )
         {
            if( !textIsInitialized(m_VolumeGroupTabTextAreaProfile) )
            {
               initializeProfileText(m_VolumeGroupTabTextAreaProfile,
                  m_Profile.getVolumeGroupSectionString());
            }
         }
         else if( selectedComp == m_VolumeTabTextAreaProfile )
         {
            if( !textIsInitialized(m_VolumeTabTextAreaProfile) )
            {
               initializeProfileText(m_VolumeTabTextAreaProfile,
                  m_Profile.getVolumeSectionString());
            }
         }
         else if( selectedComp == m_DriveTabTextAreaProfile )
         {
            if( !textIsInitialized(m_DriveTabTextAreaProfile) )
            {
               initializeProfileText(m_DriveTabTextAreaProfile,
                  m_Profile.getDriveSectionString());
            }
         }
         else if( selectedComp == m_TrayTabTextAreaProfile )
         {
            if( !textIsInitialized(m_TrayTabTextAreaProfile) )
            {
               initializeProfileText(m_TrayTabTextAreaProfile,
                  m_Profile.getTraySectionString());
            }
         }
         else if( selectedComp == m_PartitionTabTextAreaProfile )
         {
            if( !textIsInitialized(m_PartitionTabTextAreaProfile) )
            {
               initializeProfileText(m_PartitionTabTextAreaProfile,
                  m_Profile.getPartitionSectionString());
            }
         }
         else if( selectedComp == m_DriveChannelTabTextAreaProfile )
         {
            if( !textIsInitialized(m_DriveChannelTabTextAreaProfile) )
            {
               initializeProfileText(m_DriveChannelTabTextAreaProfile,
                  m_Profile.getDriveChannelSectionString());
            }
         }

      }

      /**
       * A null or empty text means not loaded. Areas other than All and Summary always get the
       * header, so they count as loaded after one load even when their section is empty.
       */
      private boolean textIsInitialized( TextArea aTextArea )
      {
         String lineString = aTextArea.getText();
         if( ( lineString == null ) || ( lineString.length() == 0 ) )
            return false;
         return true;
      }
   }

  /**
   * Loads a volume sub-tab's text on its first selection; an area that already has text is skipped
   * before the identity checks.
   */
  private class VolumeDetailsChangeListener implements ChangeListener
   {
      public void stateChanged(ChangeEvent ce)
      {
         JTabbedPane source = (JTabbedPane)ce.getSource();
         TextArea selectedComp = null;

         selectedComp = (TextArea)source.getSelectedComponent();

         if (textIsInitialized(selectedComp))
         {
            return;
         }

         if( selectedComp == m_VolumeTabTextAreaProfile )
         {
            initializeProfileText(m_VolumeTabTextAreaProfile,
               m_Profile.getVolumeSectionString());
         }
         else if( selectedComp == m_RepositoryTabTextAreaProfile )
         {
            initializeProfileText(m_RepositoryTabTextAreaProfile,
               m_Profile.getRepositorySectionString());
         }
         else if( selectedComp == m_SnapshotTabTextAreaProfile )
         {
            initializeProfileText(m_SnapshotTabTextAreaProfile,
               m_Profile.getSnapshotSectionString());
         }
         else if( selectedComp == m_VolumeCopyTabTextAreaProfile )
         {
            initializeProfileText(m_VolumeCopyTabTextAreaProfile,
               m_Profile.getVolumeCopySectionString());
         }
         else if( selectedComp == m_MissingVolumeTabTextAreaProfile )
         {
            initializeProfileText(m_MissingVolumeTabTextAreaProfile,
               m_Profile.getMissingVolumeSectionString());
         }
         else if( selectedComp == m_MirroringTabTextAreaProfile )
         {
            initializeProfileText(m_MirroringTabTextAreaProfile,
               m_Profile.getMirrorSectionString());
         }

      }

      /**
       * Same rule as ProfileTabChangeListener's check: null or empty text means the area has not
       * been loaded.
       */
      private boolean textIsInitialized( TextArea aTextArea )
      {
         String lineString = aTextArea.getText();
         if( ( lineString == null ) || ( lineString.length() == 0 ) )
            return false;
         return true;
      }
   }
}
