package com.dorvovik.asdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] AutoRatioImageView = {
                R.attr.prefer, R.attr.ratio
        };
        /**
         * <p>This symbol is the offset where the {@link R.attr#prefer}
         * attribute's value can be found in the {@link #AutoRatioImageView} array.
         */
        public static final int AutoRatioImageView_prefer = 0;
        /**
         * <p>This symbol is the offset where the {@link R.attr#ratio}
         * attribute's value can be found in the {@link #AutoRatioImageView} array.
         */
        public static final int AutoRatioImageView_ratio = 1;
    }

    public static final class style {
        private style() {
        }

        /**
         * Dialog页面
         */
        public static final int Bottom_Dialog = 0x7f0d00a8;
        /**
         * 动画
         */
        public static final int Bottom_Dialog_Amin = 0x7f0d00a9;
        public static final int Phoen_Btn = 0x7f0d00ce;
        public static final int Phoen_Edit = 0x7f0d00cf;
        /**
         * 密保弹框样式
         */
        public static final int Security_Dialog = 0x7f0d00eb;
        /**
         * 密保弹框标题样式
         */
        public static final int Security_Dialog_Title = 0x7f0d00ec;

        public static final int ay_dialog_style = 0x7f0d01ab;
    }

    public static final class string {
        private string() {
        }

        public static final int gl_auth = 0x7f0c0073;
        public static final int gl_auth_faceid = 0x7f0c0074;
        public static final int gl_bottom_desc = 0x7f0c0075;
        public static final int gl_cancel = 0x7f0c0076;
        public static final int gl_certification = 0x7f0c0077;
        public static final int gl_click_take_back = 0x7f0c0078;
        public static final int gl_click_take_front = 0x7f0c0079;
        public static final int gl_custom_order = 0x7f0c007a;
        public static final int gl_error_net = 0x7f0c007b;
        public static final int gl_gameloan = 0x7f0c007c;
        public static final int gl_get_security_code = 0x7f0c007d;
        public static final int gl_idcard_auth = 0x7f0c007e;
        public static final int gl_idcard_title_desc = 0x7f0c007f;
        public static final int gl_import_security = 0x7f0c0080;
        public static final int gl_income_range = 0x7f0c0081;
        public static final int gl_is_back = 0x7f0c0082;
        public static final int gl_is_upload = 0x7f0c0083;
        public static final int gl_liveness_auth = 0x7f0c0084;
        public static final int gl_liveness_desc = 0x7f0c0085;
        public static final int gl_liveness_title_desc = 0x7f0c0086;
        public static final int gl_loan_money = 0x7f0c0087;
        public static final int gl_loan_order = 0x7f0c0088;
        public static final int gl_loan_orderinfo = 0x7f0c0089;
        public static final int gl_loan_soon = 0x7f0c008a;
        public static final int gl_loan_succ = 0x7f0c008b;
        public static final int gl_marriage = 0x7f0c008c;
        public static final int gl_need_not_auth = 0x7f0c008d;
        public static final int gl_next_step = 0x7f0c008e;
        public static final int gl_no_pay_desc = 0x7f0c008f;
        public static final int gl_no_payoff = 0x7f0c0090;
        public static final int gl_no_wechat = 0x7f0c0091;
        public static final int gl_order_desc = 0x7f0c0092;
        public static final int gl_order_fail = 0x7f0c0093;
        public static final int gl_order_info = 0x7f0c0094;
        public static final int gl_person_fail = 0x7f0c0095;
        public static final int gl_person_info = 0x7f0c0096;
        public static final int gl_phone_auth = 0x7f0c0097;
        public static final int gl_phone_fail = 0x7f0c0098;
        public static final int gl_please_auth_zm = 0x7f0c0099;
        public static final int gl_please_input_idcard = 0x7f0c009a;
        public static final int gl_please_input_name = 0x7f0c009b;
        public static final int gl_please_input_phone = 0x7f0c009c;
        public static final int gl_please_input_security = 0x7f0c009d;
        public static final int gl_please_save_dimention = 0x7f0c009e;
        public static final int gl_repay_money = 0x7f0c009f;
        public static final int gl_repay_time = 0x7f0c00a0;
        public static final int gl_save_succ = 0x7f0c00a1;
        public static final int gl_save_to_photo = 0x7f0c00a2;
        public static final int gl_save_to_photo_desc = 0x7f0c00a3;
        public static final int gl_start_liveness = 0x7f0c00a4;
        public static final int gl_still = 0x7f0c00a5;
        public static final int gl_submit = 0x7f0c00a6;
        public static final int gl_sure = 0x7f0c00a7;
        public static final int gl_unit_yuan = 0x7f0c00a8;
        public static final int gl_upload = 0x7f0c00a9;
        public static final int gl_upload_fail = 0x7f0c00aa;
        public static final int gl_upload_idcard_back = 0x7f0c00ab;
        public static final int gl_upload_idcard_front = 0x7f0c00ac;
        public static final int gl_upload_info = 0x7f0c00ad;
        public static final int gl_upload_liveness = 0x7f0c00ae;
        public static final int gl_upload_succ = 0x7f0c00af;
        public static final int gl_wx_numb = 0x7f0c00b0;
        public static final int gl_zm_auth = 0x7f0c00b1;
    }

    public static final class layout {
        private layout() {
        }

        public static final int gl_activity_dimention = 0x7f0b0058;
        public static final int gl_activity_orderinfo = 0x7f0b0059;
        public static final int gl_activity_person = 0x7f0b005a;
        public static final int gl_activity_phone = 0x7f0b005b;
        public static final int gl_activity_webview = 0x7f0b005c;
        public static final int gl_dialog_bottom = 0x7f0b005d;
        public static final int gl_dialog_dimention = 0x7f0b005e;
        public static final int gl_dialog_security = 0x7f0b005f;
        public static final int gl_includ_horiz_line = 0x7f0b0060;
        public static final int gl_includ_title = 0x7f0b0061;
        public static final int gl_item_bottom_dialog = 0x7f0b0062;
        public static final int gl_item_orderinfo = 0x7f0b0063;
        public static final int gl_item_person = 0x7f0b0064;
    }

    public static final class id {
        private id() {
        }

        public static final int cancel = 0x7f090038;
        public static final int cancel_btn = 0x7f09003a;
        public static final int code_btn = 0x7f090049;
        public static final int code_edit = 0x7f09004a;
        public static final int content_layout = 0x7f090054;
        public static final int content_text = 0x7f090055;
        public static final int desc_text = 0x7f09005f;
        public static final int dimention_img = 0x7f090067;
        public static final int edit = 0x7f09006b;
        public static final int icon = 0x7f0900a2;
        public static final int idcard_edit = 0x7f0900a5;
        public static final int idcard_layout = 0x7f0900a6;
        public static final int item_layout = 0x7f0900b1;
        public static final int name_edit = 0x7f0900d3;
        public static final int next_btn = 0x7f0900d9;
        public static final int phone_edit = 0x7f0900f7;
        public static final int recycler_view = 0x7f090119;
        public static final int save_btn = 0x7f090126;
        public static final int save_layout = 0x7f090128;
        public static final int sure_btn = 0x7f09015e;
        public static final int text = 0x7f090162;
        public static final int title_center = 0x7f09016d;
        public static final int title_center_text = 0x7f09016e;
        public static final int title_layout = 0x7f090171;
        public static final int title_left = 0x7f090172;
        public static final int title_left_icon = 0x7f090173;
        public static final int title_left_text = 0x7f090174;
        public static final int title_right = 0x7f090176;
        public static final int title_right_icon = 0x7f090177;
        public static final int title_right_text = 0x7f090178;
        public static final int title_text = 0x7f09017a;
        public static final int top_layout = 0x7f09017d;
        public static final int top_text = 0x7f09017e;
        public static final int webview = 0x7f090196;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int gl_bottom_dialog_bg = 0x7f080073;
        public static final int gl_btn_gray_bg = 0x7f080074;
        public static final int gl_btn_main_bg = 0x7f080075;
        public static final int gl_edit_bg = 0x7f080076;
        public static final int gl_icon_arrow_left = 0x7f080077;
        public static final int gl_icon_arrow_right = 0x7f080078;
        public static final int gl_icon_certification = 0x7f080079;
        public static final int gl_icon_dimention = 0x7f08007a;
        public static final int gl_icon_income = 0x7f08007b;
        public static final int gl_icon_marriage = 0x7f08007c;
        public static final int gl_icon_zm_auth = 0x7f08007d;
        public static final int gl_img_bottom_btn_bg = 0x7f08007e;
        public static final int gl_img_bottom_btnlayout_bg = 0x7f08007f;
        public static final int gl_img_dimention_dialog_title = 0x7f080080;
        public static final int gl_img_epay = 0x7f080081;
        public static final int gl_img_order_dimention_bg = 0x7f080082;
        public static final int gl_img_orderinfo_title = 0x7f080083;
        public static final int gl_img_person_title = 0x7f080084;
        public static final int gl_img_phone_bg = 0x7f080085;
        public static final int gl_img_phone_nextbtn_bg = 0x7f080086;
        public static final int gl_img_phone_roll = 0x7f080087;
        public static final int gl_img_title = 0x7f080088;
        public static final int gl_img_wave = 0x7f080089;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int All_Layout_Margin = 0x7f070013;
        public static final int All_Layout_Padding = 0x7f070014;
        public static final int All_Title_Cneter_TextSize = 0x7f070015;
        public static final int All_Title_Layout_MarginBottom = 0x7f070016;
        public static final int All_Title_Left_MarginLeft = 0x7f070017;
        public static final int All_Title_Left_TextSize = 0x7f070018;
        public static final int All_Title_Right_MarginRight = 0x7f07001a;
        public static final int All_Title_Right_TextSize = 0x7f07001b;
        public static final int Bottom_Dialog_Margin = 0x7f070022;
        public static final int Bottom_Dialog_Padding = 0x7f070023;
        public static final int Bottom_Dialog_TextSize = 0x7f070024;
        public static final int Btn_Gap = 0x7f070025;
        public static final int Btn_Radius = 0x7f070027;
        public static final int DImention_TextSize = 0x7f070033;
        public static final int Dimention_Btn_Height = 0x7f070035;
        public static final int Dimention_Btn_TextSize = 0x7f070036;
        public static final int Dimention_Dialog_Padding = 0x7f070037;
        public static final int Dimention_Layout_Margin = 0x7f070038;
        public static final int Dimention_Layout_Padding = 0x7f070039;
        public static final int Line_Size = 0x7f0700ac;
        public static final int OrderInfo_Layout_Margin = 0x7f0700d3;
        public static final int OrderInfo_Layout_Padding = 0x7f0700d4;
        public static final int OrderInfo_TextSize = 0x7f0700d5;
        public static final int Person_Item_Content_TextSize = 0x7f0700e8;
        public static final int Person_Item_Icon_Padding = 0x7f0700ea;
        public static final int Person_Item_Margin_LeftRight = 0x7f0700ec;
        public static final int Person_Item_Margin_TopBottom = 0x7f0700ed;
        public static final int Person_Item_Text_Margin_LeftRight = 0x7f0700ef;
        public static final int Person_Item_Title_TextSize = 0x7f0700f1;
        public static final int PhoneAuth_Btn_Height = 0x7f0700f7;
        /**
         * 手机认证按钮
         */
        public static final int PhoneAuth_Btn_TextSize = 0x7f0700f8;
        public static final int PhoneAuth_EditLayout_Margin = 0x7f0700f9;
        /**
         * 输入框
         */
        public static final int PhoneAuth_Edit_Padding = 0x7f0700fa;
        public static final int PhoneAuth_Edit_TextSize = 0x7f0700fb;
        /**
         * 密保弹框的按钮高度
         */
        public static final int Security_Dialog_Btn_Height = 0x7f07011b;
        /**
         * 密保输入框最大宽度
         */
        public static final int Security_Dialog_Edit_MaxWidth = 0x7f07011c;
        /**
         * 密保输入框最小宽度
         */
        public static final int Security_Dialog_Edit_MinWidth = 0x7f07011d;
        /**
         * 密保弹框的内容布局的padding
         */
        public static final int Security_Dialog_Layout_Padding = 0x7f07011e;
        /**
         * 密保弹框的内容的文字大小
         */
        public static final int Security_Dialog_TextSize = 0x7f07011f;
        /**
         * 密保弹框的内容的文字的padding
         */
        public static final int Security_Dialog_Text_Padding = 0x7f070120;
        /**
         * 密保弹框的标题padding
         */
        public static final int Security_Dialog_Title_Padding = 0x7f070121;
        /**
         * 密保弹框的标题的文字的文字大小
         */
        public static final int Security_Dialog_Title_TextSize = 0x7f070122;
        public static final int Top_Dialog_Margin = 0x7f070130;
        public static final int Top_Dialog_Padding = 0x7f070131;
        public static final int Top_Dialog_TextSize = 0x7f070132;
        public static final int WebView_Prog_Height = 0x7f070140;
    }

    public static final class color {
        private color() {
        }

        public static final int black = 0x7f06001e;
        public static final int gray_95 = 0x7f060050;
        public static final int gray_c6 = 0x7f060051;
        public static final int hint_text = 0x7f060059;
        public static final int main_bg = 0x7f06005b;
        public static final int main_color = 0x7f06005d;
        public static final int noclick_btn = 0x7f06006c;
        public static final int title_bg = 0x7f060088;
        public static final int white = 0x7f06008b;
    }

    public static final class attr {
        private attr() {
        }

        public static final int prefer = 0x7f040132;
        /**
         * 图片的宽高比
         */
        public static final int ratio = 0x7f040147;
    }

    public static final class array {
        private array() {
        }

        public static final int order_desc = 0x7f030001;
        /**
         * 问题描述列表
         */
        public static final int person_desc = 0x7f030002;
        /**
         * 个人信息图标和hint列表
         */
        public static final int person_icons = 0x7f030003;
    }

    public static final class anim {
        private anim() {
        }

        public static final int gl_activity_left_in = 0x7f010014;
        public static final int gl_activity_left_out = 0x7f010015;
        public static final int gl_activity_orderinfo_top_in = 0x7f010016;
        public static final int gl_activity_orderinfo_top_out = 0x7f010017;
        public static final int gl_activity_right_in = 0x7f010018;
        public static final int gl_activity_right_out = 0x7f010019;
        public static final int gl_dialog_bottom_in = 0x7f01001a;
        public static final int gl_dialog_bottom_out = 0x7f01001b;
    }
}
