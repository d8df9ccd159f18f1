package ru.selbedex.app;

public final class R {
  private R() {
  }

  public static final class color {
    public static int brand_background = 0x7f050021;

    public static int brand_gradient_end = 0x7f050022;

    public static int brand_gradient_start = 0x7f050023;

    public static int brand_primary = 0x7f050024;

    public static int brand_primary_dark = 0x7f050025;

    public static int brand_surface = 0x7f050026;

    public static int brand_text_primary = 0x7f050027;

    public static int brand_text_secondary = 0x7f050028;

    public static int ic_launcher_background = 0x7f050048;

    public static int splash_background = 0x7f05006a;

    private color() {
    }
  }

  public static final class drawable {
    public static int ic_launcher_background = 0x7f070075;

    public static int ic_launcher_foreground = 0x7f070076;

    public static int ic_launcher_monochrome = 0x7f070077;

    public static int ic_logo_master = 0x7f070078;

    public static int ic_notification = 0x7f070079;

    public static int ic_splash_logo = 0x7f07007a;

    public static int ic_star_filled = 0x7f07007b;

    public static int logo_app = 0x7f07007d;

    public static int ve_map_marker_blue = 0x7f070735;

    public static int ve_map_pin_a = 0x7f070736;

    public static int ve_map_pin_b = 0x7f070737;

    private drawable() {
    }
  }

  public static final class font {
    public static int manrope_bold = 0x7f080000;

    public static int manrope_extrabold = 0x7f080001;

    public static int manrope_extralight = 0x7f080002;

    public static int manrope_light = 0x7f080003;

    public static int manrope_medium = 0x7f080004;

    public static int manrope_regular = 0x7f080005;

    public static int manrope_semibold = 0x7f080006;

    private font() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0e0000;

    public static int ic_launcher_round = 0x7f0e0001;

    private mipmap() {
    }
  }

  public static final class string {
    public static int app_name = 0x7f10001e;

    public static int gcm_defaultSenderId = 0x7f10003e;

    public static int google_api_key = 0x7f10003f;

    public static int google_app_id = 0x7f100040;

    public static int google_crash_reporting_api_key = 0x7f100041;

    public static int google_storage_bucket = 0x7f100042;

    public static int profile_app_version = 0x7f100090;

    public static int project_id = 0x7f100091;

    public static int v_work_retry = 0x7f100081;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_SelbeDex = 0x7f110118;

    public static int Theme_SelbeDex_Cropper = 0x7f110119;

    public static int Theme_SelbeDex_Splash = 0x7f11011a;

    private style() {
    }
  }

  public static final class xml {
    public static int backup_rules = 0x7f130000;

    public static int data_extraction_rules = 0x7f130001;

    public static int file_paths = 0x7f130002;

    private xml() {
    }
  }
}
