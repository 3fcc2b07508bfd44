package zaltevo.v0912api01.sam.scriptengine;

import zaltevo.v0912api01.sam.SamResource;

import java.util.ResourceBundle;

/******************************************************************************
 * Encapsulates the objects that require access to the sme's string
 * resources.
 *
 * @see         SamResource
 *****************************************************************************/
class Resource extends SamResource
{
    private static ResourceBundle m_Resource;
    
    protected Resource()
    {
    }
    
    /**************************************************************************
     * This is overridden here in order to default to the SME resource bundle.
     *
     * @param  id
     *************************************************************************/
    public static String getString(String id)
    {
        if(m_Resource == null)//Default to SME resources
            m_Resource =
            SamResource.getResourceBundle("scriptengine/ScriptEngineStrings");

        return SamResource.getString(id, m_Resource);
    }
    
    /**************************************************************************
     * This is overridden here in order to default to the SME resource bundle.
     *
     * @param  id
     *************************************************************************/
    public static char getChar(String id)
    {
        if(m_Resource == null)//Default to SME resources
            m_Resource =
            SamResource.getResourceBundle("scriptengine/ScriptEngineStrings");
        
        return SamResource.getChar(id, m_Resource);
    }
}
