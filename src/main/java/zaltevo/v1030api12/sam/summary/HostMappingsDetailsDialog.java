package zaltevo.v1030api12.sam.summary;

import zaltevo.v1030api12.sam.jal.LunMappingInfo;
import zaltevo.v1030api12.sam.mapping.MappingTableModel;
import zaltevo.v1030api12.sam.mapping.MappingTableRenderer;
import zaltevo.v1030api12.shared.GenericDetailsDialog;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.JLabel;

/**
 * A modal dialog that displays a table containing detailed information about
 * LUN mappings.
 *
 */
public class HostMappingsDetailsDialog extends GenericDetailsDialog
{
    private static final int ROW_HEIGHT = 20;
    private static final int[] m_ColumnWidths = new int[] { 30, 30, 10, 40, 30 };

    /**
     * Constructor for HostMappingsDetailsDialog.
     *
     * @param inOwner Dialogs owner.
     * @param inMappings Array of LUN mappings to display.
     */
    public HostMappingsDetailsDialog(Window inOwner,
                                     LunMappingInfo[] inMappings)
    {
        super(inOwner);

        // Setup the custom table model and label.
        MappingTableModel mappingTableModel = new MappingTableModel(true);
        JLabel customizableLabel = new JLabel();

        // Add the LUN mappings to the table model.
        mappingTableModel.setObjectList(Arrays.asList(inMappings));

        // Add the table model to the GenericDetailsDialog.
        setTableModel(mappingTableModel);

        // Setup GenericDetailsDialog.
        setTablePreferredColumnWidths(m_ColumnWidths);
        getTable().setIntercellSpacing(new Dimension(0,0));
        getTable().setRowHeight(ROW_HEIGHT);
        getTable().setShowGrid(false);
        getTable().setDefaultRenderer(Object.class, new MappingTableRenderer());

        // Setup the menmonic and title of the table label.
        m_TableLabel.setText(Resource.getString("HOST_MAPPINGS_LIST_TABLE_TITLE"));
        m_TableLabel.setDisplayedMnemonic(Resource.getChar("HOST_MAPPINGS_LIST_TABLE_MNEMONIC"));

        // Setup the label for the host mapping count.
        customizableLabel.setText(MessageFormat.format(Resource.getString("HOST_MAPPING_lIST_COUNT_TEXT"), 
                                  new Object[] { Integer.toString(inMappings.length)}));

        // Set the customizable panel layout.
        m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel, BoxLayout.Y_AXIS));

        // Add the label to the customiable label panel.
        m_CustomizableLabelPanel.add(customizableLabel);

        // Set the title of the dialog.
        setTitle(Resource.getString("HOST_MAPPING_LIST_TITLE"));
    }
}
