/*
 * Fills a JList with a storage array's volume groups, each followed by its volumes in
 * sector-offset order and optionally their snapshots, then renders those rows and controls which
 * of them can be selected. buildListData reads everything through the StorageArrayFacade and
 * appends rows to the inherited m_ListData. customizeListPanel then attaches the renderer and one
 * of two selection models to m_List, so m_VGHighlightVolume must be set before it runs. Both
 * selection models read the dialog's fields: the plain one allows either group rows or volume
 * rows, depending on m_isVolumeGroupSelectable; the other records chosen groups in
 * m_SelectedVolumeGroups and shows their volumes as selected. setVisible then selects and scrolls
 * to the initial object.
 */
package zaltevo.v1015api00.sam.volume;

import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.jal.VolumeInterface;
import zaltevo.v1015api00.sam.util.DisplayCapacity;
import zaltevo.v1015api00.sam.util.GlobalListPropertiesDialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public abstract class GlobalVolumeListPropertiesDialog extends GlobalListPropertiesDialog
{
    private StorageArrayFacade m_Facade;
    /**
     * Groups chosen in group-highlight mode. Entries are added and removed as a side effect of
     * VolumeGroupDeletionListSelectionModel.isSelectedIndex, which also reads the set to decide
     * which volume rows appear selected.
     */
    protected HashSet m_SelectedVolumeGroups = new HashSet();
    /**
     * Row object to select once the dialog is shown; JList.setSelectedValue finds it by equals.
     */
    protected Object m_SelectedVolume;
    /**
     * This initial model is replaced in customizeListPanel; it is built from whatever the
     * inherited m_ListData holds once the superclass constructor has returned.
     */
    public ListSelectionModel m_ListSelectionModel = new GlobalVolumePropertiesListSelectionModel(this, m_ListData);
    /**
     * Only the last constructor sets this; both selection models use it to decide whether group
     * rows or volume rows are selectable.
     */
    private boolean m_isVolumeGroupSelectable = false;
    /**
     * When true at the time customizeListPanel runs, the group-highlight selection model is
     * installed instead of the plain one.
     */
    public boolean m_VGHighlightVolume = false;

    /**
     * Group-highlight selection: selecting a group row makes every volume and snapshot row of that
     * group read as selected.
     */
    static class VolumeGroupDeletionListSelectionModel extends DefaultListSelectionModel
    {
        private Vector m_ListData;
        private final GlobalVolumeListPropertiesDialog dialog;

        public VolumeGroupDeletionListSelectionModel(final GlobalVolumeListPropertiesDialog dialog, Vector list)
        {
            super();
            this.dialog = dialog;
            m_ListData = list;
        }

        public boolean isSelectedIndex(int index)
        {
            boolean returnVal = false;
            // Group rows use the real selection only when groups are selectable. Every other row
            // takes its state from m_SelectedVolumeGroups, so its own selection bit is ignored. A
            // group row, when groups are not selectable, matches neither inner branch and reads as
            // unselected.
            if (!(m_ListData.elementAt(index) instanceof VolumeGroupInfo) || !dialog.m_isVolumeGroupSelectable)
            {
                if (m_ListData.elementAt(index) instanceof VolumeInfo)
                {
                    VolumeInfo v = (VolumeInfo) m_ListData.elementAt(index);
                    // Groups are matched with compareTo rather than equals, so a volume reads as
                    // selected when its group compares equal to any stored group.
                    for (Iterator e = dialog.m_SelectedVolumeGroups.iterator(); e.hasNext();)
                    {
                        VolumeGroupInfo vg = (VolumeGroupInfo) e.next();
                        if (vg.compareTo(v.getVolumeGroupInfo()) == 0)
                            returnVal = true;
                    }
                }
                else if (m_ListData.elementAt(index) instanceof SnapshotVolumeInfo)
                {
                    // A snapshot row's group is taken from its base volume, cast to VolumeInfo.
                    VolumeGroupInfo vg = ((VolumeInfo) ((SnapshotVolumeInfo) m_ListData.elementAt(index)).getBaseVolumeInfo())
                                        .getVolumeGroupInfo();
                    for (Iterator e = dialog.m_SelectedVolumeGroups.iterator(); e.hasNext();)
                    {
                        VolumeGroupInfo v = (VolumeGroupInfo) e.next();
                        if (v.compareTo(vg) == 0)
                            returnVal = true;
                    }
                }

            }
            else
            {
                // Reading a group row also records it: the set gains the group while it is
                // selected and loses it when it is not. The set is therefore only current for
                // group rows queried since the last selection change.
                returnVal = super.isSelectedIndex(index);

                VolumeGroupInfo vg = (VolumeGroupInfo) m_ListData.elementAt(index);
                if (returnVal)
                {
                    if (!dialog.m_SelectedVolumeGroups.contains(vg))
                        dialog.m_SelectedVolumeGroups.add(vg);
                }
                else
                    dialog.m_SelectedVolumeGroups.remove(vg);
            }
            

            return returnVal;
        }
    }
    
    /**
     * Unlike the other constructors, this one puts a titled border on the inherited action panel;
     * the others pass a title and mnemonic to the superclass instead.
     */
    public GlobalVolumeListPropertiesDialog(StorageArrayFacade facade, Window parent, Object initialSelection)
    {
        super(parent);
        m_Facade = facade;
        m_SelectedVolume = initialSelection;
        m_ListActionPanel.setBorder(new TitledBorder(Resource.getString("GLOBAL_VOLUME_PROP_LIST_TITLE")));
    }

    public GlobalVolumeListPropertiesDialog(StorageArrayFacade facade, Window parent, Object initiallySelectedVolume,
                    String dialogTitle, char mnemonic)
    {
        super(parent, dialogTitle, mnemonic);
        m_Facade = facade;
        m_SelectedVolume = initiallySelectedVolume;
    }

    /**
     * The only constructor that lets group rows be selected instead of volume rows.
     */
    public GlobalVolumeListPropertiesDialog(StorageArrayFacade facade, Window parent, Object initiallySelectedVolume,
            boolean isVolumeGroupSelectable, String dialogTitle, char mnemonic)
    {
        super(parent, dialogTitle, mnemonic);
        m_Facade = facade;
        m_isVolumeGroupSelectable = isVolumeGroupSelectable;
        m_SelectedVolume = initiallySelectedVolume;
    }

    /**
     * Builds the list without snapshot rows.
     */
    public void buildListData()
    {
        buildListData(false);
    }

    /**
     * <p>
     * This method sorts all volume groups and volumes into the table model array
     * </p>
     */
    public void buildListData(boolean includeSnapshot)
    {
        // Rows are appended to m_ListData and nothing here clears it, so a second call lists every
        // row again.
        final StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
        Vector volGroupTempVect = new Vector();
        VolumeGroupInfo[] volGroupArray = saInfo.getVolumeGroupInfos();
        // Groups are listed in their Comparable order.
        Arrays.sort(volGroupArray);
        volGroupTempVect.addAll(Arrays.asList(volGroupArray));
        for (int i = 0; i < volGroupTempVect.size(); i++) // step through the vector one by one, creating a temp vector
        // where everything is sorted based on offset
        {
            // Add only volume groups in one of the states listed below

            int state = ((VolumeGroupInfo) volGroupTempVect.elementAt(i)).getVolumeGroupState(m_Facade.getStorageArrayInfo());
            // Only groups whose state is 1, 4, 5 or 6 are shown; the volumes of a skipped group
            // are skipped too.
            if (state == 1 || state == 5
                    || state == 6 || state == 4)
            {

                // Add the volume group to the renderer

                m_ListData.addElement(volGroupTempVect.elementAt(i));

                // Now grab the child volumes of the volume group and sort them based on offset

                VolumeInfo[] volArray = saInfo.getVolumeInfosInVolGroup(((VolumeGroupInfo) volGroupTempVect.elementAt(i))
                                .getVolumeGroupRef());
                // Insertion sort by sector offset: each volume goes before the first placed volume
                // with a larger offset, or at the end. For offsets 100, 50, 300: 100 is appended,
                // 50 goes in at index 0, and 300 passes both and is appended, giving 50, 100, 300.
                Vector volTempVect = new Vector();

                for (int j = 0; j < volArray.length; j++) // step through the vector one by one, adding to the right
                // spot based on offset
                {
                    int k;
                    for (k = 0; k < volTempVect.size(); k++)
                    {
                        // Only entries accepted by JALUtil.isVolumeInfo are compared, so snapshot
                        // rows already placed between volumes are stepped over.
                        if (JALUtil.isVolumeInfo(volTempVect.elementAt(k)))
                        {
                            VolumeInfo tempVolInfo = (VolumeInfo) volTempVect.elementAt(k);
                            // Strict less-than: a volume with an offset equal to a placed one goes
                            // after it, keeping arrival order.
                            if (volArray[j].getSectorOffset() < tempVolInfo.getSectorOffset())
                            {
                                volTempVect.insertElementAt(volArray[j], k);

                                if (includeSnapshot)
                                {
                                    SnapshotVolumeInfo[] snapshotVolArray = saInfo.getSnapshotVolumeInfosInVolume(volArray[j]
                                                    .getVolumeRef());
                                    if (snapshotVolArray != null && snapshotVolArray.length > 0)
                                    {
                                        for (int s = 0; s < snapshotVolArray.length; s++)
                                        {
                                            // The snapshots go at k+1, k+2 and so on, directly
                                            // after their base volume. The break then stops the
                                            // scan so the new rows are not compared again.
                                            volTempVect.insertElementAt(snapshotVolArray[s], k + s + 1);
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }

                    // k equals the size only when no larger offset was found, which includes the
                    // first volume of a group, when the vector is still empty.
                    if (k == volTempVect.size()) // didn't add the element in the above for loop
                    {
                        volTempVect.addElement(volArray[j]);
                        if (includeSnapshot)
                        {
                            SnapshotVolumeInfo[] snapshotVolArray = saInfo.getSnapshotVolumeInfosInVolume(volArray[j].getVolumeRef());
                            if (snapshotVolArray != null && snapshotVolArray.length > 0)
                            {
                                for (int s = 0; s < snapshotVolArray.length; s++)
                                {
                                    // k is the old size and therefore the index of the volume just
                                    // appended, so its snapshots land right after it.
                                    volTempVect.insertElementAt(snapshotVolArray[s], k + s + 1);
                                }
                            }
                        }
                    }
                }

                // Now everything is sorted; copy the child volumes into volumes vector for display

                for (int j = 0; j < volTempVect.size(); j++)
                {
                    // Each group row is followed directly by its sorted volumes, which is the
                    // layout the renderer's indentation relies on.
                    m_ListData.addElement(volTempVect.elementAt(j));
                }
            }
        }
    }

    /**
     * Customize the GlobalVolumesPropertiesListPanel
     */
    protected void customizeListPanel()
    {
        m_List.setCellRenderer(new GlobalVolumePropertiesListCellRenderer(this));
        // Only the group-highlight model gets ListListener, which refreshes m_SelectedVolumeGroups
        // and repaints after each selection change.
        if (m_VGHighlightVolume)
        {
            m_ListSelectionModel = new VolumeGroupDeletionListSelectionModel(this, m_ListData);
            m_ListSelectionModel.addListSelectionListener(new ListListener());
        }
        else
        {
            m_ListSelectionModel = new GlobalVolumePropertiesListSelectionModel(this, m_ListData);
        }
        // The model is installed before setSelectionMode because JList applies the mode to its
        // current model.
        m_List.setSelectionModel(m_ListSelectionModel);
        m_List.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // The list shows the same Vector the selection models index into, so their indexes match
        // the displayed rows.
        m_List.setListData(m_ListData);

        // Enforce a minimum width for the global volume properties list
        if (m_ListScrollPane.getPreferredSize().width < 250)
        {
            // Keeps the current preferred height and widens the scroll pane to at least 250
            // pixels.
            m_ListScrollPane.setPreferredSize(new Dimension(250, m_ListScrollPane.getPreferredSize().height));
        }
    }
    
    /**
     * Override <i>setVisible</i> so the initial volume can be selected
     */
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        final JList list = m_List;
        if (visible)
        {
            // Scroll the list to the selected volume, if any
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    // Queued on the event thread; passing true also scrolls the row into view.
                    // Under the plain model, a row of the kind that may not be selected still
                    // reads as unselected after this call.
                    list.setSelectedValue(m_SelectedVolume, true);
                }
            });
        }
    }

    /** Listener for the global volume properties list */
    class ListListener implements ListSelectionListener
    {

        /**
         * Listener for the global volume properties list changes to determine its state
         */
        public void valueChanged(ListSelectionEvent e)
        {
            // The two ends of the changed range are queried only for isSelectedIndex's side effect
            // of updating m_SelectedVolumeGroups when they are group rows.
            int startRow = ((ListSelectionEvent) e).getFirstIndex();
            int endRow = ((ListSelectionEvent) e).getLastIndex();

            m_ListSelectionModel.isSelectedIndex(startRow);
            m_ListSelectionModel.isSelectedIndex(endRow);

            // A full repaint redraws the volume rows whose derived selection may have changed,
            // since they lie outside the event's range.
            m_List.repaint();
        }
    }

    /**
     * Only one kind of row is selectable at a time: group rows when m_isVolumeGroupSelectable is
     * true, volume and snapshot rows otherwise. The other kind always reads as unselected.
     */
    protected static class GlobalVolumePropertiesListSelectionModel extends DefaultListSelectionModel
    {
        private Vector m_ListData;
        private final GlobalVolumeListPropertiesDialog dialog;

        public GlobalVolumePropertiesListSelectionModel(final GlobalVolumeListPropertiesDialog dialog, Vector list)
        {
            super();
            this.dialog = dialog;
            m_ListData = list;
        }

        public boolean isSelectedIndex(int index)
        {
            boolean returnVal = false;
            if (m_ListData.elementAt(index) instanceof VolumeGroupInfo)
            {
                // if group selection not allowed don't select anything
                if (dialog.m_isVolumeGroupSelectable)
                    returnVal = super.isSelectedIndex(index);
            }
            else
            // Volumes are selectable only when group selection is not allowed
            if (!dialog.m_isVolumeGroupSelectable)
                returnVal = super.isSelectedIndex(index);

            return returnVal;
        }
    }

    /**
     * <p>
     * This class provides the cell renderer for rendering the all volumes list in the storage array properties.
     * </p>
     */
    public static class GlobalVolumePropertiesListCellRenderer extends DefaultListCellRenderer
    {
        /**
         * Bold "Dialog" font at the size of the first rendered cell's font; it is created once and
         * reused for every group row.
         */
        private Font m_Font;
        private final GlobalVolumeListPropertiesDialog dialog;

        public GlobalVolumePropertiesListCellRenderer(final GlobalVolumeListPropertiesDialog dialog)
        {
            this.dialog = dialog;
        }
        
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                        boolean cellHasFocus)
        {
            // The superclass returns this renderer itself, with its font and border reset from the
            // list. The font and border set below therefore last for this cell only.
            Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            // First determine whether this is a volume group or volume that
            // will be rendered
            String text = "";
            // Slots for the volume format: kind, display label and capacity; group rows use only
            // the first.
            Object[] arguments = new Object[3];

            if (m_Font == null)
            {
                m_Font = c.getFont();
                m_Font = new Font("Dialog", Font.BOLD, m_Font.getSize());
            }

            if (value instanceof VolumeGroupInfo)
            {
                // Render the volume group
                arguments[0] = ((VolumeGroupInfo) value).getUserAssignedLabel();
                // Group rows are bold and flush left.
                text = MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_LIST_GROUP"), arguments);
                c.setFont(m_Font);
                setBorder(new EmptyBorder(0, 0, 0, 0));
            }
            else
            {   
                // The kind comes from the volume type: 1 is a snapshot, 2 is access, and type 0 is
                // split by role. Any other type leaves the slot null.
                if (((VolumeInterface)value).getVolumeType() == 1)
                    arguments[0] = "Snapshot";
                else if (((VolumeInterface)value).getVolumeType() == 0)
                {
                    // Role 2 is tested before role 6, so a volume with both roles is labelled by
                    // role 2.
                    if (((VolumeInterface)value).hasVolumeRole(2))
                        arguments[0] = "RVM Repository";
                    else if (((VolumeInterface)value).hasVolumeRole(6))
                        arguments[0] = "Snapshot Repository";
                    else
                        arguments[0] = "Standard";
                }
                else if (((VolumeInterface)value).getVolumeType() == 2)
                    arguments[0] = "Access";
                
                arguments[1] = ((VolumeInterface)value).getDisplayLabel();
                arguments[2] = (new DisplayCapacity()).format(((VolumeInterface)value).getCapacity());
                // Volume rows get a 12-pixel left inset so they sit under their group.
                text = MessageFormat.format(Resource.getString("GLOBAL_VOLUME_PROP_LIST_VOLUME"), arguments);
                // Render the volume
                setBorder(new EmptyBorder(0, 12, 0, 0));
            }
            ((JLabel) c).setText(text);

            return c;
        }
    }
}
