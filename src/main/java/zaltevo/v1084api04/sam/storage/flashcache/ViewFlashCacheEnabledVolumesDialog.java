/*
 * Shows, in a modal dialog with only a Close button, the volumes that
 * SamUtilities.getEligibleVolumes returns for one storage array and one flash cache. The
 * constructor stores both inputs before building the content. createContentPanel gets the table
 * from createViewVolumesTable and adds a label whose count comes from the same lookup. Rows cannot
 * be selected, but columns can be sorted.
 */
package zaltevo.v1084api04.sam.storage.flashcache;

import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.ObjectJTable;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Arrays;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

public class ViewFlashCacheEnabledVolumesDialog extends ParentModalDialogV2{

    private ObjectJTable m_VolumesTable;
    private VolumeListTableModel m_VolumesTableModel;
    private StorageArrayInfo m_StorageArrayInfo;
    private FlashCacheInfo m_FlashCacheInfo;
    /**
     * Number of rows the scroll pane is sized to show before it scrolls.
     */
    private static final int VISIBLE_ROW_COUNT = 10;

    public ViewFlashCacheEnabledVolumesDialog(Window parent, StorageArrayInfo arrayInfo, FlashCacheInfo flashCache)
    {
        super(parent, DialogPanel.ButtonOption.CLOSE, null);
        m_StorageArrayInfo = arrayInfo;
        m_FlashCacheInfo = flashCache;
        
        setTitle(Resource.getString("VIEW_VOLUMES_TITLE"));
        // Runs after both fields are set, because building the content reads them.
        setContentPanel(createContentPanel());
    }

    private ContentPanel createContentPanel() {
        ContentPanel contentPanel = new ContentPanel();
        // Short.MAX_VALUE in both directions lets GroupLayout stretch the panel as the dialog is
        // resized.
        contentPanel.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE));

        GroupLayout layout = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout);
        
        ObjectJTable volumeTable = createViewVolumesTable();
        JScrollPane volumeTableScrollPane = new JScrollPane(volumeTable);
        // The volume count is formatted into the USED_VOLUMES pattern, so with three eligible
        // volumes the argument substituted is 3.
        JLabel volumeTableLabel = new JLabel(MessageFormat.format(Resource.getString("USED_VOLUMES"), Integer
                .valueOf(SamUtilities.getEligibleVolumes(m_StorageArrayInfo,m_FlashCacheInfo).length)));
        volumeTableLabel.setDisplayedMnemonic(Resource.getChar("USED_VOLUMES_MNEMONIC"));
        // Pressing the mnemonic moves focus to the table rather than to the label.
        volumeTableLabel.setLabelFor(volumeTable);
        
        // @formatter:off
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addComponent(volumeTableLabel)
            .addComponent(volumeTableScrollPane));

        // The label sits above the table with a related gap, and the horizontal group gives both
        // of them the full panel width.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(volumeTableLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(volumeTableScrollPane));
        // @formatter:on
        
        return contentPanel;
    }
    
    private ObjectJTable createViewVolumesTable() {
        m_VolumesTableModel = new VolumeListTableModel(Arrays.asList(SamUtilities.getEligibleVolumes(m_StorageArrayInfo, m_FlashCacheInfo)), m_StorageArrayInfo);
        // The rows are loaded here because the model's constructor keeps only the array info and
        // does not store the list it is given.
        m_VolumesTableModel.setObjectList(Arrays.asList(SamUtilities.getEligibleVolumes(m_StorageArrayInfo, m_FlashCacheInfo)));
        m_VolumesTable = new ObjectJTable(m_VolumesTableModel);
        m_VolumesTable.setAutoCreateRowSorter(true);
        m_VolumesTable.setRowSelectionAllowed(false);
        m_VolumesTable.setTableRowAndColumnSizes();
        // The viewport height is the row height times 10, so 16-pixel rows give 160 pixels; the
        // width is the table's own preferred width.
        m_VolumesTable.setPreferredScrollableViewportSize(new Dimension(m_VolumesTable.getPreferredSize().width,
                (m_VolumesTable.getRowHeight() * VISIBLE_ROW_COUNT)));

        return m_VolumesTable;
    }
}
