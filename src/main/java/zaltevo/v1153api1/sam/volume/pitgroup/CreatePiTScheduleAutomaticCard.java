/*
 * A wizard card that shows a schedule panel for a PiT group beside an icon, with a checkbox below
 * it that sets whether a PiT is also created. The checkbox writes directly into the shared
 * CreatePitDataModel. Callers read the schedule descriptor and the error and warning codes from
 * the embedded GenericSchedulePanel through this card.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.AbstractContentCard;
import zaltevo.v1153api1.sam.volume.SchedulableObject;
import zaltevo.v1153api1.shared.GenericSchedulePanel;
import zaltevo.v1153api1.symbol.ScheduleCreationDescriptor;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

@SuppressWarnings("serial")
public class CreatePiTScheduleAutomaticCard extends AbstractContentCard
{

  private StorageArrayFacade m_Facade;
  
  private Window m_Parent;

  /**
   * Shared wizard model; it may be null, in which case checkbox changes are not recorded.
   */
  private CreatePITWizard.CreatePitDataModel m_PitGroupProperties;
  
  private GenericSchedulePanel m_NewSchedulePanel = null;
  
  private JCheckBox m_CreatePiTCheckBox = null;


  public CreatePiTScheduleAutomaticCard(StorageArrayFacade facade,
      Window parent,  CreatePITWizard.CreatePitDataModel pitGroupProp, HelpBroker helpBroker)
  {
    m_Facade = facade;
    m_Parent = parent;
    m_PitGroupProperties = pitGroupProp;
    // Runs after the facade and parent are stored because the schedule panel is built from them.
    initComponents();
  }

  /**
   * @see zaltevo.v1153api1.sam.util.AbstractContentCard#isDataValid()
   */
  public boolean isDataValid()
  {
    // Returns true whatever the schedule input is; problems come only from the error and warning
    // codes.
    return true;
  }

  /**
   * This method is called from within the constructor to initialize the
   * card.
   */
  private void initComponents()
  {
    JLabel graphicsLabel = new JLabel();
    m_CreatePiTCheckBox = new JCheckBox();
    m_CreatePiTCheckBox.setText(Resource.getString("CREATE_PIT_CHECK_BOX"));
    m_CreatePiTCheckBox.setMnemonic(Resource.getChar(
        "CREATE_PIT_CHECK_BOX_MNEMONIC"));
    
    // Copies the checkbox state into the model on each click, so the model follows the user's last
    // choice.
    m_CreatePiTCheckBox.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            if(m_PitGroupProperties != null)
            {
              m_PitGroupProperties.setCreatePiT(m_CreatePiTCheckBox.isSelected());
            }
        }
    });
    
    m_NewSchedulePanel = new GenericSchedulePanel(m_Facade, m_Parent,
        SchedulableObject.ScheduleObjectType.PITGROUP);
    
    graphicsLabel.setIcon(Resource.getIcon("CREATE_PG_SCHEDULE_ICON"));

    // Icon on the left; the schedule panel sits above the checkbox in a column to its right.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setAutoCreateContainerGaps(true); 
    layout.setAutoCreateGaps(true);

    // Horizontal: container gap, fixed-size icon, then a leading-aligned column holding the
    // schedule panel and the checkbox.
    layout.setHorizontalGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(graphicsLabel, GroupLayout.PREFERRED_SIZE,
            GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(
                    m_NewSchedulePanel.getSchedulePanel())
                    .addComponent(m_CreatePiTCheckBox))
    );
    // Vertical: the icon and the column are top-aligned, with an unrelated-size gap between the
    // schedule panel and the checkbox.
    layout.setVerticalGroup(layout.createParallelGroup(
        GroupLayout.Alignment.LEADING)
        .addComponent(graphicsLabel, GroupLayout.PREFERRED_SIZE,
            GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(m_NewSchedulePanel.getSchedulePanel())
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(m_CreatePiTCheckBox))
    );
  }

  /**
   * Delegates to the schedule panel, so the result reflects whatever is entered there at call
   * time.
   */
  public ScheduleCreationDescriptor getScheduleCreationDescriptor()
  {
    return m_NewSchedulePanel.getScheduleCreationDescriptor();
  }

  /**
   * Error code from the schedule panel's own validation.
   */
  public int getErrorCode()
  {
    return m_NewSchedulePanel.getErrorCode();
  }

  /**
   * Warning code from the schedule panel, separate from the error code.
   */
  public int getWarningCode()
  {
    return m_NewSchedulePanel.getWarningCode();
  }
}
