package zaltevo.v0914api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.BatteryInfo;
import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.sam.util.AMWConfirmationBox;
import zaltevo.v0914api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v0914api00.sam.util.ExceptionHandler;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;
import zaltevo.v0914api00.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v0914api00.symbol.ComponentRef;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class 
BatteryProfile implements TrayComponentProfile, ActionListener
{
    
    private static final int[] BUTTON_TABLE_OUTER_COLUMN_WIDTHS = new int[]{ 10, 95};
    private static final int[] TABLE_COLUMN_WIDTHS = new int[] { 20, 30, 60};
    private static final int NUMBER_COLUMNS_BUTTON_TABLE_INNER = 3;
    private static final int NUMBER_COLUMNS_BUTTON_TABLE_OUTER = 2;
    private static final int NUMBER_COLUMNS_REPORT_TABLE = 2;
    private static final int [] REPORT_TABLE_COLUMN_WIDTHS = new int [] { 30, 50 };
    
    private BatteryInfo [] m_BatteryInfos;
    private TrayInfo m_TrayInfo;
    private Icon m_StatusIcon;
    private String m_ToolTip;
    private int m_ResetBatteryOffset;//Stores the offset for reseting the battery
    private AMWConfirmationBox m_ResetMessageBox;
    private Window m_Parent;
    private StorageArrayFacade m_StorageArrayFacade;
    private Vector m_ResetButtonListeners = new Vector();
    
    //These counts are for: failed batteries, Bat. about to expire, Unknown bat. Status
    //etc..
    private int m_FailedCount = 0;
    private int m_NearExpirationCount = 0;
    private int m_UnknownCount = 0;
    private int m_RemovedCount = 0;
    private int m_NotInConfigurationCount = 0;
    private int m_NotAvailableCount = 0;
    
    public 
    BatteryProfile(BatteryInfo [] batteryInfos, TrayInfo trayInfo, StorageArrayFacade storageArrayFacade, Window parent)
    {
        m_BatteryInfos = sort(batteryInfos);
        m_TrayInfo = trayInfo;
        m_StorageArrayFacade = storageArrayFacade;
        m_Parent = parent;
        updateBatteryStatus();
            
    }
    
    /**
     * Adds a report of this profile to the given document wrapper.
     * @param wrapper The document wrapper to add this profile's report to.
     */
    public void 
    addReport(DocumentWrapper wrapper)
    {
        wrapper.addTextLine(getReportHeader(), 1);
        wrapper.addNewLine();
        wrapper.indent();
        for(int i=0; i<m_BatteryInfos.length; i++)
        {
            wrapper.addTable(getTableFor(m_BatteryInfos[i]), REPORT_TABLE_COLUMN_WIDTHS);
            wrapper.addNewLine();
        }
        wrapper.unindent();
    }
    
    /**
     * Adds this profiles report to the given document wrapper using a bullet
     * @param wrapper The document wrapper to add to.
     */
    public void 
    addBulletReport(DocumentWrapper wrapper)
    {
        addBulletReport( wrapper, null );
    }
    
    /**
     * Adds this profiles report to the given document wrapper using a bullet
     * @param wrapper The document wrapper to add to.
     */
    public void 
    addBulletReport(DocumentWrapper wrapper, ActionListener reset)
    {
        wrapper.incrementFontSize();
        wrapper.addTextLine(getReportHeader(), 1);
        wrapper.addNewLine();
        wrapper.setFontSizeToDefault();
        for(int i=0; i<m_BatteryInfos.length; i++)
        {
            URL bulletURL = getBulletURLFor( m_BatteryInfos[i] );
            DocumentTableCell[][] cells = new DocumentTableCell[1][2];
            DocumentTableCell bulletCell = new DocumentTableCell();
            bulletCell.setIconURL(bulletURL);
            cells[0][0] = bulletCell;
            //First add the cell's Row lable matrix 
            DocumentTableCell contentCell = new DocumentTableCell();
            
            if( isBatteryPack() )
                contentCell.setCellContents( getTableFor( m_BatteryInfos[i] ), TABLE_COLUMN_WIDTHS );
            else
                contentCell.setCellContents( getTableFor( m_BatteryInfos[i] , wrapper, i ), TABLE_COLUMN_WIDTHS );
            cells[0][1] = contentCell;
            
            wrapper.addTable(cells, BUTTON_TABLE_OUTER_COLUMN_WIDTHS);
            wrapper.addNewLine();
        }
        addResetButtonListener(reset);
    }
    
    /**
     * Gets this Profile's tree icon
     * @return The Tree icon for this profile as an Icon.
     */
    public Icon 
    getTreeIcon()
    {
        if(m_StatusIcon == null)
        {
            if( (m_FailedCount > 0) || (m_RemovedCount > 0) || (m_NotInConfigurationCount > 0) )
            {//At least one failed/not in configuration
                //Battery Pack.
                if( isBatteryPack() )
                    m_StatusIcon = ProfileResource.getIcon(getClass(), "BATTERY_PACK_FAILED_TREENODE");
                else //...normal batteries
                    m_StatusIcon = ProfileResource.getIcon(getClass(), "BATTERY_FAILED_TREENODE");
            }
            else if ( (m_UnknownCount > 0) || (m_NearExpirationCount >0) || 
                    (m_NotAvailableCount > 0) )
            {//No failed but has at least one about to expire or unknown
                if( isBatteryPack() )//Battery pack
                    m_StatusIcon = ProfileResource.getIcon(getClass(), "BATTERY_PACK_NEEDS_ATTENTION_TREENODE");
                else //... normal batteries.
                    m_StatusIcon = ProfileResource.getIcon(getClass(), "BATTERY_NEEDS_ATTENTION_TREENODE");
            }
            else
            {//All optimal.
                if( isBatteryPack() )
                    m_StatusIcon = ProfileResource.getIcon(getClass(), "BATTERY_PACK_OPTIMAL_TREENODE");
                else //...normal batteries
                    m_StatusIcon = ProfileResource.getIcon(getClass(), "BATTERY_OPTIMAL_TREENODE");
            }
                
        }
        return m_StatusIcon;
    }
    
    /**
     * Gets the description of this profile.
     * @return The description of this profile as a String.
     */
    public String 
    getDescription()
    {
        if( isBatteryPack() )
        {
            if(m_BatteryInfos.length > 1)//Battery packs?
                return ProfileResource.getString("BATTERY_PACKS");
            else//Battery pack
                return ProfileResource.getString("BATTERY_PACK");
        }
        else//normal batteries
        {
            if(m_BatteryInfos.length > 1)//Batteries?
                return ProfileResource.getString("BATTERIES");
            else//Battery
                return ProfileResource.getString("BATTERY");
        }
    }
    
    /**
     * A battery profile has no sub profiles.
     * @return An empty Vector.
     */
    public Vector 
    getSupportedSubProfiles()
    {
        return new Vector();
    }
    
    /**
     * Listens for events generated by the Reset button.
     * @param e the ActionEvent contains the name of the Offset of the battry to reset preceeded by the text Reset Battery:
     */
    public void 
    actionPerformed(ActionEvent e)
    {
        if(e.getActionCommand().startsWith("Reset Battery:"))
        {
            String ActionCommand = e.getActionCommand();
            String batteryNumberBuf = ActionCommand.substring("Reset Battery:".length() );
            try
            {
                resetBattery( Integer.valueOf(batteryNumberBuf).intValue() );
            }
            catch(NumberFormatException NFE_Excep)
            {
                StringBuffer eBuf = new StringBuffer("Could not identify button pressed on Tray Components html page.");
                eBuf.append("\nButton identifier : ");
                eBuf.append(e.getActionCommand());
                eBuf.append("\nGenerated exception: ");
                eBuf.append(NFE_Excep.toString());
                String msg = eBuf.toString();
                ExceptionHandler.showDialog(m_Parent, NFE_Excep, msg, e.getActionCommand(), m_StorageArrayFacade);
                Trace.print(79, msg);
            }
        }
    }
    
    /**
     * Reset the battery by displaying a confirmation dialog and on accept, writting a
     * reset battery age command to the storage array.
     * @param BatteryOffset The offset of the battery to reset age on.
     */
    public void
    resetBattery(int BatteryOffset)
    {//Confirm battery age reset.
        String MessageText;
        Object [] resetBatteryArgs = new Object[1];
        if((BatteryOffset < 0) || (BatteryOffset >= m_BatteryInfos.length))
            return;// bogus battery.
        
        m_ResetBatteryOffset = BatteryOffset;
        
        if(m_BatteryInfos.length > 1)
        {
            //Get the appropriate controller info for the battery cell
            ControllerInfo cInfo = m_StorageArrayFacade.getStorageArrayInfo()
                .getControllerInfoFor(m_BatteryInfos[m_ResetBatteryOffset]
                                                .getBatteryTypeData()
                                                .getParentController()
                                        );
                                        
            if(cInfo != null)//Make sure we the parent controller
            {
                resetBatteryArgs[0] = cInfo.getControllerSlotName();
                MessageText = MessageFormat.format(ProfileResource.getString("CONFIRM_DUAL_RESET_TEXT"), resetBatteryArgs);
            }
            else//Something is wrong.  Use the regular message
                MessageText = ProfileResource.getString("CONFIRM_RESET_TEXT");
        }
        else// Only one battery.
            MessageText = ProfileResource.getString("CONFIRM_RESET_TEXT");
        
        m_ResetMessageBox = new AMWConfirmationBox(m_Parent, 
                ProfileResource.getString("CONFIRM_RESET_TITLE"), MessageText, 
                3,
                8, 
                11, m_StorageArrayFacade);
        m_ResetMessageBox.setActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                new ResetBatteryTask( BatteryProfile.this ).start();
            }
        });
        m_ResetMessageBox.setVisible(true);
        
    }
    
    /**
     * Gets the Tool Tip for this profile.
     * @return The Tool Tip for this profile as a String.
     */
    public String 
    getToolTip()
    {
        if(m_ToolTip == null)
        {
            if( allComponentsAreOptimal() )//Everyone is optimal! yeah!
                m_ToolTip = ProfileResource.getString("BATTERIES_OPTIMAL");
            else//This one needs someother type of attention.                
                m_ToolTip = ProfileResource.getString("BATTERIES_NEED_ATTENTION");
        }
        return m_ToolTip;
    }
    
    /**
     * @return true if all the components in this profile have optimal status.
     */
    public boolean 
    allComponentsAreOptimal()
    {
        return ( ( m_FailedCount == 0) 
                && (m_NearExpirationCount == 0)
                && (m_RemovedCount == 0 )
                && (m_UnknownCount == 0) 
                && (m_NotInConfigurationCount == 0) ) 
                && (m_NotAvailableCount == 0);
    }
    
    /**
     * Add an action listener to the list of Reset action listeners.
     * It should only be called if the action command for the
     * resulting event is "Reset Battery:" plus the battery offiset
     * @param l The new listener to add.
     */
    public void
    addResetButtonListener(ActionListener l)
    {
        if(l != null && m_ResetButtonListeners.contains(l) == false)
            m_ResetButtonListeners.add(l);
    }
    
    /**
     * Gets the Header for the battery report.
     * @return The report header as a String
     */
    private String
    getReportHeader()
    {
        Object [] headerArgs = new Object[1];
        headerArgs[0] = new Integer(m_BatteryInfos.length);
        
        if(isBatteryPack() )//Special header for battery packs 
        {
            if(m_BatteryInfos.length == 1) // Single battery pack 
                return MessageFormat.format(ProfileResource.getString("BATTERY_PACK_COUNT")
                        , headerArgs);
            else //Multiple battery packs 
                return MessageFormat.format(ProfileResource.getString("BATTERY_PACKS_COUNT")
                        , headerArgs);
        }
        else
        {// simple batteries
            if(m_BatteryInfos.length > 1)
                return MessageFormat.format(ProfileResource.getString("BATTERIES_COUNT")
                        , headerArgs);
            else //...only one battery
                return MessageFormat.format(ProfileResource.getString("BATTERY_COUNT")
                        , headerArgs);
        }
    }
    
    /**
     * Gets the Table of report fields for this battery, with a reset button.
     * @param BatteryIndex The offset to the battery to display in the table.
     * @return The table of fields as a Document Table Cell matrix:
     */
    private DocumentTableCell [][]
    getTableFor( BatteryInfo batteryInfo, DocumentWrapper wrapper, int BatteryIndex )
    {
        DocumentTableCell [][] firstColMatrix = getTableFor( batteryInfo );
        DocumentTableCell [][] matrix = new DocumentTableCell[firstColMatrix.length][NUMBER_COLUMNS_BUTTON_TABLE_INNER];
        //This loop copies over  the field matrix
        for(int row=0; row < firstColMatrix.length; row++)
        {
            for(int col=0; col < firstColMatrix[row].length; col++)
            {
                matrix[row][col] = firstColMatrix[row][col]; 
            }
        }
        
        //Now add the reset button!
        DocumentTableCell buttonCell = new DocumentTableCell() ;
        if( m_BatteryInfos.length == 1)
            wrapper.addButtonToTableCell(this, 
                    ProfileResource.getString("BATTERY_AGE_RESET"), 
                    ProfileResource.getChar("BATTERY_AGE_RESET_MNEMONIC"), 
                    new StringBuffer().append("Reset Battery:").append(BatteryIndex).toString(),
                    buttonCell);
        else
        {
            wrapper.addButtonToTableCell(this, 
                    ProfileResource.getString("BATTERY_AGE_RESET"), 
                    new StringBuffer().append("Reset Battery:").append(BatteryIndex).toString(),
                    buttonCell);
        }
        matrix[1][2] = buttonCell; //Add it to 2nd row
        return matrix;
    }
    
    /**
     * Gets the Table of report fields for this battery.
     * @param batteryInfo The battery to display in the table.
     * @return The table of fields as a Document Table Cell matrix:
     */
    private DocumentTableCell[][]
    getTableFor( BatteryInfo batteryInfo )
    {
        //Status, (Location Hierarchy)
        //Battery Age
        //Days until Replacement
        Vector rowLableVect_1 = new Vector();
        Vector rowLableVect_2 = new Vector();
        //Box labels and values
        String statusLbl;
        String locLbl, partNumLbl, serialNumLbl, vendorLbl, dateOfManufLbl;
        String partNumValue, serialNumValue, vendorValue;
        String batteryAgeLbl, daysUntilReplacementLbl;
        String notAvailableString = ProfileResource.getString("NOT_AVAILABLE");
            
        //-------------
        // State string 
        statusLbl = ProfileResource.getString("BATTERY_STATUS");
        DocumentTableCell labelCell = new DocumentTableCell( statusLbl) ;
        labelCell.setAttributes(1);
        rowLableVect_1.add(labelCell);
        DocumentTableCell valueCell = new DocumentTableCell( batteryInfo.getStatusString() );
        valueCell.setIconURL( getStatusIconURLFor( batteryInfo ) );
        valueCell.setAttributes(1);
        rowLableVect_2.add(valueCell);

        if( isBatteryPack() )
        {
            //--------------
            //Vendor values, or "not available" when missing
            partNumValue = ((batteryInfo.getVendorPN() != null) && (batteryInfo.getVendorPN().length() >= 1)  ) 
                                ? batteryInfo.getVendorPN() : notAvailableString;
            serialNumValue = ((batteryInfo.getVendorSN() != null) && (batteryInfo.getVendorSN().length() >= 1)  ) 
                                ? batteryInfo.getVendorSN() : notAvailableString;
            vendorValue = ((batteryInfo.getVendorName() != null) && (batteryInfo.getVendorName().length() >= 1)  ) 
                                ? batteryInfo.getVendorName() : notAvailableString;
            
            //Location Label
            locLbl = ProfileResource.getString("LOCATION");
            rowLableVect_1.add(new DocumentTableCell(locLbl));
            //Location value.
            rowLableVect_2.add(new DocumentTableCell(batteryInfo.getLocationString()));
            
            //Part number
            partNumLbl = ProfileResource.getString("BATTERY_PACK_REPLACEMENT_PART_NUMBER");
            rowLableVect_1.add(new DocumentTableCell(partNumLbl));
            //Part number
            rowLableVect_2.add(new DocumentTableCell(partNumValue));
            
            //serial number
            serialNumLbl = ProfileResource.getString("SERIAL_NUMBER");
            rowLableVect_1.add(new DocumentTableCell(serialNumLbl));
            //serial number
            rowLableVect_2.add(new DocumentTableCell(serialNumValue));
            
            //Vendor
            vendorLbl = ProfileResource.getString("VENDOR");
            rowLableVect_1.add(new DocumentTableCell(vendorLbl));
            //Vendor
            rowLableVect_2.add(new DocumentTableCell(vendorValue));
            
            //Date of Manufacture
            dateOfManufLbl = ProfileResource.getString("DATE_OF_MANUFACTURE");
            rowLableVect_1.add(new DocumentTableCell(dateOfManufLbl));
            //Date of Manufacture
            rowLableVect_2.add(new DocumentTableCell(batteryInfo.getManufacturerDateString()));
            
            
        }
        else
        {
            //Age lable
            batteryAgeLbl = ProfileResource.getString("BATTERY_AGE");
            rowLableVect_1.add(new DocumentTableCell( batteryAgeLbl ));
            //Age Value
            rowLableVect_2.add(new DocumentTableCell(batteryInfo.getBatteryAgeString()));
        
            //Days until replcement lbl
            daysUntilReplacementLbl = ProfileResource.getString("BATTERY_DAYS_UNTIL_REPLACEMENT");
            rowLableVect_1.add( new DocumentTableCell(daysUntilReplacementLbl));
            //Days until replacement value
            rowLableVect_2.add(new DocumentTableCell(batteryInfo.getBatteryLifeRemainingString()));
        }
        //Build the final matrix.
        DocumentTableCell [][] retMatrix = new DocumentTableCell[rowLableVect_1.size()][2];
        for(int lbl=0; lbl < rowLableVect_1.size(); lbl++)//rows
        {
            retMatrix[lbl][0] = (DocumentTableCell)(rowLableVect_1.get(lbl));
            retMatrix[lbl][1] = (DocumentTableCell)(rowLableVect_2.get(lbl));
        }
        return retMatrix;
    }
    
    /**
     * Determines which Icon to use for the status of this battery.
     * @param bInfo The battery whose status icon we want.
     * @return the URL for the appropriate status icon.
     */
    private URL
    getStatusIconURLFor(BatteryInfo bInfo)
    {
        switch(bInfo.getStatus().getValue())
        {
            case 1:
            case 2:
            case 7:
                return ProfileResource.getIconURL(getClass(), "ICON_OPTIMAL");
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
                return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");
            default:
                Trace.println(79, "Unexpected Battery status : " 
                        + bInfo.getStatus().getValue());
                return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");
        }
    }
    
    /**
     * Determines the proper bullet icon URL for this battery.
     * @param bInfo The battery whose bullet icon we want.
     * @return the URL for the appropriate bullet icon.
     */
    private URL
    getBulletURLFor(BatteryInfo bInfo)
    {  
        switch(bInfo.getStatus().getValue())
        {
            case 1:
            case 7:
                if( isBatteryPack() )
                    return ProfileResource.getIconURL(getClass(), "BATTERY_PACK_OPTIMAL_BULLET");
                else
                    return ProfileResource.getIconURL(getClass(), "BATTERY_OPTIMAL_BULLET");
                
            case 2:
            case 3:
                if( isBatteryPack() )
                    return ProfileResource.getIconURL(getClass(), "BATTERY_PACK_NEEDS_ATTENTION_BULLET");
                else
                    return ProfileResource.getIconURL(getClass(), "BATTERY_NEEDS_ATTENTION_BULLET");
                
            case 4:
            case 5:
            case 8:
                if( isBatteryPack() )
                    return ProfileResource.getIconURL(getClass(), "BATTERY_PACK_FAILED_BULLET");
                else
                    return ProfileResource.getIconURL(getClass(), "BATTERY_FAILED_BULLET");
                
            default:
                Trace.print(79, "Unexpected battery status " + bInfo.getStatus().getValue());
                if( isBatteryPack() )
                    return ProfileResource.getIconURL(getClass(), "BATTERY_PACK_NEEDS_ATTENTION_BULLET");
                else
                    return ProfileResource.getIconURL(getClass(), "BATTERY_NEEDS_ATTENTION_BULLET");
        }
    }
    
    private void
    updateBatteryStatus()
    {
        m_ToolTip = null;
        m_StatusIcon = null;
        m_FailedCount = 0;
        m_RemovedCount = 0;
        m_UnknownCount = 0;
        m_NearExpirationCount = 0;
        m_NotInConfigurationCount = 0;
        m_NotAvailableCount = 0;
        for(int i=0; i<m_BatteryInfos.length; i++){
            switch(m_BatteryInfos[i].getStatus().getValue()){
                case 3:
                    m_NearExpirationCount++;
                    break;
                    
                case 4:
                    m_FailedCount++;
                    break;
                    
                case 5:
                    m_RemovedCount++;
                    break;
                    
                case 6:
                    m_UnknownCount++;
                    break;
                    
                case 1:
                case 7:
                case 2:
                    break;
                    
                case 8:
                    m_NotInConfigurationCount++;
                    break;
                    
                default:
                    m_NotAvailableCount++;
                    break;
            }
        }
    }
    
/** 
 * Determines if the battery being reported on is part of a battery pack or not.
 * The determination is based on the type of the tray this battery resides in. 
 * @return true if this battery is part of a battery pack
 */
    private boolean
    isBatteryPack()
    {
        return (m_TrayInfo.getType().getValue() == 9);
    }                
    
    /**
     * Orders the batteries so that those in slot 2 come ahead of those in slot 1,
     * followed by the batteries in any other slot.
     */
    private BatteryInfo [] 
    sort( BatteryInfo [] batteryInfos )
    {
        Vector a_Vect = new Vector();
        Vector b_Vect = new Vector();
        BatteryInfo [] sortedBatteryInfos = new BatteryInfo[ batteryInfos.length ];
        
        for ( int i=0; i<batteryInfos.length; i++ )
        {
            BatteryInfo batteryInfo = batteryInfos[ i ];
            
            if ( batteryInfo.getLocationInfo().getSlot() == 2 )
                a_Vect.add( 0, batteryInfo );
            else if ( batteryInfo.getLocationInfo().getSlot() == 1 )
                a_Vect.add( a_Vect.size(), batteryInfo );
            else
                b_Vect.add( batteryInfo );
        }
        
        int i=0;
        for ( ; i<a_Vect.size(); i++ )
            sortedBatteryInfos[ i ] = (BatteryInfo) a_Vect.get( i );
        
        int offset = 0; 
        for ( ; offset<b_Vect.size(); offset++ )
            sortedBatteryInfos[ i++ ] = (BatteryInfo) b_Vect.get( offset );
        
        return sortedBatteryInfos;
    }                

    /**
     * This task does the work of resetting batteries.
     */
    static class
    ResetBatteryTask extends BackgroundTaskAdapter
    {
        private final BatteryProfile profile;
        
        public
        ResetBatteryTask( BatteryProfile profile )
        {
            super( profile.m_ResetMessageBox, profile.m_StorageArrayFacade );
            
            this.profile = profile;
        }
        
        public void
        performOp()
            throws ManagementOperationFailedException
        {
            ComponentRef batteryRef = profile.m_BatteryInfos[profile.m_ResetBatteryOffset].getBatteryRef();
            BatteryParamsUpdateDescriptor descr = new BatteryParamsUpdateDescriptor();
            descr.setResetBatteryAge( true );
            descr.setComponent( batteryRef );
            profile.m_StorageArrayFacade.setBatteryParams(descr);
            
            profile.m_StorageArrayFacade.refresh();
            StorageArrayInfo saInfo = profile.m_StorageArrayFacade.getStorageArrayInfo();
            profile.m_BatteryInfos[profile.m_ResetBatteryOffset] = saInfo.getBatteryInfoFor( batteryRef );
            profile.updateBatteryStatus();
        }
        
        public void
        success()
        {
            // Simulate a button press to show new status
            Iterator iter = profile.m_ResetButtonListeners.iterator();
            final ActionEvent ee = new ActionEvent(
                        profile, 0, "Reset Battery:" + profile.m_ResetBatteryOffset);
            while ( iter.hasNext() )
            {
                final ActionListener l = (ActionListener)iter.next();
                SwingUtilities.invokeLater(
                    new Runnable()
                    {
                        public void run()
                        {
                            l.actionPerformed(ee);
                        }
                    }
                );
            }
        }
        
        public void
        passwordCancel()
        {
            Trace.println(79, "Battery reset aborted because of password cancel.");
        }
        
        public void
        cleanup()
        {
            profile.m_ResetMessageBox.done();
        }
    }

}
