/*
 * Shows a modal dialog with a Close button that lists the volumes SamUtilities.getEligibleVolumes
 * returns for the given array and flash cache. A label above a scrolling table gives their count.
 * The constructor stores both inputs before it builds the content panel, because
 * createContentPanel and createViewVolumesTable read them. The table can be sorted, has row
 * selection turned off, and its viewport is sized to show ten rows.
 */
package zaltevo.v1153api1.sam.storage.flashcache;

import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.ObjectJTable;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Arrays;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

/*
 * Dialog listing the volumes eligible for flash cache
 *
 */
public class ViewFlashCacheEnabledVolumesDialog extends ParentModalDialogV2
{
    /**
     * The viewport height is set to show this many rows; any further rows scroll.
     */
    private static final int            VISIBLE_ROW_COUNT = 10;
    private ObjectJTable                m_VolumesTable;
    private VolumeListTableModel        m_VolumesTableModel;
    private StorageArrayInfo            m_StorageArrayInfo;
    private FlashCacheInfo              m_FlashCacheInfo;


    public ViewFlashCacheEnabledVolumesDialog(Window parent, StorageArrayInfo storageArrayInfo, FlashCacheInfo flashCacheInfo)
    {
        super(parent, DialogPanel.ButtonOption.CLOSE, null);
        // Both fields must be set before createContentPanel runs on the next lines, because it
        // reads them.
        m_StorageArrayInfo = storageArrayInfo;
        m_FlashCacheInfo = flashCacheInfo;

        setTitle(Resource.getString("VIEW_VOLUMES_TITLE"));
        setContentPanel(createContentPanel());
    }

    private ContentPanel createContentPanel()
    {
        ContentPanel contentPanel = new ContentPanel();
        // A Short.MAX_VALUE maximum lets the panel, and the table inside it, grow with the dialog.
        contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));
        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);

        ObjectJTable volumesTable = createViewVolumesTable();
        JScrollPane scrollPane = new JScrollPane(volumesTable);

        // The eligible volume count is passed as argument 0 to the USED_VOLUMES pattern.
        JLabel usedVolumesLabel = new JLabel(MessageFormat.format(Resource.getString("USED_VOLUMES"), SamUtilities.getEligibleVolumes(m_StorageArrayInfo, m_FlashCacheInfo).length));
        usedVolumesLabel.setDisplayedMnemonic(Resource.getChar("USED_VOLUMES_MNEMONIC"));
        // With the mnemonic and setLabelFor together, the mnemonic key moves focus to the table.
        usedVolumesLabel.setLabelFor(volumesTable);

        // Horizontally the label and the scroll pane share one parallel group, so they line up one
        // above the other.
        layout.setHorizontalGroup(
            layout.createParallelGroup()
            .addComponent(usedVolumesLabel)
            .addComponent(scrollPane)
        );

        // Vertically the label comes first, then a related-size gap, then the table.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(usedVolumesLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(scrollPane)
        );

        return contentPanel;
    }

    private ObjectJTable createViewVolumesTable()
    {
        m_VolumesTableModel = new VolumeListTableModel(Arrays.asList(SamUtilities.getEligibleVolumes(m_StorageArrayInfo, m_FlashCacheInfo)), m_StorageArrayInfo);
        // The model's constructor keeps only the array info, so the rows reach the model only
        // through this setObjectList call.
        m_VolumesTableModel.setObjectList(Arrays.asList(SamUtilities.getEligibleVolumes(m_StorageArrayInfo, m_FlashCacheInfo)));
        m_VolumesTable = new ObjectJTable(m_VolumesTableModel);
        // Clicking a header sorts the rows; cells sort as text because the model reports String
        // for every column.
        m_VolumesTable.setAutoCreateRowSorter(true);

        // Do not allow row selection
        m_VolumesTable.setRowSelectionAllowed(false);

        // Set the row and column sizes
        m_VolumesTable.setTableRowAndColumnSizes();
        // The width is the table's preferred width and the height is the row height times ten, so
        // 16-pixel rows give a 160-pixel viewport.
        m_VolumesTable.setPreferredScrollableViewportSize(new Dimension(m_VolumesTable.getPreferredSize().width,
            m_VolumesTable.getRowHeight() * VISIBLE_ROW_COUNT));
        return m_VolumesTable;
    }
}
