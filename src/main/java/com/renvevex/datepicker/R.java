package com.renvevex.datepicker;

public final class R {

public static final class id {
public static final int animator = 0x7f080023;
public static final int dateTv = 0x7f08003e;
public static final int date_picker_day = 0x7f08003f;
public static final int date_picker_month = 0x7f080041;
public static final int date_picker_month_and_day = 0x7f080042;
public static final int date_picker_year = 0x7f080043;
public static final int day_picker_selected_date_layout = 0x7f080044;
public static final int done = 0x7f080051;
public static final int datePickerHeader = 0x7f08003d;
}

public static final class dimen {
public static final int month_label_size = 0x7f060334;
public static final int date_picker_header_height = 0x7f0602ed;
public static final int date_picker_header_text_size = 0x7f0602ee;
public static final int date_picker_view_animator_height = 0x7f0602ef;
public static final int day_number_select_circle_radius = 0x7f0602f0;
public static final int day_number_size = 0x7f0602f1;
public static final int done_label_size = 0x7f06031c;
public static final int month_day_label_text_size = 0x7f060333;
public static final int month_list_item_header_height = 0x7f060335;
public static final int date_picker_component_width = 0x7f0602ec;
public static final int selected_calendar_layout_height = 0x7f060353;
public static final int selected_date_day_size = 0x7f060354;
public static final int selected_date_month_size = 0x7f060355;
public static final int selected_date_year_size = 0x7f060356;
public static final int year_label_height = 0x7f060362;
public static final int year_label_text_size = 0x7f060363;
}

public static final class color {
public static final int calendar_header = 0x7f050029;
public static final int date_picker_text_normal = 0x7f050043;
public static final int date_picker_view_animator = 0x7f050044;
public static final int done_text_color_disabled = 0x7f05005a;
public static final int done_text_color_normal = 0x7f05005b;
public static final int line_background = 0x7f050069;
public static final int renvevex_done_text_color = 0x7f05007c;
public static final int white = 0x7f05009e;
}

public static final class layout {
public static final int renvevex_date_picker_done_button = 0x7f0a0052;
public static final int renvevex_date_picker_header_view = 0x7f0a0053;
public static final int renvevex_date_picker_selected_date = 0x7f0a0054;
public static final int renvevex_year_label_text_view = 0x7f0a0055;
public static final int renvevex_date_picker_dialog = 0x7f0a0051;
}

public static final class string {
public static final int done_label = 0x7f0d004b;
public static final int day_of_week_label_typeface = 0x7f0d0048;
public static final int sans_serif = 0x7f0d0085;
}

}
