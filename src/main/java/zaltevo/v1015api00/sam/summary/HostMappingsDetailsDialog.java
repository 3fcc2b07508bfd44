/*
 * Builds a details dialog listing the given LUN mapping records in a table, with a count label
 * above it. The constructor wraps the array in a MappingTableModel and installs it through the
 * inherited table setup. It registers a MappingTableRenderer as the default renderer for Object
 * cells, resolving Object's class once through classForName and caching it in a static field.
 */
package zaltevo.v1015api00.sam.summary;

import zaltevo.v1015api00.sam.jal.LunMappingInfo;
import zaltevo.v1015api00.sam.mapping.MappingTableModel;
import zaltevo.v1015api00.sam.mapping.MappingTableRenderer;
import zaltevo.v1015api00.shared.GenericDetailsDialog;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.JLabel;

public class HostMappingsDetailsDialog extends GenericDetailsDialog
{
	/**
	 * The number of pixels per row for the mapping tables.
	 */
	private static final int ROW_HEIGHT = 20;

	/**
	 * The the mapping table column widths.
	 */
	private static final int[] m_ColumnWidths = { 30, 30, 10, 40, 30 };

	/**
	 * mappings must not be null, because both Arrays.asList and the count read it; an empty array
	 * gives an empty table and a count of 0.
	 */
	public HostMappingsDetailsDialog(Window owner, LunMappingInfo[] mappings)
	{
		super(owner);
		MappingTableModel hostMappingsModel = new MappingTableModel(true);
		JLabel countLabel = new JLabel();

		// Arrays.asList gives a fixed-size list backed by the caller's array, so the model sees
		// those same elements.
		hostMappingsModel.setData(Arrays.asList(mappings));
		setTableModel(hostMappingsModel);
		setTablePreferredColumnWidths(m_ColumnWidths);
		getTable().setIntercellSpacing(new Dimension(0, 0));
		getTable().setRowHeight(ROW_HEIGHT);
		getTable().setShowGrid(false);
		getTable().setDefaultRenderer(
				objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass,
				new MappingTableRenderer());

		m_TableLabel.setText(Resource.getString("HOST_MAPPINGS_LIST_TABLE_TITLE"));
		m_TableLabel.setDisplayedMnemonic(Resource.getChar("HOST_MAPPINGS_LIST_TABLE_MNEMONIC"));
	
		// The count is passed as a ready-made string, so MessageFormat inserts it without locale
		// digit grouping; 1200 mappings show as 1200, not 1,200.
		countLabel.setText(
				MessageFormat.format(Resource.getString("HOST_MAPPING_lIST_COUNT_TEXT"),
											 Integer.toString(mappings.length)));
						
		m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel, BoxLayout.Y_AXIS));
		m_CustomizableLabelPanel.add(countLabel);	
		setTitle(Resource.getString("HOST_MAPPING_LIST_TITLE"));
	} // HostMappingsDetailsDialog
	
	static Class objectClass;
	
	/**
	 * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the
	 * lookup can sit inside an expression in a constructor with no throws clause.
	 */
	static Class classForName(final String className)
	{
		try
		{
		 	return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	
} // HostMappingsDetailsDialog
