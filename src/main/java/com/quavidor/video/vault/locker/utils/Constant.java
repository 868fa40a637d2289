package com.quavidor.video.vault.locker.utils;

/**
 * Preference keys plus process-wide static state. The non-final fields start empty or zero again
 * whenever the process restarts.
 */
public class Constant {
    public final static String SHARED_PREFS = "ApplockPreferences";
    /**
     * Key strings are kept exactly as written, spelling included. Changing one stops earlier saved
     * values from being found.
     */
    public static final String PARAM_VALID_EMAIL = "valid_email";
    public final static String PARAM_VALID_PASSWORD = "valid_password";
    public final static String PARAM_VALID_SOUND = "param_valid_sound";
    public final static String PARAM_VALID_THEME = "valid_teme";
    public final static String PARAM_VALID_EDAPPLOCK = "valid_edapplock";
    public final static String PARAM_VALID_IVDONE = "param_valid_doneimage";
    public final static String PARAM_VALID_IVDONETHEME = "param_valid_doneimagetheme";
    public final static String PARAM_VALID_BACKGROUND = "valid_background";
    public static final String LOGIN_TYPE = "login_type";
    public static final String FIELD_IS_FROM_LOGIN = "is_frm_login";
    /**
     * onNotificationReceiver reads this as an integer, and the value 1 suppresses its
     * notification.
     */
    public static final String IS_SERVICE_RUNNING = "is_service_running";
    public static final String IS_SERVICE_FIRSTTIME = "is_service_firsttime";
    /**
     * AddBackgroundData stores "1" here after a successful theme download.
     */
    public static final String IS_DATAADDED = "is_dataadded";
    public static String result;
    public static String email = "";
    public static String name = "";
    public static String package_name = "";
    public static String track_country = "";
    public static String DeviceId = "";
    public static int pos;
    public static final String GALLARY_IMAGE = "gallary_image";
    public static String Position;
    public static final String IS_FROM_TAB = "isFromTab";
    /**
     * Intent extra keys for passing image lists and a selected position.
     */
    public static class Extra {
        public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";

        public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
    }

    public static int screenHeight;
    public static int screenWidth;
    public static String width;
    public static String[] IMAGES_MDOWNLOAD;
    public static String[] IMAGES_NEWEST;
    public static String[] IMAGES_POPULAR;
    public static String imageName;
    public static String image_message;
    public static int totalClick;
    public static final String PATTERN = "is_pattern";
    public static final String PIN = "pin";
    public static int space = 0;
    public static String[] listMenu = {"Download List",
            "About us"

    };

    public static final String SEND_EMAIL = "send_email";

    public static final String PHOTO_COUNT = "photo_count";
    public static final String PHOTO_HIDE = "photo_hide";

    public static final String VIDEOS_COUNT = "videos_count";
    public static final String VIDEOS_HIDE = "videos_hide";


    public static final String FILE_NAME = "file_name";
}
