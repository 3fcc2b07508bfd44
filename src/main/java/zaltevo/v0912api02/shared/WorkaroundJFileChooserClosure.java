package zaltevo.v0912api02.shared;

class WorkaroundJFileChooserClosure {
}
