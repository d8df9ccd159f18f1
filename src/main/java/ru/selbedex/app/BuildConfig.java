package ru.selbedex.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "ru.selbedex.app";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 2444;

  public static final String VERSION_NAME = "1.1.2444";

  public static final String BASE_URL = "https://service.example/api/v1/";

  public static final String REVERB_HOST = "service.example";

  public static final int REVERB_PORT = 443;

  public static final String REVERB_SCHEME = "https";

  public static final String REVERB_APP_KEY = "YOUR_REVERB_APP_KEY";

  public static final String ROUTER_URL = "https://router.project-osrm.org/";
}
