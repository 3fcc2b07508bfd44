/*
 * Builds the panel for one tray as two stacked views: a front row with a title label and a
 * components button above the drives panel, then a back label above the controllers panel. Array
 * data comes from the facade, drives from its drive infos and controllers from the whole array
 * info, and GroupLayout places everything in one column.
 */
package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;

import java.awt.Window;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * FrontBackTray shows a front view with the tray's drives and a back view
 * with its controllers.
 */
public class FrontBackTray extends GenericTray 
{    

    /** The horizontal gap pixels.*/
    protected static final int HORIZONTAL_GAP = 25;
    
    
    /** SPACE */
    private static final String SPACE = " ";
    

    /**
     * Create and initialize an empty FrontBackTray.
     * @param parent the window this object will show things on top of.
     * @param facade Storage Array 
     * @param tray the tray info containing the data to show.
     * @param isInteractive True if the panel is interactive for selection.
     */
    public FrontBackTray(Window parent, 
                         StorageArrayFacade facade, 
                         TrayInfo tray, 
                         boolean isInteractive)    
    {
        // Only hands the arguments to the superclass; the components are created in buildTray, not
        // here.
        super(parent,facade,tray, isInteractive);                         
    }  

    /*
     * Creates and lays out the tray using the drive and controller panels and
     * the static labels for the tray.
     */         
    @Override
    protected void buildTray()
    {
        
        // get the storage array info.
        StorageArrayInfo array = null;
        // The result must be non-null, because both the drives panel and the controllers panel
        // read from it below.
        array = m_ArrayFacade.getStorageArrayInfo();
        
        // This button sits at the right end of the front label row; the horizontal layout pushes
        // it there.
        JButton btnComps = getComponentsButton();
                
        // create this tray's components
        JPanel drives = getDrivesPanel( array.getDriveInfos());
        
        // The layout is bound to this panel now, but it is installed with setLayout only after all
        // components exist.
        GroupLayout layout = new GroupLayout(this);
        
        JLabel frontLabel    ;
        JLabel backLabel     ;
        JPanel controllers   ;
        String frontString   ;
        String backString   ;
        // This title is the shared prefix of both the front and back labels.
        String trayString = Resource.getString("FRONT_BACK_TRAY_TITLE");
        
        controllers = getSemiRealisticController(array);
        // Both labels start out empty so the layout groups below always have components, even when
        // the tray id is -1.
        frontLabel   = new JLabel();
        backLabel  = new JLabel();
        // A tray id of -1 leaves both labels blank; for id 3 the front label reads title, space,
        // "3", space, front text, and the back label is built the same way with the back text.
        if (m_TrayInfo.getTrayId() != -1)
        {
             frontString = Resource.getString("TRAY_FRONT_LABEL");
             frontLabel = new JLabel(trayString + SPACE + Integer.toString(m_TrayInfo.getTrayId())+ SPACE + frontString);
             
             backString = Resource.getString("TRAY_BACK_LABEL");
             backLabel  = new JLabel(trayString + SPACE +Integer.toString(m_TrayInfo.getTrayId())+SPACE + backString);
        }
        
        // start the layout.
        setLayout(layout);


        // Four rows share one leading-aligned column. The preferred gap after each label can grow
        // up to Short.MAX_VALUE, so it takes the spare width and pushes the button to the right
        // edge. The drives and controllers are inset 5 pixels on each side.
        layout.setHorizontalGroup(
                  layout.createParallelGroup(GroupLayout.Alignment.LEADING)                       
                    .addGroup(layout.createSequentialGroup()
                                     .addComponent(frontLabel)       
                                     .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 0, Short.MAX_VALUE)  
                                     .addComponent(btnComps, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)                  
                    )
                    .addGroup(layout.createSequentialGroup()
                                      .addGap(5)
                                      .addComponent(drives)   
                                      .addGap(5)   
                    ) 
                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(backLabel)     
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 0, Short.MAX_VALUE)                
                    )
                    .addGroup(layout.createSequentialGroup()
                                      .addGap(5)
                                      .addComponent(controllers)   
                                      .addGap(5)   
                    )
        );
        // Each gap subtracts the adjacent inset so the visible spacing stays near 10 pixels; for
        // example, a drives panel with a top inset of 3 gets a gap of 7.
        layout.setVerticalGroup(
             layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                 .addGroup(layout.createSequentialGroup()
                                 .addGap(10 - getInsets().top)  
                                 .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)       
                                                 .addComponent(frontLabel)
                                                 .addComponent(btnComps)
                                 )
                                 .addGap(10 - drives.getInsets().top )       
                                 .addComponent(drives)    
                                 .addGap(10 - drives.getInsets().bottom)
                                 .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)       
                                                   .addComponent(backLabel)
                                                
                                 )
                                 .addGap(10 - controllers.getInsets().top )       
                                 .addComponent(controllers)    
                                 .addGap(10 - controllers.getInsets().bottom )    
                 )
         );
       
    }    

}
