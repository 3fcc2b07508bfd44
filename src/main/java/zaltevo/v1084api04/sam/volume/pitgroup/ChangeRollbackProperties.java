/*
 * A modal dialog that changes only the rollback priority of a PiT group or a consistency group,
 * and leaves the group's other settings as they are. Either constructor stores the facade and a
 * PITInfo, adds the Change, Cancel and Help buttons, builds the content through initializePanel
 * and registers a background busy task as the commit action. For a consistency group PiT, the
 * PITInfo is the first associated member. initializePanel shows the current priority on a slider
 * that runs the opposite way, as 4 minus the priority, and getRollbackPriority turns the slider
 * value back into a priority for the task. The task sends that priority to the facade together
 * with the group's other parameters, copied unchanged.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.DateTimeUtils;
import zaltevo.v1084api04.sam.util.JSliderPanel;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.shared.task.TaskFactory;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.RollbackPriority;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

public class ChangeRollbackProperties extends ParentModalDialogV2
{
    /**
     * Constructor to change rollback properties for a individual PiT.
     * @param parentWin 
     * @param facade
     * @param pitInfo
     * @param helpBroker
     */
    public ChangeRollbackProperties(Window parentWin, 
    		                        StorageArrayFacade facade, 
    		                        PITInfo pitInfo,        
    		                        HelpBroker helpBroker) 
    {
        super(parentWin, DialogPanel.ButtonOption.NO_BUTTONS,null);                         
        
        // m_PitInfo must be set before initializePanel runs, because initializePanel reads the
        // group and the timestamp from it.
        m_PitInfo = pitInfo;
        m_Facade = facade;

        // m_ChangeButton is created by its field initializer, which runs after super() and before
        // this body, so it already exists here.
        m_ChangeButton.setMnemonic(Resource.getChar("CHANGE_BUTTON_MNEMONIC"));
        // The button uses the base dialog's OK label as its action command, so pressing it is
        // reported with the same command as a standard OK button.
        m_ChangeButton.setActionCommand(DialogPanel.OK_LABEL);
        addButton(m_ChangeButton);

        addCancelButton();
        
        setHelpBroker(helpBroker);
        addHelpButton(helpBroker);

        initializePanel();

        setTitle(Resource.getString("CHANGE_ROLLBACK_PROPERTIES_TITLE"));
        getContentPanel().setHelpString("change_PIT_rollback_op");
        setSize(getPreferredSize());

        // The task reads the slider only when the dialog commits, so the slider must already
        // exist, which initializePanel above ensures.
        setCommitTaskAction(TaskFactory.createBackgroundBusyTask(
                                    new ChangeRollbackPropertiesTask(),
                                    ChangeRollbackProperties.this));                     
    }

    /**
     * Constructor to change rollback properties for a Consistency Grouping PiT. 
     * @param parentWin 
     * @param facade
     * @param cgpitInfo
     * @param helpBroker
     */
    public ChangeRollbackProperties(Window parentWin, 
    		StorageArrayFacade facade, 
    		ConsistencyGroupPITInfo cgpitInfo,        
    		HelpBroker helpBroker) 
    {

    	super(parentWin, DialogPanel.ButtonOption.NO_BUTTONS,null);                         
    	//Taking the first PiT info of the array. This info
    	//is used to get the current rollbackPriority which
    	//will be the same for all the member pits.
    	m_Facade   = facade;
    	// With no member PiTs, this constructor only writes a SEVERE trace line; it adds no
    	// buttons, content, title or commit task.
    	if(cgpitInfo.getAssociatedPITInfos().length > 0)
    	{
    		// Only the first member is used, because it carries the group info that
    		// initializePanel and the task read.
    		m_PitInfo  = cgpitInfo.getAssociatedPITInfos()[0];
    		
    		m_ChangeButton.setMnemonic(Resource.getChar("CHANGE_BUTTON_MNEMONIC"));
    		m_ChangeButton.setActionCommand(DialogPanel.OK_LABEL);
    		addButton(m_ChangeButton);

    		addCancelButton();
    		
        setHelpBroker(helpBroker);
        addHelpButton(helpBroker);

    		initializePanel();

    		setTitle(Resource.getString("CHANGE_ROLLBACK_PROPERTIES_TITLE"));
    		getContentPanel().setHelpString("change_PIT_rollback_op");
    		setSize(getPreferredSize());

    		setCommitTaskAction(TaskFactory.createBackgroundBusyTask(
                                         new ChangeRollbackPropertiesTask(),
                                         ChangeRollbackProperties.this));
    	}else
    	{
    		Trace.getComponent(119).println(Level.SEVERE,"Rollback Priority cannot be" +
    				"changed as there are no member pits associated",new Object[0]);
    	}
    }
    
    private void initializePanel()
    {
        Object comp = new Object();
        
        JLabel changePitRollbackLabel = new JLabel();
        JLabel textPitLabel = new JLabel();

        // The current priority comes from the PiT's group, not from the PiT itself. For example, a
        // priority value of 1 puts the slider at 4 - 1 = 3.
        int rollbackEnum = m_PitInfo.getPITGroupInfo().getRollbackPriority().getValue();
        
        ContentPanel tempPanel = new ContentPanel();
        
        // The formatted timestamp fills the placeholder in both the label text and the consistency
        // group note.
        String dateStr = DateTimeUtils.getDateTimeString(m_PitInfo.getPitTimestamp());
        
        
        changePitRollbackLabel.setText(MessageFormat.format(Resource.getString("CHANGE_PROPERTIES_PIT"), dateStr));
        
        //The slider runs in the opposite direction of the priority values.
        m_SliderPanel = new JSliderPanel(4 - rollbackEnum, 
                                         Resource.getString("SLIDER_PANEL_BORDER"),
                                         this.getBackground());

        // The same consistency group flag picks the facade call in the task, so the text shown and
        // the update sent always match.
        if(m_PitInfo.getPITGroupInfo().getConsistencyGroup())
        {
        	changePitRollbackLabel.setText(MessageFormat.format(Resource.getString("CHANGE_PROPERTIES_CGPIT"), dateStr));
        	
        	textPitLabel.setText(MessageFormat.format(Resource.getString("ROLLBACK_NOTE_FOR_CG"),dateStr));
        }
        else
        {
        	// Outside a consistency group the note label is hidden, so the vertical layout keeps
        	// only the title label and the slider.
        	textPitLabel.setVisible(false);
        }
       
        

        // One column: the title, the note and the slider stacked top to bottom, with
        // unrelated-size gaps between them.
        GroupLayout layout = new GroupLayout(tempPanel);
        tempPanel.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addComponent(changePitRollbackLabel)
                .addComponent(textPitLabel)
                .addComponent(m_SliderPanel));
        
        layout.setVerticalGroup(
            layout.createSequentialGroup()
                .addComponent(changePitRollbackLabel)        		
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(textPitLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)     		
                .addComponent(m_SliderPanel)
                .addContainerGap());
        
        setContentPanel(tempPanel);
    }

    /**
     * This reverses the inversion from initializePanel. For example, a slider value of 1 gives
     * RollbackPriority(3), and a slider value of 4 gives RollbackPriority(0).
     */
    private RollbackPriority getRollbackPriority()
    {
        //The slider runs in the opposite direction of the priority values.
        return new RollbackPriority(4 - m_SliderPanel.getValue());
    }

    private JButton m_ChangeButton = new JButton(Resource.getString("CHANGE_BUTTON"));

    private JSliderPanel m_SliderPanel;

    private PITInfo m_PitInfo;
    private StorageArrayFacade m_Facade;

    private class ChangeRollbackPropertiesTask extends AbstractTask<Void>
    {
        /**
         * Runs as the dialog's commit action. Both branches re-send the group's label, full
         * policy, warning threshold and auto-delete limit as read from the info object, so only
         * the rollback priority changes.
         */
        protected Void doTask(boolean okToStartTask,
                              boolean okToCallUpdate) throws Exception
        {
        
        	if(m_PitInfo.getPITGroupInfo().getConsistencyGroup())
        	{
        		// For a consistency group, the parameters are set on the consistency group info
        		// reached through the member's group, not on the member's own group.
        		PITConsistencyGroupInfo cgPitInfo = m_PitInfo.getPITGroupInfo().getConsistencyGroupInfo();
        		m_Facade.setPITConsistencyGroupParams(cgPitInfo, 
        				cgPitInfo.getUserAssignedLabel(),
        				cgPitInfo.getRepFullPolicy(),
        				cgPitInfo.getFullWarnThreshold(),
        				cgPitInfo.getAutoDeleteLimit(),
        				getRollbackPriority());
        	}
        	else
        	{
        		PITGroupInfo pitGroupInfo = m_PitInfo.getPITGroupInfo();
        		m_Facade.setPITGroupParams(pitGroupInfo, 
        				pitGroupInfo.getUserAssignedLabel(), 
        				pitGroupInfo.getRepFullPolicy(), 
        				pitGroupInfo.getFullWarnThreshold(), 
        				pitGroupInfo.getAutoDeleteLimit(), 
        				getRollbackPriority());
        	}
            return null;
        }//end doTask
    }//end class ChangeRollbackPropertiesTask
}
