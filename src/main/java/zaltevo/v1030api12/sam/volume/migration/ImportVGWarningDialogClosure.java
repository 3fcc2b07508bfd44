package zaltevo.v1030api12.sam.volume.migration;

class ImportVGWarningDialogClosure {}
