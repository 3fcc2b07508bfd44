package zaltevo.v1030api12.sam.mapping;

class HostMappingSelectVolumesPanelClosure {}
