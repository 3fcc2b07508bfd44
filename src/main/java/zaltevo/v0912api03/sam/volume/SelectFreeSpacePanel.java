/*
 * Lets the user choose where a new volume's capacity comes from: a free extent in a default volume
 * group, a free extent in another group, or unconfigured capacity of one drive type.
 * populateFreeExtentList shows a busy window and starts a background closure; done() rebuilds the
 * three list models, enables the radio buttons that have entries and picks a default, while
 * handleException closes the busy window and shows an error. Radio buttons go through
 * focusOnListForButton, which enables one list and clears the others. List selections go through
 * valueChanged into mi_VolumeCandidate or m_UnconfiguredDriveType, and each change is passed on to
 * the panel's own listeners by fireListSelectionEvent.
 */
package zaltevo.v0912api03.sam.volume;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.FreeExtentInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api03.sam.util.DisplayCapacity;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.symbol.VolumeGroup;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Clients set defaults such as the minimum size, default free extent or default unconfigured drive
 * type before calling populateFreeExtentList. After each event this panel fires, they read the
 * result from isNewVolumeGroup, getVolumeCandidate and getUnconfiguredDriveType.
 */
public class SelectFreeSpacePanel extends JPanel implements ActionListener, BackgroundTaskComplete, ListSelectionListener
{
    //==============================================================
    // Inner classes
    //

    private class FreeCapacity
    {
      String mi_DisplayString;
      FreeExtentInfo mi_FreeExtent;
      VolumeCandidateInfo mi_VolumeCandidate;
      /**
       * Filled in the constructor with size, group sequence number and RAID level value, all as
       * strings, in that order for placeholders 0, 1 and 2.
       */
      Object[] mi_ThreeArguments = new Object[3];

      public FreeCapacity(VolumeCandidateInfo inVolumeCandidate)
      {
         // The extent is kept so done() can match it against m_DefaultFreeExtent by reference.
         mi_FreeExtent = inVolumeCandidate.getFreeExtentInfo();
         mi_VolumeCandidate = inVolumeCandidate;
         VolumeGroup myVolumeGroupInfo = mi_FreeExtent.getVolumeGroupInfo();
         long myFreeCapacity = mi_FreeExtent.getRawCapacity();
         DisplayCapacity freeCapacity = new DisplayCapacity(myFreeCapacity, true);

         mi_ThreeArguments[0] = freeCapacity.toString();
         mi_ThreeArguments[1] = Integer.toString(myVolumeGroupInfo.getSequenceNum());
         mi_ThreeArguments[2] = Integer.toString(myVolumeGroupInfo.getRaidLevel().getValue());

         // The pattern fetched for CREATE_VOLUME_FREE_EXTENT is formatted once here, so the text
         // shown never changes after the row is built.
         mi_DisplayString = MessageFormat.format(Resource.getString("CREATE_VOLUME_FREE_EXTENT"),
                                                 mi_ThreeArguments);
      }
    } // end FreeCapacity

    /**
     * One instance of this renderer is used by each of the two free-capacity lists; it casts every
     * value to FreeCapacity, so those models must hold only that type.
     */
    private static class SelectFreeCapListRenderer extends DefaultListCellRenderer
    {  
        private SelectFreeCapListRenderer()
        {
           mi_LabelIcon = SamResource.getGlobalIcon("ICON_FREE_CAPACITY");
        }
        
        public Component getListCellRendererComponent(JList inList,
                                                      Object inValue,
                                                      int inIndex,
                                                      boolean inIsSelected,
                                                      boolean inCellHasFocus)
        {
           // The superclass call sets the selection and focus colours, then the icon and text are
           // replaced; the same label is returned for every cell.
           super.getListCellRendererComponent(inList,
                                              inValue,
                                              inIndex,
                                              inIsSelected,
                                              inCellHasFocus);
           setIcon(mi_LabelIcon);
           setText(((FreeCapacity) inValue).mi_DisplayString);
     
           return this;
        }                                                    

        private Icon mi_LabelIcon;
    }

    /**
     * One row of the unconfigured list; mi_DriveType is what valueChanged copies into
     * m_UnconfiguredDriveType when the row is selected.
     */
    private class UnconfiguredCapacity
    {
      String mi_DisplayString;
      int mi_DriveType;

      public UnconfiguredCapacity(int inDriveType, long inCapacity)
      {
         mi_DriveType = inDriveType;
         DisplayCapacity unconfiguredCapacity = new DisplayCapacity(inCapacity, true);
         Object[] driveAndCapacity = new Object[2];

         // Placeholder 0 is the drive type's display name and placeholder 1 is the formatted
         // capacity.
         driveAndCapacity[0] = SamUtilities.driveTypeValueToString(inDriveType);
         driveAndCapacity[1] = unconfiguredCapacity.toString();
         mi_DisplayString = MessageFormat.format(Resource.getString("CREATE_VOLUME_UNCONFIGURED"),
                                                 driveAndCapacity);
      }
    } // end UnconfiguredCapacity

    /**
     * Casts every value to UnconfiguredCapacity, so m_UnconfiguredForJList must hold only that
     * type.
     */
    private static class SelectUnconfiguredListRenderer extends DefaultListCellRenderer
    {  
        private SelectUnconfiguredListRenderer()
        {
           mi_LabelIcon = SamResource.getGlobalIcon("ICON_UNCONFIGURED_CAPACITY");
        }
        
        public Component getListCellRendererComponent(JList inList,
                                                      Object inValue,
                                                      int inIndex,
                                                      boolean inIsSelected,
                                                      boolean inCellHasFocus)
        {
           super.getListCellRendererComponent(inList,
                                              inValue,
                                              inIndex,
                                              inIsSelected,
                                              inCellHasFocus);
           setIcon(mi_LabelIcon);
           setText(((UnconfiguredCapacity) inValue).mi_DisplayString);
     
           return this;
        }                                                    

        private Icon mi_LabelIcon;
    }
    /**
     * Used by the no-argument populateFreeExtentList; all candidates then go to the
     * different-group list unless some group's sequence number equals this value.
     */
    private static final int INVALID_VOLUME_GROUP_NUM = -999;
    /**
     * Stored when a free-capacity button is chosen, so getUnconfiguredDriveType does not report
     * the type of an earlier unconfigured selection.
     */
    private static final int INVALID_DRIVE_TYPE = -1;
    //==============================================================
    // Member variables & constants
    //
    // Selected volume is returned in this member variable
    private VolumeCandidateInfo mi_VolumeCandidate;

    // This member variable is set to true if the unconfigured capacity radio
    // button is selected. No volume is returned in this case.
    private boolean m_NewVolumeGroup = false;

    // Optionally exclude volume candidate in RAID 0 volume groups from the
    // free capacity and diff group lists.
    private boolean m_ExcludeRaidZero = true;

    /**
     * When true and the unconfigured button ends up enabled, done() selects unconfigured capacity
     * before it considers any free extent.
     */
    private boolean m_DefaultUnconfiguredCapacity = false;

    /**
     * True only while done() rebuilds the lists; focusOnListForButton then fires no event, and any
     * event fired meanwhile carries this flag as its adjusting value.
     */
    private boolean m_IsValueAdjusting = false;

    /**
     * Set by done() and reported by getUnconfiguredCapacityPresent.
     */
    private boolean m_IsUnconfiguredCapacityPresent = false;
       
    /**
     * Source of the storage array info read in done(), and passed to the unconfigured-capacity
     * check and to the error dialog.
     */
    StorageArrayFacade m_Facade;
    /**
     * Free extents whose group sequence number equals this value go to the first list; set on each
     * populate call.
     */
    private int m_DefaultVolumeGroupNum;
    /**
     * Holds the drive type to preselect until done() runs, and after that the drive type of the
     * selected unconfigured row.
     */
    private int m_UnconfiguredDriveType;
    /**
     * Owner of the busy window and the error dialog; done() casts it to ParentModalDialog, so it
     * must be one.
     */
    Window m_Parent;
    
    /**
     * Created lazily and dropped after it closes, so each load gets a new window.
     */
    private BusyWindow m_BusyWindow;
    private JRadioButton m_UnconfiguredRadioButton = new JRadioButton();
    private JRadioButton m_FreeCapacityRadioButton = new JRadioButton();
    private JRadioButton m_DiffGroupRadioButton = new JRadioButton();
    private JList m_FreeExtentJList = null;
    private JList m_DiffGroupJList = null;
    private JList m_UnconfiguredJList = null;

    private DefaultListModel m_FreeExtentsForJList = new DefaultListModel();
    private DefaultListModel m_DiffGroupForJList = new DefaultListModel();
    private DefaultListModel m_UnconfiguredForJList = new DefaultListModel();
    /**
     * Read by done() to build both free-capacity lists; it starts empty, so done() run without an
     * assignment leaves both lists empty.
     */
    VolumeCandidateInfo m_FreeExtentVolumeCandidateInfos[] = new VolumeCandidateInfo[0];

    // If caller sets m_DefaultFreeExtent to a non-null free extent, routine
    // preselects it.
    private FreeExtentInfo m_DefaultFreeExtent = null;
    
    // If the caller declares a minimum volume size, only display capacity
    // greater than or equal to the minimum.
    private double m_MinimumVolumeSize = 0;

    /**
     * Listeners of this panel; add ignores one already present.
     */
    private Vector m_ListSelectionListeners = new Vector(1);

    public SelectFreeSpacePanel(Window inParent,
                                StorageArrayFacade inStorageArrayFacade,
                                boolean inExcludeRaidZero)
    {
        // Putting all three buttons in one group means selecting one deselects the others.
        ButtonGroup myVolumeTypeGroup = new ButtonGroup();
        m_Parent = inParent;
        m_Facade = inStorageArrayFacade;
        m_ExcludeRaidZero = inExcludeRaidZero;
        myVolumeTypeGroup.add(m_FreeCapacityRadioButton);
        myVolumeTypeGroup.add(m_DiffGroupRadioButton);
        myVolumeTypeGroup.add(m_UnconfiguredRadioButton);

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));   

        // Free Space in Selected Volume Group radio button
        m_FreeCapacityRadioButton.setText(Resource.getString("FREE_CAPACITY_RADIO_BUTTON"));
        m_FreeCapacityRadioButton.setMnemonic(Resource.getChar("FREE_CAPACITY_RADIO_BUTTON_MNEMONIC"));
        m_FreeCapacityRadioButton.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        add(m_FreeCapacityRadioButton);
        // Starts selected although its list stays empty until done() runs.
        m_FreeCapacityRadioButton.setSelected(true);
        m_FreeCapacityRadioButton.addActionListener(this);

        // Scrollable list of free space in the selected volume group

        // We need to enforce the selection of one and only one
        // free extent. Whenever the selection changes, the valueChanged()
        // method of this class updates the selected volume candidate.
        m_FreeExtentJList = new JList(m_FreeExtentsForJList);
        m_FreeExtentJList.setCellRenderer(new SelectFreeCapListRenderer());
        m_FreeExtentJList.addListSelectionListener(this);
        m_FreeExtentJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Raising the row count from the default of eight lets each scroll pane ask for more than
        // eight rows of height in the vertical box.
        m_FreeExtentJList.setVisibleRowCount(Short.MAX_VALUE);
        JScrollPane myVolumeGroupPane = new JScrollPane(m_FreeExtentJList);
        myVolumeGroupPane.setBorder(BorderFactory.createEtchedBorder());
        JPanel myVolumeGroupPanel = new JPanel();
        myVolumeGroupPanel.setLayout(new BoxLayout(myVolumeGroupPanel, BoxLayout.X_AXIS));
        // The 20-pixel strut indents the list under its radio button.
        myVolumeGroupPanel.add(Box.createHorizontalStrut(20));
        myVolumeGroupPanel.add(myVolumeGroupPane);
        myVolumeGroupPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        add(myVolumeGroupPanel);

        // Free Space in Different Volume Group radio button
        m_DiffGroupRadioButton.setText(Resource.getString("DIFF_GROUP_RADIO_BUTTON"));
        m_DiffGroupRadioButton.setMnemonic(Resource.getChar("DIFF_GROUP_RADIO_BUTTON_MNEMONIC"));
        m_DiffGroupRadioButton.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        add(m_DiffGroupRadioButton);
        m_DiffGroupRadioButton.addActionListener(this);

        // Scrollable list of Free Capacity in different volume groups

        // We need to enforce the selection of one and only one
        // free extent. Whenever the selection changes, the valueChanged()
        // method of this class updates the selected volume candidate.
        m_DiffGroupJList = new JList(m_DiffGroupForJList);
        m_DiffGroupJList.setCellRenderer(new SelectFreeCapListRenderer());
        m_DiffGroupJList.addListSelectionListener(this);
        m_DiffGroupJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_DiffGroupJList.setVisibleRowCount(Short.MAX_VALUE);
        JScrollPane myDiffGroupPane = new JScrollPane(m_DiffGroupJList);
        myDiffGroupPane.setBorder(BorderFactory.createEtchedBorder());
        JPanel myDiffGroupPanel = new JPanel();
        myDiffGroupPanel.setLayout(new BoxLayout(myDiffGroupPanel, BoxLayout.X_AXIS));
        myDiffGroupPanel.add(Box.createHorizontalStrut(20));
        myDiffGroupPanel.add(myDiffGroupPane);
        myDiffGroupPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        add(myDiffGroupPanel);

        // Unconfigured Capacity radio button
        m_UnconfiguredRadioButton.setText(Resource.getString("UNCONFIGURED_RADIO_BUTTON"));
        m_UnconfiguredRadioButton.setMnemonic(Resource.getChar("UNCONFIGURED_RADIO_BUTTON_MNEMONIC"));
        add(Box.createVerticalStrut(3));
        m_UnconfiguredRadioButton.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        add(m_UnconfiguredRadioButton);
        m_UnconfiguredRadioButton.addActionListener(this);

        // Scrollable list of Unconfigured Capacity
        // We need to enforce the selection of one and only one
        // unconfigured capacity. Whenever the selection changes, the valueChanged()
        // method of this class updates the selected drive type.
        m_UnconfiguredJList = new JList(m_UnconfiguredForJList);
        m_UnconfiguredJList.setCellRenderer(new SelectUnconfiguredListRenderer());
        m_UnconfiguredJList.addListSelectionListener(this);
        m_UnconfiguredJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_UnconfiguredJList.setVisibleRowCount(Short.MAX_VALUE);
        JScrollPane myUnconfiguredPane = new JScrollPane(m_UnconfiguredJList);
        myUnconfiguredPane.setBorder(BorderFactory.createEtchedBorder());
        JPanel myUnconfiguredPanel = new JPanel();
        myUnconfiguredPanel.setLayout(new BoxLayout(myUnconfiguredPanel, BoxLayout.X_AXIS));
        myUnconfiguredPanel.add(Box.createHorizontalStrut(20));
        myUnconfiguredPanel.add(myUnconfiguredPane);
        myUnconfiguredPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        add(myUnconfiguredPanel);
    }

    /**
     * Restores the text and mnemonic that setDiffGroupRadioButtonLabel may have replaced.
     */
    public void setDefaultTextDiffGroupRadioButtonLabel()
    {
       m_DiffGroupRadioButton.setText(Resource.getString("DIFF_GROUP_RADIO_BUTTON"));
       m_DiffGroupRadioButton.setMnemonic(Resource.getChar("DIFF_GROUP_RADIO_BUTTON_MNEMONIC"));
    }

    public void setDiffGroupRadioButtonLabel(String inMessage,
                                             char inMnemonic)
    {
       m_DiffGroupRadioButton.setText(inMessage);
       m_DiffGroupRadioButton.setMnemonic(inMnemonic);
    }

    public void addListSelectionListener(ListSelectionListener inListener)
    {
        if (!m_ListSelectionListeners.contains(inListener))
           m_ListSelectionListeners.addElement(inListener);
    }

    public void removeListSelectionListener(ListSelectionListener inListener)
    {
        m_ListSelectionListeners.removeElement(inListener);
    }

    /**
     * The event's source is this panel and its indices are always 0, so listeners must call the
     * getters to learn what changed.
     */
    private void fireListSelectionEvent()
    {
       ListSelectionEvent e = new ListSelectionEvent(this,
                                                     0,
                                                     0,
                                                     m_IsValueAdjusting);
       for (int i=0; i < m_ListSelectionListeners.size(); i++)
          ((ListSelectionListener) m_ListSelectionListeners.elementAt(i)).valueChanged(e);
    }

    //==============================================================
    // Called by clients of this class
    //
    public void setNewVolumeGroup(boolean inValue)
    {
       // Fires an event even when the value is unchanged.
       m_NewVolumeGroup = inValue;
       fireListSelectionEvent();
    }

    public boolean isNewVolumeGroup()
    {
        return m_NewVolumeGroup;
    }

    public void setVolumeCandidate(VolumeCandidateInfo inVolumeCandidate)
    {
        // Also called by valueChanged on each new list selection, so every selection notifies this
        // panel's listeners.
        mi_VolumeCandidate = inVolumeCandidate;
        fireListSelectionEvent();
    }

    public VolumeCandidateInfo getVolumeCandidate()
    {
        return mi_VolumeCandidate;
    }

    public int getUnconfiguredDriveType()
    {
        return m_UnconfiguredDriveType;
    }

    public void setDefaultFreeExtent(FreeExtentInfo inDefaultFreeExtent)
    {
       m_DefaultFreeExtent = inDefaultFreeExtent;
    }

    /**
     * Sets drive type 0. done() only builds rows for types 2, 3 and 4, so no row matches and the
     * first row, selected by focusOnListForButton, stays selected.
     */
    public void setDefaultUnconfiguredCapacity(boolean inDefaultUnconfiguredCapacity)
    {
        m_DefaultUnconfiguredCapacity = inDefaultUnconfiguredCapacity;
        m_UnconfiguredDriveType = 0;
    }

    /**
     * For example, drive type 3 makes done() select the type-3 row if that row was built.
     */
    public void setDefaultUnconfiguredCapacity(boolean inDefaultUnconfiguredCapacity,
                                               int inDriveType)
    {
        m_DefaultUnconfiguredCapacity = inDefaultUnconfiguredCapacity;
        m_UnconfiguredDriveType = inDriveType;
    }

    public void setMinimumVolumeSize(double inMinimumVolumeSize)
    {
       m_MinimumVolumeSize = inMinimumVolumeSize;
    }

    //==============================================================
    // Event handlers
    //
    //
    // Enable the list that belongs to the selected radio button and
    // clear the other lists.
    //
    public void actionPerformed(ActionEvent event)
    {
        // Each radio button click goes straight to focusOnListForButton with the clicked button.
        focusOnListForButton(event.getSource());
    }

    /**
     * Public so done() can apply a default choice after setting a button selected; a source that
     * is none of the three buttons changes nothing but may still fire an event.
     */
    public void focusOnListForButton(Object inEventSource)
    {
       if (inEventSource == m_FreeCapacityRadioButton)
        {
            m_NewVolumeGroup = false;
            m_UnconfiguredDriveType = INVALID_DRIVE_TYPE;
            m_FreeExtentJList.setEnabled(true);
            // Clearing fires valueChanged with index -1, which returns early, so clearing the
            // other lists does not reset mi_VolumeCandidate.
            m_DiffGroupJList.clearSelection();
            m_DiffGroupJList.setEnabled(false);
            m_UnconfiguredJList.clearSelection();
            m_UnconfiguredJList.setEnabled(false);
            m_FreeExtentJList.requestFocus();
            // Selecting the first row runs valueChanged and sets the candidate; on an empty list
            // nothing is selected and the candidate stays as it was.
            m_FreeExtentJList.setSelectedIndex(0);
        }
        else if (inEventSource == m_DiffGroupRadioButton)
        {
            m_NewVolumeGroup = false;
            m_UnconfiguredDriveType = INVALID_DRIVE_TYPE;
            m_DiffGroupJList.setEnabled(true);
            m_FreeExtentJList.clearSelection();
            m_FreeExtentJList.setEnabled(false);
            m_UnconfiguredJList.clearSelection();
            m_UnconfiguredJList.setEnabled(false);
            m_DiffGroupJList.requestFocus();
            m_DiffGroupJList.setSelectedIndex(0);
        }
        else if (inEventSource == m_UnconfiguredRadioButton)
        {
            // Unlike the other branches, the drive type is not reset here; selecting row 0 below
            // sets it through valueChanged.
            m_NewVolumeGroup = true;
            m_UnconfiguredJList.setEnabled(true);
            m_FreeExtentJList.clearSelection();
            m_FreeExtentJList.setEnabled(false);
            m_DiffGroupJList.clearSelection();
            m_DiffGroupJList.setEnabled(false);
            m_UnconfiguredJList.requestFocus();
            m_UnconfiguredJList.setSelectedIndex(0);
            // Assigned directly, with no event, after the row-0 selection has already fired one
            // with a null candidate.
            mi_VolumeCandidate = null;
        }

        // Skipped while done() rebuilds, so its listeners get one event at the end instead of one
        // per step.
        if (!m_IsValueAdjusting)
           fireListSelectionEvent();
    }

    //
    // Update the selected volume candidate or drive type from the list selection.
    //
    public void valueChanged(ListSelectionEvent event)
    {
        Object myEvent;

        myEvent = event.getSource();

        // Events sent while a selection is still moving are ignored; only the final one is acted
        // on.
        if (event.getValueIsAdjusting())
            return;

        if (myEvent == m_FreeExtentJList)
        {
           // Index -1 comes from clearSelection in focusOnListForButton; returning keeps the
           // candidate chosen in another list.
           if (m_FreeExtentJList.getSelectedIndex() == -1
               || m_FreeExtentsForJList.getSize() == 0)
           {
              return;
           }
           else
           {
              FreeCapacity myFreeCapacity
                 = (FreeCapacity) m_FreeExtentsForJList.elementAt(m_FreeExtentJList.getSelectedIndex());
              setVolumeCandidate(myFreeCapacity.mi_VolumeCandidate);
           }
        }
        else if (myEvent == m_DiffGroupJList)
        {
           if (m_DiffGroupJList.getSelectedIndex() == -1
               || m_DiffGroupForJList.getSize() == 0)
           {
              return;
           }
           else
           {
              FreeCapacity myFreeCapacity
                 = (FreeCapacity) m_DiffGroupForJList.elementAt(m_DiffGroupJList.getSelectedIndex());
              setVolumeCandidate(myFreeCapacity.mi_VolumeCandidate);
           }
        }
        else if (myEvent == m_UnconfiguredJList
                 && m_UnconfiguredJList.getSelectedIndex() != -1
                 && m_UnconfiguredForJList.getSize() != 0)
        {
           UnconfiguredCapacity unconfiguredCapacity
              = (UnconfiguredCapacity) m_UnconfiguredForJList.elementAt(m_UnconfiguredJList.getSelectedIndex());
           // isNewVolumeGroup is not changed here; only the unconfigured radio button sets it.
           m_UnconfiguredDriveType = unconfiguredCapacity.mi_DriveType;
           setVolumeCandidate(null);
        }
    }

    public void populateFreeExtentList()
    {
       // Passes the sentinel group number, so no list entry is treated as being in the default
       // group.
       populateFreeExtentList(INVALID_VOLUME_GROUP_NUM);
    }

    public void populateFreeExtentList(int inDefaultVolumeGroupNum)
    {
       // Stored for done(), which sorts candidates by this sequence number.
       m_DefaultVolumeGroupNum = inDefaultVolumeGroupNum;

       // done() and handleException() each close this window again.
       showBusyWindow(true);

       // Load the volume candidates in a background thread.
       new SelectFreeSpacePanelClosure(this, this).start();
    }

    private void showBusyWindow(boolean inIsEnabled)
    {  
       if (inIsEnabled)
       {
          // Created on first use, since it needs m_Parent as its owner.
          if (m_BusyWindow == null)
             m_BusyWindow = new BusyWindow(m_Parent);
          
          m_BusyWindow.setVisible(true);
          m_BusyWindow.toFront();
       }
       else
       {
          // Close busy window
          if (m_BusyWindow != null)
          {
             // Sending WINDOW_CLOSING runs the window's own closing handling; the reference is
             // then dropped so a later load creates a new one.
             m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
             m_BusyWindow = null;
          }
       }
    }    

    //==============================================================
    // Common exceptions handled here
    //
    public void handleException(Exception inException)
    {
        Object[] errorMessageArgs = new Object[1];
        SelectFreeSpacePanelClosure2 myCloseHandler = new SelectFreeSpacePanelClosure2(this);

        showBusyWindow(false);

        // For a management failure, the message is the error string for its return code; for any
        // other exception it is the exception's toString.
        if (inException instanceof ManagementOperationFailedException)
        {
            errorMessageArgs[0] = SamResource.getErrorString(((ManagementOperationFailedException) inException).getJALReturnCode());
        }
        else
        {
            errorMessageArgs[0] = inException.toString();
        }

        // The close handler built above is passed to the dialog along with the facade.
        ExceptionHandler.showDialog(m_Parent,
                                    inException,
                                    MessageFormat.format(Resource.getString("CANNOT_CREATE_VOLUME_MESSAGE"),
                                    errorMessageArgs),
                                    Resource.getString("SELECT_FREE_SPACE_PANEL_POP_FE_LIST_OP_MESSAGE"),
                                    m_Facade, myCloseHandler);
    }

    /**
     * Rebuilds the lists from m_FreeExtentVolumeCandidateInfos and the array's drive info, enables
     * the buttons that have entries and picks a default selection. m_IsValueAdjusting holds back
     * events until one final event at the end.
     */
    public void done()
    {
       FreeExtentInfo myFreeExtentInfo = null;
       VolumeCandidateInfo mySelectedFreeExtent = null;
       long myFreeCapacity = 0;
       long myTotalUnconfiguredCapacity = 0;
       long myDriveType2Bytes;
       long myDriveType3Bytes;
       long myDriveType4Bytes;
       int driveCount2 = 0;
       int driveCount3 = 0;
       int driveCount4 = 0;

       showBusyWindow(false);
       StorageArrayInfo myStorageArrayInfo = m_Facade.getStorageArrayInfo();

       // Set before any list change, so focusOnListForButton does not fire until the rebuild is
       // done.
       m_IsValueAdjusting = true;

       // The two free-capacity lists are emptied on each load; the unconfigured list is emptied
       // only inside the unconfigured-capacity branch below.
       m_FreeExtentsForJList.removeAllElements();
       m_DiffGroupForJList.removeAllElements();

       for (int i=0; i < m_FreeExtentVolumeCandidateInfos.length; i++)
       {
          // A candidate is skipped if it is in a RAID 0 group while RAID 0 is excluded, or if its
          // usable size is below the minimum. For example, with a minimum of 10, a candidate of
          // usable size 5 is skipped.
          if ((m_ExcludeRaidZero
               && m_FreeExtentVolumeCandidateInfos[i].getFreeExtentInfo().getVolumeGroupInfo().getRaidLevel().getValue() == 0)
              || (m_FreeExtentVolumeCandidateInfos[i].getUsableSize() < m_MinimumVolumeSize))
          {
             continue;
          }

          // The group is looked up through the array info by the candidate's free extent
          // reference; a sequence number equal to m_DefaultVolumeGroupNum puts it in the first
          // list.
          if (myStorageArrayInfo.getFreeExtentInfoFor(m_FreeExtentVolumeCandidateInfos[i].getFreeExtentRef()).getVolumeGroupInfo().getSequenceNum()
              == m_DefaultVolumeGroupNum)
          {
             m_FreeExtentsForJList.addElement(new FreeCapacity(m_FreeExtentVolumeCandidateInfos[i]));
          }
          else
          {
             m_DiffGroupForJList.addElement(new FreeCapacity(m_FreeExtentVolumeCandidateInfos[i]));
          }
       }

       DriveInfo[] myDrives = myStorageArrayInfo.getDriveInfos();

       // The casts below treat its keys as Integer drive types and its values as Integer drive
       // counts.
       HashMap myUsableCapacityMap = SamUtilities.buildDriveCountHashMap(myDrives);

       m_IsUnconfiguredCapacityPresent = SamUtilities.isUnconfiguredCapacityPresent(m_Facade,
                                                                                    myUsableCapacityMap,
                                                                                    m_MinimumVolumeSize,
                                                                                    m_ExcludeRaidZero);

       // A button with an empty list is disabled, so it cannot be chosen.
       m_FreeCapacityRadioButton.setEnabled(m_FreeExtentsForJList.getSize() > 0);
       m_DiffGroupRadioButton.setEnabled(m_DiffGroupForJList.getSize() > 0);
       m_UnconfiguredRadioButton.setEnabled(m_IsUnconfiguredCapacityPresent);

       if (m_IsUnconfiguredCapacityPresent)
       {
          // Only drive types 2, 3 and 4 are counted; unconfigured bytes of any other type are
          // never listed.
          myDriveType2Bytes = (long) SamUtilities.getUnconfiguredBytes(myDrives, 2);
          myDriveType3Bytes = (long) SamUtilities.getUnconfiguredBytes(myDrives, 3);
          myDriveType4Bytes = (long) SamUtilities.getUnconfiguredBytes(myDrives, 4);

          // Counts are read only when RAID 0 is excluded; otherwise they stay 0 and the "== false"
          // test below lets each type through.
          if (m_ExcludeRaidZero)
          {
             // Drive counts per drive type; at least two drives are needed
             Object keys[] = myUsableCapacityMap.keySet().toArray();

             for (int myKeysIndex = 0; myKeysIndex < keys.length; myKeysIndex++)
             {
                if (((Integer) keys[myKeysIndex]).intValue() == 2)
                {
                   driveCount2 = ((Integer) myUsableCapacityMap.get(keys[myKeysIndex])).intValue();
                   continue;
                }

                if (((Integer) keys[myKeysIndex]).intValue() == 3)
                {
                   driveCount3 = ((Integer) myUsableCapacityMap.get(keys[myKeysIndex])).intValue();
                   continue;
                }

                if (((Integer) keys[myKeysIndex]).intValue() == 4)
                {
                   driveCount4 = ((Integer) myUsableCapacityMap.get(keys[myKeysIndex])).intValue();
                   continue;
                }

             }
          }

          m_UnconfiguredForJList.removeAllElements();

          // Add one list entry for every different type of drive
          if (myDriveType2Bytes >= m_MinimumVolumeSize && myDriveType2Bytes > 0
              && (m_ExcludeRaidZero == false || driveCount2 > 1))
          {
             m_UnconfiguredForJList.addElement(new UnconfiguredCapacity(2,
                                                                        myDriveType2Bytes));
          }
          if (myDriveType3Bytes >= m_MinimumVolumeSize && myDriveType3Bytes > 0
              && (m_ExcludeRaidZero == false || driveCount3 > 1))
          {
             m_UnconfiguredForJList.addElement(new UnconfiguredCapacity(3,
                                                                        myDriveType3Bytes));
          }

          if (myDriveType4Bytes >= m_MinimumVolumeSize && myDriveType4Bytes > 0
              && (m_ExcludeRaidZero == false || driveCount4 > 1))
          {
             m_UnconfiguredForJList.addElement(new UnconfiguredCapacity(4,
                                                                        myDriveType4Bytes));
          }
       } // end if unconfigured capacity is present

       // Priority of the default choice: requested unconfigured capacity, then the default group's
       // free extents, then other groups, then any unconfigured capacity.
       if (m_DefaultUnconfiguredCapacity
           && m_UnconfiguredRadioButton.isEnabled())
       {
          m_UnconfiguredRadioButton.setSelected(true);
          // Copied first because focusOnListForButton selects row 0, which overwrites
          // m_UnconfiguredDriveType through valueChanged.
          int myDefaultDriveType = m_UnconfiguredDriveType;
          focusOnListForButton(m_UnconfiguredRadioButton);

          for (int i=0; i < m_UnconfiguredForJList.size(); i++)
          {
             UnconfiguredCapacity myUnconfiguredCapacity = (UnconfiguredCapacity) m_UnconfiguredForJList.elementAt(i);
             if (myDefaultDriveType == myUnconfiguredCapacity.mi_DriveType)
             {
                 m_UnconfiguredJList.setSelectedIndex(i);
                 m_UnconfiguredJList.ensureIndexIsVisible(i);
                 break;
             }
          }
       }
       else if (m_FreeExtentsForJList.getSize() > 0)
       {
          m_FreeCapacityRadioButton.setSelected(true);
          focusOnListForButton(m_FreeCapacityRadioButton);

          if (m_DefaultFreeExtent != null)
          {
             for (int i=0; i < m_FreeExtentsForJList.size(); i++)
             {
                FreeCapacity myFreeCapacityEntry = (FreeCapacity) m_FreeExtentsForJList.elementAt(i);

                // Match by reference equality; with no match, the first row selected by
                // focusOnListForButton is kept.
                if (m_DefaultFreeExtent.getReference().equals(myFreeCapacityEntry.mi_FreeExtent.getReference()))
                {
                   m_FreeExtentJList.setSelectedIndex(i);
                   m_FreeExtentJList.ensureIndexIsVisible(i);
                   break;
                }
             }
          }
       }
       else if (m_DiffGroupForJList.getSize() > 0)
       {
          m_DiffGroupRadioButton.setSelected(true);
          focusOnListForButton(m_DiffGroupRadioButton);
       }
       else if (m_UnconfiguredForJList.getSize() > 0)
       {
          m_UnconfiguredRadioButton.setSelected(true);
          focusOnListForButton(m_UnconfiguredRadioButton);
       }

       // Cleared before the final event so that event is not marked as adjusting.
       m_IsValueAdjusting = false;

       fireListSelectionEvent();

       // Give focus to the parent dialog's initial focus component
       ((ParentModalDialog) m_Parent).getInitialFocusComponent().requestFocus ();
    }

    /**
     * Meaningful only after done() has run; before that it is false.
     */
    public boolean getUnconfiguredCapacityPresent()
    {
       return m_IsUnconfiguredCapacityPresent;
    }
}
