package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/***************************************************************************
 * The content of the <i>Select Free Capacity</i> dialog. This dialog allows the user to select
 * the free capacity (storage extent) of a volume group.
 */
public class SelectFreeSpaceContentPanel extends ModelContentPanel
{

  /*==========================================================================*/
  /* Constants
  /*==========================================================================*/

  /** Row count */
  private static final int ROW_COUNT = 8;

  /*==========================================================================*/
  /* Member variables
  /*==========================================================================*/

  /** The model */
  private SelectFreeSpaceModel m_Model;

  /** The list of free capacity extents */
  private JList m_FreeCapacityList;


  /*==========================================================================*/
  /* Constructor
  /*==========================================================================*/

  public SelectFreeSpaceContentPanel(SelectFreeSpaceModel model)
  {
    super(false);
    m_Model = model;

    initializeComponents();

    setHelpString("GUID-06099DBD-79DB-4289-B7A2-A5B4511693C0");
  }


  /*==========================================================================*/
  /* Public methods
  /*==========================================================================*/

  /***************************************************************************
   * @see ModelContentPanel#refresh()
   */
  @Override
  public void refresh()
  {
    Object selectedExtent = m_FreeCapacityList.getSelectedValue();

    m_FreeCapacityList.setListData(getFreeExtents(m_Model.getVolumeGroup()));

    if (selectedExtent == null)
      m_FreeCapacityList.setSelectedIndex(0);
    else
      m_FreeCapacityList.setSelectedValue(selectedExtent, true);
  }

  /***************************************************************************
   * @see ModelContentPanel#updateModel(boolean)
   */
  @Override
  public boolean updateModel(boolean validate)
  {
    if (validate)
    {
      if (!isDataValid())
        return false;
    }

    m_Model.setFreeExtent((FreeExtentInfo)m_FreeCapacityList.getSelectedValue());
    return true;
  }


  /*==========================================================================*/
  /* Private methods
  /*==========================================================================*/

  /***************************************************************************
   * Initialize the components that are displayed in the dialog.
   */
  private void initializeComponents()
  {
    JLabel infoIcon = new JLabel(Resource.getIcon("SELECT_FREE_CAPACITY_ICON"));
    JLabel mainLabel = new JLabel(MessageFormat.format(
        Resource.getString("SELECT_FREE_SPACE_FREE_CAPACITY_INTRO_FORMAT"),
        m_Model.getVolumeGroup().getUserAssignedLabel()));
    JLabel listLabel = new JLabel(Resource.getString("SELECT_FREE_SPACE_FREE_CAPACITY_LABEL"));
    listLabel.setDisplayedMnemonic(Resource.getChar("SELECT_FREE_SPACE_FREE_CAPACITY_MNEMONIC"));
    m_FreeCapacityList = new JList(getFreeExtents(m_Model.getVolumeGroup()));
    m_FreeCapacityList.setPrototypeCellValue(m_FreeCapacityList.getModel().getElementAt(0));
    m_FreeCapacityList.setCellRenderer(new FreeCapacityListRenderer());
    m_FreeCapacityList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    listLabel.setLabelFor(m_FreeCapacityList);
    JScrollPane pane = new JScrollPane(m_FreeCapacityList);
    int preferredHeight = ROW_COUNT * m_FreeCapacityList.getFixedCellHeight();

    //
    // Layout this panel
    //
    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);

    //
    // Layout horizontal group
    //
    layout.setHorizontalGroup(layout.createSequentialGroup()
        .addComponent(infoIcon)
        .addGroup(layout.createParallelGroup()
          .addComponent(mainLabel)
          .addComponent(listLabel)
          .addComponent(pane)));

    //
    // Layout vertical group
    //
    layout.setVerticalGroup(layout.createParallelGroup()
        .addComponent(infoIcon)
        .addGroup(layout.createSequentialGroup()
          .addComponent(mainLabel)
          .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
          .addComponent(listLabel)
          .addComponent(pane,
              preferredHeight, preferredHeight, Short.MAX_VALUE)));

    layout.setAutoCreateGaps(true);

    //
    // Add listeners
    //
    m_FreeCapacityList.addListSelectionListener(new ListSelectionListener()
    {
      @Override
      public void valueChanged(ListSelectionEvent e)
      {
        // Ignore the event while the selection is still adjusting (such as dragging mouse)
        if (e.getValueIsAdjusting())
          return;

        FreeExtentInfo freeExtent = (FreeExtentInfo)m_FreeCapacityList.getSelectedValue();
        setDataValid(freeExtent != null);
        m_Model.setFreeExtent(freeExtent);
      }
    });

    //
    // Make sure a selection is made
    //
    m_FreeCapacityList.setSelectedIndex(0);
  }

  /***************************************************************************
   * Gets the set of free capacity extents to display.
   * @param volumeGroupInfo The volume group containing the free extents
   * @return the free capacity extents, largest first, then by sector offset.
   */
  private Vector<FreeExtentInfo> getFreeExtents(VolumeGroupInfo volumeGroupInfo)
  {
    Vector<FreeExtentInfo> freeExtents = new Vector<FreeExtentInfo>(Arrays.asList(
        m_Model.getStorageArrayInfo().
        getFreeExtentInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef())));
    Collections.sort(freeExtents, new Comparator<FreeExtentInfo>()
    {

      @Override
      public int compare(FreeExtentInfo one, FreeExtentInfo two)
      {
        if (one.getRawCapacity() > two.getRawCapacity())
          return -1;

        if (one.getRawCapacity() < two.getRawCapacity())
          return 1;

        if (one.getSectorOffset() > two.getSectorOffset())
          return 1;

        if (one.getSectorOffset() < two.getSectorOffset())
          return -1;

        return 0;
      }
    });
    return freeExtents;
  }


  /*==========================================================================*/
  /* Internal handler
  /*==========================================================================*/

  /***************************************************************************
   * Renderer for the list of free capacity extents.
   */
  private class FreeCapacityListRenderer extends DefaultListCellRenderer
  {

    /***********************************************************************
     * @see DefaultListCellRenderer#getListCellRendererComponent(JList,
     *      Object, int, boolean, boolean)
     */
    @Override
    public Component getListCellRendererComponent(JList list, Object value,
        int index, boolean isSelected, boolean cellHasFocus)
    {
      String label;

      if (value instanceof FreeExtentInfo)
      {
        label = MessageFormat.format(
            Resource.getString("SELECT_FREE_SPACE_EXTENT_FORMAT"),
            DisplayCapacity.format(((FreeExtentInfo)value).getRawCapacity(), true).toString());
      }
      else
      {
        assert(false) : value;
        label = "";
      }

      super.getListCellRendererComponent(list, label, index, isSelected, cellHasFocus);
      setIcon(Resource.getIcon("ICON_FREE_CAPACITY"));
      return this;
    }
  }


  /*==========================================================================*/
  /* Helper interface
  /*==========================================================================*/

  /***************************************************************************
   * Model needed to execute this content panel.
   */
  public interface SelectFreeSpaceModel
  {
    /**********************************************************************
     * Get the {@link StorageArrayInfo} needed to get the data to display.
     * @return the storage array info.
     */
    public StorageArrayInfo getStorageArrayInfo();

    /**********************************************************************
     * Get the {@link VolumeGroupInfo} containing the free extents.
     * @return the volume group.
     */
    public VolumeGroupInfo getVolumeGroup();

    /**********************************************************************
     * Set the free extent selected by the user.
     * @param extent the selected extent.
     */
    public void setFreeExtent(FreeExtentInfo extent);
  }
}
