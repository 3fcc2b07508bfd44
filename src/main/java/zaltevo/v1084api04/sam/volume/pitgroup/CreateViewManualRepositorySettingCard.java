/*
 * Builds the wizard card for the repository of a new PiT view. It holds a repository allocation
 * panel, limited by the view's maximum repository percentage, and a spinner for the
 * repository-full warning threshold. Repository panel changes copy its concat volume candidate
 * into the shared CreateViewDataModel and re-run isDataAvailable, which puts the panel's own
 * readiness onto the wizard's Next button. Spinner changes write the threshold into the model.
 * isDataValid adds no check beyond that readiness.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.AbstractContentCard;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.volume.RepositoryAllocationPanel;
import zaltevo.v1084api04.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1084api04.shared.GroupBox;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CreateViewManualRepositorySettingCard extends AbstractContentCard
{
    /**
     * Together with MIN_THRESHHOLD, this bounds the spinner to whole percentages from 1 to 100;
     * MIN_THRESHHOLD also serves as the step of 1.
     */
    private static int MAX_THRESHHOLD = 100;
    private static int MIN_THRESHHOLD = 1;

    private StorageArrayFacade                     m_Facade;
    private VolumeInfo                             m_VolumeInfo;
    private JButton m_NextButton;
    /**
     * The value 20 is replaced in the constructor by the source volume's capacity.
     */
    private long                                   m_DesiredCapacity        = 20;
    private CreateViewWizard.CreateViewDataModel   m_ViewDataModel;
    /**
     * The spinner starts at 75. It reaches the model only through the spinner listener, so an
     * untouched spinner leaves the model's threshold as this card found it.
     */
    private int                                    m_Threshold              = 75;

    private RepositoryAllocationPanel              m_RepositoryPanel;
      
    private RepositoryMemberCandidateSelector      m_ReposMemCandSelector;
    
    private HelpBroker                             m_Helpbroker;

    public CreateViewManualRepositorySettingCard(StorageArrayFacade facade, VolumeInfo volume , HelpBroker p_helpBroker, CreateViewWizard.CreateViewDataModel p_dataModel, JButton p_NextButton,
                                                RepositoryMemberCandidateSelector p_ReposMemCandSelector)
    {
        m_Facade = facade;
        m_VolumeInfo = volume;
        m_NextButton = p_NextButton;
        m_ViewDataModel = p_dataModel;
        m_DesiredCapacity = m_VolumeInfo.getCapacity();
        m_ReposMemCandSelector = p_ReposMemCandSelector;
        m_Helpbroker = p_helpBroker;

        initComponents();
    }

    private void initComponents()
    {
        final JLabel label4 = new JLabel();
        final JLabel label5 = new JLabel();
        final JSpinner warnSpinner = new JSpinner();
        final JLabel label3 = new JLabel();
        final JLabel label7 = new JLabel();
        final JLabel label6 = new JLabel();

        // The allocation limit comes from the view-specific percentage that PiTUtils reads from
        // the array info, unlike the group card's limit.
        m_RepositoryPanel = new RepositoryAllocationPanel(m_Facade, m_VolumeInfo, PiTUtils.getMaxReposVolumePercentageForView(m_Facade.getStorageArrayInfo()), m_ReposMemCandSelector, m_Helpbroker);
        
        m_RepositoryPanel.addChangeListener(new ChangeListener(){

			@Override
			public void stateChanged(ChangeEvent e) {
				// Unlike the PiT group card, this stores the candidate even when it is null, so
				// clearing the panel also clears the model's candidate.
				if(m_RepositoryPanel != null)
                {
                    m_ViewDataModel.setConcatVolumeCandidate(m_RepositoryPanel.getConcatVolumeCandidate());
                }
                isDataAvailable();
			}
        	
        });
        
        label7.setText(Resource.getString("THRESHOLD_LIMIT"));
        label7.setDisplayedMnemonic(Resource.getChar("THRESHOLD_LIMIT_MNEMONIC"));

        label6.setText(Resource.getString("PER_FULL"));
        final GroupBox groupBox1 = new GroupBox(Resource.getString("VIEW_BORDER"),
                m_RepositoryPanel);

        // SpinnerNumberModel takes value, minimum, maximum and step, which here are 75, 1, 100 and
        // 1.
        warnSpinner.setModel(new SpinnerNumberModel(m_Threshold, MIN_THRESHHOLD,
                MAX_THRESHHOLD, MIN_THRESHHOLD));
        warnSpinner.addChangeListener(new ChangeListener()
        {
            public void stateChanged(final ChangeEvent e) {
                // A number model built from int arguments yields Integer values, which the cast
                // relies on.
                m_Threshold = (Integer) warnSpinner.getValue();
                m_ViewDataModel.setRepoThreshold(m_Threshold);
            }
        });
        label7.setLabelFor(warnSpinner);
        label3.setIcon(Resource.getIcon("CREATE_PIT_VIEW_ICON"));

        label4.setText(Resource.getString("DEFAULT_PERCENTAGE"));
        
        label5.setText(DisplayCapacity.format(m_DesiredCapacity, true).toString());

        //-----------------------------------------------
        // Layout composition
        //-----------------------------------------------
        final GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally the view icon sits left, with a 12-pixel gap, of a column holding the
        // repository group box, the threshold label and the spinner with its percent-full label.
        layout.setHorizontalGroup(
           layout.createSequentialGroup()
            .addComponent(label3)
            .addGap(12)
            .addGroup(layout.createParallelGroup()
                .addComponent(groupBox1, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(label7)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(warnSpinner, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(label6)
                )
            )
        );

        // Vertically the group box comes first, then a 6-pixel gap, the threshold label and the
        // spinner row, all beside the icon's top edge.
        layout.setVerticalGroup(
           layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(label3)
            .addGroup(layout.createSequentialGroup()
                .addComponent(groupBox1, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6)
                .addComponent(label7)
                .addGroup(layout.createParallelGroup()
                    .addComponent(warnSpinner, GroupLayout.PREFERRED_SIZE,GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(label6)
                )
            )
        );
    }

    /**
     * Returns exactly what isDataAvailable returns, including its side effect on the Next button.
     */
    public boolean isDataValid()
     {
         boolean isDataAvailable = false;
         if(isDataAvailable() == true)
         {
             isDataAvailable = true;
         }
         return isDataAvailable;
     }
    
    public boolean  isUnderSizedRepositorySelected()
    {
        return m_RepositoryPanel.isUnderSizedRepositorySelected();
    }

    public boolean isDataAvailable()
    {
        // Readiness depends only on the repository panel, because a view has no name field on this
        // card and the spinner always holds a value from 1 to 100.
        boolean isDataAvailable = m_RepositoryPanel.isDataAvailable();
        m_NextButton.setEnabled(isDataAvailable);
        return isDataAvailable;
    }
}
