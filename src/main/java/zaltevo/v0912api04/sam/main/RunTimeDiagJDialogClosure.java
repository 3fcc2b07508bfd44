package zaltevo.v0912api04.sam.main;

class RunTimeDiagJDialogClosure {}
