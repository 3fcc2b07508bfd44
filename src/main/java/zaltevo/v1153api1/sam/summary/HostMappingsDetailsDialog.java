package zaltevo.v1153api1.sam.summary;

import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.mapping.MappingTableModel;
import zaltevo.v1153api1.shared.GenericDetailsDialog;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.JLabel;

/**
 * Creates a details dialog for host mappings.
 *
 */
public class HostMappingsDetailsDialog extends GenericDetailsDialog
{
	/**
	 * HostMappingsDetailsDialog CONSTRUCTOR()
	 * @param parent The parent window that this dialog is being created within.
	 * @param tableData The data that will be displayed within this dialog.
	 */
	public HostMappingsDetailsDialog(Window parent,
									 LunMappingInfo[] tableData)
	{
		// Call the super constructor passing in the parent window
		super(parent);

		// Create a new mapping table model
		MappingTableModel tableModel = new MappingTableModel(true);
		JLabel mappingCount = new JLabel();

		// Set the table model to contain the read only data.
		tableModel.setObjectList(Arrays.asList(tableData));

		// Size the table appropriately based on the data.
		setTableModel(tableModel);
		getTable().setShowGrid(false);
		getTable().setTableRowAndColumnSizes();
		getTable().setPreferredScrollableViewportSize(new Dimension(getTable().getPreferredSize().width,
																	getTable().getPreferredSize().height));
		m_TableLabel.setText(Resource.getString("HOST_MAPPINGS_LIST_TABLE_TITLE"));
		m_TableLabel.setDisplayedMnemonic(Resource.getChar("HOST_MAPPINGS_LIST_TABLE_MNEMONIC"));

		mappingCount.setText(MessageFormat.format(Resource.getString("HOST_MAPPING_lIST_COUNT_TEXT"),
												  Integer.toString(tableData.length)));
		m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel,
														 BoxLayout.Y_AXIS));
		m_CustomizableLabelPanel.add(mappingCount);

		// Set the title of this dialog
		setTitle(Resource.getString("HOST_MAPPING_LIST_TITLE"));
	}
}
