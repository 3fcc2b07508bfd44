package zaltevo.v1060api09.sam.volume.migration;

class PVGReportBuilderClosure {}
