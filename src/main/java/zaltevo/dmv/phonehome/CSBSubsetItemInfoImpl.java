/*
 * Holds the metadata for one item of a CSB subset: file name, item ID, content type, description
 * and priority. Setters store values as given, except setItemID, which maps an int code onto a
 * CSBSubsetItemID constant. toString builds a one-line summary, clone makes a field-by-field copy,
 * and compareTo orders items by priority number.
 */
package zaltevo.dmv.phonehome;

import zaltevo.shared.CSBSubsetItemID;
import zaltevo.shared.CSBSubsetItemInfo;

public class CSBSubsetItemInfoImpl implements CSBSubsetItemInfo, Cloneable
{

    /**
     * Default priority, 0xFFFF (65535); since compareTo sorts lower numbers first, an item left at
     * this value sorts after any item with a smaller priority.
     */
    public static final int NOT_APPLICABLE = 0XFFFF;
    private String m_FileName = null;
    /**
     * Remains UNKNOWN_ITEM until setItemID finds a matching code.
     */
    private CSBSubsetItemID m_ItemID = CSBSubsetItemID.UNKNOWN_ITEM;
    private String m_ContentType = null;
    private String m_Description = null;
    private int m_Priority = NOT_APPLICABLE;

    //-------------------------------------------------------------------------

    public CSBSubsetItemInfoImpl()
    {
    }
    
    //-------------------------------------------------------------------------

    public void setFileName( String fileName )
    {
        m_FileName = fileName;
    }

    //-------------------------------------------------------------------------

    public String getFileName()
    {
        return m_FileName;
    }
    
    //-------------------------------------------------------------------------

    public void setItemID( int itemID )
    {

        // Linear scan of all constants, stopping at the first whose code equals itemID; if none
        // match, m_ItemID keeps whatever value it already had rather than being reset to
        // UNKNOWN_ITEM.
        CSBSubsetItemID iter[] = CSBSubsetItemID.values();        
        for ( CSBSubsetItemID supportDataItemID : iter )
        {
            if ( supportDataItemID.getCSBSubsetItemID() == itemID )
            {
                m_ItemID = supportDataItemID;
                break;
            }
        }
    }

    //-------------------------------------------------------------------------

    public CSBSubsetItemID getItemID()
    {
        return m_ItemID;
    }
    //-------------------------------------------------------------------------

    public void setContentType( String contentType )
    {
        m_ContentType = contentType;
    }

    //-------------------------------------------------------------------------

    public String getContentType()
    {
        return m_ContentType;
    }

    //-------------------------------------------------------------------------
    
    public void setDescription( String description )
    {
        m_Description = description;
    }

    //-------------------------------------------------------------------------
    
    public String getDescription()
    {
        return m_Description;
    }

    //-------------------------------------------------------------------------
    
    public void setPriority( int priority )
    {
        m_Priority = priority;
    }

    //-------------------------------------------------------------------------
    
    public int getPriority()
    {
        return m_Priority;
    }

    //-------------------------------------------------------------------------
    
    public Object clone()
    {
        try
        {
            // Object.clone copies each field, so the copy shares the same String and enum
            // references; because the class implements Cloneable the exception is not thrown here.
            return super.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException)
        {
            return null;
        }

    }
    //-------------------------------------------------------------------------

    public String toString()
    {
        String csbSubsetItemInfoString = "";
        // m_ItemID starts at UNKNOWN_ITEM and setItemID only assigns enum constants, so it is not
        // null here; null text fields are skipped, but priority is always printed, e.g. "Item ID:
        // 3, Name: a.log, Priority: 65535".
        csbSubsetItemInfoString += "Item ID: " + m_ItemID.getCSBSubsetItemID();
        if ( m_FileName != null )
        {
            csbSubsetItemInfoString += ", Name: " + m_FileName;
        }
        if ( m_Description != null )
        {
            csbSubsetItemInfoString += ", Description: " + m_Description;
        }
        csbSubsetItemInfoString += ", Priority: " + m_Priority;
        if ( m_ContentType != null )
        {
            csbSubsetItemInfoString += ", Content Type: " + m_ContentType;
        }
        
        return csbSubsetItemInfoString;
    }

    //-------------------------------------------------------------------------

    public int compareTo( CSBSubsetItemInfo csbSubsetItemInfo )
    {
    	// Note that by inference a lower number --> higher priority
    	int greater = 1;
    	int smaller = -1;
    	int equal = 0;
        // Compares directly instead of subtracting, so extreme values cannot overflow; e.g.
        // priority 1 against 5 returns -1, placing it first, and equal priorities return 0
        // whatever the other fields hold.
        if ( m_Priority > csbSubsetItemInfo.getPriority() )
        {
            return greater;
        }
        else
            if ( m_Priority < csbSubsetItemInfo.getPriority() )
            {
                return smaller;
            }
            else
            {
                return equal;
            }
    }

}
