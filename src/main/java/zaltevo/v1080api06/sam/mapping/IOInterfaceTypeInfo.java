package zaltevo.v1080api06.sam.mapping;

import zaltevo.v1080api06.symbol.IOInterfaceType;

//This class is used to store the host interface type enum and the string that represents the enum
   public class IOInterfaceTypeInfo implements Comparable
   {
      IOInterfaceTypeInfo(IOInterfaceType i_InterfaceType)
      {
         m_InterfaceType = i_InterfaceType;
         m_InterfaceTypeInString = MappingUtil.getHostInterfaceTypeInString(m_InterfaceType.getValue());
      }
      
      public IOInterfaceType getIOInterfaceType()
      {
         return m_InterfaceType;
      } // getIOInterfaceType()

      public String toString()
      {
         return m_InterfaceTypeInString;
      } // toString()
      
      public int compareTo(IOInterfaceType io)
      {
         return this.m_InterfaceTypeInString.compareTo(
            MappingUtil.getHostInterfaceTypeInString(io.getValue()));
      } // compareTo(IOInterfaceType)

      // Implementation of the Comparable interface
      public int compareTo(Object o)
      {
         if (o instanceof IOInterfaceTypeInfo)
            return this.m_InterfaceTypeInString.compareTo(((IOInterfaceTypeInfo)o).m_InterfaceTypeInString);
         return compareTo((IOInterfaceType)o);
      } // compareTo(Object)

      private IOInterfaceType m_InterfaceType;
      private String m_InterfaceTypeInString;
   } // class IOInterfaceTypeInfo
