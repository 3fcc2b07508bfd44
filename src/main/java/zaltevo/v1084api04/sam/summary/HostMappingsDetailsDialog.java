/*
 * Shows a given array of LUN mappings in a details dialog. The array is wrapped in a
 * MappingTableModel and installed as the inherited dialog's table model. The table is then sized
 * to fit every row, and the inherited labels get a title, a mnemonic and a count built from the
 * array length.
 */
package zaltevo.v1084api04.sam.summary;

import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.mapping.MappingTableModel;
import zaltevo.v1084api04.shared.GenericDetailsDialog;

import java.awt.Dimension;
import java.awt.Window;
import java.text.MessageFormat;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.JLabel;

// Class HostMappingsDetailsDialog
/**
 * This class defines a JDialog that displays all of the host mappings.
 */
public class HostMappingsDetailsDialog extends GenericDetailsDialog
{
   // Constructors
   /**
    * Default constructor.
    */
   public HostMappingsDetailsDialog(Window owner, LunMappingInfo [] mappings)
   {
      super(owner);

      MappingTableModel model = new MappingTableModel(true);
      JLabel countLabel = new JLabel();

      //
      // Set up the table model and its renderer etc.
      //
      model.setObjectList(Arrays.asList(mappings));
      // The model is filled before it is installed and before the table is sized, so the sizing
      // calls below measure the actual mapping rows rather than an empty table.
      setTableModel(model);
      getTable().setShowGrid(false);
      getTable().setTableRowAndColumnSizes();
      // The viewport asks for exactly the table's preferred size, so the scroll pane initially
      // requests room to show all rows and columns without scrolling.
      getTable().setPreferredScrollableViewportSize(new Dimension(getTable().getPreferredSize().width,
                                                                  getTable().getPreferredSize().height));

      m_TableLabel.setText(Resource.getString("HOST_MAPPINGS_LIST_TABLE_TITLE"));
      m_TableLabel.setDisplayedMnemonic(Resource.getChar("HOST_MAPPINGS_LIST_TABLE_MNEMONIC"));
      // The count is the array length, not the model's row count, so the two match only because
      // the model was filled from this same array.
      countLabel.setText(MessageFormat.format(Resource.getString("HOST_MAPPING_lIST_COUNT_TEXT"),
                               new Object [] {Integer.toString(mappings.length)}));
      // A vertical BoxLayout stacks the count label with anything else placed in the inherited
      // customizable panel.
      m_CustomizableLabelPanel.setLayout(new BoxLayout(m_CustomizableLabelPanel, BoxLayout.Y_AXIS));
      m_CustomizableLabelPanel.add(countLabel);
      setTitle(Resource.getString("HOST_MAPPING_LIST_TITLE"));
   } // HostMappingsDetailsDialog(Window, LunMappingInfo[])
} // class HostMappingsDetailsDialog
