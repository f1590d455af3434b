package ru.weldavel.cbrpm.zaltevio;

public final class R {

    public static final class anim {
        public static final int item_slide_down = 2130772002;
        public static final int slide_in_left = 2130772016;
        public static final int slide_in_right = 2130772017;
        public static final int slide_out_left = 2130772018;
        public static final int slide_out_right = 2130772019;

        private anim() {
        }
    }

    public static final class bool {
        public static final int CancelCSPNotificationWhenActivityDestroy = 2131034112;
        public static final int ShowCSPNotification = 2131034113;

        private bool() {
        }
    }

    public static final class color {
        public static final int background_color = 2131099677;
        public static final int bio_cell_color = 2131099683;
        public static final int black = 2131099685;
        public static final int blue = 2131099687;
        public static final int blue_day = 2131099688;
        public static final int blue_day_dark = 2131099689;
        public static final int blue_day_light = 2131099690;
        public static final int blue_night = 2131099691;
        public static final int blue_night_dark = 2131099692;
        public static final int blue_night_light = 2131099693;
        public static final int blue_night_surface = 2131099694;
        public static final int divider_color = 2131099779;
        public static final int gray = 2131099795;
        public static final int gray100 = 2131099796;
        public static final int green = 2131099797;
        public static final int nav_bar_color = 2131100434;
        public static final int purple_200 = 2131100487;
        public static final int purple_500 = 2131100488;
        public static final int purple_700 = 2131100489;
        public static final int red = 2131100490;
        public static final int teal_200 = 2131100506;
        public static final int teal_700 = 2131100507;
        public static final int white = 2131100521;
        public static final int yellow = 2131100524;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_vertical_margin = 2131165266;
        public static final int appbar_padding = 2131165268;
        public static final int chn_header_text_size = 2131165276;
        public static final int chn_item_text_size = 2131165277;
        public static final int default_item_size = 2131165287;
        public static final int dialog_bio_button_panel_height = 2131165336;
        public static final int dialog_bio_cell_corner_radius = 2131165337;
        public static final int dialog_bio_cell_side_length = 2131165338;
        public static final int dialog_bio_click_area_padding = 2131165339;
        public static final int dialog_bio_padding = 2131165340;
        public static final int dialog_bio_progress_bar_panel_height = 2131165341;
        public static final int dialog_bio_title_height = 2131165342;
        public static final int dialog_margin = 2131165343;
        public static final int dialog_title_text_size = 2131165344;
        public static final int fab_margin = 2131165355;
        public static final int int_btn_text_size = 2131165375;
        public static final int int_hash_text_size = 2131165376;
        public static final int int_header_text_size = 2131165377;
        public static final int int_item_text_size = 2131165378;
        public static final int lic_btn_text_size = 2131165383;
        public static final int list_item_size = 2131165385;
        public static final int menu_item_text_size = 2131165786;
        public static final int mng_about_header_text_size = 2131165787;
        public static final int mng_about_item_text_size = 2131165788;
        public static final int mng_group_text_size = 2131165789;
        public static final int mng_header_text_size = 2131165790;
        public static final int mng_item_text_size = 2131165791;
        public static final int mng_sub_text_size = 2131165792;
        public static final int nav_header_height = 2131165991;
        public static final int nav_header_vertical_spacing = 2131165992;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ic_check_24dp = 2131230977;
        public static final int ic_launcher_background = 2131231093;
        public static final int ic_launcher_foreground = 2131231094;
        public static final int ic_notifications = 2131231130;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bioFrameLayout = 2131296387;
        public static final int btCancel = 2131296403;
        public static final int btOk = 2131296404;
        public static final int emptyLayout = 2131296600;
        public static final int etConfirmPinField = 2131296609;
        public static final int etPinField = 2131296610;
        public static final int mainLayout = 2131296777;
        public static final int pbBioBar = 2131296886;
        public static final int progressBar = 2131296908;
        public static final int scrollView = 2131296952;
        public static final int search_containers_list_menu = 2131296960;
        public static final int spReader = 2131297007;
        public static final int tilConfirmPin = 2131297167;
        public static final int tilPin = 2131297168;
        public static final int tilReader = 2131297169;
        public static final int tvAddMessage = 2131297194;
        public static final int tvHeader = 2131297195;
        public static final int tvPinMessage = 2131297196;
        public static final int tvReader = 2131297197;
        public static final int tvServiceMessage = 2131297198;
        public static final int tvText = 2131297199;
        public static final int tvTitle = 2131297200;

        private id() {
        }
    }

    public static final class integer {
        public static final int CSPNotificationID = 2131361792;
        public static final int slide = 2131361866;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_dialog = 2131492900;
        public static final int dialog_progress = 2131492971;
        public static final int fragment_csp_bio = 2131492985;
        public static final int fragment_csp_pin = 2131492986;
        public static final int fragment_csp_select_reader = 2131492987;
        public static final int list_item = 2131493094;
        public static final int reader_item = 2131493196;
        public static final int select_reader = 2131493201;

        private layout() {
        }
    }

    public static final class menu {
        public static final int containers_menu = 2131623936;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689475;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int android_build = 2131820544;
        public static final int config = 2131820545;
        public static final int license = 2131820547;

        private raw() {
        }
    }

    public static final class string {
        public static final int AttemptLeft = 2131886080;
        public static final int Authentication = 2131886081;
        public static final int BioRnd = 2131886082;
        public static final int BluetoothDeviceConnected = 2131886083;
        public static final int CSPCorrupted = 2131886084;
        public static final int CSPExpireInDay = 2131886085;
        public static final int CSPExpireInMonth = 2131886086;
        public static final int CSPExpireInTwoMonth = 2131886087;
        public static final int CSPExpireInWeek = 2131886088;
        public static final int CSPExpired = 2131886089;
        public static final int CSPNotificationChannelID = 2131886090;
        public static final int CSPNotificationChannelName = 2131886091;
        public static final int Cancel = 2131886092;
        public static final int CompanyName = 2131886093;
        public static final int Confirm = 2131886094;
        public static final int Container = 2131886095;
        public static final int DPButton = 2131886096;
        public static final int DPChooseDirectory = 2131886097;
        public static final int DPCouldNotRead = 2131886098;
        public static final int DeleteCarrier = 2131886099;
        public static final int EnterPassword = 2131886100;
        public static final int ExternalFolderInfo = 2131886101;
        public static final int ExternalStorage = 2131886102;
        public static final int ExternalStorageWarning = 2131886103;
        public static final int FileExplorer = 2131886104;
        public static final int Folder = 2131886105;
        public static final int GeneratingKey2001 = 2131886106;
        public static final int InsertCarrier = 2131886107;
        public static final int InternalFolderInfo = 2131886108;
        public static final int InternalStorage = 2131886109;
        public static final int InterruptedCSPOperation = 2131886110;
        public static final int InvalidPassword = 2131886111;
        public static final int NoFilesFound = 2131886112;
        public static final int NoFilesFoundInfo = 2131886113;
        public static final int NoFreeSpace = 2131886114;
        public static final int Ok = 2131886115;
        public static final int OpenCarrier = 2131886116;
        public static final int Password = 2131886117;
        public static final int PermissionReadStorageDenied = 2131886118;
        public static final int Reader = 2131886119;
        public static final int RequestFKCPUK = 2131886120;
        public static final int RequestFKCPassword = 2131886121;
        public static final int RequestNewFKCPUK = 2131886122;
        public static final int RequestNewFKCPassword = 2131886123;
        public static final int RequestNewPassword = 2131886124;
        public static final int RequestPassword = 2131886125;
        public static final int RequestProperties = 2131886126;
        public static final int RequestСarrierPUK = 2131886127;
        public static final int RequestСarrierPassword = 2131886128;
        public static final int SdCard = 2131886129;
        public static final int SelectCarrier = 2131886130;
        public static final int SigningKey2001 = 2131886131;
        public static final int USBDeviceConnected = 2131886132;
        public static final int UnknownError = 2131886133;
        public static final int UnknownTokenError = 2131886134;
        public static final int Update = 2131886135;
        public static final int UserActionRequired = 2131886136;
        public static final int WrongPassword = 2131886137;
        public static final int app_name = 2131886215;
        public static final int buttonKeyContainersSearch = 2131886277;
        public static final int key_jacarta = 2131886768;
        public static final int key_rutoken = 2131886769;

        private string() {
        }
    }

    public static final class style {
        public static final int ZalteVio_AppTheme = 2131951909;
        public static final int ZalteVio_AppTheme_AppBarOverlay = 2131951910;
        public static final int ZalteVio_AppTheme_NoActionBar = 2131951911;
        public static final int ZalteVio_AppTheme_PopupOverlay = 2131951912;
        public static final int ZalteVio_AppTheme_Transparent = 2131951913;
        public static final int ZalteVio_MaterialAlertDialog = 2131951914;
        public static final int ZalteVio_MaterialAlertDialog_Title_Text = 2131951915;
        public static final int ZalteVio_ModalBottomSheet = 2131951916;
        public static final int ZalteVio_ModalBottomSheetDialog = 2131951917;
        public static final int ZalteVio_ShapeAppearance_LargeComponent = 2131951918;
        public static final int ZalteVio_Snackbar = 2131951919;
        public static final int ZalteVio_ThemeOverlay_NavigationView = 2131951920;
        public static final int ZalteVio_ThemeOverlay_Toolbar = 2131951921;
        public static final int ZalteVio_Widget_NavigationView = 2131951922;
        public static final int ZalteVio_Widget_TabLayout = 2131951923;
        public static final int ZalteVio_Widget_Toolbar = 2131951924;
        public static final int Theme_MyApplication = 2131952323;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;

        private xml() {
        }
    }

    private R() {
    }
}
