package ir.dratetec.filepicker;

public final class R {
  private R() {}

  public static final class color {
    public static final int fab_color = 0x7f060088;
    public static final int folder_color = 0x7f06008c;
    public static final int selected_color_transparent = 0x7f06029f;
    public static final int storage_progress_color = 0x7f0602a5;

    private color() {}
  }

  public static final class drawable {
    public static final int bg_button_cornered = 0x7f08007f;
    public static final int bg_button_cornered_gray = 0x7f080081;
    public static final int bg_input_cornered = 0x7f080085;
    public static final int ic_back = 0x7f0800c8;
    public static final int ic_close = 0x7f0800d2;
    public static final int ic_copy = 0x7f0800d5;
    public static final int ic_delete_white = 0x7f0800d7;
    public static final int ic_doc = 0x7f0800d8;
    public static final int ic_done = 0x7f0800d9;
    public static final int ic_folder_blue = 0x7f0800e5;
    public static final int ic_launcher_background = 0x7f0800f1;
    public static final int ic_menu = 0x7f0800f8;
    public static final int ic_menu_accent = 0x7f0800f9;
    public static final int ic_music = 0x7f0800ff;
    public static final int ic_paste = 0x7f080103;
    public static final int ic_pdf = 0x7f080104;
    public static final int ic_play_music = 0x7f080107;
    public static final int ic_play_video = 0x7f080108;
    public static final int ic_ppt = 0x7f080109;
    public static final int ic_textbox = 0x7f08011c;
    public static final int ic_txt = 0x7f08011e;
    public static final int ic_unknown_format = 0x7f08011f;
    public static final int ic_xls = 0x7f080127;

    private drawable() {}
  }

  public static final class id {
    public static final int back_topbtn = 0x7f0a0090;
    public static final int cancel_btn = 0x7f0a00b1;
    public static final int closeDialogBtn_iv = 0x7f0a00d6;
    public static final int commit_btn = 0x7f0a00de;
    public static final int copyFileBtn = 0x7f0a00eb;
    public static final int copyFileLabel = 0x7f0a00ec;
    public static final int custom_edit = 0x7f0a00f2;
    public static final int deleteBtn = 0x7f0a00fd;
    public static final int edittextLabel = 0x7f0a013c;
    public static final int fab = 0x7f0a014d;
    public static final int guideline = 0x7f0a0184;
    public static final int guideline2 = 0x7f0a0185;
    public static final int guideline4 = 0x7f0a0186;
    public static final int guideline5 = 0x7f0a0187;
    public static final int iv_close = 0x7f0a01c5;
    public static final int iv_item_file = 0x7f0a01c6;
    public static final int iv_item_file_file_type = 0x7f0a01c7;
    public static final int menuBtn = 0x7f0a01fd;
    public static final int openFileBtn = 0x7f0a025b;
    public static final int pasteFileBtn = 0x7f0a0269;
    public static final int progress_view = 0x7f0a027c;
    public static final int renameBtn = 0x7f0a0285;
    public static final int rip = 0x7f0a028e;
    public static final int rv_dialog_picker_directories = 0x7f0a0295;
    public static final int textView = 0x7f0a0310;
    public static final int textView4 = 0x7f0a0311;
    public static final int textView5 = 0x7f0a0312;
    public static final int toolbarTitle = 0x7f0a0329;
    public static final int tv_busy_space = 0x7f0a0338;
    public static final int tv_storage_label = 0x7f0a0339;
    public static final int view = 0x7f0a034f;

    private id() {}
  }

  public static final class layout {
    public static final int dialog_edit = 0x7f0d0040;
    public static final int dialog_picker = 0x7f0d0046;
    public static final int item_file = 0x7f0d0058;

    private layout() {}
  }

  public static final class string {
    public static final int arrow = 0x7f13001f;
    public static final int cancel = 0x7f130028;
    public static final int fileCopiedAlert = 0x7f130088;
    public static final int fileCopyError = 0x7f130089;
    public static final int ok = 0x7f130131;
    public static final int renameFileHint = 0x7f130150;
    public static final int renameFileTitle = 0x7f130151;
    public static final int renaming = 0x7f130152;
    public static final int storage = 0x7f130171;

    private string() {}
  }

  public static final class style {
    public static final int menu_labels_style = 0x7f14044f;

    private style() {}
  }
}
