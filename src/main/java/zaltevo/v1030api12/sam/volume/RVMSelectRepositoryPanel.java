/*
 * Lets the user pick where a new volume goes: on a free extent of an existing volume group, shown
 * in a list, or on unconfigured capacity, chosen by a second radio button. populateFreeExtentList
 * shows a busy window and fetches candidates on a BackgroundTask. The task then calls back into
 * done, which filters them, picks a default row or button and enables the controls, or into
 * handleException, which shows an error dialog. The chosen candidate and the new-volume-group flag
 * live in two fields, and every change to either fires a ListSelectionEvent to the panel's own
 * listeners. The setDefault* and setMinimumVolumeSize setters only affect the next done call, so
 * they must be called before populateFreeExtentList.
 */
package zaltevo.v1030api12.sam.volume;

import zaltevo.v1030api12.sam.jal.FreeExtentInfo;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeCandidateInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.sam.util.ExceptionHandler;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.shared.BackgroundTask;
import zaltevo.v1030api12.shared.BackgroundTaskComplete;
import zaltevo.v1030api12.shared.BusyWindow;
import zaltevo.v1030api12.shared.ParentModalDialog;
import zaltevo.v1030api12.symbol.RAIDLevel;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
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
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
  RVMSelectRepositoryPanel lets the user choose where a repository volume
  will be created: on free capacity of an existing volume group or on
  unconfigured capacity.
 */
public class RVMSelectRepositoryPanel extends JPanel
                                      implements ActionListener,
                                                 BackgroundTaskComplete,
                                                 ListSelectionListener
{
  /**
   * Candidate currently chosen. It is null when unconfigured capacity is chosen or no list row is
   * selected, and listeners read it through getVolumeCandidate.
   */
  private VolumeCandidateInfo m_VolumeCandidate;
  /**
   * True means a new volume group on unconfigured capacity; done sets it from whether the
   * unconfigured button is both enabled and selected.
   */
  private boolean m_NewVolumeGroup;
  /**
   * When true, done drops every candidate whose volume group has a RAID level value of 0; the
   * constructor always overwrites this initial value.
   */
  private boolean m_ExcludeRaidZero = true;
  /**
   * When true and unconfigured capacity exists, done selects the unconfigured button instead of a
   * free-extent row.
   */
  private boolean m_DefaultUnconfiguredCapacity = true;
  /**
   * Passed as valueIsAdjusting in every event this panel fires; it is true only while done
   * rebuilds the list, so listeners can skip those intermediate events.
   */
  private boolean m_IsValueAdjusting = false;
  /**
   * Result of the last done call; false until done has run.
   */
  private boolean m_IsUnconfiguredCapacityPresent = false;

  private StorageArrayFacade m_Facade;
  /**
   * Owner of the busy window and the error dialog; done casts it to ParentModalDialog in two
   * branches, so it must be one when those run.
   */
  private Window m_Parent;
  /**
   * Created lazily by showBusyWindow(true) and set back to null when hidden, so each showing after
   * a hide builds a new window.
   */
  private BusyWindow m_BusyWindow;
  
  private JRadioButton m_UnConfiguredRadioButton = new JRadioButton();
  private JRadioButton m_FreeCapacityRadioButton = new JRadioButton();

  private JList m_FreeExtentJList = null;
         /**
          * Holds only FreeCapacity wrappers, because valueChanged, done and the renderer all cast
          * its elements to FreeCapacity.
          */
         private DefaultListModel m_FreeExtentsForJList = new DefaultListModel();
  /**
   * Written by the background task and read by done; it starts as an empty array, so done with no
   * fetched result adds no rows.
   */
  private VolumeCandidateInfo[] m_FreeExtentVolumeCandidateInfos =
                                        new VolumeCandidateInfo[0];
  /**
   * Extent that done tries to select. valueChanged updates it when the user picks a row, and done
   * replaces it with the largest extent of the default volume group.
   */
  private FreeExtentInfo m_DefaultFreeExtent;
  private VolumeGroupInfo m_DefaultVolumeGroup;
  /**
   * Candidates whose raw size is below this are left out of the list, and the same bound is used
   * for the unconfigured check; 0 keeps every candidate.
   */
  private double m_MinimumVolumeSize = 0;

  /**
   * Separate from the JList's own listeners, so outside code hears this panel's events, whose
   * source is the panel, not raw list events.
   */
  private Vector m_ListSelectionListeners = new Vector(1);

  /**
   * Builds the layout top to bottom: the free-capacity button, the indented list, then the
   * unconfigured button. It loads no data; populateFreeExtentList fills the list.
   */
  public RVMSelectRepositoryPanel(Window parent, StorageArrayFacade facade,
                                  boolean excludeRaidZero)
  {
    super();

    m_Parent = parent;
    m_Facade = facade;
    m_ExcludeRaidZero = excludeRaidZero;

    // Grouping makes the two buttons mutually exclusive, so selecting one deselects the other.
    ButtonGroup buttonGroup = new ButtonGroup();

    buttonGroup.add(m_FreeCapacityRadioButton);
    buttonGroup.add(m_UnConfiguredRadioButton);

    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    m_FreeCapacityRadioButton.setText(
                                  Resource.getString("RVM_FREE_CAPACITY_RADIO_BUTTON"));
    m_FreeCapacityRadioButton.setMnemonic(
                                  Resource.getChar("RVM_FREE_CAPACITY_RADIO_BUTTON_MNEMONIC"));
    m_FreeCapacityRadioButton.setAlignmentX(Component.LEFT_ALIGNMENT);
    this.add(m_FreeCapacityRadioButton);

    // Free capacity starts selected; done may switch to the unconfigured button.
    m_FreeCapacityRadioButton.setSelected(true);
    m_FreeCapacityRadioButton.addActionListener(this);

    m_FreeExtentJList = new JList(m_FreeExtentsForJList);

    m_FreeExtentJList.setCellRenderer(new SelectFreeCapListRenderer());
    // Row changes go through valueChanged, which copies the selected row's candidate into
    // m_VolumeCandidate.
    m_FreeExtentJList.addListSelectionListener(this);
    m_FreeExtentJList.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);

    // A very large visible row count makes the list's preferred viewport tall, so the enclosing
    // layout rather than a fixed row count limits its height.
    m_FreeExtentJList.setVisibleRowCount(32767);

    JScrollPane scrollPane = new JScrollPane(m_FreeExtentJList);

    scrollPane.setBorder(BorderFactory.createEtchedBorder());

    JPanel panel = new JPanel();

    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    // The 20-pixel strut indents the list under its radio button.
    panel.add(Box.createHorizontalStrut(20));
    panel.add(scrollPane);
    panel.setAlignmentX(Component.LEFT_ALIGNMENT);
    this.add(panel);

    m_UnConfiguredRadioButton.setText(
                                  Resource.getString("UNCONFIGURED_RADIO_BUTTON"));
    m_UnConfiguredRadioButton.setMnemonic(
                                  Resource.getChar("UNCONFIGURED_RADIO_BUTTON_MNEMONIC"));

    this.add(Box.createVerticalStrut(3));

    m_UnConfiguredRadioButton.setAlignmentX(Component.LEFT_ALIGNMENT);
    this.add(m_UnConfiguredRadioButton);

    m_UnConfiguredRadioButton.addActionListener(this);
  }

  public void addListSelectionListener(ListSelectionListener listener)
  {
    // Duplicates are ignored, so each listener gets one call per fired event.
    if(!m_ListSelectionListeners.contains(listener))
    {
      m_ListSelectionListeners.addElement(listener);
    }
  }

  public void removeListSelectionListener(ListSelectionListener listener)
  {
    m_ListSelectionListeners.removeElement(listener);
  }

  private void fireListSelectionEvent()
  {
    // Both indexes are 0 on every event, so listeners must read getVolumeCandidate and
    // isNewVolumeGroup to learn the state.
    ListSelectionEvent event = new ListSelectionEvent(this, 0, 0,
                                                      m_IsValueAdjusting);

    for (int i=0; i < m_ListSelectionListeners.size(); i++)
    {
      ((ListSelectionListener) m_ListSelectionListeners.elementAt(i)).valueChanged(event);
    }
  }

  /**
   * Fires an event on every call, even when the value does not change.
   */
  public void setNewVolumeGroup(boolean newVolumeGroup)
  {
    m_NewVolumeGroup = newVolumeGroup;

    fireListSelectionEvent();
  }

  public boolean isNewVolumeGroup()
  {
    return m_NewVolumeGroup;
  }

  public void setVolumeCandidate(VolumeCandidateInfo candidate)
  {
    m_VolumeCandidate = candidate;

    fireListSelectionEvent();
  }

  public VolumeCandidateInfo getVolumeCandidate()
  {
    return m_VolumeCandidate;
  }

  public void setDefaultFreeExtent(FreeExtentInfo freeExtent)
  {
    m_DefaultFreeExtent = freeExtent;
  }

  public void setDefaultUnconfiguredCapacity(boolean DefaultUnconfiguredCapacity)
  {
    m_DefaultUnconfiguredCapacity = DefaultUnconfiguredCapacity;
  }

  public void setDefaultVolumeGroup(VolumeGroupInfo volumeGroup)
  {
    m_DefaultVolumeGroup = volumeGroup;
  }

  public void setMinimumVolumeSize(double minimumVolumeSize)
  {
    m_MinimumVolumeSize = minimumVolumeSize;
  }
  
  /**
    Handles events from the buttons.
    Updates the fields.
   */
  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();

    // Selecting index 0 runs valueChanged, which sets the candidate and fires one event;
    // setNewVolumeGroup then fires a second event with the flag cleared.
    if (source == m_FreeCapacityRadioButton)
    {
      m_FreeExtentJList.setEnabled(true);
      m_FreeExtentJList.requestFocus();
      m_FreeExtentJList.setSelectedIndex(0);
      setNewVolumeGroup(false);
    }
    else if (source == m_UnConfiguredRadioButton)
    {
      // clears the free extent list selections when u in tend to use new volume
      // group.
      m_FreeExtentJList.setEnabled(false);
      // The flag is set directly before setVolumeCandidate(null), so the one event that call fires
      // already reports a new volume group. clearSelection then runs valueChanged, which sets null
      // again and fires another event.
      m_NewVolumeGroup = true;
      setVolumeCandidate(null);
      m_FreeExtentJList.clearSelection();
    }
  }

  public void valueChanged(ListSelectionEvent event)
  {
    // Events fired while the user is still moving the selection are ignored; only the settled
    // selection updates the candidate.
    if(!event.getValueIsAdjusting())
    {
      // With no selected row, or an empty model, no candidate is chosen.
      if ((m_FreeExtentJList.getSelectedIndex() == -1) ||
          (m_FreeExtentsForJList.getSize() == 0))
      {
        setVolumeCandidate(null);
      }
      else
      {
        FreeCapacity freeCapacity = (FreeCapacity)
              m_FreeExtentsForJList.elementAt(m_FreeExtentJList.getSelectedIndex());
  
        setVolumeCandidate(freeCapacity.mi_VolumeCandidate);
        // Remembering the extent lets a later done call reselect the same row.
        setDefaultFreeExtent(freeCapacity.mi_FreeExtent);
      }
    }
  }

  /**
   * The panel is passed to the task as its completion target, so either done or handleException
   * later hides the busy window that is shown here.
   */
  public void populateFreeExtentList()
  {
    showBusyWindow(true);

    BackgroundTask backgroundTask = new BackgroundTask(this)
    {
      public void performOp()
                  throws ManagementOperationFailedException
      {
        // The result replaces the whole array; the candidates are filtered later in done, not
        // here.
        m_FreeExtentVolumeCandidateInfos =
              m_Facade.getFreeExtentVolumeCandidates(new RAIDLevel(-1), m_Facade.getStorageArrayInfo());
      }
    };

    backgroundTask.start();
  }

  private void showBusyWindow(boolean showIt)
  {
    if(showIt)
    {
      if(m_BusyWindow == null)
      {
        m_BusyWindow = new BusyWindow(m_Parent);
      }

      m_BusyWindow.setVisible(true);
      m_BusyWindow.toFront();
    }
    else if(m_BusyWindow != null)
    {
      // Closing through a WINDOW_CLOSING event lets the window run its own close handling; the
      // field is cleared so the next show creates a fresh window.
      m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                                                 WindowEvent.WINDOW_CLOSING));
      m_BusyWindow = null;
    }
  }

  /**
    Handles the exceptions thrown by the background task.
    Displays the exception dialog.
   */
  public void handleException(Exception exception)
  {
    Object[] arguments = new Object[1];
    WindowAdapter adapter = new WindowAdapter()
    {
      public void windowClosed(WindowEvent windowEvent)
      {
      // closing the exception dialog also closes the parent window
      m_Parent.dispatchEvent(
        new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
      }
    };

    // The busy window is hidden first so it cannot cover the error dialog.
    showBusyWindow(false);

    if (exception instanceof
          ManagementOperationFailedException)
    {
      // Management failures are described by the text for their return code; any other exception
      // falls back to its toString.
      arguments[0] = JALUtil.getErrorString(((ManagementOperationFailedException)
                                            exception).getJALReturnCode());
    }
    else
    {
      arguments[0] = exception.toString();
    }

    ExceptionHandler.showDialog(m_Parent, exception,
                       MessageFormat.format(Resource.getString(
                       "CANNOT_CREATE_VOLUME_MESSAGE"),
                       arguments),
                       Resource.getString("SELECT_FREE_SPACE_PANEL_POP_FE_LIST_OP_MESSAGE"),
                       m_Facade, adapter);
  }

  public boolean getUnconfiguredCapacityPresent()
  {
    return m_IsUnconfiguredCapacityPresent;
  }

  /**
    Called by the background task when free extent list has been populated.
    Add the items to the list.
   */
  public void done()
  {
    VolumeCandidateInfo[] volumeCandidateInfos = null;

    VolumeCandidateInfo candidate = null;

    // Tracks the largest raw size seen in the default volume group. Because the comparison is
    // strictly greater than this, starting from 0, a zero-size extent never becomes the default.
    long amt = 0;

    showBusyWindow(false);

    // Events fired while the list is rebuilt carry valueIsAdjusting as true.
    m_IsValueAdjusting = true;

    // Clearing first keeps repeated calls from adding duplicate rows.
    m_FreeExtentsForJList.removeAllElements();

    // fill the model with non-zero raid only if the 
    // user doesn't want 0 raid level
    for (int k=0; k<m_FreeExtentVolumeCandidateInfos.length; k++)
    {
      // A candidate is kept if RAID 0 is allowed or its group is not RAID 0, and its raw size
      // reaches the minimum. With RAID 0 excluded and a minimum of 8, a RAID 0 candidate of 10 is
      // dropped, a RAID 5 candidate of 10 is kept, and a RAID 5 candidate of 6 is dropped.
      if((!m_ExcludeRaidZero || 
         (m_FreeExtentVolumeCandidateInfos[k].getFreeExtentInfo().
                                              getVolumeGroupInfo().
                                              getRaidLevel().getValue() != 0)) &&
         (m_FreeExtentVolumeCandidateInfos[k].getRawSize() >= m_MinimumVolumeSize))
      {
        m_FreeExtentsForJList.addElement(new FreeCapacity(
                                  m_FreeExtentVolumeCandidateInfos[k]));
      }
    }

    // if a default volume group is specified, choose its largest
    // free extent as the default
    if ((m_DefaultVolumeGroup != null) &&
        (m_DefaultVolumeGroup != null) &&
        m_DefaultVolumeGroup.getContainsFreeExtents())
    {
      // Among rows whose group reference equals the default group's, the largest raw size wins.
      // With sizes 5 then 9 the extent of 9 is chosen; for equal sizes the first one stays,
      // because the comparison is strict.
      for (int k=0; k<m_FreeExtentsForJList.getSize(); k++)
      {
        FreeCapacity freeCapacity = (FreeCapacity)
              m_FreeExtentsForJList.elementAt(k);
        if (m_DefaultVolumeGroup.getReference().equals(
              freeCapacity.mi_FreeExtent.getVolumeGroupInfo().getReference()) &&
              (freeCapacity.mi_VolumeCandidate.getRawSize() > amt))
        {
          m_DefaultFreeExtent = freeCapacity.mi_FreeExtent;
          amt = freeCapacity.mi_VolumeCandidate.getRawSize();
        }
      }
    }

    // check if any unconfigured capacity exists which is of sufficient size for creating the new volume
    HashMap driveCountByRawCapacityHashMap = SamUtilities.buildDriveCountHashMap(m_Facade.getStorageArrayInfo().getDriveInfos());

    // Drives are grouped by raw capacity to decide whether unconfigured capacity of at least the
    // minimum size exists.
    m_IsUnconfiguredCapacityPresent = SamUtilities.isUnconfiguredCapacityPresent(m_Facade,
                                                                                 driveCountByRawCapacityHashMap,
                                                                                 m_MinimumVolumeSize,
                                                                                 m_ExcludeRaidZero);

    // Enable the radiobutton only if there is unconfigured capacity avaliable
    // of at least the minimum volume size.
    m_UnConfiguredRadioButton.setEnabled(m_IsUnconfiguredCapacityPresent);

    if((m_DefaultUnconfiguredCapacity) &&
       (m_UnConfiguredRadioButton.isEnabled()))
    {
      // When unconfigured capacity is preferred, the free-capacity button stays usable only if the
      // list has rows, while the list itself is disabled and cleared in both cases.
      if(m_FreeExtentsForJList.getSize() > 0)
      {
        m_FreeCapacityRadioButton.setEnabled(true);
      }
      else
      {
        m_FreeCapacityRadioButton.setEnabled(false);
        m_FreeExtentJList.setEnabled(false);
      }
      
      m_FreeExtentJList.setEnabled(false);
      m_FreeExtentJList.clearSelection();
      m_UnConfiguredRadioButton.setSelected(true);

      ((ParentModalDialog) m_Parent).
            getInitialFocusComponent().requestFocus();
    }
    else if (m_FreeExtentsForJList.getSize() > 0)
    {
      // Rows are matched to the default extent by reference. If none matches, no row is selected
      // and the radio buttons keep their current state.
      if (m_DefaultFreeExtent != null)
      {
        for (int i=0; i < m_FreeExtentsForJList.size(); i++)
        {
          FreeExtentInfo freeExtent = ((FreeCapacity)
                  m_FreeExtentsForJList.elementAt(i)).mi_FreeExtent;

          if (m_DefaultFreeExtent.getReference().equals(freeExtent.getReference()))
          {
            m_FreeCapacityRadioButton.setSelected(true);
            m_UnConfiguredRadioButton.setSelected(false);
            m_FreeExtentJList.setSelectedIndex(i);
            m_FreeExtentJList.ensureIndexIsVisible(i);

            break;
          }
        }
      }
      else
      {
        // With no default extent, the first row is selected, which through valueChanged makes its
        // candidate the current one.
        m_FreeExtentJList.setSelectedIndex(0);
        // choose free space as the default
        m_FreeCapacityRadioButton.setSelected(true);
        m_FreeCapacityRadioButton.setEnabled(true);
      }
      
      m_FreeExtentJList.setEnabled(true);
      m_FreeExtentJList.requestFocus();
    }
    else
    {
      // With no free-extent rows and no preference for unconfigured capacity, the unconfigured
      // button is selected even when it is disabled.
      m_FreeCapacityRadioButton.setEnabled(false);
      m_FreeExtentJList.setEnabled(false);
      m_FreeExtentJList.clearSelection();
      m_UnConfiguredRadioButton.setSelected(true);

      ((ParentModalDialog) m_Parent).
          getInitialFocusComponent().requestFocus();
    }

    // A new volume group is reported only when the unconfigured button is enabled and selected.
    // With no unconfigured capacity and an empty list, it is selected but disabled, so this gives
    // false and the candidate stays null.
    setNewVolumeGroup(m_UnConfiguredRadioButton.isEnabled() &&
                   m_UnConfiguredRadioButton.isSelected());

    // The flag is cleared before one final event, so listeners get a settled state after the
    // rebuild.
    m_IsValueAdjusting = false;

    fireListSelectionEvent();
  }

  /**
    Contains the logical strucure value to be placed inthe list and the displayed
    string.
   */
  private class FreeCapacity
  {
    /**
     * Extent of the wrapped candidate; done and valueChanged compare or copy it by reference.
     */
    FreeExtentInfo mi_FreeExtent;
    VolumeCandidateInfo mi_VolumeCandidate;
  
    /**
     * Text the renderer shows for this row, built once when the wrapper is created.
     */
    String mi_DisplayString;

    final static int ONE_GIGA_BYTE = 1024*1024*1024;
  
    public FreeCapacity(VolumeCandidateInfo volumeCandidate)
    {
      mi_FreeExtent = volumeCandidate.getFreeExtentInfo();
      mi_VolumeCandidate = volumeCandidate;
  
      VolumeGroupInfo volumeGroup = mi_FreeExtent.getVolumeGroupInfo();
  
      long freeSpaceCapacity = mi_FreeExtent.getRawCapacity();  
  
      // Shows the extent's raw capacity, which may differ from the candidate's raw size used for
      // filtering.
      mi_ThreeArguments[0] = new DisplayCapacity().format(freeSpaceCapacity);
  
      mi_ThreeArguments[1] = volumeGroup.getUserAssignedLabel();
  
      // The RAID level display value comes from a helper that is given both the storage array and
      // the group, not read directly from the group.
      mi_ThreeArguments[2] = Integer.toString(SamUtilities.
                                              getRAIDLevelDisplayValue(m_Facade.getStorageArrayInfo(),
                                              volumeGroup));
  
      mi_DisplayString = MessageFormat.format(Resource.getString("CREATE_VOLUME_FREE_EXTENT"),
                                              mi_ThreeArguments);
    }
  
    /**
     * Field initializers run before the constructor body whatever their place in the source, so
     * this array exists when the constructor fills it.
     */
    Object[] mi_ThreeArguments = new Object[3];
  
  }
  
  /**
   * Renders every row with the same free-capacity icon and the wrapper's display string.
   */
  private class SelectFreeCapListRenderer extends DefaultListCellRenderer
  {
  
    private Icon mi_LabelIcon;
  
    public SelectFreeCapListRenderer()
    {
      super();
  
      // The icon is loaded once and reused for every row.
      mi_LabelIcon = Resource.getIcon("ICON_FREE_CAPACITY");
  
    }
  
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
      // The superclass call applies selection colors and focus styling; the icon and text are then
      // replaced.
      super.getListCellRendererComponent(list, value, index, isSelected,
                                         cellHasFocus);
  
      // display the free capacity icon
      setIcon(mi_LabelIcon);
  
      // Text is looked up by index in the panel's model rather than taken from value; an index out
      // of range keeps the superclass text.
      if ((index >-1) && (index < m_FreeExtentsForJList.size()))
      {
        setText(((FreeCapacity)m_FreeExtentsForJList.elementAt(index)).
                                                     mi_DisplayString);
      }
  
      return this;
    }
  }
}
