package zaltevo.v0917api17.sam.scriptengine;

import zaltevo.shared.ScriptExceptionControl;

/**
 *  This class allows us to communicate error information back to the calling
 *  context.  Specifics of the errors should be in the m_Description field and
 *  the m_Type categorizes it.
 *
 */
public class ScriptException extends ScriptExceptionControl
{
   private int             m_Line                       = 0;
   private int             m_Column                     = 0;
   private int             m_Type                       = 0;    // Describes the nature of the error
   private String          m_Description                = "";   // Underlying message describing specifics of the error
   private boolean         m_StopOnError                = false;
   private String          m_Password                   = "";

   private String          m_ErrorCodeString            = null;  // Full constant for Error Code


   /**
    * ScriptException - Constructor
    */
   public ScriptException()
   {
      super();
   }


   /** 
    * ScriptException
    *
    *@param  theDescription
    */
   public ScriptException(String theDescription)
   {
      super();
      m_Description         = theDescription;
   }


   /** 
    * ScriptException
    *
    *@param  theType
    */
   public ScriptException(int theType)
   {
      super();
      m_Type                = theType;
   }


   /** 
    * ScriptException
    *
    *@param  theType
    *@param  theDescription
    */
   public ScriptException(int theType, String theDescription)
   {
      super();
      m_Type                = theType;
      m_Description         = theDescription;
   }


   /** 
    * getType().
    *
    *@return   theType
    */
   public int getType()
   {
      return m_Type;
   }


   /**
    * setType()
    *
    *@param theType
    */
   public void setType(int theType)
   {
      m_Type                = theType;
   }


   /** 
    * getLine
    *
    *@return   theLine
    */
   public int getLine()
   {
      return m_Line;
   }


   /**
    * setLine
    *
    *@param theLine
    */
   public void setLine(int theLine)
   {
      m_Line                = theLine;
   }


   /** 
    * getColumn
    *
    *@return   theColumn
    */
   public int getColumn()
   {
      return m_Column;
   }


   /**
    * setColumn
    *
    *@param theColumn
    */
   public void setColumn(int theColumn)
   {
      m_Column              = theColumn;
   }


   /** 
    * toString
    *
    *@return   m_Description
    */
   public String toString()
   {
      return m_Description;
   }
   
   public void setErrorCodeString( String strErrorCodeString )
   {
      m_ErrorCodeString = strErrorCodeString;
   }
   
   public String getErrorCodeString()
   {
      return m_ErrorCodeString;
   }

   
   public String getMessage()
   {
      return m_Description;
   }

   
   public void setStopOnError( boolean bStopOnError )
   {
      m_StopOnError = bStopOnError;
   }
   
   public boolean isStopOnErrorSet()
   {
      return m_StopOnError;
   }
   
   public void setPassword( String strPassword )
   {
      m_Password = strPassword;
   }
   
   public String getPassword()
   {
      return m_Password;
   }
}
