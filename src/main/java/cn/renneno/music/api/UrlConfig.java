package cn.renneno.music.api;

/**
 * Static facade over Api.endpoints; each call reads the value again, nothing is cached here.
 */
public final class UrlConfig {

    public static String getBaseUrl() {
        return Api.endpoints.getBaseUrl();
    }

    public static String getPathUrl(int courseId) {
        return Api.endpoints.getPathUrl(courseId);
    }

    public static String getImageUrl() {
        return Api.endpoints.getImageUrl();
    }

    public static String getH5BaseUrl() {
        return Api.endpoints.getH5BaseUrl();
    }
}
