package zaltevo.v1153api1.sam.profile;

public enum IoInterfaceProtocolType{

   /**
       * An IoInterfaceType whose protocol could not be ascertained
       */
      UNKNOWN,


      /**
       * An IoInterfaceType which uses the Fibre Channel protocol
       */
      FC,



      /**
       * An IoInterfaceType which uses the SAS protocol
       */
      SAS,



      /**
       * An IoInterfaceType which uses the SRP (SCSI RDMA Protocol) protocol
       */
      SRP,


      /**
       *  An IoInterfaceType which uses the iSCSI protocol
       */
      ISCSI,


      /**
       * An IoInterfaceType which uses the iSCSI Extensions for RDMA (iSER) protocol
       */
      ISER,


      /**
       * NVMe over InfiniBand
       */
      NVME_OVER_INFINIBAND,
	
	
	 /**
       * NVMe over RoCE
       */
      NVME_OVER_ROCE, 
	  
      
      /**
       * NVMe over Fibre Channel
       */
      NVME_OVER_FC,
      
      /**
       * NVMe over Fabrics
       */
      NVME_OVER_FABRICS;
      
         
   }
