package zaltevo.v1030api12.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.JLabel;

/**
 * The complete panel that will be shown when the automatic support data collection wizard completes.<br>
 * It shows a status that the support data collection is enabled or disabled.<br>
 *
 */

public class AutoSupportDataCompletePanel extends ModelContentPanel
{
    private JLabel  m_supportDataFolderLocationLabel;
    private JLabel  m_automaticSupportEnableDisable;

    public AutoSupportDataCompletePanel(Map dataModel, boolean isEmbedded)
    {
        super(dataModel, isEmbedded);

        Trace.println(66, "AutomaticSupportDataCollectionCompleteContenPanel#Constructor[Enter]");

        buildCompleteContentPanel();

      }


    public void buildCompleteContentPanel()
    {
        Trace.println(66, "AutoSupportDataCompletePanel#buildCompleteContentPanel[Enter]");

        setLayout(new GridBagLayout());
        setOpaque(false);

        //Label to display the status of Automatic support data collection whether it is enabled or disabled
        //Get the message using Resource.getString("AUTO_SUPPORT_DATA_ENABLE_DISABLE")
        m_automaticSupportEnableDisable = new JLabel(Resource.getString("AUTO_SUPPORT_DATA_ENABLE_DISABLE"));

        GridBagConstraints  gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 12, 6, 0);
        add(m_automaticSupportEnableDisable, gridBagConstraints);

        //Label to display the location with message Resource.getString("AUTO_SUPPORT_DATA_CHANGED_FOLDER_LOCATION")
        m_supportDataFolderLocationLabel = new JLabel(Resource.getString("AUTO_SUPPORT_DATA_CHANGED_FOLDER_LOCATION"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(24, 12, 0, 12);
        add(m_supportDataFolderLocationLabel, gridBagConstraints);

        Trace.println(66, "AutoSupportDataCompletePanel#buildCompleteContentPanel[Exit}");
    }

    /**
     * Update the GUI to reflect the new state of the model.
     */
      public void refresh()
    {
      String enableDisable = null;
      String folderLocation = null;

      Boolean enable = (Boolean) getModel().get(AutoSupportDataDialogPanel.AUTO_SUPPORT_ENABLE_DISABLE);
      if(enable != null && enable)
      {
          enableDisable = Resource.getString("AUTO_SUPPORT_DATA_COLLECTION_ENABLE");
      }
      else
      {
          enableDisable = Resource.getString("AUTO_SUPPORT_DATA_COLLECTION_DISABLE");
      }
      folderLocation = (String) getModel().get(AutoSupportDataDialogPanel.AUTO_SUPPORT_FOLDER_LOCATION);
      m_automaticSupportEnableDisable.setText(MessageFormat.format(Resource.getString("AUTO_SUPPORT_DATA_ENABLE_DISABLE") ,
                                              new Object[] { enableDisable }));

      m_supportDataFolderLocationLabel.setText(MessageFormat.format(Resource.getString("AUTO_SUPPORT_DATA_CHANGED_FOLDER_LOCATION" ) ,
                                                                    new Object[] { folderLocation }));
    }
}
