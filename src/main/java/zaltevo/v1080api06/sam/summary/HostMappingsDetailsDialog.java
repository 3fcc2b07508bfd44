package zaltevo.v1080api06.sam.summary;

import zaltevo.v1080api06.sam.jal.LunMappingInfo;
import zaltevo.v1080api06.sam.mapping.MappingTableModel;
import zaltevo.v1080api06.sam.mapping.MappingTableRenderer;
import zaltevo.v1080api06.shared.GenericDetailsDialog;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.JLabel;

/**
 * This class models a dialog used to provide details to a list of host mappings
 * on a storage array.
 */
public class HostMappingsDetailsDialog extends GenericDetailsDialog
{
	/**
	 * The height, in pixels, of each row in the scroll table.
	 */
	private static final int ROW_HEIGHT = 20;

	/**
 	 * The percentage of column's width as a percentage of the total table's
 	 * width.
 	 */
	private static final int[] m_ColumnWidths = {30, 30, 10, 40, 30};


	/**
	 * Constructs the dialog box.
	 * @param owner the parent window that owns this dialog.
	 * @param mappings an array of host mappings from which the scroll table is
	 * constructed.
	 */
	public HostMappingsDetailsDialog(Window owner, LunMappingInfo[] mappings)
	{
		super(owner);
		// The mapping table model.
		MappingTableModel mappingModel = new MappingTableModel(true);
		JLabel mappingLabel = new JLabel();

	 	// Set the list of mappings to be displayed in the table.  At this point,
  		// all of the information for the table has been collected.
 		mappingModel.setObjectList(Arrays.asList(mappings));
		setTableModel(mappingModel);

		setTablePreferredColumnWidths(m_ColumnWidths);

		getTable().setIntercellSpacing(new Dimension(0, 0));
		getTable().setRowHeight(ROW_HEIGHT);
		getTable().setShowGrid(false);

		// Set the default cell renderer for the table.
		getTable().setDefaultRenderer(Object.class, new MappingTableRenderer());

	   	// Set the description of the mappings list, and the associated mapped to
    	// label.
		m_TableLabel.setText(Resource.getString("HOST_MAPPINGS_LIST_TABLE_TITLE"));
    	m_TableLabel.setDisplayedMnemonic(Resource.getChar("HOST_MAPPINGS_LIST_TABLE_MNEMONIC"));

	   	// Set the list of mapping information.
		mappingLabel.setText(
			MessageFormat.format(
    			Resource.getString("HOST_MAPPING_lIST_COUNT_TEXT"),
    			Integer.toString(mappings.length)));

		// Add the label's for the details dialog to the dialog box.
    	m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel,
    		BoxLayout.Y_AXIS));
    	m_CustomizableLabelPanel.add(mappingLabel);

    	// Set the title for the dialog box.
		setTitle(Resource.getString("HOST_MAPPING_LIST_TITLE"));
	}
}
